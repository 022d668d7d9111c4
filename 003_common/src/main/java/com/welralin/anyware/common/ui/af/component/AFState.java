package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.middleware.IAttributeAdapter;
import com.welralin.anyware.middleware.TransactedData;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;

import javax.swing.ImageIcon;

/**
 * <b>AFState</b> is an abstract class that serves as the ancestor to all concrete state classes.
 */
public abstract class AFState {

    /**
     * Resource bundle used for the status messages and tips of the states.
     */
    protected static RBundle bundle;

    /**
     * Set only by subclass constructors. It stays null in a state that assigns none, and enter and
     * enterNoMsg copy it to the channel as it is.
     */
    protected AFStateInfo    stateInfo = null;
    /**
     * Left null by states that do not assign it (InSync, UserEdited, InputValidationFailed,
     * InternalError). For those, enter sets the channel's message to null and clears any earlier
     * one.
     */
    protected String         statusMsg = null;

    /**
     * Constructor used by concrete subclasses.
     */
    protected AFState() {
        // This runs before each subclass constructor body, so the bundle is assigned before those
        // bodies call bundle.getString. The field is static, so every state constructed assigns
        // the one bundle that all states share.
        this.bundle = new RBundle(this);
    }

    /**
     * addControlSet registers a control set with the <b>UIManager</b> and returns null.
     * 
     * @param controlSet an <b>AFControlSet</b> to register with the <b>UIManager</b>.
     * @param uiMgr the <b>UIManger</b> for this property channel.
     * @param tAdapter the <b>tAdapter</b> for this property channel.
     * @param channel the property channel for which this method was invoked.
     * @return null (remains in the current state).
     */
    public AFState addControlSet(AFControlSet controlSet, UIManager uiMgr, IAttributeAdapter tAdapter,
	    AFChannel channel) {
        // Registering never changes the state; null tells the caller to stay in the current state.
        uiMgr.addControlSet(controlSet);
        return null;
    }

    /**
     * applyChanges is called in order to write the transactional data to the persistent
     * data store.
     * <p>
     * The current data of the property channel is passed to the <b>IAttributeAdapter</b> as the
     * value to be set.
     * <p>
     * If the adapter is read only or the set fails, a trace message is written, the status message of
     * the channel is set and the next state is <b>AFStateInternalError</b>. Otherwise the next state is
     * <b>AFStateInSync</b>.
     * 
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the <b>IAttributeAdapter</b> for this channel.
     * @param channel the property channel for which this method was invoked.
     * @return the next state of the property channel.
     */
    public AFState applyChanges(UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {

	// Checked before set, so set is never attempted on a read-only adapter.
	if (tAdapter.isReadOnly()) {

	    AFTraceObject.getInstance().trace(
		    new StringBuffer("Attempting to set a read only attribute: ")
			    .append(tAdapter.getAttributeObject().getClass().toString()).append(", field = ")
			    .append(tAdapter.getFieldname()).toString());

	    // This message stays visible because AFStateInternalError.enter uses enterNoMsg and leaves
	    // the channel's status message unchanged.
	    channel.setStatusMsg(bundle.getString("setReadOnly.error"));
	    return AFStateInternalError.getInstance();

	}

	// The adapter reports success as 0; any other value is treated as a failure.
	int status = tAdapter.set(channel.getData());

	if (status == 0) {
	    return AFStateInSync.getInstance();
	} else {
	    AFTraceObject.getInstance()
		    .trace(
			    new StringBuffer("Attempt to set attribute failed:  ").append(
				    tAdapter.getAttributeObject().getClass().toString()).append(", field = ").append(
				    tAdapter.getFieldname()).toString());

	    // As with the read-only case, this message survives entering AFStateInternalError.
	    channel.setStatusMsg(bundle.getString("set.error"));
	    return AFStateInternalError.getInstance();

	}

    }

    /**
     * defineAttribute changes the object and field monitored by the <b>IAttributeAdapter</b> of the
     * channel, using the <b>IAttributeAdapter</b> method <b>defineAttribute</b>.
     * <p>
     * If the attribute cannot be defined, the returned state is <b>AFStateUninitialized</b>.
     * Otherwise the attribute is read and the result of <b>readAttribute</b> is returned.
     * 
     * @param newObj the new associated object for the given attribute.
     * @param fieldName the field from the object to be used by the attribute.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the <b>IAttributeAdapter</b> employed by this channel.
     * @param channel tbe property channel for which this method was invoked.
     * @return the next state of the property channel.
     */
    public AFState defineAttribute(Object newObj, String fieldName, UIManager uiMgr, IAttributeAdapter tAdapter,
	    AFChannel channel) {

	// re-define the attribute in the transacted data object.

	if (tAdapter.defineAttribute(newObj, fieldName) != 0) {
	    // Reached when the adapter's defineAttribute returns nonzero; no read is attempted then.
	    return AFStateUninitialized.getInstance();
	} else {
	    // This call dispatches to a subclass override of readAttribute when there is one, as in
	    // AFStateReadOnly.
	    return readAttribute(tAdapter, channel);
	}

    }

    /**
     * enter sets the state information and the status message of this state on the channel,
     * notifies all controls of the change and then notifies the dependents of the channel.
     * 
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the <b>IAttributeAdapter</b> for this channel.
     * @param channel the property channel for which this method was invoked.
     * @return null (remains in the current state).
     */
    public AFState enter(UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
	// State info is set before notifyControls so the controls see the new state when they are
	// notified.
	channel.setStateInfo(stateInfo);
	channel.setStatusMsg(this.statusMsg);
	uiMgr.notifyControls();
	channel.notifyDependents();
	return null;
    }

    /**
     * enterNoMsg sets the state information for this state, notifies each controlSet and the
     * dependents of the channel that this change has occurred, and returns null.
     * <p>
     * This method differs from <b>enter</b> in that it does not set the property channel's status message.
     * 
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the <b>IAttributeAdapter</b> for this channel.
     * @param channel the property channel for which this method was invoked.
     * @return null (remains in the current state).
     */
    protected AFState enterNoMsg(UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
	// Same order as enter, but the channel's status message is kept. A message set just before the
	// transition, for example by applyChanges or errorNotification, therefore remains.
	channel.setStateInfo(stateInfo);
	uiMgr.notifyControls();
	channel.notifyDependents();
	return null;
    }

    /**
     * errorNotification is called by clients in order to indicate communication errors.
     * <p>
     * Upon receipt of this event, the new state of the channel depends on the type of the error
     * as specified by <b>errorType</b>.
     * <ol>
     * <p><li>1 (commit failure): next state is <b>AFStateCommitFailure</b>. The given string is set
     * as the status message</li>
     * <p><li>2 (update conflict): the attribute is read again; if the read results in
     * <b>AFStateInSync</b>, the next state is <b>AFStateUpdateConflict</b>, otherwise it is the
     * state resulting from the read.</li>
     * <p><li>3 (connection failure): next state is <b>AFStateConnectionFailure</b>.</li>
     * <p><li>6 (read only): next state is <b>AFStateReadOnly</b>, and 
     * status msg is set.</li>
     * <p><li>Any other error code results in the next state being <b>AFStateGenericInternalError</b>.</li>
     * </ol>
     *
     * @param errorType one of the above error codes.
     * @param aStatusMsg a string defining later information about the error.
     * @param uiMgr  the user interface manager object for this channel.
     * @param tAdapter the IAttributeAdapter for this channel.
     * @param channel the property channel for which this method was invoked.
     * @return the next state of the property channel, as decribed above.
     */
    public AFState errorNotification(int errorType, String aStatusMsg, UIManager uiMgr, IAttributeAdapter tAdapter,
	    AFChannel channel) {

	AFState newState;

	// Codes other than 1, 2, 3 and 6, including 4 and 5, go to AFStateGenericInternalError.
	switch (errorType) {

	case AFChannel.COMMIT_FAILURE:

	    // Fails to commit, go to Commit Failure

	    channel.setStatusMsg(aStatusMsg);
	    // AFStateCommitFailure.enter does not overwrite the status message, so aStatusMsg stays
	    // shown.
	    newState = AFStateCommitFailure.getInstance();
	    break;

	case AFChannel.UPDATE_CONFLICT:

	    // Re-read the attribute; if it is in sync, report the update conflict,
	    // otherwise go to the state resulting from the read.

	    AFState tempState = readAttribute(tAdapter, channel);

	    // On success readAttribute has already replaced the channel's data with the freshly read
	    // value, including any unapplied user edit. When the current state is AFStateReadOnly, its
	    // readAttribute returns the read-only state instead, so no conflict is reported.
	    if (tempState instanceof AFStateInSync) {
		newState = AFStateUpdateConflict.getInstance();
	    } else {
		newState = tempState;
	    }
	    break;

	// No message is set here; AFStateConnectionFailure sets its own through the base enter.
	case AFChannel.CONNECTION_FAILURE:

	    // Lost the connection to the data source, go to Connection Failure

	    newState = AFStateConnectionFailure.getInstance();
	    break;

	case AFChannel.READ_ONLY:

	    // A likely result of an attempt to transact to a read-only attribute

	    channel.setStatusMsg(aStatusMsg);
	    // AFStateReadOnly.enter leaves the status message alone, so aStatusMsg stays shown.
	    newState = AFStateReadOnly.getInstance();
	    break;

	default:

	    // Unknown error type, go to Generic Internal Error

	    newState = AFStateGenericInternalError.getInstance();

	}

	return newState;
    }

    /**
     * getIcon returns the badge icon for the given "raw" icon name.
     * 
     * @param iconFile the name of the given raw icon file which should be shown.
     * @return the icon associated with this state.
     */
    protected ImageIcon getIcon(String iconFile) {
	String filename = new String(iconFile);
	return ImageResourceManager.getInstance().getIcon(this, IconSpec.getBadgeIconName(filename));
    }

    /**
     * getStateInfo returns information to show the user the current state of the channel.
     * 
     * @return a set of state information.
     */
    public AFStateInfo getStateInfo() {
	// Returns null if the concrete state never assigned stateInfo; every shown state assigns it in
	// its constructor.
	return stateInfo;
    }

    /**
     * readAttribute reads the data from the configuration service for the given adapter
     * and moves to one of the following states depending on the status of the read:
     * <p><ul>
     * <li>if no error has occurred, the data is placed in the property channel and we enter
     * <b>AFStateInSync</b></li>
     * <p><li>if the attribute is not supported, we enter <b>AFStateNotSupported</b></li>
     * <p><li>if the attribute is not set, we enter <b>AFStateNotSet</b></li>
     * <p><li>if some other error has occurred, we enter <b>AFStateInternalError</b></li>
     * </ul>
     * <p>
     * Note that <b>readAttribute</b> does not send the <b>notifyDependent</b>
     * method in order to notify controls of the renewed state.
     *
     * @param tAdapter the <b>IAttributeAdapter</b> associated with the current channel.
     * @param channel the property channel for which this method was invoked.
     * @return the next state of the channel, as noted above.
     */
    public AFState readAttribute(IAttributeAdapter tAdapter, AFChannel channel) {

	// Read the existing value from the repository

	TransactedData data = tAdapter.get();

	// Process the return code from the get() operation

	AFState newState = null;

	// Only status 0 stores data in the channel; for every other code the channel keeps whatever
	// data it held before.
	switch (data.getStatusCode()) {

	case IAttributeAdapter.SUCCESS:

	    // The data retrieved, store in transaction and go InSync

	    channel.setData(data.getData());
	    newState = AFStateInSync.getInstance();
	    break;

	case IAttributeAdapter.ERR_PROPERTY_NOT_SUPPORTED:

	    // The attribute is not supported by the executor

	    newState = AFStateNotSupported.getInstance();
	    break;

	case IAttributeAdapter.ERR_PROPERTY_NOT_SET:

	    // The attribute is not set in the current domain

	    newState = AFStateNotSet.getInstance();
	    break;

	default:

	    // Covers status 1 and any code not listed above.
	    newState = AFStateInternalError.getInstance();
	    break;

	}

	return newState;
    }

    /**
     * readyToCommit is used to determine whether the channel can be committed (that is, can the user
     * use the Apply button?).
     *
     * @return true if the channel is ready to commit; false if not.
     */
    public abstract boolean readyToCommit();

    /**
     * setTransaction assigns a value to a channel's transaction object; also, readAttribute is called to determine
     * to which state this attribute should transition.
     * 
     * @param t the transaction object to be used for the given property channel.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the <b>IAttributeAdapter</b> for this channel.
     * @param channel the property channel for which this method was invoked.
     * @return the result of <b>readAttribute</b>, as noted above.
     */
    public AFState setTransaction(Object t, UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {

	// set the transaction object in the T adapter

	tAdapter.setTransaction(t);

	// Read from the configuration service

	return readAttribute(tAdapter, channel);
    }

    /**
     * userEditingStarted informs the state that the user has started making changes which
     * have not yet been validated. This method changes the apply state of the channel.
     *
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the <b>IAttributeAdapter</b> for this channel.
     * @param channel the property channel for which this method was invoked.
     */
    public void userEditingStarted(UIManager uiMgr, IAttributeAdapter tAdapter, AFChannel channel) {
	// Uses the same apply-state code 1 that AFStateUserEdited.enter sets; the state itself does
	// not change here.
	channel.changeApplyState(IApplyStateListener.ENABLE_APPLY);
    }

    /**
     * userInputError handles a failed input validation:
     * <p><ul>
     * <li>The next state is set as the <b>AFStateInputValidationFailed</b> state.</li>
     * <p><li>The <b>UIManager</b> notifies the originating control of this information, including error message,
     * channel name, next state info, and user value.
     * </ul>
     *
     * @param errorMsg a string returned by a client which describes the input error.
     * @param originator the controlSet which originated the user input error.
     * @param data the data with which the user attempted to set the state.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the <b>IAttributeAdapter</b> for this channel.
     * @param channel the property channel for which this method was invoked.
     * @return the next state <b>AFStateInputValidationFailed</b>.
     */
    public AFState userInputError(String errorMsg, AFControlSet originator, Object data, UIManager uiMgr,
	    IAttributeAdapter tAdapter, AFChannel channel) {

	// The target state's info is handed to the control directly because
	// AFStateInputValidationFailed.enter sets nothing on the channel. This call is the only
	// notification of the failure.
	AFState newState = AFStateInputValidationFailed.getInstance();
	uiMgr.notifyControl(originator, data, channel.getName(), errorMsg, newState.getStateInfo());

	return newState;
    }

    /**
     * userMadeChanges is called in order to inform the present state of changes instituted by the user
     * through a control, represented by an instance of <b>AFControlSet</b>.
     * <p>
     * userMadeChanges validates the input from the user with the <b>UIManager</b>. If the input
     * is invalid, <b>userInputError</b> is called and its result is returned.
     * <p>
     * If the input is valid, it is stored in the channel and the state moves to <b>AFStateUserEdited</b>.
     * 
     * @param userValue the data to which the user attempted to change the state.
     * @param originator the <b>AFControlSet</b> originating the change request.
     * @param uiMgr the user interface manager object for this channel.
     * @param tAdapter the <b>IAttributeAdapter</b> for this channel.
     * @param channel the property channel for which this method was invoked.
     * @return the next state of the property channel.
     */
    public AFState userMadeChanges(Object userValue, AFControlSet originator, UIManager uiMgr,
	    IAttributeAdapter tAdapter, AFChannel channel) {

	// If the changes are valid, store the transaction to the property
	// channel. Otherwise, go to InputValidationFailed.

	AFState newState;

	// A null result means the input is valid; any non-null string is the error message.
	String errorMsg = uiMgr.validateUserInput(userValue);

	if (errorMsg == null) {

	    // Only validated input reaches the channel; an invalid value goes only to the originating
	    // control.
	    channel.setData(userValue);
	    newState = AFStateUserEdited.getInstance();

	} else {

	    newState = userInputError(errorMsg, originator, userValue, uiMgr, tAdapter, channel);

	}

	return newState;

    }
}
