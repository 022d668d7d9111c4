/*
 * Each public method checks coordinationState. If the tested bits are set, it obtains a
 * ClientMessenger with the method's own index, encodes the arguments in parameter order, sends the
 * request, decodes any result from the reply and frees the messenger. Otherwise it runs the
 * inherited or local behaviour. Persistence and query methods test the 0xc bits, while name,
 * layout and field methods test only the 4 bit. State transfer carries coordinationState and name,
 * and every Throwable is rethrown unchanged through sneakyThrow.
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

/**
Client stub that forwards method calls through a ClientMessenger
when the coordination state requires it, and otherwise runs them locally.
**/
public class InspectorPerspectiveX extends InspectorPerspective {

    public InspectorPerspectiveX() {
        super();
    }

    public void deleteMaster() {
        try {
            // Either bit 0x4 or bit 0x8 set sends the call away; with both clear the inherited
            // deleteMaster runs.
            if((coordinationState & 0xc) != 0) {
                // Each method in this class passes a distinct index, from 0 to 9.
                ClientMessenger clientMessenger = getClientMessenger(0);
                clientMessenger.sendRequest();
                clientMessenger.free();
                return;
            } else {
                super.deleteMaster();
            }
        } catch (Throwable throwable) {
            // Rethrows checked and unchecked throwables alike without wrapping; sneakyThrow never
            // returns, and the throw keyword only satisfies Java's rule that this path must end.
            throw sneakyThrow(throwable);
        }
    }

    public void disableResourceCommits() {
        try {
            if((coordinationState & 0xc) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(1);
                clientMessenger.sendRequest();
                clientMessenger.free();
                return;
            } else {
                super.disableResourceCommits();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public Sequence performQuery(java.lang.String queryName, Filter queryFilter) {
        try {
            if((coordinationState & 0xc) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(2);
                // Arguments go out in parameter order: the name as a string, then the filter as a
                // coordinated object.
                clientMessenger.encodeString(queryName);
                clientMessenger.encodeCoordinatedObject(queryFilter);
                // The result is read from the reply stream before free releases the messenger.
                Sequence  returnValue = (Sequence )clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();
                return(returnValue);
            } else {
                return super.performQuery(queryName, queryFilter);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public void purgeMaster() {
        try {
            if((coordinationState & 0xc) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(3);
                clientMessenger.sendRequest();
                clientMessenger.free();
                return;
            } else {
                super.purgeMaster();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public boolean storeMaster() {
        try {
            if((coordinationState & 0xc) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(4);
                // The boolean result is decoded straight from the reply stream.
                boolean  returnValue = clientMessenger.sendRequest().decodeBoolean();
                clientMessenger.free();
                return(returnValue);
            } else {
                return super.storeMaster();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public boolean storeMaster(DatabaseConnection connection) {
        try {
            if((coordinationState & 0xc) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(5);
                clientMessenger.encodeCoordinatedObject(connection);
                boolean  returnValue = clientMessenger.sendRequest().decodeBoolean();
                clientMessenger.free();
                return(returnValue);
            } else {
                return super.storeMaster(connection);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public java.lang.String privateGetName() {
        try {
            // Only bit 4 is tested here; locally the field is returned as it is.
            if((coordinationState & 4) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(6);
                java.lang.String  returnValue = (java.lang.String )clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();
                return(returnValue);
            } else {
                return name;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public void setName(java.lang.String name) {
        try {
            if((coordinationState & 4) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(7);
                clientMessenger.encodeString(name);
                clientMessenger.sendRequest();
                clientMessenger.free();
                return;
            } else if (localId != 0) {
                AbstractTransaction transaction = getTransaction();
                transaction.update(this, "name", name, "objectUpdated");
                this.name = name;
                transaction.commitStatement();
            } else {
                // With localId 0 the name is simply assigned, with no transaction.
                this.name = name;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public void initLayout(PropertyPanel panel) {
        try {
            if((coordinationState & 4) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(8);
                // The panel is encoded as a reference, not as a coordinated object.
                clientMessenger.encodeReference(panel);
                clientMessenger.sendRequest();
                clientMessenger.free();
                return;
            } else {
                super.initLayout(panel);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public Sequence getFields() {
        try {
            if((coordinationState & 4) != 0) {
                ClientMessenger clientMessenger = getClientMessenger(9);
                Sequence  returnValue = (Sequence )clientMessenger.sendRequest().decodeObject();
                clientMessenger.free();
                return(returnValue);
            } else {
                return super.getFields();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static String[] getExportDescriptors() {
        String[] exportDescriptors = new String[2];
        exportDescriptors[0] = "getFields";
        return exportDescriptors;
    }

    public void encodeState(TransportOutputStream stream) {
      // decodeState reads the same two values in this order, so a change to one method requires
      // the matching change in the other.
      stream.encodeShort(coordinationState);
      stream.encodeString(name);
    }

    public void decodeState(TransportInputStream stream) {
      coordinationState = stream.decodeShort();
      // The name is decoded as a generic object and cast, pairing with encodeString in
      // encodeState.
      name = (String)stream.decodeObject();
    }

    public boolean isCoordinated() {
        return(true);
    }

    public void copyFrom(CoordinatedObject sourceCoordinatedObject) {
        // Copies only name; a source that is not an InspectorPerspectiveX causes a
        // ClassCastException.
        name = ((InspectorPerspectiveX) sourceCoordinatedObject).name;
    }

    /**
     * The unchecked cast to T lets any Throwable escape undeclared, because T is inferred as an
     * unchecked type at each call site.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T)throwable;
    }

}// InspectorPerspectiveX
