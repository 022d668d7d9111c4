/*
 * Sends most operations of an enclosure subsystem either to a peer over a ClientMessenger or to
 * the local superclass code, and the choice is made on each call by testing bits of
 * coordinationState. A remote call gets a messenger for a fixed integer operation code, encodes
 * the arguments in declaration order, sends the request, decodes a typed reply if there is one,
 * and then frees the messenger. On the local path, setters of plain fields route the change
 * through the current transaction when localId is nonzero and assign the field directly when it is
 * zero, while the four reference setters hand off to updateParentField or updateOneToOneField.
 * encodeState and decodeState move the whole field set across the transport in one shared order,
 * and copyFrom copies the same fields, except coordinationState, from another instance.
 */
package com.welralin.anyware.dptpm;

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

import java.util.Vector;

/*
 * Coordinated form of DPTSESEnclosureSubsystem: when the coordination state
 * marks the object as remote, each call is forwarded through a client
 * messenger; otherwise it is handled locally.
 */
public class DPTSESEnclosureSubsystemX extends DPTSESEnclosureSubsystem {
  /**
   * Tests the mask 0xC, so the call goes remote if either bit 0x4 or bit 0x8 is set; the five
   * persistence methods that follow test the same mask, while every method after them tests 0x4
   * alone.
   */
  public void deleteMaster() {
    if ((this.coordinationState & 0xC) != 0) {
      // The integer passed to getClientMessenger selects the remote operation: 0 here, rising
      // through the class to 92 for populate, with 10 and 20 unused and 38 taken by
      // representsSameThingAs.
      ClientMessenger msgr = getClientMessenger(0);
      // No reply is decoded, so the stream that sendRequest returns is dropped and the messenger
      // is freed at once.
      msgr.sendRequest();
      msgr.free();
    } else {
      // With both bits clear, the superclass does the deletion on this object.
      super.deleteMaster();
    } 
  }
  
  /**
   * Follows the same pattern as deleteMaster, under operation code 1 and with no arguments or
   * reply.
   */
  public void disableResourceCommits() {
    if ((this.coordinationState & 0xC) != 0) {
      ClientMessenger msgr = getClientMessenger(1);
      msgr.sendRequest();
      msgr.free();
    } else {
      super.disableResourceCommits();
    } 
  }
  
  /**
   * Remotely, queryName is encoded before filter, and the reply is read back as one object and
   * cast to Sequence, so a peer that answers with any other type causes a ClassCastException here.
   */
  public Sequence performQuery(String queryName, Filter filter) {
    if ((this.coordinationState & 0xC) != 0) {
      ClientMessenger msgr = getClientMessenger(2);
      msgr.encodeString(queryName);
      // The filter travels as a coordinated object, not as a copy of its state encoded here.
      msgr.encodeCoordinatedObject(filter);
      TransportInputStream replyHandle = msgr.sendRequest();
      // The reply is decoded before free is called, because the reply stream comes from the
      // messenger that free releases.
      Sequence result = (Sequence)replyHandle.decodeObject();
      msgr.free();
      return result;
    } 
    return super.performQuery(queryName, filter);
  }
  
  public void purgeMaster() {
    if ((this.coordinationState & 0xC) != 0) {
      ClientMessenger msgr = getClientMessenger(3);
      msgr.sendRequest();
      msgr.free();
    } else {
      super.purgeMaster();
    } 
  }
  
  /**
   * The remote result is the peer's boolean, decoded with decodeBoolean; the local result comes
   * from the superclass.
   */
  public boolean storeMaster() {
    if ((this.coordinationState & 0xC) != 0) {
      ClientMessenger msgr = getClientMessenger(4);
      TransportInputStream replyHandle = msgr.sendRequest();
      boolean retVal = replyHandle.decodeBoolean();
      msgr.free();
      return retVal;
    } 
    return super.storeMaster();
  }
  
  /**
   * The overload with a connection uses its own code, 5, so the peer can tell it apart from the
   * no-argument storeMaster on code 4.
   */
  public boolean storeMaster(DatabaseConnection connection) {
    if ((this.coordinationState & 0xC) != 0) {
      ClientMessenger msgr = getClientMessenger(5);
      msgr.encodeCoordinatedObject(connection);
      TransportInputStream replyHandle = msgr.sendRequest();
      boolean retVal = replyHandle.decodeBoolean();
      msgr.free();
      return retVal;
    } 
    return super.storeMaster(connection);
  }
  
  /**
   * From here on, only bit 0x4 sends a call remote. For example, with coordinationState 0x8,
   * deleteMaster goes remote because 0x8 & 0xC is 0x8, but this getter runs locally because 0x8 &
   * 0x4 is 0. The local path returns the name field directly and does not call the superclass.
   */
  public String privateGetName() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(6);
      TransportInputStream replyHandle = msgr.sendRequest();
      String returnValue = (String)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    return this.name;
  }
  
  /**
   * Chooses one of three paths: forward the new value; record it in a transaction when the object
   * has a nonzero localId; or simply assign it when localId is 0. Every plain-field setter below
   * uses this same shape.
   */
  public void setName(String value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(7);
      msgr.encodeString(value);
      msgr.sendRequest();
      msgr.free();
    } else if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      // tx.update receives the field name, the new value and the event name "objectUpdated" while
      // the field still holds its old value, so moving the assignment above this call changes what
      // the object holds when the update is recorded.
      tx.update(this, "name", value, "objectUpdated");
      this.name = value;
      // commitStatement runs only after the assignment, so when the statement closes the field
      // already holds the new value.
      tx.commitStatement();
    } else {
      // An object with localId 0 has no transaction involved, so the value is assigned and nothing
      // is recorded.
      this.name = value;
    } 
  }
  
  /**
   * Remotely, the caption is read as a decoded object and cast to String; locally, the caption
   * field is returned as it is.
   */
  public String getCaption() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(8);
      TransportInputStream replyHandle = msgr.sendRequest();
      String returnValue = (String)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    return this.caption;
  }
  
  public String getDescription() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(9);
      TransportInputStream replyHandle = msgr.sendRequest();
      String returnValue = (String)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    return this.description;
  }
  
  /**
   * Uses code 11 and, when local, defers to the superclass. getPrimaryFacet, by contrast, reads
   * its field directly.
   */
  public ManagedSystemElement getPhysicalFacet() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(11);
      TransportInputStream replyHandle = msgr.sendRequest();
      ManagedSystemElement returnValue = (ManagedSystemElement)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    return super.getPhysicalFacet();
  }
  
  public ManagedSystemElement getPrimaryFacet() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(12);
      TransportInputStream replyHandle = msgr.sendRequest();
      ManagedSystemElement returnValue = (ManagedSystemElement)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    // Returns the stored reference, which may be null if no primary facet has been set.
    return this.primaryFacet;
  }
  
  public String getStatusDescription() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(13);
      TransportInputStream replyHandle = msgr.sendRequest();
      String returnValue = (String)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    // No local field is read here; the local status text comes entirely from the superclass.
    return super.getStatusDescription();
  }
  
  /**
   * The no-argument form returns an IdentitySet. The overload below sends the requested Class with
   * encodeClass and gets back a Sequence instead.
   */
  public IdentitySet getSubelements() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(14);
      TransportInputStream replyHandle = msgr.sendRequest();
      IdentitySet returnValue = (IdentitySet)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    return super.getSubelements();
  }
  
  public Sequence getSubelements(Class type) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(15);
      // The Class argument is encoded ahead of sendRequest so that the peer receives it together
      // with code 15.
      msgr.encodeClass(type);
      TransportInputStream replyHandle = msgr.sendRequest();
      Sequence returnValue = (Sequence)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    return super.getSubelements(type);
  }
  
  public IdentitySet getSubfacets() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(16);
      TransportInputStream replyHandle = msgr.sendRequest();
      IdentitySet returnValue = (IdentitySet)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    return super.getSubfacets();
  }
  
  public ManagedSystemElement getSuperelement() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(17);
      TransportInputStream replyHandle = msgr.sendRequest();
      ManagedSystemElement returnValue = (ManagedSystemElement)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    // Reads the superelement field; the setter below changes it through updateParentField, not by
    // direct assignment.
    return this.superelement;
  }
  
  public boolean isInstalled() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(18);
      TransportInputStream replyHandle = msgr.sendRequest();
      boolean retVal = replyHandle.decodeBoolean();
      msgr.free();
      return retVal;
    } 
    return this.installed;
  }
  
  /**
   * Although this is a master operation, it tests bit 0x4 alone, unlike storeMaster and
   * purgeMaster, so with only bit 0x8 set it runs locally.
   */
  public TransactionEvent refreshMaster() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(19);
      TransportInputStream replyHandle = msgr.sendRequest();
      // The peer's answer is decoded as a TransactionEvent; a null reply casts to null without
      // error.
      TransactionEvent retVal = (TransactionEvent)replyHandle.decodeObject();
      msgr.free();
      return retVal;
    } 
    return super.refreshMaster();
  }
  
  /**
   * Carries code 38, which lies outside the run of nearby codes (21 for setCaption, 37 for
   * getInterface). The element to compare is sent as a coordinated object.
   */
  public boolean representsSameThingAs(ManagedSystemElement element) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(38);
      msgr.encodeCoordinatedObject(element);
      TransportInputStream replyHandle = msgr.sendRequest();
      boolean retVal = replyHandle.decodeBoolean();
      msgr.free();
      return retVal;
    } 
    return super.representsSameThingAs(element);
  }
  
  /**
   * Follows the setName pattern with code 21, and records the change under the field name
   * "caption".
   */
  public void setCaption(String value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(21);
      msgr.encodeString(value);
      msgr.sendRequest();
      msgr.free();
    } else if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "caption", value, "objectUpdated");
      this.caption = value;
      tx.commitStatement();
    } else {
      this.caption = value;
    } 
  }
  
  public void setDescription(String value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(22);
      msgr.encodeString(value);
      msgr.sendRequest();
      msgr.free();
    } else if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "description", value, "objectUpdated");
      this.description = value;
      tx.commitStatement();
    } else {
      this.description = value;
    } 
  }
  
  /**
   * On the remote path the boolean is encoded with encodeBoolean. On the transactional path it is
   * boxed into a Boolean, because tx.update is given object values, which elsewhere in the class
   * are Strings, Integers, Longs and a DPTSubsystem.
   */
  public void setInstalled(boolean value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(23);
      msgr.encodeBoolean(value);
      msgr.sendRequest();
      msgr.free();
    } else if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "installed", new Boolean(value), "objectUpdated");
      this.installed = value;
      tx.commitStatement();
    } else {
      this.installed = value;
    } 
  }
  
  /**
   * Unlike the plain setters, this method makes no localId check and calls no transaction; the
   * whole local update is left to updateParentField under the name "primaryFacet".
   */
  public void setPrimaryFacet(ManagedSystemElement value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(24);
      msgr.encodeCoordinatedObject(value);
      msgr.sendRequest();
      msgr.free();
    } else {
      updateParentField("primaryFacet", value);
    } 
  }
  
  /**
   * Handled like setPrimaryFacet: the field is named "superelement" and updateParentField does the
   * local work.
   */
  public void setSuperelement(ManagedSystemElement value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(25);
      msgr.encodeCoordinatedObject(value);
      msgr.sendRequest();
      msgr.free();
    } else {
      updateParentField("superelement", value);
    } 
  }
  
  /**
   * Remotely, the peer's int is read with decodeInteger; locally, the availability field is
   * returned.
   */
  public int getAvailability() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(26);
      TransportInputStream replyHandle = msgr.sendRequest();
      int retVal = replyHandle.decodeInteger();
      msgr.free();
      return retVal;
    } 
    return this.availability;
  }
  
  public IdentitySet getTasks() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(27);
      TransportInputStream replyHandle = msgr.sendRequest();
      IdentitySet returnValue = (IdentitySet)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    return super.getTasks();
  }
  
  public boolean isInUse() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(28);
      TransportInputStream replyHandle = msgr.sendRequest();
      boolean retVal = replyHandle.decodeBoolean();
      msgr.free();
      return retVal;
    } 
    return this.inUse;
  }
  
  /**
   * Sends the int with encodeInteger. The transactional path boxes it into an Integer before
   * passing it to tx.update, so int fields and boolean fields follow the same shape.
   */
  public void setAvailability(int value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(29);
      msgr.encodeInteger(value);
      msgr.sendRequest();
      msgr.free();
    } else if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "availability", new Integer(value), "objectUpdated");
      this.availability = value;
      tx.commitStatement();
    } else {
      this.availability = value;
    } 
  }
  
  /**
   * Follows the setInstalled pattern with code 30 and the field name "inUse".
   */
  public void setInUse(boolean value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(30);
      msgr.encodeBoolean(value);
      msgr.sendRequest();
      msgr.free();
    } else if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "inUse", new Boolean(value), "objectUpdated");
      this.inUse = value;
      tx.commitStatement();
    } else {
      this.inUse = value;
    } 
  }
  
  /**
   * Remotely the reply is cast to Connection; locally the connection field is returned, and it is
   * set only through updateOneToOneField.
   */
  public Connection getConnection() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(31);
      TransportInputStream replyHandle = msgr.sendRequest();
      Connection returnValue = (Connection)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    return this.connection;
  }
  
  public DeviceSlot getDeviceSlot() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(32);
      TransportInputStream replyHandle = msgr.sendRequest();
      DeviceSlot returnValue = (DeviceSlot)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    return this.deviceSlot;
  }
  
  /**
   * Computed by the superclass when local; there is no neighboring-units field in the state this
   * class encodes.
   */
  public Sequence getNeighboringUnits() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(33);
      TransportInputStream replyHandle = msgr.sendRequest();
      Sequence returnValue = (Sequence)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    return super.getNeighboringUnits();
  }
  
  /**
   * The local path uses updateOneToOneField rather than updateParentField, and it takes no localId
   * branch of its own.
   */
  public void setConnection(Connection value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(34);
      msgr.encodeCoordinatedObject(value);
      msgr.sendRequest();
      msgr.free();
    } else {
      updateOneToOneField("connection", value);
    } 
  }
  
  /**
   * Handled like setConnection, with the field named "deviceSlot" and code 35.
   */
  public void setDeviceSlot(DeviceSlot value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(35);
      msgr.encodeCoordinatedObject(value);
      msgr.sendRequest();
      msgr.free();
    } else {
      updateOneToOneField("deviceSlot", value);
    } 
  }
  
  public IdentitySet getDeviceInterfaces() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(36);
      TransportInputStream replyHandle = msgr.sendRequest();
      IdentitySet returnValue = (IdentitySet)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    return this.deviceInterfaces;
  }
  
  /**
   * adapterId is sent as an int ahead of the request; when local, the superclass resolves the
   * interface from it.
   */
  public DeviceInterface getInterface(int adapterId) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(37);
      msgr.encodeInteger(adapterId);
      TransportInputStream replyHandle = msgr.sendRequest();
      DeviceInterface returnValue = (DeviceInterface)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    return super.getInterface(adapterId);
  }
  
  /**
   * The local value comes from the superclass, since no Celsius field appears in the encoded
   * state. getFahrenheitThreshold, by contrast, returns its stored field.
   */
  public int getCelsiusThreshold() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(39);
      TransportInputStream replyHandle = msgr.sendRequest();
      int retVal = replyHandle.decodeInteger();
      msgr.free();
      return retVal;
    } 
    return super.getCelsiusThreshold();
  }
  
  public IdentitySet getEnclosureDevices() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(40);
      TransportInputStream replyHandle = msgr.sendRequest();
      IdentitySet returnValue = (IdentitySet)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    return this.enclosureDevices;
  }
  
  public int getEnclosureId() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(41);
      TransportInputStream replyHandle = msgr.sendRequest();
      int retVal = replyHandle.decodeInteger();
      msgr.free();
      return retVal;
    } 
    return this.enclosureId;
  }
  
  /**
   * The identifier is 64 bits wide, so it is read with decodeLong. Reading it with decodeInteger
   * would take the wrong width and throw the stream out of step.
   */
  public long getEnclosureUniqueId() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(42);
      TransportInputStream replyHandle = msgr.sendRequest();
      long retVal = replyHandle.decodeLong();
      msgr.free();
      return retVal;
    } 
    return this.enclosureUniqueId;
  }
  
  /**
   * Returns the stored fahrenheitThreshold field when local; setTemperatureThreshold is the other
   * path that changes thresholds.
   */
  public int getFahrenheitThreshold() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(43);
      TransportInputStream replyHandle = msgr.sendRequest();
      int retVal = replyHandle.decodeInteger();
      msgr.free();
      return retVal;
    } 
    return this.fahrenheitThreshold;
  }
  
  public String getModel() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(44);
      TransportInputStream replyHandle = msgr.sendRequest();
      String returnValue = (String)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    return this.model;
  }
  
  public int getNumberOfAudibleAlarms() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(45);
      TransportInputStream replyHandle = msgr.sendRequest();
      int retVal = replyHandle.decodeInteger();
      msgr.free();
      return retVal;
    } 
    return this.numberOfAudibleAlarms;
  }
  
  /**
   * Returns a count field that is only set through its setter, decodeState or copyFrom; nothing
   * here checks it against the size of the slots vector.
   */
  public int getNumberOfDeviceSlots() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(46);
      TransportInputStream replyHandle = msgr.sendRequest();
      int retVal = replyHandle.decodeInteger();
      msgr.free();
      return retVal;
    } 
    return this.numberOfDeviceSlots;
  }
  
  public int getNumberOfDoorLocks() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(47);
      TransportInputStream replyHandle = msgr.sendRequest();
      int retVal = replyHandle.decodeInteger();
      msgr.free();
      return retVal;
    } 
    return this.numberOfDoorLocks;
  }
  
  public int getNumberOfFans() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(48);
      TransportInputStream replyHandle = msgr.sendRequest();
      int retVal = replyHandle.decodeInteger();
      msgr.free();
      return retVal;
    } 
    return this.numberOfFans;
  }
  
  public int getNumberOfPowerSupplies() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(49);
      TransportInputStream replyHandle = msgr.sendRequest();
      int retVal = replyHandle.decodeInteger();
      msgr.free();
      return retVal;
    } 
    return this.numberOfPowerSupplies;
  }
  
  public int getNumberOfTemperatureSensors() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(50);
      TransportInputStream replyHandle = msgr.sendRequest();
      int retVal = replyHandle.decodeInteger();
      msgr.free();
      return retVal;
    } 
    return this.numberOfTemperatureSensors;
  }
  
  /**
   * Remotely, the value comes back as an int; locally, the stored interval is returned unchanged,
   * with no unit conversion.
   */
  public int getPollingIntervalValue() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(51);
      TransportInputStream replyHandle = msgr.sendRequest();
      int retVal = replyHandle.decodeInteger();
      msgr.free();
      return retVal;
    } 
    return this.pollingIntervalValue;
  }
  
  public int getPowerCycles() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(52);
      TransportInputStream replyHandle = msgr.sendRequest();
      int retVal = replyHandle.decodeInteger();
      msgr.free();
      return retVal;
    } 
    return this.powerCycles;
  }
  
  public int getPowerOnTime() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(53);
      TransportInputStream replyHandle = msgr.sendRequest();
      int retVal = replyHandle.decodeInteger();
      msgr.free();
      return retVal;
    } 
    return this.powerOnTime;
  }
  
  public String getType() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(54);
      TransportInputStream replyHandle = msgr.sendRequest();
      String returnValue = (String)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    return this.type;
  }
  
  public String getVendor() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(55);
      TransportInputStream replyHandle = msgr.sendRequest();
      String returnValue = (String)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    return this.vendor;
  }
  
  public String getVersion() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(56);
      TransportInputStream replyHandle = msgr.sendRequest();
      String returnValue = (String)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    return this.version;
  }
  
  public boolean isAudibleAlarmInstalled() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(57);
      TransportInputStream replyHandle = msgr.sendRequest();
      boolean retVal = replyHandle.decodeBoolean();
      msgr.free();
      return retVal;
    } 
    return this.audibleAlarmInstalled;
  }
  
  public boolean isDoorLockInstalled() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(58);
      TransportInputStream replyHandle = msgr.sendRequest();
      boolean retVal = replyHandle.decodeBoolean();
      msgr.free();
      return retVal;
    } 
    return this.doorLockInstalled;
  }
  
  public boolean isPollingOn() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(59);
      TransportInputStream replyHandle = msgr.sendRequest();
      boolean retVal = replyHandle.decodeBoolean();
      msgr.free();
      return retVal;
    } 
    return this.pollingOn;
  }
  
  /**
   * Follows the boolean setter pattern with code 60 and the field name "audibleAlarmInstalled".
   */
  public void setAudibleAlarmInstalled(boolean value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(60);
      msgr.encodeBoolean(value);
      msgr.sendRequest();
      msgr.free();
    } else if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "audibleAlarmInstalled", new Boolean(value), "objectUpdated");
      this.audibleAlarmInstalled = value;
      tx.commitStatement();
    } else {
      this.audibleAlarmInstalled = value;
    } 
  }
  
  public void setDoorLockInstalled(boolean value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(61);
      msgr.encodeBoolean(value);
      msgr.sendRequest();
      msgr.free();
    } else if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "doorLockInstalled", new Boolean(value), "objectUpdated");
      this.doorLockInstalled = value;
      tx.commitStatement();
    } else {
      this.doorLockInstalled = value;
    } 
  }
  
  /**
   * Follows the int setter pattern with code 62; the transaction records an Integer under the
   * field name "enclosureId".
   */
  public void setEnclosureId(int value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(62);
      msgr.encodeInteger(value);
      msgr.sendRequest();
      msgr.free();
    } else if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "enclosureId", new Integer(value), "objectUpdated");
      this.enclosureId = value;
      tx.commitStatement();
    } else {
      this.enclosureId = value;
    } 
  }
  
  /**
   * The only setter that encodes a long. Its transactional path boxes the value into a Long so
   * that the recorded value keeps all 64 bits.
   */
  public void setEnclosureUniqueId(long value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(63);
      msgr.encodeLong(value);
      msgr.sendRequest();
      msgr.free();
    } else if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "enclosureUniqueId", new Long(value), "objectUpdated");
      this.enclosureUniqueId = value;
      tx.commitStatement();
    } else {
      this.enclosureUniqueId = value;
    } 
  }
  
  public void setFahrenheitThreshold(int value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(64);
      msgr.encodeInteger(value);
      msgr.sendRequest();
      msgr.free();
    } else if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "fahrenheitThreshold", new Integer(value), "objectUpdated");
      this.fahrenheitThreshold = value;
      tx.commitStatement();
    } else {
      this.fahrenheitThreshold = value;
    } 
  }
  
  /**
   * Uses code 65; strings are sent with encodeString and reach tx.update without boxing.
   */
  public void setModel(String value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(65);
      msgr.encodeString(value);
      msgr.sendRequest();
      msgr.free();
    } else if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "model", value, "objectUpdated");
      this.model = value;
      tx.commitStatement();
    } else {
      this.model = value;
    } 
  }
  
  public void setNumberOfAudibleAlarms(int value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(66);
      msgr.encodeInteger(value);
      msgr.sendRequest();
      msgr.free();
    } else if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "numberOfAudibleAlarms", new Integer(value), "objectUpdated");
      this.numberOfAudibleAlarms = value;
      tx.commitStatement();
    } else {
      this.numberOfAudibleAlarms = value;
    } 
  }
  
  /**
   * The Integer built here is what the transaction records. The slots vector is not resized to
   * match.
   */
  public void setNumberOfDeviceSlots(int value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(67);
      msgr.encodeInteger(value);
      msgr.sendRequest();
      msgr.free();
    } else if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "numberOfDeviceSlots", new Integer(value), "objectUpdated");
      this.numberOfDeviceSlots = value;
      tx.commitStatement();
    } else {
      this.numberOfDeviceSlots = value;
    } 
  }
  
  public void setNumberOfDoorLocks(int value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(68);
      msgr.encodeInteger(value);
      msgr.sendRequest();
      msgr.free();
    } else if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "numberOfDoorLocks", new Integer(value), "objectUpdated");
      this.numberOfDoorLocks = value;
      tx.commitStatement();
    } else {
      this.numberOfDoorLocks = value;
    } 
  }
  
  public void setNumberOfFans(int value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(69);
      msgr.encodeInteger(value);
      msgr.sendRequest();
      msgr.free();
    } else if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "numberOfFans", new Integer(value), "objectUpdated");
      this.numberOfFans = value;
      tx.commitStatement();
    } else {
      this.numberOfFans = value;
    } 
  }
  
  public void setNumberOfPowerSupplies(int value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(70);
      msgr.encodeInteger(value);
      msgr.sendRequest();
      msgr.free();
    } else if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "numberOfPowerSupplies", new Integer(value), "objectUpdated");
      this.numberOfPowerSupplies = value;
      tx.commitStatement();
    } else {
      this.numberOfPowerSupplies = value;
    } 
  }
  
  public void setNumberOfTemperatureSensors(int value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(71);
      msgr.encodeInteger(value);
      msgr.sendRequest();
      msgr.free();
    } else if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "numberOfTemperatureSensors", new Integer(value), "objectUpdated");
      this.numberOfTemperatureSensors = value;
      tx.commitStatement();
    } else {
      this.numberOfTemperatureSensors = value;
    } 
  }
  
  /**
   * Code 72; the value is stored exactly as given, with no range check, on all three paths.
   */
  public void setPollingIntervalValue(int value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(72);
      msgr.encodeInteger(value);
      msgr.sendRequest();
      msgr.free();
    } else if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "pollingIntervalValue", new Integer(value), "objectUpdated");
      this.pollingIntervalValue = value;
      tx.commitStatement();
    } else {
      this.pollingIntervalValue = value;
    } 
  }
  
  public void setPollingOn(boolean value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(73);
      msgr.encodeBoolean(value);
      msgr.sendRequest();
      msgr.free();
    } else if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "pollingOn", new Boolean(value), "objectUpdated");
      this.pollingOn = value;
      tx.commitStatement();
    } else {
      this.pollingOn = value;
    } 
  }
  
  public void setPowerCycles(int value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(74);
      msgr.encodeInteger(value);
      msgr.sendRequest();
      msgr.free();
    } else if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "powerCycles", new Integer(value), "objectUpdated");
      this.powerCycles = value;
      tx.commitStatement();
    } else {
      this.powerCycles = value;
    } 
  }
  
  public void setPowerOnTime(int value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(75);
      msgr.encodeInteger(value);
      msgr.sendRequest();
      msgr.free();
    } else if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "powerOnTime", new Integer(value), "objectUpdated");
      this.powerOnTime = value;
      tx.commitStatement();
    } else {
      this.powerOnTime = value;
    } 
  }
  
  /**
   * Remotely, degrees is encoded before units, and the peer must read them in that order. Locally,
   * the superclass applies both values; this class assigns no field directly here.
   */
  public void setTemperatureThreshold(int degrees, int units) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(76);
      msgr.encodeInteger(degrees);
      msgr.encodeInteger(units);
      msgr.sendRequest();
      msgr.free();
    } else {
      super.setTemperatureThreshold(degrees, units);
    } 
  }
  
  public void setType(String value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(77);
      msgr.encodeString(value);
      msgr.sendRequest();
      msgr.free();
    } else if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "type", value, "objectUpdated");
      this.type = value;
      tx.commitStatement();
    } else {
      this.type = value;
    } 
  }
  
  public void setVendor(String value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(78);
      msgr.encodeString(value);
      msgr.sendRequest();
      msgr.free();
    } else if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "vendor", value, "objectUpdated");
      this.vendor = value;
      tx.commitStatement();
    } else {
      this.vendor = value;
    } 
  }
  
  public void setVersion(String value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(79);
      msgr.encodeString(value);
      msgr.sendRequest();
      msgr.free();
    } else if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "version", value, "objectUpdated");
      this.version = value;
      tx.commitStatement();
    } else {
      this.version = value;
    } 
  }
  
  /**
   * A void call with no arguments under code 80; when local, the superclass commit runs.
   */
  public void commit() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(80);
      msgr.sendRequest();
      msgr.free();
    } else {
      super.commit();
    } 
  }
  
  /**
   * Sends indexId as an int and casts the reply to DPTAudibleAlarm; locally, the superclass looks
   * up the alarm by that index.
   */
  public DPTAudibleAlarm getAlarm(int indexId) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(81);
      msgr.encodeInteger(indexId);
      TransportInputStream replyHandle = msgr.sendRequest();
      DPTAudibleAlarm returnValue = (DPTAudibleAlarm)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    return super.getAlarm(indexId);
  }
  
  /**
   * Returns the dptSubsystem field locally; setDptSubsystem below records it through the
   * transaction like a plain field.
   */
  public DPTSubsystem getDptSubsystem() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(82);
      TransportInputStream replyHandle = msgr.sendRequest();
      DPTSubsystem returnValue = (DPTSubsystem)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    return this.dptSubsystem;
  }
  
  /**
   * Follows the getAlarm pattern with code 83, and the reply is cast to DPTFan.
   */
  public DPTFan getFan(int indexId) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(83);
      msgr.encodeInteger(indexId);
      TransportInputStream replyHandle = msgr.sendRequest();
      DPTFan returnValue = (DPTFan)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    return super.getFan(indexId);
  }
  
  /**
   * Code 84, with the reply cast to DPTDoorLock.
   */
  public DPTDoorLock getLock(int indexId) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(84);
      msgr.encodeInteger(indexId);
      TransportInputStream replyHandle = msgr.sendRequest();
      DPTDoorLock returnValue = (DPTDoorLock)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    return super.getLock(indexId);
  }
  
  /**
   * Code 85, with the reply cast to DPTPowerSupply.
   */
  public DPTPowerSupply getPowerSupply(int indexId) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(85);
      msgr.encodeInteger(indexId);
      TransportInputStream replyHandle = msgr.sendRequest();
      DPTPowerSupply returnValue = (DPTPowerSupply)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    return super.getPowerSupply(indexId);
  }
  
  /**
   * Code 86, with the reply cast to DPTTemperatureSensor.
   */
  public DPTTemperatureSensor getSensor(int indexId) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(86);
      msgr.encodeInteger(indexId);
      TransportInputStream replyHandle = msgr.sendRequest();
      DPTTemperatureSensor returnValue = (DPTTemperatureSensor)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    return super.getSensor(indexId);
  }
  
  /**
   * Code 87, with the reply cast to DPTDeviceSlot.
   */
  public DPTDeviceSlot getSlot(int indexId) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(87);
      msgr.encodeInteger(indexId);
      TransportInputStream replyHandle = msgr.sendRequest();
      DPTDeviceSlot returnValue = (DPTDeviceSlot)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    return super.getSlot(indexId);
  }
  
  /**
   * The whole sequence is written with encodeCollection, and the peer's reply is read back as a
   * new Sequence; locally, the superclass decides what to return.
   */
  public Sequence prepareToCommit(Sequence coordinatedObjects) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(88);
      msgr.encodeCollection(coordinatedObjects);
      TransportInputStream replyHandle = msgr.sendRequest();
      Sequence returnValue = (Sequence)replyHandle.decodeObject();
      msgr.free();
      return returnValue;
    } 
    return super.prepareToCommit(coordinatedObjects);
  }
  
  public void refresh() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(89);
      msgr.sendRequest();
      msgr.free();
    } else {
      super.refresh();
    } 
  }
  
  /**
   * Sends the sequence the same way as prepareToCommit, but expects no reply.
   */
  public void rollback(Sequence coordinatedObjects) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(90);
      msgr.encodeCollection(coordinatedObjects);
      msgr.sendRequest();
      msgr.free();
    } else {
      super.rollback(coordinatedObjects);
    } 
  }
  
  /**
   * Unlike setPrimaryFacet, this reference field uses the plain-field pattern: the DPTSubsystem
   * object itself goes to tx.update, and the field is then assigned.
   */
  public void setDptSubsystem(DPTSubsystem value) {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(91);
      msgr.encodeCoordinatedObject(value);
      msgr.sendRequest();
      msgr.free();
    } else if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "dptSubsystem", value, "objectUpdated");
      this.dptSubsystem = value;
      tx.commitStatement();
    } else {
      this.dptSubsystem = value;
    } 
  }
  
  /**
   * Uses code 92, the highest code in the class.
   */
  public void populate() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger msgr = getClientMessenger(92);
      msgr.sendRequest();
      msgr.free();
    } else {
      super.populate();
    } 
  }
  
  /**
   * A static method, so it has no coordinationState to test and always runs locally. It builds an
   * array of length 2, and the first entry names populate.
   */
  public static String[] getExportDescriptors() {
    String[] exportedOperations = new String[2];
    exportedOperations[0] = "populate";
    return exportedOperations;
  }
  
  /**
   * Writes 46 values in a fixed order that decodeState reads back one for one, so adding, removing
   * or reordering a field means changing both methods identically.
   */
  public void encodeState(TransportOutputStream stream) {
    // coordinationState goes first, as a short, so the receiver restores the routing bits before
    // any field.
    stream.encodeShort(this.coordinationState);
    stream.encodeString(this.name);
    stream.encodeString(this.description);
    stream.encodeString(this.caption);
    stream.encodeBoolean(this.installed);
    // Coordinated references use encodeCoordinatedObject and collections use encodeCollection;
    // decodeState reads all of them back with decodeObject and a cast.
    stream.encodeCoordinatedObject(this.superelement);
    stream.encodeCollection(this.subelements);
    stream.encodeCoordinatedObject(this.primaryFacet);
    stream.encodeCollection(this.subfacets);
    stream.encodeInteger(this.availability);
    stream.encodeBoolean(this.inUse);
    stream.encodeCollection(this.tasks);
    stream.encodeCoordinatedObject(this.connection);
    stream.encodeCoordinatedObject(this.deviceSlot);
    stream.encodeCollection(this.deviceInterfaces);
    stream.encodeInteger(this.pollingIntervalValue);
    stream.encodeBoolean(this.pollingOn);
    stream.encodeString(this.vendor);
    stream.encodeString(this.version);
    stream.encodeString(this.model);
    stream.encodeString(this.type);
    // This is the only long in the stream; every other number is encoded as an int.
    stream.encodeLong(this.enclosureUniqueId);
    stream.encodeInteger(this.powerOnTime);
    stream.encodeInteger(this.powerCycles);
    stream.encodeInteger(this.enclosureId);
    stream.encodeInteger(this.numberOfFans);
    stream.encodeInteger(this.numberOfPowerSupplies);
    stream.encodeInteger(this.numberOfDeviceSlots);
    stream.encodeInteger(this.numberOfTemperatureSensors);
    stream.encodeInteger(this.numberOfDoorLocks);
    stream.encodeInteger(this.numberOfAudibleAlarms);
    stream.encodeInteger(this.fahrenheitThreshold);
    // These state and flag fields are encoded, decoded and copied, but this class offers no getter
    // or setter for them.
    stream.encodeInteger(this.doorLockState);
    stream.encodeInteger(this.audibleAlarmState);
    stream.encodeInteger(this.tempOutOfRangeFlag1);
    stream.encodeInteger(this.tempOutOfRangeFlag2);
    stream.encodeBoolean(this.audibleAlarmInstalled);
    stream.encodeBoolean(this.doorLockInstalled);
    stream.encodeCollection(this.enclosureDevices);
    // The six component Vectors are written with encodeVector and decoded back as Vector.
    stream.encodeVector(this.fans);
    stream.encodeVector(this.powerSupplies);
    stream.encodeVector(this.slots);
    stream.encodeVector(this.tempSensors);
    stream.encodeVector(this.doorLocks);
    stream.encodeVector(this.alarms);
    stream.encodeCoordinatedObject(this.dptSubsystem);
  }
  
  /**
   * Reads values in exactly the order encodeState wrote them; one mismatched read shifts every
   * later field onto the wrong value.
   */
  public void decodeState(TransportInputStream stream) {
    // This overwrites the routing bits, so after decoding, each call on this object is sent remote
    // or run locally according to the value that was encoded.
    this.coordinationState = stream.decodeShort();
    // Strings were written with encodeString but are read with decodeObject and a cast to String.
    this.name = (String)stream.decodeObject();
    this.description = (String)stream.decodeObject();
    this.caption = (String)stream.decodeObject();
    this.installed = stream.decodeBoolean();
    this.superelement = (ManagedSystemElement)stream.decodeObject();
    this.subelements = (IdentitySet)stream.decodeObject();
    this.primaryFacet = (ManagedSystemElement)stream.decodeObject();
    this.subfacets = (IdentitySet)stream.decodeObject();
    this.availability = stream.decodeInteger();
    this.inUse = stream.decodeBoolean();
    this.tasks = (IdentitySet)stream.decodeObject();
    this.connection = (Connection)stream.decodeObject();
    this.deviceSlot = (DeviceSlot)stream.decodeObject();
    this.deviceInterfaces = (IdentitySet)stream.decodeObject();
    this.pollingIntervalValue = stream.decodeInteger();
    this.pollingOn = stream.decodeBoolean();
    this.vendor = (String)stream.decodeObject();
    this.version = (String)stream.decodeObject();
    this.model = (String)stream.decodeObject();
    this.type = (String)stream.decodeObject();
    // Read with decodeLong to match the encodeLong call in encodeState.
    this.enclosureUniqueId = stream.decodeLong();
    this.powerOnTime = stream.decodeInteger();
    this.powerCycles = stream.decodeInteger();
    this.enclosureId = stream.decodeInteger();
    this.numberOfFans = stream.decodeInteger();
    this.numberOfPowerSupplies = stream.decodeInteger();
    this.numberOfDeviceSlots = stream.decodeInteger();
    this.numberOfTemperatureSensors = stream.decodeInteger();
    this.numberOfDoorLocks = stream.decodeInteger();
    this.numberOfAudibleAlarms = stream.decodeInteger();
    this.fahrenheitThreshold = stream.decodeInteger();
    this.doorLockState = stream.decodeInteger();
    this.audibleAlarmState = stream.decodeInteger();
    this.tempOutOfRangeFlag1 = stream.decodeInteger();
    this.tempOutOfRangeFlag2 = stream.decodeInteger();
    this.audibleAlarmInstalled = stream.decodeBoolean();
    this.doorLockInstalled = stream.decodeBoolean();
    // Decoded as an IdentitySet; if the stream carries another type at this position, the cast
    // throws ClassCastException.
    this.enclosureDevices = (IdentitySet)stream.decodeObject();
    this.fans = (Vector)stream.decodeObject();
    this.powerSupplies = (Vector)stream.decodeObject();
    this.slots = (Vector)stream.decodeObject();
    this.tempSensors = (Vector)stream.decodeObject();
    this.doorLocks = (Vector)stream.decodeObject();
    this.alarms = (Vector)stream.decodeObject();
    this.dptSubsystem = (DPTSubsystem)stream.decodeObject();
  }
  
  /**
   * Returns true unconditionally.
   */
  public boolean isCoordinated() {
    return true;
  }
  
  /**
   * The cast throws ClassCastException unless co is a DPTSESEnclosureSubsystemX. coordinationState
   * is not copied, so this object keeps its own routing.
   */
  public void copyFrom(CoordinatedObject co) {
    DPTSESEnclosureSubsystemX other = (DPTSESEnclosureSubsystemX)co;
    this.name = other.name;
    this.description = other.description;
    this.caption = other.caption;
    this.installed = other.installed;
    this.superelement = other.superelement;
    // Collections and Vectors are assigned by reference, so afterward both objects share the same
    // instances, and a change made through one is seen through the other.
    this.subelements = other.subelements;
    this.primaryFacet = other.primaryFacet;
    this.subfacets = other.subfacets;
    this.availability = other.availability;
    this.inUse = other.inUse;
    this.tasks = other.tasks;
    this.connection = other.connection;
    this.deviceSlot = other.deviceSlot;
    this.deviceInterfaces = other.deviceInterfaces;
    this.pollingIntervalValue = other.pollingIntervalValue;
    this.pollingOn = other.pollingOn;
    this.vendor = other.vendor;
    this.version = other.version;
    this.model = other.model;
    this.type = other.type;
    this.enclosureUniqueId = other.enclosureUniqueId;
    this.powerOnTime = other.powerOnTime;
    this.powerCycles = other.powerCycles;
    this.enclosureId = other.enclosureId;
    this.numberOfFans = other.numberOfFans;
    this.numberOfPowerSupplies = other.numberOfPowerSupplies;
    this.numberOfDeviceSlots = other.numberOfDeviceSlots;
    this.numberOfTemperatureSensors = other.numberOfTemperatureSensors;
    this.numberOfDoorLocks = other.numberOfDoorLocks;
    this.numberOfAudibleAlarms = other.numberOfAudibleAlarms;
    this.fahrenheitThreshold = other.fahrenheitThreshold;
    // The state and flag fields that have no accessor are copied along with the rest, as in
    // encodeState.
    this.doorLockState = other.doorLockState;
    this.audibleAlarmState = other.audibleAlarmState;
    this.tempOutOfRangeFlag1 = other.tempOutOfRangeFlag1;
    this.tempOutOfRangeFlag2 = other.tempOutOfRangeFlag2;
    this.audibleAlarmInstalled = other.audibleAlarmInstalled;
    this.doorLockInstalled = other.doorLockInstalled;
    this.enclosureDevices = other.enclosureDevices;
    this.fans = other.fans;
    this.powerSupplies = other.powerSupplies;
    this.slots = other.slots;
    this.tempSensors = other.tempSensors;
    this.doorLocks = other.doorLocks;
    this.alarms = other.alarms;
    // dptSubsystem comes last here, as it does in encodeState and decodeState.
    this.dptSubsystem = other.dptSubsystem;
  }
}
