/*
 * Moves the local system into the set of a system the user names. After the address is resolved
 * and the validity check passes, the user must confirm leaving the current set. If the named
 * system is itself a member, the user is asked to confirm a transfer, and the named system's own
 * directory manager becomes the target. The local node then unjoins and joins the target URL.
 * Declining any prompt returns KEEP_DIALOG_OPEN.
 */
package com.welralin.anyware.administrator.ui;

import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transporter.ConnectionFailureException;

import java.net.URL;

/**
 * The task definition for moving to another system's directory set
 */
public class DMTaskChangeSet extends DMAbstractTask 
{
	/**
	 * INPUT_TYPE_MOVE_DIR_MGR makes the panel prompt with the "taskPrompt.newDirMgr" text.
	 */
	DMTaskInfoPanel infoPanel = new DMTaskInfoPanel(taskDefinition, DMTaskInfoPanel.INPUT_TYPE_MOVE_DIR_MGR);

	public DMTaskChangeSet()
	{
		super("taskChangeSet");
	}
	
	
	/* (non-Javadoc)
	 * @see com.welralin.anyware.administrator.ui.DMAbstractTask#doTask()
	 * Returns CLOSE_DIALOG when done, KEEP_DIALOG_OPEN when failed
	 */
	@SuppressWarnings("static-access")
	public int doTask() 
	{
		try {
			String dirMgrName = getUserInputPanel().getAddress();
			if (dirMgrName == null) 	// Missing address input
				return KEEP_DIALOG_OPEN;
			URL dirMgrUrl = getSystemUrl(dirMgrName);
			Node dirMgrNode = getNode(dirMgrUrl, dirMgrName);
			if (!registrationValidityCheckOK(Node.local(), dirMgrNode))
				return KEEP_DIALOG_OPEN;
			// Declining this question ends the task with the dialog still open and nothing
			// changed.
			if (userConfirmsRemove(bundle.getString("changeMDirQuestion"))) {
				if (dirMgrNode.isJoinedToDirectoryManager()) {
					String newDirMgr = dirMgrNode.getDirectoryManagerHostDisplayString();
					if (!userConfirmXfer2DM(newDirMgr))			// can throw ConfigFailedException
						return  KEEP_DIALOG_OPEN;
					dirMgrUrl = dirMgrNode.getDirectoryManagerUrl();
					// Re-resolved so dirMgrNode refers to the new manager rather than the member
					// the user typed.
					dirMgrNode = getNode(dirMgrUrl, newDirMgr);	// must refer to new Directory Manager
				}
				// Unjoin comes first so the local node belongs to no set when doJoin runs.
				doUnjoin(Node.local());
				doJoin(Node.local(), dirMgrUrl);
				popUpRegisteredMsg();
			} else
				return KEEP_DIALOG_OPEN;
		}
		catch (DMAbstractTask.ConfigFailedException cfe) {
			return KEEP_DIALOG_OPEN;
		}
		catch (ConnectionFailureException cfe) {
			showConnectionFailureMsg(cfe);
			return  KEEP_DIALOG_OPEN;
		}
		return CLOSE_DIALOG;
	}
	
	/* (non-Javadoc)
	 * @see com.welralin.anyware.administrator.ui.DMAbstractTask#getUserInputPanel()
	 */
	public DMTaskInfoPanel getUserInputPanel() 
	{
		return infoPanel;
	}	
}
