package com.welralin.anyware.administrator.ui;

import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transporter.ConnectionFailureException;

import java.net.URL;

/**
 * The task definition for joining the set managed by another system
 */
public class DMTaskJoinSet extends DMAbstractTask 
{
	DMTaskInfoPanel infoPanel = new DMTaskInfoPanel(taskDefinition, DMTaskInfoPanel.INPUT_TYPE_DIR_MGR);

	public DMTaskJoinSet()
	{
		super("taskJoin");
		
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
			if (dirMgrName == null)		// Missing address input
				return  KEEP_DIALOG_OPEN;
			URL dirMgrUrl = getSystemUrl(dirMgrName);
			Node dirMgrNode = getNode(dirMgrUrl, dirMgrName);
			// The local node is the one registering with the named system.
			if (!registrationValidityCheckOK(Node.local(), dirMgrNode))
				return  KEEP_DIALOG_OPEN;
			// The named system is itself a member, so the local node joins that set's Directory
			// Manager instead, after the user confirms.
			if (dirMgrNode.isJoinedToDirectoryManager()) {
			    String xferMgrName = dirMgrNode.getDirectoryManagerHostDisplayString();
			    if (!userConfirmXfer2DM(xferMgrName))           // can throw ConfigFailedException 
			        return  KEEP_DIALOG_OPEN;
			    dirMgrUrl = dirMgrNode.getDirectoryManagerUrl();
			    dirMgrNode = getNode(dirMgrUrl, xferMgrName);   // Must do get on NEW Directory Manager
			}
			// The join goes to dirMgrUrl, which may have been redirected above.
			doJoin(Node.local(), dirMgrUrl);
			popUpRegisteredMsg();
		}
  		catch (DMAbstractTask.ConfigFailedException cfe) {
  			return  KEEP_DIALOG_OPEN;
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
