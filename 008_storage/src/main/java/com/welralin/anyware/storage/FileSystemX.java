/*
 * Wraps FileSystem so that each operation either runs locally or is sent as a remote request,
 * chosen by testing bits of coordinationState. When the tested bit is set, a method takes a
 * numbered ClientMessenger, encodes its arguments in order, calls sendRequest, decodes any reply
 * from the stream that call returns, and then frees the messenger. Otherwise it reads or writes
 * the inherited field or calls the FileSystem method. Local setters on an object whose localId is
 * nonzero record the change in the current transaction before assigning and commit the statement
 * afterwards. encodeState and decodeState move the whole field set in one fixed order, copyFrom
 * copies the same fields from another instance, and getExportDescriptors lists the file-system
 * accessors by name and argument type.
 */
package com.welralin.anyware.storage;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Declares no fields of its own, so every name it reads or assigns, whether written plain or as
 * super.x, is a field inherited from FileSystem or above.
 */
public class FileSystemX extends FileSystem {
/**
 * Mask 12 tests two bits at once, so the request is sent when coordinationState has the 4 bit, the
 * 8 bit or both set. Most accessors below test only the 4 bit. Nothing is encoded and no reply is
 * read, so a remote call returns with no result to check.
 */
public void deleteMaster() {
if ((coordinationState & 12) != 0) {

// Each method in this class passes a different index to getClientMessenger, and that index is the
// only thing that tells one request from another, so two methods must never share one.
ClientMessenger cm = getClientMessenger(0);
cm.sendRequest();
cm.free();}

else super.deleteMaster();}

/**
 * Follows the same no-argument, no-reply pattern as deleteMaster under mask 12, with its own
 * messenger index. Otherwise it falls back to the FileSystem version.
 */
public void disableResourceCommits() {
if ((coordinationState & 12) != 0) {

ClientMessenger cm = getClientMessenger(1);
cm.sendRequest();
cm.free();}

else super.disableResourceCommits();}

/**
 * Arguments are encoded in parameter order, query then filter, before sendRequest. Adding or reordering
 * parameters changes what is sent.
 */
public Sequence performQuery(String query, Filter filter) {
// Routed on mask 12 like the other master operations, so either of the two bits sends the query
// remotely.
if ((coordinationState & 12) != 0) {

ClientMessenger cm = getClientMessenger(2);
cm.encodeString(query);
cm.encodeCoordinatedObject(filter);
// decodeObject reads the reply from the stream that sendRequest returns. The cast to Sequence
// throws ClassCastException if the reply has another type, while a null reply passes through as
// null.
Object res = cm.sendRequest().decodeObject();
cm.free();
return(Sequence)res;}

else return super.performQuery(query,filter);}

/**
 * Same routing and call shape as deleteMaster: no arguments are encoded and no reply is decoded.
 */
public void purgeMaster() {
if ((coordinationState & 12) != 0) {

ClientMessenger cm = getClientMessenger(3);
cm.sendRequest();
cm.free();}

else super.purgeMaster();}

/**
 * Routed on mask 12. The reply is read with decodeBoolean, so no cast is needed, and the messenger
 * is freed only after the value has been taken from the stream.
 */
public boolean storeMaster() {
if ((coordinationState & 12) != 0) {

ClientMessenger cm = getClientMessenger(4);
boolean res = cm.sendRequest().decodeBoolean();
cm.free();
return res;}

else return super.storeMaster();}

/**
 * This overload uses messenger 5 rather than 4 and sends connection ahead of the request. Its decoded
 * boolean is returned the same way as the no-argument form.
 */
public boolean storeMaster(DatabaseConnection connection) {
if ((coordinationState & 12) != 0) {

ClientMessenger cm = getClientMessenger(5);
cm.encodeCoordinatedObject(connection);
boolean res = cm.sendRequest().decodeBoolean();
cm.free();
return res;}

else return super.storeMaster(connection);}

/**
 * Unlike the master operations it tests only the 4 bit. The local branch returns the name field
 * directly instead of calling a superclass method.
 */
public String privateGetName() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(6);
Object res = cm.sendRequest().decodeObject();
cm.free();
return(String)res;}

else return name;}

/**
 * The remote branch encodes the string and ignores any reply. The local branch has two cases,
 * chosen by whether localId is zero.
 */
public void setName(String value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(7);
cm.encodeString(value);
cm.sendRequest();
cm.free();}

else if (localId != 0) {
// With a nonzero localId, update records this object, the field name, the new value and the event
// name objectUpdated before the field is assigned, and commitStatement runs only after the
// assignment. With localId 0, the last branch just assigns name and leaves no transaction record.
AbstractTransaction t = getTransaction();
t.update(this,"name",value,"objectUpdated");
name = value;
t.commitStatement();}

else name = value;}

/**
 * The local branch returns the caption field as stored, which may be null. The remote branch casts
 * the decoded reply to String.
 */
public String getCaption() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(8);
Object res = cm.sendRequest().decodeObject();
cm.free();
return(String)res;}

else return caption;}

public String getDescription() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(9);
Object res = cm.sendRequest().decodeObject();
cm.free();
return(String)res;}

else return description;}

/**
 * No field backs this value here, so the local branch calls FileSystem's version. Compare
 * getPrimaryFacet below, which returns its field directly.
 */
public ManagedSystemElement getPhysicalFacet() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(11);
Object res = cm.sendRequest().decodeObject();
cm.free();
return(ManagedSystemElement)res;}

else return super.getPhysicalFacet();}

public ManagedSystemElement getPrimaryFacet() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(12);
Object res = cm.sendRequest().decodeObject();
cm.free();
return(ManagedSystemElement)res;}

else return primaryFacet;}

public String getStatusDescription() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(13);
Object res = cm.sendRequest().decodeObject();
cm.free();
return(String)res;}

else return super.getStatusDescription();}

/**
 * The remote reply is cast to IdentitySet. The local branch defers to FileSystem rather than
 * returning the subelements field that encodeState sends.
 */
public IdentitySet getSubelements() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(14);
Object res = cm.sendRequest().decodeObject();
cm.free();
return(IdentitySet)res;}

else return super.getSubelements();}

/**
 * This overload sends the Class argument with encodeClass under a separate messenger index, and it
 * expects a Sequence rather than an IdentitySet.
 */
public Sequence getSubelements(Class elementClass) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(15);
cm.encodeClass(elementClass);
Object res = cm.sendRequest().decodeObject();
cm.free();
return(Sequence)res;}

else return super.getSubelements(elementClass);}

public IdentitySet getSubfacets() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(16);
Object res = cm.sendRequest().decodeObject();
cm.free();
return(IdentitySet)res;}

else return super.getSubfacets();}

public ManagedSystemElement getSuperelement() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(17);
Object res = cm.sendRequest().decodeObject();
cm.free();
return(ManagedSystemElement)res;}

else return superelement;}

public boolean isInstalled() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(18);
boolean res = cm.sendRequest().decodeBoolean();
cm.free();
return res;}

else return installed;}

/**
 * Although it is a master operation, it tests only the 4 bit rather than mask 12, so a state with
 * just the 8 bit set runs it locally.
 */
public TransactionEvent refreshMaster() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(19);
Object res = cm.sendRequest().decodeObject();
cm.free();
return(TransactionEvent)res;}

else return super.refreshMaster();}

/**
 * The element is encoded as a coordinated object before sendRequest, and the answer comes back
 * through decodeBoolean.
 */
public boolean representsSameThingAs(ManagedSystemElement element) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(20);
cm.encodeCoordinatedObject(element);
boolean res = cm.sendRequest().decodeBoolean();
cm.free();
return res;}

else return super.representsSameThingAs(element);}

/**
 * Same three-way branch as setName, applied to the caption field and recorded under the name
 * "caption".
 */
public void setCaption(String value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(21);
cm.encodeString(value);
cm.sendRequest();
cm.free();}

else if (localId != 0) {
AbstractTransaction t = getTransaction();
t.update(this,"caption",value,"objectUpdated");
caption = value;
t.commitStatement();}

else caption = value;}

/**
 * Same pattern for description: a remote string request, a transactional update when localId is
 * nonzero, or a plain assignment.
 */
public void setDescription(String value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(22);
cm.encodeString(value);
cm.sendRequest();
cm.free();}

else if (localId != 0) {
AbstractTransaction t = getTransaction();
t.update(this,"description",value,"objectUpdated");
description = value;
t.commitStatement();}

else description = value;}

/**
 * Remotely the primitive is sent with encodeBoolean. Locally it is boxed for the transaction
 * record.
 */
public void setInstalled(boolean value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(23);
cm.encodeBoolean(value);
cm.sendRequest();
cm.free();}

else if (localId != 0) {
AbstractTransaction t = getTransaction();
// update takes an object value, so the boolean is wrapped. For example, setInstalled(true) records
// a Boolean true under "installed".
t.update(this,"installed",new Boolean(value),"objectUpdated");
installed = value;
t.commitStatement();}

else installed = value;}

/**
 * The local path hands the field name and value to updateParentField and does no localId test
 * here, unlike the scalar setters.
 */
public void setPrimaryFacet(ManagedSystemElement value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(24);
cm.encodeCoordinatedObject(value);
cm.sendRequest();
cm.free();}

else updateParentField("primaryFacet",value);}

/**
 * Same as setPrimaryFacet, but for the superelement field and with its own messenger index.
 */
public void setSuperelement(ManagedSystemElement value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(25);
cm.encodeCoordinatedObject(value);
cm.sendRequest();
cm.free();}

else updateParentField("superelement",value);}

/**
 * The int reply is read with decodeInteger. The local branch returns the availability field.
 */
public int getAvailability() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(26);
int res = cm.sendRequest().decodeInteger();
cm.free();
return res;}

else return availability;}

/**
 * The local branch defers to FileSystem's getTasks rather than reading the tasks field that
 * encodeState sends.
 */
public IdentitySet getTasks() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(27);
Object res = cm.sendRequest().decodeObject();
cm.free();
return(IdentitySet)res;}

else return super.getTasks();}

public boolean isInUse() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(28);
boolean res = cm.sendRequest().decodeBoolean();
cm.free();
return res;}

else return inUse;}

/**
 * The value is boxed to Integer for the transaction record. For example, setAvailability(3)
 * records an Integer of 3 under "availability" before the field changes.
 */
public void setAvailability(int value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(29);
cm.encodeInteger(value);
cm.sendRequest();
cm.free();}

else if (localId != 0) {
AbstractTransaction t = getTransaction();
t.update(this,"availability",new Integer(value),"objectUpdated");
availability = value;
t.commitStatement();}

else availability = value;}

public void setInUse(boolean value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(30);
cm.encodeBoolean(value);
cm.sendRequest();
cm.free();}

else if (localId != 0) {
AbstractTransaction t = getTransaction();
t.update(this,"inUse",new Boolean(value),"objectUpdated");
inUse = value;
t.commitStatement();}

else inUse = value;}

/**
 * super.allocUnitSize names the same inherited field that encodeState and decodeState use
 * unqualified, because this class declares no field of that name.
 */
public int getAllocUnitSize() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(31);
int res = cm.sendRequest().decodeInteger();
cm.free();
return res;}

else return super.allocUnitSize;}

/**
 * A long reply is read with decodeLong, and the local branch reads the inherited field.
 */
public long getAvailableSpaceInBytes() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(32);
long res = cm.sendRequest().decodeLong();
cm.free();
return res;}

else return super.availableSpaceInBytes;}

public int getBlockSize() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(33);
int res = cm.sendRequest().decodeInteger();
cm.free();
return res;}

else return super.blockSize;}

/**
 * Locally the stored array reference itself is returned, so a caller writing into it changes this
 * object's codeSet. Remotely a decoded array is returned.
 */
public int[] getCodeSet() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(34);
Object res = cm.sendRequest().decodeObject();
cm.free();
return(int[])res;}

else return super.codeSet;}

public String getCompressionMethod() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(35);
Object res = cm.sendRequest().decodeObject();
cm.free();
return(String)res;}

else return super.compressionMethod;}

public String getDriveLabel() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(36);
Object res = cm.sendRequest().decodeObject();
cm.free();
return(String)res;}

else return super.driveLabel;}

/**
 * The char reply needs decodeChar, matching encodeCharacter in setDriveLetter.
 */
public char getDriveLetter() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(37);
char res = cm.sendRequest().decodeChar();
cm.free();
return res;}

else return super.driveLetter;}

public String getEncryptionMethod() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(38);
Object res = cm.sendRequest().decodeObject();
cm.free();
return(String)res;}

else return super.encryptionMethod;}

public int getFileSystemType() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(39);
int res = cm.sendRequest().decodeInteger();
cm.free();
return res;}

else return super.fileSystemType;}

public int getMaxFileNameLength() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(40);
int res = cm.sendRequest().decodeInteger();
cm.free();
return res;}

else return super.maxFileNameLength;}

/**
 * No field backs this value here, so the local branch calls FileSystem's version, as do the two
 * getNTFSMinExtendSize methods that follow.
 */
public long getNTFSExtendSize() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(41);
long res = cm.sendRequest().decodeLong();
cm.free();
return res;}

else return super.getNTFSExtendSize();}

public long getNTFSMinExtendSize1GandOver() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(42);
long res = cm.sendRequest().decodeLong();
cm.free();
return res;}

else return super.getNTFSMinExtendSize1GandOver();}

public long getNTFSMinExtendSizeUnder1G() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(43);
long res = cm.sendRequest().decodeLong();
cm.free();
return res;}

else return super.getNTFSMinExtendSizeUnder1G();}

public long getOffsetInBytes() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(44);
long res = cm.sendRequest().decodeLong();
cm.free();
return res;}

else return super.offsetInBytes;}

public long getSerialNumber() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(45);
long res = cm.sendRequest().decodeLong();
cm.free();
return res;}

else return super.serialNumber;}

public long getStartBlock() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(46);
long res = cm.sendRequest().decodeLong();
cm.free();
return res;}

else return super.startBlock;}

public StorageSpace getStorageSpace() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(47);
Object res = cm.sendRequest().decodeObject();
cm.free();
return(StorageSpace)res;}

else return super.storageSpace;}

/**
 * The remote reply is cast to int[]. The local branch calls FileSystem's method instead of reading
 * a field.
 */
public int[] getSupportedFileSystemTypes() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(48);
Object res = cm.sendRequest().decodeObject();
cm.free();
return(int[])res;}

else return super.getSupportedFileSystemTypes();}

/**
 * Reads totalSpaceInBytes, which encodeState sends and decodeState restores as a long.
 */
public long getTotalSpaceInBytes() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(49);
long res = cm.sendRequest().decodeLong();
cm.free();
return res;}

else return super.totalSpaceInBytes;}

public boolean isBootPartition() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(50);
boolean res = cm.sendRequest().decodeBoolean();
cm.free();
return res;}

else return super.bootPartition;}

public boolean isCasePreserved() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(51);
boolean res = cm.sendRequest().decodeBoolean();
cm.free();
return res;}

else return super.casePreserved;}

public boolean isCaseSensitive() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(52);
boolean res = cm.sendRequest().decodeBoolean();
cm.free();
return res;}

else return super.caseSensitive;}

public boolean isQuickFormat() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(53);
boolean res = cm.sendRequest().decodeBoolean();
cm.free();
return res;}

else return super.quickFormat;}

public boolean isSystemPartition() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(54);
boolean res = cm.sendRequest().decodeBoolean();
cm.free();
return res;}

else return super.systemPartition;}

public boolean isVolumeCompressed() {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(55);
boolean res = cm.sendRequest().decodeBoolean();
cm.free();
return res;}

else return super.volumeCompressed;}

/**
 * The int is boxed for the record. For example, setAllocUnitSize(4096) records an Integer of 4096
 * under "allocUnitSize" and then assigns the inherited field.
 */
public void setAllocUnitSize(int value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(56);
cm.encodeInteger(value);
cm.sendRequest();
cm.free();}

else if (localId != 0) {
AbstractTransaction t = getTransaction();
t.update(this,"allocUnitSize",new Integer(value),"objectUpdated");
super.allocUnitSize = value;
t.commitStatement();}

else super.allocUnitSize = value;}

/**
 * Long values are sent with encodeLong and wrapped in Long for the transaction record.
 */
public void setAvailableSpaceInBytes(long value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(57);
cm.encodeLong(value);
cm.sendRequest();
cm.free();}

else if (localId != 0) {
AbstractTransaction t = getTransaction();
t.update(this,"availableSpaceInBytes",new Long(value),"objectUpdated");
super.availableSpaceInBytes = value;
t.commitStatement();}

else super.availableSpaceInBytes = value;}

public void setBlockSize(int value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(58);
cm.encodeInteger(value);
cm.sendRequest();
cm.free();}

else if (localId != 0) {
AbstractTransaction t = getTransaction();
t.update(this,"blockSize",new Integer(value),"objectUpdated");
super.blockSize = value;
t.commitStatement();}

else super.blockSize = value;}

/**
 * Boolean setters from here on share one shape: encodeBoolean remotely, Boolean boxing for the
 * record, and the event name objectUpdated.
 */
public void setBootPartition(boolean value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(59);
cm.encodeBoolean(value);
cm.sendRequest();
cm.free();}

else if (localId != 0) {
AbstractTransaction t = getTransaction();
t.update(this,"bootPartition",new Boolean(value),"objectUpdated");
super.bootPartition = value;
t.commitStatement();}

else super.bootPartition = value;}

public void setCasePreserved(boolean value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(60);
cm.encodeBoolean(value);
cm.sendRequest();
cm.free();}

else if (localId != 0) {
AbstractTransaction t = getTransaction();
t.update(this,"casePreserved",new Boolean(value),"objectUpdated");
super.casePreserved = value;
t.commitStatement();}

else super.casePreserved = value;}

public void setCaseSensitive(boolean value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(61);
cm.encodeBoolean(value);
cm.sendRequest();
cm.free();}

else if (localId != 0) {
AbstractTransaction t = getTransaction();
t.update(this,"caseSensitive",new Boolean(value),"objectUpdated");
super.caseSensitive = value;
t.commitStatement();}

else super.caseSensitive = value;}

/**
 * value is stored and recorded by reference. Later writes by the caller into that array show through
 * both the field and the recorded update.
 */
public void setCodeSet(int[] value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(62);
cm.encodeArray(value);
cm.sendRequest();
cm.free();}

else if (localId != 0) {
AbstractTransaction t = getTransaction();
t.update(this,"codeSet",value,"objectUpdated");
super.codeSet = value;
t.commitStatement();}

else super.codeSet = value;}

/**
 * String setters need no boxing, so the value goes straight into update.
 */
public void setCompressionMethod(String value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(63);
cm.encodeString(value);
cm.sendRequest();
cm.free();}

else if (localId != 0) {
AbstractTransaction t = getTransaction();
t.update(this,"compressionMethod",value,"objectUpdated");
super.compressionMethod = value;
t.commitStatement();}

else super.compressionMethod = value;}

public void setDriveLabel(String value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(64);
cm.encodeString(value);
cm.sendRequest();
cm.free();}

else if (localId != 0) {
AbstractTransaction t = getTransaction();
t.update(this,"driveLabel",value,"objectUpdated");
super.driveLabel = value;
t.commitStatement();}

else super.driveLabel = value;}

/**
 * Remotely the char is sent with encodeCharacter.
 */
public void setDriveLetter(char value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(65);
cm.encodeCharacter(value);
cm.sendRequest();
cm.free();}

else if (localId != 0) {
AbstractTransaction t = getTransaction();
// This setter records the event name driveLetterChanged instead of objectUpdated, so anything
// keyed on the event name sees a drive-letter change as its own kind.
t.update(this,"driveLetter",new Character(value),"driveLetterChanged");
super.driveLetter = value;
t.commitStatement();}

else super.driveLetter = value;}

public void setEncryptionMethod(String value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(66);
cm.encodeString(value);
cm.sendRequest();
cm.free();}

else if (localId != 0) {
AbstractTransaction t = getTransaction();
t.update(this,"encryptionMethod",value,"objectUpdated");
super.encryptionMethod = value;
t.commitStatement();}

else super.encryptionMethod = value;}

/**
 * Like setDriveLetter, it records a distinct event name, fileSystemTypeChanged, rather than
 * objectUpdated.
 */
public void setFileSystemType(int value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(67);
cm.encodeInteger(value);
cm.sendRequest();
cm.free();}

else if (localId != 0) {
AbstractTransaction t = getTransaction();
t.update(this,"fileSystemType",new Integer(value),"fileSystemTypeChanged");
super.fileSystemType = value;
t.commitStatement();}

else super.fileSystemType = value;}

public void setMaxFileNameLength(int value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(68);
cm.encodeInteger(value);
cm.sendRequest();
cm.free();}

else if (localId != 0) {
AbstractTransaction t = getTransaction();
t.update(this,"maxFileNameLength",new Integer(value),"objectUpdated");
super.maxFileNameLength = value;
t.commitStatement();}

else super.maxFileNameLength = value;}

public void setOffsetInBytes(long value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(69);
cm.encodeLong(value);
cm.sendRequest();
cm.free();}

else if (localId != 0) {
AbstractTransaction t = getTransaction();
t.update(this,"offsetInBytes",new Long(value),"objectUpdated");
super.offsetInBytes = value;
t.commitStatement();}

else super.offsetInBytes = value;}

public void setQuickFormat(boolean value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(70);
cm.encodeBoolean(value);
cm.sendRequest();
cm.free();}

else if (localId != 0) {
AbstractTransaction t = getTransaction();
t.update(this,"quickFormat",new Boolean(value),"objectUpdated");
super.quickFormat = value;
t.commitStatement();}

else super.quickFormat = value;}

public void setSerialNumber(long value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(71);
cm.encodeLong(value);
cm.sendRequest();
cm.free();}

else if (localId != 0) {
AbstractTransaction t = getTransaction();
t.update(this,"serialNumber",new Long(value),"objectUpdated");
super.serialNumber = value;
t.commitStatement();}

else super.serialNumber = value;}

public void setStartBlock(long value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(72);
cm.encodeLong(value);
cm.sendRequest();
cm.free();}

else if (localId != 0) {
AbstractTransaction t = getTransaction();
t.update(this,"startBlock",new Long(value),"objectUpdated");
super.startBlock = value;
t.commitStatement();}

else super.startBlock = value;}

/**
 * Like the other object-valued setters, the local path goes through updateParentField with no
 * localId branch.
 */
public void setStorageSpace(StorageSpace value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(73);
cm.encodeCoordinatedObject(value);
cm.sendRequest();
cm.free();}

else updateParentField("storageSpace",value);}

public void setSystemPartition(boolean value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(74);
cm.encodeBoolean(value);
cm.sendRequest();
cm.free();}

else if (localId != 0) {
AbstractTransaction t = getTransaction();
t.update(this,"systemPartition",new Boolean(value),"objectUpdated");
super.systemPartition = value;
t.commitStatement();}

else super.systemPartition = value;}

/**
 * Follows the long-setter pattern: encodeLong remotely, and a Long record when localId is nonzero.
 */
public void setTotalSpaceInBytes(long value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(75);
cm.encodeLong(value);
cm.sendRequest();
cm.free();}

else if (localId != 0) {
AbstractTransaction t = getTransaction();
t.update(this,"totalSpaceInBytes",new Long(value),"objectUpdated");
super.totalSpaceInBytes = value;
t.commitStatement();}

else super.totalSpaceInBytes = value;}

public void setVolumeCompressed(boolean value) {
if ((coordinationState & 4) != 0) {

ClientMessenger cm = getClientMessenger(76);
cm.encodeBoolean(value);
cm.sendRequest();
cm.free();}

else if (localId != 0) {
AbstractTransaction t = getTransaction();
t.update(this,"volumeCompressed",new Boolean(value),"objectUpdated");
super.volumeCompressed = value;
t.commitStatement();}

else super.volumeCompressed = value;}

/**
 * The write order here must match decodeState field for field. Inserting, removing or moving one
 * entry shifts every later value onto the wrong field when the stream is read back.
 */
public void encodeState(TransportOutputStream stream) {
// coordinationState goes first, so the receiver learns the routing bits before any attribute.
stream.encodeShort(coordinationState);
// Strings are written with encodeString, collections with encodeCollection and arrays with
// encodeArray, and decodeState reads each of them back with decodeObject plus a cast.
stream.encodeString(name);
stream.encodeString(description);
stream.encodeString(caption);
stream.encodeBoolean(installed);
stream.encodeCoordinatedObject(superelement);
stream.encodeCollection(subelements);
stream.encodeCoordinatedObject(primaryFacet);
stream.encodeCollection(subfacets);
stream.encodeInteger(availability);
stream.encodeBoolean(inUse);
stream.encodeCollection(tasks);
stream.encodeCoordinatedObject(storageSpace);
stream.encodeLong(startBlock);
stream.encodeLong(totalSpaceInBytes);
stream.encodeLong(availableSpaceInBytes);
stream.encodeInteger(blockSize);
stream.encodeInteger(maxFileNameLength);
stream.encodeBoolean(casePreserved);
stream.encodeBoolean(caseSensitive);
stream.encodeString(compressionMethod);
stream.encodeString(encryptionMethod);
stream.encodeArray(codeSet);
stream.encodeCharacter(driveLetter);
stream.encodeInteger(fileSystemType);
stream.encodeBoolean(bootPartition);
stream.encodeBoolean(systemPartition);
stream.encodeInteger(allocUnitSize);
stream.encodeBoolean(volumeCompressed);
stream.encodeBoolean(quickFormat);
stream.encodeLong(serialNumber);
stream.encodeString(driveLabel);
stream.encodeLong(offsetInBytes);}

/**
 * Reads back exactly the sequence encodeState writes. Because coordinationState is overwritten
 * first, every method afterwards routes by the sender's bits.
 */
public void decodeState(TransportInputStream stream) {
coordinationState = stream.decodeShort();
name = (String)stream.decodeObject();
description = (String)stream.decodeObject();
caption = (String)stream.decodeObject();
installed = stream.decodeBoolean();
superelement = (ManagedSystemElement)stream.decodeObject();
subelements = (IdentitySet)stream.decodeObject();
primaryFacet = (ManagedSystemElement)stream.decodeObject();
subfacets = (IdentitySet)stream.decodeObject();
availability = stream.decodeInteger();
inUse = stream.decodeBoolean();
tasks = (IdentitySet)stream.decodeObject();
storageSpace = (StorageSpace)stream.decodeObject();
startBlock = stream.decodeLong();
totalSpaceInBytes = stream.decodeLong();
availableSpaceInBytes = stream.decodeLong();
blockSize = stream.decodeInteger();
maxFileNameLength = stream.decodeInteger();
casePreserved = stream.decodeBoolean();
caseSensitive = stream.decodeBoolean();
compressionMethod = (String)stream.decodeObject();
encryptionMethod = (String)stream.decodeObject();
// The cast requires the decoded array to be an int array. Any other array type fails with
// ClassCastException.
codeSet = (int[])stream.decodeObject();
driveLetter = stream.decodeChar();
fileSystemType = stream.decodeInteger();
bootPartition = stream.decodeBoolean();
systemPartition = stream.decodeBoolean();
allocUnitSize = stream.decodeInteger();
volumeCompressed = stream.decodeBoolean();
quickFormat = stream.decodeBoolean();
serialNumber = stream.decodeLong();
driveLabel = (String)stream.decodeObject();
offsetInBytes = stream.decodeLong();}

/**
 * Returns true for every instance, with no state checked.
 */
public boolean isCoordinated() {return(true);}

/**
 * co must be a FileSystemX, or the first cast throws ClassCastException. Plain assignment shares
 * references, so the collections, the codeSet array and the related objects become shared with co.
 */
public void copyFrom(CoordinatedObject co) {
// coordinationState and localId are not copied, so this object keeps its own routing and
// transaction behaviour while taking co's attribute values.
this.name = ((FileSystemX)co).name;
this.description = ((FileSystemX)co).description;
this.caption = ((FileSystemX)co).caption;
this.installed = ((FileSystemX)co).installed;
this.superelement = ((FileSystemX)co).superelement;
this.subelements = ((FileSystemX)co).subelements;
this.primaryFacet = ((FileSystemX)co).primaryFacet;
this.subfacets = ((FileSystemX)co).subfacets;
this.availability = ((FileSystemX)co).availability;
this.inUse = ((FileSystemX)co).inUse;
this.tasks = ((FileSystemX)co).tasks;
this.storageSpace = ((FileSystemX)co).storageSpace;
this.startBlock = ((FileSystemX)co).startBlock;
this.totalSpaceInBytes = ((FileSystemX)co).totalSpaceInBytes;
this.availableSpaceInBytes = ((FileSystemX)co).availableSpaceInBytes;
this.blockSize = ((FileSystemX)co).blockSize;
this.maxFileNameLength = ((FileSystemX)co).maxFileNameLength;
this.casePreserved = ((FileSystemX)co).casePreserved;
this.caseSensitive = ((FileSystemX)co).caseSensitive;
this.compressionMethod = ((FileSystemX)co).compressionMethod;
this.encryptionMethod = ((FileSystemX)co).encryptionMethod;
this.codeSet = ((FileSystemX)co).codeSet;
this.driveLetter = ((FileSystemX)co).driveLetter;
this.fileSystemType = ((FileSystemX)co).fileSystemType;
this.bootPartition = ((FileSystemX)co).bootPartition;
this.systemPartition = ((FileSystemX)co).systemPartition;
this.allocUnitSize = ((FileSystemX)co).allocUnitSize;
this.volumeCompressed = ((FileSystemX)co).volumeCompressed;
this.quickFormat = ((FileSystemX)co).quickFormat;
this.serialNumber = ((FileSystemX)co).serialNumber;
this.driveLabel = ((FileSystemX)co).driveLabel;
this.offsetInBytes = ((FileSystemX)co).offsetInBytes;}

// Pairs of method name and argument descriptor; null for methods without arguments.
public static String[] getExportDescriptors() {
return new String[] {
"getAllocUnitSize",
null,
"getAvailableSpaceInBytes",
null,
"getBlockSize",
null,
"getCodeSet",
null,
"getCompressionMethod",
null,
"getDriveLabel",
null,
"getDriveLetter",
null,
"getEncryptionMethod",
null,
"getFileSystemType",
null,
"getMaxFileNameLength",
null,
"getNTFSExtendSize",
null,
"getNTFSMinExtendSize1GandOver",
null,
"getNTFSMinExtendSizeUnder1G",
null,
"getOffsetInBytes",
null,
"getSerialNumber",
null,
"getStartBlock",
null,
"getStorageSpace",
null,
"getSupportedFileSystemTypes",
null,
"getTotalSpaceInBytes",
null,
"isBootPartition",
null,
"isCasePreserved",
null,
"isCaseSensitive",
null,
"isQuickFormat",
null,
"isSystemPartition",
null,
"isVolumeCompressed",
null,
"setAllocUnitSize",
"I",
"setAvailableSpaceInBytes",
"J",
"setBlockSize",
"I",
"setBootPartition",
"Z",
"setCasePreserved",
"Z",
"setCaseSensitive",
"Z",
"setCodeSet",
"[I",
"setCompressionMethod",
"Ljava/lang/String;",
"setDriveLabel",
"Ljava/lang/String;",
"setDriveLetter",
"C",
"setEncryptionMethod",
"Ljava/lang/String;",
"setFileSystemType",
"I",
"setMaxFileNameLength",
"I",
"setOffsetInBytes",
"J",
"setQuickFormat",
"Z",
"setSerialNumber",
"J",
"setStartBlock",
"J",
"setStorageSpace",
"Lcom/welralin/anyware/storage/StorageSpace;",
"setSystemPartition",
"Z",
"setTotalSpaceInBytes",
"J",
"setVolumeCompressed",
"Z",
};}
}
