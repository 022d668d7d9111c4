/*
 * Runs doWork off the Swing thread and stores its result or exception in an optional handler. It
 * then queues that handler on the event dispatch thread.
 */
package com.welralin.anyware.common.ui;

import javax.swing.SwingUtilities;

public abstract class UIWorkerThread implements Runnable {
	UIThreadCompletionHandler handler;

	public UIWorkerThread(UIThreadCompletionHandler aHandler) {
		handler = aHandler;
	}

	abstract public Object doWork();

	public void run() {
		try {
			Object result = doWork();
			if (handler != null)
				handler.setResult(result);
		} catch (Exception e) {
			System.out.println("UIWorkerThread::run() exception: "+e);
			e.printStackTrace();
			if (handler != null)
				handler.setException(e);
		} finally {
			// This sits in finally, so the handler runs whether doWork returned or threw.
			if (handler != null)
				SwingUtilities.invokeLater(handler);
		}
	}
}
