/*
 * Makes the local system a directory manager by registering another system with it. The named
 * system is resolved and passed through the validity check with the local node as manager. It is
 * refused if it already belongs to a set. The user must then log in to the local account on that
 * system. The join uses the local node's own URL as the directory manager URL. Any failed check
 * returns KEEP_DIALOG_OPEN.
 */
package com.welralin.anyware.administrator.ui;

import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transporter.ConnectionFailureException;

import java.net.URL;

/**
 * The task definition for making THIS system a Directory Manager
 * by registering another system with it
 */
public class DMTaskMakeDirMgr extends DMAbstractTask 
{
	/**
	 * Field initializers run after super("taskMakeMgr"), so taskDefinition is available here.
	 */
	DMTaskInfoPanel infoPanel = new DMTaskInfoPanel(taskDefinition, DMTaskInfoPanel.INPUT_TYPE_SYSTEM_TO_REGISTER);

	public DMTaskMakeDirMgr()
	{
		super("taskMakeMgr");
		
	}
	
	
	/* (non-Javadoc)
	 * @see com.welralin.anyware.administrator.ui.DMAbstractTask#doTask()
	 * Returns CLOSE_DIALOG when done, KEEP_DIALOG_OPEN when failed
	 */
	@SuppressWarnings("static-access")
	public int doTask() 
	{
		try {
			String joinerNodeName = getUserInputPanel().getAddress();
			if (joinerNodeName == null)		// Missing address input
				return  KEEP_DIALOG_OPEN;
			URL joinerURL = getSystemUrl(joinerNodeName);
			Node joinerNode = getNode(joinerURL, joinerNodeName);
			if (!registrationValidityCheckOK(joinerNode, Node.local()))
				return  KEEP_DIALOG_OPEN;
			// A joined remote system cannot be unjoined from here. It is refused with the same
			// message DMTaskAddToSet uses.
			if (joinerNode.isJoinedToDirectoryManager()) {
				MessageBoxPlus.showMessageDialog(getUserInputPanel(),
						bundle.getString("remoteRemoveError"), 
						bundle.getString("configAborted.title"), 
					    MessageBoxPlus.INFORMATION_MESSAGE);
				return KEEP_DIALOG_OPEN;
			}
			if (!userAuthenticatedToLocalAccountOnRemoteSys(joinerNode)) 		// can throw ConfigFailedException
				return  KEEP_DIALOG_OPEN;
			// Passing the local URL is what makes this node the manager of the new set.
			doJoin(joinerNode, Node.local().getUrl());
			popUpRegisteredMsg();
		}
		catch (DMAbstractTask.ConfigFailedException cfe) {
			return  KEEP_DIALOG_OPEN;
		}
		catch (ConnectionFailureException cfe) {
			// Connection failures get a message. ConfigFailedException returns silently.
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
