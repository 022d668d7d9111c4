/*
 * Sends each Subsystem operation either to the inherited local behaviour or to a remote request,
 * depending on bits of coordinationState. deleteMaster, disableResourceCommits, performQuery,
 * purgeMaster and both storeMaster forms test mask 0xc. The accessors and setters test only bit 4.
 * On the remote path each method takes a ClientMessenger by its own distinct index, encodes any
 * arguments, sends the request, decodes any reply from the returned TransportInputStream and then
 * frees the messenger. Local scalar setters assign the field directly when localId is 0 and
 * otherwise wrap the assignment in the current transaction. encodeState and decodeState carry the
 * whole field set in one fixed order, and copyFrom copies the same fields except
 * coordinationState.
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

/* when the checked coordination state bits are set, calls are sent through a ClientMessenger instead of running locally */

public class SubsystemX extends Subsystem {
	/**
	 * Deletes through the superclass locally, or sends request 0 with no arguments; the stream
	 * returned by sendRequest is not read, so nothing comes back to the caller.
	 */
	public void deleteMaster() {
		// Mask 0xc is wider than the 4 used by the accessors further down. With coordinationState
		// 8, 8&0xc is 8, so this call goes remote, while 8&4 is 0, so getCaption still reads its
		// local field.
		if ((coordinationState&0xc)==0) super.deleteMaster();
		else {
			ClientMessenger messenger;
			messenger=getClientMessenger(0);
			messenger.sendRequest();
			messenger.free();
		}
	}

	/**
	 * Same two-way dispatch as deleteMaster, using index 1, no arguments and no reply read.
	 */
	public void disableResourceCommits() {
		if ((coordinationState&0xc)==0) super.disableResourceCommits();
		else {
			ClientMessenger messenger;
			messenger=getClientMessenger(1);
			messenger.sendRequest();
			messenger.free();
		}
	}

	/**
	 * The remote form encodes databaseName and then filter, in that order, after taking messenger
	 * 2 and before sending. The next object in the reply is cast to Sequence, so a reply of
	 * another type throws ClassCastException here.
	 */
	public Sequence performQuery(String databaseName, Filter filter) {
		if ((coordinationState&0xc)==0) return (super.performQuery(databaseName,filter));
		else {
			Sequence result;
			TransportInputStream response;
			ClientMessenger messenger;
			messenger=getClientMessenger(2);
			messenger.encodeString(databaseName);
			messenger.encodeCoordinatedObject(filter);
			response=messenger.sendRequest();
			// The result is decoded before free() is called, so the reply is read while the
			// messenger is still held; every remote path in this class keeps that order.
			result=(Sequence)response.decodeObject();
			messenger.free();
			return(result);
		}
	}

	/**
	 * Purges through the superclass locally, or sends request 3 with no arguments and ignores the
	 * reply stream.
	 */
	public void purgeMaster() {
		if ((coordinationState&0xc)==0) super.purgeMaster();
		else {
			ClientMessenger messenger;
			messenger=getClientMessenger(3);
			messenger.sendRequest();
			messenger.free();
		}
	}

	/**
	 * Locally returns the superclass result; remotely the boolean is read with decodeBoolean from
	 * the reply to request 4.
	 */
	public boolean storeMaster() {
		if ((coordinationState&0xc)==0) return(super.storeMaster());
		else {
			boolean result;
			TransportInputStream response;
			ClientMessenger messenger;
			messenger=getClientMessenger(4);
			response=messenger.sendRequest();
			result=response.decodeBoolean();
			messenger.free();
			return(result);
		}
	}

	/**
	 * This overload also sends connection as a coordinated object under index 5, so the two
	 * storeMaster forms reach the far side as separate requests.
	 */
	public boolean storeMaster(DatabaseConnection connection) {
		if ((coordinationState&0xc)==0) return(super.storeMaster(connection));
		else {
			boolean result;
			TransportInputStream response;
			ClientMessenger messenger;
			messenger=getClientMessenger(5);
			messenger.encodeCoordinatedObject(connection);
			response=messenger.sendRequest();
			result=response.decodeBoolean();
			messenger.free();
			return(result);
		}
	}

	/**
	 * From here on each method tests only bit 4, so a state with just bit 8 set reads the local
	 * name field directly.
	 */
	public String privateGetName() {
		if ((coordinationState&4)==0) return (name);
		else {
			String result;
			TransportInputStream response;
			ClientMessenger messenger;
			messenger=getClientMessenger(6);
			response=messenger.sendRequest();
			result=(String)response.decodeObject();
			messenger.free();
			return(result);
		}
	}

	/**
	 * When localId is 0 the name is assigned with no transaction; otherwise the change goes
	 * through the transaction returned by getTransaction().
	 */
	public void setName(String newName) {
		if ((coordinationState&4)==0) {
			if (localId==0) name=newName;
			else {
				AbstractTransaction transaction;
				// When update runs, name still holds the old value; the field is assigned after
				// it, and commitStatement runs last.
				transaction=getTransaction();
				transaction.update(this,"name",newName,"objectUpdated");
				name=newName;
				transaction.commitStatement();
			}
		}
		else {
			ClientMessenger messenger;
			// The remote path sends newName with encodeString under index 7 and ignores any reply.
			messenger=getClientMessenger(7);
			messenger.encodeString(newName);
			messenger.sendRequest();
			messenger.free();
		}
	}

	/**
	 * The local path returns the caption field itself; the remote path casts the decoded reply
	 * object to String.
	 */
	public String getCaption() {
		if ((coordinationState&4)==0) return (caption);
		else {
			String result;
			TransportInputStream response;
			ClientMessenger messenger;
			messenger=getClientMessenger(8);
			response=messenger.sendRequest();
			result=(String)response.decodeObject();
			messenger.free();
			return(result);
		}
	}

	/**
	 * Reads the description field locally, or sends request 9 and casts the reply to String.
	 */
	public String getDescription() {
		if ((coordinationState&4)==0) return (description);
		else {
			String result;
			TransportInputStream response;
			ClientMessenger messenger;
			messenger=getClientMessenger(9);
			response=messenger.sendRequest();
			result=(String)response.decodeObject();
			messenger.free();
			return(result);
		}
	}

	/**
	 * Locally delegates to the superclass instead of reading a field; remotely sends request 11
	 * and casts the reply to ManagedSystemElement.
	 */
	public ManagedSystemElement getPhysicalFacet() {
		if ((coordinationState&4)==0) return (super.getPhysicalFacet());
		else {
			ManagedSystemElement result;
			TransportInputStream response;
			ClientMessenger messenger;
			messenger=getClientMessenger(11);
			response=messenger.sendRequest();
			result=(ManagedSystemElement)response.decodeObject();
			messenger.free();
			return(result);
		}
	}

	/**
	 * Returns the primaryFacet field locally; the remote form uses index 12.
	 */
	public ManagedSystemElement getPrimaryFacet() {
		if ((coordinationState&4)==0) return (primaryFacet);
		else {
			ManagedSystemElement result;
			TransportInputStream response;
			ClientMessenger messenger;
			messenger=getClientMessenger(12);
			response=messenger.sendRequest();
			result=(ManagedSystemElement)response.decodeObject();
			messenger.free();
			return(result);
		}
	}

	/**
	 * Takes the status text from the superclass locally; remotely sends request 13 and casts the
	 * reply to String.
	 */
	public String getStatusDescription() {
		if ((coordinationState&4)==0) return(super.getStatusDescription());
		else {
			String result;
			TransportInputStream response;
			ClientMessenger messenger;
			messenger=getClientMessenger(13);
			response=messenger.sendRequest();
			result=(String)response.decodeObject();
			messenger.free();
			return(result);
		}
	}

	/**
	 * Returns the superclass IdentitySet locally; remotely sends request 14.
	 */
	public IdentitySet getSubelements() {
		if ((coordinationState&4)==0) return (super.getSubelements());
		else {
			IdentitySet result;
			TransportInputStream response;
			ClientMessenger messenger;
			messenger=getClientMessenger(14);
			response=messenger.sendRequest();
			result=(IdentitySet)response.decodeObject();
			messenger.free();
			return(result);
		}
	}

	/**
	 * In the class-filtered overload, the remote path sends elementClass through encodeClass under
	 * index 15 and gets back a Sequence, whereas the no-argument form returns an IdentitySet.
	 */
	public Sequence getSubelements(Class elementClass) {
		if ((coordinationState&4)==0) return (super.getSubelements(elementClass));
		else {
			Sequence result;
			TransportInputStream response;
			ClientMessenger messenger;
			messenger=getClientMessenger(15);
			messenger.encodeClass(elementClass);
			response=messenger.sendRequest();
			result=(Sequence)response.decodeObject();
			messenger.free();
			return(result);
		}
	}

	/**
	 * Subfacets come from the superclass locally, or from request 16 decoded as an IdentitySet.
	 */
	public IdentitySet getSubfacets() {
		if ((coordinationState&4)==0) return(super.getSubfacets());
		else {
			IdentitySet result;
			TransportInputStream response;
			ClientMessenger messenger;
			messenger=getClientMessenger(16);
			response=messenger.sendRequest();
			result=(IdentitySet)response.decodeObject();
			messenger.free();
			return(result);
		}
	}

	/**
	 * Returns the superelement field locally, or the reply to request 17.
	 */
	public ManagedSystemElement getSuperelement() {
		if ((coordinationState&4)==0) return (superelement);
		else {
			ManagedSystemElement result;
			TransportInputStream response;
			ClientMessenger messenger;
			messenger=getClientMessenger(17);
			response=messenger.sendRequest();
			result=(ManagedSystemElement)response.decodeObject();
			messenger.free();
			return(result);
		}
	}

	/**
	 * Returns the installed field locally; remotely the answer to request 18 is read with
	 * decodeBoolean.
	 */
	public boolean isInstalled() {
		if ((coordinationState&4)==0) return (installed);
		else {
			boolean result;
			TransportInputStream response;
			ClientMessenger messenger;
			messenger=getClientMessenger(18);
			response=messenger.sendRequest();
			result=response.decodeBoolean();
			messenger.free();
			return(result);
		}
	}

	/**
	 * Gated by bit 4 alone, unlike storeMaster and purgeMaster, which use 0xc; the remote reply to
	 * request 19 is cast to TransactionEvent.
	 */
	public TransactionEvent refreshMaster() {
		if ((coordinationState&4)==0) return (super.refreshMaster());
		else {
			TransactionEvent result;
			TransportInputStream response;
			ClientMessenger messenger;
			messenger=getClientMessenger(19);
			response=messenger.sendRequest();
			result=(TransactionEvent)response.decodeObject();
			messenger.free();
			return(result);
		}
	}

	/**
	 * The remote path sends element as a coordinated object under index 20 and reads back a
	 * boolean.
	 */
	public boolean representsSameThingAs(ManagedSystemElement element) {
		if ((coordinationState&4)==0) return(super.representsSameThingAs(element));
		else {
			boolean result;
			TransportInputStream response;
			ClientMessenger messenger;
			messenger=getClientMessenger(20);
			messenger.encodeCoordinatedObject(element);
			response=messenger.sendRequest();
			result=response.decodeBoolean();
			messenger.free();
			return(result);
		}
	}

	/**
	 * Same local steps as setName: direct assignment when localId is 0, otherwise update,
	 * assignment, then commitStatement.
	 */
	public void setCaption(String newCaption) {
		if ((coordinationState&4)==0) {
			if (localId==0) caption=newCaption;
			else {
				AbstractTransaction transaction;
				transaction=getTransaction();
				transaction.update(this,"caption",newCaption,"objectUpdated");
				caption=newCaption;
				transaction.commitStatement();
			}
		}
		else {
			ClientMessenger messenger;
			// The remote path sends newCaption under index 21 and ignores any reply.
			messenger=getClientMessenger(21);
			messenger.encodeString(newCaption);
			messenger.sendRequest();
			messenger.free();
		}
	}

	/**
	 * Same local steps as setName for description; the remote form encodes the string under index
	 * 22.
	 */
	public void setDescription(String newDescription) {
		if ((coordinationState&4)==0) {
			if (localId==0) description=newDescription;
			else {
				AbstractTransaction transaction;
				transaction=getTransaction();
				transaction.update(this,"description",newDescription,"objectUpdated");
				description=newDescription;
				transaction.commitStatement();
			}
		}
		else {
			ClientMessenger messenger;
			messenger=getClientMessenger(22);
			messenger.encodeString(newDescription);
			messenger.sendRequest();
			messenger.free();
		}
	}

	/**
	 * The primitive is boxed as a Boolean before it is passed to update; the remote form uses
	 * encodeBoolean under index 23.
	 */
	public void setInstalled(boolean newInstalled) {
		if ((coordinationState&4)==0) {
			if (localId==0) installed=newInstalled;
			else {
				AbstractTransaction transaction;
				transaction=getTransaction();
				transaction.update(this,"installed",new Boolean(newInstalled),"objectUpdated");
				installed=newInstalled;
				transaction.commitStatement();
			}
		}
		else {
			ClientMessenger messenger;
			messenger=getClientMessenger(23);
			messenger.encodeBoolean(newInstalled);
			messenger.sendRequest();
			messenger.free();
		}
	}

	/**
	 * The local write is left to updateParentField, which is given the field name "primaryFacet"
	 * as a string; the remote form sends the element under index 24.
	 */
	public void setPrimaryFacet(ManagedSystemElement element) {
		if ((coordinationState&4)==0) updateParentField("primaryFacet",element);
		else {
			ClientMessenger messenger;
			messenger=getClientMessenger(24);
			messenger.encodeCoordinatedObject(element);
			messenger.sendRequest();
			messenger.free();
		}
	}

	/**
	 * Same as setPrimaryFacet but for the "superelement" field, using index 25.
	 */
	public void setSuperelement(ManagedSystemElement element) {
		if ((coordinationState&4)==0) updateParentField("superelement",element);
		else {
			ClientMessenger messenger;
			messenger=getClientMessenger(25);
			messenger.encodeCoordinatedObject(element);
			messenger.sendRequest();
			messenger.free();
		}
	}

	/**
	 * Returns the availability field locally; remotely the answer to request 26 is read with
	 * decodeInteger.
	 */
	public int getAvailability() {
		if ((coordinationState&4)==0) return (availability);
		else {
			int result;
			TransportInputStream response;
			ClientMessenger messenger;
			messenger=getClientMessenger(26);
			response=messenger.sendRequest();
			result=response.decodeInteger();
			messenger.free();
			return(result);
		}
	}

	/**
	 * Tasks come from the superclass locally, or from request 27 decoded as an IdentitySet.
	 */
	public IdentitySet getTasks() {
		if ((coordinationState&4)==0) return(super.getTasks());
		else {
			IdentitySet result;
			TransportInputStream response;
			ClientMessenger messenger;
			messenger=getClientMessenger(27);
			response=messenger.sendRequest();
			result=(IdentitySet)response.decodeObject();
			messenger.free();
			return(result);
		}
	}

	/**
	 * Returns the inUse field locally; remotely reads a boolean from the reply to request 28.
	 */
	public boolean isInUse() {
		if ((coordinationState&4)==0) return (inUse);
		else {
			boolean result;
			TransportInputStream response;
			ClientMessenger messenger;
			messenger=getClientMessenger(28);
			response=messenger.sendRequest();
			result=response.decodeBoolean();
			messenger.free();
			return(result);
		}
	}

	/**
	 * The int is boxed as an Integer before update; the remote form uses encodeInteger under index
	 * 29.
	 */
	public void setAvailability(int newAvailability) {
		if ((coordinationState&4)==0) {
			if (localId==0) availability=newAvailability;
			else {
				AbstractTransaction transaction;
				transaction=getTransaction();
				transaction.update(this,"availability",new Integer(newAvailability),"objectUpdated");
				availability=newAvailability;
				transaction.commitStatement();
			}
		}
		else {
			ClientMessenger messenger;
			messenger=getClientMessenger(29);
			messenger.encodeInteger(newAvailability);
			messenger.sendRequest();
			messenger.free();
		}
	}

	/**
	 * Same local steps as setInstalled for inUse; the remote form sends a boolean under index 30.
	 */
	public void setInUse(boolean newInUse) {
		if ((coordinationState&4)==0) {
			if (localId==0) inUse=newInUse;
			else {
				AbstractTransaction transaction;
				transaction=getTransaction();
				transaction.update(this,"inUse",new Boolean(newInUse),"objectUpdated");
				inUse=newInUse;
				transaction.commitStatement();
			}
		}
		else {
			ClientMessenger messenger;
			messenger=getClientMessenger(30);
			messenger.encodeBoolean(newInUse);
			messenger.sendRequest();
			messenger.free();
		}
	}

	/**
	 * Returns the connection field locally, or casts the reply to request 31 to Connection.
	 */
	public Connection getConnection() {
		if ((coordinationState&4)==0) return (connection);
		else {
			Connection result;
			TransportInputStream response;
			ClientMessenger messenger;
			messenger=getClientMessenger(31);
			response=messenger.sendRequest();
			result=(Connection)response.decodeObject();
			messenger.free();
			return(result);
		}
	}

	/**
	 * Returns the deviceSlot field locally, or casts the reply to request 32 to DeviceSlot.
	 */
	public DeviceSlot getDeviceSlot() {
		if ((coordinationState&4)==0) return (deviceSlot);
		else {
			DeviceSlot result;
			TransportInputStream response;
			ClientMessenger messenger;
			messenger=getClientMessenger(32);
			response=messenger.sendRequest();
			result=(DeviceSlot)response.decodeObject();
			messenger.free();
			return(result);
		}
	}

	/**
	 * Neighbouring units come from the superclass locally, or from request 33 decoded as a
	 * Sequence.
	 */
	public Sequence getNeighboringUnits() {
		if ((coordinationState&4)==0) return (super.getNeighboringUnits());
		else {
			Sequence result;
			TransportInputStream response;
			ClientMessenger messenger;
			messenger=getClientMessenger(33);
			response=messenger.sendRequest();
			result=(Sequence)response.decodeObject();
			messenger.free();
			return(result);
		}
	}

	/**
	 * The local write goes through updateOneToOneField, unlike the facet setters, which use
	 * updateParentField; the remote form uses index 34.
	 */
	public void setConnection(Connection newConnection) {
		if ((coordinationState&4)==0) updateOneToOneField("connection",newConnection);
		else {
			ClientMessenger messenger;
			messenger=getClientMessenger(34);
			messenger.encodeCoordinatedObject(newConnection);
			messenger.sendRequest();
			messenger.free();
		}
	}

	/**
	 * Same as setConnection for the "deviceSlot" field, using index 35.
	 */
	public void setDeviceSlot(DeviceSlot slot) {
		if ((coordinationState&4)==0) updateOneToOneField("deviceSlot",slot);
		else {
			ClientMessenger messenger;
			messenger=getClientMessenger(35);
			messenger.encodeCoordinatedObject(slot);
			messenger.sendRequest();
			messenger.free();
		}
	}

	/**
	 * Returns the deviceInterfaces field itself locally, or the reply to request 36 cast to
	 * IdentitySet.
	 */
	public IdentitySet getDeviceInterfaces() {
		if ((coordinationState&4)==0) return (deviceInterfaces);
		else {
			IdentitySet result;
			TransportInputStream response;
			ClientMessenger messenger;
			messenger=getClientMessenger(36);
			response=messenger.sendRequest();
			result=(IdentitySet)response.decodeObject();
			messenger.free();
			return(result);
		}
	}

	/**
	 * The remote path sends index with encodeInteger under request 37 and casts the decoded reply
	 * to DeviceInterface.
	 */
	public DeviceInterface getInterface(int index) {
		if ((coordinationState&4)==0) return(super.getInterface(index));
		else {
			DeviceInterface result;
			TransportInputStream response;
			ClientMessenger messenger;
			messenger=getClientMessenger(37);
			messenger.encodeInteger(index);
			response=messenger.sendRequest();
			result=(DeviceInterface)response.decodeObject();
			messenger.free();
			return(result);
		}
	}

	/**
	 * Writes coordinationState as a short and then every field in a fixed order. decodeState reads
	 * the same sequence, so a field added, removed or moved here needs the same change there.
	 */
	public void encodeState(TransportOutputStream out)
	{
		out.encodeShort(coordinationState);
		// Strings and coordinated objects go out through their own encoders but are read back with
		// decodeObject and a cast; collections written with encodeCollection are read back as
		// IdentitySet.
		out.encodeString(name);
		out.encodeString(description);
		out.encodeString(caption);
		out.encodeBoolean(installed);
		out.encodeCoordinatedObject(superelement);
		out.encodeCollection(subelements);
		out.encodeCoordinatedObject(primaryFacet);
		out.encodeCollection(subfacets);
		out.encodeInteger(availability);
		out.encodeBoolean(inUse);
		out.encodeCollection(tasks);
		out.encodeCoordinatedObject(connection);
		out.encodeCoordinatedObject(deviceSlot);
		out.encodeCollection(deviceInterfaces);
	}

	/**
	 * coordinationState is overwritten first, so after decoding, this instance's choice between
	 * local and remote paths follows the state that was encoded.
	 */
	public void decodeState(TransportInputStream in)
	{
		coordinationState=in.decodeShort();
		name=(String)(in.decodeObject());
		description=(String)(in.decodeObject());
		caption=(String)(in.decodeObject());
		installed=in.decodeBoolean();
		superelement=(ManagedSystemElement)(in.decodeObject());
		subelements=(IdentitySet)(in.decodeObject());
		primaryFacet=(ManagedSystemElement)(in.decodeObject());
		subfacets=(IdentitySet)(in.decodeObject());
		availability=in.decodeInteger();
		inUse=in.decodeBoolean();
		tasks=(IdentitySet)(in.decodeObject());
		connection=(Connection)(in.decodeObject());
		deviceSlot=(DeviceSlot)(in.decodeObject());
		deviceInterfaces=(IdentitySet)(in.decodeObject());
	}

	/**
	 * Returns true for every instance, whatever its coordinationState.
	 */
	public boolean isCoordinated() {
		return(true);
	}

	/**
	 * The cast throws ClassCastException if original is not a SubsystemX. Fields are assigned by
	 * reference, so collections such as subelements and tasks are shared with original rather than
	 * duplicated. coordinationState is not copied, so this object keeps its own routing.
	 */
	public void copyFrom(CoordinatedObject original) {
		SubsystemX from;
		from=(SubsystemX)original;
		name = from.name;
		description = from.description;
		caption = from.caption;
		installed = from.installed;
		superelement = from.superelement;
		subelements = from.subelements;
		primaryFacet = from.primaryFacet;
		subfacets = from.subfacets;
		availability = from.availability;
		inUse = from.inUse;
		tasks = from.tasks;
		connection = from.connection;
		deviceSlot = from.deviceSlot;
		deviceInterfaces = from.deviceInterfaces;
	}

	/**
	 * Builds a new four-element array on every call, so a caller that changes it affects no other
	 * caller.
	 */
	public static String[] getExportDescriptors() {
		String[] result;
		result=new String[4];
		result[0]="getDeviceInterfaces";
		result[2]="getInterface";
		result[3]="I";
		return(result);
	}

}
