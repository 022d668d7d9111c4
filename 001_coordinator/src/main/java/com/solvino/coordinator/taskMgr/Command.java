package com.solvino.coordinator.taskMgr;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.DisplayStream;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** 
 * Base class for implmementation of Command pattern. Uses Reflection
 * to invoke arbitrary public methods.
 */
public class Command extends BasicObject implements Cloneable {

	/**
	 * Shared zero-length array used when args is null, so invoke always gets an array.
	 */
	static final Object [] emptyArgs = new Object [0];
	
	/** Target */
	public Object target;
	
	/** Message selector */
	public String selector;

	/** Message signature */
	public String signature;

	/** Arguments */
	public Object [] args;

	/** Cached method */
	public transient Method method;
	
	/**
	 * Set by execute: null after success, otherwise the failure as a CoordinatorRuntimeException.
	 */
	public transient CoordinatorRuntimeException exception;

	/**
	 * Filled on first use by executeAfter and reused afterwards.
	 */
	static Class timerClass;

	/**
	 * equivalent to new Command (null).
	 */	
	public Command (){
		super ();
	}

	/**
	 * Specify the target on which the command is to be executed.
	 * 
	 * @param targ the target.
	 */	
	public Command (Object targ){
		// No method is resolved here; set a selector and call initMethod before body.
		target = targ;
	}

	/** 
	 * Specify the target and selector of the selected public no-arg method.
	 *
	 * @param targ the target
	 * @param sel the selector
	 *
	 */
	public Command (Object targ, String sel) {
		target = targ;
		selector = sel;
		// initMethod needs a non-null target. An unknown selector fails here with
		// CoordinatorRuntimeException rather than at execution.
		initMethod ();
	}
	/**
	 * Specify the target and selector of the selected public method of one argument.
	 *
	 * @param targ the target
	 * @param sel the selector
	 * @param arg the argument
	 */
	public Command (Object targ, String sel, Object arg){
		this (targ, sel, null, arg);
	}
	/**
	 * Specify the target and selector of the selected public method of one argument.
	 *
	 * @param targ the target
	 * @param sel the selector
	 * @param sig the method signature
	 * @param arg the argument
	 */
	public Command (Object targ, String sel, String sig, Object arg) {
		// The delegated constructor resolves with no signature. The second initMethod below
		// resolves again with sig.
		this (targ, sel);
		signature = sig;
		args = new Object [1];
		args [0] = arg;
		initMethod ();
	}
	/**
	 * Specify the target, selector and arguments of the public method
	 *
	 * @param targ the target
	 * @param sel the selector
	 * @param sig the method signature
	 * @param arguments the arguments
	 */
	public Command (Object targ, String sel, String sig, Object [] arguments) {
		target = targ;
		selector = sel;
		signature = sig;
		// The caller's array is kept as is, so later changes to it alter the call.
		args = arguments;
		initMethod ();
	}
	/**
	 * Called to execute the selected method. Returns the result, if any.
	 *
	 */
	public Object body (){
		// With a null target, nothing is invoked and null is returned.
		Object result = null;
		if (target != null) {
			if (args == null) {
				args = emptyArgs;
			}
			try {
				// A Command target is run first, and this method is invoked on its result, so
				// commands can be chained.
				result = target instanceof Command
					? method.invoke (((Command)target).body(), args)
					: method.invoke (target, args);
			}
			catch (InvocationTargetException ite) {
				// Unwraps the reflective wrapper. A CoordinatorRuntimeException passes through
				// unchanged; anything else is wrapped.
				Throwable e2 = ite.getTargetException ();
				if (e2 instanceof CoordinatorRuntimeException) {
					throw (CoordinatorRuntimeException) e2;
				}
				else {
					throw new CoordinatorRuntimeException (e2);
				}
			}
			catch (IllegalAccessException iae) {
				// Gives a specific message when the resolved method is not public.
				if (!Modifier.isPublic(method.getModifiers())) {
					throw new CoordinatorRuntimeException (
						"attempting to invoke non-public method: " +
						method);
				}
				else {
					throw new CoordinatorRuntimeException (iae);
				}
			}
		}
		return result;
	}

	static Class classForName (String className) {
		try {
			return Class.forName (className);
		}
		catch (ClassNotFoundException e) {
			// Turns the checked failure into an Error so callers need not declare it.
			throw new NoClassDefFoundError (e.getMessage());
		}
	}

	public synchronized Object clone() {
		try {
			// Object.clone copies every field shallowly, so the copy shares target and args with
			// this command.
			Command c = (Command) super.clone();
			c.selector = selector;
			c.signature = signature;
			c.method = method;
			return c;
		}
		catch (CloneNotSupportedException e) {
			return null;
		}
	}

	/**
	 * Equal when target and resolved method are identical; selector, signature and args are
	 * ignored.
	 */
	public boolean equals (Object obj) {
		if (obj != null && getClass() == obj.getClass()) {
			Command c = (Command) obj;
			return (target == c.target) &&
				(method == c.method);
		}
		return false;
	}
	
	/**
	 * Executes the method inside a try block. Returns result of the
	 * method or null if an exception occurred. If an excpetion occurs,
	 * it will be in the Command's exception attribute.
	 *
	 */
	public Object execute() {
		Object result = null;

		// Cleared first so a failure from an earlier run is not reported again.
		exception = null;
		try {
			result = body ();
		}
		catch (CoordinatorRuntimeException e1) {
			exception = e1;
		}
		catch (Exception e2) {
			// Any other Exception is wrapped; Errors propagate to the caller.
			exception = new CoordinatorRuntimeException (e2);
		}
		return result;
	}
	/**
	 * Execute this command after a specified interval. Returns a one-shot
	 * TaskSchedule.
	 *
	 * @param delay the number of milliseconds to delay.
	 *
	 */
	public TaskSchedule executeAfter (long delay) {
		TaskSchedule oneShot = new TaskSchedule ();
		// The Timer class is looked up once and cached in timerClass.
		oneShot.setTaskClass (timerClass != null
			? timerClass
			: (timerClass = classForName
				("com.solvino.coordinator.taskMgr.Timer")));
		oneShot.setCommand (this);
		// Period and initial delay are both delay, e.g. 500 means the first run happens after 500
		// ms.
		oneShot.setPeriod (delay);
		oneShot.setInitialDelay (delay);
		oneShot.start ();
		return oneShot;
	}
	/**
	 * Called to return the specified method's return type
	 */		
	public Class getReturnType() {
		return method.getReturnType();
	}
	public String getSelector (){
		return selector;
	}
	public String getSignature (){
		return signature;
	}
	public Object getTarget (){
		return target;
	}
	/**
	 * Looks up and saves the selector's <code>Method</code> object
	 * for the target's class, or for the return type of an embedded
	 * command.
	 */		
	public void initMethod() {
		// Resolves the embedded command first, then looks up the selector on its declared return
		// type, not on the runtime class of its result.
		if (target instanceof Command) {
			Command embedded = (Command) target;
			embedded.initMethod();
			initMethod (embedded.getReturnType());
		}
		else {
			initMethod (target.getClass());
		}
	}
	
	public void initMethod (Class targetClass) {
		// With no selector, method is left unchanged.
		if (selector != null) {
			ClassDescriptor cd = ClassDescriptor.forClass (targetClass);
			method = signature == null
				? cd.getMethod (selector)
				: cd.getMethod (selector, signature);
			if (method == null) {
				throw new CoordinatorRuntimeException ("Command.initMethod: " +
					targetClass.getName() + "." + selector +
					"not found");
			} 
		} 
	}
	/**
	 * Executes the command and returns the result, if any.
	 * Rethrows any exception that occurred during execution.
	 *
	 */
	public Object invoke (){
		// Unlike execute, this throws the failure to the caller.
		Object result = execute();
		if (exception != null) {
			throw exception;
		}
		return result;
	}
	/**
	 * Prints the target, method name and arguments to the stream.
	 *
	 */
	public void print (DisplayStream stream){
		stream.print (target);
		stream.print (".");
		stream.print (method.getName());
		stream.print ("(");
		if (args != null) {
			for (int i = 0; i < args.length; i++) {
				if (i > 0) {
					stream.print (",");
				}
				stream.print (args[i]);
			}
		}
		stream.print (")");
	}
	/**
	 * Called to set the method's first argument to the specified object.
	 *
	 */
	public void setArg (Object arg) {
		// args must already hold one element, as the one-argument constructors ensure.
		args [0] = arg;
	}
	public void setArguments (Object [] arguments) {
		args = arguments;
	}
	public void setMethod (Method newMethod) {
		method = newMethod;
		// newMethod must be non-null; the selector follows its name.
		selector = method.getName();
	}
	/**
	 * Called to set the method selector for the command.
	 */		
	public void setSelector (String newSelector) {
		selector = newSelector;
	}
	/**
	 * Called to set the method signature for the command.
	 */		
	public void setSignature (String newSignature) {
		signature = newSignature;
	}
	/**
	 * Called to set the command's target.
	 */		
	public void setTarget (Object newTarget) {
		Object lastTarget = target;
		target = newTarget;
		if (target != null) {
			Class targetClass = target.getClass();
		// Re-resolves only when nothing is resolved yet or the class changes. A same-class swap
		// keeps the cached method, and a null target leaves it as it was.
		if ((method == null) || (lastTarget == null) ||
		    (targetClass != lastTarget.getClass())){
				initMethod ();
			}
		}
	}

}
