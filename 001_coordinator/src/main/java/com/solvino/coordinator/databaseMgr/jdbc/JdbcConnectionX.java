/*
 * Routes each database-connection operation either to a remote peer or to the inherited JDBC
 * implementation, chosen on every call by testing bits of the shared coordinationState field. A
 * remote call always follows one sequence: get a messenger for a fixed request code, encode the
 * arguments in parameter order, send the request, decode any result from the reply, then free the
 * messenger. The master operations and performQuery test mask 0xc, while the rest test only bit 4,
 * so some states send one group remote and run the other locally. encodeState and decodeState
 * carry the state and database between peers, and getExportDescriptors names the twelve methods
 * that use request codes 21 to 32.
 */
package com.solvino.coordinator.databaseMgr.jdbc;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.Database;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.databaseMgr.DatabaseContainer;
import com.solvino.coordinator.databaseMgr.DatabaseInputStream;
import com.solvino.coordinator.databaseMgr.DatabaseOutputStream;
import com.solvino.coordinator.databaseMgr.DatabaseTable;
import com.solvino.coordinator.eventMgr.EventChannel;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * Coordinated JDBC connection: while the coordination state bits are set, each call is
 * forwarded as a request through a client messenger instead of running locally.
 */
public class JdbcConnectionX extends JdbcConnection {
    /**
     * Mask 0xc tests bits 4 and 8 together, so a state with either bit set, such as 8 alone, sends
     * request code 0 with no arguments. Only when both bits are clear does the inherited
     * deleteMaster run. The reply stream is ignored because nothing is returned.
     */
    public void deleteMaster() {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(0);
                clientMessenger.sendRequest();
                clientMessenger.free();
            } else {
                super.deleteMaster();
            }
        } catch (Throwable thrown) {
            // Any throwable from the messenger or the superclass, checked or not, leaves
            // unchanged. The throw keyword only satisfies the compiler, since sneakyThrow never
            // returns normally.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same mask and no-argument pattern as deleteMaster, using request code 1.
     */
    public void disableResourceCommits() {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(1);
                clientMessenger.sendRequest();
                clientMessenger.free();
            } else {
                super.disableResourceCommits();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Request code 2 carries the query string and then the filter, and the receiving side must
     * read them in that order. The decoded reply is cast to Sequence, so a reply of another type
     * ends in a ClassCastException, which the catch rethrows.
     */
    public Sequence performQuery(String query, Filter filter) {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(2);
                clientMessenger.encodeString(query);
                clientMessenger.encodeCoordinatedObject(filter);
                // The result is read from the stream that sendRequest returns, and free runs only
                // after that decode, so the reply is consumed before the messenger is released.
                Object object = clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();
                return (Sequence) object;
            } else {
                return super.performQuery(query, filter);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same pattern with request code 3. The mask matches deleteMaster, so both run remotely in
     * exactly the same states.
     */
    public void purgeMaster() {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(3);
                clientMessenger.sendRequest();
                clientMessenger.free();
            } else {
                super.purgeMaster();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Request code 4 sends no arguments and reads a single boolean from the reply.
     */
    public boolean storeMaster() {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(4);
                boolean bl = clientMessenger.sendRequest().decodeBoolean();
                clientMessenger.free();
                return bl;
            } else {
                return super.storeMaster();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * This overload gets its own code, 5, distinct from the no-argument storeMaster, so the
     * receiver can tell the two apart. The connection argument is encoded as a coordinated object.
     */
    public boolean storeMaster(DatabaseConnection databaseConnection) {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(5);
                clientMessenger.encodeCoordinatedObject(databaseConnection);
                boolean bl = clientMessenger.sendRequest().decodeBoolean();
                clientMessenger.free();
                return bl;
            } else {
                return super.storeMaster(databaseConnection);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * From here on the test uses bit 4 alone. With state 8 the methods below run locally even
     * though the master methods above go remote, and with state 4 or 12 both groups go remote.
     * connect uses code 21, the first code in the block listed by getExportDescriptors, and it
     * encodes the node with encodeNode rather than as a coordinated object.
     */
    public Database connect(Database database, Node node) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(21);
                clientMessenger.encodeCoordinatedObject(database);
                clientMessenger.encodeNode(node);
                Object object = clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();
                return (Database) object;
            } else {
                return super.connect(database, node);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Request code 22 has no arguments and no result, matching the disconnect entry whose
     * descriptor slot stays null.
     */
    public void disconnect() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(22);
                clientMessenger.sendRequest();
                clientMessenger.free();
            } else {
                super.disconnect();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Request code 8 has no arguments, and the decoded reply is cast to EventChannel.
     */
    public EventChannel getCommitEventChannel() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(8);
                Object object = clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();
                return (EventChannel) object;
            } else {
                return super.getCommitEventChannel();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Code 9 encodes a ClassDescriptor, while the Class overload below uses code 10 and
     * encodeClass. The separate codes keep the two overloads distinct on the receiving side.
     */
    public DatabaseContainer getContainerFor(ClassDescriptor classDescriptor) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(9);
                clientMessenger.encodeClassDescriptor(classDescriptor);
                Object object = clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();
                return (DatabaseContainer) object;
            } else {
                return super.getContainerFor(classDescriptor);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Code 10 sends the Class through encodeClass and returns the reply cast to DatabaseContainer.
     */
    public DatabaseContainer getContainerFor(Class class_) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(10);
                clientMessenger.encodeClass(class_);
                Object object = clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();
                return (DatabaseContainer) object;
            } else {
                return super.getContainerFor(class_);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Code 11 has no arguments, and the reply is cast to the raw Hashtable type without checking
     * its contents.
     */
    public Hashtable getIdToTypeMap() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(11);
                Object object = clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();
                return (Hashtable) object;
            } else {
                return super.getIdToTypeMap();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The container goes out through encodeReference, unlike the tables, filters and transactions
     * elsewhere, which use encodeCoordinatedObject. This is request code 23.
     */
    public DatabaseInputStream getInputStream(DatabaseContainer databaseContainer) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(23);
                clientMessenger.encodeReference(databaseContainer);
                Object object = clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();
                return (DatabaseInputStream) object;
            } else {
                return super.getInputStream(databaseContainer);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same shape as getInputStream, with code 24 and a DatabaseOutputStream result.
     */
    public DatabaseOutputStream getOutputStream(DatabaseContainer databaseContainer) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(24);
                clientMessenger.encodeReference(databaseContainer);
                Object object = clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();
                return (DatabaseOutputStream) object;
            } else {
                return super.getOutputStream(databaseContainer);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Code 14 encodes the class. This overload does not appear in getExportDescriptors, which
     * lists only the parameterless and Filter iterators.
     */
    public Iterator iterator(Class class_) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(14);
                clientMessenger.encodeClass(class_);
                Object object = clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();
                return (Iterator) object;
            } else {
                return super.iterator(class_);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Code 15 sends the node through encodeNode and casts the reply to DatabaseConnection.
     */
    public DatabaseConnection peerOn(Node node) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(15);
                clientMessenger.encodeNode(node);
                Object object = clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();
                return (DatabaseConnection) object;
            } else {
                return super.peerOn(node);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The three select overloads use consecutive codes: 16 with no argument, 17 with a Filter and
     * 18 with a Class.
     */
    public Sequence select() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(16);
                Object object = clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();
                return (Sequence) object;
            } else {
                return super.select();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Sequence select(Filter filter) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(17);
                clientMessenger.encodeCoordinatedObject(filter);
                Object object = clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();
                return (Sequence) object;
            } else {
                return super.select(filter);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Sequence select(Class class_) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(18);
                clientMessenger.encodeClass(class_);
                Object object = clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();
                return (Sequence) object;
            } else {
                return super.select(class_);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Code 25 writes the table as a coordinated object and then the output stream as a reference.
     * The receiver must decode them in this order.
     */
    public void synchronizeTable(DatabaseTable databaseTable, DatabaseOutputStream databaseOutputStream) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(25);
                clientMessenger.encodeCoordinatedObject(databaseTable);
                clientMessenger.encodeReference(databaseOutputStream);
                clientMessenger.sendRequest();
                clientMessenger.free();
            } else {
                super.synchronizeTable(databaseTable, databaseOutputStream);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Code 26 sends the transaction as a coordinated object. The reply is ignored, so the caller
     * learns of a failure only through a thrown exception.
     */
    public void commit(AbstractTransaction abstractTransaction) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(26);
                clientMessenger.encodeCoordinatedObject(abstractTransaction);
                clientMessenger.sendRequest();
                clientMessenger.free();
            } else {
                super.commit(abstractTransaction);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Code 27 uses the same argument encoding and order as synchronizeTable, so the two differ on
     * the wire only by their request code.
     */
    public void createTable(DatabaseTable databaseTable, DatabaseOutputStream databaseOutputStream) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(27);
                clientMessenger.encodeCoordinatedObject(databaseTable);
                clientMessenger.encodeReference(databaseOutputStream);
                clientMessenger.sendRequest();
                clientMessenger.free();
            } else {
                super.createTable(databaseTable, databaseOutputStream);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Code 28 sends only the table and ignores the reply.
     */
    public void dropTable(DatabaseTable databaseTable) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(28);
                clientMessenger.encodeCoordinatedObject(databaseTable);
                clientMessenger.sendRequest();
                clientMessenger.free();
            } else {
                super.dropTable(databaseTable);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Code 29 sends the table and returns the decoded reply cast to Sequence.
     */
    public Sequence getColumnsFromCatalog(DatabaseTable databaseTable) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(29);
                clientMessenger.encodeCoordinatedObject(databaseTable);
                Object object = clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();
                return (Sequence) object;
            } else {
                return super.getColumnsFromCatalog(databaseTable);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Code 30 has no arguments. It corresponds to the first iterator entry in
     * getExportDescriptors, whose descriptor slot stays null.
     */
    public Iterator iterator() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(30);
                Object object = clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();
                return (Iterator) object;
            } else {
                return super.iterator();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Code 31 carries the filter as a coordinated object.
     */
    public Iterator iterator(Filter filter) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(31);
                clientMessenger.encodeCoordinatedObject(filter);
                Object object = clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();
                return (Iterator) object;
            } else {
                return super.iterator(filter);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Code 32 is the last in the 21 to 32 block and mirrors commit's encoding.
     */
    public void rollback(AbstractTransaction abstractTransaction) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(32);
                clientMessenger.encodeCoordinatedObject(abstractTransaction);
                clientMessenger.sendRequest();
                clientMessenger.free();
            } else {
                super.rollback(abstractTransaction);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes the state as a short and then the database. decodeState reads the same two fields in
     * the same order, so changing the order on either side misaligns the stream.
     */
    public void encodeState(TransportOutputStream transportOutputStream) {
        transportOutputStream.encodeShort(coordinationState);
        transportOutputStream.encodeCoordinatedObject(database);
    }

    /**
     * Restores both fields written by encodeState. The decoded database is cast to Database, so a
     * mismatched stream fails with a ClassCastException.
     */
    public void decodeState(TransportInputStream transportInputStream) {
        coordinationState = transportInputStream.decodeShort();
        database = (Database) transportInputStream.decodeObject();
    }

    /**
     * Returns true regardless of the current coordinationState bits, even when every call would
     * run locally.
     */
    public boolean isCoordinated() {
        return true;
    }

    /**
     * Copies only the database reference from the other instance and leaves coordinationState
     * unchanged. The cast requires the argument to be a JdbcConnectionX, or a ClassCastException
     * follows.
     */
    public void copyFrom(CoordinatedObject coordinatedObject) {
        database = ((JdbcConnectionX) coordinatedObject).database;
    }

    /**
     * Fills 24 slots as name and parameter-descriptor pairs, with pair k at slots 2k and 2k+1. For
     * example, pair 0 (connect) matches request code 21, and pair 11 (rollback, at slots 22 and
     * 23) matches code 32, so each code is 21 plus the pair index. Descriptors use the JVM form of
     * L-prefixed class names, each ending in a semicolon.
     */
    public static String[] getExportDescriptors() {
        String[] descriptors = new String[24];
        descriptors[0] = "connect";
        descriptors[1] = "Lcom/solvino/coordinator/databaseMgr/Database;Lcom/solvino/coordinator/systemMgr/Node;";
        descriptors[2] = "disconnect";
        // Slot 3 after disconnect is never assigned and stays null, as does slot 19 after the
        // first iterator. Both belong to methods that take no arguments.
        descriptors[4] = "getInputStream";
        descriptors[5] = "Lcom/solvino/coordinator/databaseMgr/DatabaseContainer;";
        descriptors[6] = "getOutputStream";
        descriptors[7] = "Lcom/solvino/coordinator/databaseMgr/DatabaseContainer;";
        descriptors[8] = "synchronizeTable";
        descriptors[9] = "Lcom/solvino/coordinator/databaseMgr/DatabaseTable;Lcom/solvino/coordinator/databaseMgr/DatabaseOutputStream;";
        descriptors[10] = "commit";
        descriptors[11] = "Lcom/solvino/coordinator/transactionMgr/AbstractTransaction;";
        descriptors[12] = "createTable";
        descriptors[13] = "Lcom/solvino/coordinator/databaseMgr/DatabaseTable;Lcom/solvino/coordinator/databaseMgr/DatabaseOutputStream;";
        descriptors[14] = "dropTable";
        descriptors[15] = "Lcom/solvino/coordinator/databaseMgr/DatabaseTable;";
        descriptors[16] = "getColumnsFromCatalog";
        descriptors[17] = "Lcom/solvino/coordinator/databaseMgr/DatabaseTable;";
        descriptors[18] = "iterator";
        // The two iterator entries share a name and are told apart only by the following slot:
        // null at 19 for iterator() and the Filter descriptor at 21.
        descriptors[20] = "iterator";
        descriptors[21] = "Lcom/solvino/coordinator/queryMgr/Filter;";
        descriptors[22] = "rollback";
        descriptors[23] = "Lcom/solvino/coordinator/transactionMgr/AbstractTransaction;";
        return descriptors;
    }

    // Rethrows any throwable unchanged, including checked exceptions these methods do not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as it is, and
        // the declared RuntimeException return value is never produced.
        throw (T) thrown;
    }
}
