/*
 * Abstract base for encoders that write a value for an XosWriter onto a DisplayStream; each is
 * bound to a target class and one of its field descriptors, and subclasses supply encodeOn.
 */
package com.solvino.coordinator.xos;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.utilities.DisplayStream;

public abstract class XosFieldEncoder {
	public Class targetClass;
	public FieldDescriptor targetField;
	
	public XosFieldEncoder(Class targetClass, FieldDescriptor targetField) {
		this.targetClass = targetClass;
		this.targetField = targetField;
	}
		
	/**
	 * Looks up the named field through the schema class descriptor of targetClass, then delegates
	 * to the descriptor-taking constructor.
	 */
	public XosFieldEncoder(Class targetClass, String targetField) {
		this(targetClass, ClassDescriptor.forClass(targetClass).getField(targetField));
	}
	
	/**
	 * Subclasses write value to ds.
	 */
	public abstract void encodeOn(XosWriter writer, DisplayStream ds, Object value);
	
	public Class getTargetClass() {
		return targetClass;
	}
	
	public FieldDescriptor getTargetField() {
		return targetField;
	}
	
	public void setTargetClass(Class targetClass) {
		this.targetClass = targetClass;
	}
	
	public void setTargetField(FieldDescriptor targetField) {
		this.targetField = targetField;
	}

}
