/*
 * Builds property panels from label and value pairs. Each field adds an AFLabel followed by its
 * value component, and creates an AFChannel that reads the value from aDataObject through the
 * named getter, with this panel passed to it; the channel is not kept in a field here. Component
 * names come from one prefix with Label, Value or Channel appended.
 */
package com.welralin.anyware.common.ui.af.component;

import java.awt.Component;

import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

/**
 * A Container which presents labels and values in two columns, the first for the
 * name of the property (the label) and the second for the value (the value)
 */

public class AFTwoColumnPanel extends AFPanel
{

public AFTwoColumnPanel(boolean indentFields)
{
	super();

	this.setBorder(new EmptyBorder(10, 0, 10, 0));
	
	this.setLayout(new TwoColumnLayout(indentFields), true);	
}
public void addEditableField(String aLabelText, int aSize,
				String aCompNamePrefix, Object aDataObject,
				String getterName, String setterName)
{
	// For the prefix size, the names become sizeValue, sizeLabel and sizeChannel.
	String valueName = new String(aCompNamePrefix + "Value");
	addField (aLabelText, new AFTextField(aSize, valueName),
				aCompNamePrefix, aDataObject, getterName, setterName);
}
public void addField(String aLabelText, IAFComponentWrapper aValueControl,
				String aCompNamePrefix, Object aDataObject,
				String getterName, String setterName)
{
	String labelName = new String(aCompNamePrefix + "Label");
	String channelName = new String(aCompNamePrefix + "Channel");
	AFLabel label = new AFLabel (aLabelText, labelName);
	new AFChannel(aDataObject, getterName, this, channelName);
	// The label is added before its value, matching the label-then-value columns.
	add (label);
	add ((Component)aValueControl);
	
}
public void addReadOnlyField (String aLabelText, int minimumColumns,
				String aCompNamePrefix, Object aDataObject,
				String getterName)
{
	String valueName = new String (aCompNamePrefix + "Value");
	addField(aLabelText, new AFLabel ("", valueName, true, minimumColumns),
				aCompNamePrefix, aDataObject, getterName, null);
}
public void addReadOnlyField (String aLabelText,
				String aCompNamePrefix, Object aDataObject,
				String getterName)
{
	addReadOnlyField(aLabelText, 0, aCompNamePrefix, aDataObject, getterName);
}
/**
 * Separators and titles add one component, where each field adds two.
 */
public void addSeparator (String aCompName)
{
	JSeparator sep = new JSeparator ();
	sep.setName(aCompName);
	add(sep);
}
public void addTitle(String aText, String aCompName)
{
	AFTitleLabel  title = new AFTitleLabel (aText, aCompName);
	add (title);
}
}
