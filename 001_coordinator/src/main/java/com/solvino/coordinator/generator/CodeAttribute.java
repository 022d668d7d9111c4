/*
 * A method's Code attribute. It is either parsed from a class file or built empty for generated
 * code and then given bytecode through setCode. write recomputes the length from the current code.
 */
package com.solvino.coordinator.generator;

import java.io.DataOutputStream;
import java.io.IOException;

class CodeAttribute extends AttributeInfo {
	short maxStack;
	short maxLocals;
	int codeLength;
	byte[] code;

	ExceptionHandlerInfo[] exceptionHandlers;
	AttributeInfo[] attributes;

	/**
	 * Used for generated methods. It starts with no nested attributes, and code must be set
	 * through setCode before write.
	 */
	CodeAttribute(ClassFile file) {
		name = file.intern("Code");
		attributes = new AttributeInfo[0];
	}

	/**
	 * Reads in the format's order: max stack and locals, the code bytes, the exception table, then
	 * nested attributes.
	 */
	CodeAttribute(ClassFile file, String attrName) throws IOException {
		super(file,attrName);
		maxStack = file.nextCount();
		maxLocals = file.nextCount();
		codeLength = file.nextSize();
		code = new byte[codeLength];
		file.readData(code);
		short exceptionsCount = file.nextCount();
		exceptionHandlers = new ExceptionHandlerInfo[exceptionsCount];
		for (int i = 0; i < exceptionsCount; i++) {
			exceptionHandlers[i] = new ExceptionHandlerInfo(file);
		}
		short attCount = file.nextCount();
		attributes = new AttributeInfo[attCount];
		for (int i = 0; i < attCount; i++) {
			attributes[i] = AttributeInfo.read(file);
		}
	}

	/**
	 * Keeps codeLength in step with the new bytes.
	 */
	void setCode(byte[] newCode) {
		code = newCode;
		codeLength = code.length;
	}

	void write(ClassFile file) throws IOException {
		DataOutputStream out = file.out;
		// 2+2 bytes for max stack and max locals, 4 for the code length, the code itself, and 2+2
		// for the exception and attribute counts. For example, 10 code bytes and no nested
		// attributes give 22.
		attributeLength = 2 + 2 + 4 + code.length + 2 + 2;
		for (int i = 0; i < attributes.length; i++) {
			attributeLength += attributes[i].totalLength();
		}
		super.write(file);
		out.writeShort(maxStack);
		out.writeShort(maxLocals);
		out.writeInt(code.length);
		out.write(code);
		// The exception table is written as empty, which matches the length above, since it counts
		// no handler bytes.
		out.writeShort(0);
		out.writeShort(attributes.length);
		for (int i = 0; i < attributes.length; i++) {
			attributes[i].write(file);
		}
	}
}
