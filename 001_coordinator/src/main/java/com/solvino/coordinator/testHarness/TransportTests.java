/*
 * Unit tests of the transport layer that call methods on a second instance of this class, created
 * on the node named testServer. startup must run first so that assistant is set; each UT method
 * then makes its calls through that remote copy.
 */
package com.solvino.coordinator.testHarness;

import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.tif.TestModule;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

public class TransportTests extends TestModule {

    protected transient Node server;
    protected transient TransportTests assistant;

    public void complain() {
        throw new CoordinatorRuntimeException("yow!");
    }

    public byte[] echoByteArray(final byte[] array) {
        return array;
    }

    public void remoteExceptionUT() {
        Exception exception = null;
        try {
            assistant.complain();
        } catch (Exception e) {
            exception = e;
        }
        assert_(exception != null, "remote exception received");
    }

    public void startup() {
        server = Node.named("testServer");
        if (server == null) {
            throw new CoordinatorRuntimeException("server not found");
        }
        // createInstance is given this object's runtime class, so a subclass gets a partner of its
        // own type.
        assistant = (TransportTests)server.createInstance(getClass());
    }

    /**
     * A 100000-byte array is sent and echoed back, and only the lengths are compared.
     */
    public void transportBigByteArrayUT() {
        byte[] out = new byte[100000];
        byte[] in = assistant.echoByteArray(out);
        assert_(out.length == in.length, "arrays same size");
    }

}
