/*
 * Forwards every public TifPlatform operation it overrides either to a remote peer or to the local
 * implementation, choosing by bits of coordinationState. When the tested bit is set, the call
 * becomes a numbered request on a ClientMessenger: arguments are encoded in parameter order,
 * sendRequest is called, any result is decoded from the reply, and the messenger is freed.
 * Otherwise the inherited method or field access runs on this instance. deleteMaster,
 * disableResourceCommits, performQuery, purgeMaster, both storeMaster overloads and setActive test
 * the mask 0xc, while the rest test only bit 4. encodeState and decodeState carry the field set in
 * one fixed order, copyFrom copies those fields apart from coordinationState, and a static table
 * lists twelve methods by name and parameter descriptor.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PluginType;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
Coordinated variant of TifPlatform: while the relevant coordinationState flags
are set, each call is sent as a request through a ClientMessenger; otherwise
it runs locally.
@see com.solvino.coordinator.tif.TifPlatform
*/
public class TifPlatformX extends TifPlatform {
/**

@see com.solvino.coordinator.tif.TifPlatform#deleteMaster()
*/
@Override
public void deleteMaster() {
	// The mask 0xc covers bits 4 and 8, so either flag sends the call away: with coordinationState
	// 8, 8 & 0xc is 8 and deleteMaster goes remote, while a getter that tests only bit 4 sees 8 &
	// 4 = 0 and stays local.
	if ((coordinationState & 0xc) != 0) {
		// Each override passes its own fixed number to getClientMessenger, 0 here and up to 52
		// further down. No two overrides share a number, and a request with no arguments is told
		// apart by this number alone.
		ClientMessenger messenger = getClientMessenger(0);
		// The reply returned by sendRequest is not read, because this operation has no result.
		messenger.sendRequest();
		// free runs only after sendRequest has returned, so the messenger is held for the whole
		// round trip.
		messenger.free();
		return;
	}
	else {
		// This branch is reached only when neither bit 4 nor bit 8 is set, and the inherited
		// implementation then runs on this instance.
		super.deleteMaster();
		return;
	}
}
/**

@see com.solvino.coordinator.tif.TifPlatform#disableResourceCommits()
*/
@Override
public void disableResourceCommits() {
	// This uses the same 0xc test as deleteMaster, with request 1 and no arguments.
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(1);
		messenger.sendRequest();
		messenger.free();
		return;
	}
	else {
		super.disableResourceCommits();
		return;
	}
}
/**

@see com.solvino.coordinator.tif.TifPlatform#performQuery(String, com.solvino.coordinator.queryMgr.Filter)
*/
@Override
public Sequence performQuery(String query, Filter filter) {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(2);
		// Arguments are written in parameter order, the query string first and then the filter as
		// a coordinated object. They must be read back in that same order.
		messenger.encodeString(query);
		messenger.encodeCoordinatedObject(filter);
		// sendRequest returns the reply stream, and the result is decoded from it and cast to
		// Sequence. A reply holding any other non-null type fails here with ClassCastException.
		Sequence result = (Sequence)messenger.sendRequest().decodeObject();
		// The messenger is freed only after the result has been decoded, so the reply is fully
		// read before release.
		messenger.free();
		return result;
	}
	else {
		return super.performQuery(query,filter);
	}
}
/**

@see com.solvino.coordinator.tif.TifPlatform#purgeMaster()
*/
@Override
public void purgeMaster() {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(3);
		messenger.sendRequest();
		messenger.free();
		return;
	}
	else {
		super.purgeMaster();
		return;
	}
}
/**

@see com.solvino.coordinator.tif.TifPlatform#storeMaster()
*/
@Override
public boolean storeMaster() {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(4);
		// The result comes back as a primitive through decodeBoolean rather than as a decoded
		// object.
		boolean result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return result;
	}
	else {
		return super.storeMaster();
	}
}
/**

@see com.solvino.coordinator.tif.TifPlatform#storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection)
*/
@Override
public boolean storeMaster(DatabaseConnection connection) {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(5);
		// The connection argument is sent with encodeCoordinatedObject, the same encoding used for
		// the filter in performQuery.
		messenger.encodeCoordinatedObject(connection);
		boolean result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return result;
	}
	else {
		return super.storeMaster(connection);
	}
}
@Override
public String privateGetName() {
	// Only bit 4 is tested here, so with coordinationState 8 the name is read from the local field
	// even though the master operations above would go remote.
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(6);
		String result = (String)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else {
		// The field is returned directly instead of calling an inherited accessor.
		return name;
	}
}
@Override
public void setName(String name) {
	// Request 7 carries the new name as a string and expects no result.
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(7);
		messenger.encodeString(name);
		messenger.sendRequest();
		messenger.free();
		return;
	}
	else {
		// A nonzero localId selects the transactional path. With localId 0 the field is simply
		// assigned and no update is recorded.
		if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		// The change is recorded under the field name "name" with the label "objectUpdated" before
		// the field is assigned.
		transaction.update(this,"name",name,"objectUpdated");
		this.name = name;
		// commitStatement comes after the assignment, so the new value is already in the field
		// when the statement is committed.
		transaction.commitStatement();
	}
	else {
		// An object with localId 0 gets a plain assignment with no transaction involved.
		this.name = name;
	}
	return;
	
}
}
@Override
public String getCaption() {
	// Request 8 returns the caption, which is decoded as an object and cast to String.
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(8);
		String result = (String)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else {
		return caption;
	}
}
@Override
public String getDescription() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(9);
		String result = (String)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else {
		return description;
	}
}
@Override
public ManagedSystemElement getPhysicalFacet() {
	// Unlike the plain field getters, the local branch here calls the inherited method rather than
	// reading a field.
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(11);
		ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else {
		return super.getPhysicalFacet();
	}
}
@Override
public ManagedSystemElement getPrimaryFacet() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(12);
		ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else {
		// The field is returned as is, with no lookup through the superclass.
		return primaryFacet;
	}
}
@Override
public String getStatusDescription() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(13);
		String result = (String)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else {
		return super.getStatusDescription();
	}
}
@Override
public IdentitySet getSubelements() {
	// The remote branch returns the set decoded from the reply, and the local branch returns
	// whatever the inherited getSubelements gives.
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(14);
		IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else {
		return super.getSubelements();
	}
}
@Override
public Sequence getSubelements(Class elementClass) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(15);
		// The class argument is sent with encodeClass, the only argument in this file encoded that
		// way.
		messenger.encodeClass(elementClass);
		Sequence result = (Sequence)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else {
		return super.getSubelements(elementClass);
	}
}
@Override
public IdentitySet getSubfacets() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(16);
		IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else {
		return super.getSubfacets();
	}
}
@Override
public ManagedSystemElement getSuperelement() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(17);
		ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else {
		return superelement;
	}
}
@Override
public boolean isInstalled() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(18);
		// The boolean is read with decodeBoolean, just as storeMaster reads its result.
		boolean result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return result;
	}
	else {
		return installed;
	}
}
/**

@see com.solvino.coordinator.tif.TifPlatform#refreshMaster()
*/
@Override
public TransactionEvent refreshMaster() {
	// refreshMaster tests only bit 4, unlike deleteMaster, purgeMaster and storeMaster, so bit 8
	// alone leaves it local.
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(19);
		TransactionEvent result = (TransactionEvent)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else {
		return super.refreshMaster();
	}
}
/**

@see com.solvino.coordinator.tif.TifPlatform#representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement)
*/
@Override
public boolean representsSameThingAs(ManagedSystemElement element) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(20);
		// The element being compared is sent as a coordinated object, and the boolean answer comes
		// back in the reply.
		messenger.encodeCoordinatedObject(element);
		boolean result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return result;
	}
	else {
		return super.representsSameThingAs(element);
	}
}
@Override
public void setCaption(String caption) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(21);
		messenger.encodeString(caption);
		messenger.sendRequest();
		messenger.free();
		return;
	}
	else {
		// This follows the same localId rule as setName, recorded under the field name "caption".
		if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		transaction.update(this,"caption",caption,"objectUpdated");
		this.caption = caption;
		transaction.commitStatement();
	}
	else {
		this.caption = caption;
	}
	return;
	
}
}
@Override
public void setDescription(String description) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(22);
		messenger.encodeString(description);
		messenger.sendRequest();
		messenger.free();
		return;
	}
	else {
		if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		// The update is recorded under "description" before the assignment, and commitStatement
		// follows it.
		transaction.update(this,"description",description,"objectUpdated");
		this.description = description;
		transaction.commitStatement();
	}
	else {
		this.description = description;
	}
	return;
	
}
}
@Override
public void setInstalled(boolean installed) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(23);
		messenger.encodeBoolean(installed);
		messenger.sendRequest();
		messenger.free();
		return;
	}
	else {
		if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		// The primitive is wrapped in a Boolean so the transaction receives an object value for
		// "installed".
		transaction.update(this,"installed",new Boolean(installed),"objectUpdated");
		this.installed = installed;
		transaction.commitStatement();
	}
	else {
		this.installed = installed;
	}
	return;
	
}
}
@Override
public void setPrimaryFacet(ManagedSystemElement element) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(24);
		messenger.encodeCoordinatedObject(element);
		messenger.sendRequest();
		messenger.free();
		return;
	}
	else {
		// Locally the change goes through updateParentField with the field name, instead of the
		// transaction steps the scalar setters use.
		updateParentField("primaryFacet",element);
		return;
	}
}
@Override
public void setSuperelement(ManagedSystemElement element) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(25);
		messenger.encodeCoordinatedObject(element);
		messenger.sendRequest();
		messenger.free();
		return;
	}
	else {
		// This follows the same updateParentField route as setPrimaryFacet, here for
		// "superelement".
		updateParentField("superelement",element);
		return;
	}
}
@Override
public int getAvailability() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(26);
		// The availability comes back as a primitive through decodeInteger.
		int result = messenger.sendRequest().decodeInteger();
		messenger.free();
		return result;
	}
	else {
		return availability;
	}
}
@Override
public IdentitySet getTasks() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(27);
		IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else {
		return super.getTasks();
	}
}
@Override
public boolean isInUse() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(28);
		boolean result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return result;
	}
	else {
		return inUse;
	}
}
@Override
public void setAvailability(int availability) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(29);
		messenger.encodeInteger(availability);
		messenger.sendRequest();
		messenger.free();
		return;
	}
	else {
		if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		// The int is wrapped in an Integer for the update record, in the same way the boolean
		// setters wrap theirs.
		transaction.update(this,"availability",new Integer(availability),"objectUpdated");
		this.availability = availability;
		transaction.commitStatement();
	}
	else {
		this.availability = availability;
	}
	return;
	
}
}
@Override
public void setInUse(boolean inUse) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(30);
		messenger.encodeBoolean(inUse);
		messenger.sendRequest();
		messenger.free();
		return;
	}
	else {
		if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		// The update is recorded under "inUse" before the field is assigned and the statement is
		// committed.
		transaction.update(this,"inUse",new Boolean(inUse),"objectUpdated");
		this.inUse = inUse;
		transaction.commitStatement();
	}
	else {
		this.inUse = inUse;
	}
	return;
	
}
}
@Override
public String[] getConfigurableAttributes() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(31);
		// The reply object is cast to String[], so the remote side must return an array of
		// strings.
		String[] result = (String[])messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else {
		return super.getConfigurableAttributes();
	}
}
@Override
public PluginType getType() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(32);
		PluginType result = (PluginType)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else {
		return type;
	}
}
@Override
public boolean isEnabled() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(33);
		boolean result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return result;
	}
	else {
		return enabled;
	}
}
/**

@see com.solvino.coordinator.tif.TifPlatform#open()
*/
@Override
public String open() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(34);
		String result = (String)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else {
		return super.open();
	}
}
/**

@see com.solvino.coordinator.tif.TifPlatform#prepare()
*/
@Override
public String prepare() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(35);
		String result = (String)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else {
		return super.prepare();
	}
}
/**

@see com.solvino.coordinator.tif.TifPlatform#setActive(boolean)
*/
@Override
public void setActive(boolean active) {
	// setActive is the only setter here that uses the 0xc mask, so it goes remote on bit 8 as well
	// as on bit 4.
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(36);
		// The boolean argument is written with encodeBoolean before the request is sent.
		messenger.encodeBoolean(active);
		messenger.sendRequest();
		messenger.free();
		return;
	}
	else {
		super.setActive(active);
		return;
	}
}
@Override
public void setEnabled(boolean enabled) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(37);
		messenger.encodeBoolean(enabled);
		messenger.sendRequest();
		messenger.free();
		return;
	}
	else {
		if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		transaction.update(this,"enabled",new Boolean(enabled),"objectUpdated");
		this.enabled = enabled;
		transaction.commitStatement();
	}
	else {
		this.enabled = enabled;
	}
	return;
	
}
}
@Override
public void setType(PluginType type) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(38);
		// The type is sent as a coordinated object. The local branch hands the same object to the
		// transaction without wrapping it.
		messenger.encodeCoordinatedObject(type);
		messenger.sendRequest();
		messenger.free();
		return;
	}
	else {
		if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		// PluginType is already an object, so it goes to update directly with no boxing.
		transaction.update(this,"type",type,"objectUpdated");
		this.type = type;
		transaction.commitStatement();
	}
	else {
		this.type = type;
	}
	return;
	
}
}
/**

@see com.solvino.coordinator.tif.TifPlatform#shutdown()
*/
@Override
public String shutdown() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(39);
		// Like open and prepare, this returns the String decoded from the reply or from the
		// inherited method.
		String result = (String)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else {
		return super.shutdown();
	}
}
/**

@see com.solvino.coordinator.tif.TifPlatform#startup()
*/
@Override
public String startup() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(40);
		String result = (String)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else {
		return super.startup();
	}
}
/**

@see com.solvino.coordinator.tif.TifPlatform#consoleOffline(com.solvino.coordinator.eventMgr.SystemEvent)
*/
@Override
public void consoleOffline(SystemEvent event) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(41);
		// The event is written with encodeReference rather than encodeCoordinatedObject, the only
		// argument in this file sent this way.
		messenger.encodeReference(event);
		messenger.sendRequest();
		messenger.free();
		return;
	}
	else {
		super.consoleOffline(event);
		return;
	}
}
/**

@see com.solvino.coordinator.tif.TifPlatform#doPrepareAction()
*/
@Override
public void doPrepareAction() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(42);
		messenger.sendRequest();
		messenger.free();
		return;
	}
	else {
		super.doPrepareAction();
		return;
	}
}
/**

@see com.solvino.coordinator.tif.TifPlatform#flushDatabases()
*/
@Override
public void flushDatabases() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(43);
		messenger.sendRequest();
		messenger.free();
		return;
	}
	else {
		super.flushDatabases();
		return;
	}
}
/**

@see com.solvino.coordinator.tif.TifPlatform#instantiate(com.solvino.coordinator.tif.TestEnsemble, String)
*/
@Override
public void instantiate(TestEnsemble ensemble, String instanceName) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(44);
		// The ensemble is encoded first and the instance name second, matching the parameter
		// order.
		messenger.encodeCoordinatedObject(ensemble);
		messenger.encodeString(instanceName);
		messenger.sendRequest();
		messenger.free();
		return;
	}
	else {
		super.instantiate(ensemble,instanceName);
		return;
	}
}
/**

@see com.solvino.coordinator.tif.TifPlatform#instantiate(com.solvino.coordinator.tif.TestGang, String)
*/
@Override
public void instantiate(TestGang gang, String instanceName) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(45);
		// This overload has its own request 45, so on the wire it is picked by the number and not
		// by the argument's class.
		messenger.encodeCoordinatedObject(gang);
		messenger.encodeString(instanceName);
		messenger.sendRequest();
		messenger.free();
		return;
	}
	else {
		super.instantiate(gang,instanceName);
		return;
	}
}
/**

@see com.solvino.coordinator.tif.TifPlatform#instantiate(com.solvino.coordinator.tif.TestNode)
*/
@Override
public void instantiate(TestNode node) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(46);
		// The third instantiate overload uses request 46 and carries a single coordinated object.
		messenger.encodeCoordinatedObject(node);
		messenger.sendRequest();
		messenger.free();
		return;
	}
	else {
		super.instantiate(node);
		return;
	}
}
/**

@see com.solvino.coordinator.tif.TifPlatform#launchNodes()
*/
@Override
public Sequence launchNodes() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(47);
		// The Sequence from launchNodes is decoded from the reply and cast.
		Sequence result = (Sequence)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else {
		return super.launchNodes();
	}
}
/**

@see com.solvino.coordinator.tif.TifPlatform#openBrowser()
*/
@Override
public void openBrowser() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(48);
		messenger.sendRequest();
		messenger.free();
		return;
	}
	else {
		super.openBrowser();
		return;
	}
}
/**

@see com.solvino.coordinator.tif.TifPlatform#openTestControlPanel()
*/
@Override
public void openTestControlPanel() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(49);
		messenger.sendRequest();
		messenger.free();
		return;
	}
	else {
		super.openTestControlPanel();
		return;
	}
}
/**

@see com.solvino.coordinator.tif.TifPlatform#reset()
*/
@Override
public void reset() {
	// The requests from here to 52 carry no arguments and read no result.
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(50);
		messenger.sendRequest();
		messenger.free();
		return;
	}
	else {
		super.reset();
		return;
	}
}
/**

@see com.solvino.coordinator.tif.TifPlatform#shutdownNodes()
*/
@Override
public void shutdownNodes() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(51);
		messenger.sendRequest();
		messenger.free();
		return;
	}
	else {
		super.shutdownNodes();
		return;
	}
}
/**

@see com.solvino.coordinator.tif.TifPlatform#stopNodes()
*/
@Override
public void stopNodes() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(52);
		messenger.sendRequest();
		messenger.free();
		return;
	}
	else {
		super.stopNodes();
		return;
	}
}

/**
 * Writes coordinationState and then thirteen fields in a fixed order. decodeState reads them in
 * exactly this order, so a field added or moved here must be added or moved there as well, or
 * every later value is read into the wrong field.
 */
public void encodeState(TransportOutputStream buffer) {
    // coordinationState goes first and is written as a short, and decodeState reads it back with
    // decodeShort.
    buffer.encodeShort(coordinationState);
    // Strings are written with encodeString but read back through decodeObject with a cast to
    // String.
    buffer.encodeString(name);
    buffer.encodeString(description);
    buffer.encodeString(caption);
    buffer.encodeBoolean(installed);
    buffer.encodeCoordinatedObject(superelement);
    // The collections are written with encodeCollection and come back in decodeState as
    // IdentitySet objects.
    buffer.encodeCollection(subelements);
    buffer.encodeCoordinatedObject(primaryFacet);
    buffer.encodeCollection(subfacets);
    buffer.encodeInteger(availability);
    buffer.encodeBoolean(inUse);
    buffer.encodeCollection(tasks);
    buffer.encodeBoolean(enabled);
    buffer.encodeCoordinatedObject(type);
}
public void decodeState(TransportInputStream buffer) {
    // Decoding also overwrites coordinationState, so it changes which branch every later call on
    // this object takes.
    coordinationState = buffer.decodeShort();
    name = (String)buffer.decodeObject();
    description = (String)buffer.decodeObject();
    caption = (String)buffer.decodeObject();
    installed = buffer.decodeBoolean();
    superelement = (ManagedSystemElement)buffer.decodeObject();
    subelements = (IdentitySet)buffer.decodeObject();
    primaryFacet = (ManagedSystemElement)buffer.decodeObject();
    subfacets = (IdentitySet)buffer.decodeObject();
    availability = buffer.decodeInteger();
    inUse = buffer.decodeBoolean();
    tasks = (IdentitySet)buffer.decodeObject();
    enabled = buffer.decodeBoolean();
    // The last read must match the last write, type, or the stream is left in a different
    // position.
    type = (PluginType)buffer.decodeObject();
}
public boolean isCoordinated() {
	// This answers true without reading any state.
	return true;
}

public void copyFrom(CoordinatedObject source) {
	// Every line casts source to TifPlatformX, so a source of another class fails with
	// ClassCastException at this first line, before any field is copied.
	this.name = ((TifPlatformX)source).name;
	this.description = ((TifPlatformX)source).description;
	this.caption = ((TifPlatformX)source).caption;
	this.installed = ((TifPlatformX)source).installed;
	this.superelement = ((TifPlatformX)source).superelement;
	// Assignment copies the reference, so this instance and the source share the same subelements
	// set afterwards. subfacets and tasks below are shared in the same way.
	this.subelements = ((TifPlatformX)source).subelements;
	this.primaryFacet = ((TifPlatformX)source).primaryFacet;
	this.subfacets = ((TifPlatformX)source).subfacets;
	this.availability = ((TifPlatformX)source).availability;
	this.inUse = ((TifPlatformX)source).inUse;
	this.tasks = ((TifPlatformX)source).tasks;
	this.enabled = ((TifPlatformX)source).enabled;
	// coordinationState is not among the copied fields, so this instance keeps its own routing
	// after the copy.
	this.type = ((TifPlatformX)source).type;
}


// pairs of method name and parameter descriptor; null for methods without parameters
private static String[] exportDescriptors = new String[]{
// consoleOffline(SystemEvent)
"consoleOffline","Lcom/solvino/coordinator/eventMgr/SystemEvent;",
// doPrepareAction()
"doPrepareAction",null,
// flushDatabases()
"flushDatabases",null,
// instantiate(TestEnsemble,String)
"instantiate","Lcom/solvino/coordinator/tif/TestEnsemble;Ljava/lang/String;",
// instantiate(TestGang,String)
"instantiate","Lcom/solvino/coordinator/tif/TestGang;Ljava/lang/String;",
// instantiate(TestNode)
"instantiate","Lcom/solvino/coordinator/tif/TestNode;",
// launchNodes()
"launchNodes",null,
// openBrowser()
"openBrowser",null,
// openTestControlPanel()
"openTestControlPanel",null,
// reset()
"reset",null,
// shutdownNodes()
"shutdownNodes",null,
// stopNodes()
"stopNodes",null,
};
/**
 * Entries come in pairs: a method name at an even index, then the JVM parameter descriptor or null
 * at the next index. The twelve pairs follow the same order as the methods that use requests 41 to
 * 52.
 */
public static String[] getExportDescriptors() {
	// The clone is a new array, so callers can change its entries without touching the static
	// table, but the strings inside are shared.
	return exportDescriptors.clone();
}
}
