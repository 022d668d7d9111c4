/*
 * Wraps the inherited JdbcTest behaviour so that each proxied method either runs locally or is
 * sent as a numbered request through a ClientMessenger, choosing by bits of coordinationState.
 * Each forwarded call gets a messenger by its request number, encodes its arguments in parameter
 * order, calls sendRequest, decodes the reply if the method returns one, and only then calls free.
 * Local setters route changes through the object's transaction when localId is non-zero, while
 * objects with a zero localId just have their fields assigned. encodeState and decodeState move
 * coordinationState and then the full field set in one fixed order that both must share, and
 * copyFrom copies the same fields except coordinationState.
 */
package com.solvino.coordinator.databaseMgr.jdbc;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PluginType;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;

/*
 * This class is a coordinated proxy for the JdbcTest class.
 */

public class JdbcTestX extends com.solvino.coordinator.databaseMgr.jdbc.JdbcTest
{

    // Master methods.

    public void deleteMaster() {
	// Mask 0xc tests bits 4 and 8 together, so this group runs locally only when both bits are
	// clear. For example, a state of 8 gives 8 & 0xc = 8 and forwards the call, whereas the
	// attribute methods further down, masking with 4 alone, compute 8 & 4 = 0 and stay local for
	// that same state.
	if ((coordinationState & 0xc) == 0) {
	    super.deleteMaster();
	    return;
	}

	// Each method passes its own fixed number to getClientMessenger, and no two methods here share
	// one, so the number is what tells the calls apart; a no-argument void call sends the request
	// and ignores any reply.
	ClientMessenger messenger = getClientMessenger(0);
	messenger.sendRequest();
	messenger.free();
    }

    public void disableResourceCommits() {
	if ((coordinationState & 0xc) == 0) {
	    super.disableResourceCommits();
	    return;
	}

	ClientMessenger messenger = getClientMessenger(1);
	messenger.sendRequest();
	messenger.free();
    }

    public com.solvino.coordinator.utilities.Sequence performQuery(String query, Filter filter) {
	if ((coordinationState & 0xc) == 0) {
	    return super.performQuery(query, filter);
	}

	ClientMessenger messenger = getClientMessenger(2);
	// Arguments are encoded in parameter order, the query as a string and then the filter as a
	// coordinated object, before sendRequest is called.
	messenger.encodeString(query);
	messenger.encodeCoordinatedObject(filter);
	// The reply is decoded as an object and cast to Sequence, so a reply of any other type fails
	// here with ClassCastException before free is reached.
	com.solvino.coordinator.utilities.Sequence methodResult = (com.solvino.coordinator.utilities.Sequence)messenger.sendRequest().decodeObject();
	messenger.free();
	return methodResult;
    }

    public void purgeMaster() {
	if ((coordinationState & 0xc) == 0) {
	    super.purgeMaster();
	    return;
	}

	ClientMessenger messenger = getClientMessenger(3);
	messenger.sendRequest();
	messenger.free();
    }

    public boolean storeMaster() {
	if ((coordinationState & 0xc) == 0) {
	    return super.storeMaster();
	}

	ClientMessenger messenger = getClientMessenger(4);
	// A boolean result is read with decodeBoolean, so it needs no cast; it is stored in a local
	// before free and then returned.
	boolean methodResult = messenger.sendRequest().decodeBoolean();
	messenger.free();
	return methodResult;
    }

    public boolean storeMaster(DatabaseConnection connection) {
	if ((coordinationState & 0xc) == 0) {
	    return super.storeMaster(connection);
	}

	ClientMessenger messenger = getClientMessenger(5);
	// The connection is encoded as a coordinated object, and request 5 keeps this overload apart
	// from the no-argument storeMaster, which uses 4.
	messenger.encodeCoordinatedObject(connection);
	boolean methodResult = messenger.sendRequest().decodeBoolean();
	messenger.free();
	return methodResult;
    }

    // Name attribute methods.

    public String privateGetName() {
	// Attribute methods mask with 4 alone, so they read the local field whenever bit 4 is clear,
	// whatever bit 8 holds.
	if ((coordinationState & 4) == 0) {
	    return name;
	}

	ClientMessenger messenger = getClientMessenger(6);
	String methodResult = (String)messenger.sendRequest().decodeObject();
	messenger.free();
	return methodResult;
    }

    public void setName(String _name) {
	if ((coordinationState & 4) == 0) {
	    // A non-zero localId makes the change go through the transaction; with a localId of 0 the
	    // field is assigned in memory with no update recorded.
	    if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		// update receives the field name, the new value and the event name "objectUpdated" before
		// the field is written, and commitStatement runs only after the field holds the new value.
		transaction.update(this, "name", _name, "objectUpdated");
		name = _name;
		transaction.commitStatement();
		return;
	    }
	    name = _name;
	    return;
	}

	ClientMessenger messenger = getClientMessenger(7);
	messenger.encodeString(_name);
	messenger.sendRequest();
	messenger.free();
    }

    // Read-write attribute getters.

    public String getCaption() {
	if ((coordinationState & 4) == 0) {
	    return caption;
	}

	ClientMessenger messenger = getClientMessenger(8);
	String methodResult = (String)messenger.sendRequest().decodeObject();
	messenger.free();
	return methodResult;
    }

    public String getDescription() {
	if ((coordinationState & 4) == 0) {
	    return description;
	}

	ClientMessenger messenger = getClientMessenger(9);
	String methodResult = (String)messenger.sendRequest().decodeObject();
	messenger.free();
	return methodResult;
    }

    public ManagedSystemElement getPhysicalFacet() {
	if ((coordinationState & 4) == 0) {
	    // Here the local path calls the inherited getter instead of reading a field, so the result
	    // is whatever JdbcTest computes.
	    return super.getPhysicalFacet();
	}

	ClientMessenger messenger = getClientMessenger(11);
	ManagedSystemElement methodResult = (ManagedSystemElement)messenger.sendRequest().decodeObject();
	messenger.free();
	return methodResult;
    }

    public ManagedSystemElement getPrimaryFacet() {
	if ((coordinationState & 4) == 0) {
	    return primaryFacet;
	}

	ClientMessenger messenger = getClientMessenger(12);
	ManagedSystemElement methodResult = (ManagedSystemElement)messenger.sendRequest().decodeObject();
	messenger.free();
	return methodResult;
    }

    public String getStatusDescription() {
	if ((coordinationState & 4) == 0) {
	    return super.getStatusDescription();
	}

	ClientMessenger messenger = getClientMessenger(13);
	String methodResult = (String)messenger.sendRequest().decodeObject();
	messenger.free();
	return methodResult;
    }

    public IdentitySet getSubelements() {
	if ((coordinationState & 4) == 0) {
	    return super.getSubelements();
	}

	ClientMessenger messenger = getClientMessenger(14);
	IdentitySet methodResult = (IdentitySet)messenger.sendRequest().decodeObject();
	messenger.free();
	return methodResult;
    }

    public com.solvino.coordinator.utilities.Sequence getSubelements(Class aClass) {
	if ((coordinationState & 4) == 0) {
	    return super.getSubelements(aClass);
	}

	ClientMessenger messenger = getClientMessenger(15);
	// The Class argument has its own encoding call, encodeClass, rather than the
	// coordinated-object encoding used for element arguments.
	messenger.encodeClass(aClass);
	com.solvino.coordinator.utilities.Sequence methodResult = (com.solvino.coordinator.utilities.Sequence)messenger.sendRequest().decodeObject();
	messenger.free();
	return methodResult;
    }

    public IdentitySet getSubfacets() {
	if ((coordinationState & 4) == 0) {
	    return super.getSubfacets();
	}

	ClientMessenger messenger = getClientMessenger(16);
	IdentitySet methodResult = (IdentitySet)messenger.sendRequest().decodeObject();
	messenger.free();
	return methodResult;
    }

    public ManagedSystemElement getSuperelement() {
	if ((coordinationState & 4) == 0) {
	    return superelement;
	}

	ClientMessenger messenger = getClientMessenger(17);
	ManagedSystemElement methodResult = (ManagedSystemElement)messenger.sendRequest().decodeObject();
	messenger.free();
	return methodResult;
    }

    public boolean isInstalled() {
	if ((coordinationState & 4) == 0) {
	    return installed;
	}

	ClientMessenger messenger = getClientMessenger(18);
	boolean methodResult = messenger.sendRequest().decodeBoolean();
	messenger.free();
	return methodResult;
    }

    // Other public methods.

    public TransactionEvent refreshMaster() {
	// This method uses mask 4, unlike the other master methods above, so a state with only bit 8
	// set runs it locally.
	if ((coordinationState & 4) == 0) {
	    return super.refreshMaster();
	}

	ClientMessenger messenger = getClientMessenger(19);
	TransactionEvent methodResult = (TransactionEvent)messenger.sendRequest().decodeObject();
	messenger.free();
	return methodResult;
    }

    public boolean representsSameThingAs(ManagedSystemElement element) {
	if ((coordinationState & 4) == 0) {
	    return super.representsSameThingAs(element);
	}

	ClientMessenger messenger = getClientMessenger(20);
	// The element to compare is encoded as a coordinated object, and the boolean answer is decoded
	// from the reply.
	messenger.encodeCoordinatedObject(element);
	boolean methodResult = messenger.sendRequest().decodeBoolean();
	messenger.free();
	return methodResult;
    }

    // Read-write attribute setters

    public void setCaption(String _caption) {
	if ((coordinationState & 4) == 0) {
	    if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		transaction.update(this, "caption", _caption, "objectUpdated");
		caption = _caption;
		transaction.commitStatement();
		return;
	    }
	    caption = _caption;
	    return;
	}

	ClientMessenger messenger = getClientMessenger(21);
	messenger.encodeString(_caption);
	messenger.sendRequest();
	messenger.free();
    }

    public void setDescription(String _description) {
	if ((coordinationState & 4) == 0) {
	    if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		transaction.update(this, "description", _description, "objectUpdated");
		description = _description;
		transaction.commitStatement();
		return;
	    }
	    description = _description;
	    return;
	}

	ClientMessenger messenger = getClientMessenger(22);
	messenger.encodeString(_description);
	messenger.sendRequest();
	messenger.free();
    }

    public void setInstalled(boolean _installed) {
	if ((coordinationState & 4) == 0) {
	    if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		// The boolean is boxed because update takes the value as an object; setInUse, setEnabled
		// and setAvailability box their values the same way.
		transaction.update(this, "installed", new Boolean(_installed), "objectUpdated");
		installed = _installed;
		transaction.commitStatement();
		return;
	    }
	    installed = _installed;
	    return;
	}

	ClientMessenger messenger = getClientMessenger(23);
	messenger.encodeBoolean(_installed);
	messenger.sendRequest();
	messenger.free();
    }

    public void setPrimaryFacet(ManagedSystemElement facet) {
	if ((coordinationState & 4) == 0) {
	    // The primary facet is changed through updateParentField by field name rather than the
	    // transaction block used by the plain setters, and this happens whatever localId holds.
	    updateParentField("primaryFacet", facet);
	    return;
	}

	ClientMessenger messenger = getClientMessenger(24);
	messenger.encodeCoordinatedObject(facet);
	messenger.sendRequest();
	messenger.free();
    }

    public void setSuperelement(ManagedSystemElement newSuperelement) {
	if ((coordinationState & 4) == 0) {
	    updateParentField("superelement", newSuperelement);
	    return;
	}

	ClientMessenger messenger = getClientMessenger(25);
	messenger.encodeCoordinatedObject(newSuperelement);
	messenger.sendRequest();
	messenger.free();
    }

    // Read-write state getters

    public int getAvailability() {
	if ((coordinationState & 4) == 0) {
	    return availability;
	}

	ClientMessenger messenger = getClientMessenger(26);
	int methodResult = messenger.sendRequest().decodeInteger();
	messenger.free();
	return methodResult;
    }

    public IdentitySet getTasks() {
	if ((coordinationState & 4) == 0) {
	    return super.getTasks();
	}

	ClientMessenger messenger = getClientMessenger(27);
	IdentitySet methodResult = (IdentitySet)messenger.sendRequest().decodeObject();
	messenger.free();
	return methodResult;
    }

    public boolean isInUse() {
	if ((coordinationState & 4) == 0) {
	    return inUse;
	}

	ClientMessenger messenger = getClientMessenger(28);
	boolean methodResult = messenger.sendRequest().decodeBoolean();
	messenger.free();
	return methodResult;
    }

    // Read-write state setters

    public void setAvailability(int anAvailabilityCode) {
	if ((coordinationState & 4) == 0) {
	    if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		// The availability code is boxed into an Integer for update, while the field keeps the
		// primitive int.
		transaction.update(this, "availability", new Integer(anAvailabilityCode), "objectUpdated");
		availability = anAvailabilityCode;
		transaction.commitStatement();
		return;
	    }
	    availability = anAvailabilityCode;
	    return;
	}

	ClientMessenger messenger = getClientMessenger(29);
	messenger.encodeInteger(anAvailabilityCode);
	messenger.sendRequest();
	messenger.free();
    }

    public void setInUse(boolean _inUse) {
	if ((coordinationState & 4) == 0) {
	    if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		transaction.update(this, "inUse", new Boolean(_inUse), "objectUpdated");
		inUse = _inUse;
		transaction.commitStatement();
		return;
	    }
	    inUse = _inUse;
	    return;
	}

	ClientMessenger messenger = getClientMessenger(30);
	messenger.encodeBoolean(_inUse);
	messenger.sendRequest();
	messenger.free();
    }

    // Configurable attribute getters.

    public String[] getConfigurableAttributes() {
	if ((coordinationState & 4) == 0) {
	    return super.getConfigurableAttributes();
	}

	ClientMessenger messenger = getClientMessenger(31);
	// The decoded reply is cast to String[], so the receiving side must return an array of exactly
	// that type.
	String[] methodResult = (String[])messenger.sendRequest().decodeObject();
	messenger.free();
	return methodResult;
    }

    public PluginType getType() {
	if ((coordinationState & 4) == 0) {
	    return type;
	}

	ClientMessenger messenger = getClientMessenger(32);
	PluginType methodResult = (PluginType)messenger.sendRequest().decodeObject();
	messenger.free();
	return methodResult;
    }

    public boolean isEnabled() {
	if ((coordinationState & 4) == 0) {
	    return enabled;
	}

	ClientMessenger messenger = getClientMessenger(33);
	boolean methodResult = messenger.sendRequest().decodeBoolean();
	messenger.free();
	return methodResult;
    }

    // Plugin lifecycle and configuration methods.

    public String open() {
	if ((coordinationState & 4) == 0) {
	    return super.open();
	}

	ClientMessenger messenger = getClientMessenger(34);
	String methodResult = (String)messenger.sendRequest().decodeObject();
	messenger.free();
	return methodResult;
    }

    public String prepare() {
	if ((coordinationState & 4) == 0) {
	    return super.prepare();
	}

	ClientMessenger messenger = getClientMessenger(35);
	String methodResult = (String)messenger.sendRequest().decodeObject();
	messenger.free();
	return methodResult;
    }

    public void setActive(boolean isActive) {
	// setActive uses mask 0xc like the master methods, so it forwards when either bit 4 or bit 8
	// is set.
	if ((coordinationState & 0xc) == 0) {
	    super.setActive(isActive);
	    return;
	}

	ClientMessenger messenger = getClientMessenger(36);
	messenger.encodeBoolean(isActive);
	messenger.sendRequest();
	messenger.free();
    }

    public void setEnabled(boolean _enabled) {
	if ((coordinationState & 4) == 0) {
	    if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		transaction.update(this, "enabled", new Boolean(_enabled), "objectUpdated");
		enabled = _enabled;
		transaction.commitStatement();
		return;
	    }
	    enabled = _enabled;
	    return;
	}

	ClientMessenger messenger = getClientMessenger(37);
	messenger.encodeBoolean(_enabled);
	messenger.sendRequest();
	messenger.free();
    }

    public void setType(PluginType _type) {
	if ((coordinationState & 4) == 0) {
	    if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		transaction.update(this, "type", _type, "objectUpdated");
		type = _type;
		transaction.commitStatement();
		return;
	    }
	    type = _type;
	    return;
	}

	ClientMessenger messenger = getClientMessenger(38);
	// The plugin type is sent as a coordinated object, and getType decodes its reply with a cast
	// to PluginType.
	messenger.encodeCoordinatedObject(_type);
	messenger.sendRequest();
	messenger.free();
    }

    public String shutdown() {
	if ((coordinationState & 4) == 0) {
	    return super.shutdown();
	}

	ClientMessenger messenger = getClientMessenger(39);
	String methodResult = (String)messenger.sendRequest().decodeObject();
	messenger.free();
	return methodResult;
    }

    public String startup() {
	if ((coordinationState & 4) == 0) {
	    return super.startup();
	}

	ClientMessenger messenger = getClientMessenger(40);
	String methodResult = (String)messenger.sendRequest().decodeObject();
	messenger.free();
	return methodResult;
    }

    // Other public methods.

    public void createUser() {
	if ((coordinationState & 4) == 0) {
	    super.createUser();
	    return;
	}

	ClientMessenger messenger = getClientMessenger(41);
	messenger.sendRequest();
	messenger.free();
    }

    public void doStartupAction() {
	if ((coordinationState & 4) == 0) {
	    super.doStartupAction();
	    return;
	}

	ClientMessenger messenger = getClientMessenger(42);
	messenger.sendRequest();
	messenger.free();
    }

    /**
     * This single-argument overload uses mask 4 and request 43 and returns nothing, while the
     * two-argument performQuery uses mask 0xc and request 2 and returns a Sequence.
     */
    public void performQuery(String query) {
	if ((coordinationState & 4) == 0) {
	    super.performQuery(query);
	    return;
	}

	ClientMessenger messenger = getClientMessenger(43);
	messenger.encodeString(query);
	messenger.sendRequest();
	messenger.free();
    }

    public void showUsers() {
	if ((coordinationState & 4) == 0) {
	    super.showUsers();
	    return;
	}

	ClientMessenger messenger = getClientMessenger(44);
	messenger.sendRequest();
	messenger.free();
    }

   // Master-slave synchronization methods.

   public void encodeState(TransportOutputStream writeStream) {
	// coordinationState goes first as a short, followed by thirteen fields in a fixed order that
	// decodeState reads back one for one, so adding or moving a field means changing encodeState,
	// decodeState and copyFrom in step.
	writeStream.encodeShort(coordinationState);

	writeStream.encodeString(name);
	writeStream.encodeString(description);
	writeStream.encodeString(caption);
	writeStream.encodeBoolean(installed);
	writeStream.encodeCoordinatedObject(superelement);
	// The three collections are written with encodeCollection and read back in decodeState with
	// decodeObject cast to IdentitySet.
	writeStream.encodeCollection(subelements);
	writeStream.encodeCoordinatedObject(primaryFacet);
	writeStream.encodeCollection(subfacets);
	writeStream.encodeInteger(availability);
	writeStream.encodeBoolean(inUse);
	writeStream.encodeCollection(tasks);
	writeStream.encodeBoolean(enabled);
	writeStream.encodeCoordinatedObject(type);
    }

    public void decodeState(TransportInputStream readStream) {
	// Reading the short into coordinationState overwrites this object's routing bits with the
	// sender's, so after decoding, every method chooses between local and forwarded paths by the
	// sender's state.
	coordinationState = readStream.decodeShort();

	name = (String)readStream.decodeObject();
	description = (String)readStream.decodeObject();
	caption = (String)readStream.decodeObject();
	installed = readStream.decodeBoolean();
	superelement = (ManagedSystemElement)readStream.decodeObject();
	// A reply that is not an IdentitySet throws ClassCastException here and leaves the fields
	// after this point undecoded.
	subelements = (IdentitySet)readStream.decodeObject();
	primaryFacet = (ManagedSystemElement)readStream.decodeObject();
	subfacets = (IdentitySet)readStream.decodeObject();
	availability = readStream.decodeInteger();
	inUse = readStream.decodeBoolean();
	tasks = (IdentitySet)readStream.decodeObject();
	enabled = readStream.decodeBoolean();
	type = (PluginType)readStream.decodeObject();
    }

   // CoordinatedObject Methods

    public boolean isCoordinated() {
	// Always returns true, unlike the inherited class this one extends.
	return true;
    }

    public void copyFrom(CoordinatedObject fromObject) {
	// Each line casts fromObject to JdbcTestX, so any other CoordinatedObject throws
	// ClassCastException on the first assignment with nothing copied. coordinationState is left
	// untouched, and object fields such as subelements and tasks are assigned by reference, so
	// both objects share the same collection instances afterwards.
	name = ((com.solvino.coordinator.databaseMgr.jdbc.JdbcTestX)fromObject).name;
	description = ((com.solvino.coordinator.databaseMgr.jdbc.JdbcTestX)fromObject).description;
	caption = ((com.solvino.coordinator.databaseMgr.jdbc.JdbcTestX)fromObject).caption;
	installed = ((com.solvino.coordinator.databaseMgr.jdbc.JdbcTestX)fromObject).installed;
	superelement = ((com.solvino.coordinator.databaseMgr.jdbc.JdbcTestX)fromObject).superelement;
	subelements = ((com.solvino.coordinator.databaseMgr.jdbc.JdbcTestX)fromObject).subelements;
	primaryFacet = ((com.solvino.coordinator.databaseMgr.jdbc.JdbcTestX)fromObject).primaryFacet;
	subfacets = ((com.solvino.coordinator.databaseMgr.jdbc.JdbcTestX)fromObject).subfacets;
	availability = ((com.solvino.coordinator.databaseMgr.jdbc.JdbcTestX)fromObject).availability;
	inUse = ((com.solvino.coordinator.databaseMgr.jdbc.JdbcTestX)fromObject).inUse;
	tasks = ((com.solvino.coordinator.databaseMgr.jdbc.JdbcTestX)fromObject).tasks;
	enabled = ((com.solvino.coordinator.databaseMgr.jdbc.JdbcTestX)fromObject).enabled;
	type = ((com.solvino.coordinator.databaseMgr.jdbc.JdbcTestX)fromObject).type;
    }

   // Public interface export descriptors: method name followed by its parameter signature slot

   public static String[] getExportDescriptors() {
	// Eight slots hold four pairs of a method name and its parameter slot; performQuery sits at 4
	// with its single String parameter descriptor at 5, while slots 1, 3 and 7 stay null for the
	// three methods that take no parameters.
	String[] exportDescriptors = new String[8];

	exportDescriptors[0] = "createUser";
	exportDescriptors[2] = "doStartupAction";
	exportDescriptors[4] = "performQuery";
	exportDescriptors[5] = "Ljava/lang/String;";
	exportDescriptors[6] = "showUsers";
	return exportDescriptors;
    }



}
