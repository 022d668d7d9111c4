/*
 * A test site that holds a plugin list, created empty after the superclass init, and a flag
 * marking the node as the test shell spawner.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.utilities.Sequence;

public class TestNode extends TestSite {
	public boolean testShellSpawner;
	public Sequence plugins;

public Sequence getPlugins() {
	return plugins;
}

public void init() {
	super.init();
	plugins = new Sequence();
}

public void instantiateIn(TestController aController) {
	// The controller chooses the platform for this node, and that platform performs the
	// instantiation.
	aController.getPlatformFor(this).instantiate(this);
}

boolean isTestShellSpawner() {
	return testShellSpawner;
}

void setTestShellSpawner(boolean aBoolean) {
	testShellSpawner = aBoolean;
}
}
