/*
 * Builds the user interface manager for the test framework. On construction it pairs each of nine
 * test model classes (host, node, world, gang, ensemble, simple and compound unit test, suite,
 * controller) with its panel class through bindPanelSpec. Class objects are looked up by name on
 * first need and kept in static fields shared by every instance, so later managers reuse them.
 * getControllerPanel keeps one TestControllerPanel per manager, creating and opening it on the
 * first call and returning the same one afterwards.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.uif.UifManager;

import java.awt.Component;

/** User interface manager for the Test Infrastructure Framework. */
public class TifUiManager extends UifManager {
	/** Panel for a test controller. */
	TestControllerPanel controllerPanel; // singleton

	/** Panel class linkages. */

	static Class testHostClass;
	static Class testHostPanelClass;

	static Class testNodeClass;
	static Class testNodePanelClass;

	static Class testWorldClass;
	static Class testWorldPanelClass;

	static Class testGangClass;
	static Class testGangPanelClass;

	static Class testEnsembleClass;
	static Class testEnsemblePanelClass;

	static Class simpleUnitTestClass;
	static Class simpleUnitTestPanelClass;

	static Class compoundUnitTestClass;
	static Class compoundUnitTestPanelClass;

	static Class testSuiteClass;
	static Class testSuitePanelClass;

	static Class testControllerClass;
	static Class testControllerPanelClass;

/** Initialize a test infrastructure user interface manager
 *  managing access to the specified object database.	 */
	public TifUiManager(DatabaseConnection storage) {
		super(storage);
		// Each argument uses the cached Class if one is present, else loads it by name and stores
		// it in the static field within the same expression; a missing class aborts construction
		// with NoClassDefFoundError.
		bindPanelSpec(testHostClass != null ? testHostClass
				: (testHostClass = loadClass("com.solvino.coordinator.tif.TestHost")),
			testHostPanelClass != null ? testHostPanelClass
					: (testHostPanelClass = loadClass("com.solvino.coordinator.tif.TestHostPanel")));
		bindPanelSpec(testNodeClass != null ? testNodeClass
				: (testNodeClass = loadClass("com.solvino.coordinator.tif.TestNode")),
			testNodePanelClass != null ? testNodePanelClass
					: (testNodePanelClass = loadClass("com.solvino.coordinator.tif.TestNodePanel")));
		bindPanelSpec(testWorldClass != null ? testWorldClass
				: (testWorldClass = loadClass("com.solvino.coordinator.tif.TestWorld")),
			testWorldPanelClass != null ? testWorldPanelClass
					: (testWorldPanelClass = loadClass("com.solvino.coordinator.tif.TestWorldPanel")));
		bindPanelSpec(testGangClass != null ? testGangClass
				: (testGangClass = loadClass("com.solvino.coordinator.tif.TestGang")),
			testGangPanelClass != null ? testGangPanelClass
					: (testGangPanelClass = loadClass("com.solvino.coordinator.tif.TestGangPanel")));
		bindPanelSpec(testEnsembleClass != null ? testEnsembleClass
				: (testEnsembleClass = loadClass("com.solvino.coordinator.tif.TestEnsemble")),
			testEnsemblePanelClass != null ? testEnsemblePanelClass
					: (testEnsemblePanelClass = loadClass("com.solvino.coordinator.tif.TestEnsemblePanel")));
		bindPanelSpec(simpleUnitTestClass != null ? simpleUnitTestClass
				: (simpleUnitTestClass = loadClass("com.solvino.coordinator.tif.SimpleUnitTest")),
			simpleUnitTestPanelClass != null ? simpleUnitTestPanelClass
					: (simpleUnitTestPanelClass = loadClass("com.solvino.coordinator.tif.SimpleUnitTestPanel")));
		bindPanelSpec(compoundUnitTestClass != null ? compoundUnitTestClass
				: (compoundUnitTestClass = loadClass("com.solvino.coordinator.tif.CompoundUnitTest")),
			compoundUnitTestPanelClass != null ? compoundUnitTestPanelClass
					: (compoundUnitTestPanelClass = loadClass("com.solvino.coordinator.tif.CompoundUnitTestPanel")));
		bindPanelSpec(testSuiteClass != null ? testSuiteClass
				: (testSuiteClass = loadClass("com.solvino.coordinator.tif.TestSuite")),
			testSuitePanelClass != null ? testSuitePanelClass
					: (testSuitePanelClass = loadClass("com.solvino.coordinator.tif.TestSuitePanel")));
		bindPanelSpec(testControllerClass != null ? testControllerClass
				: (testControllerClass = loadClass("com.solvino.coordinator.tif.TestController")),
			testControllerPanelClass != null ? testControllerPanelClass
					: (testControllerPanelClass = loadClass("com.solvino.coordinator.tif.TestControllerPanel")));
	}

/**
 * Turns the checked ClassNotFoundException from Class.forName into the unchecked
 * NoClassDefFoundError, keeping only the message, so callers can use it inside expressions without
 * a try block.
 */
static Class loadClass(String className) {
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		throw new java.lang.NoClassDefFoundError(e.getMessage());
	}
}
/** Return the user interface panel of the test controller, creating
 *  one if necessary. */
public TestControllerPanel getControllerPanel(Component spawner) {
	// Only the first call creates the panel; later calls return it even when a different spawner
	// is passed, so the spawner matters only on that first creation.
	if (controllerPanel == null) {
		// Reuses the TestController class cached by the constructor, or loads it if still unset,
		// and casts newPanel's result, which throws ClassCastException if that result is not a
		// TestControllerPanel.
		controllerPanel = (TestControllerPanel) newPanel(testControllerClass != null ? testControllerClass
				: (testControllerClass = loadClass("com.solvino.coordinator.tif.TestController")), spawner);
		// open runs once, right after creation, not on every later request for the panel.
		controllerPanel.open();
	}
	return controllerPanel;
	}
}
