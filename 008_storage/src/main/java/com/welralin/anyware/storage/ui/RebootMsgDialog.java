package com.welralin.anyware.storage.ui;

import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.welralin.util.ui.ButtonDescriptor;
import com.welralin.util.ui.OptionPane;

import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Reboot notice with a single OK button and a "don't show again" checkbox. Read getCheckBoxState
 * after the constructor has shown the dialog.
 */
public class RebootMsgDialog {
	/**
	 * This variable will be set to true if the check box has been turned
	 * on, or false if the check box has been turned off.  This variable
	 * is set by the inner MyCheckBoxListener class.
	 */
	private boolean checkBoxState = false;
	/**
	 * This field initializer runs before the constructor body, so the bundle is ready when the
	 * message is built.
	 */
	private RBundle bundle = new RBundle(
			(rebootMsgDialogClass != null) ? rebootMsgDialogClass
					: (rebootMsgDialogClass = loadClass("com.welralin.anyware.storage.ui.RebootMsgDialog")),
			"StorageRB");

	// Class variables
	static Class rebootMsgDialogClass;
	static Class buttonLayoutClass;

	public RebootMsgDialog(String title, String operation, JFrame aParent) {
		// Set the dialog msg.
		String template = bundle.getString("createReconfigRebootMsg.text");

		String[] objArgs = { operation };
		// The operation text replaces {0} in the reboot message template.
		String msg = MessageFormat.format(template, objArgs);

		// Set the buttons.
		String buttonText = bundle.getString("ok.button");
		char buttonMnemonic = bundle.getChar("ok.button.accel");
		Icon okIcon = ImageResourceManager.getInstance().getIcon(
				(buttonLayoutClass != null) ? buttonLayoutClass
						: (buttonLayoutClass = loadClass("com.welralin.anyware.common.ui.af.component.ButtonLayout")),
				IconSpec.getCmdIconName("OK", IconSpec.SMALL));

		ButtonDescriptor[] buttonDesc = new ButtonDescriptor[1];

		buttonDesc[0] = new ButtonDescriptor(buttonText, buttonMnemonic,
				okIcon);

		// Make the dialog.
		OptionPane optPanel = new OptionPane(aParent, title, msg,
				createCheckBoxPanel(), 2, buttonDesc);
		optPanel.setDefaultButton(0);
		optPanel.showDialog();
	}

	// Loads a class by name, rethrowing a missing class as NoClassDefFoundError
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * Create a panel that holds the checkbox.
	 * 
	 * @return the checkbox panel
	 */
	private JPanel createCheckBoxPanel() {
		// Create the checkbox.
		JCheckBox checkBox = new JCheckBox(bundle.getString("dontShowAgain.text"));
		checkBox.setMnemonic(bundle.getChar("rebootMsg.CheckBox.accel"));
		checkBox.addItemListener(new MyCheckBoxListener());

		JPanel chkBoxPanel = new JPanel();
		chkBoxPanel.setLayout(new GridLayout(1, 1));
		chkBoxPanel.add(checkBox);

		return chkBoxPanel;
	}

	/**
	 * Accessor to return the state of the check box.
	 * 
	 * @return true if the check box is checked
	 */
	public boolean getCheckBoxState() {
		return checkBoxState;
	}

	class MyCheckBoxListener implements ItemListener {
		public void itemStateChanged(ItemEvent anEvent) {
			// Flips the flag on every item event rather than reading the checkbox. It starts false
			// and relies on the box starting unchecked.
			if (checkBoxState) {
				checkBoxState = false;
			} else {
				checkBoxState = true;
			}
		}
	}

}
