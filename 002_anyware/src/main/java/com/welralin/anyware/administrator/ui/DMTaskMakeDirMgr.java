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
	DMTaskInfoPanel infoPanel = new DMTaskInfoPanel(taskDefinition, DMTaskInfoPanel.INPUT_TYPE_SYSTEM_TO_REGISTER);

	public DMTaskMakeDirMgr()
	{
		super("taskMakeMgr");
		
	}
	
	
	/* (non-Javadoc)
	 * @see com.welralin.anyware.administrator.ui.DMAbstractTask#doTask()
	 * Returns 0 when done, 1 when failed
	 */
	@SuppressWarnings("static-access")
	public int doTask() 
	{
		try {
			// The named system registers with this node, which makes this node its Directory
			// Manager.
			String joinerNodeName = getUserInputPanel().getAddress();
			if (joinerNodeName == null)		// Missing address input
				return  1;
			URL joinerURL = getSystemUrl(joinerNodeName);
			Node joinerNode = getNode(joinerURL, joinerNodeName);
			// The joiner is the registrant and the local node is the target.
			if (!registrationValidityCheckOK(joinerNode, Node.local()))
				return  1;
			// A system already in a set cannot be unjoined remotely, so the task stops here.
			if (joinerNode.isJoinedToDirectoryManager()) {
				MessageBoxPlus.showMessageDialog(getUserInputPanel(),
						bundle.getString("remoteRemoveError"), 
						bundle.getString("configAborted.title"), 
					    MessageBoxPlus.INFORMATION_MESSAGE);
				return 1;
			}
			if (!userAuthenticatedToLocalAccountOnRemoteSys(joinerNode)) 		// can throw ConfigFailedException
				return  1;
			// The joiner is pointed at the local node's own URL.
			doJoin(joinerNode, Node.local().getUrl());
			popUpRegisteredMsg();
		}
		catch (DMAbstractTask.ConfigFailedException cfe) {
			return  1;
		}
		catch (ConnectionFailureException cfe) {
			showConnectionFailureMsg(cfe);
			return  1;
		}
		return 0;
	}
	
	/* (non-Javadoc)
	 * @see com.welralin.anyware.administrator.ui.DMAbstractTask#getUserInputPanel()
	 */
	public DMTaskInfoPanel getUserInputPanel() 
	{
		return infoPanel;
	}
}
