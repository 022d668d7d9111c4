/*
 * Routes Container operations either through a ClientMessenger request or through this object
 * itself, depending on bits of coordinationState. When the tested bits are set, the arguments are
 * encoded, the request is sent, and any result is decoded from the stream sendRequest returns.
 * Otherwise getters read a field or the inherited implementation. Plain-value setters with a
 * nonzero localId wrap the field write in a transaction update and commitStatement. encodeState
 * and decodeState move a fixed list of fields through transport streams in one shared order,
 * copyFrom copies the same list from another ContainerX, and getExportDescriptors lists names and
 * parameter signatures for the operations from assignSpare to zero.
 */
package com.welralin.anyware.storage;

import com.welralin.anyware.common.Status;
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

import java.util.Date;

/**
 * Declares no fields, so every field read or written here, including coordinationState and
 * localId, is inherited. Two masks select the path: 0xc for the calls in the first MODULE
 * OPERATIONS group and for deleteContainer, and 4 for every other operation. Each forwarding
 * method passes getClientMessenger a number no other method here uses. That keeps overloads with
 * the same name, such as the two storeMaster forms, apart in the request.
 */
public class ContainerX extends Container


{


/*********************************************************/
/*      MODULE OPERATIONS                                */
/*********************************************************/


    public void			deleteMaster			()
{
// 0xc tests two bits at once, so this path forwards when either the 4 bit or the 8 bit is set.
// With coordinationState 8, 8 & 0xc is 8 and the request is sent, while the access methods below
// test 4 alone, get 8 & 4 = 0 and stay local. With 0 or 3, both masks give 0 and the inherited
// deleteMaster runs here.
if ((coordinationState & 0xc) != 0)
	{
	// The messenger is taken, used for one sendRequest and then freed. Nothing is encoded because
	// deleteMaster has no parameters, and the returned stream is not read because there is no
	// result to hand back.
	ClientMessenger messenger = getClientMessenger(0);
	messenger.sendRequest();
	messenger.free();
	}
else super.deleteMaster();
}


    public void			disableResourceCommits		()
{
// Same two-bit test as deleteMaster; the forwarded request carries no arguments and its reply
// stream is discarded.
if ((coordinationState & 0xc) != 0)
	{
	ClientMessenger messenger = getClientMessenger(1);
	messenger.sendRequest();
	messenger.free();
	}
else super.disableResourceCommits();
}


    /**
     * Forwards under the 0xc mask with the query and filter as payload, or runs the inherited
     * query. The Sequence cast throws ClassCastException if the reply decodes to another type, and
     * lets a null reply through unchanged.
     */
    public Sequence		performQuery			(String qry, Filter filter)
{
if ((coordinationState & 0xc) != 0)
	{
	ClientMessenger messenger = getClientMessenger(2);
	messenger.encodeString(qry);
	messenger.encodeCoordinatedObject(filter);
	// Both arguments must be encoded before sendRequest, since that call sends the request and
	// returns the stream the reply is read from. The result is decoded before free is called.
	TransportInputStream in = messenger.sendRequest();
	Sequence result = (Sequence) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.performQuery(qry, filter);
}


    /**
     * Same shape as deleteMaster under its own request number, with nothing encoded and nothing
     * decoded.
     */
    public void			purgeMaster			()
{
if ((coordinationState & 0xc) != 0)
	{
	ClientMessenger messenger = getClientMessenger(3);
	messenger.sendRequest();
	messenger.free();
	}
else super.purgeMaster();
}


    /**
     * When either mask bit is set, returns the boolean decoded from the reply instead of the
     * inherited storeMaster result.
     */
    public boolean		storeMaster			()
{
if ((coordinationState & 0xc) != 0)
	{
	ClientMessenger messenger = getClientMessenger(4);
	TransportInputStream in = messenger.sendRequest();
	boolean result = in.decodeBoolean();
	messenger.free();
	return result;
	}
else return super.storeMaster();
}


    /**
     * This storeMaster overload sends the connection as a coordinated object under request number
     * 5, while the no-argument form sends 4, so the request tells the two forms apart.
     */
    public boolean		storeMaster			(DatabaseConnection connection)
{
if ((coordinationState & 0xc) != 0)
	{
	ClientMessenger messenger = getClientMessenger(5);
	messenger.encodeCoordinatedObject(connection);
	TransportInputStream in = messenger.sendRequest();
	boolean result = in.decodeBoolean();
	messenger.free();
	return result;
	}
else return super.storeMaster(connection);
}


/*********************************************************/
/*      ACCESS OPERATIONS                                */
/*********************************************************/


    public String		privateGetName			()
{
// Access operations test bit 4 alone. An object with only bit 8 set therefore forwards the module
// calls above but answers here from its own name field. The local path reads the field directly
// instead of calling an inherited getter.
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(6);
	TransportInputStream in = messenger.sendRequest();
	String result = (String) in.decodeObject();
	messenger.free();
	return result;
	}
else return name;
}


    /**
     * Three paths are possible. With bit 4 set, the new name is only sent as a request and this
     * object's name field is left as it was. With a nonzero localId, the change goes through the
     * current transaction. With localId 0, the field is assigned with no transaction at all.
     */
    public void			setName				(String name)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(7);
	messenger.encodeString(name);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else if (localId != 0)
	{
	AbstractTransaction trn = getTransaction();
	// update runs while name still holds the old value, and commitStatement runs only after the
	// new value is stored, so the statement spans the write. objectUpdated is the event string
	// most setters here pass; setAvailability and setGeometryType pass their own.
	trn.update(this, "name", name, "objectUpdated");
	this.name = name;
	trn.commitStatement();
	}
else this.name = name;
}


    public String		getCaption			()
{
if ((coordinationState & 4) != 0)
	{
	// Forwards with no arguments and decodes the reply as a String; locally the caption field is
	// returned as is.
	ClientMessenger messenger = getClientMessenger(8);
	TransportInputStream in = messenger.sendRequest();
	String result = (String) in.decodeObject();
	messenger.free();
	return result;
	}
else return caption;
}


    public String		getDescription			()
{
if ((coordinationState & 4) != 0)
	{
	// Same pattern as getCaption, reading the description field on the local path.
	ClientMessenger messenger = getClientMessenger(9);
	TransportInputStream in = messenger.sendRequest();
	String result = (String) in.decodeObject();
	messenger.free();
	return result;
	}
else return description;
}


    /**
     * Unlike getPrimaryFacet, the local path calls the inherited getPhysicalFacet rather than
     * reading a field.
     */
    public ManagedSystemElement	getPhysicalFacet		()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(11);
	TransportInputStream in = messenger.sendRequest();
	ManagedSystemElement result = (ManagedSystemElement) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.getPhysicalFacet();
}


    public ManagedSystemElement	getPrimaryFacet			()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(12);
	TransportInputStream in = messenger.sendRequest();
	ManagedSystemElement result = (ManagedSystemElement) in.decodeObject();
	messenger.free();
	return result;
	}
else return primaryFacet;
}


    /**
     * The local status text comes from the inherited getStatusDescription, not from a stored
     * field.
     */
    public String		getStatusDescription		()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(13);
	TransportInputStream in = messenger.sendRequest();
	String result = (String) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.getStatusDescription();
}


    /**
     * The no-argument form decodes the reply as an IdentitySet.
     */
    public IdentitySet		getSubelements			()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(14);
	TransportInputStream in = messenger.sendRequest();
	IdentitySet result = (IdentitySet) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.getSubelements();
}


    /**
     * The Class argument is sent with encodeClass. This overload decodes a Sequence rather than
     * the IdentitySet the no-argument getSubelements returns.
     */
    public Sequence		getSubelements			(Class type)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(15);
	messenger.encodeClass(type);
	TransportInputStream in = messenger.sendRequest();
	Sequence result = (Sequence) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.getSubelements(type);
}


    public IdentitySet		getSubfacets			()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(16);
	TransportInputStream in = messenger.sendRequest();
	IdentitySet result = (IdentitySet) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.getSubfacets();
}


    public ManagedSystemElement	getSuperelement			()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(17);
	TransportInputStream in = messenger.sendRequest();
	ManagedSystemElement result = (ManagedSystemElement) in.decodeObject();
	messenger.free();
	return result;
	}
else return superelement;
}


    public boolean		isInstalled			()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(18);
	TransportInputStream in = messenger.sendRequest();
	boolean result = in.decodeBoolean();
	messenger.free();
	return result;
	}
else return installed;
}


    /**
     * refreshMaster forwards under bit 4 only, unlike deleteMaster, purgeMaster and storeMaster,
     * which use 0xc. The reply is decoded as a TransactionEvent.
     */
    public TransactionEvent	refreshMaster			()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(19);
	TransportInputStream in = messenger.sendRequest();
	TransactionEvent result = (TransactionEvent) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.refreshMaster();
}


    /**
     * This overload takes a ManagedSystemElement and sends request 31, while the Container
     * overload further down sends 75. Java picks the overload from the static argument type, so
     * that type decides which request goes out.
     */
    public boolean		representsSameThingAs		(ManagedSystemElement contained)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(31);
	messenger.encodeCoordinatedObject(contained);
	TransportInputStream in = messenger.sendRequest();
	boolean result = in.decodeBoolean();
	messenger.free();
	return result;
	}
else return super.representsSameThingAs(contained);
}


    /**
     * Follows the setName pattern: request only, a transaction-wrapped write for a nonzero
     * localId, or a bare write for localId 0.
     */
    public void			setCaption			(String caption)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(21);
	messenger.encodeString(caption);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else if (localId != 0)
	{
	AbstractTransaction trn = getTransaction();
	trn.update(this, "caption", caption, "objectUpdated");
	this.caption = caption;
	trn.commitStatement();
	}
else this.caption = caption;
}


    public void			setDescription			(String description)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(22);
	messenger.encodeString(description);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else if (localId != 0)
	{
	AbstractTransaction trn = getTransaction();
	trn.update(this, "description", description, "objectUpdated");
	this.description = description;
	trn.commitStatement();
	}
else this.description = description;
}


    /**
     * The boolean is boxed with new Boolean before being handed to update, just as ints and longs
     * are boxed in the other setters; the field itself keeps the primitive value.
     */
    public void			setInstalled			(boolean installed)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(23);
	messenger.encodeBoolean(installed);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else if (localId != 0)
	{
	AbstractTransaction trn = getTransaction();
	trn.update(this, "installed", new Boolean(installed), "objectUpdated");
	this.installed = installed;
	trn.commitStatement();
	}
else this.installed = installed;
}


    /**
     * The reference goes through updateParentField with the field name, without the localId test
     * and transaction that the plain-value setters perform in their own bodies.
     */
    public void			setPrimaryFacet			(ManagedSystemElement primaryFacet)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(24);
	messenger.encodeCoordinatedObject(primaryFacet);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else updateParentField("primaryFacet", primaryFacet);
}


    /**
     * Same route as setPrimaryFacet: the superelement reference is sent as a coordinated object or
     * handed to updateParentField.
     */
    public void			setSuperelement			(ManagedSystemElement superelement)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(25);
	messenger.encodeCoordinatedObject(superelement);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else updateParentField("superelement", superelement);
}


    public int			getAvailability			()
{
if ((coordinationState & 4) != 0)
	{
	// The reply carries an int read with decodeInteger.
	ClientMessenger messenger = getClientMessenger(26);
	TransportInputStream in = messenger.sendRequest();
	int result = in.decodeInteger();
	messenger.free();
	return result;
	}
else return availability;
}


    public IdentitySet		getTasks			()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(27);
	TransportInputStream in = messenger.sendRequest();
	IdentitySet result = (IdentitySet) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.getTasks();
}


    public boolean		isInUse				()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(28);
	TransportInputStream in = messenger.sendRequest();
	boolean result = in.decodeBoolean();
	messenger.free();
	return result;
	}
else return inUse;
}


    /**
     * Same three paths as the other value setters, but the transaction update is tagged
     * containerStateChanged instead of objectUpdated. setGeometryType is the only other setter
     * here with its own tag.
     */
    public void			setAvailability			(int availability)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(29);
	messenger.encodeInteger(availability);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else if (localId != 0)
	{
	AbstractTransaction trn = getTransaction();
	trn.update(this, "availability", new Integer(availability), "containerStateChanged");
	this.availability = availability;
	trn.commitStatement();
	}
else this.availability = availability;
}


    /**
     * Plain boolean setter following the setName pattern, boxing the value for update.
     */
    public void			setInUse			(boolean inUse)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(30);
	messenger.encodeBoolean(inUse);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else if (localId != 0)
	{
	AbstractTransaction trn = getTransaction();
	trn.update(this, "inUse", new Boolean(inUse), "objectUpdated");
	this.inUse = inUse;
	trn.commitStatement();
	}
else this.inUse = inUse;
}


/*********************************************************/
/*      BEHAVIOR OPERATIONS                              */
/*********************************************************/


    public void			coalesceSubSpaces		()
{
// Forwards with no arguments and ignores the reply stream, or runs the inherited
// coalesceSubSpaces.
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(32);
	messenger.sendRequest();
	messenger.free();
	}
else super.coalesceSubSpaces();
}


    /**
     * force is the only payload. The boolean result comes from the reply when forwarding and from
     * the inherited delete otherwise.
     */
    public boolean		delete				(boolean force)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(33);
	messenger.encodeBoolean(force);
	TransportInputStream in = messenger.sendRequest();
	boolean result = in.decodeBoolean();
	messenger.free();
	return result;
	}
else return super.delete(force);
}


/*********************************************************/
/*      ACCESS OPERATIONS                                */
/*********************************************************/


    public int			getArrayPositionIndex		()
{
// From here the getters cover the storage-space values. The local path returns a field or calls an
// inherited getter, and forwarding decodes the matching primitive or object type.
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(34);
	TransportInputStream in = messenger.sendRequest();
	int result = in.decodeInteger();
	messenger.free();
	return result;
	}
else return arrayPositionIndex;
}


    public int			getBlockSize			()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(35);
	TransportInputStream in = messenger.sendRequest();
	int result = in.decodeInteger();
	messenger.free();
	return result;
	}
else return blockSize;
}


    public long			getNumberOfBlocks		()
{
if ((coordinationState & 4) != 0)
	{
	// Block counts travel as longs read with decodeLong, while blockSize above is an int read with
	// decodeInteger.
	ClientMessenger messenger = getClientMessenger(36);
	TransportInputStream in = messenger.sendRequest();
	long result = in.decodeLong();
	messenger.free();
	return result;
	}
else return numberOfBlocks;
}


    public IdentitySet		getOsPartitions			()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(37);
	TransportInputStream in = messenger.sendRequest();
	IdentitySet result = (IdentitySet) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.getOsPartitions();
}


    /**
     * The local size comes from the inherited getSize rather than a stored field.
     */
    public long			getSize				()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(38);
	TransportInputStream in = messenger.sendRequest();
	long result = in.decodeLong();
	messenger.free();
	return result;
	}
else return super.getSize();
}


    public long			getStartBlock			()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(39);
	TransportInputStream in = messenger.sendRequest();
	long result = in.decodeLong();
	messenger.free();
	return result;
	}
else return startBlock;
}


    public IdentitySet		getSubspaces			()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(40);
	TransportInputStream in = messenger.sendRequest();
	IdentitySet result = (IdentitySet) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.getSubspaces();
}


    /**
     * The reply is cast to StorageSpace; locally the superspace field is returned directly.
     */
    public StorageSpace		getSuperspace			()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(41);
	TransportInputStream in = messenger.sendRequest();
	StorageSpace result = (StorageSpace) in.decodeObject();
	messenger.free();
	return result;
	}
else return superspace;
}


    public StorageUnit		getUnit				()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(42);
	TransportInputStream in = messenger.sendRequest();
	StorageUnit result = (StorageUnit) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.getUnit();
}


    public boolean		isOsVisible			()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(43);
	TransportInputStream in = messenger.sendRequest();
	boolean result = in.decodeBoolean();
	messenger.free();
	return result;
	}
else return osVisible;
}


    public boolean		isUtilized			()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(44);
	TransportInputStream in = messenger.sendRequest();
	boolean result = in.decodeBoolean();
	messenger.free();
	return result;
	}
else return utilized;
}


    /**
     * int setter following the setName pattern, boxing the value as an Integer for update.
     */
    public void			setArrayPositionIndex		(int arrayPositionIndex)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(45);
	messenger.encodeInteger(arrayPositionIndex);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else if (localId != 0)
	{
	AbstractTransaction trn = getTransaction();
	trn.update(this, "arrayPositionIndex", new Integer(arrayPositionIndex), "objectUpdated");
	this.arrayPositionIndex = arrayPositionIndex;
	trn.commitStatement();
	}
else this.arrayPositionIndex = arrayPositionIndex;
}


    public void			setBlockSize			(int blockSize)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(46);
	messenger.encodeInteger(blockSize);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else if (localId != 0)
	{
	AbstractTransaction trn = getTransaction();
	trn.update(this, "blockSize", new Integer(blockSize), "objectUpdated");
	this.blockSize = blockSize;
	trn.commitStatement();
	}
else this.blockSize = blockSize;
}


    /**
     * The long is sent with encodeLong when forwarding and boxed as a Long for the transaction
     * update.
     */
    public void			setNumberOfBlocks		(long numberOfBlocks)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(47);
	messenger.encodeLong(numberOfBlocks);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else if (localId != 0)
	{
	AbstractTransaction trn = getTransaction();
	trn.update(this, "numberOfBlocks", new Long(numberOfBlocks), "objectUpdated");
	this.numberOfBlocks = numberOfBlocks;
	trn.commitStatement();
	}
else this.numberOfBlocks = numberOfBlocks;
}


    public void			setOsVisible			(boolean osVisible)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(48);
	messenger.encodeBoolean(osVisible);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else if (localId != 0)
	{
	AbstractTransaction trn = getTransaction();
	trn.update(this, "osVisible", new Boolean(osVisible), "objectUpdated");
	this.osVisible = osVisible;
	trn.commitStatement();
	}
else this.osVisible = osVisible;
}


    public void			setStartBlock			(long startBlock)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(49);
	messenger.encodeLong(startBlock);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else if (localId != 0)
	{
	AbstractTransaction trn = getTransaction();
	trn.update(this, "startBlock", new Long(startBlock), "objectUpdated");
	this.startBlock = startBlock;
	trn.commitStatement();
	}
else this.startBlock = startBlock;
}


    /**
     * Like setPrimaryFacet, the superspace reference is written through updateParentField when
     * running locally.
     */
    public void			setSuperspace			(StorageSpace superspace)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(50);
	messenger.encodeCoordinatedObject(superspace);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else updateParentField("superspace", superspace);
}


    /**
     * Unlike superspace, unit is written through updateOneToOneField; setCache and setSnapshot use
     * the same helper.
     */
    public void			setUnit				(StorageUnit unit)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(51);
	messenger.encodeCoordinatedObject(unit);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else updateOneToOneField("unit", unit);
}


    public void			setUtilized			(boolean utilized)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(52);
	messenger.encodeBoolean(utilized);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else if (localId != 0)
	{
	AbstractTransaction trn = getTransaction();
	trn.update(this, "utilized", new Boolean(utilized), "objectUpdated");
	this.utilized = utilized;
	trn.commitStatement();
	}
else this.utilized = utilized;
}


/*********************************************************/
/*      BEHAVIOR OPERATIONS                              */
/*********************************************************/


    public Status		assignSpare			(IdentitySet containers)
{
// The containers are sent with encodeCollection and a Status is decoded from the reply. This
// method and those after it through zero are the ones getExportDescriptors lists, with request
// numbers running from 53 to 93.
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(53);
	messenger.encodeCollection(containers);
	TransportInputStream in = messenger.sendRequest();
	Status result = (Status) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.assignSpare(containers);
}


    public boolean		blinkDrives			()
{
// Pairs with unblinkDrives further down; both return the decoded or inherited boolean.
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(54);
	TransportInputStream in = messenger.sendRequest();
	boolean result = in.decodeBoolean();
	messenger.free();
	return result;
	}
else return super.blinkDrives();
}


    public Status		deleteContainer			(boolean unconditional)
{
// Unlike the other behavior operations around it, deleteContainer tests 0xc. It therefore forwards
// when bit 8 alone is set, as deleteMaster does.
if ((coordinationState & 0xc) != 0)
	{
	ClientMessenger messenger = getClientMessenger(55);
	messenger.encodeBoolean(unconditional);
	TransportInputStream in = messenger.sendRequest();
	Status result = (Status) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.deleteContainer(unconditional);
}


    public Status		extendFS			()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(56);
	TransportInputStream in = messenger.sendRequest();
	Status result = (Status) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.extendFS();
}


/*********************************************************/
/*      ACCESS OPERATIONS                                */
/*********************************************************/


    public Cache		getCache			()
{
// The local path reads the inherited cache field through super rather than calling a getter; most
// getters below do the same with their own fields.
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(57);
	TransportInputStream in = messenger.sendRequest();
	Cache result = (Cache) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.cache;
}


    public int			getCimStatus			()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(58);
	TransportInputStream in = messenger.sendRequest();
	int result = in.decodeInteger();
	messenger.free();
	return result;
	}
else return super.cimStatus;
}


    public IdentitySet		getDisks			()
{
if ((coordinationState & 4) != 0)
	{
	// The local disk set comes from the inherited getDisks, not from a field in the encoded state.
	ClientMessenger messenger = getClientMessenger(59);
	TransportInputStream in = messenger.sendRequest();
	IdentitySet result = (IdentitySet) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.getDisks();
}


    public int			getExtendedGeometryType		()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(60);
	TransportInputStream in = messenger.sendRequest();
	int result = in.decodeInteger();
	messenger.free();
	return result;
	}
else return super.extendedGeometryType;
}


    public int			getGeometryType			()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(61);
	TransportInputStream in = messenger.sendRequest();
	int result = in.decodeInteger();
	messenger.free();
	return result;
	}
else return super.geometryType;
}


    public String		getOsHandle			()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(62);
	TransportInputStream in = messenger.sendRequest();
	String result = (String) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.osHandle;
}


    public int			getReconfigState		()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(63);
	TransportInputStream in = messenger.sendRequest();
	int result = in.decodeInteger();
	messenger.free();
	return result;
	}
else return super.reconfigState;
}


    public RedundancyGroup	getRedundancyGroup		()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(64);
	TransportInputStream in = messenger.sendRequest();
	RedundancyGroup result = (RedundancyGroup) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.redundancyGroup;
}


    public SnapshotConnection	getSnapshot			()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(65);
	TransportInputStream in = messenger.sendRequest();
	SnapshotConnection result = (SnapshotConnection) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.snapshot;
}


    public IdentitySet		getSpares			()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(66);
	TransportInputStream in = messenger.sendRequest();
	IdentitySet result = (IdentitySet) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.getSpares();
}


    public StripeSet		getStripeSet			()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(67);
	TransportInputStream in = messenger.sendRequest();
	StripeSet result = (StripeSet) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.stripeSet;
}


    /**
     * The local answer comes from the inherited isAvailableForSnapshot, not from a stored flag.
     */
    public boolean		isAvailableForSnapshot		()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(68);
	TransportInputStream in = messenger.sendRequest();
	boolean result = in.decodeBoolean();
	messenger.free();
	return result;
	}
else return super.isAvailableForSnapshot();
}


    public boolean		isBootable			()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(69);
	TransportInputStream in = messenger.sendRequest();
	boolean result = in.decodeBoolean();
	messenger.free();
	return result;
	}
else return super.bootable;
}


    public boolean		isProtectedBySpare		()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(70);
	TransportInputStream in = messenger.sendRequest();
	boolean result = in.decodeBoolean();
	messenger.free();
	return result;
	}
else return super.protectedBySpare;
}


    public boolean		isReadOnly			()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(71);
	TransportInputStream in = messenger.sendRequest();
	boolean result = in.decodeBoolean();
	messenger.free();
	return result;
	}
else return super.readOnly;
}


/*********************************************************/
/*      BEHAVIOR OPERATIONS                              */
/*********************************************************/


    public Status		pmDelete			(boolean unconditional)
{
// unconditional is the only argument. deleteContainer takes the same kind of flag but forwards
// under 0xc, while pmDelete uses bit 4.
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(72);
	messenger.encodeBoolean(unconditional);
	TransportInputStream in = messenger.sendRequest();
	Status result = (Status) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.pmDelete(unconditional);
}


    /**
     * The two flags are encoded in parameter order, forceDeletion then destroySnapshotConnection,
     * matching the ZZ entry for removeSnapshot in getExportDescriptors.
     */
    public Status		removeSnapshot			(boolean forceDeletion, boolean destroySnapshotConnection)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(73);
	messenger.encodeBoolean(forceDeletion);
	messenger.encodeBoolean(destroySnapshotConnection);
	TransportInputStream in = messenger.sendRequest();
	Status result = (Status) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.removeSnapshot(forceDeletion, destroySnapshotConnection);
}


    /**
     * Mirror of assignSpare: the set travels through encodeCollection and a Status comes back.
     */
    public Status		removeSpare			(IdentitySet containers)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(74);
	messenger.encodeCollection(containers);
	TransportInputStream in = messenger.sendRequest();
	Status result = (Status) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.removeSpare(containers);
}


    /**
     * Container overload, request 75. It is the representsSameThingAs form listed in
     * getExportDescriptors, with the Container parameter descriptor.
     */
    public boolean		representsSameThingAs		(Container contained)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(75);
	messenger.encodeCoordinatedObject(contained);
	TransportInputStream in = messenger.sendRequest();
	boolean result = in.decodeBoolean();
	messenger.free();
	return result;
	}
else return super.representsSameThingAs(contained);
}


    public Status		restartReconfigure		()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(76);
	TransportInputStream in = messenger.sendRequest();
	Status result = (Status) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.restartReconfigure();
}


    public boolean		resume				()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(77);
	TransportInputStream in = messenger.sendRequest();
	boolean result = in.decodeBoolean();
	messenger.free();
	return result;
	}
else return super.resume();
}


/*********************************************************/
/*      ACCESS OPERATIONS                                */
/*********************************************************/


    public void			setBootable			(boolean bootable)
{
// Both local paths write the inherited field through super.bootable; with localId 0 no transaction
// is involved.
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(78);
	messenger.encodeBoolean(bootable);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else if (localId != 0)
	{
	AbstractTransaction trn = getTransaction();
	trn.update(this, "bootable", new Boolean(bootable), "objectUpdated");
	super.bootable = bootable;
	trn.commitStatement();
	}
else super.bootable = bootable;
}


    /**
     * The cache reference goes through updateOneToOneField on the local path, with no localId test
     * in this method.
     */
    public void			setCache			(Cache cache)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(79);
	messenger.encodeCoordinatedObject(cache);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else updateOneToOneField("cache", cache);
}


    public void			setCimStatus			(int cimStatus)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(80);
	messenger.encodeInteger(cimStatus);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else if (localId != 0)
	{
	// Same transaction order as setName: update sees the old cimStatus, and commitStatement
	// follows the write.
	AbstractTransaction trn = getTransaction();
	trn.update(this, "cimStatus", new Integer(cimStatus), "objectUpdated");
	super.cimStatus = cimStatus;
	trn.commitStatement();
	}
else super.cimStatus = cimStatus;
}


    public void			setExtendedGeometryType		(int extendedGeometryType)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(81);
	messenger.encodeInteger(extendedGeometryType);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else if (localId != 0)
	{
	AbstractTransaction trn = getTransaction();
	trn.update(this, "extendedGeometryType", new Integer(extendedGeometryType), "objectUpdated");
	// Here the inherited setter does the write instead of a direct field assignment. It is still
	// called between update and commitStatement, so its work happens inside the same statement.
	super.setExtendedGeometryType(extendedGeometryType);
	trn.commitStatement();
	}
else super.setExtendedGeometryType(extendedGeometryType);
}


    public void			setGeometryType			(int geometryType)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(82);
	messenger.encodeInteger(geometryType);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else if (localId != 0)
	{
	AbstractTransaction trn = getTransaction();
	// Tagged containerTypeChanged rather than objectUpdated; it is the only setter in this class
	// with that tag. The write again goes through the inherited setter.
	trn.update(this, "geometryType", new Integer(geometryType), "containerTypeChanged");
	super.setGeometryType(geometryType);
	trn.commitStatement();
	}
else super.setGeometryType(geometryType);
}


    /**
     * A String needs no boxing, so it is passed to update and assigned to super.osHandle as is.
     */
    public void			setOsHandle			(String osHandle)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(83);
	messenger.encodeString(osHandle);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else if (localId != 0)
	{
	AbstractTransaction trn = getTransaction();
	trn.update(this, "osHandle", osHandle, "objectUpdated");
	super.osHandle = osHandle;
	trn.commitStatement();
	}
else super.osHandle = osHandle;
}


    public void			setProtectedBySpare		(boolean protectedBySpare)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(84);
	messenger.encodeBoolean(protectedBySpare);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else if (localId != 0)
	{
	AbstractTransaction trn = getTransaction();
	trn.update(this, "protectedBySpare", new Boolean(protectedBySpare), "objectUpdated");
	super.protectedBySpare = protectedBySpare;
	trn.commitStatement();
	}
else super.protectedBySpare = protectedBySpare;
}


    public void			setReadOnly			(boolean readOnly)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(85);
	messenger.encodeBoolean(readOnly);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else if (localId != 0)
	{
	AbstractTransaction trn = getTransaction();
	trn.update(this, "readOnly", new Boolean(readOnly), "objectUpdated");
	super.readOnly = readOnly;
	trn.commitStatement();
	}
else super.readOnly = readOnly;
}


    public void			setReconfigState		(int reconfigState)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(86);
	messenger.encodeInteger(reconfigState);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else if (localId != 0)
	{
	AbstractTransaction trn = getTransaction();
	trn.update(this, "reconfigState", new Integer(reconfigState), "objectUpdated");
	super.reconfigState = reconfigState;
	trn.commitStatement();
	}
else super.reconfigState = reconfigState;
}


    /**
     * Same route as setCache: a coordinated-object request, or updateOneToOneField with the field
     * name.
     */
    public void			setSnapshot			(SnapshotConnection snapshot)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(87);
	messenger.encodeCoordinatedObject(snapshot);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else updateOneToOneField("snapshot", snapshot);
}


    /**
     * The array is sent with encodeArray. The local path hands it to the inherited setSpaces with
     * no localId test or transaction in this method.
     */
    public void			setSpaces			(StorageSpace[] spaces)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(88);
	messenger.encodeArray(spaces);
	messenger.sendRequest();
	messenger.free();
	return;
	}
else super.setSpaces(spaces);
}


/*********************************************************/
/*      BEHAVIOR OPERATIONS                              */
/*********************************************************/


    public Status		snapshot			(Container destinationContainer, long snapshotSize, boolean utilize, char useSnapshotUnit, Object[] snapshotUnit)
{
// Five arguments are encoded in parameter order with type-specific calls, including
// encodeCharacter for useSnapshotUnit and encodeArray for snapshotUnit. The order matches the
// snapshot entry in getExportDescriptors.
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(89);
	messenger.encodeCoordinatedObject(destinationContainer);
	messenger.encodeLong(snapshotSize);
	messenger.encodeBoolean(utilize);
	messenger.encodeCharacter(useSnapshotUnit);
	messenger.encodeArray(snapshotUnit);
	TransportInputStream in = messenger.sendRequest();
	Status result = (Status) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.snapshot(destinationContainer, snapshotSize, utilize, useSnapshotUnit, snapshotUnit);
}


    public boolean		suspend				()
{
// Counterpart of resume; both send no arguments and return a boolean.
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(90);
	TransportInputStream in = messenger.sendRequest();
	boolean result = in.decodeBoolean();
	messenger.free();
	return result;
	}
else return super.suspend();
}


    public boolean		unblinkDrives			()
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(91);
	TransportInputStream in = messenger.sendRequest();
	boolean result = in.decodeBoolean();
	messenger.free();
	return result;
	}
else return super.unblinkDrives();
}


    /**
     * enable is the only payload, and a Status is decoded from the reply.
     */
    public Status		updateSnashotArchive		(boolean enable)
{
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(92);
	messenger.encodeBoolean(enable);
	TransportInputStream in = messenger.sendRequest();
	Status result = (Status) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.updateSnashotArchive(enable);
}


    public Status		zero				()
{
// No arguments; returns the decoded Status or the inherited result. Request 93 is the highest
// number sent from this class.
if ((coordinationState & 4) != 0)
	{
	ClientMessenger messenger = getClientMessenger(93);
	TransportInputStream in = messenger.sendRequest();
	Status result = (Status) in.decodeObject();
	messenger.free();
	return result;
	}
else return super.zero();
}


/*********************************************************/
/*      MODULE OPERATIONS                                */
/*********************************************************/


    public boolean		isCoordinated			() { return true; }


    /**
     * Writes coordinationState and then every field in a fixed order that decodeState reads back
     * one call at a time. Adding, removing or moving a field therefore needs the same change in
     * both methods, or each later value is read from the wrong position.
     */
    public void			encodeState			(TransportOutputStream out)
{
// coordinationState goes first, as a short, ahead of all the field values.
out.encodeShort(coordinationState);
// Strings are written with encodeString but read back in decodeState with decodeObject and a
// String cast.
out.encodeString(name);
out.encodeString(description);
out.encodeString(caption);
out.encodeBoolean(installed);
// Related elements go through encodeCoordinatedObject and collections through encodeCollection;
// decodeState reads both with decodeObject and a cast.
out.encodeCoordinatedObject(superelement);
out.encodeCollection(subelements);
out.encodeCoordinatedObject(primaryFacet);
out.encodeCollection(subfacets);
out.encodeInteger(availability);
out.encodeBoolean(inUse);
out.encodeCollection(tasks);
out.encodeLong(startBlock);
out.encodeLong(numberOfBlocks);
out.encodeInteger(blockSize);
out.encodeBoolean(osVisible);
// selectedStartBlock and selectedBlockSize have no accessor in this class but are still carried in
// the state.
out.encodeLong(selectedStartBlock);
out.encodeLong(selectedBlockSize);
out.encodeCoordinatedObject(superspace);
out.encodeCollection(subspaces);
out.encodeCoordinatedObject(unit);
out.encodeCollection(osPartitions);
out.encodeBoolean(utilized);
out.encodeInteger(arrayPositionIndex);
// spareConnections and dontDeleteSnapshot are likewise carried without any accessor here.
out.encodeCollection(spareConnections);
out.encodeBoolean(dontDeleteSnapshot);
out.encodeBoolean(protectedBySpare);
out.encodeCoordinatedObject(snapshot);
// created is the only field sent with encodeReference; it is read back as a Date through
// decodeObject.
out.encodeReference(created);
out.encodeInteger(cimStatus);
out.encodeCoordinatedObject(stripeSet);
out.encodeCoordinatedObject(redundancyGroup);
out.encodeBoolean(bootable);
out.encodeBoolean(readOnly);
out.encodeString(osHandle);
out.encodeInteger(reconfigState);
out.encodeInteger(geometryType);
out.encodeInteger(extendedGeometryType);
out.encodeCoordinatedObject(cache);
}


    /**
     * Overwrites this object's fields, coordinationState included, in the order encodeState wrote
     * them. A value of the wrong type raises ClassCastException at its cast, while null object
     * values pass the casts and are stored as null.
     */
    public void			decodeState			(TransportInputStream in)
{
// coordinationState is replaced from the stream, so the masks the sender had govern this object's
// later calls.
coordinationState = in.decodeShort();
name = (String) in.decodeObject();
description = (String) in.decodeObject();
caption = (String) in.decodeObject();
installed = in.decodeBoolean();
superelement = (ManagedSystemElement) in.decodeObject();
subelements = (IdentitySet) in.decodeObject();
primaryFacet = (ManagedSystemElement) in.decodeObject();
subfacets = (IdentitySet) in.decodeObject();
availability = in.decodeInteger();
inUse = in.decodeBoolean();
tasks = (IdentitySet) in.decodeObject();
startBlock = in.decodeLong();
numberOfBlocks = in.decodeLong();
blockSize = in.decodeInteger();
osVisible = in.decodeBoolean();
selectedStartBlock = in.decodeLong();
selectedBlockSize = in.decodeLong();
superspace = (StorageSpace) in.decodeObject();
subspaces = (IdentitySet) in.decodeObject();
unit = (StorageUnit) in.decodeObject();
osPartitions = (IdentitySet) in.decodeObject();
utilized = in.decodeBoolean();
arrayPositionIndex = in.decodeInteger();
spareConnections = (IdentitySet) in.decodeObject();
dontDeleteSnapshot = in.decodeBoolean();
protectedBySpare = in.decodeBoolean();
snapshot = (SnapshotConnection) in.decodeObject();
created = (Date) in.decodeObject();
cimStatus = in.decodeInteger();
stripeSet = (StripeSet) in.decodeObject();
redundancyGroup = (RedundancyGroup) in.decodeObject();
bootable = in.decodeBoolean();
readOnly = in.decodeBoolean();
osHandle = (String) in.decodeObject();
reconfigState = in.decodeInteger();
geometryType = in.decodeInteger();
extendedGeometryType = in.decodeInteger();
cache = (Cache) in.decodeObject();
}


    /**
     * Copies the fields encodeState sends except coordinationState, which keeps its current value.
     * origin must be a ContainerX: the first cast throws ClassCastException before any field
     * changes, and a null origin throws NullPointerException on the first access.
     */
    public void			copyFrom			(CoordinatedObject origin)
{
name = ((ContainerX) origin).name;
description = ((ContainerX) origin).description;
caption = ((ContainerX) origin).caption;
installed = ((ContainerX) origin).installed;
superelement = ((ContainerX) origin).superelement;
// Collections and referenced objects are assigned by reference, so afterwards both objects hold
// the same IdentitySet instances for subelements, subfacets, tasks, subspaces, osPartitions and
// spareConnections.
subelements = ((ContainerX) origin).subelements;
primaryFacet = ((ContainerX) origin).primaryFacet;
subfacets = ((ContainerX) origin).subfacets;
availability = ((ContainerX) origin).availability;
inUse = ((ContainerX) origin).inUse;
tasks = ((ContainerX) origin).tasks;
startBlock = ((ContainerX) origin).startBlock;
numberOfBlocks = ((ContainerX) origin).numberOfBlocks;
blockSize = ((ContainerX) origin).blockSize;
osVisible = ((ContainerX) origin).osVisible;
selectedStartBlock = ((ContainerX) origin).selectedStartBlock;
selectedBlockSize = ((ContainerX) origin).selectedBlockSize;
superspace = ((ContainerX) origin).superspace;
subspaces = ((ContainerX) origin).subspaces;
unit = ((ContainerX) origin).unit;
osPartitions = ((ContainerX) origin).osPartitions;
utilized = ((ContainerX) origin).utilized;
arrayPositionIndex = ((ContainerX) origin).arrayPositionIndex;
spareConnections = ((ContainerX) origin).spareConnections;
dontDeleteSnapshot = ((ContainerX) origin).dontDeleteSnapshot;
protectedBySpare = ((ContainerX) origin).protectedBySpare;
snapshot = ((ContainerX) origin).snapshot;
created = ((ContainerX) origin).created;
cimStatus = ((ContainerX) origin).cimStatus;
stripeSet = ((ContainerX) origin).stripeSet;
redundancyGroup = ((ContainerX) origin).redundancyGroup;
bootable = ((ContainerX) origin).bootable;
readOnly = ((ContainerX) origin).readOnly;
osHandle = ((ContainerX) origin).osHandle;
reconfigState = ((ContainerX) origin).reconfigState;
geometryType = ((ContainerX) origin).geometryType;
extendedGeometryType = ((ContainerX) origin).extendedGeometryType;
cache = ((ContainerX) origin).cache;
}


    /**
     * Builds a fresh array on each call, so a caller that changes the returned array does not
     * affect later calls.
     */
    public static  String[]	getExportDescriptors		()
{
// Slots come in pairs. An even index holds a method name, and the following odd index holds its
// parameter types in JVM descriptor form, with no parentheses or return type; methods without
// parameters leave that slot null. The 82 slots hold 41 names, and index 2k names the method that
// sends request 53 + k. For example, removeSnapshot sends request 73 and sits at index 40.
String[] descriptors = new String[82];
descriptors[  0 ] = "assignSpare";
// assignSpare's IdentitySet parameter, written as L, the class name with slashes for package dots,
// and a closing semicolon.
descriptors[  1 ] = "Lcom/solvino/coordinator/utilities/IdentitySet;";
descriptors[  2 ] = "blinkDrives";
// blinkDrives takes no arguments, so index 3 is never assigned and stays null.
descriptors[  4 ] = "deleteContainer";
// Z is the descriptor for boolean, the unconditional flag.
descriptors[  5 ] = "Z";
descriptors[  6 ] = "extendFS";
descriptors[  8 ] = "getCache";
descriptors[ 10 ] = "getCimStatus";
descriptors[ 12 ] = "getDisks";
descriptors[ 14 ] = "getExtendedGeometryType";
descriptors[ 16 ] = "getGeometryType";
descriptors[ 18 ] = "getOsHandle";
descriptors[ 20 ] = "getReconfigState";
descriptors[ 22 ] = "getRedundancyGroup";
descriptors[ 24 ] = "getSnapshot";
descriptors[ 26 ] = "getSpares";
descriptors[ 28 ] = "getStripeSet";
descriptors[ 30 ] = "isAvailableForSnapshot";
descriptors[ 32 ] = "isBootable";
descriptors[ 34 ] = "isProtectedBySpare";
descriptors[ 36 ] = "isReadOnly";
descriptors[ 38 ] = "pmDelete";
descriptors[ 39 ] = "Z";
descriptors[ 40 ] = "removeSnapshot";
// Two booleans, forceDeletion then destroySnapshotConnection.
descriptors[ 41 ] = "ZZ";
descriptors[ 42 ] = "removeSpare";
descriptors[ 43 ] = "Lcom/solvino/coordinator/utilities/IdentitySet;";
descriptors[ 44 ] = "representsSameThingAs";
// Only the Container overload of representsSameThingAs is listed.
descriptors[ 45 ] = "Lcom/welralin/anyware/storage/Container;";
descriptors[ 46 ] = "restartReconfigure";
descriptors[ 48 ] = "resume";
descriptors[ 50 ] = "setBootable";
descriptors[ 51 ] = "Z";
descriptors[ 52 ] = "setCache";
descriptors[ 53 ] = "Lcom/welralin/anyware/storage/Cache;";
descriptors[ 54 ] = "setCimStatus";
descriptors[ 55 ] = "I";
descriptors[ 56 ] = "setExtendedGeometryType";
descriptors[ 57 ] = "I";
descriptors[ 58 ] = "setGeometryType";
descriptors[ 59 ] = "I";
descriptors[ 60 ] = "setOsHandle";
descriptors[ 61 ] = "Ljava/lang/String;";
descriptors[ 62 ] = "setProtectedBySpare";
descriptors[ 63 ] = "Z";
descriptors[ 64 ] = "setReadOnly";
descriptors[ 65 ] = "Z";
descriptors[ 66 ] = "setReconfigState";
descriptors[ 67 ] = "I";
descriptors[ 68 ] = "setSnapshot";
descriptors[ 69 ] = "Lcom/welralin/anyware/storage/SnapshotConnection;";
descriptors[ 70 ] = "setSpaces";
// A leading [ marks an array, so this is an array of StorageSpace.
descriptors[ 71 ] = "[Lcom/welralin/anyware/storage/StorageSpace;";
descriptors[ 72 ] = "snapshot";
// Container, then J for long, Z for boolean, C for char and an Object array, matching snapshot's
// five parameters in order.
descriptors[ 73 ] = "Lcom/welralin/anyware/storage/Container;JZC[Ljava/lang/Object;";
descriptors[ 74 ] = "suspend";
descriptors[ 76 ] = "unblinkDrives";
descriptors[ 78 ] = "updateSnashotArchive";
descriptors[ 79 ] = "Z";
// zero has no parameters, so index 81, the last slot, remains null.
descriptors[ 80 ] = "zero";
return descriptors;
}


}
