package com.solvino.coordinator.databaseMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * How a Database lays out classes in tables. Each mapped class gets a type id, which a row
 * carries in its type tag so that instances of subclasses can share the table. A class's table
 * also serves its superclasses (they read their share of its columns) and its subclasses.
 */
public class DatabaseMapping extends CoordinatedObject {

	/** ClassDescriptor to DatabaseTable; several descriptors can share one table. */
	public Hashtable tableMap;

	/** ClassDescriptor of each mapped class to its type id (an Integer). */
	public Hashtable typeToIdMap;

	/** Type id (an Integer) to the ClassDescriptor of the mapped class. */
	public Hashtable idToTypeMap;

	static Class coordinatedObjectClass;

	static Class databaseTableClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public void init() {
		super.init();
		tableMap = new Hashtable(7);
		typeToIdMap = new Hashtable(7);
		idToTypeMap = new Hashtable(7);
	}

	/**
	 * Gives every mapped class that has no table yet a table built by the source: the source's
	 * auxilliary fields followed by the class's fields. The table is also entered for each
	 * superclass (up to CoordinatedObject) that has none.
	 */
	public void createDefaultTables(DataSource source) {
		for (Enumeration e = typeToIdMap.keys(); e.hasMoreElements(); ) {
			ClassDescriptor cd = (ClassDescriptor) e.nextElement();
			if (tableMap.get(cd) != null) continue;
			DatabaseTable table = (DatabaseTable) CoordinatedObject.newInstance(databaseTableClass != null ? databaseTableClass : (databaseTableClass = classForName("com.solvino.coordinator.databaseMgr.DatabaseTable")));
			String className = cd.describedClass.getName();
			table.name = source.sourceIdentifierFor(className.substring(className.lastIndexOf('.') + 1));
			table.auxilliaryFields = source.getAuxilliaryFieldsFor(cd);
			Sequence fields = new Sequence();
			fields.addAll(table.auxilliaryFields);
			FieldDescriptor[] classFields = cd.getCoordinatedFields();
			for (int i = 0; i < classFields.length; i++)
				if (!fields.contains(classFields[i])) fields.add(classFields[i]);
			source.addColumnsTo(table, fields, this);
			Class root = coordinatedObjectClass != null ? coordinatedObjectClass : (coordinatedObjectClass = classForName("com.solvino.coordinator.CoordinatedObject"));
			for (ClassDescriptor c = cd; c != null && tableMap.get(c) == null; c = c.superclass) {
				tableMap.put(c, table);
				if (c.describedClass == root) break;
			}
		}
	}

	public Hashtable getIdToTypeMap() {
		return idToTypeMap;
	}

	/**
	 * Answers the descriptors of the classes that have a table.
	 */
	public Sequence getMappedClassDescriptors() {
		Sequence mapped = new Sequence();
		for (Enumeration e = tableMap.keys(); e.hasMoreElements(); ) mapped.add(e.nextElement());
		return mapped;
	}

	public Hashtable getTypeToIdMap() {
		return typeToIdMap;
	}

	/**
	 * Maps the class, giving it the next type id; a class already mapped keeps its id.
	 */
	public void mapClass(Class c) {
		ClassDescriptor cd = ClassDescriptor.forClass(c);
		if (typeToIdMap.get(cd) == null) {
			Integer id = new Integer(typeToIdMap.size() + 1);
			typeToIdMap.put(cd, id);
			idToTypeMap.put(id, cd);
		}
	}

	/**
	 * Answers the table of the class, or failing that of its nearest superclass that has one.
	 */
	public DatabaseTable tableFor(ClassDescriptor cd) {
		for (ClassDescriptor c = cd; c != null; c = c.superclass) {
			DatabaseTable table = (DatabaseTable) tableMap.get(c);
			if (table != null) return table;
		}
		return null;
	}
}
