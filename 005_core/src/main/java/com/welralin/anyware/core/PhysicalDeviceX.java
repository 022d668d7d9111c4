/*
 * Wraps the persistent device record so that each operation either runs on the local copy or is
 * forwarded to a remote peer, depending on bits in the inherited coordinationState. Each
 * forwarding branch follows the same sequence: take a ClientMessenger for a per-method request
 * code, encode the arguments in parameter order, call sendRequest, decode any reply, then free the
 * messenger. Local setters of plain attributes go through the current transaction once the object
 * has a nonzero localId, and before that they assign the field directly. encodeState and
 * decodeState move the full field set across the transport in one fixed order, and copyFrom copies
 * the same fields between two local instances.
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

/**
 * Subclass whose overrides route every accessor and persistence call through a coordination check
 * before falling back to the fields and superclass behavior of PhysicalDevice.
 */
public class PhysicalDeviceX
extends PhysicalDevice
{

	/**
	 * Persistence operations such as this one test the mask 0xc (bits 4 and 8), while attribute
	 * accessors below test only bit 4, so a state of 8 forwards deleteMaster (8 & 0xc = 8) but
	 * still reads name locally (8 & 4 = 0).
	 */
	public void deleteMaster() {
		if( (coordinationState & 0xc) != 0 ) {
			// The integer passed to getClientMessenger is the request code for this method, and
			// each method in the class uses its own code, so a code must not be reused when a
			// method is added or changed.
			ClientMessenger clientMessenger = getClientMessenger(0);
			clientMessenger.sendRequest();
			// The messenger is released after the request returns, so it is not kept between
			// calls.
			clientMessenger.free();
		} else
		 	super.deleteMaster();
	}

	public void disableResourceCommits() {
		if( (coordinationState & 0xc) != 0 ) {
			ClientMessenger clientMessenger = getClientMessenger(1);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else
		 	super.disableResourceCommits();
	}

	public Sequence performQuery(java.lang.String query, Filter filter){
		if( (coordinationState & 0xc) != 0 ) {
			Object result;
			ClientMessenger clientMessenger = getClientMessenger(2);
			// Arguments are encoded in parameter order, query first and then filter, and the
			// receiving side must decode them in the same order.
			clientMessenger.encodeString(query);
			clientMessenger.encodeCoordinatedObject(filter);
			// decodeObject returns an untyped value, so it is cast to Sequence when returned; a
			// reply of another type raises ClassCastException in the caller.
			result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (Sequence)result;
		} else 
			return super.performQuery(query, filter);
	}

	public void purgeMaster() {
		if( (coordinationState & 0xc) != 0 ) {
			ClientMessenger clientMessenger = getClientMessenger(3);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else
		 	super.purgeMaster();
	}

	public boolean storeMaster() {
		boolean boolResult;
		if( (coordinationState & 0xc) != 0 ) {
			ClientMessenger clientMessenger = getClientMessenger(4);
			// The boolean reply is decoded from the response before free is called, because the
			// decoder is obtained from sendRequest on this messenger.
			boolResult = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
		} else
		 	boolResult = super.storeMaster();
		return boolResult;
	}

	public boolean storeMaster( DatabaseConnection connection ) {
		boolean boolResult;
		if( (coordinationState & 0xc) != 0 ) {
			ClientMessenger clientMessenger = getClientMessenger(5);
			// The connection is sent as a coordinated object reference, so the remote side
			// receives the same connection identity rather than its contents.
			clientMessenger.encodeCoordinatedObject(connection);
			boolResult = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
		} else
		 	boolResult = super.storeMaster(connection);
		return boolResult;
   }

	public java.lang.String privateGetName(){
		// Attribute reads test only bit 4 of coordinationState, so the persistence-only bit 8
		// leaves them local.
		if( (coordinationState & 4) != 0 ) {
			Object result;
			ClientMessenger clientMessenger = getClientMessenger(6);
			result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (java.lang.String)result;
		} else 
			return name;
	}

	public void setName(java.lang.String newName) {
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger clientMessenger = getClientMessenger(7);
			clientMessenger.encodeString(newName);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else if(localId!=0){
			AbstractTransaction trans = getTransaction();
			// The transaction is given the object, the attribute name as a string and the new
			// value under the event name "objectUpdated"; the string must match the field name
			// used by the persistence layer.
			trans.update(this,"name",newName, "objectUpdated");
			// The order is record in the transaction, then assign, then commitStatement, and the
			// same order is used in every transactional setter in this class.
			name = newName;
			trans.commitStatement();
		} else
			name = newName;
	}

	public java.lang.String getCaption(){
		if( (coordinationState & 4) != 0 ) {
			Object result;
			ClientMessenger clientMessenger = getClientMessenger(8);
			result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (java.lang.String)result;
		} else 
			return caption;
	}

	public java.lang.String getDescription(){
		if( (coordinationState & 4) != 0 ) {
			Object result;
			ClientMessenger clientMessenger = getClientMessenger(9);
			result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (java.lang.String)result;
		} else 
			return description;
	}

	public ManagedSystemElement getLogicalFacet( ){
		if( (coordinationState & 4) != 0 ) {
			Object result;
			ClientMessenger clientMessenger = getClientMessenger(10);
			result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (ManagedSystemElement)result;
		} else
			return super.getLogicalFacet();
	}

	public ManagedSystemElement getPrimaryFacet(){
		if( (coordinationState & 4) != 0 ) {
			Object result;
			// This getter uses request code 12; the codes in this class rise with method order but
			// are not contiguous.
			ClientMessenger clientMessenger = getClientMessenger(12);
			result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (ManagedSystemElement)result;
		} else 
			return primaryFacet;
	}

	public java.lang.String getStatusDescription( ){
		if( (coordinationState & 4) != 0 ) {
			Object result;
			ClientMessenger clientMessenger = getClientMessenger(13);
			result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (java.lang.String)result;
		} else
			return super.getStatusDescription();
	}

	public IdentitySet getSubelements(){
		if( (coordinationState & 4) != 0 ) {
			Object result;
			ClientMessenger clientMessenger = getClientMessenger(14);
			result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (IdentitySet)result;
		} else 
			return super.getSubelements();
	}

	public Sequence getSubelements(java.lang.Class elementClass){
		if( (coordinationState & 4) != 0 ) {
			Object result;
			ClientMessenger clientMessenger = getClientMessenger(15);
			// The Class argument is encoded with encodeClass, so the element type crosses the
			// transport as a class reference that the remote side resolves.
			clientMessenger.encodeClass(elementClass);
			result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (Sequence)result;
		} else 
			return super.getSubelements(elementClass);
	}

	public IdentitySet getSubfacets(){
		if( (coordinationState & 4) != 0 ) {
			Object result;
			ClientMessenger clientMessenger = getClientMessenger(16);
			result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (IdentitySet)result;
		} else 
			return super.getSubfacets();
	}

	public ManagedSystemElement getSuperelement() {
		if( (coordinationState & 4) != 0 ) {
			Object result;
			ClientMessenger clientMessenger = getClientMessenger(17);
			result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (ManagedSystemElement)result;
		} else 
			return superelement;
	}

	public boolean isInstalled(){
		boolean boolResult;
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger clientMessenger = getClientMessenger(18);
			// Primitive results are decoded with decodeBoolean instead of decodeObject, so no cast
			// or unboxing is involved.
			boolResult = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
		} else
		 	boolResult = installed;
		return boolResult;
	}

	public TransactionEvent refreshMaster(){
		if( (coordinationState & 4) != 0 ) {
			Object result;
			ClientMessenger clientMessenger = getClientMessenger(19);
			result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			// The reply is cast to TransactionEvent; a null reply passes the cast and is returned
			// as null.
			return (TransactionEvent)result;
		} else 
			return super.refreshMaster();
	}

	public boolean representsSameThingAs( ManagedSystemElement element ){
		boolean boolResult;
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger clientMessenger = getClientMessenger(20);
			// The element to compare is sent as a coordinated reference, so the comparison happens
			// on the remote side against its own objects.
			clientMessenger.encodeCoordinatedObject(element);
			boolResult = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
		} else
		 	boolResult = super.representsSameThingAs(element);
		return boolResult;
	}

	public void setCaption(java.lang.String newCaption){
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger clientMessenger = getClientMessenger(21);
			clientMessenger.encodeString(newCaption);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else if(localId!=0){
			AbstractTransaction trans = getTransaction();
			trans.update(this,"caption",newCaption, "objectUpdated");
			caption = newCaption;
			trans.commitStatement();
		} else
			caption = newCaption;
	}

	public void setDescription(java.lang.String newDescription){
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger clientMessenger = getClientMessenger(22);
			clientMessenger.encodeString(newDescription);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else if(localId!=0){
			AbstractTransaction trans = getTransaction();
			trans.update(this,"description",newDescription, "objectUpdated");
			description = newDescription;
			trans.commitStatement();
		} else
			description = newDescription;
	}

	public void setInstalled(boolean newInstalled){
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger clientMessenger = getClientMessenger(23);
			clientMessenger.encodeBoolean(newInstalled);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else if(localId!=0){
			AbstractTransaction trans = getTransaction();
			// The transaction takes objects, so the primitive is boxed with new Boolean before
			// being recorded; the field itself stays a primitive boolean.
			trans.update(this,"installed",new Boolean(newInstalled), "objectUpdated");
			installed = newInstalled;
			trans.commitStatement();
		} else
			installed = newInstalled;
	}

	public void setPrimaryFacet(ManagedSystemElement facet){
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger clientMessenger = getClientMessenger(24);
			clientMessenger.encodeCoordinatedObject(facet);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else
			updateParentField("primaryFacet", facet);
	}

	public void setSuperelement( ManagedSystemElement element ){
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger clientMessenger = getClientMessenger(25);
			clientMessenger.encodeCoordinatedObject(element);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else
			updateParentField("superelement", element); 
	}

	public PhysicalPackage getContainingPackage(){
		if( (coordinationState & 4) != 0 ) {
			Object result;
			ClientMessenger clientMessenger = getClientMessenger(26);
			result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (PhysicalPackage)result;
		} else 
			return containingPackage;
	}

	public java.lang.String getManufacturer() {
		if( (coordinationState & 4) != 0 ) {
			Object result;
			ClientMessenger clientMessenger = getClientMessenger(27);
			result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (java.lang.String)result;
		} else 
			return manufacturer;
	}

	public java.lang.String getModel(){
		if( (coordinationState & 4) != 0 ) {
			Object result;
			ClientMessenger clientMessenger = getClientMessenger(28);
			result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (java.lang.String)result;
		} else 
			return model;
	}

	public java.lang.String getSKU(){
		if( (coordinationState & 4) != 0 ) {
			Object result;
			ClientMessenger clientMessenger = getClientMessenger(29);
			result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (java.lang.String)result;
		} else 
			return SKU;
	}

	public java.lang.String getSerialNumber(){
		if( (coordinationState & 4) != 0 ) {
			Object result;
			ClientMessenger clientMessenger = getClientMessenger(30);
			result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (java.lang.String)result;
		} else 
			return serialNumber;
	}

	public java.lang.String getTag(){
		if( (coordinationState & 4) != 0 ) {
			Object result;
			ClientMessenger clientMessenger = getClientMessenger(31);
			result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (java.lang.String)result;
		} else 
			return tag;
	}

	public java.lang.String getVersion(){
		if( (coordinationState & 4) != 0 ) {
			Object result;
			ClientMessenger clientMessenger = getClientMessenger(32);
			result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (java.lang.String)result;
		} else 
			return version;
	}

	public void setContainingPackage( PhysicalPackage physicalPackage ){
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger clientMessenger = getClientMessenger(33);
			clientMessenger.encodeCoordinatedObject(physicalPackage);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else
			updateParentField("containingPackage" , physicalPackage); 
	}

	public void setManufacturer(java.lang.String newManufacturer) {
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger clientMessenger = getClientMessenger(34);
			clientMessenger.encodeString(newManufacturer);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else if(localId!=0){
			AbstractTransaction trans = getTransaction();
			trans.update(this,"manufacturer",newManufacturer, "objectUpdated");
			manufacturer = newManufacturer;
			trans.commitStatement();
		} else
			manufacturer = newManufacturer;
	}

	public void setModel(java.lang.String newModel){
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger clientMessenger = getClientMessenger(35);
			clientMessenger.encodeString(newModel);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else if(localId!=0){
			AbstractTransaction trans = getTransaction();
			trans.update(this,"model",newModel, "objectUpdated");
			model = newModel;
			trans.commitStatement();
		} else
			model = newModel;
	}

	public void setSKU(java.lang.String newSKU){
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger clientMessenger = getClientMessenger(36);
			clientMessenger.encodeString(newSKU);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else if(localId!=0){
			AbstractTransaction trans = getTransaction();
			// The attribute name passed here is the uppercase "SKU", matching the field name
			// exactly rather than a lowercased form.
			trans.update(this,"SKU",newSKU, "objectUpdated");
			SKU = newSKU;
			trans.commitStatement();
		} else
			SKU = newSKU;
	}

	public void setSerialNumber(java.lang.String newSerialNumber){
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger clientMessenger = getClientMessenger(37);
			clientMessenger.encodeString(newSerialNumber);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else if(localId!=0){
			AbstractTransaction trans = getTransaction();
			trans.update(this,"serialNumber",newSerialNumber, "objectUpdated");
			serialNumber = newSerialNumber;
			trans.commitStatement();
		} else
			serialNumber = newSerialNumber;
	}

	public void setTag(java.lang.String newTag){
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger clientMessenger = getClientMessenger(38);
			clientMessenger.encodeString(newTag);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else if(localId!=0){
			AbstractTransaction trans = getTransaction();
			trans.update(this,"tag",newTag, "objectUpdated");
			tag = newTag;
			trans.commitStatement();
		} else
			tag = newTag;
	}

	public void setVersion(java.lang.String newVersion){
		if( (coordinationState & 4) != 0 ) {
			ClientMessenger clientMessenger = getClientMessenger(39);
			clientMessenger.encodeString(newVersion);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else if(localId!=0){
			AbstractTransaction trans = getTransaction();
			trans.update(this,"version",newVersion, "objectUpdated");
			version = newVersion;
			trans.commitStatement();
		} else
			version = newVersion;
	}

	/**
	 * Returns a four-slot array that pairs the deviceType accessor names with the JVM type
	 * descriptor "Ljava/lang/String;" for a String attribute; slot 0 holds the getter name, slot 2
	 * the setter name and slot 3 the type, and slot 1 is not assigned here so it stays null.
	 */
	public static String[] getExportDescriptors(){
		String[] result = new String[4];
		result[0] = "getDeviceType";
		result[2] = "setDeviceType";
		result[3]="Ljava/lang/String;";
		return result;
	}

	/**
	 * The deviceType getter follows the same bit-4 forwarding pattern as the other getters, using
	 * request code 40.
	 */
	public String getDeviceType() {
		if((coordinationState&4)!=0) {
			ClientMessenger cm;
			Object result;
			cm = getClientMessenger(40);
			result = cm.sendRequest().decodeObject();
			cm.free();
			return (java.lang.String)result;
		} else
			return(deviceType);
	}

	/**
	 * The setter uses code 41 and the same three-way branch: forward, record in the transaction
	 * when localId is nonzero, or assign directly.
	 */
	public void setDeviceType(String newDeviceType) {
		if((coordinationState&4)!=0) {
			ClientMessenger cm;
			cm = getClientMessenger(41);
			cm.encodeString(newDeviceType);
			cm.sendRequest();
			cm.free();
		} else if(localId!=0){
			AbstractTransaction trans = getTransaction();
			trans.update(this,"deviceType",newDeviceType, "objectUpdated");
			deviceType = newDeviceType;
			trans.commitStatement();
		} else
			deviceType = newDeviceType;
	}
	/**
	 * Writes coordinationState first and then every persistent field in a fixed order; decodeState
	 * reads in exactly this order, so inserting, removing or reordering a field requires the same
	 * change in both methods.
	 */
	public void encodeState(TransportOutputStream encoder) {
		encoder.encodeShort(coordinationState);
		// Strings are written with encodeString but read back in decodeState with decodeObject and
		// a cast, so the transport must encode strings as objects that decodeObject can recognize.
		encoder.encodeString(name);
		encoder.encodeString(description);
		encoder.encodeString(caption);
		encoder.encodeBoolean(installed);
		encoder.encodeCoordinatedObject(superelement);
		// Collections go through encodeCollection and come back through decodeObject as
		// IdentitySet instances, so the receiver gets a collection of that type rather than the
		// original instance.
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
		// deviceType is the last field written, matching its position at the end of decodeState.
		encoder.encodeString(deviceType);	}
	public void decodeState(TransportInputStream decoder) {
		// The decoded short replaces the local coordinationState, so after decoding, the
		// forwarding decisions in every accessor follow the state sent by the remote side.
		coordinationState = decoder.decodeShort();
		name = (java.lang.String)decoder.decodeObject();
		description = (java.lang.String)decoder.decodeObject();
		caption = (java.lang.String)decoder.decodeObject();
		installed = decoder.decodeBoolean();
		// Object references are cast to their declared types as they are read, so a stream
		// produced with a different field order fails with ClassCastException or assigns values to
		// the wrong fields.
		superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement)decoder.decodeObject();
		subelements = (com.solvino.coordinator.utilities.IdentitySet)decoder.decodeObject();
		primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement)decoder.decodeObject();
		subfacets = (com.solvino.coordinator.utilities.IdentitySet)decoder.decodeObject();
		tag = (java.lang.String)decoder.decodeObject();
		manufacturer = (java.lang.String)decoder.decodeObject();
		serialNumber = (java.lang.String)decoder.decodeObject();
		model = (java.lang.String)decoder.decodeObject();
		version = (java.lang.String)decoder.decodeObject();
		SKU = (java.lang.String)decoder.decodeObject();
		containingPackage = (com.solvino.coordinator.systemMgr.PhysicalPackage)decoder.decodeObject();
		// Reading stops after deviceType; any extra data left in the stream is not consumed by
		// this method.
		deviceType = (java.lang.String)decoder.decodeObject();
	}
	/**
	 * Always reports true, which tells callers that this class takes part in coordination
	 * regardless of the current value of coordinationState.
	 */
	public boolean isCoordinated() {
		return(true);
	}
	/**
	 * Copies the same fields as encodeState except coordinationState, so the target keeps its own
	 * forwarding bits and localId; source must be a PhysicalDeviceX or the cast throws
	 * ClassCastException.
	 */
	public void copyFrom(CoordinatedObject source) {
		name = ((PhysicalDeviceX)source).name;
		description = ((PhysicalDeviceX)source).description;
		caption = ((PhysicalDeviceX)source).caption;
		installed = ((PhysicalDeviceX)source).installed;
		superelement = ((PhysicalDeviceX)source).superelement;
		// The collections are assigned by reference, so after the copy both objects share the same
		// IdentitySet instances, and a change made through one is visible through the other.
		subelements = ((PhysicalDeviceX)source).subelements;
		primaryFacet = ((PhysicalDeviceX)source).primaryFacet;
		subfacets = ((PhysicalDeviceX)source).subfacets;
		tag = ((PhysicalDeviceX)source).tag;
		manufacturer = ((PhysicalDeviceX)source).manufacturer;
		serialNumber = ((PhysicalDeviceX)source).serialNumber;
		model = ((PhysicalDeviceX)source).model;
		version = ((PhysicalDeviceX)source).version;
		SKU = ((PhysicalDeviceX)source).SKU;
		// Relationship references such as containingPackage are also shared rather than
		// duplicated, and this assignment does not go through updateParentField.
		containingPackage = ((PhysicalDeviceX)source).containingPackage;
		deviceType = ((PhysicalDeviceX)source).deviceType;
	}

}
