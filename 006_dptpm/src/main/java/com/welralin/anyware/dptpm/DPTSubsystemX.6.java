package com.welralin.anyware.dptpm;

import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.utilities.Sequence;

/*
 * Overrides that forward a call to the remote side when the coordination state
 * asks for it. Otherwise the setters store the new value directly, recording it
 * in a transaction first when the object has a local id.
 */
public class DPTSubsystemX extends DPTSubsystem {

    /**
     * Forwarded only when bit 4 of coordinationState is set; otherwise the inherited refresh runs
     * here. Request code 201 carries no arguments, and no reply is read.
     */
    public void refresh() {
        if ((coordinationState & 4) != 0) {
            // Request codes run from 201 to 227 in the order the overrides appear, one per method.
            // A new override needs a code not already used here.
            ClientMessenger clientMessenger = getClientMessenger(201);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else {
            super.refresh();
        }
    }

    /**
     * Unlike the setters, this tests the mask 0xc, so it is forwarded when bit 4 or bit 8 of
     * coordinationState is set. With only bit 8 set (state 8), this call goes remote while every
     * setter still stores its value locally.
     */
    public boolean restoreConfig(String string) {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(202);
            clientMessenger.encodeString(string);
            TransportInputStream transportInputStream =
                              (TransportInputStream) clientMessenger.sendRequest();
            // The boolean reply is read before free(), since the stream is the result of this
            // messenger's own request.
            boolean returnedValue = transportInputStream.decodeBoolean();
            clientMessenger.free();
            return returnedValue;
        } else {
            return super.restoreConfig(string);
        }
    }

    /**
     * Forwarded under bit 4 only, like refresh. The version sequence is sent with encodeCollection
     * and no reply is read, so the caller gets no result either way.
     */
    public void rollback(Sequence versionSequence) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(203);
            clientMessenger.encodeCollection(versionSequence);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else {
            super.rollback(versionSequence);
        }
    }

    /**
     * Uses the same 0xc mask and reply handling as restoreConfig, with code 204.
     */
    public boolean saveCurrentConfig(String string) {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(204);
            clientMessenger.encodeString(string);
            TransportInputStream transportInputStream = (TransportInputStream)
                                                         clientMessenger.sendRequest();
            boolean returnedValue = transportInputStream.decodeBoolean();
            clientMessenger.free();
            return returnedValue;
        } else {
            return super.saveCurrentConfig(string);
        }
    }

    /**
     * Tests 0xc like restoreConfig and saveCurrentConfig, but sends no arguments and reads no
     * reply.
     */
    public void scan() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(205);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else {
            super.scan();
        }
    }

    /**
     * Every set method below follows this pattern. With bit 4 set, the value is forwarded and the
     * local field is left untouched. With a nonzero localId, the change is recorded in a
     * transaction. With localId 0, the field is written and nothing is recorded.
     */
    public void setAlarmEnabled(boolean newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(206);
            clientMessenger.encodeBoolean(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            // The update is recorded before the field is assigned, and the statement is committed
            // after. The field therefore changes only between the two transaction calls; keep this
            // order when adding setters.
            AbstractTransaction transaction = getTransaction();
            // The primitive is boxed because update takes an object. The property name is spelled
            // exactly as the field it stands for, and "objectUpdated" is the same in every setter.
            transaction.update(this, "alarmEnabled", new Boolean(newValue), "objectUpdated");
            alarmEnabled = newValue;
            transaction.commitStatement();
        } else {
            alarmEnabled = newValue;
        }
    }

    public void setAlarmOn(boolean newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(207);
            clientMessenger.encodeBoolean(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "alarmOn", new Boolean(newValue), "objectUpdated");
            alarmOn = newValue;
            transaction.commitStatement();
        } else {
            alarmOn = newValue;
        }
    }

    public void setAutoFailoverEnable(boolean newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(208);
            clientMessenger.encodeBoolean(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "autoFailoverEnable", new Boolean(newValue), "objectUpdated");
            autoFailoverEnable = newValue;
            transaction.commitStatement();
        } else {
            autoFailoverEnable = newValue;
        }
    }

    public void setBusMaster(boolean newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(209);
            clientMessenger.encodeBoolean(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "busMaster", new Boolean(newValue), "objectUpdated");
            busMaster = newValue;
            transaction.commitStatement();
        } else {
            busMaster = newValue;
        }
    }

    /**
     * String values go to update as they are, without boxing. No null check is made on any branch,
     * so a null newValue reaches the messenger, the transaction or the field unchanged.
     */
    public void setBusSpeed(String newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(210);
            clientMessenger.encodeString(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "busSpeed", newValue, "objectUpdated");
            busSpeed = newValue;
            transaction.commitStatement();
        } else {
            busSpeed = newValue;
        }
    }

    public void setBusType(String newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(211);
            clientMessenger.encodeString(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "busType", newValue, "objectUpdated");
            busType = newValue;
            transaction.commitStatement();
        } else {
            busType = newValue;
        }
    }

    public void setConsistencyCheck(boolean newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(212);
            clientMessenger.encodeBoolean(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "consistencyCheck", new Boolean(newValue), "objectUpdated");
            consistencyCheck = newValue;
            transaction.commitStatement();
        } else {
            consistencyCheck = newValue;
        }
    }

    /**
     * Long values are sent with encodeLong and boxed as Long for the transaction. The other long
     * setters below follow this pattern with their own codes.
     */
    public void setConsistencyErrors(long newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(213);
            clientMessenger.encodeLong(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "consistencyErrors", new Long(newValue), "objectUpdated");
            consistencyErrors = newValue;
            transaction.commitStatement();
        } else {
            consistencyErrors = newValue;
        }
    }

    public void setConsistencyRepairedErrors(long newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(214);
            clientMessenger.encodeLong(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "consistencyRepairedErrors", new Long(newValue), "objectUpdated");
            consistencyRepairedErrors = newValue;
            transaction.commitStatement();
        } else {
            consistencyRepairedErrors = newValue;
        }
    }

    public void setDriverRev(String newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(215);
            clientMessenger.encodeString(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "driverRev", newValue, "objectUpdated");
            driverRev = newValue;
            transaction.commitStatement();
        } else {
            driverRev = newValue;
        }
    }

    public void setEccMemory(boolean newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(216);
            clientMessenger.encodeBoolean(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "eccMemory", new Boolean(newValue), "objectUpdated");
            eccMemory = newValue;
            transaction.commitStatement();
        } else {
            eccMemory = newValue;
        }
    }

    public void setIface(String newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(217);
            clientMessenger.encodeString(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "iface", newValue, "objectUpdated");
            iface = newValue;
            transaction.commitStatement();
        } else {
            iface = newValue;
        }
    }

    /**
     * The int goes over with encodeInteger and is boxed as Integer for the transaction.
     */
    public void setIoAddress(int newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(218);
            clientMessenger.encodeInteger(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "ioAddress", new Integer(newValue), "objectUpdated");
            ioAddress = newValue;
            transaction.commitStatement();
        } else {
            ioAddress = newValue;
        }
    }

    public void setIrqLevel(boolean newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(219);
            clientMessenger.encodeBoolean(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "irqLevel", new Boolean(newValue), "objectUpdated");
            irqLevel = newValue;
            transaction.commitStatement();
        } else {
            irqLevel = newValue;
        }
    }

    /**
     * The byte goes over with encodeByte and is boxed as Byte for the transaction, so only values
     * from -128 to 127 can be passed.
     */
    public void setIrqNum(byte newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(220);
            clientMessenger.encodeByte(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "irqNum", new Byte(newValue), "objectUpdated");
            irqNum = newValue;
            transaction.commitStatement();
        } else {
            irqNum = newValue;
        }
    }

    public void setMaxElementsPerContainer(long newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(221);
            clientMessenger.encodeLong(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "maxElementsPerContainer", new Long(newValue), "objectUpdated");
            maxElementsPerContainer = newValue;
            transaction.commitStatement();
        } else {
            maxElementsPerContainer = newValue;
        }
    }

    public void setMaxElementsPerRaid5Set(long newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(222);
            clientMessenger.encodeLong(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "maxElementsPerRaid5Set", new Long(newValue), "objectUpdated");
            maxElementsPerRaid5Set = newValue;
            transaction.commitStatement();
        } else {
            maxElementsPerRaid5Set = newValue;
        }
    }

    public void setMaxElementsPerStripeSet(long newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(223);
            clientMessenger.encodeLong(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "maxElementsPerStripeSet", new Long(newValue), "objectUpdated");
            maxElementsPerStripeSet = newValue;
            transaction.commitStatement();
        } else {
            maxElementsPerStripeSet = newValue;
        }
    }

    public void setMaxElementsPerVolumeSet(long newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(224);
            clientMessenger.encodeLong(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "maxElementsPerVolumeSet", new Long(newValue), "objectUpdated");
            maxElementsPerVolumeSet = newValue;
            transaction.commitStatement();
        } else {
            maxElementsPerVolumeSet = newValue;
        }
    }

    public void setMaxFailoverPartitions(long newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(225);
            clientMessenger.encodeLong(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "maxFailoverPartitions", new Long(newValue), "objectUpdated");
            maxFailoverPartitions = newValue;
            transaction.commitStatement();
        } else {
            maxFailoverPartitions = newValue;
        }
    }

    public void setMaxGlobalFailoverPartitions(long newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(226);
            clientMessenger.encodeLong(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "maxGlobalFailoverPartitions", new Long(newValue), "objectUpdated");
            maxGlobalFailoverPartitions = newValue;
            transaction.commitStatement();
        } else {
            maxGlobalFailoverPartitions = newValue;
        }
    }

    /**
     * The array is not copied here. On both local branches, the field holds the caller's array
     * itself, so later changes to its elements show through memBank.
     */
    public void setMemBank(short[] newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(227);
            clientMessenger.encodeArray(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            // The array object is passed to update directly, with no boxing, as in the String
            // setters.
            transaction.update(this, "memBank", newValue, "objectUpdated");
            memBank = newValue;
            transaction.commitStatement();
        } else {
            memBank = newValue;
        }
    }

}
