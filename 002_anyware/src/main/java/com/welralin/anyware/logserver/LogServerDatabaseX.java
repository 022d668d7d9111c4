/*
 * Runs each log-server database operation either in this process or as a numbered request to
 * another process. Each overriding method tests `coordinationState`. When the tested bits are
 * clear, it calls the superclass or reads or writes its own field. Otherwise it takes a
 * `ClientMessenger` for its `REQ_` constant, encodes its arguments in parameter order, sends the
 * request, decodes a typed reply and frees the messenger. Local setters on objects with a nonzero
 * `localId` record the change in the current transaction. `encodeState`, `decodeState` and
 * `copyFrom` handle the same ten fields, and `getExportDescriptors` lists name and parameter pairs
 * for six of the methods.
 */
package com.welralin.anyware.logserver;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.DataSource;
import com.solvino.coordinator.databaseMgr.Database;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.databaseMgr.DatabaseMapping;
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
 * LogServerDatabase subclass with coordination support: when the
 * coordination state marks this object as remote, calls are sent as
 * requests through a client messenger instead of running locally.
 *
 */
public class LogServerDatabaseX extends LogServerDatabase
{
	/**
	 * Tests mask 0xc, so bit 4 or bit 8 alone forwards the call. For example, a state of 8 gives 8
	 * & 0xc = 8 and forwards here, yet 8 & 4 = 0, so the bit-4 methods further down run locally
	 * for that same state. No argument is encoded and no reply is decoded.
	 */
	public void deleteMaster(){
		if((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_DELETEMASTER);
			messenger.sendRequest();
			messenger.free();
		} else super.deleteMaster();
	}

	/**
	 * Same 0xc test and the same no-argument, no-reply request shape as `deleteMaster`.
	 */
	public void disableResourceCommits(){
		if((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_DISABLERESOURCECOMMITS);
			messenger.sendRequest();
			messenger.free();
		} else super.disableResourceCommits();
	}

	/**
	 * When forwarded, the query string is encoded first and the filter second as a coordinated
	 * object. The reply is read as one object and cast to `Sequence`, so a reply of another type
	 * fails here with `ClassCastException`.
	 */
	public Sequence performQuery(String query, Filter filter){
		if((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_PERFORMQUERY);
			messenger.encodeString(query);
			messenger.encodeCoordinatedObject(filter);
			Sequence result = (Sequence) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		} else return super.performQuery(query, filter);
	}

	public void purgeMaster(){
		if((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_PURGEMASTER);
			messenger.sendRequest();
			messenger.free();
		} else super.purgeMaster();
	}

	/**
	 * The reply is decoded with `decodeBoolean`, a primitive read rather than an object, to match
	 * the return type.
	 */
	public boolean storeMaster(){
		if((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_STOREMASTER);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		} else return super.storeMaster();
	}

	/**
	 * The connection travels as a coordinated object. The result is decoded as a boolean, as in
	 * the no-argument overload.
	 */
	public boolean storeMaster(DatabaseConnection aConnection){
		if((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_STOREMASTER_CONNECTION);
			messenger.encodeCoordinatedObject(aConnection);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		} else return super.storeMaster(aConnection);
	}

	/**
	 * Tests only bit 4, unlike the 0xc methods above. The local branch returns the name field
	 * directly instead of calling the superclass.
	 */
	public String privateGetName(){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_PRIVATEGETNAME);
			String result = (String) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		} else return this.name;
	}


	public void setName(String name){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_SETNAME);
			messenger.encodeString(name);
			messenger.sendRequest();
			messenger.free();
		} else{
			// A `localId` of 0 takes the plain assignment with no transaction. Any other value
			// records the change in the current transaction first.
			if(this.localId != 0){
				AbstractTransaction currentTransaction = getTransaction();
				// `update` receives the field name, the new value and the event name
				// `objectUpdated` before the field is assigned. `commitStatement` runs only after
				// the field already holds the new value.
				currentTransaction.update(this, "name", name, "objectUpdated");
				this.name = name;
				currentTransaction.commitStatement();
			} else this.name = name;
		}
	}


	/**
	 * In their local branch, field-backed getters like this one read the field directly.
	 * `getLogicalFacet`, `getStatusDescription` and similar methods defer to the superclass
	 * instead.
	 */
	public String getCaption(){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_GETCAPTION);
			String result = (String) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		} else return this.caption;
	}

	public String getDescription(){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_GETDESCRIPTION);
			String result = (String) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		} else return this.description;
	}

	public ManagedSystemElement getLogicalFacet(){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_GETLOGICALFACET);
			ManagedSystemElement result = (ManagedSystemElement) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		} else return super.getLogicalFacet();
	}

	public ManagedSystemElement getPhysicalFacet(){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_GETPHYSICALFACET);
			ManagedSystemElement result = (ManagedSystemElement) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		} else return super.getPhysicalFacet();
	}

	/**
	 * The local branch returns the `primaryFacet` field itself, not a superclass result.
	 */
	public ManagedSystemElement getPrimaryFacet(){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_GETPRIMARYFACET);
			ManagedSystemElement result = (ManagedSystemElement) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		} else return this.primaryFacet;
	}

	public String getStatusDescription(){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_GETSTATUSDESCRIPTION);
			String result = (String) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		} else return super.getStatusDescription();
	}

	public IdentitySet getSubelements(){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_GETSUBELEMENTS);
			IdentitySet result = (IdentitySet) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		} else return super.getSubelements();
	}

	/**
	 * The filter class is sent with `encodeClass`, not as a coordinated object. The reply is cast
	 * to `Sequence`, whereas the no-argument form yields an `IdentitySet`.
	 */
	public Sequence getSubelements(Class filter) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_GETSUBELEMENTS_SEQUENCE);
			messenger.encodeClass(filter);
			Sequence result = (Sequence) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		} else return super.getSubelements(filter);
	}

	public IdentitySet getSubfacets(){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_GETSUBFACETS);
			IdentitySet result = (IdentitySet) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		} else return super.getSubfacets();
	}

	/**
	 * The local branch reads the `superelement` field directly, the same field that `encodeState`
	 * writes third from its object references.
	 */
	public ManagedSystemElement getSuperelement(){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_GETSUPERELEMENT);
			ManagedSystemElement result = (ManagedSystemElement) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		} else return this.superelement;
	}

	public boolean isInstalled(){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_ISINSTALLED);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		} else return this.installed;
	}

	/**
	 * Forwarded replies are cast to `TransactionEvent`. Locally the superclass result is returned
	 * unchanged.
	 */
	public TransactionEvent refreshMaster(){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_REFRESHMASTER);
			TransactionEvent result = (TransactionEvent) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		} else return super.refreshMaster();
	}

	/**
	 * The element is encoded as a coordinated object and the answer is decoded as a primitive
	 * boolean.
	 */
	public boolean representsSameThingAs(ManagedSystemElement element){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_REPRESENTSSAMETHINGAS);
			messenger.encodeCoordinatedObject(element);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		} else return super.representsSameThingAs(element);
	}

	public void setCaption(String caption){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_SETCAPTION);
			messenger.encodeString(caption);
			messenger.sendRequest();
			messenger.free();
		} else {
			// Same transaction pattern as `setName`: a nonzero `localId` goes through `update`,
			// assignment and `commitStatement` in that order.
			if(this.localId != 0){
				AbstractTransaction currentTransaction = getTransaction();
				currentTransaction.update(this, "caption", caption, "objectUpdated");
				this.caption = caption;
				currentTransaction.commitStatement();
			} else this.caption = caption;
		}
	}

	public void setDescription(String description){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_SETDESCRIPTION);
			messenger.encodeString(description);
			messenger.sendRequest();
			messenger.free();
		} else {
			// Same transaction pattern as `setName`, with field name `description`.
			if(this.localId != 0){
				AbstractTransaction currentTransaction = getTransaction();
				currentTransaction.update(this, "description", description, "objectUpdated");
				this.description = description;
				currentTransaction.commitStatement();
			} else this.description = description;
		}
	}

	public void setInstalled(boolean installed){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_SETINSTALLED);
			messenger.encodeBoolean(installed);
			messenger.sendRequest();
			messenger.free();
		} else {
			if(this.localId != 0){
				AbstractTransaction currentTransaction = getTransaction();
				// The boolean is boxed for `update`, which receives strings and other objects in
				// the sibling setters. The remote branch sends the primitive with `encodeBoolean`
				// instead.
				currentTransaction.update(this, "installed", new Boolean(installed), "objectUpdated");
				this.installed = installed;
				currentTransaction.commitStatement();
			} else this.installed = installed;
		}
	}

	public void setPrimaryFacet(ManagedSystemElement element){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_SETPRIMARYFACET);
			messenger.encodeCoordinatedObject(element);
			messenger.sendRequest();
			messenger.free();
		} else {
			// Unlike the other local setters, there is no `localId` check or explicit transaction
			// here. The field name is handed to `updateParentField` together with the new element.
			this.updateParentField("primaryFacet", element);
		}
	}

	public void setSuperelement(ManagedSystemElement element){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_SETSUPERELEMENT);
			messenger.encodeCoordinatedObject(element);
			messenger.sendRequest();
			messenger.free();
		} else {
			// Local changes to the parent go through `updateParentField` by field name, like
			// `setPrimaryFacet`.
			this.updateParentField("superelement", element);
		}
	}


	/**
	 * Tests 0xc, like `getConnection` and `connectToDatabase`, so it forwards in more states than
	 * the bit-4 methods near it.
	 */
	public DatabaseConnection createConnection(){
		if((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_CREATECONNECTION);
			DatabaseConnection result = (DatabaseConnection) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		} else return super.createConnection();
	}

	/**
	 * Tests only bit 4 and sends a request with no arguments and no decoded reply.
	 */
	public void createDefaultTables(){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_CREATEDEFAULTTABLES);
			messenger.sendRequest();
			messenger.free();
		} else super.createDefaultTables();
	}

	/**
	 * `Exception` is declared for the local superclass path. The forwarded path decodes a
	 * `DatabaseConnection` the same way `createConnection` does.
	 */
	public DatabaseConnection getConnection() throws Exception {
		if((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_GETCONNECTION);
			DatabaseConnection result = (DatabaseConnection) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		} else return super.getConnection();
	}

	/**
	 * The local branch calls the superclass, whereas `getSource` below returns its field directly.
	 */
	public DatabaseMapping getMapping(){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_GETMAPPING);
			DatabaseMapping result = (DatabaseMapping) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		} else return super.getMapping();
	}

	public DataSource getSource(){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_GETSOURCE);
			DataSource result = (DataSource) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		} else return this.source;
	}

	public void setSource(DataSource source){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_SETSOURCE);
			// The source is sent as a coordinated object. Locally it follows the same transaction
			// pattern as `setName`, with field name `source`.
			messenger.encodeCoordinatedObject(source);
			messenger.sendRequest();
			messenger.free();
		} else {
			if(this.localId != 0){
				AbstractTransaction currentTransaction = getTransaction();
				currentTransaction.update(this, "source", source, "objectUpdated");
				this.source = source;
				currentTransaction.commitStatement();
			} else this.source = source;
		}
	}



	/**
	 * Forwards under mask 0xc, while `createClient` just below forwards only under bit 4.
	 */
	public LogServerClientConnection connectToDatabase(){
		if((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_CONNECTTODATABASE);
			LogServerClientConnection result = (LogServerClientConnection) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		} else return super.connectToDatabase();
	}

	public LogServerClientConnection createClient(){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_CREATECLIENT);
			LogServerClientConnection result = (LogServerClientConnection) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		} else return super.createClient();
	}

	/**
	 * The client connection is encoded as a coordinated object. Nothing is decoded, so the call
	 * ends once `sendRequest` returns.
	 */
	public void disconnectClient(LogServerClientConnection client){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_DISCONNECTCLIENT);
			messenger.encodeCoordinatedObject(client);
			messenger.sendRequest();
			messenger.free();
		} else super.disconnectClient(client);
	}

	public LogServerDatabase getInstance(){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_GETINSTANCE);
			LogServerDatabase result = (LogServerDatabase) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		} else return super.getInstance();
	}

	/**
	 * The reply is decoded with `decodeLong` to match the primitive long result.
	 */
	public long getNewHandle(){
		if((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_GETNEWHANDLE);
			long result = messenger.sendRequest().decodeLong();
			messenger.free();
			return result;
		} else return super.getNewHandle();
	}

	/**
	 * Tests 0xc and sends the database as a coordinated object with no reply decoded.
	 */
	public void setInstance(LogServerDatabase database){
		if((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(REQ_SETINSTANCE);
			messenger.encodeCoordinatedObject(database);
			messenger.sendRequest();
			messenger.free();
		} else super.setInstance(database);
	}


	/**
	 * Writes `coordinationState` as a short, then ten fields in a fixed order. `decodeState` reads
	 * them back in exactly this order, so adding or moving a field means changing both methods
	 * together. Strings use `encodeString`, the two sets use `encodeCollection`, and object
	 * references use `encodeCoordinatedObject`.
	 */
	@Override
	public void encodeState(TransportOutputStream stream){
		stream.encodeShort(this.coordinationState);
		stream.encodeString(this.name);
		stream.encodeString(this.description);
		stream.encodeString(this.caption);
		stream.encodeBoolean(this.installed);
		stream.encodeCoordinatedObject(this.superelement);
		stream.encodeCollection(this.subelements);
		stream.encodeCoordinatedObject(this.primaryFacet);
		stream.encodeCollection(this.subfacets);
		stream.encodeCoordinatedObject(this.source);
		stream.encodeCoordinatedObject(this.mapping);
	}

	@Override
	public void decodeState(TransportInputStream stream){
		// Reading must mirror `encodeState` step for step, or every later field is taken from the
		// wrong place in the stream. The three strings and both sets come back through
		// `decodeObject` and are cast.
		this.coordinationState = stream.decodeShort();
		this.name = (String) stream.decodeObject();
		this.description = (String) stream.decodeObject();
		this.caption = (String) stream.decodeObject();
		this.installed = stream.decodeBoolean();
		this.superelement = (ManagedSystemElement) stream.decodeObject();
		this.subelements = (IdentitySet) stream.decodeObject();
		this.primaryFacet = (ManagedSystemElement) stream.decodeObject();
		this.subfacets = (IdentitySet) stream.decodeObject();
		this.source = (DataSource) stream.decodeObject();
		this.mapping = (DatabaseMapping) stream.decodeObject();
	}

	/**
	 * Returns true for every instance, with no dependence on `coordinationState`.
	 */
	@Override
	public boolean isCoordinated() {
		return true;
	}

	/**
	 * Copies the same ten fields that `encodeState` writes, but leaves `coordinationState` and
	 * `localId` as they are. The argument must be a `LogServerDatabaseX`, or the first cast throws
	 * `ClassCastException`. The two `IdentitySet` fields are assigned by reference, so both
	 * objects then share the same set instances.
	 */
	@Override
	public void copyFrom(CoordinatedObject other){
		this.name = ((LogServerDatabaseX)other).name;
		this.description = ((LogServerDatabaseX)other).description;
		this.caption = ((LogServerDatabaseX)other).caption;
		this.installed = ((LogServerDatabaseX)other).installed;
		this.superelement = ((LogServerDatabaseX)other).superelement;
		this.subelements = ((LogServerDatabaseX)other).subelements;
		this.primaryFacet = ((LogServerDatabaseX)other).primaryFacet;
		this.subfacets = ((LogServerDatabaseX)other).subfacets;
		this.source = ((LogServerDatabaseX)other).source;
		this.mapping = ((LogServerDatabaseX)other).mapping;
	}


	// Request numbers passed to getClientMessenger, one per forwarded method
	static final int REQ_DELETEMASTER = 0;
	static final int REQ_DISABLERESOURCECOMMITS = 1;
	static final int REQ_PERFORMQUERY = 2;
	static final int REQ_PURGEMASTER = 3;
	static final int REQ_STOREMASTER = 4;
	static final int REQ_STOREMASTER_CONNECTION = 5;
	static final int REQ_PRIVATEGETNAME = 6;
	static final int REQ_SETNAME = 7;
	static final int REQ_GETCAPTION = 8;
	static final int REQ_GETDESCRIPTION = 9;
	static final int REQ_GETLOGICALFACET = 10;
	static final int REQ_GETPHYSICALFACET = 11;
	static final int REQ_GETPRIMARYFACET = 12;
	static final int REQ_GETSTATUSDESCRIPTION = 13;
	static final int REQ_GETSUBELEMENTS = 14;
	static final int REQ_GETSUBELEMENTS_SEQUENCE = 15;
	static final int REQ_GETSUBFACETS = 16;
	static final int REQ_GETSUPERELEMENT = 17;
	static final int REQ_ISINSTALLED = 18;
	static final int REQ_REFRESHMASTER = 19;
	static final int REQ_REPRESENTSSAMETHINGAS = 20;
	static final int REQ_SETCAPTION = 21;
	static final int REQ_SETDESCRIPTION = 22;
	static final int REQ_SETINSTALLED = 23;
	static final int REQ_SETPRIMARYFACET = 24;
	static final int REQ_SETSUPERELEMENT = 25;
	static final int REQ_CREATECONNECTION = 26;
	static final int REQ_CREATEDEFAULTTABLES = 27;
	static final int REQ_GETCONNECTION = 28;
	static final int REQ_GETMAPPING = 29;
	static final int REQ_GETSOURCE = 30;
	static final int REQ_SETSOURCE = 31;
	static final int REQ_CONNECTTODATABASE = 32;
	static final int REQ_CREATECLIENT = 33;
	static final int REQ_DISCONNECTCLIENT = 34;
	static final int REQ_GETINSTANCE = 35;
	static final int REQ_GETNEWHANDLE = 36;
	/**
	 * The constants run from 0 to 37, and each value is used by exactly one method in this class.
	 * The two `storeMaster` overloads get 4 and 5, and the two `getSubelements` overloads get 14
	 * and 15.
	 */
	static final int REQ_SETINSTANCE = 37;

	/**
	 * Returns a flat array of name and parameter pairs. Each even index holds a method name, and
	 * the next index holds its single parameter type in JVM descriptor form, or null when the
	 * method takes no parameters. Six pairs in twelve entries cover `connectToDatabase` through
	 * `setInstance`, so a reader must step through it two entries at a time.
	 */
	public static String[] getExportDescriptors(){
		return new String[] {
			"connectToDatabase", null,
			"createClient", null,
			"disconnectClient", "Lcom/welralin/anyware/logserver/LogServerClientConnection;",
			"getInstance", null,
			"getNewHandle", null,
			"setInstance", "Lcom/welralin/anyware/logserver/LogServerDatabase;",
		};
	}

}
