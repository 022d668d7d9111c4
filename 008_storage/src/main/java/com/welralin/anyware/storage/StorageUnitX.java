/*
 * Lets a storage unit object serve each operation either by forwarding it to a remote peer or by
 * working on its own fields, chosen per call from the bits in coordinationState. A forwarded call
 * does four things in turn: it takes a ClientMessenger for a short operation code, encodes the
 * arguments in parameter order, sends the request and decodes any result from the response stream,
 * then frees the messenger. A local setter on an object with a nonzero localId logs the change in
 * the current transaction before assigning, and commits the statement afterwards. encodeState and
 * decodeState move the full field set through a transport stream in one fixed order. copyFrom
 * takes the same fields from another instance.
 */
package com.welralin.anyware.storage;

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

// Coordinated StorageUnit: while the coordination state bits are set, each call is
// sent as a request through a ClientMessenger; otherwise it is handled locally.
public class StorageUnitX extends StorageUnit
{

	/**
	 * Uses the mask 0xc, so a set 4 bit or a set 8 bit both send the call remotely. For example,
	 * coordinationState 8 gives 8 & 12 = 8, which is remote, while the attribute accessors further
	 * down test only the 4 bit and would run locally for that same state.
	 */
	public void    deleteMaster()
  	{
    if ((coordinationState & 0xc) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 0);
      // The method returns void, so the response stream from sendRequest is discarded and nothing
      // is decoded.
      msgr.sendRequest (); 
      // The messenger is freed right after the request completes and is not touched again in this
      // call.
      msgr.free ();
    } else {
      super.deleteMaster ();
    }
  	}
	public void    disableResourceCommits()
  	{
    if ((coordinationState & 0xc) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 1);
      msgr.sendRequest (); 
      msgr.free ();
    } else {
      super.disableResourceCommits ();
    }
  	}
	/**
	 * Runs a query against the master copy. Operation code 2 carries two arguments, and they are
	 * written in a fixed order: the query string first, then the filter as a coordinated object.
	 */
	public Sequence   performQuery(String query, Filter filter)
  	{
    if ((coordinationState & 0xc) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 2);
      msgr.encodeString (query);
      msgr.encodeCoordinatedObject (filter);
      TransportInputStream rsp = msgr.sendRequest ();
      // The decoded response is cast to Sequence, so a response of any other type raises a
      // ClassCastException before free runs.
      Sequence ret  = (Sequence)rsp.decodeObject ();
      // The result is decoded from the response before the messenger is released.
      msgr.free ();
      return ret;
    } else {
      return super.performQuery (query, filter);
    }
  	}
	/**
	 * Follows the same pattern as deleteMaster under a different operation code. The
	 * boolean-returning storeMaster overloads after it also read a reply.
	 */
	public void    purgeMaster()
  	{
    if ((coordinationState & 0xc) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 3);
      msgr.sendRequest (); 
      msgr.free ();
    } else {
      super.purgeMaster ();
    }
  	}
	/**
	 * The two storeMaster overloads differ only in operation code, 4 with no arguments and 5
	 * carrying the connection. The code picks which overload the remote side runs.
	 */
	public boolean    storeMaster()
  	{
    if ((coordinationState & 0xc) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 4);
      TransportInputStream rsp = msgr.sendRequest ();
      boolean ret  = rsp.decodeBoolean ();
      msgr.free ();
      return ret;
    } else {
      return super.storeMaster ();
    }
  	}
	public boolean    storeMaster(DatabaseConnection connection)
  	{
    if ((coordinationState & 0xc) != 0)
    {
      // Code 5 encodes the database connection as a coordinated object, and the reply is read as a
      // single boolean.
      ClientMessenger msgr = getClientMessenger ((short) 5);
      msgr.encodeCoordinatedObject (connection);
      TransportInputStream rsp = msgr.sendRequest ();
      boolean ret  = rsp.decodeBoolean ();
      msgr.free ();
      return ret;
    } else {
      return super.storeMaster (connection);
    }
  	}
	/**
	 * Tests only the 4 bit, unlike the master operations above. With coordinationState 8 this
	 * returns the local name field without any request.
	 */
	public String    privateGetName()
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 6);
      TransportInputStream rsp = msgr.sendRequest ();
      String ret  = (String)rsp.decodeObject ();
      msgr.free ();
      return ret;
    } else {
      return name;
    }
  	}
	/**
	 * Has three branches. The 4 bit forwards the value under code 7. A nonzero localId updates
	 * through the transaction. Otherwise the field is assigned with no transaction at all.
	 */
	public void    setName(String name)
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 7);
      msgr.encodeString (name);
      msgr.sendRequest (); 
      msgr.free ();
    } else if (localId != 0) {
      AbstractTransaction txn = getTransaction ();
      // update is given the object, the field name, the new value and the event name
      // "objectUpdated" while the field still holds its old value. The assignment and
      // commitStatement follow in that order.
      txn.update (this, "name", name, "objectUpdated");
      this.name = name;
      txn.commitStatement ();
    } else {
      // With localId 0 the change goes straight into the field, with no transaction record and no
      // event.
      this.name = name;
    }
  	}
	public String    getCaption()
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 8);
      TransportInputStream rsp = msgr.sendRequest ();
      String ret  = (String)rsp.decodeObject ();
      msgr.free ();
      return ret;
    } else {
      return caption;
    }
  	}
	public String    getDescription()
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 9);
      TransportInputStream rsp = msgr.sendRequest ();
      String ret  = (String)rsp.decodeObject ();
      msgr.free ();
      return ret;
    } else {
      return description;
    }
  	}
	/**
	 * Locally this defers to the inherited getPhysicalFacet rather than returning a field. Getters
	 * such as getCaption return a stored field directly.
	 */
	public ManagedSystemElement    getPhysicalFacet()
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 11);
      TransportInputStream rsp = msgr.sendRequest ();
      ManagedSystemElement ret  = (ManagedSystemElement)rsp.decodeObject ();
      msgr.free ();
      return ret;
    } else {
      return super.getPhysicalFacet ();
    }
  	}
	/**
	 * Locally this returns the primaryFacet field as stored. setPrimaryFacet writes that field
	 * through updateParentField.
	 */
	public ManagedSystemElement    getPrimaryFacet()
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 12);
      TransportInputStream rsp = msgr.sendRequest ();
      ManagedSystemElement ret  = (ManagedSystemElement)rsp.decodeObject ();
      msgr.free ();
      return ret;
    } else {
      return primaryFacet;
    }
  	}
	public String    getStatusDescription()
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 13);
      TransportInputStream rsp = msgr.sendRequest ();
      String ret  = (String)rsp.decodeObject ();
      msgr.free ();
      return ret;
    } else {
      return super.getStatusDescription ();
    }
  	}
	public IdentitySet    getSubelements()
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 14);
      TransportInputStream rsp = msgr.sendRequest ();
      IdentitySet ret  = (IdentitySet)rsp.decodeObject ();
      msgr.free ();
      return ret;
    } else {
      return super.getSubelements ();
    }
  	}
	/**
	 * The element class is sent with encodeClass under code 15. The result is a Sequence, not the
	 * IdentitySet returned by the parameterless getSubelements.
	 */
	public Sequence   getSubelements(Class elementClass)
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 15);
      msgr.encodeClass (elementClass);
      TransportInputStream rsp = msgr.sendRequest ();
      Sequence ret  = (Sequence)rsp.decodeObject ();
      msgr.free ();
      return ret;
    } else {
      return super.getSubelements (elementClass);
    }
  	}
	public IdentitySet    getSubfacets()
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 16);
      TransportInputStream rsp = msgr.sendRequest ();
      IdentitySet ret  = (IdentitySet)rsp.decodeObject ();
      msgr.free ();
      return ret;
    } else {
      return super.getSubfacets ();
    }
  	}
	public ManagedSystemElement    getSuperelement()
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 17);
      TransportInputStream rsp = msgr.sendRequest ();
      ManagedSystemElement ret  = (ManagedSystemElement)rsp.decodeObject ();
      msgr.free ();
      return ret;
    } else {
      return superelement;
    }
  	}
	public boolean    isInstalled()
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 18);
      TransportInputStream rsp = msgr.sendRequest ();
      boolean ret  = rsp.decodeBoolean ();
      msgr.free ();
      return ret;
    } else {
      return installed;
    }
  	}
	/**
	 * The remote reply is decoded as a TransactionEvent. Locally the inherited refreshMaster
	 * produces it.
	 */
	public TransactionEvent    refreshMaster()
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 19);
      TransportInputStream rsp = msgr.sendRequest ();
      TransactionEvent ret  = (TransactionEvent)rsp.decodeObject ();
      msgr.free ();
      return ret;
    } else {
      return super.refreshMaster ();
    }
  	}
	/**
	 * The element to compare is sent as a coordinated object under code 36, and the answer comes
	 * back as a boolean.
	 */
	public boolean    representsSameThingAs(ManagedSystemElement element)
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 36);
      msgr.encodeCoordinatedObject (element);
      TransportInputStream rsp = msgr.sendRequest ();
      boolean ret  = rsp.decodeBoolean ();
      msgr.free ();
      return ret;
    } else {
      return super.representsSameThingAs (element);
    }
  	}
	public void    setCaption(String caption)
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 21);
      msgr.encodeString (caption);
      msgr.sendRequest (); 
      msgr.free ();
    } else if (localId != 0) {
      AbstractTransaction txn = getTransaction ();
      txn.update (this, "caption", caption, "objectUpdated");
      this.caption = caption;
      txn.commitStatement ();
    } else {
      this.caption = caption;
    }
  	}
	public void    setDescription(String description)
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 22);
      msgr.encodeString (description);
      msgr.sendRequest (); 
      msgr.free ();
    } else if (localId != 0) {
      AbstractTransaction txn = getTransaction ();
      txn.update (this, "description", description, "objectUpdated");
      this.description = description;
      txn.commitStatement ();
    } else {
      this.description = description;
    }
  	}
	/**
	 * Follows the same three-branch setter pattern. The primitive is boxed into a Boolean for the
	 * transaction update and sent with encodeBoolean on the remote path.
	 */
	public void    setInstalled(boolean installed)
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 23);
      msgr.encodeBoolean (installed);
      msgr.sendRequest (); 
      msgr.free ();
    } else if (localId != 0) {
      AbstractTransaction txn = getTransaction ();
      txn.update (this, "installed", new Boolean (installed), "objectUpdated");
      this.installed = installed;
      txn.commitStatement ();
    } else {
      this.installed = installed;
    }
  	}
	/**
	 * The local branch has no localId check and no transaction of its own. It hands the field name
	 * "primaryFacet" and the new element to updateParentField.
	 */
	public void    setPrimaryFacet(ManagedSystemElement element)
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 24);
      msgr.encodeCoordinatedObject (element);
      msgr.sendRequest (); 
      msgr.free ();
    } else {
      updateParentField ("primaryFacet", element);
    }
  	}
	/**
	 * Works like setPrimaryFacet, but the local write goes through updateParentField keyed by
	 * "superelement".
	 */
	public void    setSuperelement(ManagedSystemElement element)
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 25);
      msgr.encodeCoordinatedObject (element);
      msgr.sendRequest (); 
      msgr.free ();
    } else {
      updateParentField ("superelement", element);
    }
  	}
	/**
	 * The remote reply is read with decodeInteger. Locally the availability field is returned
	 * unchanged.
	 */
	public int    getAvailability()
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 26);
      TransportInputStream rsp = msgr.sendRequest ();
      int ret  = rsp.decodeInteger ();
      msgr.free ();
      return ret;
    } else {
      return availability;
    }
  	}
	public IdentitySet    getTasks()
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 27);
      TransportInputStream rsp = msgr.sendRequest ();
      IdentitySet ret  = (IdentitySet)rsp.decodeObject ();
      msgr.free ();
      return ret;
    } else {
      return super.getTasks ();
    }
  	}
	public boolean    isInUse()
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 28);
      TransportInputStream rsp = msgr.sendRequest ();
      boolean ret  = rsp.decodeBoolean ();
      msgr.free ();
      return ret;
    } else {
      return inUse;
    }
  	}
	/**
	 * This is the one setter here that reports its transaction update under the event name
	 * "storageUnitStateChanged". The other field setters use "objectUpdated".
	 */
	public void    setAvailability(int availability)
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 29);
      msgr.encodeInteger (availability);
      msgr.sendRequest (); 
      msgr.free ();
    } else if (localId != 0) {
      AbstractTransaction txn = getTransaction ();
      // The int is boxed into an Integer because update receives the value as an object, just as
      // installed and inUse are boxed into Boolean.
      txn.update (this, "availability", new Integer (availability), "storageUnitStateChanged");
      this.availability = availability;
      txn.commitStatement ();
    } else {
      this.availability = availability;
    }
  	}
	public void    setInUse(boolean inUse)
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 30);
      msgr.encodeBoolean (inUse);
      msgr.sendRequest (); 
      msgr.free ();
    } else if (localId != 0) {
      AbstractTransaction txn = getTransaction ();
      txn.update (this, "inUse", new Boolean (inUse), "objectUpdated");
      this.inUse = inUse;
      txn.commitStatement ();
    } else {
      this.inUse = inUse;
    }
  	}
	/**
	 * Locally this returns the connection field, which is assigned through updateOneToOneField in
	 * setConnection and through decodeState or copyFrom.
	 */
	public Connection    getConnection()
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 31);
      TransportInputStream rsp = msgr.sendRequest ();
      Connection ret  = (Connection)rsp.decodeObject ();
      msgr.free ();
      return ret;
    } else {
      return connection;
    }
  	}
	public DeviceSlot    getDeviceSlot()
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 32);
      TransportInputStream rsp = msgr.sendRequest ();
      DeviceSlot ret  = (DeviceSlot)rsp.decodeObject ();
      msgr.free ();
      return ret;
    } else {
      return deviceSlot;
    }
  	}
	public Sequence   getNeighboringUnits()
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 33);
      TransportInputStream rsp = msgr.sendRequest ();
      Sequence ret  = (Sequence)rsp.decodeObject ();
      msgr.free ();
      return ret;
    } else {
      return super.getNeighboringUnits ();
    }
  	}
	/**
	 * Locally the field is set through updateOneToOneField keyed by "connection", with no localId
	 * branch in this method.
	 */
	public void    setConnection(Connection connection)
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 41);
      msgr.encodeCoordinatedObject (connection);
      msgr.sendRequest (); 
      msgr.free ();
    } else {
      updateOneToOneField ("connection", connection);
    }
  	}
	/**
	 * The slot is encoded as a coordinated object under code 35. The local path uses
	 * updateOneToOneField with the field name "deviceSlot".
	 */
	public void    setDeviceSlot(DeviceSlot slot)
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 35);
      msgr.encodeCoordinatedObject (slot);
      msgr.sendRequest (); 
      msgr.free ();
    } else {
      updateOneToOneField ("deviceSlot", slot);
    }
  	}
	public String    getIdName()
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 37);
      TransportInputStream rsp = msgr.sendRequest ();
      String ret  = (String)rsp.decodeObject ();
      msgr.free ();
      return ret;
    } else {
      return idName;
    }
  	}
	/**
	 * The remote reply is read as a long with decodeLong, matching the encodeLong used by
	 * setIdNumber.
	 */
	public long    getIdNumber()
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 38);
      TransportInputStream rsp = msgr.sendRequest ();
      long ret  = rsp.decodeLong ();
      msgr.free ();
      return ret;
    } else {
      return idNumber;
    }
  	}
	/**
	 * Both local branches store the value through the inherited setIdName rather than a direct
	 * field write. On a persisted object that call sits between the transaction update and
	 * commitStatement.
	 */
	public void    setIdName(String idName)
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 39);
      msgr.encodeString (idName);
      msgr.sendRequest (); 
      msgr.free ();
    } else if (localId != 0) {
      AbstractTransaction txn = getTransaction ();
      txn.update (this, "idName", idName, "objectUpdated");
      super.setIdName (idName);
      txn.commitStatement ();
    } else {
		  super.setIdName(idName);
    }
  	}
	/**
	 * The long is boxed into a Long for the transaction update, and the field is assigned
	 * directly, unlike setIdName.
	 */
	public void    setIdNumber(long idNumber)
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 40);
      msgr.encodeLong (idNumber);
      msgr.sendRequest (); 
      msgr.free ();
    } else if (localId != 0) {
      AbstractTransaction txn = getTransaction ();
      txn.update (this, "idNumber", new Long (idNumber), "objectUpdated");
      this.idNumber = idNumber;
      txn.commitStatement ();
    } else {
      this.idNumber = idNumber;
    }
  	}
	public StorageSpace    getSpace()
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 42);
      TransportInputStream rsp = msgr.sendRequest ();
      StorageSpace ret  = (StorageSpace)rsp.decodeObject ();
      msgr.free ();
      return ret;
    } else {
		  return space;
    }
  	}
	public boolean    isOperational()
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 43);
      TransportInputStream rsp = msgr.sendRequest ();
      boolean ret  = rsp.decodeBoolean ();
      msgr.free ();
      return ret;
    } else {
		  return super.isOperational();
    }
  	}
	/**
	 * The space is sent as a coordinated object under code 44. Locally updateOneToOneField is
	 * called with the field name "space".
	 */
	public void    setSpace(StorageSpace space)
  	{
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msgr = getClientMessenger ((short) 44);
      msgr.encodeCoordinatedObject (space);
      msgr.sendRequest (); 
      msgr.free ();
    } else {
		  updateOneToOneField ("space", space);
    }
  	}
	/**
	 * Writes coordinationState first and then every attribute in a fixed order. decodeState must
	 * read them back in exactly this order and with matching types, or every later field will be
	 * misread.
	 */
	public void		encodeState(TransportOutputStream stream)
  	{
		stream.encodeShort (coordinationState);
		// Strings are written with encodeString, and decodeState reads them back with decodeObject
		// and a cast to String.
		stream.encodeString (name);
		stream.encodeString (description);
		stream.encodeString (caption);
		stream.encodeBoolean (installed);
		stream.encodeCoordinatedObject (superelement);
		// The collections subelements, subfacets and tasks are written whole with
		// encodeCollection, each placed right after the field it follows in decodeState.
		stream.encodeCollection (subelements);
		stream.encodeCoordinatedObject (primaryFacet);
		stream.encodeCollection (subfacets);
		stream.encodeInteger (availability);
		stream.encodeBoolean (inUse);
		stream.encodeCollection (tasks);
		stream.encodeCoordinatedObject (connection);
		stream.encodeCoordinatedObject (deviceSlot);
		stream.encodeLong (idNumber);
		stream.encodeString (idName);
		stream.encodeCoordinatedObject (space);
		// removableMedia and mediaPresent are the last two values written. They have no accessors
		// in this class but still travel with the state.
		stream.encodeBoolean (removableMedia);
		stream.encodeBoolean (mediaPresent);
	}
	/**
	 * Restores coordinationState and every field from the stream in the same order encodeState
	 * wrote them. A field added to one method must be added at the same position in the other.
	 */
	public void		decodeState(TransportInputStream stream)
  	{
		// coordinationState is restored first, so once decoding finishes the accessors forward or
		// stay local according to the decoded bits.
		coordinationState = stream.decodeShort ();
		name = (String)stream.decodeObject ();
		description = (String)stream.decodeObject ();
		caption = (String)stream.decodeObject ();
		installed = stream.decodeBoolean ();
		superelement = (ManagedSystemElement)stream.decodeObject ();
		subelements = (IdentitySet)stream.decodeObject ();
		primaryFacet = (ManagedSystemElement)stream.decodeObject ();
		subfacets = (IdentitySet)stream.decodeObject ();
		availability = stream.decodeInteger ();
		inUse = stream.decodeBoolean ();
		tasks = (IdentitySet)stream.decodeObject ();
		connection = (Connection)stream.decodeObject ();
		deviceSlot = (DeviceSlot)stream.decodeObject ();
		idNumber = stream.decodeLong ();
		idName = (String)stream.decodeObject ();
		space = (StorageSpace)stream.decodeObject ();
		removableMedia = stream.decodeBoolean ();
		mediaPresent = stream.decodeBoolean ();
	}
	/**
	 * Always returns true, with no field checked, for every instance of this class.
	 */
	public boolean		isCoordinated()
	{
		return true;
	}
	/**
	 * Casts src to StorageUnitX for each field, so any other CoordinatedObject raises a
	 * ClassCastException on the first line. Object fields and collections are assigned by
	 * reference, so this instance then shares them with src. coordinationState is not copied and
	 * keeps its current value.
	 */
	public void		copyFrom(CoordinatedObject src)
	{
		name = ((StorageUnitX)src).name;
		description = ((StorageUnitX)src).description;
		caption = ((StorageUnitX)src).caption;
		installed = ((StorageUnitX)src).installed;
		superelement = ((StorageUnitX)src).superelement;
		subelements = ((StorageUnitX)src).subelements;
		primaryFacet = ((StorageUnitX)src).primaryFacet;
		subfacets = ((StorageUnitX)src).subfacets;
		availability = ((StorageUnitX)src).availability;
		inUse = ((StorageUnitX)src).inUse;
		tasks = ((StorageUnitX)src).tasks;
		connection = ((StorageUnitX)src).connection;
		deviceSlot = ((StorageUnitX)src).deviceSlot;
		idNumber = ((StorageUnitX)src).idNumber;
		idName = ((StorageUnitX)src).idName;
		space = ((StorageUnitX)src).space;
		removableMedia = ((StorageUnitX)src).removableMedia;
		mediaPresent = ((StorageUnitX)src).mediaPresent;
	}
	// Pairs of method name and parameter descriptor; null where the method takes no parameter.
	public static String[] 		getExportDescriptors()
{
    // The entries come in four name-and-descriptor pairs: the name sits at index 2i and its
    // descriptor at 2i+1. For example, "setSpace" at index 6 pairs with the JVM-form descriptor of
    // StorageSpace at index 7, while the two getters have null at indexes 3 and 5.
    return new String[] {
        "setConnection",
        "Lcom/welralin/anyware/core/Connection;",
		"getSpace",
		null,
		"isOperational",
		null,
		"setSpace",
		"Lcom/welralin/anyware/storage/StorageSpace;",
    };
}

}
