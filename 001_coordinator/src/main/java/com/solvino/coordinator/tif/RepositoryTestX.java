/*
 * Routes each repository operation either to a remote peer or to the local implementation, based
 * on bits of the inherited coordinationState field. Every override tests a mask: when a bit is set
 * it takes a ClientMessenger for a fixed short operation code, encodes the arguments, sends the
 * request, decodes any reply and frees the messenger; otherwise it runs locally. Local getters
 * read the inherited field or call the superclass, and local setters record the change in a
 * transaction when localId is nonzero. encodeState and decodeState write and read the coordination
 * state and all fields in one fixed order, so they must be changed together.
 */
package com.solvino.coordinator.tif;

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
 * Each override pairs with one operation code from 0 to 43, and the same code must mean the same
 * operation on the receiving side; the argument encoding order must match how the receiver reads
 * them.
 */
public class RepositoryTestX
extends RepositoryTest {
    
    /**
     * Mask 12 forwards when bit 4 or bit 8 is set. For example, coordinationState 8 gives 8 & 12 =
     * 8, so this call goes remote, while 8 & 4 = 0 sends the mask-4 getters below to their local
     * fields.
     */
    public void deleteMaster() {
        if ((coordinationState & 12) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)0);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.deleteMaster();
        }
    }
    
    /**
     * Sends operation code 1 with no arguments and reads no reply, so the caller gets no sign of
     * the remote outcome.
     */
    public void disableResourceCommits() {
        if ((coordinationState & 12) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)1);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.disableResourceCommits();
        }
    }
    
    /**
     * Under mask 12 the query string and filter are encoded in that order under code 2, and the
     * reply object is cast to Sequence; a reply of another type fails with a ClassCastException at
     * the return.
     */
    public Sequence performQuery(String query, Filter filter) {
        Object retVal;
        if ((coordinationState & 12) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)2);
            messenger.encodeString(query);
            messenger.encodeCoordinatedObject(filter);
            // The reply is decoded before free is called, so the value is taken out while this
            // method still holds the messenger.
            retVal = messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            retVal = super.performQuery(query, filter);
        }
        return (Sequence)retVal;
    }
    
    /**
     * Same no-argument, no-reply pattern as deleteMaster, under code 3.
     */
    public void purgeMaster() {
        if ((coordinationState & 12) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)3);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.purgeMaster();
        }
    }
    
    /**
     * The remote side answers with a boolean read by decodeBoolean; the local path returns
     * whatever the superclass reports.
     */
    public boolean storeMaster() {
        boolean retVal;
        if ((coordinationState & 12) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)4);
            retVal = messenger.sendRequest().decodeBoolean();
            messenger.free();
        } else {
            retVal = super.storeMaster();
        }
        return retVal;
    }
    
    /**
     * Code 5 keeps this overload apart from the no-argument storeMaster (code 4), and the
     * connection is sent with encodeCoordinatedObject.
     */
    public boolean storeMaster(DatabaseConnection connection) {
        boolean retVal;
        if ((coordinationState & 12) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)5);
            messenger.encodeCoordinatedObject(connection);
            retVal = messenger.sendRequest().decodeBoolean();
            messenger.free();
        } else {
            retVal = super.storeMaster(connection);
        }
        return retVal;
    }
    
    /**
     * Uses mask 4 only, so with coordinationState 8 it returns the local name field without any
     * request.
     */
    public String privateGetName() {
        Object retVal;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)6);
            retVal = messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            retVal = name;
        }
        return (String)retVal;
    }
    
    /**
     * With bit 4 set, the new name is only sent under code 7 and the local field is left
     * unchanged.
     */
    public void setName(String newName) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)7);
            messenger.encodeString(newName);
            messenger.sendRequest();
            messenger.free();
        } else {
            // For a nonzero localId, trans.update is called while name still holds the old value,
            // then the field is assigned, then commitStatement closes the statement; with localId
            // 0 the field is set and no transaction is touched.
            if (localId != 0) {
                AbstractTransaction trans = getTransaction();
                trans.update(this, "name", newName, "objectUpdated");
                name = newName;
                trans.commitStatement();
            } else {
                name = newName;
            }
        }
    }
    
    /**
     * Returns the caption field directly when local; the remote reply is decoded as an object and
     * cast to String.
     */
    public String getCaption() {
        Object retVal;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)8);
            retVal = messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            retVal = caption;
        }
        return (String)retVal;
    }
    
    public String getDescription() {
        Object retVal;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)9);
            retVal = messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            retVal = description;
        }
        return (String)retVal;
    }
    
    /**
     * Unlike getPrimaryFacet, the local path goes through the superclass instead of a field, so
     * any logic there applies only when not forwarded.
     */
    public ManagedSystemElement getPhysicalFacet() {
        Object retVal;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)11);
            retVal = messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            retVal = super.getPhysicalFacet();
        }
        return (ManagedSystemElement)retVal;
    }
    
    /**
     * Local path reads the primaryFacet field, which setPrimaryFacet changes through
     * updateParentField.
     */
    public ManagedSystemElement getPrimaryFacet() {
        Object retVal;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)12);
            retVal = messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            retVal = primaryFacet;
        }
        return (ManagedSystemElement)retVal;
    }
    
    public String getStatusDescription() {
        Object retVal;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)13);
            retVal = messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            retVal = super.getStatusDescription();
        }
        return (String)retVal;
    }
    
    public IdentitySet getSubelements() {
        Object retVal;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)14);
            retVal = messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            retVal = super.getSubelements();
        }
        return (IdentitySet)retVal;
    }
    
    /**
     * The class argument is sent with encodeClass under code 15; the result is a Sequence, while
     * the no-argument overload returns an IdentitySet.
     */
    public Sequence getSubelements(Class aClass) {
        Object retVal;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)15);
            messenger.encodeClass(aClass);
            retVal = messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            retVal = super.getSubelements(aClass);
        }
        return (Sequence)retVal;
    }
    
    public IdentitySet getSubfacets() {
        Object retVal;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)16);
            retVal = messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            retVal = super.getSubfacets();
        }
        return (IdentitySet)retVal;
    }
    
    /**
     * Local path reads the superelement field set by setSuperelement.
     */
    public ManagedSystemElement getSuperelement() {
        Object retVal;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)17);
            retVal = messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            retVal = superelement;
        }
        return (ManagedSystemElement)retVal;
    }
    
    public boolean isInstalled() {
        boolean retVal;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)18);
            retVal = messenger.sendRequest().decodeBoolean();
            messenger.free();
        } else {
            retVal = installed;
        }
        return retVal;
    }
    
    /**
     * The reply is cast to TransactionEvent, and the local path takes its event from the
     * superclass.
     */
    public TransactionEvent refreshMaster() {
        Object retVal;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)19);
            retVal = messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            retVal = super.refreshMaster();
        }
        return (TransactionEvent)retVal;
    }
    
    /**
     * Sends the compared element as a coordinated object and reads back a boolean.
     */
    public boolean representsSameThingAs(ManagedSystemElement element) {
        boolean retVal;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)20);
            messenger.encodeCoordinatedObject(element);
            retVal = messenger.sendRequest().decodeBoolean();
            messenger.free();
        } else {
            retVal = super.representsSameThingAs(element);
        }
        return retVal;
    }
    
    /**
     * Same transaction pattern as setName, recorded under the attribute name "caption".
     */
    public void setCaption(String newCaption) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)21);
            messenger.encodeString(newCaption);
            messenger.sendRequest();
            messenger.free();
        } else {
            if (localId != 0) {
                AbstractTransaction trans = getTransaction();
                trans.update(this, "caption", newCaption, "objectUpdated");
                caption = newCaption;
                trans.commitStatement();
            } else {
                caption = newCaption;
            }
        }
    }
    
    public void setDescription(String newDescription) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)22);
            messenger.encodeString(newDescription);
            messenger.sendRequest();
            messenger.free();
        } else {
            if (localId != 0) {
                AbstractTransaction trans = getTransaction();
                trans.update(this, "description", newDescription, "objectUpdated");
                description = newDescription;
                trans.commitStatement();
            } else {
                description = newDescription;
            }
        }
    }
    
    /**
     * The boolean is boxed with new Boolean because trans.update takes the new value as an object.
     */
    public void setInstalled(boolean newInstalled) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)23);
            messenger.encodeBoolean(newInstalled);
            messenger.sendRequest();
            messenger.free();
        } else {
            if (localId != 0) {
                AbstractTransaction trans = getTransaction();
                trans.update(this, "installed", new Boolean(newInstalled), "objectUpdated");
                installed = newInstalled;
                trans.commitStatement();
            } else {
                installed = newInstalled;
            }
        }
    }
    
    /**
     * Local path delegates to updateParentField with the field name "primaryFacet" instead of the
     * inline transaction pattern the plain setters use.
     */
    public void setPrimaryFacet(ManagedSystemElement element) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)24);
            messenger.encodeCoordinatedObject(element);
            messenger.sendRequest();
            messenger.free();
        } else {
            updateParentField("primaryFacet",element);
        }
    }
    
    /**
     * Like setPrimaryFacet, but passes "superelement" as the field name to updateParentField.
     */
    public void setSuperelement(ManagedSystemElement element) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)25);
            messenger.encodeCoordinatedObject(element);
            messenger.sendRequest();
            messenger.free();
        } else {
            updateParentField("superelement",element);
        }
    }
    
    /**
     * The remote reply is read with decodeInteger, matching the encodeInteger used for this field
     * in encodeState.
     */
    public int getAvailability() {
        int retVal;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)26);
            retVal = messenger.sendRequest().decodeInteger();
            messenger.free();
        } else {
            retVal = availability;
        }
        return retVal;
    }
    
    public IdentitySet getTasks() {
        Object retVal;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)27);
            retVal = messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            retVal = super.getTasks();
        }
        return (IdentitySet)retVal;
    }
    
    public boolean isInUse() {
        boolean retVal;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)28);
            retVal = messenger.sendRequest().decodeBoolean();
            messenger.free();
        } else {
            retVal = inUse;
        }
        return retVal;
    }
    
    /**
     * Boxes the int with new Integer for trans.update, then assigns availability before committing
     * the statement.
     */
    public void setAvailability(int newAvailability) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)29);
            messenger.encodeInteger(newAvailability);
            messenger.sendRequest();
            messenger.free();
        } else {
            if (localId != 0) {
                AbstractTransaction trans = getTransaction();
                trans.update(this, "availability", new Integer(newAvailability), "objectUpdated");
                availability = newAvailability;
                trans.commitStatement();
            } else {
                availability = newAvailability;
            }
        }
    }
    
    /**
     * Same transaction pattern for the inUse flag under code 30.
     */
    public void setInUse(boolean newInUse) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)30);
            messenger.encodeBoolean(newInUse);
            messenger.sendRequest();
            messenger.free();
        } else {
            if (localId != 0) {
                AbstractTransaction trans = getTransaction();
                trans.update(this, "inUse", new Boolean(newInUse), "objectUpdated");
                inUse = newInUse;
                trans.commitStatement();
            } else {
                inUse = newInUse;
            }
        }
    }
    
    /**
     * The remote reply must decode to a String array; anything else fails at the cast on return.
     */
    public String[] getConfigurableAttributes() {
        Object retVal;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)31);
            retVal = messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            retVal = super.getConfigurableAttributes();
        }
        return (String[])retVal;
    }
    
    /**
     * Local path returns the type field, which setType replaces.
     */
    public PluginType getType() {
        Object retVal;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)32);
            retVal = messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            retVal = type;
        }
        return (PluginType)retVal;
    }
    
    /**
     * Reads the enabled field locally or asks the peer with code 33.
     */
    public boolean isEnabled() {
        boolean retVal;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)33);
            retVal = messenger.sendRequest().decodeBoolean();
            messenger.free();
        } else {
            retVal = enabled;
        }
        return retVal;
    }
    
    /**
     * Returns a String from the peer or from the superclass open, so callers see the same type on
     * both paths.
     */
    public String open() {
        Object retVal;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)34);
            retVal = messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            retVal = super.open();
        }
        return (String)retVal;
    }
    
    public String prepare() {
        Object retVal;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)35);
            retVal = messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            retVal = super.prepare();
        }
        return (String)retVal;
    }
    
    /**
     * The only setter here using mask 12, so it also forwards when just bit 8 is set, unlike
     * setEnabled below.
     */
    public void setActive(boolean active) {
        if ((coordinationState & 12) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)36);
            messenger.encodeBoolean(active);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.setActive(active);
        }
    }
    
    public void setEnabled(boolean newEnabled) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)37);
            messenger.encodeBoolean(newEnabled);
            messenger.sendRequest();
            messenger.free();
        } else {
            if (localId != 0) {
                AbstractTransaction trans = getTransaction();
                trans.update(this, "enabled", new Boolean(newEnabled), "objectUpdated");
                enabled = newEnabled;
                trans.commitStatement();
            } else {
                enabled = newEnabled;
            }
        }
    }
    
    /**
     * The new type goes out as a coordinated object; locally it is recorded under "type" in the
     * transaction when localId is nonzero.
     */
    public void setType(PluginType newType) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)38);
            messenger.encodeCoordinatedObject(newType);
            messenger.sendRequest();
            messenger.free();
        } else {
            if (localId != 0) {
                AbstractTransaction trans = getTransaction();
                trans.update(this, "type", newType, "objectUpdated");
                type = newType;
                trans.commitStatement();
            } else {
                type = newType;
            }
        }
    }
    
    /**
     * Codes 39 and 40 cover shutdown and startup; both return the String from the peer or the
     * superclass.
     */
    public String shutdown() {
        Object retVal;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)39);
            retVal = messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            retVal = super.shutdown();
        }
        return (String)retVal;
    }
    
    public String startup() {
        Object retVal;
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)40);
            retVal = messenger.sendRequest().decodeObject();
            messenger.free();
        } else {
            retVal = super.startup();
        }
        return (String)retVal;
    }
    
    /**
     * createDefaultUnit, edit and showElements are the names listed by getExportDescriptors.
     */
    public void createDefaultUnit() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)41);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.createDefaultUnit();
        }
    }
    
    public void edit() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)42);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.edit();
        }
    }
    
    public void showElements() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = this.getClientMessenger((short)43);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.showElements();
        }
    }
    
    /**
     * Writes coordinationState first, then the thirteen fields; decodeState reads in this exact
     * order, so adding or moving a field means changing both methods.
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
     * coordinationState is replaced first, so the decoded stream also decides whether later calls
     * forward or run locally. Strings and objects are read with decodeObject and cast, so a
     * mismatched order shows up as a ClassCastException.
     */
    public void decodeState(TransportInputStream stream) {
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
    }
    
    /**
     * Always reports true for this class.
     */
    public boolean isCoordinated() {
        return true;
    }
    
    /**
     * Copies the thirteen data fields from another RepositoryTestX by plain assignment, so
     * collections such as subelements and tasks end up shared between the two objects.
     * coordinationState is not copied, and an argument of another class throws ClassCastException.
     */
    public void copyFrom(CoordinatedObject object) {
        name = ((RepositoryTestX)object).name;
        description = ((RepositoryTestX)object).description;
        caption = ((RepositoryTestX)object).caption;
        installed = ((RepositoryTestX)object).installed;
        superelement = ((RepositoryTestX)object).superelement;
        subelements = ((RepositoryTestX)object).subelements;
        primaryFacet = ((RepositoryTestX)object).primaryFacet;
        subfacets = ((RepositoryTestX)object).subfacets;
        availability = ((RepositoryTestX)object).availability;
        inUse = ((RepositoryTestX)object).inUse;
        tasks = ((RepositoryTestX)object).tasks;
        enabled = ((RepositoryTestX)object).enabled;
        type = ((RepositoryTestX)object).type;
    }
    
    /**
     * Builds a six-slot array with names only at indexes 0, 2 and 4; indexes 1, 3 and 5 stay null,
     * so readers of this array must allow null entries.
     */
    public static String[] getExportDescriptors() {
        String[] returnString = new String[6];
        returnString[0] = "createDefaultUnit";
        returnString[2] = "edit";
        returnString[4] = "showElements";
        return returnString;
    }
}
