package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.middleware.IAttributeAdapter;

/**
 * <b>AFStateInSync</b> indicates that the data in the GUI reflects the data in the persistence store.
 */
public class AFStateInSync extends AFState {
    /** Instance of this <b>AFStateInSync</b> class (singleton design pattern) */
    static AFStateInSync instance = null;

    /**
     * Constructor initializes in sync state.
     */

    protected AFStateInSync() {
        // No icon or tip, and controls stay enabled. statusMsg stays null, so entering this state
        // clears the channel's message.
        stateInfo = new AFStateInfo(AFStateInfo.NO_ERROR, this, false, null, null, null);
    }

    /**
     * applyChanges returns null since there are no changes to be applied.
     * See {@link AFState#applyChanges(UIManager, IAttributeAdapter, AFChannel) applyChanges} for details.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the <b>IAttributeAdapter</b> for this channel.
     * @param channel the property channel for which this method was invoked.
     * @return null (remains in this state).
     */
    public AFState applyChanges(UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
        // Nothing is written; an apply from here does not call the adapter.
        return null;
    }

    /**
     * <code>getInstance</code> returns the singleton instance of this state class.
     * @return the singleton instance of this state class.
     */

    public static AFStateInSync getInstance() {
        // Created on first request; later calls return the same object.
        if (instance == null) {
            instance = new AFStateInSync();
        }
        return instance;
    }

    /**
     * Returns state information for this state.
     * See {@link AFState#getStateInfo() getStateInfo} for details.
     * @return information for this state.
     */

    public AFStateInfo getStateInfo() {
        return stateInfo;
    }

    /**
     * An in sync state should always be ready to commit.
     * 
	 * @return returns true
     */

    public boolean readyToCommit() {
        return true;
    }
}
