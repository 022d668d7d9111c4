/*
 * Forwards each property read, property write and lifecycle call of a disk drive object to a
 * remote side, or runs it on this instance, choosing per call from bits of the inherited
 * coordinationState field. Lifecycle and query methods test the mask 0xc, and the property
 * methods, commit and most others test only bit 4. Every forwarded call follows the same order:
 * get a ClientMessenger with the method's own number, encode the arguments onto it, call
 * sendRequest, decode any result from the returned stream, then free the messenger. Local setters
 * record the change in a transaction when localId is non-zero. encodeState, decodeState and
 * copyFrom each move the full set of persistent fields and have to be kept in step with one
 * another.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.PropertyNotSupportedException;
import com.welralin.anyware.common.PropertyNotSetException;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

// Each call is sent through a ClientMessenger when the coordination state flags are set,
// otherwise it is handled on the local object.
public class DPTPhysicalDiskDriveX extends com.welralin.anyware.dptpm.DPTPhysicalDiskDrive {
	/**
	 * Tests both bits of 0xc, where the property methods test only 4: with coordinationState 8, 8
	 * & 0xc is 8, so this call is forwarded, while 8 & 4 is 0, so a getter on the same object
	 * still reads its own field. Nothing is encoded, and the reply stream is ignored.
	 */
	public void deleteMaster() {
		if ((coordinationState & 0xc) == 0) super.deleteMaster();
		else {
			final ClientMessenger messenger = getClientMessenger(0);
			messenger.sendRequest();
			// The messenger is freed once the request has returned; every forwarded branch in this
			// class ends this way.
			messenger.free();
		}
	}
	
	/**
	 * Uses the same 0xc dispatch as deleteMaster; the forwarded form carries no arguments and
	 * reads no reply.
	 */
	public void disableResourceCommits() {
		if ((coordinationState & 0xc) == 0) super.disableResourceCommits();
		else {
			final ClientMessenger messenger = getClientMessenger(1);
			messenger.sendRequest();
			messenger.free();
		}
	}
	
	/**
	 * The forwarded form writes the query text and then the filter, in that order, before sending.
	 * The reply is decoded as a generic object and cast to Sequence, so a reply of any other type
	 * raises ClassCastException here.
	 */
	public Sequence performQuery(String query, Filter filter) {
		if ((coordinationState & 0xc) == 0) return super.performQuery(query, filter);
		else {
			final ClientMessenger messenger = getClientMessenger(2);

			// The messenger is itself a TransportOutputStream, so arguments are written straight
			// into the request it is about to send.
			final TransportOutputStream tos = messenger;

			tos.encodeString(query);
			tos.encodeCoordinatedObject(filter);

			// All arguments are encoded before this call, which hands back the stream that holds
			// the reply.
			final TransportInputStream in = messenger.sendRequest();
			// The result is read from the reply stream before the messenger is freed.
			final Sequence rv = (Sequence)in.decodeObject();
			messenger.free();
			return rv;
		}
	}
	
	/**
	 * Uses the same 0xc dispatch and argument-free request as deleteMaster.
	 */
	public void purgeMaster() {
		if ((coordinationState & 0xc) == 0) super.purgeMaster();
		else {
			final ClientMessenger messenger = getClientMessenger(3);
			messenger.sendRequest();
			messenger.free();
		}
	}
	
	/**
	 * The forwarded form reads the outcome with decodeBoolean instead of decodeObject, so no cast
	 * is involved.
	 */
	public boolean storeMaster() {
		if ((coordinationState & 0xc) == 0) return super.storeMaster();
		else {
			final ClientMessenger messenger = getClientMessenger(4);

			final TransportInputStream in = messenger.sendRequest();
			final boolean rv = in.decodeBoolean();
			messenger.free();
			return rv;
		}
	}
	
	/**
	 * This overload sends the connection with encodeCoordinatedObject and uses a messenger number
	 * different from the one in the no-argument storeMaster.
	 */
	public boolean storeMaster(DatabaseConnection connection) {
		if ((coordinationState & 0xc) == 0) return super.storeMaster(connection);
		else {
			final ClientMessenger messenger = getClientMessenger(5);

			final TransportOutputStream tos = messenger;

			tos.encodeCoordinatedObject(connection);

			final TransportInputStream in = messenger.sendRequest();
			final boolean rv = in.decodeBoolean();
			messenger.free();
			return rv;
		}
	}
	
	/**
	 * Checks only bit 4, so an object with only bit 8 set answers from its own name field. Locally
	 * it returns the field directly without calling the superclass.
	 */
	public String privateGetName() {
		if ((coordinationState & 4) == 0) return name;
		else {
			final ClientMessenger messenger = getClientMessenger(6);

			final TransportInputStream in = messenger.sendRequest();
			final String rv = (String)in.decodeObject();
			messenger.free();
			return rv;
		}
	}
	
	/**
	 * With bit 4 clear and a non-zero localId, the change goes through transaction.update while
	 * name still holds its old value; then the field is assigned and commitStatement ends the
	 * statement. With localId 0 the field is assigned and no transaction is used.
	 */
	public void setName(java.lang.String name) {
		if ((coordinationState & 4) == 0) {
			if (localId != 0) {
				final AbstractTransaction transaction = getTransaction();
				// The property string must match the field name, and every setter in this class
				// passes the same event string, objectUpdated.
				transaction.update(this, "name", name, "objectUpdated");
				this.name = name;
				transaction.commitStatement();
			}
			else this.name = name;
		}
		else {
			final ClientMessenger messenger = getClientMessenger(7);

			final TransportOutputStream tos = messenger;

			// Only the new value is encoded, and the reply stream returned by sendRequest is not
			// read.
			tos.encodeString(name);

			messenger.sendRequest();
			messenger.free();
		}
	}
	
	public String getCaption() {
		if ((coordinationState & 4) == 0) return caption;
		else {
			final ClientMessenger messenger = getClientMessenger(8);

			final TransportInputStream in = messenger.sendRequest();
			final String rv = (String)in.decodeObject();
			messenger.free();
			return rv;
		}
	}
	
	public String getDescription() {
		if ((coordinationState & 4) == 0) return description;
		else {
			final ClientMessenger messenger = getClientMessenger(9);

			final TransportInputStream in = messenger.sendRequest();
			final String rv = (String)in.decodeObject();
			messenger.free();
			return rv;
		}
	}
	
	/**
	 * Locally this delegates to the superclass instead of returning a field; encodeState writes no
	 * logicalFacet field.
	 */
	public com.solvino.coordinator.systemMgr.ManagedSystemElement getLogicalFacet() {
		if ((coordinationState & 4) == 0) return super.getLogicalFacet();
		else {
			final ClientMessenger messenger = getClientMessenger(10);

			final TransportInputStream in = messenger.sendRequest();
			final com.solvino.coordinator.systemMgr.ManagedSystemElement rv = (com.solvino.coordinator.systemMgr.ManagedSystemElement)in.decodeObject();
			messenger.free();
			return rv;
		}
	}
	
	/**
	 * Returns the primaryFacet field when bit 4 is clear; the forwarded reply is cast to
	 * ManagedSystemElement.
	 */
	public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet() {
		if ((coordinationState & 4) == 0) return primaryFacet;
		else {
			final ClientMessenger messenger = getClientMessenger(12);

			final TransportInputStream in = messenger.sendRequest();
			final com.solvino.coordinator.systemMgr.ManagedSystemElement rv = (com.solvino.coordinator.systemMgr.ManagedSystemElement)in.decodeObject();
			messenger.free();
			return rv;
		}
	}
	
	/**
	 * The local value comes from the superclass; encodeState writes no status field.
	 */
	public String getStatusDescription() {
		if ((coordinationState & 4) == 0) return super.getStatusDescription();
		else {
			final ClientMessenger messenger = getClientMessenger(13);

			final TransportInputStream in = messenger.sendRequest();
			final String rv = (String)in.decodeObject();
			messenger.free();
			return rv;
		}
	}
	
	/**
	 * The local branch calls the superclass rather than returning the subelements field that
	 * encodeState writes.
	 */
	public com.solvino.coordinator.utilities.IdentitySet getSubelements() {
		if ((coordinationState & 4) == 0) return super.getSubelements();
		else {
			final ClientMessenger messenger = getClientMessenger(14);

			final TransportInputStream in = messenger.sendRequest();
			final com.solvino.coordinator.utilities.IdentitySet rv = (com.solvino.coordinator.utilities.IdentitySet)in.decodeObject();
			messenger.free();
			return rv;
		}
	}
	
	/**
	 * The Class argument is sent with encodeClass, and the result comes back as a Sequence, while
	 * the no-argument overload returns an IdentitySet.
	 */
	public com.solvino.coordinator.utilities.Sequence getSubelements(java.lang.Class type) {
		if ((coordinationState & 4) == 0) return super.getSubelements(type);
		else {
			final ClientMessenger messenger = getClientMessenger(15);

			final TransportOutputStream tos = messenger;

			tos.encodeClass(type);

			final TransportInputStream in = messenger.sendRequest();
			final com.solvino.coordinator.utilities.Sequence rv = (com.solvino.coordinator.utilities.Sequence)in.decodeObject();
			messenger.free();
			return rv;
		}
	}
	
	public com.solvino.coordinator.utilities.IdentitySet getSubfacets() {
		if ((coordinationState & 4) == 0) return super.getSubfacets();
		else {
			final ClientMessenger messenger = getClientMessenger(16);

			final TransportInputStream in = messenger.sendRequest();
			final com.solvino.coordinator.utilities.IdentitySet rv = (com.solvino.coordinator.utilities.IdentitySet)in.decodeObject();
			messenger.free();
			return rv;
		}
	}
	
	public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement() {
		if ((coordinationState & 4) == 0) return superelement;
		else {
			final ClientMessenger messenger = getClientMessenger(17);

			final TransportInputStream in = messenger.sendRequest();
			final com.solvino.coordinator.systemMgr.ManagedSystemElement rv = (com.solvino.coordinator.systemMgr.ManagedSystemElement)in.decodeObject();
			messenger.free();
			return rv;
		}
	}
	
	public boolean isInstalled() {
		if ((coordinationState & 4) == 0) return installed;
		else {
			final ClientMessenger messenger = getClientMessenger(18);

			final TransportInputStream in = messenger.sendRequest();
			final boolean rv = in.decodeBoolean();
			messenger.free();
			return rv;
		}
	}
	
	/**
	 * Unlike deleteMaster and purgeMaster, this lifecycle call checks only bit 4, so with
	 * coordinationState 8 it runs locally. The forwarded reply is cast to TransactionEvent.
	 */
	public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster() {
		if ((coordinationState & 4) == 0) return super.refreshMaster();
		else {
			final ClientMessenger messenger = getClientMessenger(19);

			final TransportInputStream in = messenger.sendRequest();
			final com.solvino.coordinator.transactionMgr.TransactionEvent rv = (com.solvino.coordinator.transactionMgr.TransactionEvent)in.decodeObject();
			messenger.free();
			return rv;
		}
	}
	
	/**
	 * The element to compare is sent as a coordinated object, and the result comes back as a
	 * boolean.
	 */
	public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
		if ((coordinationState & 4) == 0) return super.representsSameThingAs(element);
		else {
			final ClientMessenger messenger = getClientMessenger(20);

			final TransportOutputStream tos = messenger;

			tos.encodeCoordinatedObject(element);

			final TransportInputStream in = messenger.sendRequest();
			final boolean rv = in.decodeBoolean();
			messenger.free();
			return rv;
		}
	}
	
	public void setCaption(java.lang.String caption) {
		if ((coordinationState & 4) == 0) {
			if (localId != 0) {
				final AbstractTransaction transaction = getTransaction();
				transaction.update(this, "caption", caption, "objectUpdated");
				this.caption = caption;
				transaction.commitStatement();
			}
			else this.caption = caption;
		}
		else {
			final ClientMessenger messenger = getClientMessenger(21);

			final TransportOutputStream tos = messenger;

			tos.encodeString(caption);

			messenger.sendRequest();
			messenger.free();
		}
	}
	
	public void setDescription(java.lang.String description) {
		if ((coordinationState & 4) == 0) {
			if (localId != 0) {
				final AbstractTransaction transaction = getTransaction();
				transaction.update(this, "description", description, "objectUpdated");
				this.description = description;
				transaction.commitStatement();
			}
			else this.description = description;
		}
		else {
			final ClientMessenger messenger = getClientMessenger(22);

			final TransportOutputStream tos = messenger;

			tos.encodeString(description);

			messenger.sendRequest();
			messenger.free();
		}
	}
	
	/**
	 * The boolean is boxed before it is passed to transaction.update; the forwarded form writes
	 * the primitive with encodeBoolean.
	 */
	public void setInstalled(boolean installed) {
		if ((coordinationState & 4) == 0) {
			if (localId != 0) {
				final AbstractTransaction transaction = getTransaction();
				transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
				this.installed = installed;
				transaction.commitStatement();
			}
			else this.installed = installed;
		}
		else {
			final ClientMessenger messenger = getClientMessenger(23);

			final TransportOutputStream tos = messenger;

			tos.encodeBoolean(installed);

			messenger.sendRequest();
			messenger.free();
		}
	}
	
	/**
	 * A local change goes through updateParentField with the field name as a string instead of
	 * through a transaction here, so that string must match the field primaryFacet.
	 */
	public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
		if ((coordinationState & 4) == 0) updateParentField("primaryFacet", element);
		else {
			final ClientMessenger messenger = getClientMessenger(24);

			final TransportOutputStream tos = messenger;

			tos.encodeCoordinatedObject(element);

			messenger.sendRequest();
			messenger.free();
		}
	}
	
	/**
	 * Uses the same updateParentField route as setPrimaryFacet, keyed by the field name
	 * superelement.
	 */
	public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
		if ((coordinationState & 4) == 0) updateParentField("superelement", element);
		else {
			final ClientMessenger messenger = getClientMessenger(25);

			final TransportOutputStream tos = messenger;

			tos.encodeCoordinatedObject(element);

			messenger.sendRequest();
			messenger.free();
		}
	}
	
	public com.solvino.coordinator.systemMgr.PhysicalPackage getContainingPackage() {
		if ((coordinationState & 4) == 0) return containingPackage;
		else {
			final ClientMessenger messenger = getClientMessenger(26);

			final TransportInputStream in = messenger.sendRequest();
			final com.solvino.coordinator.systemMgr.PhysicalPackage rv = (com.solvino.coordinator.systemMgr.PhysicalPackage)in.decodeObject();
			messenger.free();
			return rv;
		}
	}
	
	public String getManufacturer() {
		if ((coordinationState & 4) == 0) return manufacturer;
		else {
			final ClientMessenger messenger = getClientMessenger(27);

			final TransportInputStream in = messenger.sendRequest();
			final String rv = (String)in.decodeObject();
			messenger.free();
			return rv;
		}
	}
	
	public String getModel() {
		if ((coordinationState & 4) == 0) return model;
		else {
			final ClientMessenger messenger = getClientMessenger(28);

			final TransportInputStream in = messenger.sendRequest();
			final String rv = (String)in.decodeObject();
			messenger.free();
			return rv;
		}
	}
	
	public String getSKU() {
		if ((coordinationState & 4) == 0) return SKU;
		else {
			final ClientMessenger messenger = getClientMessenger(29);

			final TransportInputStream in = messenger.sendRequest();
			final String rv = (String)in.decodeObject();
			messenger.free();
			return rv;
		}
	}
	
	public String getSerialNumber() {
		if ((coordinationState & 4) == 0) return serialNumber;
		else {
			final ClientMessenger messenger = getClientMessenger(30);

			final TransportInputStream in = messenger.sendRequest();
			final String rv = (String)in.decodeObject();
			messenger.free();
			return rv;
		}
	}
	
	public String getTag() {
		if ((coordinationState & 4) == 0) return tag;
		else {
			final ClientMessenger messenger = getClientMessenger(31);

			final TransportInputStream in = messenger.sendRequest();
			final String rv = (String)in.decodeObject();
			messenger.free();
			return rv;
		}
	}
	
	public String getVersion() {
		if ((coordinationState & 4) == 0) return version;
		else {
			final ClientMessenger messenger = getClientMessenger(32);

			final TransportInputStream in = messenger.sendRequest();
			final String rv = (String)in.decodeObject();
			messenger.free();
			return rv;
		}
	}
	
	/**
	 * Uses the same updateParentField route, keyed by the field name containingPackage; the
	 * package is sent as a coordinated object when forwarded.
	 */
	public void setContainingPackage(com.solvino.coordinator.systemMgr.PhysicalPackage physicalPackage) {
		if ((coordinationState & 4) == 0) updateParentField("containingPackage", physicalPackage);
		else {
			final ClientMessenger messenger = getClientMessenger(33);

			final TransportOutputStream tos = messenger;

			tos.encodeCoordinatedObject(physicalPackage);

			messenger.sendRequest();
			messenger.free();
		}
	}
	
	public void setManufacturer(java.lang.String manufacturer) {
		if ((coordinationState & 4) == 0) {
			if (localId != 0) {
				final AbstractTransaction transaction = getTransaction();
				transaction.update(this, "manufacturer", manufacturer, "objectUpdated");
				this.manufacturer = manufacturer;
				transaction.commitStatement();
			}
			else this.manufacturer = manufacturer;
		}
		else {
			final ClientMessenger messenger = getClientMessenger(34);

			final TransportOutputStream tos = messenger;

			tos.encodeString(manufacturer);

			messenger.sendRequest();
			messenger.free();
		}
	}
	
	public void setModel(java.lang.String model) {
		if ((coordinationState & 4) == 0) {
			if (localId != 0) {
				final AbstractTransaction transaction = getTransaction();
				transaction.update(this, "model", model, "objectUpdated");
				this.model = model;
				transaction.commitStatement();
			}
			else this.model = model;
		}
		else {
			final ClientMessenger messenger = getClientMessenger(35);

			final TransportOutputStream tos = messenger;

			tos.encodeString(model);

			messenger.sendRequest();
			messenger.free();
		}
	}
	
	/**
	 * The parameter is lowercase, so the field is assigned without this, and the string passed to
	 * update is the field's own spelling, SKU.
	 */
	public void setSKU(java.lang.String sku) {
		if ((coordinationState & 4) == 0) {
			if (localId != 0) {
				final AbstractTransaction transaction = getTransaction();
				transaction.update(this, "SKU", sku, "objectUpdated");
				SKU = sku;
				transaction.commitStatement();
			}
			else SKU = sku;
		}
		else {
			final ClientMessenger messenger = getClientMessenger(36);

			final TransportOutputStream tos = messenger;

			tos.encodeString(sku);

			messenger.sendRequest();
			messenger.free();
		}
	}
	
	public void setSerialNumber(java.lang.String serialNumber) {
		if ((coordinationState & 4) == 0) {
			if (localId != 0) {
				final AbstractTransaction transaction = getTransaction();
				transaction.update(this, "serialNumber", serialNumber, "objectUpdated");
				this.serialNumber = serialNumber;
				transaction.commitStatement();
			}
			else this.serialNumber = serialNumber;
		}
		else {
			final ClientMessenger messenger = getClientMessenger(37);

			final TransportOutputStream tos = messenger;

			tos.encodeString(serialNumber);

			messenger.sendRequest();
			messenger.free();
		}
	}
	
	public void setTag(java.lang.String tag) {
		if ((coordinationState & 4) == 0) {
			if (localId != 0) {
				final AbstractTransaction transaction = getTransaction();
				transaction.update(this, "tag", tag, "objectUpdated");
				this.tag = tag;
				transaction.commitStatement();
			}
			else this.tag = tag;
		}
		else {
			final ClientMessenger messenger = getClientMessenger(38);

			final TransportOutputStream tos = messenger;

			tos.encodeString(tag);

			messenger.sendRequest();
			messenger.free();
		}
	}
	
	public void setVersion(java.lang.String version) {
		if ((coordinationState & 4) == 0) {
			if (localId != 0) {
				final AbstractTransaction transaction = getTransaction();
				transaction.update(this, "version", version, "objectUpdated");
				this.version = version;
				transaction.commitStatement();
			}
			else this.version = version;
		}
		else {
			final ClientMessenger messenger = getClientMessenger(39);

			final TransportOutputStream tos = messenger;

			tos.encodeString(version);

			messenger.sendRequest();
			messenger.free();
		}
	}
	
	public String getDeviceType() {
		if ((coordinationState & 4) == 0) return deviceType;
		else {
			final ClientMessenger messenger = getClientMessenger(40);

			final TransportInputStream in = messenger.sendRequest();
			final String rv = (String)in.decodeObject();
			messenger.free();
			return rv;
		}
	}
	
	public void setDeviceType(java.lang.String deviceType) {
		if ((coordinationState & 4) == 0) {
			if (localId != 0) {
				final AbstractTransaction transaction = getTransaction();
				transaction.update(this, "deviceType", deviceType, "objectUpdated");
				this.deviceType = deviceType;
				transaction.commitStatement();
			}
			else this.deviceType = deviceType;
		}
		else {
			final ClientMessenger messenger = getClientMessenger(41);

			final TransportOutputStream tos = messenger;

			tos.encodeString(deviceType);

			messenger.sendRequest();
			messenger.free();
		}
	}
	
	/**
	 * The local branch returns the field; the forwarded reply is read as a long with decodeLong.
	 */
	public long getCapacity() {
		if ((coordinationState & 4) == 0) return capacity;
		else {
			final ClientMessenger messenger = getClientMessenger(42);

			final TransportInputStream in = messenger.sendRequest();
			final long rv = in.decodeLong();
			messenger.free();
			return rv;
		}
	}
	
	/**
	 * Unlike getCapacity, the local branch calls the superclass getter instead of reading the
	 * field, and this method declares the two property exceptions; the forwarded branch reads an
	 * int from the reply.
	 */
	public int getMediumRotationRate() throws PropertyNotSupportedException, PropertyNotSetException {
		if ((coordinationState & 4) == 0) return super.getMediumRotationRate();
		else {
			final ClientMessenger messenger = getClientMessenger(54);

			final TransportInputStream in = messenger.sendRequest();
			final int rv = in.decodeInteger();
			messenger.free();
			return rv;
		}
	}
	
	public long getNumberOfCylinders() throws PropertyNotSupportedException, PropertyNotSetException {
		if ((coordinationState & 4) == 0) return super.getNumberOfCylinders();
		else {
			final ClientMessenger messenger = getClientMessenger(55);

			final TransportInputStream in = messenger.sendRequest();
			final long rv = in.decodeLong();
			messenger.free();
			return rv;
		}
	}
	
	public int getNumberOfHeads() throws PropertyNotSupportedException, PropertyNotSetException {
		if ((coordinationState & 4) == 0) return super.getNumberOfHeads();
		else {
			final ClientMessenger messenger = getClientMessenger(56);

			final TransportInputStream in = messenger.sendRequest();
			final int rv = in.decodeInteger();
			messenger.free();
			return rv;
		}
	}
	
	public boolean isReadCacheEnabled() throws PropertyNotSupportedException, PropertyNotSetException {
		if ((coordinationState & 4) == 0) return super.isReadCacheEnabled();
		else {
			final ClientMessenger messenger = getClientMessenger(57);

			final TransportInputStream in = messenger.sendRequest();
			final boolean rv = in.decodeBoolean();
			messenger.free();
			return rv;
		}
	}
	
	public boolean isWriteCacheEnabled() throws PropertyNotSupportedException, PropertyNotSetException {
		if ((coordinationState & 4) == 0) return super.isWriteCacheEnabled();
		else {
			final ClientMessenger messenger = getClientMessenger(58);

			final TransportInputStream in = messenger.sendRequest();
			final boolean rv = in.decodeBoolean();
			messenger.free();
			return rv;
		}
	}
	
	/**
	 * The long is boxed with new Long for transaction.update; the forwarded form writes it with
	 * encodeLong.
	 */
	public void setCapacity(long capacity) {
		if ((coordinationState & 4) == 0) {
			if (localId != 0) {
				final AbstractTransaction transaction = getTransaction();
				transaction.update(this, "capacity", new Long(capacity), "objectUpdated");
				this.capacity = capacity;
				transaction.commitStatement();
			}
			else this.capacity = capacity;
		}
		else {
			final ClientMessenger messenger = getClientMessenger(48);

			final TransportOutputStream tos = messenger;

			tos.encodeLong(capacity);

			messenger.sendRequest();
			messenger.free();
		}
	}
	
	/**
	 * Like the other numeric setters, this boxes the int for the transaction and writes it with
	 * encodeInteger when forwarded.
	 */
	public void setMediumRotationRate(int mediumRotationRate) {
		if ((coordinationState & 4) == 0) {
			if (localId != 0) {
				final AbstractTransaction transaction = getTransaction();
				transaction.update(this, "mediumRotationRate", new Integer(mediumRotationRate), "objectUpdated");
				this.mediumRotationRate = mediumRotationRate;
				transaction.commitStatement();
			}
			else this.mediumRotationRate = mediumRotationRate;
		}
		else {
			final ClientMessenger messenger = getClientMessenger(49);

			final TransportOutputStream tos = messenger;

			tos.encodeInteger(mediumRotationRate);

			messenger.sendRequest();
			messenger.free();
		}
	}
	
	public void setNumberOfCylinders(long numberOfCylinders) {
		if ((coordinationState & 4) == 0) {
			if (localId != 0) {
				final AbstractTransaction transaction = getTransaction();
				transaction.update(this, "numberOfCylinders", new Long(numberOfCylinders), "objectUpdated");
				this.numberOfCylinders = numberOfCylinders;
				transaction.commitStatement();
			}
			else this.numberOfCylinders = numberOfCylinders;
		}
		else {
			final ClientMessenger messenger = getClientMessenger(50);

			final TransportOutputStream tos = messenger;

			tos.encodeLong(numberOfCylinders);

			messenger.sendRequest();
			messenger.free();
		}
	}
	
	public void setNumberOfHeads(int numberOfHeads) {
		if ((coordinationState & 4) == 0) {
			if (localId != 0) {
				final AbstractTransaction transaction = getTransaction();
				transaction.update(this, "numberOfHeads", new Integer(numberOfHeads), "objectUpdated");
				this.numberOfHeads = numberOfHeads;
				transaction.commitStatement();
			}
			else this.numberOfHeads = numberOfHeads;
		}
		else {
			final ClientMessenger messenger = getClientMessenger(51);

			final TransportOutputStream tos = messenger;

			tos.encodeInteger(numberOfHeads);

			messenger.sendRequest();
			messenger.free();
		}
	}
	
	/**
	 * Follows the same transaction-or-forward pattern as setInstalled, boxing the boolean for
	 * update.
	 */
	public void setReadCacheEnabled(boolean readCacheEnabled) {
		if ((coordinationState & 4) == 0) {
			if (localId != 0) {
				final AbstractTransaction transaction = getTransaction();
				transaction.update(this, "readCacheEnabled", new Boolean(readCacheEnabled), "objectUpdated");
				this.readCacheEnabled = readCacheEnabled;
				transaction.commitStatement();
			}
			else this.readCacheEnabled = readCacheEnabled;
		}
		else {
			final ClientMessenger messenger = getClientMessenger(52);

			final TransportOutputStream tos = messenger;

			tos.encodeBoolean(readCacheEnabled);

			messenger.sendRequest();
			messenger.free();
		}
	}
	
	public void setWriteCacheEnabled(boolean writeCacheEnabled) {
		if ((coordinationState & 4) == 0) {
			if (localId != 0) {
				final AbstractTransaction transaction = getTransaction();
				transaction.update(this, "writeCacheEnabled", new Boolean(writeCacheEnabled), "objectUpdated");
				this.writeCacheEnabled = writeCacheEnabled;
				transaction.commitStatement();
			}
			else this.writeCacheEnabled = writeCacheEnabled;
		}
		else {
			final ClientMessenger messenger = getClientMessenger(53);

			final TransportOutputStream tos = messenger;

			tos.encodeBoolean(writeCacheEnabled);

			messenger.sendRequest();
			messenger.free();
		}
	}
	
	/**
	 * Checks only bit 4, so it follows the property methods rather than the 0xc mask used by
	 * storeMaster and purgeMaster.
	 */
	public void commit() {
		if ((coordinationState & 4) == 0) super.commit();
		else {
			final ClientMessenger messenger = getClientMessenger(59);
			messenger.sendRequest();
			messenger.free();
		}
	}
	
	/**
	 * When forwarded, the target drive is sent as a coordinated object; locally the superclass
	 * does the copy.
	 */
	public void copyStateTo(com.welralin.anyware.dptpm.DPTPhysicalDiskDrive drive) {
		if ((coordinationState & 4) == 0) super.copyStateTo(drive);
		else {
			final ClientMessenger messenger = getClientMessenger(60);

			final TransportOutputStream tos = messenger;

			tos.encodeCoordinatedObject(drive);

			messenger.sendRequest();
			messenger.free();
		}
	}
	
	public boolean isAttributesSupported() {
		if ((coordinationState & 4) == 0) return attributesSupported;
		else {
			final ClientMessenger messenger = getClientMessenger(61);

			final TransportInputStream in = messenger.sendRequest();
			final boolean rv = in.decodeBoolean();
			messenger.free();
			return rv;
		}
	}
	
	/**
	 * The sequence is written with encodeCollection rather than encodeCoordinatedObject, which the
	 * other object arguments use.
	 */
	public void rollback(com.solvino.coordinator.utilities.Sequence sequence) {
		if ((coordinationState & 4) == 0) super.rollback(sequence);
		else {
			final ClientMessenger messenger = getClientMessenger(62);

			final TransportOutputStream tos = messenger;

			tos.encodeCollection(sequence);

			messenger.sendRequest();
			messenger.free();
		}
	}
	
	/**
	 * This setter is one of the methods listed in getExportDescriptors, under the boolean
	 * descriptor Z.
	 */
	public void setAttributesSupported(boolean attributesSupported) {
		if ((coordinationState & 4) == 0) {
			if (localId != 0) {
				final AbstractTransaction transaction = getTransaction();
				transaction.update(this, "attributesSupported", new Boolean(attributesSupported), "objectUpdated");
				this.attributesSupported = attributesSupported;
				transaction.commitStatement();
			}
			else this.attributesSupported = attributesSupported;
		}
		else {
			final ClientMessenger messenger = getClientMessenger(63);

			final TransportOutputStream tos = messenger;

			tos.encodeBoolean(attributesSupported);

			messenger.sendRequest();
			messenger.free();
		}
	}
	
	/**
	 * Takes no arguments and returns an int, which the forwarded branch reads with decodeInteger.
	 */
	public int setCacheSettings() {
		if ((coordinationState & 4) == 0) return super.setCacheSettings();
		else {
			final ClientMessenger messenger = getClientMessenger(64);

			final TransportInputStream in = messenger.sendRequest();
			final int rv = in.decodeInteger();
			messenger.free();
			return rv;
		}
	}

	/**
	 * Writes coordinationState first as a short, then every persistent field in a fixed order that
	 * decodeState reads back one for one. Adding, removing or reordering a field here without the
	 * same change in decodeState shifts every value after it.
	 */
	public void encodeState(TransportOutputStream stream) {
		stream.encodeShort(coordinationState);	
		// Strings are written with encodeString, and decodeState reads them back with decodeObject
		// and a String cast.
		stream.encodeString(name);
		stream.encodeString(description);
		stream.encodeString(caption);
		stream.encodeBoolean(installed);
		stream.encodeCoordinatedObject(superelement);
		// The IdentitySet fields are written as collections and read back as objects cast to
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
		stream.encodeString(deviceType);
		// The numeric fields mix int and long widths, such as numberOfHeads as int and
		// numberOfCylinders as long. Each must be decoded with the matching width, or every later
		// field is misread.
		stream.encodeInteger(numberOfHeads);
		stream.encodeLong(numberOfCylinders);
		stream.encodeInteger(mediumRotationRate);
		stream.encodeLong(capacity);
		stream.encodeBoolean(readCacheEnabled);
		stream.encodeBoolean(writeCacheEnabled);
		stream.encodeBoolean(attributesSupported);
	}

	/**
	 * Overwrites coordinationState from the stream, so the received flags decide whether later
	 * calls on this object are forwarded or handled locally.
	 */
	public void decodeState(TransportInputStream stream) {
		coordinationState = stream.decodeShort();
		name = (String)stream.decodeObject();
		description = (String)stream.decodeObject();
		caption = (String)stream.decodeObject();
		installed = stream.decodeBoolean();
		superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement)stream.decodeObject();
		subelements = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
		primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement)stream.decodeObject();
		subfacets = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
		tag = (String)stream.decodeObject();
		manufacturer = (String)stream.decodeObject();
		serialNumber = (String)stream.decodeObject();
		model = (String)stream.decodeObject();
		version = (String)stream.decodeObject();
		SKU = (String)stream.decodeObject();
		containingPackage = (com.solvino.coordinator.systemMgr.PhysicalPackage)stream.decodeObject();
		deviceType = (String)stream.decodeObject();
		numberOfHeads = stream.decodeInteger();
		numberOfCylinders = stream.decodeLong();
		mediumRotationRate = stream.decodeInteger();
		capacity = stream.decodeLong();
		readCacheEnabled = stream.decodeBoolean();
		writeCacheEnabled = stream.decodeBoolean();
		attributesSupported = stream.decodeBoolean();
	}

	/**
	 * Returns true in every case for this class.
	 */
	public boolean isCoordinated() {
		return true;
	}

	/**
	 * Casts the argument to DPTPhysicalDiskDriveX for each field, so any other CoordinatedObject
	 * raises ClassCastException at the first cast. It copies the same fields as encodeState except
	 * coordinationState, so this object keeps its own flags. Object fields such as subelements and
	 * subfacets are assigned by reference, which leaves both objects sharing those sets.
	 */
	public void copyFrom(CoordinatedObject obj) {
		name = ((DPTPhysicalDiskDriveX)obj).name;
		description = ((DPTPhysicalDiskDriveX)obj).description;
		caption = ((DPTPhysicalDiskDriveX)obj).caption;
		installed = ((DPTPhysicalDiskDriveX)obj).installed;
		superelement = ((DPTPhysicalDiskDriveX)obj).superelement;
		subelements = ((DPTPhysicalDiskDriveX)obj).subelements;
		primaryFacet = ((DPTPhysicalDiskDriveX)obj).primaryFacet;
		subfacets = ((DPTPhysicalDiskDriveX)obj).subfacets;
		tag = ((DPTPhysicalDiskDriveX)obj).tag;
		manufacturer = ((DPTPhysicalDiskDriveX)obj).manufacturer;
		serialNumber = ((DPTPhysicalDiskDriveX)obj).serialNumber;
		model = ((DPTPhysicalDiskDriveX)obj).model;
		version = ((DPTPhysicalDiskDriveX)obj).version;
		SKU = ((DPTPhysicalDiskDriveX)obj).SKU;
		containingPackage = ((DPTPhysicalDiskDriveX)obj).containingPackage;
		deviceType = ((DPTPhysicalDiskDriveX)obj).deviceType;
		numberOfHeads = ((DPTPhysicalDiskDriveX)obj).numberOfHeads;
		numberOfCylinders = ((DPTPhysicalDiskDriveX)obj).numberOfCylinders;
		mediumRotationRate = ((DPTPhysicalDiskDriveX)obj).mediumRotationRate;
		capacity = ((DPTPhysicalDiskDriveX)obj).capacity;
		readCacheEnabled = ((DPTPhysicalDiskDriveX)obj).readCacheEnabled;
		writeCacheEnabled = ((DPTPhysicalDiskDriveX)obj).writeCacheEnabled;
		attributesSupported = ((DPTPhysicalDiskDriveX)obj).attributesSupported;
	}

	/**
	 * Returns name and descriptor pairs: each even index holds a method name, and the next odd
	 * index holds the JVM type descriptor of its single parameter, or null when it takes none. For
	 * example, rollback pairs with the descriptor for Sequence, and setAttributesSupported with Z,
	 * the descriptor for boolean.
	 */
	public static java.lang.String[] getExportDescriptors() {
		final String[] rv = {
			"getMediumRotationRate",
				null,
			"getNumberOfCylinders",
				null,
			"getNumberOfHeads",
				null,
			"isReadCacheEnabled",
				null,
			"isWriteCacheEnabled",
				null,
			"commit",
				null,
			"copyStateTo",
				"Lcom/welralin/anyware/dptpm/DPTPhysicalDiskDrive;",
			"isAttributesSupported",
				null,
			"rollback",
				"Lcom/solvino/coordinator/utilities/Sequence;",
			"setAttributesSupported",
				"Z",
			"setCacheSettings",
				null,
		};
		// A new array is built on each call, so a caller that changes it does not affect later
		// results.
		return rv;
	}
}
