package com.welralin.anyware.navigator.ui;

import com.welralin.anyware.common.ui.af.facet.ActionSet;
import com.welralin.anyware.common.ui.af.facet.FacetNotificationSet;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.IFacetListener;
import com.welralin.anyware.common.ui.af.facet.ISelection;
import com.welralin.anyware.common.ui.af.facet.ISelectionListener;
import com.welralin.anyware.common.ui.af.facet.IVisualFacet;
import com.welralin.anyware.common.ui.af.facet.TreeAssociationMap;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

/**
 * This panel displays either the path of the selected facet or just its
 * display name.  The panel is not scrollable.
 * <p>
 * When multiple facets are selected, a wildcard icon is drawn and the 
 * selection list text is displayed
 */
public class PathPanel extends JLabel 
                       implements ISelectionListener,
                                  IFacetListener {

    // class attributes
    private static final Color TEXT_COLOR = new Color(48, 48, 48);
    private static final Font PATH_FONT = new Font("sanserif", Font.PLAIN, 11);
    private static final Color BACKGROUND_COLOR = new Color(226, 226, 247);
    private static RBundle resources = new RBundle(PathPanel.class, "NavigatorResources");
    /**
     * Loaded once per class and shared by all path panels for multi-selection display.
     */
    private static Icon wildCardIcon = ImageResourceManager.getInstance().getIcon(PathPanel.class, "Wildcard.gif");
    /**
     * Fetched from the bundle on first use in refresh() and then reused by all instances.
     */
    private static String nothingSelectedText = null;

    // instance attributes
    private IWindowView view = null;
    private IElementFacet subjectFacet = null;
    private TreeAssociationMap assocMap = null;
    private boolean longPath = true;
/**
 * aLongPathFlag chooses between the path string and the bare display name. The subject stays null
 * until a selection is reported.
 */
public PathPanel(boolean aLongPathFlag, TreeAssociationMap aViewAssocMap) {

    super();

    // instance (decorative) attributes
    RBundle localResources = new RBundle(PathPanel.class, "NavigatorResources");
      // Setup the Dimension of the panel    
    this.setMinimumSize(localResources.getDimension("pathPanelSize"));
    this.setBorder(new EmptyBorder(2, 2, 2, 2));
    this.setFont(PATH_FONT);
    this.setOpaque(true);
    this.setForeground(TEXT_COLOR);
    this.longPath = aLongPathFlag;
    this.assocMap = aViewAssocMap;
}
/**
 * Returns "" for a null or empty path. Otherwise it returns the last facet's trimmed name, e.g. a
 * 5-element path gives name(path[4]) + facetPath.prep + name(path[3]).
 */
public static String facetPathToString(IElementFacet[] aPathList) {
    
    StringBuffer pathName = new StringBuffer();
    
    if(aPathList == null || aPathList.length < 1) {
        return "";
    }
    // The last entry of the path is the facet itself; it is always shown first.
    IElementFacet lastFacet = aPathList[ aPathList.length - 1  ];    
    pathName.append(lastFacet.getDisplayName().trim());
    
    // Append the facet at index 3 when the path is longer than four facets
    if(aPathList.length - 1 > 3) {
        pathName.append(resources.getString("facetPath.prep"));
        pathName.append(aPathList[ 3 ].getDisplayName());
    }
    
    
    return new String(pathName);
}


/**
 * Answers the map of associations given to this panel at construction.
 *
 * @return the map of associations used by this view.
 */
public TreeAssociationMap getAssociationMap() {
    return assocMap;
}
/**
 * This method is used by the facet (the calling object) to determine 
 * under what circumstances it is to receive notifications with
 * respect to its model.
 *
 * @return the notification policy for this facet.
 */
public int getNotificationPolicy() {
    return 0;
}
/**
 * Get a reference to the element facet on which the path panel is operating
 *
 * @return the subject-facet object
 */
public IElementFacet getSubjectFacet() {
    return subjectFacet;
}
/**
 * Refreshes the display when there is a subject facet.
 *
 * @param aFacetNotificationList list of facet changes to consider
 */
public void notifyFacetModelChanged(FacetNotificationSet aFacetNotificationList) {        

    // Without a subject the nothing-selected or multi-selection text is shown, so there is
    // nothing to redraw.
    if(subjectFacet != null) {
        refresh();
    }
}
/**
 * @param  aSource      the view panel component that originated the notification or
           a null reference the selection is notified from a handler of a 
           dynamic menu
 * @param  aSelection   the facet selection that changed
 * @param  facetActions the facet-specific actions that can be performed 
           on the facets of the selection
 */
public void notifySelectionChanged(Component aSource,
                                   ISelection aSelection,
                                   ActionSet facetActions) {
    refreshFromSelection( aSelection );
}
/**
 * @param  aSelection   the facet selection that changed
 *
 * @see #notifySelectionChanged(Component, ISelection, ActionSet)
 */
public void notifySelectionContentsChanged(ISelection aSelection) {
    refreshFromSelection(aSelection);
}
/**
 * Display the path or name and the icon of the subject facet, or the
 * nothing-selected text when there is no subject facet.
 */
public void refresh() {

    String nodeName = null;
    if(subjectFacet == null) {

        // Read lazily the first time nothing is selected.
        if(nothingSelectedText == null) {
            nothingSelectedText = resources.getString("nothingSelected.label");
        }
        
        setText(nothingSelectedText);
        
        setToolTipText(nothingSelectedText);
        // Clears any wildcard icon left by an earlier multiple selection.
        setIcon(null);
    }
    else {

        if(longPath == true) {
            nodeName = facetPathToString(subjectFacet.getPath());
        }
        else {
            nodeName = subjectFacet.getDisplayName();
        }
        setText(nodeName);
        setToolTipText(nodeName);
        
        // Assumes the subject facet also implements IVisualFacet; otherwise the cast throws
        // ClassCastException.
        setIcon(((IVisualFacet)subjectFacet).getIcon(false, false));
    }
}
/**
 * Update the display from the given selection.
 *
 * @param aSelection the current facet selection
 */
public void refreshFromSelection(ISelection aSelection) {

    // An empty selection clears the subject, so the nothing-selected text is shown.
    if(aSelection.size() == 0) {
        setSubjectFacet(null);
        refresh();
    }
    else if(aSelection.size() == 1) {
       
        IElementFacet facet = aSelection.getFirstItem();
        setSubjectFacet(facet);
        refresh();
    }
    else {            
        // With several facets selected, long mode shows the selection's own text and clears
        // subjectFacet. Short mode shows only the first facet.
        if(longPath) {
            setSubjectFacet(null);
            String nameList = null;
            nameList = aSelection.toString();

            setText(nameList);
            setToolTipText(nameList); 
        }
        else {
            // only show the first selected facet
            IElementFacet selectedFacet = aSelection.getFirstItem();
            setSubjectFacet(selectedFacet);
            refresh();
        }
        // Set after refresh(), so it replaces the facet icon that refresh() just installed.
        setIcon(wildCardIcon); 
    }
}
/**
 * Model for the path panel
 *
 * @param  aSubjectFacet the facet to display
 */
public void setSubjectFacet(IElementFacet aSubjectFacet) {
    subjectFacet = aSubjectFacet;
}
}
