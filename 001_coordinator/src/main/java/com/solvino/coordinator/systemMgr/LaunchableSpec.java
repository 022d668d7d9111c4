/*
 * Abstract base for spec elements that subclasses launch, stop and flush; it keeps only a running
 * flag, which its static initializer registers with the class descriptor through noteUpdatesTo.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;

import java.io.IOException;

/**
 * A specification element that can be launched and stopped.
 */
public abstract class LaunchableSpec extends SpecElement {

	public transient boolean		running;

	static Class launchableSpecClass;
	
	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked error, so the static
	 * initializer needs no try block.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	static {
		ClassDescriptor c = ClassDescriptor.forClass(launchableSpecClass != null ? launchableSpecClass : (launchableSpecClass = classForName("com.solvino.coordinator.systemMgr.LaunchableSpec")));
		c.noteUpdatesTo("running");
	}
	
	public abstract void flushDatabase();
	public abstract void flushSnapshot();
	public boolean isRunning() {
		return running;
	}
	public abstract void launch() throws IOException;
	public void setRunning(boolean newRunning) {
		running = newRunning;
	}
	public abstract void stop();
}
