/*
 * Runs each public operation of TestTimestamp either locally through the superclass or, when
 * either bit of mask 0xC in coordinationState is set, as a request on a ClientMessenger obtained
 * by a fixed request number from 0 to 11. Arguments are encoded onto the messenger in parameter
 * order, sendRequest() is called, and any result is decoded from its reply before the messenger is
 * freed. encodeState and decodeState carry coordinationState, nodeSpec, owner and time through
 * transport streams in one fixed order, and copyFrom copies the last three of these from another
 * instance.
 */
package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.NodeSpec;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

// Coordinated variant of TestTimestamp: while the coordination state bits are
// set, each call is sent as a numbered request through a ClientMessenger
// instead of running locally.
public class TestTimestampX extends TestTimestamp {

	public void deleteMaster() {
		try {
			// Mask 0xC tests the 4 and 8 bits together, so a state of 4, 8 or 12 sends the
			// request, while 0, or a value using only other bits, falls through to the inherited
			// method.
			if ((this.coordinationState & 0xC) != 0) {
				ClientMessenger messenger = this.getClientMessenger(0);
				// No arguments are encoded, so the request number alone identifies the call, and
				// whatever sendRequest returns is not read.
				messenger.sendRequest();
				messenger.free();
				return;
			}
			super.deleteMaster();
		} catch (Throwable thrown) {
			// rethrow always throws, so this throw is never reached; it only shows the compiler
			// that the catch block cannot complete normally, which lets the value-returning
			// methods compile without a dummy return.
			throw rethrow(thrown);
		}
	}

	public void disableResourceCommits() {
		try {
			if ((this.coordinationState & 0xC) != 0) {
				ClientMessenger messenger = this.getClientMessenger(1);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			super.disableResourceCommits();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public Sequence performQuery(String query, Filter filter) {
		try {
			Sequence result;
			if ((this.coordinationState & 0xC) != 0) {
				ClientMessenger messenger = this.getClientMessenger(2);
				// Arguments go on in parameter order, query first and then filter, with the filter
				// written as a coordinated object.
				messenger.encodeString(query);
				messenger.encodeCoordinatedObject(filter);
				// A reply that is not a Sequence makes this cast throw ClassCastException, which
				// leaves through the catch block unchanged.
				result = (Sequence) messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
			return super.performQuery(query, filter);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void purgeMaster() {
		try {
			if ((this.coordinationState & 0xC) != 0) {
				ClientMessenger messenger = this.getClientMessenger(3);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			super.purgeMaster();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public boolean storeMaster() {
		try {
			boolean result;
			if ((this.coordinationState & 0xC) != 0) {
				ClientMessenger messenger = this.getClientMessenger(4);
				result = messenger.sendRequest().decodeBoolean();
				messenger.free();
				return result;
			}
			return super.storeMaster();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public boolean storeMaster(DatabaseConnection connection) {
		try {
			boolean result;
			if ((this.coordinationState & 0xC) != 0) {
				ClientMessenger messenger = this.getClientMessenger(5);
				messenger.encodeCoordinatedObject(connection);
				result = messenger.sendRequest().decodeBoolean();
				messenger.free();
				return result;
			}
			return super.storeMaster(connection);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public NodeSpec getNodeSpec() {
		try {
			NodeSpec result;
			if ((this.coordinationState & 0xC) != 0) {
				ClientMessenger messenger = this.getClientMessenger(6);
				result = (NodeSpec) messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
			return super.getNodeSpec();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public Object getOwner() {
		try {
			Object result;
			if ((this.coordinationState & 0xC) != 0) {
				ClientMessenger messenger = this.getClientMessenger(7);
				result = messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
			return super.getOwner();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public long getTime() {
		try {
			long result;
			if ((this.coordinationState & 0xC) != 0) {
				ClientMessenger messenger = this.getClientMessenger(8);
				result = messenger.sendRequest().decodeLong();
				messenger.free();
				return result;
			}
			return super.getTime();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void resetOnMaster() {
		try {
			if ((this.coordinationState & 0xC) != 0) {
				ClientMessenger messenger = this.getClientMessenger(9);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			super.resetOnMaster();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void setOwner(Object newOwner) {
		try {
			if ((this.coordinationState & 0xC) != 0) {
				ClientMessenger messenger = this.getClientMessenger(10);
				// The owner is written with encodeReference, the same encoding encodeState uses
				// for the owner field.
				messenger.encodeReference(newOwner);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			super.setOwner(newOwner);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public String toString() {
		try {
			String result;
			if ((this.coordinationState & 0xC) != 0) {
				ClientMessenger messenger = this.getClientMessenger(11);
				result = (String) messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
			return super.toString();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void encodeState(TransportOutputStream stream) {
		// decodeState reads in exactly this order, coordinationState, nodeSpec, owner and then
		// time, so changing the order or type of one write without the matching read misaligns
		// every later value.
		stream.encodeShort(this.coordinationState);
		stream.encodeCoordinatedObject(this.nodeSpec);
		stream.encodeReference(this.owner);
		stream.encodeLong(this.time);
		return;
	}

	public void decodeState(TransportInputStream stream) {
		this.coordinationState = stream.decodeShort();
		this.nodeSpec = (NodeSpec) stream.decodeObject();
		this.owner = stream.decodeObject();
		this.time = stream.decodeLong();
		return;
	}

	public boolean isCoordinated() {
		return true;
	}

	public void copyFrom(CoordinatedObject object) {
		// The cast makes an argument of any other class throw ClassCastException, and
		// coordinationState is not copied, so this instance keeps its own routing bits.
		this.nodeSpec = ((TestTimestampX) object).nodeSpec;
		this.owner = ((TestTimestampX) object).owner;
		this.time = ((TestTimestampX) object).time;
		return;
	}

	public static String[] getExportDescriptors() {
		// Entries come in pairs of method name and argument descriptor, with null meaning no
		// arguments and Ljava/lang/Object; meaning one Object parameter; the six pairs follow
		// request numbers 6 through 11 in the same order, and the calls numbered 0 through 5 are
		// not listed.
		String[] descs = new String[] { "getNodeSpec", null, "getOwner", null, "getTime", null, "resetOnMaster",
				null, "setOwner", "Ljava/lang/Object;", "toString", null };
		return descs;
	}

	// Rethrows any throwable unchanged, without declaring checked exceptions.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to the type parameter is erased, so nothing is checked at runtime and checked
		// exceptions pass through methods that declare none.
		throw (T) thrown;
	}

}
