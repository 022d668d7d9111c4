/*
 * Gives an authentication plugin object two ways to run each operation: forward it through a
 * client messenger, or run it in this object against its own fields or the superclass. Each
 * override first tests bits of the inherited coordinationState. When the bits are clear, it reads
 * a field, calls super, or changes a field (inside a transaction when localId is nonzero).
 * Forwarded calls all follow the same order: get a messenger by call code, encode the arguments,
 * send the request, decode any reply, then free the messenger. encodeState, decodeState and
 * copyFrom move the same set of fields, so a field added to the class must be handled in all
 * three.
 */
package com.welralin.anyware.authentication;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PluginType;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;

/**
 * Routes calls through a client messenger when the coordination state flags are set;
 * otherwise runs them locally.
 */
public class AuthenticationPluginX extends AuthenticationPlugin {
	/**
	 * Uses the wider mask 0xc, unlike the getters and setters further down, which test only bit 4.
	 * For example, coordinationState 8 gives 8 & 0xc = 8, so this call is forwarded, while 8 & 4 =
	 * 0 keeps privateGetName local.
	 */
	public void deleteMaster() {
		if ((coordinationState & 0xc) != 0) {
			// No reply is decoded for a void call, but the messenger is still freed after the
			// request is sent.
			ClientMessenger messenger = getClientMessenger(0);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.deleteMaster();
		}
	}

	public void disableResourceCommits() {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(1);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.disableResourceCommits();
		}
	}

	public com.solvino.coordinator.utilities.Sequence performQuery(java.lang.String query, com.solvino.coordinator.queryMgr.Filter filter) {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(2);
			// Arguments are written in parameter order (query string, then filter). Changing this
			// order or the code passed to getClientMessenger changes what the request carries.
			messenger.encodeString(query);
			messenger.encodeCoordinatedObject(filter);
			TransportInputStream responseStream = messenger.sendRequest();
			// The reply is read as a generic object and cast, so a reply of another type fails
			// here with a ClassCastException. The messenger is freed only after decoding, and an
			// exception from sending or decoding skips the free call.
			com.solvino.coordinator.utilities.Sequence results = (com.solvino.coordinator.utilities.Sequence)responseStream.decodeObject();
			messenger.free();
			return results;
		} else {
			return super.performQuery(query, filter);
		}
	}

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
	 * Same call code pattern as the overload below, but no argument is encoded. The two overloads
	 * are told apart only by codes 4 and 5.
	 */
	public boolean storeMaster() {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(4);
			TransportInputStream responseStream = messenger.sendRequest();
			boolean results = responseStream.decodeBoolean();
			messenger.free();
			return results;
		} else {
			return super.storeMaster();
		}
	}

	public boolean storeMaster(DatabaseConnection connection) {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(5);
			// The connection is encoded as a coordinated object, which is the only argument of
			// this request.
			messenger.encodeCoordinatedObject(connection);
			TransportInputStream responseStream = messenger.sendRequest();
			boolean results = responseStream.decodeBoolean();
			messenger.free();
			return results;
		} else {
			return super.storeMaster(connection);
		}
	}

	public java.lang.String privateGetName() {
		// Only bit 4 is tested here. When it is clear, the name field is returned directly without
		// calling super.
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(6);
			TransportInputStream responseStream = messenger.sendRequest();
			java.lang.String results = (java.lang.String)responseStream.decodeObject();
			messenger.free();
			return results;
		} else {
			return name;
		}
	}

	public void setName(java.lang.String value) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(7);
			messenger.encodeString(value);
			messenger.sendRequest();
			messenger.free();
		} else {
			// A nonzero localId sends the change through a transaction. With localId 0 only the
			// field is set, and nothing is recorded.
			if (localId != 0) {
				AbstractTransaction trans = getTransaction();
				// The update is recorded under the field name "name" with the event
				// "objectUpdated" before the field is assigned. commitStatement then runs only
				// after the assignment, so the field write falls between these two calls.
				trans.update(this, "name", value, "objectUpdated");
				name = value;
				trans.commitStatement();
			} else {
				name = value;
			}
		}
	}

	public java.lang.String getCaption() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(8);
			TransportInputStream responseStream = messenger.sendRequest();
			java.lang.String results = (java.lang.String)responseStream.decodeObject();
			messenger.free();
			return results;
		} else {
			return caption;
		}
	}

	public java.lang.String getDescription() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(9);
			TransportInputStream responseStream = messenger.sendRequest();
			java.lang.String results = (java.lang.String)responseStream.decodeObject();
			messenger.free();
			return results;
		} else {
			return description;
		}
	}

	public ManagedSystemElement getPhysicalFacet() {
		if ((coordinationState & 4) != 0) {
			// Call code 11 follows code 9 in getDescription. The local branch goes to the
			// superclass instead of reading a field.
			ClientMessenger messenger = getClientMessenger(11);
			TransportInputStream responseStream = messenger.sendRequest();
			ManagedSystemElement results = (ManagedSystemElement)responseStream.decodeObject();
			messenger.free();
			return results;
		} else {
			return super.getPhysicalFacet();
		}
	}

	public ManagedSystemElement getPrimaryFacet() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(12);
			TransportInputStream responseStream = messenger.sendRequest();
			ManagedSystemElement results = (ManagedSystemElement)responseStream.decodeObject();
			messenger.free();
			return results;
		} else {
			return primaryFacet;
		}
	}

	public java.lang.String getStatusDescription() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(13);
			TransportInputStream responseStream = messenger.sendRequest();
			java.lang.String results = (java.lang.String)responseStream.decodeObject();
			messenger.free();
			return results;
		} else {
			return super.getStatusDescription();
		}
	}

	public com.solvino.coordinator.utilities.IdentitySet getSubelements() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(14);
			TransportInputStream responseStream = messenger.sendRequest();
			com.solvino.coordinator.utilities.IdentitySet results = (com.solvino.coordinator.utilities.IdentitySet)responseStream.decodeObject();
			messenger.free();
			return results;
		} else {
			return super.getSubelements();
		}
	}

	public com.solvino.coordinator.utilities.Sequence getSubelements(java.lang.Class elementClass) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(15);
			// The element class is encoded with encodeClass, and the reply is a Sequence rather
			// than the IdentitySet returned by the no-argument overload.
			messenger.encodeClass(elementClass);
			TransportInputStream responseStream = messenger.sendRequest();
			com.solvino.coordinator.utilities.Sequence results = (com.solvino.coordinator.utilities.Sequence)responseStream.decodeObject();
			messenger.free();
			return results;
		} else {
			return super.getSubelements(elementClass);
		}
	}

	public com.solvino.coordinator.utilities.IdentitySet getSubfacets() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(16);
			TransportInputStream responseStream = messenger.sendRequest();
			com.solvino.coordinator.utilities.IdentitySet results = (com.solvino.coordinator.utilities.IdentitySet)responseStream.decodeObject();
			messenger.free();
			return results;
		} else {
			return super.getSubfacets();
		}
	}

	public ManagedSystemElement getSuperelement() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(17);
			TransportInputStream responseStream = messenger.sendRequest();
			ManagedSystemElement results = (ManagedSystemElement)responseStream.decodeObject();
			messenger.free();
			return results;
		} else {
			return superelement;
		}
	}

	public boolean isInstalled() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(18);
			TransportInputStream responseStream = messenger.sendRequest();
			// The reply is decoded as a primitive boolean, so no cast is involved in this branch.
			boolean results = responseStream.decodeBoolean();
			messenger.free();
			return results;
		} else {
			return installed;
		}
	}

	public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(19);
			TransportInputStream responseStream = messenger.sendRequest();
			com.solvino.coordinator.transactionMgr.TransactionEvent results = (com.solvino.coordinator.transactionMgr.TransactionEvent)responseStream.decodeObject();
			messenger.free();
			return results;
		} else {
			return super.refreshMaster();
		}
	}

	public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(20);
			messenger.encodeCoordinatedObject(element);
			TransportInputStream responseStream = messenger.sendRequest();
			boolean results = responseStream.decodeBoolean();
			messenger.free();
			return results;
		} else {
			return super.representsSameThingAs(element);
		}
	}

	public void setCaption(java.lang.String value) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(21);
			messenger.encodeString(value);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction trans = getTransaction();
				trans.update(this, "caption", value, "objectUpdated");
				caption = value;
				trans.commitStatement();
			} else {
				caption = value;
			}
		}
	}

	public void setDescription(java.lang.String value) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(22);
			messenger.encodeString(value);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction trans = getTransaction();
				trans.update(this, "description", value, "objectUpdated");
				description = value;
				trans.commitStatement();
			} else {
				description = value;
			}
		}
	}

	public void setInstalled(boolean value) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(23);
			// A remote request carries the primitive boolean directly. Only the local transaction
			// path boxes it into a Boolean.
			messenger.encodeBoolean(value);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction trans = getTransaction();
				// The transaction takes an object value, so the boolean is boxed before update is
				// called.
				trans.update(this, "installed", new Boolean(value), "objectUpdated");
				installed = value;
				trans.commitStatement();
			} else {
				installed = value;
			}
		}
	}

	public void setPrimaryFacet(ManagedSystemElement element) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(24);
			messenger.encodeCoordinatedObject(element);
			messenger.sendRequest();
			messenger.free();
		} else {
			// Local changes to this parent link go through updateParentField with the field name,
			// not the localId transaction pattern used by the plain setters.
			updateParentField("primaryFacet", element);
		}
	}

	public void setSuperelement(ManagedSystemElement element) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(25);
			messenger.encodeCoordinatedObject(element);
			messenger.sendRequest();
			messenger.free();
		} else {
			updateParentField("superelement", element);
		}
	}

	public int getAvailability() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(26);
			TransportInputStream responseStream = messenger.sendRequest();
			// The availability reply is an integer decoded with decodeInteger, matching the
			// encodeInteger used in setAvailability.
			int results = responseStream.decodeInteger();
			messenger.free();
			return results;
		} else {
			return availability;
		}
	}

	public com.solvino.coordinator.utilities.IdentitySet getTasks() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(27);
			TransportInputStream responseStream = messenger.sendRequest();
			com.solvino.coordinator.utilities.IdentitySet results = (com.solvino.coordinator.utilities.IdentitySet)responseStream.decodeObject();
			messenger.free();
			return results;
		} else {
			return super.getTasks();
		}
	}

	public boolean isInUse() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(28);
			TransportInputStream responseStream = messenger.sendRequest();
			boolean results = responseStream.decodeBoolean();
			messenger.free();
			return results;
		} else {
			return inUse;
		}
	}

	public void setAvailability(int value) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(29);
			messenger.encodeInteger(value);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction trans = getTransaction();
				// The int is boxed into an Integer for the transaction record, and then the field
				// is assigned.
				trans.update(this, "availability", new Integer(value), "objectUpdated");
				availability = value;
				trans.commitStatement();
			} else {
				availability = value;
			}
		}
	}

	public void setInUse(boolean value) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(30);
			messenger.encodeBoolean(value);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction trans = getTransaction();
				trans.update(this, "inUse", new Boolean(value), "objectUpdated");
				inUse = value;
				trans.commitStatement();
			} else {
				inUse = value;
			}
		}
	}

	public java.lang.String[] getConfigurableAttributes() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(31);
			TransportInputStream responseStream = messenger.sendRequest();
			java.lang.String[] results = (java.lang.String[])responseStream.decodeObject();
			messenger.free();
			return results;
		} else {
			return super.getConfigurableAttributes();
		}
	}

	public PluginType getType() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(32);
			TransportInputStream responseStream = messenger.sendRequest();
			PluginType results = (PluginType)responseStream.decodeObject();
			messenger.free();
			return results;
		} else {
			return type;
		}
	}

	public boolean isEnabled() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(33);
			TransportInputStream responseStream = messenger.sendRequest();
			boolean results = responseStream.decodeBoolean();
			messenger.free();
			return results;
		} else {
			return enabled;
		}
	}

	public java.lang.String open() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(34);
			TransportInputStream responseStream = messenger.sendRequest();
			java.lang.String results = (java.lang.String)responseStream.decodeObject();
			messenger.free();
			return results;
		} else {
			return super.open();
		}
	}

	public java.lang.String prepare() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(35);
			TransportInputStream responseStream = messenger.sendRequest();
			java.lang.String results = (java.lang.String)responseStream.decodeObject();
			messenger.free();
			return results;
		} else {
			return super.prepare();
		}
	}

	public void setActive(boolean active) {
		// Of all the setters, only this one uses the wider 0xc mask, so it is forwarded in cases
		// where setEnabled and the other setters run locally.
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(36);
			messenger.encodeBoolean(active);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.setActive(active);
		}
	}

	public void setEnabled(boolean value) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(37);
			messenger.encodeBoolean(value);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction trans = getTransaction();
				trans.update(this, "enabled", new Boolean(value), "objectUpdated");
				enabled = value;
				trans.commitStatement();
			} else {
				enabled = value;
			}
		}
	}

	public void setType(PluginType value) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(38);
			// The plugin type is sent as a coordinated object, the same way encodeState writes the
			// type field.
			messenger.encodeCoordinatedObject(value);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction trans = getTransaction();
				trans.update(this, "type", value, "objectUpdated");
				type = value;
				trans.commitStatement();
			} else {
				type = value;
			}
		}
	}

	public java.lang.String shutdown() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(39);
			TransportInputStream responseStream = messenger.sendRequest();
			java.lang.String results = (java.lang.String)responseStream.decodeObject();
			messenger.free();
			return results;
		} else {
			return super.shutdown();
		}
	}

	public java.lang.String startup() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(40);
			TransportInputStream responseStream = messenger.sendRequest();
			java.lang.String results = (java.lang.String)responseStream.decodeObject();
			messenger.free();
			return results;
		} else {
			return super.startup();
		}
	}

	/**
	 * This is the method named in getExportDescriptors. Remotely it sends code 41 with no
	 * arguments and reads no reply.
	 */
	public void doPrepareAction() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(41);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.doPrepareAction();
		}
	}

	/**
	 * Writes the state in a fixed order, and decodeState must read it back in exactly the same
	 * order. Inserting a field in one and not the other shifts every value after it.
	 */
	public void encodeState(TransportOutputStream stream) {
		// coordinationState goes first, so the receiver has its routing bits before any other
		// field is read.
		stream.encodeShort(coordinationState);
		stream.encodeString(name);
		stream.encodeString(description);
		stream.encodeString(caption);
		stream.encodeBoolean(installed);
		stream.encodeCoordinatedObject(superelement);
		// Collections are written with encodeCollection, while decodeState reads them back as
		// IdentitySet objects through decodeObject.
		stream.encodeCollection(subelements);
		stream.encodeCoordinatedObject(primaryFacet);
		stream.encodeCollection(subfacets);
		stream.encodeInteger(availability);
		stream.encodeBoolean(inUse);
		stream.encodeCollection(tasks);
		stream.encodeBoolean(enabled);
		stream.encodeCoordinatedObject(type);
	}

	public void decodeState(TransportInputStream stream) {
		// Restoring coordinationState here also decides whether this object forwards its later
		// calls or runs them locally.
		coordinationState = stream.decodeShort();
		name = (java.lang.String)stream.decodeObject();
		description = (java.lang.String)stream.decodeObject();
		caption = (java.lang.String)stream.decodeObject();
		installed = stream.decodeBoolean();
		superelement = (ManagedSystemElement)stream.decodeObject();
		subelements = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
		primaryFacet = (ManagedSystemElement)stream.decodeObject();
		subfacets = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
		availability = stream.decodeInteger();
		inUse = stream.decodeBoolean();
		tasks = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
		enabled = stream.decodeBoolean();
		type = (PluginType)stream.decodeObject();
	}

	/**
	 * Always returns true for this class, whatever the value of coordinationState.
	 */
	public boolean isCoordinated() {
		return true;
	}

	/**
	 * Casts the argument to AuthenticationPluginX, so any other CoordinatedObject throws
	 * ClassCastException. Unlike decodeState, it does not copy coordinationState. The collection
	 * and object fields are assigned by reference, so both objects share the same instances
	 * afterward.
	 */
	public void copyFrom(CoordinatedObject obj) {
		this.name = ((AuthenticationPluginX)obj).name;
		this.description = ((AuthenticationPluginX)obj).description;
		this.caption = ((AuthenticationPluginX)obj).caption;
		this.installed = ((AuthenticationPluginX)obj).installed;
		this.superelement = ((AuthenticationPluginX)obj).superelement;
		this.subelements = ((AuthenticationPluginX)obj).subelements;
		this.primaryFacet = ((AuthenticationPluginX)obj).primaryFacet;
		this.subfacets = ((AuthenticationPluginX)obj).subfacets;
		this.availability = ((AuthenticationPluginX)obj).availability;
		this.inUse = ((AuthenticationPluginX)obj).inUse;
		this.tasks = ((AuthenticationPluginX)obj).tasks;
		this.enabled = ((AuthenticationPluginX)obj).enabled;
		this.type = ((AuthenticationPluginX)obj).type;
	}

	/**
	 * Returns a new two-slot array each time it is called. Only the first slot is filled, with the
	 * name of doPrepareAction.
	 */
	public static String[] getExportDescriptors() {
		String[] descrips = new String[2];
		descrips[0] = "doPrepareAction";
		return descrips;
	}

}
