/*
 * Wraps TestTask so that each public operation either runs locally through the inherited code or
 * is sent as a numbered request over a ClientMessenger. The choice comes from testing bits of the
 * inherited coordinationState field. Methods tested with mask 12 forward when bit 4 or bit 8 is
 * set, and the rest forward only when bit 4 is set. So a state of 8 forwards deleteMaster but runs
 * setName locally. Every forwarded call gets a messenger by id, encodes its arguments, sends,
 * decodes any reply and then frees the messenger. encodeState and decodeState move the same fields
 * in one fixed order, and copyFrom copies those fields from another instance.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.eventMgr.EventChannel;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.taskMgr.CoordinatorThread;
import com.solvino.coordinator.taskMgr.TaskSchedule;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * TestTaskX is a coordinator stub class. It is functionally equivalent to TestTask. 
 * The only difference between these classes is that methods in the TestTaskX stub 
 * class encapsulate the message sending and receiving which enable distribution of TestTask objects.
 * 
 * @see TestTask
 */

public class TestTaskX extends TestTask {

	

	/**
	 * Adds no fields of its own; all state used below is inherited from TestTask.
	 */
	public TestTaskX() {
		super();
	}


	public void deleteMaster() {

		// Mask 12 is bits 4 and 8 together, so the request is forwarded if either is set: state 4
		// gives 4, state 8 gives 8, state 12 gives 12, and only a state with neither bit, such as
		// 0 or 3, runs the inherited deleteMaster.
		if ((coordinationState & 12) != 0) {

			// Request id 0 carries no arguments and returns nothing, so the messenger is sent and
			// freed without reading a reply.
			ClientMessenger requestHandler = getClientMessenger(0);
			requestHandler.sendRequest();
			requestHandler.free();
		}
		else {
			super.deleteMaster();
		}

	}

	public void disableResourceCommits() {
		// Uses the same two-bit test as deleteMaster, so it forwards in the same states.
		if ((coordinationState & 12) != 0) {
			ClientMessenger requestHandler = getClientMessenger(1);
			requestHandler.sendRequest();
			requestHandler.free();
		}
		else {
			super.disableResourceCommits();
		}

	}

	public Sequence performQuery(String query, Filter filter) {
		Sequence ret;

		if ((coordinationState & 12) != 0) {
			ClientMessenger requestHandler = getClientMessenger(2);

			// Arguments are written into the messenger before sendRequest, query first and then
			// filter as a coordinated object, so they go out with request id 2.
			requestHandler.encodeString(query);
			requestHandler.encodeCoordinatedObject(filter);
			// The reply is decoded as a generic object and cast, so a reply of any other type
			// raises ClassCastException here, before free is reached.
			ret = (Sequence) (requestHandler.sendRequest().decodeObject());
			requestHandler.free();
		}
		else {
			ret = super.performQuery(query, filter);
		}

		return ret;
	}

	public void purgeMaster() {

		if ((coordinationState & 12) != 0) {
			ClientMessenger requestHandler = getClientMessenger(3);
			requestHandler.sendRequest();
			requestHandler.free();
		}
		else {
			super.purgeMaster();
		}

	}

	public boolean storeMaster() {
		boolean ret;

		if ((coordinationState & 12) != 0) {
			ClientMessenger requestHandler = getClientMessenger(4);

			// The reply of request id 4 is read with decodeBoolean, and free is called only after
			// that read.
			ret = requestHandler.sendRequest().decodeBoolean();
			requestHandler.free();
		}
		else {
			ret = super.storeMaster();

		}

		return ret;
	}

	public boolean storeMaster(DatabaseConnection connection) {
		boolean ret;

		if ((coordinationState & 12) != 0) {
			ClientMessenger requestHandler = getClientMessenger(5);

			// The connection travels as a coordinated object, unlike the no-argument storeMaster,
			// which uses id 5 rather than 4.
			requestHandler.encodeCoordinatedObject(connection);
			ret = requestHandler.sendRequest().decodeBoolean();
			requestHandler.free();
		}
		else {
			ret = super.storeMaster(connection);

		}

		return ret;
	}

	public String privateGetName() {
		String ret;

		// From here on most methods test only bit 4, unlike the master operations above: state 8
		// gives 8 & 4 = 0, so the name is read from the local field.
		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(6);

			ret = (String) (requestHandler.sendRequest().decodeObject());
			requestHandler.free();
		}
		else {
			// Returns the field directly rather than calling an inherited getter.
			ret = this.name;
		}

		return ret;
	}

	public void setName(String name) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(7);

			requestHandler.encodeString(name);
			requestHandler.sendRequest();
			requestHandler.free();
		}
		else {
			// A nonzero localId makes the change go through the current transaction. With localId
			// 0 the field is simply assigned and no transaction is touched.
			if (this.localId != 0) {
				AbstractTransaction t = getTransaction();
				// The transaction gets the object, the field name, the new value and the event tag
				// before the field changes, and commitStatement follows the assignment, so the
				// write sits between those two calls.
				t.update(this, "name", name, "objectUpdated");

				this.name = name;

				t.commitStatement();
			}
			else {
				// Objects whose localId is 0 are changed without any transaction record.
				this.name = name;
			}
		}
	}

	public String getCaption() {
		String ret;

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(8);

			ret = (String) (requestHandler.sendRequest().decodeObject());
			requestHandler.free();
		}
		else {
			// Local path reads the caption field with no further logic.
			ret = this.caption;
		}

		return ret;
	}

	public String getDescription() {
		String ret;

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(9);

			ret = (String) (requestHandler.sendRequest().decodeObject());
			requestHandler.free();
		}
		else {
			ret = this.description;
		}

		return ret;
	}

	public ManagedSystemElement getPhysicalFacet() {
		ManagedSystemElement ret;

		if ((coordinationState & 4) != 0) {
			// Request ids here are not in field order, so each method's id must be kept as written
			// when editing.
			ClientMessenger requestHandler = getClientMessenger(11);

			ret = (ManagedSystemElement) (requestHandler.sendRequest().decodeObject());

			requestHandler.free();
		}
		else {
			// Unlike getPrimaryFacet, the local path delegates to the inherited method rather than
			// reading a field.
			ret = super.getPhysicalFacet();
		}

		return ret;
	}

	public ManagedSystemElement getPrimaryFacet() {
		ManagedSystemElement ret;

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(12);

			ret = (ManagedSystemElement) (requestHandler.sendRequest().decodeObject());

			requestHandler.free();
		}
		else {
			ret = this.primaryFacet;
		}

		return ret;
	}

	public String getStatusDescription() {
		String ret;

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(13);

			ret = (String) (requestHandler.sendRequest().decodeObject());
			requestHandler.free();

		}
		else {
			ret = super.getStatusDescription();
		}

		return ret;
	}

	public IdentitySet getSubelements() {
		IdentitySet ret;

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(14);

			ret = (IdentitySet) (requestHandler.sendRequest().decodeObject());

			requestHandler.free();
		}
		else {
			ret = super.getSubelements();
		}

		return ret;
	}


	public Sequence getSubelements(Class c) {
		Sequence ret;

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(15);
			// The Class argument is written with encodeClass before sending request id 15.
			requestHandler.encodeClass(c);
			ret = (Sequence) (requestHandler.sendRequest().decodeObject());
			requestHandler.free();
		}
		else {
			ret = super.getSubelements(c);
		}

		return ret;
	}

	public IdentitySet getSubfacets() {
		IdentitySet ret;

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(16);

			ret = (IdentitySet) (requestHandler.sendRequest().decodeObject());
			requestHandler.free();
		}
		else {
			ret = super.getSubfacets();
		}

		return ret;
	}

	public ManagedSystemElement getSuperelement() {
		ManagedSystemElement ret;

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(17);

			ret = (ManagedSystemElement) (requestHandler.sendRequest().decodeObject());
			requestHandler.free();
		}
		else {
			// Local path returns the superelement field as stored.
			ret = this.superelement;
		}

		return ret;
	}

	public boolean isInstalled() {
		boolean ret;

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(18);

			ret = requestHandler.sendRequest().decodeBoolean();

			requestHandler.free();
		}
		else {
			ret = this.installed;
		}

		return ret;
	}

	public TransactionEvent refreshMaster() {
		TransactionEvent ret;

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(19);

			// The reply of the refresh request is cast to TransactionEvent.
			ret = (TransactionEvent) (requestHandler.sendRequest().decodeObject());
			requestHandler.free();
		}
		else {
			ret = super.refreshMaster();
		}

		return ret;
	}

	public boolean representsSameThingAs(ManagedSystemElement element) {
		boolean ret;

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(20);

			// The element to compare is sent as a coordinated object, and the boolean reply is the
			// result.
			requestHandler.encodeCoordinatedObject(element);
			ret = requestHandler.sendRequest().decodeBoolean();
			requestHandler.free();
		}
		else {
			ret = super.representsSameThingAs(element);
		}

		return ret;
	}

	public void setCaption(String theCaption) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(21);

			requestHandler.encodeString(theCaption);
			requestHandler.sendRequest();
			requestHandler.free();
		}
		else {
			if (this.localId != 0) {
				AbstractTransaction t = getTransaction();
				// Same transaction bracket as setName, recorded under the field name caption.
				t.update(this, "caption", theCaption, "objectUpdated");

				this.caption = theCaption;

				t.commitStatement();

			}
			else {
				this.caption = theCaption;
			}
		}
	}

	public void setDescription(String desc) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(22);

			requestHandler.encodeString(desc);
			requestHandler.sendRequest();
			requestHandler.free();
		}
		else {
			if (this.localId != 0) {
				AbstractTransaction t = getTransaction();
				// Same bracket as setName, under the field name description.
				t.update(this, "description", desc, "objectUpdated");

				this.description = desc;

				t.commitStatement();
			}
			else {
				this.description = desc;
			}
		}
	}

	public void setInstalled(boolean theInstalled) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(23);

			requestHandler.encodeBoolean(theInstalled);
			requestHandler.sendRequest();
			requestHandler.free();
		}
		else {
			if (this.localId != 0) {
				AbstractTransaction t = getTransaction();
				// The boolean is boxed, since update takes the value as an object.
				t.update(this, "installed", new Boolean(theInstalled), "objectUpdated");

				this.installed = theInstalled;

				t.commitStatement();
			}
			else {
				this.installed = theInstalled;
			}
		}

	}

	public void setPrimaryFacet(ManagedSystemElement theFacet) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(24);

			requestHandler.encodeCoordinatedObject(theFacet);
			requestHandler.sendRequest();
			requestHandler.free();
		}
		else {
			// Hands the change to updateParentField with the field name. No localId test or
			// transaction is made in this method itself.
			updateParentField("primaryFacet", theFacet);
		}
	}

	public void setSuperelement(ManagedSystemElement element) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(25);

			requestHandler.encodeCoordinatedObject(element);
			requestHandler.sendRequest();
			requestHandler.free();
		}
		else {
			// Same as setPrimaryFacet, for the superelement field.
			updateParentField("superelement", element);
		}

	}

	public int getAvailability() {
		int ret;

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(26);

			// The reply of request id 26 is read with decodeInteger.
			ret = requestHandler.sendRequest().decodeInteger();
			requestHandler.free();
		}
		else {
			ret = this.availability;
		}

		return ret;
	}

	public IdentitySet getTasks() {
		IdentitySet ret;

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(27);

			ret = (IdentitySet) (requestHandler.sendRequest().decodeObject());
			requestHandler.free();
		}
		else {
			ret = super.getTasks();
		}

		return ret;
	}


	public boolean isInUse() {
		boolean ret;

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(28);

			ret = requestHandler.sendRequest().decodeBoolean();
			requestHandler.free();
		}
		else {
			ret = this.inUse;
		}

		return ret;
	}

	public void setAvailability(int theAvailability) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(29);

			requestHandler.encodeInteger(theAvailability);
			requestHandler.sendRequest();
			requestHandler.free();
		}
		else {
			if (this.localId != 0) {
				AbstractTransaction t = getTransaction();
				// For example, with localId 7 and value 5, update records availability as Integer
				// 5 with tag objectUpdated, the field becomes 5, and commitStatement closes the
				// statement.
				t.update(this, "availability", new Integer(theAvailability), "objectUpdated");

				this.availability = theAvailability;

				t.commitStatement();
			}
			else {
				this.availability = theAvailability;
			}
		}
	}

	public void setInUse(boolean theState) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(30);

			requestHandler.encodeBoolean(theState);
			requestHandler.sendRequest();
			requestHandler.free();
		}
		else {
			if (this.localId != 0) {
				AbstractTransaction t = getTransaction();
				// Boxed as a Boolean, like setInstalled, under the field name inUse.
				t.update(this, "inUse", new Boolean(theState), "objectUpdated");

				this.inUse = theState;

				t.commitStatement();
			}
			else {
				this.inUse = theState;
			}
		}
	}

	public void complete() {

		if ((coordinationState & 4) != 0) {
			// The task lifecycle calls (complete, fail, resume, start, suspend, terminate) each
			// send their own id with no reply read.
			ClientMessenger requestHandler = getClientMessenger(47);
			requestHandler.sendRequest();
			requestHandler.free();
		}
		else {
			super.complete();
		}

	}

	public void fail() {

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(48);

			requestHandler.sendRequest();
			requestHandler.free();
		}
		else {
			super.fail();
		}

	}


	public LogicalElement getOwner() {
		LogicalElement ret;

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(33);

			ret = (LogicalElement) (requestHandler.sendRequest().decodeObject());
			requestHandler.free();
		}
		else {
			// Local path returns the owner field as stored.
			ret = this.owner;
		}

		return ret;
	}

	public int getPercentComplete() {

		int ret;

		// Uses the two-bit mask like the master operations, so it forwards in more states than
		// getSchedule below.
		if ((coordinationState & 12) != 0) {
			ClientMessenger requestHandler = getClientMessenger(34);

			ret = requestHandler.sendRequest().decodeInteger();

			requestHandler.free();

		}
		else {
			ret = super.getPercentComplete();
		}

		return ret;
	}


	public TaskSchedule getSchedule() {

		TaskSchedule ret;
		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(35);

			ret = (TaskSchedule) (requestHandler.sendRequest().decodeObject());
			requestHandler.free();
		}
		else {
			ret = this.schedule;
		}

		return ret;
	}
	public String getStatus() {
		String ret;

		// The read tests mask 12 while setStatus tests only bit 4, so with state 8 a status read
		// is forwarded but a status write runs locally.
		if ((coordinationState & 12) != 0) {
			ClientMessenger requestHandler = getClientMessenger(36);

			ret = (String) (requestHandler.sendRequest().decodeObject());
			requestHandler.free();
		}
		else {
			ret = super.getStatus();
		}

		return ret;
	}

	public EventChannel getStatusChannel() {
		EventChannel ret;

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(37);

			ret = (EventChannel) (requestHandler.sendRequest().decodeObject());
			requestHandler.free();
		}
		else {
			// Local path delegates to the inherited method.
			ret = super.getStatusChannel();
		}

		return ret;
	}

	public Object getSubject() {
		Object ret;

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(38);

			// Returned uncast, since the result type is Object.
			ret = requestHandler.sendRequest().decodeObject();
			requestHandler.free();
		}
		else {
			ret = super.getSubject();
		}

		return ret;
	}

	public void resume() {

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(49);

			requestHandler.sendRequest();
			requestHandler.free();
		}
		else {
			super.resume();
		}

	}

	public void setOwner(LogicalElement theOwner) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(40);

			requestHandler.encodeCoordinatedObject(theOwner);
			requestHandler.sendRequest();
			requestHandler.free();
		}
		else {
			// Delegated to updateParentField, like the facet and superelement setters.
			updateParentField("owner", theOwner);
		}

	}

	public void setSchedule(TaskSchedule ts) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(41);

			requestHandler.encodeCoordinatedObject(ts);
			requestHandler.sendRequest();
			requestHandler.free();
		}
		else {
			if (this.localId != 0) {
				AbstractTransaction t = getTransaction();
				// The transaction records the schedule first. The assignment itself is done by the
				// inherited setSchedule, inside the bracket, before commitStatement.
				t.update(this, "schedule", ts, "objectUpdated");

				super.setSchedule(ts);

				t.commitStatement();
			}
			else {
				// With localId 0 the inherited setSchedule runs with no transaction.
				super.setSchedule(ts);
			}
		}
	}

	public void setStatus(String s) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(42);

			requestHandler.encodeString(s);
			requestHandler.sendRequest();
			requestHandler.free();
		}
		else {
			if (this.localId != 0) {
				AbstractTransaction t = getTransaction();
				// Status changes are recorded with the tag taskStatusChanged, where the other
				// setters use objectUpdated.
				t.update(this, "status", s, "taskStatusChanged");

				this.status = s;

				t.commitStatement();
			}
			else {
				this.status = s;
			}
		}
	}

	public void start() {

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(50);

			requestHandler.sendRequest();
			requestHandler.free();
		}
		else {
			super.start();
		}

	}

	public void suspend() {

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(51);

			requestHandler.sendRequest();
			requestHandler.free();
		}
		else {
			super.suspend();
		}

	}

	public void terminate() {

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(52);

			requestHandler.sendRequest();
			requestHandler.free();
		}
		else {
			super.terminate();
		}

	}

	public void terminate(String msg) {

		if ((coordinationState & 4) != 0) {
			// The message overload uses its own id, 46, separate from the no-argument terminate's
			// 52, and sends the string with it.
			ClientMessenger requestHandler = getClientMessenger(46);

			requestHandler.encodeString(msg);
			requestHandler.sendRequest();
			requestHandler.free();
		}
		else {
			super.terminate(msg);
		}

	}

	public String getPhase() {
		String ret;

		// Mask 12, like getStatus and getPercentComplete.
		if ((coordinationState & 12) != 0) {
			ClientMessenger requestHandler = getClientMessenger(53);

			ret = (String) (requestHandler.sendRequest().decodeObject());
			requestHandler.free();
		}
		else {
			ret = super.getPhase();
		}

		return ret;
	}

	public int getPriority() {
		int ret;

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(54);

			ret = requestHandler.sendRequest().decodeInteger();
			requestHandler.free();
		}
		else {
			// Local path delegates to the inherited getPriority.
			ret = super.getPriority();
		}

		return ret;
	}

	public void run() {

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(59);

			requestHandler.sendRequest();
			requestHandler.free();

		}
		else {
			super.run();
		}
	}

	public void setPhase(String phase) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(56);

			requestHandler.encodeString(phase);
			requestHandler.sendRequest();
			requestHandler.free();
		}
		else {
			// Assigns first and then calls noteUpdate with the field name, value and tag. It makes
			// no localId test and opens no transaction here, unlike the other setters.
			this.phase = phase;
			noteUpdate("phase", phase, "objectUpdated");
		}
	}

	public void setPriority(int prio) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(57);
			requestHandler.encodeInteger(prio);
			requestHandler.sendRequest();
			requestHandler.free();
		}
		else {
			// Local path is the inherited setPriority with no transaction handling added in this
			// class.
			super.setPriority(prio);
		}
	}

	public void start(CoordinatorThread thread) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(58);

			// The thread is written with encodeReference rather than encodeCoordinatedObject.
			requestHandler.encodeReference(thread);
			requestHandler.sendRequest();
			requestHandler.free();
		}
		else {
			super.start(thread);
		}
	}

	public void executeCycle() {

		if ((coordinationState & 4) != 0) {
			ClientMessenger requestHandler = getClientMessenger(60);

			requestHandler.sendRequest();
			requestHandler.free();

		}
		else {
			// Local path is the inherited executeCycle.
			super.executeCycle();
		}

	}

	@Override
	public void encodeState(TransportOutputStream out) {

		// Writes coordinationState as a short, then each field in a fixed order. decodeState reads
		// them back in the same order, so adding, removing or reordering a field here must be
		// matched there, or later values land in the wrong fields.
		out.encodeShort(coordinationState);

		out.encodeString(name);
		out.encodeString(description);
		out.encodeString(caption);
		out.encodeBoolean(installed);
		out.encodeCoordinatedObject(superelement);
		out.encodeCollection(subelements);
		out.encodeCoordinatedObject(primaryFacet);
		out.encodeCollection(subfacets);
		out.encodeInteger(availability);
		out.encodeBoolean(inUse);
		out.encodeCollection(tasks);
		out.encodeCoordinatedObject(owner);
		out.encodeCoordinatedObject(schedule);
		out.encodeString(status);
		out.encodeInteger(totalDuration);
	}

	@Override
	public void decodeState(TransportInputStream in) {
		// Strings are written with encodeString but read with decodeObject and cast. References
		// and collections are likewise decoded as objects and cast to their field types.
		coordinationState = in.decodeShort();
		name = (String) (in.decodeObject());
		description = (String) (in.decodeObject());
		caption = (String) (in.decodeObject());
		installed = in.decodeBoolean();
		superelement = (ManagedSystemElement) (in.decodeObject());
		subelements = (IdentitySet) (in.decodeObject());
		primaryFacet = (ManagedSystemElement) (in.decodeObject());
		subfacets = (IdentitySet) (in.decodeObject());
		availability = in.decodeInteger();
		inUse = in.decodeBoolean();
		tasks = (IdentitySet) (in.decodeObject());
		owner = (LogicalElement) (in.decodeObject());
		schedule = (TaskSchedule) (in.decodeObject());
		status = (String) (in.decodeObject());
		totalDuration = in.decodeInteger();
	}


	@Override
	public boolean isCoordinated() {
		// Reports coordination support for every instance of this class regardless of its state
		// bits.
		return true;
	}

	@Override
	public void copyFrom(CoordinatedObject obj) {
		// The argument is cast to TestTaskX, so any other CoordinatedObject raises
		// ClassCastException. Fields are assigned by reference, so both objects share the same
		// collections and related objects afterwards, and coordinationState is left as it was on
		// this instance.
		this.name = ((TestTaskX) obj).name;
		this.description = ((TestTaskX) obj).description;
		this.caption = ((TestTaskX) obj).caption;
		this.installed = ((TestTaskX) obj).installed;
		this.superelement = ((TestTaskX) obj).superelement;
		this.subelements = ((TestTaskX) obj).subelements;
		this.primaryFacet = ((TestTaskX) obj).primaryFacet;
		this.subfacets = ((TestTaskX) obj).subfacets;
		this.availability = ((TestTaskX) obj).availability;
		this.inUse = ((TestTaskX) obj).inUse;
		this.tasks = ((TestTaskX) obj).tasks;
		this.owner = ((TestTaskX) obj).owner;
		this.schedule = ((TestTaskX) obj).schedule;
		this.status = ((TestTaskX) obj).status;
		this.totalDuration = ((TestTaskX) obj).totalDuration;
	}

	
	public static String[] getExportDescriptors(){
		// Returns a four-slot array holding run at index 0 and executeCycle at index 2. Indices 1
		// and 3 stay null, so callers get null entries there.
		String[] exportDescriptors = new String[4];
		exportDescriptors[0] = "run";
		exportDescriptors[2] = "executeCycle";
		return exportDescriptors;
	}

}
