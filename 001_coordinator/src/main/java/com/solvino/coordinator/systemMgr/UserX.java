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

/**
 * Coordinated form of User. Each public accessor either sends a numbered request through a
 * ClientMessenger and returns the decoded reply, or runs the field-based or inherited logic
 * locally. The number selects the operation on the receiving side, so each number must stay bound
 * to the same method and argument list.
 */
public class UserX extends User {
	
	/**
	 * Delete the master of this object.
	 *
	 */
	public void deleteMaster() {
		try {
		// Master-level operations test mask 0xc, which is bits 4 and 8, while the attribute
		// accessors below test only bit 4. A state of 8 therefore forwards deleteMaster but lets
		// getCaption read the local field. A state of 4 or 12 forwards both.
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(0);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.deleteMaster();
		}
		}
		catch (Throwable th) {
			// Anything thrown by the messenger or the super call, checked or not, leaves the
			// method unchanged through rethrow.
			throw rethrow (th);
		}
	}

	/**
	 * Set the state of all resources committed by this object to
	 * disabled.
	 *
	 */
	public void disableResourceCommits() {
		try {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(1);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.disableResourceCommits();
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Execute the query selectorName for the target objects
	 * selected by the Filter.
	 *
	 * @param selectorName the name of an applicable queryMethod
	 *
	 * @param filter the object that selects the target objects
	 *
	 * @returns a Sequence with the result of the query
	 */
	public Sequence performQuery(String selectorName, Filter filter) {
		try {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(2);
			// Arguments are encoded in parameter order, selector name then filter. The receiving
			// side has to decode them in that same order.
			messenger.encodeString(selectorName);
			messenger.encodeCoordinatedObject(filter);
			TransportInputStream response = messenger.sendRequest();
			// The reply is decoded before the messenger is freed. The cast assumes the reply holds
			// a Sequence; any other type raises ClassCastException, which the catch passes on as
			// it is.
			Sequence result = (Sequence)response.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.performQuery(selectorName,filter);
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Purge the master of this object.
	 *
	 */
	public void purgeMaster() {
		try {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(3);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.purgeMaster();
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Copy the client's object to the server - i.e. the coordinated
	 * version of the same object.
	 *
	 * @returns true if the master is now up-to-date
	 */
	public boolean storeMaster() {
		try {
		if ((coordinationState & 0xc) != 0) {
			// When forwarded, the boolean comes from the reply rather than from any local state.
			ClientMessenger messenger = getClientMessenger(4);
			TransportInputStream response = messenger.sendRequest();
			boolean result = response.decodeBoolean();
			messenger.free();
			return result;
		} else {
			return super.storeMaster();
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Copy the client's object to the server - i.e. the coordinated
	 * version of the same object.
	 *
	 * @param conn An open database connection.
	 *
	 * @returns true if the master is now up-to-date
	 */
	public boolean storeMaster(DatabaseConnection conn) {
		try {
		// This overload has its own request number, so the receiver can tell it apart from the
		// no-argument storeMaster. The connection is sent as a coordinated object.
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(5);
			messenger.encodeCoordinatedObject(conn);
			TransportInputStream response = messenger.sendRequest();
			boolean result = response.decodeBoolean();
			messenger.free();
			return result;
		} else {
			return super.storeMaster(conn);
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Get the name of this User.
	 *
	 * @returns the name of this User
	 */
	public String privateGetName() {
		try {
		// Unlike the master-level methods above, the attribute accessors from here on forward only
		// when bit 4 is set.
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(6);
			TransportInputStream response = messenger.sendRequest();
			String result = (String)response.decodeObject();
			messenger.free();
			return result;
		} else {
			return name;
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Set the name of this element.
	 *
	 * @param newName A simple unique name
	 */
	public void setName(String newName) {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(7);
			messenger.encodeString(newName);
			messenger.sendRequest();
			messenger.free();
		} else {
			// With localId 0 no transaction is involved and the field is only assigned. Otherwise
			// the change is first registered with the transaction under the attribute name. The
			// field is assigned after that and before commitStatement.
			if (localId != 0) {
				AbstractTransaction tran = getTransaction();
				tran.update(this,"name",newName,"objectUpdated");
				name = newName;
				tran.commitStatement();
			} else {
				name = newName;
			}
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Get the caption of this User.
	 *
	 * @returns the caption of this User
	 */
	public String getCaption() {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(8);
			TransportInputStream response = messenger.sendRequest();
			String result = (String)response.decodeObject();
			messenger.free();
			return result;
		} else {
			return caption;
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Get the description of this User.
	 *
	 * @returns the description of this User
	 */
	public String getDescription() {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(9);
			TransportInputStream response = messenger.sendRequest();
			String result = (String)response.decodeObject();
			messenger.free();
			return result;
		} else {
			return description;
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Get the physical facet of this User
	 *
	 * @return the physical facet of this User
	 */
	public ManagedSystemElement getPhysicalFacet() {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(11);
			TransportInputStream response = messenger.sendRequest();
			ManagedSystemElement result = (ManagedSystemElement)response.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getPhysicalFacet();
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Get the primary facet of this element.
	 *
	 */
	public ManagedSystemElement getPrimaryFacet() {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(12);
			TransportInputStream response = messenger.sendRequest();
			ManagedSystemElement result = (ManagedSystemElement)response.decodeObject();
			messenger.free();
			return result;
		} else {
			return primaryFacet;
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Get the human-readable semantics of the current availability status.
	 *
	 * @return the human readable semantics of availability
	 */
	public String getStatusDescription() {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(13);
			TransportInputStream response = messenger.sendRequest();
			String result = (String)response.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getStatusDescription();
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Get the set of all elements that are strictly contained
	 * within this element
	 *
	 * @returns an IdentitySet of ManagedSystemElements
	 */
	public IdentitySet getSubelements() {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(14);
			TransportInputStream response = messenger.sendRequest();
			IdentitySet result = (IdentitySet)response.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getSubelements();
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Get the subelements of this element whose class is
	 * objectClass
	 *
	 * @param objectClass the class of the desired elements
	 *
	 * @return a collection of ManagedSystemElement objects
	 */
	public Sequence getSubelements(Class objectClass) {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(15);
			messenger.encodeClass(objectClass);
			TransportInputStream response = messenger.sendRequest();
			Sequence result = (Sequence)response.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getSubelements(objectClass);
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Get the set of subfacets of this element
	 *
	 * @returns an IdentitySet of ManagedSystemElements
	 */
	public IdentitySet getSubfacets() {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(16);
			TransportInputStream response = messenger.sendRequest();
			IdentitySet result = (IdentitySet)response.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getSubfacets();
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Get the superelement of this element
	 *
	 * @return a ManagedSystemElement
	 */
	public ManagedSystemElement getSuperelement() {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(17);
			TransportInputStream response = messenger.sendRequest();
			ManagedSystemElement result = (ManagedSystemElement)response.decodeObject();
			messenger.free();
			return result;
		} else {
			return superelement;
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Find whether this User is installed
	 *
	 * @return true if installed, false if not
	 */
	public boolean isInstalled() {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(18);
			TransportInputStream response = messenger.sendRequest();
			boolean result = response.decodeBoolean();
			messenger.free();
			return result;
		} else {
			return installed;
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Resynchronize this object with its master.
	 *
	 * @return the event representing the action performed.
	 */
	public TransactionEvent refreshMaster() {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(19);
			TransportInputStream response = messenger.sendRequest();
			TransactionEvent result = (TransactionEvent)response.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.refreshMaster();
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * An approximation to an equality operator.
	 *
	 * @param other ManagedSystemElement to be compared with this
	 *
	 * @return false if not the same one.
	 */
	public boolean representsSameThingAs(ManagedSystemElement other) {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(20);
			messenger.encodeCoordinatedObject(other);
			TransportInputStream response = messenger.sendRequest();
			boolean result = response.decodeBoolean();
			messenger.free();
			return result;
		} else {
			return super.representsSameThingAs(other);
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Set the caption for this element
	 *
	 * @param newCaption String containing the new caption
	 */
	public void setCaption(String newCaption) {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(21);
			messenger.encodeString(newCaption);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction tran = getTransaction();
				tran.update(this,"caption",newCaption,"objectUpdated");
				caption = newCaption;
				tran.commitStatement();
			} else {
				caption = newCaption;
			}
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Replace the description
	 *
	 * @param newDescription String containing text.
	 */
	public void setDescription(String newDescription) {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(22);
			messenger.encodeString(newDescription);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction tran = getTransaction();
				tran.update(this,"description",newDescription,"objectUpdated");
				description = newDescription;
				tran.commitStatement();
			} else {
				description = newDescription;
			}
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Set whether this element is installed
	 *
	 * @param flag true if installed,
	 * false if not
	 */
	public void setInstalled(boolean flag) {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(23);
			messenger.encodeBoolean(flag);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction tran = getTransaction();
				// The transaction takes an object value, so the primitive flag is boxed before it
				// is recorded.
				tran.update(this,"installed",new Boolean(flag),"objectUpdated");
				installed = flag;
				tran.commitStatement();
			} else {
				installed = flag;
			}
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Set the primary facet of this element
	 *
	 * @param facet a ManagedSystemElement
	 */
	public void setPrimaryFacet(ManagedSystemElement facet) {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(24);
			messenger.encodeCoordinatedObject(facet);
			messenger.sendRequest();
			messenger.free();
		} else {
			// The local path passes the field name and new value to updateParentField rather than
			// recording a transaction here.
			updateParentField("primaryFacet",facet);
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Set the superelement of this element
	 *
	 * @param superelement a ManagedSystemElement
	 */
	public void setSuperelement(ManagedSystemElement superelement) {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(25);
			messenger.encodeCoordinatedObject(superelement);
			messenger.sendRequest();
			messenger.free();
		} else {
			updateParentField("superelement",superelement);
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Get the availability status of this User.
	 *
	 * @returns the availability status of this User.
	 */
	public int getAvailability() {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(26);
			TransportInputStream response = messenger.sendRequest();
			int result = response.decodeInteger();
			messenger.free();
			return result;
		} else {
			return availability;
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Get the set of ManagedSystemTasks applicable to this
	 * object
	 *
	 * @return a Set(ManagedSystemTask)
	 */
	public IdentitySet getTasks() {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(27);
			TransportInputStream response = messenger.sendRequest();
			IdentitySet result = (IdentitySet)response.decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getTasks();
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Get the inUse flag of this User.
	 *
	 * @return true if already in use, otherwise false
	 */
	public boolean isInUse() {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(28);
			TransportInputStream response = messenger.sendRequest();
			boolean result = response.decodeBoolean();
			messenger.free();
			return result;
		} else {
			return inUse;
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Update the availability status.
	 *
	 * @param newAvailability code defining the new state
	 */
	public void setAvailability(int newAvailability) {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(29);
			messenger.encodeInteger(newAvailability);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction tran = getTransaction();
				tran.update(this,"availability",new Integer(newAvailability),"objectUpdated");
				availability = newAvailability;
				tran.commitStatement();
			} else {
				availability = newAvailability;
			}
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Set whether this User is in use
	 *
	 * @param flag Boolean: true if in use.
	 */
	public void setInUse(boolean flag) {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(30);
			messenger.encodeBoolean(flag);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction tran = getTransaction();
				tran.update(this,"inUse",new Boolean(flag),"objectUpdated");
				inUse = flag;
				tran.commitStatement();
			} else {
				inUse = flag;
			}
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Get the group of this User.
	 *
	 * @returns the OperatorGroup of this User
	 */
	public OperatorGroup getGroup() {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(31);
			TransportInputStream response = messenger.sendRequest();
			OperatorGroup result = (OperatorGroup)response.decodeObject();
			messenger.free();
			return result;
		} else {
			return group;
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Set the group of this User
	 *
	 * @param newGroup the new OperatorGroup
	 */
	public void setGroup(OperatorGroup newGroup) {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(32);
			messenger.encodeCoordinatedObject(newGroup);
			messenger.sendRequest();
			messenger.free();
		} else {
			updateParentField("group",newGroup);
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Get the first name of the User.
	 *
	 * @returns First name of this User
	 */
	public String getFirstName() {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(33);
			TransportInputStream response = messenger.sendRequest();
			String result = (String)response.decodeObject();
			messenger.free();
			return result;
		} else {
			return firstName;
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Get the last name of the user.
	 *
	 * @returns Last name of this object
	 */
	public String getLastName() {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(34);
			TransportInputStream response = messenger.sendRequest();
			String result = (String)response.decodeObject();
			messenger.free();
			return result;
		} else {
			return lastName;
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Get the user-id for this user
	 *
	 * @return a String containing the user id
	 */
	public String getUserId() {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(35);
			TransportInputStream response = messenger.sendRequest();
			String result = (String)response.decodeObject();
			messenger.free();
			return result;
		} else {
			return userId;
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Set the first name of this object
	 *
	 * @param newFirstName String containing the first name.
	 */
	public void setFirstName(String newFirstName) {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(36);
			messenger.encodeString(newFirstName);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction tran = getTransaction();
				tran.update(this,"firstName",newFirstName,"objectUpdated");
				firstName = newFirstName;
				tran.commitStatement();
			} else {
				firstName = newFirstName;
			}
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Replace the last name
	 *
	 * @param newLastName String containing the last name.
	 */
	public void setLastName(String newLastName) {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(37);
			messenger.encodeString(newLastName);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction tran = getTransaction();
				tran.update(this,"lastName",newLastName,"objectUpdated");
				lastName = newLastName;
				tran.commitStatement();
			} else {
				lastName = newLastName;
			}
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * Set the User ID for this object
	 *
	 * @param newUserId the new User ID
	 */
	public void setUserId(String newUserId) {
		try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(38);
			messenger.encodeString(newUserId);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction tran = getTransaction();
				tran.update(this,"userId",newUserId,"objectUpdated");
				userId = newUserId;
				tran.commitStatement();
			} else {
				userId = newUserId;
			}
		}
		}
		catch (Throwable th) {
			throw rethrow (th);
		}
	}

	/**
	 * This method copies the state of this object
	 * into the TransportOutputStream.
	 *
	 * @param outStream the TransportOutputStream to be updated
	 * with the state of this object.
	 */
	public void encodeState(TransportOutputStream outStream) {
		// Field order is the wire format. decodeState reads the same sixteen values in exactly
		// this order, so adding, removing or moving a field means changing both methods together.
		// coordinationState goes first.
		outStream.encodeShort(coordinationState);
		// decodeState reads these strings back through decodeObject and casts them to String.
		outStream.encodeString(name);
		outStream.encodeString(description);
		outStream.encodeString(caption);
		outStream.encodeBoolean(installed);
		outStream.encodeCoordinatedObject(superelement);
		outStream.encodeCollection(subelements);
		outStream.encodeCoordinatedObject(primaryFacet);
		outStream.encodeCollection(subfacets);
		outStream.encodeInteger(availability);
		outStream.encodeBoolean(inUse);
		outStream.encodeCollection(tasks);
		outStream.encodeCoordinatedObject(group);
		outStream.encodeString(firstName);
		outStream.encodeString(lastName);
		outStream.encodeString(userId);
	}

	/**
	 * This method updates the state of this object
	 * according to the TransportInputStream.
	 *
	 * @param inStream the TransportInputStream containing the state.
	 */
	public void decodeState(TransportInputStream inStream) {
		// coordinationState is restored as well, so the decoded object forwards or acts locally
		// according to the state that was encoded.
		coordinationState = inStream.decodeShort();
		name = (String) inStream.decodeObject();
		description = (String) inStream.decodeObject();
		caption = (String) inStream.decodeObject();
		installed = inStream.decodeBoolean();
		superelement = (ManagedSystemElement) inStream.decodeObject();
		// Collections are read back as IdentitySet. A stream holding any other type at this
		// position fails the cast.
		subelements = (IdentitySet) inStream.decodeObject();
		primaryFacet = (ManagedSystemElement) inStream.decodeObject();
		subfacets = (IdentitySet) inStream.decodeObject();
		availability = inStream.decodeInteger();
		inUse = inStream.decodeBoolean();
		tasks = (IdentitySet) inStream.decodeObject();
		group = (OperatorGroup) inStream.decodeObject();
		firstName = (String) inStream.decodeObject();
		lastName = (String) inStream.decodeObject();
		userId = (String) inStream.decodeObject();
	}

	/**
	 * Find if this object is coordinated.
	 *
	 * @return always true
	 */
	 public boolean isCoordinated() {
		// Constant result for this class, whatever coordinationState holds.
		return true;
	}

	 /**
	  * Copies the fifteen attribute fields from source but leaves coordinationState unchanged,
	  * unlike decodeState. Source must be a UserX or the first cast throws ClassCastException, and
	  * a null source throws NullPointerException. Only references are assigned, so collections and
	  * referenced elements are shared with source, not duplicated.
	  */
	 public void copyFrom(CoordinatedObject source) {
		name = ((UserX) source).name;
		description = ((UserX) source).description;
		caption = ((UserX) source).caption;
		installed = ((UserX) source).installed;
		superelement = ((UserX) source).superelement;
		subelements = ((UserX) source).subelements;
		primaryFacet = ((UserX) source).primaryFacet;
		subfacets = ((UserX) source).subfacets;
		availability = ((UserX) source).availability;
		inUse = ((UserX) source).inUse;
		tasks = ((UserX) source).tasks;
		group = ((UserX) source).group;
		firstName = ((UserX) source).firstName;
		lastName = ((UserX) source).lastName;
		userId = ((UserX) source).userId;
	}

	/**
	 * Entries come in pairs: a method name, then the JVM descriptor of its single parameter, or
	 * null when the method takes none. The twelve entries describe six methods, three getters and
	 * three String setters.
	 */
	public static String[] getExportDescriptors() {
		return new String [] {
			"getFirstName",
			null,
			"getLastName",
			null,
			"getUserId",
			null,
			"setFirstName",
			"Ljava/lang/String;",
			"setLastName",
			"Ljava/lang/String;",
			"setUserId",
			"Ljava/lang/String;",
			};
	}

	/**
	 * Rethrows any Throwable without wrapping it, so that checked
	 * exceptions pass through undeclared.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast to T is erased at run time, so the original Throwable is thrown as it
		// is, with no wrapping. Callers infer T as a RuntimeException type, so no checked
		// exception has to be declared. The method never returns normally. Its return type only
		// lets callers write "throw rethrow(th)" so the compiler sees every path end.
		throw (T) thrown;
	}

}
