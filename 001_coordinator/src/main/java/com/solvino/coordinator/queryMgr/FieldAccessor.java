package com.solvino.coordinator.queryMgr;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.utilities.DisplayStream;

/**
 * An accessor used to represent data accessing through direct field access.
 */
public class FieldAccessor extends AttributeAccessor {

public FieldAccessor() {
	super();
}
/**
 * Forms a new instance whose selector is the string received as parameter.
 */
public FieldAccessor(Class type, String selector) {
	super(type, selector);
	// Must follow super(...), which supplies subjectType and this.selector. Only this constructor
	// sets fieldDescriptor and valueType.
	fieldDescriptor = ClassDescriptor.forClass(subjectType).getField(this.selector);
	valueType = fieldDescriptor.getType();
}
/**
 * Forms a new instance whose selector is the string received as parameter.
 */
public FieldAccessor(String selector) {
	super(selector);
}
/**
 * Reads the field of <code>subject</code> through the field descriptor; returns null for a null subject.
 */
public Object get(Object subject) {
	if (subject == null) return null;
	else 
		return fieldDescriptor.get(subject);
}
/**
 * Returns the value of the instance variable <code>fieldDescriptor</code>.
 */
public FieldDescriptor getField() {
	return fieldDescriptor;
}
public Class getReturnType() {
	return valueType;
}
public Class getValueType() {
	return valueType;
}
/**
 * null because writes go through the field descriptor rather than a setter method.
 */
public String getSetterSelector() {
	return null;
}
/**
 * Always returns <code>true</code>.
 */
public boolean isSettable() {
	return true;
}
/**
 * Prints the state of this Object on the DisplayStream received as parameter.
 * Returns true if the state has been printed, false otherwise.
 */
public boolean printState(DisplayStream ps) {
	if (!super.printState(ps))
		return false;

	ps.printAttribute("selector", this);
	return true;
}
/**
 * Writes <code>newValue</code> into the field of <code>subject</code> through the field descriptor;
 * does nothing for a null subject.
 */
public void set(Object subject, Object newValue) {
	if (subject != null)
		fieldDescriptor.set(subject, newValue);
}
/**
 *Sets the value of the instance variable <code>subjectType</code> to the parameter <code>newType</code>.
 */
public void setSubjectType(Class newType) {
	// Changing the type here does not re-resolve fieldDescriptor or valueType, which stay as first
	// resolved.
	subjectType = newType;
}
}
