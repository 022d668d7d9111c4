/*
 * Forwards each operation of a task schedule either to another process or to the inherited local
 * code, depending on flag bits in coordinationState. Every override has the same shape: test the
 * mask, then either send a request through a ClientMessenger chosen by a numeric selector or run
 * the local path. Arguments are encoded in parameter order before sendRequest, and any result is
 * decoded from the reply before free releases the messenger. Local setters record the change in a
 * transaction when localId is nonzero. encodeState, decodeState and copyFrom move the whole field
 * set, and getExportDescriptors lists the methods exposed for export.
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

import java.util.Date;

/**
 * Each method tests coordinationState with one of two masks: 0xc (bits 4 and 8) or 4 alone. With
 * mask 0xc, a state of 8 gives 8 & 0xc = 8, so the call is forwarded. With mask 4, the same state
 * gives 8 & 4 = 0, so the call runs locally. Which mask a method uses therefore decides whether a
 * state with only bit 8 set is forwarded or handled locally.
 */
public class TaskScheduleX extends TaskSchedule
{

	public TaskScheduleX()
	{
	}

	/**
	 * Uses mask 0xc, so the request is forwarded when either bit 4 or bit 8 is set. Selector 0
	 * identifies this operation to the receiver.
	 */
	public void deleteMaster()
	{
		ClientMessenger messenger;
		if((coordinationState & 0xc) != 0)
		{
			messenger = getClientMessenger(0);
			// The reply stream is ignored because there is no result. If sendRequest throws, free
			// is not reached, since there is no finally block.
			messenger.sendRequest();
			messenger.free();
		} else
		{
			super.deleteMaster();
		}
	}

	public void disableResourceCommits()
	{
		ClientMessenger messenger;
		if((coordinationState & 0xc) != 0)
		{
			messenger = getClientMessenger(1);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			super.disableResourceCommits();
		}
	}

	/**
	 * The query and the filter are encoded in that order. The receiver must decode them in the
	 * same order under selector 2.
	 */
	public Sequence performQuery(String query, Filter filter)
	{
		ClientMessenger messenger;
		if((coordinationState & 0xc) != 0)
		{
			messenger = getClientMessenger(2);
			messenger.encodeString(query);
			messenger.encodeCoordinatedObject(filter);
			// The result is decoded from the reply before free is called. The cast to Sequence
			// throws ClassCastException if the reply holds some other type.
			Sequence value = (Sequence)messenger.sendRequest().decodeObject();
			messenger.free();
			return value;
		} else
		{
			return super.performQuery(query, filter);
		}
	}

	public void purgeMaster()
	{
		ClientMessenger messenger;
		if((coordinationState & 0xc) != 0)
		{
			messenger = getClientMessenger(3);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			super.purgeMaster();
		}
	}

	/**
	 * This overload and the one below use selectors 4 and 5. Separate numbers are what let the
	 * receiver tell the two storeMaster forms apart.
	 */
	public boolean storeMaster()
	{
		ClientMessenger messenger;
		if((coordinationState & 0xc) != 0)
		{
			messenger = getClientMessenger(4);
			boolean value = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return value;
		} else
		{
			return super.storeMaster();
		}
	}

	/**
	 * The connection goes over as a coordinated object, not as plain state. The boolean result
	 * comes from decodeBoolean on the reply.
	 */
	public boolean storeMaster(DatabaseConnection connection)
	{
		ClientMessenger messenger;
		if((coordinationState & 0xc) != 0)
		{
			messenger = getClientMessenger(5);
			messenger.encodeCoordinatedObject(connection);
			boolean value = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return value;
		} else
		{
			return super.storeMaster(connection);
		}
	}

	/**
	 * Uses mask 4 only. With a state of 8 this reads the local name field even though methods with
	 * mask 0xc would forward.
	 */
	public String privateGetName()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(6);
			String value = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return value;
		} else
		{
			return name;
		}
	}

	/**
	 * Forwarded calls only encode the new name. The transaction bookkeeping happens on the local
	 * path, in whatever process runs it.
	 */
	public void setName(String name)
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(7);
			messenger.encodeString(name);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			// A nonzero localId selects the transactional path. With zero, the field is simply
			// assigned.
			if(localId != 0)
			{
				AbstractTransaction t = getTransaction();
				// The update is recorded while this.name still holds the previous value. The
				// assignment follows, and then commitStatement closes the statement.
				t.update(this, "name", name, "objectUpdated");
				this.name = name;
				t.commitStatement();
			} else
			{
				// No transaction is involved here, so nothing is recorded for this change.
				this.name = name;
			}
		}
	}

	public String getCaption()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(8);
			String value = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return value;
		} else
		{
			return caption;
		}
	}

	public String getDescription()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(9);
			String value = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return value;
		} else
		{
			return description;
		}
	}

	/**
	 * The local branch delegates to the inherited getter instead of reading a field. Selector 10
	 * is not used by any method here.
	 */
	public ManagedSystemElement getPhysicalFacet()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(11);
			ManagedSystemElement value = (ManagedSystemElement)messenger.sendRequest().decodeObject();
			messenger.free();
			return value;
		} else
		{
			return super.getPhysicalFacet();
		}
	}

	public ManagedSystemElement getPrimaryFacet()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(12);
			ManagedSystemElement value = (ManagedSystemElement)messenger.sendRequest().decodeObject();
			messenger.free();
			return value;
		} else
		{
			return primaryFacet;
		}
	}

	public String getStatusDescription()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(13);
			String value = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return value;
		} else
		{
			return super.getStatusDescription();
		}
	}

	public IdentitySet getSubelements()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(14);
			IdentitySet value = (IdentitySet)messenger.sendRequest().decodeObject();
			messenger.free();
			return value;
		} else
		{
			return super.getSubelements();
		}
	}

	/**
	 * The element class travels through encodeClass. The reply is decoded as a Sequence.
	 */
	public Sequence getSubelements(Class elementClass)
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(15);
			messenger.encodeClass(elementClass);
			Sequence value = (Sequence)messenger.sendRequest().decodeObject();
			messenger.free();
			return value;
		} else
		{
			return super.getSubelements(elementClass);
		}
	}

	public IdentitySet getSubfacets()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(16);
			IdentitySet value = (IdentitySet)messenger.sendRequest().decodeObject();
			messenger.free();
			return value;
		} else
		{
			return super.getSubfacets();
		}
	}

	public ManagedSystemElement getSuperelement()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(17);
			ManagedSystemElement value = (ManagedSystemElement)messenger.sendRequest().decodeObject();
			messenger.free();
			return value;
		} else
		{
			return superelement;
		}
	}

	public boolean isInstalled()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(18);
			boolean value = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return value;
		} else
		{
			return installed;
		}
	}

	public TransactionEvent refreshMaster()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(19);
			TransactionEvent value = (TransactionEvent)messenger.sendRequest().decodeObject();
			messenger.free();
			return value;
		} else
		{
			return super.refreshMaster();
		}
	}

	/**
	 * The other element is sent as a coordinated object, and the comparison is made by the
	 * receiver. Locally, the inherited implementation decides.
	 */
	public boolean representsSameThingAs(ManagedSystemElement other)
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(20);
			messenger.encodeCoordinatedObject(other);
			boolean value = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return value;
		} else
		{
			return super.representsSameThingAs(other);
		}
	}

	public void setCaption(String caption)
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(21);
			messenger.encodeString(caption);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			if(localId != 0)
			{
				AbstractTransaction t = getTransaction();
				t.update(this, "caption", caption, "objectUpdated");
				this.caption = caption;
				t.commitStatement();
			} else
			{
				this.caption = caption;
			}
		}
	}

	public void setDescription(String description)
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(22);
			messenger.encodeString(description);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			if(localId != 0)
			{
				AbstractTransaction t = getTransaction();
				t.update(this, "description", description, "objectUpdated");
				this.description = description;
				t.commitStatement();
			} else
			{
				this.description = description;
			}
		}
	}

	/**
	 * The boolean is boxed with new Boolean because t.update takes an object value. The event name
	 * is "objectUpdated", as for the other plain fields.
	 */
	public void setInstalled(boolean installed)
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(23);
			messenger.encodeBoolean(installed);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			if(localId != 0)
			{
				AbstractTransaction t = getTransaction();
				t.update(this, "installed", new Boolean(installed), "objectUpdated");
				this.installed = installed;
				t.commitStatement();
			} else
			{
				this.installed = installed;
			}
		}
	}

	/**
	 * The local path goes through updateParentField with the field name "primaryFacet" rather than
	 * the inline transaction pattern. setSuperelement and setOwner do the same.
	 */
	public void setPrimaryFacet(ManagedSystemElement primFacet)
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(24);
			messenger.encodeCoordinatedObject(primFacet);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			updateParentField("primaryFacet", primFacet);
		}
	}

	public void setSuperelement(ManagedSystemElement superelement)
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(25);
			messenger.encodeCoordinatedObject(superelement);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			updateParentField("superelement", superelement);
		}
	}

	public int getAvailability()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(26);
			int value = messenger.sendRequest().decodeInteger();
			messenger.free();
			return value;
		} else
		{
			return availability;
		}
	}

	public IdentitySet getTasks()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(27);
			IdentitySet value = (IdentitySet)messenger.sendRequest().decodeObject();
			messenger.free();
			return value;
		} else
		{
			return super.getTasks();
		}
	}

	public boolean isInUse()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(28);
			boolean value = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return value;
		} else
		{
			return inUse;
		}
	}

	public void setAvailability(int avail)
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(29);
			messenger.encodeInteger(avail);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			if(localId != 0)
			{
				AbstractTransaction t = getTransaction();
				t.update(this, "availability", new Integer(avail), "objectUpdated");
				availability = avail;
				t.commitStatement();
			} else
			{
				availability = avail;
			}
		}
	}

	public void setInUse(boolean use)
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(30);
			messenger.encodeBoolean(use);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			if(localId != 0)
			{
				AbstractTransaction t = getTransaction();
				t.update(this, "inUse", new Boolean(use), "objectUpdated");
				inUse = use;
				t.commitStatement();
			} else
			{
				inUse = use;
			}
		}
	}

	/**
	 * complete, fail, getPercentComplete, getStatus, getTask, terminate() and the master
	 * operations use mask 0xc. Most other members use mask 4.
	 */
	public void complete()
	{
		ClientMessenger messenger;
		if((coordinationState & 0xc) != 0)
		{
			messenger = getClientMessenger(31);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			super.complete();
		}
	}

	public void fail()
	{
		ClientMessenger messenger;
		if((coordinationState & 0xc) != 0)
		{
			messenger = getClientMessenger(32);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			super.fail();
		}
	}

	public LogicalElement getOwner()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(33);
			LogicalElement value = (LogicalElement)messenger.sendRequest().decodeObject();
			messenger.free();
			return value;
		} else
		{
			return owner;
		}
	}

	/**
	 * The integer is decoded with decodeInteger. The receiver must therefore write an int for
	 * selector 34.
	 */
	public int getPercentComplete()
	{
		ClientMessenger messenger;
		if((coordinationState & 0xc) != 0)
		{
			messenger = getClientMessenger(34);
			int value = messenger.sendRequest().decodeInteger();
			messenger.free();
			return value;
		} else
		{
			return super.getPercentComplete();
		}
	}

	public TaskSchedule getSchedule()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(35);
			TaskSchedule value = (TaskSchedule)messenger.sendRequest().decodeObject();
			messenger.free();
			return value;
		} else
		{
			return schedule;
		}
	}

	public String getStatus()
	{
		ClientMessenger messenger;
		if((coordinationState & 0xc) != 0)
		{
			messenger = getClientMessenger(36);
			String value = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return value;
		} else
		{
			return super.getStatus();
		}
	}

	public EventChannel getStatusChannel()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(37);
			EventChannel value = (EventChannel)messenger.sendRequest().decodeObject();
			messenger.free();
			return value;
		} else
		{
			return super.getStatusChannel();
		}
	}

	public Object getSubject()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(38);
			Object value = messenger.sendRequest().decodeObject();
			messenger.free();
			return value;
		} else
		{
			return super.getSubject();
		}
	}

	/**
	 * Selector 47 does not follow declaration order. Each method must keep exactly the number the
	 * receiver dispatches on.
	 */
	public void resume()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(47);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			super.resume();
		}
	}

	public void setOwner(LogicalElement owner)
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(40);
			messenger.encodeCoordinatedObject(owner);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			updateParentField("owner", owner);
		}
	}

	public void setSchedule(TaskSchedule schedule)
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(41);
			messenger.encodeCoordinatedObject(schedule);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			if(localId != 0)
			{
				AbstractTransaction t = getTransaction();
				t.update(this, "schedule", schedule, "objectUpdated");
				super.setSchedule(schedule);
				t.commitStatement();
			} else
			{
				super.setSchedule(schedule);
			}
		}
	}

	/**
	 * This setter records the update under "taskStatusChanged" instead of "objectUpdated".
	 * Listeners keyed on event names see status changes separately.
	 */
	public void setStatus(String status)
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(42);
			messenger.encodeString(status);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			if(localId != 0)
			{
				AbstractTransaction t = getTransaction();
				// The transaction is told of the new status before this.status is reassigned.
				t.update(this, "status", status, "taskStatusChanged");
				this.status = status;
				t.commitStatement();
			} else
			{
				this.status = status;
			}
		}
	}

	public void start()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(48);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			super.start();
		}
	}

	public void suspend()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(49);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			super.suspend();
		}
	}

	/**
	 * The no-argument form uses mask 0xc and selector 50. terminate(String) below uses mask 4 and
	 * selector 46.
	 */
	public void terminate()
	{
		ClientMessenger messenger;
		if((coordinationState & 0xc) != 0)
		{
			messenger = getClientMessenger(50);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			super.terminate();
		}
	}

	public void terminate(String ref)
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(46);
			messenger.encodeString(ref);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			super.terminate(ref);
		}
	}

	public Task createTask()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(51);
			Task value = (Task)messenger.sendRequest().decodeObject();
			messenger.free();
			return value;
		} else
		{
			return super.createTask();
		}
	}

	public void cycleDone()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(52);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			super.cycleDone();
		}
	}

	public int getCycleLimit()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(53);
			int value = messenger.sendRequest().decodeInteger();
			messenger.free();
			return value;
		} else
		{
			return cycleLimit;
		}
	}

	/**
	 * The period is read with decodeLong, which matches the long return type and the encodeLong
	 * used by setPeriod.
	 */
	public long getPeriod()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(54);
			long value = messenger.sendRequest().decodeLong();
			messenger.free();
			return value;
		} else
		{
			return period;
		}
	}

	public int getPriority()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(55);
			int value = messenger.sendRequest().decodeInteger();
			messenger.free();
			return value;
		} else
		{
			return priority;
		}
	}

	public Task getTask()
	{
		ClientMessenger messenger;
		if((coordinationState & 0xc) != 0)
		{
			messenger = getClientMessenger(56);
			Task value = (Task)messenger.sendRequest().decodeObject();
			messenger.free();
			return value;
		} else
		{
			return super.getTask();
		}
	}

	public int getTaskBindingIndex()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(57);
			int value = messenger.sendRequest().decodeInteger();
			messenger.free();
			return value;
		} else
		{
			return taskBindingIndex;
		}
	}

	public Class getTaskClass()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(58);
			Class value = (Class)messenger.sendRequest().decodeObject();
			messenger.free();
			return value;
		} else
		{
			return taskClass;
		}
	}

	public void proceed()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(59);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			super.proceed();
		}
	}

	public void restart()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(60);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			super.restart();
		}
	}

	public void scheduleTask()
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(61);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			super.scheduleTask();
		}
	}

	/**
	 * Uses the same transactional pattern as the other setters, boxing the limit as an Integer for
	 * t.update.
	 */
	public void setCycleLimit(int limit)
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(62);
			messenger.encodeInteger(limit);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			if(localId != 0)
			{
				AbstractTransaction t = getTransaction();
				t.update(this, "cycleLimit", new Integer(limit), "objectUpdated");
				cycleLimit = limit;
				t.commitStatement();
			} else
			{
				cycleLimit = limit;
			}
		}
	}

	/**
	 * Unlike most setters, the local path does not check localId.
	 */
	public void setCyclesRun(int cycles)
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(63);
			messenger.encodeInteger(cycles);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			// The field is assigned first, and then noteUpdate reports "cyclesRun" with the boxed
			// value.
			cyclesRun = cycles;
			noteUpdate("cyclesRun", new Integer(cycles), "objectUpdated");
		}
	}

	public void setInitialDelay(long delay)
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(64);
			messenger.encodeLong(delay);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			// The local path leaves the change and any recording of it to the inherited setter.
			super.setInitialDelay(delay);
		}
	}

	public void setPeriod(long pd)
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(65);
			messenger.encodeLong(pd);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			if(localId != 0)
			{
				AbstractTransaction t = getTransaction();
				t.update(this, "period", new Long(pd), "objectUpdated");
				period = pd;
				t.commitStatement();
			} else
			{
				period = pd;
			}
		}
	}

	public void setPriority(int pr)
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(66);
			messenger.encodeInteger(pr);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			if(localId != 0)
			{
				AbstractTransaction t = getTransaction();
				t.update(this, "priority", new Integer(pr), "objectUpdated");
				// The inherited setPriority runs between t.update and commitStatement, so whatever
				// it does is part of the same statement.
				super.setPriority(pr);
				t.commitStatement();
			} else
			{
				super.setPriority(pr);
			}
		}
	}

	public void setStartTick(long startTime)
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(67);
			messenger.encodeLong(startTime);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			if(localId != 0)
			{
				AbstractTransaction t = getTransaction();
				t.update(this, "startTick", new Long(startTime), "objectUpdated");
				startTick = startTime;
				t.commitStatement();
			} else
			{
				startTick = startTime;
			}
		}
	}

	public void setTaskBindingIndex(int taskBindingIndex)
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(68);
			messenger.encodeInteger(taskBindingIndex);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			if(localId != 0)
			{
				AbstractTransaction t = getTransaction();
				t.update(this, "taskBindingIndex", new Integer(taskBindingIndex), "objectUpdated");
				this.taskBindingIndex = taskBindingIndex;
				t.commitStatement();
			} else
			{
				this.taskBindingIndex = taskBindingIndex;
			}
		}
	}

	public void setTaskClass(Class ref)
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(69);
			messenger.encodeClass(ref);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			if(localId != 0)
			{
				AbstractTransaction t = getTransaction();
				t.update(this, "taskClass", ref, "objectUpdated");
				taskClass = ref;
				t.commitStatement();
			} else
			{
				taskClass = ref;
			}
		}
	}

	/**
	 * The two start overloads use selectors 70 and 71. The long time goes through encodeLong.
	 */
	public void start(long time)
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(70);
			messenger.encodeLong(time);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			super.start(time);
		}
	}

	public void start(Date date)
	{
		ClientMessenger messenger;
		if((coordinationState & 4) != 0)
		{
			messenger = getClientMessenger(71);
			// The Date is sent with encodeReference, not with a primitive or coordinated-object
			// encoding.
			messenger.encodeReference(date);
			messenger.sendRequest();
			messenger.free();
		} else
		{
			super.start(date);
		}
	}

	/**
	 * Writes all state in a fixed order that decodeState reads back field for field. Adding,
	 * removing or reordering a field must change both methods the same way.
	 */
	public void encodeState(TransportOutputStream encoder)
	{
		// coordinationState is written first as a short, so the flag bits arrive together with the
		// rest of the state.
		encoder.encodeShort(coordinationState);
		encoder.encodeString(name);
		encoder.encodeString(description);
		encoder.encodeString(caption);
		encoder.encodeBoolean(installed);
		encoder.encodeCoordinatedObject(superelement);
		encoder.encodeCollection(subelements);
		encoder.encodeCoordinatedObject(primaryFacet);
		encoder.encodeCollection(subfacets);
		encoder.encodeInteger(availability);
		encoder.encodeBoolean(inUse);
		encoder.encodeCollection(tasks);
		encoder.encodeCoordinatedObject(owner);
		encoder.encodeCoordinatedObject(schedule);
		encoder.encodeString(status);
		encoder.encodeClass(taskClass);
		encoder.encodeInteger(cycleLimit);
		encoder.encodeLong(period);
		encoder.encodeInteger(priority);
		encoder.encodeLong(startTick);
		// next is sent as a coordinated object and, on decode, cast back to TaskSchedule.
		encoder.encodeCoordinatedObject(next);
		encoder.encodeInteger(taskBindingIndex);
	}

	/**
	 * Reads the fields in exactly the order encodeState wrote them. Each object field is cast, so
	 * a stream from a different layout fails with ClassCastException or misassigned values.
	 */
	public void decodeState(TransportInputStream decoder)
	{
		// decodeShort restores the flag bits. From then on, this object routes calls according to
		// the sender's state.
		coordinationState = decoder.decodeShort();
		name = (String)decoder.decodeObject();
		description = (String)decoder.decodeObject();
		caption = (String)decoder.decodeObject();
		installed = decoder.decodeBoolean();
		superelement = (ManagedSystemElement)decoder.decodeObject();
		subelements = (IdentitySet)decoder.decodeObject();
		primaryFacet = (ManagedSystemElement)decoder.decodeObject();
		subfacets = (IdentitySet)decoder.decodeObject();
		availability = decoder.decodeInteger();
		inUse = decoder.decodeBoolean();
		tasks = (IdentitySet)decoder.decodeObject();
		owner = (LogicalElement)decoder.decodeObject();
		schedule = (TaskSchedule)decoder.decodeObject();
		status = (String)decoder.decodeObject();
		taskClass = (Class)decoder.decodeObject();
		cycleLimit = decoder.decodeInteger();
		period = decoder.decodeLong();
		priority = decoder.decodeInteger();
		startTick = decoder.decodeLong();
		next = (TaskSchedule)decoder.decodeObject();
		taskBindingIndex = decoder.decodeInteger();
	}

	/**
	 * Always true for this class, regardless of the coordinationState bits.
	 */
	public boolean isCoordinated()
	{
		return true;
	}

	/**
	 * Copies every state field except coordinationState, so the receiver keeps its own routing
	 * bits. The argument must be a TaskScheduleX, or the first cast throws ClassCastException.
	 */
	public void copyFrom(CoordinatedObject co)
	{
		name = ((TaskScheduleX)co).name;
		description = ((TaskScheduleX)co).description;
		caption = ((TaskScheduleX)co).caption;
		installed = ((TaskScheduleX)co).installed;
		superelement = ((TaskScheduleX)co).superelement;
		// Collections and referenced elements are assigned, not copied. Both objects then share
		// the same subelements, subfacets and tasks sets.
		subelements = ((TaskScheduleX)co).subelements;
		primaryFacet = ((TaskScheduleX)co).primaryFacet;
		subfacets = ((TaskScheduleX)co).subfacets;
		availability = ((TaskScheduleX)co).availability;
		inUse = ((TaskScheduleX)co).inUse;
		tasks = ((TaskScheduleX)co).tasks;
		owner = ((TaskScheduleX)co).owner;
		schedule = ((TaskScheduleX)co).schedule;
		status = ((TaskScheduleX)co).status;
		taskClass = ((TaskScheduleX)co).taskClass;
		cycleLimit = ((TaskScheduleX)co).cycleLimit;
		period = ((TaskScheduleX)co).period;
		priority = ((TaskScheduleX)co).priority;
		startTick = ((TaskScheduleX)co).startTick;
		next = ((TaskScheduleX)co).next;
		taskBindingIndex = ((TaskScheduleX)co).taskBindingIndex;
	}

	// Pairs of method name and parameter descriptor; slots without parameters stay null.
	public static java.lang.String[] getExportDescriptors()
	{
		// The 50 slots hold 25 pairs: the even index is the method name, and the next odd index is
		// its parameter descriptor. For example, s[30] = "setCycleLimit" pairs with s[31] = "I",
		// one int parameter.
		String s[] = new String[50];
		s[0] = "resume";
		s[2] = "start";
		s[4] = "suspend";
		s[6] = "terminate";
		s[8] = "createTask";
		s[10] = "cycleDone";
		s[12] = "getCycleLimit";
		s[14] = "getPeriod";
		s[16] = "getPriority";
		s[18] = "getTask";
		s[20] = "getTaskBindingIndex";
		s[22] = "getTaskClass";
		s[24] = "proceed";
		s[26] = "restart";
		s[28] = "scheduleTask";
		s[30] = "setCycleLimit";
		// "I", "J", "Ljava/lang/Class;" and "Ljava/util/Date;" are JVM type descriptors for int,
		// long, Class and Date.
		s[31] = "I";
		s[32] = "setCyclesRun";
		s[33] = "I";
		s[34] = "setInitialDelay";
		s[35] = "J";
		s[36] = "setPeriod";
		s[37] = "J";
		s[38] = "setPriority";
		s[39] = "I";
		s[40] = "setStartTick";
		s[41] = "J";
		s[42] = "setTaskBindingIndex";
		s[43] = "I";
		s[44] = "setTaskClass";
		s[45] = "Ljava/lang/Class;";
		// Three entries are named "start". Slot 3 stays null for the no-argument form, while slots
		// 47 and 49 separate start(long) from start(Date).
		s[46] = "start";
		s[47] = "J";
		s[48] = "start";
		s[49] = "Ljava/util/Date;";
		return s;
	}
}
