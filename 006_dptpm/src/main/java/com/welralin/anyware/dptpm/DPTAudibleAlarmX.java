/*
 * Most public methods here either forward the call through a ClientMessenger or run the inherited
 * local behaviour, and the inherited coordinationState field decides which. A forwarded call gets
 * a messenger for a fixed number and encodes its arguments in parameter order. It then sends the
 * request, decodes any result from the reply stream and frees the messenger. Locally, getters
 * return a field or call super, and plain setters assign the field, going through a transaction
 * only when localId is non-zero. encodeState and decodeState move the whole field set,
 * coordinationState first, in one fixed order, and copyFrom copies the same fields except
 * coordinationState.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.DeviceSlot;
import com.welralin.anyware.core.EnclosureSubsystem;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;

/**
 * Coordinated variant of DPTAudibleAlarm. While the coordination state has the
 * relevant bits set, each call is forwarded as a numbered request through a
 * ClientMessenger; otherwise it is handled locally.
 */

public class DPTAudibleAlarmX extends DPTAudibleAlarm
{
	/**
	 * Forwards when coordinationState has the 4 bit or the 8 bit set (mask 0xc). For example, a
	 * state of 8 gives 8 & 0xc = 8 and forwards here, but the same state gives 8 & 4 = 0 in the
	 * accessors further down, so those run locally. No arguments are encoded and the reply is not
	 * read, since nothing is returned.
	 */
	public void deleteMaster()
	{
		if (( coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger = getClientMessenger(0);
			messenger.sendRequest();
			messenger.free();
		}
		else
			super.deleteMaster();
	}
	/**
	 * Routed like deleteMaster under the same 0xc mask, with number 1, no arguments and an ignored
	 * reply.
	 */
	public void disableResourceCommits()
	{
		if (( coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger = getClientMessenger(1);
			messenger.sendRequest();
			messenger.free();
		}
		else
			super.disableResourceCommits();
	}
	/**
	 * Under the 0xc mask, sends number 2 with the query string encoded first and the filter
	 * second, as a coordinated object. The reply holds a single object, which is cast to Sequence.
	 */
	public com.solvino.coordinator.utilities.Sequence performQuery(String query , Filter filter )
	{
		if (( coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger = getClientMessenger(2);
			messenger.encodeString(query);
			messenger.encodeCoordinatedObject(filter);
			TransportInputStream reply = messenger.sendRequest();
			// A null decoded object passes the cast and is returned as null, while any
			// non-Sequence object raises ClassCastException.
			com.solvino.coordinator.utilities.Sequence result = (com.solvino.coordinator.utilities.Sequence)reply.decodeObject();
			// The result is taken out of the reply stream before the messenger is freed.
			messenger.free();
			return result;
		}
		else
			return super.performQuery( query,  filter );
	}
	/**
	 * Number 3 under the 0xc mask, with no arguments and no result.
	 */
	public void purgeMaster()
	{
		if (( coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger = getClientMessenger(3);
			messenger.sendRequest();
			messenger.free();
		}
		else
			super.purgeMaster();
	}
	/**
	 * Number 4 under the 0xc mask. The reply carries a single boolean, which becomes the return
	 * value.
	 */
	public boolean storeMaster()
	{
		if (( coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger = getClientMessenger(4);
			TransportInputStream reply = messenger.sendRequest();
			boolean result = reply.decodeBoolean();
			messenger.free();
			return result;
		}
		else
			return super.storeMaster();
	}
	/**
	 * Number 5 under the 0xc mask. This is the storeMaster form that encodes an argument, and the
	 * connection is sent as a coordinated object.
	 */
	public boolean storeMaster(DatabaseConnection databaseConnection )
	{
		if (( coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger = getClientMessenger(5);
			messenger.encodeCoordinatedObject(databaseConnection);
			TransportInputStream reply = messenger.sendRequest();
			boolean result = reply.decodeBoolean();
			messenger.free();
			return result;
		}
		else
			return super.storeMaster( databaseConnection );
	}
	/**
	 * Uses the narrower mask 4 with number 6. Locally it reads the name field directly, whereas
	 * getName, number 38, falls back to super.getName().
	 */
	public String privateGetName()
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(6);
			TransportInputStream reply = messenger.sendRequest();
			String result = (String)reply.decodeObject();
			messenger.free();
			return result;
		}
		else
			return name;
	}
	/**
	 * Number 7 under mask 4, which sends the new value as a string. The local branch keeps the
	 * setter pattern repeated by the other plain setters below.
	 */
	public void setName(String value )
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(7);
			messenger.encodeString(value);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// With a localId of zero the field is assigned and no transaction is touched.
			if ( localId == 0)
			{
				name = value;
			}
			else
			{
				// Otherwise the update for field "name" with event "objectUpdated" is registered
				// on the current transaction, then the field is assigned. commitStatement comes
				// last, so the field already holds the new value when the statement is committed.
				AbstractTransaction trans = getTransaction();
				trans.update(this, "name", value, "objectUpdated");
				name = value;
				trans.commitStatement();
			}
		}
	}
	/**
	 * Number 8 under mask 4. Locally it returns the caption field.
	 */
	public String getCaption()
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(8);
			TransportInputStream reply = messenger.sendRequest();
			String result = (String)reply.decodeObject();
			messenger.free();
			return result;
		}
		else
			return caption;
	}
	/**
	 * Number 9 under mask 4. Locally it returns the description field.
	 */
	public String getDescription()
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(9);
			TransportInputStream reply = messenger.sendRequest();
			String result = (String)reply.decodeObject();
			messenger.free();
			return result;
		}
		else
			return description;
	}

	/**
	 * Number 11 under mask 4. Locally it delegates to super instead of reading a field.
	 */
	public ManagedSystemElement getPhysicalFacet()
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(11);
			TransportInputStream reply = messenger.sendRequest();
			ManagedSystemElement result = (ManagedSystemElement)reply.decodeObject();
			messenger.free();
			return result;
		}
		else
			return super.getPhysicalFacet();
	}
	/**
	 * Number 12 under mask 4. Locally it returns the primaryFacet field.
	 */
	public ManagedSystemElement getPrimaryFacet()
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(12);
			TransportInputStream reply = messenger.sendRequest();
			ManagedSystemElement result = (ManagedSystemElement)reply.decodeObject();
			messenger.free();
			return result;
		}
		else
			return primaryFacet;
	}
	/**
	 * Number 13 under mask 4. Locally it is computed by super.
	 */
	public String getStatusDescription()
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(13);
			TransportInputStream reply = messenger.sendRequest();
			String result = (String)reply.decodeObject();
			messenger.free();
			return result;
		}
		else
			return super.getStatusDescription();
	}
	/**
	 * Number 14 under mask 4. The reply object is cast to IdentitySet.
	 */
	public com.solvino.coordinator.utilities.IdentitySet getSubelements()
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(14);
			TransportInputStream reply = messenger.sendRequest();
			com.solvino.coordinator.utilities.IdentitySet result = (com.solvino.coordinator.utilities.IdentitySet)reply.decodeObject();
			messenger.free();
			return result;
		}
		else
			return super.getSubelements();
	}
	/**
	 * Number 15 under mask 4. The type argument is encoded with encodeClass, and unlike the
	 * no-argument overload the result is cast to Sequence.
	 */
	public com.solvino.coordinator.utilities.Sequence getSubelements(Class type )
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(15);
			messenger.encodeClass(type);
			TransportInputStream reply = messenger.sendRequest();
			com.solvino.coordinator.utilities.Sequence result = (com.solvino.coordinator.utilities.Sequence)reply.decodeObject();
			messenger.free();
			return result;
		}
		else
			return super.getSubelements( type );
	}
	/**
	 * Number 16 under mask 4, with an IdentitySet result.
	 */
	public com.solvino.coordinator.utilities.IdentitySet getSubfacets()
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(16);
			TransportInputStream reply = messenger.sendRequest();
			com.solvino.coordinator.utilities.IdentitySet result = (com.solvino.coordinator.utilities.IdentitySet)reply.decodeObject();
			messenger.free();
			return result;
		}
		else
			return super.getSubfacets();
	}
	/**
	 * Number 17 under mask 4. Locally it returns the superelement field.
	 */
	public ManagedSystemElement getSuperelement()
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(17);
			TransportInputStream reply = messenger.sendRequest();
			ManagedSystemElement result = (ManagedSystemElement)reply.decodeObject();
			messenger.free();
			return result;
		}
		else
			return superelement;
	}
	/**
	 * Number 18 under mask 4. The reply carries a boolean, and locally the installed field is
	 * returned.
	 */
	public boolean isInstalled()
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(18);
			TransportInputStream reply = messenger.sendRequest();
			boolean result = reply.decodeBoolean();
			messenger.free();
			return result;
		}
		else
			return installed;
	}
	/**
	 * Number 19, tested against mask 4 only, while refresh further down tests 0xc. A state of 8
	 * therefore runs refreshMaster locally but forwards refresh.
	 */
	public TransactionEvent refreshMaster()
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(19);
			TransportInputStream reply = messenger.sendRequest();
			TransactionEvent result = (TransactionEvent)reply.decodeObject();
			messenger.free();
			return result;
		}
		else
			return super.refreshMaster();
	}
	/**
	 * Number 20 under mask 4. The element is sent as a coordinated object and a boolean is read
	 * back.
	 */
	public boolean representsSameThingAs(ManagedSystemElement element )
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(20);
			messenger.encodeCoordinatedObject(element);
			TransportInputStream reply = messenger.sendRequest();
			boolean result = reply.decodeBoolean();
			messenger.free();
			return result;
		}
		else
			return super.representsSameThingAs( element );
	}

	/**
	 * Number 21, with the same local pattern as setName but for the "caption" field.
	 */
	public void setCaption(String value )
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(21);
			messenger.encodeString(value);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if ( localId == 0)
			{
				caption = value;
			}
			else
			{
				AbstractTransaction trans = getTransaction();
				trans.update(this, "caption", value, "objectUpdated");
				caption = value;
				trans.commitStatement();
			}
		}
	}
	/**
	 * Number 22, with the same local pattern as setName but for the "description" field.
	 */
	public void setDescription(String value )
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(22);
			messenger.encodeString(value);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if ( localId == 0)
			{
				description = value;
			}
			else
			{
				AbstractTransaction trans = getTransaction();
				trans.update(this, "description", value, "objectUpdated");
				description = value;
				trans.commitStatement();
			}
		}
	}
	/**
	 * Number 23 under mask 4. The value is encoded with encodeBoolean.
	 */
	public void setInstalled(boolean value )
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(23);
			messenger.encodeBoolean(value );
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if ( localId == 0)
			{
				installed = value;
			}
			else
			{
				AbstractTransaction trans = getTransaction();
				// The primitive is wrapped in a Boolean before it is passed to update.
				trans.update(this, "installed", new Boolean(value), "objectUpdated");
				installed = value;
				trans.commitStatement();
			}
		}
	}
	/**
	 * Number 24 under mask 4. The local branch hands the "primaryFacet" field name and the element
	 * to updateParentField, with no localId check of its own.
	 */
	public void setPrimaryFacet(ManagedSystemElement element )
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(24);
			messenger.encodeCoordinatedObject(element);
			messenger.sendRequest();
			messenger.free();
		}
		else
			updateParentField("primaryFacet", element );
	}
	/**
	 * Number 25 under mask 4. Locally it goes through updateParentField with the "superelement"
	 * field name.
	 */
	public void setSuperelement(ManagedSystemElement element )
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(25);
			messenger.encodeCoordinatedObject(element);
			messenger.sendRequest();
			messenger.free();
		}
		else
			updateParentField("superelement", element );
	}

	/**
	 * Number 26 under mask 4. The reply is read with decodeInteger, and locally the availability
	 * field is returned.
	 */
	public int getAvailability()
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(26);
			TransportInputStream reply = messenger.sendRequest();
			int result = reply.decodeInteger();
			messenger.free();
			return result;
		}
		else
			return availability;
	}
	/**
	 * Number 27 under mask 4. Locally it delegates to super.getTasks().
	 */
	public com.solvino.coordinator.utilities.IdentitySet getTasks()
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(27);
			TransportInputStream reply = messenger.sendRequest();
			com.solvino.coordinator.utilities.IdentitySet result = (com.solvino.coordinator.utilities.IdentitySet)reply.decodeObject();
			messenger.free();
			return result;
		}
		else
			return super.getTasks();
	}
	/**
	 * Number 28 under mask 4. It reads a boolean reply or returns the inUse field.
	 */
	public boolean isInUse()
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(28);
			TransportInputStream reply = messenger.sendRequest();
			boolean result = reply.decodeBoolean();
			messenger.free();
			return result;
		}
		else
			return inUse;
	}
	/**
	 * Number 29 under mask 4. The local transaction path wraps the int in an Integer for update.
	 */
	public void setAvailability(int value )
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(29);
			messenger.encodeInteger(value );
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if ( localId == 0)
			{
				availability = value;
			}
			else
			{
				AbstractTransaction trans = getTransaction();
				trans.update(this, "availability", new Integer(value), "objectUpdated");
				availability = value;
				trans.commitStatement();
			}
		}
	}
	/**
	 * Number 30 under mask 4. The setter pattern is applied to "inUse" with a Boolean wrapper.
	 */
	public void setInUse(boolean value )
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(30);
			messenger.encodeBoolean(value );
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if ( localId == 0)
			{
				inUse = value;
			}
			else
			{
				AbstractTransaction trans = getTransaction();
				trans.update(this, "inUse", new Boolean(value), "objectUpdated");
				inUse = value;
				trans.commitStatement();
			}
		}
	}

	/**
	 * Number 31 under mask 4. Locally it returns the connection field.
	 */
	public Connection getConnection()
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(31);
			TransportInputStream reply = messenger.sendRequest();
			Connection result = (Connection)reply.decodeObject();
			messenger.free();
			return result;
		}
		else
			return connection;
	}
	/**
	 * Number 32 under mask 4. Locally it returns the deviceSlot field.
	 */
	public DeviceSlot getDeviceSlot()
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(32);
			TransportInputStream reply = messenger.sendRequest();
			DeviceSlot result = (DeviceSlot)reply.decodeObject();
			messenger.free();
			return result;
		}
		else
			return deviceSlot;
	}
	/**
	 * Number 33 under mask 4. Locally the Sequence comes from super.
	 */
	public com.solvino.coordinator.utilities.Sequence getNeighboringUnits()
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(33);
			TransportInputStream reply = messenger.sendRequest();
			com.solvino.coordinator.utilities.Sequence result = (com.solvino.coordinator.utilities.Sequence)reply.decodeObject();
			messenger.free();
			return result;
		}
		else
			return super.getNeighboringUnits();
	}

	/**
	 * Number 34 under mask 4. Locally it uses updateOneToOneField instead of updateParentField,
	 * passing the "connection" field name.
	 */
	public void setConnection(Connection value )
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(34);
			messenger.encodeCoordinatedObject(value);
			messenger.sendRequest();
			messenger.free();
		}
		else
			updateOneToOneField("connection",  value );
	}
	/**
	 * Number 35 under mask 4. Locally it calls updateOneToOneField with "deviceSlot".
	 */
	public void setDeviceSlot(DeviceSlot slot )
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(35);
			messenger.encodeCoordinatedObject(slot);
			messenger.sendRequest();
			messenger.free();
		}
		else
			updateOneToOneField("deviceSlot",  slot );
	}

	/**
	 * Number 36 under mask 4. It decodes an int reply or returns the deviceId field.
	 */
	public int getDeviceId()
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(36);
			TransportInputStream reply = messenger.sendRequest();
			int result = reply.decodeInteger();
			messenger.free();
			return result;
		}
		else
			return deviceId;
	}
	/**
	 * Number 37 under mask 4. Locally it returns the enclosureSubsystem field.
	 */
	public EnclosureSubsystem getEnclosureSubsystem()
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(37);
			TransportInputStream reply = messenger.sendRequest();
			EnclosureSubsystem result = (EnclosureSubsystem)reply.decodeObject();
			messenger.free();
			return result;
		}
		else
			return enclosureSubsystem;
	}
	/**
	 * Number 38 under mask 4. The local branch calls super.getName() rather than reading the name
	 * field as privateGetName does.
	 */
	public String getName()
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(38);
			TransportInputStream reply = messenger.sendRequest();
			String result = (String)reply.decodeObject();
			messenger.free();
			return result;
		}
		else
			return super.getName();
	}

	/**
	 * Number 39 under mask 4. The setter pattern is applied to "deviceId" with an Integer wrapper.
	 */
	public void setDeviceId(int value )
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(39);
			messenger.encodeInteger(value );
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if ( localId == 0)
			{
				deviceId = value;
			}
			else
			{
				AbstractTransaction trans = getTransaction();
				trans.update(this, "deviceId", new Integer(value), "objectUpdated");
				deviceId = value;
				trans.commitStatement();
			}
		}
	}
	/**
	 * Number 40 under mask 4. Locally it calls updateParentField with "enclosureSubsystem".
	 */
	public void setEnclosureSubsystem(EnclosureSubsystem subsystem )
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(40);
			messenger.encodeCoordinatedObject(subsystem);
			messenger.sendRequest();
			messenger.free();
		}
		else
			updateParentField("enclosureSubsystem", subsystem );
	}

	/**
	 * Number 41 under mask 4. It decodes an int reply or returns the alarmState field.
	 */
	public int getAlarmState()
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(41);
			TransportInputStream reply = messenger.sendRequest();
			int result = reply.decodeInteger();
			messenger.free();
			return result;
		}
		else
			return alarmState;
	}
	/**
	 * Number 42 under mask 4. The setter pattern is applied to "alarmState" with an Integer
	 * wrapper.
	 */
	public void setAlarmState(int value )
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(42);
			messenger.encodeInteger(value );
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if ( localId == 0)
			{
				alarmState = value;
			}
			else
			{
				AbstractTransaction trans = getTransaction();
				trans.update(this, "alarmState", new Integer(value), "objectUpdated");
				alarmState = value;
				trans.commitStatement();
			}
		}
	}

	/**
	 * Number 43 under mask 4, with no arguments and no result.
	 */
	public void commit()
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(43);
			messenger.sendRequest();
			messenger.free();
		}
		else
			super.commit();
	}
	/**
	 * Number 44 under mask 4. The incoming sequence is encoded with encodeCollection and the reply
	 * object is cast to Sequence.
	 */
	public com.solvino.coordinator.utilities.Sequence prepareToCommit(com.solvino.coordinator.utilities.Sequence sequence )
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(44);
			messenger.encodeCollection(sequence);
			TransportInputStream reply = messenger.sendRequest();
			com.solvino.coordinator.utilities.Sequence result = (com.solvino.coordinator.utilities.Sequence)reply.decodeObject();
			messenger.free();
			return result;
		}
		else
			return super.prepareToCommit( sequence );
	}
	/**
	 * Number 45 under the wider 0xc mask, unlike commit, prepareToCommit and rollback, which test
	 * only the 4 bit.
	 */
	public void refresh()
	{
		if (( coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger = getClientMessenger(45);
			messenger.sendRequest();
			messenger.free();
		}
		else
			super.refresh();
	}
	/**
	 * Number 46 under mask 4. The sequence is sent with encodeCollection and nothing is read back.
	 */
	public void rollback(com.solvino.coordinator.utilities.Sequence sequence )
	{
		if (( coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(46);
			messenger.encodeCollection(sequence);
			messenger.sendRequest();
			messenger.free();
		}
		else
			super.rollback( sequence );
	}

	/**
	 * Writes coordinationState and then every state field in a fixed order. decodeState reads them
	 * back in exactly this order, so a field added or moved in one must be changed in the other.
	 * Strings are written with encodeString but read back through decodeObject.
	 */
	public void encodeState(TransportOutputStream stream )
	{
		stream.encodeShort(coordinationState);
		stream.encodeString(name);
		stream.encodeString(description);
		stream.encodeString(caption);
		stream.encodeBoolean(installed);
		stream.encodeCoordinatedObject(superelement);
		stream.encodeCollection(subelements);
		stream.encodeCoordinatedObject(primaryFacet);
		stream.encodeCollection(subfacets);
		stream.encodeInteger(availability);
		stream.encodeBoolean(inUse);
		stream.encodeCollection(tasks);
		stream.encodeCoordinatedObject(connection);
		stream.encodeCoordinatedObject(deviceSlot);
		stream.encodeCoordinatedObject(enclosureSubsystem);
		stream.encodeInteger(deviceId);
		stream.encodeInteger(alarmState);
	}
	public void decodeState(TransportInputStream stream )
	{
		// Restoring coordinationState here means later calls on the decoded instance pick
		// forwarding or local handling from the sender's bits.
		coordinationState = stream.decodeShort();
		name = (String)stream.decodeObject();
		description = (String)stream.decodeObject();
		caption = (String)stream.decodeObject();
		installed = stream.decodeBoolean();
		superelement = (ManagedSystemElement)stream.decodeObject();
		subelements = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
		primaryFacet = (ManagedSystemElement)stream.decodeObject();
		subfacets = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
		availability = stream.decodeInteger();
		inUse = stream.decodeBoolean();
		tasks = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
		connection = (Connection)stream.decodeObject();
		deviceSlot = (DeviceSlot)stream.decodeObject();
		enclosureSubsystem = (EnclosureSubsystem)stream.decodeObject();
		deviceId = stream.decodeInteger();
		alarmState = stream.decodeInteger();
	}
	/**
	 * Always returns true for this class.
	 */
	public boolean isCoordinated()
	{
		return true;
	}
	/**
	 * Copies every state field except coordinationState, so this instance keeps its own routing
	 * bits. The source must be a DPTAudibleAlarmX, or the first cast throws ClassCastException.
	 * Object and collection fields such as subelements, subfacets and tasks are shared by
	 * reference, not duplicated.
	 */
	public void copyFrom(CoordinatedObject source )
	{
		name = ((DPTAudibleAlarmX)source).name;
		description = ((DPTAudibleAlarmX)source).description;
		caption = ((DPTAudibleAlarmX)source).caption;
		installed = ((DPTAudibleAlarmX)source).installed;
		superelement = ((DPTAudibleAlarmX)source).superelement;
		subelements = ((DPTAudibleAlarmX)source).subelements;
		primaryFacet = ((DPTAudibleAlarmX)source).primaryFacet;
		subfacets = ((DPTAudibleAlarmX)source).subfacets;
		availability = ((DPTAudibleAlarmX)source).availability;
		inUse = ((DPTAudibleAlarmX)source).inUse;
		tasks = ((DPTAudibleAlarmX)source).tasks;
		connection = ((DPTAudibleAlarmX)source).connection;
		deviceSlot = ((DPTAudibleAlarmX)source).deviceSlot;
		enclosureSubsystem = ((DPTAudibleAlarmX)source).enclosureSubsystem;
		deviceId = ((DPTAudibleAlarmX)source).deviceId;
		alarmState = ((DPTAudibleAlarmX)source).alarmState;
	}
	/**
	 * Returns eight slots read as four pairs: a method name, then a type descriptor in JVM form
	 * for its parameter. Slots 1 and 5, after commit and refresh, are never assigned and stay
	 * null. For example, index 6 holds "rollback" and index 7 holds the Sequence descriptor,
	 * matching rollback's single Sequence parameter.
	 */
	public  static  String[] getExportDescriptors()
	{
		
		String[] rv = new String[8];
		rv[0] = "commit";
		rv[2] = "prepareToCommit";
		rv[3] = "Lcom/solvino/coordinator/utilities/Sequence;";
		rv[4] = "refresh";
		rv[6] = "rollback";
		rv[7] = "Lcom/solvino/coordinator/utilities/Sequence;";
		return ( rv );
	}
}
