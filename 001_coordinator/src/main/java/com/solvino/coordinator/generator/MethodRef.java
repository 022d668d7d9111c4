/*
 * Method reference constant; write emits its tag byte, then the superclass writes the class and
 * name-and-type indices.
 */
package com.solvino.coordinator.generator;

import java.io.IOException;

class MethodRef extends RefInfo
{
	MethodRef()
	{
	}

	MethodRef(ClassFile file, String newClassName, NameAndType newNameAndType)
	{
		super(file, newClassName, newNameAndType);
	}

	void write(ClassFile file) throws IOException
	{
		file.out.writeByte(CONSTANT_MethodRef);
		super.write(file);
	}
}
