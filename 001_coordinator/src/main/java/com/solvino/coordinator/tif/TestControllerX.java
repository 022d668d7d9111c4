package com.solvino.coordinator.tif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

/**
* Coordinated form of TestController.
*
* While coordination is active, calls are forwarded to the master
* through a ClientMessenger; otherwise they run locally.
*/

/*** BEGIN NON-COORDINATED MATERIAL ***/

public class TestControllerX extends TestController {
/**
* Delete the master from the back end and remove the cache.
*/

public void deleteMaster() {
    // The 0xc mask tests bits 4 and 8 together. The call is forwarded if either bit is set, and
    // runs the inherited method locally only when both are clear.
    if ((coordinationState & 0xc) != 0) {
        // Request ids 0 to 5 are used for the same six methods in TestElementX.
        ClientMessenger messenger = getClientMessenger(0);
        messenger.sendRequest();
        messenger.free();
    } else {
        super.deleteMaster();
    }
}

/**
 * Disable the committing of changes made to this object until it is purged.
 */

public void disableResourceCommits() {
    if ((coordinationState & 0xc) != 0) {
        ClientMessenger messenger = getClientMessenger(1);
        messenger.sendRequest();
        messenger.free();
    } else {
        super.disableResourceCommits();
    }
}

/**
 * Perform the query on this object.
 */

public Sequence performQuery(String query, Filter filter) {
    if ((coordinationState & 0xc) != 0) {
        ClientMessenger messenger = getClientMessenger(2);
        // Arguments are encoded in parameter order before sendRequest. free is called only after
        // the reply has been decoded.
        messenger.encodeString(query);
        messenger.encodeCoordinatedObject(filter);
        // The reply is decoded as a plain object and cast, so a non-Sequence reply throws
        // ClassCastException here.
        Object insulatedResult = messenger.sendRequest().decodeObject();
        messenger.free();
        return (Sequence) insulatedResult;
    } else {
        return super.performQuery(query, filter);
    }
}

/**
 * Purge the object from cache
 */

public void purgeMaster() {
    if ((coordinationState & 0xc) != 0) {
        ClientMessenger messenger = getClientMessenger(3);
        messenger.sendRequest();
        messenger.free();

    } else {
        super.purgeMaster();
    }
}

/**
 * store the object
 */

public boolean storeMaster() {
    if ((coordinationState & 0xc) != 0) {
        ClientMessenger messenger = getClientMessenger(4);
        // The store result is the boolean carried in the reply.
        boolean storeSucceeded = messenger.sendRequest().decodeBoolean();
        messenger.free();
        return storeSucceeded;
    } else {
        return super.storeMaster();
    }
}

/**
 * store the object
 */

public boolean storeMaster(DatabaseConnection connection) {
    if ((coordinationState & 0xc) != 0) {
        ClientMessenger messenger = getClientMessenger(5);
        messenger.encodeCoordinatedObject(connection);
        boolean storeSucceeded = messenger.sendRequest().decodeBoolean();
        messenger.free();
        return storeSucceeded;
    } else {
        return super.storeMaster(connection);
    }
}

/**
* Report that an agent is done, forwarding to the master when cached.
*/

public void agentDone(TestAgent agent) {
    // Unlike the lifecycle methods, this forwards only on bit 4. With only bit 8 set it runs
    // locally.
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(6);
        messenger.encodeCoordinatedObject(agent);
        messenger.sendRequest();
        messenger.free();
    } else {
        super.agentDone(agent);
    }
}

/**
* Set the status, forwarding to the master when cached.
*/

public void setStatus(String status) {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(7);
        messenger.encodeString(status);
        messenger.sendRequest();
        messenger.free();
    } else {
        // The local path assigns the field, then records the change through noteUpdate under the
        // attribute "status".
        this.status = status;
        noteUpdate("status", status, "objectUpdated");
    }
}

/*** END NON-COORDINATED MATERIAL ***/

public void encodeState(TransportOutputStream stream) {
/*** BEGIN NON-COORDINATED MATERIAL ***/
     stream.encodeShort(coordinationState);
/*** END NON-COORDINATED MATERIAL ***/
}

/**
 * This reads only the state short written by encodeState, so the two methods must stay in step.
 */
public void decodeState(TransportInputStream stream) {
/*** BEGIN NON-COORDINATED MATERIAL ***/
     this.coordinationState = stream.decodeShort();
/*** END NON-COORDINATED MATERIAL ***/
}

public boolean isCoordinated() {
    return true;
}

/**
 * Copies nothing from the other object.
 */
public void copyFrom(CoordinatedObject object) {
}



/*** BEGIN NON-COORDINATED MATERIAL ***/

public static String[] getExportDescriptors() {
    // Pairs of method name and JVM argument descriptor. Both entries are the methods that forward
    // on bit 4 alone.
    return new String[] {
        "agentDone", "Lcom/solvino/coordinator/tif/TestAgent;",
        "setStatus", "Ljava/lang/String;"
    };
}
/*** END NON-COORDINATED MATERIAL ***/

}
