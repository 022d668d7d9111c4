/*
 * Gives DoorLock a variant that serves each accessor and persistence call either from local state
 * or from a remote peer, chosen by bits of coordinationState. When the tested bits are clear, a
 * method reads or writes its own field or defers to DoorLock. When they are set, it takes a
 * ClientMessenger for a one-byte request code, encodes any arguments, sends the request, decodes
 * the typed reply and frees the messenger. Local setters on an object with a nonzero localId
 * record the change in the current transaction around the field assignment. encodeState,
 * decodeState and copyFrom move the whole field set between instances and must list the fields in
 * the same order.
 */
package com.welralin.anyware.core;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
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
 * Two masks are in use: persistence calls on the master test coordinationState against 12 (bits 4
 * and 8), while field accessors test only 4, so an object can delegate persistence remotely yet
 * still read its fields locally.
 */
public class DoorLockX extends DoorLock {
    @Override
    public void deleteMaster() {
        // Worked example: with coordinationState 8, 8 & 12 is 8, so this call goes remote, while 8
        // & 4 is 0, so the getters below stay local; with state 0 everything stays local, and with
        // state 4 everything goes remote.
        if ((this.coordinationState & 12) == 0) {
            super.deleteMaster();
            return;
        }
        // Each method passes its own request code; codes run from 0 upward across this class and
        // must match what the receiving side dispatches on, so renumbering one breaks that call.
        ClientMessenger clientMessenger = getClientMessenger((byte) 0);
        // The reply is ignored here because deleting returns nothing, but sendRequest still runs
        // before free so the messenger is held for the whole round trip.
        clientMessenger.sendRequest();
        clientMessenger.free();
    }

    @Override
    public void disableResourceCommits() {
        if ((this.coordinationState & 12) == 0) {
            super.disableResourceCommits();
            return;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 1);
        clientMessenger.sendRequest();
        clientMessenger.free();
    }

    @Override
    public Sequence performQuery(String query, Filter filter) {
        if ((this.coordinationState & 12) == 0) {
            return super.performQuery(query, filter);
        }
        // Arguments are encoded in a fixed order, the query string first and the filter second,
        // and the receiver must read them in that same order.
        ClientMessenger clientMessenger = getClientMessenger((byte) 2);
        clientMessenger.encodeString(query);
        clientMessenger.encodeCoordinatedObject(filter);
        // The reply is decoded before free() is called, and the cast to Sequence throws
        // ClassCastException if the peer answers with another type.
        Object decodeObject = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (Sequence) decodeObject;
    }

    @Override
    public void purgeMaster() {
        if ((this.coordinationState & 12) == 0) {
            super.purgeMaster();
            return;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 3);
        clientMessenger.sendRequest();
        clientMessenger.free();
    }

    @Override
    public boolean storeMaster() {
        if ((this.coordinationState & 12) == 0) {
            return super.storeMaster();
        }
        // Unlike the void persistence calls, this one reads a boolean back from the reply and
        // returns it to the caller.
        ClientMessenger clientMessenger = getClientMessenger((byte) 4);
        boolean decodeBoolean = clientMessenger.sendRequest().decodeBoolean();
        clientMessenger.free();
        return decodeBoolean;
    }

    @Override
    public boolean storeMaster(DatabaseConnection databaseConnection) {
        if ((this.coordinationState & 12) == 0) {
            return super.storeMaster(databaseConnection);
        }
        // The connection argument travels as a coordinated object reference rather than as plain
        // data, using its own request code distinct from the no-argument storeMaster.
        ClientMessenger clientMessenger = getClientMessenger((byte) 5);
        clientMessenger.encodeCoordinatedObject(databaseConnection);
        boolean decodeBoolean = clientMessenger.sendRequest().decodeBoolean();
        clientMessenger.free();
        return decodeBoolean;
    }

    @Override
    public String privateGetName() {
        // Field reads check only bit 4, so the mask-12 persistence methods above can go remote
        // while this still returns the local name.
        if ((this.coordinationState & 4) == 0) {
            return this.name;
        }
        // The result comes back as an untyped object and is cast to String; a null reply yields
        // null.
        ClientMessenger clientMessenger = getClientMessenger((byte) 6);
        Object decodeObject = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (String) decodeObject;
    }

    @Override
    public void setName(String name) {
        // Three paths: remote when bit 4 is set, a plain assignment when localId is 0, otherwise a
        // transactional update.
        if ((this.coordinationState & 4) == 0) {
            // With localId 0 the field is set with no transaction at all, so nothing is recorded
            // for that change.
            if (this.localId == 0) {
                this.name = name;
                return;
            }
            AbstractTransaction transaction = getTransaction();
            // update is called before the assignment, so at that moment the object still holds the
            // old name; commitStatement runs only after the new value is in place.
            transaction.update(this, "name", name, "objectUpdated");
            this.name = name;
            transaction.commitStatement();
            return;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 7);
        clientMessenger.encodeString(name);
        clientMessenger.sendRequest();
        clientMessenger.free();
    }

    @Override
    public String getCaption() {
        if ((this.coordinationState & 4) == 0) {
            return this.caption;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 8);
        Object decodeObject = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (String) decodeObject;
    }

    @Override
    public String getDescription() {
        if ((this.coordinationState & 4) == 0) {
            return this.description;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 9);
        Object decodeObject = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (String) decodeObject;
    }

    @Override
    public ManagedSystemElement getPhysicalFacet() {
        // This getter has no backing field of its own here and defers locally to DoorLock rather
        // than reading a field.
        if ((this.coordinationState & 4) == 0) {
            return super.getPhysicalFacet();
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 11);
        Object decodeObject = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (ManagedSystemElement) decodeObject;
    }

    @Override
    public ManagedSystemElement getPrimaryFacet() {
        if ((this.coordinationState & 4) == 0) {
            return this.primaryFacet;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 12);
        Object decodeObject = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (ManagedSystemElement) decodeObject;
    }

    @Override
    public String getStatusDescription() {
        if ((this.coordinationState & 4) == 0) {
            return super.getStatusDescription();
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 13);
        Object decodeObject = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (String) decodeObject;
    }

    @Override
    public IdentitySet getSubelements() {
        if ((this.coordinationState & 4) == 0) {
            return super.getSubelements();
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 14);
        Object decodeObject = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (IdentitySet) decodeObject;
    }

    @Override
    public Sequence getSubelements(Class elementClass) {
        if ((this.coordinationState & 4) == 0) {
            return super.getSubelements(elementClass);
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 15);
        // The element class is sent with encodeClass so the peer can filter subelements by type
        // before answering.
        clientMessenger.encodeClass(elementClass);
        Object decodeObject = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (Sequence) decodeObject;
    }

    @Override
    public IdentitySet getSubfacets() {
        if ((this.coordinationState & 4) == 0) {
            return super.getSubfacets();
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 16);
        Object decodeObject = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (IdentitySet) decodeObject;
    }

    @Override
    public ManagedSystemElement getSuperelement() {
        if ((this.coordinationState & 4) == 0) {
            return this.superelement;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 17);
        Object decodeObject = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (ManagedSystemElement) decodeObject;
    }

    @Override
    public boolean isInstalled() {
        if ((this.coordinationState & 4) == 0) {
            return this.installed;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 18);
        boolean decodeBoolean = clientMessenger.sendRequest().decodeBoolean();
        clientMessenger.free();
        return decodeBoolean;
    }

    @Override
    public TransactionEvent refreshMaster() {
        if ((this.coordinationState & 4) == 0) {
            return super.refreshMaster();
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 19);
        Object decodeObject = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (TransactionEvent) decodeObject;
    }

    @Override
    public boolean representsSameThingAs(ManagedSystemElement managedSystemElement) {
        if ((this.coordinationState & 4) == 0) {
            return super.representsSameThingAs(managedSystemElement);
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 20);
        // The other element is sent as a coordinated reference, and the comparison result comes
        // back as a boolean.
        clientMessenger.encodeCoordinatedObject(managedSystemElement);
        boolean decodeBoolean = clientMessenger.sendRequest().decodeBoolean();
        clientMessenger.free();
        return decodeBoolean;
    }

    @Override
    public void setCaption(String caption) {
        if ((this.coordinationState & 4) == 0) {
            if (this.localId == 0) {
                this.caption = caption;
                return;
            }
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "caption", caption, "objectUpdated");
            this.caption = caption;
            transaction.commitStatement();
            return;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 21);
        clientMessenger.encodeString(caption);
        clientMessenger.sendRequest();
        clientMessenger.free();
    }

    @Override
    public void setDescription(String description) {
        if ((this.coordinationState & 4) == 0) {
            if (this.localId == 0) {
                this.description = description;
                return;
            }
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "description", description, "objectUpdated");
            this.description = description;
            transaction.commitStatement();
            return;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 22);
        clientMessenger.encodeString(description);
        clientMessenger.sendRequest();
        clientMessenger.free();
    }

    @Override
    public void setInstalled(boolean installed) {
        if ((this.coordinationState & 4) == 0) {
            if (this.localId == 0) {
                this.installed = installed;
                return;
            }
            AbstractTransaction transaction = getTransaction();
            // The transaction takes the new value as an object, so the primitive is boxed before
            // update is called.
            Boolean boxed = new Boolean(installed);
            transaction.update(this, "installed", boxed, "objectUpdated");
            this.installed = installed;
            transaction.commitStatement();
            return;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 23);
        clientMessenger.encodeBoolean(installed);
        clientMessenger.sendRequest();
        clientMessenger.free();
    }

    @Override
    public void setPrimaryFacet(ManagedSystemElement managedSystemElement) {
        if ((this.coordinationState & 4) == 0) {
            // Reference fields that point at a parent go through updateParentField instead of the
            // plain-field pattern, with the field named by the string literal.
            updateParentField("primaryFacet", managedSystemElement);
            return;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 24);
        clientMessenger.encodeCoordinatedObject(managedSystemElement);
        clientMessenger.sendRequest();
        clientMessenger.free();
    }

    @Override
    public void setSuperelement(ManagedSystemElement managedSystemElement) {
        if ((this.coordinationState & 4) == 0) {
            updateParentField("superelement", managedSystemElement);
            return;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 25);
        clientMessenger.encodeCoordinatedObject(managedSystemElement);
        clientMessenger.sendRequest();
        clientMessenger.free();
    }

    @Override
    public int getAvailability() {
        if ((this.coordinationState & 4) == 0) {
            return this.availability;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 26);
        int decodeInteger = clientMessenger.sendRequest().decodeInteger();
        clientMessenger.free();
        return decodeInteger;
    }

    @Override
    public IdentitySet getTasks() {
        if ((this.coordinationState & 4) == 0) {
            return super.getTasks();
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 27);
        Object decodeObject = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (IdentitySet) decodeObject;
    }

    @Override
    public boolean isInUse() {
        if ((this.coordinationState & 4) == 0) {
            return this.inUse;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 28);
        boolean decodeBoolean = clientMessenger.sendRequest().decodeBoolean();
        clientMessenger.free();
        return decodeBoolean;
    }

    @Override
    public void setAvailability(int availability) {
        if ((this.coordinationState & 4) == 0) {
            if (this.localId == 0) {
                this.availability = availability;
                return;
            }
            AbstractTransaction transaction = getTransaction();
            // Integer fields follow the same transactional pattern as strings, boxing the int so
            // update receives an object.
            Integer boxed = new Integer(availability);
            transaction.update(this, "availability", boxed, "objectUpdated");
            this.availability = availability;
            transaction.commitStatement();
            return;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 29);
        clientMessenger.encodeInteger(availability);
        clientMessenger.sendRequest();
        clientMessenger.free();
    }

    @Override
    public void setInUse(boolean inUse) {
        if ((this.coordinationState & 4) == 0) {
            if (this.localId == 0) {
                this.inUse = inUse;
                return;
            }
            AbstractTransaction transaction = getTransaction();
            Boolean boxed = new Boolean(inUse);
            transaction.update(this, "inUse", boxed, "objectUpdated");
            this.inUse = inUse;
            transaction.commitStatement();
            return;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 30);
        clientMessenger.encodeBoolean(inUse);
        clientMessenger.sendRequest();
        clientMessenger.free();
    }

    @Override
    public Connection getConnection() {
        if ((this.coordinationState & 4) == 0) {
            return this.connection;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 31);
        Object decodeObject = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (Connection) decodeObject;
    }

    @Override
    public DeviceSlot getDeviceSlot() {
        if ((this.coordinationState & 4) == 0) {
            return this.deviceSlot;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 32);
        Object decodeObject = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (DeviceSlot) decodeObject;
    }

    @Override
    public Sequence getNeighboringUnits() {
        if ((this.coordinationState & 4) == 0) {
            return super.getNeighboringUnits();
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 33);
        Object decodeObject = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (Sequence) decodeObject;
    }

    @Override
    public void setConnection(Connection connection) {
        if ((this.coordinationState & 4) == 0) {
            // connection and deviceSlot use updateOneToOneField, a different helper from the
            // parent links such as superelement and enclosureSubsystem.
            updateOneToOneField("connection", connection);
            return;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 34);
        clientMessenger.encodeCoordinatedObject(connection);
        clientMessenger.sendRequest();
        clientMessenger.free();
    }

    @Override
    public void setDeviceSlot(DeviceSlot deviceSlot) {
        if ((this.coordinationState & 4) == 0) {
            updateOneToOneField("deviceSlot", deviceSlot);
            return;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 35);
        clientMessenger.encodeCoordinatedObject(deviceSlot);
        clientMessenger.sendRequest();
        clientMessenger.free();
    }

    @Override
    public int getDeviceId() {
        if ((this.coordinationState & 4) == 0) {
            return this.deviceId;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 36);
        int decodeInteger = clientMessenger.sendRequest().decodeInteger();
        clientMessenger.free();
        return decodeInteger;
    }

    @Override
    public EnclosureSubsystem getEnclosureSubsystem() {
        if ((this.coordinationState & 4) == 0) {
            return this.enclosureSubsystem;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 37);
        Object decodeObject = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (EnclosureSubsystem) decodeObject;
    }

    @Override
    public String getName() {
        if ((this.coordinationState & 4) == 0) {
            // getName and privateGetName differ: this one defers to DoorLock locally and uses its
            // own request code remotely, while privateGetName returns the name field directly.
            return super.getName();
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 38);
        Object decodeObject = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (String) decodeObject;
    }

    @Override
    public void setDeviceId(int deviceId) {
        if ((this.coordinationState & 4) == 0) {
            if (this.localId == 0) {
                this.deviceId = deviceId;
                return;
            }
            AbstractTransaction transaction = getTransaction();
            Integer boxed = new Integer(deviceId);
            transaction.update(this, "deviceId", boxed, "objectUpdated");
            this.deviceId = deviceId;
            transaction.commitStatement();
            return;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 39);
        clientMessenger.encodeInteger(deviceId);
        clientMessenger.sendRequest();
        clientMessenger.free();
    }

    @Override
    public void setEnclosureSubsystem(EnclosureSubsystem enclosureSubsystem) {
        if ((this.coordinationState & 4) == 0) {
            updateParentField("enclosureSubsystem", enclosureSubsystem);
            return;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 40);
        clientMessenger.encodeCoordinatedObject(enclosureSubsystem);
        clientMessenger.sendRequest();
        clientMessenger.free();
    }

    public int getDoorLockId() {
        if ((this.coordinationState & 4) == 0) {
            return this.doorLockId;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 41);
        int decodeInteger = clientMessenger.sendRequest().decodeInteger();
        clientMessenger.free();
        return decodeInteger;
    }

    public int getDoorLockState() {
        if ((this.coordinationState & 4) == 0) {
            return this.doorLockState;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 42);
        int decodeInteger = clientMessenger.sendRequest().decodeInteger();
        clientMessenger.free();
        return decodeInteger;
    }

    public void setDoorLockId(int doorLockId) {
        // Same three-way pattern as the inherited int setters, keyed on bit 4 and on localId.
        if ((this.coordinationState & 4) == 0) {
            if (this.localId == 0) {
                this.doorLockId = doorLockId;
                return;
            }
            AbstractTransaction transaction = getTransaction();
            Integer boxed = new Integer(doorLockId);
            transaction.update(this, "doorLockId", boxed, "objectUpdated");
            this.doorLockId = doorLockId;
            transaction.commitStatement();
            return;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 43);
        clientMessenger.encodeInteger(doorLockId);
        clientMessenger.sendRequest();
        clientMessenger.free();
    }

    public void setDoorLockState(int doorLockState) {
        if ((this.coordinationState & 4) == 0) {
            if (this.localId == 0) {
                this.doorLockState = doorLockState;
                return;
            }
            AbstractTransaction transaction = getTransaction();
            Integer boxed = new Integer(doorLockState);
            transaction.update(this, "doorLockState", boxed, "objectUpdated");
            this.doorLockState = doorLockState;
            transaction.commitStatement();
            return;
        }
        ClientMessenger clientMessenger = getClientMessenger((byte) 44);
        clientMessenger.encodeInteger(doorLockState);
        clientMessenger.sendRequest();
        clientMessenger.free();
    }

    @Override
    public void encodeState(TransportOutputStream transportOutputStream) {
        // The coordination flags go first so the receiving copy knows which of its calls to route
        // remotely before any field is read.
        transportOutputStream.encodeShort(this.coordinationState);
        transportOutputStream.encodeString(this.name);
        transportOutputStream.encodeString(this.description);
        transportOutputStream.encodeString(this.caption);
        transportOutputStream.encodeBoolean(this.installed);
        transportOutputStream.encodeCoordinatedObject(this.superelement);
        // Collections are written whole with encodeCollection, while single references use
        // encodeCoordinatedObject.
        transportOutputStream.encodeCollection(this.subelements);
        transportOutputStream.encodeCoordinatedObject(this.primaryFacet);
        transportOutputStream.encodeCollection(this.subfacets);
        transportOutputStream.encodeInteger(this.availability);
        transportOutputStream.encodeBoolean(this.inUse);
        transportOutputStream.encodeCollection(this.tasks);
        transportOutputStream.encodeCoordinatedObject(this.connection);
        transportOutputStream.encodeCoordinatedObject(this.deviceSlot);
        transportOutputStream.encodeCoordinatedObject(this.enclosureSubsystem);
        // The last three ints go deviceId, doorLockState, doorLockId; since all three are ints, a
        // mismatched order on the decode side would silently swap values rather than fail.
        transportOutputStream.encodeInteger(this.deviceId);
        transportOutputStream.encodeInteger(this.doorLockState);
        transportOutputStream.encodeInteger(this.doorLockId);
    }

    @Override
    public void decodeState(TransportInputStream transportInputStream) {
        // coordinationState is overwritten from the stream, so after decoding, the routing of
        // every accessor follows the sender's flags.
        this.coordinationState = transportInputStream.decodeShort();
        this.name = (String) transportInputStream.decodeObject();
        this.description = (String) transportInputStream.decodeObject();
        this.caption = (String) transportInputStream.decodeObject();
        this.installed = transportInputStream.decodeBoolean();
        this.superelement = (ManagedSystemElement) transportInputStream.decodeObject();
        this.subelements = (IdentitySet) transportInputStream.decodeObject();
        this.primaryFacet = (ManagedSystemElement) transportInputStream.decodeObject();
        this.subfacets = (IdentitySet) transportInputStream.decodeObject();
        this.availability = transportInputStream.decodeInteger();
        this.inUse = transportInputStream.decodeBoolean();
        this.tasks = (IdentitySet) transportInputStream.decodeObject();
        this.connection = (Connection) transportInputStream.decodeObject();
        this.deviceSlot = (DeviceSlot) transportInputStream.decodeObject();
        this.enclosureSubsystem = (EnclosureSubsystem) transportInputStream.decodeObject();
        this.deviceId = transportInputStream.decodeInteger();
        this.doorLockState = transportInputStream.decodeInteger();
        this.doorLockId = transportInputStream.decodeInteger();
    }

    @Override
    public boolean isCoordinated() {
        return true;
    }

    @Override
    public void copyFrom(CoordinatedObject coordinatedObject) {
        // The argument is cast to DoorLockX on every line, so passing any other CoordinatedObject
        // throws ClassCastException at the first field.
        this.name = ((DoorLockX) coordinatedObject).name;
        this.description = ((DoorLockX) coordinatedObject).description;
        this.caption = ((DoorLockX) coordinatedObject).caption;
        this.installed = ((DoorLockX) coordinatedObject).installed;
        this.superelement = ((DoorLockX) coordinatedObject).superelement;
        this.subelements = ((DoorLockX) coordinatedObject).subelements;
        this.primaryFacet = ((DoorLockX) coordinatedObject).primaryFacet;
        this.subfacets = ((DoorLockX) coordinatedObject).subfacets;
        this.availability = ((DoorLockX) coordinatedObject).availability;
        this.inUse = ((DoorLockX) coordinatedObject).inUse;
        this.tasks = ((DoorLockX) coordinatedObject).tasks;
        this.connection = ((DoorLockX) coordinatedObject).connection;
        this.deviceSlot = ((DoorLockX) coordinatedObject).deviceSlot;
        this.enclosureSubsystem = ((DoorLockX) coordinatedObject).enclosureSubsystem;
        this.deviceId = ((DoorLockX) coordinatedObject).deviceId;
        // coordinationState is not copied, so this object keeps its own routing flags while taking
        // the other's data.
        this.doorLockState = ((DoorLockX) coordinatedObject).doorLockState;
        this.doorLockId = ((DoorLockX) coordinatedObject).doorLockId;
    }

    /**
     * Returns slots in name/parameter pairs for the two getters and two setters declared in this
     * class.
     */
    public static String[] getExportDescriptors() {
        // Eight slots hold four pairs: even indexes carry method names and the following odd index
        // carries the parameter descriptor.
        String[] descriptors = new String[8];
        descriptors[0] = "getDoorLockId";
        // Slots 1 and 3 are left null because the getters take no parameters.
        descriptors[2] = "getDoorLockState";
        descriptors[4] = "setDoorLockId";
        // "I" is the JVM type descriptor for int, matching the single int parameter of
        // setDoorLockId.
        descriptors[5] = "I";
        descriptors[6] = "setDoorLockState";
        descriptors[7] = "I";
        return descriptors;
    }
}
