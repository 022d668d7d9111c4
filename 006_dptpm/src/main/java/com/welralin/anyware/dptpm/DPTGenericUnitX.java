/*
 * Gives each member of a unit a local path and a remote path, choosing between them on every call
 * by testing bits of the inherited coordinationState. When the tested bits are clear, the call
 * uses the inherited field or superclass method; when they are set, it opens a ClientMessenger
 * under a per-method index, encodes the arguments, sends the request, decodes any reply and frees
 * the messenger. Local setters record the change in a transaction once the object has a nonzero
 * localId. encodeState and decodeState move the full attribute state through a transport stream in
 * one fixed order, and copyFrom assigns the same fields from another instance.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.DeviceSlot;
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
 * Each overridden member tests coordinationState before doing anything. Master-level operations
 * mask with 0xc and attribute accessors mask with 4. For example, a state of 8 gives 8 & 0xc = 8,
 * so master operations go remote, while 8 & 4 = 0, so attributes stay local; a state of 4 sends
 * both remote.
 */
public class DPTGenericUnitX extends DPTGenericUnit
{
	/**
	 * Adds no state of its own; all fields used below are inherited.
	 */
	public DPTGenericUnitX()
		{
		super();
		}
	public void deleteMaster()
		{
		// Either of the two bits in 0xc selects the remote path for this master-level operation;
		// only when both are clear does the superclass run it.
		if ((coordinationState & 0xc) == 0)
			{
			super.deleteMaster();
			}
		else
			{
			// The index passed to getClientMessenger tells this call apart from the other remote
			// calls in the class, and every method here uses a different one. Index 10 and index
			// 20 are not used by any method in this class.
			ClientMessenger msgr = getClientMessenger(0);
			// The reply is ignored because the method returns nothing, but the messenger is still
			// freed once the request returns.
			msgr.sendRequest();
			msgr.free();
			}
		}
	public void disableResourceCommits()
		{
		if ((coordinationState & 0xc) == 0)
			{
			super.disableResourceCommits();
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(1);
			msgr.sendRequest();
			msgr.free();
			}
		}
	/**
	 * On the remote path, the query text and the filter are encoded in that order before sending,
	 * and the reply is decoded as a Sequence.
	 */
	public Sequence performQuery(String query, Filter filter)
		{
		if ((coordinationState & 0xc) == 0)
			{
			return super.performQuery(query, filter);
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(2);
			msgr.encodeString(query);
			msgr.encodeCoordinatedObject(filter);
			TransportInputStream rsp = msgr.sendRequest();
			// The result is decoded from the reply before free is called, so nothing is read from
			// a messenger that has already been released.
			Sequence rslt = (Sequence)rsp.decodeObject();
			msgr.free();
			return rslt;
			}
		}
	public void purgeMaster()
		{
		if ((coordinationState & 0xc) == 0)
			{
			super.purgeMaster();
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(3);
			msgr.sendRequest();
			msgr.free();
			}
		}
	/**
	 * The no-argument overload and the DatabaseConnection overload use separate indices, 4 and 5.
	 * That lets the two requests be told apart even though both return a boolean decoded from the
	 * reply.
	 */
	public boolean storeMaster()
		{
		if ((coordinationState & 0xc) == 0)
			{
			return super.storeMaster();
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(4);
			TransportInputStream rsp = msgr.sendRequest();
			boolean rslt = rsp.decodeBoolean();
			msgr.free();
			return rslt;
			}
		}
	public boolean storeMaster(DatabaseConnection dblink)
		{
		if ((coordinationState & 0xc) == 0)
			{
			return super.storeMaster(dblink);
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(5);
			// The connection is sent as a coordinated object, not used locally, when the object is
			// in a remote state.
			msgr.encodeCoordinatedObject(dblink);
			TransportInputStream rsp = msgr.sendRequest();
			boolean rslt = rsp.decodeBoolean();
			msgr.free();
			return rslt;
			}
		}
	/**
	 * Attribute accessors test only bit 4, so a state with only bit 8 set reads the local field
	 * directly.
	 */
	public String privateGetName()
		{
		if ((coordinationState & 4) == 0)
			{
			return name;
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(6);
			TransportInputStream rsp = msgr.sendRequest();
			String rslt = (String)rsp.decodeObject();
			msgr.free();
			return rslt;
			}
		}
	public void setName(String value)
		{
		if ((coordinationState & 4) == 0)
			{
			// A localId of 0 means the field is assigned with no transaction record. Any other
			// value wraps the assignment in a transaction update.
			if ((localId == 0))
				{
				name = value;
				}
			else
				{
				// The update call gets the new value while the field still holds the old one, and
				// commitStatement runs only after the field has changed. Keep this order when
				// adding setters of this shape.
				AbstractTransaction txn = getTransaction();
				txn.update(this,"name",value,"objectUpdated");
				name = value;
				txn.commitStatement();
				}
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(7);
			msgr.encodeString(value);
			msgr.sendRequest();
			msgr.free();
			}
		}
	public String getCaption()
		{
		if ((coordinationState & 4) == 0)
			{
			return caption;
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(8);
			TransportInputStream rsp = msgr.sendRequest();
			String rslt = (String)rsp.decodeObject();
			msgr.free();
			return rslt;
			}
		}
	public String getDescription()
		{
		if ((coordinationState & 4) == 0)
			{
			return description;
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(9);
			TransportInputStream rsp = msgr.sendRequest();
			String rslt = (String)rsp.decodeObject();
			msgr.free();
			return rslt;
			}
		}
	/**
	 * Some getters return a field directly and others, like this one, defer to the superclass,
	 * which may compute the value. The remote branch is the same for both kinds.
	 */
	public ManagedSystemElement getPhysicalFacet()
		{
		if ((coordinationState & 4) == 0)
			{
			return super.getPhysicalFacet();
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(11);
			TransportInputStream rsp = msgr.sendRequest();
			ManagedSystemElement rslt = (ManagedSystemElement)rsp.decodeObject();
			msgr.free();
			return rslt;
			}
		}
	public ManagedSystemElement getPrimaryFacet()
		{
		if ((coordinationState & 4) == 0)
			{
			return primaryFacet;
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(12);
			TransportInputStream rsp = msgr.sendRequest();
			ManagedSystemElement rslt = (ManagedSystemElement)rsp.decodeObject();
			msgr.free();
			return rslt;
			}
		}

	public String getStatusDescription()
		{
		if ((coordinationState & 4) == 0)
			{
			return super.getStatusDescription();
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(13);
			TransportInputStream rsp = msgr.sendRequest();
			String rslt = (String)rsp.decodeObject();
			msgr.free();
			return rslt;
			}
		}
	public IdentitySet getSubelements()
		{
		if ((coordinationState & 4) == 0)
			{
			return super.getSubelements();
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(14);
			TransportInputStream rsp = msgr.sendRequest();
			IdentitySet rslt = (IdentitySet)rsp.decodeObject();
			msgr.free();
			return rslt;
			}
		}
	public Sequence getSubelements(java.lang.Class objectClass)
		{
		if ((coordinationState & 4) == 0)
			{
			return super.getSubelements(objectClass);
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(15);
			// The class object itself is encoded with encodeClass, so the filtering by class takes
			// place on the side that answers the request.
			msgr.encodeClass(objectClass);
			TransportInputStream rsp = msgr.sendRequest();
			Sequence rslt = (Sequence)rsp.decodeObject();
			msgr.free();
			return rslt;
			}
		}
	public IdentitySet getSubfacets()
		{
		if ((coordinationState & 4) == 0)
			{
			return super.getSubfacets();
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(16);
			TransportInputStream rsp = msgr.sendRequest();
			IdentitySet rslt = (IdentitySet)rsp.decodeObject();
			msgr.free();
			return rslt;
			}
		}
	public ManagedSystemElement getSuperelement()
		{
		if ((coordinationState & 4) == 0)
			{
			return superelement;
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(17);
			TransportInputStream rsp = msgr.sendRequest();
			ManagedSystemElement rslt = (ManagedSystemElement)rsp.decodeObject();
			msgr.free();
			return rslt;
			}
		}
	public boolean isInstalled()
		{
		if ((coordinationState & 4) == 0)
			{
			return installed;
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(18);
			TransportInputStream rsp = msgr.sendRequest();
			boolean rslt = rsp.decodeBoolean();
			msgr.free();
			return rslt;
			}
		}
	public TransactionEvent refreshMaster()
		{
		if ((coordinationState & 4) == 0)
			{
			return super.refreshMaster();
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(19);
			TransportInputStream rsp = msgr.sendRequest();
			TransactionEvent rslt = (TransactionEvent)rsp.decodeObject();
			msgr.free();
			return rslt;
			}
		}
	/**
	 * This method uses index 36, out of sequence with its neighbours, while 21 follows as the next
	 * index in the file.
	 */
	public boolean representsSameThingAs(ManagedSystemElement element)
		{
		if ((coordinationState & 4) == 0)
			{
			return super.representsSameThingAs(element);
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(36);
			// The element being compared is sent as a coordinated object, and the boolean answer
			// is decoded from the reply.
			msgr.encodeCoordinatedObject(element);
			TransportInputStream rsp = msgr.sendRequest();
			boolean rslt = rsp.decodeBoolean();
			msgr.free();
			return rslt;
			}
		}
	public void setCaption(String value)
		{
		if ((coordinationState & 4) == 0)
			{
			if ((localId == 0))
				{
				caption = value;
				}
			else
				{
				AbstractTransaction txn = getTransaction();
				txn.update(this,"caption",value,"objectUpdated");
				caption = value;
				txn.commitStatement();
				}
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(21);
			msgr.encodeString(value);
			msgr.sendRequest();
			msgr.free();
			}
		}
	public void setDescription(String value)
		{
		if ((coordinationState & 4) == 0)
			{
			if ((localId == 0))
				{
				description = value;
				}
			else
				{
				AbstractTransaction txn = getTransaction();
				txn.update(this,"description",value,"objectUpdated");
				description = value;
				txn.commitStatement();
				}
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(22);
			msgr.encodeString(value);
			msgr.sendRequest();
			msgr.free();
			}
		}
	public void setInstalled(boolean value)
		{
		if ((coordinationState & 4) == 0)
			{
			if ((localId == 0))
				{
				installed = value;
				}
			else
				{
				AbstractTransaction txn = getTransaction();
				// The primitive is boxed with new Boolean because update takes the value as an
				// object; the int and long setters below box the same way.
				txn.update(this,"installed",new Boolean(value),"objectUpdated");
				installed = value;
				txn.commitStatement();
				}
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(23);
			msgr.encodeBoolean(value);
			msgr.sendRequest();
			msgr.free();
			}
		}
	/**
	 * Parent links go through updateParentField and one-to-one links through updateOneToOneField.
	 * These setters skip the localId check and transaction steps that the plain-value setters do
	 * themselves.
	 */
	public void setPrimaryFacet(ManagedSystemElement element)
		{
		if ((coordinationState & 4) == 0)
			{
			updateParentField("primaryFacet",element);
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(24);
			msgr.encodeCoordinatedObject(element);
			msgr.sendRequest();
			msgr.free();
			}
		}
	public void setSuperelement(ManagedSystemElement element)
		{
		if ((coordinationState & 4) == 0)
			{
			updateParentField("superelement",element);
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(25);
			msgr.encodeCoordinatedObject(element);
			msgr.sendRequest();
			msgr.free();
			}
		}
	/**
	 * The remote integer is read with decodeInteger, matching the encodeInteger call in
	 * setAvailability.
	 */
	public int getAvailability()
		{
		if ((coordinationState & 4) == 0)
			{
			return availability;
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(26);
			TransportInputStream rsp = msgr.sendRequest();
			int rslt = rsp.decodeInteger();
			msgr.free();
			return rslt;
			}
		}
	public IdentitySet getTasks()
		{
		if ((coordinationState & 4) == 0)
			{
			return super.getTasks();
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(27);
			TransportInputStream rsp = msgr.sendRequest();
			IdentitySet rslt = (IdentitySet)rsp.decodeObject();
			msgr.free();
			return rslt;
			}
		}
	public boolean isInUse()
		{
		if ((coordinationState & 4) == 0)
			{
			return inUse;
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(28);
			TransportInputStream rsp = msgr.sendRequest();
			boolean rslt = rsp.decodeBoolean();
			msgr.free();
			return rslt;
			}
		}
	/**
	 * An availability value of any int, zero included, is stored or sent unchanged; no range check
	 * is made here.
	 */
	public void setAvailability(int value)
		{
		if ((coordinationState & 4) == 0)
			{
			if ((localId == 0))
				{
				availability = value;
				}
			else
				{
				AbstractTransaction txn = getTransaction();
				// The field name string passed to update must match the field being assigned, here
				// availability, as in every other transactional setter.
				txn.update(this,"availability",new Integer(value),"objectUpdated");
				availability = value;
				txn.commitStatement();
				}
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(29);
			msgr.encodeInteger(value);
			msgr.sendRequest();
			msgr.free();
			}
		}
	public void setInUse(boolean value)
		{
		if ((coordinationState & 4) == 0)
			{
			if ((localId == 0))
				{
				inUse = value;
				}
			else
				{
				AbstractTransaction txn = getTransaction();
				txn.update(this,"inUse",new Boolean(value),"objectUpdated");
				inUse = value;
				txn.commitStatement();
				}
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(30);
			msgr.encodeBoolean(value);
			msgr.sendRequest();
			msgr.free();
			}
		}
	public Connection getConnection()
		{
		if ((coordinationState & 4) == 0)
			{
			return connection;
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(31);
			TransportInputStream rsp = msgr.sendRequest();
			Connection rslt = (Connection)rsp.decodeObject();
			msgr.free();
			return rslt;
			}
		}
	public DeviceSlot getDeviceSlot()
		{
		if ((coordinationState & 4) == 0)
			{
			return deviceSlot;
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(32);
			TransportInputStream rsp = msgr.sendRequest();
			DeviceSlot rslt = (DeviceSlot)rsp.decodeObject();
			msgr.free();
			return rslt;
			}
		}
	public Sequence getNeighboringUnits()
		{
		if ((coordinationState & 4) == 0)
			{
			return super.getNeighboringUnits();
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(33);
			TransportInputStream rsp = msgr.sendRequest();
			Sequence rslt = (Sequence)rsp.decodeObject();
			msgr.free();
			return rslt;
			}
		}
	/**
	 * A connection link is set through updateOneToOneField locally, or sent as a coordinated
	 * object when bit 4 is set.
	 */
	public void setConnection(Connection element)
		{
		if ((coordinationState & 4) == 0)
			{
			updateOneToOneField("connection",element);
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(34);
			msgr.encodeCoordinatedObject(element);
			msgr.sendRequest();
			msgr.free();
			}
		}
	public void setDeviceSlot(DeviceSlot element)
		{
		if ((coordinationState & 4) == 0)
			{
			updateOneToOneField("deviceSlot",element);
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(35);
			msgr.encodeCoordinatedObject(element);
			msgr.sendRequest();
			msgr.free();
			}
		}
	public String getIdName()
		{
		if ((coordinationState & 4) == 0)
			{
			return idName;
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(37);
			TransportInputStream rsp = msgr.sendRequest();
			String rslt = (String)rsp.decodeObject();
			msgr.free();
			return rslt;
			}
		}
	public long getIdNumber()
		{
		if ((coordinationState & 4) == 0)
			{
			return idNumber;
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(38);
			TransportInputStream rsp = msgr.sendRequest();
			long rslt = rsp.decodeLong();
			msgr.free();
			return rslt;
			}
		}
	/**
	 * Unlike the other value setters, this one assigns through super.setIdName rather than writing
	 * the field directly. Both the localId branch and the transaction branch take that route.
	 */
	public void setIdName(String value)
		{
		if ((coordinationState & 4) == 0)
			{
			if ((localId == 0))
				{
				super.setIdName(value);
				}
			else
				{
				AbstractTransaction txn = getTransaction();
				txn.update(this,"idName",value,"objectUpdated");
				super.setIdName(value);
				txn.commitStatement();
				}
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(39);
			msgr.encodeString(value);
			msgr.sendRequest();
			msgr.free();
			}
		}
	/**
	 * The long is sent with encodeLong on the remote path, keeping its full 64-bit range.
	 */
	public void setIdNumber(long value)
		{
		if ((coordinationState & 4) == 0)
			{
			if ((localId == 0))
				{
				idNumber = value;
				}
			else
				{
				AbstractTransaction txn = getTransaction();
				txn.update(this,"idNumber",new Long(value),"objectUpdated");
				idNumber = value;
				txn.commitStatement();
				}
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(40);
			msgr.encodeLong(value);
			msgr.sendRequest();
			msgr.free();
			}
		}
	/**
	 * toString follows the same rule as the accessors, so with bit 4 set even the text form of the
	 * object is fetched from the other side.
	 */
	public String toString()
		{
		if ((coordinationState & 4) == 0)
			{
			return super.toString();
			}
		else
			{
			ClientMessenger msgr = getClientMessenger(41);
			TransportInputStream rsp = msgr.sendRequest();
			String rslt = (String)rsp.decodeObject();
			msgr.free();
			return rslt;
			}
		}

	/**
	 * Writes coordinationState first and then fifteen attributes in a fixed order. decodeState
	 * reads them back in exactly this order, so adding, removing or reordering a field here
	 * requires the same change there.
	 */
	public void encodeState(TransportOutputStream stream)
		{
		// The state is written as a short, so only its low 16 bits travel with the object.
		stream.encodeShort(coordinationState);
		stream.encodeString(name);
		stream.encodeString(description);
		stream.encodeString(caption);
		stream.encodeBoolean(installed);
		stream.encodeCoordinatedObject(superelement);
		// Collections go through encodeCollection, while single links use encodeCoordinatedObject.
		stream.encodeCollection(subelements);
		stream.encodeCoordinatedObject(primaryFacet);
		stream.encodeCollection(subfacets);
		stream.encodeInteger(availability);
		stream.encodeBoolean(inUse);
		stream.encodeCollection(tasks);
		stream.encodeCoordinatedObject(connection);
		stream.encodeCoordinatedObject(deviceSlot);
		stream.encodeLong(idNumber);
		stream.encodeString(idName);
		
		}
	/**
	 * Reads each value in the same position encodeState wrote it; a mismatch in order would shift
	 * every later field.
	 */
	public void decodeState(TransportInputStream stream)
		{
		// Restoring coordinationState first means the decoded object then picks local or remote
		// paths according to the sender's bits.
		coordinationState = stream.decodeShort();
		name = (String)stream.decodeObject();
		description = (String)stream.decodeObject();
		caption = (String)stream.decodeObject();
		installed = stream.decodeBoolean();
		superelement = (ManagedSystemElement)stream.decodeObject();
		subelements = (IdentitySet)stream.decodeObject();
		primaryFacet = (ManagedSystemElement)stream.decodeObject();
		subfacets = (IdentitySet)stream.decodeObject();
		availability = stream.decodeInteger();
		inUse = stream.decodeBoolean();
		tasks = (IdentitySet)stream.decodeObject();
		connection = (Connection)stream.decodeObject();
		deviceSlot = (DeviceSlot)stream.decodeObject();
		idNumber = stream.decodeLong();
		idName = (String)stream.decodeObject();
		
		}
	/**
	 * Always reports true, whatever the value of coordinationState.
	 */
	public boolean isCoordinated()
		{
		return (true);
		}
	/**
	 * Casts the argument to this class, so passing any other CoordinatedObject type throws
	 * ClassCastException. coordinationState is not copied, so the receiver keeps its own local or
	 * remote mode.
	 */
	public void copyFrom(CoordinatedObject fromObject)
		{
		// Each field takes the source's reference, so collection fields such as subelements and
		// tasks end up shared with the source object rather than duplicated.
		name = ((DPTGenericUnitX)fromObject).name;
		description = ((DPTGenericUnitX)fromObject).description;
		caption = ((DPTGenericUnitX)fromObject).caption;
		installed = ((DPTGenericUnitX)fromObject).installed;
		superelement = ((DPTGenericUnitX)fromObject).superelement;
		subelements = ((DPTGenericUnitX)fromObject).subelements;
		primaryFacet = ((DPTGenericUnitX)fromObject).primaryFacet;
		subfacets = ((DPTGenericUnitX)fromObject).subfacets;
		availability = ((DPTGenericUnitX)fromObject).availability;
		inUse = ((DPTGenericUnitX)fromObject).inUse;
		tasks = ((DPTGenericUnitX)fromObject).tasks;
		connection = ((DPTGenericUnitX)fromObject).connection;
		deviceSlot = ((DPTGenericUnitX)fromObject).deviceSlot;
		idNumber = ((DPTGenericUnitX)fromObject).idNumber;
		idName = ((DPTGenericUnitX)fromObject).idName;
		}
	/**
	 * Returns a new empty array on each call, so callers get no descriptors from this class.
	 */
	public static String[] getExportDescriptors()
	{
		String[] descriptors={
		};
		return descriptors;
	}
}
