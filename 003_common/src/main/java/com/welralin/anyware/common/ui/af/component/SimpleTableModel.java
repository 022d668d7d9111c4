package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.common.ui.af.facet.ColumnDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * This class provides a SimpleTableModel that can be used to construct
 * a Table. It supports a lot less functionality than the DefaultTableModel,
 * but should only be used if that is all that is needed since it is more
 * light weight.
 * @see javax.swing.table.DefaultTableModel
 */
public class
    SimpleTableModel
    implements
        TableModel
{
    /**
     * This method is used to construct a simple table model.
     * @param aColDescriptors an array of column descriptors that describe how to model the data for the table.
     */
    public
        SimpleTableModel(
            ColumnDescriptor[] aColDescriptors) {
        // The array is kept as given. Each descriptor's data list holds one column, and the rows
        // are indexed within those lists.
        colDescriptors = aColDescriptors;
    }

    /**
     * This method can be used to add a listener to this model.
     * Whenever an element in the table gets modified that listener will get
     * notified.
     * @param aListener the listener that you wish to add.
     * @see javax.swing.event.TableModelListener
     */
    public void
    addTableModelListener(
        TableModelListener aListener) {
        // Null listeners are ignored, and a listener already registered is not added again. Each
        // listener therefore gets one event per change.
        if (aListener == null)
            return;

        if (listenerList == null)
            listenerList = new ArrayList();

        if (! listenerList.contains(aListener))
            listenerList.add(aListener);
    }

    /**
     * Does nothing.
     */
    public void
    dispose() {
    }

    /**
     * Method needed to be implemented for the TableModel interface.
     * @param aCol the index of the column whose class is being requested. 
     * @return The class of the given column.
     *
     */
    public Class
    getColumnClass(int aCol) {
        // With no descriptors, the model reports no class, zero columns, an empty name and zero
        // rows.
        if (colDescriptors == null)
            return null;

        return colDescriptors[aCol].getDataClass();
    }

    /**
     * Method needed to be implemented for the TableModel interface.
     * @return the number of columns supported by this table model.  
     *
     */
    public int
    getColumnCount() {
        if (colDescriptors == null)
            return 0;

        return colDescriptors.length;
    }

    /**
     * Returns the array of column descriptors for this model.
     * @return  Returns the array of column descriptors for this model.
     */
    
    public ColumnDescriptor[] 
    getColumnDescriptors() {
        return colDescriptors;
    }

    /**
     * Method needed to be implemented for the TableModel interface.
     * @param aCol the index of the column whose name is being requested. 
     * @return the name of the given column.
     *
     */
    public String 
    getColumnName(
        int aCol) {
        if (colDescriptors == null)
            return "";
      
        return colDescriptors[aCol].getLabel();
    }

    /**
     * Method needed to be implemented for the TableModel interface.
     * @return the number of rows in this table model.
     *
     */
    public int 
    getRowCount() {
        if (colDescriptors == null)
            return 0;

	// Only the first column's data list decides the row count for the whole model.
	Collection rows = colDescriptors[0].getData();
	if(rows == null)
	    return 0;

        return rows.size();
    }

    /**
     * Method needed to be implemented for the TableModel interface.
     * @param aRow the requested row number.
     * @param aCol the requested column number.
     * @return the value at the given row number and column number.
     *
     */
    public Object
    getValueAt(
        int aRow,
        int aCol) {
        if (colDescriptors == null)
            return null;

        List columnData = colDescriptors[aCol].getData();
        Object value = null;
        // A row past the end of this column's list reads as null instead of throwing. For example,
        // with size 3 and aRow 3, the test 3 >= 4 fails and the cell shows empty.
        if (columnData.size() >= (aRow + 1))
            value = columnData.get(aRow);
        
        return value;
    }

    /**
     * Method needed to be implemented for the TableModel interface.
     * @param aRow the row number that is requested.
     * @param aCol the column number that is requested.
     * @return true if the value at the given row number and column number is editable, false otherwise.
     *
     */
    public boolean
    isCellEditable(
        int aRow,
        int aCol) {
        // Editability depends only on the column having an editor. The row is not consulted.
        return colDescriptors[aCol].getEditor() != null;
    }

    /**
     * This method should be called by the outside world if the caller changed a value in the table via 
     * this method so that any listeners for the table can be notified. If any outside caller does not use this 
     * method in setting the value of the table cells, the interface will not be updated in any listeners. 
     *
     * @param aRow the row of the cell that was changed.
     * @param aCol the column of the cell that was changed.
     */    
    public void 
    notifyTableCellUpdated(
        int aRow,
	int aCol) {
        // The event covers a single cell: the first and last rows are both aRow, and the column is
        // aCol.
        TableModelEvent e = new TableModelEvent(this,aRow, aRow, aCol);
        Iterator iter = listenerList.iterator();
        TableModelListener listener;

        while (iter.hasNext()) {
            listener = (TableModelListener) iter.next();
	    listener.tableChanged(e);
        }
        
    }

    /**
     * This method can be used to remove a listener from this model.
     * @param aListener the listener that you wish to remove.
     * @see javax.swing.event.TableModelListener
     */
    public void
    removeTableModelListener(
        TableModelListener aListener) {
        if (aListener != null)
            listenerList.remove(aListener);
    }

    /**
     * Method needed to be implemented for the TableModel interface.
     * This function is called if the cell for the aRow and aCol parameters described below
     * is changed by a user via an editor.
     * @param anObject the new cell value that was changed by a user interface control
     * @param aRow the row whose value is to be changed
     * @param aCol the column whose value is to be changed.
     *
     */
    public void
    setValueAt(
        Object anObject,
        int aRow,
        int aCol) {
        // A null value is dropped, so the cell keeps its old value and no listener is notified.
        if (anObject == null)
            return;

        List columnData = colDescriptors[aCol].getData();
	
	// The Integer class is resolved once and cached in the static field. In an Integer column, a
	// String from an editor is parsed before it is stored. A non-numeric string throws
	// NumberFormatException before the list is touched.
	if (colDescriptors[aCol].getDataClass().equals(integerClass != null ?
							   integerClass :(integerClass = loadClass("java.lang.Integer"))) && anObject instanceof String) {
	    // List.set replaces an existing entry, so aRow must already be within the column's list.
	    // No rows are appended here.
	    columnData.set(aRow, new Integer((String)anObject));
	}
	else {
	    columnData.set(aRow, anObject);
	}
	// Listeners are notified only after the list holds the new value, so they read the updated
	// cell.
	notifyTableCellUpdated(aRow,aCol);
    }
    static Class loadClass(String className){
       try {
           return java.lang.Class.forName(className);
       } catch (java.lang.ClassNotFoundException exception) {
           // The checked exception is rethrown as an Error, so the class lookup needs no throws
           // clause at its call sites.
           throw new java.lang.NoClassDefFoundError(exception.getMessage());
       }
    }
    
    /**
     * The list starts empty but not null, so notify and remove can use it directly.
     */
    protected ArrayList listenerList = new ArrayList();
    protected ColumnDescriptor[] colDescriptors = null;
    static Class integerClass;
}
