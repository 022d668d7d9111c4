package com.welralin.anyware.common.ui.af.facet;

import com.welralin.util.IBundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A named table view of a facet class: the ordered list of its columns.
 * The name is the look-up key of the view in its facet descriptor and,
 * once localized, of its label.
 */
public class FacetTableView
{
    protected String name;
    protected String label;
    protected List columns = new ArrayList();   // list of ColumnDescriptor objects

    public FacetTableView(String aViewName)
    {
        name = aViewName;
    }

    public void addColumn(String anAttrName, Class aColumnClass, int aMinWidth,
        int aPrefWidth, int aMaxWidth, int anAlignment)
    {
        addColumn(anAttrName, aColumnClass, aMinWidth, aPrefWidth, aMaxWidth, anAlignment, false);
    }

    /**
     * @param anIncludeParent true if the column's value is read with the parent facet as argument
     */
    public void addColumn(String anAttrName, Class aColumnClass, int aMinWidth,
        int aPrefWidth, int aMaxWidth, int anAlignment, boolean anIncludeParent)
    {
        columns.add(new ColumnDescriptor(anAttrName, null, aColumnClass, aMinWidth,
            aPrefWidth, aMaxWidth, anAlignment, anIncludeParent));
    }

    public ColumnDescriptor[] getColumnDescriptors()
    {
        return (ColumnDescriptor[])columns.toArray(new ColumnDescriptor[columns.size()]);
    }

    /**
     * The localized label, or the view name when there is none.
     */
    public String getLabel()
    {
        if ( label != null )
            return label;
        return name;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Take the view's label and the column labels from the bundle; a key
     * the bundle lacks leaves its label as it is.
     */
    public void localize(IBundle aResourceBundle)
    {
        if ( aResourceBundle == null )
            return;

        if ( name != null )
        {
            Object text = aResourceBundle.getObjectNoMsg(name);
            if ( text instanceof String )
                label = (String)text;
        }
        localizeColumns(aResourceBundle);
    }

    public void localizeColumns(IBundle aResourceBundle)
    {
        if ( aResourceBundle == null )
            return;

        Iterator iter = columns.iterator();
        while ( iter.hasNext() )
        {
            ColumnDescriptor column = (ColumnDescriptor)iter.next();
            if ( column.getName() == null )
                continue;
            Object text = aResourceBundle.getObjectNoMsg(column.getName());
            if ( text instanceof String )
                column.setLabel((String)text);
        }
    }

    public void removeAllColumns()
    {
        columns.clear();
    }

    /**
     * Remove every column of the given attribute name.
     */
    public void removeColumn(String anAttrName)
    {
        Iterator iter = columns.iterator();
        while ( iter.hasNext() )
        {
            ColumnDescriptor column = (ColumnDescriptor)iter.next();
            if ( column.getName() != null && column.getName().equals(anAttrName) )
                iter.remove();
        }
    }
}
