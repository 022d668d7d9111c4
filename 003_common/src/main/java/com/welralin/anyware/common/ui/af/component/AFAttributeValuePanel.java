package com.welralin.anyware.common.ui.af.component;

import java.awt.Component;

import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

/**
 * Label/value rows, each value bound to an attribute of a data object through an AFChannel.
 */
public class AFAttributeValuePanel extends AFPanel {

	public static final int TWO_COLUMN_LAYOUT =2;
	public static final int FOUR_COLUMN_LAYOUT =4;

	public AFAttributeValuePanel(int layoutType, boolean indentFields) {
		super();
		// Set the border
		setBorder(new EmptyBorder(10,0,10,0));
		// Any other layoutType leaves the layout unchanged.
		if (layoutType == TWO_COLUMN_LAYOUT) {
			setLayout(new TwoColumnLayout(indentFields), true);
		} else if (layoutType == FOUR_COLUMN_LAYOUT) {
			setLayout(new FourColumnLayout(indentFields), true);
		}
	}

	public void addEditableField(String aLabelText, int aSize, String aCompNamePrefix, Object aDataObject, String getterName, String setterName) {
		String valueName = new String(aCompNamePrefix + "Value");
		// getterName becomes the channel's field name.
		addField(aLabelText, new AFTextField(aSize, valueName), aCompNamePrefix, aDataObject, getterName);
	}

	public void addField(String aLabelText, IAFComponentWrapper aValueControl, String aCompNamePrefix, Object aDataObject, String varName) {
		// Names follow prefix plus suffix. For example, the prefix "size" gives sizeLabel,
		// sizeValue and sizeChannel.
		String labelName = new String(aCompNamePrefix + "Label");
		String channelName = new String(aCompNamePrefix + "Channel");
		// create the attribute display label
		AFLabel label = new AFLabel(aLabelText, labelName);
		// create the value channel; it registers itself with this panel
		new AFChannel(aDataObject, varName, this, channelName);
		// The label goes in before the value control, so the column layouts see alternating
		// label/value pairs.
		add(label);
		add((Component)aValueControl);
	}

	/**
	 * Add a read-only labelled field to this panel.
	 * @param aLabelText java.lang.String
	 * @param aCompNamePrefix java.lang.String
	 * @param aDataObject java.lang.Object
	 * @param getterName java.lang.String
	 */
	public void addReadOnlyField(String aLabelText, String aCompNamePrefix, Object aDataObject, String getterName) {
		String valueName = new String(aCompNamePrefix + "Value");
		// A read-only value is an AFLabel that starts empty.
		addField(aLabelText, new AFLabel("", valueName, true), aCompNamePrefix, aDataObject, getterName);
	}

	public void addSeparator(String aCompName) {
		JSeparator sep = new JSeparator();
		sep.setName(aCompName);
		add(sep);
	}

	/**
	 * Add a title label to this panel.
	 * @param aText the label text
	 * @param aCompName the component name
	 */
	public void addTitle(String aText, String aCompName) {
		AFTitleLabel title = new AFTitleLabel(aText,aCompName);
		add(title);
	}
}
