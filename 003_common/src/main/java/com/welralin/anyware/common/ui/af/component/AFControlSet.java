/*
 * Binds a label, a value control and a status button to the UIManager of one channel or of
 * several, so they act as one field. Channel changes arrive in stateChanged, which enables or
 * disables the controls and forwards data and status to the value and the button. With several
 * channels, it first merges their data into a name-keyed table and keeps the most severe status.
 * User edits flow the other way, through userEdit to a UIManager.
 */
package com.welralin.anyware.common.ui.af.component;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Connects several components together so that they can
 * be treated as a single entity within an application framework.
 */
public class AFControlSet implements ChangeListener {
	/**
	 * Only the single-channel connect sets this; uiMgrs then stays null, which selects the
	 * single-channel branches below.
	 */
	UIManager uiMgr = null;		// the UIManager object for those with only one channel
	UIManager[] uiMgrs = null;	// the UIManager objects for those with multiple channels
	Component label;
	IAFComponentWrapper value;
	AFStatusButton statusButton;
    boolean block = false;			// flag to block events when initializing (block = true)
    AFStateInfo combinedStateInfo;
    String combinedStatusMsg;

    AFControlSetEnabler enabler = null;

    /**
     * Registers this set with the button and the value so they can report edits back; both must be
     * non-null, while label may be null.
     */
    protected AFControlSet(Component theLabel, IAFComponentWrapper theValue, AFStatusButton theStatusButton) {
        label = theLabel;
        value = theValue;
        statusButton = theStatusButton;
        statusButton.setControlSet(this);
        value.setControlSet(this);
    }

	protected boolean calculateEnableStatus(AFStateInfo theStateInfo) {
		// With no enabler, only the state info decides; otherwise both must allow enabling.
		boolean enablerStatus = (enabler == null) ? true : enabler.calculateEnableStatus();
		return !theStateInfo.disableControls() && enablerStatus;
	}

    public static void connect(AFChannel theChannel,
							   Component theLabel, 
							   IAFComponentWrapper theValue, 
							   AFStatusButton theStatusButton) {
        AFControlSet cs = new AFControlSet(theLabel, theValue, theStatusButton);
		UIManager uiManager = theChannel.getUIManager();
		cs.setUIManager(uiManager);
		uiManager.addControlSet(cs);
    }

    public static void connect(AFChannel[] theChannels,
							   Component theLabel, 
							   IAFComponentWrapper theValue, 
							   AFStatusButton theStatusButton) {
        AFControlSet cs = new AFControlSet(theLabel, theValue, theStatusButton);
		cs.setUIManagers(theChannels);
		cs.connectUIManagers();
    }

    /**
     * All managers but the last are added while block is set, so stateChanged drops any events
     * they raise and only the last addition reaches the controls. The channel array needs at least
     * one element.
     */
    protected void connectUIManagers() {
		int i=0;
		block = true;
		for (i=0; i<uiMgrs.length-1; i++) {
			uiMgrs[i].addControlSet(this);
		}
		block = false;
        uiMgrs[i].addControlSet(this);	// this one triggers events
    }

	public void enableControls(boolean enable) {
		if (enable) {
            if (label != null) {
                label.setEnabled(true);
            }
            ((Component)value).setEnabled(true);
		} else {
            if (label != null) {
                label.setEnabled(false);
            }
            ((Component)value).setEnabled(false);
		}
	}

	// Keeps the most severe status seen so far; status 1 outranks status 2.
	protected void getMostSevere(AFStateInfo theInfo, String theStatusMsg) {
		// The first call in a round takes the given info whatever its status.
		if (combinedStateInfo == null) {
			combinedStateInfo = theInfo;
			combinedStatusMsg = theStatusMsg;
			return;
		} else {
			// ERROR replaces anything but an existing ERROR; INFORMATIONAL replaces only other
			// statuses; any other status never replaces one already held. For example,
			// INFORMATIONAL then ERROR ends as ERROR.
			switch (theInfo.getStatus()) {
				case AFStateInfo.ERROR:
					if (combinedStateInfo.getStatus() != AFStateInfo.ERROR) {
						combinedStateInfo = theInfo;
						combinedStatusMsg = theStatusMsg;
						return;
					}
					break;
				case AFStateInfo.INFORMATIONAL:
					if ((combinedStateInfo.getStatus() != AFStateInfo.ERROR) &&
						(combinedStateInfo.getStatus() != AFStateInfo.INFORMATIONAL)) {
						combinedStateInfo = theInfo;
						combinedStatusMsg = theStatusMsg;
						return;
					}
					break;
			}
		}
	}

	public Component getValueControl() {
		return (Component)value;
	}

	public void requestControlFocus() {
		((Component)value).requestFocus();
	}

	public void setEnablerLogic(AFChannel enablerChannel, IAFControlEnablerLogic enablerLogic) {
		AFChannel[] enablerChannels = new AFChannel[1];
		enablerChannels[0] = enablerChannel;
		this.enabler = new AFControlSetEnabler(enablerChannels, this, enablerLogic);
	}

	public void setEnablerLogic(AFChannel[] enablerChannels, IAFControlEnablerLogic enablerLogic) {
		this.enabler = new AFControlSetEnabler(enablerChannels, this, enablerLogic);
	}

	protected void setUIManager(UIManager theManager) {
		this.uiMgr = theManager;
	}

	protected void setUIManagers(AFChannel theChannels[]) {
		uiMgrs = new UIManager[theChannels.length];
		for (int i=0; i<theChannels.length; i++) {
			uiMgrs[i] = theChannels[i].getUIManager();
		}
	}

	public void stateChanged(ChangeEvent e) {
		if (block == true) {
			return;
		}
        IAFChangeDispatcher source = (IAFChangeDispatcher)e.getSource();
        AFStateInfo stateInfo = source.getStateInfo();
		if (uiMgrs != null) { 	// there are multiple notify listeners (UIMgrs)
			Hashtable dataTable = new Hashtable();
			// Cleared so each round's merge starts from the first channel.
			combinedStateInfo = null;
			for (int i=0; i<uiMgrs.length; i++) {
				// The sending channel's data and status come from the event; the others are read
				// from their channels as they stand. Null data is left out of the table.
				if (uiMgrs[i].getChannel().getName() == source.getChannelName()) {
					if (source.getData() != null) {
						dataTable.put(uiMgrs[i].getChannel().getName(), source.getData());
					}
					getMostSevere(stateInfo,source.getStatusMsg());
				} else {
					AFChannel channel = uiMgrs[i].getChannel();
					if (channel.getData() != null) {
						dataTable.put(channel.getName(), channel.getData());
					}
					getMostSevere(channel.getStateInfo(), channel.getStatusMsg());
				}
			}
			AFChangeDispatcher dispatcher = 
					new AFChangeDispatcher(dataTable, combinedStatusMsg, combinedStateInfo);
			boolean enableControls = calculateEnableStatus(combinedStateInfo);
			enableControls(enableControls);
			// The value and the button receive a new dispatcher whose data is the Hashtable, not
			// the original event.
			dispatcher.notify(value);
			dispatcher.notify(statusButton);
		} else {		// there's only one notify listener
			boolean enableControls = calculateEnableStatus(stateInfo);
			enableControls(enableControls);
			// After a failed input validation, the value control is not refreshed, so it keeps its
			// content; the status button is still told.
			if (!(stateInfo.getState() instanceof AFStateInputValidationFailed)) {
				value.stateChanged(e);
			}
			statusButton.stateChanged(e);
		}
	}

	public void userEdit(Object newData) {
		if (uiMgrs == null) {
			uiMgr.userMadeChanges(newData, this);
		} else {
			// With several channels, only the first channel's manager receives edits, editing
			// starts and input errors.
			uiMgrs[0].userMadeChanges(newData, this); // tell first one only
		}
	}

	public void userEditingStarted() {
		(uiMgrs == null ? uiMgr : uiMgrs[0]).userEditingStarted();
	}

	public void userInputError(String errorMsg) {
		(uiMgrs == null ? uiMgr : uiMgrs[0]).userInputError(errorMsg,this); 
	}
}
