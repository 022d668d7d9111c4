/*
 * Wraps the sensor's operations so that each public method first tests bits of coordinationState
 * and then either forwards the call or runs it locally. A forwarded call gets a client messenger
 * for a fixed operation index, encodes its arguments, sends the request, decodes any reply and
 * then frees the messenger. A local call goes to the superclass or reads or writes the field
 * directly. Local setters record the change in a transaction when localId is nonzero. encodeState
 * and decodeState move the same field list in the same order, and copyFrom copies those fields
 * from another instance of this class.
 */
package com.welralin.anyware.core;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PhysicalPackage;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

// When this instance is a proxy (coordination state bits set), each call is forwarded
// to the master through a client messenger; otherwise it is handled locally.
public class PhysicalTemperatureSensorX extends PhysicalTemperatureSensor
{
/**
 * The six master-level operations from here through the second storeMaster test the mask 0xc
 * rather than 4, so they forward when either bit 4 or bit 8 is set.
 */
public void deleteMaster()
{
// Worked case: with coordinationState 8, 8 & 0xc is 8, so this call is forwarded. But 8 & 4 is 0,
// so a getter such as getName reads its local field.
if ((coordinationState & 0xc) != (short)0)
{
// Operation index 0 identifies this request. Each method passes its own fixed index, and changing
// one changes which request goes out.
ClientMessenger _outgoing = getClientMessenger(0);
_outgoing.sendRequest();
_outgoing.free();
}
else
{
super.deleteMaster();
}
}

/**
 * Follows the deleteMaster pattern with index 1. No arguments are sent and no reply is read.
 */
public void disableResourceCommits()
{
if ((coordinationState & 0xc) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(1);
_outgoing.sendRequest();
_outgoing.free();
}
else
{
super.disableResourceCommits();
}
}

/**
 * Forwarded with index 2. The query name is encoded before the filter, so the two values arrive in
 * parameter order.
 */
public Sequence performQuery(String _queryName, Filter _baseFilter)
{
if ((coordinationState & 0xc) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(2);
_outgoing.encodeString(_queryName);
_outgoing.encodeCoordinatedObject(_baseFilter);
// Both arguments have to be encoded before sendRequest, because that call sends the request and
// returns the reply stream.
TransportInputStream _incoming = _outgoing.sendRequest();

// The reply is read while the messenger is still held, and free() follows afterwards. The cast to
// Sequence throws if the decoded object is of another type.
Object _toBeReturned = _incoming.decodeObject();
_outgoing.free();

return (Sequence)_toBeReturned;
}
else
{
return super.performQuery(_queryName, _baseFilter);
}
}

public void purgeMaster()
{
if ((coordinationState & 0xc) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(3);
_outgoing.sendRequest();
_outgoing.free();
}
else
{
super.purgeMaster();
}
}

/**
 * Forwarded with index 4. The result is a boolean decoded from the reply, not a value computed on
 * this side.
 */
public boolean storeMaster()
{
if ((coordinationState & 0xc) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(4);
TransportInputStream _incoming = _outgoing.sendRequest();

boolean _toBeReturned = _incoming.decodeBoolean();
_outgoing.free();

return _toBeReturned;
}
else
{
return super.storeMaster();
}
}

/**
 * Overload sent with index 5. Only here is the connection encoded, which keeps the two storeMaster
 * forms apart on the wire.
 */
public boolean storeMaster(DatabaseConnection _connection)
{
if ((coordinationState & 0xc) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(5);
_outgoing.encodeCoordinatedObject(_connection);
TransportInputStream _incoming = _outgoing.sendRequest();

boolean _toBeReturned = _incoming.decodeBoolean();
_outgoing.free();

return _toBeReturned;
}
else
{
return super.storeMaster(_connection);
}
}

/**
 * From here on, methods test only bit 4, so a state that has only bit 8 set is handled locally.
 * Locally this returns the name field without calling the superclass.
 */
public String privateGetName()
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(6);
TransportInputStream _incoming = _outgoing.sendRequest();

Object _toBeReturned = _incoming.decodeObject();
_outgoing.free();

return (String)_toBeReturned;
}
else
{
return name;
}
}

/**
 * There are three paths: forward with index 7, update through a transaction when localId is
 * nonzero, or plain assignment.
 */
public void setName(String _name)
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(7);
_outgoing.encodeString(_name);
_outgoing.sendRequest();

{
_outgoing.free();

}
}
else if (localId != 0)
{
AbstractTransaction _transaction = getTransaction();
// The transaction is told about the change (field "name", event "objectUpdated") before the field
// is assigned. The statement is committed only after the assignment.
_transaction.update(this, "name", _name, "objectUpdated");
name = _name;
_transaction.commitStatement();
}
else
{
// When localId is 0 no transaction is fetched, so nothing records this change.
name = _name;
}
}

public String getCaption()
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(8);
TransportInputStream _incoming = _outgoing.sendRequest();

Object _toBeReturned = _incoming.decodeObject();
_outgoing.free();

return (String)_toBeReturned;
}
else
{
return caption;
}
}

public String getDescription()
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(9);
TransportInputStream _incoming = _outgoing.sendRequest();

Object _toBeReturned = _incoming.decodeObject();
_outgoing.free();

return (String)_toBeReturned;
}
else
{
return description;
}
}

/**
 * Locally this goes to the superclass instead of a field, unlike getPrimaryFacet below, which
 * returns its field directly.
 */
public ManagedSystemElement getLogicalFacet()
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(10);
TransportInputStream _incoming = _outgoing.sendRequest();

Object _toBeReturned = _incoming.decodeObject();
_outgoing.free();

return (ManagedSystemElement)_toBeReturned;
}
else
{
return super.getLogicalFacet();
}
}

public ManagedSystemElement getPrimaryFacet()
{
if ((coordinationState & 4) != (short)0)
{
// Uses index 12 right after getLogicalFacet's 10. Index 11 is not used in this class.
ClientMessenger _outgoing = getClientMessenger(12);
TransportInputStream _incoming = _outgoing.sendRequest();

Object _toBeReturned = _incoming.decodeObject();
_outgoing.free();

return (ManagedSystemElement)_toBeReturned;
}
else
{
return primaryFacet;
}
}

public String getStatusDescription()
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(13);
TransportInputStream _incoming = _outgoing.sendRequest();

Object _toBeReturned = _incoming.decodeObject();
_outgoing.free();

return (String)_toBeReturned;
}
else
{
return super.getStatusDescription();
}
}

public IdentitySet getSubelements()
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(14);
TransportInputStream _incoming = _outgoing.sendRequest();

Object _toBeReturned = _incoming.decodeObject();
_outgoing.free();

return (IdentitySet)_toBeReturned;
}
else
{
return super.getSubelements();
}
}

/**
 * Sends the requested class with encodeClass. The reply is cast to Sequence, unlike the
 * no-argument overload, which yields an IdentitySet.
 */
public Sequence getSubelements(Class _class)
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(15);
_outgoing.encodeClass(_class);
TransportInputStream _incoming = _outgoing.sendRequest();

Object _toBeReturned = _incoming.decodeObject();
_outgoing.free();

return (Sequence)_toBeReturned;
}
else
{
return super.getSubelements(_class);
}
}

public IdentitySet getSubfacets()
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(16);
TransportInputStream _incoming = _outgoing.sendRequest();

Object _toBeReturned = _incoming.decodeObject();
_outgoing.free();

return (IdentitySet)_toBeReturned;
}
else
{
return super.getSubfacets();
}
}

public ManagedSystemElement getSuperelement()
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(17);
TransportInputStream _incoming = _outgoing.sendRequest();

Object _toBeReturned = _incoming.decodeObject();
_outgoing.free();

return (ManagedSystemElement)_toBeReturned;
}
else
{
return superelement;
}
}

public boolean isInstalled()
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(18);
TransportInputStream _incoming = _outgoing.sendRequest();

boolean _toBeReturned = _incoming.decodeBoolean();
_outgoing.free();

return _toBeReturned;
}
else
{
return installed;
}
}

/**
 * Forwarded with index 19. The master's TransactionEvent is decoded and returned as is.
 */
public TransactionEvent refreshMaster()
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(19);
TransportInputStream _incoming = _outgoing.sendRequest();

Object _toBeReturned = _incoming.decodeObject();
_outgoing.free();

return (TransactionEvent)_toBeReturned;
}
else
{
return super.refreshMaster();
}
}

/**
 * Forwarded with index 20. The element to compare is encoded as a coordinated object, and the
 * boolean answer comes from the reply.
 */
public boolean representsSameThingAs(ManagedSystemElement _element)
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(20);
_outgoing.encodeCoordinatedObject(_element);
TransportInputStream _incoming = _outgoing.sendRequest();

boolean _toBeReturned = _incoming.decodeBoolean();
_outgoing.free();

return _toBeReturned;
}
else
{
return super.representsSameThingAs(_element);
}
}

/**
 * Same three-way pattern as setName, with index 21 and field name "caption".
 */
public void setCaption(String _caption)
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(21);
_outgoing.encodeString(_caption);
_outgoing.sendRequest();

{
_outgoing.free();

}
}
else if (localId != 0)
{
AbstractTransaction _transaction = getTransaction();
_transaction.update(this, "caption", _caption, "objectUpdated");
caption = _caption;
_transaction.commitStatement();
}
else
{
caption = _caption;
}
}

public void setDescription(String _description)
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(22);
_outgoing.encodeString(_description);
_outgoing.sendRequest();

{
_outgoing.free();

}
}
else if (localId != 0)
{
AbstractTransaction _transaction = getTransaction();
_transaction.update(this, "description", _description, "objectUpdated");
description = _description;
_transaction.commitStatement();
}
else
{
description = _description;
}
}

public void setInstalled(boolean _installed)
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(23);
_outgoing.encodeBoolean(_installed);
_outgoing.sendRequest();

{
_outgoing.free();

}
}
else if (localId != 0)
{
AbstractTransaction _transaction = getTransaction();
// The boolean is boxed into a Boolean because update takes the new value as an object, while the
// field itself stays primitive.
_transaction.update(this, "installed", new Boolean(_installed), "objectUpdated");
installed = _installed;
_transaction.commitStatement();
}
else
{
installed = _installed;
}
}

/**
 * Locally this has no localId branch. The change is routed through updateParentField with the
 * field name "primaryFacet", whatever localId holds.
 */
public void setPrimaryFacet(ManagedSystemElement _facetElement)
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(24);
_outgoing.encodeCoordinatedObject(_facetElement);
_outgoing.sendRequest();

{
_outgoing.free();

}
}
else
{
updateParentField("primaryFacet", _facetElement);
}
}

/**
 * Same shape as setPrimaryFacet, with index 25 and the field name "superelement".
 */
public void setSuperelement(ManagedSystemElement _parent)
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(25);
_outgoing.encodeCoordinatedObject(_parent);
_outgoing.sendRequest();

{
_outgoing.free();

}
}
else
{
updateParentField("superelement", _parent);
}
}

/**
 * Bit 4 selects index 26. Otherwise the containingPackage field is returned without going through
 * the superclass.
 */
public PhysicalPackage getContainingPackage()
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(26);
TransportInputStream _incoming = _outgoing.sendRequest();

Object _toBeReturned = _incoming.decodeObject();
_outgoing.free();

return (PhysicalPackage)_toBeReturned;
}
else
{
return containingPackage;
}
}

public String getManufacturer()
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(27);
TransportInputStream _incoming = _outgoing.sendRequest();

Object _toBeReturned = _incoming.decodeObject();
_outgoing.free();

return (String)_toBeReturned;
}
else
{
return manufacturer;
}
}

public String getModel()
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(28);
TransportInputStream _incoming = _outgoing.sendRequest();

Object _toBeReturned = _incoming.decodeObject();
_outgoing.free();

return (String)_toBeReturned;
}
else
{
return model;
}
}

public String getSKU()
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(29);
TransportInputStream _incoming = _outgoing.sendRequest();

Object _toBeReturned = _incoming.decodeObject();
_outgoing.free();

return (String)_toBeReturned;
}
else
{
return SKU;
}
}

public String getSerialNumber()
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(30);
TransportInputStream _incoming = _outgoing.sendRequest();

Object _toBeReturned = _incoming.decodeObject();
_outgoing.free();

return (String)_toBeReturned;
}
else
{
return serialNumber;
}
}

public String getTag()
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(31);
TransportInputStream _incoming = _outgoing.sendRequest();

Object _toBeReturned = _incoming.decodeObject();
_outgoing.free();

return (String)_toBeReturned;
}
else
{
return tag;
}
}

public String getVersion()
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(32);
TransportInputStream _incoming = _outgoing.sendRequest();

Object _toBeReturned = _incoming.decodeObject();
_outgoing.free();

return (String)_toBeReturned;
}
else
{
return version;
}
}

/**
 * Locally delegates to updateParentField with "containingPackage", like the other reference-valued
 * setters.
 */
public void setContainingPackage(PhysicalPackage _pack)
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(33);
_outgoing.encodeCoordinatedObject(_pack);
_outgoing.sendRequest();

{
_outgoing.free();

}
}
else
{
updateParentField("containingPackage", _pack);
}
}

public void setManufacturer(String _manufacturer)
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(34);
_outgoing.encodeString(_manufacturer);
_outgoing.sendRequest();

{
_outgoing.free();

}
}
else if (localId != 0)
{
AbstractTransaction _transaction = getTransaction();
_transaction.update(this, "manufacturer", _manufacturer, "objectUpdated");
manufacturer = _manufacturer;
_transaction.commitStatement();
}
else
{
manufacturer = _manufacturer;
}
}

public void setModel(String _model)
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(35);
_outgoing.encodeString(_model);
_outgoing.sendRequest();

{
_outgoing.free();

}
}
else if (localId != 0)
{
AbstractTransaction _transaction = getTransaction();
_transaction.update(this, "model", _model, "objectUpdated");
model = _model;
_transaction.commitStatement();
}
else
{
model = _model;
}
}

public void setSKU(String _sku)
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(36);
_outgoing.encodeString(_sku);
_outgoing.sendRequest();

{
_outgoing.free();

}
}
else if (localId != 0)
{
AbstractTransaction _transaction = getTransaction();
// The field name passed here is the upper-case "SKU", matching the field, while the parameter is
// lower-case.
_transaction.update(this, "SKU", _sku, "objectUpdated");
SKU = _sku;
_transaction.commitStatement();
}
else
{
SKU = _sku;
}
}

public void setSerialNumber(String _serialNumber)
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(37);
_outgoing.encodeString(_serialNumber);
_outgoing.sendRequest();

{
_outgoing.free();

}
}
else if (localId != 0)
{
AbstractTransaction _transaction = getTransaction();
_transaction.update(this, "serialNumber", _serialNumber, "objectUpdated");
serialNumber = _serialNumber;
_transaction.commitStatement();
}
else
{
serialNumber = _serialNumber;
}
}

public void setTag(String _tag)
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(38);
_outgoing.encodeString(_tag);
_outgoing.sendRequest();

{
_outgoing.free();

}
}
else if (localId != 0)
{
AbstractTransaction _transaction = getTransaction();
_transaction.update(this, "tag", _tag, "objectUpdated");
tag = _tag;
_transaction.commitStatement();
}
else
{
tag = _tag;
}
}

public void setVersion(String _version)
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(39);
_outgoing.encodeString(_version);
_outgoing.sendRequest();

{
_outgoing.free();

}
}
else if (localId != 0)
{
AbstractTransaction _transaction = getTransaction();
_transaction.update(this, "version", _version, "objectUpdated");
version = _version;
_transaction.commitStatement();
}
else
{
version = _version;
}
}

/**
 * Index 40 is the highest one used. This operation is also the only name listed by
 * getExportDescriptors.
 */
public PhysicalTemperatureSensor createPhysicalTemperatureSensor()
{
if ((coordinationState & 4) != (short)0)
{
ClientMessenger _outgoing = getClientMessenger(40);
TransportInputStream _incoming = _outgoing.sendRequest();

Object _toBeReturned = _incoming.decodeObject();
_outgoing.free();

return (PhysicalTemperatureSensor)_toBeReturned;
}
else
{
return super.createPhysicalTemperatureSensor();
}
}

/**
 * Writes coordinationState followed by the fields in a fixed order. decodeState reads them back in
 * exactly this order, so reordering or adding a field here requires the same change there.
 */
public void encodeState(TransportOutputStream stream)
{
stream.encodeShort(coordinationState);
stream.encodeString(name);
stream.encodeString(description);
stream.encodeString(caption);
stream.encodeBoolean(installed);
stream.encodeCoordinatedObject(superelement);
// The two collections are written with encodeCollection and come back through decodeObject as
// IdentitySet.
stream.encodeCollection(subelements);
stream.encodeCoordinatedObject(primaryFacet);
stream.encodeCollection(subfacets);
stream.encodeString(tag);
stream.encodeString(manufacturer);
stream.encodeString(serialNumber);
stream.encodeString(model);
stream.encodeString(version);
stream.encodeString(SKU);
stream.encodeCoordinatedObject(containingPackage);
}

/**
 * Each read has to match the type and position written by encodeState. A mismatch shifts every
 * later field or fails a cast.
 */
public void decodeState(TransportInputStream stream)
{
// The state is restored first, so after decoding, the bit tests in the other methods follow the
// sender's state.
coordinationState = stream.decodeShort();
// Strings written with encodeString are read back through decodeObject and a String cast.
name = (String)stream.decodeObject();
description = (String)stream.decodeObject();
caption = (String)stream.decodeObject();
installed = stream.decodeBoolean();
superelement = (ManagedSystemElement)stream.decodeObject();
subelements = (IdentitySet)stream.decodeObject();
primaryFacet = (ManagedSystemElement)stream.decodeObject();
subfacets = (IdentitySet)stream.decodeObject();
tag = (String)stream.decodeObject();
manufacturer = (String)stream.decodeObject();
serialNumber = (String)stream.decodeObject();
model = (String)stream.decodeObject();
version = (String)stream.decodeObject();
SKU = (String)stream.decodeObject();
containingPackage = (PhysicalPackage)stream.decodeObject();
}

/**
 * Always reports true for this class, whatever coordinationState holds.
 */
public boolean isCoordinated()
{
return true;
}

/**
 * Copies field references rather than duplicating them, so both instances share the same
 * subelements and subfacets collections afterward. coordinationState is not copied.
 */
public void copyFrom(CoordinatedObject _source)
{
// The cast throws ClassCastException if the source is not a PhysicalTemperatureSensorX, and that
// happens before any field is assigned.
name = ((PhysicalTemperatureSensorX)_source).name;
description = ((PhysicalTemperatureSensorX)_source).description;
caption = ((PhysicalTemperatureSensorX)_source).caption;
installed = ((PhysicalTemperatureSensorX)_source).installed;
superelement = ((PhysicalTemperatureSensorX)_source).superelement;
subelements = ((PhysicalTemperatureSensorX)_source).subelements;
primaryFacet = ((PhysicalTemperatureSensorX)_source).primaryFacet;
subfacets = ((PhysicalTemperatureSensorX)_source).subfacets;
tag = ((PhysicalTemperatureSensorX)_source).tag;
manufacturer = ((PhysicalTemperatureSensorX)_source).manufacturer;
serialNumber = ((PhysicalTemperatureSensorX)_source).serialNumber;
model = ((PhysicalTemperatureSensorX)_source).model;
version = ((PhysicalTemperatureSensorX)_source).version;
SKU = ((PhysicalTemperatureSensorX)_source).SKU;
containingPackage = ((PhysicalTemperatureSensorX)_source).containingPackage;
}

/**
 * Builds a new two-element array on every call: the name createPhysicalTemperatureSensor followed
 * by a null entry.
 */
public static String[] getExportDescriptors()
{
final String[] _descriptors =
{
"createPhysicalTemperatureSensor",
null
};

return _descriptors;

}

}
