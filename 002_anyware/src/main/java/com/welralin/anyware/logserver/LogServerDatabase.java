/*
 * Tracks the client connections to a log server database. createClient builds a
 * LogServerClientConnection through ObjectFactory, connects it to this database on the local node,
 * adds it to an identity set and bumps activeConns, and disconnectClient undoes both. One static
 * instance is stored by setInstance and read back by getInstance or staticGetInstance.
 */
package com.welralin.anyware.logserver;

import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.databaseMgr.Database;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.IdentitySet;

import java.util.Random;

public class LogServerDatabase extends Database {

	public transient Random clientHandleGenerator = new Random();
	/**
	 * Stays null until the first successful createClient, so getClientConnections can return null
	 * before then.
	 */
	public transient IdentitySet clientConnections;
	/**
	 * Kept equal to the size of clientConnections by createClient and disconnectClient.
	 */
	public transient int activeConns = 0;
	public transient Plugin plugin;

	/**
	 * Static, so setInstance called on any object changes what getInstance returns for every
	 * object.
	 */
	private static LogServerDatabase instance = null;
/**
 * @return com.welralin.anyware.logserver.LogServerClientConnection
 */
public LogServerClientConnection connectToDatabase() {
	Pragma_alwaysForward( );


	LogServerClientConnection cConnection = createClient();



	return cConnection;
}
/**
 * @return com.welralin.anyware.logserver.LogServerClientConnection
 */
public LogServerClientConnection createClient( ) {
	LogServerClientConnection cConnection = null;
	// If creation or connect throws, the failure is rethrown and no client is returned.
	try {
		cConnection = (LogServerClientConnection) ObjectFactory.createObject(LogServerClientConnection.class);
		cConnection.connect(this, Node.local());
		if (clientConnections == null) {
			clientConnections = new IdentitySet();
		}
		// Reached only after connect returned, so a failed connect leaves both the set and the
		// count unchanged.
		clientConnections.add(cConnection);
		activeConns ++;
	}catch (Exception e) {
		throw new CoordinatorRuntimeException(e);
	}
	return cConnection;

}
/**
 * @param client com.welralin.anyware.logserver.LogServerClientConnection
 */
public void disconnectClient(LogServerClientConnection client) {
	 // The count drops only when the client was in the set.
	 if (clientConnections != null && clientConnections.contains(client)) {
		 clientConnections.remove(client);
		 activeConns --;
	 }
}
/**
 * @return int
 */
public int getActiveConnection( ) {
	return activeConns;
}
/**
 * @return com.solvino.coordinator.utilities.IdentitySet
 */
public IdentitySet getClientConnections( ) {
	return clientConnections;
}
/**
 * @return com.welralin.anyware.logserver.LogServerDatabase
 */
public LogServerDatabase getInstance() {
	return instance;
}
/**
 * @return long
 */
public long getNewHandle( ) {
	// Handles are random longs from clientHandleGenerator.
	return clientHandleGenerator.nextLong();
}
/**
 * @return com.solvino.coordinator.systemMgr.Plugin
 */
public Plugin getPlugin()
{  return plugin; }
/**
 */
public void setInstance(LogServerDatabase thisInstance) {
	Pragma_alwaysForward( );
	instance = thisInstance;
}
/**
 * @param aPlugin com.solvino.coordinator.systemMgr.Plugin
 */
public void setPlugin(Plugin aPlugin)
{  plugin = aPlugin; }
/**
 * @return com.welralin.anyware.logserver.LogServerDatabase
 */
public static LogServerDatabase staticGetInstance() {
	return instance;
	}
}
