/*
 * Wraps a disk unit so that each operation either runs locally or is sent as a numbered request
 * through a ClientMessenger, depending on bits of coordinationState. A forwarded call encodes its
 * arguments in parameter order, calls sendRequest, decodes any reply from the returned
 * TransportInputStream and frees the messenger. The local path reads a field or defers to the
 * superclass. On that path, setters of an object whose localId is nonzero record the change with
 * the current transaction, assign the field, then commit the statement. encodeState, decodeState
 * and copyFrom move the whole field set of the class hierarchy, and getExportDescriptors lists
 * name and descriptor pairs for the media operations.
 */
package com.welralin.anyware.storage;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.DeviceSlot;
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

/**
 * coordinationState, localId and every field read or written below are inherited, since none is
 * declared in this class.
 */
public class DiskUnitX extends DiskUnit
{

	/**
	 * Tests the mask 0xc, so the call is forwarded when either bit 4 or bit 8 is set. With
	 * coordinationState 8 this method goes remote, while the accessors further down, which test
	 * only bit 4, still run locally.
	 */
	public void deleteMaster()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 0xc) != 0 ) {
			// Request 0 carries no arguments and its reply stream is not read; the messenger is
			// freed as soon as sendRequest returns.
			ClientMessenger messenger = getClientMessenger(0);
			messenger.sendRequest();
			messenger.free();
		}
		else {
			super.deleteMaster();
		}

	}

	/**
	 * Same 0xc test as deleteMaster; forwarded as request 1 with no arguments, otherwise handled
	 * by the superclass.
	 */
	public void disableResourceCommits()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 0xc) != 0 ) {
			ClientMessenger messenger = getClientMessenger(1);
			messenger.sendRequest();
			messenger.free();
		}
		else {
			super.disableResourceCommits();
		}

	}

	/**
	 * Forwarded when bit 4 or bit 8 is set, with the state machine name encoded before the filter.
	 */
	public Sequence performQuery( String stateMachineName , Filter filterArg )
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 0xc) != 0 ) {
			ClientMessenger messenger = getClientMessenger(2);
		 messenger.encodeString(stateMachineName);
		 messenger.encodeCoordinatedObject(filterArg);
			TransportInputStream in = messenger.sendRequest();
			Object o = in.decodeObject();
			messenger.free();
			// The decoded reply is cast to Sequence, so a reply of any other type throws
			// ClassCastException here.
			return (Sequence)o;
		}
		else {
			return super.performQuery( stateMachineName , filterArg );
		}

	}

	/**
	 * Uses the 0xc mask like the other master operations, forwarded as request 3 without a reply
	 * being read.
	 */
	public void purgeMaster()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 0xc) != 0 ) {
			ClientMessenger messenger = getClientMessenger(3);
			messenger.sendRequest();
			messenger.free();
		}
		else {
			super.purgeMaster();
		}

	}

	/**
	 * Forwarded under the 0xc mask. The boolean comes from decodeBoolean on the reply when
	 * forwarded, otherwise from the superclass.
	 */
	public boolean storeMaster()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 0xc) != 0 ) {
			ClientMessenger messenger = getClientMessenger(4);
			TransportInputStream in = messenger.sendRequest();
			boolean rc = in.decodeBoolean();
			messenger.free();
			return rc;
		}
		else {
			return super.storeMaster();
		}

	}

	/**
	 * Overload of storeMaster sent as request 5, with the connection encoded as a coordinated
	 * object ahead of sendRequest.
	 */
	public boolean storeMaster( DatabaseConnection connection )
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 0xc) != 0 ) {
			ClientMessenger messenger = getClientMessenger(5);
		 messenger.encodeCoordinatedObject(connection);
			TransportInputStream in = messenger.sendRequest();
			boolean rc = in.decodeBoolean();
			messenger.free();
			return rc;
		}
		else {
			return super.storeMaster( connection );
		}

	}

	/**
	 * Tests bit 4 only, so coordinationState 8 keeps this local. Locally it returns the name field
	 * directly rather than calling the superclass.
	 */
	public String privateGetName()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(6);
			TransportInputStream in = messenger.sendRequest();
			Object o = in.decodeObject();
			messenger.free();
			return (String)o;
		}
		else {
			return name;
		}

	}

	/**
	 * The remote path encodes the new name and ignores the reply stream.
	 */
	public void setName( String theName )
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
		ClientMessenger messenger = getClientMessenger(7);
		 messenger.encodeString(theName);
			messenger.sendRequest();
			messenger.free();
		}
		else {
			// With a nonzero localId, update receives the field name, the new value and the event
			// name objectUpdated; the field is assigned next and commitStatement follows. With
			// localId 0 only the field is assigned and no transaction is touched.
			if( localId != 0 ){
				AbstractTransaction commit = getTransaction();
				commit.update( this, "name", theName, "objectUpdated");
				name = theName;
				commit.commitStatement();
			}
			else {
				name = theName;
			}
		}

	}

	/**
	 * Request 8; locally returns the caption field as stored.
	 */
	public String getCaption()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(8);
			TransportInputStream in = messenger.sendRequest();
			Object o = in.decodeObject();
			messenger.free();
			return (String)o;
		}
		else {
			return caption;
		}

	}

	/**
	 * Request 9; locally returns the description field as stored.
	 */
	public String getDescription()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(9);
			TransportInputStream in = messenger.sendRequest();
			Object o = in.decodeObject();
			messenger.free();
			return (String)o;
		}
		else {
			return description;
		}

	}

	//Distributed Coordination Wrapper Method
	public ManagedSystemElement getPhysicalFacet()
	{
		// Unlike the getters that return a field, this one defers to the superclass when local.
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(11);
			TransportInputStream in = messenger.sendRequest();
			Object o = in.decodeObject();
			messenger.free();
			return (ManagedSystemElement)o;
		}
		else {
			return super.getPhysicalFacet();
		}

	}

	/**
	 * Request 12; locally returns the primaryFacet field without going through the superclass.
	 */
	public ManagedSystemElement getPrimaryFacet()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(12);
			TransportInputStream in = messenger.sendRequest();
			Object o = in.decodeObject();
			messenger.free();
			return (ManagedSystemElement)o;
		}
		else {
			return primaryFacet;
		}

	}

	/**
	 * Request 13; the status text is computed by the superclass when local.
	 */
	public String getStatusDescription()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(13);
			TransportInputStream in = messenger.sendRequest();
			Object o = in.decodeObject();
			messenger.free();
			return (String)o;
		}
		else {
			return super.getStatusDescription();
		}

	}

	/**
	 * Request 14 takes no argument; the overload below is request 15 and sends a class.
	 */
	public IdentitySet getSubelements()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(14);
			TransportInputStream in = messenger.sendRequest();
			Object o = in.decodeObject();
			messenger.free();
			return (IdentitySet)o;
		}
		else {
			return super.getSubelements();
		}

	}

	public Sequence getSubelements(Class targetClass)
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(15);
		 // The target class is encoded with encodeClass, the only use of that encoder in this
		 // class.
		 messenger.encodeClass(targetClass);
			TransportInputStream in = messenger.sendRequest();
			Object o = in.decodeObject();
			messenger.free();
			return (Sequence)o;
		}
		else {
			return super.getSubelements(targetClass);
		}

	}

	/**
	 * Request 16; the reply is cast to IdentitySet, the same type encodeState writes for
	 * subfacets.
	 */
	public IdentitySet getSubfacets()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(16);
			TransportInputStream in = messenger.sendRequest();
			Object o = in.decodeObject();
			messenger.free();
			return (IdentitySet)o;
		}
		else {
			return super.getSubfacets();
		}

	}

	/**
	 * Request 17; locally returns the superelement field.
	 */
	public ManagedSystemElement getSuperelement()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(17);
			TransportInputStream in = messenger.sendRequest();
			Object o = in.decodeObject();
			messenger.free();
			return (ManagedSystemElement)o;
		}
		else {
			return superelement;
		}

	}

	/**
	 * Request 18; the reply is read with decodeBoolean rather than decodeObject, so the result
	 * stays a primitive.
	 */
	public boolean isInstalled()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(18);
			TransportInputStream in = messenger.sendRequest();
			boolean rc = in.decodeBoolean();
			messenger.free();
			return rc;
		}
		else {
			return installed;
		}

	}

	/**
	 * Although a master operation, this tests bit 4 only, unlike deleteMaster, purgeMaster and
	 * storeMaster, so with coordinationState 8 it stays local.
	 */
	public TransactionEvent refreshMaster()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(19);
			TransportInputStream in = messenger.sendRequest();
			Object o = in.decodeObject();
			messenger.free();
			return (TransactionEvent)o;
		}
		else {
			return super.refreshMaster();
		}

	}

	/**
	 * Request 36; the compared element is sent as a coordinated object and the boolean reply is
	 * returned.
	 */
	public boolean representsSameThingAs( ManagedSystemElement msea )
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(36);
		 messenger.encodeCoordinatedObject(msea);
			TransportInputStream in = messenger.sendRequest();
			boolean rc = in.decodeBoolean();
			messenger.free();
			return rc;
		}
		else {
			return super.representsSameThingAs( msea );
		}

	}

	/**
	 * Same transaction bracketing as setName, for the caption field.
	 */
	public void setCaption( String theString )
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
		ClientMessenger messenger = getClientMessenger(21);
		 messenger.encodeString(theString);
			messenger.sendRequest();
			messenger.free();
		}
		else {
			if( localId != 0 ){
				AbstractTransaction commit = getTransaction();
				commit.update( this, "caption", theString, "objectUpdated");
				caption = theString;
				commit.commitStatement();
			}
			else {
				caption = theString;
			}
		}

	}

	/**
	 * Same transaction bracketing as setName, for the description field.
	 */
	public void setDescription( String theDescription )
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
		ClientMessenger messenger = getClientMessenger(22);
		 messenger.encodeString(theDescription);
			messenger.sendRequest();
			messenger.free();
		}
		else {
			if( localId != 0 ){
				AbstractTransaction commit = getTransaction();
				commit.update( this, "description", theDescription, "objectUpdated");
				description = theDescription;
				commit.commitStatement();
			}
			else {
				description = theDescription;
			}
		}

	}

	public void setInstalled( boolean theBoolean )
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
		ClientMessenger messenger = getClientMessenger(23);
		 messenger.encodeBoolean(theBoolean);
			messenger.sendRequest();
			messenger.free();
		}
		else {
			if( localId != 0 ){
				AbstractTransaction commit = getTransaction();
				// The boolean is boxed with new Boolean because update takes the value as an
				// object.
				commit.update( this, "installed", new Boolean(theBoolean), "objectUpdated");
				installed = theBoolean;
				commit.commitStatement();
			}
			else {
				installed = theBoolean;
			}
		}

	}

	/**
	 * The local path makes no localId check and no transaction call here; updateParentField
	 * receives the field name and the new element.
	 */
	public void setPrimaryFacet( ManagedSystemElement primaryFacet )
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
		ClientMessenger messenger = getClientMessenger(24);
		 messenger.encodeCoordinatedObject(primaryFacet);
			messenger.sendRequest();
			messenger.free();
		}
		else {
			updateParentField("primaryFacet",primaryFacet);
		}

	}

	/**
	 * Mirrors setPrimaryFacet for the superelement field, sent as request 25.
	 */
	public void setSuperelement( ManagedSystemElement superelement )
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
		ClientMessenger messenger = getClientMessenger(25);
		 messenger.encodeCoordinatedObject(superelement);
			messenger.sendRequest();
			messenger.free();
		}
		else {
			updateParentField("superelement",superelement);
		}

	}

	/**
	 * The integer reply is read with decodeInteger.
	 */
	public int getAvailability()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(26);
			TransportInputStream in = messenger.sendRequest();
			int rc = in.decodeInteger();
			messenger.free();
			return rc;
		}
		else {
			return availability;
		}

	}

	/**
	 * Request 27; the task set comes from the superclass when local.
	 */
	public IdentitySet getTasks()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(27);
			TransportInputStream in = messenger.sendRequest();
			Object o = in.decodeObject();
			messenger.free();
			return (IdentitySet)o;
		}
		else {
			return super.getTasks();
		}

	}

	/**
	 * Request 28; locally returns the inUse field.
	 */
	public boolean isInUse()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(28);
			TransportInputStream in = messenger.sendRequest();
			boolean rc = in.decodeBoolean();
			messenger.free();
			return rc;
		}
		else {
			return inUse;
		}

	}

	public void setAvailability( int theInteger )
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
		ClientMessenger messenger = getClientMessenger(29);
		 messenger.encodeInteger(theInteger);
			messenger.sendRequest();
			messenger.free();
		}
		else {
			if( localId != 0 ){
				AbstractTransaction commit = getTransaction();
				// This setter alone reports the event storageUnitStateChanged; the others in this
				// class report objectUpdated.
				commit.update( this, "availability", new Integer(theInteger), "storageUnitStateChanged");
				availability = theInteger;
				commit.commitStatement();
			}
			else {
				availability = theInteger;
			}
		}

	}

	/**
	 * The parameter shadows the field, which is why the assignments use this.inUse.
	 */
	public void setInUse( boolean inUse )
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
		ClientMessenger messenger = getClientMessenger(30);
		 messenger.encodeBoolean(inUse);
			messenger.sendRequest();
			messenger.free();
		}
		else {
			if( localId != 0 ){
				AbstractTransaction commit = getTransaction();
				commit.update( this, "inUse", new Boolean(inUse), "objectUpdated");
				this.inUse = inUse;
				commit.commitStatement();
			}
			else {
				this.inUse = inUse;
			}
		}

	}

	/**
	 * Request 31; locally returns the connection field.
	 */
	public Connection getConnection()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(31);
			TransportInputStream in = messenger.sendRequest();
			Object o = in.decodeObject();
			messenger.free();
			return (Connection)o;
		}
		else {
			return connection;
		}

	}

	/**
	 * Request 32; locally returns the deviceSlot field.
	 */
	public DeviceSlot getDeviceSlot()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(32);
			TransportInputStream in = messenger.sendRequest();
			Object o = in.decodeObject();
			messenger.free();
			return (DeviceSlot)o;
		}
		else {
			return deviceSlot;
		}

	}

	/**
	 * Request 33; neighbouring units come from the superclass when local.
	 */
	public Sequence getNeighboringUnits()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(33);
			TransportInputStream in = messenger.sendRequest();
			Object o = in.decodeObject();
			messenger.free();
			return (Sequence)o;
		}
		else {
			return super.getNeighboringUnits();
		}

	}

	public void setConnection( Connection connection )
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
		// Each wrapper passes its own fixed number to getClientMessenger. This one uses 41 while
		// its neighbours use 33 and 35, so the numbers cannot be inferred from method order.
		ClientMessenger messenger = getClientMessenger(41);
		 messenger.encodeCoordinatedObject(connection);
			messenger.sendRequest();
			messenger.free();
		}
		else {
			updateOneToOneField( "connection", connection );
		}

	}

	/**
	 * Like setConnection, the local path goes through updateOneToOneField with the field name.
	 */
	public void setDeviceSlot( DeviceSlot deviceSlot )
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
		ClientMessenger messenger = getClientMessenger(35);
		 messenger.encodeCoordinatedObject(deviceSlot);
			messenger.sendRequest();
			messenger.free();
		}
		else {
			updateOneToOneField( "deviceSlot", deviceSlot );
		}

	}

	/**
	 * Request 37; locally returns the idName field.
	 */
	public String getIdName()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(37);
			TransportInputStream in = messenger.sendRequest();
			Object o = in.decodeObject();
			messenger.free();
			return (String)o;
		}
		else {
			return idName;
		}

	}

	public long getIdNumber()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(38);
			TransportInputStream in = messenger.sendRequest();
			// The 64-bit reply is read with decodeLong, matching encodeLong in setIdNumber.
			long rc = in.decodeLong();
			messenger.free();
			return rc;
		}
		else {
			return idNumber;
		}

	}

	/**
	 * Locally the value is applied through super.setIdName instead of a direct assignment, still
	 * between update and commitStatement when localId is nonzero.
	 */
	public void setIdName( String idName )
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
		ClientMessenger messenger = getClientMessenger(39);
		 messenger.encodeString(idName);
			messenger.sendRequest();
			messenger.free();
		}
		else {
			if( localId != 0 ){
				AbstractTransaction commit = getTransaction();
				commit.update( this, "idName", idName, "objectUpdated");
				super.setIdName(idName);
				commit.commitStatement();
			}
			else {
				super.setIdName(idName);
			}
		}

	}

	public void setIdNumber( long idNumber )
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
		ClientMessenger messenger = getClientMessenger(40);
		 messenger.encodeLong(idNumber);
			messenger.sendRequest();
			messenger.free();
		}
		else {
			if( localId != 0 ){
				AbstractTransaction commit = getTransaction();
				// Boxed with new Long for update. The parameter shadows the field, hence
				// this.idNumber.
				commit.update( this, "idNumber", new Long(idNumber), "objectUpdated");
				this.idNumber = idNumber;
				commit.commitStatement();
			}
			else {
				this.idNumber = idNumber;
			}
		}

	}

	/**
	 * Request 42; locally returns the space field.
	 */
	public StorageSpace getSpace()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(42);
			TransportInputStream in = messenger.sendRequest();
			Object o = in.decodeObject();
			messenger.free();
			return (StorageSpace)o;
		}
		else {
			return space;
		}

	}

	/**
	 * Request 43; operational status is decided by the superclass when local.
	 */
	public boolean isOperational()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(43);
			TransportInputStream in = messenger.sendRequest();
			boolean rc = in.decodeBoolean();
			messenger.free();
			return rc;
		}
		else {
			return super.isOperational();
		}

	}

	/**
	 * Same one-to-one update path as setConnection and setDeviceSlot, applied to space.
	 */
	public void setSpace( StorageSpace space )
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
		ClientMessenger messenger = getClientMessenger(44);
		 messenger.encodeCoordinatedObject(space);
			messenger.sendRequest();
			messenger.free();
		}
		else {
			updateOneToOneField( "space" , space );
		}

	}

	/**
	 * Request 45; the Status object is decoded from the reply, or produced by the superclass when
	 * local.
	 */
	public Status ejectMedia()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(45);
			TransportInputStream in = messenger.sendRequest();
			Object o = in.decodeObject();
			messenger.free();
			return (Status)o;
		}
		else {
			return super.ejectMedia();
		}

	}

	/**
	 * Request 46; presence comes from the superclass when local, though setMediaPresent also
	 * records a mediaPresent field.
	 */
	public boolean isMediaPresent()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(46);
			TransportInputStream in = messenger.sendRequest();
			boolean rc = in.decodeBoolean();
			messenger.free();
			return rc;
		}
		else {
			return super.isMediaPresent();
		}

	}

	/**
	 * Request 47; boolean reply, superclass answer when local.
	 */
	public boolean isRemovableMedia()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(47);
			TransportInputStream in = messenger.sendRequest();
			boolean rc = in.decodeBoolean();
			messenger.free();
			return rc;
		}
		else {
			return super.isRemovableMedia();
		}

	}

	/**
	 * Request 48; returns a Status like ejectMedia and unlockMedia.
	 */
	public Status lockMedia()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(48);
			TransportInputStream in = messenger.sendRequest();
			Object o = in.decodeObject();
			messenger.free();
			return (Status)o;
		}
		else {
			return super.lockMedia();
		}

	}

	public void setMediaPresent( boolean theBoolean )
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
		ClientMessenger messenger = getClientMessenger(49);
		 messenger.encodeBoolean(theBoolean);
			messenger.sendRequest();
			messenger.free();
		}
		else {
			if( localId != 0 ){
				AbstractTransaction commit = getTransaction();
				commit.update( this, "mediaPresent", new Boolean(theBoolean), "objectUpdated");
				// Inside the transaction bracket the value is applied through the superclass
				// setter rather than by assignment.
				super.setMediaPresent(theBoolean);
				commit.commitStatement();
			}
			else {
				super.setMediaPresent(theBoolean);
			}
		}

	}

	/**
	 * Same pattern as setMediaPresent for the removableMedia field, sent as request 50.
	 */
	public void setRemovableMedia( boolean theBoolean )
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
		ClientMessenger messenger = getClientMessenger(50);
		 messenger.encodeBoolean(theBoolean);
			messenger.sendRequest();
			messenger.free();
		}
		else {
			if( localId != 0 ){
				AbstractTransaction commit = getTransaction();
				commit.update( this, "removableMedia", new Boolean(theBoolean), "objectUpdated");
				super.setRemovableMedia(theBoolean);
				commit.commitStatement();
			}
			else {
				super.setRemovableMedia(theBoolean);
			}
		}

	}

	/**
	 * Request 51; last of the media operations listed in getExportDescriptors.
	 */
	public Status unlockMedia()
	{
		//Distributed Coordination Wrapper Method
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger(51);
			TransportInputStream in = messenger.sendRequest();
			Object o = in.decodeObject();
			messenger.free();
			return (Status)o;
		}
		else {
			return super.unlockMedia();
		}

	}

	// Prepare the object for full transmission.  This includes the fields for all objects in the
	// class hierarchy that this object represents.
	public void encodeState( TransportOutputStream stream )
	{
		// coordinationState goes first as a short, then every field in a fixed order. decodeState
		// reads back in the same order, so adding or moving a field means changing both methods
		// together.
		stream.encodeShort(coordinationState);
		stream.encodeString(name);
		stream.encodeString(description);
		stream.encodeString(caption);
		stream.encodeBoolean(installed);
		stream.encodeCoordinatedObject(superelement);
		stream.encodeCollection(subelements);
		stream.encodeCoordinatedObject(primaryFacet);
		stream.encodeCollection(subfacets);
		stream.encodeInteger(availability);
		stream.encodeBoolean(inUse);
		stream.encodeCollection(tasks);
		stream.encodeCoordinatedObject(connection);
		stream.encodeCoordinatedObject(deviceSlot);
		stream.encodeLong(idNumber);
		stream.encodeString(idName);
		stream.encodeCoordinatedObject(space);
		stream.encodeBoolean(removableMedia);
		stream.encodeBoolean(mediaPresent);
	}

	// Build this object from a transported state.  This includes the fields for all objects in the
	// class hierarchy that this object represents.
	public void decodeState( TransportInputStream stream )
	{
		// Each read mirrors the write at the same position in encodeState. Strings and objects
		// come back through decodeObject and are cast, so a mismatch shows up as a
		// ClassCastException or as values landing in the wrong fields.
		coordinationState=stream.decodeShort();
		name=(String)stream.decodeObject();
		description=(String)stream.decodeObject();
		caption=(String)stream.decodeObject();
		installed=stream.decodeBoolean();
		superelement=(ManagedSystemElement)stream.decodeObject();
		subelements=(IdentitySet)stream.decodeObject();
		primaryFacet=(ManagedSystemElement)stream.decodeObject();
		subfacets=(IdentitySet)stream.decodeObject();
		availability=stream.decodeInteger();
		inUse=stream.decodeBoolean();
		tasks=(IdentitySet)stream.decodeObject();
		connection=(Connection)stream.decodeObject();
		deviceSlot=(DeviceSlot)stream.decodeObject();
		idNumber=stream.decodeLong();
		idName=(String)stream.decodeObject();
		space=(StorageSpace)stream.decodeObject();
		removableMedia=stream.decodeBoolean();
		mediaPresent=stream.decodeBoolean();
	}

	public boolean isCoordinated()
	{
		// Returns true for every instance of this class.
		return true;
	}

	public void copyFrom(CoordinatedObject source)
	{
		// Copies every persisted field except coordinationState by plain assignment, so the
		// collections subelements, subfacets and tasks end up shared by both objects. A source of
		// any class other than DiskUnitX throws ClassCastException at this first cast.
		name=((DiskUnitX)source).name;
		description=((DiskUnitX)source).description;
		caption=((DiskUnitX)source).caption;
		installed=((DiskUnitX)source).installed;
		superelement=((DiskUnitX)source).superelement;
		subelements=((DiskUnitX)source).subelements;
		primaryFacet=((DiskUnitX)source).primaryFacet;
		subfacets=((DiskUnitX)source).subfacets;
		availability=((DiskUnitX)source).availability;
		inUse=((DiskUnitX)source).inUse;
		tasks=((DiskUnitX)source).tasks;
		connection=((DiskUnitX)source).connection;
		deviceSlot=((DiskUnitX)source).deviceSlot;
		idNumber=((DiskUnitX)source).idNumber;
		idName=((DiskUnitX)source).idName;
		space=((DiskUnitX)source).space;
		removableMedia=((DiskUnitX)source).removableMedia;
		mediaPresent=((DiskUnitX)source).mediaPresent;
	}

	// Pairs of exported method name and argument descriptor.
	public static String[] getExportDescriptors(){
		// Entries alternate method name and argument descriptor. null marks no arguments, and Z,
		// the JVM descriptor for boolean, marks the two setters, giving seven pairs in fourteen
		// elements.
		return new String[] {
				"ejectMedia" , null ,
				"isMediaPresent" , null ,
				"isRemovableMedia" , null ,
				"lockMedia" , null ,
				"setMediaPresent" , "Z" ,
				"setRemovableMedia" , "Z" ,
				"unlockMedia" , null
		};
	}
	
}
