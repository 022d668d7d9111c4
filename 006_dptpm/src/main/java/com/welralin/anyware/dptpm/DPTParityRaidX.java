/*
 * Runs each public operation of a DPTParityRaid either in this process or as a request sent
 * through a ClientMessenger, depending on bits in coordinationState. Each forwarded method has its
 * own fixed messenger index, encodes its arguments in parameter order, calls sendRequest, decodes
 * any reply from the returned stream and then frees the messenger. The master-record, query,
 * verify and restore calls test mask 0xc, and the other forwarding methods test only bit 4, so a
 * state of 8 forwards the first group but runs the second locally. Local attribute setters record
 * the change in a transaction when localId is nonzero. encodeState, decodeState and copyFrom carry
 * the same field set and must be changed together.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.RedundancyGroup;
import com.welralin.anyware.storage.StorageSpace;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

// Coordinated variant: when the coordination state bits are set, each call is
// forwarded through a ClientMessenger (by method index) instead of running locally.
public class DPTParityRaidX extends DPTParityRaid
{
	/**
	 * Forwarded with index 0 and no arguments; the stream returned by sendRequest is ignored
	 * because nothing is returned to the caller.
	 */
	public void deleteMaster()
	{
		// Mask 0xc is nonzero for states with bit 4 or bit 8 set: 8 & 0xc = 8 forwards, while 1 &
		// 0xc = 0 runs the superclass method.
		if((coordinationState & 0xc) != 0)
		{
			ClientMessenger clientMessenger;
			clientMessenger = getClientMessenger(0);
				clientMessenger.sendRequest();
			    clientMessenger.free();
			return;
		}
		super.deleteMaster();
	}


	public void disableResourceCommits()
	{
		if((coordinationState & 0xc) != 0)
		{
			ClientMessenger clientMessenger;
			clientMessenger = getClientMessenger(1);
				clientMessenger.sendRequest();
			    clientMessenger.free();
			return;
		}
		super.disableResourceCommits();
	}


	/**
	 * The arguments are encoded in parameter order, criteriaName and then filter, before
	 * sendRequest. The reply is decoded as a plain object and cast to Sequence, so a reply of any
	 * other type throws ClassCastException here.
	 */
	public Sequence performQuery( java.lang.String criteriaName, Filter filter)
	{
		if((coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger;
			messenger = getClientMessenger(2);
				messenger.encodeString( criteriaName);
				messenger.encodeCoordinatedObject( filter);
				TransportInputStream is = messenger.sendRequest();
				Object reply = is.decodeObject();
			    messenger.free();
			return (Sequence) reply;
		}
		return super.performQuery( criteriaName, filter);
	}


	public void purgeMaster()
	{
		if((coordinationState & 0xc) != 0)
		{
			ClientMessenger clientMessenger;
			clientMessenger = getClientMessenger(3);
				clientMessenger.sendRequest();
			    clientMessenger.free();
			return;
		}
		super.purgeMaster();
	}


	/**
	 * The boolean reply is read from the stream before free() is called, the same order every
	 * forwarding method here uses.
	 */
	public boolean storeMaster()
	{
		if((coordinationState & 0xc) != 0)
		{
			ClientMessenger clientMessenger;
			clientMessenger = getClientMessenger(4);
				TransportInputStream is = clientMessenger.sendRequest();
				boolean reply = is.decodeBoolean();
			    clientMessenger.free();
			return reply;
		}
		return super.storeMaster();
	}


	/**
	 * Same pattern as the no-argument overload but with index 5 and the connection encoded as a
	 * coordinated object; the two overloads must keep distinct indices.
	 */
	public boolean storeMaster( DatabaseConnection connection)
	{
		if((coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger;
			messenger = getClientMessenger(5);
				messenger.encodeCoordinatedObject( connection);
				TransportInputStream is = messenger.sendRequest();
				boolean reply = is.decodeBoolean();
			    messenger.free();
			return reply;
		}
		return super.storeMaster( connection);
	}


	/**
	 * The local path returns the name field directly instead of delegating to the superclass.
	 */
	public java.lang.String privateGetName()
	{
		// Tests bit 4 alone: a state of 8 gives 8 & 4 = 0, so this runs locally even though the
		// same state forwards deleteMaster or storeMaster.
		if((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;
			clientMessenger = getClientMessenger(6);
				TransportInputStream is = clientMessenger.sendRequest();
				Object reply = is.decodeObject();
			    clientMessenger.free();
			return (String) reply;
		}
		return name;
	}


	public void setName( java.lang.String name)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger;
			messenger = getClientMessenger(7);
				messenger.encodeString( name);
				messenger.sendRequest();
			    messenger.free();
			return;
		}
		// With a nonzero localId, the change is recorded through the transaction under field
		// "name" and event "objectUpdated". The field is then assigned and the statement
		// committed. With localId 0 only the field is set and no transaction is touched.
		if(localId != 0)
		{
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "name", name, "objectUpdated");
			this.name = name;
			transaction.commitStatement();
		}
		else
			this.name = name;
	}


	public java.lang.String getCaption()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;
			clientMessenger = getClientMessenger(8);
				TransportInputStream is = clientMessenger.sendRequest();
				Object reply = is.decodeObject();
			    clientMessenger.free();
			return (String) reply;
		}
		return caption;
	}


	public java.lang.String getDescription()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;
			clientMessenger = getClientMessenger(9);
				TransportInputStream is = clientMessenger.sendRequest();
				Object reply = is.decodeObject();
			    clientMessenger.free();
			return (String) reply;
		}
		return description;
	}


	/**
	 * The local path delegates to the superclass, whereas getPrimaryFacet and getSuperelement
	 * return their fields directly.
	 */
	public ManagedSystemElement getPhysicalFacet()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;
			clientMessenger = getClientMessenger(11);
				TransportInputStream is = clientMessenger.sendRequest();
				Object reply = is.decodeObject();
			    clientMessenger.free();
			return (ManagedSystemElement) reply;
		}
		return super.getPhysicalFacet();
	}


	public ManagedSystemElement getPrimaryFacet()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;
			clientMessenger = getClientMessenger(12);
				TransportInputStream is = clientMessenger.sendRequest();
				Object reply = is.decodeObject();
			    clientMessenger.free();
			return (ManagedSystemElement) reply;
		}
		return primaryFacet;
	}


	public java.lang.String getStatusDescription()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;
			clientMessenger = getClientMessenger(13);
				TransportInputStream is = clientMessenger.sendRequest();
				Object reply = is.decodeObject();
			    clientMessenger.free();
			return (String) reply;
		}
		return super.getStatusDescription();
	}


	/**
	 * The two getSubelements overloads use separate indices, 14 and 15. The filtered one sends its
	 * criterion with encodeClass.
	 */
	public IdentitySet getSubelements()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;
			clientMessenger = getClientMessenger(14);
				TransportInputStream is = clientMessenger.sendRequest();
				Object reply = is.decodeObject();
			    clientMessenger.free();
			return (IdentitySet) reply;
		}
		return super.getSubelements();
	}


	public Sequence getSubelements( java.lang.Class criterionClass)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger;
			messenger = getClientMessenger(15);
				messenger.encodeClass( criterionClass);
				TransportInputStream is = messenger.sendRequest();
				Object reply = is.decodeObject();
			    messenger.free();
			return (Sequence) reply;
		}
		return super.getSubelements( criterionClass);
	}


	public IdentitySet getSubfacets()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;
			clientMessenger = getClientMessenger(16);
				TransportInputStream is = clientMessenger.sendRequest();
				Object reply = is.decodeObject();
			    clientMessenger.free();
			return (IdentitySet) reply;
		}
		return super.getSubfacets();
	}


	public ManagedSystemElement getSuperelement()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;
			clientMessenger = getClientMessenger(17);
				TransportInputStream is = clientMessenger.sendRequest();
				Object reply = is.decodeObject();
			    clientMessenger.free();
			return (ManagedSystemElement) reply;
		}
		return superelement;
	}


	public boolean isInstalled()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;
			clientMessenger = getClientMessenger(18);
				TransportInputStream is = clientMessenger.sendRequest();
				boolean reply = is.decodeBoolean();
			    clientMessenger.free();
			return reply;
		}
		return installed;
	}


	/**
	 * Unlike deleteMaster, purgeMaster and storeMaster, this master call tests only bit 4, so with
	 * a state of 8 it refreshes locally.
	 */
	public TransactionEvent refreshMaster()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;
			clientMessenger = getClientMessenger(19);
				TransportInputStream is = clientMessenger.sendRequest();
				Object reply = is.decodeObject();
			    clientMessenger.free();
			return (TransactionEvent) reply;
		}
		return super.refreshMaster();
	}


	/**
	 * The other element is sent as a coordinated object and the boolean answer comes back in the
	 * reply; locally the superclass decides.
	 */
	public boolean representsSameThingAs( ManagedSystemElement other)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger;
			messenger = getClientMessenger(20);
				messenger.encodeCoordinatedObject( other);
				TransportInputStream is = messenger.sendRequest();
				boolean reply = is.decodeBoolean();
			    messenger.free();
			return reply;
		}
		return super.representsSameThingAs( other);
	}


	/**
	 * Follows the setName pattern: forwarded under bit 4, otherwise the change goes through a
	 * transaction only when localId is nonzero.
	 */
	public void setCaption( java.lang.String caption)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger;
			messenger = getClientMessenger(21);
				messenger.encodeString( caption);
				messenger.sendRequest();
			    messenger.free();
			return;
		}
		if(localId != 0)
		{
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "caption", caption, "objectUpdated");
			this.caption = caption;
			transaction.commitStatement();
		}
		else
			this.caption = caption;
	}


	public void setDescription( java.lang.String newDescription)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger;
			messenger = getClientMessenger(22);
				messenger.encodeString( newDescription);
				messenger.sendRequest();
			    messenger.free();
			return;
		}
		if(localId != 0)
		{
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "description", newDescription, "objectUpdated");
			this.description = newDescription;
			transaction.commitStatement();
		}
		else
			this.description = newDescription;
	}


	public void setInstalled( boolean installed)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger;
			messenger = getClientMessenger(23);
				messenger.encodeBoolean( installed);
				messenger.sendRequest();
			    messenger.free();
			return;
		}
		if(localId != 0)
		{
			AbstractTransaction transaction = getTransaction();
			// The primitive is boxed into a Boolean so it can be passed as the value argument of
			// update; setAvailability and setInUse box the same way.
			transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
			this.installed = installed;
			transaction.commitStatement();
		}
		else
			this.installed = installed;
	}


	/**
	 * The local path goes through updateParentField rather than the localId and transaction steps
	 * the plain attribute setters use.
	 */
	public void setPrimaryFacet( ManagedSystemElement aPrimaryFacet)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger;
			messenger = getClientMessenger(24);
				messenger.encodeCoordinatedObject( aPrimaryFacet);
				messenger.sendRequest();
			    messenger.free();
			return;
		}
		updateParentField("primaryFacet", aPrimaryFacet);
	}


	public void setSuperelement( ManagedSystemElement theSuperelement)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger;
			messenger = getClientMessenger(25);
				messenger.encodeCoordinatedObject( theSuperelement);
				messenger.sendRequest();
			    messenger.free();
			return;
		}
		updateParentField("superelement", theSuperelement);
	}


	/**
	 * The decoder must match the return type: decodeInteger here, decodeBoolean for boolean
	 * results, and decodeObject plus a cast for object results.
	 */
	public int getAvailability()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;
			clientMessenger = getClientMessenger(26);
				TransportInputStream is = clientMessenger.sendRequest();
				int reply = is.decodeInteger();
			    clientMessenger.free();
			return reply;
		}
		return availability;
	}


	public IdentitySet getTasks()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;
			clientMessenger = getClientMessenger(27);
				TransportInputStream is = clientMessenger.sendRequest();
				Object reply = is.decodeObject();
			    clientMessenger.free();
			return (IdentitySet) reply;
		}
		return super.getTasks();
	}


	public boolean isInUse()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;
			clientMessenger = getClientMessenger(28);
				TransportInputStream is = clientMessenger.sendRequest();
				boolean reply = is.decodeBoolean();
			    clientMessenger.free();
			return reply;
		}
		return inUse;
	}


	/**
	 * Any int is accepted; no range is checked before it is forwarded or stored.
	 */
	public void setAvailability( int newAvailability)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger;
			messenger = getClientMessenger(29);
				messenger.encodeInteger( newAvailability);
				messenger.sendRequest();
			    messenger.free();
			return;
		}
		if(localId != 0)
		{
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "availability", new Integer(newAvailability), "objectUpdated");
			this.availability = newAvailability;
			transaction.commitStatement();
		}
		else
			this.availability = newAvailability;
	}


	public void setInUse( boolean inUse)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger;
			messenger = getClientMessenger(30);
				messenger.encodeBoolean( inUse);
				messenger.sendRequest();
			    messenger.free();
			return;
		}
		if(localId != 0)
		{
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "inUse", new Boolean(inUse), "objectUpdated");
			this.inUse = inUse;
			transaction.commitStatement();
		}
		else
			this.inUse = inUse;
	}


	/**
	 * Returns the boolean reply when forwarded and the superclass result otherwise; the spare
	 * space travels as a coordinated object.
	 */
	public boolean addSpare( StorageSpace aStorageSpace)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger;
			messenger = getClientMessenger(31);
				messenger.encodeCoordinatedObject( aStorageSpace);
				TransportInputStream is = messenger.sendRequest();
				boolean reply = is.decodeBoolean();
			    messenger.free();
			return reply;
		}
		return super.addSpare( aStorageSpace);
	}


	/**
	 * Tests bit 4 only, whereas deleteMaster tests 0xc. With a state of 8, delete runs locally
	 * while deleteMaster is forwarded.
	 */
	public void delete()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;
			clientMessenger = getClientMessenger(32);
				clientMessenger.sendRequest();
			    clientMessenger.free();
			return;
		}
		super.delete();
	}


	public boolean deleteSpare( StorageSpace aStorageSpace)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger;
			messenger = getClientMessenger(33);
				messenger.encodeCoordinatedObject( aStorageSpace);
				TransportInputStream is = messenger.sendRequest();
				boolean reply = is.decodeBoolean();
			    messenger.free();
			return reply;
		}
		return super.deleteSpare( aStorageSpace);
	}


	/**
	 * The member space is encoded as a coordinated object and the boolean result comes back in the
	 * reply.
	 */
	public boolean failMemberSpace( StorageSpace member)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger;
			messenger = getClientMessenger(34);
				messenger.encodeCoordinatedObject( member);
				TransportInputStream is = messenger.sendRequest();
				boolean reply = is.decodeBoolean();
			    messenger.free();
			return reply;
		}
		return super.failMemberSpace( member);
	}


	/**
	 * The local path uses updateOneToOneField, a different helper from the one the facet and
	 * superelement setters use.
	 */
	public void setContainer( Container cntnr)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger;
			messenger = getClientMessenger(35);
				messenger.encodeCoordinatedObject( cntnr);
				messenger.sendRequest();
			    messenger.free();
			return;
		}
		updateOneToOneField("container", cntnr);
	}


	/**
	 * The repair flag is sent as a boolean. The Status reply is decoded as an object, so a null
	 * reply reaches the caller as a null Status.
	 */
	public Status verify( boolean repair)
	{
		if((coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger;
			messenger = getClientMessenger(37);
				messenger.encodeBoolean( repair);
				TransportInputStream is = messenger.sendRequest();
				Object reply = is.decodeObject();
			    messenger.free();
			return (Status) reply;
		}
		return super.verify( repair);
	}


	/**
	 * Forwarded with index 38 under mask 0xc and no arguments. This is also the method named in
	 * getExportDescriptors.
	 */
	public Status restoreDeadPartition()
	{
		if((coordinationState & 0xc) != 0)
		{
			ClientMessenger clientMessenger;
			clientMessenger = getClientMessenger(38);
				TransportInputStream is = clientMessenger.sendRequest();
				Object reply = is.decodeObject();
			    clientMessenger.free();
			return (Status) reply;
		}
		return super.restoreDeadPartition();
	}


	/**
	 * Writes coordinationState first and then twelve fields in a fixed order that decodeState
	 * reads back position by position. Inserting or reordering a field in one method without the
	 * other shifts every later value onto the wrong field.
	 */
	public void encodeState(TransportOutputStream os)
	{
		os.encodeShort(coordinationState);
		os.encodeString(name);
		os.encodeString(description);
		os.encodeString(caption);
		os.encodeBoolean(installed);
		os.encodeCoordinatedObject(superelement);
		os.encodeCollection(subelements);
		os.encodeCoordinatedObject(primaryFacet);
		os.encodeCollection(subfacets);
		os.encodeInteger(availability);
		os.encodeBoolean(inUse);
		os.encodeCollection(tasks);
		os.encodeCoordinatedObject(container);
	}


	/**
	 * The strings and collections are read back through decodeObject and cast, so the casts throw
	 * ClassCastException if the stream holds a value of another type at that position.
	 */
	public void decodeState(TransportInputStream is)
	{
		// Reading coordinationState first restores the forwarding bits, so after decoding, this
		// object routes its calls the way the sender's state did.
		coordinationState = is.decodeShort();
		name = (String) is.decodeObject();
		description = (String) is.decodeObject();
		caption = (String) is.decodeObject();
		installed = is.decodeBoolean();
		superelement = (ManagedSystemElement) is.decodeObject();
		subelements = (IdentitySet) is.decodeObject();
		primaryFacet = (ManagedSystemElement) is.decodeObject();
		subfacets = (IdentitySet) is.decodeObject();
		availability = is.decodeInteger();
		inUse = is.decodeBoolean();
		tasks = (IdentitySet) is.decodeObject();
		container = (Container) is.decodeObject();
	}


	/**
	 * Returns true for every instance, whatever the current coordinationState bits are.
	 */
	public boolean isCoordinated()
	{

		return true;
	}


	/**
	 * Copies the same twelve fields as encodeState but leaves coordinationState untouched, so this
	 * object keeps its own forwarding mode. The collection fields are assigned by reference, so
	 * both objects then share the same sets. The cast throws ClassCastException if other is not a
	 * DPTParityRaidX.
	 */
	public void copyFrom(CoordinatedObject other)
	{

		DPTParityRaidX otherCast = (DPTParityRaidX) other;
		this.name = otherCast.name;
		this.description = otherCast.description;
		this.caption = otherCast.caption;
		this.installed = otherCast.installed;
		this.superelement = otherCast.superelement;
		this.subelements = otherCast.subelements;
		this.primaryFacet = otherCast.primaryFacet;
		this.subfacets = otherCast.subfacets;
		this.availability = otherCast.availability;
		this.inUse = otherCast.inUse;
		this.tasks = otherCast.tasks;
		this.container = otherCast.container;
	}


	/**
	 * Returns a two-slot array in which only slot 0 is filled; slot 1 keeps Java's default null,
	 * so callers reading the array must allow for it.
	 */
	public static String[] getExportDescriptors()
	{

		String[] descriptors = new String[2];
		descriptors[0] = "restoreDeadPartition";
		return descriptors;
	}


}
