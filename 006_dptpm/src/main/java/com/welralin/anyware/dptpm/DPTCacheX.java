/*
 * Forwards each DPTCache operation through a ClientMessenger or runs it on this object, depending
 * on bits of the inherited coordinationState. When the tested bits are set, a method gets a
 * messenger from getClientMessenger using its own number, encodes its arguments in parameter
 * order, calls sendRequest, decodes any reply and then frees the messenger. Otherwise it returns
 * the inherited field, calls the superclass, or, for setters, records the change through a
 * transaction when localId is nonzero. encodeState and decodeState write and read the full field
 * set in one fixed order. copyFrom copies those same fields from another instance, and
 * getExportDescriptors lists name and argument-signature pairs for seven methods.
 */
package com.welralin.anyware.dptpm;

/**
 * Methods branch on coordinationState with one of two masks. Mask 12, meaning bit values 4 and 8,
 * guards deleteMaster, disableResourceCommits, performQuery, purgeMaster, both storeMaster
 * overloads and refresh. Every other forwarding method tests only 4. For example, a state of 8
 * sends deleteMaster through the messenger because 8 & 12 = 8, but answers getCaption locally
 * because 8 & 4 = 0. A state of 0 keeps every call local.
 */
public class DPTCacheX extends com.welralin.anyware.dptpm.DPTCache {
	// Pairs of exported method name and its argument signature.
	public static String[] getExportDescriptors() {
		// Each name sits in an even slot and its argument signature in the odd slot after it, so
		// seven pairs fill all 14 slots. Slots 1, 3 and 9 stay null and pair with
		// getWriteCacheSettingValues, commit and refresh, which take no arguments here. Example:
		// slots 4 and 5 give getWriteCacheSettingsString with signature I, an int, matching
		// getWriteCacheSettingsString(int).
		String ra[] = new String[14];
		ra[0] = "getWriteCacheSettingValues";
		ra[2] = "commit";
		ra[4] = "getWriteCacheSettingsString";
		ra[5] = "I";
		ra[6] = "getWriteCacheStatusString";
		ra[7] = "I";
		ra[8] = "refresh";
		ra[10] = "rollback";
		// Object arguments use the JVM descriptor form, L then the fully qualified class name with
		// slashes then a semicolon, here the Sequence parameter of rollback and updateFields.
		ra[11] = "Lcom/solvino/coordinator/utilities/Sequence;";
		ra[12] = "updateFields";
		ra[13] = "Lcom/solvino/coordinator/utilities/Sequence;";
		return ra;
	}
	/**
	 * Every field read casts source to DPTCacheX, so another CoordinatedObject subtype throws
	 * ClassCastException, and a null source throws NullPointerException, on the first statement,
	 * before anything is copied. Assignment copies references, so afterwards both objects share
	 * the same subelements, subfacets and tasks sets and the same related objects.
	 * coordinationState and localId are not copied, so this object keeps its own forwarding and
	 * transaction behaviour.
	 */
	public void copyFrom( com.solvino.coordinator.CoordinatedObject source) {
		super.name = (( com.welralin.anyware.dptpm.DPTCacheX) source).name;
		super.description = (( com.welralin.anyware.dptpm.DPTCacheX) source).description;
		super.caption = (( com.welralin.anyware.dptpm.DPTCacheX) source).caption;
		super.installed = (( com.welralin.anyware.dptpm.DPTCacheX) source).installed;
		super.superelement = (( com.welralin.anyware.dptpm.DPTCacheX) source).superelement;
		super.subelements = (( com.welralin.anyware.dptpm.DPTCacheX) source).subelements;
		super.primaryFacet = (( com.welralin.anyware.dptpm.DPTCacheX) source).primaryFacet;
		super.subfacets = (( com.welralin.anyware.dptpm.DPTCacheX) source).subfacets;
		super.availability = (( com.welralin.anyware.dptpm.DPTCacheX) source).availability;
		super.inUse = (( com.welralin.anyware.dptpm.DPTCacheX) source).inUse;
		super.tasks = (( com.welralin.anyware.dptpm.DPTCacheX) source).tasks;
		super.readCacheValue = (( com.welralin.anyware.dptpm.DPTCacheX) source).readCacheValue;
		super.readCacheEnabled = (( com.welralin.anyware.dptpm.DPTCacheX) source).readCacheEnabled;
		super.readCacheSupported = (( com.welralin.anyware.dptpm.DPTCacheX) source).readCacheSupported;
		super.discardWriteCache = (( com.welralin.anyware.dptpm.DPTCacheX) source).discardWriteCache;
		super.writeCacheSetting = (( com.welralin.anyware.dptpm.DPTCacheX) source).writeCacheSetting;
		super.writeCacheStatus = (( com.welralin.anyware.dptpm.DPTCacheX) source).writeCacheStatus;
		super.writeCacheDisableSupported = (( com.welralin.anyware.dptpm.DPTCacheX) source).writeCacheDisableSupported;
		super.container = (( com.welralin.anyware.dptpm.DPTCacheX) source).container;
	}
	/**
	 * coordinationState is written first, as a short, followed by the nineteen inherited fields in
	 * a fixed order. decodeState reads the same sequence back. Adding, removing or reordering a
	 * field here needs the matching change there, or every later field is read into the wrong
	 * slot. Related objects go through encodeCoordinatedObject and the IdentitySet fields through
	 * encodeCollection.
	 */
	public void encodeState( com.solvino.coordinator.transporter.TransportOutputStream output) {
		output.encodeShort(super.coordinationState);
		output.encodeString(super.name);
		output.encodeString(super.description);
		output.encodeString(super.caption);
		output.encodeBoolean(super.installed);
		output.encodeCoordinatedObject(super.superelement);
		output.encodeCollection(super.subelements);
		output.encodeCoordinatedObject(super.primaryFacet);
		output.encodeCollection(super.subfacets);
		output.encodeInteger(super.availability);
		output.encodeBoolean(super.inUse);
		output.encodeCollection(super.tasks);
		output.encodeInteger(super.readCacheValue);
		output.encodeBoolean(super.readCacheEnabled);
		output.encodeBoolean(super.readCacheSupported);
		output.encodeBoolean(super.discardWriteCache);
		output.encodeInteger(super.writeCacheSetting);
		output.encodeInteger(super.writeCacheStatus);
		output.encodeBoolean(super.writeCacheDisableSupported);
		output.encodeCoordinatedObject(super.container);
	}
	/**
	 * Reads in exactly the order encodeState writes. Strings, related objects and sets come back
	 * from decodeObject and are cast to the field type. If the object at some position has another
	 * type, a ClassCastException is thrown there, and the fields before it have already been
	 * overwritten.
	 */
	public void decodeState( com.solvino.coordinator.transporter.TransportInputStream input) {
		super.coordinationState = input.decodeShort();
		super.name = (String)(input.decodeObject());
		super.description = (String)(input.decodeObject());
		super.caption = (String)(input.decodeObject());
		super.installed = input.decodeBoolean();
		super.superelement = ( com.solvino.coordinator.systemMgr.ManagedSystemElement)(input.decodeObject());
		super.subelements = ( com.solvino.coordinator.utilities.IdentitySet)(input.decodeObject());
		super.primaryFacet = ( com.solvino.coordinator.systemMgr.ManagedSystemElement)(input.decodeObject());
		super.subfacets = ( com.solvino.coordinator.utilities.IdentitySet)(input.decodeObject());
		super.availability = input.decodeInteger();
		super.inUse = input.decodeBoolean();
		super.tasks = ( com.solvino.coordinator.utilities.IdentitySet)(input.decodeObject());
		super.readCacheValue = input.decodeInteger();
		super.readCacheEnabled = input.decodeBoolean();
		super.readCacheSupported = input.decodeBoolean();
		super.discardWriteCache = input.decodeBoolean();
		super.writeCacheSetting = input.decodeInteger();
		super.writeCacheStatus = input.decodeInteger();
		super.writeCacheDisableSupported = input.decodeBoolean();
		super.container = ( com.welralin.anyware.storage.Container)(input.decodeObject());
	}
	/**
	 * Returns true for every instance of this class, whatever coordinationState holds.
	 */
	public boolean isCoordinated() {
		return true;
	}
	public void deleteMaster() {
		// Forwards when bit 4 or bit 8 is set. No arguments are sent and the reply is not read, so
		// the caller gets no result from the forwarded delete.
		if ( (super.coordinationState & 12) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			// The number passed to getClientMessenger is different for every forwarding method in
			// this class. A new method needs a number none of these use.
			messenger =  super.getClientMessenger(0);
			messenger.sendRequest();
			// free runs only after sendRequest returns, releasing the messenger obtained above.
			// Every forwarding branch ends this way.
			messenger.free();
		}
		else 
			super.deleteMaster();
	}
	/**
	 * Uses the same mask-12 forwarding as deleteMaster with messenger number 1. With neither bit
	 * set, the superclass method runs on this object.
	 */
	public void disableResourceCommits() {
		if ( (super.coordinationState & 12) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			messenger =  super.getClientMessenger(1);
			messenger.sendRequest();
			messenger.free();
		}
		else 
			super.disableResourceCommits();
	}
	/**
	 * Arguments are encoded in parameter order: the query name as a string, then the filter as a
	 * coordinated object.
	 */
	public com.solvino.coordinator.utilities.Sequence performQuery(String queryName, com.solvino.coordinator.queryMgr.Filter callerFilter) {
		if ( (super.coordinationState & 12) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			com.solvino.coordinator.utilities.Sequence returnVal;
			messenger =  super.getClientMessenger(2);
			messenger.encodeString(queryName);
			messenger.encodeCoordinatedObject(callerFilter);
			// The reply is decoded as one object and cast to Sequence, and this happens before
			// free releases the messenger.
			returnVal = (com.solvino.coordinator.utilities.Sequence)(messenger.sendRequest().decodeObject());
			messenger.free();
			return returnVal;
		}
		else 
			return super.performQuery(queryName, callerFilter);
	}
	/**
	 * Forwarded under mask 12 like deleteMaster, using number 3, and no reply is read.
	 */
	public void purgeMaster() {
		if ( (super.coordinationState & 12) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			messenger =  super.getClientMessenger(3);
			messenger.sendRequest();
			messenger.free();
		}
		else 
			super.purgeMaster();
	}
	/**
	 * The result is read with decodeBoolean from the object sendRequest returns, so it reflects
	 * the forwarded store and not any field on this object.
	 */
	public boolean storeMaster() {
		if ( (super.coordinationState & 12) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			boolean returnVal;
			messenger =  super.getClientMessenger(4);
			returnVal = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return returnVal;
		}
		else 
			return super.storeMaster();
	}
	/**
	 * Differs from the no-argument overload only in its messenger number, 5, and in encoding the
	 * connection as a coordinated object before the request.
	 */
	public boolean storeMaster( com.solvino.coordinator.databaseMgr.DatabaseConnection connection) {
		if ( (super.coordinationState & 12) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			boolean returnVal;
			messenger =  super.getClientMessenger(5);
			messenger.encodeCoordinatedObject(connection);
			returnVal = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return returnVal;
		}
		else 
			return super.storeMaster(connection);
	}
	/**
	 * From here on, getters and setters forward only when bit 4 is set. The local branch returns
	 * the name field directly, without calling any superclass method.
	 */
	public String privateGetName() {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			String returnVal;
			messenger =  super.getClientMessenger(6);
			returnVal = (String)(messenger.sendRequest().decodeObject());
			messenger.free();
			return returnVal;
		}
		else 
			return super.name;
	}
	/**
	 * With bit 4 clear and a nonzero localId, the change goes through the transaction from
	 * getTransaction. update is called with this object, the field name, the new value and
	 * objectUpdated while the field still holds its old value. Then the field is assigned, and
	 * only after that does commitStatement run. With localId 0, the field is assigned and no
	 * transaction is involved.
	 */
	public void setName(String name) {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			messenger =  super.getClientMessenger(7);
			messenger.encodeString(name);
			messenger.sendRequest();
			messenger.free();
		}
		else  
			if (super.localId != 0) {
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = null;
				transaction =  super.getTransaction();
				// Each setter passes the literal name of the field it assigns, here name. A
				// renamed field needs this string changed with it.
				transaction.update(this, "name", name, "objectUpdated");
				super.name = name;
				transaction.commitStatement();
			}
			else
				super.name = name;
	}
	/**
	 * The forwarded reply is cast to String. The local branch returns the caption field as stored.
	 */
	public String getCaption() {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			String returnVal;
			messenger =  super.getClientMessenger(8);
			returnVal = (String)(messenger.sendRequest().decodeObject());
			messenger.free();
			return returnVal;
		}
		else 
			return super.caption;
	}
	/**
	 * Same shape as getCaption, using number 9 and the description field.
	 */
	public String getDescription() {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			String returnVal;
			messenger =  super.getClientMessenger(9);
			returnVal = (String)(messenger.sendRequest().decodeObject());
			messenger.free();
			return returnVal;
		}
		else 
			return super.description;
	}
	/**
	 * The local branch delegates to DPTCache.getPhysicalFacet rather than reading a field, since
	 * no physical-facet field is copied or encoded in this class.
	 */
	public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet() {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			com.solvino.coordinator.systemMgr.ManagedSystemElement returnVal;
			messenger =  super.getClientMessenger(11);
			returnVal = (com.solvino.coordinator.systemMgr.ManagedSystemElement)(messenger.sendRequest().decodeObject());
			messenger.free();
			return returnVal;
		}
		else 
			return super.getPhysicalFacet();
	}
	/**
	 * The local branch returns the primaryFacet field directly. Contrast getPhysicalFacet, which
	 * asks the superclass.
	 */
	public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet() {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			com.solvino.coordinator.systemMgr.ManagedSystemElement returnVal;
			messenger =  super.getClientMessenger(12);
			returnVal = (com.solvino.coordinator.systemMgr.ManagedSystemElement)(messenger.sendRequest().decodeObject());
			messenger.free();
			return returnVal;
		}
		else 
			return super.primaryFacet;
	}
	/**
	 * The forwarded reply is cast to String. Locally the superclass builds the value, as no field
	 * of that name is kept here.
	 */
	public String getStatusDescription() {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			String returnVal;
			messenger =  super.getClientMessenger(13);
			returnVal = (String)(messenger.sendRequest().decodeObject());
			messenger.free();
			return returnVal;
		}
		else 
			return super.getStatusDescription();
	}
	/**
	 * The local result comes from DPTCache.getSubelements, not straight from the subelements field
	 * that encodeState writes.
	 */
	public com.solvino.coordinator.utilities.IdentitySet getSubelements() {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			com.solvino.coordinator.utilities.IdentitySet returnVal;
			messenger =  super.getClientMessenger(14);
			returnVal = (com.solvino.coordinator.utilities.IdentitySet)(messenger.sendRequest().decodeObject());
			messenger.free();
			return returnVal;
		}
		else 
			return super.getSubelements();
	}
	/**
	 * The Class argument is sent with encodeClass, and the result comes back as a Sequence, while
	 * the no-argument overload returns an IdentitySet.
	 */
	public com.solvino.coordinator.utilities.Sequence getSubelements(Class type) {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			com.solvino.coordinator.utilities.Sequence returnVal;
			messenger =  super.getClientMessenger(15);
			messenger.encodeClass(type);
			returnVal = (com.solvino.coordinator.utilities.Sequence)(messenger.sendRequest().decodeObject());
			messenger.free();
			return returnVal;
		}
		else 
			return super.getSubelements(type);
	}
	/**
	 * Forwarded reply cast to IdentitySet. Locally the superclass method supplies the set.
	 */
	public com.solvino.coordinator.utilities.IdentitySet getSubfacets() {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			com.solvino.coordinator.utilities.IdentitySet returnVal;
			messenger =  super.getClientMessenger(16);
			returnVal = (com.solvino.coordinator.utilities.IdentitySet)(messenger.sendRequest().decodeObject());
			messenger.free();
			return returnVal;
		}
		else 
			return super.getSubfacets();
	}
	/**
	 * The local branch returns the superelement field as stored.
	 */
	public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement() {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			com.solvino.coordinator.systemMgr.ManagedSystemElement returnVal;
			messenger =  super.getClientMessenger(17);
			returnVal = (com.solvino.coordinator.systemMgr.ManagedSystemElement)(messenger.sendRequest().decodeObject());
			messenger.free();
			return returnVal;
		}
		else 
			return super.superelement;
	}
	/**
	 * The forwarded boolean is read with decodeBoolean. Locally the installed field is returned.
	 */
	public boolean isInstalled() {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			boolean returnVal;
			messenger =  super.getClientMessenger(18);
			returnVal = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return returnVal;
		}
		else 
			return super.installed;
	}
	/**
	 * Tests only bit 4, unlike deleteMaster, purgeMaster and storeMaster, which also forward on
	 * bit 8. With a state of 8, refreshMaster runs locally while those three are forwarded.
	 */
	public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster() {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			com.solvino.coordinator.transactionMgr.TransactionEvent returnVal;
			messenger =  super.getClientMessenger(19);
			returnVal = (com.solvino.coordinator.transactionMgr.TransactionEvent)(messenger.sendRequest().decodeObject());
			messenger.free();
			return returnVal;
		}
		else 
			return super.refreshMaster();
	}
	/**
	 * other is encoded as a coordinated object, so the comparison is made by whatever handles the
	 * request. The boolean reply is returned unchanged.
	 */
	public boolean representsSameThingAs( com.solvino.coordinator.systemMgr.ManagedSystemElement other) {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			boolean returnVal;
			messenger =  super.getClientMessenger(20);
			messenger.encodeCoordinatedObject(other);
			returnVal = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return returnVal;
		}
		else 
			return super.representsSameThingAs(other);
	}
	/**
	 * Same transaction pattern as setName, recorded under the field name caption with messenger
	 * number 21 for the forwarded case.
	 */
	public void setCaption(String caption) {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			messenger =  super.getClientMessenger(21);
			messenger.encodeString(caption);
			messenger.sendRequest();
			messenger.free();
		}
		else  
			if (super.localId != 0) {
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = null;
				transaction =  super.getTransaction();
				transaction.update(this, "caption", caption, "objectUpdated");
				super.caption = caption;
				transaction.commitStatement();
			}
			else
				super.caption = caption;
	}
	/**
	 * Same pattern again, recorded under description.
	 */
	public void setDescription(String description) {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			messenger =  super.getClientMessenger(22);
			messenger.encodeString(description);
			messenger.sendRequest();
			messenger.free();
		}
		else  
			if (super.localId != 0) {
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = null;
				transaction =  super.getTransaction();
				transaction.update(this, "description", description, "objectUpdated");
				super.description = description;
				transaction.commitStatement();
			}
			else
				super.description = description;
	}
	/**
	 * The primitive is boxed into a Boolean for transaction.update, which other setters hand
	 * String or Integer values, while the field itself keeps the primitive.
	 */
	public void setInstalled(boolean installed) {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			messenger =  super.getClientMessenger(23);
			messenger.encodeBoolean(installed);
			messenger.sendRequest();
			messenger.free();
		}
		else  
			if (super.localId != 0) {
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = null;
				transaction =  super.getTransaction();
				transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
				super.installed = installed;
				transaction.commitStatement();
			}
			else
				super.installed = installed;
	}
	/**
	 * Locally this neither assigns primaryFacet nor opens a transaction here. The change goes
	 * entirely to the inherited updateParentField, together with the field name.
	 */
	public void setPrimaryFacet( com.solvino.coordinator.systemMgr.ManagedSystemElement primaryFacet) {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			messenger =  super.getClientMessenger(24);
			messenger.encodeCoordinatedObject(primaryFacet);
			messenger.sendRequest();
			messenger.free();
		}
		else 
			super.updateParentField("primaryFacet", primaryFacet);
	}
	/**
	 * Uses updateParentField like setPrimaryFacet, naming superelement instead.
	 */
	public void setSuperelement( com.solvino.coordinator.systemMgr.ManagedSystemElement superelement) {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			messenger =  super.getClientMessenger(25);
			messenger.encodeCoordinatedObject(superelement);
			messenger.sendRequest();
			messenger.free();
		}
		else 
			super.updateParentField("superelement", superelement);
	}
	/**
	 * The forwarded reply is read with decodeInteger, so no cast is needed. Locally the
	 * availability field is returned.
	 */
	public int getAvailability() {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			int returnVal;
			messenger =  super.getClientMessenger(26);
			returnVal = messenger.sendRequest().decodeInteger();
			messenger.free();
			return returnVal;
		}
		else 
			return super.availability;
	}
	/**
	 * Locally the superclass supplies the task set, not the tasks field directly.
	 */
	public com.solvino.coordinator.utilities.IdentitySet getTasks() {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			com.solvino.coordinator.utilities.IdentitySet returnVal;
			messenger =  super.getClientMessenger(27);
			returnVal = (com.solvino.coordinator.utilities.IdentitySet)(messenger.sendRequest().decodeObject());
			messenger.free();
			return returnVal;
		}
		else 
			return super.getTasks();
	}
	/**
	 * Forwarded with number 28. Locally the inUse field is returned.
	 */
	public boolean isInUse() {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			boolean returnVal;
			messenger =  super.getClientMessenger(28);
			returnVal = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return returnVal;
		}
		else 
			return super.inUse;
	}
	/**
	 * The int is boxed into an Integer for update, and the field keeps the primitive. With localId
	 * 0, only the field changes.
	 */
	public void setAvailability(int availability) {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			messenger =  super.getClientMessenger(29);
			messenger.encodeInteger(availability);
			messenger.sendRequest();
			messenger.free();
		}
		else  
			if (super.localId != 0) {
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = null;
				transaction =  super.getTransaction();
				transaction.update(this, "availability", new Integer(availability), "objectUpdated");
				super.availability = availability;
				transaction.commitStatement();
			}
			else
				super.availability = availability;
	}
	/**
	 * Follows setInstalled: the Boolean is boxed for the transaction, and the primitive is
	 * assigned.
	 */
	public void setInUse(boolean inUse) {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			messenger =  super.getClientMessenger(30);
			messenger.encodeBoolean(inUse);
			messenger.sendRequest();
			messenger.free();
		}
		else  
			if (super.localId != 0) {
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = null;
				transaction =  super.getTransaction();
				transaction.update(this, "inUse", new Boolean(inUse), "objectUpdated");
				super.inUse = inUse;
				transaction.commitStatement();
			}
			else
				super.inUse = inUse;
	}
	/**
	 * The forwarded reply is cast to Container. Locally the container field is returned.
	 */
	public com.welralin.anyware.storage.Container getContainer() {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			com.welralin.anyware.storage.Container returnVal;
			messenger =  super.getClientMessenger(31);
			returnVal = ( com.welralin.anyware.storage.Container)(messenger.sendRequest().decodeObject());
			messenger.free();
			return returnVal;
		}
		else 
			return super.container;
	}
	/**
	 * The forwarded int is read with decodeInteger. Locally the readCacheValue field is returned.
	 */
	public int getReadCacheValue() {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			int returnVal;
			messenger =  super.getClientMessenger(32);
			returnVal = messenger.sendRequest().decodeInteger();
			messenger.free();
			return returnVal;
		}
		else 
			return super.readCacheValue;
	}
	/**
	 * Same as getReadCacheValue, using number 33 and the writeCacheSetting field.
	 */
	public int getWriteCacheSetting() {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			int returnVal;
			messenger =  super.getClientMessenger(33);
			returnVal = messenger.sendRequest().decodeInteger();
			messenger.free();
			return returnVal;
		}
		else 
			return super.writeCacheSetting;
	}
	/**
	 * Its messenger number is 48, not the next in sequence. The reply is decoded as one object and
	 * cast to int[], and locally the superclass produces the array.
	 */
	public int[] getWriteCacheSettingValues() {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			int[] returnVal;
			messenger =  super.getClientMessenger(48);
			returnVal = (int[])(messenger.sendRequest().decodeObject());
			messenger.free();
			return returnVal;
		}
		else 
			return super.getWriteCacheSettingValues();
	}
	/**
	 * Number 35, decoded with decodeInteger. Locally the writeCacheStatus field is returned.
	 */
	public int getWriteCacheStatus() {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			int returnVal;
			messenger =  super.getClientMessenger(35);
			returnVal = messenger.sendRequest().decodeInteger();
			messenger.free();
			return returnVal;
		}
		else 
			return super.writeCacheStatus;
	}
	/**
	 * Forwarded boolean reply. Locally the discardWriteCache field is returned.
	 */
	public boolean isDiscardWriteCache() {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			boolean returnVal;
			messenger =  super.getClientMessenger(36);
			returnVal = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return returnVal;
		}
		else 
			return super.discardWriteCache;
	}
	/**
	 * Number 37. Locally the readCacheEnabled field is returned.
	 */
	public boolean isReadCacheEnabled() {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			boolean returnVal;
			messenger =  super.getClientMessenger(37);
			returnVal = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return returnVal;
		}
		else 
			return super.readCacheEnabled;
	}
	/**
	 * Number 38. Locally the readCacheSupported field is returned.
	 */
	public boolean isReadCacheSupported() {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			boolean returnVal;
			messenger =  super.getClientMessenger(38);
			returnVal = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return returnVal;
		}
		else 
			return super.readCacheSupported;
	}
	/**
	 * Number 39. Locally the writeCacheDisableSupported field is returned.
	 */
	public boolean isWriteCacheDisableSupported() {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			boolean returnVal;
			messenger =  super.getClientMessenger(39);
			returnVal = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return returnVal;
		}
		else 
			return super.writeCacheDisableSupported;
	}
	/**
	 * Locally the change goes through updateOneToOneField, not updateParentField or the
	 * transaction path. It is the only setter here that does so.
	 */
	public void setContainer( com.welralin.anyware.storage.Container container) {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			messenger =  super.getClientMessenger(40);
			messenger.encodeCoordinatedObject(container);
			messenger.sendRequest();
			messenger.free();
		}
		else 
			super.updateOneToOneField("container", container);
	}
	/**
	 * Transaction pattern with the boxed Boolean, recorded under discardWriteCache.
	 */
	public void setDiscardWriteCache(boolean discardWriteCache) {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			messenger =  super.getClientMessenger(41);
			messenger.encodeBoolean(discardWriteCache);
			messenger.sendRequest();
			messenger.free();
		}
		else  
			if (super.localId != 0) {
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = null;
				transaction =  super.getTransaction();
				transaction.update(this, "discardWriteCache", new Boolean(discardWriteCache), "objectUpdated");
				super.discardWriteCache = discardWriteCache;
				transaction.commitStatement();
			}
			else
				super.discardWriteCache = discardWriteCache;
	}
	/**
	 * Same pattern, recorded under readCacheEnabled with number 42 when forwarded.
	 */
	public void setReadCacheEnabled(boolean readCacheEnabled) {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			messenger =  super.getClientMessenger(42);
			messenger.encodeBoolean(readCacheEnabled);
			messenger.sendRequest();
			messenger.free();
		}
		else  
			if (super.localId != 0) {
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = null;
				transaction =  super.getTransaction();
				transaction.update(this, "readCacheEnabled", new Boolean(readCacheEnabled), "objectUpdated");
				super.readCacheEnabled = readCacheEnabled;
				transaction.commitStatement();
			}
			else
				super.readCacheEnabled = readCacheEnabled;
	}
	/**
	 * Same pattern, recorded under readCacheSupported with number 43 when forwarded.
	 */
	public void setReadCacheSupported(boolean readCacheSupported) {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			messenger =  super.getClientMessenger(43);
			messenger.encodeBoolean(readCacheSupported);
			messenger.sendRequest();
			messenger.free();
		}
		else  
			if (super.localId != 0) {
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = null;
				transaction =  super.getTransaction();
				transaction.update(this, "readCacheSupported", new Boolean(readCacheSupported), "objectUpdated");
				super.readCacheSupported = readCacheSupported;
				transaction.commitStatement();
			}
			else
				super.readCacheSupported = readCacheSupported;
	}
	/**
	 * Example: setReadCacheValue(3) with state 0 and localId 7 calls update(this,
	 * "readCacheValue", Integer 3, "objectUpdated"), sets the field to 3 and then commits the
	 * statement. With localId 0, it only sets the field to 3.
	 */
	public void setReadCacheValue(int readCacheValue) {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			messenger =  super.getClientMessenger(44);
			messenger.encodeInteger(readCacheValue);
			messenger.sendRequest();
			messenger.free();
		}
		else  
			if (super.localId != 0) {
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = null;
				transaction =  super.getTransaction();
				transaction.update(this, "readCacheValue", new Integer(readCacheValue), "objectUpdated");
				super.readCacheValue = readCacheValue;
				transaction.commitStatement();
			}
			else
				super.readCacheValue = readCacheValue;
	}
	/**
	 * Same pattern, recorded under writeCacheDisableSupported with number 45 when forwarded.
	 */
	public void setWriteCacheDisableSupported(boolean writeCacheDisableSupported) {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			messenger =  super.getClientMessenger(45);
			messenger.encodeBoolean(writeCacheDisableSupported);
			messenger.sendRequest();
			messenger.free();
		}
		else  
			if (super.localId != 0) {
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = null;
				transaction =  super.getTransaction();
				transaction.update(this, "writeCacheDisableSupported", new Boolean(writeCacheDisableSupported), "objectUpdated");
				super.writeCacheDisableSupported = writeCacheDisableSupported;
				transaction.commitStatement();
			}
			else
				super.writeCacheDisableSupported = writeCacheDisableSupported;
	}
	/**
	 * Same pattern with a boxed Integer, recorded under writeCacheSetting.
	 */
	public void setWriteCacheSetting(int writeCacheSetting) {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			messenger =  super.getClientMessenger(46);
			messenger.encodeInteger(writeCacheSetting);
			messenger.sendRequest();
			messenger.free();
		}
		else  
			if (super.localId != 0) {
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = null;
				transaction =  super.getTransaction();
				transaction.update(this, "writeCacheSetting", new Integer(writeCacheSetting), "objectUpdated");
				super.writeCacheSetting = writeCacheSetting;
				transaction.commitStatement();
			}
			else
				super.writeCacheSetting = writeCacheSetting;
	}
	/**
	 * Same pattern with a boxed Integer, recorded under writeCacheStatus. Number 47 is the last
	 * setter number.
	 */
	public void setWriteCacheStatus(int writeCacheStatus) {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			messenger =  super.getClientMessenger(47);
			messenger.encodeInteger(writeCacheStatus);
			messenger.sendRequest();
			messenger.free();
		}
		else  
			if (super.localId != 0) {
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = null;
				transaction =  super.getTransaction();
				transaction.update(this, "writeCacheStatus", new Integer(writeCacheStatus), "objectUpdated");
				super.writeCacheStatus = writeCacheStatus;
				transaction.commitStatement();
			}
			else
				super.writeCacheStatus = writeCacheStatus;
	}
	/**
	 * Forwarded on bit 4 only, with no arguments. It appears in getExportDescriptors with a null
	 * signature.
	 */
	public void commit() {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			messenger =  super.getClientMessenger(49);
			messenger.sendRequest();
			messenger.free();
		}
		else 
			super.commit();
	}
	/**
	 * The int is encoded before sendRequest, and the reply is cast to String. It is exported with
	 * signature I.
	 */
	public String getWriteCacheSettingsString(int setting) {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			String returnVal;
			messenger =  super.getClientMessenger(50);
			messenger.encodeInteger(setting);
			returnVal = (String)(messenger.sendRequest().decodeObject());
			messenger.free();
			return returnVal;
		}
		else 
			return super.getWriteCacheSettingsString(setting);
	}
	/**
	 * Mirrors getWriteCacheSettingsString, using number 51 and the status argument.
	 */
	public String getWriteCacheStatusString(int status) {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			String returnVal;
			messenger =  super.getClientMessenger(51);
			messenger.encodeInteger(status);
			returnVal = (String)(messenger.sendRequest().decodeObject());
			messenger.free();
			return returnVal;
		}
		else 
			return super.getWriteCacheStatusString(status);
	}
	/**
	 * Unlike commit and rollback, refresh tests mask 12. A state with only bit 8 set therefore
	 * forwards refresh but runs commit locally.
	 */
	public void refresh() {
		if ( (super.coordinationState & 12) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			messenger =  super.getClientMessenger(52);
			messenger.sendRequest();
			messenger.free();
		}
		else 
			super.refresh();
	}
	/**
	 * fieldChanges is sent with encodeCollection, matching its Sequence signature in
	 * getExportDescriptors. No reply is read.
	 */
	public void rollback( com.solvino.coordinator.utilities.Sequence fieldChanges) {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			messenger =  super.getClientMessenger(53);
			messenger.encodeCollection(fieldChanges);
			messenger.sendRequest();
			messenger.free();
		}
		else 
			super.rollback(fieldChanges);
	}
	/**
	 * The updates are sent as a collection, and the reply is cast to long[]. Locally the
	 * superclass produces the array.
	 */
	public long[] updateFields( com.solvino.coordinator.utilities.Sequence updates) {
		if ( (super.coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger messenger = null;
			long[] returnVal;
			messenger =  super.getClientMessenger(54);
			messenger.encodeCollection(updates);
			returnVal = (long[])(messenger.sendRequest().decodeObject());
			messenger.free();
			return returnVal;
		}
		else 
			return super.updateFields(updates);
	}
}
