package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.storage.ArrayCharacteristics;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.HardDiskUnit;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;

// Getters, setters and queries either ask the remote coordinator through a client messenger,
// when the object is coordinated, or fall back to the local superclass or stored fields.
public class DPTSubsystemX extends DPTSubsystem {

/**
 * The slot is encoded before sendRequest, because arguments have to be written into the messenger
 * before the request goes out.
 */
public ArrayCharacteristics getArrayCharacteristics(int slot) {
// Bit 4 of coordinationState decides whether the answer comes from the coordinator or from this
// object.
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(73);
((TransportOutputStream)msgr).encodeInteger(slot);
// The reply is decoded straight from the stream that sendRequest returns, so the whole reply is
// read before free is called.
Object reply = ((TransportInputStream)msgr.sendRequest()).decodeObject();
// Freeing comes only after decoding, because the reply stream belongs to this messenger.
msgr.free();
// If the coordinator's reply is of another type, this cast throws ClassCastException.
return (ArrayCharacteristics)reply;
}
else
return super.getArrayCharacteristics(slot);
}

public long getChunkSizeGranularityInBytes() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(126);
long reply = ((TransportInputStream)msgr.sendRequest()).decodeLong();
msgr.free();
return reply;
}

else
return super.getChunkSizeGranularityInBytes();
}

public IdentitySet getContainers() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(75);
Object reply = ((TransportInputStream)msgr.sendRequest()).decodeObject();
msgr.free();
return (IdentitySet)reply;
}

else
return super.getContainers();
}

public int getDefaultStripeSize() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(127);
int reply = ((TransportInputStream)msgr.sendRequest()).decodeInteger();
msgr.free();
return reply;
}

else
return super.getDefaultStripeSize();
}

public IdentitySet getDeviceInterFaceAndContainers() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(77);
Object reply = ((TransportInputStream)msgr.sendRequest()).decodeObject();
msgr.free();
return (IdentitySet)reply;
}

else
return super.getDeviceInterFaceAndContainers();
}

/**
 * When not coordinated, this returns the stored field directly instead of calling the superclass.
 * Some getters here do one and some the other.
 */
public long getMaxAccessibleContainers() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(78);
long reply = ((TransportInputStream)msgr.sendRequest()).decodeLong();
msgr.free();
return reply;
}

else
return maxAccessibleContainers;
}

public long getMaxChunkSizeInBytes() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(79);
long reply = ((TransportInputStream)msgr.sendRequest()).decodeLong();
msgr.free();
return reply;
}

else
return maxChunkSizeInBytes;
}

public long getMaxContainerNumber() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(80);
long reply = ((TransportInputStream)msgr.sendRequest()).decodeLong();
msgr.free();
return reply;
}

else
return maxContainerNumber;
}

public long getMinChunkSizeInBytes() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(81);
long reply = ((TransportInputStream)msgr.sendRequest()).decodeLong();
msgr.free();
return reply;
}

else
return minChunkSizeInBytes;
}

public long getMinFileSystemSizeInBytes() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(82);
long reply = ((TransportInputStream)msgr.sendRequest()).decodeLong();
msgr.free();
return reply;
}

else
return minFileSystemSizeInBytes;
}

public long getMinimumArraySizeInBytes() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(83);
long reply = ((TransportInputStream)msgr.sendRequest()).decodeLong();
msgr.free();
return reply;
}

else
return minimumArraySizeInBytes;
}

public IdentitySet getPoolSpares() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(84);
Object reply = ((TransportInputStream)msgr.sendRequest()).decodeObject();
msgr.free();
return (IdentitySet)reply;
}

else
return super.getPoolSpares();
}

/**
 * The index is passed through unchecked, both to the coordinator and to the superclass.
 */
public String getRaid1CopyErrorString(int index) {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(85);
((TransportOutputStream)msgr).encodeInteger(index);
Object reply = ((TransportInputStream)msgr.sendRequest()).decodeObject();
msgr.free();
return (String)reply;
}
else
return super.getRaid1CopyErrorString(index);
}

public long getSpaceAlignmentInBytes() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(128);
long reply = ((TransportInputStream)msgr.sendRequest()).decodeLong();
msgr.free();
return reply;
}

else
return super.getSpaceAlignmentInBytes();
}

public IdentitySet getSpareConnections() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(87);
Object reply = ((TransportInputStream)msgr.sendRequest()).decodeObject();
msgr.free();
return (IdentitySet)reply;
}

else
return spareConnections;
}

/**
 * The container goes out as a coordinated object, and the reply is cast to an int array.
 */
public int[] getSupportedRaidTypes(Container container) {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(129);
((TransportOutputStream)msgr).encodeCoordinatedObject(container);
Object reply = ((TransportInputStream)msgr.sendRequest()).decodeObject();
msgr.free();
return (int[])reply;
}
else
return super.getSupportedRaidTypes(container);
}

public IdentitySet getVirtualDisks() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(89);
Object reply = ((TransportInputStream)msgr.sendRequest()).decodeObject();
msgr.free();
return (IdentitySet)reply;
}
else
return super.getVirtualDisks();
}

public boolean isAssignedSpareSupport() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(90);
boolean reply = ((TransportInputStream)msgr.sendRequest()).decodeBoolean();
msgr.free();
return reply;
}

else
return assignedSpareSupport;
}

/**
 * Both disks are sent as coordinated objects in the order first, second, and the coordinator
 * answers with a single boolean.
 */
public boolean isCorrectDirection(HardDiskUnit first, HardDiskUnit second) {
// This check masks with 0xc rather than 4, so the call goes to the coordinator when either of
// those two state bits is set, not only bit 4.
if ((coordinationState & 0xc) != 0) {
ClientMessenger msgr = getClientMessenger(130);
((TransportOutputStream)msgr).encodeCoordinatedObject(first);
((TransportOutputStream)msgr).encodeCoordinatedObject(second);
boolean reply = ((TransportInputStream)msgr.sendRequest()).decodeBoolean();
msgr.free();
return reply;
}

else
return super.isCorrectDirection(first, second);
}

public boolean isCustomSizeCapable() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(92);
boolean reply = ((TransportInputStream)msgr.sendRequest()).decodeBoolean();
msgr.free();
return reply;
}

else
return customSizeCapable;
}

public boolean isFilesystemCapable() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(93);
boolean reply = ((TransportInputStream)msgr.sendRequest()).decodeBoolean();
msgr.free();
return reply;
}

else
return filesystemCapable;
}

public boolean isMaintenanceMode() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(131);
boolean reply = ((TransportInputStream)msgr.sendRequest()).decodeBoolean();
msgr.free();
return reply;
}

else
return super.isMaintenanceMode();
}

public boolean isOCECapable() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(95);
boolean reply = ((TransportInputStream)msgr.sendRequest()).decodeBoolean();
msgr.free();
return reply;
}

else
return OCECapable;
}

public boolean isPoolSpareSupport() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(96);
boolean reply = ((TransportInputStream)msgr.sendRequest()).decodeBoolean();
msgr.free();
return reply;
}

else
return poolSpareSupport;
}

public boolean isReconfigStripeSizeChangeable() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(97);
boolean reply = ((TransportInputStream)msgr.sendRequest()).decodeBoolean();
msgr.free();
return reply;
}

else
return reconfigStripeSizeChangeable;
}

public boolean isReconfigurationInProgress() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(98);
boolean reply = ((TransportInputStream)msgr.sendRequest()).decodeBoolean();
msgr.free();
return reply;
}

else
return reconfigurationInProgress;
}

public boolean isReconfigureCapable() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(99);
boolean reply = ((TransportInputStream)msgr.sendRequest()).decodeBoolean();
msgr.free();
return reply;
}

else
return reconfigureCapable;
}

public boolean isSnapshotBackupSupport() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(100);
boolean reply = ((TransportInputStream)msgr.sendRequest()).decodeBoolean();
msgr.free();
return reply;
}

else
return snapshotBackupSupport;
}

/**
 * The spares go out as a collection, and the reply is decoded and cast to Status.
 */
public Status removePoolSpare(IdentitySet spares) {
// Like isCorrectDirection, this uses the wider 0xc mask, so it is forwarded in more states than
// the plain getters and setters are.
if ((coordinationState & 0xc) != 0) {
ClientMessenger msgr = getClientMessenger(132);
((TransportOutputStream)msgr).encodeCollection(spares);
Object reply = ((TransportInputStream)msgr.sendRequest()).decodeObject();
msgr.free();
return (Status)reply;
}

else
return super.removePoolSpare(spares);
}

public void setAssignedSpareSupport(boolean value) {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(102);
((TransportOutputStream)msgr).encodeBoolean(value);
// A remote setter sends the value but never decodes a reply, so nothing about the outcome reaches
// the caller.
msgr.sendRequest();
msgr.free();
}

else if (localId != 0) {
// A locally registered object (localId non-zero) records the change in a transaction. One with
// localId 0 just has its field set, with nothing recorded.
AbstractTransaction transaction = getTransaction();

// The update is logged before the field changes and is committed only after it. Keep that order so
// the statement and the stored value stay paired.
transaction.update(this,"assignedSpareSupport",
new Boolean(value), "objectUpdated");
assignedSpareSupport = value;
// This closes the statement opened by update; skipping it leaves the change pending in the
// transaction.
transaction.commitStatement();
}

else
assignedSpareSupport = value;
}

/**
 * This one changes the value through the superclass setter rather than a field here, and does so
 * in both local branches.
 */
public void setChunkSizeGranularityInBytes(long value) {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(133);
((TransportOutputStream)msgr).encodeLong(value);
msgr.sendRequest();
msgr.free();
}

else if (localId != 0) {
AbstractTransaction transaction = getTransaction();

transaction.update(this,"chunkSizeGranularityInBytes",
new Long(value), "objectUpdated");
// The change goes through the superclass setter while still inside the transaction statement.
super.setChunkSizeGranularityInBytes(value);
transaction.commitStatement();
}

else
super.setChunkSizeGranularityInBytes(value);
}

public void setCustomSizeCapable(boolean value) {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(104);
((TransportOutputStream)msgr).encodeBoolean(value);
msgr.sendRequest();
msgr.free();
}

else if (localId != 0) {
AbstractTransaction transaction = getTransaction();

transaction.update(this,"customSizeCapable",
new Boolean(value), "objectUpdated");
customSizeCapable = value;
transaction.commitStatement();
}

else
customSizeCapable = value;
}

public void setFilesystemCapable(boolean value) {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(105);
((TransportOutputStream)msgr).encodeBoolean(value);
msgr.sendRequest();
msgr.free();
}

else if (localId != 0) {
AbstractTransaction transaction = getTransaction();

transaction.update(this,"filesystemCapable",
new Boolean(value), "objectUpdated");
filesystemCapable = value;
transaction.commitStatement();
}

else
filesystemCapable = value;
}

public void setMaintenanceMode(boolean value) {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(134);
((TransportOutputStream)msgr).encodeBoolean(value);
msgr.sendRequest();
msgr.free();
}

else if (localId != 0) {
AbstractTransaction transaction = getTransaction();

transaction.update(this,"maintenanceMode",
new Boolean(value), "objectUpdated");
super.setMaintenanceMode(value);
transaction.commitStatement();
}

else
super.setMaintenanceMode(value);
}

public void setMaxAccessibleContainers(long value) {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(107);
((TransportOutputStream)msgr).encodeLong(value);
msgr.sendRequest();
msgr.free();
}

else if (localId != 0) {
AbstractTransaction transaction = getTransaction();

transaction.update(this,"maxAccessibleContainers",
new Long(value), "objectUpdated");
maxAccessibleContainers = value;
transaction.commitStatement();
}

else
maxAccessibleContainers = value;
}

public void setMaxChunkSizeInBytes(long value) {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(108);
((TransportOutputStream)msgr).encodeLong(value);
msgr.sendRequest();
msgr.free();
}

else if (localId != 0) {
AbstractTransaction transaction = getTransaction();

transaction.update(this,"maxChunkSizeInBytes",
new Long(value), "objectUpdated");
maxChunkSizeInBytes = value;
transaction.commitStatement();
}

else
maxChunkSizeInBytes = value;
}

}
