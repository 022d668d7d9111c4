package com.solvino.coordinator.taskMgr;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Pool of worker threads.</p>
 * 
 * CommandProcessor supports the following methods:</p>
 *<ul><li>
 *public Object evaluate (Command cmd): takes a Command as argument and
 * blocks until it has been executed by one of the worker threads.
 * The return value, if any, will be handed off as the return value of
 * evaluate(). Rethrows any CoordinatorRuntimeException raised by the
 * execution of the Command.</li><li>
 *public void execute (Command cmd): simply passes the Command off to a
 * thread and returns immediately. Any exception produced will be printed
 * by the thread in which it is raised.</li></ul>
 */
public class CommandProcessor extends BasicObject {
	private Node localNode;
	private Sequence threadPool;
	private int threadCount;
	/**
	 * Initialize the pool of worker threads.
	 *
	 * @param node the local Node instance
	 */
	public CommandProcessor (Node node) {
		super ();
		localNode = node;
		threadPool = new Sequence ();
		threadCount = 0;
	}
	/**
	 * Reuses the most recently returned idle worker, or starts a new one named from the node name,
	 * "Worker" and a counter, e.g. Worker3 for the third. The pool only grows, reaching the
	 * largest number of commands in flight at once.
	 */
	private synchronized CommandExecutor allocateThread (){
		CommandExecutor thread;
		if (threadPool.isEmpty()) {
			threadCount++;
			thread = new CommandExecutor (
				this,
				localNode.getThreadGroup(),
				localNode.name + "Worker" + threadCount, this);
			thread.setNode(localNode);

			thread.start();
		}
		else {
			thread = (CommandExecutor) threadPool.removeLast();
		}
		return thread;
	}
	/**
	 * Hands the command to a worker thread and blocks until it has been
	 * executed. The result of execution, if any, will be returned. If an
	 * exception is caught, it will be rethrown by evaluate().
	 */	
	public Object evaluate (Command command) {
		CommandExecutor executor = allocateThread ();

		// Hands the command over first; getResult then waits until run clears command.
		executor.doCommand (command, true);
		return executor.getResult ();
	}
	/**
	 * Hands the command to a worker thread. Any result of the
	 * command will be ignored. Any exception occurred will be printed at
	 * the point the the exception was raised.
	 */	
	public void execute (Command command){
		CommandExecutor thread = allocateThread ();
		thread.doCommand (command, false);
	}
	static class CommandExecutor extends CoordinatorThread {
		Command command;
		CommandProcessor processor;
		Object result;
		CoordinatorRuntimeException exception;
		boolean resultAwaited;

		public CommandExecutor (
			CommandProcessor outer,
			ThreadGroup group, String name, CommandProcessor p) {
			super (group, name);
			// Lets workers create transactions. run commits a worker's Transaction after success
			// and rolls it back after failure.
			transactionCreationEnabled = true;
			processor = p;
		}
		public synchronized void doCommand (Command cmd, boolean awaited) {
			command = cmd;
			resultAwaited = awaited;
			notifyAll ();
		}
		private synchronized Object getResult () {
			// Interrupts are ignored; only completion ends the wait.
			while (command != null) {
				try {
					wait ();
				}
				catch (InterruptedException e) {
				}
			}
			synchronized (processor) {
				processor.threadPool.add (this);
			}
			if (exception != null) {
				throw exception;
			}
			return result;
		}
		public void run (){
			while (true) {
				waitForCommand();
				// getResult reads result and exception after being notified.
				result = command.execute();
				exception = command.exception;
				// commit or rollback tansaction, if any
				if ((transaction!=null) && (transaction instanceof Transaction)) {
					if (exception == null) {
						((Transaction)transaction).commit();
					}
					else {
						((Transaction)transaction).rollback();
					}
				}
				boolean awaited = resultAwaited;
				// Cleared before notifying so getResult's loop ends.
				command = null;
				if (awaited) {
					synchronized (this) {
						notifyAll();
					}
				}
				else if (exception != null) {
					// For commands nobody waits on, the failure is only printed.
					exception.printStackTrace();
				}
				// Rejoins the pool only after finishing the command; awaited workers are returned by getResult.
				if (!awaited) {
					synchronized (processor) {
						processor.threadPool.add (this);
					}
				}
			}
		}
		private synchronized void waitForCommand () {
			while (command == null) {
				try {
					wait ();
				}
				catch (InterruptedException e) {
				}
			}
		}
	}
}
