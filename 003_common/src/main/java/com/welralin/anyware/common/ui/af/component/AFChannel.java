package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.middleware.IAttributeAdapter;
import com.welralin.anyware.middleware.coordinator.CoordinatorTransactionManager;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A channel object that will be associated with an attribute within a data
 * model object.  The channel encapsulates both data and process flow.
 *
 * Consumers of the channel primarily do so to get data and transmit control
 * information about the channel.
 *
 * The channel uses a state pattern.  The method implementations of the
 * channel class are fairly sparse, with the state objects handling the bulk
 * of the logic necessary to manage runtime updating of consumers and
 * committing/reading back data to the coordinator.
 *
 * A new channel starts in the uninitialized state.
 */
public class AFChannel implements ChangeListener {

public static final int SUCCESS = 0;
public static final int COMMIT_FAILURE= 1;
public static final int UPDATE_CONFLICT= 2;
public static final int CONNECTION_FAILURE= 3;
public static final int INPUT_VALIDATION= 4;
public static final int INTERNAL_ERROR = 5;
public static final int READ_ONLY = 6;
	
	//Instance variables
	AFState	state;
	AFStateInfo	stateInfo;	/* info about kind of editing error */
	String	statusMsg;
	Object	data;
	AFChannel	objectChannel = null;
	int applyState;
	UIManager uiMgr;
	IAttributeAdapter tAdapter;
	Vector	dependents;	
	AFPanel owner;
	String channelName;
	boolean isReadOnly;

/**
 * Dependent channel: the field is read from the parent channel's current data. Registering with
 * the parent makes the parent's setData call stateChanged here.
 */
public AFChannel(AFChannel anObjectChannel, String aFieldName, AFPanel anOwner, String aChannelName) {
	super();
	this.objectChannel = anObjectChannel;
	init(objectChannel.getData(), aFieldName, anOwner, aChannelName);
	anObjectChannel.addDependent(this);
}

/**
 * Top-level channel: objectChannel stays null, so stateChanged must not reach this channel.
 */
public AFChannel(Object	aDataObject, String aFieldName, AFPanel anOwner, String aChannelName) {
	super();
	init(aDataObject, aFieldName, anOwner, aChannelName);
}

/**
 * Add a dependent channel to the current list.
 *
 * @param aDependentChannel the channel to be added as a dependent
 */
public void addDependent(ChangeListener aDependentChannel) {
	dependents.add(aDependentChannel);
}
/**
 * readyToCommit is asked of the state after stabilizing, so it reflects the final state rather
 * than the one applyChanges returned.
 */
public boolean applyChanges() {
	boolean readyToCommit=false;
	AFState newState = state.applyChanges(uiMgr,tAdapter,this);
	stabilizeState(newState);
	return state.readyToCommit();
}
/**
 * The field is set before the owner is told, so the owner reads the new apply state.
 */
public void changeApplyState(int theApplyState) {
	this.applyState = theApplyState;
	owner.changeApplyState(this);
}
/**
 * Coordinator has sent a command to change the field of interest.
 */
public void defineAttribute(Object	aDataObject, String aFieldName) {
	AFState newState = state.defineAttribute(aDataObject, aFieldName, uiMgr, tAdapter, this);
	stabilizeState(newState);
}
/**
 * Error notification from the underlying UI layers.
 */
public void errorNotification(int errorType, String aStatusMsg) {
	AFState newState = state.errorNotification(errorType,aStatusMsg, uiMgr, tAdapter, this);
	stabilizeState(newState);
}
public int	getApplyState() {
	return applyState;
}
public Object getAttributeObject() {
	return tAdapter.getAttributeObject();
}
public Object	getData() {
	return data;
}
public String getName() {
	return channelName;
}
public AFStateInfo getStateInfo() {
	return stateInfo;
}
/**
 * Get the current status notification corresponding to the state of
 * this channel.
 */
public String	getStatusMsg() {
	return statusMsg;
}
public UIManager getUIManager() {
	return uiMgr;
}

/**
 * Order matters. uiMgr, tAdapter, dependents and the owner must exist before any state is entered,
 * because states get uiMgr, tAdapter and this, and setData walks dependents. The uninitialized
 * state is entered first, and defineAttribute moves on from there.
 */
protected void init(Object aDataObject, String aFieldName, AFPanel anOwner, String aChannelName) {
	uiMgr = new UIManager(this);
	tAdapter = CoordinatorTransactionManager.getInstance().getNewAttributeAdapter();
	dependents = new Vector();
	channelName = aChannelName;
	setOwner(anOwner);
	statusMsg = null;
	state = AFStateUninitialized.getInstance();
	stabilizeState(state);
	AFState newState = state.defineAttribute(aDataObject,aFieldName, uiMgr, tAdapter, this);
	stabilizeState(newState);
}
/** 
 * Check if the channel is readOnly.
 * @return boolean
 */
public boolean isReadOnly() {
	return isReadOnly;
}
/**
 * Walks the list of dependent channels and notifies them of the
 * parent's data change.
 */
public void notifyDependents() {
	// Each dependent gets an event whose source is this channel and re-reads getData().
	ChangeEvent	e = new ChangeEvent(this);
	Enumeration enumeration = dependents.elements();
	while(enumeration.hasMoreElements()) {
		ChangeListener listener = (ChangeListener)enumeration.nextElement();
		listener.stateChanged(e);
	}
}
public void readProperty() {
	AFState newState = state.readAttribute(tAdapter, this);
	stabilizeState(newState);
}

/**
 * The data object is matched by identity and the field name by equals. theFieldname must be
 * non-null.
 */
public boolean	represents(Object theObject,String theFieldname) {
	if ((tAdapter.getAttributeObject() == theObject) &&
	theFieldname.equals(tAdapter.getFieldname()))
		return true;
	else
		return false;
}
/**
 * Every call notifies dependents, even when the value is unchanged.
 */
public void setData(Object newValue) {
	this.data = newValue;
	notifyDependents();
}
public void setInputValidator(IInputValidator validator) {
	uiMgr.setInputValidator(validator);
}
public void setObjectChannel(AFChannel anObjectChannel, String aFieldname) {
	this.objectChannel = anObjectChannel;
	Object newObj = objectChannel.getData();
	AFState newState = state.defineAttribute(newObj,aFieldname, uiMgr, tAdapter, this);
	stabilizeState(newState);
}
public void setOwner(AFPanel anOwner) {
	owner = anOwner;
	// Setting the owner also registers this channel with it.
	owner.addChannel(this);
}
/** 
 * Set readOnly flag for this channel.
 * @param readOnly boolean
 */
public void setReadOnly(boolean readOnly) {
	isReadOnly = readOnly;
}
public void setStateInfo(AFStateInfo theInfo) {
	stateInfo = theInfo;
}
/**
 * Set the current status notification for this channel.
 */
public void setStatusMsg(String	aMsg) {
	statusMsg = aMsg;
}
public void setTransaction(Object	aTransaction) {
	AFState newState = state.setTransaction(aTransaction, uiMgr, tAdapter, this);
	stabilizeState(newState);
}
/**
 * A null newState keeps the current state. Otherwise each enter may return a further state, and
 * the loop ends only when enter returns null.
 */
protected void stabilizeState(AFState newState) {
	if (newState == null) {
		return;
	}
	String fullState = newState.getClass().toString();
	String stateName = fullState.substring(fullState.lastIndexOf(".") + 1);
	// keep entering states until one no longer requests a transition
	while (newState != null) {
		state = newState;
		newState = state.enter(uiMgr,tAdapter,this);
	}
}
/**
 * Notification from a parent that a data element of interest has
 * changed.  The channel to a related/parent object will be forwarding
 * this event to the dependant channel.
 */
public void stateChanged(ChangeEvent e) {
	// The parent's new data object is re-bound under the same field name.
	Object obj = objectChannel.getData();
	AFState newState = state.defineAttribute(obj,tAdapter.getFieldname(), uiMgr, tAdapter, this);
	stabilizeState(newState);
}
/*
	Entry point when the user has started an editing session.  The state
	of the channel will deal with the data and property editors and 
	prepare them for the user actions.
*/
public void userEditingStarted() {
	// Unlike the other entry points, no stabilizeState follows.
	state.userEditingStarted(uiMgr,tAdapter,this);
}
public void userInputError(String errorMsg, AFControlSet originator) {
	// The channel's current data goes along with the error.
	AFState newState = state.userInputError(errorMsg, originator, this.getData(), uiMgr,tAdapter,this);
	stabilizeState(newState);
}
public void userMadeChanges(Object newData, AFControlSet originator) {
	AFState newState = state.userMadeChanges(newData, originator, uiMgr,tAdapter,this);
	stabilizeState(newState);
}
}
