/*
 * Routes each plugin operation either to a remote peer or to local code, depending on the bits set
 * in coordinationState. When the tested bits are set, the call becomes a numbered request on a
 * ClientMessenger: arguments are encoded in parameter order, the reply is decoded into the return
 * value, and the messenger is freed. When the bits are clear, a field is read or the superclass
 * method runs. Seven methods test mask 0xc and all others test only bit 4. Setters for plain
 * fields record the change in a transaction when localId is nonzero, and encodeState, decodeState
 * and copyFrom move one shared set of fields.
 */
package com.welralin.anyware.dptpm.ui;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.systemMgr.PluginType;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Coordinated form of DPTAmcPlugin: while the coordination state marks this
 * object as remote, each call is forwarded through a ClientMessenger;
 * otherwise it is handled locally.
 */
public class DPTAmcPluginX extends DPTAmcPlugin {
	/**
	 * Mask 0xc covers bits 4 and 8, so this forwards if either is set. Example: with
	 * coordinationState 8, 8 & 0xc is 8 and the request goes out. The accessors below test only 4,
	 * so for them 8 & 4 = 0 and they answer locally. This request carries no arguments, and its
	 * reply is not read.
	 */
	public void deleteMaster() {
		if ((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(0);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.deleteMaster();
		}
	}

	/**
	 * Request 1 carries no arguments and its reply stream is not read. The local path defers
	 * entirely to the superclass.
	 */
	public void disableResourceCommits() {
		if ((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(1);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.disableResourceCommits();
		}
	}

	/**
	 * The query string is written first and then the filter as a coordinated object, so the
	 * receiving side must read them in that order. The reply is decoded as a generic object and
	 * cast to Sequence.
	 */
	public Sequence performQuery(String query, Filter filter) {
		if ((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(2);
			messenger.encodeString(query);
			messenger.encodeCoordinatedObject(filter);
			TransportInputStream reply = messenger.sendRequest();
			Sequence result = (Sequence) reply.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.performQuery(query, filter);
		}
	}

	/**
	 * Neither this request nor deleteMaster's encodes arguments, so the number passed to
	 * getClientMessenger is the only thing that tells them apart.
	 */
	public void purgeMaster() {
		if ((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(3);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.purgeMaster();
		}
	}

	/**
	 * The result is read with decodeBoolean rather than decodeObject, matching the primitive
	 * return. The two storeMaster overloads use separate request numbers, 4 and 5.
	 */
	public boolean storeMaster() {
		if ((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(4);
			TransportInputStream reply = messenger.sendRequest();
			boolean result = reply.decodeBoolean();
			messenger.free();
			return result;
		} else {
			return super.storeMaster();
		}
	}

	/**
	 * The connection is encoded with encodeCoordinatedObject, the same encoder this class uses for
	 * its filter, element and type arguments.
	 */
	public boolean storeMaster(DatabaseConnection connection) {
		if ((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(5);
			messenger.encodeCoordinatedObject(connection);
			TransportInputStream reply = messenger.sendRequest();
			boolean result = reply.decodeBoolean();
			messenger.free();
			return result;
		} else {
			return super.storeMaster(connection);
		}
	}

	/**
	 * From here on most methods test only bit 4 rather than 0xc. Locally, the name field is
	 * returned directly without calling the superclass.
	 */
	public String privateGetName() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(6);
			TransportInputStream reply = messenger.sendRequest();
			String result = (String) reply.decodeObject();
			messenger.free();
			return result;
		} else {
			return this.name;
		}
	}

	/**
	 * There are three paths. The call is forwarded when bit 4 is set, or recorded in a transaction
	 * when localId is nonzero. Otherwise only the field is assigned, so an object with localId 0
	 * changes in memory with no transaction call.
	 */
	public void setName(String name) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(7);
			messenger.encodeString(name);
			messenger.sendRequest();
			messenger.free();
		} else if (this.localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "name", name, "objectUpdated");
			this.name = name;
			transaction.commitStatement();
		} else {
			this.name = name;
		}
	}

	/**
	 * The local read returns the caption field; the remote value is whatever request 8's reply
	 * decodes to.
	 */
	public String getCaption() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(8);
			TransportInputStream reply = messenger.sendRequest();
			String result = (String) reply.decodeObject();
			messenger.free();
			return result;
		} else {
			return this.caption;
		}
	}

	public String getDescription() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(9);
			TransportInputStream reply = messenger.sendRequest();
			String result = (String) reply.decodeObject();
			messenger.free();
			return result;
		} else {
			return this.description;
		}
	}

	/**
	 * Unlike getPrimaryFacet, the local path calls the superclass instead of reading a field.
	 */
	public ManagedSystemElement getPhysicalFacet() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(11);
			TransportInputStream reply = messenger.sendRequest();
			ManagedSystemElement result = (ManagedSystemElement) reply.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getPhysicalFacet();
		}
	}

	public ManagedSystemElement getPrimaryFacet() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(12);
			TransportInputStream reply = messenger.sendRequest();
			ManagedSystemElement result = (ManagedSystemElement) reply.decodeObject();
			messenger.free();
			return result;
		} else {
			return this.primaryFacet;
		}
	}

	public String getStatusDescription() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(13);
			TransportInputStream reply = messenger.sendRequest();
			String result = (String) reply.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getStatusDescription();
		}
	}

	/**
	 * This overload and the one taking a Class differ in return type, IdentitySet versus Sequence,
	 * and use requests 14 and 15.
	 */
	public IdentitySet getSubelements() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(14);
			TransportInputStream reply = messenger.sendRequest();
			IdentitySet result = (IdentitySet) reply.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getSubelements();
		}
	}

	/**
	 * The class argument is written with encodeClass before sending. Locally, it goes straight to
	 * the superclass overload.
	 */
	public Sequence getSubelements(Class elementClass) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(15);
			messenger.encodeClass(elementClass);
			TransportInputStream reply = messenger.sendRequest();
			Sequence result = (Sequence) reply.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getSubelements(elementClass);
		}
	}

	public IdentitySet getSubfacets() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(16);
			TransportInputStream reply = messenger.sendRequest();
			IdentitySet result = (IdentitySet) reply.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getSubfacets();
		}
	}

	/**
	 * The local path returns the superelement field itself, not a superclass result.
	 */
	public ManagedSystemElement getSuperelement() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(17);
			TransportInputStream reply = messenger.sendRequest();
			ManagedSystemElement result = (ManagedSystemElement) reply.decodeObject();
			messenger.free();
			return result;
		} else {
			return this.superelement;
		}
	}

	public boolean isInstalled() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(18);
			TransportInputStream reply = messenger.sendRequest();
			boolean result = reply.decodeBoolean();
			messenger.free();
			return result;
		} else {
			return this.installed;
		}
	}

	/**
	 * The remote path returns the TransactionEvent decoded from the reply; the local path returns
	 * whatever the superclass refresh yields.
	 */
	public TransactionEvent refreshMaster() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(19);
			TransportInputStream reply = messenger.sendRequest();
			TransactionEvent result = (TransactionEvent) reply.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.refreshMaster();
		}
	}

	/**
	 * The element to compare is encoded as a coordinated object, and the answer comes back through
	 * decodeBoolean.
	 */
	public boolean representsSameThingAs(ManagedSystemElement element) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(20);
			messenger.encodeCoordinatedObject(element);
			TransportInputStream reply = messenger.sendRequest();
			boolean result = reply.decodeBoolean();
			messenger.free();
			return result;
		} else {
			return super.representsSameThingAs(element);
		}
	}

	/**
	 * This follows setName's three paths with field name caption and request 21.
	 */
	public void setCaption(String caption) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(21);
			messenger.encodeString(caption);
			messenger.sendRequest();
			messenger.free();
		} else if (this.localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "caption", caption, "objectUpdated");
			this.caption = caption;
			transaction.commitStatement();
		} else {
			this.caption = caption;
		}
	}

	public void setDescription(String description) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(22);
			messenger.encodeString(description);
			messenger.sendRequest();
			messenger.free();
		} else if (this.localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "description", description, "objectUpdated");
			this.description = description;
			transaction.commitStatement();
		} else {
			this.description = description;
		}
	}

	/**
	 * The local transaction path boxes the primitive so it can be passed to transaction.update.
	 */
	public void setInstalled(boolean installed) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(23);
			messenger.encodeBoolean(installed);
			messenger.sendRequest();
			messenger.free();
		} else if (this.localId != 0) {
			AbstractTransaction transaction = getTransaction();
			// transaction.update is given object values, so booleans are wrapped with new Boolean
			// here; setAvailability does the same with new Integer.
			transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
			this.installed = installed;
			transaction.commitStatement();
		} else {
			this.installed = installed;
		}
	}

	/**
	 * There is no localId check or transaction here. The local path passes the field name and
	 * element to updateParentField.
	 */
	public void setPrimaryFacet(ManagedSystemElement element) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(24);
			messenger.encodeCoordinatedObject(element);
			messenger.sendRequest();
			messenger.free();
		} else {
			updateParentField("primaryFacet", element);
		}
	}

	/**
	 * This mirrors setPrimaryFacet for the superelement field, using request 25.
	 */
	public void setSuperelement(ManagedSystemElement element) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(25);
			messenger.encodeCoordinatedObject(element);
			messenger.sendRequest();
			messenger.free();
		} else {
			updateParentField("superelement", element);
		}
	}

	/**
	 * The remote value arrives through decodeInteger; locally the availability field is returned.
	 */
	public int getAvailability() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(26);
			TransportInputStream reply = messenger.sendRequest();
			int result = reply.decodeInteger();
			messenger.free();
			return result;
		} else {
			return this.availability;
		}
	}

	public IdentitySet getTasks() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(27);
			TransportInputStream reply = messenger.sendRequest();
			IdentitySet result = (IdentitySet) reply.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getTasks();
		}
	}

	public boolean isInUse() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(28);
			TransportInputStream reply = messenger.sendRequest();
			boolean result = reply.decodeBoolean();
			messenger.free();
			return result;
		} else {
			return this.inUse;
		}
	}

	/**
	 * The int is sent with encodeInteger, the counterpart of the decodeInteger read in
	 * getAvailability.
	 */
	public void setAvailability(int availability) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(29);
			messenger.encodeInteger(availability);
			messenger.sendRequest();
			messenger.free();
		} else if (this.localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "availability", new Integer(availability), "objectUpdated");
			this.availability = availability;
			transaction.commitStatement();
		} else {
			this.availability = availability;
		}
	}

	/**
	 * This follows the same three-way pattern as setInstalled, with its own field name and request
	 * 30.
	 */
	public void setInUse(boolean inUse) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(30);
			messenger.encodeBoolean(inUse);
			messenger.sendRequest();
			messenger.free();
		} else if (this.localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "inUse", new Boolean(inUse), "objectUpdated");
			this.inUse = inUse;
			transaction.commitStatement();
		} else {
			this.inUse = inUse;
		}
	}

	/**
	 * The reply is cast to String[], so the value sent back must be an array of that type.
	 */
	public String[] getConfigurableAttributes() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(31);
			TransportInputStream reply = messenger.sendRequest();
			String[] result = (String[]) reply.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getConfigurableAttributes();
		}
	}

	/**
	 * The local read returns the type field as stored, including any value set through setType.
	 */
	public PluginType getType() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(32);
			TransportInputStream reply = messenger.sendRequest();
			PluginType result = (PluginType) reply.decodeObject();
			messenger.free();
			return result;
		} else {
			return this.type;
		}
	}

	public boolean isEnabled() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(33);
			TransportInputStream reply = messenger.sendRequest();
			boolean result = reply.decodeBoolean();
			messenger.free();
			return result;
		} else {
			return this.enabled;
		}
	}

	/**
	 * open, prepare, shutdown and startup share one shape. Each sends a no-argument request whose
	 * reply is decoded as a String, or returns the superclass result when bit 4 is clear.
	 */
	public String open() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(34);
			TransportInputStream reply = messenger.sendRequest();
			String result = (String) reply.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.open();
		}
	}

	public String prepare() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(35);
			TransportInputStream reply = messenger.sendRequest();
			String result = (String) reply.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.prepare();
		}
	}

	/**
	 * setActive is the only setter gated on 0xc. With coordinationState 8 it is forwarded, while
	 * setEnabled below, gated on 4, runs locally. The local path calls the superclass with no
	 * transaction step of its own.
	 */
	public void setActive(boolean active) {
		if ((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(36);
			messenger.encodeBoolean(active);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.setActive(active);
		}
	}

	/**
	 * Unlike setActive, this setter tests only bit 4 and records the enabled field through the
	 * transaction path when localId is nonzero.
	 */
	public void setEnabled(boolean enabled) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(37);
			messenger.encodeBoolean(enabled);
			messenger.sendRequest();
			messenger.free();
		} else if (this.localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "enabled", new Boolean(enabled), "objectUpdated");
			this.enabled = enabled;
			transaction.commitStatement();
		} else {
			this.enabled = enabled;
		}
	}

	/**
	 * The type is sent as a coordinated object. Locally, it goes to transaction.update unwrapped,
	 * like the String values in name, caption and description.
	 */
	public void setType(PluginType type) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(38);
			messenger.encodeCoordinatedObject(type);
			messenger.sendRequest();
			messenger.free();
		} else if (this.localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "type", type, "objectUpdated");
			this.type = type;
			transaction.commitStatement();
		} else {
			this.type = type;
		}
	}

	public String shutdown() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(39);
			TransportInputStream reply = messenger.sendRequest();
			String result = (String) reply.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.shutdown();
		}
	}

	public String startup() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(40);
			TransportInputStream reply = messenger.sendRequest();
			String result = (String) reply.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.startup();
		}
	}

	/**
	 * Request 41 is the highest number used, and this is the method named in getExportDescriptors.
	 */
	public void doPrepareAction() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(41);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.doPrepareAction();
		}
	}

	/**
	 * Writes coordinationState first, then thirteen fields in a fixed order that decodeState reads
	 * back one for one. Adding, removing or reordering a field in one method without the other
	 * shifts every later value.
	 */
	public void encodeState(TransportOutputStream stream) {
		stream.encodeShort(this.coordinationState);
		stream.encodeString(this.name);
		stream.encodeString(this.description);
		stream.encodeString(this.caption);
		stream.encodeBoolean(this.installed);
		stream.encodeCoordinatedObject(this.superelement);
		stream.encodeCollection(this.subelements);
		stream.encodeCoordinatedObject(this.primaryFacet);
		stream.encodeCollection(this.subfacets);
		stream.encodeInteger(this.availability);
		stream.encodeBoolean(this.inUse);
		stream.encodeCollection(this.tasks);
		stream.encodeBoolean(this.enabled);
		stream.encodeCoordinatedObject(this.type);
	}

	/**
	 * Strings and references are read with decodeObject and cast, while primitives use their own
	 * decoders. Each read must match the encoder used at the same position in encodeState. For
	 * example, the fifth value is the boolean written by encodeBoolean(installed).
	 */
	public void decodeState(TransportInputStream stream) {
		this.coordinationState = stream.decodeShort();
		this.name = (String) stream.decodeObject();
		this.description = (String) stream.decodeObject();
		this.caption = (String) stream.decodeObject();
		this.installed = stream.decodeBoolean();
		this.superelement = (ManagedSystemElement) stream.decodeObject();
		this.subelements = (IdentitySet) stream.decodeObject();
		this.primaryFacet = (ManagedSystemElement) stream.decodeObject();
		this.subfacets = (IdentitySet) stream.decodeObject();
		this.availability = stream.decodeInteger();
		this.inUse = stream.decodeBoolean();
		this.tasks = (IdentitySet) stream.decodeObject();
		this.enabled = stream.decodeBoolean();
		this.type = (PluginType) stream.decodeObject();
	}

	/**
	 * Returns true unconditionally for every instance of this class.
	 */
	public boolean isCoordinated() {
		return true;
	}

	/**
	 * Copies the same thirteen fields as encodeState but not coordinationState, so this object
	 * keeps its own routing bits. Collections and element references are assigned directly,
	 * leaving both objects holding the same IdentitySet instances. The cast means any argument
	 * that is not a DPTAmcPluginX throws ClassCastException.
	 */
	public void copyFrom(CoordinatedObject object) {
		this.name = ((DPTAmcPluginX) object).name;
		this.description = ((DPTAmcPluginX) object).description;
		this.caption = ((DPTAmcPluginX) object).caption;
		this.installed = ((DPTAmcPluginX) object).installed;
		this.superelement = ((DPTAmcPluginX) object).superelement;
		this.subelements = ((DPTAmcPluginX) object).subelements;
		this.primaryFacet = ((DPTAmcPluginX) object).primaryFacet;
		this.subfacets = ((DPTAmcPluginX) object).subfacets;
		this.availability = ((DPTAmcPluginX) object).availability;
		this.inUse = ((DPTAmcPluginX) object).inUse;
		this.tasks = ((DPTAmcPluginX) object).tasks;
		this.enabled = ((DPTAmcPluginX) object).enabled;
		this.type = ((DPTAmcPluginX) object).type;
	}

	/**
	 * Builds a two-slot array whose first slot names doPrepareAction; the second slot stays at its
	 * default null.
	 */
	public static String[] getExportDescriptors() {
		String[] descriptors = new String[2];
		descriptors[0] = "doPrepareAction";
		return descriptors;
	}
}
