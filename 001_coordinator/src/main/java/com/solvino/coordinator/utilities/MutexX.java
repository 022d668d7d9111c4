/*
 * Routes each overridden Mutex and persistence operation either to the inherited local
 * implementation or, when bit 2 or 3 of coordinationState is set, to a remote call through a
 * ClientMessenger. A remote call gets a messenger for a fixed operation number, encodes the
 * arguments in parameter order, sends the request, decodes a result from the reply where the
 * method returns one, and then frees the messenger. encodeState and decodeState carry only
 * coordinationState, and getExportDescriptors lists lock and unlock with their parameter
 * descriptors.
 */
package com.solvino.coordinator.utilities;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;

/**
 * <code>MutexX</code> sends {@link Mutex} operations through a client messenger
 * when the coordination state requires it.
 *
 */
public class MutexX extends Mutex {

	public void deleteMaster() {
		// The mask 0xc covers bits 2 and 3: a state of 0x4 or 0x8 sends the request, while 0x1 or
		// 0x3 runs the inherited code locally.
		if ((coordinationState & 0xc) != 0) {
			// Each overridden method passes its own operation number, 0 through 7 in declaration
			// order.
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

	public Sequence performQuery(String whereClause, Filter filter) {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(2);
			messenger.encodeString(whereClause);
			messenger.encodeCoordinatedObject(filter);
			// whereClause and filter are encoded in that order before sending; the decoded reply
			// object is cast to Sequence.
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (Sequence)result;
		} else {
			return super.performQuery(whereClause, filter);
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
			// The boolean result comes from the reply stream, not from a local store.
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		} else {
			return super.storeMaster();
		}
	}

	public boolean storeMaster(DatabaseConnection databaseConnection) {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(5);
			messenger.encodeCoordinatedObject(databaseConnection);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		} else {
			return super.storeMaster(databaseConnection);
		}
	}

	public void lock(CoordinatedObject obj, boolean exclusive) {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(6);
			messenger.encodeCoordinatedObject(obj);
			// The owner is encoded before the flag, matching the lock descriptor's parameter order
			// of a CoordinatedObject followed by a boolean (Z).
			messenger.encodeBoolean(exclusive);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.lock(obj, exclusive);
		}
	}

	public void unlock(CoordinatedObject obj) {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(7);
			messenger.encodeCoordinatedObject(obj);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.unlock(obj);
		}
	}


	public void encodeState(TransportOutputStream out) {
		// Written as a short, so the routing bits tested by the 0xc mask survive the round trip
		// through decodeState.
		out.encodeShort(coordinationState);
	}

	public void decodeState(TransportInputStream input) {
		coordinationState = input.decodeShort();
	}

	/**
	 * Reports every instance as coordinated, whatever coordinationState holds.
	 */
	public boolean isCoordinated() {
		return true;
	}

	/**
	 * Copies nothing, so this object's state is left unchanged.
	 */
	public void copyFrom(CoordinatedObject original) {
		// empty
	}

	/**
	 * Name and descriptor pairs, where L...; denotes a class type and Z a boolean; only lock and
	 * unlock appear, not the persistence methods.
	 */
	public static String[] getExportDescriptors() {
		return new String[] {
			"lock",  "Lcom/solvino/coordinator/CoordinatedObject;Z",
			"unlock",  "Lcom/solvino/coordinator/CoordinatedObject;",
		};
	}
}
