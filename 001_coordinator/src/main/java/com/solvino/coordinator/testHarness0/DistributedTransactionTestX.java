/*
 * Routes each public operation either to a remote peer or to local code, depending on bits in
 * coordinationState. Most methods test bit 2 alone (mask 4); the lifecycle and test-control
 * methods test bits 2 or 3 together (mask 0xc). On the remote path, a private helper gets a
 * ClientMessenger for a fixed request index, encodes the arguments, calls sendRequest, decodes the
 * reply and frees the messenger. On the local path, getters read a field or call the superclass,
 * and most setters record the change in a transaction unless localId is 0. encodeState,
 * decodeState and copyFrom move the full field set in one fixed order.
 */
package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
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

/* When the coordination state bits are set, each call is forwarded through a
   client messenger; otherwise it is handled locally. */
public class DistributedTransactionTestX extends DistributedTransactionTest {
/**
 * Request index 0 carries no arguments. The stream returned by sendRequest is discarded, so
 * nothing is read back before free releases the messenger.
 */
private void deleteMaster0() {
        ClientMessenger messenger = getClientMessenger(0);

        messenger.sendRequest();
        messenger.free();
    }
        
public void deleteMaster() {
// The mask 0xc accepts either bit 2 or bit 3. For example, with coordinationState 8, 8 & 0xc = 8,
// so the call goes remote; with 0, 0 & 0xc = 0, so the superclass version runs.
if ((coordinationState & 0xc) != 0)
        deleteMaster0();
else
super.deleteMaster();
}

private void disableResourceCommits0() {
        ClientMessenger messenger = getClientMessenger(1);

        messenger.sendRequest();
        messenger.free();
    }
        
public void disableResourceCommits() {
if ((coordinationState & 0xc) != 0)
        disableResourceCommits0();
else
super.disableResourceCommits();
}

/**
 * The query is encoded before the filter, and both must be written before sendRequest is called.
 * The reply is decoded as one object and cast to Sequence, so a reply of any other type throws
 * ClassCastException here.
 */
private Sequence performQuery0(String query, Filter filter) {
        ClientMessenger messenger = getClientMessenger(2);
        messenger.encodeString(query);
        messenger.encodeCoordinatedObject(filter);
        // The reply is decoded before free is called, so the value is taken out while the
        // messenger is still held.
        Sequence result = (Sequence)messenger.sendRequest().decodeObject();
messenger.free();
return result;
}

public Sequence performQuery(String query, Filter filter) {
if ((coordinationState & 0xc) != 0)
return performQuery0(query, filter);
else
return super.performQuery(query, filter);
}

private void purgeMaster0() {
        ClientMessenger messenger = getClientMessenger(3);

        messenger.sendRequest();
        messenger.free();
    }
        
public void purgeMaster() {
if ((coordinationState & 0xc) != 0)
        purgeMaster0();
else
super.purgeMaster();
}

/**
 * The no-argument overload uses index 4 and the connection overload uses index 5, so each form has
 * its own request number. The boolean result is read straight off the reply stream with
 * decodeBoolean.
 */
private boolean storeMaster0() {
        ClientMessenger messenger = getClientMessenger(4);
        boolean result = messenger.sendRequest().decodeBoolean();
messenger.free();
return result;
}

public boolean storeMaster() {
if ((coordinationState & 0xc) != 0)
return storeMaster0();
else
return super.storeMaster();
}

/**
 * The connection is encoded as a coordinated object, not by value fields, and it is the only
 * argument of request 5.
 */
private boolean storeMaster0(DatabaseConnection connection) {
        ClientMessenger messenger = getClientMessenger(5);
        messenger.encodeCoordinatedObject(connection);
        boolean result = messenger.sendRequest().decodeBoolean();
messenger.free();
return result;
}

public boolean storeMaster(DatabaseConnection connection) {
if ((coordinationState & 0xc) != 0)
return storeMaster0(connection);
else
return super.storeMaster(connection);
}

/**
 * The reply is read with decodeObject and cast to String, so a null reply comes back as null
 * rather than failing.
 */
private String privateGetName0() {
        ClientMessenger messenger = getClientMessenger(6);
        String result = (String)messenger.sendRequest().decodeObject();
messenger.free();
return result;
}

public String privateGetName() {
// Only bit 2 is tested here. With coordinationState 8, 8 & 4 = 0, so the local name field is
// returned even though deleteMaster would go remote for the same state.
if ((coordinationState & 4) != 0)
return privateGetName0();
else
return name;
}

private void setName0(String newName) {
        ClientMessenger messenger = getClientMessenger(7);
        messenger.encodeString(newName);
        messenger.sendRequest();
        messenger.free();
    }
        
/**
 * The remote path sends only the new name under index 7. On the local path, the field is always
 * assigned in the end; only whether a transaction records it depends on localId.
 */
public void setName(String newName) {
if ((coordinationState & 4) != 0)
        setName0(newName);
else {
// When localId is 0, the field is written with no transaction involved. Any other value routes the
// change through getTransaction below.
if (localId == 0)
 name = newName;
else {
// The update is registered with the field name, the new value and the event name "objectUpdated"
// before the field changes. commitStatement then runs only after the assignment, so the field
// already holds the new value when the statement is committed.
AbstractTransaction transaction = getTransaction();

transaction.update(this, "name", newName, "objectUpdated");
name = newName;
transaction.commitStatement();
}
}
}

private String getCaption0() {
        ClientMessenger messenger = getClientMessenger(8);
        String result = (String)messenger.sendRequest().decodeObject();
messenger.free();
return result;
}

/**
 * Local reads return the caption field as stored, with no transaction and no superclass call.
 */
public String getCaption() {
if ((coordinationState & 4) != 0)
return getCaption0();
else
return caption;
}

private String getDescription0() {
        ClientMessenger messenger = getClientMessenger(9);
        String result = (String)messenger.sendRequest().decodeObject();
messenger.free();
return result;
}

public String getDescription() {
if ((coordinationState & 4) != 0)
return getDescription0();
else
return description;
}

/**
 * Like the other reads, this sends no arguments; the result is cast to ManagedSystemElement from
 * the decoded object.
 */
private ManagedSystemElement getPhysicalFacet0() {
        ClientMessenger messenger = getClientMessenger(11);
        ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
messenger.free();
return result;
}

/**
 * Locally, the facet is computed by the superclass rather than read from a field of this class.
 */
public ManagedSystemElement getPhysicalFacet() {
if ((coordinationState & 4) != 0)
return getPhysicalFacet0();
else
return super.getPhysicalFacet();
}

private ManagedSystemElement getPrimaryFacet0() {
        ClientMessenger messenger = getClientMessenger(12);
        ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
messenger.free();
return result;
}

/**
 * Unlike getPhysicalFacet, the local path returns the primaryFacet field directly.
 */
public ManagedSystemElement getPrimaryFacet() {
if ((coordinationState & 4) != 0)
return getPrimaryFacet0();
else
return primaryFacet;
}

private String getStatusDescription0() {
        ClientMessenger messenger = getClientMessenger(13);
        String result = (String)messenger.sendRequest().decodeObject();
messenger.free();
return result;
}

public String getStatusDescription() {
if ((coordinationState & 4) != 0)
return getStatusDescription0();
else
return super.getStatusDescription();
}

private IdentitySet getSubelements0() {
        ClientMessenger messenger = getClientMessenger(14);
        IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
messenger.free();
return result;
}

/**
 * The no-argument form uses request 14 and yields an IdentitySet. The class-filtered form below
 * uses request 15 and yields a Sequence.
 */
public IdentitySet getSubelements() {
if ((coordinationState & 4) != 0)
return getSubelements0();
else
return super.getSubelements();
}

/**
 * The element class is sent with encodeClass, so the remote side receives the class itself as the
 * single argument.
 */
private Sequence getSubelements0(Class elementClass) {
        ClientMessenger messenger = getClientMessenger(15);
        messenger.encodeClass(elementClass);
        Sequence result = (Sequence)messenger.sendRequest().decodeObject();
messenger.free();
return result;
}

public Sequence getSubelements(Class elementClass) {
if ((coordinationState & 4) != 0)
return getSubelements0(elementClass);
else
return super.getSubelements(elementClass);
}

private IdentitySet getSubfacets0() {
        ClientMessenger messenger = getClientMessenger(16);
        IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
messenger.free();
return result;
}

public IdentitySet getSubfacets() {
if ((coordinationState & 4) != 0)
return getSubfacets0();
else
return super.getSubfacets();
}

private ManagedSystemElement getSuperelement0() {
        ClientMessenger messenger = getClientMessenger(17);
        ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
messenger.free();
return result;
}

/**
 * Locally, this returns the superelement field as stored; setSuperelement is the path that changes
 * it.
 */
public ManagedSystemElement getSuperelement() {
if ((coordinationState & 4) != 0)
return getSuperelement0();
else
return superelement;
}

private boolean isInstalled0() {
        ClientMessenger messenger = getClientMessenger(18);
        boolean result = messenger.sendRequest().decodeBoolean();
messenger.free();
return result;
}

public boolean isInstalled() {
if ((coordinationState & 4) != 0)
return isInstalled0();
else
return installed;
}

/**
 * The decoded reply is cast to TransactionEvent, so on the remote path the event object is
 * produced by the peer.
 */
private TransactionEvent refreshMaster0() {
        ClientMessenger messenger = getClientMessenger(19);
        TransactionEvent result = (TransactionEvent)messenger.sendRequest().decodeObject();
messenger.free();
return result;
}

public TransactionEvent refreshMaster() {
if ((coordinationState & 4) != 0)
return refreshMaster0();
else
return super.refreshMaster();
}

/**
 * The element to compare is sent as a coordinated object, and the peer's boolean answer is
 * returned unchanged.
 */
private boolean representsSameThingAs0(ManagedSystemElement element) {
        ClientMessenger messenger = getClientMessenger(20);
        messenger.encodeCoordinatedObject(element);
        boolean result = messenger.sendRequest().decodeBoolean();
messenger.free();
return result;
}

public boolean representsSameThingAs(ManagedSystemElement element) {
if ((coordinationState & 4) != 0)
return representsSameThingAs0(element);
else
return super.representsSameThingAs(element);
}

private void setCaption0(String newCaption) {
        ClientMessenger messenger = getClientMessenger(21);
        messenger.encodeString(newCaption);
        messenger.sendRequest();
        messenger.free();
    }
        
/**
 * This follows the same pattern as setName: request 21 remotely; locally, a direct write when
 * localId is 0, otherwise update, assign, commitStatement.
 */
public void setCaption(String newCaption) {
if ((coordinationState & 4) != 0)
        setCaption0(newCaption);
else {
if (localId == 0)
 caption = newCaption;
else {
AbstractTransaction transaction = getTransaction();

transaction.update(this, "caption", newCaption, "objectUpdated");
caption = newCaption;
transaction.commitStatement();
}
}
}

private void setDescription0(String newDescription) {
        ClientMessenger messenger = getClientMessenger(22);
        messenger.encodeString(newDescription);
        messenger.sendRequest();
        messenger.free();
    }
        
/**
 * Request 22 carries the description string. The local branch records the "description" field
 * under the "objectUpdated" event before assigning it.
 */
public void setDescription(String newDescription) {
if ((coordinationState & 4) != 0)
        setDescription0(newDescription);
else {
if (localId == 0)
 description = newDescription;
else {
AbstractTransaction transaction = getTransaction();

transaction.update(this, "description", newDescription, "objectUpdated");
description = newDescription;
transaction.commitStatement();
}
}
}

private void setInstalled0(boolean newInstalled) {
        ClientMessenger messenger = getClientMessenger(23);
        messenger.encodeBoolean(newInstalled);
        messenger.sendRequest();
        messenger.free();
    }
        
/**
 * The boolean is sent with encodeBoolean under index 23. Locally, it is boxed for the transaction
 * because update receives it in an object position.
 */
public void setInstalled(boolean newInstalled) {
if ((coordinationState & 4) != 0)
        setInstalled0(newInstalled);
else {
if (localId == 0)
 installed = newInstalled;
else {
AbstractTransaction transaction = getTransaction();

// new Boolean wraps the primitive so it can be passed as the value argument of update.
transaction.update(this, "installed", new Boolean(newInstalled), "objectUpdated");
installed = newInstalled;
transaction.commitStatement();
}
}
}

private void setPrimaryFacet0(ManagedSystemElement newPrimaryFacet) {
        ClientMessenger messenger = getClientMessenger(24);
        messenger.encodeCoordinatedObject(newPrimaryFacet);
        messenger.sendRequest();
        messenger.free();
    }
        
/**
 * The local path does not write primaryFacet itself. It hands the field name and new value to
 * updateParentField, unlike the plain-field setters that branch on localId.
 */
public void setPrimaryFacet(ManagedSystemElement newPrimaryFacet) {
if ((coordinationState & 4) != 0)
        setPrimaryFacet0(newPrimaryFacet);
else
updateParentField("primaryFacet", newPrimaryFacet);
}

private void setSuperelement0(ManagedSystemElement newSuperelement) {
        ClientMessenger messenger = getClientMessenger(25);
        messenger.encodeCoordinatedObject(newSuperelement);
        messenger.sendRequest();
        messenger.free();
    }
        
/**
 * As with setPrimaryFacet, the local change goes through updateParentField, here naming the
 * "superelement" field.
 */
public void setSuperelement(ManagedSystemElement newSuperelement) {
if ((coordinationState & 4) != 0)
        setSuperelement0(newSuperelement);
else
updateParentField("superelement", newSuperelement);
}

/**
 * The availability value comes back as a primitive via decodeInteger, not as a decoded object.
 */
private int getAvailability0() {
        ClientMessenger messenger = getClientMessenger(26);
        int result = messenger.sendRequest().decodeInteger();
messenger.free();
return result;
}

public int getAvailability() {
if ((coordinationState & 4) != 0)
return getAvailability0();
else
return availability;
}

private IdentitySet getTasks0() {
        ClientMessenger messenger = getClientMessenger(27);
        IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
messenger.free();
return result;
}

public IdentitySet getTasks() {
if ((coordinationState & 4) != 0)
return getTasks0();
else
return super.getTasks();
}

private boolean isInUse0() {
        ClientMessenger messenger = getClientMessenger(28);
        boolean result = messenger.sendRequest().decodeBoolean();
messenger.free();
return result;
}

public boolean isInUse() {
if ((coordinationState & 4) != 0)
return isInUse0();
else
return inUse;
}

private void setAvailability0(int newAvailability) {
        ClientMessenger messenger = getClientMessenger(29);
        messenger.encodeInteger(newAvailability);
        messenger.sendRequest();
        messenger.free();
    }
        
/**
 * Request 29 sends the int with encodeInteger. Locally, the value is boxed to Integer for update
 * and then stored in the int field.
 */
public void setAvailability(int newAvailability) {
if ((coordinationState & 4) != 0)
        setAvailability0(newAvailability);
else {
if (localId == 0)
 availability = newAvailability;
else {
AbstractTransaction transaction = getTransaction();

// The int is wrapped in an Integer so update receives an object value; the field itself keeps the
// primitive.
transaction.update(this, "availability", new Integer(newAvailability), "objectUpdated");
availability = newAvailability;
transaction.commitStatement();
}
}
}

private void setInUse0(boolean newInUse) {
        ClientMessenger messenger = getClientMessenger(30);
        messenger.encodeBoolean(newInUse);
        messenger.sendRequest();
        messenger.free();
    }
        
/**
 * Request 30 remotely. Locally, the same localId test decides between a direct write of inUse and
 * a transaction-recorded write.
 */
public void setInUse(boolean newInUse) {
if ((coordinationState & 4) != 0)
        setInUse0(newInUse);
else {
if (localId == 0)
 inUse = newInUse;
else {
AbstractTransaction transaction = getTransaction();

transaction.update(this, "inUse", new Boolean(newInUse), "objectUpdated");
inUse = newInUse;
transaction.commitStatement();
}
}
}

/**
 * The reply is cast to String[], so the peer must return an array of strings for this cast to
 * succeed.
 */
private String[] getConfigurableAttributes0() {
        ClientMessenger messenger = getClientMessenger(31);
        String[] result = (String[])messenger.sendRequest().decodeObject();
messenger.free();
return result;
}

public String[] getConfigurableAttributes() {
if ((coordinationState & 4) != 0)
return getConfigurableAttributes0();
else
return super.getConfigurableAttributes();
}

private PluginType getType0() {
        ClientMessenger messenger = getClientMessenger(32);
        PluginType result = (PluginType)messenger.sendRequest().decodeObject();
messenger.free();
return result;
}

/**
 * The local path returns the type field; setType is the method that changes it.
 */
public PluginType getType() {
if ((coordinationState & 4) != 0)
return getType0();
else
return type;
}

private boolean isEnabled0() {
        ClientMessenger messenger = getClientMessenger(33);
        boolean result = messenger.sendRequest().decodeBoolean();
messenger.free();
return result;
}

public boolean isEnabled() {
if ((coordinationState & 4) != 0)
return isEnabled0();
else
return enabled;
}

private String open0() {
        ClientMessenger messenger = getClientMessenger(34);
        String result = (String)messenger.sendRequest().decodeObject();
messenger.free();
return result;
}

/**
 * open, prepare, shutdown and startup all return a String, decoded from the reply remotely or
 * produced by the superclass locally.
 */
public String open() {
if ((coordinationState & 4) != 0)
return open0();
else
return super.open();
}

private String prepare0() {
        ClientMessenger messenger = getClientMessenger(35);
        String result = (String)messenger.sendRequest().decodeObject();
messenger.free();
return result;
}

public String prepare() {
if ((coordinationState & 4) != 0)
return prepare0();
else
return super.prepare();
}

private void setActive0(boolean newActive) {
        ClientMessenger messenger = getClientMessenger(36);
        messenger.encodeBoolean(newActive);
        messenger.sendRequest();
        messenger.free();
    }
        
public void setActive(boolean newActive) {
// setActive tests mask 0xc, while setEnabled below tests only bit 4. With coordinationState 8,
// setActive goes remote but setEnabled stays local.
if ((coordinationState & 0xc) != 0)
        setActive0(newActive);
else
super.setActive(newActive);
}

private void setEnabled0(boolean newEnabled) {
        ClientMessenger messenger = getClientMessenger(37);
        messenger.encodeBoolean(newEnabled);
        messenger.sendRequest();
        messenger.free();
    }
        
/**
 * Request 37 remotely. Locally, enabled is written directly when localId is 0, otherwise through
 * update, assignment and commitStatement.
 */
public void setEnabled(boolean newEnabled) {
if ((coordinationState & 4) != 0)
        setEnabled0(newEnabled);
else {
if (localId == 0)
 enabled = newEnabled;
else {
AbstractTransaction transaction = getTransaction();

transaction.update(this, "enabled", new Boolean(newEnabled), "objectUpdated");
enabled = newEnabled;
transaction.commitStatement();
}
}
}

private void setType0(PluginType newType) {
        ClientMessenger messenger = getClientMessenger(38);
        messenger.encodeCoordinatedObject(newType);
        messenger.sendRequest();
        messenger.free();
    }
        
/**
 * newType is sent as a coordinated object under index 38. Locally, it is stored by reference after
 * the transaction records the change.
 */
public void setType(PluginType newType) {
if ((coordinationState & 4) != 0)
        setType0(newType);
else {
if (localId == 0)
 type = newType;
else {
AbstractTransaction transaction = getTransaction();

transaction.update(this, "type", newType, "objectUpdated");
type = newType;
transaction.commitStatement();
}
}
}

private String shutdown0() {
        ClientMessenger messenger = getClientMessenger(39);
        String result = (String)messenger.sendRequest().decodeObject();
messenger.free();
return result;
}

public String shutdown() {
if ((coordinationState & 4) != 0)
return shutdown0();
else
return super.shutdown();
}

private String startup0() {
        ClientMessenger messenger = getClientMessenger(40);
        String result = (String)messenger.sendRequest().decodeObject();
messenger.free();
return result;
}

public String startup() {
if ((coordinationState & 4) != 0)
return startup0();
else
return super.startup();
}

private void doStartupAction0() {
        ClientMessenger messenger = getClientMessenger(41);

        messenger.sendRequest();
        messenger.free();
    }
        
/**
 * This is a no-argument remote call under mask 0xc; locally, the superclass performs the startup
 * action.
 */
public void doStartupAction() {
if ((coordinationState & 0xc) != 0)
        doStartupAction0();
else
super.doStartupAction();
}

private ReportBinder getBinder0() {
        ClientMessenger messenger = getClientMessenger(42);
        ReportBinder result = (ReportBinder)messenger.sendRequest().decodeObject();
messenger.free();
return result;
}

/**
 * The binder is obtained remotely as a decoded ReportBinder when bit 2 or 3 is set, otherwise from
 * the superclass.
 */
public ReportBinder getBinder() {
if ((coordinationState & 0xc) != 0)
return getBinder0();
else
return super.getBinder();
}

private CoordinatedSemaphore getSemaphore0() {
        ClientMessenger messenger = getClientMessenger(43);
        CoordinatedSemaphore result = (CoordinatedSemaphore)messenger.sendRequest().decodeObject();
messenger.free();
return result;
}

public CoordinatedSemaphore getSemaphore() {
if ((coordinationState & 0xc) != 0)
return getSemaphore0();
else
return super.getSemaphore();
}

private void testBody0() {
        ClientMessenger messenger = getClientMessenger(45);

        messenger.sendRequest();
        messenger.free();
    }
        
/**
 * testBody tests only bit 4, unlike the other test-control methods here, which test mask 0xc.
 */
public void testBody() {
if ((coordinationState & 4) != 0)
        testBody0();
else
super.testBody();
}

private CoordinatedSemaphore getCallback0() {
        ClientMessenger messenger = getClientMessenger(46);
        CoordinatedSemaphore result = (CoordinatedSemaphore)messenger.sendRequest().decodeObject();
messenger.free();
return result;
}

public CoordinatedSemaphore getCallback() {
if ((coordinationState & 0xc) != 0)
return getCallback0();
else
return super.getCallback();
}

private int getField0() {
        ClientMessenger messenger = getClientMessenger(47);
        int result = messenger.sendRequest().decodeInteger();
messenger.free();
return result;
}

/**
 * The field value is decoded as a primitive int on the remote path, matching encodeInteger in
 * setField0.
 */
public int getField() {
if ((coordinationState & 0xc) != 0)
return getField0();
else
return super.getField();
}

private CoordinatedSemaphore getStarter0() {
        ClientMessenger messenger = getClientMessenger(48);
        CoordinatedSemaphore result = (CoordinatedSemaphore)messenger.sendRequest().decodeObject();
messenger.free();
return result;
}

public CoordinatedSemaphore getStarter() {
if ((coordinationState & 0xc) != 0)
return getStarter0();
else
return super.getStarter();
}

/**
 * The int is written with encodeInteger under index 49, and no reply value is read.
 */
private void setField0(int newField) {
        ClientMessenger messenger = getClientMessenger(49);
        messenger.encodeInteger(newField);
        messenger.sendRequest();
        messenger.free();
    }
        
public void setField(int newField) {
if ((coordinationState & 0xc) != 0)
        setField0(newField);
else
super.setField(newField);
}

/**
 * The next test object is sent as a coordinated object, so the peer receives it as a coordinated
 * reference.
 */
private void setNext0(DistributedTransactionTest newNext) {
        ClientMessenger messenger = getClientMessenger(50);
        messenger.encodeCoordinatedObject(newNext);
        messenger.sendRequest();
        messenger.free();
    }
        
public void setNext(DistributedTransactionTest newNext) {
if ((coordinationState & 0xc) != 0)
        setNext0(newNext);
else
super.setNext(newNext);
}

private void stopTest0() {
        ClientMessenger messenger = getClientMessenger(51);

        messenger.sendRequest();
        messenger.free();
    }
        
/**
 * stopTest sends request 51 with no arguments when bit 2 or 3 is set; otherwise the superclass
 * stops the test.
 */
public void stopTest() {
if ((coordinationState & 0xc) != 0)
        stopTest0();
else
super.stopTest();
}
/**
 * The write order here is the wire format: decodeState reads the same fields in the same order. A
 * field added, removed or moved in one method must change identically in the other, or every later
 * field is read into the wrong place.
 */
public void encodeState(TransportOutputStream stream) {
        // coordinationState is written first, so a reader restores the routing bits before any
        // other field.
        stream.encodeShort(coordinationState);
        stream.encodeString(name);
        stream.encodeString(description);
        stream.encodeString(caption);
        stream.encodeBoolean(installed);
        stream.encodeCoordinatedObject(superelement);
        stream.encodeCollection(subelements);
        stream.encodeCoordinatedObject(primaryFacet);
        stream.encodeCollection(subfacets);
        stream.encodeInteger(availability);
        stream.encodeBoolean(inUse);
        stream.encodeCollection(tasks);
        stream.encodeBoolean(enabled);
        stream.encodeCoordinatedObject(type);
        stream.encodeString(testsDirectory);
        stream.encodeCollection(semaphores);
        stream.encodeCoordinatedObject(binder);
        // lock is written with encodeReference rather than encodeCoordinatedObject. decodeState
        // reads it back with decodeObject into the lock field.
        stream.encodeReference(lock);
        stream.encodeBoolean(testComplete);
        stream.encodeCoordinatedObject(callback);
        stream.encodeCoordinatedObject(starter);
        stream.encodeInteger(field);
        stream.encodeCoordinatedObject(next);

    }
    
/**
 * Each field is read in exactly the order encodeState writes it. Object fields are cast, so a
 * mismatched stream throws ClassCastException at the first field of the wrong type.
 */
public void decodeState(TransportInputStream stream) {
        // The short read here replaces the routing bits, so the state loaded by this call decides
        // whether later calls go remote.
        coordinationState = stream.decodeShort();
        name = (String)stream.decodeObject();
        description = (String)stream.decodeObject();
        caption = (String)stream.decodeObject();
        installed = stream.decodeBoolean();
        superelement = (ManagedSystemElement)stream.decodeObject();
        subelements = (IdentitySet)stream.decodeObject();
        primaryFacet = (ManagedSystemElement)stream.decodeObject();
        subfacets = (IdentitySet)stream.decodeObject();
        availability = stream.decodeInteger();
        inUse = stream.decodeBoolean();
        tasks = (IdentitySet)stream.decodeObject();
        enabled = stream.decodeBoolean();
        type = (PluginType)stream.decodeObject();
        testsDirectory = (String)stream.decodeObject();
        semaphores = (Sequence)stream.decodeObject();
        binder = (ReportBinder)stream.decodeObject();
        lock = stream.decodeObject();
        testComplete = stream.decodeBoolean();
        callback = (CoordinatedSemaphore)stream.decodeObject();
        starter = (CoordinatedSemaphore)stream.decodeObject();
        field = stream.decodeInteger();
        // next is the last field read, matching its position as the last field written in
        // encodeState.
        next = (DistributedTransactionTest)stream.decodeObject();

    }
    
/**
 * This returns true unconditionally, regardless of coordinationState.
 */
public boolean isCoordinated() {
        return true;
    }
    
/**
 * The source is cast to DistributedTransactionTestX for each field, so any other type throws
 * ClassCastException on the first line. coordinationState is not copied, so this object keeps its
 * own routing bits.
 */
public void copyFrom(CoordinatedObject source) {
        name = ((DistributedTransactionTestX)source).name;
        description = ((DistributedTransactionTestX)source).description;
        caption = ((DistributedTransactionTestX)source).caption;
        installed = ((DistributedTransactionTestX)source).installed;
        superelement = ((DistributedTransactionTestX)source).superelement;
        // Collections and objects are assigned by reference, so after the copy both objects share
        // the same IdentitySet, Sequence and element instances.
        subelements = ((DistributedTransactionTestX)source).subelements;
        primaryFacet = ((DistributedTransactionTestX)source).primaryFacet;
        subfacets = ((DistributedTransactionTestX)source).subfacets;
        availability = ((DistributedTransactionTestX)source).availability;
        inUse = ((DistributedTransactionTestX)source).inUse;
        tasks = ((DistributedTransactionTestX)source).tasks;
        enabled = ((DistributedTransactionTestX)source).enabled;
        type = ((DistributedTransactionTestX)source).type;
        testsDirectory = ((DistributedTransactionTestX)source).testsDirectory;
        semaphores = ((DistributedTransactionTestX)source).semaphores;
        binder = ((DistributedTransactionTestX)source).binder;
        lock = ((DistributedTransactionTestX)source).lock;
        testComplete = ((DistributedTransactionTestX)source).testComplete;
        callback = ((DistributedTransactionTestX)source).callback;
        starter = ((DistributedTransactionTestX)source).starter;
        field = ((DistributedTransactionTestX)source).field;
        next = ((DistributedTransactionTestX)source).next;

    }
    
/**
 * The array holds seven name and descriptor pairs: each even index is a method name, and the
 * following odd index is its parameter descriptor. Parameterless methods leave the odd slot null.
 */
public static String[] getExportDescriptors() {
        // 14 slots give the seven pairs (7 × 2 = 14). Any slot not assigned below stays null by
        // Java array default.
        String[] ret = new String[14];

        ret[0] = "testBody";
ret[2] = "getCallback";
ret[4] = "getField";
ret[6] = "getStarter";
// "I" is the JVM type descriptor for int, matching setField's single int parameter.
ret[8] = "setField";ret[9] = "I";
// This is the JVM object descriptor form, L followed by the class path and ;, naming
// DistributedTransactionTest as setNext's parameter type.
ret[10] = "setNext";ret[11] = "Lcom/solvino/coordinator/testHarness0/DistributedTransactionTest;";
ret[12] = "stopTest";
        return ret;
    }
}
