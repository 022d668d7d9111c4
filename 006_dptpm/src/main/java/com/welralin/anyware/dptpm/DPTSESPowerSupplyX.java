/*
 * Gives a power-supply element a coordinated form, where each public accessor, setter and
 * lifecycle call checks the inherited coordinationState bits. When the relevant bits are set, the
 * call's arguments are packed into a numbered client messenger, the request is sent, and any reply
 * is decoded. Otherwise the call reads or writes the local fields. Writes to a stored object
 * (localId != 0) are logged in the current transaction around the field change. encodeState,
 * decodeState and copyFrom move the same set of fields between instances or across a transport
 * stream, and getExportDescriptors lists four methods by name and parameter descriptor.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.DeviceSlot;
import com.welralin.anyware.core.EnclosureSubsystem;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.IManagedSystemElementStatus;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

// Coordinated variant: while the coordination state marks this object as a remote copy,
// each call is forwarded through a client messenger instead of running locally.
public class DPTSESPowerSupplyX extends DPTSESPowerSupply {
    /**
     * Uses the wider mask 0xc rather than 4, so it forwards when either bit 4 or bit 8 is set; the
     * other methods with this mask are disableResourceCommits, performQuery, purgeMaster, both
     * storeMaster overloads and refresh.
     */
    public void deleteMaster() {
        ClientMessenger messenger;
        // For example, a state of 8 forwards here but runs locally in a method that tests only bit
        // 4, such as getName.
        if ((coordinationState & 0xc) != 0) {
            // Each forwarding method passes its own number to getClientMessenger, and every number
            // in this class is different, so renumbering one changes which request is sent.
            messenger = getClientMessenger(0);
            // No arguments are encoded and the reply stream is ignored, because this call returns
            // nothing; the messenger is freed only after sendRequest returns.
            messenger.sendRequest();
            messenger.free();
        } else super.deleteMaster();
    }
    /**
     * Follows the same pattern as deleteMaster under the 0xc mask, with request number 1 and no
     * arguments.
     */
    public void disableResourceCommits() {
        ClientMessenger messenger;
        if ((coordinationState & 0xc) != 0) {
            messenger = getClientMessenger(1);
            messenger.sendRequest();
            messenger.free();
        } else super.disableResourceCommits();
    }
    /**
     * Arguments are encoded in parameter order, the query string first and then the filter as a
     * coordinated object, before sendRequest is called.
     */
    public Sequence performQuery(String query, Filter filter) {
        ClientMessenger messenger;
        Object result;
        if ((coordinationState & 0xc) != 0) {
            messenger = getClientMessenger(2);
            messenger.encodeString(query);
            messenger.encodeCoordinatedObject(filter);
            // The reply is read with decodeObject and then cast to Sequence; a reply of another
            // type fails at that cast, after free has already run.
            result = messenger.sendRequest().decodeObject();
            messenger.free();
            return (Sequence) result;
        } else return super.performQuery(query, filter);
    }
    public void purgeMaster() {
        ClientMessenger messenger;
        if ((coordinationState & 0xc) != 0) {
            messenger = getClientMessenger(3);
            messenger.sendRequest();
            messenger.free();
        } else super.purgeMaster();
    }
    /**
     * The boolean is decoded from the reply stream before free is called, so the messenger is
     * released only once the result has been read.
     */
    public boolean storeMaster() {
        ClientMessenger messenger;
        boolean result;
        if ((coordinationState & 0xc) != 0) {
            messenger = getClientMessenger(4);
            result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        } else return super.storeMaster();
    }
    /**
     * This overload differs from the no-argument storeMaster by its request number (5 instead of
     * 4) and by encoding the database connection as a coordinated object ahead of the send.
     */
    public boolean storeMaster(DatabaseConnection databaseConnection) {
        ClientMessenger messenger;
        boolean result;
        if ((coordinationState & 0xc) != 0) {
            messenger = getClientMessenger(5);
            messenger.encodeCoordinatedObject(databaseConnection);
            result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        } else return super.storeMaster(databaseConnection);
    }
    /**
     * Reads the name field directly when running locally. getName instead calls super.getName()
     * and is forwarded under request 38, so the two are separate remote calls.
     */
    public String privateGetName() {
        ClientMessenger messenger;
        Object result;
        // Only bit 4 is tested here, so a state carrying just bit 8 answers from the local field.
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(6);
            result = messenger.sendRequest().decodeObject();
            messenger.free();
            return (String) result;
        } else return name;
    }
    /**
     * There are three cases. With bit 4 set, the value is forwarded. A stored object with a
     * nonzero localId records the change in its transaction. An object with localId 0 only assigns
     * the field, so nothing is logged.
     */
    public void setName(String value) {
        ClientMessenger messenger;
        AbstractTransaction transaction;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(7);
            messenger.encodeString(value);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            transaction = getTransaction();
            // The change is recorded with the field name as a string, the new value and the event
            // name "objectUpdated" before the field is assigned. commitStatement runs only after
            // the assignment, so the field already holds the new value when the statement ends.
            transaction.update(this, "name", value, "objectUpdated");
            name = value;
            transaction.commitStatement();
        } else name = value;
    }
    public String getCaption() {
        ClientMessenger messenger;
        Object result;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(8);
            result = messenger.sendRequest().decodeObject();
            messenger.free();
            return (String) result;
        } else return caption;
    }
    public String getDescription() {
        ClientMessenger messenger;
        Object result;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(9);
            result = messenger.sendRequest().decodeObject();
            messenger.free();
            return (String) result;
        } else return description;
    }
    /**
     * The remote path returns the decoded reply cast to ManagedSystemElement; the local path
     * delegates to the superclass rather than reading a field.
     */
    public ManagedSystemElement getPhysicalFacet() {
        ClientMessenger messenger;
        Object result;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(11);
            result = messenger.sendRequest().decodeObject();
            messenger.free();
            return (ManagedSystemElement) result;
        } else return super.getPhysicalFacet();
    }
    public ManagedSystemElement getPrimaryFacet() {
        ClientMessenger messenger;
        Object result;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(12);
            result = messenger.sendRequest().decodeObject();
            messenger.free();
            return (ManagedSystemElement) result;
        } else return primaryFacet;
    }
    public String getStatusDescription() {
        ClientMessenger messenger;
        Object result;
        if ((coordinationState & 4) != 0) {
            // This getter uses request 41, although it sits among methods numbered 11 to 17; the
            // numbers follow no textual order.
            messenger = getClientMessenger(41);
            result = messenger.sendRequest().decodeObject();
            messenger.free();
            return (String) result;
        } else return super.getStatusDescription();
    }
    public IdentitySet getSubelements() {
        ClientMessenger messenger;
        Object result;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(14);
            result = messenger.sendRequest().decodeObject();
            messenger.free();
            return (IdentitySet) result;
        } else return super.getSubelements();
    }
    /**
     * The filter class is sent with encodeClass, and the reply is cast to Sequence, unlike the
     * no-argument overload, which returns an IdentitySet under request 14.
     */
    public Sequence getSubelements(Class ofClass) {
        ClientMessenger messenger;
        Object result;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(15);
            messenger.encodeClass(ofClass);
            result = messenger.sendRequest().decodeObject();
            messenger.free();
            return (Sequence) result;
        } else return super.getSubelements(ofClass);
    }
    public IdentitySet getSubfacets() {
        ClientMessenger messenger;
        Object result;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(16);
            result = messenger.sendRequest().decodeObject();
            messenger.free();
            return (IdentitySet) result;
        } else return super.getSubfacets();
    }
    public ManagedSystemElement getSuperelement() {
        ClientMessenger messenger;
        Object result;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(17);
            result = messenger.sendRequest().decodeObject();
            messenger.free();
            return (ManagedSystemElement) result;
        } else return superelement;
    }
    public boolean isInstalled() {
        ClientMessenger messenger;
        boolean result;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(18);
            result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        } else return installed;
    }
    /**
     * Forwarded only when bit 4 is set, unlike refresh, which also forwards when only bit 8 is
     * set.
     */
    public TransactionEvent refreshMaster() {
        ClientMessenger messenger;
        Object result;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(19);
            result = messenger.sendRequest().decodeObject();
            messenger.free();
            return (TransactionEvent) result;
        } else return super.refreshMaster();
    }
    /**
     * The element to compare is encoded as a coordinated object, and the answer is read back with
     * decodeBoolean.
     */
    public boolean representsSameThingAs(ManagedSystemElement anElement) {
        ClientMessenger messenger;
        boolean result;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(20);
            messenger.encodeCoordinatedObject(anElement);
            result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        } else return super.representsSameThingAs(anElement);
    }
    public void setCaption(String value) {
        ClientMessenger messenger;
        AbstractTransaction transaction;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(21);
            messenger.encodeString(value);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            transaction = getTransaction();
            transaction.update(this, "caption", value, "objectUpdated");
            caption = value;
            transaction.commitStatement();
        } else caption = value;
    }
    public void setDescription(String value) {
        ClientMessenger messenger;
        AbstractTransaction transaction;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(22);
            messenger.encodeString(value);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            transaction = getTransaction();
            transaction.update(this, "description", value, "objectUpdated");
            description = value;
            transaction.commitStatement();
        } else description = value;
    }
    /**
     * Primitive values are boxed with new Boolean or new Integer before being handed to
     * transaction.update, which takes an object; this holds for every boolean and int setter in
     * this class.
     */
    public void setInstalled(boolean value) {
        ClientMessenger messenger;
        AbstractTransaction transaction;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(23);
            messenger.encodeBoolean(value);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            transaction = getTransaction();
            transaction.update(this, "installed", new Boolean(value), "objectUpdated");
            installed = value;
            transaction.commitStatement();
        } else installed = value;
    }
    /**
     * Unlike the scalar setters, the local path checks no localId and assigns no field here; it
     * passes the field name "primaryFacet" to updateParentField, which handles the link.
     */
    public void setPrimaryFacet(ManagedSystemElement value) {
        ClientMessenger messenger;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(24);
            messenger.encodeCoordinatedObject(value);
            messenger.sendRequest();
            messenger.free();
        } else updateParentField("primaryFacet", value);
    }
    /**
     * The local path goes through updateParentField with the field name "superelement", so the
     * field is never assigned directly here.
     */
    public void setSuperelement(ManagedSystemElement value) {
        ClientMessenger messenger;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(25);
            messenger.encodeCoordinatedObject(value);
            messenger.sendRequest();
            messenger.free();
        } else updateParentField("superelement", value);
    }
    /**
     * The integer reply is read with decodeInteger before the messenger is freed; the local path
     * returns the availability field as stored.
     */
    public int getAvailability() {
        ClientMessenger messenger;
        int result;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(26);
            result = messenger.sendRequest().decodeInteger();
            messenger.free();
            return result;
        } else return availability;
    }
    public IdentitySet getTasks() {
        ClientMessenger messenger;
        Object result;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(27);
            result = messenger.sendRequest().decodeObject();
            messenger.free();
            return (IdentitySet) result;
        } else return super.getTasks();
    }
    public boolean isInUse() {
        ClientMessenger messenger;
        boolean result;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(28);
            result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        } else return inUse;
    }
    /**
     * The new value is sent with encodeInteger, and the local transactional path logs it boxed as
     * an Integer under the field name "availability".
     */
    public void setAvailability(int value) {
        ClientMessenger messenger;
        AbstractTransaction transaction;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(29);
            messenger.encodeInteger(value);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            transaction = getTransaction();
            transaction.update(this, "availability", new Integer(value), "objectUpdated");
            availability = value;
            transaction.commitStatement();
        } else availability = value;
    }
    public void setInUse(boolean value) {
        ClientMessenger messenger;
        AbstractTransaction transaction;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(30);
            messenger.encodeBoolean(value);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            transaction = getTransaction();
            transaction.update(this, "inUse", new Boolean(value), "objectUpdated");
            inUse = value;
            transaction.commitStatement();
        } else inUse = value;
    }
    /**
     * The remote reply is cast to Connection, while the local path returns the field without going
     * through the superclass.
     */
    public Connection getConnection() {
        ClientMessenger messenger;
        Object result;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(31);
            result = messenger.sendRequest().decodeObject();
            messenger.free();
            return (Connection) result;
        } else return connection;
    }
    public DeviceSlot getDeviceSlot() {
        ClientMessenger messenger;
        Object result;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(32);
            result = messenger.sendRequest().decodeObject();
            messenger.free();
            return (DeviceSlot) result;
        } else return deviceSlot;
    }
    public Sequence getNeighboringUnits() {
        ClientMessenger messenger;
        Object result;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(33);
            result = messenger.sendRequest().decodeObject();
            messenger.free();
            return (Sequence) result;
        } else return super.getNeighboringUnits();
    }
    /**
     * The local path uses updateOneToOneField rather than updateParentField, as setDeviceSlot
     * does; setPrimaryFacet, setSuperelement and setEnclosureSubsystem use the parent variant.
     */
    public void setConnection(Connection value) {
        ClientMessenger messenger;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(34);
            messenger.encodeCoordinatedObject(value);
            messenger.sendRequest();
            messenger.free();
        } else updateOneToOneField("connection", value);
    }
    public void setDeviceSlot(DeviceSlot value) {
        ClientMessenger messenger;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(35);
            messenger.encodeCoordinatedObject(value);
            messenger.sendRequest();
            messenger.free();
        } else updateOneToOneField("deviceSlot", value);
    }
    public int getDeviceId() {
        ClientMessenger messenger;
        int result;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(36);
            result = messenger.sendRequest().decodeInteger();
            messenger.free();
            return result;
        } else return deviceId;
    }
    public EnclosureSubsystem getEnclosureSubsystem() {
        ClientMessenger messenger;
        Object result;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(37);
            result = messenger.sendRequest().decodeObject();
            messenger.free();
            return (EnclosureSubsystem) result;
        } else return enclosureSubsystem;
    }
    /**
     * Local calls defer to the superclass getName instead of the name field that privateGetName
     * returns.
     */
    public String getName() {
        ClientMessenger messenger;
        Object result;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(38);
            result = messenger.sendRequest().decodeObject();
            messenger.free();
            return (String) result;
        } else return super.getName();
    }
    public void setDeviceId(int value) {
        ClientMessenger messenger;
        AbstractTransaction transaction;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(39);
            messenger.encodeInteger(value);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            transaction = getTransaction();
            transaction.update(this, "deviceId", new Integer(value), "objectUpdated");
            deviceId = value;
            transaction.commitStatement();
        } else deviceId = value;
    }
    /**
     * The enclosure subsystem is sent as a coordinated object when forwarded, and is otherwise
     * linked through updateParentField under the name "enclosureSubsystem".
     */
    public void setEnclosureSubsystem(EnclosureSubsystem value) {
        ClientMessenger messenger;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(40);
            messenger.encodeCoordinatedObject(value);
            messenger.sendRequest();
            messenger.free();
        } else updateParentField("enclosureSubsystem", value);
    }
    public IManagedSystemElementStatus getElementStatus() {
        ClientMessenger messenger;
        Object result;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(42);
            result = messenger.sendRequest().decodeObject();
            messenger.free();
            return (IManagedSystemElementStatus) result;
        } else return super.getElementStatus();
    }
    public String getHelpKey() {
        ClientMessenger messenger;
        Object result;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(43);
            result = messenger.sendRequest().decodeObject();
            messenger.free();
            return (String) result;
        } else return super.getHelpKey();
    }
    /**
     * The int reply is read with decodeInteger before free; the local path returns the
     * powerSupplyState field.
     */
    public int getPowerSupplyState() {
        ClientMessenger messenger;
        int result;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(44);
            result = messenger.sendRequest().decodeInteger();
            messenger.free();
            return result;
        } else return powerSupplyState;
    }
    public void setActivatePowerState(boolean value) {
        ClientMessenger messenger;
        AbstractTransaction transaction;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(45);
            messenger.encodeBoolean(value);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            transaction = getTransaction();
            transaction.update(this, "activatePowerState", new Boolean(value), "objectUpdated");
            activatePowerState = value;
            transaction.commitStatement();
        } else activatePowerState = value;
    }
    /**
     * This setter departs from the other scalar setters. It logs the event
     * "powerSupplyStateChanged" instead of "objectUpdated", and it changes the value through
     * super.setPowerSupplyState rather than assigning the field. Whatever the superclass setter
     * does therefore also runs inside the transaction statement.
     */
    public void setPowerSupplyState(int value) {
        ClientMessenger messenger;
        AbstractTransaction transaction;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(46);
            messenger.encodeInteger(value);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            transaction = getTransaction();
            // The update is recorded before the superclass setter runs, and commitStatement
            // follows it, matching the order the other setters use.
            transaction.update(this, "powerSupplyState", new Integer(value), "powerSupplyStateChanged");
            super.setPowerSupplyState(value);
            transaction.commitStatement();
        } else super.setPowerSupplyState(value);
    }
    /**
     * Forwarded with request 47 and no arguments when bit 4 is set. commit, prepareToCommit,
     * refresh and rollback are also the four names listed by getExportDescriptors.
     */
    public void commit() {
        ClientMessenger messenger;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(47);
            messenger.sendRequest();
            messenger.free();
        } else super.commit();
    }
    /**
     * The participating objects are sent with encodeCollection, and the remote reply is cast to
     * Sequence.
     */
    public Sequence prepareToCommit(Sequence participatingObjects) {
        ClientMessenger messenger;
        Object result;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(48);
            messenger.encodeCollection(participatingObjects);
            result = messenger.sendRequest().decodeObject();
            messenger.free();
            return (Sequence) result;
        } else return super.prepareToCommit(participatingObjects);
    }
    /**
     * Tests the wider 0xc mask, unlike commit, prepareToCommit and rollback, which test only bit
     * 4.
     */
    public void refresh() {
        ClientMessenger messenger;
        if ((coordinationState & 0xc) != 0) {
            messenger = getClientMessenger(49);
            messenger.sendRequest();
            messenger.free();
        } else super.refresh();
    }
    /**
     * Sends the participating objects as a collection and reads no reply, since rollback returns
     * nothing.
     */
    public void rollback(Sequence participatingObjects) {
        ClientMessenger messenger;
        if ((coordinationState & 4) != 0) {
            messenger = getClientMessenger(50);
            messenger.encodeCollection(participatingObjects);
            messenger.sendRequest();
            messenger.free();
        } else super.rollback(participatingObjects);
    }
    /**
     * Writes 18 values in a fixed order, coordinationState first and activatePowerState last.
     * decodeState must read them in exactly the same order and with matching kinds, or every later
     * field is misread.
     */
    public void encodeState(TransportOutputStream stream) {
        // coordinationState is written as a short, so the state travels with the data, and
        // decodeState restores it first.
        stream.encodeShort(coordinationState);
        stream.encodeString(name);
        stream.encodeString(description);
        stream.encodeString(caption);
        stream.encodeBoolean(installed);
        stream.encodeCoordinatedObject(superelement);
        // Collections are written with encodeCollection but read back in decodeState with
        // decodeObject and a cast to IdentitySet.
        stream.encodeCollection(subelements);
        stream.encodeCoordinatedObject(primaryFacet);
        stream.encodeCollection(subfacets);
        stream.encodeInteger(availability);
        stream.encodeBoolean(inUse);
        stream.encodeCollection(tasks);
        stream.encodeCoordinatedObject(connection);
        stream.encodeCoordinatedObject(deviceSlot);
        stream.encodeCoordinatedObject(enclosureSubsystem);
        stream.encodeInteger(deviceId);
        stream.encodeInteger(powerSupplyState);
        stream.encodeBoolean(activatePowerState);
    }
    /**
     * Reads fields in the same order encodeState writes them. Strings and object references come
     * back through decodeObject with a cast, while booleans and ints use their typed decoders.
     */
    public void decodeState(TransportInputStream stream) {
        coordinationState = stream.decodeShort();
        // The name was written with encodeString but is read back generically and cast to String.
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
        connection = (Connection) stream.decodeObject();
        deviceSlot = (DeviceSlot) stream.decodeObject();
        enclosureSubsystem = (EnclosureSubsystem) stream.decodeObject();
        deviceId = stream.decodeInteger();
        powerSupplyState = stream.decodeInteger();
        activatePowerState = stream.decodeBoolean();
    }
    /**
     * Always true, marking this class as the coordinated form.
     */
    public boolean isCoordinated() {
        return true;
    }
    /**
     * Copies the same 17 data fields that encodeState writes, but not coordinationState, so the
     * receiver keeps its own forwarding state. The source is cast to DPTSESPowerSupplyX on every
     * line, so a source of another class fails at the first cast.
     */
    public void copyFrom(CoordinatedObject source) {
        name = ((DPTSESPowerSupplyX) source).name;
        description = ((DPTSESPowerSupplyX) source).description;
        caption = ((DPTSESPowerSupplyX) source).caption;
        installed = ((DPTSESPowerSupplyX) source).installed;
        superelement = ((DPTSESPowerSupplyX) source).superelement;
        // Assigning the field copies the reference, so after this call both objects share the same
        // subelements, subfacets and tasks collections rather than separate copies.
        subelements = ((DPTSESPowerSupplyX) source).subelements;
        primaryFacet = ((DPTSESPowerSupplyX) source).primaryFacet;
        subfacets = ((DPTSESPowerSupplyX) source).subfacets;
        availability = ((DPTSESPowerSupplyX) source).availability;
        inUse = ((DPTSESPowerSupplyX) source).inUse;
        tasks = ((DPTSESPowerSupplyX) source).tasks;
        connection = ((DPTSESPowerSupplyX) source).connection;
        deviceSlot = ((DPTSESPowerSupplyX) source).deviceSlot;
        enclosureSubsystem = ((DPTSESPowerSupplyX) source).enclosureSubsystem;
        deviceId = ((DPTSESPowerSupplyX) source).deviceId;
        powerSupplyState = ((DPTSESPowerSupplyX) source).powerSupplyState;
        activatePowerState = ((DPTSESPowerSupplyX) source).activatePowerState;
    }
    // Pairs of method name and parameter descriptor; slots left null mean no parameters.
    public static String[] getExportDescriptors() {
        // Eight slots hold four pairs: commit and refresh take no parameters, so slots 1 and 5
        // stay null, and prepareToCommit and rollback each take one Sequence.
        String[] arrayWithSlots = new String[8];
        arrayWithSlots[0]="commit";
        arrayWithSlots[2]="prepareToCommit";
        // The parameter is given as a JVM type descriptor, an L, the slash-separated class name
        // and a closing semicolon.
        arrayWithSlots[3]="Lcom/solvino/coordinator/utilities/Sequence;";
        arrayWithSlots[4]="refresh";
        arrayWithSlots[6]="rollback";
        arrayWithSlots[7]="Lcom/solvino/coordinator/utilities/Sequence;";
        return arrayWithSlots;
    }
}
