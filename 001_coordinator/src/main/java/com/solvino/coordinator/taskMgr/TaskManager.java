/*
 * Runs a single background thread that keeps TaskSchedules in a singly linked list sorted by
 * startTick and hands each one to its proceed method once that tick has passed. enqueue and remove
 * change the list under this object's monitor and interrupt the thread when the head changes, so
 * its sleep is recomputed. When the list is empty, run sleeps for Snooze, which is ten minutes.
 */
package com.solvino.coordinator.taskMgr;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.TraceSwitch;

public class TaskManager extends BasicObject implements Runnable
{
  protected static TraceSwitch traceSwitch = new TraceSwitch();
  protected static long Snooze = 10*60*1000;

  private CoordinatorThread thread;
  private TaskSchedule nextSchedule;
  private long		delay = Snooze;
  private boolean	running = true;
  /**
   * Reused buffer for the schedules that are due; dequeue doubles it when needed.
   */
  private TaskSchedule	readySchedules[];

  public TaskManager(Node localNode)
  {
    thread = new CoordinatorThread(this);
    thread.setNode(localNode);
    readySchedules = new TaskSchedule[10];
    thread.start();
  }

  public void dequeue() 
  {
    trace(traceSwitch, "entered dequeue()");
    int n = 0;

    synchronized(this)
    {
      long now = System.currentTimeMillis();
      // Due entries are unlinked from the head one at a time, so the list stays sorted and the
      // first future tick ends the scan.
      for (TaskSchedule next = nextSchedule;
           next != null;
           next = nextSchedule)
      {
        if (next.startTick > now)
          break;
         
        nextSchedule = next.next;
        next.next = null;
        if (n >= readySchedules.length)
        {
          TaskSchedule nb[] = new TaskSchedule[readySchedules.length * 2];
          System.arraycopy(readySchedules, 0, nb, 0, readySchedules.length);
          readySchedules = nb;
        }
        readySchedules[n++] = next;
      }
      restartTimer();
    }
    // Due schedules run after the monitor is released, so a proceeding task can call enqueue or
    // remove while it runs.
    for (int i=0; i<n; i++)
    	readySchedules[i].proceed();
  }

  public synchronized void enqueue(TaskSchedule schedule) 
  {
    trace(traceSwitch, "enqueuing {0}", schedule);
    long insertTick = schedule.startTick;

    TaskSchedule p = nextSchedule;
    if (p == null)
    {
      nextSchedule = schedule;
      schedule.next = null;
    }
    else if (insertTick < p.startTick)
    {
      nextSchedule = schedule;
      schedule.next = p;
    }
    else
    {
      TaskSchedule q = p.next;

      // keep the list ordered by start tick
      while (q != null && insertTick >= q.startTick)
      {
        p = q;
        q = p.next;
      }

      schedule.next = q;
      p.next = schedule;
    }

    if (nextSchedule == schedule)
      restartTimer();
  }

  public static TraceSwitch getTraceSwitch() { return traceSwitch; }

  /**
   * A schedule not in the list is ignored.
   */
  public synchronized void remove(TaskSchedule schedule) 
  {
    if (nextSchedule != schedule)
    {
      TaskSchedule q;
      for (TaskSchedule p = nextSchedule;  p != null;  p = q)
      {
        q = p.next;
        if (schedule == q)
        {
          p.next = schedule.next;
          return;
        }
      }
    }
    else
    {
      nextSchedule = schedule.next;
      restartTimer();
    }
  }

  private void restartTimer()
  {
    // A call from the manager thread needs no interrupt, because run recomputes the delay after
    // dequeue returns.
    if (Thread.currentThread() != thread && thread != null)
      thread.interrupt();
  }




  public void run()
  {
    while(running)
    {
      synchronized(this)
      {
        delay = (nextSchedule == null ? Snooze :
                   nextSchedule.startTick - System.currentTimeMillis());
      }
      if (delay > 0)
      {
        try
        {
           Thread.sleep(delay);
        }
        catch (InterruptedException e)
        {
          // An interrupt from restartTimer lands here and restarts the loop, so the delay is
          // recomputed from the new head.
          continue;
        }
      }
      dequeue();
    }
    thread = null;
  }

  public void shutdown()
  {
    // The flag is read only at the top of the loop, so the thread can first sleep out its current
    // delay.
    running = false;
  }

}
