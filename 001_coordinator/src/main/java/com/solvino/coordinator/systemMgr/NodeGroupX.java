/*
 * Runs each NodeGroup operation either locally, using this object's fields and the superclass, or
 * by sending a numbered request through a ClientMessenger, chosen by bits in coordinationState. A
 * forwarding branch gets a messenger for a request number, encodes the arguments in parameter
 * order, sends the request, decodes any reply as the method's return type, and frees the
 * messenger. Local setters record the change in the current transaction when localId is nonzero,
 * and otherwise just assign the field. encodeState and decodeState move the full field set in one
 * fixed order, and copyFrom copies the same fields between instances.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * The wider mask 0xc guards only the store, purge, delete, query and commit-disabling calls; every
 * other accessor tests the single value 4.
 */
public class NodeGroupX extends NodeGroup
{
/**
 * Forwards when bit 4 or bit 8 is set. For example, coordinationState 8 gives 8 & 0xc = 8, so the
 * delete is sent as a request, while the same state fails the & 4 test used by the getters below,
 * so they read local fields.
 */
public void deleteMaster() {
  if ((coordinationState & 0xc) != 0) {
    // Request 0 has no payload and its reply is not read; the messenger is freed once sendRequest
    // returns.
    ClientMessenger msg = getClientMessenger(0);
    msg.sendRequest();
    msg.free();
  }
  else
    super.deleteMaster();
}





/**
 * Uses the same two-bit test as deleteMaster: request 1 with no payload, otherwise the superclass
 * does the work locally.
 */
public void disableResourceCommits() {
  if ((coordinationState & 0xc) != 0) {
    ClientMessenger msg = getClientMessenger(1);
    msg.sendRequest();
    msg.free();
  }
  else
    super.disableResourceCommits();
}



public Sequence performQuery(String statement, Filter filter) {
  if ((coordinationState & 0xc) != 0) {
    ClientMessenger msg = getClientMessenger(2);
    // The statement is encoded first and the filter second, so the receiving side must decode them
    // in that order.
    msg.encodeString(statement);
    msg.encodeCoordinatedObject(filter);
    // The reply is cast to Sequence, so a reply of any other type raises ClassCastException here.
    Sequence result = (Sequence) msg.sendRequest().decodeObject();
    msg.free();
    return result;
  }
  else
    return super.performQuery(statement,filter);
}



/**
 * Request 3 carries no arguments and its reply is not read; otherwise the superclass purge runs
 * locally.
 */
public void purgeMaster() {
  if ((coordinationState & 0xc) != 0) {
    ClientMessenger msg = getClientMessenger(3);
    msg.sendRequest();
    msg.free();
  }
  else
    super.purgeMaster();
}



public boolean storeMaster() {
  if ((coordinationState & 0xc) != 0) {
    ClientMessenger msg = getClientMessenger(4);
    // The returned boolean is the decoded reply, not any local field.
    boolean result = msg.sendRequest().decodeBoolean();
    msg.free();
    return result;
  }
  else
    return super.storeMaster();
}



public boolean storeMaster(DatabaseConnection connection) {
  if ((coordinationState & 0xc) != 0) {
    ClientMessenger msg = getClientMessenger(5);
    // The connection is the only payload, and request number 5 separates this overload from
    // storeMaster() with no arguments.
    msg.encodeCoordinatedObject(connection);
    boolean result = msg.sendRequest().decodeBoolean();
    msg.free();
    return result;
  }
  else
    return super.storeMaster(connection);
}



/**
 * Only the 4 bit is tested here; locally the name field is returned directly, with no superclass
 * call.
 */
public String privateGetName() {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(6);
    String result = (String) msg.sendRequest().decodeObject();
    msg.free();
    return result;
  }
  else
    return name;
}



public void setName(String name) {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(7);
    msg.encodeString(name);
    msg.sendRequest();
    msg.free();
  }
  else if (localId != 0) {
    AbstractTransaction xact = getTransaction();
    // update runs before the assignment, so during that call the field still holds the old name;
    // commitStatement runs only after the field holds the new value.
    xact.update(this,"name",name,"objectUpdated");
    this.name = name;
    xact.commitStatement();
  }
  else
    this.name = name;
}



/**
 * Request 8 returns the caption as a decoded object cast to String; locally the caption field is
 * returned as is.
 */
public String getCaption() {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(8);
    String result = (String) msg.sendRequest().decodeObject();
    msg.free();
    return result;
  }
  else
    return caption;
}



/**
 * Works the same as getCaption, with request 9 and the description field.
 */
public String getDescription() {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(9);
    String result = (String) msg.sendRequest().decodeObject();
    msg.free();
    return result;
  }
  else
    return description;
}



/**
 * Unlike getPrimaryFacet, the local branch delegates to the superclass instead of returning a
 * field.
 */
public ManagedSystemElement getPhysicalFacet() {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(11);
    ManagedSystemElement result = (ManagedSystemElement) msg.sendRequest().decodeObject();
    msg.free();
    return result;
  }
  else
    return super.getPhysicalFacet();
}



/**
 * Locally returns the primaryFacet field, the same reference that encodeState writes with
 * encodeCoordinatedObject.
 */
public ManagedSystemElement getPrimaryFacet() {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(12);
    ManagedSystemElement result = (ManagedSystemElement) msg.sendRequest().decodeObject();
    msg.free();
    return result;
  }
  else
    return primaryFacet;
}



/**
 * The status text comes either from request 13 or from the superclass; there is no field for it in
 * encodeState.
 */
public String getStatusDescription() {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(13);
    String result = (String) msg.sendRequest().decodeObject();
    msg.free();
    return result;
  }
  else
    return super.getStatusDescription();
}



/**
 * Request 14 has no payload; the local path goes through the superclass rather than reading the
 * subelements field directly.
 */
public IdentitySet getSubelements() {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(14);
    IdentitySet result = (IdentitySet) msg.sendRequest().decodeObject();
    msg.free();
    return result;
  }
  else
    return super.getSubelements();
}



public Sequence getSubelements(Class elementClass) {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(15);
    // The class argument is the only payload of request 15.
    msg.encodeClass(elementClass);
    Sequence result = (Sequence) msg.sendRequest().decodeObject();
    msg.free();
    return result;
  }
  else
    return super.getSubelements(elementClass);
}



/**
 * Request 16 has no payload; locally the superclass supplies the subfacets.
 */
public IdentitySet getSubfacets() {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(16);
    IdentitySet result = (IdentitySet) msg.sendRequest().decodeObject();
    msg.free();
    return result;
  }
  else
    return super.getSubfacets();
}



/**
 * Locally returns the superelement field, the one setSuperelement changes through
 * updateParentField.
 */
public ManagedSystemElement getSuperelement() {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(17);
    ManagedSystemElement result = (ManagedSystemElement) msg.sendRequest().decodeObject();
    msg.free();
    return result;
  }
  else
    return superelement;
}



/**
 * Request 18; the reply is read with decodeBoolean, matching the encodeBoolean that setInstalled
 * uses.
 */
public boolean isInstalled() {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(18);
    boolean result = msg.sendRequest().decodeBoolean();
    msg.free();
    return result;
  }
  else
    return installed;
}



/**
 * Refresh tests only the 4 bit, unlike storeMaster and purgeMaster, which use the wider 0xc mask.
 */
public TransactionEvent refreshMaster() {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(19);
    TransactionEvent result = (TransactionEvent) msg.sendRequest().decodeObject();
    msg.free();
    return result;
  }
  else
    return super.refreshMaster();
}



public boolean representsSameThingAs(ManagedSystemElement element) {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(20);
    // The element is sent as a coordinated object and the answer is one decoded boolean.
    msg.encodeCoordinatedObject(element);
    boolean result = msg.sendRequest().decodeBoolean();
    msg.free();
    return result;
  }
  else
    return super.representsSameThingAs(element);
}



/**
 * Follows the same three-way pattern as setName: request 21, a transaction when localId is
 * nonzero, or a plain assignment.
 */
public void setCaption(String caption) {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(21);
    msg.encodeString(caption);
    msg.sendRequest();
    msg.free();
  }
  else if (localId != 0) {
    AbstractTransaction xact = getTransaction();
    xact.update(this,"caption",caption,"objectUpdated");
    this.caption = caption;
    xact.commitStatement();
  }
  else
    this.caption = caption;
}



/**
 * Follows the setName pattern with request 22 and the description field.
 */
public void setDescription(String description) {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(22);
    msg.encodeString(description);
    msg.sendRequest();
    msg.free();
  }
  else if (localId != 0) {
    AbstractTransaction xact = getTransaction();
    xact.update(this,"description",description,"objectUpdated");
    this.description = description;
    xact.commitStatement();
  }
  else
    this.description = description;
}



public void setInstalled(boolean installed) {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(23);
    msg.encodeBoolean(installed);
    msg.sendRequest();
    msg.free();
  }
  else if (localId != 0) {
    AbstractTransaction xact = getTransaction();
    // The primitive is boxed because update takes the value as an object; as in setName, the field
    // changes after update and before commitStatement.
    xact.update(this,"installed",new Boolean(installed),"objectUpdated");
    this.installed = installed;
    xact.commitStatement();
  }
  else
    this.installed = installed;
}



/**
 * Locally the facet is set through updateParentField rather than the transaction sequence used by
 * the plain-value setters, and this method does no localId check of its own.
 */
public void setPrimaryFacet(ManagedSystemElement primaryFacet) {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(24);
    msg.encodeCoordinatedObject(primaryFacet);
    msg.sendRequest();
    msg.free();
  }
  else
    updateParentField("primaryFacet",primaryFacet);
}



/**
 * Same shape as setPrimaryFacet, with request 25 and the superelement field.
 */
public void setSuperelement(ManagedSystemElement superelement) {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(25);
    msg.encodeCoordinatedObject(superelement);
    msg.sendRequest();
    msg.free();
  }
  else
    updateParentField("superelement",superelement);
}



/**
 * Integer replies are read with decodeInteger, matching the encodeInteger that setAvailability
 * uses for request 29.
 */
public int getAvailability() {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(26);
    int result = msg.sendRequest().decodeInteger();
    msg.free();
    return result;
  }
  else
    return availability;
}



public IdentitySet getTasks() {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(27);
    IdentitySet result = (IdentitySet) msg.sendRequest().decodeObject();
    msg.free();
    return result;
  }
  else
    return super.getTasks();
}



/**
 * Request 28; locally returns the inUse field.
 */
public boolean isInUse() {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(28);
    boolean result = msg.sendRequest().decodeBoolean();
    msg.free();
    return result;
  }
  else
    return inUse;
}



public void setAvailability(int availability) {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(29);
    msg.encodeInteger(availability);
    msg.sendRequest();
    msg.free();
  }
  else if (localId != 0) {
    AbstractTransaction xact = getTransaction();
    // Boxed with new Integer for update, which receives the new value while availability still
    // holds the old one.
    xact.update(this,"availability",new Integer(availability),"objectUpdated");
    this.availability = availability;
    xact.commitStatement();
  }
  else
    this.availability = availability;
}



/**
 * Follows the setName pattern with request 30 and a boxed Boolean.
 */
public void setInUse(boolean inUse) {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(30);
    msg.encodeBoolean(inUse);
    msg.sendRequest();
    msg.free();
  }
  else if (localId != 0) {
    AbstractTransaction xact = getTransaction();
    xact.update(this,"inUse",new Boolean(inUse),"objectUpdated");
    this.inUse = inUse;
    xact.commitStatement();
  }
  else
    this.inUse = inUse;
}



/**
 * Request 31 returns a String; locally the superclass computes the directory.
 */
public String dataDirectory() {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(31);
    String result = (String) msg.sendRequest().decodeObject();
    msg.free();
    return result;
  }
  else
    return super.dataDirectory();
}



/**
 * Request 32 or the superclass; install root is not among the fields encodeState writes.
 */
public String getInstallRoot() {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(32);
    String result = (String) msg.sendRequest().decodeObject();
    msg.free();
    return result;
  }
  else
    return super.getInstallRoot();
}



/**
 * Request 33; locally returns the productPart field.
 */
public boolean isProductPart() {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(33);
    boolean result = msg.sendRequest().decodeBoolean();
    msg.free();
    return result;
  }
  else
    return productPart;
}



/**
 * Follows the setName pattern with request 34 and a boxed Boolean.
 */
public void setProductPart(boolean productPart) {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(34);
    msg.encodeBoolean(productPart);
    msg.sendRequest();
    msg.free();
  }
  else if (localId != 0) {
    AbstractTransaction xact = getTransaction();
    xact.update(this,"productPart",new Boolean(productPart),"objectUpdated");
    this.productPart = productPart;
    xact.commitStatement();
  }
  else
    this.productPart = productPart;
}



/**
 * There is no localId check here: the superclass changes the running state first, then noteUpdate
 * records the boxed boolean with the same objectUpdated tag the transaction setters use.
 */
public void setRunning(boolean running) {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(36);
    msg.encodeBoolean(running);
    msg.sendRequest();
    msg.free();
  }
  else {
    super.setRunning(running);
    noteUpdate("running",new Boolean(running),"objectUpdated");
  }
}



/**
 * Request 37 with no payload, otherwise the superclass flushes locally.
 */
public void flushDatabase() {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(37);
    msg.sendRequest();
    msg.free();
  }
  else
    super.flushDatabase();
}



/**
 * Request 38 with no payload, otherwise the superclass flush.
 */
public void flushSnapshot() {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(38);
    msg.sendRequest();
    msg.free();
  }
  else
    super.flushSnapshot();
}



/**
 * Locally returns the nodeSpecs field itself, the same reference that encodeState writes as a
 * collection.
 */
public Sequence getNodeSpecs() {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(39);
    Sequence result = (Sequence) msg.sendRequest().decodeObject();
    msg.free();
    return result;
  }
  else
    return nodeSpecs;
}



/**
 * Request 40 returns a NodeGroup cast from the decoded reply; locally the superclass finds the
 * root.
 */
public NodeGroup getRootNodeGroup() {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(40);
    NodeGroup result = (NodeGroup) msg.sendRequest().decodeObject();
    msg.free();
    return result;
  }
  else
    return super.getRootNodeGroup();
}



/**
 * Request 41; locally returns the testShellTilingEnabled field.
 */
public boolean isTestShellTilingEnabled() {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(41);
    boolean result = msg.sendRequest().decodeBoolean();
    msg.free();
    return result;
  }
  else
    return testShellTilingEnabled;
}



/**
 * The declared IOException can only come from the local super.launch; the forwarding branch just
 * sends request 42.
 */
public void launch() throws java.io.IOException {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(42);
    msg.sendRequest();
    msg.free();
  }
  else
    super.launch();
}



/**
 * Follows the setName pattern with request 43 and a boxed Boolean.
 */
public void setTestShellTilingEnabled(boolean testShellTilingEnabled) {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(43);
    msg.encodeBoolean(testShellTilingEnabled);
    msg.sendRequest();
    msg.free();
  }
  else if (localId != 0) {
    AbstractTransaction xact = getTransaction();
    xact.update(this,"testShellTilingEnabled",new Boolean(testShellTilingEnabled),"objectUpdated");
    this.testShellTilingEnabled = testShellTilingEnabled;
    xact.commitStatement();
  }
  else
    this.testShellTilingEnabled = testShellTilingEnabled;
}



/**
 * Request 44 with no payload, otherwise the superclass stop.
 */
public void stop() {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(44);
    msg.sendRequest();
    msg.free();
  }
  else
    super.stop();
}



/**
 * Request 45 with no payload, otherwise the superclass recomputes the running state locally.
 */
public void updateRunningState() {
  if ((coordinationState & 4) != 0) {
    ClientMessenger msg = getClientMessenger(45);
    msg.sendRequest();
    msg.free();
  }
  else
    super.updateRunningState();
}





/**
 * Writes coordinationState as a short, then every field in a fixed order; decodeState must read
 * the same sequence, so adding or moving a field means changing both methods together.
 */
public void encodeState(TransportOutputStream output) {
  output.encodeShort(coordinationState);
  output.encodeString(name);
  output.encodeString(description);
  output.encodeString(caption);
  output.encodeBoolean(installed);
  // References to other elements go through encodeCoordinatedObject, while the sets and the
  // nodeSpecs sequence go through encodeCollection.
  output.encodeCoordinatedObject(superelement);
  output.encodeCollection(subelements);
  output.encodeCoordinatedObject(primaryFacet);
  output.encodeCollection(subfacets);
  output.encodeInteger(availability);
  output.encodeBoolean(inUse);
  output.encodeCollection(tasks);
  output.encodeBoolean(productPart);
  output.encodeCollection(nodeSpecs);
  output.encodeBoolean(testShellTilingEnabled);
}

public void decodeState(TransportInputStream input) {
  // The reads mirror encodeState one for one, and strings and collections are read with
  // decodeObject and cast, so any shift in order shows up as a ClassCastException or as values in
  // the wrong fields.
  coordinationState = input.decodeShort();
  name = (String)input.decodeObject();
  description = (String)input.decodeObject();
  caption = (String)input.decodeObject();
  installed = input.decodeBoolean();
  superelement = (ManagedSystemElement)input.decodeObject();
  subelements = (IdentitySet)input.decodeObject();
  primaryFacet = (ManagedSystemElement)input.decodeObject();
  subfacets = (IdentitySet)input.decodeObject();
  availability = input.decodeInteger();
  inUse = input.decodeBoolean();
  tasks = (IdentitySet)input.decodeObject();
  productPart = input.decodeBoolean();
  nodeSpecs = (Sequence)input.decodeObject();
  testShellTilingEnabled = input.decodeBoolean();
}



/**
 * Returns true for every instance of this class.
 */
public boolean isCoordinated()
{ return true; }

/**
 * The argument must be a NodeGroupX or the cast fails. Fields are assigned by reference, so
 * collections such as subelements and tasks become shared between both objects, and
 * coordinationState is not copied.
 */
public void copyFrom(CoordinatedObject that)
{ this.name = ((NodeGroupX)that).name;
  this.description = ((NodeGroupX)that).description;
  this.caption = ((NodeGroupX)that).caption;
  this.installed = ((NodeGroupX)that).installed;
  this.superelement = ((NodeGroupX)that).superelement;
  this.subelements = ((NodeGroupX)that).subelements;
  this.primaryFacet = ((NodeGroupX)that).primaryFacet;
  this.subfacets = ((NodeGroupX)that).subfacets;
  this.availability = ((NodeGroupX)that).availability;
  this.inUse = ((NodeGroupX)that).inUse;
  this.tasks = ((NodeGroupX)that).tasks;
  this.productPart = ((NodeGroupX)that).productPart;
  this.nodeSpecs = ((NodeGroupX)that).nodeSpecs;
  this.testShellTilingEnabled = ((NodeGroupX)that).testShellTilingEnabled;
}

// Pairs of exported method name and parameter signature; null means no parameters.
public static String[] getExportDescriptors()
{ return new String[] { "setRunning","Z",
                        "flushDatabase",null,
                        "flushSnapshot",null,
                        "getNodeSpecs",null,
                        "getRootNodeGroup",null,
                        "isTestShellTilingEnabled",null,
                        "launch",null,
                        "setTestShellTilingEnabled","Z",
                        "stop",null,
                        "updateRunningState",null }; }

}
