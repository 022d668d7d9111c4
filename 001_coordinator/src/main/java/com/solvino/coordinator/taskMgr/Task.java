package com.solvino.coordinator.taskMgr;

import com.solvino.coordinator.eventMgr.EventChannel;
import com.solvino.coordinator.eventMgr.ExceptionOccurrenceEvent;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.TraceSwitch;

/*** *******************************************************************
** Tasks can be started either from scheduled command objects or
** directly by commands.  When started from a scheduler, the schedule
** reference is non-null.  The command executed by the task is
** retained in the Task instance to give processException() access
** to any exceptions encountered.  Intermediate results are
** passed on using the events posted via postEvent().  This routine
** delivers to the status channel if present, otherwise delegates to
** the schedule object if present, otherwise to the local node.
************************************************************************** */
public abstract class Task extends LogicalElement
{

  public static final String NEW 	  = "new";
  public static final String RUNNING 	  = "running";
  public static final String PAUSED 	  = "paused";
  public static final String SUSPENDED 	  = "suspended";
  public static final String TERMINATED   = "terminated";
  public static final String COMPLETED	  = "completed";
  public static final String FAILED	  = "failed";

  protected static TraceSwitch traceSwitch = TaskManager.getTraceSwitch();

  public LogicalElement	owner;		
  public transient Command 	command;
  public TaskSchedule		schedule;
  public String 		status;


  /************************************
  Contains the last percentComplete value set by setPercentComplete.
  */
  public transient int percentComplete; 

  public transient EventChannel statusChannel;
  public transient CoordinatorRuntimeException lastException; 

  static Class taskClassCache;
  static Class logicalElementClassCache;

  /**
   * Registers schema metadata: updates to status are reported as "taskStatusChanged", and owner is
   * declared an association whose inverse is "tasks". The Class objects are looked up once and
   * cached in static fields.
   */
  static
  {
    ClassDescriptor c = 
      ClassDescriptor.forClass(taskClassCache!=null? taskClassCache
                                  : (taskClassCache=classForName("com.solvino.coordinator.taskMgr.Task")));
    c.noteUpdatesTo("status", "taskStatusChanged");
    c.declareAssociation("owner",
                         (logicalElementClassCache != null)? logicalElementClassCache :
                             (logicalElementClassCache = classForName("com.solvino.coordinator.systemMgr.LogicalElement")),
                         "tasks");
  }
  
  /**
   * Turns a missing class into NoClassDefFoundError, which is unchecked, so it can be called from
   * static initializers without a throws clause.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException notFound)
    {
      throw new NoClassDefFoundError(notFound.getMessage());
    }
  }

  public void complete()
  {
    Pragma_alwaysForward();
    terminate(COMPLETED);
  }


  public void fail()
  {
    Pragma_alwaysForward();
    terminate(FAILED);
  }

  public Command getCommand() { return command; }

  /**
  ** Returns the logical element that owns the task.
  */
  public LogicalElement getOwner() { return owner; }


  /************************************
  Returns the percent complete given when setPercentComplete was
  last invoked on the task.
  */
  public int getPercentComplete() 
  {
    Pragma_alwaysForward();
    return percentComplete; 
  }

  public TaskSchedule getSchedule() { return schedule; }


  /************************************
  Can be one of: new, running, paused, suspended, terminated,
  completed, failed.
  */
  public String getStatus() 
  {
    Pragma_alwaysForward();
    return status; 
  }

  /**
   * Creates the channel on first request. Once it exists, postEvent delivers here instead of to
   * the schedule or the node.
   */
  public EventChannel getStatusChannel()
  {
    if (statusChannel == null)
      statusChannel = EventChannel.create();
    return statusChannel;
  }

  public Object getSubject()
  {
    // Null when no command has been set.
    return command==null? null : command.getTarget();
  }

  public void init()
  {
    super.init();
    // Every task starts as NEW until start() sets RUNNING.
    status = NEW;
  }


  /**
  ** This is intended to be extended by subclasses that need to process
  ** pause condition.
  */
  protected synchronized void pause()
  {
  }

  /**
   * Delivery order is the status channel, then the schedule, then the local node. The master node
   * is used only when there is no local node and it reports itself as master. If neither is
   * available, the event is dropped.
   */
  protected void postEvent(SystemEvent e)
  {
    Pragma_neverForward();

    if (statusChannel != null)
      statusChannel.acceptEvent(e);
    else if (schedule != null)
      schedule.postEvent(e);
    else
    {
      Node local = Node.local();
      if (local==null && masterNode!=null && masterNode.isMaster())
        local = masterNode;
      if (local != null)
        local.asynchronousEventSink.distributeEvent(e);
    }
  }

  public boolean printState(DisplayStream s)
  {
    Pragma_neverForward();

    // At detail level 1, a task with a command prints the command one level lower instead of its
    // own state. The level is restored afterwards.
    if (s.detailLevel == DisplayStream.TERSE &&
        command != null)
    {
      s.detailLevel--;
      command.print(s);
      s.detailLevel++;
    }
    else
    {
      if (!super.printState(s))
        return false;
  
      if (name == null && s.detailLevel != DisplayStream.TERSE)
        s.printAttribute("command", this);
    }
    return true;
  }

  /**
  ** Does nothing by default; subclasses perform the task's work here.
  */
  protected synchronized void proceed() {}

  /**
  ** If an exception was recorded, posts an exception event (unless the
  ** exception wraps a ThreadDeath), terminates the schedule or the task,
  ** and prints the stack trace.
  */
  protected void processException()
  {
    
    if (lastException!=null)
    {
      Throwable t = lastException.getWrappedException();
      // Events are not posted for a wrapped ThreadDeath, but the task or schedule is still
      // terminated.
      if (t == null || !(t instanceof ThreadDeath))
        postEvent(new ExceptionOccurrenceEvent(this, lastException));
      // Terminating the schedule also terminates its current task, so one call covers both.
      if (schedule != null)
        schedule.terminate();
      else
        terminate();

      // The trace is printed in every case, and lastException is not cleared here.
      lastException.printStackTrace();
    }
  }

  public void resume() { }

  public void setCommand(Command newCommand) 
  { 
    command = newCommand; 
  }

  public void setOwner(LogicalElement newOwner) 
  { 
    owner = newOwner; 
  }


  /************************************
  ** Sets the completion percentage for the task and posts a 
  ** progress indication event with the value.
  */
  public void setPercentComplete(int pc) 
  {
    Pragma_neverForward();
    percentComplete = pc;
    // An event is posted on every call, even when the value is unchanged.
    postEvent(new ProgressIndicationEvent(this, percentComplete));
  }

  public void setSchedule(TaskSchedule s) 
  { 
    schedule = s; 
    // Links the schedule and task in both directions. s must be non-null.
    schedule.task = this;
  }

  public void setStatus(String newStatus) 
  { 
    status = newStatus; 
  }

  public void setStatusChannel(EventChannel c)
  { 
    statusChannel = c;  
  }

  public void start()
  {
    trace(traceSwitch, "starting");
    setStatus(RUNNING); 
  }

  public void suspend() { }

  public void terminate()
  {
    Pragma_alwaysForward();
    terminate(TERMINATED);
  }


  public void terminate(String aStatus)
  {
    // Only a localId of exactly 0 is changed. Any other id is kept.
    if (localId == 0)
      localId = -1;
    setStatus(aStatus);
  }

}
