package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.middleware.IAttributeAdapter;

/**
 * <b>AFStateReadOnly</b> indicates that the attribute of the channel is read only.
 * <b>AFStateReadOnly</b> is different than error conditions such as <b>AFStateInternalError</b>
 * and <b>AFStateGenericInternalError</b> in two ways.
 * <p><ol>
 * <br><li>The values corresponding to this channel should be visible to the user.
 * <br><li>The ready to commit granted to this state is <i>true</i>.
 * </ol>
 */

public class AFStateReadOnly extends AFState {

    /**
     * Instance of this <b>AFStateReadOnly</b> class (singleton design pattern).
     */
    static AFStateReadOnly instance = null;

    /**
     * Constructor initializes read-only state.
     */

    protected AFStateReadOnly() {

    	// enter does not copy this message. The channel keeps the message set before the
    	// transition, such as the one errorNotification passes for code 6.
    	statusMsg = bundle.getString("readOnly.msg");

    	// Controls are disabled, yet readyToCommit returns true.
    	stateInfo = new AFStateInfo(AFStateInfo.INFORMATIONAL,
    						        this,
    						        true,
    						        getIcon("information_14"),
    						        null,
    						        bundle.getString("readOnly.tip"));

    }

    /**
     * <b>applyChanges</b> never results in a change from <b>AFStateReadOnly</b>
     * since it is not possible to set a value to read-only.
     * See {@link AFState#applyChanges(UIManager, IAttributeAdapter, AFChannel) applyChanges} for details.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the IAttributeAdapter employed by this channel.
     * @param channel the property channel for which this method was invoked.
     * @return null (remains in this state).
     */

    public AFState applyChanges(UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
        // No write is attempted.
        return null;
    }

    /**
     * Redefines the attribute; returns null if the resulting state is <b>AFStateInSync</b>,
     * otherwise the resulting state.
     * See {@link AFState#defineAttribute(Object, String, UIManager, IAttributeAdapter, AFChannel) defineAttribute} for details.
     * @param newObj the new associated object for the given attribute.
     * @param fieldName the field from the object to be used by the attribute.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the IAttributeAdapter employed by this channel.
     * @param channel tbe property channel for which this method was invoked.
     * @return the next state of the property channel.
     */

    public AFState defineAttribute(Object newObj, String fieldName, UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
        // super.defineAttribute calls readAttribute, which this class overrides, so a successful
        // read comes back as this state rather than AFStateInSync.
        AFState newState = super.defineAttribute(newObj, fieldName, uiMgr, tAdapter, channel);
        if (newState instanceof AFStateInSync) {
            newState = null;
        }
        return newState;
    }

    /**
     * Sets up the state information without changing the status message and notifies the
     * controls and dependents.
     * See {@link AFState#enter(UIManager, IAttributeAdapter, AFChannel) enter} for details.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the IAttributeAdapter for this channel.
     * @param channel the property channel for which this method was invoked.
     * @return null (remains in this state).
     */

    public AFState enter(UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
        // Same steps as enterNoMsg: the info is set and both controls and dependents are notified,
        // while the status message is kept.
        channel.setStateInfo(stateInfo);
        uiMgr.notifyControls();
        channel.notifyDependents();
        return null;
    }

    /**
     * <code>getInstance</code> returns the singleton instance of this state class.
     * @return the singleton instance of this state class.
     */

    public static AFStateReadOnly getInstance() {
        if (instance == null)
            instance = new AFStateReadOnly();
        return instance;
    }

    /**
     * Attempts to read the attribute.
     * <p>
     * Note that if this channel was successfully able to read the attribute, we remain
     * in the readOnly state.
     * See {@link AFState#readAttribute readAttribute} for details.
     * @param tAdapter the IAttributeAdapter employed by this channel.
     * @param channel the property channel for which this method was invoked.
     * @return the next state of the channel.
     */
    public AFState readAttribute(IAttributeAdapter tAdapter, AFChannel channel) {
        // On status 0 the base method has already stored the data in the channel, so the value
        // stays visible.
        AFState newState = super.readAttribute(tAdapter, channel);
        if (newState instanceof AFStateInSync) {
            // Keeps the channel read-only after a successful read. defineAttribute, setTransaction
            // and errorNotification code 2 all receive this state through this override.
            newState = this;
        }
        return newState;
    }

    /**
     * A read-only state is always ready to commit, so we return true.
     * @return true
     */
    public boolean readyToCommit() {
        return true;
    }

    /**
     * Calls AFState.setTransaction and returns null if the result is <b>AFStateInSync</b>; otherwise,
     * we return the retrieved state.
     * See {@link AFState#setTransaction(Object, UIManager, IAttributeAdapter, AFChannel) setTransaction} for details.
     * @param t the transaction object to be used for the given property channel.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the IAttributeAdapter employed by this channel.
     * @param channel the property channel for which this method was invoked.
     * @return the next state of the channel.
     */
    public AFState setTransaction(Object t, UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
        // Also reads through the overridden readAttribute, so a successful read yields this state.
        AFState newState = super.setTransaction(t, uiMgr, tAdapter, channel);
        newState = ((newState instanceof AFStateInSync) ? null : newState);
        return newState;
    }

    /**
     * Ignores any requests from the user.
     * See {@link AFState#userMadeChanges(Object, AFControlSet, UIManager, IAttributeAdapter, AFChannel) userMadeChanges} for details.
     * @param userValue the data to which the user attempted to change the state.
     * @param originator the AFControlSet originating the change request.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the IAttributeAdapter for this channel.
     * @param channel the property channel for which this method was invoked.
     * @return null (remains in this state).
     */

    public AFState userMadeChanges(Object userValue, AFControlSet originator, UIManager uiMgr, IAttributeAdapter tAdapter,
            AFChannel channel) {
        // The value is neither validated nor stored.
        return null;
    }
}
