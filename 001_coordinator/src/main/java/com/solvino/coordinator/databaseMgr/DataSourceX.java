/*
 * Coordinated form of DataSource in which each method either runs the inherited code locally or
 * sends the call to the master through a ClientMessenger, chosen by testing bits of
 * coordinationState. A remote call gets a messenger by a fixed index, encodes the arguments in
 * parameter order, sends the request, decodes any result from the reply and frees the messenger.
 * encodeState and decodeState carry the state and the url, and getExportDescriptors lists methods
 * with their parameter descriptors.
 */
package com.solvino.coordinator.databaseMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

abstract public class DataSourceX extends com.solvino.coordinator.databaseMgr.DataSource {
	/**
	 * The persistence and query methods, down to storeMaster(connection), test the mask 12, so
	 * either of its two bits sends them to the master. The remaining methods test only 4. Example:
	 * with coordinationState 8, 8 & 12 is 8 and deleteMaster delegates, while 8 & 4 is 0 and flush
	 * runs locally.
	 */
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
				ClientMessenger messenger = getClientMessenger(2);
				messenger.encodeString(queryName);
				messenger.encodeCoordinatedObject(filter);
				// The decoded reply is cast to Sequence, so a reply of any other type raises
				// ClassCastException, which rethrow passes on.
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
	public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection connection) {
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
	public void addColumnsTo(com.solvino.coordinator.databaseMgr.DatabaseTable table, com.solvino.coordinator.utilities.Sequence sequence, com.solvino.coordinator.databaseMgr.DatabaseMapping mapping) {
		try {
			if ((coordinationState & 4) == 0) { // handle locally
				super.addColumnsTo(table, sequence, mapping);
			}
			else { // delegate to master
				ClientMessenger messenger = getClientMessenger(6);
				messenger.encodeCoordinatedObject(table);
				messenger.encodeCollection(sequence);
				messenger.encodeCoordinatedObject(mapping);
				messenger.sendRequest();
				messenger.free();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	/**
	 * super.flush declares IOException but this override declares none. An IOException from the
	 * local call still reaches the caller, unwrapped, through rethrow.
	 */
	public void flush() {
		try {
			if ((coordinationState & 4) == 0) { // handle locally
				super.flush();
			}
			else { // delegate to master
				ClientMessenger messenger = getClientMessenger(7);
				messenger.sendRequest();
				messenger.free();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	public com.solvino.coordinator.utilities.Sequence getAuxilliaryFieldsFor(com.solvino.coordinator.schemaMgr.ClassDescriptor descriptor) {
		try {
			if ((coordinationState & 4) == 0) { // handle locally
				return super.getAuxilliaryFieldsFor(descriptor);
			}
			else { // delegate to master
				ClientMessenger messenger = getClientMessenger(8);
				messenger.encodeClassDescriptor(descriptor);
				com.solvino.coordinator.utilities.Sequence result = (com.solvino.coordinator.utilities.Sequence)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	public java.lang.String getUrl() {
		try {
			if ((coordinationState & 4) == 0) { // handle locally
				// Reads the field directly, which gives the same value as the inherited getUrl.
				return url;
			}
			else { // delegate to master
				ClientMessenger messenger = getClientMessenger(9);
				java.lang.String result = (java.lang.String)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	public java.lang.String sourceIdentifierFor(java.lang.String internalName) {
		try {
			if ((coordinationState & 4) == 0) { // handle locally
				return super.sourceIdentifierFor(internalName);
			}
			else { // delegate to master
				ClientMessenger messenger = getClientMessenger(10);
				messenger.encodeString(internalName);
				java.lang.String result = (java.lang.String)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	/**
	 * The state is written as the coordination short followed by the url, and decodeState must
	 * read the same two values in the same order.
	 */
	public void encodeState(TransportOutputStream stream) {
		stream.encodeShort(coordinationState);
		stream.encodeString(url);
	}
	public void decodeState(TransportInputStream stream) {
		coordinationState = stream.decodeShort();
		url = (java.lang.String)stream.decodeObject();
	}
	public boolean isCoordinated() {
		return true;
	}
	/**
	 * Copies only url and leaves coordinationState as it is. The argument must be a DataSourceX,
	 * or the cast fails.
	 */
	public void copyFrom(CoordinatedObject object) {
		url = ((DataSourceX)(object)).url;
	}
	/**
	 * Entries alternate a method name and its JVM parameter descriptor, with null for methods that
	 * take no arguments, giving five pairs in ten entries.
	 */
	public static String[] getExportDescriptors() {
		return new String[] {
			"addColumnsTo", 
			"Lcom/solvino/coordinator/databaseMgr/DatabaseTable;Lcom/solvino/coordinator/utilities/Sequence;Lcom/solvino/coordinator/databaseMgr/DatabaseMapping;", 
			"flush", 
			null, 
			"getAuxilliaryFieldsFor", 
			"Lcom/solvino/coordinator/schemaMgr/ClassDescriptor;", 
			"getUrl", 
			null, 
			"sourceIdentifierFor", 
			"Ljava/lang/String;"
		};
	}
	// rethrows any throwable, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is erased, so the cast is unchecked at run time and the original throwable is thrown
		// as is. The RuntimeException return type lets callers write throw rethrow(...), so the
		// compiler treats the catch block as ending there.
		throw (T) thrown;
	}
}
