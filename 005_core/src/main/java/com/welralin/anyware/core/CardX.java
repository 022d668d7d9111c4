/*
 * Overrides Card's accessors, setters and persistence operations so that each call either runs
 * against this object's own fields or is forwarded as a request through a ClientMessenger,
 * depending on bits in coordinationState. A forwarded call obtains a messenger for an integer
 * request number, encodes its arguments in parameter order, sends the request, decodes the reply
 * if the method returns a value, and then frees the messenger. When the tested bit is clear,
 * getters return an inherited field or call super. In that case scalar setters write the field,
 * inside a transaction statement once localId is non-zero, and reference setters go through
 * updateParentField. encodeState and decodeState carry coordinationState and all attributes
 * through a transport stream in one fixed order, copyFrom copies the same attributes from another
 * CardX, and getExportDescriptors lists the card-specific accessors by name and type descriptor.
 */
package com.welralin.anyware.core;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PhysicalPackage;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * This class declares no fields of its own: name, localId, coordinationState and every attribute
 * read here are inherited. Each method only chooses, per call, between the local value and a
 * remote request.
 */
public
class CardX extends Card
{
    /**
     * Tests the wider mask 0xc rather than 4. With coordinationState = 8, 8 & 0xc is 8, so this
     * request is sent, while the accessors below test 8 & 4 = 0 and would read local fields for
     * that same state. No arguments are encoded and no reply is read.
     */
    public
    void deleteMaster()
    {
        if ((coordinationState & 0xc) != 0) {
            // Each method in this class passes a different integer to getClientMessenger. The
            // messenger is freed only after sendRequest has returned and any reply has been
            // decoded.
            ClientMessenger m = getClientMessenger(0);
            m.sendRequest();
            m.free();
        } else
            super.deleteMaster();
    }

    /**
     * Same pattern as deleteMaster under its own request number. The local branch defers wholly to
     * Card.
     */
    public
    void disableResourceCommits()
    {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger m = getClientMessenger(1);
            m.sendRequest();
            m.free();
        } else
            super.disableResourceCommits();
    }

    /**
     * Both arguments are encoded before sendRequest, the where clause as a string and then the
     * filter as a coordinated object. The reply is decoded as an object and cast to Sequence, so a
     * reply of any other type throws ClassCastException here.
     */
    public
    Sequence performQuery(String whereClause, Filter filter)
    {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger m = getClientMessenger(2);
            m.encodeString(whereClause);
            m.encodeCoordinatedObject(filter);
            TransportInputStream s = m.sendRequest();
            Sequence obj = (Sequence)s.decodeObject();
            m.free();
            return obj;
        } else
            return super.performQuery(whereClause, filter);
    }

    /**
     * Sends no arguments and reads no reply, like deleteMaster, and also uses the 0xc mask.
     */
    public
    void purgeMaster()
    {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger m = getClientMessenger(3);
            m.sendRequest();
            m.free();
        } else
            super.purgeMaster();
    }

    /**
     * The reply is a single boolean read with decodeBoolean rather than an object, so no cast is
     * involved.
     */
    public
    boolean storeMaster()
    {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger m = getClientMessenger(4);
            TransportInputStream s = m.sendRequest();
            boolean obj = s.decodeBoolean();
            m.free();
            return obj;
        } else
            return super.storeMaster();
    }

    /**
     * This overload has a request number distinct from the no-argument storeMaster. It sends the
     * connection as a coordinated object ahead of the request.
     */
    public
    boolean storeMaster(DatabaseConnection connection)
    {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger m = getClientMessenger(5);
            m.encodeCoordinatedObject(connection);
            TransportInputStream s = m.sendRequest();
            boolean obj = s.decodeBoolean();
            m.free();
            return obj;
        } else
            return super.storeMaster(connection);
    }

    /**
     * From here to the end, every routing test checks only bit 4, so a state with just bit 8 set
     * leaves these methods working on local fields. The local branch returns the name field
     * directly rather than calling super.
     */
    public
    String privateGetName()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(6);
            TransportInputStream s = m.sendRequest();
            String obj = (String)s.decodeObject();
            m.free();
            return obj;
        } else
            return name;
    }

    /**
     * With bit 4 set, the value is only sent. No local field changes, and the returned stream is
     * not read, so the caller gets no result back.
     */
    public
    void setName(String value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(7);
            m.encodeString(value);
            m.sendRequest();
            m.free();
        } else {
            // A zero localId skips the transaction and just assigns the field. Otherwise update
            // records the change before the field is written, and commitStatement runs after, so
            // the field already holds the new value when the statement is committed.
            if (localId != 0) {
                AbstractTransaction t = getTransaction();
                // The string names the field being changed, and each setter passes its own, for
                // example "caption" in setCaption. The event name "objectUpdated" is the same in
                // every setter.
                t.update(this, "name", value, "objectUpdated");
                name = value;
                t.commitStatement();
            } else
                name = value;
        }
    }

    /**
     * The remote reply is decoded as an object and cast to String. The local branch reads the
     * caption field without calling super.
     */
    public
    String getCaption()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(8);
            TransportInputStream s = m.sendRequest();
            String obj = (String)s.decodeObject();
            m.free();
            return obj;
        } else
            return caption;
    }

    /**
     * Same shape as getCaption, reading the description field locally.
     */
    public
    String getDescription()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(9);
            TransportInputStream s = m.sendRequest();
            String obj = (String)s.decodeObject();
            m.free();
            return obj;
        } else
            return description;
    }

    /**
     * Unlike most getters, the local branch delegates to Card's implementation instead of
     * returning a field, and the remote reply is cast to ManagedSystemElement.
     */
    public
    ManagedSystemElement getLogicalFacet()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(10);
            TransportInputStream s = m.sendRequest();
            ManagedSystemElement obj = (ManagedSystemElement)s.decodeObject();
            m.free();
            return obj;
        } else
            return super.getLogicalFacet();
    }

    /**
     * The local branch returns the primaryFacet field. That field is changed only through
     * updateParentField in setPrimaryFacet, or in bulk by decodeState and copyFrom.
     */
    public
    ManagedSystemElement getPrimaryFacet()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(12);
            TransportInputStream s = m.sendRequest();
            ManagedSystemElement obj = (ManagedSystemElement)s.decodeObject();
            m.free();
            return obj;
        } else
            return primaryFacet;
    }

    /**
     * Locally computed by super rather than read from a field; remotely returned as a String.
     */
    public
    String getStatusDescription()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(13);
            TransportInputStream s = m.sendRequest();
            String obj = (String)s.decodeObject();
            m.free();
            return obj;
        } else
            return super.getStatusDescription();
    }

    /**
     * Locally, super supplies the result. Within this class, the subelements field itself is
     * touched only by encodeState, decodeState and copyFrom.
     */
    public
    IdentitySet getSubelements()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(14);
            TransportInputStream s = m.sendRequest();
            IdentitySet obj = (IdentitySet)s.decodeObject();
            m.free();
            return obj;
        } else
            return super.getSubelements();
    }

    /**
     * The class argument is encoded with encodeClass. This overload returns a Sequence rather than
     * an IdentitySet and has its own request number.
     */
    public
    Sequence getSubelements(Class objectSubclass)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(15);
            m.encodeClass(objectSubclass);
            TransportInputStream s = m.sendRequest();
            Sequence obj = (Sequence)s.decodeObject();
            m.free();
            return obj;
        } else
            return super.getSubelements(objectSubclass);
    }

    /**
     * The remote reply is cast to IdentitySet, and the local branch calls super, as in the
     * no-argument getSubelements.
     */
    public
    IdentitySet getSubfacets()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(16);
            TransportInputStream s = m.sendRequest();
            IdentitySet obj = (IdentitySet)s.decodeObject();
            m.free();
            return obj;
        } else
            return super.getSubfacets();
    }

    /**
     * Reads the superelement field locally, the same field that setSuperelement changes through
     * updateParentField.
     */
    public
    ManagedSystemElement getSuperelement()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(17);
            TransportInputStream s = m.sendRequest();
            ManagedSystemElement obj = (ManagedSystemElement)s.decodeObject();
            m.free();
            return obj;
        } else
            return superelement;
    }

    /**
     * Boolean replies use decodeBoolean, so the remote path returns a primitive directly.
     */
    public
    boolean isInstalled()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(18);
            TransportInputStream s = m.sendRequest();
            boolean obj = s.decodeBoolean();
            m.free();
            return obj;
        } else
            return installed;
    }

    /**
     * Tested against bit 4 only, unlike storeMaster and purgeMaster, which use 0xc. The reply is
     * cast to TransactionEvent.
     */
    public
    TransactionEvent refreshMaster()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(19);
            TransportInputStream s = m.sendRequest();
            TransactionEvent obj = (TransactionEvent)s.decodeObject();
            m.free();
            return obj;
        } else
            return super.refreshMaster();
    }

    /**
     * The element is sent as a coordinated object, and the answer comes back as a boolean.
     * Locally, the comparison is left to super.
     */
    public
    boolean representsSameThingAs(ManagedSystemElement element)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(20);
            m.encodeCoordinatedObject(element);
            TransportInputStream s = m.sendRequest();
            boolean obj = s.decodeBoolean();
            m.free();
            return obj;
        } else
            return super.representsSameThingAs(element);
    }

    /**
     * Follows setName's pattern: send only when bit 4 is set, otherwise assign, with a transaction
     * statement when localId is non-zero.
     */
    public
    void setCaption(String value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(21);
            m.encodeString(value);
            m.sendRequest();
            m.free();
        } else {
            if (localId != 0) {
                AbstractTransaction t = getTransaction();
                t.update(this, "caption", value, "objectUpdated");
                caption = value;
                t.commitStatement();
            } else
                caption = value;
        }
    }

    /**
     * Same local and remote handling as setName, recording the change under "description".
     */
    public
    void setDescription(String value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(22);
            m.encodeString(value);
            m.sendRequest();
            m.free();
        } else {
            if (localId != 0) {
                AbstractTransaction t = getTransaction();
                t.update(this, "description", value, "objectUpdated");
                description = value;
                t.commitStatement();
            } else
                description = value;
        }
    }

    /**
     * Sends the value with encodeBoolean when bit 4 is set.
     */
    public
    void setInstalled(boolean value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(23);
            m.encodeBoolean(value);
            m.sendRequest();
            m.free();
        } else {
            if (localId != 0) {
                AbstractTransaction t = getTransaction();
                // new Boolean boxes the primitive because update receives its value as an object,
                // the same parameter that takes a String in setName.
                t.update(this, "installed", new Boolean(value), "objectUpdated");
                installed = value;
                t.commitStatement();
            } else
                installed = value;
        }
    }

    /**
     * The local change goes through updateParentField with the field name instead of the
     * transaction pattern used by scalar setters. No localId check is made here.
     */
    public
    void setPrimaryFacet(ManagedSystemElement element)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(24);
            m.encodeCoordinatedObject(element);
            m.sendRequest();
            m.free();
        } else
            updateParentField("primaryFacet", element);
    }

    /**
     * Handled like setPrimaryFacet: remote send under bit 4, otherwise updateParentField for
     * "superelement".
     */
    public
    void setSuperelement(ManagedSystemElement element)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(25);
            m.encodeCoordinatedObject(element);
            m.sendRequest();
            m.free();
        } else
            updateParentField("superelement", element);
    }

    /**
     * The remote reply is cast to PhysicalPackage. The local branch reads the containingPackage
     * field.
     */
    public
    PhysicalPackage getContainingPackage()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(26);
            TransportInputStream s = m.sendRequest();
            PhysicalPackage obj = (PhysicalPackage)s.decodeObject();
            m.free();
            return obj;
        } else
            return containingPackage;
    }

    /**
     * The next six getters share one shape: a String reply cast when bit 4 is set, else the
     * same-named field.
     */
    public
    String getManufacturer()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(27);
            TransportInputStream s = m.sendRequest();
            String obj = (String)s.decodeObject();
            m.free();
            return obj;
        } else
            return manufacturer;
    }

    public
    String getModel()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(28);
            TransportInputStream s = m.sendRequest();
            String obj = (String)s.decodeObject();
            m.free();
            return obj;
        } else
            return model;
    }

    public
    String getSKU()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(29);
            TransportInputStream s = m.sendRequest();
            String obj = (String)s.decodeObject();
            m.free();
            return obj;
        } else
            return SKU;
    }

    public
    String getSerialNumber()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(30);
            TransportInputStream s = m.sendRequest();
            String obj = (String)s.decodeObject();
            m.free();
            return obj;
        } else
            return serialNumber;
    }

    public
    String getTag()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(31);
            TransportInputStream s = m.sendRequest();
            String obj = (String)s.decodeObject();
            m.free();
            return obj;
        } else
            return tag;
    }

    public
    String getVersion()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(32);
            TransportInputStream s = m.sendRequest();
            String obj = (String)s.decodeObject();
            m.free();
            return obj;
        } else
            return version;
    }

    /**
     * Like the other reference setters, the local branch uses updateParentField rather than
     * assigning containingPackage directly.
     */
    public
    void setContainingPackage(PhysicalPackage value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(33);
            m.encodeCoordinatedObject(value);
            m.sendRequest();
            m.free();
        } else
            updateParentField("containingPackage", value);
    }

    /**
     * This and the following string setters (model, SKU, serialNumber, tag, version) repeat
     * setName's transaction pattern, each with its own field name.
     */
    public
    void setManufacturer(String value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(34);
            m.encodeString(value);
            m.sendRequest();
            m.free();
        } else {
            if (localId != 0) {
                AbstractTransaction t = getTransaction();
                t.update(this, "manufacturer", value, "objectUpdated");
                manufacturer = value;
                t.commitStatement();
            } else
                manufacturer = value;
        }
    }

    public
    void setModel(String value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(35);
            m.encodeString(value);
            m.sendRequest();
            m.free();
        } else {
            if (localId != 0) {
                AbstractTransaction t = getTransaction();
                t.update(this, "model", value, "objectUpdated");
                model = value;
                t.commitStatement();
            } else
                model = value;
        }
    }

    public
    void setSKU(String value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(36);
            m.encodeString(value);
            m.sendRequest();
            m.free();
        } else {
            if (localId != 0) {
                AbstractTransaction t = getTransaction();
                // The field name passed is "SKU", spelled in capitals to match the field.
                t.update(this, "SKU", value, "objectUpdated");
                SKU = value;
                t.commitStatement();
            } else
                SKU = value;
        }
    }

    public
    void setSerialNumber(String value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(37);
            m.encodeString(value);
            m.sendRequest();
            m.free();
        } else {
            if (localId != 0) {
                AbstractTransaction t = getTransaction();
                t.update(this, "serialNumber", value, "objectUpdated");
                serialNumber = value;
                t.commitStatement();
            } else
                serialNumber = value;
        }
    }

    public
    void setTag(String value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(38);
            m.encodeString(value);
            m.sendRequest();
            m.free();
        } else {
            if (localId != 0) {
                AbstractTransaction t = getTransaction();
                t.update(this, "tag", value, "objectUpdated");
                tag = value;
                t.commitStatement();
            } else
                tag = value;
        }
    }

    public
    void setVersion(String value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(39);
            m.encodeString(value);
            m.sendRequest();
            m.free();
        } else {
            if (localId != 0) {
                AbstractTransaction t = getTransaction();
                t.update(this, "version", value, "objectUpdated");
                version = value;
                t.commitStatement();
            } else
                version = value;
        }
    }

    /**
     * Long-valued attributes come back through decodeLong, so the remote path needs no cast and
     * returns a primitive.
     */
    public
    long getBufferMemorySize()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(40);
            TransportInputStream s = m.sendRequest();
            long obj = s.decodeLong();
            m.free();
            return obj;
        } else
            return bufferMemorySize;
    }

    public
    long getBusNumber()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(41);
            TransportInputStream s = m.sendRequest();
            long obj = s.decodeLong();
            m.free();
            return obj;
        } else
            return busNumber;
    }

    public
    long getDeviceNumber()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(42);
            TransportInputStream s = m.sendRequest();
            long obj = s.decodeLong();
            m.free();
            return obj;
        } else
            return deviceNumber;
    }

    public
    long getExecutionMemorySize()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(43);
            TransportInputStream s = m.sendRequest();
            long obj = s.decodeLong();
            m.free();
            return obj;
        } else
            return executionMemorySize;
    }

    public
    long getMemorySize()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(44);
            TransportInputStream s = m.sendRequest();
            long obj = s.decodeLong();
            m.free();
            return obj;
        } else
            return memorySize;
    }

    /**
     * The field and the request are both plain longs; no unit conversion happens in either branch.
     */
    public
    long getProcessorSpeedInMhz()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(45);
            TransportInputStream s = m.sendRequest();
            long obj = s.decodeLong();
            m.free();
            return obj;
        } else
            return processorSpeedInMhz;
    }

    /**
     * The only String getter among the card-specific accessors, decoded as an object and cast.
     */
    public
    String getProcessorType()
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(46);
            TransportInputStream s = m.sendRequest();
            String obj = (String)s.decodeObject();
            m.free();
            return obj;
        } else
            return processorType;
    }

    /**
     * The long setters below encode the value with encodeLong on the remote path and otherwise
     * follow setName's transaction pattern.
     */
    public
    void setBufferMemorySize(long value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(47);
            m.encodeLong(value);
            m.sendRequest();
            m.free();
        } else {
            if (localId != 0) {
                AbstractTransaction t = getTransaction();
                // new Long boxes the value for update, just as new Boolean does in setInstalled.
                t.update(this, "bufferMemorySize", new Long(value), "objectUpdated");
                bufferMemorySize = value;
                t.commitStatement();
            } else
                bufferMemorySize = value;
        }
    }

    public
    void setBusNumber(long value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(48);
            m.encodeLong(value);
            m.sendRequest();
            m.free();
        } else {
            if (localId != 0) {
                AbstractTransaction t = getTransaction();
                t.update(this, "busNumber", new Long(value), "objectUpdated");
                busNumber = value;
                t.commitStatement();
            } else
                busNumber = value;
        }
    }

    public
    void setDeviceNumber(long value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(49);
            m.encodeLong(value);
            m.sendRequest();
            m.free();
        } else {
            if (localId != 0) {
                AbstractTransaction t = getTransaction();
                t.update(this, "deviceNumber", new Long(value), "objectUpdated");
                deviceNumber = value;
                t.commitStatement();
            } else
                deviceNumber = value;
        }
    }

    public
    void setExecutionMemorySize(long value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(50);
            m.encodeLong(value);
            m.sendRequest();
            m.free();
        } else {
            if (localId != 0) {
                AbstractTransaction t = getTransaction();
                t.update(this, "executionMemorySize", new Long(value), "objectUpdated");
                executionMemorySize = value;
                t.commitStatement();
            } else
                executionMemorySize = value;
        }
    }

    public
    void setMemorySize(long value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(51);
            m.encodeLong(value);
            m.sendRequest();
            m.free();
        } else {
            if (localId != 0) {
                AbstractTransaction t = getTransaction();
                t.update(this, "memorySize", new Long(value), "objectUpdated");
                memorySize = value;
                t.commitStatement();
            } else
                memorySize = value;
        }
    }

    public
    void setProcessorSpeedInMhz(long value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(52);
            m.encodeLong(value);
            m.sendRequest();
            m.free();
        } else {
            if (localId != 0) {
                AbstractTransaction t = getTransaction();
                t.update(this, "processorSpeedInMhz", new Long(value), "objectUpdated");
                processorSpeedInMhz = value;
                t.commitStatement();
            } else
                processorSpeedInMhz = value;
        }
    }

    /**
     * The remote value is sent with encodeString. The local path records "processorType" in the
     * transaction before assigning.
     */
    public
    void setProcessorType(String value)
    {
        if ((coordinationState & 4) != 0) {
            ClientMessenger m = getClientMessenger(53);
            m.encodeString(value);
            m.sendRequest();
            m.free();
        } else {
            if (localId != 0) {
                AbstractTransaction t = getTransaction();
                t.update(this, "processorType", value, "objectUpdated");
                processorType = value;
                t.commitStatement();
            } else
                processorType = value;
        }
    }

    /**
     * Writes coordinationState first and then every attribute in a fixed order that decodeState
     * reads back position by position. Adding, dropping or reordering a field in one of the two
     * methods shifts every later value.
     */
    public
    void encodeState(TransportOutputStream stream)
    {
        // coordinationState travels as a short; the masks tested in this class, 4 and 0xc, both
        // fit within it.
        stream.encodeShort(coordinationState);
        // Strings are written with encodeString but read back in decodeState with decodeObject and
        // a cast. The two sets, written with encodeCollection, are read the same way.
        stream.encodeString(name);
        stream.encodeString(description);
        stream.encodeString(caption);
        stream.encodeBoolean(installed);
        stream.encodeCoordinatedObject(superelement);
        stream.encodeCollection(subelements);
        stream.encodeCoordinatedObject(primaryFacet);
        stream.encodeCollection(subfacets);
        stream.encodeString(tag);
        stream.encodeString(manufacturer);
        stream.encodeString(serialNumber);
        stream.encodeString(model);
        stream.encodeString(version);
        stream.encodeString(SKU);
        stream.encodeCoordinatedObject(containingPackage);
        stream.encodeLong(busNumber);
        stream.encodeLong(deviceNumber);
        stream.encodeLong(memorySize);
        stream.encodeLong(bufferMemorySize);
        stream.encodeLong(executionMemorySize);
        stream.encodeLong(processorSpeedInMhz);
        stream.encodeString(processorType);
    }

    public
    void decodeState(TransportInputStream stream)
    {
        // coordinationState is overwritten first. After decoding, the bits from the stream decide
        // whether later calls on this object run locally or are forwarded.
        coordinationState = stream.decodeShort();
        // Each cast must match what was written at the same position by encodeState. A mismatch
        // throws ClassCastException at that cast, leaving earlier fields already assigned.
        name = (String)stream.decodeObject();
        description = (String)stream.decodeObject();
        caption = (String)stream.decodeObject();
        installed = stream.decodeBoolean();
        superelement = (ManagedSystemElement)stream.decodeObject();
        subelements = (IdentitySet)stream.decodeObject();
        primaryFacet = (ManagedSystemElement)stream.decodeObject();
        subfacets = (IdentitySet)stream.decodeObject();
        tag = (String)stream.decodeObject();
        manufacturer = (String)stream.decodeObject();
        serialNumber = (String)stream.decodeObject();
        model = (String)stream.decodeObject();
        version = (String)stream.decodeObject();
        SKU = (String)stream.decodeObject();
        containingPackage = (PhysicalPackage)stream.decodeObject();
        busNumber = stream.decodeLong();
        deviceNumber = stream.decodeLong();
        memorySize = stream.decodeLong();
        bufferMemorySize = stream.decodeLong();
        executionMemorySize = stream.decodeLong();
        processorSpeedInMhz = stream.decodeLong();
        processorType = (String)stream.decodeObject();
    }

    /**
     * Returns true for every instance, whatever the bits in coordinationState.
     */
    public
    boolean isCoordinated()
    {
        return true;
    }

    /**
     * Copies the same attributes that encodeState writes, but not coordinationState or localId, so
     * this object keeps its own routing and transaction behaviour. Passing anything other than a
     * CardX throws ClassCastException at the first cast, before any field changes. References,
     * including the subelements and subfacets sets, are shared with source rather than cloned, and
     * no transaction statement is recorded.
     */
    public
    void copyFrom(CoordinatedObject source)
    {
        name = ((CardX)source).name;
        description = ((CardX)source).description;
        caption = ((CardX)source).caption;
        installed = ((CardX)source).installed;
        superelement = ((CardX)source).superelement;
        subelements = ((CardX)source).subelements;
        primaryFacet = ((CardX)source).primaryFacet;
        subfacets = ((CardX)source).subfacets;
        tag = ((CardX)source).tag;
        manufacturer = ((CardX)source).manufacturer;
        serialNumber = ((CardX)source).serialNumber;
        model = ((CardX)source).model;
        version = ((CardX)source).version;
        SKU = ((CardX)source).SKU;
        containingPackage = ((CardX)source).containingPackage;
        busNumber = ((CardX)source).busNumber;
        deviceNumber = ((CardX)source).deviceNumber;
        memorySize = ((CardX)source).memorySize;
        bufferMemorySize = ((CardX)source).bufferMemorySize;
        executionMemorySize = ((CardX)source).executionMemorySize;
        processorSpeedInMhz = ((CardX)source).processorSpeedInMhz;
        processorType = ((CardX)source).processorType;
    }

    /**
     * Returns a flat array of 28 entries forming 14 pairs, so index 2i holds a method name and
     * 2i+1 its descriptor. Only the six long-valued accessors, the processor-type accessors and
     * their setters are listed. "J" is the JVM descriptor for long and "Ljava/lang/String;" for
     * String.
     */
    public static
    String[] getExportDescriptors()
    {
        // method name followed by its argument type signature; getters take none
        String[] exportDescriptors = {
            "getBufferMemorySize", null,
            "getBusNumber", null,
            "getDeviceNumber", null,
            "getExecutionMemorySize", null,
            "getMemorySize", null,
            "getProcessorSpeedInMhz", null,
            "getProcessorType", null,
            "setBufferMemorySize", "J",
            "setBusNumber", "J",
            "setDeviceNumber", "J",
            "setExecutionMemorySize", "J",
            "setMemorySize", "J",
            "setProcessorSpeedInMhz", "J",
            "setProcessorType", "Ljava/lang/String;",
        };
        // The array initializer runs on each call, so every caller receives a fresh array and
        // changing it does not affect later calls.
        return exportDescriptors;
    }
}
