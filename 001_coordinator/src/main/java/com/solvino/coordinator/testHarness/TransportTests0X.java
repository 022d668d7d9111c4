/*
 * Routes each operation either through a client messenger or to the inherited implementation,
 * depending on bits of coordinationState. The master-record and query methods test the mask 0xc
 * (bit 4 or bit 8), and the two exception tests test bit 4 alone. A remote call takes a messenger
 * by a per-method index, encodes the arguments in order, sends the request, decodes any reply and
 * frees the messenger. Transported state is only coordinationState, and getExportDescriptors lists
 * exactly the two methods that test bit 4 alone.
 */
package com.solvino.coordinator.testHarness;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

public class TransportTests0X  extends TransportTests0 {
	public void deleteMaster() {
		// With coordinationState 8, 8 & 0xc is 8, so this goes remote, whereas the methods masking
		// with 4 alone would run their inherited code for the same value.
		if ((coordinationState & 0xc) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(0);
			clientMessenger.sendRequest();
			clientMessenger.free();

			return;
		}

		super.deleteMaster();
	}

	public void disableResourceCommits() {
		if ((coordinationState & 0xc) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(1);
			clientMessenger.sendRequest();
			clientMessenger.free();

			return;
		}

		super.disableResourceCommits();
	}

	public Sequence performQuery(String queryName, com.solvino.coordinator.queryMgr.Filter filter) {
		if ((coordinationState & 0xc) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(2);
			clientMessenger.encodeString(queryName);
			clientMessenger.encodeCoordinatedObject(filter);
			// The reply is decoded from the object sendRequest returns, before free is called, and
			// cast to Sequence; a null reply passes the cast, a reply of another type throws
			// ClassCastException.
			Object result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (Sequence) result;
		}

		return super.performQuery(queryName, filter);
	}

	public void purgeMaster() {
		if ((coordinationState & 0xc) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(3);
			clientMessenger.sendRequest();
			clientMessenger.free();

			return;
		}

		super.purgeMaster();
	}

	public boolean storeMaster() {
		if ((coordinationState & 0xc) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(4);
			boolean result = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
			return result;
		}

		return super.storeMaster();
	}

	public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection conn) {
		if ((coordinationState & 0xc) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(5);
			clientMessenger.encodeCoordinatedObject(conn);
			boolean result = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
			return result;
		}

		return super.storeMaster(conn);
	}

	public void remoteExceptionTest() {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(6);
			clientMessenger.sendRequest();
			clientMessenger.free();

			return;
		}

		super.remoteExceptionTest();
	}

	public void throwException() throws com.solvino.coordinator.utilities.CoordinatorException {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(7);
			clientMessenger.sendRequest();
			clientMessenger.free();

			return;
		}

		super.throwException();
	}

	public void encodeState(TransportOutputStream stream) {
		// Only coordinationState crosses the stream, written as a short, so decodeState must read
		// back exactly one short.
		stream.encodeShort(coordinationState);
	}

	public void decodeState(TransportInputStream stream) {
		coordinationState = stream.decodeShort();
	}
	
	public boolean isCoordinated() {
		return true;
	}
	
	public void copyFrom(CoordinatedObject source) {
	}
	
	public static String[] getExportDescriptors() {
		// Slots 1 and 3 stay null; the even slots name the exported methods, both of which take no
		// argument.
		String descriptors[] = new String[4];
		descriptors[0] = "remoteExceptionTest";
		descriptors[2] = "throwException";
		return descriptors;
	}

}
