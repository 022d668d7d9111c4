/*
 * Wraps ProcessHandle so that each exported call either runs locally or is sent as a request
 * elsewhere, depending on bits in coordinationState. The bit with value 4 sends start and stop
 * away, while either 4 or 8 sends the debugger port query and the storage, query and commit
 * operations. A forwarded call takes a messenger for a fixed request number, encodes the arguments
 * in order, sends the request, decodes any reply and frees the messenger. The local path calls the
 * superclass, and any exception from either path leaves unchanged through rethrow.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

public class ProcessHandleX extends ProcessHandle {

	/**
	 * Only coordinationState travels, so decodeState must read the same single short that this
	 * writes.
	 */
	public void encodeState(TransportOutputStream transport) {
		transport.encodeShort(coordinationState);
	}
	
	public void decodeState(TransportInputStream transport) {
		coordinationState = transport.decodeShort();
	}

	public boolean isCoordinated() {
		return true;
	}

	/*
	 * methods for Shadow forwarding
	 */

	/*
	 * Override these to forward to master.
	 */
	public void start(String command) {
		try {
			// Only bit 4 forwards here; with a state of 8 the process is started locally.
			if ((coordinationState & 4) != 0) {
				ClientMessenger request = getClientMessenger(7);
				request.encodeString(command);
				request.sendRequest();
				request.free();
			}
			else super.start(command);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void stop() {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger request = getClientMessenger(8);
				request.sendRequest();
				request.free();
			}
			else super.stop();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public int getDebuggerPort() {
		try {
			// The wider mask 0xc forwards when either bit 4 or bit 8 is set; a state of 8 gives 8
			// & 0xc = 8, and the port then comes from the reply as an int.
			if ((coordinationState & 0xc) != 0) {
				ClientMessenger request = getClientMessenger(6);
				TransportInputStream response = request.sendRequest();
				int port = response.decodeInteger();
				request.free();
				return port;
			}
			else return super.getDebuggerPort();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/*
	 * methods for master forwarding
	 */
	public boolean storeMaster() {
		try {
			if ((coordinationState & 0xc) != 0) {
				ClientMessenger request = getClientMessenger(4);
				TransportInputStream response = request.sendRequest();
				boolean done = response.decodeBoolean();
				request.free();
				return done;
			}
			else return super.storeMaster();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public boolean storeMaster(DatabaseConnection databaseConnection) {
		try {
			if ((coordinationState & 0xc) != 0) {
				ClientMessenger request = getClientMessenger(5);
				// The connection is sent as a coordinated object, the only argument of this
				// request.
				request.encodeCoordinatedObject(databaseConnection);
				TransportInputStream response = request.sendRequest();
				boolean done = response.decodeBoolean();
				request.free();
				return done;
			}
			else return super.storeMaster(databaseConnection);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void deleteMaster() {
		try {
			if ((coordinationState & 0xc) != 0) {
				ClientMessenger request = getClientMessenger(0);
				request.sendRequest();
				request.free();
			}
			else super.deleteMaster();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void purgeMaster() {
		try {
			if ((coordinationState & 0xc) != 0) {
				ClientMessenger request = getClientMessenger(3);
				request.sendRequest();
				request.free();
			}
			else super.purgeMaster();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public Sequence performQuery(String relationName, Filter filter) {
		try {
			if ((coordinationState & 0xc) != 0) {
				ClientMessenger request = getClientMessenger(2);
				request.encodeString(relationName);
				request.encodeCoordinatedObject(filter);
				TransportInputStream response = request.sendRequest();
				// The reply is decoded as a general object and cast, so a reply that is not a
				// Sequence fails with ClassCastException, which rethrow passes on.
				Sequence results = (Sequence)response.decodeObject();
				request.free();
				return results;
			}
			else return super.performQuery(relationName, filter);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void disableResourceCommits() {
		try {
			if ((coordinationState & 0xc) != 0) {
				ClientMessenger request = getClientMessenger(1);
				request.sendRequest();
				request.free();
			}
			else super.disableResourceCommits();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/*
	 * End exported methods
	 */

	public void copyFrom(CoordinatedObject newContents) {
	}

	public static String[] getExportDescriptors() {
		// Entries come in pairs of method name and parameter descriptor: start takes one String,
		// while getDebuggerPort and stop take no parameters and leave slots 1 and 5 null.
		String[] descriptors = new String[6];
		descriptors[0] = "getDebuggerPort";
		descriptors[2] = "start";
		descriptors[3] = "Ljava/lang/String;";
		descriptors[4] = "stop";
		return descriptors;
	}

	// rethrows any throwable, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original object is thrown as it is; the
		// RuntimeException return type only lets callers write throw rethrow(...) so the compiler
		// treats the catch block as ending there.
		throw (T) thrown;
	}

}
