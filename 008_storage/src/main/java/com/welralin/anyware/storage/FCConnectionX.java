/*
 * Runs each public operation of FCConnection either in this process or as a numbered request sent
 * through a ClientMessenger, chosen by bits of the inherited coordinationState field. The delete,
 * purge, store, query and commit-disabling calls are forwarded when bit 4 or bit 8 is set. The
 * attribute getters, the setters and updateName are forwarded only when bit 4 is set. When a
 * setter runs locally, it records the change in the current transaction before assigning, but only
 * once localId is nonzero. encodeState and decodeState carry the full attribute set in one fixed
 * order, and copyFrom pulls the same attributes from another instance.
 */
package com.welralin.anyware.storage;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Every forwarding override follows one shape. It tests coordinationState, obtains a messenger for
 * the method's own request code, encodes the arguments in parameter order, calls sendRequest(),
 * decodes the reply if the method returns one, then calls free(). The local branch instead reads a
 * field or defers to FCConnection.
 */
public class FCConnectionX extends FCConnection
{

    //===========================================
    //            instance methods

    // While the coordination state flags are set, each call is forwarded
    // through a client messenger instead of being handled locally.
    public void deleteMaster()
    {
        // 0xc covers the values 4 and 8. With coordinationState = 8 this call is forwarded (8 &
        // 0xc = 8), while the accessors further down, which test only 4, still answer locally (8 &
        // 4 = 0).
        if ((coordinationState & 0xc) != 0)
        {
            // Request code 0 names this operation. Each forwarding method in this class passes a
            // distinct code, from 0 up to 54.
            ClientMessenger messenger = getClientMessenger(0);
            // No reply is decoded because deleteMaster returns nothing; the messenger is freed
            // once the request has been sent.
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.deleteMaster();
        }
    }

    /**
     * Same forwarding test as deleteMaster, with request code 1 and no arguments or reply.
     */
    public void disableResourceCommits()
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(1);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.disableResourceCommits();
        }
    }

    public Sequence performQuery(java.lang.String query, Filter params)
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(2);
            // Arguments are encoded in parameter order, query first and then params, before
            // sendRequest() sends them, so the receiving side has to read them in that same order.
            messenger.encodeString(query);
            messenger.encodeCoordinatedObject(params);
            Object answer;
            // sendRequest() returns the reply stream, which is decoded as a generic object and
            // cast to Sequence below; a reply of any other type throws ClassCastException at that
            // cast.
            answer = messenger.sendRequest().decodeObject();
            // free() is called only after the answer has been decoded, so the reply is read while
            // the messenger is still held.
            messenger.free();
            return (Sequence) answer;
        }
        else
        {
            return super.performQuery(query, params);
        }
    }

    /**
     * Forwarded as request code 3 under the same 0xc test; locally it defers to FCConnection.
     */
    public void purgeMaster()
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(3);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.purgeMaster();
        }
    }

    public boolean storeMaster()
    {
        if ((coordinationState & 0xc) != 0)
        {
            boolean answer;
            ClientMessenger messenger = getClientMessenger(4);
            // The reply is a primitive boolean, read with decodeBoolean rather than decodeObject,
            // so no cast is needed.
            answer = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return answer;
        }
        else
        {
            return super.storeMaster();
        }
    }

    public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection offlineContext)
    {
        if ((coordinationState & 0xc) != 0)
        {
            // Request 5 separates this overload from the no-argument storeMaster, which uses
            // request 4, and its single argument is encoded before the request is sent.
            ClientMessenger messenger = getClientMessenger(5);
            messenger.encodeCoordinatedObject(offlineContext);
            boolean answer;
            answer = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return answer;
        }
        else
        {
            return super.storeMaster(offlineContext);
        }
    }

    public java.lang.String privateGetName()
    {
        // Unlike the master operations above, this tests only bit 4, so a coordinationState of 8
        // alone leaves the name to be read locally.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(6);
            Object answer;
            answer = messenger.sendRequest().decodeObject();
            messenger.free();
            return (java.lang.String) answer;
        }
        else
        {
            // The local branch returns the inherited name field as it stands, without calling
            // FCConnection.
            return name;
        }
    }

    public void setName(java.lang.String name)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(7);
            messenger.encodeString(name);
            messenger.sendRequest();
            messenger.free();
        }
        else
        if (localId != 0)
        {
            // Reached only when bit 4 is clear and localId is nonzero. The change is logged
            // through update() with the field name, the new value and the label objectUpdated. The
            // field is then assigned, and commitStatement() closes the statement.
            AbstractTransaction transaction = getTransaction();
            // update() runs before the assignment, so at that moment this.name still holds the old
            // value.
            transaction.update(this,"name", name,"objectUpdated");
            this.name = name;
            transaction.commitStatement();
            return;
        }
        else
        {
            // With localId of 0, the name is assigned without any transaction being fetched or
            // committed.
            this.name = name;
        }
    }

    public java.lang.String getCaption()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(8);
            Object answer;
            answer = messenger.sendRequest().decodeObject();
            messenger.free();
            return (java.lang.String) answer;
        }
        else
        {
            // The local branch returns the caption field directly; the getters that follow either
            // read a field like this or defer to FCConnection.
            return caption;
        }
    }

    public java.lang.String getDescription()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(9);
            Object answer;
            answer = messenger.sendRequest().decodeObject();
            messenger.free();
            return (java.lang.String) answer;
        }
        else
        {
            return description;
        }
    }

    public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(11);
            Object answer;
            answer = messenger.sendRequest().decodeObject();
            messenger.free();
            return (com.solvino.coordinator.systemMgr.ManagedSystemElement) answer;
        }
        else
        {
            // Defers to FCConnection instead of returning a field, unlike getPrimaryFacet below,
            // which reads primaryFacet directly.
            return super.getPhysicalFacet();
        }
    }

    public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(12);
            Object answer;
            answer = messenger.sendRequest().decodeObject();
            messenger.free();
            return (com.solvino.coordinator.systemMgr.ManagedSystemElement) answer;
        }
        else
        {
            return primaryFacet;
        }
    }

    public String getStatusDescription()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(13);
            Object answer;
            answer = messenger.sendRequest().decodeObject();
            messenger.free();
            return (String) answer;
        }
        else
        {
            return super.getStatusDescription();
        }
    }

    public com.solvino.coordinator.utilities.IdentitySet getSubelements()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(14);
            Object answer;
            answer = messenger.sendRequest().decodeObject();
            messenger.free();
            return (com.solvino.coordinator.utilities.IdentitySet) answer;
        }
        else
        {
            // Locally the set comes from FCConnection. The remote branch returns whatever
            // IdentitySet the reply decodes to.
            return super.getSubelements();
        }
    }

    public com.solvino.coordinator.utilities.Sequence getSubelements(java.lang.Class klass)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(15);
            // encodeClass sends the Class argument itself. The reply is cast to Sequence, not to
            // the IdentitySet that the no-argument overload returns.
            messenger.encodeClass(klass);
            Object answer;
            answer = messenger.sendRequest().decodeObject();
            messenger.free();
            return (Sequence) answer;
        }
        else
        {
            return super.getSubelements(klass);
        }
    }

    public com.solvino.coordinator.utilities.IdentitySet getSubfacets()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(16);
            Object answer;
            answer = messenger.sendRequest().decodeObject();
            messenger.free();
            return (com.solvino.coordinator.utilities.IdentitySet) answer;
        }
        else
        {
            return super.getSubfacets();
        }
    }

    public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(17);
            Object answer;
            answer = messenger.sendRequest().decodeObject();
            messenger.free();
            return (com.solvino.coordinator.systemMgr.ManagedSystemElement) answer;
        }
        else
        {
            // The local branch returns the superelement field that setSuperelement maintains
            // through updateParentField.
            return superelement;
        }
    }

    public boolean isInstalled()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(18);
            boolean answer;
            answer = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return answer;
        }
        else
        {
            return installed;
        }
    }

    public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(19);
            Object answer;
            answer = messenger.sendRequest().decodeObject();
            messenger.free();
            return (com.solvino.coordinator.transactionMgr.TransactionEvent) answer;
        }
        else
        {
            return super.refreshMaster();
        }
    }

    public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement element)
    {
        if ((coordinationState & 4) != 0)
        {
            // Codes need not follow declaration order: this method uses 35, while its neighbours
            // use 19 and 21.
            ClientMessenger messenger = getClientMessenger(35);
            messenger.encodeCoordinatedObject(element);
            boolean answer;
            answer = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return answer;
        }
        else
        {
            return super.representsSameThingAs(element);
        }
    }

    public void setCaption(java.lang.String caption)
    {
        if ((coordinationState & 4) != 0)
        {
            // On this branch the value is only sent, and the local caption field is left
            // unchanged.
            ClientMessenger messenger = getClientMessenger(21);
            messenger.encodeString(caption);
            messenger.sendRequest();
            messenger.free();
        }
        else
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"caption", caption,"objectUpdated");
            this.caption = caption;
            transaction.commitStatement();
            return;
        }
        else
        {
            this.caption = caption;
        }
    }

    public void setDescription(java.lang.String description)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(22);
            messenger.encodeString(description);
            messenger.sendRequest();
            messenger.free();
        }
        else
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"description", description,"objectUpdated");
            this.description = description;
            transaction.commitStatement();
            return;
        }
        else
        {
            this.description = description;
        }
    }

    public void setInstalled(boolean installed)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(23);
            messenger.encodeBoolean(installed);
            messenger.sendRequest();
            messenger.free();
        }
        else
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            // The boolean is boxed with new Boolean so that update() receives an object; the int
            // setters below box with new Integer in the same way.
            transaction.update(this,"installed", new Boolean(installed),"objectUpdated");
            this.installed = installed;
            transaction.commitStatement();
            return;
        }
        else
        {
            this.installed = installed;
        }
    }

    public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement primaryFacet)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(24);
            messenger.encodeCoordinatedObject(primaryFacet);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            // Hands the reference to updateParentField under the name primaryFacet instead of
            // assigning it here. Unlike the scalar setters, it does not test localId first.
            updateParentField("primaryFacet", primaryFacet);
        }
    }

    public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement superelement)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(25);
            messenger.encodeCoordinatedObject(superelement);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            // Same pattern as setPrimaryFacet, with the field name superelement passed to
            // updateParentField.
            updateParentField("superelement", superelement);
        }
    }

    public int getAvailability()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(26);
            int answer;
            // Integer replies are read with decodeInteger, matching the encodeInteger that
            // setAvailability uses for its argument.
            answer = messenger.sendRequest().decodeInteger();
            messenger.free();
            return answer;
        }
        else
        {
            return availability;
        }
    }

    public com.solvino.coordinator.utilities.IdentitySet getTasks()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(27);
            Object answer;
            answer = messenger.sendRequest().decodeObject();
            messenger.free();
            return (com.solvino.coordinator.utilities.IdentitySet) answer;
        }
        else
        {
            return super.getTasks();
        }
    }

    public boolean isInUse()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(28);
            boolean answer;
            answer = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return answer;
        }
        else
        {
            return inUse;
        }
    }

    public void setAvailability(int availability)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(29);
            // The int is written with encodeInteger before sending; the remote branch returns
            // without assigning availability locally.
            messenger.encodeInteger(availability);
            messenger.sendRequest();
            messenger.free();
        }
        else
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            // Same order as setName: update() is called while the old value is still in the field,
            // then the field is assigned, then the statement is committed.
            transaction.update(this,"availability", new Integer(availability),"objectUpdated");
            this.availability = availability;
            transaction.commitStatement();
            return;
        }
        else
        {
            this.availability = availability;
        }
    }

    public void setInUse(boolean inUse)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(30);
            messenger.encodeBoolean(inUse);
            messenger.sendRequest();
            messenger.free();
        }
        else
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"inUse", new Boolean(inUse),"objectUpdated");
            this.inUse = inUse;
            transaction.commitStatement();
            return;
        }
        else
        {
            this.inUse = inUse;
        }
    }

    public com.welralin.anyware.core.Bus getBus()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(31);
            Object answer;
            answer = messenger.sendRequest().decodeObject();
            messenger.free();
            return (com.welralin.anyware.core.Bus) answer;
        }
        else
        {
            return bus;
        }
    }

    public com.welralin.anyware.core.Device getDevice()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(32);
            Object answer;
            answer = messenger.sendRequest().decodeObject();
            messenger.free();
            return (com.welralin.anyware.core.Device) answer;
        }
        else
        {
            return device;
        }
    }

    public void setBus(com.welralin.anyware.core.Bus bus)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(33);
            messenger.encodeCoordinatedObject(bus);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            // The bus reference goes through updateParentField under the name bus, with no localId
            // test.
            updateParentField("bus", bus);
        }
    }

    public void setDevice(com.welralin.anyware.core.Device device)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(34);
            messenger.encodeCoordinatedObject(device);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            // The device reference goes through updateOneToOneField, while the bus above uses
            // updateParentField, so the two references are maintained by different helpers.
            updateOneToOneField("device", device);
        }
    }

    public int getDeviceType()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(36);
            int answer;
            answer = messenger.sendRequest().decodeInteger();
            messenger.free();
            return answer;
        }
        else
        {
            return deviceType;
        }
    }

    public com.welralin.anyware.storage.SmartInfo getSmartInfo()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(37);
            Object answer;
            answer = messenger.sendRequest().decodeObject();
            messenger.free();
            return (com.welralin.anyware.storage.SmartInfo) answer;
        }
        else
        {
            return smartInfo;
        }
    }

    public int getSpeed()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(38);
            int answer;
            answer = messenger.sendRequest().decodeInteger();
            messenger.free();
            return answer;
        }
        else
        {
            return speed;
        }
    }

    public int getTargetId()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(39);
            int answer;
            answer = messenger.sendRequest().decodeInteger();
            messenger.free();
            return answer;
        }
        else
        {
            // Defers to FCConnection for the target id, while getTargetLun below returns its field
            // directly.
            return super.getTargetId();
        }
    }

    public int getTargetLun()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(40);
            int answer;
            answer = messenger.sendRequest().decodeInteger();
            messenger.free();
            return answer;
        }
        else
        {
            return targetLun;
        }
    }

    public int getWidth()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(41);
            int answer;
            answer = messenger.sendRequest().decodeInteger();
            messenger.free();
            return answer;
        }
        else
        {
            return width;
        }
    }

    public boolean isLinkedCommandEnabled()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(42);
            boolean answer;
            answer = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return answer;
        }
        else
        {
            return linkedCommandEnabled;
        }
    }

    public boolean isSyncModeEnabled()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(43);
            boolean answer;
            answer = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return answer;
        }
        else
        {
            return syncModeEnabled;
        }
    }

    public boolean isTaggedCommandEnabled()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(44);
            boolean answer;
            answer = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return answer;
        }
        else
        {
            return taggedCommandEnabled;
        }
    }

    public void setDeviceType(int deviceType)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(45);
            messenger.encodeInteger(deviceType);
            messenger.sendRequest();
            messenger.free();
        }
        else
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            // deviceType is boxed as an Integer for update(), then stored in the field of the same
            // name.
            transaction.update(this,"deviceType", new Integer(deviceType),"objectUpdated");
            this.deviceType = deviceType;
            transaction.commitStatement();
            return;
        }
        else
        {
            this.deviceType = deviceType;
        }
    }

    public void setLinkedCommandEnabled(boolean linkedCommandEnabled)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(46);
            messenger.encodeBoolean(linkedCommandEnabled);
            messenger.sendRequest();
            messenger.free();
        }
        else
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"linkedCommandEnabled", new Boolean(linkedCommandEnabled),"objectUpdated");
            this.linkedCommandEnabled = linkedCommandEnabled;
            transaction.commitStatement();
            return;
        }
        else
        {
            this.linkedCommandEnabled = linkedCommandEnabled;
        }
    }

    public void setSpeed(int speed)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(47);
            messenger.encodeInteger(speed);
            messenger.sendRequest();
            messenger.free();
        }
        else
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"speed", new Integer(speed),"objectUpdated");
            this.speed = speed;
            transaction.commitStatement();
            return;
        }
        else
        {
            this.speed = speed;
        }
    }

    public void setSyncModeEnabled(boolean syncModeEnabled)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(48);
            messenger.encodeBoolean(syncModeEnabled);
            messenger.sendRequest();
            messenger.free();
        }
        else
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"syncModeEnabled", new Boolean(syncModeEnabled),"objectUpdated");
            this.syncModeEnabled = syncModeEnabled;
            transaction.commitStatement();
            return;
        }
        else
        {
            this.syncModeEnabled = syncModeEnabled;
        }
    }

    public void setTaggedCommandEnabled(boolean taggedCommandEnabled)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(49);
            messenger.encodeBoolean(taggedCommandEnabled);
            messenger.sendRequest();
            messenger.free();
        }
        else
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"taggedCommandEnabled", new Boolean(taggedCommandEnabled),"objectUpdated");
            this.taggedCommandEnabled = taggedCommandEnabled;
            transaction.commitStatement();
            return;
        }
        else
        {
            this.taggedCommandEnabled = taggedCommandEnabled;
        }
    }

    public void setTargetId(int targetId)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(50);
            messenger.encodeInteger(targetId);
            messenger.sendRequest();
            messenger.free();
        }
        else
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"targetId", new Integer(targetId),"objectUpdated");
            // The value is stored through FCConnection's setTargetId rather than by assigning the
            // field, still between update() and commitStatement() as in the other setters.
            super.setTargetId(targetId);
            transaction.commitStatement();
            return;
        }
        else
        {
            super.setTargetId(targetId);
        }
    }

    public void setTargetLun(int targetLun)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(51);
            messenger.encodeInteger(targetLun);
            messenger.sendRequest();
            messenger.free();
        }
        else
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"targetLun", new Integer(targetLun),"objectUpdated");
            // Like setTargetId, this stores the value through FCConnection's setter on both local
            // paths.
            super.setTargetLun(targetLun);
            transaction.commitStatement();
            return;
        }
        else
        {
            super.setTargetLun(targetLun);
        }
    }

    public void setWidth(int width)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(52);
            messenger.encodeInteger(width);
            messenger.sendRequest();
            messenger.free();
        }
        else
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"width", new Integer(width),"objectUpdated");
            this.width = width;
            transaction.commitStatement();
            return;
        }
        else
        {
            this.width = width;
        }
    }

    public static String[] getExportDescriptors()
    {
        // Returns a two-slot array with updateName in the first slot.
        String[] exportDescriptors = new String[2];
        exportDescriptors[0] = "updateName";
        return exportDescriptors;
    }

    public void updateName()
    {
        if ((coordinationState & 4) != 0)
        {
            // updateName is forwarded as request 54 when bit 4 is set and otherwise runs in
            // FCConnection.
            ClientMessenger messenger = getClientMessenger(54);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.updateName();
        }
    }

    public void encodeState(com.solvino.coordinator.transporter.TransportOutputStream stream)
    {
        // Writes every attribute in a fixed order, starting with coordinationState as a short.
        // decodeState reads them back in exactly this order, so adding, removing or moving a field
        // has to be done in both methods, or every later value is read from the wrong position.
        stream.encodeShort(coordinationState);
        // Strings are written with encodeString but read back in decodeState through decodeObject
        // with a cast.
        stream.encodeString(name);
        stream.encodeString(description);
        stream.encodeString(caption);
        stream.encodeBoolean(installed);
        stream.encodeCoordinatedObject(superelement);
        // Collections are written with encodeCollection and come back from decodeObject cast to
        // IdentitySet.
        stream.encodeCollection(subelements);
        stream.encodeCoordinatedObject(primaryFacet);
        stream.encodeCollection(subfacets);
        stream.encodeInteger(availability);
        stream.encodeBoolean(inUse);
        stream.encodeCollection(tasks);
        // device is written before bus here, and decodeState reads device before bus as well.
        stream.encodeCoordinatedObject(device);
        stream.encodeCoordinatedObject(bus);
        stream.encodeInteger(targetId);
        stream.encodeInteger(targetLun);
        stream.encodeInteger(speed);
        stream.encodeInteger(width);
        stream.encodeInteger(deviceType);
        stream.encodeBoolean(taggedCommandEnabled);
        stream.encodeBoolean(linkedCommandEnabled);
        stream.encodeBoolean(syncModeEnabled);
        stream.encodeCoordinatedObject(smartInfo);
    }

    public void decodeState(com.solvino.coordinator.transporter.TransportInputStream stream)
    {
        // coordinationState is restored first, so a decoded instance takes on the sender's bits
        // and later decides by them whether each call is forwarded or run locally.
        coordinationState = stream.decodeShort();
        name = (java.lang.String) stream.decodeObject();
        description = (java.lang.String) stream.decodeObject();
        caption = (java.lang.String) stream.decodeObject();
        installed = stream.decodeBoolean();
        superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement) stream.decodeObject();
        subelements = (com.solvino.coordinator.utilities.IdentitySet) stream.decodeObject();
        primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement) stream.decodeObject();
        subfacets = (com.solvino.coordinator.utilities.IdentitySet) stream.decodeObject();
        availability = stream.decodeInteger();
        inUse = stream.decodeBoolean();
        tasks = (com.solvino.coordinator.utilities.IdentitySet) stream.decodeObject();
        device = (com.welralin.anyware.core.Device) stream.decodeObject();
        bus = (com.welralin.anyware.core.Bus) stream.decodeObject();
        targetId = stream.decodeInteger();
        targetLun = stream.decodeInteger();
        speed = stream.decodeInteger();
        width = stream.decodeInteger();
        deviceType = stream.decodeInteger();
        taggedCommandEnabled = stream.decodeBoolean();
        linkedCommandEnabled = stream.decodeBoolean();
        syncModeEnabled = stream.decodeBoolean();
        smartInfo = (com.welralin.anyware.storage.SmartInfo) stream.decodeObject();
    }

    public boolean isCoordinated()
    {
        // Returns true whatever bits coordinationState holds.
        return true;
    }

    /**
     * Copies the same attributes that encodeState writes, except coordinationState, so this
     * instance keeps its own forwarding bits.
     */
    public void copyFrom(CoordinatedObject source)
    {        
        // Each line casts source to FCConnectionX, so a source of any other class throws
        // ClassCastException on the first line, and a null source throws NullPointerException
        // there.
        name = ((FCConnectionX)source).name;
        description = ((FCConnectionX)source).description;
        caption = ((FCConnectionX)source).caption;
        installed = ((FCConnectionX)source).installed;
        superelement = ((FCConnectionX)source).superelement;
        // References are assigned, not cloned, so both instances then share the same subelements,
        // subfacets and tasks collections and the same referenced objects.
        subelements = ((FCConnectionX)source).subelements;
        primaryFacet = ((FCConnectionX)source).primaryFacet;
        subfacets = ((FCConnectionX)source).subfacets;
        availability = ((FCConnectionX)source).availability;
        inUse = ((FCConnectionX)source).inUse;
        tasks = ((FCConnectionX)source).tasks;
        device = ((FCConnectionX)source).device;
        bus = ((FCConnectionX)source).bus;
        // targetId and targetLun are assigned directly here, while setTargetId and setTargetLun go
        // through FCConnection's setters.
        targetId = ((FCConnectionX)source).targetId;
        targetLun = ((FCConnectionX)source).targetLun;
        speed = ((FCConnectionX)source).speed;
        width = ((FCConnectionX)source).width;
        deviceType = ((FCConnectionX)source).deviceType;
        taggedCommandEnabled = ((FCConnectionX)source).taggedCommandEnabled;
        linkedCommandEnabled = ((FCConnectionX)source).linkedCommandEnabled;
        syncModeEnabled = ((FCConnectionX)source).syncModeEnabled;
        // No transaction is used while copying, so none of these assignments is recorded through
        // update().
        smartInfo = ((FCConnectionX)source).smartInfo;    
    }
}
