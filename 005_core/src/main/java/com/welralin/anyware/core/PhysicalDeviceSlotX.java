/*
 * Routes every public operation of PhysicalDeviceSlot either to local code or through a
 * ClientMessenger, deciding per call by testing bits of coordinationState. A forwarded call gets a
 * messenger by a per-method integer, encodes its arguments in parameter order, sends the request,
 * decodes a reply when the method returns a value, and then frees the messenger. Persistence and
 * query calls forward when either bit of mask 0xc is set, while accessors and mutators forward
 * only when bit 4 is set. Local setters record a transaction update when localId is non-zero, and
 * encodeState, decodeState and copyFrom move the same field set between instances.
 */
package com.welralin.anyware.core;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PhysicalElement;
import com.solvino.coordinator.systemMgr.PhysicalPackage;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

// Coordinated variant: when the coordination state bits are set, each call is
// forwarded through a client messenger instead of being handled locally.
public class PhysicalDeviceSlotX extends PhysicalDeviceSlot
{
/**
 * Forwards when either bit of mask 0xc is set. For example, with coordinationState 8, 8 & 0xc is
 * 8, so this request goes out, while the accessors below run locally because 8 & 4 is 0. No reply
 * value is read; only the send and the free happen.
 */
public void deleteMaster()
	{

	if ((this.coordinationState & 0xc) != 0)
		{
		// The integer selects the remote operation, and each method in this class passes a
		// different one, so changing it sends the call to a different operation.
		ClientMessenger messenger = this.getClientMessenger(0);
		messenger.sendRequest();

		messenger.free();
		return;
		}

	super.deleteMaster();
	}

/**
 * Uses the same 0xc test as deleteMaster, with its own operation number and no arguments or reply
 * value.
 */
public void disableResourceCommits()
	{

	if ((this.coordinationState & 0xc) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(1);
		messenger.sendRequest();

		messenger.free();
		return;
		}

	super.disableResourceCommits();
	}

/**
 * Tests only bit 4, unlike the persistence calls that use 0xc. The class argument is encoded
 * before the send, and the reply is cast to Sequence, so a reply of another type throws
 * ClassCastException.
 */
public Sequence getSubelements(Class clazz)
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(15);
		messenger.encodeClass(clazz);
		TransportInputStream messageReply = messenger.sendRequest();
		Sequence returnVal = (Sequence)messageReply.decodeObject();

		// free() comes after decoding, so the reply is read while the messenger is still held.
		messenger.free();
		return returnVal;
		}

	return super.getSubelements(clazz);
	}

/**
 * Uses the same 0xc rule and no-reply shape as deleteMaster.
 */
public void purgeMaster()
	{

	if ((this.coordinationState & 0xc) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(3);
		messenger.sendRequest();

		messenger.free();
		return;
		}

	super.purgeMaster();
	}

/**
 * The boolean result is read with decodeBoolean rather than decodeObject, so the reply must carry
 * a primitive boolean.
 */
public boolean storeMaster()
	{

	if ((this.coordinationState & 0xc) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(4);
		TransportInputStream messageReply = messenger.sendRequest();
		boolean returnVal = messageReply.decodeBoolean();

		messenger.free();
		return returnVal;
		}

	return super.storeMaster();
	}

/**
 * The connection is encoded as a coordinated object before sending, so the remote side receives it
 * as a reference rather than a copy of its state.
 */
public boolean storeMaster(DatabaseConnection databaseConnection)
	{

	if ((this.coordinationState & 0xc) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(5);
		messenger.encodeCoordinatedObject(databaseConnection);
		TransportInputStream messageReply = messenger.sendRequest();
		boolean returnVal = messageReply.decodeBoolean();

		messenger.free();
		return returnVal;
		}

	return super.storeMaster(databaseConnection);
	}

/**
 * The local path reads the name field directly instead of calling the superclass, so this class is
 * the only place that decides where the local name comes from.
 */
public String privateGetName()
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(6);
		TransportInputStream messageReply = messenger.sendRequest();
		String returnVal = (String)messageReply.decodeObject();

		messenger.free();
		return returnVal;
		}

	return this.name;
	}

/**
 * A forwarded setName sends the new value and returns without touching the local field, so the
 * local copy keeps its old name until state is decoded or copied in again.
 */
public void setName(String name)
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(7);
		messenger.encodeString(name);
		messenger.sendRequest();

		messenger.free();
		return;
		}

	// A non-zero localId takes the transactional path. The update is recorded with the field name,
	// the new value and the objectUpdated event before the field changes, and commitStatement runs
	// afterwards. With localId 0 the field is simply assigned and no transaction is involved.
	if (this.localId != 0)
		{
		AbstractTransaction transaction = this.getTransaction();
		transaction.update(this,"name",name,"objectUpdated");
		this.name = name;
		transaction.commitStatement();
		}

	else
		this.name = name;
	}

public String getCaption()
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(8);
		TransportInputStream messageReply = messenger.sendRequest();
		String returnVal = (String)messageReply.decodeObject();

		messenger.free();
		return returnVal;
		}

	return this.caption;
	}

public String getDescription()
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(9);
		TransportInputStream messageReply = messenger.sendRequest();
		String returnVal = (String)messageReply.decodeObject();

		messenger.free();
		return returnVal;
		}

	return this.description;
	}

/**
 * The local path calls the superclass rather than reading a field, so any logic there still
 * applies when coordination is off.
 */
public ManagedSystemElement getLogicalFacet()
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(10);
		TransportInputStream messageReply = messenger.sendRequest();
		ManagedSystemElement returnVal = (ManagedSystemElement)messageReply.decodeObject();

		messenger.free();
		return returnVal;
		}

	return super.getLogicalFacet();
	}

/**
 * The local path returns the primaryFacet field directly.
 */
public ManagedSystemElement getPrimaryFacet()
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(12);
		TransportInputStream messageReply = messenger.sendRequest();
		ManagedSystemElement returnVal = (ManagedSystemElement)messageReply.decodeObject();

		messenger.free();
		return returnVal;
		}

	return this.primaryFacet;
	}

public String getStatusDescription()
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(13);
		TransportInputStream messageReply = messenger.sendRequest();
		String returnVal = (String)messageReply.decodeObject();

		messenger.free();
		return returnVal;
		}

	return super.getStatusDescription();
	}

/**
 * The no-argument overload uses a different operation number from getSubelements(Class), so the
 * two overloads stay distinct on the remote side.
 */
public IdentitySet getSubelements()
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(14);
		TransportInputStream messageReply = messenger.sendRequest();
		IdentitySet returnVal = (IdentitySet)messageReply.decodeObject();

		messenger.free();
		return returnVal;
		}

	return super.getSubelements();
	}

/**
 * Forwards under mask 0xc, like the persistence calls. queryName is encoded before filter, and the
 * receiving side must decode them in that same order.
 */
public Sequence performQuery(String queryName, Filter filter)
	{

	if ((this.coordinationState & 0xc) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(2);
		messenger.encodeString(queryName);
		messenger.encodeCoordinatedObject(filter);
		TransportInputStream messageReply = messenger.sendRequest();
		Sequence returnVal = (Sequence)messageReply.decodeObject();

		messenger.free();
		return returnVal;
		}

	return super.performQuery(queryName,filter);
	}

/**
 * Uses the bit-4 rule, with the reply cast to IdentitySet.
 */
public IdentitySet getSubfacets()
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(16);
		TransportInputStream messageReply = messenger.sendRequest();
		IdentitySet returnVal = (IdentitySet)messageReply.decodeObject();

		messenger.free();
		return returnVal;
		}

	return super.getSubfacets();
	}

public ManagedSystemElement getSuperelement()
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(17);
		TransportInputStream messageReply = messenger.sendRequest();
		ManagedSystemElement returnVal = (ManagedSystemElement)messageReply.decodeObject();

		messenger.free();
		return returnVal;
		}

	return this.superelement;
	}

/**
 * The boolean state is read with decodeBoolean when forwarded, and from the installed field when
 * local.
 */
public boolean isInstalled()
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(18);
		TransportInputStream messageReply = messenger.sendRequest();
		boolean returnVal = messageReply.decodeBoolean();

		messenger.free();
		return returnVal;
		}

	return this.installed;
	}

/**
 * Forwards only on bit 4, even though it is a master operation like storeMaster, which uses 0xc. A
 * forwarded call returns the TransactionEvent decoded from the reply.
 */
public TransactionEvent refreshMaster()
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(19);
		TransportInputStream messageReply = messenger.sendRequest();
		TransactionEvent returnVal = (TransactionEvent)messageReply.decodeObject();

		messenger.free();
		return returnVal;
		}

	return super.refreshMaster();
	}

/**
 * The other element is encoded as a coordinated object, and the remote answer is read as a
 * primitive boolean.
 */
public boolean representsSameThingAs(ManagedSystemElement other)
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(20);
		messenger.encodeCoordinatedObject(other);
		TransportInputStream messageReply = messenger.sendRequest();
		boolean returnVal = messageReply.decodeBoolean();

		messenger.free();
		return returnVal;
		}

	return super.representsSameThingAs(other);
	}

/**
 * Follows the same forward-or-transaction pattern as setName, for the caption field.
 */
public void setCaption(String caption)
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(21);
		messenger.encodeString(caption);
		messenger.sendRequest();

		messenger.free();
		return;
		}

	if (this.localId != 0)
		{
		AbstractTransaction transaction = this.getTransaction();
		transaction.update(this,"caption",caption,"objectUpdated");
		this.caption = caption;
		transaction.commitStatement();
		}

	else
		this.caption = caption;
	}

/**
 * Follows the same forward-or-transaction pattern, for the description field.
 */
public void setDescription(String description)
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(22);
		messenger.encodeString(description);
		messenger.sendRequest();

		messenger.free();
		return;
		}

	if (this.localId != 0)
		{
		AbstractTransaction transaction = this.getTransaction();
		transaction.update(this,"description",description,"objectUpdated");
		this.description = description;
		transaction.commitStatement();
		}

	else
		this.description = description;
	}

/**
 * Forwards the primitive with encodeBoolean. Locally it follows the localId rule of the other
 * setters.
 */
public void setInstalled(boolean installed)
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(23);
		messenger.encodeBoolean(installed);
		messenger.sendRequest();

		messenger.free();
		return;
		}

	if (this.localId != 0)
		{
		AbstractTransaction transaction = this.getTransaction();
		// The primitive is boxed because update takes the new value as an object, like the String
		// setters.
		transaction.update(this,"installed",new Boolean(installed),"objectUpdated");
		this.installed = installed;
		transaction.commitStatement();
		}

	else
		this.installed = installed;
	}

/**
 * The local path does not test localId here; updateParentField receives the field name and the new
 * value and handles the change itself.
 */
public void setPrimaryFacet(ManagedSystemElement primaryFacet)
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(24);
		messenger.encodeCoordinatedObject(primaryFacet);
		messenger.sendRequest();

		messenger.free();
		return;
		}

	this.updateParentField("primaryFacet",primaryFacet);
	}

/**
 * Uses the same shape as setPrimaryFacet, naming the superelement field for updateParentField.
 */
public void setSuperelement(ManagedSystemElement superelement)
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(25);
		messenger.encodeCoordinatedObject(superelement);
		messenger.sendRequest();

		messenger.free();
		return;
		}

	this.updateParentField("superelement",superelement);
	}

/**
 * Forwarded replies are cast to PhysicalPackage; the local path returns the field.
 */
public PhysicalPackage getContainingPackage()
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(26);
		TransportInputStream messageReply = messenger.sendRequest();
		PhysicalPackage returnVal = (PhysicalPackage)messageReply.decodeObject();

		messenger.free();
		return returnVal;
		}

	return this.containingPackage;
	}

public String getManufacturer()
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(27);
		TransportInputStream messageReply = messenger.sendRequest();
		String returnVal = (String)messageReply.decodeObject();

		messenger.free();
		return returnVal;
		}

	return this.manufacturer;
	}

public String getModel()
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(28);
		TransportInputStream messageReply = messenger.sendRequest();
		String returnVal = (String)messageReply.decodeObject();

		messenger.free();
		return returnVal;
		}

	return this.model;
	}

public String getSKU()
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(29);
		TransportInputStream messageReply = messenger.sendRequest();
		String returnVal = (String)messageReply.decodeObject();

		messenger.free();
		return returnVal;
		}

	return this.SKU;
	}

public String getSerialNumber()
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(30);
		TransportInputStream messageReply = messenger.sendRequest();
		String returnVal = (String)messageReply.decodeObject();

		messenger.free();
		return returnVal;
		}

	return this.serialNumber;
	}

public String getTag()
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(31);
		TransportInputStream messageReply = messenger.sendRequest();
		String returnVal = (String)messageReply.decodeObject();

		messenger.free();
		return returnVal;
		}

	return this.tag;
	}

public String getVersion()
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(32);
		TransportInputStream messageReply = messenger.sendRequest();
		String returnVal = (String)messageReply.decodeObject();

		messenger.free();
		return returnVal;
		}

	return this.version;
	}

/**
 * The parameter is named container but is stored under the containingPackage field name via
 * updateParentField.
 */
public void setContainingPackage(PhysicalPackage container)
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(33);
		messenger.encodeCoordinatedObject(container);
		messenger.sendRequest();

		messenger.free();
		return;
		}

	this.updateParentField("containingPackage",container);
	}

/**
 * The manufacturer, model, SKU, serialNumber, tag and version setters below all repeat the setName
 * pattern, each with its own operation number and field name string.
 */
public void setManufacturer(String manufacturer)
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(34);
		messenger.encodeString(manufacturer);
		messenger.sendRequest();

		messenger.free();
		return;
		}

	if (this.localId != 0)
		{
		AbstractTransaction transaction = this.getTransaction();
		transaction.update(this,"manufacturer",manufacturer,"objectUpdated");
		this.manufacturer = manufacturer;
		transaction.commitStatement();
		}

	else
		this.manufacturer = manufacturer;
	}

public void setModel(String model)
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(35);
		messenger.encodeString(model);
		messenger.sendRequest();

		messenger.free();
		return;
		}

	if (this.localId != 0)
		{
		AbstractTransaction transaction = this.getTransaction();
		transaction.update(this,"model",model,"objectUpdated");
		this.model = model;
		transaction.commitStatement();
		}

	else
		this.model = model;
	}

public void setSKU(String SKU)
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(36);
		messenger.encodeString(SKU);
		messenger.sendRequest();

		messenger.free();
		return;
		}

	if (this.localId != 0)
		{
		AbstractTransaction transaction = this.getTransaction();
		// The field name string here must match the field name exactly, including its upper case,
		// because update receives it as text.
		transaction.update(this,"SKU",SKU,"objectUpdated");
		this.SKU = SKU;
		transaction.commitStatement();
		}

	else
		this.SKU = SKU;
	}

public void setSerialNumber(String serialNumber)
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(37);
		messenger.encodeString(serialNumber);
		messenger.sendRequest();

		messenger.free();
		return;
		}

	if (this.localId != 0)
		{
		AbstractTransaction transaction = this.getTransaction();
		transaction.update(this,"serialNumber",serialNumber,"objectUpdated");
		this.serialNumber = serialNumber;
		transaction.commitStatement();
		}

	else
		this.serialNumber = serialNumber;
	}

public void setTag(String tag)
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(38);
		messenger.encodeString(tag);
		messenger.sendRequest();

		messenger.free();
		return;
		}

	if (this.localId != 0)
		{
		AbstractTransaction transaction = this.getTransaction();
		transaction.update(this,"tag",tag,"objectUpdated");
		this.tag = tag;
		transaction.commitStatement();
		}

	else
		this.tag = tag;
	}

public void setVersion(String version)
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(39);
		messenger.encodeString(version);
		messenger.sendRequest();

		messenger.free();
		return;
		}

	if (this.localId != 0)
		{
		AbstractTransaction transaction = this.getTransaction();
		transaction.update(this,"version",version,"objectUpdated");
		this.version = version;
		transaction.commitStatement();
		}

	else
		this.version = version;
	}

/**
 * The forwarded result is cast to PhysicalDeviceSlot; the local path defers to the superclass.
 */
public PhysicalDeviceSlot createPhysicalDeviceSlot()
	{

	if ((this.coordinationState & 4) != 0)
		{
		ClientMessenger messenger = this.getClientMessenger(40);
		TransportInputStream messageReply = messenger.sendRequest();
		PhysicalDeviceSlot returnVal = (PhysicalDeviceSlot)messageReply.decodeObject();

		messenger.free();
		return returnVal;
		}

	return super.createPhysicalDeviceSlot();
	}

/**
 * Writes coordinationState as a short, then 15 fields in a fixed order. decodeState reads them
 * back in the same order, so adding, removing or moving a field in one method without the other
 * makes every later field decode into the wrong slot.
 */
public void encodeState(TransportOutputStream os)
	{
	os.encodeShort(this.coordinationState);

	os.encodeString(this.name);
	os.encodeString(this.description);
	os.encodeString(this.caption);
	os.encodeBoolean(this.installed);
	os.encodeCoordinatedObject(this.superelement);
	// Both identity sets are written with encodeCollection, while decodeState reads them back with
	// decodeObject and casts them to IdentitySet.
	os.encodeCollection(this.subelements);
	os.encodeCoordinatedObject(this.primaryFacet);
	os.encodeCollection(this.subfacets);
	os.encodeString(this.tag);
	os.encodeString(this.manufacturer);
	os.encodeString(this.serialNumber);
	os.encodeString(this.model);
	os.encodeString(this.version);
	os.encodeString(this.SKU);
	// containingPackage is written last and is also the last field that decodeState reads.
	os.encodeCoordinatedObject(this.containingPackage);
	}

/**
 * Reads the stream in exactly the order encodeState wrote it. Strings and collections are read
 * with decodeObject and cast, while installed is read as a primitive boolean.
 */
public void decodeState(TransportInputStream is)
	{
	// Restoring coordinationState first means the rebuilt object forwards or runs locally
	// according to the bits that came from the stream.
	this.coordinationState = is.decodeShort();

	this.name = (String)is.decodeObject();
	this.description = (String)is.decodeObject();
	this.caption = (String)is.decodeObject();
	this.installed = is.decodeBoolean();
	this.superelement = (ManagedSystemElement)is.decodeObject();
	this.subelements = (IdentitySet)is.decodeObject();
	this.primaryFacet = (ManagedSystemElement)is.decodeObject();
	this.subfacets = (IdentitySet)is.decodeObject();
	this.tag = (String)is.decodeObject();
	this.manufacturer = (String)is.decodeObject();
	this.serialNumber = (String)is.decodeObject();
	this.model = (String)is.decodeObject();
	this.version = (String)is.decodeObject();
	this.SKU = (String)is.decodeObject();
	this.containingPackage = (PhysicalPackage)is.decodeObject();
	}

/**
 * Always returns true for this class.
 */
public boolean isCoordinated()
	{
	return true;
	}

/**
 * Each line casts the argument, so anything that is not a PhysicalDeviceSlotX throws
 * ClassCastException on the first line, before any field has changed. coordinationState and
 * localId are not copied, so this object keeps its own routing and transaction identity. The
 * fields are copied as references, so after the copy both objects share the same subelements and
 * subfacets set instances.
 */
public void copyFrom(CoordinatedObject fromObject)
	{
	this.name = ((PhysicalDeviceSlotX)fromObject).name;
	this.description = ((PhysicalDeviceSlotX)fromObject).description;
	this.caption = ((PhysicalDeviceSlotX)fromObject).caption;
	this.installed = ((PhysicalDeviceSlotX)fromObject).installed;
	this.superelement = ((PhysicalDeviceSlotX)fromObject).superelement;
	this.subelements = ((PhysicalDeviceSlotX)fromObject).subelements;
	this.primaryFacet = ((PhysicalDeviceSlotX)fromObject).primaryFacet;
	this.subfacets = ((PhysicalDeviceSlotX)fromObject).subfacets;
	this.tag = ((PhysicalDeviceSlotX)fromObject).tag;
	this.manufacturer = ((PhysicalDeviceSlotX)fromObject).manufacturer;
	this.serialNumber = ((PhysicalDeviceSlotX)fromObject).serialNumber;
	this.model = ((PhysicalDeviceSlotX)fromObject).model;
	this.version = ((PhysicalDeviceSlotX)fromObject).version;
	this.SKU = ((PhysicalDeviceSlotX)fromObject).SKU;
	this.containingPackage = ((PhysicalDeviceSlotX)fromObject).containingPackage;
	}

/**
 * Builds a new array on each call, holding one operation name followed by a null entry.
 */
public static String[] getExportDescriptors()
	{
	String[] descriptors =
		{
		"createPhysicalDeviceSlot", 
		null
		};

	return descriptors;
	}
}
