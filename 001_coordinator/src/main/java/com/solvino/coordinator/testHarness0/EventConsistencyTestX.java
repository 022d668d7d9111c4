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
 * Each method either forwards the call through a ClientMessenger, when the tested bits of
 * coordinationState are set, or runs it on this object. A forwarded call encodes its arguments in
 * parameter order and sends the request. It decodes a reply only when the method returns a value,
 * then frees the messenger.
 */
public class EventConsistencyTestX extends EventConsistencyTest {

/**
 * Tests mask 0xc, so this forwards when either bit 4 or bit 8 is set. The attribute accessors
 * further down test bit 4 alone and stay local when only bit 8 is set.
 */
public void deleteMaster() {
  if ((this.coordinationState & 0xc) != 0) {
    ClientMessenger CM = getClientMessenger(0);
    CM.sendRequest();
    CM.free();
  } else {
    super.deleteMaster();
  }
}

public void disableResourceCommits() {
  if ((this.coordinationState & 0xc) != 0) {
    ClientMessenger CM = getClientMessenger(1);
    CM.sendRequest();
    CM.free();
  } else {
    super.disableResourceCommits();
  }
}

/**
 * The query string is encoded before the filter, and the reply is cast to Sequence.
 */
public Sequence performQuery(String query, Filter filter) {
  Sequence returnValue;
  if ((this.coordinationState & 0xc) != 0) {
    ClientMessenger CM = getClientMessenger(2);
    CM.encodeString(query);
    CM.encodeCoordinatedObject(filter);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = (Sequence)TIS.decodeObject();
    // The messenger is freed only after the reply has been decoded from the stream that
    // sendRequest returned.
    CM.free();
  } else {
    returnValue = super.performQuery(query, filter);
  }
  return returnValue;
}

public void purgeMaster() {
  if ((this.coordinationState & 0xc) != 0) {
    ClientMessenger CM = getClientMessenger(3);
    CM.sendRequest();
    CM.free();
  } else {
    super.purgeMaster();
  }
}

public boolean storeMaster() {
  boolean returnValue;
  if ((this.coordinationState & 0xc) != 0) {
    ClientMessenger CM = getClientMessenger(4);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = TIS.decodeBoolean();
    CM.free();
  } else {
    returnValue = super.storeMaster();
  }
  return returnValue;
}

public boolean storeMaster(DatabaseConnection connection) {
  boolean returnValue;
  if ((this.coordinationState & 0xc) != 0) {
    ClientMessenger CM = getClientMessenger(5);
    CM.encodeCoordinatedObject(connection);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = TIS.decodeBoolean();
    CM.free();
  } else {
    returnValue = super.storeMaster(connection);
  }
  return returnValue;
}

/**
 * Only bit 4 is tested. With only bit 8 set, the name is read from the local field.
 */
public String privateGetName() {
  String returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(6);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = (String)TIS.decodeObject();
    CM.free();
  } else {
    returnValue = this.name;
  }
  return returnValue;
}

/**
 * With bit 4 clear and a nonzero localId, the change is recorded in the transaction before the
 * field is written, and the statement is committed after it. With localId 0 the field is just set
 * and nothing is recorded. The other plain setters follow the same three-way pattern.
 */
public void setName(String name) {
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(7);
    CM.encodeString(name);
    CM.sendRequest();
    CM.free();
  } else if (this.localId != 0L) {
    AbstractTransaction Tr = getTransaction();
    Tr.update(this, "name", name, "objectUpdated");
    this.name = name;
    Tr.commitStatement();
  } else {
    this.name = name;
  }
}

public String getCaption() {
  String returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(8);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = (String)TIS.decodeObject();
    CM.free();
  } else {
    returnValue = this.caption;
  }
  return returnValue;
}

public String getDescription() {
  String returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(9);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = (String)TIS.decodeObject();
    CM.free();
  } else {
    returnValue = this.description;
  }
  return returnValue;
}

/**
 * The local path defers to the superclass, while getPrimaryFacet and getSuperelement return their
 * fields directly.
 */
public ManagedSystemElement getPhysicalFacet() {
  ManagedSystemElement returnValue;
  if ((this.coordinationState & 4) != 0) {
    // Index 11 follows 9; no method here uses 10.
    ClientMessenger CM = getClientMessenger(11);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = (ManagedSystemElement)TIS.decodeObject();
    CM.free();
  } else {
    returnValue = super.getPhysicalFacet();
  }
  return returnValue;
}

public ManagedSystemElement getPrimaryFacet() {
  ManagedSystemElement returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(12);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = (ManagedSystemElement)TIS.decodeObject();
    CM.free();
  } else {
    returnValue = this.primaryFacet;
  }
  return returnValue;
}

public String getStatusDescription() {
  String returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(13);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = (String)TIS.decodeObject();
    CM.free();
  } else {
    returnValue = super.getStatusDescription();
  }
  return returnValue;
}

public IdentitySet getSubelements() {
  IdentitySet returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(14);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = (IdentitySet)TIS.decodeObject();
    CM.free();
  } else {
    returnValue = super.getSubelements();
  }
  return returnValue;
}

public Sequence getSubelements(Class elementClass) {
  Sequence returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(15);
    CM.encodeClass(elementClass);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = (Sequence)TIS.decodeObject();
    CM.free();
  } else {
    returnValue = super.getSubelements(elementClass);
  }
  return returnValue;
}

public IdentitySet getSubfacets() {
  IdentitySet returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(16);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = (IdentitySet)TIS.decodeObject();
    CM.free();
  } else {
    returnValue = super.getSubfacets();
  }
  return returnValue;
}

public ManagedSystemElement getSuperelement() {
  ManagedSystemElement returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(17);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = (ManagedSystemElement)TIS.decodeObject();
    CM.free();
  } else {
    returnValue = this.superelement;
  }
  return returnValue;
}

public boolean isInstalled() {
  boolean returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(18);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = TIS.decodeBoolean();
    CM.free();
  } else {
    returnValue = this.installed;
  }
  return returnValue;
}

public TransactionEvent refreshMaster() {
  TransactionEvent returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(19);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = (TransactionEvent)TIS.decodeObject();
    CM.free();
  } else {
    returnValue = super.refreshMaster();
  }
  return returnValue;
}

public boolean representsSameThingAs(ManagedSystemElement element) {
  boolean returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(20);
    CM.encodeCoordinatedObject(element);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = TIS.decodeBoolean();
    CM.free();
  } else {
    returnValue = super.representsSameThingAs(element);
  }
  return returnValue;
}

public void setCaption(String caption) {
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(21);
    CM.encodeString(caption);
    CM.sendRequest();
    CM.free();
  } else if (this.localId != 0L) {
    AbstractTransaction Tr = getTransaction();
    Tr.update(this, "caption", caption, "objectUpdated");
    this.caption = caption;
    Tr.commitStatement();
  } else {
    this.caption = caption;
  }
}

public void setDescription(String description) {
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(22);
    CM.encodeString(description);
    CM.sendRequest();
    CM.free();
  } else if (this.localId != 0L) {
    AbstractTransaction Tr = getTransaction();
    Tr.update(this, "description", description, "objectUpdated");
    this.description = description;
    Tr.commitStatement();
  } else {
    this.description = description;
  }
}

public void setInstalled(boolean installed) {
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(23);
    CM.encodeBoolean(installed);
    CM.sendRequest();
    CM.free();
  } else if (this.localId != 0L) {
    AbstractTransaction Tr = getTransaction();
    // The boolean is boxed because update takes an object value.
    Tr.update(this, "installed", new Boolean(installed), "objectUpdated");
    this.installed = installed;
    Tr.commitStatement();
  } else {
    this.installed = installed;
  }
}

/**
 * Unlike the plain attribute setters, the local path never checks localId and always goes through
 * updateParentField.
 */
public void setPrimaryFacet(ManagedSystemElement element) {
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(24);
    CM.encodeCoordinatedObject(element);
    CM.sendRequest();
    CM.free();
  } else {
    updateParentField("primaryFacet", element);
  }
}

/**
 * Same routing as setPrimaryFacet, with the field name "superelement".
 */
public void setSuperelement(ManagedSystemElement element) {
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(25);
    CM.encodeCoordinatedObject(element);
    CM.sendRequest();
    CM.free();
  } else {
    updateParentField("superelement", element);
  }
}

public int getAvailability() {
  int returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(26);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = TIS.decodeInteger();
    CM.free();
  } else {
    returnValue = this.availability;
  }
  return returnValue;
}

public IdentitySet getTasks() {
  IdentitySet returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(27);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = (IdentitySet)TIS.decodeObject();
    CM.free();
  } else {
    returnValue = super.getTasks();
  }
  return returnValue;
}

public boolean isInUse() {
  boolean returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(28);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = TIS.decodeBoolean();
    CM.free();
  } else {
    returnValue = this.inUse;
  }
  return returnValue;
}

/**
 * The int is boxed for the transaction record, while the forwarded call encodes it as an integer.
 */
public void setAvailability(int availability) {
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(29);
    CM.encodeInteger(availability);
    CM.sendRequest();
    CM.free();
  } else if (this.localId != 0L) {
    AbstractTransaction Tr = getTransaction();
    Tr.update(this, "availability", new Integer(availability), "objectUpdated");
    this.availability = availability;
    Tr.commitStatement();
  } else {
    this.availability = availability;
  }
}

public void setInUse(boolean inUse) {
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(30);
    CM.encodeBoolean(inUse);
    CM.sendRequest();
    CM.free();
  } else if (this.localId != 0L) {
    AbstractTransaction Tr = getTransaction();
    Tr.update(this, "inUse", new Boolean(inUse), "objectUpdated");
    this.inUse = inUse;
    Tr.commitStatement();
  } else {
    this.inUse = inUse;
  }
}

public String[] getConfigurableAttributes() {
  String returnValue[];
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(31);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = (String[])TIS.decodeObject();
    CM.free();
  } else {
    returnValue = super.getConfigurableAttributes();
  }
  return returnValue;
}

public PluginType getType() {
  PluginType returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(32);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = (PluginType)TIS.decodeObject();
    CM.free();
  } else {
    returnValue = this.type;
  }
  return returnValue;
}

public boolean isEnabled() {
  boolean returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(33);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = TIS.decodeBoolean();
    CM.free();
  } else {
    returnValue = this.enabled;
  }
  return returnValue;
}

public String open() {
  String returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(34);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = (String)TIS.decodeObject();
    CM.free();
  } else {
    returnValue = super.open();
  }
  return returnValue;
}

public String prepare() {
  String returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(35);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = (String)TIS.decodeObject();
    CM.free();
  } else {
    returnValue = super.prepare();
  }
  return returnValue;
}

/**
 * Tests 0xc and defers to the superclass locally, unlike setEnabled, which tests bit 4 only and
 * records the change through a transaction.
 */
public void setActive(boolean active) {
  if ((this.coordinationState & 0xc) != 0) {
    ClientMessenger CM = getClientMessenger(36);
    CM.encodeBoolean(active);
    CM.sendRequest();
    CM.free();
  } else {
    super.setActive(active);
  }
}

public void setEnabled(boolean enabled) {
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(37);
    CM.encodeBoolean(enabled);
    CM.sendRequest();
    CM.free();
  } else if (this.localId != 0L) {
    AbstractTransaction Tr = getTransaction();
    Tr.update(this, "enabled", new Boolean(enabled), "objectUpdated");
    this.enabled = enabled;
    Tr.commitStatement();
  } else {
    this.enabled = enabled;
  }
}

public void setType(PluginType type) {
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(38);
    CM.encodeCoordinatedObject(type);
    CM.sendRequest();
    CM.free();
  } else if (this.localId != 0L) {
    AbstractTransaction Tr = getTransaction();
    Tr.update(this, "type", type, "objectUpdated");
    this.type = type;
    Tr.commitStatement();
  } else {
    this.type = type;
  }
}

public String shutdown() {
  String returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(39);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = (String)TIS.decodeObject();
    CM.free();
  } else {
    returnValue = super.shutdown();
  }
  return returnValue;
}

public String startup() {
  String returnValue;
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(40);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = (String)TIS.decodeObject();
    CM.free();
  } else {
    returnValue = super.startup();
  }
  return returnValue;
}

public void doStartupAction() {
  if ((this.coordinationState & 0xc) != 0) {
    ClientMessenger CM = getClientMessenger(41);
    CM.sendRequest();
    CM.free();
  } else {
    super.doStartupAction();
  }
}

/**
 * Forwards under either bit 4 or bit 8, like the semaphore getters below. testBody and
 * eventProbeAcceptor test bit 4 alone.
 */
public ReportBinder getBinder() {
  ReportBinder returnValue;
  if ((this.coordinationState & 0xc) != 0) {
    ClientMessenger CM = getClientMessenger(42);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = (ReportBinder)TIS.decodeObject();
    CM.free();
  } else {
    returnValue = super.getBinder();
  }
  return returnValue;
}

public CoordinatedSemaphore getSemaphore() {
  CoordinatedSemaphore returnValue;
  if ((this.coordinationState & 0xc) != 0) {
    ClientMessenger CM = getClientMessenger(43);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = (CoordinatedSemaphore)TIS.decodeObject();
    CM.free();
  } else {
    returnValue = super.getSemaphore();
  }
  return returnValue;
}

/**
 * Index 45 follows 43; no method here uses 44.
 */
public void testBody() {
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(45);
    CM.sendRequest();
    CM.free();
  } else {
    super.testBody();
  }
}

/**
 * The event is encoded with encodeReference, not with encodeCoordinatedObject as the other object
 * arguments are.
 */
public void eventProbeAcceptor(SystemEvent event) {
  if ((this.coordinationState & 4) != 0) {
    ClientMessenger CM = getClientMessenger(46);
    CM.encodeReference(event);
    CM.sendRequest();
    CM.free();
  } else {
    super.eventProbeAcceptor(event);
  }
}

public CoordinatedSemaphore getCallback() {
  CoordinatedSemaphore returnValue;
  if ((this.coordinationState & 0xc) != 0) {
    ClientMessenger CM = getClientMessenger(47);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = (CoordinatedSemaphore)TIS.decodeObject();
    CM.free();
  } else {
    returnValue = super.getCallback();
  }
  return returnValue;
}

public CoordinatedSemaphore getStarter() {
  CoordinatedSemaphore returnValue;
  if ((this.coordinationState & 0xc) != 0) {
    ClientMessenger CM = getClientMessenger(48);
    TransportInputStream TIS = CM.sendRequest();
    returnValue = (CoordinatedSemaphore)TIS.decodeObject();
    CM.free();
  } else {
    returnValue = super.getStarter();
  }
  return returnValue;
}

public void stopTest() {
  if ((this.coordinationState & 0xc) != 0) {
    ClientMessenger CM = getClientMessenger(49);
    CM.sendRequest();
    CM.free();
  } else {
    super.stopTest();
  }
}

/**
 * Writes the state in a fixed order that decodeState reads back field for field. Adding, removing
 * or reordering a field here needs the same change there, or every later field is read from the
 * wrong position. coordinationState goes first, as a short.
 */
public void encodeState(TransportOutputStream stream) {
  stream.encodeShort(this.coordinationState);
  stream.encodeString(this.name);
  stream.encodeString(this.description);
  stream.encodeString(this.caption);
  stream.encodeBoolean(this.installed);
  stream.encodeCoordinatedObject(this.superelement);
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
  // lock is written with encodeReference, while the other object fields use
  // encodeCoordinatedObject or encodeCollection.
  stream.encodeReference(this.lock);
  stream.encodeBoolean(this.testComplete);
  stream.encodeCoordinatedObject(this.callback);
  stream.encodeCoordinatedObject(this.starter);
}

/**
 * Mirrors encodeState step for step. The bits restored into coordinationState decide whether later
 * calls on this object run locally or are forwarded.
 */
public void decodeState(TransportInputStream stream) {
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
  this.lock = (Object)stream.decodeObject();
  this.testComplete = stream.decodeBoolean();
  this.callback = (CoordinatedSemaphore)stream.decodeObject();
  this.starter = (CoordinatedSemaphore)stream.decodeObject();
}

/**
 * Always true for this class, whatever coordinationState holds.
 */
public boolean isCoordinated() {
  return true;
}

/**
 * Copies every field that encodeState writes except coordinationState, so this object keeps its
 * own forwarding mode. Fields are assigned by reference, so collections such as subelements, tasks
 * and semaphores end up shared by both objects rather than duplicated. An argument that is not an
 * EventConsistencyTestX throws ClassCastException on the first line.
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
 * Returns name/descriptor pairs. Each even slot holds a method name, and the slot after it holds
 * its parameter type descriptor, or null for a method with no parameters. Five methods fill ten
 * slots, and slots 1, 5, 7 and 9 stay null. Only eventProbeAcceptor takes a parameter, so slot 3
 * holds the JVM type descriptor of SystemEvent.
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
