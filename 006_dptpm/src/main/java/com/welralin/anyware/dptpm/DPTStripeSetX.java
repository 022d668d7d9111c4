/*
 * Adds remote dispatch to DPTStripeSet. Each remote-enabled method first tests bits of
 * coordinationState. When those bits are clear, it reads the field or calls the superclass
 * locally. When they are set, it gets a ClientMessenger for a numeric method index, encodes the
 * arguments in parameter order, sends the request, decodes a typed reply and frees the messenger.
 * Local setters of plain fields record the change in the current transaction once localId is
 * nonzero. encodeState and decodeState handle the same fields in one fixed order, while copyFrom
 * copies the same fields except coordinationState.
 */
package com.welralin.anyware.dptpm;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Declares none of the fields it reads (coordinationState, localId, name, stripeSize and the
 * rest), so every one comes from DPTStripeSet or its ancestors.
 */
public class DPTStripeSetX
	extends DPTStripeSet
{
	/**
	 * Builds a new empty array on every call, so callers get no descriptors and can change the
	 * result without affecting any other caller.
	 */
	static public String[] getExportDescriptors() {
		return new String[0];
    }



    // Remote-enabled methods: while the checked coordinationState bits are set,
    // the call is sent through a ClientMessenger instead of running locally
    
    public void deleteMaster() {
        // Mask 0xc tests the bits worth 4 and 8, and either one sends the call remote. Most other
        // methods test only 4. With coordinationState 8, 8 & 0xc is 8, so deleteMaster goes
        // remote, but 8 & 4 is 0, so the simple getters still read local fields.
        if ((coordinationState & 0xc) == 0) {
            super.deleteMaster();
        }
        else {
            // Each remote branch passes its own index, and the values in this class run 0 to 34
            // with 10 unused. A new remote method needs an index that no other method here uses.
            ClientMessenger clientMessenger = getClientMessenger(0);
            // A void method ignores the returned stream, but it still waits on sendRequest before
            // freeing the messenger.
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
    }
    public void disableResourceCommits() {
        if ((coordinationState & 0xc) == 0) {
            super.disableResourceCommits();
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(1);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
    }
    /**
     * Uses the wider 0xc test, like the other master and query operations, not the single bit 4.
     */
    public Sequence performQuery(java.lang.String query, Filter filter) {
        if ((coordinationState & 0xc) == 0) {
            return super.performQuery(query, filter);
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(2);
            // Arguments go out in parameter order, the query string first and the filter second as
            // a coordinated object, so the receiving side must read them in that order.
            clientMessenger.encodeString(query);
            clientMessenger.encodeCoordinatedObject(filter);
            TransportInputStream response = clientMessenger.sendRequest();
            // The reply is decoded before free is called, while the messenger still owns the
            // response stream. A reply that is not a Sequence raises ClassCastException here.
            Object returnValue = (Sequence)response.decodeObject();
            clientMessenger.free();
            return (Sequence)returnValue;
        }
    }
    public void purgeMaster() {
        if ((coordinationState & 0xc) == 0) {
            super.purgeMaster();
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(3);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
    }
    /**
     * Goes remote on either bit of 0xc. The remote boolean is boxed into returnValue and unboxed
     * by the (boolean) cast on return.
     */
    public boolean storeMaster() {
        if ((coordinationState & 0xc) == 0) {
            return super.storeMaster();
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(4);
            TransportInputStream response = clientMessenger.sendRequest();
            Object returnValue = response.decodeBoolean();
            clientMessenger.free();
            return (boolean)returnValue;
        }
    }
    /**
     * Index 5 sets this overload apart from the no-argument storeMaster at index 4. The connection
     * is sent as a coordinated object, the only argument.
     */
    public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection databaseConnection) {
        if ((coordinationState & 0xc) == 0) {
            return super.storeMaster(databaseConnection);
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(5);
            clientMessenger.encodeCoordinatedObject(databaseConnection);
            TransportInputStream response = clientMessenger.sendRequest();
            Object returnValue = response.decodeBoolean();
            clientMessenger.free();
            return (boolean)returnValue;
        }
    }
    public java.lang.String privateGetName() {
        // Only bit 4 is tested, so a state of 8 alone still returns the local name field.
        if ((coordinationState & 4) == 0) {
            return name;
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(6);
            TransportInputStream response = clientMessenger.sendRequest();
            Object returnValue = (java.lang.String)response.decodeObject();
            clientMessenger.free();
            return (java.lang.String)returnValue;
        }
    }
    /**
     * The local path records the change only when localId is nonzero. There update is called
     * before the field is assigned and commitStatement after it. With localId 0 the field is just
     * assigned and no transaction is touched.
     */
    public void setName(java.lang.String value) {
        if ((coordinationState & 4) == 0) {
            if (localId != 0) {
                AbstractTransaction transaction = getTransaction();
                // The second argument names the changed field and the last names the event,
                // "objectUpdated", which every plain-field setter in this class uses.
                transaction.update(this, "name", value, "objectUpdated");
                name = value;
                transaction.commitStatement();
            }
            else {
                name = value;
            }
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(7);
            clientMessenger.encodeString(value);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
    }
    /**
     * Like the other plain getters, this returns the local field directly when bit 4 is clear and
     * calls no superclass method.
     */
    public java.lang.String getCaption() {
        if ((coordinationState & 4) == 0) {
            return caption;
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(8);
            TransportInputStream response = clientMessenger.sendRequest();
            Object returnValue = (java.lang.String)response.decodeObject();
            clientMessenger.free();
            return (java.lang.String)returnValue;
        }
    }
    public java.lang.String getDescription() {
        if ((coordinationState & 4) == 0) {
            return description;
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(9);
            TransportInputStream response = clientMessenger.sendRequest();
            Object returnValue = (java.lang.String)response.decodeObject();
            clientMessenger.free();
            return (java.lang.String)returnValue;
        }
    }
    /**
     * Unlike getPrimaryFacet, the local path asks the superclass rather than reading a field, so
     * the result depends on DPTStripeSet's logic.
     */
    public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet() {
        if ((coordinationState & 4) == 0) {
            return super.getPhysicalFacet();
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(11);
            TransportInputStream response = clientMessenger.sendRequest();
            Object returnValue = (com.solvino.coordinator.systemMgr.ManagedSystemElement)response.decodeObject();
            clientMessenger.free();
            return (com.solvino.coordinator.systemMgr.ManagedSystemElement)returnValue;
        }
    }
    /**
     * Returns the primaryFacet field, which setPrimaryFacet changes through updateParentField, not
     * through a direct transaction update.
     */
    public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet() {
        if ((coordinationState & 4) == 0) {
            return primaryFacet;
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(12);
            TransportInputStream response = clientMessenger.sendRequest();
            Object returnValue = (com.solvino.coordinator.systemMgr.ManagedSystemElement)response.decodeObject();
            clientMessenger.free();
            return (com.solvino.coordinator.systemMgr.ManagedSystemElement)returnValue;
        }
    }
    public java.lang.String getStatusDescription() {
        if ((coordinationState & 4) == 0) {
            return super.getStatusDescription();
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(13);
            TransportInputStream response = clientMessenger.sendRequest();
            Object returnValue = (java.lang.String)response.decodeObject();
            clientMessenger.free();
            return (java.lang.String)returnValue;
        }
    }
    /**
     * The no-argument overload uses index 14. The Class overload below uses 15 and sends its
     * argument with encodeClass.
     */
    public com.solvino.coordinator.utilities.IdentitySet getSubelements() {
        if ((coordinationState & 4) == 0) {
            return super.getSubelements();
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(14);
            TransportInputStream response = clientMessenger.sendRequest();
            Object returnValue = (com.solvino.coordinator.utilities.IdentitySet)response.decodeObject();
            clientMessenger.free();
            return (com.solvino.coordinator.utilities.IdentitySet)returnValue;
        }
    }
    public com.solvino.coordinator.utilities.Sequence getSubelements(java.lang.Class elementClass) {
        if ((coordinationState & 4) == 0) {
            return super.getSubelements(elementClass);
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(15);
            // The class object is sent as a class value, not as a coordinated object or a string.
            clientMessenger.encodeClass(elementClass);
            TransportInputStream response = clientMessenger.sendRequest();
            Object returnValue = (com.solvino.coordinator.utilities.Sequence)response.decodeObject();
            clientMessenger.free();
            return (com.solvino.coordinator.utilities.Sequence)returnValue;
        }
    }
    public com.solvino.coordinator.utilities.IdentitySet getSubfacets() {
        if ((coordinationState & 4) == 0) {
            return super.getSubfacets();
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(16);
            TransportInputStream response = clientMessenger.sendRequest();
            Object returnValue = (com.solvino.coordinator.utilities.IdentitySet)response.decodeObject();
            clientMessenger.free();
            return (com.solvino.coordinator.utilities.IdentitySet)returnValue;
        }
    }
    public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement() {
        if ((coordinationState & 4) == 0) {
            return superelement;
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(17);
            TransportInputStream response = clientMessenger.sendRequest();
            Object returnValue = (com.solvino.coordinator.systemMgr.ManagedSystemElement)response.decodeObject();
            clientMessenger.free();
            return (com.solvino.coordinator.systemMgr.ManagedSystemElement)returnValue;
        }
    }
    /**
     * Returns the installed flag. A remote reply is read with decodeBoolean and unboxed by the
     * cast.
     */
    public boolean isInstalled() {
        if ((coordinationState & 4) == 0) {
            return installed;
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(18);
            TransportInputStream response = clientMessenger.sendRequest();
            Object returnValue = response.decodeBoolean();
            clientMessenger.free();
            return (boolean)returnValue;
        }
    }
    /**
     * Remote callers get the TransactionEvent built on the other side, decoded as a plain object
     * and cast.
     */
    public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster() {
        if ((coordinationState & 4) == 0) {
            return super.refreshMaster();
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(19);
            TransportInputStream response = clientMessenger.sendRequest();
            Object returnValue = (com.solvino.coordinator.transactionMgr.TransactionEvent)response.decodeObject();
            clientMessenger.free();
            return (com.solvino.coordinator.transactionMgr.TransactionEvent)returnValue;
        }
    }
    /**
     * The element to compare is sent as a coordinated object, and the boolean answer comes back
     * from the remote side.
     */
    public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
        if ((coordinationState & 4) == 0) {
            return super.representsSameThingAs(element);
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(20);
            clientMessenger.encodeCoordinatedObject(element);
            TransportInputStream response = clientMessenger.sendRequest();
            Object returnValue = response.decodeBoolean();
            clientMessenger.free();
            return (boolean)returnValue;
        }
    }
    /**
     * Follows the setName pattern: the transaction update happens before the assignment and the
     * commit after it, but only when localId is nonzero.
     */
    public void setCaption(java.lang.String value) {
        if ((coordinationState & 4) == 0) {
            if (localId != 0) {
                AbstractTransaction transaction = getTransaction();
                transaction.update(this, "caption", value, "objectUpdated");
                caption = value;
                transaction.commitStatement();
            }
            else {
                caption = value;
            }
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(21);
            clientMessenger.encodeString(value);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
    }
    /**
     * Uses the same transaction steps as setCaption, with the field name "description" and remote
     * index 22.
     */
    public void setDescription(java.lang.String value) {
        if ((coordinationState & 4) == 0) {
            if (localId != 0) {
                AbstractTransaction transaction = getTransaction();
                transaction.update(this, "description", value, "objectUpdated");
                description = value;
                transaction.commitStatement();
            }
            else {
                description = value;
            }
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(22);
            clientMessenger.encodeString(value);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
    }
    /**
     * transaction.update takes an object, so the primitive is wrapped in a Boolean. The remote
     * path sends the raw boolean with encodeBoolean.
     */
    public void setInstalled(boolean value) {
        if ((coordinationState & 4) == 0) {
            if (localId != 0) {
                AbstractTransaction transaction = getTransaction();
                transaction.update(this, "installed", new Boolean(value), "objectUpdated");
                installed = value;
                transaction.commitStatement();
            }
            else {
                installed = value;
            }
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(23);
            clientMessenger.encodeBoolean(value);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
    }
    /**
     * The local path hands the change to updateParentField and has no localId test of its own,
     * unlike the plain-field setters.
     */
    public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement value) {
        if ((coordinationState & 4) == 0) {
            updateParentField("primaryFacet", value);
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(24);
            clientMessenger.encodeCoordinatedObject(value);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
    }
    /**
     * Changes superelement through the same parent-field helper as setPrimaryFacet, using remote
     * index 25.
     */
    public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement value) {
        if ((coordinationState & 4) == 0) {
            updateParentField("superelement", value);
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(25);
            clientMessenger.encodeCoordinatedObject(value);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
    }
    /**
     * A remote reply is read with decodeInteger, boxed into returnValue and unboxed by the (int)
     * cast.
     */
    public int getAvailability() {
        if ((coordinationState & 4) == 0) {
            return availability;
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(26);
            TransportInputStream response = clientMessenger.sendRequest();
            Object returnValue = response.decodeInteger();
            clientMessenger.free();
            return (int)returnValue;
        }
    }
    /**
     * Locally delegates to the superclass. Remotely, the tasks set comes back decoded as an
     * IdentitySet.
     */
    public com.solvino.coordinator.utilities.IdentitySet getTasks() {
        if ((coordinationState & 4) == 0) {
            return super.getTasks();
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(27);
            TransportInputStream response = clientMessenger.sendRequest();
            Object returnValue = (com.solvino.coordinator.utilities.IdentitySet)response.decodeObject();
            clientMessenger.free();
            return (com.solvino.coordinator.utilities.IdentitySet)returnValue;
        }
    }
    public boolean isInUse() {
        if ((coordinationState & 4) == 0) {
            return inUse;
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(28);
            TransportInputStream response = clientMessenger.sendRequest();
            Object returnValue = response.decodeBoolean();
            clientMessenger.free();
            return (boolean)returnValue;
        }
    }
    /**
     * Wraps the int in an Integer for the transaction record. For example, setAvailability(3) on
     * an object with nonzero localId records Integer 3 under "availability" and then assigns 3.
     */
    public void setAvailability(int value) {
        if ((coordinationState & 4) == 0) {
            if (localId != 0) {
                AbstractTransaction transaction = getTransaction();
                transaction.update(this, "availability", new Integer(value), "objectUpdated");
                availability = value;
                transaction.commitStatement();
            }
            else {
                availability = value;
            }
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(29);
            clientMessenger.encodeInteger(value);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
    }
    /**
     * Same pattern as setInstalled, for the inUse flag, with remote index 30.
     */
    public void setInUse(boolean value) {
        if ((coordinationState & 4) == 0) {
            if (localId != 0) {
                AbstractTransaction transaction = getTransaction();
                transaction.update(this, "inUse", new Boolean(value), "objectUpdated");
                inUse = value;
                transaction.commitStatement();
            }
            else {
                inUse = value;
            }
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(30);
            clientMessenger.encodeBoolean(value);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
    }
    /**
     * Tests only bit 4, while deleteMaster and purgeMaster test 0xc, so a state of 8 alone deletes
     * locally.
     */
    public void delete() {
        if ((coordinationState & 4) == 0) {
            super.delete();
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(31);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
    }
    /**
     * A remote reply is read with decodeLong and unboxed by the (long) cast.
     */
    public long getStripeSize() {
        if ((coordinationState & 4) == 0) {
            return stripeSize;
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(32);
            TransportInputStream response = clientMessenger.sendRequest();
            Object returnValue = response.decodeLong();
            clientMessenger.free();
            return (long)returnValue;
        }
    }
    /**
     * The local path uses updateOneToOneField, not updateParentField, for the container link.
     */
    public void setContainer(com.welralin.anyware.storage.Container value) {
        if ((coordinationState & 4) == 0) {
            updateOneToOneField("container", value);
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(33);
            clientMessenger.encodeCoordinatedObject(value);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
    }
    /**
     * Wraps the long in a Long for the transaction record. The remote path encodes the primitive
     * with encodeLong.
     */
    public void setStripeSize(long value) {
        if ((coordinationState & 4) == 0) {
            if (localId != 0) {
                AbstractTransaction transaction = getTransaction();
                transaction.update(this, "stripeSize", new Long(value), "objectUpdated");
                stripeSize = value;
                transaction.commitStatement();
            }
            else {
                stripeSize = value;
            }
        }
        else {
            ClientMessenger clientMessenger = getClientMessenger(34);
            clientMessenger.encodeLong(value);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
    }


 
    // State encode/decode methods
    
    public void encodeState(TransportOutputStream stream) {
        // coordinationState goes first as a short, then the fields follow in a fixed order that
        // decodeState reads back one for one. Any field added, removed or reordered here must
        // change there in the same position.
        stream.encodeShort(coordinationState);
        stream.encodeString(name);
        stream.encodeString(description);
        stream.encodeString(caption);
        stream.encodeBoolean(installed);
        stream.encodeCoordinatedObject(superelement);
        // Collections are written with encodeCollection but read back in decodeState with
        // decodeObject and a cast to IdentitySet.
        stream.encodeCollection(subelements);
        stream.encodeCoordinatedObject(primaryFacet);
        stream.encodeCollection(subfacets);
        stream.encodeInteger(availability);
        stream.encodeBoolean(inUse);
        stream.encodeCollection(tasks);
        stream.encodeCoordinatedObject(container);
        // stripeSize is the last field written, so the stream ends after this long.
        stream.encodeLong(stripeSize);
    }




    /**
     * Reads the fields in exactly the order encodeState writes them. coordinationState is replaced
     * first, so afterwards every method's local-or-remote choice follows the sender's state bits.
     */
    public void decodeState(TransportInputStream stream) {
        coordinationState = stream.decodeShort();
        name = (java.lang.String)stream.decodeObject();
        description = (java.lang.String)stream.decodeObject();
        caption = (java.lang.String)stream.decodeObject();
        installed = stream.decodeBoolean();
        superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement)stream.decodeObject();
        subelements = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
        primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement)stream.decodeObject();
        subfacets = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
        availability = stream.decodeInteger();
        inUse = stream.decodeBoolean();
        tasks = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
        // The container is decoded as an object and cast, so a reply of another type raises
        // ClassCastException here.
        container = (com.welralin.anyware.storage.Container)stream.decodeObject();
        stripeSize = stream.decodeLong();
    }


    /**
     * Returns true unconditionally for every instance, whatever coordinationState holds.
     */
    public boolean isCoordinated() { return true; }



    // Copies the state fields from another instance
    
    public void copyFrom(CoordinatedObject source) {
		// The cast throws ClassCastException unless source is a DPTStripeSetX. coordinationState
		// and localId are not copied, so this instance keeps its own dispatch bits and transaction
		// identity.
		DPTStripeSetX s = (DPTStripeSetX)source;
        this.name = s.name;
        this.description = s.description;
        this.caption = s.caption;
        this.installed = s.installed;
        this.superelement = s.superelement;
        // Collections and linked objects are assigned by reference, so after copying, both
        // instances share the same subelements, subfacets and tasks sets.
        this.subelements = s.subelements;
        this.primaryFacet = s.primaryFacet;
        this.subfacets = s.subfacets;
        this.availability = s.availability;
        this.inUse = s.inUse;
        this.tasks = s.tasks;
        this.container = s.container;
        this.stripeSize = s.stripeSize;
    }
}
