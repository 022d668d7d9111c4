/*
 * Routes each overridden plugin call either to a remote peer or to the local implementation,
 * depending on bits in coordinationState. A forwarded call always runs the same way: get a
 * messenger by a fixed request index, encode the arguments in parameter order, call sendRequest,
 * decode any result from the stream it returns, then free the messenger. A local call returns a
 * field, delegates to the superclass, or updates a field. When localId is nonzero, that update is
 * wrapped in a transaction statement. encodeState and decodeState write and read the same fields
 * in the same order, and copyFrom copies those fields from another instance.
 */
package com.welralin.anyware.flushws;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;

/**
 * Coordinated variant of FlushWSPlugin: while the coordination state marks the
 * object as a proxy, each call is forwarded through a client messenger instead
 * of being handled locally.
 */
public class FlushWSPluginX extends FlushWSPlugin {
	/**
	 * Mask 12 covers bits 4 and 8, so this forwards when either bit is set. For example, a state
	 * of 8 forwards deleteMaster, while privateGetName, which tests only 4, still reads the local
	 * field. Request index 0 names the remote call. No reply is decoded, so the method returns as
	 * soon as sendRequest does.
	 */
	public void deleteMaster() {
		if ((coordinationState & 12) != 0) {
			ClientMessenger messenger = getClientMessenger(0);
			messenger.sendRequest();
			messenger.free();
		}
		else
			super.deleteMaster();
	}
	public void disableResourceCommits() {
		if ((coordinationState & 12) != 0) {
			ClientMessenger messenger = getClientMessenger(1);
			messenger.sendRequest();
			messenger.free();
		}
		else
			super.disableResourceCommits();
	}
	/**
	 * The query string is encoded before the filter, and that order fixes the layout of the
	 * request body for index 2. The filter goes through encodeCoordinatedObject because it is a
	 * coordinated object, not a plain value.
	 */
	public com.solvino.coordinator.utilities.Sequence performQuery(java.lang.String query, com.solvino.coordinator.queryMgr.Filter filter) {
		if ((coordinationState & 12) != 0) {
			ClientMessenger messenger = getClientMessenger(2);
			messenger.encodeString(query);
			messenger.encodeCoordinatedObject(filter);
			com.solvino.coordinator.utilities.Sequence ret;
			// The reply is read from the stream that sendRequest returns and cast to Sequence. A
			// reply of any other type fails with ClassCastException before free is reached.
			ret = (com.solvino.coordinator.utilities.Sequence)messenger.sendRequest().decodeObject();
			messenger.free();
			return ret;
		}
		else
			return super.performQuery(query, filter);
	}
	public void purgeMaster() {
		if ((coordinationState & 12) != 0) {
			ClientMessenger messenger = getClientMessenger(3);
			messenger.sendRequest();
			messenger.free();
		}
		else
			super.purgeMaster();
	}
	/**
	 * This overload and the one taking a connection use separate indices, 4 and 5, so the remote
	 * side can tell which overload was called. Here nothing is encoded before sending.
	 */
	public boolean storeMaster() {
		if ((coordinationState & 12) != 0) {
			ClientMessenger messenger = getClientMessenger(4);
			boolean ret;
			ret = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return ret;
		}
		else
			return super.storeMaster();
	}
	/**
	 * The connection is sent as a coordinated object. The boolean result comes straight from
	 * decodeBoolean, with no cast.
	 */
	public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection connection) {
		if ((coordinationState & 12) != 0) {
			ClientMessenger messenger = getClientMessenger(5);
			messenger.encodeCoordinatedObject(connection);
			boolean ret;
			ret = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return ret;
		}
		else
			return super.storeMaster(connection);
	}
	/**
	 * Unlike the mask-12 methods above, this tests only bit 4. On the local path it returns the
	 * name field directly instead of calling a superclass getter.
	 */
	public java.lang.String privateGetName() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(6);
			java.lang.String ret;
			ret = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return ret;
		}
		else
			return this.name;
	}

	/**
	 * When forwarded, only the new name is encoded and the reply is ignored.
	 */
	public void setName(java.lang.String name) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(7);
			messenger.encodeString(name);
			messenger.sendRequest();
			messenger.free();
		}
		else {
			// A nonzero localId takes the transactional path. A zero localId just assigns the
			// field, with no transaction and no update record.
			if (localId != 0) {
				AbstractTransaction trx = getTransaction();
				// The update is recorded with the field name, the new value and the event name
				// "objectUpdated" before the field changes. commitStatement runs only after the
				// assignment, so the statement covers the new value.
				trx.update(this, "name", name, "objectUpdated");
				this.name = name;
				trx.commitStatement();
			}
			else
				this.name = name;
		}
	}
	public java.lang.String getCaption() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(8);
			java.lang.String ret;
			ret = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return ret;
		}
		else
			return this.caption;
	}

	public java.lang.String getDescription() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(9);
			java.lang.String ret;
			ret = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return ret;
		}
		else
			return this.description;
	}

	/**
	 * Locally this delegates to the superclass instead of reading a field, so any derivation there
	 * still applies.
	 */
	public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(11);
			com.solvino.coordinator.systemMgr.ManagedSystemElement ret;
			ret = (com.solvino.coordinator.systemMgr.ManagedSystemElement)messenger.sendRequest().decodeObject();
			messenger.free();
			return ret;
		}
		else
			return super.getPhysicalFacet();
	}

	/**
	 * Locally this returns the primaryFacet field, which setPrimaryFacet changes through
	 * updateParentField.
	 */
	public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(12);
			com.solvino.coordinator.systemMgr.ManagedSystemElement ret;
			ret = (com.solvino.coordinator.systemMgr.ManagedSystemElement)messenger.sendRequest().decodeObject();
			messenger.free();
			return ret;
		}
		else
			return this.primaryFacet;
	}

	public java.lang.String getStatusDescription() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(13);
			java.lang.String ret;
			ret = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return ret;
		}
		else
			return super.getStatusDescription();
	}

	public com.solvino.coordinator.utilities.IdentitySet getSubelements() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(14);
			com.solvino.coordinator.utilities.IdentitySet ret;
			ret = (com.solvino.coordinator.utilities.IdentitySet)messenger.sendRequest().decodeObject();
			messenger.free();
			return ret;
		}
		else
			return super.getSubelements();
	}
	/**
	 * The Class argument is sent with encodeClass, and the reply is a Sequence rather than the
	 * IdentitySet that the no-argument overload returns.
	 */
	public com.solvino.coordinator.utilities.Sequence getSubelements(java.lang.Class elementClass) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(15);
			messenger.encodeClass(elementClass);
			com.solvino.coordinator.utilities.Sequence ret;
			ret = (com.solvino.coordinator.utilities.Sequence)messenger.sendRequest().decodeObject();
			messenger.free();
			return ret;
		}
		else
			return super.getSubelements(elementClass);

	}
	public com.solvino.coordinator.utilities.IdentitySet getSubfacets() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(16);
			com.solvino.coordinator.utilities.IdentitySet ret;
			ret = (com.solvino.coordinator.utilities.IdentitySet)messenger.sendRequest().decodeObject();
			messenger.free();
			return ret;
		}
		else
			return super.getSubfacets();
	}
	public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(17);
			com.solvino.coordinator.systemMgr.ManagedSystemElement ret;
			ret = (com.solvino.coordinator.systemMgr.ManagedSystemElement)messenger.sendRequest().decodeObject();
			messenger.free();
			return ret;
		}
		else
			return this.superelement;
	}
	public boolean isInstalled() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(18);
			boolean ret;
			ret = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return ret;
		}
		else
			return this.installed;
	}
	/**
	 * Forwarding returns the remote TransactionEvent as decoded. Locally the superclass produces
	 * the event.
	 */
	public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(19);
			com.solvino.coordinator.transactionMgr.TransactionEvent ev;
			ev = (com.solvino.coordinator.transactionMgr.TransactionEvent)messenger.sendRequest().decodeObject();
			messenger.free();
			return ev;
		}
		else
			return super.refreshMaster();
	}
	/**
	 * The element is sent as a coordinated object, so the comparison runs remotely against the
	 * element's coordinated form.
	 */
	public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(20);
			messenger.encodeCoordinatedObject(element);
			boolean ret;
			ret = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return ret;
		}
		else
			return super.representsSameThingAs(element);
	}
	/**
	 * Same pattern as setName: forward when bit 4 is set, otherwise record the update before
	 * assigning when localId is nonzero.
	 */
	public void setCaption(java.lang.String caption) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(21);
			messenger.encodeString(caption);
			messenger.sendRequest();
			messenger.free();
		}
		else {
			if (localId != 0) {
				AbstractTransaction trx = getTransaction();
				trx.update(this, "caption", caption, "objectUpdated");
				this.caption = caption;
				trx.commitStatement();
			}
			else
				this.caption = caption;
		}
	}
	public void setDescription(java.lang.String description) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(22);
			messenger.encodeString(description);
			messenger.sendRequest();
			messenger.free();
		}
		else {
			if (localId != 0) {
				AbstractTransaction trx = getTransaction();
				trx.update(this, "description", description, "objectUpdated");
				this.description = description;
				trx.commitStatement();
			}
			else
				this.description = description;
		}
	}
	/**
	 * Forwarded booleans use encodeBoolean. The local transaction record boxes the value, because
	 * update takes the new value as an object.
	 */
	public void setInstalled(boolean installed) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(23);
			messenger.encodeBoolean(installed);
			messenger.sendRequest();
			messenger.free();
		}
		else {
			if (localId != 0) {
				AbstractTransaction trx = getTransaction();
				// For example, setInstalled(true) with a nonzero localId records update(this,
				// "installed", Boolean.TRUE, "objectUpdated"), assigns true, then commits the
				// statement.
				trx.update(this, "installed", new java.lang.Boolean(installed), "objectUpdated");
				this.installed = installed;
				trx.commitStatement();
			}
			else
				this.installed = installed;
		}
	}
	/**
	 * Locally this goes through updateParentField with the field name instead of the
	 * update-assign-commit sequence used by the plain setters.
	 */
	public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(24);
			messenger.encodeCoordinatedObject(element);
			messenger.sendRequest();
			messenger.free();
		}
		else
			updateParentField("primaryFacet", element);
	}
	/**
	 * Same shape as setPrimaryFacet, but it targets the superelement field.
	 */
	public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(25);
			messenger.encodeCoordinatedObject(element);
			messenger.sendRequest();
			messenger.free();
		}
		else
			updateParentField("superelement", element);
	}
	/**
	 * Ints travel with encodeInteger and decodeInteger, so no cast is needed on the reply.
	 */
	public int getAvailability() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(26);
			int ret;
			ret = messenger.sendRequest().decodeInteger();
			messenger.free();
			return ret;
		}
		else
			return this.availability;
	}
	public com.solvino.coordinator.utilities.IdentitySet getTasks() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(27);
			com.solvino.coordinator.utilities.IdentitySet ret;
			ret = (com.solvino.coordinator.utilities.IdentitySet)messenger.sendRequest().decodeObject();
			messenger.free();
			return ret;
		}
		else
			return super.getTasks();
	}
	public boolean isInUse() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(28);
			boolean ret;
			ret = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return ret;
		}
		else
			return this.inUse;
	}
	/**
	 * The local transaction record boxes the int as an Integer for update. The field is then set
	 * and the statement committed.
	 */
	public void setAvailability(int availability) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(29);
			messenger.encodeInteger(availability);
			messenger.sendRequest();
			messenger.free();
		}
		else {
			if (localId != 0) {
				AbstractTransaction trx = getTransaction();
				trx.update(this, "availability", new java.lang.Integer(availability), "objectUpdated");
				this.availability = availability;
				trx.commitStatement();
			}
			else
				this.availability = availability;
		}
	}
	public void setInUse(boolean inUse) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(30);
			messenger.encodeBoolean(inUse);
			messenger.sendRequest();
			messenger.free();
		}
		else {
			if (localId != 0) {
				AbstractTransaction trx = getTransaction();
				trx.update(this, "inUse", new java.lang.Boolean(inUse), "objectUpdated");
				this.inUse = inUse;
				trx.commitStatement();
			}
			else
				this.inUse = inUse;
		}
	}
	/**
	 * The reply is cast to String[], so the remote side must send an array of strings.
	 */
	public java.lang.String[] getConfigurableAttributes() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(31);
			java.lang.String[] ret;
			ret = (String[])messenger.sendRequest().decodeObject();
			messenger.free();
			return ret;
		}
		else
			return super.getConfigurableAttributes();
	}
	public com.solvino.coordinator.systemMgr.PluginType getType() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(32);
			com.solvino.coordinator.systemMgr.PluginType ret;
			ret = (com.solvino.coordinator.systemMgr.PluginType)messenger.sendRequest().decodeObject();
			messenger.free();
			return ret;
		}
		else
			return this.type;
	}
	public boolean isEnabled() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(33);
			boolean ret;
			ret = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return ret;
		}
		else
			return this.enabled;
	}
	/**
	 * open, prepare, shutdown and startup each return the String decoded from the reply when
	 * forwarded, or the superclass result when local.
	 */
	public java.lang.String open() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(34);
			java.lang.String ret;
			ret = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return ret;
		}
		else
			return super.open();
	}
	public java.lang.String prepare() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(35);
			java.lang.String ret;
			ret = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return ret;
		}
		else
			return super.prepare();
	}

	/**
	 * This uses mask 12 like deleteMaster and storeMaster, not mask 4 like the other setters, and
	 * it delegates locally to the superclass with no transaction code here.
	 */
	public void setActive(boolean active) {
		if ((coordinationState & 12) != 0) {
			ClientMessenger messenger = getClientMessenger(36);
			messenger.encodeBoolean(active);
			messenger.sendRequest();
			messenger.free();
		}
		else
			super.setActive(active);
	}
	public void setEnabled(boolean enabled) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(37);
			messenger.encodeBoolean(enabled);
			messenger.sendRequest();
			messenger.free();
		}
		else {
			if (localId != 0) {
				AbstractTransaction trx = getTransaction();
				trx.update(this, "enabled", new java.lang.Boolean(enabled), "objectUpdated");
				this.enabled = enabled;
				trx.commitStatement();
			}
			else
				this.enabled = enabled;
		}
	}
	/**
	 * The PluginType travels as a coordinated object. Locally, the transaction update records it
	 * as the new value of "type".
	 */
	public void setType(com.solvino.coordinator.systemMgr.PluginType type) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(38);
			messenger.encodeCoordinatedObject(type);
			messenger.sendRequest();
			messenger.free();
		}
		else {
			if (localId != 0) {
				AbstractTransaction trx = getTransaction();
				trx.update(this, "type", type, "objectUpdated");
				this.type = type;
				trx.commitStatement();
			}
			else
				this.type = type;
		}
	}
	public java.lang.String shutdown() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(39);
			java.lang.String ret;
			ret = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return ret;
		}
		else
			return super.shutdown();
	}
	public java.lang.String startup() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(40);
			java.lang.String ret;
			ret = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return ret;
		}
		else
			return super.startup();
	}
	/**
	 * Forwarding sends only index 41 and decodes nothing.
	 */
	public void doStartupAction() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(41);
			messenger.sendRequest();
			messenger.free();
		}
		else
			super.doStartupAction();
	}
	/**
	 * Writes coordinationState followed by every plugin field in a fixed order. decodeState reads
	 * that same order, so adding, removing or reordering a field must be done in both methods or
	 * later fields will be misread.
	 */
	public void encodeState(TransportOutputStream out) {
		// coordinationState is written as a short, so decodeState can restore it first, before any
		// field value.
		out.encodeShort(coordinationState);

		// Strings are written with encodeString but read back with decodeObject and a String cast.
		out.encodeString(this.name);

		out.encodeString(this.description);

		out.encodeString(this.caption);

		out.encodeBoolean(this.installed);

		// Single references use encodeCoordinatedObject, while the three sets use
		// encodeCollection.
		out.encodeCoordinatedObject(this.superelement);

		out.encodeCollection(this.subelements);

		out.encodeCoordinatedObject(this.primaryFacet);

		out.encodeCollection(this.subfacets);

		out.encodeInteger(this.availability);

		out.encodeBoolean(this.inUse);

		out.encodeCollection(this.tasks);

		out.encodeBoolean(this.enabled);

		out.encodeCoordinatedObject(this.type);

	}
	/**
	 * Reads the fields in exactly the order encodeState writes them, and assigns coordinationState
	 * as well. After a decode, this object's choice between forwarding and local handling follows
	 * the sender's state.
	 */
	public void decodeState(TransportInputStream in) {
		this.coordinationState = in.decodeShort();

		this.name = (java.lang.String)in.decodeObject();

		this.description = (java.lang.String)in.decodeObject();

		this.caption = (java.lang.String)in.decodeObject();

		this.installed = in.decodeBoolean();

		this.superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement)in.decodeObject();

		// The collection written by encodeCollection is cast to IdentitySet here, so the stream
		// must yield that type.
		this.subelements = (com.solvino.coordinator.utilities.IdentitySet)in.decodeObject();

		this.primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement)in.decodeObject();

		this.subfacets = (com.solvino.coordinator.utilities.IdentitySet)in.decodeObject();

		// Primitive fields are read with their typed decoders, matching encodeInteger and
		// encodeBoolean on the write side.
		this.availability = in.decodeInteger();

		this.inUse = in.decodeBoolean();

		this.tasks = (com.solvino.coordinator.utilities.IdentitySet)in.decodeObject();

		this.enabled = in.decodeBoolean();

		this.type = (com.solvino.coordinator.systemMgr.PluginType)in.decodeObject();

	}
	/**
	 * Always true, marking instances of this class as coordinated.
	 */
	public boolean isCoordinated() {
		return true;
	}
	/**
	 * Casts the source to FlushWSPluginX for every field, so any other type throws
	 * ClassCastException on the first line. It assigns the same thirteen fields that encodeState
	 * writes, but not coordinationState, which keeps its current value.
	 */
	public void copyFrom(CoordinatedObject from) {
		this.name = ((FlushWSPluginX)from).name;

		this.description = ((FlushWSPluginX)from).description;

		this.caption = ((FlushWSPluginX)from).caption;

		this.installed = ((FlushWSPluginX)from).installed;

		this.superelement = ((FlushWSPluginX)from).superelement;

		// Plain reference assignment, so both objects share the same IdentitySet instances rather
		// than holding separate copies.
		this.subelements = ((FlushWSPluginX)from).subelements;

		this.primaryFacet = ((FlushWSPluginX)from).primaryFacet;

		this.subfacets = ((FlushWSPluginX)from).subfacets;

		this.availability = ((FlushWSPluginX)from).availability;

		this.inUse = ((FlushWSPluginX)from).inUse;

		this.tasks = ((FlushWSPluginX)from).tasks;

		this.enabled = ((FlushWSPluginX)from).enabled;

		this.type = ((FlushWSPluginX)from).type;

	}
	/**
	 * Static, so the list of exported method names can be read without an instance.
	 * doStartupAction is placed at index 0.
	 */
	public static String[] getExportDescriptors() {
		String[] ret;
		ret = new String[2];
		ret[0] = "doStartupAction";
		return ret;
	}
}
