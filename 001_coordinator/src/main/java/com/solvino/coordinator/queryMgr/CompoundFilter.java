package com.solvino.coordinator.queryMgr;

import java.util.Vector;

abstract public class CompoundFilter extends Filter {

/*
	CompoundFilter

	Abstract filter that is composed of sub-filters. The relationship between
	the sub-filters is denoted by subclasses. The component filters are
	stored in the 'components' slot.

 */

public java.util.Vector components;

/*
	Initialize the receiver when it is created.
*/

public void init() {
	super.init();
	// Runs after super.init so each instance starts with its own empty components list.
	this.components = new Vector();
}
}
