package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.middleware.IAttributeAdapter;

/**
 * <code>AFStateConnectionFailure</code> is valid when the connection to the persistent store has been lost.
 */

public class AFStateConnectionFailure extends AFState {

	/**
     * <code>AFStateConnectionFailure</code> instance (singleton design pattern).
     */
	static AFStateConnectionFailure instance = null;

	/**
	 * Constructor initializes connection failure state.
	 */

	protected AFStateConnectionFailure() {

		// Shown on entry, because enter calls the base enter, which copies statusMsg to the
		// channel.
		statusMsg = bundle.getString("connectionFailure.msg");

		// true disables the controls while the connection is lost.
		stateInfo =
			new AFStateInfo(
				AFStateInfo.ERROR, this, true, getIcon("error_14"), null, bundle.getString("connectionFailure.tip"));

	}

	/**
     * Returns <code>null</code>.
     * See {@link AFState#applyChanges(UIManager, IAttributeAdapter, AFChannel) applyChanges}
     * for details.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the <b>IAttributeAdapter</b> for this channel.
     * @param channel the property channel for which this method was invoked.
     * @return <code>null</code>
     */

	public AFState applyChanges(UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
		// No write is attempted while the connection is lost.
		return null;
	}

	/**
     * Since the connection to the persistent store is not available,
     * we ignore the request from the server and stay in the present state.
     * @param newObj the new associated object for the given attribute.
     * @param fieldName the field from the object to be used by the attribute.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the <b>IAttributeAdapter</b> employed by this channel.
     * @param channel tbe property channel for which this method was invoked.
     * @return null (remains in this state).
     */

	public AFState defineAttribute(
		Object newObj,
		String fieldName,
		UIManager uiMgr,
		IAttributeAdapter tAdapter,
		AFChannel channel) {
		// The new object and field are not passed to the adapter, so the adapter keeps its
		// previous definition.
		return null;
	}

	/**
     * Enters the state as usual and then changes the apply state of the channel.
     * See {@link AFState#enter(UIManager, IAttributeAdapter, AFChannel) enter} for details.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the <b>IAttributeAdapter</b> for this channel.
     * @param channel the property channel for which this method was invoked.
     * @return null (remains in this state).
     */

	public AFState enter(UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
		// The base enter sets the info and message and notifies controls and dependents; the apply
		// state changes only afterwards.
		super.enter(uiMgr, tAdapter, channel);
		// Apply-state code 3 is set only by this state in the shown code.
		channel.changeApplyState(IApplyStateListener.DISABLE_APPLY);
		return null;
	}

	/**
     * <code>getInstance</code> returns the singleton instance of this state class.
     * @return the singleton instance of this state class.
     */
	public static AFStateConnectionFailure getInstance() {
		// Created on first request; later calls return the same object.
		if (instance == null)
			instance = new AFStateConnectionFailure();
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
     * A connection failure is always ready to commit.
     * 
	 * @return returns true
     */

	public boolean readyToCommit() {
		return true;
	}

	/**
     * Since the connection to the persistent store is not available,
     * we ignore the request from the server and stay in the present state.
     * @param t the transaction object to be used for the given property channel.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the <b>IAttributeAdapter</b> for this channel.
     * @param channel the property channel for which this method was invoked.
     * @return null (remains in this state).
     */

	public AFState setTransaction(Object t, UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
		// Unlike AFStateNotSupported and AFStateUninitialized, the transaction is not handed to
		// the adapter here.
		return null;
	}

	/**
     * In a connection failure state, we do not respond to user input nor do we pass it on.
     * See {@link AFState#userMadeChanges(Object, AFControlSet, UIManager, IAttributeAdapter, AFChannel) userMadeChanges} for details.
     * @param userValue the data to which the user attempted to change the state.
     * @param originator the <b>AFControlSet</b> originating the change request.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the <b>IAttributeAdapter</b> for this channel.
     * @param channel the property channel for which this method was invoked.
     * @return null (remains in this state).
     */

	public AFState userMadeChanges(
		Object userValue,
		AFControlSet originator,
		UIManager uiMgr,
		IAttributeAdapter tAdapter,
		AFChannel channel) {
		// The value is neither validated nor stored in the channel.
		return null;
	}
}
