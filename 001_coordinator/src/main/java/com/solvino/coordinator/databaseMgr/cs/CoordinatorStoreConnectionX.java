package com.solvino.coordinator.databaseMgr.cs;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.Database;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.databaseMgr.DatabaseContainer;
import com.solvino.coordinator.databaseMgr.DatabaseInputStream;
import com.solvino.coordinator.databaseMgr.DatabaseOutputStream;
import com.solvino.coordinator.databaseMgr.DatabaseTable;
import com.solvino.coordinator.databaseMgr.IDatabaseSnapshotContributor;
import com.solvino.coordinator.eventMgr.EventChannel;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Coordinator Store database connection that forwards its calls through a
 * client messenger while it is coordinated.
 */
public class CoordinatorStoreConnectionX extends CoordinatorStoreConnection {

	public void deleteMaster() {
		if ((this.coordinationState & 12) != 0) {
			ClientMessenger msgr = getClientMessenger(0);
			msgr.sendRequest();
			msgr.free();
		} else
			super.deleteMaster();
	}

	public void disableResourceCommits() {
		if ((this.coordinationState & 12) != 0) {
			ClientMessenger msgr = getClientMessenger(1);
			msgr.sendRequest();
			msgr.free();
		} else
			super.disableResourceCommits();
	}

	public Sequence performQuery(String queryText, Filter filter) {
		if ((this.coordinationState & 12) != 0) {
			ClientMessenger msgr = getClientMessenger(2);
			msgr.encodeString(queryText);
			msgr.encodeCoordinatedObject(filter);
			Object result = msgr.sendRequest().decodeObject();
			msgr.free();
			return (Sequence) result;
		} else
			return super.performQuery(queryText, filter);
	}

	public void purgeMaster() {
		if ((this.coordinationState & 12) != 0) {
			ClientMessenger msgr = getClientMessenger(3);
			msgr.sendRequest();
			msgr.free();
		} else
			super.purgeMaster();
	}

	public boolean storeMaster() {
		if ((this.coordinationState & 12) != 0) {
			ClientMessenger msgr = getClientMessenger(4);
			boolean result = msgr.sendRequest().decodeBoolean();
			msgr.free();
			return result;
		} else
			return super.storeMaster();
	}

	public boolean storeMaster(DatabaseConnection conn) {
		if ((this.coordinationState & 12) != 0) {
			ClientMessenger msgr = getClientMessenger(5);
			msgr.encodeCoordinatedObject(conn);
			boolean result = msgr.sendRequest().decodeBoolean();
			msgr.free();
			return result;
		} else
			return super.storeMaster(conn);
	}

	public Database connect(Database db, Node node) throws Exception {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger msgr = getClientMessenger(21);
			msgr.encodeCoordinatedObject(db);
			msgr.encodeNode(node);
			Object result = msgr.sendRequest().decodeObject();
			msgr.free();
			return (Database) result;
		} else
			return super.connect(db, node);
	}

	public void disconnect() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger msgr = getClientMessenger(22);
			msgr.sendRequest();
			msgr.free();
		} else
			super.disconnect();
	}

	public EventChannel getCommitEventChannel() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger msgr = getClientMessenger(8);
			Object result = msgr.sendRequest().decodeObject();
			msgr.free();
			return (EventChannel) result;
		} else
			return super.getCommitEventChannel();
	}

	public DatabaseContainer getContainerFor(ClassDescriptor descr) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger msgr = getClientMessenger(9);
			msgr.encodeClassDescriptor(descr);
			Object result = msgr.sendRequest().decodeObject();
			msgr.free();
			return (DatabaseContainer) result;
		} else
			return super.getContainerFor(descr);
	}

	public DatabaseContainer getContainerFor(Class clas) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger msgr = getClientMessenger(10);
			msgr.encodeClass(clas);
			Object result = msgr.sendRequest().decodeObject();
			msgr.free();
			return (DatabaseContainer) result;
		} else
			return super.getContainerFor(clas);
	}

	public Hashtable getIdToTypeMap() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger msgr = getClientMessenger(11);
			Object result = msgr.sendRequest().decodeObject();
			msgr.free();
			return (Hashtable) result;
		} else
			return super.getIdToTypeMap();
	}

	public DatabaseInputStream getInputStream(DatabaseContainer container) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger msgr = getClientMessenger(12);
			msgr.encodeReference(container);
			Object result = msgr.sendRequest().decodeObject();
			msgr.free();
			return (DatabaseInputStream) result;
		} else
			return super.getInputStream(container);
	}

	public DatabaseOutputStream getOutputStream(DatabaseContainer container) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger msgr = getClientMessenger(13);
			msgr.encodeReference(container);
			Object result = msgr.sendRequest().decodeObject();
			msgr.free();
			return (DatabaseOutputStream) result;
		} else
			return super.getOutputStream(container);
	}

	public Iterator iterator(Class clas) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger msgr = getClientMessenger(14);
			msgr.encodeClass(clas);
			Object result = msgr.sendRequest().decodeObject();
			msgr.free();
			return (Iterator) result;
		} else
			return super.iterator(clas);
	}

	public DatabaseConnection peerOn(Node hostNode) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger msgr = getClientMessenger(15);
			msgr.encodeNode(hostNode);
			Object result = msgr.sendRequest().decodeObject();
			msgr.free();
			return (DatabaseConnection) result;
		} else
			return super.peerOn(hostNode);
	}

	public Sequence select() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger msgr = getClientMessenger(16);
			Object result = msgr.sendRequest().decodeObject();
			msgr.free();
			return (Sequence) result;
		} else
			return super.select();
	}

	public Sequence select(Filter filter) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger msgr = getClientMessenger(17);
			msgr.encodeCoordinatedObject(filter);
			Object result = msgr.sendRequest().decodeObject();
			msgr.free();
			return (Sequence) result;
		} else
			return super.select(filter);
	}

	public Sequence select(Class clas) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger msgr = getClientMessenger(18);
			msgr.encodeClass(clas);
			Object result = msgr.sendRequest().decodeObject();
			msgr.free();
			return (Sequence) result;
		} else
			return super.select(clas);
	}

	public void synchronizeCatalog() throws java.sql.SQLException {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger msgr = getClientMessenger(19);
			msgr.sendRequest();
			msgr.free();
		} else
			super.synchronizeCatalog();
	}

	public void synchronizeTable(DatabaseTable table, DatabaseOutputStream out) throws java.sql.SQLException {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger msgr = getClientMessenger(20);
			msgr.encodeCoordinatedObject(table);
			msgr.encodeReference(out);
			msgr.sendRequest();
			msgr.free();
		} else
			super.synchronizeTable(table, out);
	}

	public void addClassToSnapshot(Class clas) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger msgr = getClientMessenger(23);
			msgr.encodeClass(clas);
			msgr.sendRequest();
			msgr.free();
		} else
			super.addClassToSnapshot(clas);
	}

	public void addClassesToSnapshot(Collection coll) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger msgr = getClientMessenger(24);
			msgr.encodeReference(coll);
			msgr.sendRequest();
			msgr.free();
		} else
			super.addClassesToSnapshot(coll);
	}

	public void addSnapshotContributor(IDatabaseSnapshotContributor contributor) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger msgr = getClientMessenger(25);
			msgr.encodeReference(contributor);
			msgr.sendRequest();
			msgr.free();
		} else
			super.addSnapshotContributor(contributor);
	}

	public void commit(AbstractTransaction trans) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger msgr = getClientMessenger(26);
			msgr.encodeCoordinatedObject(trans);
			msgr.sendRequest();
			msgr.free();
		} else
			super.commit(trans);
	}

	public Iterator iterator() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger msgr = getClientMessenger(27);
			Object result = msgr.sendRequest().decodeObject();
			msgr.free();
			return (Iterator) result;
		} else
			return super.iterator();
	}

	public Iterator iterator(Filter filter) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger msgr = getClientMessenger(28);
			msgr.encodeCoordinatedObject(filter);
			Object result = msgr.sendRequest().decodeObject();
			msgr.free();
			return (Iterator) result;
		} else
			return super.iterator(filter);
	}

	public void removeSnapshotContributor(IDatabaseSnapshotContributor contributor) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger msgr = getClientMessenger(29);
			msgr.encodeReference(contributor);
			msgr.sendRequest();
			msgr.free();
		} else
			super.removeSnapshotContributor(contributor);
	}

	public void restoreFromSnapshot() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger msgr = getClientMessenger(30);
			msgr.sendRequest();
			msgr.free();
		} else
			super.restoreFromSnapshot();
	}

	public void rollback(AbstractTransaction trans) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger msgr = getClientMessenger(31);
			msgr.encodeCoordinatedObject(trans);
			msgr.sendRequest();
			msgr.free();
		} else
			super.rollback(trans);
	}

	/***** [Externalizable BEGIN] DO NOT EDIT SECTION DESIGNATED BY "Externalizable" *****/
	/* <method name="encodeState"> */
	public void encodeState(TransportOutputStream out) {
		out.encodeShort(coordinationState);
		out.encodeCoordinatedObject(database);
	}
	/* </method> */

	/* <method name="decodeState"> */
	public void decodeState(TransportInputStream in) {
		coordinationState = in.decodeShort();
		database = (Database) in.decodeObject();
	}
	/* </method> */
	/***** [Externalizable END] DO NOT EDIT SECTION DESIGNATED BY "Externalizable" *****/

	//------------ BEGIN ENSEMBLE HEADER (DO NOT EDIT) ---------
	public boolean isCoordinated(){return true;}
	public void copyFrom(CoordinatedObject from){
		this.database = ((CoordinatorStoreConnectionX)from).database;
	}
	public static String[] getExportDescriptors(){
		return new String[] {
		"connect", "Lcom/solvino/coordinator/databaseMgr/Database;Lcom/solvino/coordinator/systemMgr/Node;",
		"disconnect", null,
		"addClassToSnapshot", "Ljava/lang/Class;",
		"addClassesToSnapshot", "Ljava/util/Collection;",
		"addSnapshotContributor", "Lcom/solvino/coordinator/databaseMgr/IDatabaseSnapshotContributor;",
		"commit", "Lcom/solvino/coordinator/transactionMgr/AbstractTransaction;",
		"iterator", null,
		"iterator", "Lcom/solvino/coordinator/queryMgr/Filter;",
		"removeSnapshotContributor", "Lcom/solvino/coordinator/databaseMgr/IDatabaseSnapshotContributor;",
		"restoreFromSnapshot", null,
		"rollback", "Lcom/solvino/coordinator/transactionMgr/AbstractTransaction;"
		};
	}
	//------------- END ENSEMBLE HEADER -------------
}
