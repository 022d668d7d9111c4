package com.solvino.coordinator.tif;

import com.solvino.coordinator.CoordinatedObject;

/** Root of the Unit Test universe from which Simple Unit Test and Compound Unit
 * Test employ. All subtypes must support the {@code createExecution} service. */
public abstract class UnitTest extends TestActivity {
	/** Cached TestRun class. */

	static Class testRunClass;
	/**
	 * Same conversion as in TifUiManager: a missing class surfaces as NoClassDefFoundError rather
	 * than a checked exception.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}

/** Return a new test execution of this test. */
public TestRun createExecution() {
	// The run is built through CoordinatedObject.newInstance, and setTest links it back to this
	// test before it is returned.
	TestRun run = (TestRun) CoordinatedObject.newInstance(testRunClass != null ? testRunClass
			: (testRunClass = loadClass("com.solvino.coordinator.tif.TestRun")));
	run.setTest(this);
	return run;
}
/** Configure me to test the resource (resources) base in the specified
 *  TestController. */
public abstract void setupIn(TestController controller);
}
