/*
 * Wraps Sorter so each call either runs locally or is forwarded through a ClientMessenger,
 * depending on bits of coordinationState. Forwarding picks a messenger by index, encodes arguments
 * in parameter order, sends the request, decodes a reply where the method returns one and frees
 * the messenger; the local path falls back to the inherited Sorter code or reads and writes the
 * fields directly. encodeState, decodeState and copyFrom carry ascending, comparator and accessor,
 * and any throwable from either path is rethrown unchanged.
 */
package com.solvino.coordinator.queryMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

//********************       Distributed Sorter Code         ******************//

//------------------------ file --> SorterX.java --------------------
public class SorterX extends Sorter {

    public SorterX() {
    }

    @Override
    public void deleteMaster() {
        try {
            // Bit 0x4 or 0x8 sends these lifecycle calls away, whereas the comparator and sort
            // methods below check 0x4 alone; a state with only 0x8 set forwards purgeMaster but
            // sorts locally.
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(0);
                // Nothing is encoded and no reply is read; the messenger is freed as soon as the
                // request returns.
                messenger.sendRequest();
                messenger.free();
            } else {
                super.deleteMaster();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    @Override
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
    @Override
    public Sequence performQuery(String queryString, Filter columnMapping) {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(2);
                messenger.encodeString(queryString);
                // The query string is encoded before the column mapping, and the decoded reply is
                // cast to Sequence.
                messenger.encodeCoordinatedObject(columnMapping);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (Sequence) result;
            } else {
                return super.performQuery(queryString, columnMapping);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    @Override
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
    @Override
    public boolean storeMaster() {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(4);
                // The boolean reply is taken before free is called on the messenger.
                boolean result = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return result;
            } else {
                return super.storeMaster();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    @Override
    public boolean storeMaster(DatabaseConnection connection) {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(5);
                messenger.encodeCoordinatedObject(connection);
                boolean result = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return result;
            } else {
                return super.storeMaster(connection);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean isAscending() {
        try {
            if ((coordinationState & 4) != 0) {
                boolean result;
                ClientMessenger messenger = getClientMessenger(6);
                result = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return result;
            } else {
                // Locally the inherited ascending field is returned with no messaging.
                return ascending;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void setAscending(boolean value) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(7);
                messenger.encodeBoolean(value);
                messenger.sendRequest();
                messenger.free();
            } else {
                // With a nonzero localId the transaction records the update under "ascending" with
                // the boxed value before the field is assigned, and commitStatement follows the
                // assignment; with localId zero only the field changes.
                if (localId != 0) {
                    AbstractTransaction tx = getTransaction();
                    tx.update(this, "ascending", new Boolean(value), "objectUpdated");
                    ascending = value;
                    tx.commitStatement();
                } else {
                    ascending = value;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void sort(Sequence vector) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(8);
                // The collection is encoded whole and nothing is decoded from the reply.
                messenger.encodeCollection(vector);
                messenger.sendRequest();
                messenger.free();
            } else {
                super.sort(vector);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Iterator sort(Iterator iter) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(9);
                // The iterator goes as a reference and the sorted iterator comes back as the
                // decoded reply.
                messenger.encodeReference(iter);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (Iterator) result;
            } else {
                return super.sort(iter);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public ValueComparator getComparator() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(10);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (ValueComparator) result;
            } else {
                // The local path returns the comparator field directly rather than calling the
                // Sorter getter, which yields the same field.
                return comparator;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    @Override
    public boolean precedes(Object left, Object right) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(11);
                // Both operands are sent as references, left before right, and the reply is
                // decoded as a boolean.
                messenger.encodeReference(left);
                messenger.encodeReference(right);
                boolean result = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return result;
            } else {
                // Sorter.precedes compares the objects with the comparator directly when no
                // accessor is set, or compares the extracted attribute values otherwise; with a
                // StringComparator whose code is LT, "a" precedes "b".
                return super.precedes(left, right);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    @Override
    public void setComparator(ValueComparator value) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(12);
                messenger.encodeReference(value);
                messenger.sendRequest();
                messenger.free();
            } else {
                // A nonzero localId records the change under "comparator" in the transaction,
                // assigns the field and commits the statement; the field is assigned directly
                // here, not through Sorter.setComparator.
                if (localId != 0) {
                    AbstractTransaction tx = getTransaction();
                    tx.update(this, "comparator", value, "objectUpdated");
                    this.comparator = value;
                    tx.commitStatement();
                } else {
                    this.comparator = value;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void encodeState(TransportOutputStream output) {
        // Written as short state, boolean ascending, the comparator as a reference and the
        // accessor as a coordinated object; decodeState reads the same four values in the same
        // order, and the two methods must change together.
        output.encodeShort(coordinationState);
        output.encodeBoolean(ascending);
        output.encodeReference(comparator);
        output.encodeCoordinatedObject(accessor);
    }

    public void decodeState(TransportInputStream input) {
        coordinationState = input.decodeShort();
        ascending = input.decodeBoolean();
        comparator = (ValueComparator) input.decodeObject();
        accessor = (AttributeAccessor) input.decodeObject();
    }

    public boolean isCoordinated() {
        return true;
    }

    /**
     * The argument must be a SorterX or the cast throws; comparator and accessor end up shared by
     * reference between both sorters, and coordinationState is not copied.
     */
    public void copyFrom(CoordinatedObject from) {
        ascending = ((SorterX) from).ascending;
        comparator = ((SorterX) from).comparator;
        accessor = ((SorterX) from).accessor;

    }

    /**
     * Method names paired with JVM parameter descriptors, null for none; they are listed in the
     * same order as messenger indices 10, 11 and 12.
     */
    public static String[] getExportDescriptors() {
        String[] exported = {
                "getComparator", null,
                "precedes", "Ljava/lang/Object;Ljava/lang/Object;",
                "setComparator", "Lcom/solvino/coordinator/queryMgr/ValueComparator;",
        };

        return exported;
    }   /* end getExportDescriptors */

    // rethrows any throwable without requiring it to be declared
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException where this is called, so checked throwables escape
        // without a throws clause.
        throw (T) thrown;
    }
}
