/*
 * Sends each Transformer operation either to a peer through a ClientMessenger or to the inherited
 * local implementation, depending on bits of coordinationState. Each remote branch takes a
 * messenger from getClientMessenger with an index of its own (0 through 7), encodes the arguments
 * in order, calls sendRequest, decodes any result from the reply and then frees the messenger. The
 * get and iterateOver methods test only bit 4, and the others test the mask 12. coordinationState
 * is carried as a short by encodeState and decodeState, and getExportDescriptors names only get
 * and iterateOver. Any Throwable from either path is rethrown unchanged through sneakyThrow.
 */
package com.solvino.coordinator.queryMgr;

import com.solvino.coordinator.transporter.ClientMessenger;

public abstract class TransformerX extends com.solvino.coordinator.queryMgr.Transformer {
public void deleteMaster() {
	try {
	// The mask 12 is true when bit 4 or bit 8 is set; if both are clear, the superclass does the
	// work locally.
	if ((coordinationState & 12) != 0) {
		ClientMessenger messenger = getClientMessenger(0);
		try {
			messenger.sendRequest();
		} finally {
			// Because free is in a finally block, the messenger is released even when sendRequest
			// throws.
			messenger.free();
		}
		return;
	} else
	super.deleteMaster();
	} catch (Throwable thrown) {
		// Checked exceptions pass through as they are, without being wrapped, so callers see the
		// original Throwable.
		throw sneakyThrow(thrown);
	}
}
public void disableResourceCommits() {
	try {
	if ((coordinationState & 12) != 0) {
		ClientMessenger messenger = getClientMessenger(1);
		messenger.sendRequest();
		messenger.free();
		return;
	} else
	super.disableResourceCommits();
	} catch (Throwable thrown) {
		throw sneakyThrow(thrown);
	}
}
public com.solvino.coordinator.utilities.Sequence performQuery(java.lang.String query, com.solvino.coordinator.queryMgr.Filter filter) {
	try {
		if ((coordinationState & 12) != 0) {
		ClientMessenger messenger = getClientMessenger(2);
		// The peer decodes the arguments in the order they are written, so the query string must
		// come before the filter.
		messenger.encodeString(query);
		messenger.encodeCoordinatedObject(filter);
		// The reply is decoded as a plain object and cast, so a reply of another type fails here
		// with a ClassCastException.
		com.solvino.coordinator.utilities.Sequence retVal = (com.solvino.coordinator.utilities.Sequence) messenger.sendRequest().decodeObject();
		messenger.free();
return retVal;
	} else
	return super.performQuery(query, filter);
	} catch (Throwable thrown) {
		throw sneakyThrow(thrown);
	}
}
public void purgeMaster() {
	try {
	if ((coordinationState & 12) != 0) {
		ClientMessenger messenger = getClientMessenger(3);
		messenger.sendRequest();
		messenger.free();
		return;
	} else
	super.purgeMaster();
	} catch (Throwable thrown) {
		throw sneakyThrow(thrown);
	}
}
public boolean storeMaster() {
	try {
	if ((coordinationState & 12) != 0) {
		ClientMessenger messenger = getClientMessenger(4);
		// The boolean result is read from the reply stream that sendRequest returns.
		boolean retVal = messenger.sendRequest().decodeBoolean();
		messenger.free();
return retVal;
	} else
	return super.storeMaster();
	} catch (Throwable thrown) {
		throw sneakyThrow(thrown);
	}
}
public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection connection) {
	try {
		if ((coordinationState & 12) != 0) {
		ClientMessenger messenger = getClientMessenger(5);
		messenger.encodeCoordinatedObject(connection);
		boolean retVal = messenger.sendRequest().decodeBoolean();
		messenger.free();
return retVal;
	} else
	return super.storeMaster(connection);
	} catch (Throwable thrown) {
		throw sneakyThrow(thrown);
	}
}
public com.solvino.coordinator.utilities.Sequence get(com.solvino.coordinator.utilities.Sequence arguments) {
	try {
		// Only bit 4 is tested here, so with just bit 8 set this call stays local.
		if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(6);
		messenger.encodeCollection(arguments);
		com.solvino.coordinator.utilities.Sequence retVal = (com.solvino.coordinator.utilities.Sequence) messenger.sendRequest().decodeObject();
		messenger.free();
return retVal;
	} else
	return super.get(arguments);
	} catch (Throwable thrown) {
		throw sneakyThrow(thrown);
	}
}
public java.util.Iterator iterateOver(java.util.Iterator query) {
	try {
		if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(7);
		// The iterator is written with encodeReference, whereas get writes its Sequence with
		// encodeCollection.
		messenger.encodeReference(query);
		java.util.Iterator retVal = (java.util.Iterator) messenger.sendRequest().decodeObject();
		messenger.free();
return retVal;
	} else
	return super.iterateOver(query);
	} catch (Throwable thrown) {
		throw sneakyThrow(thrown);
	}
}
public void encodeState(com.solvino.coordinator.transporter.TransportOutputStream stream) {
	// This state and decodeState's read must stay a short on both sides, or the stream will get
	// out of step.
	stream.encodeShort(coordinationState);
}
public void decodeState(com.solvino.coordinator.transporter.TransportInputStream stream) {
	this.coordinationState = stream.decodeShort();
}
/**
 * Answer whether the receiver is coordinated.
 */
public boolean isCoordinated() {
	return true;
}
/**
 * Copy this object's coordination state from the specified coordinated
 * object.
 */
public void copyFrom(com.solvino.coordinator.CoordinatedObject that) {
}
/**
 * List the descriptors for each method to be exported via coordination,
 * as pairs of method name and return descriptor.
 *
 * @return String[]
 */
public static String[] getExportDescriptors() {
	// The entries come in pairs of method name and JVM return-type descriptor, so the array length
	// is always even.
	return new String[] {
		"get", "Lcom/solvino/coordinator/utilities/Sequence;",
		"iterateOver", "Ljava/util/Iterator;",
		};
}
/**
 * Rethrow the specified throwable without declaring it.
 */
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
	// T is inferred as an unchecked type at each call site, so no throws clause is needed. The
	// RuntimeException return type is never produced and only lets callers write throw for the
	// compiler's flow analysis.
	throw (T) thrown;
}
}
