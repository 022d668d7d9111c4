/*
 * Field reference constant that writes its tag byte before the class and name-and-type indices,
 * and looks up the schema description of the referenced field on demand.
 */
package com.solvino.coordinator.generator;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;

import java.io.IOException;

class FieldRef extends RefInfo
{
	FieldDescriptor fieldDescriptor;

	FieldRef()
	{
	}

	FieldRef(ClassFile file, String newClassName, NameAndType newNameAndType)
	{
		super(file, newClassName, newNameAndType);
	}

	FieldDescriptor getFieldDescriptor()
	{
		// Caches the descriptor; the slash-to-dot swap turns an internal name such as com/x/Y into
		// com.x.Y, and a class not found leaves null, so the lookup repeats next call.
		if (fieldDescriptor == null) {
			try {
				fieldDescriptor =
					ClassDescriptor.forClass(className.replace('/', '.'))
						.getField(name);
			} catch (ClassNotFoundException e) {
			}
		}
		return fieldDescriptor;
	}

	void write(ClassFile file) throws IOException
	{
		file.out.writeByte(CONSTANT_FieldRef);
		super.write(file);
	}
}
