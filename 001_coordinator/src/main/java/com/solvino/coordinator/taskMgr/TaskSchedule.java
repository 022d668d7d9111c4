package com.solvino.coordinator.taskMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.util.Date;

/*** *******************************************************************
** A task schedule creates a task of taskClass and runs it through the
** local node's task manager for up to cycleLimit cycles, each cycle
** starting at startTick, which is advanced by period after a cycle.
*************************************************************************** */
public class TaskSchedule extends Task {

  private transient TaskManager taskManager;

  public transient Task	task;
  public Class  taskClass;
  public transient int  cyclesRun;
  public int    cycleLimit;
  public long	period;
  public int	priority;
  public long	startTick;
  public TaskSchedule	next;
  public int	taskBindingIndex;

  static Class taskScheduleClassCache;
  static Class internalTaskClassCache;


  /**
   * Defaults are one cycle, the creating thread's priority, no task binding, and InternalTask as
   * the task class. Requires Node.local() to be non-null.
   */
  public TaskSchedule()
  {
    cycleLimit = 1;
    priority = Thread.currentThread().getPriority();
  
    taskManager = Node.local().taskManager;
    taskClass = internalTaskClassCache!=null? internalTaskClassCache
                       : (internalTaskClassCache = classForName("com.solvino.coordinator.taskMgr.InternalTask"));
    taskBindingIndex = -1;
  }


  static 

  {
    ClassDescriptor cd = 
      ClassDescriptor.forClass( taskScheduleClassCache!=null? taskScheduleClassCache 
                                       : (taskScheduleClassCache = classForName("com.solvino.coordinator.taskMgr.TaskSchedule")));
    // cyclesRun is registered as a noted coordinated field.
    cd.noteUpdatesTo("cyclesRun");
  }

  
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
  public static TaskSchedule create()
  {
    return (TaskSchedule)CoordinatedObject.newInstance(
                             taskScheduleClassCache!=null? taskScheduleClassCache
                                 : (taskScheduleClassCache = classForName("com.solvino.coordinator.taskMgr.TaskSchedule")));
  }



  public Task createTask()
  {
    trace(Task.traceSwitch, "creating task");
  
    // instantiate the task
    Task t = null;
    if (isCoordinated())
       t = (Task)CoordinatedObject.newInstance(taskClass);
    else
      try
       { t = (Task)taskClass.newInstance();
       }
       catch (Exception e)
       { throw new CoordinatorRuntimeException("cannot instantiate task class " + taskClass.getName() + ": " + e);
       }
  
    // handle simple binding
    switch(taskBindingIndex)
    {
      case -1:			// no binding required, typically for top level tasks
        break;
      case 0:			// bind task as command target
        command.setTarget(t);
        break;
      default:
        Object[] args = command.args;
        if (args == null)
          throw new CoordinatorRuntimeException("command has no args");
        if (args.length < taskBindingIndex)
          throw new CoordinatorRuntimeException("task binding index too large");
        args[taskBindingIndex-1] = t;
    }
  
  
    // start the task
    t.setSchedule(this);
    t.setCommand(command);
    t.start();
    return t;
  }


  /****
  ** Called by the task we schedule when a pass of the command it had been
  ** executing is complete.  Increments the coordinated cyclesRun field and
  ** terminates once the cycle limit is reached.  Otherwise it reports
  ** progress based on cyclesRun/cycleLimit if a status channel is set,
  ** advances the start tick by the period, and schedules the next cycle.
  */
  public synchronized void cycleDone()
  {
    // The count is raised before the check, so a cycleLimit of 3 terminates after the third cycle.
    // A cycleLimit of 0 or less never terminates here.
    setCyclesRun(cyclesRun+1);
    if (cycleLimit>0 && cyclesRun >= cycleLimit)
    {
      trace(Task.traceSwitch, "all cycles executed");
      terminate();
    }
    else
    {
      if (cycleLimit>0 && statusChannel != null)
       setPercentComplete((cyclesRun * 100)/cycleLimit);
      if (period > 0)
      {
        // A startTick of 0 is anchored to now, so the next cycle runs one period from now rather
        // than one period after the epoch.
        if (startTick == 0)
          startTick = System.currentTimeMillis();
        startTick += period;
      }
  
      // With period 0 and startTick 0, scheduleTask calls proceed directly, so the next cycle runs
      // inside this call.
      scheduleTask();	// schedule the task again
    }
  }

  public void doDeleteAction()
  {
    Pragma_neverForward();
    terminate();
    super.doDeleteAction();
  }

  public int getCycleLimit() 
  { return cycleLimit; }

  /****
  ** Returns the value of the cycles run coordinated field.  This value is incremented by 
  ** 1 every time we complete a cycle.  When the cycle limit
  ** is reached, the schedule terminates.
  */
  public int getCyclesRun() { return cyclesRun; }


  /****
  ** Returns the period set for the schedule in milliseconds.  The next startTick
  ** is extended by this amount when a cycle completes.  A value of 0 leaves
  ** the start tick unchanged.
  */
  public long getPeriod() { return period; }


  /****
  ** Returns the value set for the priority
  */
  public int getPriority() { return priority; }



  public Task getTask()
  { 
    Pragma_alwaysForward();
    return task; 
  }

  public int getTaskBindingIndex() 
  { return taskBindingIndex; }

  public Class getTaskClass() 
  { return taskClass; }


  /****
  ** Directly calls the task "proceed" method.
  */ 
  public synchronized void proceed()
  {
    task.proceed();
  }

  public synchronized void restart()
  {
    taskManager.remove(this);
    // Removes the schedule first so it is never queued twice, then requeues it one period from
    // now.
    startTick = System.currentTimeMillis() + period;
    taskManager.enqueue(this);
  }

  public synchronized void resume()
  {
    // Only a SUSPENDED schedule resumes. It re-enters scheduling with its current startTick.
    if (status == SUSPENDED)
    {
      setStatus(RUNNING);
      scheduleTask();	// schedule the next task
    }
  }

  /****
  ** This actually schedules the task.  It is called by start, resume
  ** and cycleDone.
  */
  public synchronized void scheduleTask()
  {
    // Does nothing unless RUNNING. A positive startTick queues the schedule on the task manager,
    // which runs it when due, at once if already past. Otherwise proceed runs now on the caller's
    // thread.
    if (status == RUNNING)
    {
      if (startTick > 0)
      {
        // Dequeued first: a task that start() replaced may still end its cycle here, and a schedule
        // queued twice points to itself.
        taskManager.remove(this);
        taskManager.enqueue(this);
      }
      else
        proceed();
    }
  }

  public void setCycleLimit(int newCycleLimit)
  {
    cycleLimit = newCycleLimit;
  }

  public void setCyclesRun(int newCyclesRun)
  {
    cyclesRun = newCyclesRun;
  }

  public void setInitialDelay(long delay)
  {
    // startTick is absolute milliseconds since the epoch, e.g. now + 5000 runs about five seconds
    // later.
    startTick = System.currentTimeMillis() + delay;
  }

  /****
  ** sets the period value in milliseconds.  The next startTick
  ** is extended by this amount when a cycle completes.  A value of 0 leaves
  ** the start tick unchanged.
  */
  public void setPeriod(long p) { period = p; }


  public void setPriority(int pri)
  {
    priority = pri;
  }

  public void setStartTick(long tick) { startTick = tick; }

  public void setTaskBindingIndex(int newIndex)
  { 
    taskBindingIndex = newIndex; 
  }

  public void setTaskClass(Class c)
  { 
    taskClass = c; 
  }

  public synchronized void start()
  {
    // Any previous task is terminated before a new one is created, and cyclesRun restarts at 0.
    // The schedule is dequeued first so it is never queued twice.
    taskManager.remove(this);
    if (task != null)
      task.terminate();
    task = createTask();
    // Must precede scheduleTask, which ignores schedules that are not RUNNING.
    setStatus(RUNNING);
    setCyclesRun(0);
    scheduleTask();	// schedule the task
  }


  /** Starts the task at the specified time.
  */
  public synchronized void start(long tick)
  { 
    setStartTick(tick);
    start();
  }

  /** Starts the task at the specified time.
  */
  public synchronized void start(Date time)
  { 
    start(time.getTime());
  }

  public synchronized void suspend()
  {
    if (status == RUNNING)
    {
      setStatus(SUSPENDED);
      // Dequeuing keeps a pending cycle from firing while suspended.
      taskManager.remove(this);
    }
  }

  public synchronized void terminate()
  {
    Pragma_alwaysForward();

    setStatus(TERMINATED);
    // Dequeued as suspend does, so a pending cycle does not run the command once more.
    taskManager.remove(this);
    if (task != null)
      task.terminate();
  }

}
