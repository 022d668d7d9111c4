/*
 * Routes a storage subsystem's accessor, mutator and persistence calls either to a remote peer or
 * to local state, chosen on each call by testing bits of the inherited coordinationState field. A
 * forwarded call takes a ClientMessenger by a fixed integer index, encodes its arguments in
 * parameter order, sends the request, decodes any reply and only then frees the messenger. Local
 * setters of plain attributes log the change through the object's transaction when localId is
 * nonzero, while relationship setters hand off to inherited update helpers. encodeState and
 * decodeState move the whole field set in one fixed order, copyFrom copies the same fields from
 * another instance, and getExportDescriptors lists the storage-specific methods with their
 * parameter descriptors.
 */
package com.welralin.anyware.storage;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.DeviceInterface;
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
 * Coordinated variant of StorageSubsystem: when the coordination state bits are set,
 * each call is forwarded through a ClientMessenger (identified by its method index)
 * instead of being handled locally.
 */
public abstract class StorageSubsystemX extends StorageSubsystem
{
  /**
   * Tests mask 0xc, so either bit 4 or bit 8 forwards the call, unlike the attribute methods
   * further down that test bit 4 alone; with coordinationState 8, 8 & 0xc is 8 and this goes to
   * index 0, while 8 & 4 is 0 and a read such as getCaption stays local.
   */
  public void deleteMaster()
  {
    if ((coordinationState & 0xc) != 0) {
      // Index 0 takes no arguments, so the request carries only the method index, and no reply is
      // read because the method returns nothing.
      ClientMessenger messenger = getClientMessenger(0);
      messenger.sendRequest();
      messenger.free();
    } else {
      super.deleteMaster();
    }
  }
  
  /**
   * Uses the same 0xc test and the same argumentless, reply-free pattern as deleteMaster, under
   * index 1.
   */
  public void disableResourceCommits()
  {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(1);
      messenger.sendRequest();
      messenger.free();
    } else {
      super.disableResourceCommits();
    }
  }
  
  public Sequence performQuery(String selection, Filter filter)
  {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(2);
      // Arguments are written in parameter order, selection as a string and then filter as a
      // coordinated object, before sendRequest is called.
      messenger.encodeString(selection);
      messenger.encodeCoordinatedObject(filter);
      // The reply is decoded from the stream that sendRequest returns and is cast to Sequence
      // before free(), so the messenger is released only after its result has been read.
      Sequence result = 
        (Sequence)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    return super.performQuery(selection, filter);
  }
  
  public void purgeMaster()
  {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(3);
      messenger.sendRequest();
      messenger.free();
    } else {
      super.purgeMaster();
    }
  }
  
  /**
   * Together with the overload below, it is told apart only by its index, 4 here and 5 there,
   * because the request carries no method name or argument signature.
   */
  public boolean storeMaster()
  {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(4);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    return super.storeMaster();
  }
  
  public boolean storeMaster(DatabaseConnection connection)
  {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(5);
      // The connection argument is sent as a coordinated object, and the boolean reply is read
      // with decodeBoolean instead of being cast from an object.
      messenger.encodeCoordinatedObject(connection);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    return super.storeMaster(connection);
  }
  
  /**
   * Unlike the six methods above, this one and every later routed method test bit 4 only, so a
   * state with just bit 8 set serves it locally.
   */
  public String privateGetName()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(6);
      String result = 
        (String)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    // The local path reads the name field directly instead of calling the inherited getter.
    return name;
  }
  
  public void setName(String value)
  {
    // Setters have three branches: forward when bit 4 is set, log through a transaction when
    // localId is nonzero, and otherwise assign the field alone.
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(7);
      messenger.encodeString(value);
      messenger.sendRequest();
      messenger.free();
    } else if (localId != 0) {
      // update receives the field name, the new value and the event name objectUpdated while the
      // field still holds the old value; the field is assigned next, and commitStatement ends the
      // statement after the change.
      AbstractTransaction transaction = 
        getTransaction();
      transaction.update(this, "name", value, "objectUpdated");
      name = value;
      transaction.commitStatement();
    } else {
      // With localId 0 no transaction is fetched or updated, and only the in-memory field changes.
      name = value;
    }
  }
  
  public String getCaption()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(8);
      String result = 
        (String)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    return caption;
  }
  
  public String getDescription()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(9);
      String result = 
        (String)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    return description;
  }
  
  /**
   * Indices jump from 9 in getDescription to 11 here, and no method in this class sends index 10.
   */
  public ManagedSystemElement getPhysicalFacet()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(11);
      ManagedSystemElement result = 
        (ManagedSystemElement)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    // The local path defers to the inherited implementation, whereas getPrimaryFacet below returns
    // its field directly.
    return super.getPhysicalFacet();
  }
  
  public ManagedSystemElement getPrimaryFacet()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(12);
      ManagedSystemElement result = 
        (ManagedSystemElement)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    return primaryFacet;
  }
  
  public String getStatusDescription()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(13);
      String result = 
        (String)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    return super.getStatusDescription();
  }
  
  public IdentitySet getSubelements()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(14);
      IdentitySet result = 
        (IdentitySet)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    return super.getSubelements();
  }
  
  /**
   * The Class argument is sent with encodeClass, the only use of that encoder in this class.
   */
  public Sequence getSubelements(Class value)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(15);
      messenger.encodeClass(value);
      Sequence result = 
        (Sequence)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    return super.getSubelements(value);
  }
  
  public IdentitySet getSubfacets()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(16);
      IdentitySet result = 
        (IdentitySet)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    return super.getSubfacets();
  }
  
  public ManagedSystemElement getSuperelement()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(17);
      ManagedSystemElement result = 
        (ManagedSystemElement)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    return superelement;
  }
  
  public boolean isInstalled()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(18);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    return installed;
  }
  
  /**
   * refreshMaster tests bit 4 alone, while the other master operations at indices 0 to 5 test 0xc,
   * so a state of 8 refreshes locally but stores and deletes remotely.
   */
  public TransactionEvent refreshMaster()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(19);
      TransactionEvent result = 
        (TransactionEvent)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    return super.refreshMaster();
  }
  
  /**
   * The comparison target is sent as a coordinated object, and when the call is forwarded the
   * boolean comes from the peer's answer.
   */
  public boolean representsSameThingAs(ManagedSystemElement arg)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(20);
      messenger.encodeCoordinatedObject(arg);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    return super.representsSameThingAs(arg);
  }
  
  public void setCaption(String value)
  {
    // Uses index 21 and follows the same three-way pattern as setName, with caption as the field
    // name given to the transaction.
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(21);
      messenger.encodeString(value);
      messenger.sendRequest();
      messenger.free();
    } else if (localId != 0) {
      AbstractTransaction transaction = 
        getTransaction();
      transaction.update(this, "caption", value, "objectUpdated");
      caption = value;
      transaction.commitStatement();
    } else {
      caption = value;
    }
  }
  
  public void setDescription(String value)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(22);
      messenger.encodeString(value);
      messenger.sendRequest();
      messenger.free();
    } else if (localId != 0) {
      AbstractTransaction transaction = 
        getTransaction();
      transaction.update(this, "description", value, "objectUpdated");
      description = value;
      transaction.commitStatement();
    } else {
      description = value;
    }
  }
  
  /**
   * Booleans are sent with encodeBoolean on the remote path and boxed for the transaction on the
   * logged path.
   */
  public void setInstalled(boolean arg)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(23);
      messenger.encodeBoolean(arg);
      messenger.sendRequest();
      messenger.free();
    } else if (localId != 0) {
      AbstractTransaction transaction = 
        getTransaction();
      // The primitive is boxed as a Boolean for update; the int and long setters below box with
      // Integer and Long in the same way.
      transaction.update(this, "installed", new Boolean(arg), "objectUpdated");
      installed = arg;
      transaction.commitStatement();
    } else {
      installed = arg;
    }
  }
  
  /**
   * The local path calls updateParentField with the field name and has no localId check here, so
   * any transaction handling for this relationship lies in that helper.
   */
  public void setPrimaryFacet(ManagedSystemElement value)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(24);
      messenger.encodeCoordinatedObject(value);
      messenger.sendRequest();
      messenger.free();
    } else {
      updateParentField("primaryFacet", value);
    }
  }
  
  public void setSuperelement(ManagedSystemElement value)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(25);
      messenger.encodeCoordinatedObject(value);
      messenger.sendRequest();
      messenger.free();
    } else {
      // setSuperelement uses the same inherited updateParentField helper as setPrimaryFacet, with
      // the field name superelement.
      updateParentField("superelement", value);
    }
  }
  
  public int getAvailability()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(26);
      // An int reply is read with decodeInteger, so no cast or unboxing takes place on this path.
      int result = messenger.sendRequest().decodeInteger();
      messenger.free();
      return result;
    }
    return availability;
  }
  
  /**
   * Index 27 returns the set the peer sends back; the local path defers to the inherited getTasks.
   */
  public IdentitySet getTasks()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(27);
      IdentitySet result = 
        (IdentitySet)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    return super.getTasks();
  }
  
  public boolean isInUse()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(28);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    return inUse;
  }
  
  public void setAvailability(int value)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(29);
      messenger.encodeInteger(value);
      messenger.sendRequest();
      messenger.free();
    } else if (localId != 0) {
      AbstractTransaction transaction = 
        getTransaction();
      // The new availability is boxed as an Integer for update, and the field is assigned only
      // after update has been called.
      transaction.update(this, "availability", new Integer(value), "objectUpdated");
      availability = value;
      transaction.commitStatement();
    } else {
      availability = value;
    }
  }
  
  public void setInUse(boolean value)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(30);
      messenger.encodeBoolean(value);
      messenger.sendRequest();
      messenger.free();
    } else if (localId != 0) {
      AbstractTransaction transaction = 
        getTransaction();
      // Same ordering as the other logged setters: record the update, assign inUse, then commit
      // the statement.
      transaction.update(this, "inUse", new Boolean(value), "objectUpdated");
      inUse = value;
      transaction.commitStatement();
    } else {
      inUse = value;
    }
  }
  
  public Connection getConnection()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(31);
      Connection result = 
        (Connection)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    // Returns the connection field reference as stored, without going through the inherited
    // getter.
    return connection;
  }
  
  public DeviceSlot getDeviceSlot()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(32);
      DeviceSlot result = 
        (DeviceSlot)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    return deviceSlot;
  }
  
  public Sequence getNeighboringUnits()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(33);
      Sequence result = 
        (Sequence)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    return super.getNeighboringUnits();
  }
  
  /**
   * Relationship setters for connection, deviceSlot and nvram use updateOneToOneField, while
   * primaryFacet and superelement use updateParentField.
   */
  public void setConnection(Connection value)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(34);
      messenger.encodeCoordinatedObject(value);
      messenger.sendRequest();
      messenger.free();
    } else {
      // The field name passed here must match the field read by getConnection and written by
      // encodeState, because the helper is addressed by name.
      updateOneToOneField("connection", value);
    }
  }
  
  public void setDeviceSlot(DeviceSlot value)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(35);
      messenger.encodeCoordinatedObject(value);
      messenger.sendRequest();
      messenger.free();
    } else {
      updateOneToOneField("deviceSlot", value);
    }
  }
  
  /**
   * Locally returns the deviceInterfaces field itself, so a caller holds the same set that
   * encodeState serializes.
   */
  public IdentitySet getDeviceInterfaces()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(36);
      IdentitySet result = 
        (IdentitySet)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    return deviceInterfaces;
  }
  
  public DeviceInterface getInterface(int index)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(37);
      // The index is sent with encodeInteger before the request, and the reply is cast to
      // DeviceInterface.
      messenger.encodeInteger(index);
      DeviceInterface result = 
        (DeviceInterface)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    // The local lookup by index is left to the inherited getInterface.
    return super.getInterface(index);
  }
  
  /**
   * From here to setType the indices run 38 to 70, in the same order as the names in
   * getExportDescriptors.
   */
  public String getAccessMode()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(38);
      String result = 
        (String)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    return accessMode;
  }
  
  public String getBiosRev()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(39);
      String result = 
        (String)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    return biosRev;
  }
  
  public long getDevicesPerBus()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(40);
      // Long attributes are read with decodeLong on the remote path, matching the encodeLong calls
      // in their setters and in encodeState.
      long result = messenger.sendRequest().decodeLong();
      messenger.free();
      return result;
    }
    return devicesPerBus;
  }
  
  public String getHardwareRev()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(41);
      String result = 
        (String)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    return hardwareRev;
  }
  
  public long getMaxDevicesPerBus()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(42);
      long result = messenger.sendRequest().decodeLong();
      messenger.free();
      return result;
    }
    return maxDevicesPerBus;
  }
  
  public long getNumberOfBuses()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(43);
      long result = messenger.sendRequest().decodeLong();
      messenger.free();
      return result;
    }
    return numberOfBuses;
  }
  
  /**
   * The Nvram reply arrives as an object and is cast; the local path returns the nvram field.
   */
  public Nvram getNvram()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(44);
      Nvram result = 
        (Nvram)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    return nvram;
  }
  
  public long getPartitionsPerDisk()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(45);
      long result = messenger.sendRequest().decodeLong();
      messenger.free();
      return result;
    }
    return partitionsPerDisk;
  }
  
  public int getPlatformForBattery()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(46);
      int result = messenger.sendRequest().decodeInteger();
      messenger.free();
      return result;
    }
    return platformForBattery;
  }
  
  public String getSoftwareRev()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(47);
      String result = 
        (String)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    return softwareRev;
  }
  
  public int getSubSystemId()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(48);
      int result = messenger.sendRequest().decodeInteger();
      messenger.free();
      return result;
    }
    return subSystemId;
  }
  
  public String getType()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(49);
      String result = 
        (String)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    return type;
  }
  
  public boolean isPaused()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(50);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    return paused;
  }
  
  public boolean isRescanInProgress()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(51);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    return rescanInProgress;
  }
  
  public boolean isResumeInProgress()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(52);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    return resumeInProgress;
  }
  
  /**
   * The int argument is encoded before sending, and the Status reply is decoded and cast before
   * the messenger is freed.
   */
  public Status pauseIO(int arg)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(53);
      messenger.encodeInteger(arg);
      Status result = 
        (Status)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    // Locally the pause is done by the inherited pauseIO; this class adds only the routing.
    return super.pauseIO(arg);
  }
  
  /**
   * Index 54 takes no arguments but reads a Status reply, unlike the void argumentless calls at
   * indices 0, 1 and 3.
   */
  public Status rescan()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(54);
      Status result = 
        (Status)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    return super.rescan();
  }
  
  /**
   * Same reply-returning pattern as rescan, under index 55, with the local fallback in the
   * inherited resumeIO.
   */
  public Status resumeIO()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(55);
      Status result = 
        (Status)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    return super.resumeIO();
  }
  
  /**
   * Index 56 is the first setter of the storage-specific group, whose indices correspond to the
   * export list in getExportDescriptors.
   */
  public void setAccessMode(String value)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(56);
      messenger.encodeString(value);
      messenger.sendRequest();
      messenger.free();
    } else if (localId != 0) {
      AbstractTransaction transaction = 
        getTransaction();
      transaction.update(this, "accessMode", value, "objectUpdated");
      accessMode = value;
      transaction.commitStatement();
    } else {
      accessMode = value;
    }
  }
  
  public void setBiosRev(String value)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(57);
      messenger.encodeString(value);
      messenger.sendRequest();
      messenger.free();
    } else if (localId != 0) {
      AbstractTransaction transaction = 
        getTransaction();
      transaction.update(this, "biosRev", value, "objectUpdated");
      biosRev = value;
      transaction.commitStatement();
    } else {
      biosRev = value;
    }
  }
  
  public void setDevicesPerBus(long value)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(58);
      messenger.encodeLong(value);
      messenger.sendRequest();
      messenger.free();
    } else if (localId != 0) {
      AbstractTransaction transaction = 
        getTransaction();
      // The long is boxed with Long for update; the remote branch sends it raw with encodeLong.
      transaction.update(this, "devicesPerBus", new Long(value), "objectUpdated");
      devicesPerBus = value;
      transaction.commitStatement();
    } else {
      devicesPerBus = value;
    }
  }
  
  public void setHardwareRev(String value)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(59);
      messenger.encodeString(value);
      messenger.sendRequest();
      messenger.free();
    } else if (localId != 0) {
      AbstractTransaction transaction = 
        getTransaction();
      transaction.update(this, "hardwareRev", value, "objectUpdated");
      hardwareRev = value;
      transaction.commitStatement();
    } else {
      hardwareRev = value;
    }
  }
  
  public void setMaxDevicesPerBus(long value)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(60);
      messenger.encodeLong(value);
      messenger.sendRequest();
      messenger.free();
    } else if (localId != 0) {
      AbstractTransaction transaction = 
        getTransaction();
      transaction.update(this, "maxDevicesPerBus", new Long(value), "objectUpdated");
      maxDevicesPerBus = value;
      transaction.commitStatement();
    } else {
      maxDevicesPerBus = value;
    }
  }
  
  public void setNumberOfBuses(long value)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(61);
      messenger.encodeLong(value);
      messenger.sendRequest();
      messenger.free();
    } else if (localId != 0) {
      AbstractTransaction transaction = 
        getTransaction();
      transaction.update(this, "numberOfBuses", new Long(value), "objectUpdated");
      numberOfBuses = value;
      transaction.commitStatement();
    } else {
      numberOfBuses = value;
    }
  }
  
  /**
   * The nvram relationship is set through updateOneToOneField with no localId branch, as with
   * connection and deviceSlot.
   */
  public void setNvram(Nvram value)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(62);
      messenger.encodeCoordinatedObject(value);
      messenger.sendRequest();
      messenger.free();
    } else {
      updateOneToOneField("nvram", value);
    }
  }
  
  public void setPartitionsPerDisk(long value)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(63);
      messenger.encodeLong(value);
      messenger.sendRequest();
      messenger.free();
    } else if (localId != 0) {
      AbstractTransaction transaction = 
        getTransaction();
      transaction.update(this, "partitionsPerDisk", new Long(value), "objectUpdated");
      partitionsPerDisk = value;
      transaction.commitStatement();
    } else {
      partitionsPerDisk = value;
    }
  }
  
  /**
   * Setting paused locally only records and stores the flag; pauseIO and resumeIO are separate
   * operations.
   */
  public void setPaused(boolean value)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(64);
      messenger.encodeBoolean(value);
      messenger.sendRequest();
      messenger.free();
    } else if (localId != 0) {
      AbstractTransaction transaction = 
        getTransaction();
      transaction.update(this, "paused", new Boolean(value), "objectUpdated");
      paused = value;
      transaction.commitStatement();
    } else {
      paused = value;
    }
  }
  
  public void setPlatformForBattery(int value)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(65);
      messenger.encodeInteger(value);
      messenger.sendRequest();
      messenger.free();
    } else if (localId != 0) {
      AbstractTransaction transaction = 
        getTransaction();
      // The int is boxed as an Integer for the transaction, as in setAvailability and
      // setSubSystemId.
      transaction.update(this, "platformForBattery", new Integer(value), "objectUpdated");
      platformForBattery = value;
      transaction.commitStatement();
    } else {
      platformForBattery = value;
    }
  }
  
  public void setRescanInProgress(boolean value)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(66);
      messenger.encodeBoolean(value);
      messenger.sendRequest();
      messenger.free();
    } else if (localId != 0) {
      AbstractTransaction transaction = 
        getTransaction();
      transaction.update(this, "rescanInProgress", new Boolean(value), "objectUpdated");
      rescanInProgress = value;
      transaction.commitStatement();
    } else {
      rescanInProgress = value;
    }
  }
  
  public void setResumeInProgress(boolean value)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(67);
      messenger.encodeBoolean(value);
      messenger.sendRequest();
      messenger.free();
    } else if (localId != 0) {
      AbstractTransaction transaction = 
        getTransaction();
      transaction.update(this, "resumeInProgress", new Boolean(value), "objectUpdated");
      resumeInProgress = value;
      transaction.commitStatement();
    } else {
      resumeInProgress = value;
    }
  }
  
  public void setSoftwareRev(String value)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(68);
      messenger.encodeString(value);
      messenger.sendRequest();
      messenger.free();
    } else if (localId != 0) {
      AbstractTransaction transaction = 
        getTransaction();
      transaction.update(this, "softwareRev", value, "objectUpdated");
      softwareRev = value;
      transaction.commitStatement();
    } else {
      softwareRev = value;
    }
  }
  
  public void setSubSystemId(int value)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(69);
      messenger.encodeInteger(value);
      messenger.sendRequest();
      messenger.free();
    } else if (localId != 0) {
      AbstractTransaction transaction = 
        getTransaction();
      transaction.update(this, "subSystemId", new Integer(value), "objectUpdated");
      subSystemId = value;
      transaction.commitStatement();
    } else {
      subSystemId = value;
    }
  }
  
  /**
   * setType uses index 70, the highest index sent by this class and the last pair in
   * getExportDescriptors.
   */
  public void setType(String value)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(70);
      messenger.encodeString(value);
      messenger.sendRequest();
      messenger.free();
    } else if (localId != 0) {
      AbstractTransaction transaction = 
        getTransaction();
      transaction.update(this, "type", value, "objectUpdated");
      type = value;
      transaction.commitStatement();
    } else {
      type = value;
    }
  }
  
  /**
   * Writes 31 values in a fixed order, starting with coordinationState as a short; any field added
   * or moved here has to be placed at the same position in decodeState.
   */
  public void encodeState(TransportOutputStream stream)
  {
    stream.encodeShort(coordinationState);
    stream.encodeString(name);
    stream.encodeString(description);
    stream.encodeString(caption);
    stream.encodeBoolean(installed);
    stream.encodeCoordinatedObject(superelement);
    // Sets go through encodeCollection and related single objects through encodeCoordinatedObject,
    // while strings use encodeString.
    stream.encodeCollection(subelements);
    stream.encodeCoordinatedObject(primaryFacet);
    stream.encodeCollection(subfacets);
    stream.encodeInteger(availability);
    stream.encodeBoolean(inUse);
    stream.encodeCollection(tasks);
    stream.encodeCoordinatedObject(connection);
    stream.encodeCoordinatedObject(deviceSlot);
    stream.encodeCollection(deviceInterfaces);
    stream.encodeInteger(subSystemId);
    stream.encodeString(accessMode);
    stream.encodeLong(partitionsPerDisk);
    // forceFileSystemVerifyMode is serialized and copied, but no accessor or messenger index in
    // this class reads or writes it.
    stream.encodeBoolean(forceFileSystemVerifyMode);
    stream.encodeLong(devicesPerBus);
    stream.encodeLong(maxDevicesPerBus);
    stream.encodeLong(numberOfBuses);
    stream.encodeString(softwareRev);
    stream.encodeString(biosRev);
    stream.encodeString(hardwareRev);
    stream.encodeString(type);
    stream.encodeBoolean(paused);
    stream.encodeBoolean(resumeInProgress);
    stream.encodeBoolean(rescanInProgress);
    stream.encodeInteger(platformForBattery);
    stream.encodeCoordinatedObject(nvram);
  }
  
  /**
   * Reads the values back in exactly the order encodeState wrote them; strings, objects and sets
   * come back through decodeObject and are cast, so a position mismatch breaks every later field.
   */
  public void decodeState(TransportInputStream stream)
  {
    // coordinationState is restored first, and from then on it decides whether later calls on this
    // instance are forwarded or handled locally.
    coordinationState = stream.decodeShort();
    name = (String)stream.decodeObject();
    description = (String)stream.decodeObject();
    caption = (String)stream.decodeObject();
    installed = stream.decodeBoolean();
    superelement = (ManagedSystemElement)stream.decodeObject();
    subelements = (IdentitySet)stream.decodeObject();
    primaryFacet = 
      (ManagedSystemElement)stream.decodeObject();
    subfacets = (IdentitySet)stream.decodeObject();
    availability = stream.decodeInteger();
    inUse = stream.decodeBoolean();
    tasks = (IdentitySet)stream.decodeObject();
    connection = (Connection)stream.decodeObject();
    deviceSlot = (DeviceSlot)stream.decodeObject();
    deviceInterfaces = (IdentitySet)stream.decodeObject();
    subSystemId = stream.decodeInteger();
    accessMode = (String)stream.decodeObject();
    partitionsPerDisk = stream.decodeLong();
    forceFileSystemVerifyMode = stream.decodeBoolean();
    devicesPerBus = stream.decodeLong();
    maxDevicesPerBus = stream.decodeLong();
    numberOfBuses = stream.decodeLong();
    softwareRev = (String)stream.decodeObject();
    biosRev = (String)stream.decodeObject();
    hardwareRev = (String)stream.decodeObject();
    type = (String)stream.decodeObject();
    paused = stream.decodeBoolean();
    resumeInProgress = stream.decodeBoolean();
    rescanInProgress = stream.decodeBoolean();
    platformForBattery = stream.decodeInteger();
    nvram = (Nvram)stream.decodeObject();
  }
  
  /**
   * Returns true whatever the coordinationState bits are, so it reports the class and not the
   * current routing mode.
   */
  public boolean isCoordinated()
  {
    return true;
  }
  
  /**
   * Every field that encodeState writes except coordinationState is copied, so the target keeps
   * its own routing. References are assigned, which leaves sets such as subelements and tasks
   * shared by both objects, and no transaction is recorded.
   */
  public void copyFrom(CoordinatedObject source)
  {
    // A source that is not a StorageSubsystemX fails with ClassCastException on this first cast,
    // before any field has been changed.
    name = ((StorageSubsystemX)source).name;
    description = ((StorageSubsystemX)source).description;
    caption = ((StorageSubsystemX)source).caption;
    installed = ((StorageSubsystemX)source).installed;
    superelement = ((StorageSubsystemX)source).superelement;
    subelements = ((StorageSubsystemX)source).subelements;
    primaryFacet = 
      ((StorageSubsystemX)source).primaryFacet;
    subfacets = ((StorageSubsystemX)source).subfacets;
    availability = ((StorageSubsystemX)source).availability;
    inUse = ((StorageSubsystemX)source).inUse;
    tasks = ((StorageSubsystemX)source).tasks;
    connection = ((StorageSubsystemX)source).connection;
    deviceSlot = ((StorageSubsystemX)source).deviceSlot;
    deviceInterfaces = ((StorageSubsystemX)source).deviceInterfaces;
    subSystemId = ((StorageSubsystemX)source).subSystemId;
    accessMode = ((StorageSubsystemX)source).accessMode;
    partitionsPerDisk = ((StorageSubsystemX)source).partitionsPerDisk;
    forceFileSystemVerifyMode = ((StorageSubsystemX)source).forceFileSystemVerifyMode;
    devicesPerBus = ((StorageSubsystemX)source).devicesPerBus;
    maxDevicesPerBus = ((StorageSubsystemX)source).maxDevicesPerBus;
    numberOfBuses = ((StorageSubsystemX)source).numberOfBuses;
    softwareRev = ((StorageSubsystemX)source).softwareRev;
    biosRev = ((StorageSubsystemX)source).biosRev;
    hardwareRev = ((StorageSubsystemX)source).hardwareRev;
    type = ((StorageSubsystemX)source).type;
    paused = ((StorageSubsystemX)source).paused;
    resumeInProgress = ((StorageSubsystemX)source).resumeInProgress;
    rescanInProgress = ((StorageSubsystemX)source).rescanInProgress;
    platformForBattery = ((StorageSubsystemX)source).platformForBattery;
    nvram = ((StorageSubsystemX)source).nvram;
  }
  
  public static String[] getExportDescriptors()
  {
    return new String[] { "getAccessMode", null, "getBiosRev", null, "getDevicesPerBus", null, "getHardwareRev", null, "getMaxDevicesPerBus", null, "getNumberOfBuses", null, "getNvram", null, "getPartitionsPerDisk", null, "getPlatformForBattery", null, "getSoftwareRev", null, "getSubSystemId", null, "getType", null, "isPaused", null, "isRescanInProgress", null, "isResumeInProgress", null, "pauseIO", "I", "rescan", null, "resumeIO", null, "setAccessMode", "Ljava/lang/String;", "setBiosRev", "Ljava/lang/String;", "setDevicesPerBus", "J", "setHardwareRev", "Ljava/lang/String;", "setMaxDevicesPerBus", "J", "setNumberOfBuses", "J", "setNvram", "Lcom/welralin/anyware/storage/Nvram;", "setPartitionsPerDisk", "J", "setPaused", "Z", "setPlatformForBattery", "I", "setRescanInProgress", "Z", "setResumeInProgress", "Z", "setSoftwareRev", "Ljava/lang/String;", "setSubSystemId", "I", "setType", "Ljava/lang/String;" };
  }
}
