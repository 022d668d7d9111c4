/*
 * Each public method checks a bit mask of coordinationState and either calls the DatabaseMapping
 * code directly or builds a request on a numbered ClientMessenger. A delegated request encodes the
 * arguments, calls sendRequest, decodes any result from the stream it answers and then frees the
 * messenger. Any failure, checked or not, leaves through rethrow unchanged. encodeState and
 * decodeState carry the state and the three maps, and copyFrom takes over another instance's maps.
 */
package com.solvino.coordinator.databaseMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Coordinated form of DatabaseMapping: each method runs locally or is sent to the master
 * through a ClientMessenger, depending on coordinationState. Ids 0 to 5 are the inherited
 * CoordinatedObject calls, 6 to 11 the mapping's own, in getExportDescriptors order.
 */
public class DatabaseMappingX extends com.solvino.coordinator.databaseMgr.DatabaseMapping {
	public void deleteMaster() {
		try {
			// The inherited calls test mask 12, so either bit 4 or bit 8 sends them to the master.
			// The mapping's own calls test only bit 4. With coordinationState 8, deleteMaster is
			// delegated while mapClass runs locally.
			if ((coordinationState & 12) == 0) { // handle locally
				super.deleteMaster();
			}
			else { // delegate to master
				// The number picks the call on the master side. Here 0 to 5 follow the inherited
				// methods in the order they appear in this class.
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
				// Arguments are encoded in parameter order, and that is the order the master must
				// decode them.
				messenger.encodeString(queryName);
				messenger.encodeCoordinatedObject(filter);
				// The reply is decoded before free, since the stream that sendRequest answers is
				// read through this messenger.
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
				// The master's boolean answer is the only content of the reply.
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
				// Id 5 keeps this overload apart from the no-argument storeMaster, which is id 4.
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
	public void createDefaultTables(com.solvino.coordinator.databaseMgr.DataSource source) {
		try {
			// Only bit 4 is tested here. With bit 8 alone set, the tables are built on this node.
			if ((coordinationState & 4) == 0) { // handle locally
				super.createDefaultTables(source);
			}
			else { // delegate to master
				ClientMessenger messenger = getClientMessenger(6);
				messenger.encodeCoordinatedObject(source);
				messenger.sendRequest();
				messenger.free();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	public java.util.Hashtable getIdToTypeMap() {
		try {
			if ((coordinationState & 4) == 0) { // handle locally
				// The field is answered as it is, so local callers see and change the live map. A
				// delegated call answers the Hashtable decoded from the reply instead.
				return idToTypeMap;
			}
			else { // delegate to master
				ClientMessenger messenger = getClientMessenger(7);
				java.util.Hashtable result = (java.util.Hashtable)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	public com.solvino.coordinator.utilities.Sequence getMappedClassDescriptors() {
		try {
			if ((coordinationState & 4) == 0) { // handle locally
				return super.getMappedClassDescriptors();
			}
			else { // delegate to master
				ClientMessenger messenger = getClientMessenger(8);
				com.solvino.coordinator.utilities.Sequence result = (com.solvino.coordinator.utilities.Sequence)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	public java.util.Hashtable getTypeToIdMap() {
		try {
			if ((coordinationState & 4) == 0) { // handle locally
				return typeToIdMap;
			}
			else { // delegate to master
				ClientMessenger messenger = getClientMessenger(9);
				java.util.Hashtable result = (java.util.Hashtable)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	public void mapClass(java.lang.Class c) {
		try {
			if ((coordinationState & 4) == 0) { // handle locally
				super.mapClass(c);
			}
			else { // delegate to master
				ClientMessenger messenger = getClientMessenger(10);
				// The argument is sent with encodeClass, so the master can look up its
				// ClassDescriptor through mapClass.
				messenger.encodeClass(c);
				messenger.sendRequest();
				messenger.free();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	public com.solvino.coordinator.databaseMgr.DatabaseTable tableFor(com.solvino.coordinator.schemaMgr.ClassDescriptor descriptor) {
		try {
			if ((coordinationState & 4) == 0) { // handle locally
				return super.tableFor(descriptor);
			}
			else { // delegate to master
				ClientMessenger messenger = getClientMessenger(11);
				// The descriptor goes out through its own encoder, and the answer is decoded as a
				// DatabaseTable or null.
				messenger.encodeClassDescriptor(descriptor);
				com.solvino.coordinator.databaseMgr.DatabaseTable result = (com.solvino.coordinator.databaseMgr.DatabaseTable)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	/**
	 * The order is coordinationState as a short, then tableMap, typeToIdMap and idToTypeMap.
	 * decodeState must read them in the same order.
	 */
	public void encodeState(TransportOutputStream stream) {
		stream.encodeShort(coordinationState);
		stream.encodeHashtable(tableMap);
		stream.encodeHashtable(typeToIdMap);
		stream.encodeHashtable(idToTypeMap);
	}
	public void decodeState(TransportInputStream stream) {
		coordinationState = stream.decodeShort();
		tableMap = (java.util.Hashtable)stream.decodeObject();
		typeToIdMap = (java.util.Hashtable)stream.decodeObject();
		idToTypeMap = (java.util.Hashtable)stream.decodeObject();
	}
	public boolean isCoordinated() {
		return true;
	}
	public void copyFrom(CoordinatedObject object) {
		// The source's Hashtable references are taken, not rebuilt, so afterwards both objects
		// share the same maps. A source of any other class fails the cast.
		tableMap = ((DatabaseMappingX)(object)).tableMap;
		typeToIdMap = ((DatabaseMappingX)(object)).typeToIdMap;
		idToTypeMap = ((DatabaseMappingX)(object)).idToTypeMap;
	}
	/**
	 * The array holds pairs of a method name and its argument type descriptor, with null meaning
	 * no argument. Pair k matches call id 6 + k. For example, "mapClass" is the fifth pair, which
	 * gives 6 + 4 = 10, the id that mapClass uses.
	 */
	public static String[] getExportDescriptors() {
		return new String[] {
			"createDefaultTables", 
			"Lcom/solvino/coordinator/databaseMgr/DataSource;", 
			"getIdToTypeMap", 
			null, 
			"getMappedClassDescriptors", 
			null, 
			"getTypeToIdMap", 
			null, 
			"mapClass", 
			"Ljava/lang/Class;", 
			"tableFor", 
			"Lcom/solvino/coordinator/schemaMgr/ClassDescriptor;"
		};
	}
	// rethrows any throwable, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked, so the same throwable object is thrown. The method never
		// returns, and its RuntimeException return type lets callers write throw rethrow(thrown)
		// so that the compiler sees the branch end.
		throw (T) thrown;
	}
}
