/*
 * Wraps DirectoryServerTests so that each overridden method either forwards the call through a
 * ClientMessenger or runs locally, depending on bits of coordinationState. Forwarding gets a
 * messenger by a fixed per-method index, encodes the arguments in parameter order, calls
 * sendRequest, decodes any result from the returned stream and then frees the messenger. Locally,
 * getters read inherited fields or defer to the superclass, and most setters record the change in
 * the current transaction when localId is nonzero. encodeState and decodeState carry
 * coordinationState and the field values over transport streams in one fixed order, and copyFrom
 * copies the same fields from another instance.
 */
package com.solvino.coordinator.testHarness;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.PluginType;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Every forwarding branch uses the same call order: getClientMessenger, encode the arguments,
 * sendRequest, decode the result if there is one, then free. Each method passes its own index to
 * getClientMessenger, and overloads get different indices, so an index must not be reused when a
 * method is added.
 */
public class DirectoryServerTestsX
	extends com.solvino.coordinator.testHarness.DirectoryServerTests
{
	/**
	 * The mask 0xc tests two bits, so this call is forwarded when either bit is set. The property
	 * accessors further down test only bit 4 and stay local when only the other bit is set.
	 */
	public void deleteMaster()
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger = getClientMessenger(0);
			messenger.sendRequest();
			messenger.free();
		}
		else super.deleteMaster();
	}

	/**
	 * Same two-bit test as deleteMaster. This call sends no arguments and ignores the reply
	 * stream.
	 */
	public void disableResourceCommits()
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger = getClientMessenger(1);
			messenger.sendRequest();
			messenger.free();
		}
		else super.disableResourceCommits();

	}

	/**
	 * The query text is encoded before the filter, matching the parameter order. The stream order
	 * is the only thing that tells the two arguments apart.
	 */
	public Sequence performQuery(java.lang.String queryText, Filter applicationFilter)
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger = getClientMessenger(2);
			messenger.encodeString(queryText);
			messenger.encodeCoordinatedObject(applicationFilter);
			// sendRequest returns the reply stream, and methods with no result ignore it.
			// The reply is decoded before free, and the cast throws ClassCastException if the
			// decoded object is not a Sequence.
			Sequence result = (Sequence) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return super.performQuery(queryText, applicationFilter);
	}

	/**
	 * This call forwards with no arguments and no result, and otherwise defers to the superclass.
	 */
	public void purgeMaster()
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger = getClientMessenger(3);
			messenger.sendRequest();
			messenger.free();
		}
		else super.purgeMaster();

	}

	/**
	 * The boolean result is read with decodeBoolean from the stream that sendRequest returns, not
	 * with decodeObject and a cast.
	 */
	public boolean storeMaster()
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger = getClientMessenger(4);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else return super.storeMaster();
	}

	/**
	 * This overload uses index 5 instead of 4, so the receiver can tell it apart from the
	 * no-argument storeMaster. Its connection argument is encoded as a coordinated object.
	 */
	public boolean storeMaster(DatabaseConnection applicationConnection)
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger = getClientMessenger(5);
			messenger.encodeCoordinatedObject(applicationConnection);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else return super.storeMaster(applicationConnection);
	}

	/**
	 * This method forwards only on bit 4. The local branch returns the name field directly instead
	 * of deferring to the superclass.
	 */
	public java.lang.String privateGetName()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(6);
			java.lang.String result = (java.lang.String) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return name;
	}

	/**
	 * There are three outcomes: forward when bit 4 is set, assign through the transaction when
	 * localId is nonzero, or assign the field directly when localId is 0.
	 */
	public void setName(java.lang.String name)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(7);
			messenger.encodeString(name);
			messenger.sendRequest();
			messenger.free();
		}
		else if (localId != 0)
		{
			AbstractTransaction transaction = getTransaction();
			// update receives the object, the field name, the new value and the event label before
			// the field changes. commitStatement runs only after the assignment, so the field
			// already holds the new value when the statement is committed.
			transaction.update(this, "name", name, "objectUpdated");
			this.name = name;
			transaction.commitStatement();
		}
		else this.name = name;
	}

	public java.lang.String getCaption()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(8);
			java.lang.String result = (java.lang.String) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return caption;
	}

	public java.lang.String getDescription()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(9);
			java.lang.String result = (java.lang.String) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return description;
	}

	/**
	 * Unlike getPrimaryFacet, the local branch here defers to the superclass instead of reading a
	 * field.
	 */
	public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(11);
			com.solvino.coordinator.systemMgr.ManagedSystemElement result = (com.solvino.coordinator.systemMgr.ManagedSystemElement) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return super.getPhysicalFacet();
	}

	public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(12);
			com.solvino.coordinator.systemMgr.ManagedSystemElement result = (com.solvino.coordinator.systemMgr.ManagedSystemElement) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return primaryFacet;
	}

	/**
	 * The forwarded reply is decoded as an object and cast to String. The local branch defers to
	 * the superclass.
	 */
	public java.lang.String getStatusDescription()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(13);
			java.lang.String result = (java.lang.String) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return super.getStatusDescription();
	}

	/**
	 * Both overloads of getSubelements forward on bit 4. This one returns an IdentitySet cast from
	 * the decoded object.
	 */
	public com.solvino.coordinator.utilities.IdentitySet getSubelements()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(14);
			com.solvino.coordinator.utilities.IdentitySet result = (com.solvino.coordinator.utilities.IdentitySet) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return super.getSubelements();
	}

	/**
	 * The class argument is encoded with encodeClass, and the reply is cast to Sequence instead of
	 * IdentitySet.
	 */
	public Sequence getSubelements(java.lang.Class aClass)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(15);
			messenger.encodeClass(aClass);
			Sequence result = (Sequence) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return super.getSubelements(aClass);
	}

	public com.solvino.coordinator.utilities.IdentitySet getSubfacets()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(16);
			com.solvino.coordinator.utilities.IdentitySet result = (com.solvino.coordinator.utilities.IdentitySet) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return super.getSubfacets();
	}

	public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(17);
			com.solvino.coordinator.systemMgr.ManagedSystemElement result = (com.solvino.coordinator.systemMgr.ManagedSystemElement) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return superelement;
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
		else return installed;
	}

	/**
	 * The forwarded reply is cast to TransactionEvent. A reply of any other type throws
	 * ClassCastException.
	 */
	public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(19);
			com.solvino.coordinator.transactionMgr.TransactionEvent result = (com.solvino.coordinator.transactionMgr.TransactionEvent) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return super.refreshMaster();
	}

	/**
	 * The other element is encoded as a coordinated object, and the comparison result comes back
	 * through decodeBoolean.
	 */
	public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement otherElement)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(20);
			messenger.encodeCoordinatedObject(otherElement);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else return super.representsSameThingAs(otherElement);
	}

	/**
	 * This setter follows the same three-way pattern as setName: forward, update through the
	 * transaction, or plain assignment when localId is 0.
	 */
	public void setCaption(java.lang.String caption)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(21);
			messenger.encodeString(caption);
			messenger.sendRequest();
			messenger.free();
		}
		else if (localId != 0)
		{
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "caption", caption, "objectUpdated");
			this.caption = caption;
			transaction.commitStatement();
		}
		else this.caption = caption;
	}

	public void setDescription(java.lang.String description)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(22);
			messenger.encodeString(description);
			messenger.sendRequest();
			messenger.free();
		}
		else if (localId != 0)
		{
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "description", description, "objectUpdated");
			this.description = description;
			transaction.commitStatement();
		}
		else this.description = description;
	}

	/**
	 * The local transactional branch boxes the primitive before passing it to update.
	 */
	public void setInstalled(boolean installed)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(23);
			messenger.encodeBoolean(installed);
			messenger.sendRequest();
			messenger.free();
		}
		else if (localId != 0)
		{
			AbstractTransaction transaction = getTransaction();
			// update takes the value as an object, so the boolean is wrapped in a Boolean here.
			transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
			this.installed = installed;
			transaction.commitStatement();
		}
		else this.installed = installed;
	}

	/**
	 * The local branch hands the field name and value to updateParentField instead of the
	 * transaction path, and it does not check localId itself.
	 */
	public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement primaryFacet)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(24);
			messenger.encodeCoordinatedObject(primaryFacet);
			messenger.sendRequest();
			messenger.free();
		}
		else updateParentField("primaryFacet", primaryFacet);
	}

	/**
	 * This method matches setPrimaryFacet: forward on bit 4, otherwise call updateParentField with
	 * the superelement field name.
	 */
	public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement superelement)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(25);
			messenger.encodeCoordinatedObject(superelement);
			messenger.sendRequest();
			messenger.free();
		}
		else updateParentField("superelement", superelement);
	}

	/**
	 * result is declared before the branch but is assigned only on the forwarding path. The local
	 * path returns the availability field.
	 */
	public int getAvailability()
	{
		int result;
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(26);
			result = messenger.sendRequest().decodeInteger();
			messenger.free();
			return result;
		}
		else return availability;
	}

	public IdentitySet getTasks()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(27);
			IdentitySet result = (IdentitySet) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return super.getTasks();
	}

	public boolean isInUse()
	{
		boolean result;
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(28);
			result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else return inUse;
	}

	/**
	 * The int is sent with encodeInteger when forwarded. For the transaction, it is boxed as an
	 * Integer.
	 */
	public void setAvailability(int availability)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(29);
			messenger.encodeInteger(availability);
			messenger.sendRequest();
			messenger.free();
		}
		else if (localId != 0)
		{
			AbstractTransaction transaction = getTransaction();
			// Boxing is needed because update accepts the value as an object.
			transaction.update(this, "availability", new Integer(availability), "objectUpdated");
			this.availability = availability;
			transaction.commitStatement();
		}
		else this.availability = availability;
	}

	/**
	 * This setter follows the same pattern as setInstalled, with the value boxed as a Boolean for
	 * update.
	 */
	public void setInUse(boolean inUse)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(30);
			messenger.encodeBoolean(inUse);
			messenger.sendRequest();
			messenger.free();
		}
		else if (localId != 0)
		{
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "inUse", new Boolean(inUse), "objectUpdated");
			this.inUse = inUse;
			transaction.commitStatement();
		}
		else this.inUse = inUse;
	}

	/**
	 * The decoded object is cast to a String array. The local branch defers to the superclass.
	 */
	public String[] getConfigurableAttributes()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(31);
			String[] result = (String[]) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return super.getConfigurableAttributes();
	}

	/**
	 * The local branch returns the type field. The forwarded reply is cast to PluginType.
	 */
	public PluginType getType()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(32);
			PluginType result = (PluginType) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return type;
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
		else return enabled;
	}

	public String open()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(34);
			String result = (String) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return super.open();
	}

	public String prepare()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(35);
			String result = (String) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return super.prepare();
	}

	/**
	 * Like the master operations, this method tests the two-bit mask 0xc rather than bit 4 alone.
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
		else super.setActive(active);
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
		else if (localId != 0)
		{
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "enabled", new Boolean(enabled), "objectUpdated");
			this.enabled = enabled;
			transaction.commitStatement();
		}
		else this.enabled = enabled;
	}

	/**
	 * PluginType is encoded as a coordinated object when forwarded. Locally, the same
	 * transactional update used by the other setters applies.
	 */
	public void setType(PluginType type)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(38);
			messenger.encodeCoordinatedObject(type);
			messenger.sendRequest();
			messenger.free();
		}
		else if (localId != 0)
		{
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "type", type, "objectUpdated");
			this.type = type;
			transaction.commitStatement();
		}
		else this.type = type;
	}

	/**
	 * shutdown and startup both return the String decoded from the reply when forwarded.
	 */
	public String shutdown()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(39);
			String result = (String) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return super.shutdown();
	}

	public String startup()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(40);
			String result = (String) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return super.startup();
	}

	/**
	 * deleteUsers, doStartupAction, retrieveUsers, storeUser and storeUsers are the five methods
	 * listed in getExportDescriptors, and they use indices 41 to 45.
	 */
	public void deleteUsers()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(41);
			messenger.sendRequest();
			messenger.free();
		}
		else super.deleteUsers();
	}

	public void doStartupAction()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(42);
			messenger.sendRequest();
			messenger.free();
		}
		else super.doStartupAction();
	}

	public void retrieveUsers()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(43);
			messenger.sendRequest();
			messenger.free();
		}
		else super.retrieveUsers();
	}

	/**
	 * The user name is the only encoded argument. The forwarded call ignores the reply stream.
	 */
	public void storeUser(String userName)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(44);
			messenger.encodeString(userName);
			messenger.sendRequest();
			messenger.free();
		}
		else super.storeUser(userName);
	}

	public void storeUsers()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(45);
			messenger.sendRequest();
			messenger.free();
		}
		else super.storeUsers();
	}

	/**
	 * Writes coordinationState first and then each field in a fixed order. decodeState must read
	 * the same fields in exactly this order, so a field added here must be added at the same
	 * position there.
	 */
	public void encodeState(TransportOutputStream stream)
	{
		// coordinationState is written with encodeShort, and decodeState reads it back with
		// decodeShort.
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
		stream.encodeBoolean(enabled);
		stream.encodeCoordinatedObject(type);
	}

	/**
	 * Reads the fields in the order encodeState writes them. Strings and collections written with
	 * encodeString or encodeCollection are read back with decodeObject and then cast. If the order
	 * differs, every later field is read from the wrong place in the stream.
	 */
	public void decodeState(TransportInputStream stream)
	{
		coordinationState = stream.decodeShort();
		name = (java.lang.String) stream.decodeObject();
		description = (java.lang.String) stream.decodeObject();
		caption = (java.lang.String) stream.decodeObject();
		installed = stream.decodeBoolean();
		superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement) stream.decodeObject();
		subelements = (com.solvino.coordinator.utilities.IdentitySet) stream.decodeObject();
		primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement) stream.decodeObject();
		subfacets = (com.solvino.coordinator.utilities.IdentitySet) stream.decodeObject();
		availability = stream.decodeInteger();
		inUse = stream.decodeBoolean();
		tasks = (com.solvino.coordinator.utilities.IdentitySet) stream.decodeObject();
		enabled = stream.decodeBoolean();
		type = (com.solvino.coordinator.systemMgr.PluginType) stream.decodeObject();
	}

	/* (non-Javadoc)
	 * @see com.solvino.coordinator.CoordinatedObject#isCoordinated()
	 */
	public boolean isCoordinated() 
	{
		// Returns true no matter what coordinationState holds.
		return true;
	}

	/**
	 * Throws ClassCastException if anObject is not a DirectoryServerTestsX. Only references are
	 * assigned, so collections such as subelements and tasks end up shared with the source.
	 * coordinationState and localId are not copied.
	 */
	public void copyFrom(CoordinatedObject anObject)
	{
		name = ((com.solvino.coordinator.testHarness.DirectoryServerTestsX) anObject).name;
		description = ((com.solvino.coordinator.testHarness.DirectoryServerTestsX) anObject).description;
		caption = ((com.solvino.coordinator.testHarness.DirectoryServerTestsX) anObject).caption;
		installed = ((com.solvino.coordinator.testHarness.DirectoryServerTestsX) anObject).installed;
		superelement = ((com.solvino.coordinator.testHarness.DirectoryServerTestsX) anObject).superelement;
		subelements = ((com.solvino.coordinator.testHarness.DirectoryServerTestsX) anObject).subelements;
		primaryFacet = ((com.solvino.coordinator.testHarness.DirectoryServerTestsX) anObject).primaryFacet;
		subfacets = ((com.solvino.coordinator.testHarness.DirectoryServerTestsX) anObject).subfacets;
		availability = ((com.solvino.coordinator.testHarness.DirectoryServerTestsX) anObject).availability;
		inUse = ((com.solvino.coordinator.testHarness.DirectoryServerTestsX) anObject).inUse;
		tasks = ((com.solvino.coordinator.testHarness.DirectoryServerTestsX) anObject).tasks;
		enabled = ((com.solvino.coordinator.testHarness.DirectoryServerTestsX) anObject).enabled;
		type = ((com.solvino.coordinator.testHarness.DirectoryServerTestsX) anObject).type;
	}

	/**
	 * The descriptors for the methods exported by the coordinated class.
	 */
	public static String[] getExportDescriptors() 
	{
		// The entries are read in pairs: a method name, then its parameter type descriptor, or
		// null for a method with no parameters. "Ljava/lang/String;" is the JVM descriptor for the
		// single String parameter of storeUser.
		return new String[] 
		{
			"deleteUsers", null,
			"doStartupAction", null,
			"retrieveUsers", null,
			"storeUser", "Ljava/lang/String;",
			"storeUsers", null,
		};
	}

	/**
	 * Adds nothing beyond the superclass constructor. All state comes from the inherited fields,
	 * from decodeState or from copyFrom.
	 */
	public DirectoryServerTestsX() 
	{
		super();
	}
}
