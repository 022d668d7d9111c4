/*
 * Wraps the property, query and master operations of an object in the PhysicalCdRom hierarchy in a
 * guard on coordinationState. When the tested bit is set, the call is packed into a
 * ClientMessenger under a fixed request code with its arguments encoded in parameter order; the
 * request is sent, the reply is decoded into the return value, and the messenger is freed. When
 * the bit is clear, the call runs locally: it delegates to the superclass, reads the inherited
 * field, or, for a setter on an object with a nonzero localId, records the change in the current
 * transaction and commits it. encodeState and decodeState write and read the full field set in one
 * fixed order, so they must change together. copyFrom copies those fields from another instance,
 * and getExportDescriptors names printState with its parameter type.
 */
package com.welralin.anyware.storage;

import com.welralin.anyware.core.PhysicalDevice;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PhysicalElement;
import com.solvino.coordinator.systemMgr.PhysicalPackage;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Declares no fields of its own; every value it reads, writes, encodes or copies is inherited, so
 * a new field added higher in the hierarchy reaches the wire and copies only if it is added to
 * encodeState, decodeState and copyFrom here.
 */
public class PhysicalCdRomX extends PhysicalCdRom {
    /**
     * Tests the mask 0xc, not 4, so it forwards when either bit is set; with coordinationState 8,
     * 8 & 0xc is 8 and the call is forwarded, whereas the 4-only guard of the property accessors
     * gives 8 & 4 = 0 and they run locally.
     */
    public void deleteMaster() {
        // Allocate client messenger
        if( (coordinationState & 0xc) != 0 ) {
            // The integer is the request code that tells the operations apart; each method here
            // passes a different one, so reusing or renumbering a code changes which operation a
            // request names.
            ClientMessenger messenger = getClientMessenger(0
            );
            // Send request and get replies
            messenger.sendRequest();
            // Free messenger
            messenger.free();
        } else
            super.deleteMaster();
    }

    /**
     * Request code 1 carries no arguments and ignores the reply; it uses the same 0xc guard as the
     * other master operations.
     */
    public void disableResourceCommits() {
        // Allocate client messenger
        if( (coordinationState & 0xc) != 0 ) {
            ClientMessenger messenger = getClientMessenger(1
            );
            // Send request and get replies
            messenger.sendRequest();
            // Free messenger
            messenger.free();
        } else
            super.disableResourceCommits();
    }

    /**
     * Forwarded under code 2 with both arguments; otherwise the inherited query runs on this
     * object.
     */
    public Sequence performQuery(String s, Filter filter) {
        // Allocate client messenger
        if( (coordinationState & 0xc) != 0 ) {
            ClientMessenger messenger = getClientMessenger(2
            );
            // Arguments follow the request code in parameter order, the string first and then the
            // filter, so any reordering here also changes what the request carries.
            messenger.encodeString(s
            );
            // The filter is sent with encodeCoordinatedObject, the same encoding used for the
            // other coordinated-object arguments in this class.
            messenger.encodeCoordinatedObject(filter
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            // The reply is read as a generic object and cast, so it must actually be a Sequence or
            // a ClassCastException is thrown.
            Sequence retVal = (Sequence)reply.decodeObject();
            // Free messenger
            messenger.free();
            return retVal;
        }
        // Reached only when neither bit of 0xc is set.
        return super.performQuery(s,filter);
    }

    /**
     * Code 3, no arguments; the reply stream is not read.
     */
    public void purgeMaster() {
        // Allocate client messenger
        if( (coordinationState & 0xc) != 0 ) {
            ClientMessenger messenger = getClientMessenger(3
            );
            // Send request and get replies
            messenger.sendRequest();
            // Free messenger
            messenger.free();
        } else
            super.purgeMaster();
    }

    /**
     * Code 4 reads one boolean from the reply as the result; locally the inherited no-argument
     * store runs.
     */
    public boolean storeMaster() {
        // Allocate client messenger
        if( (coordinationState & 0xc) != 0 ) {
            ClientMessenger messenger = getClientMessenger(4
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            boolean retVal = reply.decodeBoolean();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return super.storeMaster();
    }

    /**
     * Code 5, the overload that also encodes the connection, so the two storeMaster variants stay
     * distinct on the wire.
     */
    public boolean storeMaster(DatabaseConnection connection) {
        // Allocate client messenger
        if( (coordinationState & 0xc) != 0 ) {
            ClientMessenger messenger = getClientMessenger(5
            );
            // The connection goes out through encodeCoordinatedObject, like the filter of
            // performQuery.
            messenger.encodeCoordinatedObject(connection
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            boolean retVal = reply.decodeBoolean();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return super.storeMaster(connection);
    }

    /**
     * Guarded by bit 4 only, unlike the 0xc mask of the master operations, so an object with just
     * bit 8 set returns its own name field here.
     */
    public String privateGetName() {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(6
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            // Decoded with decodeObject and cast, matching how decodeState reads the name.
            String retVal = (String)reply.decodeObject();
            // Free messenger
            messenger.free();
            return retVal;
        }
        // The local path returns the field directly and does not call the superclass.
        return this.name;
    }

    /**
     * Three paths: forward under code 7 when bit 4 is set; record through the transaction when the
     * object has a nonzero localId; otherwise plain assignment with no transaction.
     */
    public void setName(String name) {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(7
            );
            messenger.encodeString(name
            );
            // Send request and get replies
            messenger.sendRequest();
            // Free messenger
            messenger.free();
        } else if( localId != 0 ) {
            // Get transaction
            AbstractTransaction transaction = getTransaction();
            // The update is handed the object, the field name as a string, the new value and the
            // label objectUpdated before the field changes; commitStatement runs only after the
            // assignment, so the field already holds the new value when the statement is
            // committed.
            transaction.update(this,"name",(Object)name,"objectUpdated");
            this.name = name;
            transaction.commitStatement();
        } else
            this.name = name;
    }

    /**
     * Code 8; the local path reads the caption field.
     */
    public String getCaption() {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(8
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            String retVal = (String)reply.decodeObject();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return this.caption;
    }

    /**
     * Code 9; the local path reads the description field.
     */
    public String getDescription() {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(9
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            String retVal = (String)reply.decodeObject();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return this.description;
    }

    /**
     * Code 10; unlike most getters, the local path asks the superclass instead of reading a field.
     */
    public ManagedSystemElement getLogicalFacet() {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(10
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            ManagedSystemElement retVal = (ManagedSystemElement)reply.decodeObject();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return super.getLogicalFacet();
    }

    /**
     * Code 12; locally returns the primaryFacet field that setPrimaryFacet writes through
     * updateParentField.
     */
    public ManagedSystemElement getPrimaryFacet() {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(12
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            ManagedSystemElement retVal = (ManagedSystemElement)reply.decodeObject();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return this.primaryFacet;
    }

    /**
     * Code 13; the local result comes from the superclass.
     */
    public String getStatusDescription() {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(13
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            String retVal = (String)reply.decodeObject();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return super.getStatusDescription();
    }

    /**
     * Code 14 returns an IdentitySet; the local path delegates to the superclass.
     */
    public IdentitySet getSubelements() {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(14
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            IdentitySet retVal = (IdentitySet)reply.decodeObject();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return super.getSubelements();
    }

    /**
     * Code 15 is the filtered overload and returns a Sequence rather than an IdentitySet.
     */
    public Sequence getSubelements(Class c) {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(15
            );
            // The Class argument is written with encodeClass, not encodeCoordinatedObject.
            messenger.encodeClass(c
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            Sequence retVal = (Sequence)reply.decodeObject();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return super.getSubelements(c);
    }

    /**
     * Code 16; locally delegates to the superclass.
     */
    public IdentitySet getSubfacets() {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(16
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            IdentitySet retVal = (IdentitySet)reply.decodeObject();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return super.getSubfacets();
    }

    /**
     * Code 17; locally returns the superelement field.
     */
    public ManagedSystemElement getSuperelement() {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(17
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            ManagedSystemElement retVal = (ManagedSystemElement)reply.decodeObject();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return this.superelement;
    }

    /**
     * Code 18; the reply carries a boolean.
     */
    public boolean isInstalled() {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(18
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            boolean retVal = reply.decodeBoolean();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return this.installed;
    }

    /**
     * Code 19; although it is a master operation, it is guarded by bit 4 alone, not by 0xc, so bit
     * 8 by itself leaves it local.
     */
    public TransactionEvent refreshMaster() {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(19
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            // The reply is decoded and cast to TransactionEvent.
            TransactionEvent retVal = (TransactionEvent)reply.decodeObject();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return super.refreshMaster();
    }

    /**
     * Code 20; the element is sent and the answer comes back as a boolean.
     */
    public boolean representsSameThingAs(ManagedSystemElement element) {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(20
            );
            messenger.encodeCoordinatedObject(element
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            boolean retVal = reply.decodeBoolean();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return super.representsSameThingAs(element);
    }

    /**
     * Code 21; follows the same forward, transactional or plain-assignment order as setName.
     */
    public void setCaption(String caption) {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(21
            );
            messenger.encodeString(caption
            );
            // Send request and get replies
            messenger.sendRequest();
            // Free messenger
            messenger.free();
        } else if( localId != 0 ) {
            // Get transaction
            AbstractTransaction transaction = getTransaction();
            // The field name passed to update must match the property being changed, here caption.
            transaction.update(this,"caption",(Object)caption,"objectUpdated");
            this.caption = caption;
            transaction.commitStatement();
        } else
            this.caption = caption;
    }

    /**
     * Code 22; same three-way order as setName.
     */
    public void setDescription(String description) {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(22
            );
            messenger.encodeString(description
            );
            // Send request and get replies
            messenger.sendRequest();
            // Free messenger
            messenger.free();
        } else if( localId != 0 ) {
            // Get transaction
            AbstractTransaction transaction = getTransaction();
            // Records description before the assignment and commits after it.
            transaction.update(this,"description",(Object)description,"objectUpdated");
            this.description = description;
            transaction.commitStatement();
        } else
            this.description = description;
    }

    /**
     * Code 23; the boolean is sent with encodeBoolean.
     */
    public void setInstalled(boolean installed) {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(23
            );
            messenger.encodeBoolean(installed
            );
            // Send request and get replies
            messenger.sendRequest();
            // Free messenger
            messenger.free();
        } else if( localId != 0 ) {
            // Get transaction
            AbstractTransaction transaction = getTransaction();
            // update takes an Object, so the primitive is boxed before it is recorded.
            transaction.update(this,"installed",new Boolean(installed),"objectUpdated");
            this.installed = installed;
            transaction.commitStatement();
        } else
            this.installed = installed;
    }

    /**
     * Code 24; the local path goes through updateParentField rather than the transaction sequence
     * and does not test localId here.
     */
    public void setPrimaryFacet(ManagedSystemElement element) {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            // Sends the new facet as a coordinated object; no reply is read.
            ClientMessenger messenger = getClientMessenger(24
            );
            messenger.encodeCoordinatedObject(element
            );
            // Send request and get replies
            messenger.sendRequest();
            // Free messenger
            messenger.free();
        } else
            updateParentField("primaryFacet",(CoordinatedObject)element);
    }

    /**
     * Code 25; locally handled by updateParentField under the superelement field name.
     */
    public void setSuperelement(ManagedSystemElement element) {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(25
            );
            messenger.encodeCoordinatedObject(element
            );
            // Send request and get replies
            messenger.sendRequest();
            // Free messenger
            messenger.free();
        } else
            updateParentField("superelement",(CoordinatedObject)element);
    }

    /**
     * Code 26; the reply is cast to PhysicalPackage.
     */
    public PhysicalPackage getContainingPackage() {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(26
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            PhysicalPackage retVal = (PhysicalPackage)reply.decodeObject();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return this.containingPackage;
    }

    /**
     * Code 27; locally returns the manufacturer field.
     */
    public String getManufacturer() {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(27
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            String retVal = (String)reply.decodeObject();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return this.manufacturer;
    }

    /**
     * Code 28; locally returns the model field.
     */
    public String getModel() {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(28
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            String retVal = (String)reply.decodeObject();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return this.model;
    }

    /**
     * Code 29; locally returns the SKU field.
     */
    public String getSKU() {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(29
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            String retVal = (String)reply.decodeObject();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return this.SKU;
    }

    /**
     * Code 30; locally returns the serialNumber field.
     */
    public String getSerialNumber() {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(30
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            String retVal = (String)reply.decodeObject();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return this.serialNumber;
    }

    /**
     * Code 31; locally returns the tag field.
     */
    public String getTag() {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(31
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            String retVal = (String)reply.decodeObject();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return this.tag;
    }

    /**
     * Code 32; locally returns the version field.
     */
    public String getVersion() {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(32
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            String retVal = (String)reply.decodeObject();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return this.version;
    }

    /**
     * Code 33; locally routed through updateParentField like the other reference setters.
     */
    public void setContainingPackage(PhysicalPackage pp) {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(33
            );
            messenger.encodeCoordinatedObject(pp
            );
            // Send request and get replies
            messenger.sendRequest();
            // Free messenger
            messenger.free();
        } else
            updateParentField("containingPackage",(CoordinatedObject)pp);
    }

    /**
     * Code 34; string setter with the same order as setName.
     */
    public void setManufacturer(String manufacturer) {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(34
            );
            messenger.encodeString(manufacturer
            );
            // Send request and get replies
            messenger.sendRequest();
            // Free messenger
            messenger.free();
        } else if( localId != 0 ) {
            // Get transaction
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"manufacturer",(Object)manufacturer,"objectUpdated");
            this.manufacturer = manufacturer;
            transaction.commitStatement();
        } else
            this.manufacturer = manufacturer;
    }

    /**
     * Code 35; string setter.
     */
    public void setModel(String model) {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(35
            );
            messenger.encodeString(model
            );
            // Send request and get replies
            messenger.sendRequest();
            // Free messenger
            messenger.free();
        } else if( localId != 0 ) {
            // Get transaction
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"model",(Object)model,"objectUpdated");
            this.model = model;
            transaction.commitStatement();
        } else
            this.model = model;
    }

    /**
     * Code 36; the parameter is s but the recorded field name is SKU.
     */
    public void setSKU(String s) {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(36
            );
            messenger.encodeString(s
            );
            // Send request and get replies
            messenger.sendRequest();
            // Free messenger
            messenger.free();
        } else if( localId != 0 ) {
            // Get transaction
            AbstractTransaction transaction = getTransaction();
            // The recorded name keeps the uppercase spelling of the field.
            transaction.update(this,"SKU",(Object)s,"objectUpdated");
            this.SKU = s;
            transaction.commitStatement();
        } else
            this.SKU = s;
    }

    /**
     * Code 37; string setter.
     */
    public void setSerialNumber(String serialNumber) {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(37
            );
            messenger.encodeString(serialNumber
            );
            // Send request and get replies
            messenger.sendRequest();
            // Free messenger
            messenger.free();
        } else if( localId != 0 ) {
            // Get transaction
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"serialNumber",(Object)serialNumber,"objectUpdated");
            this.serialNumber = serialNumber;
            transaction.commitStatement();
        } else
            this.serialNumber = serialNumber;
    }

    /**
     * Code 38; string setter.
     */
    public void setTag(String tag) {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(38
            );
            messenger.encodeString(tag
            );
            // Send request and get replies
            messenger.sendRequest();
            // Free messenger
            messenger.free();
        } else if( localId != 0 ) {
            // Get transaction
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"tag",(Object)tag,"objectUpdated");
            this.tag = tag;
            transaction.commitStatement();
        } else
            this.tag = tag;
    }

    /**
     * Code 39; string setter.
     */
    public void setVersion(String version) {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(39
            );
            messenger.encodeString(version
            );
            // Send request and get replies
            messenger.sendRequest();
            // Free messenger
            messenger.free();
        } else if( localId != 0 ) {
            // Get transaction
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"version",(Object)version,"objectUpdated");
            this.version = version;
            transaction.commitStatement();
        } else
            this.version = version;
    }

    /**
     * Code 40; locally returns deviceType.
     */
    public String getDeviceType() {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(40
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            String retVal = (String)reply.decodeObject();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return this.deviceType;
    }

    /**
     * Code 41; string setter with the transactional path when localId is nonzero.
     */
    public void setDeviceType(String deviceType) {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(41
            );
            messenger.encodeString(deviceType
            );
            // Send request and get replies
            messenger.sendRequest();
            // Free messenger
            messenger.free();
        } else if( localId != 0 ) {
            // Get transaction
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"deviceType",(Object)deviceType,"objectUpdated");
            this.deviceType = deviceType;
            transaction.commitStatement();
        } else
            this.deviceType = deviceType;
    }

    /**
     * Code 42; the reply is read with decodeLong, matching the long return type.
     */
    public long getCapacity() {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(42
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            long retVal = reply.decodeLong();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return this.capacity;
    }

    /**
     * Code 43; the reply is read with decodeInteger.
     */
    public int getMediumRotationRate() {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(43
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            int retVal = reply.decodeInteger();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return this.mediumRotationRate;
    }

    /**
     * Code 44; long reply.
     */
    public long getNumberOfCylinders() {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(44
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            long retVal = reply.decodeLong();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return this.numberOfCylinders;
    }

    /**
     * Code 45; int reply.
     */
    public int getNumberOfHeads() {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(45
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            int retVal = reply.decodeInteger();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return this.numberOfHeads;
    }

    /**
     * Code 46; boolean reply.
     */
    public boolean isReadCacheEnabled() {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(46
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            boolean retVal = reply.decodeBoolean();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return this.readCacheEnabled;
    }

    /**
     * Code 47; boolean reply.
     */
    public boolean isWriteCacheEnabled() {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(47
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            boolean retVal = reply.decodeBoolean();
            // Free messenger
            messenger.free();
            return retVal;
        }
        return this.writeCacheEnabled;
    }

    /**
     * Code 48; the value goes out with encodeLong, so a capacity above the int range is sent
     * whole.
     */
    public void setCapacity(long capacity) {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(48
            );
            messenger.encodeLong(capacity
            );
            // Send request and get replies
            messenger.sendRequest();
            // Free messenger
            messenger.free();
        } else if( localId != 0 ) {
            // Get transaction
            AbstractTransaction transaction = getTransaction();
            // Boxed as Long because update takes an Object.
            transaction.update(this,"capacity",new Long(capacity),"objectUpdated");
            this.capacity = capacity;
            transaction.commitStatement();
        } else
            this.capacity = capacity;
    }

    /**
     * Code 49; sent with encodeInteger.
     */
    public void setMediumRotationRate(int mediumRotationRate) {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(49
            );
            messenger.encodeInteger(mediumRotationRate
            );
            // Send request and get replies
            messenger.sendRequest();
            // Free messenger
            messenger.free();
        } else if( localId != 0 ) {
            // Get transaction
            AbstractTransaction transaction = getTransaction();
            // Boxed as Integer for update.
            transaction.update(this,"mediumRotationRate",new Integer(mediumRotationRate),"objectUpdated");
            this.mediumRotationRate = mediumRotationRate;
            transaction.commitStatement();
        } else
            this.mediumRotationRate = mediumRotationRate;
    }

    /**
     * Code 50; long argument.
     */
    public void setNumberOfCylinders(long numberOfCylinders) {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(50
            );
            messenger.encodeLong(numberOfCylinders
            );
            // Send request and get replies
            messenger.sendRequest();
            // Free messenger
            messenger.free();
        } else if( localId != 0 ) {
            // Get transaction
            AbstractTransaction transaction = getTransaction();
            // Boxed as Long for update.
            transaction.update(this,"numberOfCylinders",new Long(numberOfCylinders),"objectUpdated");
            this.numberOfCylinders = numberOfCylinders;
            transaction.commitStatement();
        } else
            this.numberOfCylinders = numberOfCylinders;
    }

    /**
     * Code 51; int argument.
     */
    public void setNumberOfHeads(int numberOfHeads) {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(51
            );
            messenger.encodeInteger(numberOfHeads
            );
            // Send request and get replies
            messenger.sendRequest();
            // Free messenger
            messenger.free();
        } else if( localId != 0 ) {
            // Get transaction
            AbstractTransaction transaction = getTransaction();
            // Boxed as Integer for update.
            transaction.update(this,"numberOfHeads",new Integer(numberOfHeads),"objectUpdated");
            this.numberOfHeads = numberOfHeads;
            transaction.commitStatement();
        } else
            this.numberOfHeads = numberOfHeads;
    }

    /**
     * Code 52; boolean argument.
     */
    public void setReadCacheEnabled(boolean readCacheEnabled) {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(52
            );
            messenger.encodeBoolean(readCacheEnabled
            );
            // Send request and get replies
            messenger.sendRequest();
            // Free messenger
            messenger.free();
        } else if( localId != 0 ) {
            // Get transaction
            AbstractTransaction transaction = getTransaction();
            // Boxed as Boolean for update.
            transaction.update(this,"readCacheEnabled",new Boolean(readCacheEnabled),"objectUpdated");
            this.readCacheEnabled = readCacheEnabled;
            transaction.commitStatement();
        } else
            this.readCacheEnabled = readCacheEnabled;
    }

    /**
     * Code 53; boolean argument.
     */
    public void setWriteCacheEnabled(boolean writeCacheEnabled) {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(53
            );
            messenger.encodeBoolean(writeCacheEnabled
            );
            // Send request and get replies
            messenger.sendRequest();
            // Free messenger
            messenger.free();
        } else if( localId != 0 ) {
            // Get transaction
            AbstractTransaction transaction = getTransaction();
            // Boxed as Boolean for update.
            transaction.update(this,"writeCacheEnabled",new Boolean(writeCacheEnabled),"objectUpdated");
            this.writeCacheEnabled = writeCacheEnabled;
            transaction.commitStatement();
        } else
            this.writeCacheEnabled = writeCacheEnabled;
    }

    /**
     * Code 54; the stream is the only argument in this class sent with encodeReference instead of
     * as a value or coordinated object.
     */
    public boolean printState(DisplayStream stream) {
        // Allocate client messenger
        if( (coordinationState & 4) != 0 ) {
            ClientMessenger messenger = getClientMessenger(54
            );
            messenger.encodeReference(stream
            );
            // Send request and get replies
            TransportInputStream reply = messenger.sendRequest();
            boolean retVal = reply.decodeBoolean();
            // Free messenger
            messenger.free();
            return retVal;
        }
        // When bit 4 is clear, the inherited printState writes to the given stream.
        return super.printState(stream);
    }

    /**
     * Writes the coordination state first, then the fields grouped by inheritance level from the
     * base to this class; decodeState must read the same types in the same order, or every later
     * value is misread.
     */
    public void encodeState(TransportOutputStream transportOutputStream) {
        // Encode coordinatedObject
        transportOutputStream.encodeShort(coordinationState);
        // Encode namedObject
        transportOutputStream.encodeString(this.name);
        // Encode managedSystemElement
        transportOutputStream.encodeString(this.description);
        // Within the element group, caption follows description; this order is independent of the
        // order used in copyFrom.
        transportOutputStream.encodeString(this.caption);
        transportOutputStream.encodeBoolean(this.installed);
        // References and collections are written with their own encoders, and decodeState reads
        // them back as generic objects that it casts.
        transportOutputStream.encodeCoordinatedObject(this.superelement);
        transportOutputStream.encodeCollection(this.subelements);
        transportOutputStream.encodeCoordinatedObject(this.primaryFacet);
        transportOutputStream.encodeCollection(this.subfacets);
        // Encode physicalElement
        transportOutputStream.encodeString(this.tag);
        transportOutputStream.encodeString(this.manufacturer);
        transportOutputStream.encodeString(this.serialNumber);
        transportOutputStream.encodeString(this.model);
        transportOutputStream.encodeString(this.version);
        transportOutputStream.encodeString(this.SKU);
        transportOutputStream.encodeCoordinatedObject(this.containingPackage);
        // Encode physicalDevice
        transportOutputStream.encodeString(this.deviceType);
        // Encode physicalDiskDrive
        transportOutputStream.encodeInteger(this.numberOfHeads);
        transportOutputStream.encodeLong(this.numberOfCylinders);
        transportOutputStream.encodeInteger(this.mediumRotationRate);
        transportOutputStream.encodeLong(this.capacity);
        transportOutputStream.encodeBoolean(this.readCacheEnabled);
        transportOutputStream.encodeBoolean(this.writeCacheEnabled);
        // Encode physicalCdRom
        transportOutputStream.encodeInteger(this.index);
    }

    /**
     * Mirrors encodeState step for step; strings written with encodeString are read back with
     * decodeObject and cast.
     */
    public void decodeState(TransportInputStream transportInputStream) {
        // Decode coordinatedObject
        coordinationState = transportInputStream.decodeShort();
        // Decode namedObject
        this.name = (String)transportInputStream.decodeObject();
        // Decode managedSystemElement
        this.description = (String)transportInputStream.decodeObject();
        this.caption = (String)transportInputStream.decodeObject();
        this.installed = transportInputStream.decodeBoolean();
        // Each cast must match what the sender wrote at this position; a mismatch throws
        // ClassCastException.
        this.superelement = (ManagedSystemElement)transportInputStream.decodeObject();
        this.subelements = (IdentitySet)transportInputStream.decodeObject();
        this.primaryFacet = (ManagedSystemElement)transportInputStream.decodeObject();
        this.subfacets = (IdentitySet)transportInputStream.decodeObject();
        // Decode physicalElement
        this.tag = (String)transportInputStream.decodeObject();
        this.manufacturer = (String)transportInputStream.decodeObject();
        this.serialNumber = (String)transportInputStream.decodeObject();
        this.model = (String)transportInputStream.decodeObject();
        this.version = (String)transportInputStream.decodeObject();
        this.SKU = (String)transportInputStream.decodeObject();
        this.containingPackage = (PhysicalPackage)transportInputStream.decodeObject();
        // Decode physicalDevice
        this.deviceType = (String)transportInputStream.decodeObject();
        // Decode physicalDiskDrive
        this.numberOfHeads = transportInputStream.decodeInteger();
        this.numberOfCylinders = transportInputStream.decodeLong();
        this.mediumRotationRate = transportInputStream.decodeInteger();
        this.capacity = transportInputStream.decodeLong();
        this.readCacheEnabled = transportInputStream.decodeBoolean();
        this.writeCacheEnabled = transportInputStream.decodeBoolean();
        // Decode physicalCdRom
        this.index = transportInputStream.decodeInteger();
    }

    /**
     * Always returns true, independent of coordinationState.
     */
    public boolean isCoordinated() {
        return true;
    }

    /**
     * The argument must be a PhysicalCdRomX or the cast throws; fields are assigned by reference,
     * so the two objects share the same subelement and subfacet collections, and coordinationState
     * is not copied.
     */
    public void copyFrom(CoordinatedObject object) {
        this.name = ((PhysicalCdRomX)object).name;
        this.description = ((PhysicalCdRomX)object).description;
        this.caption = ((PhysicalCdRomX)object).caption;
        this.installed = ((PhysicalCdRomX)object).installed;
        this.superelement = ((PhysicalCdRomX)object).superelement;
        this.subelements = ((PhysicalCdRomX)object).subelements;
        this.primaryFacet = ((PhysicalCdRomX)object).primaryFacet;
        this.subfacets = ((PhysicalCdRomX)object).subfacets;
        this.version = ((PhysicalCdRomX)object).version;
        this.tag = ((PhysicalCdRomX)object).tag;
        this.manufacturer = ((PhysicalCdRomX)object).manufacturer;
        this.model = ((PhysicalCdRomX)object).model;
        this.serialNumber = ((PhysicalCdRomX)object).serialNumber;
        this.SKU = ((PhysicalCdRomX)object).SKU;
        this.containingPackage = ((PhysicalCdRomX)object).containingPackage;
        this.deviceType = ((PhysicalCdRomX)object).deviceType;
        this.numberOfHeads = ((PhysicalCdRomX)object).numberOfHeads;
        this.numberOfCylinders = ((PhysicalCdRomX)object).numberOfCylinders;
        this.mediumRotationRate = ((PhysicalCdRomX)object).mediumRotationRate;
        this.capacity = ((PhysicalCdRomX)object).capacity;
        this.readCacheEnabled = ((PhysicalCdRomX)object).readCacheEnabled;
        this.writeCacheEnabled = ((PhysicalCdRomX)object).writeCacheEnabled;
        this.index = ((PhysicalCdRomX)object).index;
    }

    /**
     * Returns one method name with the JVM type descriptor of its single parameter, which matches
     * the DisplayStream argument of printState.
     */
    public static String[] getExportDescriptors() {
        return new String[] {
            "printState","Lcom/solvino/coordinator/utilities/DisplayStream;"
        };
    }
}
