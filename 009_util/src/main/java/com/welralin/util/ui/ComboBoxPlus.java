package com.welralin.util.ui;

import java.awt.Component;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * A JComboBox whose renderer follows the enabled state of the combo box.
 */
public class ComboBoxPlus extends JComboBox {
public ComboBoxPlus() {
	super();
}
/**
 * @param items java.util.Vector
 */
public ComboBoxPlus(Vector items) {
	super(items);
}
/**
 * @param aModel javax.swing.ComboBoxModel
 */
public ComboBoxPlus(ComboBoxModel aModel) {
	super(aModel);
}
/**
 * @param items java.lang.Object[]
 */
public ComboBoxPlus(Object[] items) {
	super(items);
}
/**
 * Enables or disables the combo box. If there is a renderer associated
 * which is a component, it is enabled or disabled as well.
 * @param enabled boolean
 */
public void setEnabled(boolean enabled)
{
	// The renderer is updated only here. A renderer set later keeps its own enabled state until
	// setEnabled is called again.
	super.setEnabled(enabled);
	// Only renderers that are components can be enabled or disabled.
	if(getRenderer() != null && getRenderer() instanceof Component){
		((Component)getRenderer()).setEnabled(enabled);
	}
}
}
