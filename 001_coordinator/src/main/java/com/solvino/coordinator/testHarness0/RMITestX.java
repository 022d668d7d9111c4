/*
 * Routes each public method of the test element either to another process or to local code,
 * depending on bits of the inherited coordinationState field. When the tested bit is set, a method
 * gets a ClientMessenger by a per-method number, encodes its arguments in parameter order, calls
 * sendRequest, decodes any reply from the returned stream and frees the messenger. Otherwise it
 * runs the superclass method or reads and writes the inherited fields directly, recording writes
 * through the current transaction when localId is non-zero. Two masks are used, 0xc and 4, so a
 * state with only bit 8 set forwards the first group of methods but serves the second locally.
 * encodeState, decodeState and copyFrom each handle the full field set, and getExportDescriptors
 * names the test methods that can be called remotely.
 */
package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PluginType;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.CoordinatedSemaphore;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * This class is an RMI stub.
 *
 * @see RMITest
 */
public class RMITestX extends RMITest
{
    /**
     * Adds nothing to the superclass constructor, so every field starts as RMITest's constructor
     * leaves it.
     */
    public RMITestX()
    {
        super();
    }

    /**
     * This method deletes the master copy of the receiver from the master node.
     */
    public void deleteMaster()
    {
        // The mask 0xc tests bits 4 and 8 together. A state of 4, 8 or 12 gives a non-zero result
        // and forwards the call; a state of 0, 1, 2 or 3 gives 0 and deletes through the
        // superclass in this process.
        if ((coordinationState & 0xc) != 0)
        {
            // Coordinated in another process
            ClientMessenger messenger = getClientMessenger(0);
            // With no arguments and no result, only the request itself goes out, and the stream
            // returned by sendRequest is ignored.
            messenger.sendRequest();
            // Each forwarded call gets its messenger at the start and frees it at the end; no
            // messenger is kept in a field between calls.
            messenger.free();
        }
        else
        {
            // Local branch: the superclass does the delete in this process.
            super.deleteMaster();
        }
    }

    public void disableResourceCommits()
    {
        // Same shape as deleteMaster, with messenger number 1 and no arguments or result.
        if ((coordinationState & 0xc) != 0)
        {
            // Coordinated in another process
            ClientMessenger messenger = getClientMessenger(1);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.disableResourceCommits();
        }
    }

    public Sequence performQuery(String queryExpression, Filter filterClause)
    {
        Object result;
        if ((coordinationState & 0xc) != 0)
        {
            // Coordinated in another process
            ClientMessenger messenger = getClientMessenger(2);
            // Arguments are written in parameter order, the string with encodeString and the
            // filter with encodeCoordinatedObject, so changing the order or an encoder here
            // changes what is sent.
            messenger.encodeString(queryExpression);
            messenger.encodeCoordinatedObject(filterClause);
            // The reply is decoded as a plain Object and cast to Sequence only at the return,
            // after free(); a reply of another type shows up there as a ClassCastException.
            result = messenger.sendRequest().decodeObject();
            messenger.free();
            return (Sequence) result;
        }
        else
        {
            // Local branch: the query runs in this process through the superclass.
            return super.performQuery(queryExpression, filterClause);
        }
    }

    /**
     * Purges the master copy of the receiver from the master node's database
     */
    public void purgeMaster()
    {
        // Differs from deleteMaster only in messenger number 3 and in the superclass method used
        // locally.
        if ((coordinationState & 0xc) != 0)
        {
            // Coordinated in another process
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
            // Coordinated in another process
            ClientMessenger messenger = getClientMessenger(4);
            // The boolean result is read with decodeBoolean rather than decodeObject, so no cast
            // or unboxing is needed.
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        }
        else
        {
            return super.storeMaster();
        }
    }

    public boolean storeMaster(DatabaseConnection connection)
    {
        if ((coordinationState & 0xc) != 0)
        {
            // Coordinated in another process
            ClientMessenger messenger = getClientMessenger(5);
            // This overload of storeMaster uses its own number, 5, rather than 4, so the two
            // overloads stay apart once encoded; the connection is sent as a coordinated object.
            messenger.encodeCoordinatedObject(connection);
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        }
        else
        {
            return super.storeMaster(connection);
        }
    }

    public String privateGetName()
    {
        // From here on, most accessors test only bit 4. With a state of 8, 8 & 4 = 0, so the name
        // is read from the local field even though methods that test 0xc, such as deleteMaster,
        // would forward.
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(6);
            // Number 6; the name comes back as an object and is cast to String before the
            // messenger is freed.
            String result = (String) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else
        {
            // The "this" argument is a clone
            return name;
        }
    }

    public void setName(String newName)
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(7);
            messenger.encodeString(newName);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            // The "this" argument is a clone
            if (localId != 0)
            {
                // When localId is non-zero, the change goes through the current transaction.
                // update is called while name still holds the old value, the field is then
                // assigned, and commitStatement ends the statement. Each setter below that writes
                // a plain field repeats these three steps.
                AbstractTransaction currentTransaction = getTransaction();
                // The field is named by a string literal, so renaming the field leaves this
                // literal to be changed by hand; every setter passes the same event label,
                // "objectUpdated".
                currentTransaction.update(this, "name", newName, "objectUpdated");
                name = newName;
                currentTransaction.commitStatement();
            }
            else
            {
                // With localId 0 the field is assigned directly, with no transaction call at all.
                name = newName;
            }
        }
    }

    public String getCaption()
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(8);
            // Number 8; locally the caption field is returned as is, with no superclass call.
            String result = (String) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else
        {
            // The "this" argument is a clone
            return caption;
        }
    }

    public String getDescription()
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(9);
            // Number 9; like getCaption, the local branch returns the stored field.
            String result = (String) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else
        {
            // The "this" argument is a clone
            return description;
        }
    }

    public ManagedSystemElement getPhysicalFacet()
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(11);
            // The reply is cast to ManagedSystemElement inside the forwarded branch, before free()
            // is called.
            ManagedSystemElement result = (ManagedSystemElement) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else
        {
            // Unlike getPrimaryFacet, the local branch calls the superclass instead of reading a
            // field, so whatever the superclass computes applies here.
            return super.getPhysicalFacet();
        }
    }

    public ManagedSystemElement getPrimaryFacet()
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(12);
            // Number 12; locally the primaryFacet field is returned directly.
            ManagedSystemElement result = (ManagedSystemElement) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else
        {
            // The "this" argument is a clone
            return primaryFacet;
        }
    }

    public String getStatusDescription()
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(13);
            String result = (String) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else
        {
            // The local value comes from the superclass method, not from a field read in this
            // class.
            return super.getStatusDescription();
        }
    }

    public IdentitySet getSubelements()
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(14);
            // The whole set comes back as one decoded object and is cast to IdentitySet.
            IdentitySet result = (IdentitySet) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else
        {
            return super.getSubelements();
        }
    }

    public Sequence getSubelements(Class classVar)
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(15);
            // The class argument has its own encoder, encodeClass. The result is a Sequence rather
            // than the IdentitySet of the no-argument overload, and the two overloads use
            // different numbers, 14 and 15.
            messenger.encodeClass(classVar);
            Sequence result = (Sequence) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else
        {
            return super.getSubelements(classVar);
        }
    }

    public IdentitySet getSubfacets()
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(16);
            // Number 16; locally the superclass supplies the set.
            IdentitySet result = (IdentitySet) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else
        {
            return super.getSubfacets();
        }
    }

    public ManagedSystemElement getSuperelement()
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(17);
            // Number 17; locally the superelement field is returned directly.
            ManagedSystemElement result = (ManagedSystemElement) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else
        {
            // The "this" argument is a clone
            return superelement;
        }
    }

    public boolean isInstalled()
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(18);
            // Number 18; the flag comes back through decodeBoolean.
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        }
        else
        {
            // The "this" argument is a clone
            return installed;
        }
    }

    public TransactionEvent refreshMaster()
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(19);
            // Although it acts on the master copy, this method tests only bit 4, whereas
            // deleteMaster, purgeMaster and storeMaster test 0xc.
            TransactionEvent result = (TransactionEvent) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else
        {
            return super.refreshMaster();
        }
    }

    public boolean representsSameThingAs(ManagedSystemElement anotherElement)
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(20);
            // The other element is sent as a coordinated object, and the comparison result comes
            // back as a boolean.
            messenger.encodeCoordinatedObject(anotherElement);
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        }
        else
        {
            return super.representsSameThingAs(anotherElement);
        }
    }

    public void setCaption(String aCaption)
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(21);
            // The new caption is encoded as a string under number 21.
            messenger.encodeString(aCaption);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            // The "this" argument is a clone
            if (localId != 0)
            {
                AbstractTransaction currentTransaction = getTransaction();
                // Same transaction steps as setName: update with the old value still in place,
                // then the assignment, then commitStatement.
                currentTransaction.update(this, "caption", aCaption, "objectUpdated");
                caption = aCaption;
                currentTransaction.commitStatement();
            }
            else
            {
                caption = aCaption;
            }
        }
    }

    public void setDescription(String aDescription)
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(22);
            // The new description is encoded as a string under number 22.
            messenger.encodeString(aDescription);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            // The "this" argument is a clone
            if (localId != 0)
            {
                AbstractTransaction currentTransaction = getTransaction();
                // Same transaction steps as setName, for the description field.
                currentTransaction.update(this, "description", aDescription, "objectUpdated");
                description = aDescription;
                currentTransaction.commitStatement();
            }
            else
            {
                description = aDescription;
            }
        }
    }

    public void setInstalled(boolean aValue)
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(23);
            // The primitive flag is sent with encodeBoolean, with no boxing on the forwarded path.
            messenger.encodeBoolean(aValue);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            // The "this" argument is a clone
            if (localId != 0)
            {
                AbstractTransaction currentTransaction = getTransaction();
                // On the local path the flag is boxed with Boolean.valueOf before it is handed to
                // update, as are the other primitive setters.
                currentTransaction.update(this, "installed", Boolean.valueOf(aValue), "objectUpdated");
                installed = aValue;
                currentTransaction.commitStatement();
            }
            else
            {
                installed = aValue;
            }
        }
    }

    public void setPrimaryFacet(ManagedSystemElement anElement)
    {
        // Unlike the plain-field setters, the local branch hands the field name and the new
        // element to updateParentField instead of running the transaction steps inline, and it
        // does not test localId itself.
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(24);
            // The element is sent as a coordinated object under number 24.
            messenger.encodeCoordinatedObject(anElement);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            // The "this" argument is a clone
            updateParentField("primaryFacet", anElement);
        }
    }

    public void setSuperelement(ManagedSystemElement aSuperElement)
    {
        // Same shape as setPrimaryFacet: the forwarded branch uses number 25, and the local branch
        // calls updateParentField for the superelement field.
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(25);
            messenger.encodeCoordinatedObject(aSuperElement);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            // The "this" argument is a clone
            updateParentField("superelement", aSuperElement);
        }
    }

    public int getAvailability()
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(26);
            // An int reply is read with decodeInteger, which matches encodeInteger in
            // setAvailability.
            int result = messenger.sendRequest().decodeInteger();
            messenger.free();
            return result;
        }
        else
        {
            // The "this" argument is a clone
            return availability;
        }
    }

    public IdentitySet getTasks()
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(27);
            // Number 27; locally the set comes from the superclass.
            IdentitySet result = (IdentitySet) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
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
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(28);
            // Number 28; locally the inUse field is returned directly.
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        }
        else
        {
            // The "this" argument is a clone
            return inUse;
        }
    }

    public void setAvailability(int aValue)
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(29);
            // The new value is sent with encodeInteger under number 29.
            messenger.encodeInteger(aValue);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            // The "this" argument is a clone
            if (localId != 0)
            {
                AbstractTransaction currentTransaction = getTransaction();
                // The int is boxed with Integer.valueOf for update; the field itself is assigned
                // only after that call.
                currentTransaction.update(this, "availability", Integer.valueOf(aValue), "objectUpdated");
                availability = aValue;
                currentTransaction.commitStatement();
            }
            else
            {
                availability = aValue;
            }
        }
    }

    public void setInUse(boolean aValue)
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(30);
            // The flag is sent with encodeBoolean under number 30.
            messenger.encodeBoolean(aValue);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            // The "this" argument is a clone
            if (localId != 0)
            {
                AbstractTransaction currentTransaction = getTransaction();
                // Same transaction steps as setName, for the inUse field.
                currentTransaction.update(this, "inUse", Boolean.valueOf(aValue), "objectUpdated");
                inUse = aValue;
                currentTransaction.commitStatement();
            }
            else
            {
                inUse = aValue;
            }
        }
    }

    public String[] getConfigurableAttributes()
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(31);
            // The array comes back as one decoded object and is cast to String[].
            String[] result = (String[]) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else
        {
            return super.getConfigurableAttributes();
        }
    }

    public PluginType getType()
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(32);
            // Number 32; locally the type field is returned directly.
            PluginType result = (PluginType) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else
        {
            // The "this" argument is a clone
            return type;
        }
    }

    public boolean isEnabled()
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(33);
            // Number 33; locally the enabled field is returned directly.
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        }
        else
        {
            // The "this" argument is a clone
            return enabled;
        }
    }

    public String open()
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(34);
            // The String reply is returned unchanged, just as the local branch returns the
            // superclass result unchanged.
            String result = (String) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else
        {
            return super.open();
        }
    }

    public String prepare()
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(35);
            // Number 35; apart from that it has the same shape as open.
            String result = (String) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else
        {
            return super.prepare();
        }
    }

    public void setActive(boolean flag)
    {
        // setActive tests 0xc, while setEnabled and setType test only 4. With bit 8 alone set,
        // this call forwards but theirs do not.
        if ((coordinationState & 0xc) != 0)
        {
            // Coordinated in another process
            ClientMessenger messenger = getClientMessenger(36);
            messenger.encodeBoolean(flag);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.setActive(flag);
        }
    }

    public void setEnabled(boolean aValue)
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(37);
            messenger.encodeBoolean(aValue);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            // The "this" argument is a clone
            if (localId != 0)
            {
                AbstractTransaction currentTransaction = getTransaction();
                // Same transaction steps as setName, for the enabled field.
                currentTransaction.update(this, "enabled", Boolean.valueOf(aValue), "objectUpdated");
                enabled = aValue;
                currentTransaction.commitStatement();
            }
            else
            {
                enabled = aValue;
            }
        }
    }

    public void setType(PluginType aType)
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(38);
            // The type is sent as a coordinated object; on the local path it is recorded through
            // the transaction like the other plain fields.
            messenger.encodeCoordinatedObject(aType);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            // The "this" argument is a clone
            if (localId != 0)
            {
                AbstractTransaction currentTransaction = getTransaction();
                currentTransaction.update(this, "type", aType, "objectUpdated");
                type = aType;
                currentTransaction.commitStatement();
            }
            else
            {
                type = aType;
            }
        }
    }

    public String shutdown()
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(39);
            // Number 39; the String result comes back as an object and is cast.
            String result = (String) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else
        {
            return super.shutdown();
        }
    }

    public String startup()
    {
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(40);
            // Number 40; like shutdown, it returns the remote or superclass String unchanged.
            String result = (String) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else
        {
            return super.startup();
        }
    }

    public void doStartupAction()
    {
        // Tests 0xc and sends a bare request with no reply, like deleteMaster.
        if ((coordinationState & 0xc) != 0)
        {
            // Coordinated in another process
            ClientMessenger messenger = getClientMessenger(41);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.doStartupAction();
        }
    }

    public ReportBinder getBinder()
    {
        if ((coordinationState & 0xc) != 0)
        {
            // Coordinated in another process
            ClientMessenger messenger = getClientMessenger(42);
            // ReportBinder has no import, so it resolves to a type in this package.
            ReportBinder result = (ReportBinder) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else
        {
            return super.getBinder();
        }
    }

    public CoordinatedSemaphore getSemaphore()
    {
        if ((coordinationState & 0xc) != 0)
        {
            // Coordinated in another process
            ClientMessenger messenger = getClientMessenger(43);
            // Number 43; the semaphore is decoded as an object and cast to CoordinatedSemaphore.
            CoordinatedSemaphore result = (CoordinatedSemaphore) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else
        {
            return super.getSemaphore();
        }
    }

    public void testBody()
    {
        // testBody appears in getExportDescriptors with a null argument descriptor. It tests only
        // bit 4, while the other exported methods, foo, getCallback, getStarter and stopTest, test
        // 0xc.
        if ((coordinationState & 4) != 0)
        {
            // The "this" argument is an RMI stub
            ClientMessenger messenger = getClientMessenger(45);
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.testBody();
        }
    }

    public int foo(byte aByte, char aChar, short aShort, int anInt, long aLong,
                   float aFloat, double aDouble, String aString, Object anObject,
                   CoordinatedObject aCoordinatedObject)
    {
        if ((coordinationState & 0xc) != 0)
        {
            // Coordinated in another process
            ClientMessenger messenger = getClientMessenger(46);
            // Each parameter is encoded in declaration order with an encoder for its static type.
            // The order matches foo's descriptor string in getExportDescriptors: B, C, S, I, J, F,
            // D, then three reference types.
            messenger.encodeByte(aByte);
            messenger.encodeCharacter(aChar);
            messenger.encodeShort(aShort);
            messenger.encodeInteger(anInt);
            messenger.encodeLong(aLong);
            messenger.encodeFloat(aFloat);
            messenger.encodeDouble(aDouble);
            messenger.encodeString(aString);
            // The plain Object goes through encodeReference, while the CoordinatedObject on the
            // next line uses encodeCoordinatedObject.
            messenger.encodeReference(anObject);
            messenger.encodeCoordinatedObject(aCoordinatedObject);
            // The int result is read with decodeInteger before the messenger is freed.
            int result = messenger.sendRequest().decodeInteger();
            messenger.free();
            return result;
        }
        else
        {
            return super.foo(aByte, aChar, aShort, anInt, aLong, aFloat, aDouble, aString, anObject, aCoordinatedObject);
        }
    }

    public CoordinatedSemaphore getCallback()
    {
        if ((coordinationState & 0xc) != 0)
        {
            // Coordinated in another process
            ClientMessenger messenger = getClientMessenger(47);
            // Number 47; it is listed in getExportDescriptors as getCallback with no arguments.
            CoordinatedSemaphore result = (CoordinatedSemaphore) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else
        {
            return super.getCallback();
        }
    }

    public CoordinatedSemaphore getStarter()
    {
        if ((coordinationState & 0xc) != 0)
        {
            // Coordinated in another process
            ClientMessenger messenger = getClientMessenger(48);
            // Number 48; same shape as getCallback but returns the starter semaphore.
            CoordinatedSemaphore result = (CoordinatedSemaphore) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else
        {
            return super.getStarter();
        }
    }

    public void stopTest()
    {
        if ((coordinationState & 0xc) != 0)
        {
            // Coordinated in another process
            ClientMessenger messenger = getClientMessenger(49);
            // Number 49; a bare request with no arguments or reply, listed in getExportDescriptors
            // as stopTest.
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.stopTest();
        }
    }

    public void encodeState(TransportOutputStream outputStream)
    {
        // coordinationState goes first, as a short. decodeState reads the fields back in exactly
        // this order, so adding or moving a field means editing both methods and copyFrom
        // together.
        outputStream.encodeShort(coordinationState);
        outputStream.encodeString(name);
        outputStream.encodeString(description);
        outputStream.encodeString(caption);
        outputStream.encodeBoolean(installed);
        // Object-valued fields such as superelement use encodeCoordinatedObject and collections
        // use encodeCollection; decodeState reads both kinds with decodeObject and a cast.
        outputStream.encodeCoordinatedObject(superelement);
        outputStream.encodeCollection(subelements);
        outputStream.encodeCoordinatedObject(primaryFacet);
        outputStream.encodeCollection(subfacets);
        outputStream.encodeInteger(availability);
        outputStream.encodeBoolean(inUse);
        outputStream.encodeCollection(tasks);
        outputStream.encodeBoolean(enabled);
        outputStream.encodeCoordinatedObject(type);
        outputStream.encodeString(testsDirectory);
        outputStream.encodeCollection(semaphores);
        outputStream.encodeCoordinatedObject(binder);
        // lock is written with encodeReference and read back as a plain Object, with no cast.
        outputStream.encodeReference(lock);
        outputStream.encodeBoolean(testComplete);
        outputStream.encodeCoordinatedObject(callback);
        outputStream.encodeCoordinatedObject(starter);
    }

    public void decodeState(TransportInputStream inputStream)
    {
        // The decoded value replaces the current coordinationState first, so every bit test in the
        // methods above follows it from then on.
        coordinationState = inputStream.decodeShort();
        // Strings are read with decodeObject and a cast, although encodeState writes them with
        // encodeString.
        name = (String) inputStream.decodeObject();
        description = (String) inputStream.decodeObject();
        caption = (String) inputStream.decodeObject();
        installed = inputStream.decodeBoolean();
        superelement = (ManagedSystemElement) inputStream.decodeObject();
        subelements = (IdentitySet) inputStream.decodeObject();
        primaryFacet = (ManagedSystemElement) inputStream.decodeObject();
        subfacets = (IdentitySet) inputStream.decodeObject();
        availability = inputStream.decodeInteger();
        inUse = inputStream.decodeBoolean();
        tasks = (IdentitySet) inputStream.decodeObject();
        enabled = inputStream.decodeBoolean();
        type = (PluginType) inputStream.decodeObject();
        testsDirectory = (String) inputStream.decodeObject();
        semaphores = (Sequence) inputStream.decodeObject();
        binder = (ReportBinder) inputStream.decodeObject();
        // lock keeps its static type Object, so no cast is applied.
        lock = inputStream.decodeObject();
        testComplete = inputStream.decodeBoolean();
        callback = (CoordinatedSemaphore) inputStream.decodeObject();
        starter = (CoordinatedSemaphore) inputStream.decodeObject();
    }

    public boolean isCoordinated()
    {
        // Always returns true, whatever coordinationState holds.
        return true;
    }

    public void copyFrom(CoordinatedObject anObject)
    {
        // The argument is cast to RMITestX on each line, so any other CoordinatedObject fails with
        // a ClassCastException at this first assignment. Fields are copied by reference, so
        // collections such as subelements end up shared between the two objects, and unlike
        // decodeState, coordinationState is not copied.
        this.name = ((RMITestX) anObject).name;
        this.description = ((RMITestX) anObject).description;
        this.caption = ((RMITestX) anObject).caption;
        this.installed = ((RMITestX) anObject).installed;
        this.superelement = ((RMITestX) anObject).superelement;
        this.subelements = ((RMITestX) anObject).subelements;
        this.primaryFacet = ((RMITestX) anObject).primaryFacet;
        this.subfacets = ((RMITestX) anObject).subfacets;
        this.availability = ((RMITestX) anObject).availability;
        this.inUse = ((RMITestX) anObject).inUse;
        this.tasks = ((RMITestX) anObject).tasks;
        this.enabled = ((RMITestX) anObject).enabled;
        this.type = ((RMITestX) anObject).type;
        this.testsDirectory = ((RMITestX) anObject).testsDirectory;
        this.semaphores = ((RMITestX) anObject).semaphores;
        this.binder = ((RMITestX) anObject).binder;
        this.lock = ((RMITestX) anObject).lock;
        this.testComplete = ((RMITestX) anObject).testComplete;
        this.callback = ((RMITestX) anObject).callback;
        this.starter = ((RMITestX) anObject).starter;
    }

    /**
     * Returns an array of descriptors of all exported methods.
     */
    public static String[] getExportDescriptors()
    {
        // Length 10 holds five exported methods, each name followed by its argument descriptor, at
        // indices 0 through 9.
        String[] exportDescriptors = new String[10]; // pairs of method name and argument descriptor
        exportDescriptors[0] = "testBody";
        // null marks a method that takes no arguments.
        exportDescriptors[1] = null;
        exportDescriptors[2] = "foo";
        exportDescriptors[3] = "BCSIJFDLjava/lang/String;Ljava/lang/Object;Lcom/solvino/coordinator/CoordinatedObject;";
        exportDescriptors[4] = "getCallback";
        exportDescriptors[5] = null;
        exportDescriptors[6] = "getStarter";
        exportDescriptors[7] = null;
        exportDescriptors[8] = "stopTest";
        exportDescriptors[9] = null;
        // A new array is built on each call, so callers can change the returned array without
        // affecting later calls.
        return exportDescriptors;
    }
}
