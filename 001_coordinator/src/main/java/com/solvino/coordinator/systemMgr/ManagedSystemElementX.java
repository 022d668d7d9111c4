/*
 * Lets a system element run either here or on another side: each overridden operation tests bits
 * of coordinationState, and when they are set it forwards the call through a ClientMessenger;
 * otherwise it runs the inherited code or touches the field in this process. A forwarded call
 * always follows one order: get a messenger with the method's fixed index, encode the arguments in
 * parameter order, call sendRequest, decode any result from what sendRequest returns, then free
 * the messenger. Master operations (delete, disable commits, query, purge, store) test mask 0xc,
 * while the field getters and setters test only bit 4. So a state with only bit 8 set forwards the
 * master operations but serves names, captions and links locally. encodeState and decodeState
 * carry the field state in one shared order, and getExportDescriptors lists the forwarded
 * accessors.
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

/**
	 * @shortdesc Coordinated form of a system element: when this object is a proxy,
	 * calls are forwarded through a ClientMessenger, otherwise they run locally.
	 */
public class ManagedSystemElementX extends com.solvino.coordinator.systemMgr.ManagedSystemElement
{
	
	/**
	 * deleteMaster.
	 * Destroy the master copy of this object.
	 */
	public void deleteMaster()
{	 
	// Mask 0xc is 12, bits 4 and 8: a state of 4, 8 or 12 forwards the call, while a state with
	// neither bit set runs the inherited deletion locally.
	if ((coordinationState & 0xc) != 0) 
	{
		// Each forwarding method passes its own index, 0 here and up to 25 below; with no
		// arguments to encode, sendRequest follows at once and its reply is not read.
		ClientMessenger messenger = getClientMessenger(0); 
		messenger.sendRequest();
		messenger.free();
	} 
	else
		super.deleteMaster();
}

	/**
	 * disableResourceCommits.
	 * Causes the facet to enter a mode in which it will not accept any commits from resources.
	 */
public void disableResourceCommits()
{	 
	if ((coordinationState & 0xc) != 0) 
	{
		ClientMessenger messenger = getClientMessenger(1); 
		messenger.sendRequest();
		messenger.free();
	} 
	else
		super.disableResourceCommits();
}

	/**
	 * performQuery.
	 * Perform a query with the given filter.
	 */
public com.solvino.coordinator.utilities.Sequence performQuery(java.lang.String query, com.solvino.coordinator.queryMgr.Filter filter)
{	 
	Object result;

	// The query is forwarded under the same 0xc mask as the other master operations.
	if ((coordinationState & 0xc) != 0) 
	{
		ClientMessenger messenger = getClientMessenger(2); 
		// Arguments go in parameter order, the query string before the filter.
		messenger.encodeString(query);
		messenger.encodeCoordinatedObject(filter);
		// The reply must be decoded from the stream returned by sendRequest before free is called;
		// the untyped decodeObject value is cast to Sequence on return.
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (com.solvino.coordinator.utilities.Sequence)result;
	} 
	else
		return super.performQuery(query, filter);
}

	/**
	 * purgeMaster.
	 * Remove a master instance from cache, without removing the database object.
	 */
public void purgeMaster()
{	 
	if ((coordinationState & 0xc) != 0) 
	{
		ClientMessenger messenger = getClientMessenger(3); 
		messenger.sendRequest();
		messenger.free();
	} 
	else
		super.purgeMaster();
}

	/**
	 * storeMaster.
	 * Store an object if necessary.
	 */
public boolean storeMaster()
{	 
	Object result;

	if ((coordinationState & 0xc) != 0) 
	{
		// The decoded flag is held in the Object result and read back through a Boolean cast.
		ClientMessenger messenger = getClientMessenger(4); 
		result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return ((Boolean)result).booleanValue();
	} 
	else
		return super.storeMaster();
}

	/**
	 * storeMaster.
	 * Store an object only under certain conditions.
	 */
public boolean storeMaster(DatabaseConnection db)
{	 
	Object result;

	if ((coordinationState & 0xc) != 0) 
	{
		// Index 5 keeps this overload apart from the no-argument storeMaster at index 4; the
		// connection is the only encoded argument.
		ClientMessenger messenger = getClientMessenger(5); 
		messenger.encodeCoordinatedObject(db);
		result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return ((Boolean)result).booleanValue();
	} 
	else
		return super.storeMaster(db);
}

	/**
	 * privateGetName.
	 * A private transactionless form of getName.  Returns whatever this object's name field is.
	 */
public java.lang.String privateGetName()
{	 
	Object result;

	// Field accessors test only bit 4, so a state of 8 answers from the local name field even
	// though the master operations above would forward.
	if ((coordinationState & 4) != 0) 
	{
		ClientMessenger messenger = getClientMessenger(6); 
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (java.lang.String)result;
	} 
	else
		return name;
}

	/**
	 * setName.
	 * Set the object name.
	 */
public void setName(java.lang.String name)
{	 
	// Three paths: forward when bit 4 is set; record through the transaction when localId is
	// nonzero; when localId is 0, only assign the field with no transaction.
	if ((coordinationState & 4) != 0) 
	{
		ClientMessenger messenger = getClientMessenger(7); 
		messenger.encodeString(name);
		messenger.sendRequest();
		messenger.free();
	} 
	else
	if (localId != 0) 
	{
		// The change is registered under field "name" with event "objectUpdated", the field is
		// assigned next, and commitStatement closes the statement last.
		AbstractTransaction transaction = getTransaction(); 
		transaction.update(this, "name", name, "objectUpdated");
		this.name = name;
		transaction.commitStatement();
	} 
	else
		this.name = name;
}

/**
 * Forwarded as index 8 when bit 4 is set; the local path reads the caption field directly rather
 * than an inherited method.
 */
public java.lang.String getCaption()
{	 
	Object result;

	if ((coordinationState & 4) != 0) 
	{
		ClientMessenger messenger = getClientMessenger(8); 
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (java.lang.String)result;
	} 
	else
		return caption;
}

	/**
	 * getDescription.
	 * Returns the description of this element.
	 */
public java.lang.String getDescription()
{	 
	Object result;

	if ((coordinationState & 4) != 0) 
	{
		ClientMessenger messenger = getClientMessenger(9); 
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (java.lang.String)result;
	} 
	else
		return description;
}

	/**
	 * getLogicalFacet.
	 * Returns the logical facet for this entity.
	 */
public com.solvino.coordinator.systemMgr.ManagedSystemElement getLogicalFacet()
{	 
	Object result;

	// Unlike getCaption, the local path delegates to the inherited getLogicalFacet instead of
	// reading a field.
	if ((coordinationState & 4) != 0) 
	{
		ClientMessenger messenger = getClientMessenger(10); 
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (com.solvino.coordinator.systemMgr.ManagedSystemElement)result;
	} 
	else
		return super.getLogicalFacet();
}

	/**
	 * getPhysicalFacet.
	 * Returns the physical facet for this entity.
	 */
public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet()
{	 
	Object result;

	if ((coordinationState & 4) != 0) 
	{
		ClientMessenger messenger = getClientMessenger(11); 
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (com.solvino.coordinator.systemMgr.ManagedSystemElement)result;
	} 
	else
		return super.getPhysicalFacet();
}

	/**
	 * getPrimaryFacet.
	 * Returns the primary facet of the DO represented by this facet.
	 */
public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet()
{	 
	Object result;

	// The local path returns the primaryFacet field as it stands.
	if ((coordinationState & 4) != 0) 
	{
		ClientMessenger messenger = getClientMessenger(12); 
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (com.solvino.coordinator.systemMgr.ManagedSystemElement)result;
	} 
	else
		return primaryFacet;
}

	/**
	 * getStatusDescription.
	 * Generate a human-readable string describing the current state of this object.
	 */
public java.lang.String getStatusDescription()
{	 
	Object result;

	if ((coordinationState & 4) != 0) 
	{
		ClientMessenger messenger = getClientMessenger(13); 
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (java.lang.String)result;
	} 
	else
		return super.getStatusDescription();
}

	/**
	 * getSubelements.
	 * This query returns all subelements of this entity, of any class/type.
	 */
public com.solvino.coordinator.utilities.IdentitySet getSubelements()
{	 
	Object result;

	if ((coordinationState & 4) != 0) 
	{
		ClientMessenger messenger = getClientMessenger(14); 
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (com.solvino.coordinator.utilities.IdentitySet)result;
	} 
	else
		return super.getSubelements();
}

	/**
	 * getSubelements.
	 * This query returns all subelements of the specified class or type.
	 */
public com.solvino.coordinator.utilities.Sequence getSubelements(java.lang.Class type)
{	 
	Object result;

	if ((coordinationState & 4) != 0) 
	{
		ClientMessenger messenger = getClientMessenger(15); 
		// The Class argument goes through encodeClass under index 15, which keeps this overload
		// apart from the parameterless getSubelements at index 14.
		messenger.encodeClass(type);
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (com.solvino.coordinator.utilities.Sequence)result;
	} 
	else
		return super.getSubelements(type);
}

/**
 * Forwarded as index 16; the local path delegates to the inherited getSubfacets.
 */
public com.solvino.coordinator.utilities.IdentitySet getSubfacets()
{	 
	Object result;

	if ((coordinationState & 4) != 0) 
	{
		ClientMessenger messenger = getClientMessenger(16); 
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (com.solvino.coordinator.utilities.IdentitySet)result;
	} 
	else
		return super.getSubfacets();
}

/**
 * Forwarded as index 17; the local path returns the superelement field directly.
 */
public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement()
{	 
	Object result;

	if ((coordinationState & 4) != 0) 
	{
		ClientMessenger messenger = getClientMessenger(17); 
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (com.solvino.coordinator.systemMgr.ManagedSystemElement)result;
	} 
	else
		return superelement;
}

/**
 * A forwarded answer is decoded as a boolean and unboxed; locally the installed field is returned.
 */
public boolean isInstalled()
{	 
	Object result;

	if ((coordinationState & 4) != 0) 
	{
		ClientMessenger messenger = getClientMessenger(18); 
		result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return ((Boolean)result).booleanValue();
	} 
	else
		return installed;
}

	/**
	 * refreshMaster.
	 * Reloads the managed object and returns the resulting TransactionEvent.
	 */
public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster()
{	 
	Object result;

	// Although it acts on the master, refreshMaster tests only bit 4, not mask 0xc.
	if ((coordinationState & 4) != 0) 
	{
		ClientMessenger messenger = getClientMessenger(19); 
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (com.solvino.coordinator.transactionMgr.TransactionEvent)result;
	} 
	else
		return super.refreshMaster();
}

	/**
	 * representsSameThingAs.
	 * Return TRUE if this facet represents the same thing as otherFacet.
	 */
public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement otherFacet)
{	 
	Object result;

	if ((coordinationState & 4) != 0) 
	{
		ClientMessenger messenger = getClientMessenger(20); 
		// The other facet is the single argument, encoded as a coordinated object before the
		// request is sent.
		messenger.encodeCoordinatedObject(otherFacet);
		result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return ((Boolean)result).booleanValue();
	} 
	else
		return super.representsSameThingAs(otherFacet);
}

	/**
	 * setCaption.
	 * Set the object caption.
	 */
public void setCaption(java.lang.String caption)
{	 
	// Same three paths as setName, recording field "caption".
	if ((coordinationState & 4) != 0) 
	{
		ClientMessenger messenger = getClientMessenger(21); 
		messenger.encodeString(caption);
		messenger.sendRequest();
		messenger.free();
	} 
	else
	if (localId != 0) 
	{
		AbstractTransaction transaction = getTransaction(); 
		transaction.update(this, "caption", caption, "objectUpdated");
		this.caption = caption;
		transaction.commitStatement();
	} 
	else
		this.caption = caption;
}

	/**
	 * setDescription.
	 * Sets the description of this element.
	 */
public void setDescription(java.lang.String desc)
{	 
	if ((coordinationState & 4) != 0) 
	{
		ClientMessenger messenger = getClientMessenger(22); 
		messenger.encodeString(desc);
		messenger.sendRequest();
		messenger.free();
	} 
	else
	if (localId != 0) 
	{
		AbstractTransaction transaction = getTransaction(); 
		// The transaction records the field name "description", not the parameter name desc.
		transaction.update(this, "description", desc, "objectUpdated");
		this.description = desc;
		transaction.commitStatement();
	} 
	else
		this.description = desc;
}

public void setInstalled(boolean flag)
{	 
	if ((coordinationState & 4) != 0) 
	{
		ClientMessenger messenger = getClientMessenger(23); 
		messenger.encodeBoolean(flag);
		messenger.sendRequest();
		messenger.free();
	} 
	else
	if (localId != 0) 
	{
		AbstractTransaction transaction = getTransaction(); 
		// The flag is wrapped in a Boolean before it is passed to update, while the field itself
		// keeps the primitive value.
		transaction.update(this, "installed", new Boolean(flag), "objectUpdated");
		this.installed = flag;
		transaction.commitStatement();
	} 
	else
		this.installed = flag;
}

public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement facet)
{	 
	// The local path hands the field name to updateParentField, so there is no localId check or
	// direct assignment in this method.
	if ((coordinationState & 4) != 0) 
	{
		ClientMessenger messenger = getClientMessenger(24); 
		messenger.encodeCoordinatedObject(facet);
		messenger.sendRequest();
		messenger.free();
	} 
	else
		updateParentField("primaryFacet", facet);
}

public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement superelement)
{	 
	// Same pattern as setPrimaryFacet, forwarded as index 25 or passed to updateParentField under
	// "superelement".
	if ((coordinationState & 4) != 0) 
	{
		ClientMessenger messenger = getClientMessenger(25); 
		messenger.encodeCoordinatedObject(superelement);
		messenger.sendRequest();
		messenger.free();
	} 
	else
		updateParentField("superelement", superelement);
}

/**
 * encodeState.
 * Serialize the object.
 */
public void encodeState(TransportOutputStream stream)
{
	// The write order is coordinationState, three strings, installed, superelement, subelements,
	// primaryFacet, subfacets; decodeState reads in exactly this order, so a new field must go at
	// the same position in both.
	stream.encodeShort(coordinationState);
	stream.encodeString(name);
	stream.encodeString(description);
	stream.encodeString(caption);
	stream.encodeBoolean(installed);
	stream.encodeCoordinatedObject(superelement);
	stream.encodeCollection(subelements);
	stream.encodeCoordinatedObject(primaryFacet);
	stream.encodeCollection(subfacets);
}

/**
 * decodeState.
 * Deserialize the object.
 */
public void decodeState(TransportInputStream stream)
{
	// Strings and references come back through decodeObject and a cast, while the state and the
	// flag use typed decoders matching encodeShort and encodeBoolean.
	coordinationState  = stream.decodeShort(); 
	name  = (java.lang.String)stream.decodeObject(); 
	description  = (java.lang.String)stream.decodeObject(); 
	caption  = (java.lang.String)stream.decodeObject(); 
	installed  = stream.decodeBoolean(); 
	superelement  = (com.solvino.coordinator.systemMgr.ManagedSystemElement)stream.decodeObject(); 
	subelements  = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject(); 
	primaryFacet  = (com.solvino.coordinator.systemMgr.ManagedSystemElement)stream.decodeObject(); 
	subfacets  = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject(); 
}

public boolean isCoordinated()
{
	// Instances of this class always report themselves as coordinated.
	return true;
}

/**
 * copyFrom.
 * Copies the state fields from another instance of this class.
 */
public void copyFrom(CoordinatedObject source)
{
	// Copies the eight data fields by reference but not coordinationState or localId, so the
	// target keeps its own mode and shares the source's subelement and subfacet sets; a source of
	// another class throws ClassCastException.
	name  =  ((ManagedSystemElementX)source).name; 
	description  =  ((ManagedSystemElementX)source).description; 
	caption  =  ((ManagedSystemElementX)source).caption; 
	installed  =  ((ManagedSystemElementX)source).installed; 
	superelement  =  ((ManagedSystemElementX)source).superelement; 
	subelements  =  ((ManagedSystemElementX)source).subelements; 
	primaryFacet  =  ((ManagedSystemElementX)source).primaryFacet; 
	subfacets  =  ((ManagedSystemElementX)source).subfacets; 
}

/**
 * getExportDescriptors.
 * Pairs of exported method names and their parameter descriptors
 * (null for methods without parameters).
 */
public static java.lang.String[] getExportDescriptors()
{
	// Entries alternate name and descriptor: 36 entries for 18 methods. The pairs run in the same
	// order as messenger indices 8 to 25, and the methods using 0 to 7 are absent. Descriptors use
	// JVM type notation, with Z for boolean.
	return new String[]
	{
		"getCaption", null, "getDescription", null, "getLogicalFacet", null, "getPhysicalFacet",
		null, "getPrimaryFacet", null, "getStatusDescription", null, "getSubelements", null, 
		"getSubelements", "Ljava/lang/Class;", "getSubfacets", null, "getSuperelement", null, 
		"isInstalled", null, "refreshMaster", null, "representsSameThingAs", "Lcom/solvino/coordinator/systemMgr/ManagedSystemElement;",
		"setCaption", "Ljava/lang/String;", "setDescription", "Ljava/lang/String;", "setInstalled", "Z",
		"setPrimaryFacet", "Lcom/solvino/coordinator/systemMgr/ManagedSystemElement;", "setSuperelement", "Lcom/solvino/coordinator/systemMgr/ManagedSystemElement;", 
	};
}
}
