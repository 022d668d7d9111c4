/*
 * Runs TransactionProbe's operations either locally or as numbered requests on a ClientMessenger,
 * depending on bits in coordinationState. The inherited management calls, request numbers 0
 * through 5, go remote when either bit of 0xC is set, while the field getters, the setters and
 * toString, numbers 6 through 24, test only bit 4. Getters return the field directly rather than
 * calling the superclass, and setters send their int index as the single request argument. Because
 * TransactionProbe's setState and getState call these overrides, a single setState with bit 4 set
 * produces nine separate requests. encodeState, decodeState and copyFrom move all ten value and
 * caption fields, and the stream methods also carry coordinationState.
 */
package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

// Coordinated variant of TransactionProbe: while the coordination state bits
// are set, each call is sent as a numbered request through a ClientMessenger
// instead of running locally.
public class TransactionProbeX extends TransactionProbe {

	public void deleteMaster() {
		try {
			// Mask 0xC accepts bit 4 or bit 8, so a state with only bit 8 set sends this request
			// while the field accessors below still run locally.
			if ((this.coordinationState & 0xC) != 0) {
				ClientMessenger messenger = this.getClientMessenger(0);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			super.deleteMaster();
		} catch (Throwable thrown) {
			// rethrow always throws; this throw only shows the compiler that the catch block ends
			// the method.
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

	public byte getByteField() {
		try {
			byte result;
			// Only bit 4 is tested here, unlike the 0xC mask of the management calls, so a
			// coordinationState of 8 returns the local byteField; the local path reads the field
			// directly instead of calling super.getByteField().
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger messenger = this.getClientMessenger(6);
				result = messenger.sendRequest().decodeByte();
				messenger.free();
				return result;
			}
			return this.byteField;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public char getCharField() {
		try {
			char result;
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger messenger = this.getClientMessenger(7);
				result = messenger.sendRequest().decodeChar();
				messenger.free();
				return result;
			}
			return this.charField;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public double getDoubleField() {
		try {
			double result;
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger messenger = this.getClientMessenger(8);
				result = messenger.sendRequest().decodeDouble();
				messenger.free();
				return result;
			}
			return this.doubleField;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public float getFloatField() {
		try {
			float result;
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger messenger = this.getClientMessenger(9);
				result = messenger.sendRequest().decodeFloat();
				messenger.free();
				return result;
			}
			return this.floatField;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public int getIntField() {
		try {
			int result;
			if ((this.coordinationState & 4) != 0) {
				// TransactionProbe.getState calls this first in each of its two && chains, and
				// each chain stops at its first mismatch, so with bit 4 set one getState sends
				// from 2 up to 18 getter requests.
				ClientMessenger messenger = this.getClientMessenger(10);
				result = messenger.sendRequest().decodeInteger();
				messenger.free();
				return result;
			}
			return this.intField;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public long getLongField() {
		try {
			long result;
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger messenger = this.getClientMessenger(11);
				result = messenger.sendRequest().decodeLong();
				messenger.free();
				return result;
			}
			return this.longField;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public short getShortField() {
		try {
			short result;
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger messenger = this.getClientMessenger(12);
				result = (short) messenger.sendRequest().decodeShort();
				messenger.free();
				return result;
			}
			return this.shortField;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public String getStringField() {
		try {
			String result;
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger messenger = this.getClientMessenger(13);
				// A reply that is not a String throws ClassCastException on this cast, while a
				// null reply is returned as null.
				result = (String) messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
			return this.stringField;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public boolean isBooleanField() {
		try {
			boolean result;
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger messenger = this.getClientMessenger(14);
				result = messenger.sendRequest().decodeBoolean();
				messenger.free();
				return result;
			}
			return this.booleanField;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void setBoolean(int state) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger messenger = this.getClientMessenger(15);
				messenger.encodeInteger(state);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			// The superclass setter throws ArrayIndexOutOfBoundsException for an index other than
			// 0 or 1.
			super.setBoolean(state);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void setByte(int state) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger messenger = this.getClientMessenger(16);
				messenger.encodeInteger(state);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			super.setByte(state);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void setChar(int state) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger messenger = this.getClientMessenger(17);
				messenger.encodeInteger(state);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			super.setChar(state);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void setDouble(int state) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger messenger = this.getClientMessenger(18);
				messenger.encodeInteger(state);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			super.setDouble(state);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void setFloat(int state) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger messenger = this.getClientMessenger(19);
				messenger.encodeInteger(state);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			super.setFloat(state);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void setInt(int state) {
		try {
			if ((this.coordinationState & 4) != 0) {
				// With bit 4 set, TransactionProbe.setState reaches here first and then sends
				// requests 18, 22, 16, 19, 17, 23, 21 and 15, in that order, for the other eight
				// fields.
				ClientMessenger messenger = this.getClientMessenger(20);
				messenger.encodeInteger(state);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			super.setInt(state);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void setLong(int state) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger messenger = this.getClientMessenger(21);
				messenger.encodeInteger(state);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			super.setLong(state);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void setShort(int state) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger messenger = this.getClientMessenger(22);
				messenger.encodeInteger(state);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			super.setShort(state);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void setString(int state) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger messenger = this.getClientMessenger(23);
				messenger.encodeInteger(state);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			super.setString(state);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public String toString() {
		try {
			String result;
			if ((this.coordinationState & 4) != 0) {
				// On the local path bit 4 is clear, so the getters that TransactionProbe.getState
				// calls through this also read fields locally.
				ClientMessenger messenger = this.getClientMessenger(24);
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
		// Each typed encode call pairs with the decode call at the same position in decodeState,
		// and the two strings go out through encodeString but come back through decodeObject.
		stream.encodeShort(this.coordinationState);
		stream.encodeInteger(this.intField);
		stream.encodeDouble(this.doubleField);
		stream.encodeShort(this.shortField);
		stream.encodeCharacter(this.charField);
		stream.encodeByte(this.byteField);
		stream.encodeLong(this.longField);
		stream.encodeFloat(this.floatField);
		stream.encodeBoolean(this.booleanField);
		stream.encodeString(this.stringField);
		stream.encodeString(this.caption);
		return;
	}

	public void decodeState(TransportInputStream stream) {
		// Read back in the order encodeState writes, starting with the encodeShort of coordinationState.
		this.coordinationState = stream.decodeShort();
		this.intField = stream.decodeInteger();
		this.doubleField = stream.decodeDouble();
		this.shortField = stream.decodeShort();
		this.charField = stream.decodeChar();
		this.byteField = stream.decodeByte();
		this.longField = stream.decodeLong();
		this.floatField = stream.decodeFloat();
		this.booleanField = stream.decodeBoolean();
		// decodeObject returns Object, so both strings need a cast, and a non-String value would
		// throw ClassCastException.
		this.stringField = (String) stream.decodeObject();
		this.caption = (String) stream.decodeObject();
		return;
	}

	public boolean isCoordinated() {
		return true;
	}

	public void copyFrom(CoordinatedObject object) {
		// Casting to TransactionProbeX makes an argument of any other class throw
		// ClassCastException, and coordinationState is left as it is, so the copy keeps this
		// instance's routing bits.
		this.intField = ((TransactionProbeX) object).intField;
		this.doubleField = ((TransactionProbeX) object).doubleField;
		this.shortField = ((TransactionProbeX) object).shortField;
		this.charField = ((TransactionProbeX) object).charField;
		this.byteField = ((TransactionProbeX) object).byteField;
		this.longField = ((TransactionProbeX) object).longField;
		this.floatField = ((TransactionProbeX) object).floatField;
		this.booleanField = ((TransactionProbeX) object).booleanField;
		this.stringField = ((TransactionProbeX) object).stringField;
		this.caption = ((TransactionProbeX) object).caption;
		return;
	}

	public static String[] getExportDescriptors() {
		String[] descs = new String[] { "getByteField", null, "getCharField", null, "getDoubleField", null,
				"getFloatField", null, "getIntField", null, "getLongField", null, "getShortField", null,
				"getStringField", null, "isBooleanField", null, "setBoolean", "I", "setByte",
				"I", "setChar", "I", "setDouble", "I", "setFloat", "I", "setInt", "I", "setLong",
				"I", "setShort", "I", "setString", "I", "toString", null };
		return descs;
	}

	// Rethrows any throwable unchanged, without declaring checked exceptions.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast is erased, so nothing is checked at runtime and the original
		// throwable, checked or not, propagates as it is.
		throw (T) thrown;
	}

}
