package com.solvino.coordinator.testHarness;

import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Each override picks one of two paths from bits of coordinationState. When the tested bits are
 * clear, it runs locally through the superclass or the fields of this object. Otherwise it sends a
 * numbered request through a ClientMessenger and returns the decoded reply. Local getters such as
 * privateGetName and getCaption read the fields directly rather than calling the superclass.
 */
public class OptimisticTransactionTestsX extends OptimisticTransactionTests {

	/**
	 * Generated overridden method.
	 * Calls deleteMaster at the coordination server when the coordination state requires it.
	 */
	public void deleteMaster()	{
		// Lifecycle methods test mask 0xc (bits 4 and 8), while field accessors test only 4. For
		// example, coordinationState 8 gives 8 & 0xc = 8, so deleteMaster goes to the server, but
		// 8 & 4 = 0, so getName-style accessors still read local fields. A state of 4 or 12 sends
		// both kinds remotely.
		if ((coordinationState & 0xc) == 0) {
			super.deleteMaster();
		} else {
			ClientMessenger msg = null;
			msg = getClientMessenger(0);
			msg.sendRequest ();
			msg.free();
		}
	}

	/**
	 * Generated overridden method.
	 * Calls disableResourceCommits at the coordination server when the coordination state requires it.
	 */
	public void disableResourceCommits()	{
		if ((coordinationState & 0xc) == 0) {
			super.disableResourceCommits();
		} else {
			ClientMessenger msg = null;
			msg = getClientMessenger(1);
			msg.sendRequest ();
			msg.free();
		}
	}

	/**
	 * Generated overridden method.
	 * Calls performQuery at the coordination server when the coordination state requires it.
	 */
	public Sequence performQuery(java.lang.String queryString, com.solvino.coordinator.queryMgr.Filter filter)	{
		if ((coordinationState & 0xc) == 0) {
			return super.performQuery(queryString, filter);
		} else {
			ClientMessenger msg = null;
			Sequence result;
			msg = getClientMessenger(2);
			// Arguments are encoded in parameter order, string then filter, and the request must
			// decode them in that same order.
			msg.encodeString(queryString);
			msg.encodeCoordinatedObject(filter);
			// The reply is decoded and cast before free is called. A reply of another type fails
			// here with ClassCastException.
			result = (Sequence)msg.sendRequest ().decodeObject();
			msg.free();
			return result;
		}
	}

	/**
	 * Generated overridden method.
	 * Calls purgeMaster at the coordination server when the coordination state requires it.
	 */
	public void purgeMaster()	{
		if ((coordinationState & 0xc) == 0) {
			super.purgeMaster();
		} else {
			ClientMessenger msg = null;
			msg = getClientMessenger(3);
			msg.sendRequest ();
			msg.free();
		}
	}

	/**
	 * Generated overridden method.
	 * Calls storeMaster at the coordination server when the coordination state requires it.
	 */
	public boolean storeMaster()	{
		if ((coordinationState & 0xc) == 0) {
			return super.storeMaster();
		} else {
			ClientMessenger msg = null;
			boolean result;
			msg = getClientMessenger(4);
			// Boolean replies are read with decodeBoolean rather than decodeObject, so no cast or
			// null check applies.
			result = msg.sendRequest ().decodeBoolean();
			msg.free();
			return result;
		}
	}

	/**
	 * Generated overridden method.
	 * Calls storeMaster at the coordination server when the coordination state requires it.
	 */
	public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection newConnection)	{
		if ((coordinationState & 0xc) == 0) {
			return super.storeMaster(newConnection);
		} else {
			ClientMessenger msg = null;
			boolean result;
			msg = getClientMessenger(5);
			// The connection is sent as a coordinated object, not by its local state.
			msg.encodeCoordinatedObject(newConnection);
			result = msg.sendRequest ().decodeBoolean();
			msg.free();
			return result;
		}
	}

	/**
	 * Generated overridden method.
	 * Calls privateGetName at the coordination server when the coordination state requires it.
	 */
	public java.lang.String privateGetName()	{
		// Accessors route on bit 4 alone, so bit 8 by itself never makes them remote.
		if ((coordinationState & 4) == 0) {
			return this.name;
		} else {
			ClientMessenger msg = null;
			java.lang.String result;
			msg = getClientMessenger(6);
			result = (java.lang.String)msg.sendRequest ().decodeObject();
			msg.free();
			return result;
		}
	}

	/**
	 * Generated overridden method.
	 * Calls setName at the coordination server when the coordination state requires it.
	 */
	public void setName(java.lang.String name)	{
		if ((coordinationState & 4) == 0) {
			// A localId of 0 means the field is set directly, with no transaction or update
			// record. Any other id goes through the current transaction.
			if (this.localId == 0) {
				this.name = name;
			} else {
				AbstractTransaction tran = getTransaction();
				// update is called while this.name still holds the old value and receives the new
				// one as an argument. The assignment follows, so the call sees the field before
				// the change.
				tran.update(this, "name", name, "objectUpdated");
				this.name = name;
				// commitStatement comes only after the field is assigned, so the statement is
				// closed with the new value in place.
				tran.commitStatement();
			}
		} else {
			ClientMessenger msg = null;
			// The void remote branch ignores the reply stream; only the request matters.
			msg = getClientMessenger(7);
			msg.encodeString(name);
			msg.sendRequest ();
			msg.free();
		}
	}
	
	/**
	 * Generated overridden method.
	 * Calls getCaption at the coordination server when the coordination state requires it.
	 */
	public java.lang.String getCaption()	{
		if ((coordinationState & 4) == 0) {
			return this.caption;
		} else {
			ClientMessenger msg = null;
			java.lang.String result;
			msg = getClientMessenger(8);
			result = (java.lang.String)msg.sendRequest ().decodeObject();
			msg.free();
			return result;
		}
	}
		
	/**
	 * Generated overridden method.
	 * Calls getDescription at the coordination server when the coordination state requires it.
	 */
	public java.lang.String getDescription()	{
		if ((coordinationState & 4) == 0) {
			return this.description;
		} else {
			ClientMessenger msg = null;
			java.lang.String result;
			msg = getClientMessenger(9);
			result = (java.lang.String)msg.sendRequest ().decodeObject();
			msg.free();
			return result;
		}
	}
	
	/**
	 * Generated overridden method.
	 * Calls getPhysicalFacet at the coordination server when the coordination state requires it.
	 */
	public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet()	{
		if ((coordinationState & 4) == 0) {
			return super.getPhysicalFacet();
		} else {
			ClientMessenger msg = null;
			com.solvino.coordinator.systemMgr.ManagedSystemElement me;
			msg = getClientMessenger(11);
			me = (com.solvino.coordinator.systemMgr.ManagedSystemElement)msg.sendRequest ().decodeObject();
			msg.free();
			return me;
		}
	}

	/**
	 * Generated overridden method.
	 * Calls getPrimaryFacet at the coordination server when the coordination state requires it.
	 */
	public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet()	{
		if ((coordinationState & 4) == 0) {
			return this.primaryFacet;
		} else {
			ClientMessenger msg = null;
			com.solvino.coordinator.systemMgr.ManagedSystemElement mse;
			msg = getClientMessenger(12);
			mse = (com.solvino.coordinator.systemMgr.ManagedSystemElement)msg.sendRequest ().decodeObject();
			msg.free();
			return mse;
		}
	}
	
	/**
	 * Generated overridden method.
	 * Calls getStatusDescription at the coordination server when the coordination state requires it.
	 */
	public java.lang.String getStatusDescription()	{
		if ((coordinationState & 4) == 0) {
			return super.getStatusDescription();
		} else {
			ClientMessenger msg = null;
			java.lang.String result;
			msg = getClientMessenger(13);
			result = (java.lang.String)msg.sendRequest ().decodeObject();
			msg.free();
			return result;
		}
	}

	/**
	 * Generated overridden method.
	 * Calls getSubelements at the coordination server when the coordination state requires it.
	 */
	public com.solvino.coordinator.utilities.IdentitySet getSubelements()	{
		if ((coordinationState & 4) == 0) {
			return super.getSubelements();
		} else {
			ClientMessenger msg = null;
			com.solvino.coordinator.utilities.IdentitySet is;
			msg = getClientMessenger(14);
			is = (com.solvino.coordinator.utilities.IdentitySet)msg.sendRequest ().decodeObject();
			msg.free();
			return is;
		}
	}

	/**
	 * Generated overridden method.
	 * Calls getSubelements at the coordination server when the coordination state requires it.
	 */
	public com.solvino.coordinator.utilities.Sequence getSubelements(java.lang.Class kind)	{
		if ((coordinationState & 4) == 0) {
			return super.getSubelements(kind);
		} else {
			ClientMessenger msg = null;
			com.solvino.coordinator.utilities.Sequence result;
			msg = getClientMessenger(15);
			// The class argument is encoded with encodeClass, the only request here that sends a
			// Class.
			msg.encodeClass(kind);
			result = (com.solvino.coordinator.utilities.Sequence)msg.sendRequest ().decodeObject();
			msg.free();
			return result;
		}
	}

	/**
	 * Generated overridden method.
	 * Calls getSubfacets at the coordination server when the coordination state requires it.
	 */
	public com.solvino.coordinator.utilities.IdentitySet getSubfacets()	{
		if ((coordinationState & 4) == 0) {
			return super.getSubfacets();
		} else {
			ClientMessenger msg = null;
			com.solvino.coordinator.utilities.IdentitySet is;
			msg = getClientMessenger(16);
			is = (com.solvino.coordinator.utilities.IdentitySet)msg.sendRequest ().decodeObject();
			msg.free();
			return is;
		}
	}
	
	/**
	 * Generated overridden method.
	 * Calls getSuperelement at the coordination server when the coordination state requires it.
	 */
	public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement()	{
		if ((coordinationState & 4) == 0) {
			return this.superelement;
		} else {
			ClientMessenger msg = null;
			com.solvino.coordinator.systemMgr.ManagedSystemElement mse;
			msg = getClientMessenger(17);
			mse = (com.solvino.coordinator.systemMgr.ManagedSystemElement)msg.sendRequest ().decodeObject();
			msg.free();
			return mse;
		}
	}

	/**
	 * Generated overridden method.
	 * Calls isInstalled at the coordination server when the coordination state requires it.
	 */
	public boolean isInstalled()	{
		if ((coordinationState & 4) == 0) {
			return this.installed;
		} else {
			ClientMessenger msg = null;
			boolean result;
			msg = getClientMessenger(18);
			result = msg.sendRequest ().decodeBoolean();
			msg.free();
			return result;
		}
	}

	/**
	 * Generated overridden method.
	 * Calls refreshMaster at the coordination server when the coordination state requires it.
	 */
	public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster()	{
		if ((coordinationState & 4) == 0) {
			return super.refreshMaster();
		} else {
			ClientMessenger msg = null;
			com.solvino.coordinator.transactionMgr.TransactionEvent te;
			msg = getClientMessenger(19);
			te = (com.solvino.coordinator.transactionMgr.TransactionEvent)msg.sendRequest ().decodeObject();
			msg.free();
			return te;
		}
	}
	
	/**
	 * Generated overridden method.
	 * Calls representsSameThingAs at the coordination server when the coordination state requires it.
	 */
	public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement element)	{
		if ((coordinationState & 4) == 0) {
			return super.representsSameThingAs(element);
		} else {
			ClientMessenger msg = null;
			boolean result;
			msg = getClientMessenger(20);
			msg.encodeCoordinatedObject(element);
			result = msg.sendRequest ().decodeBoolean();
			msg.free();
			return result;
		}
	}
	
	/**
	 * Generated overridden method.
	 * Calls setCaption at the coordination server when the coordination state requires it.
	 */
	public void setCaption(java.lang.String caption)	{
		if ((coordinationState & 4) == 0) {
			if (this.localId == 0) {
				this.caption = caption;
			} else {
				AbstractTransaction tran = getTransaction();
				tran.update(this, "caption", caption, "objectUpdated");
				this.caption = caption;
				tran.commitStatement();
			}
		} else {
			ClientMessenger msg = null;
			msg = getClientMessenger(21);
			msg.encodeString(caption);
			msg.sendRequest ();
			msg.free();
		}
	}
	
	/**
	 * Generated overridden method.
	 * Calls setDescription at the coordination server when the coordination state requires it.
	 */
	public void setDescription(java.lang.String description)	{
		if ((coordinationState & 4) == 0) {
			if (this.localId == 0) {
				this.description = description;
			} else {
				AbstractTransaction tran = getTransaction();
				tran.update(this, "description", description, "objectUpdated");
				this.description = description;
				tran.commitStatement();
			}
		} else {
			ClientMessenger msg = null;
			msg = getClientMessenger(22);
			msg.encodeString(description);
			msg.sendRequest ();
			msg.free();
		}
	}
	
	/**
	 * Generated overridden method.
	 * Calls setInstalled at the coordination server when the coordination state requires it.
	 */
	public void setInstalled(boolean installed)	{
		if ((coordinationState & 4) == 0) {
			if (this.localId == 0) {
				this.installed = installed;
			} else {
				AbstractTransaction tran = getTransaction();
				// The primitive is boxed because update takes an object value. The field itself
				// keeps the primitive.
				tran.update(this, "installed", new Boolean(installed), "objectUpdated");
				this.installed = installed;
				tran.commitStatement();
			}
		} else {
			ClientMessenger msg = null;
			msg = getClientMessenger(23);
			msg.encodeBoolean(installed);
			msg.sendRequest ();
			msg.free();
		}
	}

	/**
	 * Generated overridden method.
	 * Calls setPrimaryFacet at the coordination server when the coordination state requires it.
	 */
	public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement facet)	{
		if ((coordinationState & 4) == 0) {
			// The local path hands off to updateParentField with the field name. Unlike the plain
			// setters, there is no localId check or transaction call in this method.
			updateParentField ("primaryFacet", facet);
		} else {
			ClientMessenger msg = null;
			msg = getClientMessenger(24);
			msg.encodeCoordinatedObject(facet);
			msg.sendRequest ();
			msg.free();
		}
	}
	
	/**
	 * Generated overridden method.
	 * Calls setSuperelement at the coordination server when the coordination state requires it.
	 */
	public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement element)	{
		if ((coordinationState & 4) == 0) {
			updateParentField ("superelement", element);
		} else {
			ClientMessenger msg = null;
			msg = getClientMessenger(25);
			msg.encodeCoordinatedObject(element);
			msg.sendRequest ();
			msg.free();
		}
	}

	/**
	 * Generated overridden method.
	 * Calls getAvailability at the coordination server when the coordination state requires it.
	 */
	public int getAvailability()	{
		if ((coordinationState & 4) == 0) {
			return this.availability;
		} else {
			ClientMessenger msg = null;
			int result;
			msg = getClientMessenger(26);
			// Integer replies use decodeInteger, so a missing value cannot come back as null.
			result = msg.sendRequest ().decodeInteger();
			msg.free();
			return result;
		}
	}
	
	/**
	 * Generated overridden method.
	 * Calls getTasks at the coordination server when the coordination state requires it.
	 */
	public com.solvino.coordinator.utilities.IdentitySet getTasks()	{
		if ((coordinationState & 4) == 0) {
			return super.getTasks();
		} else {
			ClientMessenger msg = null;
			com.solvino.coordinator.utilities.IdentitySet is;
			msg = getClientMessenger(27);
			is = (com.solvino.coordinator.utilities.IdentitySet)msg.sendRequest ().decodeObject();
			msg.free();
			return is;
		}
	}
		
	/**
	 * Generated overridden method.
	 * Calls isInUse at the coordination server when the coordination state requires it.
	 */
	public boolean isInUse()	{
		if ((coordinationState & 4) == 0) {
			return this.inUse;
		} else {
			ClientMessenger msg = null;
			boolean result;
			msg = getClientMessenger(28);
			result = msg.sendRequest ().decodeBoolean();
			msg.free();
			return result;
		}
	}
	
	/**
	 * Generated overridden method.
	 * Calls setAvailability at the coordination server when the coordination state requires it.
	 */
	public void setAvailability(int availability)	{
		if ((coordinationState & 4) == 0) {
			if (this.localId == 0) {
				this.availability = availability;
			} else {
				AbstractTransaction tran = getTransaction();
				// Same boxing as for booleans; the int travels as an Integer in the update record.
				tran.update(this, "availability", new Integer(availability), "objectUpdated");
				this.availability = availability;
				tran.commitStatement();
			}
		} else {
			ClientMessenger msg = null;
			msg = getClientMessenger(29);
			msg.encodeInteger(availability);
			msg.sendRequest ();
			msg.free();
		}
	}
		
	/**
	 * Generated overridden method.
	 * Calls setInUse at the coordination server when the coordination state requires it.
	 */
	public void setInUse(boolean inUse)	{
		if ((coordinationState & 4) == 0) {
			if (this.localId == 0) {
				this.inUse = inUse;
			} else {
				AbstractTransaction tran = getTransaction();
				tran.update(this, "inUse", new Boolean(inUse), "objectUpdated");
				this.inUse = inUse;
				tran.commitStatement();
			}
		} else {
			ClientMessenger msg = null;
			msg = getClientMessenger(30);
			msg.encodeBoolean(inUse);
			msg.sendRequest ();
			msg.free();
		}
	}
	
	/**
	 * Generated overridden method.
	 * Calls getConfigurableAttributes at the coordination server when the coordination state requires it.
	 */
	public java.lang.String[] getConfigurableAttributes()	{
		if ((coordinationState & 4) == 0) {
			return super.getConfigurableAttributes();
		} else {
			ClientMessenger msg = null;
			java.lang.String[] result;
			msg = getClientMessenger(31);
			// The reply must decode as a String array for this cast to hold.
			result = (java.lang.String[])msg.sendRequest ().decodeObject();
			msg.free();
			return result;
		}
	}
		
	/**
	 * Generated overridden method.
	 * Calls getType at the coordination server when the coordination state requires it.
	 */
	public com.solvino.coordinator.systemMgr.PluginType getType()	{
		if ((coordinationState & 4) == 0) {
			return this.type;
		} else {
			ClientMessenger msg = null;
			com.solvino.coordinator.systemMgr.PluginType pt;
			msg = getClientMessenger(32);
			pt = (com.solvino.coordinator.systemMgr.PluginType)msg.sendRequest ().decodeObject();
			msg.free();
			return pt;
		}
	}
	
	/**
	 * Generated overridden method.
	 * Calls isEnabled at the coordination server when the coordination state requires it.
	 */
	public boolean isEnabled()	{
		if ((coordinationState & 4) == 0) {
			return this.enabled;
		} else {
			ClientMessenger msg = null;
			boolean result;
			msg = getClientMessenger(33);
			result = msg.sendRequest ().decodeBoolean();
			msg.free();
			return result;
		}
	}
	
	/**
	 * Generated overridden method.
	 * Calls open at the coordination server when the coordination state requires it.
	 */
	public java.lang.String open()	{
		if ((coordinationState & 4) == 0) {
			return super.open();
		} else {
			ClientMessenger msg = null;
			java.lang.String result;
			msg = getClientMessenger(34);
			result = (java.lang.String)msg.sendRequest ().decodeObject();
			msg.free();
			return result;
		}
	}
	
	/**
	 * Generated overridden method.
	 * Calls prepare at the coordination server when the coordination state requires it.
	 */
	public java.lang.String prepare()	{
		if ((coordinationState & 4) == 0) {
			return super.prepare();
		} else {
			ClientMessenger msg = null;
			java.lang.String result;
			msg = getClientMessenger(35);
			result = (java.lang.String)msg.sendRequest ().decodeObject();
			msg.free();
			return result;
		}
	}
	
	/**
	 * Generated overridden method.
	 * Calls setActive at the coordination server when the coordination state requires it.
	 */
	public void setActive(boolean activeState)	{
		// setActive uses mask 0xc like the other lifecycle methods, not the 4 used by the field
		// setters around it.
		if ((coordinationState & 0xc) == 0) {
			super.setActive(activeState);
		} else {
			ClientMessenger msg = null;
			msg = getClientMessenger(36);
			msg.encodeBoolean(activeState);
			msg.sendRequest ();
			msg.free();
		}
	}

	/**
	 * Generated overridden method.
	 * Calls setEnabled at the coordination server when the coordination state requires it.
	 */
	public void setEnabled(boolean enable)	{
		if ((coordinationState & 4) == 0) {
			if (this.localId == 0) {
				this.enabled = enable;
			} else {
				AbstractTransaction tran = getTransaction();
				tran.update(this, "enabled", new Boolean(enable), "objectUpdated");
				this.enabled = enable;
				tran.commitStatement();
			}
		} else {
			ClientMessenger msg = null;
			msg = getClientMessenger(37);
			msg.encodeBoolean(enable);
			msg.sendRequest ();
			msg.free();
		}
	}
	
	/**
	 * Generated overridden method.
	 * Calls setType at the coordination server when the coordination state requires it.
	 */
	public void setType(com.solvino.coordinator.systemMgr.PluginType type)	{
		if ((coordinationState & 4) == 0) {
			if (this.localId == 0) {
				this.type = type;
			} else {
				AbstractTransaction tran = getTransaction();
				tran.update(this, "type", type, "objectUpdated");
				this.type = type;
				tran.commitStatement();
			}
		} else {
			ClientMessenger msg = null;
			msg = getClientMessenger(38);
			msg.encodeCoordinatedObject(type);
			msg.sendRequest ();
			msg.free();
		}
	}
	
	/**
	 * Generated overridden method.
	 * Calls shutdown at the coordination server when the coordination state requires it.
	 */
	public java.lang.String shutdown()	{
		if ((coordinationState & 4) == 0) {
			return super.shutdown();
		} else {
			ClientMessenger msg = null;
			java.lang.String result;
			msg = getClientMessenger(39);
			result = (java.lang.String)msg.sendRequest ().decodeObject();
			msg.free();
			return result;
		}
	}
	
	/**
	 * Generated overridden method.
	 * Calls startup at the coordination server when the coordination state requires it.
	 */
	public java.lang.String startup()	{
		if ((coordinationState & 4) == 0) {
			return super.startup();
		} else {
			ClientMessenger msg = null;
			java.lang.String result;
			msg = getClientMessenger(40);
			result = (java.lang.String)msg.sendRequest ().decodeObject();
			msg.free();
			return result;
		}
	}
	
	/**
	 * Generated overridden method.
	 * Calls doStartupAction at the coordination server when the coordination state requires it.
	 */
	public void doStartupAction()	{
		// With bit 4 clear this runs the inherited test action, the store, shadow rename and
		// commit. Otherwise only request 41 is sent and nothing runs locally.
		if ((coordinationState & 4) == 0) {
			super.doStartupAction();
		} else {
			ClientMessenger msg = null;
			msg = getClientMessenger(41);
			msg.sendRequest ();
			msg.free();
		}
	}
	
	/**
	 * Generated helper method.
	 */
	public void encodeState(TransportOutputStream out) {
		// The write order here must match decodeState exactly. Adding, removing or reordering a
		// field on one side shifts every later value on the other. coordinationState goes first as
		// a short.
		out.encodeShort(this.coordinationState);
		out.encodeString(this.name);
		out.encodeString(this.description);
		out.encodeString(this.caption);
		out.encodeBoolean(this.installed);
		out.encodeCoordinatedObject(this.superelement);
		out.encodeCollection(this.subelements);
		out.encodeCoordinatedObject(this.primaryFacet);
		out.encodeCollection(this.subfacets);
		out.encodeInteger(this.availability);
		out.encodeBoolean(this.inUse);
		out.encodeCollection(this.tasks);
		out.encodeBoolean(this.enabled);
		out.encodeCoordinatedObject(this.type);
	}
	
	/**
	 * Generated helper method.
	 */
	public void decodeState(TransportInputStream in) {
		// coordinationState is restored first, so any routed call after decoding follows the
		// decoded bits.
		this.coordinationState = in.decodeShort();
		// Strings written with encodeString are read back through decodeObject and cast.
		this.name = (java.lang.String)in.decodeObject();
		this.description = (java.lang.String)in.decodeObject();
		this.caption = (java.lang.String)in.decodeObject();
		this.installed = in.decodeBoolean();
		this.superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement)in.decodeObject();
		this.subelements = (com.solvino.coordinator.utilities.IdentitySet)in.decodeObject();
		this.primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement)in.decodeObject();
		this.subfacets = (com.solvino.coordinator.utilities.IdentitySet)in.decodeObject();
		this.availability = in.decodeInteger();
		this.inUse = in.decodeBoolean();
		this.tasks = (com.solvino.coordinator.utilities.IdentitySet)in.decodeObject();
		this.enabled = in.decodeBoolean();
		this.type = (com.solvino.coordinator.systemMgr.PluginType)in.decodeObject();
	}
	
	/**
	 * Generated method marking this class as coordinated.
	 */
	public boolean isCoordinated() {
		// Always true for this class.
		return true;
	}
	
	/**
	 * Generated helper method.
	 */
	public void copyFrom(com.solvino.coordinator.CoordinatedObject co) {
		// co must be an OptimisticTransactionTestsX, or the cast throws ClassCastException. The
		// collections and referenced objects are assigned, not copied, so both objects share them
		// afterwards. coordinationState and localId are not copied.
		this.name = ((OptimisticTransactionTestsX)co).name;
		this.description = ((OptimisticTransactionTestsX)co).description;
		this.caption = ((OptimisticTransactionTestsX)co).caption;
		this.installed = ((OptimisticTransactionTestsX)co).installed;
		this.superelement = ((OptimisticTransactionTestsX)co).superelement;
		this.subelements = ((OptimisticTransactionTestsX)co).subelements;
		this.primaryFacet = ((OptimisticTransactionTestsX)co).primaryFacet;
		this.subfacets = ((OptimisticTransactionTestsX)co).subfacets;
		this.availability = ((OptimisticTransactionTestsX)co).availability;
		this.inUse = ((OptimisticTransactionTestsX)co).inUse;
		this.tasks = ((OptimisticTransactionTestsX)co).tasks;
		this.enabled = ((OptimisticTransactionTestsX)co).enabled;
		this.type = ((OptimisticTransactionTestsX)co).type;
	}
	
	/**
	 * Names the methods exported for this class, here doStartupAction in slot 0.
	 */
	public static String[] getExportDescriptors()
	{
		String[] methods = new String[2];
		methods[0] = "doStartupAction";
		return methods;
	}
}
