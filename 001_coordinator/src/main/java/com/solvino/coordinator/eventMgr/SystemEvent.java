package com.solvino.coordinator.eventMgr;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.CoordinatorConstants;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.transactionMgr.TransactionConstants;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.text.DateFormat;
import java.util.Date;

//*************************************************************************
/**
 * SystemEvent represents some occurrence within the Coordinator.
 */
public abstract class SystemEvent extends BasicObject implements
        CoordinatorConstants {
	//----------
	// Constants
	/**
	 * Constant indicating informational significance.
	 */
	public static final int INFORMATION = 0;
	/**
	 * Constant indicating warning-level significance.
	 */
	public static final int WARNING = 1;
	/**
	 * Constant indicating minor-level significance.
	 */
	public static final int MINOR = 2;
	/**
	 * Constant indicating major-level significance.
	 */
	public static final int MAJOR = 3;
	/**
	 * Constant indicating critical-level significance.
	 */
	public static final int CRITICAL = 4;
	/**
	 * Names of standard severity levels.
	 */
	public static String[] severityNames = {"Information", "Warning", "Minor",
	        "Major", "Critical"};

	/**
	 * To determine whether dumping event things are enabled.
	 */
	protected static TraceSwitch traceSwitch = new TraceSwitch();
	/**
	 * Used to display time stamps in standard form.
	 */
	protected static DateFormat timestampFormat =
	        DateFormat.getDateTimeInstance(DateFormat.SHORT,
	                DateFormat.MEDIUM);
	/**
	 * Empty argument list used when decoding fields.
	 */
	protected static Object[] nullArgs = new Object[0];
	/**
	 * Last-used timestamp (used to ensure unique timestamps)
	 */
	protected static long lastCreated = 0L;
	/**
	 * Mutex serializing assignment of creation timestamps.
	 */
	protected static Object mutex = new Object();
	/**
	 * Class descriptor encoded in place of events that are not to be encoded.
	 */
	private static com.solvino.coordinator.schemaMgr.ClassDescriptor localOnlyEventMarker =
	        com.solvino.coordinator.schemaMgr.ClassDescriptor
	                .forClass(Object.class);

	//-----------------
	// Instance Members
	/**
	 * The CoordinatedObject most squarely involved in the event. For example,
	 * for an objectDeleted event, this is the object that was actually deleted.
	 */
	public CoordinatedObject subject;
	/**
	 * The event's eventname.
	 */
	public String typeName;
	/**
	 * The event's event type.
	 */
	public transient EventType type;
	/**
	 * Time and date the event occurred.
	 */
	public long created;
	/**
	 * Integer code indicating how "significant" the receiver is.
	 */
	public int severity;
	/**
	 * String giving the printable display value of the receiver. May be null.
	 */
	public String displayString;

	/**
	 * Link to the next event in a chain of events.
	 */
	public transient SystemEvent nextInCoordinator;

	//--------------
	// Constructors
	/**
	 * Construct an empty instance.
	 */
	public SystemEvent() {
	}

	/**
	 * Create and return an instance with the specified subject.
	 * 
	 * @param subj
	 *            com.solvino.coordinator.CoordinatedObject
	 */
	public SystemEvent(CoordinatedObject subj) {
		// A clash within one millisecond is bumped forward. For example, two events read at 1000
		// get 1000 and 1001. A clock that steps back still yields increasing values.
		subject = subj;
		synchronized (mutex) {
			/*
			 * Make sure created times are unique, at least for this node.
			 */
			created = System.currentTimeMillis();
			if (created <= lastCreated) {
				created = lastCreated + 1;
			}
			lastCreated = created;
		}
	}

	/**
	 * Create and return an instance of the specified eventname with the
	 * specified subject.
	 * 
	 * @param subj
	 *            com.solvino.coordinator.CoordinatedObject
	 * @param type
	 *            java.lang.String
	 */
	public SystemEvent(CoordinatedObject subj, String type) {
		this(subj);
		typeName = type;
	}

	/**
	 * Apply the receiver's effect within the specified transaction. By
	 * default, this method has no effect.
	 * 
	 * @param t
	 *            com.solvino.coordinator.transactionMgr.AbstractTransaction
	 */
	public void applyIn(AbstractTransaction t) {
	}

	/**
	 * Decode the receiver's state from the specified TransportInputStream.
	 * 
	 * @param in
	 *            com.solvino.coordinator.transporter.TransportInputStream
	 */
	public void decodeState(TransportInputStream in) {
		// Decode the receiver's state from the specified input stream.
		FieldDescriptor[] fields = in.classDescriptor.coordinatedFields;
		// Get the subject out first, as it may be used
		fields[0].decode(this, in, nullArgs);
		// then do the rest of the fields
		for (int i = 1; i < fields.length; i++) {
			// Field 0 is the subject, decoded above. The loop starts at 1 so it is not decoded
			// twice. This order must match encodeState.
			fields[i].decode(this, in, nullArgs);
		}
	}

	/**
	 * Encode the receiver onto the specified TransportOutputStream.
	 * 
	 * @param out
	 *            com.solvino.coordinator.transporter.TransportOutputStream
	 */
	public void encodeIn(TransportOutputStream out) {
		// Encode the receiver's state onto the specified output stream.
		out.encodeClassOf(this);
		encodeState(out);
	}

	/**
	 * Encode the receiver's compound state onto the specified
	 * TransportOutputStream.
	 * 
	 * @param out
	 *            com.solvino.coordinator.transporter.TransportOutputStream
	 */
	public void encodeState(TransportOutputStream out) {
		// Encode the receiver's state onto the specified output stream.
		FieldDescriptor[] fields = out.classDescriptor.coordinatedFields;
		// Field 0 (the subject) is written here as a reference rather than through its descriptor.
		// The loop below therefore starts at 1, mirroring decodeState.
		if (subjectIsReplicated()) { // Raise the replication bound while
			// encoding the subject
			out.replicationBound++;
			out.encodeReference(subject);
			out.replicationBound--;
		} else {
			out.encodeReference(subject);
		}
		// A single scratch array is reused across all field encodings.
		Object[] args = new Object[1];
		for (int i = 1; i < fields.length; i++) {
			fields[i].encode(this, args, out);
		}
	}

	/**
	 * Return the receiver's action. By default, returns 0. Subclasses may
	 * override.
	 */
	public int getAction() {
		return TransactionConstants.NO_ACTION;
	}

	/**
	 * Return the receiver's created time as a Long object.
	 */
	public Long getCreated() {
		return new Long(created);
	}

	/**
	 * Return the receiver's DisplayString.
	 */
	public String getDisplayString() {
		// Computed once and cached. Later changes to the event do not refresh it unless
		// setDisplayString is called.
		if (displayString == null) {
			DisplayStream s = new DisplayStream();
			printDisplayBody(s);
			displayString = s.toString();
		}
		return displayString;
	}

	/**
	 * Return the receiver's severity.
	 */
	public int getSeverity() {
		return severity;
	}

	/**
	 * Return the receiver's subject.
	 */
	public CoordinatedObject getSubject() {
		return subject;
	}

	/**
	 * Return the receiver's created time as a Date object.
	 */
	public Date getTimestamp() {
		return new Date(created);
	}

	/**
	 * Return a short string containing the date and time of the receiver's
	 * creation.
	 */
	public String getTimestampString() {
		synchronized (timestampFormat) {
			return timestampFormat.format(new Date(created));
		}
	}

	/**
	 * Return the receiver's TraceString.
	 */
	public String getTraceString() {
		DisplayStream s = new DisplayStream();
		// Produces "[timestamp severity] body", with the severity omitted for INFORMATION.
		s.print("[");
		printDisplayHeader(s);
		s.print("] ");
		printDisplayBody(s);
		return s.toString();
	}

	/**
	 * return the traceswitch for SystemEvent.
	 */
	public static TraceSwitch getTraceSwitch() {
		return traceSwitch;
	}

	/**
	 * Return the receiver's EventType.
	 */
	public EventType getType() {
		// type is transient, so after decoding it is re-resolved from typeName. This returns null
		// if no type is registered under that name.
		if (type == null) {
			if (typeName == null) {
				throw new CoordinatorRuntimeException(
				        "event.typeName is null!! subject=" + subject);
			}
			type = EventType.forName(typeName);
		}
		return type;
	}

	/**
	 * Return the receiver's eventname.
	 */
	public String getTypeName() {
		return typeName;
	}

	/**
	 * Return true iff the receiver's subject is present.
	 */
	public boolean isComplete() {
		return subject != null;
	}

	/**
	 * return true iff the receiver is equivalent to the specified SystemEvent.
	 * By default, returns true iff the receiver's class is identical to the
	 * specified event's class and both their subjects are identical.
	 * 
	 * @param e
	 *            com.solvino.coordinator.eventMgr.SystemEvent
	 */
	public boolean isEquivalentTo(SystemEvent e) {
		// Subjects are compared by identity, not equals.
		return e.getClass() == getClass() && e.subject == subject;
	}

	/**
	 * Return true iff the receiver is idempotent. By default, false.
	 */
	public boolean isIdempotent() {
		return false;
	}

	/**
	 * Return true iff the receiver is local to the current node. By default,
	 * false. System Event types that are purely local to a node, can override
	 * this method to always return true.
	 */
	public boolean isLocalOnly() {
		return false;
	}

	/**
	 * Return true iff the receiver matches the specified template event.
	 * 
	 * @param template
	 *            com.solvino.coordinator.eventMgr.SystemEvent
	 */
	public boolean matches(SystemEvent template) {
		if (!getType().isSubtypeOf(template.getType())) {
			return false;
		}
		CoordinatedObject tsub = template.subject;
		// A template without a subject matches any subject.
		if (tsub == null) {
			return true;
		}
		/*
		 * Are we looking for events associated with a specific object or with
		 * any object of a specific class?
		 */
		if (tsub.isCoordinated()) {
			// A coordinated template subject must be this very object. A non-coordinated one acts
			// as a class exemplar, matching subjects of its class or a subclass. The receiver's
			// subject must then be non-null.
			return tsub == subject;
		} else {
			return tsub.getClass().isAssignableFrom(subject.getClass());
		}
	}

	/**
	 * Asynchronously post the receiver into the system.
	 */
	public void postAsynchronously() {
		Node.local().asynchronousEventSink.distributeEvent(this);
	}

	/**
	 * Deliver the receiver. If in a transaction, hand it to the current
	 * transaction; otherwise distribute it through the node's standard event
	 * source.
	 */
	public void postNow() {
		AbstractTransaction t = Transaction.current();
		// Inside a transaction the event is handed to the transaction rather than distributed
		// immediately.
		if (t != null) {
			t.acceptEvent(this);
		} else {
			Node.local().standardEventSource.distributeEvent(this);
		}
	}

	/**
	 * Post the receiver into the current transaction, which must be the
	 * originator.
	 */
	public void postSynchronously() {
		// A current transaction must exist. Only the originator accepts events synchronously.
		AbstractTransaction t = Transaction.getCurrent();
		if (!t.isOriginator()) {
			throw new CoordinatorRuntimeException(
			        "synchronously posting event when when current transaction isn't originator");
		}
		((Transaction) t).acceptEvent(this);
	}

	/**
	 * Print the body of the receiver onto the specified stream.
	 * 
	 * @param s
	 *            com.solvino.coordinator.utilities.DisplayStream
	 */
	public void printDisplayBody(DisplayStream s) {
		EventType t = getType();
		if (t == null) {
			throw new CoordinatorRuntimeException(
			        "no event type exists for name=" + typeName);
		}
		EventFormat f = t.getFormat();
		try {
			s.print(f.format(this));
		} finally {
			// Released in finally so the shared format is freed even when formatting throws.
			f.free();
		}
	}

	/**
	 * Print the head of the receiver onto the specified stream.
	 * 
	 * @param s
	 *            com.solvino.coordinator.utilities.DisplayStream
	 */
	public void printDisplayHeader(DisplayStream s) {
		String ts;
		synchronized (timestampFormat) {
			ts = timestampFormat.format(getTimestamp());
		}
		s.print(ts);
		if (severity > INFORMATION) {
			// severity indexes severityNames directly, so it must be in the range 0 to 4.
			s.print(" " + severityNames[severity]);
		}
	}

	/**
	 * Print the state of the receiver onto the specified stream.
	 * 
	 * @param s
	 *            com.solvino.coordinator.utilities.DisplayStream
	 */
	public boolean printState(DisplayStream s) {
		s.printAttribute("type", typeName);
		if (subject != null) {
			s.print(subject);
		}
		return true;
	}

	/**
	 * Propagate the effect of the receiver to the specified transaction. By
	 * default, this call has no effect.
	 * 
	 * @param t
	 *            com.solvino.coordinator.transactionMgr.AbstractTransaction
	 */
	public void propagateEffect(AbstractTransaction t) {
	}

	/**
	 * Send the receiver to the specified IEventListener.
	 * 
	 * @param listener
	 *            com.solvino.coordinator.eventMgr.IEventListener
	 */
	public void sendTo(IEventListener listener) {
		// Events without a type name are dropped silently.
		if (typeName != null) {
			try {
				listener.acceptEvent(this);
			} catch (Throwable ex) {
				String printString;
				try {
					printString = this.toString();
				} catch (Exception e) {
					printString = "<unprintable " + typeName + " event>";
				}
				System.out.println(printString
				        + ": got exception delivering event");
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Set the receiver's DisplayString to the specified string.
	 * 
	 * @param ds
	 *            java.lang.String
	 */
	public void setDisplayString(String ds) {
		displayString = ds;
	}

	/**
	 * Set the receiver's severity to the specified value.
	 * 
	 * @param s
	 *            int
	 */
	public void setSeverity(int s) {
		severity = s;
	}

	/**
	 * Set the receiver's type to the specified value.
	 * 
	 * @param t
	 *            com.solvino.coordinator.eventMgr.EventType
	 */
	public void setType(EventType t) {
		type = t;
		typeName = t.name;
		// Setting the type also resets severity to the type's default, discarding any earlier
		// setSeverity. t must be non-null.
		severity = t.defaultSeverity;
	}

	/**
	 * Set the receiver's type name to the specified string.
	 * 
	 * @param n
	 *            java.lang.String
	 */
	public void setTypeName(String n) {
		// The cached type is not cleared, so getType keeps returning a type resolved earlier.
		typeName = n;
	}

	/**
	 * Return true iff the receiver's subject is replicated. By default returns
	 * false.
	 */
	public boolean subjectIsReplicated() {
		return false;
	}

	/**
	 * Encode the local-only marker in place of the receiver.
	 * 
	 * @param out
	 *            com.solvino.coordinator.transporter.TransportOutputStream
	 */
	public void suppressEncodingIn(TransportOutputStream out) {
		// The descriptor for Object.class is written instead of the event's class and state.
		out.encodeClassDescriptor(localOnlyEventMarker);
	}
}
