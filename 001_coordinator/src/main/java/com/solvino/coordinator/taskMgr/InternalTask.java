package com.solvino.coordinator.taskMgr;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.Semaphore;

/**
 * A task that keeps its internal execution thread private, and
 * uses a semaphore to gate its execution.
 */
public class InternalTask extends Task implements Runnable {

	public transient CoordinatorThread thread;

	/** Current phase of execution */
	public transient String phase;

	public transient Semaphore executionGate;

	static Class internalTaskClass;

	static {
		// Registers "phase" so updates to it are noted; renaming the field means changing this
		// string.
		ClassDescriptor.forClass (
			internalTaskClass != null
				? internalTaskClass
				: (internalTaskClass =
					classForName ("com.solvino.coordinator.taskMgr.InternalTask"))).
			noteUpdatesTo ("phase");
	}

	static Class classForName (String className) {
		try {
			return Class.forName (className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError (e.getMessage());
		}
	}

	/**
	 *
	 * Releases the thread
	 */
	public void complete() {
		// Dropping the thread makes getPriority, setPriority, suspend and resume no-ops.
		thread = null;
		super.complete();
	}
	/**
	 *
	 * Releases the thread
	 */
	public void fail() {
		thread = null;
		super.fail();
	}
	/**
	 * Returns the current phase of execution.
	 *
	 */
	public String getPhase() {
		Pragma_alwaysForward();
		return phase;
	}
	/**
	 *
	 * Returns 0, if no thread.
	 */
	public synchronized int getPriority() {
		// 0 is below Thread.MIN_PRIORITY (1), so it cannot be mistaken for a real priority.
		return thread != null
			? thread.getPriority()
			: 0;
	}
	/**
	 *
	 * Creates an execution gate
	 */
	public void init (){
		super.init();
		// A new gate per init; run waits at it before every cycle.
		executionGate = new Semaphore();
	}
	/**
	 * Pauses execution at the execution gate.
	 *
	 */
	protected void pause() {
	
		trace (traceSwitch, "pausing");
		// Status reads "paused" while blocked at the gate, and "running" once let through.
		setStatus("paused");
		executionGate.pause();
		setStatus("running");
	}
	/**
	 *
	 * Lets the paused execution proceed
	 */
	protected void proceed (){
		trace (traceSwitch, "proceeding");
		executionGate.proceed();
	}
	/**
	 *
	 * Resumes the thread, if any
	 */
	public synchronized void resume() {
	
		if (thread != null) {
			setStatus("running");
			thread.resume();
		}
	
	}
	/**
	 *
	 * Thread's run method
	 */
	public void run() {
		// Each pass waits at the gate first, so the command runs only after proceed(). After a
		// run, a schedule starts the next cycle; without one, the task terminates.
		while (status == "running") {
			pause();
			trace (traceSwitch, "executing");
			command.execute ();
			lastException = command.exception;
			processException();
			if (status == "running"){
				if (schedule != null) {
					schedule.cycleDone();
				}
				else {
					terminate();
				}
			}
		}
	}
	/**
	 *
	 * Sets the current phase
	 */
	public void setPhase(String newPhase) {
		phase = newPhase;
	}
	/**
	 *
	 * Sets the thread's priority, if any
	 */
	public synchronized void setPriority(int priority) {

		if (thread != null) {
			thread.setPriority(priority);
		}
	}
	/**
	 *
	 * Starts the task in a new thread
	 */
	public void start() {
		start (new CoordinatorThread (this, toString()));
	}
	/**
	 *
	 * Starts the task with the given thread
	 */
	public synchronized void start (CoordinatorThread t) {
		thread = t;
		thread.setNode (Node.local());
		// Takes the schedule's priority if there is one, else the caller's thread priority.
		int p =
			(schedule != null)
				? schedule.getPriority()
				: Thread.currentThread().getPriority();
		thread.setPriority (p);
		// Task state from super.start is set before the thread begins running.
		super.start();
		thread.start();
	}
	/**
	 *
	 * Suspends the thread, if any
	 */
	public synchronized void suspend() {

		if (thread != null) {
			setStatus("suspended");
			thread.suspend();
		}
	}
	/**
	 *
	 * Releases the thread and terminates the task.
	 */
	public synchronized void terminate (){

		// Releases the thread before the task state changes.
		thread = null;
		super.terminate();
	}
}
