package com.solvino.coordinator.utilities;

/**
 * This class, and any subclasses, normally represent an application-specific
 * exception.  Compared to exceptions derived from
 * CoordinatorRuntimeException, these exceptions are formally declared
 * by methods that might trigger them, and are considered to be a normal
 * part of the functional interface of the method.
 * 
 */
public class CoordinatorException extends Exception {
	public Throwable wrappedException;
/**
 * Create an exception with an error message
 * 
 * @param	s		the error message
 */
public CoordinatorException(String s) {
	super(s);
}
/**
 * Create an exception which wraps another exception.  This is
 * usually done when an exception is caught, and then rethrown as
 * a thread-safe exception -- in this case, the original exception
 * can be obtained using getWrappedException().
 * 
 * @param	exception	The wrapped exception
 */
public CoordinatorException(Throwable exception) {
	// Falls back to exception.toString() when the wrapped exception has no message.
	super(exception.getMessage() == null? exception.toString() : exception.getMessage());
	wrappedException = exception;
}
/**
 * Return the wrapped exception, if any.
 * 
 * @return	The wrapped exception.
 */
public Throwable getWrappedException() {
	return wrappedException;
}
public String toString() {
	// The prefix is fixed, so subclasses print the same label unless they override toString.
	return "CoordinatorException: " + getMessage();
 }
}
