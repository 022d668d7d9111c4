package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.middleware.IAttributeAdapter;

/**
 * <b>AFStateCommitFailure</b> indicates that committing the changes of the channel has failed.
 */

public class AFStateCommitFailure extends AFState {

    /**
     * Instance of this <b>AFStateCommitFailure</b> class (singleton design pattern).
     */
    static AFStateCommitFailure instance = null;

    /**
     * Constructor initializes commit failure state.
     */

    protected AFStateCommitFailure() {

	// Assigned but not shown by enter, which uses enterNoMsg. The channel keeps the message passed
	// to errorNotification instead.
	statusMsg = bundle.getString("commitFailure.msg");

	// Controls are not disabled in this state, and readyToCommit returns true.
	stateInfo = new AFStateInfo(AFStateInfo.ERROR, this, false, getIcon("error_14"), null,
		bundle.getString("commitFailure.tip"));

    }

    /**
     * Returns <code>null</code>.
     * 
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the <b>IAttributeAdapter</b> for this channel.
     * @param channel the property channel for which this method was invoked.
     * @return <code>null</code>
     * @see AFState#applyChanges
     */

    public AFState applyChanges(UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
	// Applying again from this state does not call the adapter and stays here.
	return null;
    }

    /**
     * Sets up the state information for this state without changing the status message.
     * 
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the <b>IAttributeAdapter</b> for this channel.
     * @param channel the property channel for which this method was invoked.
     * @return null (remains in this state).
     * @see AFState#enter
     */

    public AFState enter(UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
	return enterNoMsg(uiMgr, tAdapter, channel);
    }

    /**
     * <code>getInstance</code> returns the singleton instance of this state class.
     * 
     * @return the singleton instance of this state class.
     */

    public static AFStateCommitFailure getInstance() {
	// Created on first request; later calls return the same object.
	if (instance == null)
	    instance = new AFStateCommitFailure();
	return instance;
    }

    /**
     * A commit failure should always be ready to commit.
     * 
     * @return returns true.
     */

    public boolean readyToCommit() {
	return true;
    }
}
