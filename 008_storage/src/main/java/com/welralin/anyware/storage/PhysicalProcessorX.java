/*
 * Gives each operation of a managed element (name, caption, description, manufacturer, model,
 * serial number, tag, version, SKU, device type, and links to other elements) two paths, chosen by
 * testing bits of coordinationState. When the tested bits are set, the call is packed into a
 * ClientMessenger: arguments are encoded, sendRequest is called, any return value is decoded from
 * the reply stream, and free is called on the messenger. Otherwise reads return a local field or
 * the superclass result, and writes go through a transaction when localId is non-zero.
 * encodeState, decodeState and copyFrom move the whole field set between streams or instances.
 */
package com.welralin.anyware.storage;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * X implementation of class com.welralin.anyware.storage.PhysicalProcessor.
 */
public class PhysicalProcessorX extends PhysicalProcessor
{
    /**
     * deleteMaster() X method.
     */
    public void deleteMaster ()
    {
        // The mask 0xc is 4 plus 8, so this branch runs when either bit is set. Most accessors
        // further down test 4 alone. With coordinationState 8, for example, deleteMaster forwards
        // while getName and setName still use the local fields.
        if ((coordinationState & 0xc) != 0)
        {
            // Every method in this class passes its own integer to getClientMessenger, from 0 here
            // to 42 in printState. This request carries no arguments, and its reply stream is not
            // read.
            ClientMessenger messenger = getClientMessenger(0);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        // With neither bit set, deletion is left entirely to the superclass, so this override only
        // adds the forwarding path.
        super.deleteMaster();
    }

    /**
     * disableResourceCommits() X method.
     */
    public void disableResourceCommits ()
    {
        if ((coordinationState & 0xc) != 0)
        {
            // Gated on 0xc like deleteMaster. Nothing is encoded and no reply is decoded, so the
            // caller gets no sign of how the request went.
            ClientMessenger messenger = getClientMessenger(1);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.disableResourceCommits();
    }

    /**
     * performQuery() X method.
     */
    public Sequence performQuery ( java.lang.String status, Filter filter )
    {
        if ((coordinationState & 0xc) != 0)
        {
            // Arguments are encoded in parameter order, status and then filter, and all of them
            // before sendRequest. The filter goes through encodeCoordinatedObject, as do the
            // element references in later methods.
            ClientMessenger messenger = getClientMessenger(2);
            messenger.encodeString(status);
            messenger.encodeCoordinatedObject(filter);
            TransportInputStream stream = messenger.sendRequest();
            // The reply is read with decodeObject and cast, so a reply that is not a Sequence
            // raises ClassCastException here. The messenger is freed only after the value has been
            // taken from its stream.
            Sequence result = (Sequence)stream.decodeObject();
            messenger.free();
            return result;
        }
        return super.performQuery(status, filter);
    }

    /**
     * purgeMaster() X method.
     */
    public void purgeMaster ()
    {
        if ((coordinationState & 0xc) != 0)
        {
            // Forwarded with no arguments, like deleteMaster. On the local path the superclass
            // does the purge.
            ClientMessenger messenger = getClientMessenger(3);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.purgeMaster();
    }

    /**
     * storeMaster() X method.
     */
    public boolean storeMaster ()
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(4);
            // The reply is read with decodeBoolean rather than decodeObject, matching the
            // primitive return type. The same holds for storeMaster(DatabaseConnection),
            // isInstalled, representsSameThingAs and printState.
            TransportInputStream stream = messenger.sendRequest();
            boolean result = stream.decodeBoolean();
            messenger.free();
            return result;
        }
        return super.storeMaster();
    }

    /**
     * storeMaster() X method.
     */
    public boolean storeMaster ( DatabaseConnection databaseConnection )
    {
        if ((coordinationState & 0xc) != 0)
        {
            // This overload uses a different integer from the no-argument storeMaster, and it
            // sends the connection as a coordinated object.
            ClientMessenger messenger = getClientMessenger(5);
            messenger.encodeCoordinatedObject(databaseConnection);
            TransportInputStream stream = messenger.sendRequest();
            boolean result = stream.decodeBoolean();
            messenger.free();
            return result;
        }
        return super.storeMaster(databaseConnection);
    }

    /**
     * privateGetName() X method.
     */
    public java.lang.String privateGetName ()
    {
        // Only bit 4 is tested, so coordinationState 8 makes this return the name field directly,
        // without calling any superclass getter.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(6);
            TransportInputStream stream = messenger.sendRequest();
            java.lang.String result = (java.lang.String)stream.decodeObject();
            messenger.free();
            return result;
        }
        return name;
    }

    /**
     * setName() X method.
     */
    public void setName ( java.lang.String name )
    {
        if ((coordinationState & 4) != 0)
        {
            // On the forwarding path only the new value is sent. The local name field is not
            // assigned there, so privateGetName on the local path would still return the old
            // value.
            ClientMessenger messenger = getClientMessenger(7);
            messenger.encodeString(name);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        // A non-zero localId makes the change transactional. update receives this object, the
        // field name, the new value and the label "objectUpdated" before the field is assigned,
        // and commitStatement is called after the assignment. With localId 0 the field is just
        // assigned, with no transaction.
        if ( localId != 0 )
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "name", name, "objectUpdated");
            this.name = name;
            transaction.commitStatement();
        }
        else
            this.name = name;
    }

    /**
     * getCaption() X method.
     */
    public java.lang.String getCaption ()
    {
        if ((coordinationState & 4) != 0)
        {
            // Returns the caption field when bit 4 is clear. Its value is written by setCaption,
            // decodeState or copyFrom.
            ClientMessenger messenger = getClientMessenger(8);
            TransportInputStream stream = messenger.sendRequest();
            java.lang.String result = (java.lang.String)stream.decodeObject();
            messenger.free();
            return result;
        }
        return caption;
    }

    /**
     * getDescription() X method.
     */
    public java.lang.String getDescription ()
    {
        if ((coordinationState & 4) != 0)
        {
            // The reply is cast to String, as in every String getter here. A null reply passes the
            // cast and is returned as null.
            ClientMessenger messenger = getClientMessenger(9);
            TransportInputStream stream = messenger.sendRequest();
            java.lang.String result = (java.lang.String)stream.decodeObject();
            messenger.free();
            return result;
        }
        return description;
    }

    /**
     * getLogicalFacet() X method.
     */
    public com.solvino.coordinator.systemMgr.ManagedSystemElement getLogicalFacet ()
    {
        if ((coordinationState & 4) != 0)
        {
            // This getter falls back to the superclass instead of a field. No logical facet value
            // is encoded, decoded or copied by this class.
            ClientMessenger messenger = getClientMessenger(10);
            TransportInputStream stream = messenger.sendRequest();
            com.solvino.coordinator.systemMgr.ManagedSystemElement result = (com.solvino.coordinator.systemMgr.ManagedSystemElement)stream.decodeObject();
            messenger.free();
            return result;
        }
        return super.getLogicalFacet();
    }

    /**
     * getPrimaryFacet() X method.
     */
    public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet ()
    {
        if ((coordinationState & 4) != 0)
        {
            // The integer passed here is 12, one of the per-method values. On the local path the
            // primaryFacet field is returned as stored.
            ClientMessenger messenger = getClientMessenger(12);
            TransportInputStream stream = messenger.sendRequest();
            com.solvino.coordinator.systemMgr.ManagedSystemElement result = (com.solvino.coordinator.systemMgr.ManagedSystemElement)stream.decodeObject();
            messenger.free();
            return result;
        }
        return primaryFacet;
    }

    /**
     * getStatusDescription() X method.
     */
    public java.lang.String getStatusDescription ()
    {
        if ((coordinationState & 4) != 0)
        {
            // Locally the status text comes from the superclass, not from any field listed in
            // encodeState.
            ClientMessenger messenger = getClientMessenger(13);
            TransportInputStream stream = messenger.sendRequest();
            java.lang.String result = (java.lang.String)stream.decodeObject();
            messenger.free();
            return result;
        }
        return super.getStatusDescription();
    }

    /**
     * getSubelements() X method.
     */
    public IdentitySet getSubelements ()
    {
        if ((coordinationState & 4) != 0)
        {
            // The no-argument overload returns an IdentitySet. Locally the superclass supplies it,
            // even though the subelements field itself is encoded and copied by this class.
            ClientMessenger messenger = getClientMessenger(14);
            TransportInputStream stream = messenger.sendRequest();
            IdentitySet result = (IdentitySet)stream.decodeObject();
            messenger.free();
            return result;
        }
        return super.getSubelements();
    }

    /**
     * getSubelements() X method.
     */
    public Sequence getSubelements ( Class subelementClass )
    {
        if ((coordinationState & 4) != 0)
        {
            // The class argument is sent with encodeClass, the only use of that encoder here. The
            // reply is a Sequence, not the IdentitySet returned by the no-argument overload.
            ClientMessenger messenger = getClientMessenger(15);
            messenger.encodeClass(subelementClass);
            TransportInputStream stream = messenger.sendRequest();
            Sequence result = (Sequence)stream.decodeObject();
            messenger.free();
            return result;
        }
        return super.getSubelements(subelementClass);
    }

    /**
     * getSubfacets() X method.
     */
    public IdentitySet getSubfacets ()
    {
        if ((coordinationState & 4) != 0)
        {
            // Forwarded replies are cast to IdentitySet. Locally the superclass result is
            // returned.
            ClientMessenger messenger = getClientMessenger(16);
            TransportInputStream stream = messenger.sendRequest();
            IdentitySet result = (IdentitySet)stream.decodeObject();
            messenger.free();
            return result;
        }
        return super.getSubfacets();
    }

    /**
     * getSuperelement() X method.
     */
    public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement ()
    {
        if ((coordinationState & 4) != 0)
        {
            // Returns the superelement field locally. That field is changed only through
            // setSuperelement, decodeState or copyFrom.
            ClientMessenger messenger = getClientMessenger(17);
            TransportInputStream stream = messenger.sendRequest();
            com.solvino.coordinator.systemMgr.ManagedSystemElement result = (com.solvino.coordinator.systemMgr.ManagedSystemElement)stream.decodeObject();
            messenger.free();
            return result;
        }
        return superelement;
    }

    /**
     * isInstalled() X method.
     */
    public boolean isInstalled ()
    {
        if ((coordinationState & 4) != 0)
        {
            // Locally returns the primitive installed field, which setInstalled keeps in step with
            // the transaction record.
            ClientMessenger messenger = getClientMessenger(18);
            TransportInputStream stream = messenger.sendRequest();
            boolean result = stream.decodeBoolean();
            messenger.free();
            return result;
        }
        return installed;
    }

    /**
     * refreshMaster() X method.
     */
    public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster ()
    {
        // Unlike deleteMaster, purgeMaster and storeMaster, which test 0xc, refreshMaster tests
        // bit 4 alone. With coordinationState 8 it runs the superclass refresh locally, while
        // those other master operations forward.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(19);
            TransportInputStream stream = messenger.sendRequest();
            com.solvino.coordinator.transactionMgr.TransactionEvent result = (com.solvino.coordinator.transactionMgr.TransactionEvent)stream.decodeObject();
            messenger.free();
            return result;
        }
        return super.refreshMaster();
    }

    /**
     * representsSameThingAs() X method.
     */
    public boolean representsSameThingAs ( com.solvino.coordinator.systemMgr.ManagedSystemElement other )
    {
        if ((coordinationState & 4) != 0)
        {
            // The element to compare is sent as a coordinated object. Locally the comparison is
            // done by the superclass.
            ClientMessenger messenger = getClientMessenger(20);
            messenger.encodeCoordinatedObject(other);
            TransportInputStream stream = messenger.sendRequest();
            boolean result = stream.decodeBoolean();
            messenger.free();
            return result;
        }
        return super.representsSameThingAs(other);
    }

    /**
     * setCaption() X method.
     */
    public void setCaption ( java.lang.String caption )
    {
        if ((coordinationState & 4) != 0)
        {
            // Same two-path write as setName. The field name given to update is the literal
            // "caption", the same spelling as the Java field assigned just after.
            ClientMessenger messenger = getClientMessenger(21);
            messenger.encodeString(caption);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if ( localId != 0 )
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "caption", caption, "objectUpdated");
            this.caption = caption;
            transaction.commitStatement();
        }
        else
            this.caption = caption;
    }

    /**
     * setDescription() X method.
     */
    public void setDescription ( java.lang.String description )
    {
        if ((coordinationState & 4) != 0)
        {
            // The transactional path records the literal "description" before assigning the field
            // and commits afterward, in the same order as setName.
            ClientMessenger messenger = getClientMessenger(22);
            messenger.encodeString(description);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if ( localId != 0 )
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "description", description, "objectUpdated");
            this.description = description;
            transaction.commitStatement();
        }
        else
            this.description = description;
    }

    /**
     * setInstalled() X method.
     */
    public void setInstalled ( boolean installed )
    {
        if ((coordinationState & 4) != 0)
        {
            // The value is sent with encodeBoolean here. On the transactional path it is boxed as
            // a Boolean, the only non-String value passed to update in this class.
            ClientMessenger messenger = getClientMessenger(23);
            messenger.encodeBoolean(installed);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if ( localId != 0 )
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
            this.installed = installed;
            transaction.commitStatement();
        }
        else
            this.installed = installed;
    }

    /**
     * setPrimaryFacet() X method.
     */
    public void setPrimaryFacet ( com.solvino.coordinator.systemMgr.ManagedSystemElement facet )
    {
        if ((coordinationState & 4) != 0)
        {
            // Setters that take an element reference skip the localId branch. They pass the field
            // name and the new value to updateParentField, which setSuperelement and
            // setContainingPackage also use.
            ClientMessenger messenger = getClientMessenger(24);
            messenger.encodeCoordinatedObject(facet);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        updateParentField("primaryFacet", facet);
    }

    /**
     * setSuperelement() X method.
     */
    public void setSuperelement ( com.solvino.coordinator.systemMgr.ManagedSystemElement superelement )
    {
        if ((coordinationState & 4) != 0)
        {
            // Forwards the new superelement as a coordinated object. The local path goes through
            // updateParentField under the name "superelement".
            ClientMessenger messenger = getClientMessenger(25);
            messenger.encodeCoordinatedObject(superelement);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        updateParentField("superelement", superelement);
    }

    /**
     * getContainingPackage() X method.
     */
    public com.solvino.coordinator.systemMgr.PhysicalPackage getContainingPackage ()
    {
        if ((coordinationState & 4) != 0)
        {
            // Replies are cast to PhysicalPackage, the narrower type used by containingPackage,
            // not ManagedSystemElement.
            ClientMessenger messenger = getClientMessenger(26);
            TransportInputStream stream = messenger.sendRequest();
            com.solvino.coordinator.systemMgr.PhysicalPackage result = (com.solvino.coordinator.systemMgr.PhysicalPackage)stream.decodeObject();
            messenger.free();
            return result;
        }
        return containingPackage;
    }

    /**
     * getManufacturer() X method.
     */
    public java.lang.String getManufacturer ()
    {
        if ((coordinationState & 4) != 0)
        {
            // These attribute getters, from getManufacturer through getVersion and getDeviceType,
            // all follow one pattern. Bit 4 set forwards the call with no arguments and casts the
            // reply to String. Otherwise the field of the same name is returned.
            ClientMessenger messenger = getClientMessenger(27);
            TransportInputStream stream = messenger.sendRequest();
            java.lang.String result = (java.lang.String)stream.decodeObject();
            messenger.free();
            return result;
        }
        return manufacturer;
    }

    /**
     * getModel() X method.
     */
    public java.lang.String getModel ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(28);
            TransportInputStream stream = messenger.sendRequest();
            java.lang.String result = (java.lang.String)stream.decodeObject();
            messenger.free();
            return result;
        }
        return model;
    }

    /**
     * getSKU() X method.
     */
    public java.lang.String getSKU ()
    {
        if ((coordinationState & 4) != 0)
        {
            // The field is named SKU in upper case, and setSKU passes that same spelling to
            // update.
            ClientMessenger messenger = getClientMessenger(29);
            TransportInputStream stream = messenger.sendRequest();
            java.lang.String result = (java.lang.String)stream.decodeObject();
            messenger.free();
            return result;
        }
        return SKU;
    }

    /**
     * getSerialNumber() X method.
     */
    public java.lang.String getSerialNumber ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(30);
            TransportInputStream stream = messenger.sendRequest();
            java.lang.String result = (java.lang.String)stream.decodeObject();
            messenger.free();
            return result;
        }
        return serialNumber;
    }

    /**
     * getTag() X method.
     */
    public java.lang.String getTag ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(31);
            TransportInputStream stream = messenger.sendRequest();
            java.lang.String result = (java.lang.String)stream.decodeObject();
            messenger.free();
            return result;
        }
        return tag;
    }

    /**
     * getVersion() X method.
     */
    public java.lang.String getVersion ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(32);
            TransportInputStream stream = messenger.sendRequest();
            java.lang.String result = (java.lang.String)stream.decodeObject();
            messenger.free();
            return result;
        }
        return version;
    }

    /**
     * setContainingPackage() X method.
     */
    public void setContainingPackage ( com.solvino.coordinator.systemMgr.PhysicalPackage containingPackage )
    {
        if ((coordinationState & 4) != 0)
        {
            // The package reference is encoded as a coordinated object. The local path hands it to
            // updateParentField instead of the localId transaction branch.
            ClientMessenger messenger = getClientMessenger(33);
            messenger.encodeCoordinatedObject(containingPackage);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        updateParentField("containingPackage", containingPackage);
    }

    /**
     * setManufacturer() X method.
     */
    public void setManufacturer ( java.lang.String manufacturer )
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(34);
            messenger.encodeString(manufacturer);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        // Transactional when localId is non-zero. update is called before the field is assigned,
        // and commitStatement after.
        if ( localId != 0 )
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "manufacturer", manufacturer, "objectUpdated");
            this.manufacturer = manufacturer;
            transaction.commitStatement();
        }
        else
            this.manufacturer = manufacturer;
    }

    /**
     * setModel() X method.
     */
    public void setModel ( java.lang.String model )
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(35);
            messenger.encodeString(model);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if ( localId != 0 )
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "model", model, "objectUpdated");
            this.model = model;
            transaction.commitStatement();
        }
        else
            this.model = model;
    }

    /**
     * setSKU() X method.
     */
    public void setSKU ( java.lang.String SKU )
    {
        if ((coordinationState & 4) != 0)
        {
            // The literal "SKU" passed to update matches the upper-case field name.
            ClientMessenger messenger = getClientMessenger(36);
            messenger.encodeString(SKU);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if ( localId != 0 )
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "SKU", SKU, "objectUpdated");
            this.SKU = SKU;
            transaction.commitStatement();
        }
        else
            this.SKU = SKU;
    }

    /**
     * setSerialNumber() X method.
     */
    public void setSerialNumber ( java.lang.String serialNumber )
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(37);
            messenger.encodeString(serialNumber);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        // The field name recorded with the transaction is "serialNumber", the same as the Java
        // field.
        if ( localId != 0 )
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "serialNumber", serialNumber, "objectUpdated");
            this.serialNumber = serialNumber;
            transaction.commitStatement();
        }
        else
            this.serialNumber = serialNumber;
    }

    /**
     * setTag() X method.
     */
    public void setTag ( java.lang.String tag )
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(38);
            messenger.encodeString(tag);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if ( localId != 0 )
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "tag", tag, "objectUpdated");
            this.tag = tag;
            transaction.commitStatement();
        }
        else
            this.tag = tag;
    }

    /**
     * setVersion() X method.
     */
    public void setVersion ( java.lang.String version )
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(39);
            messenger.encodeString(version);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        // Same order as the other String setters: update, then assignment, then commitStatement.
        if ( localId != 0 )
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "version", version, "objectUpdated");
            this.version = version;
            transaction.commitStatement();
        }
        else
            this.version = version;
    }

    /**
     * getDeviceType() X method.
     */
    public java.lang.String getDeviceType ()
    {
        if ((coordinationState & 4) != 0)
        {
            // deviceType is the last value written by encodeState and the last read by
            // decodeState.
            ClientMessenger messenger = getClientMessenger(40);
            TransportInputStream stream = messenger.sendRequest();
            java.lang.String result = (java.lang.String)stream.decodeObject();
            messenger.free();
            return result;
        }
        return deviceType;
    }

    /**
     * setDeviceType() X method.
     */
    public void setDeviceType ( java.lang.String deviceType )
    {
        if ((coordinationState & 4) != 0)
        {
            // The forwarding path sends the value with encodeString and leaves the local
            // deviceType untouched.
            ClientMessenger messenger = getClientMessenger(41);
            messenger.encodeString(deviceType);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if ( localId != 0 )
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "deviceType", deviceType, "objectUpdated");
            this.deviceType = deviceType;
            transaction.commitStatement();
        }
        else
            this.deviceType = deviceType;
    }

    /**
     * printState() X method.
     */
    public boolean printState ( DisplayStream out )
    {
        if ((coordinationState & 4) != 0)
        {
            // The display stream goes through encodeReference, not encodeCoordinatedObject. It is
            // the only argument in this class encoded that way, and printState is the one method
            // named by getExportDescriptors.
            ClientMessenger messenger = getClientMessenger(42);
            messenger.encodeReference(out);
            TransportInputStream stream = messenger.sendRequest();
            boolean result = stream.decodeBoolean();
            messenger.free();
            return result;
        }
        return super.printState(out);
    }

    /**
     * Encodes the object state.
     */
    public void encodeState ( TransportOutputStream outStream )
    {
        // Values are written in a fixed order: coordinationState first, then sixteen fields.
        // decodeState reads them back one for one. A field added to only one of the two methods
        // shifts every later read; for example, tag would then be read from the value written for
        // manufacturer.
        outStream.encodeShort(coordinationState);
        outStream.encodeString(name);
        outStream.encodeString(description);
        outStream.encodeString(caption);
        // installed is the only primitive after coordinationState, so it is written with
        // encodeBoolean. The element references and strings around it use encodeCoordinatedObject
        // and encodeString.
        outStream.encodeBoolean(installed);
        outStream.encodeCoordinatedObject(superelement);
        // Collections are written with encodeCollection and come back in decodeState through
        // decodeObject, cast to IdentitySet.
        outStream.encodeCollection(subelements);
        outStream.encodeCoordinatedObject(primaryFacet);
        outStream.encodeCollection(subfacets);
        outStream.encodeString(tag);
        outStream.encodeString(manufacturer);
        outStream.encodeString(serialNumber);
        outStream.encodeString(model);
        outStream.encodeString(version);
        outStream.encodeString(SKU);
        outStream.encodeCoordinatedObject(containingPackage);
        outStream.encodeString(deviceType);
    }

    /**
     * Decodes the object state.
     */
    public void decodeState ( TransportInputStream inStream )
    {
        // coordinationState is restored first, with decodeShort to match encodeShort. After
        // decoding, the bits that choose between forwarding and local paths are whatever the
        // stream carried.
        coordinationState = inStream.decodeShort();
        // Strings are read with decodeObject and cast. If reads fall out of step with the writes,
        // a value of another type reaching one of these casts raises ClassCastException.
        name = (java.lang.String)inStream.decodeObject();
        description = (java.lang.String)inStream.decodeObject();
        caption = (java.lang.String)inStream.decodeObject();
        installed = inStream.decodeBoolean();
        // The element references and both collections are read back in the order encodeState wrote
        // them: superelement, subelements, primaryFacet, subfacets.
        superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement)inStream.decodeObject();
        subelements = (IdentitySet)inStream.decodeObject();
        primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement)inStream.decodeObject();
        subfacets = (IdentitySet)inStream.decodeObject();
        tag = (java.lang.String)inStream.decodeObject();
        manufacturer = (java.lang.String)inStream.decodeObject();
        serialNumber = (java.lang.String)inStream.decodeObject();
        model = (java.lang.String)inStream.decodeObject();
        version = (java.lang.String)inStream.decodeObject();
        SKU = (java.lang.String)inStream.decodeObject();
        containingPackage = (com.solvino.coordinator.systemMgr.PhysicalPackage)inStream.decodeObject();
        deviceType = (java.lang.String)inStream.decodeObject();
    }

    /**
     * Returns true for every instance, whatever coordinationState holds.
     */
    public boolean isCoordinated ()
    {
        return true;
    }

    /**
     * Copies the state of another instance into this one.
     */
    public void copyFrom ( CoordinatedObject source )
    {
        // source is cast to PhysicalProcessorX, so any other CoordinatedObject throws
        // ClassCastException before any field is assigned. coordinationState is not copied, so
        // this object keeps its own gating bits.
        name = ((PhysicalProcessorX)source).name;
        description = ((PhysicalProcessorX)source).description;
        caption = ((PhysicalProcessorX)source).caption;
        installed = ((PhysicalProcessorX)source).installed;
        superelement = ((PhysicalProcessorX)source).superelement;
        // subelements and subfacets are assigned by reference, so afterwards both instances hold
        // the same IdentitySet objects. A change made through one is visible through the other.
        subelements = ((PhysicalProcessorX)source).subelements;
        primaryFacet = ((PhysicalProcessorX)source).primaryFacet;
        subfacets = ((PhysicalProcessorX)source).subfacets;
        tag = ((PhysicalProcessorX)source).tag;
        manufacturer = ((PhysicalProcessorX)source).manufacturer;
        serialNumber = ((PhysicalProcessorX)source).serialNumber;
        model = ((PhysicalProcessorX)source).model;
        version = ((PhysicalProcessorX)source).version;
        SKU = ((PhysicalProcessorX)source).SKU;
        containingPackage = ((PhysicalProcessorX)source).containingPackage;
        deviceType = ((PhysicalProcessorX)source).deviceType;
    }

    /**
     * getExportDescriptors() X method.
     */
    public static java.lang.String[] getExportDescriptors () {
        // The array pairs a method name with a JVM type descriptor for a single DisplayStream
        // parameter, matching printState(DisplayStream). Only this one pair is listed.
        return new java.lang.String[] {"printState", "Lcom/solvino/coordinator/utilities/DisplayStream;"};
    }
}
