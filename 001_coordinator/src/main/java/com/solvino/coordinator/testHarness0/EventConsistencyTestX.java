/*
 * Routes each overridden operation of EventConsistencyTest either to a peer over the transport or
 * to the local implementation, depending on bits in coordinationState. When the tested bit is set,
 * a method takes a ClientMessenger for its own request number, encodes its arguments in order,
 * calls sendRequest, decodes any result from the reply and frees the messenger. Otherwise it calls
 * the superclass or reads or writes the field directly. Local setters on an object with a nonzero
 * localId record the change in a transaction before committing it. encodeState and decodeState
 * move the full field set in one fixed order, and copyFrom copies the same fields between
 * instances.
 */
package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PluginType;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.CoordinatedSemaphore;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Two masks are used: 4 alone for the element, plugin and test-body methods, and 0xc (bits 4 and
 * 8) for the master, startup, binder, semaphore and test-control methods. With coordinationState
 * 8, for example, 8 & 0xc is 8, so deleteMaster is forwarded, while 8 & 4 is 0, so getCaption
 * returns the local caption field.
 */
public class EventConsistencyTestX extends EventConsistencyTest {

public void deleteMaster() {
  // Nonzero when bit 4 or bit 8 is set; either bit sends the call to the peer instead of running
  // the inherited deletion.
  if ((this.coordinationState & 0xc) != 0) {
    // Request number 0 names this operation; each forwarding method here passes a different
    // number, so a new method needs a number not already in use.
    ClientMessenger messenger = getClientMessenger(0);
    messenger.sendRequest();
    // Released after sendRequest returns; nothing is decoded because the operation has no result.
    messenger.free();
  } else {
    super.deleteMaster();
  }
}

/**
 * Same pattern as deleteMaster with request number 1: no arguments, no reply value.
 */
public void disableResourceCommits() {
  if ((this.coordinationState & 0xc) != 0) {
    ClientMessenger messenger = getClientMessenger(1);
    messenger.sendRequest();
    messenger.free();
  } else {
    super.disableResourceCommits();
  }
}

public Sequence performQuery(String query, Filter filter) {
  Sequence returnValue;
  if ((this.coordinationState & 0xc) != 0) {
    // Arguments are encoded in call order, the query string first and the filter second, and the
    // reply object is cast to Sequence.
    ClientMessenger messenger = getClientMessenger(2);
    messenger.encodeString(query);
    messenger.encodeCoordinatedObject(filter);
    returnValue = (Sequence)messenger.sendRequest().decodeObject();
    messenger.free();
  } else {
    returnValue = super.performQuery(query, filter);
  }
  return returnValue;
}

/**
 * Forwarded under either bit with request number 3 and no arguments; otherwise the superclass
 * purge runs.
 */
public void purgeMaster() {
  if ((this.coordinationState & 0xc) != 0) {
    ClientMessenger messenger = getClientMessenger(3);
    messenger.sendRequest();
    messenger.free();
  } else {
    super.purgeMaster();
  }
}

public boolean storeMaster() {
  boolean returnValue;
  if ((this.coordinationState & 0xc) != 0) {
    ClientMessenger messenger = getClientMessenger(4);
    // The boolean is taken straight from the reply, so the local storeMaster is never consulted on
    // this path.
    returnValue = messenger.sendRequest().decodeBoolean();
    messenger.free();
  } else {
    returnValue = super.storeMaster();
  }
  return returnValue;
}

public boolean storeMaster(DatabaseConnection connection) {
  boolean returnValue;
  if ((this.coordinationState & 0xc) != 0) {
    // This overload uses its own request number and sends the connection as a coordinated object
    // ahead of the request.
    ClientMessenger messenger = getClientMessenger(5);
    messenger.encodeCoordinatedObject(connection);
    returnValue = messenger.sendRequest().decodeBoolean();
    messenger.free();
  } else {
    returnValue = super.storeMaster(connection);
  }
  return returnValue;
}

public String privateGetName() {
  String returnValue;
  // Only bit 4 is tested here, so an object with just bit 8 set answers from its own name field.
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(6);
    returnValue = (String)messenger.sendRequest().decodeObject();
    messenger.free();
  } else {
    returnValue = this.name;
  }
  return returnValue;
}

/**
 * Three paths: forward the new name when bit 4 is set; otherwise, for a nonzero localId, record it
 * in the current transaction; otherwise only assign the field.
 */
public void setName(String name) {
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(7);
    messenger.encodeString(name);
    messenger.sendRequest();
    messenger.free();
  } else if (this.localId != 0L) {
    AbstractTransaction transaction = getTransaction();
    // The transaction is given the field name, the new value and the label objectUpdated before
    // the field changes; commitStatement is called only after the assignment.
    transaction.update(this, "name", name, "objectUpdated");
    this.name = name;
    transaction.commitStatement();
  } else {
    // A localId of 0 skips the transaction, so the name is stored without any update being
    // recorded.
    this.name = name;
  }
}

public String getCaption() {
  String returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(8);
    returnValue = (String)messenger.sendRequest().decodeObject();
    messenger.free();
  } else {
    returnValue = this.caption;
  }
  return returnValue;
}

public String getDescription() {
  String returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(9);
    returnValue = (String)messenger.sendRequest().decodeObject();
    messenger.free();
  } else {
    returnValue = this.description;
  }
  return returnValue;
}

/**
 * Locally the value comes from the superclass rather than a field, unlike getPrimaryFacet, which
 * reads primaryFacet directly.
 */
public ManagedSystemElement getPhysicalFacet() {
  ManagedSystemElement returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(11);
    returnValue = (ManagedSystemElement)messenger.sendRequest().decodeObject();
    messenger.free();
  } else {
    returnValue = super.getPhysicalFacet();
  }
  return returnValue;
}

public ManagedSystemElement getPrimaryFacet() {
  ManagedSystemElement returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(12);
    returnValue = (ManagedSystemElement)messenger.sendRequest().decodeObject();
    messenger.free();
  } else {
    returnValue = this.primaryFacet;
  }
  return returnValue;
}

/**
 * Forwarded replies are cast to String; locally the superclass computes the description.
 */
public String getStatusDescription() {
  String returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(13);
    returnValue = (String)messenger.sendRequest().decodeObject();
    messenger.free();
  } else {
    returnValue = super.getStatusDescription();
  }
  return returnValue;
}

public IdentitySet getSubelements() {
  IdentitySet returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(14);
    // The no-argument overload decodes to an IdentitySet, while the overload below, filtered by
    // class, decodes to a Sequence.
    returnValue = (IdentitySet)messenger.sendRequest().decodeObject();
    messenger.free();
  } else {
    returnValue = super.getSubelements();
  }
  return returnValue;
}

public Sequence getSubelements(Class elementClass) {
  Sequence returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(15);
    // encodeClass sends the requested element class as the only argument.
    messenger.encodeClass(elementClass);
    returnValue = (Sequence)messenger.sendRequest().decodeObject();
    messenger.free();
  } else {
    returnValue = super.getSubelements(elementClass);
  }
  return returnValue;
}

public IdentitySet getSubfacets() {
  IdentitySet returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(16);
    returnValue = (IdentitySet)messenger.sendRequest().decodeObject();
    messenger.free();
  } else {
    returnValue = super.getSubfacets();
  }
  return returnValue;
}

/**
 * Locally returns the stored superelement field, which setSuperelement changes through
 * updateParentField.
 */
public ManagedSystemElement getSuperelement() {
  ManagedSystemElement returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(17);
    returnValue = (ManagedSystemElement)messenger.sendRequest().decodeObject();
    messenger.free();
  } else {
    returnValue = this.superelement;
  }
  return returnValue;
}

public boolean isInstalled() {
  boolean returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(18);
    returnValue = messenger.sendRequest().decodeBoolean();
    messenger.free();
  } else {
    returnValue = this.installed;
  }
  return returnValue;
}

/**
 * The reply is cast to TransactionEvent; locally the superclass performs the refresh.
 */
public TransactionEvent refreshMaster() {
  TransactionEvent returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(19);
    returnValue = (TransactionEvent)messenger.sendRequest().decodeObject();
    messenger.free();
  } else {
    returnValue = super.refreshMaster();
  }
  return returnValue;
}

public boolean representsSameThingAs(ManagedSystemElement element) {
  boolean returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(20);
    // The element to compare is sent as a coordinated object and the peer's boolean answer is
    // returned unchanged.
    messenger.encodeCoordinatedObject(element);
    returnValue = messenger.sendRequest().decodeBoolean();
    messenger.free();
  } else {
    returnValue = super.representsSameThingAs(element);
  }
  return returnValue;
}

/**
 * Follows the same three-path rule as setName, with caption as the field name given to the
 * transaction.
 */
public void setCaption(String caption) {
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(21);
    messenger.encodeString(caption);
    messenger.sendRequest();
    messenger.free();
  } else if (this.localId != 0L) {
    AbstractTransaction transaction = getTransaction();
    transaction.update(this, "caption", caption, "objectUpdated");
    this.caption = caption;
    transaction.commitStatement();
  } else {
    this.caption = caption;
  }
}

public void setDescription(String description) {
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(22);
    messenger.encodeString(description);
    messenger.sendRequest();
    messenger.free();
  } else if (this.localId != 0L) {
    AbstractTransaction transaction = getTransaction();
    transaction.update(this, "description", description, "objectUpdated");
    this.description = description;
    transaction.commitStatement();
  } else {
    this.description = description;
  }
}

/**
 * Forwarded values use encodeBoolean, matching the decodeBoolean used by isInstalled.
 */
public void setInstalled(boolean installed) {
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(23);
    messenger.encodeBoolean(installed);
    messenger.sendRequest();
    messenger.free();
  } else if (this.localId != 0L) {
    AbstractTransaction transaction = getTransaction();
    // The boolean is boxed because transaction.update receives the value as an object, as the
    // String and PluginType setters do.
    transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
    this.installed = installed;
    transaction.commitStatement();
  } else {
    this.installed = installed;
  }
}

/**
 * The local path has no localId check here; the field name and element go to updateParentField
 * instead of a transaction update.
 */
public void setPrimaryFacet(ManagedSystemElement element) {
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(24);
    messenger.encodeCoordinatedObject(element);
    messenger.sendRequest();
    messenger.free();
  } else {
    updateParentField("primaryFacet", element);
  }
}

/**
 * Same shape as setPrimaryFacet, with request number 25 and the superelement field.
 */
public void setSuperelement(ManagedSystemElement element) {
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(25);
    messenger.encodeCoordinatedObject(element);
    messenger.sendRequest();
    messenger.free();
  } else {
    updateParentField("superelement", element);
  }
}

public int getAvailability() {
  int returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(26);
    // The int travels through decodeInteger, paired with encodeInteger in setAvailability.
    returnValue = messenger.sendRequest().decodeInteger();
    messenger.free();
  } else {
    returnValue = this.availability;
  }
  return returnValue;
}

public IdentitySet getTasks() {
  IdentitySet returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(27);
    returnValue = (IdentitySet)messenger.sendRequest().decodeObject();
    messenger.free();
  } else {
    returnValue = super.getTasks();
  }
  return returnValue;
}

public boolean isInUse() {
  boolean returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(28);
    returnValue = messenger.sendRequest().decodeBoolean();
    messenger.free();
  } else {
    returnValue = this.inUse;
  }
  return returnValue;
}

public void setAvailability(int availability) {
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(29);
    messenger.encodeInteger(availability);
    messenger.sendRequest();
    messenger.free();
  } else if (this.localId != 0L) {
    AbstractTransaction transaction = getTransaction();
    // Boxed into an Integer for the same reason the boolean setters box their argument.
    transaction.update(this, "availability", new Integer(availability), "objectUpdated");
    this.availability = availability;
    transaction.commitStatement();
  } else {
    this.availability = availability;
  }
}

/**
 * Three-path setter like setInstalled, using the inUse field and request number 30.
 */
public void setInUse(boolean inUse) {
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(30);
    messenger.encodeBoolean(inUse);
    messenger.sendRequest();
    messenger.free();
  } else if (this.localId != 0L) {
    AbstractTransaction transaction = getTransaction();
    transaction.update(this, "inUse", new Boolean(inUse), "objectUpdated");
    this.inUse = inUse;
    transaction.commitStatement();
  } else {
    this.inUse = inUse;
  }
}

/**
 * The reply is cast to a String array; locally the superclass supplies the attribute names.
 */
public String[] getConfigurableAttributes() {
  String returnValue[];
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(31);
    returnValue = (String[])messenger.sendRequest().decodeObject();
    messenger.free();
  } else {
    returnValue = super.getConfigurableAttributes();
  }
  return returnValue;
}

/**
 * Locally returns the type field that setType writes.
 */
public PluginType getType() {
  PluginType returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(32);
    returnValue = (PluginType)messenger.sendRequest().decodeObject();
    messenger.free();
  } else {
    returnValue = this.type;
  }
  return returnValue;
}

public boolean isEnabled() {
  boolean returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(33);
    returnValue = messenger.sendRequest().decodeBoolean();
    messenger.free();
  } else {
    returnValue = this.enabled;
  }
  return returnValue;
}

/**
 * open, prepare, shutdown and startup each forward under bit 4 and return the String decoded from
 * the reply.
 */
public String open() {
  String returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(34);
    returnValue = (String)messenger.sendRequest().decodeObject();
    messenger.free();
  } else {
    returnValue = super.open();
  }
  return returnValue;
}

public String prepare() {
  String returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(35);
    returnValue = (String)messenger.sendRequest().decodeObject();
    messenger.free();
  } else {
    returnValue = super.prepare();
  }
  return returnValue;
}

public void setActive(boolean active) {
  // Checks mask 0xc, not 4, so bit 8 alone forwards it, and the local path defers to the
  // superclass instead of the transaction pattern the other setters use.
  if ((this.coordinationState & 0xc) != 0) {
    ClientMessenger messenger = getClientMessenger(36);
    messenger.encodeBoolean(active);
    messenger.sendRequest();
    messenger.free();
  } else {
    super.setActive(active);
  }
}

public void setEnabled(boolean enabled) {
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(37);
    messenger.encodeBoolean(enabled);
    messenger.sendRequest();
    messenger.free();
  } else if (this.localId != 0L) {
    AbstractTransaction transaction = getTransaction();
    transaction.update(this, "enabled", new Boolean(enabled), "objectUpdated");
    this.enabled = enabled;
    transaction.commitStatement();
  } else {
    this.enabled = enabled;
  }
}

/**
 * The PluginType argument is sent as a coordinated object when forwarded and stored as a plain
 * value in the transaction update otherwise.
 */
public void setType(PluginType type) {
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(38);
    messenger.encodeCoordinatedObject(type);
    messenger.sendRequest();
    messenger.free();
  } else if (this.localId != 0L) {
    AbstractTransaction transaction = getTransaction();
    transaction.update(this, "type", type, "objectUpdated");
    this.type = type;
    transaction.commitStatement();
  } else {
    this.type = type;
  }
}

public String shutdown() {
  String returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(39);
    returnValue = (String)messenger.sendRequest().decodeObject();
    messenger.free();
  } else {
    returnValue = super.shutdown();
  }
  return returnValue;
}

public String startup() {
  String returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(40);
    returnValue = (String)messenger.sendRequest().decodeObject();
    messenger.free();
  } else {
    returnValue = super.startup();
  }
  return returnValue;
}

/**
 * Forwarded under either bit with no arguments and no reply value.
 */
public void doStartupAction() {
  if ((this.coordinationState & 0xc) != 0) {
    ClientMessenger messenger = getClientMessenger(41);
    messenger.sendRequest();
    messenger.free();
  } else {
    super.doStartupAction();
  }
}

public ReportBinder getBinder() {
  ReportBinder returnValue;
  // Unlike the element getters, the binder is forwarded even when only bit 8 is set.
  if ((this.coordinationState & 0xc) != 0) {
    ClientMessenger messenger = getClientMessenger(42);
    returnValue = (ReportBinder)messenger.sendRequest().decodeObject();
    messenger.free();
  } else {
    returnValue = super.getBinder();
  }
  return returnValue;
}

/**
 * getSemaphore, getCallback and getStarter all forward under mask 0xc and cast the reply to
 * CoordinatedSemaphore.
 */
public CoordinatedSemaphore getSemaphore() {
  CoordinatedSemaphore returnValue;
  if ((this.coordinationState & 0xc) != 0) {
    ClientMessenger messenger = getClientMessenger(43);
    returnValue = (CoordinatedSemaphore)messenger.sendRequest().decodeObject();
    messenger.free();
  } else {
    returnValue = super.getSemaphore();
  }
  return returnValue;
}

public void testBody() {
  // Forwards on bit 4 only, whereas stopTest, getCallback and getStarter test 0xc.
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(45);
    messenger.sendRequest();
    messenger.free();
  } else {
    super.testBody();
  }
}

public void eventProbeAcceptor(SystemEvent event) {
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger messenger = getClientMessenger(46);
    // The event is written with encodeReference, the call encodeState uses for lock, rather than
    // encodeCoordinatedObject, used for element arguments.
    messenger.encodeReference(event);
    messenger.sendRequest();
    messenger.free();
  } else {
    super.eventProbeAcceptor(event);
  }
}

public CoordinatedSemaphore getCallback() {
  CoordinatedSemaphore returnValue;
  if ((this.coordinationState & 0xc) != 0) {
    ClientMessenger messenger = getClientMessenger(47);
    returnValue = (CoordinatedSemaphore)messenger.sendRequest().decodeObject();
    messenger.free();
  } else {
    returnValue = super.getCallback();
  }
  return returnValue;
}

public CoordinatedSemaphore getStarter() {
  CoordinatedSemaphore returnValue;
  if ((this.coordinationState & 0xc) != 0) {
    ClientMessenger messenger = getClientMessenger(48);
    returnValue = (CoordinatedSemaphore)messenger.sendRequest().decodeObject();
    messenger.free();
  } else {
    returnValue = super.getStarter();
  }
  return returnValue;
}

/**
 * Forwarded under either bit with request number 49; locally the superclass stops the test.
 */
public void stopTest() {
  if ((this.coordinationState & 0xc) != 0) {
    ClientMessenger messenger = getClientMessenger(49);
    messenger.sendRequest();
    messenger.free();
  } else {
    super.stopTest();
  }
}

/**
 * Writes coordinationState first as a short, then every field in a fixed order; decodeState reads
 * them in exactly this order, so any field added, removed or moved here needs the same change
 * there, or each later value is read as the wrong type.
 */
public void encodeState(TransportOutputStream stream) {
  stream.encodeShort(this.coordinationState);
  // Strings are written with encodeString but read back with decodeObject and a cast.
  stream.encodeString(this.name);
  stream.encodeString(this.description);
  stream.encodeString(this.caption);
  stream.encodeBoolean(this.installed);
  stream.encodeCoordinatedObject(this.superelement);
  // Collections are written with encodeCollection and read back as one object cast to IdentitySet
  // or Sequence.
  stream.encodeCollection(this.subelements);
  stream.encodeCoordinatedObject(this.primaryFacet);
  stream.encodeCollection(this.subfacets);
  stream.encodeInteger(this.availability);
  stream.encodeBoolean(this.inUse);
  stream.encodeCollection(this.tasks);
  stream.encodeBoolean(this.enabled);
  stream.encodeCoordinatedObject(this.type);
  stream.encodeString(this.testsDirectory);
  stream.encodeCollection(this.semaphores);
  stream.encodeCoordinatedObject(this.binder);
  stream.encodeReference(this.lock);
  stream.encodeBoolean(this.testComplete);
  stream.encodeCoordinatedObject(this.callback);
  stream.encodeCoordinatedObject(this.starter);
}

public void decodeState(TransportInputStream stream) {
  // The decoded short replaces coordinationState, so after decoding, every routing check on this
  // object uses the sender's bits.
  this.coordinationState = stream.decodeShort();
  this.name = (String)stream.decodeObject();
  this.description = (String)stream.decodeObject();
  this.caption = (String)stream.decodeObject();
  this.installed = stream.decodeBoolean();
  this.superelement = (ManagedSystemElement)stream.decodeObject();
  this.subelements = (IdentitySet)stream.decodeObject();
  this.primaryFacet = (ManagedSystemElement)stream.decodeObject();
  this.subfacets = (IdentitySet)stream.decodeObject();
  this.availability = stream.decodeInteger();
  this.inUse = stream.decodeBoolean();
  this.tasks = (IdentitySet)stream.decodeObject();
  this.enabled = stream.decodeBoolean();
  this.type = (PluginType)stream.decodeObject();
  this.testsDirectory = (String)stream.decodeObject();
  this.semaphores = (Sequence)stream.decodeObject();
  this.binder = (ReportBinder)stream.decodeObject();
  // lock is kept as a plain Object, so no cast is applied.
  this.lock = stream.decodeObject();
  this.testComplete = stream.decodeBoolean();
  this.callback = (CoordinatedSemaphore)stream.decodeObject();
  this.starter = (CoordinatedSemaphore)stream.decodeObject();
}

/**
 * Always true for this class.
 */
public boolean isCoordinated() {
  return true;
}

/**
 * Each field is read through a cast to EventConsistencyTestX, so any other CoordinatedObject
 * raises ClassCastException on the first assignment. Collections and referenced objects are
 * assigned, not duplicated, so both instances then share the same subelements, subfacets, tasks
 * and semaphores. coordinationState is not copied, so this object keeps its own routing.
 */
public void copyFrom(CoordinatedObject object) {
  this.name = ((EventConsistencyTestX)object).name;
  this.description = ((EventConsistencyTestX)object).description;
  this.caption = ((EventConsistencyTestX)object).caption;
  this.installed = ((EventConsistencyTestX)object).installed;
  this.superelement = ((EventConsistencyTestX)object).superelement;
  this.subelements = ((EventConsistencyTestX)object).subelements;
  this.primaryFacet = ((EventConsistencyTestX)object).primaryFacet;
  this.subfacets = ((EventConsistencyTestX)object).subfacets;
  this.availability = ((EventConsistencyTestX)object).availability;
  this.inUse = ((EventConsistencyTestX)object).inUse;
  this.tasks = ((EventConsistencyTestX)object).tasks;
  this.enabled = ((EventConsistencyTestX)object).enabled;
  this.type = ((EventConsistencyTestX)object).type;
  this.testsDirectory = ((EventConsistencyTestX)object).testsDirectory;
  this.semaphores = ((EventConsistencyTestX)object).semaphores;
  this.binder = ((EventConsistencyTestX)object).binder;
  this.lock = ((EventConsistencyTestX)object).lock;
  this.testComplete = ((EventConsistencyTestX)object).testComplete;
  this.callback = ((EventConsistencyTestX)object).callback;
  this.starter = ((EventConsistencyTestX)object).starter;
}

/**
 * Builds a ten-slot array in which the even slots hold the names testBody, eventProbeAcceptor,
 * getCallback, getStarter and stopTest. Slot 3 holds the JVM type descriptor of
 * eventProbeAcceptor's SystemEvent parameter. Slots 1, 5, 7 and 9 stay null, matching the methods
 * that take no argument.
 */
public static String[] getExportDescriptors() {
  String descriptors[] = new String[10];
  descriptors[0] = "testBody";
  descriptors[2] = "eventProbeAcceptor";
  descriptors[3] = "Lcom/solvino/coordinator/eventMgr/SystemEvent;";
  descriptors[4] = "getCallback";
  descriptors[6] = "getStarter";
  descriptors[8] = "stopTest";
  return descriptors;
}

}
