/*
 * Runs an external command as a child process, copies its standard output and error line by line
 * to a shared transcript or the console, and reports the process's running state to its node.
 * start launches the process and three threads: two pumps that read the output streams and one
 * watcher that waits for exit and then calls stop. stop tears everything down under the same lock
 * as start, so a stop from the watcher and an explicit stop cannot interleave. Only the first stop
 * after a launch does the work, because it clears process.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.supportTools.ProcessTranscript;
import com.solvino.coordinator.taskMgr.Command;
import com.solvino.coordinator.taskMgr.CoordinatorThread;
import com.solvino.coordinator.transporter.ConnectionFailureException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ProcessHandle extends CoordinatedObject {
	 public transient NodeSpec node;
	 
	// support
	 protected transient Process process;
	 protected transient BufferedReader processOut;
	 protected transient BufferedReader processErr;
	 protected transient CoordinatorThread processOutPump;
	 protected transient CoordinatorThread processErrPump;
	 protected transient CoordinatorThread terminationWatcher;
	 /**
	  * Zero until the first output line announces a debugger port, and set back to zero by stop.
	  */
	 protected transient int debuggerPort;
	
	 
	 /**
	  * Shared by every handle; when null, lines go to System.out with no node tag.
	  */
	 public static ProcessTranscript transcript;
 public int getDebuggerPort() {
	 Pragma_alwaysForward();
	 return debuggerPort;
 }

 final void println(String msg) {
	 // With a transcript, each line is tagged with the node name, or with "process" when no node
	 // is set.
	 if (transcript == null) 
	System.out.println(msg);
	 else
	transcript.printLine(node != null ? node.name : "process", msg);
 }

 private void setRunning (final boolean running) {
	 // Skipped when there is no node. A connection failure while telling the node is only printed,
	 // so start and stop still complete.
	 if (node != null) {
		 masterNode.getCommandProcessor().execute(new Command(){
			@Override
			public Object body() {
				try {
					node.setRunning(running);
				}
				catch (ConnectionFailureException e) {		
					System.out.println("failed to update node running state: "+e);
				}
				return null;
			}});		 
	 }
 }
 // start process
 public synchronized void start(String command) throws IOException {
	 System.out.println("launch command: "+command);
	 process = Runtime.getRuntime().exec(command);
	 setRunning(true);
	 processOut = new BufferedReader(new InputStreamReader (process.getInputStream()));
	 processOutPump = new CoordinatorThread ("process output pump") {
		 // Only the first line of output is examined for the debugger announcement.
		 boolean firstLine = true;
		public void run() {
			try {
				String msg;
				while ((msg = processOut.readLine()) != null) {
					if (firstLine) {
						firstLine = false;
						msg = msg.trim();
						// check if message establishes debugger port
						if (msg.startsWith("Listening for transport")) {
							// For a line ending "address: 8000", the text after the last space,
							// "8000", becomes the port.
							String sPort = msg.substring(msg.lastIndexOf(' ')+1);
							int p = Integer.parseInt(sPort);
							debuggerPort = p;
							System.out.println("debuggerPort="+p);
						}
					}
					println("out: "+msg);
				}
			} catch (IOException e) {};
		}
	};
	processOutPump.bind();
	processOutPump.start();
	
	processErr = new BufferedReader(new InputStreamReader (process.getErrorStream()));
	processErrPump = new CoordinatorThread ("process error pump") {
		public void run() {
			try {
				String msg;
				while ((msg = processErr.readLine()) != null) {
					println("err: "+msg);
				}
			} catch (IOException e) {};
		}
	};
	processErrPump.bind();
	processErrPump.start();
	// monitor process life span
	terminationWatcher = new CoordinatorThread ("termination watcher") {
		public void run() {
			try {
				process.waitFor();
				// An interrupt from stop means the shutdown is already under way, so only an exit
				// noticed without one triggers stop.
				if (!isInterrupted()) {
					System.out.println("process died");
					ProcessHandle.this.stop();
				}
			} catch (InterruptedException e) {};	
		}
	};
	terminationWatcher.bind();
	terminationWatcher.start();
}
 
 public synchronized void stop() {
	 if (process != null) {
		 process.destroy();
		 // Clearing process first makes any later stop, including one from the watcher, do
		 // nothing.
		 process = null;
		 if (processOutPump != null) {
			 processOutPump.stop();
			 processOutPump = null;
			 processOut = null;
		 }
		 if (processErrPump != null) {
			 processErrPump.stop();
			 processErrPump = null;
			 processErr = null;
		 }
		 if (terminationWatcher != null) {
			 // Interrupting the watcher keeps it from calling stop again once its wait ends.
			 if (terminationWatcher.isAlive()) terminationWatcher.interrupt();
			 terminationWatcher = null;
		 }
		 unregisterNow();
		 debuggerPort = 0;
		 setRunning(false);
	 }
 }
 
}
