/*
 * Routes every property read, property write, storage call and transaction call of an enclosure
 * subsystem either through a ClientMessenger or to the local implementation, chosen on each call
 * from bits of coordinationState. When forwarding, a method takes a messenger for its own fixed
 * integer index, encodes its arguments in parameter order, sends the request, decodes any result
 * and frees the messenger. When running locally, getters return a field or defer to the
 * superclass. Setters on an object with a nonzero localId record the change in a transaction
 * before assigning the field and committing the statement. encodeState, decodeState and copyFrom
 * move the same field set in one fixed order, and getExportDescriptors lists twelve methods with
 * their argument descriptors.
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

/**
 * Each override below follows the same two-branch shape, and no two methods here pass the same
 * index to getClientMessenger. A field that has to travel between instances appears in
 * encodeState, decodeState and copyFrom in matching positions, so a new field needs an entry in
 * all three.
 */
public abstract class DPTEnclosureSubsystemX extends DPTEnclosureSubsystem {
  /**
   * Forwarded with index 0 and no arguments; the reply from sendRequest is not read, so the caller
   * gets no result either way.
   */
  @Override
  public void deleteMaster() {
    // The mask 0xc is binary 1100, so this branch forwards when bit 4 or bit 8 is set. With
    // coordinationState 8, 8 & 0xc is 8 and this call forwards, but 8 & 4 is 0, so the property
    // methods further down, which test only bit 4, run locally. With coordinationState 0, or any
    // value using only bits 1 and 2, every method runs locally.
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(0);
      messenger.sendRequest();
      messenger.free();
    } else {
      super.deleteMaster();
    }
  }
  
  /**
   * Same 0xc test as deleteMaster, with index 1; nothing is encoded and no reply is read.
   */
  @Override
  public void disableResourceCommits() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(1);
      messenger.sendRequest();
      messenger.free();
    } else {
      super.disableResourceCommits();
    }
  }
  
  /**
   * Forwarded with index 2, encoding query first and filter second; changing the order of the two
   * encode calls changes what is sent.
   */
  @Override
  public Sequence performQuery(String query, Filter filter) {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(2);
      messenger.encodeString(query);
      messenger.encodeCoordinatedObject(filter);
      // The reply comes back through decodeObject and is cast to Sequence, so a reply of any other
      // type fails here with ClassCastException.
      Sequence returnValue = (Sequence) messenger.sendRequest().decodeObject();
      // free runs only after the result has been decoded. If sendRequest or the decode throws,
      // this line is skipped, since no finally block surrounds it.
      messenger.free();
      return returnValue;
    } else {
      return super.performQuery(query, filter);
    }
  }
  
  /**
   * Index 3, no arguments, and the reply is not read, like deleteMaster.
   */
  @Override
  public void purgeMaster() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(3);
      messenger.sendRequest();
      messenger.free();
    } else {
      super.purgeMaster();
    }
  }
  
  /**
   * The boolean result is read with decodeBoolean, so no cast is involved, unlike the
   * object-returning methods.
   */
  @Override
  public boolean storeMaster() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(4);
      boolean returnValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return returnValue;
    } else {
      return super.storeMaster();
    }
  }
  
  /**
   * This overload uses index 5 instead of 4, which keeps the two storeMaster forms apart in what
   * is sent. The connection goes out as a coordinated object.
   */
  @Override
  public boolean storeMaster(DatabaseConnection connection) {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(5);
      messenger.encodeCoordinatedObject(connection);
      boolean returnValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return returnValue;
    } else {
      return super.storeMaster(connection);
    }
  }
  
  /**
   * From here on, methods test only bit 4, so a coordinationState with just bit 8 set keeps them
   * local while the storage methods above forward. Locally the name field is returned as stored,
   * with no null check.
   */
  @Override
  public String privateGetName() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(6);
      String returnValue = (String) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return name;
    }
  }
  
  /**
   * Forwarded with index 7 and no reply read. Locally, a nonzero localId makes the write
   * transactional: update receives this object, the field name, the new value and the label
   * objectUpdated. The field is then assigned, and commitStatement closes the statement. With
   * localId 0 the field is only assigned.
   */
  @Override
  public void setName(String name) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(7);
      messenger.encodeString(name);
      messenger.sendRequest();
      messenger.free();
    } else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        // The string literal names the field being changed; it has to keep matching the field if
        // either is renamed, because nothing in the code links them.
        transaction.update(this, "name", name, "objectUpdated");
        this.name = name;
        transaction.commitStatement();
      } else {
        // A zero localId skips getTransaction, so nothing records this change.
        this.name = name;
      }
    }
  }
  
  /**
   * Index 8; the caption field is returned locally, and the forwarded reply is cast to String.
   */
  @Override
  public String getCaption() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(8);
      String returnValue = (String) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return caption;
    }
  }
  
  /**
   * Index 9; the description field is returned directly when bit 4 is clear.
   */
  @Override
  public String getDescription() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(9);
      String returnValue = (String) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return description;
    }
  }
  
  /**
   * Index 11; no method in this class uses 10. The local value comes from the superclass instead
   * of a field read here.
   */
  @Override
  public ManagedSystemElement getPhysicalFacet() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(11);
      ManagedSystemElement returnValue = (ManagedSystemElement) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return super.getPhysicalFacet();
    }
  }
  
  /**
   * Index 12; locally returns the primaryFacet field that setPrimaryFacet updates through
   * updateParentField.
   */
  @Override
  public ManagedSystemElement getPrimaryFacet() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(12);
      ManagedSystemElement returnValue = (ManagedSystemElement) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return primaryFacet;
    }
  }
  
  /**
   * Index 13; the local answer is computed by the superclass, since this class keeps no status
   * description field of its own.
   */
  @Override
  public String getStatusDescription() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(13);
      String returnValue = (String) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return super.getStatusDescription();
    }
  }
  
  /**
   * Index 14; the forwarded reply is cast to IdentitySet, and the local path defers to the
   * superclass rather than returning the subelements field directly.
   */
  @Override
  public IdentitySet getSubelements() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(14);
      IdentitySet returnValue = (IdentitySet) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return super.getSubelements();
    }
  }
  
  /**
   * encodeClass sends the class argument itself. Index 15 keeps this overload separate from the
   * no-argument form at 14.
   */
  @Override
  public Sequence getSubelements(Class elementClass) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(15);
      messenger.encodeClass(elementClass);
      Sequence returnValue = (Sequence) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return super.getSubelements(elementClass);
    }
  }
  
  /**
   * Index 16; the local result comes from the superclass.
   */
  @Override
  public IdentitySet getSubfacets() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(16);
      IdentitySet returnValue = (IdentitySet) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return super.getSubfacets();
    }
  }
  
  /**
   * Index 17; returns the superelement field locally, which setSuperelement changes through
   * updateParentField.
   */
  @Override
  public ManagedSystemElement getSuperelement() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(17);
      ManagedSystemElement returnValue = (ManagedSystemElement) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return superelement;
    }
  }
  
  /**
   * Index 18; the installed flag comes back with decodeBoolean when forwarded.
   */
  @Override
  public boolean isInstalled() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(18);
      boolean returnValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return returnValue;
    } else {
      return installed;
    }
  }
  
  /**
   * Unlike the storage methods at the top, this one tests only bit 4, so a coordinationState of 8
   * refreshes locally. The reply is cast to TransactionEvent.
   */
  @Override
  public TransactionEvent refreshMaster() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(19);
      TransactionEvent returnValue = (TransactionEvent) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return super.refreshMaster();
    }
  }
  
  /**
   * Uses index 38, out of step with its neighbours; no other method here uses 38, and no method
   * uses 20. The element is encoded as a coordinated object.
   */
  @Override
  public boolean representsSameThingAs(ManagedSystemElement element) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(38);
      messenger.encodeCoordinatedObject(element);
      boolean returnValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return returnValue;
    } else {
      return super.representsSameThingAs(element);
    }
  }
  
  /**
   * Same transactional pattern as setName, with index 21 and the caption field.
   */
  @Override
  public void setCaption(String caption) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(21);
      messenger.encodeString(caption);
      messenger.sendRequest();
      messenger.free();
    } else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "caption", caption, "objectUpdated");
        this.caption = caption;
        transaction.commitStatement();
      } else {
        this.caption = caption;
      }
    }
  }
  
  /**
   * Index 22; follows the same update, assign and commitStatement order as the other scalar
   * setters.
   */
  @Override
  public void setDescription(String description) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(22);
      messenger.encodeString(description);
      messenger.sendRequest();
      messenger.free();
    } else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "description", description, "objectUpdated");
        this.description = description;
        transaction.commitStatement();
      } else {
        this.description = description;
      }
    }
  }
  
  /**
   * The primitive is boxed with Boolean.valueOf for the transaction record, while the field itself
   * keeps the primitive value.
   */
  @Override
  public void setInstalled(boolean installed) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(23);
      messenger.encodeBoolean(installed);
      messenger.sendRequest();
      messenger.free();
    } else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "installed", Boolean.valueOf(installed), "objectUpdated");
        this.installed = installed;
        transaction.commitStatement();
      } else {
        this.installed = installed;
      }
    }
  }
  
  /**
   * Locally there is no localId test here. updateParentField receives the field name and the new
   * value, and the superclass decides how the change is recorded.
   */
  @Override
  public void setPrimaryFacet(ManagedSystemElement primaryFacet) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(24);
      messenger.encodeCoordinatedObject(primaryFacet);
      messenger.sendRequest();
      messenger.free();
    } else {
      updateParentField("primaryFacet", primaryFacet);
    }
  }
  
  /**
   * Index 25; takes the same updateParentField route as setPrimaryFacet, this time for the
   * superelement field.
   */
  @Override
  public void setSuperelement(ManagedSystemElement superelement) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(25);
      messenger.encodeCoordinatedObject(superelement);
      messenger.sendRequest();
      messenger.free();
    } else {
      updateParentField("superelement", superelement);
    }
  }
  
  /**
   * Index 26; decodeInteger reads the int reply directly.
   */
  @Override
  public int getAvailability() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(26);
      int returnValue = messenger.sendRequest().decodeInteger();
      messenger.free();
      return returnValue;
    } else {
      return availability;
    }
  }
  
  /**
   * Index 27; the tasks set is produced by the superclass locally, although the tasks field itself
   * is encoded in encodeState.
   */
  @Override
  public IdentitySet getTasks() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(27);
      IdentitySet returnValue = (IdentitySet) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return super.getTasks();
    }
  }
  
  /**
   * Index 28; returns the inUse field locally.
   */
  @Override
  public boolean isInUse() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(28);
      boolean returnValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return returnValue;
    } else {
      return inUse;
    }
  }
  
  /**
   * Integer.valueOf boxes the int for the transaction record. The value is stored as given, with
   * no range check.
   */
  @Override
  public void setAvailability(int availability) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(29);
      messenger.encodeInteger(availability);
      messenger.sendRequest();
      messenger.free();
    } else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "availability", Integer.valueOf(availability), "objectUpdated");
        this.availability = availability;
        transaction.commitStatement();
      } else {
        this.availability = availability;
      }
    }
  }
  
  /**
   * Index 30; the boolean is boxed for the transaction record, like setInstalled.
   */
  @Override
  public void setInUse(boolean inUse) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(30);
      messenger.encodeBoolean(inUse);
      messenger.sendRequest();
      messenger.free();
    } else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "inUse", Boolean.valueOf(inUse), "objectUpdated");
        this.inUse = inUse;
        transaction.commitStatement();
      } else {
        this.inUse = inUse;
      }
    }
  }
  
  /**
   * Index 31; returns the connection field locally, which setConnection changes through
   * updateOneToOneField.
   */
  @Override
  public Connection getConnection() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(31);
      Connection returnValue = (Connection) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return connection;
    }
  }
  
  /**
   * Index 32; returns the deviceSlot field locally.
   */
  @Override
  public DeviceSlot getDeviceSlot() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(32);
      DeviceSlot returnValue = (DeviceSlot) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return deviceSlot;
    }
  }
  
  /**
   * Index 33; neighbouring units are computed by the superclass, and no field for them appears in
   * encodeState.
   */
  @Override
  public Sequence getNeighboringUnits() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(33);
      Sequence returnValue = (Sequence) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return super.getNeighboringUnits();
    }
  }
  
  /**
   * Locally, updateOneToOneField handles the change, with no localId test in this method, unlike
   * the scalar setters.
   */
  @Override
  public void setConnection(Connection connection) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(34);
      messenger.encodeCoordinatedObject(connection);
      messenger.sendRequest();
      messenger.free();
    } else {
      updateOneToOneField("connection", connection);
    }
  }
  
  /**
   * Index 35; same updateOneToOneField route as setConnection, this time for the deviceSlot field.
   */
  @Override
  public void setDeviceSlot(DeviceSlot deviceSlot) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(35);
      messenger.encodeCoordinatedObject(deviceSlot);
      messenger.sendRequest();
      messenger.free();
    } else {
      updateOneToOneField("deviceSlot", deviceSlot);
    }
  }
  
  /**
   * Index 36; returns the deviceInterfaces set itself, not a copy, when local.
   */
  @Override
  public IdentitySet getDeviceInterfaces() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(36);
      IdentitySet returnValue = (IdentitySet) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return deviceInterfaces;
    }
  }
  
  /**
   * The bus number is encoded as an int argument; locally the superclass looks up the interface
   * for it.
   */
  @Override
  public DeviceInterface getInterface(int bus) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(37);
      messenger.encodeInteger(bus);
      DeviceInterface returnValue = (DeviceInterface) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return super.getInterface(bus);
    }
  }
  
  /**
   * No Celsius field is stored, encoded or copied in this class; only fahrenheitThreshold is. The
   * local answer therefore comes from the superclass.
   */
  @Override
  public int getCelsiusThreshold() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(39);
      int returnValue = messenger.sendRequest().decodeInteger();
      messenger.free();
      return returnValue;
    } else {
      return super.getCelsiusThreshold();
    }
  }
  
  /**
   * Index 40; returns the enclosureDevices set locally.
   */
  @Override
  public IdentitySet getEnclosureDevices() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(40);
      IdentitySet returnValue = (IdentitySet) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return enclosureDevices;
    }
  }
  
  /**
   * Index 41; returns the enclosureId field, which setEnclosureId changes at index 62.
   */
  @Override
  public int getEnclosureId() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(41);
      int returnValue = messenger.sendRequest().decodeInteger();
      messenger.free();
      return returnValue;
    } else {
      return enclosureId;
    }
  }
  
  /**
   * decodeLong matches the long return type. setEnclosureUniqueId sends with encodeLong, and
   * encodeState writes the field as a long in the same way.
   */
  @Override
  public long getEnclosureUniqueId() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(42);
      long returnValue = messenger.sendRequest().decodeLong();
      messenger.free();
      return returnValue;
    } else {
      return enclosureUniqueId;
    }
  }
  
  /**
   * Index 43; returns the stored fahrenheitThreshold field directly.
   */
  @Override
  public int getFahrenheitThreshold() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(43);
      int returnValue = messenger.sendRequest().decodeInteger();
      messenger.free();
      return returnValue;
    } else {
      return fahrenheitThreshold;
    }
  }
  
  /**
   * Index 44; the model string is returned locally, and the forwarded reply is cast to String.
   */
  @Override
  public String getModel() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(44);
      String returnValue = (String) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return model;
    }
  }
  
  /**
   * The numberOf getters at indices 45 to 50 each return their count field locally and decode an
   * int when forwarded.
   */
  @Override
  public int getNumberOfAudibleAlarms() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(45);
      int returnValue = messenger.sendRequest().decodeInteger();
      messenger.free();
      return returnValue;
    } else {
      return numberOfAudibleAlarms;
    }
  }
  
  @Override
  public int getNumberOfDeviceSlots() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(46);
      int returnValue = messenger.sendRequest().decodeInteger();
      messenger.free();
      return returnValue;
    } else {
      return numberOfDeviceSlots;
    }
  }
  
  @Override
  public int getNumberOfDoorLocks() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(47);
      int returnValue = messenger.sendRequest().decodeInteger();
      messenger.free();
      return returnValue;
    } else {
      return numberOfDoorLocks;
    }
  }
  
  @Override
  public int getNumberOfFans() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(48);
      int returnValue = messenger.sendRequest().decodeInteger();
      messenger.free();
      return returnValue;
    } else {
      return numberOfFans;
    }
  }
  
  @Override
  public int getNumberOfPowerSupplies() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(49);
      int returnValue = messenger.sendRequest().decodeInteger();
      messenger.free();
      return returnValue;
    } else {
      return numberOfPowerSupplies;
    }
  }
  
  @Override
  public int getNumberOfTemperatureSensors() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(50);
      int returnValue = messenger.sendRequest().decodeInteger();
      messenger.free();
      return returnValue;
    } else {
      return numberOfTemperatureSensors;
    }
  }
  
  /**
   * Index 51; returns pollingIntervalValue as stored, with no unit conversion here.
   */
  @Override
  public int getPollingIntervalValue() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(51);
      int returnValue = messenger.sendRequest().decodeInteger();
      messenger.free();
      return returnValue;
    } else {
      return pollingIntervalValue;
    }
  }
  
  /**
   * Index 52; returns the powerCycles field locally.
   */
  @Override
  public int getPowerCycles() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(52);
      int returnValue = messenger.sendRequest().decodeInteger();
      messenger.free();
      return returnValue;
    } else {
      return powerCycles;
    }
  }
  
  /**
   * Index 53; returns the powerOnTime field locally.
   */
  @Override
  public int getPowerOnTime() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(53);
      int returnValue = messenger.sendRequest().decodeInteger();
      messenger.free();
      return returnValue;
    } else {
      return powerOnTime;
    }
  }
  
  /**
   * Indices 54, 55 and 56 serve getType, getVendor and getVersion, each returning its string field
   * locally.
   */
  @Override
  public String getType() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(54);
      String returnValue = (String) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return type;
    }
  }
  
  @Override
  public String getVendor() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(55);
      String returnValue = (String) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return vendor;
    }
  }
  
  @Override
  public String getVersion() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(56);
      String returnValue = (String) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return version;
    }
  }
  
  /**
   * Indices 57 to 59 return the audibleAlarmInstalled, doorLockInstalled and pollingOn flags
   * locally.
   */
  @Override
  public boolean isAudibleAlarmInstalled() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(57);
      boolean returnValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return returnValue;
    } else {
      return audibleAlarmInstalled;
    }
  }
  
  @Override
  public boolean isDoorLockInstalled() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(58);
      boolean returnValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return returnValue;
    } else {
      return doorLockInstalled;
    }
  }
  
  @Override
  public boolean isPollingOn() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(59);
      boolean returnValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return returnValue;
    } else {
      return pollingOn;
    }
  }
  
  /**
   * Index 60; the boolean is boxed for the transaction record and then assigned.
   */
  @Override
  public void setAudibleAlarmInstalled(boolean audibleAlarmInstalled) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(60);
      messenger.encodeBoolean(audibleAlarmInstalled);
      messenger.sendRequest();
      messenger.free();
    } else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "audibleAlarmInstalled", Boolean.valueOf(audibleAlarmInstalled), "objectUpdated");
        this.audibleAlarmInstalled = audibleAlarmInstalled;
        transaction.commitStatement();
      } else {
        this.audibleAlarmInstalled = audibleAlarmInstalled;
      }
    }
  }
  
  /**
   * Index 61; same transactional pattern for doorLockInstalled.
   */
  @Override
  public void setDoorLockInstalled(boolean doorLockInstalled) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(61);
      messenger.encodeBoolean(doorLockInstalled);
      messenger.sendRequest();
      messenger.free();
    } else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "doorLockInstalled", Boolean.valueOf(doorLockInstalled), "objectUpdated");
        this.doorLockInstalled = doorLockInstalled;
        transaction.commitStatement();
      } else {
        this.doorLockInstalled = doorLockInstalled;
      }
    }
  }
  
  /**
   * Index 62; the int is boxed with Integer.valueOf for the update record.
   */
  @Override
  public void setEnclosureId(int enclosureId) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(62);
      messenger.encodeInteger(enclosureId);
      messenger.sendRequest();
      messenger.free();
    } else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "enclosureId", Integer.valueOf(enclosureId), "objectUpdated");
        this.enclosureId = enclosureId;
        transaction.commitStatement();
      } else {
        this.enclosureId = enclosureId;
      }
    }
  }
  
  /**
   * Long.valueOf boxes the value for the transaction record, and encodeLong carries all 64 bits
   * when forwarded.
   */
  @Override
  public void setEnclosureUniqueId(long enclosureUniqueId) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(63);
      messenger.encodeLong(enclosureUniqueId);
      messenger.sendRequest();
      messenger.free();
    } else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "enclosureUniqueId", Long.valueOf(enclosureUniqueId), "objectUpdated");
        this.enclosureUniqueId = enclosureUniqueId;
        transaction.commitStatement();
      } else {
        this.enclosureUniqueId = enclosureUniqueId;
      }
    }
  }
  
  /**
   * The threshold is stored as given, with no range check and no matching Celsius update in this
   * method.
   */
  @Override
  public void setFahrenheitThreshold(int fahrenheitThreshold) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(64);
      messenger.encodeInteger(fahrenheitThreshold);
      messenger.sendRequest();
      messenger.free();
    } else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "fahrenheitThreshold", Integer.valueOf(fahrenheitThreshold), "objectUpdated");
        this.fahrenheitThreshold = fahrenheitThreshold;
        transaction.commitStatement();
      } else {
        this.fahrenheitThreshold = fahrenheitThreshold;
      }
    }
  }
  
  /**
   * Index 65; the model string is recorded and assigned, and null is passed through unchanged.
   */
  @Override
  public void setModel(String model) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(65);
      messenger.encodeString(model);
      messenger.sendRequest();
      messenger.free();
    } else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "model", model, "objectUpdated");
        this.model = model;
        transaction.commitStatement();
      } else {
        this.model = model;
      }
    }
  }
  
  /**
   * The count setters at indices 66 to 71 store the count as given, including zero or negative
   * values. Nothing here resizes the fans, powerSupplies, slots, tempSensors, doorLocks or alarms
   * vectors to match.
   */
  @Override
  public void setNumberOfAudibleAlarms(int numberOfAudibleAlarms) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(66);
      messenger.encodeInteger(numberOfAudibleAlarms);
      messenger.sendRequest();
      messenger.free();
    } else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "numberOfAudibleAlarms", Integer.valueOf(numberOfAudibleAlarms), "objectUpdated");
        this.numberOfAudibleAlarms = numberOfAudibleAlarms;
        transaction.commitStatement();
      } else {
        this.numberOfAudibleAlarms = numberOfAudibleAlarms;
      }
    }
  }
  
  @Override
  public void setNumberOfDeviceSlots(int numberOfDeviceSlots) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(67);
      messenger.encodeInteger(numberOfDeviceSlots);
      messenger.sendRequest();
      messenger.free();
    } else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "numberOfDeviceSlots", Integer.valueOf(numberOfDeviceSlots), "objectUpdated");
        this.numberOfDeviceSlots = numberOfDeviceSlots;
        transaction.commitStatement();
      } else {
        this.numberOfDeviceSlots = numberOfDeviceSlots;
      }
    }
  }
  
  @Override
  public void setNumberOfDoorLocks(int numberOfDoorLocks) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(68);
      messenger.encodeInteger(numberOfDoorLocks);
      messenger.sendRequest();
      messenger.free();
    } else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "numberOfDoorLocks", Integer.valueOf(numberOfDoorLocks), "objectUpdated");
        this.numberOfDoorLocks = numberOfDoorLocks;
        transaction.commitStatement();
      } else {
        this.numberOfDoorLocks = numberOfDoorLocks;
      }
    }
  }
  
  @Override
  public void setNumberOfFans(int numberOfFans) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(69);
      messenger.encodeInteger(numberOfFans);
      messenger.sendRequest();
      messenger.free();
    } else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "numberOfFans", Integer.valueOf(numberOfFans), "objectUpdated");
        this.numberOfFans = numberOfFans;
        transaction.commitStatement();
      } else {
        this.numberOfFans = numberOfFans;
      }
    }
  }
  
  @Override
  public void setNumberOfPowerSupplies(int numberOfPowerSupplies) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(70);
      messenger.encodeInteger(numberOfPowerSupplies);
      messenger.sendRequest();
      messenger.free();
    } else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "numberOfPowerSupplies", Integer.valueOf(numberOfPowerSupplies), "objectUpdated");
        this.numberOfPowerSupplies = numberOfPowerSupplies;
        transaction.commitStatement();
      } else {
        this.numberOfPowerSupplies = numberOfPowerSupplies;
      }
    }
  }
  
  @Override
  public void setNumberOfTemperatureSensors(int numberOfTemperatureSensors) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(71);
      messenger.encodeInteger(numberOfTemperatureSensors);
      messenger.sendRequest();
      messenger.free();
    } else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "numberOfTemperatureSensors", Integer.valueOf(numberOfTemperatureSensors), "objectUpdated");
        this.numberOfTemperatureSensors = numberOfTemperatureSensors;
        transaction.commitStatement();
      } else {
        this.numberOfTemperatureSensors = numberOfTemperatureSensors;
      }
    }
  }
  
  /**
   * Index 72; stores the interval as given. Nothing here checks it against pollingOn.
   */
  @Override
  public void setPollingIntervalValue(int pollingIntervalValue) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(72);
      messenger.encodeInteger(pollingIntervalValue);
      messenger.sendRequest();
      messenger.free();
    } else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "pollingIntervalValue", Integer.valueOf(pollingIntervalValue), "objectUpdated");
        this.pollingIntervalValue = pollingIntervalValue;
        transaction.commitStatement();
      } else {
        this.pollingIntervalValue = pollingIntervalValue;
      }
    }
  }
  
  /**
   * Index 73; the polling flag is boxed for the transaction record.
   */
  @Override
  public void setPollingOn(boolean pollingOn) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(73);
      messenger.encodeBoolean(pollingOn);
      messenger.sendRequest();
      messenger.free();
    } else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "pollingOn", Boolean.valueOf(pollingOn), "objectUpdated");
        this.pollingOn = pollingOn;
        transaction.commitStatement();
      } else {
        this.pollingOn = pollingOn;
      }
    }
  }
  
  /**
   * Index 74; powerCycles is recorded and assigned in the same order as the other scalar setters.
   */
  @Override
  public void setPowerCycles(int powerCycles) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(74);
      messenger.encodeInteger(powerCycles);
      messenger.sendRequest();
      messenger.free();
    } else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "powerCycles", Integer.valueOf(powerCycles), "objectUpdated");
        this.powerCycles = powerCycles;
        transaction.commitStatement();
      } else {
        this.powerCycles = powerCycles;
      }
    }
  }
  
  /**
   * Index 75; same pattern for powerOnTime.
   */
  @Override
  public void setPowerOnTime(int powerOnTime) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(75);
      messenger.encodeInteger(powerOnTime);
      messenger.sendRequest();
      messenger.free();
    } else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "powerOnTime", Integer.valueOf(powerOnTime), "objectUpdated");
        this.powerOnTime = powerOnTime;
        transaction.commitStatement();
      } else {
        this.powerOnTime = powerOnTime;
      }
    }
  }
  
  /**
   * Both ints are encoded with sensorId first and temperature second. Locally the superclass
   * applies the threshold, and this method records no transaction of its own.
   */
  @Override
  public void setTemperatureThreshold(int sensorId, int temperature) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(76);
      messenger.encodeInteger(sensorId);
      messenger.encodeInteger(temperature);
      messenger.sendRequest();
      messenger.free();
    } else {
      super.setTemperatureThreshold(sensorId, temperature);
    }
  }
  
  /**
   * Indices 77, 78 and 79 serve setType, setVendor and setVersion, each using the transactional
   * string pattern.
   */
  @Override
  public void setType(String type) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(77);
      messenger.encodeString(type);
      messenger.sendRequest();
      messenger.free();
    } else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "type", type, "objectUpdated");
        this.type = type;
        transaction.commitStatement();
      } else {
        this.type = type;
      }
    }
  }
  
  @Override
  public void setVendor(String vendor) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(78);
      messenger.encodeString(vendor);
      messenger.sendRequest();
      messenger.free();
    } else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "vendor", vendor, "objectUpdated");
        this.vendor = vendor;
        transaction.commitStatement();
      } else {
        this.vendor = vendor;
      }
    }
  }
  
  @Override
  public void setVersion(String version) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(79);
      messenger.encodeString(version);
      messenger.sendRequest();
      messenger.free();
    } else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "version", version, "objectUpdated");
        this.version = version;
        transaction.commitStatement();
      } else {
        this.version = version;
      }
    }
  }
  
  /**
   * Index 80 starts the run 80 to 91 used by the methods listed in getExportDescriptors, in the
   * same order.
   */
  @Override
  public void commit() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(80);
      messenger.sendRequest();
      messenger.free();
    } else {
      super.commit();
    }
  }
  
  /**
   * The alarm id is encoded as an int; locally the superclass resolves it.
   */
  @Override
  public DPTAudibleAlarm getAlarm(int alarmId) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(81);
      messenger.encodeInteger(alarmId);
      DPTAudibleAlarm returnValue = (DPTAudibleAlarm) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return super.getAlarm(alarmId);
    }
  }
  
  /**
   * The local branch reads the inherited dptSubsystem field through super. It is the same field
   * that decodeState and copyFrom assign.
   */
  @Override
  public DPTSubsystem getDptSubsystem() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(82);
      DPTSubsystem returnValue = (DPTSubsystem) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return super.dptSubsystem;
    }
  }
  
  /**
   * Indices 83 to 87 serve getFan, getLock, getPowerSupply, getSensor and getSlot. Each sends one
   * int id and casts the reply to the matching component type.
   */
  @Override
  public DPTFan getFan(int fanId) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(83);
      messenger.encodeInteger(fanId);
      DPTFan returnValue = (DPTFan) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return super.getFan(fanId);
    }
  }
  
  @Override
  public DPTDoorLock getLock(int lockId) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(84);
      messenger.encodeInteger(lockId);
      DPTDoorLock returnValue = (DPTDoorLock) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return super.getLock(lockId);
    }
  }
  
  @Override
  public DPTPowerSupply getPowerSupply(int powerSupplyId) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(85);
      messenger.encodeInteger(powerSupplyId);
      DPTPowerSupply returnValue = (DPTPowerSupply) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return super.getPowerSupply(powerSupplyId);
    }
  }
  
  @Override
  public DPTTemperatureSensor getSensor(int sensorId) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(86);
      messenger.encodeInteger(sensorId);
      DPTTemperatureSensor returnValue = (DPTTemperatureSensor) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return super.getSensor(sensorId);
    }
  }
  
  @Override
  public DPTDeviceSlot getSlot(int slotId) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(87);
      messenger.encodeInteger(slotId);
      DPTDeviceSlot returnValue = (DPTDeviceSlot) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return super.getSlot(slotId);
    }
  }
  
  /**
   * The events sequence is sent with encodeCollection, and the returned Sequence is cast from
   * decodeObject.
   */
  @Override
  public Sequence prepareToCommit(Sequence events) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(88);
      messenger.encodeCollection(events);
      Sequence returnValue = (Sequence) messenger.sendRequest().decodeObject();
      messenger.free();
      return returnValue;
    } else {
      return super.prepareToCommit(events);
    }
  }
  
  /**
   * Index 89; no arguments are sent and no reply is read.
   */
  @Override
  public void refresh() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(89);
      messenger.sendRequest();
      messenger.free();
    } else {
      super.refresh();
    }
  }
  
  /**
   * Index 90; the events go out with encodeCollection, like prepareToCommit, but no reply is read.
   */
  @Override
  public void rollback(Sequence events) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(90);
      messenger.encodeCollection(events);
      messenger.sendRequest();
      messenger.free();
    } else {
      super.rollback(events);
    }
  }
  
  /**
   * Follows the transactional pattern for the inherited dptSubsystem field. The subsystem is
   * encoded as a coordinated object when forwarded.
   */
  @Override
  public void setDptSubsystem(DPTSubsystem dptSubsystem) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(91);
      messenger.encodeCoordinatedObject(dptSubsystem);
      messenger.sendRequest();
      messenger.free();
    } else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "dptSubsystem", dptSubsystem, "objectUpdated");
        super.dptSubsystem = dptSubsystem;
        transaction.commitStatement();
      } else {
        super.dptSubsystem = dptSubsystem;
      }
    }
  }
  
  /**
   * Writes coordinationState first, then every other field in a fixed order that decodeState reads
   * back one for one. Strings use encodeString, sets use encodeCollection, and the six component
   * lists use encodeVector. Inserting, removing or reordering a line here without the same change
   * in decodeState shifts every later value.
   */
  @Override
  public void encodeState(TransportOutputStream output) {
    output.encodeShort(coordinationState);
    output.encodeString(name);
    output.encodeString(description);
    output.encodeString(caption);
    output.encodeBoolean(installed);
    output.encodeCoordinatedObject(superelement);
    output.encodeCollection(subelements);
    output.encodeCoordinatedObject(primaryFacet);
    output.encodeCollection(subfacets);
    output.encodeInteger(availability);
    output.encodeBoolean(inUse);
    output.encodeCollection(tasks);
    output.encodeCoordinatedObject(connection);
    output.encodeCoordinatedObject(deviceSlot);
    output.encodeCollection(deviceInterfaces);
    output.encodeInteger(pollingIntervalValue);
    output.encodeBoolean(pollingOn);
    output.encodeString(vendor);
    output.encodeString(version);
    output.encodeString(model);
    output.encodeString(type);
    output.encodeLong(enclosureUniqueId);
    output.encodeInteger(powerOnTime);
    output.encodeInteger(powerCycles);
    output.encodeInteger(enclosureId);
    output.encodeInteger(numberOfFans);
    output.encodeInteger(numberOfPowerSupplies);
    output.encodeInteger(numberOfDeviceSlots);
    output.encodeInteger(numberOfTemperatureSensors);
    output.encodeInteger(numberOfDoorLocks);
    output.encodeInteger(numberOfAudibleAlarms);
    output.encodeInteger(fahrenheitThreshold);
    // None of the methods above reads or writes doorLockState, audibleAlarmState or the two
    // out-of-range flags. In this class they move only through this stream, decodeState and
    // copyFrom.
    output.encodeInteger(doorLockState);
    output.encodeInteger(audibleAlarmState);
    output.encodeInteger(tempOutOfRangeFlag1);
    output.encodeInteger(tempOutOfRangeFlag2);
    output.encodeBoolean(audibleAlarmInstalled);
    output.encodeBoolean(doorLockInstalled);
    output.encodeCollection(enclosureDevices);
    // The six vectors go out in the order fans, powerSupplies, slots, tempSensors, doorLocks,
    // alarms, and decodeState reads them back in that same order.
    output.encodeVector(fans);
    output.encodeVector(powerSupplies);
    output.encodeVector(slots);
    output.encodeVector(tempSensors);
    output.encodeVector(doorLocks);
    output.encodeVector(alarms);
    output.encodeCoordinatedObject(dptSubsystem);
  }
  
  /**
   * Reverses encodeState field by field. Values written with typed encoders such as encodeString,
   * encodeCollection or encodeVector come back through decodeObject and a cast. A mismatch in
   * order therefore shows as a ClassCastException, or silently as a wrong value when the types
   * happen to line up.
   */
  @Override
  public void decodeState(TransportInputStream input) {
    // Restored first, so after decoding this object's forwarding bits are whatever the encoding
    // side had.
    coordinationState = input.decodeShort();
    name = (String) input.decodeObject();
    description = (String) input.decodeObject();
    caption = (String) input.decodeObject();
    installed = input.decodeBoolean();
    superelement = (ManagedSystemElement) input.decodeObject();
    subelements = (IdentitySet) input.decodeObject();
    primaryFacet = (ManagedSystemElement) input.decodeObject();
    subfacets = (IdentitySet) input.decodeObject();
    availability = input.decodeInteger();
    inUse = input.decodeBoolean();
    tasks = (IdentitySet) input.decodeObject();
    connection = (Connection) input.decodeObject();
    deviceSlot = (DeviceSlot) input.decodeObject();
    deviceInterfaces = (IdentitySet) input.decodeObject();
    pollingIntervalValue = input.decodeInteger();
    pollingOn = input.decodeBoolean();
    vendor = (String) input.decodeObject();
    version = (String) input.decodeObject();
    model = (String) input.decodeObject();
    type = (String) input.decodeObject();
    enclosureUniqueId = input.decodeLong();
    powerOnTime = input.decodeInteger();
    powerCycles = input.decodeInteger();
    enclosureId = input.decodeInteger();
    numberOfFans = input.decodeInteger();
    numberOfPowerSupplies = input.decodeInteger();
    numberOfDeviceSlots = input.decodeInteger();
    numberOfTemperatureSensors = input.decodeInteger();
    numberOfDoorLocks = input.decodeInteger();
    numberOfAudibleAlarms = input.decodeInteger();
    fahrenheitThreshold = input.decodeInteger();
    doorLockState = input.decodeInteger();
    audibleAlarmState = input.decodeInteger();
    tempOutOfRangeFlag1 = input.decodeInteger();
    tempOutOfRangeFlag2 = input.decodeInteger();
    audibleAlarmInstalled = input.decodeBoolean();
    doorLockInstalled = input.decodeBoolean();
    enclosureDevices = (IdentitySet) input.decodeObject();
    // The vectors are cast to the raw Vector type, so their element types are not checked here.
    fans = (Vector) input.decodeObject();
    powerSupplies = (Vector) input.decodeObject();
    slots = (Vector) input.decodeObject();
    tempSensors = (Vector) input.decodeObject();
    doorLocks = (Vector) input.decodeObject();
    alarms = (Vector) input.decodeObject();
    dptSubsystem = (DPTSubsystem) input.decodeObject();
  }
  
  /**
   * Returns true unconditionally for this class and for any subclass that does not override it.
   */
  @Override
  public boolean isCoordinated() {
    return true;
  }
  
  /**
   * Copies the 45 fields that encodeState writes after coordinationState, leaving
   * coordinationState unchanged so this object keeps its own forwarding mode. The assignments
   * share references, so the sets and vectors end up held by both instances. No transaction is
   * recorded. A non-DPTEnclosureSubsystemX argument makes the first cast throw ClassCastException,
   * and a null argument throws NullPointerException.
   */
  @Override
  public void copyFrom(CoordinatedObject other) {
    name = ((DPTEnclosureSubsystemX) other).name;
    description = ((DPTEnclosureSubsystemX) other).description;
    caption = ((DPTEnclosureSubsystemX) other).caption;
    installed = ((DPTEnclosureSubsystemX) other).installed;
    superelement = ((DPTEnclosureSubsystemX) other).superelement;
    subelements = ((DPTEnclosureSubsystemX) other).subelements;
    primaryFacet = ((DPTEnclosureSubsystemX) other).primaryFacet;
    subfacets = ((DPTEnclosureSubsystemX) other).subfacets;
    availability = ((DPTEnclosureSubsystemX) other).availability;
    inUse = ((DPTEnclosureSubsystemX) other).inUse;
    tasks = ((DPTEnclosureSubsystemX) other).tasks;
    connection = ((DPTEnclosureSubsystemX) other).connection;
    deviceSlot = ((DPTEnclosureSubsystemX) other).deviceSlot;
    deviceInterfaces = ((DPTEnclosureSubsystemX) other).deviceInterfaces;
    pollingIntervalValue = ((DPTEnclosureSubsystemX) other).pollingIntervalValue;
    pollingOn = ((DPTEnclosureSubsystemX) other).pollingOn;
    vendor = ((DPTEnclosureSubsystemX) other).vendor;
    version = ((DPTEnclosureSubsystemX) other).version;
    model = ((DPTEnclosureSubsystemX) other).model;
    type = ((DPTEnclosureSubsystemX) other).type;
    enclosureUniqueId = ((DPTEnclosureSubsystemX) other).enclosureUniqueId;
    powerOnTime = ((DPTEnclosureSubsystemX) other).powerOnTime;
    powerCycles = ((DPTEnclosureSubsystemX) other).powerCycles;
    enclosureId = ((DPTEnclosureSubsystemX) other).enclosureId;
    numberOfFans = ((DPTEnclosureSubsystemX) other).numberOfFans;
    numberOfPowerSupplies = ((DPTEnclosureSubsystemX) other).numberOfPowerSupplies;
    numberOfDeviceSlots = ((DPTEnclosureSubsystemX) other).numberOfDeviceSlots;
    numberOfTemperatureSensors = ((DPTEnclosureSubsystemX) other).numberOfTemperatureSensors;
    numberOfDoorLocks = ((DPTEnclosureSubsystemX) other).numberOfDoorLocks;
    numberOfAudibleAlarms = ((DPTEnclosureSubsystemX) other).numberOfAudibleAlarms;
    fahrenheitThreshold = ((DPTEnclosureSubsystemX) other).fahrenheitThreshold;
    doorLockState = ((DPTEnclosureSubsystemX) other).doorLockState;
    audibleAlarmState = ((DPTEnclosureSubsystemX) other).audibleAlarmState;
    tempOutOfRangeFlag1 = ((DPTEnclosureSubsystemX) other).tempOutOfRangeFlag1;
    tempOutOfRangeFlag2 = ((DPTEnclosureSubsystemX) other).tempOutOfRangeFlag2;
    audibleAlarmInstalled = ((DPTEnclosureSubsystemX) other).audibleAlarmInstalled;
    doorLockInstalled = ((DPTEnclosureSubsystemX) other).doorLockInstalled;
    enclosureDevices = ((DPTEnclosureSubsystemX) other).enclosureDevices;
    fans = ((DPTEnclosureSubsystemX) other).fans;
    powerSupplies = ((DPTEnclosureSubsystemX) other).powerSupplies;
    slots = ((DPTEnclosureSubsystemX) other).slots;
    tempSensors = ((DPTEnclosureSubsystemX) other).tempSensors;
    doorLocks = ((DPTEnclosureSubsystemX) other).doorLocks;
    alarms = ((DPTEnclosureSubsystemX) other).alarms;
    dptSubsystem = ((DPTEnclosureSubsystemX) other).dptSubsystem;
  }
  
  // Pairs of method name and argument descriptor; null where the method takes no arguments.
  public static String[] getExportDescriptors() {
    return new String[] {
      "commit",
      null,
      "getAlarm",
      "I",
      "getDptSubsystem",
      null,
      "getFan",
      "I",
      "getLock",
      "I",
      "getPowerSupply",
      "I",
      "getSensor",
      "I",
      "getSlot",
      "I",
      "prepareToCommit",
      "Lcom/solvino/coordinator/utilities/Sequence;",
      "refresh",
      null,
      "rollback",
      "Lcom/solvino/coordinator/utilities/Sequence;",
      "setDptSubsystem",
      "Lcom/welralin/anyware/dptpm/DPTSubsystem;"
    };
  }
}
