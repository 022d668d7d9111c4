/*
 * Coordinated test site: each operation either runs on this object or is forwarded through a
 * ClientMessenger, chosen by flag bits in coordinationState. Forwarded calls share one sequence:
 * get a messenger for a fixed operation number, encode the arguments in parameter order, send,
 * decode any reply, then free the messenger. The numbers 0 to 16 follow the order of the methods
 * here, and they alone tell the messenger which operation is requested. encodeState and
 * decodeState carry the fields in one fixed order, and sneakyThrow rethrows every Throwable
 * unchanged.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

public abstract class TestSiteX extends TestSite {
    public TestSiteX() {}

    /**
     * Lifecycle operations test the mask 0xc, the bits worth 4 and 8, so either bit forwards the
     * call. For example, with state 8 this method forwards, while getDescription still reads
     * locally because the attribute methods test only 4.
     */
    public void deleteMaster() {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(0);
                messenger.sendRequest();
                messenger.free();
            } else {
                super.deleteMaster();
            }
        } catch (Throwable thrown) {
            // Whatever fails, locally or in the remote request, reaches the caller as the original
            // exception, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public void disableResourceCommits() {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(1);
                messenger.sendRequest();
                messenger.free();
            } else {
                super.disableResourceCommits();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The remote path encodes the query name before the filter and casts the decoded reply to
     * Sequence, so a reply of another type ends in a ClassCastException.
     */
    public Sequence performQuery(String queryName, Filter filter) {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(2);
                messenger.encodeString(queryName);
                messenger.encodeCoordinatedObject(filter);
                Sequence returnedQuery = (Sequence) (messenger.sendRequest().decodeObject());
                messenger.free();
                return returnedQuery;
            } else {
                return super.performQuery(queryName, filter);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void purgeMaster() {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(3);
                messenger.sendRequest();
                messenger.free();
            } else {
                super.purgeMaster();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The remote path reads the outcome as a boolean from the reply; the local path returns the
     * superclass result.
     */
    public boolean storeMaster() {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(4);
                boolean success = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return success;
            } else {
                return super.storeMaster();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same routing as storeMaster(), but operation 5 also sends the connection as a coordinated
     * object.
     */
    public boolean storeMaster(DatabaseConnection connection) {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(5);
                messenger.encodeCoordinatedObject(connection);
                boolean success = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return success;
            } else {
                return super.storeMaster(connection);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Attribute accessors from here on test only bit 4 of coordinationState, unlike the 0xc mask
     * of the lifecycle operations above.
     */
    public String privateGetName() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(6);
                Object decodedObject = messenger.sendRequest().decodeObject();
                messenger.free();
                return (String) decodedObject;
            } else {
                return name;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Three cases. When bit 4 is set, the call is forwarded. When localId is nonzero, the current
     * transaction records the update with the "objectUpdated" tag before the field is assigned,
     * and commits after it. When localId is 0, the field is only assigned, with no transaction
     * involved.
     */
    public void setName(String name) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(7);
                messenger.encodeString(name);
                messenger.sendRequest();
                messenger.free();
            } else if (localId != 0) {
                AbstractTransaction transaction = getTransaction();
                transaction.update(this, "name", name, "objectUpdated");
                this.name = name;
                transaction.commitStatement();
            } else {
                this.name = name;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getDescription() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(8);
                Object decodedObject = messenger.sendRequest().decodeObject();
                messenger.free();
                return (String) decodedObject;
            } else {
                return description;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The local path asks the superclass for the label instead of reading a field, while the
     * remote path returns whatever string the reply decodes to.
     */
    public String getTypeLabel() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(9);
                Object decodedObject = messenger.sendRequest().decodeObject();
                messenger.free();
                return (String) decodedObject;
            } else {
                return super.getTypeLabel();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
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
                AbstractTransaction transaction = getTransaction();
                transaction.update(this, "description", description, "objectUpdated");
                this.description = description;
                transaction.commitStatement();
            } else {
                this.description = description;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public TestGang getGang() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(11);
                Object decodedObject = messenger.sendRequest().decodeObject();
                messenger.free();
                return (TestGang) decodedObject;
            } else {
                return gang;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public TestHost getHost() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(12);
                Object decodedObject = messenger.sendRequest().decodeObject();
                messenger.free();
                return (TestHost) decodedObject;
            } else {
                return host;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public TestWorld getWorld() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(13);
                Object decodedObject = messenger.sendRequest().decodeObject();
                messenger.free();
                return (TestWorld) decodedObject;
            } else {
                return world;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The local path calls updateParentField instead of a transaction update. Gang and world are
     * the two fields TestSite declares as associations, while host is not and is set through a
     * plain transaction update in setHost.
     */
    public void setGang(TestGang gang) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(14);
                messenger.encodeCoordinatedObject(gang);
                messenger.sendRequest();
                messenger.free();
            } else {
                updateParentField("gang", gang);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Follows the same three cases as setName, with the host object as the recorded value.
     */
    public void setHost(TestHost host) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(15);
                messenger.encodeCoordinatedObject(host);
                messenger.sendRequest();
                messenger.free();
            } else if (localId != 0) {
                AbstractTransaction transaction = getTransaction();
                transaction.update(this, "host", host, "objectUpdated");
                this.host = host;
                transaction.commitStatement();
            } else {
                this.host = host;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Like setGang, a local change to this declared association goes through updateParentField.
     */
    public void setWorld(TestWorld world) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(16);
                messenger.encodeCoordinatedObject(world);
                messenger.sendRequest();
                messenger.free();
            } else {
                updateParentField("world", world);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes coordinationState as a short, then name, description, world, host and gang.
     * decodeState reads back in exactly this order, so adding or moving a field needs the same
     * change in both methods.
     */
    public void encodeState(TransportOutputStream outputStream) {
        outputStream.encodeShort(coordinationState);
        outputStream.encodeString(name);
        outputStream.encodeString(description);
        outputStream.encodeCoordinatedObject(world);
        outputStream.encodeCoordinatedObject(host);
        outputStream.encodeCoordinatedObject(gang);
    }

    /**
     * Also restores coordinationState, so after decoding this object routes its calls by the
     * sender's flag bits.
     */
    public void decodeState(TransportInputStream inputStream) {
        coordinationState = inputStream.decodeShort();
        name = (String) inputStream.decodeObject();
        description = (String) inputStream.decodeObject();
        world = (TestWorld) inputStream.decodeObject();
        host = (TestHost) inputStream.decodeObject();
        gang = (TestGang) inputStream.decodeObject();
    }

    /**
     * Reports true whatever the state bits hold.
     */
    public boolean isCoordinated() {
        return true;
    }

    /**
     * Copies the five data fields but not coordinationState or localId, so this object keeps its
     * own routing. The argument must be a TestSiteX, or the cast throws ClassCastException.
     */
    public void copyFrom(CoordinatedObject coordinatedObject) {
        name = ((TestSiteX) coordinatedObject).name;
        description = ((TestSiteX) coordinatedObject).description;
        world = ((TestSiteX) coordinatedObject).world;
        host = ((TestSiteX) coordinatedObject).host;
        gang = ((TestSiteX) coordinatedObject).gang;
    }

    /**
     * Twelve slots hold six pairs of method name and parameter type descriptor. Getters take no
     * argument, so their second slots (1, 3 and 5) stay null. Setters give the JVM descriptor of
     * their one parameter, for example slot 7 for setGang at slot 6.
     */
    public static String[] getExportDescriptors() {
        String[] descriptors = new String[12];
        descriptors[0] = "getGang";
        descriptors[2] = "getHost";
        descriptors[4] = "getWorld";
        descriptors[6] = "setGang";
        descriptors[7] = "Lcom/solvino/coordinator/tif/TestGang;";
        descriptors[8] = "setHost";
        descriptors[9] = "Lcom/solvino/coordinator/tif/TestHost;";
        descriptors[10] = "setWorld";
        descriptors[11] = "Lcom/solvino/coordinator/tif/TestWorld;";
        return descriptors;
    }

    // Rethrows any throwable unchanged, including checked exceptions not declared by the caller.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original object is thrown as is. The RuntimeException
        // return type exists only so callers can write throw sneakyThrow(...) and the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
