package com.solvino.coordinator.utilities;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;

/**
 * This class, and any subclasses, normally represent an internal
 * exception condition within the application, which should normally
 * be considered to be a programming error.
 * 
 */
public class CoordinatorRuntimeException extends RuntimeException {
	private Throwable wrappedException;
	private String extraBacktrace;
/**
 * Create an exception without an error message.
 */
public CoordinatorRuntimeException() {
}
/**
 * Create an exception with an error message.
 * 
 * @param	s		the error message
 */
public CoordinatorRuntimeException(String s) {
	super(s);
}
/**
 * Create an exception which wraps another exception.  This is
 * usually done when an exception is caught, and then rethrown as
 * a thread- safe exception - in this case, the original exception
 * can be obtained using getWrappedException().
 * 
 * @param	exception	The wrapped exception
 */
public CoordinatorRuntimeException(Throwable exception) {
	// The message is the target's text for an InvocationTargetException, and the bare message for
	// a CoordinatorRuntimeException.
	super((exception instanceof InvocationTargetException) ? ((InvocationTargetException) exception).getTargetException().toString() :
				((exception instanceof CoordinatorRuntimeException) ? exception.getMessage() :
					exception.toString()));
	if (exception instanceof CoordinatorRuntimeException) {
		// Shares the inner exception rather than nesting wrappers. If that inner field is null,
		// this exception prints its own trace.
		wrappedException = ((CoordinatorRuntimeException) exception).wrappedException;
	} else
		if (exception instanceof InvocationTargetException) {
			wrappedException = ((InvocationTargetException) exception).getTargetException();
		} else {
			wrappedException = exception;
		}
}
public void addExtraBacktrace(String bt) {
	if (extraBacktrace == null) {
		extraBacktrace = bt;
	} else {
		// Text is appended as given, with no separator added.
		extraBacktrace = extraBacktrace + bt;
	}
}
public Throwable getWrappedException() {
	return wrappedException;
}
public void printStackTrace() {
	// Routes through the PrintStream overload so the wrapped-trace rule applies here too.
	printStackTrace(System.err);
}
public void printStackTrace(PrintStream s) {
	// With a wrapped exception, only its trace is printed; this message and extraBacktrace are
	// not.
	if (wrappedException != null) {
		wrappedException.printStackTrace(s);
	} else {
		s.println(this);
		if (extraBacktrace != null) {
			s.print(extraBacktrace);
		}
		super.printStackTrace(s);
	}
}
public void printStackTrace(PrintWriter s) {
	if (wrappedException != null) {
		wrappedException.printStackTrace(s);
	} else {
		s.println(this);
		if (extraBacktrace != null) {
			s.print(extraBacktrace);
		}
		super.printStackTrace(s);
	}
}
}
