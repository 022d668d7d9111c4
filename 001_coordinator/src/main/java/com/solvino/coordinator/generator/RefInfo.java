/*
 * Base for field, method and interface-method reference constants: it holds the owning class name
 * and a NameAndType, and moves between the two-byte indices of a file and the objects they name.
 * read records only classIndex and nameAndTypeIndex; resolve must follow once the pool is loaded,
 * filling className, nameAndType and name. write recomputes the name-and-type index but reuses
 * classIndex.
 */
package com.solvino.coordinator.generator;

import java.io.DataOutputStream;
import java.io.IOException;

public class RefInfo extends ClassFileElement
{
	short classIndex, nameAndTypeIndex;
	String className;

	NameAndType nameAndType;
	public String name;


	RefInfo()
	{
	}

	RefInfo(ClassFile file, String newClassName, NameAndType newNameAndType)
	{
		className = newClassName;
		nameAndType = newNameAndType;
		name = nameAndType.name;
		// nameAndTypeIndex stays 0 here and is assigned when write runs.
		classIndex = file.indexOfClass(className);
	}

	public boolean equals(Object obj)
	{
		if (!super.equals(obj))
			return false;
		RefInfo other = (RefInfo) obj;
		// The class name is compared with equals but the NameAndType by identity.
		return className.equals(other.className) &&
			nameAndType == other.nameAndType;
	}

	public int hashCode()
	{
		return super.hashCode() + className.hashCode() +
			nameAndType.hashCode();
	}

	RefInfo read(ClassFile file) throws IOException
	{
		classIndex = file.nextIndex();
		nameAndTypeIndex = file.nextIndex();
		return this;
	}

	// read indices from other constants in file
	void resolve(ClassFile file)
	{
		ClassInfo info = (ClassInfo) file.constantAt(classIndex);
		// The ClassInfo is resolved first so its name is set before it is copied.
		info.resolve(file);
		className = info.name;
		nameAndType = (NameAndType) file.constantAt(nameAndTypeIndex);
		nameAndType.resolve(file);
   	name = nameAndType.name;
	}

	void verify(ClassFile file)
	{
		Object constant = file.constantAt(classIndex);
		file.assert_(constant instanceof ClassInfo &&
			((ClassInfo) constant).name == className);
		constant = file.constantAt(nameAndTypeIndex);
		if (nameAndType != constant)
			nameAndTypeIndex =
				file.indexOfConstant(nameAndType);
		file.assert_(nameAndType == constant);
		nameAndType.verify(file);
	}

	// assign index for others in file
	// read other constants in file, assign them indices
	// As needed, add index for string to file
	void write(ClassFile file) throws IOException
	{
		DataOutputStream out = file.out;
		nameAndTypeIndex =
			file.indexOfConstant(nameAndType);
		out.writeShort(classIndex);
		out.writeShort(nameAndTypeIndex);
	}
}
