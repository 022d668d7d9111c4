package com.solvino.coordinator.databaseMgr;

import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * A table of a database: its columns in order, the auxilliary fields (those the data source adds
 * to every row, such as the local id and type tag) and a map from each field to its column.
 */
public class DatabaseTable extends NamedObject {

	public Sequence columns;

	public Sequence auxilliaryFields;

	public Hashtable columnMap;

	public void init() {
		super.init();
		columns = new Sequence();
		auxilliaryFields = new Sequence();
		columnMap = new Hashtable(7);
	}

	public void addColumn(DatabaseColumn column) {
		Pragma_neverForward();
		columns.add(column);
		columnMap.put(column.fieldDescriptor, column);
	}

	public DatabaseColumn getColumnFor(FieldDescriptor field) {
		return (DatabaseColumn) columnMap.get(field);
	}

	public Sequence getColumns() {
		Pragma_neverForward();
		return columns;
	}

	/**
	 * Answers, in table order, the auxilliary columns and the columns of the fields that the
	 * class has (declared by it or inherited).
	 */
	public DatabaseColumn[] getColumnsFor(ClassDescriptor cd) {
		Pragma_neverForward();
		Sequence covered = new Sequence();
		for (Iterator i = columns.iterator(); i.hasNext(); ) {
			DatabaseColumn column = (DatabaseColumn) i.next();
			FieldDescriptor fd = column.fieldDescriptor;
			if (auxilliaryFields.contains(fd) || fd.getDeclaringClass().isAssignableFrom(cd.describedClass))
				covered.add(column);
		}
		DatabaseColumn[] result = new DatabaseColumn[covered.size()];
		for (int i = 0; i < result.length; i++) result[i] = (DatabaseColumn) covered.at(i);
		return result;
	}
}
