/*
 * Routes most public operations of a tape unit either to a remote peer or to the inherited local
 * logic, based on bits of coordinationState. The remote path always follows the same order: take a
 * ClientMessenger by operation index, encode the arguments, call sendRequest, decode any reply,
 * then free the messenger. On the local path, setters for plain fields register the change with
 * the current transaction when localId is non-zero. encodeState and decodeState move the whole
 * field set as one ordered stream, and copyFrom copies the same fields between two instances.
 * Reads and writes of the local fields rely on the current coordination bits.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.DeviceSlot;
import com.welralin.anyware.storage.StorageSpace;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Coordinated variant of DPTTapeUnit. While the coordination state bits are set,
 * each call is sent as a request through a ClientMessenger; otherwise it is
 * handled locally, with field updates recorded in the current transaction.
 */
public class DPTTapeUnitX extends DPTTapeUnit
{
    /**
     * Forwards when either bit 4 or bit 8 of coordinationState is set. For example, a state of 8
     * gives 8 & 0xc = 8, so this call goes remote, while getters that test only bit 4 would run
     * locally for that same state.
     */
    public void deleteMaster()
    {
        if ((this.coordinationState & 0xc) != 0)
        {
            // No arguments are encoded and the reply from sendRequest is not read. Only sending
            // the request matters for a void operation.
            ClientMessenger messenger = getClientMessenger(0);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.deleteMaster();
    }

    /**
     * Uses the same 0xc test and the same no-reply pattern as deleteMaster, with operation index
     * 1.
     */
    public void disableResourceCommits()
    {
        if ((this.coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(1);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.disableResourceCommits();
    }

    /**
     * Remote path sends two arguments, and the class name must be encoded before the filter. A
     * reply that is not a Sequence fails the cast with a ClassCastException.
     */
    public Sequence performQuery(String elementClassName, Filter filter)
    {
        if ((this.coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(2);
            // Encoding order is part of the request layout, so reordering these two calls changes
            // what the receiver decodes.
            messenger.encodeString(elementClassName);
            messenger.encodeCoordinatedObject(filter);
            TransportInputStream reply = messenger.sendRequest();
            // The reply is decoded before free is called. If sendRequest or decoding throws, the
            // exception propagates and free is never reached.
            Object result = reply.decodeObject();
            messenger.free();
            return (Sequence) result;
        }
        return super.performQuery(elementClassName, filter);
    }

    public void purgeMaster()
    {
        if ((this.coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(3);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.purgeMaster();
    }

    /**
     * Remote path reads one boolean from the reply and returns it as the store result.
     */
    public boolean storeMaster()
    {
        if ((this.coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(4);
            TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return super.storeMaster();
    }
    
    /**
     * This overload uses index 5 rather than the no-argument form's index 4, and it sends the
     * connection as a coordinated object before the request goes out.
     */
    public boolean storeMaster(DatabaseConnection connection)
    {
        if ((this.coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(5);
            messenger.encodeCoordinatedObject(connection);
            TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return super.storeMaster(connection);
    }

    /**
     * Tests only bit 4, so a state of 8 (8 & 4 = 0) returns the local name field, while 4 or 12
     * fetch it remotely.
     */
    public String privateGetName()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(6);
            TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (String) result;
        }
        return this.name;
    }

    /**
     * Has three paths. With bit 4 set the value is only sent remotely and the local field is left
     * unchanged. With a non-zero localId the change goes through the transaction. Otherwise the
     * field is assigned directly.
     */
    public void setName(String aValue)
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(7);
            messenger.encodeString(aValue);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        // A non-zero localId selects the transactional path, and a localId of 0 skips the
        // transaction entirely.
        if (this.localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            // The update is registered with the field name, the new value and the event name
            // before the field changes, and commitStatement runs only after the assignment. Moving
            // the assignment outside this pair would leave it unrecorded in this statement.
            transaction.update(this, "name", aValue, "objectUpdated");
            this.name = aValue;
            transaction.commitStatement();
            return;
        }
        // With localId 0 the field changes with no transaction call and no event.
        this.name = aValue;
    } 

    /**
     * Local path returns the caption field as stored, which may be null if it was never set or was
     * decoded as null.
     */
    public String getCaption()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(8);
            TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (String) result;
        }
        return this.caption;
    }

    public String getDescription()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(9);
            TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (String) result;
        }
        return this.description;
    }

    /**
     * Uses index 11. On the local path it delegates to the inherited getter instead of reading a
     * field, unlike getPrimaryFacet below.
     */
    public ManagedSystemElement getPhysicalFacet()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(11);
            TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (ManagedSystemElement) result;
        }
        return super.getPhysicalFacet();
    }

    public ManagedSystemElement getPrimaryFacet()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(12);
            TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (ManagedSystemElement) result;
        }
        // Reads the field directly, so any logic in the inherited getPrimaryFacet is bypassed on
        // the local path.
        return this.primaryFacet;
    }

    public String getStatusDescription()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(13);
            TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (String) result;
        }
        return super.getStatusDescription();
    }

    /**
     * The remote reply is cast to IdentitySet, and locally the inherited getter is used.
     */
    public IdentitySet getSubelements()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(14);
            TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (IdentitySet) result;
        }
        return super.getSubelements();
    }

    /**
     * Sends the Class argument with encodeClass, which is the only use of that encoder in this
     * class. The reply is cast to Sequence.
     */
    public Sequence getSubelements(Class elementClass)
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(15);
            messenger.encodeClass(elementClass);
            TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (Sequence) result;
        }
        return super.getSubelements(elementClass);
    }

    public IdentitySet getSubfacets()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(16);
            TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (IdentitySet) result;
        }
        return super.getSubfacets();
    }

    public ManagedSystemElement getSuperelement()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(17);
            TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (ManagedSystemElement) result;
        }
        // Local path returns the superelement field directly, without calling the inherited
        // getter.
        return this.superelement;
    }

    public boolean isInstalled()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(18);
            TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return this.installed;
    }

    /**
     * Remote path returns whatever TransactionEvent the peer encodes, which may be null if
     * decodeObject yields null.
     */
    public TransactionEvent refreshMaster()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(19);
            TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (TransactionEvent) result;
        }
        return super.refreshMaster();
    }

    /**
     * The compared object goes out as a coordinated object, so the comparison happens on the peer
     * rather than against local state.
     */
    public boolean representsSameThingAs(ManagedSystemElement object)
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(36);
            messenger.encodeCoordinatedObject(object);
            TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return super.representsSameThingAs(object);
    }

    /**
     * Follows the same three-path rule as setName, recording the change under the field name
     * "caption".
     */
    public void setCaption(String aValue)
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(21);
            messenger.encodeString(aValue);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "caption", aValue, "objectUpdated");
            this.caption = aValue;
            transaction.commitStatement();
            return;
        }
        this.caption = aValue;
    }

    /**
     * Follows the same three-path rule as setName, recording the change under the field name
     * "description".
     */
    public void setDescription(String aValue)
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(22);
            messenger.encodeString(aValue);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "description", aValue, "objectUpdated");
            this.description = aValue;
            transaction.commitStatement();
            return;
        }
        this.description = aValue;
    }

    /**
     * The primitive is boxed with new Boolean because transaction.update receives the value as an
     * object, while the field keeps the primitive.
     */
    public void setInstalled(boolean aValue)
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(23);
            messenger.encodeBoolean(aValue);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "installed", new Boolean(aValue), "objectUpdated");
            this.installed = aValue;
            transaction.commitStatement();
            return;
        }
        this.installed = aValue;
    }

    /**
     * The local path has no localId test here. The field name and value are handed to
     * updateParentField, which decides how the parent link is stored.
     */
    public void setPrimaryFacet(ManagedSystemElement aValue)
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(24);
            messenger.encodeCoordinatedObject(aValue);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        updateParentField("primaryFacet", aValue);
    }

    /**
     * Same pattern as setPrimaryFacet, passing the field name "superelement" to updateParentField.
     */
    public void setSuperelement(ManagedSystemElement aValue)
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(25);
            messenger.encodeCoordinatedObject(aValue);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        updateParentField("superelement", aValue);
    }

    /**
     * The reply is read with decodeInteger, matching the int field returned locally.
     */
    public int getAvailability()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(26);
            TransportInputStream reply = messenger.sendRequest();
            int result = reply.decodeInteger();
            messenger.free();
            return result;
        }
        return this.availability;
    }

    public IdentitySet getTasks()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(27);
            TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (IdentitySet) result;
        }
        return super.getTasks();
    }

    public boolean isInUse()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(28);
            TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return this.inUse;
    }

    /**
     * This is the only setter here that records its change under the event name
     * "storageUnitStateChanged" rather than "objectUpdated". The int is boxed with new Integer for
     * the update call.
     */
    public void setAvailability(int aValue)
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(29);
            messenger.encodeInteger(aValue);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "availability", new Integer(aValue), "storageUnitStateChanged");
            this.availability = aValue;
            transaction.commitStatement();
            return;
        }
        this.availability = aValue;
    }

    /**
     * Boolean setter with the same transaction rule as setInstalled, recorded under the field name
     * "inUse".
     */
    public void setInUse(boolean aValue)
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(30);
            messenger.encodeBoolean(aValue);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "inUse", new Boolean(aValue), "objectUpdated");
            this.inUse = aValue;
            transaction.commitStatement();
            return;
        }
        this.inUse = aValue;
    }

    /**
     * Local path returns the connection field directly, and the remote reply is cast to
     * Connection.
     */
    public Connection getConnection()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(31);
            TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (Connection) result;
        }
        return this.connection;
    }

    public DeviceSlot getDeviceSlot()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(32);
            TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (DeviceSlot) result;
        }
        return this.deviceSlot;
    }

    /**
     * Remote reply is cast to Sequence, and locally the inherited getter computes the result.
     */
    public Sequence getNeighboringUnits()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(33);
            TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (Sequence) result;
        }
        return super.getNeighboringUnits();
    }

    /**
     * Locally the change goes through updateOneToOneField with the field name "connection", with
     * no localId test in this method.
     */
    public void setConnection(Connection aValue)
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(41);
            messenger.encodeCoordinatedObject(aValue);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        updateOneToOneField("connection", aValue);
    }

    /**
     * Same one-to-one update path as setConnection, using the field name "deviceSlot".
     */
    public void setDeviceSlot(DeviceSlot aValue)
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(35);
            messenger.encodeCoordinatedObject(aValue);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        updateOneToOneField("deviceSlot", aValue);
    }

    public String getIdName()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(37);
            TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (String) result;
        }
        return this.idName;
    }

    /**
     * The reply is read with decodeLong to match the long field.
     */
    public long getIdNumber()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(38);
            TransportInputStream reply = messenger.sendRequest();
            long result = reply.decodeLong();
            messenger.free();
            return result;
        }
        return this.idNumber;
    }

    /**
     * Inside the transaction it calls the inherited setIdName instead of assigning the field, so
     * whatever that setter does runs between update and commitStatement. With localId 0 the
     * inherited setter runs with no transaction.
     */
    public void setIdName(String aValue)
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(39);
            messenger.encodeString(aValue);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "idName", aValue, "objectUpdated");
            super.setIdName(aValue);
            transaction.commitStatement();
            return;
        }
        super.setIdName(aValue);
    }

    /**
     * The long is boxed with new Long for the update call, and the field is assigned directly,
     * unlike setIdName.
     */
    public void setIdNumber(long aValue)
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(40);
            messenger.encodeLong(aValue);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "idNumber", new Long(aValue), "objectUpdated");
            this.idNumber = aValue;
            transaction.commitStatement();
            return;
        }
        this.idNumber = aValue;
    }

    /**
     * Local path returns the space field directly, and the remote reply is cast to StorageSpace.
     */
    public StorageSpace getSpace()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(42);
            TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (StorageSpace) result;
        }
        return this.space;
    }

    public boolean isOperational()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(43);
            TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return super.isOperational();
    }

    /**
     * Same one-to-one update path as setConnection, using the field name "space".
     */
    public void setSpace(StorageSpace aValue)
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(44);
            messenger.encodeCoordinatedObject(aValue);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        updateOneToOneField("space", aValue);
    }

    /**
     * Uses the 0xc mask like the master operations, so it forwards when bit 8 alone is set.
     * lockMedia and unlockMedia test only bit 4.
     */
    public Status ejectMedia()
    {
        if ((this.coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(53);
            TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (Status) result;
        }
        return super.ejectMedia();
    }

    /**
     * Remote path returns a boolean from the reply, and locally the inherited getter is used
     * rather than the mediaPresent field.
     */
    public boolean isMediaPresent()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(46);
            TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return super.isMediaPresent();
    }

    public boolean isRemovableMedia()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(47);
            TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return super.isRemovableMedia();
    }

    public Status lockMedia()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(48);
            TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (Status) result;
        }
        return super.lockMedia();
    }

    /**
     * Wraps the inherited setMediaPresent in the transaction when localId is non-zero, recording
     * the field name "mediaPresent".
     */
    public void setMediaPresent(boolean aValue)
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(49);
            messenger.encodeBoolean(aValue);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "mediaPresent", new Boolean(aValue), "objectUpdated");
            super.setMediaPresent(aValue);
            transaction.commitStatement();
            return;
        }
        super.setMediaPresent(aValue);
    }

    /**
     * Same pattern as setMediaPresent, recording the field name "removableMedia".
     */
    public void setRemovableMedia(boolean aValue)
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(50);
            messenger.encodeBoolean(aValue);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "removableMedia", new Boolean(aValue), "objectUpdated");
            super.setRemovableMedia(aValue);
            transaction.commitStatement();
            return;
        }
        super.setRemovableMedia(aValue);
    }

    /**
     * With bit 4 set, even converting this object to a string sends a request and waits for the
     * reply.
     */
    public String toString()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(51);
            TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (String) result;
        }
        return super.toString();
    }

    public Status unlockMedia()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(52);
            TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (Status) result;
        }
        return super.unlockMedia();
    }

    /**
     * Remote path sends no arguments and ignores the reply. Locally the inherited commit runs.
     */
    public void commit()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(54);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.commit();
    }

    /**
     * Sends the events with encodeCollection before the request. Locally the same Sequence is
     * passed to the inherited rollback.
     */
    public void rollback(Sequence events)
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(55);
            messenger.encodeCollection(events);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.rollback(events);
    }

    /**
     * Writes coordinationState and then 20 fields in a fixed order, and decodeState reads them
     * back in exactly this order. Adding, removing or reordering a field here needs the same
     * change there, or every later value is read into the wrong field.
     */
    public void encodeState(TransportOutputStream output)
    {
        // The state goes first so the receiver restores its routing bits before the field values.
        output.encodeShort(this.coordinationState);

        // Strings are written with encodeString but read back in decodeState with decodeObject and
        // a cast.
        output.encodeString(this.name);
        output.encodeString(this.description);
        output.encodeString(this.caption);
        output.encodeBoolean(this.installed);
        // References to other elements are written as coordinated objects, and the sets as
        // collections.
        output.encodeCoordinatedObject(this.superelement);
        output.encodeCollection(this.subelements);
        output.encodeCoordinatedObject(this.primaryFacet);
        output.encodeCollection(this.subfacets);
        output.encodeInteger(this.availability);
        output.encodeBoolean(this.inUse);
        output.encodeCollection(this.tasks);
        output.encodeCoordinatedObject(this.connection);
        output.encodeCoordinatedObject(this.deviceSlot);
        output.encodeLong(this.idNumber);
        output.encodeString(this.idName);
        output.encodeCoordinatedObject(this.space);
        output.encodeBoolean(this.removableMedia);
        output.encodeBoolean(this.mediaPresent);
        output.encodeBoolean(this.ejectMedia);
        output.encodeBoolean(this.mediumRemovalState);
    }
    
    /**
     * Overwrites every encoded field, including coordinationState, so later calls on this instance
     * route according to the sender's bits. A value of the wrong type in the stream fails its cast
     * with a ClassCastException.
     */
    public void decodeState(TransportInputStream input)
    {
        this.coordinationState = input.decodeShort();

        this.name = (String) input.decodeObject();
        this.description = (String) input.decodeObject();
        this.caption = (String) input.decodeObject();
        this.installed = input.decodeBoolean();
        this.superelement = (ManagedSystemElement) input.decodeObject();
        this.subelements = (IdentitySet) input.decodeObject();
        this.primaryFacet = (ManagedSystemElement) input.decodeObject();
        this.subfacets = (IdentitySet) input.decodeObject();
        this.availability = input.decodeInteger();
        this.inUse = input.decodeBoolean();
        this.tasks = (IdentitySet) input.decodeObject();
        this.connection = (Connection) input.decodeObject();
        this.deviceSlot = (DeviceSlot) input.decodeObject();
        this.idNumber = input.decodeLong();
        this.idName = (String) input.decodeObject();
        this.space = (StorageSpace) input.decodeObject();
        this.removableMedia = input.decodeBoolean();
        this.mediaPresent = input.decodeBoolean();
        this.ejectMedia = input.decodeBoolean();
        this.mediumRemovalState = input.decodeBoolean();
    }

    public boolean isCoordinated()
    {
        // Always returns true for this class, regardless of the current coordinationState bits.
        return true;
    }

    /**
     * Copies the same 20 fields that encodeState writes, but not coordinationState, so this
     * instance keeps its own routing. Collections and element references are shared rather than
     * duplicated, and an argument that is not a DPTTapeUnitX throws ClassCastException on the
     * first cast.
     */
    public void copyFrom(CoordinatedObject object)
    {
        this.name = ((DPTTapeUnitX) object).name;
        this.description = ((DPTTapeUnitX) object).description;
        this.caption = ((DPTTapeUnitX) object).caption;
        this.installed = ((DPTTapeUnitX) object).installed;
        this.superelement = ((DPTTapeUnitX) object).superelement;
        this.subelements = ((DPTTapeUnitX) object).subelements;
        this.primaryFacet = ((DPTTapeUnitX) object).primaryFacet;
        this.subfacets = ((DPTTapeUnitX) object).subfacets;
        this.availability = ((DPTTapeUnitX) object).availability;
        this.inUse = ((DPTTapeUnitX) object).inUse;
        this.tasks = ((DPTTapeUnitX) object).tasks;
        this.connection = ((DPTTapeUnitX) object).connection;
        this.deviceSlot = ((DPTTapeUnitX) object).deviceSlot;
        this.idNumber = ((DPTTapeUnitX) object).idNumber;
        this.idName = ((DPTTapeUnitX) object).idName;
        this.space = ((DPTTapeUnitX) object).space;
        this.removableMedia = ((DPTTapeUnitX) object).removableMedia;
        this.mediaPresent = ((DPTTapeUnitX) object).mediaPresent;
        this.ejectMedia = ((DPTTapeUnitX) object).ejectMedia;
        this.mediumRemovalState = ((DPTTapeUnitX) object).mediumRemovalState;
    }

    /**
     * Returns the export descriptors of this class.
     *
     * @return String[] containing the descriptors for this class
     */
    public static String[] getExportDescriptors()
    {
        // Entries come in name and parameter pairs, with null for no parameters and a JVM type
        // descriptor for rollback's Sequence argument. That gives 6 elements describing 3
        // operations, all of which are overridden in this class.
        return new String[] {"ejectMedia", null,
                "commit", null,
                "rollback", "Lcom/solvino/coordinator/utilities/Sequence;", };
    }
}
