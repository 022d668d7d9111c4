/*
 * Most public operations of Nvram are overridden here with one branch on coordinationState: if the
 * tested bits are set, the call becomes a request on a ClientMessenger obtained with a numeric id.
 * Arguments are encoded in parameter order, sendRequest returns the reply stream, any result is
 * decoded from it, and only then is free called. Otherwise the call runs on this object's own
 * fields or on the superclass. The master operations and performQuery test the mask 0xc, while the
 * accessors, setters and status calls test 4 alone. encodeState, decodeState and copyFrom move the
 * same fields in one fixed order, and getExportDescriptors lists name and type-descriptor pairs
 * for the calls with ids 31 to 40.
 */
package com.welralin.anyware.storage;

import com.welralin.anyware.common.Status;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.IManagedSystemElementStatus;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Coordinated variant of Nvram: when the coordination state bits are set,
 * each call is forwarded through a ClientMessenger instead of running locally.
 */
public class NvramX
    extends Nvram
{


    /**
     * Sends request id 0 with no payload and ignores the reply stream because nothing is returned;
     * otherwise Nvram's own deleteMaster runs.
     */
    public void deleteMaster()
    {
        // 0xc tests the bits worth 4 and 8 together. A state of 8 gives 8 & 0xc = 8 and takes the
        // remote branch here, while the accessors below, which test 4 alone, get 8 & 4 = 0 and run
        // locally.
        if ((((CoordinatedObject)this).coordinationState & 0xc) != 0)
        {
            // A messenger is obtained for each call with this operation's id and is released by
            // free at the end of the branch.
            ClientMessenger clientMessenger = getClientMessenger(0);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
        {
            super.deleteMaster();
        }
    }


    /**
     * Follows the same pattern as deleteMaster, with id 1 and no payload.
     */
    public void disableResourceCommits()
    {
        if ((((CoordinatedObject)this).coordinationState & 0xc) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(1);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
        {
            super.disableResourceCommits();
        }
    }


    /**
     * The remote path encodes query as a string and then filter as a coordinated object, in that
     * order, before sending request 2. The single reply object is cast to Sequence, so a reply of
     * any other type throws ClassCastException here.
     */
    public Sequence performQuery(String query, Filter filter)
    {
        if ((((CoordinatedObject)this).coordinationState & 0xc) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(2);
            clientMessenger.encodeString(query);
            clientMessenger.encodeCoordinatedObject(filter);
            TransportInputStream t_inStream = clientMessenger.sendRequest();
            // The result is decoded from the stream this request returned, and the messenger is
            // freed only after that.
            Sequence ret = (Sequence)t_inStream.decodeObject();
            clientMessenger.free();
            return ret;
        }
        else
        {
            return super.performQuery(query, filter);
        }
    }


    /**
     * Id 3 with no arguments; otherwise delegates to Nvram.
     */
    public void purgeMaster()
    {
        if ((((CoordinatedObject)this).coordinationState & 0xc) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(3);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
        {
            super.purgeMaster();
        }
    }


    /**
     * The reply for id 4 is read with decodeBoolean rather than decodeObject, so it must carry a
     * primitive boolean.
     */
    public boolean storeMaster()
    {
        if ((((CoordinatedObject)this).coordinationState & 0xc) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(4);
            TransportInputStream t_inStream = clientMessenger.sendRequest();
            boolean ret = t_inStream.decodeBoolean();
            clientMessenger.free();
            return ret;
        }
        else
        {
            return super.storeMaster();
        }
    }


    /**
     * This overload sends id 5 and encodes the connection as a coordinated object, which keeps it
     * apart from the no-argument overload that sends 4.
     */
    public boolean storeMaster(DatabaseConnection connection)
    {
        if ((((CoordinatedObject)this).coordinationState & 0xc) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(5);
            clientMessenger.encodeCoordinatedObject(connection);
            TransportInputStream t_inStream = clientMessenger.sendRequest();
            boolean ret = t_inStream.decodeBoolean();
            clientMessenger.free();
            return ret;
        }
        else
        {
            return super.storeMaster(connection);
        }
    }


    /**
     * Unlike the master operations, this tests only bit 4. The local path returns NamedObject's
     * name field directly rather than calling an inherited getter.
     */
    public String privateGetName()
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(6);
            TransportInputStream t_inStream = clientMessenger.sendRequest();
            String ret = (String)t_inStream.decodeObject();
            clientMessenger.free();
            return ret;
        }
        else
        {
            return ((NamedObject)this).name;
        }
    }


    /**
     * When local with a localId of 0, the name is only assigned. With a nonzero localId, the
     * change is first passed to the object's transaction as an update of "name" with event
     * "objectUpdated", then assigned, then closed by commitStatement.
     */
    public void setName(String name)
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(7);
            clientMessenger.encodeString(name);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
        {
            if (((CoordinatedObject)this).localId != 0)
            {
                // The transaction is fetched from the object itself, and each call both records
                // and commits its own statement.
                AbstractTransaction t_transaction = ((CoordinatedObject)this).getTransaction();
                t_transaction.update(this, "name", 
                                                                 (Object)name, "objectUpdated");
                ((NamedObject)this).name = name;
                // Because the commit follows the assignment, the field already holds the new value
                // when the statement is committed.
                t_transaction.commitStatement();
            }
            else
            {
                ((NamedObject)this).name = name;
            }
        }
    }


    /**
     * Remote id 8 returns a string; locally the caption field is read straight from
     * ManagedSystemElement.
     */
    public String getCaption()
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(8);
            TransportInputStream t_inStream = clientMessenger.sendRequest();
            String ret = (String)t_inStream.decodeObject();
            clientMessenger.free();
            return ret;
        }
        else
        {
            return ((ManagedSystemElement)this).caption;
        }
    }


    /**
     * Same as getCaption, with id 9 and the description field.
     */
    public String getDescription()
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(9);
            TransportInputStream t_inStream = clientMessenger.sendRequest();
            String ret = (String)t_inStream.decodeObject();
            clientMessenger.free();
            return ret;
        }
        else
        {
            return ((ManagedSystemElement)this).description;
        }
    }


    /**
     * Id 11. Locally this defers to the inherited getPhysicalFacet, unlike getPrimaryFacet, which
     * reads its field.
     */
    public ManagedSystemElement getPhysicalFacet()
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(11);
            TransportInputStream t_inStream = clientMessenger.sendRequest();
            ManagedSystemElement ret = (ManagedSystemElement)t_inStream.decodeObject();
            clientMessenger.free();
            return ret;
        }
        else
        {
            return super.getPhysicalFacet();
        }
    }


    /**
     * Id 12. Locally this reads the primaryFacet field that setPrimaryFacet changes through
     * updateParentField.
     */
    public ManagedSystemElement getPrimaryFacet()
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(12);
            TransportInputStream t_inStream = clientMessenger.sendRequest();
            ManagedSystemElement ret = (ManagedSystemElement)t_inStream.decodeObject();
            clientMessenger.free();
            return ret;
        }
        else
        {
            return ((ManagedSystemElement)this).primaryFacet;
        }
    }


    /**
     * Uses id 31, the first of the ten calls whose names getExportDescriptors lists.
     */
    public String getStatusDescription()
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(31);
            TransportInputStream t_inStream = clientMessenger.sendRequest();
            String ret = (String)t_inStream.decodeObject();
            clientMessenger.free();
            return ret;
        }
        else
        {
            return super.getStatusDescription();
        }
    }


    /**
     * Id 14 with no argument; the reply is cast to IdentitySet.
     */
    public IdentitySet getSubelements()
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(14);
            TransportInputStream t_inStream = clientMessenger.sendRequest();
            IdentitySet ret = (IdentitySet)t_inStream.decodeObject();
            clientMessenger.free();
            return ret;
        }
        else
        {
            return super.getSubelements();
        }
    }


    /**
     * This overload sends id 15 and passes the class argument with encodeClass. Its reply is a
     * Sequence rather than an IdentitySet.
     */
    public Sequence getSubelements(Class aClass)
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(15);
            clientMessenger.encodeClass(aClass);
            TransportInputStream t_inStream = clientMessenger.sendRequest();
            Sequence ret = (Sequence)t_inStream.decodeObject();
            clientMessenger.free();
            return ret;
        }
        else
        {
            return super.getSubelements(aClass);
        }
    }


    /**
     * Id 16. The remote result is cast to IdentitySet; otherwise the inherited getter runs.
     */
    public IdentitySet getSubfacets()
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(16);
            TransportInputStream t_inStream = clientMessenger.sendRequest();
            IdentitySet ret = (IdentitySet)t_inStream.decodeObject();
            clientMessenger.free();
            return ret;
        }
        else
        {
            return super.getSubfacets();
        }
    }


    /**
     * Id 17. Locally this reads the superelement field that setSuperelement writes.
     */
    public ManagedSystemElement getSuperelement()
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(17);
            TransportInputStream t_inStream = clientMessenger.sendRequest();
            ManagedSystemElement ret = (ManagedSystemElement)t_inStream.decodeObject();
            clientMessenger.free();
            return ret;
        }
        else
        {
            return ((ManagedSystemElement)this).superelement;
        }
    }


    /**
     * Id 18, decoded as a primitive boolean; locally the installed field.
     */
    public boolean isInstalled()
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(18);
            TransportInputStream t_inStream = clientMessenger.sendRequest();
            boolean ret = t_inStream.decodeBoolean();
            clientMessenger.free();
            return ret;
        }
        else
        {
            return ((ManagedSystemElement)this).installed;
        }
    }


    /**
     * Id 19. The reply is decoded as an object and cast to TransactionEvent.
     */
    public TransactionEvent refreshMaster()
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(19);
            TransportInputStream t_inStream = clientMessenger.sendRequest();
            TransactionEvent ret = (TransactionEvent)t_inStream.decodeObject();
            clientMessenger.free();
            return ret;
        }
        else
        {
            return super.refreshMaster();
        }
    }


    /**
     * Id 20. elem is sent as a coordinated object and the boolean answer is decoded.
     */
    public boolean representsSameThingAs(ManagedSystemElement elem)
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(20);
            clientMessenger.encodeCoordinatedObject(elem);
            TransportInputStream t_inStream = clientMessenger.sendRequest();
            boolean ret = t_inStream.decodeBoolean();
            clientMessenger.free();
            return ret;
        }
        else
        {
            return super.representsSameThingAs(elem);
        }
    }


    /**
     * Same record, assign and commit sequence as setName, keyed on the field name "caption" and
     * request id 21.
     */
    public void setCaption(String caption)
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(21);
            clientMessenger.encodeString(caption);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
        {
            if (((CoordinatedObject)this).localId != 0)
            {
                AbstractTransaction t_transaction = ((CoordinatedObject)this).getTransaction();
                t_transaction.update(this, "caption", 
                                                                 (Object)caption, "objectUpdated");
                ((ManagedSystemElement)this).caption = caption;
                t_transaction.commitStatement();
            }
            else
            {
                ((ManagedSystemElement)this).caption = caption;
            }
        }
    }


    /**
     * Same as setCaption, for the description field with id 22.
     */
    public void setDescription(String description)
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(22);
            clientMessenger.encodeString(description);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
        {
            if (((CoordinatedObject)this).localId != 0)
            {
                AbstractTransaction t_transaction = ((CoordinatedObject)this).getTransaction();
                t_transaction.update(this, "description", 
                                                                 (Object)description, "objectUpdated");
                ((ManagedSystemElement)this).description = description;
                t_transaction.commitStatement();
            }
            else
            {
                ((ManagedSystemElement)this).description = description;
            }
        }
    }


    /**
     * Id 23 sends the flag with encodeBoolean. On the local transactional path the primitive is
     * boxed into a Boolean, because update receives an Object value.
     */
    public void setInstalled(boolean installed)
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(23);
            clientMessenger.encodeBoolean(installed);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
        {
            if (((CoordinatedObject)this).localId != 0)
            {
                AbstractTransaction t_transaction = ((CoordinatedObject)this).getTransaction();
                t_transaction.update(this, "installed", 
                                                                 (Object)(new Boolean(installed)), "objectUpdated");
                ((ManagedSystemElement)this).installed = installed;
                t_transaction.commitStatement();
            }
            else
            {
                ((ManagedSystemElement)this).installed = installed;
            }
        }
    }


    /**
     * Id 24. Locally the field name "primaryFacet" and the new element go to updateParentField,
     * with no localId check or transaction handling in this method.
     */
    public void setPrimaryFacet(ManagedSystemElement elem)
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(24);
            clientMessenger.encodeCoordinatedObject(elem);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
        {
            updateParentField("primaryFacet", elem);
        }
    }


    /**
     * Id 25. Works like setPrimaryFacet, but for the superelement field.
     */
    public void setSuperelement(ManagedSystemElement elem)
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(25);
            clientMessenger.encodeCoordinatedObject(elem);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
        {
            updateParentField("superelement", elem);
        }
    }


    /**
     * Id 26, decoded with decodeInteger; locally the availability field of LogicalElement.
     */
    public int getAvailability()
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(26);
            TransportInputStream t_inStream = clientMessenger.sendRequest();
            int ret = t_inStream.decodeInteger();
            clientMessenger.free();
            return ret;
        }
        else
        {
            return ((LogicalElement)this).availability;
        }
    }


    /**
     * Id 27. The reply is cast to IdentitySet; otherwise the inherited getTasks runs.
     */
    public IdentitySet getTasks()
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(27);
            TransportInputStream t_inStream = clientMessenger.sendRequest();
            IdentitySet ret = (IdentitySet)t_inStream.decodeObject();
            clientMessenger.free();
            return ret;
        }
        else
        {
            return super.getTasks();
        }
    }


    /**
     * Id 28; locally the inUse field of LogicalElement.
     */
    public boolean isInUse()
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(28);
            TransportInputStream t_inStream = clientMessenger.sendRequest();
            boolean ret = t_inStream.decodeBoolean();
            clientMessenger.free();
            return ret;
        }
        else
        {
            return ((LogicalElement)this).inUse;
        }
    }


    /**
     * Id 29 sends the int with encodeInteger. The transactional path boxes it into an Integer
     * before passing it to update.
     */
    public void setAvailability(int availability)
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(29);
            clientMessenger.encodeInteger(availability);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
        {
            if (((CoordinatedObject)this).localId != 0)
            {
                AbstractTransaction t_transaction = ((CoordinatedObject)this).getTransaction();
                t_transaction.update(this, "availability", 
                                                                 (Object)(new Integer(availability)), "objectUpdated");
                ((LogicalElement)this).availability = availability;
                t_transaction.commitStatement();
            }
            else
            {
                ((LogicalElement)this).availability = availability;
            }
        }
    }


    /**
     * Id 30. Mirrors setInstalled for the inUse field.
     */
    public void setInUse(boolean inUse)
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(30);
            clientMessenger.encodeBoolean(inUse);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
        {
            if (((CoordinatedObject)this).localId != 0)
            {
                AbstractTransaction t_transaction = ((CoordinatedObject)this).getTransaction();
                t_transaction.update(this, "inUse", 
                                                                 (Object)(new Boolean(inUse)), "objectUpdated");
                ((LogicalElement)this).inUse = inUse;
                t_transaction.commitStatement();
            }
            else
            {
                ((LogicalElement)this).inUse = inUse;
            }
        }
    }


    /**
     * Id 32. The reply is cast to Status from the common package.
     */
    public Status checkState()
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(32);
            TransportInputStream t_inStream = clientMessenger.sendRequest();
            Status ret = (Status)t_inStream.decodeObject();
            clientMessenger.free();
            return ret;
        }
        else
        {
            return super.checkState();
        }
    }


    /**
     * Id 33. Same shape as checkState.
     */
    public Status clear()
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(33);
            TransportInputStream t_inStream = clientMessenger.sendRequest();
            Status ret = (Status)t_inStream.decodeObject();
            clientMessenger.free();
            return ret;
        }
        else
        {
            return super.clear();
        }
    }


    /**
     * Id 34. Locally this returns the battery field inherited from Nvram without calling a getter.
     */
    public Battery getBattery()
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(34);
            TransportInputStream t_inStream = clientMessenger.sendRequest();
            Battery ret = (Battery)t_inStream.decodeObject();
            clientMessenger.free();
            return ret;
        }
        else
        {
            return super.battery;
        }
    }


    /**
     * Id 35. The reply is cast to IManagedSystemElementStatus.
     */
    public IManagedSystemElementStatus getElementStatus()
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(35);
            TransportInputStream t_inStream = clientMessenger.sendRequest();
            IManagedSystemElementStatus ret = (IManagedSystemElementStatus)t_inStream.decodeObject();
            clientMessenger.free();
            return ret;
        }
        else
        {
            return super.getElementStatus();
        }
    }


    /**
     * Id 36, decoded as an int; locally the state field declared in Nvram.
     */
    public int getState()
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(36);
            TransportInputStream t_inStream = clientMessenger.sendRequest();
            int ret = t_inStream.decodeInteger();
            clientMessenger.free();
            return ret;
        }
        else
        {
            return super.state;
        }
    }


    /**
     * Id 37; locally the subsystem field declared in Nvram.
     */
    public StorageSubsystem getSubsystem()
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(37);
            TransportInputStream t_inStream = clientMessenger.sendRequest();
            StorageSubsystem ret = (StorageSubsystem)t_inStream.decodeObject();
            clientMessenger.free();
            return ret;
        }
        else
        {
            return super.subsystem;
        }
    }


    /**
     * Id 38. Locally this passes "battery" and the new value to updateOneToOneField, with no
     * transaction code in this method.
     */
    public void setBattery(Battery battery)
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(38);
            clientMessenger.encodeCoordinatedObject(battery);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
        {
            updateOneToOneField("battery", battery);
        }
    }


    /**
     * Id 39. Works like setAvailability, but writes the state field declared in Nvram through
     * super.
     */
    public void setState(int state)
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(39);
            clientMessenger.encodeInteger(state);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
        {
            if (((CoordinatedObject)this).localId != 0)
            {
                AbstractTransaction t_transaction = ((CoordinatedObject)this).getTransaction();
                t_transaction.update(this, "state", 
                                                                 (Object)(new Integer(state)), "objectUpdated");
                super.state = state;
                t_transaction.commitStatement();
            }
            else
            {
                super.state = state;
            }
        }
    }


    /**
     * Id 40, the last id among the exported calls. Locally this uses updateOneToOneField for
     * "subsystem".
     */
    public void setSubsystem(StorageSubsystem subsystem)
    {
        if ((((CoordinatedObject)this).coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(40);
            clientMessenger.encodeCoordinatedObject(subsystem);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
        {
            updateOneToOneField("subsystem", subsystem);
        }
    }


    /**
     * Writes coordinationState as a short, then the 14 data fields grouped by the class that
     * declares them: NamedObject, ManagedSystemElement, LogicalElement, then Nvram. decodeState
     * must read them back in exactly this order with matching types, or every later field is
     * misread.
     */
    public void encodeState(TransportOutputStream outStream)
    {
        // The state goes first, so a reader restores it before any data field.
        outStream.encodeShort(((CoordinatedObject)this).coordinationState);
        outStream.encodeString(((NamedObject)this).name);
        outStream.encodeString(((ManagedSystemElement)this).description);
        outStream.encodeString(((ManagedSystemElement)this).caption);
        outStream.encodeBoolean(((ManagedSystemElement)this).installed);
        outStream.encodeCoordinatedObject(((ManagedSystemElement)this).superelement);
        // Collections are written with encodeCollection and come back through decodeObject cast to
        // IdentitySet.
        outStream.encodeCollection(((ManagedSystemElement)this).subelements);
        outStream.encodeCoordinatedObject(((ManagedSystemElement)this).primaryFacet);
        outStream.encodeCollection(((ManagedSystemElement)this).subfacets);
        outStream.encodeInteger(((LogicalElement)this).availability);
        outStream.encodeBoolean(((LogicalElement)this).inUse);
        outStream.encodeCollection(((LogicalElement)this).tasks);
        outStream.encodeInteger(super.state);
        outStream.encodeCoordinatedObject(super.subsystem);
        outStream.encodeCoordinatedObject(super.battery);
    }


    /**
     * Reads the 15 values in the order encodeState writes them. Strings written with encodeString
     * and collections written with encodeCollection are both read with decodeObject and cast, so
     * any change to the writer must be matched here.
     */
    public void decodeState(TransportInputStream inStream)
    {
        ((CoordinatedObject)this).coordinationState = inStream.decodeShort();
        ((NamedObject)this).name = (String)inStream.decodeObject();
        ((ManagedSystemElement)this).description = (String)inStream.decodeObject();
        ((ManagedSystemElement)this).caption = (String)inStream.decodeObject();
        ((ManagedSystemElement)this).installed = inStream.decodeBoolean();
        ((ManagedSystemElement)this).superelement = (ManagedSystemElement)inStream.decodeObject();
        ((ManagedSystemElement)this).subelements = (IdentitySet)inStream.decodeObject();
        ((ManagedSystemElement)this).primaryFacet = (ManagedSystemElement)inStream.decodeObject();
        ((ManagedSystemElement)this).subfacets = (IdentitySet)inStream.decodeObject();
        ((LogicalElement)this).availability = inStream.decodeInteger();
        ((LogicalElement)this).inUse = inStream.decodeBoolean();
        ((LogicalElement)this).tasks = (IdentitySet)inStream.decodeObject();
        // The fields declared in Nvram are assigned through super, after the inherited ones.
        super.state = inStream.decodeInteger();
        super.subsystem = (StorageSubsystem)inStream.decodeObject();
        super.battery = (Battery)inStream.decodeObject();
    }


    /**
     * Returns true unconditionally, whatever coordinationState holds.
     */
    public boolean isCoordinated()
    {
        return true;
    }


    /**
     * Copies all 14 data fields from another NvramX by reference, so both objects then share the
     * same collection and related-element instances. coordinationState and localId are not copied.
     * An argument of any other class throws ClassCastException at the first cast.
     */
    public void copyFrom(CoordinatedObject object)
    {
        ((NamedObject)this).name = ((NvramX) object).name;
        ((ManagedSystemElement)this).description = ((NvramX) object).description;
        ((ManagedSystemElement)this).caption = ((NvramX) object).caption;
        ((ManagedSystemElement)this).installed = ((NvramX) object).installed;
        ((ManagedSystemElement)this).superelement = ((NvramX) object).superelement;
        ((ManagedSystemElement)this).subelements = ((NvramX) object).subelements;
        ((ManagedSystemElement)this).primaryFacet = ((NvramX) object).primaryFacet;
        ((ManagedSystemElement)this).subfacets = ((NvramX) object).subfacets;
        ((LogicalElement)this).availability = ((NvramX) object).availability;
        ((LogicalElement)this).inUse = ((NvramX) object).inUse;
        ((LogicalElement)this).tasks = ((NvramX) object).tasks;
        // Nvram's own fields come last; each is read through the NvramX cast and written through
        // super.
        super.state = ((NvramX) object).state;
        super.subsystem = ((NvramX) object).subsystem;
        super.battery = ((NvramX) object).battery;
    }


    /**
     * Returns 20 slots as ten pairs. An even slot holds a method name, and the odd slot after it
     * holds the JVM type descriptor of that method's parameter, left null for methods without one.
     */
    public static String[] getExportDescriptors()
    {
        String[] descriptors = new String[20];
        // Pair k names the method that sends request id 31 + k. For example, setState sits in
        // slots 16 and 17, which is pair 8, and it sends 31 + 8 = 39.
        descriptors[0] = "getStatusDescription";
        descriptors[2] = "checkState";
        descriptors[4] = "clear";
        descriptors[6] = "getBattery";
        descriptors[8] = "getElementStatus";
        descriptors[10] = "getState";
        descriptors[12] = "getSubsystem";
        descriptors[14] = "setBattery";
        // This is a JVM object-type descriptor: L, the slash-separated class name, and a closing
        // semicolon.
        descriptors[15] = "Lcom/welralin/anyware/storage/Battery;";
        descriptors[16] = "setState";
        // "I" is the JVM descriptor for int, matching setState's parameter.
        descriptors[17] = "I";
        descriptors[18] = "setSubsystem";
        descriptors[19] = "Lcom/welralin/anyware/storage/StorageSubsystem;";
        return descriptors;
    }
}
