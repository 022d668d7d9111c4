/*
 * Routes each NodeCrashTest operation either to a remote peer or to the local implementation,
 * depending on bits in coordinationState. A forwarding call gets a ClientMessenger for a fixed
 * per-method integer, encodes its arguments in parameter order, sends the request, decodes any
 * reply from the returned stream and then frees the messenger. Operations guarded by mask 0xc
 * forward when bit 4 or bit 8 is set, while those guarded by 4 forward only on bit 4. Local
 * setters record changes through the object's transaction when localId is non-zero. encodeState,
 * decodeState and copyFrom move the same field set between instances, and only the streams also
 * carry coordinationState.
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
 * Coordinated variant of NodeCrashTest: when the matching coordinationState
 * bits are set, each call is forwarded as a request through a ClientMessenger
 * instead of running locally.
 */
public class NodeCrashTestX extends NodeCrashTest {

    @Override
    public void deleteMaster() {
        // Mask 0xc tests bits 4 and 8 together. With coordinationState 8, 8 & 0xc is 8, so this
        // call forwards, while a 4-only getter such as privateGetName answers locally for the same
        // state because 8 & 4 is 0.
        if ((coordinationState & 0xc) != 0) {
            // Each forwarding method in this class passes a different fixed integer to
            // getClientMessenger, so a new forwarded method needs a value not already taken here.
            ClientMessenger messenger = getClientMessenger(0);
            messenger.sendRequest();
            // A void operation decodes no reply, but free is still called before returning.
            messenger.free();
            return;
        }
        super.deleteMaster();
    }

    @Override
    public void disableResourceCommits() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(1);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.disableResourceCommits();
    }

    @Override
    public Sequence performQuery(String queryString, Filter filter) {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(2);
            // Arguments are encoded before sendRequest, query string first and filter second,
            // matching the parameter order.
            messenger.encodeString(queryString);
            messenger.encodeCoordinatedObject(filter);
            // The reply stream returned by sendRequest is decoded as an object and cast to
            // Sequence; a reply of another type throws ClassCastException here.
            Sequence ret = (Sequence)messenger.sendRequest().decodeObject();
            // free comes after decoding, so the reply is read while the messenger is still held.
            messenger.free();
            return ret;
        }
        return super.performQuery(queryString, filter);
    }

    @Override
    public void purgeMaster() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(3);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.purgeMaster();
    }

    @Override
    public boolean storeMaster() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(4);
            // decodeBoolean reads a primitive reply, so no cast is needed, unlike the
            // object-returning calls.
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return ret;
        }
        return super.storeMaster();
    }

    @Override
    public boolean storeMaster(DatabaseConnection connection) {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(5);
            // The connection argument is sent with encodeCoordinatedObject rather than as a string
            // or primitive.
            messenger.encodeCoordinatedObject(connection);
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return ret;
        }
        return super.storeMaster(connection);
    }

    @Override
    public String privateGetName() {
        // Only bit 4 is tested here, so a state with just bit 8 set reads the local name field
        // instead of forwarding.
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(6);
            String ret = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;

        } else {
            // The local path returns the field directly rather than calling the superclass method.
            return name;
        }
    }

    @Override
    public void setName(String newName) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(7);
            messenger.encodeString(newName);
            messenger.sendRequest();
            messenger.free();
        } else {
            // With localId 0 the new value is only assigned; any non-zero localId routes the
            // change through the transaction.
            if (localId != 0) {
                AbstractTransaction txn = getTransaction();
                // The update is recorded with the field name and the event string objectUpdated
                // before the field is assigned, and commitStatement runs only after both steps.
                txn.update(this,"name",newName,"objectUpdated");
                this.name = newName;
                txn.commitStatement();
            } else {
                this.name = newName;
            }
        }
    }

    @Override
    public String getCaption() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(8);
            String ret = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;

        } else {
            return caption;
        }
    }

    @Override
    public String getDescription() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(9);
            String ret = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;

        } else {
            return description;
        }
    }

    @Override
    public ManagedSystemElement getPhysicalFacet() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(11);
            ManagedSystemElement ret = (ManagedSystemElement)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        }
        // Unlike the field-returning getters, this local path defers to the superclass
        // implementation.
        return super.getPhysicalFacet();
    }

    @Override
    public ManagedSystemElement getPrimaryFacet() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(12);
            ManagedSystemElement ret = (ManagedSystemElement)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;

        } else {
            return primaryFacet;
        }
    }

    @Override
    public String getStatusDescription() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(13);
            String ret = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        }
        return super.getStatusDescription();
    }

    @Override
    public IdentitySet getSubelements() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(14);
            IdentitySet ret = (IdentitySet)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        }
        return super.getSubelements();
    }

    @Override
    public Sequence getSubelements(Class elementClass) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(15);
            // The element class is sent with encodeClass, so the filter on subelement type travels
            // with the request.
            messenger.encodeClass(elementClass);
            Sequence ret = (Sequence)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        }
        return super.getSubelements(elementClass);
    }

    @Override
    public IdentitySet getSubfacets() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(16);
            IdentitySet ret = (IdentitySet)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        }
        return super.getSubfacets();
    }

    @Override
    public ManagedSystemElement getSuperelement() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(17);
            ManagedSystemElement ret = (ManagedSystemElement)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;

        } else {
            return superelement;
        }
    }

    @Override
    public boolean isInstalled() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(18);
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return ret;

        } else {
            return installed;
        }
    }

    @Override
    public TransactionEvent refreshMaster() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(19);
            // The reply is cast to TransactionEvent; on the local path the superclass produces the
            // event.
            TransactionEvent ret = (TransactionEvent)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        }
        return super.refreshMaster();
    }

    @Override
    public boolean representsSameThingAs(ManagedSystemElement element) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(20);
            // The element to compare is encoded as a coordinated object, and the boolean answer
            // comes back in the reply.
            messenger.encodeCoordinatedObject(element);
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return ret;
        }
        return super.representsSameThingAs(element);
    }

    @Override
    public void setCaption(String newCaption) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(21);
            messenger.encodeString(newCaption);
            messenger.sendRequest();
            messenger.free();
        } else {
            if (localId != 0) {
                AbstractTransaction txn = getTransaction();
                // Same record-assign-commit order as setName, here naming the caption field.
                txn.update(this,"caption",newCaption,"objectUpdated");
                this.caption = newCaption;
                txn.commitStatement();
            } else {
                this.caption = newCaption;
            }
        }
    }

    @Override
    public void setDescription(String newDescription) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(22);
            messenger.encodeString(newDescription);
            messenger.sendRequest();
            messenger.free();
        } else {
            if (localId != 0) {
                AbstractTransaction txn = getTransaction();
                txn.update(this,"description",newDescription,"objectUpdated");
                this.description = newDescription;
                txn.commitStatement();
            } else {
                this.description = newDescription;
            }
        }
    }

    @Override
    public void setInstalled(boolean newInstalled) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(23);
            // The boolean argument is sent with encodeBoolean as a primitive.
            messenger.encodeBoolean(newInstalled);
            messenger.sendRequest();
            messenger.free();
        } else {
            if (localId != 0) {
                AbstractTransaction txn = getTransaction();
                // The primitive is boxed in a Boolean for update, while the field keeps the
                // primitive value.
                txn.update(this,"installed",new Boolean(newInstalled),"objectUpdated");
                this.installed = newInstalled;
                txn.commitStatement();
            } else {
                this.installed = newInstalled;
            }
        }
    }

    @Override
    public void setPrimaryFacet(ManagedSystemElement newPrimaryFacet) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(24);
            messenger.encodeCoordinatedObject(newPrimaryFacet);
            messenger.sendRequest();
            messenger.free();
        } else {
            // Parent links go through updateParentField with the field name primaryFacet instead
            // of the transaction sequence used by the plain setters.
            updateParentField("primaryFacet",newPrimaryFacet);
        }
    }

    @Override
    public void setSuperelement(ManagedSystemElement element) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(25);
            messenger.encodeCoordinatedObject(element);
            messenger.sendRequest();
            messenger.free();
        } else {
            // The superelement link is also set through updateParentField, again keyed by the
            // field name.
            updateParentField("superelement",element);
        }
    }

    @Override
    public int getAvailability() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(26);
            // decodeInteger returns the primitive int reply directly.
            int ret = messenger.sendRequest().decodeInteger();
            messenger.free();
            return ret;

        } else {
            return availability;
        }
    }

    @Override
    public IdentitySet getTasks() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(27);
            IdentitySet ret = (IdentitySet)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        }
        return super.getTasks();
    }

    @Override
    public boolean isInUse() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(28);
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return ret;

        } else {
            return inUse;
        }
    }

    @Override
    public void setAvailability(int newAvailability) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(29);
            messenger.encodeInteger(newAvailability);
            messenger.sendRequest();
            messenger.free();
        } else {
            if (localId != 0) {
                AbstractTransaction txn = getTransaction();
                // The int is boxed in an Integer for update, as with the boolean setters.
                txn.update(this,"availability",new Integer(newAvailability),"objectUpdated");
                this.availability = newAvailability;
                txn.commitStatement();
            } else {
                this.availability = newAvailability;
            }
        }
    }

    @Override
    public void setInUse(boolean newInUse) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(30);
            messenger.encodeBoolean(newInUse);
            messenger.sendRequest();
            messenger.free();
        } else {
            if (localId != 0) {
                AbstractTransaction txn = getTransaction();
                txn.update(this,"inUse",new Boolean(newInUse),"objectUpdated");
                this.inUse = newInUse;
                txn.commitStatement();
            } else {
                this.inUse = newInUse;
            }
        }
    }

    @Override
    public String[] getConfigurableAttributes() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(31);
            // The reply is cast to a String array; on the local path the superclass supplies the
            // attribute list.
            String[] ret = (String[])messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        }
        return super.getConfigurableAttributes();
    }

    @Override
    public PluginType getType() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(32);
            PluginType ret = (PluginType)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;

        } else {
            return type;
        }
    }

    @Override
    public boolean isEnabled() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(33);
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return ret;

        } else {
            return enabled;
        }
    }

    @Override
    public String open() {
        if ((coordinationState & 4) != 0) {
            // The String result of open is decoded from the reply; prepare, shutdown and startup
            // below follow the same shape with their own integers.
            ClientMessenger messenger = getClientMessenger(34);
            String ret = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        }
        return super.open();
    }

    @Override
    public String prepare() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(35);
            String ret = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        }
        return super.prepare();
    }

    @Override
    public void setActive(boolean active) {
        // setActive uses the wider 0xc mask, while the neighbouring setters such as setEnabled
        // test only bit 4.
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(36);
            messenger.encodeBoolean(active);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.setActive(active);
    }

    @Override
    public void setEnabled(boolean newEnabled) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(37);
            messenger.encodeBoolean(newEnabled);
            messenger.sendRequest();
            messenger.free();
        } else {
            if (localId != 0) {
                AbstractTransaction txn = getTransaction();
                txn.update(this,"enabled",new Boolean(newEnabled),"objectUpdated");
                this.enabled = newEnabled;
                txn.commitStatement();
            } else {
                this.enabled = newEnabled;
            }
        }
    }

    @Override
    public void setType(PluginType newType) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(38);
            messenger.encodeCoordinatedObject(newType);
            messenger.sendRequest();
            messenger.free();
        } else {
            if (localId != 0) {
                AbstractTransaction txn = getTransaction();
                // type is a PluginType object, so it goes to update without boxing.
                txn.update(this,"type",newType,"objectUpdated");
                this.type = newType;
                txn.commitStatement();
            } else {
                this.type = newType;
            }
        }
    }

    @Override
    public String shutdown() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(39);
            String ret = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        }
        return super.shutdown();
    }

    @Override
    public String startup() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(40);
            String ret = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        }
        return super.startup();
    }

    @Override
    public void doStartupAction() {
        // doStartupAction forwards on either bit and decodes no reply.
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(41);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.doStartupAction();
    }

    @Override
    public ReportBinder getBinder() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(42);
            // ReportBinder has no import here, so it resolves from this same package.
            ReportBinder ret = (ReportBinder)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        }
        return super.getBinder();
    }

    @Override
    public CoordinatedSemaphore getSemaphore() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(43);
            // The semaphore comes back from the peer as a decoded object cast to
            // CoordinatedSemaphore.
            CoordinatedSemaphore ret = (CoordinatedSemaphore)messenger.sendRequest().decodeObject();
            messenger.free();
            return ret;
        }
        return super.getSemaphore();
    }

    @Override
    public void testBody() {
        // testBody forwards only on bit 4, whereas stopTest below also forwards when bit 8 alone
        // is set.
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(45);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.testBody();
    }

    @Override
    public void stopTest() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(46);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.stopTest();
    }

    /**
     * Returns a four-slot array with testBody at index 0 and stopTest at index 2; indices 1 and 3
     * stay null, so a caller reading every slot sees null in both.
     */
    public static String[] getExportDescriptors() {
        String[] vals = new String[4];
        vals[0] = "testBody";
        vals[2] = "stopTest";
        return vals;
    }

    @Override
    public void encodeState(TransportOutputStream stream) {
        // Field order here must match decodeState exactly. coordinationState is written first as a
        // short, and each later field is read back from the same position.
        stream.encodeShort(coordinationState);
        // Strings are written with encodeString but read back through decodeObject with a String
        // cast.
        stream.encodeString(name);
        stream.encodeString(description);
        stream.encodeString(caption);
        stream.encodeBoolean(installed);
        // Object references use encodeCoordinatedObject and come back through decodeObject with a
        // cast to the field's type.
        stream.encodeCoordinatedObject(superelement);
        // Collections use encodeCollection and are decoded as plain objects cast to IdentitySet,
        // or to Sequence for semaphores.
        stream.encodeCollection(subelements);
        stream.encodeCoordinatedObject(primaryFacet);
        stream.encodeCollection(subfacets);
        stream.encodeInteger(availability);
        stream.encodeBoolean(inUse);
        stream.encodeCollection(tasks);
        stream.encodeBoolean(enabled);
        stream.encodeCoordinatedObject(type);
        stream.encodeString(testsDirectory);
        stream.encodeCollection(semaphores);
        stream.encodeCoordinatedObject(binder);
        // lock is written with encodeReference, unlike the other object fields, and is read back
        // with decodeObject.
        stream.encodeReference(lock);
        stream.encodeBoolean(testComplete);
    }

    @Override
    public void decodeState(TransportInputStream stream) {
        // Reads follow the encodeState order. Adding, removing or reordering a field on one side
        // only shifts every later read onto the wrong value.
        coordinationState = stream.decodeShort();
        name = (String)stream.decodeObject();
        description = (String)stream.decodeObject();
        caption = (String)stream.decodeObject();
        installed = stream.decodeBoolean();
        superelement = (ManagedSystemElement)stream.decodeObject();
        subelements = (IdentitySet)stream.decodeObject();
        primaryFacet = (ManagedSystemElement)stream.decodeObject();
        subfacets = (IdentitySet)stream.decodeObject();
        // Primitive fields use the matching typed decoder with no cast: decodeInteger for
        // availability and decodeBoolean for the flags.
        availability = stream.decodeInteger();
        inUse = stream.decodeBoolean();
        tasks = (IdentitySet)stream.decodeObject();
        enabled = stream.decodeBoolean();
        type = (PluginType)stream.decodeObject();
        testsDirectory = (String)stream.decodeObject();
        semaphores = (Sequence)stream.decodeObject();
        binder = (ReportBinder)stream.decodeObject();
        lock = stream.decodeObject();
        // testComplete is the last value written and read, so it closes the state record on both
        // sides.
        testComplete = stream.decodeBoolean();
    }

    /**
     * Returns true for every instance, whatever coordinationState holds.
     */
    @Override
    public boolean isCoordinated() {
        return true;
    }

    /**
     * Copies every field that encodeState writes except coordinationState, which keeps its current
     * value. Each assignment shares the source's references, so collections such as subelements,
     * tasks and semaphores become the same objects in both instances. A source that is not a
     * NodeCrashTestX fails the first cast with ClassCastException.
     */
    @Override
    public void copyFrom(CoordinatedObject source) {
        name = ((NodeCrashTestX)source).name;
        description = ((NodeCrashTestX)source).description;
        caption = ((NodeCrashTestX)source).caption;
        installed = ((NodeCrashTestX)source).installed;
        superelement = ((NodeCrashTestX)source).superelement;
        subelements = ((NodeCrashTestX)source).subelements;
        primaryFacet = ((NodeCrashTestX)source).primaryFacet;
        subfacets = ((NodeCrashTestX)source).subfacets;
        availability = ((NodeCrashTestX)source).availability;
        inUse = ((NodeCrashTestX)source).inUse;
        tasks = ((NodeCrashTestX)source).tasks;
        enabled = ((NodeCrashTestX)source).enabled;
        type = ((NodeCrashTestX)source).type;
        testsDirectory = ((NodeCrashTestX)source).testsDirectory;
        semaphores = ((NodeCrashTestX)source).semaphores;
        binder = ((NodeCrashTestX)source).binder;
        lock = ((NodeCrashTestX)source).lock;
        testComplete = ((NodeCrashTestX)source).testComplete;
    }

}
