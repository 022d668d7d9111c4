/*
 * Each InjectorTests operation either runs through the inherited code or is sent as a request
 * through a ClientMessenger, and bits of coordinationState decide which. Every forwarded call
 * follows the same path: get a messenger by a per-operation index, encode the arguments in
 * parameter order, call sendRequest, decode any result from the stream it returns, then free the
 * messenger. When the call runs locally, the setters record the change in the current transaction
 * if localId is non-zero. encodeState, decodeState and copyFrom move the object's field set
 * between instances.
 */
package com.solvino.coordinator.testHarness;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.taskMgr.Command;
import com.solvino.coordinator.tif.TestTask;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Coordinated form of InjectorTests: while the coordination state marks this
 * object as remote, each call is sent through a ClientMessenger; otherwise it
 * runs locally.
 */
public class InjectorTestsX 
extends InjectorTests
{

public void deleteMaster() {
// The mask 0xc tests two bits, 4 and 8, so the master-record operations (deleteMaster through
// storeMaster) forward when either bit is set, while the other methods test only bit 4. For
// example, with coordinationState 8 this call forwards but privateGetName answers from the local
// field.
if ((coordinationState & 0xc) != 0) {
 // The index passed to getClientMessenger names the operation, and each method in this class uses
 // a different one.
 ClientMessenger messenger = getClientMessenger(0);
  messenger.sendRequest();
  
  // The messenger is released only after the request returns, and in value-returning methods only
  // after the reply has been decoded.
  messenger.free();
  return;
 }
 super.deleteMaster();
}

public void disableResourceCommits() {
if ((coordinationState & 0xc) != 0) {
 ClientMessenger messenger = getClientMessenger(1);
  messenger.sendRequest();
  
  messenger.free();
  return;
 }
 super.disableResourceCommits();
}

public Sequence performQuery(String query, Filter filter) {
if ((coordinationState & 0xc) != 0) {
 ClientMessenger messenger = getClientMessenger(2);
 // Arguments go in declaration order: the query as a string, then the filter through
 // encodeCoordinatedObject.
 messenger.encodeString(query);
 messenger.encodeCoordinatedObject(filter);
 // The stream returned by sendRequest is decoded before free, and the decoded object is cast to
 // Sequence; a reply of another type raises ClassCastException here.
 Sequence result = (Sequence)messenger.sendRequest().decodeObject();
  messenger.free();
  return result;
 }
 return super.performQuery(query, filter);
}

public void purgeMaster() {
if ((coordinationState & 0xc) != 0) {
 ClientMessenger messenger = getClientMessenger(3);
  messenger.sendRequest();
  
  messenger.free();
  return;
 }
 super.purgeMaster();
}

public boolean storeMaster() {
if ((coordinationState & 0xc) != 0) {
 ClientMessenger messenger = getClientMessenger(4);
 // A boolean reply is read with decodeBoolean, so it needs no cast.
 boolean result = messenger.sendRequest().decodeBoolean();
  messenger.free();
  return result;
 }
 return super.storeMaster();
}

public boolean storeMaster(DatabaseConnection connection) {
if ((coordinationState & 0xc) != 0) {
 ClientMessenger messenger = getClientMessenger(5);
 // This overload differs from storeMaster() only in sending the connection first, under its own
 // index 5.
 messenger.encodeCoordinatedObject(connection);
 boolean result = messenger.sendRequest().decodeBoolean();
  messenger.free();
  return result;
 }
 return super.storeMaster(connection);
}

public String privateGetName() {
// Field accessors and the remaining operations forward only on bit 4; with bit 8 alone set, they
// answer from local state.
if ((coordinationState & 4) != 0) {
 ClientMessenger messenger = getClientMessenger(6);
 String result = (String)messenger.sendRequest().decodeObject();
  messenger.free();
  return result;
 }
 // On the local path this returns the field directly instead of calling an inherited getter.
 return name;
}

public void setName(String newName) {
if ((coordinationState & 4) != 0) {
 ClientMessenger messenger = getClientMessenger(7);
 messenger.encodeString(newName);
  messenger.sendRequest();
  
  messenger.free();
  return;
 } else if (localId != 0) { 
    AbstractTransaction transaction = getTransaction();
    // update is called before the assignment and commitStatement after it, and setCaption,
    // setDescription and setInstalled repeat the same three steps with their own field names.
    transaction.update(this, "name", newName, "objectUpdated");
    
    name = newName;
    transaction.commitStatement();
  } else {
      name = newName;
  }
}

public String getCaption() {
if ((coordinationState & 4) != 0) {
 ClientMessenger messenger = getClientMessenger(8);
 String result = (String)messenger.sendRequest().decodeObject();
  messenger.free();
  return result;
 }
 return caption;
}

public String getDescription() {
if ((coordinationState & 4) != 0) {
 ClientMessenger messenger = getClientMessenger(9);
 String result = (String)messenger.sendRequest().decodeObject();
  messenger.free();
  return result;
 }
 return description;
}

public ManagedSystemElement getLogicalFacet() {
if ((coordinationState & 4) != 0) {
 ClientMessenger messenger = getClientMessenger(10);
 ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
  messenger.free();
  return result;
 }
 return super.getLogicalFacet();
}

public ManagedSystemElement getPhysicalFacet() {
if ((coordinationState & 4) != 0) {
 ClientMessenger messenger = getClientMessenger(11);
 ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
  messenger.free();
  return result;
 }
 return super.getPhysicalFacet();
}

public ManagedSystemElement getPrimaryFacet() {
if ((coordinationState & 4) != 0) {
 ClientMessenger messenger = getClientMessenger(12);
 ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
  messenger.free();
  return result;
 }
 return primaryFacet;
}

public String getStatusDescription() {
if ((coordinationState & 4) != 0) {
 ClientMessenger messenger = getClientMessenger(13);
 String result = (String)messenger.sendRequest().decodeObject();
  messenger.free();
  return result;
 }
 return super.getStatusDescription();
}

public IdentitySet getSubelements() {
if ((coordinationState & 4) != 0) {
 ClientMessenger messenger = getClientMessenger(14);
 IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
  messenger.free();
  return result;
 }
 return super.getSubelements();
}

public Sequence getSubelements(Class elementClass) {
if ((coordinationState & 4) != 0) {
 ClientMessenger messenger = getClientMessenger(15);
 messenger.encodeClass(elementClass);
 Sequence result = (Sequence)messenger.sendRequest().decodeObject();
  messenger.free();
  return result;
 }
 return super.getSubelements(elementClass);
}

public IdentitySet getSubfacets() {
if ((coordinationState & 4) != 0) {
 ClientMessenger messenger = getClientMessenger(16);
 IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
  messenger.free();
  return result;
 }
 return super.getSubfacets();
}

public ManagedSystemElement getSuperelement() {
if ((coordinationState & 4) != 0) {
 ClientMessenger messenger = getClientMessenger(17);
 ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
  messenger.free();
  return result;
 }
 return superelement;
}

public boolean isInstalled() {
if ((coordinationState & 4) != 0) {
 ClientMessenger messenger = getClientMessenger(18);
 boolean result = messenger.sendRequest().decodeBoolean();
  messenger.free();
  return result;
 }
 return installed;
}

public TransactionEvent refreshMaster() {
if ((coordinationState & 4) != 0) {
 ClientMessenger messenger = getClientMessenger(19);
 TransactionEvent result = (TransactionEvent)messenger.sendRequest().decodeObject();
  messenger.free();
  return result;
 }
 return super.refreshMaster();
}

public boolean representsSameThingAs(ManagedSystemElement element) {
if ((coordinationState & 4) != 0) {
 ClientMessenger messenger = getClientMessenger(20);
 messenger.encodeCoordinatedObject(element);
 boolean result = messenger.sendRequest().decodeBoolean();
  messenger.free();
  return result;
 }
 return super.representsSameThingAs(element);
}

public void setCaption(String newCaption) {
if ((coordinationState & 4) != 0) {
 ClientMessenger messenger = getClientMessenger(21);
 messenger.encodeString(newCaption);
  messenger.sendRequest();
  
  messenger.free();
  return;
 } else if (localId != 0) { 
    AbstractTransaction transaction = getTransaction();
    transaction.update(this, "caption", newCaption, "objectUpdated");
    
    caption = newCaption;
    transaction.commitStatement();
  } else {
      caption = newCaption;
  }
}

public void setDescription(String newDescription) {
if ((coordinationState & 4) != 0) {
 ClientMessenger messenger = getClientMessenger(22);
 messenger.encodeString(newDescription);
  messenger.sendRequest();
  
  messenger.free();
  return;
 } else if (localId != 0) { 
    AbstractTransaction transaction = getTransaction();
    transaction.update(this, "description", newDescription, "objectUpdated");
    
    description = newDescription;
    transaction.commitStatement();
  } else {
      description = newDescription;
  }
}

public void setInstalled(boolean newInstalled) {
if ((coordinationState & 4) != 0) {
 ClientMessenger messenger = getClientMessenger(23);
 messenger.encodeBoolean(newInstalled);
  messenger.sendRequest();
  
  messenger.free();
  return;
 } else if (localId != 0) { 
    AbstractTransaction transaction = getTransaction();
    // The primitive is passed boxed as a Boolean, while the field itself keeps the primitive
    // value.
    transaction.update(this, "installed", new Boolean(newInstalled), "objectUpdated");
    
    installed = newInstalled;
    transaction.commitStatement();
  } else {
      installed = newInstalled;
  }
}

public void setPrimaryFacet(ManagedSystemElement facet) {
if ((coordinationState & 4) != 0) {
 ClientMessenger messenger = getClientMessenger(24);
 messenger.encodeCoordinatedObject(facet);
  messenger.sendRequest();
  
  messenger.free();
  return;
 }
  // The local path hands the field name and value to updateParentField instead of the inline
  // transaction steps that the other setters use.
  updateParentField("primaryFacet", facet);

}

public void setSuperelement(ManagedSystemElement element) {
if ((coordinationState & 4) != 0) {
 ClientMessenger messenger = getClientMessenger(25);
 messenger.encodeCoordinatedObject(element);
  messenger.sendRequest();
  
  messenger.free();
  return;
 }
  updateParentField("superelement", element);

}

public Sequence getUnitTests() {
if ((coordinationState & 4) != 0) {
 ClientMessenger messenger = getClientMessenger(26);
 Sequence result = (Sequence)messenger.sendRequest().decodeObject();
  messenger.free();
  return result;
 }
 return super.getUnitTests();
}

public TestTask newTask(String taskName, String taskDescription, Command command) {
if ((coordinationState & 4) != 0) {
 ClientMessenger messenger = getClientMessenger(27);
 messenger.encodeString(taskName);
 messenger.encodeString(taskDescription);
 // command goes through encodeReference, unlike the element and connection arguments elsewhere,
 // which use encodeCoordinatedObject.
 messenger.encodeReference(command);
 TestTask result = (TestTask)messenger.sendRequest().decodeObject();
  messenger.free();
  return result;
 }
 return super.newTask(taskName, taskDescription, command);
}

public void shutdown() {
if ((coordinationState & 4) != 0) {
 ClientMessenger messenger = getClientMessenger(28);
  messenger.sendRequest();
  
  messenger.free();
  return;
 }
 super.shutdown();
}

public TestTask spawnTask(String taskName, Command command) {
if ((coordinationState & 4) != 0) {
 ClientMessenger messenger = getClientMessenger(29);
 messenger.encodeString(taskName);
 messenger.encodeReference(command);
 TestTask result = (TestTask)messenger.sendRequest().decodeObject();
  messenger.free();
  return result;
 }
 return super.spawnTask(taskName, command);
}

public void startup() {
if ((coordinationState & 4) != 0) {
 // startup uses index 32 and yield uses 31, so the index, not the order of the methods, ties each
 // method to its request.
 ClientMessenger messenger = getClientMessenger(32);
  messenger.sendRequest();
  
  messenger.free();
  return;
 }
 super.startup();
}

public void yield(int amount) {
if ((coordinationState & 4) != 0) {
 ClientMessenger messenger = getClientMessenger(31);
 messenger.encodeInteger(amount);
  messenger.sendRequest();
  
  messenger.free();
  return;
 }
 super.yield(amount);
}

public void injectUT() {
if ((coordinationState & 4) != 0) {
 ClientMessenger messenger = getClientMessenger(33);
  messenger.sendRequest();
  
  messenger.free();
  return;
 }
 super.injectUT();
}

public void encodeState(TransportOutputStream os) {
 // coordinationState is written first, as a short, and the fields follow in a fixed order;
 // decodeState reads them back in exactly this order, so a field added here must be added at the
 // same position there.
 os.encodeShort(coordinationState);
   os.encodeString(name);
   os.encodeString(description);
   os.encodeString(caption);
   os.encodeBoolean(installed);
   os.encodeCoordinatedObject(superelement);
   // Collections are written with encodeCollection and read back in decodeState as IdentitySet
   // through decodeObject.
   os.encodeCollection(subelements);
   os.encodeCoordinatedObject(primaryFacet);
   os.encodeCollection(subfacets);
}

public void decodeState(TransportInputStream is) {
 coordinationState = is.decodeShort();
   // Strings written with encodeString are read back through decodeObject and cast, so a null name
   // would come back as null.
   name = (String)is.decodeObject();
   description = (String)is.decodeObject();
   caption = (String)is.decodeObject();
   installed = is.decodeBoolean();
   superelement = (ManagedSystemElement)is.decodeObject();
   subelements = (IdentitySet)is.decodeObject();
   primaryFacet = (ManagedSystemElement)is.decodeObject();
   subfacets = (IdentitySet)is.decodeObject();
}

public boolean isCoordinated() {
 // Returns true whatever coordinationState holds.
 return true;
}

public void copyFrom(CoordinatedObject source) {
 // The source is cast to InjectorTestsX on each line, so any other CoordinatedObject raises
 // ClassCastException. Fields are assigned by reference, which leaves the subelements and
 // subfacets collections shared with the source; coordinationState is not copied.
 name = ((InjectorTestsX)source).name;
description = ((InjectorTestsX)source).description;
caption = ((InjectorTestsX)source).caption;
installed = ((InjectorTestsX)source).installed;
superelement = ((InjectorTestsX)source).superelement;
subelements = ((InjectorTestsX)source).subelements;
primaryFacet = ((InjectorTestsX)source).primaryFacet;
subfacets = ((InjectorTestsX)source).subfacets;
}

public static String[] getExportDescriptors() {
 // The array has four slots, but only slots 0 and 2 are set, to startup and injectUT; slots 1 and
 // 3 stay null.
 String[] descriptors = new String[4];
  descriptors[ 0]= "startup";
  descriptors[ 2]= "injectUT";
 return descriptors;
}
}
