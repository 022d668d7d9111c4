package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.NamedObject;

import java.io.File;
import java.util.Hashtable;

/**
 * A Package is an instance of a very simple class which represents a package
 * containing compiled classes.
*/

public class Package extends NamedObject {
	/**
	 * A Hashtable rejects null keys, so getPackageNamed(null) throws NullPointerException.
	 */
	private static Hashtable nameToPackageMap = new Hashtable ();
	/**
	 * The path of the jar file containing classes of this package. This
	 * attribute is not maintained by the coordinator.
	 */
	public transient String		            jarPath;
	
	/**
	 * The directory in the local file system in which distinct class files
	 * of this package are stored. This attribute is not maintained by the
	 * coordinator.
	 */
	public  transient File    	             classDirectory;
	
/**
 * A string prefix test: a package named "com.solvino" contains the class
 * "com.solvino.coordinator.CoordinatedObject".
 */
public boolean contains(Class pkg) {return (pkg.getName()).startsWith(name); }
/**
 * Get the package associated with the specified class, derived from the
 * class name up to its last '.'.
 *
 * @return The Package associated with the given Class
 * @param klass a Class
 */

public static Package getPackageContaining(Class klass) {String className = klass.getName();
// For "com.solvino.coordinator.systemMgr.Package", this gives
// "com.solvino.coordinator.systemMgr". A class name without any '.' throws
// StringIndexOutOfBoundsException.
className = className.substring(0,className.lastIndexOf('.'));
return getPackageNamed(className);
}
/**
 * Get the package with the specified name, creating it if it is not yet
 * known. This method maintains a known set of Package objects, one for
 * each name that has been supplied as an argument.
 *
 * @return the Package having the specified name
 * @param name the name of the package
 */

public static synchronized Package getPackageNamed(String name) {Package p = (Package) nameToPackageMap.get(name);
// The synchronized method makes the check and the put atomic, so one name always maps to one
// instance.
if (p == null) {p = new Package(); p.name = name; nameToPackageMap.put(name,p);}
return p;
}

/**
 * Returns null for unknown names and never creates a Package.
 */
public static Package lookupPackageNamed(String name) {return (Package) nameToPackageMap.get(name);
}
}
