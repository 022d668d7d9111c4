/*
 * Wraps each CodeInjector operation below so that, when chosen bits of coordinationState are set,
 * the call is sent as a ClientMessenger request instead of running in the superclass. Each
 * forwarding branch gets a messenger for a fixed operation index, encodes the arguments in
 * parameter order, sends the request, decodes any result from the reply and then frees the
 * messenger. The first six methods forward when bit 0x4 or bit 0x8 is set, and the last eight only
 * when bit 0x4 is set. coordinationState travels with the object through encodeState and
 * decodeState.
 */
package com.solvino.coordinator.schemaMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

/*
 * Coordinated CodeInjector: when the coordination state bits are set, each
 * call is sent as a request through a ClientMessenger instead of running locally.
 */
public class CodeInjectorX extends CodeInjector
{
	public void deleteMaster() {
		// Mask 0xc tests bits 4 and 8 together. A state of 8 forwards here, but close() and the
		// methods after it run locally because they test bit 4 only.
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger;
			// Each method passes its own fixed index, 0 to 13 in declaration order. In a request
			// with no arguments, that index is all that tells these operations apart.
			messenger = getClientMessenger( 0 );
			messenger.sendRequest();
			messenger.free();
		} else {
				super.deleteMaster();
		}
	}


	public void disableResourceCommits() {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger;
			messenger = getClientMessenger( 1 );
			messenger.sendRequest();
			messenger.free();
		} else {
				super.disableResourceCommits();
		}
	}


	public Sequence performQuery(String query, Filter filter) {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger;
			messenger = getClientMessenger( 2 );
			// Arguments go out in parameter order, query before filter, and are written before
			// sendRequest.
			messenger.encodeString( query );
			messenger.encodeCoordinatedObject( filter );
			Object returnObj;
			// The reply is decoded before free() releases the messenger, so the result is read
			// while the messenger is still held.
			returnObj = messenger.sendRequest().decodeObject();
			messenger.free();
			return (Sequence)returnObj;
		} else {

			return super.performQuery(query, filter);
		}
	}


	public void purgeMaster() {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger;
			messenger = getClientMessenger( 3 );
			messenger.sendRequest();
			messenger.free();
		} else {
				super.purgeMaster();
		}
	}


	public boolean storeMaster() {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger;
			boolean returnBool;
			messenger = getClientMessenger( 4 );
			// decodeBoolean is called on the reply that sendRequest returns. The boolean comes
			// from the remote side, not from super.storeMaster().
			returnBool = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return returnBool;
		} else {

			return super.storeMaster();
		}
	}


	public boolean storeMaster(DatabaseConnection connection) {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger;
			messenger = getClientMessenger( 5 );
			messenger.encodeCoordinatedObject( connection );
			boolean returnBool;
			returnBool = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return returnBool;
		} else {

			return super.storeMaster(connection);
		}
	}


	public void close() {
		// Only bit 4 is tested here. A state holding just bit 8 closes locally.
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger;
			messenger = getClientMessenger( 6 );
			messenger.sendRequest();
			messenger.free();
		} else {
				super.close();
		}
	}


	public void createFile(String name, String description) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger;
			messenger = getClientMessenger( 7 );
			messenger.encodeString( name );
			messenger.encodeString( description );
			messenger.sendRequest();
			messenger.free();
		} else {
			super.createFile(name, description);
		}
	}


	public void installPlugins(Sequence plugins) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger;
			messenger = getClientMessenger( 8 );
			messenger.encodeCollection( plugins );
			messenger.sendRequest();
			messenger.free();
		} else {
			super.installPlugins(plugins);
		}
	}


	public void loadPackage(String areaName) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger;
			messenger = getClientMessenger( 9 );
			messenger.encodeString( areaName );
			messenger.sendRequest();
			messenger.free();
		} else {
			super.loadPackage(areaName);
		}
	}


	public Sequence pluginsToLoad(Sequence sequence) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger;
			Object returnObj;
			messenger = getClientMessenger( 10 );
			messenger.encodeCollection( sequence );
			// The collection is sent with encodeCollection and the result comes back as a plain
			// Object, so it is cast to Sequence on return.
			returnObj = messenger.sendRequest().decodeObject();
			messenger.free();
			return (com.solvino.coordinator.utilities.Sequence)returnObj;
		} else {
			return super.pluginsToLoad(sequence);
		}
	}


	public boolean sendCode(String name, CodeInjector loader) throws ClassNotFoundException {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger;
			boolean returnBool;
			messenger = getClientMessenger( 11 );
			messenger.encodeString( name );
			messenger.encodeCoordinatedObject( loader );
			returnBool = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return returnBool;
		} else {
			return super.sendCode(name, loader);
		}
	}


	public void sendFile(String name, String location) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger;
			messenger = getClientMessenger( 12 );
			messenger.encodeString( name );
			messenger.encodeString( location );
			messenger.sendRequest();
			messenger.free();
		} else {
			super.sendFile(name, location);
		}
	}


	public void write(byte[] bytes) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger;
			messenger = getClientMessenger( 13 );
			// The byte array is passed whole to encodeArray; no length or offset is sent with it.
			messenger.encodeArray( bytes );
			messenger.sendRequest();
			messenger.free();
		} else {
			super.write(bytes);
		}
	}


	/**
	 * The state is written as a short, and decodeState reads it back at the same width, so only
	 * its low 16 bits cross the stream.
	 */
	public void encodeState(TransportOutputStream out) { out.encodeShort(coordinationState); }


	public void decodeState(TransportInputStream in) { coordinationState = in.decodeShort(); }


	/**
	 * This returns true whatever coordinationState holds, even when no forwarding bit is set.
	 */
	public boolean isCoordinated() { return true; }
	public void copyFrom(CoordinatedObject object) {
	}


	/**
	 * Returns name and signature pairs. Each even index holds a method name, and the odd index
	 * after it holds that method's parameter types in JVM descriptor form; for example, result[11]
	 * lists a String followed by a CodeInjector for sendCode. The eight pairs are the methods
	 * guarded by bit 4 alone, in the same order as their messenger indices 6 to 13.
	 */
	public static String[] getExportDescriptors() {
		String[] result = new String[16];
		result[0] = "close";
		// result[1] stays null because close takes no parameters, so its signature slot holds no
		// descriptor.
		result[2] = "createFile";
		result[3] = "Ljava/lang/String;Ljava/lang/String;";
		result[4] = "installPlugins";
		result[5] = "Lcom/solvino/coordinator/utilities/Sequence;";
		result[6] = "loadPackage";
		result[7] = "Ljava/lang/String;";
		result[8] = "pluginsToLoad";
		result[9] = "Lcom/solvino/coordinator/utilities/Sequence;";
		result[10] = "sendCode";
		result[11] = "Ljava/lang/String;Lcom/solvino/coordinator/schemaMgr/CodeInjector;";
		result[12] = "sendFile";
		result[13] = "Ljava/lang/String;Ljava/lang/String;";
		result[14] = "write";
		result[15] = "[B";
		return result;
	}

}
