package com.welralin.anyware.logserver;

import com.solvino.coordinator.systemMgr.User;

public class LogServerUser extends User {
	/**
	 * Stays 0 until setHandle is called.
	 */
	public long handle;

	public LogServerUser() {
		super();
	}
	/**
	 * Return the handle value.
	 * @return long		the handle value
	 */
	public long getHandle() {
		return handle;
	}
	/**
	 * Set the handle value.
	 * @param newHandle long		the new handle value
	 */
	public void setHandle(long newHandle) {
		handle = newHandle;
	}
}
