package com.welralin.anyware.core;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * This coordination object provides an interface that is exported to clients.
 * @see com.welralin.anyware.core.Device
 */
public class DeviceX extends Device {

  /**
   * Each exported method forwards through a client messenger when the tested bits of
   * coordinationState are set, and otherwise runs locally. Lifecycle methods like this one test
   * mask 0xc, so either bit 4 or bit 8 sends the call away, while the property methods below test
   * bit 4 alone.
   */
  public void deleteMaster() {
    if ((this.coordinationState & 0xc) != 0) {
      // The number passed to getClientMessenger picks the remote operation, and each method in
      // this class uses its own number, so a new export needs one not used here.
      ClientMessenger messenger = this.getClientMessenger(0);
      // No reply value is decoded here, so the method returns as soon as sendRequest does.
      messenger.sendRequest();
      messenger.free();
      return;
    }
    /// This is a call from a local homed master.
    super.deleteMaster();
  }

  public void disableResourceCommits() {
    if ((this.coordinationState & 0xc) != 0) {
      ClientMessenger messenger = this.getClientMessenger(1);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    /// This is a call from a local homed master.
    super.disableResourceCommits();
  }

  public Sequence performQuery(String str, Filter flt) {
    if ((this.coordinationState & 0xc) != 0) {
      ClientMessenger messenger = this.getClientMessenger(2);
      // Arguments are encoded in parameter order, string before filter, so the receiving side has
      // to decode them in that same order.
      messenger.encodeString(str);
      messenger.encodeCoordinatedObject(flt);
      // The reply is decoded before free() is called and is then cast to Sequence, so a reply of
      // another type throws ClassCastException.
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Sequence)result;
    }
    /// This is a call from a local homed master.
    return super.performQuery(str, flt);
  }

  public void purgeMaster() {
    if ((this.coordinationState & 0xc) != 0) {
      ClientMessenger messenger = this.getClientMessenger(3);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    /// This is a call from a local homed master.
    super.purgeMaster();
  }

  public boolean storeMaster() {
    if ((this.coordinationState & 0xc) != 0) {
      ClientMessenger messenger = this.getClientMessenger(4);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    /// This is a call from a local homed master.
    return super.storeMaster();
  }

  public boolean storeMaster(DatabaseConnection dbc) {
    if ((this.coordinationState & 0xc) != 0) {
      ClientMessenger messenger = this.getClientMessenger(5);
      messenger.encodeCoordinatedObject(dbc);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    /// This is a call from a local homed master.
    return super.storeMaster(dbc);
  }

  public String privateGetName() {
    // Property methods forward only when bit 4 is set. With only bit 8 set, the local field is
    // read, which differs from the lifecycle methods above.
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(6);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String)result;
    }
    /// This is a call from the master.
    return this.name;
  }

  public void setName(String name) {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(7);
      messenger.encodeString(name);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    /// This is a call from the master.
    if (this.localId != 0) {
      // With a nonzero localId, update is recorded while the field still holds the old value, then
      // the field is assigned, and only then is commitStatement called.
      AbstractTransaction transaction = this.getTransaction();
      transaction.update(this, "name", name, "objectUpdated");
      this.name = name;
      transaction.commitStatement();
      return;
    }
    // With localId 0 the field is set directly and no transaction is obtained or committed.
    this.name = name;
    return;
  }
  public String getCaption() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(8);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String)result;
    }
    /// This is a call from the master.
    return this.caption;
  }

  public String getDescription() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(9);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String)result;
    }
    /// This is a call from the master.
    return this.description;
  }

  public ManagedSystemElement getPhysicalFacet() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(11);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (ManagedSystemElement)result;
    }
    /// This is a call from the master.
    return super.getPhysicalFacet();
  }

  public ManagedSystemElement getPrimaryFacet() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(12);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (ManagedSystemElement)result;
    }
    /// This is a call from the master.
    return this.primaryFacet;
  }

  public String getStatusDescription() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(13);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String)result;
    }
    /// This is a call from the master.
    return super.getStatusDescription();
  }

  public IdentitySet getSubelements() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(14);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (IdentitySet)result;
    }
    /// This is a call from the master.
    return super.getSubelements();
  }

  public Sequence getSubelements(Class cls) {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(15);
      messenger.encodeClass(cls);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Sequence)result;
    }
    /// This is a call from the master.
    return super.getSubelements(cls);
  }

  public IdentitySet getSubfacets() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(16);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (IdentitySet)result;
    }
    /// This is a call from the master.
    return super.getSubfacets();
  }

  public ManagedSystemElement getSuperelement() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(17);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (ManagedSystemElement)result;
    }
    /// This is a call from the master.
    return this.superelement;
  }

  public boolean isInstalled() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(18);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    /// This is a call from the master.
    return this.installed;
  }

  public TransactionEvent refreshMaster() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(19);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (TransactionEvent)result;
    }
    /// This is a call from the master.
    return super.refreshMaster();
  }

  public boolean representsSameThingAs(ManagedSystemElement mse) {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(20);
      messenger.encodeCoordinatedObject(mse);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    /// This is a call from the master.
    return super.representsSameThingAs(mse);
  }

  public void setCaption(String caption) {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(21);
      messenger.encodeString(caption);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    /// This is a call from the master.
    if (this.localId != 0) {
      AbstractTransaction transaction = this.getTransaction();
      transaction.update(this, "caption", caption, "objectUpdated");
      this.caption = caption;
      transaction.commitStatement();
      return;
    }
    this.caption = caption;
    return;
  }

  public void setDescription(String description) {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(22);
      messenger.encodeString(description);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    /// This is a call from the master.
    if (this.localId != 0) {
      AbstractTransaction transaction = this.getTransaction();
      transaction.update(this, "description", description, "objectUpdated");
      this.description = description;
      transaction.commitStatement();
      return;
    }
    this.description = description;
    return;
  }

  public void setInstalled(boolean installed) {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(23);
      messenger.encodeBoolean(installed);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    /// This is a call from the master.
    if (this.localId != 0) {
      AbstractTransaction transaction = this.getTransaction();
      // update takes the value as an object, so the primitive is boxed, and the string names the
      // field being changed. setInUse and setAvailability follow the same pattern.
      transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
      this.installed = installed;
      transaction.commitStatement();
      return;
    }
    this.installed = installed;
    return;
  }

  /**
   * Unlike the plain setters, the local path does not assign the field here and instead passes the
   * field name and value to updateParentField.
   */
  public void setPrimaryFacet(ManagedSystemElement primaryFacet) {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(24);
      messenger.encodeCoordinatedObject(primaryFacet);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    /// This is a call from the master.
    updateParentField("primaryFacet", primaryFacet);
  }

  public void setSuperelement(ManagedSystemElement superelement) {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(25);
      messenger.encodeCoordinatedObject(superelement);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    /// This is a call from the master.
    updateParentField("superelement", superelement);
  }

  public int getAvailability() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(26);
      int result = messenger.sendRequest().decodeInteger();
      messenger.free();
      return result;
    }
    /// This is a call from the master.
    return this.availability;
  }

  public IdentitySet getTasks() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(27);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (IdentitySet)result;
    }
    /// This is a call from the master.
    return super.getTasks();
  }

  public boolean isInUse() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(28);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    /// This is a call from the master.
    return this.inUse;
  }

  public void setAvailability(int availability) {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(29);
      messenger.encodeInteger(availability);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    /// This is a call from the master.
    if (this.localId != 0) {
      AbstractTransaction transaction = this.getTransaction();
      transaction.update(this, "availability", new Integer(availability), "objectUpdated");
      this.availability = availability;
      transaction.commitStatement();
      return;
    }
    this.availability = availability;
    return;
  }

  public void setInUse(boolean inUse) {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(30);
      messenger.encodeBoolean(inUse);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    /// This is a call from the master.
    if (this.localId != 0) {
      AbstractTransaction transaction = this.getTransaction();
      transaction.update(this, "inUse", new Boolean(inUse), "objectUpdated");
      this.inUse = inUse;
      transaction.commitStatement();
      return;
    }
    this.inUse = inUse;
    return;
  }

  public Connection getConnection() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(31);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Connection)result;
    }
    /// This is a call from the master.
    return this.connection;
  }

  public DeviceSlot getDeviceSlot() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(32);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (DeviceSlot)result;
    }
    /// This is a call from the master.
    return this.deviceSlot;
  }

  public Sequence getNeighboringUnits() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(33);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Sequence)result;
    }
    /// This is a call from the master.
    return super.getNeighboringUnits();
  }

  /**
   * The local path goes through updateOneToOneField instead of direct assignment, and
   * setDeviceSlot does the same.
   */
  public void setConnection(Connection connection) {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(34);
      messenger.encodeCoordinatedObject(connection);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    /// This is a call from the master.
    updateOneToOneField("connection", connection);
  }

  public void setDeviceSlot(DeviceSlot deviceSlot) {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(35);
      messenger.encodeCoordinatedObject(deviceSlot);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    /// This is a call from the master.
    updateOneToOneField("deviceSlot", deviceSlot);
  }




  /**
   * The constructor sets nothing, so fields keep Java defaults until decodeState or copyFrom
   * assigns them.
   */
  public DeviceX() {
  }

  /**
   *
   * Encodes each field in the local copy of the object and writes it to the client message.
   *
   */
  public void encodeState(TransportOutputStream tos) {
    // The write order here is the message format. decodeState reads the same fourteen values in
    // the same order, with coordinationState first, so adding or moving a field means changing
    // both methods together.
    tos.encodeShort(this.coordinationState);
    tos.encodeString(this.name);
    tos.encodeString(this.description);
    tos.encodeString(this.caption);
    tos.encodeBoolean(this.installed);
    tos.encodeCoordinatedObject(this.superelement);
    tos.encodeCollection(this.subelements);
    tos.encodeCoordinatedObject(this.primaryFacet);
    tos.encodeCollection(this.subfacets);
    tos.encodeInteger(this.availability);
    tos.encodeBoolean(this.inUse);
    tos.encodeCollection(this.tasks);
    tos.encodeCoordinatedObject(this.connection);
    tos.encodeCoordinatedObject(this.deviceSlot);
  }

  /**
   *
   * Decodes fields in the object and assigns them to the local copy of the object.
   *
   */
  public void decodeState(TransportInputStream tis) {
    // This has to mirror encodeState exactly. Each decodeObject result is cast, so an order
    // mismatch shows up as ClassCastException or as values landing in the wrong fields.
    this.coordinationState = tis.decodeShort();
    this.name = (String)tis.decodeObject();
    this.description = (String)tis.decodeObject();
    this.caption = (String)tis.decodeObject();
    this.installed = tis.decodeBoolean();
    this.superelement = (ManagedSystemElement)tis.decodeObject();
    this.subelements = (IdentitySet)tis.decodeObject();
    this.primaryFacet = (ManagedSystemElement)tis.decodeObject();
    this.subfacets = (IdentitySet)tis.decodeObject();
    this.availability = tis.decodeInteger();
    this.inUse = tis.decodeBoolean();
    this.tasks = (IdentitySet)tis.decodeObject();
    this.connection = (Connection)tis.decodeObject();
    this.deviceSlot = (DeviceSlot)tis.decodeObject();
  }

  /**
   *
   * Returns true to indicate the object is a coordination object.
   *
   */
  public boolean isCoordinated() {
    return true;
  }

  /**
   *
   * Copies the state of another object from an instance of the same class.
   *
   */
  public void copyFrom(CoordinatedObject object) {
    // This throws ClassCastException unless object is a DeviceX. coordinationState is not copied,
    // and the collections and related objects are shared by reference, not duplicated.
    this.name = ((DeviceX)object).name;
    this.description = ((DeviceX)object).description;
    this.caption = ((DeviceX)object).caption;
    this.installed = ((DeviceX)object).installed;
    this.superelement = ((DeviceX)object).superelement;
    this.subelements = ((DeviceX)object).subelements;
    this.primaryFacet = ((DeviceX)object).primaryFacet;
    this.subfacets = ((DeviceX)object).subfacets;
    this.availability = ((DeviceX)object).availability;
    this.inUse = ((DeviceX)object).inUse;
    this.tasks = ((DeviceX)object).tasks;
    this.connection = ((DeviceX)object).connection;
    this.deviceSlot = ((DeviceX)object).deviceSlot;
  }



  /**
   * Entries come in pairs, with the method name at an even index and its parameter descriptor at
   * the next odd index. The three getters take no parameters, so slots 1, 3 and 5 stay null. The
   * size of 10 is five methods times two, so each new export needs two more slots.
   */
  public static String[] getExportDescriptors() {
    // Method name followed by its parameter descriptor; methods without parameters leave it null.
    String[] my_desc_list = new String[10];
    my_desc_list[0] = "getConnection";
    my_desc_list[2] = "getDeviceSlot";
    my_desc_list[4] = "getNeighboringUnits";
    my_desc_list[6] = "setConnection";
    // This is the JVM type descriptor form: L, the class name with slashes, then a semicolon.
    my_desc_list[7] = "Lcom/welralin/anyware/core/Connection;";
    my_desc_list[8] = "setDeviceSlot";
    my_desc_list[9] = "Lcom/welralin/anyware/core/DeviceSlot;";

    return my_desc_list;
  }

}
