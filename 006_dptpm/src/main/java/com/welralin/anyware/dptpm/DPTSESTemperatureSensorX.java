/*
 * Routes each temperature-sensor operation either through a numbered request on a client messenger
 * or to the local fields and superclass code, depending on bits in coordinationState. Every
 * forwarding branch follows one sequence: take a messenger for the request number, encode the
 * arguments in parameter order, call sendRequest, decode any reply, then free the messenger. Local
 * setters either record the change in the current transaction or assign the field directly,
 * depending on whether localId is zero. encodeState and decodeState move the same fields in the
 * same fixed order, and copyFrom copies those fields from another instance. getExportDescriptors
 * lists four operations by name and parameter type.
 */
package com.welralin.anyware.dptpm;

// Coordinated variant: while the coordination state bits are set, calls are sent
// through a client messenger; otherwise they run on the local object.
public class DPTSESTemperatureSensorX extends com.welralin.anyware.dptpm.DPTSESTemperatureSensor
{
    /**
     * Forwards under the wider mask 0xc, which tests two bits. With coordinationState 8, 8 & 0xc
     * is 8, so this goes out as request 0, while 8 & 4 is 0, so most getters and setters below
     * still run locally. With coordinationState 4, both masks forward. No arguments are encoded
     * and no reply is read, and the early return keeps the superclass call from also running.
     */
    public void deleteMaster () {
        if ((this.coordinationState & 0xc) != 0) {
            // The request number, not the method name, identifies the operation to the receiving
            // side. Each method here passes its own number, so a number must stay paired with the
            // same argument layout on both sides.
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(0);
            messenger.sendRequest();
            // free runs only after sendRequest returns. If sendRequest throws, the exception
            // leaves the method before this line, as in every forwarding branch here.
            messenger.free();
            return;
        }
        // Reached only when neither bit of 0xc is set, for example when coordinationState is 0, 1,
        // 2 or 3.
        super.deleteMaster();
    }

    /**
     * Same shape as deleteMaster, using request 1: wide mask, no arguments, no reply decoded.
     */
    public void disableResourceCommits() {
        if ((this.coordinationState & 0xc) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(1);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.disableResourceCommits();
    }

    /**
     * Under the wide mask, the receiving side answers the query and its decoded reply becomes the
     * result. If the reply is not a Sequence, the cast at the return throws ClassCastException
     * after the messenger has already been freed.
     */
    public com.solvino.coordinator.utilities.Sequence performQuery(String query,com.solvino.coordinator.queryMgr.Filter filter) {
        if ((this.coordinationState & 0xc) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(2);
            // Arguments are written in parameter order, query first and then filter. The request
            // for this number reads them in that order.
            messenger.encodeString(query);
            messenger.encodeCoordinatedObject(filter);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            // The reply is read into a local before free is called, and the cast happens
            // afterwards. Every value-returning forwarder here keeps this decode-then-free order.
            Object result = reply.decodeObject();
            messenger.free();
            return (com.solvino.coordinator.utilities.Sequence)result;
        }
        return super.performQuery(query,filter);
    }

    /**
     * Same void, argument-free forwarding as deleteMaster, using request 3.
     */
    public void purgeMaster () {
        if ((this.coordinationState & 0xc) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(3);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.purgeMaster();
    }

    /**
     * The boolean result is read with decodeBoolean, so no cast is needed. The local path returns
     * whatever the superclass reports.
     */
    public boolean storeMaster () {
        if ((this.coordinationState & 0xc) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(4);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return super.storeMaster();
    }

    /**
     * This overload has its own request number, 5, so the receiving side can tell it from the
     * no-argument storeMaster (request 4) even though both share a name. The connection is written
     * with encodeCoordinatedObject before sending.
     */
    public boolean storeMaster (com.solvino.coordinator.databaseMgr.DatabaseConnection connection) {
        if ((this.coordinationState & 0xc) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(5);
            messenger.encodeCoordinatedObject(connection);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return super.storeMaster(connection);
    }

    /**
     * Uses the narrower mask 4. Locally it reads the name field directly, whereas getName falls
     * back to super.getName(). The two also use separate request numbers, 6 and 38.
     */
    public String privateGetName() {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(6);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (String)result;
        }
        return this.name;
    }

    /**
     * The plain-valued setters below share this pattern. Under bit 4, the new value is encoded and
     * sent and nothing is assigned locally. Otherwise, a nonzero localId routes the change through
     * the current transaction, and localId 0 assigns the field alone.
     */
    public void setName(String name) {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(7);
            messenger.encodeString(name);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            if (this.localId != 0) {
                com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
                // The update is recorded while the field still holds its old value, and the new
                // value is passed explicitly. The field-name literal matches the field assigned on
                // the next line.
                transaction.update(this,"name",name,"objectUpdated");
                this.name = name;
                // commitStatement runs after the assignment, so the field already holds the new
                // value when the statement is committed.
                transaction.commitStatement();
            }
            else {
                // With localId 0, no transaction is fetched or updated; the value only changes in
                // memory.
                this.name = name;
            }
        }
    }

    /**
     * The getter pattern used from here on: under bit 4, the value comes from the reply and is
     * cast to the return type; otherwise a field or the superclass getter supplies it. A null
     * decoded reply passes the cast and is returned as null.
     */
    public String getCaption() {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(8);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (String)result;
        }
        return this.caption;
    }

    public String getDescription() {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(9);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (String)result;
        }
        return this.description;
    }

    /**
     * The local path delegates to the superclass instead of reading the primaryFacet-style field
     * directly.
     */
    public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet() {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(11);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (com.solvino.coordinator.systemMgr.ManagedSystemElement)result;
        }
        return super.getPhysicalFacet();
    }

    public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet() {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(12);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (com.solvino.coordinator.systemMgr.ManagedSystemElement)result;
        }
        return this.primaryFacet;
    }

    /**
     * There is no status-description field among those that encodeState writes; locally the
     * superclass computes the value.
     */
    public String getStatusDescription() {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(13);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (String)result;
        }
        return super.getStatusDescription();
    }

    /**
     * The no-argument form uses request 14 and returns an IdentitySet. The Class overload below
     * uses 15 and returns a Sequence.
     */
    public com.solvino.coordinator.utilities.IdentitySet getSubelements() {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(14);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (com.solvino.coordinator.utilities.IdentitySet)result;
        }
        return super.getSubelements();
    }

    public com.solvino.coordinator.utilities.Sequence getSubelements(Class className) {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(15);
            // The filter class is written with encodeClass, unlike the object arguments elsewhere,
            // which go through encodeCoordinatedObject.
            messenger.encodeClass(className);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (com.solvino.coordinator.utilities.Sequence)result;
        }
        return super.getSubelements(className);
    }

    public com.solvino.coordinator.utilities.IdentitySet getSubfacets() {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(16);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (com.solvino.coordinator.utilities.IdentitySet)result;
        }
        return super.getSubfacets();
    }

    public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement() {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(17);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (com.solvino.coordinator.systemMgr.ManagedSystemElement)result;
        }
        return this.superelement;
    }

    /**
     * A primitive getter: decodeBoolean returns the value directly, so there is no cast.
     */
    public boolean isInstalled() {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(18);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return this.installed;
    }

    /**
     * Uses only bit 4, whereas refresh uses 0xc. With coordinationState 8, refreshMaster runs
     * locally while refresh is forwarded as request 51.
     */
    public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster() {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(19);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (com.solvino.coordinator.transactionMgr.TransactionEvent)result;
        }
        return super.refreshMaster();
    }

    /**
     * The element to compare against is written with encodeCoordinatedObject. The boolean answer
     * is decoded from the reply.
     */
    public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement managedsystemelement) {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(20);
            messenger.encodeCoordinatedObject(managedsystemelement);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return super.representsSameThingAs(managedsystemelement);
    }

    /**
     * Same transaction pattern as setName, using request 21 and the field name caption.
     */
    public void setCaption(String newValue) {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(21);
            messenger.encodeString(newValue);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            if (this.localId != 0) {
                com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
                transaction.update(this,"caption",newValue,"objectUpdated");
                this.caption = newValue;
                transaction.commitStatement();
            }
            else {
                this.caption = newValue;
            }
        }
    }

    /**
     * Same transaction pattern as setName, using request 22 and the field name description.
     */
    public void setDescription(String newValue) {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(22);
            messenger.encodeString(newValue);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            if (this.localId != 0) {
                com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
                transaction.update(this,"description",newValue,"objectUpdated");
                this.description = newValue;
                transaction.commitStatement();
            }
            else {
                this.description = newValue;
            }
        }
    }

    /**
     * Same pattern, with the value sent by encodeBoolean when forwarded.
     */
    public void setInstalled(boolean newValue) {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(23);
            messenger.encodeBoolean(newValue);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            if (this.localId != 0) {
                com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
                // The primitive is boxed into a Boolean so it can go through the same update call
                // that the String setters pass their values to. The int setters box with new
                // Integer in the same way.
                transaction.update(this,"installed",new Boolean(newValue),"objectUpdated");
                this.installed = newValue;
                transaction.commitStatement();
            }
            else {
                this.installed = newValue;
            }
        }
    }

    /**
     * Relationship setters have no localId check or transaction call in this class. Locally they
     * pass the field name and new value to updateParentField.
     */
    public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement managedsystemelement) {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(24);
            messenger.encodeCoordinatedObject(managedsystemelement);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            // primaryFacet, superelement and enclosureSubsystem go through updateParentField,
            // while connection and deviceSlot go through updateOneToOneField.
            updateParentField("primaryFacet",managedsystemelement);
        }
    }

    public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement managedsystemelement) {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(25);
            messenger.encodeCoordinatedObject(managedsystemelement);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            updateParentField("superelement",managedsystemelement);
        }
    }

    /**
     * The int result is read with decodeInteger, so no cast is needed.
     */
    public int getAvailability() {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(26);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            int result = reply.decodeInteger();
            messenger.free();
            return result;
        }
        return this.availability;
    }

    public com.solvino.coordinator.utilities.IdentitySet getTasks() {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(27);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (com.solvino.coordinator.utilities.IdentitySet)result;
        }
        return super.getTasks();
    }

    public boolean isInUse() {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(28);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            boolean result = reply.decodeBoolean();
            messenger.free();
            return result;
        }
        return this.inUse;
    }

    /**
     * Same transaction pattern, with the forwarded value written by encodeInteger.
     */
    public void setAvailability(int newValue) {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(29);
            messenger.encodeInteger(newValue);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            if (this.localId != 0) {
                com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
                transaction.update(this,"availability",new Integer(newValue),"objectUpdated");
                this.availability = newValue;
                transaction.commitStatement();
            }
            else {
                this.availability = newValue;
            }
        }
    }

    public void setInUse(boolean newValue) {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(30);
            messenger.encodeBoolean(newValue);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            if (this.localId != 0) {
                com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
                transaction.update(this,"inUse",new Boolean(newValue),"objectUpdated");
                this.inUse = newValue;
                transaction.commitStatement();
            }
            else {
                this.inUse = newValue;
            }
        }
    }

    public com.welralin.anyware.core.Connection getConnection() {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(31);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (com.welralin.anyware.core.Connection)result;
        }
        return this.connection;
    }

    public com.welralin.anyware.core.DeviceSlot getDeviceSlot() {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(32);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (com.welralin.anyware.core.DeviceSlot)result;
        }
        return this.deviceSlot;
    }

    public com.solvino.coordinator.utilities.Sequence getNeighboringUnits() {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(33);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (com.solvino.coordinator.utilities.Sequence)result;
        }
        return super.getNeighboringUnits();
    }

    /**
     * Uses updateOneToOneField locally, unlike the parent-style setters.
     */
    public void setConnection(com.welralin.anyware.core.Connection connection) {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(34);
            messenger.encodeCoordinatedObject(connection);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            updateOneToOneField("connection",connection);
        }
    }

    public void setDeviceSlot(com.welralin.anyware.core.DeviceSlot deviceslot) {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(35);
            messenger.encodeCoordinatedObject(deviceslot);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            updateOneToOneField("deviceSlot",deviceslot);
        }
    }

    public int getDeviceId() {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(36);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            int result = reply.decodeInteger();
            messenger.free();
            return result;
        }
        return this.deviceId;
    }

    public com.welralin.anyware.core.EnclosureSubsystem getEnclosureSubsystem() {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(37);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (com.welralin.anyware.core.EnclosureSubsystem)result;
        }
        return this.enclosureSubsystem;
    }

    /**
     * Request 38. Locally this defers to the superclass, whereas privateGetName returns the field.
     */
    public String getName() {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(38);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (String)result;
        }
        return super.getName();
    }

    /**
     * Same transaction pattern as setAvailability, using request 39 and the field name deviceId.
     */
    public void setDeviceId(int newValue) {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(39);
            messenger.encodeInteger(newValue);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            if (this.localId != 0) {
                com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
                transaction.update(this,"deviceId",new Integer(newValue),"objectUpdated");
                this.deviceId = newValue;
                transaction.commitStatement();
            }
            else {
                this.deviceId = newValue;
            }
        }
    }

    /**
     * Uses updateParentField locally, like setSuperelement and setPrimaryFacet.
     */
    public void setEnclosureSubsystem(com.welralin.anyware.core.EnclosureSubsystem enclosuresubsystem) {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(40);
            messenger.encodeCoordinatedObject(enclosuresubsystem);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            updateParentField("enclosureSubsystem",enclosuresubsystem);
        }
    }

    /**
     * No Celsius field is read or serialized in this class. Locally the value comes from the
     * superclass, and when forwarded it comes from request 41.
     */
    public int getCelsiusTemperature() {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(41);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            int result = reply.decodeInteger();
            messenger.free();
            return result;
        }
        return super.getCelsiusTemperature();
    }

    public int getCelsiusThreshold() {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(42);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            int result = reply.decodeInteger();
            messenger.free();
            return result;
        }
        return super.getCelsiusThreshold();
    }

    /**
     * Unlike the Celsius getters, the local path returns the stored fahrenheitTemperature field.
     */
    public int getFahrenheitTemperature() {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(43);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            int result = reply.decodeInteger();
            messenger.free();
            return result;
        }
        return this.fahrenheitTemperature;
    }

    public int getFahrenheitThreshold() {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(44);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            int result = reply.decodeInteger();
            messenger.free();
            return result;
        }
        return this.fahrenheitThreshold;
    }

    /**
     * Both readings are written Fahrenheit first, then Celsius, following parameter order. Locally
     * the superclass decides how they are stored, with no transaction step added here.
     */
    public void setCurrentTemp(int fahr,int cels) {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(45);
            messenger.encodeInteger(fahr);
            messenger.encodeInteger(cels);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            super.setCurrentTemp(fahr,cels);
        }
    }

    /**
     * Sets only the Fahrenheit field. setCurrentTemp is the method that carries a Celsius value
     * too.
     */
    public void setFahrenheitTemperature(int newValue) {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(46);
            messenger.encodeInteger(newValue);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            if (this.localId != 0) {
                com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
                transaction.update(this,"fahrenheitTemperature",new Integer(newValue),"objectUpdated");
                this.fahrenheitTemperature = newValue;
                transaction.commitStatement();
            }
            else {
                this.fahrenheitTemperature = newValue;
            }
        }
    }

    public void setFahrenheitThreshold(int newValue) {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(47);
            messenger.encodeInteger(newValue);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            if (this.localId != 0) {
                com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
                transaction.update(this,"fahrenheitThreshold",new Integer(newValue),"objectUpdated");
                this.fahrenheitThreshold = newValue;
                transaction.commitStatement();
            }
            else {
                this.fahrenheitThreshold = newValue;
            }
        }
    }

    /**
     * The warning value is encoded before the critical value, following parameter order. Locally
     * the call goes straight to the superclass.
     */
    public void setTemperatureThreshold(int warning,int critical) {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(48);
            messenger.encodeInteger(warning);
            messenger.encodeInteger(critical);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            super.setTemperatureThreshold(warning,critical);
        }
    }

    /**
     * commit, prepareToCommit, refresh and rollback are the four names listed by
     * getExportDescriptors. Here commit forwards under bit 4 and returns early.
     */
    public void commit() {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(49);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.commit();
    }

    /**
     * The parms sequence is written with encodeCollection, and the reply is cast back to Sequence.
     */
    public com.solvino.coordinator.utilities.Sequence prepareToCommit(com.solvino.coordinator.utilities.Sequence parms) {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(50);
            messenger.encodeCollection(parms);
            com.solvino.coordinator.transporter.TransportInputStream reply = messenger.sendRequest();
            Object result = reply.decodeObject();
            messenger.free();
            return (com.solvino.coordinator.utilities.Sequence)result;
        }
        return super.prepareToCommit(parms);
    }

    /**
     * Uses the wide mask 0xc, like deleteMaster and storeMaster, unlike the other three exported
     * operations, which use bit 4.
     */
    public void refresh() {
        if ((this.coordinationState & 0xc) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(51);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.refresh();
    }

    /**
     * The parms are encoded and sent, and no reply is read because the method is void.
     */
    public void rollback(com.solvino.coordinator.utilities.Sequence parms) {
        if ((this.coordinationState & 4) != 0) {
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(52);
            messenger.encodeCollection(parms);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            super.rollback(parms);
        }
    }

    /**
     * Writes 18 values in a fixed order that decodeState reads back one for one. Adding, removing
     * or reordering a value means changing both methods together; otherwise each later value is
     * read as the wrong type or field.
     */
    public void encodeState(com.solvino.coordinator.transporter.TransportOutputStream stream) {
        // coordinationState goes first as a short, so a receiver can read the forwarding bits
        // before any field.
        stream.encodeShort(this.coordinationState);
        // Strings are written with encodeString but read back by decodeState with decodeObject and
        // a String cast.
        stream.encodeString(this.name);
        stream.encodeString(this.description);
        stream.encodeString(this.caption);
        stream.encodeBoolean(this.installed);
        stream.encodeCoordinatedObject(this.superelement);
        // Collections are written with encodeCollection and later decoded as IdentitySet values.
        stream.encodeCollection(this.subelements);
        stream.encodeCoordinatedObject(this.primaryFacet);
        stream.encodeCollection(this.subfacets);
        stream.encodeInteger(this.availability);
        stream.encodeBoolean(this.inUse);
        stream.encodeCollection(this.tasks);
        stream.encodeCoordinatedObject(this.connection);
        stream.encodeCoordinatedObject(this.deviceSlot);
        stream.encodeCoordinatedObject(this.enclosureSubsystem);
        stream.encodeInteger(this.deviceId);
        stream.encodeInteger(this.fahrenheitTemperature);
        stream.encodeInteger(this.fahrenheitThreshold);
    }

    public void decodeState(com.solvino.coordinator.transporter.TransportInputStream stream) {
        // The decoded object takes the sender's coordinationState, so its forwarding decisions
        // afterwards follow the sender's bits.
        this.coordinationState = stream.decodeShort();
        this.name = (String)stream.decodeObject();
        this.description = (String)stream.decodeObject();
        this.caption = (String)stream.decodeObject();
        this.installed = stream.decodeBoolean();
        this.superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement)stream.decodeObject();
        this.subelements = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
        this.primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement)stream.decodeObject();
        this.subfacets = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
        this.availability = stream.decodeInteger();
        this.inUse = stream.decodeBoolean();
        this.tasks = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
        this.connection = (com.welralin.anyware.core.Connection)stream.decodeObject();
        this.deviceSlot = (com.welralin.anyware.core.DeviceSlot)stream.decodeObject();
        this.enclosureSubsystem = (com.welralin.anyware.core.EnclosureSubsystem)stream.decodeObject();
        this.deviceId = stream.decodeInteger();
        this.fahrenheitTemperature = stream.decodeInteger();
        this.fahrenheitThreshold = stream.decodeInteger();
    }

    /**
     * Always true, whatever the current value of coordinationState.
     */
    public boolean isCoordinated() {
        return true;
    }

    /**
     * Copies the 17 fields that encodeState writes after coordinationState, leaving the target's
     * own forwarding bits unchanged. There is no transaction call or localId check, so the copy is
     * a direct assignment. Each line casts source, so a source of another class throws
     * ClassCastException on the first line before any field changes. Object and collection fields
     * are copied as references, so afterwards both instances share the same subelements, subfacets
     * and tasks sets.
     */
    public void copyFrom(com.solvino.coordinator.CoordinatedObject source) {
        this.name = ((com.welralin.anyware.dptpm.DPTSESTemperatureSensorX) source).name;
        this.description = ((com.welralin.anyware.dptpm.DPTSESTemperatureSensorX) source).description;
        this.caption = ((com.welralin.anyware.dptpm.DPTSESTemperatureSensorX) source).caption;
        this.installed = ((com.welralin.anyware.dptpm.DPTSESTemperatureSensorX) source).installed;
        this.superelement = ((com.welralin.anyware.dptpm.DPTSESTemperatureSensorX) source).superelement;
        this.subelements = ((com.welralin.anyware.dptpm.DPTSESTemperatureSensorX) source).subelements;
        this.primaryFacet = ((com.welralin.anyware.dptpm.DPTSESTemperatureSensorX) source).primaryFacet;
        this.subfacets = ((com.welralin.anyware.dptpm.DPTSESTemperatureSensorX) source).subfacets;
        this.availability = ((com.welralin.anyware.dptpm.DPTSESTemperatureSensorX) source).availability;
        this.inUse = ((com.welralin.anyware.dptpm.DPTSESTemperatureSensorX) source).inUse;
        this.tasks = ((com.welralin.anyware.dptpm.DPTSESTemperatureSensorX) source).tasks;
        this.connection = ((com.welralin.anyware.dptpm.DPTSESTemperatureSensorX) source).connection;
        this.deviceSlot = ((com.welralin.anyware.dptpm.DPTSESTemperatureSensorX) source).deviceSlot;
        this.enclosureSubsystem = ((com.welralin.anyware.dptpm.DPTSESTemperatureSensorX) source).enclosureSubsystem;
        this.deviceId = ((com.welralin.anyware.dptpm.DPTSESTemperatureSensorX) source).deviceId;
        this.fahrenheitTemperature = ((com.welralin.anyware.dptpm.DPTSESTemperatureSensorX) source).fahrenheitTemperature;
        this.fahrenheitThreshold = ((com.welralin.anyware.dptpm.DPTSESTemperatureSensorX) source).fahrenheitThreshold;
    }

    /**
     * Builds a new eight-slot array on each call, laid out as name and parameter pairs. Slot 0
     * holds commit, slot 2 prepareToCommit with its parameter in slot 3, slot 4 refresh, and slot
     * 6 rollback with its parameter in slot 7. Slots 1 and 5 stay null, matching commit and
     * refresh having no parameters.
     */
    public static String[] getExportDescriptors() {
        String[] exports = new String[8];
        exports[0]="commit";
        exports[2]="prepareToCommit";
        // A JVM type descriptor for the Sequence parameter: L, then the slash-separated class
        // name, then a semicolon.
        exports[3]="Lcom/solvino/coordinator/utilities/Sequence;";
        exports[4]="refresh";
        exports[6]="rollback";
        exports[7]="Lcom/solvino/coordinator/utilities/Sequence;";
        return exports;
    }

}
