package com.solvino.coordinator.generator;

import com.solvino.coordinator.schemaMgr.SignatureParser;

import java.io.IOException;

class NameAndType extends ConstantInfo
{
	short descriptorIndex;
	String descriptor;
	/**
	 * -1 in these fields means not computed yet.
	 */
	int slotsPopped;	// how many parameter slots are popped by method
	int typeCategory;	// type category returned by method
	// shared parser for descriptors
	private static SignatureParser parser = new SignatureParser();

	NameAndType()
	{
	}

	NameAndType(ClassFile file, String newName, String newDescriptor)
	{
		super(file, newName);
		descriptor = newDescriptor;
		file.intern(descriptor);
	// do not assign descriptorIndex: leave it set to 0, an invalid value,
	//  indicating that index has not yet been assigned
		slotsPopped = -1;
		typeCategory = -1;
	}

	/**
	 * This form registers nothing with a file, so no pool entries are made for name or descriptor.
	 */
	NameAndType(String newName, String newDescriptor)
	{
		name = newName;
		descriptor = newDescriptor;
		slotsPopped = -1;
		typeCategory = -1;
	}

	public boolean equals(Object obj)
	{
		return super.equals(obj) &&
			descriptor.equals(((NameAndType) obj).descriptor);
	}

	/**
	 * Parsed lazily; the shared parser is reset by each parse, so a parse and its read must follow
	 * each other.
	 */
	int getSlotsPopped()
	{
		if (slotsPopped == -1) {
			parser.parse(descriptor);
			slotsPopped = parser.slotsPopped();
		}
		return slotsPopped;
	}

	int getTypeCategory()
	{
		if (typeCategory == -1) {
			parser.parse(descriptor);
			typeCategory = parser.nextType();
		}
		return typeCategory;
	}

	public int hashCode()
	{
		return super.hashCode() + descriptor.hashCode();
	}

	/**
	 * Reads the name index through super, then the descriptor index, in class file order.
	 */
	ConstantInfo read(ClassFile file) throws IOException
	{
		super.read(file);
		descriptorIndex = file.nextIndex();
		return this;
	}

	// read indices from other constants in file
	void resolve(ClassFile file)
	{
		super.resolve(file);
		descriptor = (String) file.constantAt(descriptorIndex);
	}

	void verify(ClassFile file)
	{
		super.verify(file);
		file.assert_(descriptor == file.constantAt(descriptorIndex));
	}

	// assign index for others in file
	// read other constants in file, assign them indices
	// As needed, add index for string to file
	void write(ClassFile file) throws IOException
	{
		file.out.writeByte(CONSTANT_NameAndType);
		// Order written: tag, name index, descriptor index. Both indices are taken here at write
		// time.
		super.write(file);
		descriptorIndex = file.indexOfConstant(descriptor);
		file.out.writeShort(descriptorIndex);
	}
}
