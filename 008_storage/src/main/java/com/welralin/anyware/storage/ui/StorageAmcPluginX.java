/*
 * Wraps a storage plugin so that most public operations either run locally, through the superclass
 * or a field, or are sent as a request when certain bits of coordinationState are set. Every
 * remote branch follows the same steps in order: get a messenger by a distinct integer, encode the
 * arguments, send, decode any reply, then free the messenger. Local setters record the change in a
 * transaction when localId is nonzero and otherwise just assign the field. encodeState and
 * decodeState move the whole field set across a stream in one fixed order, and copyFrom takes the
 * same fields from another instance.
 */
package com.welralin.anyware.storage.ui;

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

// Coordinated variant: when the coordination state bits are set, each call is sent
// through a client messenger instead of running locally.
public class StorageAmcPluginX extends StorageAmcPlugin {



    /**
     * The test against 0xc is true when either the 4 bit or the 8 bit is set, so this call goes
     * remote in more states than the accessors further down, which test only the 4 bit. No
     * arguments or reply travel, so the request is sent and the messenger freed right away.
     */
    public void deleteMaster() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(0);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else {
            super.deleteMaster();
        }
    }



    /**
     * Uses the same wider 0xc test as deleteMaster, and the remote side receives only the request
     * itself, with nothing encoded.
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
     * Arguments are encoded in a set order, string first and then filter, and the request is sent
     * only after both are written. The reply is decoded as a generic object, the messenger is
     * freed, and only then is the value cast, so a reply of another type fails with
     * ClassCastException after the release.
     */
    public Sequence performQuery(String queryString, Filter filter) {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(2);
            clientMessenger.encodeString(queryString);
            clientMessenger.encodeCoordinatedObject(filter);
            // The reply is read from the value sendRequest returns before free is called, so the
            // read always comes ahead of the release.
            Object result = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (Sequence) result;
        } else {
            return super.performQuery(queryString, filter);
        }
    }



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
     * A boolean reply is read directly with decodeBoolean, so no cast is needed; the local branch
     * defers to the superclass.
     */
    public boolean storeMaster() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(4);
            boolean result = clientMessenger.sendRequest().decodeBoolean();
            clientMessenger.free();
            return result;
        } else {
            return super.storeMaster();
        }
    }



    /**
     * This overload sends the connection as a coordinated object before the request, and it reads
     * the boolean reply the same way as the no-argument form.
     */
    public boolean storeMaster(DatabaseConnection connection) {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(5);
            clientMessenger.encodeCoordinatedObject(connection);
            boolean result = clientMessenger.sendRequest().decodeBoolean();
            clientMessenger.free();
            return result;
        } else {
            return super.storeMaster(connection);
        }
    }



    /**
     * Unlike the master operations above, this accessor goes remote only when the 4 bit is set.
     * With just the 8 bit set it answers from the local field: for example, coordinationState 8
     * gives 8 & 4 = 0, so name is returned directly.
     */
    public String privateGetName() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(6);
            Object result = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (String) result;
        } else {
            return name;
        }
    }



    /**
     * The remote branch sends the new name and reads no reply.
     */
    public void setName(String name) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(7);
            clientMessenger.encodeString(name);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else {
            // A nonzero localId selects the transactional path. The update is recorded under the
            // field name "name" with the "objectUpdated" label before the field changes, and
            // commitStatement follows the assignment. With localId 0 the field is just assigned
            // and no transaction is touched.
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



    public String getCaption() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(8);
            Object result = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (String) result;
        } else {
            return caption;
        }
    }



    public String getDescription() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(9);
            Object result = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (String) result;
        } else {
            return description;
        }
    }



    /**
     * The local branch asks the superclass instead of reading a field, whereas getPrimaryFacet
     * below returns its field directly.
     */
    public ManagedSystemElement getPhysicalFacet() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(11);
            Object result = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (ManagedSystemElement) result;
        } else {
            return super.getPhysicalFacet();
        }
    }



    /**
     * Returns the primaryFacet field as is when the 4 bit is clear.
     */
    public ManagedSystemElement getPrimaryFacet() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(12);
            Object result = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (ManagedSystemElement) result;
        } else {
            return primaryFacet;
        }
    }



    public String getStatusDescription() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(13);
            Object result = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (String) result;
        } else {
            return super.getStatusDescription();
        }
    }



    public IdentitySet getSubelements() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(14);
            Object result = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (IdentitySet) result;
        } else {
            return super.getSubelements();
        }
    }



    /**
     * The requested class itself is sent with encodeClass ahead of the request; locally the
     * superclass handles it.
     */
    public Sequence getSubelements(Class elementClass) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(15);
            clientMessenger.encodeClass(elementClass);
            Object result = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (Sequence) result;
        } else {
            return super.getSubelements(elementClass);
        }
    }



    public IdentitySet getSubfacets() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(16);
            Object result = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (IdentitySet) result;
        } else {
            return super.getSubfacets();
        }
    }



    public ManagedSystemElement getSuperelement() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(17);
            Object result = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (ManagedSystemElement) result;
        } else {
            return superelement;
        }
    }



    public boolean isInstalled() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(18);
            boolean result = clientMessenger.sendRequest().decodeBoolean();
            clientMessenger.free();
            return result;
        } else {
            return installed;
        }
    }



    /**
     * Although it is a master operation, this one uses the narrower 4 mask, so with only the 8 bit
     * set it runs locally through the superclass.
     */
    public TransactionEvent refreshMaster() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(19);
            Object result = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (TransactionEvent) result;
        } else {
            return super.refreshMaster();
        }
    }



    /**
     * The element to compare is sent as a coordinated object, and the answer comes back as a
     * boolean.
     */
    public boolean representsSameThingAs(ManagedSystemElement element) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(20);
            clientMessenger.encodeCoordinatedObject(element);
            boolean result = clientMessenger.sendRequest().decodeBoolean();
            clientMessenger.free();
            return result;
        } else {
            return super.representsSameThingAs(element);
        }
    }



    public void setCaption(String caption) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(21);
            clientMessenger.encodeString(caption);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else {
            // Follows the same transactional pattern as setName, keyed on the field name
            // "caption".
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



    public void setDescription(String description) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(22);
            clientMessenger.encodeString(description);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else {
            // Follows the same pattern again, recording under "description" before assigning and
            // committing.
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



    public void setInstalled(boolean installed) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(23);
            clientMessenger.encodeBoolean(installed);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else {
            if (localId != 0) {
                AbstractTransaction transaction = getTransaction();
                // The boolean is boxed into a Boolean for the update call, while the field itself
                // stays primitive.
                transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
                this.installed = installed;
                transaction.commitStatement();
            } else {
                this.installed = installed;
            }
        }
    }



    /**
     * Locally the change is handed to updateParentField with the field name, instead of the inline
     * transaction steps that the other setters use.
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



    public void setSuperelement(ManagedSystemElement element) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(25);
            clientMessenger.encodeCoordinatedObject(element);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else {
            // Routed through updateParentField with "superelement", the same way setPrimaryFacet
            // routes its field.
            updateParentField("superelement", element);
        }
    }



    /**
     * An int reply is read with decodeInteger; locally the availability field is returned
     * unchanged.
     */
    public int getAvailability() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(26);
            int result = clientMessenger.sendRequest().decodeInteger();
            clientMessenger.free();
            return result;
        } else {
            return availability;
        }
    }



    public IdentitySet getTasks() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(27);
            Object result = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (IdentitySet) result;
        } else {
            return super.getTasks();
        }
    }



    public boolean isInUse() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(28);
            boolean result = clientMessenger.sendRequest().decodeBoolean();
            clientMessenger.free();
            return result;
        } else {
            return inUse;
        }
    }



    public void setAvailability(int availability) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(29);
            clientMessenger.encodeInteger(availability);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else {
            if (localId != 0) {
                AbstractTransaction transaction = getTransaction();
                // As in the boolean setters, the int is boxed before it is recorded: for example,
                // 3 is recorded as an Integer holding 3.
                transaction.update(this, "availability", new Integer(availability), "objectUpdated");
                this.availability = availability;
                transaction.commitStatement();
            } else {
                this.availability = availability;
            }
        }
    }



    public void setInUse(boolean inUse) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(30);
            clientMessenger.encodeBoolean(inUse);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else {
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



    public String[] getConfigurableAttributes() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(31);
            Object result = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (String[]) result;
        } else {
            return super.getConfigurableAttributes();
        }
    }



    public PluginType getType() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(32);
            Object result = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (PluginType) result;
        } else {
            return type;
        }
    }



    public boolean isEnabled() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(33);
            boolean result = clientMessenger.sendRequest().decodeBoolean();
            clientMessenger.free();
            return result;
        } else {
            return enabled;
        }
    }



    /**
     * The lifecycle calls open, prepare, shutdown and startup each decode their String reply as an
     * object and cast it; locally each returns the superclass result.
     */
    public String open() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(34);
            Object result = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (String) result;
        } else {
            return super.open();
        }
    }



    public String prepare() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(35);
            Object result = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (String) result;
        } else {
            return super.prepare();
        }
    }



    /**
     * Unlike the setters around it, this one uses the wider 0xc test. With coordinationState 8 it
     * still goes remote, since 8 & 0xc = 8, while setEnabled below would run locally.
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
        } else {
            if (localId != 0) {
                AbstractTransaction transaction = getTransaction();
                transaction.update(this, "enabled", new Boolean(enabled), "objectUpdated");
                this.enabled = enabled;
                transaction.commitStatement();
            } else {
                this.enabled = enabled;
            }
        }
    }



    /**
     * The type is sent as a coordinated object; locally it follows the same transactional pattern
     * as the other setters.
     */
    public void setType(PluginType type) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(38);
            clientMessenger.encodeCoordinatedObject(type);
            clientMessenger.sendRequest();
            clientMessenger.free();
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



    public String shutdown() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(39);
            Object result = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (String) result;
        } else {
            return super.shutdown();
        }
    }



    public String startup() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(40);
            Object result = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (String) result;
        } else {
            return super.startup();
        }
    }



    /**
     * Sends no arguments and reads no reply. It is one of the two entries listed by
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



    /**
     * The bundle is sent with encodeReference rather than encodeCoordinatedObject, and it is the
     * only argument in this class encoded that way.
     */
    public void registerIcons(IBundle bundle) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(42);
            clientMessenger.encodeReference(bundle);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else {
            super.registerIcons(bundle);
        }
    }



    /**
     * Writes the full state in a fixed sequence that decodeState reads back field for field.
     * Adding, removing or reordering a field here without the same change there misaligns every
     * later value on the stream.
     */
    public void encodeState(TransportOutputStream stream) {
        // coordinationState is written first, so the receiving copy has its routing bits set
        // before any other field is read.
        stream.encodeShort(coordinationState);
        stream.encodeString(name);
        stream.encodeString(description);
        stream.encodeString(caption);
        stream.encodeBoolean(installed);
        stream.encodeCoordinatedObject(superelement);
        // Collections are written with encodeCollection, and decodeState reads them back with
        // decodeObject and casts them to IdentitySet.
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
     * Fields are read in the exact order encodeState writes them. Strings and references come back
     * through decodeObject and are cast, so an order mismatch shows up as a ClassCastException or
     * as values landing in the wrong fields.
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
     * Returns true for every instance of this class, whatever the current coordinationState bits
     * are.
     */
    public boolean isCoordinated() {
        return true;
    }



    /**
     * Copies every field that encodeState carries except coordinationState, so this instance keeps
     * its own routing. The argument is cast on each line, so any other CoordinatedObject throws
     * ClassCastException on the first line before anything is assigned. Collections and references
     * are shared with the source, not cloned.
     */
    public void copyFrom(CoordinatedObject object) {
        name = ((StorageAmcPluginX) object).name;
        description = ((StorageAmcPluginX) object).description;
        caption = ((StorageAmcPluginX) object).caption;
        installed = ((StorageAmcPluginX) object).installed;
        superelement = ((StorageAmcPluginX) object).superelement;
        subelements = ((StorageAmcPluginX) object).subelements;
        primaryFacet = ((StorageAmcPluginX) object).primaryFacet;
        subfacets = ((StorageAmcPluginX) object).subfacets;
        availability = ((StorageAmcPluginX) object).availability;
        inUse = ((StorageAmcPluginX) object).inUse;
        tasks = ((StorageAmcPluginX) object).tasks;
        enabled = ((StorageAmcPluginX) object).enabled;
        type = ((StorageAmcPluginX) object).type;
    }



    /**
     * Returns pairs of method name and parameter descriptor: each even slot holds a method name,
     * and the next slot holds its argument types in JVM descriptor form, or null when the method
     * takes none. Here doPrepareAction takes no arguments and registerIcons takes one IBundle.
     */
    public static String[] getExportDescriptors() {
        return new String[] {
            "doPrepareAction", null,
            "registerIcons", "Lcom/welralin/util/IBundle;"
        };
    }



}
