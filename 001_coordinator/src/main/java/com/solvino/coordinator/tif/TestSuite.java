/*
 * Test activity that owns a Sequence of subactivities, created empty by init after the parent's
 * initialization.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.utilities.Sequence;

public class TestSuite extends TestActivity {
    public Sequence subactivities;
    public TestSuite() {}

    public Sequence getSubactivities() {
        return subactivities;
    }

    public void init() {
        super.init();
        this.subactivities = new Sequence();
    }
}
