/*
 * Gives a VirtualDiskUnit two ways to serve its properties and master operations: locally from its
 * inherited fields, or by sending a numbered request through a ClientMessenger and decoding the
 * reply. Each call picks its path from bits of coordinationState. The master operations test the
 * mask 0xc, while the property accessors test only bit 4. A forwarded call gets a messenger,
 * encodes any arguments in parameter order, calls sendRequest, decodes the reply if the method
 * returns a value, and then frees the messenger. Setters that assign a field directly on an object
 * with a nonzero localId place the write between a transaction update and commitStatement.
 */
package com.welralin.anyware.storage;

/**
 * Coordinated variant of VirtualDiskUnit. While the coordination state marks
 * the object as remote, each call is forwarded to its master through a
 * ClientMessenger; otherwise it acts on the local fields.
 */
public class VirtualDiskUnitX extends VirtualDiskUnit {


	/**
	 * Master operations forward when either bit of 0xc is set. For example, with coordinationState
	 * 8, 8 & 0xc is 8, so this call goes out as request 0. getCaption tests only 4, and 8 & 4 is
	 * 0, so it would still read the local caption.
	 */
	public void deleteMaster() {

		if ((coordinationState & 0xc) != 0) {

			com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger (0);
			// No value is decoded from the reply; the method returns once sendRequest does and the
			// messenger is freed.
			messenger.sendRequest ();
			messenger.free ();

		} else {

			super.deleteMaster ();

		}

	}


	/**
	 * Uses the same 0xc test as deleteMaster. Request 1 carries no arguments, and the local branch
	 * leaves the work to the superclass.
	 */
	public void disableResourceCommits() {

		if ((coordinationState & 0xc) != 0) {

			com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger (1);
			messenger.sendRequest ();
			messenger.free ();

		} else {

			super.disableResourceCommits ();

		}

	}


	/**
	 * Arguments are encoded before sendRequest, the query first and then the filter, matching the
	 * parameter order. The reply is cast to Sequence only after free has run, so a reply of
	 * another type raises ClassCastException at the return.
	 */
	public com.solvino.coordinator.utilities.Sequence performQuery(String query, com.solvino.coordinator.queryMgr.Filter filter) {

		if ((coordinationState & 0xc) != 0) {

			com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger (2);
			messenger.encodeString(query);
			messenger.encodeCoordinatedObject (filter);

			Object result = messenger.sendRequest ().decodeObject ();
			messenger.free ();
			return (com.solvino.coordinator.utilities.Sequence) result;

		} else {

			return super.performQuery(query, filter);

		}

	}


	/**
	 * Works like deleteMaster with request 3; only one of the two 0xc bits needs to be set for the
	 * call to be forwarded.
	 */
	public void purgeMaster () {

		if ((coordinationState & 0xc) != 0) {

			com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger (3);
			messenger.sendRequest ();
			messenger.free ();

		} else {

			super.purgeMaster ();

		}

	}


	/**
	 * The boolean result is read from the reply with decodeBoolean, so no cast is needed, and it
	 * is held in a local before the messenger is freed.
	 */
	public boolean storeMaster() {

		if ((coordinationState & 0xc) != 0) {

			com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger (4);
			boolean returnValue = messenger.sendRequest ().decodeBoolean();
			messenger.free ();
			return returnValue;

		} else {

			return super.storeMaster ();

		}

	}


	/**
	 * This overload uses request 5 rather than 4, keeping it apart from the no-argument
	 * storeMaster; the connection is written as a coordinated object.
	 */
	public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection connection) {

		if ((coordinationState & 0xc) != 0) {

			com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger (5);
			messenger.encodeCoordinatedObject (connection);

			boolean returnValue = messenger.sendRequest ().decodeBoolean();
			messenger.free ();
			return returnValue;

		} else {

			return super.storeMaster(connection);

		}

	}


	/**
	 * Unlike the master operations, name access tests only bit 4, so an object with just bit 8 set
	 * answers from its own name field.
	 */
	public String privateGetName () {

		if ((coordinationState & 4)	!= 0) {

			com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger (6);
			Object result = messenger.sendRequest ().decodeObject ();
			messenger.free ();
			return (String) result;

        } else {

			return name;

        }

	}


	/**
	 * Has three outcomes. With bit 4 set, the new name is forwarded as request 7. Otherwise a
	 * nonzero localId routes the write through a transaction, and a localId of 0 just assigns the
	 * field with no transaction at all.
	 */
	public void setName(String name) {

		if ((coordinationState & 4)	!= 0) {

			com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger (7);
			messenger.encodeString(name);

			messenger.sendRequest ();
			messenger.free ();

		} else if (localId != 0){

			// update receives this object, the field name, the new value and the event label
			// before the field changes, and commitStatement comes after the assignment, so the
			// field write sits between the two transaction calls.
			com.solvino.coordinator.transactionMgr.AbstractTransaction tr = getTransaction();
			tr.update(this, "name", name, "objectUpdated");

			this.name = name;

			tr.commitStatement ();

		} else {

			this.name = name;

		}

	}


	public String getCaption() {

		if ((coordinationState & 4)	!= 0) {

			com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger (8);
			Object result = messenger.sendRequest ().decodeObject ();
			messenger.free ();
			return (String) result;

        } else {

			return caption;

        }

	}


	public String getDescription() {

		if ((coordinationState & 4)	!= 0) {

			com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger (9);
			Object result = messenger.sendRequest ().decodeObject ();
			messenger.free ();
			return (String) result;

        } else {

			return description;

        }

	}


	/**
	 * From here on the guard is inverted: when bit 4 is clear the method returns early, here
	 * through the superclass rather than a field, and the forwarding code follows without an else.
	 */
	public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet() {

		if ((coordinationState & 4) == 0) {
			return super.getPhysicalFacet();
		}

		com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(11);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (com.solvino.coordinator.systemMgr.ManagedSystemElement) result;

	}


	public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet() {

		if ((coordinationState & 4) == 0) {
			return primaryFacet;
		}

		com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(12);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (com.solvino.coordinator.systemMgr.ManagedSystemElement) result;

	}


	public String getStatusDescription() {

		if ((coordinationState & 4) == 0) {
			return super.getStatusDescription();
		}

		com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(13);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (String) result;

	}


	public com.solvino.coordinator.utilities.IdentitySet getSubelements() {

		if ((coordinationState & 4) == 0) {
			return super.getSubelements();
		}

		com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(14);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (com.solvino.coordinator.utilities.IdentitySet) result;

	}


	/**
	 * The class argument is written with encodeClass, the only use of that encoder in this class.
	 * The reply is cast to Sequence, unlike the no-argument overload, which returns an
	 * IdentitySet.
	 */
	public com.solvino.coordinator.utilities.Sequence getSubelements(Class concreteClass) {

		if ((coordinationState & 4) == 0) {
			return super.getSubelements(concreteClass);
		}

		com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(15);
		messenger.encodeClass(concreteClass);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (com.solvino.coordinator.utilities.Sequence) result;

	}


	public com.solvino.coordinator.utilities.IdentitySet getSubfacets() {

		if ((coordinationState & 4) == 0) {
			return super.getSubfacets();
		}

		com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(16);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (com.solvino.coordinator.utilities.IdentitySet) result;

	}


	public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement() {

		if ((coordinationState & 4) == 0) {
			return superelement;
		}

		com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(17);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (com.solvino.coordinator.systemMgr.ManagedSystemElement) result;

	}


	public boolean isInstalled() {

		if ((coordinationState & 4) == 0) {
			return installed;
		}

		com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(18);
		boolean returnValue = messenger.sendRequest ().decodeBoolean();
		messenger.free ();
		return returnValue;

	}


	public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster() {

		if ((coordinationState & 4) == 0) {
			return super.refreshMaster();
		}

		com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(19);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (com.solvino.coordinator.transactionMgr.TransactionEvent) result;

	}


	/**
	 * Request numbers need not follow method order: this method uses 36, while the setters after
	 * it start at 21. Every method here has a distinct number, so a new forwarded method needs one
	 * that no other method uses.
	 */
	public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement facet) {

		if ((coordinationState & 4) == 0) {
			return super.representsSameThingAs(facet);
		}

		com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(36);
		messenger.encodeCoordinatedObject(facet);
		boolean returnValue = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return returnValue;

	}


	public void setCaption(String caption) {

		if ((coordinationState & 4) == 0) {

			if (localId == 0) {

				this.caption = caption;

			} else {

				com.solvino.coordinator.transactionMgr.AbstractTransaction tr = getTransaction();
				tr.update(this, "caption", caption, "objectUpdated");

				this.caption = caption;

				tr.commitStatement();

			}

		} else {

			com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(21);
			messenger.encodeString(caption);
			messenger.sendRequest();
			messenger.free();

		}

	}


	public void setDescription(String description) {

		if ((coordinationState & 4) == 0) {

			if (localId == 0) {

				this.description = description;

			} else {

				com.solvino.coordinator.transactionMgr.AbstractTransaction tr = getTransaction();
				tr.update(this, "description", description, "objectUpdated");

				this.description = description;

				tr.commitStatement();

			}

		} else {

			com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(22);
			messenger.encodeString(description);
			messenger.sendRequest();
			messenger.free();

		}

	}


	public void setInstalled(boolean installed) {

		if ((coordinationState & 4) == 0) {

			if (localId == 0) {

				this.installed = installed;

			} else {

				com.solvino.coordinator.transactionMgr.AbstractTransaction tr = getTransaction();
				// update takes an object value, so the primitive is boxed here; setAvailability
				// and setIdNumber box their int and long the same way.
				tr.update(this, "installed", new Boolean(installed), "objectUpdated");

				this.installed = installed;

				tr.commitStatement();

			}

		} else {

			com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(23);
			messenger.encodeBoolean(installed);
			messenger.sendRequest();
			messenger.free();

		}

	}


	/**
	 * Locally, reference setters hand the whole change to updateParentField by field name. This
	 * method makes no localId test, unlike the setters that assign fields directly.
	 */
	public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement facet) {

		if ((coordinationState & 4) == 0) {

			updateParentField("primaryFacet", facet);

		} else {

			com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(24);
			messenger.encodeCoordinatedObject(facet);
			messenger.sendRequest();
			messenger.free();

		}

	}


	public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement superelement) {

		if ((coordinationState & 4) == 0) {

			updateParentField("superelement", superelement);

		} else {

			com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(25);
			messenger.encodeCoordinatedObject(superelement);
			messenger.sendRequest();
			messenger.free();

		}

	}


	public int getAvailability() {

		if ((coordinationState & 4) == 0) {
			return availability;
		}

		com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(26);
		int returnValue = messenger.sendRequest ().decodeInteger();
		messenger.free ();
		return returnValue;

	}


	public com.solvino.coordinator.utilities.IdentitySet getTasks() {

		if ((coordinationState & 4) == 0) {
			return super.getTasks();
		}

		com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(27);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (com.solvino.coordinator.utilities.IdentitySet) result;

	}


	public boolean isInUse() {

		if ((coordinationState & 4) == 0) {
			return inUse;
		}

		com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(28);
		boolean returnValue = messenger.sendRequest ().decodeBoolean();
		messenger.free ();
		return returnValue;

	}


	public void setAvailability(int availability) {

		if ((coordinationState & 4) == 0) {

			if (localId == 0) {

				this.availability = availability;

			} else {

				com.solvino.coordinator.transactionMgr.AbstractTransaction tr = getTransaction();
				// This setter records its change under storageUnitStateChanged, not the
				// objectUpdated label used by the other transactional setters in this class, so
				// availability changes carry a label of their own.
				tr.update(this, "availability", new Integer(availability), "storageUnitStateChanged");

				this.availability = availability;

				tr.commitStatement();

			}

		} else {

			com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(29);
			messenger.encodeInteger(availability);
			messenger.sendRequest();
			messenger.free();

		}

	}


	public void setInUse(boolean inUse) {

		if ((coordinationState & 4) == 0) {

			if (localId == 0) {

				this.inUse = inUse;

			} else {

				com.solvino.coordinator.transactionMgr.AbstractTransaction tr = getTransaction();
				tr.update(this, "inUse", new Boolean(inUse), "objectUpdated");

				this.inUse = inUse;

				tr.commitStatement();

			}

		} else {

			com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(30);
			messenger.encodeBoolean(inUse);
			messenger.sendRequest();
			messenger.free();

		}

	}


	public com.welralin.anyware.core.Connection getConnection() {

		if ((coordinationState & 4) == 0) {
			return connection;
		}

		com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(31);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (com.welralin.anyware.core.Connection) result;

	}


	public com.welralin.anyware.core.DeviceSlot getDeviceSlot() {

		if ((coordinationState & 4) == 0) {
			return deviceSlot;
		}

		com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(32);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (com.welralin.anyware.core.DeviceSlot) result;

	}


	public com.solvino.coordinator.utilities.Sequence getNeighboringUnits() {

		if ((coordinationState & 4) == 0) {
			return super.getNeighboringUnits();
		}

		com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(33);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (com.solvino.coordinator.utilities.Sequence) result;

	}


	/**
	 * The local branch uses updateOneToOneField rather than updateParentField, the same helper
	 * that setDeviceSlot and setSpace use; the remote branch is request 41.
	 */
	public void setConnection(com.welralin.anyware.core.Connection connection) {

		if ((coordinationState & 4) == 0) {

			updateOneToOneField("connection", connection);

		} else {

			com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(41);
			messenger.encodeCoordinatedObject(connection);
			messenger.sendRequest();
			messenger.free();

		}

	}


	public void setDeviceSlot(com.welralin.anyware.core.DeviceSlot deviceSlot) {

		if ((coordinationState & 4) == 0) {

			updateOneToOneField("deviceSlot", deviceSlot);

		} else {

			com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(35);
			messenger.encodeCoordinatedObject(deviceSlot);
			messenger.sendRequest();
			messenger.free();

		}

	}


	public String getIdName() {

		if ((coordinationState & 4) == 0) {
			return idName;
		}

		com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(37);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (String) result;

	}


	public long getIdNumber() {

		if ((coordinationState & 4) == 0) {
			return idNumber;
		}

		com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(38);
		long returnValue = messenger.sendRequest ().decodeLong();
		messenger.free ();
		return returnValue;

	}


	public void setIdName(String idName) {

		if ((coordinationState & 4) == 0) {

			if (localId == 0) {

				// Unlike the other transactional setters, this one stores the value through
				// super.setIdName rather than a direct field write, in both the untracked and the
				// transaction branch.
				super.setIdName(idName);

			} else {

				com.solvino.coordinator.transactionMgr.AbstractTransaction tr = getTransaction();
				tr.update(this, "idName", idName, "objectUpdated");

				super.setIdName(idName);

				tr.commitStatement();

			}

		} else {

			com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(39);
			messenger.encodeString(idName);
			messenger.sendRequest();
			messenger.free();

		}

	}


	public void setIdNumber(long idNumber) {

		if ((coordinationState & 4) == 0) {

			if (localId == 0) {

				this.idNumber = idNumber;

			} else {

				com.solvino.coordinator.transactionMgr.AbstractTransaction tr = getTransaction();
				tr.update(this, "idNumber", new Long(idNumber), "objectUpdated");

				this.idNumber = idNumber;

				tr.commitStatement();

			}

		} else {

			com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(40);
			messenger.encodeLong(idNumber);
			messenger.sendRequest();
			messenger.free();

		}

	}


	public com.welralin.anyware.storage.StorageSpace getSpace() {

		if ((coordinationState & 4) == 0) {
			return space;
		}

		com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(42);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (com.welralin.anyware.storage.StorageSpace) result;

	}


	public boolean isOperational() {

		if ((coordinationState & 4) == 0) {
			return super.isOperational();
		}

		com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(43);
		boolean returnValue = messenger.sendRequest ().decodeBoolean();
		messenger.free ();
		return returnValue;

	}


	/**
	 * space is a one-to-one reference like connection and deviceSlot: it is set locally through
	 * updateOneToOneField and remotely as request 44.
	 */
	public void setSpace(com.welralin.anyware.storage.StorageSpace space) {

		if ((coordinationState & 4) == 0) {

			updateOneToOneField("space", space);

		} else {

			com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(44);
			messenger.encodeCoordinatedObject(space);
			messenger.sendRequest();
			messenger.free();

		}

	}


	public RaidSubsystem getSubsystem() {

		if ((coordinationState & 4) == 0) {
			return subsystem;
		}

		com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(45);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (RaidSubsystem) result;

	}


	/**
	 * subsystem follows primaryFacet and superelement and is set locally through
	 * updateParentField.
	 */
	public void setSubsystem(RaidSubsystem subsystem) {

		if ((coordinationState & 4) == 0) {

			updateParentField("subsystem", subsystem);

		} else {

			com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(46);
			messenger.encodeCoordinatedObject(subsystem);
			messenger.sendRequest();
			messenger.free();

		}

	}


	/**
	 * Writes coordinationState first with encodeShort, then each field in a fixed order that
	 * decodeState reads back one for one. Primitives use typed encoders, while strings, references
	 * and collections use encodeString, encodeCoordinatedObject or encodeCollection. Adding,
	 * removing or reordering a field here without the same change in decodeState would shift every
	 * later value.
	 */
	public void encodeState(com.solvino.coordinator.transporter.TransportOutputStream out) {

		out.encodeShort (coordinationState);
		out.encodeString (name);
		out.encodeString (description);
		out.encodeString (caption);
		out.encodeBoolean (installed);
		out.encodeCoordinatedObject (superelement);
		out.encodeCollection (subelements);
		out.encodeCoordinatedObject (primaryFacet);
		out.encodeCollection (subfacets);
		out.encodeInteger (availability);
		out.encodeBoolean (inUse);
		out.encodeCollection (tasks);
		out.encodeCoordinatedObject (connection);
		out.encodeCoordinatedObject (deviceSlot);
		out.encodeLong (idNumber);
		out.encodeString (idName);
		out.encodeCoordinatedObject (space);
		out.encodeBoolean (removableMedia);
		out.encodeBoolean (mediaPresent);
		out.encodeCoordinatedObject (subsystem);

	}


	/**
	 * Reads the fields in the same order as encodeState writes them.
	 */
	public void decodeState(com.solvino.coordinator.transporter.TransportInputStream in) {

		// The sender's coordinationState replaces this object's own, so after decoding, the bit
		// test in each accessor follows the state that was written.
		coordinationState = in.decodeShort ();
		// Strings, references and collections all come back through the generic decodeObject and
		// are cast. Primitives use typed decoders that match the encoder used for that field in
		// encodeState.
		name = (String) in.decodeObject ();
		description = (String) in.decodeObject ();
		caption = (String) in.decodeObject ();
		installed = in.decodeBoolean ();
		superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement) in.decodeObject ();
		subelements = (com.solvino.coordinator.utilities.IdentitySet) in.decodeObject ();
		primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement) in.decodeObject ();
		subfacets = (com.solvino.coordinator.utilities.IdentitySet) in.decodeObject ();
		availability = in.decodeInteger ();
		inUse = in.decodeBoolean ();
		tasks = (com.solvino.coordinator.utilities.IdentitySet) in.decodeObject ();
		connection = (com.welralin.anyware.core.Connection) in.decodeObject ();
		deviceSlot = (com.welralin.anyware.core.DeviceSlot) in.decodeObject ();
		idNumber = in.decodeLong ();
		idName = (String) in.decodeObject ();
		space = (com.welralin.anyware.storage.StorageSpace) in.decodeObject ();
		removableMedia = in.decodeBoolean ();
		mediaPresent = in.decodeBoolean ();
		subsystem = (RaidSubsystem) in.decodeObject ();

	}


	/**
	 * Returns true whatever the coordinationState bits are.
	 */
	public boolean isCoordinated() {
	
		return true;
	
	}


	/**
	 * Each field is copied by plain assignment, so the collections and referenced objects become
	 * shared with the source rather than duplicated. coordinationState is not copied, so this
	 * object keeps its own local or forwarding behaviour. An argument that is not a
	 * VirtualDiskUnitX fails with ClassCastException on the first cast, before any field changes.
	 */
	public void copyFrom(com.solvino.coordinator.CoordinatedObject object) {

		this.name = ((VirtualDiskUnitX) object).name;
		this.description = ((VirtualDiskUnitX) object).description;
		this.caption = ((VirtualDiskUnitX) object).caption;
		this.installed = ((VirtualDiskUnitX) object).installed;
		this.superelement = ((VirtualDiskUnitX) object).superelement;
		this.subelements = ((VirtualDiskUnitX) object).subelements;
		this.primaryFacet = ((VirtualDiskUnitX) object).primaryFacet;
		this.subfacets = ((VirtualDiskUnitX) object).subfacets;
		this.availability = ((VirtualDiskUnitX) object).availability;
		this.inUse = ((VirtualDiskUnitX) object).inUse;
		this.tasks = ((VirtualDiskUnitX) object).tasks;
		this.connection = ((VirtualDiskUnitX) object).connection;
		this.deviceSlot = ((VirtualDiskUnitX) object).deviceSlot;
		this.idNumber = ((VirtualDiskUnitX) object).idNumber;
		this.idName = ((VirtualDiskUnitX) object).idName;
		this.space = ((VirtualDiskUnitX) object).space;
		this.removableMedia = ((VirtualDiskUnitX) object).removableMedia;
		this.mediaPresent = ((VirtualDiskUnitX) object).mediaPresent;
		this.subsystem = ((VirtualDiskUnitX) object).subsystem;

	}


	/**
	 * Builds a new four-entry array on each call. It names the subsystem getter, holds a null
	 * entry, names the subsystem setter, and ends with the RaidSubsystem type written in JVM
	 * field-descriptor syntax.
	 */
	public static String[] getExportDescriptors() {

		return new String[] {
			"getSubsystem",
			null,
			"setSubsystem",
			"Lcom/welralin/anyware/storage/RaidSubsystem;"};

	}


}
