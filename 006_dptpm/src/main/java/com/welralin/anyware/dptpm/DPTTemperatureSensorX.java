/*
 * Sends a temperature sensor's persistence and attribute operations either through a client
 * messenger to a master object or to local fields and superclass code, depending on bits of
 * coordinationState. Persistence operations forward when either bit of the mask 0xc is set, while
 * attribute getters and setters forward only when bit 4 is set. A forwarding call gets a messenger
 * for a per-method number, encodes its arguments, sends the request, decodes any reply and then
 * frees the messenger. Local setters either record the change in a transaction when localId is
 * nonzero or just assign the field. encodeState and decodeState move the whole attribute state in
 * one fixed field order.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.Device;
import com.welralin.anyware.core.DeviceSlot;
import com.welralin.anyware.core.EnclosureDevice;
import com.welralin.anyware.core.EnclosureSubsystem;
import com.welralin.anyware.core.TemperatureSensor;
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

/**
 * Coordinated form of a DPT temperature sensor.  When the coordination
 * state bits are set, each call is sent through a client messenger to the
 * master object; otherwise it is handled locally.
 */
public abstract class DPTTemperatureSensorX extends DPTTemperatureSensor
{

	/**
	 * Removes the master record, remotely when coordinationState has bit 4 or bit 8 set, otherwise
	 * through the superclass.
	 */
	public void deleteMaster()
	{
		// The mask 0xc covers bits 4 and 8, so a state of 8 forwards here (8 & 12 = 8) even though
		// attribute methods, which test only 4, stay local for that same state.
		if ((coordinationState & 0xc) != 0)
		{
			// The number passed to getClientMessenger identifies the operation; each method in
			// this class passes a different one, so the master side must map the same number to
			// the same call.
			ClientMessenger cm = getClientMessenger(0);

			// No arguments are encoded and the reply is ignored; the request is sent and the
			// messenger is released right after.
			cm.sendRequest();
			cm.free();
		}

		else
		{
			super.deleteMaster();
		}
	}


	/**
	 * Same routing as deleteMaster, with operation number 1 and no arguments or reply value.
	 */
	public void disableResourceCommits()
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger cm = getClientMessenger(1);

			cm.sendRequest();
			cm.free();
		}

		else
		{
			super.disableResourceCommits();
		}
	}


	/**
	 * Runs a query remotely or locally; the remote path needs the query type and filter encoded
	 * before sendRequest, since the messenger sends whatever was encoded up to that call.
	 */
	public Sequence performQuery(String queryType, Filter filter)
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger cm = getClientMessenger(2);

			// queryType is written before filter, so the receiving side has to read them in this
			// order.
			cm.encodeString(queryType);
			cm.encodeCoordinatedObject(filter);

			TransportInputStream reply = cm.sendRequest();
			Object result = reply.decodeObject();

			// The result is decoded from reply before free, because reply is what this messenger's
			// sendRequest returned.
			cm.free();

			// The reply was decoded as a plain object, so a null reply returns null and a reply of
			// another type throws ClassCastException here.
			return (Sequence) result;
		}

		else
		{
			return super.performQuery(queryType, filter);
		}
	}


	/**
	 * Same send-and-free pattern as deleteMaster, using operation number 3.
	 */
	public void purgeMaster()
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger cm = getClientMessenger(3);

			cm.sendRequest();
			cm.free();
		}

		else
		{
			super.purgeMaster();
		}
	}


	/**
	 * Stores the master and returns the boolean read from the reply, or the superclass result when
	 * neither bit of 0xc is set.
	 */
	public boolean storeMaster()
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger cm = getClientMessenger(4);
			TransportInputStream reply = cm.sendRequest();
			boolean result = reply.decodeBoolean();

			cm.free();

			return result;
		}

		else
		{
			return super.storeMaster();
		}
	}


	/**
	 * Overload of storeMaster that passes a database connection; it uses its own operation number
	 * 5 so the master side can tell the two forms apart.
	 */
	public boolean storeMaster(DatabaseConnection dbconn)
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger cm = getClientMessenger(5);

			// The connection is sent as a coordinated object rather than by value, so the master
			// resolves it on its side.
			cm.encodeCoordinatedObject(dbconn);

			TransportInputStream reply = cm.sendRequest();
			boolean result = reply.decodeBoolean();

			cm.free();

			return result;
		}

		else
		{
			return super.storeMaster(dbconn);
		}
	}


	/**
	 * Returns the name, forwarding only when bit 4 is set; the local branch reads the name field
	 * directly, unlike getName, which goes through super.getName().
	 */
	public String privateGetName()
	{
		// Attribute methods test only bit 4, so a state of 8 is handled locally here (8 & 4 = 0)
		// while the persistence methods above would forward it.
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(6);
			TransportInputStream reply = cm.sendRequest();
			Object result = reply.decodeObject();

			cm.free();

			return (String) result;
		}

		else
		{
			return this.name;
		}
	}


	/**
	 * Sets the name in one of three ways: forward it when bit 4 is set, update it inside a
	 * transaction when localId is nonzero, or assign it plainly otherwise.
	 */
	public void setName(String value)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(7);

			cm.encodeString(value);
			cm.sendRequest();
			cm.free();
		}

		else if (localId != 0)
		{
			// A nonzero localId is the condition for going through a transaction; with localId 0
			// the value is only stored in memory by the last branch.
			AbstractTransaction transaction = getTransaction();

			// The update is registered with the field name, the new value and the event name
			// before the field changes, and commitStatement runs after the assignment, so the
			// statement spans the change.
			transaction.update(this, "name", value, "objectUpdated");

			this.name = value;

			transaction.commitStatement();
		}

		else
		{
			// With no local id there is no transaction, so nothing records this change.
			this.name = value;
		}
	}


	//------------------------------------------------------------------

	public String getCaption()
	{
		if ((coordinationState & 4) != 0)
		{
			// Fetches the caption from the master; the reply is decoded before free, as in the
			// other getters.
			ClientMessenger cm = getClientMessenger(8);
			TransportInputStream reply = cm.sendRequest();
			Object result = reply.decodeObject();

			cm.free();

			return (String) result;
		}

		else
		{
			// Reads the field directly instead of asking the superclass, so a subclass override of
			// the superclass getter is not used here.
			return this.caption;
		}
	}


	//------------------------------------------------------------------

	public String getDescription()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(9);
			TransportInputStream reply = cm.sendRequest();
			Object result = reply.decodeObject();

			cm.free();

			return (String) result;
		}

		else
		{
			return this.description;
		}
	}


	//------------------------------------------------------------------

	public ManagedSystemElement getPhysicalFacet()
	{
		// Physical facet is always computed by the superclass in the local branch rather than read
		// from a field; no field for it is among those encoded by encodeState.
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(11);
			TransportInputStream reply = cm.sendRequest();
			Object result = reply.decodeObject();

			cm.free();

			return (ManagedSystemElement) result;
		}

		else
		{
			return super.getPhysicalFacet();
		}
	}


	//------------------------------------------------------------------

	public ManagedSystemElement getPrimaryFacet()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(12);
			TransportInputStream reply = cm.sendRequest();
			Object result = reply.decodeObject();

			cm.free();

			return (ManagedSystemElement) result;
		}

		else
		{
			// Unlike getPhysicalFacet, the primary facet is a stored field, so the local branch
			// returns it directly.
			return this.primaryFacet;
		}
	}


	//------------------------------------------------------------------

	public String getStatusDescription()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(13);
			TransportInputStream reply = cm.sendRequest();
			Object result = reply.decodeObject();

			cm.free();

			return (String) result;
		}

		else
		{
			// The status text is derived by the superclass locally; it is not one of the fields
			// copied by encodeState or copyFrom.
			return super.getStatusDescription();
		}
	}


	//------------------------------------------------------------------

	public IdentitySet getSubelements()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(14);
			TransportInputStream reply = cm.sendRequest();
			Object result = reply.decodeObject();

			cm.free();

			return (IdentitySet) result;
		}

		else
		{
			return super.getSubelements();
		}
	}


	//------------------------------------------------------------------

	public Sequence getSubelements(Class subelementClass)
	{
		// The class argument is sent with encodeClass so the master can filter its subelements by
		// that type and return them as a Sequence.
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(15);

			cm.encodeClass(subelementClass);

			TransportInputStream reply = cm.sendRequest();
			Object result = reply.decodeObject();

			cm.free();

			return (Sequence) result;
		}

		else
		{
			// Locally the superclass does the filtering, so the remote and local results depend on
			// the same class argument.
			return super.getSubelements(subelementClass);
		}
	}


	//------------------------------------------------------------------

	public IdentitySet getSubfacets()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(16);
			TransportInputStream reply = cm.sendRequest();
			Object result = reply.decodeObject();

			cm.free();

			return (IdentitySet) result;
		}

		else
		{
			return super.getSubfacets();
		}
	}


	//------------------------------------------------------------------

	public ManagedSystemElement getSuperelement()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(17);
			TransportInputStream reply = cm.sendRequest();
			Object result = reply.decodeObject();

			cm.free();

			return (ManagedSystemElement) result;
		}

		else
		{
			// The parent element is kept in the superelement field and returned as stored;
			// setSuperelement changes it through updateParentField.
			return this.superelement;
		}
	}


	//------------------------------------------------------------------

	public boolean isInstalled()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(18);
			TransportInputStream reply = cm.sendRequest();
			boolean result = reply.decodeBoolean();

			cm.free();

			return result;
		}

		else
		{
			return this.installed;
		}
	}


	//------------------------------------------------------------------

	/**
	 * @return TransactionEvent result of the operation
	 */
	public TransactionEvent refreshMaster()
	{
		// Refreshing remotely returns the TransactionEvent decoded from the reply; a null reply
		// gives null.
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(19);
			TransportInputStream reply = cm.sendRequest();
			Object result = reply.decodeObject();

			cm.free();

			return (TransactionEvent) result;
		}

		else
		{
			return super.refreshMaster();
		}
	}


	//------------------------------------------------------------------

	/**
	 * @param mse ManagedSystemElement
	 * @return boolean indicates whether the argument represents the same thing
	 */
	public boolean representsSameThingAs(ManagedSystemElement mse)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(20);

			// The other element is sent as a coordinated object, so the comparison is done on the
			// master against its copy.
			cm.encodeCoordinatedObject(mse);

			TransportInputStream reply = cm.sendRequest();
			boolean result = reply.decodeBoolean();

			cm.free();

			return result;
		}

		else
		{
			return super.representsSameThingAs(mse);
		}
	}


	//------------------------------------------------------------------

	public void setCaption(String value)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(21);

			cm.encodeString(value);
			cm.sendRequest();
			cm.free();
		}

		else if (localId != 0)
		{
			AbstractTransaction transaction = getTransaction();

			transaction.update(this, "caption", value, "objectUpdated");

			this.caption = value;

			transaction.commitStatement();
		}

		else
		{
			this.caption = value;
		}
	}


	//------------------------------------------------------------------

	public void setDescription(String value)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(22);

			cm.encodeString(value);
			cm.sendRequest();
			cm.free();
		}

		else if (localId != 0)
		{
			AbstractTransaction transaction = getTransaction();

			transaction.update(this, "description", value, "objectUpdated");

			this.description = value;

			transaction.commitStatement();
		}

		else
		{
			this.description = value;
		}
	}


	//------------------------------------------------------------------

	public void setInstalled(boolean value)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(23);

			cm.encodeBoolean(value);
			cm.sendRequest();
			cm.free();
		}

		else if (localId != 0)
		{
			AbstractTransaction transaction = getTransaction();

			// The primitive value is boxed into an object so the same update call that takes
			// strings can take it too.
			transaction.update(this, "installed", new Boolean(value), "objectUpdated");

			this.installed = value;

			transaction.commitStatement();
		}

		else
		{
			this.installed = value;
		}
	}


	//------------------------------------------------------------------

	public void setPrimaryFacet(ManagedSystemElement value)
	{
		// Relationship setters have no localId branch; when not forwarding, updateParentField is
		// handed both the field name and the value to make the change.
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(24);

			cm.encodeCoordinatedObject(value);
			cm.sendRequest();
			cm.free();
		}

		else
		{
			updateParentField("primaryFacet", value);
		}
	}


	//------------------------------------------------------------------

	public void setSuperelement(ManagedSystemElement value)
	{
		// Same pattern as setPrimaryFacet, using operation number 25 and the superelement field.
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(25);

			cm.encodeCoordinatedObject(value);
			cm.sendRequest();
			cm.free();
		}

		else
		{
			updateParentField("superelement", value);
		}
	}


	//------------------------------------------------------------------

	public int getAvailability()
	{
		if ((coordinationState & 4) != 0)
		{
			// Integer attributes are read with decodeInteger rather than decodeObject, so no cast
			// is needed and null cannot come back.
			ClientMessenger cm = getClientMessenger(26);
			TransportInputStream reply = cm.sendRequest();
			int result = reply.decodeInteger();

			cm.free();

			return result;
		}

		else
		{
			return this.availability;
		}
	}


	//------------------------------------------------------------------

	public IdentitySet getTasks()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(27);
			TransportInputStream reply = cm.sendRequest();
			Object result = reply.decodeObject();

			cm.free();

			return (IdentitySet) result;
		}

		else
		{
			return super.getTasks();
		}
	}


	//------------------------------------------------------------------

	public boolean isInUse()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(28);
			TransportInputStream reply = cm.sendRequest();
			boolean result = reply.decodeBoolean();

			cm.free();

			return result;
		}

		else
		{
			return this.inUse;
		}
	}


	//------------------------------------------------------------------

	public void setAvailability(int value)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(29);

			cm.encodeInteger(value);
			cm.sendRequest();
			cm.free();
		}

		else if (localId != 0)
		{
			AbstractTransaction transaction = getTransaction();

			// Availability is boxed as an Integer for the transaction record, then the int field
			// is assigned.
			transaction.update(this, "availability", new Integer(value), "objectUpdated");

			this.availability = value;

			transaction.commitStatement();
		}

		else
		{
			this.availability = value;
		}
	}


	//------------------------------------------------------------------

	public void setInUse(boolean value)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(30);

			cm.encodeBoolean(value);
			cm.sendRequest();
			cm.free();
		}

		else if (localId != 0)
		{
			AbstractTransaction transaction = getTransaction();

			// inUse follows the same order as the other transactional setters: update, assign,
			// commitStatement.
			transaction.update(this, "inUse", new Boolean(value), "objectUpdated");

			this.inUse = value;

			transaction.commitStatement();
		}

		else
		{
			this.inUse = value;
		}
	}


	//------------------------------------------------------------------

	public Connection getConnection()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(31);
			TransportInputStream reply = cm.sendRequest();
			Object result = reply.decodeObject();

			cm.free();

			return (Connection) result;
		}

		else
		{
			return this.connection;
		}
	}


	//------------------------------------------------------------------

	public DeviceSlot getDeviceSlot()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(32);
			TransportInputStream reply = cm.sendRequest();
			Object result = reply.decodeObject();

			cm.free();

			return (DeviceSlot) result;
		}

		else
		{
			return this.deviceSlot;
		}
	}


	//------------------------------------------------------------------

	public Sequence getNeighboringUnits()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(33);
			TransportInputStream reply = cm.sendRequest();
			Object result = reply.decodeObject();

			cm.free();

			return (Sequence) result;
		}

		else
		{
			return super.getNeighboringUnits();
		}
	}


	//------------------------------------------------------------------

	public void setConnection(Connection value)
	{
		// Connection is changed through updateOneToOneField rather than updateParentField, and
		// this setter has no transaction branch of its own.
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(34);

			cm.encodeCoordinatedObject(value);
			cm.sendRequest();
			cm.free();
		}

		else
		{
			updateOneToOneField("connection", value);
		}
	}


	//------------------------------------------------------------------

	public void setDeviceSlot(DeviceSlot value)
	{
		// Device slot uses the same one-to-one update as setConnection, with operation number 35.
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(35);

			cm.encodeCoordinatedObject(value);
			cm.sendRequest();
			cm.free();
		}

		else
		{
			updateOneToOneField("deviceSlot", value);
		}
	}


	//------------------------------------------------------------------

	public int getDeviceId()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(36);
			TransportInputStream reply = cm.sendRequest();
			int result = reply.decodeInteger();

			cm.free();

			return result;
		}

		else
		{
			return this.deviceId;
		}
	}


	//------------------------------------------------------------------

	/**
	 * @return EnclosureSubsystem enclosureSubsystem
	 */
	public EnclosureSubsystem getEnclosureSubsystem()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(37);
			TransportInputStream reply = cm.sendRequest();
			Object result = reply.decodeObject();

			cm.free();

			return (EnclosureSubsystem) result;
		}

		else
		{
			return this.enclosureSubsystem;
		}
	}


	//------------------------------------------------------------------

	public String getName()
	{
		// getName forwards with operation number 38, separate from privateGetName's 6, and locally
		// calls super.getName() rather than reading the field.
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(38);
			TransportInputStream reply = cm.sendRequest();
			Object result = reply.decodeObject();

			cm.free();

			return (String) result;
		}

		else
		{
			return super.getName();
		}
	}


	/**
	 * @param value int deviceId
	 */
	public void setDeviceId(int value)
	{
		// Follows the transactional setter pattern: forward, else update with a boxed Integer and
		// commit when localId is nonzero, else assign.
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(39);

			cm.encodeInteger(value);
			cm.sendRequest();
			cm.free();
		}

		else if (localId != 0)
		{
			AbstractTransaction transaction = getTransaction();

			transaction.update(this, "deviceId", new Integer(value), "objectUpdated");

			this.deviceId = value;

			transaction.commitStatement();
		}

		else
		{
			this.deviceId = value;
		}
	}


	//------------------------------------------------------------------

	/**
	 * @param value EnclosureSubsystem enclosureSubsystem
	 */
	public void setEnclosureSubsystem(EnclosureSubsystem value)
	{
		// Enclosure subsystem is a parent relationship, so locally it goes through
		// updateParentField like superelement and primaryFacet.
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(40);

			cm.encodeCoordinatedObject(value);
			cm.sendRequest();
			cm.free();
		}

		else
		{
			updateParentField("enclosureSubsystem", value);
		}
	}


	//------------------------------------------------------------------

	public int getCelsiusTemperature()
	{
		// The Celsius reading comes from the superclass locally; only the Fahrenheit values are
		// fields encoded by encodeState and copied by copyFrom.
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(41);
			TransportInputStream reply = cm.sendRequest();
			int result = reply.decodeInteger();

			cm.free();

			return result;
		}

		else
		{
			return super.getCelsiusTemperature();
		}
	}


	//------------------------------------------------------------------

	public int getCelsiusThreshold()
	{
		// Like getCelsiusTemperature, the local Celsius threshold is produced by the superclass,
		// not read from a field here.
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(42);
			TransportInputStream reply = cm.sendRequest();
			int result = reply.decodeInteger();

			cm.free();

			return result;
		}

		else
		{
			return super.getCelsiusThreshold();
		}
	}


	//------------------------------------------------------------------

	public int getFahrenheitTemperature()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(43);
			TransportInputStream reply = cm.sendRequest();
			int result = reply.decodeInteger();

			cm.free();

			return result;
		}

		else
		{
			// The Fahrenheit temperature is a stored field, returned as is when bit 4 is clear.
			return this.fahrenheitTemperature;
		}
	}


	//------------------------------------------------------------------

	public int getFahrenheitThreshold()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(44);
			TransportInputStream reply = cm.sendRequest();
			int result = reply.decodeInteger();

			cm.free();

			return result;
		}

		else
		{
			return this.fahrenheitThreshold;
		}
	}


	//------------------------------------------------------------------

	/**
	 * this is used for updating temperature data
	 * @param celsiusTemp new temperature
	 * @param fahrenheitTemp new temperature
	 */
	public void setCurrentTemp(int celsiusTemp, int fahrenheitTemp)
	{
		// Both readings travel in one request: Celsius is encoded first and Fahrenheit second, and
		// the master must read them in that order.
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(45);

			cm.encodeInteger(celsiusTemp);
			cm.encodeInteger(fahrenheitTemp);
			cm.sendRequest();
			cm.free();
		}

		else
		{
			// The local path hands both values to the superclass, which decides how they are
			// stored.
			super.setCurrentTemp(celsiusTemp, fahrenheitTemp);
		}
	}


	//------------------------------------------------------------------

	/**
	 * Sets the temperature in Fahrenheit.
	 * @param value int
	 */
	public void setFahrenheitTemperature(int value)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(46);

			cm.encodeInteger(value);
			cm.sendRequest();
			cm.free();
		}

		else if (localId != 0)
		{
			AbstractTransaction transaction = getTransaction();

			// Fahrenheit temperature alone is recorded here; setCurrentTemp is the path that takes
			// both scales together.
			transaction.update(this, "fahrenheitTemperature", new Integer(value), "objectUpdated");

			this.fahrenheitTemperature = value;

			transaction.commitStatement();
		}

		else
		{
			this.fahrenheitTemperature = value;
		}
	}


	//------------------------------------------------------------------

	/**
	 * Sets the threshold temperature in Fahrenheit.
	 * @param value int
	 */
	public void setFahrenheitThreshold(int value)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(47);

			cm.encodeInteger(value);
			cm.sendRequest();
			cm.free();
		}

		else if (localId != 0)
		{
			AbstractTransaction transaction = getTransaction();

			// The threshold field name passed to update must match the field being assigned, as in
			// the other transactional setters.
			transaction.update(this, "fahrenheitThreshold", new Integer(value), "objectUpdated");

			this.fahrenheitThreshold = value;

			transaction.commitStatement();
		}

		else
		{
			this.fahrenheitThreshold = value;
		}
	}


	//------------------------------------------------------------------

	/**
	 * this is used for updating threshold information
	 * @param celsiusThresh new threshold
	 * @param fahrenheitThresh new threshold
	 */
	public void setTemperatureThreshold(int celsiusThresh, int fahrenheitThresh)
	{
		// Like setCurrentTemp, the Celsius threshold is encoded before the Fahrenheit threshold in
		// a single request.
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(48);

			cm.encodeInteger(celsiusThresh);
			cm.encodeInteger(fahrenheitThresh);
			cm.sendRequest();
			cm.free();
		}

		else
		{
			super.setTemperatureThreshold(celsiusThresh, fahrenheitThresh);
		}
	}


	//------------------------------------------------------------------

	public void encodeState(TransportOutputStream out)
	{
		// The coordination bits go first as a short, so a receiver running decodeState recovers
		// the routing state before any attribute; every later write must stay in step with the
		// reads in decodeState.
		out.encodeShort(coordinationState);

		// NamedObject

		out.encodeString(this.name);

		// ManagedSystemElement

		out.encodeString(this.description);
		out.encodeString(this.caption);
		out.encodeBoolean(this.installed);
		out.encodeCoordinatedObject(this.superelement);
		// Collections are written with encodeCollection but read back in decodeState with
		// decodeObject and cast to IdentitySet, so both sides rely on the stream giving back a
		// matching type.
		out.encodeCollection(this.subelements);
		out.encodeCoordinatedObject(this.primaryFacet);
		out.encodeCollection(this.subfacets);

		// LogicalElement

		out.encodeInteger(this.availability);
		out.encodeBoolean(this.inUse);
		out.encodeCollection(this.tasks);

		// Device

		out.encodeCoordinatedObject(this.connection);
		// Relationship fields are written as coordinated objects, so the receiver gets references
		// it resolves rather than nested copies of the state.
		out.encodeCoordinatedObject(this.deviceSlot);

		// EnclosureDevice

		out.encodeCoordinatedObject(this.enclosureSubsystem);
		out.encodeInteger(this.deviceId);

		// TemperatureSensor

		out.encodeInteger(this.fahrenheitTemperature);
		// Only Fahrenheit values end the stream; Celsius values are not written, so the receiver
		// has only the Fahrenheit fields from this stream.
		out.encodeInteger(this.fahrenheitThreshold);
	}


	public void decodeState(TransportInputStream in)
	{
		// decodeState replaces coordinationState with the sender's value, so after decoding, which
		// operations forward and which stay local follows that value.
		coordinationState = in.decodeShort();

		// NamedObject

		this.name = (String) in.decodeObject();

		// ManagedSystemElement

		this.description = (String) in.decodeObject();
		this.caption = (String) in.decodeObject();
		this.installed = in.decodeBoolean();
		this.superelement = (ManagedSystemElement) in.decodeObject();
		// Each read here matches the write at the same position in encodeState; swapping two
		// fields on one side would silently put values in the wrong fields or fail a cast.
		this.subelements = (IdentitySet) in.decodeObject();
		this.primaryFacet = (ManagedSystemElement) in.decodeObject();
		this.subfacets = (IdentitySet) in.decodeObject();

		// LogicalElement

		this.availability = in.decodeInteger();
		this.inUse = in.decodeBoolean();
		this.tasks = (IdentitySet) in.decodeObject();

		// Device

		this.connection = (Connection) in.decodeObject();
		this.deviceSlot = (DeviceSlot) in.decodeObject();

		// EnclosureDevice

		this.enclosureSubsystem = (EnclosureSubsystem) in.decodeObject();
		this.deviceId = in.decodeInteger();

		// TemperatureSensor

		this.fahrenheitTemperature = in.decodeInteger();
		// Last read of the stream, matching the last write in encodeState.
		this.fahrenheitThreshold = in.decodeInteger();
	}


	//------------------------------------------------------------------

	/**
	 * Objects of this class are always coordinated.
	 */
	public boolean isCoordinated()
	{
		// Returns true without looking at coordinationState, so callers cannot use it to tell
		// whether calls are currently forwarded.
		return true;
	}


	/**
	 * Copies the same fields as encodeState but leaves coordinationState and localId unchanged, so
	 * the target keeps its own routing and transaction behavior; a source of any other class
	 * throws ClassCastException on the first cast.
	 */
	public void copyFrom(CoordinatedObject source)
	{
		// NamedObject

		this.name = ((DPTTemperatureSensorX) source).name;

		// ManagedSystemElement

		this.description = ((DPTTemperatureSensorX) source).description;
		this.caption = ((DPTTemperatureSensorX) source).caption;
		this.installed = ((DPTTemperatureSensorX) source).installed;
		this.superelement = ((DPTTemperatureSensorX) source).superelement;
		// Collection fields are assigned by reference, so after copyFrom both objects hold the
		// same subelements, subfacets and tasks sets and a change through one is seen by the
		// other.
		this.subelements = ((DPTTemperatureSensorX) source).subelements;
		this.primaryFacet = ((DPTTemperatureSensorX) source).primaryFacet;
		this.subfacets = ((DPTTemperatureSensorX) source).subfacets;

		// LogicalElement

		this.availability = ((DPTTemperatureSensorX) source).availability;
		this.inUse = ((DPTTemperatureSensorX) source).inUse;
		this.tasks = ((DPTTemperatureSensorX) source).tasks;

		// Device

		this.connection = ((DPTTemperatureSensorX) source).connection;
		this.deviceSlot = ((DPTTemperatureSensorX) source).deviceSlot;

		// EnclosureDevice

		this.enclosureSubsystem = ((DPTTemperatureSensorX) source).enclosureSubsystem;
		this.deviceId = ((DPTTemperatureSensorX) source).deviceId;

		// TemperatureSensor

		this.fahrenheitTemperature = ((DPTTemperatureSensorX) source).fahrenheitTemperature;
		// Fahrenheit fields are the last copied, mirroring the end of encodeState.
		this.fahrenheitThreshold = ((DPTTemperatureSensorX) source).fahrenheitThreshold;
	}


	/**
	 * Returns a new empty array on each call, so callers get no descriptors for this class.
	 */
	public static String[] getExportDescriptors()
	{
		return new String[0];
	}
}
