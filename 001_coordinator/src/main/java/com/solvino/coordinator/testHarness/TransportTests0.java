/*
 * Checks by hand that a CoordinatorException thrown in a remote object reaches the caller:
 * remoteExceptionTest creates a copy on testServer, calls throwException on it, and logs which
 * outcome occurred.
 */
package com.solvino.coordinator.testHarness;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.tif.tif0.TestUtilities;
import com.solvino.coordinator.utilities.CoordinatorException;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

public class TransportTests0 extends CoordinatedObject {

    public void remoteExceptionTest() {

        final Node remoteExceptionServer = Node.named("testServer");
        if (remoteExceptionServer == null) {
            throw new CoordinatorRuntimeException("Node: testServer not found.");
        }

        final TransportTests0 remoteExceptionClient = (TransportTests0)remoteExceptionServer.createInstance(getClass());

        // Reaching the next line means no exception arrived; only CoordinatorException is caught,
        // so any other exception propagates out of the test.
        try {
            remoteExceptionClient.throwException();
            TestUtilities.writeLog("It doesn't work.");
        } catch (final CoordinatorException exception) {
            TestUtilities.writeLog("It does work: " + exception);
        }
        
    }

    public void throwException() throws CoordinatorException {
        throw new CoordinatorException("Worked!");
    }

}
