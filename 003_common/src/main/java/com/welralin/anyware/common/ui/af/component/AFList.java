package com.welralin.anyware.common.ui.af.component;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A list that is bound to an AFChannel through an AFControlSet.
 */
public class AFList extends JList implements IAFComponentWrapper, ListSelectionListener {	
	AFControlSet controlSet = null;	
    /**
     * The state makes user and channel updates mutually exclusive. While one side is applying a
     * selection, events from the other are ignored.
     */
    private static final int READY            = 2; // ready for state change by user or application; user-change overides application-change
    private static final int USER_SELECTED    = 3; // user selected something so block state 
    private static final int CHANNEL_SELECTED = 4; // channel changed so block user selection
	int state;
	Vector modelData = null;		// stores an unordered list of data elements that correspond to elements in JList (view)
	
public AFList(Vector aListData, String compName) {
	super(aListData);
	init(compName);
}

public AFList(Vector aListData, Vector aModelData, String compName) {
	super(aListData);
	modelData = aModelData;
	init(compName);
}

public AFList(Object[] aListData, String aCompName) {
	super(aListData);
	init(aCompName);
}

public AFList(Object[] aListData, Object[] aModelData, String aCompName) {
    super(aListData);
    // Copied in order, so list index i maps to element i.
    modelData = new Vector(aModelData.length);
    for (int i=0; i<aModelData.length; i++) {
        modelData.addElement(aModelData[i]);
    }
    init(aCompName);
}

public AFControlSet getControlSet() {
	return controlSet;
}

private void init(String compName) {
	setName(compName);
	getSelectionModel().addListSelectionListener(this);
	// Single selection, so one selected index maps to one model element.
	getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	setBorder(new EtchedBorder(Color.white, Color.darkGray));
	state = READY;
}

public void setControlSet(AFControlSet theControlSet) {
	this.controlSet = theControlSet;
}

public void stateChanged(ChangeEvent e) {	
    IAFChangeDispatcher source = (IAFChangeDispatcher)e.getSource();
   	source.getStateInfo();
	// A programmatic selection fires valueChanged. CHANNEL_SELECTED makes that call skip, so it is
	// not sent back as a user edit.
	if (state == READY) {	// if the user hasn't already changed the value, then
		state = CHANNEL_SELECTED;			// update the value
		if (controlSet != null) {
			Object data = source.getData();					// get most current data
			if (modelData == null) {
				this.setSelectedValue(data,true);
			} else {
				// the index may be -1 for data that is not in the model, so the selection is cleared
				int index = modelData.indexOf(data);
				clearSelection();
				if (index != -1) {
					setSelectedIndex(index);
					ensureIndexIsVisible(index);
				}
			}
		}
		state = READY;
	}
}

public void valueChanged(ListSelectionEvent e) {
	// Intermediate events while the user drags are skipped. Only the final selection is sent.
	if (e.getValueIsAdjusting()) {
		return;
	}
	if (state == READY) {	// if application hasn't already changed the value, then
		// Held during userEdit so a channel update it triggers does not overwrite the user's
		// selection.
		state = USER_SELECTED;			// update the value
		if (controlSet != null) {
			if (modelData == null) {
				controlSet.userEdit(getSelectedValue());
			} else {
				int index = getSelectedIndex();
				// Nothing selected: no edit is sent.
				if (index != -1) {
					controlSet.userEdit(modelData.elementAt(index));
				}
			}
		}
		state = READY;
	}
}
}
