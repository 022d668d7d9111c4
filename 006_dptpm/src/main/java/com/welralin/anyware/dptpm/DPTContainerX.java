package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.storage.Cache;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.RedundancyGroup;
import com.welralin.anyware.storage.SnapshotConnection;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.StorageUnit;
import com.welralin.anyware.storage.StripeSet;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Coordinated DPTContainer. When the coordination state has the tested bits
 * set (4, or 4 and 8 as 0xc), a call is sent through a ClientMessenger;
 * otherwise it is handled locally.
 */
public class DPTContainerX extends DPTContainer
{
	/**
	 * deleteMaster Method Doc
	 */
	public void deleteMaster() 
	{
		// 0xc is binary 1100, which covers bits 4 and 8. The call is forwarded when either bit is
		// set. Methods that test only 4 stay local when just bit 8 is set, so this group forwards
		// in more states.
		if((coordinationState & 0xc) != 0) 
		{
			// The number passed to getClientMessenger identifies the method to the receiver. Each
			// number is used once in this class, and each overload gets its own number, as
			// storeMaster does with 4 and 5.
			ClientMessenger messenger = getClientMessenger(0);
			messenger.sendRequest();
			// free() runs only after sendRequest has returned. No reply is read, because this
			// method returns nothing.
			messenger.free();
		}
		else
		{
			// Relay the message to the base class method;
			super.deleteMaster();
		}
	}
	/**
	 * disableResourceCommits Method Doc
	 */
	public void disableResourceCommits() 
	{
		// This uses the wider 0xc test, like deleteMaster and purgeMaster.
		if((coordinationState & 0xc) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(1);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Relay the message to the base class method;
			super.disableResourceCommits();
		}
	}
	/**
	 * performQuery Method Doc
	 * @param queryName String
	 * @param parameter com.solvino.coordinator.queryMgr.Filter
	 */
	public com.solvino.coordinator.utilities.Sequence performQuery(String queryName, com.solvino.coordinator.queryMgr.Filter parameter) 
	{
		// The 0xc test means a query is forwarded whenever bit 4 or bit 8 is set.
		if((coordinationState & 0xc) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(2);
			// The encode order is the wire order: queryName first, then the filter. Swapping the
			// two calls would hand the receiver the values in the wrong slots.
			messenger.encodeString(queryName);
			messenger.encodeCoordinatedObject(parameter);
			// The reply is cast to TransportInputStream and decoded into a Sequence before free()
			// releases the messenger.
			com.solvino.coordinator.utilities.Sequence result = (com.solvino.coordinator.utilities.Sequence)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.performQuery(queryName, parameter);
		}
	}
	/**
	 * purgeMaster Method Doc
	 */
	public void purgeMaster() 
	{
		if((coordinationState & 0xc) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(3);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Relay the message to the base class method;
			super.purgeMaster();
		}
	}
	/**
	 * storeMaster Method Doc
	 */
	public boolean storeMaster() 
	{
		// This is the same 0xc test as the other master operations.
		if((coordinationState & 0xc) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(4);
			// A primitive result is read with decodeBoolean straight from the reply, so no cast of
			// the value is needed.
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.storeMaster();
		}
	}
	/**
	 * storeMaster Method Doc
	 * @param databaseConnection com.solvino.coordinator.databaseMgr.DatabaseConnection
	 */
	public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection databaseConnection) 
	{
		if((coordinationState & 0xc) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(5);
			// Message 5 differs from message 4 only by carrying the connection, which lets the
			// receiver tell the two storeMaster overloads apart.
			messenger.encodeCoordinatedObject(databaseConnection);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.storeMaster(databaseConnection);
		}
	}
	public String privateGetName() 
	{
		// Only bit 4 is tested here, unlike the master and delete operations, which also forward
		// on bit 8.
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(6);
			String result = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Locally, the field is returned as is, without calling the base class.
			return name;
		}
	}
	public void setName(String newName) 
	{
		// Setters forward the new value when bit 4 is set. Otherwise they change the field here.
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(7);
			messenger.encodeString(newName);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Objects with a local id record the change in the transaction
			if ( localId != 0 )
			{
				// The update is recorded with the new value before the field changes, and
				// commitStatement runs after the assignment. The recorded value and the field
				// therefore agree when the statement is committed.
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
				transaction.update(this,
				"name",
				newName,
				"objectUpdated");
				name = newName;
                transaction.commitStatement();
			}
			else
			{
				// With localId 0, the field changes without any transaction record or event.
				name = newName;
			}
		}
	}
	public String getCaption() 
	{
		if((coordinationState & 4) != 0) 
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
		if((coordinationState & 4) != 0) 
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
	public ManagedSystemElement getPhysicalFacet() 
	{
		if((coordinationState & 4) != 0) 
		{
			// Message 11 follows 9. No method in this class uses 10.
			ClientMessenger messenger = getClientMessenger(11);
			ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.getPhysicalFacet();
		}
	}
	public ManagedSystemElement getPrimaryFacet() 
	{
		// Unlike getPhysicalFacet, the local branch returns the field directly instead of calling
		// the base class.
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(12);
			ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return primaryFacet;
		}
	}
	/**
	 * getStatusDescription Method Doc
	 */
	public String getStatusDescription() 
	{
		if((coordinationState & 4) != 0) 
		{
			// Message 94 is out of sequence with its neighbours. The number, not the method's
			// position in the class, pairs it with the receiver.
			ClientMessenger messenger = getClientMessenger(94);
			String result = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.getStatusDescription();
		}
	}
	public IdentitySet getSubelements() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(14);
			IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.getSubelements();
		}
	}
	public Sequence getSubelements(Class elementClass) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(15);
			// The Class argument is sent with encodeClass. The reply is decoded as a Sequence,
			// whereas the no-argument overload gets an IdentitySet.
			messenger.encodeClass(elementClass);
			Sequence result = (Sequence)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.getSubelements(elementClass);
		}
	}
	public IdentitySet getSubfacets() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(16);
			IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.getSubfacets();
		}
	}
	public ManagedSystemElement getSuperelement() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(17);
			ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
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
		if((coordinationState & 4) != 0) 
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
	public TransactionEvent refreshMaster() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(19);
			TransactionEvent result = (TransactionEvent)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.refreshMaster();
		}
	}
	public boolean representsSameThingAs(ManagedSystemElement element) 
	{
		if((coordinationState & 4) != 0) 
		{
			// Three representsSameThingAs overloads use messages 31, 75 and 115. The static type
			// of the argument chooses the overload, so each overload keeps its own number.
			ClientMessenger messenger = getClientMessenger(31);
			messenger.encodeCoordinatedObject(element);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.representsSameThingAs(element);
		}
	}
	public void setCaption(String newCaption) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(21);
			messenger.encodeString(newCaption);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Objects with a local id record the change in the transaction
			if ( localId != 0 )
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
				transaction.update(this,
				"caption",
				newCaption,
				"objectUpdated");
				caption = newCaption;
                transaction.commitStatement();
			}
			else
			{
				caption = newCaption;
			}
		}
	}
	public void setDescription(String newDescription) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(22);
			messenger.encodeString(newDescription);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Objects with a local id record the change in the transaction
			if ( localId != 0 )
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
				transaction.update(this,
				"description",
				newDescription,
				"objectUpdated");
				description = newDescription;
                transaction.commitStatement();
			}
			else
			{
				description = newDescription;
			}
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
		}
		else
		{
			// Objects with a local id record the change in the transaction
			if ( localId != 0 )
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
				// Primitive values are boxed as Boolean, Integer or Long because the transaction
				// record takes an object value.
				transaction.update(this,
				"installed",
				new Boolean (value),
				"objectUpdated");
				installed = value;
                transaction.commitStatement();
			}
			else
			{
				installed = value;
			}
		}
	}
	public void setPrimaryFacet(ManagedSystemElement element) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(24);
			messenger.encodeCoordinatedObject(element);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Parent links go through updateParentField instead of the update/commitStatement
			// steps used for plain fields.
			updateParentField("primaryFacet", element);
		}
	}
	public void setSuperelement(ManagedSystemElement element) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(25);
			messenger.encodeCoordinatedObject(element);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			updateParentField("superelement", element);
		}
	}
	public int getAvailability() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(26);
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
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(27);
			IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.getTasks();
		}
	}
	public boolean isInUse() 
	{
		if((coordinationState & 4) != 0) 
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
	public void setAvailability(int state) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(29);
			messenger.encodeInteger(state);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Objects with a local id record the change in the transaction
			if ( localId != 0 )
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
				// availability is recorded under "containerStateChanged", not "objectUpdated" like
				// most other plain fields.
				transaction.update(this,
				"availability",
				new Integer (state),
				"containerStateChanged");
				availability = state;
                transaction.commitStatement();
			}
			else
			{
				availability = state;
			}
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
		}
		else
		{
			// Objects with a local id record the change in the transaction
			if ( localId != 0 )
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
				transaction.update(this,
				"inUse",
				new Boolean (value),
				"objectUpdated");
				inUse = value;
                transaction.commitStatement();
			}
			else
			{
				inUse = value;
			}
		}
	}
	public void coalesceSubSpaces() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(32);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Relay the message to the base class method;
			super.coalesceSubSpaces();
		}
	}
	public boolean delete(boolean flag) 
	{
		// delete(boolean) tests only bit 4, while deleteContainer and pmDelete use the wider 0xc
		// test.
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(33);
			messenger.encodeBoolean(flag);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.delete(flag);
		}
	}
	public int getArrayPositionIndex() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(34);
			int result = messenger.sendRequest().decodeInteger();
			messenger.free();
			return result;
		}
		else
		{
			return arrayPositionIndex;
		}
	}
	public int getBlockSize() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(35);
			int result = messenger.sendRequest().decodeInteger();
			messenger.free();
			return result;
		}
		else
		{
			return blockSize;
		}
	}
	public long getNumberOfBlocks() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(36);
			// A long result is read with decodeLong. The decode call must match the type the
			// receiver writes.
			long result = messenger.sendRequest().decodeLong();
			messenger.free();
			return result;
		}
		else
		{
			return numberOfBlocks;
		}
	}
	public IdentitySet getOsPartitions() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(37);
			IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.getOsPartitions();
		}
	}
	public long getSize() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(38);
			long result = messenger.sendRequest().decodeLong();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.getSize();
		}
	}
	public long getStartBlock() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(39);
			long result = messenger.sendRequest().decodeLong();
			messenger.free();
			return result;
		}
		else
		{
			return startBlock;
		}
	}
	public IdentitySet getSubspaces() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(40);
			IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.getSubspaces();
		}
	}
	public StorageSpace getSuperspace() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(41);
			StorageSpace result = (StorageSpace)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return superspace;
		}
	}
	public StorageUnit getUnit() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(42);
			StorageUnit result = (StorageUnit)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.getUnit();
		}
	}
	public boolean isOsVisible() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(43);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			return osVisible;
		}
	}
	public boolean isUtilized() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(44);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			return utilized;
		}
	}
	public void setArrayPositionIndex(int index) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(45);
			messenger.encodeInteger(index);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Objects with a local id record the change in the transaction
			if ( localId != 0 )
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
				transaction.update(this,
				"arrayPositionIndex",
				new Integer (index),
				"objectUpdated");
				arrayPositionIndex = index;
                transaction.commitStatement();
			}
			else
			{
				arrayPositionIndex = index;
			}
		}
	}
	public void setBlockSize(int size) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(46);
			messenger.encodeInteger(size);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Objects with a local id record the change in the transaction
			if ( localId != 0 )
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
				transaction.update(this,
				"blockSize",
				new Integer (size),
				"objectUpdated");
				blockSize = size;
                transaction.commitStatement();
			}
			else
			{
				blockSize = size;
			}
		}
	}
	public void setNumberOfBlocks(long number) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(47);
			messenger.encodeLong(number);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Objects with a local id record the change in the transaction
			if ( localId != 0 )
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
				transaction.update(this,
				"numberOfBlocks",
				new Long (number),
				"objectUpdated");
				numberOfBlocks = number;
                transaction.commitStatement();
			}
			else
			{
				numberOfBlocks = number;
			}
		}
	}
	public void setOsVisible(boolean value) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(48);
			messenger.encodeBoolean(value);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Objects with a local id record the change in the transaction
			if ( localId != 0 )
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
				transaction.update(this,
				"osVisible",
				new Boolean (value),
				"objectUpdated");
				osVisible = value;
                transaction.commitStatement();
			}
			else
			{
				osVisible = value;
			}
		}
	}
	public void setStartBlock(long block) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(49);
			messenger.encodeLong(block);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Objects with a local id record the change in the transaction
			if ( localId != 0 )
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
				transaction.update(this,
				"startBlock",
				new Long (block),
				"objectUpdated");
				startBlock = block;
                transaction.commitStatement();
			}
			else
			{
				startBlock = block;
			}
		}
	}
	public void setSuperspace(StorageSpace space) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(50);
			messenger.encodeCoordinatedObject(space);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			updateParentField("superspace", space);
		}
	}
	public void setUnit(StorageUnit newUnit) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(51);
			messenger.encodeCoordinatedObject(newUnit);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// unit, cache and snapshot are set through updateOneToOneField, unlike the parent
			// links set through updateParentField.
			updateOneToOneField("unit", newUnit);
		}
	}
	public void setUtilized(boolean value) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(52);
			messenger.encodeBoolean(value);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Objects with a local id record the change in the transaction
			if ( localId != 0 )
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
				transaction.update(this,
				"utilized",
				new Boolean (value),
				"objectUpdated");
				utilized = value;
                transaction.commitStatement();
			}
			else
			{
				utilized = value;
			}
		}
	}
	public Status assignSpare(IdentitySet spares) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(53);
			// The spare set is sent with encodeCollection, and the reply is decoded as a Status
			// object.
			messenger.encodeCollection(spares);
			Status result = (Status)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.assignSpare(spares);
		}
	}
	public boolean blinkDrives() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(54);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.blinkDrives();
		}
	}
	public Status deleteContainer(boolean flag) 
	{
		// deleteContainer forwards on either bit 4 or bit 8.
		if((coordinationState & 0xc) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(55);
			messenger.encodeBoolean(flag);
			Status result = (Status)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.deleteContainer(flag);
		}
	}
	public Status extendFS() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(56);
			Status result = (Status)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.extendFS();
		}
	}
	public Cache getCache() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(57);
			Cache result = (Cache)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return cache;
		}
	}
	public int getCimStatus() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(58);
			int result = messenger.sendRequest().decodeInteger();
			messenger.free();
			return result;
		}
		else
		{
			return cimStatus;
		}
	}
	public IdentitySet getDisks() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(59);
			IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.getDisks();
		}
	}
	public int getExtendedGeometryType() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(60);
			int result = messenger.sendRequest().decodeInteger();
			messenger.free();
			return result;
		}
		else
		{
			return extendedGeometryType;
		}
	}
	public int getGeometryType() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(61);
			int result = messenger.sendRequest().decodeInteger();
			messenger.free();
			return result;
		}
		else
		{
			return geometryType;
		}
	}
	public String getOsHandle() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(62);
			String result = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return osHandle;
		}
	}
	public int getReconfigState() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(63);
			int result = messenger.sendRequest().decodeInteger();
			messenger.free();
			return result;
		}
		else
		{
			return reconfigState;
		}
	}
	public RedundancyGroup getRedundancyGroup() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(64);
			RedundancyGroup result = (RedundancyGroup)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return redundancyGroup;
		}
	}
	public SnapshotConnection getSnapshot() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(65);
			SnapshotConnection result = (SnapshotConnection)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return snapshot;
		}
	}
	public IdentitySet getSpares() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(66);
			IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.getSpares();
		}
	}
	public StripeSet getStripeSet() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(67);
			StripeSet result = (StripeSet)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return stripeSet;
		}
	}
	/**
	 * isAvailableForSnapshot Method Doc
	 */
	public boolean isAvailableForSnapshot() 
	{
		if((coordinationState & 4) != 0) 
		{
			// Message 95 stands in place of 68, which no method in this class uses.
			ClientMessenger messenger = getClientMessenger(95);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.isAvailableForSnapshot();
		}
	}
	public boolean isBootable() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(69);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			return bootable;
		}
	}
	public boolean isProtectedBySpare() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(70);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			return protectedBySpare;
		}
	}
	public boolean isReadOnly() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(71);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			return readOnly;
		}
	}
	/**
	 * pmDelete Method Doc
	 * @param flag boolean
	 */
	public Status pmDelete(boolean flag) 
	{
		// pmDelete uses message 96 and the 0xc test, so it forwards in the same states as
		// deleteContainer.
		if((coordinationState & 0xc) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(96);
			messenger.encodeBoolean(flag);
			Status result = (Status)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.pmDelete(flag);
		}
	}
	/**
	 * removeSnapshot Method Doc
	 * @param deleteArchive boolean
	 * @param archiveManaged boolean
	 */
	public Status removeSnapshot(boolean deleteArchive, boolean archiveManaged) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(73);
			// deleteArchive is encoded before archiveManaged, in parameter order.
			messenger.encodeBoolean(deleteArchive);
			messenger.encodeBoolean(archiveManaged);
			Status result = (Status)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.removeSnapshot(deleteArchive, archiveManaged);
		}
	}
	/**
	 * removeSpare Method Doc
	 * @param spares com.solvino.coordinator.utilities.IdentitySet
	 */
	public Status removeSpare(com.solvino.coordinator.utilities.IdentitySet spares) 
	{
		if((coordinationState & 4) != 0) 
		{
			// Same encoding as assignSpare: the collection goes out and a Status comes back.
			ClientMessenger messenger = getClientMessenger(74);
			messenger.encodeCollection(spares);
			Status result = (Status)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.removeSpare(spares);
		}
	}
	/**
	 * representsSameThingAs Method Doc
	 * @param object com.welralin.anyware.storage.Container
	 */
	public boolean representsSameThingAs(Container object) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(75);
			// This is the Container overload, message 75.
			messenger.encodeCoordinatedObject(object);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.representsSameThingAs(object);
		}
	}
	/**
	 * restartReconfigure Method Doc
	 */
	public Status restartReconfigure() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(76);
			Status result = (Status)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.restartReconfigure();
		}
	}
	/**
	 * resume Method Doc
	 */
	public boolean resume() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(77);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.resume();
		}
	}
	/**
	 * setBootable Method Doc
	 * @param value boolean
	 */
	public void setBootable(boolean value) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(78);
			messenger.encodeBoolean(value);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Objects with a local id record the change in the transaction
			if ( localId != 0 )
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
				transaction.update(this,
				"bootable",
				new Boolean (value),
				"objectUpdated");
				bootable = value;
                transaction.commitStatement();
			}
			else
			{
				bootable = value;
			}
		}
	}
	/**
	 * setCache Method Doc
	 * @param object com.welralin.anyware.storage.Cache
	 */
	public void setCache(com.welralin.anyware.storage.Cache object) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(79);
			messenger.encodeCoordinatedObject(object);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// The cache is a one-to-one link, so it is set through updateOneToOneField, like unit
			// and snapshot.
			updateOneToOneField("cache", object);
		}
	}
	/**
	 * setCimStatus Method Doc
	 * @param status int
	 */
    public void setCimStatus(int status) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(80);
			messenger.encodeInteger(status);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Objects with a local id record the change in the transaction
			if ( localId != 0 )
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
				transaction.update(this,
				"cimStatus",
				new Integer (status),
				"objectUpdated");
				cimStatus = status;
                transaction.commitStatement();
			}
			else
			{
				cimStatus = status;
			}
		}
	}
	/**
	 * setExtendedGeometryType Method Doc
	 * @param geometry int
	 */
    public void setExtendedGeometryType(int geometry) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(81);
			messenger.encodeInteger(geometry);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Objects with a local id record the change in the transaction
			if ( localId != 0 )
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
				transaction.update(this,
				"extendedGeometryType",
				new Integer (geometry),
				"objectUpdated");
				// The value is set through the base class setter rather than by assigning the
				// field, so that setter runs between the recorded update and commitStatement.
				super.setExtendedGeometryType(geometry);
                transaction.commitStatement();
			}
			else
			{
				// Without a local id, the base class setter is still used, so both branches set
				// the value the same way.
				super.setExtendedGeometryType(geometry);
			}
		}
	}
	/**
	 * setGeometryType Method Doc
	 * @param geometry int
	 */
    public void setGeometryType(int geometry) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(82);
			messenger.encodeInteger(geometry);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Objects with a local id record the change in the transaction
			if ( localId != 0 )
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
				// geometryType is recorded under "containerTypeChanged", unlike
				// extendedGeometryType, which uses "objectUpdated".
				transaction.update(this,
				"geometryType",
				new Integer (geometry),
				"containerTypeChanged");
				// As with the extended type, the base class setter runs inside the recorded
				// statement.
				super.setGeometryType(geometry);
                transaction.commitStatement();
			}
			else
			{
				super.setGeometryType(geometry);
			}
		}
	}
	/**
	 * setOsHandle Method Doc
	 * @param handle String
	 */
	public void setOsHandle(String handle) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(83);
			messenger.encodeString(handle);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Objects with a local id record the change in the transaction
			if ( localId != 0 )
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
				transaction.update(this,
				"osHandle",
				handle,
				"objectUpdated");
				osHandle = handle;
                transaction.commitStatement();
			}
			else
			{
				osHandle = handle;
			}
		}
	}
	/**
	 * setProtectedBySpare Method Doc
	 * @param value boolean
	 */
	public void setProtectedBySpare(boolean value) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(84);
			messenger.encodeBoolean(value);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Objects with a local id record the change in the transaction
			if ( localId != 0 )
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
				transaction.update(this,
				"protectedBySpare",
				new Boolean (value),
				"objectUpdated");
				protectedBySpare = value;
                transaction.commitStatement();
			}
			else
			{
				protectedBySpare = value;
			}
		}
	}
	/**
	 * setReadOnly Method Doc
	 * @param value boolean
	 */
	public void setReadOnly(boolean value) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(85);
			messenger.encodeBoolean(value);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Objects with a local id record the change in the transaction
			if ( localId != 0 )
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
				transaction.update(this,
				"readOnly",
				new Boolean (value),
				"objectUpdated");
				readOnly = value;
                transaction.commitStatement();
			}
			else
			{
				readOnly = value;
			}
		}
	}
	/**
	 * setReconfigState Method Doc
	 * @param state int
	 */
	public void setReconfigState(int state) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(86);
			messenger.encodeInteger(state);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Objects with a local id record the change in the transaction
			if ( localId != 0 )
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
				transaction.update(this,
				"reconfigState",
				new Integer (state),
				"objectUpdated");
				reconfigState = state;
                transaction.commitStatement();
			}
			else
			{
				reconfigState = state;
			}
		}
	}
	/**
	 * setSnapshot Method Doc
	 * @param newVal com.welralin.anyware.storage.SnapshotConnection
	 */
	public void setSnapshot(com.welralin.anyware.storage.SnapshotConnection newVal) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(87);
			messenger.encodeCoordinatedObject(newVal);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			updateOneToOneField("snapshot", newVal);
		}
	}
	/**
	 * setSpaces Method Doc
	 * @param storageSpaces com.welralin.anyware.storage.StorageSpace[]
	 */
	public void setSpaces(com.welralin.anyware.storage.StorageSpace[] storageSpaces) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(88);
			// The array is sent with encodeArray, not encodeCollection as used for IdentitySet
			// arguments.
			messenger.encodeArray(storageSpaces);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Relay the message to the base class method;
			super.setSpaces(storageSpaces);
		}
	}
	/**
	 * snapshot Method Doc
	 * @param peer com.welralin.anyware.storage.Container
	 * @param totalSpace long
	 * @param createArchive boolean
	 * @param snapshotType char
	 * @param parameters java.lang.Object[]
	 */
	public Status snapshot(com.welralin.anyware.storage.Container peer, long totalSpace, boolean createArchive, char snapshotType, java.lang.Object[] parameters) 
	{
		if((coordinationState & 4) != 0) 
		{
			// Five arguments are encoded in parameter order: peer, totalSpace, createArchive,
			// snapshotType, parameters. Each uses the encoder that matches its type.
			ClientMessenger messenger = getClientMessenger(89);
			messenger.encodeCoordinatedObject(peer);
			messenger.encodeLong(totalSpace);
			messenger.encodeBoolean(createArchive);
			// The char goes through encodeCharacter, and the Object[] through encodeArray.
			messenger.encodeCharacter(snapshotType);
			messenger.encodeArray(parameters);
			Status result = (Status)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.snapshot(peer, totalSpace, createArchive, snapshotType, parameters);
		}
	}
	/**
	 * suspend Method Doc
	 */
	public boolean suspend() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(90);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.suspend();
		}
	}
	/**
	 * unblinkDrives Method Doc
	 */
	public boolean unblinkDrives() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(91);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.unblinkDrives();
		}
	}
	/**
	 * updateSnashotArchive Method Doc
	 * @param managed boolean
	 */
	public Status updateSnashotArchive(boolean managed) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(92);
			messenger.encodeBoolean(managed);
			Status result = (Status)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.updateSnashotArchive(managed);
		}
	}
	/**
	 * zero Method Doc
	 */
	public Status zero() 
	{
		// zero forwards on either bit, like the other operations that delete or reset container
		// data.
		if((coordinationState & 0xc) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(97);
			Status result = (Status)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.zero();
		}
	}
	/**
	 * changeName Method Doc
	 * @param index int
	 * @param newName String
	 */
	public Status changeName(int index, String newName) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(98);
			// index is encoded before newName, in parameter order.
			messenger.encodeInteger(index);
			messenger.encodeString(newName);
			Status result = (Status)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.changeName(index, newName);
		}
	}
	/**
	 * clearIOStats Method Doc
	 */
	public boolean clearIOStats() 
	{
		// clearIOStats and getIOStats both use the 0xc test, so statistics calls are routed the
		// same way.
		if((coordinationState & 0xc) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(99);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.clearIOStats();
		}
	}
	/**
	 * commit Method Doc
	 */
	public void commit() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(100);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Relay the message to the base class method;
			super.commit();
		}
	}
	/**
	 * deletePrimaryContainer Method Doc
	 * @param subsystem DPTSubsystem
	 */
    public void deletePrimaryContainer(com.welralin.anyware.dptpm.DPTSubsystem subsystem) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(101);
			messenger.encodeCoordinatedObject(subsystem);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Relay the message to the base class method;
			super.deletePrimaryContainer(subsystem);
		}
	}
	/**
	 * getCauseDescription Method Doc
	 */
	public String getCauseDescription() 
	{
		// getCauseDescription is in the 0xc group, while getLastErrorCauseEvent tests only bit 4.
		if((coordinationState & 0xc) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(102);
			String result = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.getCauseDescription();
		}
	}
	/**
	 * getContainerNumber Method Doc
	 */
	public long getContainerNumber() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(103);
			long result = messenger.sendRequest().decodeLong();
			messenger.free();
			return result;
		}
		else
		{
			return containerNumber;
		}
	}
	/**
	 * getCreateDate Method Doc
	 */
    public java.util.Date getCreateDate() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(104);
            java.util.Date result = (java.util.Date)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return createDate;
		}
	}
	/**
	 * getDeadPartitionIdToDescriptorMap Method Doc
	 */
    public com.welralin.anyware.dptpm.DPTHashtable getDeadPartitionIdToDescriptorMap() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(105);
			com.welralin.anyware.dptpm.DPTHashtable result = (com.welralin.anyware.dptpm.DPTHashtable)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.getDeadPartitionIdToDescriptorMap();
		}
	}
	/**
	 * getElementStatus Method Doc
	 */
    public com.solvino.coordinator.systemMgr.IManagedSystemElementStatus getElementStatus() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(106);
            com.solvino.coordinator.systemMgr.IManagedSystemElementStatus result = (com.solvino.coordinator.systemMgr.IManagedSystemElementStatus)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.getElementStatus();
		}
	}
	/**
	 * getIOStats Method Doc
	 */
	public com.welralin.anyware.dptpm.IOStats getIOStats() 
	{
		// getIOStats uses the 0xc test, matching clearIOStats.
		if((coordinationState & 0xc) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(107);
			com.welralin.anyware.dptpm.IOStats result = (com.welralin.anyware.dptpm.IOStats)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.getIOStats();
		}
	}
	/**
	 * getLastErrorCauseEvent Method Doc
	 */
	public com.solvino.coordinator.eventMgr.DomainEvent getLastErrorCauseEvent() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(108);
			com.solvino.coordinator.eventMgr.DomainEvent result = (com.solvino.coordinator.eventMgr.DomainEvent)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			return lastErrorCauseEvent;
		}
	}
	/**
	 * getSizeInBytes Method Doc
	 */
	public long getSizeInBytes() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(109);
			long result = messenger.sendRequest().decodeLong();
			messenger.free();
			return result;
		}
		else
		{
			return sizeInBytes;
		}
	}
	/**
	 * getSpaceToDeadPartitionIdMap Method Doc
	 */
    public com.welralin.anyware.dptpm.DPTHashtable getSpaceToDeadPartitionIdMap() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(110);
			com.welralin.anyware.dptpm.DPTHashtable result = (com.welralin.anyware.dptpm.DPTHashtable)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.getSpaceToDeadPartitionIdMap();
		}
	}
	/**
	 * isTopLevelContainer Method Doc
	 */
	public boolean isTopLevelContainer() 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(111);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			return topLevelContainer;
		}
	}
	/**
	 * pmAssignSpare Method Doc
	 * @param spares com.solvino.coordinator.utilities.IdentitySet
	 */
	public void pmAssignSpare(com.solvino.coordinator.utilities.IdentitySet spares) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(112);
			messenger.encodeCollection(spares);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Relay the message to the base class method;
			super.pmAssignSpare(spares);
		}
	}
	/**
	 * pmRemoveSpare Method Doc
	 * @param spares com.solvino.coordinator.utilities.IdentitySet
	 */
	public void pmRemoveSpare(com.solvino.coordinator.utilities.IdentitySet spares) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(113);
			messenger.encodeCollection(spares);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Relay the message to the base class method;
			super.pmRemoveSpare(spares);
		}
	}
	/**
	 * raidRebuild Method Doc
	 */
	public Status raidRebuild() 
	{
		// raidRebuild forwards on either bit 4 or bit 8.
		if((coordinationState & 0xc) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(114);
			Status result = (Status)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.raidRebuild();
		}
	}
	/**
	 * representsSameThingAs Method Doc
	 * @param object com.welralin.anyware.dptpm.DPTContainer
	 */
    public boolean representsSameThingAs(com.welralin.anyware.dptpm.DPTContainer object) 
	{
		if((coordinationState & 4) != 0) 
		{
			// This is the DPTContainer overload, message 115, the one listed in
			// getExportDescriptors.
			ClientMessenger messenger = getClientMessenger(115);
			messenger.encodeCoordinatedObject(object);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			// Relay the message to the base class method;
			return super.representsSameThingAs(object);
		}
	}
	/**
	 * setContainerNumber Method Doc
	 * @param number long
	 */
	public void setContainerNumber(long number) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(116);
			messenger.encodeLong(number);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Objects with a local id record the change in the transaction
			if ( localId != 0 )
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
				transaction.update(this,
				"containerNumber",
				new Long (number),
				"objectUpdated");
				containerNumber = number;
                transaction.commitStatement();
			}
			else
			{
				containerNumber = number;
			}
		}
	}
	/**
	 * setCreateDate Method Doc
	 * @param date java.util.Date
	 */
    public void setCreateDate(java.util.Date date) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(117);
			// The Date is sent with encodeReference rather than encodeCoordinatedObject.
			// encodeState writes createDate the same way.
			messenger.encodeReference(date);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Objects with a local id record the change in the transaction
			if ( localId != 0 )
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
				transaction.update(this,
				"createDate",
				date,
				"objectUpdated");
				createDate = date;
                transaction.commitStatement();
			}
			else
			{
				createDate = date;
			}
		}
	}
	/**
	 * setLastErrorCauseEvent Method Doc
	 * @param causeEvent com.solvino.coordinator.eventMgr.DomainEvent
	 */
	public void setLastErrorCauseEvent(com.solvino.coordinator.eventMgr.DomainEvent causeEvent) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(118);
			// The event goes by reference, matching how encodeState writes lastErrorCauseEvent.
			messenger.encodeReference(causeEvent);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Objects with a local id record the change in the transaction
			if ( localId != 0 )
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
				transaction.update(this,
				"lastErrorCauseEvent",
				causeEvent,
				"objectUpdated");
				lastErrorCauseEvent = causeEvent;
                transaction.commitStatement();
			}
			else
			{
				lastErrorCauseEvent = causeEvent;
			}
		}
	}
	/**
	 * setSizeInBytes Method Doc
	 * @param size long
	 */
	public void setSizeInBytes(long size) 
	{
		if((coordinationState & 4) != 0) 
		{
			ClientMessenger messenger = getClientMessenger(119);
			messenger.encodeLong(size);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Objects with a local id record the change in the transaction
			if ( localId != 0 )
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
				transaction.update(this,
				"sizeInBytes",
				new Long (size),
				"objectUpdated");
				sizeInBytes = size;
                transaction.commitStatement();
			}
			else
			{
				sizeInBytes = size;
			}
		}
	}
	/**
	 * setTopLevelContainer Method Doc
	 * @param value boolean
	 */
	public void setTopLevelContainer(boolean value) 
	{
		if((coordinationState & 4) != 0) 
		{
			// This is the last message number in the class, 120. A newly forwarded method needs a
			// number no other method here uses.
			ClientMessenger messenger = getClientMessenger(120);
			messenger.encodeBoolean(value);
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			// Objects with a local id record the change in the transaction
			if ( localId != 0 )
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
				transaction.update(this,
				"topLevelContainer",
				new Boolean (value),
				"objectUpdated");
				topLevelContainer = value;
                transaction.commitStatement();
			}
			else
			{
				topLevelContainer = value;
			}
		}
	}
	/**
	 * Writes the entirety of an object's state to the supplied
	 * TransportOutputStream.
	 *
	 * @param stream TransportOutputStream 
	 */
	public void encodeState(TransportOutputStream stream)
	{
		// Coordination state first.
		stream.encodeShort( coordinationState );
		// Encoding the Named Object's internal state.
		stream.encodeString( name );
		// Encoding the Managed System Element's internal state.
		stream.encodeString( description );
		// Every encode call here has a decode call in decodeState at the same position. Adding,
		// removing or reordering a field on one side shifts every later read on the other, so both
		// methods must change together.
		stream.encodeString( caption );
		stream.encodeBoolean( installed );
		stream.encodeCoordinatedObject( superelement );
		stream.encodeCollection( subelements );
		stream.encodeCoordinatedObject( primaryFacet );
		stream.encodeCollection( subfacets );
		// Encoding the Logical Element's internal state.
		stream.encodeInteger( availability );
		stream.encodeBoolean( inUse );
		stream.encodeCollection( tasks );
		// Encoding the Storage Space's internal state.
		stream.encodeLong( startBlock );
		stream.encodeLong( numberOfBlocks );
		stream.encodeInteger( blockSize );
		stream.encodeBoolean( osVisible );
		// selectedStartBlock and selectedBlockSize are carried in the state and in copyFrom,
		// though no accessor in this class forwards them.
		stream.encodeLong( selectedStartBlock );
		stream.encodeLong( selectedBlockSize );
		stream.encodeCoordinatedObject( superspace );
		stream.encodeCollection( subspaces );
		stream.encodeCoordinatedObject( unit );
		stream.encodeCollection( osPartitions );
		stream.encodeBoolean( utilized );
		stream.encodeInteger( arrayPositionIndex );
		// Encoding the Container's internal state.
		stream.encodeCollection( spareConnections );
		stream.encodeBoolean( dontDeleteSnapshot );
		stream.encodeBoolean( protectedBySpare );
		stream.encodeCoordinatedObject( snapshot);
		// created and createDate are separate fields, and both are written with encodeReference.
		// Keep them at their own positions so each matches its decode.
		stream.encodeReference( created );
		stream.encodeInteger( cimStatus );
		stream.encodeCoordinatedObject( stripeSet );
		stream.encodeCoordinatedObject( redundancyGroup );
		stream.encodeBoolean( bootable );
		stream.encodeBoolean( readOnly );
		stream.encodeString( osHandle );
		stream.encodeInteger( reconfigState );
		stream.encodeInteger( geometryType );
		stream.encodeInteger( extendedGeometryType );
		stream.encodeCoordinatedObject( cache );
		// Encode the internal state of an Anyware DPT Container
		stream.encodeLong( containerNumber );
		stream.encodeBoolean( topLevelContainer );
		stream.encodeLong( sizeInBytes );
		stream.encodeReference( createDate );
		stream.encodeReference( lastErrorCauseEvent );
	}
	/**
	 * Reads the entirety of an object's state from the supplied 
	 * TransportInputStream.  This method is the complement of 
	 * encodeState and reads the fields in the same order.
	 * @param stream TransportInputStream 
	 */
	public void decodeState(TransportInputStream stream)
	{
		// Coordination state first.
		coordinationState = stream.decodeShort();
		// Decoding the Named Object's internal state.
		name = (String)stream.decodeObject();
		// Decoding the Managed System Element's internal state.
		description = (String)stream.decodeObject();
		// Strings and references written with encodeString or encodeReference are read back with
		// decodeObject and a cast. The cast must match the field's type, or a ClassCastException
		// is thrown at that line.
		caption = (String)stream.decodeObject();
		installed = stream.decodeBoolean();
		superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement)stream.decodeObject();
		subelements = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
		primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement)stream.decodeObject();
		subfacets = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
		// Decoding the Logical Element's internal state.
		availability = stream.decodeInteger();
		inUse = stream.decodeBoolean();
		tasks = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
		// Decoding the Storage Space's internal state.
		startBlock = stream.decodeLong();
		numberOfBlocks = stream.decodeLong();
		blockSize = stream.decodeInteger();
		osVisible = stream.decodeBoolean();
		// These two reads pair with the selectedStartBlock and selectedBlockSize writes in
		// encodeState. Both are longs read in that order.
		selectedStartBlock = stream.decodeLong();
		selectedBlockSize = stream.decodeLong();
		superspace = (com.welralin.anyware.storage.StorageSpace)stream.decodeObject();
		subspaces = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
		unit = (com.welralin.anyware.storage.StorageUnit)stream.decodeObject();
		osPartitions = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
		utilized = stream.decodeBoolean();
		arrayPositionIndex = stream.decodeInteger();
		// Decoding the Container's internal state.
		spareConnections = (com.solvino.coordinator.utilities.IdentitySet)stream.decodeObject();
		dontDeleteSnapshot = stream.decodeBoolean();
		protectedBySpare = stream.decodeBoolean();
		snapshot = (com.welralin.anyware.storage.SnapshotConnection)stream.decodeObject();
		// created is read here, in the Container group. createDate is read near the end, in the
		// DPT group.
		created = (java.util.Date)stream.decodeObject();
		cimStatus = stream.decodeInteger();
		stripeSet = (com.welralin.anyware.storage.StripeSet)stream.decodeObject();
		redundancyGroup = (com.welralin.anyware.storage.RedundancyGroup)stream.decodeObject();
		bootable = stream.decodeBoolean();
		readOnly = stream.decodeBoolean();
		osHandle = (String)stream.decodeObject();
		reconfigState = stream.decodeInteger();
		geometryType = stream.decodeInteger();
		extendedGeometryType = stream.decodeInteger();
		cache = (com.welralin.anyware.storage.Cache)stream.decodeObject();
		// Decode the internal state of an Anyware DPT Container
		containerNumber = stream.decodeLong();
		topLevelContainer = stream.decodeBoolean();
		sizeInBytes = stream.decodeLong();
		createDate = (java.util.Date)stream.decodeObject();
		lastErrorCauseEvent = (com.solvino.coordinator.eventMgr.DomainEvent)stream.decodeObject();
	}
	/**
	 * Returns true, indicating that this object is coordinated.
	 */
	public boolean isCoordinated()
	{
		// Always true for this class, whatever coordinationState holds.
		return true;
	}
	/**
     * Copies the state of another DPTContainerX to the current object.
	 *
	 * @param source CoordinatedObject
	 */
	public void copyFrom(CoordinatedObject source)
	{
                // Every line casts source, so an object that is not a DPTContainerX throws
                // ClassCastException here, before any field has changed. coordinationState is not
                // copied, so this object keeps its own call routing.
                name =                          ( (DPTContainerX)source).name;
                description =                   ( (DPTContainerX)source).description;
                caption =                       ( (DPTContainerX)source).caption;
                installed =                     ( (DPTContainerX)source).installed;
                superelement =                  ( (DPTContainerX)source).superelement;
                // Collections and related objects are shared by reference, not duplicated. A
                // change made to one of these sets through either object is seen by both.
                subelements =                   ( (DPTContainerX)source).subelements;
                primaryFacet =                  ( (DPTContainerX)source).primaryFacet;
                subfacets =                     ( (DPTContainerX)source).subfacets;
                availability =                  ( (DPTContainerX)source).availability;
                inUse =                         ( (DPTContainerX)source).inUse;
                tasks =                         ( (DPTContainerX)source).tasks;
                startBlock =                    ( (DPTContainerX)source).startBlock;
                numberOfBlocks =                ( (DPTContainerX)source).numberOfBlocks;
                blockSize =                     ( (DPTContainerX)source).blockSize;
                osVisible =                     ( (DPTContainerX)source).osVisible;
                selectedStartBlock =            ( (DPTContainerX)source).selectedStartBlock;
                selectedBlockSize =             ( (DPTContainerX)source).selectedBlockSize;
                superspace =                    ( (DPTContainerX)source).superspace;
                subspaces =                     ( (DPTContainerX)source).subspaces;
                unit =                          ( (DPTContainerX)source).unit;
                osPartitions =                  ( (DPTContainerX)source).osPartitions;
                utilized =                      ( (DPTContainerX)source).utilized;
                arrayPositionIndex =            ( (DPTContainerX)source).arrayPositionIndex;
                spareConnections =              ( (DPTContainerX)source).spareConnections;
                dontDeleteSnapshot =            ( (DPTContainerX)source).dontDeleteSnapshot;
                protectedBySpare =              ( (DPTContainerX)source).protectedBySpare;
                snapshot =                      ( (DPTContainerX)source).snapshot;
                created =                       ( (DPTContainerX)source).created;
                cimStatus =                     ( (DPTContainerX)source).cimStatus;
                stripeSet =                     ( (DPTContainerX)source).stripeSet;
                redundancyGroup =               ( (DPTContainerX)source).redundancyGroup;
                bootable =                      ( (DPTContainerX)source).bootable;
                readOnly =                      ( (DPTContainerX)source).readOnly;
                osHandle =                      ( (DPTContainerX)source).osHandle;
                reconfigState =                 ( (DPTContainerX)source).reconfigState;
                geometryType =                  ( (DPTContainerX)source).geometryType;
                extendedGeometryType =          ( (DPTContainerX)source).extendedGeometryType;
                cache =                         ( (DPTContainerX)source).cache;
                containerNumber =               ( (DPTContainerX)source).containerNumber;
                topLevelContainer =             ( (DPTContainerX)source).topLevelContainer;
                sizeInBytes =                   ( (DPTContainerX)source).sizeInBytes;
                createDate =                    ( (DPTContainerX)source).createDate;
                lastErrorCauseEvent =           ( (DPTContainerX)source).lastErrorCauseEvent;
	}
	/**
	 * Returns an array of Strings describing this coordinated object's
	 * remotely available methods. Entries alternate between a method name
	 * and its parameter descriptor; methods without parameters leave the
	 * descriptor entry null.
	 */
	public static String []	getExportDescriptors()
	{
		// The 54 slots hold 27 name/descriptor pairs. A newly exported method needs two more
		// slots, with the name at the even index and its descriptor right after it.
		String [] descriptors = new String[54];
		// An odd slot that is never assigned stays null, which marks the method before it as
		// taking no parameters. getStatusDescription leaves slot 1 empty.
		descriptors[0] = "getStatusDescription";
		descriptors[2] = "isAvailableForSnapshot";
		descriptors[4] = "pmDelete";
		descriptors[5] = "Z";
		descriptors[6] = "zero";
		descriptors[8] = "changeName";
		descriptors[9] = "ILjava/lang/String;";
		descriptors[10] = "clearIOStats";
		descriptors[12] = "commit";
		descriptors[14] = "deletePrimaryContainer";
		descriptors[15] = "Lcom/welralin/anyware/dptpm/DPTSubsystem;";
		descriptors[16] = "getCauseDescription";
		descriptors[18] = "getContainerNumber";
		descriptors[20] = "getCreateDate";
		descriptors[22] = "getDeadPartitionIdToDescriptorMap";
		descriptors[24] = "getElementStatus";
		descriptors[26] = "getIOStats";
		descriptors[28] = "getLastErrorCauseEvent";
		descriptors[30] = "getSizeInBytes";
		descriptors[32] = "getSpaceToDeadPartitionIdMap";
		descriptors[34] = "isTopLevelContainer";
		descriptors[36] = "pmAssignSpare";
		descriptors[37] = "Lcom/solvino/coordinator/utilities/IdentitySet;";
		descriptors[38] = "pmRemoveSpare";
		descriptors[39] = "Lcom/solvino/coordinator/utilities/IdentitySet;";
		descriptors[40] = "raidRebuild";
		// The descriptor at slot 43 picks the DPTContainer overload. The ManagedSystemElement and
		// Container overloads of representsSameThingAs are not listed.
		descriptors[42] = "representsSameThingAs";
		descriptors[43] = "Lcom/welralin/anyware/dptpm/DPTContainer;";
		descriptors[44] = "setContainerNumber";
		descriptors[45] = "J";
		descriptors[46] = "setCreateDate";
		descriptors[47] = "Ljava/util/Date;";
		descriptors[48] = "setLastErrorCauseEvent";
		descriptors[49] = "Lcom/solvino/coordinator/eventMgr/DomainEvent;";
		descriptors[50] = "setSizeInBytes";
		descriptors[51] = "J";
		descriptors[52] = "setTopLevelContainer";
		descriptors[53] = "Z";
		return descriptors;
	}
}
