/*
 * Most public operations of the plugin element branch on coordinationState. When bit 4 is set, or
 * for the persistence, query and activation calls either bit of the 0xc mask, the arguments are
 * encoded into a ClientMessenger obtained with a fixed request number, the request is sent, any
 * reply is decoded as the return value, and the messenger is freed. Otherwise the inherited method
 * runs or the field is read or written directly. Local setters go through the element's
 * transaction when localId is nonzero. encodeState and decodeState move the coordination state and
 * thirteen fields in one fixed order, and copyFrom takes the same fields from another instance.
 */
package com.welralin.anyware.notification.ui;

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

/**
 *  Coordinated variant of NotificationAmcPlugin: while the coordination state
 *  marks this object as a proxy, each call is sent to the master as a numbered request.
 */
public class NotificationAmcPluginX extends NotificationAmcPlugin {

    /**
     * Builds six slots with the three action method names at indexes 0, 2 and 4; indexes 1, 3 and
     * 5 stay null, as every slot of a new String array starts out.
     */
    public static String[] getExportDescriptors() {
        String[] exp = new String[6];
        exp[0] = "doPrepareAction";
        exp[2] = "doShutdownAction";
        exp[4] = "doStartupAction";
        return exp;
    }

    /**
     * Returns true for every instance of this class, whatever coordinationState holds.
     */
    public boolean isCoordinated() {
         return true;
    }

    public void copyFrom(CoordinatedObject newValue) {
        // Each line casts newValue, so an argument of another class throws ClassCastException and
        // a null argument throws NullPointerException here, before any field has changed.
        name = ((NotificationAmcPluginX) newValue).name;
        description = ((NotificationAmcPluginX) newValue).description;
        caption = ((NotificationAmcPluginX) newValue).caption;
        installed = ((NotificationAmcPluginX) newValue).installed;
        superelement = ((NotificationAmcPluginX) newValue).superelement;
        // References are assigned, not duplicated, so after the copy both objects share the same
        // IdentitySet and element instances.
        subelements = ((NotificationAmcPluginX) newValue).subelements;
        primaryFacet = ((NotificationAmcPluginX) newValue).primaryFacet;
        subfacets = ((NotificationAmcPluginX) newValue).subfacets;
        availability = ((NotificationAmcPluginX) newValue).availability;
        inUse = ((NotificationAmcPluginX) newValue).inUse;
        tasks = ((NotificationAmcPluginX) newValue).tasks;
        enabled = ((NotificationAmcPluginX) newValue).enabled;
        // coordinationState and localId are not copied, so this object keeps its own values for
        // both.
        type = ((NotificationAmcPluginX) newValue).type;
    }

    public void encodeState(TransportOutputStream transport) {
        // The state short goes first, then thirteen fields. decodeState reads them back in exactly
        // this order, so a field added or moved here must be added or moved at the same position
        // there.
        transport.encodeShort(coordinationState);
        transport.encodeString(name);
        transport.encodeString(description);
        transport.encodeString(caption);
        transport.encodeBoolean(installed);
        transport.encodeCoordinatedObject(superelement);
        transport.encodeCollection(subelements);
        transport.encodeCoordinatedObject(primaryFacet);
        transport.encodeCollection(subfacets);
        transport.encodeInteger(availability);
        transport.encodeBoolean(inUse);
        transport.encodeCollection(tasks);
        transport.encodeBoolean(enabled);
        transport.encodeCoordinatedObject(type);
    }

    public void decodeState(TransportInputStream transport) {
        coordinationState = transport.decodeShort();
        // Strings and element references written by typed encode calls come back through
        // decodeObject and a cast, so a value of another type at this position raises
        // ClassCastException.
        name = (String) transport.decodeObject();
        description = (String) transport.decodeObject();
        caption = (String) transport.decodeObject();
        // Booleans and the availability integer use typed decode calls that mirror the typed
        // encode calls in encodeState.
        installed = transport.decodeBoolean();
        superelement = (ManagedSystemElement) transport.decodeObject();
        subelements = (IdentitySet) transport.decodeObject();
        primaryFacet = (ManagedSystemElement) transport.decodeObject();
        subfacets = (IdentitySet) transport.decodeObject();
        availability = transport.decodeInteger();
        inUse = transport.decodeBoolean();
        tasks = (IdentitySet) transport.decodeObject();
        enabled = transport.decodeBoolean();
        type = (PluginType) transport.decodeObject();
    }

    public String[] getConfigurableAttributes() {
        String[] _rc;
        // Every proxied method below follows the same steps. The request number picks the
        // operation, arguments are encoded in parameter order before sendRequest, and the reply is
        // read before free. If sendRequest or a decode throws, free is not reached.
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(31);
            _rc = (String[]) messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            // Unlike the getters that return a field, this local branch delegates to the
            // superclass.
            _rc = super.getConfigurableAttributes();
        }
        return _rc;
    }

    public IdentitySet getSubfacets() {
        IdentitySet resultSubfacets;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(16);
            resultSubfacets = (IdentitySet) messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            // Local branch calls super.getSubfacets instead of returning the subfacets field
            // directly.
            resultSubfacets = super.getSubfacets();
        }
        return resultSubfacets;
    }

    public boolean isInstalled() {
        boolean resultInstalled;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(18);
            resultInstalled = messenger.sendRequest().decodeBoolean();
            messenger.free();
        } else {
            // Reads the installed field directly, without calling super.isInstalled.
            resultInstalled = installed;
        }
        return resultInstalled;
    }

    public void setEnabled(boolean enabled) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(37);
            // The new value is the only argument encoded. No reply is read, so the caller learns
            // nothing beyond sendRequest returning normally.
            messenger.encodeBoolean(enabled);
            messenger.sendRequest();
            messenger.free();
        } else {
            // A nonzero localId routes the change through the transaction. update receives the
            // field name, the boxed value and the objectUpdated event before the field is
            // assigned, and commitStatement runs only after the assignment. With localId 0 the
            // field is simply set and no transaction is fetched.
            if (localId != 0) {
                AbstractTransaction transaction = getTransaction();
                // Boxed, since the same update call also receives String and PluginType values in
                // the other setters.
                transaction.update(this, "enabled", new Boolean(enabled), "objectUpdated");
                this.enabled = enabled;
                transaction.commitStatement();
            } else {
                this.enabled = enabled;
            }
        }
    }

    public void setInUse(boolean inUse) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(30);
            messenger.encodeBoolean(inUse);
            messenger.sendRequest();
            messenger.free();
        } else {
            // Same transaction sequence as setEnabled, applied to inUse and sent remotely as
            // request 30.
            if (localId != 0) {
                AbstractTransaction transaction = getTransaction();
                transaction.update(this, "inUse", new Boolean(inUse), "objectUpdated");
                this.inUse = inUse;
                transaction.commitStatement();
            } else {
                this.inUse = inUse;
            }
        }
    }

    public void setSuperelement(ManagedSystemElement element) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(25);
            messenger.encodeCoordinatedObject(element);
            messenger.sendRequest();
            messenger.free();
        } else {
            // Element references go through updateParentField with the field name, instead of the
            // inline transaction steps the scalar setters use.
            updateParentField("superelement", element);
        }
    }

    public void doPrepareAction() {
        // One of the three exported action names. Remotely it sends request 41 with no arguments
        // and ignores any reply.
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(41);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.doPrepareAction();
        }
    }

    public boolean storeMaster(DatabaseConnection connection) {
        boolean resultstoreMaster;
        // The 0xc mask is nonzero when either bit 8 or bit 4 is set, a wider condition than the
        // bit-4 test the accessors use.
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(5);
            // The connection travels as a coordinated object, and the reply is read as the boolean
            // result.
            messenger.encodeCoordinatedObject(connection);
            resultstoreMaster = messenger.sendRequest().decodeBoolean();
            messenger.free();
        } else {
            resultstoreMaster = super.storeMaster(connection);
        }
        return resultstoreMaster;
    }

    public String startup() {
        String resultstartup;
        // startup, open, prepare and shutdown all return a String, taken from either the decoded
        // reply or the superclass.
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(40);
            resultstartup = (String) messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            resultstartup = super.startup();
        }
        return resultstartup;
    }

    public void setAvailability(int availability) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(29);
            messenger.encodeInteger(availability);
            messenger.sendRequest();
            messenger.free();
        } else {
            if (localId != 0) {
                AbstractTransaction transaction = getTransaction();
                // For example, setAvailability(3) on an object with nonzero localId calls
                // update(this, "availability", 3, "objectUpdated"), then sets the field to 3 and
                // commits.
                transaction.update(this, "availability", new Integer(availability), "objectUpdated");
                this.availability = availability;
                transaction.commitStatement();
            } else {
                this.availability = availability;
            }
        }
    }

    public IdentitySet getSubelements() {
        IdentitySet resultSubelements;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(14);
            resultSubelements = (IdentitySet) messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            // Local branch delegates to the superclass rather than returning the subelements
            // field.
            resultSubelements = super.getSubelements();
        }
        return resultSubelements;
    }

    public void setDescription(String description) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(22);
            messenger.encodeString(description);
            messenger.sendRequest();
            messenger.free();
        } else {
            // Strings go to update without boxing, and a null description passes through unchanged
            // in both branches.
            if (localId != 0) {
                AbstractTransaction transaction = getTransaction();
                transaction.update(this, "description", description, "objectUpdated");
                this.description = description;
                transaction.commitStatement();
            } else {
                this.description = description;
            }
        }
    }

    public void deleteMaster() {
        // Gated by the 0xc mask like the other persistence calls. Request 0 carries no arguments
        // and no reply is read.
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(0);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.deleteMaster();
        }
    }

    public String getDescription() {
        String resultDescription;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(9);
            resultDescription = (String) messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            // Returns the field that setDescription writes before its commitStatement runs.
            resultDescription = description;
        }
        return resultDescription;
    }

    public PluginType getType() {
        PluginType resultType;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(32);
            resultType = (PluginType) messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            // Reads the type field directly. setType sends the same value remotely as a
            // coordinated object.
            resultType = type;
        }
        return resultType;
    }

    public boolean storeMaster() {
        boolean resultstoreMaster;
        // This overload without a connection uses request 4 instead of 5 and encodes no arguments.
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(4);
            resultstoreMaster = messenger.sendRequest().decodeBoolean();
            messenger.free();
        } else {
            resultstoreMaster = super.storeMaster();
        }
        return resultstoreMaster;
    }

    public void purgeMaster() {
        // 0xc mask with request 3. Nothing is encoded or decoded.
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(3);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.purgeMaster();
        }
    }

    public Sequence getSubelements(Class elementClass) {
        Sequence resultSubelements;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(15);
            // The class is encoded with encodeClass so the other side receives it. The reply is a
            // Sequence, not the IdentitySet returned by the no-argument overload.
            messenger.encodeClass(elementClass);
            resultSubelements = (Sequence) messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            resultSubelements = super.getSubelements(elementClass);
        }
        return resultSubelements;
    }

    public void setActive(boolean active) {
        // Unlike the other setters, this one is gated by the 0xc mask and has no transaction code
        // here; locally it defers to super.setActive.
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(36);
            messenger.encodeBoolean(active);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.setActive(active);
        }
    }

    public String open() {
        String resultopen;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(34);
            resultopen = (String) messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            // Local branch delegates to the superclass, as do the other lifecycle calls.
            resultopen = super.open();
        }
        return resultopen;
    }

    public Sequence performQuery(String query, Filter filter) {
        Sequence resultperformQuery;
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(2);
            // Query string first, then filter, matching the parameter order.
            messenger.encodeString(query);
            messenger.encodeCoordinatedObject(filter);
            resultperformQuery = (Sequence) messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            resultperformQuery = super.performQuery(query, filter);
        }
        return resultperformQuery;
    }

    public ManagedSystemElement getPrimaryFacet() {
        ManagedSystemElement resultPrimaryFacet;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(12);
            resultPrimaryFacet = (ManagedSystemElement) messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            // Returns the field directly. setPrimaryFacet writes it through updateParentField.
            resultPrimaryFacet = primaryFacet;
        }
        return resultPrimaryFacet;
    }

    public String getStatusDescription() {
        String resultgetStatusDescription;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(13);
            resultgetStatusDescription = (String) messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            // Local result comes from the superclass; no field of this class holds it.
            resultgetStatusDescription = super.getStatusDescription();
        }
        return resultgetStatusDescription;
    }

    public void doStartupAction() {
        // Exported action name; remotely it sends request 43 with no arguments.
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(43);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.doStartupAction();
        }
    }

    public void disableResourceCommits() {
        // 0xc mask with request 1, no arguments and no reply.
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(1);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.disableResourceCommits();
        }
    }

    public String prepare() {
        String resultprepare;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(35);
            resultprepare = (String) messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            // The returned String comes from either the reply or super.prepare.
            resultprepare = super.prepare();
        }
        return resultprepare;
    }

    public String shutdown() {
        String resultshutdown;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(39);
            resultshutdown = (String) messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            // The returned String comes from either the reply or super.shutdown.
            resultshutdown = super.shutdown();
        }
        return resultshutdown;
    }

    public void setName(String name) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(7);
            messenger.encodeString(name);
            messenger.sendRequest();
            messenger.free();
        } else {
            // Same transaction sequence as the other scalar setters, recorded under the field name
            // "name".
            if (localId != 0) {
                AbstractTransaction transaction = getTransaction();
                transaction.update(this, "name", name, "objectUpdated");
                this.name = name;
                transaction.commitStatement();
            } else {
                this.name = name;
            }
        }
    }

    public void setType(PluginType type) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(38);
            // PluginType is sent as a coordinated object, like element references, rather than
            // with a typed encode call.
            messenger.encodeCoordinatedObject(type);
            messenger.sendRequest();
            messenger.free();
        } else {
            if (localId != 0) {
                AbstractTransaction transaction = getTransaction();
                transaction.update(this, "type", type, "objectUpdated");
                this.type = type;
                transaction.commitStatement();
            } else {
                this.type = type;
            }
        }
    }

    public void setPrimaryFacet(ManagedSystemElement element) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(24);
            messenger.encodeCoordinatedObject(element);
            messenger.sendRequest();
            messenger.free();
        } else {
            // Same updateParentField path as setSuperelement, under the field name "primaryFacet".
            updateParentField("primaryFacet", element);
        }
    }

    public boolean isInUse() {
        boolean resultInUse;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(28);
            resultInUse = messenger.sendRequest().decodeBoolean();
            messenger.free();
        } else {
            // Reads inUse directly, the field setInUse writes.
            resultInUse = inUse;
        }
        return resultInUse;
    }

    public void setInstalled(boolean installed) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(23);
            messenger.encodeBoolean(installed);
            messenger.sendRequest();
            messenger.free();
        } else {
            // Same transaction sequence as setEnabled, for installed under request 23.
            if (localId != 0) {
                AbstractTransaction transaction = getTransaction();
                transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
                this.installed = installed;
                transaction.commitStatement();
            } else {
                this.installed = installed;
            }
        }
    }

    public ManagedSystemElement getPhysicalFacet() {
        ManagedSystemElement resultPhysicalFacet;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(11);
            resultPhysicalFacet = (ManagedSystemElement) messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            // No physical facet field appears in copyFrom or encodeState, so the local result
            // comes only from the superclass.
            resultPhysicalFacet = super.getPhysicalFacet();
        }
        return resultPhysicalFacet;
    }

    public boolean isEnabled() {
        boolean resultEnabled;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(33);
            resultEnabled = messenger.sendRequest().decodeBoolean();
            messenger.free();
        } else {
            // Reads enabled directly, the field setEnabled writes.
            resultEnabled = enabled;
        }
        return resultEnabled;
    }

    public TransactionEvent refreshMaster() {
        TransactionEvent resultrefreshMaster;
        // Although its name ends in Master like storeMaster and purgeMaster, this uses the bit-4
        // test rather than 0xc, so it runs locally when only bit 8 is set.
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(19);
            resultrefreshMaster = (TransactionEvent) messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            resultrefreshMaster = super.refreshMaster();
        }
        return resultrefreshMaster;
    }

    public void doShutdownAction() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(42);
            messenger.sendRequest();
            messenger.free();
        } else {
            // Exported action name; remotely it sends request 42 with no arguments.
            super.doShutdownAction();
        }
    }

    public String getCaption() {
        String resultCaption;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(8);
            resultCaption = (String) messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            // Reads caption directly, the field setCaption writes.
            resultCaption = caption;
        }
        return resultCaption;
    }

    public String privateGetName() {
        String resultPrivateGetName;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(6);
            resultPrivateGetName = (String) messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            // Reads the name field directly; remotely it uses request 6.
            resultPrivateGetName = name;
        }
        return resultPrivateGetName;
    }

    public void setCaption(String caption) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(21);
            messenger.encodeString(caption);
            messenger.sendRequest();
            messenger.free();
        } else {
            // Same transaction sequence as the other scalar setters, for caption under request 21.
            if (localId != 0) {
                AbstractTransaction transaction = getTransaction();
                transaction.update(this, "caption", caption, "objectUpdated");
                this.caption = caption;
                transaction.commitStatement();
            } else {
                this.caption = caption;
            }
        }
    }

    public boolean representsSameThingAs(ManagedSystemElement element) {
        boolean resultrepresentsSameThingAs;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(20);
            // The element to compare is sent as a coordinated object, and the result comes back as
            // a boolean.
            messenger.encodeCoordinatedObject(element);
            resultrepresentsSameThingAs = messenger.sendRequest().decodeBoolean();
            messenger.free();
        } else {
            resultrepresentsSameThingAs = super.representsSameThingAs(element);
        }
        return resultrepresentsSameThingAs;
    }

    public IdentitySet getTasks() {
        IdentitySet resultTasks;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(27);
            resultTasks = (IdentitySet) messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            // Local branch delegates to the superclass rather than returning the tasks field.
            resultTasks = super.getTasks();
        }
        return resultTasks;
    }

    public ManagedSystemElement getSuperelement() {
        ManagedSystemElement resultSuperelement;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(17);
            resultSuperelement = (ManagedSystemElement) messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            // Reads the field directly, although setSuperelement writes it through
            // updateParentField rather than by plain assignment.
            resultSuperelement = superelement;
        }
        return resultSuperelement;
    }

    public int getAvailability() {
        int resultAvailability;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(26);
            // decodeInteger reads the int reply, matching the typed integer used for availability
            // in encodeState and setAvailability.
            resultAvailability = messenger.sendRequest().decodeInteger();
            messenger.free();
        } else {
            resultAvailability = availability;
        }
        return resultAvailability;
    }

}
