/*
 * Models a class-file attribute. The static reader reads the name from the constant pool and hands
 * the rest of the attribute to a subclass chosen by that name. The base write emits the header
 * shared by all attributes: a name index followed by the byte length.
 */
package com.solvino.coordinator.generator;

import java.io.IOException;

class AttributeInfo extends ClassFileElement {
	String name;		// attribute name (UTF8 constant)
	int attributeLength;	// length in bytes

	AttributeInfo() {
	}

	AttributeInfo(ClassFile file, String attrName) throws IOException {
		name = attrName;
		attributeLength = file.nextSize();
	}
	/**
	 * Two attributes are equal when they have the same runtime class (through the superclass
	 * check) and the same name.
	 */
	public boolean equals(Object obj) {
		return super.equals(obj) && name.equals(((AttributeInfo)obj).name);
	}

	public int hashCode() {
		return super.hashCode() + name.hashCode();
	}

	/**
	 * Reads the two-byte name index through nextConstant, so the constant table must already be
	 * filled. Any name other than the six listed is handled by GenericAttributeInfo.
	 */
	static AttributeInfo read(ClassFile file) throws IOException {
		String attrName = (String)file.nextConstant();
		if (attrName.equals("SourceFile"))        return new SourceFileAttribute(file, attrName);
		if (attrName.equals("ConstantValue"))     return new ConstantValueAttribute(file, attrName);
		if (attrName.equals("Code"))              return new CodeAttribute(file, attrName);
		if (attrName.equals("LineNumberTable"))   return new LineNumberTable(file, attrName);
		if (attrName.equals("LocalVariableTable"))return new LocalVariableTable(file, attrName);
		if (attrName.equals("Exceptions"))        return new Exceptions(file, attrName);
		return new GenericAttributeInfo(file, attrName);
	}
	/**
	 * Counts only the 6-byte header: 2 bytes for the name index and 4 for the length field.
	 */
	int totalLength() {
		return 2 + 4;	// plus length of data
	}

	void write(ClassFile file) throws IOException {
		file.out.writeShort(file.indexOfConstant(name));
		file.out.writeInt(attributeLength);
	}
}
