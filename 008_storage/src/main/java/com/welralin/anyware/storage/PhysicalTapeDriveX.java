/*
 * Wraps a tape drive record so that each persistence operation and each attribute read or write
 * either runs on this object or is sent as a numbered request through a ClientMessenger, depending
 * on bits of the inherited coordinationState. Persistence calls (delete, purge, store, query,
 * disabling commits) are forwarded when the 4 bit or the 8 bit is set, while attribute getters and
 * setters are forwarded only when the 4 bit is set. For example, a state of 8 sends storeMaster
 * out but reads getName's field locally. Local setters record the change in the current
 * transaction when localId is nonzero and otherwise just assign the field. encodeState and
 * decodeState move the full field set in one fixed order, led by coordinationState, and copyFrom
 * copies the same fields except the state bits.
 */
package com.welralin.anyware.storage;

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
 * Every forwarding branch follows one sequence: get a messenger for the method's own number,
 * encode the arguments in parameter order, send, decode the reply if the method returns one, then
 * free the messenger. The numbers passed here lie between 0 and 41, and no two methods pass the
 * same one, so reusing a number would make two methods send requests that look alike.
 */
public class PhysicalTapeDriveX
    extends PhysicalTapeDrive
{
    /****************************************************************
     * deleteMaster
     ****************************************************************/
    public void deleteMaster()
    {
        // Mask 0xc tests the 4 and 8 bits together. A state of 4, 8 or 12 forwards the delete, and
        // only states with both bits clear, such as 0, 1 or 3, reach the inherited deletion.
        if ((coordinationState & 0xc) != 0)
        {
            // Request 0 carries no arguments because deleteMaster takes none, so the messenger is
            // sent straight after it is obtained.
            ClientMessenger messenger = getClientMessenger(0);
            messenger.sendRequest();
            // Free comes after sendRequest and nothing is decoded, since the method returns
            // nothing to its caller.
            messenger.free();
        } else
        {
            // With neither bit set the object deletes itself through the PhysicalTapeDrive
            // implementation.
            super.deleteMaster();
        }
    }

    /****************************************************************
     * disableResourceCommits
     ****************************************************************/
    public void disableResourceCommits()
    {
        // The same 0xc test as deleteMaster, so disabling commits is forwarded in exactly the
        // states where deletion is.
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(1);
            messenger.sendRequest();
            messenger.free();
        } else
        {
            // Runs the inherited version only when both the 4 and 8 bits are clear.
            super.disableResourceCommits();
        }
    }

    /****************************************************************
     * performQuery
     ****************************************************************/
    public Sequence performQuery(String objectType, Filter filter)
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(2);
            // Arguments are encoded in parameter order: objectType as a string, then filter as a
            // coordinated object. Both are in the request before it is sent.
            messenger.encodeString(objectType);
            messenger.encodeCoordinatedObject(filter);
            // The reply is decoded from what sendRequest returns before free is called, so the
            // value is read while the messenger is still held. decodeObject yields a plain Object.
            Object value = messenger.sendRequest().decodeObject();
            messenger.free();
            
            // The cast to Sequence happens only at return. A reply holding another type fails here
            // with ClassCastException, after the messenger has already been freed.
            return (Sequence)value;
        } else return super.performQuery(objectType, filter);
    }

    /****************************************************************
     * purgeMaster
     ****************************************************************/
    public void purgeMaster()
    {
        // Purging uses the same 0xc gate as deletion. A state of 4 alone is enough to forward it.
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(3);
            messenger.sendRequest();
            messenger.free();
        } else
        {
            super.purgeMaster();
        }
    }

    /****************************************************************
     * storeMaster
     ****************************************************************/
    public boolean storeMaster()
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(4);
            // A boolean result comes back through decodeBoolean as a primitive, so no cast is
            // needed, unlike the object-returning methods.
            boolean value = messenger.sendRequest().decodeBoolean();
            messenger.free();
            
            return value;
        } else return super.storeMaster();
    }

    /****************************************************************
     * storeMaster
     ****************************************************************/
    public boolean storeMaster(DatabaseConnection connection)
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(5);
            // The connection is encoded as a coordinated object, the same encoding performQuery
            // uses for its filter, so this overload sends one argument under its own number 5.
            messenger.encodeCoordinatedObject(connection);
            boolean value = messenger.sendRequest().decodeBoolean();
            messenger.free();
            
            return value;
        } else return super.storeMaster(connection);
    }

    /****************************************************************
     * privateGetName
     ****************************************************************/
    public String privateGetName()
    {
        // Attribute methods test only the 4 bit. With a state of 8 this returns the local name
        // field, while storeMaster and the other 0xc-gated calls are still forwarded.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(6);
            Object value = messenger.sendRequest().decodeObject();
            messenger.free();
            
            return (String)value;
        } else return name;
    }

    /****************************************************************
     * setName
     ****************************************************************/
    public void setName(String newValue)
    {
        // There are three outcomes. With the 4 bit set the value is sent out. Otherwise, with a
        // nonzero localId the change is recorded in a transaction. Otherwise the field alone is
        // assigned and no transaction record is made.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(7);
            messenger.encodeString(newValue);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0)
        {
            // The transaction is fetched on each call. update receives the object, the field name,
            // the new value and the "objectUpdated" tag, so the record never reads the field's old
            // contents.
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "name", newValue, "objectUpdated");
            // The field is assigned after update and before commitStatement, so the object already
            // holds the new value when the statement is committed.
            name = newValue;
            transaction.commitStatement();
        } else name = newValue;
    }

    /****************************************************************
     * getCaption
     ****************************************************************/
    public String getCaption()
    {
        // Reads the caption field directly when the 4 bit is clear. Unlike some getters below, no
        // inherited method is involved.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(8);
            Object value = messenger.sendRequest().decodeObject();
            messenger.free();
            
            return (String)value;
        } else return caption;
    }

    /****************************************************************
     * getDescription
     ****************************************************************/
    public String getDescription()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(9);
            Object value = messenger.sendRequest().decodeObject();
            messenger.free();
            
            return (String)value;
        } else return description;
    }

    /****************************************************************
     * getLogicalFacet
     ****************************************************************/
    public ManagedSystemElement getLogicalFacet()
    {
        // Unlike the plain field getters, the local branch calls the inherited getLogicalFacet, so
        // whatever that method computes is skipped whenever the 4 bit is set.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(10);
            Object value = messenger.sendRequest().decodeObject();
            messenger.free();
            
            // The decoded reply must be a ManagedSystemElement or the cast throws.
            return (ManagedSystemElement)value;
        } else return super.getLogicalFacet();
    }

    /****************************************************************
     * getPrimaryFacet
     ****************************************************************/
    public ManagedSystemElement getPrimaryFacet()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(12);
            Object value = messenger.sendRequest().decodeObject();
            messenger.free();
            
            // The local branch returns the primaryFacet field as stored, which setPrimaryFacet
            // changes through updateParentField.
            return (ManagedSystemElement)value;
        } else return primaryFacet;
    }

    /****************************************************************
     * getStatusDescription
     ****************************************************************/
    public String getStatusDescription()
    {
        // The status text comes from the inherited getStatusDescription locally, not from a field
        // of this class.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(13);
            Object value = messenger.sendRequest().decodeObject();
            messenger.free();
            
            return (String)value;
        } else return super.getStatusDescription();
    }

    /****************************************************************
     * getSubelements
     ****************************************************************/
    public IdentitySet getSubelements()
    {
        // The no-argument form returns an IdentitySet and the class-filtered form below returns a
        // Sequence, so the two replies are cast to different types.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(14);
            Object value = messenger.sendRequest().decodeObject();
            messenger.free();
            
            return (IdentitySet)value;
        } else return super.getSubelements();
    }

    /****************************************************************
     * getSubelements
     ****************************************************************/
    public Sequence getSubelements(Class subclass)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(15);
            // The Class argument is encoded with encodeClass as the only payload of request 15.
            messenger.encodeClass(subclass);
            Object value = messenger.sendRequest().decodeObject();
            messenger.free();
            
            return (Sequence)value;
        } else return super.getSubelements(subclass);
    }

    /****************************************************************
     * getSubfacets
     ****************************************************************/
    public IdentitySet getSubfacets()
    {
        if ((coordinationState & 4) != 0)
        {
            // Subfacets follow the same pattern as subelements. Locally they come from the
            // inherited getSubfacets rather than straight from the subfacets field.
            ClientMessenger messenger = getClientMessenger(16);
            Object value = messenger.sendRequest().decodeObject();
            messenger.free();
            
            return (IdentitySet)value;
        } else return super.getSubfacets();
    }

    /****************************************************************
     * getSuperelement
     ****************************************************************/
    public ManagedSystemElement getSuperelement()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(17);
            Object value = messenger.sendRequest().decodeObject();
            messenger.free();
            
            // Returns the superelement field, the same reference that setSuperelement updates
            // through updateParentField.
            return (ManagedSystemElement)value;
        } else return superelement;
    }

    /****************************************************************
     * isInstalled
     ****************************************************************/
    public boolean isInstalled()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(18);
            // installed is a primitive, so the remote reply is read with decodeBoolean and the
            // local branch returns the field with no boxing.
            boolean value = messenger.sendRequest().decodeBoolean();
            messenger.free();
            
            return value;
        } else return installed;
    }

    /****************************************************************
     * refreshMaster
     ****************************************************************/
    public TransactionEvent refreshMaster()
    {
        // Although refreshMaster concerns persistence, it is gated by the 4 bit alone, like the
        // attribute methods, not by 0xc. With a state of 8 it runs the inherited refresh locally.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(19);
            Object value = messenger.sendRequest().decodeObject();
            messenger.free();
            
            return (TransactionEvent)value;
        } else return super.refreshMaster();
    }

    /****************************************************************
     * representsSameThingAs
     ****************************************************************/
    public boolean representsSameThingAs(ManagedSystemElement r)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(20);
            // The element being compared is encoded as a coordinated object, so with the 4 bit set
            // the comparison is not evaluated on this object.
            messenger.encodeCoordinatedObject(r);
            boolean value = messenger.sendRequest().decodeBoolean();
            messenger.free();
            
            return value;
        } else return super.representsSameThingAs(r);
    }

    /****************************************************************
     * setCaption
     ****************************************************************/
    public void setCaption(String newValue)
    {
        // Same three-way pattern as setName, recorded under the field name "caption".
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(21);
            messenger.encodeString(newValue);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "caption", newValue, "objectUpdated");
            caption = newValue;
            transaction.commitStatement();
        } else caption = newValue;
    }

    /****************************************************************
     * setDescription
     ****************************************************************/
    public void setDescription(String newValue)
    {
        // Same three-way pattern, recorded under "description". A null newValue is passed through
        // unchanged in every branch.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(22);
            messenger.encodeString(newValue);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "description", newValue, "objectUpdated");
            description = newValue;
            transaction.commitStatement();
        } else description = newValue;
    }

    /****************************************************************
     * setInstalled
     ****************************************************************/
    public void setInstalled(boolean newValue)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(23);
            messenger.encodeBoolean(newValue);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            // The primitive is boxed with new Boolean because update takes its value as an object,
            // just as the string setters pass theirs.
            transaction.update(this, "installed", new Boolean(newValue), "objectUpdated");
            installed = newValue;
            transaction.commitStatement();
        } else installed = newValue;
    }

    /****************************************************************
     * setPrimaryFacet
     ****************************************************************/
    public void setPrimaryFacet(ManagedSystemElement newValue)
    {
        // A null newValue is still encoded and sent when the 4 bit is set.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(24);
            messenger.encodeCoordinatedObject(newValue);
            messenger.sendRequest();
            messenger.free();
        } else
        {
            // Parent links go through updateParentField with the field name instead of the
            // update-assign-commit sequence, and this happens whether or not localId is zero.
            updateParentField("primaryFacet", newValue);
        }
    }

    /****************************************************************
     * setSuperelement
     ****************************************************************/
    public void setSuperelement(ManagedSystemElement newValue)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(25);
            messenger.encodeCoordinatedObject(newValue);
            messenger.sendRequest();
            messenger.free();
        } else
        {
            // Same parent-link handling as setPrimaryFacet, keyed by "superelement".
            updateParentField("superelement", newValue);
        }
    }

    /****************************************************************
     * getContainingPackage
     ****************************************************************/
    public PhysicalPackage getContainingPackage()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(26);
            Object value = messenger.sendRequest().decodeObject();
            messenger.free();
            
            // The cast expects a PhysicalPackage rather than a ManagedSystemElement, matching the
            // field's declared use in decodeState.
            return (PhysicalPackage)value;
        } else return containingPackage;
    }

    /****************************************************************
     * getManufacturer
     ****************************************************************/
    public String getManufacturer()
    {
        // The manufacturer, model, SKU, serialNumber, tag and version getters share one shape.
        // Each differs only in its request number, from 27 to 32, and in the field returned
        // locally.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(27);
            Object value = messenger.sendRequest().decodeObject();
            messenger.free();
            
            return (String)value;
        } else return manufacturer;
    }

    /****************************************************************
     * getModel
     ****************************************************************/
    public String getModel()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(28);
            Object value = messenger.sendRequest().decodeObject();
            messenger.free();
            
            return (String)value;
        } else return model;
    }

    /****************************************************************
     * getSKU
     ****************************************************************/
    public String getSKU()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(29);
            Object value = messenger.sendRequest().decodeObject();
            messenger.free();
            
            return (String)value;
        } else return SKU;
    }

    /****************************************************************
     * getSerialNumber
     ****************************************************************/
    public String getSerialNumber()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(30);
            Object value = messenger.sendRequest().decodeObject();
            messenger.free();
            
            return (String)value;
        } else return serialNumber;
    }

    /****************************************************************
     * getTag
     ****************************************************************/
    public String getTag()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(31);
            Object value = messenger.sendRequest().decodeObject();
            messenger.free();
            
            return (String)value;
        } else return tag;
    }

    /****************************************************************
     * getVersion
     ****************************************************************/
    public String getVersion()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(32);
            Object value = messenger.sendRequest().decodeObject();
            messenger.free();
            
            return (String)value;
        } else return version;
    }

    /****************************************************************
     * setContainingPackage
     ****************************************************************/
    public void setContainingPackage(PhysicalPackage newValue)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(33);
            messenger.encodeCoordinatedObject(newValue);
            messenger.sendRequest();
            messenger.free();
        } else
        {
            // containingPackage is a parent link like superelement, so it is also set through
            // updateParentField rather than a transaction record.
            updateParentField("containingPackage", newValue);
        }
    }

    /****************************************************************
     * setManufacturer
     ****************************************************************/
    public void setManufacturer(String newValue)
    {
        // The manufacturer through version setters use numbers 34 to 39 and repeat the three-way
        // pattern of setName.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(34);
            messenger.encodeString(newValue);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "manufacturer", newValue, "objectUpdated");
            manufacturer = newValue;
            transaction.commitStatement();
        } else manufacturer = newValue;
    }

    /****************************************************************
     * setModel
     ****************************************************************/
    public void setModel(String newValue)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(35);
            messenger.encodeString(newValue);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "model", newValue, "objectUpdated");
            model = newValue;
            transaction.commitStatement();
        } else model = newValue;
    }

    /****************************************************************
     * setSKU
     ****************************************************************/
    public void setSKU(String newValue)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(36);
            messenger.encodeString(newValue);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            // The recorded field name is "SKU", spelled exactly as the field is, in capitals.
            transaction.update(this, "SKU", newValue, "objectUpdated");
            SKU = newValue;
            transaction.commitStatement();
        } else SKU = newValue;
    }

    /****************************************************************
     * setSerialNumber
     ****************************************************************/
    public void setSerialNumber(String newValue)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(37);
            messenger.encodeString(newValue);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "serialNumber", newValue, "objectUpdated");
            serialNumber = newValue;
            transaction.commitStatement();
        } else serialNumber = newValue;
    }

    /****************************************************************
     * setTag
     ****************************************************************/
    public void setTag(String newValue)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(38);
            messenger.encodeString(newValue);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "tag", newValue, "objectUpdated");
            tag = newValue;
            transaction.commitStatement();
        } else tag = newValue;
    }

    /****************************************************************
     * setVersion
     ****************************************************************/
    public void setVersion(String newValue)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(39);
            messenger.encodeString(newValue);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "version", newValue, "objectUpdated");
            version = newValue;
            transaction.commitStatement();
        } else version = newValue;
    }

    /****************************************************************
     * getDeviceType
     ****************************************************************/
    public String getDeviceType()
    {
        // deviceType is the one attribute added beyond the physical-element fields, served by
        // numbers 40 and 41.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(40);
            Object value = messenger.sendRequest().decodeObject();
            messenger.free();
            
            return (String)value;
        } else return deviceType;
    }

    /****************************************************************
     * setDeviceType
     ****************************************************************/
    public void setDeviceType(String newValue)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(41);
            messenger.encodeString(newValue);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            // Recorded under "deviceType", the same name that encodeState and copyFrom handle
            // last.
            transaction.update(this, "deviceType", newValue, "objectUpdated");
            deviceType = newValue;
            transaction.commitStatement();
        } else deviceType = newValue;
    }

    /****************************************************************
     * encodeState
     ****************************************************************/
    public void encodeState(TransportOutputStream out_)
    {
        // coordinationState goes first so decodeState can restore it before any field. decodeState
        // reads values back purely by position, so this order must stay identical to its order.
        out_.encodeShort(coordinationState);
        // Strings are written with encodeString, and decodeState reads each one back with
        // decodeObject and a String cast in the same slot.
        out_.encodeString(name);
        out_.encodeString(description);
        out_.encodeString(caption);
        out_.encodeBoolean(installed);
        out_.encodeCoordinatedObject(superelement);
        // Collections are written whole with encodeCollection and restored as IdentitySet
        // instances in decodeState.
        out_.encodeCollection(subelements);
        out_.encodeCoordinatedObject(primaryFacet);
        out_.encodeCollection(subfacets);
        out_.encodeString(tag);
        out_.encodeString(manufacturer);
        out_.encodeString(serialNumber);
        out_.encodeString(model);
        out_.encodeString(version);
        out_.encodeString(SKU);
        // containingPackage is written as a coordinated object, like superelement and
        // primaryFacet, and read back with a PhysicalPackage cast.
        out_.encodeCoordinatedObject(containingPackage);
        out_.encodeString(deviceType);
    }

    /****************************************************************
     * decodeState
     ****************************************************************/
    public void decodeState(TransportInputStream in_)
    {
        // Restoring coordinationState first also replaces the bits that decide forwarding, so once
        // decoding finishes every accessor follows the decoded state, not the one the object had
        // before.
        coordinationState = in_.decodeShort();
        name = (String)in_.decodeObject();
        description = (String)in_.decodeObject();
        caption = (String)in_.decodeObject();
        // installed is the only primitive after the state short and is read with decodeBoolean,
        // matching encodeBoolean on the write side.
        installed = in_.decodeBoolean();
        superelement = (ManagedSystemElement)in_.decodeObject();
        subelements = (IdentitySet)in_.decodeObject();
        primaryFacet = (ManagedSystemElement)in_.decodeObject();
        subfacets = (IdentitySet)in_.decodeObject();
        tag = (String)in_.decodeObject();
        manufacturer = (String)in_.decodeObject();
        serialNumber = (String)in_.decodeObject();
        model = (String)in_.decodeObject();
        version = (String)in_.decodeObject();
        SKU = (String)in_.decodeObject();
        containingPackage = (PhysicalPackage)in_.decodeObject();
        // deviceType is read last, mirroring encodeState. Adding a field means inserting it at the
        // same position in both methods.
        deviceType = (String)in_.decodeObject();
    }

    /****************************************************************
     * isCoordinated
     ****************************************************************/
    public boolean isCoordinated()
    {
        // Returns true for every instance of this class, regardless of the coordinationState bits.
        return true;
    }

    /****************************************************************
     * copyFrom
     ****************************************************************/
    public void copyFrom(CoordinatedObject o)
    {
        // The argument is cast to PhysicalTapeDriveX on each line, so any other CoordinatedObject
        // throws ClassCastException at this first cast, before any field has changed.
        // coordinationState is not copied, so this object keeps its own forwarding bits.
        name = ((PhysicalTapeDriveX)o).name;
        description = ((PhysicalTapeDriveX)o).description;
        caption = ((PhysicalTapeDriveX)o).caption;
        installed = ((PhysicalTapeDriveX)o).installed;
        superelement = ((PhysicalTapeDriveX)o).superelement;
        // References are assigned, not duplicated, so after copying, both objects share the same
        // subelements and subfacets IdentitySet instances.
        subelements = ((PhysicalTapeDriveX)o).subelements;
        primaryFacet = ((PhysicalTapeDriveX)o).primaryFacet;
        subfacets = ((PhysicalTapeDriveX)o).subfacets;
        tag = ((PhysicalTapeDriveX)o).tag;
        manufacturer = ((PhysicalTapeDriveX)o).manufacturer;
        serialNumber = ((PhysicalTapeDriveX)o).serialNumber;
        model = ((PhysicalTapeDriveX)o).model;
        version = ((PhysicalTapeDriveX)o).version;
        SKU = ((PhysicalTapeDriveX)o).SKU;
        containingPackage = ((PhysicalTapeDriveX)o).containingPackage;
        // The field list matches encodeState's except that coordinationState is left out.
        deviceType = ((PhysicalTapeDriveX)o).deviceType;
    }

    /****************************************************************
     * getExportDescriptors
     ****************************************************************/
    public static String[] getExportDescriptors() { return new String[] {}; }
}
