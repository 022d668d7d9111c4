/*
 * String constant: write emits its tag byte, then ConstantInfo writes the pool index of the text.
 */
package com.solvino.coordinator.generator;

import java.io.IOException;

class StringInfo extends ConstantInfo
{
	StringInfo()
	{
	}

	StringInfo(ClassFile file, String newName)
	{
		super(file, newName);
	}

	void write(ClassFile file) throws IOException
	{
		file.out.writeByte(CONSTANT_String);
		super.write(file);
	}
}
