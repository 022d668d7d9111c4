/*
 * Gives PluginType objects a local-or-forwarded form: each overridden method checks bits of
 * coordinationState and either runs the inherited or field-based logic here or forwards the call
 * to a peer. A forwarded call takes a ClientMessenger tagged with a fixed per-method code, encodes
 * the arguments in parameter order, sends the request, decodes the typed reply and then frees the
 * messenger. The local setters that change a field record the change in the current transaction
 * when the object has a nonzero localId. encodeState and decodeState move the full field set in
 * one agreed order, copyFrom copies it between instances, and getExportDescriptors lists method
 * names and parameter descriptors for the calls numbered 35 to 43.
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

//##################################################################
// Class PluginTypeX: coordinated PluginType; when the coordination
// state marks the object as remote, calls are forwarded to the peer
// through a ClientMessenger
//##################################################################

public class PluginTypeX extends PluginType {
/**
 * Lifecycle operations test the mask 0xc, so either of bits 4 and 8 forwards the call, whereas the
 * attribute accessors further down test bit 4 alone; with state 8, for example, deleteMaster is
 * forwarded but getCaption reads the local field.
 */
public void deleteMaster() {
    if ((coordinationState & 0xc) == 0) {
		super.deleteMaster();
	} else {
		// Code 0 picks deleteMaster on the peer; it carries no arguments and the reply is not
		// read.
		ClientMessenger msg = this.getClientMessenger(0);
		msg.sendRequest();
		msg.free();
	}
}
public void disableResourceCommits() {
    if ((coordinationState & 0xc) == 0) {
		super.disableResourceCommits();
	} else {
		// Code 1 matches disableResourceCommits and, as with deleteMaster, the peer's reply is
		// ignored.
		ClientMessenger msg = this.getClientMessenger(1);
		msg.sendRequest();
		msg.free();
	}
}
public Sequence performQuery(String queryString, Filter filter) {
    if ((coordinationState & 0xc) == 0) {
		return(super.performQuery(queryString, filter));
	} else {
		// Arguments go out in parameter order, the query string first and the filter second as a
		// coordinated object, so the peer must decode them in the same order.
		ClientMessenger msg = this.getClientMessenger(2);
		msg.encodeString(queryString);
		msg.encodeCoordinatedObject(filter);
		// The reply is decoded as a generic object and cast to Sequence, so a reply of any other
		// type raises ClassCastException here, before free is reached.
		Sequence returnVar = (Sequence)msg.sendRequest().decodeObject();
		msg.free();
		return(returnVar);
	}
}
public void purgeMaster() {
    if ((coordinationState & 0xc) == 0) {
		super.purgeMaster();
	} else {
		ClientMessenger msg = this.getClientMessenger(3);
		msg.sendRequest();
		msg.free();
	}
}
public boolean storeMaster() {
    if ((coordinationState & 0xc) == 0) {
		return(super.storeMaster());
	} else {
		// Only the boolean result travels back; the no-argument and connection-taking storeMaster
		// overloads use separate codes 4 and 5, so the peer can tell them apart.
		ClientMessenger msg = this.getClientMessenger(4);
		boolean returnVar = msg.sendRequest().decodeBoolean();
		msg.free();
		return(returnVar);
	}
}
public boolean storeMaster(DatabaseConnection conn) {
    if ((coordinationState & 0xc) == 0) {
		return(super.storeMaster(conn));
	} else {
		ClientMessenger msg = this.getClientMessenger(5);
		msg.encodeCoordinatedObject(conn);
		boolean returnVar = msg.sendRequest().decodeBoolean();
		msg.free();
		return(returnVar);
	}
}
public String privateGetName() {
    // From here on the test is bit 4 alone; when it is clear the name comes straight from the
    // field with no inherited logic.
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(6);
		String returnVar = (String)msg.sendRequest().decodeObject();
		msg.free();
		return(returnVar);
	} else {
		return(this.name);
	}
}
public void setName(String value) {
    // Each simple setter has three paths: forward when bit 4 is set, record in a transaction when
    // the object has a localId, or plain assignment otherwise.
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(7);
		msg.encodeString(value);
		msg.sendRequest();
		msg.free();
	} else
	if (this.localId != 0) {
		// The transaction is told of the update before the field changes and the statement is
		// committed after, so the recorded change and the new value are in place together when
		// commitStatement runs.
		AbstractTransaction tran = this.getTransaction();
		tran.update(this, "name", value, "objectUpdated");
		this.name = value;
		tran.commitStatement();
	} else {
		// With localId zero no transaction is involved, so the new value is not recorded anywhere
		// but the field.
		this.name = value;
	}
}
public String getCaption() {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(8);
		String returnVar = (String)msg.sendRequest().decodeObject();
		msg.free();
		return(returnVar);
	} else {
		return(this.caption);
	}
}
public String getDescription() {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(9);
		String returnVar = (String)msg.sendRequest().decodeObject();
		msg.free();
		return(returnVar);
	} else {
		return(this.description);
	}
}
/**
 * Codes run 8, 9, 11, so no method of this class uses code 10; the peer's numbering must match
 * these exact values.
 */
public ManagedSystemElement getPhysicalFacet() {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(11);
		ManagedSystemElement returnVar = (ManagedSystemElement)msg.sendRequest().decodeObject();
		msg.free();
		return(returnVar);
	} else {
		// The local path defers to PluginType for the physical facet instead of reading a field,
		// unlike getPrimaryFacet just below.
		return(super.getPhysicalFacet());
	}
}
public ManagedSystemElement getPrimaryFacet() {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(12);
		ManagedSystemElement returnVar = (ManagedSystemElement)msg.sendRequest().decodeObject();
		msg.free();
		return(returnVar);
	} else {
		return(this.primaryFacet);
	}
}
public String getStatusDescription() {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(13);
		String returnVar = (String)msg.sendRequest().decodeObject();
		msg.free();
		return(returnVar);
	} else {
		return(super.getStatusDescription());
	}
}
public IdentitySet getSubelements() {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(14);
		IdentitySet returnVar = (IdentitySet)msg.sendRequest().decodeObject();
		msg.free();
		return(returnVar);
	} else {
		return(super.getSubelements());
	}
}
/**
 * The Class argument is sent with encodeClass and the filtered subelements come back as a
 * Sequence, while the no-argument overload returns an IdentitySet under a different code.
 */
public Sequence getSubelements(Class type) {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(15);
		msg.encodeClass(type);
		Sequence returnVar = (Sequence)msg.sendRequest().decodeObject();
		msg.free();
		return(returnVar);
	} else {
		return(super.getSubelements(type));
	}
}
public IdentitySet getSubfacets() {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(16);
		IdentitySet returnVar = (IdentitySet)msg.sendRequest().decodeObject();
		msg.free();
		return(returnVar);
	} else {
		return(super.getSubfacets());
	}
}
public ManagedSystemElement getSuperelement() {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(17);
		ManagedSystemElement returnVar = (ManagedSystemElement)msg.sendRequest().decodeObject();
		msg.free();
		return(returnVar);
	} else {
		return(this.superelement);
	}
}
public boolean isInstalled() {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(18);
		boolean returnVar = msg.sendRequest().decodeBoolean();
		msg.free();
		return(returnVar);
	} else {
		return(this.installed);
	}
}
/**
 * A forwarded refresh returns the TransactionEvent produced on the peer; locally the inherited
 * refresh supplies it.
 */
public TransactionEvent refreshMaster() {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(19);
		TransactionEvent returnVar = (TransactionEvent)msg.sendRequest().decodeObject();
		msg.free();
		return(returnVar);
	} else {
		return(super.refreshMaster());
	}
}
public boolean representsSameThingAs(ManagedSystemElement elem) {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(20);
		// The element to compare is sent as a coordinated object, so the peer runs the comparison
		// against its own view of both elements.
		msg.encodeCoordinatedObject(elem);
		boolean returnVar = msg.sendRequest().decodeBoolean();
		msg.free();
		return(returnVar);
	} else {
		return(super.representsSameThingAs(elem));
	}
}
public void setCaption(String caption) {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(21);
		msg.encodeString(caption);
		msg.sendRequest();
		msg.free();
	} else
	if (this.localId != 0) {
		AbstractTransaction tran = this.getTransaction();
		tran.update(this, "caption", caption, "objectUpdated");
		this.caption = caption;
		tran.commitStatement();
	} else {
		this.caption = caption;
	}
}
public void setDescription(String description) {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(22);
		msg.encodeString(description);
		msg.sendRequest();
		msg.free();
	} else
	if (this.localId != 0) {
		AbstractTransaction tran = this.getTransaction();
		tran.update(this, "description", description, "objectUpdated");
		this.description = description;
		tran.commitStatement();
	} else {
		this.description = description;
	}
}
public void setInstalled(boolean installed) {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(23);
		msg.encodeBoolean(installed);
		msg.sendRequest();
		msg.free();
	} else
	if (this.localId != 0) {
		AbstractTransaction tran = this.getTransaction();
		// tran.update takes an object value, so the boolean is boxed before recording; the field
		// itself keeps the primitive.
		tran.update(this, "installed", new Boolean(installed), "objectUpdated");
		this.installed = installed;
		tran.commitStatement();
	} else {
		this.installed = installed;
	}
}
public void setPrimaryFacet(ManagedSystemElement elem) {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(24);
		msg.encodeCoordinatedObject(elem);
		msg.sendRequest();
		msg.free();
	} else {
		// Parent-style links do not use the localId branch here; updateParentField handles the
		// local change for both primaryFacet and superelement.
		this.updateParentField("primaryFacet", elem);
	}
}
public void setSuperelement(ManagedSystemElement elem) {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(25);
		msg.encodeCoordinatedObject(elem);
		msg.sendRequest();
		msg.free();
	} else {
		this.updateParentField("superelement", elem);
	}
}
public int getAvailability() {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(26);
		// Integer replies are read with decodeInteger, the counterpart of the encodeInteger used
		// by setAvailability.
		int returnVar = msg.sendRequest().decodeInteger();
		msg.free();
		return(returnVar);
	} else {
		return(this.availability);
	}
}
public IdentitySet getTasks() {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(27);
		IdentitySet returnVar = (IdentitySet)msg.sendRequest().decodeObject();
		msg.free();
		return(returnVar);
	} else {
		return(super.getTasks());
	}
}
public boolean isInUse() {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(28);
		boolean returnVar = msg.sendRequest().decodeBoolean();
		msg.free();
		return(returnVar);
	} else {
		return(this.inUse);
	}
}
public void setAvailability(int availability) {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(29);
		msg.encodeInteger(availability);
		msg.sendRequest();
		msg.free();
	} else
	if (this.localId != 0) {
		AbstractTransaction tran = this.getTransaction();
		// The int is boxed for the transaction record in the same way the boolean setters box
		// their values.
		tran.update(this, "availability", new Integer(availability), "objectUpdated");
		this.availability = availability;
		tran.commitStatement();
	} else {
		this.availability = availability;
	}
}
public void setInUse(boolean inUse) {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(30);
		msg.encodeBoolean(inUse);
		msg.sendRequest();
		msg.free();
	} else
	if (this.localId != 0) {
		AbstractTransaction tran = this.getTransaction();
		tran.update(this, "inUse", new Boolean(inUse), "objectUpdated");
		this.inUse = inUse;
		tran.commitStatement();
	} else {
		this.inUse = inUse;
	}
}
public String dataDirectory() {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(31);
		String returnVar = (String)msg.sendRequest().decodeObject();
		msg.free();
		return(returnVar);
	} else {
		return(super.dataDirectory());
	}
}
public String getInstallRoot() {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(32);
		String returnVar = (String)msg.sendRequest().decodeObject();
		msg.free();
		return(returnVar);
	} else {
		return(super.getInstallRoot());
	}
}
public boolean isProductPart() {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(33);
		boolean returnVar = msg.sendRequest().decodeBoolean();
		msg.free();
		return(returnVar);
	} else {
		return(this.productPart);
	}
}
public void setProductPart(boolean productPart) {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(34);
		msg.encodeBoolean(productPart);
		msg.sendRequest();
		msg.free();
	} else
	if (this.localId != 0) {
		AbstractTransaction tran = this.getTransaction();
		tran.update(this, "productPart", new Boolean(productPart), "objectUpdated");
		this.productPart = productPart;
		tran.commitStatement();
	} else {
		this.productPart = productPart;
	}
}
public boolean checkRevisionCompatibility(Revision revision) {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(35);
		// The revision goes out through encodeReference, not encodeCoordinatedObject as the
		// element arguments above do.
		msg.encodeReference(revision);
		boolean returnVar = msg.sendRequest().decodeBoolean();
		msg.free();
		return(returnVar);
	} else {
		return(super.checkRevisionCompatibility(revision));
	}
}
public Sequence getClosure() {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(36);
		Sequence returnVar = (Sequence)msg.sendRequest().decodeObject();
		msg.free();
		return(returnVar);
	} else {
		return(super.getClosure());
	}
}
public Class getPluginClass() {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(37);
		// The plugin class comes back as a generic object cast to Class, while setPluginClass
		// sends one with encodeClass.
		Class returnVar = (Class)msg.sendRequest().decodeObject();
		msg.free();
		return(returnVar);
	} else {
		return(this.pluginClass);
	}
}
public Revision getRevision() {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(38);
		Revision returnVar = (Revision)msg.sendRequest().decodeObject();
		msg.free();
		return(returnVar);
	} else {
		return(super.getRevision());
	}
}
/**
 * Code 39 sends the product name first, and the peer returns the resulting string.
 */
public String getString(String productName) {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(39);
		msg.encodeString(productName);
		String returnVar = (String)msg.sendRequest().decodeObject();
		msg.free();
		return(returnVar);
	} else {
		return(super.getString(productName));
	}
}
public boolean isAssociation() {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(40);
		boolean returnVar = msg.sendRequest().decodeBoolean();
		msg.free();
		return(returnVar);
	} else {
		return(super.isAssociation());
	}
}
public boolean isConfigurable() {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(41);
		boolean returnVar = msg.sendRequest().decodeBoolean();
		msg.free();
		return(returnVar);
	} else {
		return(this.configurable);
	}
}
public void setConfigurable(boolean configurable) {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(42);
		msg.encodeBoolean(configurable);
		msg.sendRequest();
		msg.free();
	} else
	if (this.localId != 0) {
		AbstractTransaction tran = this.getTransaction();
		tran.update(this, "configurable", new Boolean(configurable), "objectUpdated");
		this.configurable = configurable;
		tran.commitStatement();
	} else {
		this.configurable = configurable;
	}
}
public void setPluginClass(Class pluginClass) {
    if ((coordinationState & 4) != 0) {
		ClientMessenger msg = this.getClientMessenger(43);
		msg.encodeClass(pluginClass);
		msg.sendRequest();
		msg.free();
	} else
	if (this.localId != 0) {
		AbstractTransaction tran = this.getTransaction();
		// The Class value is recorded as is, with no boxing, because it is already an object.
		tran.update(this, "pluginClass", pluginClass, "objectUpdated");
		this.pluginClass = pluginClass;
		tran.commitStatement();
	} else {
		this.pluginClass = pluginClass;
	}
}
/* **************************************************************************
 *                  transportability routines
 * ************************************************************************** */
public void encodeState(TransportOutputStream out) {
	// coordinationState is written first as a short so a receiver learns the forwarding bits
	// before any field; the remaining fields follow in a fixed order that decodeState must mirror
	// exactly.
	out.encodeShort(this.coordinationState);
	out.encodeString(this.name);
	out.encodeString(this.description);
	out.encodeString(this.caption);
	out.encodeBoolean(this.installed);
	out.encodeCoordinatedObject(this.superelement);
	// Collections are written with encodeCollection, and the object fields with
	// encodeCoordinatedObject.
	out.encodeCollection(this.subelements);
	out.encodeCoordinatedObject(this.primaryFacet);
	out.encodeCollection(this.subfacets);
	out.encodeInteger(this.availability);
	out.encodeBoolean(this.inUse);
	out.encodeCollection(this.tasks);
	out.encodeBoolean(this.productPart);
	out.encodeClass(this.pluginClass);
	out.encodeCollection(this.prerequisites);
	out.encodeCollection(this.associations);
	out.encodeCollection(this.members);
	out.encodeCollection(this.prereqRevisions);
	out.encodeBoolean(this.configurable);
}
/**
 * Reads fields in exactly the order encodeState writes them; adding, removing or reordering a
 * field in one method without the other shifts every later value into the wrong field or cast.
 */
public void decodeState(TransportInputStream in) {
	// Restoring coordinationState first means a decoded copy forwards or runs locally according to
	// the sender's bits.
	this.coordinationState = in.decodeShort();
	this.name = (String)in.decodeObject();
	this.description = (String)in.decodeObject();
	this.caption = (String)in.decodeObject();
	this.installed = in.decodeBoolean();
	this.superelement = (ManagedSystemElement)in.decodeObject();
	// Collections come back through decodeObject and are cast to IdentitySet or Sequence, matching
	// their declared field types.
	this.subelements = (IdentitySet)in.decodeObject();
	this.primaryFacet = (ManagedSystemElement)in.decodeObject();
	this.subfacets = (IdentitySet)in.decodeObject();
	this.availability = in.decodeInteger();
	this.inUse = in.decodeBoolean();
	this.tasks = (IdentitySet)in.decodeObject();
	this.productPart = in.decodeBoolean();
	this.pluginClass = (Class)in.decodeObject();
	this.prerequisites = (Sequence)in.decodeObject();
	this.associations = (Sequence)in.decodeObject();
	this.members = (Sequence)in.decodeObject();
	this.prereqRevisions = (Sequence)in.decodeObject();
	this.configurable = in.decodeBoolean();
}
/**
 * Always returns true, marking every instance of this class as coordinated.
 */
public boolean isCoordinated() {
    return(true);
}

/**
 * The argument is cast to PluginTypeX for each field, so an object of another class throws
 * ClassCastException on the first line and nothing is copied.
 */
public void copyFrom(CoordinatedObject obj) {
	// coordinationState, localId and the transaction path are not touched, and no update is
	// recorded; only the attribute fields are assigned.
	this.name = ((PluginTypeX)obj).name;
	this.description = ((PluginTypeX)obj).description;
	this.caption = ((PluginTypeX)obj).caption;
	this.installed = ((PluginTypeX)obj).installed;
	this.superelement = ((PluginTypeX)obj).superelement;
	// Collections and element links are copied as references, so after the copy both objects share
	// the same IdentitySet and Sequence instances.
	this.subelements = ((PluginTypeX)obj).subelements;
	this.primaryFacet = ((PluginTypeX)obj).primaryFacet;
	this.subfacets = ((PluginTypeX)obj).subfacets;
	this.availability = ((PluginTypeX)obj).availability;
	this.inUse = ((PluginTypeX)obj).inUse;
	this.tasks = ((PluginTypeX)obj).tasks;
	this.productPart = ((PluginTypeX)obj).productPart;
	this.pluginClass = ((PluginTypeX)obj).pluginClass;
	this.prerequisites = ((PluginTypeX)obj).prerequisites;
	this.associations = ((PluginTypeX)obj).associations;
	this.members = ((PluginTypeX)obj).members;
	this.prereqRevisions = ((PluginTypeX)obj).prereqRevisions;
	this.configurable = ((PluginTypeX)obj).configurable;
}
/**
 * Static, so the descriptors can be read without an instance.
 */
public static String [] getExportDescriptors() {
    // The array holds nine pairs: each even index holds a method name and the next odd index holds
    // its parameter descriptor, left null for methods taking no arguments, as for getClosure at
    // indexes 2 and 3.
    String [] returnVar = new String[18];
	returnVar[0] = "checkRevisionCompatibility";
	// Parameter types use JVM descriptor syntax: L, the slash-separated class name and a semicolon
	// for a reference type.
	returnVar[1] = "Lcom/solvino/coordinator/systemMgr/Revision;";
	returnVar[2] = "getClosure";
	// The pairs list the same methods, in the same order, as messenger codes 35 to 43; pair k,
	// counting from zero, matches code 35 + k, so getPluginClass as pair 2 matches code 37.
	returnVar[4] = "getPluginClass";
	returnVar[6] = "getRevision";
	returnVar[8] = "getString";
	returnVar[9] = "Ljava/lang/String;";
	returnVar[10] = "isAssociation";
	returnVar[12] = "isConfigurable";
	returnVar[14] = "setConfigurable";
	// Z is the JVM descriptor for boolean, matching the single parameter of setConfigurable.
	returnVar[15] = "Z";
	returnVar[16] = "setPluginClass";
	// The last pair, for setPluginClass, fills index 17, the final slot of the eighteen.
	returnVar[17] = "Ljava/lang/Class;";
	return(returnVar);
} 
}
