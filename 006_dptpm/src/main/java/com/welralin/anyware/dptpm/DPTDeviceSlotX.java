package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.Device;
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
 * Extension of DPTDeviceSlot to provide the implementation of its remote operations and
 * coordination.
 *
 * @see DPTDeviceSlot
 */
public abstract class DPTDeviceSlotX extends DPTDeviceSlot
{
    // Operation metadata (used at remote operation serving)
    // =====================================================

    /**
     *Remote serving of the master half for the #deleteMaster remote operation.
     */
    protected static final int AWI_deleteMaster = 0;
    /**
     *Remote serving of the master half for the #disableResourceCommits remote operation.
     */
    protected static final int AWI_disableResourceCommits = 1;
    /**
     *Remote serving of the master half for the #performQuery remote operation.
     */
    protected static final int AWI_performQuery = 2;
    /**
     *Remote serving of the master half for the #purgeMaster remote operation.
     */
    protected static final int AWI_purgeMaster = 3;
    /**
     *Remote serving of the master half for the #storeMaster remote operation.
     */
    protected static final int AWI_storeMaster = 4;
    /**
     *Remote serving of the master half for the #storeMaster remote operation.
     */
    protected static final int AWI_storeMaster2 = 5;
    /**
     *Remote serving of the master half for the #privateGetName remote operation.
     */
    protected static final int AWI_privateGetName = 6;
    /**
     *Remote serving of the master half for the #setName remote operation.
     */
    protected static final int AWI_setName = 7;
    /**
     *Remote serving of the master half for the #getCaption remote operation.
     */
    protected static final int AWI_getCaption = 8;
    /**
     *Remote serving of the master half for the #getDescription remote operation.
     */
    protected static final int AWI_getDescription = 9;
    /**
     *Remote serving of the master half for the #getPhysicalFacet remote operation.
     */
    protected static final int AWI_getPhysicalFacet = 11;
    /**
     *Remote serving of the master half for the #getPrimaryFacet remote operation.
     */
    protected static final int AWI_getPrimaryFacet = 12;
    /**
     *Remote serving of the master half for the #getStatusDescription remote operation.
     */
    protected static final int AWI_getStatusDescription = 13;
    /**
     *Remote serving of the master half for the #getSubelements remote operation.
     */
    protected static final int AWI_getSubelements = 14;
    /**
     *Remote serving of the master half for the #getSubelements remote operation.
     */
    protected static final int AWI_getSubelements2 = 15;
    /**
     *Remote serving of the master half for the #getSubfacets remote operation.
     */
    protected static final int AWI_getSubfacets = 16;
    /**
     *Remote serving of the master half for the #getSuperelement remote operation.
     */
    protected static final int AWI_getSuperelement = 17;
    /**
     *Remote serving of the master half for the #isInstalled remote operation.
     */
    protected static final int AWI_isInstalled = 18;
    /**
     *Remote serving of the master half for the #refreshMaster remote operation.
     */
    protected static final int AWI_refreshMaster = 19;
    /**
     *Remote serving of the master half for the #representsSameThingAs remote operation.
     */
    protected static final int AWI_representsSameThingAs = 20;
    /**
     *Remote serving of the master half for the #setCaption remote operation.
     */
    protected static final int AWI_setCaption = 21;
    /**
     *Remote serving of the master half for the #setDescription remote operation.
     */
    protected static final int AWI_setDescription = 22;
    /**
     *Remote serving of the master half for the #setInstalled remote operation.
     */
    protected static final int AWI_setInstalled = 23;
    /**
     *Remote serving of the master half for the #setPrimaryFacet remote operation.
     */
    protected static final int AWI_setPrimaryFacet = 24;
    /**
     *Remote serving of the master half for the #setSuperelement remote operation.
     */
    protected static final int AWI_setSuperelement = 25;
    /**
     *Remote serving of the master half for the #getAvailability remote operation.
     */
    protected static final int AWI_getAvailability = 26;
    /**
     *Remote serving of the master half for the #getTasks remote operation.
     */
    protected static final int AWI_getTasks = 27;
    /**
     *Remote serving of the master half for the #isInUse remote operation.
     */
    protected static final int AWI_isInUse = 28;
    /**
     *Remote serving of the master half for the #setAvailability remote operation.
     */
    protected static final int AWI_setAvailability = 29;
    /**
     *Remote serving of the master half for the #setInUse remote operation.
     */
    protected static final int AWI_setInUse = 30;
    /**
     *Remote serving of the master half for the #getConnection remote operation.
     */
    protected static final int AWI_getConnection = 31;
    /**
     *Remote serving of the master half for the #getDeviceSlot remote operation.
     */
    protected static final int AWI_getDeviceSlot = 32;
    /**
     *Remote serving of the master half for the #getNeighboringUnits remote operation.
     */
    protected static final int AWI_getNeighboringUnits = 33;
    /**
     *Remote serving of the master half for the #setConnection remote operation.
     */
    protected static final int AWI_setConnection = 34;
    /**
     *Remote serving of the master half for the #setDeviceSlot remote operation.
     */
    protected static final int AWI_setDeviceSlot = 35;
    /**
     *Remote serving of the master half for the #getDeviceId remote operation.
     */
    protected static final int AWI_getDeviceId = 36;
    /**
     *Remote serving of the master half for the #getEnclosureSubsystem remote
     * operation.
     */
    protected static final int AWI_getEnclosureSubsystem = 37;
    /**
     *Remote serving of the master half for the #getName remote operation.
     */
    protected static final int AWI_getName = 38;
    /**
     *Remote serving of the master half for the #setDeviceId remote operation.
     */
    protected static final int AWI_setDeviceId = 39;
    /**
     *Remote serving of the master half for the #setEnclosureSubsystem remote
     * operation.
     */
    protected static final int AWI_setEnclosureSubsystem = 40;
    /**
     *Remote serving of the master half for the #getDevice remote operation.
     */
    protected static final int AWI_getDevice = 41;
    /**
     *Remote serving of the master half for the #getDeviceSlotScsiId remote operation.
     */
    protected static final int AWI_getDeviceSlotScsiId = 42;
    /**
     *Remote serving of the master half for the #getDeviceSlotStatus remote operation.
     */
    protected static final int AWI_getDeviceSlotStatus = 43;
    /**
     *Remote serving of the master half for the #getElementStatus remote operation.
     */
    protected static final int AWI_getElementStatus = 44;
    /**
     *Remote serving of the master half for the #getNumberOfInsertions remote operation.
     */
    protected static final int AWI_getNumberOfInsertions = 45;
    /**
     *Remote serving of the master half for the #setDevice remote operation.
     */
    protected static final int AWI_setDevice = 46;
    /**
     *Remote serving of the master half for the #setDeviceSlotScsiId remote operation.
     */
    protected static final int AWI_setDeviceSlotScsiId = 47;
    /**
     *Remote serving of the master half for the #setDeviceSlotStatus remote operation.
     */
    protected static final int AWI_setDeviceSlotStatus = 48;
    /**
     *Remote serving of the master half for the #setDeviceSlotStatus remote operation.
     */
    protected static final int AWI_setDeviceSlotStatus2 = 49;
    /**
     *Remote serving of the master half for the #setNumberOfInsertions remote operation.
     */
    protected static final int AWI_setNumberOfInsertions = 50;

    /**
     * Removes this CoordinatedObject from the external database and from all
     * coordinating peers.
     */
    public void deleteMaster()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 0xc) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_deleteMaster);
            // The first five operations forward when either bit 4 or bit 8 of coordinationState is
            // set (mask 0xc). The attribute accessors below forward only on bit 4, so an object
            // with only bit 8 set forwards deleteMaster but serves its getters and setters
            // locally. The reply is not decoded because the operation returns nothing.
            messenger.sendRequest();
            // The messenger is freed only after sendRequest returns, and it is not used
            // afterwards.
            messenger.free();
        }
        // I am the master for this object
        else
            // Process call
            super.deleteMaster();
    }

    /**
     * Disables resource commitment for the duration of the transaction protocol.
     */
    public void disableResourceCommits()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 0xc) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_disableResourceCommits);
            // This uses the same 0xc mask as deleteMaster. Nothing is encoded, so the master half
            // receives only the AWI_disableResourceCommits code.
            messenger.sendRequest();
            messenger.free();
        }
        // I am the master for this object
        else
            // Process call
            super.disableResourceCommits();
    }

    /**
     * Performs a QueryObject query.
     */
    public Sequence performQuery(String queryName, Filter filter)
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 0xc) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_performQuery);
            // Encode parameters in request message
            messenger.encodeString(queryName);
            // queryName is encoded before filter, and the served master half of AWI_performQuery
            // must decode them in that order. The filter travels as a coordinated object.
            messenger.encodeCoordinatedObject(filter);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            Object result = reply.decodeObject();
            // Free messages
            messenger.free();
            // Return value
            return (Sequence) result;
        }
        // I am the master for this object
        else
            // Process call
            return super.performQuery(queryName, filter);
    }

    /**
     * Removes this CoordinatedObject from the master database.
     */
    public void purgeMaster()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 0xc) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_purgeMaster);
            // purgeMaster forwards under mask 0xc, while refreshMaster forwards only on bit 4.
            messenger.sendRequest();
            messenger.free();
        }
        // I am the master for this object
        else
            // Process call
            super.purgeMaster();
    }

    /**
     * Writes this CoordinatedObject to the default database.
     */
    public boolean storeMaster()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 0xc) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_storeMaster);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            boolean result = reply.decodeBoolean();
            // Free messages
            messenger.free();
            // Return value
            return result;
        }
        // I am the master for this object
        else
            // Process call
            return super.storeMaster();
    }

    /**
     * Writes this CoordinatedObject using the specified database connection.
     */
    public boolean storeMaster(DatabaseConnection dbc)
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 0xc) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_storeMaster2);
            // Encode parameters in request message
            messenger.encodeCoordinatedObject(dbc);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            boolean result = reply.decodeBoolean();
            // Free messages
            messenger.free();
            // Return value
            return result;
        }
        // I am the master for this object
        else
            // Process call
            return super.storeMaster(dbc);
    }

    /**
     * On the master this returns the name field directly. getName instead goes through
     * super.getName(), and the two use separate operation codes.
     */
    public String privateGetName()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_privateGetName);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            Object result = reply.decodeObject();
            // Free messages
            messenger.free();
            // Return value
            return (String) result;
        }
        // I am the master for this object
        else
            // Return attribute value
            return name;
    }

    /**
     * On the master, a remote-coordinated object (localId not 0) logs the change through the
     * transaction before assigning the field, and commits only after the assignment. If
     * transaction.update throws, name keeps its old value. A detached object (localId 0) changes
     * only in memory and writes no log. Every plain attribute setter in this class follows the
     * same pattern.
     */
    public void setName(String newName)
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_setName);
            // Encode parameters in request message
            messenger.encodeString(newName);
            // Send request and get reply message
            messenger.sendRequest();
            // Free messages
            messenger.free();
        }
        // I am the master for this object
        else
        {
            // Set attribute
            // If we have been remote coordinated
            if (this.localId != 0)
            {
                // Get reference to transaction
                AbstractTransaction transaction = this.getTransaction();
                // Update database and write transaction log
                transaction.update(this, "name", newName, "objectUpdated");
                // Update in memory object
                name = newName;
                // Commit operation in the database
                transaction.commitStatement();
            }
            // I am a detached coordinated object
            else
                // Update in memory object
                name = newName;
        }
    }

    public String getCaption()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_getCaption);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            Object result = reply.decodeObject();
            // Free messages
            messenger.free();
            // Return value
            return (String) result;
        }
        // I am the master for this object
        else
            // Return attribute value
            return caption;
    }

    public String getDescription()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_getDescription);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            Object result = reply.decodeObject();
            // Free messages
            messenger.free();
            // Return value
            return (String) result;
        }
        // I am the master for this object
        else
            // Return attribute value
            return description;
    }

    /**
     * On the master this delegates to super.getPhysicalFacet(). getPrimaryFacet, by contrast,
     * reads its field directly.
     */
    public ManagedSystemElement getPhysicalFacet()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_getPhysicalFacet);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            Object result = reply.decodeObject();
            // Free messages
            messenger.free();
            // Return value
            return (ManagedSystemElement) result;
        }
        // I am the master for this object
        else
            // Process call
            return super.getPhysicalFacet();
    }

    /**
     * This returns the primaryFacet field, which setPrimaryFacet changes through updateParentField
     * rather than by direct assignment.
     */
    public ManagedSystemElement getPrimaryFacet()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_getPrimaryFacet);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            Object result = reply.decodeObject();
            // Free messages
            messenger.free();
            // Return value
            return (ManagedSystemElement) result;
        }
        // I am the master for this object
        else
            // Return attribute value
            return primaryFacet;
    }

    /**
     * No status description is among the encoded fields, so the master computes it through super.
     */
    public String getStatusDescription()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_getStatusDescription);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            Object result = reply.decodeObject();
            // Free messages
            messenger.free();
            // Return value
            return (String) result;
        }
        // I am the master for this object
        else
            // Process call
            return super.getStatusDescription();
    }

    /**
     * Returns the Subelements field.
     */
    public IdentitySet getSubelements()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_getSubelements);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            Object result = reply.decodeObject();
            // Free messages
            messenger.free();
            // Return value
            return (IdentitySet) result;
        }
        // I am the master for this object
        else
            // Process call
            return super.getSubelements();
    }

    /**
     * Returns the subelements of this ManagedElement of the specified class.
     */
    public Sequence getSubelements(Class elementClass)
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_getSubelements2);
            // Encode parameters in request message
            messenger.encodeClass(elementClass);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            Object result = reply.decodeObject();
            // Free messages
            messenger.free();
            // Return value
            return (Sequence) result;
        }
        // I am the master for this object
        else
            // Process call
            return super.getSubelements(elementClass);
    }

    /**
     * subfacets is part of the encoded state, yet the master answers through super.getSubfacets()
     * rather than returning the field.
     */
    public IdentitySet getSubfacets()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_getSubfacets);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            Object result = reply.decodeObject();
            // Free messages
            messenger.free();
            // Return value
            return (IdentitySet) result;
        }
        // I am the master for this object
        else
            // Process call
            return super.getSubfacets();
    }

    /**
     * Returns the superior element of this object.
     */
    public ManagedSystemElement getSuperelement()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_getSuperelement);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            Object result = reply.decodeObject();
            // Free messages
            messenger.free();
            // Return value
            return (ManagedSystemElement) result;
        }
        // I am the master for this object
        else
            // Return attribute value
            return superelement;
    }

    /**
     * Primitive results are read with decodeBoolean or decodeInteger. Reference results are read
     * with decodeObject and cast, so a reply of the wrong type throws ClassCastException at the
     * return.
     */
    public boolean isInstalled()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_isInstalled);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            boolean result = reply.decodeBoolean();
            // Free messages
            messenger.free();
            // Return value
            return result;
        }
        // I am the master for this object
        else
            // Return attribute value
            return installed;
    }

    /**
     * This forwards only on bit 4, unlike storeMaster and purgeMaster, which forward when either
     * bit of mask 0xc is set.
     */
    public TransactionEvent refreshMaster()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_refreshMaster);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            Object result = reply.decodeObject();
            // Free messages
            messenger.free();
            // Return value
            return (TransactionEvent) result;
        }
        // I am the master for this object
        else
            // Process call
            return super.refreshMaster();
    }

    /**
     * Tells whether the specified ManagedSystemElement represents the same managed
     * object.
     *
     * @return true if the receiver and the argument represent the same managed object,
     * false otherwise.
     */
    public boolean representsSameThingAs(ManagedSystemElement element)
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_representsSameThingAs);
            // Encode parameters in request message
            messenger.encodeCoordinatedObject(element);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            boolean result = reply.decodeBoolean();
            // Free messages
            messenger.free();
            // Return value
            return result;
        }
        // I am the master for this object
        else
            // Process call
            return super.representsSameThingAs(element);
    }

    public void setCaption(String newCaption)
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_setCaption);
            // Encode parameters in request message
            messenger.encodeString(newCaption);
            // Send request and get reply message
            messenger.sendRequest();
            // Free messages
            messenger.free();
        }
        // I am the master for this object
        else
        {
            // Set attribute
            // If we have been remote coordinated
            if (this.localId != 0)
            {
                // Get reference to transaction
                AbstractTransaction transaction = this.getTransaction();
                // Update database and write transaction log
                transaction.update(this, "caption", newCaption, "objectUpdated");
                // Update in memory object
                caption = newCaption;
                // Commit operation in the database
                transaction.commitStatement();
            }
            // I am a detached coordinated object
            else
                // Update in memory object
                caption = newCaption;
        }
    }

    public void setDescription(String newDescription)
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_setDescription);
            // Encode parameters in request message
            messenger.encodeString(newDescription);
            // Send request and get reply message
            messenger.sendRequest();
            // Free messages
            messenger.free();
        }
        // I am the master for this object
        else
        {
            // Set attribute
            // If we have been remote coordinated
            if (this.localId != 0)
            {
                // Get reference to transaction
                AbstractTransaction transaction = this.getTransaction();
                // Update database and write transaction log
                transaction.update(this, "description", newDescription, "objectUpdated");
                // Update in memory object
                description = newDescription;
                // Commit operation in the database
                transaction.commitStatement();
            }
            // I am a detached coordinated object
            else
                // Update in memory object
                description = newDescription;
        }
    }

    /**
     * The value is forwarded with encodeBoolean. On the master the primitive is boxed into a
     * Boolean before being passed to transaction.update.
     */
    public void setInstalled(boolean newInstalled)
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_setInstalled);
            // Encode parameters in request message
            messenger.encodeBoolean(newInstalled);
            // Send request and get reply message
            messenger.sendRequest();
            // Free messages
            messenger.free();
        }
        // I am the master for this object
        else
        {
            // Set attribute
            // If we have been remote coordinated
            if (this.localId != 0)
            {
                // Get reference to transaction
                AbstractTransaction transaction = this.getTransaction();
                // Update database and write transaction log
                transaction.update(this, "installed", new Boolean(newInstalled), "objectUpdated");
                // Update in memory object
                installed = newInstalled;
                // Commit operation in the database
                transaction.commitStatement();
            }
            // I am a detached coordinated object
            else
                // Update in memory object
                installed = newInstalled;
        }
    }

    /**
     * Sets the primary facet.
     *
     * @param newPrimaryFacet The new primary facet of this object.
     */
    public void setPrimaryFacet(ManagedSystemElement newPrimaryFacet)
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_setPrimaryFacet);
            // Encode parameters in request message
            messenger.encodeCoordinatedObject(newPrimaryFacet);
            // Send request and get reply message
            messenger.sendRequest();
            // Free messages
            messenger.free();
        }
        // I am the master for this object
        else
        {
            // Set attribute
            updateParentField("primaryFacet", newPrimaryFacet);
        }
    }

    /**
     * Set the Superelement field.
     *
     * @param newSuperelement The new superior element for this object.
     */
    public void setSuperelement(ManagedSystemElement newSuperelement)
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_setSuperelement);
            // Encode parameters in request message
            messenger.encodeCoordinatedObject(newSuperelement);
            // Send request and get reply message
            messenger.sendRequest();
            // Free messages
            messenger.free();
        }
        // I am the master for this object
        else
        {
            // Set attribute
            updateParentField("superelement", newSuperelement);
        }
    }

    public int getAvailability()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_getAvailability);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            int result = reply.decodeInteger();
            // Free messages
            messenger.free();
            // Return value
            return result;
        }
        // I am the master for this object
        else
            // Return attribute value
            return availability;
    }

    /**
     * tasks is encoded and copied like a plain field, but the master answers through
     * super.getTasks().
     */
    public IdentitySet getTasks()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_getTasks);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            Object result = reply.decodeObject();
            // Free messages
            messenger.free();
            // Return value
            return (IdentitySet) result;
        }
        // I am the master for this object
        else
            // Process call
            return super.getTasks();
    }

    public boolean isInUse()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_isInUse);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            boolean result = reply.decodeBoolean();
            // Free messages
            messenger.free();
            // Return value
            return result;
        }
        // I am the master for this object
        else
            // Return attribute value
            return inUse;
    }

    /**
     * Sets the Availability field.
     *
     * @param newAvailability The new availability status.
     */
    public void setAvailability(int newAvailability)
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_setAvailability);
            // Encode parameters in request message
            messenger.encodeInteger(newAvailability);
            // Send request and get reply message
            messenger.sendRequest();
            // Free messages
            messenger.free();
        }
        // I am the master for this object
        else
        {
            // Set attribute
            // If we have been remote coordinated
            if (this.localId != 0)
            {
                // Get reference to transaction
                AbstractTransaction transaction = this.getTransaction();
                // Update database and write transaction log
                transaction.update(this, "availability", new Integer(newAvailability), "objectUpdated");
                // Update in memory object
                availability = newAvailability;
                // Commit operation in the database
                transaction.commitStatement();
            }
            // I am a detached coordinated object
            else
                // Update in memory object
                availability = newAvailability;
        }
    }

    /**
     * Sets the InUse field.
     *
     * @param newInUse The new InUse value.
     */
    public void setInUse(boolean newInUse)
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_setInUse);
            // Encode parameters in request message
            messenger.encodeBoolean(newInUse);
            // Send request and get reply message
            messenger.sendRequest();
            // Free messages
            messenger.free();
        }
        // I am the master for this object
        else
        {
            // Set attribute
            // If we have been remote coordinated
            if (this.localId != 0)
            {
                // Get reference to transaction
                AbstractTransaction transaction = this.getTransaction();
                // Update database and write transaction log
                transaction.update(this, "inUse", new Boolean(newInUse), "objectUpdated");
                // Update in memory object
                inUse = newInUse;
                // Commit operation in the database
                transaction.commitStatement();
            }
            // I am a detached coordinated object
            else
                // Update in memory object
                inUse = newInUse;
        }
    }

    /**
     * Gets the Connection field.
     *
     * @return The Connection field.
     */
    public Connection getConnection()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_getConnection);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            Object result = reply.decodeObject();
            // Free messages
            messenger.free();
            // Return value
            return (Connection) result;
        }
        // I am the master for this object
        else
            // Return attribute value
            return connection;
    }

    /**
     * The forwarded reply is cast to DeviceSlot. A null reply stays null, since casting null never
     * fails.
     */
    public DeviceSlot getDeviceSlot()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_getDeviceSlot);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            Object result = reply.decodeObject();
            // Free messages
            messenger.free();
            // Return value
            return (DeviceSlot) result;
        }
        // I am the master for this object
        else
            // Return attribute value
            return deviceSlot;
    }

    /**
     * Neighboring units are not among the encoded fields, so the master computes them through
     * super on each call.
     */
    public Sequence getNeighboringUnits()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_getNeighboringUnits);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            Object result = reply.decodeObject();
            // Free messages
            messenger.free();
            // Return value
            return (Sequence) result;
        }
        // I am the master for this object
        else
            // Process call
            return super.getNeighboringUnits();
    }

    /**
     * Sets the Connection field.
     *
     * @param newConn The new connection.
     */
    public void setConnection(Connection newConn)
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_setConnection);
            // Encode parameters in request message
            messenger.encodeCoordinatedObject(newConn);
            // Send request and get reply message
            messenger.sendRequest();
            // Free messages
            messenger.free();
        }
        // I am the master for this object
        else
        {
            // Set attribute
            updateOneToOneField("connection", newConn);
        }
    }

    /**
     * Sets the DeviceSlot field
     *
     * @param newSlot The new DeviceSlot.
     */
    public void setDeviceSlot(DeviceSlot newSlot)
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_setDeviceSlot);
            // Encode parameters in request message
            messenger.encodeCoordinatedObject(newSlot);
            // Send request and get reply message
            messenger.sendRequest();
            // Free messages
            messenger.free();
        }
        // I am the master for this object
        else
        {
            // Set attribute
            updateOneToOneField("deviceSlot", newSlot);
        }
    }

    /**
     * Gets the Device ID.
     *
     * @return The devices ID.
     */
    public int getDeviceId()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_getDeviceId);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            int result = reply.decodeInteger();
            // Free messages
            messenger.free();
            // Return value
            return result;
        }
        // I am the master for this object
        else
            // Return attribute value
            return deviceId;
    }

    /**
     * Gets the EnclosureSubsystem field.
     *
     * @return The EnclosureSubsystem.
     */
    public EnclosureSubsystem getEnclosureSubsystem()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_getEnclosureSubsystem);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            Object result = reply.decodeObject();
            // Free messages
            messenger.free();
            // Return value
            return (EnclosureSubsystem) result;
        }
        // I am the master for this object
        else
            // Return attribute value
            return enclosureSubsystem;
    }

    /**
     * On the master this is served by super.getName(), not by the name field; privateGetName is
     * the method that reads the field.
     */
    public String getName()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_getName);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            Object result = reply.decodeObject();
            // Free messages
            messenger.free();
            // Return value
            return (String) result;
        }
        // I am the master for this object
        else
            // Process call
            return super.getName();
    }

    /**
     * Sets the Device ID field.
     *
     * @param anID The ID.
     */
    public void setDeviceId(int anID)
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_setDeviceId);
            // Encode parameters in request message
            messenger.encodeInteger(anID);
            // Send request and get reply message
            messenger.sendRequest();
            // Free messages
            messenger.free();
        }
        // I am the master for this object
        else
        {
            // Set attribute
            // If we have been remote coordinated
            if (this.localId != 0)
            {
                // Get reference to transaction
                AbstractTransaction transaction = this.getTransaction();
                // Update database and write transaction log
                transaction.update(this, "deviceId", new Integer(anID), "objectUpdated");
                // Update in memory object
                deviceId = anID;
                // Commit operation in the database
                transaction.commitStatement();
            }
            // I am a detached coordinated object
            else
                // Update in memory object
                deviceId = anID;
        }
    }

    /**
     * Sets the EnclosureSubsystem field.
     *
     * @param newSS The new EnclosureSubsystem field.
     */
    public void setEnclosureSubsystem(EnclosureSubsystem newSS)
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_setEnclosureSubsystem);
            // Encode parameters in request message
            messenger.encodeCoordinatedObject(newSS);
            // Send request and get reply message
            messenger.sendRequest();
            // Free messages
            messenger.free();
        }
        // I am the master for this object
        else
        {
            // Set attribute
            updateParentField("enclosureSubsystem", newSS);
        }
    }

    /**
     * Gets the Device field.
     */
    public Device getDevice()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_getDevice);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            Object result = reply.decodeObject();
            // Free messages
            messenger.free();
            // Return value
            return (Device) result;
        }
        // I am the master for this object
        else
            // Return attribute value
            return device;
    }

    /**
     * On the master this reads deviceSlotScsiId directly, while setDeviceSlotScsiId stores the
     * value through super.setDeviceSlotScsiId instead of assigning the field.
     */
    public int getDeviceSlotScsiId()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_getDeviceSlotScsiId);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            int result = reply.decodeInteger();
            // Free messages
            messenger.free();
            // Return value
            return result;
        }
        // I am the master for this object
        else
            // Return attribute value
            return deviceSlotScsiId;
    }

    /**
     * The indicator index is sent to the master unchecked, and the master answers through
     * super.getDeviceSlotStatus.
     */
    public boolean getDeviceSlotStatus(int pIndicatorId)
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_getDeviceSlotStatus);
            // Encode parameters in request message
            messenger.encodeInteger(pIndicatorId);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            boolean result = reply.decodeBoolean();
            // Free messages
            messenger.free();
            // Return value
            return result;
        }
        // I am the master for this object
        else
            // Process call
            return super.getDeviceSlotStatus(pIndicatorId);
    }

    /**
     * Returns the element status.
     */
    public IManagedSystemElementStatus getElementStatus()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_getElementStatus);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            Object result = reply.decodeObject();
            // Free messages
            messenger.free();
            // Return value
            return (IManagedSystemElementStatus) result;
        }
        // I am the master for this object
        else
            // Process call
            return super.getElementStatus();
    }

    public int getNumberOfInsertions()
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_getNumberOfInsertions);
            // Send request and get reply message
            TransportInputStream reply = messenger.sendRequest();
            // Decode return value from reply message
            int result = reply.decodeInteger();
            // Free messages
            messenger.free();
            // Return value
            return result;
        }
        // I am the master for this object
        else
            // Return attribute value
            return numberOfInsertions;
    }

    /**
     * Sets the Device field.
     *
     * @param newDeviceMemberExit The device held by this slot.
     */
    public void setDevice(Device newDeviceMemberExit)
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_setDevice);
            // Encode parameters in request message
            messenger.encodeCoordinatedObject(newDeviceMemberExit);
            // Send request and get reply message
            messenger.sendRequest();
            // Free messages
            messenger.free();
        }
        // I am the master for this object
        else
        {
            // Set attribute
            updateOneToOneField("device", newDeviceMemberExit);
        }
    }

    /**
     * Sets the SCSI ID for this slot.
     *
     * @param newId for this DeviceSlot.
     */
    public void setDeviceSlotScsiId(int newId)
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_setDeviceSlotScsiId);
            // Encode parameters in request message
            messenger.encodeInteger(newId);
            // Send request and get reply message
            messenger.sendRequest();
            // Free messages
            messenger.free();
        }
        // I am the master for this object
        else
        {
            // Set attribute
            // If we have been remote coordinated
            if (this.localId != 0)
            {
                // Get reference to transaction
                AbstractTransaction transaction = this.getTransaction();
                // Update database and write transaction log
                transaction.update(this, "deviceSlotScsiId", new Integer(newId), "objectUpdated");
                // Update in memory object
                super.setDeviceSlotScsiId(newId);
                // Commit operation in the database
                transaction.commitStatement();
            }
            // I am a detached coordinated object
            else
                // Update in memory object
                super.setDeviceSlotScsiId(newId);
        }
    }

    /**
     * Sets the slot's status field.
     *
     * @param status The new slot status.
     */
    public void setDeviceSlotStatus(int status)
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_setDeviceSlotStatus);
            // Encode parameters in request message
            messenger.encodeInteger(status);
            // Send request and get reply message
            messenger.sendRequest();
            // Free messages
            messenger.free();
        }
        // I am the master for this object
        else
        {
            // Set attribute
            // If we have been remote coordinated
            if (this.localId != 0)
            {
                // Get reference to transaction
                AbstractTransaction transaction = this.getTransaction();
                // Update database and write transaction log
                transaction.update(this, "deviceSlotStatus", new Integer(status), "objectUpdated");
                // Update in memory object
                deviceSlotStatus = status;
                // Commit operation in the database
                transaction.commitStatement();
            }
            // I am a detached coordinated object
            else
                // Update in memory object
                deviceSlotStatus = status;
        }
    }

    /**
     * Sets the status of the given indicator of this DeviceSlot.
     *
     * @param pIndicatorId The indicator to set.
     * @param pIndStatus The new indicator status.
     */
    public void setDeviceSlotStatus(int pIndicatorId, boolean pIndStatus)
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_setDeviceSlotStatus2);
            // Encode parameters in request message
            messenger.encodeInteger(pIndicatorId);
            // pIndicatorId goes first and pIndStatus second. This request carries
            // AWI_setDeviceSlotStatus2, kept apart from the one-argument AWI_setDeviceSlotStatus
            // so the two overloads are served separately.
            messenger.encodeBoolean(pIndStatus);
            // Send request and get reply message
            messenger.sendRequest();
            // Free messages
            messenger.free();
        }
        // I am the master for this object
        else
            // Process call
            super.setDeviceSlotStatus(pIndicatorId, pIndStatus);
    }

    /**
     * Sets the numberOfInsertions field.
     *
     * @param newNumberOfInsertions The new numberOfInsertions value.
     */
    public void setNumberOfInsertions(int newNumberOfInsertions)
    {
        // If I am a peer coordinated object,
        if ((coordinationState & 4) != 0)
        {
            // Forward call to master
            ClientMessenger messenger = getClientMessenger(AWI_setNumberOfInsertions);
            // Encode parameters in request message
            messenger.encodeInteger(newNumberOfInsertions);
            // Send request and get reply message
            messenger.sendRequest();
            // Free messages
            messenger.free();
        }
        // I am the master for this object
        else
        {
            // Set attribute
            // If we have been remote coordinated
            if (this.localId != 0)
            {
                // Get reference to transaction
                AbstractTransaction transaction = this.getTransaction();
                // Update database and write transaction log
                transaction.update(this, "numberOfInsertions", new Integer(newNumberOfInsertions), "objectUpdated");
                // Update in memory object
                numberOfInsertions = newNumberOfInsertions;
                // Commit operation in the database
                transaction.commitStatement();
            }
            // I am a detached coordinated object
            else
                // Update in memory object
                numberOfInsertions = newNumberOfInsertions;
        }
    }

    // State related methods
    // =====================

    /**
     * Writes instance variables to the specified TransportOutputStream.
     *
     * @param stream TransportOutputStream to which the state is written.
     */
    public void encodeState(TransportOutputStream stream)
    {
        // Encode data members
        stream.encodeShort(coordinationState);
        // Fields are written in a fixed order that decodeState reads back one for one:
        // coordinationState, the three strings, installed, the facet and element links,
        // availability, inUse, tasks, the device links and the four integers, with device last.
        // Adding, removing or moving a field here without the same change in decodeState shifts
        // every later value, so it is read into the wrong member or fails its cast.
        stream.encodeString(name);
        stream.encodeString(description);
        stream.encodeString(caption);
        stream.encodeBoolean(installed);
        stream.encodeCoordinatedObject(superelement);
        // Collections go through encodeCollection and single links through
        // encodeCoordinatedObject. decodeState reads both kinds back with decodeObject.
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
        stream.encodeInteger(deviceSlotStatus);
        stream.encodeInteger(deviceSlotScsiId);
        stream.encodeInteger(numberOfInsertions);
        // device is the last field written. A field added after it must also be read after device
        // in decodeState.
        stream.encodeCoordinatedObject(device);
    }

    /**
     * Reads instance variables from the specified TransportInputStream.
     *
     * @param stream TransportInputStream from which the state is read.
     */
    public void decodeState(TransportInputStream stream)
    {
        // Decode data members
        coordinationState = stream.decodeShort();
        // This must mirror encodeState exactly. Strings written with encodeString and collections
        // written with encodeCollection are both read back through decodeObject and cast. If the
        // stream holds a different type at this position, the cast throws ClassCastException, and
        // a mismatch with encodeState produces exactly that.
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
        deviceSlotStatus = stream.decodeInteger();
        deviceSlotScsiId = stream.decodeInteger();
        numberOfInsertions = stream.decodeInteger();
        // This is the last value read, matching the final encodeCoordinatedObject(device) in
        // encodeState.
        device = (Device) stream.decodeObject();
    }

    /**
     * Tells whether this object is coordinated.
     *
     * @return true if this object is coordinated, false otherwise.
     */
    public boolean isCoordinated()
    {
        // This always returns true for this class, whatever bits are set in coordinationState.
        return true;
    }

    /**
     * Copy all attribute values but coordination state and peer set.
     */
    public void copyFrom(CoordinatedObject obj)
    {
        // The argument is cast to DPTDeviceSlotX for every field. Any other CoordinatedObject
        // therefore throws ClassCastException on this first line, and null throws
        // NullPointerException, with nothing copied. Links and collections are assigned by
        // reference, so afterwards both objects share the same subelements, subfacets and tasks
        // sets. The field list matches encodeState apart from coordinationState, so a new
        // attribute must be added in all three methods.
        name = ((DPTDeviceSlotX) obj).name;
        description = ((DPTDeviceSlotX) obj).description;
        caption = ((DPTDeviceSlotX) obj).caption;
        installed = ((DPTDeviceSlotX) obj).installed;
        superelement = ((DPTDeviceSlotX) obj).superelement;
        subelements = ((DPTDeviceSlotX) obj).subelements;
        primaryFacet = ((DPTDeviceSlotX) obj).primaryFacet;
        subfacets = ((DPTDeviceSlotX) obj).subfacets;
        availability = ((DPTDeviceSlotX) obj).availability;
        inUse = ((DPTDeviceSlotX) obj).inUse;
        tasks = ((DPTDeviceSlotX) obj).tasks;
        connection = ((DPTDeviceSlotX) obj).connection;
        deviceSlot = ((DPTDeviceSlotX) obj).deviceSlot;
        enclosureSubsystem = ((DPTDeviceSlotX) obj).enclosureSubsystem;
        deviceId = ((DPTDeviceSlotX) obj).deviceId;
        deviceSlotStatus = ((DPTDeviceSlotX) obj).deviceSlotStatus;
        deviceSlotScsiId = ((DPTDeviceSlotX) obj).deviceSlotScsiId;
        numberOfInsertions = ((DPTDeviceSlotX) obj).numberOfInsertions;
        device = ((DPTDeviceSlotX) obj).device;
    }

    /**
     * Returns the names of the methods and attributes that can be exported for this
     * managed class.
     *
     * @return An empty array; this class exports nothing.
     */
    public static String[] getExportDescriptors()
    {
        // A new empty array is built on every call, so callers never share one array instance.
        String[] result = {
        };
        return result;
    }
}
