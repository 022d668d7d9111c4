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

/**
 * Calls declared at this level forward when either bit of 0xc (4 or 8) is set. From privateGetName
 * on, only bit 4 is tested, so a state with just bit 8 runs those accessors locally.
 */
public void deleteMaster() {
if ((coordinationState & 0xc) != 0) {
 // The index picks the operation on the other side, so it must stay unique per method and not be
 // renumbered.
 ClientMessenger _parms = getClientMessenger(0);
 ClientMessenger _msgr = _parms;
  _msgr.sendRequest();
  
  _msgr.free();
  return;
 }
 super.deleteMaster();
}

public void disableResourceCommits() {
if ((coordinationState & 0xc) != 0) {
 ClientMessenger _parms = getClientMessenger(1);
 ClientMessenger _msgr = _parms;
  _msgr.sendRequest();
  
  _msgr.free();
  return;
 }
 super.disableResourceCommits();
}

public Sequence performQuery(String query, Filter filter) {
if ((coordinationState & 0xc) != 0) {
 ClientMessenger _parms = getClientMessenger(2);
 // Arguments are encoded in parameter order, and the other side reads them back in that same
 // order.
 _parms.encodeString(query);
 _parms.encodeCoordinatedObject(filter);
 ClientMessenger _msgr = _parms;
 // The reply is decoded before free() releases the messenger.
 Sequence _value = (Sequence)_parms.sendRequest().decodeObject();
  _msgr.free();
  return _value;
 }
 return super.performQuery(query, filter);
}

public void purgeMaster() {
if ((coordinationState & 0xc) != 0) {
 ClientMessenger _parms = getClientMessenger(3);
 ClientMessenger _msgr = _parms;
  _msgr.sendRequest();
  
  _msgr.free();
  return;
 }
 super.purgeMaster();
}

public boolean storeMaster() {
if ((coordinationState & 0xc) != 0) {
 ClientMessenger _parms = getClientMessenger(4);
 ClientMessenger _msgr = _parms;
 boolean _value = (boolean)_parms.sendRequest().decodeBoolean();
  _msgr.free();
  return _value;
 }
 return super.storeMaster();
}

public boolean storeMaster(DatabaseConnection connection) {
if ((coordinationState & 0xc) != 0) {
 ClientMessenger _parms = getClientMessenger(5);
 _parms.encodeCoordinatedObject(connection);
 ClientMessenger _msgr = _parms;
 boolean _value = (boolean)_parms.sendRequest().decodeBoolean();
  _msgr.free();
  return _value;
 }
 return super.storeMaster(connection);
}

public String privateGetName() {
if ((coordinationState & 4) != 0) {
 ClientMessenger _parms = getClientMessenger(6);
 ClientMessenger _msgr = _parms;
 String _value = (String)_parms.sendRequest().decodeObject();
  _msgr.free();
  return _value;
 }
 return name;
}

public void setName(String newName) {
if ((coordinationState & 4) != 0) {
 ClientMessenger _parms = getClientMessenger(7);
 _parms.encodeString(newName);
 ClientMessenger _msgr = _parms;
  _msgr.sendRequest();
  
  _msgr.free();
  return;
 } else if (localId != 0) { 
    AbstractTransaction _t = getTransaction();
    _t.update(this, "name", newName, "objectUpdated");
    
    name = newName;
    _t.commitStatement();
  } else {
      name = newName;
  }
}

public String getCaption() {
if ((coordinationState & 4) != 0) {
 ClientMessenger _parms = getClientMessenger(8);
 ClientMessenger _msgr = _parms;
 String _value = (String)_parms.sendRequest().decodeObject();
  _msgr.free();
  return _value;
 }
 return caption;
}

public String getDescription() {
if ((coordinationState & 4) != 0) {
 ClientMessenger _parms = getClientMessenger(9);
 ClientMessenger _msgr = _parms;
 String _value = (String)_parms.sendRequest().decodeObject();
  _msgr.free();
  return _value;
 }
 return description;
}

public ManagedSystemElement getLogicalFacet() {
if ((coordinationState & 4) != 0) {
 ClientMessenger _parms = getClientMessenger(10);
 ClientMessenger _msgr = _parms;
 ManagedSystemElement _value = (ManagedSystemElement)_parms.sendRequest().decodeObject();
  _msgr.free();
  return _value;
 }
 return super.getLogicalFacet();
}

public ManagedSystemElement getPhysicalFacet() {
if ((coordinationState & 4) != 0) {
 ClientMessenger _parms = getClientMessenger(11);
 ClientMessenger _msgr = _parms;
 ManagedSystemElement _value = (ManagedSystemElement)_parms.sendRequest().decodeObject();
  _msgr.free();
  return _value;
 }
 return super.getPhysicalFacet();
}

public ManagedSystemElement getPrimaryFacet() {
if ((coordinationState & 4) != 0) {
 ClientMessenger _parms = getClientMessenger(12);
 ClientMessenger _msgr = _parms;
 ManagedSystemElement _value = (ManagedSystemElement)_parms.sendRequest().decodeObject();
  _msgr.free();
  return _value;
 }
 return primaryFacet;
}

public String getStatusDescription() {
if ((coordinationState & 4) != 0) {
 ClientMessenger _parms = getClientMessenger(13);
 ClientMessenger _msgr = _parms;
 String _value = (String)_parms.sendRequest().decodeObject();
  _msgr.free();
  return _value;
 }
 return super.getStatusDescription();
}

public IdentitySet getSubelements() {
if ((coordinationState & 4) != 0) {
 ClientMessenger _parms = getClientMessenger(14);
 ClientMessenger _msgr = _parms;
 IdentitySet _value = (IdentitySet)_parms.sendRequest().decodeObject();
  _msgr.free();
  return _value;
 }
 return super.getSubelements();
}

public Sequence getSubelements(Class elementClass) {
if ((coordinationState & 4) != 0) {
 ClientMessenger _parms = getClientMessenger(15);
 _parms.encodeClass(elementClass);
 ClientMessenger _msgr = _parms;
 Sequence _value = (Sequence)_parms.sendRequest().decodeObject();
  _msgr.free();
  return _value;
 }
 return super.getSubelements(elementClass);
}

public IdentitySet getSubfacets() {
if ((coordinationState & 4) != 0) {
 ClientMessenger _parms = getClientMessenger(16);
 ClientMessenger _msgr = _parms;
 IdentitySet _value = (IdentitySet)_parms.sendRequest().decodeObject();
  _msgr.free();
  return _value;
 }
 return super.getSubfacets();
}

public ManagedSystemElement getSuperelement() {
if ((coordinationState & 4) != 0) {
 ClientMessenger _parms = getClientMessenger(17);
 ClientMessenger _msgr = _parms;
 ManagedSystemElement _value = (ManagedSystemElement)_parms.sendRequest().decodeObject();
  _msgr.free();
  return _value;
 }
 return superelement;
}

public boolean isInstalled() {
if ((coordinationState & 4) != 0) {
 ClientMessenger _parms = getClientMessenger(18);
 ClientMessenger _msgr = _parms;
 boolean _value = (boolean)_parms.sendRequest().decodeBoolean();
  _msgr.free();
  return _value;
 }
 return installed;
}

public TransactionEvent refreshMaster() {
if ((coordinationState & 4) != 0) {
 ClientMessenger _parms = getClientMessenger(19);
 ClientMessenger _msgr = _parms;
 TransactionEvent _value = (TransactionEvent)_parms.sendRequest().decodeObject();
  _msgr.free();
  return _value;
 }
 return super.refreshMaster();
}

public boolean representsSameThingAs(ManagedSystemElement element) {
if ((coordinationState & 4) != 0) {
 ClientMessenger _parms = getClientMessenger(20);
 _parms.encodeCoordinatedObject(element);
 ClientMessenger _msgr = _parms;
 boolean _value = (boolean)_parms.sendRequest().decodeBoolean();
  _msgr.free();
  return _value;
 }
 return super.representsSameThingAs(element);
}

public void setCaption(String newCaption) {
if ((coordinationState & 4) != 0) {
 ClientMessenger _parms = getClientMessenger(21);
 _parms.encodeString(newCaption);
 ClientMessenger _msgr = _parms;
  _msgr.sendRequest();
  
  _msgr.free();
  return;
 } else if (localId != 0) { 
    AbstractTransaction _t = getTransaction();
    _t.update(this, "caption", newCaption, "objectUpdated");
    
    caption = newCaption;
    _t.commitStatement();
  } else {
      caption = newCaption;
  }
}

public void setDescription(String newDescription) {
if ((coordinationState & 4) != 0) {
 ClientMessenger _parms = getClientMessenger(22);
 _parms.encodeString(newDescription);
 ClientMessenger _msgr = _parms;
  _msgr.sendRequest();
  
  _msgr.free();
  return;
 } else if (localId != 0) { 
    AbstractTransaction _t = getTransaction();
    _t.update(this, "description", newDescription, "objectUpdated");
    
    description = newDescription;
    _t.commitStatement();
  } else {
      description = newDescription;
  }
}

public void setInstalled(boolean newInstalled) {
if ((coordinationState & 4) != 0) {
 ClientMessenger _parms = getClientMessenger(23);
 _parms.encodeBoolean(newInstalled);
 ClientMessenger _msgr = _parms;
  _msgr.sendRequest();
  
  _msgr.free();
  return;
 } else if (localId != 0) { 
    AbstractTransaction _t = getTransaction();
    // update takes an object value, so the flag is passed boxed.
    _t.update(this, "installed", new Boolean(newInstalled), "objectUpdated");
    
    installed = newInstalled;
    _t.commitStatement();
  } else {
      installed = newInstalled;
  }
}

public void setPrimaryFacet(ManagedSystemElement facet) {
if ((coordinationState & 4) != 0) {
 ClientMessenger _parms = getClientMessenger(24);
 _parms.encodeCoordinatedObject(facet);
 ClientMessenger _msgr = _parms;
  _msgr.sendRequest();
  
  _msgr.free();
  return;
 }
  // Parent links go through updateParentField instead of the transaction path, and no localId
  // check is made here.
  updateParentField("primaryFacet", facet);

}

public void setSuperelement(ManagedSystemElement element) {
if ((coordinationState & 4) != 0) {
 ClientMessenger _parms = getClientMessenger(25);
 _parms.encodeCoordinatedObject(element);
 ClientMessenger _msgr = _parms;
  _msgr.sendRequest();
  
  _msgr.free();
  return;
 }
  updateParentField("superelement", element);

}

public Sequence getUnitTests() {
if ((coordinationState & 4) != 0) {
 ClientMessenger _parms = getClientMessenger(26);
 ClientMessenger _msgr = _parms;
 Sequence _value = (Sequence)_parms.sendRequest().decodeObject();
  _msgr.free();
  return _value;
 }
 return super.getUnitTests();
}

public TestTask newTask(String taskName, String taskDescription, Command command) {
if ((coordinationState & 4) != 0) {
 ClientMessenger _parms = getClientMessenger(27);
 _parms.encodeString(taskName);
 _parms.encodeString(taskDescription);
 // command is sent with encodeReference, unlike the object arguments elsewhere that use
 // encodeCoordinatedObject.
 _parms.encodeReference(command);
 ClientMessenger _msgr = _parms;
 TestTask _value = (TestTask)_parms.sendRequest().decodeObject();
  _msgr.free();
  return _value;
 }
 return super.newTask(taskName, taskDescription, command);
}

public void shutdown() {
if ((coordinationState & 4) != 0) {
 ClientMessenger _parms = getClientMessenger(28);
 ClientMessenger _msgr = _parms;
  _msgr.sendRequest();
  
  _msgr.free();
  return;
 }
 super.shutdown();
}

public TestTask spawnTask(String taskName, Command command) {
if ((coordinationState & 4) != 0) {
 ClientMessenger _parms = getClientMessenger(29);
 _parms.encodeString(taskName);
 _parms.encodeReference(command);
 ClientMessenger _msgr = _parms;
 TestTask _value = (TestTask)_parms.sendRequest().decodeObject();
  _msgr.free();
  return _value;
 }
 return super.spawnTask(taskName, command);
}

public void startup() {
if ((coordinationState & 4) != 0) {
 // startup sends index 32 and yield sends 31, so the indexes do not follow declaration order.
 ClientMessenger _parms = getClientMessenger(32);
 ClientMessenger _msgr = _parms;
  _msgr.sendRequest();
  
  _msgr.free();
  return;
 }
 super.startup();
}

public void yield(int amount) {
if ((coordinationState & 4) != 0) {
 ClientMessenger _parms = getClientMessenger(31);
 _parms.encodeInteger(amount);
 ClientMessenger _msgr = _parms;
  _msgr.sendRequest();
  
  _msgr.free();
  return;
 }
 super.yield(amount);
}

public void injectUT() {
if ((coordinationState & 4) != 0) {
 ClientMessenger _parms = getClientMessenger(33);
 ClientMessenger _msgr = _parms;
  _msgr.sendRequest();
  
  _msgr.free();
  return;
 }
 super.injectUT();
}

/**
 * The field order here is the state format. decodeState must read the same fields in the same
 * order, starting with coordinationState as a short.
 */
public void encodeState(TransportOutputStream os) {
 os.encodeShort(coordinationState);
   os.encodeString(name);
   os.encodeString(description);
   os.encodeString(caption);
   os.encodeBoolean(installed);
   os.encodeCoordinatedObject(superelement);
   os.encodeCollection(subelements);
   os.encodeCoordinatedObject(primaryFacet);
   os.encodeCollection(subfacets);
}

public void decodeState(TransportInputStream is) {
 // coordinationState is restored first, so the bits every forwarding method tests come from the
 // stream.
 coordinationState = is.decodeShort();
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
 return true;
}

/**
 * Only field references are copied, so subelements and subfacets end up shared with source, and
 * coordinationState is left unchanged. A source of any other class throws ClassCastException.
 */
public void copyFrom(CoordinatedObject source) {
 name = ((InjectorTestsX)source).name;
description = ((InjectorTestsX)source).description;
caption = ((InjectorTestsX)source).caption;
installed = ((InjectorTestsX)source).installed;
superelement = ((InjectorTestsX)source).superelement;
subelements = ((InjectorTestsX)source).subelements;
primaryFacet = ((InjectorTestsX)source).primaryFacet;
subfacets = ((InjectorTestsX)source).subfacets;
}

/**
 * Only slots 0 and 2 are filled; slots 1 and 3 stay null, so callers get a length-4 array with
 * gaps.
 */
public static String[] getExportDescriptors() {
 String[] _descriptors = new String[4];
  _descriptors[ 0]= "startup";
  _descriptors[ 2]= "injectUT";
 return _descriptors;
}
}
