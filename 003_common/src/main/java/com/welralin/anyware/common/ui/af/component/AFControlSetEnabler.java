/*
 * Re-enables or disables a control set's controls from its enabler logic whenever any enabler
 * channel changes.
 */
package com.welralin.anyware.common.ui.af.component;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class AFControlSetEnabler implements ChangeListener {

	IAFControlEnablerLogic enablerLogic;
	AFControlSet controlSet;
	boolean block = false;

/**
 * Listens to all enabler channels; events are blocked until the last one is added.
 */
public AFControlSetEnabler(AFChannel[] enablerChannels, AFControlSet cs, IAFControlEnablerLogic anEnablerLogic) {
	super();
	controlSet = cs;
	enablerLogic = anEnablerLogic;
	// Blocked until the last listener is added, so only that addition can trigger a recomputation;
	// at least one channel is required.
	block = true;
	int i;
	for (i=0; i<enablerChannels.length-1; i++) {
		enablerChannels[i].getUIManager().addListener(this);
	}
	block = false;
	enablerChannels[i].getUIManager().addListener(this);
}

public boolean calculateEnableStatus() {
	return enablerLogic.calculateEnableStatus();
}

public void stateChanged(ChangeEvent e) {
	if (block == true) {
		return;
	}
	controlSet.enableControls(calculateEnableStatus());
}
}
