package com.solvino.coordinator;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.text.DateFormat;
import java.util.Date;

/**
 * BasicObject is the class that is the root of all Coordinator
 * objects.  It provides basic utility functions like debugging/tracing
 * support.
 */

public class BasicObject implements DisplayPrintable {

    /**
     * The timestampFormat DateFormat instance is instantiated to
     * provide timestamps in traces.
     */

    public static DateFormat timestampFormat =
	DateFormat.getTimeInstance (DateFormat.MEDIUM);

    /**
     * The shortDateFormat is instantiated to provide abbreviated
     * dates in traces.
     */
    public static DateFormat shortDateFormat =
	DateFormat.getDateInstance (DateFormat.SHORT);

	/**
	 * The shortDateTimeFormat is instantiated as an uni-line date time display.
	 */
    public static DateFormat shortDateTimeFormat =
		DateFormat.getDateTimeInstance (DateFormat.SHORT, DateFormat.SHORT);

    /**
     * alwaysEnabled is a TraceSwitch that's always on.  It's useful
     * for testing.
     */

    public static TraceSwitch alwaysEnabled = new TraceSwitch (true);

    /*
     * The Pragma_ methods do nothing; invoking one marks the calling
     * method with a hint for the Coordinator.
     */

    public void Pragma_alwaysForward () {
    }

    public void Pragma_neverForward () {
    }

    public void Pragma_oneWay () {
    }

    public void Pragma_replicateArgument (int argumentIndex, int levels) {
    }

    public void Pragma_setter (String fieldName) {
    }

    /**
     * getClassDescriptor() answers an instance of ClassDescriptor
     * which describes this class.
     */

    public ClassDescriptor getClassDescriptor () {
        // The descriptor is looked up by the runtime class, so each subclass gets its own
        // descriptor rather than BasicObject's.
        return ClassDescriptor.forClass (this.getClass());
    }

    /**
     * Answer whether or not I contain an attribute with the given name.  This method uses
     * getField().
     *
     * @see #getField
     */

    public final boolean containsAttribute (String attributeName) {
	// Never throws for an unknown name, unlike getAttribute() and setAttribute(); a null
	// descriptor simply answers false.
	return getField (attributeName) != null;
    }

    /**
     * Answer the value of a named attribute.
     *
     * @exception IllegalArgumentException if there is no such attribute
     */

    public final Object getAttribute (String attributeName) {
	FieldDescriptor fd = getField (attributeName);
        if (fd == null)
            throw new IllegalArgumentException (attributeName);
	// The read goes through the descriptor, so it reaches any field that getField() resolves for
	// this class.
	return fd.get (this);
    }

    /**
     * diagnosticBacktrace should produce a Java style stack backtrace
     * that explains why that method was called.  This is useful in
     * cases where it appears from debugging output that a certain
     * chain of calls should be occuring but isn't.
     */

    public void diagnosticBacktrace (String complaint) {
        (new Throwable
	 ("*** Diagnostic (non-exception): " +
	  complaint)).printStackTrace();
    }

    /**
     * Answer an instance of FieldDescriptor describing the field
     * whose name is the String, or null if that field isn't found in
     * this class or one of its superclasses.
     */

    public FieldDescriptor getField (String fieldName) {
      // Every attribute accessor here resolves names through this method, so an override changes
      // containsAttribute(), getAttribute() and setAttribute() together.
      return ClassDescriptor.forClass(this.getClass()).getField(fieldName);
    }

    /**
     * Answer a Sequence of Strings containing the names of this
     * object's fields.  This may become very expensive, since a
     * Sequence is constructed.
     */

    public final Sequence getFieldNames () {
	Sequence names = new Sequence ();
	// Names come out in the order of getCoordinatedFields(); a class with no coordinated fields
	// yields an empty Sequence.
	FieldDescriptor fields [] = getCoordinatedFields ();
	for (int i = 0; i < fields.length; i++)
	    names.add (fields [i].name);

	return names;
    }

    /**
     * Invoke the named method on myself and answer its result.
     */

    public Object invokeMethod (String methodName) {
	return ClassDescriptor.invokeMethod (this, methodName);
    }

    /**
     * Answer an array of all my coordinated fields.  This includes
     * my own, as well as those inherited from superclasses.
     *
     * @see FieldDescriptor
     */

    public FieldDescriptor [] getCoordinatedFields () {
	return ClassDescriptor.forClass(this.getClass()).getCoordinatedFields ();
    }

    /**
     * Answer the string used to display this object, which is the
     * result of toString().
     */

    public String getDisplayString () {
        Pragma_neverForward ();
        return toString ();
    }

    /**
     * Answer whether or not I'm coordinated.  Most classes are not.
     * In special cases (specifically, in the schema manager), they
     * may be.
     */

    public boolean isCoordinated () { return false; }

    /**
     * By default, a coordinated object is not a forwarder.
     */

    public boolean isForwarder () { return false; }

    /**
     * By default, a coordinated object is not a master.
     */

    public boolean isMaster () { return false; }

    /**
     * By default, a coordinated object is not a persistent.
     */

    public boolean isPersistent () { return false; }

    /**
     * By default, uncoordinated objects aren't proxies for remote
     * objects.
     */

    public boolean isRemoteProxy () { return false; }

    /**
     * By default, a coordinated object is not a replica.
     */

    public boolean isReplica () { return false; }

    /**
     * By default, a CoordinatedObject is not a storage proxy.
     */

    public boolean isStorageProxy () { return false; }

    /**
     * Answer an instance of me that's modifyable.  In the base class,
     * this means that I return myself.
     */

    public BasicObject newShadow () { return this; }

    /**
     * notYetImplemented is used to mark a block of code as missing
     * from the implementation.
     */

    protected void notYetImplemented () {
        // Always throws, so code after a call to this never runs.
        throw new CoordinatorRuntimeException
            ("operation not yet implemented");
    }

    /**
     * print() prints an ASCII representation of this instance on a
     * DisplayStream.  This method is intended to handle all prints
     * to the DisplayStream.
     */

    public void print (DisplayStream s) {
        // The output is the simple class name wrapping printState's output, e.g. Foo(...); the
        // boolean printState() answers is ignored here.
        s.startObject ();
        s.print (ClassDescriptor.getSimpleName(this.getClass()));
        s.print ("(");
        printState (s);
        s.print (")");
        s.endObject ();
    }

    /**
     * printState() prints an ASCII representation of my state on a
     * DisplayStream, subsequent to that done by BasicObject.print().
     *
     * @see #print
     */

    public boolean printState (DisplayStream s) { return true; }

    /**
     * Print the String on a standard output stream.
     */

    public void say (String s) { System.out.println (s); }

    /**
     * Set the value of a named attribute.
     *
     * @exception IllegalArgumentException if there is no such attribute
     */

    public final void setAttribute (String attributeName, Object value) {
	FieldDescriptor fd = getField (attributeName);
        if (fd == null)
            throw new IllegalArgumentException (attributeName);
	fd.set (this, value);
    }

    /**
     * toString() answers the String generated by print()
     */

    public String toString () {
        // A fresh stream is used on every call, so toString() always reflects whatever print() and
        // printState() currently produce in a subclass.
        DisplayStream stream = new DisplayStream ();
        print (stream);
        return stream.toString ();
    }

    public void trace
	(TraceSwitch traceSwitch, String format)
    {
        // The switch is tested before the argument array is built, so a disabled trace costs no
        // allocation.
        if (traceSwitch.tracingIsEnabled) {
            trace (format, new Object [] {});
        }
    }

    public void trace
	(TraceSwitch traceSwitch, String format, int n1)
    {
        if (traceSwitch.tracingIsEnabled) {
            // The int is boxed because printFormatted() takes an Object array.
            trace (format, new Object [] {new Integer (n1)});
        }
    }

    public void trace
	(TraceSwitch traceSwitch, String format, int n1, int n2)
    {
	if (traceSwitch.tracingIsEnabled) {
	    // Same rule as the one-int form: nothing is boxed unless tracing is enabled.
	    trace (format, new Object [] {new Integer (n1), new Integer (n2)});
	}
    }
    

    public void trace
	(TraceSwitch traceSwitch, String format, Object arg1)
    {
        if (traceSwitch.tracingIsEnabled) {
            trace (format, new Object [] {arg1});
        }
    }

	public void trace
	(TraceSwitch traceSwitch, String format, Object arg1, Object arg2)
	{
		if (traceSwitch.tracingIsEnabled) {
			trace (format, new Object [] {arg1, arg2});
		}
	}    

	public void trace
	(TraceSwitch traceSwitch, String format, Object arg1, Object arg2, Object arg3)
	{
		if (traceSwitch.tracingIsEnabled) {
			trace (format, new Object [] {arg1, arg2, arg3});
		}
	}        

	public void trace
	(TraceSwitch traceSwitch, String format, Object arg1, Object arg2, Object arg3, Object arg4)
	{
		if (traceSwitch.tracingIsEnabled) {
			trace (format, new Object [] {arg1, arg2, arg3, arg4});
		}
	}      
    

	/**
	 * This form does no switch test; every public trace() checks its TraceSwitch before calling
	 * it.
	 */
	protected void trace
	(String format, Object [] arguments)
	{
		DisplayStream stream = new DisplayStream ();
		// A line reads "[time] object: message", where the time is a medium-style time in the
		// default locale.
		stream.print ('[');
		synchronized (timestampFormat) {
			stream.print (timestampFormat.format (new Date ()));
		}
		stream.print ("] ");    
		// Printing this goes through print(), so a subclass's printState() output appears in every
		// trace line.
		stream.print (this);
		stream.print (": ");
		stream.printFormatted (format, arguments);
		// The whole line is built first and written with a single println().
		System.out.println (stream.toString ());
	}
	
}
