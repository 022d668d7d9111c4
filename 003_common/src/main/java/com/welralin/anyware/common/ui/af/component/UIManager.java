package com.welralin.anyware.common.ui.af.component;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.event.ChangeListener;

/**
 * Manages the user interface of the property editing panel. It handles all the
 * UI management between the UI elements and a AFChannel, which holds the data.
 * 
 * It also takes care of notifying the registered listeners.
 * 
 * @see AFChannel
 */

public class UIManager{

    AFChannel channel;
    Vector listeners;
    IInputValidator inputValidator;

    public UIManager(AFChannel aChannel) {
        channel = aChannel;
        listeners = new Vector();
    }

    /**
     * Adds an AFControlSet to the UIManager and notifies it of the
     * current state of the AFChannel.
     * 
     * @param controls the AFControlSet
     * @see AFChannel
     */
    public void addControlSet(AFControlSet controls) {
        // Anything in listeners must be a ChangeListener, or the cast in notifyControls fails.
        listeners.add(controls);
        // The manager link is set before the first notification, so the new set immediately shows
        // the channel's current state.
        controls.setUIManager(this);
        notifyControl(controls, channel.getData(), channel.getName(), channel.getStatusMsg(), channel.getStateInfo());
    }
    
    /**
     * Creates an AFControlSet from the given components and adds it to the
     * UIManager.
     * 
     * @param aLabel the label component. This may be null.
     * @param aValue the value component. This may be null.
     * @param statusButton the status component. This may be null.
     * @see AFChannel
     */
    public void addControlSet(Component aLabel, IAFComponentWrapper aValue, AFStatusButton statusButton) {
        AFControlSet controls = new AFControlSet(aLabel, aValue, statusButton);
        addControlSet(controls);
    }
    
    /**
     * Registers a listener and notifies it of the current channel state.
     * @see AFChannel
     */
    public void addListener(ChangeListener listener) {
        // There is no duplicate check; a listener added twice is notified twice by notifyControls.
        listeners.add(listener);
        notifyControl(listener, channel.getData(), channel.getName(), channel.getStatusMsg(), channel.getStateInfo());
    }
    
    /**
     * Gets the AFChannel. The AFChannel holds the data and state of this
     * object. 
     * 
     * @return the channel
     */
    public AFChannel getChannel() {
        return channel;
    }
    
    /**
     * Notifies a specific ChangeListener.
     *
     * @param listener the listener to notify
     */
    public void notifyControl(ChangeListener listener, Object newData, String theChannelName, String statusMsg, AFStateInfo stateInfo)
    {
        AFChangeDispatcher dispatcher = new AFChangeDispatcher(newData, theChannelName, statusMsg, stateInfo);
        dispatcher.notify(listener);
    }
    
    public void notifyControls() {
        notifyControls(channel.getData(), channel.getName(), channel.getStatusMsg(), channel.getStateInfo());
    }
    
    public void notifyControls(Object newData, String theChannelName, String statusMsg, AFStateInfo stateInfo)
    {
        // One dispatcher is built per call and reused, so every listener gets the same values.
        AFChangeDispatcher dispatcher = new AFChangeDispatcher(newData, theChannelName, statusMsg, stateInfo);
        
        Enumeration elements = listeners.elements();
        while ( elements.hasMoreElements() )
        {
            // An element that is not a ChangeListener throws ClassCastException here.
            ChangeListener listener = (ChangeListener)elements.nextElement();
            dispatcher.notify(listener);
        }
    }
    
    public void setInputValidator(IInputValidator validator) {
        inputValidator = validator;
    }
    
    /**
     * Tells the channel that the user started editing.
     */
    public void userEditingStarted() {
        channel.userEditingStarted();
    }

    public void userInputError(String errorMsg, AFControlSet originator) {
        channel.userInputError(errorMsg, originator);
    }

    /**
     * Notifies the channel to apply the user changes.
     *
     * @param newData   new values entered by the user
     */
    public void userMadeChanges(Object newData, AFControlSet originator)
    {
        channel.userMadeChanges(newData, originator);
    }
    
    public String validateUserInput(Object data) {
        // With no validator set, every input yields null.
        if (inputValidator != null)
            return inputValidator.validateInput(data);
        return null;
    }
}
