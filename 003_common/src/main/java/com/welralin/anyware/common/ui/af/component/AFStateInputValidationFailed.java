package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.middleware.IAttributeAdapter;

/**
 * <b>AFStateInputValidationFailed</b> indicates that the data entered by the user is invalid.
 */
public class AFStateInputValidationFailed extends AFState {
    /** <code>AFStateInputValidationFailed</code> instance (singleton design pattern). */
    static AFStateInputValidationFailed instance = null;

    /**
     * Constructor initializes input validation failed state.
     */

    protected AFStateInputValidationFailed() {
        // Controls stay enabled while readyToCommit returns false, so the input can still change
        // but cannot be applied.
        stateInfo = new AFStateInfo(AFStateInfo.ERROR, this, false, getIcon("error_14"), null,
                bundle.getString("invalidInput.tip"));
    }

    /**
     * applyChanges returns null; invalid input is not applied.
     * See {@link AFState#applyChanges(UIManager, IAttributeAdapter, AFChannel) applyChanges} for details.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the <b>IAttributeAdapter</b> for this channel.
     * @param channel the property channel for which this method was invoked.
     * @return null.
     */
    public AFState applyChanges(UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
        // Invalid data was never stored in the channel, so there is nothing to write.
        return null;
    }

    /**
     * enter does nothing and returns <code>null</code>.
     * See {@link AFState#enter(UIManager, IAttributeAdapter, AFChannel) enter} for details.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the <b>IAttributeAdapter</b> for this channel.
     * @param channel the property channel for which this method was invoked.
     * @return null.
     */

    public AFState enter(UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
        // The channel's state info and status message are not updated here. The originating
        // control was already notified by userInputError.
        return null;
    }

    /**
     * <code>getInstance</code> returns the singleton instance of this state class.
     * @return the singleton instance of this state class.
     */

    public static AFStateInputValidationFailed getInstance() {
        if (instance == null) {
            instance = new AFStateInputValidationFailed();
        }
        return instance;
    }

    /**
     * Returns state information for this state (constant).
     * See {@link AFState#getStateInfo() getStateInfo} for details.
     * @return information for this state.
     */

    public AFStateInfo getStateInfo() {
        return stateInfo;
    }

    /**
     * An input validation failed state is never ready to commit.
     * 
	 * @return returns false
     */

    public boolean readyToCommit() {
        // Besides this state, only AFStateInternalError and AFStateUninitialized return false.
        return false;
    }
}
