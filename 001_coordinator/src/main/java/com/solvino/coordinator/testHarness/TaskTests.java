/*
 * Test plugin that sets up a repeating task schedule shared across nodes and lets the test shell
 * start or terminate it. On the root node, createTask builds a user and a schedule inside one
 * transaction, then stores the user and adds the schedule to the global directory. Other nodes
 * instead fetch the first TaskSchedule from that directory. startTask and terminateTask both use
 * the schedule field, so doStartupAction must run before either.
 */
package com.solvino.coordinator.testHarness;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.User;
import com.solvino.coordinator.taskMgr.TaskSchedule;

/**
 * Tests remote creation and termination of tasks.
 */
public class TaskTests extends TestPlugin {
    /**
     * Set by doStartupAction; until then it is null.
     */
    private transient TaskSchedule schedule;
    /**
     * Cached class reference, resolved on first use
     */
    static Class taskScheduleClass;
    /**
     * Cached class reference, resolved on first use
     */
    static Class userClass;
    /**
     * Cached class reference, resolved on first use
     */
    static Class timerClass;


    /**
     * Wraps Class.forName so a missing class surfaces as NoClassDefFoundError; callers keep the
     * result in the static fields and reuse it on later calls.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Create a schedule item that periodically runs sayHi and publish it
     * in the global directory
     */
    public void createTask() {
        com.solvino.coordinator.transactionMgr.Transaction t = new com.solvino.coordinator.transactionMgr.Transaction();
        t.begin();
        User taskMaster = (User) CoordinatedObject.newInstance(userClass != null ? userClass : (userClass = loadClass("com.solvino.coordinator.systemMgr.User")));
        taskMaster.setName("task master");

        // The schedule is owned by the user created above and runs this plugin's sayHi through a
        // Command.
        schedule = (TaskSchedule) CoordinatedObject.newInstance(taskScheduleClass != null ? taskScheduleClass : (taskScheduleClass = loadClass("com.solvino.coordinator.taskMgr.TaskSchedule")));
        schedule.setOwner(taskMaster);
        schedule.setName("fred's schedule");
        schedule.setTaskClass(timerClass != null ? timerClass : (timerClass = loadClass("com.solvino.coordinator.taskMgr.Timer")));
        schedule.setCommand(new com.solvino.coordinator.taskMgr.Command(this, "sayHi"));
        schedule.setCycleLimit(0);
        schedule.setPeriod(5000L);
        taskMaster.store();
        masterNode.globalDirectory.add(schedule);
        t.commit();
    }

    public void doPrepareAction() {
        super.doPrepareAction();
        masterNode.testShell.addMenuItem("Task Test", "Start task", this, "startTask");
        masterNode.testShell.addMenuItem("Task Test", "Terminate task", this, "terminateTask");
    }

    public void doStartupAction() {
        if (masterNode.isRootNode())
            createTask();
        else {
            // Non-root nodes take only the first schedule of this class that the directory
            // returns, then store it.
            schedule = (TaskSchedule) masterNode.globalDirectory.select(taskScheduleClass != null ? taskScheduleClass : (taskScheduleClass = loadClass("com.solvino.coordinator.taskMgr.TaskSchedule"))).first();
            schedule.store();
        }
    }

    public void initializeType() {
        Pragma_neverForward();
        super.initializeType();
        // Replaces the name that super.initializeType set from the class descriptor.
        type.name = "Task Tests";
        type.description = "Tests remote creation and termination of tasks.";
    }

    public void sayHi() {
        System.out.println("hi");
    }

    public void startTask() {
        schedule.start();
    }

    public void terminateTask() {
        schedule.terminate();
    }
}
