package com.welralin.anyware.administrator.ui;

import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transporter.ConnectionFailureException;

import java.net.URL;
import java.text.MessageFormat;

/**
 * The task definition for moving the Directory Manager role to another system.
 * The new Directory Manager must be a standalone system that is not part of any set.
 */
public class DMTaskMoveDirMgr extends DMAbstractTask 
{
	DMTaskInfoPanel infoPanel = new DMTaskInfoPanel(taskDefinition, DMTaskInfoPanel.INPUT_TYPE_MOVE_DIR_MGR);

	public DMTaskMoveDirMgr() {
		super("taskMoveDirMgr");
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
			// Only a standalone system can take the role. The message argument tells the user
			// whether the target already manages a set or is a member of one.
			if (!dirMgrNode.isStandalone()) {
			    String msgFmt = bundle.getString("moveDMError.msgFmt");
			    String [] args = new String [] {
			            dirMgrNode.isDirectoryManager() ? bundle.getString("moveDMError.dirMgr.arg")
			                                            : bundle.getString("moveDMError.member.arg")
			    };
			    String msg = MessageFormat.format(msgFmt, args);
			    MessageBoxPlus.showMessageDialog(getUserInputPanel(),
			    		msg, bundle.getString("configAborted.title"), 
			    		MessageBoxPlus.INFORMATION_MESSAGE);
			    return  KEEP_DIALOG_OPEN;
			}
			// The local node registers with the new system, so its credentials there are checked
			// first.
			if (!registrationValidityCheckOK(Node.local(), dirMgrNode))
				return  KEEP_DIALOG_OPEN;
		    if (!userAuthenticatedToLocalAccountOnRemoteSys(dirMgrNode)) 		// can throw ConfigFailedException
                return  KEEP_DIALOG_OPEN;
			// The local node joins the named system, which becomes the Directory Manager.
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
