/*
 * Finds test modules in the packages listed in a data file, keeps one instance of each in a shared
 * static sequence, and turns each module's methods ending in "UT" into UnitTest0 objects.
 * getModules reads TestModulePackages.dat once and passes each line to registerModulesInPackage.
 * That method lists the directory, derives a dotted package name, and instantiates each TestModule
 * class whose name ends in "Tests". getUnitTests runs startup and then caches its scan in
 * unitTests. newTask picks this module on the master node, or a new instance of the same class on
 * another node, and spawnTask calls the named method on it by reflection. shutdownAll walks the
 * static modules sequence directly, so getModules must have run first.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.SpecElement;
import com.solvino.coordinator.taskMgr.Command;
import com.solvino.coordinator.uif.WarningDialog;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Iterator;

public class TestModule extends ManagedSystemElement {
	/**
	 * Null until the first getModules call, then shared by every caller and never rebuilt.
	 */
	private static Sequence modules;
	protected static TraceSwitch traceSwitch = TifPlatform.getTraceSwitch();
	/**
	 * Built lazily by getUnitTests and not carried with the object's transported state.
	 */
	public transient Sequence unitTests;
static Class coordinatedObjectClass;
/**
 * Filled on first use in getUnitTests so the class lookup by name happens once.
 */
static Class unitTest0Class;

/**
 * Prints the outcome and returns b unchanged, so a unit test can both log the check and branch on
 * it.
 */
public boolean assert_(boolean b, String msg) {Pragma_neverForward();
	if (b) System.out.println(new StringBuffer().append(" assertion \"").append(msg).append("\" succeeded").toString());
	else System.out.println(new StringBuffer().append(" assertion \"").append(msg).append("\" failed").toString());
	return b;
}

/**
 * Turns the checked ClassNotFoundException into an unchecked error so callers need no try block.
 */
static Class classForName(String className) {
	try {
		return Class.forName(className);
	}
	catch (ClassNotFoundException ex) {
		throw new NoClassDefFoundError(ex.getMessage());
	}
}

public static Sequence getModules() {
	if (modules == null) {
		modules = new Sequence();
		// Each line of this file is read as a directory path holding test classes.
		String configFileName = SpecElement.pathForDataFile("TestModulePackages.dat");
		File configurationFile = new File(configFileName);
		// A missing file only warns; modules stays an empty non-null sequence, so later calls
		// return it without looking for the file again.
		if (configurationFile.exists()) {
			try {
				DataInputStream in = new DataInputStream(new FileInputStream(configurationFile));
				try {
					String pkgName;
					while ((pkgName = in.readLine()) != null) TestModule.registerModulesInPackage(pkgName);
				}
				finally {
					// Closing in finally releases the file even when registering a package throws.
					in.close();
				}
			}
			catch (java.io.IOException ex) {Node.panic("Error reading TestModulePackages.dat", ex);}
		}
		else {
			WarningDialog.warn(new StringBuffer().append("Can't find ").append(configFileName).toString());
		}
	}
	return modules;
}

public Sequence getUnitTests() {
	if (unitTests == null) {
		// startup runs only on the first call, before the scan; later calls return the cached
		// sequence.
		startup();
		unitTests = new Sequence();
		// Only methods declared in the concrete class are scanned, so "UT" methods inherited from
		// a superclass are not picked up.
		Method[] methods = getClass().getDeclaredMethods();
		Method method;
		UnitTest0 unitTest;
		for (int i = 0; i < methods.length; ++i) {
			method = methods[i];
			// A name such as "loginUT" qualifies; each match gets its own UnitTest0 bound to this
			// module and the method.
			if (method.getName().endsWith("UT")) {
				unitTest = (UnitTest0)CoordinatedObject.newInstance(unitTest0Class != null ? unitTest0Class : (unitTest0Class = classForName("com.solvino.coordinator.tif.UnitTest0")));
				unitTest.setup(this, method);
				unitTests.add(unitTest);
			}
		}
	}
	return unitTests;
}

public TestTask newTask(String nodeName, String selector, Command command) {
	TestModule module;
	Node node = Node.named(nodeName);
	if (node == null) {
		CoordinatorRuntimeException ex = new CoordinatorRuntimeException(new StringBuffer().append("No node named ").append(nodeName).append(" exists!").toString());
		ex.printStackTrace();
		throw ex;
	}
	// On the master node the task runs on this object; elsewhere a fresh instance of the same
	// concrete class is created on that node.
	module = node == masterNode ? this : (TestModule)node.createInstance(getClass());
	return module.spawnTask(selector, command);
}

private static void registerModulesInPackage(String packagePath) {
	// File.list gives null when the path is not a readable directory.
	String[] classnames = new File(packagePath).list();
	if (classnames == null) Node.panic(new StringBuffer().append("Can't find test package ").append(packagePath).toString());		
	// Keeps the path from its first "com", e.g. "/src/com/solvino/x" yields "com.solvino.x."
	// after the next two steps.
	String packageName = packagePath.substring(packagePath.indexOf("com"), packagePath.length());
	packageName = packageName.replace(File.separatorChar, '.');
	packageName = new StringBuffer().append(packageName).append(".").toString();
	Class moduleClass;
	TestModule module;
	String classname;
	for (int i = 0; i < classnames.length; ++i) {
		classname = classnames[i];
		// 46 is the '.' character; for example "LoginTests.class" becomes "LoginTests", and names
		// with no dot are skipped.
		if (classname.indexOf(46) < 0) continue;
		classname = classname.substring(0, classname.indexOf(46));
		if (classname.endsWith("Tests")) {
			moduleClass = null;
			try {
				moduleClass = Class.forName(new StringBuffer().append(packageName).append(classname).toString());
			}
			catch (Exception ex) {
				// A class that fails to load aborts the whole registration instead of being
				// skipped.
				throw new CoordinatorRuntimeException(ex);
			}
			// Only test modules are instantiated; other "Tests" classes (test plugins, agents) are
			// skipped.
			if (TestModule.class.isAssignableFrom(moduleClass)) {
				module = (TestModule)CoordinatedObject.newInstance(moduleClass);
				// The module is named by its simple class name.
				module.setName(classname);
				modules.add(module);
			}
		}
	}
}

public void shutdown() {}

public static void shutdownAll() {
	Iterator s = modules.iterator();
	while (s.hasNext()) ((TestModule)s.next()).shutdown();
}

public TestTask spawnTask(String selector, Command command) {
	// The command goes in the second slot and the first stays null before the method named by
	// selector is invoked on this module.
	Object[] arguments = new Object[2];
	arguments[1] = command;
	return (TestTask) ClassDescriptor.invokeMethod(this, selector, null, arguments);
}

public void startup() {}

/**
 * An interrupt ends the sleep early and is ignored, so the method simply returns.
 */
public void yield(int aMilliseconds) {
	try {
		Thread.sleep(aMilliseconds);
	}
	catch (java.lang.InterruptedException ex) {}
}
}
