package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.DeviceSlot;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.StorageSpace;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.IManagedSystemElementStatus;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.taskMgr.TaskSchedule;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Coordinated form of a DPTHardDiskUnit. When the matching bits of the
 * coordination state are set, each operation is sent as a request through a
 * ClientMessenger instead of being run locally.
 */
public class DPTHardDiskUnitX extends DPTHardDiskUnit {
    /**
     * Concerning a [com.welralin.anyware.dptpm.DPTHardDiskUnitX], from
     * therein is deleted its master state.
     */
    public void deleteMaster() {
        // Mask 0xc tests bits 4 and 8 together, so this forwards when either bit is set. With
        // coordinationState 8, 8 & 0xc is 8 and the call is forwarded, while 8 & 4 is 0, so the
        // accessors that test only bit 4 still answer locally.
        if ((coordinationState&0xc) != 0) {
            // Each method passes its own messenger number, and no two methods in this class share
            // one.
            ClientMessenger messenger = getClientMessenger(0);
            // The reply of a void request is not read.
            messenger.sendRequest();
            // free is reached only after sendRequest has returned.
            messenger.free();
        } else
            super.deleteMaster();
    }
    
    /**
     * Routed like the master-state operations: forwarded when bit 4 or bit 8 is set, otherwise the
     * superclass runs.
     */
    public void disableResourceCommits() {
        if ((coordinationState&0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(1);
            messenger.sendRequest();
            messenger.free();
        } else
            super.disableResourceCommits();
    }
    
    /**
     * In respect of a com.welralin.anyware.dptpm.DPTHardDiskUnitX, a
     * statement filtered through a particular filter is performed.
     *
     * @param statement The statement that was performed.
     * @param filter The filter through which the query was performed.
     *
     * @return The results of the query.
     */
    public Sequence performQuery(String statement, Filter filter) {
        // Forwarded on either bit 4 or bit 8.
        if ((coordinationState&0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(2);
            // Arguments are encoded in parameter order, after the messenger is obtained and before
            // sendRequest.
            messenger.encodeString(statement);
            // The Filter goes through encodeCoordinatedObject while the statement goes through
            // encodeString.
            messenger.encodeCoordinatedObject(filter);
            // The reply is decoded before free is called, so nothing is read from the messenger
            // afterwards.
            Sequence ret = (Sequence)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return super.performQuery(statement, filter);
    }
    
    /**
     * From therein is purged the master state of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX].
     */
    public void purgeMaster() {
        if ((coordinationState&0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(3);
            messenger.sendRequest();
            messenger.free();
        } else
            super.purgeMaster();
    }
    
    /**
     * In respect of a com.welralin.anyware.dptpm.DPTHardDiskUnitX, its
     * master state is committed.
     *
     * @return true if the state was committed to the master, otherwise false.
     */
    public boolean storeMaster() {
        if ((coordinationState&0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(4);
            // When forwarded, the boolean comes only from the reply; the superclass is not
            // consulted.
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return ret;
        } else
            return super.storeMaster();
    }
    
    /**
     * In respect of a com.welralin.anyware.dptpm.DPTHardDiskUnitX, its
     * master state is committed using connection as the master database
     * connection.
     *
     * @param connection The master database connection used to commit the
     * master state.
     *
     * @return true if the state was committed to the master, otherwise false.
     */
    public boolean storeMaster(DatabaseConnection connection) {
        if ((coordinationState&0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(5);
            // The database connection is sent as a coordinated object.
            messenger.encodeCoordinatedObject(connection);
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return ret;
        } else
            return super.storeMaster(connection);
    }
    
    /**
     * In respect of a com.welralin.anyware.dptpm.DPTHardDiskUnitX, the
     * name of this object is returned.
     *
     * @return The name.
     */
    public String privateGetName() {
        // Accessors test bit 4 alone, so bit 8 by itself leaves them reading local fields.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(6);
            String ret = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return name;
    }
    
    /**
     * The name of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX] is
     * set to newName.
     *
     * @param newName The new name.
     */
    public void setName(String newName) {
        // There are three paths. When bit 4 is set, the call is forwarded and the local name field
        // is left as it was. When localId is nonzero, the change is recorded through a
        // transaction. Otherwise only the field is assigned.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(7);
            messenger.encodeString(newName);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            // Order matters here: update is recorded before the field changes, and commitStatement
            // runs only once the field holds the new value.
            AbstractTransaction trans = getTransaction();
            trans.update(this, "name", newName, "objectUpdated");
            name = newName;
            trans.commitStatement();
        } else {
            // With localId 0, the change is not recorded in any transaction.
            name = newName;
        }
    }
    
    /**
     * From therein, the caption of a
     * [com.welralin.anyware.dptpm.DPTHardDiskUnitX] is obtained.
     *
     * @return The caption.
     */
    public String getCaption() {
        // The remote caption is returned without touching the local field.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(8);
            String ret = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return caption;
    }
    
    /**
     * As for a [com.welralin.anyware.dptpm.DPTHardDiskUnitX], its
     * brief textual description is delivered.
     *
     * @return The brief description.
     */
    public String getDescription() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(9);
            String ret = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return description;
    }
    
    /**
     * From therein, the physical representation of a
     * [com.welralin.anyware.dptpm.DPTHardDiskUnitX] is obtained.
     *
     * @return The physical representation.
     */
    public ManagedSystemElement getPhysicalFacet() {
        // Locally the physical facet comes from the superclass, while getPrimaryFacet reads its
        // field directly.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(11);
            ManagedSystemElement ret = (ManagedSystemElement)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return super.getPhysicalFacet();
    }
    
    /**
     * The primary representation of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX]
     * is returned.
     *
     * @return The primary representation.
     */
    public ManagedSystemElement getPrimaryFacet() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(12);
            ManagedSystemElement ret = (ManagedSystemElement)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return primaryFacet;
    }
    
    /**
     * As for a com.welralin.anyware.dptpm.DPTHardDiskUnitX, a
     * textual description of its status is delivered.
     *
     * @return The textual description of its status.
     */
    public String getStatusDescription() {
        if ((coordinationState&4) != 0) {
            // Number 79 opens the range 79 to 100 listed by getExportDescriptors.
            ClientMessenger messenger = getClientMessenger(79);
            String ret = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return super.getStatusDescription();
    }
    
    /**
     * As for a com.welralin.anyware.dptpm.DPTHardDiskUnitX, the set of
     * all dependent elements is delivered.
     *
     * @return The dependent elements.
     */
    public IdentitySet getSubelements() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(14);
            IdentitySet ret = (IdentitySet)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return super.getSubelements();
    }
    
    /**
     * For a com.welralin.anyware.dptpm.DPTHardDiskUnitX, the subset of
     * its dependent elements that is of a particular class is delivered.
     *
     * @param clazz The class for which dependent elements are returned.
     *
     * @return The dependent elements of a particular class.
     */
    public Sequence getSubelements(Class clazz) {
        // The class argument is sent with encodeClass; the filtering happens on whichever side
        // answers.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(15);
            messenger.encodeClass(clazz);
            Sequence ret = (Sequence)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return super.getSubelements(clazz);
    }
    
    /**
     * As for a com.welralin.anyware.dptpm.DPTHardDiskUnitX, the set
     * of its alternative representations is delivered.
     *
     * @return The alternative representations.
     */
    public IdentitySet getSubfacets() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(16);
            IdentitySet ret = (IdentitySet)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return super.getSubfacets();
    }
    
    /**
     * From therein is retrieved the element on which a
     * [com.welralin.anyware.dptpm.DPTHardDiskUnitX] depends.
     *
     * @return The parent element.
     */
    public ManagedSystemElement getSuperelement() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(17);
            ManagedSystemElement ret = (ManagedSystemElement)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return superelement;
    }
    
    /**
     * A [com.welralin.anyware.dptpm.DPTHardDiskUnitX] reports on
     * whether it is installed.
     *
     * @return true if the element has been installed, otherwise false.
     */
    public boolean isInstalled() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(18);
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return ret;
        } else
            return installed;
    }
    
    /**
     * In respect of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * its master state is refreshed.
     *
     * @return The transaction event that resulted from the updates to this object.
     */
    public TransactionEvent refreshMaster() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(19);
            TransactionEvent ret = (TransactionEvent)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return super.refreshMaster();
    }
    
    /**
     * A [com.welralin.anyware.dptpm.DPTHardDiskUnitX] is compared
     * to another managed system element as to whether they represent
     * the very same thing.
     *
     * @param other The other managed system element to
     * compare with this.
     *
     * @return true if this and other represent the same thing.
     */
    public boolean representsSameThingAs(ManagedSystemElement other) {
        // The other element is sent as a coordinated object, and the comparison result is taken
        // from the reply.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(36);
            messenger.encodeCoordinatedObject(other);
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return ret;
        } else
            return super.representsSameThingAs(other);
    }
    
    /**
     * On account of a com.welralin.anyware.dptpm.DPTHardDiskUnitX,
     * its caption is set to newCaption.
     *
     * @param newCaption The new caption.
     */
    public void setCaption(String newCaption) {
        // Same three paths as setName: forwarded, recorded through a transaction when localId is
        // nonzero, or plain assignment.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(21);
            messenger.encodeString(newCaption);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            // The update is recorded before caption changes, and the commit follows the
            // assignment.
            AbstractTransaction trans = getTransaction();
            trans.update(this, "caption", newCaption, "objectUpdated");
            caption = newCaption;
            trans.commitStatement();
        } else {
            caption = newCaption;
        }
    }
    
    /**
     * By means of a com.welralin.anyware.dptpm.DPTHardDiskUnitX, its
     * textual description is set to newDescription.
     *
     * @param newDescription The new description.
     */
    public void setDescription(String newDescription) {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(22);
            messenger.encodeString(newDescription);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            // The update is recorded before description changes, and the commit follows the
            // assignment.
            AbstractTransaction trans = getTransaction();
            trans.update(this, "description", newDescription, "objectUpdated");
            description = newDescription;
            trans.commitStatement();
        } else {
            description = newDescription;
        }
    }
    
    /**
     * In respect of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * its [Installed] indicator is set to newInstalled.
     *
     * @param newInstalled The new [Installed] indicator.
     */
    public void setInstalled(boolean newInstalled) {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(23);
            messenger.encodeBoolean(newInstalled);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            AbstractTransaction trans = getTransaction();
            // update takes an object, so the boolean is boxed.
            trans.update(this, "installed", new Boolean(newInstalled), "objectUpdated");
            installed = newInstalled;
            trans.commitStatement();
        } else {
            installed = newInstalled;
        }
    }
    
    /**
     * As for a com.welralin.anyware.dptpm.DPTHardDiskUnitX, its primary
     * representation is set to primary.
     *
     * @param primary The new primary representation.
     */
    public void setPrimaryFacet(ManagedSystemElement primary) {
        // Has no localId branch: the local path always goes through updateParentField.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(24);
            messenger.encodeCoordinatedObject(primary);
            messenger.sendRequest();
            messenger.free();
        } else {
            // The field name passed must match the declared field, primaryFacet.
            updateParentField("primaryFacet", primary);
        }
    }
    
    /**
     * For a [com.welralin.anyware.dptpm.DPTHardDiskUnitX], its
     * [Superelement], the object on which it depends, is set to superelement.
     *
     * @param superelement The new identity of the parent element.
     */
    public void setSuperelement(ManagedSystemElement superelement) {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(25);
            messenger.encodeCoordinatedObject(superelement);
            messenger.sendRequest();
            messenger.free();
        } else {
            // The local path always goes through updateParentField, whatever localId is.
            updateParentField("superelement", superelement);
        }
    }
    
    /**
     * In respect of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * its [Availability] state is obtained.
     *
     * @return The current availability state.
     */
    public int getAvailability() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(26);
            int ret = messenger.sendRequest().decodeInteger();
            messenger.free();
            return ret;
        } else
            return availability;
    }
    
    /**
     * A [com.welralin.anyware.dptpm.DPTHardDiskUnitX] reports which
     * tasks are currently operating on it.
     *
     * @return The tasks that are currently operating on a [com.welralin.anyware.dptpm.DPTHardDiskUnitX].
     */
    public IdentitySet getTasks() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(27);
            IdentitySet ret = (IdentitySet)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return super.getTasks();
    }
    
    /**
     * In respect of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * its [In Use] indicator is obtained.
     *
     * @return The current [In Use] indicator value.
     */
    public boolean isInUse() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(28);
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return ret;
        } else
            return inUse;
    }
    
    /**
     * By means of a com.welralin.anyware.dptpm.DPTHardDiskUnitX,
     * its [Availability] state is set to newAvailability.
     *
     * @param newAvailability The new [Availability] state.
     */
    public void setAvailability(int newAvailability) {
        // Same forwarding and transaction pattern as the other setters, but with its own event
        // name.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(29);
            messenger.encodeInteger(newAvailability);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            AbstractTransaction trans = getTransaction();
            // Availability changes are recorded under storageUnitStateChanged, where most setters
            // here use objectUpdated.
            trans.update(this, "availability", new Integer(newAvailability), "storageUnitStateChanged");
            availability = newAvailability;
            trans.commitStatement();
        } else {
            availability = newAvailability;
        }
    }
    
    /**
     * In respect of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * its [InUse] indicator is set to newInUse.
     *
     * @param newInUse The new [InUse] indicator.
     */
    public void setInUse(boolean newInUse) {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(30);
            messenger.encodeBoolean(newInUse);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            AbstractTransaction trans = getTransaction();
            // Boxed because update takes an object; the field changes only after update has been
            // recorded.
            trans.update(this, "inUse", new Boolean(newInUse), "objectUpdated");
            inUse = newInUse;
            trans.commitStatement();
        } else {
            inUse = newInUse;
        }
    }
    
    /**
     * From a com.welralin.anyware.dptpm.DPTHardDiskUnitX, its
     * connection is retrieved.
     *
     * @return The connection of the DPTHardDiskUnitX device.
     */
    public Connection getConnection() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(31);
            Connection ret = (Connection)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return connection;
    }
    
    /**
     * In respect of a com.welralin.anyware.dptpm.DPTHardDiskUnitX,
     * its physical slot is retrieved.
     *
     * @return The physical slot on the DPTHardDiskUnitX.
     */
    public DeviceSlot getDeviceSlot() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(32);
            DeviceSlot ret = (DeviceSlot)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return deviceSlot;
    }
    
    /**
     * On account of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * the set of its immediately neighboring devices is retrieved.
     *
     * @return The immediately neighboring devices of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX].
     */
    public Sequence getNeighboringUnits() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(33);
            Sequence ret = (Sequence)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return super.getNeighboringUnits();
    }
    
    /**
     * From therein, the connection of a com.welralin.anyware.dptpm.DPTHardDiskUnitX
     * is set to newConnection.
     *
     * @param newConnection The new connection.
     */
    public void setConnection(Connection newConnection) {
        // Has no localId branch; the local path uses updateOneToOneField, as setDeviceSlot and
        // setSpace do.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(41);
            messenger.encodeCoordinatedObject(newConnection);
            messenger.sendRequest();
            messenger.free();
        } else {
            // The string must match the field name connection.
            updateOneToOneField("connection", newConnection);
        }
    }
    
    /**
     * For a com.welralin.anyware.dptpm.DPTHardDiskUnitX, its physical
     * slot is set to newDeviceSlot.
     *
     * @param newDeviceSlot The physical slot of the DPTHardDiskUnitX.
     */
    public void setDeviceSlot(DeviceSlot newDeviceSlot) {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(35);
            messenger.encodeCoordinatedObject(newDeviceSlot);
            messenger.sendRequest();
            messenger.free();
        } else {
            // The string must match the field name deviceSlot.
            updateOneToOneField("deviceSlot", newDeviceSlot);
        }
    }
    
    /**
     * On account of a com.welralin.anyware.dptpm.DPTHardDiskUnitX,
     * its identifying name is obtained.
     *
     * @return The identifying name.
     */
    public String getIdName() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(37);
            String ret = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return idName;
    }
    
    /**
     * In respect of a com.welralin.anyware.dptpm.DPTHardDiskUnitX,
     * its numeric identifier is obtained.
     *
     * @return The identification number.
     */
    public long getIdNumber() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(38);
            long ret = messenger.sendRequest().decodeLong();
            messenger.free();
            return ret;
        } else
            return idNumber;
    }
    
    /**
     * Through a com.welralin.anyware.dptpm.DPTHardDiskUnitX, its
     * identifying name is set to newIdName.
     *
     * @param newIdName The new identifying name.
     */
    public void setIdName(String newIdName) {
        // Forwarded when bit 4 is set; otherwise the transaction or plain path applies, depending
        // on localId.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(39);
            messenger.encodeString(newIdName);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            AbstractTransaction trans = getTransaction();
            trans.update(this, "idName", newIdName, "objectUpdated");
            // Both local paths call the superclass setter instead of assigning idName directly, so
            // whatever that setter does runs in both.
            super.setIdName(newIdName);
            trans.commitStatement();
        } else {
            super.setIdName(newIdName);
        }
    }
    
    /**
     * In respect of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * its numeric identifier is set to newIdNumber.
     *
     * @param newIdNumber The new identification number.
     */
    public void setIdNumber(long newIdNumber) {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(40);
            messenger.encodeLong(newIdNumber);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            AbstractTransaction trans = getTransaction();
            // The long is boxed for update; idNumber changes only after update has been recorded.
            trans.update(this, "idNumber", new Long(newIdNumber), "objectUpdated");
            idNumber = newIdNumber;
            trans.commitStatement();
        } else {
            idNumber = newIdNumber;
        }
    }
    
    /**
     * In respect of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * its default [com.welralin.anyware.storage.StorageSpace] object is obtained.
     *
     * @return The default space of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX].
     */
    public StorageSpace getSpace() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(42);
            StorageSpace ret = (StorageSpace)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return space;
    }
    
    /**
     * A [com.welralin.anyware.dptpm.DPTHardDiskUnitX] reports whether
     * it is operational.
     *
     * @return true if it is operational.
     */
    public boolean isOperational() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(43);
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return ret;
        } else
            return super.isOperational();
    }
    
    /**
     * Through a com.welralin.anyware.dptpm.DPTHardDiskUnitX, its
     * default space is set to space.
     *
     * @param space The new default space.
     */
    public void setSpace(StorageSpace space) {
        // The parameter shadows the field; updateOneToOneField receives the new value and the
        // field name as a string.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(44);
            messenger.encodeCoordinatedObject(space);
            messenger.sendRequest();
            messenger.free();
        } else {
            updateOneToOneField("space", space);
        }
    }
    
    /**
     * In respect of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * its loaded media is ejected.
     *
     * @return A status indicating success, otherwise failure.
     */
    public Status ejectMedia() {
        // ejectMedia masks with 0xc, while lockMedia and unlockMedia mask with 4. With only bit 8
        // set, an eject is forwarded but a lock or unlock runs locally.
        if ((coordinationState&0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(80);
            Status ret = (Status)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return super.ejectMedia();
    }
    
    /**
     * In respect of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * its current [Media Present] state is retrieved.
     *
     * @return true if media is present, otherwise false.
     */
    public boolean isMediaPresent() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(46);
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return ret;
        } else
            return super.isMediaPresent();
    }
    
    /**
     * In respect of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * it is reported whether the storage unit's [Removable Media] attribute is
     * set.
     *
     * @return true if the [Removable Media] attribute is set.
     */
    public boolean isRemovableMedia() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(47);
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return ret;
        } else
            return super.isRemovableMedia();
    }
    
    /**
     * In respect of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * its loaded media is locked in place.
     *
     * @return A status indicating success, otherwise failure.
     */
    public Status lockMedia() {
        // Forwarded on bit 4 only, unlike ejectMedia.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(48);
            Status ret = (Status)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return super.lockMedia();
    }
    
    /**
     * By virtue of a com.welralin.anyware.dptpm.DPTHardDiskUnitX,
     * its [Media Present] state is set to newMediaPresent.
     *
     * @param newMediaPresent The new [Media Present] state.
     */
    public void setMediaPresent(boolean newMediaPresent) {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(49);
            messenger.encodeBoolean(newMediaPresent);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            AbstractTransaction trans = getTransaction();
            trans.update(this, "mediaPresent", new Boolean(newMediaPresent), "objectUpdated");
            // Like setIdName, both local paths go through the superclass setter.
            super.setMediaPresent(newMediaPresent);
            trans.commitStatement();
        } else {
            super.setMediaPresent(newMediaPresent);
        }
    }
    
    /**
     * In respect of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * its [Removable Media] attribute is set to newRemovableMedia.
     *
     * @param newRemovableMedia The new [Removable Media] attribute value.
     */
    public void setRemovableMedia(boolean newRemovableMedia) {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(50);
            messenger.encodeBoolean(newRemovableMedia);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            AbstractTransaction trans = getTransaction();
            trans.update(this, "removableMedia", new Boolean(newRemovableMedia), "objectUpdated");
            // Both local paths go through the superclass setter, inside the transaction when
            // localId is nonzero.
            super.setRemovableMedia(newRemovableMedia);
            trans.commitStatement();
        } else {
            super.setRemovableMedia(newRemovableMedia);
        }
    }
    
    /**
     * In respect of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * its loaded media is unlocked.
     *
     * @return A status indicating success, otherwise failure.
     */
    public Status unlockMedia() {
        // Forwarded on bit 4 only, as lockMedia is.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(51);
            Status ret = (Status)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return super.unlockMedia();
    }
    
    /**
     * A com.welralin.anyware.dptpm.DPTHardDiskUnitX is formatted.
     *
     * @return A status indicating success, otherwise failure.
     */
    public Status format() {
        // Forwarded on either bit, like ejectMedia, verify, blink and unblink.
        if ((coordinationState&0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(81);
            Status ret = (Status)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return super.format();
    }
    
    /**
     * For a [com.welralin.anyware.dptpm.DPTHardDiskUnitX], its blink
     * timeout value is obtained.
     *
     * @return The blink timeout value.
     */
    public int getBlinkTimeoutValue() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(53);
            int ret = messenger.sendRequest().decodeInteger();
            messenger.free();
            return ret;
        } else
            return blinkTimeoutValue;
    }
    
    /**
     * In respect of a com.welralin.anyware.dptpm.DPTHardDiskUnitX,
     * the set of its containers is retrieved.
     *
     * @return The containers of a com.welralin.anyware.dptpm.DPTHardDiskUnitX.
     */
    public IdentitySet getContainers() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(54);
            IdentitySet ret = (IdentitySet)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return super.getContainers();
    }
    
    /**
     * As for a com.welralin.anyware.dptpm.DPTHardDiskUnitX,
     * its largest free extent of storage space is calculated.
     *
     * @return The size of the largest free extent.
     */
    public long getMaxFreeSpace() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(55);
            long ret = messenger.sendRequest().decodeLong();
            messenger.free();
            return ret;
        } else
            return super.getMaxFreeSpace();
    }
    
    /**
     * Concerning a com.welralin.anyware.dptpm.DPTHardDiskUnitX, its
     * largest free extent of storage space is calculated.
     *
     * @param container The container to which the calculation is restricted.
     *
     * @return The size of the largest free extent.
     */
    public long getMaxFreeSpace(Container container) {
        // The container restricting the calculation is sent as a coordinated object.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(56);
            messenger.encodeCoordinatedObject(container);
            long ret = messenger.sendRequest().decodeLong();
            messenger.free();
            return ret;
        } else
            return super.getMaxFreeSpace(container);
    }
    
    /**
     * In respect of a com.welralin.anyware.dptpm.DPTHardDiskUnitX,
     * its space contained in container is retrieved.
     *
     * @param container The container on which this request is targeted.
     *
     * @return A [com.welralin.anyware.storage.StorageSpace] instance that describes some or all of a
     * [com.welralin.anyware.dptpm.DPTHardDiskUnitX] as contained in container.
     */
    public StorageSpace getStorageSpace(Container container) {
        // The container is sent as a coordinated object, and the reply is cast to StorageSpace.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(57);
            messenger.encodeCoordinatedObject(container);
            StorageSpace ret = (StorageSpace)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return super.getStorageSpace(container);
    }
    
    /**
     * Of a com.welralin.anyware.dptpm.DPTHardDiskUnitX,
     * its total free storage space is calculated.
     *
     * @return The total free space.
     */
    public long getTotalFreeSpace() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(58);
            long ret = messenger.sendRequest().decodeLong();
            messenger.free();
            return ret;
        } else
            return super.getTotalFreeSpace();
    }
    
    /**
     * From therein its total free storage space is
     * calculated.
     *
     * @param container The container to which the calculation is restricted.
     *
     * @return The total free space.
     */
    public long getTotalFreeSpace(Container container) {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(59);
            messenger.encodeCoordinatedObject(container);
            long ret = messenger.sendRequest().decodeLong();
            messenger.free();
            return ret;
        } else
            return super.getTotalFreeSpace(container);
    }
    
    /**
     * Concerning a [com.welralin.anyware.dptpm.DPTHardDiskUnitX], its
     * total used space is calculated.
     *
     * @return The used space.
     */
    public long getTotalUsedSpace() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(60);
            long ret = messenger.sendRequest().decodeLong();
            messenger.free();
            return ret;
        } else
            return super.getTotalUsedSpace();
    }
    
    /**
     * A [com.welralin.anyware.dptpm.DPTHardDiskUnitX] is initialized.
     *
     * @return A status indicating success, otherwise a failure.
     */
    public Status initialize(boolean onlyRegistered) {
        // Forwarded on bit 4 only; onlyRegistered is sent as a boolean.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(61);
            messenger.encodeBoolean(onlyRegistered);
            Status ret = (Status)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return super.initialize(onlyRegistered);
    }
    
    /**
     * In respect of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * it is reported whether it is assigned as a spare.
     *
     * @return true if it is assigned as a spare.
     */
    public boolean isAssignedSpare() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(62);
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return ret;
        } else
            return super.isAssignedSpare();
    }
    
    /**
     * Concerning a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * it is reported whether it is available as a pool spare.
     *
     * @return true if it is available as a pool spare.
     */
    public boolean isAvailableAsPoolSpare() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(82);
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return ret;
        } else
            return super.isAvailableAsPoolSpare();
    }
    
    /**
     * In respect of a com.welralin.anyware.dptpm.DPTHardDiskUnitX,
     * availability as a spare disk is determined.
     *
     * @param spareContainer The container for which this disk would serve as a spare.
     *
     * @return true if it is available as a spare for spareContainer.
     */
    public boolean isAvailableAsSpare(Container spareContainer) {
        // The container is encoded to match the Container descriptor in getExportDescriptors.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(83);
            messenger.encodeCoordinatedObject(spareContainer);
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return ret;
        } else
            return super.isAvailableAsSpare(spareContainer);
    }
    
    /**
     * As for a com.welralin.anyware.dptpm.DPTHardDiskUnitX,
     * it is reported whether it is available for use in an array.
     *
     * @return true if it is available for an array.
     */
    public boolean isAvailableForArray() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(84);
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return ret;
        } else
            return super.isAvailableForArray();
    }
    
    /**
     * From therein it is reported whether a
     * com.welralin.anyware.dptpm.DPTHardDiskUnitX is blinking.
     *
     * @return true if the object is blinking.
     */
    public boolean isBlinking() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(85);
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return ret;
        } else
            return super.isBlinking();
    }
    
    /**
     * Concerning a com.welralin.anyware.dptpm.DPTHardDiskUnitX,
     * its boolean flag that records the initialization status is interrogated.
     *
     * @return true if it is believed that this object is initialized,
     * otherwise false.
     */
    public boolean isInitialized() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(67);
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return ret;
        } else
            return initialized;
    }
    
    /**
     * In respect of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * its boolean flag that records whether it is a legacy disk is
     * interrogated.
     *
     * @return true if the DPTHardDiskUnitX is a legacy disk.
     */
    public boolean isLegacyDisk() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(68);
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return ret;
        } else
            return legacyDisk;
    }
    
    /**
     * Concerning a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * its boolean flag that records whether an OS partition exists
     * is interrogated.
     *
     * @return true if an OS partition exists.
     */
    public boolean isOsPartExists() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(69);
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return ret;
        } else
            return osPartExists;
    }
    
    /**
     * As for a [com.welralin.anyware.dptpm.DPTHardDiskUnitX], it
     * is reported whether it is a pool spare.
     *
     * @return true if it is a pool spare.
     */
    public boolean isPoolSpare() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(70);
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return ret;
        } else
            return super.isPoolSpare();
    }
    
    /**
     * For a com.welralin.anyware.dptpm.DPTHardDiskUnitX, determined
     * is whether this disk is used in an array.
     *
     * @return true if the disk is used in an array.
     */
    public boolean isUsedInArray() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(71);
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return ret;
        } else
            return super.isUsedInArray();
    }
    
    /**
     * In respect of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * determined is whether this disk is used in the given container.
     *
     * @param container The container to check.
     *
     * @return true if the disk is used in container.
     */
    public boolean isUsedInArray(Container container) {
        // Shares its name with the no-argument overload but uses a different messenger number, 72
        // rather than 71.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(72);
            messenger.encodeCoordinatedObject(container);
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return ret;
        } else
            return super.isUsedInArray(container);
    }
    
    /**
     * For a com.welralin.anyware.dptpm.DPTHardDiskUnitX,
     * its blink timeout value is set to newBlinkTimeoutValue.
     *
     * @param newBlinkTimeoutValue The new blink timeout value.
     */
    public void setBlinkTimeoutValue(int newBlinkTimeoutValue) {
        // Same three paths as the other setters; the int is boxed for the transaction update.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(73);
            messenger.encodeInteger(newBlinkTimeoutValue);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            AbstractTransaction trans = getTransaction();
            trans.update(this, "blinkTimeoutValue", new Integer(newBlinkTimeoutValue), "objectUpdated");
            blinkTimeoutValue = newBlinkTimeoutValue;
            trans.commitStatement();
        } else {
            blinkTimeoutValue = newBlinkTimeoutValue;
        }
    }
    
    /**
     * On account of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * its blinking state is set to newBlinking.
     *
     * @param newBlinking The new blinking state.
     */
    public void setBlinking(boolean newBlinking) {
        // Same three paths as the other setters, with its own event name.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(74);
            messenger.encodeBoolean(newBlinking);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            AbstractTransaction trans = getTransaction();
            // Blink state is recorded under deviceBlinkStateChanged rather than objectUpdated.
            trans.update(this, "blinking", new Boolean(newBlinking), "deviceBlinkStateChanged");
            blinking = newBlinking;
            trans.commitStatement();
        } else {
            blinking = newBlinking;
        }
    }
    
    /**
     * Concerning a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * its initialization status is set to newInitialized.
     *
     * @param newInitialized true if this object has been initialized,
     * otherwise false.
     */
    public void setInitialized(boolean newInitialized) {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(75);
            messenger.encodeBoolean(newInitialized);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            // initialized changes only after update has been recorded, and the commit follows.
            AbstractTransaction trans = getTransaction();
            trans.update(this, "initialized", new Boolean(newInitialized), "objectUpdated");
            initialized = newInitialized;
            trans.commitStatement();
        } else {
            initialized = newInitialized;
        }
    }
    
    /**
     * Concerning a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * its boolean flag that records whether it is a legacy disk is set.
     *
     * @param newLegacyDisk true if the DPTHardDiskUnitX is a legacy disk.
     */
    public void setLegacyDisk(boolean newLegacyDisk) {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(76);
            messenger.encodeBoolean(newLegacyDisk);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            AbstractTransaction trans = getTransaction();
            trans.update(this, "legacyDisk", new Boolean(newLegacyDisk), "objectUpdated");
            legacyDisk = newLegacyDisk;
            trans.commitStatement();
        } else {
            legacyDisk = newLegacyDisk;
        }
    }
    
    /**
     * For a com.welralin.anyware.dptpm.DPTHardDiskUnitX, its boolean
     * flag that records whether an OS partition exists is set.
     *
     * @param newOsPartExists true if an OS partition exists.
     */
    public void setOsPartExists(boolean newOsPartExists) {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(77);
            messenger.encodeBoolean(newOsPartExists);
            messenger.sendRequest();
            messenger.free();
        } else if (localId != 0) {
            AbstractTransaction trans = getTransaction();
            trans.update(this, "osPartExists", new Boolean(newOsPartExists), "objectUpdated");
            osPartExists = newOsPartExists;
            trans.commitStatement();
        } else {
            osPartExists = newOsPartExists;
        }
    }
    
    /**
     * Concerning a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * a verify is performed.
     *
     * @return A status indicating success, otherwise failure.
     */
    public Status verify(boolean isFix) {
        // Forwarded on either bit; isFix is encoded as a boolean, matching the "Z" descriptor in
        // getExportDescriptors.
        if ((coordinationState&0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(86);
            messenger.encodeBoolean(isFix);
            Status ret = (Status)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return super.verify(isFix);
    }
    
    /**
     * Concerning a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * blinking is started.
     *
     * @return A status indicating success, otherwise failure.
     */
    public Status blink() {
        // Forwarded on either bit 4 or bit 8.
        if ((coordinationState&0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(87);
            Status ret = (Status)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return super.blink();
    }
    
    /**
     * Concerning a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * its I/O statistics data is cleared.
     *
     * @return The return status of the clear request.
     */
    public boolean clearIOStats() {
        // The reply is a boolean, not a Status.
        if ((coordinationState&0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(88);
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return ret;
        } else
            return super.clearIOStats();
    }
    
    /**
     * As for a [com.welralin.anyware.dptpm.DPTHardDiskUnitX], its
     * partition-exists state is cleared.
     */
    public void clearPartitionExists() {
        // Forwarded on bit 4 only, while clearIOStats forwards on either bit.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(89);
            messenger.sendRequest();
            messenger.free();
        } else
            super.clearPartitionExists();
    }
    
    /**
     * From therein its state is copied to anDPTHardDiskUnitX.
     *
     * @param anDPTHardDiskUnitX The unit receiving the state.
     */
    public void copyStateTo(DPTHardDiskUnit anDPTHardDiskUnitX) {
        // When forwarded, the target unit is sent as a coordinated object and nothing is copied
        // locally.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(90);
            messenger.encodeCoordinatedObject(anDPTHardDiskUnitX);
            messenger.sendRequest();
            messenger.free();
        } else
            super.copyStateTo(anDPTHardDiskUnitX);
    }
    
    /**
     * Via a [com.welralin.anyware.dptpm.DPTHardDiskUnitX], a default
     * array is created on some [com.welralin.anyware.dptpm.DPTSubsystem].
     *
     * @param subsystem The subsystem on which the default array is created.
     */
    public void createDefaultArray(DPTSubsystem subsystem) {
        // When forwarded, the subsystem is sent as a coordinated object.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(91);
            messenger.encodeCoordinatedObject(subsystem);
            messenger.sendRequest();
            messenger.free();
        } else
            super.createDefaultArray(subsystem);
    }
    
    /**
     * Concerning a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * its default array is deleted.
     */
    public void deleteDefaultArray() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(92);
            messenger.sendRequest();
            messenger.free();
        } else
            super.deleteDefaultArray();
    }
    
    /**
     * From therein a description is obtained of the cause of the
     * status of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX].
     *
     * @return The text.
     */
    public String getCauseDescription() {
        // Forwarded on either bit, while getStatusDescription forwards on bit 4 only.
        if ((coordinationState&0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(93);
            String ret = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return super.getCauseDescription();
    }
    
    /**
     * In respect of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * its element status is obtained.
     *
     * @return The status of the object.
     */
    public IManagedSystemElementStatus getElementStatus() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(94);
            IManagedSystemElementStatus ret = (IManagedSystemElementStatus)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return super.getElementStatus();
    }
    
    /**
     * Concerning a com.welralin.anyware.dptpm.DPTHardDiskUnitX,
     * its I/O statistics data is retrieved.
     *
     * @return The retrieved I/O statistics data.
     */
    public IOStats getIOStats() {
        // Forwarded on either bit; the reply is cast to IOStats.
        if ((coordinationState&0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(95);
            IOStats ret = (IOStats)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return super.getIOStats();
    }
    
    /**
     * In respect of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * a mapping from partition ids to partition descriptors is retrieved.
     *
     * @return The partitionIdToDescriptorMap.
     */
    public DPTHashtable getPartitionIdToDescriptorMap() {
        // The map returned on the forwarded path is the decoded reply, not the local one.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(96);
            DPTHashtable ret = (DPTHashtable)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return super.getPartitionIdToDescriptorMap();
    }
    
    /**
     * For a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * the progress of its current task is obtained.
     *
     * @return The progress.
     */
    public long getProgress() {
        // The progress comes back as a long.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(97);
            long ret = messenger.sendRequest().decodeLong();
            messenger.free();
            return ret;
        } else
            return super.getProgress();
    }
    
    /**
     * In respect of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * a mapping from spaces to partition ids is retrieved.
     *
     * @return The spaceToPartitionIdMap.
     */
    public DPTHashtable getSpaceToPartitionIdMap() {
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(98);
            DPTHashtable ret = (DPTHashtable)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return super.getSpaceToPartitionIdMap();
    }
    
    /**
     * Concerning a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * its spaces are purged.
     */
    public void purgeSpaces() {
        // Forwarded on bit 4 only; the reply is not read.
        if ((coordinationState&4) != 0) {
            ClientMessenger messenger = getClientMessenger(99);
            messenger.sendRequest();
            messenger.free();
        } else
            super.purgeSpaces();
    }
    
    /**
     * In respect of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX],
     * blinking is stopped.
     *
     * @return A status indicating success, otherwise failure.
     */
    public Status unblink() {
        // Forwarded on either bit, like blink.
        if ((coordinationState&0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(100);
            Status ret = (Status)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        } else
            return super.unblink();
    }
    
    /**
     * The state data of a [com.welralin.anyware.dptpm.DPTHardDiskUnitX]
     * is encoded to a given output stream.
     *
     * @param out The output stream.
     */
    public void encodeState(TransportOutputStream out) {
        // Writes coordinationState first, then every field in a fixed order. decodeState reads
        // them back purely by position, so adding, removing or moving a field here needs the same
        // change at the same spot there. Strings and coordinated objects are written with their
        // own calls but read back with decodeObject, so each write must keep its paired read.
        out.encodeShort(coordinationState);
        out.encodeString(name);
        out.encodeString(description);
        out.encodeString(caption);
        out.encodeBoolean(installed);
        out.encodeCoordinatedObject(superelement);
        out.encodeCollection(subelements);
        out.encodeCoordinatedObject(primaryFacet);
        out.encodeCollection(subfacets);
        out.encodeInteger(availability);
        out.encodeBoolean(inUse);
        out.encodeCollection(tasks);
        out.encodeCoordinatedObject(connection);
        out.encodeCoordinatedObject(deviceSlot);
        out.encodeLong(idNumber);
        out.encodeString(idName);
        out.encodeCoordinatedObject(space);
        out.encodeBoolean(removableMedia);
        out.encodeBoolean(mediaPresent);
        out.encodeCollection(containerSpareConnections);
        out.encodeCollection(subsystemSpareConnections);
        out.encodeBoolean(initialized);
        out.encodeBoolean(legacyDisk);
        out.encodeBoolean(blinking);
        out.encodeInteger(blinkTimeoutValue);
        out.encodeBoolean(osPartExists);
        out.encodeCoordinatedObject(progressTaskScheduler);
    }
    
    /**
     * For a given [com.welralin.anyware.dptpm.DPTHardDiskUnitX]
     * instance, its state is decoded from a given input stream, in the
     * order written by encodeState.
     *
     * @param in The input stream.
     */
    public void decodeState(TransportInputStream in) {
        // The routing bits are restored before any field. After this call, the masks tested by
        // every method reflect the sender's state. Each cast throws ClassCastException if the
        // stream holds a different type at that position.
        coordinationState = in.decodeShort();
        name = (String) in.decodeObject();
        description = (String) in.decodeObject();
        caption = (String) in.decodeObject();
        installed = in.decodeBoolean();
        superelement = (ManagedSystemElement) in.decodeObject();
        subelements = (IdentitySet) in.decodeObject();
        primaryFacet = (ManagedSystemElement) in.decodeObject();
        subfacets = (IdentitySet) in.decodeObject();
        availability = in.decodeInteger();
        inUse = in.decodeBoolean();
        tasks = (IdentitySet) in.decodeObject();
        connection = (Connection) in.decodeObject();
        deviceSlot = (DeviceSlot) in.decodeObject();
        idNumber = in.decodeLong();
        idName = (String) in.decodeObject();
        space = (StorageSpace) in.decodeObject();
        removableMedia = in.decodeBoolean();
        mediaPresent = in.decodeBoolean();
        containerSpareConnections = (IdentitySet)in.decodeObject();
        subsystemSpareConnections = (IdentitySet)in.decodeObject();
        initialized = in.decodeBoolean();
        legacyDisk = in.decodeBoolean();
        blinking = in.decodeBoolean();
        blinkTimeoutValue = in.decodeInteger();
        osPartExists = in.decodeBoolean();
        progressTaskScheduler = (TaskSchedule)in.decodeObject();
    }

    /**
     * Identifies <code>DPTHardDiskUnitX</code> objects as being Coordinated.
     *
     * @return <code>true</code>.
     */
    public boolean isCoordinated()
    {
        return true;
    }
    
    /**
     * Transfers all of the coordinated state in a given [com.welralin.anyware.dptpm.DPTHardDiskUnitX]
     * to this object.
     *
     * @param obj The object whose state is copied; must be a DPTHardDiskUnitX.
     */
    public void copyFrom(CoordinatedObject obj) {
        // Plain field assignment leaves this object holding the very same instances as obj,
        // including the IdentitySet collections. coordinationState is not copied, so this object
        // keeps its own routing. A null obj throws NullPointerException here, and an obj of
        // another class throws ClassCastException here, before any field is assigned.
        name = ((DPTHardDiskUnitX)obj).name;
        description = ((DPTHardDiskUnitX)obj).description;
        caption = ((DPTHardDiskUnitX)obj).caption;
        installed = ((DPTHardDiskUnitX)obj).installed;
        superelement = ((DPTHardDiskUnitX)obj).superelement;
        subelements = ((DPTHardDiskUnitX)obj).subelements;
        primaryFacet = ((DPTHardDiskUnitX)obj).primaryFacet;
        subfacets = ((DPTHardDiskUnitX)obj).subfacets;
        availability = ((DPTHardDiskUnitX)obj).availability;
        inUse = ((DPTHardDiskUnitX)obj).inUse;
        tasks = ((DPTHardDiskUnitX)obj).tasks;
        connection = ((DPTHardDiskUnitX)obj).connection;
        deviceSlot = ((DPTHardDiskUnitX)obj).deviceSlot;
        idNumber = ((DPTHardDiskUnitX)obj).idNumber;
        idName = ((DPTHardDiskUnitX)obj).idName;
        space = ((DPTHardDiskUnitX)obj).space;
        removableMedia = ((DPTHardDiskUnitX)obj).removableMedia;
        mediaPresent = ((DPTHardDiskUnitX)obj).mediaPresent;
        containerSpareConnections = ((DPTHardDiskUnitX)obj).containerSpareConnections;
        subsystemSpareConnections = ((DPTHardDiskUnitX)obj).subsystemSpareConnections;
        initialized = ((DPTHardDiskUnitX)obj).initialized;
        legacyDisk = ((DPTHardDiskUnitX)obj).legacyDisk;
        blinking = ((DPTHardDiskUnitX)obj).blinking;
        blinkTimeoutValue = ((DPTHardDiskUnitX)obj).blinkTimeoutValue;
        osPartExists = ((DPTHardDiskUnitX)obj).osPartExists;
        // Apart from coordinationState, this list covers the same fields in the same order as
        // encodeState and decodeState; a field added to one belongs in all three.
        progressTaskScheduler = ((DPTHardDiskUnitX)obj).progressTaskScheduler;
    }

    /**
     * Lists exactly the methods whose messenger numbers run from 79 to 100, in number order.
     * Methods using lower numbers do not appear here.
     */
    public static String[] getExportDescriptors() {
        // The array holds pairs: a method name at an even index 2k and, at 2k+1, the JVM type
        // descriptor of that method's single parameter. The odd slot stays null when the method
        // takes no parameter. Twenty-two pairs give the length 44. Pair k lines up with messenger
        // number 79+k in this class. For example, verify is pair 7, so its name sits at 14, its
        // descriptor "Z" (boolean) at 15, and it calls getClientMessenger(86).
        String [] export = new String[44];
        export[0] = "getStatusDescription";
        export[2] = "ejectMedia";
        export[4] = "format";
        export[6] = "isAvailableAsPoolSpare";
        export[8] = "isAvailableAsSpare";
        // Descriptors use the JVM form L<binary name with slashes>; so this slot says
        // isAvailableAsSpare takes one Container.
        export[9] = "Lcom/welralin/anyware/storage/Container;";
        export[10] = "isAvailableForArray";
        export[12] = "isBlinking";
        export[14] = "verify";
        export[15] = "Z";
        export[16] = "blink";
        export[18] = "clearIOStats";
        export[20] = "clearPartitionExists";
        export[22] = "copyStateTo";
        // This names DPTHardDiskUnit, the declared parameter type of copyStateTo, not
        // DPTHardDiskUnitX.
        export[23] = "Lcom/welralin/anyware/dptpm/DPTHardDiskUnit;";
        export[24] = "createDefaultArray";
        export[25] = "Lcom/welralin/anyware/dptpm/DPTSubsystem;";
        export[26] = "deleteDefaultArray";
        export[28] = "getCauseDescription";
        export[30] = "getElementStatus";
        export[32] = "getIOStats";
        export[34] = "getPartitionIdToDescriptorMap";
        export[36] = "getProgress";
        export[38] = "getSpaceToPartitionIdMap";
        export[40] = "purgeSpaces";
        export[42] = "unblink";
        return export;
    }
}
