/*
 * Subclasses the enclosure subsystem class so that most of its accessors, mutators and lifecycle
 * calls first test bits of the inherited coordinationState. When the tested bits are set, the call
 * goes out as a numbered request: arguments are encoded onto a ClientMessenger, and any result is
 * decoded from the reply instead of touching local fields. When the bits are clear, getters read
 * inherited fields or defer to the superclass. Most setters record the change in the object's
 * transaction when localId is nonzero, then assign the field. encodeState and decodeState write
 * and read the full field set in one fixed order, and copyFrom copies the same fields from another
 * instance.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.Device;
import com.welralin.anyware.core.DeviceInterface;
import com.welralin.anyware.core.DeviceSlot;
import com.welralin.anyware.core.EnclosureSubsystem;
import com.welralin.anyware.core.Subsystem;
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

import java.util.Vector;

/**
 * Each override passes its own request number to getClientMessenger, and the numbers are distinct
 * across the methods here, so a new override needs a number not already taken. The persistence
 * calls (deleteMaster, disableResourceCommits, performQuery, purgeMaster and both storeMaster
 * overloads) test mask 0xc; the rest test 0x4 alone.
 */
public class DPTSAFTEEnclosureSubsystemX extends com.welralin.anyware.dptpm.DPTSAFTEEnclosureSubsystem {


    /**
     * Mask 0xc is nonzero when bit 0x4 or bit 0x8 is set. For example, with coordinationState 0x8,
     * 0x8 & 0xc is 0x8, so deleteMaster sends request 0, while an override testing only 0x4 would
     * see 0x8 & 0x4 = 0 and run locally. Nothing is decoded from the reply because the method
     * returns void; otherwise the superclass does the deletion.
     */
    public void deleteMaster() {
        if ((this.coordinationState & 0xc) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(0);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        super.deleteMaster();
    }


    /**
     * Same 0xc test as deleteMaster. Request 1 carries no arguments, and when both bits are clear
     * the whole behaviour comes from the superclass.
     */
    public void disableResourceCommits() {
        if ((this.coordinationState & 0xc) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(1);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        super.disableResourceCommits();
    }


    /**
     * Arguments are encoded after the messenger is obtained and before sendRequest, in parameter
     * order: varName as a string, then filter as a coordinated object. The receiving side must
     * decode them in that same order. The reply is cast to TransportInputStream, and its next
     * object is cast to Sequence, so a reply holding any other type throws ClassCastException
     * here.
     */
    public Sequence performQuery(String varName, Filter filter) {
        if ((this.coordinationState & 0xc) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(2);
            clientMessenger.encodeString(varName);
            clientMessenger.encodeCoordinatedObject(filter);
            Object reply = clientMessenger.sendRequest();
            Sequence result = (Sequence)((TransportInputStream) reply).decodeObject();
            // free runs only after the result has been decoded from the reply, so the messenger is
            // released once nothing more is read.
            clientMessenger.free();
            return result;
        }
        return super.performQuery(varName, filter);
    }


    /**
     * Request 3 under mask 0xc, with no payload and no result; when both bits are clear the
     * superclass purge runs instead.
     */
    public void purgeMaster() {
        if ((this.coordinationState & 0xc) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(3);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        super.purgeMaster();
    }


    /**
     * The sent branch returns the boolean decoded from the reply, so callers get the same true or
     * false contract whichever branch runs. Request 4 differs from the overload below, which uses
     * 5.
     */
    public boolean storeMaster() {
        if ((this.coordinationState & 0xc) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(4);
            Object reply = clientMessenger.sendRequest();
            boolean result = ((TransportInputStream) reply).decodeBoolean();
            clientMessenger.free();
            return result;
        }
        return super.storeMaster();
    }


    /**
     * The overload taking a DatabaseConnection writes it with encodeCoordinatedObject before
     * sending request 5. Like the no-argument form, it tests mask 0xc, so bit 0x8 alone is enough
     * to send it.
     */
    public boolean storeMaster(DatabaseConnection connection) {
        if ((this.coordinationState & 0xc) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(5);
            clientMessenger.encodeCoordinatedObject(connection);
            Object reply = clientMessenger.sendRequest();
            boolean result = ((TransportInputStream) reply).decodeBoolean();
            clientMessenger.free();
            return result;
        }
        return super.storeMaster(connection);
    }


    /**
     * Tests only bit 0x4, unlike the persistence calls. With coordinationState 0x8 it returns the
     * local name field directly. Its local branch reads the field rather than the superclass.
     */
    public String privateGetName() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(6);
            Object reply = clientMessenger.sendRequest();
            String result = (String)((TransportInputStream) reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return name;
    }


    /**
     * Three paths. With bit 0x4 set, the new name is encoded, request 7 is sent and no local field
     * changes. Otherwise, if localId is nonzero, the change is recorded in the transaction,
     * assigned, then committed as a statement. With localId zero, only the field is assigned and
     * no transaction is fetched.
     */
    public void setName(String name) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(7);
            clientMessenger.encodeString(name);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            // The string names the attribute being recorded and "objectUpdated" the event kind;
            // the attribute string must stay in step with the field assigned on the next line.
            transaction.update(this, "name", name, "objectUpdated");
            // The field is assigned between update and commitStatement, so it already holds the
            // new value when the statement is committed.
            this.name = name;
            transaction.commitStatement();
            return;
        }
        this.name = name;
    }


    /**
     * Request 8. decodeObject returns Object, so the cast to String accepts a string or null and
     * throws ClassCastException for anything else.
     */
    public String getCaption() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(8);
            Object reply = clientMessenger.sendRequest();
            String result = (String)((TransportInputStream) reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return caption;
    }


    /**
     * Request 9, following the same decode-then-free order as getCaption. The local branch returns
     * the description field without consulting the superclass.
     */
    public String getDescription() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(9);
            Object reply = clientMessenger.sendRequest();
            String result = (String)((TransportInputStream) reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return description;
    }


    /**
     * The local branch defers to the superclass rather than reading a field, so whatever that
     * method computes runs only when bit 0x4 is clear. Request 11 returns the element decoded from
     * the reply.
     */
    public ManagedSystemElement getPhysicalFacet() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(11);
            Object reply = clientMessenger.sendRequest();
            ManagedSystemElement result = (ManagedSystemElement)((TransportInputStream)
                    reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return super.getPhysicalFacet();
    }


    /**
     * Request 12. The local branch reads the primaryFacet field directly, which setPrimaryFacet
     * changes through updateParentField.
     */
    public ManagedSystemElement getPrimaryFacet() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(12);
            Object reply = clientMessenger.sendRequest();
            ManagedSystemElement result = (ManagedSystemElement)((TransportInputStream)
                    reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return primaryFacet;
    }


    /**
     * Request 13. Locally the text comes from the superclass, so it is not a stored field in this
     * class.
     */
    public String getStatusDescription() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(13);
            Object reply = clientMessenger.sendRequest();
            String result = (String)((TransportInputStream) reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return super.getStatusDescription();
    }


    /**
     * Request 14 with no arguments; the reply's object is cast to IdentitySet. Locally the
     * superclass supplies the set, while encodeState and copyFrom use the subelements field
     * directly.
     */
    public IdentitySet getSubelements() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(14);
            Object reply = clientMessenger.sendRequest();
            IdentitySet result = (IdentitySet)((TransportInputStream) reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return super.getSubelements();
    }


    /**
     * The class filter is the only argument and is written with encodeClass, the only use of that
     * encoder in these overrides. The sent result is a Sequence, not the IdentitySet the
     * no-argument overload returns.
     */
    public Sequence getSubelements(Class clazz) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(15);
            clientMessenger.encodeClass(clazz);
            Object reply = clientMessenger.sendRequest();
            Sequence result = (Sequence)((TransportInputStream) reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return super.getSubelements(clazz);
    }


    /**
     * Request 16, decoded as an IdentitySet. The local branch goes through the superclass, whereas
     * encodeState writes the subfacets field itself.
     */
    public IdentitySet getSubfacets() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(16);
            Object reply = clientMessenger.sendRequest();
            IdentitySet result = (IdentitySet)((TransportInputStream) reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return super.getSubfacets();
    }


    /**
     * Request 17. Locally it reads the superelement field, which setSuperelement changes through
     * updateParentField.
     */
    public ManagedSystemElement getSuperelement() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(17);
            Object reply = clientMessenger.sendRequest();
            ManagedSystemElement result = (ManagedSystemElement)((TransportInputStream)
                    reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return superelement;
    }


    /**
     * Request 18 decodes a boolean with decodeBoolean; the sender must have written a boolean at
     * that position, or the read is misaligned.
     */
    public boolean isInstalled() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(18);
            Object reply = clientMessenger.sendRequest();
            boolean result = ((TransportInputStream) reply).decodeBoolean();
            clientMessenger.free();
            return result;
        }
        return installed;
    }


    /**
     * Only bit 0x4 is tested, unlike storeMaster and purgeMaster, which use 0xc. For
     * coordinationState 0x8, refreshMaster runs locally in the superclass while storeMaster would
     * be sent.
     */
    public TransactionEvent refreshMaster() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(19);
            Object reply = clientMessenger.sendRequest();
            TransactionEvent result = (TransactionEvent)((TransportInputStream)
                    reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return super.refreshMaster();
    }


    /**
     * Request 38. The element compared against is encoded as a coordinated object, and the decoded
     * boolean is the answer. Locally the comparison is the superclass's.
     */
    public boolean representsSameThingAs(ManagedSystemElement element) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(38);
            clientMessenger.encodeCoordinatedObject(element);
            Object reply = clientMessenger.sendRequest();
            boolean result = ((TransportInputStream) reply).decodeBoolean();
            clientMessenger.free();
            return result;
        }
        return super.representsSameThingAs(element);
    }


    /**
     * Same three-way pattern as setName, under request 21 and attribute name "caption". The
     * transaction is used only when localId is nonzero.
     */
    public void setCaption(String caption) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(21);
            clientMessenger.encodeString(caption);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            // The value recorded is the incoming caption, passed explicitly, before the field
            // itself changes.
            transaction.update(this, "caption", caption, "objectUpdated");
            this.caption = caption;
            transaction.commitStatement();
            return;
        }
        this.caption = caption;
    }


    /**
     * Request 22 with the description encoded as a string; otherwise it takes the transaction path
     * under "description" when localId is nonzero, or a bare assignment when it is zero.
     */
    public void setDescription(String description) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(22);
            clientMessenger.encodeString(description);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "description", description,
                    "objectUpdated");
            this.description = description;
            transaction.commitStatement();
            return;
        }
        this.description = description;
    }


    /**
     * The sent branch encodes the raw boolean with encodeBoolean. The transaction branch boxes it
     * with new Boolean, since update takes the value as an object, as it does the strings in
     * setName.
     */
    public void setInstalled(boolean installed) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(23);
            clientMessenger.encodeBoolean(installed);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "installed", new Boolean(installed),
                    "objectUpdated");
            this.installed = installed;
            transaction.commitStatement();
            return;
        }
        this.installed = installed;
    }


    /**
     * There is no localId branch here: with bit 0x4 clear it calls the inherited updateParentField
     * with the field name. Any transaction handling for this relation is therefore left to that
     * method.
     */
    public void setPrimaryFacet(ManagedSystemElement primaryFacet) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(24);
            clientMessenger.encodeCoordinatedObject(primaryFacet);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        this.updateParentField("primaryFacet", primaryFacet);
    }


    /**
     * Mirrors setPrimaryFacet for the superelement relation, under request 25, using
     * updateParentField instead of a direct assignment.
     */
    public void setSuperelement(ManagedSystemElement superelement) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(25);
            clientMessenger.encodeCoordinatedObject(superelement);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        this.updateParentField("superelement", superelement);
    }


    /**
     * Request 26 reads an int with decodeInteger; locally it returns the availability field as
     * last set or decoded.
     */
    public int getAvailability() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(26);
            Object reply = clientMessenger.sendRequest();
            int result = ((TransportInputStream) reply).decodeInteger();
            clientMessenger.free();
            return result;
        }
        return availability;
    }


    /**
     * Request 27. Locally the task set comes from the superclass; the tasks field is what
     * encodeState writes.
     */
    public IdentitySet getTasks() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(27);
            Object reply = clientMessenger.sendRequest();
            IdentitySet result = (IdentitySet)((TransportInputStream) reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return super.getTasks();
    }


    /**
     * Request 28 decodes a boolean. Locally it returns the inUse field, which setInUse and
     * decodeState both write.
     */
    public boolean isInUse() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(28);
            Object reply = clientMessenger.sendRequest();
            boolean result = ((TransportInputStream) reply).decodeBoolean();
            clientMessenger.free();
            return result;
        }
        return inUse;
    }


    /**
     * Request 29 carries the int from encodeInteger. The transaction branch boxes it with new
     * Integer under attribute "availability", then assigns it and commits the statement.
     */
    public void setAvailability(int availability) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(29);
            clientMessenger.encodeInteger(availability);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "availability", new Integer(availability),
                    "objectUpdated");
            this.availability = availability;
            transaction.commitStatement();
            return;
        }
        this.availability = availability;
    }


    /**
     * Request 30 with the flag encoded as a boolean. Otherwise the transaction branch records
     * "inUse" boxed as Boolean, or a bare assignment is made when localId is zero.
     */
    public void setInUse(boolean inUse) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(30);
            clientMessenger.encodeBoolean(inUse);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "inUse", new Boolean(inUse),
                    "objectUpdated");
            this.inUse = inUse;
            transaction.commitStatement();
            return;
        }
        this.inUse = inUse;
    }


    /**
     * Request 31 decodes a Connection. Locally it returns the connection field, which
     * setConnection changes through updateOneToOneField.
     */
    public Connection getConnection() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(31);
            Object reply = clientMessenger.sendRequest();
            Connection result = (Connection)((TransportInputStream) reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return connection;
    }


    /**
     * Request 32, decoded and cast to DeviceSlot. Locally it returns the deviceSlot field.
     */
    public DeviceSlot getDeviceSlot() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(32);
            Object reply = clientMessenger.sendRequest();
            DeviceSlot result = (DeviceSlot)((TransportInputStream) reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return deviceSlot;
    }


    /**
     * Request 33 returns a Sequence; locally the superclass builds or holds the neighbouring
     * units.
     */
    public Sequence getNeighboringUnits() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(33);
            Object reply = clientMessenger.sendRequest();
            Sequence result = (Sequence)((TransportInputStream) reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return super.getNeighboringUnits();
    }


    /**
     * Request 34 encodes the connection as a coordinated object. With bit 0x4 clear,
     * updateOneToOneField is called with the field name instead of the transaction pattern the
     * scalar setters use.
     */
    public void setConnection(Connection connection) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(34);
            clientMessenger.encodeCoordinatedObject(connection);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        this.updateOneToOneField("connection", connection);
    }


    /**
     * Same shape as setConnection for the deviceSlot field, using request 35 and
     * updateOneToOneField.
     */
    public void setDeviceSlot(DeviceSlot deviceSlot) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(35);
            clientMessenger.encodeCoordinatedObject(deviceSlot);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        this.updateOneToOneField("deviceSlot", deviceSlot);
    }


    /**
     * Request 36 decoded as IdentitySet; locally it returns the deviceInterfaces field itself, not
     * a copy.
     */
    public IdentitySet getDeviceInterfaces() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(36);
            Object reply = clientMessenger.sendRequest();
            IdentitySet result = (IdentitySet)((TransportInputStream) reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return deviceInterfaces;
    }


    /**
     * The interface number is sent as an int argument to request 37. The decoded object is cast to
     * DeviceInterface; locally the superclass selects it from ifc.
     */
    public DeviceInterface getInterface(int ifc) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(37);
            clientMessenger.encodeInteger(ifc);
            Object reply = clientMessenger.sendRequest();
            DeviceInterface result = (DeviceInterface)((TransportInputStream) reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return super.getInterface(ifc);
    }


    /**
     * The local branch calls the superclass; no celsius field is read here, unlike
     * getFahrenheitThreshold, which returns its field directly. Request 39 decodes an int.
     */
    public int getCelsiusThreshold() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(39);
            Object reply = clientMessenger.sendRequest();
            int result = ((TransportInputStream) reply).decodeInteger();
            clientMessenger.free();
            return result;
        }
        return super.getCelsiusThreshold();
    }


    /**
     * Request 40. Locally it returns the enclosureDevices field reference, which encodeState
     * writes as a collection.
     */
    public IdentitySet getEnclosureDevices() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(40);
            Object reply = clientMessenger.sendRequest();
            IdentitySet result = (IdentitySet)((TransportInputStream) reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return enclosureDevices;
    }


    /**
     * Request 41 decodes an int; locally it returns the enclosureId field.
     */
    public int getEnclosureId() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(41);
            Object reply = clientMessenger.sendRequest();
            int result = ((TransportInputStream) reply).decodeInteger();
            clientMessenger.free();
            return result;
        }
        return enclosureId;
    }


    /**
     * Uses decodeLong, matching encodeLong in setEnclosureUniqueId and encodeState. An int decoder
     * would read the wrong width of a 64-bit value.
     */
    public long getEnclosureUniqueId() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(42);
            Object reply = clientMessenger.sendRequest();
            long result = ((TransportInputStream) reply).decodeLong();
            clientMessenger.free();
            return result;
        }
        return enclosureUniqueId;
    }


    /**
     * Request 43 decodes an int. Locally the stored fahrenheitThreshold field is returned, with no
     * conversion.
     */
    public int getFahrenheitThreshold() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(43);
            Object reply = clientMessenger.sendRequest();
            int result = ((TransportInputStream) reply).decodeInteger();
            clientMessenger.free();
            return result;
        }
        return fahrenheitThreshold;
    }


    /**
     * Request 44; the decoded object is cast to String. Locally the model field is returned.
     */
    public String getModel() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(44);
            Object reply = clientMessenger.sendRequest();
            String result = (String)((TransportInputStream) reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return model;
    }


    /**
     * Request 45, decoded as an int. The count is a stored field, set through
     * setNumberOfAudibleAlarms or decodeState, and is not derived from the alarms vector.
     */
    public int getNumberOfAudibleAlarms() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(45);
            Object reply = clientMessenger.sendRequest();
            int result = ((TransportInputStream) reply).decodeInteger();
            clientMessenger.free();
            return result;
        }
        return numberOfAudibleAlarms;
    }


    /**
     * Request 46. Like the other counts, it returns the numberOfDeviceSlots field, which is stored
     * separately from the slots vector.
     */
    public int getNumberOfDeviceSlots() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(46);
            Object reply = clientMessenger.sendRequest();
            int result = ((TransportInputStream) reply).decodeInteger();
            clientMessenger.free();
            return result;
        }
        return numberOfDeviceSlots;
    }


    /**
     * Request 47 decodes an int; locally it returns the numberOfDoorLocks field.
     */
    public int getNumberOfDoorLocks() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(47);
            Object reply = clientMessenger.sendRequest();
            int result = ((TransportInputStream) reply).decodeInteger();
            clientMessenger.free();
            return result;
        }
        return numberOfDoorLocks;
    }


    /**
     * Request 48 decodes an int; locally it returns the stored numberOfFans field.
     */
    public int getNumberOfFans() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(48);
            Object reply = clientMessenger.sendRequest();
            int result = ((TransportInputStream) reply).decodeInteger();
            clientMessenger.free();
            return result;
        }
        return numberOfFans;
    }


    /**
     * Request 49 decodes an int; locally it returns the numberOfPowerSupplies field.
     */
    public int getNumberOfPowerSupplies() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(49);
            Object reply = clientMessenger.sendRequest();
            int result = ((TransportInputStream) reply).decodeInteger();
            clientMessenger.free();
            return result;
        }
        return numberOfPowerSupplies;
    }


    /**
     * Request 50 decodes an int; locally it returns the numberOfTemperatureSensors field.
     */
    public int getNumberOfTemperatureSensors() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(50);
            Object reply = clientMessenger.sendRequest();
            int result = ((TransportInputStream) reply).decodeInteger();
            clientMessenger.free();
            return result;
        }
        return numberOfTemperatureSensors;
    }


    /**
     * Request 51 decodes an int; locally it returns pollingIntervalValue, whose paired flag is
     * read by isPollingOn.
     */
    public int getPollingIntervalValue() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(51);
            Object reply = clientMessenger.sendRequest();
            int result = ((TransportInputStream) reply).decodeInteger();
            clientMessenger.free();
            return result;
        }
        return pollingIntervalValue;
    }


    /**
     * Request 52 decodes an int; locally it returns the powerCycles field.
     */
    public int getPowerCycles() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(52);
            Object reply = clientMessenger.sendRequest();
            int result = ((TransportInputStream) reply).decodeInteger();
            clientMessenger.free();
            return result;
        }
        return powerCycles;
    }


    /**
     * Request 53 decodes an int; locally it returns the powerOnTime field.
     */
    public int getPowerOnTime() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(53);
            Object reply = clientMessenger.sendRequest();
            int result = ((TransportInputStream) reply).decodeInteger();
            clientMessenger.free();
            return result;
        }
        return powerOnTime;
    }


    /**
     * Request 54; the decoded object is cast to String. Locally the type field is returned.
     */
    public String getType() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(54);
            Object reply = clientMessenger.sendRequest();
            String result = (String)((TransportInputStream) reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return type;
    }


    /**
     * Request 55; the decoded object is cast to String. Locally the vendor field is returned.
     */
    public String getVendor() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(55);
            Object reply = clientMessenger.sendRequest();
            String result = (String)((TransportInputStream) reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return vendor;
    }


    /**
     * Request 56; the decoded object is cast to String. Locally the version field is returned.
     */
    public String getVersion() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(56);
            Object reply = clientMessenger.sendRequest();
            String result = (String)((TransportInputStream) reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return version;
    }


    /**
     * Request 57 decodes a boolean. This flag is held apart from numberOfAudibleAlarms, so the two
     * can disagree unless both are set.
     */
    public boolean isAudibleAlarmInstalled() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(57);
            Object reply = clientMessenger.sendRequest();
            boolean result = ((TransportInputStream) reply).decodeBoolean();
            clientMessenger.free();
            return result;
        }
        return audibleAlarmInstalled;
    }


    /**
     * Request 58 decodes a boolean; locally it returns doorLockInstalled, which is independent of
     * the numberOfDoorLocks count.
     */
    public boolean isDoorLockInstalled() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(58);
            Object reply = clientMessenger.sendRequest();
            boolean result = ((TransportInputStream) reply).decodeBoolean();
            clientMessenger.free();
            return result;
        }
        return doorLockInstalled;
    }


    /**
     * Request 59 decodes a boolean; locally it returns the pollingOn field.
     */
    public boolean isPollingOn() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(59);
            Object reply = clientMessenger.sendRequest();
            boolean result = ((TransportInputStream) reply).decodeBoolean();
            clientMessenger.free();
            return result;
        }
        return pollingOn;
    }


    /**
     * Request 60 encodes the flag as a boolean. With localId nonzero, the change is recorded boxed
     * under "audibleAlarmInstalled" before assignment and commit.
     */
    public void setAudibleAlarmInstalled(boolean audibleAlarmInstalled) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(60);
            clientMessenger.encodeBoolean(audibleAlarmInstalled);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "audibleAlarmInstalled",
                    new Boolean(audibleAlarmInstalled), "objectUpdated");
            this.audibleAlarmInstalled = audibleAlarmInstalled;
            transaction.commitStatement();
            return;
        }
        this.audibleAlarmInstalled = audibleAlarmInstalled;
    }


    /**
     * Request 61; the door-lock flag follows the same send, transaction or bare-assignment order
     * as setAudibleAlarmInstalled.
     */
    public void setDoorLockInstalled(boolean doorLockInstalled) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(61);
            clientMessenger.encodeBoolean(doorLockInstalled);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "doorLockInstalled",
                    new Boolean(doorLockInstalled), "objectUpdated");
            this.doorLockInstalled = doorLockInstalled;
            transaction.commitStatement();
            return;
        }
        this.doorLockInstalled = doorLockInstalled;
    }


    /**
     * Request 62 encodes an int. With localId nonzero, the transaction records new
     * Integer(enclosureId), then the field is set and the statement committed.
     */
    public void setEnclosureId(int enclosureId) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(62);
            clientMessenger.encodeInteger(enclosureId);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "enclosureId", new Integer(enclosureId),
                    "objectUpdated");
            this.enclosureId = enclosureId;
            transaction.commitStatement();
            return;
        }
        this.enclosureId = enclosureId;
    }


    /**
     * The 64-bit id is sent with encodeLong and boxed as Long for the transaction. With localId
     * zero, only the field is assigned.
     */
    public void setEnclosureUniqueId(long enclosureUniqueId) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(63);
            clientMessenger.encodeLong(enclosureUniqueId);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "enclosureUniqueId",
                    new Long(enclosureUniqueId), "objectUpdated");
            this.enclosureUniqueId = enclosureUniqueId;
            transaction.commitStatement();
            return;
        }
        this.enclosureUniqueId = enclosureUniqueId;
    }


    /**
     * Request 64. No range check is made on the threshold in either branch; the int is recorded
     * and stored as given.
     */
    public void setFahrenheitThreshold(int fahrenheitThreshold) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(64);
            clientMessenger.encodeInteger(fahrenheitThreshold);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "fahrenheitThreshold",
                    new Integer(fahrenheitThreshold), "objectUpdated");
            this.fahrenheitThreshold = fahrenheitThreshold;
            transaction.commitStatement();
            return;
        }
        this.fahrenheitThreshold = fahrenheitThreshold;
    }


    /**
     * Request 65 sends the model string. With localId nonzero the change is recorded under
     * "model", then the field is set and committed.
     */
    public void setModel(String model) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(65);
            clientMessenger.encodeString(model);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "model", model, "objectUpdated");
            this.model = model;
            transaction.commitStatement();
            return;
        }
        this.model = model;
    }


    /**
     * Request 66. Setting the count does not resize or touch the alarms vector; only the number
     * field changes.
     */
    public void setNumberOfAudibleAlarms(int numberOfAudibleAlarms) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(66);
            clientMessenger.encodeInteger(numberOfAudibleAlarms);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "numberOfAudibleAlarms",
                    new Integer(numberOfAudibleAlarms), "objectUpdated");
            this.numberOfAudibleAlarms = numberOfAudibleAlarms;
            transaction.commitStatement();
            return;
        }
        this.numberOfAudibleAlarms = numberOfAudibleAlarms;
    }


    /**
     * Request 67 sends the slot count as an int. The slots vector is left as is; only
     * numberOfDeviceSlots changes.
     */
    public void setNumberOfDeviceSlots(int numberOfDeviceSlots) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(67);
            clientMessenger.encodeInteger(numberOfDeviceSlots);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "numberOfDeviceSlots",
                    new Integer(numberOfDeviceSlots), "objectUpdated");
            this.numberOfDeviceSlots = numberOfDeviceSlots;
            transaction.commitStatement();
            return;
        }
        this.numberOfDeviceSlots = numberOfDeviceSlots;
    }


    /**
     * Request 68 sends an int; otherwise the count is recorded under "numberOfDoorLocks" in the
     * transaction when localId is nonzero.
     */
    public void setNumberOfDoorLocks(int numberOfDoorLocks) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(68);
            clientMessenger.encodeInteger(numberOfDoorLocks);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "numberOfDoorLocks",
                    new Integer(numberOfDoorLocks), "objectUpdated");
            this.numberOfDoorLocks = numberOfDoorLocks;
            transaction.commitStatement();
            return;
        }
        this.numberOfDoorLocks = numberOfDoorLocks;
    }


    /**
     * Request 69 sends an int; the fans vector is not affected by changing the count.
     */
    public void setNumberOfFans(int numberOfFans) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(69);
            clientMessenger.encodeInteger(numberOfFans);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "numberOfFans", new Integer(numberOfFans),
                    "objectUpdated");
            this.numberOfFans = numberOfFans;
            transaction.commitStatement();
            return;
        }
        this.numberOfFans = numberOfFans;
    }


    /**
     * Request 70 sends an int; otherwise the transaction or bare-assignment path sets
     * numberOfPowerSupplies.
     */
    public void setNumberOfPowerSupplies(int numberOfPowerSupplies) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(70);
            clientMessenger.encodeInteger(numberOfPowerSupplies);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "numberOfPowerSupplies",
                    new Integer(numberOfPowerSupplies), "objectUpdated");
            this.numberOfPowerSupplies = numberOfPowerSupplies;
            transaction.commitStatement();
            return;
        }
        this.numberOfPowerSupplies = numberOfPowerSupplies;
    }


    /**
     * Request 71 sends an int. The tempSensors vector stays unchanged; only the stored count is
     * written.
     */
    public void setNumberOfTemperatureSensors(int numberOfTemperatureSensors) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(71);
            clientMessenger.encodeInteger(numberOfTemperatureSensors);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "numberOfTemperatureSensors",
                    new Integer(numberOfTemperatureSensors),
                    "objectUpdated");
            this.numberOfTemperatureSensors = numberOfTemperatureSensors;
            transaction.commitStatement();
            return;
        }
        this.numberOfTemperatureSensors = numberOfTemperatureSensors;
    }


    /**
     * Request 72 sends the interval as an int. The pollingOn flag is independent and is set
     * separately by setPollingOn.
     */
    public void setPollingIntervalValue(int pollingIntervalValue) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(72);
            clientMessenger.encodeInteger(pollingIntervalValue);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "pollingIntervalValue",
                    new Integer(pollingIntervalValue), "objectUpdated");
            this.pollingIntervalValue = pollingIntervalValue;
            transaction.commitStatement();
            return;
        }
        this.pollingIntervalValue = pollingIntervalValue;
    }


    /**
     * Request 73 sends a boolean; locally the flag is boxed as Boolean for the transaction when
     * localId is nonzero.
     */
    public void setPollingOn(boolean pollingOn) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(73);
            clientMessenger.encodeBoolean(pollingOn);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "pollingOn", new Boolean(pollingOn),
                    "objectUpdated");
            this.pollingOn = pollingOn;
            transaction.commitStatement();
            return;
        }
        this.pollingOn = pollingOn;
    }


    /**
     * Request 74 sends an int; otherwise it is recorded under "powerCycles" and assigned, or just
     * assigned when localId is zero.
     */
    public void setPowerCycles(int powerCycles) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(74);
            clientMessenger.encodeInteger(powerCycles);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "powerCycles", new Integer(powerCycles),
                    "objectUpdated");
            this.powerCycles = powerCycles;
            transaction.commitStatement();
            return;
        }
        this.powerCycles = powerCycles;
    }


    /**
     * Request 75 sends an int; otherwise the same transaction-then-assign order applies to
     * powerOnTime.
     */
    public void setPowerOnTime(int powerOnTime) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(75);
            clientMessenger.encodeInteger(powerOnTime);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "powerOnTime", new Integer(powerOnTime),
                    "objectUpdated");
            this.powerOnTime = powerOnTime;
            transaction.commitStatement();
            return;
        }
        this.powerOnTime = powerOnTime;
    }


    /**
     * The two ints are encoded sensorIndex first, then threshold, and must be decoded in that
     * order. Locally there is no transaction step here; the superclass handles the per-sensor
     * update.
     */
    public void setTemperatureThreshold(int sensorIndex, int threshold) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(76);
            clientMessenger.encodeInteger(sensorIndex);
            clientMessenger.encodeInteger(threshold);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        super.setTemperatureThreshold(sensorIndex, threshold);
    }


    /**
     * Request 77 sends the type string; with localId nonzero the change is recorded under "type"
     * before the field is set and committed.
     */
    public void setType(String type) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(77);
            clientMessenger.encodeString(type);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "type", type, "objectUpdated");
            this.type = type;
            transaction.commitStatement();
            return;
        }
        this.type = type;
    }


    /**
     * Request 78 sends the vendor string, following the same three-way pattern as setType.
     */
    public void setVendor(String vendor) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(78);
            clientMessenger.encodeString(vendor);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "vendor", vendor, "objectUpdated");
            this.vendor = vendor;
            transaction.commitStatement();
            return;
        }
        this.vendor = vendor;
    }


    /**
     * Request 79 sends the version string, following the same three-way pattern as setType.
     */
    public void setVersion(String version) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(79);
            clientMessenger.encodeString(version);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "version", version, "objectUpdated");
            this.version = version;
            transaction.commitStatement();
            return;
        }
        this.version = version;
    }


    /**
     * Request 80 with no payload. It tests only bit 0x4, so with coordinationState 0x8 commit runs
     * in the superclass even though storeMaster would be sent.
     */
    public void commit() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(80);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        super.commit();
    }


    /**
     * The index is sent as an int with request 81, and the result is cast to DPTAudibleAlarm.
     * Locally the superclass resolves the index, so any range handling is its own.
     */
    public DPTAudibleAlarm getAlarm(int index) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(81);
            clientMessenger.encodeInteger(index);
            Object reply = clientMessenger.sendRequest();
            DPTAudibleAlarm result = (DPTAudibleAlarm)((TransportInputStream) reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return super.getAlarm(index);
    }


    /**
     * Request 82; the decoded object is cast to DPTSubsystem. Locally the dptSubsystem field is
     * returned.
     */
    public DPTSubsystem getDptSubsystem() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(82);
            Object reply = clientMessenger.sendRequest();
            DPTSubsystem result = (DPTSubsystem)((TransportInputStream) reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return dptSubsystem;
    }


    /**
     * Request 83 carries the fan index; locally the superclass looks it up.
     */
    public DPTFan getFan(int index) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(83);
            clientMessenger.encodeInteger(index);
            Object reply = clientMessenger.sendRequest();
            DPTFan result = (DPTFan)((TransportInputStream) reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return super.getFan(index);
    }


    /**
     * Request 84 carries the lock index, and the reply is cast to DPTDoorLock; locally the
     * superclass resolves it.
     */
    public DPTDoorLock getLock(int index) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(84);
            clientMessenger.encodeInteger(index);
            Object reply = clientMessenger.sendRequest();
            DPTDoorLock result = (DPTDoorLock)((TransportInputStream) reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return super.getLock(index);
    }


    /**
     * Request 85 carries the power-supply index; locally the superclass resolves it.
     */
    public DPTPowerSupply getPowerSupply(int index) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(85);
            clientMessenger.encodeInteger(index);
            Object reply = clientMessenger.sendRequest();
            DPTPowerSupply result = (DPTPowerSupply)((TransportInputStream) reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return super.getPowerSupply(index);
    }


    /**
     * Request 86 carries the sensor index, and the reply is cast to DPTTemperatureSensor; locally
     * the superclass resolves it.
     */
    public DPTTemperatureSensor getSensor(int index) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(86);
            clientMessenger.encodeInteger(index);
            Object reply = clientMessenger.sendRequest();
            DPTTemperatureSensor result = (DPTTemperatureSensor)((TransportInputStream)
                    reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return super.getSensor(index);
    }


    /**
     * Request 87 carries the slot index; locally the superclass returns the DPTDeviceSlot.
     */
    public DPTDeviceSlot getSlot(int index) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(87);
            clientMessenger.encodeInteger(index);
            Object reply = clientMessenger.sendRequest();
            DPTDeviceSlot result = (DPTDeviceSlot)((TransportInputStream) reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return super.getSlot(index);
    }


    /**
     * The transaction Sequence is written with encodeCollection, and the reply decodes to a
     * Sequence. The local branch passes the same Sequence to the superclass unchanged.
     */
    public Sequence prepareToCommit(Sequence transaction) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(88);
            clientMessenger.encodeCollection(transaction);
            Object reply = clientMessenger.sendRequest();
            Sequence result = (Sequence)((TransportInputStream) reply).decodeObject();
            clientMessenger.free();
            return result;
        }
        return super.prepareToCommit(transaction);
    }


    /**
     * Request 89 with no payload and no decoded result; locally the superclass refresh runs.
     */
    public void refresh() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(89);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        super.refresh();
    }


    /**
     * The Sequence is encoded as a collection and sent as request 90; nothing is decoded, and the
     * local branch is the superclass rollback.
     */
    public void rollback(Sequence transaction) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(90);
            clientMessenger.encodeCollection(transaction);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        super.rollback(transaction);
    }


    /**
     * Unlike setPrimaryFacet or setConnection, this reference setter uses the direct transaction
     * pattern. It records dptSubsystem as the value under "dptSubsystem" when localId is nonzero,
     * or assigns it when localId is zero.
     */
    public void setDptSubsystem(DPTSubsystem dptSubsystem) {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(91);
            clientMessenger.encodeCoordinatedObject(dptSubsystem);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "dptSubsystem", dptSubsystem,
                    "objectUpdated");
            this.dptSubsystem = dptSubsystem;
            transaction.commitStatement();
            return;
        }
        this.dptSubsystem = dptSubsystem;
    }


    /**
     * Request 92, the last number used here. populate is also the name listed first by
     * getExportDescriptors.
     */
    public void populate() {
        if ((this.coordinationState & 0x4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(92);
            Object reply = clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        super.populate();
    }


    /**
     * Writes every state field in a fixed order that decodeState reads back one-for-one. Adding,
     * removing or reordering a field on one side without the other misaligns every later read.
     */
    public void encodeState(TransportOutputStream stream) {
        // coordinationState goes first as a short. decodeState restores it before anything else,
        // so after decoding, the bits tested by the overrides come from the stream.
        stream.encodeShort(this.coordinationState);
        stream.encodeString(name);
        stream.encodeString(description);
        stream.encodeString(caption);
        stream.encodeBoolean(installed);
        // Reference fields are written as coordinated objects and sets as collections, while the
        // six component lists further down are written with encodeVector.
        stream.encodeCoordinatedObject(superelement);
        stream.encodeCollection(subelements);
        stream.encodeCoordinatedObject(primaryFacet);
        stream.encodeCollection(subfacets);
        stream.encodeInteger(availability);
        stream.encodeBoolean(inUse);
        stream.encodeCollection(tasks);
        stream.encodeCoordinatedObject(connection);
        stream.encodeCoordinatedObject(deviceSlot);
        stream.encodeCollection(deviceInterfaces);
        stream.encodeInteger(pollingIntervalValue);
        stream.encodeBoolean(pollingOn);
        stream.encodeString(vendor);
        stream.encodeString(version);
        stream.encodeString(model);
        stream.encodeString(type);
        stream.encodeLong(enclosureUniqueId);
        stream.encodeInteger(powerOnTime);
        stream.encodeInteger(powerCycles);
        stream.encodeInteger(enclosureId);
        stream.encodeInteger(numberOfFans);
        stream.encodeInteger(numberOfPowerSupplies);
        stream.encodeInteger(numberOfDeviceSlots);
        stream.encodeInteger(numberOfTemperatureSensors);
        stream.encodeInteger(numberOfDoorLocks);
        stream.encodeInteger(numberOfAudibleAlarms);
        stream.encodeInteger(fahrenheitThreshold);
        // doorLockState, audibleAlarmState and the two out-of-range flags are serialized here and
        // copied in copyFrom, but no accessor in this class reads them.
        stream.encodeInteger(doorLockState);
        stream.encodeInteger(audibleAlarmState);
        stream.encodeInteger(tempOutOfRangeFlag1);
        stream.encodeInteger(tempOutOfRangeFlag2);
        stream.encodeBoolean(audibleAlarmInstalled);
        stream.encodeBoolean(doorLockInstalled);
        stream.encodeCollection(enclosureDevices);
        stream.encodeVector(fans);
        stream.encodeVector(powerSupplies);
        stream.encodeVector(slots);
        stream.encodeVector(tempSensors);
        stream.encodeVector(doorLocks);
        stream.encodeVector(alarms);
        stream.encodeCoordinatedObject(dptSubsystem);
    }


    /**
     * Reads fields in exactly the order encodeState writes them. String, set, reference and vector
     * fields all come back through decodeObject and a cast, while primitives use the typed
     * decoders of matching width.
     */
    public void decodeState(TransportInputStream stream) {
        // Assigned first, so the request-routing bits of this instance come from the encoded
        // state.
        this.coordinationState = stream.decodeShort();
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
        connection = (Connection)stream.decodeObject();
        deviceSlot = (DeviceSlot)stream.decodeObject();
        deviceInterfaces = (IdentitySet)stream.decodeObject();
        pollingIntervalValue = stream.decodeInteger();
        pollingOn = stream.decodeBoolean();
        vendor = (String)stream.decodeObject();
        version = (String)stream.decodeObject();
        model = (String)stream.decodeObject();
        type = (String)stream.decodeObject();
        // decodeLong here pairs with encodeLong for enclosureUniqueId. Using an int decoder would
        // shift every later field.
        enclosureUniqueId = stream.decodeLong();
        powerOnTime = stream.decodeInteger();
        powerCycles = stream.decodeInteger();
        enclosureId = stream.decodeInteger();
        numberOfFans = stream.decodeInteger();
        numberOfPowerSupplies = stream.decodeInteger();
        numberOfDeviceSlots = stream.decodeInteger();
        numberOfTemperatureSensors = stream.decodeInteger();
        numberOfDoorLocks = stream.decodeInteger();
        numberOfAudibleAlarms = stream.decodeInteger();
        fahrenheitThreshold = stream.decodeInteger();
        doorLockState = stream.decodeInteger();
        audibleAlarmState = stream.decodeInteger();
        tempOutOfRangeFlag1 = stream.decodeInteger();
        tempOutOfRangeFlag2 = stream.decodeInteger();
        audibleAlarmInstalled = stream.decodeBoolean();
        doorLockInstalled = stream.decodeBoolean();
        enclosureDevices = (IdentitySet)stream.decodeObject();
        fans = (Vector)stream.decodeObject();
        powerSupplies = (Vector)stream.decodeObject();
        slots = (Vector)stream.decodeObject();
        tempSensors = (Vector)stream.decodeObject();
        doorLocks = (Vector)stream.decodeObject();
        alarms = (Vector)stream.decodeObject();
        dptSubsystem = (DPTSubsystem)stream.decodeObject();
    }


    /**
     * Always true for this class; it does not depend on coordinationState.
     */
    public boolean isCoordinated() {
        return true;
    }


    /**
     * The argument is cast to this class on every line, so passing any other type throws
     * ClassCastException at the first assignment. Fields are copied by reference, so the sets,
     * vectors and referenced objects are shared with obj afterwards. coordinationState and localId
     * are not copied, so this instance keeps its own routing.
     */
    public void copyFrom(CoordinatedObject obj) {
        this.name = ((DPTSAFTEEnclosureSubsystemX) obj).name;
        this.description = ((DPTSAFTEEnclosureSubsystemX) obj).description;
        this.caption = ((DPTSAFTEEnclosureSubsystemX) obj).caption;
        this.installed = ((DPTSAFTEEnclosureSubsystemX) obj).installed;
        this.superelement = ((DPTSAFTEEnclosureSubsystemX) obj).superelement;
        this.subelements = ((DPTSAFTEEnclosureSubsystemX) obj).subelements;
        this.primaryFacet = ((DPTSAFTEEnclosureSubsystemX) obj).primaryFacet;
        this.subfacets = ((DPTSAFTEEnclosureSubsystemX) obj).subfacets;
        this.availability = ((DPTSAFTEEnclosureSubsystemX) obj).availability;
        this.inUse = ((DPTSAFTEEnclosureSubsystemX) obj).inUse;
        this.tasks = ((DPTSAFTEEnclosureSubsystemX) obj).tasks;
        this.connection = ((DPTSAFTEEnclosureSubsystemX) obj).connection;
        this.deviceSlot = ((DPTSAFTEEnclosureSubsystemX) obj).deviceSlot;
        this.deviceInterfaces = ((DPTSAFTEEnclosureSubsystemX) obj).deviceInterfaces;
        this.pollingIntervalValue = ((DPTSAFTEEnclosureSubsystemX) obj).pollingIntervalValue;
        this.pollingOn = ((DPTSAFTEEnclosureSubsystemX) obj).pollingOn;
        this.vendor = ((DPTSAFTEEnclosureSubsystemX) obj).vendor;
        this.version = ((DPTSAFTEEnclosureSubsystemX) obj).version;
        this.model = ((DPTSAFTEEnclosureSubsystemX) obj).model;
        this.type = ((DPTSAFTEEnclosureSubsystemX) obj).type;
        this.enclosureUniqueId = ((DPTSAFTEEnclosureSubsystemX) obj).enclosureUniqueId;
        this.powerOnTime = ((DPTSAFTEEnclosureSubsystemX) obj).powerOnTime;
        this.powerCycles = ((DPTSAFTEEnclosureSubsystemX) obj).powerCycles;
        this.enclosureId = ((DPTSAFTEEnclosureSubsystemX) obj).enclosureId;
        this.numberOfFans = ((DPTSAFTEEnclosureSubsystemX) obj).numberOfFans;
        this.numberOfPowerSupplies = ((DPTSAFTEEnclosureSubsystemX) obj).numberOfPowerSupplies;
        this.numberOfDeviceSlots = ((DPTSAFTEEnclosureSubsystemX) obj).numberOfDeviceSlots;
        this.numberOfTemperatureSensors =
                ((DPTSAFTEEnclosureSubsystemX) obj).numberOfTemperatureSensors;
        this.numberOfDoorLocks = ((DPTSAFTEEnclosureSubsystemX) obj).numberOfDoorLocks;
        this.numberOfAudibleAlarms = ((DPTSAFTEEnclosureSubsystemX) obj).numberOfAudibleAlarms;
        this.fahrenheitThreshold = ((DPTSAFTEEnclosureSubsystemX) obj).fahrenheitThreshold;
        this.doorLockState = ((DPTSAFTEEnclosureSubsystemX) obj).doorLockState;
        this.audibleAlarmState = ((DPTSAFTEEnclosureSubsystemX) obj).audibleAlarmState;
        this.tempOutOfRangeFlag1 = ((DPTSAFTEEnclosureSubsystemX) obj).tempOutOfRangeFlag1;
        this.tempOutOfRangeFlag2 = ((DPTSAFTEEnclosureSubsystemX) obj).tempOutOfRangeFlag2;
        this.audibleAlarmInstalled = ((DPTSAFTEEnclosureSubsystemX) obj).audibleAlarmInstalled;
        this.doorLockInstalled = ((DPTSAFTEEnclosureSubsystemX) obj).doorLockInstalled;
        this.enclosureDevices = ((DPTSAFTEEnclosureSubsystemX) obj).enclosureDevices;
        this.fans = ((DPTSAFTEEnclosureSubsystemX) obj).fans;
        this.powerSupplies = ((DPTSAFTEEnclosureSubsystemX) obj).powerSupplies;
        this.slots = ((DPTSAFTEEnclosureSubsystemX) obj).slots;
        this.tempSensors = ((DPTSAFTEEnclosureSubsystemX) obj).tempSensors;
        this.doorLocks = ((DPTSAFTEEnclosureSubsystemX) obj).doorLocks;
        this.alarms = ((DPTSAFTEEnclosureSubsystemX) obj).alarms;
        this.dptSubsystem = ((DPTSAFTEEnclosureSubsystemX) obj).dptSubsystem;
    }


    /**
     * Returns a two-element array whose first entry names populate; the second entry keeps Java's
     * default value of null.
     */
    public static String[] getExportDescriptors() {
        String[] descriptors = new String[2];
        descriptors[0] = "populate";
        return descriptors;
    }
}
