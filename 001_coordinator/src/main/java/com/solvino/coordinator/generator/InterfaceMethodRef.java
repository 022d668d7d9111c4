/*
 * Interface method reference constant; write emits its tag byte, then the superclass writes the
 * class and name-and-type indices.
 */
package com.solvino.coordinator.generator;

import java.io.IOException;

class InterfaceMethodRef extends RefInfo
{
	InterfaceMethodRef()
	{
	}

	InterfaceMethodRef(ClassFile file, String newClassName, NameAndType newNameAndType)
	{
		super(file, newClassName, newNameAndType);
	}

	void write(ClassFile file) throws IOException
	{
		file.out.writeByte(CONSTANT_InterfaceMethodRef);
		super.write(file);
	}
}
