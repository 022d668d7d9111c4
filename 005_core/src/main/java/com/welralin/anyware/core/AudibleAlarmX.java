/*
 * Wraps each accessor and lifecycle operation of AudibleAlarm so that it either runs locally or is
 * forwarded through a ClientMessenger, chosen by bits of the shared coordinationState field. Every
 * forwarded call follows the same steps: take a messenger by a fixed integer index, encode the
 * arguments in parameter order, call sendRequest, decode any result from the reply and free the
 * messenger. On the local path, setters of plain fields go through the object's transaction once
 * localId is nonzero, while relationship setters hand the change to superclass update helpers.
 * encodeState and decodeState stream the full field set in one fixed order, and copyFrom copies
 * the same fields between two instances.
 */
package com.welralin.anyware.core;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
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
 * Every override begins with a coordinationState test. The master-level operations test mask 12
 * (bits 4 and 8), while the attribute accessors and refreshMaster test bit 4 alone. With
 * coordinationState 8, for example, 8 & 12 is 8, so deleteMaster forwards, yet 8 & 4 is 0, so
 * getCaption returns the local field.
 */
public class AudibleAlarmX extends AudibleAlarm
{

    /**
     * Forwards under index 0 with no payload when either bit of mask 12 is set. The reply is not
     * read; the call only has to complete before the messenger is freed. Otherwise the superclass
     * deletion runs.
     */
    public void deleteMaster()
    {

        // 12 combines the bits valued 4 and 8, so the test is true when either one is set.
        if((coordinationState & 12) != 0)
        {
            ClientMessenger messenger = getClientMessenger(0);
            messenger.sendRequest();
            messenger.free();
            return;
        } else
        {
            super.deleteMaster();
            return;
        }
    }

    /**
     * Same shape as deleteMaster, under index 1: no arguments are sent and no result is read when
     * forwarding, otherwise the superclass version runs.
     */
    public void disableResourceCommits()
    {

        if((coordinationState & 12) != 0)
        {
            ClientMessenger messenger = getClientMessenger(1);
            messenger.sendRequest();
            messenger.free();
            return;
        } else
        {
            super.disableResourceCommits();
            return;
        }
    }

    /**
     * When forwarding, the arguments are encoded in parameter order: the class name as a string,
     * then the filter as a coordinated object. The decoded reply is cast to Sequence. The encoding
     * order here defines the request layout for index 2.
     */
    public Sequence performQuery(String className, Filter filter)
    {

        if((coordinationState & 12) != 0)
        {
            ClientMessenger messenger = getClientMessenger(2);
            messenger.encodeString(className);
            messenger.encodeCoordinatedObject(filter);
            // The result is read from the reply before free is called, so the messenger is still
            // held while decoding.
            Sequence returnValue = (Sequence)messenger.sendRequest().decodeObject();
            messenger.free();
            return returnValue;
        } else
        {
            return super.performQuery(className, filter);
        }
    }

    /**
     * Under index 3 with no payload when forwarding; otherwise the superclass purge runs.
     */
    public void purgeMaster()
    {

        if((coordinationState & 12) != 0)
        {
            ClientMessenger messenger = getClientMessenger(3);
            messenger.sendRequest();
            messenger.free();
            return;
        } else
        {
            super.purgeMaster();
            return;
        }
    }

    /**
     * When forwarding, the boolean result comes straight from the reply under index 4. The
     * overload below uses its own index, 5, and sends the connection as a coordinated object.
     */
    public boolean storeMaster()
    {

        if((coordinationState & 12) != 0)
        {
            ClientMessenger messenger = getClientMessenger(4);
            boolean returnValue = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return returnValue;
        } else
        {
            return super.storeMaster();
        }
    }

    public boolean storeMaster(DatabaseConnection connection)
    {

        if((coordinationState & 12) != 0)
        {
            ClientMessenger messenger = getClientMessenger(5);
            messenger.encodeCoordinatedObject(connection);
            boolean returnValue = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return returnValue;
        } else
        {
            return super.storeMaster(connection);
        }
    }

    /**
     * Locally this returns the raw name field, unlike getName, which defers to super.getName().
     * Both forward when bit 4 is set, under indexes 6 and 38 respectively.
     */
    public String privateGetName()
    {

        // Only bit 4 decides here, so bit 8 alone keeps this call local.
        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(6);
            String returnValue = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return returnValue;
        } else
        {
            return name;
        }
    }

    /**
     * This is the setter pattern shared by the plain fields. It forwards when bit 4 is set and
     * returns early. Otherwise, if localId is nonzero, it registers the update with the current
     * transaction, assigns the field, then commits the statement. With localId zero, only the
     * field is assigned and no transaction is touched.
     */
    public void setName(String name)
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(7);
            messenger.encodeString(name);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        // A nonzero localId is the sole condition for recording the change through a transaction.
        if(localId != 0)
        {
            AbstractTransaction _tx = getTransaction();
            // update receives the new value while this.name still holds the old one, since the
            // assignment follows on the next line.
            _tx.update(this, "name", name, "objectUpdated");
            this.name = name;
            // commitStatement closes the step only after the field already holds the new value.
            _tx.commitStatement();
        } else
        {
            this.name = name;
        }
    }

    /**
     * Locally this returns the caption field directly. When forwarding, the reply is decoded as an
     * object and cast to String, so a null decoded value passes the cast and is returned as is.
     */
    public String getCaption()
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(8);
            String returnValue = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return returnValue;
        } else
        {
            return caption;
        }
    }

    public String getDescription()
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(9);
            String returnValue = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return returnValue;
        } else
        {
            return description;
        }
    }

    /**
     * The local path defers to the superclass instead of reading a field, unlike getPrimaryFacet
     * below, which returns primaryFacet directly.
     */
    public ManagedSystemElement getPhysicalFacet()
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(11);
            ManagedSystemElement returnValue = (ManagedSystemElement)messenger.sendRequest().decodeObject();
            messenger.free();
            return returnValue;
        } else
        {
            return super.getPhysicalFacet();
        }
    }

    public ManagedSystemElement getPrimaryFacet()
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(12);
            ManagedSystemElement returnValue = (ManagedSystemElement)messenger.sendRequest().decodeObject();
            messenger.free();
            return returnValue;
        } else
        {
            return primaryFacet;
        }
    }

    public String getStatusDescription()
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(13);
            String returnValue = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return returnValue;
        } else
        {
            return super.getStatusDescription();
        }
    }

    /**
     * The no-argument form returns an IdentitySet under index 14, while the overload under index
     * 15 sends a Class and gets back a Sequence.
     */
    public IdentitySet getSubelements()
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(14);
            IdentitySet returnValue = (IdentitySet)messenger.sendRequest().decodeObject();
            messenger.free();
            return returnValue;
        } else
        {
            return super.getSubelements();
        }
    }

    public Sequence getSubelements(Class theClass)
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(15);
            // encodeClass sends the Class itself as the only argument of the request.
            messenger.encodeClass(theClass);
            Sequence returnValue = (Sequence)messenger.sendRequest().decodeObject();
            messenger.free();
            return returnValue;
        } else
        {
            return super.getSubelements(theClass);
        }
    }

    public IdentitySet getSubfacets()
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(16);
            IdentitySet returnValue = (IdentitySet)messenger.sendRequest().decodeObject();
            messenger.free();
            return returnValue;
        } else
        {
            return super.getSubfacets();
        }
    }

    public ManagedSystemElement getSuperelement()
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(17);
            ManagedSystemElement returnValue = (ManagedSystemElement)messenger.sendRequest().decodeObject();
            messenger.free();
            return returnValue;
        } else
        {
            return superelement;
        }
    }

    public boolean isInstalled()
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(18);
            boolean returnValue = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return returnValue;
        } else
        {
            return installed;
        }
    }

    /**
     * Unlike the other master operations, this one tests bit 4 alone. With coordinationState 8, 8
     * & 4 is 0, so it runs the superclass refresh locally even though deleteMaster would forward.
     */
    public TransactionEvent refreshMaster()
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(19);
            TransactionEvent returnValue = (TransactionEvent)messenger.sendRequest().decodeObject();
            messenger.free();
            return returnValue;
        } else
        {
            return super.refreshMaster();
        }
    }

    /**
     * The other element is encoded as a coordinated object, and the comparison result is decoded
     * as a boolean from the reply.
     */
    public boolean representsSameThingAs(ManagedSystemElement otherElement)
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(20);
            messenger.encodeCoordinatedObject(otherElement);
            boolean returnValue = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return returnValue;
        } else
        {
            return super.representsSameThingAs(otherElement);
        }
    }

    /**
     * Same forward, transaction or plain-assignment pattern as setName, under index 21 with the
     * caption field.
     */
    public void setCaption(String caption)
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(21);
            messenger.encodeString(caption);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if(localId != 0)
        {
            AbstractTransaction _tx = getTransaction();
            _tx.update(this, "caption", caption, "objectUpdated");
            this.caption = caption;
            _tx.commitStatement();
        } else
        {
            this.caption = caption;
        }
    }

    /**
     * Same pattern as setName, under index 22, recording the change under the field name
     * description.
     */
    public void setDescription(String description)
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(22);
            messenger.encodeString(description);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if(localId != 0)
        {
            AbstractTransaction _tx = getTransaction();
            _tx.update(this, "description", description, "objectUpdated");
            this.description = description;
            _tx.commitStatement();
        } else
        {
            this.description = description;
        }
    }

    /**
     * The primitive is sent with encodeBoolean when forwarding. On the transaction path it is
     * boxed with new Boolean for the update call, while the field itself stores the primitive.
     */
    public void setInstalled(boolean installed)
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(23);
            messenger.encodeBoolean(installed);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if(localId != 0)
        {
            AbstractTransaction _tx = getTransaction();
            _tx.update(this, "installed", new Boolean(installed), "objectUpdated");
            this.installed = installed;
            _tx.commitStatement();
        } else
        {
            this.installed = installed;
        }
    }

    /**
     * No transaction code appears on the local path. The change is handed by field name to the
     * superclass helper updateParentField, which setSuperelement and setEnclosureSubsystem use as
     * well.
     */
    public void setPrimaryFacet(ManagedSystemElement primaryFacet)
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(24);
            messenger.encodeCoordinatedObject(primaryFacet);
            messenger.sendRequest();
            messenger.free();
            return;
        } else
        {
            super.updateParentField("primaryFacet", primaryFacet);
            return;
        }
    }

    public void setSuperelement(ManagedSystemElement superelement)
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(25);
            messenger.encodeCoordinatedObject(superelement);
            messenger.sendRequest();
            messenger.free();
            return;
        } else
        {
            super.updateParentField("superelement", superelement);
            return;
        }
    }

    /**
     * Numeric results are read with decodeInteger rather than decodeObject, so no cast is
     * involved.
     */
    public int getAvailability()
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(26);
            int returnValue = messenger.sendRequest().decodeInteger();
            messenger.free();
            return returnValue;
        } else
        {
            return availability;
        }
    }

    public IdentitySet getTasks()
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(27);
            IdentitySet returnValue = (IdentitySet)messenger.sendRequest().decodeObject();
            messenger.free();
            return returnValue;
        } else
        {
            return super.getTasks();
        }
    }

    /**
     * Locally this returns the inUse field; when forwarding, the boolean comes from the reply
     * under index 28.
     */
    public boolean isInUse()
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(28);
            boolean returnValue = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return returnValue;
        } else
        {
            return inUse;
        }
    }

    /**
     * Sent with encodeInteger when forwarding. On the transaction path the value is boxed with new
     * Integer for the update call, and the int field is assigned between the update and the
     * commit.
     */
    public void setAvailability(int availability)
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(29);
            messenger.encodeInteger(availability);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if(localId != 0)
        {
            AbstractTransaction _tx = getTransaction();
            _tx.update(this, "availability", new Integer(availability), "objectUpdated");
            this.availability = availability;
            _tx.commitStatement();
        } else
        {
            this.availability = availability;
        }
    }

    public void setInUse(boolean inUse)
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(30);
            messenger.encodeBoolean(inUse);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if(localId != 0)
        {
            AbstractTransaction _tx = getTransaction();
            _tx.update(this, "inUse", new Boolean(inUse), "objectUpdated");
            this.inUse = inUse;
            _tx.commitStatement();
        } else
        {
            this.inUse = inUse;
        }
    }

    /**
     * Connection is resolved from this package, since no import for it appears. The local path
     * returns the field without consulting the superclass.
     */
    public Connection getConnection()
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(31);
            Connection returnValue = (Connection)messenger.sendRequest().decodeObject();
            messenger.free();
            return returnValue;
        } else
        {
            return connection;
        }
    }

    public DeviceSlot getDeviceSlot()
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(32);
            DeviceSlot returnValue = (DeviceSlot)messenger.sendRequest().decodeObject();
            messenger.free();
            return returnValue;
        } else
        {
            return deviceSlot;
        }
    }

    public Sequence getNeighboringUnits()
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(33);
            Sequence returnValue = (Sequence)messenger.sendRequest().decodeObject();
            messenger.free();
            return returnValue;
        } else
        {
            return super.getNeighboringUnits();
        }
    }

    /**
     * Uses updateOneToOneField rather than updateParentField, as does setDeviceSlot. The string
     * argument names the field being changed.
     */
    public void setConnection(Connection connection)
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(34);
            messenger.encodeCoordinatedObject(connection);
            messenger.sendRequest();
            messenger.free();
            return;
        } else
        {
            super.updateOneToOneField("connection", connection);
            return;
        }
    }

    public void setDeviceSlot(DeviceSlot deviceSlot)
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(35);
            messenger.encodeCoordinatedObject(deviceSlot);
            messenger.sendRequest();
            messenger.free();
            return;
        } else
        {
            super.updateOneToOneField("deviceSlot", deviceSlot);
            return;
        }
    }

    /**
     * Returns the deviceId field locally; setDeviceId below records changes to it through the same
     * transaction pattern.
     */
    public int getDeviceId()
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(36);
            int returnValue = messenger.sendRequest().decodeInteger();
            messenger.free();
            return returnValue;
        } else
        {
            return deviceId;
        }
    }

    public EnclosureSubsystem getEnclosureSubsystem()
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(37);
            EnclosureSubsystem returnValue = (EnclosureSubsystem)messenger.sendRequest().decodeObject();
            messenger.free();
            return returnValue;
        } else
        {
            return enclosureSubsystem;
        }
    }

    /**
     * This is the only name getter that defers to super when local; privateGetName returns the
     * field directly.
     */
    public String getName()
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(38);
            String returnValue = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return returnValue;
        } else
        {
            return super.getName();
        }
    }

    public void setDeviceId(int deviceId)
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(39);
            messenger.encodeInteger(deviceId);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if(localId != 0)
        {
            AbstractTransaction _tx = getTransaction();
            _tx.update(this, "deviceId", new Integer(deviceId), "objectUpdated");
            this.deviceId = deviceId;
            _tx.commitStatement();
        } else
        {
            this.deviceId = deviceId;
        }
    }

    /**
     * The parent relationship to enclosureSubsystem is changed through updateParentField, as are
     * primaryFacet and superelement.
     */
    public void setEnclosureSubsystem(EnclosureSubsystem enclosureSubsystem)
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(40);
            messenger.encodeCoordinatedObject(enclosureSubsystem);
            messenger.sendRequest();
            messenger.free();
            return;
        } else
        {
            super.updateParentField("enclosureSubsystem", enclosureSubsystem);
            return;
        }
    }

    /**
     * Reads the inherited alarmState field through super; setAlarmState writes it the same way on
     * both local paths.
     */
    public int getAlarmState()
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(41);
            int returnValue = messenger.sendRequest().decodeInteger();
            messenger.free();
            return returnValue;
        } else
        {
            return super.alarmState;
        }
    }

    /**
     * Uses index 42, the highest index in this class, and the same transaction pattern as the
     * other int setters.
     */
    public void setAlarmState(int alarmState)
    {

        if((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(42);
            messenger.encodeInteger(alarmState);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if(localId != 0)
        {
            AbstractTransaction _tx = getTransaction();
            _tx.update(this, "alarmState", new Integer(alarmState), "objectUpdated");
            super.alarmState = alarmState;
            _tx.commitStatement();
        } else
        {
            super.alarmState = alarmState;
        }
    }

    /**
     * Writes coordinationState as a short, then every attribute and relationship in a fixed order.
     * decodeState reads the same sequence back, so adding, removing or reordering a field means
     * changing both methods together, or later values land in the wrong fields.
     */
    public void encodeState(TransportOutputStream output)
    {
        output.encodeShort(coordinationState);
        output.encodeString(name);
        output.encodeString(description);
        output.encodeString(caption);
        output.encodeBoolean(installed);
        output.encodeCoordinatedObject(superelement);
        // Collections such as subelements, subfacets and tasks are written with encodeCollection,
        // and decodeState reads them back with decodeObject and casts them to IdentitySet.
        output.encodeCollection(subelements);
        output.encodeCoordinatedObject(primaryFacet);
        output.encodeCollection(subfacets);
        output.encodeInteger(availability);
        output.encodeBoolean(inUse);
        output.encodeCollection(tasks);
        output.encodeCoordinatedObject(connection);
        output.encodeCoordinatedObject(deviceSlot);
        output.encodeCoordinatedObject(enclosureSubsystem);
        output.encodeInteger(deviceId);
        output.encodeInteger(alarmState);
    }

    /**
     * Overwrites coordinationState first, so the routing of every later call on this object
     * follows the decoded value rather than the previous one.
     */
    public void decodeState(TransportInputStream input)
    {
        coordinationState = input.decodeShort();
        // Strings and object references are read with decodeObject and cast. A value of another
        // type at that position in the stream causes a ClassCastException.
        name = (String)input.decodeObject();
        description = (String)input.decodeObject();
        caption = (String)input.decodeObject();
        installed = input.decodeBoolean();
        superelement = (ManagedSystemElement)input.decodeObject();
        subelements = (IdentitySet)input.decodeObject();
        primaryFacet = (ManagedSystemElement)input.decodeObject();
        subfacets = (IdentitySet)input.decodeObject();
        availability = input.decodeInteger();
        inUse = input.decodeBoolean();
        tasks = (IdentitySet)input.decodeObject();
        connection = (Connection)input.decodeObject();
        deviceSlot = (DeviceSlot)input.decodeObject();
        enclosureSubsystem = (EnclosureSubsystem)input.decodeObject();
        deviceId = input.decodeInteger();
        alarmState = input.decodeInteger();
    }

    /**
     * Always reports true, whatever bits coordinationState holds.
     */
    public boolean isCoordinated()
    {
        return true;
    }

    /**
     * Casts other to AudibleAlarmX for each field, so passing any other CoordinatedObject subclass
     * throws a ClassCastException on the first assignment. coordinationState is not copied, so
     * this object keeps its own routing. Reference fields, including the three IdentitySet
     * collections, are assigned by reference, so both objects then share the same instances.
     */
    public void copyFrom(CoordinatedObject other)
    {
        name = ((AudibleAlarmX)other).name;
        description = ((AudibleAlarmX)other).description;
        caption = ((AudibleAlarmX)other).caption;
        installed = ((AudibleAlarmX)other).installed;
        superelement = ((AudibleAlarmX)other).superelement;
        subelements = ((AudibleAlarmX)other).subelements;
        primaryFacet = ((AudibleAlarmX)other).primaryFacet;
        subfacets = ((AudibleAlarmX)other).subfacets;
        availability = ((AudibleAlarmX)other).availability;
        inUse = ((AudibleAlarmX)other).inUse;
        tasks = ((AudibleAlarmX)other).tasks;
        connection = ((AudibleAlarmX)other).connection;
        deviceSlot = ((AudibleAlarmX)other).deviceSlot;
        enclosureSubsystem = ((AudibleAlarmX)other).enclosureSubsystem;
        deviceId = ((AudibleAlarmX)other).deviceId;
        alarmState = ((AudibleAlarmX)other).alarmState;
    }

    /**
     * Builds a new four-element array on each call: the getter name, a null, the setter name and
     * the string I. alarmState is the only attribute it lists.
     */
    public static String[] getExportDescriptors()
    {
        return (new String[] {
            "getAlarmState", null, "setAlarmState", "I"
        });
    }
}
