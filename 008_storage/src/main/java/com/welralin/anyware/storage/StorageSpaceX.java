/*
 * Wraps StorageSpace so that each public operation either runs on this object or is forwarded as a
 * request, chosen per call from bits of coordinationState. The forwarding path gets a
 * ClientMessenger by an integer that differs from method to method, encodes the arguments in
 * parameter order, sends the request, decodes any result from the reply and then frees the
 * messenger. The local path calls the superclass or reads and writes the inherited field. Local
 * writes to simple fields on an object with a nonzero localId go through the current transaction
 * as an update followed by commitStatement. encodeState and decodeState move the full field set
 * through transport streams in one fixed order, copyFrom copies the same fields from another
 * instance, and getExportDescriptors lists methods by name and parameter descriptor.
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

/**
 * Subclass of StorageSpace whose overrides all follow the same shape: test coordinationState, then
 * either forward through a messenger or fall back to the inherited behaviour. isCoordinated
 * returns true for every instance of it.
 */
public class StorageSpaceX extends StorageSpace
{
    
    /**
     * The forwarded branch runs when bit 0x4 or bit 0x8 of coordinationState is set. The methods
     * from deleteMaster through storeMaster(DatabaseConnection) test this 0xc mask, while every
     * method after them tests bit 0x4 alone. Example: with a state of 0x8, deleteMaster forwards
     * but setName runs locally, since 0x8 & 0xc is 8 but 0x8 & 4 is 0.
     */
    public void deleteMaster ()
    {
        // Invoke method remotely:
        if ((coordinationState & 0xc) != 0) {
            // Invoke client-side proxy:
            ClientMessenger messenger = getClientMessenger (0);
            // Nothing is encoded before sending because deleteMaster takes no arguments, and the
            // reply is not read because there is no result to return.
            messenger.sendRequest ();
            // The messenger is released once the exchange is over. Each call obtains its own
            // messenger from getClientMessenger instead of keeping one in a field.
            messenger.free ();
        }
        // Invoke method locally:
        else { super.deleteMaster (); }
    }
    
    public void disableResourceCommits ()
    {
        // Invoke method remotely:
        if ((coordinationState & 0xc) != 0) {
            // Invoke client-side proxy:
            ClientMessenger messenger = getClientMessenger (1);
            // Same forward-or-local split as deleteMaster, only with integer 1 and the inherited
            // disableResourceCommits on the local side.
            messenger.sendRequest ();
            messenger.free ();
        }
        // Invoke method locally:
        else { super.disableResourceCommits (); }
    }
    
    public Sequence performQuery (java.lang.String query, Filter filter)
    {
        // Invoke method remotely:
        if ((coordinationState & 0xc) != 0) {
            // Invoke client-side proxy:
            ClientMessenger messenger = getClientMessenger (2);
            // Arguments are written in parameter order, query before filter. Swapping these two
            // calls changes the layout of the request the other side receives.
            messenger.encodeString (query);
            messenger.encodeCoordinatedObject (filter);
            // The reply is decoded as a generic object and then cast. A reply that is not a
            // Sequence throws ClassCastException at this cast.
            Sequence result = (Sequence)messenger.sendRequest ().decodeObject ();
            // The result is held in a local so the messenger can be freed before the method
            // returns it.
            messenger.free ();
            return result;
        }
        // Invoke method locally:
        else { return super.performQuery (query, filter); }
    }
    
    public void purgeMaster ()
    {
        // Invoke method remotely:
        if ((coordinationState & 0xc) != 0) {
            // Invoke client-side proxy:
            ClientMessenger messenger = getClientMessenger (3);
            // Forwarded form of purgeMaster. It sends no arguments and ignores the reply, as
            // deleteMaster does.
            messenger.sendRequest ();
            messenger.free ();
        }
        // Invoke method locally:
        else { super.purgeMaster (); }
    }
    
    public boolean storeMaster ()
    {
        // Invoke method remotely:
        if ((coordinationState & 0xc) != 0) {
            // Invoke client-side proxy:
            ClientMessenger messenger = getClientMessenger (4);
            // A boolean result is read straight from the reply with decodeBoolean, so no cast is
            // needed, unlike the object-valued results.
            boolean result = messenger.sendRequest ().decodeBoolean ();
            messenger.free ();
            return result;
        }
        // Invoke method locally:
        else { return super.storeMaster (); }
    }
    
    public boolean storeMaster (DatabaseConnection connection)
    {
        // Invoke method remotely:
        if ((coordinationState & 0xc) != 0) {
            // Invoke client-side proxy:
            ClientMessenger messenger = getClientMessenger (5);
            // The connection goes out as a coordinated object, as filter does in performQuery.
            // This overload is told apart from storeMaster() only by its integer, 5 instead of 4.
            messenger.encodeCoordinatedObject (connection);
            boolean result = messenger.sendRequest ().decodeBoolean ();
            messenger.free ();
            return result;
        }
        // Invoke method locally:
        else { return super.storeMaster (connection); }
    }
    
    public String privateGetName ()
    {
        // Invoke field getter remotely:
        if ((coordinationState & 4) != 0) {
            // Getter for name. It forwards on bit 0x4 only; locally it returns the inherited name
            // field directly rather than going through super.
            ClientMessenger messenger = getClientMessenger (6);
            String result = (String)messenger.sendRequest ().decodeObject ();
            messenger.free ();
            return result;
        }
        // Invoke field getter locally:
        else {
            return name;
        }
    }
    public void setName (java.lang.String value)
    {
        // Invoke field setter remotely:
        if ((coordinationState & 4) != 0) {
            // The new value is sent with encodeString. No reply is decoded, since a setter returns
            // nothing.
            ClientMessenger messenger = getClientMessenger (7);
            messenger.encodeString (value);
            messenger.sendRequest ();
            messenger.free ();
        }
        // Invoke field setter locally:
        else {
            AbstractTransaction tran;
            // A zero localId skips the transaction and only assigns the field; a nonzero one
            // records the change first. Example: with localId 7, setName("x") calls
            // tran.update(this, "name", "x", "objectUpdated"), stores "x" in name, then calls
            // commitStatement.
            if (localId != 0) {
                tran = getTransaction ();
                // update is called while name still holds its previous value. commitStatement
                // follows only after the new value has been stored.
                tran.update (this, "name", value, "objectUpdated");
                name = value;
                tran.commitStatement ();
            }
            else {
                // Without a localId, the assignment alone takes effect and nothing is recorded in
                // any transaction.
                name = value;
            }
        }
    }
    // Methods defined in ManagedSystemElement:
    
    public String getCaption ()
    {
        // Invoke field getter remotely:
        if ((coordinationState & 4) != 0) {
            // Forwarded with integer 8. The local branch returns the inherited caption field as it
            // stands.
            ClientMessenger messenger = getClientMessenger (8);
            String result = (String)messenger.sendRequest ().decodeObject ();
            messenger.free ();
            return result;
        }
        // Invoke field getter locally:
        else {
            return caption;
        }
    }
    public String getDescription ()
    {
        // Invoke field getter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (9);
            String result = (String)messenger.sendRequest ().decodeObject ();
            messenger.free ();
            return result;
        }
        // Invoke field getter locally:
        else {
            // Local read of the inherited description field; it involves no transaction and no
            // superclass call.
            return description;
        }
    }
    public ManagedSystemElement getPhysicalFacet ()
    {
        // Invoke method remotely:
        if ((coordinationState & 4) != 0) {
            // Invoke client-side proxy:
            ClientMessenger messenger = getClientMessenger (11);
            // getPhysicalFacet is a computed operation rather than a field read, so the local
            // branch delegates to super. It uses integer 11; no method in this class passes 10.
            ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest ().decodeObject ();
            messenger.free ();
            return result;
        }
        // Invoke method locally:
        else { return super.getPhysicalFacet (); }
    }
    public ManagedSystemElement getPrimaryFacet ()
    {
        // Invoke field getter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (12);
            ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest ().decodeObject ();
            messenger.free ();
            return result;
        }
        // Invoke field getter locally:
        else {
            // The primaryFacet reference is returned as stored. It is set only through
            // updateParentField in setPrimaryFacet.
            return primaryFacet;
        }
    }
    public String getStatusDescription ()
    {
        // Invoke method remotely:
        if ((coordinationState & 4) != 0) {
            // Invoke client-side proxy:
            ClientMessenger messenger = getClientMessenger (13);
            // The local branch delegates to the superclass, which builds the status text; the
            // forwarded reply is cast to String.
            String result = (String)messenger.sendRequest ().decodeObject ();
            messenger.free ();
            return result;
        }
        // Invoke method locally:
        else { return super.getStatusDescription (); }
    }
    public IdentitySet getSubelements ()
    {
        // Invoke field getter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (14);
            IdentitySet result = (IdentitySet)messenger.sendRequest ().decodeObject ();
            messenger.free ();
            return result;
        }
        // Invoke field getter locally:
        else {
            // For collection-valued properties the local branch calls the superclass getter
            // instead of reading the field directly. getSubfacets, getTasks, getOsPartitions,
            // getSubspaces and getUnit do the same.
            return super.getSubelements ();
        }
    }
    public Sequence getSubelements (java.lang.Class elementClass)
    {
        // Invoke method remotely:
        if ((coordinationState & 4) != 0) {
            // Invoke client-side proxy:
            ClientMessenger messenger = getClientMessenger (15);
            // The Class argument is sent with encodeClass, an encoder separate from the one for
            // coordinated objects. This overload differs from getSubelements() by integer 15
            // versus 14 and by returning a Sequence.
            messenger.encodeClass (elementClass);
            Sequence result = (Sequence)messenger.sendRequest ().decodeObject ();
            messenger.free ();
            return result;
        }
        // Invoke method locally:
        else { return super.getSubelements (elementClass); }
    }
    public IdentitySet getSubfacets ()
    {
        // Invoke field getter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (16);
            IdentitySet result = (IdentitySet)messenger.sendRequest ().decodeObject ();
            messenger.free ();
            return result;
        }
        // Invoke field getter locally:
        else {
            return super.getSubfacets ();
        }
    }
    public ManagedSystemElement getSuperelement ()
    {
        // Invoke field getter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (17);
            ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest ().decodeObject ();
            messenger.free ();
            return result;
        }
        // Invoke field getter locally:
        else {
            // Local read of the superelement reference, which setSuperelement changes through
            // updateParentField.
            return superelement;
        }
    }
    public boolean isInstalled ()
    {
        // Invoke field getter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (18);
            boolean result = messenger.sendRequest ().decodeBoolean ();
            messenger.free ();
            return result;
        }
        // Invoke field getter locally:
        else {
            // Primitive boolean fields come back through decodeBoolean when forwarded and straight
            // from the field when local.
            return installed;
        }
    }
    public TransactionEvent refreshMaster ()
    {
        // Invoke method remotely:
        if ((coordinationState & 4) != 0) {
            // Invoke client-side proxy:
            ClientMessenger messenger = getClientMessenger (19);
            // The forwarded reply is cast to TransactionEvent; the local branch returns whatever
            // super.refreshMaster produces.
            TransactionEvent result = (TransactionEvent)messenger.sendRequest ().decodeObject ();
            messenger.free ();
            return result;
        }
        // Invoke method locally:
        else { return super.refreshMaster (); }
    }
    public boolean representsSameThingAs (com.solvino.coordinator.systemMgr.ManagedSystemElement element)
    {
        // Invoke method remotely:
        if ((coordinationState & 4) != 0) {
            // Invoke client-side proxy:
            ClientMessenger messenger = getClientMessenger (31);
            // The element argument is encoded as a coordinated object. This method uses integer
            // 31, out of step with its neighbours, and is also the first entry in
            // getExportDescriptors.
            messenger.encodeCoordinatedObject (element);
            boolean result = messenger.sendRequest ().decodeBoolean ();
            messenger.free ();
            return result;
        }
        // Invoke method locally:
        else { return super.representsSameThingAs (element); }
    }
    public void setCaption (java.lang.String value)
    {
        // Invoke field setter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (21);
            messenger.encodeString (value);
            messenger.sendRequest ();
            messenger.free ();
        }
        // Invoke field setter locally:
        else {
            AbstractTransaction tran;
            // Same transaction rule as setName, applied to the caption field with the field name
            // "caption".
            if (localId != 0) {
                tran = getTransaction ();
                tran.update (this, "caption", value, "objectUpdated");
                caption = value;
                tran.commitStatement ();
            }
            else {
                caption = value;
            }
        }
    }
    public void setDescription (java.lang.String value)
    {
        // Invoke field setter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (22);
            messenger.encodeString (value);
            messenger.sendRequest ();
            messenger.free ();
        }
        // Invoke field setter locally:
        else {
            AbstractTransaction tran;
            if (localId != 0) {
                tran = getTransaction ();
                tran.update (this, "description", value, "objectUpdated");
                description = value;
                tran.commitStatement ();
            }
            else {
                // Same rule for description: the field is assigned directly when localId is 0,
                // with no transaction involved.
                description = value;
            }
        }
    }
    public void setInstalled (boolean value)
    {
        // Invoke field setter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (23);
            messenger.encodeBoolean (value);
            messenger.sendRequest ();
            messenger.free ();
        }
        // Invoke field setter locally:
        else {
            AbstractTransaction tran;
            if (localId != 0) {
                tran = getTransaction ();
                // The primitive is boxed into a Boolean for update, which elsewhere receives
                // String values, while the field itself keeps the primitive.
                tran.update (this, "installed", new Boolean (value), "objectUpdated");
                installed = value;
                tran.commitStatement ();
            }
            else {
                installed = value;
            }
        }
    }
    public void setPrimaryFacet (com.solvino.coordinator.systemMgr.ManagedSystemElement value)
    {
        // Invoke field setter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (24);
            messenger.encodeCoordinatedObject (value);
            messenger.sendRequest ();
            messenger.free ();
        }
        // Invoke field setter locally:
        else {
            // Reference fields are not assigned here or wrapped in getTransaction.
            // updateParentField is handed the field name "primaryFacet" and the new value instead.
            updateParentField ("primaryFacet", value);
        }
    }
    public void setSuperelement (com.solvino.coordinator.systemMgr.ManagedSystemElement value)
    {
        // Invoke field setter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (25);
            messenger.encodeCoordinatedObject (value);
            messenger.sendRequest ();
            messenger.free ();
        }
        // Invoke field setter locally:
        else {
            // Same as setPrimaryFacet, for the superelement reference.
            updateParentField ("superelement", value);
        }
    }
    // Methods defined in LogicalElement:
    
    public int getAvailability ()
    {
        // Invoke field getter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (26);
            // An int result is read with decodeInteger, which matches the encodeInteger call used
            // by setAvailability.
            int result = messenger.sendRequest ().decodeInteger ();
            messenger.free ();
            return result;
        }
        // Invoke field getter locally:
        else {
            return availability;
        }
    }
    public IdentitySet getTasks ()
    {
        // Invoke field getter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (27);
            IdentitySet result = (IdentitySet)messenger.sendRequest ().decodeObject ();
            messenger.free ();
            return result;
        }
        // Invoke field getter locally:
        else {
            // The local branch delegates to super.getTasks instead of returning the tasks field
            // that encodeState writes.
            return super.getTasks ();
        }
    }
    public boolean isInUse ()
    {
        // Invoke field getter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (28);
            boolean result = messenger.sendRequest ().decodeBoolean ();
            messenger.free ();
            return result;
        }
        // Invoke field getter locally:
        else {
            // Local read of the inUse flag; the forwarded form uses integer 28.
            return inUse;
        }
    }
    public void setAvailability (int value)
    {
        // Invoke field setter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (29);
            // The int value is sent with encodeInteger. On the local side, the same value is boxed
            // as an Integer for the transaction.
            messenger.encodeInteger (value);
            messenger.sendRequest ();
            messenger.free ();
        }
        // Invoke field setter locally:
        else {
            AbstractTransaction tran;
            if (localId != 0) {
                tran = getTransaction ();
                tran.update (this, "availability", new Integer (value), "objectUpdated");
                availability = value;
                tran.commitStatement ();
            }
            else {
                availability = value;
            }
        }
    }
    public void setInUse (boolean value)
    {
        // Invoke field setter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (30);
            messenger.encodeBoolean (value);
            messenger.sendRequest ();
            messenger.free ();
        }
        // Invoke field setter locally:
        else {
            AbstractTransaction tran;
            if (localId != 0) {
                tran = getTransaction ();
                // Records the change to inUse as an object update before the assignment, then
                // commits the statement.
                tran.update (this, "inUse", new Boolean (value), "objectUpdated");
                inUse = value;
                tran.commitStatement ();
            }
            else {
                inUse = value;
            }
        }
    }
    // Methods defined in StorageSpace:
    
    public void coalesceSubSpaces ()
    {
        // Invoke method remotely:
        if ((coordinationState & 4) != 0) {
            // Invoke client-side proxy:
            ClientMessenger messenger = getClientMessenger (32);
            // Operation declared for StorageSpace; it is forwarded with no arguments and has no
            // result.
            messenger.sendRequest ();
            messenger.free ();
        }
        // Invoke method locally:
        else { super.coalesceSubSpaces (); }
    }
    public boolean delete (boolean flag)
    {
        // Invoke method remotely:
        if ((coordinationState & 4) != 0) {
            // Invoke client-side proxy:
            ClientMessenger messenger = getClientMessenger (33);
            // The flag is sent and the boolean outcome is read from the reply. Locally,
            // super.delete(flag) decides the outcome.
            messenger.encodeBoolean (flag);
            boolean result = messenger.sendRequest ().decodeBoolean ();
            messenger.free ();
            return result;
        }
        // Invoke method locally:
        else { return super.delete (flag); }
    }
    
    public int getArrayPositionIndex ()
    {
        // Invoke field getter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (34);
            // Local and forwarded forms read the same arrayPositionIndex value, which encodeState
            // writes last.
            int result = messenger.sendRequest ().decodeInteger ();
            messenger.free ();
            return result;
        }
        // Invoke field getter locally:
        else {
            return arrayPositionIndex;
        }
    }
    public int getBlockSize ()
    {
        // Invoke field getter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (35);
            int result = messenger.sendRequest ().decodeInteger ();
            messenger.free ();
            return result;
        }
        // Invoke field getter locally:
        else {
            return blockSize;
        }
    }
    public long getNumberOfBlocks ()
    {
        // Invoke field getter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (36);
            // Long-valued properties use decodeLong, matching encodeLong in setNumberOfBlocks.
            long result = messenger.sendRequest ().decodeLong ();
            messenger.free ();
            return result;
        }
        // Invoke field getter locally:
        else {
            return numberOfBlocks;
        }
    }
    public com.solvino.coordinator.utilities.IdentitySet getOsPartitions ()
    {
        // Invoke field getter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (37);
            IdentitySet result = (IdentitySet)messenger.sendRequest ().decodeObject ();
            messenger.free ();
            return result;
        }
        // Invoke field getter locally:
        else {
            return super.getOsPartitions ();
        }
    }
    public long getSize ()
    {
        // Invoke method remotely:
        if ((coordinationState & 4) != 0) {
            // Invoke client-side proxy:
            ClientMessenger messenger = getClientMessenger (38);
            // getSize has no backing field read here, unlike getNumberOfBlocks and getBlockSize;
            // locally the value comes from super.getSize.
            long result = messenger.sendRequest ().decodeLong ();
            messenger.free ();
            return result;
        }
        // Invoke method locally:
        else { return super.getSize (); }
    }
    public long getStartBlock ()
    {
        // Invoke field getter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (39);
            long result = messenger.sendRequest ().decodeLong ();
            messenger.free ();
            return result;
        }
        // Invoke field getter locally:
        else {
            // Local read of startBlock, which setStartBlock writes through the transaction when
            // localId is nonzero.
            return startBlock;
        }
    }
    public com.solvino.coordinator.utilities.IdentitySet getSubspaces ()
    {
        // Invoke field getter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (40);
            IdentitySet result = (IdentitySet)messenger.sendRequest ().decodeObject ();
            messenger.free ();
            return result;
        }
        // Invoke field getter locally:
        else {
            return super.getSubspaces ();
        }
    }
    public StorageSpace getSuperspace ()
    {
        // Invoke field getter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (41);
            // The reply is cast to StorageSpace, so a reply of any other type throws
            // ClassCastException.
            StorageSpace result = (StorageSpace)messenger.sendRequest ().decodeObject ();
            messenger.free ();
            return result;
        }
        // Invoke field getter locally:
        else {
            return superspace;
        }
    }
    public StorageUnit getUnit ()
    {
        // Invoke field getter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (42);
            StorageUnit result = (StorageUnit)messenger.sendRequest ().decodeObject ();
            messenger.free ();
            return result;
        }
        // Invoke field getter locally:
        else {
            // Delegates to super.getUnit; the matching setter is the only one here that uses
            // updateOneToOneField.
            return super.getUnit ();
        }
    }
    public boolean isOsVisible ()
    {
        // Invoke field getter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (43);
            boolean result = messenger.sendRequest ().decodeBoolean ();
            messenger.free ();
            return result;
        }
        // Invoke field getter locally:
        else {
            return osVisible;
        }
    }
    public boolean isUtilized ()
    {
        // Invoke field getter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (44);
            boolean result = messenger.sendRequest ().decodeBoolean ();
            messenger.free ();
            return result;
        }
        // Invoke field getter locally:
        else {
            return utilized;
        }
    }
    public void setArrayPositionIndex (int value)
    {
        // Invoke field setter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (45);
            messenger.encodeInteger (value);
            messenger.sendRequest ();
            messenger.free ();
        }
        // Invoke field setter locally:
        else {
            AbstractTransaction tran;
            if (localId != 0) {
                tran = getTransaction ();
                // Same transaction pattern as the other scalar setters, with the int boxed and the
                // field name "arrayPositionIndex".
                tran.update (this, "arrayPositionIndex", new Integer (value), "objectUpdated");
                arrayPositionIndex = value;
                tran.commitStatement ();
            }
            else {
                arrayPositionIndex = value;
            }
        }
    }
    public void setBlockSize (int value)
    {
        // Invoke field setter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (46);
            messenger.encodeInteger (value);
            messenger.sendRequest ();
            messenger.free ();
        }
        // Invoke field setter locally:
        else {
            AbstractTransaction tran;
            if (localId != 0) {
                tran = getTransaction ();
                // Example: with localId nonzero, setBlockSize(512) calls update with Integer 512
                // while blockSize still holds its old value, then stores 512 and commits.
                tran.update (this, "blockSize", new Integer (value), "objectUpdated");
                blockSize = value;
                tran.commitStatement ();
            }
            else {
                blockSize = value;
            }
        }
    }
    public void setNumberOfBlocks (long value)
    {
        // Invoke field setter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (47);
            messenger.encodeLong (value);
            messenger.sendRequest ();
            messenger.free ();
        }
        // Invoke field setter locally:
        else {
            AbstractTransaction tran;
            if (localId != 0) {
                tran = getTransaction ();
                // The long value is boxed as a Long before it is passed to update.
                tran.update (this, "numberOfBlocks", new Long (value), "objectUpdated");
                numberOfBlocks = value;
                tran.commitStatement ();
            }
            else {
                numberOfBlocks = value;
            }
        }
    }
    public void setOsVisible (boolean value)
    {
        // Invoke field setter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (48);
            messenger.encodeBoolean (value);
            messenger.sendRequest ();
            messenger.free ();
        }
        // Invoke field setter locally:
        else {
            AbstractTransaction tran;
            if (localId != 0) {
                tran = getTransaction ();
                // Records the change to osVisible under its field name before the new value is
                // assigned.
                tran.update (this, "osVisible", new Boolean (value), "objectUpdated");
                osVisible = value;
                tran.commitStatement ();
            }
            else {
                osVisible = value;
            }
        }
    }
    public void setStartBlock (long value)
    {
        // Invoke field setter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (49);
            messenger.encodeLong (value);
            messenger.sendRequest ();
            messenger.free ();
        }
        // Invoke field setter locally:
        else {
            AbstractTransaction tran;
            if (localId != 0) {
                tran = getTransaction ();
                // Same pattern as setNumberOfBlocks, for startBlock.
                tran.update (this, "startBlock", new Long (value), "objectUpdated");
                startBlock = value;
                tran.commitStatement ();
            }
            else {
                startBlock = value;
            }
        }
    }
    public void setSuperspace (com.welralin.anyware.storage.StorageSpace value)
    {
        // Invoke field setter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (50);
            messenger.encodeCoordinatedObject (value);
            messenger.sendRequest ();
            messenger.free ();
        }
        // Invoke field setter locally:
        else {
            // The superspace reference goes through updateParentField, like primaryFacet and
            // superelement.
            updateParentField ("superspace", value);
        }
    }
    public void setUnit (com.welralin.anyware.storage.StorageUnit value)
    {
        // Invoke field setter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (51);
            messenger.encodeCoordinatedObject (value);
            messenger.sendRequest ();
            messenger.free ();
        }
        // Invoke field setter locally:
        else {
            // updateOneToOneField is used only here. Every other reference setter in this class
            // uses updateParentField.
            updateOneToOneField ("unit", value);
        }
    }
    public void setUtilized (boolean value)
    {
        // Invoke field setter remotely:
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger (52);
            messenger.encodeBoolean (value);
            messenger.sendRequest ();
            messenger.free ();
        }
        // Invoke field setter locally:
        else {
            AbstractTransaction tran;
            if (localId != 0) {
                tran = getTransaction ();
                // Last scalar setter, for utilized. It follows the same update, assign,
                // commitStatement order as the others.
                tran.update (this, "utilized", new Boolean (value), "objectUpdated");
                utilized = value;
                tran.commitStatement ();
            }
            else {
                utilized = value;
            }
        }
    }
    
        /**
         * Writes coordinationState as a short, followed by every state field in a fixed order.
         * decodeState reads them back in exactly that order, so adding, removing or reordering a
         * field needs the same change in both methods and in copyFrom. Example: a new field
         * inserted after name here but not in decodeState would shift every later read by one.
         */
        public void encodeState (TransportOutputStream stream) {
    
            // Encode the coordination state first
            stream.encodeShort (coordinationState);
            stream.encodeString (name);
            stream.encodeString (description);
            stream.encodeString (caption);
            stream.encodeBoolean (installed);
            // Single references are written with encodeCoordinatedObject and collections with
            // encodeCollection. decodeState reads both back as objects and casts them.
            stream.encodeCoordinatedObject (superelement);
            stream.encodeCollection (subelements);
            stream.encodeCoordinatedObject (primaryFacet);
            stream.encodeCollection (subfacets);
            stream.encodeInteger (availability);
            stream.encodeBoolean (inUse);
            stream.encodeCollection (tasks);
            // Fields declared in StorageSpace are addressed through super. These include
            // selectedStartBlock and selectedBlockSize, which have no accessor in this class but
            // still travel with the state.
            stream.encodeLong (super.startBlock);
            stream.encodeLong (super.numberOfBlocks);
            stream.encodeInteger (super.blockSize);
            stream.encodeBoolean (super.osVisible);
            stream.encodeLong (super.selectedStartBlock);
            stream.encodeLong (super.selectedBlockSize);
            stream.encodeCoordinatedObject (super.superspace);
            stream.encodeCollection (super.subspaces);
            stream.encodeCoordinatedObject (super.unit);
            stream.encodeCollection (super.osPartitions);
            stream.encodeBoolean (super.utilized);
            stream.encodeInteger (super.arrayPositionIndex);
        }
    
        public void decodeState (TransportInputStream stream) {
            // Decode the coordination state first
            coordinationState = stream.decodeShort ();
            name = (String) stream.decodeObject ();
            description = (String) stream.decodeObject ();
            caption = (String) stream.decodeObject ();
            installed = stream.decodeBoolean ();
            superelement = (ManagedSystemElement) stream.decodeObject ();
            // Each decoded object is cast to its field type. A mismatch in order or type between
            // the two streams surfaces here as ClassCastException.
            subelements = (IdentitySet) stream.decodeObject ();
            primaryFacet = (ManagedSystemElement) stream.decodeObject ();
            subfacets = (IdentitySet) stream.decodeObject ();
            availability = stream.decodeInteger ();
            inUse = stream.decodeBoolean ();
            tasks = (IdentitySet) stream.decodeObject ();
            super.startBlock = stream.decodeLong ();
            super.numberOfBlocks = stream.decodeLong ();
            super.blockSize = stream.decodeInteger ();
            super.osVisible = stream.decodeBoolean ();
            super.selectedStartBlock = stream.decodeLong ();
            super.selectedBlockSize = stream.decodeLong ();
            super.superspace = (StorageSpace) stream.decodeObject ();
            super.subspaces = (IdentitySet) stream.decodeObject ();
            super.unit = (StorageUnit) stream.decodeObject ();
            super.osPartitions = (IdentitySet) stream.decodeObject ();
            super.utilized = stream.decodeBoolean ();
            super.arrayPositionIndex = stream.decodeInteger ();
        }
    
        /**
         * Constant answer, independent of coordinationState.
         */
        public boolean isCoordinated () { return true; }
    
        // Copy processor:
    public void copyFrom (CoordinatedObject original)
    {
        // The cast throws ClassCastException unless original is a StorageSpaceX or a subclass of
        // it.
        StorageSpaceX orig = (StorageSpaceX) original;
    
        // Fields are assigned, not cloned. Afterwards both objects refer to the same collection
        // and element instances, and coordinationState and localId keep this object's own values,
        // since neither is copied.
        name = orig.name;
        description = orig.description;
        caption = orig.caption;
        installed = orig.installed;
        superelement = orig.superelement;
        subelements = orig.subelements;
        primaryFacet = orig.primaryFacet;
        subfacets = orig.subfacets;
        availability = orig.availability;
        inUse = orig.inUse;
        tasks = orig.tasks;
        // The same fields encodeState writes, in the same order, are copied here, including the
        // two selected-block values.
        super.startBlock = orig.startBlock;
        super.numberOfBlocks = orig.numberOfBlocks;
        super.blockSize = orig.blockSize;
        super.osVisible = orig.osVisible;
        super.selectedStartBlock = orig.selectedStartBlock;
        super.selectedBlockSize = orig.selectedBlockSize;
        super.superspace = orig.superspace;
        super.subspaces = orig.subspaces;
        super.unit = orig.unit;
        super.osPartitions = orig.osPartitions;
        super.utilized = orig.utilized;
        super.arrayPositionIndex = orig.arrayPositionIndex;
    }
    
        // Pairs of method name and parameter descriptor (null when the method takes none):
        public static String[] getExportDescriptors () {
            return new String[] {
    
                "representsSameThingAs", "Lcom/solvino/coordinator/systemMgr/ManagedSystemElement;",
    
                "coalesceSubSpaces", null,
    
                "delete", "Z",
    
                "getArrayPositionIndex", null,
    
                "getBlockSize", null,
    
                "getNumberOfBlocks", null,
    
                "getOsPartitions", null,
    
                "getSize", null,
    
                "getStartBlock", null,
    
                "getSubspaces", null,
    
                "getSuperspace", null,
    
                "getUnit", null,
    
                "isOsVisible", null,
    
                "isUtilized", null,
    
                "setArrayPositionIndex", "I",
    
                "setBlockSize", "I",
    
                "setNumberOfBlocks", "J",
    
                "setOsVisible", "Z",
    
                "setStartBlock", "J",
    
                "setSuperspace", "Lcom/welralin/anyware/storage/StorageSpace;",
    
                "setUnit", "Lcom/welralin/anyware/storage/StorageUnit;",
    
                "setUtilized", "Z"
             };
        }
    
    }
