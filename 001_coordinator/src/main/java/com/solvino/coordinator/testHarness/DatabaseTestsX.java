/*
 * Wraps DatabaseTests so that each operation either goes to a remote copy or runs here, depending
 * on bits of the inherited coordinationState. To forward a call, a method gets a ClientMessenger
 * for a fixed method index, encodes its arguments in parameter order, calls sendRequest, decodes
 * any result from the reply and then frees the messenger. If the tested bit is clear, the call
 * falls back to the superclass method or to the inherited field. encodeState and decodeState move
 * the same fields in the same order, and copyFrom copies them between instances.
 */
package com.solvino.coordinator.testHarness;

import com.solvino.coordinator.transporter.ClientMessenger;

import lombok.SneakyThrows;

/**
 * State lives in inherited fields: name, description, caption, installed, superelement,
 * subelements, primaryFacet and subfacets.
 */
public class DatabaseTestsX extends com.solvino.coordinator.testHarness.DatabaseTests// A portion of a test class; this test module tests characteristics of the local environment/platform
 {
@SneakyThrows
public void deleteMaster() {
  ClientMessenger messenger;
  // The 0xc mask tests two bits, so either one forwards the call; the accessors further down test
  // only bit 4. Example: a state of 8 forwards deleteMaster but runs getCaption locally.
  if ((coordinationState & 0xc) != 0) {
    // Index 0 selects this operation on the receiving side; this call expects no result, so the
    // reply from sendRequest is ignored.
    messenger = getClientMessenger(0);
    messenger.sendRequest();
    messenger.free();
    }
  else {
    super.deleteMaster();
    }	
  }
@SneakyThrows
public void disableResourceCommits() {
  ClientMessenger messenger;
  if ((coordinationState & 0xc) != 0) {
    messenger = getClientMessenger(1);
    messenger.sendRequest();
    messenger.free();
    }
  else {
    super.disableResourceCommits();
    }	
  }
@SneakyThrows
public com.solvino.coordinator.utilities.Sequence performQuery(java.lang.String queryName,com.solvino.coordinator.queryMgr.Filter filter) {
  ClientMessenger messenger;
  if ((coordinationState & 0xc) != 0) {
    messenger = getClientMessenger(2);
    // Arguments are encoded in parameter order, the query name before the filter.
    messenger.encodeString(queryName);
    messenger.encodeCoordinatedObject(filter);
    // sendRequest yields the reply, and the single object decoded from it is cast to Sequence.
    com.solvino.coordinator.utilities.Sequence returnedObject = (com.solvino.coordinator.utilities.Sequence)(messenger.sendRequest()).decodeObject();
    messenger.free();
    return returnedObject;
    }
  else {
    return super.performQuery(queryName,filter);
    }	
  }
@SneakyThrows
public void purgeMaster() {
  ClientMessenger messenger;
  if ((coordinationState & 0xc) != 0) {
    messenger = getClientMessenger(3);
    messenger.sendRequest();
    messenger.free();
    }
  else {
    super.purgeMaster();
    }	
  }
@SneakyThrows
public boolean storeMaster() {
  ClientMessenger messenger;
  if ((coordinationState & 0xc) != 0) {
    messenger = getClientMessenger(4);
    // A boolean result is decoded directly with decodeBoolean instead of as an object.
    boolean returnedObject = (messenger.sendRequest()).decodeBoolean();
    messenger.free();
    return returnedObject;
    }
  else {
    return super.storeMaster();
    }	
  }
@SneakyThrows
public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection connection) {
  ClientMessenger messenger;
  if ((coordinationState & 0xc) != 0) {
    // This overload uses index 5 and the no-argument storeMaster uses 4, which keeps the two apart
    // on the wire.
    messenger = getClientMessenger(5);
    messenger.encodeCoordinatedObject(connection);
    boolean returnedObject = (messenger.sendRequest()).decodeBoolean();
    messenger.free();
    return returnedObject;
    }
  else {
    return super.storeMaster(connection);
    }	
  }
@SneakyThrows
public java.lang.String privateGetName() {
  ClientMessenger messenger;
  // From here on only bit 4 decides forwarding, so a state with only bit 8 set runs these members
  // locally.
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(6);
    java.lang.String returnedObject = (java.lang.String)(messenger.sendRequest()).decodeObject();
    messenger.free();
    return returnedObject;
    }
  else {
    // Run locally, it returns the inherited field directly.
    return name;
    }	
  }
@SneakyThrows
public void setName(java.lang.String newValue) {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(7);
    messenger.encodeString(newValue);
    messenger.sendRequest();
    messenger.free();
    }
  else {
    // When localId is nonzero, the change goes through the transaction: the update is recorded
    // with the new value and the objectUpdated event, then the field is assigned, then
    // commitStatement ends the statement. When localId is 0 the field is simply assigned.
    if (localId != 0) {
      com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
      // The field is named by a string that matches the assignment on the next line; the caption
      // and description setters follow the same pattern.
      transaction.update(this,"name",newValue,"objectUpdated");
      name = newValue;
      transaction.commitStatement();
      }
    else {
      name = newValue;
      }	
    }	
  }
@SneakyThrows
public java.lang.String getCaption() {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(8);
    java.lang.String returnedObject = (java.lang.String)(messenger.sendRequest()).decodeObject();
    messenger.free();
    return returnedObject;
    }
  else {
    return caption;
    }	
  }
@SneakyThrows
public java.lang.String getDescription() {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(9);
    java.lang.String returnedObject = (java.lang.String)(messenger.sendRequest()).decodeObject();
    messenger.free();
    return returnedObject;
    }
  else {
    return description;
    }	
  }
@SneakyThrows
public com.solvino.coordinator.systemMgr.ManagedSystemElement getLogicalFacet() {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(10);
    com.solvino.coordinator.systemMgr.ManagedSystemElement returnedObject = (com.solvino.coordinator.systemMgr.ManagedSystemElement)(messenger.sendRequest()).decodeObject();
    messenger.free();
    return returnedObject;
    }
  else {
    // Unlike getPrimaryFacet, which reads its field, the local path here defers to the superclass
    // method.
    return super.getLogicalFacet();
    }	
  }
@SneakyThrows
public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet() {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(11);
    com.solvino.coordinator.systemMgr.ManagedSystemElement returnedObject = (com.solvino.coordinator.systemMgr.ManagedSystemElement)(messenger.sendRequest()).decodeObject();
    messenger.free();
    return returnedObject;
    }
  else {
    return super.getPhysicalFacet();
    }	
  }
@SneakyThrows
public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet() {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(12);
    com.solvino.coordinator.systemMgr.ManagedSystemElement returnedObject = (com.solvino.coordinator.systemMgr.ManagedSystemElement)(messenger.sendRequest()).decodeObject();
    messenger.free();
    return returnedObject;
    }
  else {
    return primaryFacet;
    }	
  }
@SneakyThrows
public java.lang.String getStatusDescription() {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(13);
    java.lang.String returnedObject = (java.lang.String)(messenger.sendRequest()).decodeObject();
    messenger.free();
    return returnedObject;
    }
  else {
    return super.getStatusDescription();
    }	
  }
@SneakyThrows
public com.solvino.coordinator.utilities.IdentitySet getSubelements() {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(14);
    com.solvino.coordinator.utilities.IdentitySet returnedObject = (com.solvino.coordinator.utilities.IdentitySet)(messenger.sendRequest()).decodeObject();
    messenger.free();
    return returnedObject;
    }
  else {
    return super.getSubelements();
    }	
  }
@SneakyThrows
public com.solvino.coordinator.utilities.Sequence getSubelements(java.lang.Class elementClass) {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(15);
    // The requested class is written with encodeClass; the no-argument overload uses index 14 and
    // this one uses 15.
    messenger.encodeClass(elementClass);
    com.solvino.coordinator.utilities.Sequence returnedObject = (com.solvino.coordinator.utilities.Sequence)(messenger.sendRequest()).decodeObject();
    messenger.free();
    return returnedObject;
    }
  else {
    return super.getSubelements(elementClass);
    }	
  }
@SneakyThrows
public com.solvino.coordinator.utilities.IdentitySet getSubfacets() {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(16);
    com.solvino.coordinator.utilities.IdentitySet returnedObject = (com.solvino.coordinator.utilities.IdentitySet)(messenger.sendRequest()).decodeObject();
    messenger.free();
    return returnedObject;
    }
  else {
    return super.getSubfacets();
    }	
  }
@SneakyThrows
public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement() {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(17);
    com.solvino.coordinator.systemMgr.ManagedSystemElement returnedObject = (com.solvino.coordinator.systemMgr.ManagedSystemElement)(messenger.sendRequest()).decodeObject();
    messenger.free();
    return returnedObject;
    }
  else {
    return superelement;
    }	
  }
@SneakyThrows
public boolean isInstalled() {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(18);
    boolean returnedObject = (messenger.sendRequest()).decodeBoolean();
    messenger.free();
    return returnedObject;
    }
  else {
    return installed;
    }	
  }
@SneakyThrows
public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster() {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(19);
    com.solvino.coordinator.transactionMgr.TransactionEvent returnedObject = (com.solvino.coordinator.transactionMgr.TransactionEvent)(messenger.sendRequest()).decodeObject();
    messenger.free();
    return returnedObject;
    }
  else {
    return super.refreshMaster();
    }	
  }
@SneakyThrows
public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement anElement) {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(20);
    messenger.encodeCoordinatedObject(anElement);
    boolean returnedObject = (messenger.sendRequest()).decodeBoolean();
    messenger.free();
    return returnedObject;
    }
  else {
    return super.representsSameThingAs(anElement);
    }	
  }
@SneakyThrows
public void setCaption(java.lang.String newValue) {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(21);
    messenger.encodeString(newValue);
    messenger.sendRequest();
    messenger.free();
    }
  else {
    if (localId != 0) {
      com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
      transaction.update(this,"caption",newValue,"objectUpdated");
      caption = newValue;
      transaction.commitStatement();
      }
    else {
      caption = newValue;
      }	
    }	
  }
@SneakyThrows
public void setDescription(java.lang.String newValue) {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(22);
    messenger.encodeString(newValue);
    messenger.sendRequest();
    messenger.free();
    }
  else {
    if (localId != 0) {
      com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
      transaction.update(this,"description",newValue,"objectUpdated");
      description = newValue;
      transaction.commitStatement();
      }
    else {
      description = newValue;
      }	
    }	
  }
@SneakyThrows
public void setInstalled(boolean newValue) {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(23);
    messenger.encodeBoolean(newValue);
    messenger.sendRequest();
    messenger.free();
    }
  else {
    if (localId != 0) {
      com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
      // The boolean is boxed into a Boolean before it is passed to update.
      transaction.update(this,"installed",new Boolean(newValue),"objectUpdated");
      installed = newValue;
      transaction.commitStatement();
      }
    else {
      installed = newValue;
      }	
    }	
  }
@SneakyThrows
public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement newValue) {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(24);
    messenger.encodeCoordinatedObject(newValue);
    messenger.sendRequest();
    messenger.free();
    }
  else {
    // Parent-reference fields change through updateParentField by name instead of the transaction
    // sequence used by the plain setters.
    updateParentField("primaryFacet",newValue);
    }	
  }
@SneakyThrows
public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement newValue) {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(25);
    messenger.encodeCoordinatedObject(newValue);
    messenger.sendRequest();
    messenger.free();
    }
  else {
    updateParentField("superelement",newValue);
    }	
  }
@SneakyThrows
public com.solvino.coordinator.utilities.Sequence getUnitTests() {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(26);
    com.solvino.coordinator.utilities.Sequence returnedObject = (com.solvino.coordinator.utilities.Sequence)(messenger.sendRequest()).decodeObject();
    messenger.free();
    return returnedObject;
    }
  else {
    return super.getUnitTests();
    }	
  }
@SneakyThrows
public com.solvino.coordinator.tif.TestTask newTask(java.lang.String qualifierName,java.lang.String description,com.solvino.coordinator.taskMgr.Command newCommand) {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(27);
    messenger.encodeString(qualifierName);
    messenger.encodeString(description);
    // newCommand goes through encodeReference, while element and filter arguments elsewhere use
    // encodeCoordinatedObject.
    messenger.encodeReference(newCommand);
    com.solvino.coordinator.tif.TestTask returnedObject = (com.solvino.coordinator.tif.TestTask)(messenger.sendRequest()).decodeObject();
    messenger.free();
    return returnedObject;
    }
  else {
    return super.newTask(qualifierName,description,newCommand);
    }	
  }
@SneakyThrows
public void shutdown() {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(28);
    messenger.sendRequest();
    messenger.free();
    }
  else {
    super.shutdown();
    }	
  }
@SneakyThrows
public com.solvino.coordinator.tif.TestTask spawnTask(java.lang.String qualifierName,com.solvino.coordinator.taskMgr.Command newCommand) {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(29);
    messenger.encodeString(qualifierName);
    messenger.encodeReference(newCommand);
    com.solvino.coordinator.tif.TestTask returnedObject = (com.solvino.coordinator.tif.TestTask)(messenger.sendRequest()).decodeObject();
    messenger.free();
    return returnedObject;
    }
  else {
    return super.spawnTask(qualifierName,newCommand);
    }	
  }
@SneakyThrows
public void startup() {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    // The index is the fixed number of the operation, not its position in the class: startup sends
    // 32 and yield sends 31.
    messenger = getClientMessenger(32);
    messenger.sendRequest();
    messenger.free();
    }
  else {
    super.startup();
    }	
  }
@SneakyThrows
public void yield(int aDuration) {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(31);
    messenger.encodeInteger(aDuration);
    messenger.sendRequest();
    messenger.free();
    }
  else {
    super.yield(aDuration);
    }	
  }
@SneakyThrows
public void writeRandomlyUT() {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(33);
    messenger.sendRequest();
    messenger.free();
    }
  else {
    // Run locally, this performs the random block writes defined in DatabaseTests.
    super.writeRandomlyUT();
    }	
  }
@SneakyThrows
public void writeSequentiallyUT() {
  ClientMessenger messenger;
  if ((coordinationState & 4) != 0) {
    messenger = getClientMessenger(34);
    messenger.sendRequest();
    messenger.free();
    }
  else {
    super.writeSequentiallyUT();
    }	
  }
/**
 * Writes coordinationState as a short and then each field in a fixed order. decodeState reads them
 * back in the same order, so the two lists must change together.
 */
public void encodeState(com.solvino.coordinator.transporter.TransportOutputStream stream) {
  stream.encodeShort(coordinationState);
  stream.encodeString(name);
  stream.encodeString(description);
  stream.encodeString(caption);
  stream.encodeBoolean(installed);
  stream.encodeCoordinatedObject(superelement);
  // The collections are written with encodeCollection; decodeState reads them back with
  // decodeObject and casts them to IdentitySet.
  stream.encodeCollection(subelements);
  stream.encodeCoordinatedObject(primaryFacet);
  stream.encodeCollection(subfacets);
  }
public void decodeState(com.solvino.coordinator.transporter.TransportInputStream stream) {
  // coordinationState is restored first; it decides whether later calls on this object are
  // forwarded or run locally.
  coordinationState = stream.decodeShort();
  name = (java.lang.String)stream.decodeObject();
  description = (java.lang.String)stream.decodeObject();
  caption = (java.lang.String)stream.decodeObject();
  installed = stream.decodeBoolean();
  superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement)stream.decodeObject();
  subelements = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
  primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement)stream.decodeObject();
  subfacets = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
  }
/**
 * Always true for this class.
 */
public boolean isCoordinated() {
  return true;
  }
/**
 * otherObject is cast to DatabaseTestsX, so any other type throws ClassCastException.
 * coordinationState is not copied, and the collections are shared by reference rather than
 * duplicated.
 */
public void copyFrom(com.solvino.coordinator.CoordinatedObject otherObject) {
  name = ((DatabaseTestsX)otherObject).name;
  description = ((DatabaseTestsX)otherObject).description;
  caption = ((DatabaseTestsX)otherObject).caption;
  installed = ((DatabaseTestsX)otherObject).installed;
  superelement = ((DatabaseTestsX)otherObject).superelement;
  subelements = ((DatabaseTestsX)otherObject).subelements;
  primaryFacet = ((DatabaseTestsX)otherObject).primaryFacet;
  subfacets = ((DatabaseTestsX)otherObject).subfacets;
  }
 public static String[] getExportDescriptors() {
  // The array has six slots, but only indices 0, 2 and 4 get names (startup and the two UT tests);
  // slots 1, 3 and 5 stay null.
  String descriptors[] = new String[6];
  descriptors[0] = "startup";
  descriptors[2] = "writeRandomlyUT";
  descriptors[4] = "writeSequentiallyUT";
  return descriptors;
  }
}
