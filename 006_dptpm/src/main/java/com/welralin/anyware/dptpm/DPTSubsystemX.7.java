package com.welralin.anyware.dptpm;

import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;

/**
 * Coordinated variant of DPTSubsystem. Each setter and alarm call either forwards to a remote
 * peer, records the change in a transaction, or just assigns locally, depending on
 * coordinationState and localId. encodeState and decodeState move the full field set across the
 * transport.
 */
public class DPTSubsystemX extends DPTSubsystem {

	/**
	 * Three exclusive paths: forward when bit 4 of coordinationState is set, otherwise go through
	 * a transaction when localId is non-zero, otherwise assign directly. The same pattern repeats
	 * in every setter below, so a change to one should be applied to all.
	 */
	public void setModuleList(short aValue) {
		// bit 4: this object is a client-side proxy, so forward the call
		if (((coordinationState & 4) != 0)) {
			// Each method uses its own request code, 228 through 237 in this class. A code must
			// not be reused or renumbered here alone, since the receiving side picks the operation
			// by it.
			ClientMessenger mMessenger = getClientMessenger(228);
			mMessenger.encodeShort(aValue);
			// The proxy path never touches the local field, so moduleList keeps its old value here
			// until new state is decoded.
			mMessenger.sendRequest();
			// The messenger is freed only after the request is sent. Keep free() last and on every
			// return path.
			mMessenger.free();
			return;
		} else if (localId != 0) {
			// update() is called while the field still holds the old value. The assignment and
			// commitStatement() follow in that order, so the transaction brackets the change.
			AbstractTransaction mTransaction = getTransaction();
			// The field name is passed as a string literal and must stay equal to the field's
			// name. A rename that misses this literal is not caught by the compiler. The primitive
			// is boxed because update() takes an object.
			mTransaction.update(this, "moduleList", new Short(aValue), "objectUpdated");
			moduleList = aValue;
			mTransaction.commitStatement();
		} else {

			// With localId equal to 0, no transaction is opened and the change is not recorded
			// anywhere else.
			moduleList = aValue;

		}

	}

	public void setMonitorRev(String aValue) {
		if (((coordinationState & 4) != 0)) {
			ClientMessenger mMessenger = getClientMessenger(229);
			mMessenger.encodeString(aValue);
			mMessenger.sendRequest();
			mMessenger.free();
			return;
		} else if (localId != 0) {
			AbstractTransaction mTransaction = getTransaction();
			mTransaction.update(this, "monitorRev", aValue, "objectUpdated");
			monitorRev = aValue;
			mTransaction.commitStatement();
		} else {

			monitorRev = aValue;

		}

	}

	public void setPm(DPTPlugin aValue) {
		if (((coordinationState & 4) != 0)) {
			ClientMessenger mMessenger = getClientMessenger(230);
			// Unlike the String and primitive setters, the plugin is sent as a coordinated object
			// reference.
			mMessenger.encodeCoordinatedObject(aValue);
			mMessenger.sendRequest();
			mMessenger.free();
			return;
		} else if (localId != 0) {
			AbstractTransaction mTransaction = getTransaction();
			mTransaction.update(this, "pm", aValue, "objectUpdated");
			pm = aValue;
			mTransaction.commitStatement();
		} else {

			pm = aValue;

		}

	}

	public void setProgramMemorySizeInBytes(long aValue) {
		if (((coordinationState & 4) != 0)) {
			ClientMessenger mMessenger = getClientMessenger(231);
			mMessenger.encodeLong(aValue);
			mMessenger.sendRequest();
			mMessenger.free();
			return;
		} else if (localId != 0) {
			AbstractTransaction mTransaction = getTransaction();
			mTransaction.update(this, "programMemorySizeInBytes", new Long(aValue), "objectUpdated");
			programMemorySizeInBytes = aValue;
			mTransaction.commitStatement();
		} else {

			programMemorySizeInBytes = aValue;

		}

	}

	public void setSerialNumber(String aValue) {
		if (((coordinationState & 4) != 0)) {
			ClientMessenger mMessenger = getClientMessenger(232);
			mMessenger.encodeString(aValue);
			mMessenger.sendRequest();
			mMessenger.free();
			return;
		} else if (localId != 0) {
			AbstractTransaction mTransaction = getTransaction();
			mTransaction.update(this, "serialNumber", aValue, "objectUpdated");
			serialNumber = aValue;
			mTransaction.commitStatement();
		} else {

			serialNumber = aValue;

		}

	}

	public void setSubsystemTaskSpeed(int aValue) {
		if (((coordinationState & 4) != 0)) {
			ClientMessenger mMessenger = getClientMessenger(233);
			mMessenger.encodeInteger(aValue);
			mMessenger.sendRequest();
			mMessenger.free();
			return;
		} else if (localId != 0) {
			AbstractTransaction mTransaction = getTransaction();
			mTransaction.update(this, "subsystemTaskSpeed", new Integer(aValue), "objectUpdated");
			subsystemTaskSpeed = aValue;
			mTransaction.commitStatement();
		} else {

			subsystemTaskSpeed = aValue;

		}

	}

	public void setTemperature(long aValue) {
		if (((coordinationState & 4) != 0)) {
			ClientMessenger mMessenger = getClientMessenger(234);
			mMessenger.encodeLong(aValue);
			mMessenger.sendRequest();
			mMessenger.free();
			return;
		} else if (localId != 0) {
			AbstractTransaction mTransaction = getTransaction();
			mTransaction.update(this, "temperature", new Long(aValue), "objectUpdated");
			temperature = aValue;
			mTransaction.commitStatement();
		} else {

			temperature = aValue;

		}

	}

	public void setWriteCacheSupport(boolean aValue) {
		if (((coordinationState & 4) != 0)) {
			ClientMessenger mMessenger = getClientMessenger(235);
			mMessenger.encodeBoolean(aValue);
			mMessenger.sendRequest();
			mMessenger.free();
			return;
		} else if (localId != 0) {
			AbstractTransaction mTransaction = getTransaction();
			mTransaction.update(this, "writeCacheSupport", new Boolean(aValue), "objectUpdated");
			writeCacheSupport = aValue;
			mTransaction.commitStatement();
		} else {

			writeCacheSupport = aValue;

		}

	}

	/**
	 * Uses mask 0xc, wider than the setters' mask of 4. For example, coordinationState 8 gives 8 &
	 * 4 = 0, so setters assign locally, but 8 & 0xc = 8, so this call is forwarded. Only when both
	 * bits are clear does the local superclass implementation run.
	 */
	public com.welralin.anyware.common.Status silenceAlarm() {
		// any non-server state (bits 4 and 8) forwards the call to the server
		if (((coordinationState & 0xc) != 0)) {
			ClientMessenger mMessenger = getClientMessenger(236);
			// The reply stream is returned by sendRequest(), and the Status is decoded from it
			// before free(). Reading it after free() would come after the messenger is released.
			TransportInputStream mDv = (TransportInputStream) mMessenger.sendRequest();
			// The cast assumes the reply holds a Status. Any other object type fails here with a
			// ClassCastException.
			com.welralin.anyware.common.Status mRv = (com.welralin.anyware.common.Status) mDv.decodeObject();
			mMessenger.free();
			return mRv;
		} else
			return super.silenceAlarm();

	}

	public com.welralin.anyware.common.Status soundAlarm() {
		if (((coordinationState & 0xc) != 0)) {
			ClientMessenger mMessenger = getClientMessenger(237);
			TransportInputStream mDv = (TransportInputStream) mMessenger.sendRequest();
			com.welralin.anyware.common.Status mRv = (com.welralin.anyware.common.Status) mDv.decodeObject();
			mMessenger.free();
			return mRv;
		} else
			return super.soundAlarm();

	}

	/**
	 * Always true for this class. Every instance takes part in coordination, whatever its
	 * coordinationState.
	 */
	public boolean isCoordinated() {
		return true;
	}

	/**
	 * Wire layout of the object's state. The order here must match decodeState field for field,
	 * because nothing in the stream names the fields. Adding, removing or moving a field means
	 * changing both methods at the same position.
	 */
	public void encodeState(TransportOutputStream aStream) {
		// coordinationState goes first so the reader restores it before any other field.
		aStream.encodeShort(this.coordinationState);
		aStream.encodeString(this.name); // from NamedObject
		aStream.encodeString(this.description); // from ManagedSystemElement
		aStream.encodeString(this.caption); // from ManagedSystemElement
		aStream.encodeBoolean(this.installed); // from ManagedSystemElement
		aStream.encodeCoordinatedObject(this.superelement); // from ManagedSystemElement
		// Collections, coordinated objects and strings are written with typed encoders but read
		// back with decodeObject() and a cast. The decodeState cast must match the field's
		// declared type.
		aStream.encodeCollection(this.subelements); // from ManagedSystemElement
		aStream.encodeCoordinatedObject(this.primaryFacet); // from ManagedSystemElement
		aStream.encodeCollection(this.subfacets); // from ManagedSystemElement
		aStream.encodeInteger(this.availability); // from LogicalElement
		aStream.encodeBoolean(this.inUse); // from LogicalElement
		aStream.encodeCollection(this.tasks); // from LogicalElement
		aStream.encodeCoordinatedObject(this.connection); // from Device
		aStream.encodeCoordinatedObject(this.deviceSlot); // from Device
		aStream.encodeCollection(this.deviceInterfaces); // from Subsystem
		aStream.encodeInteger(this.subSystemId); // from StorageSubsystem
		aStream.encodeString(this.accessMode); // from StorageSubsystem
		aStream.encodeLong(this.partitionsPerDisk); // from StorageSubsystem
		aStream.encodeBoolean(this.forceFileSystemVerifyMode); // from StorageSubsystem
		aStream.encodeLong(this.devicesPerBus); // from StorageSubsystem
		aStream.encodeLong(this.maxDevicesPerBus); // from StorageSubsystem
		aStream.encodeLong(this.numberOfBuses); // from StorageSubsystem
		aStream.encodeString(this.softwareRev); // from StorageSubsystem
		aStream.encodeString(this.biosRev); // from StorageSubsystem
		aStream.encodeString(this.hardwareRev); // from StorageSubsystem
		aStream.encodeString(this.type); // from StorageSubsystem
		aStream.encodeBoolean(this.paused); // from StorageSubsystem
		aStream.encodeBoolean(this.resumeInProgress); // from StorageSubsystem
		aStream.encodeBoolean(this.rescanInProgress); // from StorageSubsystem
		aStream.encodeInteger(this.platformForBattery); // from StorageSubsystem
		aStream.encodeCoordinatedObject(this.nvram); // from StorageSubsystem
		aStream.encodeInteger(this.defaultStripeSize); // from RaidSubsystem
		aStream.encodeLong(this.maxAccessibleContainers); // from RaidSubsystem
		aStream.encodeLong(this.maxContainerNumber); // from RaidSubsystem
		aStream.encodeLong(this.chunkSizeGranularityInBytes); // from RaidSubsystem
		aStream.encodeLong(this.minChunkSizeInBytes); // from RaidSubsystem
		aStream.encodeLong(this.maxChunkSizeInBytes); // from RaidSubsystem
		aStream.encodeLong(this.spaceAlignmentInBytes); // from RaidSubsystem
		aStream.encodeBoolean(this.maintenanceMode); // from RaidSubsystem
		aStream.encodeBoolean(this.assignedSpareSupport); // from RaidSubsystem
		aStream.encodeBoolean(this.poolSpareSupport); // from RaidSubsystem
		aStream.encodeBoolean(this.reconfigureCapable); // from RaidSubsystem
		aStream.encodeBoolean(this.OCECapable); // from RaidSubsystem
		aStream.encodeBoolean(this.filesystemCapable); // from RaidSubsystem
		aStream.encodeBoolean(this.customSizeCapable); // from RaidSubsystem
		aStream.encodeBoolean(this.snapshotBackupSupport); // from RaidSubsystem
		aStream.encodeBoolean(this.arraySpareCapable); // from RaidSubsystem
		aStream.encodeBoolean(this.reconfigurationInProgress); // from RaidSubsystem
		aStream.encodeBoolean(this.reconfigStripeSizeChangeable); // from RaidSubsystem
		aStream.encodeLong(this.minFileSystemSizeInBytes); // from RaidSubsystem
		aStream.encodeLong(this.totalUsedSpace); // from RaidSubsystem
		aStream.encodeLong(this.totalFreeSpace); // from RaidSubsystem
		aStream.encodeLong(this.minimumArraySizeInBytes); // from RaidSubsystem
		aStream.encodeCollection(this.virtualDisks); // from RaidSubsystem
		aStream.encodeCollection(this.spareConnections); // from RaidSubsystem
		aStream.encodeCoordinatedObject(this.pm); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeString(this.driverRev); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeString(this.monitorRev); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeLong(this.programMemorySizeInBytes); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeString(this.serialNumber); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeLong(this.maxElementsPerContainer); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeLong(this.maxElementsPerVolumeSet); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeLong(this.maxElementsPerStripeSet); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeLong(this.maxElementsPerRaid5Set); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeLong(this.maxFailoverPartitions); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeLong(this.maxGlobalFailoverPartitions); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeBoolean(this.autoFailoverEnable); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeBoolean(this.writeCacheSupport); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeBoolean(this.consistencyCheck); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeLong(this.consistencyErrors); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeLong(this.consistencyRepairedErrors); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeShort(this.moduleList); // from com.welralin.anyware.dptpm.DPTSubsystem
		// memBank is written as an array and read back as short[]. Changing its element type needs
		// the matching cast in decodeState.
		aStream.encodeArray(this.memBank); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeLong(this.temperature); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeInteger(this.ioAddress); // from com.welralin.anyware.dptpm.DPTSubsystem
		// irqNum is written as a single byte, so the reader must use decodeByte() here, not
		// decodeInteger().
		aStream.encodeByte(this.irqNum); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeBoolean(this.irqLevel); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeBoolean(this.busMaster); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeString(this.iface); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeBoolean(this.eccMemory); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeString(this.busType); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeString(this.busSpeed); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeBoolean(this.alarmOn); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeBoolean(this.alarmEnabled); // from com.welralin.anyware.dptpm.DPTSubsystem
		// subsystemTaskSpeed is the last field written. New fields appended after it must also be
		// appended at the end of decodeState.
		aStream.encodeInteger(this.subsystemTaskSpeed); // from com.welralin.anyware.dptpm.DPTSubsystem
	}

	/**
	 * Reads fields in exactly the order encodeState writes them. A mismatch in order or width
	 * shifts every later field and corrupts them, or makes a cast throw.
	 */
	public void decodeState(TransportInputStream aStream) {
		// This overwrites coordinationState with the sender's value, which decides whether later
		// setters forward or assign locally.
		this.coordinationState = aStream.decodeShort();
		this.name = (java.lang.String) aStream.decodeObject(); // from NamedObject
		this.description = (java.lang.String) aStream.decodeObject(); // from ManagedSystemElement
		this.caption = (java.lang.String) aStream.decodeObject(); // from ManagedSystemElement
		this.installed = aStream.decodeBoolean(); // from ManagedSystemElement
		// The referenced objects come back through decodeObject(). A wrong cast type fails with a
		// ClassCastException, and the fields before it stay already assigned.
		this.superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement) aStream.decodeObject(); // from ManagedSystemElement
		this.subelements = (com.solvino.coordinator.utilities.IdentitySet) aStream.decodeObject(); // from ManagedSystemElement
		this.primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement) aStream.decodeObject(); // from ManagedSystemElement
		this.subfacets = (com.solvino.coordinator.utilities.IdentitySet) aStream.decodeObject(); // from ManagedSystemElement
		this.availability = aStream.decodeInteger(); // from LogicalElement
		this.inUse = aStream.decodeBoolean(); // from LogicalElement
		this.tasks = (com.solvino.coordinator.utilities.IdentitySet) aStream.decodeObject(); // from LogicalElement
		this.connection = (com.welralin.anyware.core.Connection) aStream.decodeObject(); // from Device
		this.deviceSlot = (com.welralin.anyware.core.DeviceSlot) aStream.decodeObject(); // from Device
		this.deviceInterfaces = (com.solvino.coordinator.utilities.IdentitySet) aStream.decodeObject(); // from Subsystem
		this.subSystemId = aStream.decodeInteger(); // from StorageSubsystem
		this.accessMode = (java.lang.String) aStream.decodeObject(); // from StorageSubsystem
		this.partitionsPerDisk = aStream.decodeLong(); // from StorageSubsystem
		this.forceFileSystemVerifyMode = aStream.decodeBoolean(); // from StorageSubsystem
		this.devicesPerBus = aStream.decodeLong(); // from StorageSubsystem
		this.maxDevicesPerBus = aStream.decodeLong(); // from StorageSubsystem
		this.numberOfBuses = aStream.decodeLong(); // from StorageSubsystem
		this.softwareRev = (java.lang.String) aStream.decodeObject(); // from StorageSubsystem
		this.biosRev = (java.lang.String) aStream.decodeObject(); // from StorageSubsystem
		this.hardwareRev = (java.lang.String) aStream.decodeObject(); // from StorageSubsystem
		this.type = (java.lang.String) aStream.decodeObject(); // from StorageSubsystem
		this.paused = aStream.decodeBoolean(); // from StorageSubsystem
		this.resumeInProgress = aStream.decodeBoolean(); // from StorageSubsystem
		this.rescanInProgress = aStream.decodeBoolean(); // from StorageSubsystem
		this.platformForBattery = aStream.decodeInteger(); // from StorageSubsystem
		this.nvram = (com.welralin.anyware.storage.Nvram) aStream.decodeObject(); // from StorageSubsystem
		this.defaultStripeSize = aStream.decodeInteger(); // from RaidSubsystem
		this.maxAccessibleContainers = aStream.decodeLong(); // from RaidSubsystem
		this.maxContainerNumber = aStream.decodeLong(); // from RaidSubsystem
		this.chunkSizeGranularityInBytes = aStream.decodeLong(); // from RaidSubsystem
		this.minChunkSizeInBytes = aStream.decodeLong(); // from RaidSubsystem
		this.maxChunkSizeInBytes = aStream.decodeLong(); // from RaidSubsystem
		this.spaceAlignmentInBytes = aStream.decodeLong(); // from RaidSubsystem
		this.maintenanceMode = aStream.decodeBoolean(); // from RaidSubsystem
		this.assignedSpareSupport = aStream.decodeBoolean(); // from RaidSubsystem
		this.poolSpareSupport = aStream.decodeBoolean(); // from RaidSubsystem
		this.reconfigureCapable = aStream.decodeBoolean(); // from RaidSubsystem
		this.OCECapable = aStream.decodeBoolean(); // from RaidSubsystem
		this.filesystemCapable = aStream.decodeBoolean(); // from RaidSubsystem
		this.customSizeCapable = aStream.decodeBoolean(); // from RaidSubsystem
		this.snapshotBackupSupport = aStream.decodeBoolean(); // from RaidSubsystem
		this.arraySpareCapable = aStream.decodeBoolean(); // from RaidSubsystem
		this.reconfigurationInProgress = aStream.decodeBoolean(); // from RaidSubsystem
		this.reconfigStripeSizeChangeable = aStream.decodeBoolean(); // from RaidSubsystem
		this.minFileSystemSizeInBytes = aStream.decodeLong(); // from RaidSubsystem
		this.totalUsedSpace = aStream.decodeLong(); // from RaidSubsystem
		this.totalFreeSpace = aStream.decodeLong(); // from RaidSubsystem
		this.minimumArraySizeInBytes = aStream.decodeLong(); // from RaidSubsystem
		this.virtualDisks = (com.solvino.coordinator.utilities.IdentitySet) aStream.decodeObject(); // from RaidSubsystem
		this.spareConnections = (com.solvino.coordinator.utilities.IdentitySet) aStream.decodeObject(); // from RaidSubsystem
		this.pm = (com.welralin.anyware.dptpm.DPTPlugin) aStream.decodeObject(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.driverRev = (java.lang.String) aStream.decodeObject(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.monitorRev = (java.lang.String) aStream.decodeObject(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.programMemorySizeInBytes = aStream.decodeLong(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.serialNumber = (java.lang.String) aStream.decodeObject(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.maxElementsPerContainer = aStream.decodeLong(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.maxElementsPerVolumeSet = aStream.decodeLong(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.maxElementsPerStripeSet = aStream.decodeLong(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.maxElementsPerRaid5Set = aStream.decodeLong(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.maxFailoverPartitions = aStream.decodeLong(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.maxGlobalFailoverPartitions = aStream.decodeLong(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.autoFailoverEnable = aStream.decodeBoolean(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.writeCacheSupport = aStream.decodeBoolean(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.consistencyCheck = aStream.decodeBoolean(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.consistencyErrors = aStream.decodeLong(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.consistencyRepairedErrors = aStream.decodeLong(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.moduleList = aStream.decodeShort(); // from com.welralin.anyware.dptpm.DPTSubsystem
		// The cast requires the stream to carry a short array, as written by encodeArray(memBank).
		this.memBank = (short[]) aStream.decodeObject(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.temperature = aStream.decodeLong(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.ioAddress = aStream.decodeInteger(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.irqNum = aStream.decodeByte(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.irqLevel = aStream.decodeBoolean(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.busMaster = aStream.decodeBoolean(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.iface = (java.lang.String) aStream.decodeObject(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.eccMemory = aStream.decodeBoolean(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.busType = (java.lang.String) aStream.decodeObject(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.busSpeed = (java.lang.String) aStream.decodeObject(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.alarmOn = aStream.decodeBoolean(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.alarmEnabled = aStream.decodeBoolean(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.subsystemTaskSpeed = aStream.decodeInteger(); // from com.welralin.anyware.dptpm.DPTSubsystem
	}

}
