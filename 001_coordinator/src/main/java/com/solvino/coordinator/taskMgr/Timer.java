/*
 * Runs its command on each proceed and handles any recorded exception; while still running, it
 * ends the cycle with its schedule or completes itself.
 */
package com.solvino.coordinator.taskMgr;

/**

** Executes its command each time it proceeds.

*/
public  class Timer extends Task 
{

  public void proceed()
  {
    trace(Task.traceSwitch, "proceeding");

    command.execute();
    lastException = command.exception;
    processException();
    if (status == RUNNING) 
    {
      if (schedule != null)
        schedule.cycleDone();
      else
        complete();
    }
  }
}
