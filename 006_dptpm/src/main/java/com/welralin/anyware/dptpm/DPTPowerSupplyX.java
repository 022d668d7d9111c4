/*
 * Defines a coordinated power-supply element that runs each accessor and mutator either locally or
 * by forwarding it. The choice depends on bits in coordinationState. A forwarded call follows one
 * pattern: take a ClientMessenger for a per-method integer, encode the arguments, call
 * sendRequest, decode any result from the returned stream, then free the messenger. Local setters
 * for plain fields go through a transaction when localId is nonzero and assign directly otherwise.
 * Reference setters hand off to updateParentField or updateOneToOneField. copyFrom, encodeState
 * and decodeState all move the same field set, and the encode and decode order must match exactly.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.DeviceSlot;
import com.welralin.anyware.core.EnclosureSubsystem;
import com.solvino.coordinator.CoordinatedObject;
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
 * Each forwarding branch below passes a distinct integer to getClientMessenger, and no two methods
 * share one. A new forwarded method needs an integer not already used here.
 */
public abstract class DPTPowerSupplyX extends DPTPowerSupply
{
  /**
   * Always reports true, whatever the value of coordinationState.
   */
  public boolean isCoordinated() {
    return true;
  }
  /**
   * Copies every persistent field from newObject by plain assignment. The subelements, subfacets
   * and tasks sets therefore end up as the same objects in both instances, not copies.
   * coordinationState and localId are not copied, so this instance keeps its own forwarding mode.
   * newObject must be a DPTPowerSupplyX, or the first cast throws ClassCastException.
   */
  public void copyFrom(CoordinatedObject newObject) {
    name = ((DPTPowerSupplyX)newObject).name;
    description = ((DPTPowerSupplyX)newObject).description;
    caption = ((DPTPowerSupplyX)newObject).caption;
    installed = ((DPTPowerSupplyX)newObject).installed;
    superelement = ((DPTPowerSupplyX)newObject).superelement;
    subelements = ((DPTPowerSupplyX)newObject).subelements;
    primaryFacet = ((DPTPowerSupplyX)newObject).primaryFacet;
    subfacets = ((DPTPowerSupplyX)newObject).subfacets;
    availability = ((DPTPowerSupplyX)newObject).availability;
    inUse = ((DPTPowerSupplyX)newObject).inUse;
    tasks = ((DPTPowerSupplyX)newObject).tasks;
    connection = ((DPTPowerSupplyX)newObject).connection;
    deviceSlot = ((DPTPowerSupplyX)newObject).deviceSlot;
    enclosureSubsystem = ((DPTPowerSupplyX)newObject).enclosureSubsystem;
    deviceId = ((DPTPowerSupplyX)newObject).deviceId;
    powerSupplyState = ((DPTPowerSupplyX)newObject).powerSupplyState;
    activatePowerState = ((DPTPowerSupplyX)newObject).activatePowerState;
  }
  /**
   * Builds and returns a new empty array on every call, so callers get no class or method names
   * from this class.
   */
  static public String[] getExportDescriptors() {
    String[] classAndMethodNames = {
    };
    return classAndMethodNames;
  }

  public void deleteMaster()
  {
    // state bits 0x4 or 0x8 set: forward the call through a client messenger
    if ((coordinationState & 0xc) != 0) {
      // This call carries no arguments, so sendRequest's result is ignored and only the side
      // effect on the far end matters.
      ClientMessenger messenger = getClientMessenger(0);
      messenger.sendRequest();
      // free is called after sendRequest returns, so the messenger is held for the whole round
      // trip.
      messenger.free();
    }
    else {
      super.deleteMaster();
    }
  }
  public void disableResourceCommits()
  {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(1);
      messenger.sendRequest();
      messenger.free();
    }
    else {
      super.disableResourceCommits();
    }
  }
  /**
   * Forwarded queries encode the query string first and the filter second. The reply is decoded as
   * a generic object and cast to Sequence, so a reply of any other type throws ClassCastException
   * at the return.
   */
  public Sequence performQuery(String query, com.solvino.coordinator.queryMgr.Filter filterCriteria)
  {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(2);
      messenger.encodeString(query);
      messenger.encodeCoordinatedObject(filterCriteria);
      TransportInputStream in = messenger.sendRequest();
      Object returnValue = in.decodeObject();
      messenger.free();
      return (Sequence)returnValue;
    }
    else {
      return super.performQuery(query, filterCriteria);
    }
  }
  public void purgeMaster()
  {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(3);
      messenger.sendRequest();
      messenger.free();
    }
    else {
      super.purgeMaster();
    }
  }
  /**
   * When forwarded, the boolean result comes from decodeBoolean on the reply stream, not from the
   * local store.
   */
  public boolean storeMaster()
  {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(4);
      TransportInputStream in = messenger.sendRequest();
      boolean returnValue = in.decodeBoolean();
      messenger.free();
      return returnValue;
    }
    else {
      return super.storeMaster();
    }
  }
  /**
   * Same as the no-argument form, but the database connection is encoded as a coordinated object
   * before the request is sent.
   */
  public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection databaseConnection)
  {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(5);
      messenger.encodeCoordinatedObject(databaseConnection);
      TransportInputStream in = messenger.sendRequest();
      boolean returnValue = in.decodeBoolean();
      messenger.free();
      return returnValue;
    }
    else {
      return super.storeMaster(databaseConnection);
    }
  }
  /**
   * Locally it returns the raw name field. getName, by contrast, falls back to super.getName, so
   * the two can differ when the superclass derives a name.
   */
  public java.lang.String privateGetName() {
    // state bit 0x4 set: forward the call through a client messenger
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(6);
      TransportInputStream in = messenger.sendRequest();
      java.lang.String returnValue = (java.lang.String)in.decodeObject();
      messenger.free();
      return returnValue;
    }
    return name;
  }
  /**
   * A forwarded call encodes the new name and sends it without reading any reply. In the local
   * case the branch depends on whether localId is zero.
   */
  public void setName(java.lang.String name) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(7);
      messenger.encodeString(name);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      // The transaction records the change before the field is assigned, so the field still holds
      // the old value when update runs. commitStatement runs only after the assignment.
      AbstractTransaction transaction = getTransaction();
      // The property is named by a string that matches the field name, and "objectUpdated" is
      // passed as the event name for the change.
      transaction.update(this, "name", name, "objectUpdated");
      this.name = name;
      transaction.commitStatement();
    }
    else {
      // With localId 0 the field is set with no transaction at all, so nothing is recorded for
      // this change.
      this.name = name;
    }
  }
  public java.lang.String getCaption() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(8);
      TransportInputStream in = messenger.sendRequest();
      java.lang.String returnValue = (java.lang.String)in.decodeObject();
      messenger.free();
      return returnValue;
    }
    return caption;
  }
  public java.lang.String getDescription() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(9);
      TransportInputStream in = messenger.sendRequest();
      java.lang.String returnValue = (java.lang.String)in.decodeObject();
      messenger.free();
      return returnValue;
    }
    return description;
  }
  /**
   * Unlike getPrimaryFacet, the local path calls super.getPhysicalFacet instead of reading a
   * field.
   */
  public ManagedSystemElement getPhysicalFacet() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(11);
      TransportInputStream in = messenger.sendRequest();
      ManagedSystemElement returnValue = (ManagedSystemElement)in.decodeObject();
      messenger.free();
      return returnValue;
    }
    else {
      return super.getPhysicalFacet();
    }
  }
  public ManagedSystemElement getPrimaryFacet() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(12);
      TransportInputStream in = messenger.sendRequest();
      ManagedSystemElement returnValue = (ManagedSystemElement)in.decodeObject();
      messenger.free();
      return returnValue;
    }
    return primaryFacet;
  }
  public java.lang.String getStatusDescription() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(41);
      TransportInputStream in = messenger.sendRequest();
      java.lang.String returnValue = (java.lang.String)in.decodeObject();
      messenger.free();
      return returnValue;
    }
    else {
      return super.getStatusDescription();
    }
  }
  public IdentitySet getSubelements() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(14);
      TransportInputStream in = messenger.sendRequest();
      IdentitySet returnValue = (IdentitySet)in.decodeObject();
      messenger.free();
      return returnValue;
    }
    else {
      return super.getSubelements();
    }
  }
  /**
   * The class argument is encoded with encodeClass so the far side receives the type itself, and
   * the reply is cast to Sequence.
   */
  public Sequence getSubelements(java.lang.Class created) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(15);
      messenger.encodeClass(created);
      TransportInputStream in = messenger.sendRequest();
      Sequence returnValue = (Sequence)in.decodeObject();
      messenger.free();
      return returnValue;
    }
    else {
      return super.getSubelements(created);
    }
  }
  public IdentitySet getSubfacets() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(16);
      TransportInputStream in = messenger.sendRequest();
      IdentitySet returnValue = (IdentitySet)in.decodeObject();
      messenger.free();
      return returnValue;
    }
    else {
      return super.getSubfacets();
    }
  }
  public ManagedSystemElement getSuperelement() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(17);
      TransportInputStream in = messenger.sendRequest();
      ManagedSystemElement returnValue = (ManagedSystemElement)in.decodeObject();
      messenger.free();
      return returnValue;
    }
    return superelement;
  }
  public boolean isInstalled() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(18);
      TransportInputStream in = messenger.sendRequest();
      boolean returnValue = in.decodeBoolean();
      messenger.free();
      return returnValue;
    }
    return installed;
  }
  /**
   * When forwarded, the reply stream must decode to a TransactionEvent, or the cast throws
   * ClassCastException.
   */
  public TransactionEvent refreshMaster() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(19);
      TransportInputStream in = messenger.sendRequest();
      TransactionEvent returnValue = (TransactionEvent)in.decodeObject();
      messenger.free();
      return returnValue;
    }
    else {
      return super.refreshMaster();
    }
  }
  /**
   * The element to compare is sent as a coordinated object, and the boolean answer is read back
   * with decodeBoolean.
   */
  public boolean representsSameThingAs(ManagedSystemElement managedSystemElement) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(20);
      messenger.encodeCoordinatedObject(managedSystemElement);
      TransportInputStream in = messenger.sendRequest();
      boolean returnValue = in.decodeBoolean();
      messenger.free();
      return returnValue;
    }
    else {
      return super.representsSameThingAs(managedSystemElement);
    }
  }
  public void setCaption(java.lang.String caption) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(21);
      messenger.encodeString(caption);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "caption", caption, "objectUpdated");
      this.caption = caption;
      transaction.commitStatement();
    }
    else {
      this.caption = caption;
    }
  }
  public void setDescription(java.lang.String description) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(22);
      messenger.encodeString(description);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "description", description, "objectUpdated");
      this.description = description;
      transaction.commitStatement();
    }
    else {
      this.description = description;
    }
  }
  public void setInstalled(boolean installed) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(23);
      messenger.encodeBoolean(installed);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transaction = getTransaction();
      // The primitive is boxed because update takes the value as an object; the same applies to
      // the other boolean and int setters.
      transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
      this.installed = installed;
      transaction.commitStatement();
    }
    else {
      this.installed = installed;
    }
  }
  /**
   * There is no localId check here; every local call goes through updateParentField with the field
   * name as a string.
   */
  public void setPrimaryFacet(ManagedSystemElement managedSystemElement) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(24);
      messenger.encodeCoordinatedObject(managedSystemElement);
      messenger.sendRequest();
      messenger.free();
    }
    else {
      updateParentField("primaryFacet", managedSystemElement);
    }
  }
  public void setSuperelement(ManagedSystemElement managedSystemElement) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(25);
      messenger.encodeCoordinatedObject(managedSystemElement);
      messenger.sendRequest();
      messenger.free();
    }
    else {
      updateParentField("superelement", managedSystemElement);
    }
  }
  /**
   * A forwarded call reads the result with decodeInteger, so the far side must answer with an
   * integer.
   */
  public int getAvailability() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(26);
      TransportInputStream in = messenger.sendRequest();
      int returnValue = in.decodeInteger();
      messenger.free();
      return returnValue;
    }
    return availability;
  }
  public IdentitySet getTasks() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(27);
      TransportInputStream in = messenger.sendRequest();
      IdentitySet returnValue = (IdentitySet)in.decodeObject();
      messenger.free();
      return returnValue;
    }
    else {
      return super.getTasks();
    }
  }
  public boolean isInUse() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(28);
      TransportInputStream in = messenger.sendRequest();
      boolean returnValue = in.decodeBoolean();
      messenger.free();
      return returnValue;
    }
    return inUse;
  }
  public void setAvailability(int availability) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(29);
      messenger.encodeInteger(availability);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "availability", new Integer(availability), "objectUpdated");
      this.availability = availability;
      transaction.commitStatement();
    }
    else {
      this.availability = availability;
    }
  }
  public void setInUse(boolean inUse) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(30);
      messenger.encodeBoolean(inUse);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "inUse", new Boolean(inUse), "objectUpdated");
      this.inUse = inUse;
      transaction.commitStatement();
    }
    else {
      this.inUse = inUse;
    }
  }
  public Connection getConnection() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(31);
      TransportInputStream in = messenger.sendRequest();
      Connection returnValue = (Connection)in.decodeObject();
      messenger.free();
      return returnValue;
    }
    return connection;
  }
  public DeviceSlot getDeviceSlot() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(32);
      TransportInputStream in = messenger.sendRequest();
      DeviceSlot returnValue = (DeviceSlot)in.decodeObject();
      messenger.free();
      return returnValue;
    }
    return deviceSlot;
  }
  public Sequence getNeighboringUnits() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(33);
      TransportInputStream in = messenger.sendRequest();
      Sequence returnValue = (Sequence)in.decodeObject();
      messenger.free();
      return returnValue;
    }
    else {
      return super.getNeighboringUnits();
    }
  }
  /**
   * Local changes use updateOneToOneField instead of updateParentField, the same helper
   * setDeviceSlot uses. setPrimaryFacet, setSuperelement and setEnclosureSubsystem use
   * updateParentField.
   */
  public void setConnection(Connection connection) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(34);
      messenger.encodeCoordinatedObject(connection);
      messenger.sendRequest();
      messenger.free();
    }
    else {
      updateOneToOneField("connection", connection);
    }
  }
  public void setDeviceSlot(DeviceSlot deviceSlot) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(35);
      messenger.encodeCoordinatedObject(deviceSlot);
      messenger.sendRequest();
      messenger.free();
    }
    else {
      updateOneToOneField("deviceSlot", deviceSlot);
    }
  }
  public int getDeviceId() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(36);
      TransportInputStream in = messenger.sendRequest();
      int returnValue = in.decodeInteger();
      messenger.free();
      return returnValue;
    }
    return deviceId;
  }
  public EnclosureSubsystem getEnclosureSubsystem() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(37);
      TransportInputStream in = messenger.sendRequest();
      EnclosureSubsystem returnValue = (EnclosureSubsystem)in.decodeObject();
      messenger.free();
      return returnValue;
    }
    return enclosureSubsystem;
  }
  /**
   * Locally this defers to super.getName, not to the name field that privateGetName returns.
   */
  public java.lang.String getName() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(38);
      TransportInputStream in = messenger.sendRequest();
      java.lang.String returnValue = (java.lang.String)in.decodeObject();
      messenger.free();
      return returnValue;
    }
    else {
      return super.getName();
    }
  }
  public void setDeviceId(int deviceId) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(39);
      messenger.encodeInteger(deviceId);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "deviceId", new Integer(deviceId), "objectUpdated");
      this.deviceId = deviceId;
      transaction.commitStatement();
    }
    else {
      this.deviceId = deviceId;
    }
  }
  /**
   * The enclosure is treated as a parent link, going through updateParentField like the
   * superelement and primary facet.
   */
  public void setEnclosureSubsystem(EnclosureSubsystem enclosureSubsystem) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(40);
      messenger.encodeCoordinatedObject(enclosureSubsystem);
      messenger.sendRequest();
      messenger.free();
    }
    else {
      updateParentField("enclosureSubsystem", enclosureSubsystem);
    }
  }
  public IManagedSystemElementStatus getElementStatus() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(42);
      TransportInputStream in = messenger.sendRequest();
      IManagedSystemElementStatus returnValue = (IManagedSystemElementStatus)in.decodeObject();
      messenger.free();
      return returnValue;
    }
    else {
      return super.getElementStatus();
    }
  }
  public java.lang.String getHelpKey() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(43);
      TransportInputStream in = messenger.sendRequest();
      java.lang.String returnValue = (java.lang.String)in.decodeObject();
      messenger.free();
      return returnValue;
    }
    else {
      return super.getHelpKey();
    }
  }
  public int getPowerSupplyState() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(44);
      TransportInputStream in = messenger.sendRequest();
      int returnValue = in.decodeInteger();
      messenger.free();
      return returnValue;
    }
    return powerSupplyState;
  }
  public void setActivatePowerState(boolean activatePowerState) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(45);
      messenger.encodeBoolean(activatePowerState);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "activatePowerState", new Boolean(activatePowerState), "objectUpdated");
      this.activatePowerState = activatePowerState;
      transaction.commitStatement();
    }
    else {
      this.activatePowerState = activatePowerState;
    }
  }
  /**
   * Unlike the other transactional setters, this one passes "powerSupplyStateChanged" as the event
   * name. It also assigns through super.setPowerSupplyState rather than the field, so the
   * superclass setter's own logic runs on both local paths.
   */
  public void setPowerSupplyState(int powerSupplyState) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(46);
      messenger.encodeInteger(powerSupplyState);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "powerSupplyState", new Integer(powerSupplyState), "powerSupplyStateChanged");
      // The superclass setter runs between update and commitStatement, so anything it does falls
      // inside the same transaction statement.
      super.setPowerSupplyState(powerSupplyState);
      transaction.commitStatement();
    }
    else {
      super.setPowerSupplyState(powerSupplyState);
    }
  }
/**
 * Encode state of object to transport output stream
 */
  public void encodeState(TransportOutputStream out) {
    // coordinationState goes first as a short, so a receiver restores the forwarding mode before
    // any field. Every field after it must keep this exact order and encoding to match
    // decodeState.
    out.encodeShort(coordinationState);
    // Strings are written with encodeString but read back with decodeObject and a cast, so the two
    // methods must stay compatible for null and non-null values.
    out.encodeString(name);
    out.encodeString(description);
    out.encodeString(caption);
    out.encodeBoolean(installed);
    out.encodeCoordinatedObject(superelement);
    // The collections are written with encodeCollection, and decodeState casts each one back to
    // IdentitySet.
    out.encodeCollection(subelements);
    out.encodeCoordinatedObject(primaryFacet);
    out.encodeCollection(subfacets);
    out.encodeInteger(availability);
    out.encodeBoolean(inUse);
    out.encodeCollection(tasks);
    out.encodeCoordinatedObject(connection);
    out.encodeCoordinatedObject(deviceSlot);
    out.encodeCoordinatedObject(enclosureSubsystem);
    out.encodeInteger(deviceId);
    out.encodeInteger(powerSupplyState);
    out.encodeBoolean(activatePowerState);
  }
/**
 * Decode state of object from transport input stream
 */
  public void decodeState(TransportInputStream in) {
    // Overwriting coordinationState here changes whether later calls on this instance forward or
    // run locally. For example, a decoded value with bit 4 set makes every getter go through a
    // messenger afterwards.
    coordinationState = in.decodeShort();
    name = (String)in.decodeObject();
    description = (String)in.decodeObject();
    caption = (String)in.decodeObject();
    installed = in.decodeBoolean();
    // References are read with decodeObject and cast to the declared field type, so a stream
    // written in another field order fails here with ClassCastException or silently swaps values
    // of the same type.
    superelement = (ManagedSystemElement)in.decodeObject();
    subelements = (IdentitySet)in.decodeObject();
    primaryFacet = (ManagedSystemElement)in.decodeObject();
    subfacets = (IdentitySet)in.decodeObject();
    availability = in.decodeInteger();
    inUse = in.decodeBoolean();
    tasks = (IdentitySet)in.decodeObject();
    connection = (Connection)in.decodeObject();
    deviceSlot = (DeviceSlot)in.decodeObject();
    enclosureSubsystem = (EnclosureSubsystem)in.decodeObject();
    deviceId = in.decodeInteger();
    powerSupplyState = in.decodeInteger();
    // This is the last value read, matching the last value encodeState writes. A new field must be
    // added at the same position in both methods.
    activatePowerState = in.decodeBoolean();
  }
}
