/*
 * Runs a task's command over and over while its status stays running, pausing before each cycle
 * and timing it. The milliseconds are added to totalDuration before exceptions are processed and
 * the schedule is told the cycle is done.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.taskMgr.InternalTask;
import com.solvino.coordinator.taskMgr.Task;

public class TestTask extends InternalTask
{
public void executeCycle()
{
    command.execute();lastException = command.exception;
}

public void run()
{
    totalDuration = 0;setPhase("ready");

    for (;;)
    {
        if (status != "running") break;

        pause();

        trace(Task.traceSwitch, "about to execute command {0}", command);

        long startTick = System.currentTimeMillis();

        executeCycle();


        // For example, a start tick of 1000 and an end of 1250 adds 250.
        totalDuration += (int)(System.currentTimeMillis() - startTick);
        processException();

        if (status == "running") schedule.cycleDone();

    }

}

public int totalDuration;
}
