/*
 * Wraps TestWorld so that each operation runs either on a remote instance or locally, depending on
 * coordinationState. Forwarded calls obtain a ClientMessenger by index, encode the arguments, send
 * the request, decode any reply and free the messenger. Local calls go to TestWorld or read and
 * write name, description and sites directly. Attribute setters on an object with a nonzero
 * localId pass their change through the current transaction. encodeState, decodeState and copyFrom
 * carry name, description and sites, and all exceptions propagate unchanged through rethrow.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

public class TestWorldX extends TestWorld
{

    // Bits 0x4 and 0x8 of coordinationState mark calls that are forwarded to the remote instance;
    // the messenger index selects the forwarded method.

    public void deleteMaster() {
        try {
            // Testing 0xc forwards the call when either bit is set. From privateGetName on, the
            // check is against 0x4 alone, so with only 0x8 set those methods act locally.
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(0);
                messenger.sendRequest();
                messenger.free();
            } else super.deleteMaster();
        } catch (Throwable e) {
            // Throwable is caught around both branches, so even errors from super.deleteMaster
            // pass through rethrow untouched.
            throw rethrow(e);
        }
    }

    public void disableResourceCommits() {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(1);
                messenger.sendRequest();
                messenger.free();
            } else super.disableResourceCommits();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public Sequence performQuery(String query, Filter filter) {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(2);
                messenger.encodeString(query);
                messenger.encodeCoordinatedObject(filter);
                Sequence result = (Sequence)messenger.sendRequest().decodeObject();messenger.free();return result;
            } else return super.performQuery(query, filter);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void purgeMaster() {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(3);
                messenger.sendRequest();
                messenger.free();
            } else super.purgeMaster();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public boolean storeMaster() {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(4);
                boolean result = messenger.sendRequest().decodeBoolean();messenger.free();return result;
            } else return super.storeMaster();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public boolean storeMaster(DatabaseConnection connection) {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(5);
                messenger.encodeCoordinatedObject(connection);
                // The connection is encoded as a coordinated object ahead of the request, and the
                // reply is read as a boolean.
                boolean result = messenger.sendRequest().decodeBoolean();messenger.free();return result;
            } else return super.storeMaster(connection);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public String privateGetName() {
        try {
            // Locally the name field is returned directly rather than through a TestWorld method.
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(6);
                String result = (String)messenger.sendRequest().decodeObject();messenger.free();return result;
            } else return name;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void setName(String name) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(7);
                messenger.encodeString(name);
                messenger.sendRequest();
                messenger.free();
            } else if (localId != 0) {

                // A nonzero localId sends the change through getTransaction. update gets the field
                // name "name", the new value and the "objectUpdated" tag before the field is set,
                // and then commitStatement closes the statement. Otherwise the field is only
                // assigned.
                AbstractTransaction transaction = getTransaction();
                transaction.update(this, "name", name, "objectUpdated");this.name = name;
                transaction.commitStatement();
            } else this.name = name;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public String getDescription() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(8);
                String result = (String)messenger.sendRequest().decodeObject();messenger.free();return result;
            } else return description;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public String getTypeLabel() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(9);
                String result = (String)messenger.sendRequest().decodeObject();messenger.free();return result;
            } else return super.getTypeLabel();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void setDescription(String description) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(10);
                messenger.encodeString(description);
                messenger.sendRequest();
                messenger.free();
            } else if (localId != 0) {
                // Same sequence as setName, with "description" as the field name.
                AbstractTransaction transaction = getTransaction();
                transaction.update(this, "description", description, "objectUpdated");this.description = description;
                transaction.commitStatement();
            } else this.description = description;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public TestNode addNode(String name) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(11);
                messenger.encodeString(name);
                // Remotely the name is sent and the TestNode decoded from the reply is returned;
                // locally TestWorld.addNode creates, names and attaches the node.
                TestNode result = (TestNode)messenger.sendRequest().decodeObject();messenger.free();return result;
            } else return super.addNode(name);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public IdentitySet getSites() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(12);
                // The remote branch returns the IdentitySet decoded from the reply. The local
                // branch uses TestWorld.getSites, which creates the set when it is still null.
                IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();messenger.free();return result;
            } else return super.getSites();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void instantiateIn(TestController controller) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(13);
                // The controller is encoded as a coordinated object and the call has no reply;
                // locally each site is instantiated in the controller.
                messenger.encodeCoordinatedObject(controller);
                messenger.sendRequest();
                messenger.free();
            } else super.instantiateIn(controller);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void encodeState(TransportOutputStream stream) {
        // Writes coordinationState, name, description and sites in that order, with no policy
        // field as TestSuiteX has. decodeState must read back the same sequence.
        stream.encodeShort(coordinationState);
        stream.encodeString(name);
        stream.encodeString(description);
        // encodeCollection is given the sites field itself, which may still be null if getSites
        // was never called locally.
        stream.encodeCollection(sites);
    }

    public void decodeState(TransportInputStream stream) {
        coordinationState = stream.decodeShort();
        name = (String)stream.decodeObject();
        description = (String)stream.decodeObject();
        // Reads the values in encodeState's order; the strings come back through decodeObject and
        // are cast.
        sites = (IdentitySet)stream.decodeObject();
    }

    public boolean isCoordinated() {
        return true;
    }

    public void copyFrom(CoordinatedObject object) {
        // Copies references to name, description and sites from another TestWorldX, so both
        // objects share one sites set afterwards. coordinationState is not copied, and an argument
        // that is not a TestWorldX throws ClassCastException.
        name = ((TestWorldX)object).name;
        description = ((TestWorldX)object).description;
        sites = ((TestWorldX)object).sites;
    }

    public static String[] getExportDescriptors() {

        // Three pairs of method name and JVM parameter descriptor, one for each exported method;
        // getSites takes no arguments, so its descriptor is null.
        return new String[] {
            "addNode", "Ljava/lang/String;",
            "getSites", null,
            "instantiateIn", "Lcom/solvino/coordinator/tif/TestController;"
        };
    }

    // Rethrows any exception from the transport layer unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the Throwable itself is thrown; the RuntimeException
        // return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
