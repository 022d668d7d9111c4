/*
 * Registers a system the user names into the set whose directory manager the local node knows.
 * Checks run in order: read the address, resolve the node, refuse a directory manager, pass the
 * registration validity check, and demand global-admin login when the local node is not the
 * manager and the target is remote. An already-joined system is refused if remote. If it is the
 * local node, it is unjoined after confirmation. Any failed check or declined prompt returns
 * KEEP_DIALOG_OPEN. Success ends in doJoin and a confirmation message.
 */
package com.welralin.anyware.administrator.ui;

import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transporter.ConnectionFailureException;

import java.net.URL;

/**
 * The task definition for adding a system to THIS directory set
 */
public class DMTaskAddToSet extends DMAbstractTask 
{
	/**
	 * Field initializers run after the superclass constructor, so this reads taskDefinition as
	 * left by super("taskAddToSet").
	 */
	DMTaskInfoPanel infoPanel = new DMTaskInfoPanel(taskDefinition, DMTaskInfoPanel.INPUT_TYPE_SYSTEM_TO_REGISTER);

	public DMTaskAddToSet()
	{
		super("taskAddToSet");
		
	}
	
	/* (non-Javadoc)
	 * @see com.welralin.anyware.administrator.ui.DMAbstractTask#doTask()
	 * Returns CLOSE_DIALOG when done, KEEP_DIALOG_OPEN when failed
	 */
	public int doTask() 
	{
		try {   
			Node dirMgrNode = Node.local().getDirectoryManagerNode();
			URL dirMgrUrl = Node.local().getDirectoryManagerUrl();
			String joinerNodeName = getUserInputPanel().getAddress();
			if (joinerNodeName == null)		// Missing address input
				return  KEEP_DIALOG_OPEN;
			URL joinerURL = getSystemUrl(joinerNodeName);
			Node joinerNode = getNode(joinerURL, joinerNodeName);
			// A system that is already a directory manager cannot be added as a member, so the
			// task stops with a message.
			if (joinerNode.isDirectoryManager()) {
				MessageBoxPlus.showMessageDialog(getUserInputPanel(),
						bundle.getString("addDMError"),
						bundle.getString("configAborted.title"), 
						MessageBoxPlus.INFORMATION_MESSAGE);
				return KEEP_DIALOG_OPEN;
			}
			if (!registrationValidityCheckOK(joinerNode, dirMgrNode))
				return  KEEP_DIALOG_OPEN;
			// Node identity is compared by reference against Node.local(). Global-admin login is
			// needed only when a non-manager node registers some other system.
			if (!Node.local().isDirectoryManager() && joinerNode != Node.local()) {
				if (!userAuthenticatedAsGlobalAdmin())							// can throw ConfigFailedException
					return  KEEP_DIALOG_OPEN;
			}
			if (joinerNode.isJoinedToDirectoryManager()) {						// if system is already in a set
				if (joinerNode != Node.local()) {								// a remote system cannot be unjoined here
					MessageBoxPlus.showMessageDialog(getUserInputPanel(),
							bundle.getString("remoteRemoveError"), 
							bundle.getString("configAborted.title"), 
						    MessageBoxPlus.INFORMATION_MESSAGE);
					return KEEP_DIALOG_OPEN;
				}
				if (!userConfirmsRemove(bundle.getString("addQuestion")))		// can throw ConfigFailedException
					return  KEEP_DIALOG_OPEN;
				// Only the local node reaches this, after confirming. It leaves its old set before
				// joining this one.
				doUnjoin(joinerNode);
			}
			if (!userAuthenticatedToLocalAccountOnRemoteSys(joinerNode)) 		// can throw ConfigFailedException
				return  KEEP_DIALOG_OPEN;
			doJoin(joinerNode, dirMgrUrl);
			popUpRegisteredMsg();
		}
		catch (DMAbstractTask.ConfigFailedException cfe) {
			return  KEEP_DIALOG_OPEN;
		}
		catch (ConnectionFailureException cfe) {
			showConnectionFailureMsg(cfe);
			return  KEEP_DIALOG_OPEN;
		}
		return  CLOSE_DIALOG;
	}
	
	/* (non-Javadoc)
	 * @see com.welralin.anyware.administrator.ui.DMAbstractTask#getUserInputPanel()
	 */
	public DMTaskInfoPanel getUserInputPanel() 
	{
		return infoPanel;
	}
}
