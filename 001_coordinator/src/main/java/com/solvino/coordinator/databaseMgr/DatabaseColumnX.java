/*
 * Methods fall into two groups by mask: the persistence and query methods test coordinationState
 * against 12, and the name accessors test it against 4, so bit 8 alone delegates only the first
 * group. Column state crosses the wire as seven values through encodeState and decodeState.
 * copyFrom takes the six column fields from another instance.
 */
package com.solvino.coordinator.databaseMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Coordinated variant of <code>DatabaseColumn</code>: its methods either run
 * locally or forward the call to the master through a <code>ClientMessenger</code>,
 * depending on the coordination state.
 */
abstract public class DatabaseColumnX extends com.solvino.coordinator.databaseMgr.DatabaseColumn {
	public void deleteMaster() {
		try {
			if ((coordinationState & 12) == 0) { // handle locally
				super.deleteMaster();
			}
			else { // delegate to master
				ClientMessenger messenger = getClientMessenger(0);
				messenger.sendRequest();
				messenger.free();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	public void disableResourceCommits() {
		try {
			if ((coordinationState & 12) == 0) { // handle locally
				super.disableResourceCommits();
			}
			else { // delegate to master
				ClientMessenger messenger = getClientMessenger(1);
				messenger.sendRequest();
				messenger.free();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	public Sequence performQuery(String queryName, Filter filter) {
		try {
			if ((coordinationState & 12) == 0) { // handle locally
				return super.performQuery(queryName, filter);
			}
			else { // delegate to master
				// The query name is encoded before the filter, and the reply is decoded before the
				// messenger is freed.
				ClientMessenger messenger = getClientMessenger(2);
				messenger.encodeString(queryName);
				messenger.encodeCoordinatedObject(filter);
				Sequence result = (Sequence)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	public void purgeMaster() {
		try {
			if ((coordinationState & 12) == 0) { // handle locally
				super.purgeMaster();
			}
			else { // delegate to master
				ClientMessenger messenger = getClientMessenger(3);
				messenger.sendRequest();
				messenger.free();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	public boolean storeMaster() {
		try {
			if ((coordinationState & 12) == 0) { // handle locally
				return super.storeMaster();
			}
			else { // delegate to master
				ClientMessenger messenger = getClientMessenger(4);
				boolean result = messenger.sendRequest().decodeBoolean();
				messenger.free();
				return result;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	public boolean storeMaster(DatabaseConnection connection) {
		try {
			if ((coordinationState & 12) == 0) { // handle locally
				return super.storeMaster(connection);
			}
			else { // delegate to master
				ClientMessenger messenger = getClientMessenger(5);
				messenger.encodeCoordinatedObject(connection);
				boolean result = messenger.sendRequest().decodeBoolean();
				messenger.free();
				return result;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	public String privateGetName() {
		try {
			if ((coordinationState & 4) == 0) { // handle locally
				// Locally the stored name field is returned without calling an inherited getter.
				return name;
			}
			else { // delegate to master
				ClientMessenger messenger = getClientMessenger(6);
				String result = (String)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	public void setName(String newName) {
		try {
			if ((coordinationState & 4) == 0) { // handle locally
				// A nonzero localId marks an instance under transaction management. On that path
				// transaction.update records the change before the field is assigned, and
				// commitStatement follows the assignment. With localId 0 the field is set directly
				// and no transaction is involved.
				if (localId != 0) { // managed instance
					AbstractTransaction transaction = getTransaction();
					transaction.update(this, "name", newName, "objectUpdated");
					name = newName;
					transaction.commitStatement();
				}
				else {
					name = newName;
				}
			}
			else { // delegate to master
				ClientMessenger messenger = getClientMessenger(7);
				// Only the new name is sent, and the local name field is not changed on this path.
				messenger.encodeString(newName);
				messenger.sendRequest();
				messenger.free();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	/**
	 * The order is fixed: state short, name, fieldName, field descriptor, size, nullable,
	 * primaryKey. decodeState reads them back in exactly this sequence, so a new field must be
	 * added to both methods at the same position.
	 */
	public void encodeState(TransportOutputStream stream) {
		stream.encodeShort(coordinationState);
		stream.encodeString(name);
		stream.encodeString(fieldName);
		stream.encodeFieldDescriptor(fieldDescriptor);
		stream.encodeInteger(size);
		stream.encodeBoolean(nullable);
		stream.encodeBoolean(primaryKey);
	}
	public void decodeState(TransportInputStream stream) {
		coordinationState = stream.decodeShort();
		// Strings and the descriptor are read with decodeObject and cast, to match the typed
		// encode calls on the writing side.
		name = (String)stream.decodeObject();
		fieldName = (String)stream.decodeObject();
		fieldDescriptor = (FieldDescriptor)stream.decodeObject();
		size = stream.decodeInteger();
		nullable = stream.decodeBoolean();
		primaryKey = stream.decodeBoolean();
	}
	public boolean isCoordinated() {
		return true;
	}
	/**
	 * coordinationState is not copied, and an argument that is not a DatabaseColumnX makes the
	 * casts fail.
	 */
	public void copyFrom(CoordinatedObject object) {
		name = ((DatabaseColumnX)(object)).name;
		fieldName = ((DatabaseColumnX)(object)).fieldName;
		fieldDescriptor = ((DatabaseColumnX)(object)).fieldDescriptor;
		size = ((DatabaseColumnX)(object)).size;
		nullable = ((DatabaseColumnX)(object)).nullable;
		primaryKey = ((DatabaseColumnX)(object)).primaryKey;
	}
	/**
	 * No methods are exported, so the array is empty.
	 */
	public static String[] getExportDescriptors() {
		return new String[] {
		};
	}
	// rethrows any throwable, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast to an erased T lets a checked throwable pass without a throws clause.
		throw (T) thrown;
	}
}
