package com.solvino.coordinator.utilities;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;

/**
 * Coordinated form of CoordinatedSemaphore: while the coordination
 * state requires it, operations are sent as requests through a
 * client messenger instead of running locally.
 * 
 */
public class CoordinatedSemaphoreX extends CoordinatedSemaphore {
public void deleteMaster() {
	// While either bit of 0xc is set in coordinationState, each operation is sent as a request
	// through the messenger, and the method's own index (0 to 7) is passed to getClientMessenger.
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(0);
		messenger.sendRequest();
		messenger.free();
	} else {
		super.deleteMaster();
	}
}
public void disableResourceCommits() {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(1);
		messenger.sendRequest();
		messenger.free();
	} else {
		super.disableResourceCommits();
	}
}
public Sequence performQuery(String queryString, Filter filter) {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(2);
		// Arguments are encoded in this order before sendRequest, and the receiving side must
		// decode them in the same order.
		messenger.encodeString(queryString);
		messenger.encodeCoordinatedObject(filter);
		// The reply is read before messenger.free() releases the messenger.
		Sequence result = (Sequence) messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	} else {
		return super.performQuery(queryString, filter);
	}
}
public void purgeMaster() {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(3);
		messenger.sendRequest();
		messenger.free();
	} else {
		super.purgeMaster();
	}
}
public boolean storeMaster() {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(4);
		boolean result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return result;
	} else {
		return super.storeMaster();
	}
}
public boolean storeMaster(DatabaseConnection storage) {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(5);
		messenger.encodeCoordinatedObject(storage);
		boolean result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return result;
	} else {
		return super.storeMaster(storage);
	}
}
public void pause() {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(6);
		messenger.sendRequest();
		messenger.free();
	} else {
		super.pause();
	}
}
public void proceed() {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(7);
		messenger.sendRequest();
		messenger.free();
	} else {
		super.proceed();
	}
}
public void encodeState(TransportOutputStream stream) {
	// Only coordinationState is transferred; decodeState reads the same short back.
	stream.encodeShort(coordinationState);
}
public void decodeState(TransportInputStream stream) {
	coordinationState = stream.decodeShort();
}
public boolean isCoordinated() {
	return true;
}
/**
 * Copies no state from target.
 */
public void copyFrom(CoordinatedObject target) {}
/**
 * Answer an array of strings that correspond to the exported
 * methods of the receiver's class that should be forwarded by
 * default to the record manager.
 * 
 * @return	an array of strings
 */
public static String[] getExportDescriptors() {
	// Entries come in pairs: a method name followed by null.
	return new String[] {
		"pause",
		null,
		"proceed",
		null
	};
}
}
