/*
 * Holds the OperatorGroup a SystemOperator belongs to. When the class loads, it registers that
 * field with the class's ClassDescriptor as the association group, whose other end is members.
 * getGroup and setGroup only read and assign the field.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;

public class SystemOperator extends com.solvino.coordinator.systemMgr.LogicalElement {
	public com.solvino.coordinator.systemMgr.OperatorGroup group;
	static Class systemOperatorClass;
	static Class operatorGroupClass;

	static {
		Class ownClass = systemOperatorClass != null?systemOperatorClass:(systemOperatorClass = class$("com.solvino.coordinator.systemMgr.SystemOperator"));
		ClassDescriptor descriptor = ClassDescriptor.forClass(ownClass);
		Class groupClass = operatorGroupClass != null?operatorGroupClass:(operatorGroupClass = class$("com.solvino.coordinator.systemMgr.OperatorGroup"));
		descriptor.declareAssociation("group", groupClass, "members");
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an Error, so the static initializer needs
	 * no checked-exception handling.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException exception) {
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}

	public com.solvino.coordinator.systemMgr.OperatorGroup getGroup() {
		return this.group;
	}

	public void setGroup(com.solvino.coordinator.systemMgr.OperatorGroup newGroup) {
		this.group = newGroup;
	}
}
