/*
 * Presents a Task, whose element is used as an ExternalTask, as a row with target, name, progress,
 * status and speed columns. The Abort, Pause, Resume and Speed commands map onto terminate,
 * suspend, resume and a speed dialog. Status, priority and display name are fetched from the task
 * once and cached in fields; after that, processUpdateEvent keeps status, progress and priority
 * current. getInternalStatus also refreshes the cached progress while the task is running, and
 * getProgress, getStatusMsg and adjustCmdSet each call it before reading the cache.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.facet.CmdSet;
import com.welralin.anyware.common.ui.af.facet.EventTraceObject;
import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetEventAdapter;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.FacetTableView;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.ProgressValue;
import com.welralin.anyware.common.ui.af.view.Application;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.anyware.core.ExternalTask;
import com.welralin.anyware.storage.ui.HardDiskUnitNodeFacet;
import com.welralin.util.IBundle;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.taskMgr.Task;

import java.awt.Frame;
import java.awt.Window;
import java.util.Date;
import java.util.List;

/**
 * TaskFacet: User Interface for Facet Framework
 * @see com.solvino.coordinator.taskMgr.Task
 */
public class TaskFacet extends ElementFacet 
{
    /**
     * processUpdateEvent compares incoming field names against these constants; any other name is
     * ignored.
     */
    static final String TASK_PROGRESS_FIELD_NAME    = "taskProgress";
    static final String TASK_STATUS_FIELD_NAME      = "status";
    static final String TASK_PRIORITY_FIELD_NAME    = "priority";
	
    // members
    protected int taskProgress = -2;
    /**
     * The cached values use sentinels: taskProgress starts at -2 and is later replaced by a
     * percentage or -3, a taskPriority of -1 means not yet read, and an empty taskName or
     * taskStatus means not yet fetched.
     */
    protected String taskName = new String();
    protected String taskType;
    protected String taskStatus = new String();
    protected int taskPriority = -1;
	
    static {
        FacetRegistry.registerFacetClass(
            Task.class /* managed class */,
            TaskFacet.class /* facet class */,
            "task" /* alternate identifier */
        );
    }

    public TaskFacet() 
    {
    }

    /**
     * Does nothing if the inherited set is empty. While running, Abort, Pause and Speed are
     * enabled; while paused or suspended, only Abort and Resume are. Terminated, completed, failed
     * and any other status disable all four. Under a HardDiskUnitNodeFacet parent, Pause, Resume
     * and Speed are then disabled, leaving Abort as the status set it.
     */
    public void adjustCmdSet(CmdSet aCmdSet, IElementFacet aSelectedFacet) 
    {
        super.adjustCmdSet(aCmdSet, aSelectedFacet);
        if (aCmdSet.isEmpty()) return;

        getInternalStatus();
        if (taskStatus.equals("running")) {
            aCmdSet.setEnabled("cmdAbort", true); 
            aCmdSet.setEnabled("cmdPause", true); 
            aCmdSet.setEnabled("cmdResume", false); 
            aCmdSet.setEnabled("cmdSpeed", true); 
        } else if (taskStatus.equals("suspended") || taskStatus.equals("paused")) {
            aCmdSet.setEnabled("cmdAbort", true); 
            aCmdSet.setEnabled("cmdPause", false); 
            aCmdSet.setEnabled("cmdResume", true); 
            aCmdSet.setEnabled("cmdSpeed", false); 
        } else if (taskStatus.equals("terminated") 
                   || taskStatus.equals("completed") 
                   || taskStatus.equals("failed")) {
                aCmdSet.setEnabled("cmdAbort", false); 
                aCmdSet.setEnabled("cmdPause", false); 
                aCmdSet.setEnabled("cmdResume", false); 
                aCmdSet.setEnabled("cmdSpeed", false); 
        } else {
            aCmdSet.setEnabled("cmdAbort", false); 
            aCmdSet.setEnabled("cmdPause", false); 
            aCmdSet.setEnabled("cmdResume", false); 
            aCmdSet.setEnabled("cmdSpeed", false); 
        }
        IElementFacet pFacet = getParent();
        if (pFacet != null && pFacet instanceof HardDiskUnitNodeFacet) {
            aCmdSet.setEnabled("cmdPause", false); 
            aCmdSet.setEnabled("cmdResume", false); 
            aCmdSet.setEnabled("cmdSpeed", false); 
        }
    }

    /**
     * Returns null for any input.
     */
    public List aggregateSubfacets(List aSubfacetList, int anAssocType) 
    {
        return null;
    }

    /**
     * These handlers act on the task object directly. A status change they cause reaches this
     * facet's cache only through processUpdateEvent, because getInternalStatus re-fetches the
     * status only while the cache is empty.
     */
    public void cmdAbort() 
    {
        ((ExternalTask) getElement()).terminate();
    }

    public void cmdPause() 
    {
        ((ExternalTask) getElement()).suspend();
    }

    public void cmdResume() 
    {
        ((ExternalTask) getElement()).resume();
    }

    /**
     * Parents the dialog on the active view window, or on the desktop window when none is active;
     * either one is cast to Frame.
     */
    public void cmdSpeed() 
    {
        // display speed dialog
        Window activeWindow = ViewManager.getActiveWindow();
        if (activeWindow == null)
            activeWindow = Application.getDesktopWindow();
        new SetTaskSpeedDialog((Frame)activeWindow, 
                               (ExternalTask)getElement());
    }

    /**
     * Maps the five listed task names to icon names; any other name gives an empty icon name.
     */
    public String getIconName() 
    {
        String tn = getName();
        String iconName = new String();
        if (tn.equals("Verify")) 
            iconName = "Verify";
        else if (tn.equals("Clear")) 
            iconName = "Clear";
        else if (tn.equals("Reconstruction")) 
            iconName = "Reconstruct";
        else if (tn.equals("Reconfigure")) 
            iconName = "Reconfigure";
        else if (tn.equals("Format")) 
            iconName = "Format";
            
        return iconName;
    }

    /**
     * Starts from the inherited set and removes cmdProperties and cmdAnalyze; a null inherited set
     * is passed through unchanged.
     */
    public CmdSet getInitialCmdSet() 
    {
        CmdSet cmdSet = super.getInitialCmdSet();
        if (cmdSet == null) return null;
        cmdSet.remove("cmdProperties");
        cmdSet.remove("cmdAnalyze");
        return cmdSet;
    }

    /**
     * Reads the priority from the task only while the cache holds -1; after that, only
     * processUpdateEvent changes it.
     */
    public int getInternalPriority()
    {
        if (taskPriority == -1)
            taskPriority = ((ExternalTask) getElement()).getPriority();
        return taskPriority;
    }

    /**
     * The status is fetched only while the cache is empty. While it is "running", the percent
     * complete is re-read on every call: -1 is stored as -3, and a value such as 40 is stored as
     * 40.
     */
    public String getInternalStatus() 
    {
        int pc = 0;
        if (taskStatus.equals("")) {
            taskStatus = ((ExternalTask) getElement()).getStatus();
        }
        if (taskStatus.equals("running")) {
            pc = ((ExternalTask) getElement()).getPercentComplete();
            // unknown completion is shown as indeterminate progress
            if (pc == -1) 
                setTaskProgress(-3);
            else
                setTaskProgress(pc);
        }
        return taskStatus;
    }

    public String getName() 
    {
        return ((ExternalTask) getElement()).getName();
    }

    /**
     * Cached progress from 0 to 100 and -3 pass through; anything else, including the initial -2,
     * becomes 0. The paused flag is set for both "paused" and "suspended".
     */
    public ProgressValue getProgress() 
    {
        int pc = 0;
        getInternalStatus();
        if (taskProgress != -2 && taskProgress != -3 &&
            taskProgress >= 0 && taskProgress <= 100) 
            pc = taskProgress;
        else if (taskProgress == -3)
            pc = taskProgress;
        ProgressValue progress = new ProgressValue(pc);
        progress.setPaused(taskStatus.equals("paused")
                           || taskStatus.equals("suspended"));
        return progress;
    }

    public int getProgressValue() 
    {
        return getProgress().get();
    }

    public String getResourceBundleName() 
    {
        return "CoreRB";
    }

    /**
     * Priority 0 gives the high text, 5 the medium text, and 10 or any other value the low text.
     */
    public String getSpeed() 
    {
        IBundle res = getResourceBundle();
        String priority = new String();
        getInternalPriority();
        switch(taskPriority) {
        case 0:
            priority = res.getString("task.priorityHigh");
            break;
        case 10:
            priority = res.getString("task.priorityLow");
            break;
        case 5:
            priority = res.getString("task.priorityMedium");
            break;
        default:
            priority = res.getString("task.priorityLow");
            break;
        }
        return priority;
    }

    /**
     * Returns 1 when the task is inaccessible. Otherwise it compares getProgressValue, which
     * getProgress keeps within 0 to 100 or at -3, against -1.
     */
    public int getState() 
    {
        if (!isAccessible())
            return 1;
        
        if (getProgressValue() != -1)
            return 3;

        return 0;
    }

    /**
     * "paused" and "suspended" share one text, and any status not listed, including one fetched as
     * empty, gets the failed text.
     */
    public String getStatusMsg() 
    {
        IBundle res = getResourceBundle(); 
        String status = new String();
        getInternalStatus();
        if (taskStatus.equals("new")){
            status = res.getString("task.notstarted");
        }
        else if (taskStatus.equals("running")){
            status = res.getString("task.running");
        }
        else if (taskStatus.equals("paused") 
                 || taskStatus.equals("suspended")) {
                status = res.getString("task.paused");
        }
        else if (taskStatus.equals("terminated")){
            status = res.getString("task.terminated");
        }
        else if (taskStatus.equals("completed")){
            status = res.getString("task.completed");
        }
        else {
            status = res.getString("task.failed");
        }
        return status;
    }

    /**
     * Uses the parent facet's display name as the target, or the not-applicable string when there
     * is no parent.
     */
    public String getTarget()
    {
        IElementFacet pFacet = getParent();
        if (pFacet != null) {
            return pFacet.getDisplayName();
        }
        return getNAString ();
    }

    public String getTaskType() 
    {
        if (getElement() == null) return "";
        return ((ExternalTask) getElement()).getName();
    }

    /**
     * Returns the cached taskName, which stays empty until getTaskname has filled it.
     */
    public String getTaskTypeName() 
    {
        if (getElement() == null) return "";
        return taskName;
    }

    public String getTaskname() 
    {
        if (taskName.equals("")) {
            taskName = ((ExternalTask) getElement()).getDisplayString();
        }
        return taskName;
    }

    /**
     * Replaces the default columns with five; "progress" is typed as ProgressValue to match what
     * getProgress returns. Each call also registers a new ProgressIndicationEventHandler for
     * "progressIndication" events on Task.
     */
    public static void initDescriptor(FacetDescriptor facetDescriptor)
    {
        FacetTableView aTableDefault = facetDescriptor.getDefaultTableView();
        aTableDefault.removeAllColumns ();
        aTableDefault.addColumn ("target", null, 100, 100, 200, 2);
        aTableDefault.addColumn ("taskname", null, 80, 80, 80, 2);
        aTableDefault.addColumn (
            "progress", com.welralin.anyware.common.ui.af.facet.ProgressValue.class, 100, 100, 100, 2);
        aTableDefault.addColumn ("statusMsg", null, 80, 80, 80, 2);
        aTableDefault.addColumn ("speed", null, 80, 80, 80, 2);
        FacetEventAdapter.getInstance().listenForEvents(
            "progressIndication", Task.class,
            new ProgressIndicationEventHandler());
    }

    /**
     * A task is accessible when its element is not a forwarder, or when the forwarder's master
     * node is online.
     */
    public boolean isAccessible() 
    {
        return(!((CoordinatedObject)getElement()).isForwarder() ||
            ((CoordinatedObject)getElement()).masterNode().isOnline());
    }

    /**
     * A progress of -1 is stored as -3, as in getInternalStatus. A new status replaces the cache
     * directly. A new priority is traced, cached, and written into the ExternalTask's priority
     * field so the two agree. Progress and priority values are cast to Integer and status values
     * to String. A null field name is ignored, and the method returns true in every case.
     */
    public boolean processUpdateEvent (String aFieldName, Object aNewValue, Date aDateTime)
    {
        if (aFieldName != null){
	
            if (aFieldName.equals (TASK_PROGRESS_FIELD_NAME))
            {
                int newValue = ((Integer) aNewValue).intValue();
				
                if (newValue == -1)
                    setTaskProgress(-3);			
                else
                    setTaskProgress (newValue);
            }

            else if (aFieldName.equals (TASK_STATUS_FIELD_NAME))
                taskStatus = (String) aNewValue;
			
            else if (aFieldName.equals (TASK_PRIORITY_FIELD_NAME))
            {
                EventTraceObject.getInstance().trace(
                    "TaskFacet.ProcessUpdateEvent got new priority: " + ((Integer) aNewValue).intValue());
	
                taskPriority = ((Integer) aNewValue).intValue();
                ((ExternalTask) getElement()).priority = taskPriority;
            }	
        }

        return true;
    }

    /**
     * Every progress write in this class goes through here.
     */
    protected void setTaskProgress (int aProgressValue)
    {
        taskProgress = aProgressValue;
    }

}
