/*
 * Acts as a proxy for a test execution plugin, where every operation either runs locally or is
 * forwarded as a remote request depending on bits in coordinationState. A forwarded call always
 * follows the same order: obtain a ClientMessenger with the operation's own integer index, encode
 * the arguments, call sendRequest, decode any reply, then free the messenger. A local call falls
 * back to the superclass or reads the field directly, and local setters record the change through
 * the current transaction once the object has a nonzero localId. encodeState, decodeState and
 * copyFrom move the same set of fields, in the same fixed order.
 */
package com.solvino.coordinator.tif.tif0;

import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;

/**
 * A test execution plugin that allows unit tests to be executed
 * in the context of managed system nodes.
 */
public class TestExecutionPluginX extends TestExecutionPlugin {

    /**
     * Masking with 0xc keeps only the bits of value 4 and 8, so the switch sees 0, 4, 8 or 12. Any
     * nonzero result forwards the call. For example, a coordinationState of 9 gives 9 & 0xc = 8,
     * which forwards. A coordinationState of 3 gives 0, which runs super.deleteMaster() locally.
     */
    public void deleteMaster() {
        switch (coordinationState & 0xc) {
            case 4:
            case 8:
            case 12:

                // The index 0 identifies this operation in the request. There are no arguments to
                // encode, and the reply is not read, so the messenger is freed straight after
                // sendRequest returns.
                ClientMessenger clientMessenger = getClientMessenger(0);
                clientMessenger.sendRequest();
                clientMessenger.free();

                break;
            default:
                super.deleteMaster();
        }
    }

    /**
     * Follows the same forwarding rule as deleteMaster, with index 1. Nothing is returned to the
     * caller on either path.
     */
    public void disableResourceCommits() {
        switch (coordinationState & 0xc) {
            case 4:
            case 8:
            case 12:

                ClientMessenger clientMessenger = getClientMessenger(1);
                clientMessenger.sendRequest();
                clientMessenger.free();

                break;
            default:
                super.disableResourceCommits();
        }
    }

    /**
     * Forwards under the 0xc mask and otherwise defers to the superclass query. On the remote path
     * the query runs wherever the request is handled, not on this object.
     */
    public com.solvino.coordinator.utilities.Sequence performQuery(
        String type, com.solvino.coordinator.queryMgr.Filter filter) {

        switch (coordinationState & 0xc) {
            case 4:
            case 8:
            case 12:

                ClientMessenger clientMessenger = getClientMessenger(2);
                // The arguments are encoded in parameter order, type before filter, before the
                // request is sent.
                clientMessenger.encodeString(type);
                clientMessenger.encodeCoordinatedObject(filter);

                // The reply is cast to Sequence, so a reply of any other type throws
                // ClassCastException here.
                com.solvino.coordinator.utilities.Sequence result =
                    (com.solvino.coordinator.utilities.Sequence)clientMessenger.sendRequest().decodeObject();
                // free() runs only after the reply has been decoded into result, so the reply is
                // read while the messenger is still held. If the decode or cast throws, free() is
                // not reached.
                clientMessenger.free();

                return result;

            default:
                return super.performQuery(type, filter);
        }
    }

    /**
     * Uses the same 0xc forwarding rule with index 3, and the reply is discarded.
     */
    public void purgeMaster() {
        switch (coordinationState & 0xc) {
            case 4:
            case 8:
            case 12:

                ClientMessenger clientMessenger = getClientMessenger(3);
                clientMessenger.sendRequest();
                clientMessenger.free();

                break;
            default:
                super.purgeMaster();
        }
    }

    /**
     * The boolean outcome is read from the reply with decodeBoolean on the remote path. On the
     * local path it comes from super.storeMaster().
     */
    public boolean storeMaster() {
        switch (coordinationState & 0xc) {
            case 4:
            case 8:
            case 12:

                ClientMessenger clientMessenger = getClientMessenger(4);

                boolean result = clientMessenger.sendRequest().decodeBoolean();
                clientMessenger.free();

                return result;

            default:
                return super.storeMaster();
        }
    }

    /**
     * This overload uses index 5 rather than 4, so the request itself tells the two storeMaster
     * variants apart. The connection is sent as an encoded coordinated object.
     */
    public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection connection) {
        switch (coordinationState & 0xc) {
            case 4:
            case 8:
            case 12:

                ClientMessenger clientMessenger = getClientMessenger(5);
                clientMessenger.encodeCoordinatedObject(connection);

                boolean result = clientMessenger.sendRequest().decodeBoolean();
                clientMessenger.free();

                return result;

            default:
                return super.storeMaster(connection);
        }
    }

    /**
     * Unlike the 0xc methods, this one tests only the bit of value 4. With coordinationState 8,
     * deleteMaster forwards (8 & 0xc = 8) but this runs locally (8 & 4 = 0) and returns the name
     * field.
     */
    public String privateGetName() {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(6);

                String result = (String)clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();

                return result;

            default:
                return name;
        }
    }

    /**
     * Forwards only when bit 4 is set, sending the new value as a string with index 7; otherwise
     * the field is changed locally.
     */
    public void setName(String value) {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(7);
                clientMessenger.encodeString(value);
                clientMessenger.sendRequest();
                clientMessenger.free();

                break;
            default:
                if (localId != 0) {
                    // With a nonzero localId the change goes through the transaction. update
                    // records the field name, the new value and the event name "objectUpdated"
                    // before the field changes, and commitStatement runs only after the
                    // assignment.
                    AbstractTransaction t = getTransaction();
                    t.update(this, "name", value, "objectUpdated");
                    name = value;
                    t.commitStatement();
                } else {
                    // A localId of 0 skips the transaction entirely, so the assignment is not
                    // recorded.
                    name = value;
                }
        }
    }

    /**
     * Remote reads decode the caption as an object and cast it to String; locally the field is
     * returned as is.
     */
    public String getCaption() {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(8);

                String result = (String)clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();

                return result;

            default:
                return caption;
        }
    }

    /**
     * Same pattern as getCaption, with index 9 and the description field.
     */
    public String getDescription() {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(9);

                String result = (String)clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();

                return result;

            default:
                return description;
        }
    }

    /**
     * On the local path this defers to the superclass, whereas getPrimaryFacet returns its field
     * directly.
     */
    public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet() {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(11);

                com.solvino.coordinator.systemMgr.ManagedSystemElement result =
                    (com.solvino.coordinator.systemMgr.ManagedSystemElement)clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();

                return result;

            default:
                return super.getPhysicalFacet();
        }
    }

    /**
     * A remote reply that is not a ManagedSystemElement fails the cast with ClassCastException.
     */
    public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet() {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(12);

                com.solvino.coordinator.systemMgr.ManagedSystemElement result =
                    (com.solvino.coordinator.systemMgr.ManagedSystemElement)clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();

                return result;

            default:
                return primaryFacet;
        }
    }

    /**
     * The status text is computed by the superclass locally, or decoded from the reply with index
     * 13.
     */
    public String getStatusDescription() {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(13);

                String result = (String)clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();

                return result;

            default:
                return super.getStatusDescription();
        }
    }

    /**
     * The local path delegates to super.getSubelements() rather than returning the subelements
     * field.
     */
    public com.solvino.coordinator.utilities.IdentitySet getSubelements() {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(14);

                com.solvino.coordinator.utilities.IdentitySet result =
                    (com.solvino.coordinator.utilities.IdentitySet)clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();

                return result;

            default:
                return super.getSubelements();
        }
    }

    /**
     * The filter class is sent with encodeClass. The overload takes its own index, 15, distinct
     * from the no-argument version's 14.
     */
    public com.solvino.coordinator.utilities.Sequence getSubelements(Class type) {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(15);
                clientMessenger.encodeClass(type);

                com.solvino.coordinator.utilities.Sequence result =
                    (com.solvino.coordinator.utilities.Sequence)clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();

                return result;

            default:
                return super.getSubelements(type);
        }
    }

    /**
     * Same pattern as getSubelements, with index 16.
     */
    public com.solvino.coordinator.utilities.IdentitySet getSubfacets() {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(16);

                com.solvino.coordinator.utilities.IdentitySet result =
                    (com.solvino.coordinator.utilities.IdentitySet)clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();

                return result;

            default:
                return super.getSubfacets();
        }
    }

    /**
     * Locally returns the superelement field, which decodeState and copyFrom also set.
     */
    public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement() {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(17);

                com.solvino.coordinator.systemMgr.ManagedSystemElement result =
                    (com.solvino.coordinator.systemMgr.ManagedSystemElement)clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();

                return result;

            default:
                return superelement;
        }
    }

    /**
     * Remote replies are read with decodeBoolean, so no cast is involved.
     */
    public boolean isInstalled() {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(18);

                boolean result = clientMessenger.sendRequest().decodeBoolean();
                clientMessenger.free();

                return result;

            default:
                return installed;
        }
    }

    /**
     * Under bit 4 the refresh is performed remotely, and the resulting TransactionEvent is decoded
     * from the reply.
     */
    public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster() {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(19);

                com.solvino.coordinator.transactionMgr.TransactionEvent result =
                    (com.solvino.coordinator.transactionMgr.TransactionEvent)clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();

                return result;

            default:
                return super.refreshMaster();
        }
    }

    /**
     * The element argument is encoded as a coordinated object before the request is sent. The
     * boolean answer comes back in the reply.
     */
    public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(20);
                clientMessenger.encodeCoordinatedObject(element);

                boolean result = clientMessenger.sendRequest().decodeBoolean();
                clientMessenger.free();

                return result;

            default:
                return super.representsSameThingAs(element);
        }
    }

    /**
     * Same transaction rule as setName, recording the field name "caption".
     */
    public void setCaption(String value) {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(21);
                clientMessenger.encodeString(value);
                clientMessenger.sendRequest();
                clientMessenger.free();

                break;
            default:
                if (localId != 0) {
                    AbstractTransaction t = getTransaction();
                    t.update(this, "caption", value, "objectUpdated");
                    caption = value;
                    t.commitStatement();
                } else {
                    caption = value;
                }
        }
    }

    /**
     * Same transaction rule as setName, recording the field name "description".
     */
    public void setDescription(String value) {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(22);
                clientMessenger.encodeString(value);
                clientMessenger.sendRequest();
                clientMessenger.free();

                break;
            default:
                if (localId != 0) {
                    AbstractTransaction t = getTransaction();
                    t.update(this, "description", value, "objectUpdated");
                    description = value;
                    t.commitStatement();
                } else {
                    description = value;
                }
        }
    }

    /**
     * The argument travels with encodeBoolean on the remote path.
     */
    public void setInstalled(boolean value) {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(23);
                clientMessenger.encodeBoolean(value);
                clientMessenger.sendRequest();
                clientMessenger.free();

                break;
            default:
                if (localId != 0) {
                    AbstractTransaction t = getTransaction();
                    // update receives the value boxed as a Boolean, while the field itself stays a
                    // primitive.
                    t.update(this, "installed", new Boolean(value), "objectUpdated");
                    installed = value;
                    t.commitStatement();
                } else {
                    installed = value;
                }
        }
    }

    /**
     * Locally the change goes through updateParentField instead of the transaction block that the
     * other setters use.
     */
    public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement value) {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(24);
                clientMessenger.encodeCoordinatedObject(value);
                clientMessenger.sendRequest();
                clientMessenger.free();

                break;
            default:
                updateParentField("primaryFacet", value);
        }
    }

    /**
     * Mirrors setPrimaryFacet, with index 25 and the field name "superelement".
     */
    public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement value) {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(25);
                clientMessenger.encodeCoordinatedObject(value);
                clientMessenger.sendRequest();
                clientMessenger.free();

                break;
            default:
                updateParentField("superelement", value);
        }
    }

    /**
     * The value is decoded with decodeInteger remotely, or taken from the availability field
     * locally.
     */
    public int getAvailability() {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(26);

                int result = clientMessenger.sendRequest().decodeInteger();
                clientMessenger.free();

                return result;

            default:
                return availability;
        }
    }

    /**
     * The local path defers to super.getTasks().
     */
    public com.solvino.coordinator.utilities.IdentitySet getTasks() {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(27);

                com.solvino.coordinator.utilities.IdentitySet result =
                    (com.solvino.coordinator.utilities.IdentitySet)clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();

                return result;

            default:
                return super.getTasks();
        }
    }

    /**
     * Same pattern as isInstalled, with index 28 and the inUse field.
     */
    public boolean isInUse() {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(28);

                boolean result = clientMessenger.sendRequest().decodeBoolean();
                clientMessenger.free();

                return result;

            default:
                return inUse;
        }
    }

    /**
     * The integer is sent with encodeInteger, and on the local path it is boxed as an Integer for
     * the transaction update.
     */
    public void setAvailability(int value) {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(29);
                clientMessenger.encodeInteger(value);
                clientMessenger.sendRequest();
                clientMessenger.free();

                break;
            default:
                if (localId != 0) {
                    AbstractTransaction t = getTransaction();
                    t.update(this, "availability", new Integer(value), "objectUpdated");
                    availability = value;
                    t.commitStatement();
                } else {
                    availability = value;
                }
        }
    }

    /**
     * Same transaction rule as setInstalled, recording the field name "inUse".
     */
    public void setInUse(boolean value) {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(30);
                clientMessenger.encodeBoolean(value);
                clientMessenger.sendRequest();
                clientMessenger.free();

                break;
            default:
                if (localId != 0) {
                    AbstractTransaction t = getTransaction();
                    t.update(this, "inUse", new Boolean(value), "objectUpdated");
                    inUse = value;
                    t.commitStatement();
                } else {
                    inUse = value;
                }
        }
    }

    /**
     * The remote reply is cast to String[]; the local path defers to the superclass.
     */
    public String[] getConfigurableAttributes() {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(31);

                String[] result = (String[])clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();

                return result;

            default:
                return super.getConfigurableAttributes();
        }
    }

    /**
     * Locally returns the type field, which setType, decodeState and copyFrom all assign.
     */
    public com.solvino.coordinator.systemMgr.PluginType getType() {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(32);

                com.solvino.coordinator.systemMgr.PluginType result =
                    (com.solvino.coordinator.systemMgr.PluginType)clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();

                return result;

            default:
                return type;
        }
    }

    /**
     * Same pattern as isInUse, with index 33 and the enabled field.
     */
    public boolean isEnabled() {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(33);

                boolean result = clientMessenger.sendRequest().decodeBoolean();
                clientMessenger.free();

                return result;

            default:
                return enabled;
        }
    }

    /**
     * The result string comes from the reply with index 34, or from super.open() locally.
     */
    public String open() {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(34);

                String result = (String)clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();

                return result;

            default:
                return super.open();
        }
    }

    /**
     * Same pattern as open, with index 35 and super.prepare().
     */
    public String prepare() {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(35);

                String result = (String)clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();

                return result;

            default:
                return super.prepare();
        }
    }

    /**
     * Unlike the other setters, this one uses the 0xc mask, so either bit forwards it. The local
     * path delegates to the superclass instead of using a transaction.
     */
    public void setActive(boolean value) {
        switch (coordinationState & 0xc) {
            case 4:
            case 8:
            case 12:

                ClientMessenger clientMessenger = getClientMessenger(36);
                clientMessenger.encodeBoolean(value);
                clientMessenger.sendRequest();
                clientMessenger.free();

                break;
            default:
                super.setActive(value);
        }
    }

    /**
     * Same transaction rule as setInstalled, recording the field name "enabled".
     */
    public void setEnabled(boolean value) {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(37);
                clientMessenger.encodeBoolean(value);
                clientMessenger.sendRequest();
                clientMessenger.free();

                break;
            default:
                if (localId != 0) {
                    AbstractTransaction t = getTransaction();
                    t.update(this, "enabled", new Boolean(value), "objectUpdated");
                    enabled = value;
                    t.commitStatement();
                } else {
                    enabled = value;
                }
        }
    }

    /**
     * The plugin type is sent with encodeCoordinatedObject on the remote path.
     */
    public void setType(com.solvino.coordinator.systemMgr.PluginType value) {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(38);
                clientMessenger.encodeCoordinatedObject(value);
                clientMessenger.sendRequest();
                clientMessenger.free();

                break;
            default:
                if (localId != 0) {
                    AbstractTransaction t = getTransaction();
                    t.update(this, "type", value, "objectUpdated");
                    type = value;
                    t.commitStatement();
                } else {
                    type = value;
                }
        }
    }

    /**
     * Same pattern as open, with index 39 and super.shutdown().
     */
    public String shutdown() {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(39);

                String result = (String)clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();

                return result;

            default:
                return super.shutdown();
        }
    }

    /**
     * Same pattern as open, with index 40 and super.startup().
     */
    public String startup() {
        switch (coordinationState & 4) {
            case 4:

                ClientMessenger clientMessenger = getClientMessenger(40);

                String result = (String)clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();

                return result;

            default:
                return super.startup();
        }
    }

    /**
     * Forwards whenever either bit of 0xc is set, like deleteMaster.
     */
    public UnitTestResult executeUnitTest(
        com.solvino.coordinator.tif.tif0.UnitTest unitTest, com.solvino.coordinator.systemMgr.Node node) {

        switch (coordinationState & 0xc) {
            case 4:
            case 8:
            case 12:

                ClientMessenger clientMessenger = getClientMessenger(41);
                // The unit test is sent with encodeReference and the node with encodeNode, in that
                // order, before the reply is decoded as a UnitTestResult.
                clientMessenger.encodeReference(unitTest);
                clientMessenger.encodeNode(node);

                UnitTestResult result = (UnitTestResult)clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();

                return result;

            default:
                return super.executeUnitTest(unitTest, node);
        }
    }

    /**
     * Writes the coordination state and then the plugin fields, in a fixed order that decodeState
     * reads back one for one. Adding or reordering a field here requires the same change in
     * decodeState.
     */
    public void encodeState(com.solvino.coordinator.transporter.TransportOutputStream out) {
        out.encodeShort(coordinationState);
        // The strings are written with encodeString but read back with decodeObject and a cast.
        out.encodeString(name);
        out.encodeString(description);
        out.encodeString(caption);
        out.encodeBoolean(installed);
        out.encodeCoordinatedObject(superelement);
        out.encodeCollection(subelements);
        out.encodeCoordinatedObject(primaryFacet);
        out.encodeCollection(subfacets);
        out.encodeInteger(availability);
        out.encodeBoolean(inUse);
        out.encodeCollection(tasks);
        out.encodeBoolean(enabled);
        out.encodeCoordinatedObject(type);
    }

    /**
     * Reads back exactly the sequence that encodeState writes, including coordinationState first.
     * A mismatch in order would assign values to the wrong fields.
     */
    public void decodeState(com.solvino.coordinator.transporter.TransportInputStream in) {
        coordinationState = in.decodeShort();
        name = (String)in.decodeObject();
        description = (String)in.decodeObject();
        caption = (String)in.decodeObject();
        installed = in.decodeBoolean();
        superelement = (ManagedSystemElement)in.decodeObject();
        subelements = (com.solvino.coordinator.utilities.IdentitySet)in.decodeObject();
        primaryFacet = (ManagedSystemElement)in.decodeObject();
        subfacets = (com.solvino.coordinator.utilities.IdentitySet)in.decodeObject();
        availability = in.decodeInteger();
        inUse = in.decodeBoolean();
        tasks = (com.solvino.coordinator.utilities.IdentitySet)in.decodeObject();
        enabled = in.decodeBoolean();
        type = (com.solvino.coordinator.systemMgr.PluginType)in.decodeObject();
    }

    /**
     * Always reports true for this class.
     */
    public boolean isCoordinated() {
        return true;
    }

    /**
     * Copies every field that encodeState writes except coordinationState. The cast throws
     * ClassCastException when from is not a TestExecutionPluginX.
     */
    public void copyFrom(com.solvino.coordinator.CoordinatedObject from) {
        name = ((TestExecutionPluginX)from).name;
        description = ((TestExecutionPluginX)from).description;
        caption = ((TestExecutionPluginX)from).caption;
        installed = ((TestExecutionPluginX)from).installed;
        superelement = ((TestExecutionPluginX)from).superelement;
        // The collection references are assigned rather than cloned, so both objects share the
        // same subelements, subfacets and tasks sets afterwards.
        subelements = ((TestExecutionPluginX)from).subelements;
        primaryFacet = ((TestExecutionPluginX)from).primaryFacet;
        subfacets = ((TestExecutionPluginX)from).subfacets;
        availability = ((TestExecutionPluginX)from).availability;
        inUse = ((TestExecutionPluginX)from).inUse;
        tasks = ((TestExecutionPluginX)from).tasks;
        enabled = ((TestExecutionPluginX)from).enabled;
        type = ((TestExecutionPluginX)from).type;
    }

    /**
     * The array holds the method name followed by the JVM descriptor of its parameter types, with
     * no return type. UnitTest appears as Lcom/solvino/coordinator/tif/tif0/UnitTest; and Node as
     * Lcom/solvino/coordinator/systemMgr/Node;. Changing the parameters of executeUnitTest
     * requires changing this string.
     */
    public static String[] getExportDescriptors() {
        // executeUnitTest is the only method listed here.
        return new String[] { "executeUnitTest",
        "Lcom/solvino/coordinator/tif/tif0/UnitTest;Lcom/solvino/coordinator/systemMgr/Node;" };
    }

}
