/*
 * Describes one table column: the attribute it shows, a display label, the data class, minimum,
 * preferred and maximum widths, alignment, and an optional editor component, data list and parent
 * flag. insertColumn builds a new column array with one descriptor added.
 */
package com.welralin.anyware.common.ui.af.facet;

import com.welralin.util.Assert;

import java.awt.Component;
import java.util.List;

public class ColumnDescriptor
{
    public static final int LEFT    =   0;
    public static final int CENTER  =   1;
    public static final int RIGHT   =   2;

    private String attrName     =   null;
    private String localizedLabel     =   null;
    private Class attrType      =   Object.class;
    private int minWidth        =   20;
    private int prefWidth       =   30;
    private int maxWidth        =   40;
    private int justification   =   RIGHT;
    private Component editComponent   =   null;
    private List dataColumn =   null;
    private boolean includeParent = false;

public ColumnDescriptor(
    String anAttrName,
    String aLabel,
    Class aColumnClass,
    int aMinWidth,
    int aPrefWidth,
    int aMaxWidth,
    int aJustification
)
{
    // Delegates with the parent flag false.
    this(anAttrName, aLabel, aColumnClass, aMinWidth, aPrefWidth, aMaxWidth, aJustification, false);
}
public ColumnDescriptor(
    String anAttrName,
    String aLabel,
    Class aColumnClass,
    int aMinWidth,
    int aPrefWidth,
    int aMaxWidth,
    int aJustification,
    boolean anIncludeParent
)
{
    super();

    attrName = anAttrName;
    localizedLabel = aLabel;

    // A null class is stored as Object.class, so getDataClass never returns null.
    if (aColumnClass == null)
        attrType = Object.class;
    else
        attrType = aColumnClass;

    minWidth = aMinWidth;
    prefWidth = aPrefWidth;
    maxWidth = aMaxWidth;
    justification = aJustification;

    editComponent = null;

    dataColumn = null;

    includeParent = anIncludeParent;
}
/**
 * Return the horizontal alignment value:
 * ColumnDescriptor.LEFT, CENTER, RIGHT
 */
public int getAlignment()
{
    return justification;
}
public List getData()
{
    return dataColumn;
}
public Class getDataClass()
{
    return attrType;
}
public Component getEditor()
{
    return editComponent;
}
public String getLabel()
{
	// Falls back to the attribute name when no label was given or setLabel was passed null.
	if (localizedLabel != null)
		return localizedLabel;
	return attrName;
}
public int getMaxWidth()
{
    return maxWidth;
}
public int getMinWidth()
{
    return minWidth;
}
public String getName()
{
    return attrName;
}
public int getPreferredWidth()
{
    return prefWidth;
}
/**
 * Returns a copy of 'colList' with 'colDesc' inserted before the column named
 * 'insertBeforeName', or appended if there is no such column.
 */
public static ColumnDescriptor[] insertColumn(ColumnDescriptor[] colList, String insertBeforeName, ColumnDescriptor colDesc)
{
    Assert.assert_(colList != null && colDesc != null);

    // The result is always one slot longer; 'colList' itself is left unchanged.
    ColumnDescriptor[] newList = new ColumnDescriptor[colList.length + 1];
    int i = 0;
    if (insertBeforeName != null) {
        // Copies columns up to the first whose name matches; 'i' ends at the match, or at
        // colList.length if there is none, which appends.
        for (; i < colList.length; i++) {
            if (colList[i].getName().equals(insertBeforeName))
                break;                  // match found
            else
                newList[i] = colList[i];
        }
    } else {
        // A null name appends after a full copy.
        System.arraycopy(colList, 0, newList, 0, colList.length);
        i = colList.length;
    }

    // Places the new column at 'i' and shifts the rest up by one. For [a, b, c] before "b": 'a' is
    // copied, i = 1, the new column goes to slot 1, then 'b' and 'c' fill slots 2 and 3. With no
    // match, i = 3 and the final loop does not run.
    newList[i] = colDesc;
    for (; i < colList.length; i++) {
        newList[i + 1] = colList[i];
    }

    return newList;
}
public void setData(List aDataColumn)
{
    dataColumn = aDataColumn;
}
public void setEditor(Component anEditor)
{
    editComponent = anEditor;
}
public void setLabel(String aLabel)
{
    localizedLabel = aLabel;
}
public boolean useParent()
{
	return includeParent;
}
}
