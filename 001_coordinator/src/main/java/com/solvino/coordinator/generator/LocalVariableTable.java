/*
 * Local variable attribute whose entries are dropped: reading skips ten bytes per entry, and
 * writing emits a zero count in their place.
 */
package com.solvino.coordinator.generator;

import java.io.IOException;

class LocalVariableTable extends AttributeInfo
{
	short localVariables;

	/**
	 * Builds an empty table from scratch; with no entries the length is 2, just the count.
	 */
	LocalVariableTable(ClassFile file)
	{
		name = "LocalVariableTable";
		file.intern(name);
		localVariables = 0;
		attributeLength = 2 + localVariables * 10;
	}

	LocalVariableTable(ClassFile file, String attrName) throws IOException
	{
		super(file, attrName);
		localVariables = file.nextCount();
		file.skip(localVariables * 10);
	}

	int totalLength()
	{
		return super.totalLength() + attributeLength;
	}

	void write(ClassFile file) throws IOException
	{
		super.write(file);
		file.out.writeShort(0);         // no local variables any more.
	}
}
