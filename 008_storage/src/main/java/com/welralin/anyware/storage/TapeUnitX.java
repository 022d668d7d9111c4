/*
 * Wraps a tape unit so that each public operation either runs on this object's own fields or is
 * sent as a numbered request through a ClientMessenger. The choice is made on every call by
 * testing bits of coordinationState. Setters on the local path change the field directly when
 * localId is 0, and otherwise inside a transaction statement. encodeState and decodeState write
 * and read the full field set in one fixed order, and copyFrom copies the same fields from another
 * instance. getExportDescriptors lists, as name and parameter-type pairs, the media operations and
 * toString.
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
 * Every override follows one shape: test coordinationState, and if the bit is set, encode the
 * arguments, send the request and decode the reply; otherwise fall back to the inherited method or
 * the field. The integer passed to getClientMessenger picks the operation on the receiving side,
 * so changing one would route the call to a different operation.
 */
public class TapeUnitX extends TapeUnit
{

/**
 * Uses mask 0xc (12, bits 4 and 8), not 4 alone as the attribute accessors do. With
 * coordinationState 8, for example, 8 & 0xc is 8, so this call is forwarded, while getCaption
 * reads its field because 8 & 4 is 0.
 */
public void deleteMaster() {
  if ((coordinationState & 0xc) !=  0) {
    ClientMessenger cm = getClientMessenger(0);
    cm.sendRequest();
    cm.free();
  }
  else super.deleteMaster();
}
public void disableResourceCommits() {
  if ((coordinationState & 0xc) !=  0) {
    ClientMessenger cm = getClientMessenger(1);
    cm.sendRequest();
    cm.free();
  }
  else super.disableResourceCommits();
}
/**
 * Both arguments are encoded in the order the receiver is expected to read them: the class name
 * string first, then the filter as a coordinated object.
 */
public Sequence performQuery(String queryClassName, Filter filter) {
  if ((coordinationState & 0xc) !=  0) {
    ClientMessenger cm = getClientMessenger(2);
    cm.encodeString(queryClassName);
    cm.encodeCoordinatedObject(filter);
    // The reply is decoded and cast to Sequence before cm.free(), so the messenger is released
    // only after its result has been taken out.
    Sequence retVal = (Sequence)(cm.sendRequest().decodeObject());
    cm.free();
    return retVal;
  }
  else return super.performQuery(queryClassName, filter);
}
public void purgeMaster() {
  if ((coordinationState & 0xc) !=  0) {
    ClientMessenger cm = getClientMessenger(3);
    cm.sendRequest();
    cm.free();
  }
  else super.purgeMaster();
}
/**
 * On the remote path the boolean comes from the reply, not from the inherited storeMaster.
 */
public boolean storeMaster() {
  if ((coordinationState & 0xc) !=  0) {
    ClientMessenger cm = getClientMessenger(4);
    boolean retVal = (cm.sendRequest()).decodeBoolean();
    cm.free();
    return retVal;
  }
  else return super.storeMaster();
}
/**
 * Passes the connection as a coordinated object, so the receiver's result, not a local store,
 * decides the returned boolean.
 */
public boolean storeMaster(DatabaseConnection connection) {
  if ((coordinationState & 0xc) !=  0) {
    ClientMessenger cm = getClientMessenger(5);
    cm.encodeCoordinatedObject(connection);
    boolean retVal = (cm.sendRequest()).decodeBoolean();
    cm.free();
    return retVal;
  }
  else return super.storeMaster(connection);
}
/**
 * Returns the field name directly on the local path, with no call to an inherited method.
 */
public String privateGetName() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(6);
    Object retVal = (cm.sendRequest()).decodeObject();
    cm.free();
    return (String)retVal;
  }
  else return name;
}
/**
 * Remote path: only the request is sent, and this.name is left unchanged here, so the local copy
 * can differ until state is decoded or copied in again.
 */
public void setName(String name) {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(7);
    cm.encodeString(name);
    cm.sendRequest();
    cm.free();
  }
  else if (localId == 0) {
    this.name = name;
  }
  else {
    // The update is registered with the transaction before the field is assigned, and
    // commitStatement runs last. Moving the commit earlier would close the statement before the
    // new value is in place.
    AbstractTransaction transaction = getTransaction();
    transaction.update(this, "name", name, "objectUpdated");
    this.name = name;
    transaction.commitStatement();
  }
}
public String getCaption() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(8);
    Object retVal = (cm.sendRequest()).decodeObject();
    cm.free();
    return (String)retVal;
  }
  else return caption;
}
public String getDescription() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(9);
    Object retVal = (cm.sendRequest()).decodeObject();
    cm.free();
    return (String)retVal;
  }
  else return description;
}
/**
 * Unlike getPrimaryFacet, the local path delegates to the inherited getter instead of returning a
 * field.
 */
public ManagedSystemElement getPhysicalFacet() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(11);
    Object retVal = (cm.sendRequest()).decodeObject();
    cm.free();
    return (ManagedSystemElement)retVal;
  }
  else return super.getPhysicalFacet();
}
public ManagedSystemElement getPrimaryFacet() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(12);
    Object retVal = (cm.sendRequest()).decodeObject();
    cm.free();
    return (ManagedSystemElement)retVal;
  }
  else return primaryFacet;
}
public String getStatusDescription() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(13);
    Object retVal = (cm.sendRequest()).decodeObject();
    cm.free();
    return (String)retVal;
  }
  else return super.getStatusDescription();
}
public IdentitySet getSubelements() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(14);
    Object retVal = (cm.sendRequest()).decodeObject();
    cm.free();
    return (IdentitySet)retVal;
  }
  else return super.getSubelements();
}
/**
 * The Class argument is sent with encodeClass, and the reply is cast to Sequence, while the
 * no-argument overload returns an IdentitySet.
 */
public Sequence getSubelements(Class c) {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(15);
    cm.encodeClass(c);
    Sequence retVal = (Sequence)((cm.sendRequest()).decodeObject());
    cm.free();
    return retVal;
  }
  else return super.getSubelements(c);
}
public IdentitySet getSubfacets() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(16);
    Object retVal = (cm.sendRequest()).decodeObject();
    cm.free();
    return (IdentitySet)retVal;
  }
  else return super.getSubfacets();
}
public ManagedSystemElement getSuperelement() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(17);
    Object retVal = (cm.sendRequest()).decodeObject();
    cm.free();
    return (ManagedSystemElement)retVal;
  }
  else return superelement;
}
public boolean isInstalled() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(18);
    boolean retVal = (cm.sendRequest()).decodeBoolean();
    cm.free();
    return retVal;
  }
  else return installed;
}
public TransactionEvent refreshMaster() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(19);
    Object retVal = (cm.sendRequest()).decodeObject();
    cm.free();
    return (TransactionEvent)retVal;
  }
  else return super.refreshMaster();
}
/**
 * The element to compare is sent to the receiver, so the comparison is made there and only the
 * boolean comes back.
 */
public boolean representsSameThingAs(ManagedSystemElement element) {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(36);
    cm.encodeCoordinatedObject(element);
    boolean retVal = (cm.sendRequest()).decodeBoolean();
    cm.free();
    return retVal;
  }
  else return super.representsSameThingAs(element);
}
public void setCaption(String caption) {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(21);
    cm.encodeString(caption);
    cm.sendRequest();
    cm.free();
  }
  else if (localId == 0) {
    this.caption = caption;
  }
  else {
    AbstractTransaction transaction = getTransaction();
    transaction.update(this, "caption", caption, "objectUpdated");
    this.caption = caption;
    transaction.commitStatement();
  }
}
public void setDescription(String text) {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(22);
    cm.encodeString(text);
    cm.sendRequest();
    cm.free();
  }
  else if (localId == 0) {
    description = text;
  }
  else {
    AbstractTransaction transaction = getTransaction();
    transaction.update(this, "description", text, "objectUpdated");
    description = text;
    transaction.commitStatement();
  }
}
/**
 * A primitive boolean travels with encodeBoolean on the remote path but is boxed for the
 * transaction record on the local one.
 */
public void setInstalled(boolean bln) {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(23);
    cm.encodeBoolean(bln);
    cm.sendRequest();
    cm.free();
  }
  else if (localId == 0) {
    installed = bln;
  }
  else {
    AbstractTransaction transaction = getTransaction();
    transaction.update(this, "installed", new Boolean(bln), "objectUpdated");
    installed = bln;
    transaction.commitStatement();
  }
}
/**
 * On the local path all parent-link bookkeeping goes through updateParentField by field name, so
 * the string has to match the field's name exactly.
 */
public void setPrimaryFacet(ManagedSystemElement element) {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(24);
    cm.encodeCoordinatedObject(element);
    cm.sendRequest();
    cm.free();
  }
  else updateParentField("primaryFacet", element);
}
public void setSuperelement(ManagedSystemElement element) {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(25);
    cm.encodeCoordinatedObject(element);
    cm.sendRequest();
    cm.free();
  }
  else updateParentField("superelement", element);
}
public int getAvailability() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(26);
    int retVal = (cm.sendRequest()).decodeInteger();
    cm.free();
    return retVal;
  }
  else return availability;
}
public IdentitySet getTasks() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(27);
    Object retVal = (cm.sendRequest()).decodeObject();
    cm.free();
    return (IdentitySet)retVal;
  }
  else return super.getTasks();
}
public boolean isInUse() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(28);
    boolean retVal = (cm.sendRequest()).decodeBoolean();
    cm.free();
    return retVal;
  }
  else return inUse;
}
/**
 * Follows the same three-way pattern as the other setters but records a different event name with
 * the update.
 */
public void setAvailability(int i) {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(29);
    cm.encodeInteger(i);
    cm.sendRequest();
    cm.free();
  }
  else if (localId == 0) {
    availability = i;
  }
  else {
    AbstractTransaction transaction = getTransaction();
    // This is the only setter here that tags its update "storageUnitStateChanged" instead of
    // "objectUpdated".
    transaction.update(this, "availability", new Integer(i), "storageUnitStateChanged");
    availability = i;
    transaction.commitStatement();
  }
}
public void setInUse(boolean bln) {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(30);
    cm.encodeBoolean(bln);
    cm.sendRequest();
    cm.free();
  }
  else if (localId == 0) {
    inUse = bln;
  }
  else {
    AbstractTransaction transaction = getTransaction();
    transaction.update(this, "inUse", new Boolean(bln), "objectUpdated");
    inUse = bln;
    transaction.commitStatement();
  }
}
public Connection getConnection() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(31);
    Object retVal = (cm.sendRequest()).decodeObject();
    cm.free();
    return (Connection)retVal;
  }
  else return connection;
}
public DeviceSlot getDeviceSlot() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(32);
    Object retVal = (cm.sendRequest()).decodeObject();
    cm.free();
    return (DeviceSlot)retVal;
  }
  else return deviceSlot;
}
public Sequence getNeighboringUnits() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(33);
    Object retVal = (cm.sendRequest()).decodeObject();
    cm.free();
    return (Sequence)retVal;
  }
  else return super.getNeighboringUnits();
}
/**
 * The local path goes through updateOneToOneField with the field name "connection". As with
 * deviceSlot and space, the name string ties the call to the field it updates.
 */
public void setConnection(Connection connection) {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(41);
    cm.encodeCoordinatedObject(connection);
    cm.sendRequest();
    cm.free();
  }
  else updateOneToOneField("connection", connection);
}
public void setDeviceSlot(DeviceSlot slot) {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(35);
    cm.encodeCoordinatedObject(slot);
    cm.sendRequest();
    cm.free();
  }
  else updateOneToOneField("deviceSlot", slot);
}
public String getIdName() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(37);
    Object retVal = (cm.sendRequest()).decodeObject();
    cm.free();
    return (String)retVal;
  }
  else return idName;
}
public long getIdNumber() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(38);
    long retVal = (cm.sendRequest()).decodeLong();
    cm.free();
    return retVal;
  }
  else return idNumber;
}
/**
 * The transaction records idName, but the assignment itself is made by the inherited setIdName and
 * not by a direct field write.
 */
public void setIdName(String idName) {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(39);
    cm.encodeString(idName);
    cm.sendRequest();
    cm.free();
  }
  else if (localId == 0) {
    // With localId 0 the inherited setter runs and no transaction is opened.
    super.setIdName(idName);
  }
  else {
    AbstractTransaction transaction = getTransaction();
    transaction.update(this, "idName", idName, "objectUpdated");
    super.setIdName(idName);
    transaction.commitStatement();
  }
}
/**
 * The long is boxed into a Long for the transaction record and sent as a primitive with encodeLong
 * on the remote path.
 */
public void setIdNumber(long idNumber) {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(40);
    cm.encodeLong(idNumber);
    cm.sendRequest();
    cm.free();
  }
  else if (localId == 0) {
    this.idNumber = idNumber;
  }
  else {
    AbstractTransaction transaction = getTransaction();
    transaction.update(this, "idNumber", new Long(idNumber), "objectUpdated");
    this.idNumber = idNumber;
    transaction.commitStatement();
  }
}
public StorageSpace getSpace() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(42);
    Object retVal = (cm.sendRequest()).decodeObject();
    cm.free();
    return (StorageSpace)retVal;
  }
  else return space;
}
public boolean isOperational() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(43);
    boolean retVal = (cm.sendRequest()).decodeBoolean();
    cm.free();
    return retVal;
  }
  else return super.isOperational();
}
public void setSpace(StorageSpace space) {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(44);
    cm.encodeCoordinatedObject(space);
    cm.sendRequest();
    cm.free();
  }
  else updateOneToOneField("space", space);
}
/**
 * The remote reply is decoded as an object and cast to Status. A reply of another type raises
 * ClassCastException here.
 */
public Status ejectMedia() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(45);
    Object retVal = (cm.sendRequest()).decodeObject();
    cm.free();
    return (Status)retVal;
  }
  else return super.ejectMedia();
}
public boolean isMediaPresent() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(46);
    boolean retVal = (cm.sendRequest()).decodeBoolean();
    cm.free();
    return retVal;
  }
  else return super.isMediaPresent();
}
public boolean isRemovableMedia() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(47);
    boolean retVal = (cm.sendRequest()).decodeBoolean();
    cm.free();
    return retVal;
  }
  else return super.isRemovableMedia();
}
public Status lockMedia() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(48);
    Object retVal = (cm.sendRequest()).decodeObject();
    cm.free();
    return (Status)retVal;
  }
  else return super.lockMedia();
}
/**
 * The update records mediaPresent before the inherited setter changes it, and the statement is
 * committed afterwards.
 */
public void setMediaPresent(boolean mediaPresent) {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(49);
    cm.encodeBoolean(mediaPresent);
    cm.sendRequest();
    cm.free();
  }
  else if (localId == 0) {
    super.setMediaPresent(mediaPresent);
  }
  else {
    AbstractTransaction transaction = getTransaction();
    transaction.update(this, "mediaPresent", new Boolean(mediaPresent), "objectUpdated");
    super.setMediaPresent(mediaPresent);
    transaction.commitStatement();
  }
}
public void setRemovableMedia(boolean bln) {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(50);
    cm.encodeBoolean(bln);
    cm.sendRequest();
    cm.free();
  }
  else if (localId == 0) {
    super.setRemovableMedia(bln);
  }
  else {
    AbstractTransaction transaction = getTransaction();
    transaction.update(this, "removableMedia", new Boolean(bln), "objectUpdated");
    super.setRemovableMedia(bln);
    transaction.commitStatement();
  }
}
public String toString() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(51);
    Object retVal = (cm.sendRequest()).decodeObject();
    cm.free();
    return (String)retVal;
  }
  else return super.toString();
}
public Status unlockMedia() {
  if ((coordinationState & 4) !=  0) {
    ClientMessenger cm = getClientMessenger(52);
    Object retVal = (cm.sendRequest()).decodeObject();
    cm.free();
    return (Status)retVal;
  }
  else return super.unlockMedia();
}
 /**
  * The write order here is the wire format: decodeState must read the same fields in exactly this
  * order. Adding a field means changing both methods at the same position.
  */
 public void encodeState(TransportOutputStream ser) 
 {
  // coordinationState is sent first, so the receiver knows which routing bits apply before it
  // reads any attribute.
  ser.encodeShort(coordinationState);
  ser.encodeString(name);
  ser.encodeString(description);
  ser.encodeString(caption);
  ser.encodeBoolean(installed);
  ser.encodeCoordinatedObject(superelement);
  ser.encodeCollection(subelements);
  ser.encodeCoordinatedObject(primaryFacet);
  ser.encodeCollection(subfacets);
  ser.encodeInteger(availability);
  ser.encodeBoolean(inUse);
  ser.encodeCollection(tasks);
  ser.encodeCoordinatedObject(connection);
  ser.encodeCoordinatedObject(deviceSlot);
  ser.encodeLong(idNumber);
  ser.encodeString(idName);
  ser.encodeCoordinatedObject(space);
  ser.encodeBoolean(removableMedia);
  ser.encodeBoolean(mediaPresent);
 }

 /**
  * Reads the fields in the order encodeState wrote them. One field out of place would shift every
  * later value into the wrong field or fail on a cast.
  */
 public void decodeState(TransportInputStream deser)
 {
  // Replaces the routing bits too, so after decoding, the choice between local and forwarded calls
  // follows the sender's state.
  coordinationState =  deser.decodeShort();
  // Strings are written with encodeString but read back through decodeObject and cast, as are
  // every reference field.
  name = (String)deser.decodeObject();
  description = (String)deser.decodeObject();
  caption = (String)deser.decodeObject();
  installed =  deser.decodeBoolean();
  superelement = (ManagedSystemElement)deser.decodeObject();
  subelements = (IdentitySet)deser.decodeObject();
  primaryFacet = (ManagedSystemElement)deser.decodeObject();
  subfacets = (IdentitySet)deser.decodeObject();
  availability =  deser.decodeInteger();
  inUse =  deser.decodeBoolean();
  tasks = (IdentitySet)deser.decodeObject();
  connection = (Connection)deser.decodeObject();
  deviceSlot = (DeviceSlot)deser.decodeObject();
  idNumber =  deser.decodeLong();
  idName = (String)deser.decodeObject();
  space = (StorageSpace)deser.decodeObject();
  removableMedia =  deser.decodeBoolean();
  mediaPresent =  deser.decodeBoolean();
 }

 /**
  * Always true for this class, whatever coordinationState holds.
  */
 public boolean isCoordinated() 
 { return true;}

 /**
  * Assigns each attribute from source. Collection and object fields get the same references, so
  * both instances then share those sets. coordinationState is not copied. A source that is not a
  * TapeUnitX throws ClassCastException on the first cast.
  */
 public void copyFrom( CoordinatedObject source) {
  // Each field is read through its own cast of source, so the casts repeat across all eighteen
  // assignments.
  name = ((TapeUnitX)source).name;
  description = ((TapeUnitX)source).description;
  caption = ((TapeUnitX)source).caption;
  installed = ((TapeUnitX)source).installed;
  superelement = ((TapeUnitX)source).superelement;
  subelements = ((TapeUnitX)source).subelements;
  primaryFacet = ((TapeUnitX)source).primaryFacet;
  subfacets = ((TapeUnitX)source).subfacets;
  availability = ((TapeUnitX)source).availability;
  inUse = ((TapeUnitX)source).inUse;
  tasks = ((TapeUnitX)source).tasks;
  connection = ((TapeUnitX)source).connection;
  deviceSlot = ((TapeUnitX)source).deviceSlot;
  idNumber = ((TapeUnitX)source).idNumber;
  idName = ((TapeUnitX)source).idName;
  space = ((TapeUnitX)source).space;
  removableMedia = ((TapeUnitX)source).removableMedia;
  mediaPresent = ((TapeUnitX)source).mediaPresent;
 }

 /**
  * Builds a 16-slot table in name and parameter-type pairs: even slots hold a method name and the
  * odd slot after it holds that method's parameter types.
  */
 public static String[] getExportDescriptors() {
    // Slots not assigned stay null, which marks a method that takes no parameters.
    String[] d = new String[16];
    d[0] = "ejectMedia";

    d[2] = "isMediaPresent";

    d[4] = "isRemovableMedia";

    d[6] = "lockMedia";

    d[8] = "setMediaPresent";
    // "Z" is the JVM type descriptor for boolean, matching the parameter of setMediaPresent, as
    // the same value in slot 11 does for setRemovableMedia.
    d[9] = "Z";

    d[10] = "setRemovableMedia";
    d[11] = "Z";

    d[12] = "toString";

    d[14] = "unlockMedia";


    // Returns eight pairs: ejectMedia, isMediaPresent, isRemovableMedia, lockMedia,
    // setMediaPresent, setRemovableMedia, toString and unlockMedia. The other overrides in this
    // class are not listed.
    return d;
   }
}
