/*
 * Gives an enclosure device two modes: each accessor, mutator and persistence call either sends a
 * numbered request through a ClientMessenger and decodes the reply, or falls back to the local
 * field or the superclass. When run locally, setters of plain values record the change in the
 * object's transaction before assigning the field, and relationship setters hand off to
 * updateParentField or updateOneToOneField. encodeState and decodeState move the coordination
 * state and every field through a transport stream in one fixed order. copyFrom copies the same
 * fields between two instances. getExportDescriptors lists the EnclosureDevice-level methods as
 * name and signature pairs.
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

// When the coordination state bits are set, each call is forwarded through a
// ClientMessenger identified by the method's request index; otherwise it runs locally.
@SuppressWarnings("serial")
public abstract class EnclosureDeviceX extends EnclosureDevice
{
	@Override
	public void deleteMaster()
	{
		// Persistence operations test the mask 0xc, so they forward when bit 4 or bit 8 is set.
		// For example, a coordinationState of 8 gives 8 & 0xc = 8, which forwards here, while 8 &
		// 4 = 0 lets the field accessors further down run locally.
		if ((this.coordinationState & 0xc) != 0)
		{
			// Each remote call follows the same steps: get the messenger for the request index,
			// encode any arguments, call sendRequest, decode any reply from the returned stream,
			// then call free. Void operations never read the reply stream.
			ClientMessenger cm = this.getClientMessenger(0);
			cm.sendRequest();
			cm.free();
		}
		else
			super.deleteMaster();
	}
	
	@Override
	public void disableResourceCommits()
	{
		if ((this.coordinationState & 0xc) != 0)
		{
			// Request index 1 carries no arguments, and the reply stream is ignored.
			ClientMessenger cm = this.getClientMessenger(1);
			cm.sendRequest();
			cm.free();
		}
		else
			super.disableResourceCommits();
	}
	
	/**
	 * Arguments are encoded query name first, then root filter, so the receiving side has to
	 * decode them in that order.
	 */
	public Sequence performQuery(String queryName, Filter roots)
	{
		if ((this.coordinationState & 0xc) != 0)
		{
			ClientMessenger cm = this.getClientMessenger(2);
			cm.encodeString(queryName);
			cm.encodeCoordinatedObject(roots);
			TransportInputStream cmIn = cm.sendRequest();
			// The reply is cast to Sequence, so a reply of another type fails here with
			// ClassCastException.
			Sequence result = (Sequence)cmIn.decodeObject();
			cm.free();
			return result;
		}
		else
			return super.performQuery(queryName, roots);
	}
	
	@Override
	public void purgeMaster()
	{
		if ((this.coordinationState & 0xc) != 0)
		{
			ClientMessenger cm = this.getClientMessenger(3);
			cm.sendRequest();
			cm.free();
		}
		else
			super.purgeMaster();
	}
	
	@Override
	public boolean storeMaster()
	{
		// When forwarded, returns the boolean decoded from the reply; otherwise returns whatever
		// the superclass store reports.
		if ((this.coordinationState & 0xc) != 0)
		{
			ClientMessenger cm = this.getClientMessenger(4);
			TransportInputStream cmIn = cm.sendRequest();
			boolean result = cmIn.decodeBoolean();
			cm.free();
			return result;
		}
		else
			return super.storeMaster();
	}
	
	@Override
	public boolean storeMaster(DatabaseConnection connection)
	{
		if ((this.coordinationState & 0xc) != 0)
		{
			// This overload has its own request index, 5, and sends the connection as a
			// coordinated object ahead of the request.
			ClientMessenger cm = this.getClientMessenger(5);
			cm.encodeCoordinatedObject(connection);
			TransportInputStream cmIn = cm.sendRequest();
			boolean result = cmIn.decodeBoolean();
			cm.free();
			return result;
		}
		else
			return super.storeMaster(connection);
	}
	
	@Override
	public String privateGetName()
	{
		// From here on, methods test only bit 4, so a state that holds only bit 8 runs them
		// locally. The local path returns the name field directly instead of calling the
		// superclass.
		if ((this.coordinationState & 4) != 0)
		{
			ClientMessenger cm = this.getClientMessenger(6);
			TransportInputStream cmIn = cm.sendRequest();
			String result = (String)cmIn.decodeObject();
			cm.free();
			return result;
		}
		else
			return this.name;
	}
	
	public void setName(String name)
	{
		// There are three cases. If bit 4 is set, the call is forwarded. Otherwise, if localId is
		// nonzero, the change goes through the transaction. If localId is 0, the field is only
		// assigned and no transaction is touched.
		if ((this.coordinationState & 4) != 0)
		{
			ClientMessenger cm = this.getClientMessenger(7);
			cm.encodeString(name);
			cm.sendRequest();
			cm.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction t = this.getTransaction();
			// update is called before the field is assigned, so at the time of the call the object
			// still holds the old value. commitStatement then follows the assignment.
			t.update(this, "name", name, "objectUpdated");	// NON-NLS
			this.name = name;
			t.commitStatement();
		}
		else
			this.name = name;
	}
	
	// ManagedSystemElement State and Operations
	
	public String getCaption()
	{
		if ((this.coordinationState & 4) != 0)
		{
			// Forwarded reads cast the decoded object to String; locally, the stored caption is
			// returned as is.
			ClientMessenger cm = this.getClientMessenger(8);
			TransportInputStream cmIn = cm.sendRequest();
			String result = (String)cmIn.decodeObject();
			cm.free();
			return result;
		}
		else
			return this.caption;
	}
	
	public String getDescription()
	{
		if ((this.coordinationState & 4) != 0)
		{
			ClientMessenger cm = this.getClientMessenger(9);
			TransportInputStream cmIn = cm.sendRequest();
			String result = (String)cmIn.decodeObject();
			cm.free();
			return result;
		}
		else
			return this.description;
	}
	
	@Override
	public ManagedSystemElement getPhysicalFacet()
	{
		if ((this.coordinationState & 4) != 0)
		{
			// Request index 11; the local path defers to the superclass rather than reading a
			// field.
			ClientMessenger cm = this.getClientMessenger(11);
			TransportInputStream cmIn = cm.sendRequest();
			ManagedSystemElement result = (ManagedSystemElement)cmIn.decodeObject();
			cm.free();
			return result;
		}
		else
			return super.getPhysicalFacet();
	}
	
	public ManagedSystemElement getPrimaryFacet()
	{
		if ((this.coordinationState & 4) != 0)
		{
			// Unlike getPhysicalFacet, the local path returns the primaryFacet field itself.
			ClientMessenger cm = this.getClientMessenger(12);
			TransportInputStream cmIn = cm.sendRequest();
			ManagedSystemElement result = (ManagedSystemElement)cmIn.decodeObject();
			cm.free();
			return result;
		}
		else
			return this.primaryFacet;
	}
	
	@Override
	public String getStatusDescription()
	{
		if ((this.coordinationState & 4) != 0)
		{
			// Request index 13; locally, the status text comes from the superclass.
			ClientMessenger cm = this.getClientMessenger(13);
			TransportInputStream cmIn = cm.sendRequest();
			String result = (String)cmIn.decodeObject();
			cm.free();
			return result;
		}
		else
			return super.getStatusDescription();
	}
	
	public IdentitySet getSubelements()
	{
		if ((this.coordinationState & 4) != 0)
		{
			// The remote reply is decoded as an IdentitySet; the local path defers to the
			// superclass.
			ClientMessenger cm = this.getClientMessenger(14);
			TransportInputStream cmIn = cm.sendRequest();
			IdentitySet result = (IdentitySet)cmIn.decodeObject();
			cm.free();
			return result;
		}
		else
			return super.getSubelements();
	}
	
	@SuppressWarnings("unchecked")
	public Sequence getSubelements(Class forClass)
	{
		if ((this.coordinationState & 4) != 0)
		{
			// This filtered overload sends the Class through encodeClass and gets back a Sequence
			// rather than an IdentitySet.
			ClientMessenger cm = this.getClientMessenger(15);
			cm.encodeClass(forClass);
			TransportInputStream cmIn = cm.sendRequest();
			Sequence result = (Sequence)cmIn.decodeObject();
			cm.free();
			return result;
		}
		else
			return super.getSubelements(forClass);
	}
	
	public IdentitySet getSubfacets()
	{
		if ((this.coordinationState & 4) != 0)
		{
			ClientMessenger cm = this.getClientMessenger(16);
			TransportInputStream cmIn = cm.sendRequest();
			IdentitySet result = (IdentitySet)cmIn.decodeObject();
			cm.free();
			return result;
		}
		else
			return super.getSubfacets();
	}
	
	public ManagedSystemElement getSuperelement()
	{
		if ((this.coordinationState & 4) != 0)
		{
			// Request index 17; the local path returns the superelement field.
			ClientMessenger cm = this.getClientMessenger(17);
			TransportInputStream cmIn = cm.sendRequest();
			ManagedSystemElement result = (ManagedSystemElement)cmIn.decodeObject();
			cm.free();
			return result;
		}
		else
			return this.superelement;
	}
	
	public boolean isInstalled()
	{
		if ((this.coordinationState & 4) != 0)
		{
			// The reply is read with decodeBoolean, matching the primitive return type.
			ClientMessenger cm = this.getClientMessenger(18);
			TransportInputStream cmIn = cm.sendRequest();
			boolean result = cmIn.decodeBoolean();
			cm.free();
			return result;
		}
		else
			return this.installed;
	}
	
	public TransactionEvent refreshMaster()
	{
		// Forwarded only on bit 4, unlike storeMaster and purgeMaster, which also forward on bit
		// 8.
		if ((this.coordinationState & 4) != 0)
		{
			ClientMessenger cm = this.getClientMessenger(19);
			TransportInputStream cmIn = cm.sendRequest();
			TransactionEvent result = (TransactionEvent)cmIn.decodeObject();
			cm.free();
			return result;
		}
		else
			return super.refreshMaster();
	}
	
	public boolean representsSameThingAs(ManagedSystemElement other)
	{
		if ((this.coordinationState & 4) != 0)
		{
			// The other element is encoded as a coordinated object so the receiving side can
			// compare it; the boolean answer is decoded from the reply.
			ClientMessenger cm = this.getClientMessenger(20);
			cm.encodeCoordinatedObject(other);
			TransportInputStream cmIn = cm.sendRequest();
			boolean result = cmIn.decodeBoolean();
			cm.free();
			return result;
		}
		else
			return super.representsSameThingAs(other);
	}
	
	public void setCaption(String caption)
	{
		if ((this.coordinationState & 4) != 0)
		{
			// Follows the same three-way pattern as setName, under the field name "caption".
			ClientMessenger cm = this.getClientMessenger(21);
			cm.encodeString(caption);
			cm.sendRequest();
			cm.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction t = this.getTransaction();
			t.update(this, "caption", caption, "objectUpdated");	// NON-NLS
			this.caption = caption;
			t.commitStatement();
		}
		else
			this.caption = caption;
	}
	
	public void setDescription(String description)
	{
		if ((this.coordinationState & 4) != 0)
		{
			// Same three-way pattern, under the field name "description".
			ClientMessenger cm = this.getClientMessenger(22);
			cm.encodeString(description);
			cm.sendRequest();
			cm.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction t = this.getTransaction();
			t.update(this, "description", description, "objectUpdated");	// NON-NLS
			this.description = description;
			t.commitStatement();
		}
		else
			this.description = description;
	}
	
	public void setInstalled(boolean installed)
	{
		if ((this.coordinationState & 4) != 0)
		{
			ClientMessenger cm = this.getClientMessenger(23);
			cm.encodeBoolean(installed);
			cm.sendRequest();
			cm.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction t = this.getTransaction();
			// The boolean is boxed into a Boolean for the transaction update, while the remote
			// path encodes the raw boolean with encodeBoolean.
			t.update(this, "installed", new Boolean(installed), "objectUpdated");	// NON-NLS
			this.installed = installed;
			t.commitStatement();
		}
		else
			this.installed = installed;
	}
	
	public void setPrimaryFacet(ManagedSystemElement primaryFacet)
	{
		if ((this.coordinationState & 4) != 0)
		{
			// Relationship setters have no localId check and no transaction calls here. The local
			// path only passes the field name and value to updateParentField.
			ClientMessenger cm = this.getClientMessenger(24);
			cm.encodeCoordinatedObject(primaryFacet);
			cm.sendRequest();
			cm.free();
		}
		else
			this.updateParentField("primaryFacet", primaryFacet);	// NON-NLS
	}
	
	public void setSuperelement(ManagedSystemElement superelement)
	{
		if ((this.coordinationState & 4) != 0)
		{
			// Same as setPrimaryFacet, using request index 25 and the field name "superelement".
			ClientMessenger cm = this.getClientMessenger(25);
			cm.encodeCoordinatedObject(superelement);
			cm.sendRequest();
			cm.free();
		}
		else
			this.updateParentField("superelement", superelement);	// NON-NLS
	}
	
	// LogicalElement State and Operations
	
	public int getAvailability()
	{
		if ((this.coordinationState & 4) != 0)
		{
			ClientMessenger cm = this.getClientMessenger(26);
			TransportInputStream cmIn = cm.sendRequest();
			// The reply is read with decodeInteger to match the int return type.
			int result = cmIn.decodeInteger();
			cm.free();
			return result;
		}
		else
			return this.availability;
	}
	
	public IdentitySet getTasks()
	{
		if ((this.coordinationState & 4) != 0)
		{
			// Remote replies are decoded as IdentitySet; locally, the tasks come from the
			// superclass.
			ClientMessenger cm = this.getClientMessenger(27);
			TransportInputStream cmIn = cm.sendRequest();
			IdentitySet result = (IdentitySet)cmIn.decodeObject();
			cm.free();
			return result;
		}
		else
			return super.getTasks();
	}
	
	public boolean isInUse()
	{
		if ((this.coordinationState & 4) != 0)
		{
			ClientMessenger cm = this.getClientMessenger(28);
			TransportInputStream cmIn = cm.sendRequest();
			boolean result = cmIn.decodeBoolean();
			cm.free();
			return result;
		}
		else
			return this.inUse;
	}
	
	public void setAvailability(int availability)
	{
		if ((this.coordinationState & 4) != 0)
		{
			// The value is boxed as Integer for the transaction update, while the remote path uses
			// encodeInteger.
			ClientMessenger cm = this.getClientMessenger(29);
			cm.encodeInteger(availability);
			cm.sendRequest();
			cm.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction t = this.getTransaction();
			t.update(this, "availability", new Integer(availability), "objectUpdated");	// NON-NLS
			this.availability = availability;
			t.commitStatement();
		}
		else
			this.availability = availability;
	}
	
	public void setInUse(boolean inUse)
	{
		if ((this.coordinationState & 4) != 0)
		{
			// Request index 30; the local branches record the change under the field name "inUse".
			ClientMessenger cm = this.getClientMessenger(30);
			cm.encodeBoolean(inUse);
			cm.sendRequest();
			cm.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction t = this.getTransaction();
			t.update(this, "inUse", new Boolean(inUse), "objectUpdated");	// NON-NLS
			this.inUse = inUse;
			t.commitStatement();
		}
		else
			this.inUse = inUse;
	}
	
	// Device State and Operations
	
	public Connection getConnection()
	{
		if ((this.coordinationState & 4) != 0)
		{
			// Request index 31; the decoded reply is cast to Connection.
			ClientMessenger cm = this.getClientMessenger(31);
			TransportInputStream cmIn = cm.sendRequest();
			Connection result = (Connection)cmIn.decodeObject();
			cm.free();
			return result;
		}
		else
			return this.connection;
	}
	
	public DeviceSlot getDeviceSlot()
	{
		if ((this.coordinationState & 4) != 0)
		{
			ClientMessenger cm = this.getClientMessenger(32);
			TransportInputStream cmIn = cm.sendRequest();
			DeviceSlot result = (DeviceSlot)cmIn.decodeObject();
			cm.free();
			return result;
		}
		else
			return this.deviceSlot;
	}
	
	@SuppressWarnings("unchecked")
	public Sequence getNeighboringUnits()
	{
		if ((this.coordinationState & 4) != 0)
		{
			// Request index 33; locally defers to the superclass.
			ClientMessenger cm = this.getClientMessenger(33);
			TransportInputStream cmIn = cm.sendRequest();
			Sequence result = (Sequence)cmIn.decodeObject();
			cm.free();
			return result;
		}
		else
			return super.getNeighboringUnits();
	}
	
	public void setConnection(Connection connection)
	{
		if ((this.coordinationState & 4) != 0)
		{
			// One-to-one relationships go through updateOneToOneField, instead of the
			// updateParentField used for superelement, primaryFacet and enclosureSubsystem.
			ClientMessenger cm = this.getClientMessenger(34);
			cm.encodeCoordinatedObject(connection);
			cm.sendRequest();
			cm.free();
		}
		else
			this.updateOneToOneField("connection", connection);	// NON-NLS
	}
	
	public void setDeviceSlot(DeviceSlot deviceSlot)
	{
		if ((this.coordinationState & 4) != 0)
		{
			// Request index 35; handled locally in the same one-to-one way as setConnection.
			ClientMessenger cm = this.getClientMessenger(35);
			cm.encodeCoordinatedObject(deviceSlot);
			cm.sendRequest();
			cm.free();
		}
		else
			this.updateOneToOneField("deviceSlot", deviceSlot);	// NON-NLS
	}
	
	// EnclosureDevice State and Operations
	
	public int getDeviceId()
	{
		if ((this.coordinationState & 4) != 0)
		{
			// Request index 36; the local path returns the deviceId field.
			ClientMessenger cm = this.getClientMessenger(36);
			TransportInputStream cmIn = cm.sendRequest();
			int result = cmIn.decodeInteger();
			cm.free();
			return result;
		}
		else
			return this.deviceId;
	}
	
	public EnclosureSubsystem getEnclosureSubsystem()
	{
		if ((this.coordinationState & 4) != 0)
		{
			// Request index 37; the local path returns the enclosureSubsystem field.
			ClientMessenger cm = this.getClientMessenger(37);
			TransportInputStream cmIn = cm.sendRequest();
			EnclosureSubsystem result = (EnclosureSubsystem)cmIn.decodeObject();
			cm.free();
			return result;
		}
		else
			return this.enclosureSubsystem;
	}
	
	public String getName()
	{
		// Uses request index 38, not privateGetName's 6. The local path defers to the superclass
		// getName, whereas privateGetName returns the field directly.
		if ((this.coordinationState & 4) != 0)
		{
			ClientMessenger cm = this.getClientMessenger(38);
			TransportInputStream cmIn = cm.sendRequest();
			String result = (String)cmIn.decodeObject();
			cm.free();
			return result;
		}
		else
			return super.getName();
	}
	
	public void setDeviceId(int deviceId)
	{
		if ((this.coordinationState & 4) != 0)
		{
			// The value is sent with encodeInteger; the local branches box it as Integer for the
			// transaction.
			ClientMessenger cm = this.getClientMessenger(39);
			cm.encodeInteger(deviceId);
			cm.sendRequest();
			cm.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction t = this.getTransaction();
			t.update(this, "deviceId", new Integer(deviceId), "objectUpdated");	// NON-NLS
			this.deviceId = deviceId;
			t.commitStatement();
		}
		else
			this.deviceId = deviceId;
	}
	
	public void setEnclosureSubsystem(EnclosureSubsystem enclosureSubsystem)
	{
		if ((this.coordinationState & 4) != 0)
		{
			// The subsystem is a parent-style relationship, so the local path uses
			// updateParentField.
			ClientMessenger cm = this.getClientMessenger(40);
			cm.encodeCoordinatedObject(enclosureSubsystem);
			cm.sendRequest();
			cm.free();
		}
		else
			this.updateParentField("enclosureSubsystem", enclosureSubsystem);	// NON-NLS
	}
	
	// CoordinatedObject Methods
	
	public boolean isCoordinated()
	{
		// This type always reports itself as coordinated.
		return true;
	}
	
	public void encodeState(TransportOutputStream stream)
	{
		// Writes coordinationState as a short first, then the fields level by level. decodeState
		// must read them in exactly this order, so a new field has to go at the same position in
		// both methods, and in copyFrom as well.
		stream.encodeShort(this.coordinationState);
		
		// NamedObject
		
		stream.encodeString(this.name);
		
		// ManagedSystemElement
		
		stream.encodeString(this.description);
		stream.encodeString(this.caption);
		stream.encodeBoolean(this.installed);
		stream.encodeCoordinatedObject(this.superelement);
		// Collections are written with encodeCollection; decodeState reads them back as objects
		// and casts them to IdentitySet.
		stream.encodeCollection(this.subelements);
		stream.encodeCoordinatedObject(this.primaryFacet);
		stream.encodeCollection(this.subfacets);
		
		// LogicalElement
		
		stream.encodeInteger(this.availability);
		stream.encodeBoolean(this.inUse);
		stream.encodeCollection(this.tasks);
		
		// Device
		
		stream.encodeCoordinatedObject(this.connection);
		stream.encodeCoordinatedObject(this.deviceSlot);
		
		// EnclosureDevice
		
		stream.encodeCoordinatedObject(this.enclosureSubsystem);
		stream.encodeInteger(this.deviceId);
	}
	
	public void decodeState(TransportInputStream stream)
	{
		// Restoring coordinationState first means the decoded instance forwards or runs locally
		// according to the sender's bits.
		this.coordinationState = stream.decodeShort();
		
		// NamedObject
		
		this.name = (String)stream.decodeObject();
		
		// ManagedSystemElement
		
		this.description = (String)stream.decodeObject();
		// Strings written with encodeString are read back through decodeObject and cast, so a null
		// written by the sender stays null.
		this.caption = (String)stream.decodeObject();
		this.installed = stream.decodeBoolean();
		this.superelement = (ManagedSystemElement)stream.decodeObject();
		this.subelements = (IdentitySet)stream.decodeObject();
		this.primaryFacet = (ManagedSystemElement)stream.decodeObject();
		this.subfacets = (IdentitySet)stream.decodeObject();
		
		// LogicalElement
		
		this.availability = stream.decodeInteger();
		this.inUse = stream.decodeBoolean();
		this.tasks = (IdentitySet)stream.decodeObject();
		
		// Device
		
		this.connection = (Connection)stream.decodeObject();
		this.deviceSlot = (DeviceSlot)stream.decodeObject();
		
		// EnclosureDevice
		
		this.enclosureSubsystem = (EnclosureSubsystem)stream.decodeObject();
		this.deviceId = stream.decodeInteger();
	}
	
	/**
	 * Copies every field except coordinationState, so the target keeps its own forwarding mode. If
	 * the source is not an EnclosureDeviceX, the first cast throws ClassCastException.
	 */
	public void copyFrom(CoordinatedObject source)
	{
		// NamedObject
		
		this.name = ((EnclosureDeviceX)source).name;
		
		// ManagedSystemElement
		
		this.description = ((EnclosureDeviceX)source).description;
		this.caption = ((EnclosureDeviceX)source).caption;
		this.installed = ((EnclosureDeviceX)source).installed;
		this.superelement = ((EnclosureDeviceX)source).superelement;
		// The set-valued fields are assigned by reference, so both instances then share the same
		// IdentitySet objects.
		this.subelements = ((EnclosureDeviceX)source).subelements;
		this.primaryFacet = ((EnclosureDeviceX)source).primaryFacet;
		this.subfacets = ((EnclosureDeviceX)source).subfacets;
		
		// LogicalElement
		
		this.availability = ((EnclosureDeviceX)source).availability;
		this.inUse = ((EnclosureDeviceX)source).inUse;
		this.tasks = ((EnclosureDeviceX)source).tasks;
		
		// Device
		
		this.connection = ((EnclosureDeviceX)source).connection;
		this.deviceSlot = ((EnclosureDeviceX)source).deviceSlot;
		
		// EnclosureDevice
		
		this.enclosureSubsystem = ((EnclosureDeviceX)source).enclosureSubsystem;
		this.deviceId = ((EnclosureDeviceX)source).deviceId;
	}
	
	public static String[] getExportDescriptors()
	{
		// Entries come in pairs: a method name at an even index and its parameter type at the next
		// odd index, in JVM descriptor form, where "I" means int and "L...;" names a class. The
		// three getters take no parameter, so indexes 1, 3 and 5 stay null.
		String[] result = new String[10];
		result[0] = "getDeviceId";
		result[2] = "getEnclosureSubsystem";
		result[4] = "getName";
		result[6] = "setDeviceId";
		result[7] = "I";
		result[8] = "setEnclosureSubsystem";
		result[9] = "Lcom/welralin/anyware/core/EnclosureSubsystem;";
		return result;
	}
}
