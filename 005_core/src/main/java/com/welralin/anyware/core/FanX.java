/*
 * Adds a coordination layer over Fan. Each accessor, mutator and master operation first tests bits
 * of the inherited coordinationState. When those bits are set, it gets a ClientMessenger by a
 * fixed request number, encodes its arguments in order, sends the request, decodes any reply, and
 * then frees the messenger. When the bits are clear, the call runs against the inherited fields or
 * the Fan implementation, and plain attribute setters wrap the assignment in a transaction
 * statement once localId is nonzero. encodeState and decodeState carry the whole attribute set in
 * one shared order, copyFrom copies the same fields from another FanX, and getExportDescriptors
 * lists a subset of operations with parameter codes.
 */
package com.welralin.anyware.core;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.IManagedSystemElementStatus;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Coordinated variant of Fan: depending on the coordination state, each call
 * is either forwarded through a numbered ClientMessenger request or handled
 * locally.
 */
@SuppressWarnings("rawtypes")
public class FanX extends Fan {

	/**
	 * Forwards when either bit of the 0xc mask (4 or 8) is set, which is wider than the attribute
	 * accessors below that test bit 4 alone; for example, with coordinationState 8, 8 & 0xc gives
	 * 8 so this request goes out, while 8 & 4 gives 0 so getName would still read locally.
	 */
	public void deleteMaster() {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(0);
			// Request 0 carries no arguments and its reply stream is not read; the messenger is
			// freed only after sendRequest returns.
			messenger.sendRequest();
			messenger.free();
		} else {
			super.deleteMaster();
		}
	}

	/**
	 * Same 0xc routing as deleteMaster, using request 1, with no arguments and no reply value.
	 */
	public void disableResourceCommits() {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(1);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.disableResourceCommits();
		}
	}

	/**
	 * Uses the 0xc mask like the other master operations; arguments go out in the order queryBlock
	 * then filter, and the receiving side has to read them back in that same order.
	 */
	public Sequence performQuery(String queryBlock, Filter filter) {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(2);
			messenger.encodeString(queryBlock);
			messenger.encodeCoordinatedObject(filter);
			TransportInputStream inputStream = messenger.sendRequest();
			// The reply is decoded before free() is called, and the cast means a reply that is not
			// a Sequence throws ClassCastException here.
			Sequence result = (Sequence) inputStream.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.performQuery(queryBlock, filter);
		}
	}

	/**
	 * Request 3, 0xc routing, no arguments and no reply value, mirroring deleteMaster.
	 */
	public void purgeMaster() {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(3);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.purgeMaster();
		}
	}

	/**
	 * The no-argument overload uses request 4 and the connection overload uses 5, so the two are
	 * told apart by number rather than by their encoded arguments.
	 */
	public boolean storeMaster() {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(4);
			TransportInputStream inputStream = messenger.sendRequest();
			// The boolean reply must be read before free(); decodeBoolean consumes it directly
			// from the reply stream without any cast.
			boolean result = inputStream.decodeBoolean();
			messenger.free();
			return result;
		} else {
			return super.storeMaster();
		}
	}

	/**
	 * The connection is sent as a coordinated object ahead of the request, and the boolean result
	 * is decoded the same way as in the overload above.
	 */
	public boolean storeMaster(DatabaseConnection connection) {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(5);
			messenger.encodeCoordinatedObject(connection);
			TransportInputStream inputStream = messenger.sendRequest();
			boolean result = inputStream.decodeBoolean();
			messenger.free();
			return result;
		} else {
			return super.storeMaster(connection);
		}
	}

	/**
	 * Returns the name field directly, unless the coordination state requires
	 * the value to be requested through the messenger.
	 */
	public String privateGetName() {
		// Tests only bit 4, and on the local path returns the field itself, whereas getName below
		// falls back to super.getName() and uses a different request number.
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(6);
			TransportInputStream inputStream = messenger.sendRequest();
			String result = (String) inputStream.decodeObject();
			messenger.free();
			return result;
		} else {
			return this.name;
		}
	}

	/**
	 * Remote path sends the new name as request 7 and ignores any reply; the local path changes
	 * the field itself.
	 */
	public void setName(String aName) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(7);
			messenger.encodeString(aName);
			messenger.sendRequest();
			messenger.free();
		} else {
			// A nonzero localId selects the transactional path: the change is registered under
			// property "name" with event "objectUpdated" before the field is assigned, and
			// commitStatement runs after; with localId 0 the field is set with no transaction at
			// all.
			if (localId != 0) {
				AbstractTransaction trans = getTransaction();
				trans.update(this, "name", aName, "objectUpdated");
				this.name = aName;
				trans.commitStatement();
			} else {
				this.name = aName;
			}
		}
	}

	/**
	 * Request 8 with a String reply; locally, the caption field is returned unchanged.
	 */
	public String getCaption() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(8);
			TransportInputStream inputStream = messenger.sendRequest();
			String result = (String) inputStream.decodeObject();
			messenger.free();
			return result;
		} else {
			return this.caption;
		}
	}

	/**
	 * Request 9 with a String reply; locally, the description field is returned unchanged.
	 */
	public String getDescription() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(9);
			TransportInputStream inputStream = messenger.sendRequest();
			String result = (String) inputStream.decodeObject();
			messenger.free();
			return result;
		} else {
			return this.description;
		}
	}

	/**
	 * There is no field read on the local path, so the result comes from the Fan implementation
	 * instead.
	 */
	public ManagedSystemElement getPhysicalFacet() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(11);
			TransportInputStream inputStream = messenger.sendRequest();
			ManagedSystemElement result = (ManagedSystemElement) inputStream
					.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getPhysicalFacet();
		}
	}

	/**
	 * Request 12; the local path returns the primaryFacet field that setPrimaryFacet updates
	 * through updateParentField.
	 */
	public ManagedSystemElement getPrimaryFacet() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(12);
			TransportInputStream inputStream = messenger.sendRequest();
			ManagedSystemElement result = (ManagedSystemElement) inputStream
					.decodeObject();
			messenger.free();
			return result;
		} else {
			return this.primaryFacet;
		}
	}

	/**
	 * Uses request 41 although its neighbours use 11 to 17; the numbers identify methods, not
	 * their order here, so renumbering one changes which request the other side receives.
	 */
	public String getStatusDescription() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(41);
			TransportInputStream inputStream = messenger.sendRequest();
			String result = (String) inputStream.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getStatusDescription();
		}
	}

	/**
	 * Request 14 returns the whole set as one decoded object; locally, the Fan implementation
	 * supplies it.
	 */
	public IdentitySet getSubelements() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(14);
			TransportInputStream inputStream = messenger.sendRequest();
			IdentitySet result = (IdentitySet) inputStream.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getSubelements();
		}
	}

	/**
	 * The class argument is written with encodeClass rather than as a coordinated object before
	 * the request is sent as number 15.
	 */
	public Sequence getSubelements(Class elementType) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(15);
			messenger.encodeClass(elementType);
			TransportInputStream inputStream = messenger.sendRequest();
			Sequence result = (Sequence) inputStream.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getSubelements(elementType);
		}
	}

	/**
	 * Request 16, decoded and cast to IdentitySet; locally, delegates to Fan.
	 */
	public IdentitySet getSubfacets() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(16);
			TransportInputStream inputStream = messenger.sendRequest();
			IdentitySet result = (IdentitySet) inputStream.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getSubfacets();
		}
	}

	/**
	 * Request 17; the local path returns the superelement field that setSuperelement updates.
	 */
	public ManagedSystemElement getSuperelement() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(17);
			TransportInputStream inputStream = messenger.sendRequest();
			ManagedSystemElement result = (ManagedSystemElement) inputStream
					.decodeObject();
			messenger.free();
			return result;
		} else {
			return this.superelement;
		}
	}

	/**
	 * Request 18 with a boolean reply; locally, the installed field is returned.
	 */
	public boolean isInstalled() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(18);
			TransportInputStream inputStream = messenger.sendRequest();
			boolean result = inputStream.decodeBoolean();
			messenger.free();
			return result;
		} else {
			return this.installed;
		}
	}

	/**
	 * Unlike the other master operations, this one is routed on bit 4 alone, so with
	 * coordinationState 8 it runs locally while storeMaster would forward.
	 */
	public TransactionEvent refreshMaster() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(19);
			TransportInputStream inputStream = messenger.sendRequest();
			TransactionEvent result = (TransactionEvent) inputStream
					.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.refreshMaster();
		}
	}

	/**
	 * The element to compare is sent as a coordinated object, and the answer comes back as a
	 * boolean.
	 */
	public boolean representsSameThingAs(ManagedSystemElement anElement) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(20);
			messenger.encodeCoordinatedObject(anElement);
			TransportInputStream inputStream = messenger.sendRequest();
			boolean result = inputStream.decodeBoolean();
			messenger.free();
			return result;
		} else {
			return super.representsSameThingAs(anElement);
		}
	}

	/**
	 * Remote path sends request 21 with the new caption; the local path follows the same
	 * transaction rule as setName.
	 */
	public void setCaption(String aCaption) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(21);
			messenger.encodeString(aCaption);
			messenger.sendRequest();
			messenger.free();
		} else {
			// With a nonzero localId, the "caption" update is recorded before assignment and
			// committed after; otherwise the field is just assigned.
			if (localId != 0) {
				AbstractTransaction trans = getTransaction();
				trans.update(this, "caption", aCaption, "objectUpdated");
				this.caption = aCaption;
				trans.commitStatement();
			} else {
				this.caption = aCaption;
			}
		}
	}

	/**
	 * Request 22 remotely; the local path uses the localId rule shared by the other plain setters.
	 */
	public void setDescription(String aDescription) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(22);
			messenger.encodeString(aDescription);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction trans = getTransaction();
				// The update is registered as "description" with event "objectUpdated" before the
				// field changes.
				trans
						.update(this, "description", aDescription,
								"objectUpdated");
				this.description = aDescription;
				trans.commitStatement();
			} else {
				this.description = aDescription;
			}
		}
	}

	/**
	 * Request 23 carries the value with encodeBoolean, so no object wrapping is needed on the
	 * remote path.
	 */
	public void setInstalled(boolean anInstalled) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(23);
			messenger.encodeBoolean(anInstalled);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction trans = getTransaction();
				// The transaction update takes an object value, so the primitive is boxed in a
				// Boolean here.
				trans.update(this, "installed", new Boolean(anInstalled),
						"objectUpdated");
				this.installed = anInstalled;
				trans.commitStatement();
			} else {
				this.installed = anInstalled;
			}
		}
	}

	/**
	 * The local path hands the field name and value to updateParentField instead of using the
	 * localId transaction pattern of the plain setters.
	 */
	public void setPrimaryFacet(ManagedSystemElement aPrimaryFacet) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(24);
			messenger.encodeCoordinatedObject(aPrimaryFacet);
			messenger.sendRequest();
			messenger.free();
		} else {
			updateParentField("primaryFacet", aPrimaryFacet);
		}
	}

	/**
	 * Request 25 remotely; locally, the superelement change also goes through updateParentField.
	 */
	public void setSuperelement(ManagedSystemElement aSuperelement) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(25);
			messenger.encodeCoordinatedObject(aSuperelement);
			messenger.sendRequest();
			messenger.free();
		} else {
			updateParentField("superelement", aSuperelement);
		}
	}

	/**
	 * Request 26 with an int reply read by decodeInteger; locally, returns the availability field.
	 */
	public int getAvailability() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(26);
			TransportInputStream inputStream = messenger.sendRequest();
			int result = inputStream.decodeInteger();
			messenger.free();
			return result;
		} else {
			return this.availability;
		}
	}

	/**
	 * Request 27; locally, delegates to Fan for the task set.
	 */
	public IdentitySet getTasks() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(27);
			TransportInputStream inputStream = messenger.sendRequest();
			IdentitySet result = (IdentitySet) inputStream.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getTasks();
		}
	}

	/**
	 * Request 28 with a boolean reply; locally, returns the inUse field.
	 */
	public boolean isInUse() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(28);
			TransportInputStream inputStream = messenger.sendRequest();
			boolean result = inputStream.decodeBoolean();
			messenger.free();
			return result;
		} else {
			return this.inUse;
		}
	}

	/**
	 * The int goes out with encodeInteger as request 29; locally, the localId rule decides whether
	 * a transaction wraps the assignment.
	 */
	public void setAvailability(int anAvailability) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(29);
			messenger.encodeInteger(anAvailability);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction trans = getTransaction();
				// Boxed in an Integer because the transaction update takes an object value.
				trans.update(this, "availability", new Integer(anAvailability),
						"objectUpdated");
				this.availability = anAvailability;
				trans.commitStatement();
			} else {
				this.availability = anAvailability;
			}
		}
	}

	/**
	 * Request 30; the local transactional path records "inUse" with a boxed Boolean before
	 * assigning.
	 */
	public void setInUse(boolean anInUse) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(30);
			messenger.encodeBoolean(anInUse);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction trans = getTransaction();
				trans.update(this, "inUse", new Boolean(anInUse),
						"objectUpdated");
				this.inUse = anInUse;
				trans.commitStatement();
			} else {
				this.inUse = anInUse;
			}
		}
	}

	/**
	 * Request 31 with a Connection reply; locally, returns the connection field.
	 */
	public Connection getConnection() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(31);
			TransportInputStream inputStream = messenger.sendRequest();
			Connection result = (Connection) inputStream.decodeObject();
			messenger.free();
			return result;
		} else {
			return this.connection;
		}
	}

	/**
	 * Request 32 with a DeviceSlot reply; locally, returns the deviceSlot field.
	 */
	public DeviceSlot getDeviceSlot() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(32);
			TransportInputStream inputStream = messenger.sendRequest();
			DeviceSlot result = (DeviceSlot) inputStream.decodeObject();
			messenger.free();
			return result;
		} else {
			return this.deviceSlot;
		}
	}

	/**
	 * Request 33; locally, delegates to Fan.
	 */
	public Sequence getNeighboringUnits() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(33);
			TransportInputStream inputStream = messenger.sendRequest();
			Sequence result = (Sequence) inputStream.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getNeighboringUnits();
		}
	}

	/**
	 * The local path uses updateOneToOneField, unlike primaryFacet, superelement and
	 * enclosureSubsystem, which use updateParentField.
	 */
	public void setConnection(Connection aConnection) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(34);
			messenger.encodeCoordinatedObject(aConnection);
			messenger.sendRequest();
			messenger.free();
		} else {
			updateOneToOneField("connection", aConnection);
		}
	}

	/**
	 * Request 35; the deviceSlot change is also handed to updateOneToOneField locally.
	 */
	public void setDeviceSlot(DeviceSlot aDeviceSlot) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(35);
			messenger.encodeCoordinatedObject(aDeviceSlot);
			messenger.sendRequest();
			messenger.free();
		} else {
			updateOneToOneField("deviceSlot", aDeviceSlot);
		}
	}

	/**
	 * Request 36 with an int reply; locally, returns deviceId.
	 */
	public int getDeviceId() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(36);
			TransportInputStream inputStream = messenger.sendRequest();
			int result = inputStream.decodeInteger();
			messenger.free();
			return result;
		} else {
			return this.deviceId;
		}
	}

	/**
	 * Request 37; locally, returns the enclosureSubsystem field.
	 */
	public EnclosureSubsystem getEnclosureSubsystem() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(37);
			TransportInputStream inputStream = messenger.sendRequest();
			EnclosureSubsystem result = (EnclosureSubsystem) inputStream
					.decodeObject();
			messenger.free();
			return result;
		} else {
			return this.enclosureSubsystem;
		}
	}

	/**
	 * Request 38, distinct from privateGetName's request 6; locally, this one delegates to
	 * super.getName().
	 */
	public String getName() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(38);
			TransportInputStream inputStream = messenger.sendRequest();
			String result = (String) inputStream.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getName();
		}
	}

	/**
	 * Request 39; locally, applies the localId transaction rule with a boxed Integer.
	 */
	public void setDeviceId(int aDeviceId) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(39);
			messenger.encodeInteger(aDeviceId);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction trans = getTransaction();
				trans.update(this, "deviceId", new Integer(aDeviceId),
						"objectUpdated");
				this.deviceId = aDeviceId;
				trans.commitStatement();
			} else {
				this.deviceId = aDeviceId;
			}
		}
	}

	/**
	 * Request 40; locally, enclosureSubsystem goes through updateParentField.
	 */
	public void setEnclosureSubsystem(EnclosureSubsystem anEnclosure) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(40);
			messenger.encodeCoordinatedObject(anEnclosure);
			messenger.sendRequest();
			messenger.free();
		} else {
			updateParentField("enclosureSubsystem", anEnclosure);
		}
	}

	/**
	 * Request 42 with an IManagedSystemElementStatus reply; locally, delegates to Fan.
	 */
	public IManagedSystemElementStatus getElementStatus() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(42);
			TransportInputStream inputStream = messenger.sendRequest();
			IManagedSystemElementStatus result = (IManagedSystemElementStatus) inputStream
					.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getElementStatus();
		}
	}

	/**
	 * Request 43 with an int reply; locally, reads the fanSpeed field through super.
	 */
	public int getFanSpeed() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(43);
			TransportInputStream inputStream = messenger.sendRequest();
			int result = inputStream.decodeInteger();
			messenger.free();
			return result;
		} else {
			return super.fanSpeed;
		}
	}

	/**
	 * Request 44 with an int reply; locally, reads fanStatus through super.
	 */
	public int getFanStatus() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(44);
			TransportInputStream inputStream = messenger.sendRequest();
			int result = inputStream.decodeInteger();
			messenger.free();
			return result;
		} else {
			return super.fanStatus;
		}
	}

	/**
	 * Request 45; the local path records "fanSpeed" with event "objectUpdated" around the
	 * assignment when localId is nonzero.
	 */
	public void setFanSpeed(int aFanSpeed) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(45);
			messenger.encodeInteger(aFanSpeed);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction trans = getTransaction();
				trans.update(this, "fanSpeed", new Integer(aFanSpeed),
						"objectUpdated");
				super.fanSpeed = aFanSpeed;
				trans.commitStatement();
			} else {
				super.fanSpeed = aFanSpeed;
			}
		}
	}

	/**
	 * The only setter here that records event "fanStateChanged" instead of "objectUpdated".
	 */
	public void setFanStatus(int aFanStatus) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(46);
			messenger.encodeInteger(aFanStatus);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction trans = getTransaction();
				trans.update(this, "fanStatus", new Integer(aFanStatus),
						"fanStateChanged");
				// Assigns through super.setFanStatus rather than the field, so Fan's own handling
				// of the new status runs inside the open transaction statement.
				super.setFanStatus(aFanStatus);
				trans.commitStatement();
			} else {
				super.setFanStatus(aFanStatus);
			}
		}
	}

	/**
	 * Writes coordinationState as a short first, then every attribute in a fixed order;
	 * decodeState must read them in exactly this sequence, so a new field has to be added at the
	 * same position in both methods.
	 */
	public void encodeState(TransportOutputStream stream) {
		stream.encodeShort(coordinationState);
		// Strings are written with encodeString, while decodeState reads them back with
		// decodeObject and a cast.
		stream.encodeString(this.name);
		stream.encodeString(this.description);
		stream.encodeString(this.caption);
		stream.encodeBoolean(this.installed);
		stream.encodeCoordinatedObject(this.superelement);
		// Collections are written with encodeCollection and come back in decodeState as a single
		// decoded IdentitySet.
		stream.encodeCollection(this.subelements);
		stream.encodeCoordinatedObject(this.primaryFacet);
		stream.encodeCollection(this.subfacets);
		stream.encodeInteger(this.availability);
		stream.encodeBoolean(this.inUse);
		stream.encodeCollection(this.tasks);
		stream.encodeCoordinatedObject(this.connection);
		stream.encodeCoordinatedObject(this.deviceSlot);
		stream.encodeCoordinatedObject(this.enclosureSubsystem);
		stream.encodeInteger(this.deviceId);
		stream.encodeInteger(this.fanSpeed);
		stream.encodeInteger(this.fanStatus);
	}

	/**
	 * Restores coordinationState first, so after decoding, the routing of later calls follows the
	 * bits that the sender wrote.
	 */
	public void decodeState(TransportInputStream stream) {
		coordinationState = stream.decodeShort();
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
		this.connection = (Connection) stream.decodeObject();
		this.deviceSlot = (DeviceSlot) stream.decodeObject();
		this.enclosureSubsystem = (EnclosureSubsystem) stream.decodeObject();
		this.deviceId = stream.decodeInteger();
		this.fanSpeed = stream.decodeInteger();
		this.fanStatus = stream.decodeInteger();
	}

	/**
	 * Always reports true.
	 */
	public boolean isCoordinated() {
		return true;
	}

	/**
	 * The source is cast to FanX, so any other CoordinatedObject throws ClassCastException. Fields
	 * are copied by reference, so collections such as subelements and tasks end up shared between
	 * the two objects. coordinationState is not copied.
	 */
	public void copyFrom(CoordinatedObject sourceObject) {
		this.name = ((FanX) sourceObject).name;
		this.description = ((FanX) sourceObject).description;
		this.caption = ((FanX) sourceObject).caption;
		this.installed = ((FanX) sourceObject).installed;
		this.superelement = ((FanX) sourceObject).superelement;
		this.subelements = ((FanX) sourceObject).subelements;
		this.primaryFacet = ((FanX) sourceObject).primaryFacet;
		this.subfacets = ((FanX) sourceObject).subfacets;
		this.availability = ((FanX) sourceObject).availability;
		this.inUse = ((FanX) sourceObject).inUse;
		this.tasks = ((FanX) sourceObject).tasks;
		this.connection = ((FanX) sourceObject).connection;
		this.deviceSlot = ((FanX) sourceObject).deviceSlot;
		this.enclosureSubsystem = ((FanX) sourceObject).enclosureSubsystem;
		this.deviceId = ((FanX) sourceObject).deviceId;
		this.fanSpeed = ((FanX) sourceObject).fanSpeed;
		this.fanStatus = ((FanX) sourceObject).fanStatus;
	}

	/**
	 * Returns a new array of alternating entries, each operation name followed by its parameter
	 * code: null for the parameterless getters and "I" for the two setters that take an int.
	 */
	public static String[] getExportDescriptors() {
		return new String[] { "getStatusDescription", null,
				"getElementStatus", null,
				"getFanSpeed", null, "getFanStatus", null, "setFanSpeed",
				"I", "setFanStatus", "I" };
	}
}
