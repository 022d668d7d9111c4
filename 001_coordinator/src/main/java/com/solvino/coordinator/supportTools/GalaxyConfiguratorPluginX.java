/*
 * Routes each public operation of a GalaxyConfiguratorPlugin either to local code or across a
 * ClientMessenger, choosing by testing bits of the inherited coordinationState. A forwarded call
 * gets a messenger for its own request number, encodes its arguments, sends the request, decodes
 * the reply if there is one and then frees the messenger. A local call reads or writes the
 * inherited fields or defers to the superclass. Setters on an object with a nonzero localId wrap
 * the field change in a transaction statement. encodeState and decodeState move the same fourteen
 * values to and from a transport stream, and copyFrom copies thirteen of them from another
 * instance.
 */
package com.solvino.coordinator.supportTools;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PluginType;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Keeps no state of its own: every field it touches, along with getClientMessenger, getTransaction
 * and updateParentField, comes from the superclass.
 */
public class GalaxyConfiguratorPluginX extends GalaxyConfiguratorPlugin
{

	/**
	 * Tests the mask 0xc, so either bit 4 or bit 8 forwards the call; for example, a state of 8
	 * gives 8 & 0xc = 8 and goes remote, while a state of 1 gives 0 and runs super.deleteMaster().
	 */
	public void deleteMaster()
	{
		try
		{
			// a set state bit forwards the call to the remote master
			if ((coordinationState & 0xc) != 0)
			{
				// The argument picks the request number; each forwarding method passes its own
				// number, so the receiving side can tell which operation to run.
				ClientMessenger messenger= getClientMessenger(0);
				// The request carries no arguments, and the reply is not read because the method
				// returns nothing.
				messenger.sendRequest();
				// Called only after the request and any decoding are done, so the messenger is
				// given back once its reply is no longer needed.
				messenger.free();
			}
			else
				super.deleteMaster();
		}
		catch (Throwable undeclared)
		{
			// rethrow never returns, but the leading throw lets the compiler see that this path
			// ends, so methods with return values compile without a dummy return.
			throw rethrow(undeclared);
		}
	}
	
	public void disableResourceCommits()
	{
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				ClientMessenger messenger= getClientMessenger(1);
				messenger.sendRequest();
				messenger.free();
			}
			else
				super.disableResourceCommits();
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public Sequence performQuery(String s, Filter f)
	{
		try
		{
			// Same 0xc mask as deleteMaster: the six master and commit operations and setActive
			// forward on bit 4 or bit 8, while the attribute accessors below forward only on bit
			// 4.
			if ((coordinationState & 0xc) != 0)
			{
				ClientMessenger messenger= getClientMessenger(2);
				// Arguments are written in parameter order, string first and then the filter,
				// before sendRequest; the receiving side has to read them in that order.
				messenger.encodeString(s);
				messenger.encodeCoordinatedObject(f);
				// The reply is decoded as a plain object and then cast, so a reply of any other
				// type fails with a ClassCastException.
				Object result= messenger.sendRequest().decodeObject();
				messenger.free();
				return (Sequence)result;
			}
			else
				return super.performQuery(s, f);
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public void purgeMaster()
	{
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				ClientMessenger messenger= getClientMessenger(3);
				messenger.sendRequest();
				messenger.free();
			}
			else
				super.purgeMaster();
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public boolean storeMaster()
	{
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				ClientMessenger messenger= getClientMessenger(4);
				// The boolean reply is read straight from the object that sendRequest returns,
				// before free releases the messenger.
				boolean result= messenger.sendRequest().decodeBoolean();
				messenger.free();
				return result;
			}
			else
				return super.storeMaster();
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public boolean storeMaster(DatabaseConnection cs)
	{
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				// Uses a different request number from the no-argument storeMaster, so the two
				// overloads stay apart on the wire.
				ClientMessenger messenger= getClientMessenger(5);
				messenger.encodeCoordinatedObject(cs);
				boolean result= messenger.sendRequest().decodeBoolean();
				messenger.free();
				return result;
			}
			else
				return super.storeMaster(cs);
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public String privateGetName()
	{
		try
		{
			// Tests only bit 4, so a state of 8 (8 & 4 = 0) returns the local name field even
			// though the master operations above would forward.
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(6);
				Object result= messenger.sendRequest().decodeObject();
				messenger.free();
				return (String)result;
			}
			else
				return name;
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public void setName(String s)
	{
		try
		{
			// Writes follow three paths: forward when bit 4 is set, record through a transaction
			// when localId is nonzero, or just assign the field when localId is 0.
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(7);
				messenger.encodeString(s);
				messenger.sendRequest();
				messenger.free();
			}
			else if (localId != 0)
			{
				// A localId of 0 skips this branch, so the object's own transaction is used only
				// once it has a nonzero id.
				AbstractTransaction aTransaction= getTransaction();
				// update runs before the field is assigned and commitStatement after it, so the
				// statement brackets the change; the field name and the event name are passed as
				// strings.
				aTransaction.update(this, "name", s, "objectUpdated");
				name= s;
				aTransaction.commitStatement();
			}
			else
				name= s;
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public String getCaption()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(8);
				Object result= messenger.sendRequest().decodeObject();
				messenger.free();
				return (String)result;
			}
			else
				return caption;
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public String getDescription()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(9);
				Object result= messenger.sendRequest().decodeObject();
				messenger.free();
				return (String)result;
			}
			else
				return description;
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public ManagedSystemElement getPhysicalFacet()
	{
		try
		{
			// When local, this getter calls the superclass rather than returning a field, unlike
			// getName or getCaption, which read fields directly.
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(11);
				Object result= messenger.sendRequest().decodeObject();
				messenger.free();
				return (ManagedSystemElement)result;
			}
			else
				return super.getPhysicalFacet();
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public ManagedSystemElement getPrimaryFacet()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(12);
				Object result= messenger.sendRequest().decodeObject();
				messenger.free();
				return (ManagedSystemElement)result;
			}
			else
				return primaryFacet;
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public String getStatusDescription()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(13);
				Object result= messenger.sendRequest().decodeObject();
				messenger.free();
				return (String)result;
			}
			else
				return super.getStatusDescription();
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public IdentitySet getSubelements()
	{
		try
		{
			// The reply must decode to an IdentitySet, the same type the local path gets from the
			// superclass.
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(14);
				Object result= messenger.sendRequest().decodeObject();
				messenger.free();
				return (IdentitySet)result;
			}
			else
				return super.getSubelements();
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public Sequence getSubelements(Class aClass)
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(15);
				// The class argument uses its own encoder, encodeClass, instead of
				// encodeCoordinatedObject.
				messenger.encodeClass(aClass);
				Object result= messenger.sendRequest().decodeObject();
				messenger.free();
				return (Sequence)result;
			}
			else
				return super.getSubelements(aClass);
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public IdentitySet getSubfacets()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(16);
				Object result= messenger.sendRequest().decodeObject();
				messenger.free();
				return (IdentitySet)result;
			}
			else
				return super.getSubfacets();
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public ManagedSystemElement getSuperelement()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(17);
				Object result= messenger.sendRequest().decodeObject();
				messenger.free();
				return (ManagedSystemElement)result;
			}
			else
				return superelement;
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public boolean isInstalled()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(18);
				boolean result= messenger.sendRequest().decodeBoolean();
				messenger.free();
				return result;
			}
			else
				return installed;
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public TransactionEvent refreshMaster()
	{
		try
		{
			// Refreshing forwards on bit 4 only, unlike the master operations that use the 0xc
			// mask.
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(19);
				Object result= messenger.sendRequest().decodeObject();
				messenger.free();
				return (TransactionEvent)result;
			}
			else
				return super.refreshMaster();
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public boolean representsSameThingAs(ManagedSystemElement mse)
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(20);
				// The element being compared is sent with encodeCoordinatedObject, and the
				// comparison result comes back as a decoded boolean.
				messenger.encodeCoordinatedObject(mse);
				boolean result= messenger.sendRequest().decodeBoolean();
				messenger.free();
				return result;
			}
			else
				return super.representsSameThingAs(mse);
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public void setCaption(String s)
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(21);
				messenger.encodeString(s);
				messenger.sendRequest();
				messenger.free();
			}
			else if (localId != 0)
			{
				AbstractTransaction aTransaction= getTransaction();
				aTransaction.update(this, "caption", s, "objectUpdated");
				caption= s;
				aTransaction.commitStatement();
			}
			else
				caption= s;
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public void setDescription(String s)
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(22);
				messenger.encodeString(s);
				messenger.sendRequest();
				messenger.free();
			}
			else if (localId != 0)
			{
				AbstractTransaction aTransaction= getTransaction();
				aTransaction.update(this, "description", s, "objectUpdated");
				description= s;
				aTransaction.commitStatement();
			}
			else
				description= s;
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public void setInstalled(boolean b)
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(23);
				messenger.encodeBoolean(b);
				messenger.sendRequest();
				messenger.free();
			}
			else if (localId != 0)
			{
				AbstractTransaction aTransaction= getTransaction();
				// The primitive is boxed because update takes the new value as an object.
				aTransaction.update(this, "installed", new Boolean(b), "objectUpdated");
				installed= b;
				aTransaction.commitStatement();
			}
			else
				installed= b;
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public void setPrimaryFacet(ManagedSystemElement mse)
	{
		try
		{
			// Locally, the facet reference goes through updateParentField by field name instead of
			// the transaction bracket that the plain attribute setters use.
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(24);
				messenger.encodeCoordinatedObject(mse);
				messenger.sendRequest();
				messenger.free();
			}
			else
				updateParentField("primaryFacet", mse);
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public void setSuperelement(ManagedSystemElement mse)
	{
		try
		{
			// Same pattern as setPrimaryFacet: forward on bit 4, otherwise update the superelement
			// reference by field name.
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(25);
				messenger.encodeCoordinatedObject(mse);
				messenger.sendRequest();
				messenger.free();
			}
			else
				updateParentField("superelement", mse);
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public int getAvailability()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(26);
				// Integer replies use decodeInteger, mirroring the encodeInteger call in
				// setAvailability.
				int result= messenger.sendRequest().decodeInteger();
				messenger.free();
				return result;
			}
			else
				return availability;
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public IdentitySet getTasks()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(27);
				Object result= messenger.sendRequest().decodeObject();
				messenger.free();
				return (IdentitySet)result;
			}
			else
				return super.getTasks();
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public boolean isInUse()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(28);
				boolean result= messenger.sendRequest().decodeBoolean();
				messenger.free();
				return result;
			}
			else
				return inUse;
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public void setAvailability(int i)
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(29);
				messenger.encodeInteger(i);
				messenger.sendRequest();
				messenger.free();
			}
			else if (localId != 0)
			{
				AbstractTransaction aTransaction= getTransaction();
				// As in the boolean setters, the int is boxed for update, and availability is
				// assigned only after the update call.
				aTransaction.update(this, "availability", new Integer(i), "objectUpdated");
				availability= i;
				aTransaction.commitStatement();
			}
			else
				availability= i;
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public void setInUse(boolean b)
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(30);
				messenger.encodeBoolean(b);
				messenger.sendRequest();
				messenger.free();
			}
			else if (localId != 0)
			{
				AbstractTransaction aTransaction= getTransaction();
				aTransaction.update(this, "inUse", new Boolean(b), "objectUpdated");
				inUse= b;
				aTransaction.commitStatement();
			}
			else
				inUse= b;
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public String[] getConfigurableAttributes()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(31);
				Object result= messenger.sendRequest().decodeObject();
				messenger.free();
				return (String[])result;
			}
			else
				return super.getConfigurableAttributes();
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public PluginType getType()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(32);
				Object result= messenger.sendRequest().decodeObject();
				messenger.free();
				return (PluginType)result;
			}
			else
				return type;
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public boolean isEnabled()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(33);
				boolean result= messenger.sendRequest().decodeBoolean();
				messenger.free();
				return result;
			}
			else
				return enabled;
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public String open()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(34);
				Object result= messenger.sendRequest().decodeObject();
				messenger.free();
				return (String)result;
			}
			else
				return super.open();
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public String prepare()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(35);
				Object result= messenger.sendRequest().decodeObject();
				messenger.free();
				return (String)result;
			}
			else
				return super.prepare();
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public void setActive(boolean b)
	{
		try
		{
			// Unlike the other setters, this one uses the 0xc mask and has no local transaction
			// branch; the local case goes straight to super.setActive.
			if ((coordinationState & 0xc) != 0)
			{
				ClientMessenger messenger= getClientMessenger(36);
				messenger.encodeBoolean(b);
				messenger.sendRequest();
				messenger.free();
			}
			else
				super.setActive(b);
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public void setEnabled(boolean b)
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(37);
				messenger.encodeBoolean(b);
				messenger.sendRequest();
				messenger.free();
			}
			else if (localId != 0)
			{
				AbstractTransaction aTransaction= getTransaction();
				aTransaction.update(this, "enabled", new Boolean(b), "objectUpdated");
				enabled= b;
				aTransaction.commitStatement();
			}
			else
				enabled= b;
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public void setType(PluginType pt)
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(38);
				messenger.encodeCoordinatedObject(pt);
				messenger.sendRequest();
				messenger.free();
			}
			else if (localId != 0)
			{
				AbstractTransaction aTransaction= getTransaction();
				// The plugin type reference is recorded as the new value, and the field is
				// assigned after update and before commitStatement.
				aTransaction.update(this, "type", pt, "objectUpdated");
				type= pt;
				aTransaction.commitStatement();
			}
			else
				type= pt;
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public String shutdown()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(39);
				Object result= messenger.sendRequest().decodeObject();
				messenger.free();
				return (String)result;
			}
			else
				return super.shutdown();
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	public String startup()
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger messenger= getClientMessenger(40);
				Object result= messenger.sendRequest().decodeObject();
				messenger.free();
				return (String)result;
			}
			else
				return super.startup();
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
	
	/**
	 * Writes fourteen values in a fixed order that decodeState reads back in the same order;
	 * adding, removing or moving one here without the same change there misaligns every later
	 * value.
	 */
	public void encodeState(TransportOutputStream stream)
	{
		// The routing bits travel first, so the receiving copy forwards or runs locally just as
		// this one does.
		stream.encodeShort(coordinationState);
		stream.encodeString(name);
		stream.encodeString(description);
		stream.encodeString(caption);
		stream.encodeBoolean(installed);
		stream.encodeCoordinatedObject(superelement);
		// Collections are written with encodeCollection, while decodeState reads them back with
		// decodeObject and casts them to IdentitySet.
		stream.encodeCollection(subelements);
		stream.encodeCoordinatedObject(primaryFacet);
		stream.encodeCollection(subfacets);
		stream.encodeInteger(availability);
		stream.encodeBoolean(inUse);
		stream.encodeCollection(tasks);
		stream.encodeBoolean(enabled);
		stream.encodeCoordinatedObject(type);
	}
	
	public void decodeState(TransportInputStream stream)
	{
		// Restores the routing bits before any field, matching the order in which encodeState
		// wrote them.
		coordinationState= stream.decodeShort();
		// Strings were written with encodeString but are read with decodeObject and cast, so the
		// stream has to hand back a String or null for each.
		name= (String)stream.decodeObject();
		description= (String)stream.decodeObject();
		caption= (String)stream.decodeObject();
		installed= stream.decodeBoolean();
		superelement= (ManagedSystemElement)stream.decodeObject();
		subelements= (IdentitySet)stream.decodeObject();
		primaryFacet= (ManagedSystemElement)stream.decodeObject();
		subfacets= (IdentitySet)stream.decodeObject();
		availability= stream.decodeInteger();
		inUse= stream.decodeBoolean();
		// tasks comes twelfth, after availability and inUse, the same position it holds in
		// encodeState.
		tasks= (IdentitySet)stream.decodeObject();
		enabled= stream.decodeBoolean();
		type= (PluginType)stream.decodeObject();
	}
	
	public boolean isCoordinated()
	{
		// Always true for this class, whatever coordinationState holds.
		return true;
	}
	
	/**
	 * Copies thirteen fields but leaves coordinationState as it is, so this object keeps its own
	 * routing after the copy.
	 */
	public void copyFrom(CoordinatedObject object)
	{
		// The argument is cast to this class on every line, so any other CoordinatedObject fails
		// here with a ClassCastException before any field changes.
		name= ((GalaxyConfiguratorPluginX)object).name;
		description= ((GalaxyConfiguratorPluginX)object).description;
		caption= ((GalaxyConfiguratorPluginX)object).caption;
		installed= ((GalaxyConfiguratorPluginX)object).installed;
		superelement= ((GalaxyConfiguratorPluginX)object).superelement;
		// Assigns the collection reference, so this object and the source share the same
		// IdentitySet instances after the copy.
		subelements= ((GalaxyConfiguratorPluginX)object).subelements;
		primaryFacet= ((GalaxyConfiguratorPluginX)object).primaryFacet;
		subfacets= ((GalaxyConfiguratorPluginX)object).subfacets;
		availability= ((GalaxyConfiguratorPluginX)object).availability;
		inUse= ((GalaxyConfiguratorPluginX)object).inUse;
		tasks= ((GalaxyConfiguratorPluginX)object).tasks;
		enabled= ((GalaxyConfiguratorPluginX)object).enabled;
		type= ((GalaxyConfiguratorPluginX)object).type;
	}
	
	public static String[] getExportDescriptors()
	{
		// Each call builds and returns a new, empty array.
		return new String[0];
	}
	
	// rethrows any throwable unchanged without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased, so nothing is checked at run time, and callers
		// infer T as RuntimeException, which lets checked throwables pass out of methods that do
		// not declare them.
		throw (T)thrown;
	}
}
