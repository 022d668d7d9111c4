/*
 * Collects unit tests in insertion order, with no duplicates. Merging another module adds its
 * tests one by one through the same duplicate check.
 */
package com.solvino.coordinator.tif.tif0;

import java.util.Enumeration;
import java.util.Vector;

class TestModule extends Named {

    private Vector unitTests = new Vector();

    void add(TestModule module) {
        // Add all unique unit tests
        Enumeration e = module.getUnitTests().elements();
        while (e.hasMoreElements()) {
            add((UnitTest)e.nextElement());
        }
    }

    void add(UnitTest unitTest) {
        // contains compares with equals, so a test that is equal to one already held is skipped.
        if (!unitTests.contains(unitTest)) {
            unitTests.addElement(unitTest);
        }
    }

    /**
     * Returns the live Vector, so changes made by callers affect this module.
     */
    Vector getUnitTests() {
        return unitTests;
    }

}
