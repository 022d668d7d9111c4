package com.solvino.coordinator.generator;

import java.io.IOException;

/*
 * holds the constant pool index of a constant value
 */

class ConstantValueAttribute extends AttributeInfo
{
	short valueIndex;

	ConstantValueAttribute(ClassFile file, String attrName)
		throws IOException
	{
		super(file, attrName);
		// The attribute body is a single two-byte pool index.
		valueIndex = file.nextIndex();
	}
}
