/*
 * Serializable, cloneable record of driver, engine and OS version data. Version numbers start at
 * -1 and strings at null until filled.
 */
package com.welralin.anyware.dptpm.enjin;

import java.io.Serializable;

public class SysInfo implements Serializable, Cloneable {

	public String driverVersion;
	public String engineVersion;
 	public String osType;
 	public int osMajorVersion;
 	public int osMinorVersion;

	public SysInfo() {
		super();
		driverVersion = null;
		engineVersion = null;
 		osType = null;
 		osMajorVersion = -1;
 		osMinorVersion = -1;
	}

}
