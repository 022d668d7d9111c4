package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.storage.Cache;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.ContainerParameters;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Collection;

// When the coordination state bits are set, each call is sent as a numbered request
// through a client messenger; otherwise it runs on this object, inside a transaction
// for setters of objects that have a local id.
public class DPTSubsystemX extends DPTSubsystem {

	public void setMaxContainerNumber(long maxContainerNumber) {
		if ((coordinationState & 4) != 0) {
			// Each request number tells the receiving side which operation to run. These setters
			// use 109 to 118, then the numbers resume at 135. A number must not be reused, or
			// changed on one side only.
			ClientMessenger messenger = getClientMessenger(109);
			((TransportOutputStream)messenger).encodeLong(maxContainerNumber);
			messenger.sendRequest();
			messenger.free();
		} else if (localId == 0) {
			this.maxContainerNumber = maxContainerNumber;
		} else {
			AbstractTransaction transaction = getTransaction();
			// The change is recorded under the name "maxContainerNumber" before the field is
			// written and committed after it, so the write falls inside the statement. The name
			// string must stay in step with the field if either is renamed.
			transaction.update(this,"maxContainerNumber",new Long(maxContainerNumber),"objectUpdated");
			this.maxContainerNumber = maxContainerNumber;
			transaction.commitStatement();
		}
	}

	public void setMinChunkSizeInBytes(long minChunkSizeInBytes) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(110);
			((TransportOutputStream)messenger).encodeLong(minChunkSizeInBytes);
			messenger.sendRequest();
			messenger.free();
		} else if (localId == 0) {
			this.minChunkSizeInBytes = minChunkSizeInBytes;
		} else {
			AbstractTransaction transaction = getTransaction();
			// Same order as the other setters: record under the field name, write the field, then
			// commit the statement.
			transaction.update(this,"minChunkSizeInBytes",new Long(minChunkSizeInBytes),"objectUpdated");
			this.minChunkSizeInBytes = minChunkSizeInBytes;
			transaction.commitStatement();
		}
	}

	public void setMinFileSystemSizeInBytes(long minFileSystemSizeInBytes) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(111);
			((TransportOutputStream)messenger).encodeLong(minFileSystemSizeInBytes);
			messenger.sendRequest();
			messenger.free();
		} else if (localId == 0) {
			this.minFileSystemSizeInBytes = minFileSystemSizeInBytes;
		} else {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"minFileSystemSizeInBytes",new Long(minFileSystemSizeInBytes),"objectUpdated");
			this.minFileSystemSizeInBytes = minFileSystemSizeInBytes;
			transaction.commitStatement();
		}
	}

	public void setMinimumArraySizeInBytes(long minimumArraySizeInBytes) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(112);
			((TransportOutputStream)messenger).encodeLong(minimumArraySizeInBytes);
			messenger.sendRequest();
			messenger.free();
		} else if (localId == 0) {
			this.minimumArraySizeInBytes = minimumArraySizeInBytes;
		} else {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"minimumArraySizeInBytes",new Long(minimumArraySizeInBytes),"objectUpdated");
			this.minimumArraySizeInBytes = minimumArraySizeInBytes;
			transaction.commitStatement();
		}
	}

	public void setOCECapable(boolean OCECapable) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(113);
			((TransportOutputStream)messenger).encodeBoolean(OCECapable);
			messenger.sendRequest();
			messenger.free();
		} else if (localId == 0) {
			this.OCECapable = OCECapable;
		} else {
			AbstractTransaction transaction = getTransaction();
			// The flag is boxed because the transaction records the new value as an object. The
			// setter writes the field between update and commitStatement, as the long setters do.
			transaction.update(this,"OCECapable",new Boolean(OCECapable),"objectUpdated");
			this.OCECapable = OCECapable;
			transaction.commitStatement();
		}
	}

	public void setPoolSpareSupport(boolean poolSpareSupport) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(114);
			((TransportOutputStream)messenger).encodeBoolean(poolSpareSupport);
			messenger.sendRequest();
			messenger.free();
		} else if (localId == 0) {
			this.poolSpareSupport = poolSpareSupport;
		} else {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"poolSpareSupport",new Boolean(poolSpareSupport),"objectUpdated");
			this.poolSpareSupport = poolSpareSupport;
			transaction.commitStatement();
		}
	}

	public void setReconfigStripeSizeChangeable(boolean reconfigStripeSizeChangeable) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(115);
			((TransportOutputStream)messenger).encodeBoolean(reconfigStripeSizeChangeable);
			messenger.sendRequest();
			messenger.free();
		} else if (localId == 0) {
			this.reconfigStripeSizeChangeable = reconfigStripeSizeChangeable;
		} else {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"reconfigStripeSizeChangeable",new Boolean(reconfigStripeSizeChangeable),"objectUpdated");
			this.reconfigStripeSizeChangeable = reconfigStripeSizeChangeable;
			transaction.commitStatement();
		}
	}

	public void setReconfigurationInProgress(boolean reconfigurationInProgress) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(116);
			((TransportOutputStream)messenger).encodeBoolean(reconfigurationInProgress);
			messenger.sendRequest();
			messenger.free();
		} else if (localId == 0) {
			this.reconfigurationInProgress = reconfigurationInProgress;
		} else {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"reconfigurationInProgress",new Boolean(reconfigurationInProgress),"objectUpdated");
			this.reconfigurationInProgress = reconfigurationInProgress;
			transaction.commitStatement();
		}
	}

	public void setReconfigureCapable(boolean reconfigureCapable) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(117);
			((TransportOutputStream)messenger).encodeBoolean(reconfigureCapable);
			messenger.sendRequest();
			messenger.free();
		} else if (localId == 0) {
			this.reconfigureCapable = reconfigureCapable;
		} else {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"reconfigureCapable",new Boolean(reconfigureCapable),"objectUpdated");
			this.reconfigureCapable = reconfigureCapable;
			transaction.commitStatement();
		}
	}

	public void setSnapshotBackupSupport(boolean snapshotBackupSupport) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(118);
			((TransportOutputStream)messenger).encodeBoolean(snapshotBackupSupport);
			messenger.sendRequest();
			messenger.free();
		} else if (localId == 0) {
			this.snapshotBackupSupport = snapshotBackupSupport;
		} else {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"snapshotBackupSupport",new Boolean(snapshotBackupSupport),"objectUpdated");
			this.snapshotBackupSupport = snapshotBackupSupport;
			transaction.commitStatement();
		}
	}

	public void setSpaceAlignmentInBytes(long spaceAlignment) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(135);
			((TransportOutputStream)messenger).encodeLong(spaceAlignment);
			messenger.sendRequest();
			messenger.free();
		} else if (localId == 0) {
			super.setSpaceAlignmentInBytes(spaceAlignment);
		} else {
			AbstractTransaction transaction = getTransaction();
			// The recorded name is "spaceAlignmentInBytes", not the parameter name. On both local
			// paths the value is written through the inherited setter rather than a field
			// assignment.
			transaction.update(this,"spaceAlignmentInBytes",new Long(spaceAlignment),"objectUpdated");
			super.setSpaceAlignmentInBytes(spaceAlignment);
			transaction.commitStatement();
		}
	}

	public boolean clearHBAIOStats() {
		// This test uses mask 0xc, so the call is forwarded when bit 4 or bit 8 is set. With
		// coordinationState 8, the setters and getters here still run locally (8 & 4 is 0), but
		// this call goes out (8 & 0xc is 8).
		if ((coordinationState & 0xc) == 0) {
			return super.clearHBAIOStats();
		} else {
			ClientMessenger messenger = getClientMessenger(136);
			// The result is read from the reply stream before the messenger is freed.
			boolean rc = ((TransportInputStream)messenger.sendRequest()).decodeBoolean();
			messenger.free();
			return rc;
		}
	}

	/**
	 * Forwarded on bit 4 only, with no arguments and no reply read, so the caller gets no result
	 * either way.
	 */
	public void close() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(137);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.close();
		}
	}

	/**
	 * Like close, this sends no arguments and reads no reply when forwarded.
	 */
	public void commit() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(138);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.commit();
		}
	}

	/**
	 * Forwarded on bit 4 only. The target subsystem is sent as a coordinated object; on the local
	 * path it is handed to the inherited copyStateTo.
	 */
	public void copyStateTo(DPTSubsystem subsystem) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(139);
			((TransportOutputStream)messenger).encodeCoordinatedObject(subsystem);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.copyStateTo(subsystem);
		}
	}

	public Status createContainer(int componentType,long spaceSpecifier,Sequence freeSpaces,Collection deviceDescriptors,String attributeList,long workspaceRAMRequirementInBytes,ContainerParameters parameters,Object[] hints) {
		// Forwarded under mask 0xc, like clearHBAIOStats. The encode calls below must keep this
		// order and these encode types, since the receiving side reads the arguments back in
		// sequence.
		if ((coordinationState & 0xc) == 0) {
			return super.createContainer(componentType,spaceSpecifier,freeSpaces,deviceDescriptors,attributeList,workspaceRAMRequirementInBytes,parameters,hints);
		} else {
			ClientMessenger messenger = getClientMessenger(140);
			((TransportOutputStream)messenger).encodeInteger(componentType);
			((TransportOutputStream)messenger).encodeLong(spaceSpecifier);
			((TransportOutputStream)messenger).encodeCollection(freeSpaces);
			((TransportOutputStream)messenger).encodeReference(deviceDescriptors);
			((TransportOutputStream)messenger).encodeString(attributeList);
			((TransportOutputStream)messenger).encodeLong(workspaceRAMRequirementInBytes);
			((TransportOutputStream)messenger).encodeReference(parameters);
			((TransportOutputStream)messenger).encodeArray(hints);
			Object rc = ((TransportInputStream)messenger.sendRequest()).decodeObject();
			messenger.free();
			// The reply is decoded as a plain object and cast. A reply of another type throws
			// ClassCastException, and a null reply is returned as null.
			return (Status)rc;
		}
	}

	/**
	 * Forwarded under 0xc. Both disks go as coordinated objects, component0 first, and the
	 * receiving side reads them in that order.
	 */
	public boolean createRaid1WithCopy(DPTHardDiskUnit component0,DPTHardDiskUnit component1) {
		if ((coordinationState & 0xc) == 0) {
			return super.createRaid1WithCopy(component0,component1);
		} else {
			ClientMessenger messenger = getClientMessenger(141);
			((TransportOutputStream)messenger).encodeCoordinatedObject(component0);
			((TransportOutputStream)messenger).encodeCoordinatedObject(component1);
			boolean rc = ((TransportInputStream)messenger.sendRequest()).decodeBoolean();
			messenger.free();
			return rc;
		}
	}

	/**
	 * Forwarded on bit 4 alone, unlike createContainer, which is forwarded under 0xc. With only
	 * bit 8 set, a container is created through the messenger but deleted on this object.
	 */
	public int deleteContainer(Container container) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(142);
			((TransportOutputStream)messenger).encodeCoordinatedObject(container);
			int rc = ((TransportInputStream)messenger.sendRequest()).decodeInteger();
			messenger.free();
			return rc;
		} else {
			return super.deleteContainer(container);
		}
	}

	/**
	 * The alarm calls are forwarded under 0xc, so bit 8 alone is enough to send them out.
	 */
	public Status disableAlarm() {
		if ((coordinationState & 0xc) == 0) {
			return super.disableAlarm();
		} else {
			ClientMessenger messenger = getClientMessenger(143);
			Object rc = ((TransportInputStream)messenger.sendRequest()).decodeObject();
			messenger.free();
			return (Status)rc;
		}
	}

	/**
	 * Forwarded on bit 4 only, and the reply is cast to IdentitySet.
	 */
	public IdentitySet discoverDeviceInterfaces() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(144);
			Object rc = ((TransportInputStream)messenger.sendRequest()).decodeObject();
			messenger.free();
			return (IdentitySet)rc;
		} else {
			return super.discoverDeviceInterfaces();
		}
	}

	public Status enableAlarm() {
		if ((coordinationState & 0xc) == 0) {
			return super.enableAlarm();
		} else {
			ClientMessenger messenger = getClientMessenger(145);
			Object rc = ((TransportInputStream)messenger.sendRequest()).decodeObject();
			messenger.free();
			return (Status)rc;
		}
	}

	/**
	 * Forwarded under 0xc. The reply must decode as a char array or the cast fails.
	 */
	public char[] getAvailableDriveLetters() {
		if ((coordinationState & 0xc) == 0) {
			return super.getAvailableDriveLetters();
		} else {
			ClientMessenger messenger = getClientMessenger(146);
			Object rc = ((TransportInputStream)messenger.sendRequest()).decodeObject();
			messenger.free();
			return (char[])rc;
		}
	}

	public String getBusSpeed() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(147);
			Object rc = ((TransportInputStream)messenger.sendRequest()).decodeObject();
			messenger.free();
			return (String)rc;
		} else {
			// The local path returns the inherited field as stored rather than calling an
			// inherited getter.
			return super.busSpeed;
		}
	}

	public String getBusType() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(148);
			Object rc = ((TransportInputStream)messenger.sendRequest()).decodeObject();
			messenger.free();
			return (String)rc;
		} else {
			return super.busType;
		}
	}

	/**
	 * Forwarded on bit 4 only. The local path defers to the inherited getCacheInstance.
	 */
	public Cache getCacheInstance() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(149);
			Object rc = ((TransportInputStream)messenger.sendRequest()).decodeObject();
			messenger.free();
			return (Cache)rc;
		} else {
			return super.getCacheInstance();
		}
	}

	/**
	 * Forwarded on bit 4 only. The reply is decoded as a long, so the receiving side must encode a
	 * long for request 150.
	 */
	public long getConsistencyErrors() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(150);
			long rc = ((TransportInputStream)messenger.sendRequest()).decodeLong();
			messenger.free();
			return rc;
		} else {
			return super.consistencyErrors;
		}
	}

	public long getConsistencyRepairedErrors() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(151);
			long rc = ((TransportInputStream)messenger.sendRequest()).decodeLong();
			messenger.free();
			return rc;
		} else {
			return super.consistencyRepairedErrors;
		}
	}

	/**
	 * The map getters are forwarded on bit 4 only, and each reply is cast to DPTHashtable.
	 */
	public DPTHashtable getContainerIdToDescriptorMap() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(152);
			Object rc = ((TransportInputStream)messenger.sendRequest()).decodeObject();
			messenger.free();
			return (DPTHashtable)rc;
		} else {
			return super.getContainerIdToDescriptorMap();
		}
	}

	public DPTHashtable getContainerToContainerIdMap() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(153);
			Object rc = ((TransportInputStream)messenger.sendRequest()).decodeObject();
			messenger.free();
			return (DPTHashtable)rc;
		} else {
			return super.getContainerToContainerIdMap();
		}
	}

	public DPTHashtable getDeviceDescriptorMap() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(154);
			Object rc = ((TransportInputStream)messenger.sendRequest()).decodeObject();
			messenger.free();
			return (DPTHashtable)rc;
		} else {
			return super.getDeviceDescriptorMap();
		}
	}

	public DPTHashtable getDeviceIdMap() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(155);
			Object rc = ((TransportInputStream)messenger.sendRequest()).decodeObject();
			messenger.free();
			return (DPTHashtable)rc;
		} else {
			return super.getDeviceIdMap();
		}
	}

	public String getDriverRev() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(156);
			Object rc = ((TransportInputStream)messenger.sendRequest()).decodeObject();
			messenger.free();
			return (String)rc;
		} else {
			return super.driverRev;
		}
	}

	public DPTHashtable getEnclosureIdToDescriptorMap() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(157);
			Object rc = ((TransportInputStream)messenger.sendRequest()).decodeObject();
			messenger.free();
			return (DPTHashtable)rc;
		} else {
			return super.getEnclosureIdToDescriptorMap();
		}
	}
}
