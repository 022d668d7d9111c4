/*
 * Wraps a class-specification object so that each public operation either runs in this process or
 * is sent as a numbered request through a ClientMessenger, depending on bits of the inherited
 * coordinationState. Persistence operations (delete, purge, store, query, disabling commits)
 * forward when either bit 0x4 or 0x8 is set. Attribute getters, setters and the remaining queries
 * forward only on bit 0x4. A forwarded call gets a messenger for its request number, encodes the
 * arguments in parameter order, sends, reads any reply and frees the messenger. Locally, setters
 * record the change in the current transaction when localId is nonzero, and encodeState,
 * decodeState and copyFrom move the attribute fields between instances.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Declared abstract, so only subclasses are instantiated; every method here reads or writes fields
 * inherited from ClassSpec or its ancestors, such as coordinationState, localId and the attribute
 * fields.
 */
abstract public class ClassSpecX extends ClassSpec
{


    /**
     * Sends request 0 with no arguments; otherwise runs the inherited deletion. The mask 0xC tests
     * two bits at once: a state of 0x8 gives 0x8 & 0xC = 0x8, so this forwards even though the
     * attribute methods below, which test only 0x4, would run locally for that same state.
     */
    public void
    deleteMaster()
    {
        if (( coordinationState & 0xC ) != 0 )
        {
            ClientMessenger  messenger;

            // The number passed to getClientMessenger identifies the operation to the receiver,
            // and each method in this class uses a different number.
            messenger = getClientMessenger(0);
            // The value returned by sendRequest is not read, since this method returns nothing.
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.deleteMaster();
        }
    }



    /**
     * Same two-bit test as deleteMaster; request 1 carries no arguments, and otherwise the
     * inherited method runs.
     */
    public void
    disableResourceCommits()
    {
        if (( coordinationState & 0xC ) != 0 )
        {
            ClientMessenger  messenger;

            messenger = getClientMessenger(1);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.disableResourceCommits();
        }
    }



    /**
     * Forwards as request 2, writing context and then queryMask; this encoding order must match
     * what the receiving side reads for request 2.
     */
    public Sequence
    performQuery(
            String context,
            Filter queryMask)
    {
        if (( coordinationState & 0xC ) != 0 )
        {
            ClientMessenger  messenger;
            Sequence  r;

            messenger = getClientMessenger(2);
            messenger.encodeString(context);
            messenger.encodeCoordinatedObject(queryMask);
            // The reply is decoded as a generic object and cast, so a reply of another type raises
            // ClassCastException here rather than in the caller.
            r = (Sequence)(messenger.sendRequest().decodeObject());
            // The messenger is released only after decodeObject has read the reply from it.
            messenger.free();
            return r;
        }
        else
        {
            return super.performQuery(
                    context,
                    queryMask);
        }
    }



    /**
     * Same pattern as deleteMaster with request 3 and the 0xC test.
     */
    public void
    purgeMaster()
    {
        if (( coordinationState & 0xC ) != 0 )
        {
            ClientMessenger  messenger;

            messenger = getClientMessenger(3);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.purgeMaster();
        }
    }



    /**
     * Request 4 expects a boolean reply, read with decodeBoolean rather than decodeObject, so no
     * cast is involved.
     */
    public boolean
    storeMaster()
    {
        if (( coordinationState & 0xC ) != 0 )
        {
            ClientMessenger  messenger;
            boolean  r;

            messenger = getClientMessenger(4);
            r = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return r;
        }
        else
        {
            return super.storeMaster();
        }
    }



    /**
     * This overload uses its own request number, 5, so the two storeMaster forms stay distinct to
     * the receiver; the connection is encoded as a coordinated object.
     */
    public boolean
    storeMaster(
            DatabaseConnection transaction)
    {
        if (( coordinationState & 0xC ) != 0 )
        {
            ClientMessenger  messenger;
            boolean  r;

            messenger = getClientMessenger(5);
            messenger.encodeCoordinatedObject(transaction);
            r = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return r;
        }
        else
        {
            return super.storeMaster(
                    transaction);
        }
    }



    /**
     * The attribute methods from here on test only bit 0x4. Forwarded as request 6; locally the
     * inherited name field is returned directly.
     */
    public String
    privateGetName()
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;
            String  r;

            messenger = getClientMessenger(6);
            r = (String)(messenger.sendRequest().decodeObject());
            messenger.free();
            return r;
        }
        else
        {
            return name;
        }
    }



    /**
     * Setters follow three paths: forward the new value as a request, record a transactional
     * update when localId is nonzero, or, when localId is zero, assign the field with no
     * transaction at all.
     */
    public void
    setName(
            String value)
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;

            messenger = getClientMessenger(7);
            messenger.encodeString(value);
            messenger.sendRequest();
            messenger.free();
        }
        else if ( localId != 0 )
        {
            AbstractTransaction  t;

            t = getTransaction();
            // Records the change against this object under the field name "name" with the tag
            // "objectUpdated" before the field is assigned; if update throws, the field keeps its
            // old value and commitStatement is never reached.
            t.update(
                    this,
                    "name",
                    value,
                    "objectUpdated");
            name = value;
            // Committed only after the assignment, so the field already holds the new value when
            // the statement is committed.
            t.commitStatement();
        }
        else
        {
            name = value;
        }
    }



    /**
     * Request 8; the reply is cast to String, and locally the caption field is returned.
     */
    public String
    getCaption()
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;
            String  r;

            messenger = getClientMessenger(8);
            r = (String)(messenger.sendRequest().decodeObject());
            messenger.free();
            return r;
        }
        else
        {
            return caption;
        }
    }



    /**
     * Request 9; locally the description field is returned.
     */
    public String
    getDescription()
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;
            String  r;

            messenger = getClientMessenger(9);
            r = (String)(messenger.sendRequest().decodeObject());
            messenger.free();
            return r;
        }
        else
        {
            return description;
        }
    }



    /**
     * Request 11; the local path defers to the inherited getter instead of reading a field.
     */
    public ManagedSystemElement
    getPhysicalFacet()
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;
            ManagedSystemElement  r;

            messenger = getClientMessenger(11);
            r = (ManagedSystemElement)(messenger.sendRequest().decodeObject());
            messenger.free();
            return r;
        }
        else
        {
            return super.getPhysicalFacet();
        }
    }



    /**
     * Request 12; locally the primaryFacet field is returned without calling the inherited getter.
     */
    public ManagedSystemElement
    getPrimaryFacet()
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;
            ManagedSystemElement  r;

            messenger = getClientMessenger(12);
            r = (ManagedSystemElement)(messenger.sendRequest().decodeObject());
            messenger.free();
            return r;
        }
        else
        {
            return primaryFacet;
        }
    }



    /**
     * Request 13; the local value comes from the inherited method.
     */
    public String
    getStatusDescription()
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;
            String  r;

            messenger = getClientMessenger(13);
            r = (String)(messenger.sendRequest().decodeObject());
            messenger.free();
            return r;
        }
        else
        {
            return super.getStatusDescription();
        }
    }



    /**
     * The two getSubelements overloads use separate request numbers, 14 here and 15 for the form
     * with a class argument; this one decodes an IdentitySet.
     */
    public IdentitySet
    getSubelements()
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;
            IdentitySet  r;

            messenger = getClientMessenger(14);
            r = (IdentitySet)(messenger.sendRequest().decodeObject());
            messenger.free();
            return r;
        }
        else
        {
            return super.getSubelements();
        }
    }



    /**
     * Encodes the requested Class with encodeClass and expects a Sequence back, unlike the
     * overload without an argument, which returns an IdentitySet.
     */
    public Sequence
    getSubelements(
            Class elementClass)
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;
            Sequence  r;

            messenger = getClientMessenger(15);
            messenger.encodeClass(elementClass);
            r = (Sequence)(messenger.sendRequest().decodeObject());
            messenger.free();
            return r;
        }
        else
        {
            return super.getSubelements(
                    elementClass);
        }
    }



    /**
     * Request 16; the reply is cast to IdentitySet.
     */
    public IdentitySet
    getSubfacets()
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;
            IdentitySet  r;

            messenger = getClientMessenger(16);
            r = (IdentitySet)(messenger.sendRequest().decodeObject());
            messenger.free();
            return r;
        }
        else
        {
            return super.getSubfacets();
        }
    }



    /**
     * Request 17; locally the superelement field is returned.
     */
    public ManagedSystemElement
    getSuperelement()
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;
            ManagedSystemElement  r;

            messenger = getClientMessenger(17);
            r = (ManagedSystemElement)(messenger.sendRequest().decodeObject());
            messenger.free();
            return r;
        }
        else
        {
            return superelement;
        }
    }



    /**
     * Request 18; the boolean reply needs no cast.
     */
    public boolean
    isInstalled()
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;
            boolean  r;

            messenger = getClientMessenger(18);
            r = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return r;
        }
        else
        {
            return installed;
        }
    }



    /**
     * refreshMaster tests bit 0x4 only, unlike storeMaster and purgeMaster, which test 0xC, so a
     * state with only 0x8 set refreshes locally through the inherited method.
     */
    public TransactionEvent
    refreshMaster()
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;
            TransactionEvent  r;

            messenger = getClientMessenger(19);
            r = (TransactionEvent)(messenger.sendRequest().decodeObject());
            messenger.free();
            return r;
        }
        else
        {
            return super.refreshMaster();
        }
    }



    /**
     * Request 20 sends the other element as a coordinated object, so the comparison happens on the
     * receiving side when forwarded.
     */
    public boolean
    representsSameThingAs(
            ManagedSystemElement other)
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;
            boolean  r;

            messenger = getClientMessenger(20);
            messenger.encodeCoordinatedObject(other);
            r = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return r;
        }
        else
        {
            return super.representsSameThingAs(
                    other);
        }
    }



    /**
     * Same three paths as setName, using request 21 and the field name "caption".
     */
    public void
    setCaption(
            String value)
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;

            messenger = getClientMessenger(21);
            messenger.encodeString(value);
            messenger.sendRequest();
            messenger.free();
        }
        else if ( localId != 0 )
        {
            AbstractTransaction  t;

            t = getTransaction();
            t.update(
                    this,
                    "caption",
                    value,
                    "objectUpdated");
            caption = value;
            t.commitStatement();
        }
        else
        {
            caption = value;
        }
    }



    /**
     * Same three paths as setName, using request 22 and the field name "description".
     */
    public void
    setDescription(
            String value)
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;

            messenger = getClientMessenger(22);
            messenger.encodeString(value);
            messenger.sendRequest();
            messenger.free();
        }
        else if ( localId != 0 )
        {
            AbstractTransaction  t;

            t = getTransaction();
            t.update(
                    this,
                    "description",
                    value,
                    "objectUpdated");
            description = value;
            t.commitStatement();
        }
        else
        {
            description = value;
        }
    }



    /**
     * The boolean is sent with encodeBoolean when forwarded (request 23), but is passed as a
     * Boolean object to the transactional update.
     */
    public void
    setInstalled(
            boolean value)
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;

            messenger = getClientMessenger(23);
            messenger.encodeBoolean(value);
            messenger.sendRequest();
            messenger.free();
        }
        else if ( localId != 0 )
        {
            AbstractTransaction  t;

            t = getTransaction();
            t.update(
                    this,
                    "installed",
                    new Boolean(value),
                    "objectUpdated");
            installed = value;
            t.commitStatement();
        }
        else
        {
            installed = value;
        }
    }



    /**
     * Request 24 when forwarded. Unlike the scalar setters, the local path hands the field name
     * and value to updateParentField; this method itself neither tests localId nor assigns
     * primaryFacet.
     */
    public void
    setPrimaryFacet(
            ManagedSystemElement value)
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;

            messenger = getClientMessenger(24);
            messenger.encodeCoordinatedObject(value);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            updateParentField(
                    "primaryFacet",
                    value);
        }
    }



    /**
     * Same as setPrimaryFacet, with request 25 and the field name "superelement".
     */
    public void
    setSuperelement(
            ManagedSystemElement value)
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;

            messenger = getClientMessenger(25);
            messenger.encodeCoordinatedObject(value);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            updateParentField(
                    "superelement",
                    value);
        }
    }



    /**
     * Request 26 reads the reply with decodeInteger; locally the availability field is returned.
     */
    public int
    getAvailability()
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;
            int  r;

            messenger = getClientMessenger(26);
            r = messenger.sendRequest().decodeInteger();
            messenger.free();
            return r;
        }
        else
        {
            return availability;
        }
    }



    /**
     * Request 27; the local set comes from the inherited method.
     */
    public IdentitySet
    getTasks()
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;
            IdentitySet  r;

            messenger = getClientMessenger(27);
            r = (IdentitySet)(messenger.sendRequest().decodeObject());
            messenger.free();
            return r;
        }
        else
        {
            return super.getTasks();
        }
    }



    /**
     * Request 28; locally the inUse field is returned.
     */
    public boolean
    isInUse()
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;
            boolean  r;

            messenger = getClientMessenger(28);
            r = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return r;
        }
        else
        {
            return inUse;
        }
    }



    /**
     * Request 29 encodes the int with encodeInteger; the transactional path passes it as an
     * Integer object.
     */
    public void
    setAvailability(
            int value)
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;

            messenger = getClientMessenger(29);
            messenger.encodeInteger(value);
            messenger.sendRequest();
            messenger.free();
        }
        else if ( localId != 0 )
        {
            AbstractTransaction  t;

            t = getTransaction();
            t.update(
                    this,
                    "availability",
                    new Integer(value),
                    "objectUpdated");
            availability = value;
            t.commitStatement();
        }
        else
        {
            availability = value;
        }
    }



    /**
     * Same three paths as setInstalled, with request 30 and the field name "inUse".
     */
    public void
    setInUse(
            boolean value)
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;

            messenger = getClientMessenger(30);
            messenger.encodeBoolean(value);
            messenger.sendRequest();
            messenger.free();
        }
        else if ( localId != 0 )
        {
            AbstractTransaction  t;

            t = getTransaction();
            t.update(
                    this,
                    "inUse",
                    new Boolean(value),
                    "objectUpdated");
            inUse = value;
            t.commitStatement();
        }
        else
        {
            inUse = value;
        }
    }



    /**
     * Request 31; the local value comes from the inherited method.
     */
    public String
    dataDirectory()
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;
            String  r;

            messenger = getClientMessenger(31);
            r = (String)(messenger.sendRequest().decodeObject());
            messenger.free();
            return r;
        }
        else
        {
            return super.dataDirectory();
        }
    }



    /**
     * Request 32; the local value comes from the inherited method.
     */
    public String
    getInstallRoot()
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;
            String  r;

            messenger = getClientMessenger(32);
            r = (String)(messenger.sendRequest().decodeObject());
            messenger.free();
            return r;
        }
        else
        {
            return super.getInstallRoot();
        }
    }



    /**
     * Request 33; locally the productPart field is returned.
     */
    public boolean
    isProductPart()
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;
            boolean  r;

            messenger = getClientMessenger(33);
            r = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return r;
        }
        else
        {
            return productPart;
        }
    }



    /**
     * Same three paths as setInstalled, with request 34 and the field name "productPart".
     */
    public void
    setProductPart(
            boolean value)
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;

            messenger = getClientMessenger(34);
            messenger.encodeBoolean(value);
            messenger.sendRequest();
            messenger.free();
        }
        else if ( localId != 0 )
        {
            AbstractTransaction  t;

            t = getTransaction();
            t.update(
                    this,
                    "productPart",
                    new Boolean(value),
                    "objectUpdated");
            productPart = value;
            t.commitStatement();
        }
        else
        {
            productPart = value;
        }
    }



    /**
     * Request 35; locally the className field is returned.
     */
    public String
    getClassName()
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;
            String  r;

            messenger = getClientMessenger(35);
            r = (String)(messenger.sendRequest().decodeObject());
            messenger.free();
            return r;
        }
        else
        {
            return className;
        }
    }



    /**
     * Request 36 casts the reply to Class; locally the inherited method supplies the value rather
     * than a field here.
     */
    public Class
    getSpecifiedClass()
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;
            Class  r;

            messenger = getClientMessenger(36);
            r = (Class)(messenger.sendRequest().decodeObject());
            messenger.free();
            return r;
        }
        else
        {
            return super.getSpecifiedClass();
        }
    }



    /**
     * Same three paths as setName, with request 37 and the field name "className".
     */
    public void
    setClassName(
            String value)
    {
        if (( coordinationState & 0x4 ) != 0 )
        {
            ClientMessenger  messenger;

            messenger = getClientMessenger(37);
            messenger.encodeString(value);
            messenger.sendRequest();
            messenger.free();
        }
        else if ( localId != 0 )
        {
            AbstractTransaction  t;

            t = getTransaction();
            t.update(
                    this,
                    "className",
                    value,
                    "objectUpdated");
            className = value;
            t.commitStatement();
        }
        else
        {
            className = value;
        }
    }



    /**
     * Writes coordinationState first and then every attribute in a fixed order. decodeState reads
     * the same sequence, so adding, removing or reordering a field must be done identically in
     * both methods, or later fields are read from the wrong position.
     */
    @Override public void
    encodeState(
            TransportOutputStream oStream)
    {
        oStream.encodeShort(coordinationState);
        oStream.encodeString(name);
        oStream.encodeString(description);
        oStream.encodeString(caption);
        oStream.encodeBoolean(installed);
        oStream.encodeCoordinatedObject(superelement);
        // Collections go out with encodeCollection, while the two single element references use
        // encodeCoordinatedObject.
        oStream.encodeCollection(subelements);
        oStream.encodeCoordinatedObject(primaryFacet);
        oStream.encodeCollection(subfacets);
        oStream.encodeInteger(availability);
        oStream.encodeBoolean(inUse);
        oStream.encodeCollection(tasks);
        oStream.encodeBoolean(productPart);
        oStream.encodeString(className);
    }



    /**
     * Reads back in encodeState's order. Strings, references and collections come through
     * decodeObject and are cast, so a value of an unexpected type raises ClassCastException at
     * that field.
     */
    @Override public void
    decodeState(
            TransportInputStream iStream)
    {
        // Restores coordinationState as well, so after decoding, the forwarding tests in every
        // method use the sender's bits.
        coordinationState = iStream.decodeShort();
        name = (String)iStream.decodeObject();
        description = (String)iStream.decodeObject();
        caption = (String)iStream.decodeObject();
        installed = iStream.decodeBoolean();
        superelement = (ManagedSystemElement)iStream.decodeObject();
        subelements = (IdentitySet)iStream.decodeObject();
        primaryFacet = (ManagedSystemElement)iStream.decodeObject();
        subfacets = (IdentitySet)iStream.decodeObject();
        availability = iStream.decodeInteger();
        inUse = iStream.decodeBoolean();
        tasks = (IdentitySet)iStream.decodeObject();
        productPart = iStream.decodeBoolean();
        className = (String)iStream.decodeObject();
    }



    /**
     * Returns true for this class whatever the current coordinationState bits are.
     */
    @Override public boolean
    isCoordinated()
    {
        return true;
    }



    /**
     * Copies every attribute written by encodeState except coordinationState, so the target keeps
     * its own forwarding bits. Collections are assigned by reference, so afterwards both objects
     * share the same IdentitySet instances and a change made through one is seen by the other. The
     * cast throws ClassCastException if source is not a ClassSpecX.
     */
    @Override public void
    copyFrom(
            CoordinatedObject source)
    {
        name = ((ClassSpecX)source).name;
        description = ((ClassSpecX)source).description;
        caption = ((ClassSpecX)source).caption;
        installed = ((ClassSpecX)source).installed;
        superelement = ((ClassSpecX)source).superelement;
        subelements = ((ClassSpecX)source).subelements;
        primaryFacet = ((ClassSpecX)source).primaryFacet;
        subfacets = ((ClassSpecX)source).subfacets;
        availability = ((ClassSpecX)source).availability;
        inUse = ((ClassSpecX)source).inUse;
        tasks = ((ClassSpecX)source).tasks;
        productPart = ((ClassSpecX)source).productPart;
        className = ((ClassSpecX)source).className;
    }



    /**
     * Lists exported methods as name and descriptor pairs. Each method name is followed by its
     * parameter descriptor: null for the two getters that take no arguments, and the JVM
     * descriptor for String for setClassName. A new array is built on each call, so a caller may
     * change the result without affecting later calls.
     */
    static public String[]
    getExportDescriptors()
    {
        String  r[] =
            {
                "getClassName",
                null,
                "getSpecifiedClass",
                null,
                "setClassName",
                "Ljava/lang/String;"
            };
        return r;
    }
}
