/*
 * Runs each accessor operation either locally or by shipping it through a ClientMessenger,
 * depending on bits in coordinationState. Every remote branch follows the same order: get a
 * messenger by request number, encode the arguments, send, decode any result, then free the
 * messenger. The six methods from deleteMaster to the second storeMaster test bits 0xc, while the
 * accessor methods test only bit 4. Setters record changes in a transaction when localId is
 * nonzero. encodeState, decodeState and copyFrom move the selector and both types between copies.
 */
package com.solvino.coordinator.queryMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;

/** <code>AttributeAccessorX</code> is the synchronized variation
  * of an attribute accessor. It provides operations for
  * exporting all aspects of an attribute accessor to distributed
  * Coordinator systems.
  */
public class AttributeAccessorX extends AttributeAccessor {

	public void deleteMaster () {
		// Either bit 4 or bit 8 sends the request: with coordinationState 8, 8 & 0xc is 8, so this
		// call goes remote even though the accessor methods below would stay local.
		try {if (( coordinationState & 0xc ) != 0) {
			ClientMessenger messenger = getClientMessenger (0);
			// The reply is not read, since the method returns nothing.
			messenger.sendRequest ();
			messenger.free ();
		}
		else
			super.deleteMaster();}catch(Throwable t){throw rethrow(t);}
	}

	public void disableResourceCommits () {
		try {if (( coordinationState & 0xc ) != 0) {
			ClientMessenger messenger = getClientMessenger (1);
			messenger.sendRequest ();
			messenger.free ();
		}
		else
			super.disableResourceCommits();}catch(Throwable t){throw rethrow(t);}
	}

	public com.solvino.coordinator.utilities.Sequence performQuery (java.lang.String query,com.solvino.coordinator.queryMgr.Filter filter) {
		try {if (( coordinationState & 0xc ) != 0) {
			ClientMessenger messenger = getClientMessenger (2);
			messenger.encodeString( query );
			messenger.encodeCoordinatedObject( filter );
			// The query string and then the filter are encoded, and the decoded reply is cast to
			// Sequence.
			Object result = messenger.sendRequest ().decodeObject ();
			messenger.free ();
			return (com.solvino.coordinator.utilities.Sequence)result;
		}
		else
			return super.performQuery(query,filter);}catch(Throwable t){throw rethrow(t);}
	}

	public void purgeMaster () {
		try {if (( coordinationState & 0xc ) != 0) {
			ClientMessenger messenger = getClientMessenger (3);
			messenger.sendRequest ();
			messenger.free ();
		}
		else
			super.purgeMaster();}catch(Throwable t){throw rethrow(t);}
	}

	public boolean storeMaster () {
		try {if (( coordinationState & 0xc ) != 0) {
			ClientMessenger messenger = getClientMessenger (4);
			// decodeBoolean is applied to the reply before the messenger is freed.
			boolean result = messenger.sendRequest ().decodeBoolean ();
			messenger.free ();
			return result;
		}
		else
			return super.storeMaster();}catch(Throwable t){throw rethrow(t);}
	}

	public boolean storeMaster (com.solvino.coordinator.databaseMgr.DatabaseConnection connection) {
		try {if (( coordinationState & 0xc ) != 0) {
			ClientMessenger messenger = getClientMessenger (5);
			// The connection is encoded as a coordinated object, unlike the plain references sent
			// by the accessor methods below.
			messenger.encodeCoordinatedObject( connection );
			boolean result = messenger.sendRequest ().decodeBoolean ();
			messenger.free ();
			return result;
		}
		else
			return super.storeMaster(connection);}catch(Throwable t){throw rethrow(t);}
	}

	public com.solvino.coordinator.utilities.Sequence get (com.solvino.coordinator.utilities.Sequence sequence) {
		// Accessor methods go remote only when bit 4 is set, so a state of 8 alone keeps them
		// local.
		try {if (( coordinationState & 4 ) != 0) {
			ClientMessenger messenger = getClientMessenger (6);
			// The sequence is encoded as a collection, whereas iterateOver sends its iterator as a
			// reference.
			messenger.encodeCollection( sequence );
			Object result = messenger.sendRequest ().decodeObject ();
			messenger.free ();
			return (com.solvino.coordinator.utilities.Sequence)result;
		}
		else
			return super.get(sequence);}catch(Throwable t){throw rethrow(t);}
	}

	public java.util.Iterator iterateOver (java.util.Iterator input) {
		try {if (( coordinationState & 4 ) != 0) {
			ClientMessenger messenger = getClientMessenger (7);
			messenger.encodeReference( input );
			Object result = messenger.sendRequest ().decodeObject ();
			messenger.free ();
			return (java.util.Iterator)result;
		}
		else
			return super.iterateOver(input);}catch(Throwable t){throw rethrow(t);}
	}

	public java.lang.Object get (java.lang.Object subject) {
		try {if (( coordinationState & 4 ) != 0) {
			// Request numbers 8 through 19 follow the order of getExportDescriptors: get is 8 and
			// translate is 19.
			ClientMessenger messenger = getClientMessenger (8);
			messenger.encodeReference( subject );
			Object result = messenger.sendRequest ().decodeObject ();
			messenger.free ();
			return result;
		}
		else
			return super.get(subject);}catch(Throwable t){throw rethrow(t);}
	}

	public java.lang.String getSelector () {
		// The local branch reads the field directly, which gives the same result as the base
		// getter.
		try {if (( coordinationState & 4 ) != 0) {
			ClientMessenger messenger = getClientMessenger (9);
			Object result = messenger.sendRequest ().decodeObject ();
			messenger.free ();
			return (java.lang.String)result;
		}
		else
			return selector;}catch(Throwable t){throw rethrow(t);}
	}

	public java.lang.String getSetterSelector () {
		try {if (( coordinationState & 4 ) != 0) {
			ClientMessenger messenger = getClientMessenger (10);
			Object result = messenger.sendRequest ().decodeObject ();
			messenger.free ();
			return (java.lang.String)result;
		}
		else
			return super.getSetterSelector();}catch(Throwable t){throw rethrow(t);}
	}

	public java.lang.Class getSubjectType () {
		try {if (( coordinationState & 4 ) != 0) {
			ClientMessenger messenger = getClientMessenger (11);
			Object result = messenger.sendRequest ().decodeObject ();
			messenger.free ();
			return (java.lang.Class)result;
		}
		else
			return subjectType;}catch(Throwable t){throw rethrow(t);}
	}

	public java.lang.Class getValueType () {
		// The local path defers to the base method, which runs initAccessors before the field
		// is read.
		try {if (( coordinationState & 4 ) != 0) {
			ClientMessenger messenger = getClientMessenger (12);
			Object result = messenger.sendRequest ().decodeObject ();
			messenger.free ();
			return (java.lang.Class)result;
		}
		else
			return super.getValueType();}catch(Throwable t){throw rethrow(t);}
	}

	/**
	 * The remote branch only starts initialization on the other side. The local getter, setter and
	 * fieldDescriptor stay unset, because they are transient and encodeState does not send them.
	 */
	public void initAccessors () {
		try {if (( coordinationState & 4 ) != 0) {
			ClientMessenger messenger = getClientMessenger (13);
			messenger.sendRequest ();
			messenger.free ();
		}
		else
			super.initAccessors();}catch(Throwable t){throw rethrow(t);}
	}

	public boolean isSettable () {
		try {if (( coordinationState & 4 ) != 0) {
			ClientMessenger messenger = getClientMessenger (14);
			boolean result = messenger.sendRequest ().decodeBoolean ();
			messenger.free ();
			return result;
		}
		else
			return super.isSettable();}catch(Throwable t){throw rethrow(t);}
	}

	public boolean printState (com.solvino.coordinator.utilities.DisplayStream stream) {
		try {if (( coordinationState & 4 ) != 0) {
			ClientMessenger messenger = getClientMessenger (15);
			messenger.encodeReference( stream );
			boolean result = messenger.sendRequest ().decodeBoolean ();
			messenger.free ();
			return result;
		}
		else
			return super.printState(stream);}catch(Throwable t){throw rethrow(t);}
	}

	public void set (java.lang.Object subject,java.lang.Object newValue) {
		try {if (( coordinationState & 4 ) != 0) {
			ClientMessenger messenger = getClientMessenger (16);
			messenger.encodeReference( subject );
			messenger.encodeReference( newValue );
			messenger.sendRequest ();
			messenger.free ();
		}
		else
			super.set(subject,newValue);}catch(Throwable t){throw rethrow(t);}
	}

	public void setSelector (java.lang.String selector) {
		try {if (( coordinationState & 4 ) != 0) {
			ClientMessenger messenger = getClientMessenger (17);
			messenger.encodeString( selector );
			messenger.sendRequest ();
			messenger.free ();
		}
		else
		if ( localId != 0) {
			// With a nonzero localId the update is logged first, the field is then assigned, and
			// commitStatement closes the step. With localId 0 the field is set without any
			// logging.
			AbstractTransaction transaction = getTransaction ();
			transaction.update (this, "selector", selector, "objectUpdated");
			this.selector = selector;
			transaction.commitStatement ();
		}
		else
			this.selector = selector;}catch(Throwable t){throw rethrow(t);}

	}

	public void setSubjectType (java.lang.Class newType) {
		try {if (( coordinationState & 4 ) != 0) {
			ClientMessenger messenger = getClientMessenger (18);
			messenger.encodeClass( newType );
			messenger.sendRequest ();
			messenger.free ();
		}
		else
		if ( localId != 0) {
			AbstractTransaction transaction = getTransaction ();
			transaction.update (this, "subjectType", newType, "objectUpdated");
			// The base setter clears the cached getter and setter only when the type actually
			// changes, but the transaction update above is logged even for an unchanged type.
			super.setSubjectType(newType);
			transaction.commitStatement ();
		}
		else
			super.setSubjectType(newType);}catch(Throwable t){throw rethrow(t);}

	}

	public void translate (com.solvino.coordinator.queryMgr.IQueryTranslator translator) {
		try {if (( coordinationState & 4 ) != 0) {
			ClientMessenger messenger = getClientMessenger (19);
			messenger.encodeReference( translator );
			messenger.sendRequest ();
			messenger.free ();
		}
		else
			super.translate(translator);}catch(Throwable t){throw rethrow(t);}
	}

	public void encodeState (TransportOutputStream stream) {
		// This order must match decodeState exactly: state as a short, then selector, subjectType
		// and valueType.
		stream.encodeShort( coordinationState );
		stream.encodeString( selector );
		stream.encodeClass( subjectType );
		stream.encodeClass( valueType );
	}

	public void decodeState (TransportInputStream stream) {
		// getter, setter and fieldDescriptor are left null here, so initAccessors rebuilds them on
		// the first local use.
		this.coordinationState = stream.decodeShort ();
		selector = (java.lang.String) stream.decodeObject ();
		subjectType = (java.lang.Class) stream.decodeObject ();
		valueType = (java.lang.Class) stream.decodeObject ();
	}

	public boolean isCoordinated () {
		// Returns true unconditionally for this variant.
		return true;
	}

	public void copyFrom (CoordinatedObject template) {
		// Only the three serialized fields are copied. The cast throws ClassCastException if the
		// template is not an AttributeAccessorX.
		selector = ((AttributeAccessorX) template).selector;
		subjectType = ((AttributeAccessorX) template).subjectType;
		valueType = ((AttributeAccessorX) template).valueType;
	}

	/* Pairs of exported method name and argument descriptor; null where the method takes no arguments. */
	public static String[] getExportDescriptors ()
	{
		// Twelve pairs in request order starting at 8. Descriptors use JVM type notation, so
		// "Ljava/lang/Object;Ljava/lang/Object;" means two Object parameters.
		return new String[] {
			"get",
			"Ljava/lang/Object;",
			"getSelector",
			null,
			"getSetterSelector",
			null,
			"getSubjectType",
			null,
			"getValueType",
			null,
			"initAccessors",
			null,
			"isSettable",
			null,
			"printState",
			"Lcom/solvino/coordinator/utilities/DisplayStream;",
			"set",
			"Ljava/lang/Object;Ljava/lang/Object;",
			"setSelector",
			"Ljava/lang/String;",
			"setSubjectType",
			"Ljava/lang/Class;",
			"translate",
			"Lcom/solvino/coordinator/queryMgr/IQueryTranslator;",
		};
	}


	/**
	 * The unchecked cast to T is erased, so the original Throwable, checked or not, propagates
	 * unwrapped. The RuntimeException return type only lets callers write throw rethrow(t).
	 */
	@SuppressWarnings({"unchecked", "sunapi"})
	private static <T extends Throwable> RuntimeException rethrow (Throwable t) throws T { throw (T) t; }
}
