package com.welralin.anyware.core;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;

/**
 * Each accessor checks a bit in coordinationState. When the bit is set, the call is sent through a
 * ClientMessenger as a numbered operation, with the arguments encoded in parameter order.
 * Otherwise the call runs on local fields or the superclass, and setters record the change in a
 * transaction when localId is nonzero.
 */
public class ProcessorUnitX extends ProcessorUnit
{
    /**
     * These five lifecycle methods test the mask 0xc, so either bit 4 or bit 8 forwards them. The
     * property methods below test only bit 4, so an object with only bit 8 set reads and writes
     * its properties locally but still forwards these calls.
     */
    public void deleteMaster()
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 0xc) != 0)
        {
            // The number passed to getClientMessenger selects the operation on the receiving side.
            // Every method here uses a different number, so renumbering one breaks the call unless
            // the receiver changes too.
            ClientMessenger messenger = getClientMessenger(0);
            messenger.sendRequest();
            // free() runs only when sendRequest returns normally. An exception thrown while
            // sending or decoding skips it.
            messenger.free();
        }
        else
            super.deleteMaster();
    }

    public void disableResourceCommits()
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(1);
            messenger.sendRequest();
            messenger.free();
        }
        else
            super.disableResourceCommits();
    }

    public com.solvino.coordinator.utilities.Sequence performQuery( String query, com.solvino.coordinator.queryMgr.Filter filter)
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 0xc) != 0)
        {
            // The query string is encoded before the filter. The receiver must read them in that
            // same order.
            ClientMessenger messenger = getClientMessenger(2);
            messenger.encodeString(query);
            messenger.encodeCoordinatedObject(filter);
            TransportInputStream response = messenger.sendRequest();
            // The reply is decoded before the messenger is freed. The cast throws
            // ClassCastException if the reply is not a Sequence, while a null reply passes through
            // as null.
            Object result = response.decodeObject();
            messenger.free();
            return (com.solvino.coordinator.utilities.Sequence)result;
        }
        else
            return super.performQuery(query, filter);
    }

    public void purgeMaster()
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(3);
            messenger.sendRequest();
            messenger.free();
        }
        else
            super.purgeMaster();
    }

    public boolean storeMaster()
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 0xc) != 0)
        {
            // Both storeMaster overloads forward. Operations 4 and 5 tell them apart, because only
            // the number travels, not the signature.
            ClientMessenger messenger = getClientMessenger(4);
            TransportInputStream response = messenger.sendRequest();
            boolean result = response.decodeBoolean();
            messenger.free();
            return result;
        }
        else
            return super.storeMaster();
    }

    public boolean storeMaster( com.solvino.coordinator.databaseMgr.DatabaseConnection databaseConnection)
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(5);
            messenger.encodeCoordinatedObject(databaseConnection);
            TransportInputStream response = messenger.sendRequest();
            boolean result = response.decodeBoolean();
            messenger.free();
            return result;
        }
        else
            return super.storeMaster(databaseConnection);
    }

    /**
     * When the call runs locally it returns the name field directly without going through the
     * superclass.
     */
    public String privateGetName()
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(6);
            TransportInputStream response = messenger.sendRequest();
            Object result = response.decodeObject();
            messenger.free();
            return (String)result;
        }
        else
            return name;
    }

    public void setName(String newName)
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            // Setters forward the new value and ignore the reply stream. The caller gets no result
            // back from the master.
            ClientMessenger messenger = getClientMessenger(7);
            messenger.encodeString(newName);
            messenger.sendRequest();
            messenger.free();
        }
        else
        // If a coordinated object, start a transaction.
        if (localId != 0)
        {
            // A nonzero localId marks an object that takes part in coordination. Only then is the
            // change recorded. With localId zero the field is simply assigned.
            AbstractTransaction transaction = getTransaction();
            // The change is recorded with the property name and the new value before the field is
            // assigned. Commit follows the assignment, so the field already holds the new value
            // when the statement commits.
            transaction.update(this, "name", newName, "objectUpdated");
            name = newName;
            transaction.commitStatement();
        }
        else
            name = newName;
    }

    public String getCaption()
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(8);
            TransportInputStream response = messenger.sendRequest();
            Object result = response.decodeObject();
            messenger.free();
            return (String)result;
        }
        else
            return caption;
    }

    public String getDescription()
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(9);
            TransportInputStream response = messenger.sendRequest();
            Object result = response.decodeObject();
            messenger.free();
            return (String)result;
        }
        else
            return description;
    }

    public ManagedSystemElement getPhysicalFacet()
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(11);
            TransportInputStream response = messenger.sendRequest();
            Object result = response.decodeObject();
            messenger.free();
            return (ManagedSystemElement)result;
        }
        else
            return super.getPhysicalFacet();
    }

    public ManagedSystemElement getPrimaryFacet()
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(12);
            TransportInputStream response = messenger.sendRequest();
            Object result = response.decodeObject();
            messenger.free();
            return (ManagedSystemElement)result;
        }
        else
            return primaryFacet;
    }

    public String getStatusDescription()
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(13);
            TransportInputStream response = messenger.sendRequest();
            Object result = response.decodeObject();
            messenger.free();
            return (String)result;
        }
        else
            return super.getStatusDescription();
    }

    public com.solvino.coordinator.utilities.IdentitySet getSubelements()
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(14);
            TransportInputStream response = messenger.sendRequest();
            Object result = response.decodeObject();
            messenger.free();
            return (com.solvino.coordinator.utilities.IdentitySet)result;
        }
        else
            return super.getSubelements();
    }

    /**
     * This overload forwards the class argument as operation 15. Its reply is a Sequence, while
     * the no-argument form returns an IdentitySet.
     */
    public com.solvino.coordinator.utilities.Sequence getSubelements( java.lang.Class elementClass)
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(15);
            messenger.encodeClass(elementClass);
            TransportInputStream response = messenger.sendRequest();
            Object result = response.decodeObject();
            messenger.free();
            return (com.solvino.coordinator.utilities.Sequence)result;
        }
        else
            return super.getSubelements(elementClass);
    }

    public com.solvino.coordinator.utilities.IdentitySet getSubfacets()
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(16);
            TransportInputStream response = messenger.sendRequest();
            Object result = response.decodeObject();
            messenger.free();
            return (com.solvino.coordinator.utilities.IdentitySet)result;
        }
        else
            return super.getSubfacets();
    }

    public ManagedSystemElement getSuperelement()
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(17);
            TransportInputStream response = messenger.sendRequest();
            Object result = response.decodeObject();
            messenger.free();
            return (ManagedSystemElement)result;
        }
        else
            return superelement;
    }

    public boolean isInstalled()
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(18);
            TransportInputStream response = messenger.sendRequest();
            boolean result = response.decodeBoolean();
            messenger.free();
            return result;
        }
        else
            return installed;
    }

    public TransactionEvent refreshMaster()
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(19);
            TransportInputStream response = messenger.sendRequest();
            Object result = response.decodeObject();
            messenger.free();
            return (TransactionEvent)result;
        }
        else
            return super.refreshMaster();
    }

    public boolean representsSameThingAs( ManagedSystemElement element)
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            // This method uses operation 36, so the numbers do not follow declaration order. They
            // also skip 10 and 20. Numbers are matched by value, not position.
            ClientMessenger messenger = getClientMessenger(36);
            messenger.encodeCoordinatedObject(element);
            TransportInputStream response = messenger.sendRequest();
            boolean result = response.decodeBoolean();
            messenger.free();
            return result;
        }
        else
            return super.representsSameThingAs(element);
    }

    public void setCaption( String newCaption)
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(21);
            messenger.encodeString(newCaption);
            messenger.sendRequest();
            messenger.free();
        }
        else
        // If a coordinated object, start a transaction.
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "caption", newCaption, "objectUpdated");
            caption = newCaption;
            transaction.commitStatement();
        }
        else
            caption = newCaption;
    }

    public void setDescription( String newDescription)
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(22);
            messenger.encodeString(newDescription);
            messenger.sendRequest();
            messenger.free();
        }
        else
        // If a coordinated object, start a transaction.
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "description", newDescription, "objectUpdated");
            description = newDescription;
            transaction.commitStatement();
        }
        else
            description = newDescription;
    }

    public void setInstalled( boolean newInstalled)
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(23);
            messenger.encodeBoolean(newInstalled);
            messenger.sendRequest();
            messenger.free();
        }
        else
        // If a coordinated object, start a transaction.
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            // The transaction takes objects, so primitive values are boxed: Boolean here, and
            // Integer and Long in the availability and idNumber setters.
            transaction.update(this, "installed", new Boolean(newInstalled), "objectUpdated");
            installed = newInstalled;
            transaction.commitStatement();
        }
        else
            installed = newInstalled;
    }

    /**
     * On the local path there is no localId check and no transaction here. updateParentField
     * receives the field name and the new value and takes over the update.
     */
    public void setPrimaryFacet( ManagedSystemElement facet)
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(24);
            messenger.encodeCoordinatedObject(facet);
            messenger.sendRequest();
            messenger.free();
        }
        else
            // A master object. Update both objects.
            updateParentField("primaryFacet", facet);
    }

    public void setSuperelement( ManagedSystemElement element)
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(25);
            messenger.encodeCoordinatedObject(element);
            messenger.sendRequest();
            messenger.free();
        }
        else
            // A master object. Update both objects.
            updateParentField("superelement", element);
    }

    public int getAvailability()
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(26);
            TransportInputStream response = messenger.sendRequest();
            int result = response.decodeInteger();
            messenger.free();
            return result;
        }
        else
            return availability;
    }

    public com.solvino.coordinator.utilities.IdentitySet getTasks()
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(27);
            TransportInputStream response = messenger.sendRequest();
            Object result = response.decodeObject();
            messenger.free();
            return (com.solvino.coordinator.utilities.IdentitySet)result;
        }
        else
            return super.getTasks();
    }

    public boolean isInUse()
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(28);
            TransportInputStream response = messenger.sendRequest();
            boolean result = response.decodeBoolean();
            messenger.free();
            return result;
        }
        else
            return inUse;
    }

    public void setAvailability( int newAvailability)
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(29);
            messenger.encodeInteger(newAvailability);
            messenger.sendRequest();
            messenger.free();
        }
        else
        // If a coordinated object, start a transaction.
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "availability", new Integer(newAvailability), "objectUpdated");
            availability = newAvailability;
            transaction.commitStatement();
        }
        else
            availability = newAvailability;
    }

    public void setInUse( boolean newInUse)
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(30);
            messenger.encodeBoolean(newInUse);
            messenger.sendRequest();
            messenger.free();
        }
        else
        // If a coordinated object, start a transaction.
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "inUse", new Boolean(newInUse), "objectUpdated");
            inUse = newInUse;
            transaction.commitStatement();
        }
        else
            inUse = newInUse;
    }

    public Connection getConnection()
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(31);
            TransportInputStream response = messenger.sendRequest();
            Object result = response.decodeObject();
            messenger.free();
            return (Connection)result;
        }
        else
            return connection;
    }

    public DeviceSlot getDeviceSlot()
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(32);
            TransportInputStream response = messenger.sendRequest();
            Object result = response.decodeObject();
            messenger.free();
            return (DeviceSlot)result;
        }
        else
            return deviceSlot;
    }

    public com.solvino.coordinator.utilities.Sequence getNeighboringUnits()
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(33);
            TransportInputStream response = messenger.sendRequest();
            Object result = response.decodeObject();
            messenger.free();
            return (com.solvino.coordinator.utilities.Sequence)result;
        }
        else
            return super.getNeighboringUnits();
    }

    /**
     * connection and deviceSlot go through updateOneToOneField, while primaryFacet and
     * superelement use updateParentField.
     */
    public void setConnection( Connection newConnection)
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(34);
            messenger.encodeCoordinatedObject(newConnection);
            messenger.sendRequest();
            messenger.free();
        }
        else
            // A master object. Update both objects.
            updateOneToOneField("connection", newConnection);
    }

    public void setDeviceSlot( DeviceSlot slot)
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(35);
            messenger.encodeCoordinatedObject(slot);
            messenger.sendRequest();
            messenger.free();
        }
        else
            // A master object. Update both objects.
            updateOneToOneField("deviceSlot", slot);
    }

    public String getIdName()
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(37);
            TransportInputStream response = messenger.sendRequest();
            Object result = response.decodeObject();
            messenger.free();
            return (String)result;
        }
        else
            return idName;
    }

    public long getIdNumber()
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(38);
            TransportInputStream response = messenger.sendRequest();
            long result = response.decodeLong();
            messenger.free();
            return result;
        }
        else
            return idNumber;
    }

    public void setIdName( String newIdName)
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(39);
            messenger.encodeString(newIdName);
            messenger.sendRequest();
            messenger.free();
        }
        else
        // If a coordinated object, start a transaction.
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "idName", newIdName, "objectUpdated");
            // Unlike the other setters, idName is assigned through super.setIdName rather than by
            // writing the field. Any behaviour of the superclass setter also runs on both local
            // paths.
            super.setIdName(newIdName);
            transaction.commitStatement();
        }
        else
            super.setIdName(newIdName);
    }

    public void setIdNumber( long newIdNumber)
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(40);
            messenger.encodeLong(newIdNumber);
            messenger.sendRequest();
            messenger.free();
        }
        else
        // If a coordinated object, start a transaction.
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "idNumber", new Long(newIdNumber), "objectUpdated");
            idNumber = newIdNumber;
            transaction.commitStatement();
        }
        else
            idNumber = newIdNumber;
    }

    public String toString()
    {
        // If a distributed object, send a message to the master.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(41);
            TransportInputStream response = messenger.sendRequest();
            Object result = response.decodeObject();
            messenger.free();
            return (String)result;
        }
        else
            return super.toString();
    }

    //
    // State Coder Functions.
    //
    public void encodeState( TransportOutputStream stream)
    {
        // The field order here must match decodeState exactly: sixteen values, starting with
        // coordinationState. Adding, removing or reordering a field on one side only misaligns
        // every later value.
        stream.encodeShort(coordinationState);
        // Strings are written with encodeString, and decodeState reads them back with decodeObject
        // and a cast.
        stream.encodeString(name);
        stream.encodeString(description);
        stream.encodeString(caption);
        stream.encodeBoolean(installed);
        stream.encodeCoordinatedObject(superelement);
        // Collections are written with encodeCollection and read back as IdentitySet through
        // decodeObject.
        stream.encodeCollection(subelements);
        stream.encodeCoordinatedObject(primaryFacet);
        stream.encodeCollection(subfacets);
        stream.encodeInteger(availability);
        stream.encodeBoolean(inUse);
        stream.encodeCollection(tasks);
        stream.encodeCoordinatedObject(connection);
        stream.encodeCoordinatedObject(deviceSlot);
        stream.encodeLong(idNumber);
        stream.encodeString(idName);
    }

    public void decodeState( TransportInputStream stream)
    {
        // coordinationState is replaced by the sender's value. After decoding, whether calls
        // forward depends on the state the sender wrote.
        coordinationState = stream.decodeShort();
        name = (String)stream.decodeObject();
        description = (String)stream.decodeObject();
        caption = (String)stream.decodeObject();
        installed = stream.decodeBoolean();
        superelement = (ManagedSystemElement)stream.decodeObject();
        subelements = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
        primaryFacet = (ManagedSystemElement)stream.decodeObject();
        subfacets = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
        availability = stream.decodeInteger();
        inUse = stream.decodeBoolean();
        tasks = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
        connection = (Connection)stream.decodeObject();
        deviceSlot = (DeviceSlot)stream.decodeObject();
        idNumber = stream.decodeLong();
        idName = (String)stream.decodeObject();
    }

    //
    // Miscellaneous required functions.
    //
    public boolean isCoordinated()
    {
        // Always true for this class, whatever coordinationState or localId hold.
        return true;
    }
	
    /**
     * source must be a ProcessorUnitX; any other CoordinatedObject throws ClassCastException on
     * the first line. coordinationState is not copied, so this object keeps its own forwarding
     * mode.
     */
    public void copyFrom( CoordinatedObject source)
    {
	name = ((ProcessorUnitX)source).name;
	description = ((ProcessorUnitX)source).description;
	caption = ((ProcessorUnitX)source).caption;
	installed = ((ProcessorUnitX)source).installed;
	superelement = ((ProcessorUnitX)source).superelement;
	// Reference fields are shared, not duplicated. Afterwards both objects hold the same
	// subelements, subfacets and tasks collections and the same related objects.
	subelements = ((ProcessorUnitX)source).subelements;
	primaryFacet = ((ProcessorUnitX)source).primaryFacet;
	subfacets = ((ProcessorUnitX)source).subfacets;
	availability = ((ProcessorUnitX)source).availability;
	inUse = ((ProcessorUnitX)source).inUse;
	tasks = ((ProcessorUnitX)source).tasks;
	connection = ((ProcessorUnitX)source).connection;
	deviceSlot = ((ProcessorUnitX)source).deviceSlot;
	idNumber = ((ProcessorUnitX)source).idNumber;
	idName = ((ProcessorUnitX)source).idName;
    }

    //
    // Static function to return a list of visible methods on this class.
    //
    public static java.lang.String[] getExportDescriptors()
    {
	// "toString" is the only name placed in the returned list.
	String[] strings = new String[2];
        strings[0] = "toString";
	return strings;
    }
}
