/*
 * Routes each storage-cache operation either to a remote peer or to the local Cache
 * implementation, choosing by bits of the inherited coordinationState field. A forwarding branch
 * takes a ClientMessenger for a method-specific number, encodes any arguments, sends the request,
 * decodes any reply and frees the messenger. A local branch reads or writes the inherited field or
 * calls the superclass. Local scalar setters on an object with a nonzero localId wrap the
 * assignment in a transaction update followed by commitStatement. encodeState, decodeState and
 * copyFrom move the whole field set between instances and must name the same fields in matching
 * order.
 */
package com.welralin.anyware.storage;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

// Coordinated form of Cache: while the coordination state flags this object as
// remote, each call is forwarded through a ClientMessenger; otherwise it runs locally.
public abstract class CacheX extends Cache
{
    /**
     * The master-level operations from here through storeMaster test mask 0xc, which is nonzero
     * when bit 4 or bit 8 is set; most accessors further down test 4 alone. With coordinationState
     * 8, for example, 8 & 0xc is 8 so this call is forwarded, while 8 & 4 is 0 so getCaption still
     * reads the local field.
     */
    public void deleteMaster()
    {
        if ((coordinationState & 0xc) != 0)
        {
            // The number passed to getClientMessenger differs for every method of this class. This
            // request carries no arguments and no reply is read, so the messenger is freed
            // straight after sending.
            ClientMessenger messenger = getClientMessenger(0);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.deleteMaster();
        }
    }
    /**
     * Same forwarding shape as deleteMaster, with its own request number; a change to the
     * forwarding steps of one method must be repeated in every other.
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
    /**
     * Arguments are encoded in parameter order, query name then filter, before sendRequest. The
     * reply object is cast to Sequence, so a null reply returns null and a reply of another type
     * throws ClassCastException.
     */
    public Sequence performQuery(String pQueryName, Filter pParameters)
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(2);
            messenger.encodeString(pQueryName);
            messenger.encodeCoordinatedObject(pParameters);
            TransportInputStream reply = messenger.sendRequest();
            Object returnValue = reply.decodeObject();
            // The reply stream was obtained from this messenger, so it is read before free()
            // releases the messenger; the cast happens afterwards on the already decoded object.
            messenger.free();
            return (Sequence) returnValue;
        }
        else
        {
            return super.performQuery(pQueryName, pParameters);
        }
    }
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
    /**
     * The boolean result is read with decodeBoolean rather than a cast, so this remote path yields
     * a primitive and cannot return null.
     */
    public boolean storeMaster()
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(4);
            TransportInputStream reply = messenger.sendRequest();
            boolean returnValue = reply.decodeBoolean();
            messenger.free();
            return returnValue;
        }
        else
        {
            return super.storeMaster();
        }
    }
    /**
     * Overload that ships the connection as a coordinated object under its own request number, so
     * the two storeMaster forms are sent as different requests.
     */
    public boolean storeMaster(DatabaseConnection pConnection)
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(5);
            messenger.encodeCoordinatedObject(pConnection);
            TransportInputStream reply = messenger.sendRequest();
            boolean returnValue = reply.decodeBoolean();
            messenger.free();
            return returnValue;
        }
        else
        {
            return super.storeMaster(pConnection);
        }
    }
    /**
     * From here on the test is coordinationState & 4 only, so an object with just bit 8 set runs
     * these methods locally. Locally the name field is returned as stored, with no call to the
     * superclass.
     */
    public String privateGetName()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(6);
            TransportInputStream reply = messenger.sendRequest();
            Object returnValue = reply.decodeObject();
            messenger.free();
            return (String) returnValue;
        }
        else
        {
            return name;
        }
    }
    /**
     * Three cases: forwarded when bit 4 is set; recorded in a transaction when localId is nonzero;
     * otherwise a plain assignment.
     */
    public void setName(String pName)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(7);
            messenger.encodeString(pName);
            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            // The transaction receives the field name, the new value and the objectUpdated event
            // before the field changes, and commitStatement runs only after the assignment, so the
            // field already holds the new value when the statement is committed.
            transaction.update(this,"name",pName,"objectUpdated");
            name = pName;
            transaction.commitStatement();
        }
        else
        {
            // With localId 0 the value is assigned without a transaction, so no update is recorded
            // for it.
            name = pName;
        }
    }
    /**
     * Every forwarded getter follows one shape: fetch a messenger, send, decode the reply, free,
     * then cast. The local branch returns the inherited caption field directly.
     */
    public String getCaption()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(8);
            TransportInputStream reply = messenger.sendRequest();
            Object returnValue = reply.decodeObject();
            messenger.free();
            return (String) returnValue;
        }
        else
        {
            return caption;
        }
    }
    public String getDescription()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(9);
            TransportInputStream reply = messenger.sendRequest();
            Object returnValue = reply.decodeObject();
            messenger.free();
            return (String) returnValue;
        }
        else
        {
            return description;
        }
    }
    /**
     * Unlike getPrimaryFacet, the local branch delegates to Cache instead of reading a field, so
     * whatever the superclass computes is returned.
     */
    public ManagedSystemElement getPhysicalFacet()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(11);
            TransportInputStream reply = messenger.sendRequest();
            Object returnValue = reply.decodeObject();
            messenger.free();
            return (ManagedSystemElement) returnValue;
        }
        else
        {
            return super.getPhysicalFacet();
        }
    }
    public ManagedSystemElement getPrimaryFacet()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(12);
            TransportInputStream reply = messenger.sendRequest();
            Object returnValue = reply.decodeObject();
            messenger.free();
            return (ManagedSystemElement) returnValue;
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
            TransportInputStream reply = messenger.sendRequest();
            Object returnValue = reply.decodeObject();
            messenger.free();
            return (String) returnValue;
        }
        else
        {
            return super.getStatusDescription();
        }
    }
    /**
     * The reply is decoded as a generic object and cast to IdentitySet, the same type decodeState
     * restores into the subelements field.
     */
    public IdentitySet getSubelements()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(14);
            TransportInputStream reply = messenger.sendRequest();
            Object returnValue = reply.decodeObject();
            messenger.free();
            return (IdentitySet) returnValue;
        }
        else
        {
            return super.getSubelements();
        }
    }
    /**
     * The class argument is sent with encodeClass, the only place this class encodes a Class. The
     * result is a Sequence, not the IdentitySet of the no-argument overload.
     */
    public Sequence getSubelements(Class aManagedSystemElementSubclass)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(15);
            messenger.encodeClass(aManagedSystemElementSubclass);
            TransportInputStream reply = messenger.sendRequest();
            Object returnValue = reply.decodeObject();
            messenger.free();
            return (Sequence) returnValue;
        }
        else
        {
            return super.getSubelements(aManagedSystemElementSubclass);
        }
    }
    public IdentitySet getSubfacets()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(16);
            TransportInputStream reply = messenger.sendRequest();
            Object returnValue = reply.decodeObject();
            messenger.free();
            return (IdentitySet) returnValue;
        }
        else
        {
            return super.getSubfacets();
        }
    }
    /**
     * Locally the superelement field is returned as stored; it is changed only through
     * setSuperelement, decodeState or copyFrom.
     */
    public ManagedSystemElement getSuperelement()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(17);
            TransportInputStream reply = messenger.sendRequest();
            Object returnValue = reply.decodeObject();
            messenger.free();
            return (ManagedSystemElement) returnValue;
        }
        else
        {
            return superelement;
        }
    }
    public boolean isInstalled()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(18);
            TransportInputStream reply = messenger.sendRequest();
            boolean returnValue = reply.decodeBoolean();
            messenger.free();
            return returnValue;
        }
        else
        {
            return installed;
        }
    }
    /**
     * Tests only bit 4, unlike the master operations above that test 0xc; with coordinationState 8
     * this call runs locally while storeMaster is forwarded.
     */
    public TransactionEvent refreshMaster()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(19);
            TransportInputStream reply = messenger.sendRequest();
            Object returnValue = reply.decodeObject();
            messenger.free();
            return (TransactionEvent) returnValue;
        }
        else
        {
            return super.refreshMaster();
        }
    }
    /**
     * The other element is sent as a coordinated object and the answer comes back through
     * decodeBoolean.
     */
    public boolean representsSameThingAs(ManagedSystemElement pOtherElement)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(20);
            messenger.encodeCoordinatedObject(pOtherElement);
            TransportInputStream reply = messenger.sendRequest();
            boolean returnValue = reply.decodeBoolean();
            messenger.free();
            return returnValue;
        }
        else
        {
            return super.representsSameThingAs(pOtherElement);
        }
    }
    /**
     * Same three-way rule as setName: forward on bit 4, transactional update on a nonzero localId,
     * plain assignment otherwise.
     */
    public void setCaption(String pCaption)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(21);
            messenger.encodeString(pCaption);
            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            // The update names the field caption exactly, matching the field that is assigned on
            // the next line.
            transaction.update(this,"caption",pCaption,"objectUpdated");
            caption = pCaption;
            transaction.commitStatement();
        }
        else
        {
            caption = pCaption;
        }
    }
    public void setDescription(String pDescription)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(22);
            messenger.encodeString(pDescription);
            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"description",pDescription,"objectUpdated");
            description = pDescription;
            transaction.commitStatement();
        }
        else
        {
            description = pDescription;
        }
    }
    /**
     * Boolean setters use encodeBoolean on the remote path and box the value only on the
     * transactional path.
     */
    public void setInstalled(boolean pInstalled)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(23);
            // Remote setters send the value and read no reply; the local installed field is left
            // unchanged on this side.
            messenger.encodeBoolean(pInstalled);
            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            // The primitive is wrapped in a Boolean before being handed to the transaction, as the
            // String setters hand over their value as an object.
            transaction.update(this,"installed",new Boolean(pInstalled),"objectUpdated");
            installed = pInstalled;
            transaction.commitStatement();
        }
        else
        {
            installed = pInstalled;
        }
    }
    /**
     * Relationship setters make no localId test and no direct assignment; the local branch hands
     * the field name and new element to updateParentField, which performs the whole change.
     */
    public void setPrimaryFacet(ManagedSystemElement pPrimaryFacet)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(24);
            messenger.encodeCoordinatedObject(pPrimaryFacet);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            updateParentField("primaryFacet",pPrimaryFacet);
        }
    }
    /**
     * Same pattern as setPrimaryFacet, with the field name superelement passed to
     * updateParentField.
     */
    public void setSuperelement(ManagedSystemElement pSuperelement)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(25);
            messenger.encodeCoordinatedObject(pSuperelement);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            updateParentField("superelement",pSuperelement);
        }
    }
    /**
     * Integer results are read with decodeInteger, so the remote path yields a primitive int with
     * no cast.
     */
    public int getAvailability()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(26);
            TransportInputStream reply = messenger.sendRequest();
            int returnValue = reply.decodeInteger();
            messenger.free();
            return returnValue;
        }
        else
        {
            return availability;
        }
    }
    /**
     * Locally the task set comes from the superclass rather than straight from the tasks field.
     */
    public IdentitySet getTasks()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(27);
            TransportInputStream reply = messenger.sendRequest();
            Object returnValue = reply.decodeObject();
            messenger.free();
            return (IdentitySet) returnValue;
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
            TransportInputStream reply = messenger.sendRequest();
            boolean returnValue = reply.decodeBoolean();
            messenger.free();
            return returnValue;
        }
        else
        {
            return inUse;
        }
    }
    /**
     * On the transactional path the int is wrapped in an Integer before the update is recorded.
     */
    public void setAvailability(int pAvailability)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(29);
            messenger.encodeInteger(pAvailability);
            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"availability",new Integer(pAvailability),"objectUpdated");
            availability = pAvailability;
            transaction.commitStatement();
        }
        else
        {
            availability = pAvailability;
        }
    }
    /**
     * Same three-way rule as the other scalar setters, applied to the inUse field.
     */
    public void setInUse(boolean pInUse)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(30);
            messenger.encodeBoolean(pInUse);
            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"inUse",new Boolean(pInUse),"objectUpdated");
            inUse = pInUse;
            transaction.commitStatement();
        }
        else
        {
            inUse = pInUse;
        }
    }
    /**
     * First of the cache-specific accessors; request numbers 31 through 47 cover the same methods,
     * in the same order, that getExportDescriptors lists.
     */
    public Container getContainer()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(31);
            TransportInputStream reply = messenger.sendRequest();
            Object returnValue = reply.decodeObject();
            messenger.free();
            return (Container) returnValue;
        }
        else
        {
            return container;
        }
    }
    /**
     * Returns the stored int as is; locally no range is checked and no superclass call is made.
     */
    public int getReadCacheValue()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(32);
            TransportInputStream reply = messenger.sendRequest();
            int returnValue = reply.decodeInteger();
            messenger.free();
            return returnValue;
        }
        else
        {
            return readCacheValue;
        }
    }
    public int getWriteCacheSetting()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(33);
            TransportInputStream reply = messenger.sendRequest();
            int returnValue = reply.decodeInteger();
            messenger.free();
            return returnValue;
        }
        else
        {
            return writeCacheSetting;
        }
    }
    /**
     * An int array comes back through decodeObject and a cast, not decodeInteger; locally the
     * values come from the superclass, since no field of this class holds them.
     */
    public int[] getWriteCacheSettingValues()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(34);
            TransportInputStream reply = messenger.sendRequest();
            Object returnValue = reply.decodeObject();
            messenger.free();
            return (int[]) returnValue;
        }
        else
        {
            return super.getWriteCacheSettingValues();
        }
    }
    /**
     * Plain int getter: remote result by decodeInteger, local result straight from
     * writeCacheStatus.
     */
    public int getWriteCacheStatus()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(35);
            TransportInputStream reply = messenger.sendRequest();
            int returnValue = reply.decodeInteger();
            messenger.free();
            return returnValue;
        }
        else
        {
            return writeCacheStatus;
        }
    }
    public boolean isDiscardWriteCache()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(36);
            TransportInputStream reply = messenger.sendRequest();
            boolean returnValue = reply.decodeBoolean();
            messenger.free();
            return returnValue;
        }
        else
        {
            return discardWriteCache;
        }
    }
    public boolean isReadCacheEnabled()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(37);
            TransportInputStream reply = messenger.sendRequest();
            boolean returnValue = reply.decodeBoolean();
            messenger.free();
            return returnValue;
        }
        else
        {
            return readCacheEnabled;
        }
    }
    public boolean isReadCacheSupported()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(38);
            TransportInputStream reply = messenger.sendRequest();
            boolean returnValue = reply.decodeBoolean();
            messenger.free();
            return returnValue;
        }
        else
        {
            return readCacheSupported;
        }
    }
    public boolean isWriteCacheDisableSupported()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(39);
            TransportInputStream reply = messenger.sendRequest();
            boolean returnValue = reply.decodeBoolean();
            messenger.free();
            return returnValue;
        }
        else
        {
            return writeCacheDisableSupported;
        }
    }
    /**
     * The container link goes through updateOneToOneField rather than updateParentField, unlike
     * the facet and superelement setters, and no localId test is made here either.
     */
    public void setContainer(Container pContainer)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(40);
            messenger.encodeCoordinatedObject(pContainer);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            updateOneToOneField("container",pContainer);
        }
    }
    /**
     * Boolean cache flags from here on follow the same three-way rule as setName, each naming its
     * own field in the update.
     */
    public void setDiscardWriteCache(boolean pDiscardWriteCache)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(41);
            messenger.encodeBoolean(pDiscardWriteCache);
            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"discardWriteCache",new Boolean(pDiscardWriteCache),"objectUpdated");
            discardWriteCache = pDiscardWriteCache;
            transaction.commitStatement();
        }
        else
        {
            discardWriteCache = pDiscardWriteCache;
        }
    }
    public void setReadCacheEnabled(boolean pReadCacheEnabled)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(42);
            messenger.encodeBoolean(pReadCacheEnabled);
            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"readCacheEnabled",new Boolean(pReadCacheEnabled),"objectUpdated");
            readCacheEnabled = pReadCacheEnabled;
            transaction.commitStatement();
        }
        else
        {
            readCacheEnabled = pReadCacheEnabled;
        }
    }
    public void setReadCacheSupported(boolean pReadCacheSupported)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(43);
            messenger.encodeBoolean(pReadCacheSupported);
            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"readCacheSupported",new Boolean(pReadCacheSupported),"objectUpdated");
            readCacheSupported = pReadCacheSupported;
            transaction.commitStatement();
        }
        else
        {
            readCacheSupported = pReadCacheSupported;
        }
    }
    /**
     * Any int is accepted and stored as given; neither branch checks its range.
     */
    public void setReadCacheValue(int pReadCacheValue)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(44);
            messenger.encodeInteger(pReadCacheValue);
            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"readCacheValue",new Integer(pReadCacheValue),"objectUpdated");
            readCacheValue = pReadCacheValue;
            transaction.commitStatement();
        }
        else
        {
            readCacheValue = pReadCacheValue;
        }
    }
    public void setWriteCacheDisableSupported(boolean pWriteCacheDisableSupported)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(45);
            messenger.encodeBoolean(pWriteCacheDisableSupported);
            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"writeCacheDisableSupported",new Boolean(pWriteCacheDisableSupported),"objectUpdated");
            writeCacheDisableSupported = pWriteCacheDisableSupported;
            transaction.commitStatement();
        }
        else
        {
            writeCacheDisableSupported = pWriteCacheDisableSupported;
        }
    }
    /**
     * The transactional path records the value boxed in an Integer, then assigns and commits, in
     * the same order as every scalar setter.
     */
    public void setWriteCacheSetting(int pWriteCacheSetting)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(46);
            messenger.encodeInteger(pWriteCacheSetting);
            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"writeCacheSetting",new Integer(pWriteCacheSetting),"objectUpdated");
            writeCacheSetting = pWriteCacheSetting;
            transaction.commitStatement();
        }
        else
        {
            writeCacheSetting = pWriteCacheSetting;
        }
    }
    public void setWriteCacheStatus(int pWriteCacheStatus)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(47);
            messenger.encodeInteger(pWriteCacheStatus);
            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this,"writeCacheStatus",new Integer(pWriteCacheStatus),"objectUpdated");
            writeCacheStatus = pWriteCacheStatus;
            transaction.commitStatement();
        }
        else
        {
            writeCacheStatus = pWriteCacheStatus;
        }
    }
    /**
     * Writes the coordination state first as a short, then each persistent field in a fixed order
     * that decodeState reads back one for one. A field added to one list must be added at the same
     * position in the other, or every later value is read into the wrong field.
     */
    public void encodeState(TransportOutputStream output)
    {
        output.encodeShort(coordinationState);
        // Strings and collections are written with typed calls here but read back in decodeState
        // through decodeObject and a cast.
        output.encodeString(name);
        output.encodeString(description);
        output.encodeString(caption);
        output.encodeBoolean(installed);
        output.encodeCoordinatedObject(superelement);
        output.encodeCollection(subelements);
        output.encodeCoordinatedObject(primaryFacet);
        output.encodeCollection(subfacets);
        output.encodeInteger(availability);
        output.encodeBoolean(inUse);
        output.encodeCollection(tasks);
        // The cache-specific values follow the inherited ones. readCacheEnabled,
        // readCacheSupported and discardWriteCache are adjacent booleans, so swapping two of them
        // in only one method would not fail at runtime and would silently exchange their values.
        output.encodeInteger(readCacheValue);
        output.encodeBoolean(readCacheEnabled);
        output.encodeBoolean(readCacheSupported);
        output.encodeBoolean(discardWriteCache);
        output.encodeInteger(writeCacheSetting);
        output.encodeInteger(writeCacheStatus);
        output.encodeBoolean(writeCacheDisableSupported);
        output.encodeCoordinatedObject(container);
    }
    /**
     * Mirror of encodeState. coordinationState is restored from the stream too, so after decoding,
     * the forwarding tests in every method act on the sender's bits.
     */
    public void decodeState(TransportInputStream input)
    {
        coordinationState = input.decodeShort();
        name = (String) input.decodeObject();
        description = (String) input.decodeObject();
        caption = (String) input.decodeObject();
        installed = input.decodeBoolean();
        // Each decodeObject result is cast to its field's type; a null in the stream stays null,
        // and a value of another type throws ClassCastException.
        superelement = (ManagedSystemElement) input.decodeObject();
        subelements = (IdentitySet) input.decodeObject();
        primaryFacet = (ManagedSystemElement) input.decodeObject();
        subfacets = (IdentitySet) input.decodeObject();
        availability = input.decodeInteger();
        inUse = input.decodeBoolean();
        tasks = (IdentitySet) input.decodeObject();
        readCacheValue = input.decodeInteger();
        readCacheEnabled = input.decodeBoolean();
        readCacheSupported = input.decodeBoolean();
        discardWriteCache = input.decodeBoolean();
        writeCacheSetting = input.decodeInteger();
        writeCacheStatus = input.decodeInteger();
        writeCacheDisableSupported = input.decodeBoolean();
        container = (Container) input.decodeObject();
    }
    /**
     * Returns true unconditionally, whatever bits coordinationState holds.
     */
    public boolean isCoordinated()
    {
        return true;
    }
    /**
     * The originator is cast to CacheX for every field, so passing any other CoordinatedObject
     * throws ClassCastException at the first assignment. coordinationState and localId are not
     * copied, so this object keeps its own forwarding mode.
     */
    public void copyFrom(CoordinatedObject pOriginator)
    {
        name = ((CacheX) pOriginator).name;
        description = ((CacheX) pOriginator).description;
        caption = ((CacheX) pOriginator).caption;
        installed = ((CacheX) pOriginator).installed;
        superelement = ((CacheX) pOriginator).superelement;
        // subelements, subfacets and tasks are assigned by reference, not cloned, so both objects
        // then share the same sets and a change made through one is seen through the other.
        subelements = ((CacheX) pOriginator).subelements;
        primaryFacet = ((CacheX) pOriginator).primaryFacet;
        subfacets = ((CacheX) pOriginator).subfacets;
        availability = ((CacheX) pOriginator).availability;
        inUse = ((CacheX) pOriginator).inUse;
        tasks = ((CacheX) pOriginator).tasks;
        readCacheValue = ((CacheX) pOriginator).readCacheValue;
        readCacheEnabled = ((CacheX) pOriginator).readCacheEnabled;
        readCacheSupported = ((CacheX) pOriginator).readCacheSupported;
        discardWriteCache = ((CacheX) pOriginator).discardWriteCache;
        writeCacheSetting = ((CacheX) pOriginator).writeCacheSetting;
        writeCacheStatus = ((CacheX) pOriginator).writeCacheStatus;
        writeCacheDisableSupported = ((CacheX) pOriginator).writeCacheDisableSupported;
        container = ((CacheX) pOriginator).container;
    }
    // Pairs of method name and parameter descriptor; null where the method takes no parameter.
    public static String[] getExportDescriptors()
    {
        return new String[]{"getContainer",null,"getReadCacheValue",null,"getWriteCacheSetting",null,"getWriteCacheSettingValues",null,"getWriteCacheStatus",null,"isDiscardWriteCache",null,"isReadCacheEnabled",null,"isReadCacheSupported",null,"isWriteCacheDisableSupported",null,"setContainer","Lcom/welralin/anyware/storage/Container;","setDiscardWriteCache","Z","setReadCacheEnabled","Z","setReadCacheSupported","Z","setReadCacheValue","I","setWriteCacheDisableSupported","Z","setWriteCacheSetting","I","setWriteCacheStatus","I"};
    }
}
