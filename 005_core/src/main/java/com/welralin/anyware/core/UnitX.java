/*
 * Routes a Unit's operations either to a remote peer or to the inherited local behaviour, chosen
 * on each call from bits of the shared coordinationState field. On the remote path a method takes
 * a ClientMessenger for a fixed integer selector, encodes its arguments in order, calls
 * sendRequest, decodes any reply from the returned stream and then calls free. On the local path
 * getters read fields directly or defer to Unit. Setters on an object with a nonzero localId
 * record the change through a transaction before assigning and committing. encodeState,
 * decodeState and copyFrom move the whole field set between instances and across the transport.
 */
package com.welralin.anyware.core;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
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
 * Coordinated variant of Unit: while the relevant coordination state bits are set,
 * each call is forwarded through a ClientMessenger instead of running locally.
 */
public class UnitX extends Unit {
	/**
	 * The mask 0xc tests bits 2 and 3 together (values 4 and 8), so this and the other store,
	 * purge and query methods forward when either bit is set. For example, a state of 8 forwards
	 * here, while the field accessors further down test only 4 and would run locally for that same
	 * state.
	 */
	public void deleteMaster() {
		if((coordinationState&0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(0);
			// The returned stream is not read because this call has no result. free is called
			// after sendRequest, as on every remote path in this class.
			messenger.sendRequest();
			messenger.free();
		} else
			super.deleteMaster();
	}
	
	public void disableResourceCommits() {
		if((coordinationState&0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(1);
			messenger.sendRequest();
			messenger.free();
		} else
			super.disableResourceCommits();
	}
	
	public Sequence performQuery(String query,Filter filter) {
		if((coordinationState&0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(2);
			messenger.encodeString(query);
			// The filter is cast to CoordinatedObject before encoding, so a Filter that is not one
			// throws ClassCastException before anything is sent. Arguments are written query
			// first, then filter.
			messenger.encodeCoordinatedObject((CoordinatedObject)filter);
			TransportInputStream inStream = messenger.sendRequest();
			// The reply is decoded as a generic object and cast to Sequence, and the messenger is
			// freed before the value is returned.
			Sequence result = (Sequence)inStream.decodeObject();
			messenger.free();
			return result;
		} else
			return super.performQuery(query,filter);
	}
	
	public void purgeMaster() {
		if((coordinationState&0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(3);
			messenger.sendRequest();
			messenger.free();
		} else
			super.purgeMaster();
	}
	
	public boolean storeMaster() {
		if((coordinationState&0xc) != 0) {
			// The remote result is the boolean decoded from the reply. Otherwise Unit's own
			// storeMaster decides it.
			ClientMessenger messenger = getClientMessenger(4);
			TransportInputStream inStream = messenger.sendRequest();
			boolean result = inStream.decodeBoolean();
			messenger.free();
			return result;
		} else
			return super.storeMaster();
	}
	
	public boolean storeMaster(DatabaseConnection connection) {
		if((coordinationState&0xc) != 0) {
			// This overload uses selector 5 rather than 4, so the two storeMaster forms stay
			// distinct on the remote side, and it additionally encodes the connection.
			ClientMessenger messenger = getClientMessenger(5);
			messenger.encodeCoordinatedObject((CoordinatedObject)connection);
			TransportInputStream inStream = messenger.sendRequest();
			boolean result = inStream.decodeBoolean();
			messenger.free();
			return result;
		} else
			return super.storeMaster(connection);
	}
	
	public String privateGetName() {
		// From here on the methods test only bit 2 (value 4), so a state with just bit 3 set reads
		// and writes the local fields. The local branch returns the name field directly, not
		// through Unit.
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(6);
			TransportInputStream inStream = messenger.sendRequest();
			String result = (String)inStream.decodeObject();
			messenger.free();
			return result;
		} else
			return name;
	}
	
	public void setName(String name) {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(7);
			messenger.encodeString(name);
			messenger.sendRequest();
			messenger.free();
		} else {
			// With a nonzero localId the change goes through getTransaction. update receives the
			// field name, the new value and the event name objectUpdated before the field is
			// assigned, and commitStatement runs after the assignment. With localId 0 the field is
			// only assigned and no transaction is touched.
			if(localId != 0) {
				AbstractTransaction tx = getTransaction();
				tx.update(this,"name",name,"objectUpdated");
				this.name = name;
				tx.commitStatement();
			} else
				this.name = name;
		}
	}
	
	public String getCaption() {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(8);
			TransportInputStream inStream = messenger.sendRequest();
			String result = (String)inStream.decodeObject();
			messenger.free();
			return result;
		} else
			return caption;
	}
	
	public String getDescription() {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(9);
			TransportInputStream inStream = messenger.sendRequest();
			String result = (String)inStream.decodeObject();
			messenger.free();
			return result;
		} else
			return description;
	}
	
	/**
	 * Unlike the plain field getters, the local branch here defers to Unit because the result is
	 * not read from a single field of this class.
	 */
	public ManagedSystemElement getPhysicalFacet() {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(11);
			TransportInputStream inStream = messenger.sendRequest();
			ManagedSystemElement result = (ManagedSystemElement)inStream.decodeObject();
			messenger.free();
			return result;
		} else
			return super.getPhysicalFacet();
	}
	
	public ManagedSystemElement getPrimaryFacet() {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(12);
			TransportInputStream inStream = messenger.sendRequest();
			ManagedSystemElement result = (ManagedSystemElement)inStream.decodeObject();
			messenger.free();
			return result;
		} else
			return primaryFacet;
	}
	
	public String getStatusDescription() {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(13);
			TransportInputStream inStream = messenger.sendRequest();
			String result = (String)inStream.decodeObject();
			messenger.free();
			return result;
		} else
			return super.getStatusDescription();
	}
	
	public IdentitySet getSubelements() {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(14);
			// The set comes back as a decoded object rather than the local subelements field, so
			// on this path the caller gets what the reply holds, not this instance's collection.
			TransportInputStream inStream = messenger.sendRequest();
			IdentitySet result = (IdentitySet)inStream.decodeObject();
			messenger.free();
			return result;
		} else
			return super.getSubelements();
	}
	
	public Sequence getSubelements(Class elementClass) {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(15);
			// The element class is sent with encodeClass, and the remote result is decoded as a
			// Sequence, matching the local overload's return type.
			messenger.encodeClass(elementClass);
			TransportInputStream inStream = messenger.sendRequest();
			Sequence result = (Sequence)inStream.decodeObject();
			messenger.free();
			return result;
		} else
			return super.getSubelements(elementClass);
	}
	
	public IdentitySet getSubfacets() {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(16);
			TransportInputStream inStream = messenger.sendRequest();
			IdentitySet result = (IdentitySet)inStream.decodeObject();
			messenger.free();
			return result;
		} else
			return super.getSubfacets();
	}
	
	public ManagedSystemElement getSuperelement() {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(17);
			TransportInputStream inStream = messenger.sendRequest();
			ManagedSystemElement result = (ManagedSystemElement)inStream.decodeObject();
			messenger.free();
			return result;
		} else
			return superelement;
	}
	
	public boolean isInstalled() {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(18);
			TransportInputStream inStream = messenger.sendRequest();
			boolean result = inStream.decodeBoolean();
			messenger.free();
			return result;
		} else
			return installed;
	}
	
	public TransactionEvent refreshMaster() {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(19);
			TransportInputStream inStream = messenger.sendRequest();
			TransactionEvent result = (TransactionEvent)inStream.decodeObject();
			messenger.free();
			return result;
		} else
			return super.refreshMaster();
	}
	
	public boolean representsSameThingAs(ManagedSystemElement element) {
		if((coordinationState&4) != 0) {
			// Each selector in this class is used by exactly one method, and this one uses 36
			// rather than a value next to its neighbours. The element is cast to CoordinatedObject
			// for encoding, so a non-coordinated argument fails before sending.
			ClientMessenger messenger = getClientMessenger(36);
			messenger.encodeCoordinatedObject((CoordinatedObject)element);
			TransportInputStream inStream = messenger.sendRequest();
			boolean result = inStream.decodeBoolean();
			messenger.free();
			return result;
		} else
			return super.representsSameThingAs(element);
	}
	
	/**
	 * Same shape as setName: forward when bit 2 is set, otherwise log through the transaction only
	 * when localId is nonzero.
	 */
	public void setCaption(String caption) {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(21);
			messenger.encodeString(caption);
			messenger.sendRequest();
			messenger.free();
		} else {
			if(localId != 0) {
				AbstractTransaction tx = getTransaction();
				tx.update(this,"caption",caption,"objectUpdated");
				this.caption = caption;
				tx.commitStatement();
			} else
				this.caption = caption;
		}
	}
	
	public void setDescription(String description) {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(22);
			messenger.encodeString(description);
			messenger.sendRequest();
			messenger.free();
		} else {
			if(localId != 0) {
				AbstractTransaction tx = getTransaction();
				tx.update(this,"description",description,"objectUpdated");
				this.description = description;
				tx.commitStatement();
			} else
				this.description = description;
		}
	}
	
	public void setInstalled(boolean installed) {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(23);
			messenger.encodeBoolean(installed);
			messenger.sendRequest();
			messenger.free();
		} else {
			if(localId != 0) {
				AbstractTransaction tx = getTransaction();
				// The primitive is passed to update as a Boolean object, while the field itself
				// keeps the primitive value.
				tx.update(this,"installed",new Boolean(installed),"objectUpdated");
				this.installed = installed;
				tx.commitStatement();
			} else
				this.installed = installed;
		}
	}
	
	public void setPrimaryFacet(ManagedSystemElement element) {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(24);
			messenger.encodeCoordinatedObject((CoordinatedObject)element);
			messenger.sendRequest();
			messenger.free();
		} else
			updateParentField("primaryFacet",element);
	}
	
	public void setSuperelement(ManagedSystemElement element) {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(25);
			messenger.encodeCoordinatedObject((CoordinatedObject)element);
			messenger.sendRequest();
			messenger.free();
		} else
			updateParentField("superelement",element);
	}
	
	public int getAvailability() {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(26);
			TransportInputStream inStream = messenger.sendRequest();
			int result = inStream.decodeInteger();
			messenger.free();
			return result;
		} else
			return availability;
	}
	
	public IdentitySet getTasks() {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(27);
			TransportInputStream inStream = messenger.sendRequest();
			IdentitySet result = (IdentitySet)inStream.decodeObject();
			messenger.free();
			return result;
		} else
			return super.getTasks();
	}
	
	public boolean isInUse() {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(28);
			TransportInputStream inStream = messenger.sendRequest();
			boolean result = inStream.decodeBoolean();
			messenger.free();
			return result;
		} else
			return inUse;
	}
	
	public void setAvailability(int availability) {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(29);
			messenger.encodeInteger(availability);
			messenger.sendRequest();
			messenger.free();
		} else {
			if(localId != 0) {
				AbstractTransaction tx = getTransaction();
				// The int is passed to update as an Integer, in the same pattern used for the
				// boolean and long setters.
				tx.update(this,"availability",new Integer(availability),"objectUpdated");
				this.availability = availability;
				tx.commitStatement();
			} else
				this.availability = availability;
		}
	}
	
	public void setInUse(boolean inUse) {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(30);
			messenger.encodeBoolean(inUse);
			messenger.sendRequest();
			messenger.free();
		} else {
			if(localId != 0) {
				AbstractTransaction tx = getTransaction();
				tx.update(this,"inUse",new Boolean(inUse),"objectUpdated");
				this.inUse = inUse;
				tx.commitStatement();
			} else
				this.inUse = inUse;
		}
	}
	
	public Connection getConnection() {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(31);
			TransportInputStream inStream = messenger.sendRequest();
			Connection result = (Connection)inStream.decodeObject();
			messenger.free();
			return result;
		} else
			return connection;
	}
	
	public DeviceSlot getDeviceSlot() {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(32);
			TransportInputStream inStream = messenger.sendRequest();
			DeviceSlot result = (DeviceSlot)inStream.decodeObject();
			messenger.free();
			return result;
		} else
			return deviceSlot;
	}
	
	public Sequence getNeighboringUnits() {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(33);
			TransportInputStream inStream = messenger.sendRequest();
			Sequence result = (Sequence)inStream.decodeObject();
			messenger.free();
			return result;
		} else
			return super.getNeighboringUnits();
	}
	
	public void setConnection(Connection connection) {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(34);
			messenger.encodeCoordinatedObject((CoordinatedObject)connection);
			messenger.sendRequest();
			messenger.free();
		} else
			updateOneToOneField("connection",connection);
	}
	
	public void setDeviceSlot(DeviceSlot slot) {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(35);
			messenger.encodeCoordinatedObject((CoordinatedObject)slot);
			messenger.sendRequest();
			messenger.free();
		} else
			updateOneToOneField("deviceSlot",slot);
	}
	
	public String getIdName() {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(37);
			TransportInputStream inStream = messenger.sendRequest();
			String result = (String)inStream.decodeObject();
			messenger.free();
			return result;
		} else
			return idName;
	}
	
	public long getIdNumber() {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(38);
			TransportInputStream inStream = messenger.sendRequest();
			long result = inStream.decodeLong();
			messenger.free();
			return result;
		} else
			return idNumber;
	}
	
	public void setIdName(String idName) {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(39);
			messenger.encodeString(idName);
			messenger.sendRequest();
			messenger.free();
		} else {
			if(localId != 0) {
				AbstractTransaction tx = getTransaction();
				tx.update(this,"idName",idName,"objectUpdated");
				// This setter calls super.setIdName instead of assigning the field, so whatever
				// Unit does in that setter runs between update and commitStatement, and likewise
				// in the branch without a transaction.
				super.setIdName(idName);
				tx.commitStatement();
			} else
				super.setIdName(idName);
		}
	}
	
	public void setIdNumber(long idNumber) {
		if((coordinationState&4) != 0) {
			ClientMessenger messenger = getClientMessenger(40);
			messenger.encodeLong(idNumber);
			messenger.sendRequest();
			messenger.free();
		} else {
			if(localId != 0) {
				AbstractTransaction tx = getTransaction();
				// The long is passed to update as a Long object. The remote branch above sends it
				// with encodeLong.
				tx.update(this,"idNumber",new Long(idNumber),"objectUpdated");
				this.idNumber = idNumber;
				tx.commitStatement();
			} else
				this.idNumber = idNumber;
		}
	}
	
	/**
	 * Writes coordinationState first, then the fields in a fixed order that decodeState reads back
	 * one for one. A field added or moved here must change at the same position there, or every
	 * later value is read into the wrong field.
	 */
	public void encodeState(TransportOutputStream out) {
		out.encodeShort(coordinationState);
		// Strings are written with encodeString but read back in decodeState with decodeObject and
		// a String cast.
		out.encodeString(name);
		out.encodeString(description);
		out.encodeString(caption);
		out.encodeBoolean(installed);
		out.encodeCoordinatedObject((CoordinatedObject)superelement);
		// Collections are written with encodeCollection and read back as IdentitySet objects.
		out.encodeCollection(subelements);
		out.encodeCoordinatedObject((CoordinatedObject)primaryFacet);
		out.encodeCollection(subfacets);
		out.encodeInteger(availability);
		out.encodeBoolean(inUse);
		out.encodeCollection(tasks);
		out.encodeCoordinatedObject((CoordinatedObject)connection);
		out.encodeCoordinatedObject((CoordinatedObject)deviceSlot);
		out.encodeLong(idNumber);
		out.encodeString(idName);
	}
	
	/**
	 * Reading coordinationState first means the decoded instance takes the sender's routing bits,
	 * and those bits decide whether its later calls forward or run locally.
	 */
	public void decodeState(TransportInputStream in) {
		coordinationState = in.decodeShort();
		name = (String)in.decodeObject();
		description = (String)in.decodeObject();
		caption = (String)in.decodeObject();
		installed = in.decodeBoolean();
		superelement = (ManagedSystemElement)in.decodeObject();
		subelements = (IdentitySet)in.decodeObject();
		primaryFacet = (ManagedSystemElement)in.decodeObject();
		subfacets = (IdentitySet)in.decodeObject();
		availability = in.decodeInteger();
		inUse = in.decodeBoolean();
		tasks = (IdentitySet)in.decodeObject();
		connection = (Connection)in.decodeObject();
		deviceSlot = (DeviceSlot)in.decodeObject();
		idNumber = in.decodeLong();
		idName = (String)in.decodeObject();
	}
	
	/**
	 * Always true for this class, whatever the current coordinationState bits are.
	 */
	public boolean isCoordinated() {
		return true;
	}
	
	/**
	 * The source is cast to UnitX, so any other CoordinatedObject throws ClassCastException at the
	 * first line. coordinationState is not copied, unlike in decodeState, so this instance keeps
	 * its own routing bits. The collections and object references are assigned, not duplicated, so
	 * both instances share the same IdentitySet and element objects afterwards.
	 */
	public void copyFrom(CoordinatedObject source) {
		name = ((UnitX)source).name;
		description = ((UnitX)source).description;
		caption = ((UnitX)source).caption;
		installed = ((UnitX)source).installed;
		superelement = ((UnitX)source).superelement;
		subelements = ((UnitX)source).subelements;
		primaryFacet = ((UnitX)source).primaryFacet;
		subfacets = ((UnitX)source).subfacets;
		availability = ((UnitX)source).availability;
		inUse = ((UnitX)source).inUse;
		tasks = ((UnitX)source).tasks;
		connection = ((UnitX)source).connection;
		deviceSlot = ((UnitX)source).deviceSlot;
		idNumber = ((UnitX)source).idNumber;
		idName = ((UnitX)source).idName;
	}
	
	/**
	 * The array holds ten entries for five methods, all from the forwarded set. Descriptors use
	 * JVM syntax, where J means long and an L…; form names a class. getIdName and getIdNumber take
	 * no parameters, so each is paired with null.
	 */
	public static String[] getExportDescriptors() {
		// pairs of method name and parameter descriptor, null when the method takes no parameters
		return new String[] {
			"representsSameThingAs",
			"Lcom/solvino/coordinator/systemMgr/ManagedSystemElement;",
			"getIdName",
			null,
			"getIdNumber",
			null,
			"setIdName",
			"Ljava/lang/String;",
			"setIdNumber",
			"J"
		};
	}
}
