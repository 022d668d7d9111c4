/*
 * Routes every enclosure operation either to a remote peer or to the inherited local state, based
 * on bits in coordinationState. Master lifecycle calls (delete, disable commits, query, purge,
 * store) test mask 12; attribute accessors and refreshMaster test mask 4 only. When forwarding,
 * each method gets a ClientMessenger for its own request number, encodes the arguments in order,
 * calls sendRequest, decodes any reply and then calls free. Locally, getters read inherited fields
 * or call the superclass. Most setters record the change in the current transaction when localId
 * is nonzero before assigning the field, and assign directly otherwise. encodeState, decodeState
 * and copyFrom move the full field set in one fixed order, and getExportDescriptors publishes name
 * and signature pairs for a subset of the methods.
 */
package com.welralin.anyware.core;

import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Abstract and declares no fields of its own, so every read and write below lands on fields
 * inherited from EnclosureSubsystem.
 */
public abstract class EnclosureSubsystemX extends EnclosureSubsystem
{

  /**
   * Mask 12 tests two bits at once. With coordinationState 8, 8 & 12 = 8, so the delete is sent as
   * request 0 and the local delete is skipped. With 0 the result is 0 and super.deleteMaster()
   * runs.
   */
  public void deleteMaster()
  {
    if ((coordinationState & 12) != 0)
    {
      ClientMessenger sender = getClientMessenger(0);
      // No arguments are encoded and the reply is not read, because the operation returns nothing;
      // free is still called after the send.
      sender.sendRequest();
      sender.free();
      return;
    }
    super.deleteMaster();
  }

  /**
   * Uses the same mask-12 gate as deleteMaster; request 1 carries no arguments and returns
   * nothing.
   */
  public void disableResourceCommits()
  {
    if ((coordinationState & 12) != 0)
    {
      ClientMessenger sender = getClientMessenger(1);
      sender.sendRequest();
      sender.free();
      return;
    }
    super.disableResourceCommits();
  }

  /**
   * Under mask 12 the request carries the query name and then the filter, and the single decoded
   * reply object is cast to Sequence; a reply of another type fails at the cast with
   * ClassCastException.
   */
  public Sequence performQuery(java.lang.String queryName, Filter filter)
  {
    if ((coordinationState & 12) != 0)
    {
      ClientMessenger sender = getClientMessenger(2);
      // The encode order is the wire order, so the name must stay ahead of the filter.
      sender.encodeString(queryName);
      sender.encodeCoordinatedObject(filter);
      Object result = sender.sendRequest().decodeObject();
      sender.free();
      return (Sequence)result;
    }
    return super.performQuery(queryName, filter);
  }

  /**
   * Forwarded as request 3 when either mask-12 bit is set, otherwise handled by the inherited
   * purge.
   */
  public void purgeMaster()
  {
    if ((coordinationState & 12) != 0)
    {
      ClientMessenger sender = getClientMessenger(3);
      sender.sendRequest();
      sender.free();
      return;
    }
    super.purgeMaster();
  }

  /**
   * Remotely the boolean outcome is decoded from the reply; locally the inherited store supplies
   * it.
   */
  public boolean storeMaster()
  {
    if ((coordinationState & 12) != 0)
    {
      ClientMessenger sender = getClientMessenger(4);
      boolean result = sender.sendRequest().decodeBoolean();
      sender.free();
      return result;
    }
    return super.storeMaster();
  }

  /**
   * The connection is sent as a coordinated object. This overload uses request 5 and the
   * no-argument overload uses 4, so the two stay distinct although they share a name.
   */
  public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection connection)
  {
    if ((coordinationState & 12) != 0)
    {
      ClientMessenger sender = getClientMessenger(5);
      sender.encodeCoordinatedObject(connection);
      boolean result = sender.sendRequest().decodeBoolean();
      sender.free();
      return result;
    }
    return super.storeMaster(connection);
  }

  /**
   * From here on the gate is mask 4 alone. With coordinationState 8, 8 & 4 = 0, so this read stays
   * local even though the mask-12 methods above forward. Locally the inherited name field is
   * returned as is.
   */
  public java.lang.String privateGetName()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(6);
      Object result = sender.sendRequest().decodeObject();
      sender.free();
      return (java.lang.String)result;
    }
    return name;
  }

  /**
   * There are three paths: forward when bit 4 is set; with a nonzero localId, record the change in
   * the current transaction; with localId 0, assign directly.
   */
  public void setName(java.lang.String name)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(7);
      sender.encodeString(name);
      sender.sendRequest();
      sender.free();
      return;
    }
    if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      // update gets the object, the field name, the new value and the event name before the field
      // changes. commitStatement runs only after the assignment, so the committed statement sees
      // the field already holding the new value.
      transaction.update(this, "name", name, "objectUpdated");
      super.name = name;
      transaction.commitStatement();
      return;
    }
    // With localId 0 nothing is recorded, so this is a plain in-memory assignment with no
    // transaction.
    super.name = name;
  }

  /**
   * Sent as request 8 when bit 4 is set; otherwise returns the inherited caption field.
   */
  public java.lang.String getCaption()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(8);
      Object result = sender.sendRequest().decodeObject();
      sender.free();
      return (java.lang.String)result;
    }
    return caption;
  }

  /**
   * Sent as request 9 remotely, or returns the stored description.
   */
  public java.lang.String getDescription()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(9);
      Object result = sender.sendRequest().decodeObject();
      sender.free();
      return (java.lang.String)result;
    }
    return description;
  }

  /**
   * Request numbers skip 10 here. No two methods in this class share a request number, and that
   * number is the only per-operation value a request carries besides its arguments. Locally the
   * facet comes from the superclass method, not a field.
   */
  public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(11);
      Object result = sender.sendRequest().decodeObject();
      sender.free();
      return (com.solvino.coordinator.systemMgr.ManagedSystemElement)result;
    }
    return super.getPhysicalFacet();
  }

  /**
   * Unlike getPhysicalFacet, the local path reads the primaryFacet field directly.
   */
  public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(12);
      Object result = sender.sendRequest().decodeObject();
      sender.free();
      return (com.solvino.coordinator.systemMgr.ManagedSystemElement)result;
    }
    return primaryFacet;
  }

  /**
   * Locally the text comes from the inherited method; there is no statusDescription field in the
   * state encoded below.
   */
  public java.lang.String getStatusDescription()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(13);
      Object result = sender.sendRequest().decodeObject();
      sender.free();
      return (java.lang.String)result;
    }
    return super.getStatusDescription();
  }

  /**
   * The remote reply is cast to IdentitySet; locally the inherited getter is used rather than the
   * subelements field.
   */
  public com.solvino.coordinator.utilities.IdentitySet getSubelements()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(14);
      Object result = sender.sendRequest().decodeObject();
      sender.free();
      return (com.solvino.coordinator.utilities.IdentitySet)result;
    }
    return super.getSubelements();
  }

  /**
   * The class filter is written with encodeClass, and the result is a Sequence, not the
   * IdentitySet returned by the no-argument overload.
   */
  public com.solvino.coordinator.utilities.Sequence getSubelements(java.lang.Class itemClass)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(15);
      sender.encodeClass(itemClass);
      Object result = sender.sendRequest().decodeObject();
      sender.free();
      return (com.solvino.coordinator.utilities.Sequence)result;
    }
    return super.getSubelements(itemClass);
  }

  /**
   * Request 16 remotely, or the inherited getter locally.
   */
  public com.solvino.coordinator.utilities.IdentitySet getSubfacets()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(16);
      Object result = sender.sendRequest().decodeObject();
      sender.free();
      return (com.solvino.coordinator.utilities.IdentitySet)result;
    }
    return super.getSubfacets();
  }

  /**
   * Request 17 remotely; locally returns the superelement reference held in the field.
   */
  public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(17);
      Object result = sender.sendRequest().decodeObject();
      sender.free();
      return (com.solvino.coordinator.systemMgr.ManagedSystemElement)result;
    }
    return superelement;
  }

  /**
   * The boolean is decoded from the reply remotely, or read from the installed field locally.
   */
  public boolean isInstalled()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(18);
      boolean result = sender.sendRequest().decodeBoolean();
      sender.free();
      return result;
    }
    return installed;
  }

  /**
   * Although it acts on the master, this method tests mask 4 like the attribute methods, not mask
   * 12 like storeMaster. With coordinationState 8, storeMaster is forwarded but this refresh runs
   * locally through the superclass.
   */
  public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(19);
      Object result = sender.sendRequest().decodeObject();
      sender.free();
      return (com.solvino.coordinator.transactionMgr.TransactionEvent)result;
    }
    return super.refreshMaster();
  }

  /**
   * Uses request 38, apart from its neighbours' numbers. The other element is sent as a
   * coordinated object, and a boolean comes back.
   */
  public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement subordinate)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(38);
      sender.encodeCoordinatedObject(subordinate);
      boolean result = sender.sendRequest().decodeBoolean();
      sender.free();
      return result;
    }
    return super.representsSameThingAs(subordinate);
  }

  /**
   * Follows the same forward, transactional or plain-assignment pattern as setName, for the
   * caption field.
   */
  public void setCaption(java.lang.String caption)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(21);
      sender.encodeString(caption);
      sender.sendRequest();
      sender.free();
      return;
    }
    if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "caption", caption, "objectUpdated");
      super.caption = caption;
      transaction.commitStatement();
      return;
    }
    super.caption = caption;
  }

  /**
   * Same three paths as setName; a remote description is sent with encodeString as request 22.
   */
  public void setDescription(java.lang.String description)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(22);
      sender.encodeString(description);
      sender.sendRequest();
      sender.free();
      return;
    }
    if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "description", description, "objectUpdated");
      super.description = description;
      transaction.commitStatement();
      return;
    }
    super.description = description;
  }

  /**
   * The primitive is boxed into a Boolean so update can take it as an object, while the field
   * keeps the primitive.
   */
  public void setInstalled(boolean installed)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(23);
      sender.encodeBoolean(installed);
      sender.sendRequest();
      sender.free();
      return;
    }
    if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
      super.installed = installed;
      transaction.commitStatement();
      return;
    }
    super.installed = installed;
  }

  /**
   * The local path has no localId check and no explicit transaction. The change is handed to
   * updateParentField along with the field name, unlike the plain attribute setters.
   */
  public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement primaryFacet)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(24);
      sender.encodeCoordinatedObject(primaryFacet);
      sender.sendRequest();
      sender.free();
      return;
    }
    updateParentField("primaryFacet", primaryFacet);
  }

  /**
   * Like setPrimaryFacet, the local change goes through updateParentField under the name
   * superelement.
   */
  public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement superelement)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(25);
      sender.encodeCoordinatedObject(superelement);
      sender.sendRequest();
      sender.free();
      return;
    }
    updateParentField("superelement", superelement);
  }

  /**
   * The int is decoded from the reply remotely, or read from the availability field locally.
   */
  public int getAvailability()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(26);
      int result = sender.sendRequest().decodeInteger();
      sender.free();
      return result;
    }
    return availability;
  }

  /**
   * Request 27 remotely; locally the task set comes from the superclass getter.
   */
  public com.solvino.coordinator.utilities.IdentitySet getTasks()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(27);
      Object result = sender.sendRequest().decodeObject();
      sender.free();
      return (com.solvino.coordinator.utilities.IdentitySet)result;
    }
    return super.getTasks();
  }

  /**
   * Request 28 remotely, or the inUse field locally.
   */
  public boolean isInUse()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(28);
      boolean result = sender.sendRequest().decodeBoolean();
      sender.free();
      return result;
    }
    return inUse;
  }

  /**
   * Example: setAvailability(3) on an object with localId 5 and bit 4 clear records Integer 3
   * under availability, sets the field to 3, then commits the statement.
   */
  public void setAvailability(int availability)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(29);
      sender.encodeInteger(availability);
      sender.sendRequest();
      sender.free();
      return;
    }
    if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "availability", new Integer(availability), "objectUpdated");
      super.availability = availability;
      transaction.commitStatement();
      return;
    }
    super.availability = availability;
  }

  /**
   * Same as setInstalled but for inUse, sent as request 30 when forwarded.
   */
  public void setInUse(boolean inUse)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(30);
      sender.encodeBoolean(inUse);
      sender.sendRequest();
      sender.free();
      return;
    }
    if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "inUse", new Boolean(inUse), "objectUpdated");
      super.inUse = inUse;
      transaction.commitStatement();
      return;
    }
    super.inUse = inUse;
  }

  /**
   * Request 31 remotely; locally returns the connection reference stored in the field.
   */
  public com.welralin.anyware.core.Connection getConnection()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(31);
      Object result = sender.sendRequest().decodeObject();
      sender.free();
      return (com.welralin.anyware.core.Connection)result;
    }
    return connection;
  }

  /**
   * Request 32 remotely; locally returns the deviceSlot field.
   */
  public com.welralin.anyware.core.DeviceSlot getDeviceSlot()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(32);
      Object result = sender.sendRequest().decodeObject();
      sender.free();
      return (com.welralin.anyware.core.DeviceSlot)result;
    }
    return deviceSlot;
  }

  /**
   * Request 33 remotely; locally the sequence is produced by the inherited method.
   */
  public com.solvino.coordinator.utilities.Sequence getNeighboringUnits()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(33);
      Object result = sender.sendRequest().decodeObject();
      sender.free();
      return (com.solvino.coordinator.utilities.Sequence)result;
    }
    return super.getNeighboringUnits();
  }

  /**
   * The local change goes through updateOneToOneField, not updateParentField as the facet and
   * superelement setters do, and it has no localId check.
   */
  public void setConnection(com.welralin.anyware.core.Connection connection)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(34);
      sender.encodeCoordinatedObject(connection);
      sender.sendRequest();
      sender.free();
      return;
    }
    updateOneToOneField("connection", connection);
  }

  /**
   * Also uses updateOneToOneField locally, under the field name deviceSlot.
   */
  public void setDeviceSlot(com.welralin.anyware.core.DeviceSlot deviceSlot)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(35);
      sender.encodeCoordinatedObject(deviceSlot);
      sender.sendRequest();
      sender.free();
      return;
    }
    updateOneToOneField("deviceSlot", deviceSlot);
  }

  /**
   * Locally returns the field's collection itself, so the caller holds the same object the element
   * keeps.
   */
  public com.solvino.coordinator.utilities.IdentitySet getDeviceInterfaces()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(36);
      Object result = sender.sendRequest().decodeObject();
      sender.free();
      return (com.solvino.coordinator.utilities.IdentitySet)result;
    }
    return deviceInterfaces;
  }

  /**
   * The interface id is sent as an int. Remotely the reply is cast to DeviceInterface; locally the
   * lookup is left to the superclass.
   */
  public com.welralin.anyware.core.DeviceInterface getInterface(int interfaceId)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(37);
      sender.encodeInteger(interfaceId);
      Object result = sender.sendRequest().decodeObject();
      sender.free();
      return (com.welralin.anyware.core.DeviceInterface)result;
    }
    return super.getInterface(interfaceId);
  }

  /**
   * The local value comes from the inherited method. No Celsius field appears in encodeState,
   * while the Fahrenheit threshold is stored and read directly.
   */
  public int getCelsiusThreshold()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(39);
      int result = sender.sendRequest().decodeInteger();
      sender.free();
      return result;
    }
    return super.getCelsiusThreshold();
  }

  /**
   * Locally returns the inherited enclosureDevices collection by reference, not a copy.
   */
  public com.solvino.coordinator.utilities.IdentitySet getEnclosureDevices()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(40);
      Object result = sender.sendRequest().decodeObject();
      sender.free();
      return (com.solvino.coordinator.utilities.IdentitySet)result;
    }
    return super.enclosureDevices;
  }

  /**
   * Request 41 remotely, or the stored enclosureId locally.
   */
  public int getEnclosureId()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(41);
      int result = sender.sendRequest().decodeInteger();
      sender.free();
      return result;
    }
    return super.enclosureId;
  }

  /**
   * This is the only long-valued attribute here; the reply is read with decodeLong to match its
   * type.
   */
  public long getEnclosureUniqueId()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(42);
      long result = sender.sendRequest().decodeLong();
      sender.free();
      return result;
    }
    return super.enclosureUniqueId;
  }

  /**
   * Request 43 remotely; locally reads the stored threshold, unlike getCelsiusThreshold.
   */
  public int getFahrenheitThreshold()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(43);
      int result = sender.sendRequest().decodeInteger();
      sender.free();
      return result;
    }
    return super.fahrenheitThreshold;
  }

  /**
   * The reply is decoded as an object and cast to String.
   */
  public java.lang.String getModel()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(44);
      Object result = sender.sendRequest().decodeObject();
      sender.free();
      return (java.lang.String)result;
    }
    return super.model;
  }

  /**
   * Request 45 remotely, or the stored count locally.
   */
  public int getNumberOfAudibleAlarms()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(45);
      int result = sender.sendRequest().decodeInteger();
      sender.free();
      return result;
    }
    return super.numberOfAudibleAlarms;
  }

  /**
   * Request 46 remotely, or the stored slot count locally.
   */
  public int getNumberOfDeviceSlots()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(46);
      int result = sender.sendRequest().decodeInteger();
      sender.free();
      return result;
    }
    return super.numberOfDeviceSlots;
  }

  /**
   * Request 47 remotely, or the stored lock count locally.
   */
  public int getNumberOfDoorLocks()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(47);
      int result = sender.sendRequest().decodeInteger();
      sender.free();
      return result;
    }
    return super.numberOfDoorLocks;
  }

  /**
   * Request 48 remotely, or the stored fan count locally.
   */
  public int getNumberOfFans()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(48);
      int result = sender.sendRequest().decodeInteger();
      sender.free();
      return result;
    }
    return super.numberOfFans;
  }

  /**
   * Request 49 remotely, or the stored supply count locally.
   */
  public int getNumberOfPowerSupplies()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(49);
      int result = sender.sendRequest().decodeInteger();
      sender.free();
      return result;
    }
    return super.numberOfPowerSupplies;
  }

  /**
   * Request 50 remotely, or the stored sensor count locally.
   */
  public int getNumberOfTemperatureSensors()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(50);
      int result = sender.sendRequest().decodeInteger();
      sender.free();
      return result;
    }
    return super.numberOfTemperatureSensors;
  }

  /**
   * Request 51 remotely, or the stored interval value locally.
   */
  public int getPollingIntervalValue()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(51);
      int result = sender.sendRequest().decodeInteger();
      sender.free();
      return result;
    }
    return super.pollingIntervalValue;
  }

  /**
   * Request 52 remotely, or the stored cycle count locally.
   */
  public int getPowerCycles()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(52);
      int result = sender.sendRequest().decodeInteger();
      sender.free();
      return result;
    }
    return super.powerCycles;
  }

  /**
   * Request 53 remotely, or the stored powerOnTime locally.
   */
  public int getPowerOnTime()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(53);
      int result = sender.sendRequest().decodeInteger();
      sender.free();
      return result;
    }
    return super.powerOnTime;
  }

  /**
   * Reply cast to String remotely; the inherited type field locally.
   */
  public java.lang.String getType()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(54);
      Object result = sender.sendRequest().decodeObject();
      sender.free();
      return (java.lang.String)result;
    }
    return super.type;
  }

  /**
   * Request 55 remotely, or the stored vendor string locally.
   */
  public java.lang.String getVendor()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(55);
      Object result = sender.sendRequest().decodeObject();
      sender.free();
      return (java.lang.String)result;
    }
    return super.vendor;
  }

  /**
   * Request 56 remotely, or the stored version string locally.
   */
  public java.lang.String getVersion()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(56);
      Object result = sender.sendRequest().decodeObject();
      sender.free();
      return (java.lang.String)result;
    }
    return super.version;
  }

  /**
   * The boolean is decoded remotely as request 57, or read from the field.
   */
  public boolean isAudibleAlarmInstalled()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(57);
      boolean result = sender.sendRequest().decodeBoolean();
      sender.free();
      return result;
    }
    return super.audibleAlarmInstalled;
  }

  /**
   * The boolean is decoded remotely as request 58, or read from the field.
   */
  public boolean isDoorLockInstalled()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(58);
      boolean result = sender.sendRequest().decodeBoolean();
      sender.free();
      return result;
    }
    return super.doorLockInstalled;
  }

  /**
   * The boolean is decoded remotely as request 59, or read from the field.
   */
  public boolean isPollingOn()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(59);
      boolean result = sender.sendRequest().decodeBoolean();
      sender.free();
      return result;
    }
    return super.pollingOn;
  }

  /**
   * Boolean setter using the transaction pattern. It is boxed for update and stored as a
   * primitive.
   */
  public void setAudibleAlarmInstalled(boolean audibleAlarmInstalled)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(60);
      sender.encodeBoolean(audibleAlarmInstalled);
      sender.sendRequest();
      sender.free();
      return;
    }
    if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "audibleAlarmInstalled", new Boolean(audibleAlarmInstalled), "objectUpdated");
      super.audibleAlarmInstalled = audibleAlarmInstalled;
      transaction.commitStatement();
      return;
    }
    super.audibleAlarmInstalled = audibleAlarmInstalled;
  }

  /**
   * Same pattern as setAudibleAlarmInstalled for the door lock flag, as request 61.
   */
  public void setDoorLockInstalled(boolean doorLockInstalled)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(61);
      sender.encodeBoolean(doorLockInstalled);
      sender.sendRequest();
      sender.free();
      return;
    }
    if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "doorLockInstalled", new Boolean(doorLockInstalled), "objectUpdated");
      super.doorLockInstalled = doorLockInstalled;
      transaction.commitStatement();
      return;
    }
    super.doorLockInstalled = doorLockInstalled;
  }

  /**
   * The int is sent with encodeInteger remotely, or boxed to Integer for the transaction locally.
   */
  public void setEnclosureId(int enclosureId)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(62);
      sender.encodeInteger(enclosureId);
      sender.sendRequest();
      sender.free();
      return;
    }
    if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "enclosureId", new Integer(enclosureId), "objectUpdated");
      super.enclosureId = enclosureId;
      transaction.commitStatement();
      return;
    }
    super.enclosureId = enclosureId;
  }

  /**
   * The long is sent with encodeLong and boxed to Long for update; it is listed as J in the export
   * descriptors.
   */
  public void setEnclosureUniqueId(long enclosureUniqueId)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(63);
      sender.encodeLong(enclosureUniqueId);
      sender.sendRequest();
      sender.free();
      return;
    }
    if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "enclosureUniqueId", new Long(enclosureUniqueId), "objectUpdated");
      super.enclosureUniqueId = enclosureUniqueId;
      transaction.commitStatement();
      return;
    }
    super.enclosureUniqueId = enclosureUniqueId;
  }

  /**
   * Sets the stored Fahrenheit value only; the Celsius reading is not touched here.
   */
  public void setFahrenheitThreshold(int fahrenheitThreshold)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(64);
      sender.encodeInteger(fahrenheitThreshold);
      sender.sendRequest();
      sender.free();
      return;
    }
    if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "fahrenheitThreshold", new Integer(fahrenheitThreshold), "objectUpdated");
      super.fahrenheitThreshold = fahrenheitThreshold;
      transaction.commitStatement();
      return;
    }
    super.fahrenheitThreshold = fahrenheitThreshold;
  }

  /**
   * String setter. The value is passed to update unboxed and sent remotely with encodeString.
   */
  public void setModel(java.lang.String model)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(65);
      sender.encodeString(model);
      sender.sendRequest();
      sender.free();
      return;
    }
    if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "model", model, "objectUpdated");
      super.model = model;
      transaction.commitStatement();
      return;
    }
    super.model = model;
  }

  /**
   * Int setter using the transaction pattern, sent remotely as request 66.
   */
  public void setNumberOfAudibleAlarms(int numberOfAudibleAlarms)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(66);
      sender.encodeInteger(numberOfAudibleAlarms);
      sender.sendRequest();
      sender.free();
      return;
    }
    if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "numberOfAudibleAlarms", new Integer(numberOfAudibleAlarms), "objectUpdated");
      super.numberOfAudibleAlarms = numberOfAudibleAlarms;
      transaction.commitStatement();
      return;
    }
    super.numberOfAudibleAlarms = numberOfAudibleAlarms;
  }

  /**
   * Int setter using the transaction pattern, sent remotely as request 67.
   */
  public void setNumberOfDeviceSlots(int numberOfDeviceSlots)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(67);
      sender.encodeInteger(numberOfDeviceSlots);
      sender.sendRequest();
      sender.free();
      return;
    }
    if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "numberOfDeviceSlots", new Integer(numberOfDeviceSlots), "objectUpdated");
      super.numberOfDeviceSlots = numberOfDeviceSlots;
      transaction.commitStatement();
      return;
    }
    super.numberOfDeviceSlots = numberOfDeviceSlots;
  }

  /**
   * Int setter using the transaction pattern, sent remotely as request 68.
   */
  public void setNumberOfDoorLocks(int numberOfDoorLocks)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(68);
      sender.encodeInteger(numberOfDoorLocks);
      sender.sendRequest();
      sender.free();
      return;
    }
    if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "numberOfDoorLocks", new Integer(numberOfDoorLocks), "objectUpdated");
      super.numberOfDoorLocks = numberOfDoorLocks;
      transaction.commitStatement();
      return;
    }
    super.numberOfDoorLocks = numberOfDoorLocks;
  }

  /**
   * Int setter using the transaction pattern, sent remotely as request 69.
   */
  public void setNumberOfFans(int numberOfFans)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(69);
      sender.encodeInteger(numberOfFans);
      sender.sendRequest();
      sender.free();
      return;
    }
    if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "numberOfFans", new Integer(numberOfFans), "objectUpdated");
      super.numberOfFans = numberOfFans;
      transaction.commitStatement();
      return;
    }
    super.numberOfFans = numberOfFans;
  }

  /**
   * Int setter using the transaction pattern, sent remotely as request 70.
   */
  public void setNumberOfPowerSupplies(int numberOfPowerSupplies)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(70);
      sender.encodeInteger(numberOfPowerSupplies);
      sender.sendRequest();
      sender.free();
      return;
    }
    if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "numberOfPowerSupplies", new Integer(numberOfPowerSupplies), "objectUpdated");
      super.numberOfPowerSupplies = numberOfPowerSupplies;
      transaction.commitStatement();
      return;
    }
    super.numberOfPowerSupplies = numberOfPowerSupplies;
  }

  /**
   * Int setter using the transaction pattern, sent remotely as request 71.
   */
  public void setNumberOfTemperatureSensors(int numberOfTemperatureSensors)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(71);
      sender.encodeInteger(numberOfTemperatureSensors);
      sender.sendRequest();
      sender.free();
      return;
    }
    if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "numberOfTemperatureSensors", new Integer(numberOfTemperatureSensors), "objectUpdated");
      super.numberOfTemperatureSensors = numberOfTemperatureSensors;
      transaction.commitStatement();
      return;
    }
    super.numberOfTemperatureSensors = numberOfTemperatureSensors;
  }

  /**
   * Int setter using the transaction pattern, sent remotely as request 72.
   */
  public void setPollingIntervalValue(int pollingIntervalValue)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(72);
      sender.encodeInteger(pollingIntervalValue);
      sender.sendRequest();
      sender.free();
      return;
    }
    if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "pollingIntervalValue", new Integer(pollingIntervalValue), "objectUpdated");
      super.pollingIntervalValue = pollingIntervalValue;
      transaction.commitStatement();
      return;
    }
    super.pollingIntervalValue = pollingIntervalValue;
  }

  /**
   * Boolean setter using the transaction pattern, sent remotely as request 73.
   */
  public void setPollingOn(boolean pollingOn)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(73);
      sender.encodeBoolean(pollingOn);
      sender.sendRequest();
      sender.free();
      return;
    }
    if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "pollingOn", new Boolean(pollingOn), "objectUpdated");
      super.pollingOn = pollingOn;
      transaction.commitStatement();
      return;
    }
    super.pollingOn = pollingOn;
  }

  /**
   * Int setter using the transaction pattern, sent remotely as request 74.
   */
  public void setPowerCycles(int powerCycles)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(74);
      sender.encodeInteger(powerCycles);
      sender.sendRequest();
      sender.free();
      return;
    }
    if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "powerCycles", new Integer(powerCycles), "objectUpdated");
      super.powerCycles = powerCycles;
      transaction.commitStatement();
      return;
    }
    super.powerCycles = powerCycles;
  }

  /**
   * Int setter using the transaction pattern, sent remotely as request 75.
   */
  public void setPowerOnTime(int powerOnTime)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(75);
      sender.encodeInteger(powerOnTime);
      sender.sendRequest();
      sender.free();
      return;
    }
    if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "powerOnTime", new Integer(powerOnTime), "objectUpdated");
      super.powerOnTime = powerOnTime;
      transaction.commitStatement();
      return;
    }
    super.powerOnTime = powerOnTime;
  }

  /**
   * Sends the lower and then the upper bound as two ints, matching the II descriptor. Locally it
   * delegates to the superclass instead of opening a transaction here.
   */
  public void setTemperatureThreshold(int lowerThresholdCelsius, int upperThresholdCelsius)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(76);
      sender.encodeInteger(lowerThresholdCelsius);
      sender.encodeInteger(upperThresholdCelsius);
      sender.sendRequest();
      sender.free();
      return;
    }
    super.setTemperatureThreshold(lowerThresholdCelsius, upperThresholdCelsius);
  }

  /**
   * String setter using the transaction pattern, sent remotely as request 77.
   */
  public void setType(java.lang.String type)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(77);
      sender.encodeString(type);
      sender.sendRequest();
      sender.free();
      return;
    }
    if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "type", type, "objectUpdated");
      super.type = type;
      transaction.commitStatement();
      return;
    }
    super.type = type;
  }

  /**
   * String setter using the transaction pattern, sent remotely as request 78.
   */
  public void setVendor(java.lang.String vendor)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(78);
      sender.encodeString(vendor);
      sender.sendRequest();
      sender.free();
      return;
    }
    if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "vendor", vendor, "objectUpdated");
      super.vendor = vendor;
      transaction.commitStatement();
      return;
    }
    super.vendor = vendor;
  }

  /**
   * String setter using the transaction pattern, sent remotely as request 79.
   */
  public void setVersion(java.lang.String version)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger sender = getClientMessenger(79);
      sender.encodeString(version);
      sender.sendRequest();
      sender.free();
      return;
    }
    if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "version", version, "objectUpdated");
      super.version = version;
      transaction.commitStatement();
      return;
    }
    super.version = version;
  }

  /**
   * Writes coordinationState as a short first, then 38 fields in a fixed order. decodeState reads
   * the same sequence by position, so adding, removing or reordering a field must be mirrored
   * there, or every later value lands in the wrong field.
   */
  public void encodeState(com.solvino.coordinator.transporter.TransportOutputStream stream)
  {
    stream.encodeShort(coordinationState);

    stream.encodeString(name);
    stream.encodeString(description);
    stream.encodeString(caption);
    stream.encodeBoolean(installed);
    stream.encodeCoordinatedObject(superelement);
    // Collections are written with encodeCollection but read back in decodeState through
    // decodeObject and a cast to IdentitySet.
    stream.encodeCollection(subelements);
    stream.encodeCoordinatedObject(primaryFacet);
    stream.encodeCollection(subfacets);
    stream.encodeInteger(availability);
    stream.encodeBoolean(inUse);
    stream.encodeCollection(tasks);
    stream.encodeCoordinatedObject(connection);
    stream.encodeCoordinatedObject(deviceSlot);
    stream.encodeCollection(deviceInterfaces);
    stream.encodeInteger(pollingIntervalValue);
    stream.encodeBoolean(pollingOn);
    stream.encodeString(vendor);
    stream.encodeString(version);
    stream.encodeString(model);
    stream.encodeString(type);
    stream.encodeLong(enclosureUniqueId);
    stream.encodeInteger(powerOnTime);
    stream.encodeInteger(powerCycles);
    stream.encodeInteger(enclosureId);
    stream.encodeInteger(numberOfFans);
    stream.encodeInteger(numberOfPowerSupplies);
    stream.encodeInteger(numberOfDeviceSlots);
    stream.encodeInteger(numberOfTemperatureSensors);
    stream.encodeInteger(numberOfDoorLocks);
    stream.encodeInteger(numberOfAudibleAlarms);
    stream.encodeInteger(fahrenheitThreshold);
    // These two state values and two flags have no accessor in this class, but they still travel
    // with the state and are copied in copyFrom.
    stream.encodeInteger(doorLockState);
    stream.encodeInteger(audibleAlarmState);
    stream.encodeInteger(tempOutOfRangeFlag1);
    stream.encodeInteger(tempOutOfRangeFlag2);
    stream.encodeBoolean(audibleAlarmInstalled);
    stream.encodeBoolean(doorLockInstalled);
    stream.encodeCollection(enclosureDevices);
  }

  /**
   * Positional mirror of encodeState. Strings and collections come back through decodeObject and a
   * cast, and primitives come back through the decoder matching their type.
   */
  public void decodeState(com.solvino.coordinator.transporter.TransportInputStream stream)
  {
    // coordinationState is overwritten from the stream, so after decoding, the forwarding
    // decisions in every method follow the decoded bits.
    coordinationState = stream.decodeShort();

    name = (java.lang.String)stream.decodeObject();
    description = (java.lang.String)stream.decodeObject();
    caption = (java.lang.String)stream.decodeObject();
    installed = stream.decodeBoolean();
    superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement)stream.decodeObject();
    subelements = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
    primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement)stream.decodeObject();
    subfacets = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
    availability = stream.decodeInteger();
    inUse = stream.decodeBoolean();
    tasks = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
    connection = (com.welralin.anyware.core.Connection)stream.decodeObject();
    deviceSlot = (com.welralin.anyware.core.DeviceSlot)stream.decodeObject();
    deviceInterfaces = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
    pollingIntervalValue = stream.decodeInteger();
    pollingOn = stream.decodeBoolean();
    vendor = (java.lang.String)stream.decodeObject();
    version = (java.lang.String)stream.decodeObject();
    model = (java.lang.String)stream.decodeObject();
    type = (java.lang.String)stream.decodeObject();
    enclosureUniqueId = stream.decodeLong();
    powerOnTime = stream.decodeInteger();
    powerCycles = stream.decodeInteger();
    enclosureId = stream.decodeInteger();
    numberOfFans = stream.decodeInteger();
    numberOfPowerSupplies = stream.decodeInteger();
    numberOfDeviceSlots = stream.decodeInteger();
    numberOfTemperatureSensors = stream.decodeInteger();
    numberOfDoorLocks = stream.decodeInteger();
    numberOfAudibleAlarms = stream.decodeInteger();
    fahrenheitThreshold = stream.decodeInteger();
    doorLockState = stream.decodeInteger();
    audibleAlarmState = stream.decodeInteger();
    tempOutOfRangeFlag1 = stream.decodeInteger();
    tempOutOfRangeFlag2 = stream.decodeInteger();
    audibleAlarmInstalled = stream.decodeBoolean();
    doorLockInstalled = stream.decodeBoolean();
    enclosureDevices = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
  }

  /**
   * This is a constant true for this class; it reads no state.
   */
  public boolean isCoordinated()
  {
    return true;
  }

  /**
   * Copies the same 38 fields as encodeState, but not coordinationState, so the receiver keeps its
   * own forwarding mode. No transaction is recorded, and references such as collections are shared
   * with source rather than duplicated. The cast throws ClassCastException if source is not an
   * EnclosureSubsystemX.
   */
  public void copyFrom(com.solvino.coordinator.CoordinatedObject source)
  {
    name = ((EnclosureSubsystemX)source).name;
    description = ((EnclosureSubsystemX)source).description;
    caption = ((EnclosureSubsystemX)source).caption;
    installed = ((EnclosureSubsystemX)source).installed;
    superelement = ((EnclosureSubsystemX)source).superelement;
    subelements = ((EnclosureSubsystemX)source).subelements;
    primaryFacet = ((EnclosureSubsystemX)source).primaryFacet;
    subfacets = ((EnclosureSubsystemX)source).subfacets;
    availability = ((EnclosureSubsystemX)source).availability;
    inUse = ((EnclosureSubsystemX)source).inUse;
    tasks = ((EnclosureSubsystemX)source).tasks;
    connection = ((EnclosureSubsystemX)source).connection;
    deviceSlot = ((EnclosureSubsystemX)source).deviceSlot;
    deviceInterfaces = ((EnclosureSubsystemX)source).deviceInterfaces;
    pollingIntervalValue = ((EnclosureSubsystemX)source).pollingIntervalValue;
    pollingOn = ((EnclosureSubsystemX)source).pollingOn;
    vendor = ((EnclosureSubsystemX)source).vendor;
    version = ((EnclosureSubsystemX)source).version;
    model = ((EnclosureSubsystemX)source).model;
    type = ((EnclosureSubsystemX)source).type;
    enclosureUniqueId = ((EnclosureSubsystemX)source).enclosureUniqueId;
    powerOnTime = ((EnclosureSubsystemX)source).powerOnTime;
    powerCycles = ((EnclosureSubsystemX)source).powerCycles;
    enclosureId = ((EnclosureSubsystemX)source).enclosureId;
    numberOfFans = ((EnclosureSubsystemX)source).numberOfFans;
    numberOfPowerSupplies = ((EnclosureSubsystemX)source).numberOfPowerSupplies;
    numberOfDeviceSlots = ((EnclosureSubsystemX)source).numberOfDeviceSlots;
    numberOfTemperatureSensors = ((EnclosureSubsystemX)source).numberOfTemperatureSensors;
    numberOfDoorLocks = ((EnclosureSubsystemX)source).numberOfDoorLocks;
    numberOfAudibleAlarms = ((EnclosureSubsystemX)source).numberOfAudibleAlarms;
    fahrenheitThreshold = ((EnclosureSubsystemX)source).fahrenheitThreshold;
    doorLockState = ((EnclosureSubsystemX)source).doorLockState;
    audibleAlarmState = ((EnclosureSubsystemX)source).audibleAlarmState;
    tempOutOfRangeFlag1 = ((EnclosureSubsystemX)source).tempOutOfRangeFlag1;
    tempOutOfRangeFlag2 = ((EnclosureSubsystemX)source).tempOutOfRangeFlag2;
    audibleAlarmInstalled = ((EnclosureSubsystemX)source).audibleAlarmInstalled;
    doorLockInstalled = ((EnclosureSubsystemX)source).doorLockInstalled;
    enclosureDevices = ((EnclosureSubsystemX)source).enclosureDevices;
  }

  /**
   * Holds 42 pairs: each even index names a method, and the following odd index gives its
   * parameter types in JVM descriptor form, or null for none. For example, indices 50 and 51 are
   * setEnclosureUniqueId with J (one long). Adding an export means adding two entries and raising
   * the array size from 84.
   */
  public static java.lang.String[] getExportDescriptors()
  {
    String[] descriptors = new String[84];

    descriptors[0] = "representsSameThingAs"; 
    // The parameter is given as a full object-type descriptor, with L, the slash-separated class
    // name and a closing semicolon.
    descriptors[1] = "Lcom/solvino/coordinator/systemMgr/ManagedSystemElement;"; 
    descriptors[2] = "getCelsiusThreshold"; 
    // null marks a method that takes no parameters, which is true of every getter here.
    descriptors[3] = null; 
    descriptors[4] = "getEnclosureDevices"; 
    descriptors[5] = null; 
    descriptors[6] = "getEnclosureId"; 
    descriptors[7] = null; 
    descriptors[8] = "getEnclosureUniqueId"; 
    descriptors[9] = null; 
    descriptors[10] = "getFahrenheitThreshold"; 
    descriptors[11] = null; 
    descriptors[12] = "getModel"; 
    descriptors[13] = null; 
    descriptors[14] = "getNumberOfAudibleAlarms"; 
    descriptors[15] = null; 
    descriptors[16] = "getNumberOfDeviceSlots"; 
    descriptors[17] = null; 
    descriptors[18] = "getNumberOfDoorLocks"; 
    descriptors[19] = null; 
    descriptors[20] = "getNumberOfFans"; 
    descriptors[21] = null; 
    descriptors[22] = "getNumberOfPowerSupplies"; 
    descriptors[23] = null; 
    descriptors[24] = "getNumberOfTemperatureSensors"; 
    descriptors[25] = null; 
    descriptors[26] = "getPollingIntervalValue"; 
    descriptors[27] = null; 
    descriptors[28] = "getPowerCycles"; 
    descriptors[29] = null; 
    descriptors[30] = "getPowerOnTime"; 
    descriptors[31] = null; 
    descriptors[32] = "getType"; 
    descriptors[33] = null; 
    descriptors[34] = "getVendor"; 
    descriptors[35] = null; 
    descriptors[36] = "getVersion"; 
    descriptors[37] = null; 
    descriptors[38] = "isAudibleAlarmInstalled"; 
    descriptors[39] = null; 
    descriptors[40] = "isDoorLockInstalled"; 
    descriptors[41] = null; 
    descriptors[42] = "isPollingOn"; 
    descriptors[43] = null; 
    descriptors[44] = "setAudibleAlarmInstalled"; 
    // Z is the descriptor for a boolean parameter.
    descriptors[45] = "Z"; 
    descriptors[46] = "setDoorLockInstalled"; 
    descriptors[47] = "Z"; 
    descriptors[48] = "setEnclosureId"; 
    descriptors[49] = "I"; 
    descriptors[50] = "setEnclosureUniqueId"; 
    // J is the descriptor for a long parameter.
    descriptors[51] = "J"; 
    descriptors[52] = "setFahrenheitThreshold"; 
    descriptors[53] = "I"; 
    descriptors[54] = "setModel"; 
    descriptors[55] = "Ljava/lang/String;"; 
    descriptors[56] = "setNumberOfAudibleAlarms"; 
    descriptors[57] = "I"; 
    descriptors[58] = "setNumberOfDeviceSlots"; 
    descriptors[59] = "I"; 
    descriptors[60] = "setNumberOfDoorLocks"; 
    descriptors[61] = "I"; 
    descriptors[62] = "setNumberOfFans"; 
    descriptors[63] = "I"; 
    descriptors[64] = "setNumberOfPowerSupplies"; 
    descriptors[65] = "I"; 
    descriptors[66] = "setNumberOfTemperatureSensors"; 
    descriptors[67] = "I"; 
    descriptors[68] = "setPollingIntervalValue"; 
    descriptors[69] = "I"; 
    descriptors[70] = "setPollingOn"; 
    descriptors[71] = "Z"; 
    descriptors[72] = "setPowerCycles"; 
    descriptors[73] = "I"; 
    descriptors[74] = "setPowerOnTime"; 
    descriptors[75] = "I"; 
    descriptors[76] = "setTemperatureThreshold"; 
    // II means two int parameters, in the same order that setTemperatureThreshold encodes them.
    descriptors[77] = "II"; 
    descriptors[78] = "setType"; 
    descriptors[79] = "Ljava/lang/String;"; 
    descriptors[80] = "setVendor"; 
    descriptors[81] = "Ljava/lang/String;"; 
    descriptors[82] = "setVersion"; 
    // This is the last pair, at indices 82 and 83, so the array has no unused slots.
    descriptors[83] = "Ljava/lang/String;"; 

    return descriptors;
  }
}
