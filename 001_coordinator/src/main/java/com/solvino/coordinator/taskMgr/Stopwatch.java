package com.solvino.coordinator.taskMgr;

import com.solvino.coordinator.BasicObject;

import java.util.Date;

/**
 * This class displays the time that various operations take.
 * Its use is intended for program tuning when a <i>profiler</i> is not
 * available.
 */
public class Stopwatch extends BasicObject {

	/**
	 * Top of one timer stack shared by all threads. Start pushes and Finish pops, so calls must
	 * nest.
	 */
	public static Stopwatch current;


	/** Used to display the time for this operation */
	public long startTick;
	/** Used stack-wise (not stream) */
	public Stopwatch parent;
	public Object owner;
	public String operation;
	/** Show that some operations include others */
	public int level;
	public StringBuffer buffer;


	public Stopwatch() {
		super();
	}

	public Stopwatch (Stopwatch par) {
		super();
		parent = par;
		// Depth in the stack: the root is 0 and each child adds 1; indent writes three spaces per
		// level.
		level = parent == null ? 0 : parent.level + 1;
	}
	/**
	 * Finish without a matching Start throws NullPointerException, because current is null.
	 */
	public synchronized static void Finish() {
		current.noteDuration();
		// pop the stack
		current = current.parent;
	}
	public synchronized static void Start(
		Object owner, String operation) {

		// push the stack
		current = new Stopwatch (current);
		current.start (owner, operation);
	}

	private void indent (){
		for (int i = level; i > 0; i--) {
			buffer.append ("   ");
		}
	}

	public void noteDuration() {
		// E.g. started at 1000 ms and noted at 1250 ms prints "250 msec."
		long duration = System.currentTimeMillis() - startTick;
		buffer = new StringBuffer();
		indent();
		buffer.append('[');
		synchronized (timestampFormat) {
			buffer.append(timestampFormat.format(new Date()));
		}
		buffer.append("] ");
		buffer.append(owner);
		buffer.append(" ");
		buffer.append(operation);
		buffer.append(": ");
		buffer.append(duration);
		buffer.append(" msec.");
		System.out.println(buffer.toString());
	}

	public void start(
		Object owner, String operation) {

		this.owner = owner;
		this.operation = operation;
		startTick = System.currentTimeMillis();
	}

}
