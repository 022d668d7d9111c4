package com.welralin.anyware.common.ui.af.component;

import java.awt.Component;

import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

/**
 * Extends a place holder for AFControlSet components
 */
public class AFControlSetPanel extends AFPanel {

	/**
	 * Passing this skips both the displayed mnemonic and setLabelFor.
	 */
	public static final char NO_MNEMONIC = '\0';

/**
 * Creates a panel where individual fields keep indenting, rather than starting in the same
 * column as previous fields, when it is necessary to wrap around to the next row.
 */
public AFControlSetPanel(boolean indentFields) {
	// One flag governs both control sets and full-line components.
	this(indentFields, indentFields);
}

/**
 * Creates a panel where individual fields keep indenting, rather than starting in the same
 * column as previous fields, when it is necessary to wrap around to the next row.
 * Also allows idenpendent control over indenting for full-line components that don't necessarily
 * fit the ControlSet blueprint.
 */
public AFControlSetPanel(boolean indentControlSets, boolean indentFillLineComponents) {
	super();
	// Vertical padding only, so fields line up with the panel's left edge.
	setBorder(new EmptyBorder(10,0,10,0));  // top 10px, left 0px, bottom 10px, right 0px
	setLayout(new ControlSetLayout(indentControlSets, indentFillLineComponents), true);
}

/**
 * Adds a label, a value,  and a statusButton 
 * @param label is the component that identifies what the value represents
 * @param value is the component that contains the actual data
 * @param button is a small button with a "status light" who's color depends on its contents
 */
public void add(Component label, Component value, Component button) {
	// Added as label, value, button, the same order addField uses.
	add(label);
	add(value);
	add(button);
}

/**
 * Adds a textfield
 *
 * @param aLabelText is the label that goes with the value
 * @param mnemonic is the mnemonic that is associated with the label
 * @param aSize is the number of columns in the text field
 * @param aCompNamePrefix is the substring that is used to instantiate the Component names
 */
public AFTextField addEditableField(String aLabelText, char mnemonic, int aSize, String aCompNamePrefix, Object aDataObject, String fieldName) {
	// Prefix "size" gives "sizeValue". addField adds "sizeLabel", "sizeChannel" and "sizeButton".
	String valueName = new String(aCompNamePrefix + "Value");
	AFTextField valueControl = new AFTextField(aSize,valueName);
	addField(aLabelText, mnemonic, valueControl, aCompNamePrefix, aDataObject, fieldName);
	return valueControl;
}

/**
 * Adds a textfield
 *
 * @param aLabelText is the label that goes with the value
 * @param mnemonic is the mnemonic that is associated with the label
 * @param aSize is the number of columns in the text field
 * @param aCompNamePrefix is the substring that is used to instantiate the Component names
 */
public AFTextField addEditableField(String aLabelText, char mnemonic, int aSize, String aCompNamePrefix, AFChannel[] channels) {
	String valueName = new String(aCompNamePrefix + "Value");
	AFTextField valueControl = new AFTextField(aSize,valueName);
	addField(aLabelText, mnemonic, valueControl, aCompNamePrefix, channels);
	return valueControl;
}

/**
 * Adds a data label, control set, and a statusButton 
 *
 * @param aLabelText is the label that goes under the value
 * @param aValueControl is the component that is used to display and power edit the value
 * @param aCompNamePrefix is the substring that is used to instantiate the Component names
 */
public void addField(String aLabelText, char mnemonic, IAFComponentWrapper aValueControl, String aCompNamePrefix, Object aDataObject, String aFieldName) {
	// Create object names
	String labelName = new String(aCompNamePrefix + "Label");
	String channelName = new String(aCompNamePrefix + "Channel");
	String buttonName = new String(aCompNamePrefix + "Button");

	// Create UI components
	AFLabel label = new AFLabel(aLabelText, labelName);
	// The label is linked to the value control only when a mnemonic is given. The mnemonic then
	// moves focus to the value.
	if (mnemonic != NO_MNEMONIC) {
		label.setDisplayedMnemonic(mnemonic);
		label.setLabelFor((Component) aValueControl);
	}

	AFStatusButton button = new AFStatusButton(buttonName);
	// Each call builds its own channel from the data object and field name, with this panel passed
	// along.
	AFChannel channel = new AFChannel(aDataObject, aFieldName, this, channelName);
	// The label, value and button are wired into one control set before they are placed on the
	// panel.
	AFControlSet.connect(channel, label, aValueControl, button);
	add(label);
	add((Component) aValueControl);
	add(button);
}

/**
 * Adds a data label, a control set, and a status button 
 *
 * @param aLabelText is the label that goes under the value
 * @param mnemonic is the mnemonic that is associated with the above label
 * @param aValueControl is the component that is used to display and power edit the value
 * @param aCompNamePrefix is the substring that is used to instantiate the Component names
 */
public void addField(String aLabelText, char mnemonic, IAFComponentWrapper aValueControl, String aCompNamePrefix, AFChannel[] channels) {
	// Create object names
	String labelName = new String(aCompNamePrefix + "Label");
	String buttonName = new String(aCompNamePrefix + "Button");

	// Create UI components
	AFLabel label = new AFLabel(aLabelText, labelName);
	if (mnemonic != NO_MNEMONIC) {
		label.setDisplayedMnemonic(mnemonic);
		label.setLabelFor((Component) aValueControl);
	}

	AFStatusButton button = new AFStatusButton(buttonName);
	// No channel is created here. The given array must be non-empty, and its first channel
	// receives the user's edits.
	AFControlSet.connect(channels, label, aValueControl, button);
	add(label);
	add((Component) aValueControl);
	add(button);
}

/**
 * Adds a read only textfield
 *
 * @param aLabelText is the label that goes with the value
 * @param aCompNamePrefix is the substring that is used to instantiate the Component names
 */
public AFLabel addReadOnlyField(String aLabelText, int minimumColumns, String aCompNamePrefix, Object aDataObject, String fieldName) {
	String valueName = new String(aCompNamePrefix + "Value");
	// Starts with empty text and a border until the first state update. minimumColumns 0 means no
	// minimum width.
	AFLabel valueControl = new AFLabel("", valueName, true, minimumColumns);
	// Read-only fields never get a mnemonic.
	addField(aLabelText, NO_MNEMONIC, valueControl, aCompNamePrefix, aDataObject, fieldName);
	return valueControl;
}

/**
 * Adds a read only textfield
 *
 * @param aLabelText is the label that goes with the value
 * @param aCompNamePrefix is the substring that is used to instantiate the Component names
 */
public AFLabel addReadOnlyField(String aLabelText, int minimumColumns, String aCompNamePrefix, AFChannel[] channels) {
	String valueName = new String(aCompNamePrefix + "Value");
	AFLabel valueControl = new AFLabel("", valueName, true, minimumColumns);
	addField(aLabelText, NO_MNEMONIC, valueControl, aCompNamePrefix, channels);
	return valueControl;
}

/**
 * Adds a read only textfield
 *
 * @param aLabelText is the label that goes with the value
 * @param aCompNamePrefix is the substring that is used to instantiate the Component names
 */
public AFLabel addReadOnlyField(String aLabelText, String aCompNamePrefix, Object aDataObject, String fieldName) {
	// No minimum width.
	return addReadOnlyField(aLabelText, 0, aCompNamePrefix, aDataObject, fieldName);
}

/**
 * Adds a horizontal line to any panel
 *
 * @param aCompName is the name of the separator
 */
public void addSeparator(String aCompName) {
	JSeparator sep = new JSeparator();
	sep.setName(aCompName);
	add(sep);
}

/**
 * Adds a title to any panel
 *
 * @param aText is the text for the title label
 * @param aCompName is the name of the title label
 */
public void addTitle(String aText, String aCompName) {
	AFTitleLabel title = new AFTitleLabel(aText, aCompName);
	add(title);
}
}
