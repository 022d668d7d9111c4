package com.solvino.coordinator.queryMgr;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.taskMgr.Command;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.DisplayStream;

/**
  * The <code>AttributeAccessor</code> class is used to get and set
  * member variables of objects.
  *<p>
  * It does this through an abstraction of Java beans protocol, in
  * which a getter and setter method can be used to obtain the values
  * of an attribute (a member variable). The method names must follow
  * strict conventions:
  *<p>
  *<ul>
  *   <li><i>attr</i>() returns the value of an attribute named
  *   <i>attr</i>.
  *   <li><b>get</b><i>Attr</i>() or <b>is</b><i>Attr</i>() returns
  *   the value of an attribute named <i>attr</i>.
  *   <li><b>set</b><i>Attr</i>(<i>value</i>) sets the value of an
  *   attribute named <i>attr</i> to value <i>value</i>.
  *</ul>
  *
  * For example, a bound variable <i>height</i> can be printed out by
  * <pre>
  *   AttributeAccessor m = new AttributeAccessor(Val.class, "height");
  *   Val v = new Val(37.943);
  *   System.out.println("v." + m + " = " + m.get(v));
  * </pre>
  *<p>
  * You may, in fact, use accessors to get values even when there is
  * no backing attribute. As long as you provide the appropriate
  * methods, your backing field can be computed on the fly
  */
public class AttributeAccessor extends Transformer {

/** The name of the class member the instance will update */
  public String selector;
/** The reflected method used to return the value */
 protected  transient Command getter;
/** The reflected method used to update the value */
 protected  transient Command setter;
/** The reflective version of class member the instance will
  * update */
 protected  transient FieldDescriptor fieldDescriptor;
/** The type of class member the instance will update */
  public Class subjectType;
/** The updated value type */
  public Class valueType;

	public AttributeAccessor () {}

/** This is a convenient constructor that lets an <code>AttributeAccessor</code>
  * be set up simply by specifying a field descriptor.
  * */
	public AttributeAccessor (FieldDescriptor newField) {
		// The descriptor is stored first so that initAccessors uses it instead of looking the
		// field up by name.
		this ();
		fieldDescriptor  = newField;
		setSelector (newField.name);
		setSubjectType (newField.getDeclaringClass ());
	}

/** This convenience constructor is the same as the default constructor,
  * but it immediately sets the type and name of the field that instances
  * will update. */
	public AttributeAccessor (Class newType, String newSelector) {
		this ();
		setSelector (newSelector);
		setSubjectType (newType);
	}

/** Use this convenience constructor to build an accessor for updating
  * an anonymous object.
  */
	public AttributeAccessor (String newSelector) {
		this ();
		setSelector (newSelector);
	}

/** There are several conventions that the <code>AttributeAccessor</code> uses
  * to derive the name of getter or setter methods from the name of an attribute.
  * This method implements this convention. */
	protected String accessorSelector (boolean forGet) {
		// Without a field descriptor the selector itself is the method name, as in the attr()
		// convention, and no prefix is added.
		if (fieldDescriptor == null)
			return selector;
		String prefix;
		if (forGet) {
			/* beans convention for accessors on booleans is
			   isXxxx, unlike most other types, where the getter
			   is named getXxxx.
			*/
			if (valueType == null)
				valueType = fieldDescriptor.getType ();
			// Only primitive boolean gets the "is" prefix; a Boolean-typed value still uses "get".
			// valueType may already hold the setter's parameter type here.
			prefix = (boolean.class.isAssignableFrom (valueType) ? "is" : "get");
		}
		else
			prefix = "set";
		int namelen = selector.length ();
		int prelen = prefix.length ();
		// Example: selector "height" with prefix "get" gives namelen 6 and prelen 3, so a 9-char
		// array is filled as "getHeight".
		char[] chars = new char[namelen+prelen];
		prefix.getChars (0, prelen, chars, 0);
		// The selector must be non-empty, because charAt(0) throws on an empty string.
		chars[prelen] = Character.toUpperCase (selector.charAt (0));
		selector.getChars (1, namelen, chars, prelen+1);
		return new String (chars);
	}

/** This is the method that the framework uses to read the attribute.
  * It invokes the appropriate getter method. */
	public Object get (Object subject) {
		// A null subject returns null without resolving any accessors.
		if (subject == null) return null;
		// The first subject fixes the subject type. Later subjects of other classes are still read
		// through the getter resolved for that first type.
		if (subjectType == null)
			setSubjectType (subject.getClass ());
		initAccessors ();
		getter.setTarget (subject);
		return getter.invoke ();
	}
/** Returns the field descriptor to which this transformation applies. */
	public FieldDescriptor getField () {
		initAccessors ();
		return fieldDescriptor;
	}
/** Return the method selector -- the name by which the attribute is
  * referenced.  This will correspond to the member variable name
  * if the <code>AttributeAccessor</code> was created using reflection.
  */
	public String getSelector () { return selector; }
/** Return the method selector -- the name by which the attribute is
  * set.  This will correspond to the member variable name
  * if the <code>AttributeAccessor</code> was created using reflection.
  */
	public String getSetterSelector () {
		initAccessors ();
		return setter != null ? setter.getSelector () : accessorSelector (false);
	}
/** Returns the type of object to which this accessor applies.  */
	public Class getSubjectType () { return subjectType; }
/** Returns the type to which this accessor is bound.  */
	public Class getValueType () {
		initAccessors ();
		return valueType;
	}

/** The first time an <code>AttributeAccessor</code> is used this method
  * initializes the combination of setter method, getter method, and
  * field descriptor that may be associated with the accessor */
	public void initAccessors () {
		// Resolution runs once. setSubjectType clears getter and setter so that it runs again.
		if (getter == null) {
			if (subjectType != null && fieldDescriptor == null)
				fieldDescriptor = ClassDescriptor.forClass(subjectType).getField (selector);
			// The setter is resolved first so that its parameter type sets valueType. That type
			// then wins over the getter's return type, and the getter's is/get choice reads it.
			if (setter == null && fieldDescriptor != null) {
				setter = new Command ();
				setter.setSelector (accessorSelector (false));
				try {
					setter.initMethod (subjectType);
					valueType = setter.method.getParameterTypes ()[0];
				} catch (Exception ex) {
					setter = null;
				}
			}
			getter = new Command ();
			getter.setSelector (accessorSelector(true));
			// Without a subject type the getter only gets its name, and lookup waits for a type.
			// Lookup failures here propagate to the caller.
			if (subjectType != null) {
				getter.initMethod (subjectType);
				if (valueType == null)
					valueType = getter.getReturnType ();
			}
		}
	}
/** Returns <code>true</code> if a setter method for changing this
  * accessor's value was found by reflection.  This isn't necessarily
  * an error condition in a query's execution; we might simply want
  * to read an attribute rather than update it.
  */
	public boolean isSettable () {
		initAccessors ();
		return setter != null;
	}

/** Printing an <code>AttributeAccessor</code> displays
  * essentially the same information that this method prints:
  * <ul>
  *   <li><i>selector</i>
  * </ul>
  */
	public boolean printState (DisplayStream stream) {
		if (!super.printState (stream)) return false;
		stream.printAttribute ("selector", this);
		return true;
	}

/** This is the method that the framework uses to change the
  * value of an attribute. It invokes the appropriate
  * setter method. */
	public void set (Object subject, Object newValue) {
		if (subject != null) {
			if (subjectType == null)
				setSubjectType (subject.getClass ());
			initAccessors ();
			// Null subjects are ignored above. A subject with no setter fails with an exception
			// instead.
			if (setter == null)
				throw new CoordinatorRuntimeException ("attempting to update non-field: " + selector);
			setter.setTarget (subject);
			setter.setArguments (new Object[]{newValue});
			setter.invoke ();
		}
	}
/** You can reset an attribute accessor to use a different
  * field just by changing the field descriptor.
  */
	public void setField (FieldDescriptor newValue) { fieldDescriptor = newValue; }
/** Set the method selector -- the name by which the attribute is referenced. */
	public void setSelector (String newValue) { selector = newValue; }
/** The class containing the field to be accessed. */
	public void setSubjectType (Class newValue) {
		// Assigning the same type keeps the cached commands. A different type discards them, while
		// fieldDescriptor and valueType are kept.
		if (subjectType != newValue) {
			subjectType = newValue;
			getter = setter = null;
		}
	}

/**	@param translator An <code>IQueryTranslator</code> to use to translate this query transformer.
	<p>Add this <code>AttributeAccessor</code> to the query being translated. */
	public void translate (IQueryTranslator translator) {
		// getField runs initAccessors, so the descriptor is looked up from the subject type first.
		// Without a subject type it may still be null.
		translator.getField (getField ());
	}

}
