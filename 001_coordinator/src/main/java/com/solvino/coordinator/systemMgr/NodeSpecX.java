/*
 * Turns a NodeSpec into a coordinated object whose calls either run locally or are sent as
 * messages, depending on bits of the inherited coordinationState. Each overriding method tests a
 * mask: 0xc for the master lifecycle and query calls, and 4 alone for all the rest. When the mask
 * matches, the method takes a ClientMessenger for a fixed integer index, encodes its arguments in
 * order, calls sendRequest, decodes any reply and calls free. Otherwise it runs the inherited
 * logic, and setters with a nonzero localId wrap the change in transaction update and
 * commitStatement calls. encodeState, decodeState and copyFrom move the whole field set as one
 * unit, and getExportDescriptors lists the calls numbered 36 to 91 by name and JVM parameter
 * descriptor.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.xos.XosFile;

import java.awt.Rectangle;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Coordinated variant of NodeSpec: while the relevant coordination state bits are set,
 * each call is sent through a ClientMessenger under its message index instead of running locally.
 */
public class NodeSpecX extends com.solvino.coordinator.systemMgr.NodeSpec {

	/**
	 * Sends the call as message 0 with no arguments when either coordination bit 4 or bit 8 is
	 * set; otherwise the inherited deleteMaster runs.
	 */
	@Override
	public void deleteMaster() {
		// 0xc is 4 plus 8, so the test passes when either bit is set. With coordinationState 8: 8
		// & 0xc is 8, so the call is forwarded, but 8 & 4 is 0, so methods that test only bit 4
		// still run locally.
		if ((coordinationState & 0xc) != 0) {
			// The integer given to getClientMessenger is the only thing that tells the calls apart
			// on the wire, so each overriding method uses its own value and changing one changes
			// which operation the message stands for.
			ClientMessenger msg = getClientMessenger(0);
			msg.sendRequest();
			// free is called only after sendRequest returns; a void call uses no reply data.
			msg.free();
			return;
		}
		super.deleteMaster();
	}
	/**
	 * Same pattern as deleteMaster under the 0xc mask, using index 1 and no arguments.
	 */
	@Override
	public void disableResourceCommits() {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger msg = getClientMessenger(1);
			msg.sendRequest();
			msg.free();
			return;
		}
		super.disableResourceCommits();
	}
	/**
	 * Query call under the 0xc mask: the filter class name and the filter travel as message 2, and
	 * the reply is cast to Sequence.
	 */
	@Override
	public Sequence performQuery(String filterClassName, Filter filter) {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger msg = getClientMessenger(2);
			// Arguments are encoded in the order of the parameter list, class name first and then
			// the filter as a coordinated object; the receiving side reads them back in that
			// order.
			msg.encodeString(filterClassName);
			msg.encodeCoordinatedObject(filter);
			// The reply stream returned by sendRequest is decoded before free is called, so the
			// result is already held in obj when the messenger is released.
			Object obj = msg.sendRequest().decodeObject();
			msg.free();
			return (Sequence)obj;
		}
		return super.performQuery(filterClassName, filter);
	}
	@Override
	public void purgeMaster() {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger msg = getClientMessenger(3);
			msg.sendRequest();
			msg.free();
			return;
		}
		super.purgeMaster();
	}
	@Override
	public boolean storeMaster() {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger msg = getClientMessenger(4);
			boolean result = msg.sendRequest().decodeBoolean();
			msg.free();
			return result;
		}
		return super.storeMaster();
	}
	@Override
	public boolean storeMaster(DatabaseConnection aDatabase) {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger msg = getClientMessenger(5);
			// The connection is encoded as a coordinated object, the same way the filter is in
			// performQuery.
			msg.encodeCoordinatedObject(aDatabase);
			boolean result = msg.sendRequest().decodeBoolean();
			msg.free();
			return result;
		}
		return super.storeMaster(aDatabase);
	}
	/**
	 * From here on every method tests bit 4 alone, so a state of 8 forwards the 0xc group above
	 * but runs these locally.
	 */
	@Override
	public String privateGetName() {
		// On the local path the name field is returned directly, without calling the inherited
		// getter.
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(6);
			String result = (String)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return name;
	}
	/**
	 * Sent as index 36, which is pair 0 of the getExportDescriptors table: index 36 plus pair k
	 * gives the message index for pair k.
	 */
	@Override
	public void setName(String name) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(36);
			msg.encodeString(name);
			msg.sendRequest();
			msg.free();
			return;
		}
		// A localId of 0 skips the transaction and only sets the value; any other localId records
		// the change in the current transaction.
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			// The update is recorded under the field name and the "objectUpdated" tag before the
			// value changes, and commitStatement runs only after the inherited setter has
			// returned.
			transaction.update(this,"name",name,"objectUpdated");
			super.setName(name);
			transaction.commitStatement();
		} else
			super.setName(name);
	}
	@Override
	public String getCaption() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(8);
			String result = (String)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return caption;
	}
	@Override
	public String getDescription() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(9);
			String result = (String)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return description;
	}
	/**
	 * Unlike getPrimaryFacet and getSuperelement, which return their fields, this getter defers to
	 * the inherited getPhysicalFacet when not forwarded.
	 */
	@Override
	public ManagedSystemElement getPhysicalFacet() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(11);
			// The reply comes back as a generic object and is cast to ManagedSystemElement; a
			// reply of another type fails here with ClassCastException.
			ManagedSystemElement result = (ManagedSystemElement)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return super.getPhysicalFacet();
	}
	@Override
	public ManagedSystemElement getPrimaryFacet() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(12);
			ManagedSystemElement result = (ManagedSystemElement)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return primaryFacet;
	}
	@Override
	public String getStatusDescription() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(13);
			String result = (String)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return super.getStatusDescription();
	}
	/**
	 * The no-argument form uses index 14 and the Class-filtered overload uses index 15, so each
	 * overload keeps its own message number.
	 */
	@Override
	public IdentitySet getSubelements() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(14);
			IdentitySet result = (IdentitySet)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return super.getSubelements();
	}
	@Override
	public Sequence getSubelements(Class aClass) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(15);
			// The Class argument goes through encodeClass rather than as a coordinated object or a
			// reference.
			msg.encodeClass(aClass);
			Sequence result = (Sequence)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return super.getSubelements(aClass);
	}
	@Override
	public IdentitySet getSubfacets() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(16);
			IdentitySet result = (IdentitySet)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return super.getSubfacets();
	}
	@Override
	public ManagedSystemElement getSuperelement() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(17);
			ManagedSystemElement result = (ManagedSystemElement)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return superelement;
	}
	@Override
	public boolean isInstalled() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(18);
			boolean result = msg.sendRequest().decodeBoolean();
			msg.free();
			return result;
		}
		return installed;
	}
	/**
	 * Forwarded calls return the decoded TransactionEvent from the reply; local calls return
	 * whatever the inherited refreshMaster produces.
	 */
	@Override
	public TransactionEvent refreshMaster() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(19);
			TransactionEvent result = (TransactionEvent)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return super.refreshMaster();
	}
	@Override
	public boolean representsSameThingAs(ManagedSystemElement anElementToCompareTo) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(20);
			msg.encodeCoordinatedObject(anElementToCompareTo);
			boolean result = msg.sendRequest().decodeBoolean();
			msg.free();
			return result;
		}
		return super.representsSameThingAs(anElementToCompareTo);
	}
	@Override
	public void setCaption(String aCaption) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(21);
			msg.encodeString(aCaption);
			msg.sendRequest();
			msg.free();
			return;
		}
		// The local path writes the caption field directly, unlike setName, which goes through the
		// inherited setter; the transaction steps around the write are the same.
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"caption",aCaption,"objectUpdated");
			caption = aCaption;
			transaction.commitStatement();
		} else
			caption = aCaption;
	}
	@Override
	public void setDescription(String aDescription) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(22);
			msg.encodeString(aDescription);
			msg.sendRequest();
			msg.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"description",aDescription,"objectUpdated");
			description = aDescription;
			transaction.commitStatement();
		} else
			description = aDescription;
	}
	/**
	 * Primitive setters box their value before it is handed to transaction.update, so the
	 * transaction receives an Object; the forwarded path sends the raw boolean with encodeBoolean.
	 */
	@Override
	public void setInstalled(boolean anInstalled) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(23);
			msg.encodeBoolean(anInstalled);
			msg.sendRequest();
			msg.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			// new Boolean wraps the primitive so it can be passed as the Object value of the
			// update.
			transaction.update(this,"installed",new Boolean(anInstalled),"objectUpdated");
			installed = anInstalled;
			transaction.commitStatement();
		} else
			installed = anInstalled;
	}
	/**
	 * The local path hands the element to updateParentField with the field name "primaryFacet" and
	 * opens no transaction here.
	 */
	@Override
	public void setPrimaryFacet(ManagedSystemElement element) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(24);
			msg.encodeCoordinatedObject(element);
			msg.sendRequest();
			msg.free();
			return;
		}
		// Any localId check or transaction handling for this field happens inside
		// updateParentField, not in this method.
		updateParentField("primaryFacet", element);
	}
	@Override
	public void setSuperelement(ManagedSystemElement element) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(25);
			msg.encodeCoordinatedObject(element);
			msg.sendRequest();
			msg.free();
			return;
		}
		// Uses the same updateParentField route as setPrimaryFacet, under the field name
		// "superelement".
		updateParentField("superelement", element);
	}
	@Override
	public int getAvailability() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(26);
			// Integer replies use decodeInteger, matching the int return type with no cast.
			int result = msg.sendRequest().decodeInteger();
			msg.free();
			return result;
		}
		return availability;
	}
	@Override
	public IdentitySet getTasks() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(27);
			IdentitySet result = (IdentitySet)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return super.getTasks();
	}
	@Override
	public boolean isInUse() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(28);
			boolean result = msg.sendRequest().decodeBoolean();
			msg.free();
			return result;
		}
		return inUse;
	}
	@Override
	public void setAvailability(int anAvailability) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(29);
			msg.encodeInteger(anAvailability);
			msg.sendRequest();
			msg.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			// new Integer boxes the availability for transaction.update; a value of 0 is recorded
			// like any other.
			transaction.update(this,"availability",new Integer(anAvailability),"objectUpdated");
			availability = anAvailability;
			transaction.commitStatement();
		} else
			availability = anAvailability;
	}
	@Override
	public void setInUse(boolean anInUse) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(30);
			msg.encodeBoolean(anInUse);
			msg.sendRequest();
			msg.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"inUse",new Boolean(anInUse),"objectUpdated");
			inUse = anInUse;
			transaction.commitStatement();
		} else
			inUse = anInUse;
	}
	/**
	 * Index 31; the local result comes from the inherited dataDirectory.
	 */
	@Override
	public String dataDirectory() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(31);
			String result = (String)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return super.dataDirectory();
	}
	@Override
	public String getInstallRoot() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(32);
			String result = (String)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return super.getInstallRoot();
	}
	@Override
	public boolean isProductPart() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(33);
			boolean result = msg.sendRequest().decodeBoolean();
			msg.free();
			return result;
		}
		return productPart;
	}
	@Override
	public void setProductPart(boolean isProductPart) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(34);
			msg.encodeBoolean(isProductPart);
			msg.sendRequest();
			msg.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"productPart",new Boolean(isProductPart),"objectUpdated");
			productPart = isProductPart;
			transaction.commitStatement();
		} else
			productPart = isProductPart;
	}
	/**
	 * Sent as index 37, pair 1 of the export table.
	 */
	@Override
	public void setRunning(boolean aRunning) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(37);
			msg.encodeBoolean(aRunning);
			msg.sendRequest();
			msg.free();
			return;
		}
		// The running flag is changed by the inherited setter first, and noteUpdate with
		// "objectUpdated" then runs on every local call, whatever the localId, unlike the setters
		// above that test localId.
		super.setRunning(aRunning);
		noteUpdate("running", new Boolean(aRunning), "objectUpdated");
	}
	@Override
	public void addConfiguredPluginType(Class pluginType) {
		// Index 38 is pair 2 of the export table, whose odd slot holds the descriptor
		// "Ljava/lang/Class;" for this single Class parameter.
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(38);
			msg.encodeClass(pluginType);
			msg.sendRequest();
			msg.free();
			return;
		}
		super.addConfiguredPluginType(pluginType);
	}
	@Override
	public void computePlugins() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(39);
			msg.sendRequest();
			msg.free();
			return;
		}
		super.computePlugins();
	}
	@Override
	public void flushAllFiles() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(40);
			msg.sendRequest();
			msg.free();
			return;
		}
		super.flushAllFiles();
	}
	/**
	 * The forwarded path throws no IOException of its own; only the local inherited flushAndLaunch
	 * can raise it.
	 */
	@Override
	public void flushAndLaunch() throws java.io.IOException {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(41);
			msg.sendRequest();
			msg.free();
			return;
		}
		super.flushAndLaunch();
	}
	@Override
	public Sequence getActiveTraceControllers() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(42);
			Sequence result = (Sequence)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return activeTraceControllers;
	}
	@Override
	public Sequence getConfiguredPluginTypes() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(43);
			Sequence result = (Sequence)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return configuredPluginTypes;
	}
	@Override
	public String getDatabaseFileName() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(44);
			String result = (String)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return super.getDatabaseFileName();
	}
	@Override
	public String getExecutionMode() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(45);
			String result = (String)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return executionMode;
	}
	@Override
	public String getFilePrefix() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(46);
			String result = (String)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return super.getFilePrefix();
	}
	@Override
	public long getFileWriteTimestamp() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(47);
			long result = msg.sendRequest().decodeLong();
			msg.free();
			return result;
		}
		return fileWriteTimestamp;
	}
	@Override
	public URL getJoinPeerUrl() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(48);
			URL result = (URL)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return joinPeerUrl;
	}
	@Override
	public String getLogFileName() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(49);
			String result = (String)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return super.getLogFileName();
	}
	@Override
	public String getOptimization() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(50);
			String result = (String)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return optimization;
	}
	@Override
	public Plugin getOrCreatePluginOfClass(Class plugClass) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(51);
			msg.encodeClass(plugClass);
			Plugin result = (Plugin)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return super.getOrCreatePluginOfClass(plugClass);
	}
	@Override
	public Plugin getPluginOfClass(Class plugClass) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(52);
			msg.encodeClass(plugClass);
			Plugin result = (Plugin)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return super.getPluginOfClass(plugClass);
	}
	@Override
	public Object getProperty(String aString) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(53);
			msg.encodeString(aString);
			Object result = msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return super.getProperty(aString);
	}
	@Override
	public String getSiblingName() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(54);
			String result = (String)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return siblingName;
	}
	@Override
	public String getSnapshotFileName() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(55);
			String result = (String)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return super.getSnapshotFileName();
	}
	@Override
	public XosFile getSpecFile() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(56);
			XosFile result = (XosFile)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return super.getSpecFile();
	}
	@Override
	public String getSpecFileName() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(57);
			String result = (String)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return super.getSpecFileName();
	}
	@Override
	public Node getSubject() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(58);
			Node result = (Node)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return super.getSubject();
	}
	@Override
	public Rectangle getTestShellBounds() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(59);
			Rectangle result = (Rectangle)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return testShellBounds;
	}
	@Override
	public URL getUrl() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(60);
			URL result = (URL)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return url;
	}
	@Override
	public boolean isDatabaseFlushedOnStart() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(61);
			boolean result = msg.sendRequest().decodeBoolean();
			msg.free();
			return result;
		}
		return databaseFlushedOnStart;
	}
	@Override
	public boolean isDirectoryServer() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(62);
			boolean result = msg.sendRequest().decodeBoolean();
			msg.free();
			return result;
		}
		return super.isDirectoryServer();
	}
	@Override
	public boolean isEventMonitorEnabled() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(63);
			boolean result = msg.sendRequest().decodeBoolean();
			msg.free();
			return result;
		}
		return eventMonitorEnabled;
	}
	@Override
	public boolean isInDebugMode() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(64);
			boolean result = msg.sendRequest().decodeBoolean();
			msg.free();
			return result;
		}
		return super.isInDebugMode();
	}
	@Override
	public boolean isTestShellOpened() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(65);
			boolean result = msg.sendRequest().decodeBoolean();
			msg.free();
			return result;
		}
		return testShellOpened;
	}
	@Override
	public boolean isUseNewDb() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(66);
			boolean result = msg.sendRequest().decodeBoolean();
			msg.free();
			return result;
		}
		return useNewDb;
	}
	@Override
	public void launch() throws java.io.IOException {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(67);
			msg.sendRequest();
			msg.free();
			return;
		}
		super.launch();
	}
	@Override
	public void launchDebugger() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(68);
			msg.sendRequest();
			msg.free();
			return;
		}
		super.launchDebugger();
	}
	@Override
	public Iterator pluginIterator() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(69);
			Iterator result = (Iterator)msg.sendRequest().decodeObject();
			msg.free();
			return result;
		}
		return super.pluginIterator();
	}
	@Override
	public void scheduleFileUpdate() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(70);
			msg.sendRequest();
			msg.free();
			return;
		}
		super.scheduleFileUpdate();
	}
	@Override
	public void setActiveTraceControllers(Sequence newTraceControllers) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(71);
			// The sequence goes through encodeCollection, the same call encodeState uses for this
			// field.
			msg.encodeCollection(newTraceControllers);
			msg.sendRequest();
			msg.free();
			return;
		}
		// Same transaction wrapping as setName, with the new sequence passed to update as the
		// value.
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"activeTraceControllers",newTraceControllers,"objectUpdated");
			super.setActiveTraceControllers(newTraceControllers);
			transaction.commitStatement();
		} else
			super.setActiveTraceControllers(newTraceControllers);
	}
	@Override
	public void setDatabaseFlushedOnStart(boolean doesFlush) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(72);
			msg.encodeBoolean(doesFlush);
			msg.sendRequest();
			msg.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"databaseFlushedOnStart",new Boolean(doesFlush),"objectUpdated");
			super.setDatabaseFlushedOnStart(doesFlush);
			transaction.commitStatement();
		} else
			super.setDatabaseFlushedOnStart(doesFlush);
	}
	@Override
	public void setEventMonitorEnabled(boolean isEnabled) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(73);
			msg.encodeBoolean(isEnabled);
			msg.sendRequest();
			msg.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"eventMonitorEnabled",new Boolean(isEnabled),"objectUpdated");
			super.setEventMonitorEnabled(isEnabled);
			transaction.commitStatement();
		} else
			super.setEventMonitorEnabled(isEnabled);
	}
	@Override
	public void setExecutionMode(String emode) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(74);
			msg.encodeString(emode);
			msg.sendRequest();
			msg.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"executionMode",emode,"objectUpdated");
			super.setExecutionMode(emode);
			transaction.commitStatement();
		} else
			super.setExecutionMode(emode);
	}
	@Override
	public void setFileWriteTimestamp(long timestamp) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(75);
			msg.encodeLong(timestamp);
			msg.sendRequest();
			msg.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			// new Long boxes the timestamp for the update call; the forwarded path writes it with
			// encodeLong.
			transaction.update(this,"fileWriteTimestamp",new Long(timestamp),"objectUpdated");
			fileWriteTimestamp = timestamp;
			transaction.commitStatement();
		} else
			fileWriteTimestamp = timestamp;
	}
	@Override
	public void setJoinPeerUrl(URL aUrl) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(76);
			// URLs go out with encodeReference and are read back in decodeState through
			// decodeObject and a cast.
			msg.encodeReference(aUrl);
			msg.sendRequest();
			msg.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"joinPeerUrl",aUrl,"objectUpdated");
			super.setJoinPeerUrl(aUrl);
			transaction.commitStatement();
		} else
			super.setJoinPeerUrl(aUrl);
	}
	@Override
	public void setOptimization(String settings) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(77);
			msg.encodeString(settings);
			msg.sendRequest();
			msg.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"optimization",settings,"objectUpdated");
			super.setOptimization(settings);
			transaction.commitStatement();
		} else
			super.setOptimization(settings);
	}
	@Override
	public void setProperty(String aString, Object value) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(78);
			msg.encodeString(aString);
			msg.encodeReference(value);
			msg.sendRequest();
			msg.free();
			return;
		}
		super.setProperty(aString,value);
	}
	@Override
	public void setSiblingName(String name) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(79);
			msg.encodeString(name);
			msg.sendRequest();
			msg.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"siblingName",name,"objectUpdated");
			super.setSiblingName(name);
			transaction.commitStatement();
		} else
			super.setSiblingName(name);
	}
	@Override
	public void setTestShellBounds(Rectangle bounds) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(80);
			msg.encodeReference(bounds);
			msg.sendRequest();
			msg.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"testShellBounds",bounds,"objectUpdated");
			super.setTestShellBounds(bounds);
			transaction.commitStatement();
		} else
			super.setTestShellBounds(bounds);
	}
	@Override
	public void setTestShellOpened(boolean isOpened) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(81);
			msg.encodeBoolean(isOpened);
			msg.sendRequest();
			msg.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"testShellOpened",new Boolean(isOpened),"objectUpdated");
			super.setTestShellOpened(isOpened);
			transaction.commitStatement();
		} else
			super.setTestShellOpened(isOpened);
	}
	@Override
	public void setUrl(URL theUrl) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(82);
			msg.encodeReference(theUrl);
			msg.sendRequest();
			msg.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"url",theUrl,"objectUpdated");
			super.setUrl(theUrl);
			transaction.commitStatement();
		} else
			super.setUrl(theUrl);
	}
	@Override
	public void setUrlFrom(String xosFilePath, int depth) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(83);
			msg.encodeString(xosFilePath);
			msg.encodeInteger(depth);
			msg.sendRequest();
			msg.free();
			return;
		}
		super.setUrlFrom(xosFilePath,depth);
	}
	@Override
	public void setUseNewDb(boolean useNewDb) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(84);
			msg.encodeBoolean(useNewDb);
			msg.sendRequest();
			msg.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"useNewDb",new Boolean(useNewDb),"objectUpdated");
			// this. is needed because the parameter has the same name as the field; without it the
			// assignment would only set the parameter.
			this.useNewDb = useNewDb;
			transaction.commitStatement();
		} else
			this.useNewDb = useNewDb;
	}
	@Override
	public void shutdown() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(85);
			msg.sendRequest();
			msg.free();
			return;
		}
		super.shutdown();
	}
	@Override
	public void simplySetJoinPeerUrl(URL url) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(86);
			msg.encodeReference(url);
			msg.sendRequest();
			msg.free();
			return;
		}
		super.simplySetJoinPeerUrl(url);
	}
	@Override
	public void stop() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(87);
			msg.sendRequest();
			msg.free();
			return;
		}
		super.stop();
	}
	@Override
	public void synchronizeWithSpecFile() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(88);
			msg.sendRequest();
			msg.free();
			return;
		}
		super.synchronizeWithSpecFile();
	}
	@Override
	public void updateFrom(NodeSpec aNodeSpec) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(89);
			// The source spec is sent as a coordinated object; locally the inherited updateFrom
			// runs with it.
			msg.encodeCoordinatedObject(aNodeSpec);
			msg.sendRequest();
			msg.free();
			return;
		}
		super.updateFrom(aNodeSpec);
	}
	@Override
	public void writeSpecFile() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(90);
			msg.sendRequest();
			msg.free();
			return;
		}
		super.writeSpecFile();
	}
	@Override
	public void writeSpecFile(boolean recurse) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger msg = getClientMessenger(91);
			msg.encodeBoolean(recurse);
			msg.sendRequest();
			msg.free();
			return;
		}
		super.writeSpecFile(recurse);
	}
	/**
	 * Writes the state in a fixed order that decodeState reads back one for one; a field added,
	 * removed or moved here must change at the same place in decodeState and also in copyFrom.
	 */
	@Override
	public void encodeState(TransportOutputStream stream) {
		// coordinationState is written first as a short, so the receiver knows which calls to
		// forward before any other field is read.
		stream.encodeShort(coordinationState);
		stream.encodeString(name);
		stream.encodeString(description);
		stream.encodeString(caption);
		stream.encodeBoolean(installed);
		stream.encodeCoordinatedObject(superelement);
		// The subelements, subfacets, tasks and trace controller collections go through
		// encodeCollection; decodeState reads each back with decodeObject and a cast.
		stream.encodeCollection(subelements);
		stream.encodeCoordinatedObject(primaryFacet);
		stream.encodeCollection(subfacets);
		stream.encodeInteger(availability);
		stream.encodeBoolean(inUse);
		stream.encodeCollection(tasks);
		stream.encodeBoolean(productPart);
		stream.encodeReference(url);
		stream.encodeCollection(configuredPluginTypes);
		stream.encodeCollection(activeTraceControllers);
		stream.encodeBoolean(databaseFlushedOnStart);
		stream.encodeBoolean(testShellOpened);
		stream.encodeBoolean(eventMonitorEnabled);
		stream.encodeBoolean(useNewDb);
		stream.encodeReference(joinPeerUrl);
		stream.encodeString(siblingName);
		// The properties table is written with encodeHashtable and read back as a Hashtable.
		stream.encodeHashtable(properties);
		stream.encodeReference(testShellBounds);
		stream.encodeString(executionMode);
		stream.encodeString(optimization);
		stream.encodeLong(fileWriteTimestamp);
	}
	/**
	 * Reads fields in exactly the order encodeState writes them; any mismatch in order or count
	 * would assign values to the wrong fields or cast them to the wrong type.
	 */
	@Override
	public void decodeState(TransportInputStream stream) {
		// The short is assigned to coordinationState first, so later calls on this object follow
		// the sender's forwarding bits.
		coordinationState = stream.decodeShort();
		// Strings are written with encodeString but read with decodeObject and a cast to String.
		name = (String)stream.decodeObject();
		description = (String)stream.decodeObject();
		caption = (String)stream.decodeObject();
		installed = stream.decodeBoolean();
		superelement = (ManagedSystemElement)stream.decodeObject();
		subelements = (IdentitySet)stream.decodeObject();
		primaryFacet = (ManagedSystemElement)stream.decodeObject();
		subfacets = (IdentitySet)stream.decodeObject();
		availability = stream.decodeInteger();
		inUse = stream.decodeBoolean();
		tasks = (IdentitySet)stream.decodeObject();
		productPart = stream.decodeBoolean();
		url = (URL)stream.decodeObject();
		configuredPluginTypes = (Sequence)stream.decodeObject();
		activeTraceControllers = (Sequence)stream.decodeObject();
		databaseFlushedOnStart = stream.decodeBoolean();
		testShellOpened = stream.decodeBoolean();
		eventMonitorEnabled = stream.decodeBoolean();
		useNewDb = stream.decodeBoolean();
		joinPeerUrl = (URL)stream.decodeObject();
		siblingName = (String)stream.decodeObject();
		properties = (Hashtable)stream.decodeObject();
		testShellBounds = (Rectangle)stream.decodeObject();
		executionMode = (String)stream.decodeObject();
		optimization = (String)stream.decodeObject();
		// The long is the last value, matching the final encodeLong in encodeState.
		fileWriteTimestamp = stream.decodeLong();
	}
	@Override
	public boolean isCoordinated() {
		return true;
	}
	/**
	 * Copies the same field set that encodeState writes, except coordinationState, which stays as
	 * it was on this object.
	 */
	public void copyFrom(CoordinatedObject obj) {
		// Each line casts obj to NodeSpecX, so passing any other CoordinatedObject throws
		// ClassCastException on this first line, before any field changes.
		name =  ((NodeSpecX) (obj)).name;
		description =  ((NodeSpecX) (obj)).description;
		caption =  ((NodeSpecX) (obj)).caption;
		installed =  ((NodeSpecX) (obj)).installed;
		superelement =  ((NodeSpecX) (obj)).superelement;
		// Collections, the properties table, URLs and the bounds are assigned by reference, so
		// both objects share the same instances after the copy.
		subelements =  ((NodeSpecX) (obj)).subelements;
		primaryFacet =  ((NodeSpecX) (obj)).primaryFacet;
		subfacets =  ((NodeSpecX) (obj)).subfacets;
		availability =  ((NodeSpecX) (obj)).availability;
		inUse =  ((NodeSpecX) (obj)).inUse;
		tasks =  ((NodeSpecX) (obj)).tasks;
		productPart =  ((NodeSpecX) (obj)).productPart;
		url =  ((NodeSpecX) (obj)).url;
		configuredPluginTypes =  ((NodeSpecX) (obj)).configuredPluginTypes;
		activeTraceControllers =  ((NodeSpecX) (obj)).activeTraceControllers;
		databaseFlushedOnStart =  ((NodeSpecX) (obj)).databaseFlushedOnStart;
		testShellOpened =  ((NodeSpecX) (obj)).testShellOpened;
		eventMonitorEnabled =  ((NodeSpecX) (obj)).eventMonitorEnabled;
		useNewDb =  ((NodeSpecX) (obj)).useNewDb;
		joinPeerUrl =  ((NodeSpecX) (obj)).joinPeerUrl;
		siblingName =  ((NodeSpecX) (obj)).siblingName;
		properties =  ((NodeSpecX) (obj)).properties;
		testShellBounds =  ((NodeSpecX) (obj)).testShellBounds;
		executionMode =  ((NodeSpecX) (obj)).executionMode;
		optimization =  ((NodeSpecX) (obj)).optimization;
		fileWriteTimestamp =  ((NodeSpecX) (obj)).fileWriteTimestamp;
	}
	/**
	 * Builds a table of name and parameter-descriptor pairs for the calls numbered 36 to 91, in
	 * message-index order.
	 */
	public static String[] getExportDescriptors() {
		// 112 entries hold 56 pairs: the even slot 2k is the method name, and the odd slot 2k+1 is
		// its parameter descriptor. Pair k matches message index 36 + k, so
		// getOrCreatePluginOfClass in slot 30 is pair 15, which is index 51.
		String[] result = new String[112];
		// Pair 0 is setName, message index 36, with one String parameter written in JVM descriptor
		// form.
		result[0] = "setName";
		result[1] = "Ljava/lang/String;";
		result[2] = "setRunning";
		// "Z" is the JVM descriptor for boolean, matching setRunning's single boolean parameter.
		result[3] = "Z";
		result[4] = "addConfiguredPluginType";
		result[5] = "Ljava/lang/Class;";
		// computePlugins takes no arguments, so slot 7 is never set and stays null; the same holds
		// for each method without parameters.
		result[6] = "computePlugins";
		result[8] = "flushAllFiles";
		result[10] = "flushAndLaunch";
		result[12] = "getActiveTraceControllers";
		result[14] = "getConfiguredPluginTypes";
		result[16] = "getDatabaseFileName";
		result[18] = "getExecutionMode";
		result[20] = "getFilePrefix";
		result[22] = "getFileWriteTimestamp";
		result[24] = "getJoinPeerUrl";
		result[26] = "getLogFileName";
		result[28] = "getOptimization";
		result[30] = "getOrCreatePluginOfClass";
		result[31] = "Ljava/lang/Class;";
		result[32] = "getPluginOfClass";
		result[33] = "Ljava/lang/Class;";
		result[34] = "getProperty";
		result[35] = "Ljava/lang/String;";
		// Slots 38 to 68 cover pairs 19 to 34, the getters and no-argument calls sent as indexes
		// 55 to 70.
		result[36] = "getSiblingName";
		result[38] = "getSnapshotFileName";
		result[40] = "getSpecFile";
		result[42] = "getSpecFileName";
		result[44] = "getSubject";
		result[46] = "getTestShellBounds";
		result[48] = "getUrl";
		result[50] = "isDatabaseFlushedOnStart";
		result[52] = "isDirectoryServer";
		result[54] = "isEventMonitorEnabled";
		result[56] = "isInDebugMode";
		result[58] = "isTestShellOpened";
		result[60] = "isUseNewDb";
		result[62] = "launch";
		result[64] = "launchDebugger";
		result[66] = "pluginIterator";
		result[68] = "scheduleFileUpdate";
		result[70] = "setActiveTraceControllers";
		// Object types are written as L, the slash-separated class name and a semicolon, here the
		// Sequence class.
		result[71] = "Lcom/solvino/coordinator/utilities/Sequence;";
		result[72] = "setDatabaseFlushedOnStart";
		result[73] = "Z";
		result[74] = "setEventMonitorEnabled";
		result[75] = "Z";
		result[76] = "setExecutionMode";
		result[77] = "Ljava/lang/String;";
		result[78] = "setFileWriteTimestamp";
		// "J" is the JVM descriptor for long, for setFileWriteTimestamp's timestamp.
		result[79] = "J";
		result[80] = "setJoinPeerUrl";
		result[81] = "Ljava/net/URL;";
		result[82] = "setOptimization";
		result[83] = "Ljava/lang/String;";
		result[84] = "setProperty";
		// Several parameters are joined with no separator; each L form ends at its semicolon, so
		// this reads as String then Object.
		result[85] = "Ljava/lang/String;Ljava/lang/Object;";
		result[86] = "setSiblingName";
		result[87] = "Ljava/lang/String;";
		result[88] = "setTestShellBounds";
		result[89] = "Ljava/awt/Rectangle;";
		result[90] = "setTestShellOpened";
		result[91] = "Z";
		result[92] = "setUrl";
		result[93] = "Ljava/net/URL;";
		result[94] = "setUrlFrom";
		// Ends in "I", the int descriptor, giving the String path followed by the int depth.
		result[95] = "Ljava/lang/String;I";
		result[96] = "setUseNewDb";
		result[97] = "Z";
		result[98] = "shutdown";
		result[100] = "simplySetJoinPeerUrl";
		result[101] = "Ljava/net/URL;";
		result[102] = "stop";
		result[104] = "synchronizeWithSpecFile";
		// updateFrom is pair 53, index 89; its parameter is given as the NodeSpec type, not
		// NodeSpecX.
		result[106] = "updateFrom";
		result[107] = "Lcom/solvino/coordinator/systemMgr/NodeSpec;";
		result[108] = "writeSpecFile";
		// writeSpecFile appears twice, and only the descriptor tells the overloads apart: slot 109
		// stays null for the form with no arguments, while slot 111 holds "Z" for the boolean
		// form.
		result[110] = "writeSpecFile";
		result[111] = "Z";
		return result;
	}

}
