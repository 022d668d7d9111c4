/*
 * Makes each redundancy-group operation run in one of two ways, chosen by bits of the shared
 * coordinationState field: forward the call to a remote peer, or run it against the local fields
 * and superclass logic. Every forwarding branch follows the same order: get a ClientMessenger for
 * the method's number, encode the arguments, send the request, decode any result, then free the
 * messenger. The local setters write through an AbstractTransaction once the object has a nonzero
 * localId. encodeState and decodeState move the field set in one fixed order, and copyFrom copies
 * the same fields apart from coordinationState.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.StorageSpace;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;

/**
 * Coordinated variant of DPTRedundancyGroup: while the matching coordination
 * state bits are set, each call is forwarded through a client messenger
 * instead of running locally.
 */
public class DPTRedundancyGroupX extends DPTRedundancyGroup  {
	/**
	 * Master-level operation, tested against mask 0xc (bits 4 and 8) rather than 4 alone. For
	 * example, coordinationState 8 gives 8 & 0xc = 8, so this call is forwarded, while 8 & 4 = 0
	 * keeps the plain getters below local.
	 */
	public void deleteMaster()
	{
		if ((coordinationState & 0xc) != 0) {
			// The number passed to getClientMessenger differs for each method in this class; the
			// argument encoding that follows must match that method's parameter list and order.
			ClientMessenger methodMessenger = getClientMessenger(0);
			// The response of a void call is ignored, but sendRequest still has to run before
			// free() so the request goes out.
			methodMessenger.sendRequest();
			methodMessenger.free();
		} else {
			super.deleteMaster();
		}
	}
		public void disableResourceCommits()
	{
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(1);
			methodMessenger.sendRequest();
			methodMessenger.free();
		} else {
			super.disableResourceCommits();
		}
	}
		/**
		 * Forwards the query text first and then the filter, in that order; locally the superclass
		 * does the query.
		 */
		public com.solvino.coordinator.utilities.Sequence performQuery(String queryExpression, Filter filter)
	{
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(2);
			methodMessenger.encodeString(queryExpression);
			methodMessenger.encodeCoordinatedObject(filter);
			TransportInputStream methodResponse = methodMessenger.sendRequest();
			// The decoded object is cast to Sequence, so a response of another type fails here
			// with ClassCastException.
			com.solvino.coordinator.utilities.Sequence result = ( com.solvino.coordinator.utilities.Sequence) methodResponse.decodeObject();
			
			// In every forwarding method the result is decoded before free() is called, so the
			// response is read while the messenger is still held.
			methodMessenger.free();
			return result;
		} else {
			return super.performQuery(queryExpression, filter);
		}
	}
		public void purgeMaster()
	{
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(3);
			methodMessenger.sendRequest();
			methodMessenger.free();
		} else {
			super.purgeMaster();
		}
	}
		/**
		 * The no-argument and DatabaseConnection overloads use separate messenger numbers (4 and
		 * 5), so each reaches its own remote overload.
		 */
		public boolean storeMaster()
	{
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(4);
			TransportInputStream methodResponse = methodMessenger.sendRequest();
			boolean result = methodResponse.decodeBoolean();
			
			methodMessenger.free();
			return result;
		} else {
			return super.storeMaster();
		}
	}
		public boolean storeMaster(DatabaseConnection databaseConnection)
	{
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(5);
			methodMessenger.encodeCoordinatedObject(databaseConnection);
			TransportInputStream methodResponse = methodMessenger.sendRequest();
			boolean result = methodResponse.decodeBoolean();
			
			methodMessenger.free();
			return result;
		} else {
			return super.storeMaster(databaseConnection);
		}
	}
		public String privateGetName()
	{
		// Only bit 4 is tested here; with coordinationState 8 alone the name is read from the
		// local field.
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(6);
			TransportInputStream methodResponse = methodMessenger.sendRequest();
			String result = ( String) methodResponse.decodeObject();
			
			methodMessenger.free();
			return result;
		} else {
			// Locally, returns the field directly, without a call to the superclass.
			return name;
		}
	}
		/**
		 * Same pattern as the other simple setters: forward when bit 4 is set, otherwise write
		 * locally, through a transaction when the object already has a localId.
		 */
		public void setName(String newName)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(7);
			methodMessenger.encodeString(newName);
			methodMessenger.sendRequest();
			methodMessenger.free();
		} else {
			// A localId of 0 means the object has no assigned identity yet, so the field is set
			// with no transaction record.
			if (this.localId == 0) {
				this.name = newName;
			} else {
				AbstractTransaction trans = getTransaction();
				
				// Records the field name, the new value and an "objectUpdated" event before the
				// field itself changes. The assignment then happens inside the open statement, and
				// commitStatement closes it.
				trans.update(this, "name", newName, "objectUpdated");
				
				this.name = newName;
				// Commits only this statement, after the in-memory field already holds the new
				// value.
				trans.commitStatement();
			}
		}
	}
		public String getCaption()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(8);
			TransportInputStream methodResponse = methodMessenger.sendRequest();
			String result = ( String) methodResponse.decodeObject();
			
			methodMessenger.free();
			return result;
		} else {
			return caption;
		}
	}
		public String getDescription()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(9);
			TransportInputStream methodResponse = methodMessenger.sendRequest();
			String result = ( String) methodResponse.decodeObject();
			
			methodMessenger.free();
			return result;
		} else {
			return description;
		}
	}
		/**
		 * Locally, defers to the superclass instead of reading a field, unlike getPrimaryFacet
		 * below.
		 */
		public ManagedSystemElement getPhysicalFacet()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(11);
			TransportInputStream methodResponse = methodMessenger.sendRequest();
			ManagedSystemElement result = ( ManagedSystemElement) methodResponse.decodeObject();
			
			methodMessenger.free();
			return result;
		} else {
			return super.getPhysicalFacet();
		}
	}
		public ManagedSystemElement getPrimaryFacet()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(12);
			TransportInputStream methodResponse = methodMessenger.sendRequest();
			ManagedSystemElement result = ( ManagedSystemElement) methodResponse.decodeObject();
			
			methodMessenger.free();
			return result;
		} else {
			return primaryFacet;
		}
	}
		public String getStatusDescription()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(13);
			TransportInputStream methodResponse = methodMessenger.sendRequest();
			String result = ( String) methodResponse.decodeObject();
			
			methodMessenger.free();
			return result;
		} else {
			return super.getStatusDescription();
		}
	}
		public com.solvino.coordinator.utilities.IdentitySet getSubelements()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(14);
			TransportInputStream methodResponse = methodMessenger.sendRequest();
			com.solvino.coordinator.utilities.IdentitySet result = ( com.solvino.coordinator.utilities.IdentitySet) methodResponse.decodeObject();
			
			methodMessenger.free();
			return result;
		} else {
			return super.getSubelements();
		}
	}
		public com.solvino.coordinator.utilities.Sequence getSubelements(Class filter)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(15);
			// The filter is sent as a Class via encodeClass, not as a coordinated object.
			methodMessenger.encodeClass(filter);
			TransportInputStream methodResponse = methodMessenger.sendRequest();
			com.solvino.coordinator.utilities.Sequence result = ( com.solvino.coordinator.utilities.Sequence) methodResponse.decodeObject();
			
			methodMessenger.free();
			return result;
		} else {
			return super.getSubelements(filter);
		}
	}
		public com.solvino.coordinator.utilities.IdentitySet getSubfacets()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(16);
			TransportInputStream methodResponse = methodMessenger.sendRequest();
			com.solvino.coordinator.utilities.IdentitySet result = ( com.solvino.coordinator.utilities.IdentitySet) methodResponse.decodeObject();
			
			methodMessenger.free();
			return result;
		} else {
			return super.getSubfacets();
		}
	}
		public ManagedSystemElement getSuperelement()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(17);
			TransportInputStream methodResponse = methodMessenger.sendRequest();
			ManagedSystemElement result = ( ManagedSystemElement) methodResponse.decodeObject();
			
			methodMessenger.free();
			return result;
		} else {
			return superelement;
		}
	}
		public boolean isInstalled()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(18);
			TransportInputStream methodResponse = methodMessenger.sendRequest();
			boolean result = methodResponse.decodeBoolean();
			
			methodMessenger.free();
			return result;
		} else {
			return installed;
		}
	}
		/**
		 * Forwarded when bit 4 is set, and the TransactionEvent then comes from the remote side,
		 * not from the superclass.
		 */
		public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(19);
			TransportInputStream methodResponse = methodMessenger.sendRequest();
			com.solvino.coordinator.transactionMgr.TransactionEvent result = ( com.solvino.coordinator.transactionMgr.TransactionEvent) methodResponse.decodeObject();
			
			methodMessenger.free();
			return result;
		} else {
			return super.refreshMaster();
		}
	}
		public boolean representsSameThingAs(ManagedSystemElement mse)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(20);
			methodMessenger.encodeCoordinatedObject(mse);
			TransportInputStream methodResponse = methodMessenger.sendRequest();
			boolean result = methodResponse.decodeBoolean();
			
			methodMessenger.free();
			return result;
		} else {
			return super.representsSameThingAs(mse);
		}
	}
		public void setCaption(String newCaption)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(21);
			methodMessenger.encodeString(newCaption);
			methodMessenger.sendRequest();
			methodMessenger.free();
		} else {
			if (this.localId == 0) {
				this.caption = newCaption;
			} else {
				AbstractTransaction trans = getTransaction();
				
				trans.update(this, "caption", newCaption, "objectUpdated");
				
				this.caption = newCaption;
				trans.commitStatement();
			}
		}
	}
		public void setDescription(String newDescription)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(22);
			methodMessenger.encodeString(newDescription);
			methodMessenger.sendRequest();
			methodMessenger.free();
		} else {
			if (this.localId == 0) {
				this.description = newDescription;
			} else {
				AbstractTransaction trans = getTransaction();
				
				trans.update(this, "description", newDescription, "objectUpdated");
				
				this.description = newDescription;
				trans.commitStatement();
			}
		}
	}
		public void setInstalled(boolean newValue)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(23);
			methodMessenger.encodeBoolean(newValue);
			methodMessenger.sendRequest();
			methodMessenger.free();
		} else {
			if (this.localId == 0) {
				this.installed = newValue;
			} else {
				AbstractTransaction trans = getTransaction();
				
				// The primitive is boxed because update takes the new value as an object.
				trans.update(this, "installed", new Boolean(newValue), "objectUpdated");
				
				this.installed = newValue;
				trans.commitStatement();
			}
		}
	}
		/**
		 * Locally, goes through updateParentField instead of a direct assignment, so the change
		 * takes the parent-link path rather than the plain-field path the other setters use.
		 */
		public void setPrimaryFacet(ManagedSystemElement newValue)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(24);
			methodMessenger.encodeCoordinatedObject(newValue);
			methodMessenger.sendRequest();
			methodMessenger.free();
		} else {
			updateParentField("primaryFacet", newValue);
		}
	}
		public void setSuperelement(ManagedSystemElement newValue)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(25);
			methodMessenger.encodeCoordinatedObject(newValue);
			methodMessenger.sendRequest();
			methodMessenger.free();
		} else {
			updateParentField("superelement", newValue);
		}
	}
		public int getAvailability()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(26);
			TransportInputStream methodResponse = methodMessenger.sendRequest();
			int result = methodResponse.decodeInteger();
			
			methodMessenger.free();
			return result;
		} else {
			return availability;
		}
	}
		public com.solvino.coordinator.utilities.IdentitySet getTasks()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(27);
			TransportInputStream methodResponse = methodMessenger.sendRequest();
			com.solvino.coordinator.utilities.IdentitySet result = ( com.solvino.coordinator.utilities.IdentitySet) methodResponse.decodeObject();
			
			methodMessenger.free();
			return result;
		} else {
			return super.getTasks();
		}
	}
		public boolean isInUse()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(28);
			TransportInputStream methodResponse = methodMessenger.sendRequest();
			boolean result = methodResponse.decodeBoolean();
			
			methodMessenger.free();
			return result;
		} else {
			return inUse;
		}
	}
		/**
		 * Integer counterpart of the boolean setters: encoded with encodeInteger when forwarded,
		 * and boxed as Integer for the transaction when written locally.
		 */
		public void setAvailability(int newState)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(29);
			methodMessenger.encodeInteger(newState);
			methodMessenger.sendRequest();
			methodMessenger.free();
		} else {
			if (this.localId == 0) {
				this.availability = newState;
			} else {
				AbstractTransaction trans = getTransaction();
				
				trans.update(this, "availability", new Integer(newState), "objectUpdated");
				
				this.availability = newState;
				trans.commitStatement();
			}
		}
	}
		public void setInUse(boolean newInUse)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(30);
			methodMessenger.encodeBoolean(newInUse);
			methodMessenger.sendRequest();
			methodMessenger.free();
		} else {
			if (this.localId == 0) {
				this.inUse = newInUse;
			} else {
				AbstractTransaction trans = getTransaction();
				
				trans.update(this, "inUse", new Boolean(newInUse), "objectUpdated");
				
				this.inUse = newInUse;
				trans.commitStatement();
			}
		}
	}
		public boolean addSpare(StorageSpace spare)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(31);
			methodMessenger.encodeCoordinatedObject(spare);
			TransportInputStream methodResponse = methodMessenger.sendRequest();
			boolean result = methodResponse.decodeBoolean();
			
			methodMessenger.free();
			return result;
		} else {
			return super.addSpare(spare);
		}
	}
		/**
		 * Forwarded only on bit 4; with coordinationState 8 alone this runs super.delete()
		 * locally, while deleteMaster would be forwarded.
		 */
		public void delete()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(32);
			methodMessenger.sendRequest();
			methodMessenger.free();
		} else {
			super.delete();
		}
	}
		public boolean deleteSpare(StorageSpace spare)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(33);
			methodMessenger.encodeCoordinatedObject(spare);
			TransportInputStream methodResponse = methodMessenger.sendRequest();
			boolean result = methodResponse.decodeBoolean();
			
			methodMessenger.free();
			return result;
		} else {
			return super.deleteSpare(spare);
		}
	}
		public boolean failMemberSpace(StorageSpace space)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(34);
			methodMessenger.encodeCoordinatedObject(space);
			TransportInputStream methodResponse = methodMessenger.sendRequest();
			boolean result = methodResponse.decodeBoolean();
			
			methodMessenger.free();
			return result;
		} else {
			return super.failMemberSpace(space);
		}
	}

		/**
		 * Locally uses updateOneToOneField, the one-to-one link path, unlike the parent-field
		 * setters above.
		 */
		public void setContainer(Container newContainer)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(35);
			methodMessenger.encodeCoordinatedObject(newContainer);
			methodMessenger.sendRequest();
			methodMessenger.free();
		} else {
			updateOneToOneField("container", newContainer);
		}
	}
		/**
		 * Mask 0xc, like the master operations. The boolean db travels as the only argument, and
		 * the remote Status is cast on return.
		 */
		public Status verify(boolean db)
	{
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger methodMessenger = getClientMessenger(37);
			methodMessenger.encodeBoolean(db);
			TransportInputStream methodResponse = methodMessenger.sendRequest();
			Status result = ( Status) methodResponse.decodeObject();
			
			methodMessenger.free();
			return result;
		} else {
			return super.verify(db);
		}
	}

		/**
		 * Writes the state in a fixed order that decodeState reads back in the same order; adding,
		 * removing or reordering a field here without the same change there would shift every
		 * later value.
		 */
		public void encodeState(TransportOutputStream os) {
		// coordinationState goes first, so the receiver restores the forwarding mode before any
		// data field.
		os.encodeShort(coordinationState);
		// Strings are written with encodeString but read back in decodeState with decodeObject and
		// a String cast.
		os.encodeString(name);
			os.encodeString(description);
			os.encodeString(caption);
			os.encodeBoolean(installed);
			os.encodeCoordinatedObject(superelement);
			// Sets are written whole with encodeCollection and come back as IdentitySet objects.
			os.encodeCollection(subelements);
			os.encodeCoordinatedObject(primaryFacet);
			os.encodeCollection(subfacets);
			os.encodeInteger(availability);
			os.encodeBoolean(inUse);
			os.encodeCollection(tasks);
			os.encodeCoordinatedObject(container);
			
	}
		/**
		 * Must mirror encodeState field for field; a mismatch makes the casts below throw
		 * ClassCastException or store wrong values.
		 */
		public void decodeState(TransportInputStream is) {
		// Overwrites the forwarding bits with the sender's value, so the decoded object routes
		// calls as the sender did.
		coordinationState = is.decodeShort();
		name = (String) is.decodeObject();
			description = (String) is.decodeObject();
			caption = (String) is.decodeObject();
			installed = is.decodeBoolean();
			superelement = (ManagedSystemElement) is.decodeObject();
			subelements = (IdentitySet) is.decodeObject();
			primaryFacet = (ManagedSystemElement) is.decodeObject();
			subfacets = (IdentitySet) is.decodeObject();
			availability = is.decodeInteger();
			inUse = is.decodeBoolean();
			tasks = (IdentitySet) is.decodeObject();
			container = (Container) is.decodeObject();
			
	}
	/**
	 * Always true for this class, marking it as the coordinated variant.
	 */
	public boolean isCoordinated() {
		return true;
	}
	/**
	 * Copies the data fields but not coordinationState, so the target keeps its own forwarding
	 * mode.
	 */
	public void copyFrom(CoordinatedObject coObj)
	{
		// Any CoordinatedObject that is not a DPTRedundancyGroupX fails here with
		// ClassCastException.
		DPTRedundancyGroupX from = (DPTRedundancyGroupX)coObj;
		
		// Plain field assignment, so the sets and linked elements become the same instances the
		// source holds, not duplicates.
		this.name = from.name;
		this.description = from.description;
		this.caption = from.caption;
		this.installed = from.installed;
		this.superelement = from.superelement;
		this.subelements = from.subelements;
		this.primaryFacet = from.primaryFacet;
		this.subfacets = from.subfacets;
		this.availability = from.availability;
		this.inUse = from.inUse;
		this.tasks = from.tasks;
		this.container = from.container;
	}
	/**
	 * Returns name and code strings in pairs; here it holds the single pair for verify with the
	 * descriptor "Z".
	 */
	public static String[] getExportDescriptors() {
		String[] descriptors = {
			"verify", "Z",
		};
		return descriptors;
	}
}
