/*
 * Routes each public operation of a hard disk unit either to a ClientMessenger request or to the
 * local implementation, choosing by bits in coordinationState. The master persistence calls
 * (deleteMaster, disableResourceCommits, performQuery, purgeMaster and both storeMaster forms)
 * forward when either bit 4 or bit 8 is set. The other overridden operations forward only when bit
 * 4 is set. Each forwarded call encodes its arguments under a numeric selector, sends the request,
 * decodes any reply and frees the messenger. Local setters record changes in the current
 * transaction when localId is non-zero. encodeState, decodeState and copyFrom move the whole field
 * set between instances, and getExportDescriptors lists a subset of methods by name and signature.
 */
package com.welralin.anyware.storage;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.Device;
import com.welralin.anyware.core.DeviceSlot;
import com.welralin.anyware.core.Unit;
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

// Coordinated HardDiskUnit: while the checked coordinationState bits are set,
// calls are sent through a ClientMessenger instead of running locally.
public class HardDiskUnitX extends HardDiskUnit
{
    /**
     * Tests the wider mask 0xc, so bit 4 or bit 8 forwards. With coordinationState 8, 8 & 0xc is 8
     * and this call goes out, while accessors that test only bit 4 still run locally, since 8 & 4
     * is 0. No arguments are encoded and no reply is read.
     */
    public void deleteMaster()
    {
        if ((coordinationState & 0xc) != 0)
        {
            // The integer passed to getClientMessenger identifies the operation in the request.
            // Each method here uses its own number, so changing one would send a different
            // operation.
            ClientMessenger messenger = getClientMessenger(0);
            messenger.sendRequest();
            // The messenger is freed before returning. Every forwarding branch in this class does
            // this, whether or not a reply is read.
            messenger.free();
            return;
        }
        super.deleteMaster();
    }    
    
    /**
     * Forwarded under the same 0xc mask as the other master operations, with selector 1 and an
     * empty request body. Otherwise the inherited version runs unchanged.
     */
    public void disableResourceCommits()
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(1);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.disableResourceCommits();
    }    
    
    /**
     * Arguments are written in parameter order: the expression as a string, then the filter as a
     * coordinated object. The single object in the reply is cast to Sequence, so a reply holding
     * another type raises ClassCastException at the cast.
     */
    public Sequence performQuery(String expression, Filter filter)
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(2);
            messenger.encodeString(expression);
            messenger.encodeCoordinatedObject(filter);
            // The reply is decoded before free() is called. Every forwarding method that reads a
            // reply keeps this order.
            TransportInputStream reply = messenger.sendRequest();
            Sequence result = (Sequence) reply.decodeObject();
            messenger.free();
            return result;
        }
        return super.performQuery(expression,filter);
    }    
    
    /**
     * Selector 3 with no arguments and no reply read. The local branch defers entirely to the
     * superclass.
     */
    public void purgeMaster()
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(3);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.purgeMaster();
    }    
    
    /**
     * Under forwarding, the boolean result comes only from decodeBoolean on the reply, and the
     * superclass logic is not consulted.
     */
    public boolean storeMaster()
    {
        if ((coordinationState & 0xc) != 0)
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
     * This overload uses selector 5, distinct from the no-argument form's 4, so the two are told
     * apart by number. The connection travels as a coordinated object.
     */
    public boolean storeMaster(DatabaseConnection connection)
    {
        if ((coordinationState & 0xc) != 0)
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
     * From here through verify, every forwarding check tests only bit 4 of coordinationState.
     * Locally this returns the name field directly rather than calling an inherited getter.
     */
    public String privateGetName()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(6);
            TransportInputStream reply = messenger.sendRequest();
            // Strings come back through decodeObject plus a cast. The matching setters send them
            // with encodeString.
            String result = (String) reply.decodeObject();
            messenger.free();
            return result;
        }
        return name;
    }
    
    /**
     * Takes one of three paths. It forwards with selector 7. When localId is non-zero it records
     * the change in the transaction, assigns the field, then commits the statement. When localId
     * is 0 it only assigns the field.
     */
    public void setName(String newName)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(7);
            messenger.encodeString(newName);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        // A non-zero localId selects the transactional path. With 0 the field is assigned at the
        // end without touching any transaction.
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            // update receives this object, the field name as a string, the new value and the event
            // name objectUpdated before the field changes. The assignment follows, and
            // commitStatement comes last, so the order is update, assign, commit.
            transaction.update(this,"name",newName,"objectUpdated");
            name = newName;
            transaction.commitStatement();
            return;
        }
        name = newName;
    }

    /**
     * Selector 8. Locally the caption field is read directly, not through the superclass.
     */
    public String getCaption()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(8);
            TransportInputStream reply = messenger.sendRequest();
            String result = (String) reply.decodeObject();
            messenger.free();
            return result;
        }
        return caption;
    }
    
    /**
     * Selector 9. Locally the description field is returned directly.
     */
    public String getDescription()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(9);
            TransportInputStream reply = messenger.sendRequest();
            String result = (String) reply.decodeObject();
            messenger.free();
            return result;
        }
        return description;
    }
    
    /**
     * Selector 11. Locally this defers to the superclass instead of reading a field, unlike
     * getPrimaryFacet below.
     */
    public ManagedSystemElement getPhysicalFacet()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(11);
            TransportInputStream reply = messenger.sendRequest();
            ManagedSystemElement result = (ManagedSystemElement) reply.decodeObject();
            messenger.free();
            return result;
        }
        return super.getPhysicalFacet();
    }
    
    /**
     * Locally reads primaryFacet, the field whose name setPrimaryFacet passes to
     * updateParentField.
     */
    public ManagedSystemElement getPrimaryFacet()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(12);
            TransportInputStream reply = messenger.sendRequest();
            ManagedSystemElement result = (ManagedSystemElement) reply.decodeObject();
            messenger.free();
            return result;
        }
        return primaryFacet;
    }
    
    /**
     * Selector 13 returns a string via decodeObject. Locally the superclass builds the
     * description.
     */
    public String getStatusDescription()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(13);
            TransportInputStream reply = messenger.sendRequest();
            String result = (String) reply.decodeObject();
            messenger.free();
            return result;
        }
        return super.getStatusDescription();
    }
    
    /**
     * Under forwarding, the IdentitySet decoded from the reply is returned. Locally the superclass
     * supplies the set.
     */
    public IdentitySet getSubelements()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(14);
            TransportInputStream reply = messenger.sendRequest();
            IdentitySet result = (IdentitySet) reply.decodeObject();
            messenger.free();
            return result;
        }
        return super.getSubelements();
    }

    /**
     * The Class argument is written with encodeClass, the only method in this class that uses it.
     * Selector 15 separates this overload from the no-argument form at 14.
     */
    public Sequence getSubelements(Class type)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(15);
            messenger.encodeClass(type);
            TransportInputStream reply = messenger.sendRequest();
            Sequence result = (Sequence) reply.decodeObject();
            messenger.free();
            return result;
        }
        return super.getSubelements(type);
    }
    
    /**
     * Selector 16. The reply is cast to IdentitySet. Locally the superclass answers.
     */
    public IdentitySet getSubfacets()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(16);
            TransportInputStream reply = messenger.sendRequest();
            IdentitySet result = (IdentitySet) reply.decodeObject();
            messenger.free();
            return result;
        }
        return super.getSubfacets();
    }
    
    /**
     * Selector 17. Locally the superelement field is returned, the same field setSuperelement
     * names in updateParentField.
     */
    public ManagedSystemElement getSuperelement()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(17);
            TransportInputStream reply = messenger.sendRequest();
            ManagedSystemElement result = (ManagedSystemElement) reply.decodeObject();
            messenger.free();
            return result;
        }
        return superelement;
    }

    /**
     * Selector 18 decodes a boolean. Locally the installed field is read directly.
     */
    public boolean isInstalled()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(18);
            TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return installed;
    }    
    
    /**
     * This operation is gated by bit 4 alone, not by the 0xc mask used by storeMaster and
     * purgeMaster. With coordinationState 8 it runs locally. The reply is cast to
     * TransactionEvent.
     */
    public TransactionEvent refreshMaster()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(19);
            TransportInputStream reply = messenger.sendRequest();
            TransactionEvent result = (TransactionEvent) reply.decodeObject();
            messenger.free();
            return result;
        }
        return super.refreshMaster();
    }    
    
    /**
     * Selector 36. The element is sent as a coordinated object, and the answer is read back with
     * decodeBoolean.
     */
    public boolean representsSameThingAs(ManagedSystemElement element)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(36);
            messenger.encodeCoordinatedObject(element);
            TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return super.representsSameThingAs(element);
    }    
    
    /**
     * Follows the same three-way pattern as setName, with selector 21. The string passed to update
     * is the field name caption.
     */
    public void setCaption(String newCaption)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(21);
            messenger.encodeString(newCaption);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"caption",newCaption,"objectUpdated");
            caption = newCaption;
            transaction.commitStatement();
            return;
        }
        caption = newCaption;
    }

    /**
     * Uses selector 22. The transactional path records description with the objectUpdated event
     * before assigning the field.
     */
    public void setDescription(String newDescription)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(22);
            messenger.encodeString(newDescription);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"description",newDescription,"objectUpdated");
            description = newDescription;
            transaction.commitStatement();
            return;
        }
        description = newDescription;
    }
    
    /**
     * The primitive is boxed with new Boolean before being handed to update. The field itself
     * receives the primitive value.
     */
    public void setInstalled(boolean newInstalled)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(23);
            messenger.encodeBoolean(newInstalled);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"installed",new Boolean(newInstalled),"objectUpdated");
            installed = newInstalled;
            transaction.commitStatement();
            return;
        }
        installed = newInstalled;
    }
    
    /**
     * Locally, this method neither opens a transaction nor assigns the field. It passes the field
     * name primaryFacet and the new element to updateParentField.
     */
    public void setPrimaryFacet(ManagedSystemElement newPrimaryFacet)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(24);
            messenger.encodeCoordinatedObject(newPrimaryFacet);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        updateParentField("primaryFacet",newPrimaryFacet);
    }
    
    /**
     * Uses selector 25. Locally it delegates to updateParentField with the field name
     * superelement, mirroring setPrimaryFacet.
     */
    public void setSuperelement(ManagedSystemElement newSuperelement)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(25);
            messenger.encodeCoordinatedObject(newSuperelement);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        updateParentField("superelement",newSuperelement);
    }
    
    /**
     * Selector 26. The int comes back through decodeInteger. Locally the availability field is
     * read.
     */
    public int getAvailability()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(26);
            TransportInputStream reply = messenger.sendRequest();
            int result = reply.decodeInteger();
            messenger.free();
            return result;
        }
        return availability;
    }
    
    /**
     * Selector 27. The reply is cast to IdentitySet. Locally the superclass returns the tasks.
     */
    public IdentitySet getTasks()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(27);
            TransportInputStream reply = messenger.sendRequest();
            IdentitySet result = (IdentitySet) reply.decodeObject();
            messenger.free();
            return result;
        }
        return super.getTasks();
    }
    
    /**
     * Selector 28 decodes a boolean. Locally the inUse field is returned.
     */
    public boolean isInUse()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(28);
            TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return inUse;
    }
    
    /**
     * Unlike most setters here, this records the event storageUnitStateChanged rather than
     * objectUpdated. The int is boxed as an Integer for update.
     */
    public void setAvailability(int newAvailability)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(29);
            messenger.encodeInteger(newAvailability);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"availability",new Integer(newAvailability),"storageUnitStateChanged");
            availability = newAvailability;
            transaction.commitStatement();
            return;
        }
        availability = newAvailability;
    }
    
    /**
     * Uses selector 30. In the transactional path, inUse is recorded, boxed as a Boolean, with
     * objectUpdated.
     */
    public void setInUse(boolean newInUse)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(30);
            messenger.encodeBoolean(newInUse);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"inUse",new Boolean(newInUse),"objectUpdated");
            inUse = newInUse;
            transaction.commitStatement();
            return;
        }
        inUse = newInUse;
    }

    /**
     * Selector 31. The reply is cast to Connection. Locally the connection field is returned.
     */
    public Connection getConnection()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(31);
            TransportInputStream reply = messenger.sendRequest();
            Connection result = (Connection) reply.decodeObject();
            messenger.free();
            return result;
        }
        return connection;
    }
    
    /**
     * Selector 32. The reply is cast to DeviceSlot. Locally the deviceSlot field is returned.
     */
    public DeviceSlot getDeviceSlot()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(32);
            TransportInputStream reply = messenger.sendRequest();
            DeviceSlot result = (DeviceSlot) reply.decodeObject();
            messenger.free();
            return result;
        }
        return deviceSlot;
    }
    
    /**
     * Selector 33. The reply is cast to Sequence. Locally the superclass computes the neighbours.
     */
    public Sequence getNeighboringUnits()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(33);
            TransportInputStream reply = messenger.sendRequest();
            Sequence result = (Sequence) reply.decodeObject();
            messenger.free();
            return result;
        }
        return super.getNeighboringUnits();
    }
    
    /**
     * Uses selector 41. Locally, updateOneToOneField handles the change with the field name
     * connection, so no transaction code appears in this method.
     */
    public void setConnection(Connection newConnection)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(41);
            messenger.encodeCoordinatedObject(newConnection);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        updateOneToOneField("connection",newConnection);
    }
    
    /**
     * Uses selector 35. Locally it delegates to updateOneToOneField with the field name
     * deviceSlot.
     */
    public void setDeviceSlot(DeviceSlot newDeviceSlot)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(35);
            messenger.encodeCoordinatedObject(newDeviceSlot);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        updateOneToOneField("deviceSlot",newDeviceSlot);
    }
    
    /**
     * Selector 37 returns a string via decodeObject. Locally the idName field is read.
     */
    public String getIdName()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(37);
            TransportInputStream reply = messenger.sendRequest();
            String result = (String) reply.decodeObject();
            messenger.free();
            return result;
        }
        return idName;
    }
    
    /**
     * Selector 38. The long comes back through decodeLong. Locally the idNumber field is returned.
     */
    public long getIdNumber()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(38);
            TransportInputStream reply = messenger.sendRequest();
            long result = reply.decodeLong();
            messenger.free();
            return result;
        }
        return idNumber;
    }
    
    /**
     * The assignment is left to super.setIdName, which here sits between update and
     * commitStatement. Whatever the superclass setter does therefore runs inside the recorded
     * statement.
     */
    public void setIdName(String newIdName)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(39);
            messenger.encodeString(newIdName);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"idName",newIdName,"objectUpdated");
            super.setIdName(newIdName);
            transaction.commitStatement();
            return;
        }
        super.setIdName(newIdName);
    }
    
    /**
     * Uses selector 40 with encodeLong. The transactional path boxes the value as a Long for
     * update.
     */
    public void setIdNumber(long newIdNumber)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(40);
            messenger.encodeLong(newIdNumber);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"idNumber",new Long(newIdNumber),"objectUpdated");
            idNumber = newIdNumber;
            transaction.commitStatement();
            return;
        }
        idNumber = newIdNumber;
    }
    
    /**
     * Selector 42. The reply is cast to StorageSpace. Locally the space field is returned.
     */
    public StorageSpace getSpace()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(42);
            TransportInputStream reply = messenger.sendRequest();
            StorageSpace result = (StorageSpace) reply.decodeObject();
            messenger.free();
            return result;
        }
        return space;
    }
    
    /**
     * Selector 43 decodes a boolean. Locally the superclass decides.
     */
    public boolean isOperational()
    {
        if ((coordinationState & 4) != 0)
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
     * Uses selector 44. Locally it delegates to updateOneToOneField with the field name space,
     * like setConnection and setDeviceSlot.
     */
    public void setSpace(StorageSpace newSpace)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(44);
            messenger.encodeCoordinatedObject(newSpace);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        updateOneToOneField("space",newSpace);
    }
    
    /**
     * Selector 45. The reply object is cast to Status. Locally the superclass performs the
     * ejection.
     */
    public Status ejectMedia()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(45);
            TransportInputStream reply = messenger.sendRequest();
            Status result = (Status) reply.decodeObject();
            messenger.free();
            return result;
        }
        return super.ejectMedia();
    }
    
    /**
     * Selector 46 decodes a boolean. Locally it defers to the superclass.
     */
    public boolean isMediaPresent()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(46);
            TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return super.isMediaPresent();
    }
    
    /**
     * Selector 47 decodes a boolean. Locally it defers to the superclass.
     */
    public boolean isRemovableMedia()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(47);
            TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return super.isRemovableMedia();
    }
    
    /**
     * Selector 48 returns a Status object. Its counterpart unlockMedia uses 51.
     */
    public Status lockMedia()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(48);
            TransportInputStream reply = messenger.sendRequest();
            Status result = (Status) reply.decodeObject();
            messenger.free();
            return result;
        }
        return super.lockMedia();
    }
    
    /**
     * Uses selector 49. Locally the superclass setter performs the assignment, wrapped in update
     * and commitStatement when localId is non-zero.
     */
    public void setMediaPresent(boolean newMediaPresent)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(49);
            messenger.encodeBoolean(newMediaPresent);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"mediaPresent",new Boolean(newMediaPresent),"objectUpdated");
            super.setMediaPresent(newMediaPresent);
            transaction.commitStatement();
            return;
        }
        super.setMediaPresent(newMediaPresent);
    }
    
    /**
     * Uses selector 50. Like setMediaPresent, it delegates to super.setRemovableMedia on both
     * local paths.
     */
    public void setRemovableMedia(boolean newRemovableMedia)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(50);
            messenger.encodeBoolean(newRemovableMedia);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"removableMedia",new Boolean(newRemovableMedia),"objectUpdated");
            super.setRemovableMedia(newRemovableMedia);
            transaction.commitStatement();
            return;
        }
        super.setRemovableMedia(newRemovableMedia);
    }
    
    /**
     * Selector 51 returns a Status object. Locally the superclass unlocks.
     */
    public Status unlockMedia()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(51);
            TransportInputStream reply = messenger.sendRequest();
            Status result = (Status) reply.decodeObject();
            messenger.free();
            return result;
        }
        return super.unlockMedia();
    }
    
    /**
     * Selector 52 is the first of the numbers whose methods appear in getExportDescriptors. The
     * reply is cast to Status.
     */
    public Status format()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(52);
            TransportInputStream reply = messenger.sendRequest();
            Status result = (Status) reply.decodeObject();
            messenger.free();
            return result;
        }
        return super.format();
    }
    
    /**
     * Selector 53 decodes an int. Locally the blinkTimeoutValue field is read.
     */
    public int getBlinkTimeoutValue()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(53);
            TransportInputStream reply = messenger.sendRequest();
            int result = reply.decodeInteger();
            messenger.free();
            return result;
        }
        return blinkTimeoutValue;
    }
    
    /**
     * Selector 54. The reply is cast to IdentitySet. Locally the superclass returns the
     * containers.
     */
    public IdentitySet getContainers()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(54);
            TransportInputStream reply = messenger.sendRequest();
            IdentitySet result = (IdentitySet) reply.decodeObject();
            messenger.free();
            return result;
        }
        return super.getContainers();
    }
    
    /**
     * Selector 55, the no-argument form. The long result is read with decodeLong.
     */
    public long getMaxFreeSpace()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(55);
            TransportInputStream reply = messenger.sendRequest();
            long result = reply.decodeLong();
            messenger.free();
            return result;
        }
        return super.getMaxFreeSpace();
    }
    
    /**
     * Selector 56. The container is encoded as a coordinated object before sending, and a long is
     * read back.
     */
    public long getMaxFreeSpace(Container container)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(56);
            messenger.encodeCoordinatedObject(container);
            TransportInputStream reply = messenger.sendRequest();
            long result = reply.decodeLong();
            messenger.free();
            return result;
        }
        return super.getMaxFreeSpace(container);
    }
    
    /**
     * Selector 57. It sends the container and casts the reply to StorageSpace.
     */
    public StorageSpace getStorageSpace(Container container)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(57);
            messenger.encodeCoordinatedObject(container);
            TransportInputStream reply = messenger.sendRequest();
            StorageSpace result = (StorageSpace) reply.decodeObject();
            messenger.free();
            return result;
        }
        return super.getStorageSpace(container);
    }
    
    /**
     * Selector 58 returns a long. Locally the superclass totals the free space.
     */
    public long getTotalFreeSpace()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(58);
            TransportInputStream reply = messenger.sendRequest();
            long result = reply.decodeLong();
            messenger.free();
            return result;
        }
        return super.getTotalFreeSpace();
    }
    
    /**
     * Selector 59. The container argument distinguishes this overload from the one at 58.
     */
    public long getTotalFreeSpace(Container container)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(59);
            messenger.encodeCoordinatedObject(container);
            TransportInputStream reply = messenger.sendRequest();
            long result = reply.decodeLong();
            messenger.free();
            return result;
        }
        return super.getTotalFreeSpace(container);
    }
    
    /**
     * Selector 60 returns a long through decodeLong.
     */
    public long getTotalUsedSpace()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(60);
            TransportInputStream reply = messenger.sendRequest();
            long result = reply.decodeLong();
            messenger.free();
            return result;
        }
        return super.getTotalUsedSpace();
    }
    
    /**
     * Selector 61. The quick flag is encoded as a boolean, and the reply is cast to Status.
     */
    public Status initialize(boolean quick)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(61);
            messenger.encodeBoolean(quick);
            TransportInputStream reply = messenger.sendRequest();
            Status result = (Status) reply.decodeObject();
            messenger.free();
            return result;
        }
        return super.initialize(quick);
    }
    
    /**
     * Selector 62 decodes a boolean. Locally the superclass answers.
     */
    public boolean isAssignedSpare()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(62);
            TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return super.isAssignedSpare();
    }
    
    /**
     * Selector 63 decodes a boolean. Locally the superclass answers.
     */
    public boolean isAvailableAsPoolSpare()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(63);
            TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return super.isAvailableAsPoolSpare();
    }
    
    /**
     * Selector 64 sends the container as a coordinated object and reads a boolean.
     */
    public boolean isAvailableAsSpare(Container container)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(64);
            messenger.encodeCoordinatedObject(container);
            TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return super.isAvailableAsSpare(container);
    }
    
    /**
     * Selector 65 decodes a boolean. Locally the superclass answers.
     */
    public boolean isAvailableForArray()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(65);
            TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return super.isAvailableForArray();
    }
    
    /**
     * Selector 66. Locally the blinking field is returned directly.
     */
    public boolean isBlinking()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(66);
            TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return blinking;
    }
    
    /**
     * Selector 67. Locally the initialized field is returned directly.
     */
    public boolean isInitialized()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(67);
            TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return initialized;
    }
    
    /**
     * Selector 68. Locally the legacyDisk field is returned directly.
     */
    public boolean isLegacyDisk()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(68);
            TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return legacyDisk;
    }
    
    /**
     * Selector 69. Locally the osPartExists field is returned directly.
     */
    public boolean isOsPartExists()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(69);
            TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return osPartExists;
    }
    
    /**
     * Selector 70 decodes a boolean. Locally the superclass answers.
     */
    public boolean isPoolSpare()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(70);
            TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return super.isPoolSpare();
    }
    
    /**
     * Selector 71, the no-argument overload. Locally the superclass answers.
     */
    public boolean isUsedInArray()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(71);
            TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return super.isUsedInArray();
    }
    
    /**
     * Selector 72 sends the container as a coordinated object, separating this overload from the
     * one at 71.
     */
    public boolean isUsedInArray(Container container)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(72);
            messenger.encodeCoordinatedObject(container);
            TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return super.isUsedInArray(container);
    }
    
    /**
     * Uses selector 73 with encodeInteger. The transactional path boxes the value as an Integer
     * and records objectUpdated.
     */
    public void setBlinkTimeoutValue(int newBlinkTimeoutValue)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(73);
            messenger.encodeInteger(newBlinkTimeoutValue);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"blinkTimeoutValue",new Integer(newBlinkTimeoutValue),"objectUpdated");
            blinkTimeoutValue = newBlinkTimeoutValue;
            transaction.commitStatement();
            return;
        }
        blinkTimeoutValue = newBlinkTimeoutValue;
    }
    
    /**
     * Records the event deviceBlinkStateChanged instead of objectUpdated. Only this setter and
     * setAvailability use a different event name.
     */
    public void setBlinking(boolean newBlinking)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(74);
            messenger.encodeBoolean(newBlinking);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"blinking",new Boolean(newBlinking),"deviceBlinkStateChanged");
            blinking = newBlinking;
            transaction.commitStatement();
            return;
        }
        blinking = newBlinking;
    }
    
    /**
     * Uses selector 75. The flag is boxed as a Boolean for update, and objectUpdated is reported.
     */
    public void setInitialized(boolean newInitialized)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(75);
            messenger.encodeBoolean(newInitialized);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"initialized",new Boolean(newInitialized),"objectUpdated");
            initialized = newInitialized;
            transaction.commitStatement();
            return;
        }
        initialized = newInitialized;
    }
    
    /**
     * Uses selector 76. It follows the same update, assign, commit order as the other
     * transactional setters.
     */
    public void setLegacyDisk(boolean newLegacyDisk)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(76);
            messenger.encodeBoolean(newLegacyDisk);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"legacyDisk",new Boolean(newLegacyDisk),"objectUpdated");
            legacyDisk = newLegacyDisk;
            transaction.commitStatement();
            return;
        }
        legacyDisk = newLegacyDisk;
    }
    
    /**
     * Uses selector 77. The osPartExists field is recorded, assigned, then committed.
     */
    public void setOsPartExists(boolean newOsPartExists)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(77);
            messenger.encodeBoolean(newOsPartExists);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"osPartExists",new Boolean(newOsPartExists),"objectUpdated");
            osPartExists = newOsPartExists;
            transaction.commitStatement();
            return;
        }
        osPartExists = newOsPartExists;
    }
    
    /**
     * Selector 78, the last one in the export list. The quick flag is sent, and the reply is cast
     * to Status.
     */
    public Status verify(boolean quick)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(78);
            messenger.encodeBoolean(quick);
            TransportInputStream reply = messenger.sendRequest();
            Status result = (Status) reply.decodeObject();
            messenger.free();
            return result;
        }
        return super.verify(quick);
    }
    
    /**
     * Writes coordinationState and then 25 fields in a fixed order. decodeState reads them back in
     * exactly this order, so a field added or moved here must be added or moved at the same
     * position there, or every later value lands in the wrong field.
     */
    public void encodeState(TransportOutputStream stream)
    {        
        // coordinationState is written as a short. An instance that runs decodeState on this
        // stream therefore takes on the same coordination bits, and with them the same forwarding
        // behaviour.
        stream.encodeShort(this.coordinationState);
        // Strings are written with encodeString, but decodeState reads them back with decodeObject
        // and a cast.
        stream.encodeString(this.name);
        stream.encodeString(this.description);
        stream.encodeString(this.caption);
        stream.encodeBoolean(this.installed);
        stream.encodeCoordinatedObject(this.superelement);
        // Collections are written with encodeCollection and are read back as IdentitySet objects.
        stream.encodeCollection(this.subelements);
        stream.encodeCoordinatedObject(this.primaryFacet);
        stream.encodeCollection(this.subfacets);
        stream.encodeInteger(this.availability);
        stream.encodeBoolean(this.inUse);
        stream.encodeCollection(this.tasks);
        stream.encodeCoordinatedObject(this.connection);
        stream.encodeCoordinatedObject(this.deviceSlot);
        stream.encodeLong(this.idNumber);
        stream.encodeString(this.idName);
        stream.encodeCoordinatedObject(this.space);
        stream.encodeBoolean(this.removableMedia);
        stream.encodeBoolean(this.mediaPresent);
        stream.encodeCollection(this.containerSpareConnections);
        stream.encodeCollection(this.subsystemSpareConnections);
        stream.encodeBoolean(this.initialized);
        stream.encodeBoolean(this.legacyDisk);
        stream.encodeBoolean(this.blinking);
        stream.encodeInteger(this.blinkTimeoutValue);
        stream.encodeBoolean(this.osPartExists);
    }
    
    /**
     * Overwrites coordinationState and each of the 25 fields in the order encodeState writes them.
     * Forwarding checks made after this call use the decoded bits. A mismatched order shows up as
     * a ClassCastException on a cast or as wrong primitive values.
     */
    public void decodeState(TransportInputStream stream)
    {        
        this.coordinationState = stream.decodeShort();
        this.name = (String) stream.decodeObject();
        this.description = (String) stream.decodeObject();
        this.caption = (String) stream.decodeObject();
        this.installed = stream.decodeBoolean();
        this.superelement = (ManagedSystemElement) stream.decodeObject();
        this.subelements = (IdentitySet) stream.decodeObject();
        this.primaryFacet = (ManagedSystemElement) stream.decodeObject();
        this.subfacets = (IdentitySet) stream.decodeObject();
        this.availability = stream.decodeInteger();
        this.inUse = stream.decodeBoolean();
        this.tasks = (IdentitySet) stream.decodeObject();
        this.connection = (Connection) stream.decodeObject();
        this.deviceSlot = (DeviceSlot) stream.decodeObject();
        this.idNumber = stream.decodeLong();
        this.idName = (String) stream.decodeObject();
        this.space = (StorageSpace) stream.decodeObject();
        this.removableMedia = stream.decodeBoolean();
        this.mediaPresent = stream.decodeBoolean();
        this.containerSpareConnections = (IdentitySet) stream.decodeObject();
        this.subsystemSpareConnections = (IdentitySet) stream.decodeObject();
        this.initialized = stream.decodeBoolean();
        this.legacyDisk = stream.decodeBoolean();
        this.blinking = stream.decodeBoolean();
        this.blinkTimeoutValue = stream.decodeInteger();
        this.osPartExists = stream.decodeBoolean();
    }
    
    /**
     * Returns true for every instance, whatever coordinationState holds. The bits, not this flag,
     * decide whether a given call is forwarded.
     */
    public boolean isCoordinated()
    {
        return true;
    }
    
    /**
     * Casts source to HardDiskUnitX, so any other CoordinatedObject raises ClassCastException. It
     * copies the same 25 fields encodeState writes but leaves coordinationState as it is on this
     * object. Object and collection fields are copied as references, so afterwards both instances
     * share the same IdentitySet and element objects.
     */
    public void copyFrom(CoordinatedObject source)
    {
        HardDiskUnitX typedSource = (HardDiskUnitX) source;        
        this.name = typedSource.name;
        this.description = typedSource.description;
        this.caption = typedSource.caption;
        this.installed = typedSource.installed;
        this.superelement = typedSource.superelement;
        this.subelements = typedSource.subelements;
        this.primaryFacet = typedSource.primaryFacet;
        this.subfacets = typedSource.subfacets;
        this.availability = typedSource.availability;
        this.inUse = typedSource.inUse;
        this.tasks = typedSource.tasks;
        this.connection = typedSource.connection;
        this.deviceSlot = typedSource.deviceSlot;
        this.idNumber = typedSource.idNumber;
        this.idName = typedSource.idName;
        this.space = typedSource.space;
        this.removableMedia = typedSource.removableMedia;
        this.mediaPresent = typedSource.mediaPresent;
        this.containerSpareConnections = typedSource.containerSpareConnections;
        this.subsystemSpareConnections = typedSource.subsystemSpareConnections;
        this.initialized = typedSource.initialized;
        this.legacyDisk = typedSource.legacyDisk;
        this.blinking = typedSource.blinking;
        this.blinkTimeoutValue = typedSource.blinkTimeoutValue;
        this.osPartExists = typedSource.osPartExists;
    }
    
    // Pairs of method name and parameter descriptor; null where the method takes no parameters.
    static public String [] getExportDescriptors()
    {    
        // Sized for 27 name/descriptor pairs, 27 times 2 being 54. Adding an export means growing
        // the size by two, or the extra writes throw ArrayIndexOutOfBoundsException.
        String result [] = new String[54];
        int i = 0;
        
        // Entries are sorted by method name and follow, in order, the methods using selectors 52
        // through 78. Overloads get one pair per signature and are told apart by their descriptor.
        result[i++] = "format";
        result[i++] = null;
        result[i++] = "getBlinkTimeoutValue";
        result[i++] = null;
        result[i++] = "getContainers";
        result[i++] = null;
        result[i++] = "getMaxFreeSpace";
        result[i++] = null;
        result[i++] = "getMaxFreeSpace";
        // Uses JVM type-descriptor syntax: an object parameter is written as L, the class path
        // with slashes, and a closing semicolon.
        result[i++] = "Lcom/welralin/anyware/storage/Container;";
        result[i++] = "getStorageSpace";
        result[i++] = "Lcom/welralin/anyware/storage/Container;";
        result[i++] = "getTotalFreeSpace";
        result[i++] = null;
        result[i++] = "getTotalFreeSpace";
        result[i++] = "Lcom/welralin/anyware/storage/Container;";
        result[i++] = "getTotalUsedSpace";
        result[i++] = null;
        result[i++] = "initialize";
        // Z is the JVM descriptor for a boolean parameter, matching the quick flag.
        result[i++] = "Z";
        result[i++] = "isAssignedSpare";
        result[i++] = null;
        result[i++] = "isAvailableAsPoolSpare";
        result[i++] = null;
        result[i++] = "isAvailableAsSpare";
        result[i++] = "Lcom/welralin/anyware/storage/Container;";
        result[i++] = "isAvailableForArray";
        result[i++] = null;
        result[i++] = "isBlinking";
        result[i++] = null;
        result[i++] = "isInitialized";
        result[i++] = null;
        result[i++] = "isLegacyDisk";
        result[i++] = null;
        result[i++] = "isOsPartExists";
        result[i++] = null;
        result[i++] = "isPoolSpare";
        result[i++] = null;
        result[i++] = "isUsedInArray";
        result[i++] = null;
        result[i++] = "isUsedInArray";
        result[i++] = "Lcom/welralin/anyware/storage/Container;";
        result[i++] = "setBlinkTimeoutValue";
        result[i++] = "I";
        result[i++] = "setBlinking";
        result[i++] = "Z";
        result[i++] = "setInitialized";
        result[i++] = "Z";
        result[i++] = "setLegacyDisk";
        result[i++] = "Z";
        result[i++] = "setOsPartExists";
        result[i++] = "Z";
        result[i++] = "verify";
        result[i++] = "Z";
        return result;
    }
}
