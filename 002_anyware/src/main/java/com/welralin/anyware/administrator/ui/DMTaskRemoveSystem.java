package com.welralin.anyware.administrator.ui;

import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transporter.ConnectionFailureException;

public class DMTaskRemoveSystem extends DMAbstractTask {
    DMTaskRemoveSystemPanel infoPanel =
           new DMTaskRemoveSystemPanel(taskDefinition,3);

    public DMTaskRemoveSystem() {
        super("taskRemoveSys");
    }
    
    /**
     * Perform the remove.
     */
    public int doTask() {
        try {
            Node removeNode = infoPanel.getNode();
            //  Removing a system other than this one is only allowed when
            //  this system is the Master Directory or the user
            //  authenticates as a global administrator.
            if (Node.local().isDirectoryManager() || 
                removeNode == Node.local() || userAuthenticatedAsGlobalAdmin()) {             
                // The user is asked to confirm only after the permission check passes, so a
                // refused removal never shows the question.
                if (userConfirmsRemove(bundle.getString("disconnectQuestion"))) {
                    doUnjoin(removeNode);
                    popUpRemovedMsg();
                    return CLOSE_DIALOG;
                }         
            }
            // KEEP_DIALOG_OPEN covers a refusal, a declined confirmation and a failure alike;
            // CLOSE_DIALOG is returned only after the unjoin and its message.
            return KEEP_DIALOG_OPEN;
        }catch (ConfigFailedException cfe) {
            return KEEP_DIALOG_OPEN;
        }catch (ConnectionFailureException cfe) {
            // Only connection failures show a message here; a ConfigFailedException returns
            // KEEP_DIALOG_OPEN silently.
            showConnectionFailureMsg(cfe);
            return KEEP_DIALOG_OPEN;
        }
    }
    
    /**
     * get panel which holds the configuration and removal input
     * @return DMTaskInfoPanel
     */
    public DMTaskInfoPanel getUserInputPanel() {
        return infoPanel;
    }
}
