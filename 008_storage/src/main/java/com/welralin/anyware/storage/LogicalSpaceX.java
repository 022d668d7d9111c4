/*
 * Lets a LogicalSpace either run its operations locally or forward them through a ClientMessenger,
 * with bits of coordinationState choosing the path. Each remote branch takes a messenger for a
 * numeric operation code, encodes the arguments, sends the request, decodes any reply, and then
 * frees the messenger. The local branches read inherited fields, call the superclass, or, for
 * setters on an object with a nonzero localId, record the change in a transaction before
 * committing. The storage-master calls forward when bit 4 or bit 8 is set, while the attribute
 * accessors and the remaining operations forward only on bit 4. encodeState and decodeState carry
 * the whole field set over the transport in one fixed order, and copyFrom copies the same fields
 * from another instance.
 */
package com.welralin.anyware.storage;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * The same inherited fields back both paths: local branches read and write them directly, and
 * decodeState fills them from a transport stream.
 */
public class LogicalSpaceX
extends LogicalSpace
{

public void deleteMaster()
{
	// Mask 0xc tests bits 4 and 8 together. For example, coordinationState 8 gives 8 & 0xc = 8, so
	// this call goes remote, while the attribute methods below test only 4 and get 8 & 4 = 0, so
	// they stay local.
	if ((coordinationState & 0xc) != 0)
		{
		// The integer passed to getClientMessenger selects the remote operation, and the trailing
		// comment names it. Every method in this class passes a different code, so a new method
		// needs a code not already used here.
		ClientMessenger messenger = getClientMessenger(0);  // deleteMaster
		// Nothing is encoded before sending, and the reply stream is ignored because the method
		// returns nothing.
		messenger.sendRequest();
		// The messenger is freed only after the request has completed.
		messenger.free();
		}
	else super.deleteMaster();
}
public void disableResourceCommits()
{
	if ((coordinationState & 0xc) != 0)
		{
		ClientMessenger messenger = getClientMessenger(1);  // disableResourceCommits
		messenger.sendRequest();
		messenger.free();
		}
	else super.disableResourceCommits();
}
public Sequence performQuery(String key, Filter filter)
{
	if ((coordinationState & 0xc) != 0)
		{
		ClientMessenger messenger = getClientMessenger(2);  // performQuery
		// Arguments go onto the wire in parameter order, the key first and then the filter as a
		// coordinated object.
		messenger.encodeString(key);
		messenger.encodeCoordinatedObject(filter);
		TransportInputStream response = messenger.sendRequest();
		// The reply is read with decodeObject and cast, so a reply of any other type fails here
		// with ClassCastException.
		Sequence result = (Sequence)response.decodeObject();
		// free() comes after the reply is decoded, so the response is read while the messenger is
		// still held.
		messenger.free();
		return result;
		}
	else return super.performQuery(key, filter);
}
public void purgeMaster()
{
	if ((coordinationState & 0xc) != 0)
		{
		ClientMessenger messenger = getClientMessenger(3);  // purgeMaster
		messenger.sendRequest();
		messenger.free();
		}
	else super.purgeMaster();
}
/**
 * Codes 4 and 5 tell the two storeMaster overloads apart, because both carry the same method name.
 */
public boolean storeMaster()
{
	if ((coordinationState & 0xc) != 0)
		{
		ClientMessenger messenger = getClientMessenger(4);  // storeMaster
		// The boolean result is decoded from the response stream before the messenger is freed.
		TransportInputStream response = messenger.sendRequest();
		boolean result = response.decodeBoolean();
		messenger.free();
		return result;
		}
	else return super.storeMaster();
}
public boolean storeMaster(DatabaseConnection connection)
{
	if ((coordinationState & 0xc) != 0)
		{
		ClientMessenger messenger = getClientMessenger(5);  // storeMaster
		// The connection is sent as a coordinated object, not as plain data.
		messenger.encodeCoordinatedObject(connection);
		TransportInputStream response = messenger.sendRequest();
		boolean result = response.decodeBoolean();
		messenger.free();
		return result;
		}
	else return super.storeMaster(connection);
}
/**
 * This method and the ones after it forward only on bit 4. Locally, this one returns the name
 * field directly rather than calling the superclass.
 */
public String privateGetName()
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(6);  // privateGetName
		TransportInputStream response = messenger.sendRequest();
		String result = (String)response.decodeObject();
		messenger.free();
		return result;
		}
	else return name;
}
public void setName(String newValue)
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(7);  // setName
		// Strings are written with encodeString; a null value is passed through to the messenger
		// as given.
		messenger.encodeString(newValue);
		messenger.sendRequest();
		messenger.free();
		}
	else if (localId != 0)
		{
		// Only an object with a nonzero localId goes through a transaction. With localId 0 the
		// last branch just assigns the field, and no update is recorded.
		AbstractTransaction transaction = getTransaction();
		// The string "name" identifies the field to the transaction and has to match the field
		// being changed. The change is recorded first, then applied, then committed with
		// commitStatement, in that order.
		transaction.update(this, "name", newValue, "objectUpdated");
		name = newValue;
		transaction.commitStatement();
		}
	else name = newValue;
}

public String getCaption()
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(8);  // getCaption
		TransportInputStream response = messenger.sendRequest();
		String result = (String)response.decodeObject();
		messenger.free();
		return result;
		}
	else return caption;
}
public String getDescription()
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(9);  // getDescription
		TransportInputStream response = messenger.sendRequest();
		String result = (String)response.decodeObject();
		messenger.free();
		return result;
		}
	else return description;
}
/**
 * Unlike getPrimaryFacet, the local branch calls the superclass instead of reading a field.
 */
public ManagedSystemElement getPhysicalFacet()
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(11);  // getPhysicalFacet
		TransportInputStream response = messenger.sendRequest();
		ManagedSystemElement result = (ManagedSystemElement)response.decodeObject();
		messenger.free();
		return result;
		}
	else return super.getPhysicalFacet();
}
public ManagedSystemElement getPrimaryFacet()
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(12);  // getPrimaryFacet
		TransportInputStream response = messenger.sendRequest();
		ManagedSystemElement result = (ManagedSystemElement)response.decodeObject();
		messenger.free();
		return result;
		}
	else return primaryFacet;
}
public java.lang.String getStatusDescription()
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(13);  // getStatusDescription
		TransportInputStream response = messenger.sendRequest();
		String result = (String)response.decodeObject();
		messenger.free();
		return result;
		}
	else return super.getStatusDescription();
}
public IdentitySet getSubelements()
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(14);  // getSubelements
		TransportInputStream response = messenger.sendRequest();
		IdentitySet result = (IdentitySet)response.decodeObject();
		messenger.free();
		return result;
		}
	else return super.getSubelements();
}
/**
 * This overload uses code 15 against code 14 for the no-argument form, and it sends the class with
 * encodeClass.
 */
public Sequence getSubelements(Class clas)
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(15);  // getSubelements
		messenger.encodeClass(clas);
		TransportInputStream response = messenger.sendRequest();
		Sequence result = (Sequence)response.decodeObject();
		messenger.free();
		return result;
		}
	else return super.getSubelements(clas);
}
public IdentitySet getSubfacets()
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(16);  // getSubfacets
		TransportInputStream response = messenger.sendRequest();
		IdentitySet result = (IdentitySet)response.decodeObject();
		messenger.free();
		return result;
		}
	else return super.getSubfacets();
}
public ManagedSystemElement getSuperelement()
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(17);  // getSuperelement
		TransportInputStream response = messenger.sendRequest();
		ManagedSystemElement result = (ManagedSystemElement)response.decodeObject();
		messenger.free();
		return result;
		}
	else return superelement;
}
public boolean isInstalled()
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(18);  // isInstalled
		TransportInputStream response = messenger.sendRequest();
		boolean result = response.decodeBoolean();
		messenger.free();
		return result;
		}
	else return installed;
}
/**
 * This master-level method tests only bit 4, unlike deleteMaster, purgeMaster and storeMaster,
 * which test 0xc. So with only bit 8 set it refreshes locally.
 */
public TransactionEvent refreshMaster()
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(19);  // refreshMaster
		TransportInputStream response = messenger.sendRequest();
		TransactionEvent result = (TransactionEvent)response.decodeObject();
		messenger.free();
		return result;
		}
	else return super.refreshMaster();
}
public boolean representsSameThingAs(ManagedSystemElement otherElement)
{
	if ((coordinationState & 4) != 0)
		{
		// This method uses code 31, which sits out of sequence with its neighbours; the value is
		// matched by code, not by position.
		ClientMessenger messenger = getClientMessenger(31);  // representsSameThingAs
		// The other element is sent as a coordinated object, and the comparison result comes back
		// as a boolean.
		messenger.encodeCoordinatedObject(otherElement);
		TransportInputStream response = messenger.sendRequest();
		boolean result = response.decodeBoolean();
		messenger.free();
		return result;
		}
	else return super.representsSameThingAs(otherElement);
}
public void setCaption(String newValue)
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(21);  // setCaption
		messenger.encodeString(newValue);
		messenger.sendRequest();
		messenger.free();
		}
	else if (localId != 0)
		{
		AbstractTransaction transaction = getTransaction();
		// The field name "caption" must match the field assigned on the next line.
		transaction.update(this, "caption", newValue, "objectUpdated");
		caption = newValue;
		transaction.commitStatement();
		}
	else caption = newValue;
}
public void setDescription(String newValue)
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(22);  // setDescription
		messenger.encodeString(newValue);
		messenger.sendRequest();
		messenger.free();
		}
	else if (localId != 0)
		{
		AbstractTransaction transaction = getTransaction();
		transaction.update(this, "description", newValue, "objectUpdated");
		description = newValue;
		transaction.commitStatement();
		}
	else description = newValue;
}
public void setInstalled(boolean newValue)
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(23);  // setInstalled
		messenger.encodeBoolean(newValue);
		messenger.sendRequest();
		messenger.free();
		}
	else if (localId != 0)
		{
		AbstractTransaction transaction = getTransaction();
		// The boolean is boxed into a Boolean because update takes an object value.
		transaction.update(this, "installed", new Boolean(newValue), "objectUpdated");
		installed = newValue;
		transaction.commitStatement();
		}
	else installed = newValue;
}
/**
 * The local branch has no localId test of its own. It hands the field name and the new value to
 * the inherited updateParentField.
 */
public void setPrimaryFacet(ManagedSystemElement newValue)
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(24);  // setPrimaryFacet
		messenger.encodeCoordinatedObject(newValue);
		messenger.sendRequest();
		messenger.free();
		}
	else updateParentField("primaryFacet", newValue);
}
public void setSuperelement(ManagedSystemElement newValue)
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(25);  // setSuperelement
		messenger.encodeCoordinatedObject(newValue);
		messenger.sendRequest();
		messenger.free();
		}
	else updateParentField("superelement", newValue);
}
public int getAvailability()
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(26);  // getAvailability
		TransportInputStream response = messenger.sendRequest();
		// An int reply is read with decodeInteger; the decode call has to match the type the
		// remote side writes.
		int result = response.decodeInteger();
		messenger.free();
		return result;
		}
	else return availability;
}
public IdentitySet getTasks()
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(27);  // getTasks
		TransportInputStream response = messenger.sendRequest();
		IdentitySet result = (IdentitySet)response.decodeObject();
		messenger.free();
		return result;
		}
	else return super.getTasks();
}
public boolean isInUse()
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(28);  // isInUse
		TransportInputStream response = messenger.sendRequest();
		boolean result = response.decodeBoolean();
		messenger.free();
		return result;
		}
	else return inUse;
}
public void setAvailability(int newValue)
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(29);  // setAvailability
		messenger.encodeInteger(newValue);
		messenger.sendRequest();
		messenger.free();
		}
	else if (localId != 0)
		{
		AbstractTransaction transaction = getTransaction();
		// The int is boxed into an Integer for the transaction record.
		transaction.update(this, "availability", new Integer(newValue), "objectUpdated");
		availability = newValue;
		transaction.commitStatement();
		}
	else availability = newValue;
}
public void setInUse(boolean newValue)
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(30);  // setInUse
		messenger.encodeBoolean(newValue);
		messenger.sendRequest();
		messenger.free();
		}
	else if (localId != 0)
		{
		AbstractTransaction transaction = getTransaction();
		transaction.update(this, "inUse", new Boolean(newValue), "objectUpdated");
		inUse = newValue;
		transaction.commitStatement();
		}
	else inUse = newValue;
}
/**
 * The remote branch sends no arguments and waits on sendRequest without reading a reply.
 */
public void coalesceSubSpaces()
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(32);  // coalesceSubSpaces
		messenger.sendRequest();
		messenger.free();
		}
	else super.coalesceSubSpaces();
}
public boolean delete(boolean permanent)
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(33);  // delete
		// The permanent flag is the only argument. The remote call returns whether the deletion
		// succeeded, as reported by the other side.
		messenger.encodeBoolean(permanent);
		TransportInputStream response = messenger.sendRequest();
		boolean result = response.decodeBoolean();
		messenger.free();
		return result;
		}
	else return super.delete(permanent);
}
public int getArrayPositionIndex()
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(34);  // getArrayPositionIndex
		TransportInputStream response = messenger.sendRequest();
		int result = response.decodeInteger();
		messenger.free();
		return result;
		}
	else return arrayPositionIndex;
}
public int getBlockSize()
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(35);  // getBlockSize
		TransportInputStream response = messenger.sendRequest();
		int result = response.decodeInteger();
		messenger.free();
		return result;
		}
	else return blockSize;
}
/**
 * Long-valued attributes are decoded with decodeLong; a mismatch with decodeInteger would misread
 * the reply stream.
 */
public long getNumberOfBlocks()
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(36);  // getNumberOfBlocks
		TransportInputStream response = messenger.sendRequest();
		long result = response.decodeLong();
		messenger.free();
		return result;
		}
	else return numberOfBlocks;
}
public IdentitySet getOsPartitions()
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(37);  // getOsPartitions
		TransportInputStream response = messenger.sendRequest();
		IdentitySet result = (IdentitySet)response.decodeObject();
		messenger.free();
		return result;
		}
	else return super.getOsPartitions();
}
/**
 * Locally the size comes from the superclass, not from a field, so it may be derived rather than
 * stored.
 */
public long getSize()
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(38);  // getSize
		TransportInputStream response = messenger.sendRequest();
		long result = response.decodeLong();
		messenger.free();
		return result;
		}
	else return super.getSize();
}
public long getStartBlock()
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(39);  // getStartBlock
		TransportInputStream response = messenger.sendRequest();
		long result = response.decodeLong();
		messenger.free();
		return result;
		}
	else return startBlock;
}
public IdentitySet getSubspaces()
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(40);  // getSubspaces
		TransportInputStream response = messenger.sendRequest();
		IdentitySet result = (IdentitySet)response.decodeObject();
		messenger.free();
		return result;
		}
	else return super.getSubspaces();
}
/**
 * Locally this returns the superspace field, whereas getUnit below calls the superclass.
 */
public StorageSpace getSuperspace()
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(41);  // getSuperspace
		TransportInputStream response = messenger.sendRequest();
		StorageSpace result = (StorageSpace)response.decodeObject();
		messenger.free();
		return result;
		}
	else return superspace;
}
public StorageUnit getUnit()
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(42);  // getUnit
		TransportInputStream response = messenger.sendRequest();
		StorageUnit result = (StorageUnit)response.decodeObject();
		messenger.free();
		return result;
		}
	else return super.getUnit();
}
public boolean isOsVisible()
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(43);  // isOsVisible
		TransportInputStream response = messenger.sendRequest();
		boolean result = response.decodeBoolean();
		messenger.free();
		return result;
		}
	else return osVisible;
}
public boolean isUtilized()
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(44);  // isUtilized
		TransportInputStream response = messenger.sendRequest();
		boolean result = response.decodeBoolean();
		messenger.free();
		return result;
		}
	else return utilized;
}
public void setArrayPositionIndex(int newValue)
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(45);  // setArrayPositionIndex
		messenger.encodeInteger(newValue);
		messenger.sendRequest();
		messenger.free();
		}
	else if (localId != 0)
		{
		AbstractTransaction transaction = getTransaction();
		transaction.update(this, "arrayPositionIndex", new Integer(newValue), "objectUpdated");
		arrayPositionIndex = newValue;
		transaction.commitStatement();
		}
	else arrayPositionIndex = newValue;
}
public void setBlockSize(int newValue)
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(46);  // setBlockSize
		messenger.encodeInteger(newValue);
		messenger.sendRequest();
		messenger.free();
		}
	else if (localId != 0)
		{
		AbstractTransaction transaction = getTransaction();
		transaction.update(this, "blockSize", new Integer(newValue), "objectUpdated");
		blockSize = newValue;
		transaction.commitStatement();
		}
	else blockSize = newValue;
}
public void setNumberOfBlocks(long newValue)
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(47);  // setNumberOfBlocks
		// A long is encoded with encodeLong, matching the decodeLong that getNumberOfBlocks uses.
		messenger.encodeLong(newValue);
		messenger.sendRequest();
		messenger.free();
		}
	else if (localId != 0)
		{
		AbstractTransaction transaction = getTransaction();
		// The long is boxed into a Long for the transaction record.
		transaction.update(this, "numberOfBlocks", new Long(newValue), "objectUpdated");
		numberOfBlocks = newValue;
		transaction.commitStatement();
		}
	else numberOfBlocks = newValue;
}
public void setOsVisible(boolean newValue)
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(48);  // setOsVisible
		messenger.encodeBoolean(newValue);
		messenger.sendRequest();
		messenger.free();
		}
	else if (localId != 0)
		{
		AbstractTransaction transaction = getTransaction();
		transaction.update(this, "osVisible", new Boolean(newValue), "objectUpdated");
		osVisible = newValue;
		transaction.commitStatement();
		}
	else osVisible = newValue;
}
public void setStartBlock(long newValue)
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(49);  // setStartBlock
		messenger.encodeLong(newValue);
		messenger.sendRequest();
		messenger.free();
		}
	else if (localId != 0)
		{
		AbstractTransaction transaction = getTransaction();
		transaction.update(this, "startBlock", new Long(newValue), "objectUpdated");
		startBlock = newValue;
		transaction.commitStatement();
		}
	else startBlock = newValue;
}
public void setSuperspace(StorageSpace newValue)
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(50);  // setSuperspace
		messenger.encodeCoordinatedObject(newValue);
		messenger.sendRequest();
		messenger.free();
		}
	else updateParentField("superspace", newValue);
}
/**
 * The local branch uses the inherited updateOneToOneField instead of updateParentField.
 */
public void setUnit(StorageUnit newValue)
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(51);  // setUnit
		messenger.encodeCoordinatedObject(newValue);
		messenger.sendRequest();
		messenger.free();
		}
	else updateOneToOneField("unit", newValue);
}
public void setUtilized(boolean newValue)
{
	if ((coordinationState & 4) != 0)
		{
		ClientMessenger messenger = getClientMessenger(52);  // setUtilized
		messenger.encodeBoolean(newValue);
		messenger.sendRequest();
		messenger.free();
		}
	else if (localId != 0)
		{
		AbstractTransaction transaction = getTransaction();
		transaction.update(this, "utilized", new Boolean(newValue), "objectUpdated");
		utilized = newValue;
		transaction.commitStatement();
		}
	else utilized = newValue;
}

	// The following methods are used for transporting the state of this
	// object between a server and its client.  There is a matching
	// decodeState method.

	public void encodeState(TransportOutputStream output)
	{
		// This writes 24 values in a fixed order, starting with coordinationState as a short.
		// decodeState reads them in exactly this order, so any added, removed or reordered field
		// must change in both methods together.
		output.encodeShort(coordinationState);
		// Strings go out through encodeString but come back through decodeObject with a cast.
		output.encodeString(name);
		output.encodeString(description);
		output.encodeString(caption);
		output.encodeBoolean(installed);
		output.encodeCoordinatedObject(superelement);
		// Collections are written with encodeCollection and read back in decodeState as
		// IdentitySet through decodeObject.
		output.encodeCollection(subelements);
		output.encodeCoordinatedObject(primaryFacet);
		output.encodeCollection(subfacets);
		output.encodeInteger(availability);
		output.encodeBoolean(inUse);
		output.encodeCollection(tasks);
		output.encodeLong(startBlock);
		output.encodeLong(numberOfBlocks);
		output.encodeInteger(blockSize);
		output.encodeBoolean(osVisible);
		// selectedStartBlock and selectedBlockSize travel with the state even though no accessor
		// in this class forwards them. Both are written as longs.
		output.encodeLong(selectedStartBlock);
		output.encodeLong(selectedBlockSize);
		output.encodeCoordinatedObject(superspace);
		output.encodeCollection(subspaces);
		output.encodeCoordinatedObject(unit);
		output.encodeCollection(osPartitions);
		output.encodeBoolean(utilized);
		output.encodeInteger(arrayPositionIndex);
	}
	public void decodeState(TransportInputStream input)
	{
		// coordinationState is overwritten with the sender's value first. After decoding, the
		// routing bits tested by every method above are the ones that were encoded.
		coordinationState = input.decodeShort();
		name = (String)input.decodeObject();
		description = (String)input.decodeObject();
		caption = (String)input.decodeObject();
		installed = input.decodeBoolean();
		superelement = (ManagedSystemElement)input.decodeObject();
		// Each cast must agree with the type encoded at the same position. For example, a
		// StorageSpace sent for superspace must still decode to a StorageSpace.
		subelements = (IdentitySet)input.decodeObject();
		primaryFacet = (ManagedSystemElement)input.decodeObject();
		subfacets = (IdentitySet)input.decodeObject();
		availability = input.decodeInteger();
		inUse = input.decodeBoolean();
		tasks = (IdentitySet)input.decodeObject();
		startBlock = input.decodeLong();
		numberOfBlocks = input.decodeLong();
		blockSize = input.decodeInteger();
		osVisible = input.decodeBoolean();
		selectedStartBlock = input.decodeLong();
		selectedBlockSize = input.decodeLong();
		superspace = (StorageSpace)input.decodeObject();
		subspaces = (IdentitySet)input.decodeObject();
		unit = (StorageUnit)input.decodeObject();
		osPartitions = (IdentitySet)input.decodeObject();
		utilized = input.decodeBoolean();
		arrayPositionIndex = input.decodeInteger();
	}

public boolean isCoordinated()
{
	// Returns true for every instance, regardless of the current coordinationState bits.
	return true;
}

	public void copyFrom(CoordinatedObject source)
	{
		// This copies the same fields as encodeState except coordinationState, which keeps this
		// object's value. Every line casts source to LogicalSpaceX, so a source of any other type
		// fails with ClassCastException on the first line.
		name = ((LogicalSpaceX)source).name;
		description = ((LogicalSpaceX)source).description;
		caption = ((LogicalSpaceX)source).caption;
		installed = ((LogicalSpaceX)source).installed;
		superelement = ((LogicalSpaceX)source).superelement;
		// The collection fields are copied by reference, so both objects share the same
		// IdentitySet instances afterwards.
		subelements = ((LogicalSpaceX)source).subelements;
		primaryFacet = ((LogicalSpaceX)source).primaryFacet;
		subfacets = ((LogicalSpaceX)source).subfacets;
		availability = ((LogicalSpaceX)source).availability;
		inUse = ((LogicalSpaceX)source).inUse;
		tasks = ((LogicalSpaceX)source).tasks;
		startBlock = ((LogicalSpaceX)source).startBlock;
		numberOfBlocks = ((LogicalSpaceX)source).numberOfBlocks;
		blockSize = ((LogicalSpaceX)source).blockSize;
		osVisible = ((LogicalSpaceX)source).osVisible;
		selectedStartBlock = ((LogicalSpaceX)source).selectedStartBlock;
		selectedBlockSize = ((LogicalSpaceX)source).selectedBlockSize;
		// Related objects such as superspace and unit are shared references, not duplicates.
		superspace = ((LogicalSpaceX)source).superspace;
		subspaces = ((LogicalSpaceX)source).subspaces;
		unit = ((LogicalSpaceX)source).unit;
		osPartitions = ((LogicalSpaceX)source).osPartitions;
		utilized = ((LogicalSpaceX)source).utilized;
		arrayPositionIndex = ((LogicalSpaceX)source).arrayPositionIndex;
	}

	public static String[] getExportDescriptors()
	{
		// A new empty array is built on each call, so callers get zero descriptors and can change
		// the array without affecting later calls.
		String[] descriptors = {
		};
		return descriptors;
	}
}
