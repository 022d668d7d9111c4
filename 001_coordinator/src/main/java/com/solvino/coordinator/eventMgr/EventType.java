package com.solvino.coordinator.eventMgr;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * EventType represents a class of events. We use EventType objects to attach
 * standard information and behaviors to common kinds of events, such as
 * severity and format string.
 * 
 * <p>
 * EventType objects are registered by name and retrieved with forName. An
 * EventType is first owned by a class; it is bound to the actual plugin
 * when its format is first needed.
 */
public class EventType extends BasicObject {
	/**
	 * Constant indicating default (i.e. that contained in this EventType per se)
	 * severity.
	 */
	public int defaultSeverity = SystemEvent.INFORMATION;
	/**
	 * EventFormat associated with this EventType.
	 */
	public EventFormat format;
	/**
	 * Unique index of this EventType object.
	 */
	public int typecode;
	/**
	 * Registry associating registered EventType objects with their name.
	 */
	private static Hashtable registry = new Hashtable();
	/**
	 * Next typecode to be assigned.
	 */
	private static int nextcode = 0;
	/**
	 * The EventType's registered name
	 */
	public String name;
	/**
	 * The EventType's supertype a.k.a. its superclass.
	 */
	public EventType supertype;
	/**
	 * Class or Plugin owning this EventType.
	 */
	public Object owner;

	/**
	 * Construct and register a new EventType without a supertype, owned by the
	 * specified class. The owner is replaced by the actual plugin later (see
	 * bindTo).
	 * 
	 * @param n
	 *            java.lang.String
	 * @param p
	 *            java.lang.Class
	 */
	public EventType(String n, Class p) {
		this(n, p, null);
	}

	/**
	 * Construct and register a new EventType without a supertype, with the
	 * specified default severity.
	 * 
	 * @param n
	 *            java.lang.String
	 * @param p
	 *            java.lang.Class
	 * @param severity
	 *            int
	 */
	public EventType(String n, Class p, int severity) {
		this(n, p);
		this.defaultSeverity = severity;
	}

	/**
	 * Construct and register a new EventType with the specified supertype
	 * name.
	 * 
	 * @param n
	 *            java.lang.String
	 * @param p
	 *            java.lang.Class
	 * @param s
	 *            java.lang.String
	 */
	public EventType(String n, Class p, String s) {
		// If the name is already registered, this constructor returns before assigning any field,
		// so the new instance stays out of the registry and has no name, typecode or owner.
		EventType t = (EventType) registry.get(n);
		if (t != null) { // If the type already exists
			if (t.owner == p || p.isInstance(t.owner)) { // with an owner of the
				// same class
				return; // then we're done
			}
			/*
			 * Otherwise the name is being redefined by a different owner.
			 */
			throw new CoordinatorRuntimeException(
					"event type already defined: " + n);
		}
		name = n;
		// The name is registered before bind runs, so the entry already exists if bind then throws
		// for a missing supertype.
		registry.put(name, this);
		bind(p, s);
	}

	/**
	 * Bind the receiver to the specified owner class and supertype name.
	 * 
	 * @param p
	 *            java.lang.Class
	 * @param s
	 *            java.lang.String
	 */
	public void bind(Class p, String s) {
		// Typecodes come from one static counter starting at 0, so the first bound type gets 0 and
		// the next gets 1.
		typecode = nextcode++;
		owner = p;

		if (s == null) {
			return;
		}

		// A supertype is looked up by name, so it must be constructed before any subtype that
		// names it.
		supertype = forName(s);

		if (supertype == null) {
			throw new CoordinatorRuntimeException("supertype type not found: "
					+ s);
		}
	}

	/**
	 * Bind all EventTypes owned by the plugin's superclass to the specified
	 * plugin
	 * 
	 * @param p
	 *            The plugin owning the class
	 */
	public static void bindTo(com.solvino.coordinator.systemMgr.Plugin p) {
		// Only types still owned by the plugin's direct superclass are rebound. For example, a
		// plugin of class B extends A takes over the types owned by A.class.
		Enumeration e = registry.elements();
		Class cls = p.getClass().getSuperclass();
		while (e.hasMoreElements()) {
			EventType t = (EventType) e.nextElement();
			if (t.owner == cls) {
				t.owner = p; // Bind the plugin to the class
			}
		}
	}

	/**
	 * Create and return a new format for the receiver, using the pattern
	 * stored under the receiver's name in the owning plugin's resources.
	 */
	private EventFormat createFormat() {
		// Binding happens lazily, on the first format request for any type owned by this class.
		if (owner instanceof Class) {
			// Pull in the actual plugin.
			Plugin p = Node.local().configurationManager
					.getPluginOfClass((Class) owner);
			// and all EventTypes that it owns
			bindTo(p);
		}
		// This cast needs owner to have been replaced by the Plugin in the step above.
		ResourceBundle r = ((Plugin) owner).getPluginResources();
		try {
			String pattern = r.getString(this.name);
			return new EventFormat(pattern);
		} catch (MissingResourceException e) {
			// A type with no pattern under its name in the plugin resources fails here, on first
			// use, not at registration.
			throw new CoordinatorRuntimeException(e);
		}
	}

	/**
	 * Find and return the EventType with the specified name. Return null if no
	 * such EventType exists.
	 * 
	 * @param name
	 *            java.lang.String
	 */
	public static EventType forName(String name) {
		return (EventType) registry.get(name);
	}

	/**
	 * Return the default severity of the event
	 */
	public int getDefaultSeverity() {
		return defaultSeverity;
	}

	/**
	 * Return the receiver's format.
	 */
	public synchronized EventFormat getFormat() {
		// The first format created is cached and shared.
		if (format == null) {
			format = createFormat();
		}
		EventFormat f = format;
		// While the shared format is busy, each caller gets an uncached copy. Callers release what
		// they get with free(), as printDisplayBody does.
		if (f.inUse) { // The shared format is in use; create a fresh one.
			f = createFormat();
		}
		f.inUse = true;
		return f;
	}

	/**
	 * Return the receiver's name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Return the plugin owning the receiver.
	 */
	public Plugin getOwner() {
		// This throws ClassCastException while owner is still the Class, before bindTo has run.
		return (Plugin) owner;
	}

	/**
	 * Return the receiver's supertype.
	 */
	public EventType getSupertype() {
		return supertype;
	}

	/**
	 * Return the receiver's typecode.
	 */
	public int getTypecode() {
		return typecode;
	}

	/**
	 * Return true iff the receiver is equal to/derived from the specified
	 * EventType.
	 * 
	 * @param t
	 *            com.solvino.coordinator.eventMgr.EventType
	 */
	public boolean isSubtypeOf(EventType t) {
		// Walks the supertype chain comparing identity. A null argument yields false.
		return t == this ? true : (supertype == null ? false : supertype
				.isSubtypeOf(t));
	}

	/**
	 * Refine the specified SystemEvent. By default, this call has no effect.
	 * 
	 * @param event
	 *            com.solvino.coordinator.eventMgr.SystemEvent
	 */
	public void refineEvent(SystemEvent event) {
	}

	/**
	 * Set the default severity of the event
	 */
	public void setDefaultSeverity(int severity) {
		defaultSeverity = severity;
	}
}
