/*
 * Wraps the CD-ROM unit class so that each operation either runs on the inherited local state or
 * is sent to a server through a ClientMessenger, chosen by testing bits of the inherited
 * coordinationState field. Every remote call follows one pattern: obtain a messenger with a
 * per-method integer, encode any arguments in parameter order, send the request, decode the reply
 * if there is one, then free the messenger. On the local path, plain setters of an object with a
 * nonzero localId record the change in a transaction and commit it, while relationship setters
 * hand off to updateParentField or updateOneToOneField. encodeState and decodeState move the whole
 * field set across a transport stream in one fixed order, and copyFrom copies the same fields from
 * another instance.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.DeviceSlot;
import com.welralin.anyware.storage.StorageSpace;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Coordinated proxy for a DPT CD-ROM unit.
 *
 * When the coordination state marks this object as a proxy, each call is forwarded to the
 * server through a client messenger; otherwise it runs on the local state.
 */

public class DPTCdRomUnitX extends DPTCdRomUnit {
    /** Deletes the master copy, at the server when coordinated. */
    public void deleteMaster() {
        // Tests both bits of 0xc (4 and 8), unlike most getters and setters below, which test only
        // 4. Worked cases: with coordinationState 8, 8 & 0xc is 8, so this call goes to the
        // server, while 8 & 4 is 0 keeps the getters local; with 4, both tests send calls remote;
        // with 0, everything runs locally.
        if ((coordinationState & 0xc) != 0) {
            // Each forwarded method in this class passes a different integer to
            // getClientMessenger, so copying a method as a template needs a fresh value, or two
            // methods would send the same one.
            ClientMessenger messenger = getClientMessenger(0);
            // Neither arguments nor a reply are involved here: the stream returned by sendRequest
            // is ignored and the messenger is freed straight after.
            messenger.sendRequest();
            messenger.free();
        } else {
            // Reached only when both bits of 0xc are clear, so the inherited deletion runs on this
            // object's own state.
            super.deleteMaster();
        }
    }

    /** Disable all resource commits for the subject coordinated object. */
    public void disableResourceCommits() {
        // Uses the same 0xc test as deleteMaster, so this also goes remote when only bit 8 is set.
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(1);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.disableResourceCommits();
        }
    }

    /**
     * Performs a query, at the server when coordinated.
     *
     * @param query The query to perform.
     * @param filter The filter applied to the query's results.
     * @return The matching coordinated objects.
     */
    public Sequence performQuery(String query, Filter filter) {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(2);
            // Arguments are written in parameter order, query first as a string, then the filter
            // as a coordinated object, and both must be encoded before sendRequest.
            messenger.encodeString(query);
            messenger.encodeCoordinatedObject(filter);
            // The reply is read as a plain object and only cast to Sequence on return, after
            // free(); a reply of another type would throw ClassCastException at that cast.
            java.lang.Object responseData = messenger.sendRequest().decodeObject();
            messenger.free();
            return (Sequence) responseData;
        } else {
            return super.performQuery(query, filter);
        }
    }

    /** Purges the master copy, at the server when coordinated. */
    public void purgeMaster() {
        // Like the other master operations except refreshMaster, this tests 0xc rather than bit 4
        // alone.
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(3);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.purgeMaster();
        }
    }

    /**
     * Stores the master copy, at the server when coordinated.
     *
     * @return The result of the store.
     */
    public boolean storeMaster() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(4);
            // Keeping the reply stream in a variable lets the boolean be decoded before free() is
            // called on the messenger.
            TransportInputStream is = messenger.sendRequest();
            boolean returnVal = is.decodeBoolean();
            messenger.free();
            return returnVal;
        } else {
            return super.storeMaster();
        }
    }

    /**
     * Stores the master copy in the given database, at the server when coordinated.
     *
     * @param connection Database to store the object in.
     * @return The result of the store.
     */
    public boolean storeMaster(DatabaseConnection connection) {
        if ((coordinationState & 0xc) != 0) {
            // Unlike the no-argument overload, which passes 4 and encodes nothing, this overload
            // passes 5 and then writes the connection as a coordinated object.
            ClientMessenger messenger = getClientMessenger(5);
            messenger.encodeCoordinatedObject(connection);
            boolean returnVal = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return returnVal;
        } else {
            // The local path hands the same connection to the inherited overload unchanged.
            return super.storeMaster(connection);
        }
    }

    //****************************************************
    //* Getters/setters to obtain object fields locally  *
    //* or to redirect to the server.                   *
    //****************************************************
    public java.lang.String privateGetName() {
        // Getters stay local when (coordinationState & 4) == 0, so bit 8 alone does not send them
        // remote: with state 8 this returns the name field directly.
        if ((coordinationState & 4) == 0) {
            return name;
        } else {
            ClientMessenger messenger = getClientMessenger(6);
            java.lang.Object returnVal = messenger.sendRequest().decodeObject();
            messenger.free();
            return (java.lang.String) returnVal;
        }
    }

    public void setName(java.lang.String name) {
        // Setters put the remote branch first with (coordinationState & 4) != 0, which is the
        // getters' condition with the branches swapped, so both kinds switch mode at the same
        // state values.
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(7);
            messenger.encodeString(name);
            messenger.sendRequest();
            messenger.free();
        } else {
            // With localId 0, the field is assigned directly and no transaction update is
            // recorded; with any other value, the change goes through the transaction returned by
            // getTransaction().
            if (localId != 0) {
                com.solvino.coordinator.transactionMgr.AbstractTransaction trans = getTransaction();
                // The update is recorded under the "objectUpdated" event with the new value before
                // the field is assigned, and commitStatement is called only after the assignment,
                // so the field changes between recording and committing.
                trans.update(this, "name", name, "objectUpdated");
                this.name = name;
                trans.commitStatement();
            } else {
                this.name = name;
            }
        }
    }

    /**
     * Locally this returns the raw caption field; the remote path differs from privateGetName only
     * in the integer passed.
     */
    public java.lang.String getCaption() {
        if ((coordinationState & 4) == 0) {
            return caption;
        } else {
            ClientMessenger messenger = getClientMessenger(8);
            java.lang.Object returnVal = messenger.sendRequest().decodeObject();
            messenger.free();
            return (java.lang.String) returnVal;
        }
    }

    public java.lang.String getDescription() {
        if ((coordinationState & 4) == 0) {
            return description;
        } else {
            ClientMessenger messenger = getClientMessenger(9);
            java.lang.Object returnVal = messenger.sendRequest().decodeObject();
            messenger.free();
            return (java.lang.String) returnVal;
        }
    }

    /**
     * Unlike the neighbouring field getters, the local path delegates to the superclass method
     * instead of reading a field, so a local caller gets whatever that method computes.
     */
    public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet() {
        if ((coordinationState & 4) == 0) {
            return super.getPhysicalFacet();
        } else {
            ClientMessenger messenger = getClientMessenger(11);
            java.lang.Object returnVal = messenger.sendRequest().decodeObject();
            messenger.free();
            return (com.solvino.coordinator.systemMgr.ManagedSystemElement) returnVal;
        }
    }

    /**
     * Reads the primaryFacet field directly, the same field that setPrimaryFacet passes by name to
     * updateParentField.
     */
    public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet() {
        if ((coordinationState & 4) == 0) {
            return primaryFacet;
        } else {
            ClientMessenger messenger = getClientMessenger(12);
            java.lang.Object returnVal = messenger.sendRequest().decodeObject();
            messenger.free();
            return (com.solvino.coordinator.systemMgr.ManagedSystemElement) returnVal;
        }
    }

    /**
     * Local callers get the inherited computed description; remote callers get the server's string
     * cast to String.
     */
    public java.lang.String getStatusDescription() {
        if ((coordinationState & 4) == 0) {
            return super.getStatusDescription();
        } else {
            ClientMessenger messenger = getClientMessenger(13);
            java.lang.Object returnVal = messenger.sendRequest().decodeObject();
            messenger.free();
            return (java.lang.String) returnVal;
        }
    }

    /**
     * The no-argument form passes 14 and expects an IdentitySet back, whereas the Class overload
     * below passes 15 and expects a Sequence.
     */
    public com.solvino.coordinator.utilities.IdentitySet getSubelements() {
        if ((coordinationState & 4) == 0) {
            return super.getSubelements();
        } else {
            ClientMessenger messenger = getClientMessenger(14);
            java.lang.Object returnVal = messenger.sendRequest().decodeObject();
            messenger.free();
            return (com.solvino.coordinator.utilities.IdentitySet) returnVal;
        }
    }

    public com.solvino.coordinator.utilities.Sequence getSubelements(java.lang.Class elementClass) {
        if ((coordinationState & 4) == 0) {
            return super.getSubelements(elementClass);
        } else {
            ClientMessenger messenger = getClientMessenger(15);
            // The element class is sent with encodeClass, the only use of that encoder in this
            // class.
            messenger.encodeClass(elementClass);
            java.lang.Object returnVal = messenger.sendRequest().decodeObject();
            messenger.free();
            return (com.solvino.coordinator.utilities.Sequence) returnVal;
        }
    }

    /**
     * Same shape as getSubelements(): local calls use the inherited method, remote calls cast the
     * decoded reply to IdentitySet.
     */
    public com.solvino.coordinator.utilities.IdentitySet getSubfacets() {
        if ((coordinationState & 4) == 0) {
            return super.getSubfacets();
        } else {
            ClientMessenger messenger = getClientMessenger(16);
            java.lang.Object returnVal = messenger.sendRequest().decodeObject();
            messenger.free();
            return (com.solvino.coordinator.utilities.IdentitySet) returnVal;
        }
    }

    /**
     * Reads the superelement field, which setSuperelement changes through updateParentField.
     */
    public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement() {
        if ((coordinationState & 4) == 0) {
            return superelement;
        } else {
            ClientMessenger messenger = getClientMessenger(17);
            java.lang.Object returnVal = messenger.sendRequest().decodeObject();
            messenger.free();
            return (com.solvino.coordinator.systemMgr.ManagedSystemElement) returnVal;
        }
    }

    public boolean isInstalled() {
        if ((coordinationState & 4) == 0) {
            return installed;
        } else {
            ClientMessenger messenger = getClientMessenger(18);
            // Boolean replies are read with decodeBoolean rather than decodeObject, so no cast or
            // unboxing is needed.
            boolean returnVal = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return returnVal;
        }
    }

    /**
     * Refreshes the master copy, at the server when coordinated.
     *
     * @return The resulting transaction event.
     */
    public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster() {
        // Unlike deleteMaster, purgeMaster and storeMaster, this master operation tests only bit
        // 4, so with coordinationState 8 it runs locally while storeMaster goes remote.
        if ((coordinationState & 4) == 0) {
            return super.refreshMaster();
        } else {
            ClientMessenger messenger = getClientMessenger(19);
            java.lang.Object returnVal = messenger.sendRequest().decodeObject();
            messenger.free();
            return (com.solvino.coordinator.transactionMgr.TransactionEvent) returnVal;
        }
    }

    public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement
        element) {
        if ((coordinationState & 4) == 0) {
            return super.representsSameThingAs(element);
        } else {
            ClientMessenger messenger = getClientMessenger(36);
            // The element being compared is sent as a coordinated object, and the server's answer
            // comes back as a plain boolean.
            messenger.encodeCoordinatedObject(element);
            boolean returnVal = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return returnVal;
        }
    }

    public void setCaption(java.lang.String caption) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(21);
            messenger.encodeString(caption);
            messenger.sendRequest();
            messenger.free();
        } else {
            // Same localId rule as setName: a transaction update is made only for a nonzero
            // localId.
            if (localId != 0) {
                com.solvino.coordinator.transactionMgr.AbstractTransaction trans = getTransaction();
                trans.update(this, "caption", caption, "objectUpdated");
                this.caption = caption;
                trans.commitStatement();
            } else {
                this.caption = caption;
            }
        }
    }

    public void setDescription(java.lang.String description) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(22);
            messenger.encodeString(description);
            messenger.sendRequest();
            messenger.free();
        } else {
            if (localId != 0) {
                com.solvino.coordinator.transactionMgr.AbstractTransaction trans = getTransaction();
                // Records the "description" field under the "objectUpdated" event before assigning
                // it, then commits.
                trans.update(this, "description", description, "objectUpdated");
                this.description = description;
                trans.commitStatement();
            } else {
                this.description = description;
            }
        }
    }

    public void setInstalled(boolean installed) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(23);
            messenger.encodeBoolean(installed);
            messenger.sendRequest();
            messenger.free();
        } else {
            if (localId != 0) {
                com.solvino.coordinator.transactionMgr.AbstractTransaction trans = getTransaction();
                // trans.update takes the new value as an object, so the primitive is boxed with
                // new Boolean, while the field itself stays a primitive.
                trans.update(this, "installed", new Boolean(installed), "objectUpdated");
                this.installed = installed;
                trans.commitStatement();
            } else {
                this.installed = installed;
            }
        }
    }

    public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
        // The local path makes no localId check of its own; it passes the field name and element
        // to updateParentField, and unlike the plain setters, the local branch comes first.
        if ((coordinationState & 4) == 0) {
            updateParentField("primaryFacet", element);
        } else {
            ClientMessenger messenger = getClientMessenger(24);
            messenger.encodeCoordinatedObject(element);
            messenger.sendRequest();
            messenger.free();
        }
    }

    /**
     * Follows the same pattern as setPrimaryFacet, with the field name "superelement" and a
     * different integer.
     */
    public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
        if ((coordinationState & 4) == 0) {
            updateParentField("superelement", element);
        } else {
            ClientMessenger messenger = getClientMessenger(25);
            messenger.encodeCoordinatedObject(element);
            messenger.sendRequest();
            messenger.free();
        }
    }

    public int getAvailability() {
        if ((coordinationState & 4) == 0) {
            return availability;
        } else {
            ClientMessenger messenger = getClientMessenger(26);
            // An int reply is read with decodeInteger, matching the encodeInteger that
            // setAvailability uses on its argument.
            int returnVal = messenger.sendRequest().decodeInteger();
            messenger.free();
            return returnVal;
        }
    }

    public com.solvino.coordinator.utilities.IdentitySet getTasks() {
        if ((coordinationState & 4) == 0) {
            // Local callers get the inherited task set; remote callers get the server's reply cast
            // to IdentitySet.
            return super.getTasks();
        } else {
            ClientMessenger messenger = getClientMessenger(27);
            java.lang.Object returnVal = messenger.sendRequest().decodeObject();
            messenger.free();
            return (com.solvino.coordinator.utilities.IdentitySet) returnVal;
        }
    }

    public boolean isInUse() {
        if ((coordinationState & 4) == 0) {
            return inUse;
        } else {
            ClientMessenger messenger = getClientMessenger(28);
            boolean returnVal = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return returnVal;
        }
    }

    public void setAvailability(int availability) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(29);
            messenger.encodeInteger(availability);
            messenger.sendRequest();
            messenger.free();
        } else {
            if (localId != 0) {
                com.solvino.coordinator.transactionMgr.AbstractTransaction trans = getTransaction();
                // This is the only setter here that records its update under
                // "storageUnitStateChanged" instead of "objectUpdated", so listeners keyed on
                // event names see availability changes separately.
                trans.update(this, "availability", new Integer(availability), "storageUnitStateChanged");
                this.availability = availability;
                trans.commitStatement();
            } else {
                this.availability = availability;
            }
        }
    }

    public void setInUse(boolean inUse) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(30);
            messenger.encodeBoolean(inUse);
            messenger.sendRequest();
            messenger.free();
        } else {
            // Applies the same localId rule: a transaction update is made only for a nonzero
            // localId.
            if (localId != 0) {
                com.solvino.coordinator.transactionMgr.AbstractTransaction trans = getTransaction();
                trans.update(this, "inUse", new Boolean(inUse), "objectUpdated");
                this.inUse = inUse;
                trans.commitStatement();
            } else {
                this.inUse = inUse;
            }
        }
    }

    public Connection getConnection() {
        if ((coordinationState & 4) == 0) {
            // Returns the connection field directly when local; setConnection changes it through
            // updateOneToOneField.
            return connection;
        } else {
            ClientMessenger messenger = getClientMessenger(31);
            java.lang.Object returnVal = messenger.sendRequest().decodeObject();
            messenger.free();
            return (Connection) returnVal;
        }
    }

    public DeviceSlot getDeviceSlot() {
        if ((coordinationState & 4) == 0) {
            return deviceSlot;
        } else {
            ClientMessenger messenger = getClientMessenger(32);
            java.lang.Object returnVal = messenger.sendRequest().decodeObject();
            messenger.free();
            return (DeviceSlot) returnVal;
        }
    }

    public com.solvino.coordinator.utilities.Sequence getNeighboringUnits() {
        if ((coordinationState & 4) == 0) {
            // Local callers get the inherited result; remote callers get the server's reply cast
            // to Sequence.
            return super.getNeighboringUnits();
        } else {
            ClientMessenger messenger = getClientMessenger(33);
            java.lang.Object returnVal = messenger.sendRequest().decodeObject();
            messenger.free();
            return (com.solvino.coordinator.utilities.Sequence) returnVal;
        }
    }

    public void setConnection(Connection connection) {
        // Connection, deviceSlot and space are set through updateOneToOneField, while primaryFacet
        // and superelement use updateParentField.
        if ((coordinationState & 4) == 0) {
            updateOneToOneField("connection", connection);
        } else {
            ClientMessenger messenger = getClientMessenger(41);
            messenger.encodeCoordinatedObject(connection);
            messenger.sendRequest();
            messenger.free();
        }
    }

    public void setDeviceSlot(DeviceSlot slot) {
        if ((coordinationState & 4) == 0) {
            // The slot is passed under the field name "deviceSlot", the same name the getter reads
            // locally.
            updateOneToOneField("deviceSlot", slot);
        } else {
            ClientMessenger messenger = getClientMessenger(35);
            messenger.encodeCoordinatedObject(slot);
            messenger.sendRequest();
            messenger.free();
        }
    }

    public java.lang.String getIdName() {
        if ((coordinationState & 4) == 0) {
            return idName;
        } else {
            ClientMessenger messenger = getClientMessenger(37);
            java.lang.Object returnVal = messenger.sendRequest().decodeObject();
            messenger.free();
            return (java.lang.String) returnVal;
        }
    }

    public long getIdNumber() {
        if ((coordinationState & 4) == 0) {
            return idNumber;
        } else {
            ClientMessenger messenger = getClientMessenger(38);
            // A long reply is read with decodeLong, the counterpart of encodeLong in setIdNumber.
            long returnVal = messenger.sendRequest().decodeLong();
            messenger.free();
            return returnVal;
        }
    }

    public void setIdName(java.lang.String idName) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(39);
            messenger.encodeString(idName);
            messenger.sendRequest();
            messenger.free();
        } else {
            if (localId != 0) {
                com.solvino.coordinator.transactionMgr.AbstractTransaction trans = getTransaction();
                trans.update(this, "idName", idName, "objectUpdated");
                // Unlike setName, the local path assigns through super.setIdName rather than the
                // field, so whatever that method does runs between the recorded update and the
                // commit.
                super.setIdName(idName);
                trans.commitStatement();
            } else {
                super.setIdName(idName);
            }
        }
    }

    public void setIdNumber(long idNumber) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(40);
            messenger.encodeLong(idNumber);
            messenger.sendRequest();
            messenger.free();
        } else {
            if (localId != 0) {
                com.solvino.coordinator.transactionMgr.AbstractTransaction trans = getTransaction();
                // The long is boxed with new Long because trans.update takes the value as an
                // object.
                trans.update(this, "idNumber", new Long(idNumber), "objectUpdated");
                this.idNumber = idNumber;
                trans.commitStatement();
            } else {
                this.idNumber = idNumber;
            }
        }
    }

    public StorageSpace getSpace() {
        if ((coordinationState & 4) == 0) {
            // Returns the space field directly when local; setSpace changes it through
            // updateOneToOneField.
            return space;
        } else {
            ClientMessenger messenger = getClientMessenger(42);
            java.lang.Object returnVal = messenger.sendRequest().decodeObject();
            messenger.free();
            return (StorageSpace) returnVal;
        }
    }

    public boolean isOperational() {
        if ((coordinationState & 4) == 0) {
            // The local result comes from the inherited method rather than a stored field.
            return super.isOperational();
        } else {
            ClientMessenger messenger = getClientMessenger(43);
            boolean returnVal = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return returnVal;
        }
    }

    public void setSpace(StorageSpace space) {
        if ((coordinationState & 4) == 0) {
            updateOneToOneField("space", space);
        } else {
            ClientMessenger messenger = getClientMessenger(44);
            messenger.encodeCoordinatedObject(space);
            messenger.sendRequest();
            messenger.free();
        }
    }

    /** Flags this coordinated object as a proxy. */
    public boolean isCoordinated() {
        // Returns true whatever coordinationState holds, so it says nothing about which branch the
        // other methods take.
        return true;
    }

    //****************************************************
    //* Media control methods.                          *
    //****************************************************
    public com.welralin.anyware.common.Status ejectMedia() {
        // ejectMedia is the only media method that tests 0xc; lockMedia, unlockMedia and the media
        // getters and setters test bit 4 alone.
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(53);
            java.lang.Object returnVal = messenger.sendRequest().decodeObject();
            messenger.free();
            return (com.welralin.anyware.common.Status) returnVal;
        } else {
            return super.ejectMedia();
        }
    }

    public boolean isMediaPresent() {
        if ((coordinationState & 4) == 0) {
            // Delegates locally to the inherited method, and setMediaPresent also assigns through
            // the superclass.
            return super.isMediaPresent();
        } else {
            ClientMessenger messenger = getClientMessenger(46);
            boolean returnVal = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return returnVal;
        }
    }

    public boolean isRemovableMedia() {
        if ((coordinationState & 4) == 0) {
            return super.isRemovableMedia();
        } else {
            ClientMessenger messenger = getClientMessenger(47);
            boolean returnVal = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return returnVal;
        }
    }

    public com.welralin.anyware.common.Status lockMedia() {
        if ((coordinationState & 4) == 0) {
            // Status replies are decoded as objects and cast, the same as ejectMedia and
            // unlockMedia.
            return super.lockMedia();
        } else {
            ClientMessenger messenger = getClientMessenger(48);
            java.lang.Object returnVal = messenger.sendRequest().decodeObject();
            messenger.free();
            return (com.welralin.anyware.common.Status) returnVal;
        }
    }

    public void setMediaPresent(boolean mediaPresent) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(49);
            messenger.encodeBoolean(mediaPresent);
            messenger.sendRequest();
            messenger.free();
        } else {
            if (localId != 0) {
                com.solvino.coordinator.transactionMgr.AbstractTransaction trans = getTransaction();
                trans.update(this, "mediaPresent", new Boolean(mediaPresent), "objectUpdated");
                // Assigns through super.setMediaPresent between the recorded update and
                // commitStatement, matching setIdName rather than the field-assigning setters.
                super.setMediaPresent(mediaPresent);
                trans.commitStatement();
            } else {
                super.setMediaPresent(mediaPresent);
            }
        }
    }

    public void setRemovableMedia(boolean removableMedia) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(50);
            messenger.encodeBoolean(removableMedia);
            messenger.sendRequest();
            messenger.free();
        } else {
            if (localId != 0) {
                com.solvino.coordinator.transactionMgr.AbstractTransaction trans = getTransaction();
                trans.update(this, "removableMedia", new Boolean(removableMedia), "objectUpdated");
                // Follows the same pattern as setMediaPresent, with the field name
                // "removableMedia".
                super.setRemovableMedia(removableMedia);
                trans.commitStatement();
            } else {
                super.setRemovableMedia(removableMedia);
            }
        }
    }

    public com.welralin.anyware.common.Status unlockMedia() {
        if ((coordinationState & 4) == 0) {
            return super.unlockMedia();
        } else {
            ClientMessenger messenger = getClientMessenger(51);
            java.lang.Object returnVal = messenger.sendRequest().decodeObject();
            messenger.free();
            return (com.welralin.anyware.common.Status) returnVal;
        }
    }

    public java.lang.String toString() {
        if ((coordinationState & 4) == 0) {
            // Even toString goes to the server when bit 4 is set, so printing or logging this
            // object in that state sends a request.
            return super.toString();
        } else {
            ClientMessenger messenger = getClientMessenger(52);
            java.lang.Object returnVal = messenger.sendRequest().decodeObject();
            messenger.free();
            return (java.lang.String) returnVal;
        }
    }

    //****************************************************
    //* Overrides for transaction control methods.      *
    //****************************************************
    public void commit() {
        if ((coordinationState & 4) == 0) {
            // With bit 4 clear, the inherited commit runs; otherwise a request with no arguments
            // is sent and its reply ignored.
            super.commit();
        } else {
            ClientMessenger messenger = getClientMessenger(54);
            messenger.sendRequest();
            messenger.free();
        }
    }

    public void rollback(com.solvino.coordinator.utilities.Sequence sequence) {
        if ((coordinationState & 4) == 0) {
            super.rollback(sequence);
        } else {
            ClientMessenger messenger = getClientMessenger(55);
            // The sequence is written with encodeCollection rather than encodeCoordinatedObject,
            // the same encoder encodeState uses for subelements, subfacets and tasks.
            messenger.encodeCollection(sequence);
            messenger.sendRequest();
            messenger.free();
        }
    }

    //****************************************************
    //* Proxy state encoding and decoding methods        *
    //****************************************************
    /**
     * Encodes/writes the proxy's internal state to a transport stream.
     */
    public void encodeState(TransportOutputStream stream) {
        // coordinationState is written first and every field after it in a fixed order;
        // decodeState reads in exactly this order, so adding, removing or moving a field here
        // needs the same change there, or each later value lands in the wrong field.
        stream.encodeShort(coordinationState);
        stream.encodeString(name);
        stream.encodeString(description);
        stream.encodeString(caption);
        stream.encodeBoolean(installed);
        stream.encodeCoordinatedObject(superelement);
        // Set-valued fields go as collections, while single references such as superelement and
        // primaryFacet go as coordinated objects.
        stream.encodeCollection(subelements);
        stream.encodeCoordinatedObject(primaryFacet);
        stream.encodeCollection(subfacets);
        stream.encodeInteger(availability);
        stream.encodeBoolean(inUse);
        stream.encodeCollection(tasks);
        stream.encodeCoordinatedObject(connection);
        stream.encodeCoordinatedObject(deviceSlot);
        stream.encodeLong(idNumber);
        stream.encodeString(idName);
        stream.encodeCoordinatedObject(space);
        stream.encodeBoolean(removableMedia);
        stream.encodeBoolean(mediaPresent);
        // this.ejectMedia is the boolean field, which shares its name with the ejectMedia()
        // method.
        stream.encodeBoolean(this.ejectMedia);
        stream.encodeBoolean(mediumRemovalState);
    }

    /**
     * Decodes/reads the proxy's internal state from a Stream.
     */
    public void decodeState(TransportInputStream stream) {
        // coordinationState is read first, so once decoding finishes, the decoded value decides
        // whether later calls on this object run locally or go to the server.
        coordinationState = stream.decodeShort();
        name = (java.lang.String) stream.decodeObject();
        description = (java.lang.String) stream.decodeObject();
        caption = (java.lang.String) stream.decodeObject();
        installed = stream.decodeBoolean();
        // Each decoded reference is cast to its field's type, so a stream written in a different
        // order fails here with ClassCastException, or silently puts values of a matching type
        // into the wrong fields.
        superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement) stream.decodeObject();
        subelements = (com.solvino.coordinator.utilities.IdentitySet) stream.decodeObject();
        primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement) stream.decodeObject();
        subfacets = (com.solvino.coordinator.utilities.IdentitySet) stream.decodeObject();
        availability = stream.decodeInteger();
        inUse = stream.decodeBoolean();
        tasks = (com.solvino.coordinator.utilities.IdentitySet) stream.decodeObject();
        connection = (Connection) stream.decodeObject();
        deviceSlot = (DeviceSlot) stream.decodeObject();
        idNumber = stream.decodeLong();
        idName = (java.lang.String) stream.decodeObject();
        space = (StorageSpace) stream.decodeObject();
        removableMedia = stream.decodeBoolean();
        mediaPresent = stream.decodeBoolean();
        this.ejectMedia = stream.decodeBoolean();
        mediumRemovalState = stream.decodeBoolean();
    }

    //****************************************************
    //* Proxy management methods.                       *
    //****************************************************
    public void copyFrom(CoordinatedObject object) {
        // The argument is cast to DPTCdRomUnitX on each line, so any other CoordinatedObject
        // throws ClassCastException at the first assignment. coordinationState is not copied, so
        // this object keeps its own mode, and references such as subelements and tasks are shared
        // rather than duplicated.
        name = ((DPTCdRomUnitX) object).name;
        description = ((DPTCdRomUnitX) object).description;
        caption = ((DPTCdRomUnitX) object).caption;
        installed = ((DPTCdRomUnitX) object).installed;
        superelement = ((DPTCdRomUnitX) object).superelement;
        subelements = ((DPTCdRomUnitX) object).subelements;
        primaryFacet = ((DPTCdRomUnitX) object).primaryFacet;
        subfacets = ((DPTCdRomUnitX) object).subfacets;
        availability = ((DPTCdRomUnitX) object).availability;
        inUse = ((DPTCdRomUnitX) object).inUse;
        tasks = ((DPTCdRomUnitX) object).tasks;
        connection = ((DPTCdRomUnitX) object).connection;
        deviceSlot = ((DPTCdRomUnitX) object).deviceSlot;
        idNumber = ((DPTCdRomUnitX) object).idNumber;
        idName = ((DPTCdRomUnitX) object).idName;
        space = ((DPTCdRomUnitX) object).space;
        removableMedia = ((DPTCdRomUnitX) object).removableMedia;
        mediaPresent = ((DPTCdRomUnitX) object).mediaPresent;
        this.ejectMedia = ((DPTCdRomUnitX) object).ejectMedia;
        mediumRemovalState = ((DPTCdRomUnitX) object).mediumRemovalState;
    }

    public static java.lang.String[] getExportDescriptors() {
        // Builds a new array on each call. Its six entries read as name and descriptor pairs for
        // ejectMedia, commit and rollback, three methods this class overrides; only rollback,
        // whose parameter is a Sequence, has a non-null second entry, written in JVM
        // type-descriptor form.
        return new String[] {
            "ejectMedia",
            null, "commit", null, "rollback",
            "Lcom/solvino/coordinator/utilities/Sequence;"
        };
    }
}
