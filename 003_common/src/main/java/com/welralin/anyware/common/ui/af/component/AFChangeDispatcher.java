package com.welralin.anyware.common.ui.af.component;

import java.util.Hashtable;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*
	A simple class that implements the IAFChangeDispatcher interface.  This 
 * holds the change state and data information, such as the success 
 * or failure of an operation and the status message associated with 
 * that state.  The status message is the text to be displayed in 
 * the status area of the corresponding UI component.	
 */
public class AFChangeDispatcher implements IAFChangeDispatcher {
	
	//Instance variables
	Object	data = null;
	String	channelName;
	Hashtable dataValues = null;
	String	statusMsg;
	AFStateInfo	stateInfo;
	
/**
 * Single-value form: data belongs to theChannelName, and dataValues stays null.
 */
public AFChangeDispatcher(Object		theData,
						 String		theChannelName,
						 String		theStatusMsg,
						 AFStateInfo	theStateInfo) {
	data = theData;
	channelName = theChannelName;
	statusMsg = theStatusMsg;
	stateInfo = theStateInfo;
}
/**
 * Multi-value form: channelName stays null, and values are looked up by name in theDataValues.
 */
public AFChangeDispatcher(Hashtable		theDataValues,
						 String		theStatusMsg,
						 AFStateInfo	theStateInfo) {
	dataValues = theDataValues;
	statusMsg = theStatusMsg;
	stateInfo = theStateInfo;
}
public String getChannelName() {
	return channelName;
}
public Object	getData() {
	return data;
}
public Object	getData(String theChannelName) {
  // The names are compared by their text, so any String equal to the one given at construction
  // matches.
  if (channelName == theChannelName || (channelName != null && channelName.equals(theChannelName))) return data;
  if (dataValues != null)
    if (dataValues.containsKey(theChannelName))
    return dataValues.get(theChannelName);
  // An unknown name gives null.
  return null;
}
public AFStateInfo getStateInfo() {
	return stateInfo;
}
public String	getStatusMsg() {
	return statusMsg;
}
/**
 * The event source is this dispatcher, and listeners cast getSource() back to read data and state.
 */
public void notify(ChangeListener aListener) {
	ChangeEvent	e = new ChangeEvent(this);
	aListener.stateChanged(e);
}
}
