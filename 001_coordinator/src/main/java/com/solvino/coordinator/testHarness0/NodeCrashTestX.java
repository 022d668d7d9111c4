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
        // The mask 0xc forwards when either bit 4 or bit 8 is set, while most accessors below test
        // only bit 4. With coordinationState 8, for example, 8 & 0xc is 8, so this call is
        // forwarded, but 8 & 4 is 0, so getCaption reads its field locally.
        if ((coordinationState & 0xc) != 0) {
            // Each forwarding method passes its own number to getClientMessenger, and no two
            // methods share a number. The messenger is released with free only after the request
            // has been sent.
            ClientMessenger x = getClientMessenger(0);
            x.sendRequest();
            x.free();
            return;
        }
        super.deleteMaster();
    }

    @Override
    public void disableResourceCommits() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger x = getClientMessenger(1);
            x.sendRequest();
            x.free();
            return;
        }
        super.disableResourceCommits();
    }

    @Override
    public Sequence performQuery(String queryString, Filter retrospective) {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger x = getClientMessenger(2);
            // Arguments are encoded in parameter order, all of them before sendRequest is called.
            x.encodeString(queryString);
            x.encodeCoordinatedObject(retrospective);
            // The reply is decoded and cast before free releases the messenger. A reply of another
            // type throws ClassCastException here.
            Sequence ret = (Sequence)x.sendRequest().decodeObject();
            x.free();
            return ret;
        }
        return super.performQuery(queryString, retrospective);
    }

    @Override
    public void purgeMaster() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger x = getClientMessenger(3);
            x.sendRequest();
            x.free();
            return;
        }
        super.purgeMaster();
    }

    @Override
    public boolean storeMaster() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger x = getClientMessenger(4);
            // The boolean result is read from the reply before the messenger is freed.
            boolean ret = x.sendRequest().decodeBoolean();
            x.free();
            return ret;
        }
        return super.storeMaster();
    }

    @Override
    public boolean storeMaster(DatabaseConnection connection) {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger x = getClientMessenger(5);
            x.encodeCoordinatedObject(connection);
            boolean ret = x.sendRequest().decodeBoolean();
            x.free();
            return ret;
        }
        return super.storeMaster(connection);
    }

    @Override
    public String privateGetName() {
        // Only bit 4 forwards this getter. Otherwise it returns the name field directly instead of
        // calling the superclass.
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(6);
            String ret = (String)x.sendRequest().decodeObject();
            x.free();
            return ret;

        } else {
            return name;
        }
    }

    @Override
    public void setName(String set) {
        if ((coordinationState & 4) != 0) {
            // When forwarded, the local name field is left unchanged and no reply is decoded. The
            // same holds for the other forwarded setters.
            ClientMessenger x = getClientMessenger(7);
            x.encodeString(set);
            x.sendRequest();
            x.free();
        } else {
            // A nonzero localId sends the change through the transaction. The update is recorded
            // first, then the field is set, then the statement is committed. With localId 0 the
            // field is set directly and nothing is recorded.
            if (localId != 0) {
                AbstractTransaction txn = getTransaction();
                txn.update(this,"name",set,"objectUpdated");
                this.name = set;
                txn.commitStatement();
            } else {
                this.name = set;
            }
        }
    }

    @Override
    public String getCaption() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(8);
            String ret = (String)x.sendRequest().decodeObject();
            x.free();
            return ret;

        } else {
            return caption;
        }
    }

    @Override
    public String getDescription() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(9);
            String ret = (String)x.sendRequest().decodeObject();
            x.free();
            return ret;

        } else {
            return description;
        }
    }

    @Override
    public ManagedSystemElement getPhysicalFacet() {
        if ((coordinationState & 4) != 0) {
            // Forwards on bit 4 only. Locally it defers to the superclass, whereas getPrimaryFacet
            // returns its field directly.
            ClientMessenger x = getClientMessenger(11);
            ManagedSystemElement ret = (ManagedSystemElement)x.sendRequest().decodeObject();
            x.free();
            return ret;
        }
        return super.getPhysicalFacet();
    }

    @Override
    public ManagedSystemElement getPrimaryFacet() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(12);
            ManagedSystemElement ret = (ManagedSystemElement)x.sendRequest().decodeObject();
            x.free();
            return ret;

        } else {
            return primaryFacet;
        }
    }

    @Override
    public String getStatusDescription() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(13);
            String ret = (String)x.sendRequest().decodeObject();
            x.free();
            return ret;
        }
        return super.getStatusDescription();
    }

    @Override
    public IdentitySet getSubelements() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(14);
            IdentitySet ret = (IdentitySet)x.sendRequest().decodeObject();
            x.free();
            return ret;
        }
        return super.getSubelements();
    }

    @Override
    public Sequence getSubelements(Class elementClass) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(15);
            x.encodeClass(elementClass);
            Sequence ret = (Sequence)x.sendRequest().decodeObject();
            x.free();
            return ret;
        }
        return super.getSubelements(elementClass);
    }

    @Override
    public IdentitySet getSubfacets() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(16);
            IdentitySet ret = (IdentitySet)x.sendRequest().decodeObject();
            x.free();
            return ret;
        }
        return super.getSubfacets();
    }

    @Override
    public ManagedSystemElement getSuperelement() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(17);
            ManagedSystemElement ret = (ManagedSystemElement)x.sendRequest().decodeObject();
            x.free();
            return ret;

        } else {
            return superelement;
        }
    }

    @Override
    public boolean isInstalled() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(18);
            boolean ret = x.sendRequest().decodeBoolean();
            x.free();
            return ret;

        } else {
            return installed;
        }
    }

    @Override
    public TransactionEvent refreshMaster() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(19);
            TransactionEvent ret = (TransactionEvent)x.sendRequest().decodeObject();
            x.free();
            return ret;
        }
        return super.refreshMaster();
    }

    @Override
    public boolean representsSameThingAs(ManagedSystemElement element) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(20);
            x.encodeCoordinatedObject(element);
            boolean ret = x.sendRequest().decodeBoolean();
            x.free();
            return ret;
        }
        return super.representsSameThingAs(element);
    }

    @Override
    public void setCaption(String set) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(21);
            x.encodeString(set);
            x.sendRequest();
            x.free();
        } else {
            if (localId != 0) {
                AbstractTransaction txn = getTransaction();
                txn.update(this,"caption",set,"objectUpdated");
                this.caption = set;
                txn.commitStatement();
            } else {
                this.caption = set;
            }
        }
    }

    @Override
    public void setDescription(String set) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(22);
            x.encodeString(set);
            x.sendRequest();
            x.free();
        } else {
            if (localId != 0) {
                AbstractTransaction txn = getTransaction();
                txn.update(this,"description",set,"objectUpdated");
                this.description = set;
                txn.commitStatement();
            } else {
                this.description = set;
            }
        }
    }

    @Override
    public void setInstalled(boolean set) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(23);
            x.encodeBoolean(set);
            x.sendRequest();
            x.free();
        } else {
            if (localId != 0) {
                AbstractTransaction txn = getTransaction();
                // The new value is passed to update boxed, like the object values the other
                // setters pass.
                txn.update(this,"installed",new Boolean(set),"objectUpdated");
                this.installed = set;
                txn.commitStatement();
            } else {
                this.installed = set;
            }
        }
    }

    @Override
    public void setPrimaryFacet(ManagedSystemElement set) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(24);
            x.encodeCoordinatedObject(set);
            x.sendRequest();
            x.free();
        } else {
            // Locally the primary facet is set through updateParentField, not through a
            // transaction update like the plain setters.
            updateParentField("primaryFacet",set);
        }
    }

    @Override
    public void setSuperelement(ManagedSystemElement element) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(25);
            x.encodeCoordinatedObject(element);
            x.sendRequest();
            x.free();
        } else {
            // The superelement is set locally through updateParentField, the same way
            // setPrimaryFacet sets its field.
            updateParentField("superelement",element);
        }
    }

    @Override
    public int getAvailability() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(26);
            int ret = x.sendRequest().decodeInteger();
            x.free();
            return ret;

        } else {
            return availability;
        }
    }

    @Override
    public IdentitySet getTasks() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(27);
            IdentitySet ret = (IdentitySet)x.sendRequest().decodeObject();
            x.free();
            return ret;
        }
        return super.getTasks();
    }

    @Override
    public boolean isInUse() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(28);
            boolean ret = x.sendRequest().decodeBoolean();
            x.free();
            return ret;

        } else {
            return inUse;
        }
    }

    @Override
    public void setAvailability(int set) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(29);
            x.encodeInteger(set);
            x.sendRequest();
            x.free();
        } else {
            if (localId != 0) {
                AbstractTransaction txn = getTransaction();
                // The int is boxed before it goes to update. The field itself is assigned only
                // after update has been called.
                txn.update(this,"availability",new Integer(set),"objectUpdated");
                this.availability = set;
                txn.commitStatement();
            } else {
                this.availability = set;
            }
        }
    }

    @Override
    public void setInUse(boolean set) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(30);
            x.encodeBoolean(set);
            x.sendRequest();
            x.free();
        } else {
            if (localId != 0) {
                AbstractTransaction txn = getTransaction();
                txn.update(this,"inUse",new Boolean(set),"objectUpdated");
                this.inUse = set;
                txn.commitStatement();
            } else {
                this.inUse = set;
            }
        }
    }

    @Override
    public String[] getConfigurableAttributes() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(31);
            String[] ret = (String[])x.sendRequest().decodeObject();
            x.free();
            return ret;
        }
        return super.getConfigurableAttributes();
    }

    @Override
    public PluginType getType() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(32);
            PluginType ret = (PluginType)x.sendRequest().decodeObject();
            x.free();
            return ret;

        } else {
            return type;
        }
    }

    @Override
    public boolean isEnabled() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(33);
            boolean ret = x.sendRequest().decodeBoolean();
            x.free();
            return ret;

        } else {
            return enabled;
        }
    }

    @Override
    public String open() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(34);
            String ret = (String)x.sendRequest().decodeObject();
            x.free();
            return ret;
        }
        return super.open();
    }

    @Override
    public String prepare() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(35);
            String ret = (String)x.sendRequest().decodeObject();
            x.free();
            return ret;
        }
        return super.prepare();
    }

    /**
     * Unlike the plain setters, this forwards on bit 4 or bit 8. Otherwise it delegates to the
     * superclass and starts no transaction here.
     */
    @Override
    public void setActive(boolean active) {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger x = getClientMessenger(36);
            x.encodeBoolean(active);
            x.sendRequest();
            x.free();
            return;
        }
        super.setActive(active);
    }

    @Override
    public void setEnabled(boolean set) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(37);
            x.encodeBoolean(set);
            x.sendRequest();
            x.free();
        } else {
            if (localId != 0) {
                AbstractTransaction txn = getTransaction();
                txn.update(this,"enabled",new Boolean(set),"objectUpdated");
                this.enabled = set;
                txn.commitStatement();
            } else {
                this.enabled = set;
            }
        }
    }

    @Override
    public void setType(PluginType set) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(38);
            x.encodeCoordinatedObject(set);
            x.sendRequest();
            x.free();
        } else {
            if (localId != 0) {
                AbstractTransaction txn = getTransaction();
                txn.update(this,"type",set,"objectUpdated");
                this.type = set;
                txn.commitStatement();
            } else {
                this.type = set;
            }
        }
    }

    @Override
    public String shutdown() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(39);
            String ret = (String)x.sendRequest().decodeObject();
            x.free();
            return ret;
        }
        return super.shutdown();
    }

    @Override
    public String startup() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(40);
            String ret = (String)x.sendRequest().decodeObject();
            x.free();
            return ret;
        }
        return super.startup();
    }

    @Override
    public void doStartupAction() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger x = getClientMessenger(41);
            x.sendRequest();
            x.free();
            return;
        }
        super.doStartupAction();
    }

    @Override
    public ReportBinder getBinder() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger x = getClientMessenger(42);
            ReportBinder ret = (ReportBinder)x.sendRequest().decodeObject();
            x.free();
            return ret;
        }
        return super.getBinder();
    }

    @Override
    public CoordinatedSemaphore getSemaphore() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger x = getClientMessenger(43);
            CoordinatedSemaphore ret = (CoordinatedSemaphore)x.sendRequest().decodeObject();
            x.free();
            return ret;
        }
        return super.getSemaphore();
    }

    @Override
    public void testBody() {
        // testBody forwards on bit 4 only, while stopTest forwards on bit 4 or bit 8.
        if ((coordinationState & 4) != 0) {
            ClientMessenger x = getClientMessenger(45);
            x.sendRequest();
            x.free();
            return;
        }
        super.testBody();
    }

    @Override
    public void stopTest() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger x = getClientMessenger(46);
            x.sendRequest();
            x.free();
            return;
        }
        super.stopTest();
    }

    /**
     * Only slots 0 and 2 are filled. Slots 1 and 3 stay null, so callers get an array of length 4
     * with two null entries.
     */
    public static String[] getExportDescriptors() {
        String[] vals = new String[4];
        vals[0] = "testBody";
        vals[2] = "stopTest";
        return vals;
    }

    /**
     * The field order here must match decodeState field for field. Adding, removing or reordering
     * a field on one side only shifts every later value. coordinationState always goes first, as a
     * short.
     */
    @Override
    public void encodeState(TransportOutputStream e) {
        e.encodeShort(coordinationState);
        e.encodeString(name);
        e.encodeString(description);
        e.encodeString(caption);
        e.encodeBoolean(installed);
        e.encodeCoordinatedObject(superelement);
        e.encodeCollection(subelements);
        e.encodeCoordinatedObject(primaryFacet);
        e.encodeCollection(subfacets);
        e.encodeInteger(availability);
        e.encodeBoolean(inUse);
        e.encodeCollection(tasks);
        e.encodeBoolean(enabled);
        e.encodeCoordinatedObject(type);
        e.encodeString(testsDirectory);
        e.encodeCollection(semaphores);
        e.encodeCoordinatedObject(binder);
        // lock is written with encodeReference, and decodeState reads it back with decodeObject
        // into an untyped field.
        e.encodeReference(lock);
        e.encodeBoolean(testComplete);
    }

    /**
     * Reads the fields back in the order encodeState wrote them, starting with coordinationState.
     * If the two orders drift apart, the casts below throw ClassCastException or take in the wrong
     * values.
     */
    @Override
    public void decodeState(TransportInputStream d) {
        coordinationState = d.decodeShort();
        name = (String)d.decodeObject();
        description = (String)d.decodeObject();
        caption = (String)d.decodeObject();
        installed = d.decodeBoolean();
        superelement = (ManagedSystemElement)d.decodeObject();
        subelements = (IdentitySet)d.decodeObject();
        primaryFacet = (ManagedSystemElement)d.decodeObject();
        subfacets = (IdentitySet)d.decodeObject();
        availability = d.decodeInteger();
        inUse = d.decodeBoolean();
        tasks = (IdentitySet)d.decodeObject();
        enabled = d.decodeBoolean();
        type = (PluginType)d.decodeObject();
        testsDirectory = (String)d.decodeObject();
        semaphores = (Sequence)d.decodeObject();
        binder = (ReportBinder)d.decodeObject();
        lock = d.decodeObject();
        testComplete = d.decodeBoolean();
    }

    /**
     * Always true for this class, whatever coordinationState holds.
     */
    @Override
    public boolean isCoordinated() {
        return true;
    }

    /**
     * Casts source to NodeCrashTestX, so a source of any other type throws ClassCastException.
     * Only references are assigned, so collections such as subelements, tasks and semaphores end
     * up shared with source. coordinationState is not copied, and this object keeps its own value.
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
