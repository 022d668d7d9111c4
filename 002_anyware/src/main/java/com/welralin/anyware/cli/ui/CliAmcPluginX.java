/*
 * Plugin operations either run on this object or are sent to a remote peer, chosen per call by
 * testing bits of coordinationState. The master-level operations (deleting, purging, storing,
 * querying, disabling commits, setActive) test mask 12; the rest test only bit 4. A forwarded call
 * takes a messenger by a per-method index, encodes the arguments in parameter order, sends,
 * decodes any result, then frees the messenger. Local setters record the change in a transaction
 * once the object has a nonzero localId. encodeState, decodeState and copyFrom move the same field
 * set, and the first two must keep the same order.
 */
package com.welralin.anyware.cli.ui;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.systemMgr.PluginType;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

// Coordinated proxy: when the coordination state marks this object as remote,
// each call is sent to the master through a numbered client messenger.
public class CliAmcPluginX extends CliAmcPlugin {

/**
 * Mask 12 forwards when bit 4 or bit 8 is set. For example, a state of 8 forwards this call, while
 * a method that tests only bit 4, such as privateGetName, answers that same object from its local
 * field.
 */
public void deleteMaster() {
    if ((coordinationState & 12) != 0) {
        ClientMessenger messenger = getClientMessenger(0);
        // The stream returned by sendRequest is ignored here because no result is expected. free
        // still has to follow, so the messenger is released on this path too.
        messenger.sendRequest();
        messenger.free();
        return;
    }
    super.deleteMaster();
}

public void disableResourceCommits() {
    if ((coordinationState & 12) != 0) {
        ClientMessenger messenger = getClientMessenger(1);
        messenger.sendRequest();
        messenger.free();
        return;
    }
    super.disableResourceCommits();
}

/**
 * The query and then the filter are written into the request in that order, so the receiving side
 * must read them back in the same order.
 */
public Sequence performQuery(String query, Filter filter) {
    if ((coordinationState & 12) != 0) {
        ClientMessenger messenger = getClientMessenger(2);
        messenger.encodeString(query);
        messenger.encodeCoordinatedObject(filter);
        TransportInputStream inputStream = messenger.sendRequest();
        // The reply is decoded as a plain Object and cast on return. A reply of any other type
        // would fail with a ClassCastException in the caller's thread.
        Object object = inputStream.decodeObject();
        messenger.free();
        // free has already run by this point, but the decoded value is held in a local variable,
        // so returning it after release is unaffected.
        return ((Sequence)object);
    }
    return super.performQuery(query, filter);
}

public void purgeMaster() {
    if ((coordinationState & 12) != 0) {
        ClientMessenger messenger = getClientMessenger(3);
        messenger.sendRequest();
        messenger.free();
        return;
    }
    super.purgeMaster();
}

/**
 * Unlike the void master operations, this one reads a boolean from the reply before freeing the
 * messenger. The caller therefore sees the peer's success flag rather than a local one.
 */
public boolean storeMaster() {
    if ((coordinationState & 12) != 0) {
        ClientMessenger messenger = getClientMessenger(4);
        TransportInputStream inputStream = messenger.sendRequest();
        boolean stored = inputStream.decodeBoolean();
        messenger.free();
        return stored;
    }
    return super.storeMaster();
}

/**
 * The connection is sent as a coordinated object rather than by value of its contents, using the
 * same encoder as the filter in performQuery.
 */
public boolean storeMaster(DatabaseConnection connection) {
    if ((coordinationState & 12) != 0) {
        ClientMessenger messenger = getClientMessenger(5);
        messenger.encodeCoordinatedObject(connection);
        TransportInputStream inputStream = messenger.sendRequest();
        boolean stored = inputStream.decodeBoolean();
        messenger.free();
        return stored;
    }
    return super.storeMaster(connection);
}

/**
 * Only bit 4 is tested here. The local path returns the name field directly instead of delegating
 * to the superclass, so any superclass logic for the name is bypassed.
 */
public String privateGetName() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(6);
        TransportInputStream inputStream = messenger.sendRequest();
        Object object = inputStream.decodeObject();
        messenger.free();
        return ((String)object);
    }
    return name;
}

/**
 * There are three paths: forward when bit 4 is set; write through a transaction when localId is
 * nonzero; otherwise assign the field alone, with no transaction recorded.
 */
public void setName(String field$value) {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(7);
        messenger.encodeString(field$value);
        messenger.sendRequest();
        messenger.free();
        return;
    }
    if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        // The update is recorded while the field still holds its old value. The assignment then
        // follows, and commitStatement closes the statement only after the field matches what was
        // recorded.
        transaction.update(((CoordinatedObject)this), "name", field$value, "objectUpdated");
        name = field$value;
        transaction.commitStatement();
        return;
    }
    // A zero localId skips the transaction entirely, so a change made here leaves no transaction
    // record.
    name = field$value;
}

public String getCaption() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(8);
        TransportInputStream inputStream = messenger.sendRequest();
        Object object = inputStream.decodeObject();
        messenger.free();
        return ((String)object);
    }
    return caption;
}

public String getDescription() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(9);
        TransportInputStream inputStream = messenger.sendRequest();
        Object object = inputStream.decodeObject();
        messenger.free();
        return ((String)object);
    }
    return description;
}

/**
 * The local branch delegates to the superclass instead of reading a field, unlike getPrimaryFacet
 * below, which returns primaryFacet directly.
 */
public ManagedSystemElement getPhysicalFacet() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(11);
        TransportInputStream inputStream = messenger.sendRequest();
        Object object = inputStream.decodeObject();
        messenger.free();
        return ((ManagedSystemElement)object);
    }
    return super.getPhysicalFacet();
}

public ManagedSystemElement getPrimaryFacet() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(12);
        TransportInputStream inputStream = messenger.sendRequest();
        Object object = inputStream.decodeObject();
        messenger.free();
        return ((ManagedSystemElement)object);
    }
    return primaryFacet;
}

public String getStatusDescription() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(13);
        TransportInputStream inputStream = messenger.sendRequest();
        Object object = inputStream.decodeObject();
        messenger.free();
        return ((String)object);
    }
    return super.getStatusDescription();
}

public IdentitySet getSubelements() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(14);
        TransportInputStream inputStream = messenger.sendRequest();
        Object object = inputStream.decodeObject();
        messenger.free();
        return ((IdentitySet)object);
    }
    return super.getSubelements();
}

/**
 * The element class is sent with encodeClass, and the reply is cast to Sequence, whereas the
 * no-argument overload returns an IdentitySet.
 */
public Sequence getSubelements(Class elementClass) {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(15);
        messenger.encodeClass(elementClass);
        TransportInputStream inputStream = messenger.sendRequest();
        Object object = inputStream.decodeObject();
        messenger.free();
        return ((Sequence)object);
    }
    return super.getSubelements(elementClass);
}

public IdentitySet getSubfacets() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(16);
        TransportInputStream inputStream = messenger.sendRequest();
        Object object = inputStream.decodeObject();
        messenger.free();
        return ((IdentitySet)object);
    }
    return super.getSubfacets();
}

public ManagedSystemElement getSuperelement() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(17);
        TransportInputStream inputStream = messenger.sendRequest();
        Object object = inputStream.decodeObject();
        messenger.free();
        return ((ManagedSystemElement)object);
    }
    return superelement;
}

/**
 * Inside the if block the local variable installed shadows the field. The final return, outside
 * that block, therefore reads the field.
 */
public boolean isInstalled() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(18);
        TransportInputStream inputStream = messenger.sendRequest();
        boolean installed = inputStream.decodeBoolean();
        messenger.free();
        return installed;
    }
    return installed;
}

/**
 * Refreshing is gated only on bit 4, unlike the store, purge and delete operations, which also
 * forward on bit 8.
 */
public TransactionEvent refreshMaster() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(19);
        TransportInputStream inputStream = messenger.sendRequest();
        Object object = inputStream.decodeObject();
        messenger.free();
        return ((TransactionEvent)object);
    }
    return super.refreshMaster();
}

/**
 * The element to compare is sent as a coordinated object, so the comparison is made by the peer
 * rather than locally whenever bit 4 is set.
 */
public boolean representsSameThingAs(ManagedSystemElement field$value) {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(20);
        messenger.encodeCoordinatedObject(field$value);
        TransportInputStream inputStream = messenger.sendRequest();
        boolean representsSameThingAs = inputStream.decodeBoolean();
        messenger.free();
        return representsSameThingAs;
    }
    return super.representsSameThingAs(field$value);
}

/**
 * This follows the same three-path pattern as setName, with "caption" as the field name recorded
 * in the transaction.
 */
public void setCaption(String field$value) {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(21);
        messenger.encodeString(field$value);
        messenger.sendRequest();
        messenger.free();
        return;
    }
    if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(((CoordinatedObject)this), "caption", field$value, "objectUpdated");
        caption = field$value;
        transaction.commitStatement();
        return;
    }
    caption = field$value;
}

public void setDescription(String field$value) {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(22);
        messenger.encodeString(field$value);
        messenger.sendRequest();
        messenger.free();
        return;
    }
    if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(((CoordinatedObject)this), "description", field$value, "objectUpdated");
        description = field$value;
        transaction.commitStatement();
        return;
    }
    description = field$value;
}

public void setInstalled(boolean field$value) {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(23);
        messenger.encodeBoolean(field$value);
        messenger.sendRequest();
        messenger.free();
        return;
    }
    if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        // The primitive is boxed with new Boolean because the transaction update takes an object
        // value. The same applies to new Integer in setAvailability.
        transaction.update(((CoordinatedObject)this), "installed", new Boolean(field$value), "objectUpdated");
        installed = field$value;
        transaction.commitStatement();
        return;
    }
    installed = field$value;
}

/**
 * The local path calls updateParentField instead of opening a transaction here. It applies whether
 * or not localId is nonzero, unlike the plain attribute setters.
 */
public void setPrimaryFacet(ManagedSystemElement field$value) {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(24);
        messenger.encodeCoordinatedObject(field$value);
        messenger.sendRequest();
        messenger.free();
        return;
    }
    updateParentField("primaryFacet", field$value);
}

/**
 * Like setPrimaryFacet, a local change of superelement goes through updateParentField rather than
 * direct assignment.
 */
public void setSuperelement(ManagedSystemElement field$value) {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(25);
        messenger.encodeCoordinatedObject(field$value);
        messenger.sendRequest();
        messenger.free();
        return;
    }
    updateParentField("superelement", field$value);
}

/**
 * The integer is read with decodeInteger directly, so no cast is involved. Inside the if block the
 * local variable availability shadows the field, as in isInstalled.
 */
public int getAvailability() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(26);
        TransportInputStream inputStream = messenger.sendRequest();
        int availability = inputStream.decodeInteger();
        messenger.free();
        return availability;
    }
    return availability;
}

public IdentitySet getTasks() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(27);
        TransportInputStream inputStream = messenger.sendRequest();
        Object object = inputStream.decodeObject();
        messenger.free();
        return ((IdentitySet)object);
    }
    return super.getTasks();
}

/**
 * As in isInstalled, the inner local inUse shadows the field only within the forwarding block.
 */
public boolean isInUse() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(28);
        TransportInputStream inputStream = messenger.sendRequest();
        boolean inUse = inputStream.decodeBoolean();
        messenger.free();
        return inUse;
    }
    return inUse;
}

/**
 * The sent value is written with encodeInteger to match the decodeInteger the getter uses on
 * replies.
 */
public void setAvailability(int field$value) {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(29);
        messenger.encodeInteger(field$value);
        messenger.sendRequest();
        messenger.free();
        return;
    }
    if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(((CoordinatedObject)this), "availability", new Integer(field$value), "objectUpdated");
        availability = field$value;
        transaction.commitStatement();
        return;
    }
    availability = field$value;
}

public void setInUse(boolean field$value) {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(30);
        messenger.encodeBoolean(field$value);
        messenger.sendRequest();
        messenger.free();
        return;
    }
    if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(((CoordinatedObject)this), "inUse", new Boolean(field$value), "objectUpdated");
        inUse = field$value;
        transaction.commitStatement();
        return;
    }
    inUse = field$value;
}

/**
 * The reply is cast to String[], so the peer must return an array of exactly that type, not an
 * Object[].
 */
public String[] getConfigurableAttributes() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(31);
        TransportInputStream inputStream = messenger.sendRequest();
        Object object = inputStream.decodeObject();
        messenger.free();
        return ((String[])object);
    }
    return super.getConfigurableAttributes();
}

public PluginType getType() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(32);
        TransportInputStream inputStream = messenger.sendRequest();
        Object object = inputStream.decodeObject();
        messenger.free();
        return ((PluginType)object);
    }
    return type;
}

public boolean isEnabled() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(33);
        TransportInputStream inputStream = messenger.sendRequest();
        boolean enabled = inputStream.decodeBoolean();
        messenger.free();
        return enabled;
    }
    return enabled;
}

public String open() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(34);
        TransportInputStream inputStream = messenger.sendRequest();
        Object object = inputStream.decodeObject();
        messenger.free();
        return ((String)object);
    }
    return super.open();
}

public String prepare() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(35);
        TransportInputStream inputStream = messenger.sendRequest();
        Object object = inputStream.decodeObject();
        messenger.free();
        return ((String)object);
    }
    return super.prepare();
}

/**
 * This is the only setter that tests mask 12, so it also forwards when only bit 8 is set. Its
 * local path delegates to the superclass instead of using a transaction.
 */
public void setActive(boolean field$value) {
    if ((coordinationState & 12) != 0) {
        ClientMessenger messenger = getClientMessenger(36);
        messenger.encodeBoolean(field$value);
        messenger.sendRequest();
        messenger.free();
        return;
    }
    super.setActive(field$value);
}

/**
 * This follows the same pattern as the other attribute setters, with a boxed Boolean recorded
 * under "enabled".
 */
public void setEnabled(boolean field$value) {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(37);
        messenger.encodeBoolean(field$value);
        messenger.sendRequest();
        messenger.free();
        return;
    }
    if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(((CoordinatedObject)this), "enabled", new Boolean(field$value), "objectUpdated");
        enabled = field$value;
        transaction.commitStatement();
        return;
    }
    enabled = field$value;
}

/**
 * The type is sent as a coordinated object rather than as a string, matching how it is encoded in
 * encodeState.
 */
public void setType(PluginType field$value) {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(38);
        messenger.encodeCoordinatedObject(field$value);
        messenger.sendRequest();
        messenger.free();
        return;
    }
    if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(((CoordinatedObject)this), "type", field$value, "objectUpdated");
        type = field$value;
        transaction.commitStatement();
        return;
    }
    type = field$value;
}

public String shutdown() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(39);
        TransportInputStream inputStream = messenger.sendRequest();
        Object object = inputStream.decodeObject();
        messenger.free();
        return ((String)object);
    }
    return super.shutdown();
}

public String startup() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(40);
        TransportInputStream inputStream = messenger.sendRequest();
        Object object = inputStream.decodeObject();
        messenger.free();
        return ((String)object);
    }
    return super.startup();
}

/**
 * No result is read, so the caller gets no confirmation from the peer beyond sendRequest
 * returning.
 */
public void doPrepareAction() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(41);
        messenger.sendRequest();
        messenger.free();
        return;
    }
    super.doPrepareAction();
}

/**
 * The coordination state is written first as a short, followed by every attribute in a fixed
 * order. decodeState reads the same sequence, so adding or reordering a field requires the
 * identical change in both methods.
 */
public void encodeState(TransportOutputStream stream) {
    stream.encodeShort(coordinationState);
    // The strings are written with encodeString but read back in decodeState through decodeObject
    // and a cast, so the stream must let decodeObject recognise encoded strings.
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
}

/**
 * The fields are read in exactly the order encodeState writes them. Any mismatch shifts every
 * later value and most likely fails on a cast.
 */
public void decodeState(TransportInputStream inputStream) {
    // decodeState overwrites the coordination state along with the data. The receiving object
    // therefore takes on the sender's routing bits, which then decide whether later calls forward.
    coordinationState = inputStream.decodeShort();
    name = (String) inputStream.decodeObject();
    description = (String) inputStream.decodeObject();
    caption = (String) inputStream.decodeObject();
    installed = inputStream.decodeBoolean();
    superelement = (ManagedSystemElement) inputStream.decodeObject();
    subelements = (IdentitySet) inputStream.decodeObject();
    primaryFacet = (ManagedSystemElement) inputStream.decodeObject();
    subfacets = (IdentitySet) inputStream.decodeObject();
    availability = inputStream.decodeInteger();
    inUse = inputStream.decodeBoolean();
    tasks = (IdentitySet) inputStream.decodeObject();
    enabled = inputStream.decodeBoolean();
    type = (PluginType) inputStream.decodeObject();
}

/**
 * This always returns true, marking every instance of this class as coordinated.
 */
public boolean isCoordinated() {
    return true;
}

/**
 * The cast throws ClassCastException when the source is not a CliAmcPluginX. Unlike decodeState,
 * coordinationState is not copied, so the target keeps its own routing bits.
 */
public void copyFrom(CoordinatedObject source) {
    CliAmcPluginX sourceObj = (CliAmcPluginX)source;
    name = sourceObj.name;
    description = sourceObj.description;
    caption = sourceObj.caption;
    installed = sourceObj.installed;
    superelement = sourceObj.superelement;
    // The collection fields are copied by reference, so after copyFrom both objects share the same
    // IdentitySet instances, and a change made through one is seen by the other.
    subelements = sourceObj.subelements;
    primaryFacet = sourceObj.primaryFacet;
    subfacets = sourceObj.subfacets;
    availability = sourceObj.availability;
    inUse = sourceObj.inUse;
    tasks = sourceObj.tasks;
    enabled = sourceObj.enabled;
    type = sourceObj.type;
}

/**
 * Each call builds a new two-element array, holding the name doPrepareAction followed by null.
 */
public static String[] getExportDescriptors() {
    return new String[] {"doPrepareAction", null};
}


}
