package com.solvino.coordinator.queryMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

/**
 * Coordinated FieldAccessor. When the coordination state flags are set, calls
 * are sent to the master through a ClientMessenger; otherwise they run locally.
 **/
public class FieldAccessorX extends FieldAccessor {
	
	
	/**
	 * Deletes the master of the receiver.
	 **/
	public void deleteMaster() {
		try {
			ClientMessenger cm;

			// Master-level calls forward when bit 0x4 or bit 0x8 of coordinationState is set. The
			// field-level methods further down test only 0x4, so a state with just 0x8 set runs
			// those methods locally.
			if ((coordinationState & 0xc) == 0) {
			    super.deleteMaster();
			} else {
			    // Each method sends its own request code. Any arguments are encoded after it in
			    // parameter order.
			    cm = getClientMessenger(0);
			cm.sendRequest();
			cm.free();
			}
		} catch (Throwable thrown) {
			// Checked exceptions from the messenger pass through unwrapped; see rethrow.
			throw rethrow(thrown);
		}
	}
	
	
	/**
	 * Disables passage of state between the receiver and its resource
	 * master.
	 **/
	public void disableResourceCommits() {
		try {
			ClientMessenger cm;

			if ((coordinationState & 0xc) == 0) {
			    super.disableResourceCommits();
			} else {
			    cm = getClientMessenger(1);
			cm.sendRequest();
			cm.free();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	
	/**
	 * Performs a query.
	 * @param query a String object.
	 * @param filter a Filter object.
	 * @return a Sequence object.
	 **/
	public Sequence performQuery(String query, Filter filter) {
		try {
			ClientMessenger cm;

			if ((coordinationState & 0xc) == 0) {
			    return super.performQuery(query,filter);
			} else {
			    cm = getClientMessenger(2);
			// Encoding order is the string, then the filter, matching the parameter order.
			cm.encodeString(query);
			cm.encodeCoordinatedObject(filter);
			// The reply is decoded before free() and then cast, so a reply of another type fails
			// here with ClassCastException.
			Object result = (cm.sendRequest()).decodeObject();
			cm.free();
			return (Sequence)result;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	
	/**
	 * Purges the master of the receiver.
	 **/
	public void purgeMaster() {
		try {
			ClientMessenger cm;

			if ((coordinationState & 0xc) == 0) {
			    super.purgeMaster();
			} else {
			    cm = getClientMessenger(3);
			cm.sendRequest();
			cm.free();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	
	/**
	 * Causes the master to write current state to resources.
	 * @return a boolean object.
	 **/
	public boolean storeMaster() {
		try {
			ClientMessenger cm;

			if ((coordinationState & 0xc) == 0) {
			    return super.storeMaster();
			} else {
			    cm = getClientMessenger(4);
			// The reply is read with decodeBoolean, not decodeObject, to match the primitive
			// return type.
			boolean result = (cm.sendRequest()).decodeBoolean();
			cm.free();
			return result;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	
	/**
	 * Causes the master to write current state to resources, using the given connection.
	 * @param connection a DatabaseConnection object.
	 * @return a boolean object.
	 **/
	public boolean storeMaster(DatabaseConnection connection) {
		try {
			ClientMessenger cm;

			if ((coordinationState & 0xc) == 0) {
			    return super.storeMaster(connection);
			} else {
			    cm = getClientMessenger(5);
			cm.encodeCoordinatedObject(connection);
			boolean result = (cm.sendRequest()).decodeBoolean();
			cm.free();
			return result;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	
	/**
	 * <p>Returns a sequence of field values</p>
	 * @param sequence a Sequence object.
	 * @return a Sequence object.
	 **/
	public Sequence get(Sequence sequence) {
		try {
			ClientMessenger cm;

			// From here on only bit 0x4 forwards a call.
			if ((coordinationState & 4) == 0) {
			    return super.get(sequence);
			} else {
			    cm = getClientMessenger(6);
			cm.encodeCollection(sequence);
			Object result = (cm.sendRequest()).decodeObject();
			cm.free();
			return (Sequence)result;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	
	/**
	 * <p>Returns an iterator that returns values for each subject</p>
	 * @param input an Iterator object.
	 * @return an Iterator object.
	 **/
	public Iterator iterateOver(Iterator input) {
		try {
			ClientMessenger cm;

			if ((coordinationState & 4) == 0) {
			    return super.iterateOver(input);
			} else {
			    cm = getClientMessenger(7);
			cm.encodeReference(input);
			Object result = (cm.sendRequest()).decodeObject();
			cm.free();
			return (Iterator)result;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	
	/**
	 * <p>Returns the field value of the given subject</p>
	 * @param subject an Object object.
	 * @return an Object object.
	 **/
	public Object get(Object subject) {
		try {
			ClientMessenger cm;

			if ((coordinationState & 4) == 0) {
			    return super.get(subject);
			} else {
			    // Codes 20 to 27 belong to the methods listed by getExportDescriptors, in the same
			    // order. Codes 8, 10 and 14 to 16 are not used in this class.
			    cm = getClientMessenger(20);
			cm.encodeReference(subject);
			Object result = (cm.sendRequest()).decodeObject();
			cm.free();
			return result;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	
	/**
	 * <p>Message based access to value</p>
	 * <p>Returns the Selector that will be use in the translation.</p>
	 * @return A String object.
	 **/
	public String getSelector() {
		try {
			ClientMessenger cm;

			if ((coordinationState & 4) == 0) {
			    // Run locally, this reads the field directly instead of calling super.
			    return selector;
			} else {
			    cm = getClientMessenger(9);
			Object result = (cm.sendRequest()).decodeObject();
			cm.free();
			return (String)result;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	
	/**
	 * <p>Returns the selector that is actually supposed to be used for setting
	 * elements</p>
	 * @return a String object.
	 **/
	public String getSetterSelector() {
		try {
			ClientMessenger cm;

			if ((coordinationState & 4) == 0) {
			    return super.getSetterSelector();
			} else {
			    cm = getClientMessenger(21);
			Object result = (cm.sendRequest()).decodeObject();
			cm.free();
			return (String)result;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	
	/**
	 * <p>Message based access to subjectType</p>
	 * <p>Returns the type of subject that this accessor will work on.</p>
	 * @return a Class object.
	 **/
	public Class getSubjectType() {
		try {
			ClientMessenger cm;

			if ((coordinationState & 4) == 0) {
			    return subjectType;
			} else {
			    cm = getClientMessenger(11);
			Object result = (cm.sendRequest()).decodeObject();
			cm.free();
			return (Class)result;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	
	/**
	 * <p>Message based access to value</p>
	 * <p>Returns the type of value that the procedure will return.</p>
	 * @return a Class object.
	 **/
	public Class getValueType() {
		try {
			ClientMessenger cm;

			if ((coordinationState & 4) == 0) {
			    return valueType;
			} else {
			    cm = getClientMessenger(12);
			Object result = (cm.sendRequest()).decodeObject();
			cm.free();
			return (Class)result;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	
	/**
	 * Initializes affectors for the setter when the value type is a basic type.
	 **/
	public void initAccessors() {
		try {
			ClientMessenger cm;

			if ((coordinationState & 4) == 0) {
			    super.initAccessors();
			} else {
			    cm = getClientMessenger(13);
			cm.sendRequest();
			cm.free();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	
	/**
	 * <p>This predicate can be used to determine whether messages passed to the
	 * value of an indexed accessor are immediately reflected to its context.</p>
	 * @return a boolean object.
	 **/
	public boolean isSettable() {
		try {
			ClientMessenger cm;

			if ((coordinationState & 4) == 0) {
			    return super.isSettable();
			} else {
			    cm = getClientMessenger(22);
			boolean result = (cm.sendRequest()).decodeBoolean();
			cm.free();
			return result;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	
	/**
	 * <p>Prints a summary of the state of the receiver</p>
	 * <p>Prints a summary of the state as interesting or different from a newly
	 * created value.  The method returns false if no information is provided.</p>
	 * <p>If the receiver is known to have the master object, the state printed
	 * represents the state of the master object.</p>
	 * @param stream a DisplayStream object.
	 * @return a boolean object.
	 **/
	public boolean printState(DisplayStream stream) {
		try {
			ClientMessenger cm;

			if ((coordinationState & 4) == 0) {
			    return super.printState(stream);
			} else {
			    cm = getClientMessenger(23);
			cm.encodeReference(stream);
			boolean result = (cm.sendRequest()).decodeBoolean();
			cm.free();
			return result;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	
	/**
	 * <p>Sets the field of subject to newValue</p>
	 * @param subject an Object object.
	 * @param newValue an Object object.
	 **/
	public void set(Object subject, Object newValue) {
		try {
			ClientMessenger cm;

			if ((coordinationState & 4) == 0) {
			    super.set(subject,newValue);
			} else {
			    cm = getClientMessenger(24);
			cm.encodeReference(subject);
			cm.encodeReference(newValue);
			cm.sendRequest();
			cm.free();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	
	/**
	 * <p>Message based setter</p>
	 * <p>Sets the Selector that will be use in the translation.</p>
	 * @param value a String object.
	 **/
	public void setSelector(String value) {
		try {
			ClientMessenger cm;

			// The forwarding test comes first here. A local set is recorded in the transaction
			// only when localId is nonzero; with localId 0 the field is just assigned.
			if ((coordinationState & 4) != 0) {
			    cm = getClientMessenger(17);
			cm.encodeString(value);
			cm.sendRequest();
			cm.free();
			} else if (localId != 0) {
			    // The order is: record the update, change the field, then commitStatement. A
			    // failure in any step leaves the later steps undone.
			    AbstractTransaction transaction = getTransaction();
			transaction.update(this,"selector",value,"objectUpdated");
			selector = value;
			transaction.commitStatement();
			} else {
			    selector = value;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	
	/**
	 * <p>Message based setter</p>
	 * <p>Sets the subjectType to use.</p>
	 * @param value a Class object.
	 **/
	public void setSubjectType(Class value) {
		try {
			ClientMessenger cm;

			if ((coordinationState & 4) != 0) {
			    cm = getClientMessenger(25);
			cm.encodeClass(value);
			cm.sendRequest();
			cm.free();
			} else if (localId != 0) {
			    AbstractTransaction transaction = getTransaction();
			transaction.update(this,"subjectType",value,"objectUpdated");
			// The same record, assign, commit order as setSelector, but the assignment goes
			// through super.setSubjectType.
			super.setSubjectType(value);
			transaction.commitStatement();
			} else {
			    super.setSubjectType(value);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	
	/**
	 * <p>Uses the query translator argument to define a recipe for accessing
	 * the field</p>
	 * @param translator an IQueryTranslator object.
	 **/
	public void translate(IQueryTranslator translator) {
		try {
			ClientMessenger cm;

			if ((coordinationState & 4) != 0) {
			    cm = getClientMessenger(19);
			cm.encodeReference(translator);
			cm.sendRequest();
			cm.free();
			} else {
			    super.translate(translator);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	
	/**
	 * <p>Returns a meta-representation of the field triggering the receiver</p>
	 * @return a FieldDescriptor object.
	 **/
	public FieldDescriptor getField() {
		try {
			ClientMessenger cm;

			if ((coordinationState & 4) == 0) {
			    return super.getField();
			} else {
			    cm = getClientMessenger(26);
			Object result = (cm.sendRequest()).decodeObject();
			cm.free();
			return (FieldDescriptor)result;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	
	/**
	 * <p>Returns the type of value to expect from invoking the receiver</p>
	 * @return a Class object.
	 **/
	public Class getReturnType() {
		try {
			ClientMessenger cm;

			if ((coordinationState & 4) == 0) {
			    return super.getReturnType();
			} else {
			    cm = getClientMessenger(27);
			Object result = (cm.sendRequest()).decodeObject();
			cm.free();
			return (Class)result;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	
	/**
	 * Sends the state of the receiver to a TransportOutputStream
	 * @param stream a TransportOutputStream object.
	 **/
	public void encodeState(TransportOutputStream stream) {
		// The field order must match decodeState: state short, selector, subject type, value type.
		// Adding a field means changing both methods in step.
		stream.encodeShort(coordinationState);
		stream.encodeString(selector);
		stream.encodeClass(subjectType);
		stream.encodeClass(valueType);
	}
	
	
	/**
	 * Receives the state of a receiver from a TransportInputStream
	 * @param stream a TransportInputStream object.
	 **/
	public void decodeState(TransportInputStream stream) {
		// Strings and classes are read back with decodeObject and cast. A stream written in a
		// different order fails with ClassCastException.
		coordinationState = stream.decodeShort();
		selector = (String)(stream.decodeObject());
		subjectType = (Class)(stream.decodeObject());
		valueType = (Class)(stream.decodeObject());
	}
	
	
	/**
	 * <p>Reports whether an object "knows" it can have master/guest relationships.</p>
	 * @return a boolean object.
	 **/
	public boolean isCoordinated() {
		return true;
	}
	
	
	/**
	 * Copies the state of another FieldAccessorX into the receiver.
	 **/
	public void copyFrom(CoordinatedObject source) {
		// coordinationState is not copied, so the receiver keeps its own forwarding bits. A source
		// of any other type fails the cast with ClassCastException.
		selector = ((FieldAccessorX)source).selector;
		subjectType = ((FieldAccessorX)source).subjectType;
		valueType = ((FieldAccessorX)source).valueType;
	}
	
	
	/**
	 * The array holds pairs of method name and parameter list in JVM descriptor form, with null
	 * for a method without parameters. The 16 entries make eight pairs: get(Object) through
	 * getReturnType, in the order of request codes 20 to 27.
	 */
	public static String[] getExportDescriptors() {
		String[] exports = new String[16];
		exports[0] = "get";
		exports[1] = "Ljava/lang/Object;";
		exports[2] = "getSetterSelector";
		exports[3] = null;
		exports[4] = "isSettable";
		exports[5] = null;
		exports[6] = "printState";
		exports[7] = "Lcom/solvino/coordinator/utilities/DisplayStream;";
		exports[8] = "set";
		exports[9] = "Ljava/lang/Object;Ljava/lang/Object;";
		exports[10] = "setSubjectType";
		exports[11] = "Ljava/lang/Class;";
		exports[12] = "getField";
		exports[13] = null;
		exports[14] = "getReturnType";
		exports[15] = null;
		return exports;
	}
	
	
	/**
	 * Rethrows any throwable without having to declare it.
	 **/
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable propagates unchanged
		// whether it is checked or not. The method never returns. Its RuntimeException return type
		// only lets callers write throw rethrow(...) so the compiler treats that path as ended.
		throw (T) thrown;
	}

}
