/*
 * Creates CD-ROM units through the middleware ObjectFactory instead of a constructor; both factory
 * methods load the class by name on first use and keep it in a static field.
 */
package com.welralin.anyware.storage;

import com.welralin.anyware.middleware.ObjectFactory;

public class CdRomUnit extends DiskUnit {
	static Class cdRomUnitClass;

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Rethrows as an unchecked error, so the factory methods need no throws clause.
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}

	/* Factory method */
	public static CdRomUnit createCdRomUnit() {
		return (CdRomUnit) ObjectFactory.createHardwareObject(cdRomUnitClass != null ? cdRomUnitClass : (cdRomUnitClass = loadClass("com.welralin.anyware.storage.CdRomUnit")));
	}

	/* Factory method */
	public static CdRomUnit createCdRomUnit(boolean unRegisterFlag) {
		// Passes unRegisterFlag through to ObjectFactory unchanged.
		return (CdRomUnit) ObjectFactory.createHardwareObject(cdRomUnitClass != null ? cdRomUnitClass : (cdRomUnitClass = loadClass("com.welralin.anyware.storage.CdRomUnit")), unRegisterFlag);
	}

	public String toString() {
		return "CdRomUnit";
	}
}
