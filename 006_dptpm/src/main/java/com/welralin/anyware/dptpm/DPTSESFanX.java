/*
 * Subclass of DPTSESFan whose operations check coordinationState and either send a numbered
 * request through a ClientMessenger or fall back to the inherited fields and methods. Lifecycle,
 * query, store and refresh calls test the mask 0xc. Property accessors, commit, prepareToCommit
 * and rollback test only bit 4, so one object can forward one group of calls and serve the other
 * locally. In the local branch, setters wrap field changes in a transaction statement once the
 * object has a nonzero localId. encodeState and decodeState move the same ordered list of fields,
 * and copyFrom assigns those fields from another instance.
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

/**
    Coordinated version of DPTSESFan. When the coordination state marks
    the object as remote, each call is forwarded through a client
    messenger; otherwise it is handled locally.
*/
public class DPTSESFanX extends DPTSESFan {

//------------------------------------------------------------------------------
// Coordination methods.
//------------------------------------------------------------------------------

    public void deleteMaster() {
        // Mask 0xc tests two bits, 4 and 8, and either one routes the call through the messenger.
        // For example, coordinationState 8 gives 8 & 0xc = 8, so deleteMaster is forwarded, while
        // the property methods below test only bit 4, get 8 & 4 = 0 and run locally.
        if ((coordinationState & 0xc) != 0) {
            // Each method passes a distinct number to getClientMessenger, and that number is the
            // only thing that tells its request apart from the others. No argument is encoded
            // because deleteMaster takes none.
            ClientMessenger msgr = getClientMessenger(0);
            msgr.sendRequest();
            // A fresh messenger is obtained for each call and released with free() after the
            // request is sent; none is kept in a field.
            msgr.free();
        }
        else
            super.deleteMaster();
    }

    /**
     * Same routing as deleteMaster, using request number 1. The call carries no arguments and no
     * reply is read.
     */
    public void disableResourceCommits() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger msgr = getClientMessenger(1);
            msgr.sendRequest();
            msgr.free();
        }
        else
            super.disableResourceCommits();
    }

    /**
        Executes a query over the objects of this class.

        @param queryType   A string specifying the type of the query.
        @param queryParam  A filter used to discard unwanted results.
        @return            A sequence of matching objects.
    */

    public Sequence performQuery(String queryType, Filter queryParam) {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger msgr = getClientMessenger(2);
            // Arguments are encoded in parameter order, the string first and then the filter,
            // before sendRequest. The decoded reply is cast to Sequence, so a reply of any other
            // non-null type raises ClassCastException here.
            msgr.encodeString(queryType);
            msgr.encodeCoordinatedObject(queryParam);
            Object result = msgr.sendRequest().decodeObject();
            // free() comes after decodeObject, so the reply returned by sendRequest is read before
            // the messenger is released.
            msgr.free();
            return (Sequence)result;
        }
        else
            return super.performQuery(queryType, queryParam);
    }

    /**
     * Forwarded as request 3 under the same 0xc test; in the local branch the inherited
     * purgeMaster runs.
     */
    public void purgeMaster() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger msgr = getClientMessenger(3);
            msgr.sendRequest();
            msgr.free();
        }
        else
            super.purgeMaster();
    }

    /**
        Stores the state of the object at the master server.

        @return   <B>true</B> if the operation was successful, 
                  <B>false</B> otherwise.
    */

    public boolean storeMaster() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger msgr = getClientMessenger(4);
            // The success flag is decoded from the reply rather than taken from local state.
            boolean result = msgr.sendRequest().decodeBoolean();
            msgr.free();
            return result;
        }
        else
            return super.storeMaster();
    }

    /**
        Stores the state of the object at the master server,
        associated with the specified connection.
        @param databaseConnection Connection with the master.
    */

    public boolean storeMaster(DatabaseConnection databaseConnection) {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger msgr = getClientMessenger(5);
            // The connection argument is sent with encodeCoordinatedObject, the same encoder used
            // for the filter and for element references elsewhere in this class.
            msgr.encodeCoordinatedObject(databaseConnection);
            boolean result = msgr.sendRequest().decodeBoolean();
            msgr.free();
            return result;
        }
        else
            return super.storeMaster(databaseConnection);
    }

//------------------------------------------------------------------------------
// Property access methods.
//------------------------------------------------------------------------------

    public String privateGetName() {
        // Property methods test only bit 4, unlike the methods above that test 0xc, so with
        // coordinationState 8 this returns the local name field. The local branch reads the field
        // directly; getName is a separate request (38) that falls back to super.getName().
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(6);
            Object result = msgr.sendRequest().decodeObject();
            msgr.free();
            return (String)result;
        }
        else
            return name;
    }

    public void setName(String value) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(7);
            msgr.encodeString(value);
            msgr.sendRequest();
            msgr.free();
        }
        else {
            // A zero localId skips the transaction and only assigns the field, so setters called
            // before the object has a local identity record no statement.
            if (localId != 0) {
                AbstractTransaction tnx = getTransaction();
                // The statement is opened with update, the field is assigned, and then
                // commitStatement is called, so the change and its record fall within one
                // statement. Ordinary property changes use the event name objectUpdated.
                tnx.update(this, "name", value, "objectUpdated");
                name = value;
                tnx.commitStatement();
            }
            else
                name = value;
        }
    }

    public String getCaption() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(8);
            Object result = msgr.sendRequest().decodeObject();
            msgr.free();
            return (String)result;
        }
        else
            return caption;
    }

    public String getDescription() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(9);
            Object result = msgr.sendRequest().decodeObject();
            msgr.free();
            return (String)result;
        }
        else
            return description;
    }

    public ManagedSystemElement getPhysicalFacet() {
        if ((coordinationState & 4) != 0) {
            // Request numbers do not follow source order: this is 11, getPrimaryFacet is 12 and
            // getStatusDescription uses 41. The local branch delegates to the inherited getter
            // rather than reading a field.
            ClientMessenger msgr = getClientMessenger(11);
            Object result = msgr.sendRequest().decodeObject();
            msgr.free();
            return (ManagedSystemElement)result;
        }
        else
            return super.getPhysicalFacet();
    }

    public ManagedSystemElement getPrimaryFacet() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(12);
            Object result = msgr.sendRequest().decodeObject();
            msgr.free();
            return (ManagedSystemElement)result;
        }
        else
            return primaryFacet;
    }

    public String getStatusDescription() {
        if ((coordinationState & 4) != 0) {
            // Uses request 41, which sits between setEnclosureSubsystem (40) and getElementStatus
            // (42) in the numbering even though the method appears here.
            ClientMessenger msgr = getClientMessenger(41);
            Object result = msgr.sendRequest().decodeObject();
            msgr.free();
            return (String)result;
        }
        else
            return super.getStatusDescription();
    }

    public IdentitySet getSubelements() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(14);
            Object result = msgr.sendRequest().decodeObject();
            msgr.free();
            return (IdentitySet)result;
        }
        else
            return super.getSubelements();
    }

    public Sequence getSubelements(Class elementClass) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(15);
            // The Class argument is sent with encodeClass, its only use in this class. This
            // overload decodes a Sequence, while the no-argument overload returns an IdentitySet.
            msgr.encodeClass(elementClass);
            Object result = msgr.sendRequest().decodeObject();
            msgr.free();
            return (Sequence)result;
        }
        else
            return super.getSubelements(elementClass);
    }

    public IdentitySet getSubfacets() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(16);
            Object result = msgr.sendRequest().decodeObject();
            msgr.free();
            return (IdentitySet)result;
        }
        else
            return super.getSubfacets();
    }

    public ManagedSystemElement getSuperelement() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(17);
            Object result = msgr.sendRequest().decodeObject();
            msgr.free();
            return (ManagedSystemElement)result;
        }
        else
            return superelement;
    }

    public boolean isInstalled() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(18);
            boolean result = msgr.sendRequest().decodeBoolean();
            msgr.free();
            return result;
        }
        else
            return installed;
    }

    public TransactionEvent refreshMaster() {
        // Unlike refresh(), which tests 0xc, refreshMaster forwards only when bit 4 is set; the
        // returned TransactionEvent is decoded from the reply and cast.
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(19);
            Object result = msgr.sendRequest().decodeObject();
            msgr.free();
            return (TransactionEvent)result;
        }
        else
            return super.refreshMaster();
    }

    public boolean representsSameThingAs(ManagedSystemElement element) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(20);
            // The element to compare is sent as a coordinated object, and the boolean answer comes
            // from the reply.
            msgr.encodeCoordinatedObject(element);
            boolean result = msgr.sendRequest().decodeBoolean();
            msgr.free();
            return result;
        }
        else
            return super.representsSameThingAs(element);
    }

    public void setCaption(String value) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(21);
            msgr.encodeString(value);
            msgr.sendRequest();
            msgr.free();
        }
        else {
            if (localId != 0) {
                AbstractTransaction tnx = getTransaction();
                tnx.update(this, "caption", value, "objectUpdated");
                caption = value;
                tnx.commitStatement();
            }
            else
                caption = value;
        }
    }

    public void setDescription(String value) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(22);
            msgr.encodeString(value);
            msgr.sendRequest();
            msgr.free();
        }
        else {
            if (localId != 0) {
                AbstractTransaction tnx = getTransaction();
                tnx.update(this, "description", value, "objectUpdated");
                description = value;
                tnx.commitStatement();
            }
            else
                description = value;
        }
    }

    public void setInstalled(boolean value) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(23);
            msgr.encodeBoolean(value);
            msgr.sendRequest();
            msgr.free();
        }
        else {
            if (localId != 0) {
                AbstractTransaction tnx = getTransaction();
                // Primitive values are boxed with new Boolean or new Integer before being passed
                // to update; the int and boolean setters below use the same pattern.
                tnx.update(this, "installed", new Boolean(value), "objectUpdated");
                installed = value;
                tnx.commitStatement();
            }
            else
                installed = value;
        }
    }

    public void setPrimaryFacet(ManagedSystemElement value) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(24);
            msgr.encodeCoordinatedObject(value);
            msgr.sendRequest();
            msgr.free();
        }
        else {
            // Parent references go through updateParentField with the field name instead of a
            // direct assignment inside a transaction. This branch has no localId check.
            updateParentField("primaryFacet", value);
        }
    }

    public void setSuperelement(ManagedSystemElement value) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(25);
            msgr.encodeCoordinatedObject(value);
            msgr.sendRequest();
            msgr.free();
        }
        else {
            // Same path as setPrimaryFacet: request 25 when remote, updateParentField on the
            // superelement field when local.
            updateParentField("superelement", value);
        }
    }

    public int getAvailability() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(26);
            // Integer replies are read with decodeInteger, so no cast is involved, unlike object
            // replies.
            int result = msgr.sendRequest().decodeInteger();
            msgr.free();
            return result;
        }
        else
            return availability;
    }

    public IdentitySet getTasks() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(27);
            Object result = msgr.sendRequest().decodeObject();
            msgr.free();
            return (IdentitySet)result;
        }
        else
            return super.getTasks();
    }

    /**
     * Returns the inUse flag from the reply when bit 4 is set; otherwise returns the inherited
     * field.
     */
    public boolean isInUse() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(28);
            boolean result = msgr.sendRequest().decodeBoolean();
            msgr.free();
            return result;
        }
        else
            return inUse;
    }

    public void setAvailability(int value) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(29);
            msgr.encodeInteger(value);
            msgr.sendRequest();
            msgr.free();
        }
        else {
            if (localId != 0) {
                AbstractTransaction tnx = getTransaction();
                tnx.update(this, "availability", new Integer(value), "objectUpdated");
                availability = value;
                tnx.commitStatement();
            }
            else
                availability = value;
        }
    }

    public void setInUse(boolean value) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(30);
            msgr.encodeBoolean(value);
            msgr.sendRequest();
            msgr.free();
        }
        else {
            if (localId != 0) {
                AbstractTransaction tnx = getTransaction();
                tnx.update(this, "inUse", new Boolean(value), "objectUpdated");
                inUse = value;
                tnx.commitStatement();
            }
            else
                inUse = value;
        }
    }

    public Connection getConnection() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(31);
            Object result = msgr.sendRequest().decodeObject();
            msgr.free();
            return (Connection)result;
        }
        else
            return connection;
    }

    public DeviceSlot getDeviceSlot() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(32);
            Object result = msgr.sendRequest().decodeObject();
            msgr.free();
            return (DeviceSlot)result;
        }
        else
            return deviceSlot;
    }

    public Sequence getNeighboringUnits() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(33);
            Object result = msgr.sendRequest().decodeObject();
            msgr.free();
            return (Sequence)result;
        }
        else
            return super.getNeighboringUnits();
    }

    /**
     * connection and deviceSlot are written through updateOneToOneField, while superelement,
     * primaryFacet and enclosureSubsystem use updateParentField. Which helper a field uses is
     * fixed in each setter, not chosen at runtime.
     */
    public void setConnection(Connection value) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(34);
            msgr.encodeCoordinatedObject(value);
            msgr.sendRequest();
            msgr.free();
        }
        else
            updateOneToOneField("connection", value);
    }

    public void setDeviceSlot(DeviceSlot value) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(35);
            msgr.encodeCoordinatedObject(value);
            msgr.sendRequest();
            msgr.free();
        }
        else
            updateOneToOneField("deviceSlot", value);
    }

    public int getDeviceId() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(36);
            int result = msgr.sendRequest().decodeInteger();
            msgr.free();
            return result;
        }
        else
            return deviceId;
    }

    public EnclosureSubsystem getEnclosureSubsystem() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(37);
            Object result = msgr.sendRequest().decodeObject();
            msgr.free();
            return (EnclosureSubsystem)result;
        }
        else
            return enclosureSubsystem;
    }

    public String getName() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(38);
            Object result = msgr.sendRequest().decodeObject();
            msgr.free();
            return (String)result;
        }
        else
            return super.getName();
    }

    public void setDeviceId(int value) {
        if ((coordinationState & 4) != 0) {
            // Request 39 sends the int with encodeInteger; the local branch follows the same
            // transaction pattern as the other int setters.
            ClientMessenger msgr = getClientMessenger(39);
            msgr.encodeInteger(value);
            msgr.sendRequest();
            msgr.free();
        }
        else {
            if (localId != 0) {
                AbstractTransaction tnx = getTransaction();
                tnx.update(this, "deviceId", new Integer(value), "objectUpdated");
                deviceId = value;
                tnx.commitStatement();
            }
            else
                deviceId = value;
        }
    }

    public void setEnclosureSubsystem(EnclosureSubsystem value) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(40);
            msgr.encodeCoordinatedObject(value);
            msgr.sendRequest();
            msgr.free();
        }
        else {
            // enclosureSubsystem is treated as a parent field, handled like superelement and
            // primaryFacet.
            updateParentField("enclosureSubsystem", value);
        }
    }

    public IManagedSystemElementStatus getElementStatus() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(42);
            Object result = msgr.sendRequest().decodeObject();
            msgr.free();
            return (IManagedSystemElementStatus)result;
        }
        else
            return super.getElementStatus();
    }

    public int getFanSpeed() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(43);
            int result = msgr.sendRequest().decodeInteger();
            msgr.free();
            return result;
        }
        else
            return fanSpeed;
    }

    public int getFanStatus() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(44);
            int result = msgr.sendRequest().decodeInteger();
            msgr.free();
            return result;
        }
        else
            return fanStatus;
    }

    public void setFanSpeed(int value) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(45);
            msgr.encodeInteger(value);
            msgr.sendRequest();
            msgr.free();
        }
        else {
            if (localId != 0) {
                AbstractTransaction tnx = getTransaction();
                tnx.update(this, "fanSpeed", new Integer(value), "objectUpdated");
                fanSpeed = value;
                tnx.commitStatement();
            }
            else
                fanSpeed = value;
        }
    }

    public void setFanStatus(int value) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(46);
            msgr.encodeInteger(value);
            msgr.sendRequest();
            msgr.free();
        }
        else {
            if (localId != 0) {
                AbstractTransaction tnx = getTransaction();
                // Fan status is the only property whose event name is fanStateChanged and whose
                // assignment goes through super.setFanStatus instead of writing the field.
                // Whatever the inherited setter does therefore runs inside the statement. With
                // localId 0 it still calls super.setFanStatus, without a transaction.
                tnx.update(this, "fanStatus", new Integer(value), "fanStateChanged");
                super.setFanStatus(value);
                tnx.commitStatement();
            }
            else
                super.setFanStatus(value);
        }
    }

//------------------------------------------------------------------------------
// Exported binder methods.
//------------------------------------------------------------------------------

    public void commit() {
        // commit, prepareToCommit, refresh and rollback are the operations listed in
        // getExportDescriptors. Of these, commit, prepareToCommit and rollback forward on bit 4
        // alone.
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(47);
            msgr.sendRequest();
            msgr.free();
        }
        else
            super.commit();
    }

    public Sequence prepareToCommit(Sequence sequence) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(48);
            // The sequence is sent with encodeCollection, and the reply is decoded as a Sequence,
            // matching the Sequence descriptor paired with prepareToCommit in
            // getExportDescriptors.
            msgr.encodeCollection(sequence);
            Object result = msgr.sendRequest().decodeObject();
            msgr.free();
            return (Sequence)result;
        }
        else
            return super.prepareToCommit(sequence);
    }

    public void refresh() {
        // refresh tests 0xc like the methods at the top, unlike the other three exported
        // operations. With coordinationState 8 it is forwarded while commit runs locally.
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger msgr = getClientMessenger(49);
            msgr.sendRequest();
            msgr.free();
        }
        else
            super.refresh();
    }

    public void rollback(Sequence sequence) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger msgr = getClientMessenger(50);
            // Only the sequence is sent; rollback reads no reply.
            msgr.encodeCollection(sequence);
            msgr.sendRequest();
            msgr.free();
        }
        else
            super.rollback(sequence);
    }

//------------------------------------------------------------------------------
// State transfer methods.
//------------------------------------------------------------------------------

    public void encodeState(TransportOutputStream encoder) {
        // Field order here defines the stream layout and must match decodeState exactly:
        // coordinationState first, then the properties in the same sequence. Adding a field means
        // adding it at the same position in both methods, and adding it to copyFrom as well.
        encoder.encodeShort(coordinationState);
        encoder.encodeString(name);
        encoder.encodeString(description);
        encoder.encodeString(caption);
        encoder.encodeBoolean(installed);
        encoder.encodeCoordinatedObject(superelement);
        encoder.encodeCollection(subelements);
        encoder.encodeCoordinatedObject(primaryFacet);
        encoder.encodeCollection(subfacets);
        encoder.encodeInteger(availability);
        encoder.encodeBoolean(inUse);
        encoder.encodeCollection(tasks);
        encoder.encodeCoordinatedObject(connection);
        encoder.encodeCoordinatedObject(deviceSlot);
        encoder.encodeCoordinatedObject(enclosureSubsystem);
        encoder.encodeInteger(deviceId);
        encoder.encodeInteger(fanSpeed);
        encoder.encodeInteger(fanStatus);
    }

    public void decodeState(TransportInputStream decoder) {
        // coordinationState is restored from the stream, so a decoded object takes on the routing
        // of the encoded state. copyFrom, by contrast, leaves it unchanged.
        coordinationState = decoder.decodeShort();
        // Strings and references are read with decodeObject and cast. The short, ints and booleans
        // use typed decoders that mirror the typed encoders in encodeState.
        name = (String)decoder.decodeObject();
        description = (String)decoder.decodeObject();
        caption = (String)decoder.decodeObject();
        installed = decoder.decodeBoolean();
        superelement = (ManagedSystemElement)decoder.decodeObject();
        subelements = (IdentitySet)decoder.decodeObject();
        primaryFacet = (ManagedSystemElement)decoder.decodeObject();
        subfacets = (IdentitySet)decoder.decodeObject();
        availability = decoder.decodeInteger();
        inUse = decoder.decodeBoolean();
        tasks = (IdentitySet)decoder.decodeObject();
        connection = (Connection)decoder.decodeObject();
        deviceSlot = (DeviceSlot)decoder.decodeObject();
        enclosureSubsystem = (EnclosureSubsystem)decoder.decodeObject();
        deviceId = decoder.decodeInteger();
        fanSpeed = decoder.decodeInteger();
        fanStatus = decoder.decodeInteger();
    }

//------------------------------------------------------------------------------
// Other methods.
//------------------------------------------------------------------------------

    public boolean isCoordinated() {
        // Returns true for every instance of this class.
        return true;
    }

    public void copyFrom(CoordinatedObject objectToCopy) {
        // The cast throws ClassCastException if objectToCopy is not a DPTSESFanX. Fields are
        // assigned by reference, so collections such as subelements, subfacets and tasks end up
        // shared with the source object. coordinationState is not copied.
        DPTSESFanX x = (DPTSESFanX)objectToCopy;
        name = x.name;
        description = x.description;
        caption = x.caption;
        installed = x.installed;
        superelement = x.superelement;
        subelements = x.subelements;
        primaryFacet = x.primaryFacet;
        subfacets = x.subfacets;
        availability = x.availability;
        inUse = x.inUse;
        tasks = x.tasks;
        connection = x.connection;
        deviceSlot = x.deviceSlot;
        enclosureSubsystem = x.enclosureSubsystem;
        deviceId = x.deviceId;
        fanSpeed = x.fanSpeed;
        fanStatus = x.fanStatus;
    }

    /**
        Returns the operations exported to the Coordinator, each name
        followed by a descriptor slot.
        @return Names and descriptors of exported operations.
    */

    public static String[] getExportDescriptors() {
        // The array alternates name and descriptor: even indices hold operation names, and odd
        // indices hold either a JVM type descriptor for the parameter or null where the operation
        // takes none. This gives four pairs, one for each exported binder method above.
        return new String[] {
            "commit", null,
            "prepareToCommit", "Lcom/solvino/coordinator/utilities/Sequence;",
            "refresh", null,
            "rollback", "Lcom/solvino/coordinator/utilities/Sequence;"
        };
    }

}
