/*
 * Base of the class-file constants and attributes. Equality and hashing go by runtime class alone,
 * so subclasses add their own keys to them. resolve and write do nothing here.
 */
package com.solvino.coordinator.generator;

import com.solvino.coordinator.schemaMgr.VirtualMachineConstants;

import java.io.IOException;

public class ClassFileElement implements VirtualMachineConstants {
	short constantTableIndex;		// used for constants

	/**
	 * Returns the identity hash, skipping the class-based override below.
	 */
	public int basicHashCode() {
		return super.hashCode();
	}

	public boolean equals(Object obj) {
		return this.getClass() == obj.getClass();
	}

	public int hashCode() {
		return this.getClass().hashCode();
	}

	void resolve(ClassFile file) {
	}

	void write(ClassFile file) throws IOException {
	}
}
