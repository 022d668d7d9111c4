/*
 * Tests bits of coordinationState to choose, for each RedundancyGroup operation and each
 * overridden element operation, between local code and a numbered ClientMessenger request. Local
 * code reads or writes this object's fields or runs the superclass method. A forwarded call gets a
 * messenger for its request number, encodes its arguments in parameter order, calls sendRequest,
 * decodes any result from the returned stream and then frees the messenger. The master operations
 * test mask 0xc, while the rest test only bit 4. encodeState and decodeState carry the whole field
 * set including coordinationState, while copyFrom copies the fields alone.
 */
package com.welralin.anyware.storage;

import com.welralin.anyware.common.Status;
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
 * Coordinated form of RedundancyGroup. Depending on the coordination state
 * flags, each call either runs locally or is forwarded through a
 * ClientMessenger and its result decoded from the reply.
 */
public class RedundancyGroupX extends RedundancyGroup
{

    public void deleteMaster()
    {
        // Mask 0xc tests two bits, unlike the mask 4 used from privateGetName on. With
        // coordinationState 8 this call forwards (8 & 0xc = 8) while getCaption stays local (8 & 4
        // = 0). With 4 both forward, and with 0 or 1 both run locally.
        if ((this.coordinationState & 0xc) == 0)
        {
            super.deleteMaster();
        }
        else
        {
            // Each method here passes its own distinct request number to getClientMessenger; apart
            // from the encoded arguments it is the only per-method value on the forwarded path, so
            // numbers must not be reused between methods.
            ClientMessenger messenger = this.getClientMessenger(0);
            // The stream returned by sendRequest is dropped here because deleteMaster has no
            // result to decode.
            messenger.sendRequest();
            // The messenger is freed only after sendRequest, and in methods with a result only
            // after decoding; every forwarded branch in this class keeps that order.
            messenger.free();
        }
    }


    public void disableResourceCommits()
    {
        if ((this.coordinationState & 0xc) == 0)
        {
            super.disableResourceCommits();
        }
        else
        {
            // Request 1, with no arguments and no result, following the deleteMaster pattern.
            ClientMessenger messenger = this.getClientMessenger(1);
            messenger.sendRequest();
            messenger.free();
        }
    }


    public Sequence performQuery(String queryName, Filter queryFilter)
    {
        if ((this.coordinationState & 0xc) == 0)
        {
            return super.performQuery(queryName, queryFilter);
        }
        else
        {
            ClientMessenger messenger = this.getClientMessenger(2);
            // Arguments are written before sendRequest in parameter order: queryName as a string,
            // then queryFilter as a coordinated object.
            messenger.encodeString(queryName);
            messenger.encodeCoordinatedObject(queryFilter);
            TransportInputStream responseStream = messenger.sendRequest();
            // decodeObject returns a general object, so the cast to Sequence throws
            // ClassCastException if the reply holds another type.
            Sequence response = (Sequence) responseStream.decodeObject();
            messenger.free();
            return response;
        }
    }


    public void purgeMaster()
    {
        if ((this.coordinationState & 0xc) == 0)
        {
            super.purgeMaster();
        }
        else
        {
            // Request 3, the same no-argument, no-result shape as deleteMaster.
            ClientMessenger messenger = this.getClientMessenger(3);
            messenger.sendRequest();
            messenger.free();
        }
    }


    public boolean storeMaster()
    {
        if ((this.coordinationState & 0xc) == 0)
        {
            return super.storeMaster();
        }
        else
        {
            ClientMessenger messenger = this.getClientMessenger(4);
            TransportInputStream responseStream = messenger.sendRequest();
            // decodeBoolean yields the primitive directly, so the boolean result needs no cast.
            boolean response = responseStream.decodeBoolean();
            messenger.free();
            return response;
        }
    }


    public boolean storeMaster(DatabaseConnection connection)
    {
        if ((this.coordinationState & 0xc) == 0)
        {
            return super.storeMaster(connection);
        }
        else
        {
            // The overload taking a connection uses request 5 and sends the connection as a
            // coordinated object, while the no-argument storeMaster uses request 4.
            ClientMessenger messenger = this.getClientMessenger(5);
            messenger.encodeCoordinatedObject(connection);
            TransportInputStream responseStream = messenger.sendRequest();
            boolean response = responseStream.decodeBoolean();
            messenger.free();
            return response;
        }
    }


    public String privateGetName()
    {
        // From here on only bit 4 is tested. Some methods put the forwarded branch first with != 0
        // and others put the local branch first with == 0, but both forms pick the same branch for
        // the same state.
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = this.getClientMessenger(6);
            TransportInputStream responseStream = messenger.sendRequest();
            String response = (String) responseStream.decodeObject();
            messenger.free();
            return response;
        }
        else
        {
            // The local branch reads the name field directly, without calling the superclass.
            return this.name;
        }
    }


    public void setName(String name)
    {
        if ((this.coordinationState & 4) == 0)
        {
            // A localId of 0 skips the transaction entirely, so such an object changes only in
            // memory. Any nonzero localId, positive or negative, takes the transactional path.
            if (this.localId != 0)
            {
                AbstractTransaction
                    transaction = this.getTransaction();
                transaction.update(
                    this,
                    "name",
                    (Object) name,
                    "objectUpdated");
                // The field is assigned after update and before commitStatement, the same order
                // every transactional setter below uses.
                this.name = name;
                transaction.commitStatement();
            }
            else
            {
                this.name = name;
            }
        }
        else
        {
            ClientMessenger messenger = this.getClientMessenger(7);
            messenger.encodeString(name);
            // The name is sent with encodeString and the reply stream is not read, since setName
            // has no result.
            messenger.sendRequest();
            messenger.free();
            return;
        }
    }


    public String getCaption()
    {
        if ((this.coordinationState & 4) != 0)
        {
            // Request 8 mirrors privateGetName for the caption field, decoding the reply as a
            // String.
            ClientMessenger messenger = this.getClientMessenger(8);
            TransportInputStream responseStream = messenger.sendRequest();
            String response = (String) responseStream.decodeObject();
            messenger.free();
            return response;
        }
        else
        {
            return this.caption;
        }
    }


    public String getDescription()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = this.getClientMessenger(9);
            TransportInputStream responseStream = messenger.sendRequest();
            String response = (String) responseStream.decodeObject();
            messenger.free();
            return response;
        }
        else
        {
            return this.description;
        }
    }


    public ManagedSystemElement getPhysicalFacet()
    {
        if ((this.coordinationState & 4) == 0)
        {
            // Unlike getPrimaryFacet, which returns its field, the local branch here delegates to
            // the superclass getter.
            return super.getPhysicalFacet();
        }
        else
        {
            ClientMessenger messenger = this.getClientMessenger(11);
            TransportInputStream responseStream = messenger.sendRequest();
            ManagedSystemElement response =
                (ManagedSystemElement) responseStream.decodeObject();
            messenger.free();
            return response;
        }
    }


    public ManagedSystemElement getPrimaryFacet()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = this.getClientMessenger(12);
            TransportInputStream responseStream = messenger.sendRequest();
            ManagedSystemElement response =
                (ManagedSystemElement) responseStream.decodeObject();
            messenger.free();
            return response;
        }
        else
        {
            return this.primaryFacet;
        }
    }


    public String getStatusDescription()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = this.getClientMessenger(13);
            TransportInputStream responseStream = messenger.sendRequest();
            String response = (String) responseStream.decodeObject();
            messenger.free();
            return response;
        }
        else
        {
            // The local branch delegates to the superclass rather than reading a field.
            return super.getStatusDescription();
        }
    }


    public IdentitySet getSubelements()
    {
        if ((this.coordinationState & 4) == 0)
        {
            return super.getSubelements();
        }
        else
        {
            ClientMessenger messenger = this.getClientMessenger(14);
            TransportInputStream responseStream = messenger.sendRequest();
            IdentitySet response = (IdentitySet) responseStream.decodeObject();
            messenger.free();
            return response;
        }
    }


    public Sequence getSubelements(Class elementClass)
    {
        if ((this.coordinationState & 4) == 0)
        {
            return super.getSubelements(elementClass);
        }
        else
        {
            ClientMessenger messenger = this.getClientMessenger(15);
            // The Class argument is sent with encodeClass. This overload uses request 15 and
            // returns a Sequence, while the no-argument overload uses 14 and returns an
            // IdentitySet.
            messenger.encodeClass(elementClass);
            TransportInputStream responseStream = messenger.sendRequest();
            Sequence response = (Sequence) responseStream.decodeObject();
            messenger.free();
            return response;
        }
    }


    public IdentitySet getSubfacets()
    {
        if ((this.coordinationState & 4) == 0)
        {
            return super.getSubfacets();
        }
        else
        {
            ClientMessenger messenger = this.getClientMessenger(16);
            TransportInputStream responseStream = messenger.sendRequest();
            IdentitySet response = (IdentitySet) responseStream.decodeObject();
            messenger.free();
            return response;
        }
    }


    public ManagedSystemElement getSuperelement()
    {
        if ((this.coordinationState & 4) == 0)
        {
            // Local reads return the superelement field directly rather than calling the
            // superclass.
            return this.superelement;
        }
        else
        {
            ClientMessenger messenger = this.getClientMessenger(17);
            TransportInputStream responseStream = messenger.sendRequest();
            ManagedSystemElement response =
                (ManagedSystemElement) responseStream.decodeObject();
            messenger.free();
            return response;
        }
    }


    public boolean isInstalled()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = this.getClientMessenger(18);
            TransportInputStream responseStream = messenger.sendRequest();
            boolean response = responseStream.decodeBoolean();
            messenger.free();
            return response;
        }
        else
        {
            return this.installed;
        }
    }


    public TransactionEvent refreshMaster()
    {
        if ((this.coordinationState & 4) == 0)
        {
            return super.refreshMaster();
        }
        else
        {
            ClientMessenger messenger = this.getClientMessenger(19);
            TransportInputStream responseStream = messenger.sendRequest();
            // The reply is decoded as a TransactionEvent, so both branches return the same type as
            // super.refreshMaster.
            TransactionEvent response =
                (TransactionEvent) responseStream.decodeObject();
            messenger.free();
            return response;
        }
    }


    public boolean representsSameThingAs(ManagedSystemElement element)
    {
        if ((this.coordinationState & 4) == 0)
        {
            return super.representsSameThingAs(element);
        }
        else
        {
            ClientMessenger messenger = this.getClientMessenger(20);
            // The element is sent as a coordinated object, the encoding every object argument in
            // this class uses, whether a ManagedSystemElement, Container, StorageSpace, Filter or
            // DatabaseConnection.
            messenger.encodeCoordinatedObject(element);
            TransportInputStream responseStream = messenger.sendRequest();
            boolean response = responseStream.decodeBoolean();
            messenger.free();
            return response;
        }
    }


    public void setCaption(String caption)
    {
        if ((this.coordinationState & 4) == 0)
        {
            // Same transactional pattern as setName, recorded under the field name "caption".
            if (this.localId != 0)
            {
                AbstractTransaction
                    transaction = this.getTransaction();
                transaction.update(
                    this,
                    "caption",
                    (Object) caption,
                    "objectUpdated");
                this.caption = caption;
                transaction.commitStatement();
            }
            else
            {
                this.caption = caption;
            }
        }
        else
        {
            ClientMessenger messenger = this.getClientMessenger(21);
            messenger.encodeString(caption);
            messenger.sendRequest();
            messenger.free();
            return;
        }
    }


    public void setDescription(String description)
    {
        if ((this.coordinationState & 4) == 0)
        {
            // Same transactional pattern as setName, recorded under the field name "description".
            if (this.localId != 0)
            {
                AbstractTransaction
                    transaction = this.getTransaction();
                transaction.update(
                    this,
                    "description",
                    (Object) description,
                    "objectUpdated");
                this.description = description;
                transaction.commitStatement();
            }
            else
            {
                this.description = description;
            }
        }
        else
        {
            ClientMessenger messenger = this.getClientMessenger(22);
            messenger.encodeString(description);
            messenger.sendRequest();
            messenger.free();
            return;
        }
    }


    public void setInstalled(boolean installed)
    {
        if ((this.coordinationState & 4) == 0)
        {
            if (this.localId != 0)
            {
                AbstractTransaction
                    transaction = this.getTransaction();
                // update takes an Object, so the boolean is boxed into a Boolean for the record.
                transaction.update(
                    this,
                    "installed",
                    (Object) new Boolean(installed),
                    "objectUpdated");
                this.installed = installed;
                transaction.commitStatement();
            }
            else
            {
                this.installed = installed;
            }
        }
        else
        {
            ClientMessenger messenger = this.getClientMessenger(23);
            // The forwarded form sends the primitive with encodeBoolean and reads no reply.
            messenger.encodeBoolean(installed);
            messenger.sendRequest();
            messenger.free();
            return;
        }
    }


    public void setPrimaryFacet(ManagedSystemElement element)
    {
        if ((this.coordinationState & 4) == 0)
        {
            // Relationship setters go through updateParentField with the field name and have no
            // localId branch here, unlike the scalar setters above.
            this.updateParentField("primaryFacet", element);
        }
        else
        {
            ClientMessenger messenger = this.getClientMessenger(24);
            messenger.encodeCoordinatedObject(element);
            messenger.sendRequest();
            messenger.free();
            return;
        }
    }


    public void setSuperelement(ManagedSystemElement element)
    {
        if ((this.coordinationState & 4) == 0)
        {
            // Same as setPrimaryFacet, but for the superelement field.
            this.updateParentField("superelement", element);
        }
        else
        {
            ClientMessenger messenger = this.getClientMessenger(25);
            messenger.encodeCoordinatedObject(element);
            messenger.sendRequest();
            messenger.free();
            return;
        }
    }


    public int getAvailability()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = this.getClientMessenger(26);
            TransportInputStream responseStream = messenger.sendRequest();
            // The availability reply is read with decodeInteger, matching the encodeInteger in the
            // forwarded setAvailability.
            int response = responseStream.decodeInteger();
            messenger.free();
            return response;
        }
        else
        {
            return this.availability;
        }
    }


    public IdentitySet getTasks()
    {
        if ((this.coordinationState & 4) == 0)
        {
            return super.getTasks();
        }
        else
        {
            ClientMessenger messenger = this.getClientMessenger(27);
            TransportInputStream responseStream = messenger.sendRequest();
            IdentitySet response = (IdentitySet) responseStream.decodeObject();
            messenger.free();
            return response;
        }
    }


    public boolean isInUse()
    {
        if ((this.coordinationState & 4) != 0)
        {
            ClientMessenger messenger = this.getClientMessenger(28);
            TransportInputStream responseStream = messenger.sendRequest();
            boolean response = responseStream.decodeBoolean();
            messenger.free();
            return response;
        }
        else
        {
            return this.inUse;
        }
    }


    public void setAvailability(int availability)
    {
        if ((this.coordinationState & 4) == 0)
        {
            if (this.localId != 0)
            {
                AbstractTransaction
                    transaction = this.getTransaction();
                // The int is boxed into an Integer because update takes an Object.
                transaction.update(
                    this,
                    "availability",
                    (Object) new Integer(
                        availability
                    )
                    ,
                    "objectUpdated");
                this.availability = availability;
                transaction.commitStatement();
            }
            else
            {
                this.availability = availability;
            }
        }
        else
        {
            ClientMessenger messenger = this.getClientMessenger(29);
            // Request 29 sends the int with encodeInteger and reads no reply.
            messenger.encodeInteger(availability);
            messenger.sendRequest();
            messenger.free();
            return;
        }
    }


    public void setInUse(boolean inUse)
    {
        if ((this.coordinationState & 4) == 0)
        {
            if (this.localId != 0)
            {
                AbstractTransaction
                    transaction = this.getTransaction();
                // Follows the transactional pattern of setName for the inUse field, boxing the
                // boolean as setInstalled does.
                transaction.update(
                    this,
                    "inUse",
                    (Object) new Boolean(inUse),
                    "objectUpdated");
                this.inUse = inUse;
                transaction.commitStatement();
            }
            else
            {
                this.inUse = inUse;
            }
        }
        else
        {
            ClientMessenger messenger = this.getClientMessenger(30);
            messenger.encodeBoolean(inUse);
            messenger.sendRequest();
            messenger.free();
            return;
        }
    }


    public boolean addSpare(StorageSpace aStorageSpace)
    {
        if ((this.coordinationState & 4) == 0)
        {
            // With bit 4 clear this runs RedundancyGroup.addSpare.
            return super.addSpare(aStorageSpace);
        }
        else
        {
            ClientMessenger messenger = this.getClientMessenger(31);
            messenger.encodeCoordinatedObject(aStorageSpace);
            TransportInputStream responseStream = messenger.sendRequest();
            boolean response = responseStream.decodeBoolean();
            messenger.free();
            return response;
        }
    }


    public void delete()
    {
        if ((this.coordinationState & 4) == 0)
        {
            // super.delete calls setContainer(null), which dispatches back to this class's
            // setContainer. With bit 4 still clear, that clears the link through
            // updateOneToOneField before the inherited delete runs.
            super.delete();
        }
        else
        {
            ClientMessenger messenger = this.getClientMessenger(32);
            messenger.sendRequest();
            messenger.free();
        }
    }


    public boolean deleteSpare(StorageSpace aStorageSpace)
    {
        if ((this.coordinationState & 4) == 0)
        {
            return super.deleteSpare(aStorageSpace);
        }
        else
        {
            ClientMessenger messenger = this.getClientMessenger(33);
            // The spare space is sent as a coordinated object and the reply decoded as a boolean,
            // as in addSpare.
            messenger.encodeCoordinatedObject(aStorageSpace);
            TransportInputStream responseStream = messenger.sendRequest();
            boolean response = responseStream.decodeBoolean();
            messenger.free();
            return response;
        }
    }


    public boolean failMemberSpace(StorageSpace aSpace)
    {
        if ((this.coordinationState & 4) == 0)
        {
            return super.failMemberSpace(aSpace);
        }
        else
        {
            ClientMessenger messenger = this.getClientMessenger(34);
            messenger.encodeCoordinatedObject(aSpace);
            // Request 34 sends the member space as a coordinated object and reads the reply as a
            // boolean.
            TransportInputStream responseStream = messenger.sendRequest();
            boolean response = responseStream.decodeBoolean();
            messenger.free();
            return response;
        }
    }


    public void setContainer(Container aContainer)
    {
        if ((this.coordinationState & 4) == 0)
        {
            // The container link goes through updateOneToOneField, not the updateParentField call
            // used by the facet and superelement setters.
            this.updateOneToOneField("container", aContainer);
        }
        else
        {
            ClientMessenger messenger = this.getClientMessenger(35);
            messenger.encodeCoordinatedObject(aContainer);
            messenger.sendRequest();
            messenger.free();
            return;
        }
    }


    public Status verify(boolean fix)
    {
        if ((this.coordinationState & 4) == 0)
        {
            return super.verify(fix);
        }
        else
        {
            ClientMessenger messenger = this.getClientMessenger(36);
            // The fix flag is sent as a primitive boolean and the reply is cast to Status, so both
            // branches return a Status.
            messenger.encodeBoolean(fix);
            TransportInputStream responseStream = messenger.sendRequest();
            Status response = (Status) responseStream.decodeObject();
            messenger.free();
            return response;
        }
    }


    public void encodeState(TransportOutputStream stream)
    {
        // Writes thirteen values: coordinationState as a short, then the fields in a fixed order.
        // decodeState must read them back in exactly this order and with matching types, so a
        // field added here needs the same position there.
        stream.encodeShort(this.coordinationState);
        stream.encodeString(this.name);
        stream.encodeString(this.description);
        stream.encodeString(this.caption);
        stream.encodeBoolean(this.installed);
        stream.encodeCoordinatedObject(this.superelement);
        // Collections are written with encodeCollection, and decodeState reads each one back as an
        // IdentitySet.
        stream.encodeCollection(this.subelements);
        stream.encodeCoordinatedObject(this.primaryFacet);
        stream.encodeCollection(this.subfacets);
        stream.encodeInteger(this.availability);
        stream.encodeBoolean(this.inUse);
        stream.encodeCollection(this.tasks);
        stream.encodeCoordinatedObject(this.container);
    }


    public void decodeState(TransportInputStream stream)
    {
        // The sender's coordinationState replaces this object's own, so after decoding every
        // method branches on the decoded bits.
        this.coordinationState = stream.decodeShort();
        // Strings written by encodeString are read with the general decodeObject and cast, so
        // String values must sit at these positions in the stream.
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
        // container is read last, matching its last position in encodeState.
        this.container = (Container) stream.decodeObject();
    }


    public boolean isCoordinated()
    {
        // Returns true unconditionally for this class.
        return true;
    }


    public void copyFrom(CoordinatedObject anObject)
    {
        // The argument must be a RedundancyGroupX or the cast throws ClassCastException.
        // coordinationState is not copied, so this object keeps its own choice between local and
        // forwarded calls.
        RedundancyGroupX stateObject = (RedundancyGroupX) anObject;
        this.name = stateObject.name;
        this.description = stateObject.description;
        this.caption = stateObject.caption;
        this.installed = stateObject.installed;
        this.superelement = stateObject.superelement;
        // Collections and linked objects are assigned by reference, so after copyFrom both objects
        // share the same IdentitySet instances.
        this.subelements = stateObject.subelements;
        this.primaryFacet = stateObject.primaryFacet;
        this.subfacets = stateObject.subfacets;
        this.availability = stateObject.availability;
        this.inUse = stateObject.inUse;
        this.tasks = stateObject.tasks;
        this.container = stateObject.container;
    }


    public static String[] getExportDescriptors()
    {
        // Alternates method name and JVM argument type descriptor, with null for delete, which
        // takes no argument; "Z" is the descriptor for boolean. The six names are the operations
        // RedundancyGroup declares, so the array has twelve entries, and an added operation needs
        // both a name and a descriptor.
        return new String[]
        {
            "addSpare", "Lcom/welralin/anyware/storage/StorageSpace;",
            "delete", null,
            "deleteSpare", "Lcom/welralin/anyware/storage/StorageSpace;",
            "failMemberSpace", "Lcom/welralin/anyware/storage/StorageSpace;",
            "setContainer", "Lcom/welralin/anyware/storage/Container;",
            "verify", "Z"
        };
    }
}
