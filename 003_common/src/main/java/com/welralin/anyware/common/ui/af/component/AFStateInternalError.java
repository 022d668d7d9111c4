package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.middleware.IAttributeAdapter;

/**
 * <b>AFStateInternalError</b> indicates an internal error of the property channel.
 */
public class AFStateInternalError extends AFState {

    /**
     * Instance of this <b>AFStateInternalError</b> class (singleton design pattern).
     */
    static AFStateInternalError instance = null;

    /**
     * Constructor initializes internal error state.
     */

    protected AFStateInternalError() {

        // No status message is assigned, so entering keeps whatever message the transition set,
        // for example in AFState.applyChanges.
        stateInfo = new AFStateInfo(AFStateInfo.ERROR, this, true, getIcon("error_14"), null, bundle
                .getString("internalError.toolTip"));
    }

    /**
     * Returns <code>null</code>.
     * See {@link AFState#applyChanges(UIManager, IAttributeAdapter, AFChannel) applyChanges} for details.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the <b>IAttributeAdapter</b> for this channel.
     * @param channel the property channel for which this method was invoked.
     * @return null (remains in this state).
     */

    public AFState applyChanges(UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
        // The write is not retried from this state.
        return null;
    }

    /**
     * Sets up the state information for this state without changing the status message.
     * See {@link AFState#enter(UIManager, IAttributeAdapter, AFChannel) enter} for details.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the <b>IAttributeAdapter</b> for this channel.
     * @param channel the property channel for which this method was invoked.
     * @return null (remains in this state).
     */
    public AFState enter(UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
        // enterNoMsg keeps the status message set just before the transition.
        return enterNoMsg(uiMgr, tAdapter, channel);
    }

    /**
     * Notification of an error is not processed in the error state.
     * See {@link AFState#errorNotification(int, String, UIManager, IAttributeAdapter, AFChannel) errorNotification} for details.
     * @param errorType an integer indicating the type of error.
     * @param aStatusMsg a string describing the error.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the <b>IAttributeAdapter</b> associated with this channel.
     * @param channel the property channel for which this method was invoked.
     * @return null (remains in this state).
     */
    public AFState errorNotification(int errorType, String aStatusMsg, UIManager uiMgr, IAttributeAdapter tAdapter,
            AFChannel channel) {
        // Further error reports are dropped. AFStateGenericInternalError inherits this behaviour
        // and also stays put.
        return null;
    }

    /**
     * <code>getInstance</code> returns the singleton instance of this state class.
     * @return the singleton instance of this state class.
     */

    public static AFStateInternalError getInstance() {
        // Created on first request; AFStateGenericInternalError keeps a separate instance.
        if (instance == null) {
            instance = new AFStateInternalError();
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
     * An internal error state should never be allowed to commit.
     * 
	 * @return returns false
     */

    public boolean readyToCommit() {
        // Also inherited by AFStateGenericInternalError.
        return false;
    }
}
