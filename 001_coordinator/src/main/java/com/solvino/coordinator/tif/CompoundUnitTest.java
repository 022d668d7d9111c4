package com.solvino.coordinator.tif;

import com.solvino.coordinator.utilities.IdentitySet;

import java.util.Iterator;

/**
 * A unit test made up of a set of member tests.
 */

public class CompoundUnitTest extends UnitTest {
	
	public IdentitySet members;
	
	public IdentitySet getMembers() {
		return members;
	}
	
	public void init() {
		super.init();
		// Calling init again replaces the set, and any existing members are dropped.
		members = new IdentitySet();
	}
	
	public void setMembers(IdentitySet newMembers) {
		members = newMembers;
	}

	/** Set up each member test in the test controller.
	 */
	public void setupIn(TestController tcInstance) {
        SimpleUnitTest unitTest;
        Iterator iter = members.iterator();
        while (iter.hasNext()) {
            // Every member must be a SimpleUnitTest, or this cast throws ClassCastException. An
            // empty set sets up nothing.
            unitTest = (SimpleUnitTest)iter.next();
            unitTest.setupIn(tcInstance);
        }		
	}

}
