/*
 * Routes each test-suite operation either to a remote instance or to the local implementation,
 * chosen on every call from coordinationState. A forwarded call takes a ClientMessenger for a
 * fixed index, encodes any arguments, sends the request, decodes a reply where there is one and
 * frees the messenger. A local call falls back to TestSuite or to the fields name, description,
 * nodeLifecyclePolicy and subactivities. Local setters on an object with a nonzero localId pass
 * the change through the current transaction. encodeState, decodeState and copyFrom move the same
 * set of fields between instances, and every failure reaches the caller through rethrow.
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

public class TestSuiteX extends TestSuite
{

    // Bits 0x4 and 0x8 of coordinationState mark calls that are forwarded to the remote instance;
    // the messenger index selects the forwarded method.

    public void deleteMaster()
    {
        try {
            // The mask 0xc is true when either bit is set, so deleteMaster and the other master
            // and query operations forward in both cases. The attribute accessors below test only
            // 0x4, so they run locally when just 0x8 is set.
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(0);
                messenger.sendRequest();
                messenger.free();
            } else super.deleteMaster();
        } catch (Throwable e) {
            // Throwable is caught around both branches, so errors from the local super call also
            // reach the caller unchanged.
            throw rethrow(e);
        }
    }

    public void disableResourceCommits()
    {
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

    public Sequence performQuery(String query, Filter filter)
    {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(2);
                // Arguments are encoded in parameter order, query then filter, before the request
                // is sent.
                messenger.encodeString(query);
                messenger.encodeCoordinatedObject(filter);
                // The reply is decoded before free is called. The result is held in a local so it
                // can be returned after the messenger is released.
                Sequence result = (Sequence)messenger.sendRequest().decodeObject();messenger.free();return result;
            } else return super.performQuery(query, filter);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void purgeMaster()
    {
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

    public boolean storeMaster()
    {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(4);
                // The reply carries a boolean and is read with decodeBoolean rather than
                // decodeObject, so no cast is needed.
                boolean result = messenger.sendRequest().decodeBoolean();messenger.free();return result;
            } else return super.storeMaster();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public boolean storeMaster(DatabaseConnection connection)
    {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(5);
                // The connection is encoded with encodeCoordinatedObject, while the no-argument
                // overload at index 4 encodes nothing.
                messenger.encodeCoordinatedObject(connection);
                boolean result = messenger.sendRequest().decodeBoolean();messenger.free();return result;
            } else return super.storeMaster(connection);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public String privateGetName()
    {
        try {
            // Locally this returns the name field directly rather than calling a TestSuite method,
            // unlike getTypeLabel.
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(6);
                String result = (String)messenger.sendRequest().decodeObject();messenger.free();return result;
            } else return name;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void setName(String name)
    {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(7);
                messenger.encodeString(name);
                messenger.sendRequest();
                messenger.free();
            } else if (localId != 0) {

                // With a nonzero localId the change goes to the transaction from getTransaction:
                // update gets the field name, the new value and the "objectUpdated" tag, then the
                // field is assigned, and commitStatement ends the statement. With localId 0 only
                // the field is assigned and no transaction is touched.
                AbstractTransaction transaction = getTransaction();
                transaction.update(this, "name", name, "objectUpdated");this.name = name;
                transaction.commitStatement();
            } else this.name = name;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public String getDescription()
    {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(8);
                String result = (String)messenger.sendRequest().decodeObject();messenger.free();return result;
            } else return description;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public String getTypeLabel()
    {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(9);
                String result = (String)messenger.sendRequest().decodeObject();messenger.free();return result;
            } else return super.getTypeLabel();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void setDescription(String description)
    {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(10);
                messenger.encodeString(description);
                messenger.sendRequest();
                messenger.free();
            } else if (localId != 0) {

                AbstractTransaction transaction = getTransaction();
                // Same transaction sequence as setName, keyed by the field name "description".
                transaction.update(this, "description", description, "objectUpdated");this.description = description;
                transaction.commitStatement();
            } else this.description = description;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public String getNodeLifecyclePolicy()
    {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(11);
                String result = (String)messenger.sendRequest().decodeObject();messenger.free();return result;
            } else return nodeLifecyclePolicy;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void setNodeLifecyclePolicy(String nodeLifecyclePolicy)
    {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(12);
                messenger.encodeString(nodeLifecyclePolicy);
                messenger.sendRequest();
                messenger.free();
            } else if (localId != 0) {

                AbstractTransaction transaction = getTransaction();
                transaction.update(this, "nodeLifecyclePolicy", nodeLifecyclePolicy, "objectUpdated");this.nodeLifecyclePolicy = nodeLifecyclePolicy;
                transaction.commitStatement();
            } else this.nodeLifecyclePolicy = nodeLifecyclePolicy;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public Sequence getSubactivities()
    {
        try {
            if ((coordinationState & 4) != 0) {
                // A remote call returns the Sequence decoded from the reply; locally the
                // subactivities field itself is returned, not a copy.
                ClientMessenger messenger = getClientMessenger(13);
                Sequence result = (Sequence)messenger.sendRequest().decodeObject();messenger.free();return result;
            } else return subactivities;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void encodeState(TransportOutputStream stream)
    {
        // Writes coordinationState first and then the four fields. decodeState must read them in
        // exactly this order and with matching types, or every later field is misread.
        stream.encodeShort(coordinationState);
        stream.encodeString(name);
        stream.encodeString(description);
        stream.encodeString(nodeLifecyclePolicy);
        stream.encodeCollection(subactivities);
    }

    public void decodeState(TransportInputStream stream)
    {
        // Mirrors encodeState step for step; the strings are read back with decodeObject and cast.
        coordinationState = stream.decodeShort();
        name = (String)stream.decodeObject();
        description = (String)stream.decodeObject();
        nodeLifecyclePolicy = (String)stream.decodeObject();
        subactivities = (Sequence)stream.decodeObject();
    }

    public boolean isCoordinated() {
        return true;
    }

    public void copyFrom(CoordinatedObject object) {
        // Copies the four fields by reference from another TestSuiteX and leaves coordinationState
        // untouched. An argument that is not a TestSuiteX fails with ClassCastException.
        name = ((TestSuiteX)object).name;
        description = ((TestSuiteX)object).description;
        nodeLifecyclePolicy = ((TestSuiteX)object).nodeLifecyclePolicy;
        subactivities = ((TestSuiteX)object).subactivities;
    }

    public static String[] getExportDescriptors() {

        // Entries come in pairs of method name and parameter type descriptor, with null for a
        // method that takes no arguments, as getSubactivities does.
        return new String[] {
            "getSubactivities", null
        };
    }

    // Rethrows any exception from the transport layer unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as is. The
        // RuntimeException return type lets callers write throw rethrow(e), so each catch branch
        // ends the method, though nothing is ever returned.
        throw (T) thrown;
    }
}
