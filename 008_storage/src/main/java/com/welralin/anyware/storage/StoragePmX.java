/*
 * Puts a forwarding layer in front of each inherited storage plugin operation: depending on bits
 * of coordinationState, the call is either sent as a numbered request through a ClientMessenger or
 * run locally. On the remote path, arguments are encoded in parameter order, sendRequest is
 * issued, any reply is decoded from the returned stream, and then the messenger is freed. On the
 * local path, the code calls the superclass, reads a field, or, for setters, records the change on
 * the current transaction when localId is nonzero. encodeState, decodeState and copyFrom all move
 * the same field set, and getExportDescriptors pairs the last seven methods with their parameter
 * descriptors.
 */
package com.welralin.anyware.storage;

import com.welralin.anyware.core.Bus;
import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.Device;
import com.welralin.anyware.core.DeviceInterface;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PluginType;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Abstract StoragePm subclass whose overrides add a forwarding branch ahead of the inherited
 * behaviour. coordinationState, localId and the attribute fields it touches are inherited, not
 * declared here.
 */
public abstract class StoragePmX extends StoragePm
{
  /**
   * Tested against 0xC, so either bit 0x4 or bit 0x8 forwards the call. For example, state 0x8
   * gives 0x8 & 0xC = 0x8, so deleteMaster goes remote. For that same state, the 0x4-only
   * accessors below give 0x8 & 0x4 = 0 and stay local.
   */
  public void deleteMaster()
  {
    if ((this.coordinationState & 0xC) != 0) {
      // Each method passes its own request number to getClientMessenger, rising in declaration
      // order from 0 here to 47 at unwireDevice. Reusing or shifting a number changes which
      // operation the request stands for.
      ClientMessenger cm = getClientMessenger(0);
      cm.sendRequest();
      cm.free(); return;
    }
    super.deleteMaster();
  }

  /**
   * Request 1 encodes nothing and reads no reply, so the caller only waits for sendRequest to
   * return.
   */
  public void disableResourceCommits()
  {
    if ((this.coordinationState & 0xC) != 0) {
      ClientMessenger cm = getClientMessenger(1);
      cm.sendRequest();
      cm.free(); return;
    }
    super.disableResourceCommits();
  }

  /**
   * sql is encoded before filter, so whatever reads request 2 must take them in that same order.
   */
  public Sequence performQuery(String sql, Filter filter)
  {
    if ((this.coordinationState & 0xC) != 0) {
      ClientMessenger cm = getClientMessenger(2);
      cm.encodeString(sql);
      cm.encodeCoordinatedObject(filter);
      // The reply is read from the stream sendRequest returns and held in a local. cm.free runs
      // only after that read, and the cast to Sequence comes last.
      Object synchResult = cm.sendRequest().decodeObject();
      cm.free();
      return (Sequence)synchResult;
    }
    return super.performQuery(sql, filter);
  }

  public void purgeMaster()
  {
    if ((this.coordinationState & 0xC) != 0) {
      ClientMessenger cm = getClientMessenger(3);
      cm.sendRequest();
      cm.free(); return;
    }
    super.purgeMaster();
  }

  /**
   * Each overload gets its own request number, 4 here and 5 for the connection variant, so the
   * receiver tells them apart by number rather than by argument shape.
   */
  public boolean storeMaster()
  {
    boolean synchResult;
    if ((this.coordinationState & 0xC) != 0) {
      ClientMessenger cm = getClientMessenger(4);
      synchResult = cm.sendRequest().decodeBoolean();
      cm.free();
      return synchResult;
    }
    return super.storeMaster();
  }

  public boolean storeMaster(DatabaseConnection connection)
  {
    boolean synchResult;
    if ((this.coordinationState & 0xC) != 0) {
      ClientMessenger cm = getClientMessenger(5);
      cm.encodeCoordinatedObject(connection);
      synchResult = cm.sendRequest().decodeBoolean();
      cm.free();
      return synchResult;
    }
    return super.storeMaster(connection);
  }

  /**
   * From here on, most accessors test only bit 0x4, unlike the master operations above. A state
   * with just 0x8 set therefore reads the local name field.
   */
  public String privateGetName()
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(6);
      Object synchResult = cm.sendRequest().decodeObject();
      cm.free();
      return (String)synchResult;
    }
    return this.name;
  }

  /**
   * The remote branch returns right after sendRequest and never assigns this.name, so the local
   * copy changes only through the local branch or a later decodeState or copyFrom.
   */
  public void setName(String name)
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(7);
      cm.encodeString(name);
      cm.sendRequest();
      cm.free(); return;
    }
    // A nonzero localId routes the change through the transaction. update receives the field name,
    // the new value and the event "objectUpdated" before the field is assigned, and
    // commitStatement follows the assignment. With localId 0, the field is set with no transaction
    // involved.
    if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "name", name, "objectUpdated");
      this.name = name;
      tx.commitStatement();
    } else {
      this.name = name;
    }
  }

  public String getCaption() {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(8);
      Object synchResult = cm.sendRequest().decodeObject();
      cm.free();
      return (String)synchResult;
    }
    return this.caption;
  }

  public String getDescription()
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(9);
      Object synchResult = cm.sendRequest().decodeObject();
      cm.free();
      return (String)synchResult;
    }
    return this.description;
  }

  /**
   * Request 11; the local branch delegates to super, whereas getPrimaryFacet and getSuperelement
   * return their fields directly.
   */
  public ManagedSystemElement getPhysicalFacet()
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(11);
      Object synchResult = cm.sendRequest().decodeObject();
      cm.free();
      return (ManagedSystemElement)synchResult;
    }
    return super.getPhysicalFacet();
  }

  public ManagedSystemElement getPrimaryFacet()
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(12);
      Object synchResult = cm.sendRequest().decodeObject();
      cm.free();
      return (ManagedSystemElement)synchResult;
    }
    return this.primaryFacet;
  }

  public String getStatusDescription()
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(13);
      Object synchResult = cm.sendRequest().decodeObject();
      cm.free();
      return (String)synchResult;
    }
    return super.getStatusDescription();
  }

  /**
   * This no-argument overload is request 14 and returns an IdentitySet. The Class overload below
   * is request 15 and returns a Sequence.
   */
  public IdentitySet getSubelements()
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(14);
      Object synchResult = cm.sendRequest().decodeObject();
      cm.free();
      return (IdentitySet)synchResult;
    }
    return super.getSubelements();
  }

  public Sequence getSubelements(Class type)
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(15);
      // The Class argument uses encodeClass rather than encodeCoordinatedObject, and it is the
      // only argument of that kind in this class.
      cm.encodeClass(type);
      Object synchResult = cm.sendRequest().decodeObject();
      cm.free();
      return (Sequence)synchResult;
    }
    return super.getSubelements(type);
  }

  public IdentitySet getSubfacets()
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(16);
      Object synchResult = cm.sendRequest().decodeObject();
      cm.free();
      return (IdentitySet)synchResult;
    }
    return super.getSubfacets();
  }

  public ManagedSystemElement getSuperelement()
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(17);
      Object synchResult = cm.sendRequest().decodeObject();
      cm.free();
      return (ManagedSystemElement)synchResult;
    }
    return this.superelement;
  }

  public boolean isInstalled()
  {
    boolean synchResult;
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(18);
      synchResult = cm.sendRequest().decodeBoolean();
      cm.free();
      return synchResult;
    }
    return this.installed;
  }

  /**
   * Although named like the master operations, refreshMaster is gated on 0x4 alone, so state 0x8
   * refreshes locally through super.
   */
  public TransactionEvent refreshMaster()
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(19);
      Object synchResult = cm.sendRequest().decodeObject();
      cm.free();
      return (TransactionEvent)synchResult;
    }
    return super.refreshMaster();
  }

  /**
   * other is sent with encodeCoordinatedObject, and the boolean result is taken from the reply
   * instead of being computed here.
   */
  public boolean representsSameThingAs(ManagedSystemElement other)
  {
    boolean synchResult;
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(20);
      cm.encodeCoordinatedObject(other);
      synchResult = cm.sendRequest().decodeBoolean();
      cm.free();
      return synchResult;
    }
    return super.representsSameThingAs(other);
  }

  public void setCaption(String caption)
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(21);
      cm.encodeString(caption);
      cm.sendRequest();
      cm.free(); return;
    }
    // Same transaction sequence as setName, keyed on the field name "caption".
    if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "caption", caption, "objectUpdated");
      this.caption = caption;
      tx.commitStatement();
    } else {
      this.caption = caption;
    }
  }

  public void setDescription(String description)
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(22);
      cm.encodeString(description);
      cm.sendRequest();
      cm.free(); return;
    }
    if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "description", description, "objectUpdated");
      this.description = description;
      tx.commitStatement();
    } else {
      this.description = description;
    }
  }

  public void setInstalled(boolean installed)
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(23);
      cm.encodeBoolean(installed);
      cm.sendRequest();
      cm.free(); return;
    }
    if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      // The primitive is boxed because update takes the new value as an object. The field itself
      // keeps the primitive, so true is recorded as Boolean true and stored as true.
      Boolean swizzleValue = new Boolean(installed);
      tx.update(this, "installed", swizzleValue, "objectUpdated");
      this.installed = installed;
      tx.commitStatement();
    } else {
      this.installed = installed;
    }
  }

  /**
   * The local branch hands off to updateParentField with the field name. It does not use the
   * update/assign/commit sequence of the plain setters and checks no localId here.
   */
  public void setPrimaryFacet(ManagedSystemElement primaryFacet)
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(24);
      cm.encodeCoordinatedObject(primaryFacet);
      cm.sendRequest();
      cm.free(); return;
    }
    updateParentField("primaryFacet", primaryFacet);
  }

  /**
   * Request 25 mirrors setPrimaryFacet, using the field name "superelement" for updateParentField.
   */
  public void setSuperelement(ManagedSystemElement superelement)
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(25);
      cm.encodeCoordinatedObject(superelement);
      cm.sendRequest();
      cm.free(); return;
    }
    updateParentField("superelement", superelement);
  }

  /**
   * The reply is read with decodeInteger, so the remote value arrives as an int without any cast.
   */
  public int getAvailability()
  {
    int synchResult;
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(26);
      synchResult = cm.sendRequest().decodeInteger();
      cm.free();
      return synchResult;
    }
    return this.availability;
  }

  public IdentitySet getTasks()
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(27);
      Object synchResult = cm.sendRequest().decodeObject();
      cm.free();
      return (IdentitySet)synchResult;
    }
    return super.getTasks();
  }

  public boolean isInUse()
  {
    boolean synchResult;
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(28);
      synchResult = cm.sendRequest().decodeBoolean();
      cm.free();
      return synchResult;
    }
    return this.inUse;
  }

  public void setAvailability(int availability)
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(29);
      cm.encodeInteger(availability);
      cm.sendRequest();
      cm.free(); return;
    }
    if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      // Boxed as for setInstalled; for example, availability 3 goes to update as Integer 3 while
      // the field holds int 3.
      Integer swizzleValue = new Integer(availability);
      tx.update(this, "availability", swizzleValue, "objectUpdated");
      this.availability = availability;
      tx.commitStatement();
    } else {
      this.availability = availability;
    }
  }

  public void setInUse(boolean inUse)
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(30);
      cm.encodeBoolean(inUse);
      cm.sendRequest();
      cm.free(); return;
    }
    if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      Boolean swizzleValue = new Boolean(inUse);
      tx.update(this, "inUse", swizzleValue, "objectUpdated");
      this.inUse = inUse;
      tx.commitStatement();
    } else {
      this.inUse = inUse;
    }
  }

  /**
   * The reply object is cast to String[], so the remote side must send an array of that type or
   * the cast throws.
   */
  public String[] getConfigurableAttributes()
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(31);
      Object synchResult = cm.sendRequest().decodeObject();
      cm.free();
      return (String[])synchResult;
    }
    return super.getConfigurableAttributes();
  }

  public PluginType getType()
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(32);
      Object synchResult = cm.sendRequest().decodeObject();
      cm.free();
      return (PluginType)synchResult;
    }
    return this.type;
  }

  public boolean isEnabled()
  {
    boolean synchResult;
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(33);
      synchResult = cm.sendRequest().decodeBoolean();
      cm.free();
      return synchResult;
    }
    return this.enabled;
  }

  public String open()
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(34);
      Object synchResult = cm.sendRequest().decodeObject();
      cm.free();
      return (String)synchResult;
    }
    return super.open();
  }

  public String prepare()
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(35);
      Object synchResult = cm.sendRequest().decodeObject();
      cm.free();
      return (String)synchResult;
    }
    return super.prepare();
  }

  /**
   * Unlike its neighbour setEnabled, this is gated on 0xC like the master operations. Its local
   * branch calls super.setActive instead of assigning enabled through a transaction.
   */
  public void setActive(boolean enabled)
  {
    if ((this.coordinationState & 0xC) != 0) {
      ClientMessenger cm = getClientMessenger(36);
      cm.encodeBoolean(enabled);
      cm.sendRequest();
      cm.free(); return;
    }
    super.setActive(enabled);
  }

  public void setEnabled(boolean enabled)
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(37);
      cm.encodeBoolean(enabled);
      cm.sendRequest();
      cm.free(); return;
    }
    if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      Boolean swizzleValue = new Boolean(enabled);
      tx.update(this, "enabled", swizzleValue, "objectUpdated");
      this.enabled = enabled;
      tx.commitStatement();
    } else {
      this.enabled = enabled;
    }
  }

  public void setType(PluginType type)
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(38);
      cm.encodeCoordinatedObject(type);
      cm.sendRequest();
      cm.free(); return;
    }
    // PluginType is already an object, so type goes to update unboxed, unlike the boolean and int
    // setters.
    if (this.localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "type", type, "objectUpdated");
      this.type = type;
      tx.commitStatement();
    } else {
      this.type = type;
    }
  }

  /**
   * Returns the String from the reply or from super.shutdown unchanged; this layer adds no
   * handling of its own.
   */
  public String shutdown()
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(39);
      Object synchResult = cm.sendRequest().decodeObject();
      cm.free();
      return (String)synchResult;
    }
    return super.shutdown();
  }

  public String startup()
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(40);
      Object synchResult = cm.sendRequest().decodeObject();
      cm.free();
      return (String)synchResult;
    }
    return super.startup();
  }

  /**
   * Request 41 encodes subsystem and then submodel, and casts the reply to DeviceInterface. This
   * method and the six after it are the ones listed by getExportDescriptors.
   */
  public DeviceInterface checkDeviceInterfaceSubmodelExists(StorageSubsystem subsystem, DeviceInterface submodel)
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(41);
      cm.encodeCoordinatedObject(subsystem);
      cm.encodeCoordinatedObject(submodel);
      Object synchResult = cm.sendRequest().decodeObject();
      cm.free();
      return (DeviceInterface)synchResult;
    }
    return super.checkDeviceInterfaceSubmodelExists(subsystem, submodel);
  }

  /**
   * unit is encoded before submodel, matching the parameter order recorded in its export
   * descriptor.
   */
  public StorageSpace checkSpaceExists(HardDiskUnit unit, StorageSpace submodel)
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(42);
      cm.encodeCoordinatedObject(unit);
      cm.encodeCoordinatedObject(submodel);
      Object synchResult = cm.sendRequest().decodeObject();
      cm.free();
      return (StorageSpace)synchResult;
    }
    return super.checkSpaceExists(unit, submodel);
  }

  public StorageSubsystem checkSubsystemExists(StorageSubsystem submodel)
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(43);
      cm.encodeCoordinatedObject(submodel);
      Object synchResult = cm.sendRequest().decodeObject();
      cm.free();
      return (StorageSubsystem)synchResult;
    }
    return super.checkSubsystemExists(submodel);
  }

  /**
   * Request 44 sends superBus and then submodel, and casts the reply to Device.
   */
  public Device checkUnitSubmodelExists(Bus superBus, Device submodel)
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(44);
      cm.encodeCoordinatedObject(superBus);
      cm.encodeCoordinatedObject(submodel);
      Object synchResult = cm.sendRequest().decodeObject();
      cm.free();
      return (Device)synchResult;
    }
    return super.checkUnitSubmodelExists(superBus, submodel);
  }

  /**
   * Takes no arguments, which is why its entry in getExportDescriptors carries null instead of a
   * descriptor string.
   */
  public void doShutdownAction()
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(45);
      cm.sendRequest();
      cm.free(); return;
    }
    super.doShutdownAction();
  }

  public void unwireConnection(Connection connection)
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(46);
      cm.encodeCoordinatedObject(connection);
      cm.sendRequest();
      cm.free(); return;
    }
    super.unwireConnection(connection);
  }

  /**
   * Request 47 is the highest number used in this class.
   */
  public void unwireDevice(Device device)
  {
    if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger cm = getClientMessenger(47);
      cm.encodeCoordinatedObject(device);
      cm.sendRequest();
      cm.free(); return;
    }
    super.unwireDevice(device);
  }

  /**
   * Writes coordinationState first and then thirteen fields. decodeState reads the same fourteen
   * values in the same order with matching kinds, so adding, removing or moving a field means
   * changing both methods together.
   */
  public void encodeState(TransportOutputStream ts)
  {
    ts.encodeShort(this.coordinationState);
    ts.encodeString(this.name);
    ts.encodeString(this.description);
    ts.encodeString(this.caption);
    ts.encodeBoolean(this.installed);
    ts.encodeCoordinatedObject(this.superelement);
    // The collections go through encodeCollection, while decodeState reads them back as objects
    // cast to IdentitySet.
    ts.encodeCollection(this.subelements);
    ts.encodeCoordinatedObject(this.primaryFacet);
    ts.encodeCollection(this.subfacets);
    ts.encodeInteger(this.availability);
    ts.encodeBoolean(this.inUse);
    ts.encodeCollection(this.tasks);
    ts.encodeBoolean(this.enabled);
    ts.encodeCoordinatedObject(this.type);
  }

  /**
   * Strings come back through decodeObject and a cast, even though encodeState wrote them with
   * encodeString.
   */
  public void decodeState(TransportInputStream ts)
  {
    // coordinationState is overwritten along with the data, so every forwarding test above follows
    // whatever state was received.
    this.coordinationState = ts.decodeShort();
    this.name = ((String)ts.decodeObject());
    this.description = ((String)ts.decodeObject());
    this.caption = ((String)ts.decodeObject());
    this.installed = ts.decodeBoolean();
    this.superelement = ((ManagedSystemElement)ts.decodeObject());
    this.subelements = ((IdentitySet)ts.decodeObject());
    this.primaryFacet = ((ManagedSystemElement)ts.decodeObject());
    this.subfacets = ((IdentitySet)ts.decodeObject());
    this.availability = ts.decodeInteger();
    this.inUse = ts.decodeBoolean();
    this.tasks = ((IdentitySet)ts.decodeObject());
    this.enabled = ts.decodeBoolean();
    this.type = ((PluginType)ts.decodeObject());
  }

  /**
   * Always returns true for this class and its subclasses unless they override it.
   */
  public boolean isCoordinated() {
    return true;
  }

  /**
   * Copies the thirteen fields encodeState writes after coordinationState and leaves this object's
   * coordinationState as it was. source must be a StoragePmX or the cast throws
   * ClassCastException.
   */
  public void copyFrom(CoordinatedObject source) {
    this.name = ((StoragePmX)source).name;
    this.description = ((StoragePmX)source).description;
    this.caption = ((StoragePmX)source).caption;
    this.installed = ((StoragePmX)source).installed;
    this.superelement = ((StoragePmX)source).superelement;
    // Assigned by reference, so after the copy both objects share the same subelements, subfacets
    // and tasks sets.
    this.subelements = ((StoragePmX)source).subelements;
    this.primaryFacet = ((StoragePmX)source).primaryFacet;
    this.subfacets = ((StoragePmX)source).subfacets;
    this.availability = ((StoragePmX)source).availability;
    this.inUse = ((StoragePmX)source).inUse;
    this.tasks = ((StoragePmX)source).tasks;
    this.enabled = ((StoragePmX)source).enabled;
    this.type = ((StoragePmX)source).type;
  }

  /**
   * Returns a flat array that alternates method name and parameter descriptor, giving seven pairs
   * for the methods from checkDeviceInterfaceSubmodelExists through unwireDevice. A null
   * descriptor marks a method with no parameters.
   */
  public static String[] getExportDescriptors()
  {
    // For example, "checkSpaceExists" pairs with
    // "Lcom/welralin/anyware/storage/HardDiskUnit;Lcom/welralin/anyware/storage/StorageSpace;", one
    // L…; entry per parameter. That matches checkSpaceExists(HardDiskUnit, StorageSpace). Each
    // entry must track its method's signature.
    return new String[] { "checkDeviceInterfaceSubmodelExists", "Lcom/welralin/anyware/storage/StorageSubsystem;Lcom/welralin/anyware/core/DeviceInterface;", "checkSpaceExists", "Lcom/welralin/anyware/storage/HardDiskUnit;Lcom/welralin/anyware/storage/StorageSpace;", "checkSubsystemExists", "Lcom/welralin/anyware/storage/StorageSubsystem;", "checkUnitSubmodelExists", "Lcom/welralin/anyware/core/Bus;Lcom/welralin/anyware/core/Device;", "doShutdownAction", null, "unwireConnection", "Lcom/welralin/anyware/core/Connection;", "unwireDevice", "Lcom/welralin/anyware/core/Device;" };
  }
}
