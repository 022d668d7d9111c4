/*
 * Makes each operation of a concurrent transaction test object either forward as a request through
 * a ClientMessenger or run locally on its own fields and superclass, depending on bits in
 * coordinationState. Every forwarding branch works in the same order: get a messenger by an
 * integer operation index, encode the arguments, send, decode any result, then free the messenger.
 * Local setters record their change through the current transaction when localId is nonzero.
 * encodeState, decodeState and copyFrom move the whole field set between instances, and
 * getExportDescriptors lists four operation names, each paired with a null entry.
 */
package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PluginType;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.CoordinatedSemaphore;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Each method tests one of two masks on coordinationState: 12 (bits 4 and 8) or 4 alone. With
 * coordinationState 8, for example, 8 & 12 is 8, so deleteMaster, storeMaster, setActive and the
 * other mask-12 methods forward. But 8 & 4 is 0, so accessors such as privateGetName and
 * setCaption still act locally. With 4 both groups forward, and with 0 neither does.
 */
public class ConcurrentTransactionTestX extends ConcurrentTransactionTest {

	/**
	 * Sends operation 0 with no arguments and does not use the reply. The messenger is freed only
	 * after sendRequest returns.
	 */
	public void deleteMaster() {
		if ((coordinationState & 12) != 0) {
			// Each method in this class passes its own distinct index, so the receiving side can
			// tell which operation a request stands for.
			ClientMessenger messenger = this.getClientMessenger(0);
			messenger.sendRequest();
			messenger.free();
		} else
			super.deleteMaster();
	}

	public void disableResourceCommits() {
		if ((coordinationState & 12) != 0) {
			ClientMessenger messenger = this.getClientMessenger(1);
			messenger.sendRequest();
			messenger.free();
		} else
			super.disableResourceCommits();
	}

	/**
	 * Arguments are encoded in the order the receiver must read them: the query string first, then
	 * the filter.
	 */
	public Sequence performQuery(String queryString, Filter queryInfo) {
		if ((coordinationState & 12) != 0) {
			ClientMessenger messenger = this.getClientMessenger(2);
			messenger.encodeString(queryString);
			messenger.encodeCoordinatedObject(queryInfo);
			// The reply is decoded before the messenger is freed. It is then cast to Sequence at
			// the return, so a reply of another type raises ClassCastException there.
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (Sequence) result;
		} else
			return super.performQuery(queryString, queryInfo);
	}

	public void purgeMaster() {
		if ((coordinationState & 12) != 0) {
			ClientMessenger messenger = this.getClientMessenger(3);
			messenger.sendRequest();
			messenger.free();
		} else
			super.purgeMaster();
	}

	/**
	 * The two storeMaster overloads use different indices, 4 with no argument and 5 with a
	 * connection, so the receiver can tell them apart. The boolean reply is read with
	 * decodeBoolean rather than decodeObject.
	 */
	public boolean storeMaster() {
		if ((coordinationState & 12) != 0) {
			ClientMessenger messenger = this.getClientMessenger(4);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		} else
			return super.storeMaster();
	}

	public boolean storeMaster(DatabaseConnection connection) {
		if ((coordinationState & 12) != 0) {
			ClientMessenger messenger = this.getClientMessenger(5);
			messenger.encodeCoordinatedObject(connection);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		} else
			return super.storeMaster(connection);
	}

	/**
	 * Unlike the mask-12 methods, this forwards only when bit 4 is set. Locally it reads the name
	 * field directly instead of calling the superclass.
	 */
	public String privateGetName() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(6);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String) result;
		} else
			return name;
	}

	/**
	 * Has three paths: forward when bit 4 is set, transactional when the object has a nonzero
	 * localId, and a plain field write when localId is 0.
	 */
	public void setName(String newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(7);
			messenger.encodeString(newValue);
			messenger.sendRequest();
			messenger.free();
		} else if (this.localId != 0) {
			AbstractTransaction transaction = getTransaction();
			// update is called before the field is assigned, so during that call the object still
			// holds the old name while the transaction receives the new one. commitStatement runs
			// only after both steps.
			transaction.update(this, "name", newValue, "objectUpdated");
			this.name = newValue;
			transaction.commitStatement();
		} else
			this.name = newValue;
	}

	/**
	 * Plain getter pattern: forwarding returns the decoded reply cast to String, and the local
	 * path returns the field with no superclass call.
	 */
	public String getCaption() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(8);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String) result;
		} else
			return caption;
	}

	public String getDescription() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(9);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String) result;
		} else
			return description;
	}

	/**
	 * Locally this delegates to the superclass, while getPrimaryFacet at the next index returns
	 * its field directly.
	 */
	public ManagedSystemElement getPhysicalFacet() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(11);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (ManagedSystemElement) result;
		} else
			return super.getPhysicalFacet();
	}

	public ManagedSystemElement getPrimaryFacet() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(12);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (ManagedSystemElement) result;
		} else
			return primaryFacet;
	}

	public String getStatusDescription() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(13);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String) result;
		} else
			return super.getStatusDescription();
	}

	/**
	 * Index 14 takes no argument. The overload below uses 15 and also encodes the element class.
	 */
	public IdentitySet getSubelements() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(14);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (IdentitySet) result;
		} else
			return super.getSubelements();
	}

	public Sequence getSubelements(Class elementClass) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(15);
			// encodeClass sends the class to the receiver, so the filtering by class happens on
			// the receiving side.
			messenger.encodeClass(elementClass);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (Sequence) result;
		} else
			return super.getSubelements(elementClass);
	}

	public IdentitySet getSubfacets() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(16);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (IdentitySet) result;
		} else
			return super.getSubfacets();
	}

	public ManagedSystemElement getSuperelement() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(17);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (ManagedSystemElement) result;
		} else
			return superelement;
	}

	public boolean isInstalled() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(18);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		} else
			return installed;
	}

	/**
	 * The TransactionEvent is produced either by the receiver or by the superclass. This class
	 * only casts or passes it along.
	 */
	public TransactionEvent refreshMaster() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(19);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (TransactionEvent) result;
		} else
			return super.refreshMaster();
	}

	/**
	 * The comparison element is encoded as a coordinated object, so when forwarding, the receiver
	 * performs the comparison and only the boolean comes back.
	 */
	public boolean representsSameThingAs(ManagedSystemElement compareElement) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(20);
			messenger.encodeCoordinatedObject(compareElement);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		} else
			return super.representsSameThingAs(compareElement);
	}

	/**
	 * Same three-way rule as setName: forward on bit 4, transactional update when localId is
	 * nonzero, otherwise a bare assignment.
	 */
	public void setCaption(String newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(21);
			messenger.encodeString(newValue);
			messenger.sendRequest();
			messenger.free();
		} else if (this.localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "caption", newValue, "objectUpdated");
			this.caption = newValue;
			transaction.commitStatement();
		} else
			this.caption = newValue;
	}

	public void setDescription(String newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(22);
			messenger.encodeString(newValue);
			messenger.sendRequest();
			messenger.free();
		} else if (this.localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "description", newValue, "objectUpdated");
			this.description = newValue;
			transaction.commitStatement();
		} else
			this.description = newValue;
	}

	/**
	 * The primitive is boxed with new Boolean because update receives the value in boxed form. The
	 * field itself stays a primitive boolean.
	 */
	public void setInstalled(boolean newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(23);
			messenger.encodeBoolean(newValue);
			messenger.sendRequest();
			messenger.free();
		} else if (this.localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "installed", new Boolean(newValue),
					"objectUpdated");
			this.installed = newValue;
			transaction.commitStatement();
		} else
			this.installed = newValue;
	}

	/**
	 * Locally this skips the localId check and transaction used by the plain setters. It hands the
	 * field name and value to updateParentField instead, as setSuperelement does.
	 */
	public void setPrimaryFacet(ManagedSystemElement newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(24);
			messenger.encodeCoordinatedObject(newValue);
			messenger.sendRequest();
			messenger.free();
		} else
			this.updateParentField("primaryFacet", newValue);
	}

	public void setSuperelement(ManagedSystemElement newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(25);
			messenger.encodeCoordinatedObject(newValue);
			messenger.sendRequest();
			messenger.free();
		} else
			this.updateParentField("superelement", newValue);
	}

	/**
	 * The reply is read with decodeInteger, matching encodeInteger in setAvailability.
	 */
	public int getAvailability() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(26);
			int result = messenger.sendRequest().decodeInteger();
			messenger.free();
			return result;
		} else
			return availability;
	}

	public IdentitySet getTasks() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(27);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (IdentitySet) result;
		} else
			return super.getTasks();
	}

	public boolean isInUse() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(28);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		} else
			return inUse;
	}

	/**
	 * For example, setAvailability(7) with a nonzero localId records an Integer 7 on the
	 * transaction, assigns 7 to availability, then commits the statement.
	 */
	public void setAvailability(int newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(29);
			messenger.encodeInteger(newValue);
			messenger.sendRequest();
			messenger.free();
		} else if (this.localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "availability", new Integer(newValue),
					"objectUpdated");
			this.availability = newValue;
			transaction.commitStatement();
		} else
			this.availability = newValue;
	}

	/**
	 * Same pattern as setInstalled, with the boolean boxed before it is passed to update.
	 */
	public void setInUse(boolean newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(30);
			messenger.encodeBoolean(newValue);
			messenger.sendRequest();
			messenger.free();
		} else if (this.localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "inUse", new Boolean(newValue), "objectUpdated");
			this.inUse = newValue;
			transaction.commitStatement();
		} else
			this.inUse = newValue;
	}

	/**
	 * The reply is decoded as a generic object and cast to String[], so the receiver must send an
	 * array of that exact type.
	 */
	public String[] getConfigurableAttributes() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(31);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String[]) result;
		} else
			return super.getConfigurableAttributes();
	}

	/**
	 * getType, isEnabled and setType use mask 4 like the other attribute accessors, so they
	 * forward only when bit 4 is set.
	 */
	public PluginType getType() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(32);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (PluginType) result;
		} else
			return type;
	}

	public boolean isEnabled() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(33);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		} else
			return enabled;
	}

	/**
	 * open, prepare, shutdown and startup all return a String, taken either from the reply or from
	 * the superclass.
	 */
	public String open() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(34);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String) result;
		} else
			return super.open();
	}

	public String prepare() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(35);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String) result;
		} else
			return super.prepare();
	}

	/**
	 * Although it is a setter, this uses mask 12 and, when local, calls the superclass rather than
	 * recording a transaction update.
	 */
	public void setActive(boolean active) {
		if ((coordinationState & 12) != 0) {
			ClientMessenger messenger = this.getClientMessenger(36);
			messenger.encodeBoolean(active);
			messenger.sendRequest();
			messenger.free();
		} else
			super.setActive(active);
	}

	public void setEnabled(boolean newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(37);
			messenger.encodeBoolean(newValue);
			messenger.sendRequest();
			messenger.free();
		} else if (this.localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "enabled", new Boolean(newValue), "objectUpdated");
			this.enabled = newValue;
			transaction.commitStatement();
		} else
			this.enabled = newValue;
	}

	public void setType(PluginType newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(38);
			messenger.encodeCoordinatedObject(newValue);
			messenger.sendRequest();
			messenger.free();
		} else if (this.localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "type", newValue, "objectUpdated");
			this.type = newValue;
			transaction.commitStatement();
		} else
			this.type = newValue;
	}

	public String shutdown() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(39);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String) result;
		} else
			return super.shutdown();
	}

	public String startup() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(40);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String) result;
		} else
			return super.startup();
	}

	/**
	 * Forwarded under mask 12, so bit 8 alone is enough to send it remotely.
	 */
	public void doStartupAction() {
		if ((coordinationState & 12) != 0) {
			ClientMessenger messenger = this.getClientMessenger(41);
			messenger.sendRequest();
			messenger.free();
		} else
			super.doStartupAction();
	}

	/**
	 * The binder and the semaphore getters use mask 12. Their replies are cast to the declared
	 * types after decoding.
	 */
	public ReportBinder getBinder() {
		if ((coordinationState & 12) != 0) {
			ClientMessenger messenger = this.getClientMessenger(42);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (ReportBinder) result;
		} else
			return super.getBinder();
	}

	public CoordinatedSemaphore getSemaphore() {
		if ((coordinationState & 12) != 0) {
			ClientMessenger messenger = this.getClientMessenger(43);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (CoordinatedSemaphore) result;
		} else
			return super.getSemaphore();
	}

	/**
	 * testBody uses mask 4, while getCallback, getStarter and stopTest use mask 12. All four are
	 * the names listed by getExportDescriptors.
	 */
	public void testBody() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger(45);
			messenger.sendRequest();
			messenger.free();
		} else
			super.testBody();
	}

	public CoordinatedSemaphore getCallback() {
		if ((coordinationState & 12) != 0) {
			ClientMessenger messenger = this.getClientMessenger(46);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (CoordinatedSemaphore) result;
		} else
			return super.getCallback();
	}

	public CoordinatedSemaphore getStarter() {
		if ((coordinationState & 12) != 0) {
			ClientMessenger messenger = this.getClientMessenger(47);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (CoordinatedSemaphore) result;
		} else
			return super.getStarter();
	}

	/**
	 * Forwards with no arguments under mask 12. Otherwise it runs the superclass behaviour.
	 */
	public void stopTest() {
		if ((coordinationState & 12) != 0) {
			ClientMessenger messenger = this.getClientMessenger(48);
			messenger.sendRequest();
			messenger.free();
		} else
			super.stopTest();
	}

	/**
	 * Writes coordinationState first as a short, then every field in a fixed order. decodeState
	 * reads them back in exactly this order, so adding, removing or reordering a field here must
	 * be mirrored there, or every later field is misread.
	 */
	public void encodeState(TransportOutputStream out) {
		out.encodeShort(coordinationState);
		out.encodeString(name);
		out.encodeString(description);
		out.encodeString(caption);
		out.encodeBoolean(installed);
		out.encodeCoordinatedObject(superelement);
		out.encodeCollection(subelements);
		out.encodeCoordinatedObject(primaryFacet);
		out.encodeCollection(subfacets);
		out.encodeInteger(availability);
		out.encodeBoolean(inUse);
		out.encodeCollection(tasks);
		out.encodeBoolean(enabled);
		out.encodeCoordinatedObject(type);
		out.encodeString(testsDirectory);
		out.encodeCollection(semaphores);
		out.encodeCoordinatedObject(binder);
		// lock is written with encodeReference rather than encodeCoordinatedObject, and is read
		// back with decodeObject.
		out.encodeReference(lock);
		out.encodeBoolean(testComplete);
		out.encodeCoordinatedObject(callback);
		out.encodeCoordinatedObject(starter);
	}

	/**
	 * coordinationState is restored first. After decoding, this instance forwards or acts locally
	 * according to the bits the sender held.
	 */
	public void decodeState(TransportInputStream input) {
		coordinationState = input.decodeShort();
		// Strings written with encodeString and collections written with encodeCollection are read
		// back with the generic decodeObject and cast. Each cast must match the type written at
		// the same position.
		name = (String) input.decodeObject();
		description = (String) input.decodeObject();
		caption = (String) input.decodeObject();
		installed = input.decodeBoolean();
		superelement = (ManagedSystemElement) input.decodeObject();
		subelements = (IdentitySet) input.decodeObject();
		primaryFacet = (ManagedSystemElement) input.decodeObject();
		subfacets = (IdentitySet) input.decodeObject();
		availability = input.decodeInteger();
		inUse = input.decodeBoolean();
		tasks = (IdentitySet) input.decodeObject();
		enabled = input.decodeBoolean();
		type = (PluginType) input.decodeObject();
		testsDirectory = (String) input.decodeObject();
		semaphores = (Sequence) input.decodeObject();
		binder = (ReportBinder) input.decodeObject();
		// No cast is applied here, since lock is held as a plain object reference.
		lock = input.decodeObject();
		testComplete = input.decodeBoolean();
		callback = (CoordinatedSemaphore) input.decodeObject();
		starter = (CoordinatedSemaphore) input.decodeObject();
	}

	/**
	 * Always reports true for this class.
	 */
	public boolean isCoordinated() {
		return true;
	}

	/**
	 * Copies every field that encodeState writes except coordinationState, so the target keeps its
	 * own forwarding mode. These are reference assignments, so objects such as subelements, tasks
	 * and semaphores end up shared between source and target. The source must be a
	 * ConcurrentTransactionTestX, or the first cast throws ClassCastException.
	 */
	public void copyFrom(CoordinatedObject source) {
		name = ((ConcurrentTransactionTestX) source).name;
		description = ((ConcurrentTransactionTestX) source).description;
		caption = ((ConcurrentTransactionTestX) source).caption;
		installed = ((ConcurrentTransactionTestX) source).installed;
		superelement = ((ConcurrentTransactionTestX) source).superelement;
		subelements = ((ConcurrentTransactionTestX) source).subelements;
		primaryFacet = ((ConcurrentTransactionTestX) source).primaryFacet;
		subfacets = ((ConcurrentTransactionTestX) source).subfacets;
		availability = ((ConcurrentTransactionTestX) source).availability;
		inUse = ((ConcurrentTransactionTestX) source).inUse;
		tasks = ((ConcurrentTransactionTestX) source).tasks;
		enabled = ((ConcurrentTransactionTestX) source).enabled;
		type = ((ConcurrentTransactionTestX) source).type;
		testsDirectory = ((ConcurrentTransactionTestX) source).testsDirectory;
		semaphores = ((ConcurrentTransactionTestX) source).semaphores;
		binder = ((ConcurrentTransactionTestX) source).binder;
		lock = ((ConcurrentTransactionTestX) source).lock;
		testComplete = ((ConcurrentTransactionTestX) source).testComplete;
		callback = ((ConcurrentTransactionTestX) source).callback;
		starter = ((ConcurrentTransactionTestX) source).starter;
	}

	/**
	 * Builds a new eight-slot array in name/null pairs: the even indices hold testBody,
	 * getCallback, getStarter and stopTest, each followed by null at the next odd index. Because
	 * the array is created on every call, a caller changing it does not affect later results.
	 */
	public static String[] getExportDescriptors() {
		String[] descriptors = new String[8];
		descriptors[0] = "testBody";
		descriptors[1] = null;
		descriptors[2] = "getCallback";
		descriptors[3] = null;
		descriptors[4] = "getStarter";
		descriptors[5] = null;
		descriptors[6] = "stopTest";
		descriptors[7] = null;
		return descriptors;
	}

}
