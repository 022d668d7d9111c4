package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.common.ui.af.facet.EventTraceObject;
import com.welralin.anyware.common.ui.af.facet.FacetNotificationEvent;
import com.welralin.anyware.common.ui.af.facet.FacetNotificationSet;
import com.welralin.anyware.common.ui.af.facet.FacetTableView;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.IFacetListener;
import com.welralin.util.Assert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * TableModel for tables that represent AF associations as rows
 * <p>
 * @ingroup api
 */

public class FacetTableModel extends SimpleTableModel implements IFacetListener
{

    /**
     * Constructor
     * 
     * @param aParentFacet The parent facet (source endpoint of the assoc) 
     * @param anAssocType The association type represented by the rows
     * @param aTableView Facet table view definition
     */
    public FacetTableModel(IElementFacet aParentFacet, Class anAssocType, FacetTableView aTableView)
    {
        super(aTableView.getColumnDescriptors());
        parentFacet = aParentFacet;
        assocType = anAssocType;
		// Registering in the constructor means dispose must be called to unregister. Otherwise the
		// parent facet keeps a reference to this model.
		aParentFacet.addFacetListener(this);
    }

    public void dispose()
    {
    	parentFacet.removeFacetListener(this);
    	parentFacet= null;
    }
    
    /**
     * Get the subject facet for a given row index.
     * @return NULL if invalid index
     */
    public IElementFacet getFacetForRow(int rowIndex)
    {
        // is this a valid index?
        ArrayList facets = getFacets();
        if (facets == null)
            return null;
        // An index out of range yields null instead of an exception.
        if (rowIndex < 0 || rowIndex >= facets.size())
            return null;
        else {
            return (IElementFacet)facets.get(rowIndex);
        }
    }
    
    //--------------------------------------------------------------------------
    // PRIVATE METHODS
    //--------------------------------------------------------------------------
    
    /**
     * Get the list of facets represented by this table model
     * @return may be NULL if there is no parent/assoc info or facet is detached
     */
    private ArrayList getFacets()
    {
        // get all of the facets only once for lazy evaluation
        if (facets == null && parentFacet != null) {
            // The list is copied, so later changes on the parent are seen only after
            // notifyTreeStructureChanged clears the cache. A null result leaves the cache null,
            // and the lookup is retried on every call.
            List assocValues = parentFacet.getSubfacets(assocType);
            if (assocValues != null)
                facets = new ArrayList(assocValues);
        }
        return facets;

    }
    
    
    /* Implements the IFacetListener interface   
     */
    
    public int getNotificationPolicy()
    {
        return 9999;
    }
    
    /* (non-Javadoc)
     * @see IFacetListener#notifyFacetModelChanged(FacetNotificationSet)
     */
    
    public void notifyFacetModelChanged(FacetNotificationSet anEventList)
    {
        if (anEventList == null)
        {
            return;
        }
        
        Iterator it= anEventList.iterator();

        while(it.hasNext())
        {
            FacetNotificationEvent evt= (FacetNotificationEvent)it.next();         

            evt.getSubjectFacet();
            Class eventAssocType     = evt.getAssociationType();

            // An association change rebuilds the whole table first; the single-row update below
            // still follows.
            if (eventAssocType != null)
        	{
        		notifyTreeStructureChanged(evt);
			}
        
            notifyFacetUpdated(evt);

        } // end while

    }
    
    /** 
     * Determines if the parentFacet is the parent of the specified facet,
     * and if it is, generates the appropriate table view event.
     */
    public void notifyFacetUpdated(FacetNotificationEvent anEvent)
    {
        Assert.assert_(anEvent != null);

        IElementFacet subjectFacet = anEvent.getSubjectFacet();

        // Events about facets outside the parent's path are ignored.
        if (!subjectFacet.hasFacetInPath( parentFacet ))
        	return;
        
        int row = getRowForFacet(subjectFacet);
        // The facet is not in the cached rows, so there is no row to refresh.
        if (row == -1)
            return;

        EventTraceObject.getInstance().trace(
        				new StringBuffer("Updating table row #").append(row).
        					append(" for association ").append(assocType).toString());
        
        // A single-row update event, so listeners repaint only that row.
        TableModelEvent e = new TableModelEvent(this, row);
        
        // Notify listeners of the facet change
        Iterator iter = listenerList.iterator();

        while(iter.hasNext())
        {
            TableModelListener listener = (TableModelListener) iter.next();

            listener.tableChanged(e);
        }
        
    }
    
    /* (non-Javadoc)
     * @see IFacetListener#notifyTreeStructureChanged(FacetNotificationEvent)
     */
    public void notifyTreeStructureChanged(FacetNotificationEvent anEvent)
    {
        Assert.assert_(anEvent != null);
        
        IElementFacet subjectFacet = anEvent.getSubjectFacet();
        Class         eventAssocType     = anEvent.getAssociationType();
        
        EventTraceObject.getInstance().trace(
        				new StringBuffer("FacetTableModel::notifyTreeStructureChanged() called - subject facet: ").
        						append(subjectFacet.getName()).toString());
        
        // Subtypes of assocType also match. eventAssocType must not be null, because
        // isAssignableFrom throws NullPointerException on null; notifyFacetModelChanged calls this
        // only with a non-null type.
        if (assocType.isAssignableFrom(eventAssocType))
        {
            // clear facet cache; it will be re-init b4 it is used
            facets = null;
            // An all-rows event, because the row count may have changed after the cache was
            // cleared.
            TableModelEvent e = new TableModelEvent(this);
            
            // Notify listeners of the facet change
            Iterator iter = listenerList.iterator();
    
            while(iter.hasNext())
            {
                TableModelListener listener = (TableModelListener) iter.next();
    
                listener.tableChanged(e);
            }
        }
    }

    private int getRowForFacet(IElementFacet aFacet)
    {
        ArrayList alist = null;
        if (parentFacet != null)
            alist = getFacets();
            
        int row = -1;
        if (alist != null)
            row = alist.indexOf(aFacet);
            
        return row;
    }

    /**
     * Get the parent facet of the specified facet
     */
    public IElementFacet getParentFacet(IElementFacet aFacet)
    {
        return (IElementFacet)parentMap.get(aFacet);
    }
    
    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getRowCount()
     */
    public int getRowCount()
    {
		ArrayList facets = getFacets();
		
        if (facets == null)
            return 0;
        else
        {
            return facets.size();
        }
    }

    /**
     * Get the facet used to back the entire table model
     */
    public IElementFacet getRootFacet()
    {
        return parentFacet;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt(int row, int column)
    {
        Object data = null;
            
        IElementFacet facet = getFacetForRow(row);
        // A row with no facet yields null. For columns marked useParent, the parent facet is
        // passed along with the attribute name.
        if (facet != null)
            data = facet.getAttribute(colDescriptors[column].getName(), 
            						  colDescriptors[column].useParent() ? parentFacet : null);
        return data;
    }
    
    //---------------------------------------------------------------------
    // Data members
    //---------------------------------------------------------------------
    
    private Class assocType = null;
    private IElementFacet parentFacet = null;    
    private ArrayList facets = null;
    private HashMap   parentMap = new HashMap();
}
