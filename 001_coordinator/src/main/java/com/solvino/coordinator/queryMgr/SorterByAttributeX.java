/*
 * Wraps SorterByAttribute so each call either runs locally or is forwarded through a
 * ClientMessenger, chosen by bits of coordinationState. A forwarded call takes a messenger by a
 * fixed index, encodes the arguments in parameter order, sends the request, decodes a reply where
 * the method returns one, and frees the messenger; otherwise the inherited code runs. encodeState,
 * decodeState and copyFrom carry the sorter's fields, and every throwable, from either path, is
 * rethrown unchanged through sneakyThrow.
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

//******************** Passive Sorter Code ******************//

//---------------- file --> SorterByAttributeX.java ------------------
public class SorterByAttributeX extends SorterByAttribute {


    public SorterByAttributeX() {
    }


    @Override
    public void deleteMaster() {
        try {
            // These lifecycle calls forward when either bit 0x4 or 0x8 is set, while the sorter's
            // own methods further down test only 0x4; with a state of 0x8 alone, for example,
            // deleteMaster is forwarded but precedes runs locally.
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(0);
                // No arguments and no reply: the request is sent and the messenger released at
                // once.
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
                // Arguments are encoded in parameter order, query string first, and the reply is
                // decoded as a plain object and cast to Sequence.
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
                // The reply carries a boolean, which is read before the messenger is freed.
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

    public boolean isAscending() {
        try {
            // The local read returns the ascending field inherited from the sorter base class.
            if ((coordinationState & 4) != 0) {
                boolean result;
                ClientMessenger messenger = getClientMessenger(6);
                result = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return result;
            } else {
                return ascending;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void setAscending(boolean value) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(7);
                messenger.encodeBoolean(value);
                messenger.sendRequest();
                messenger.free();
            } else {
                // A nonzero localId routes the change through the current transaction: the update
                // is registered under the field name "ascending" with the boxed value, the field
                // is then assigned, and the statement committed; with localId zero the field is
                // simply set and nothing is recorded.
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

    public void sort(Sequence vector) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(8);
                // The whole collection is encoded into the request and no reply is decoded.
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

    public Iterator sort(Iterator iter) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(9);
                // The iterator travels as a reference rather than by content, and the sorted
                // iterator is the decoded reply.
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
    public String getSelector() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(10);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (String) result;
            } else {
                return super.getSelector();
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
                // Both objects are sent as references, left first, and the boolean reply is the
                // answer.
                messenger.encodeReference(left);
                messenger.encodeReference(right);
                boolean result = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return result;
            } else {
                // Locally the attribute values are extracted and compared as in SorterByAttribute,
                // including the lazy type category.
                return super.precedes(left, right);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    @Override
    public void setSelector(String aSelector) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(12);
                messenger.encodeString(aSelector);
                messenger.sendRequest();
                messenger.free();
            } else {
                // Locally this builds a new accessor from the selector and resets the cached type
                // category to zero.
                super.setSelector(aSelector);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void encodeState(TransportOutputStream output) {
        // Fields are written as a short state, a boolean ascending, the accessor as a coordinated
        // object and an int type category; decodeState must read them in exactly this order with
        // matching types, or every later field is misread.
        output.encodeShort(coordinationState);
        output.encodeBoolean(ascending);
        output.encodeCoordinatedObject(accessor);
        output.encodeInteger(typeCategory);
    }

    public void decodeState(TransportInputStream input) {
        coordinationState = input.decodeShort();
        ascending = input.decodeBoolean();
        accessor = (AttributeAccessor) input.decodeObject();
        typeCategory = input.decodeInteger();
    }

    public boolean isCoordinated() {
        return true;
    }

    /**
     * The argument must be a SorterByAttributeX or the cast throws; the accessor is shared by
     * reference, not copied, and coordinationState is left as it was.
     */
    public void copyFrom(CoordinatedObject from) {
        ascending = ((SorterByAttributeX) from).ascending;
        accessor = ((SorterByAttributeX) from).accessor;
        typeCategory = ((SorterByAttributeX) from).typeCategory;
    }

    /**
     * Pairs of method name and JVM parameter descriptor, null meaning no parameters; the three
     * methods appear in the same order as their messenger indices 10, 11 and 12.
     */
    public static String[] getExportDescriptors() {
        String[] exported = {
                "getSelector", null,
                "precedes", "Ljava/lang/Object;Ljava/lang/Object;",
                "setSelector", "Ljava/lang/String;",
        };

        return exported;
    }   /* end getExportDescriptors */

    // rethrows any throwable without requiring it to be declared
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked exceptions pass through
        // undeclared; the RuntimeException return type only lets callers write throw so the
        // compiler sees the catch block end.
        throw (T) thrown;
    }
}
// end of class   SorterByAttributeX
