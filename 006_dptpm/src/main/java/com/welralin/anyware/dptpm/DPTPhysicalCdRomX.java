/*
 * Makes a CD-ROM device object either answer calls from its own fields or pass them on to a master
 * copy, chosen per call from bits of coordinationState. A relayed call gets a ClientMessenger for
 * a fixed operation code, writes the arguments in order, sends the request, reads any typed reply
 * and then frees the messenger. A local getter returns a field or the superclass result. A local
 * setter records the change in a transaction when localId is nonzero, and otherwise just assigns
 * the field. encodeState, decodeState and copyFrom carry the same set of fields, and encodeState
 * and decodeState must keep those fields in the same order.
 */
package com.welralin.anyware.dptpm;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.DisplayStream;

/**
 * Each public operation repeats one pattern: test coordinationState, then relay or run locally. A
 * new property needs a getter, a setter, operation codes at the end of the class, and a slot in
 * encodeState, decodeState and copyFrom.
 */
public class DPTPhysicalCdRomX extends com.welralin.anyware.dptpm.DPTPhysicalCdRom
{
	/**
	 * Relays when either bit 4 or bit 8 of coordinationState is set. That is wider than the
	 * getters and setters below, which test only bit 4. For example, a coordinationState of 8
	 * gives 8 & 0xc = 8, so this call is relayed, while getCaption with the same state gives 8 & 4
	 * = 0 and reads locally.
	 */
	public void deleteMaster()
	{
		if ((coordinationState & 0xc) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eDeleteMaster);
			// The reply of sendRequest is dropped because the method is void. Only the round trip
			// matters here.
			messenger.sendRequest();
			// Frees the messenger only after the request has completed, so it must not be touched
			// after this line.
			messenger.free();
		}
		else
		{
			// The local path hands the work to the superclass unchanged.
			super.deleteMaster();		
		}
	
	}
	/**
	 * Uses the same wider 0xc test as deleteMaster, so a state with only bit 8 set still relays.
	 */
	public void disableResourceCommits()
	{
		if ((coordinationState & 0xc) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eDisableResourceCommits);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			super.disableResourceCommits();		
		}
	
	}
	/**
	 * Relays under the 0xc mask and sends two arguments. The query string goes first and the
	 * filter second, and the receiver must read them in that order.
	 */
	public com.solvino.coordinator.utilities.Sequence performQuery(String query, com.solvino.coordinator.queryMgr.Filter filter)
	{
		if ((coordinationState & 0xc) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(ePerformQuery);
			messenger.encodeString(query);
			// The filter goes as a coordinated object rather than as a plain value, which matches
			// how the other object-typed arguments in this class are sent.
			messenger.encodeCoordinatedObject(filter);

			// reply value

			com.solvino.coordinator.utilities.Sequence result = (com.solvino.coordinator.utilities.Sequence) messenger.sendRequest().decodeObject();
			// The reply stream is consumed before free, so the decoded Sequence stays valid after
			// the messenger is released.
			messenger.free();
			return result;
		}
		else
		{
			return super.performQuery(query, filter);		
		}
	
	}
	/**
	 * Relays with no arguments under the 0xc mask; locally it defers to the superclass.
	 */
	public void purgeMaster()
	{
		if ((coordinationState & 0xc) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(ePurgeMaster);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			super.purgeMaster();		
		}
	
	}
	/**
	 * The overload with no arguments uses its own code, eStoreMaster. The overload that takes a
	 * connection uses eStoreMaster2, so the receiver can tell the two apart.
	 */
	public boolean storeMaster()
	{
		if ((coordinationState & 0xc) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eStoreMaster);

			// reply value

			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			return super.storeMaster();		
		}
	
	}
	/**
	 * Sends the connection as a coordinated object under the separate eStoreMaster2 code.
	 */
	public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection connection)
	{
		if ((coordinationState & 0xc) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eStoreMaster2);
			messenger.encodeCoordinatedObject(connection);

			// reply value

			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			return super.storeMaster(connection);		
		}
	
	}
	/**
	 * Tests only bit 4, unlike the master-management calls above. When the bit is clear it returns
	 * the name field directly and does not call the superclass.
	 */
	public String privateGetName()
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(ePrivateGetName);

			// reply value

			String result = (String) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return name;		
		}
	
	}
	/**
	 * When bit 4 is set, the new name goes to the master and the local field stays as it is.
	 * Otherwise the change is applied here.
	 */
	public void setName(String name)
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eSetName);
			messenger.encodeString(name);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// A nonzero localId routes the change through the current transaction. A localId of 0
			// skips the transaction and only assigns the field.
			if (this.localId != 0)
			{
				AbstractTransaction tran = getTransaction();
				// The update is recorded while the field still holds the old value, under the
				// field name "name" and the event label "objectUpdated".
				tran.update(this, "name", name, "objectUpdated");
				// The field is assigned between the transaction update and commitStatement, so the
				// statement is committed with the new value already in place.
				this.name = name;
				// Ends this single-field statement once the field is assigned.
				tran.commitStatement();
			}
			else
			{
				// With localId 0 nothing is recorded in a transaction; only the in-memory field
				// changes.
				this.name = name;
			}
		}
	
	}
	/**
	 * Reads the caption from the master when bit 4 is set, and otherwise returns the caption
	 * field.
	 */
	public String getCaption()
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eGetCaption);

			// reply value

			String result = (String) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return caption;		
		}
	
	}
	/**
	 * Follows the same bit-4 split as getCaption, over the description field.
	 */
	public String getDescription()
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eGetDescription);

			// reply value

			String result = (String) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return description;		
		}
	
	}
	/**
	 * The local branch calls the superclass rather than reading a field, so whatever logic the
	 * superclass applies still runs when the object is not relayed.
	 */
	public com.solvino.coordinator.systemMgr.ManagedSystemElement getLogicalFacet()
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eGetLogicalFacet);

			// reply value

			com.solvino.coordinator.systemMgr.ManagedSystemElement result = (com.solvino.coordinator.systemMgr.ManagedSystemElement) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return super.getLogicalFacet();		
		}
	
	}
	/**
	 * Unlike getLogicalFacet, the local branch returns the primaryFacet field directly.
	 */
	public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet()
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eGetPrimaryFacet);

			// reply value

			com.solvino.coordinator.systemMgr.ManagedSystemElement result = (com.solvino.coordinator.systemMgr.ManagedSystemElement) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return primaryFacet;		
		}
	
	}
	/**
	 * The local branch defers to the superclass, so the description is computed there rather than
	 * stored in this class.
	 */
	public String getStatusDescription()
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eGetStatusDescription);

			// reply value

			String result = (String) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return super.getStatusDescription();		
		}
	
	}
	/**
	 * The overload with no arguments returns an IdentitySet, while the Class overload returns a
	 * Sequence. They use separate codes, eGetSubelements and eGetSubelements2.
	 */
	public com.solvino.coordinator.utilities.IdentitySet getSubelements()
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eGetSubelements);

			// reply value

			com.solvino.coordinator.utilities.IdentitySet result = (com.solvino.coordinator.utilities.IdentitySet) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return super.getSubelements();		
		}
	
	}
	/**
	 * The element class is sent with encodeClass so the master can filter the sub-elements it
	 * returns.
	 */
	public com.solvino.coordinator.utilities.Sequence getSubelements(Class elementClass)
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eGetSubelements2);
			messenger.encodeClass(elementClass);

			// reply value

			com.solvino.coordinator.utilities.Sequence result = (com.solvino.coordinator.utilities.Sequence) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return super.getSubelements(elementClass);		
		}
	
	}
	public com.solvino.coordinator.utilities.IdentitySet getSubfacets()
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eGetSubfacets);

			// reply value

			com.solvino.coordinator.utilities.IdentitySet result = (com.solvino.coordinator.utilities.IdentitySet) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return super.getSubfacets();		
		}
	
	}
	/**
	 * The local branch returns the superelement field, which setSuperelement changes through
	 * updateParentField.
	 */
	public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement()
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eGetSuperelement);

			// reply value

			com.solvino.coordinator.systemMgr.ManagedSystemElement result = (com.solvino.coordinator.systemMgr.ManagedSystemElement) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return superelement;		
		}
	
	}
	/**
	 * The boolean is read with decodeBoolean, so the master must reply with a boolean and not a
	 * boxed object.
	 */
	public boolean isInstalled()
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eIsInstalled);

			// reply value

			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			return installed;		
		}
	
	}
	/**
	 * Relaying happens under bit 4 only, unlike storeMaster and purgeMaster, which use the 0xc
	 * mask. The reply is cast to TransactionEvent.
	 */
	public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster()
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eRefreshMaster);

			// reply value

			com.solvino.coordinator.transactionMgr.TransactionEvent result = (com.solvino.coordinator.transactionMgr.TransactionEvent) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return super.refreshMaster();		
		}
	
	}
	/**
	 * The element to compare is sent as a coordinated object, and the master returns the boolean
	 * result.
	 */
	public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement element)
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eRepresentsSameThingAs);
			messenger.encodeCoordinatedObject(element);

			// reply value

			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			return super.representsSameThingAs(element);		
		}
	
	}
	/**
	 * Follows the setName pattern for caption: relay under bit 4, otherwise a transactional update
	 * when localId is nonzero.
	 */
	public void setCaption(String caption)
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eSetCaption);
			messenger.encodeString(caption);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if (this.localId != 0)
			{
				AbstractTransaction tran = getTransaction();
				tran.update(this, "caption", caption, "objectUpdated");
				this.caption = caption;
				tran.commitStatement();
			}
			else
			{
				this.caption = caption;
			}
		}
	
	}
	public void setDescription(String description)
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eSetDescription);
			messenger.encodeString(description);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if (this.localId != 0)
			{
				AbstractTransaction tran = getTransaction();
				tran.update(this, "description", description, "objectUpdated");
				this.description = description;
				tran.commitStatement();
			}
			else
			{
				this.description = description;
			}
		}
	
	}
	/**
	 * Same pattern as setName, for a primitive boolean field.
	 */
	public void setInstalled(boolean installed)
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eSetInstalled);
			// The boolean argument goes as a primitive with encodeBoolean, not as an object.
			messenger.encodeBoolean(installed);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if (this.localId != 0)
			{
				AbstractTransaction tran = getTransaction();
				// The transaction update takes an object value, so the primitive is boxed. The
				// field name string "installed" must match the field.
				tran.update(this, "installed", new Boolean(installed), "objectUpdated");
				this.installed = installed;
				tran.commitStatement();
			}
			else
			{
				this.installed = installed;
			}
		}
	
	}
	/**
	 * The local branch calls updateParentField with the field name instead of the transaction
	 * steps used by the plain-value setters, so that helper handles the write for this parent-type
	 * field.
	 */
	public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement element)
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eSetPrimaryFacet);
			messenger.encodeCoordinatedObject(element);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// The string "primaryFacet" names the field that updateParentField changes.
			this.updateParentField("primaryFacet", element);
		}
	
	}
	/**
	 * Same handling as setPrimaryFacet, for the superelement field.
	 */
	public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement element)
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eSetSuperelement);
			messenger.encodeCoordinatedObject(element);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			this.updateParentField("superelement", element);
		}
	
	}
	/**
	 * The reply is cast to PhysicalPackage, and the local branch returns the containingPackage
	 * field.
	 */
	public com.solvino.coordinator.systemMgr.PhysicalPackage getContainingPackage()
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eGetContainingPackage);

			// reply value

			com.solvino.coordinator.systemMgr.PhysicalPackage result = (com.solvino.coordinator.systemMgr.PhysicalPackage) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return containingPackage;		
		}
	
	}
	/**
	 * The string getters from here to getVersion all share the bit-4 split. Each reads the reply
	 * with decodeObject and casts it to String.
	 */
	public String getManufacturer()
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eGetManufacturer);

			// reply value

			String result = (String) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return manufacturer;		
		}
	
	}
	public String getModel()
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eGetModel);

			// reply value

			String result = (String) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return model;		
		}
	
	}
	public String getSKU()
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eGetSKU);

			// reply value

			String result = (String) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return SKU;		
		}
	
	}
	public String getSerialNumber()
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eGetSerialNumber);

			// reply value

			String result = (String) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return serialNumber;		
		}
	
	}
	public String getTag()
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eGetTag);

			// reply value

			String result = (String) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return tag;		
		}
	
	}
	public String getVersion()
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eGetVersion);

			// reply value

			String result = (String) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return version;		
		}
	
	}
	/**
	 * The package is sent as a coordinated object. Locally it goes through updateParentField under
	 * the name "containingPackage".
	 */
	public void setContainingPackage(com.solvino.coordinator.systemMgr.PhysicalPackage physicalPackage)
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eSetContainingPackage);
			messenger.encodeCoordinatedObject(physicalPackage);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			this.updateParentField("containingPackage", physicalPackage);
		}
	
	}
	/**
	 * The setters from here to setVersion repeat the setName pattern, each passing its own field
	 * name string to the transaction update.
	 */
	public void setManufacturer(String manufacturer)
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eSetManufacturer);
			messenger.encodeString(manufacturer);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if (this.localId != 0)
			{
				AbstractTransaction tran = getTransaction();
				tran.update(this, "manufacturer", manufacturer, "objectUpdated");
				this.manufacturer = manufacturer;
				tran.commitStatement();
			}
			else
			{
				this.manufacturer = manufacturer;
			}
		}
	
	}
	public void setModel(String model)
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eSetModel);
			messenger.encodeString(model);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if (this.localId != 0)
			{
				AbstractTransaction tran = getTransaction();
				tran.update(this, "model", model, "objectUpdated");
				this.model = model;
				tran.commitStatement();
			}
			else
			{
				this.model = model;
			}
		}
	
	}
	/**
	 * The transaction uses the field name "SKU" in upper case, which matches the SKU field and not
	 * the lower-case parameter name.
	 */
	public void setSKU(String sku)
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eSetSKU);
			messenger.encodeString(sku);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if (this.localId != 0)
			{
				AbstractTransaction tran = getTransaction();
				tran.update(this, "SKU", sku, "objectUpdated");
				this.SKU = sku;
				tran.commitStatement();
			}
			else
			{
				this.SKU = sku;
			}
		}
	
	}
	public void setSerialNumber(String serialNumber)
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eSetSerialNumber);
			messenger.encodeString(serialNumber);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if (this.localId != 0)
			{
				AbstractTransaction tran = getTransaction();
				tran.update(this, "serialNumber", serialNumber, "objectUpdated");
				this.serialNumber = serialNumber;
				tran.commitStatement();
			}
			else
			{
				this.serialNumber = serialNumber;
			}
		}
	
	}
	public void setTag(String tag)
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eSetTag);
			messenger.encodeString(tag);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if (this.localId != 0)
			{
				AbstractTransaction tran = getTransaction();
				tran.update(this, "tag", tag, "objectUpdated");
				this.tag = tag;
				tran.commitStatement();
			}
			else
			{
				this.tag = tag;
			}
		}
	
	}
	public void setVersion(String version)
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eSetVersion);
			messenger.encodeString(version);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if (this.localId != 0)
			{
				AbstractTransaction tran = getTransaction();
				tran.update(this, "version", version, "objectUpdated");
				this.version = version;
				tran.commitStatement();
			}
			else
			{
				this.version = version;
			}
		}
	
	}
	/**
	 * Reads deviceType under the same bit-4 split as the other string getters.
	 */
	public String getDeviceType()
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eGetDeviceType);

			// reply value

			String result = (String) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return deviceType;		
		}
	
	}
	/**
	 * Follows the setName pattern, with the field name "deviceType".
	 */
	public void setDeviceType(String deviceType)
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eSetDeviceType);
			messenger.encodeString(deviceType);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if (this.localId != 0)
			{
				AbstractTransaction tran = getTransaction();
				tran.update(this, "deviceType", deviceType, "objectUpdated");
				this.deviceType = deviceType;
				tran.commitStatement();
			}
			else
			{
				this.deviceType = deviceType;
			}
		}
	
	}
	/**
	 * The reply is read with decodeLong, which matches the long return type. getMediumRotationRate
	 * and getNumberOfHeads read int replies with decodeInteger instead.
	 */
	public long getCapacity()
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eGetCapacity);

			// reply value

			long result = messenger.sendRequest().decodeLong();
			messenger.free();
			return result;
		}
		else
		{
			return capacity;		
		}
	
	}
	/**
	 * The int reply is read with decodeInteger.
	 */
	public int getMediumRotationRate()
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eGetMediumRotationRate);

			// reply value

			int result = messenger.sendRequest().decodeInteger();
			messenger.free();
			return result;
		}
		else
		{
			return mediumRotationRate;		
		}
	
	}
	public long getNumberOfCylinders()
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eGetNumberOfCylinders);

			// reply value

			long result = messenger.sendRequest().decodeLong();
			messenger.free();
			return result;
		}
		else
		{
			return numberOfCylinders;		
		}
	
	}
	public int getNumberOfHeads()
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eGetNumberOfHeads);

			// reply value

			int result = messenger.sendRequest().decodeInteger();
			messenger.free();
			return result;
		}
		else
		{
			return numberOfHeads;		
		}
	
	}
	/**
	 * The read and write cache getters return primitive booleans through decodeBoolean.
	 */
	public boolean isReadCacheEnabled()
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eIsReadCacheEnabled);

			// reply value

			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			return readCacheEnabled;		
		}
	
	}
	public boolean isWriteCacheEnabled()
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eIsWriteCacheEnabled);

			// reply value

			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			return writeCacheEnabled;		
		}
	
	}
	/**
	 * The long value goes out with encodeLong when relayed. Locally it is boxed into a Long for
	 * the transaction update.
	 */
	public void setCapacity(long capacity)
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eSetCapacity);
			messenger.encodeLong(capacity);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if (this.localId != 0)
			{
				AbstractTransaction tran = getTransaction();
				tran.update(this, "capacity", new Long(capacity), "objectUpdated");
				this.capacity = capacity;
				tran.commitStatement();
			}
			else
			{
				this.capacity = capacity;
			}
		}
	
	}
	/**
	 * The int value goes out with encodeInteger and is boxed into an Integer for the transaction.
	 */
	public void setMediumRotationRate(int mediumRotationRate)
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eSetMediumRotationRate);
			messenger.encodeInteger(mediumRotationRate);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if (this.localId != 0)
			{
				AbstractTransaction tran = getTransaction();
				// The boxed value and the field name "mediumRotationRate" are recorded before the
				// field changes.
				tran.update(this, "mediumRotationRate", new Integer(mediumRotationRate), "objectUpdated");
				this.mediumRotationRate = mediumRotationRate;
				tran.commitStatement();
			}
			else
			{
				this.mediumRotationRate = mediumRotationRate;
			}
		}
	
	}
	/**
	 * Same pattern as setCapacity, for numberOfCylinders.
	 */
	public void setNumberOfCylinders(long numberOfCylinders)
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eSetNumberOfCylinders);
			messenger.encodeLong(numberOfCylinders);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if (this.localId != 0)
			{
				AbstractTransaction tran = getTransaction();
				tran.update(this, "numberOfCylinders", new Long(numberOfCylinders), "objectUpdated");
				this.numberOfCylinders = numberOfCylinders;
				tran.commitStatement();
			}
			else
			{
				this.numberOfCylinders = numberOfCylinders;
			}
		}
	
	}
	/**
	 * Same pattern as setMediumRotationRate, for numberOfHeads.
	 */
	public void setNumberOfHeads(int numberOfHeads)
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eSetNumberOfHeads);
			messenger.encodeInteger(numberOfHeads);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if (this.localId != 0)
			{
				AbstractTransaction tran = getTransaction();
				tran.update(this, "numberOfHeads", new Integer(numberOfHeads), "objectUpdated");
				this.numberOfHeads = numberOfHeads;
				tran.commitStatement();
			}
			else
			{
				this.numberOfHeads = numberOfHeads;
			}
		}
	
	}
	/**
	 * Same pattern as setInstalled, for readCacheEnabled.
	 */
	public void setReadCacheEnabled(boolean readCacheEnabled)
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eSetReadCacheEnabled);
			messenger.encodeBoolean(readCacheEnabled);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if (this.localId != 0)
			{
				AbstractTransaction tran = getTransaction();
				tran.update(this, "readCacheEnabled", new Boolean(readCacheEnabled), "objectUpdated");
				this.readCacheEnabled = readCacheEnabled;
				tran.commitStatement();
			}
			else
			{
				this.readCacheEnabled = readCacheEnabled;
			}
		}
	
	}
	/**
	 * Same pattern as setInstalled, for writeCacheEnabled.
	 */
	public void setWriteCacheEnabled(boolean writeCacheEnabled)
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(eSetWriteCacheEnabled);
			messenger.encodeBoolean(writeCacheEnabled);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if (this.localId != 0)
			{
				AbstractTransaction tran = getTransaction();
				tran.update(this, "writeCacheEnabled", new Boolean(writeCacheEnabled), "objectUpdated");
				this.writeCacheEnabled = writeCacheEnabled;
				tran.commitStatement();
			}
			else
			{
				this.writeCacheEnabled = writeCacheEnabled;
			}
		}
	
	}
	/**
	 * The display stream is sent with encodeReference, not encoded as a coordinated object or a
	 * value. The master returns a boolean reply.
	 */
	public boolean printState(DisplayStream stream)
	{
		if ((coordinationState & 4) != 0) {
			
			// relay request to master 

			ClientMessenger messenger = getClientMessenger(ePrintState);
			messenger.encodeReference(stream);

			// reply value

			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			return super.printState(stream);		
		}
	
	}
	/**
	 * Writes the full state in a fixed order, and decodeState reads it back in exactly that order.
	 * A field added, dropped or moved here must change the same way there, or every later field is
	 * read wrongly.
	 */
	public void encodeState(TransportOutputStream encoder)
	{
		// coordinationState goes first as a short, so the receiver learns its routing bits before
		// any field data.
		encoder.encodeShort(coordinationState);
		encoder.encodeString(name);
		encoder.encodeString(description);
		encoder.encodeString(caption);
		encoder.encodeBoolean(installed);
		// Object references and collections use encodeCoordinatedObject and encodeCollection,
		// while strings and primitives use typed encoders.
		encoder.encodeCoordinatedObject(superelement);
		encoder.encodeCollection(subelements);
		encoder.encodeCoordinatedObject(primaryFacet);
		encoder.encodeCollection(subfacets);
		encoder.encodeString(tag);
		encoder.encodeString(manufacturer);
		encoder.encodeString(serialNumber);
		encoder.encodeString(model);
		encoder.encodeString(version);
		encoder.encodeString(SKU);
		encoder.encodeCoordinatedObject(containingPackage);
		encoder.encodeString(deviceType);
		// The numeric fields keep their widths: heads and rotation rate are ints, and cylinders
		// and capacity are longs. The matching decode calls must use the same widths.
		encoder.encodeInteger(numberOfHeads);
		encoder.encodeLong(numberOfCylinders);
		encoder.encodeInteger(mediumRotationRate);
		encoder.encodeLong(capacity);
		encoder.encodeBoolean(readCacheEnabled);
		encoder.encodeBoolean(writeCacheEnabled);
		// index is the last field written, and decodeState reads it last as well.
		encoder.encodeInteger(index);
	}
	/**
	 * Restores the fields in the order encodeState wrote them. Primitives are read with typed
	 * decoders. Strings, references and collections are read as generic objects and cast, so a
	 * mismatch in order shows up as a ClassCastException or as wrong values.
	 */
	public void decodeState(TransportInputStream decoder)
	{
		// Restoring coordinationState first means that every later call on this object is routed
		// by the decoded bits.
		coordinationState = decoder.decodeShort();
		name = (String) decoder.decodeObject();
		description = (String) decoder.decodeObject();
		caption = (String) decoder.decodeObject();
		installed = decoder.decodeBoolean();
		superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement) decoder.decodeObject();
		subelements = (com.solvino.coordinator.utilities.IdentitySet) decoder.decodeObject();
		primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement) decoder.decodeObject();
		subfacets = (com.solvino.coordinator.utilities.IdentitySet) decoder.decodeObject();
		tag = (String) decoder.decodeObject();
		manufacturer = (String) decoder.decodeObject();
		serialNumber = (String) decoder.decodeObject();
		model = (String) decoder.decodeObject();
		version = (String) decoder.decodeObject();
		SKU = (String) decoder.decodeObject();
		containingPackage = (com.solvino.coordinator.systemMgr.PhysicalPackage) decoder.decodeObject();
		deviceType = (String) decoder.decodeObject();
		numberOfHeads = decoder.decodeInteger();
		numberOfCylinders = decoder.decodeLong();
		mediumRotationRate = decoder.decodeInteger();
		capacity = decoder.decodeLong();
		readCacheEnabled = decoder.decodeBoolean();
		writeCacheEnabled = decoder.decodeBoolean();
		index = decoder.decodeInteger();
	}
	/**
	 * Returns a new array that is empty, so no export descriptors are listed for this class.
	 */
	public static String[] getExportDescriptors()
	{
		String[] result=
		{
		
		};
		return result;
	}
	/**
	 * Always reports true, whatever coordinationState holds.
	 */
	public boolean isCoordinated()
	{
		return true;
	}
	/**
	 * Copies every field carried by encodeState except coordinationState, so the target keeps its
	 * own routing bits. The source must be a DPTPhysicalCdRomX, or each cast throws a
	 * ClassCastException.
	 */
	public void copyFrom(CoordinatedObject source)
	{
		this.name = ((DPTPhysicalCdRomX) source).name;
		this.description = ((DPTPhysicalCdRomX) source).description;
		this.caption = ((DPTPhysicalCdRomX) source).caption;
		this.installed = ((DPTPhysicalCdRomX) source).installed;
		this.superelement = ((DPTPhysicalCdRomX) source).superelement;
		// The subelements and subfacets sets are assigned by reference, so after the copy both
		// objects share the same IdentitySet instances.
		this.subelements = ((DPTPhysicalCdRomX) source).subelements;
		this.primaryFacet = ((DPTPhysicalCdRomX) source).primaryFacet;
		this.subfacets = ((DPTPhysicalCdRomX) source).subfacets;
		this.tag = ((DPTPhysicalCdRomX) source).tag;
		this.manufacturer = ((DPTPhysicalCdRomX) source).manufacturer;
		this.serialNumber = ((DPTPhysicalCdRomX) source).serialNumber;
		this.model = ((DPTPhysicalCdRomX) source).model;
		this.version = ((DPTPhysicalCdRomX) source).version;
		this.SKU = ((DPTPhysicalCdRomX) source).SKU;
		this.containingPackage = ((DPTPhysicalCdRomX) source).containingPackage;
		this.deviceType = ((DPTPhysicalCdRomX) source).deviceType;
		this.numberOfHeads = ((DPTPhysicalCdRomX) source).numberOfHeads;
		this.numberOfCylinders = ((DPTPhysicalCdRomX) source).numberOfCylinders;
		this.mediumRotationRate = ((DPTPhysicalCdRomX) source).mediumRotationRate;
		this.capacity = ((DPTPhysicalCdRomX) source).capacity;
		this.readCacheEnabled = ((DPTPhysicalCdRomX) source).readCacheEnabled;
		this.writeCacheEnabled = ((DPTPhysicalCdRomX) source).writeCacheEnabled;
		// index is copied last, which matches its place at the end of the encoded state.
		this.index = ((DPTPhysicalCdRomX) source).index;
	}
	/**
	 * Operation codes passed to getClientMessenger. Each relaying method uses its own constant to
	 * name the call for the master, so the values must stay distinct.
	 */
	private static final int eDeleteMaster = 0;
	private static final int eDisableResourceCommits = 1;
	private static final int ePerformQuery = 2;
	private static final int ePurgeMaster = 3;
	private static final int eStoreMaster = 4;
	/**
	 * This code belongs to the storeMaster overload that takes a DatabaseConnection, which keeps
	 * it apart from eStoreMaster.
	 */
	private static final int eStoreMaster2 = 5;
	private static final int ePrivateGetName = 6;
	private static final int eSetName = 7;
	private static final int eGetCaption = 8;
	private static final int eGetDescription = 9;
	private static final int eGetLogicalFacet = 10;
	private static final int eGetPrimaryFacet = 12;
	private static final int eGetStatusDescription = 13;
	private static final int eGetSubelements = 14;
	/**
	 * This code belongs to the getSubelements overload that takes a Class, which keeps it apart
	 * from eGetSubelements.
	 */
	private static final int eGetSubelements2 = 15;
	private static final int eGetSubfacets = 16;
	private static final int eGetSuperelement = 17;
	private static final int eIsInstalled = 18;
	private static final int eRefreshMaster = 19;
	private static final int eRepresentsSameThingAs = 20;
	private static final int eSetCaption = 21;
	private static final int eSetDescription = 22;
	private static final int eSetInstalled = 23;
	private static final int eSetPrimaryFacet = 24;
	private static final int eSetSuperelement = 25;
	private static final int eGetContainingPackage = 26;
	private static final int eGetManufacturer = 27;
	private static final int eGetModel = 28;
	private static final int eGetSKU = 29;
	private static final int eGetSerialNumber = 30;
	private static final int eGetTag = 31;
	private static final int eGetVersion = 32;
	private static final int eSetContainingPackage = 33;
	private static final int eSetManufacturer = 34;
	private static final int eSetModel = 35;
	private static final int eSetSKU = 36;
	private static final int eSetSerialNumber = 37;
	private static final int eSetTag = 38;
	private static final int eSetVersion = 39;
	private static final int eGetDeviceType = 40;
	private static final int eSetDeviceType = 41;
	private static final int eGetCapacity = 42;
	private static final int eGetMediumRotationRate = 43;
	private static final int eGetNumberOfCylinders = 44;
	private static final int eGetNumberOfHeads = 45;
	private static final int eIsReadCacheEnabled = 46;
	private static final int eIsWriteCacheEnabled = 47;
	private static final int eSetCapacity = 48;
	private static final int eSetMediumRotationRate = 49;
	private static final int eSetNumberOfCylinders = 50;
	private static final int eSetNumberOfHeads = 51;
	private static final int eSetReadCacheEnabled = 52;
	private static final int eSetWriteCacheEnabled = 53;
	/**
	 * ePrintState is the highest code, and printState uses it.
	 */
	private static final int ePrintState = 54;

}
