package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.middleware.IAttributeAdapter;

/**
 * <b>AFStateNotSet</b> is entered when the attribute of the property channel is not set.
 * The channel leaves this state only when a new read of the attribute (through <b>defineAttribute</b>
 * or <b>setTransaction</b>) results in a different state.
 */
public class AFStateNotSet extends AFState {
    /**
     * Instance of this <b>AFStateNotSet</b> class (singleton design pattern).
     */
    static AFStateNotSet instance = null;

    /**
     * Constructor initializes "attribute not set" state.
     */
    private AFStateNotSet() {
        // The constructor is private, so this class cannot be subclassed or instantiated
        // elsewhere. Controls stay enabled in this state.
        stateInfo = new AFStateInfo(AFStateInfo.INFORMATIONAL, this, false, getIcon("information_14"), null, bundle
                .getString("propertyNotSet.toolTip"));

    }

    /**
     * applyChanges returns null because we should still be in this state.
     * See {@link AFState#applyChanges(UIManager, IAttributeAdapter, AFChannel) applyChanges} for details.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the <b>IAttributeAdapter</b> employed by this channel.
     * @param channel the property channel for which this method was invoked.
     * @return null (remains in this state).
     */
    public AFState applyChanges(UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
        // Nothing is written while the attribute is not set.
        return null;
    }

    /**
     * Redefines the attribute; if the resulting state is this state, null is returned.
     * See {@link AFState#defineAttribute(Object, String, UIManager, IAttributeAdapter, AFChannel) defineAttribute} for details.
     * @param newObj the new associated object for the given attribute.
     * @param fieldName the field from the object to be used by the attribute.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the <b>IAttributeAdapter</b> employed by this channel.
     * @param channel tbe property channel for which this method was invoked.
     * @return the next state of the property channel, or null to remain in this state.
     */
    public AFState defineAttribute(Object newObj, String fieldName, UIManager uiMgr, IAttributeAdapter tAdapter,
            AFChannel channel) {
        // The inherited read returns this singleton again when the attribute is still not set.
        AFState state = super.defineAttribute(newObj, fieldName, uiMgr, tAdapter, channel);
        // Identity comparison works because getInstance always returns the one instance; null is
        // the stay-in-state result.
        if (state == this) {
            state = null;
        }
        return state;
    }

    /**
     * Sets the state information and the "not set" status message and notifies the controls.
     * See {@link AFState#enter(UIManager, IAttributeAdapter, AFChannel) enter} for details.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the <b>IAttributeAdapter</b> for this channel.
     * @param channel the property channel for which this method was invoked.
     * @return null (remains in this state).
     */
    public AFState enter(UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
        // Unlike the base enter, dependents are not notified. The message is read from the bundle
        // on each entry instead of from statusMsg.
        channel.setStateInfo(stateInfo);
        channel.setStatusMsg(bundle.getString("propertyNotSet.msg"));
        uiMgr.notifyControls();
        return null;
    }

    /**
     * <code>getInstance</code> returns the singleton instance of this state class.
     * @return the singleton instance of this state class.
     */
    public static AFStateNotSet getInstance() {
        if (instance == null) {
            instance = new AFStateNotSet();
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
     * An <b>AFStateNotSet</b> state should always be ready to commit.
     * 
	 * @return returns true
     */
    public boolean readyToCommit() {
        return true;
    }

    /**
     * Sets the transaction and reads the attribute; if the resulting state is this state, null is returned.
     * See {@link AFState#setTransaction(Object, UIManager, IAttributeAdapter, AFChannel) setTransaction} for details.
     * @param t the transaction object to be used for the given property channel.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the <b>IAttributeAdapter</b> employed by this channel.
     * @param channel the property channel for which this method was invoked.
     * @return the next state of the property channel.
     */
    public AFState setTransaction(Object t, UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
        // Passes the transaction to the adapter and rereads. A read with status 0 stores the data
        // and moves to AFStateInSync.
        AFState newState = super.setTransaction(t, uiMgr, tAdapter, channel);
        // Same mapping of a repeated "not set" read to null as in defineAttribute.
        if (newState == this) {
            newState = null;
        }
        return newState;
    }
}
