/*
 * Routes each task operation either to a remote peer or to the inherited local implementation,
 * depending on bits of coordinationState. Every instance method other than encodeState,
 * decodeState, copyFrom and isCoordinated follows the same shape: if the tested bits are set, it
 * obtains a ClientMessenger for a fixed per-method number, encodes its arguments in parameter
 * order, sends the request, decodes any result and frees the messenger. Otherwise it reads a
 * field, calls the superclass, or assigns a field, wrapping the assignment in a transaction when
 * localId is non-zero. encodeState, decodeState and copyFrom move the same fields in the same
 * order, so the three must be changed together.
 */
package com.welralin.anyware.core;

/**
 * Coordinated form of {@link ExternalTask}. When the coordination state marks this
 * instance as a proxy, each call is forwarded through a client messenger; otherwise
 * the local state is used.
 */
public class ExternalTaskX extends com.welralin.anyware.core.ExternalTask
{
	
	/**
	 * Uses the wider mask 0xc, so a set 4 bit or a set 8 bit both forward the call; with
	 * coordinationState 8, 8 & 0xc is 8 and the call is sent, while a method masking with 4 sees 8
	 * & 4 = 0 and runs locally.
	 */
	public void deleteMaster() {
		if ((coordinationState & 0xc) != 0) {
			// The number passed to getClientMessenger differs for every method here, including
			// between overloads, so changing one changes which request goes out; the void calls
			// encode nothing and ignore the response.
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(0);
			rpc.sendRequest();
			// The messenger is released only after sendRequest returns, and the method returns at
			// once so the local superclass logic does not also run.
			rpc.free();
			return;
		}
		super.deleteMaster();
	}

	/**
	 * Same forwarding rule as deleteMaster: forwarded when either bit of 0xc is set.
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
	 * Arguments are written name first, then the filter as a coordinated object; that order is
	 * what the request carries, so it must not be swapped.
	 */
	public com.solvino.coordinator.utilities.Sequence performQuery(java.lang.String queryName, com.solvino.coordinator.queryMgr.Filter queryParameters) {
		if ((coordinationState & 0xc) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(2);
			rpc.encodeString(queryName);
			rpc.encodeCoordinatedObject(queryParameters);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			// The result is decoded before free() and only cast to Sequence afterwards; a response
			// holding any other type fails with a ClassCastException at the return.
			Object result = response.decodeObject();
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
	 * Boolean results use decodeBoolean directly rather than decodeObject, so no cast or unboxing
	 * is needed.
	 */
	public boolean storeMaster() {
		if ((coordinationState & 0xc) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(4);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			boolean result = response.decodeBoolean();
			rpc.free();
			return result;
		}
		return super.storeMaster();
	}

	/**
	 * This overload sends number 5 instead of 4 and adds the connection as a coordinated object,
	 * which is how the two storeMaster forms stay distinct on the wire.
	 */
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
	 * Masks with 4 only, unlike the storage methods above: with coordinationState 8 this returns
	 * the local name field while deleteMaster would still forward.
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
	 * Template for the plain-field setters: forward when bit 4 is set, else record the change in a
	 * transaction if the object has a localId, else assign directly.
	 */
	public void setName(java.lang.String value) {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(7);
			rpc.encodeString(value);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		// A non-zero localId selects the transactional path; the field is assigned between update
		// and commitStatement, so the new value is in place when the statement is committed.
		if (localId != 0) {
			com.solvino.coordinator.transactionMgr.AbstractTransaction te = getTransaction();
			// The string "name" must match the field being changed, and "objectUpdated" is the
			// event label passed along with it.
			te.update(this, "name", value, "objectUpdated");
			this.name = value;
			te.commitStatement();
			return;
		}
		// With localId 0 no transaction is opened and no update is recorded; only the field
		// changes.
		this.name = value;
	}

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
	 * Unlike getPrimaryFacet, the local branch here delegates to the superclass instead of reading
	 * a field directly.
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
	 * This overload sends number 14 with no arguments and expects an IdentitySet back.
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

	/**
	 * Sends number 15 with the class encoded through encodeClass, and casts the decoded reply to
	 * Sequence rather than IdentitySet.
	 */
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
	 * The remote branch returns whatever TransactionEvent the peer sends back, decoded as an
	 * object and cast.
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
	 * The element to compare is sent as a coordinated object and the peer's answer comes back as a
	 * boolean.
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

	public void setCaption(java.lang.String value) {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(21);
			rpc.encodeString(value);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		if (localId != 0) {
			com.solvino.coordinator.transactionMgr.AbstractTransaction te = getTransaction();
			te.update(this, "caption", value, "objectUpdated");
			this.caption = value;
			te.commitStatement();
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
			com.solvino.coordinator.transactionMgr.AbstractTransaction te = getTransaction();
			te.update(this, "description", value, "objectUpdated");
			this.description = value;
			te.commitStatement();
			return;
		}
		this.description = value;
	}

	/**
	 * The primitive is boxed into a Boolean for the transaction record, while the field itself
	 * keeps the primitive value.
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
			com.solvino.coordinator.transactionMgr.AbstractTransaction te = getTransaction();
			te.update(this, "installed", new Boolean(value), "objectUpdated");
			this.installed = value;
			te.commitStatement();
			return;
		}
		this.installed = value;
	}

	/**
	 * The local branch has no localId test and no explicit transaction; both are left to
	 * updateParentField, which receives the field name as a string.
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

	/**
	 * Same route as setPrimaryFacet, with "superelement" as the field name.
	 */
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

	/**
	 * Boxes the int into an Integer for update, mirroring setInstalled.
	 */
	public void setAvailability(int value) {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(29);
			rpc.encodeInteger(value);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		if (localId != 0) {
			com.solvino.coordinator.transactionMgr.AbstractTransaction te = getTransaction();
			te.update(this, "availability", new Integer(value), "objectUpdated");
			this.availability = value;
			te.commitStatement();
			return;
		}
		this.availability = value;
	}

	public void setInUse(boolean value) {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(30);
			rpc.encodeBoolean(value);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		if (localId != 0) {
			com.solvino.coordinator.transactionMgr.AbstractTransaction te = getTransaction();
			te.update(this, "inUse", new Boolean(value), "objectUpdated");
			this.inUse = value;
			te.commitStatement();
			return;
		}
		this.inUse = value;
	}

	/**
	 * Uses the wider 0xc mask, so a set 8 bit alone forwards completion even though most getters
	 * and setters stay local then.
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

	/**
	 * Same 0xc rule as complete.
	 */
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
	 * One of the few getters masked with 0xc; getAvailability and getPriority use 4, so with
	 * coordinationState 8 this forwards and they do not.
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

	/**
	 * Masked with 0xc, while setStatus masks with 4, so with only the 8 bit set reads go remote
	 * and writes stay local.
	 */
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
	 * The decoded object is returned uncast, so the caller receives whatever type the peer
	 * encoded.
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
	 * Unlike complete, fail and terminate(), resume forwards only on bit 4.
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

	/**
	 * As with the other reference fields, the local write goes through updateParentField under the
	 * name "owner".
	 */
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
	 * Inside the transaction the value is stored through super.setSchedule rather than a direct
	 * field assignment, and the same call is used when localId is 0.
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
			com.solvino.coordinator.transactionMgr.AbstractTransaction te = getTransaction();
			te.update(this, "schedule", value, "objectUpdated");
			super.setSchedule(value);
			te.commitStatement();
			return;
		}
		super.setSchedule(value);
	}

	/**
	 * The only setter that records "taskStatusChanged" instead of "objectUpdated" as the event
	 * label.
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
			com.solvino.coordinator.transactionMgr.AbstractTransaction te = getTransaction();
			te.update(this, "status", value, "taskStatusChanged");
			this.status = value;
			te.commitStatement();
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
	 * The no-argument form masks with 0xc and sends number 45.
	 */
	public void terminate() {
		if ((coordinationState & 0xc) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(45);
			rpc.sendRequest();
			rpc.free();
			return;
		}
		super.terminate();
	}

	/**
	 * The reason-taking form masks with 4 only, so with coordinationState 8 it runs
	 * super.terminate(reason) locally while terminate() would forward.
	 */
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
	 * Declared with a void return, so this is an ordinary method that shares the superclass name,
	 * not a constructor; it is listed as "ExternalTask" in getExportDescriptors.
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
	 * The priority is sent as an int and the reply is cast to Status.
	 */
	public com.welralin.anyware.common.Status changePriority(int priority) {
		if ((coordinationState & 4) != 0) {
			com.solvino.coordinator.transporter.ClientMessenger rpc = getClientMessenger(48);
			rpc.encodeInteger(priority);
			com.solvino.coordinator.transporter.TransportInputStream response = rpc.sendRequest();
			Object result = response.decodeObject();
			rpc.free();
			return (com.welralin.anyware.common.Status) result;
		}
		return super.changePriority(priority);
	}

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
	 * super.priority names the inherited field, the same one encodeState and copyFrom read as
	 * priority.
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
	 * Writes the inherited priority field, boxing the value into an Integer for the transaction
	 * record when localId is non-zero.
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
			com.solvino.coordinator.transactionMgr.AbstractTransaction te = getTransaction();
			te.update(this, "priority", new Integer(value), "objectUpdated");
			super.priority = value;
			te.commitStatement();
			return;
		}
		super.priority = value;
	}

	/**
	 * Writes coordinationState followed by 18 fields; decodeState reads them back in exactly this
	 * order, so any added, removed or reordered field must change both methods.
	 */
	public void encodeState(com.solvino.coordinator.transporter.TransportOutputStream out) {
		// The state goes first and as a short, so the receiver learns the proxy bits before any
		// field.
		out.encodeShort(coordinationState);
		// Strings go out through encodeString but are read back with decodeObject and cast.
		out.encodeString(name);
		out.encodeString(description);
		out.encodeString(caption);
		out.encodeBoolean(installed);
		out.encodeCoordinatedObject(superelement);
		// Collections are written with encodeCollection and come back through decodeObject cast to
		// IdentitySet.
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
	}

	/**
	 * Reads values in the order encodeState wrote them; a type mismatch at any position shifts
	 * every later read.
	 */
	public void decodeState(com.solvino.coordinator.transporter.TransportInputStream in) {
		// Overwrites coordinationState, so after decoding the choice between forwarding and local
		// handling follows the sender's bits.
		coordinationState = in.decodeShort();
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
	}

	/**
	 * Always reports true for this class.
	 */
	public boolean isCoordinated() {
		return true;
	}

	/**
	 * Casts source to ExternalTaskX for every field, so any other CoordinatedObject type throws
	 * ClassCastException on the first line; collections and references are assigned, so both
	 * objects then share them.
	 */
	public void copyFrom(com.solvino.coordinator.CoordinatedObject source) {
		// coordinationState and localId are not copied, so the receiver keeps its own forwarding
		// bits and transaction behaviour.
		name = ((com.welralin.anyware.core.ExternalTaskX) source).name;
		description = ((com.welralin.anyware.core.ExternalTaskX) source).description;
		caption = ((com.welralin.anyware.core.ExternalTaskX) source).caption;
		installed = ((com.welralin.anyware.core.ExternalTaskX) source).installed;
		superelement = ((com.welralin.anyware.core.ExternalTaskX) source).superelement;
		subelements = ((com.welralin.anyware.core.ExternalTaskX) source).subelements;
		primaryFacet = ((com.welralin.anyware.core.ExternalTaskX) source).primaryFacet;
		subfacets = ((com.welralin.anyware.core.ExternalTaskX) source).subfacets;
		availability = ((com.welralin.anyware.core.ExternalTaskX) source).availability;
		inUse = ((com.welralin.anyware.core.ExternalTaskX) source).inUse;
		tasks = ((com.welralin.anyware.core.ExternalTaskX) source).tasks;
		owner = ((com.welralin.anyware.core.ExternalTaskX) source).owner;
		schedule = ((com.welralin.anyware.core.ExternalTaskX) source).schedule;
		status = ((com.welralin.anyware.core.ExternalTaskX) source).status;
		priority = ((com.welralin.anyware.core.ExternalTaskX) source).priority;
		abortable = ((com.welralin.anyware.core.ExternalTaskX) source).abortable;
		suspendable = ((com.welralin.anyware.core.ExternalTaskX) source).suspendable;
		resumeable = ((com.welralin.anyware.core.ExternalTaskX) source).resumeable;
	}

	/**
	 * Builds a 16-slot array of name and parameter pairs for ExternalTask, changePriority, delete,
	 * getPriority, isAbortable, isResumeable, isSuspendable and setPriority, the same methods that
	 * use messenger numbers 47 to 54.
	 */
	public static String[] getExportDescriptors() {
		// Even slots hold method names and the following odd slot holds a parameter string; slots
		// left unassigned stay null, which here marks the methods that take no arguments.
		String[] array = new String[16];
		array[0] = "ExternalTask";
		array[2] = "changePriority";
		// changePriority and setPriority are the two listed methods with an int parameter, and
		// both get "I" in their odd slot.
		array[3] = "I";
		array[4] = "delete";
		array[6] = "getPriority";
		array[8] = "isAbortable";
		array[10] = "isResumeable";
		array[12] = "isSuspendable";
		array[14] = "setPriority";
		array[15] = "I";
		return array;
	}


}
