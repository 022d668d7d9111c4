/*
 * Wraps most public operations of UnitTest0 in a test of coordinationState. When the tested bits
 * are clear, the call runs on this object, either by delegating to the superclass or by reading
 * and writing inherited fields. When they are set, the arguments are encoded into a
 * ClientMessenger fetched with a per-method index, the request is sent, any reply is decoded, and
 * the messenger is freed. Local setters route changes through the transaction from getTransaction
 * when localId is nonzero. encodeState, decodeState and copyFrom move the same field set between
 * peers, and the encode and decode orders must match.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.eventMgr.EventChannel;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.taskMgr.Task;
import com.solvino.coordinator.taskMgr.TaskSchedule;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.lang.reflect.Method;
import java.util.Date;

// ----------------------------------------------------------------------------------------------
// While the checked coordination state bits are set, calls are forwarded to the remote peer
// through a ClientMessenger; otherwise they run locally.
public class UnitTest0X extends UnitTest0
{

// ----------------------------------------------------------------------------------------------
public  void deleteMaster
  (
  )
  {
  // Mask 0xc covers the 4 and 8 bits, so the call stays local only when both are clear. For
  // example, a state of 8 gives 8 & 0xc = 8 and forwards, while a state of 3 gives 0 and runs
  // super.deleteMaster().
  if ((coordinationState & 0xc) == 0)
    {
    super.deleteMaster();
    }
  else
    {
    // The remote branch fetches a messenger with index 0, sends a request with no arguments,
    // ignores any reply and then frees the messenger. Every void, parameterless forwarder below
    // repeats these three steps with its own index.
    ClientMessenger messenger = getClientMessenger(0);
    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void disableResourceCommits
  (
  )
  {
  // Uses the same wide 0xc test as deleteMaster. A state with only the 8 bit set therefore
  // forwards here, even though the mask-4 methods further down would still run locally for that
  // state.
  if ((coordinationState & 0xc) == 0)
    {
    super.disableResourceCommits();
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(1);
    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public Sequence performQuery
  (
  String queryDefinition,
  Filter filter
  )
  {
  // Query execution is forwarded under the wide 0xc test. The local branch returns the superclass
  // result unchanged.
  if ((coordinationState & 0xc) == 0)
    {
    return super.performQuery(queryDefinition, filter);
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(2);

    // Both arguments are written before sendRequest, the string first and then the filter as a
    // coordinated object. Reordering these calls changes the order in which they reach the
    // messenger.
    messenger.encodeString(queryDefinition);
    messenger.encodeCoordinatedObject(filter);

    // The reply from sendRequest is decoded as a generic object and cast to Sequence. A reply of
    // any other type throws ClassCastException here, before free is reached.
    Sequence returnValue = (Sequence )messenger.sendRequest().decodeObject();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public  void purgeMaster
  (
  )
  {
  // Forwards under the wide 0xc mask with index 3 and no arguments; locally it defers entirely to
  // the superclass.
  if ((coordinationState & 0xc) == 0)
    {
    super.purgeMaster();
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(3);
    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public boolean storeMaster
  (
  )
  {
  // Locally returns the superclass result. Remotely the boolean is read with decodeBoolean from
  // the reply to the request sent under index 4.
  if ((coordinationState & 0xc) == 0)
    {
    return super.storeMaster();
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(4);
    boolean returnValue = messenger.sendRequest().decodeBoolean();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public boolean storeMaster
  (
  DatabaseConnection anDbc
  )
  {
  // Differs from the parameterless storeMaster only in sending the connection as a coordinated
  // object under index 5 before the request.
  if ((coordinationState & 0xc) == 0)
    {
    return super.storeMaster(anDbc);
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(5);

    messenger.encodeCoordinatedObject(anDbc);

    boolean returnValue = messenger.sendRequest().decodeBoolean();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public  String privateGetName
  (
  )
  {
  // Uses the narrower mask 4, so the 8 bit alone does not force forwarding. A state of 8 gives 8 &
  // 4 = 0, and the name field is returned directly.
  if ((coordinationState & 4) == 0)
    {
    return name;
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(6);
    // The decoded reply is cast to String, so a null reply passes through as null.
    String returnValue = (String )messenger.sendRequest().decodeObject();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public  void setName
  (
  String aName
  )
  {
  // Local setter. When localId is 0 the field is assigned with no transaction; otherwise the
  // change is recorded through the current transaction.
  if ((coordinationState & 4) == 0)
    {
    if (localId != 0)
      {
      // update receives this object, the field name, the new value and an event name while the
      // field still holds its old value. commitStatement runs only after the assignment, so the
      // commit sees the new value.
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "name", aName, "objectUpdated");
      this.name = aName;
      transaction.commitStatement();
      }
    else
      {
      this.name = aName;
      }
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(7);

    // Only the new name is sent. The reply is discarded because this setter returns nothing.
    messenger.encodeString(aName);

    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  String getCaption
  (
  )
  {
  // Reads the caption field directly when the 4 bit is clear. Remotely, index 8 is used and the
  // reply is cast to String.
  if ((coordinationState & 4) == 0)
    {
    return caption;
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(8);
    String returnValue = (String )messenger.sendRequest().decodeObject();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public  String getDescription
  (
  )
  {
  // Same shape as getCaption, using the description field and index 9.
  if ((coordinationState & 4) == 0)
    {
    return description;
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(9);
    String returnValue = (String )messenger.sendRequest().decodeObject();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public ManagedSystemElement getPhysicalFacet
  (
  )
  {
  // Delegates to the superclass instead of reading a field, so any derivation in UnitTest0 applies
  // locally. Remotely it uses index 11.
  if ((coordinationState & 4) == 0)
    {
    return super.getPhysicalFacet();
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(11);
    ManagedSystemElement returnValue = (ManagedSystemElement )messenger.sendRequest().decodeObject();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public ManagedSystemElement getPrimaryFacet
  (
  )
  {
  // Returns the primaryFacet field as stored, unlike getPhysicalFacet, which goes through the
  // superclass.
  if ((coordinationState & 4) == 0)
    {
    return primaryFacet;
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(12);
    ManagedSystemElement returnValue = (ManagedSystemElement )messenger.sendRequest().decodeObject();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public String getStatusDescription
  (
  )
  {
  // Local path defers to the superclass. Remotely the reply from index 13 is cast to String.
  if ((coordinationState & 4) == 0)
    {
    return super.getStatusDescription();
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(13);
    String returnValue = (String )messenger.sendRequest().decodeObject();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public IdentitySet getSubelements
  (
  )
  {
  // Local path returns whatever set the superclass gives. Remotely the reply is cast to
  // IdentitySet.
  if ((coordinationState & 4) == 0)
    {
    return super.getSubelements();
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(14);
    IdentitySet returnValue = (IdentitySet )messenger.sendRequest().decodeObject();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public Sequence getSubelements
  (
  Class subelementClass
  )
  {
  // This overload sends the class with encodeClass under index 15. The reply is cast to Sequence
  // rather than IdentitySet, matching the local superclass overload.
  if ((coordinationState & 4) == 0)
    {
    return super.getSubelements(subelementClass);
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(15);

    messenger.encodeClass(subelementClass);

    Sequence returnValue = (Sequence )messenger.sendRequest().decodeObject();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public IdentitySet getSubfacets
  (
  )
  {
  // Same pattern as getSubelements, with index 16 and the superclass's getSubfacets.
  if ((coordinationState & 4) == 0)
    {
    return super.getSubfacets();
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(16);
    IdentitySet returnValue = (IdentitySet )messenger.sendRequest().decodeObject();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public ManagedSystemElement getSuperelement
  (
  )
  {
  // Returns the superelement field directly when the 4 bit is clear. The remote reply is cast to
  // ManagedSystemElement.
  if ((coordinationState & 4) == 0)
    {
    return superelement;
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(17);
    ManagedSystemElement returnValue = (ManagedSystemElement )messenger.sendRequest().decodeObject();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public boolean isInstalled
  (
  )
  {
  // Returns the installed field locally. Remotely the result comes from decodeBoolean on the index
  // 18 reply.
  if ((coordinationState & 4) == 0)
    {
    return installed;
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(18);
    boolean returnValue = messenger.sendRequest().decodeBoolean();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public TransactionEvent refreshMaster
  (
  )
  {
  // Local path defers to the superclass. Remotely the reply is cast to TransactionEvent, so a
  // reply of another type fails here with ClassCastException.
  if ((coordinationState & 4) == 0)
    {
    return super.refreshMaster();
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(19);
    TransactionEvent returnValue = (TransactionEvent )messenger.sendRequest().decodeObject();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public boolean representsSameThingAs
  (
  ManagedSystemElement element
  )
  {
  // The compared element is sent as a coordinated object under index 20, and the boolean answer is
  // decoded from the reply.
  if ((coordinationState & 4) == 0)
    {
    return super.representsSameThingAs(element);
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(20);

    messenger.encodeCoordinatedObject(element);

    boolean returnValue = messenger.sendRequest().decodeBoolean();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public  void setCaption
  (
  String aCaption
  )
  {
  // Same transactional setter shape as setName, applied to caption with the event name
  // "objectUpdated".
  if ((coordinationState & 4) == 0)
    {
    if (localId != 0)
      {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "caption", aCaption, "objectUpdated");
      this.caption = aCaption;
      transaction.commitStatement();
      }
    else
      {
      this.caption = aCaption;
      }
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(21);

    messenger.encodeString(aCaption);

    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void setDescription
  (
  String aDescription
  )
  {
  // Same transactional setter shape, applied to description.
  if ((coordinationState & 4) == 0)
    {
    if (localId != 0)
      {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "description", aDescription, "objectUpdated");
      this.description = aDescription;
      transaction.commitStatement();
      }
    else
      {
      this.description = aDescription;
      }
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(22);

    messenger.encodeString(aDescription);

    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void setInstalled
  (
  boolean aBool
  )
  {
  if ((coordinationState & 4) == 0)
    {
    if (localId != 0)
      {
      AbstractTransaction transaction = getTransaction();
      // The boolean is boxed with new Boolean because update takes an object value. The field
      // itself stays a primitive.
      transaction.update(this, "installed", new Boolean(aBool), "objectUpdated");
      this.installed = aBool;
      transaction.commitStatement();
      }
    else
      {
      this.installed = aBool;
      }
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(23);

    messenger.encodeBoolean(aBool);

    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void setPrimaryFacet
  (
  ManagedSystemElement aPrimaryFacet
  )
  {
  // The local branch does not use the localId check or the transaction directly. It hands the
  // field name and value to updateParentField.
  if ((coordinationState & 4) == 0)
    {
    updateParentField("primaryFacet", aPrimaryFacet);
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(24);

    messenger.encodeCoordinatedObject(aPrimaryFacet);

    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void setSuperelement
  (
  ManagedSystemElement aSuperelement
  )
  {
  // Like setPrimaryFacet, this passes the field name and new element to updateParentField locally,
  // and sends the element under index 25 remotely.
  if ((coordinationState & 4) == 0)
    {
    updateParentField("superelement", aSuperelement);
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(25);

    messenger.encodeCoordinatedObject(aSuperelement);

    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public int getAvailability
  (
  )
  {
  // Returns the availability field locally. Remotely the int is read with decodeInteger from the
  // index 26 reply.
  if ((coordinationState & 4) == 0)
    {
    return availability;
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(26);
    int returnValue = messenger.sendRequest().decodeInteger();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public IdentitySet getTasks
  (
  )
  {
  // Local path defers to the superclass. Remotely the reply is cast to IdentitySet.
  if ((coordinationState & 4) == 0)
    {
    return super.getTasks();
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(27);
    IdentitySet returnValue = (IdentitySet )messenger.sendRequest().decodeObject();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public boolean isInUse
  (
  )
  {
  // Returns the inUse field locally, or decodes a boolean from the index 28 reply.
  if ((coordinationState & 4) == 0)
    {
    return inUse;
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(28);
    boolean returnValue = messenger.sendRequest().decodeBoolean();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public  void setAvailability
  (
  int anInt
  )
  {
  if ((coordinationState & 4) == 0)
    {
    if (localId != 0)
      {
      AbstractTransaction transaction = getTransaction();
      // The int is boxed with new Integer for update, then the primitive field is assigned before
      // the statement commits.
      transaction.update(this, "availability", new Integer(anInt), "objectUpdated");
      this.availability = anInt;
      transaction.commitStatement();
      }
    else
      {
      this.availability = anInt;
      }
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(29);

    messenger.encodeInteger(anInt);

    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void setInUse
  (
  boolean aBool
  )
  {
  // Same transactional setter shape as setInstalled, applied to inUse under index 30.
  if ((coordinationState & 4) == 0)
    {
    if (localId != 0)
      {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "inUse", new Boolean(aBool), "objectUpdated");
      this.inUse = aBool;
      transaction.commitStatement();
      }
    else
      {
      this.inUse = aBool;
      }
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(30);

    messenger.encodeBoolean(aBool);

    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void complete
  (
  )
  {
  // Belongs to the group tested with the wide 0xc mask, so a state of 8 forwards this call while
  // mask-4 calls such as resume run locally.
  if ((coordinationState & 0xc) == 0)
    {
    super.complete();
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(31);
    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void fail
  (
  )
  {
  // Also uses the wide 0xc mask, under index 32 with no arguments.
  if ((coordinationState & 0xc) == 0)
    {
    super.fail();
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(32);
    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public LogicalElement getOwner
  (
  )
  {
  // Returns the owner field directly. Remotely the reply is cast to LogicalElement.
  if ((coordinationState & 4) == 0)
    {
    return owner;
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(33);
    LogicalElement returnValue = (LogicalElement )messenger.sendRequest().decodeObject();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public int getPercentComplete
  (
  )
  {
  // Uses the wide 0xc mask. Remotely the percentage is read with decodeInteger; locally it comes
  // from the superclass.
  if ((coordinationState & 0xc) == 0)
    {
    return super.getPercentComplete();
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(34);
    int returnValue = messenger.sendRequest().decodeInteger();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public TaskSchedule getSchedule
  (
  )
  {
  // Returns the schedule field directly. Remotely the reply is cast to TaskSchedule.
  if ((coordinationState & 4) == 0)
    {
    return schedule;
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(35);
    TaskSchedule returnValue = (TaskSchedule )messenger.sendRequest().decodeObject();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public String getStatus
  (
  )
  {
  // Unlike setStatus, which tests mask 4, this getter tests 0xc and calls super.getStatus()
  // instead of reading the status field.
  if ((coordinationState & 0xc) == 0)
    {
    return super.getStatus();
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(36);
    String returnValue = (String )messenger.sendRequest().decodeObject();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public EventChannel getStatusChannel
  (
  )
  {
  // Local path defers to the superclass. Remotely the reply is cast to EventChannel.
  if ((coordinationState & 4) == 0)
    {
    return super.getStatusChannel();
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(37);
    EventChannel returnValue = (EventChannel )messenger.sendRequest().decodeObject();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public Object getSubject
  (
  )
  {
  if ((coordinationState & 4) == 0)
    {
    return super.getSubject();
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(38);
    // The cast to Object always succeeds, so any decoded reply, including null, is returned as is.
    Object returnValue = (Object )messenger.sendRequest().decodeObject();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public  void resume
  (
  )
  {
  // Forwards under mask 4 with index 47 and no arguments.
  if ((coordinationState & 4) == 0)
    {
    super.resume();
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(47);
    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void setOwner
  (
  LogicalElement owner
  )
  {
  // The parameter owner hides the inherited field of the same name, so the local branch passes the
  // argument, not the field, to updateParentField.
  if ((coordinationState & 4) == 0)
    {
    updateParentField("owner", owner);
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(40);

    messenger.encodeCoordinatedObject(owner);

    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void setSchedule
  (
  TaskSchedule aSchedule
  )
  {
  if ((coordinationState & 4) == 0)
    {
    if (localId != 0)
      {
      // Unlike the other transactional setters, the assignment between update and commitStatement
      // is done by super.setSchedule. Any extra work the superclass does therefore happens inside
      // the same statement.
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "schedule", aSchedule, "objectUpdated");
      super.setSchedule(aSchedule);
      transaction.commitStatement();
      }
    else
      {
      super.setSchedule(aSchedule);
      }
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(41);

    messenger.encodeCoordinatedObject(aSchedule);

    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void setStatus
  (
  String aStatus
  )
  {
  if ((coordinationState & 4) == 0)
    {
    if (localId != 0)
      {
      AbstractTransaction transaction = getTransaction();
      // Records the change under the event name "taskStatusChanged" instead of "objectUpdated".
      // This is the only setter here that uses a different event name.
      transaction.update(this, "status", aStatus, "taskStatusChanged");
      this.status = aStatus;
      transaction.commitStatement();
      }
    else
      {
      this.status = aStatus;
      }
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(42);

    messenger.encodeString(aStatus);

    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void start
  (
  )
  {
  // The parameterless start forwards under index 72, while the overloads taking a long or a Date
  // use 70 and 71.
  if ((coordinationState & 4) == 0)
    {
    super.start();
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(72);
    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void suspend
  (
  )
  {
  // Forwards under mask 4 with index 49 and no arguments.
  if ((coordinationState & 4) == 0)
    {
    super.suspend();
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(49);
    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void terminate
  (
  )
  {
  // The parameterless terminate uses index 73. The overload with a reason uses index 46 and sends
  // the string.
  if ((coordinationState & 4) == 0)
    {
    super.terminate();
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(73);
    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void terminate
  (
  String reason
  )
  {
  if ((coordinationState & 4) == 0)
    {
    super.terminate(reason);
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(46);

    // The reason string is the only argument encoded before the request.
    messenger.encodeString(reason);

    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public Task createTask
  (
  )
  {
  // Local path returns the task made by the superclass. Remotely the reply is cast to Task.
  if ((coordinationState & 4) == 0)
    {
    return super.createTask();
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(51);
    Task returnValue = (Task )messenger.sendRequest().decodeObject();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public  void cycleDone
  (
  )
  {
  // Forwards under mask 4 with index 52 and no arguments.
  if ((coordinationState & 4) == 0)
    {
    super.cycleDone();
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(52);
    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public int getCycleLimit
  (
  )
  {
  // Returns the cycleLimit field locally, or decodes an int from the index 53 reply.
  if ((coordinationState & 4) == 0)
    {
    return cycleLimit;
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(53);
    int returnValue = messenger.sendRequest().decodeInteger();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public long getPeriod
  (
  )
  {
  if ((coordinationState & 4) == 0)
    {
    return period;
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(54);
    // The period is a long, so the reply is read with decodeLong instead of decodeInteger.
    long returnValue = messenger.sendRequest().decodeLong();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public int getPriority
  (
  )
  {
  // Returns the priority field locally, or decodes an int from the index 55 reply.
  if ((coordinationState & 4) == 0)
    {
    return priority;
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(55);
    int returnValue = messenger.sendRequest().decodeInteger();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public Task getTask
  (
  )
  {
  // Uses the wide 0xc mask, unlike the other task getters nearby. The local path defers to the
  // superclass.
  if ((coordinationState & 0xc) == 0)
    {
    return super.getTask();
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(56);
    Task returnValue = (Task )messenger.sendRequest().decodeObject();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public int getTaskBindingIndex
  (
  )
  {
  // Returns the taskBindingIndex field locally, or decodes an int from the index 57 reply.
  if ((coordinationState & 4) == 0)
    {
    return taskBindingIndex;
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(57);
    int returnValue = messenger.sendRequest().decodeInteger();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public Class getTaskClass
  (
  )
  {
  if ((coordinationState & 4) == 0)
    {
    return taskClass;
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(58);
    // The reply is cast to Class, matching the encodeClass used by setTaskClass.
    Class returnValue = (Class )messenger.sendRequest().decodeObject();
    messenger.free();
    return returnValue;
    }
  }

// ----------------------------------------------------------------------------------------------
public  void proceed
  (
  )
  {
  // Forwards under mask 4 with index 59. proceed, restart and scheduleTask are all parameterless
  // forwarders.
  if ((coordinationState & 4) == 0)
    {
    super.proceed();
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(59);
    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void restart
  (
  )
  {
  // Forwards under mask 4 with index 60 and no arguments.
  if ((coordinationState & 4) == 0)
    {
    super.restart();
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(60);
    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void scheduleTask
  (
  )
  {
  // Forwards under mask 4 with index 61 and no arguments.
  if ((coordinationState & 4) == 0)
    {
    super.scheduleTask();
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(61);
    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void setCycleLimit
  (
  int aCycleLimit
  )
  {
  // Same transactional setter shape, applied to cycleLimit with a boxed Integer.
  if ((coordinationState & 4) == 0)
    {
    if (localId != 0)
      {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "cycleLimit", new Integer(aCycleLimit), "objectUpdated");
      this.cycleLimit = aCycleLimit;
      transaction.commitStatement();
      }
    else
      {
      this.cycleLimit = aCycleLimit;
      }
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(62);

    messenger.encodeInteger(aCycleLimit);

    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void setCyclesRun
  (
  int aCyclesRun
  )
  {
  if ((coordinationState & 4) == 0)
    {
    // Skips the localId test and the transaction. The field is assigned first and the change is
    // then reported through noteUpdate with a boxed value.
    this.cyclesRun = aCyclesRun;
    noteUpdate("cyclesRun", new Integer(aCyclesRun), "objectUpdated");
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(63);

    messenger.encodeInteger(aCyclesRun);

    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void setInitialDelay
  (
  long delayTicks
  )
  {
  // The local branch delegates entirely to the superclass. Remotely the delay is sent with
  // encodeLong under index 64.
  if ((coordinationState & 4) == 0)
    {
    super.setInitialDelay(delayTicks);
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(64);

    messenger.encodeLong(delayTicks);

    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void setPeriod
  (
  long aPeriod
  )
  {
  if ((coordinationState & 4) == 0)
    {
    if (localId != 0)
      {
      AbstractTransaction transaction = getTransaction();
      // The long is boxed with new Long for update before the primitive field is assigned.
      transaction.update(this, "period", new Long(aPeriod), "objectUpdated");
      this.period = aPeriod;
      transaction.commitStatement();
      }
    else
      {
      this.period = aPeriod;
      }
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(65);

    messenger.encodeLong(aPeriod);

    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void setPriority
  (
  int aPriority
  )
  {
  if ((coordinationState & 4) == 0)
    {
    if (localId != 0)
      {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "priority", new Integer(aPriority), "objectUpdated");
      // As in setSchedule, the assignment inside the transaction is done by super.setPriority, not
      // by writing the field directly.
      super.setPriority(aPriority);
      transaction.commitStatement();
      }
    else
      {
      super.setPriority(aPriority);
      }
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(66);

    messenger.encodeInteger(aPriority);

    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void setStartTick
  (
  long aStartTick
  )
  {
  // Same transactional setter shape, applied to startTick with a boxed Long.
  if ((coordinationState & 4) == 0)
    {
    if (localId != 0)
      {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "startTick", new Long(aStartTick), "objectUpdated");
      this.startTick = aStartTick;
      transaction.commitStatement();
      }
    else
      {
      this.startTick = aStartTick;
      }
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(67);

    messenger.encodeLong(aStartTick);

    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void setTaskBindingIndex
  (
  int aTaskBindingIndex
  )
  {
  // Same transactional setter shape, applied to taskBindingIndex with a boxed Integer.
  if ((coordinationState & 4) == 0)
    {
    if (localId != 0)
      {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "taskBindingIndex", new Integer(aTaskBindingIndex), "objectUpdated");
      this.taskBindingIndex = aTaskBindingIndex;
      transaction.commitStatement();
      }
    else
      {
      this.taskBindingIndex = aTaskBindingIndex;
      }
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(68);

    messenger.encodeInteger(aTaskBindingIndex);

    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void setTaskClass
  (
  Class aTaskClass
  )
  {
  if ((coordinationState & 4) == 0)
    {
    if (localId != 0)
      {
      AbstractTransaction transaction = getTransaction();
      // The Class object is passed to update unboxed, and remotely it is sent with encodeClass.
      transaction.update(this, "taskClass", aTaskClass, "objectUpdated");
      this.taskClass = aTaskClass;
      transaction.commitStatement();
      }
    else
      {
      this.taskClass = aTaskClass;
      }
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(69);

    messenger.encodeClass(aTaskClass);

    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void start
  (
  long delayTicks
  )
  {
  // The delay is sent with encodeLong under index 70. Locally the superclass overload is called.
  if ((coordinationState & 4) == 0)
    {
    super.start(delayTicks);
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(70);

    messenger.encodeLong(delayTicks);

    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void start
  (
  Date startDate
  )
  {
  if ((coordinationState & 4) == 0)
    {
    super.start(startDate);
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(71);

    // The date is sent with encodeReference rather than encodeCoordinatedObject, because a Date is
    // not a coordinated object here.
    messenger.encodeReference(startDate);

    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void setAverageCycleTime
  (
  int anInt
  )
  {
  if ((coordinationState & 4) == 0)
    {
    // Like setCyclesRun, this assigns the field and then calls noteUpdate, with no localId test or
    // transaction.
    this.averageCycleTime = anInt;
    noteUpdate("averageCycleTime", new Integer(anInt), "objectUpdated");
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(74);

    messenger.encodeInteger(anInt);

    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public  void setup
  (
  TestModule module,
  Method testMethod
  )
  {
  // Remotely the module is encoded as a coordinated object and then the method with encodeMethod,
  // in parameter order, under index 75.
  if ((coordinationState & 4) == 0)
    {
    super.setup(module, testMethod);
    }
  else
    {
    ClientMessenger messenger = getClientMessenger(75);

    messenger.encodeCoordinatedObject(module);

    messenger.encodeMethod(testMethod);

    messenger.sendRequest();
    messenger.free();
    }
  }

// ----------------------------------------------------------------------------------------------
public void encodeState
  (
  TransportOutputStream dout
  )
  {
  // Writes coordinationState as a short and then the fields below in a fixed order. decodeState
  // reads the same sequence, so adding, removing or moving a field requires the identical change
  // in both methods.
  dout.encodeShort(coordinationState);
  dout.encodeString(name);
  dout.encodeString(description);
  dout.encodeString(caption);
  dout.encodeBoolean(installed);
  dout.encodeCoordinatedObject(superelement);
  dout.encodeCollection(subelements);
  dout.encodeCoordinatedObject(primaryFacet);
  dout.encodeCollection(subfacets);
  dout.encodeInteger(availability);
  dout.encodeBoolean(inUse);
  dout.encodeCollection(tasks);
  dout.encodeCoordinatedObject(owner);
  dout.encodeCoordinatedObject(schedule);
  dout.encodeString(status);
  dout.encodeClass(taskClass);
  dout.encodeInteger(cycleLimit);
  dout.encodeLong(period);
  dout.encodeInteger(priority);
  dout.encodeLong(startTick);
  dout.encodeCoordinatedObject(next);
  dout.encodeInteger(taskBindingIndex);
  dout.encodeCoordinatedObject(module);
  }

// ----------------------------------------------------------------------------------------------
public void decodeState
  (
  TransportInputStream din
  )
  {
  // Reading coordinationState first means that, after decoding, the mask tests in the methods
  // above use the sender's state bits. Strings, links, collections and classes are read with
  // decodeObject and cast; primitives use typed decoders.
  coordinationState = din.decodeShort();
  name = (String )din.decodeObject();
  description = (String )din.decodeObject();
  caption = (String )din.decodeObject();
  installed = din.decodeBoolean();
  superelement = (ManagedSystemElement )din.decodeObject();
  subelements = (IdentitySet )din.decodeObject();
  primaryFacet = (ManagedSystemElement )din.decodeObject();
  subfacets = (IdentitySet )din.decodeObject();
  availability = din.decodeInteger();
  inUse = din.decodeBoolean();
  tasks = (IdentitySet )din.decodeObject();
  owner = (LogicalElement )din.decodeObject();
  schedule = (TaskSchedule )din.decodeObject();
  status = (String )din.decodeObject();
  taskClass = (Class )din.decodeObject();
  cycleLimit = din.decodeInteger();
  period = din.decodeLong();
  priority = din.decodeInteger();
  startTick = din.decodeLong();
  next = (TaskSchedule )din.decodeObject();
  taskBindingIndex = din.decodeInteger();
  module = (TestModule )din.decodeObject();
  }

// ----------------------------------------------------------------------------------------------
public boolean isCoordinated
  (
  )
  {
  // Returns true for this class regardless of the current coordinationState bits.
  return true;
  }

// ----------------------------------------------------------------------------------------------
public void copyFrom
  (
  CoordinatedObject remotePeer
  )
  {
  // Copies the same fields that encodeState writes, except coordinationState, so this object keeps
  // its own forwarding bits. References are assigned, so collections such as subelements and tasks
  // become shared with remotePeer. A peer of another class fails the cast with ClassCastException.
  this.name = ((UnitTest0X )remotePeer).name;
  this.description = ((UnitTest0X )remotePeer).description;
  this.caption = ((UnitTest0X )remotePeer).caption;
  this.installed = ((UnitTest0X )remotePeer).installed;
  this.superelement = ((UnitTest0X )remotePeer).superelement;
  this.subelements = ((UnitTest0X )remotePeer).subelements;
  this.primaryFacet = ((UnitTest0X )remotePeer).primaryFacet;
  this.subfacets = ((UnitTest0X )remotePeer).subfacets;
  this.availability = ((UnitTest0X )remotePeer).availability;
  this.inUse = ((UnitTest0X )remotePeer).inUse;
  this.tasks = ((UnitTest0X )remotePeer).tasks;
  this.owner = ((UnitTest0X )remotePeer).owner;
  this.schedule = ((UnitTest0X )remotePeer).schedule;
  this.status = ((UnitTest0X )remotePeer).status;
  this.taskClass = ((UnitTest0X )remotePeer).taskClass;
  this.cycleLimit = ((UnitTest0X )remotePeer).cycleLimit;
  this.period = ((UnitTest0X )remotePeer).period;
  this.priority = ((UnitTest0X )remotePeer).priority;
  this.startTick = ((UnitTest0X )remotePeer).startTick;
  this.next = ((UnitTest0X )remotePeer).next;
  this.taskBindingIndex = ((UnitTest0X )remotePeer).taskBindingIndex;
  this.module = ((UnitTest0X )remotePeer).module;
  }

// ----------------------------------------------------------------------------------------------
public static String[] getExportDescriptors
  (
  )
  {
  // Builds eight slots laid out with method names at even indices and parameter descriptors at odd
  // ones. Slots 1 and 3 stay null by array default, "I" is the JVM descriptor for int, and the
  // setup entry describes a TestModule followed by a Method.
  String descriptors[] = new String[8];
  descriptors[0] = "start";
  descriptors[2] = "terminate";
  descriptors[4] = "setAverageCycleTime";
  descriptors[5] = "I";
  descriptors[6] = "setup";
  descriptors[7] = "Lcom/solvino/coordinator/tif/TestModule;Ljava/lang/reflect/Method;";
  return descriptors;
  }

}
