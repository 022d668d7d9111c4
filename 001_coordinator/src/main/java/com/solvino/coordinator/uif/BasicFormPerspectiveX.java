/*
 * Runs each call either locally or as a request to a peer, depending on the bits of
 * coordinationState. Each forwarding method gets a client messenger by its own number, 0 through 8
 * in the order the methods appear. It then encodes its arguments in parameter order, sends the
 * request, decodes any result from the reply and frees the messenger. When the bits are clear, the
 * call falls through to the BasicFormPerspective code or to the name field. encodeState and
 * decodeState carry the same two values, coordinationState and name, in the same order.
 */
package com.solvino.coordinator.uif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

//Coordinated form of BasicFormPerspective: while the coordination state bits are set,
//each call is sent as a request through a client messenger instead of running locally.
abstract public class BasicFormPerspectiveX extends BasicFormPerspective {
    /**
     * Returns a flat array of a method name followed by its parameter type descriptor; here the
     * one pair is initLayout taking a PropertyPanel.
     */
    public static String[] getExportDescriptors() {
        return new String[] {
            "initLayout", "Lcom/solvino/coordinator/uif/PropertyPanel;"
        };
    }

    public void deleteMaster() {
        try {
            // The mask 0xc tests two bits at once: a coordinationState of 8 gives 8 & 0xc = 8, so
            // the call is forwarded, while a state of 1 gives 0 and runs the inherited method.
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(0);
                messenger.sendRequest();
                messenger.free();
                return;
            }
            super.deleteMaster();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void disableResourceCommits() {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(1);
                messenger.sendRequest();
                messenger.free();
                return;
            }
            super.disableResourceCommits();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Sequence performQuery(String s, Filter filter) {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(2);
                messenger.encodeString(s);
                messenger.encodeCoordinatedObject(filter);
                // The result is decoded from the stream returned by sendRequest before free is
                // called; the cast fails with a ClassCastException if the reply holds something
                // other than a Sequence.
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (Sequence) result;
            }
            return super.performQuery(s, filter);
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
                return;
            }
            super.purgeMaster();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public boolean storeMaster() {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(4);
                // The boolean result is read from the reply before the messenger is freed and
                // returned.
                boolean stored = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return stored;
            }
            return super.storeMaster();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public boolean storeMaster(DatabaseConnection connection) {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(5);
                messenger.encodeCoordinatedObject(connection);
                boolean stored = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return stored;
            }
            return super.storeMaster(connection);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String privateGetName() {
        try {
            // Only bit 4 is tested here, so a coordinationState of 8 forwards deleteMaster but
            // reads the name locally.
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(6);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (String) result;
            }
            return name;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void setName(String name) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(7);
                messenger.encodeString(name);
                messenger.sendRequest();
                messenger.free();
                return;
            }
            // With a nonzero localId, the change is recorded in the transaction under the field
            // name and event shown, assigned, and then committed as one statement; with localId 0
            // the field is simply assigned.
            if (localId != 0) {
                AbstractTransaction transaction = getTransaction();
                transaction.update(this, "name", name, "objectUpdated");
                this.name = name;
                transaction.commitStatement();
                return;
            }
            this.name = name;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void initLayout(PropertyPanel p) {
        try {
            if ((coordinationState & 4) != 0) {
                //send across the wire
                ClientMessenger messenger = getClientMessenger(8);
                // The panel is passed with encodeReference, unlike the connection and filter
                // arguments, which go through encodeCoordinatedObject.
                messenger.encodeReference(p);
                messenger.sendRequest();
                messenger.free();
                return;
            }
            super.initLayout(p);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void encodeState(TransportOutputStream stream) {
        // The order here, a short then a string, must match the reads in decodeState, or the name
        // would be decoded from the wrong bytes.
        stream.encodeShort(coordinationState);
        stream.encodeString(name);
    }

    public void decodeState(TransportInputStream stream) {
        coordinationState = stream.decodeShort();
        name = (String) stream.decodeObject();
    }

    public boolean isCoordinated() {
        return true;
    }

    /**
     * Only name is copied; the cast throws a ClassCastException if the object is not a
     * BasicFormPerspectiveX.
     */
    public void copyFrom(CoordinatedObject object) {
        name = ((BasicFormPerspectiveX) object).name;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked throwables pass out
        // unwrapped and undeclared. The method never returns normally; its return type only lets
        // callers write throw so the compiler sees the branch end.
        throw (T) thrown;
    }
}
