package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.middleware.IAttributeAdapter;

/**
 * <b>AFStateUserEdited</b> defines the situation where the user has validly edited data but not yet committed the changes.
 */
public class AFStateUserEdited extends AFState {

    /**
     * Instance of this <b>AFStateUserEdited</b> class (singleton design pattern).
     */
    static AFStateUserEdited instance = null;

    /**
     * Constructor initializes user edited state.
     */

    protected AFStateUserEdited() {
        // No icon or tip. statusMsg stays null, so entering this state clears the channel's
        // message.
        stateInfo = new AFStateInfo(AFStateInfo.NO_ERROR, this, false, null, null, null);
    }

    /**
     * Changes the apply state of the channel and then enters the state as usual.
     */
    public AFState enter(UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
        // Set before the base enter, so the apply state has already changed when controls and
        // dependents are notified.
        channel.changeApplyState(IApplyStateListener.ENABLE_APPLY);
        return super.enter(uiMgr, tAdapter, channel);
    }

    /**
     * <code>getInstance</code> returns the singleton instance of this state class.
     * @return the singleton instance of this state class.
     */

    public static AFStateUserEdited getInstance() {
        if (instance == null)
            instance = new AFStateUserEdited();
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
     * An user edited state is always ready to commit.
     * 
	 * @return returns true.
     */

    public boolean readyToCommit() {
        // applyChanges is inherited from AFState, so applying from this state writes through the
        // adapter.
        return true;
    }

}
