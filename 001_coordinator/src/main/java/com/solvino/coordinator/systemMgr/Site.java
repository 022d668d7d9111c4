/*
 * Logical element named after the hostName system property, shown as "@" plus that name.
 */
package com.solvino.coordinator.systemMgr;

public class Site extends LogicalElement {
	
	public void init() {
		super.init();
		name = System.getProperty("hostName");
	}
	
	public String toString() {
		Pragma_neverForward();
		return "@"+name;
	}
}
