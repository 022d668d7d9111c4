/*
 * Wraps each request-carrying operation of Battery so that a call either runs locally or is
 * forwarded as a request over a ClientMessenger, chosen by bits of the inherited coordinationState
 * field. Forwarded calls share one sequence: obtain a messenger for a fixed operation number,
 * encode the arguments in parameter order, send, decode the reply if a result is expected, then
 * free the messenger. Setters on objects with a nonzero localId route the change through the
 * current transaction, while objects with a zero localId only assign the field. encodeState and
 * decodeState move the whole object state across the transport in one fixed field order, and
 * copyFrom copies the same fields from another BatteryX.
 */
package com.welralin.anyware.storage;

import com.welralin.anyware.common.Status;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.IManagedSystemElementStatus;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Subclass of Battery whose request-carrying overrides test coordinationState before doing any
 * work, using two masks: 0xC for delete, purge, store, query and commit control, and 4 for
 * attribute access and element operations.
 */
public class BatteryX extends Battery
{
    public void deleteMaster()
    {
        // Either bit 4 or bit 8 forwards the call. With coordinationState 8, 8 & 0xC is 8, so this
        // request goes out, yet the attribute methods below, which test only bit 4, still run
        // locally. With 0, the inherited deletion runs.
        if ((coordinationState & 0xC) != 0) {
            // Operation number 0 identifies this call in the request; each method in this class
            // passes its own distinct number, so a new forwarded method needs a number not already
            // used here.
            ClientMessenger messenger = getClientMessenger(0);
            messenger.sendRequest();
            // A void operation reads no reply value; the messenger is released right after
            // sending.
            messenger.free();
        } else {
            super.deleteMaster();
        }
    }

    /**
     * Same dispatch as deleteMaster, using operation 1 with no arguments.
     */
    public void disableResourceCommits()
    {
        if ((coordinationState & 0xC) != 0) {
            ClientMessenger messenger = getClientMessenger(1);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.disableResourceCommits();
        }
    }

    public Sequence performQuery(String queryExpression, Filter filter)
    {
        if ((coordinationState & 0xC) != 0) {
            ClientMessenger messenger = getClientMessenger(2);
            // Arguments are encoded in parameter order, the query string first and then the filter
            // as a coordinated object.
            messenger.encodeString(queryExpression);
            messenger.encodeCoordinatedObject(filter);
            // decodeObject returns an untyped value, so the cast assumes the reply carries a
            // Sequence; any other type throws ClassCastException. The result is decoded before
            // free is called.
            Sequence result = (Sequence)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        } else {
            return super.performQuery(queryExpression, filter);
        }
    }

    public void purgeMaster()
    {
        if ((coordinationState & 0xC) != 0) {
            ClientMessenger messenger = getClientMessenger(3);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.purgeMaster();
        }
    }

    public boolean storeMaster()
    {
        if ((coordinationState & 0xC) != 0) {
            ClientMessenger messenger = getClientMessenger(4);
            // The boolean is read straight from the reply stream with decodeBoolean, so no cast is
            // involved.
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        } else {
            return super.storeMaster();
        }
    }

    public boolean storeMaster(DatabaseConnection alternateConnection)
    {
        if ((coordinationState & 0xC) != 0) {
            ClientMessenger messenger = getClientMessenger(5);
            // This overload uses operation 5, separate from the no-argument form's 4, and sends
            // the alternate connection as a coordinated object.
            messenger.encodeCoordinatedObject(alternateConnection);
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        } else {
            return super.storeMaster(alternateConnection);
        }
    }

    public String privateGetName()
    {
        // Attribute reads test only bit 4, so with coordinationState 8 this returns the local name
        // field instead of forwarding.
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(6);
            String result = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        } else {
            return name;
        }
    }

    /**
     * Three cases: forwarded when bit 4 is set; recorded in a transaction when the object has a
     * nonzero localId; otherwise a plain field write with nothing recorded.
     */
    public void setName(String value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(7);
            messenger.encodeString(value);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            // The update is registered with the transaction under the field name "name", tagged
            // objectUpdated, before the field changes, and commitStatement runs only once the
            // field already holds the new value.
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "name", value, "objectUpdated");
            name = value;
            transaction.commitStatement();
        } else {
            name = value;
        }
    }

    public String getCaption()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(8);
            String result = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        } else {
            return caption;
        }
    }

    public String getDescription()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(9);
            String result = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        } else {
            return description;
        }
    }

    public ManagedSystemElement getPhysicalFacet()
    {
        // Unlike getPrimaryFacet, the local branch defers to the inherited computation instead of
        // reading a field.
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(11);
            ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        } else {
            return super.getPhysicalFacet();
        }
    }

    public ManagedSystemElement getPrimaryFacet()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(12);
            ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        } else {
            return primaryFacet;
        }
    }

    public String getStatusDescription()
    {
        if ((coordinationState & 4) != 0) {
            // Uses operation 31; the local branch returns the inherited computed description.
            ClientMessenger messenger = getClientMessenger(31);
            String result = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        } else {
            return super.getStatusDescription();
        }
    }

    public IdentitySet getSubelements()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(14);
            IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        } else {
            return super.getSubelements();
        }
    }

    public Sequence getSubelements(Class filterClass)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(15);
            // The filter class travels as the single argument of operation 15, and the reply is a
            // Sequence rather than the IdentitySet returned by the no-argument overload.
            messenger.encodeClass(filterClass);
            Sequence result = (Sequence)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        } else {
            return super.getSubelements(filterClass);
        }
    }

    public IdentitySet getSubfacets()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(16);
            IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        } else {
            return super.getSubfacets();
        }
    }

    public ManagedSystemElement getSuperelement()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(17);
            ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        } else {
            return superelement;
        }
    }

    public boolean isInstalled()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(18);
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        } else {
            return installed;
        }
    }

    public TransactionEvent refreshMaster()
    {
        // Unlike storeMaster and purgeMaster, this method tests only bit 4, so with
        // coordinationState 8 it refreshes locally.
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(19);
            TransactionEvent result = (TransactionEvent)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        } else {
            return super.refreshMaster();
        }
    }

    public boolean representsSameThingAs(ManagedSystemElement that)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(20);
            // The other element is sent as a coordinated object and the comparison result comes
            // back as a boolean.
            messenger.encodeCoordinatedObject(that);
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        } else {
            return super.representsSameThingAs(that);
        }
    }

    public void setCaption(String value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(21);
            messenger.encodeString(value);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            // Same transactional order as setName: register the update for "caption", assign, then
            // commit the statement.
            transaction.update(this, "caption", value, "objectUpdated");
            caption = value;
            transaction.commitStatement();
        } else {
            caption = value;
        }
    }

    public void setDescription(String value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(22);
            messenger.encodeString(value);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "description", value, "objectUpdated");
            description = value;
            transaction.commitStatement();
        } else {
            description = value;
        }
    }

    public void setInstalled(boolean value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(23);
            messenger.encodeBoolean(value);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            // update takes an object value, so the primitive is boxed before being recorded, while
            // the field itself stays a primitive boolean.
            transaction.update(this, "installed", new Boolean(value), "objectUpdated");
            installed = value;
            transaction.commitStatement();
        } else {
            installed = value;
        }
    }

    public void setPrimaryFacet(ManagedSystemElement value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(24);
            messenger.encodeCoordinatedObject(value);
            messenger.sendRequest();
            messenger.free();
        } else {
            // Local changes to this reference go through the inherited updateParentField helper by
            // field name, with no localId check in this method.
            updateParentField("primaryFacet", value);
        }
    }

    public void setSuperelement(ManagedSystemElement value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(25);
            messenger.encodeCoordinatedObject(value);
            messenger.sendRequest();
            messenger.free();
        } else {
            // Same local path as setPrimaryFacet, naming the superelement field.
            updateParentField("superelement", value);
        }
    }

    public int getAvailability()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(26);
            // The integer result is read with decodeInteger, matching the int return type without
            // boxing.
            int result = messenger.sendRequest().decodeInteger();
            messenger.free();
            return result;
        } else {
            return availability;
        }
    }

    public IdentitySet getTasks()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(27);
            IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        } else {
            return super.getTasks();
        }
    }

    public boolean isInUse()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(28);
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        } else {
            return inUse;
        }
    }

    public void setAvailability(int value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(29);
            messenger.encodeInteger(value);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            // The int is boxed as an Integer for the transaction record before the primitive field
            // is assigned.
            transaction.update(this, "availability", new Integer(value), "objectUpdated");
            availability = value;
            transaction.commitStatement();
        } else {
            availability = value;
        }
    }

    public void setInUse(boolean value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(30);
            messenger.encodeBoolean(value);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "inUse", new Boolean(value), "objectUpdated");
            inUse = value;
            transaction.commitStatement();
        } else {
            inUse = value;
        }
    }

    public IManagedSystemElementStatus getElementStatus()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(32);
            IManagedSystemElementStatus result = (IManagedSystemElementStatus)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        } else {
            return super.getElementStatus();
        }
    }

    public Nvram getNvram()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(33);
            // The reply is cast to Nvram; the local branch returns the nvram field directly.
            Nvram result = (Nvram)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        } else {
            return nvram;
        }
    }

    public int getStatus()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(34);
            int result = messenger.sendRequest().decodeInteger();
            messenger.free();
            return result;
        } else {
            return status;
        }
    }

    public boolean isReconditionRequired()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(35);
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        } else {
            return reconditionRequired;
        }
    }

    public Status recondition()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(36);
            // The local branch runs the inherited recondition; when forwarded, the Status comes
            // from the reply.
            Status result = (Status)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        } else {
            return super.recondition();
        }
    }

    public void setNvram(Nvram value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(37);
            messenger.encodeCoordinatedObject(value);
            messenger.sendRequest();
            messenger.free();
        } else {
            // Local changes to nvram use updateOneToOneField, unlike the parent-field helper used
            // by the facet and superelement setters.
            updateOneToOneField("nvram", value);
        }
    }

    public void setReconditionRequired(boolean value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(38);
            messenger.encodeBoolean(value);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "reconditionRequired", new Boolean(value), "objectUpdated");
            reconditionRequired = value;
            transaction.commitStatement();
        } else {
            reconditionRequired = value;
        }
    }

    public void setStatus(int value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(39);
            messenger.encodeInteger(value);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            // Records "status" as a boxed Integer, assigns, then commits, in the same order as the
            // other transactional setters.
            transaction.update(this, "status", new Integer(value), "objectUpdated");
            status = value;
            transaction.commitStatement();
        } else {
            status = value;
        }
    }

    /**
     * Writes coordinationState first as a short, then every stored field; decodeState reads the
     * same sequence back, so adding or reordering a field requires changing both methods
     * identically.
     */
    public void encodeState(TransportOutputStream stream)
    {
        stream.encodeShort(coordinationState);
        stream.encodeString(name);
        stream.encodeString(description);
        stream.encodeString(caption);
        stream.encodeBoolean(installed);
        stream.encodeCoordinatedObject(superelement);
        // Collections are written whole with encodeCollection and come back through decodeObject
        // cast to IdentitySet.
        stream.encodeCollection(subelements);
        stream.encodeCoordinatedObject(primaryFacet);
        stream.encodeCollection(subfacets);
        stream.encodeInteger(availability);
        stream.encodeBoolean(inUse);
        stream.encodeCollection(tasks);
        stream.encodeInteger(status);
        stream.encodeCoordinatedObject(nvram);
        stream.encodeBoolean(reconditionRequired);
    }

    public void decodeState(TransportInputStream stream)
    {
        // Restoring coordinationState from the stream decides how every later call on this
        // instance dispatches, since each forwarding check reads this field.
        coordinationState = stream.decodeShort();
        // Strings written with encodeString are read back with decodeObject and a cast to String.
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
        status = stream.decodeInteger();
        nvram = (Nvram)stream.decodeObject();
        reconditionRequired = stream.decodeBoolean();
    }

    /**
     * Always true for this class, with no dependence on coordinationState.
     */
    public boolean isCoordinated()
    {
        return true;
    }

    public void copyFrom(CoordinatedObject source)
    {
        // The cast throws ClassCastException unless source is a BatteryX. Values are assigned by
        // reference, so collections such as subelements and tasks end up shared with the source;
        // coordinationState is not copied, unlike in encodeState.
        name = ((BatteryX)source).name;
        description = ((BatteryX)source).description;
        caption = ((BatteryX)source).caption;
        installed = ((BatteryX)source).installed;
        superelement = ((BatteryX)source).superelement;
        subelements = ((BatteryX)source).subelements;
        primaryFacet = ((BatteryX)source).primaryFacet;
        subfacets = ((BatteryX)source).subfacets;
        availability = ((BatteryX)source).availability;
        inUse = ((BatteryX)source).inUse;
        tasks = ((BatteryX)source).tasks;
        status = ((BatteryX)source).status;
        nvram = ((BatteryX)source).nvram;
        reconditionRequired = ((BatteryX)source).reconditionRequired;
    }

    public static String[] getExportDescriptors()
    {
        return new String[] {
            "getStatusDescription",
            null,
            "getElementStatus",
            null,
            "getNvram",
            null,
            "getStatus",
            null,
            "isReconditionRequired",
            null,
            "recondition",
            null,
            "setNvram",
            "Lcom/welralin/anyware/storage/Nvram;",
            "setReconditionRequired",
            "Z",
            "setStatus",
            "I"
        };
    }
}
