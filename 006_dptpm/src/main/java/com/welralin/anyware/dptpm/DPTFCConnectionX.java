/*
 * Routes each overridden operation of an FC connection either to the other side through a client
 * messenger or to the local implementation, depending on bits in the inherited coordinationState.
 * Every forwarded call follows the same sequence: obtain a messenger for a fixed index, encode any
 * arguments in parameter order, send the request, decode the reply if there is one, then free the
 * messenger. Locally, getters read the inherited fields or call the superclass, and most setters
 * on an object with a nonzero localId record the change in a transaction around the field write.
 * encodeState and decodeState move the coordination state plus twenty-six fields in one fixed
 * order, and copyFrom copies the same twenty-six fields from another instance.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.PropertyNotSupportedException;
import com.welralin.anyware.core.Bus;
import com.welralin.anyware.core.Device;
import com.welralin.anyware.storage.SmartInfo;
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

/*
 * Coordinated variant of DPTFCConnection. When the coordination state marks the
 * object as remote, each call is forwarded through a client messenger; the number
 * passed to getClientMessenger selects the method on the other side.
 */
public class DPTFCConnectionX
extends DPTFCConnection {

    /**
     * Builds a new two-slot array on every call and fills only the first slot, with the name of
     * getElementStatus; callers get a fresh array each time, so changing it does not affect later
     * calls.
     */
    public static String[] getExportDescriptors() {
        String[] descriptors = new String[2];
        descriptors[0] = "getElementStatus";
        return descriptors;
    }

    @Override
    public void deleteMaster() {
        // Mask 12 is 4 plus 8, so this call forwards when either bit is set. Most methods below
        // test only 4. For example, with coordinationState 8, 8 & 12 = 8 forwards, while 8 & 4 = 0
        // keeps a mask-4 method local. The eight mask-12 methods are deleteMaster,
        // disableResourceCommits, performQuery, purgeMaster, both storeMaster overloads,
        // clearIOStats and getIOStats.
        if ((this.coordinationState & 12) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(0);
            // No reply value is read, so the forwarded call ends as soon as sendRequest returns;
            // the messenger is released right after, and the local superclass path is skipped by
            // the return.
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        // Reached only when neither bit 4 nor bit 8 is set, so the deletion runs on this instance
        // through the superclass.
        super.deleteMaster();
    }

    @Override
    public void disableResourceCommits() {
        // Same mask-12 test as deleteMaster; with only bit 8 set this still forwards, unlike the
        // property accessors further down.
        if ((this.coordinationState & 12) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(1);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        super.disableResourceCommits();
    }

    @Override
    public Sequence performQuery(String query, Filter filter) {
        // Forwarded because of bit 4 or 8; both arguments are sent, so the query runs on the other
        // side and only the resulting sequence comes back.
        if ((this.coordinationState & 12) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(2);
            // The query string is encoded before the filter; the receiving side must read them in
            // this same order, so swapping these two lines would change what arrives.
            clientMessenger.encodeString(query);
            clientMessenger.encodeCoordinatedObject(filter);
            // The reply is decoded as a generic object and cast; a reply that is not a Sequence
            // throws ClassCastException here, before free is reached.
            Sequence sequence = (Sequence)clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return sequence;
        }
        // Local path passes both arguments unchanged to the superclass query.
        return super.performQuery(query, filter);
    }

    @Override
    public void purgeMaster() {
        if ((this.coordinationState & 12) != 0) {
            // Like deleteMaster, this forward carries no arguments and reads no reply.
            ClientMessenger clientMessenger = this.getClientMessenger(3);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        super.purgeMaster();
    }

    @Override
    public boolean storeMaster() {
        if ((this.coordinationState & 12) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(4);
            // The boolean is read from the reply stream before free is called, because the reply
            // comes from the messenger that free releases.
            boolean stored = clientMessenger.sendRequest().decodeBoolean();
            clientMessenger.free();
            return stored;
        }
        return super.storeMaster();
    }

    @Override
    public boolean storeMaster(DatabaseConnection connection) {
        if ((this.coordinationState & 12) != 0) {
            // This overload uses its own index, separate from the no-argument storeMaster, and
            // sends the connection as its single argument.
            ClientMessenger clientMessenger = this.getClientMessenger(5);
            // The connection is encoded as a coordinated object, so a coordinated reference goes
            // over the wire, not the connection's fields.
            clientMessenger.encodeCoordinatedObject(connection);
            boolean stored = clientMessenger.sendRequest().decodeBoolean();
            clientMessenger.free();
            return stored;
        }
        return super.storeMaster(connection);
    }

    @Override
    public String privateGetName() {
        // Unlike the storage and query calls above, this tests bit 4 alone; with coordinationState
        // 8 the check gives 8 & 4 = 0 and the name comes from the local field.
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(6);
            String name = (String)clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return name;
        }
        // Reads the inherited field directly instead of calling the superclass getter.
        return this.name;
    }

    @Override
    public void setName(String name) {
        // When forwarded, only the new name is sent; the local field is left untouched, so the
        // name lives on the other side.
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(7);
            clientMessenger.encodeString(name);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        // A nonzero localId selects the transactional path: update is handed the new value before
        // the field changes, and commitStatement runs only after the assignment, so the recorded
        // update and the field agree when the statement is committed.
        if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "name", name, "objectUpdated");
            this.name = name;
            transaction.commitStatement();
            return;
        }
        // With localId 0 the field is written with no transaction record at all.
        this.name = name;
    }

    @Override
    public String getCaption() {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(8);
            String caption = (String)clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return caption;
        }
        // Local value is the inherited caption field, returned without going through the
        // superclass.
        return this.caption;
    }

    @Override
    public String getDescription() {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(9);
            String description = (String)clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return description;
        }
        // Same pattern as getCaption: the local field is returned as is.
        return this.description;
    }

    @Override
    public ManagedSystemElement getPhysicalFacet() {
        if ((this.coordinationState & 4) != 0) {
            // Locally this delegates to the superclass, unlike getPrimaryFacet below, which
            // returns the field directly.
            ClientMessenger clientMessenger = this.getClientMessenger(11);
            // The decoded object is cast to ManagedSystemElement; a reply of another type throws
            // ClassCastException.
            ManagedSystemElement element = (ManagedSystemElement)clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return element;
        }
        return super.getPhysicalFacet();
    }

    @Override
    public ManagedSystemElement getPrimaryFacet() {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(12);
            ManagedSystemElement element = (ManagedSystemElement)clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return element;
        }
        // Returns the inherited primaryFacet reference without a superclass call.
        return this.primaryFacet;
    }

    @Override
    public String getStatusDescription() {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(13);
            String statusDescription = (String)clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return statusDescription;
        }
        // Local status text comes from the superclass rather than a field of this class.
        return super.getStatusDescription();
    }

    @Override
    public IdentitySet getSubelements() {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(14);
            // The remote set arrives as a decoded object and is cast to IdentitySet.
            IdentitySet subelements = (IdentitySet)clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return subelements;
        }
        return super.getSubelements();
    }

    @Override
    public Sequence getSubelements(Class elementClass) {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(15);
            // The element class is sent with encodeClass, so the filtering by class happens on the
            // other side and only the matching sequence comes back.
            clientMessenger.encodeClass(elementClass);
            Sequence sequence = (Sequence)clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return sequence;
        }
        // Locally the class argument goes straight to the superclass overload.
        return super.getSubelements(elementClass);
    }

    @Override
    public IdentitySet getSubfacets() {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(16);
            IdentitySet subfacets = (IdentitySet)clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return subfacets;
        }
        // Local subfacets come from the superclass getter.
        return super.getSubfacets();
    }

    @Override
    public ManagedSystemElement getSuperelement() {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(17);
            ManagedSystemElement element = (ManagedSystemElement)clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return element;
        }
        // Returns the superelement field directly.
        return this.superelement;
    }

    @Override
    public boolean isInstalled() {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(18);
            boolean installed = clientMessenger.sendRequest().decodeBoolean();
            clientMessenger.free();
            return installed;
        }
        // Local value is the installed field.
        return this.installed;
    }

    @Override
    public TransactionEvent refreshMaster() {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(19);
            // The remote reply is a TransactionEvent, cast from the decoded object.
            TransactionEvent transactionEvent = (TransactionEvent)clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return transactionEvent;
        }
        // Local refresh is done entirely by the superclass.
        return super.refreshMaster();
    }

    @Override
    public boolean representsSameThingAs(ManagedSystemElement element) {
        if ((this.coordinationState & 4) != 0) {
            // The element to compare is sent as a coordinated object and the comparison runs
            // remotely; only the boolean result comes back.
            ClientMessenger clientMessenger = this.getClientMessenger(35);
            clientMessenger.encodeCoordinatedObject(element);
            boolean same = clientMessenger.sendRequest().decodeBoolean();
            clientMessenger.free();
            return same;
        }
        // Local comparison is done by the superclass with the same argument.
        return super.representsSameThingAs(element);
    }

    @Override
    public void setCaption(String caption) {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(21);
            // The caption is the only argument sent; nothing is decoded from the reply.
            clientMessenger.encodeString(caption);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        // Same transactional pattern as setName: update with the new caption, assign, then commit.
        if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "caption", caption, "objectUpdated");
            this.caption = caption;
            transaction.commitStatement();
            return;
        }
        // Unpersisted object (localId 0): plain field write.
        this.caption = caption;
    }

    @Override
    public void setDescription(String description) {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(22);
            clientMessenger.encodeString(description);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        // Transactional path for description, keyed by the field name "description".
        if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "description", description, "objectUpdated");
            this.description = description;
            transaction.commitStatement();
            return;
        }
        this.description = description;
    }

    @Override
    public void setInstalled(boolean installed) {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(23);
            // The primitive boolean goes out with encodeBoolean.
            clientMessenger.encodeBoolean(installed);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            // The boolean is boxed because update takes the new value as an object.
            transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
            this.installed = installed;
            transaction.commitStatement();
            return;
        }
        // With localId 0 the flag is written without a transaction.
        this.installed = installed;
    }

    @Override
    public void setPrimaryFacet(ManagedSystemElement element) {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(24);
            // The element is sent as a coordinated object reference.
            clientMessenger.encodeCoordinatedObject(element);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        // The local path does not use the localId check; it passes the field name and new element
        // to updateParentField, which handles the change.
        this.updateParentField("primaryFacet", element);
    }

    @Override
    public void setSuperelement(ManagedSystemElement element) {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(25);
            clientMessenger.encodeCoordinatedObject(element);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        // Same helper as setPrimaryFacet, keyed by "superelement".
        this.updateParentField("superelement", element);
    }

    @Override
    public int getAvailability() {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(26);
            // Integer reply decoded with decodeInteger before free.
            int availability = clientMessenger.sendRequest().decodeInteger();
            clientMessenger.free();
            return availability;
        }
        // Local availability is the field value.
        return this.availability;
    }

    @Override
    public IdentitySet getTasks() {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(27);
            IdentitySet tasks = (IdentitySet)clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return tasks;
        }
        // Local task set comes from the superclass.
        return super.getTasks();
    }

    @Override
    public boolean isInUse() {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(28);
            boolean inUse = clientMessenger.sendRequest().decodeBoolean();
            clientMessenger.free();
            return inUse;
        }
        // Local value is the inUse field.
        return this.inUse;
    }

    @Override
    public void setAvailability(int availability) {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(29);
            // The int goes out with encodeInteger and no reply is read.
            clientMessenger.encodeInteger(availability);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            // The int is boxed to Integer for the transaction record.
            transaction.update(this, "availability", new Integer(availability), "objectUpdated");
            this.availability = availability;
            transaction.commitStatement();
            return;
        }
        // Field write only, for an object with localId 0.
        this.availability = availability;
    }

    @Override
    public void setInUse(boolean inUse) {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(30);
            clientMessenger.encodeBoolean(inUse);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            // Boxed to Boolean for the transaction update, mirroring setInstalled.
            transaction.update(this, "inUse", new Boolean(inUse), "objectUpdated");
            this.inUse = inUse;
            transaction.commitStatement();
            return;
        }
        this.inUse = inUse;
    }

    @Override
    public Bus getBus() {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(31);
            // Remote bus comes back as a decoded object cast to Bus.
            Bus bus = (Bus)clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return bus;
        }
        // Local bus is the field reference.
        return this.bus;
    }

    @Override
    public Device getDevice() {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(32);
            Device device = (Device)clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return device;
        }
        // Local device is the field reference.
        return this.device;
    }

    @Override
    public void setBus(Bus bus) {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(33);
            // The bus is encoded as a coordinated object reference.
            clientMessenger.encodeCoordinatedObject(bus);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        // Bus changes go through updateParentField, the same helper as the facet and superelement
        // setters.
        this.updateParentField("bus", bus);
    }

    @Override
    public void setDevice(Device device) {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(34);
            clientMessenger.encodeCoordinatedObject(device);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        // Device changes use updateOneToOneField instead of updateParentField, so the two
        // references are maintained by different helpers.
        this.updateOneToOneField("device", device);
    }

    @Override
    public int getDeviceType() {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(36);
            // Device type comes back as an int via decodeInteger.
            int deviceType = clientMessenger.sendRequest().decodeInteger();
            clientMessenger.free();
            return deviceType;
        }
        return this.deviceType;
    }

    @Override
    public SmartInfo getSmartInfo() {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(37);
            // SmartInfo reply is cast from the decoded object.
            SmartInfo smartInfo = (SmartInfo)clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return smartInfo;
        }
        return this.smartInfo;
    }

    @Override
    public int getSpeed() {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(38);
            int speed = clientMessenger.sendRequest().decodeInteger();
            clientMessenger.free();
            return speed;
        }
        // Local speed is the field.
        return this.speed;
    }

    @Override
    public int getTargetId() {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(39);
            int targetId = clientMessenger.sendRequest().decodeInteger();
            clientMessenger.free();
            return targetId;
        }
        // Local target id comes from the superclass getter, unlike getTargetLun below, which reads
        // the field directly.
        return super.getTargetId();
    }

    @Override
    public int getTargetLun() {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(40);
            int targetLun = clientMessenger.sendRequest().decodeInteger();
            clientMessenger.free();
            return targetLun;
        }
        // Local LUN is the field value.
        return this.targetLun;
    }

    @Override
    public int getWidth() {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(41);
            int width = clientMessenger.sendRequest().decodeInteger();
            clientMessenger.free();
            return width;
        }
        // Local width is the field value.
        return this.width;
    }

    @Override
    public boolean isLinkedCommandEnabled() throws PropertyNotSupportedException {
        // The forwarded branch only decodes a boolean and raises nothing itself;
        // PropertyNotSupportedException can come only from the superclass call on the local path.
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(54);
            boolean enabled = clientMessenger.sendRequest().decodeBoolean();
            clientMessenger.free();
            return enabled;
        }
        // Local path can throw PropertyNotSupportedException from the superclass.
        return super.isLinkedCommandEnabled();
    }

    @Override
    public boolean isSyncModeEnabled() throws PropertyNotSupportedException {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(55);
            boolean enabled = clientMessenger.sendRequest().decodeBoolean();
            clientMessenger.free();
            return enabled;
        }
        // As with isLinkedCommandEnabled, only the local superclass call is declared to throw.
        return super.isSyncModeEnabled();
    }

    @Override
    public boolean isTaggedCommandEnabled() {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(44);
            boolean enabled = clientMessenger.sendRequest().decodeBoolean();
            clientMessenger.free();
            return enabled;
        }
        // Unlike the two methods above, this declares no exception and reads the field directly.
        return this.taggedCommandEnabled;
    }

    @Override
    public void setDeviceType(int deviceType) {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(45);
            clientMessenger.encodeInteger(deviceType);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            // Boxed to Integer before being recorded under "deviceType".
            transaction.update(this, "deviceType", new Integer(deviceType), "objectUpdated");
            this.deviceType = deviceType;
            transaction.commitStatement();
            return;
        }
        this.deviceType = deviceType;
    }

    @Override
    public void setLinkedCommandEnabled(boolean linkedCommandEnabled) {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(46);
            clientMessenger.encodeBoolean(linkedCommandEnabled);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            // The transaction records the new value under the field name "linkedCommandEnabled"
            // before the field is written.
            transaction.update(this, "linkedCommandEnabled", new Boolean(linkedCommandEnabled), "objectUpdated");
            this.linkedCommandEnabled = linkedCommandEnabled;
            transaction.commitStatement();
            return;
        }
        this.linkedCommandEnabled = linkedCommandEnabled;
    }

    @Override
    public void setSpeed(int speed) {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(47);
            clientMessenger.encodeInteger(speed);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            // Speed follows the update, assign, commit order on persisted objects.
            transaction.update(this, "speed", new Integer(speed), "objectUpdated");
            this.speed = speed;
            transaction.commitStatement();
            return;
        }
        this.speed = speed;
    }

    @Override
    public void setSyncModeEnabled(boolean syncModeEnabled) {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(48);
            clientMessenger.encodeBoolean(syncModeEnabled);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            // Transactional path for the sync mode flag.
            transaction.update(this, "syncModeEnabled", new Boolean(syncModeEnabled), "objectUpdated");
            this.syncModeEnabled = syncModeEnabled;
            transaction.commitStatement();
            return;
        }
        this.syncModeEnabled = syncModeEnabled;
    }

    @Override
    public void setTaggedCommandEnabled(boolean taggedCommandEnabled) {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(49);
            clientMessenger.encodeBoolean(taggedCommandEnabled);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            // Transactional path for the tagged command flag.
            transaction.update(this, "taggedCommandEnabled", new Boolean(taggedCommandEnabled), "objectUpdated");
            this.taggedCommandEnabled = taggedCommandEnabled;
            transaction.commitStatement();
            return;
        }
        this.taggedCommandEnabled = taggedCommandEnabled;
    }

    @Override
    public void setTargetId(int targetId) {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(50);
            clientMessenger.encodeInteger(targetId);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "targetId", new Integer(targetId), "objectUpdated");
            // Here the superclass setter does the write inside the transaction instead of a direct
            // field assignment, so any logic it has runs between update and commitStatement.
            super.setTargetId(targetId);
            transaction.commitStatement();
            return;
        }
        // With localId 0 the superclass setter is called with no transaction.
        super.setTargetId(targetId);
    }

    @Override
    public void setTargetLun(int targetLun) {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(51);
            clientMessenger.encodeInteger(targetLun);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "targetLun", new Integer(targetLun), "objectUpdated");
            // Same as setTargetId: the superclass setter runs between update and commit.
            super.setTargetLun(targetLun);
            transaction.commitStatement();
            return;
        }
        super.setTargetLun(targetLun);
    }

    @Override
    public void setWidth(int width) {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(52);
            clientMessenger.encodeInteger(width);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            // Width is boxed and recorded before the field changes.
            transaction.update(this, "width", new Integer(width), "objectUpdated");
            this.width = width;
            transaction.commitStatement();
            return;
        }
        this.width = width;
    }

    @Override
    public void updateName() {
        if ((this.coordinationState & 4) != 0) {
            // A no-argument forward with no reply; the name is recomputed on the other side.
            ClientMessenger clientMessenger = this.getClientMessenger(53);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        // Local recomputation is left to the superclass.
        super.updateName();
    }

    @Override
    public boolean clearIOStats() {
        // Another mask-12 method: it forwards on bit 4 or bit 8, matching the storage calls at the
        // top.
        if ((this.coordinationState & 12) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(56);
            // The boolean result of the remote clear is read before free.
            boolean cleared = clientMessenger.sendRequest().decodeBoolean();
            clientMessenger.free();
            return cleared;
        }
        return super.clearIOStats();
    }

    @Override
    public void copyStateTo(DPTScsiConnection connection) {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(57);
            // The target connection is sent as a coordinated object, so the state copy happens on
            // the other side.
            clientMessenger.encodeCoordinatedObject(connection);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        // Local copy is done by the superclass into the given connection.
        super.copyStateTo(connection);
    }

    @Override
    public long getChannelHandle() {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(58);
            // The handle is a long, so the reply is read with decodeLong.
            long channelHandle = clientMessenger.sendRequest().decodeLong();
            clientMessenger.free();
            return channelHandle;
        }
        return this.channelHandle;
    }

    @Override
    public IOStats getIOStats() {
        // Like clearIOStats, this tests mask 12, so both I/O statistics calls forward under the
        // same condition.
        if ((this.coordinationState & 12) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(59);
            // The statistics object is decoded and cast to IOStats.
            IOStats ioStats = (IOStats)clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return ioStats;
        }
        return super.getIOStats();
    }

    @Override
    public int getStatus() {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(60);
            int status = clientMessenger.sendRequest().decodeInteger();
            clientMessenger.free();
            return status;
        }
        // Local status is the field value.
        return this.status;
    }

    @Override
    public long getTermination() {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(61);
            // Termination is a long and is read back with decodeLong.
            long termination = clientMessenger.sendRequest().decodeLong();
            clientMessenger.free();
            return termination;
        }
        return this.termination;
    }

    @Override
    public boolean isTerminalPower() {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(62);
            boolean terminalPower = clientMessenger.sendRequest().decodeBoolean();
            clientMessenger.free();
            return terminalPower;
        }
        // Local value is the terminalPower field.
        return this.terminalPower;
    }

    @Override
    public void setChannelHandle(long channelHandle) {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(63);
            // The long goes out with encodeLong.
            clientMessenger.encodeLong(channelHandle);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            // The long is boxed to Long for the transaction record.
            transaction.update(this, "channelHandle", new Long(channelHandle), "objectUpdated");
            this.channelHandle = channelHandle;
            transaction.commitStatement();
            return;
        }
        this.channelHandle = channelHandle;
    }

    @Override
    public void setStatus(int status) {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(64);
            clientMessenger.encodeInteger(status);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            // Status change recorded under "status" before the field write.
            transaction.update(this, "status", new Integer(status), "objectUpdated");
            this.status = status;
            transaction.commitStatement();
            return;
        }
        this.status = status;
    }

    @Override
    public void setTerminalPower(boolean terminalPower) {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(65);
            clientMessenger.encodeBoolean(terminalPower);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            // Boolean boxed before recording terminalPower.
            transaction.update(this, "terminalPower", new Boolean(terminalPower), "objectUpdated");
            this.terminalPower = terminalPower;
            transaction.commitStatement();
            return;
        }
        this.terminalPower = terminalPower;
    }

    @Override
    public void setTermination(long termination) {
        if ((this.coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = this.getClientMessenger(66);
            clientMessenger.encodeLong(termination);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();
            // Termination follows the same boxed update, assign, commit sequence.
            transaction.update(this, "termination", new Long(termination), "objectUpdated");
            this.termination = termination;
            transaction.commitStatement();
            return;
        }
        this.termination = termination;
    }

    @Override
    public IManagedSystemElementStatus getElementStatus() {
        if ((this.coordinationState & 4) != 0) {
            // This is the method named in getExportDescriptors; the remote reply is cast to
            // IManagedSystemElementStatus.
            ClientMessenger clientMessenger = this.getClientMessenger(67);
            IManagedSystemElementStatus elementStatus = (IManagedSystemElementStatus)clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return elementStatus;
        }
        // Local status object comes from the superclass.
        return super.getElementStatus();
    }

    @Override
    public void encodeState(TransportOutputStream stream) {
        // coordinationState is written first, then twenty-six fields in a fixed order. decodeState
        // reads them back in exactly this sequence, so a field added or moved here must be added
        // or moved at the same position there. Strings use encodeString, collections
        // encodeCollection, and references encodeCoordinatedObject; the decoder reads all of these
        // back with decodeObject.
        stream.encodeShort(this.coordinationState);
        stream.encodeString(this.name);
        stream.encodeString(this.description);
        stream.encodeString(this.caption);
        stream.encodeBoolean(this.installed);
        stream.encodeCoordinatedObject(this.superelement);
        // Collections are written whole with encodeCollection; decodeState reads each one back as
        // an IdentitySet.
        stream.encodeCollection(this.subelements);
        stream.encodeCoordinatedObject(this.primaryFacet);
        stream.encodeCollection(this.subfacets);
        stream.encodeInteger(this.availability);
        stream.encodeBoolean(this.inUse);
        stream.encodeCollection(this.tasks);
        stream.encodeCoordinatedObject(this.device);
        stream.encodeCoordinatedObject(this.bus);
        stream.encodeInteger(this.targetId);
        stream.encodeInteger(this.targetLun);
        stream.encodeInteger(this.speed);
        stream.encodeInteger(this.width);
        stream.encodeInteger(this.deviceType);
        stream.encodeBoolean(this.taggedCommandEnabled);
        stream.encodeBoolean(this.linkedCommandEnabled);
        stream.encodeBoolean(this.syncModeEnabled);
        stream.encodeCoordinatedObject(this.smartInfo);
        stream.encodeInteger(this.status);
        stream.encodeLong(this.channelHandle);
        stream.encodeLong(this.termination);
        stream.encodeBoolean(this.terminalPower);
    }

    @Override
    public void decodeState(TransportInputStream stream) {
        // The coordination state is read back first, so the decoded object forwards or stays local
        // according to the sender's bits.
        this.coordinationState = stream.decodeShort();
        // Strings written with encodeString come back through decodeObject and are cast to String;
        // reading them out of order would hand the wrong value to each cast.
        this.name = (String)stream.decodeObject();
        this.description = (String)stream.decodeObject();
        this.caption = (String)stream.decodeObject();
        this.installed = stream.decodeBoolean();
        this.superelement = (ManagedSystemElement)stream.decodeObject();
        // A collection read back with decodeObject must be an IdentitySet for this cast to
        // succeed.
        this.subelements = (IdentitySet)stream.decodeObject();
        this.primaryFacet = (ManagedSystemElement)stream.decodeObject();
        this.subfacets = (IdentitySet)stream.decodeObject();
        this.availability = stream.decodeInteger();
        this.inUse = stream.decodeBoolean();
        this.tasks = (IdentitySet)stream.decodeObject();
        this.device = (Device)stream.decodeObject();
        this.bus = (Bus)stream.decodeObject();
        this.targetId = stream.decodeInteger();
        this.targetLun = stream.decodeInteger();
        this.speed = stream.decodeInteger();
        this.width = stream.decodeInteger();
        this.deviceType = stream.decodeInteger();
        this.taggedCommandEnabled = stream.decodeBoolean();
        this.linkedCommandEnabled = stream.decodeBoolean();
        this.syncModeEnabled = stream.decodeBoolean();
        this.smartInfo = (SmartInfo)stream.decodeObject();
        this.status = stream.decodeInteger();
        // Longs are read with decodeLong, matching encodeLong in encodeState.
        this.channelHandle = stream.decodeLong();
        this.termination = stream.decodeLong();
        this.terminalPower = stream.decodeBoolean();
    }

    @Override
    public boolean isCoordinated() {
        // Always true for this class, whatever the current coordination state.
        return true;
    }

    @Override
    public void copyFrom(CoordinatedObject source) {
        // Each field casts source to DPTFCConnectionX, so a source of any other type throws
        // ClassCastException on this first line, before any field changes. coordinationState is
        // not copied, so this object keeps its own routing bits.
        this.name = ((DPTFCConnectionX)source).name;
        this.description = ((DPTFCConnectionX)source).description;
        this.caption = ((DPTFCConnectionX)source).caption;
        this.installed = ((DPTFCConnectionX)source).installed;
        this.superelement = ((DPTFCConnectionX)source).superelement;
        // Collections are assigned by reference, so after the copy both objects hold the same
        // IdentitySet instances and a change through one shows in the other.
        this.subelements = ((DPTFCConnectionX)source).subelements;
        this.primaryFacet = ((DPTFCConnectionX)source).primaryFacet;
        this.subfacets = ((DPTFCConnectionX)source).subfacets;
        this.availability = ((DPTFCConnectionX)source).availability;
        this.inUse = ((DPTFCConnectionX)source).inUse;
        this.tasks = ((DPTFCConnectionX)source).tasks;
        // Referenced objects such as the device, bus and smartInfo are shared, not duplicated.
        this.device = ((DPTFCConnectionX)source).device;
        this.bus = ((DPTFCConnectionX)source).bus;
        this.targetId = ((DPTFCConnectionX)source).targetId;
        this.targetLun = ((DPTFCConnectionX)source).targetLun;
        this.speed = ((DPTFCConnectionX)source).speed;
        this.width = ((DPTFCConnectionX)source).width;
        this.deviceType = ((DPTFCConnectionX)source).deviceType;
        this.taggedCommandEnabled = ((DPTFCConnectionX)source).taggedCommandEnabled;
        this.linkedCommandEnabled = ((DPTFCConnectionX)source).linkedCommandEnabled;
        this.syncModeEnabled = ((DPTFCConnectionX)source).syncModeEnabled;
        this.smartInfo = ((DPTFCConnectionX)source).smartInfo;
        this.status = ((DPTFCConnectionX)source).status;
        this.channelHandle = ((DPTFCConnectionX)source).channelHandle;
        this.termination = ((DPTFCConnectionX)source).termination;
        // The last field copied matches the last one in encodeState, so copyFrom covers the same
        // twenty-six fields.
        this.terminalPower = ((DPTFCConnectionX)source).terminalPower;
    }
}
