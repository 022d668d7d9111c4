package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.middleware.IAttributeAdapter;

/**
 * <b>AFStateUninitialized</b> is used to indicate an internal error within the AF framework;
 * specifically, one which occurs because <b>IAttributeAdapter</b> has not been properly initialized.
 * <p>
 * <b>AFStateUninitialized</b> returns null as the next state for most events, which indicates
 * that we should remain in the current state.
 */

public class AFStateUninitialized extends AFState {

	/**
	 * Typed as AFState, so getInstance returns AFState rather than this class.
	 */
	static AFState instance = null;
	
	/**
	 * Constructor initializes uninitialized state.
	 */

	protected AFStateUninitialized() {
	
		// enter does not use this message; it builds its own text that names the channel.
		statusMsg = bundle.getString("internalError.msg");
		
		// Controls are disabled, and readyToCommit returns false.
		stateInfo = new AFStateInfo(AFStateInfo.ERROR,
									this,
									true,
									getIcon("error_14"),
									null,
									bundle.getString("internalError.toolTip"));
	
	}
	
	/**
	 * <b>applyChanges</b> is ignored until the attribute has been redefined, so we stay in this state.
	 * See {@link AFState#applyChanges(UIManager, IAttributeAdapter, AFChannel) applyChanges} for details.
	 * @param uiMgr the user interface manager object for this channel.
	 * @param tAdapter the IAttributeAdapter employed by this channel.
	 * @param channel the property channel for this property channel method was invoked.
	 * @return null (remains in this state).
	 */
	
	public AFState applyChanges(UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
		// No write is attempted until the attribute is defined.
		return null;
	}

	/**
	 * <b>defineAttribute</b> is used to define the attribute, given that this was not possible upon previous attempts.
	 * See {@link AFState#defineAttribute(Object, String, UIManager, IAttributeAdapter, AFChannel)} for details.
	 * @param newObj the new associated object for the given attribute.
	 * @param fieldName the field from the object to be used by the attribute.
	 * @param uiMgr the user interface manager object for this channel.
	 * @param anAdapter the IAttributeAdapter employed by this channel.
	 * @param channel the property channel for which this method was invoked.
	 * @return the next state of the property channel.
	 */

	public AFState defineAttribute(Object newObj, String fieldName, UIManager uiMgr,
		                            IAttributeAdapter anAdapter, AFChannel channel) {
		// A repeated failure of the adapter's defineAttribute returns this singleton, which is
		// mapped to null. On success the attribute is read and the resulting state is returned.
		AFState state = super.defineAttribute(newObj, fieldName, uiMgr, anAdapter, channel);
		if (state == this)
			state = null;
		return state;
	}

	/**
	 * enter sets the state information and a status message naming the channel, and notifies the controls.
	 * <p>
	 * Upon entering this state, the uninitialized represents an internal error (that is, the attribute
	 * adapter was not properly initialized to retrieve the specific data attribute required by the channel).
	 * See {@link AFState#enter(UIManager, IAttributeAdapter, AFChannel) enter} for details.
	 * @param uiMgr the user interface manager object for this channel.
	 * @param anAdapter the IAttributeAdapter employed by this channel.
	 * @param channel the property channel for which this method was invoked.
	 * @return null (remains in this state).
	 */
	public AFState enter(UIManager uiMgr, IAttributeAdapter anAdapter, AFChannel channel) {
	    channel.setStateInfo(stateInfo);
	    // This is literal English text rather than a bundle string. Dependents are not notified on
	    // entry.
	    channel.setStatusMsg("Could not initialize property channel: " + channel.getName());
	    uiMgr.notifyControls();
	    return null;
	}
	
	/**
	 * Errors are not processed in the error state.
	 * See {@link AFState#errorNotification(int, String, UIManager, IAttributeAdapter, AFChannel) errorNotification}
	 * for details.
	 * @param errorType an integer indicating the type of error.
	 * @param aStatusMsg a string describing the error.
	 * @param uiMgr the user interface manager object for this channel.
	 * @param tAdapter the IAttributeAdapter associated with this channel.
	 * @param channel the property channel for which this method was invoked.
	 * @return null (remains in this state).
	 */
	
	public AFState errorNotification(int errorType, String aStatusMsg, UIManager uiMgr,
										IAttributeAdapter tAdapter, AFChannel channel) {
	 	// Errors are dropped until the attribute is defined.
	 	return null;
	}	     
	
	/**
	 * <code>getInstance</code> returns the singleton instance of this state class.
	 * @return the singleton instance of this state class.
	 */

	public static AFState getInstance() {
		if (instance == null)
			instance = new AFStateUninitialized();
		return instance;
	}

	/**
	 * Returns information for this state.
	 * See {@link AFState#getStateInfo() getStateInfo} for details.
	 * @return information for this state.
	 */

	public AFStateInfo getStateInfo() {
		return stateInfo;
	}
	
	/**
	 * An uninitialized state should never be allowed to commit.
	 * return false;
	 */

	public boolean readyToCommit() {
		return false;
	}	

	/**
	 * <b>setTransaction</b> passes the transaction to the adapter and stays in this state.
	 * See {@link AFState#setTransaction(Object, UIManager, IAttributeAdapter, AFChannel) setTransaction}
	 * for details.
	 * @param t the transaction object to be used for the given property channel.
	 * @param uiMgr the user interface manager object for this channel.
	 * @param anAdapter the IAttributeAdapter employed by this channel.
	 * @param channel the property channel for which this method was invoked.
	 * @return null (remains in this state).
	 */

	public AFState setTransaction(Object t, UIManager uiMgr, IAttributeAdapter anAdapter, AFChannel channel) {
		// The transaction is handed over but no read is made, since the attribute is not yet
		// defined. Only defineAttribute leaves this state.
		anAdapter.setTransaction(t);
		return null;
	}

	/**
	 * Uninitialized states ignore changes from the user.
	 * @param userValue the possible new state set by the user.
	 * @param uiMgr the user interface manager object for this channel.
	 * @param anAdapter the IAttributeAdapter employed by this channel.
	 * @param channel the property channel for which this method was invoked.
	 * @return null (remains in this state).
	 */
	
	public AFState userMadeChanges(Object userValue, UIManager uiMgr, IAttributeAdapter anAdapter, AFChannel channel) {
		return null;
	}
	
}
