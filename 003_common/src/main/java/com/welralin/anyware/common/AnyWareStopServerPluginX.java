/*
 * Wraps a stop-server plugin so that most of its operations either run on the local object or are
 * sent through a ClientMessenger, depending on bits in coordinationState. Each forwarding method
 * gets a messenger for a fixed integer request code and encodes its arguments in parameter order.
 * It then calls sendRequest, decodes any reply from the returned stream, and calls free() on the
 * messenger. Local setters record the change through the object's transaction when localId is
 * nonzero, and otherwise only assign the field. encodeState and decodeState move the whole field
 * set through transport streams in one fixed order, and copyFrom copies the same fields from
 * another instance.
 */
package com.welralin.anyware.common;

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

/**
 * Coordinated variant of AnyWareStopServerPlugin. When the coordination state
 * flags are set, each call is forwarded through a ClientMessenger instead of
 * running locally.
 */
public class AnyWareStopServerPluginX extends AnyWareStopServerPlugin {

    /**
     * Guarded by mask 0xc, so this forwards when bit 4 or bit 8 of coordinationState is set. For
     * example, with coordinationState 8 the test gives 8 & 0xc = 8, so the call is forwarded. The
     * getters guarded by mask 4 give 8 & 4 = 0 and read local fields. Request code 0 carries no
     * arguments, and no reply is read.
     */
    public void deleteMaster() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(0);
            // The stream returned by sendRequest is not used because the method returns nothing,
            // but free() is still called on this path as on every forwarded path.
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else {
            super.deleteMaster();
        }
    }

    /**
     * Same shape as deleteMaster under request code 1, with the 0xc mask and no arguments or
     * reply; the local path defers to the superclass.
     */
    public void disableResourceCommits() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(1);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else {
            super.disableResourceCommits();
        }
    }

    /**
     * The encode calls run in parameter order, language then filter, which fixes the order of the
     * values in the request sent under code 2.
     */
    public Sequence performQuery(String language, Filter filter) {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(2);
            clientMessenger.encodeString(language);
            clientMessenger.encodeCoordinatedObject(filter);
            TransportInputStream result = clientMessenger.sendRequest();
            // The reply is decoded as a generic object and cast to Sequence, so a reply of any
            // other type raises ClassCastException at this cast. The value is taken from the
            // stream before free() is called.
            Sequence value = (Sequence) result.decodeObject();
            clientMessenger.free();
            return value;
        } else {
            return super.performQuery(language, filter);
        }
    }

    /**
     * Request code 3, no arguments and no reply. It is gated by the 0xc mask like the other master
     * operations.
     */
    public void purgeMaster() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(3);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else {
            super.purgeMaster();
        }
    }

    /**
     * Boolean replies are read with decodeBoolean rather than decodeObject and a cast. The value
     * is stored before free() runs and returned afterwards.
     */
    public boolean storeMaster() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(4);
            TransportInputStream result = clientMessenger.sendRequest();
            boolean value;
            value = result.decodeBoolean();
            clientMessenger.free();
            return value;
        } else {
            return super.storeMaster();
        }
    }

    /**
     * This overload has its own request code, 5, separate from code 4 of the no-argument
     * storeMaster, so the two forms stay distinct in the request. The connection is encoded as a
     * coordinated object.
     */
    public boolean storeMaster(DatabaseConnection connection) {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(5);
            clientMessenger.encodeCoordinatedObject(connection);
            TransportInputStream result = clientMessenger.sendRequest();
            boolean value;
            value = result.decodeBoolean();
            clientMessenger.free();
            return value;
        } else {
            return super.storeMaster(connection);
        }
    }

    /**
     * Uses the narrower mask 4, so only bit 4 routes this remotely. The local path returns the
     * name field directly instead of calling the superclass.
     */
    public String privateGetName() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(6);
            TransportInputStream result = clientMessenger.sendRequest();
            String value = (String) result.decodeObject();
            clientMessenger.free();
            return value;
        } else {
            return name;
        }
    }

    /**
     * Has three branches. With bit 4 set, the new name is sent under code 7. Otherwise, when
     * localId is nonzero, the change goes through the transaction. When localId is 0, only the
     * field is assigned. For example, with coordinationState 0 and localId 0, the call just sets
     * this.name and no transaction is touched.
     */
    public void setName(String name) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(7);
            clientMessenger.encodeString(name);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0){
            // A transaction is fetched on every such call. It receives this object, the field's
            // name as a string, the new value and the event name "objectUpdated".
            AbstractTransaction up = getTransaction();
            up.update(this, "name", name, "objectUpdated");
            // The assignment sits between update and commitStatement, so the field already holds
            // the new value when the statement is committed.
            this.name = name;
            up.commitStatement();
        } else {
            this.name = name;
        }
    }

    /**
     * Forwarded under code 8 when bit 4 is set; otherwise returns the caption field as stored,
     * which may be null.
     */
    public String getCaption() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(8);
            TransportInputStream result = clientMessenger.sendRequest();
            String value = (String) result.decodeObject();
            clientMessenger.free();
            return value;
        } else {
            return caption;
        }
    }

    public String getDescription() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(9);
            TransportInputStream result = clientMessenger.sendRequest();
            String value = (String) result.decodeObject();
            clientMessenger.free();
            return value;
        } else {
            return description;
        }
    }

    /**
     * Unlike getPrimaryFacet, the local path here delegates to the superclass instead of returning
     * a field.
     */
    public ManagedSystemElement getPhysicalFacet() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(11);
            TransportInputStream result = clientMessenger.sendRequest();
            ManagedSystemElement value = (ManagedSystemElement) result.decodeObject();
            clientMessenger.free();
            return value;
        } else {
            return super.getPhysicalFacet();
        }
    }

    /**
     * The local path returns the primaryFacet field as it stands. That field is the one set
     * through updateParentField in setPrimaryFacet.
     */
    public ManagedSystemElement getPrimaryFacet() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(12);
            TransportInputStream result = clientMessenger.sendRequest();
            ManagedSystemElement value = (ManagedSystemElement) result.decodeObject();
            clientMessenger.free();
            return value;
        } else {
            return primaryFacet;
        }
    }

    public String getStatusDescription() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(13);
            TransportInputStream result = clientMessenger.sendRequest();
            String value = (String) result.decodeObject();
            clientMessenger.free();
            return value;
        } else {
            return super.getStatusDescription();
        }
    }

    /**
     * Request code 14 serves this no-argument form, and code 15 serves the overload that filters
     * by class.
     */
    public IdentitySet getSubelements() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(14);
            TransportInputStream result = clientMessenger.sendRequest();
            IdentitySet value = (IdentitySet) result.decodeObject();
            clientMessenger.free();
            return value;
        } else {
            return super.getSubelements();
        }
    }

    public Sequence getSubelements(Class elementClass) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(15);
            // The class argument has its own encoder, encodeClass, distinct from the string and
            // coordinated-object encoders used elsewhere.
            clientMessenger.encodeClass(elementClass);
            TransportInputStream result = clientMessenger.sendRequest();
            Sequence value = (Sequence) result.decodeObject();
            clientMessenger.free();
            return value;
        } else {
            return super.getSubelements(elementClass);
        }
    }

    public IdentitySet getSubfacets() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(16);
            TransportInputStream result = clientMessenger.sendRequest();
            IdentitySet value = (IdentitySet) result.decodeObject();
            clientMessenger.free();
            return value;
        } else {
            return super.getSubfacets();
        }
    }

    /**
     * The local path returns the superelement field, which setSuperelement changes through
     * updateParentField.
     */
    public ManagedSystemElement getSuperelement() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(17);
            TransportInputStream result = clientMessenger.sendRequest();
            ManagedSystemElement value = (ManagedSystemElement) result.decodeObject();
            clientMessenger.free();
            return value;
        } else {
            return superelement;
        }
    }

    public boolean isInstalled() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(18);
            TransportInputStream result = clientMessenger.sendRequest();
            boolean value;
            value = result.decodeBoolean();
            clientMessenger.free();
            return value;
        } else {
            return installed;
        }
    }

    /**
     * The reply is cast to TransactionEvent. Locally the superclass produces the event.
     */
    public TransactionEvent refreshMaster() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(19);
            TransportInputStream result = clientMessenger.sendRequest();
            TransactionEvent value = (TransactionEvent) result.decodeObject();
            clientMessenger.free();
            return value;
        } else {
            return super.refreshMaster();
        }
    }

    /**
     * The element is encoded as a coordinated object, and the boolean answer comes back in the
     * reply stream.
     */
    public boolean representsSameThingAs(ManagedSystemElement element) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(20);
            clientMessenger.encodeCoordinatedObject(element);
            TransportInputStream result = clientMessenger.sendRequest();
            boolean value;
            value = result.decodeBoolean();
            clientMessenger.free();
            return value;
        } else {
            return super.representsSameThingAs(element);
        }
    }

    /**
     * Follows the same three-branch pattern as setName, with "caption" as the field name given to
     * update and request code 21.
     */
    public void setCaption(String caption) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(21);
            clientMessenger.encodeString(caption);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0){
            AbstractTransaction up = getTransaction();
            up.update(this, "caption", caption, "objectUpdated");
            this.caption = caption;
            up.commitStatement();
        } else {
            this.caption = caption;
        }
    }

    /**
     * Follows the same three-branch pattern, with "description" as the field name and request code
     * 22.
     */
    public void setDescription(String description) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(22);
            clientMessenger.encodeString(description);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0){
            AbstractTransaction up = getTransaction();
            up.update(this, "description", description, "objectUpdated");
            this.description = description;
            up.commitStatement();
        } else {
            this.description = description;
        }
    }

    public void setInstalled(boolean installed) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(23);
            clientMessenger.encodeBoolean(installed);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0){
            AbstractTransaction up = getTransaction();
            // The primitive is wrapped in a Boolean before being handed to update, while the field
            // itself keeps the plain boolean.
            up.update(this, "installed", new Boolean(installed), "objectUpdated");
            this.installed = installed;
            up.commitStatement();
        } else {
            this.installed = installed;
        }
    }

    /**
     * The local path skips the localId and transaction pattern of the other setters. It passes the
     * field name "primaryFacet" and the element to updateParentField instead.
     */
    public void setPrimaryFacet(ManagedSystemElement element) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(24);
            clientMessenger.encodeCoordinatedObject(element);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else {
            updateParentField("primaryFacet", element);
        }
    }

    /**
     * Same as setPrimaryFacet but for the "superelement" field, with request code 25.
     */
    public void setSuperelement(ManagedSystemElement element) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(25);
            clientMessenger.encodeCoordinatedObject(element);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else {
            updateParentField("superelement", element);
        }
    }

    /**
     * Integer replies are read with decodeInteger. The local path returns the availability field.
     */
    public int getAvailability() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(26);
            TransportInputStream result = clientMessenger.sendRequest();
            int value = result.decodeInteger();
            clientMessenger.free();
            return value;
        } else {
            return availability;
        }
    }

    public IdentitySet getTasks() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(27);
            TransportInputStream result = clientMessenger.sendRequest();
            IdentitySet value = (IdentitySet) result.decodeObject();
            clientMessenger.free();
            return value;
        } else {
            return super.getTasks();
        }
    }

    public boolean isInUse() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(28);
            TransportInputStream result = clientMessenger.sendRequest();
            boolean value;
            value = result.decodeBoolean();
            clientMessenger.free();
            return value;
        } else {
            return inUse;
        }
    }

    /**
     * The int is encoded with encodeInteger when forwarded and wrapped in an Integer for update on
     * the transaction path.
     */
    public void setAvailability(int availability) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(29);
            clientMessenger.encodeInteger(availability);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0){
            AbstractTransaction up = getTransaction();
            up.update(this, "availability", new Integer(availability), "objectUpdated");
            this.availability = availability;
            up.commitStatement();
        } else {
            this.availability = availability;
        }
    }

    /**
     * Follows the same setter pattern for inUse, with the value boxed as a Boolean for update.
     */
    public void setInUse(boolean inUse) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(30);
            clientMessenger.encodeBoolean(inUse);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0){
            AbstractTransaction up = getTransaction();
            up.update(this, "inUse", new Boolean(inUse), "objectUpdated");
            this.inUse = inUse;
            up.commitStatement();
        } else {
            this.inUse = inUse;
        }
    }

    public String[] getConfigurableAttributes() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(31);
            TransportInputStream result = clientMessenger.sendRequest();
            // The reply is cast to a String array, so the remote side must send an array of
            // strings or the cast throws.
            String[] value = (String[]) result.decodeObject();
            clientMessenger.free();
            return value;
        } else {
            return super.getConfigurableAttributes();
        }
    }

    public PluginType getType() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(32);
            TransportInputStream result = clientMessenger.sendRequest();
            PluginType value = (PluginType) result.decodeObject();
            clientMessenger.free();
            return value;
        } else {
            return type;
        }
    }

    public boolean isEnabled() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(33);
            TransportInputStream result = clientMessenger.sendRequest();
            boolean value;
            value = result.decodeBoolean();
            clientMessenger.free();
            return value;
        } else {
            return enabled;
        }
    }

    public String open() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(34);
            TransportInputStream result = clientMessenger.sendRequest();
            String value = (String) result.decodeObject();
            clientMessenger.free();
            return value;
        } else {
            return super.open();
        }
    }

    public String prepare() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(35);
            TransportInputStream result = clientMessenger.sendRequest();
            String value = (String) result.decodeObject();
            clientMessenger.free();
            return value;
        } else {
            return super.prepare();
        }
    }

    /**
     * Gated by mask 0xc, unlike setEnabled, which uses 4. With only bit 8 set, setActive is
     * forwarded while setEnabled still changes the local field. The local path calls the
     * superclass rather than a transaction.
     */
    public void setActive(boolean active) {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(36);
            clientMessenger.encodeBoolean(active);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else {
            super.setActive(active);
        }
    }

    public void setEnabled(boolean enabled) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(37);
            clientMessenger.encodeBoolean(enabled);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0){
            AbstractTransaction up = getTransaction();
            up.update(this, "enabled", new Boolean(enabled), "objectUpdated");
            this.enabled = enabled;
            up.commitStatement();
        } else {
            this.enabled = enabled;
        }
    }

    /**
     * The type is encoded as a coordinated object when forwarded. On the transaction path the
     * PluginType object itself is the value given to update.
     */
    public void setType(PluginType type) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(38);
            clientMessenger.encodeCoordinatedObject(type);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0){
            AbstractTransaction up = getTransaction();
            up.update(this, "type", type, "objectUpdated");
            this.type = type;
            up.commitStatement();
        } else {
            this.type = type;
        }
    }

    /**
     * The String result comes from the reply when forwarded under code 39, or from the superclass
     * locally.
     */
    public String shutdown() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(39);
            TransportInputStream result = clientMessenger.sendRequest();
            String value = (String) result.decodeObject();
            clientMessenger.free();
            return value;
        } else {
            return super.shutdown();
        }
    }

    public String startup() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(40);
            TransportInputStream result = clientMessenger.sendRequest();
            String value = (String) result.decodeObject();
            clientMessenger.free();
            return value;
        } else {
            return super.startup();
        }
    }

    /**
     * Has no arguments and no reply. This method is one of the three names listed by
     * getExportDescriptors.
     */
    public void doPrepareAction() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(41);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else {
            super.doPrepareAction();
        }
    }

    public void doStartupAction() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(42);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else {
            super.doStartupAction();
        }
    }

    /**
     * The message is the single argument, encoded with encodeString. Its String type matches the
     * descriptor given for trace in getExportDescriptors.
     */
    public void trace(String message) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(43);
            clientMessenger.encodeString(message);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else {
            super.trace(message);
        }
    }

    /**
     * Writes coordinationState as a short, then thirteen fields in a fixed order. decodeState
     * reads them back in exactly this order, so a field added or moved here must be changed there
     * at the same position.
     */
    public void encodeState(TransportOutputStream stream) {
        stream.encodeShort(coordinationState);
        // Strings go out with encodeString but are read back in decodeState with decodeObject and
        // a cast.
        stream.encodeString(this.name);
        stream.encodeString(this.description);
        stream.encodeString(this.caption);
        stream.encodeBoolean(this.installed);
        stream.encodeCoordinatedObject(this.superelement);
        // The three IdentitySet fields are written with encodeCollection and restored as whole
        // objects in decodeState.
        stream.encodeCollection(this.subelements);
        stream.encodeCoordinatedObject(this.primaryFacet);
        stream.encodeCollection(this.subfacets);
        stream.encodeInteger(this.availability);
        stream.encodeBoolean(this.inUse);
        stream.encodeCollection(this.tasks);
        stream.encodeBoolean(this.enabled);
        stream.encodeCoordinatedObject(this.type);
    }

    /**
     * Reads the fields back in the order encodeState wrote them. It overwrites coordinationState
     * first, so after decoding this object takes the sender's routing bits. Those bits then decide
     * whether later calls are forwarded or run locally.
     */
    public void decodeState(TransportInputStream stream) {
        coordinationState = stream.decodeShort();
        this.name = (String) stream.decodeObject();
        this.description = (String) stream.decodeObject();
        this.caption = (String) stream.decodeObject();
        this.installed = stream.decodeBoolean();
        this.superelement = (ManagedSystemElement) stream.decodeObject();
        this.subelements = (IdentitySet) stream.decodeObject();
        this.primaryFacet = (ManagedSystemElement) stream.decodeObject();
        this.subfacets = (IdentitySet) stream.decodeObject();
        this.availability = stream.decodeInteger();
        this.inUse = stream.decodeBoolean();
        this.tasks = (IdentitySet) stream.decodeObject();
        this.enabled = stream.decodeBoolean();
        this.type = (PluginType) stream.decodeObject();
    }

    /**
     * Always returns true for this class, whatever the current coordinationState bits are.
     */
    public boolean isCoordinated() {
        return true;
    }

    /**
     * Copies the same thirteen fields that encodeState writes but leaves coordinationState
     * unchanged, so this object keeps its own routing. Each assignment copies a reference, so
     * after the call the subelements, subfacets and tasks sets are the same objects as in from. A
     * from of any other class throws ClassCastException at the first cast, and a null from throws
     * NullPointerException.
     */
    public void copyFrom(CoordinatedObject from) {
        this.name = ((AnyWareStopServerPluginX)from).name;
        this.description = ((AnyWareStopServerPluginX)from).description;
        this.caption = ((AnyWareStopServerPluginX)from).caption;
        this.installed = ((AnyWareStopServerPluginX)from).installed;
        this.superelement = ((AnyWareStopServerPluginX)from).superelement;
        this.subelements = ((AnyWareStopServerPluginX)from).subelements;
        this.primaryFacet = ((AnyWareStopServerPluginX)from).primaryFacet;
        this.subfacets = ((AnyWareStopServerPluginX)from).subfacets;
        this.availability = ((AnyWareStopServerPluginX)from).availability;
        this.inUse = ((AnyWareStopServerPluginX)from).inUse;
        this.tasks = ((AnyWareStopServerPluginX)from).tasks;
        this.enabled = ((AnyWareStopServerPluginX)from).enabled;
        this.type = ((AnyWareStopServerPluginX)from).type;
    }

    /**
     * Returns a new flat array of pairs: each method name is followed by its parameter descriptor.
     * A null descriptor means no parameters, and "Ljava/lang/String;" is the JVM descriptor for a
     * single String parameter. For example, entries 4 and 5 give trace with one String argument.
     */
    public static String[] getExportDescriptors() {
        return new String[] {
            "doPrepareAction", null,
            "doStartupAction", null,
            "trace", "Ljava/lang/String;",
        };
    }

}
