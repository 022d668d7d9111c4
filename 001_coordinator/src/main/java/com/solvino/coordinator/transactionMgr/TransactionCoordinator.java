package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.CoordinatorConstants;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.databaseMgr.DatabaseContainer;
import com.solvino.coordinator.eventMgr.CompoundEvent;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

/**
 * This class manages the locking and coordination of object state within the
 * transaction mechanism for one CoordinatedObject in one transaction.
 * The object's original state is kept in the snapshot field so that it can be
 * restored if the transaction is rolled back, and updates can be staged in
 * the shadow field. <P>
 * A CoordinatedObject is locked by setting its coordinator field to a
 * TransactionCoordinator.  The identical coordinator can lock the same object
 * repeatedly, but other TransactionCoordinators wait until the object is unlocked.
 */
public class TransactionCoordinator
    extends BasicObject
    implements CoordinatorConstants, TransactionConstants {
  protected static TraceSwitch traceSwitch = TransactionManager.getTraceSwitch();
  public CoordinatedObject object;
  public CoordinatedObject snapshot;
  public CoordinatedObject shadow;
  public AbstractTransaction transaction;
  public TransactionCoordinator next;
  public AbstractTransaction waiter;
  public SystemEvent firstEvent, lastEvent;
  private boolean commitResource;
  private int storageAction;

/**
 * Construct a new TransactionCoordinator for an object within an transaction.
 */
  public TransactionCoordinator (CoordinatedObject obj,AbstractTransaction t) {
    object=obj;
    transaction=t;
    // Fixed at construction. Only a master that is an ITransactionResource is told about prepare,
    // commit and rollback, and disableResourceCommits can turn it off.
    commitResource=object.isMaster() && object instanceof ITransactionResource;
    }
/**
 * Add the specified event to the coordinator's event sequence
 */
  public void addEvent(SystemEvent e) {
    int newAction=e.getAction();
    // A return drops the event without recording it. A "break actions" or normal break appends it
    // to both event lists below.
    actions:
    switch (newAction) {
		case REGISTER_ACTION:
			switch (storageAction) {
				case NO_ACTION:
					break;
				// An object already registered, stored or deleted ignores a new register event.
				// Pending field updates are folded in first.
				case REGISTER_ACTION:
					return;
				case STORE_ACTION:
					return;
				case UPDATE_ACTION:
					collapseUpdates();
					break;
				case DELETE_ACTION:
					return;
				default:
					break actions;
				}
			storageAction=newAction;
			break;
		case STORE_ACTION:
			switch (storageAction) {
				case NO_ACTION:
					storageAction=newAction;
					break;
				// A store replaces earlier register events.
				case REGISTER_ACTION:
					storageAction=newAction;
					removeEvents(REGISTER_ACTION);
					break;
				case UPDATE_ACTION:
					collapseUpdates();
					storageAction=newAction;
					break;
				// A store after a delete cancels the delete: delete events are removed and the
				// action resets to NO_ACTION, but the store event is still appended.
				case DELETE_ACTION:
					removeEvents(DELETE_ACTION);
					storageAction=NO_ACTION;
					break;
				}
			break;
		case UPDATE_ACTION:
			switch (storageAction) {
				// The first update is recorded as is, with no merging.
				case NO_ACTION:
					storageAction=newAction;
					break actions;
				case UPDATE_ACTION:
					break;
				case STORE_ACTION:
				case REGISTER_ACTION:
				case DELETE_ACTION:
					// On a master, an update after a register, store or delete is applied at once
					// and not recorded. A non-master falls through to merging.
					if (object.isMaster()) {
            e.applyIn(transaction);
						e.propagateEffect(transaction);
            return;
            }
					break;
				default:
					break actions;
				}
      ObjectUpdatedEvent u1=(ObjectUpdatedEvent) e;
			// A field update overwrites the value of an earlier update to the same field and is
			// then dropped. Field names are compared by reference, not equals.
			if (!u1.isCollectionUpdate()) {
				for (SystemEvent e2=firstEvent;e2!=null;e2=e2.nextInCoordinator) {
					if (e2 instanceof ObjectUpdatedEvent) {
						ObjectUpdatedEvent u2=(ObjectUpdatedEvent) e2;
						if (u2.fieldName==u1.fieldName) {
							u2.value=u1.value;
							return;
              }
						}
					}
        }
			break;
		case DELETE_ACTION:
			switch (storageAction) {
				// A master runs its delete action at once, when the delete is first recorded.
				case NO_ACTION:
				case UPDATE_ACTION:
					storageAction=newAction;
					if (object.isMaster()) object.doDeleteAction();
					break;
				case REGISTER_ACTION:
					break;
				// A delete after a store removes the store events and resets to NO_ACTION, but the
				// delete event is still appended.
				case STORE_ACTION:
					removeEvents(STORE_ACTION);
					storageAction=NO_ACTION;
					break;
				}
			break;
    }
    // The events form a singly linked list through nextInCoordinator, and each one is also added
    // to the transaction.
    if (firstEvent==null) {
      firstEvent=e;
      lastEvent=e;
      }
    else {
      lastEvent.nextInCoordinator=e;
      lastEvent=e;
      }
    transaction.addEvent(e);
    e.trace(traceSwitch,"added");
    }
/**
 * Set the current storage action and add the specified event.
 */
  public void addEvent(SystemEvent e,int storageAction) {
    // Overrides the tracked action before dispatch, so the switch in addEvent sees the given
    // state.
    this.storageAction=storageAction;
    addEvent(e);
    }
/**
 * Compare the coordinator's object with the snapshot and shadow versions, and
 * add a TransactionCommitError for each field which has been updated in both
 * the object and the shadow.  The object is locked before the comparison.
 */
  public void checkUpdate(Sequence conflicts) {
    FieldDescriptor f;
    FieldDescriptor[] fields;
    Object old,current,s;

    // Nothing can conflict unless getShadow has been called.
    if (shadow==null) return;
    if (snapshot==null) return;
    // The lock is taken here and left held.
    lock();
    fields=object.getClassDescriptor().getCoordinatedFields();
    // Field index 0 is skipped.
    for (int i=1;i<fields.length;i++) {
      f=fields[i];
      old=f.get(snapshot);
      current=f.get(object);
      s=f.get(shadow);
      // A conflict needs three things: the shadow changed the field, the object changed it as
      // well, and the two new values differ. Example: snapshot 1, shadow 2, object 3 is a
      // conflict; object 2 is not.
      if (isDifferent(old,s)) {
        if (isDifferent(old,current)) {
          if (isDifferent(current,s)) {
            conflicts.add(new TransactionCommitError(
              TransactionCommitError.UPDATE_CONFLICT,object,f.name));
            }
          }
        }
      }
    }
/**
 * Remove the non-collection ObjectUpdatedEvents (except a forwarder's rootNode
 * update) from the coordinator and the transaction, applying them directly
 * when the object is the master.
 */
  private void collapseUpdates() {
    SystemEvent e=firstEvent;
    SystemEvent next=null;
    SystemEvent last=null;
    ObjectUpdatedEvent u;
    String fn;

    while (e!=null) {
      next=e.nextInCoordinator;
      if (e.getAction()==UPDATE_ACTION) {
        u=(ObjectUpdatedEvent) e;
        if (!u.isCollectionUpdate()) {
          fn=u.fieldName;
          // Collection updates and a forwarder's rootNode update are kept. Every other field
          // update is unlinked here.
          if (!object.isForwarder() || !fn.equals("rootNode")) {
            // `last` points at the last kept event, so unlinking never skips an event. lastEvent
            // moves back when the tail is removed.
            if (last==null) firstEvent=next;
            else last.nextInCoordinator=next;
            if (lastEvent==e) lastEvent=last;
						transaction.removeEvent(e);
						// A removed event no longer travels with the transaction, so a master
						// applies its effect now.
						if (object.isMaster()) {
	            e.applyIn(transaction);
							e.propagateEffect(transaction);
	            }
						e=next;
						continue;
            }
          }
        }
      last=e;
      e=next;
      }
    }
/**
 * Inform a TransactionResource that the transaction is committing, then
 * release the lock.
 */
  public void commit() {
    // The resource is told before the lock is released.
    if (commitResource) {
      object.trace(traceSwitch,"being asked to commit as a transaction resource");
      ((ITransactionResource) object).commit();
      }
    unlock();
    }
/**
 * Add an event indicating that the object is about to be deleted.
 */
  public void delete() {
    if (object.isMaster()) addEvent(new ObjectDeletedEvent(object));
		else addEvent(new ProxyDeletedEvent(object));
    }
/**
 * Turn off the commitResource flag.
 */
  public void disableResourceCommits() {
    commitResource=false;
    }
/**
 * Return, if necessary creating, a shadow version of the object being locked.
 * A snapshot is taken along with a new shadow.
 */
  public synchronized CoordinatedObject getShadow() {
    // Creates the shadow and snapshot together from the object's current state. This replaces any
    // snapshot taken earlier by postUpdate.
    if (shadow==null) {
      shadow=object.getClone();
      // The shadow points at this coordinator.
      shadow.coordinator=this;
      shadow.coordinationState=CS_SHADOWSTATE;
      snapshot=object.getClone();
			}
    return shadow;
    }
/**
 * Return the list of field names for updated fields as a Sequence of Strings.
 */
  public Sequence getUpdatedFieldNames() {
    Sequence names;
    SystemEvent e;

    names=new Sequence();
    e=firstEvent;
    while (e!=null) {
      if (e instanceof ObjectUpdatedEvent) names.add(((ObjectUpdatedEvent) e).fieldName);
      e=e.nextInCoordinator;
      }
    return names;
    }
		private static boolean isDifferent (Object o1,Object o2) {
		// Null-safe inequality: two nulls count as equal.
		if (o1==null) return o2!=null;
		else return !o1.equals(o2);
		}
/**
 * Acquire a lock on the object being locked.  If the same object is
 * already locked in another transaction, this method causes the
 * current thread to wait until the object is unlocked.  A remote proxy
 * first requests the lock from its master Node when the transaction needs it.
 */
  public void lock() {
    Node master=object.masterNode;
    TransactionCoordinator coordinator;
		boolean lockRemotely;
		CompoundEvent synchEvent;

		// A remote proxy needing master locks first asks the master node, outside the object's
		// monitor, when the request carries the transaction there. It then loops to take the local lock.
		lockRemotely=object.isRemoteProxy() && transaction.needsMasterLocks() && transaction.shouldPropagateContextTo(master);
		while (true) {
			synchronized(object) {
		    coordinator=object.coordinator;
		    // Reentrant: the coordinator that already holds the lock returns at once.
		    if (coordinator==this) return;
		    else if (coordinator!=null) {
		      // Only one waiter is remembered; unlock notifies only when it is set. An interrupt
		      // is printed and ignored.
		      coordinator.waiter=transaction;
		      System.out.println(object+" is already locked by "+coordinator.transaction);
		      System.out.println(transaction+" waiting...");
					try {object.wait();}
		      catch (InterruptedException e) {e.printStackTrace();}
		      System.out.println(transaction+" done waiting");
		      continue;
					}
				if (!lockRemotely) {
					object.coordinator=this;
					object.trace(traceSwitch,"locked");
			    // Orders this transaction after the last event applied from the master node.
			    transaction.addPredecessor(master.lastAppliedEvent);
			    return;
			    }
				}
			object.trace(traceSwitch,"requesting remote lock");
	    // Events are waited on through their interned instance. The returned event is applied
	    // locally and waited on before the local lock is taken.
	    synchEvent=master.lockObject(object,master.getLastAppliedEventId());
			if (synchEvent!=null) {
				synchEvent=synchEvent.internedEvent;
	      transaction.addPredecessor(synchEvent);
	      transaction.localNode.transactionManager.applyEvent(synchEvent);
				synchEvent.waitUntilApplied();
				}
			else transaction.addPredecessor(master.lastAppliedEvent);
			lockRemotely=false;
    	}
    }
/**
 * Store an update event for a field of the coordinated object.  The first time an
 * object field is updated, the current state is stored in a field of the
 * TransactionCoordinator in order to allow rollback if the transaction is cancelled.
 */
  public void postUpdate(ObjectUpdatedEvent event) {
    // Only the first update captures the rollback state; later updates keep it.
    if (snapshot==null) snapshot=object.getClone();
    addEvent(event);
    }
/**
 * Inform a TransactionResource that the transaction is about to commit,
 * then perform the pending storage action on the object's database container.
 */
  public void prepareToCommit() {
    Sequence fieldNames,errors;
    DatabaseConnection storage;
    DatabaseContainer container;

    // The resource is asked only when the pending events include field updates. Returned errors
    // are accumulated on the transaction, not thrown.
    if (commitResource && firstEvent!=null) {
      fieldNames=getUpdatedFieldNames();
      if (!fieldNames.isEmpty()) {
        object.trace(traceSwitch,"being asked to prepareToCommit({0})",fieldNames);
        errors=((ITransactionResource) object).prepareToCommit(fieldNames);
        if (errors!=null) transaction.accumulateErrors(errors);
        }
      }
    container=null;
    storage=object.storage;
    // With no storage connection or no container for the class, nothing is written. A delete still
    // unregisters the object.
    if (storage!=null) container=storage.getContainerFor(object.getClass());
    switch (storageAction) {
		  case REGISTER_ACTION:
				break;
		  case STORE_ACTION:
		    if (container!=null) container.insertRecord(object);
		    break;
		  case UPDATE_ACTION:
		    if (container!=null) container.updateRecord(object);
		    break;
		  case DELETE_ACTION:
		    if (container!=null) {
		      container.deleteRecord(object);
		      object.storage=null;
		      }
		    object.unregister();
		    break;
		  case NO_ACTION:
				break;
	    }
    }
/**
 * Print the coordinated object on the specified DisplayStream.
 */
  public boolean printState (DisplayStream s) {
    object.print(s);
    return true;
    }
/**
 * Add an OBJECT_REGISTERED event to the transaction for
 * the coordinated object.  Does nothing if STORE_ACTION or REGISTER_ACTION is active.
 */
  public void register() {
    // Registering twice, or after a store, adds nothing.
    if (storageAction!=REGISTER_ACTION && storageAction!=STORE_ACTION) {
      addEvent(new ObjectRegisteredEvent(object));
      }
    }

/**
 * Remove all events of the action specified from the coordinator sequence and
 * the transaction.
 */
  public void removeEvents(int action) {
    SystemEvent e=firstEvent;
    SystemEvent f=null;
    SystemEvent last=null;

    while (e!=null) {
      f=e.nextInCoordinator;
      // `last` advances only past kept events, so consecutive matches are all removed. lastEvent
      // is fixed up when the tail is removed.
      if (e.getAction()==action) {
        e.trace(traceSwitch,"removed");
        if (last==null) firstEvent=f;
        else last.nextInCoordinator=f;
        if (lastEvent==e) lastEvent=last;
        transaction.removeEvent(e);
        }
      else last=e;
      e=f;
      }
    }
/**
 * Reset the snapshot and shadow to the object's current state, discard
 * UPDATE_ACTION events and release the lock.
 */
  public void restart() {
    if (snapshot!=null) snapshot.copyFrom(object);
    if (shadow!=null) shadow.copyFrom(object);
		// Must run before unlock, which clears the list without removing the events from the
		// transaction.
		removeEvents(UPDATE_ACTION);
    storageAction=NO_ACTION;
		unlock();
    }
/**
 * Copy the snapshot state into the shadow and remove UPDATE_ACTION events.
 */
  public void revertShadow() {
    // Needs an existing shadow and snapshot, as created by getShadow.
    shadow.copyFrom(snapshot);
		removeEvents(UPDATE_ACTION);
    storageAction=NO_ACTION;
		}
/**
 * Copy the state of the object from the snapshot and release the lock.
 */
  public void rollback() {
    // The object is restored before the resource is told.
    if (snapshot!=null) object.copyFrom(snapshot);
    if (commitResource) {
      object.trace(traceSwitch,"being asked to rollback as a transaction resource");
      ((ITransactionResource) object).rollback(getUpdatedFieldNames());
      }
    unlock();
    // Resyncs the shadow with the restored object after the lock is released.
    if (shadow!=null) shadow.copyFrom(object);
    lastEvent=null;
    firstEvent=null;
    trace(traceSwitch,"rolled back");
    }
/**
 * Add a STORE_ACTION event for this object to the transaction.
 */
  public void store(DatabaseConnection storage) {
    // Storing twice adds nothing.
    if (storageAction!=STORE_ACTION) {
			if (object.isMaster()) addEvent(new ObjectStoredEvent(object,storage));
			else addEvent(new ProxyStoredEvent(object,storage));
			}
    }
/**
 * Remove the lock on the coordinated object which indicates that
 * the object is being modified in this transaction, and wake any waiting
 * transaction.  This method synchronizes on the object.
 */
  public void unlock() {
    synchronized(object) {
      object.coordinator=null;
      // Releasing the lock also discards the pending action and the coordinator's event list.
      storageAction=NO_ACTION;
      if (waiter!=null) {
        waiter=null;
        object.notifyAll();
        }
      firstEvent=null;
      lastEvent=null;
      }
    }
  public void updateFromShadow() {
    if (shadow!=null) {
			// Only an object with pending updates takes the shadow's state.
			if (storageAction==UPDATE_ACTION) object.copyFrom(shadow);
			}
		}
  }
