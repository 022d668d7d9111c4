/*
 * Dialog task that removes the local system from its set, with an info panel that takes no input.
 * doTask asks for confirmation, unjoins Node.local() and shows the removed message before
 * returning CLOSE_DIALOG; a declined confirmation or either caught failure returns
 * KEEP_DIALOG_OPEN.
 */
package com.welralin.anyware.administrator.ui;

import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transporter.ConnectionFailureException;

public class DMTaskRemoveThisSys extends DMAbstractTask {
    DMTaskInfoPanel infoPanel = new DMTaskInfoPanel(taskDefinition,DMTaskInfoPanel.INPUT_TYPE_NONE);

    public DMTaskRemoveThisSys() {
        super("taskDelThisSys");
    }

    /**
     * Perform the remove.
     */
    public int doTask() {
        try {
            if (userConfirmsRemove( bundle.getString("disconnectQuestion"))) {
                doUnjoin(Node.local());         
                popUpRemovedMsg();
                return CLOSE_DIALOG;
            }
            return KEEP_DIALOG_OPEN;
        }catch (ConfigFailedException cfe) {
            return KEEP_DIALOG_OPEN;
        }catch (ConnectionFailureException cfe) {
            // Only connection failures show a message.
            showConnectionFailureMsg(cfe);
            return KEEP_DIALOG_OPEN;
        }
    }


    /**
     * get panel which holds the information
     * @return DMTaskInfoPanel
     */
    public DMTaskInfoPanel getUserInputPanel() {
        return infoPanel;

    }
}
