/*
 * Routes each overridden HighLoadTest accessor and action either to local code or through a
 * ClientMessenger, depending on bits of coordinationState. When the tested bits are set, a method
 * takes a messenger from getClientMessenger with its own integer, encodes its arguments in
 * parameter order, calls sendRequest, decodes any result from the returned stream and then frees
 * the messenger. When the bits are clear, it reads a field, calls the superclass, or records the
 * change through the current transaction. encodeState, decodeState and copyFrom move the same
 * field set between instances, and getExportDescriptors returns a small table of method names.
 */
package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PluginType;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.utilities.CoordinatedSemaphore;

/**
 * Methods test coordinationState with one of two masks: 0xc forwards when bit 4 or bit 8 is set,
 * while 4 forwards only on bit 4. For example, with coordinationState equal to 8, deleteMaster
 * forwards (8 & 0xc = 8) but getCaption answers from its local field (8 & 4 = 0). No two methods
 * pass the same integer to getClientMessenger.
 */
public class HighLoadTestX extends HighLoadTest {
	
	/**
	 * A void forwarded call encodes nothing beyond what getClientMessenger sets up and never reads
	 * the stream that sendRequest returns; it only frees the messenger afterwards.
	 */
	public void deleteMaster () {
		if ((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = this.getClientMessenger (0);
			messenger.sendRequest ();
			messenger.free ();
		} else {
			super.deleteMaster ();
		}
	}
	
	public void disableResourceCommits () {
		if ((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = this.getClientMessenger (1);
			messenger.sendRequest ();
			messenger.free ();
		} else {
			super.disableResourceCommits ();
		}
	}
	
	/**
	 * Arguments are written in parameter order, objectClass as a string and filter as a
	 * coordinated object. The reply is decoded as a plain object and cast to Sequence, so a reply
	 * of any other type raises ClassCastException here rather than in the caller.
	 */
	public com.solvino.coordinator.utilities.Sequence performQuery (String objectClass, com.solvino.coordinator.queryMgr.Filter filter) {
		if ((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = this.getClientMessenger (2);
			messenger.encodeString (objectClass);
			messenger.encodeCoordinatedObject (filter);
			// The reply is decoded from the stream returned by sendRequest before free is called,
			// so the result is already held in a local variable when the messenger is released.
			com.solvino.coordinator.utilities.Sequence returnValue = (com.solvino.coordinator.utilities.Sequence)(messenger.sendRequest ().decodeObject ());
			messenger.free ();
			return returnValue;
		} else {
			return super.performQuery (objectClass, filter);
		}
	}
	
	public void purgeMaster () {
		if ((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = this.getClientMessenger (3);
			messenger.sendRequest ();
			messenger.free ();
		} else {
			super.purgeMaster ();
		}
	}
	
	/**
	 * The no-argument overload sends only its request and decodes a boolean reply; the overload
	 * below uses a different integer and also carries a connection.
	 */
	public boolean storeMaster () {
		if ((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = this.getClientMessenger (4);
			boolean returnValue = messenger.sendRequest ().decodeBoolean ();
			messenger.free ();
			return returnValue;
		} else {
			return super.storeMaster ();
		}
	}
	
	/**
	 * The connection travels as a coordinated object, the same encoding used for the filter in
	 * performQuery.
	 */
	public boolean storeMaster (DatabaseConnection connection) {
		if ((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = this.getClientMessenger (5);
			messenger.encodeCoordinatedObject (connection);
			boolean returnValue = messenger.sendRequest ().decodeBoolean ();
			messenger.free ();
			return returnValue;
		} else {
			return super.storeMaster (connection);
		}
	}
	
	@Override
	public String privateGetName () {
		// Name-related accessors use mask 4, so unlike deleteMaster or storeMaster they still read
		// the local name field when only bit 8 is set.
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (6);
			String returnValue = (String)(messenger.sendRequest ().decodeObject ());
			messenger.free ();
			return returnValue;
		} else {
			return this.name;
		}
	}
	
	@Override
	public void setName (String objectName) {
		// In the forwarded case only the new name is sent and the local name field is left
		// unchanged.
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (7);
			messenger.encodeString (objectName);
			messenger.sendRequest ();
			messenger.free ();
		} else {
			// A localId of zero skips the transaction entirely and just assigns the field, so no
			// update is recorded for that object.
			if (this.localId != 0) {
				AbstractTransaction transaction = this.getTransaction ();
				// update is called while name still holds its previous value, the field is
				// assigned next, and commitStatement runs only after the assignment, so the
				// statement is committed with the field already changed.
				transaction.update (this, "name", objectName, "objectUpdated");
				this.name = objectName;
				transaction.commitStatement ();
			} else {
				this.name = objectName;
			}
		}
	}
	
	@Override
	public String getCaption () {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (8);
			String returnValue = (String)(messenger.sendRequest ().decodeObject ());
			messenger.free ();
			return returnValue;
		} else {
			return this.caption;
		}
	}
	
	@Override
	public String getDescription () {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (9);
			String returnValue = (String)(messenger.sendRequest ().decodeObject ());
			messenger.free ();
			return returnValue;
		} else {
			return this.description;
		}
	}
	
	@Override
	public ManagedSystemElement getPhysicalFacet () {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (11);
			ManagedSystemElement returnValue = (ManagedSystemElement)(messenger.sendRequest ().decodeObject ());
			messenger.free ();
			return returnValue;
		} else {
			return super.getPhysicalFacet ();
		}
	}
	
	@Override
	public ManagedSystemElement getPrimaryFacet () {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (12);
			ManagedSystemElement returnValue = (ManagedSystemElement)(messenger.sendRequest ().decodeObject ());
			messenger.free ();
			return returnValue;
		} else {
			return this.primaryFacet;
		}
	}
	
	@Override
	public String getStatusDescription () {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (13);
			String returnValue = (String)(messenger.sendRequest ().decodeObject ());
			messenger.free ();
			return returnValue;
		} else {
			return super.getStatusDescription ();
		}
	}
	
	/**
	 * The reply is cast to IdentitySet, while the overload taking a class casts its reply to
	 * Sequence.
	 */
	public com.solvino.coordinator.utilities.IdentitySet getSubelements () {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (14);
			com.solvino.coordinator.utilities.IdentitySet returnValue = (com.solvino.coordinator.utilities.IdentitySet)(messenger.sendRequest ().decodeObject ());
			messenger.free ();
			return returnValue;
		} else {
			return super.getSubelements ();
		}
	}
	
	@Override
	public com.solvino.coordinator.utilities.Sequence getSubelements (Class objectClass) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (15);
			messenger.encodeClass (objectClass);
			com.solvino.coordinator.utilities.Sequence returnValue = (com.solvino.coordinator.utilities.Sequence)(messenger.sendRequest ().decodeObject ());
			messenger.free ();
			return returnValue;
		} else {
			return super.getSubelements (objectClass);
		}
	}
	
	@Override
	public com.solvino.coordinator.utilities.IdentitySet getSubfacets () {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (16);
			com.solvino.coordinator.utilities.IdentitySet returnValue = (com.solvino.coordinator.utilities.IdentitySet)(messenger.sendRequest ().decodeObject ());
			messenger.free ();
			return returnValue;
		} else {
			return super.getSubfacets ();
		}
	}
	
	public ManagedSystemElement getSuperelement () {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (17);
			ManagedSystemElement returnValue = (ManagedSystemElement)(messenger.sendRequest ().decodeObject ());
			messenger.free ();
			return returnValue;
		} else {
			return this.superelement;
		}
	}
	
	public boolean isInstalled () {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (18);
			boolean returnValue = messenger.sendRequest ().decodeBoolean ();
			messenger.free ();
			return returnValue;
		} else {
			return this.installed;
		}
	}
	
	@Override
	public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster () {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (19);
			com.solvino.coordinator.transactionMgr.TransactionEvent returnValue = (com.solvino.coordinator.transactionMgr.TransactionEvent)(messenger.sendRequest ().decodeObject ());
			messenger.free ();
			return returnValue;
		} else {
			return super.refreshMaster ();
		}
	}
	
	/**
	 * The element is sent as a coordinated object and the answer comes back through decodeBoolean.
	 */
	public boolean representsSameThingAs (ManagedSystemElement element) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (20);
			messenger.encodeCoordinatedObject (element);
			boolean returnValue = messenger.sendRequest ().decodeBoolean ();
			messenger.free ();
			return returnValue;
		} else {
			return super.representsSameThingAs (element);
		}
	}
	
	/**
	 * Follows the same pattern as setName: forward the value, otherwise assign it, wrapped in a
	 * transaction update and commit only when localId is non-zero.
	 */
	public void setCaption (String caption) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (21);
			messenger.encodeString (caption);
			messenger.sendRequest ();
			messenger.free ();
		} else {
			if (this.localId != 0) {
				AbstractTransaction transaction = this.getTransaction ();
				transaction.update (this, "caption", caption, "objectUpdated");
				this.caption = caption;
				transaction.commitStatement ();
			} else {
				this.caption = caption;
			}
		}
	}
	
	public void setDescription (String description) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (22);
			messenger.encodeString (description);
			messenger.sendRequest ();
			messenger.free ();
		} else {
			if (this.localId != 0) {
				AbstractTransaction transaction = this.getTransaction ();
				transaction.update (this, "description", description, "objectUpdated");
				this.description = description;
				transaction.commitStatement ();
			} else {
				this.description = description;
			}
		}
	}
	
	/**
	 * The primitive flag is boxed into a Boolean before being handed to update, while the field
	 * itself stays a primitive.
	 */
	public void setInstalled (boolean state) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (23);
			messenger.encodeBoolean (state);
			messenger.sendRequest ();
			messenger.free ();
		} else {
			if (this.localId != 0) {
				AbstractTransaction transaction = this.getTransaction ();
				transaction.update (this, "installed", new Boolean (state), "objectUpdated");
				this.installed = state;
				transaction.commitStatement ();
			} else {
				this.installed = state;
			}
		}
	}
	
	@Override
	public void setPrimaryFacet (ManagedSystemElement facet) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (24);
			messenger.encodeCoordinatedObject (facet);
			messenger.sendRequest ();
			messenger.free ();
		} else {
			this.updateParentField ("primaryFacet", facet);
		}
	}
	
	/**
	 * Like setPrimaryFacet, the local path passes the field name and value to updateParentField.
	 */
	public void setSuperelement (ManagedSystemElement superelement) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (25);
			messenger.encodeCoordinatedObject (superelement);
			messenger.sendRequest ();
			messenger.free ();
		} else {
			this.updateParentField ("superelement", superelement);
		}
	}
	
	/**
	 * The forwarded reply is read with decodeInteger, matching the int return type without any
	 * cast.
	 */
	public int getAvailability () {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (26);
			int returnValue = messenger.sendRequest ().decodeInteger ();
			messenger.free ();
			return returnValue;
		} else {
			return this.availability;
		}
	}
	
	public com.solvino.coordinator.utilities.IdentitySet getTasks () {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (27);
			com.solvino.coordinator.utilities.IdentitySet returnValue = (com.solvino.coordinator.utilities.IdentitySet)(messenger.sendRequest ().decodeObject ());
			messenger.free ();
			return returnValue;
		} else {
			return super.getTasks ();
		}
	}
	
	public boolean isInUse () {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (28);
			boolean returnValue = messenger.sendRequest ().decodeBoolean ();
			messenger.free ();
			return returnValue;
		} else {
			return this.inUse;
		}
	}
	
	/**
	 * The int is sent with encodeInteger when forwarded; locally it is boxed with new Integer for
	 * update and stored unboxed in the field.
	 */
	public void setAvailability (int availability) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (29);
			messenger.encodeInteger (availability);
			messenger.sendRequest ();
			messenger.free ();
		} else {
			if (this.localId != 0) {
				AbstractTransaction transaction = this.getTransaction ();
				transaction.update (this, "availability", new Integer (availability), "objectUpdated");
				this.availability = availability;
				transaction.commitStatement ();
			} else {
				this.availability = availability;
			}
		}
	}
	
	public void setInUse (boolean inUse) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (30);
			messenger.encodeBoolean (inUse);
			messenger.sendRequest ();
			messenger.free ();
		} else {
			if (this.localId != 0) {
				AbstractTransaction transaction = this.getTransaction ();
				transaction.update (this, "inUse", new Boolean (inUse), "objectUpdated");
				this.inUse = inUse;
				transaction.commitStatement ();
			} else {
				this.inUse = inUse;
			}
		}
	}
	
	@Override
	public String[] getConfigurableAttributes () {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (31);
			String returnValue[] = (String[])(messenger.sendRequest ().decodeObject ());
			messenger.free ();
			return returnValue;
		} else {
			return super.getConfigurableAttributes ();
		}
	}
	
	@Override
	public PluginType getType () {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (32);
			PluginType returnValue = (PluginType)(messenger.sendRequest ().decodeObject ());
			messenger.free ();
			return returnValue;
		} else {
			return this.type;
		}
	}
	
	@Override
	public boolean isEnabled () {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (33);
			boolean returnValue = messenger.sendRequest ().decodeBoolean ();
			messenger.free ();
			return returnValue;
		} else {
			return this.enabled;
		}
	}
	
	@Override
	public String open () {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (34);
			String returnValue = (String)(messenger.sendRequest ().decodeObject ());
			messenger.free ();
			return returnValue;
		} else {
			return super.open ();
		}
	}
	
	@Override
	public String prepare () {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (35);
			String returnValue = (String)(messenger.sendRequest ().decodeObject ());
			messenger.free ();
			return returnValue;
		} else {
			return super.prepare ();
		}
	}
	
	/**
	 * Unlike the other setters this one uses mask 0xc, and its local path calls super.setActive
	 * instead of writing a field itself.
	 */
	public void setActive (boolean active) {
		if ((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = this.getClientMessenger (36);
			messenger.encodeBoolean (active);
			messenger.sendRequest ();
			messenger.free ();
		} else {
			super.setActive (active);
		}
	}
	
	public void setEnabled (boolean enabled) {
		// Follows the transaction pattern of the other plain setters, boxing the flag with new
		// Boolean for update.
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (37);
			messenger.encodeBoolean (enabled);
			messenger.sendRequest ();
			messenger.free ();
		} else {
			if (this.localId != 0) {
				AbstractTransaction transaction = this.getTransaction ();
				transaction.update (this, "enabled", new Boolean (enabled), "objectUpdated");
				this.enabled = enabled;
				transaction.commitStatement ();
			} else {
				this.enabled = enabled;
			}
		}
	}
	
	/**
	 * The type is sent as a coordinated object when forwarded; locally it goes through the same
	 * localId check and transaction steps as setName.
	 */
	public void setType (PluginType type) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (38);
			messenger.encodeCoordinatedObject (type);
			messenger.sendRequest ();
			messenger.free ();
		} else {
			if (this.localId != 0) {
				AbstractTransaction transaction = this.getTransaction ();
				transaction.update (this, "type", type, "objectUpdated");
				this.type = type;
				transaction.commitStatement ();
			} else {
				this.type = type;
			}
		}
	}
	
	@Override
	public String shutdown () {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (39);
			String returnValue = (String)(messenger.sendRequest ().decodeObject ());
			messenger.free ();
			return returnValue;
		} else {
			return super.shutdown ();
		}
	}
	
	@Override
	public String startup () {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (40);
			String returnValue = (String)(messenger.sendRequest ().decodeObject ());
			messenger.free ();
			return returnValue;
		} else {
			return super.startup ();
		}
	}
	
	/**
	 * Uses mask 0xc, so with only bit 8 set the startup action is forwarded rather than run
	 * through the superclass.
	 */
	public void doStartupAction () {
		if ((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = this.getClientMessenger (41);
			messenger.sendRequest ();
			messenger.free ();
		} else {
			super.doStartupAction ();
		}
	}
	
	/**
	 * The reply is cast to ReportBinder, the same type that decodeState restores into the binder
	 * field.
	 */
	public ReportBinder getBinder () {
		if ((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = this.getClientMessenger (42);
			ReportBinder returnValue = (ReportBinder)(messenger.sendRequest ().decodeObject ());
			messenger.free ();
			return returnValue;
		} else {
			return super.getBinder ();
		}
	}
	
	public CoordinatedSemaphore getSemaphore () {
		if ((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = this.getClientMessenger (43);
			CoordinatedSemaphore returnValue = (CoordinatedSemaphore)(messenger.sendRequest ().decodeObject ());
			messenger.free ();
			return returnValue;
		} else {
			return super.getSemaphore ();
		}
	}
	
	/**
	 * testBody uses mask 4 while stopTest, foo, getCallback and getStarter use 0xc, so with
	 * coordinationState equal to 8 testBody runs locally through super.testBody while stopTest is
	 * forwarded.
	 */
	public void testBody () {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger messenger = this.getClientMessenger (45);
			messenger.sendRequest ();
			messenger.free ();
		} else {
			super.testBody ();
		}
	}
	
	/**
	 * The vector goes out with encodeVector, and the reply is decoded as a generic object and cast
	 * back to Vector.
	 */
	public java.util.Vector foo (java.util.Vector objectNames) {
		if ((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = this.getClientMessenger (46);
			messenger.encodeVector (objectNames);
			java.util.Vector returnValue = (java.util.Vector)(messenger.sendRequest ().decodeObject ());
			messenger.free ();
			return returnValue;
		} else {
			return super.foo (objectNames);
		}
	}
	
	/**
	 * getCallback and getStarter both return CoordinatedSemaphore, the same type decodeState
	 * stores in the callback and starter fields.
	 */
	public CoordinatedSemaphore getCallback () {
		if ((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = this.getClientMessenger (47);
			CoordinatedSemaphore returnValue = (CoordinatedSemaphore)(messenger.sendRequest ().decodeObject ());
			messenger.free ();
			return returnValue;
		} else {
			return super.getCallback ();
		}
	}
	
	public CoordinatedSemaphore getStarter () {
		if ((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = this.getClientMessenger (48);
			CoordinatedSemaphore returnValue = (CoordinatedSemaphore)(messenger.sendRequest ().decodeObject ());
			messenger.free ();
			return returnValue;
		} else {
			return super.getStarter ();
		}
	}
	
	/**
	 * Sends no arguments and ignores the reply stream, like deleteMaster.
	 */
	public void stopTest () {
		if ((this.coordinationState & 0xc) != 0) {
			ClientMessenger messenger = this.getClientMessenger (49);
			messenger.sendRequest ();
			messenger.free ();
		} else {
			super.stopTest ();
		}
	}

	/**
	 * coordinationState is written first as a short, followed by every state field in a fixed
	 * order. decodeState reads the same sequence, so adding, removing or reordering a field here
	 * needs the same change there, or each later field is read with the wrong decoder.
	 */
	public void encodeState (com.solvino.coordinator.transporter.TransportOutputStream stream) {
		stream.encodeShort (this.coordinationState);
		stream.encodeString (this.name);
		stream.encodeString (this.description);
		stream.encodeString (this.caption);
		stream.encodeBoolean (this.installed);
		stream.encodeCoordinatedObject (this.superelement);
		stream.encodeCollection (this.subelements);
		stream.encodeCoordinatedObject (this.primaryFacet);
		stream.encodeCollection (this.subfacets);
		stream.encodeInteger (this.availability);
		stream.encodeBoolean (this.inUse);
		stream.encodeCollection (this.tasks);
		stream.encodeBoolean (this.enabled);
		stream.encodeCoordinatedObject (this.type);
		stream.encodeString (this.testsDirectory);
		stream.encodeCollection (this.semaphores);
		stream.encodeCoordinatedObject (this.binder);
		// lock is written with encodeReference rather than encodeCoordinatedObject, yet
		// decodeState reads it back with the generic decodeObject and keeps it uncast.
		stream.encodeReference (this.lock);
		stream.encodeBoolean (this.testComplete);
		stream.encodeCoordinatedObject (this.callback);
		stream.encodeCoordinatedObject (this.starter);
	}
	
	/**
	 * coordinationState is restored first, so after decoding every mask test in the accessors
	 * follows the value that was written by encodeState.
	 */
	public void decodeState (TransportInputStream stream) {
		this.coordinationState = stream.decodeShort ();
		this.name = (String)(stream.decodeObject ());
		this.description = (String)(stream.decodeObject ());
		this.caption = (String)(stream.decodeObject ());
		this.installed = stream.decodeBoolean ();
		this.superelement = (ManagedSystemElement)(stream.decodeObject ());
		this.subelements = (com.solvino.coordinator.utilities.IdentitySet)(stream.decodeObject ());
		this.primaryFacet = (ManagedSystemElement)(stream.decodeObject ());
		this.subfacets = (com.solvino.coordinator.utilities.IdentitySet)(stream.decodeObject ());
		this.availability = stream.decodeInteger ();
		this.inUse = stream.decodeBoolean ();
		this.tasks = (com.solvino.coordinator.utilities.IdentitySet)(stream.decodeObject ());
		this.enabled = stream.decodeBoolean ();
		this.type = (PluginType)(stream.decodeObject ());
		this.testsDirectory = (String)(stream.decodeObject ());
		this.semaphores = (com.solvino.coordinator.utilities.Sequence)(stream.decodeObject ());
		this.binder = (ReportBinder)(stream.decodeObject ());
		// lock is stored as whatever object decodeObject yields, with no cast, unlike the typed
		// fields around it.
		this.lock = stream.decodeObject ();
		this.testComplete = stream.decodeBoolean ();
		this.callback = (CoordinatedSemaphore)(stream.decodeObject ());
		this.starter = (CoordinatedSemaphore)(stream.decodeObject ());
	}
	
	/**
	 * This class returns true unconditionally, independent of coordinationState.
	 */
	public boolean isCoordinated () {
		return true;
	}
	
	/**
	 * Copies every field that encodeState writes except coordinationState, so the target keeps its
	 * own forwarding mode. Fields are assigned by reference, so afterwards both instances share
	 * the same subelements, tasks, semaphores, binder, lock and semaphore objects. A source that
	 * is not a HighLoadTestX throws ClassCastException at the first cast.
	 */
	public void copyFrom (CoordinatedObject source) {
		this.name = ((HighLoadTestX)source).name;
		this.description = ((HighLoadTestX)source).description;
		this.caption = ((HighLoadTestX)source).caption;
		this.installed = ((HighLoadTestX)source).installed;
		this.superelement = ((HighLoadTestX)source).superelement;
		this.subelements = ((HighLoadTestX)source).subelements;
		this.primaryFacet = ((HighLoadTestX)source).primaryFacet;
		this.subfacets = ((HighLoadTestX)source).subfacets;
		this.availability = ((HighLoadTestX)source).availability;
		this.inUse = ((HighLoadTestX)source).inUse;
		this.tasks = ((HighLoadTestX)source).tasks;
		this.enabled = ((HighLoadTestX)source).enabled;
		this.type = ((HighLoadTestX)source).type;
		this.testsDirectory = ((HighLoadTestX)source).testsDirectory;
		this.semaphores = ((HighLoadTestX)source).semaphores;
		this.binder = ((HighLoadTestX)source).binder;
		this.lock = ((HighLoadTestX)source).lock;
		this.testComplete = ((HighLoadTestX)source).testComplete;
		this.callback = ((HighLoadTestX)source).callback;
		this.starter = ((HighLoadTestX)source).starter;
	}
	
	public static String[] getExportDescriptors () {
		// The ten slots read as pairs: a method name at each even index and, in the odd slot after
		// it, the JVM descriptor of its parameter. Slots 1, 5, 7 and 9 are never assigned and stay
		// null, matching testBody, getCallback, getStarter and stopTest, which take no arguments.
		String theDescriptors[] = new String[10];
		theDescriptors[0] = "testBody";
		theDescriptors[2] = "foo";
		// This descriptor pairs with foo at index 2 and is the JVM form of its java.util.Vector
		// parameter.
		theDescriptors[3] = "Ljava/util/Vector;";
		theDescriptors[4] = "getCallback";
		theDescriptors[6] = "getStarter";
		theDescriptors[8] = "stopTest";
		return theDescriptors;
	}
}
