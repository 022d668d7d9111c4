/*
 * Declares a single no-argument dispose() method for implementing classes.
 */
package com.welralin.anyware.common.ui;

public interface IDisposable {
	public void dispose();
}
