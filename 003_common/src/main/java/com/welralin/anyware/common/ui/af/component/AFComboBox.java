package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.common.ui.UIConstants;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.event.ChangeEvent;

/**
 * Implements a Combo Box that is bound to an AFChannel through an AFControlSet.
 * It's data can be bound to any object that is represented in the
 * comboBoxData structure (an object vector).
 */
public class AFComboBox extends JComboBox implements IAFComponentWrapper, ItemListener {

    /**
     * Set only while stateChanged is applying a value. The ItemEvent that setSelected* fires then
     * is not sent back to the control set as a user edit.
     */
    protected AFControlSet controlSet = null;
    protected boolean userMadeSelection = true;
    /**
     * Parallel to the displayed items: display index i maps to modelData element i. Null means the
     * displayed item itself is the data.
     */
    protected Vector modelData = null;
    /**
     * When true, the selected index is exchanged with the control set as an Integer. This takes
     * precedence over modelData.
     */
    protected boolean useIndex = false;

	/**
	 * Constructor for AFComboBox with no enumeration data. 
	 * Initializes the control's display and listens for when
	 * the user chooses a value.
	 * 
	 * @param compName is the name of the component
	 */
    public AFComboBox(String compName) {
        super();
        init(compName);
    }
    
	/**
	 * Constructor for AFComboBox with enumeration data. 
	 * Initializes the control's display and listens for when
	 * the user chooses a value.
	 * 
	 * @param aComboBoxData is a vector of (strings) to appear in the comboBox menu
	 * @param compName is the name of the component
	 */
    public AFComboBox(Vector aComboBoxData, String compName) {
        super(aComboBoxData);
        init(compName);
    }
    
	/**
	 * Constructor for AFComboBox with enumeration data. 
	 * Initializes the control's display and listens for when
	 * the user chooses a value.
	 * Adds data objects to the enumeration combo box.
	 * 
	 * @param aComboBoxData is a vector of (strings) to appear in the comboBox menu
	 * @param aModelData is a vector of objects, each corresponding to a String in aComboBoxData
	 * @param compName is the name of the component
	 */
    public AFComboBox(Vector aComboBoxData, Vector aModelData, String compName) {
        super(aComboBoxData);
        modelData = aModelData;
        init(compName);
    }
    
	/**
	 * Constructor for AFComboBox with enumeration data. 
	 * Initializes the control's display and listens for when
	 * the user chooses a value.
	 * 
	 * @param aComboBoxData is an array of objects whose toString() method 
	 * will be called to add them to the combo box menu
	 * @param compName is the name of the component
	 */
    public AFComboBox(Object[] aComboBoxData, String compName) {
        super(aComboBoxData);
        init(compName);
    }
    
	/**
	 * Constructor for AFComboBox with enumeration data. 
	 * Initializes the control's display and listens for when
	 * the user chooses a value.
	 * Adds data objects to the enumeration combo box.
	 * 
	 * @param aComboBoxData is an array of objects to appear in the comboBox menu
	 * @param aModelData is an array of objects, each corresponding to an entry in aComboBoxData
	 * @param compName is the name of the component
	 */
    public AFComboBox(Object[] aComboBoxData, Object[] aModelData, String compName) {
        super(aComboBoxData);
        modelData = createVector(aModelData);
        init(compName);
    }

	/**
	 * Returns a vector with data elements in the array.
	 * 
	 * @param data is the source of data
	 */
    protected Vector createVector(Object[] data) {
        // A null array throws on data.length. Element order is kept, so indices line up with the
        // displayed items.
        Vector vector = new Vector(data.length);
        for (int i = 0; i < data.length; i++) {
            vector.addElement(data[i]);
        }
        return vector;
    }

    public AFControlSet getControlSet() {
        return controlSet;
    }

	/**
	 * Returns the enumeration data object corresponding to the user's selection;
	 * if there is no data model then it returns the actual string that was chosen by the user.
	 */
    public Object getSelectedData() {
        int index = getSelectedIndex();
        // -1 means nothing is selected. The result is then null whatever the mode.
        if (index == -1) {
            return null;
        } else if (modelData == null) {
            return getSelectedItem();
        }
        // modelData must hold at least as many elements as there are items, or elementAt throws.
        return modelData.elementAt(index);
    }

	/**
	 * Initializes the control's display and listens for when
	 * the user chooses a value.
	 */
    private void init(String compName) {
        setName(compName);
        addItemListener(this);
        setFont(UIConstants.COMBOBOX_FONT);
    }

	/**
	 * Called when the user changes the value of the ComboBox.
	 */
    public void itemStateChanged(ItemEvent e) {
        // Changing the selection also fires a DESELECTED event for the old item. Only SELECTED
        // events are forwarded, so each change produces at most one edit.
        if (e.getStateChange() == ItemEvent.SELECTED && controlSet != null) {
            // The userMadeSelection flag is used to distinguish when the UIManager
			// makes a stateChanged request to the controlSet, as opposed to the
			// user making one.
			if (userMadeSelection) {
                if (useIndex) {
                    // Index mode sends the position, e.g. Integer 2 for the third item, regardless
                    // of modelData.
                    controlSet.userEdit(new Integer(getSelectedIndex()));
                } else if (modelData == null) {
                    controlSet.userEdit(getSelectedItem());
                } else {
                    int index = getSelectedIndex();
                    // Nothing selected: no edit is sent.
                    if (index != -1) {
                        controlSet.userEdit(modelData.elementAt(index));
                    }
                }
            }
        }
    }

    public void setControlSet(AFControlSet theControlSet) {
        controlSet = theControlSet;
    }

	/**
	 * Called when the UIManager wants to refresh the value of the ComboBox.
	 */
    public void stateChanged(ChangeEvent e) {
        IAFChangeDispatcher source = (IAFChangeDispatcher)e.getSource();
        source.getStateInfo();
        Object data = source.getData();		// get most current data
        if (controlSet != null) {
            // Cleared before the programmatic selection so itemStateChanged ignores the events it
            // triggers. It is restored below.
            userMadeSelection = false;
            if (useIndex) {
                // In index mode the channel data must be an Integer. Null or any other type throws
                // here.
                int channelValue = ((Integer)data).intValue();
                setSelectedIndex(channelValue);
            } else if (modelData == null) {
                setSelectedItem(data);
            } else {
                // select the string value that corresponds to the data object
                int index = modelData.indexOf(data);
                // indexOf returns -1 for data not in the model, and setSelectedIndex(-1) clears
                // the selection.
                setSelectedIndex(index);
            }
            repaint();
            userMadeSelection = true;
        }
    }

	/**
	 * Sets the flag indicating whether or not the comboBox's value should 
	 * be interpreted as an index into the data model, or if it should 
	 * be interpreted as the objects value itself (default).
	 * 
	 * @param willUseIndex 
	 */
    public void useIndex(boolean willUseIndex) {
        useIndex = willUseIndex;
    }
}
