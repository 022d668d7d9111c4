package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.middleware.IAttributeAdapter;

/**
 * <b>AFStateUpdateConflict</b> is used to indicate that the current state of the channel has conflicted
 * with an external notification from some other client or source.
 * <p>
 * Any call to <b>readyToCommit</b> in this state returns true.
 */

public class AFStateUpdateConflict extends AFState {

    /**
     * Instance of this <b>AFStateUpdateConflict</b> class (singleton design pattern).
     */
    static AFStateUpdateConflict instance = null;

    /**
     * Constructor initializes update conflict state.
     */

    protected AFStateUpdateConflict() {

        // Shown on entry through the inherited base enter.
        statusMsg = bundle.getString("updateConflict.msg");

        // Controls stay enabled, and readyToCommit returns true.
        stateInfo = new AFStateInfo(AFStateInfo.INFORMATIONAL, this, false, getIcon("information_14"), null, bundle
                .getString("updateConflict.tip"));

    }

    /**
     * An applyChanges always leaves the <b>AFStateUpdateConflict</b> state for <b>AFStateInSync</b>.
     * See {@link AFState#applyChanges(UIManager, IAttributeAdapter, AFChannel) applyChanges} for details.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the <b>IAtributeAdapter</b> employed by this channel.
     * @param channel the property channel for which this method was invoked.
     * @return <b>AFStateInSync</b> state instance.
     */

    public AFState applyChanges(UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
        // Moves to AFStateInSync without calling the adapter. The channel's data, already replaced
        // by the reread in errorNotification, is not written.
        return AFStateInSync.getInstance();
    }

    /**
     * <code>getInstance</code> returns the singleton instance of this state class.
     * @return the singleton instance of this state class.
     */

    public static AFStateUpdateConflict getInstance() {
        if (instance == null) {
            instance = new AFStateUpdateConflict();
        }
        return instance;
    }

    /**
     * An update conflict state is always ready to commit.
     * return true.
     */
    public boolean readyToCommit() {
        return true;
    }
}
