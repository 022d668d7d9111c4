package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.ui.af.facet.CmdSet;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.core.ui.TaskFacet;
import com.welralin.anyware.dptpm.DPTTask;

/**
 * Task facet for DPT tasks
 */
public class DPTTaskFacet extends TaskFacet {
        static {
                // Runs on class load and maps DPTTask to this facet under the key "dptTask".
                FacetRegistry.registerFacetClass(DPTTask.class, DPTTaskFacet.class, "dptTask");
        }
        

	
	/**
	 * Adjusts the commands of this facet.
	 *
	 * @param aCmdSet              The CmdSet object containing the current list of commands to be adjusted
	 * @param aSelectedFacet       Facet which may contain relevant information to adjust its members
	 */

	public void adjustCmdSet(CmdSet aCmdSet, IElementFacet aSelectedFacet)
	{
		
		super.adjustCmdSet(aCmdSet, aSelectedFacet);
		// An empty set left by the superclass means there is nothing to adjust.
		if (aCmdSet.isEmpty())
			return;
		
		// Only a running task named exactly "Format" loses cmdAbort.
		if (taskStatus.equals("running")) {
			// A running Format task cannot be aborted.
			if (taskName.equals("Format")) {
				aCmdSet.remove("cmdAbort");
			}
		}
	}

	/**
	 * Get Icon name
	 */
	 public String getIconName()
	 {
		// get task name
                String tn = getName();
                String iconName = new String();                
		// if the task is reconstruction, use the Reconstruction icon
                if (tn.equals("Build")) {
                        iconName = "Reconstruct";
                } else {
                        iconName = super.getIconName();
                }
		return iconName;
	}

	 /**
	  * @return the command set that controls the menu items
	  */
    public CmdSet getInitialCmdSet() {
        CmdSet aCmdSet = super.getInitialCmdSet();
        // The superclass must return a non-null set here. Pause, resume and speed are removed for
        // every DPT task.
        aCmdSet.remove("cmdPause");   // These are not valid for this facet.
        aCmdSet.remove("cmdResume");
        aCmdSet.remove("cmdSpeed");
        return aCmdSet;
    }

	/**
	 * Returns the task name, taken from the task's display string when not yet set.
	 */
	 public String getTaskname()
	 {
		// An empty name is filled once from the task's display string and cached for later calls.
		if (taskName.equals("")) {
        		taskName = ((DPTTask) getElement()).getDisplayString();
		}
		return taskName;
	 }
}
