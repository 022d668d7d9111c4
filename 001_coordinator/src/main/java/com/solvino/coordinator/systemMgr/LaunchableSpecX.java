/*
 * Runs each operation of a launchable spec either remotely or locally, depending on bits in
 * coordinationState. When the tested bit is set, a method takes a ClientMessenger by a fixed
 * integer index, encodes its arguments in parameter order, sends the request, decodes any reply,
 * frees the messenger and returns. Otherwise it reads a field, calls the superclass or updates
 * local state. Most setters go through the object's transaction only when localId is non-zero.
 * encodeState and decodeState serialize the same fields in the same order, and copyFrom copies
 * those fields from another instance.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

//--- Coordination primary class code -------------------

public abstract class LaunchableSpecX
	extends com.solvino.coordinator.systemMgr.LaunchableSpec
{
//--- Local methods -------------------------------------

public void deleteMaster()
{
    // Mask 12 tests two bits, so the master-level operations forward when either is set. With
    // coordinationState 8, 8 & 12 = 8 sends deleteMaster remote, while 8 & 4 = 0 keeps getCaption
    // local.
    if ((coordinationState & 12) != 0) {
	// Each method in this class passes its own distinct index, which is what tells the requests
	// apart.
	ClientMessenger messenger = getClientMessenger(0);
	// No reply value is read; the request is sent only for its effect, and the messenger is then
	// released.
	messenger.sendRequest();
	messenger.free();
    } else {
	super.deleteMaster();
    }
}

/**
 * Uses the same two-bit mask as deleteMaster, so it forwards under either bit.
 */
public void disableResourceCommits()
{
    if ((coordinationState & 12) != 0) {
	ClientMessenger messenger = getClientMessenger(1);
	messenger.sendRequest();
	messenger.free();
    } else {
	super.disableResourceCommits();
    }
}

public Sequence performQuery(String query, Filter filter)
{
    if ((coordinationState & 12) != 0) {
	ClientMessenger messenger = getClientMessenger(2);
	// Arguments are encoded in parameter order, query before filter, and both go in before the
	// request is sent.
	messenger.encodeString(query);
	messenger.encodeCoordinatedObject(filter);
	// The reply is decoded as a generic object and cast to Sequence, so a reply of another type
	// fails at this cast.
	Object result = messenger.sendRequest().decodeObject();
	// The messenger is freed only after the reply has been decoded from the stream that
	// sendRequest returned.
	messenger.free();
	return (Sequence) result;
    } else {
	return super.performQuery(query, filter);
    }
}

public void purgeMaster()
{
    if ((coordinationState & 12) != 0) {
	ClientMessenger messenger = getClientMessenger(3);
	messenger.sendRequest();
	messenger.free();
    } else {
	super.purgeMaster();
    }
}

public boolean storeMaster()
{
    if ((coordinationState & 12) != 0) {
	ClientMessenger messenger = getClientMessenger(4);
	// The reply is read as a boolean, not as an object, before the messenger is freed.
	boolean result = messenger.sendRequest().decodeBoolean();
	messenger.free();
	return result;
    } else {
	return super.storeMaster();
    }
}

public boolean storeMaster(DatabaseConnection connection)
{
    if ((coordinationState & 12) != 0) {
	ClientMessenger messenger = getClientMessenger(5);
	// The connection is sent as a coordinated object, so the remote side receives a reference
	// rather than a local value.
	messenger.encodeCoordinatedObject(connection);
	boolean result = messenger.sendRequest().decodeBoolean();
	messenger.free();
	return result;
    } else {
	return super.storeMaster(connection);
    }
}

public String privateGetName()
{
    // Attribute accessors test only bit 4, unlike the master operations above, so they stay local
    // when only bit 8 is set.
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(6);
	Object result = messenger.sendRequest().decodeObject();
	messenger.free();
	return (String) result;
    } else {
	// On the local path the field is returned directly, without going through the superclass.
	return name;
    }
}

public void setName(String name)
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(7);
	messenger.encodeString(name);
	messenger.sendRequest();
	messenger.free();
    } else if (localId != 0) {
	AbstractTransaction transaction = getTransaction();
	transaction.update(this, "name", name, "objectUpdated");
	this.name = name;
	transaction.commitStatement();
    } else {
	// With localId 0 the field is set directly and no transaction is involved.
	this.name = name;
    }
}

public String getCaption()
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(8);
	Object result = messenger.sendRequest().decodeObject();
	messenger.free();
	return (String) result;
    } else {
	return caption;
    }
}

public String getDescription()
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(9);
	Object result = messenger.sendRequest().decodeObject();
	messenger.free();
	return (String) result;
    } else {
	return description;
    }
}

public ManagedSystemElement getPhysicalFacet()
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(11);
	Object result = messenger.sendRequest().decodeObject();
	messenger.free();
	return (ManagedSystemElement) result;
    } else {
	// Unlike the plain accessors, the local path defers to the superclass instead of a field.
	return super.getPhysicalFacet();
    }
}

public ManagedSystemElement getPrimaryFacet()
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(12);
	Object result = messenger.sendRequest().decodeObject();
	messenger.free();
	return (ManagedSystemElement) result;
    } else {
	return primaryFacet;
    }
}

public String getStatusDescription()
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(13);
	Object result = messenger.sendRequest().decodeObject();
	messenger.free();
	return (String) result;
    } else {
	return super.getStatusDescription();
    }
}

public IdentitySet getSubelements()
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(14);
	Object result = messenger.sendRequest().decodeObject();
	messenger.free();
	return (IdentitySet) result;
    } else {
	return super.getSubelements();
    }
}

public Sequence getSubelements(Class elementClass)
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(15);
	// The class argument is encoded with encodeClass so the remote side can filter subelements by
	// it.
	messenger.encodeClass(elementClass);
	Object result = messenger.sendRequest().decodeObject();
	messenger.free();
	return (Sequence) result;
    } else {
	return super.getSubelements(elementClass);
    }
}

public IdentitySet getSubfacets()
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(16);
	Object result = messenger.sendRequest().decodeObject();
	messenger.free();
	return (IdentitySet) result;
    } else {
	return super.getSubfacets();
    }
}

public ManagedSystemElement getSuperelement()
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(17);
	Object result = messenger.sendRequest().decodeObject();
	messenger.free();
	return (ManagedSystemElement) result;
    } else {
	return superelement;
    }
}

public boolean isInstalled()
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(18);
	boolean result = messenger.sendRequest().decodeBoolean();
	messenger.free();
	return result;
    } else {
	return installed;
    }
}

public TransactionEvent refreshMaster()
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(19);
	Object result = messenger.sendRequest().decodeObject();
	messenger.free();
	return (TransactionEvent) result;
    } else {
	return super.refreshMaster();
    }
}

public boolean representsSameThingAs(ManagedSystemElement element)
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(20);
	messenger.encodeCoordinatedObject(element);
	boolean result = messenger.sendRequest().decodeBoolean();
	messenger.free();
	return result;
    } else {
	return super.representsSameThingAs(element);
    }
}

public void setCaption(String caption)
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(21);
	messenger.encodeString(caption);
	messenger.sendRequest();
	messenger.free();
    } else if (localId != 0) {
	AbstractTransaction transaction = getTransaction();
	transaction.update(this, "caption", caption, "objectUpdated");
	this.caption = caption;
	transaction.commitStatement();
    } else {
	this.caption = caption;
    }
}

public void setDescription(String description)
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(22);
	messenger.encodeString(description);
	messenger.sendRequest();
	messenger.free();
    } else if (localId != 0) {
	AbstractTransaction transaction = getTransaction();
	transaction.update(this, "description", description, "objectUpdated");
	this.description = description;
	transaction.commitStatement();
    } else {
	this.description = description;
    }
}

public void setInstalled(boolean newInstalled)
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(23);
	messenger.encodeBoolean(newInstalled);
	messenger.sendRequest();
	messenger.free();
    } else if (localId != 0) {
	AbstractTransaction transaction = getTransaction();
	// The boolean is boxed so it can be passed as the update's value.
	transaction.update(this, "installed", new Boolean(newInstalled), "objectUpdated");
	this.installed = newInstalled;
	transaction.commitStatement();
    } else {
	this.installed = newInstalled;
    }
}

public void setPrimaryFacet(ManagedSystemElement newPrimaryFacet)
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(24);
	messenger.encodeCoordinatedObject(newPrimaryFacet);
	messenger.sendRequest();
	messenger.free();
    } else {
	// The local path changes the primary facet through updateParentField, by field name, instead
	// of the transaction pattern the plain setters use.
	updateParentField("primaryFacet", newPrimaryFacet);
    }
}

public void setSuperelement(ManagedSystemElement newSuperelement)
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(25);
	messenger.encodeCoordinatedObject(newSuperelement);
	messenger.sendRequest();
	messenger.free();
    } else {
	// The superelement uses the same updateParentField route as the primary facet.
	updateParentField("superelement", newSuperelement);
    }
}

public int getAvailability()
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(26);
	int result = messenger.sendRequest().decodeInteger();
	messenger.free();
	return result;
    } else {
	return availability;
    }
}

public IdentitySet getTasks()
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(27);
	Object result = messenger.sendRequest().decodeObject();
	messenger.free();
	return (IdentitySet) result;
    } else {
	return super.getTasks();
    }
}

public boolean isInUse()
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(28);
	boolean result = messenger.sendRequest().decodeBoolean();
	messenger.free();
	return result;
    } else {
	return inUse;
    }
}

public void setAvailability(int newAvailability)
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(29);
	messenger.encodeInteger(newAvailability);
	messenger.sendRequest();
	messenger.free();
    } else if (localId != 0) {
	AbstractTransaction transaction = getTransaction();
	// The int is boxed as an Integer for the transaction update.
	transaction.update(this, "availability", new Integer(newAvailability), "objectUpdated");
	this.availability = newAvailability;
	transaction.commitStatement();
    } else {
	this.availability = newAvailability;
    }
}

public void setInUse(boolean newInUse)
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(30);
	messenger.encodeBoolean(newInUse);
	messenger.sendRequest();
	messenger.free();
    } else if (localId != 0) {
	AbstractTransaction transaction = getTransaction();
	transaction.update(this, "inUse", new Boolean(newInUse), "objectUpdated");
	this.inUse = newInUse;
	transaction.commitStatement();
    } else {
	this.inUse = newInUse;
    }
}

public String dataDirectory()
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(31);
	Object result = messenger.sendRequest().decodeObject();
	messenger.free();
	return (String) result;
    } else {
	return super.dataDirectory();
    }
}

public String getInstallRoot()
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(32);
	Object result = messenger.sendRequest().decodeObject();
	messenger.free();
	return (String) result;
    } else {
	return super.getInstallRoot();
    }
}

public boolean isProductPart()
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(33);
	boolean result = messenger.sendRequest().decodeBoolean();
	messenger.free();
	return result;
    } else {
	return productPart;
    }
}

public void setProductPart(boolean newProductPart)
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(34);
	messenger.encodeBoolean(newProductPart);
	messenger.sendRequest();
	messenger.free();
    } else if (localId != 0) {
	AbstractTransaction transaction = getTransaction();
	transaction.update(this, "productPart", new Boolean(newProductPart), "objectUpdated");
	this.productPart = newProductPart;
	transaction.commitStatement();
    } else {
	this.productPart = newProductPart;
    }
}

public void setRunning(boolean newRunning)
{
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(35);
	messenger.encodeBoolean(newRunning);
	messenger.sendRequest();
	messenger.free();
    } else {
	// Unlike the other setters, this local path ignores localId and transactions. The field is
	// assigned first, and the change is then reported through noteUpdate.
	this.running = newRunning;
	noteUpdate("running", new Boolean(newRunning), "objectUpdated");
    }
}

//--- Standard state driver methods ---------------------

public void encodeState(TransportOutputStream stream)
{
    // coordinationState is written first as a short. decodeState reads values back in this same
    // sequence, so reordering either side alone would put values into the wrong fields.
    stream.encodeShort(coordinationState);
    // Strings are written with encodeString but read back by decodeState with decodeObject and a
    // cast.
    stream.encodeString(this.name);
    stream.encodeString(this.description);
    stream.encodeString(this.caption);
    stream.encodeBoolean(this.installed);
    stream.encodeCoordinatedObject(this.superelement);
    stream.encodeCollection(this.subelements);
    stream.encodeCoordinatedObject(this.primaryFacet);
    stream.encodeCollection(this.subfacets);
    stream.encodeInteger(this.availability);
    stream.encodeBoolean(this.inUse);
    stream.encodeCollection(this.tasks);
    stream.encodeBoolean(this.productPart);
}

public void decodeState(TransportInputStream stream)
{
    // coordinationState is restored before the fields, so after decoding, the forwarding checks
    // use the transmitted bits.
    coordinationState = stream.decodeShort();
    this.name = (String) stream.decodeObject();
    this.description = (String) stream.decodeObject();
    this.caption = (String) stream.decodeObject();
    this.installed = stream.decodeBoolean();
    this.superelement = (ManagedSystemElement) stream.decodeObject();
    this.subelements = (IdentitySet) stream.decodeObject();
    this.primaryFacet = (ManagedSystemElement) stream.decodeObject();
    this.subfacets = (IdentitySet) stream.decodeObject();
    this.availability = stream.decodeInteger();
    this.inUse = stream.decodeBoolean();
    this.tasks = (IdentitySet) stream.decodeObject();
    this.productPart = stream.decodeBoolean();
}

public boolean isCoordinated()
{
    // Always true for this class.
    return true;
}

public void copyFrom(CoordinatedObject source)
{
    // Copies field references from source, which must be a LaunchableSpecX or the cast fails.
    // Collections such as subelements and tasks end up shared by both objects, and
    // coordinationState is not copied.
    this.name = ((LaunchableSpecX) source).name;
    this.description = ((LaunchableSpecX) source).description;
    this.caption = ((LaunchableSpecX) source).caption;
    this.installed = ((LaunchableSpecX) source).installed;
    this.superelement = ((LaunchableSpecX) source).superelement;
    this.subelements = ((LaunchableSpecX) source).subelements;
    this.primaryFacet = ((LaunchableSpecX) source).primaryFacet;
    this.subfacets = ((LaunchableSpecX) source).subfacets;
    this.availability = ((LaunchableSpecX) source).availability;
    this.inUse = ((LaunchableSpecX) source).inUse;
    this.tasks = ((LaunchableSpecX) source).tasks;
    this.productPart = ((LaunchableSpecX) source).productPart;
}

public static String[] getExportDescriptors()
{
    // Returns name and descriptor pairs; setRunning is paired with "Z", matching its single
    // boolean parameter.
    return new String[] {
	    "setRunning", "Z",
    };
}

}
