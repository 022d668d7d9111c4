/*
 * Wraps the public operations of XosTests so that each call either runs locally or is forwarded
 * through a ClientMessenger. The choice is made per call from bits of the inherited
 * coordinationState. A forwarded call takes a messenger by a fixed integer index, encodes the
 * arguments in order, sends the request, decodes any result from the returned stream and frees the
 * messenger. A local call goes to the superclass or reads a field; a plain setter records the
 * change in the object's transaction when localId is nonzero. encodeState, decodeState and
 * copyFrom move the same thirteen fields, and each method's catch rethrows any throwable
 * unchanged.
 */
package com.solvino.coordinator.testHarness;

import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;

/**
 * Two tests choose the forwarded path. Mask 0xc, used by the master-level operations and
 * setActive, forwards when the 4 bit or the 8 bit is set. Mask 4 forwards only when the 4 bit is
 * set. For example, with coordinationState 8, deleteMaster is forwarded (8 & 0xc = 8), but
 * getCaption reads its own field (8 & 4 = 0). With 4, both are forwarded.
 */
public class XosTestsX extends XosTests
{
	
	/**
	 * Forwarded as request 0 with no arguments; the reply stream is not read, so the call only
	 * waits for sendRequest to finish.
	 */
	public void deleteMaster()
	{
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				ClientMessenger messenger = getClientMessenger(0);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			else
				super.deleteMaster();
		}
		catch (Throwable thrown)
		{
			// rethrowUnchecked never returns. The throw keyword only tells the compiler that the
			// method ends here, and the original throwable, checked or not, reaches the caller as
			// is.
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Same shape as deleteMaster, using request 1; either the 4 bit or the 8 bit sends it
	 * remotely.
	 */
	public void disableResourceCommits()
	{
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				ClientMessenger messenger = getClientMessenger(1);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			else
				super.disableResourceCommits();
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * The query name is written before the filter, so the receiving side must read them in that
	 * order. The reply holds one object that is cast to Sequence. A reply of another type raises
	 * ClassCastException, which the catch passes on.
	 */
	public com.solvino.coordinator.utilities.Sequence performQuery(String queryName, com.solvino.coordinator.queryMgr.Filter filter)
	{
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				ClientMessenger messenger = getClientMessenger(2);
				messenger.encodeString(queryName);
				messenger.encodeCoordinatedObject(filter);
				com.solvino.coordinator.utilities.Sequence result = (com.solvino.coordinator.utilities.Sequence)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
			else
				return super.performQuery(queryName, filter);
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Request 3 with no arguments, routed by mask 0xc like the other master-level operations.
	 */
	public void purgeMaster()
	{
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				ClientMessenger messenger = getClientMessenger(3);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			else
				super.purgeMaster();
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Returns the boolean decoded from the stream that sendRequest hands back. The messenger is
	 * freed only after that value has been decoded.
	 */
	public boolean storeMaster()
	{
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				ClientMessenger messenger = getClientMessenger(4);
				boolean result = messenger.sendRequest().decodeBoolean();
				messenger.free();
				return result;
			}
			else
				return super.storeMaster();
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Overload using request 5; the connection is sent as a coordinated object, and the local path
	 * passes it to the superclass unchanged.
	 */
	public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection connection)
	{
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				ClientMessenger messenger = getClientMessenger(5);
				messenger.encodeCoordinatedObject(connection);
				boolean result = messenger.sendRequest().decodeBoolean();
				messenger.free();
				return result;
			}
			else
				return super.storeMaster(connection);
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Tested with mask 4 only, so with the 8 bit alone it returns the local name field directly,
	 * with no superclass call.
	 */
	public String privateGetName()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(6);
				String result = (String)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
			else
				return this.name;
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * There are three paths: request 7 when the 4 bit is set; a transactional update when localId
	 * is nonzero; otherwise a plain field write with no transaction, as for an object whose
	 * localId is 0.
	 */
	public void setName(String newName)
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(7);
				messenger.encodeString(newName);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			else if (this.localId != 0)
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction txn = this.getTransaction();
				// update is called while name still holds the old value, and commitStatement is
				// called only after the new value is stored, so the field write sits between the
				// two transaction calls.
				txn.update(this, "name", newName, "objectUpdated");
				this.name = newName;
				txn.commitStatement();
			}
			else this.name = newName;
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Request 8; the local path returns the caption field, not a superclass result.
	 */
	public String getCaption()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(8);
				String result = (String)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
			else
				return this.caption;
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Request 9; the local path returns the description field.
	 */
	public String getDescription()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(9);
				String result = (String)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
			else
				return this.description;
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Request 11. Unlike getPrimaryFacet, the local path defers to the superclass instead of
	 * reading a field.
	 */
	public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(11);
				com.solvino.coordinator.systemMgr.ManagedSystemElement result = (com.solvino.coordinator.systemMgr.ManagedSystemElement)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
			else
				return super.getPhysicalFacet();
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Request 12; the local path returns the primaryFacet field that setPrimaryFacet changes
	 * through updateParentField.
	 */
	public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(12);
				com.solvino.coordinator.systemMgr.ManagedSystemElement result = (com.solvino.coordinator.systemMgr.ManagedSystemElement)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
			else
				return this.primaryFacet;
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Request 13; the forwarded reply is cast to String, and the local value comes from the
	 * superclass.
	 */
	public String getStatusDescription()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(13);
				String result = (String)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
			else
				return super.getStatusDescription();
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * The forwarded reply is cast to IdentitySet. The local path calls the superclass rather than
	 * returning the subelements field that encodeState sends.
	 */
	public com.solvino.coordinator.utilities.IdentitySet getSubelements()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(14);
				com.solvino.coordinator.utilities.IdentitySet result = (com.solvino.coordinator.utilities.IdentitySet)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
			else
				return super.getSubelements();
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * The Class argument is written with encodeClass rather than as a coordinated object, and the
	 * reply is cast to Sequence instead of IdentitySet.
	 */
	public com.solvino.coordinator.utilities.Sequence getSubelements(Class type)
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(15);
				messenger.encodeClass(type);
				com.solvino.coordinator.utilities.Sequence result = (com.solvino.coordinator.utilities.Sequence)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
			else
				return super.getSubelements(type);
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Request 16; works like the no-argument getSubelements, for subfacets.
	 */
	public com.solvino.coordinator.utilities.IdentitySet getSubfacets()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(16);
				com.solvino.coordinator.utilities.IdentitySet result = (com.solvino.coordinator.utilities.IdentitySet)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
			else
				return super.getSubfacets();
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Request 17; the local path returns the superelement field that setSuperelement changes.
	 */
	public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(17);
				com.solvino.coordinator.systemMgr.ManagedSystemElement result = (com.solvino.coordinator.systemMgr.ManagedSystemElement)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
			else
				return this.superelement;
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Request 18; the reply is read with decodeBoolean, so no cast or unboxing is involved.
	 */
	public boolean isInstalled()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(18);
				boolean result = messenger.sendRequest().decodeBoolean();
				messenger.free();
				return result;
			}
			else
				return this.installed;
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * This master operation is tested with mask 4 only, so with the 8 bit alone it runs the
	 * superclass's refresh locally, unlike storeMaster or purgeMaster.
	 */
	public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(19);
				com.solvino.coordinator.transactionMgr.TransactionEvent result = (com.solvino.coordinator.transactionMgr.TransactionEvent)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
			else
				return super.refreshMaster();
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * The other element is sent as a coordinated object, and the receiver's boolean answer is
	 * returned.
	 */
	public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement other)
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(20);
				messenger.encodeCoordinatedObject(other);
				boolean result = messenger.sendRequest().decodeBoolean();
				messenger.free();
				return result;
			}
			else
				return super.representsSameThingAs(other);
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	/**
	 * Same three paths as setName, using request 21 and the field name caption for the
	 * transaction.
	 */
	public void setCaption(String newCaption)
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(21);
				messenger.encodeString(newCaption);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			else if (this.localId != 0)
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction txn = this.getTransaction();
				txn.update(this, "caption", newCaption, "objectUpdated");
				this.caption = newCaption;
				txn.commitStatement();
			}
			else this.caption = newCaption;
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Same three paths as setName, using request 22 and the field name description.
	 */
	public void setDescription(String newDescription)
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(22);
				messenger.encodeString(newDescription);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			else if (this.localId != 0)
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction txn = this.getTransaction();
				txn.update(this, "description", newDescription, "objectUpdated");
				this.description = newDescription;
				txn.commitStatement();
			}
			else this.description = newDescription;
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * The boolean is encoded directly for the forwarded call, but it is boxed into a Boolean
	 * before being passed to the transaction's update.
	 */
	public void setInstalled(boolean installed)
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(23);
				messenger.encodeBoolean(installed);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			else if (this.localId != 0)
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction txn = this.getTransaction();
				txn.update(this, "installed", new Boolean(installed), "objectUpdated");
				this.installed = installed;
				txn.commitStatement();
			}
			else this.installed = installed;
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * The local path differs from the plain setters. The field is changed by updateParentField
	 * under the field name primaryFacet, and localId is not checked here.
	 */
	public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement facet)
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(24);
				messenger.encodeCoordinatedObject(facet);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			else
				this.updateParentField("primaryFacet", facet);
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Request 25; like setPrimaryFacet, it changes the field locally through updateParentField,
	 * here under the name superelement.
	 */
	public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement superelement)
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(25);
				messenger.encodeCoordinatedObject(superelement);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			else
				this.updateParentField("superelement", superelement);
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Request 26; integer replies are read with decodeInteger, so no cast or unboxing is needed.
	 */
	public int getAvailability()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(26);
				int result = messenger.sendRequest().decodeInteger();
				messenger.free();
				return result;
			}
			else
				return this.availability;
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Request 27; the local path calls the superclass rather than returning the tasks field
	 * directly.
	 */
	public com.solvino.coordinator.utilities.IdentitySet getTasks()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(27);
				com.solvino.coordinator.utilities.IdentitySet result = (com.solvino.coordinator.utilities.IdentitySet)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
			else
				return super.getTasks();
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Request 28; the local path returns the inUse field.
	 */
	public boolean isInUse()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(28);
				boolean result = messenger.sendRequest().decodeBoolean();
				messenger.free();
				return result;
			}
			else
				return this.inUse;
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * The value is written with encodeInteger for the forwarded call and boxed into an Integer for
	 * the transaction on the local path.
	 */
	public void setAvailability(int availability)
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(29);
				messenger.encodeInteger(availability);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			else if (this.localId != 0)
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction txn = this.getTransaction();
				txn.update(this, "availability", new Integer(availability), "objectUpdated");
				this.availability = availability;
				txn.commitStatement();
			}
			else this.availability = availability;
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Same three paths as setInstalled, using request 30 and the field name inUse.
	 */
	public void setInUse(boolean inUse)
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(30);
				messenger.encodeBoolean(inUse);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			else if (this.localId != 0)
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction txn = this.getTransaction();
				txn.update(this, "inUse", new Boolean(inUse), "objectUpdated");
				this.inUse = inUse;
				txn.commitStatement();
			}
			else this.inUse = inUse;
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * The reply object is cast to String[]; the local path returns whatever array the superclass
	 * builds.
	 */
	public String[] getConfigurableAttributes()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(31);
				String[] result = (String[])messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
			else
				return super.getConfigurableAttributes();
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Request 32; the reply is cast to PluginType, and the local path returns the type field.
	 */
	public com.solvino.coordinator.systemMgr.PluginType getType()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(32);
				com.solvino.coordinator.systemMgr.PluginType result = (com.solvino.coordinator.systemMgr.PluginType)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
			else
				return this.type;
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	
	/**
	 * Request 33; the local path returns the enabled field.
	 */
	public boolean isEnabled()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(33);
				boolean result = messenger.sendRequest().decodeBoolean();
				messenger.free();
				return result;
			}
			else
				return this.enabled;
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Request 34; the String comes back from the receiver or from the superclass's open.
	 */
	public String open()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(34);
				String result = (String)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
			else
				return super.open();
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Request 35; same shape as open.
	 */
	public String prepare()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(35);
				String result = (String)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
			else
				return super.prepare();
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * The only setter tested with mask 0xc, so the 8 bit alone forwards it. Its local path is the
	 * superclass's, with no transaction step here.
	 */
	public void setActive(boolean active)
	{
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				ClientMessenger messenger = getClientMessenger(36);
				messenger.encodeBoolean(active);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			else
				super.setActive(active);
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Same three paths as setInstalled, using request 37 and the field name enabled.
	 */
	public void setEnabled(boolean enabled)
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(37);
				messenger.encodeBoolean(enabled);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			else if (this.localId != 0)
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction txn = this.getTransaction();
				txn.update(this, "enabled", new Boolean(enabled), "objectUpdated");
				this.enabled = enabled;
				txn.commitStatement();
			}
			else this.enabled = enabled;
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * The type is sent as a coordinated object. On the transactional path it goes to update as is,
	 * with no boxing.
	 */
	public void setType(com.solvino.coordinator.systemMgr.PluginType type)
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(38);
				messenger.encodeCoordinatedObject(type);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			else if (this.localId != 0)
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction txn = this.getTransaction();
				txn.update(this, "type", type, "objectUpdated");
				this.type = type;
				txn.commitStatement();
			}
			else this.type = type;
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Request 39; returns the receiver's String result or the superclass's.
	 */
	public String shutdown()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(39);
				String result = (String)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
			else
				return super.shutdown();
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Request 40; same shape as shutdown.
	 */
	public String startup()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(40);
				String result = (String)messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			}
			else
				return super.startup();
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Request 41, with no arguments and no reply value.
	 */
	public void doStartupAction()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(41);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			else
				super.doStartupAction();
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Request 42, with no arguments and no reply value.
	 */
	public void readFile()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(42);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			else
				super.readFile();
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Request 43, with no arguments and no reply value.
	 */
	public void writeFile()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger = getClientMessenger(43);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			else
				super.writeFile();
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}


    /**
     * Writes the coordination flags first, as a short, and then the thirteen fields in a fixed
     * order. decodeState reads them back in exactly this order. Adding, removing or moving a field
     * in one method needs the same change in the other, or every later value is read out of step.
     */
    public void encodeState(TransportOutputStream stream)
    {
		stream.encodeShort(coordinationState);
		stream.encodeString(this.name);
		stream.encodeString(this.description);
		stream.encodeString(this.caption);
		stream.encodeBoolean(this.installed);
		stream.encodeCoordinatedObject(this.superelement);
		stream.encodeCollection(this.subelements);
		stream.encodeCoordinatedObject(this.primaryFacet);
		stream.encodeCollection(this.subfacets);
		stream.encodeInteger(this.availability);
		stream.encodeBoolean(this.inUse);
		stream.encodeCollection(this.tasks);
		stream.encodeBoolean(this.enabled);
		stream.encodeCoordinatedObject(this.type);
	}

    /**
     * Replaces the flags as well as the fields, so after decoding, the routing of every later call
     * follows the sender's bits. Each object that is read is cast to its field's type, and a
     * stream with a different layout fails with ClassCastException.
     */
    public void decodeState(TransportInputStream stream)
    {
		coordinationState = stream.decodeShort();
		this.name = (String) stream.decodeObject();
		this.description =  (String) stream.decodeObject();
		this.caption =  (String) stream.decodeObject();
		this.installed = stream.decodeBoolean();
		this.superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement) stream.decodeObject();
		this.subelements =  (com.solvino.coordinator.utilities.IdentitySet) stream.decodeObject();
		this.primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement) stream.decodeObject();
		this.subfacets =  (com.solvino.coordinator.utilities.IdentitySet) stream.decodeObject();
		this.availability = stream.decodeInteger();
		this.inUse = stream.decodeBoolean();
		this.tasks =  (com.solvino.coordinator.utilities.IdentitySet) stream.decodeObject();
		this.enabled = stream.decodeBoolean();
		this.type = (com.solvino.coordinator.systemMgr.PluginType) stream.decodeObject();
	}

	/**
	 * Always true for this class, whatever the coordinationState bits are.
	 */
	public boolean isCoordinated() { return true; }

    /**
     * The source must be an XosTestsX, or the first cast throws ClassCastException before any
     * field changes. The fields are copied as references, so both objects then share the same
     * IdentitySet instances. coordinationState is not copied, so this object keeps its own
     * routing.
     */
    public void copyFrom(com.solvino.coordinator.CoordinatedObject source)
	{
		this.name = ((XosTestsX) source).name;
		this.description = ((XosTestsX) source).description;
		this.caption = ((XosTestsX) source).caption;
		this.installed = ((XosTestsX) source).installed;
		this.superelement = ((XosTestsX) source).superelement;
		this.subelements = ((XosTestsX) source).subelements;
		this.primaryFacet = ((XosTestsX) source).primaryFacet;
		this.subfacets = ((XosTestsX) source).subfacets;
		this.availability = ((XosTestsX) source).availability;
		this.inUse = ((XosTestsX) source).inUse;
		this.tasks = ((XosTestsX) source).tasks;
		this.enabled = ((XosTestsX) source).enabled;
		this.type = ((XosTestsX) source).type;
	}


	/**
	 * Builds a new six-slot array on each call. Names are set at indices 0, 2 and 4, while indices
	 * 1, 3 and 5 stay null, so callers must allow for null entries.
	 */
	public static String[] getExportDescriptors()
	{
		String[] exportDescriptors = new String[6];
		exportDescriptors[0] = "doStartupAction";
		exportDescriptors[2] = "readFile";
		exportDescriptors[4] = "writeFile";
		return exportDescriptors;
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased, so it never fails at run time. With T inferred as
		// RuntimeException at the call sites, the compiler asks for no throws clause, and the
		// original throwable propagates unchanged.
		throw (T) thrown;
	}

}
