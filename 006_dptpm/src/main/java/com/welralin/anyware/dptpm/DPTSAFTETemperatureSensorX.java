/*
 * Routes most public operations either to a request sent through a ClientMessenger or to local
 * logic, choosing per call by testing bits of coordinationState. The sent path always follows one
 * sequence: getClientMessenger(n) picks the operation, arguments are encoded in parameter order,
 * sendRequest returns a reply stream, any result is decoded from it, and free ends the branch.
 * Most members test mask 4. The calls deleteMaster, disableResourceCommits, performQuery,
 * purgeMaster, both storeMaster overloads and refresh test 0xc instead. encodeState and
 * decodeState move the field set in one shared order, copyFrom copies those fields between
 * instances, and getExportDescriptors lists four exported operations.
 */
package com.welralin.anyware.dptpm;

/*
 * Coordinated form of DPTSAFTETemperatureSensor: while the coordination state
 * requires it, each call is sent to the master object through a ClientMessenger,
 * otherwise the local state is used.
 */
public class DPTSAFTETemperatureSensorX extends DPTSAFTETemperatureSensor {
/**
 * Sends request 0 when either bit of mask 0xc (4 or 8) is set. For example, with coordinationState
 * 8, 8 & 0xc is 8, so this call is sent, while 8 & 4 is 0, so the attribute getters and setters on
 * the same object still run locally.
 */
public void deleteMaster() {
    if ((coordinationState & 0xc) != 0) {
        // Each method here passes its own number to getClientMessenger, and no two methods share
        // one. A method always passes the same number, so changing one changes which operation the
        // request names.
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(0);
        // deleteMaster returns nothing, so the stream returned by sendRequest is not read.
        messenger.sendRequest();
        // free ends every sent branch in this class. It runs after sendRequest and after any reply
        // value has been decoded.
        messenger.free();
    } else {
        super.deleteMaster();
    }
}
/**
 * Same 0xc test and shape as deleteMaster, using request 1, with no arguments and no result.
 */
public void disableResourceCommits() {
    if ((coordinationState & 0xc) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(1);
        messenger.sendRequest();
        messenger.free();
    } else {
        super.disableResourceCommits();
    }
}
/**
 * Sent under mask 0xc like the other master-level calls; otherwise the inherited query runs with
 * the same two arguments.
 */
public com.solvino.coordinator.utilities.Sequence performQuery(String query, com.solvino.coordinator.queryMgr.Filter filter) {
    if ((coordinationState & 0xc) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(2);
        // Arguments are written in parameter order: the query as a string first, then the filter
        // as a coordinated object.
        messenger.encodeString(query);
        messenger.encodeCoordinatedObject(filter);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        // The reply is read as a plain object. The cast at the return throws ClassCastException if
        // the decoded value is not a Sequence.
        Object obj = in.decodeObject();
        messenger.free();
        return (com.solvino.coordinator.utilities.Sequence) obj;
    } else {
        return super.performQuery(query, filter);
    }
}
/**
 * Same shape as deleteMaster, using request 3.
 */
public void purgeMaster() {
    if ((coordinationState & 0xc) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(3);
        messenger.sendRequest();
        messenger.free();
    } else {
        super.purgeMaster();
    }
}
/**
 * Both storeMaster overloads test 0xc, but they use different request numbers, 4 here and 5 for
 * the database form, so the two can be told apart.
 */
public boolean storeMaster() {
    if ((coordinationState & 0xc) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(4);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        // The boolean is decoded directly from the reply, so no cast is involved, unlike the
        // object-returning methods.
        boolean result = in.decodeBoolean();
        messenger.free();
        return result;
    } else {
        return super.storeMaster();
    }
}
public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection database) {
    if ((coordinationState & 0xc) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(5);
        // The connection argument is encoded as a coordinated object before the request is sent.
        // The reply is then read as a boolean in the same way as the no-argument overload.
        messenger.encodeCoordinatedObject(database);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        boolean result = in.decodeBoolean();
        messenger.free();
        return result;
    } else {
        return super.storeMaster(database);
    }
}
/**
 * Tests only mask 4. The local branch returns the name field directly, whereas getName (request
 * 38) calls super.getName(), so the two can differ locally if the superclass computes the name.
 */
public String privateGetName() {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(6);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        Object obj = in.decodeObject();
        messenger.free();
        return (String) obj;
    } else {
        return name;
    }
}
public void setName(String name) {
    // Every attribute setter below uses the same split: under mask 4 the new value is encoded and
    // sent with no reply read, and otherwise the local field is written.
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(7);
        messenger.encodeString(name);
        messenger.sendRequest();
        messenger.free();
    } else {
        // With localId 0 the field is assigned directly with no transaction. Any nonzero localId
        // routes the change through the current transaction.
        if (localId != 0) {
            com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
            // The update is registered with the field name and the event string before the field
            // is written. commitStatement comes only after the assignment, so the write always
            // sits between these two calls.
            transaction.update(this, "name", name, "objectUpdated");
            this.name = name;
            transaction.commitStatement();
        } else {
            this.name = name;
        }
    }
}
/**
 * The local branch returns the caption field with no transaction or inherited logic involved.
 */
public String getCaption() {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(8);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        Object obj = in.decodeObject();
        messenger.free();
        return (String) obj;
    } else {
        return caption;
    }
}
/**
 * Same shape as getCaption, using request 9 and the description field.
 */
public String getDescription() {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(9);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        Object obj = in.decodeObject();
        messenger.free();
        return (String) obj;
    } else {
        return description;
    }
}
/**
 * The local branch calls the inherited getPhysicalFacet instead of reading a field, unlike
 * getPrimaryFacet just below.
 */
public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet() {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(11);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        Object obj = in.decodeObject();
        messenger.free();
        return (com.solvino.coordinator.systemMgr.ManagedSystemElement) obj;
    } else {
        return super.getPhysicalFacet();
    }
}
/**
 * Request 12. Locally this returns the primaryFacet field as stored.
 */
public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet() {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(12);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        Object obj = in.decodeObject();
        messenger.free();
        return (com.solvino.coordinator.systemMgr.ManagedSystemElement) obj;
    } else {
        return primaryFacet;
    }
}
/**
 * Request 13. The local value comes from the inherited getStatusDescription, not from a field of
 * this class.
 */
public String getStatusDescription() {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(13);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        Object obj = in.decodeObject();
        messenger.free();
        return (String) obj;
    } else {
        return super.getStatusDescription();
    }
}
/**
 * The no-argument overload uses request 14 and casts the reply to IdentitySet. The Class overload
 * below uses request 15 and returns a Sequence.
 */
public com.solvino.coordinator.utilities.IdentitySet getSubelements() {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(14);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        Object obj = in.decodeObject();
        messenger.free();
        return (com.solvino.coordinator.utilities.IdentitySet) obj;
    } else {
        return super.getSubelements();
    }
}
public com.solvino.coordinator.utilities.Sequence getSubelements(Class predicate) {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(15);
        // The predicate is sent with encodeClass, the only use of that encoder in this class.
        messenger.encodeClass(predicate);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        Object obj = in.decodeObject();
        messenger.free();
        return (com.solvino.coordinator.utilities.Sequence) obj;
    } else {
        return super.getSubelements(predicate);
    }
}
public com.solvino.coordinator.utilities.IdentitySet getSubfacets() {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(16);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        Object obj = in.decodeObject();
        messenger.free();
        return (com.solvino.coordinator.utilities.IdentitySet) obj;
    } else {
        return super.getSubfacets();
    }
}
/**
 * Request 17. Locally this returns the superelement field directly.
 */
public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement() {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(17);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        Object obj = in.decodeObject();
        messenger.free();
        return (com.solvino.coordinator.systemMgr.ManagedSystemElement) obj;
    } else {
        return superelement;
    }
}
/**
 * Request 18. The boolean comes back through decodeBoolean, and the local branch returns the
 * installed field.
 */
public boolean isInstalled() {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(18);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        boolean result = in.decodeBoolean();
        messenger.free();
        return result;
    } else {
        return installed;
    }
}
/**
 * Tests only mask 4, unlike refresh, which tests 0xc. With coordinationState 8, refresh is sent
 * but refreshMaster runs the inherited version locally.
 */
public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster() {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(19);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        Object obj = in.decodeObject();
        messenger.free();
        return (com.solvino.coordinator.transactionMgr.TransactionEvent) obj;
    } else {
        return super.refreshMaster();
    }
}
public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement object) {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(20);
        // The element to compare is encoded as a coordinated object, and the reply is a boolean.
        messenger.encodeCoordinatedObject(object);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        boolean result = in.decodeBoolean();
        messenger.free();
        return result;
    } else {
        return super.representsSameThingAs(object);
    }
}
/**
 * Request 21. The local path is the same as setName's, using the field name string "caption".
 */
public void setCaption(String caption) {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(21);
        messenger.encodeString(caption);
        messenger.sendRequest();
        messenger.free();
    } else {
        if (localId != 0) {
            com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
            transaction.update(this, "caption", caption, "objectUpdated");
            this.caption = caption;
            transaction.commitStatement();
        } else {
            this.caption = caption;
        }
    }
}
/**
 * Request 22. This follows the same transaction path, keyed by "description".
 */
public void setDescription(String description) {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(22);
        messenger.encodeString(description);
        messenger.sendRequest();
        messenger.free();
    } else {
        if (localId != 0) {
            com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
            transaction.update(this, "description", description, "objectUpdated");
            this.description = description;
            transaction.commitStatement();
        } else {
            this.description = description;
        }
    }
}
public void setInstalled(boolean installed) {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(23);
        // The primitive goes out through encodeBoolean unchanged.
        messenger.encodeBoolean(installed);
        messenger.sendRequest();
        messenger.free();
    } else {
        if (localId != 0) {
            com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
            // transaction.update takes the new value as an object, so the primitive is boxed here.
            // setAvailability, setInUse, setDeviceId and the Fahrenheit setters do the same with
            // Integer.
            transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
            this.installed = installed;
            transaction.commitStatement();
        } else {
            this.installed = installed;
        }
    }
}
/**
 * The local branch has no localId check or transaction of its own. It passes the field name string
 * and the new value to updateParentField.
 */
public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement primaryFacet) {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(24);
        messenger.encodeCoordinatedObject(primaryFacet);
        messenger.sendRequest();
        messenger.free();
    } else {
        // The string must name the field as declared, "primaryFacet", because it is the only thing
        // here that tells updateParentField which field to change.
        updateParentField("primaryFacet", primaryFacet);
    }
}
/**
 * Same shape as setPrimaryFacet, using request 25 and the field name "superelement".
 */
public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement superelement) {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(25);
        messenger.encodeCoordinatedObject(superelement);
        messenger.sendRequest();
        messenger.free();
    } else {
        updateParentField("superelement", superelement);
    }
}
/**
 * Request 26. The int is read through decodeInteger, and the local branch returns the availability
 * field.
 */
public int getAvailability() {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(26);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        int result = in.decodeInteger();
        messenger.free();
        return result;
    } else {
        return availability;
    }
}
/**
 * Request 27. The local value comes from the inherited getTasks rather than the tasks field.
 */
public com.solvino.coordinator.utilities.IdentitySet getTasks() {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(27);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        Object obj = in.decodeObject();
        messenger.free();
        return (com.solvino.coordinator.utilities.IdentitySet) obj;
    } else {
        return super.getTasks();
    }
}
/**
 * Request 28. The local branch returns the inUse field.
 */
public boolean isInUse() {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(28);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        boolean result = in.decodeBoolean();
        messenger.free();
        return result;
    } else {
        return inUse;
    }
}
/**
 * Request 29. The local path records the change under the field name "availability".
 */
public void setAvailability(int availability) {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(29);
        messenger.encodeInteger(availability);
        messenger.sendRequest();
        messenger.free();
    } else {
        if (localId != 0) {
            com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
            transaction.update(this, "availability", new Integer(availability), "objectUpdated");
            this.availability = availability;
            transaction.commitStatement();
        } else {
            this.availability = availability;
        }
    }
}
/**
 * Request 30. The boolean is encoded directly when sent, and the local path is keyed by "inUse".
 */
public void setInUse(boolean inUse) {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(30);
        messenger.encodeBoolean(inUse);
        messenger.sendRequest();
        messenger.free();
    } else {
        if (localId != 0) {
            com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
            transaction.update(this, "inUse", new Boolean(inUse), "objectUpdated");
            this.inUse = inUse;
            transaction.commitStatement();
        } else {
            this.inUse = inUse;
        }
    }
}
/**
 * Request 31. The local branch returns the connection field.
 */
public com.welralin.anyware.core.Connection getConnection() {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(31);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        Object obj = in.decodeObject();
        messenger.free();
        return (com.welralin.anyware.core.Connection) obj;
    } else {
        return connection;
    }
}
/**
 * Request 32. The local branch returns the deviceSlot field.
 */
public com.welralin.anyware.core.DeviceSlot getDeviceSlot() {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(32);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        Object obj = in.decodeObject();
        messenger.free();
        return (com.welralin.anyware.core.DeviceSlot) obj;
    } else {
        return deviceSlot;
    }
}
/**
 * Request 33. The reply is cast to Sequence, and the local value comes from the inherited method.
 */
public com.solvino.coordinator.utilities.Sequence getNeighboringUnits() {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(33);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        Object obj = in.decodeObject();
        messenger.free();
        return (com.solvino.coordinator.utilities.Sequence) obj;
    } else {
        return super.getNeighboringUnits();
    }
}
/**
 * Unlike the parent-style setters, the local branch hands the field name and value to
 * updateOneToOneField. setDeviceSlot does the same.
 */
public void setConnection(com.welralin.anyware.core.Connection connection) {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(34);
        messenger.encodeCoordinatedObject(connection);
        messenger.sendRequest();
        messenger.free();
    } else {
        updateOneToOneField("connection", connection);
    }
}
public void setDeviceSlot(com.welralin.anyware.core.DeviceSlot deviceSlot) {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(35);
        messenger.encodeCoordinatedObject(deviceSlot);
        messenger.sendRequest();
        messenger.free();
    } else {
        updateOneToOneField("deviceSlot", deviceSlot);
    }
}
/**
 * Request 36. The local branch returns the deviceId field.
 */
public int getDeviceId() {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(36);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        int result = in.decodeInteger();
        messenger.free();
        return result;
    } else {
        return deviceId;
    }
}
/**
 * Request 37. The local branch returns the enclosureSubsystem field.
 */
public com.welralin.anyware.core.EnclosureSubsystem getEnclosureSubsystem() {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(37);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        Object obj = in.decodeObject();
        messenger.free();
        return (com.welralin.anyware.core.EnclosureSubsystem) obj;
    } else {
        return enclosureSubsystem;
    }
}
/**
 * Request 38, distinct from privateGetName's request 6. Locally this defers to super.getName().
 */
public String getName() {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(38);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        Object obj = in.decodeObject();
        messenger.free();
        return (String) obj;
    } else {
        return super.getName();
    }
}
/**
 * Request 39. The local path is keyed by "deviceId".
 */
public void setDeviceId(int deviceId) {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(39);
        messenger.encodeInteger(deviceId);
        messenger.sendRequest();
        messenger.free();
    } else {
        if (localId != 0) {
            com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
            transaction.update(this, "deviceId", new Integer(deviceId), "objectUpdated");
            this.deviceId = deviceId;
            transaction.commitStatement();
        } else {
            this.deviceId = deviceId;
        }
    }
}
public void setEnclosureSubsystem(com.welralin.anyware.core.EnclosureSubsystem enclosureSubsys) {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(40);
        messenger.encodeCoordinatedObject(enclosureSubsys);
        messenger.sendRequest();
        messenger.free();
    } else {
        // The string is the field name "enclosureSubsystem", not the shorter parameter name, and
        // it matches the spelling used in encodeState and copyFrom.
        updateParentField("enclosureSubsystem", enclosureSubsys);
    }
}
/**
 * Both Celsius getters take their local values from the inherited methods. No Celsius field is
 * read, written, encoded or copied in this class, while the Fahrenheit getters return their fields
 * directly.
 */
public int getCelsiusTemperature() {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(41);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        int result = in.decodeInteger();
        messenger.free();
        return result;
    } else {
        return super.getCelsiusTemperature();
    }
}
public int getCelsiusThreshold() {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(42);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        int result = in.decodeInteger();
        messenger.free();
        return result;
    } else {
        return super.getCelsiusThreshold();
    }
}
public int getFahrenheitTemperature() {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(43);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        int result = in.decodeInteger();
        messenger.free();
        return result;
    } else {
        return fahrenheitTemperature;
    }
}
public int getFahrenheitThreshold() {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(44);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        int result = in.decodeInteger();
        messenger.free();
        return result;
    } else {
        return fahrenheitThreshold;
    }
}
/**
 * Both integers are encoded in parameter order, fahrenheit first and then celsius. Locally the
 * inherited setCurrentTemp receives both values.
 */
public void setCurrentTemp(int fahrenheit, int celsius) {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(45);
        messenger.encodeInteger(fahrenheit);
        messenger.encodeInteger(celsius);
        messenger.sendRequest();
        messenger.free();
    } else {
        super.setCurrentTemp(fahrenheit, celsius);
    }
}
/**
 * Request 46. The local path is keyed by "fahrenheitTemperature".
 */
public void setFahrenheitTemperature(int fahrenheitTemperature) {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(46);
        messenger.encodeInteger(fahrenheitTemperature);
        messenger.sendRequest();
        messenger.free();
    } else {
        if (localId != 0) {
            com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
            transaction.update(this, "fahrenheitTemperature", new Integer(fahrenheitTemperature), "objectUpdated");
            this.fahrenheitTemperature = fahrenheitTemperature;
            transaction.commitStatement();
        } else {
            this.fahrenheitTemperature = fahrenheitTemperature;
        }
    }
}
/**
 * Request 47. The local path is keyed by "fahrenheitThreshold".
 */
public void setFahrenheitThreshold(int fahrenheitThreshold) {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(47);
        messenger.encodeInteger(fahrenheitThreshold);
        messenger.sendRequest();
        messenger.free();
    } else {
        if (localId != 0) {
            com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
            transaction.update(this, "fahrenheitThreshold", new Integer(fahrenheitThreshold), "objectUpdated");
            this.fahrenheitThreshold = fahrenheitThreshold;
            transaction.commitStatement();
        } else {
            this.fahrenheitThreshold = fahrenheitThreshold;
        }
    }
}
/**
 * Same two-integer order as setCurrentTemp, using request 48, with the inherited
 * setTemperatureThreshold used locally.
 */
public void setTemperatureThreshold(int fahrenheit, int celsius) {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(48);
        messenger.encodeInteger(fahrenheit);
        messenger.encodeInteger(celsius);
        messenger.sendRequest();
        messenger.free();
    } else {
        super.setTemperatureThreshold(fahrenheit, celsius);
    }
}
/**
 * commit, prepareToCommit and rollback test only mask 4. refresh below tests 0xc, so with
 * coordinationState 8 only refresh is sent.
 */
public void commit() {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(49);
        messenger.sendRequest();
        messenger.free();
    } else {
        super.commit();
    }
}
public com.solvino.coordinator.utilities.Sequence prepareToCommit(com.solvino.coordinator.utilities.Sequence commitClusters) {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(50);
        // The Sequence argument is written with encodeCollection. The reply is cast back to
        // Sequence.
        messenger.encodeCollection(commitClusters);
        com.solvino.coordinator.transporter.TransportInputStream in = messenger.sendRequest();
        Object obj = in.decodeObject();
        messenger.free();
        return (com.solvino.coordinator.utilities.Sequence) obj;
    } else {
        return super.prepareToCommit(commitClusters);
    }
}
/**
 * Request 51. This uses the broader 0xc test, matching the master-level calls at the top of the
 * class.
 */
public void refresh() {
    if ((coordinationState & 0xc) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(51);
        messenger.sendRequest();
        messenger.free();
    } else {
        super.refresh();
    }
}
public void rollback(com.solvino.coordinator.utilities.Sequence rollbackClusters) {
    if ((coordinationState & 4) != 0) {
        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(52);
        // The clusters to roll back are written with encodeCollection, and no reply is read.
        messenger.encodeCollection(rollbackClusters);
        messenger.sendRequest();
        messenger.free();
    } else {
        super.rollback(rollbackClusters);
    }
}
/**
 * Writes coordinationState and then each field in one fixed order. decodeState reads the same
 * types in the same order from a sequential stream, so a field added to one method must be added
 * at the same position in the other.
 */
public void encodeState(com.solvino.coordinator.transporter.TransportOutputStream out) {
    // The state is sent as a short, so it is the first value decodeState reads.
    out.encodeShort(coordinationState);
    // Strings are written with encodeString but read back through decodeObject with a String cast.
    out.encodeString(name);
    out.encodeString(description);
    out.encodeString(caption);
    out.encodeBoolean(installed);
    out.encodeCoordinatedObject(superelement);
    // The three set-valued fields (subelements, subfacets and tasks) are written with
    // encodeCollection. Single related elements go through encodeCoordinatedObject.
    out.encodeCollection(subelements);
    out.encodeCoordinatedObject(primaryFacet);
    out.encodeCollection(subfacets);
    out.encodeInteger(availability);
    out.encodeBoolean(inUse);
    out.encodeCollection(tasks);
    out.encodeCoordinatedObject(connection);
    out.encodeCoordinatedObject(deviceSlot);
    out.encodeCoordinatedObject(enclosureSubsystem);
    out.encodeInteger(deviceId);
    // Only the two Fahrenheit values are written. The Celsius readings have no slot in this
    // stream.
    out.encodeInteger(fahrenheitTemperature);
    out.encodeInteger(fahrenheitThreshold);
}
public void decodeState(com.solvino.coordinator.transporter.TransportInputStream in) {
    // Overwrites coordinationState first. After decoding, every mask test in this class follows
    // the decoded value; for example, a decoded 4 sends nearly all calls.
    coordinationState = in.decodeShort();
    // Each decoded object is cast to its field's type, so a stream written in a different order
    // fails with ClassCastException, or assigns values to the wrong fields of the same type.
    name = (String) in.decodeObject();
    description = (String) in.decodeObject();
    caption = (String) in.decodeObject();
    installed = in.decodeBoolean();
    superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement) in.decodeObject();
    subelements = (com.solvino.coordinator.utilities.IdentitySet) in.decodeObject();
    primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement) in.decodeObject();
    subfacets = (com.solvino.coordinator.utilities.IdentitySet) in.decodeObject();
    availability = in.decodeInteger();
    inUse = in.decodeBoolean();
    tasks = (com.solvino.coordinator.utilities.IdentitySet) in.decodeObject();
    connection = (com.welralin.anyware.core.Connection) in.decodeObject();
    deviceSlot = (com.welralin.anyware.core.DeviceSlot) in.decodeObject();
    enclosureSubsystem = (com.welralin.anyware.core.EnclosureSubsystem) in.decodeObject();
    deviceId = in.decodeInteger();
    fahrenheitTemperature = in.decodeInteger();
    fahrenheitThreshold = in.decodeInteger();
}
/**
 * Always true for this class, regardless of coordinationState.
 */
public boolean isCoordinated() {
    return true;
}
/**
 * source must be this class or a subclass, or the first cast throws ClassCastException.
 * coordinationState is not copied, so this object keeps its own routing.
 */
public void copyFrom(com.solvino.coordinator.CoordinatedObject source) {
    name = ((DPTSAFTETemperatureSensorX) source).name;
    description = ((DPTSAFTETemperatureSensorX) source).description;
    caption = ((DPTSAFTETemperatureSensorX) source).caption;
    installed = ((DPTSAFTETemperatureSensorX) source).installed;
    superelement = ((DPTSAFTETemperatureSensorX) source).superelement;
    // Plain field assignment makes both instances hold the same subelements, subfacets and tasks
    // collection objects, so a later change to one collection is seen through both.
    subelements = ((DPTSAFTETemperatureSensorX) source).subelements;
    primaryFacet = ((DPTSAFTETemperatureSensorX) source).primaryFacet;
    subfacets = ((DPTSAFTETemperatureSensorX) source).subfacets;
    availability = ((DPTSAFTETemperatureSensorX) source).availability;
    inUse = ((DPTSAFTETemperatureSensorX) source).inUse;
    tasks = ((DPTSAFTETemperatureSensorX) source).tasks;
    connection = ((DPTSAFTETemperatureSensorX) source).connection;
    deviceSlot = ((DPTSAFTETemperatureSensorX) source).deviceSlot;
    enclosureSubsystem = ((DPTSAFTETemperatureSensorX) source).enclosureSubsystem;
    deviceId = ((DPTSAFTETemperatureSensorX) source).deviceId;
    fahrenheitTemperature = ((DPTSAFTETemperatureSensorX) source).fahrenheitTemperature;
    fahrenheitThreshold = ((DPTSAFTETemperatureSensorX) source).fahrenheitThreshold;
}
/* Pairs of exported method name and argument type descriptor. */
public static String[] getExportDescriptors() {
    // The eight slots hold four name-and-descriptor pairs, with the name at an even index and its
    // argument descriptor in the next slot.
    String[] exports = new String[8];
    // commit takes no arguments, so slot 1 is left null. Slot 5 is left null for refresh for the
    // same reason.
    exports[0] = "commit";
    exports[2] = "prepareToCommit";
    // A JVM type descriptor for Sequence, matching the single parameter of prepareToCommit.
    exports[3] = "Lcom/solvino/coordinator/utilities/Sequence;";
    exports[4] = "refresh";
    exports[6] = "rollback";
    // Matches rollback's Sequence parameter, in the same descriptor form as slot 3.
    exports[7] = "Lcom/solvino/coordinator/utilities/Sequence;";
    return exports;
}
}
