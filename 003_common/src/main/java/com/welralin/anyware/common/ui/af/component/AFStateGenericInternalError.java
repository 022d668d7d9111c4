package com.welralin.anyware.common.ui.af.component;

/**
 * <b>AFStateGenericInternalError</b> is the internal error state entered for unknown error types;
 * unlike <b>AFStateInternalError</b> it has a status message.
 */
public class AFStateGenericInternalError extends AFStateInternalError {

    /**
     * Instance of this <b>AFStateGenericInternalError</b> class (singleton design pattern).
     */
    static AFStateGenericInternalError instance = null;

    /**
     * Constructor initializes internal error state.
     */

    protected AFStateGenericInternalError() {

	// Replaces the state info already built by the AFStateInternalError constructor, which runs
	// first.
	stateInfo = new AFStateInfo(AFStateInfo.ERROR, this, true, getIcon("error_14"), null, bundle
		.getString("internalError.toolTip"));

	statusMsg = bundle.getString("internalError.msg");

    }

    /**
     * <code>getInstance</code> returns the singleton instance of this state class.
     * @return the singleton instance of this state class.
     */

    public static AFStateInternalError getInstance() {
	// Uses its own static instance, which hides AFStateInternalError.instance, so the two
	// singletons are distinct objects.
	if (instance == null) {
	    instance = new AFStateGenericInternalError();
	}
	return instance;
    }
}
