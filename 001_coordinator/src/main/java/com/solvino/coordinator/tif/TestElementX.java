package com.solvino.coordinator.tif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

/**
* Coordinated form of TestElement.
*
* While coordination is active, calls are forwarded to the master
* through a ClientMessenger; otherwise they run locally.
*/

/*** BEGIN NON-COORDINATED MATERIAL ***/

public abstract class TestElementX extends TestElement {
/**
* Delete the master from the back end and remove the cache.
*/

public void deleteMaster() {
    // Same 0xc test as in TestControllerX: forward when bit 4 or bit 8 is set.
    if ((coordinationState & 0xc) != 0) {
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
        messenger.encodeString(query);
        messenger.encodeCoordinatedObject(filter);
        // The reply is decoded as an object and cast, so a non-Sequence reply throws
        // ClassCastException.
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
 * private query
 */

public String privateGetName() {
    // The name, description and type label accessors forward on bit 4 only.
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(6);
        Object name = messenger.sendRequest().decodeObject();
        messenger.free();
        return (String) name;
    } else {
        return super.name;
   }
}

/**
* update the name
*/

public void setName(String name) {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(7);
        messenger.encodeString(name);
        messenger.sendRequest();
        messenger.free();
    } else {
        // A nonzero localId takes the transactional path: the update is recorded, the field is
        // set, then the statement is committed. With localId 0 only the field is set.
        if (this.localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "name", name, "objectUpdated");
            this.name = name;
            transaction.commitStatement();
        } else {
            this.name = name;
        }
    }
}

/**
 * get the description
 */

public String getDescription() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(8);
        Object description = messenger.sendRequest().decodeObject();
        messenger.free();
        return (String) description;
    } else {
        // The local read returns the field directly.
        return description;
    }
}

/**
 * get the type label
 */

public String getTypeLabel() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(9);
        Object typeLabel = messenger.sendRequest().decodeObject();
        messenger.free();
        return (String) typeLabel;
    } else {
        // The local path falls back to the class descriptor's name.
        return super.getTypeLabel();
    }
}

/**
 * update the description
 */

public void setDescription(String description) {
    if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(10);
        messenger.encodeString(description);
        messenger.sendRequest();
        messenger.free();
    } else {
        // Same rule as setName: the transaction is used only when localId is nonzero.
        if (this.localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "description", description, "objectUpdated");
            this.description = description;
            transaction.commitStatement();
        } else {
            this.description = description;
        }
    }
}


/*** END NON-COORDINATED MATERIAL ***/

public void encodeState(TransportOutputStream stream) {
/*** BEGIN NON-COORDINATED MATERIAL ***/
     stream.encodeShort(coordinationState);
     // The order is short, name, description, and decodeState must read in exactly this order.
     stream.encodeString(name);
     stream.encodeString(description);
/*** END NON-COORDINATED MATERIAL ***/
}

public void decodeState(TransportInputStream stream) {
/*** BEGIN NON-COORDINATED MATERIAL ***/
     this.coordinationState = stream.decodeShort();
     // Strings written with encodeString are read back with decodeObject and cast.
     this.name = (String) stream.decodeObject();
     this.description = (String) stream.decodeObject();
/*** END NON-COORDINATED MATERIAL ***/
}

public boolean isCoordinated() {
    return true;
}

public void copyFrom(CoordinatedObject object) {
/*** BEGIN NON-COORDINATED MATERIAL ***/
    name = ((TestElementX) object).name;
    description = ((TestElementX) object).description;
/*** END NON-COORDINATED MATERIAL ***/
}



/*** BEGIN NON-COORDINATED MATERIAL ***/

// Pairs of method name and argument descriptor; null for methods without arguments.
public static String[] getExportDescriptors() {
    // null marks a method that takes no arguments.
    return new String[] {
        "getDescription", null,
        "getTypeLabel", null,
        "setDescription", "Ljava/lang/String;"
   };
}
/*** END NON-COORDINATED MATERIAL ***/

}
