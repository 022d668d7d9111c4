/*
 * Holds one field entry; the empty constructor leaves every member for PropertyInfo.read to fill,
 * while the other sets them directly.
 */
package com.solvino.coordinator.generator;

import java.io.IOException;

class FieldInfo extends PropertyInfo
{
	FieldInfo() throws IOException
	{
	}

	FieldInfo(ClassFile file, String name, String descriptor, short accessFlags)
	 {
		this.file = file;
		this.accessFlags = accessFlags;
		this.name = name;
		this.descriptor = descriptor;
	 }
}
