/*
 * Each call on this plugin element is either relayed as a numbered request or handled locally,
 * depending on bits of the inherited coordinationState. When a method's tested bits are set, it
 * gets a ClientMessenger for its own request number, encodes its arguments in order, sends the
 * request, decodes a typed reply if it needs one, and frees the messenger. Otherwise it returns
 * the inherited field or defers to the superclass. Local setters record the change in a
 * transaction when localId is nonzero. encodeState and decodeState move coordinationState and
 * thirteen fields in one fixed order, and getExportDescriptors lists three methods with their
 * argument descriptors.
 */
package com.welralin.anyware.core.ui;

import com.welralin.util.IBundle;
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
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

// Coordinated wrapper: when the coordination state marks this object as a proxy,
// each call is forwarded to the master through a ClientMessenger; otherwise it is
// handled locally.
public class CoreAmcPluginX extends CoreAmcPlugin {

    /**
     * Tests mask 0xc (bits 4 and 8), not just bit 4 as most getters here do. With
     * coordinationState 8, 8 & 0xc is 8, so this call is relayed, while 8 & 4 is 0, so getCaption
     * answers from its field. Request 0 carries no arguments, and the reply is not read.
     */
    public void deleteMaster() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger;
            messenger = getClientMessenger(0);
            messenger.sendRequest();
            // free() comes after sendRequest returns, so the messenger is released only once the
            // request has completed.
            messenger.free();
        } else {
            super.deleteMaster();
        }
    }

    /**
     * Same 0xc test as deleteMaster. Request 1 has no arguments and its reply is ignored, so the
     * caller gets no confirmation back.
     */
    public void disableResourceCommits() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger;
            messenger = getClientMessenger(1);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.disableResourceCommits();
        }
    }

    /**
     * The query string is encoded before the filter, and the receiving side must read them in that
     * order. The reply is decoded as a plain object and cast to Sequence, so a reply of any other
     * type throws ClassCastException at the cast.
     */
    public Sequence performQuery(String querystring, Filter filterObject) {
        if ((coordinationState & 0xc) != 0) {
            TransportInputStream reply;
            ClientMessenger messenger;
            messenger = getClientMessenger(2);
            messenger.encodeString(querystring);
            messenger.encodeCoordinatedObject(filterObject);
            reply = messenger.sendRequest();
            // The reply is decoded before free() is called, while the messenger obtained for
            // request 2 is still held.
            Object result = reply.decodeObject();
            messenger.free();
            return (Sequence) result;
        } else {
            return super.performQuery(querystring , filterObject);
        }
    }

    /**
     * Request 3, with no arguments and no reply read, under the same 0xc test as deleteMaster.
     */
    public void purgeMaster() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger;
            messenger = getClientMessenger(3);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.purgeMaster();
        }
    }

    /**
     * Request 4 expects a boolean in the reply, which is returned as is. With neither bit 4 nor
     * bit 8 set, the superclass decides the result.
     */
    public boolean storeMaster() {
        if ((coordinationState & 0xc) != 0) {
            TransportInputStream reply;
            ClientMessenger messenger;
            messenger = getClientMessenger(4);
            reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        } else {
            return super.storeMaster();
        }
    }

    /**
     * This overload uses its own request number 5 and sends the connection as a coordinated
     * object, so the two storeMaster variants travel as different requests.
     */
    public boolean storeMaster(DatabaseConnection cn) {
        if ((coordinationState & 0xc) != 0) {
            TransportInputStream reply;
            ClientMessenger messenger;
            messenger = getClientMessenger(5);
            messenger.encodeCoordinatedObject(cn);
            reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        } else {
            return super.storeMaster(cn);
        }
    }

    /**
     * Tests bit 4 only. The local path returns the name field directly instead of calling the
     * superclass, so any superclass logic for the name is bypassed here.
     */
    public String privateGetName() {
        if ((coordinationState & 4) != 0) {
            TransportInputStream reply;
            ClientMessenger messenger;
            messenger = getClientMessenger(6);
            reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (String) result;
        }
        return name;
    }

    /**
     * There are three cases. If bit 4 is set, the new name goes out as request 7. Otherwise, with
     * a nonzero localId, the change goes through a transaction. With localId 0, the field is
     * simply assigned. For example, localId 5 and name "a" give t.update(this, "name", "a",
     * "objectUpdated"), then name = "a", then commitStatement.
     */
    public void setName(String name) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger;
            messenger = getClientMessenger(7);
            messenger.encodeString(name);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            AbstractTransaction t = getTransaction();
            // The update is recorded before the field is assigned, and commitStatement runs only
            // after the assignment. Every transactional setter below keeps this order.
            t.update(this, "name", name, "objectUpdated");
            this.name = name;
            t.commitStatement();
        } else {
            this.name = name;
        }
    }

    /**
     * Request 8. With bit 4 clear, the caption field is returned directly.
     */
    public String getCaption() {
        if ((coordinationState & 4) != 0) {
            TransportInputStream reply;
            ClientMessenger messenger;
            messenger = getClientMessenger(8);
            reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (String) result;
        }
        return caption;
    }

    /**
     * Request 9. With bit 4 clear, the description field is returned directly.
     */
    public String getDescription() {
        if ((coordinationState & 4) != 0) {
            TransportInputStream reply;
            ClientMessenger messenger;
            messenger = getClientMessenger(9);
            reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (String) result;
        }
        return description;
    }

    /**
     * Request 11. Unlike the name and caption getters, the local path defers to the superclass
     * instead of reading a field here.
     */
    public ManagedSystemElement getPhysicalFacet() {
        if ((coordinationState & 4) != 0) {
            TransportInputStream reply;
            ClientMessenger messenger;
            messenger = getClientMessenger(11);
            reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (ManagedSystemElement) result;
        } else {
            return super.getPhysicalFacet();
        }
    }

    /**
     * Request 12. The local path returns the primaryFacet field as it stands, which may be null if
     * it was never set or decoded as null.
     */
    public ManagedSystemElement getPrimaryFacet() {
        if ((coordinationState & 4) != 0) {
            TransportInputStream reply;
            ClientMessenger messenger;
            messenger = getClientMessenger(12);
            reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (ManagedSystemElement) result;
        }
        return primaryFacet;
    }

    /**
     * Request 13. The local value comes from the superclass, and the relayed reply is cast to
     * String.
     */
    public String getStatusDescription() {
        if ((coordinationState & 4) != 0) {
            TransportInputStream reply;
            ClientMessenger messenger;
            messenger = getClientMessenger(13);
            reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (String) result;
        } else {
            return super.getStatusDescription();
        }
    }

    /**
     * The no-argument overload uses request 14 and expects an IdentitySet back.
     */
    public IdentitySet getSubelements() {
        if ((coordinationState & 4) != 0) {
            TransportInputStream reply;
            ClientMessenger messenger;
            messenger = getClientMessenger(14);
            reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (IdentitySet) result;
        } else {
            return super.getSubelements();
        }
    }

    /**
     * Request 15 sends the class with encodeClass and expects a Sequence, unlike the IdentitySet
     * returned by the no-argument overload.
     */
    public Sequence getSubelements(Class elementClass) {
        if ((coordinationState & 4) != 0) {
            TransportInputStream reply;
            ClientMessenger messenger;
            messenger = getClientMessenger(15);
            messenger.encodeClass(elementClass);
            reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (Sequence) result;
        } else {
            return super.getSubelements(elementClass);
        }
    }

    /**
     * Request 16. The reply is cast to IdentitySet, and the local value comes from the superclass.
     */
    public IdentitySet getSubfacets() {
        if ((coordinationState & 4) != 0) {
            TransportInputStream reply;
            ClientMessenger messenger;
            messenger = getClientMessenger(16);
            reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (IdentitySet) result;
        } else {
            return super.getSubfacets();
        }
    }

    /**
     * Request 17. The local path returns the superelement field without consulting the superclass.
     */
    public ManagedSystemElement getSuperelement() {
        if ((coordinationState & 4) != 0) {
            TransportInputStream reply;
            ClientMessenger messenger;
            messenger = getClientMessenger(17);
            reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (ManagedSystemElement) result;
        }
        return superelement;
    }

    /**
     * Request 18 reads a boolean reply. Locally, the installed field is returned.
     */
    public boolean isInstalled() {
        if ((coordinationState & 4) != 0) {
            TransportInputStream reply;
            ClientMessenger messenger;
            messenger = getClientMessenger(18);
            reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return installed;
    }

    /**
     * Tests bit 4 only, unlike storeMaster and deleteMaster, which relay on either bit 4 or bit 8.
     * Request 19 expects a TransactionEvent in the reply.
     */
    public TransactionEvent refreshMaster() {
        if ((coordinationState & 4) != 0) {
            TransportInputStream reply;
            ClientMessenger messenger;
            messenger = getClientMessenger(19);
            reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (TransactionEvent) result;
        } else {
            return super.refreshMaster();
        }
    }

    /**
     * Request 20 sends the other element as a coordinated object and returns the boolean decoded
     * from the reply.
     */
    public boolean representsSameThingAs(ManagedSystemElement msElement) {
        if ((coordinationState & 4) != 0) {
            TransportInputStream reply;
            ClientMessenger messenger;
            messenger = getClientMessenger(20);
            messenger.encodeCoordinatedObject(msElement);
            reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        } else {
            return super.representsSameThingAs(msElement);
        }
    }

    /**
     * Same three-way pattern as setName, using request 21 and the field name "caption" in the
     * transaction update.
     */
    public void setCaption(String caption) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger;
            messenger = getClientMessenger(21);
            messenger.encodeString(caption);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            AbstractTransaction t = getTransaction();
            t.update(this, "caption", caption, "objectUpdated");
            this.caption = caption;
            t.commitStatement();
        } else {
            this.caption = caption;
        }
    }

    /**
     * Same three-way pattern as setName, using request 22 and the field name "description".
     */
    public void setDescription(String description) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger;
            messenger = getClientMessenger(22);
            messenger.encodeString(description);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            AbstractTransaction t = getTransaction();
            t.update(this, "description", description, "objectUpdated");
            this.description = description;
            t.commitStatement();
        } else {
            this.description = description;
        }
    }

    /**
     * Request 23 encodes the flag with encodeBoolean. The local transactional path needs an object
     * value for the update.
     */
    public void setInstalled(boolean installed) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger;
            messenger = getClientMessenger(23);
            messenger.encodeBoolean(installed);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            AbstractTransaction t = getTransaction();
            // The primitive is wrapped in a Boolean for the update call, while the field itself
            // keeps the primitive value.
            t.update(this, "installed", new Boolean(installed), "objectUpdated");
            this.installed = installed;
            t.commitStatement();
        } else {
            this.installed = installed;
        }
    }

    /**
     * Request 24. The local path has no localId test and hands the field name and value to
     * updateParentField rather than assigning primaryFacet directly.
     */
    public void setPrimaryFacet(ManagedSystemElement primaryFacet) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger;
            messenger = getClientMessenger(24);
            messenger.encodeCoordinatedObject(primaryFacet);
            messenger.sendRequest();
            messenger.free();
        } else {
            updateParentField("primaryFacet", primaryFacet);
        }
    }

    /**
     * Request 25. As with setPrimaryFacet, the local change goes through updateParentField with
     * the field name "superelement".
     */
    public void setSuperelement(ManagedSystemElement superelement) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger;
            messenger = getClientMessenger(25);
            messenger.encodeCoordinatedObject(superelement);
            messenger.sendRequest();
            messenger.free();
        } else {
            updateParentField("superelement", superelement);
        }
    }

    /**
     * Request 26 reads the reply with decodeInteger. Locally, the availability field is returned.
     */
    public int getAvailability() {
        if ((coordinationState & 4) != 0) {
            TransportInputStream reply;
            ClientMessenger messenger;
            messenger = getClientMessenger(26);
            reply = messenger.sendRequest();
            int result = reply.decodeInteger();
            messenger.free();
            return result;
        }
        return availability;
    }

    /**
     * Request 27. The reply is cast to IdentitySet, and the local value comes from the superclass.
     */
    public IdentitySet getTasks() {
        if ((coordinationState & 4) != 0) {
            TransportInputStream reply;
            ClientMessenger messenger;
            messenger = getClientMessenger(27);
            reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (IdentitySet) result;
        } else {
            return super.getTasks();
        }
    }

    /**
     * Request 28 returns the decoded boolean. Locally, the inUse field is returned.
     */
    public boolean isInUse() {
        if ((coordinationState & 4) != 0) {
            TransportInputStream reply;
            ClientMessenger messenger;
            messenger = getClientMessenger(28);
            reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return inUse;
    }

    /**
     * Request 29 sends the value with encodeInteger. In the local transactional path, the int is
     * wrapped in an Integer for the update call.
     */
    public void setAvailability(int availability) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger;
            messenger = getClientMessenger(29);
            messenger.encodeInteger(availability);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            AbstractTransaction t = getTransaction();
            t.update(this, "availability", new Integer(availability), "objectUpdated");
            this.availability = availability;
            t.commitStatement();
        } else {
            this.availability = availability;
        }
    }

    /**
     * Request 30. Same three-way pattern as setInstalled, with the field name "inUse".
     */
    public void setInUse(boolean inUse) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger;
            messenger = getClientMessenger(30);
            messenger.encodeBoolean(inUse);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            AbstractTransaction t = getTransaction();
            t.update(this, "inUse", new Boolean(inUse), "objectUpdated");
            this.inUse = inUse;
            t.commitStatement();
        } else {
            this.inUse = inUse;
        }
    }

    /**
     * Request 31. The reply is cast to String[], so a reply that is not a string array throws
     * ClassCastException.
     */
    public String[] getConfigurableAttributes() {
        if ((coordinationState & 4) != 0) {
            TransportInputStream reply;
            ClientMessenger messenger;
            messenger = getClientMessenger(31);
            reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (String[]) result;
        } else {
            return super.getConfigurableAttributes();
        }
    }

    /**
     * Request 32. The local path returns the type field directly.
     */
    public PluginType getType() {
        if ((coordinationState & 4) != 0) {
            TransportInputStream reply;
            ClientMessenger messenger;
            messenger = getClientMessenger(32);
            reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (PluginType) result;
        }
        return type;
    }

    /**
     * Request 33 returns the decoded boolean. Locally, the enabled field is returned.
     */
    public boolean isEnabled() {
        if ((coordinationState & 4) != 0) {
            TransportInputStream reply;
            ClientMessenger messenger;
            messenger = getClientMessenger(33);
            reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return enabled;
    }

    /**
     * Request 34. The returned string comes from the reply when bit 4 is set, or from the
     * superclass otherwise.
     */
    public String open() {
        if ((coordinationState & 4) != 0) {
            TransportInputStream reply;
            ClientMessenger messenger;
            messenger = getClientMessenger(34);
            reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (String) result;
        } else {
            return super.open();
        }
    }

    /**
     * Request 35. Same shape as open, returning the decoded string or the superclass result.
     */
    public String prepare() {
        if ((coordinationState & 4) != 0) {
            TransportInputStream reply;
            ClientMessenger messenger;
            messenger = getClientMessenger(35);
            reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (String) result;
        } else {
            return super.prepare();
        }
    }

    /**
     * One of the few methods that tests mask 0xc, so it is relayed as request 36 when either bit 4
     * or bit 8 is set.
     */
    public void setActive(boolean active) {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger;
            messenger = getClientMessenger(36);
            messenger.encodeBoolean(active);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.setActive(active);
        }
    }

    /**
     * Request 37 with encodeBoolean. Locally, it uses the same transaction order as the other
     * setters, with the field name "enabled".
     */
    public void setEnabled(boolean enabled) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger;
            messenger = getClientMessenger(37);
            messenger.encodeBoolean(enabled);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            AbstractTransaction t = getTransaction();
            t.update(this, "enabled", new Boolean(enabled), "objectUpdated");
            this.enabled = enabled;
            t.commitStatement();
        } else {
            this.enabled = enabled;
        }
    }

    /**
     * Request 38 sends the type as a coordinated object. The local transactional update passes the
     * PluginType object unchanged.
     */
    public void setType(PluginType type) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger;
            messenger = getClientMessenger(38);
            messenger.encodeCoordinatedObject(type);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            AbstractTransaction t = getTransaction();
            t.update(this, "type", type, "objectUpdated");
            this.type = type;
            t.commitStatement();
        } else {
            this.type = type;
        }
    }

    /**
     * Request 39. The result string comes from the reply or from the superclass.
     */
    public String shutdown() {
        if ((coordinationState & 4) != 0) {
            TransportInputStream reply;
            ClientMessenger messenger;
            messenger = getClientMessenger(39);
            reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (String) result;
        } else {
            return super.shutdown();
        }
    }

    /**
     * Request 40. The result string comes from the reply or from the superclass.
     */
    public String startup() {
        if ((coordinationState & 4) != 0) {
            TransportInputStream reply;
            ClientMessenger messenger;
            messenger = getClientMessenger(40);
            reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (String) result;
        } else {
            return super.startup();
        }
    }

    /**
     * Request 41 with no arguments. This method is also listed by getExportDescriptors.
     */
    public void doPrepareAction() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger;
            messenger = getClientMessenger(41);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.doPrepareAction();
        }
    }

    /**
     * Request 42 sends the bundle with encodeReference rather than encodeCoordinatedObject, unlike
     * the element arguments above.
     */
    public void registerCommands(IBundle bundle) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger;
            messenger = getClientMessenger(42);
            messenger.encodeReference(bundle);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.registerCommands(bundle);
        }
    }

    /**
     * Request 43 with no arguments. It is the last of the exported methods listed by
     * getExportDescriptors.
     */
    public void registerIcons() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger;
            messenger = getClientMessenger(43);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.registerIcons();
        }
    }

    /**
     * The write order here is the wire format. coordinationState goes first as a short, then the
     * thirteen fields in a fixed sequence. A field added here must be added at the same position
     * in decodeState, and also in copyFrom.
     */
    public void encodeState(TransportOutputStream stream) {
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
    }
    /**
     * Reads values back in exactly the order encodeState writes them. coordinationState is
     * restored first, so the decoded object tests the same bits and relays the same calls as the
     * sender. Strings and collections are read with decodeObject and cast.
     */
    public void decodeState(TransportInputStream stream) {
        coordinationState = stream.decodeShort();
        name = (String) stream.decodeObject();
        description = (String) stream.decodeObject();
        caption = (String) stream.decodeObject();
        installed = stream.decodeBoolean();
        superelement = (ManagedSystemElement) stream.decodeObject();
        subelements = (IdentitySet) stream.decodeObject();
        primaryFacet = (ManagedSystemElement) stream.decodeObject();
        subfacets = (IdentitySet) stream.decodeObject();
        availability = stream.decodeInteger();
        inUse = stream.decodeBoolean();
        tasks = (IdentitySet) stream.decodeObject();
        enabled = stream.decodeBoolean();
        type = (PluginType) stream.decodeObject();
    }

    /**
     * Returns true for every instance of this class, whatever coordinationState holds.
     */
    public boolean isCoordinated() {
        return true;
    }

    /**
     * The argument is cast to CoreAmcPluginX, so any other CoordinatedObject throws
     * ClassCastException. The thirteen fields are copied, but coordinationState is not, so this
     * object keeps its own relay behaviour. The collection fields are assigned by reference, so
     * both objects share the same sets afterwards.
     */
    public void copyFrom(CoordinatedObject from) {
        name = ((CoreAmcPluginX) from).name;
        description = ((CoreAmcPluginX) from).description;
        caption = ((CoreAmcPluginX) from).caption;
        installed = ((CoreAmcPluginX) from).installed;
        superelement = ((CoreAmcPluginX) from).superelement;
        subelements = ((CoreAmcPluginX) from).subelements;
        primaryFacet = ((CoreAmcPluginX) from).primaryFacet;
        subfacets = ((CoreAmcPluginX) from).subfacets;
        availability = ((CoreAmcPluginX) from).availability;
        inUse = ((CoreAmcPluginX) from).inUse;
        tasks = ((CoreAmcPluginX) from).tasks;
        enabled = ((CoreAmcPluginX) from).enabled;
        type = ((CoreAmcPluginX) from).type;

    }

    /**
     * The entries are pairs: a method name followed by its argument descriptor in JVM type syntax,
     * or null when the method takes no parameters. The six entries describe doPrepareAction(),
     * registerCommands(IBundle) and registerIcons().
     */
    public static String[] getExportDescriptors() {
        String[] descriptors = {
                "doPrepareAction",
                null,
                "registerCommands",
                "Lcom/welralin/util/IBundle;",
                "registerIcons",
                null,
        };
	return descriptors;
    }

}
