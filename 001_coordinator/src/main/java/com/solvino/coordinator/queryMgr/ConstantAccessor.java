package com.solvino.coordinator.queryMgr;

/**
 * An accessor used to represent a literal value, called a "constant".
 * The <code>getValue</code> message returns that constant and setValue sets it.
 */
public class ConstantAccessor implements IAccessor {

	/**
	 * Public and mutable, so a change made here is seen by get, getValue and translate alike.
	 */
	public Object value;
/**
 * Forms a new instance whose constant is the parameter <code>value</code>.
 */
public ConstantAccessor(Object value) {
	this.value = value;
}
/**
 * Returns the value of this constant accessor, whatever the object received as parameter.
 */
public Object get(Object obj) {
	// The argument is ignored, so every subject, including null, yields the same constant.
	return value;
}
/**
* Returns the value of this constant accessor.
 */
public Object getValue() {
	return value;
}
/**
 * Sets the value of this constant accessor to the parameter <code>value</code>.
 */
public void setValue(Object value) {
	this.value = value;
}
/**
 * Translates this accessor by passing its constant to the <code>constant</code>
 * message of the query translator received as parameter.
 */
public void translate(IQueryTranslator queryInterpreter) {
	queryInterpreter.constant(value);
}
}
