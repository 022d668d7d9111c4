/*
 * Writes the Class constant tag, then the inherited ConstantInfo write supplies the rest of the
 * entry.
 */
package com.solvino.coordinator.generator;

import java.io.IOException;

class ClassInfo 
	extends ConstantInfo {


	ClassInfo() {
	}

	ClassInfo(ClassFile file, String newName) {
		super(file,newName);
	}

	void write(ClassFile file) throws IOException {
		file.out.writeByte(CONSTANT_Class);
		super.write(file);
	}
}
