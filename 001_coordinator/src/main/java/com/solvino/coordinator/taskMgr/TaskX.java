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
 * <code>TaskX</code> is the coordinated version of <code>Task</code>.
 *
 * @see Task
 */

public abstract class TaskX extends Task {

	/********************************************************************
	 *
	 * Master Methods
	 *
	 ********************************************************************/

	/**
	 * Deletes the master, forwarding the call when coordinated.
	 */

	public void deleteMaster() {
		try {
			// 0xc tests two bits, 4 and 8, and the call is forwarded if either is set. The field
			// accessors below test only bit 4, so with bit 8 alone set they run locally while this
			// method still forwards.
			if ((coordinationState & 0xc) != 0) {
				// The number passed here names the method in the request. Each method in this
				// class has its own number, and two methods sharing one would make their requests
				// indistinguishable.
				ClientMessenger messenger =
					getClientMessenger(0);
				messenger.sendRequest();
				messenger.free();
			} else {
				super.deleteMaster();
			}
		} catch (Throwable thrown) {
			// Every throwable, including checked exceptions and errors raised by the messenger or
			// the superclass, reaches the caller as it was thrown. Nothing is wrapped.
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Disables resource commits, forwarding the call when coordinated.
	 */

	public void disableResourceCommits() {
		try {
			if ((coordinationState & 0xc) != 0) {
				ClientMessenger messenger =
					getClientMessenger(1);
				messenger.sendRequest();
				messenger.free();
			} else {
				super.disableResourceCommits();
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Performs a query, forwarding the call when coordinated.
	 *
	 * @param query The query.
	 * @param filter The filter to apply.
	 * @return The query result.
	 */

	public Sequence performQuery(String query, Filter filter) {
		try {
			if ((coordinationState & 0xc) != 0) {
				ClientMessenger messenger =
					getClientMessenger(2);
				// Arguments are encoded in parameter order, query before filter. Swapping these
				// lines changes which value is read first from the request.
				messenger.encodeString(query);
				messenger.encodeCoordinatedObject(filter);
				// The reply is decoded before free() is called, so nothing is read from the
				// messenger after it is released. The decoded value comes back as Object and is
				// cast to the declared return type.
				Object result = messenger.sendRequest().decodeObject();
				messenger.free();
				return (Sequence) result;
			} else {
				return super.performQuery(query, filter);
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Purges the master, forwarding the call when coordinated.
	 */

	public void purgeMaster() {
		try {
			if ((coordinationState & 0xc) != 0) {
				ClientMessenger messenger =
					getClientMessenger(3);
				messenger.sendRequest();
				messenger.free();
			} else {
				super.purgeMaster();
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Stores the master, forwarding the call when coordinated.
	 *
	 * @return The result of the store operation.
	 */

	public boolean storeMaster() {
		try {
			if ((coordinationState & 0xc) != 0) {
				ClientMessenger messenger =
					getClientMessenger(4);
				// The reply is read with decodeBoolean because this method returns a primitive
				// boolean. Object results elsewhere use decodeObject and a cast instead.
				boolean result = messenger.sendRequest().decodeBoolean();
				messenger.free();
				return result;
			} else {
				return super.storeMaster();
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Stores the master through a connection, forwarding the call
	 * when coordinated.
	 *
	 * @param connection The database connection.
	 * @return The result of the store operation.
	 */

	public boolean storeMaster(DatabaseConnection connection) {
		try {
			if ((coordinationState & 0xc) != 0) {
				ClientMessenger messenger =
					getClientMessenger(5);
				messenger.encodeCoordinatedObject(connection);
				boolean result = messenger.sendRequest().decodeBoolean();
				messenger.free();
				return result;
			} else {
				return super.storeMaster(connection);
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}


	/********************************************************************
	 *
	 * Access Methods
	 *
	 ********************************************************************/

	/**
	 * Accesses a field.
	 *
	 * @return The current field value.
	 */

	public String privateGetName() {
		try {
			// Only bit 4 is tested here. With only bit 8 set, the value is read from the local
			// field.
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(6);
				Object result = messenger.sendRequest().decodeObject();
				messenger.free();
				return (String) result;
			} else {
				return name;
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Accesses a field.
	 *
	 * @param name The new field value.
	 */

	public void setName(String name) {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(7);
				messenger.encodeString(name);
				messenger.sendRequest();
				messenger.free();
			} else {
				// With a non-zero localId, the change is registered with a transaction before the
				// field is assigned and committed only after, so the assignment happens inside
				// that statement. With localId 0, the field is assigned with no transaction at
				// all.
				if (localId != 0) {
					AbstractTransaction stmt = getTransaction();
					stmt.update(this, "name", name, "objectUpdated");
					this.name = name;
					stmt.commitStatement();
				} else {
					this.name = name;
				}
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Accesses a field.
	 *
	 * @return The current field value.
	 */

	public String getCaption() {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(8);
				Object result = messenger.sendRequest().decodeObject();
				messenger.free();
				return (String) result;
			} else {
				return caption;
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Accesses a field.
	 *
	 * @return The current field value.
	 */

	public String getDescription() {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(9);
				Object result = messenger.sendRequest().decodeObject();
				messenger.free();
				return (String) result;
			} else {
				return description;
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Answers the physical facet, forwarding the call when coordinated.
	 *
	 * @return The physical facet.
	 */

	public ManagedSystemElement getPhysicalFacet() {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(11);
				Object result = messenger.sendRequest().decodeObject();
				messenger.free();
				return (ManagedSystemElement) result;
			} else {
				return super.getPhysicalFacet();
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Accesses a field.
	 *
	 * @return The current field value.
	 */

	public ManagedSystemElement getPrimaryFacet() {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(12);
				Object result = messenger.sendRequest().decodeObject();
				messenger.free();
				return (ManagedSystemElement) result;
			} else {
				return primaryFacet;
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Answers the status description, forwarding the call when
	 * coordinated.
	 *
	 * @return The status description.
	 */

	public String getStatusDescription() {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(13);
				Object result = messenger.sendRequest().decodeObject();
				messenger.free();
				return (String) result;
			} else {
				return super.getStatusDescription();
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Answers the subelements, forwarding the call when coordinated.
	 *
	 * @return The subelements.
	 */

	public IdentitySet getSubelements() {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(14);
				Object result = messenger.sendRequest().decodeObject();
				messenger.free();
				return (IdentitySet) result;
			} else {
				return super.getSubelements();
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Answers the subelements of a type, forwarding the call when
	 * coordinated.
	 *
	 * @param type The type of subelement.
	 * @return The matching subelements.
	 */

	public Sequence getSubelements(Class type) {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(15);
				messenger.encodeClass(type);
				Object result = messenger.sendRequest().decodeObject();
				messenger.free();
				return (Sequence) result;
			} else {
				return super.getSubelements(type);
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Answers the subfacets, forwarding the call when coordinated.
	 *
	 * @return The subfacets.
	 */

	public IdentitySet getSubfacets() {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(16);
				Object result = messenger.sendRequest().decodeObject();
				messenger.free();
				return (IdentitySet) result;
			} else {
				return super.getSubfacets();
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Accesses a field.
	 *
	 * @return The current field value.
	 */

	public ManagedSystemElement getSuperelement() {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(17);
				Object result = messenger.sendRequest().decodeObject();
				messenger.free();
				return (ManagedSystemElement) result;
			} else {
				return superelement;
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Accesses a field.
	 *
	 * @return The current field value.
	 */

	public boolean isInstalled() {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(18);
				boolean result = messenger.sendRequest().decodeBoolean();
				messenger.free();
				return result;
			} else {
				return installed;
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Synchronizes the object's state with its resource.
	 *
	 * @return A transaction event that indicates what happened during
	 * the refresh operation.
	 */

	public TransactionEvent refreshMaster() {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(19);
				Object result = messenger.sendRequest().decodeObject();
				messenger.free();
				return (TransactionEvent) result;
			} else {
				return super.refreshMaster();
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Determines whether or not another managed system element
	 * represents the same thing as this one.
	 *
	 * @param element The element to test.
	 * @return true if the other element represents the same
	 * managed thing, false otherwise.
	 */

	public boolean representsSameThingAs(ManagedSystemElement element) {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(20);
				messenger.encodeCoordinatedObject(element);
				boolean result = messenger.sendRequest().decodeBoolean();
				messenger.free();
				return result;
			} else {
				return super.representsSameThingAs(element);
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Accesses a field.
	 *
	 * @param caption The new field value.
	 */

	public void setCaption(String caption) {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(21);
				messenger.encodeString(caption);
				messenger.sendRequest();
				messenger.free();
			} else {
				if (localId != 0) {
					AbstractTransaction stmt = getTransaction();
					stmt.update(this, "caption", caption, "objectUpdated");
					this.caption = caption;
					stmt.commitStatement();
				} else {
					this.caption = caption;
				}
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Accesses a field.
	 *
	 * @param description The new field value.
	 */

	public void setDescription(String description) {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(22);
				messenger.encodeString(description);
				messenger.sendRequest();
				messenger.free();
			} else {
				if (localId != 0) {
					AbstractTransaction stmt = getTransaction();
					stmt.update(this, "description", description, "objectUpdated");
					this.description = description;
					stmt.commitStatement();
				} else {
					this.description = description;
				}
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Accesses a field.
	 *
	 * @param installed The new field value.
	 */

	public void setInstalled(boolean installed) {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(23);
				messenger.encodeBoolean(installed);
				messenger.sendRequest();
				messenger.free();
			} else {
				if (localId != 0) {
					AbstractTransaction stmt = getTransaction();
					// The transaction takes the new value as an object, so the primitive is boxed
					// first.
					stmt.update(this, "installed", new Boolean(installed), "objectUpdated");
					this.installed = installed;
					stmt.commitStatement();
				} else {
					this.installed = installed;
				}
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Accesses a field.
	 *
	 * @param element The new field value.
	 */

	public void setPrimaryFacet(ManagedSystemElement element) {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(24);
				messenger.encodeCoordinatedObject(element);
				messenger.sendRequest();
				messenger.free();
			} else {
				// Reference fields such as primaryFacet, superelement and owner are changed
				// through updateParentField rather than through an explicit transaction statement
				// as in the scalar setters.
				updateParentField("primaryFacet", element);
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Accesses a field.
	 *
	 * @param element The new field value.
	 */

	public void setSuperelement(ManagedSystemElement element) {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(25);
				messenger.encodeCoordinatedObject(element);
				messenger.sendRequest();
				messenger.free();
			} else {
				updateParentField("superelement", element);
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Accesses a field.
	 *
	 * @return The current field value.
	 */

	public int getAvailability() {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(26);
				int result = messenger.sendRequest().decodeInteger();
				messenger.free();
				return result;
			} else {
				return availability;
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Answers the tasks, forwarding the call when coordinated.
	 *
	 * @return The tasks.
	 */

	public IdentitySet getTasks() {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(27);
				Object result = messenger.sendRequest().decodeObject();
				messenger.free();
				return (IdentitySet) result;
			} else {
				return super.getTasks();
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Accesses a field.
	 *
	 * @return The current field value.
	 */

	public boolean isInUse() {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(28);
				boolean result = messenger.sendRequest().decodeBoolean();
				messenger.free();
				return result;
			} else {
				return inUse;
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Accesses a field.
	 *
	 * @param availability The new field value.
	 */

	public void setAvailability(int availability) {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(29);
				messenger.encodeInteger(availability);
				messenger.sendRequest();
				messenger.free();
			} else {
				if (localId != 0) {
					AbstractTransaction stmt = getTransaction();
					stmt.update(this, "availability",
						new Integer(availability), "objectUpdated");
					this.availability = availability;
					stmt.commitStatement();
				} else {
					this.availability = availability;
				}
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Accesses a field.
	 *
	 * @param inUse The new field value.
	 */

	public void setInUse(boolean inUse) {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(30);
				messenger.encodeBoolean(inUse);
				messenger.sendRequest();
				messenger.free();
			} else {
				if (localId != 0) {
					AbstractTransaction stmt = getTransaction();
					stmt.update(this, "inUse",
						new Boolean(inUse), "objectUpdated");
					this.inUse = inUse;
					stmt.commitStatement();
				} else {
					this.inUse = inUse;
				}
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Completes the task, forwarding the call when coordinated.
	 */

	public void complete() {
		try {
			if ((coordinationState & 0xc) != 0) {
				ClientMessenger messenger =
					getClientMessenger(31);
				messenger.sendRequest();
				messenger.free();
			} else {
				super.complete();
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Fails the task, forwarding the call when coordinated.
	 */

	public void fail() {
		try {
			if ((coordinationState & 0xc) != 0) {
				ClientMessenger messenger =
					getClientMessenger(32);
				messenger.sendRequest();
				messenger.free();
			} else {
				super.fail();
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Accesses a field.
	 *
	 * @return The current field value.
	 */

	public LogicalElement getOwner() {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(33);
				Object result = messenger.sendRequest().decodeObject();
				messenger.free();
				return (LogicalElement) result;
			} else {
				return owner;
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Answers the percentage complete, forwarding the call when
	 * coordinated.
	 *
	 * @return The percentage complete.
	 */

	public int getPercentComplete() {
		try {
			// getPercentComplete and getStatus test both bits, 0xc, while getOwner, getSchedule
			// and the setters test bit 4 alone. Changing either mask changes when these calls
			// leave the local object.
			if ((coordinationState & 0xc) != 0) {
				ClientMessenger messenger =
					getClientMessenger(34);
				int result = messenger.sendRequest().decodeInteger();
				messenger.free();
				return result;
			} else {
				return super.getPercentComplete();
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Accesses a field.
	 *
	 * @return The current field value.
	 */

	public TaskSchedule getSchedule() {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(35);
				Object result = messenger.sendRequest().decodeObject();
				messenger.free();
				return (TaskSchedule) result;
			} else {
				return schedule;
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Answers the status, forwarding the call when coordinated.
	 *
	 * @return The status.
	 */

	public String getStatus() {
		try {
			if ((coordinationState & 0xc) != 0) {
				ClientMessenger messenger =
					getClientMessenger(36);
				Object result = messenger.sendRequest().decodeObject();
				messenger.free();
				return (String) result;
			} else {
				return super.getStatus();
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Answers the status channel, forwarding the call when coordinated.
	 *
	 * @return The status channel.
	 */

	public EventChannel getStatusChannel() {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(37);
				Object result = messenger.sendRequest().decodeObject();
				messenger.free();
				return (EventChannel) result;
			} else {
				return super.getStatusChannel();
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Answers the subject, forwarding the call when coordinated.
	 *
	 * @return The subject.
	 */

	public Object getSubject() {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(38);
				Object result = messenger.sendRequest().decodeObject();
				messenger.free();
				return result;
			} else {
				return super.getSubject();
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Resumes the task, forwarding the call when coordinated.
	 */

	public void resume() {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(39);
				messenger.sendRequest();
				messenger.free();
			} else {
				super.resume();
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Accesses a field.
	 *
	 * @param element The new field value.
	 */

	public void setOwner(LogicalElement element) {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(40);
				messenger.encodeCoordinatedObject(element);
				messenger.sendRequest();
				messenger.free();
			} else {
				updateParentField("owner", element);
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Accesses a field.
	 *
	 * @param schedule The new field value.
	 */

	public void setSchedule(TaskSchedule schedule) {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(41);
				messenger.encodeCoordinatedObject(schedule);
				messenger.sendRequest();
				messenger.free();
			} else {
				if (localId != 0) {
					AbstractTransaction stmt = getTransaction();
					stmt.update(this, "schedule", schedule, "objectUpdated");
					// The superclass setter runs between update and commitStatement, so whatever
					// it does happens inside the same statement as the recorded change.
					super.setSchedule(schedule);
					stmt.commitStatement();
				} else {
					super.setSchedule(schedule);
				}
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Accesses a field.
	 *
	 * @param status The new field value.
	 */

	public void setStatus(String status) {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(42);
				messenger.encodeString(status);
				messenger.sendRequest();
				messenger.free();
			} else {
				if (localId != 0) {
					AbstractTransaction stmt = getTransaction();
					// Status changes are recorded under "taskStatusChanged", while every other
					// setter here uses "objectUpdated".
					stmt.update(this, "status", status, "taskStatusChanged");
					this.status = status;
					stmt.commitStatement();
				} else {
					this.status = status;
				}
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Starts the task, forwarding the call when coordinated.
	 */

	public void start() {
		try {
			// start, suspend, resume and terminate(String) forward on bit 4 only, but complete,
			// fail and terminate() forward on either bit of 0xc.
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(43);
				messenger.sendRequest();
				messenger.free();
			} else {
				super.start();
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Suspends the task, forwarding the call when coordinated.
	 */

	public void suspend() {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(44);
				messenger.sendRequest();
				messenger.free();
			} else {
				super.suspend();
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Terminates the task, forwarding the call when coordinated.
	 */

	public void terminate() {
		try {
			if ((coordinationState & 0xc) != 0) {
				ClientMessenger messenger =
					getClientMessenger(45);
				messenger.sendRequest();
				messenger.free();
			} else {
				super.terminate();
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Terminates the task with an explanation, forwarding the call
	 * when coordinated.
	 *
	 * @param explainReason The explanation for the termination.
	 */

	public void terminate(String explainReason) {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger messenger =
					getClientMessenger(46);
				messenger.encodeString(explainReason);
				messenger.sendRequest();
				messenger.free();
			} else {
				super.terminate(explainReason);
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}
		

	/********************************************************************
	 *
	 * Persistence Methods
	 *
	 ********************************************************************/

	/**
	 * Encodes the coordinated object's state into the transport
	 * stream.
	 *
	 * @param stream The output stream to encode into.
	 */

	public void encodeState(TransportOutputStream stream) {
		// The write order here must match the read order in decodeState exactly. Adding, removing
		// or moving one field shifts every later read.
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
		stream.encodeCoordinatedObject(owner);
		stream.encodeCoordinatedObject(schedule);
		stream.encodeString(status);
	}

	/**
	 * Decodes the coordinated object's state from the transport
	 * stream.
	 *
	 * @param stream The input stream to decode from.
	 */

	public void decodeState(TransportInputStream stream) {
		// This reads the same fields in the same order encodeState writes them, starting with
		// coordinationState.
		coordinationState = stream.decodeShort();
		// Strings are written with encodeString but read back through decodeObject, then cast to
		// String.
		name = (String) stream.decodeObject();
		description = (String) stream.decodeObject();
		caption = (String) stream.decodeObject();
		installed = stream.decodeBoolean();
		superelement = (ManagedSystemElement) stream.decodeObject();
		subelements = (IdentitySet) stream.decodeObject();
		primaryFacet = (ManagedSystemElement) stream.decodeObject();
		subfacets = (IdentitySet) stream.decodeObject();
		availability = stream.decodeInteger();
		inUse = stream.decodeBoolean();
		tasks = (IdentitySet) stream.decodeObject();
		owner = (LogicalElement) stream.decodeObject();
		schedule = (TaskSchedule) stream.decodeObject();
		status = (String) stream.decodeObject();
	}

	/**
	 * Answers whether this object is coordinated (always true).
	 *
	 * @return true.
	 */

	public boolean isCoordinated() { return true; }

	/**
	 * Copies the state of another object into this object.
	 *
	 * @param obj The other object.
	 */

	public void copyFrom(CoordinatedObject obj) {
		// obj must be a TaskX, or the first cast throws ClassCastException before any field
		// changes. coordinationState is not copied, so this object keeps its own state.
		name = ((TaskX) obj).name;
		description = ((TaskX) obj).description;
		caption = ((TaskX) obj).caption;
		installed = ((TaskX) obj).installed;
		superelement = ((TaskX) obj).superelement;
		// Collections are assigned by reference, so after the copy both objects hold the same
		// subelements, subfacets and tasks sets. A later change through one is seen through the
		// other.
		subelements = ((TaskX) obj).subelements;
		primaryFacet = ((TaskX) obj).primaryFacet;
		subfacets = ((TaskX) obj).subfacets;
		availability = ((TaskX) obj).availability;
		inUse = ((TaskX) obj).inUse;
		tasks = ((TaskX) obj).tasks;
		owner = ((TaskX) obj).owner;
		schedule = ((TaskX) obj).schedule;
		status = ((TaskX) obj).status;
	}

	/********************************************************************
	 *
	 * Utility Methods
	 *
	 ********************************************************************/

	/**
	 * Lists the exported methods as pairs of method name and
	 * parameter descriptor (null when the method takes none).
	 *
	 * @return The export descriptors.
	 */

	public static String[] getExportDescriptors() {
		// The array holds 16 pairs. The method name is at an even index and its parameter
		// descriptor at the next odd index. An odd slot left null marks a method that takes no
		// arguments.
		String[] descriptors = new String[32];
		descriptors[0] = "complete";
		descriptors[2] = "fail";
		descriptors[4] = "getOwner";
		descriptors[6] = "getPercentComplete";
		descriptors[8] = "getSchedule";
		descriptors[10] = "getStatus";
		descriptors[12] = "getStatusChannel";
		descriptors[14] = "getSubject";
		descriptors[16] = "resume";
		descriptors[18] = "setOwner";
		// Parameter types use the JVM descriptor form "L" + slash-separated class name + ";".
		descriptors[19] = "Lcom/solvino/coordinator/systemMgr/LogicalElement;";
		descriptors[20] = "setSchedule";
		descriptors[21] = "Lcom/solvino/coordinator/taskMgr/TaskSchedule;";
		descriptors[22] = "setStatus";
		descriptors[23] = "Ljava/lang/String;";
		descriptors[24] = "start";
		descriptors[26] = "suspend";
		// The two terminate entries differ only by descriptor: index 29 is null for terminate(),
		// and index 31 names String for terminate(String).
		descriptors[28] = "terminate";
		descriptors[30] = "terminate";
		descriptors[31] = "Ljava/lang/String;";
		return descriptors;
	}

	/**
	 * Rethrows any throwable without requiring it to be declared.
	 */

	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at run time, so it never fails. The original
		// throwable is thrown unchanged, and T is inferred as RuntimeException at each call site,
		// so checked exceptions pass without a throws clause. The method never returns normally.
		// Its return type only lets callers write "throw rethrowUnchecked(...)" so the compiler
		// sees that path end.
		throw (T) thrown;
	}
}
