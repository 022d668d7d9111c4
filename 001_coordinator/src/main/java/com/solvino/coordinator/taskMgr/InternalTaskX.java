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
 * Wraps each InternalTask operation. When the coordinationState bits say so, the call is sent as a
 * request through a ClientMessenger; otherwise it runs on the local fields or the superclass.
 * Methods that test mask 12 forward when bit 4 or bit 8 is set, and those that test mask 4 forward
 * only on bit 4. For example, a state of 8 forwards storeMaster (8 & 12 = 8) but reads name
 * locally (8 & 4 = 0).
 */
public class InternalTaskX extends InternalTask {

/**
*
* Class <code>InternalTaskX</code>
*
*
*/

//###############################
//######### Operations #########
//###############################

/**
* Delete this coordinated object from the persistent store, and
* terminate its master.  Local replaces can still operate on this
* object.
**/

public void deleteMaster() {
try {
// Mask 12 is the wider test: either bit forwards the request. The getter methods below test only
// 4.
if ((coordinationState & 12) != 0) {
// Every method in this class passes a different request number, and the numbers have gaps.
// Changing one makes the call send a different request.
ClientMessenger messenger = getClientMessenger(0);
// Arguments must all be encoded before sendRequest, in the order the request expects. This one
// carries no arguments.
messenger.sendRequest();
messenger.free();
} else
super.deleteMaster();
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Disable commits by all serialized objects, records, and unserialized objects
* at this resource. This does not disable rollbacks or termination.
**/

public void disableResourceCommits() {
try {
if ((coordinationState & 12) != 0) {
ClientMessenger messenger = getClientMessenger(1);
messenger.sendRequest();
messenger.free();
} else
super.disableResourceCommits();
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* <code>performQuery</code>
*
* @param _queryName java.lang.String- the name of the query method to be executed
* @param _filter the filtering query object
* @return Sequence of items resulting from query
**/

public Sequence performQuery(String _queryName, Filter _filter) {
try {
if ((coordinationState & 12) != 0) {
ClientMessenger messenger = getClientMessenger(2);
messenger.encodeString(_queryName);
messenger.encodeCoordinatedObject(_filter);
// The result is read from the reply stream before free() releases the messenger. The cast fails if
// the reply holds anything other than a Sequence, and a null reply passes through as null.
Object requestResult = messenger.sendRequest().decodeObject();
messenger.free();
return (Sequence) requestResult;
} else
return super.performQuery(_queryName, _filter);
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Delete this coordinated object from the persistent store.
**/

public void purgeMaster() {
try {
if ((coordinationState & 12) != 0) {
ClientMessenger messenger = getClientMessenger(3);
messenger.sendRequest();
messenger.free();
} else
super.purgeMaster();
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Store the state of this coordinated object to persistent store.
* @return boolean
**/

public boolean storeMaster() {
try {
if ((coordinationState & 12) != 0) {
ClientMessenger messenger = getClientMessenger(4);
// The boolean is decoded before free(), since decoding reads from the reply.
boolean requestResult = messenger.sendRequest().decodeBoolean();
messenger.free();
return requestResult;
} else
return super.storeMaster();
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Store the state of this coordinated object to persistent store.
* @param dbConn an instance of com.solvino.coordinator.databaseMgr.DatabaseConnection identifying the database connection through which to store the object.
* @return boolean
**/

public boolean storeMaster(DatabaseConnection dbConn) {
try {
if ((coordinationState & 12) != 0) {
ClientMessenger messenger = getClientMessenger(5);
messenger.encodeCoordinatedObject(dbConn);
boolean requestResult = messenger.sendRequest().decodeBoolean();
messenger.free();
return requestResult;
} else
return super.storeMaster(dbConn);
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Return the name of the task.
**/

public String privateGetName() {
try {
// Unlike storeMaster and the other mask-12 methods, this read forwards only when bit 4 is set.
// Under bit 8 alone it returns the local field.
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(6);
Object requestResult = messenger.sendRequest().decodeObject();
messenger.free();
return (String) requestResult;
} else
return name;
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Set the name of the task.
* @param _name java.lang.String the new name for this task
**/

public void setName(String _name) {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(7);
messenger.encodeString(_name);
messenger.sendRequest();
messenger.free();
return;
} else {
// If the object has not yet been persisted, we do not need to ensure that updates are
// within a transaction.

if (localId == 0)
name = _name;
else {
// update is called while the field still holds the old value. If update throws, the field stays
// unchanged and commitStatement is not reached.
AbstractTransaction tm = getTransaction();
tm.update(this, "name", _name, "objectUpdated");
name = _name;
// The statement is committed only after the local field matches the value handed to update.
tm.commitStatement();
}
return;
}
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Return the caption of the task.
**/

public String getCaption() {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(8);
Object requestResult = messenger.sendRequest().decodeObject();
messenger.free();
return (String) requestResult;
} else
return caption;
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Return the description of the task.
**/

public String getDescription() {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(9);
Object requestResult = messenger.sendRequest().decodeObject();
messenger.free();
return (String) requestResult;
} else
return description;
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* getPhysicalFacet
* @return the task's physical facet, which may be null
**/

public ManagedSystemElement getPhysicalFacet() {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(11);
Object requestResult = messenger.sendRequest().decodeObject();
messenger.free();
return (ManagedSystemElement) requestResult;
} else
return super.getPhysicalFacet();
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Return the primary facet of the managed system element.
**/

public ManagedSystemElement getPrimaryFacet() {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(12);
Object requestResult = messenger.sendRequest().decodeObject();
messenger.free();
return (ManagedSystemElement) requestResult;
} else
return primaryFacet;
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Return the status of the task.
**/

public String getStatusDescription() {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(13);
Object requestResult = messenger.sendRequest().decodeObject();
messenger.free();
return (String) requestResult;
} else
return super.getStatusDescription();
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Get the subelements of this managed system element.
* return IdentitySet of the subelements of this managed system element.
**/

public IdentitySet  getSubelements() {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(14);
Object requestResult = messenger.sendRequest().decodeObject();
messenger.free();
return (IdentitySet) requestResult;
} else
return super.getSubelements();
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Get the subelements of this managed system element of the given class.
* return Sequence of the matching subelements of this managed system element.
**/

public Sequence  getSubelements(Class _cls) {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(15);
messenger.encodeClass(_cls);
Object requestResult = messenger.sendRequest().decodeObject();
messenger.free();
return (Sequence) requestResult;
} else
return super.getSubelements(_cls);
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Get the subfacets of this managed system element.  Subfacets may be null.
* return IdentitySet of the subfacets of this managed system element.
**/

public IdentitySet  getSubfacets() {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(16);
Object requestResult = messenger.sendRequest().decodeObject();
messenger.free();
return (IdentitySet) requestResult;
} else
return super.getSubfacets();
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Get the superelement of this managed system element.  Superelements may be null.
* return ManagedSystemElement the superelement of this managed system element.
**/

public ManagedSystemElement getSuperelement() {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(17);
Object requestResult = messenger.sendRequest().decodeObject();
messenger.free();
return (ManagedSystemElement) requestResult;
} else
return superelement;
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Check whether this managed system element is installed in the network.
**/

public boolean isInstalled() {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(18);
boolean requestResult = messenger.sendRequest().decodeBoolean();
messenger.free();
return requestResult;
} else
return installed;
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Refresh any fields of this coordinated object that are 'expensive' to copy at the time the object is persisted.
* return a containment event for any changes to be reported.
**/

public TransactionEvent refreshMaster() {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(19);
Object requestResult = messenger.sendRequest().decodeObject();
messenger.free();
return (TransactionEvent) requestResult;
} else
return super.refreshMaster();
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Checks if the object represents the same managed system element as the one supplied as a parameter.
* return true if they represent the same task.
**/

public boolean representsSameThingAs(ManagedSystemElement managedSystemElement) {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(20);
messenger.encodeCoordinatedObject(managedSystemElement);
boolean requestResult = messenger.sendRequest().decodeBoolean();
messenger.free();
return requestResult;
} else
return super.representsSameThingAs(managedSystemElement);
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Set the caption of the task.
* @param _caption java.lang.String the new caption for this task
**/

public void setCaption(String _caption) {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(21);
messenger.encodeString(_caption);
messenger.sendRequest();
messenger.free();
return;
} else {
// If the object has not yet been persisted, we do not need to ensure that updates are
// within a transaction.

if (localId == 0)
caption = _caption;
else {
AbstractTransaction tm = getTransaction();
// Same order as setName: record the update, assign the field, then commit.
tm.update(this, "caption", _caption, "objectUpdated");
caption = _caption;
tm.commitStatement();
}
return;
}
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Set the description of the task.
* @param _description java.lang.String the new description for this task
**/

public void setDescription(String _description) {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(22);
messenger.encodeString(_description);
messenger.sendRequest();
messenger.free();
return;
} else {
// If the object has not yet been persisted, we do not need to ensure that updates are
// within a transaction.

if (localId == 0)
description = _description;
else {
AbstractTransaction tm = getTransaction();
tm.update(this, "description", _description, "objectUpdated");
description = _description;
tm.commitStatement();
}
return;
}
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Set the installed state.
**/

public void setInstalled(boolean isInstalled) {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(23);
messenger.encodeBoolean(isInstalled);
messenger.sendRequest();
messenger.free();
return;
} else {
// If the object has not yet been persisted, we have no primary we need to tell.

if (localId == 0)
installed = isInstalled;
else {
AbstractTransaction tm = getTransaction();
// The primitive is boxed because update takes the new value as an object.
tm.update(this, "installed", new Boolean(isInstalled), "objectUpdated");
installed = isInstalled;
tm.commitStatement();
}
return;
}
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Set the parent field of the subelement and its previous superelement.
* @param newPrimFacet com.solvino.coordinator.systemMgr.ManagedSystemElement the new primary facet
**/

public void setPrimaryFacet(ManagedSystemElement newPrimFacet) {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(24);
messenger.encodeCoordinatedObject(newPrimFacet);
messenger.sendRequest();
messenger.free();
return;
} else
updateParentField("primaryFacet", newPrimFacet);
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Set the parent field of the subelement and its previous superelement.
* @param newSuper com.solvino.coordinator.systemMgr.ManagedSystemElement the new superelement
**/

public void setSuperelement(ManagedSystemElement newSuper) {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(25);
messenger.encodeCoordinatedObject(newSuper);
messenger.sendRequest();
messenger.free();
return;
} else
updateParentField("superelement", newSuper);
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Get the availability state of this task.
**/

public int getAvailability() {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(26);
int requestResult = messenger.sendRequest().decodeInteger();
messenger.free();
return requestResult;
} else
return availability;
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Get the subtasks.
* return the subtasks.
**/

public IdentitySet getTasks() {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(27);
Object requestResult = messenger.sendRequest().decodeObject();
messenger.free();
return (IdentitySet) requestResult;
} else
return super.getTasks();
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Return <code>true</code> if the task is in use.
**/

public boolean isInUse() {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(28);
boolean requestResult = messenger.sendRequest().decodeBoolean();
messenger.free();
return requestResult;
} else
return inUse;
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Set the availability state of this task.
* @param availState int the new availability state for the task
**/

public void setAvailability(int availState) {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(29);
messenger.encodeInteger(availState);
messenger.sendRequest();
messenger.free();
return;
} else {
// If the object has not yet been persisted, we do not need to ensure that updates are
// within a transaction.

if (localId == 0)
availability = availState;
else {
AbstractTransaction tm = getTransaction();
// The int is boxed to Integer for update, as setInstalled does with Boolean.
tm.update(this, "availability", new Integer(availState), "objectUpdated");
availability = availState;
tm.commitStatement();
}
return;
}
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Set if task is in use.
* @param inUseValue boolean the state of the task
**/

public void setInUse(boolean inUseValue) {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(30);
messenger.encodeBoolean(inUseValue);
messenger.sendRequest();
messenger.free();
return;
} else {
// If the object has not yet been persisted, we do not need to ensure that updates are
// within a transaction.

if (localId == 0)
inUse = inUseValue;
else {
AbstractTransaction tm = getTransaction();
tm.update(this, "inUse", new Boolean(inUseValue), "objectUpdated");
inUse = inUseValue;
tm.commitStatement();
}
return;
}
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* complete Indicate that the task has met success criteria and/or executed successfully.
**/

public void complete() {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(47);
messenger.sendRequest();
messenger.free();
} else
super.complete();
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* fail Indicate that the task has failed.
**/

public void fail() {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(48);
messenger.sendRequest();
messenger.free();
} else
super.fail();
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* getOwner Return the owner of this task.
* @return LogicalElement the owner of the task
**/

public LogicalElement getOwner() {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(33);
Object requestResult = messenger.sendRequest().decodeObject();
messenger.free();
return (LogicalElement) requestResult;
} else
return owner;
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Return the percent complete the task is.
**/

public int getPercentComplete() {
try {
// Progress reads (percent complete, status, phase) forward under either bit, while their setters
// forward only under bit 4.
if ((coordinationState & 12) != 0) {
ClientMessenger messenger = getClientMessenger(34);
int requestResult = messenger.sendRequest().decodeInteger();
messenger.free();
return requestResult;
} else
return super.getPercentComplete();
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* getSchedule Return this task's schedule.
* @return TaskSchedule the schedule of the task
**/

public TaskSchedule getSchedule() {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(35);
Object requestResult = messenger.sendRequest().decodeObject();
messenger.free();
return (TaskSchedule) requestResult;
} else
return schedule;
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Return the task's status.
**/

public String getStatus() {
try {
if ((coordinationState & 12) != 0) {
ClientMessenger messenger = getClientMessenger(36);
Object requestResult = messenger.sendRequest().decodeObject();
messenger.free();
return (String) requestResult;
} else
return super.getStatus();
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Get the event channel associated with the task's status.
* @return com.solvino.coordinator.eventMgr.EventChannel the channel
**/

public EventChannel getStatusChannel() {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(37);
Object requestResult = messenger.sendRequest().decodeObject();
messenger.free();
return (EventChannel) requestResult;
} else
return super.getStatusChannel();
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Return the subject of the task.
**/

public Object getSubject() {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(38);
// The cast to Object has no effect, so any decoded value, including null, is returned.
Object requestResult = messenger.sendRequest().decodeObject();
messenger.free();
return requestResult;
} else
return super.getSubject();
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* resume Mark the task as active and resume its execution.
**/

public void resume() {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(49);
messenger.sendRequest();
messenger.free();
} else
super.resume();
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Set the parent field of the subtask and its previous owner.
* @param newOwner LogicalElement the new parent of the task
**/

public void setOwner(LogicalElement newOwner) {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(40);
messenger.encodeCoordinatedObject(newOwner);
messenger.sendRequest();
messenger.free();
return;
} else
updateParentField("owner", newOwner);
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* setSchedule Set this task's schedule.
* @param _schedule com.solvino.coordinator.taskMgr.TaskSchedule the new schedule of the task
**/

public void setSchedule(TaskSchedule _schedule) {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(41);
messenger.encodeCoordinatedObject(_schedule);
messenger.sendRequest();
messenger.free();
return;
} else {
// If this object has not yet been persisted, we don't need to ensure that
// the change is made within a transaction.

if (localId == 0)
super.setSchedule(_schedule);
else {
AbstractTransaction tm = getTransaction();
// The superclass setter runs between update and commitStatement, so anything it changes falls
// inside the same statement.
tm.update(this, "schedule", _schedule, "objectUpdated");
super.setSchedule(_schedule);
tm.commitStatement();
}
return;
}
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* setStatus Set the task's current status.
* @param _status java.lang.String the new status of the task
**/

public void setStatus(String _status) {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(42);
messenger.encodeString(_status);
messenger.sendRequest();
messenger.free();
return;
} else {
// If this object has not yet been persisted, we don't need to ensure that
// the change is made within a transaction.

if (localId == 0)
status = _status;
else {
AbstractTransaction tm = getTransaction();
// Status changes are recorded under "taskStatusChanged" rather than the "objectUpdated" name the
// other setters use.
tm.update(this, "status", _status, "taskStatusChanged");
status = _status;
tm.commitStatement();
}
return;
}
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* start Start the task.
**/

public void start() {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(50);
messenger.sendRequest();
messenger.free();
} else
super.start();
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* suspend Mark the task as being inactive and suspend its execution.
**/

public void suspend() {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(51);
messenger.sendRequest();
messenger.free();
} else
super.suspend();
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* terminate Terminate the task.
**/

public void terminate() {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(52);
messenger.sendRequest();
messenger.free();
} else
super.terminate();
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Terminate the task.  The
* textual <code>String</code> contains an explanation of why the task was
* terminated.
* @param msg java.lang.String the explanation message
**/

public void terminate(String msg) {
try {
if ((coordinationState & 4) != 0) {
// The one-argument terminate uses request 46, separate from 52 for the no-argument overload.
ClientMessenger messenger = getClientMessenger(46);
messenger.encodeString(msg);
messenger.sendRequest();
messenger.free();
} else
super.terminate(msg);
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Return the phase of the task's activity.  This is a hint as to which
* portion of the task's work is being executed.
**/

public String getPhase() {
try {
// This uses mask 12 even though setPhase forwards on mask 4 alone.
if ((coordinationState & 12) != 0) {
ClientMessenger messenger = getClientMessenger(53);
Object requestResult = messenger.sendRequest().decodeObject();
messenger.free();
return (String) requestResult;
} else
return super.getPhase();
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Return the priority of the task.
* @return int the priority
**/

public int getPriority() {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(54);
int requestResult = messenger.sendRequest().decodeInteger();
messenger.free();
return requestResult;
} else
return super.getPriority();
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* run Execute the task.
**/

public void run() {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(55);
messenger.sendRequest();
messenger.free();
} else
super.run();
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* setPhase Set an internal field indicating what activity phase the task is
* going through, and note the update.
* @param _phase java.lang.String
**/

public void setPhase(String _phase) {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(56);
messenger.encodeString(_phase);
messenger.sendRequest();
messenger.free();
} else {
// No localId check and no transaction: the field is set first, then noteUpdate reports it, whether
// or not the object has been persisted.
phase = _phase;
noteUpdate("phase", _phase, "objectUpdated");
}
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Set the priority of this task.
* @param _priority int the new priority
**/

public void setPriority(int _priority) {
try {
if ((coordinationState & 4) != 0) {
ClientMessenger messenger = getClientMessenger(57);
messenger.encodeInteger(_priority);
messenger.sendRequest();
messenger.free();
} else
super.setPriority(_priority);
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

/**
* Start the task on the supplied thread.
**/

public void start(CoordinatorThread thread) {
try {
if ((coordinationState & 4) != 0) {
// This is request 58, while start() without arguments uses 50.
ClientMessenger messenger = getClientMessenger(58);
// The thread is encoded with encodeReference, not encodeCoordinatedObject as the other object
// arguments are.
messenger.encodeReference(thread);
messenger.sendRequest();
messenger.free();
} else
super.start(thread);
} catch (Throwable ex) {
throw rethrowUnchecked(ex);
}
}

//##################################
//######### Implement CoordinatedObject #########
//##################################

/**
* Encode the state of a <code>InternalTaskX</code> onto a stream for
* transport purposes.
*
* @param out the output stream on which to encode the data.
**/

public void encodeState(TransportOutputStream out) {
// Field order here must match decodeState line for line. Adding, removing or moving a field on
// only one side shifts every later value on the stream.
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
}


/**
* Decode a <code>InternalTaskX</code> from the supplied stream.
*
* @param in An input stream, containing the encoded representation of
*        the object.
**/

public void decodeState(TransportInputStream in) {
// coordinationState travels with the fields, so the decoded copy uses the same forwarding mask as
// the sender.
coordinationState = in.decodeShort(); 
name = (String) in.decodeObject();
description = (String) in.decodeObject();
caption = (String) in.decodeObject();
installed = in.decodeBoolean();
superelement = (ManagedSystemElement) in.decodeObject();
subelements = (IdentitySet) in.decodeObject();
primaryFacet = (ManagedSystemElement) in.decodeObject();
subfacets = (IdentitySet) in.decodeObject();
availability = in.decodeInteger();
inUse = in.decodeBoolean();
tasks = (IdentitySet) in.decodeObject();
owner = (LogicalElement) in.decodeObject();
schedule = (TaskSchedule) in.decodeObject();
status = (String) in.decodeObject();
}

/**
* Return true since the receiver represents coordinated state.
*
* @return true
**/

public boolean isCoordinated() {
// Always true for this class, whatever coordinationState holds.
return true;
}

/**
* Initialize the receiver based on a copy obtained from an external
* repository.
**/

public void copyFrom(CoordinatedObject _fromObj) {
// Each field is a plain reference assignment, so the IdentitySet collections and referenced
// objects end up shared with _fromObj, not duplicated. coordinationState is left as it was. A
// _fromObj that is not an InternalTaskX fails at the first cast, before any field changes.
name = ((InternalTaskX)_fromObj).name;
description = ((InternalTaskX)_fromObj).description;
caption = ((InternalTaskX)_fromObj).caption;
installed = ((InternalTaskX)_fromObj).installed;
superelement = ((InternalTaskX)_fromObj).superelement;
subelements = ((InternalTaskX)_fromObj).subelements;
primaryFacet = ((InternalTaskX)_fromObj).primaryFacet;
subfacets = ((InternalTaskX)_fromObj).subfacets;
availability = ((InternalTaskX)_fromObj).availability;
inUse = ((InternalTaskX)_fromObj).inUse;
tasks = ((InternalTaskX)_fromObj).tasks;
owner = ((InternalTaskX)_fromObj).owner;
schedule = ((InternalTaskX)_fromObj).schedule;
status = ((InternalTaskX)_fromObj).status;
}

//##################################
//######### Export descriptor #########
//##################################

/**
* Pairs of exported method name and parameter type descriptor;
* the descriptor is null for methods without parameters.
**/

public static String[] getExportDescriptors() {
// The array must keep an even length, name then descriptor. "start" appears twice, and only the
// descriptor tells the overloads apart. Descriptors use JVM type syntax: "I" is int and "L...;" is
// a class. Twelve pairs are listed, all for methods whose request numbers run from 47 to 58.
return new String[] {
"complete", null, 
"fail", null, 
"resume", null, 
"start", null, 
"suspend", null, 
"terminate", null, 
"getPhase", null, 
"getPriority", null, 
"run", null, 
"setPhase", "Ljava/lang/String;", 
"setPriority", "I", 
"start", "Lcom/solvino/coordinator/taskMgr/CoordinatorThread;", 
};
}

/**
* Rethrow the given throwable unchanged without declaring it.
**/

private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
// The cast to T is unchecked and erased, so the original throwable leaves unchanged and no checked
// exception needs declaring. Callers write "throw rethrowUnchecked(ex)" so the compiler sees the
// catch block end, because this method never returns normally.
throw (T) thrown;
}

}
