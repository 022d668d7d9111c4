package com.welralin.anyware.navigator.ui;

import com.welralin.anyware.common.ui.IDisposable;
import com.welralin.anyware.common.ui.UIToolkit;
import com.welralin.anyware.common.ui.af.facet.FacetNotificationEvent;
import com.welralin.anyware.common.ui.af.facet.FacetNotificationSet;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.IFacetListener;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.anyware.storage.ui.ContainerNodeFacet;
import com.welralin.anyware.storage.ui.DiskUnitNodeFacet;
import com.welralin.util.Assert;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Hosts one partition panel for a disk or container facet. It rebuilds the panel when associations
 * change and refreshes it in place when properties change.
 */
public class PartitionInfoPanel extends JPanel
                                implements IFacetListener,
                                           IDisposable
{
    private IWindowView view = null;
    private IElementFacet subjectFacet = null;
    /**
     * Either a DiskPartitionPanel or a ContainerPartitionPanel 
     */
    private JPanel partitionPanel = null;
/**
 * 
 * Preconditions: aSubjectFacet is either a DiskUnitNodeFacet or a 
 * ContainerNodeFacet.
 */
public PartitionInfoPanel(IWindowView aView, IElementFacet aSubjectFacet)
{
    // BorderLayout lets refresh() pin the partition panel to NORTH at its preferred height.
    super(new BorderLayout());

    Assert.assert_(aSubjectFacet != null);
    Assert.assert_(aView != null);

    this.view = aView;
    this.subjectFacet = aSubjectFacet;

    setOpaque(true);
    setBorder( BorderFactory.createEmptyBorder(10,10,10,10) );

    // The first build runs before the listener is registered, so no notification can reach a
    // half-built panel.
    refresh();
    aSubjectFacet.addFacetListener(this);
}
/**
 * Remove this panel as a facet listener and dispose and remove all its components.
 * 
 */
public void dispose()
{
    // before removing the rest, release this panel as a listener
    subjectFacet.removeFacetListener(this);
    // Calls the overridden removeAll, so each child is disposed as well as removed.
    removeAll();
}
/**
 * Removes the listener again in case dispose() was never called. After dispose() this is a second
 * removal.
 */
protected void finalize()
{    
    // release this panel as a listener
    subjectFacet.removeFacetListener(this);    
}
 public int getNotificationPolicy()
{
    return 9999;
}

/**
 * Rebuilds the panel when an association of the model changed; when only
 * properties of the subject facet changed, just the subject component is
 * refreshed.
 *
 * @param aFacetNotificationSet list of facet events to investigate
 */
public void notifyFacetModelChanged(FacetNotificationSet aFacetNotificationSet)
{
    if( (aFacetNotificationSet == null) || (subjectFacet == null) ) {
        return;
    }

    boolean panelSubjectRefreshed = false;
    Iterator iter = aFacetNotificationSet.iterator();

    while(iter.hasNext()) {
        FacetNotificationEvent event = (FacetNotificationEvent) iter.next();
        if(event == null) {
            continue;
        }
        // A null association type marks a property change on a facet.
        if(event.getAssociationType() == null) { // property change

            // The subject component is refreshed at most once per set, and only for events whose
            // subject is this panel's facet.
            if(!panelSubjectRefreshed && subjectFacet == event.getSubjectFacet()) {
                panelSubjectRefreshed = true;
                refreshSubjectComponent();                
            }
            continue;
        }
        else {
            // Any association change rebuilds the whole panel. The remaining events are then
            // skipped, because the rebuild already reflects them.
            refresh();
            return;
        }
    }
}
/**
 * Remove all components and build the appropriate widgets for the subject facet.
 * <p>
 * The subject facet is currently either a DiskUnitNodeFacet or a ContainerNodeFacet
 * and the appropriate partition panel is placed at the top.
 *
 * @see DiskPartitionPanel 
 * @see ContainerPartitionPanel
 */
public void refresh()
{
    removeAll();        
    
    // Relies on the constructor precondition that the subject is one of these two facet types.
    if(subjectFacet instanceof DiskUnitNodeFacet) {
        this.partitionPanel = 
            new DiskPartitionPanel(view, (DiskUnitNodeFacet)subjectFacet);
    }
    else if(subjectFacet instanceof ContainerNodeFacet) {
        this.partitionPanel = 
            new ContainerPartitionPanel(view, (ContainerNodeFacet)subjectFacet);
    }
   
    add(partitionPanel, BorderLayout.NORTH);
    revalidate();    
}
/**
 * Perform a refresh without removing the partition panel.
 *
 * @see DiskPartitionPanel#refreshSubject
 * @see ContainerPartitionPanel#refreshSubject
 */
public void refreshSubjectComponent()
{
    if(partitionPanel instanceof DiskPartitionPanel) {
        ((DiskPartitionPanel)partitionPanel).refreshSubject();
    }
    else if(partitionPanel instanceof ContainerPartitionPanel) {
        ((ContainerPartitionPanel)partitionPanel).refreshSubject();
    }    
}
/**
 * Dispose and remove all components.
 */
public void removeAll()
{
    // Dispose all components of this container before removing them
    UIToolkit.disposeAll(this.getComponents());
    // refresh() goes through here too, so the previous partition panel is disposed before its
    // replacement is created.
    super.removeAll();
}
/**
 * Transfer focus to the partition panel or alternatively, take focus into this
 * panel.
 */
public void requestFocus()
{
    // partitionPanel is null until refresh() has built one.
    if(partitionPanel != null) {
        partitionPanel.requestFocus();
    }
    else {
        super.requestFocus();
    }
}
}
