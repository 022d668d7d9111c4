/*
 * Each public operation of HighLoadTestPlugin either runs on this object or is sent as a numbered
 * request through a ClientMessenger, chosen on every call by testing bits of the inherited
 * coordinationState field. Every forwarded call follows one sequence: get a messenger for the
 * method's index, encode the arguments in parameter order, call sendRequest, decode the reply if
 * there is one, then free the messenger. Local setters assign a field directly; when localId is
 * nonzero they first record the change with the current transaction and commit the statement
 * afterwards. encodeState, decodeState and copyFrom all carry the same thirteen persistent fields,
 * and the stream pair also carries coordinationState.
 */
package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.utilities.Sequence;

// Coordinated proxy: when the coordination state bits are set, calls are forwarded through a ClientMessenger instead of running locally.
public class HighLoadTestPluginX extends HighLoadTestPlugin
{
	/**
	 * Forwards when either bit of mask 0xc is set, that is when coordinationState & 12 is nonzero,
	 * which is a wider test than the mask 4 used by most attribute accessors. For example, a state
	 * of 8 sends this call out, while setName under the same state runs locally because 8 & 4 is
	 * 0.
	 */
	public void deleteMaster()
	{
		if ( (coordinationState & 0xc) != 0)
		{
			// Each forwarding method passes its own distinct integer to getClientMessenger, and
			// that integer is the only part of this request that identifies the operation.
			ClientMessenger messenger = getClientMessenger(0);
			// No arguments are encoded, so the request carries only the index, and the value
			// returned by sendRequest is not used.
			messenger.sendRequest();
			messenger.free();
		}
		else super.deleteMaster();
	}

	/**
	 * Uses the same 0xc mask as deleteMaster, so it forwards under either coordination bit.
	 */
	public void disableResourceCommits()
	{
		if ( (coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger = getClientMessenger(1);
			messenger.sendRequest();
			messenger.free();
		}
		else super.disableResourceCommits();
	}

	/**
	 * Forwards under mask 0xc and returns whatever Sequence the reply decodes to; the local path
	 * defers to the superclass.
	 */
	public Sequence performQuery(java.lang.String query, com.solvino.coordinator.queryMgr.Filter filter)
	{
		if ( (coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger = getClientMessenger(2);
			// The query string is encoded before the filter, so the arguments go into the request
			// in parameter order.
			messenger.encodeString(query);
			messenger.encodeCoordinatedObject(filter);
			// The reply is decoded from the object sendRequest returns and held in rv before free
			// is called. A reply of another type fails the cast with ClassCastException.
			Sequence rv = (Sequence)messenger.sendRequest().decodeObject();
			messenger.free();
			return rv;
		}
		else return super.performQuery(query, filter);
	}

	public void purgeMaster()
	{
		if ( (coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger = getClientMessenger(3);
			messenger.sendRequest();
			messenger.free();
		}
		else super.purgeMaster();
	}

	/**
	 * The reply is read with decodeBoolean, so the remote result is returned as a primitive rather
	 * than cast from an object.
	 */
	public boolean storeMaster()
	{
		if ( (coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger = getClientMessenger(4);
			boolean rv = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return rv;
		}
		else return super.storeMaster();
	}

	public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection connection)
	{
		if ( (coordinationState & 0xc) != 0)
		{
			// This overload has its own index, separate from the no-argument storeMaster, and it
			// sends the connection with encodeCoordinatedObject.
			ClientMessenger messenger = getClientMessenger(5);
			messenger.encodeCoordinatedObject(connection);
			boolean rv = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return rv;
		}
		else return super.storeMaster(connection);
	}

	/**
	 * Tests only mask 4. When that bit is clear, the name field is returned directly instead of
	 * going through the superclass.
	 */
	public java.lang.String privateGetName()
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(6);
			java.lang.String rv = (java.lang.String)messenger.sendRequest().decodeObject();
			messenger.free();
			return rv;
		}
		else return name;
	}

	/**
	 * Forwards under mask 4; otherwise it writes the field locally, and whether a transaction is
	 * used depends on localId.
	 */
	public void setName(java.lang.String name)
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(7);
			messenger.encodeString(name);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// A localId of 0 skips the transaction and only assigns the field. Any other value
			// logs the change under the attribute name "name" with event "objectUpdated", assigns
			// the field, and then commits.
			if (localId != 0)
			{
			com.solvino.coordinator.transactionMgr.AbstractTransaction trans = getTransaction();
			// update receives the new value before the field is changed, so the transaction is
			// told about the change ahead of the assignment.
			trans.update(this, "name", name, "objectUpdated");
			this.name = name;
			// The statement is committed only after the field holds the new value.
			trans.commitStatement();
			}
			else this.name = name;
		}
	}

	public java.lang.String getCaption()
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(8);
			java.lang.String rv = (java.lang.String)messenger.sendRequest().decodeObject();
			messenger.free();
			return rv;
		}
		else return caption;
	}

	public java.lang.String getDescription()
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(9);
			java.lang.String rv = (java.lang.String)messenger.sendRequest().decodeObject();
			messenger.free();
			return rv;
		}
		else return description;
	}

	/**
	 * The local path calls the superclass rather than reading a field, unlike getPrimaryFacet and
	 * getSuperelement.
	 */
	public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet()
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(11);
			com.solvino.coordinator.systemMgr.ManagedSystemElement rv = (com.solvino.coordinator.systemMgr.ManagedSystemElement)messenger.sendRequest().decodeObject();
			messenger.free();
			return rv;
		}
		else return super.getPhysicalFacet();
	}

	public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet()
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(12);
			com.solvino.coordinator.systemMgr.ManagedSystemElement rv = (com.solvino.coordinator.systemMgr.ManagedSystemElement)messenger.sendRequest().decodeObject();
			messenger.free();
			return rv;
		}
		else return primaryFacet;
	}

	public java.lang.String getStatusDescription()
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(13);
			java.lang.String rv = (java.lang.String)messenger.sendRequest().decodeObject();
			messenger.free();
			return rv;
		}
		else return super.getStatusDescription();
	}

	/**
	 * The reply is cast to IdentitySet; the overload below returns a Sequence instead and uses a
	 * different index.
	 */
	public com.solvino.coordinator.utilities.IdentitySet getSubelements()
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(14);
			com.solvino.coordinator.utilities.IdentitySet rv = (com.solvino.coordinator.utilities.IdentitySet)messenger.sendRequest().decodeObject();
			messenger.free();
			return rv;
		}
		else return super.getSubelements();
	}

	public com.solvino.coordinator.utilities.Sequence getSubelements(java.lang.Class clazz)
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(15);
			// The Class argument goes through encodeClass, the only use of that encoder in this
			// class.
			messenger.encodeClass(clazz);
			com.solvino.coordinator.utilities.Sequence rv = (com.solvino.coordinator.utilities.Sequence)messenger.sendRequest().decodeObject();
			messenger.free();
			return rv;
		}
		else return super.getSubelements(clazz);
	}

	public com.solvino.coordinator.utilities.IdentitySet getSubfacets()
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(16);
			com.solvino.coordinator.utilities.IdentitySet rv = (com.solvino.coordinator.utilities.IdentitySet)messenger.sendRequest().decodeObject();
			messenger.free();
			return rv;
		}
		else return super.getSubfacets();
	}

	public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement()
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(17);
			com.solvino.coordinator.systemMgr.ManagedSystemElement rv = (com.solvino.coordinator.systemMgr.ManagedSystemElement)messenger.sendRequest().decodeObject();
			messenger.free();
			return rv;
		}
		else return superelement;
	}

	public boolean isInstalled()
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(18);
			boolean rv = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return rv;
		}
		else return installed;
	}

	/**
	 * Forwards under mask 4 only, unlike storeMaster and purgeMaster, which forward under 0xc.
	 */
	public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster()
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(19);
			com.solvino.coordinator.transactionMgr.TransactionEvent rv = (com.solvino.coordinator.transactionMgr.TransactionEvent)messenger.sendRequest().decodeObject();
			messenger.free();
			return rv;
		}
		else return super.refreshMaster();
	}

	/**
	 * The element is encoded as a coordinated object, and the answer comes back through
	 * decodeBoolean.
	 */
	public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement element)
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(20);
			messenger.encodeCoordinatedObject(element);
			boolean rv = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return rv;
		}
		else return super.representsSameThingAs(element);
	}

	/**
	 * Follows the same localId rule as setName, logging the change under the attribute name
	 * "caption".
	 */
	public void setCaption(java.lang.String caption)
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(21);
			messenger.encodeString(caption);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if (localId != 0)
			{
			com.solvino.coordinator.transactionMgr.AbstractTransaction trans = getTransaction();
			trans.update(this, "caption", caption, "objectUpdated");
			this.caption = caption;
			trans.commitStatement();
			}
			else this.caption = caption;
		}
	}

	public void setDescription(java.lang.String description)
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(22);
			messenger.encodeString(description);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if (localId != 0)
			{
			com.solvino.coordinator.transactionMgr.AbstractTransaction trans = getTransaction();
			trans.update(this, "description", description, "objectUpdated");
			this.description = description;
			trans.commitStatement();
			}
			else this.description = description;
		}
	}

	/**
	 * The local path boxes the boolean with new Boolean because update takes an object value;
	 * setAvailability, setInUse and setEnabled box their values the same way.
	 */
	public void setInstalled(boolean installed)
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(23);
			messenger.encodeBoolean(installed);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if (localId != 0)
			{
			com.solvino.coordinator.transactionMgr.AbstractTransaction trans = getTransaction();
			trans.update(this, "installed", new Boolean(installed), "objectUpdated");
			this.installed = installed;
			trans.commitStatement();
			}
			else this.installed = installed;
		}
	}

	/**
	 * The local path does not test localId here; it passes the field name and the new value to
	 * updateParentField. setSuperelement does the same.
	 */
	public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement primaryFacet)
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(24);
			messenger.encodeCoordinatedObject(primaryFacet);
			messenger.sendRequest();
			messenger.free();
		}
		else updateParentField("primaryFacet", primaryFacet);
	}

	public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement superelement)
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(25);
			messenger.encodeCoordinatedObject(superelement);
			messenger.sendRequest();
			messenger.free();
		}
		else updateParentField("superelement", superelement);
	}

	/**
	 * The reply is read with decodeInteger, matching the int that setAvailability encodes with
	 * encodeInteger.
	 */
	public int getAvailability()
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(26);
			int rv = messenger.sendRequest().decodeInteger();
			messenger.free();
			return rv;
		}
		else return availability;
	}

	public com.solvino.coordinator.utilities.IdentitySet getTasks()
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(27);
			com.solvino.coordinator.utilities.IdentitySet rv = (com.solvino.coordinator.utilities.IdentitySet)messenger.sendRequest().decodeObject();
			messenger.free();
			return rv;
		}
		else return super.getTasks();
	}

	public boolean isInUse()
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(28);
			boolean rv = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return rv;
		}
		else return inUse;
	}

	/**
	 * Follows the same localId rule as setName; availability is boxed to Integer before it is
	 * logged.
	 */
	public void setAvailability(int availability)
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(29);
			messenger.encodeInteger(availability);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if (localId != 0)
			{
			com.solvino.coordinator.transactionMgr.AbstractTransaction trans = getTransaction();
			trans.update(this, "availability", new Integer(availability), "objectUpdated");
			this.availability = availability;
			trans.commitStatement();
			}
			else this.availability = availability;
		}
	}

	public void setInUse(boolean inUse)
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(30);
			messenger.encodeBoolean(inUse);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if (localId != 0)
			{
			com.solvino.coordinator.transactionMgr.AbstractTransaction trans = getTransaction();
			trans.update(this, "inUse", new Boolean(inUse), "objectUpdated");
			this.inUse = inUse;
			trans.commitStatement();
			}
			else this.inUse = inUse;
		}
	}

	/**
	 * The reply is cast to String[], so an array is returned as one decoded object.
	 */
	public java.lang.String[] getConfigurableAttributes()
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(31);
			java.lang.String[] rv = (java.lang.String[])messenger.sendRequest().decodeObject();
			messenger.free();
			return rv;
		}
		else return super.getConfigurableAttributes();
	}

	public com.solvino.coordinator.systemMgr.PluginType getType()
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(32);
			com.solvino.coordinator.systemMgr.PluginType rv = (com.solvino.coordinator.systemMgr.PluginType)messenger.sendRequest().decodeObject();
			messenger.free();
			return rv;
		}
		else return type;
	}

	public boolean isEnabled()
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(33);
			boolean rv = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return rv;
		}
		else return enabled;
	}

	public java.lang.String open()
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(34);
			java.lang.String rv = (java.lang.String)messenger.sendRequest().decodeObject();
			messenger.free();
			return rv;
		}
		else return super.open();
	}

	public java.lang.String prepare()
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(35);
			java.lang.String rv = (java.lang.String)messenger.sendRequest().decodeObject();
			messenger.free();
			return rv;
		}
		else return super.prepare();
	}

	/**
	 * Uses mask 0xc, the same test as deleteMaster. This is the only setter here that forwards
	 * under bit 8 alone, and its local path is the superclass method.
	 */
	public void setActive(boolean active)
	{
		if ( (coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger = getClientMessenger(36);
			messenger.encodeBoolean(active);
			messenger.sendRequest();
			messenger.free();
		}
		else super.setActive(active);
	}

	public void setEnabled(boolean enabled)
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(37);
			messenger.encodeBoolean(enabled);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if (localId != 0)
			{
			com.solvino.coordinator.transactionMgr.AbstractTransaction trans = getTransaction();
			trans.update(this, "enabled", new Boolean(enabled), "objectUpdated");
			this.enabled = enabled;
			trans.commitStatement();
			}
			else this.enabled = enabled;
		}
	}

	/**
	 * The PluginType is sent as a coordinated object. Locally it is logged and assigned under the
	 * same localId rule as the other setters.
	 */
	public void setType(com.solvino.coordinator.systemMgr.PluginType type)
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(38);
			messenger.encodeCoordinatedObject(type);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			if (localId != 0)
			{
			com.solvino.coordinator.transactionMgr.AbstractTransaction trans = getTransaction();
			trans.update(this, "type", type, "objectUpdated");
			this.type = type;
			trans.commitStatement();
			}
			else this.type = type;
		}
	}

	/**
	 * shutdown and startup each forward under mask 4 and return the decoded string reply.
	 */
	public java.lang.String shutdown()
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(39);
			java.lang.String rv = (java.lang.String)messenger.sendRequest().decodeObject();
			messenger.free();
			return rv;
		}
		else return super.shutdown();
	}

	public java.lang.String startup()
	{
		if ( (coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(40);
			java.lang.String rv = (java.lang.String)messenger.sendRequest().decodeObject();
			messenger.free();
			return rv;
		}
		else return super.startup();
	}

	/**
	 * Writes coordinationState and then the thirteen fields. decodeState must read them back in
	 * exactly this order, so a field that is added or moved in one method must be changed the same
	 * way in the other, or every later value lands in the wrong field.
	 */
	public void encodeState(com.solvino.coordinator.transporter.TransportOutputStream stream)
	{
		// coordinationState is sent with encodeShort, so only the low 16 bits are carried.
		stream.encodeShort(coordinationState);
		stream.encodeString(name);
		stream.encodeString(description);
		stream.encodeString(caption);
		stream.encodeBoolean(installed);
		// References use encodeCoordinatedObject, collections use encodeCollection and strings use
		// encodeString, while decodeState reads all three kinds back with decodeObject and a cast.
		stream.encodeCoordinatedObject(superelement);
		stream.encodeCollection(subelements);
		stream.encodeCoordinatedObject(primaryFacet);
		stream.encodeCollection(subfacets);
		stream.encodeInteger(availability);
		stream.encodeBoolean(inUse);
		stream.encodeCollection(tasks);
		stream.encodeBoolean(enabled);
		stream.encodeCoordinatedObject(type);
	}

	/**
	 * Restoring coordinationState first determines whether later calls on this object forward or
	 * run locally.
	 */
	public void decodeState(com.solvino.coordinator.transporter.TransportInputStream stream)
	{
		// The decoded short replaces the whole state, including the 4 and 8 bits tested by every
		// forwarding method.
		coordinationState = stream.decodeShort();
		name = (java.lang.String)stream.decodeObject();
		description = (java.lang.String)stream.decodeObject();
		caption = (java.lang.String)stream.decodeObject();
		installed = stream.decodeBoolean();
		superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement)stream.decodeObject();
		subelements = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
		primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement)stream.decodeObject();
		subfacets = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
		availability = stream.decodeInteger();
		inUse = stream.decodeBoolean();
		tasks = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
		enabled = stream.decodeBoolean();
		type = (com.solvino.coordinator.systemMgr.PluginType)stream.decodeObject();
	}

	/**
	 * Always returns true for this class.
	 */
	public boolean isCoordinated()
	{
		return true;
	}

	/**
	 * Casts srcObject to HighLoadTestPluginX, so any other CoordinatedObject type throws
	 * ClassCastException. The thirteen fields are assigned by reference, so collections such as
	 * subelements and tasks end up shared with the source, and coordinationState keeps its current
	 * value.
	 */
	public void copyFrom(com.solvino.coordinator.CoordinatedObject srcObject)
	{
		name = ((HighLoadTestPluginX)srcObject).name;
		description = ((HighLoadTestPluginX)srcObject).description;
		caption = ((HighLoadTestPluginX)srcObject).caption;
		installed = ((HighLoadTestPluginX)srcObject).installed;
		superelement = ((HighLoadTestPluginX)srcObject).superelement;
		subelements = ((HighLoadTestPluginX)srcObject).subelements;
		primaryFacet = ((HighLoadTestPluginX)srcObject).primaryFacet;
		subfacets = ((HighLoadTestPluginX)srcObject).subfacets;
		availability = ((HighLoadTestPluginX)srcObject).availability;
		inUse = ((HighLoadTestPluginX)srcObject).inUse;
		tasks = ((HighLoadTestPluginX)srcObject).tasks;
		enabled = ((HighLoadTestPluginX)srcObject).enabled;
		type = ((HighLoadTestPluginX)srcObject).type;
	}

	/**
	 * Returns a new empty array on each call, so the caller gets zero descriptors.
	 */
	public static java.lang.String[] getExportDescriptors()
	{
		return new java.lang.String[]{};
	}

}
