/*
 * Most methods either run locally or forward the call to a remote peer, chosen by testing bits of
 * the inherited coordinationState. When a bit tested by that method is set, it takes a
 * ClientMessenger for a fixed integer request number, encodes the arguments in parameter order,
 * sends the request, decodes any reply and frees the messenger. Otherwise getters return a field
 * or defer to the superclass, and plain-valued setters on an object with a nonzero localId record
 * the change in the current transaction before assigning and committing. encodeState and
 * decodeState move every field through a transport stream in one shared order, and copyFrom copies
 * the same fields without forwarding or transactions.
 */
package com.welralin.anyware.storage;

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
 * Subclass of PoolSpareConnection whose overrides add the forwarding branch in front of the
 * inherited or field-based behaviour.
 */
public class PoolSpareConnectionX extends PoolSpareConnection 
{
	public PoolSpareConnectionX()
	{
	}

	public void deleteMaster()
	{
		// The mask 12 tests two bits, and either one is enough to forward: with coordinationState
		// 8, 8 & 12 = 8, so the request is sent; with 2, 2 & 12 = 0, so the superclass runs
		// locally.
		if((coordinationState & 12) != 0)
		{
			// Each method here passes a different request number to getClientMessenger, so reusing
			// a number in a new method would make two operations share one request.
			ClientMessenger messenger = getClientMessenger(0);
			messenger.sendRequest();
			// The messenger is freed only after sendRequest returns; there is no try/finally, so
			// an exception from sendRequest skips free.
			messenger.free();
		} else
		{
			super.deleteMaster();
		}
	}

	public void disableResourceCommits()
	{
		if((coordinationState & 12) != 0)
		{
			ClientMessenger messenger = getClientMessenger(1);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			super.disableResourceCommits();
		}
	}

	public Sequence performQuery(String expression, Filter filter)
	{
		if((coordinationState & 12) != 0)
		{
			ClientMessenger messenger = getClientMessenger(2);
			// Arguments are encoded in parameter order, the expression string first and the filter
			// second.
			messenger.encodeString(expression);
			messenger.encodeCoordinatedObject(filter);
			// The reply is decoded before free is called, then cast to Sequence; a reply of any
			// other type throws ClassCastException.
			Object value = messenger.sendRequest().decodeObject();
			messenger.free();
			return (Sequence)value;
		} else
		{
			return super.performQuery(expression, filter);
		}
	}

	public void purgeMaster()
	{
		if((coordinationState & 12) != 0)
		{
			ClientMessenger messenger = getClientMessenger(3);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			super.purgeMaster();
		}
	}

	public boolean storeMaster()
	{
		if((coordinationState & 12) != 0)
		{
			ClientMessenger messenger = getClientMessenger(4);
			// The boolean result comes straight from the reply stream rather than from a decoded
			// object.
			boolean value = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return value;
		} else
		{
			return super.storeMaster();
		}
	}

	public boolean storeMaster(DatabaseConnection connection)
	{
		if((coordinationState & 12) != 0)
		{
			ClientMessenger messenger = getClientMessenger(5);
			messenger.encodeCoordinatedObject(connection);
			boolean value = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return value;
		} else
		{
			return super.storeMaster(connection);
		}
	}

	public String privateGetName()
	{
		// Property accessors test only the bit worth 4, unlike the master operations, which also
		// forward on 8: with coordinationState 8, 8 & 4 = 0, so this returns the local name while
		// deleteMaster would forward.
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(6);
			Object value = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String)value;
		} else
		{
			// The local path reads the field directly, with no transaction or lookup.
			return name;
		}
	}

	public void setName(String value)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(7);
			messenger.encodeString(value);
			messenger.sendRequest();
			messenger.free();
		} else
		if(localId != 0)
		{
			// An object with a nonzero localId gets the change recorded through
			// transaction.update, with the field name, new value and the "objectUpdated" tag,
			// before the field is assigned; commitStatement then closes that single statement.
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "name", value, "objectUpdated");
			name = value;
			transaction.commitStatement();
		} else
		{
			// With localId 0 the field is assigned with no transaction at all.
			name = value;
		}
	}

	public String getCaption()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(8);
			Object value = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String)value;
		} else
		{
			return caption;
		}
	}

	public String getDescription()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(9);
			Object value = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String)value;
		} else
		{
			return description;
		}
	}

	public ManagedSystemElement getPhysicalFacet()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(11);
			Object value = messenger.sendRequest().decodeObject();
			messenger.free();
			return (ManagedSystemElement)value;
		} else
		{
			// Unlike most getters, the local path here defers to the superclass instead of
			// returning a field.
			return super.getPhysicalFacet();
		}
	}

	public ManagedSystemElement getPrimaryFacet()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(12);
			Object value = messenger.sendRequest().decodeObject();
			messenger.free();
			return (ManagedSystemElement)value;
		} else
		{
			return primaryFacet;
		}
	}

	public String getStatusDescription()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(13);
			Object value = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String)value;
		} else
		{
			return super.getStatusDescription();
		}
	}

	public IdentitySet getSubelements()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(14);
			Object value = messenger.sendRequest().decodeObject();
			messenger.free();
			return (IdentitySet)value;
		} else
		{
			return super.getSubelements();
		}
	}

	public Sequence getSubelements(Class subClass)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(15);
			// The class argument is sent with encodeClass so the remote side can filter
			// subelements by the same type.
			messenger.encodeClass(subClass);
			Object value = messenger.sendRequest().decodeObject();
			messenger.free();
			return (Sequence)value;
		} else
		{
			return super.getSubelements(subClass);
		}
	}

	public IdentitySet getSubfacets()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(16);
			Object value = messenger.sendRequest().decodeObject();
			messenger.free();
			return (IdentitySet)value;
		} else
		{
			return super.getSubfacets();
		}
	}

	public ManagedSystemElement getSuperelement()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(17);
			Object value = messenger.sendRequest().decodeObject();
			messenger.free();
			return (ManagedSystemElement)value;
		} else
		{
			return superelement;
		}
	}

	public boolean isInstalled()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(18);
			boolean value = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return value;
		} else
		{
			return installed;
		}
	}

	public TransactionEvent refreshMaster()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(19);
			Object value = messenger.sendRequest().decodeObject();
			messenger.free();
			return (TransactionEvent)value;
		} else
		{
			return super.refreshMaster();
		}
	}

	public boolean representsSameThingAs(ManagedSystemElement element2)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(20);
			// The element to compare is sent as a coordinated object, and the comparison result
			// comes back as a boolean.
			messenger.encodeCoordinatedObject(element2);
			boolean value = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return value;
		} else
		{
			return super.representsSameThingAs(element2);
		}
	}

	public void setCaption(String value)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(21);
			messenger.encodeString(value);
			messenger.sendRequest();
			messenger.free();
		} else
		if(localId != 0)
		{
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "caption", value, "objectUpdated");
			caption = value;
			transaction.commitStatement();
		} else
		{
			caption = value;
		}
	}

	public void setDescription(String value)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(22);
			messenger.encodeString(value);
			messenger.sendRequest();
			messenger.free();
		} else
		if(localId != 0)
		{
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "description", value, "objectUpdated");
			description = value;
			transaction.commitStatement();
		} else
		{
			description = value;
		}
	}

	public void setInstalled(boolean value)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(23);
			messenger.encodeBoolean(value);
			messenger.sendRequest();
			messenger.free();
		} else
		if(localId != 0)
		{
			AbstractTransaction transaction = getTransaction();
			// transaction.update receives an object value, so the primitive is boxed before it is
			// recorded, while the field itself keeps the primitive.
			transaction.update(this, "installed", new Boolean(value), "objectUpdated");
			installed = value;
			transaction.commitStatement();
		} else
		{
			installed = value;
		}
	}

	public void setPrimaryFacet(ManagedSystemElement value)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(24);
			messenger.encodeCoordinatedObject(value);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			// Reference-valued setters do not use the localId and transaction pattern; they hand
			// the field name and value to updateParentField.
			updateParentField("primaryFacet", value);
		}
	}

	public void setSuperelement(ManagedSystemElement value)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(25);
			messenger.encodeCoordinatedObject(value);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			updateParentField("superelement", value);
		}
	}

	public int getAvailability()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(26);
			// The integer reply is decoded directly, so no cast is needed.
			int value = messenger.sendRequest().decodeInteger();
			messenger.free();
			return value;
		} else
		{
			return availability;
		}
	}

	public IdentitySet getTasks()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(27);
			Object value = messenger.sendRequest().decodeObject();
			messenger.free();
			return (IdentitySet)value;
		} else
		{
			return super.getTasks();
		}
	}

	public boolean isInUse()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(28);
			boolean value = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return value;
		} else
		{
			return inUse;
		}
	}

	public void setAvailability(int value)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(29);
			messenger.encodeInteger(value);
			messenger.sendRequest();
			messenger.free();
		} else
		if(localId != 0)
		{
			AbstractTransaction transaction = getTransaction();
			// Same boxing as for the boolean setters: an Integer is recorded while availability
			// stays an int.
			transaction.update(this, "availability", new Integer(value), "objectUpdated");
			availability = value;
			transaction.commitStatement();
		} else
		{
			availability = value;
		}
	}

	public void setInUse(boolean value)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(30);
			messenger.encodeBoolean(value);
			messenger.sendRequest();
			messenger.free();
		} else
		if(localId != 0)
		{
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "inUse", new Boolean(value), "objectUpdated");
			inUse = value;
			transaction.commitStatement();
		} else
		{
			inUse = value;
		}
	}

	public RaidSubsystem getSubsystem()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(31);
			Object value = messenger.sendRequest().decodeObject();
			messenger.free();
			// The decoded reply is cast to RaidSubsystem; a null reply casts to null without
			// error.
			return (RaidSubsystem)value;
		} else
		{
			return subsystem;
		}
	}

	public HardDiskUnit getUnit()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(32);
			Object value = messenger.sendRequest().decodeObject();
			messenger.free();
			return (HardDiskUnit)value;
		} else
		{
			return unit;
		}
	}

	public void setSubsystem(RaidSubsystem value)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(33);
			messenger.encodeCoordinatedObject(value);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			// The string "subsystem" must match the field name, since updateParentField receives
			// only the name and value.
			updateParentField("subsystem", value);
		}
	}

	public void setUnit(HardDiskUnit value)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(34);
			messenger.encodeCoordinatedObject(value);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			updateParentField("unit", value);
		}
	}

	public void encodeState(TransportOutputStream stream)
	{
		// The field order here is the wire format, and decodeState reads it back in exactly this
		// order; adding, removing or reordering a field in only one of the two methods shifts
		// every value after it.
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
		stream.encodeCoordinatedObject(unit);
		stream.encodeCoordinatedObject(subsystem);
	}

	public void decodeState(TransportInputStream stream)
	{
		// Strings, related objects and collections come back through decodeObject and are cast, so
		// an order mismatch with encodeState usually shows up as a ClassCastException, while
		// primitives are read with their typed decoders.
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
		unit = (HardDiskUnit)stream.decodeObject();
		subsystem = (RaidSubsystem)stream.decodeObject();
	}

	public boolean isCoordinated()
	{
		// Returns true unconditionally for this class, whatever coordinationState holds.
		return true;
	}

	public static String[] getExportDescriptors()
	{
		// Entries come in name and descriptor pairs: the getters have null, and each setter
		// carries the JVM type descriptor of its single parameter, such as the one for
		// RaidSubsystem in setSubsystem.
		return (new String[] {
			"getSubsystem", null, "getUnit", null, "setSubsystem", "Lcom/welralin/anyware/storage/RaidSubsystem;", "setUnit", "Lcom/welralin/anyware/storage/HardDiskUnit;"
		});
	}

	/**
	 * Throws ClassCastException unless source is a PoolSpareConnectionX. Collections and related
	 * objects are shared by reference, not duplicated, and coordinationState is left unchanged.
	 */
	public void copyFrom(CoordinatedObject source)
	{
		// Fields are assigned directly, so neither the forwarding branch nor any transaction
		// recording is triggered, whatever coordinationState holds on either object.
		name = ((PoolSpareConnectionX)source).name;
		description = ((PoolSpareConnectionX)source).description;
		caption = ((PoolSpareConnectionX)source).caption;
		installed = ((PoolSpareConnectionX)source).installed;
		superelement = ((PoolSpareConnectionX)source).superelement;
		subelements = ((PoolSpareConnectionX)source).subelements;
		primaryFacet = ((PoolSpareConnectionX)source).primaryFacet;
		subfacets = ((PoolSpareConnectionX)source).subfacets;
		availability = ((PoolSpareConnectionX)source).availability;
		inUse = ((PoolSpareConnectionX)source).inUse;
		tasks = ((PoolSpareConnectionX)source).tasks;
		unit = ((PoolSpareConnectionX)source).unit;
		subsystem = ((PoolSpareConnectionX)source).subsystem;
	}
}
