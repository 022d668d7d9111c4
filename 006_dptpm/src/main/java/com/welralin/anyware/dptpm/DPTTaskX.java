/*
 * Apart from the state methods at the end, each public method tests coordinationState first: most
 * test the 4 bit alone, and twelve use mask 0xc, so they also forward when only the 8 bit is set.
 * Forwarding takes the method's messenger by index, encodes arguments in parameter order, sends,
 * decodes any reply, then frees the messenger. Otherwise getters read a field or call the
 * superclass, and setters go through the current transaction when localId is nonzero or just
 * assign when it is 0. encodeState, decodeState and copyFrom move the same nineteen fields in one
 * order; getExportDescriptors names the methods at 55 to 63.
 */
package com.welralin.anyware.dptpm;

/**
 * Coordinated form of {@link DPTTask}. When the coordination state marks this instance as a
 * proxy, each call is forwarded through a client messenger; otherwise the local state is used.
 * The methods inherited from ExternalTask keep the indices of ExternalTaskX; terminate() and
 * changePriority(int), which DPTTask overrides, and DPTTask's own methods take 55 to 63.
 */
public class DPTTaskX extends com.welralin.anyware.dptpm.DPTTask
{
	
	/**
	 * Under mask 0xc a state with only the 8 bit set forwards here, though the field getters below
	 * that test 4 alone would answer locally in that same state.
	 */
	public void deleteMaster() {
		if ((coordinationState & 0xc) != 0) {
			// Index 0 carries no arguments, and the stream sendRequest returns is not read because
			// the method returns nothing.
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(0);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		super.deleteMaster();
	}

	/**
	 * disableResourceCommits, like deleteMaster and purgeMaster, sends no arguments at its own
	 * index and returns nothing, so forwarding ends after sendRequest.
	 */
	public void disableResourceCommits() {
		if ((coordinationState & 0xc) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(1);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		super.disableResourceCommits();
	}

	/**
	 * Arguments are written in parameter order, the name as a string and the filter as a
	 * coordinated object, so the receiving side must read them in that order.
	 */
	public com.solvino.coordinator.utilities.Sequence performQuery(java.lang.String queryName, com.solvino.coordinator.queryMgr.Filter queryParameters) {
		if ((coordinationState & 0xc) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(2);
			rpc.encodeString(queryName);
			rpc.encodeCoordinatedObject(queryParameters);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			// The reply is decoded as a plain object and cast below; a reply of another type ends
			// in ClassCastException.
			Object result = response.decodeObject();
			// In every branch that returns a value, the result is taken from the response before
			// free() is called.
			rpc.free();
			return (com.solvino.coordinator.utilities.Sequence) result;
		}
		return super.performQuery(queryName, queryParameters);
	}

	public void purgeMaster() {
		if ((coordinationState & 0xc) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(3);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		super.purgeMaster();
	}

	/**
	 * The two storeMaster overloads are told apart by index: 4 here, and 5 for the one that also
	 * sends its database connection.
	 */
	public boolean storeMaster() {
		if ((coordinationState & 0xc) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(4);
			// The boolean reply is read with decodeBoolean rather than decodeObject, so no cast is
			// applied.
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			boolean result = response.decodeBoolean();
			rpc.free();
			return result;
		}
		return super.storeMaster();
	}

	public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection dbconn) {
		if ((coordinationState & 0xc) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(5);
			rpc.encodeCoordinatedObject(dbconn);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			boolean result = response.decodeBoolean();
			rpc.free();
			return result;
		}
		return super.storeMaster(dbconn);
	}

	/**
	 * Locally the name field is returned directly, with no call into the superclass.
	 */
	public java.lang.String privateGetName() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(6);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			Object result = response.decodeObject();
			rpc.free();
			return (java.lang.String) result;
		}
		return name;
	}

	/**
	 * Forwarded setters send just the value and read no reply. Locally, a nonzero localId routes
	 * the change through getTransaction(); with localId 0 only the field is written and no
	 * transaction is touched.
	 */
	public void setName(java.lang.String value) {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(7);
			rpc.encodeString(value);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		if (localId != 0) {
			// update records the field name, new value and the event name objectUpdated before the
			// field changes, and commitStatement follows the assignment, so the write sits inside
			// that one statement.
			com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
			transaction.update(this, "name", value, "objectUpdated");
			this.name = value;
			transaction.commitStatement();
			return;
		}
		this.name = value;
	}

	/**
	 * getCaption and getDescription, like privateGetName, return their fields directly in the
	 * local case.
	 */
	public java.lang.String getCaption() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(8);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			Object result = response.decodeObject();
			rpc.free();
			return (java.lang.String) result;
		}
		return caption;
	}

	public java.lang.String getDescription() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(9);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			Object result = response.decodeObject();
			rpc.free();
			return (java.lang.String) result;
		}
		return description;
	}

	/**
	 * Locally this defers to the superclass instead of a field, as getStatusDescription,
	 * getSubelements and getSubfacets also do.
	 */
	public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(11);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			Object result = response.decodeObject();
			rpc.free();
			return (com.solvino.coordinator.systemMgr.ManagedSystemElement) result;
		}
		return super.getPhysicalFacet();
	}

	/**
	 * getPrimaryFacet, getSuperelement and getOwner return their fields directly when not
	 * forwarded.
	 */
	public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(12);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			Object result = response.decodeObject();
			rpc.free();
			return (com.solvino.coordinator.systemMgr.ManagedSystemElement) result;
		}
		return primaryFacet;
	}

	/**
	 * Unlike the caption and description getters, the local status description comes from the
	 * superclass method, not a field.
	 */
	public java.lang.String getStatusDescription() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(13);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			Object result = response.decodeObject();
			rpc.free();
			return (java.lang.String) result;
		}
		return super.getStatusDescription();
	}

	/**
	 * The no-argument form uses index 14 and answers an IdentitySet; the Class form below uses 15,
	 * sends the class with encodeClass and casts the reply to Sequence.
	 */
	public com.solvino.coordinator.utilities.IdentitySet getSubelements() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(14);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			Object result = response.decodeObject();
			rpc.free();
			return (com.solvino.coordinator.utilities.IdentitySet) result;
		}
		return super.getSubelements();
	}

	public com.solvino.coordinator.utilities.Sequence getSubelements(java.lang.Class elementClass) {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(15);
			rpc.encodeClass(elementClass);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			Object result = response.decodeObject();
			rpc.free();
			return (com.solvino.coordinator.utilities.Sequence) result;
		}
		return super.getSubelements(elementClass);
	}

	/**
	 * getSubfacets returns an IdentitySet on both paths: the forwarded reply is cast to it, and
	 * the local one comes from the superclass.
	 */
	public com.solvino.coordinator.utilities.IdentitySet getSubfacets() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(16);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			Object result = response.decodeObject();
			rpc.free();
			return (com.solvino.coordinator.utilities.IdentitySet) result;
		}
		return super.getSubfacets();
	}

	public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(17);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			Object result = response.decodeObject();
			rpc.free();
			return (com.solvino.coordinator.systemMgr.ManagedSystemElement) result;
		}
		return superelement;
	}

	/**
	 * Local isInstalled and isInUse return their fields, the same ones setInstalled and setInUse
	 * write.
	 */
	public boolean isInstalled() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(18);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			boolean result = response.decodeBoolean();
			rpc.free();
			return result;
		}
		return installed;
	}

	/**
	 * Forwarded, the reply is decoded and cast to TransactionEvent; locally the superclass
	 * refreshMaster supplies it.
	 */
	public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(19);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			Object result = response.decodeObject();
			rpc.free();
			return (com.solvino.coordinator.transactionMgr.TransactionEvent) result;
		}
		return super.refreshMaster();
	}

	/**
	 * The other element travels as a coordinated object, and the answer comes back through
	 * decodeBoolean.
	 */
	public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement ome) {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(20);
			rpc.encodeCoordinatedObject(ome);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			boolean result = response.decodeBoolean();
			rpc.free();
			return result;
		}
		return super.representsSameThingAs(ome);
	}

	/**
	 * setCaption and setDescription follow setName's pattern, each naming its own field in the
	 * transaction update.
	 */
	public void setCaption(java.lang.String value) {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(21);
			rpc.encodeString(value);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		if (localId != 0) {
			com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
			transaction.update(this, "caption", value, "objectUpdated");
			this.caption = value;
			transaction.commitStatement();
			return;
		}
		this.caption = value;
	}

	public void setDescription(java.lang.String value) {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(22);
			rpc.encodeString(value);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		if (localId != 0) {
			com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
			transaction.update(this, "description", value, "objectUpdated");
			this.description = value;
			transaction.commitStatement();
			return;
		}
		this.description = value;
	}

	/**
	 * The primitive is passed to update boxed with new Boolean; setAvailability and setPriority
	 * box with new Integer the same way.
	 */
	public void setInstalled(boolean value) {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(23);
			rpc.encodeBoolean(value);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		if (localId != 0) {
			com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
			transaction.update(this, "installed", new Boolean(value), "objectUpdated");
			this.installed = value;
			transaction.commitStatement();
			return;
		}
		this.installed = value;
	}

	/**
	 * There is no localId check on this path: the field name and value go to updateParentField, as
	 * in setSuperelement and setOwner.
	 */
	public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement value) {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(24);
			rpc.encodeCoordinatedObject(value);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		updateParentField("primaryFacet", value);
	}

	public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement value) {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(25);
			rpc.encodeCoordinatedObject(value);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		updateParentField("superelement", value);
	}

	/**
	 * Integer replies are read with decodeInteger, so no cast is needed, as with
	 * getPercentComplete and getPriority.
	 */
	public int getAvailability() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(26);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			int result = response.decodeInteger();
			rpc.free();
			return result;
		}
		return availability;
	}

	/**
	 * Locally the task set comes from the superclass getTasks, not from the tasks field that
	 * encodeState writes.
	 */
	public com.solvino.coordinator.utilities.IdentitySet getTasks() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(27);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			Object result = response.decodeObject();
			rpc.free();
			return (com.solvino.coordinator.utilities.IdentitySet) result;
		}
		return super.getTasks();
	}

	public boolean isInUse() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(28);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			boolean result = response.decodeBoolean();
			rpc.free();
			return result;
		}
		return inUse;
	}

	public void setAvailability(int value) {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(29);
			rpc.encodeInteger(value);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		if (localId != 0) {
			com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
			transaction.update(this, "availability", new Integer(value), "objectUpdated");
			this.availability = value;
			transaction.commitStatement();
			return;
		}
		this.availability = value;
	}

	/**
	 * setInUse mirrors setInstalled: a boxed Boolean goes into the update, then the inUse field is
	 * assigned.
	 */
	public void setInUse(boolean value) {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(30);
			rpc.encodeBoolean(value);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		if (localId != 0) {
			com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
			transaction.update(this, "inUse", new Boolean(value), "objectUpdated");
			this.inUse = value;
			transaction.commitStatement();
			return;
		}
		this.inUse = value;
	}

	/**
	 * complete and fail forward under 0xc, whereas apiComplete and apiFail further down test the 4
	 * bit alone.
	 */
	public void complete() {
		if ((coordinationState & 0xc) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(31);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		super.complete();
	}

	public void fail() {
		if ((coordinationState & 0xc) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(32);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		super.fail();
	}

	public com.solvino.coordinator.systemMgr.LogicalElement getOwner() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(33);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			Object result = response.decodeObject();
			rpc.free();
			return (com.solvino.coordinator.systemMgr.LogicalElement) result;
		}
		return owner;
	}

	/**
	 * getPercentComplete and getStatus are the only getters here that forward under 0xc; locally
	 * both call the superclass rather than reading a field.
	 */
	public int getPercentComplete() {
		if ((coordinationState & 0xc) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(34);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			int result = response.decodeInteger();
			rpc.free();
			return result;
		}
		return super.getPercentComplete();
	}

	/**
	 * The schedule field is returned directly here, while setSchedule below writes through the
	 * superclass.
	 */
	public com.solvino.coordinator.taskMgr.TaskSchedule getSchedule() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(35);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			Object result = response.decodeObject();
			rpc.free();
			return (com.solvino.coordinator.taskMgr.TaskSchedule) result;
		}
		return schedule;
	}

	public java.lang.String getStatus() {
		if ((coordinationState & 0xc) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(36);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			Object result = response.decodeObject();
			rpc.free();
			return (java.lang.String) result;
		}
		return super.getStatus();
	}

	/**
	 * The channel object comes from the superclass locally; forwarded, the reply is cast to
	 * EventChannel.
	 */
	public com.solvino.coordinator.eventMgr.EventChannel getStatusChannel() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(37);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			Object result = response.decodeObject();
			rpc.free();
			return (com.solvino.coordinator.eventMgr.EventChannel) result;
		}
		return super.getStatusChannel();
	}

	/**
	 * The reply is returned as decoded, with no cast, matching the Object return type.
	 */
	public java.lang.Object getSubject() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(38);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			Object result = response.decodeObject();
			rpc.free();
			return result;
		}
		return super.getSubject();
	}

	/**
	 * resume, start and suspend send no arguments and read no reply; locally they run the
	 * superclass methods.
	 */
	public void resume() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(39);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		super.resume();
	}

	public void setOwner(com.solvino.coordinator.systemMgr.LogicalElement value) {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(40);
			rpc.encodeCoordinatedObject(value);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		updateParentField("owner", value);
	}

	/**
	 * Unlike the other transactional setters, the local path stores through super.setSchedule,
	 * inside the statement when localId is nonzero, rather than writing the field itself.
	 */
	public void setSchedule(com.solvino.coordinator.taskMgr.TaskSchedule value) {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(41);
			rpc.encodeCoordinatedObject(value);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		if (localId != 0) {
			com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
			transaction.update(this, "schedule", value, "objectUpdated");
			super.setSchedule(value);
			transaction.commitStatement();
			return;
		}
		super.setSchedule(value);
	}

	/**
	 * Status writes record the event name taskStatusChanged rather than objectUpdated; no other
	 * setter here does.
	 */
	public void setStatus(java.lang.String value) {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(42);
			rpc.encodeString(value);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		if (localId != 0) {
			com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
			transaction.update(this, "status", value, "taskStatusChanged");
			this.status = value;
			transaction.commitStatement();
			return;
		}
		this.status = value;
	}

	public void start() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(43);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		super.start();
	}

	public void suspend() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(44);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		super.suspend();
	}

	/**
	 * terminate() forwards under 0xc while terminate(String) below tests only the 4 bit, so in a
	 * state with just the 8 bit set the two overloads take different paths.
	 */
	public void terminate() {
		if ((coordinationState & 0xc) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(55);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		super.terminate();
	}

	public void terminate(java.lang.String reason) {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(46);
			rpc.encodeString(reason);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		super.terminate(reason);
	}

	/**
	 * With a void return type this is an ordinary method, not a constructor; it forwards at index
	 * 47 or calls the superclass method of the same name.
	 */
	public void ExternalTask() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(47);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		super.ExternalTask();
	}

	/**
	 * The new priority is sent as an integer and the reply is cast to Status; locally the
	 * superclass changePriority decides the result.
	 */
	public com.welralin.anyware.common.Status changePriority(int newPriority) {
		if ((coordinationState & 0xc) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(56);
			rpc.encodeInteger(newPriority);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			Object result = response.decodeObject();
			rpc.free();
			return (com.welralin.anyware.common.Status) result;
		}
		return super.changePriority(newPriority);
	}

	/**
	 * delete forwards under the 4 bit only, while deleteMaster at the top uses 0xc.
	 */
	public void delete() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(49);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		super.delete();
	}

	/**
	 * Locally the priority field inherited from a superclass is returned directly.
	 */
	public int getPriority() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(50);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			int result = response.decodeInteger();
			rpc.free();
			return result;
		}
		return super.priority;
	}

	/**
	 * isAbortable, isResumeable and isSuspendable each read a boolean reply when forwarded and an
	 * inherited field locally.
	 */
	public boolean isAbortable() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(51);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			boolean result = response.decodeBoolean();
			rpc.free();
			return result;
		}
		return super.abortable;
	}

	public boolean isResumeable() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(52);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			boolean result = response.decodeBoolean();
			rpc.free();
			return result;
		}
		return super.resumeable;
	}

	public boolean isSuspendable() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(53);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			boolean result = response.decodeBoolean();
			rpc.free();
			return result;
		}
		return super.suspendable;
	}

	/**
	 * This follows the same transactional pattern as setName, but the write goes to the inherited
	 * priority field.
	 */
	public void setPriority(int value) {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(54);
			rpc.encodeInteger(value);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		if (localId != 0) {
			com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
			transaction.update(this, "priority", new Integer(value), "objectUpdated");
			// super.priority is the same inherited field getPriority reads, so a local setPriority
			// is seen by the next local getPriority.
			super.priority = value;
			transaction.commitStatement();
			return;
		}
		super.priority = value;
	}

	/**
	 * apiComplete, apiFail, apiTerminate and commit forward under the 4 bit with no arguments and
	 * no reply.
	 */
	public void apiComplete() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(57);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		super.apiComplete();
	}

	public void apiFail() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(58);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		super.apiFail();
	}

	public void apiTerminate() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(59);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		super.apiTerminate();
	}

	public void commit() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(60);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		super.commit();
	}

	/**
	 * Locally the subsystem field is returned; setSubsystem below stores into the same field.
	 */
	public com.welralin.anyware.dptpm.DPTSubsystem getSubsystem() {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(61);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			Object result = response.decodeObject();
			rpc.free();
			return (com.welralin.anyware.dptpm.DPTSubsystem) result;
		}
		return subsystem;
	}

	/**
	 * The sequence is sent with encodeCollection, the one argument here that goes out as a
	 * collection.
	 */
	public void rollback(com.solvino.coordinator.utilities.Sequence fn) {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(62);
			rpc.encodeCollection(fn);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		super.rollback(fn);
	}

	/**
	 * Forwarding sends the subsystem as a coordinated object; locally the pattern of setName
	 * applies.
	 */
	public void setSubsystem(com.welralin.anyware.dptpm.DPTSubsystem value) {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(63);
			rpc.encodeCoordinatedObject(value);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		if (localId != 0) {
			com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
			transaction.update(this, "subsystem", value, "objectUpdated");
			this.subsystem = value;
			transaction.commitStatement();
			return;
		}
		this.subsystem = value;
	}

	/**
	 * coordinationState is written first as a short, then the nineteen fields; decodeState reads
	 * in the same order, so adding or moving a field in one method without the other makes every
	 * later field decode from the wrong place.
	 */
	public void encodeState(com.solvino.coordinator.transporter.TransportOutputStream out) {
		out.encodeShort(coordinationState);
		out.encodeString(name);
		out.encodeString(description);
		out.encodeString(caption);
		out.encodeBoolean(installed);
		// References to other elements go out as coordinated objects, and the sets as collections.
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
		out.encodeInteger(priority);
		out.encodeBoolean(abortable);
		out.encodeBoolean(suspendable);
		out.encodeBoolean(resumeable);
		// subsystem comes last in the stream and must also be the last field decodeState reads.
		out.encodeCoordinatedObject(subsystem);
	}

	public void decodeState(com.solvino.coordinator.transporter.TransportInputStream in) {
		// Restoring coordinationState first means this copy's later calls forward or run locally
		// according to the sender's state bits, since every accessor above tests it.
		coordinationState = in.decodeShort();
		// Strings, sets and references come back through decodeObject and a cast, while booleans
		// and integers have typed decoders.
		name = (java.lang.String) in.decodeObject();
		description = (java.lang.String) in.decodeObject();
		caption = (java.lang.String) in.decodeObject();
		installed = in.decodeBoolean();
		superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement) in.decodeObject();
		subelements = (com.solvino.coordinator.utilities.IdentitySet) in.decodeObject();
		primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement) in.decodeObject();
		subfacets = (com.solvino.coordinator.utilities.IdentitySet) in.decodeObject();
		availability = in.decodeInteger();
		inUse = in.decodeBoolean();
		tasks = (com.solvino.coordinator.utilities.IdentitySet) in.decodeObject();
		owner = (com.solvino.coordinator.systemMgr.LogicalElement) in.decodeObject();
		schedule = (com.solvino.coordinator.taskMgr.TaskSchedule) in.decodeObject();
		status = (java.lang.String) in.decodeObject();
		priority = in.decodeInteger();
		abortable = in.decodeBoolean();
		suspendable = in.decodeBoolean();
		resumeable = in.decodeBoolean();
		subsystem = (com.welralin.anyware.dptpm.DPTSubsystem) in.decodeObject();
	}

	/**
	 * This is always true here, whatever coordinationState holds.
	 */
	public boolean isCoordinated() {
		return true;
	}

	/**
	 * Each field is assigned by reference, so sets such as subelements and tasks become shared
	 * with source; coordinationState is not copied. A source that is not a DPTTaskX fails with
	 * ClassCastException at the first cast.
	 */
	public void copyFrom(com.solvino.coordinator.CoordinatedObject source) {
		name = ((com.welralin.anyware.dptpm.DPTTaskX) source).name;
		description = ((com.welralin.anyware.dptpm.DPTTaskX) source).description;
		caption = ((com.welralin.anyware.dptpm.DPTTaskX) source).caption;
		installed = ((com.welralin.anyware.dptpm.DPTTaskX) source).installed;
		superelement = ((com.welralin.anyware.dptpm.DPTTaskX) source).superelement;
		subelements = ((com.welralin.anyware.dptpm.DPTTaskX) source).subelements;
		primaryFacet = ((com.welralin.anyware.dptpm.DPTTaskX) source).primaryFacet;
		subfacets = ((com.welralin.anyware.dptpm.DPTTaskX) source).subfacets;
		availability = ((com.welralin.anyware.dptpm.DPTTaskX) source).availability;
		inUse = ((com.welralin.anyware.dptpm.DPTTaskX) source).inUse;
		tasks = ((com.welralin.anyware.dptpm.DPTTaskX) source).tasks;
		owner = ((com.welralin.anyware.dptpm.DPTTaskX) source).owner;
		schedule = ((com.welralin.anyware.dptpm.DPTTaskX) source).schedule;
		status = ((com.welralin.anyware.dptpm.DPTTaskX) source).status;
		priority = ((com.welralin.anyware.dptpm.DPTTaskX) source).priority;
		abortable = ((com.welralin.anyware.dptpm.DPTTaskX) source).abortable;
		suspendable = ((com.welralin.anyware.dptpm.DPTTaskX) source).suspendable;
		resumeable = ((com.welralin.anyware.dptpm.DPTTaskX) source).resumeable;
		subsystem = ((com.welralin.anyware.dptpm.DPTTaskX) source).subsystem;
	}

	public static String[] getExportDescriptors() {
		// Slots 1, 5, 7, 9, 11 and 13 stay null because terminate, apiComplete, apiFail,
		// apiTerminate, commit and getSubsystem take no argument.
		String[] array = new String[18];
		array[0] = "terminate";
		array[2] = "changePriority";
		array[3] = "I";
		array[4] = "apiComplete";
		array[6] = "apiFail";
		array[8] = "apiTerminate";
		array[10] = "commit";
		array[12] = "getSubsystem";
		array[14] = "rollback";
		array[15] = "Lcom/solvino/coordinator/utilities/Sequence;";
		array[16] = "setSubsystem";
		array[17] = "Lcom/welralin/anyware/dptpm/DPTSubsystem;";
		return array;
	}


}
