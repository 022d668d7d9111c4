/*
 * Reads an exceptions attribute: after the common attribute header, a count, then that many
 * two-byte indices, one per declared exception.
 */
package com.solvino.coordinator.generator;

import java.io.IOException;

class Exceptions extends AttributeInfo
{
	short[] exceptionIndices;

	Exceptions(ClassFile file, String attrName) throws IOException
	{
		super(file, attrName);
		int exceptionsCount = file.nextCount();
		exceptionIndices = new short[exceptionsCount];
		for (int i = 0; i < exceptionsCount; i++)
			exceptionIndices[i] = file.nextIndex();
	}
}
