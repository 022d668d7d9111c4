package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.storage.HardDiskUnit;
import com.welralin.anyware.storage.Nvram;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;

// Getters and setters for the subsystem's state, plus I/O control and pool and RAID calls.
// Each one either sends the request through a client messenger (coordination state bit 4,
// or bits 4 and 8 for the operations) or works on the local state directly.
public class DPTSubsystemX extends DPTSubsystem {

	public String getHardwareRev() {
		if ((coordinationState & 4) != 0) {
			// Each request code must match what the receiving side dispatches on. In this class,
			// getters use 41 to 52, setters 56 to 70 and operations 121 to 125, with no code
			// shared between two methods.
			ClientMessenger messenger = getClientMessenger(41);
			TransportInputStream tis = (TransportInputStream) messenger.sendRequest();
        	// The reply is decoded before free(), because the input stream is the one returned by
        	// this messenger's sendRequest().
        	String retValue = (String) tis.decodeObject();
        	messenger.free();
        	return retValue;
        } else {
	        // Without bit 4, the getter returns the field as it stands in this object, with no
	        // request sent.
	        return hardwareRev;
		}
	}

	public long getMaxDevicesPerBus() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(42);
			TransportInputStream tis = (TransportInputStream) messenger.sendRequest();
        	long retValue = (long) tis.decodeLong();
        	messenger.free();
        	return retValue;
        } else {
	        return maxDevicesPerBus;
		}
	}

	public long getNumberOfBuses() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(43);
			TransportInputStream tis = (TransportInputStream) messenger.sendRequest();
        	long retValue = (long) tis.decodeLong();
        	messenger.free();
        	return retValue;
        } else {
	        return numberOfBuses;
		}
	}

	/**
	 * The Nvram comes back through decodeObject, the same as the String getters; only the numeric
	 * and boolean getters use the typed decoders.
	 */
	public Nvram getNvram() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(44);
			TransportInputStream tis = (TransportInputStream) messenger.sendRequest();
        	Nvram retValue = (Nvram) tis.decodeObject();
        	messenger.free();
        	return retValue;
        } else {
	        return nvram;
		}
	}

	public long getPartitionsPerDisk() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(45);
			TransportInputStream tis = (TransportInputStream) messenger.sendRequest();
        	long retValue = (long) tis.decodeLong();
        	messenger.free();
        	return retValue;
        } else {
	        return partitionsPerDisk;
		}
	}

	public int getPlatformForBattery() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(46);
			TransportInputStream tis = (TransportInputStream) messenger.sendRequest();
        	int retValue = (int) tis.decodeInteger();
        	messenger.free();
        	return retValue;
        } else {
	        return platformForBattery;
		}
	}

	public String getSoftwareRev() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(47);
			TransportInputStream tis = (TransportInputStream) messenger.sendRequest();
        	String retValue = (String) tis.decodeObject();
        	messenger.free();
        	return retValue;
        } else {
	        return softwareRev;
		}
	}

	public int getSubSystemId() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(48);
			TransportInputStream tis = (TransportInputStream) messenger.sendRequest();
        	int retValue = (int) tis.decodeInteger();
        	messenger.free();
        	return retValue;
        } else {
	        return subSystemId;
		}
	}

	public String getType() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(49);
			TransportInputStream tis = (TransportInputStream) messenger.sendRequest();
        	String retValue = (String) tis.decodeObject();
        	messenger.free();
        	return retValue;
        } else {
	        return type;
		}
	}

	/**
	 * The boolean getters follow the same pattern, each under its own code, 50 to 52.
	 */
	public boolean isPaused() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(50);
			TransportInputStream tis = (TransportInputStream) messenger.sendRequest();
        	boolean retValue = (boolean) tis.decodeBoolean();
        	messenger.free();
        	return retValue;
        } else {
	        return paused;
		}
	}

	public boolean isRescanInProgress() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(51);
			TransportInputStream tis = (TransportInputStream) messenger.sendRequest();
        	boolean retValue = (boolean) tis.decodeBoolean();
        	messenger.free();
        	return retValue;
        } else {
	        return rescanInProgress;
		}
	}

	public boolean isResumeInProgress() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(52);
			TransportInputStream tis = (TransportInputStream) messenger.sendRequest();
        	boolean retValue = (boolean) tis.decodeBoolean();
        	messenger.free();
        	return retValue;
        } else {
	        return resumeInProgress;
		}
	}

	/**
	 * value is passed through unchanged in both branches: encoded as an int remotely, or handed to
	 * super.pauseIO locally.
	 */
	public Status pauseIO(int value) {
		// Operations forward to the remote side when either bit 4 or bit 8 is set (mask 0xc). The
		// getters and setters forward on bit 4 alone. With both bits clear, the inherited
		// implementation runs locally.
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(121);
			TransportOutputStream tos = (TransportOutputStream) messenger;
			// Arguments are written to the messenger before sendRequest(). The receiver must
			// decode them in the same order and with the same types, here a single int.
			tos.encodeInteger(value);
			TransportInputStream tis = (TransportInputStream) messenger.sendRequest();
        	Status retValue = (Status) tis.decodeObject();
        	messenger.free();
        	return retValue;
		} else {
        	return super.pauseIO(value);
		}
	}

	public Status rescan() {
		// No arguments are encoded; request code 122 alone selects the rescan on the receiving
		// side.
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(122);
			TransportInputStream tis = (TransportInputStream) messenger.sendRequest();
        	Status retValue = (Status) tis.decodeObject();
        	messenger.free();
        	return retValue;
		} else {
        	return super.rescan();
		}
	}

	public Status resumeIO() {
		// As with rescan, only the request code is sent, and the Status comes back from whichever
		// side ran the resume.
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(123);
			TransportInputStream tis = (TransportInputStream) messenger.sendRequest();
        	Status retValue = (Status) tis.decodeObject();
        	messenger.free();
        	return retValue;
		} else {
        	return super.resumeIO();
		}
	}

	/**
	 * accessMode has a setter here but no getter in this class.
	 */
	public void setAccessMode(String newAccessMode) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(56);
			TransportOutputStream tos = (TransportOutputStream) messenger;
			tos.encodeString(newAccessMode);
			// The reply stream is not read here. The remote branch never touches the local
			// accessMode field, so this object's copy keeps its old value.
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction ct = getTransaction();
			// update() receives the new value before the field is assigned, and commitStatement()
			// runs only after both. Moving the assignment after the commit would commit a
			// statement whose object still holds the old value.
			ct.update(this, "accessMode", newAccessMode, "objectUpdated");
			accessMode = newAccessMode;
			ct.commitStatement();
			return;
		} else {
	        accessMode = newAccessMode;
	        return;
		}
	}

	/**
	 * biosRev has a setter here but no getter in this class.
	 */
	public void setBiosRev(String newBiosRev) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(57);
			TransportOutputStream tos = (TransportOutputStream) messenger;
			tos.encodeString(newBiosRev);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction ct = getTransaction();
			ct.update(this, "biosRev", newBiosRev, "objectUpdated");
			biosRev = newBiosRev;
			ct.commitStatement();
			return;
		} else {
	        biosRev = newBiosRev;
	        return;
		}
	}

	/**
	 * devicesPerBus has a setter here but no getter in this class. setMaxDevicesPerBus (code 60)
	 * is the one paired with getMaxDevicesPerBus (code 42).
	 */
	public void setDevicesPerBus(long newDevicesPerBus) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(58);
			TransportOutputStream tos = (TransportOutputStream) messenger;
			tos.encodeLong(newDevicesPerBus);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction ct = getTransaction();
			// Primitive values are boxed (Long, Integer, Boolean) because update() is also given
			// Strings in the same position, so it takes an object.
			ct.update(this, "devicesPerBus", new Long(newDevicesPerBus), "objectUpdated");
			devicesPerBus = newDevicesPerBus;
			ct.commitStatement();
			return;
		} else {
	        devicesPerBus = newDevicesPerBus;
	        return;
		}
	}

	/**
	 * hardwareRev is encoded as a String under code 59 and read under 41.
	 */
	public void setHardwareRev(String newHardwareRev) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(59);
			TransportOutputStream tos = (TransportOutputStream) messenger;
			tos.encodeString(newHardwareRev);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction ct = getTransaction();
			ct.update(this, "hardwareRev", newHardwareRev, "objectUpdated");
			hardwareRev = newHardwareRev;
			ct.commitStatement();
			return;
		} else {
	        hardwareRev = newHardwareRev;
	        return;
		}
	}

	/**
	 * maxDevicesPerBus is written under code 60 and read under 42.
	 */
	public void setMaxDevicesPerBus(long newMaxDevicesPerBus) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(60);
			TransportOutputStream tos = (TransportOutputStream) messenger;
			tos.encodeLong(newMaxDevicesPerBus);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction ct = getTransaction();
			ct.update(this, "maxDevicesPerBus", new Long(newMaxDevicesPerBus), "objectUpdated");
			maxDevicesPerBus = newMaxDevicesPerBus;
			ct.commitStatement();
			return;
		} else {
	        maxDevicesPerBus = newMaxDevicesPerBus;
	        return;
		}
	}

	/**
	 * Each setter's code differs from its getter's: numberOfBuses reads under 43 and writes under
	 * 61.
	 */
	public void setNumberOfBuses(long newNumberOfBuses) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(61);
			TransportOutputStream tos = (TransportOutputStream) messenger;
			tos.encodeLong(newNumberOfBuses);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction ct = getTransaction();
			ct.update(this, "numberOfBuses", new Long(newNumberOfBuses), "objectUpdated");
			numberOfBuses = newNumberOfBuses;
			ct.commitStatement();
			return;
		} else {
	        numberOfBuses = newNumberOfBuses;
	        return;
		}
	}

	/**
	 * Setting nvram remotely uses code 62; reading it uses 44.
	 */
	public void setNvram(Nvram newNvram) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(62);
			TransportOutputStream tos = (TransportOutputStream) messenger;
			// Nvram is sent with encodeCoordinatedObject, the same encoding the HardDiskUnit
			// arguments use, not encodeString or a primitive encoder.
			tos.encodeCoordinatedObject(newNvram);
			messenger.sendRequest();
        	messenger.free();
        	return;
        }
		// Unlike the other setters, this has no localId branch. Without bit 4, the change always
		// goes through updateOneToOneField, whatever localId holds.
		updateOneToOneField("nvram", newNvram);
	}

	/**
	 * partitionsPerDisk is written under code 63 and read under 45.
	 */
	public void setPartitionsPerDisk(long newPartitionsPerDisk) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(63);
			TransportOutputStream tos = (TransportOutputStream) messenger;
			tos.encodeLong(newPartitionsPerDisk);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction ct = getTransaction();
			ct.update(this, "partitionsPerDisk", new Long(newPartitionsPerDisk), "objectUpdated");
			partitionsPerDisk = newPartitionsPerDisk;
			ct.commitStatement();
			return;
		} else {
	        partitionsPerDisk = newPartitionsPerDisk;
	        return;
		}
	}

	/**
	 * setPaused only records the flag. It does not pause I/O; pauseIO and resumeIO are the
	 * separate operations for that.
	 */
	public void setPaused(boolean newPaused) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(64);
			TransportOutputStream tos = (TransportOutputStream) messenger;
			tos.encodeBoolean(newPaused);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction ct = getTransaction();
			ct.update(this, "paused", new Boolean(newPaused), "objectUpdated");
			paused = newPaused;
			ct.commitStatement();
			return;
		} else {
	        paused = newPaused;
	        return;
		}
	}

	/**
	 * platformForBattery is written as an int under code 65 and read under 46.
	 */
	public void setPlatformForBattery(int newPlatformForBattery) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(65);
			TransportOutputStream tos = (TransportOutputStream) messenger;
			tos.encodeInteger(newPlatformForBattery);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction ct = getTransaction();
			ct.update(this, "platformForBattery", new Integer(newPlatformForBattery), "objectUpdated");
			platformForBattery = newPlatformForBattery;
			ct.commitStatement();
			return;
		} else {
	        platformForBattery = newPlatformForBattery;
	        return;
		}
	}

	public void setRescanInProgress(boolean newRescanInProgress) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(66);
			TransportOutputStream tos = (TransportOutputStream) messenger;
			tos.encodeBoolean(newRescanInProgress);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction ct = getTransaction();
			ct.update(this, "rescanInProgress", new Boolean(newRescanInProgress), "objectUpdated");
			rescanInProgress = newRescanInProgress;
			ct.commitStatement();
			return;
		} else {
	        rescanInProgress = newRescanInProgress;
	        return;
		}
	}

	/**
	 * setRescanInProgress and setResumeInProgress store flags read back by isRescanInProgress and
	 * isResumeInProgress, under codes 66 and 67 when sent remotely.
	 */
	public void setResumeInProgress(boolean newResumeInProgress) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(67);
			TransportOutputStream tos = (TransportOutputStream) messenger;
			tos.encodeBoolean(newResumeInProgress);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction ct = getTransaction();
			ct.update(this, "resumeInProgress", new Boolean(newResumeInProgress), "objectUpdated");
			resumeInProgress = newResumeInProgress;
			ct.commitStatement();
			return;
		} else {
	        resumeInProgress = newResumeInProgress;
	        return;
		}
	}

	/**
	 * softwareRev is encoded as a String under code 68 and read under 47.
	 */
	public void setSoftwareRev(String newSoftwareRev) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(68);
			TransportOutputStream tos = (TransportOutputStream) messenger;
			tos.encodeString(newSoftwareRev);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction ct = getTransaction();
			ct.update(this, "softwareRev", newSoftwareRev, "objectUpdated");
			softwareRev = newSoftwareRev;
			ct.commitStatement();
			return;
		} else {
	        softwareRev = newSoftwareRev;
	        return;
		}
	}

	/**
	 * subSystemId is written as an int under code 69 and read back under 48.
	 */
	public void setSubSystemId(int newSubSystemId) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(69);
			TransportOutputStream tos = (TransportOutputStream) messenger;
			tos.encodeInteger(newSubSystemId);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction ct = getTransaction();
			ct.update(this, "subSystemId", new Integer(newSubSystemId), "objectUpdated");
			subSystemId = newSubSystemId;
			ct.commitStatement();
			return;
		} else {
	        subSystemId = newSubSystemId;
	        return;
		}
	}

	/**
	 * type is written under code 70, the highest setter code in this class, and read under 49.
	 */
	public void setType(String newType) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(70);
			TransportOutputStream tos = (TransportOutputStream) messenger;
			tos.encodeString(newType);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction ct = getTransaction();
			ct.update(this, "type", newType, "objectUpdated");
			type = newType;
			ct.commitStatement();
			return;
		} else {
	        type = newType;
	        return;
		}
	}

	/**
	 * The Status is returned as decoded from the reply, or from the inherited method in the local
	 * branch.
	 */
	public Status assignPoolSpare(IdentitySet spareSet) {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(124);
			TransportOutputStream tos = (TransportOutputStream) messenger;
			// The whole spare set goes in one encodeCollection call. With bits 4 and 8 both clear,
			// super.assignPoolSpare receives the same set unchanged.
			tos.encodeCollection(spareSet);
			TransportInputStream tis = (TransportInputStream) messenger.sendRequest();
        	Status retValue = (Status) tis.decodeObject();
        	messenger.free();
        	return retValue;
		} else {
        	return super.assignPoolSpare(spareSet);
		}
	}

	/**
	 * The int result is returned as received, or as computed by the inherited method, with no
	 * mapping in between.
	 */
	public int checkRaid1Components(HardDiskUnit firstUnit, HardDiskUnit secondUnit) {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(125);
			TransportOutputStream tos = (TransportOutputStream) messenger;
			// firstUnit is encoded before secondUnit. Swapping these two lines changes which unit
			// the receiver decodes as the first argument.
			tos.encodeCoordinatedObject(firstUnit);
			tos.encodeCoordinatedObject(secondUnit);
			TransportInputStream tis = (TransportInputStream) messenger.sendRequest();
        	int retValue = (int) tis.decodeInteger();
        	messenger.free();
        	return retValue;
		} else {
        	return super.checkRaid1Components(firstUnit, secondUnit);
		}
	}

}
