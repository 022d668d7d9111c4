package com.solvino.coordinator.tif;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.taskMgr.Command;
import com.solvino.coordinator.taskMgr.TaskSchedule;
import com.solvino.coordinator.uif.WarningDialog;

import java.lang.reflect.Method;

/** TaskSchedule for a single test method. */
public class UnitTest0 extends TaskSchedule {
	/** Object we're testing. */
	public TestModule module; // module base

	/** Average duration of a cycle. */
	public transient int averageCycleTime;

	static Class unitTest0Class;

	static {
		// Runs once, when the class is initialized, and registers averageCycleTime with the class
		// descriptor by its field name.
		ClassDescriptor cd = ClassDescriptor.forClass(unitTest0Class != null ? unitTest0Class
				: (unitTest0Class = loadClass("com.solvino.coordinator.tif.UnitTest0")));
		cd.noteUpdatesTo("averageCycleTime");
	}


	static Class testTaskClass;

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
// bean property functions

public UnitTest0() {
	// terminate casts task to TestTask, so taskClass must stay TestTask or a subclass of it.
	taskClass = testTaskClass != null ? testTaskClass
			: (testTaskClass = loadClass("com.solvino.coordinator.tif.TestTask"));
}
/** Return the average cycle time. */
public int getAverageCycleTime() {
	return averageCycleTime;
	}

public void setAverageCycleTime(int newAverageCycleTime) {
	averageCycleTime = newAverageCycleTime;
}

/** Perform nature-mandated setup. */
public void setup(TestModule module, Method method) {
	command = new Command();
	command.setTarget(module);
	command.setMethod(method);
	name = method.getName();
	// The method name must contain "UT"; everything before it becomes the name, so "parseUT" gives
	// "parse". Without "UT", indexOf returns -1 and substring throws
	// StringIndexOutOfBoundsException.
	name = name.substring(0, name.indexOf("UT"));
}

// functional overrides

/** Start up a test of the method associated with this schedule. */
synchronized public void start() {
	// With a cycle limit of zero or less the schedule only warns and is never started.
	if (cycleLimit <= 0) {
		WarningDialog.warn("Cycle limit less than one; test won't be run");
	} else {
		// -1 marks that no average exists yet for the run now starting.
		setAverageCycleTime(-1);
		super.start();
	}
}

/** Terminate any ongoing test associated with this schedule. */
public synchronized void terminate() {
	// The guard avoids division by zero. Integer division truncates, so totalDuration 1050 over
	// cycleLimit 10 gives 105, and 1059 also gives 105.
	if (cycleLimit > 0) {
		// compute back average
		setAverageCycleTime(((TestTask) task).totalDuration / cycleLimit);
	}
	super.terminate();
}
}
