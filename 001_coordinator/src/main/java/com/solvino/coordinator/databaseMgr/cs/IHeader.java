/*
 * Declares the single header write operation, which can fail with IOException.
 */
package com.solvino.coordinator.databaseMgr.cs;

import java.io.IOException;

public interface IHeader {

	/** Write the header */
	public void write() throws IOException;
}
