package com.welralin.anyware.authentication.ui;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.systemMgr.Plugin;

/**
 * AMC-only plugin that registers the authentication packages.
 */

public class AuthenticationAmcPlugin extends Plugin {

    public void initializeType() {
	Pragma_neverForward();

	type.addPackage("com.welralin.anyware.authentication");
	type.addPackage("com.welralin.anyware.authentication.ui");
	type.addPackage("com.welralin.anyware.authentication.ui.lang");
	type.addPrerequisite(classForName("com.solvino.coordinator.systemMgr.CoordinatorBase"));
    }
    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, so the prerequisite lookup needs no
     * checked-exception handling.
     */
    static Class classForName(String s) {
	try {
	    return Class.forName(s);
	} catch (ClassNotFoundException cnfe) {
	    throw new NoClassDefFoundError(cnfe.getMessage());
	}
    }
}
