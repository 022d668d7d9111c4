/*
 * Extends DatabaseTransactionTest so that each overridden operation either runs locally, through
 * the superclass or the inherited fields, or is sent out through a ClientMessenger picked by a
 * small integer index. Every method first tests coordinationState. The master, activation, startup
 * and mediator calls test it against mask 0xc; the accessors, setters and testBody test only the 4
 * bit. So a state holding just the 8 bit forwards the first group but answers the second locally.
 * A forwarded call takes a messenger, encodes its arguments in parameter order, sends, decodes any
 * reply and then frees the messenger. Local setters record field changes in the object's
 * transaction when localId is nonzero, and encodeState, decodeState and copyFrom carry the whole
 * field set between instances.
 */
package com.solvino.coordinator.testHarness0;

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
import com.solvino.coordinator.utilities.CoordinatedSemaphore;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Coordinated version of <code>DatabaseTransactionTest</code>Harness
 *
 *
 */
public class DatabaseTransactionTestX 
	extends DatabaseTransactionTest 
{
	// While the matching flags of coordinationState are set, each call is
	// forwarded through a ClientMessenger instead of being handled locally.

//	===========================================================================
//	Override Methods
//	===========================================================================

	public void deleteMaster() 
    {
    	// Mask 0xc tests two bits at once. A state of 4 (4 & 0xc = 4) or 8 (8 & 0xc = 8) forwards
    	// the call, while 0, or any value with neither bit set, runs the superclass version
    	// locally.
    	if ((coordinationState & 0xc) != 0) 
    	{
    		// The index passed to getClientMessenger is all that tells this request apart from the
    		// others. Each method here uses its own number, so an index must stay paired with the
    		// method it names and must not be reused by another override.
    		ClientMessenger messenger = getClientMessenger(0);
    		// Nothing is encoded before sending and nothing is read afterwards, which matches the
    		// void, argument-free signature.
    		messenger.sendRequest();
    		// The messenger is released only after sendRequest returns. Every forwarding path in
    		// this class ends with free, whether or not it reads a reply.
    		messenger.free();
    	} 
    	else 
    	{
    		super.deleteMaster();
    	}
    }
    
    /**
     * Forwarded under the same 0xc mask as deleteMaster, with index 1 and no arguments; otherwise
     * the superclass handles it locally.
     */
    public void disableResourceCommits()
    {
    	if ((coordinationState & 0xc) != 0) 
    	{
    		ClientMessenger messenger = getClientMessenger(1);
    		messenger.sendRequest();
    		messenger.free();
    	} 
    	else 
    	{
    		super.disableResourceCommits();
    	}
    }
    
    public Sequence performQuery(String statement, Filter filter)
    {
    	if ((coordinationState & 0xc) != 0) 
    	{
    		ClientMessenger messenger = getClientMessenger(2);
    		// Arguments are written in parameter order, first the statement as a string and then
    		// the filter as a coordinated object. Whatever reads this request has to take them in
    		// the same order.
    		messenger.encodeString(statement);
    		messenger.encodeCoordinatedObject(filter);
    		// The reply returned by sendRequest is decoded as a generic object and then cast to
    		// Sequence.
    		Sequence result = (Sequence)messenger.sendRequest().decodeObject();
    		// The decoded value is held in a local so the messenger can be freed before the method
    		// returns it.
    		messenger.free();
    		return result;
    	} 
    	else 
    	{
    		return super.performQuery(statement, filter);
    	}
    }
    
    public void purgeMaster() 
    {
    	if ((coordinationState & 0xc) != 0) 
    	{
    		// Index 3, with no arguments and no reply, under the 0xc mask like the other master
    		// operations.
    		ClientMessenger messenger = getClientMessenger(3);
    		messenger.sendRequest();
    		messenger.free();
    	} 
    	else
    	{
    		super.purgeMaster();
    	}
    }

    public boolean storeMaster() 
    {
    	if ((coordinationState & 0xc) != 0) 
    	{
    		ClientMessenger messenger = getClientMessenger(4);
    		// The reply is a primitive boolean, read with decodeBoolean, so no cast is needed
    		// here, unlike the object-valued replies.
    		boolean result = messenger.sendRequest().decodeBoolean();
    		messenger.free();
    		return result;
    	} 
    	else 
    	{
    		return super.storeMaster();
    	}
    }
    
    /**
     * This overload encodes the connection as a coordinated object under index 5. The no-argument
     * storeMaster uses index 4, so the two overloads stay distinct when forwarded.
     */
    public boolean storeMaster(DatabaseConnection connection) 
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
    	{
    		return super.storeMaster(connection);
    	}
    }
    
//	===========================================================================
//	Accessors
//	===========================================================================

    public String privateGetName()
    {
        // Accessors test only the 4 bit. With coordinationState 8, 8 & 4 = 0, so the local name
        // field is returned, although the 0xc methods would forward for that same state.
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(6);
        	String result = (String)messenger.sendRequest().decodeObject();
        	messenger.free();
        	return result;
        } 
        else 
        {
        	return name;
        }
    }
    /**
     * With localId nonzero the write goes through the transaction; with localId 0 the field is
     * assigned directly and no transaction is touched.
     */
    public void setName(String name)
    {
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(7);
        	messenger.encodeString(name);
        	messenger.sendRequest();
        	messenger.free();
        } 
        else 
        {
        	if (localId != 0)
    		{
    			AbstractTransaction transaction = getTransaction();
    			// update receives this object, the field name as a string, the new value and the
    			// event name "objectUpdated" before the field changes. commitStatement runs only
    			// after the assignment, so the transaction brackets the write.
    			transaction.update(this, "name", name, "objectUpdated");
    			this.name = name;
    			transaction.commitStatement();
    		} 
        	else 
        	{
        		this.name = name;
        	}
        }
    }
    public String getCaption()
    {
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(8);
        	String result = (String)messenger.sendRequest().decodeObject();
        	messenger.free();
        	return result;
        } 
        else 
        {
        	return caption;
        }
    }
    public String getDescription()
    {
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(9);
        	String result = (String)messenger.sendRequest().decodeObject();
        	messenger.free();
        	return result;
        } 
        else 
        {
        	return description;
        }
    }
    
    /**
     * Uses index 11. Unlike getPrimaryFacet, the local branch defers to the superclass instead of
     * reading a field.
     */
    public ManagedSystemElement getPhysicalFacet()
    {
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(11);
        	ManagedSystemElement result = 
        		(ManagedSystemElement)messenger.sendRequest().decodeObject();
        	messenger.free();
        	return result;
        } 
        else 
        {
        	return super.getPhysicalFacet();
        }
    }
    public ManagedSystemElement getPrimaryFacet()
    {
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(12);
        	ManagedSystemElement result = 
        		(ManagedSystemElement)messenger.sendRequest().decodeObject();
        	messenger.free();
        	return result;
        } 
        else 
        {
        	return primaryFacet;
        }
    }
    public String getStatusDescription()
    {
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(13);
        	String result = (String)messenger.sendRequest().decodeObject();
        	messenger.free();
        	return result;
        } 
        else
        {
        	return super.getStatusDescription();
        }
    }
    /**
     * The no-argument overload returns an IdentitySet under index 14, while the typed overload
     * below returns a Sequence under index 15.
     */
    public IdentitySet getSubelements()
    {
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(14);
        	IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
        	messenger.free();
        	return result;
        } 
        else 
        {
        	return super.getSubelements();
        }
    }
    public Sequence getSubelements(Class type)
    {
    	if ((coordinationState & 4) != 0) 
    	{
    		ClientMessenger messenger = getClientMessenger(15);
    		// The Class argument is sent with encodeClass, the only place this class uses that
    		// encoder.
    		messenger.encodeClass(type);
    		Sequence result = (Sequence)messenger.sendRequest().decodeObject();
    		messenger.free();
    		return result;
    	} 
    	else 
    	{
    		return super.getSubelements(type);
    	}
    }
    public IdentitySet getSubfacets()
    {
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(16);
        	IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
        	messenger.free();
        	return result;
        } 
        else 
        {
        	return super.getSubfacets();
        }
    }
    public ManagedSystemElement getSuperelement()
    {
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(17);
        	ManagedSystemElement result = 
        		(ManagedSystemElement)messenger.sendRequest().decodeObject();
        	messenger.free();
        	return result;
        } 
        else 
        {
        	return superelement;
        }
     }
    public boolean isInstalled()
    {
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(18);
        	boolean result = messenger.sendRequest().decodeBoolean();
        	messenger.free();
        	return result;
        } 
        else 
        {
        	return installed;
        }
    }
    /**
     * Gated by the 4 bit alone, like the accessors, not by 0xc like storeMaster and purgeMaster.
     * The reply is cast to TransactionEvent.
     */
    public TransactionEvent refreshMaster()
    {
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(19);
        	TransactionEvent result = 
        		(TransactionEvent)messenger.sendRequest().decodeObject();
        	messenger.free();
        	return result;
        } 
        else 
        {
        	return super.refreshMaster();
        }
    }
    /**
     * The element is encoded as a coordinated object and the answer comes back as a boolean.
     */
    public boolean representsSameThingAs(ManagedSystemElement element)
    {
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(20);
        	messenger.encodeCoordinatedObject(element);
        	boolean result = messenger.sendRequest().decodeBoolean();
        	messenger.free();
        	return result;
        } 
        else
        {
        	return super.representsSameThingAs(element);
        }
    }
    public void setCaption(String caption)
    {
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(21);
        	messenger.encodeString(caption);
        	messenger.sendRequest();
        	messenger.free();
        } 
        else 
        {
        	// Same pattern as setName: update, assign, then commitStatement when localId is
        	// nonzero, and a plain assignment otherwise.
        	if (localId != 0)
    		{
    			AbstractTransaction transaction = getTransaction();
    			transaction.update(this, "caption", caption, "objectUpdated");
    			this.caption = caption;
    			transaction.commitStatement();
    		} 
        	else 
        	{
        		this.caption = caption;
        	}
        }
    }
    public void setDescription(String description)
    {
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(22);
        	messenger.encodeString(description);
        	messenger.sendRequest();
        	messenger.free();
        } 
        else 
        {
        	// The description setter follows the same localId test and the same update, assign,
        	// commit order as the other scalar setters.
        	if (localId != 0)
    		{
    			AbstractTransaction transaction = getTransaction();
    			transaction.update(this, "description", description, "objectUpdated");
    			this.description = description;
    			transaction.commitStatement();
    		} 
        	else 
        	{
        		this.description = description;
        	}
        }
    }
    public void setInstalled(boolean installed)
    {
        //===========================================================================
        // This method will set if the current object being called is installed.
        // If it is installed then the installed boolean will be set to true.
        //===========================================================================
        if ((coordinationState & 4) != 0) 
        {
        	// The primitive flag is sent with encodeBoolean, while the local branch has to box it
        	// for the transaction.
        	ClientMessenger messenger = getClientMessenger(23);
        	messenger.encodeBoolean(installed);
        	messenger.sendRequest();
        	messenger.free();
        } 
        else 
        {
        	if (localId != 0)
    		{
    			AbstractTransaction transaction = getTransaction();
    			// update takes its value as an object, so the primitive is wrapped in a Boolean.
    			// setAvailability wraps its int in an Integer the same way.
    			transaction.update(
    				this, "installed", new Boolean(installed), "objectUpdated");
    			this.installed = installed;
    			transaction.commitStatement();
    		} 
        	else 
        	{
        		this.installed = installed;
        	}
        }
    }
    /**
     * The local path hands the field name and the new element to updateParentField, rather than
     * doing the localId test and the transaction inline as the scalar setters do.
     */
    public void setPrimaryFacet(ManagedSystemElement newPrimaryFacet)
    {
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(24);
        	messenger.encodeCoordinatedObject(newPrimaryFacet);
        	messenger.sendRequest();
        	messenger.free();
        } 
        else 
        {
        	updateParentField("primaryFacet", newPrimaryFacet);
        }
    }
    public void setSuperelement(ManagedSystemElement newSuperelement)
    {
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(25);
        	messenger.encodeCoordinatedObject(newSuperelement);
        	messenger.sendRequest();
        	messenger.free();
        } 
        else
        {
        	// Same delegation as setPrimaryFacet, with the field name "superelement".
        	updateParentField("superelement", newSuperelement);
        }
    }
    
    public int getAvailability()
    {
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(26);
        	// The reply is an int read with decodeInteger. On the forwarding side setAvailability
        	// sends its value with encodeInteger.
        	int result = messenger.sendRequest().decodeInteger();
        	messenger.free();
        	return result;
        } 
        else 
        {
        	return availability;
        }
    }
    public IdentitySet getTasks()
    {
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(27);
        	IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
        	messenger.free();
        	return result;
        } 
        else 
        {
        	return super.getTasks();
        }
    }
    public boolean isInUse()
    {
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(28);
        	boolean result = messenger.sendRequest().decodeBoolean();
        	messenger.free();
        	return result;
        } 
        else
        {
        	return inUse;
        }
    }
    public void setAvailability(int availability)
    {
    	if ((coordinationState & 4) != 0) 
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
    			AbstractTransaction transaction = getTransaction();
    			// The int is boxed into an Integer before being handed to update.
    			transaction.update(this, "availability", new Integer(availability), "objectUpdated");
    			this.availability = availability;
    			transaction.commitStatement();
    		} 
    		else 
    		{
    			this.availability = availability;
    		}
    	}
    }
    public void setInUse(boolean inUse)
    {
        if ((coordinationState & 4) != 0) 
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
    			AbstractTransaction transaction = getTransaction();
    			transaction.update(this, "inUse", new Boolean(inUse), "objectUpdated");
    			this.inUse = inUse;
    			transaction.commitStatement();
    		} 
        	else 
        	{
        		this.inUse = inUse;
        	}
        }
    }
    
    public String[] getConfigurableAttributes()
    {
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(31);
        	// The generic reply is cast to a String array, so the reply has to carry exactly that
        	// array type.
        	String[] result = (String[])messenger.sendRequest().decodeObject();
        	messenger.free();
        	return result;
        } 
        else 
        {
        	return super.getConfigurableAttributes();
        }
    }
    public PluginType getType()
    {
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(32);
        	// The reply is cast to PluginType. The local branch returns the stored type field
        	// without going through the superclass.
        	PluginType result = (PluginType)messenger.sendRequest().decodeObject();
        	messenger.free();
        	return result;
        } 
        else 
        {
        	return type;
        }
    }
    public boolean isEnabled()
    {
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(33);
        	boolean result = messenger.sendRequest().decodeBoolean();
        	messenger.free();
        	return result;
        } 
        else 
        {
        	return enabled;
        }
    }
    public String open()
    {
        if ((coordinationState & 4) != 0) 
        {
        	// Lifecycle calls such as open, prepare, shutdown and startup each return a String.
        	// Forwarded, that string is decoded from the reply; locally it comes from the
        	// superclass.
        	ClientMessenger messenger = getClientMessenger(34);
        	String result = (String)messenger.sendRequest().decodeObject();
        	messenger.free();
        	return result;
        } 
        else 
        {
        	return super.open();
        }
    }
    public String prepare()
    {
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(35);
        	String result = (String)messenger.sendRequest().decodeObject();
        	messenger.free();
        	return result;
        } 
        else
        {
        	return super.prepare();
        }
    }
    /**
     * Unlike the other setters, setActive tests 0xc. Its local branch calls the superclass instead
     * of writing a field through the transaction.
     */
    public void setActive(boolean active)
    {
    	if ((coordinationState & 0xc) != 0) 
    	{
    		ClientMessenger messenger = getClientMessenger(36);
    		messenger.encodeBoolean(active);
    		messenger.sendRequest();
    		messenger.free();
    	} 
    	else 
    	{
    		super.setActive(active);
    	}
    }
    public void setEnabled(boolean enabled)
    {
        if ((coordinationState & 4) != 0) 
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
    			AbstractTransaction transaction = getTransaction();
    			transaction.update(this, "enabled", new Boolean(enabled), "objectUpdated");
    			this.enabled = enabled;
    			transaction.commitStatement();
    		} 
        	else 
        	{
        		this.enabled = enabled;
        	}
        }
    }
    public void setType(PluginType type)
    {
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(38);
        	// The PluginType is sent as a coordinated object. Locally, the same reference is
        	// recorded in the transaction and stored.
        	messenger.encodeCoordinatedObject(type);
        	messenger.sendRequest();
        	messenger.free();
        } 
        else 
        {
        	if (localId != 0)
    		{
    			AbstractTransaction transaction = getTransaction();
    			transaction.update(this, "type", type, "objectUpdated");
    			this.type = type;
    			transaction.commitStatement();
    		} 
        	else
        	{
        		this.type = type;
        	}
        }
    }
    public String shutdown()
    {
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(39);
        	String result = (String)messenger.sendRequest().decodeObject();
        	messenger.free();
        	return result;
        } 
        else 
        {
        	return super.shutdown();
        }
    }
    public String startup()
    {
        if ((coordinationState & 4) != 0) 
        {
        	ClientMessenger messenger = getClientMessenger(40);
        	String result = (String)messenger.sendRequest().decodeObject();
        	messenger.free();
        	return result;
        } 
        else 
        {
        	return super.startup();
        }
    }
    
    /**
     * Index 41, under the 0xc mask, with no arguments and no reply.
     */
    public void doStartupAction()
    {
    	if ((coordinationState & 0xc) != 0) 
    	{
    		ClientMessenger messenger = getClientMessenger(41);
    		messenger.sendRequest();
    		messenger.free();
    	} 
    	else
    	{
    		super.doStartupAction();
    	}
    }
    
//	===========================================================================
//	Mediators
//	===========================================================================
 
    public ReportBinder getBinder() 
    {
    	// The mediators use the 0xc mask, so in either forwarding state the binder and the
    	// semaphore come back decoded from the reply rather than from this instance.
    	if ((coordinationState & 0xc) != 0) 
    	{
    		ClientMessenger messenger = getClientMessenger(42);
    		ReportBinder result = (ReportBinder)messenger.sendRequest().decodeObject();
    		messenger.free();
    		return result;
    	} 
    	else 
    	{
    		return super.getBinder();
    	}
    }
    public CoordinatedSemaphore getSemaphore()
    {
    	if ((coordinationState & 0xc) != 0) 
    	{
    		ClientMessenger messenger = getClientMessenger(43);
    		CoordinatedSemaphore result = 
    			(CoordinatedSemaphore)messenger.sendRequest().decodeObject();
    		messenger.free();
    		return result;
    	} 
    	else
    	{
    		return super.getSemaphore();
    	}
    }

//	===========================================================================
//	Exported Methods
//	===========================================================================

	public void testBody()
	{
		// testBody is the one name listed by getExportDescriptors. It is forwarded under the 4 bit
		// with index 45.
		if ((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(45);
			messenger.sendRequest();
			messenger.free();
		} 
		else 
		{
			super.testBody();
		}
	}

//	===========================================================================
//	State Management
//	===========================================================================

    public boolean isCoordinated()
    {
        // Returns true without checking coordinationState, so the answer is the same in every
        // state, including 0.
        return true;
    }
	/**
	 * Writes coordinationState first, as a short, and then every field in a fixed order.
	 * decodeState reads them back in exactly this order, so adding, removing or reordering a field
	 * has to be done in both methods at once.
	 */
	public void encodeState(TransportOutputStream stream)
	{
        stream.encodeShort(coordinationState);
        stream.encodeString(name);
        stream.encodeString(description);
        stream.encodeString(caption);
        stream.encodeBoolean(installed);
        // References to other coordinated objects go through encodeCoordinatedObject; sets and
        // sequences go through encodeCollection.
        stream.encodeCoordinatedObject(superelement);
        stream.encodeCollection(subelements);
        stream.encodeCoordinatedObject(primaryFacet);
        stream.encodeCollection(subfacets);
        stream.encodeInteger(availability);
        stream.encodeBoolean(inUse);
        stream.encodeCollection(tasks);
        stream.encodeBoolean(enabled);
        stream.encodeCoordinatedObject(type);
        stream.encodeString(testsDirectory);
        stream.encodeCollection(semaphores);
        stream.encodeCoordinatedObject(binder);
        // lock is the only field written with encodeReference.
        stream.encodeReference(lock);
        stream.encodeBoolean(testComplete);
        stream.encodeCoordinatedObject(storageProbe);
        stream.encodeCoordinatedObject(rollbackProbe);
        stream.encodeCoordinatedObject(deletionProbe);
    }
    public void decodeState(TransportInputStream stream)
	{
        // coordinationState is restored first, so the forwarding mode of this instance comes from
        // the stream along with the field values.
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
        enabled = stream.decodeBoolean();
        type = (PluginType)stream.decodeObject();
        testsDirectory = (String)stream.decodeObject();
        semaphores = (Sequence)stream.decodeObject();
        binder = (ReportBinder)stream.decodeObject();
       // lock is read back as a plain Object with no cast.
       lock = stream.decodeObject();
        testComplete = stream.decodeBoolean();
        storageProbe = (TransactionProbe)stream.decodeObject();
        rollbackProbe = (TransactionProbe)stream.decodeObject();
        deletionProbe = (TransactionProbe)stream.decodeObject();
    }
	/**
	 * Every line casts source to DatabaseTransactionTestX, so any other CoordinatedObject throws
	 * ClassCastException on the first line. coordinationState is not copied, so this instance
	 * keeps its own forwarding mode. Object and collection fields are assigned by reference, so
	 * afterwards both instances share the same sets, sequence, binder, lock and probes.
	 */
	public void copyFrom(CoordinatedObject source)
	{
        name = ((DatabaseTransactionTestX)source).name;
        description = ((DatabaseTransactionTestX)source).description;
        caption = ((DatabaseTransactionTestX)source).caption;
        installed = ((DatabaseTransactionTestX)source).installed;
        superelement = ((DatabaseTransactionTestX)source).superelement;
        subelements = ((DatabaseTransactionTestX)source).subelements;
        primaryFacet = ((DatabaseTransactionTestX)source).primaryFacet;
        subfacets = ((DatabaseTransactionTestX)source).subfacets;
        availability = ((DatabaseTransactionTestX)source).availability;
        inUse = ((DatabaseTransactionTestX)source).inUse;
        tasks = ((DatabaseTransactionTestX)source).tasks;
        enabled = ((DatabaseTransactionTestX)source).enabled;
        type = ((DatabaseTransactionTestX)source).type;
        testsDirectory = ((DatabaseTransactionTestX)source).testsDirectory;
        semaphores = ((DatabaseTransactionTestX)source).semaphores;
        binder = ((DatabaseTransactionTestX)source).binder;
        lock = ((DatabaseTransactionTestX)source).lock;
        testComplete = ((DatabaseTransactionTestX)source).testComplete;
        storageProbe = ((DatabaseTransactionTestX)source).storageProbe;
        rollbackProbe = ((DatabaseTransactionTestX)source).rollbackProbe;
        deletionProbe = ((DatabaseTransactionTestX)source).deletionProbe;
    }
	
//	===========================================================================
//	Static Queries
//	===========================================================================

	/**
	 * Returns descriptors for methods exported by this class. 
	 * @return String[] An array of exported method descriptors.
	 */
	public static String[] getExportDescriptors()
	{
		// The array holds the exported method name testBody followed by a null entry.
		return new String[] 
		{ 
			"testBody",
			null
		};
	}
}
