/*
 * Wraps each public operation of ContainerSpareConnection in a check of coordinationState. When
 * the tested bits are set, the call goes out through the ClientMessenger picked by a fixed index:
 * arguments are encoded, sendRequest is called, any reply is decoded from the returned stream, and
 * the messenger is freed. Otherwise the call runs on this object's fields or the superclass.
 * deleteMaster, disableResourceCommits, performQuery, purgeMaster and both storeMaster forms test
 * mask 0xc; every other accessor tests only bit 4. encodeState and decodeState move the whole
 * state in one shared order, and copyFrom copies the same fields from another instance.
 */
package com.welralin.anyware.storage;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;

/**
 * Coordinated form of ContainerSpareConnection: while the coordination state
 * marks the object as remote, calls are forwarded through a ClientMessenger
 * instead of acting on the local fields.
 */
public class ContainerSpareConnectionX extends com.welralin.anyware.storage.ContainerSpareConnection {
  /**
   * Forwards when bit 4 or bit 8 of coordinationState is set. For example, a state of 8 forwards
   * here, while the attribute getters further down test only bit 4 and would read locally. The
   * request carries no arguments and no reply is read, so the stream returned by sendRequest is
   * discarded.
   */
  public void deleteMaster() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger clientMessenger = (this.getClientMessenger(0));
      clientMessenger.sendRequest();
      clientMessenger.free();
      return;
    }
    // Neither tested bit is set, so the superclass runs the delete on this instance.
    super.deleteMaster();
  }

  /**
   * Same argument-free forwarding pattern as deleteMaster, sent under index 1. The local path
   * defers to the superclass.
   */
  public void disableResourceCommits() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger clientMessenger = (this.getClientMessenger(1));
      clientMessenger.sendRequest();
      clientMessenger.free();
      return;
    }
    super.disableResourceCommits();
  }

  /**
   * Arguments are encoded in parameter order, query then filter, between getClientMessenger and
   * sendRequest. The reply is decoded as a generic object and cast to Sequence, so a reply of
   * another type raises ClassCastException at the return.
   */
  public com.solvino.coordinator.utilities.Sequence performQuery(java.lang.String query, com.solvino.coordinator.queryMgr.Filter filter) {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger clientMessenger = this.getClientMessenger(2);
      clientMessenger.encodeString(query);
      clientMessenger.encodeCoordinatedObject(filter);
      TransportInputStream inputStream = clientMessenger.sendRequest();
      // The reply is decoded before free is called. Moving free above this line would release the
      // messenger before its reply has been read.
      java.lang.Object returnValue = inputStream.decodeObject();
      clientMessenger.free();
      return (com.solvino.coordinator.utilities.Sequence)returnValue;
    }
    return super.performQuery(query, filter);
  }

  /**
   * Forwards under index 3 with no arguments and no reply, using the same 0xc mask as the other
   * master calls.
   */
  public void purgeMaster() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger clientMessenger = (this.getClientMessenger(3));
      clientMessenger.sendRequest();
      clientMessenger.free();
      return;
    }
    super.purgeMaster();
  }

  /**
   * The remote result is read with decodeBoolean rather than decodeObject, which matches the
   * primitive return type.
   */
  public boolean storeMaster() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger clientMessenger = (this.getClientMessenger(4));
      TransportInputStream inputStream = clientMessenger.sendRequest();
      boolean returnValue = inputStream.decodeBoolean();
      clientMessenger.free();
      return returnValue;
    }
    return super.storeMaster();
  }

  /**
   * This overload is sent under its own index 5 with the connection encoded as a coordinated
   * object. The no-argument form uses index 4, so the receiver tells the two overloads apart by
   * index, not by argument count.
   */
  public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection connection) {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger clientMessenger = this.getClientMessenger(5);
      clientMessenger.encodeCoordinatedObject(connection);
      TransportInputStream inputStream = clientMessenger.sendRequest();
      boolean returnValue = inputStream.decodeBoolean();
      clientMessenger.free();
      return returnValue;
    }
    return super.storeMaster(connection);
  }

  /**
   * Tests only bit 4, so with a state of 8 alone it returns the local name field instead of
   * forwarding. The local path reads the field directly and makes no superclass call.
   */
  public String privateGetName() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = (this.getClientMessenger(6));
      TransportInputStream inputStream = clientMessenger.sendRequest();
      java.lang.String returnValue = (java.lang.String)inputStream.decodeObject();
      clientMessenger.free();
      return returnValue;
    }
    return name;
  }

  /**
   * Remotely, the new name is encoded and sent under index 7, and no reply is read.
   */
  public void setName(java.lang.String name) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = this.getClientMessenger(7);
      clientMessenger.encodeString(name);
      clientMessenger.sendRequest();
      clientMessenger.free();
      return;
    }
    // With a nonzero localId, the change is recorded through the transaction from getTransaction.
    // The field is assigned between update and commitStatement, so it already holds the new value
    // when the statement is committed. With localId 0, the field is set directly and no
    // transaction is touched.
    if (localId != 0) {
    AbstractTransaction transaction = getTransaction();
                transaction.update(this, "name", name, "objectUpdated");
                this.name = name;
                transaction.commitStatement();
    } else {
    this.name = name;
    }
  }

  /**
   * Local path returns the stored caption field without calling the superclass.
   */
  public java.lang.String getCaption() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = (this.getClientMessenger(8));
      TransportInputStream inputStream = clientMessenger.sendRequest();
      java.lang.String returnValue = (java.lang.String)inputStream.decodeObject();
      clientMessenger.free();
      return returnValue;
    }
    return caption;
  }

  public java.lang.String getDescription() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = (this.getClientMessenger(9));
      TransportInputStream inputStream = clientMessenger.sendRequest();
      java.lang.String returnValue = (java.lang.String)inputStream.decodeObject();
      clientMessenger.free();
      return returnValue;
    }
    return description;
  }

  /**
   * Unlike the plain field getters, the local path here delegates to the superclass instead of
   * reading a field.
   */
  public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = (this.getClientMessenger(11));
      TransportInputStream inputStream = clientMessenger.sendRequest();
      com.solvino.coordinator.systemMgr.ManagedSystemElement returnValue = (com.solvino.coordinator.systemMgr.ManagedSystemElement)inputStream.decodeObject();
      clientMessenger.free();
      return returnValue;
    }
    return super.getPhysicalFacet();
  }

  /**
   * Local path returns the primaryFacet field as stored.
   */
  public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = (this.getClientMessenger(12));
      TransportInputStream inputStream = clientMessenger.sendRequest();
      com.solvino.coordinator.systemMgr.ManagedSystemElement returnValue = (com.solvino.coordinator.systemMgr.ManagedSystemElement)inputStream.decodeObject();
      clientMessenger.free();
      return returnValue;
    }
    return primaryFacet;
  }

  /**
   * The local value comes from the superclass, not from a field of this class.
   */
  public java.lang.String getStatusDescription() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = (this.getClientMessenger(13));
      TransportInputStream inputStream = clientMessenger.sendRequest();
      java.lang.String returnValue = (java.lang.String)inputStream.decodeObject();
      clientMessenger.free();
      return returnValue;
    }
    return super.getStatusDescription();
  }

  /**
   * The no-argument form is sent under index 14; the filtering overload below uses 15.
   */
  public com.solvino.coordinator.utilities.IdentitySet getSubelements() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = (this.getClientMessenger(14));
      TransportInputStream inputStream = clientMessenger.sendRequest();
      com.solvino.coordinator.utilities.IdentitySet returnValue = (com.solvino.coordinator.utilities.IdentitySet)inputStream.decodeObject();
      clientMessenger.free();
      return returnValue;
    }
    return super.getSubelements();
  }

  /**
   * The element class is written with encodeClass, and the reply is cast to Sequence, whereas the
   * no-argument overload returns an IdentitySet.
   */
  public com.solvino.coordinator.utilities.Sequence getSubelements(java.lang.Class elementClass) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = this.getClientMessenger(15);
      clientMessenger.encodeClass(elementClass);
      TransportInputStream inputStream = clientMessenger.sendRequest();
      com.solvino.coordinator.utilities.Sequence returnValue = (com.solvino.coordinator.utilities.Sequence)inputStream.decodeObject();
      clientMessenger.free();
      return returnValue;
    }
    return super.getSubelements(elementClass);
  }

  /**
   * Forwards under index 16; locally the result comes from the superclass.
   */
  public com.solvino.coordinator.utilities.IdentitySet getSubfacets() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = (this.getClientMessenger(16));
      TransportInputStream inputStream = clientMessenger.sendRequest();
      com.solvino.coordinator.utilities.IdentitySet returnValue = (com.solvino.coordinator.utilities.IdentitySet)inputStream.decodeObject();
      clientMessenger.free();
      return returnValue;
    }
    return super.getSubfacets();
  }

  /**
   * Local path returns the superelement field, the same field that setSuperelement passes to
   * updateParentField.
   */
  public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = (this.getClientMessenger(17));
      TransportInputStream inputStream = clientMessenger.sendRequest();
      com.solvino.coordinator.systemMgr.ManagedSystemElement returnValue = (com.solvino.coordinator.systemMgr.ManagedSystemElement)inputStream.decodeObject();
      clientMessenger.free();
      return returnValue;
    }
    return superelement;
  }

  /**
   * Remote reply is decoded with decodeBoolean; the local path returns the installed field.
   */
  public boolean isInstalled() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = (this.getClientMessenger(18));
      TransportInputStream inputStream = clientMessenger.sendRequest();
      boolean returnValue = inputStream.decodeBoolean();
      clientMessenger.free();
      return returnValue;
    }
    return installed;
  }

  /**
   * Although named like the master operations, this tests only bit 4, not mask 0xc. With a state
   * of 8 alone, the refresh runs locally through the superclass, while deleteMaster, purgeMaster
   * and storeMaster would forward.
   */
  public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = (this.getClientMessenger(19));
      TransportInputStream inputStream = clientMessenger.sendRequest();
      com.solvino.coordinator.transactionMgr.TransactionEvent returnValue = (com.solvino.coordinator.transactionMgr.TransactionEvent)inputStream.decodeObject();
      clientMessenger.free();
      return returnValue;
    }
    return super.refreshMaster();
  }

  /**
   * The element is encoded as a coordinated object and the answer read as a boolean. Locally the
   * comparison is left to the superclass.
   */
  public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = this.getClientMessenger(20);
      clientMessenger.encodeCoordinatedObject(element);
      TransportInputStream inputStream = clientMessenger.sendRequest();
      boolean returnValue = inputStream.decodeBoolean();
      clientMessenger.free();
      return returnValue;
    }
    return super.representsSameThingAs(element);
  }

  /**
   * Follows the same transaction rule as setName, using index 21 and the field name "caption".
   */
  public void setCaption(java.lang.String caption) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = this.getClientMessenger(21);
      clientMessenger.encodeString(caption);
      clientMessenger.sendRequest();
      clientMessenger.free();
      return;
    }
    if (localId != 0) {
    AbstractTransaction transaction = getTransaction();
                transaction.update(this, "caption", caption, "objectUpdated");
                this.caption = caption;
                transaction.commitStatement();
    } else {
    this.caption = caption;
    }
  }

  /**
   * Follows the same pattern as setName, with index 22 and the field name "description".
   */
  public void setDescription(java.lang.String description) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = this.getClientMessenger(22);
      clientMessenger.encodeString(description);
      clientMessenger.sendRequest();
      clientMessenger.free();
      return;
    }
    if (localId != 0) {
    AbstractTransaction transaction = getTransaction();
                transaction.update(this, "description", description, "objectUpdated");
                this.description = description;
                transaction.commitStatement();
    } else {
    this.description = description;
    }
  }

  /**
   * The remote path uses encodeBoolean. In the transaction path, the primitive is passed to update
   * boxed as a Boolean.
   */
  public void setInstalled(boolean installed) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = this.getClientMessenger(23);
      clientMessenger.encodeBoolean(installed);
      clientMessenger.sendRequest();
      clientMessenger.free();
      return;
    }
    // The transaction is used only when localId is nonzero; otherwise the flag is assigned without
    // any update record.
    if (localId != 0) {
    AbstractTransaction transaction = getTransaction();
                transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
                this.installed = installed;
                transaction.commitStatement();
    } else {
    this.installed = installed;
    }
  }

  /**
   * Local path hands the field name and the new element to updateParentField instead of opening a
   * transaction here as the value setters do.
   */
  public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = this.getClientMessenger(24);
      clientMessenger.encodeCoordinatedObject(element);
      clientMessenger.sendRequest();
      clientMessenger.free();
      return;
    }
    updateParentField("primaryFacet", element);
  }

  /**
   * Sent under index 25 when bit 4 is set; locally the change goes through updateParentField with
   * "superelement".
   */
  public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = this.getClientMessenger(25);
      clientMessenger.encodeCoordinatedObject(element);
      clientMessenger.sendRequest();
      clientMessenger.free();
      return;
    }
    updateParentField("superelement", element);
  }

  /**
   * Remote reply is read with decodeInteger; the local path returns the availability field.
   */
  public int getAvailability() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = (this.getClientMessenger(26));
      TransportInputStream inputStream = clientMessenger.sendRequest();
      int returnValue = inputStream.decodeInteger();
      clientMessenger.free();
      return returnValue;
    }
    return availability;
  }

  /**
   * The local path delegates to the superclass, and the remote reply is cast to IdentitySet.
   */
  public com.solvino.coordinator.utilities.IdentitySet getTasks() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = (this.getClientMessenger(27));
      TransportInputStream inputStream = clientMessenger.sendRequest();
      com.solvino.coordinator.utilities.IdentitySet returnValue = (com.solvino.coordinator.utilities.IdentitySet)inputStream.decodeObject();
      clientMessenger.free();
      return returnValue;
    }
    return super.getTasks();
  }

  /**
   * Remote reply is decoded as a boolean; the local path returns the inUse field.
   */
  public boolean isInUse() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = (this.getClientMessenger(28));
      TransportInputStream inputStream = clientMessenger.sendRequest();
      boolean returnValue = inputStream.decodeBoolean();
      clientMessenger.free();
      return returnValue;
    }
    return inUse;
  }

  /**
   * The remote path uses encodeInteger. In the transaction path, the value is passed to update
   * boxed as an Integer, and the field is assigned before commitStatement.
   */
  public void setAvailability(int availability) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = this.getClientMessenger(29);
      clientMessenger.encodeInteger(availability);
      clientMessenger.sendRequest();
      clientMessenger.free();
      return;
    }
    if (localId != 0) {
    AbstractTransaction transaction = getTransaction();
                transaction.update(this, "availability", new Integer(availability), "objectUpdated");
                this.availability = availability;
                transaction.commitStatement();
    } else {
    this.availability = availability;
    }
  }

  /**
   * Same transaction rule as setInstalled, with index 30, the field name "inUse" and a boxed
   * Boolean.
   */
  public void setInUse(boolean inUse) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = this.getClientMessenger(30);
      clientMessenger.encodeBoolean(inUse);
      clientMessenger.sendRequest();
      clientMessenger.free();
      return;
    }
    if (localId != 0) {
    AbstractTransaction transaction = getTransaction();
                transaction.update(this, "inUse", new Boolean(inUse), "objectUpdated");
                this.inUse = inUse;
                transaction.commitStatement();
    } else {
    this.inUse = inUse;
    }
  }

  /**
   * One of the four methods listed by getExportDescriptors; locally it returns the container
   * field.
   */
  public com.welralin.anyware.storage.Container getContainer() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = (this.getClientMessenger(31));
      TransportInputStream inputStream = clientMessenger.sendRequest();
      com.welralin.anyware.storage.Container returnValue = (com.welralin.anyware.storage.Container)inputStream.decodeObject();
      clientMessenger.free();
      return returnValue;
    }
    return container;
  }

  /**
   * One of the four exported methods; the remote reply is cast to HardDiskUnit, so another type
   * raises ClassCastException.
   */
  public com.welralin.anyware.storage.HardDiskUnit getUnit() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = (this.getClientMessenger(32));
      TransportInputStream inputStream = clientMessenger.sendRequest();
      com.welralin.anyware.storage.HardDiskUnit returnValue = (com.welralin.anyware.storage.HardDiskUnit)inputStream.decodeObject();
      clientMessenger.free();
      return returnValue;
    }
    return unit;
  }

  /**
   * Exported with the parameter descriptor for Container. Locally the change goes through
   * updateParentField rather than a transaction opened here.
   */
  public void setContainer(com.welralin.anyware.storage.Container container) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = this.getClientMessenger(33);
      clientMessenger.encodeCoordinatedObject(container);
      clientMessenger.sendRequest();
      clientMessenger.free();
      return;
    }
    updateParentField("container", container);
  }

  /**
   * Exported with the parameter descriptor for HardDiskUnit. Locally the change goes through
   * updateParentField with the field name "unit".
   */
  public void setUnit(com.welralin.anyware.storage.HardDiskUnit unit) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMessenger = this.getClientMessenger(34);
      clientMessenger.encodeCoordinatedObject(unit);
      clientMessenger.sendRequest();
      clientMessenger.free();
      return;
    }
    updateParentField("unit", unit);
  }

  /**
   * Writes coordinationState as a short, then 13 fields in a fixed order: strings with
   * encodeString, flags and availability as primitives, sets with encodeCollection, and element
   * references with encodeCoordinatedObject. decodeState reads them back in exactly this order, so
   * adding, removing or reordering a field must be done in both methods.
   */
  public void encodeState(TransportOutputStream outputStream) {
    outputStream.encodeShort(coordinationState);
    outputStream.encodeString(name);
    outputStream.encodeString(description);
    outputStream.encodeString(caption);
    outputStream.encodeBoolean(installed);
    outputStream.encodeCoordinatedObject(superelement);
    outputStream.encodeCollection(subelements);
    outputStream.encodeCoordinatedObject(primaryFacet);
    outputStream.encodeCollection(subfacets);
    outputStream.encodeInteger(availability);
    outputStream.encodeBoolean(inUse);
    outputStream.encodeCollection(tasks);
    outputStream.encodeCoordinatedObject(unit);
    outputStream.encodeCoordinatedObject(container);
  }

  /**
   * Mirrors encodeState field for field. The three strings, the three sets and the four element
   * references are all read with decodeObject and cast. A stream written in another order either
   * fails with ClassCastException or silently swaps values; for example, exchanging name and
   * description would pass both casts.
   */
  public void decodeState(TransportInputStream inputStream) {
    // coordinationState is overwritten from the stream. After decoding, whether calls forward
    // depends on the state that the writer sent.
    coordinationState = inputStream.decodeShort();
    this.name = (java.lang.String)inputStream.decodeObject();
    this.description = (java.lang.String)inputStream.decodeObject();
    this.caption = (java.lang.String)inputStream.decodeObject();
    this.installed = inputStream.decodeBoolean();
    this.superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement)inputStream.decodeObject();
    this.subelements = (com.solvino.coordinator.utilities.IdentitySet)inputStream.decodeObject();
    this.primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement)inputStream.decodeObject();
    this.subfacets = (com.solvino.coordinator.utilities.IdentitySet)inputStream.decodeObject();
    this.availability = inputStream.decodeInteger();
    this.inUse = inputStream.decodeBoolean();
    this.tasks = (com.solvino.coordinator.utilities.IdentitySet)inputStream.decodeObject();
    this.unit = (com.welralin.anyware.storage.HardDiskUnit)inputStream.decodeObject();
    this.container = (com.welralin.anyware.storage.Container)inputStream.decodeObject();
  }

  /**
   * Returns true regardless of coordinationState.
   */
  public boolean isCoordinated() {
    return true;
  }

  /**
   * Copies the same 13 fields that encodeState writes, but leaves coordinationState and localId
   * untouched. Every line casts the argument to ContainerSpareConnectionX, so an object of another
   * type throws ClassCastException at the first cast and nothing is copied. The sets and element
   * references are assigned, not cloned, so both objects then share them, and no transaction
   * records the change.
   */
  public void copyFrom(CoordinatedObject object) {
    this.name = ((ContainerSpareConnectionX)object).name;
    this.description = ((ContainerSpareConnectionX)object).description;
    this.caption = ((ContainerSpareConnectionX)object).caption;
    this.installed = ((ContainerSpareConnectionX)object).installed;
    this.superelement = ((ContainerSpareConnectionX)object).superelement;
    this.subelements = ((ContainerSpareConnectionX)object).subelements;
    this.primaryFacet = ((ContainerSpareConnectionX)object).primaryFacet;
    this.subfacets = ((ContainerSpareConnectionX)object).subfacets;
    this.availability = ((ContainerSpareConnectionX)object).availability;
    this.inUse = ((ContainerSpareConnectionX)object).inUse;
    this.tasks = ((ContainerSpareConnectionX)object).tasks;
    this.unit = ((ContainerSpareConnectionX)object).unit;
    this.container = ((ContainerSpareConnectionX)object).container;
  }

  /**
   * Entries come in pairs: a method name followed by its parameter type as a JVM descriptor, or
   * null when the method takes no parameter. For example, "setUnit" is paired with
   * "Lcom/welralin/anyware/storage/HardDiskUnit;". Only these four methods are listed, and an
   * unpaired entry would misalign every pair after it.
   */
  public static String[] getExportDescriptors() {
    // A new array is built on each call, so a caller that changes the returned array does not
    // affect later calls.
    return new String[] {
      "getContainer", // call
      null,
      "getUnit", // call
      null,
      "setContainer", // call
      "Lcom/welralin/anyware/storage/Container;", // param1
      "setUnit", // call
      "Lcom/welralin/anyware/storage/HardDiskUnit;", // param1
    };
  }

}
