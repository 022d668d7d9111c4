/*
 * Subclass of Timer that overrides its operations and field accessors so each call either goes out
 * through a ClientMessenger or runs locally, with the choice made by testing bits of
 * coordinationState. A forwarded call gets a messenger from getClientMessenger with an integer of
 * its own, encodes its arguments in parameter order, sends the request, decodes any result from
 * the reply and frees the messenger. Local setters of plain-valued fields, when localId is
 * nonzero, register the change with the current transaction before assigning and commit the
 * statement afterwards. encodeState and decodeState carry the whole state in one fixed field
 * order, and copyFrom takes the same fields from another TimerX, except coordinationState.
 */
package com.solvino.coordinator.taskMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.eventMgr.EventChannel;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * TimerX is coordinated version of Timer.
 *
 */

public class TimerX extends Timer {

	/**
	 * Redefined X methods
	 */
	
	public void deleteMaster ()
	{
		// Bits 4 and 8 are tested together, so the call is forwarded if either is set. For
		// example, coordinationState 8 gives 8 & 0xc = 8 and forwards, while the field accessors
		// further down test only bit 4, see 8 & 4 = 0 and read local fields. With no request
		// arguments, only sendRequest and free are needed.
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(0);
			messenger.sendRequest ();
			messenger.free ();
		} else {
			super.deleteMaster();
		}
	}
	
	/**
	 * Same forwarding pattern as deleteMaster: no arguments and no reply decoded, with the
	 * superclass method run when neither bit is set.
	 */
	public void disableResourceCommits ()
	{
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(1);
			messenger.sendRequest ();
			messenger.free ();
		} else {
			super.disableResourceCommits();
		}
	}
	
	public Sequence performQuery (String queryLanguage, Filter filter)
	{
		// Both arguments are encoded in parameter order before sendRequest, the string as a string
		// and the filter as a coordinated object.
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(2);
			messenger.encodeString(queryLanguage);
			messenger.encodeCoordinatedObject(filter);
			// The reply is decoded from the stream that sendRequest returns and cast to Sequence,
			// which throws ClassCastException if the reply holds another type. The result is kept
			// in a local so that free can run before returning.
			Sequence result = (Sequence) messenger.sendRequest ().decodeObject();
			messenger.free ();
			return result;
		} else {
			return super.performQuery(queryLanguage, filter);
		}
	}
	
	/**
	 * No-argument forward. The reply stream is ignored, so nothing is decoded from it.
	 */
	public void purgeMaster ()
	{
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(3);
			messenger.sendRequest ();
			messenger.free ();
		} else {
			super.purgeMaster();
		}
	}
	
	public boolean storeMaster ()
	{
		// Unlike the void operations, this decodes a boolean from the reply and returns it as the
		// outcome of the store.
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(4);
			boolean result = messenger.sendRequest ().decodeBoolean();
			messenger.free ();
			return result;
		} else {
			return super.storeMaster();
		}
	}
	
	public boolean storeMaster (DatabaseConnection connection)
	{
		if ((coordinationState & 0xc) != 0) {
			// The connection crosses as a coordinated object. This overload and the one above use
			// different messenger integers, so each overload reaches its own request.
			ClientMessenger messenger = getClientMessenger(5);
			messenger.encodeCoordinatedObject(connection);
			boolean result = messenger.sendRequest ().decodeBoolean();
			messenger.free ();
			return result;
		} else {
			return super.storeMaster(connection);
		}
	}
	
	/**
	 * Redefined field accessors.
	 */

	public String privateGetName() {
		// Field accessors test only bit 4, unlike the operation overrides above that test 0xc. The
		// local branch returns the field directly, with no transaction involved.
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(6);
			String result = (String) messenger.sendRequest ().decodeObject();
			messenger.free();
			return result;
		} else {
			return name;
		}
	}

	public void setName(String newValue) {
		// With bit 4 set, the new name is only sent. No local field is written, so the local name
		// keeps its old value.
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(7);
			messenger.encodeString(newValue);
			messenger.sendRequest();
			messenger.free();
		} else {
			// A localId of zero skips the transaction and just assigns. Otherwise tx.update gets
			// the field name and the event name objectUpdated before the field changes, and
			// commitStatement runs only once name holds the new value.
			if (localId != 0) {
				AbstractTransaction tx = getTransaction();
				tx.update(this, "name", newValue, "objectUpdated");
				name = newValue;
				tx.commitStatement();
			} else {
				name = newValue;
			}
		}
	}

	public String getCaption() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(8);
			String result = (String) messenger.sendRequest ().decodeObject();
			messenger.free();
			return result;
		} else {
			return caption;
		}
	}

	public String getDescription() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(9);
			String result = (String) messenger.sendRequest ().decodeObject();
			messenger.free();
			return result;
		} else {
			return description;
		}
	}

	/**
	 * This local branch delegates to Timer's getter, while getPrimaryFacet and getSuperelement
	 * below read their fields directly.
	 */
	public ManagedSystemElement getPhysicalFacet() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(11);
			ManagedSystemElement result = (ManagedSystemElement) messenger.sendRequest ().decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getPhysicalFacet();
		}
	}

	public ManagedSystemElement getPrimaryFacet() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(12);
			ManagedSystemElement result = (ManagedSystemElement) messenger.sendRequest ().decodeObject();
			messenger.free();
			return result;
		} else {
			return primaryFacet;
		}
	}

	public String getStatusDescription() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(13);
			String result = (String) messenger.sendRequest ().decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getStatusDescription();
		}
	}

	public IdentitySet getSubelements() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(14);
			IdentitySet result = (IdentitySet) messenger.sendRequest ().decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getSubelements();
		}
	}

        /**
         * The Class argument is sent with encodeClass. The reply is cast to Sequence, while the
         * no-argument overload above casts to IdentitySet.
         */
        public Sequence getSubelements(Class systemClass) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(15);
			messenger.encodeClass(systemClass);
			Sequence result = (Sequence) messenger.sendRequest ().decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getSubelements(systemClass);
		}
	}

	public IdentitySet getSubfacets() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(16);
			IdentitySet result = (IdentitySet) messenger.sendRequest ().decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getSubfacets();
		}
	}

	public ManagedSystemElement getSuperelement() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(17);
			ManagedSystemElement result = (ManagedSystemElement) messenger.sendRequest ().decodeObject();
			messenger.free();
			return result;
		} else {
			return superelement;
		}
	}

	public boolean isInstalled() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(18);
			boolean result = messenger.sendRequest ().decodeBoolean();
			messenger.free();
			return result;
		} else {
			return installed;
		}
	}

	/**
	 * The forwarded reply is decoded as a TransactionEvent. Locally, Timer's refreshMaster
	 * supplies it.
	 */
	public TransactionEvent refreshMaster() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(19);
			TransactionEvent result = (TransactionEvent) messenger.sendRequest ().decodeObject();
			messenger.free();
			return result;
		} else {
			return super.refreshMaster();
		}
	}
	
	public boolean representsSameThingAs (ManagedSystemElement target)
	{
	    	// The target is sent as a coordinated object and the answer comes back as a decoded
	    	// boolean.
	    	if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(20);
			messenger.encodeCoordinatedObject(target);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		} else {
			return super.representsSameThingAs(target);
		}
		
	}

	public void setCaption(String newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(21);
			messenger.encodeString (newValue);
			messenger.sendRequest();
			messenger.free();
		} else {
			// Same transaction pattern as setName, recorded under the field name caption.
			if (localId != 0) {
				AbstractTransaction tx = getTransaction();
				tx.update(this, "caption", newValue, "objectUpdated");
				caption = newValue;
				tx.commitStatement();
			} else {
				caption = newValue;
			}
		}
	}

	public void setDescription(String newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(22);
			messenger.encodeString (newValue);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction tx = getTransaction();
				tx.update(this, "description", newValue, "objectUpdated");
				description = newValue;
				tx.commitStatement();
			} else {
				description = newValue;
			}
		}
	}

	/**
	 * tx.update receives the value boxed as a Boolean. setAvailability and setInUse box their
	 * values the same way, as Integer and Boolean.
	 */
	public void setInstalled(boolean newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(23);
			messenger.encodeBoolean (newValue);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction tx = getTransaction();
				tx.update(this, "installed", new Boolean (newValue), "objectUpdated");
				installed = newValue;
				tx.commitStatement();
			} else {
				installed = newValue;
			}
		}
	}

	/**
	 * Forwarding encodes the element as a coordinated object.
	 */
	public void setPrimaryFacet(ManagedSystemElement newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(24);
			messenger.encodeCoordinatedObject(newValue);
			messenger.sendRequest();
			messenger.free();
		} else {
			// The local branch hands the reference to updateParentField. This method makes no
			// localId check, unlike the plain-value setters.
			updateParentField("primaryFacet", newValue);
		}
	}

	public void setSuperelement(ManagedSystemElement newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(25);
			messenger.encodeCoordinatedObject(newValue);
			messenger.sendRequest();
			messenger.free();
		} else {
			updateParentField("superelement", newValue);
		}
	}

	/**
	 * Redefined field accessors
	 */
	

	public int getAvailability ()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(26);
			// The reply is read with decodeInteger, matching the int return type, so no cast is
			// needed.
			int result = messenger.sendRequest ().decodeInteger();
			messenger.free();
			return result;
		} else {
			return availability;
		}
	}
	
	/**
	 * The task collection is fetched as an IdentitySet when forwarded, and from Timer's getTasks
	 * otherwise.
	 */
	public IdentitySet getTasks ()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(27);
			IdentitySet result = (IdentitySet) messenger.sendRequest ().decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getTasks();
		}
	}
	
	public boolean isInUse ()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(28);
			boolean result = messenger.sendRequest ().decodeBoolean();
			messenger.free();
			return result;
		} else {
			return inUse;
		}
	}
	
        public void setAvailability (int newValue)
	{
		// Forwarding encodes the int with encodeInteger. The local branch follows the setName
		// transaction pattern.
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(29);
			messenger.encodeInteger(newValue);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction tx = getTransaction();
				tx.update(this, "availability",  new Integer(newValue), "objectUpdated");
				availability = newValue;
				tx.commitStatement();
			} else {
				availability = newValue;
			}
		}
	}
        
	public void setInUse (boolean newValue)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(30);
			messenger.encodeBoolean(newValue);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction tx = getTransaction();
				tx.update(this, "inUse",  new Boolean(newValue), "objectUpdated");
				inUse = newValue;
				tx.commitStatement();
			} else {
				inUse = newValue;
			}
		}
	}
        
        /**
        * Redefined X methods
        */
	
	public void complete ()
	{
		// complete and fail use the combined 0xc test, like the operations at the top of the
		// class.
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(31);
			messenger.sendRequest ();
			messenger.free();
		} else  {
			super.complete();
		}
	}
	
	public void fail ()
	{
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(32);
			messenger.sendRequest ();
			messenger.free();
		} else  {
			super.fail();
		}
	}
        
	/**
	 * Redefined field accessors
	 */
	
	public LogicalElement getOwner ()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(33);
			LogicalElement result = (LogicalElement) messenger.sendRequest ().decodeObject();
			messenger.free();
			return result;
		} else {
			return owner;
		}
	}
	
	public int getPercentComplete ()
	{
		// getPercentComplete and getStatus use the combined 0xc test, while getOwner, getSchedule,
		// getStatusChannel and getSubject beside them test only bit 4. With only bit 8 set, these
		// two therefore forward while the others answer locally.
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(34);
			int result = messenger.sendRequest ().decodeInteger();
			messenger.free();
			return result;
		} else {
			return super.getPercentComplete();
		}
	}	
	
	public TaskSchedule getSchedule ()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(35);
			TaskSchedule result = (TaskSchedule) messenger.sendRequest ().decodeObject();
			messenger.free();
			return result;
		} else {
			return schedule;
		}
	}
	
	public String getStatus ()
	{
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(36);
			String result = (String) messenger.sendRequest ().decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getStatus();
		}
	}	

	public EventChannel getStatusChannel ()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(37);
			EventChannel result = (EventChannel) messenger.sendRequest ().decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getStatusChannel();
		}
	}	
	
	public Object getSubject ()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(38);
			// The decoded object is returned without a cast, so the reply may be of any type.
			Object result = messenger.sendRequest ().decodeObject();
			messenger.free();
			return result;
		} else {
			return super.getSubject();
		}
	}
        
	   
        public void resume ()
	{
		// resume, start, suspend and proceed test only bit 4, so with only bit 8 set they run
		// Timer's version locally.
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(39);
			messenger.sendRequest ();
			messenger.free();
		} else {
			super.resume();
		}
	}
        
	/**
	 * Redefined field accessors
	 */
	
	public void setOwner (LogicalElement newValue)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(40);
			messenger.encodeCoordinatedObject(newValue);
			messenger.sendRequest();
			messenger.free();
		} else {
			// The owner reference goes through updateParentField in the same way as primaryFacet
			// and superelement.
			updateParentField("owner", newValue);
		}
	}
	
	public void setSchedule (TaskSchedule newValue)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(41);
			messenger.encodeCoordinatedObject(newValue);
			messenger.sendRequest();
			messenger.free();
		} else {
			// Here the new value reaches the object through Timer's setSchedule rather than a
			// direct field write. In the transactional branch that call sits between update and
			// commitStatement.
			if (localId != 0) {
				AbstractTransaction tx = getTransaction();
				tx.update(this, "schedule", newValue, "objectUpdated");
				super.setSchedule(newValue);
				tx.commitStatement();
			} else {
				super.setSchedule(newValue);
			}
		}
	}	
	
	public void setStatus (String newValue)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(42);
			messenger.encodeString(newValue);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction tx = getTransaction();
				// Status changes are registered with the event name taskStatusChanged rather than
				// objectUpdated, which the other setters use.
				tx.update(this, "status", newValue, "taskStatusChanged");
				status = newValue;
				tx.commitStatement();
			} else {
				status = newValue;
			}
		}
	}	

	/**
	 * Redefined methods
	 */
	     
        public void start ()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(43);
			messenger.sendRequest ();
			messenger.free();
		} else {
			super.start();
		}
	}
	
	
	   
        public void suspend ()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(44);
			messenger.sendRequest ();
			messenger.free();
		} else {
			super.suspend();
		}
	}
	   
        public void terminate ()
	{
		// The no-argument terminate tests 0xc, while terminate(String) below tests only bit 4.
		// With coordinationState 8, this one forwards but the overload runs Timer's terminate
		// locally.
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(45);
			messenger.sendRequest ();
			messenger.free();
		} else  {
			super.terminate();
		}
	}
        
	   
        public void terminate (String errorMessage)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(46);
			// The error message is the only request argument and is encoded as a string.
			messenger.encodeString(errorMessage);
			messenger.sendRequest ();
			messenger.free();
		} else  {
			super.terminate(errorMessage);
		}
	}
        
        
	   
        public void proceed ()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(47);
			messenger.sendRequest ();
			messenger.free();
		} else {
			super.proceed();
		}
	}
        

        /**
        * Merge and copy methods
        */
        
	public void encodeState (TransportOutputStream out)
	{
		// Values are written without field names, so this order must match decodeState exactly.
		// coordinationState goes first as a short, then the fields in the order the accessors
		// above use.
		out.encodeShort (coordinationState);
		out.encodeString (name);
		out.encodeString (description);
		out.encodeString (caption);
		out.encodeBoolean(installed);
		out.encodeCoordinatedObject(superelement);
		out.encodeCollection(subelements);
		out.encodeCoordinatedObject(primaryFacet);
		out.encodeCollection(subfacets);
        // availability is written as an integer between the facet collection and inUse, and
        // decodeState reads it back at the same position.
        out.encodeInteger(availability);		
		out.encodeBoolean(inUse);
		out.encodeCollection(tasks);
		out.encodeCoordinatedObject(owner);
		out.encodeCoordinatedObject(schedule);
		out.encodeString (status);
	}
	
	public void decodeState (TransportInputStream in)
	{
		// decodeState overwrites coordinationState from the stream, which copyFrom leaves
		// untouched. Strings written with encodeString are read back here through decodeObject and
		// a String cast.
		coordinationState = in.decodeShort ();
		name = (String) in.decodeObject ();
		description = (String) in.decodeObject ();
		caption = (String) in.decodeObject ();
		installed = in.decodeBoolean();
		superelement = (ManagedSystemElement) in.decodeObject();
		// Collections come back as whole decoded objects cast to IdentitySet. A reply holding
		// another type throws ClassCastException here, and the fields before it have already been
		// assigned.
		subelements = (IdentitySet) in.decodeObject ();
		primaryFacet = (ManagedSystemElement) in.decodeObject();
		subfacets = (IdentitySet) in.decodeObject ();
		availability = in.decodeInteger();
		inUse = in.decodeBoolean();
		tasks = (IdentitySet) in.decodeObject ();
		owner = (LogicalElement) in.decodeObject();
		schedule = (TaskSchedule) in.decodeObject();
		status = (String) in.decodeObject ();
	}

	/**
	 * Always true for instances of this class.
	 */
	public boolean isCoordinated () {
		return true;
	}
	
	public void	copyFrom (CoordinatedObject other)
	{
		// Each cast throws ClassCastException if other is not a TimerX. Fields are assigned by
		// reference, so subelements, subfacets and tasks end up as the same collection objects in
		// both instances.
		name = ((TimerX) other).name;
		description = ((TimerX) other).description;
		caption = ((TimerX) other).caption;
		installed = ((TimerX) other).installed;
		superelement = ((TimerX) other).superelement;
		subelements = ((TimerX) other).subelements;
		primaryFacet = ((TimerX) other).primaryFacet;
		subfacets = ((TimerX) other).subfacets;
		// The copy runs in the same order as encodeState but skips coordinationState, so this
		// object keeps its own forwarding bits.
		availability = ((TimerX) other).availability;	
		inUse = ((TimerX) other).inUse;
		tasks = ((TimerX) other).tasks;
		owner = ((TimerX) other).owner;
		schedule = ((TimerX) other).schedule;
		status = ((TimerX) other).status;
	}
    
    public static String[] getExportDescriptors ()
    {
        // Returns a two-element array whose first entry is the string proceed and whose second
        // entry is null.
        return new String[] { "proceed", null };
    }
}
