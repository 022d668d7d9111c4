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
                    return 0;
                }         
            }
            // 1 covers a refusal, a declined confirmation and a failure alike; 0 is returned only
            // after the unjoin and its message.
            return 1;
        }catch (ConfigFailedException cfe) {
            return 1;
        }catch (ConnectionFailureException cfe) {
            // Only connection failures show a message here; a ConfigFailedException returns 1
            // silently.
            showConnectionFailureMsg(cfe);
            return 1;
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
