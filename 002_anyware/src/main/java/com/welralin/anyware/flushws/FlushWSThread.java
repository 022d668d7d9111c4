/*
 * Runs on its own thread bound to the given node: every flushWSInterval seconds (4 by default) it
 * calls OsUtilsApi.flushWorkingSet and traces success, ending the loop on the first false return
 * or an interrupt, then traces its exit.
 */
package com.welralin.anyware.flushws;

import com.welralin.anyware.common.OsUtilsApi;
import com.solvino.coordinator.systemMgr.Node;

public class FlushWSThread extends Thread {

	private int flushWSInterval;

	private Node node;

	public FlushWSThread(Node node) {
		flushWSInterval = 4;
		this.node = node;
	}

	public int getFlushWSInterval() {
		return flushWSInterval;
	}

	public void run() {
		node.bindToCurrentThread();
		try {
			while (true) {
				Thread.sleep(flushWSInterval * 1000);
				if (OsUtilsApi.flushWorkingSet()) {
					node.trace(FlushWSPlugin.getTraceSwitch(),
							"WSFlush-ed");
				} else {
					break;
				}
			}
		} catch (InterruptedException _ex) {
			// Interrupted: stop flushing.
		}
		node.trace(FlushWSPlugin.getTraceSwitch(),
				"FlushWSThread exited.");
	}

	public void setFlushWSInterval(int interval) {
		flushWSInterval = interval;
	}
}
