package com.solvino.coordinator.utilities;

/**
 * This class, and any subclasses, represent a Coordinator internal
 * exception, which normally means you have encountered a Coordinator
 * bug.
 * 
 */
public class CoordinatorInternalException extends CoordinatorRuntimeException {
/**
 * Create an exception with an error message.
 * 
 * @param	s		the error message
 */
public CoordinatorInternalException(String s) {
	super(s);
}
/**
 * Create an exception which wraps another exception.  This is
 * usually done when an exception is caught, and then rethrown as
 * a thread-safe exception - in this case, the original exception
 * can be obtained using getWrappedException().
 * 
 * @param	exception	The wrapped exception
 */
public CoordinatorInternalException(Throwable exception) {
	// The parent unwraps an InvocationTargetException to its target and takes over the inner
	// exception of a wrapped CoordinatorRuntimeException.
	super(exception);
}
}
