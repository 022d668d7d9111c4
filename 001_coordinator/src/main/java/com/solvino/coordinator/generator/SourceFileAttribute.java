/*
 * SourceFile attribute holding the source file name; reading takes it from the pool, and write
 * emits its pool index after the attribute header.
 */
package com.solvino.coordinator.generator;

import java.io.IOException;

class SourceFileAttribute extends AttributeInfo
{
	String sourceFile;

	SourceFileAttribute(ClassFile file, String attrName) throws IOException
	{
		super(file, attrName);
		sourceFile = (String) file.nextConstant();
	}

	SourceFileAttribute(ClassFile file, String attrName, String source)
	{
		name = attrName;
		file.intern(name);
		sourceFile = source;
		file.intern(sourceFile);
		// Length 2: the body is one two-byte pool index.
		attributeLength = 2;
	}

	void write(ClassFile file) throws IOException
	{
		super.write(file);
		file.out.writeShort(file.indexOfConstant(sourceFile));
	}
}
