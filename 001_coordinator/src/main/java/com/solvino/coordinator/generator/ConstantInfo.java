package com.solvino.coordinator.generator;

import java.io.IOException;

class ConstantInfo extends ClassFileElement
{
	short nameIndex;
	String name;

	ConstantInfo()
	{
	}

	ConstantInfo(ClassFile file, String newName)
	{
		name = file.intern(newName);
		// do not assign nameIndex: leave it set to 0, an invalid value,
		//  indicating that index has not yet been assigned
	}

	/**
	 * Entries compare by name content, and hashCode adds the name hash to match.
	 */
	public boolean equals(Object obj)
	{
		return super.equals(obj) &&
			name.equals(((ConstantInfo) obj).name);
	}

	public int hashCode()
	{
		return super.hashCode() + name.hashCode();
	}

	ConstantInfo read(ClassFile file) throws IOException
	{
		nameIndex = file.nextIndex();
		return this;
	}

	// read index from other constants in file
	void resolve(ClassFile file)
	{
		name = (String) file.constantAt(nameIndex);
	}

	void verify(ClassFile file)
	{
		Object constant = file.constantAt(nameIndex);
		// These hashCode calls fail with NullPointerException if the pool slot or the resolved
		// name is null.
		constant.hashCode();
		name.hashCode();
		// The slot must hold the very same String instance as name, not just an equal one.
		file.assert_(name == constant);
	}

	// read other constants in file, assign them indices
	// As needed, add index for string to file
	void write(ClassFile file) throws IOException
	{
		// The index is only taken at write time, so the pool may still grow before output.
		nameIndex = file.indexOfConstant(name);
		file.out.writeShort(nameIndex);
	}
}
