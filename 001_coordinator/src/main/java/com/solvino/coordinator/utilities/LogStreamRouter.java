package com.solvino.coordinator.utilities;

import com.solvino.coordinator.systemMgr.Node;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Dispatch <i>System.out</i> and <i>System.err</i> to node's <code>.log</code> streams.
 *
 * <p>If there is no current node, logs to standard output.
 *
 */
public class LogStreamRouter extends PrintStream {


	/**
	 * Represents predefined system's standard output.
	 *
	 */
	public static PrintStream standardOut;

	/**
	 * Install itself as default router.
	 *
	 */
	public LogStreamRouter() {
		// The print and println overloads below are routed through stream(); the superclass
		// stream forwards raw bytes to the same log stream for write, printf, format and append.
		super(new OutputStream() {
			public void write(int b) { route().write(b); }
			public void write(byte[] b, int off, int len) { route().write(b, off, len); }
			public void flush() { route().flush(); }
		});
		// The real System.out must be captured before it is replaced, or standardOut would point
		// back to this router and printing would recurse. Construct only once, since a second
		// instance would capture the first router here.
		standardOut = System.out;
		System.setOut(this);
		// Standard error goes through the same router, so its lines land in the same log as
		// standard output.
		System.setErr(this);
	}

	/**
	 * Write character.
	 *
	 */
	public void print(char c) {
		stream().print(c);
	}

	/**
	 * Write double.
	 *
	 */
	public void print(double d) {
		stream().print(d);
	}

	/**
	 * Write float.
	 *
	 */
	public void print(float f) {
		stream().print(f);
	}

	/**
	 * Write integer.
	 *
	 */
	public void print(int i) {
		stream().print(i);
	}

	/**
	 * Write long.
	 *
	 */
	public void print(long l) {
		stream().print(l);
	}

	/**
	 * Write object.
	 *
	 */
	public void print(Object o) {
		stream().print(o);
	}

	/**
	 * Write string.
	 *
	 */
	public void print(String s) {
		stream().print(s);
	}

	/**
	 * Write boolean.
	 *
	 */
	public void print(boolean b) {
		stream().print(b);
	}

	/**
	 * Write character array.
	 *
	 */
	public void print(char x[]) {
		stream().print(x);
	}

	/**
	 * End print line.
	 *
	 */
	public void println() {
		stream().println();
	}

	/**
	 * Write character and end line.
	 *
	 */
	public void println(char x) {
		stream().println(x);
	}

	/**
	 * Write double and end line.
	 *
	 */
	public void println(double x) {
		stream().println(x);
	}

	/**
	 * Write float and end line.
	 *
	 */
	public void println(float x) {
		stream().println(x);
	}

	/**
	 * Write integer and end line.
	 *
	 */
	public void println(int x) {
		stream().println(x);
	}

	/**
	 * Write long and end line.
	 *
	 */
	public void println(long x) {
		stream().println(x);
	}

	/**
	 * Write object and end line.
	 *
	 */
	public void println(Object x) {
		stream().println(x);
	}

	/**
	 * Write string and end line.
	 *
	 */
	public void println(String x) {
		stream().println(x);
	}

	/**
	 * Write boolean and end line.
	 *
	 */
	public void println(boolean x) {
		stream().println(x);
	}

	/**
	 * Write character array and end line.
	 *
	 */
	public void println(char x[]) {
		stream().println(x);
	}

	/**
	 * Get log stream.
	 *
	 * <p>The current node is used if exists.
	 *
	 * @return log stream of the current node, or standard output
	 */
	public PrintStream stream() {
		// The stream is chosen again on every call, so output follows whichever node Node.local()
		// answers at print time.
		Node node = Node.local();
		return node == null ? standardOut : node.logStream;
	}

	private static PrintStream route() {
		Node node = Node.local();
		return node == null ? standardOut : node.logStream;
	}

}
