/*
 * Wraps ScsiConnection so that its storage operations, attribute getters and setters test bits of
 * coordinationState and either forward the call through a ClientMessenger obtained by a numeric
 * index or run it on this object. Every forwarded call follows one order: get the messenger,
 * encode any arguments, call sendRequest, decode a result from the returned stream if there is
 * one, then call free. Local setters register the change in the current transaction when localId
 * is nonzero, and only assign the field otherwise. encodeState, decodeState and copyFrom move the
 * full field set between copies, and getExportDescriptors lists name and parameter descriptors for
 * the calls numbered 35 through 53.
 */
package com.welralin.anyware.storage;

import com.welralin.anyware.core.Bus;
import com.welralin.anyware.core.Device;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/*
 * Coordinated ScsiConnection: when the coordination state marks this object as a
 * remote proxy, each call is forwarded through a ClientMessenger using its method
 * index; otherwise the call is handled locally.
 */
public  class ScsiConnectionX extends com.welralin.anyware.storage.ScsiConnection {
	
	/**
	 * Tests mask 0xC, while the attribute methods from privateGetName onward test only 4. With
	 * coordinationState 8, the test 8 & 0xC = 8 forwards this call, but 8 & 4 = 0 keeps getters
	 * and setters local. The same 0xC test guards disableResourceCommits, performQuery,
	 * purgeMaster and both storeMaster overloads.
	 */
	public void deleteMaster() {
		if ((coordinationState & 0xC) != 0) {
		    // Index 0 names this call to the messenger. Each method in this class passes a
		    // different index, so an index must not be reused when a method is added.
		    ClientMessenger messenger = getClientMessenger(0);
		    // There are no arguments to encode and no result to read, so the returned stream is
		    // ignored and the messenger is freed at once.
		    messenger.sendRequest();
		    messenger.free();
		}
		else {
		    // In the local branch the inherited implementation does the work.
		    super.deleteMaster();
		}
	}
	
	
	public void disableResourceCommits() {
		if ((coordinationState & 0xC) != 0) {
		    // Follows the same no-argument, no-result pattern as deleteMaster, under index 1.
		    ClientMessenger messenger = getClientMessenger(1);
		    messenger.sendRequest();
		    messenger.free();
		}
		else {
		    super.disableResourceCommits();
		}
	}
	
	
	/**
	 * Arguments are written in parameter order before sendRequest: the query as a string, then the
	 * filter as a coordinated object. The Sequence is decoded from the reply stream before free is
	 * called, so the stream is read while the messenger is still held.
	 */
	public Sequence performQuery(String query, Filter filter) {
		if ((coordinationState & 0xC) != 0) {
		    ClientMessenger messenger = getClientMessenger(2);
		    messenger.encodeString(query);
		    messenger.encodeCoordinatedObject(filter);
		    TransportInputStream in = messenger.sendRequest();
		    // decodeObject yields an untyped value. A reply that is not a Sequence fails here with
		    // ClassCastException, before free is reached.
		    Sequence seq = (Sequence) in.decodeObject();
		    messenger.free();
		    return seq;
		}
		else {
		    return super.performQuery(query, filter);
		}
	}
	
	
	public void purgeMaster() {
		if ((coordinationState & 0xC) != 0) {
		    ClientMessenger messenger = getClientMessenger(3);
		    messenger.sendRequest();
		    messenger.free();
		}
		else {
		    super.purgeMaster();
		}
	}
	
	
	/**
	 * The no-argument overload uses index 4 and the DatabaseConnection overload uses index 5.
	 * Separate indices are what tell the two overloads apart once they are forwarded.
	 */
	public boolean storeMaster() {
		boolean result;
		if ((coordinationState & 0xC) != 0) {
		    ClientMessenger messenger = getClientMessenger(4);
		    TransportInputStream in = messenger.sendRequest();
		    // Read as a primitive boolean, so the far side's reply must carry a boolean at this
		    // position.
		    result = in.decodeBoolean();
		    messenger.free();
		    return result;
		}
		else {
		    return super.storeMaster();
		}
	}
	
	
	public boolean storeMaster(DatabaseConnection connection) {
		boolean result;
		if ((coordinationState & 0xC) != 0) {
		    ClientMessenger messenger = getClientMessenger(5);
		    // The connection is sent as a coordinated object, the same encoding used for the
		    // filter in performQuery.
		    messenger.encodeCoordinatedObject(connection);
		    TransportInputStream in = messenger.sendRequest();
		    result = in.decodeBoolean();
		    messenger.free();
		    return result;
		}
		else {
		    return super.storeMaster(connection);
		}
	}
	
	/**
	 * From here on the test is only bit 4. The local variable name declared inside the if block
	 * shadows the field only there, so the else branch returns the field.
	 */
	public String privateGetName() {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(6);
		    TransportInputStream in = messenger.sendRequest();
		    String name =(String) in.decodeObject();
		    messenger.free();
		    return name;
		}
		else {
		    return name;
		}
	}
	
	
	/**
	 * The parameter shadows the field, which is why the local branch writes this.name explicitly.
	 */
	public void setName(String name) {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(7);
		    messenger.encodeString(name);
		    messenger.sendRequest();
		    messenger.free();
		}
		else {
		    // With a nonzero localId the change is first registered by transaction.update, passing
		    // the field name as the literal "name", the new value and the event "objectUpdated".
		    // The field is assigned next, and commitStatement closes the statement. Keep the
		    // literal in step with the field if either is renamed.
		    if (localId != 0) {
		        AbstractTransaction transaction = getTransaction();
		        transaction.update(this,"name",name,"objectUpdated");
		        this.name = name;
		        transaction.commitStatement();
		    }
		    else {
		        // With localId 0 no transaction is fetched or touched; the field is simply
		        // assigned.
		        this.name =name;
		    }
		}
	}
	
	
	/**
	 * The local branch reads the caption field directly rather than going through the inherited
	 * getter.
	 */
	public String getCaption() {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(8);
		    TransportInputStream in = messenger.sendRequest();
		    String string =(String) in.decodeObject();
		    messenger.free();
		    return string;
		}
		else {
		    return caption;
		}
	}
	
	
	/**
	 * The local description exists only inside the if block, so the else branch returns the field
	 * of the same name.
	 */
	public String getDescription() {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(9);
		    TransportInputStream in = messenger.sendRequest();
		    String description =(String) in.decodeObject();
		    messenger.free();
		    return description;
		}
		else {
		    return description;
		}
	}
	
	
	/**
	 * The local branch delegates to the inherited getter, whereas getPrimaryFacet below returns
	 * its field directly.
	 */
	public ManagedSystemElement getPhysicalFacet() {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(11);
		    TransportInputStream in = messenger.sendRequest();
		    ManagedSystemElement managedSystemElement =(ManagedSystemElement) in.decodeObject();
		    messenger.free();
		    return managedSystemElement;
		}
		else {
		    return super.getPhysicalFacet();
		}
	}
	
	
	public ManagedSystemElement getPrimaryFacet() {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(12);
		    TransportInputStream in = messenger.sendRequest();
		    ManagedSystemElement managedSystemElement =(ManagedSystemElement) in.decodeObject();
		    messenger.free();
		    return managedSystemElement;
		}
		else {
		    return primaryFacet;
		}
	}
	
	
	public String getStatusDescription() {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(13);
		    TransportInputStream in = messenger.sendRequest();
		    String string =(String) in.decodeObject();
		    messenger.free();
		    return string;
		}
		else {
		    return super.getStatusDescription();
		}
	}
	
	
	/**
	 * The no-argument form uses index 14 and returns an IdentitySet. The Class form below uses
	 * index 15 and returns a Sequence.
	 */
	public IdentitySet getSubelements() {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(14);
		    TransportInputStream in = messenger.sendRequest();
		    IdentitySet identitySet =(IdentitySet) in.decodeObject();
		    messenger.free();
		    return identitySet;
		}
		else {
		    return super.getSubelements();
		}
	}
	
	
	public Sequence getSubelements(Class elementClass) {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(15);
		    // The element class itself is encoded with encodeClass, so the filtering by class is
		    // done by whichever side handles the request.
		    messenger.encodeClass(elementClass);
		    TransportInputStream in = messenger.sendRequest();
		    Sequence seq = (Sequence) in.decodeObject();
		    messenger.free();
		    return seq;
		}
		else {
		    return super.getSubelements(elementClass);
		}
	}
	
	
	public IdentitySet getSubfacets() {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(16);
		    TransportInputStream in = messenger.sendRequest();
		    IdentitySet identitySet =(IdentitySet) in.decodeObject();
		    messenger.free();
		    return identitySet;
		}
		else {
		    return super.getSubfacets();
		}
	}
	
	
	public ManagedSystemElement getSuperelement() {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(17);
		    TransportInputStream in = messenger.sendRequest();
		    ManagedSystemElement managedSystemElement =(ManagedSystemElement) in.decodeObject();
		    messenger.free();
		    return managedSystemElement;
		}
		else {
		    return superelement;
		}
	}
	
	
	public boolean isInstalled() {
		boolean result;
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(18);
		    TransportInputStream in = messenger.sendRequest();
		    result = in.decodeBoolean();
		    messenger.free();
		    return result;
		}
		else {
		    return installed;
		}
	}
	
	
	/**
	 * Unlike deleteMaster, purgeMaster and storeMaster, this master operation tests only bit 4.
	 * With coordinationState 8 it therefore runs locally while those three are forwarded.
	 */
	public TransactionEvent refreshMaster() {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(19);
		    TransportInputStream in = messenger.sendRequest();
		    TransactionEvent transactionEvent =(TransactionEvent) in.decodeObject();
		    messenger.free();
		    return transactionEvent;
		}
		else {
		    return super.refreshMaster();
		}
		
	}
	
	
	/**
	 * Index 35 fits this method's place as the first pair in getExportDescriptors, slots 0 and 1.
	 * Each call from 35 to 53 there sits at slot 2 × (index − 35).
	 */
	public boolean representsSameThingAs(ManagedSystemElement managedSystemElement) {
		boolean result;
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(35);
		    // The argument is sent as a coordinated object, and only the boolean answer comes
		    // back.
		    messenger.encodeCoordinatedObject(managedSystemElement);
		    TransportInputStream in = messenger.sendRequest();
		    result = in.decodeBoolean();
		    messenger.free();
		    return result;
		}
		else {
		    return super.representsSameThingAs(managedSystemElement);
		}
	}
	
	
	/**
	 * Uses the same transaction pattern as setName, with the literal "caption".
	 */
	public void setCaption(String string) {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(21);
		    messenger.encodeString(string);
		    messenger.sendRequest();
		    messenger.free();
		}
		else {
		    if (localId != 0) {
		        AbstractTransaction transaction = getTransaction();
		        transaction.update(this,"caption",string,"objectUpdated");
		        caption = string;
		        transaction.commitStatement();
		    }
		    else {
		        caption =string;
		    }
		}
	}
	
	
	public void setDescription(String description) {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(22);
		    messenger.encodeString(description);
		    messenger.sendRequest();
		    messenger.free();
		}
		else {
		    if (localId != 0) {
		        AbstractTransaction transaction = getTransaction();
		        transaction.update(this,"description",description,"objectUpdated");
		        this.description = description;
		        transaction.commitStatement();
		    }
		    else {
		        this.description =description;
		    }
		}
	}
	
	
	/**
	 * The primitive is boxed so that update receives it as an object value. The local field is
	 * assigned only after update has recorded the change.
	 */
	public void setInstalled(boolean value) {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(23);
		    messenger.encodeBoolean(value);
		    messenger.sendRequest();
		    messenger.free();
		}
		else {
		    if (localId != 0) {
		        AbstractTransaction transaction = getTransaction();
		        transaction.update(this,"installed",new Boolean(value),"objectUpdated");
		        installed = value;
		        transaction.commitStatement();
		    }
		    else {
		        installed =value;
		    }
		}
	}
	
	
	/**
	 * The local branch goes through updateParentField with no localId check here, unlike the plain
	 * field setters above.
	 */
	public void setPrimaryFacet(ManagedSystemElement primaryFacet) {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(24);
		    messenger.encodeCoordinatedObject(primaryFacet);
		    messenger.sendRequest();
		    messenger.free();
		}
		else {
		    updateParentField("primaryFacet", primaryFacet);
		}
	}
	
	
	/**
	 * Uses the same updateParentField route as setPrimaryFacet, keyed by "superelement".
	 */
	public void setSuperelement(ManagedSystemElement superelement) {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(25);
		    messenger.encodeCoordinatedObject(superelement);
		    messenger.sendRequest();
		    messenger.free();
		}
		else {
		    updateParentField("superelement", superelement);
		}
	}
	
	
	/**
	 * The remote reply is read with decodeInteger, so it must be an integer at this position.
	 */
	public int getAvailability() {
		int result;
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(26);
		    TransportInputStream in = messenger.sendRequest();
		    result = in.decodeInteger();
		    messenger.free();
		    return result;
		}
		else {
		    return this.availability;
		}
	}
	
	
	public IdentitySet getTasks() {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(27);
		    TransportInputStream in = messenger.sendRequest();
		    IdentitySet identitySet =(IdentitySet) in.decodeObject();
		    messenger.free();
		    return identitySet;
		}
		else {
		    return super.getTasks();
		}
		
	}
	
	
	public boolean isInUse() {
		boolean result;
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(28);
		    TransportInputStream in = messenger.sendRequest();
		    result = in.decodeBoolean();
		    messenger.free();
		    return result;
		}
		else {
		    return this.inUse;
		}
	}
	
	
	/**
	 * The value is boxed as an Integer for update, then assigned, then committed.
	 */
	public void setAvailability(int value) {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(29);
		    messenger.encodeInteger(value);
		    messenger.sendRequest();
		    messenger.free();
		}
		else {
		    if (localId != 0) {
		        AbstractTransaction transaction = getTransaction();
		        transaction.update(this,"availability",new Integer(value),"objectUpdated");
		        availability = value;
		        transaction.commitStatement();
		    }
		    else {
		        this.availability =value;
		    }
		}
	}
	
	
	public void setInUse(boolean value) {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(30);
		    messenger.encodeBoolean(value);
		    messenger.sendRequest();
		    messenger.free();
		}
		else {
		    if (localId != 0) {
		        AbstractTransaction transaction = getTransaction();
		        transaction.update(this,"inUse",new Boolean(value),"objectUpdated");
		        inUse = value;
		        transaction.commitStatement();
		    }
		    else {
		        this.inUse =value;
		    }
		}
	}
	
	
	/**
	 * The local bus inside the if block shadows the field only there. The else branch returns the
	 * field.
	 */
	public Bus getBus() {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(31);
		    TransportInputStream in = messenger.sendRequest();
		    Bus bus=(Bus) in.decodeObject();
		    messenger.free();
		    return bus;
		}
		else {
		    return bus;
		}
		
	}
	
	
	public Device getDevice() {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(32);
		    TransportInputStream in = messenger.sendRequest();
		    Device device=(Device) in.decodeObject();
		    messenger.free();
		    return device;
		}
		else {
		    return device;
		}
		
	}
	
	
	public void setBus(Bus bus) {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(33);
		    messenger.encodeCoordinatedObject(bus);
		    messenger.sendRequest();
		    messenger.free();
		}
		else {
		    // A bus is set through updateParentField, the same route used for primaryFacet and
		    // superelement.
		    updateParentField("bus", bus);
		}
	}
	
	
	public void setDevice(Device device) {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(34);
		    messenger.encodeCoordinatedObject(device);
		    messenger.sendRequest();
		    messenger.free();
		}
		else {
		    // A device is set through updateOneToOneField rather than updateParentField, which is
		    // used for bus.
		    updateOneToOneField("device", device);
		}
	}
	
	
	/**
	 * Index 36 matches slot 2 of getExportDescriptors: 2 × (36 − 35) = 2.
	 */
	public int getDeviceType() {
		int result;
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(36);
		    TransportInputStream in = messenger.sendRequest();
		    result = in.decodeInteger();
		    messenger.free();
		    return result;
		}
		else {
		    return this.deviceType;
		}
	}
	
	
	/**
	 * smartInfo is declared at method scope, so the else branch needs this.smartInfo to reach the
	 * field. A bare smartInfo there would name the unassigned local and would not compile.
	 */
	public SmartInfo getSmartInfo() {
		SmartInfo smartInfo;
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(37);
		    TransportInputStream in = messenger.sendRequest();
		    smartInfo=(SmartInfo) in.decodeObject();
		    messenger.free();
		    return smartInfo;
		}
		else {
		    return this.smartInfo;
		}
	}
	
	
	public int getSpeed() {
		int result;
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(38);
		    TransportInputStream in = messenger.sendRequest();
		    result = in.decodeInteger();
		    messenger.free();
		    return result;
		}
		else {
		    return this.speed;
		}
	}
	
	
	/**
	 * The local branch calls the inherited getTargetId, while getTargetLun below reads its field
	 * directly.
	 */
	public int getTargetId() {
		int result;
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(39);
		    TransportInputStream in = messenger.sendRequest();
		    result = in.decodeInteger();
		    messenger.free();
		    return result;
		}
		else {
		    return super.getTargetId();
		}
	}
	
	
	public int getTargetLun() {
		int result;
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(40);
		    TransportInputStream in = messenger.sendRequest();
		    result = in.decodeInteger();
		    messenger.free();
		    return result;
		}
		else {
		    return this.targetLun;
		}
	}
	
	
	public int getWidth() {
		int result;
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(41);
		    TransportInputStream in = messenger.sendRequest();
		    result = in.decodeInteger();
		    messenger.free();
		    return result;
		}
		else {
		    return this.width;
		}
	}
	
	
	public boolean isLinkedCommandEnabled() {
		boolean result;
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(42);
		    TransportInputStream in = messenger.sendRequest();
		    result = in.decodeBoolean();
		    messenger.free();
		    return result;
		}
		else {
		    return this.linkedCommandEnabled;
		}
	}
	
	
	public boolean isSyncModeEnabled() {
		boolean result;
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(43);
		    TransportInputStream in = messenger.sendRequest();
		    result = in.decodeBoolean();
		    messenger.free();
		    return result;
		}
		else {
		    return this.syncModeEnabled;
		}
	}
	
	
	public boolean isTaggedCommandEnabled() {
		boolean result;
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(44);
		    TransportInputStream in = messenger.sendRequest();
		    result = in.decodeBoolean();
		    messenger.free();
		    return result;
		}
		else {
		    return this.taggedCommandEnabled;
		}
	}
	
	
	public void setDeviceType(int deviceType) {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(45);
		    messenger.encodeInteger(deviceType);
		    messenger.sendRequest();
		    messenger.free();
		}
		else {
		    if (localId != 0) {
		        AbstractTransaction transaction = getTransaction();
		        transaction.update(this,"deviceType",new Integer(deviceType),"objectUpdated");
		        this.deviceType = deviceType;
		        transaction.commitStatement();
		    }
		    else {
		        this.deviceType =deviceType;
		    }
		}
	}
	
	
	public void setLinkedCommandEnabled(boolean value) {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(46);
		    messenger.encodeBoolean(value);
		    messenger.sendRequest();
		    messenger.free();
		}
		else {
		    if (localId != 0) {
		        AbstractTransaction transaction = getTransaction();
		        transaction.update(this,"linkedCommandEnabled",new Boolean(value),"objectUpdated");
		        linkedCommandEnabled = value;
		        transaction.commitStatement();
		    }
		    else {
		        this.linkedCommandEnabled =value;
		    }
		}
	}
	
	
	public void setSpeed(int value) {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(47);
		    messenger.encodeInteger(value);
		    messenger.sendRequest();
		    messenger.free();
		}
		else {
		    if (localId != 0) {
		        AbstractTransaction transaction = getTransaction();
		        transaction.update(this,"speed",new Integer(value),"objectUpdated");
		        speed = value;
		        transaction.commitStatement();
		    }
		    else {
		        this.speed =value;
		    }
		}
	}
	
	
	public void setSyncModeEnabled(boolean value) {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(48);
		    messenger.encodeBoolean(value);
		    messenger.sendRequest();
		    messenger.free();
		}
		else {
		    if (localId != 0) {
		        AbstractTransaction transaction = getTransaction();
		        transaction.update(this,"syncModeEnabled",new Boolean(value),"objectUpdated");
		        syncModeEnabled = value;
		        transaction.commitStatement();
		    }
		    else {
		        this.syncModeEnabled =value;
		    }
		}
	}
	
	
	public void setTaggedCommandEnabled(boolean value) {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(49);
		    messenger.encodeBoolean(value);
		    messenger.sendRequest();
		    messenger.free();
		}
		else {
		    if (localId != 0) {
		        AbstractTransaction transaction = getTransaction();
		        transaction.update(this,"taggedCommandEnabled",new Boolean(value),"objectUpdated");
		        taggedCommandEnabled = value;
		        transaction.commitStatement();
		    }
		    else {
		        this.taggedCommandEnabled =value;
		    }
		}
	}
	
	
	/**
	 * The inherited setter runs between update and commitStatement, so whatever it changes falls
	 * inside the same transaction statement.
	 */
	public void setTargetId(int targetId) {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(50);
		    messenger.encodeInteger(targetId);
		    messenger.sendRequest();
		    messenger.free();
		}
		else {
		    if (localId != 0) {
		        AbstractTransaction transaction = getTransaction();
		        transaction.update(this,"targetId",new Integer(targetId),"objectUpdated");
		        super.setTargetId(targetId);
		        transaction.commitStatement();
		    }
		    else {
		        super.setTargetId(targetId);
		    }
		}
	}
	
	
	/**
	 * Uses the same bracketing as setTargetId, with the literal "targetLun" and the inherited
	 * setTargetLun.
	 */
	public void setTargetLun(int targetLun) {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(51);
		    messenger.encodeInteger(targetLun);
		    messenger.sendRequest();
		    messenger.free();
		}
		else {
		    if (localId != 0) {
		        AbstractTransaction transaction = getTransaction();
		        transaction.update(this,"targetLun",new Integer(targetLun),"objectUpdated");
		        super.setTargetLun(targetLun);
		        transaction.commitStatement();
		    }
		    else {
		        super.setTargetLun(targetLun);
		    }
		}
		
		
	}
	
	
	public void setWidth(int value) {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(52);
		    messenger.encodeInteger(value);
		    messenger.sendRequest();
		    messenger.free();
		}
		else {
		    if (localId != 0) {
		        AbstractTransaction transaction = getTransaction();
		        transaction.update(this,"width",new Integer(value),"objectUpdated");
		        width = value;
		        transaction.commitStatement();
		    }
		    else {
		        this.width =value;
		    }
		}
	}
	
	/**
	 * Index 53 is the last pair in getExportDescriptors, at slot 36. The local branch defers to
	 * the inherited updateName.
	 */
	public void updateName() {
		if ((coordinationState & 4) != 0) {
		    ClientMessenger messenger = getClientMessenger(53);
		    messenger.sendRequest();
		    messenger.free();
		}
		else {
			super.updateName();
		}
	}
	
	
	/**
	 * Writes 23 values: coordinationState as a short, then 22 fields. decodeState must read them
	 * in exactly this order and with matching types. A new field has to be added here, in
	 * decodeState and in copyFrom, at the same position.
	 */
	public void encodeState(TransportOutputStream out) {
		out.encodeShort(coordinationState);
		// The strings are written with encodeString but read back in decodeState with decodeObject
		// plus a cast.
		out.encodeString(this.name);
		out.encodeString(this.description);
		out.encodeString(this.caption);
		out.encodeBoolean(this.installed);
		out.encodeCoordinatedObject(this.superelement);
		// The collections go out through encodeCollection and come back as IdentitySet values
		// through decodeObject.
		out.encodeCollection(this.subelements);
		out.encodeCoordinatedObject(this.primaryFacet);
		out.encodeCollection(this.subfacets);
		out.encodeInteger(this.availability);
		out.encodeBoolean(this.inUse);
		out.encodeCollection(this.tasks);
		out.encodeCoordinatedObject(this.device);
		out.encodeCoordinatedObject(this.bus);
		out.encodeInteger(this.targetId);
		out.encodeInteger(this.targetLun);
		out.encodeInteger(this.speed);
		out.encodeInteger(this.width);
		out.encodeInteger(this.deviceType);
		out.encodeBoolean(this.taggedCommandEnabled);
		out.encodeBoolean(this.linkedCommandEnabled);
		out.encodeBoolean(this.syncModeEnabled);
		// smartInfo is written last, so decodeState reads it last.
		out.encodeCoordinatedObject(this.smartInfo);
	}
	
	
	public void decodeState(TransportInputStream in) {
		// coordinationState is overwritten first, so afterwards this object branches according to
		// the sender's state. If the sender wrote 4, every method that tests bit 4 forwards its
		// calls on this copy from then on.
		coordinationState = in.decodeShort();
		this.name = (String) in.decodeObject();
		this.description = (String) in.decodeObject();
		this.caption = (String) in.decodeObject();
		this.installed = in.decodeBoolean();
		this.superelement = (ManagedSystemElement) in.decodeObject();
		this.subelements = (IdentitySet) in.decodeObject();
		this.primaryFacet = (ManagedSystemElement) in.decodeObject();
		this.subfacets = (IdentitySet) in.decodeObject();
		this.availability = in.decodeInteger();
		this.inUse = in.decodeBoolean();
		this.tasks = (IdentitySet) in.decodeObject();
		this.device = (Device) in.decodeObject();
		this.bus = (Bus) in.decodeObject();
		this.targetId = in.decodeInteger();
		this.targetLun = in.decodeInteger();
		this.speed = in.decodeInteger();
		this.width = in.decodeInteger();
		this.deviceType = in.decodeInteger();
		this.taggedCommandEnabled = in.decodeBoolean();
		this.linkedCommandEnabled = in.decodeBoolean();
		this.syncModeEnabled = in.decodeBoolean();
		this.smartInfo = (SmartInfo) in.decodeObject();
	}
	
	
	/**
	 * Returns a constant true, whatever coordinationState holds.
	 */
	public boolean isCoordinated() {
		return true;
	}
	
	
	/**
	 * Each line casts the argument, so an object that is not a ScsiConnectionX fails with
	 * ClassCastException on the first line, before any field changes. Plain reference assignment
	 * means subelements, subfacets and tasks end up shared with the source. coordinationState is
	 * not copied, and no transaction is recorded.
	 */
	public void copyFrom(CoordinatedObject coordinatedObject) {
		this.name = ((ScsiConnectionX) coordinatedObject).name;
		this.description = ((ScsiConnectionX) coordinatedObject).description;
		this.caption = ((ScsiConnectionX) coordinatedObject).caption;
		this.installed = ((ScsiConnectionX) coordinatedObject).installed;
		this.superelement = ((ScsiConnectionX) coordinatedObject).superelement;
		this.subelements = ((ScsiConnectionX) coordinatedObject).subelements;
		this.primaryFacet = ((ScsiConnectionX) coordinatedObject).primaryFacet;
		this.subfacets = ((ScsiConnectionX) coordinatedObject).subfacets;
		this.availability = ((ScsiConnectionX) coordinatedObject).availability;
		this.inUse = ((ScsiConnectionX) coordinatedObject).inUse;
		this.tasks = ((ScsiConnectionX) coordinatedObject).tasks;
		this.device = ((ScsiConnectionX) coordinatedObject).device;
		this.bus = ((ScsiConnectionX) coordinatedObject).bus;
		this.targetId = ((ScsiConnectionX) coordinatedObject).targetId;
		this.targetLun = ((ScsiConnectionX) coordinatedObject).targetLun;
		this.speed = ((ScsiConnectionX) coordinatedObject).speed;
		this.width = ((ScsiConnectionX) coordinatedObject).width;
		this.deviceType = ((ScsiConnectionX) coordinatedObject).deviceType;
		this.taggedCommandEnabled = ((ScsiConnectionX) coordinatedObject).taggedCommandEnabled;
		this.linkedCommandEnabled = ((ScsiConnectionX) coordinatedObject).linkedCommandEnabled;
		this.syncModeEnabled = ((ScsiConnectionX) coordinatedObject).syncModeEnabled;
		this.smartInfo = ((ScsiConnectionX) coordinatedObject).smartInfo;
	}
	
	
	/**
	 * The 38 slots hold 19 pairs: the method name at an even slot, and its parameter descriptor in
	 * JVM notation at the next odd slot ("I" for int, "Z" for boolean, "L...;" for a class).
	 * Methods without parameters leave the odd slot null. Pair k corresponds to messenger index 35
	 * + k; for example, setWidth at slot 34 is pair 17, giving index 52.
	 */
	public static String[] getExportDescriptors() {
		String[] descriptors = new String[38];

		descriptors[0] = "representsSameThingAs";
		// This is the descriptor of the single ManagedSystemElement parameter of
		// representsSameThingAs.
		descriptors[1] = "Lcom/solvino/coordinator/systemMgr/ManagedSystemElement;";

		descriptors[2] = "getDeviceType";

		// Slot 4 is pair 2, which corresponds to index 37 used in getSmartInfo. Slot 5 stays null.
		descriptors[4] = "getSmartInfo";

		descriptors[6] = "getSpeed";

		descriptors[8] = "getTargetId";

		descriptors[10] = "getTargetLun";

		descriptors[12] = "getWidth";

		descriptors[14] = "isLinkedCommandEnabled";

		descriptors[16] = "isSyncModeEnabled";

		descriptors[18] = "isTaggedCommandEnabled";

		// The setters start at slot 20, which is pair 10 and index 45 in setDeviceType. Their odd
		// slots hold the parameter type.
		descriptors[20] = "setDeviceType";
		descriptors[21] = "I";

		descriptors[22] = "setLinkedCommandEnabled";
		descriptors[23] = "Z";

		descriptors[24] = "setSpeed";
		descriptors[25] = "I";

		descriptors[26] = "setSyncModeEnabled";
		descriptors[27] = "Z";

		descriptors[28] = "setTaggedCommandEnabled";
		descriptors[29] = "Z";

		descriptors[30] = "setTargetId";
		descriptors[31] = "I";

		descriptors[32] = "setTargetLun";
		descriptors[33] = "I";

		descriptors[34] = "setWidth";
		descriptors[35] = "I";

		// updateName at slot 36 is pair 18, matching index 53. It takes no parameter, so slot 37
		// is left null.
		descriptors[36] = "updateName";

		return descriptors;
	}
}
