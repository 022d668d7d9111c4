/*
 * Keeps an attribute body as raw bytes; info is sized after super() has read attributeLength and
 * before readData fills it.
 */
package com.solvino.coordinator.generator;

import java.io.IOException;

class GenericAttributeInfo extends AttributeInfo
{
	GenericAttributeInfo(ClassFile file, String attrName) throws IOException
	{
		super(file, attrName);
		file.readData(info);
	}

	byte[] info = new byte[attributeLength];
}
