/*
 * Line number attribute whose entries are dropped: reading skips four bytes per entry, and writing
 * emits a zero count.
 */
package com.solvino.coordinator.generator;

import java.io.IOException;

class LineNumberTable extends AttributeInfo
{
	short lines;

	/**
	 * Builds an empty table from scratch; length 2 covers only the count.
	 */
	LineNumberTable(ClassFile file)
	{
		name = "LineNumberTable";
		file.intern(name);
		lines = 0;
		attributeLength = 2 + lines * 4;
	}

	LineNumberTable(ClassFile file, String attrName) throws IOException
	{
		super(file, attrName);
		lines = file.nextCount();
		file.skip(lines * 4);
	}

	int totalLength()
	{
		return super.totalLength() + attributeLength;
	}

	void write(ClassFile file) throws IOException
	{
		super.write(file);
		file.out.writeShort(0);         // no line numbers any more.
	}
}
