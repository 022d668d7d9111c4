package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.middleware.IAttributeAdapter;

/**
 * <b>AFStateNotSupported</b> is entered when the attribute of the property channel is not supported
 * by the executor. The channel leaves this state only when the attribute has been redefined and the
 * new read results in a different state.
 */
public class AFStateNotSupported extends AFState {

    /**
     * instance of this <b>AFStateNotSupported</b> class (singleton design pattern).
     */
    static AFStateNotSupported instance = null;

    /**
     * Constructor initializes "attribute not supported" state.
     */
    protected AFStateNotSupported() {

        // Controls are disabled. No statusMsg is assigned because enter sets the message itself.
        stateInfo = new AFStateInfo(AFStateInfo.INFORMATIONAL, this, true, getIcon("information_14"), null, bundle
                .getString("propertyNotSupported.toolTip"));
    }

    /**
     * applyChanges returns null because we should still be in this state.
     * See {@link AFState#applyChanges(UIManager, IAttributeAdapter, AFChannel) applyChanges} for details.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the IAttributeAdapter employed by this channel.
     * @param channel the property channel for which this method was invoked.
     * @return null (remains in this state).
     */
    public AFState applyChanges(UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
        // Nothing is written for an unsupported attribute.
        return null;
    }

    /**
     * Redefines the attribute; if the resulting state is this state, null is returned.
     * See {@link AFState#defineAttribute(Object, String, UIManager, IAttributeAdapter, AFChannel) defineAttribute} for details.
     * @param newObj the new associated object for the given attribute.
     * @param fieldName the field from the object to be used by the attribute.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the IAttributeAdapter employed by this channel.
     * @param channel tbe property channel for which this method was invoked.
     * @return the next state of the property channel, or null to remain in this state.
     */

    public AFState defineAttribute(Object newObj, String fieldName, UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
        // Redefinition is the only way out of this state. A repeat of status 2 yields this
        // singleton, which is mapped to null.
        AFState state = super.defineAttribute(newObj, fieldName, uiMgr, tAdapter, channel);
        if (state == this) {
            state = null;
        }
        return state;
    }

    /**
     * Sets the state information and the "not supported" status message and notifies the controls.
     * See {@link AFState#enter(UIManager, IAttributeAdapter, AFChannel) enter} for details.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the IAttributeAdapter for this channel.
     * @param channel the property channel for which this method was invoked.
     * @return null (remains in this state).
     */
    public AFState enter(UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
        // Dependents are not notified on entry, unlike the base enter.
        channel.setStateInfo(stateInfo);
        channel.setStatusMsg(bundle.getString("propertyNotSupported.msg"));
        uiMgr.notifyControls();
        return null;
    }

    /**
     * <code>getInstance</code> returns the singleton instance of this state class.
     * @return the singleton instance of this state class.
     */

    public static AFStateNotSupported getInstance() {
        if (instance == null) {
            instance = new AFStateNotSupported();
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
     * An <b>AFStateNotSupported</b> state should always be ready to commit.
     * return true;
     */
    public boolean readyToCommit() {
        return true;
    }

    /**
     * setTransaction passes the transaction to the adapter, in spite of the fact that the attribute is not
     * supported, and remains in the current state.
     * See {@link AFState#setTransaction(Object, UIManager, IAttributeAdapter, AFChannel) setTransaction} for details.
     * @param t the transaction object to be used for the given property channel.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the IAttributeAdapter employed by this channel.
     * @param channel the property channel for which this method was invoked.
     * @return null (remains in this state).
     */
    public AFState setTransaction(Object t, UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
    	// The transaction is handed over but no read is made. The state therefore stays here even
    	// if the attribute would now read successfully.
    	tAdapter.setTransaction(t);
        return null;
    }

    /**
     * Since this attribute is not supported, changes by the user are ignored.
     * @param userValue the data to which the user attempted to change the state.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the IAttributeAdapter for this channel.
     * @param channel the property channel for which this method was invoked.
     * @return null (remains in this state).
     */
    public AFState userMadeChanges(Object userValue, UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
        // Ignore user changes
        return null;
    }
}
