/*
 * Abstract description of one table column bound to an object field, with subclasses giving the
 * source type and writing the column declaration.
 */
package com.solvino.coordinator.databaseMgr;

import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.utilities.DisplayStream;

public abstract class DatabaseColumn extends NamedObject {
	
	public String fieldName;

	public FieldDescriptor fieldDescriptor;

	public int size;

	public boolean nullable;

	public boolean primaryKey;

	public abstract String getSourceType();

	public boolean printState(DisplayStream stream) {
		Pragma_neverForward();
		boolean gotOne = super.printState(stream);
		if (stream.detailLevel >= 2) { 
			stream.printAttribute("sourceType", getSourceType());
			if (size > 0) stream.printAttribute("size", this);
			stream.printAttribute("nullable", this);
			stream.printAttribute("primaryKey", this);
		}
		return gotOne;
	}

	/**
	 * The column name comes from the source's identifier for the field name. Each call resets
	 * nullable to true and primaryKey to false and returns true.
	 */
	public boolean setField(FieldDescriptor fd, DataSource source) {
		Pragma_neverForward();
		fieldDescriptor = fd;
		fieldName = fieldDescriptor.getName();
		name = source.sourceIdentifierFor(fieldName);
		nullable = true;
		primaryKey = false;
		return true;
	}

	public abstract void writeColumnDeclaration(DatabaseOutputStream stream);

} // DatabaseColumn
