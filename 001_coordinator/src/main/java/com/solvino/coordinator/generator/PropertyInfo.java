/*
 * Shared base for field and method entries: access flags, name, descriptor and an attribute list,
 * read from a class file and written back in the same order. read fills every member from the file
 * and parses each attribute; write turns the name and descriptor back into pool indices.
 */
package com.solvino.coordinator.generator;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class PropertyInfo extends ClassFileElement
{
	short accessFlags;
	public String name;
	String descriptor;

	ClassFile file;
	Vector attributes = new Vector();

	PropertyInfo()
	{
	}

	public boolean equals(Object obj)
	{
		return super.equals(obj) &&
			descriptor.equals(((PropertyInfo) obj).descriptor) &&
			name.equals(((PropertyInfo) obj).name);
	}

	public String getName()
	{
		return name;
	}

	public String getSignature()
	{
		// Returns the text between the first character and the first ')', so
		// "(ILjava/lang/String;)V" gives "ILjava/lang/String;"; a descriptor without ')' makes
		// substring throw.
		return descriptor.substring(1, descriptor.indexOf(')'));
	}

	public int hashCode()
	{
		return super.hashCode() + name.hashCode() + descriptor.hashCode();
	}

	// read other constants in file
	PropertyInfo read(ClassFile f) throws IOException
	{
		file = f;
		// Order matches the class-file layout: flags, name, descriptor, attribute count, then
		// attributes.
		accessFlags = file.nextFlags();
		name = (String) file.nextConstant();
		descriptor = (String) file.nextConstant();
		short attCount = file.nextCount();
		for (int i = 0; i < attCount; i++)
			attributes.addElement(AttributeInfo.read(file));
		return this;
	}

	// assign index for others in file
	// read other constants in file, assign them indices
	// As needed, add index for string to file
	void write(ClassFile file) throws IOException
	{
		DataOutputStream out = file.out;
		out.writeShort(accessFlags);
		out.writeShort(file.indexOfConstant(name));
		out.writeShort(file.indexOfConstant(descriptor));
		// The count comes from the vector, so attributes added or removed after reading are
		// written correctly.
		out.writeShort(attributes.size());
		for (int i = 0; i < attributes.size(); i++)
			((AttributeInfo) attributes.elementAt(i)).write(file);
	}
}
