package com.solvino.coordinator.supportTools;

import com.solvino.coordinator.systemMgr.Plugin;

/**
 * A coordinated class of a user's own for OfflineAugmentationTest: the augmenter writes its X class, and a node
 * in static mode runs it, counting up at startup through its augmented setter.
 */
public class CountingPlugin extends Plugin {
	public int count;

	public int getCount() { return count; }
	public void setCount(int c) { count = c; }

	public void doStartupAction() {
		Pragma_neverForward();
		setCount(getCount() + 1);
		System.out.println(getClass().getName() + " count=" + getCount());
	}

	public void initializeType() {
		Pragma_neverForward();
		type.name = "Counting plugin";
		type.description = "Counts its startups.";
		type.addPackage("com.solvino.coordinator.supportTools");
	}
}
