package com.welralin.anyware.common.ui.af.component;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Utility dialog box that displays a message and an OK button.
 *
 */
public class MessageDialog
extends JDialog
implements ActionListener
{
    /**
     * Constructor.
     *
     * @param aParent      The parent frame for this dialog.
     * @param aTitle       The title for this dialog.
     * @param aMsg         A component representing the message to display.
     * @param aButtonText  The text to appear on the OK button.
     */
    public MessageDialog(Frame aParent, String aTitle, Component aMsg, String aButtonText)
    {
        // Create modal dialog box with specified parent, and
        // dispose on close.
        //
        super(aParent, aTitle, true);
        // Closing from the title bar disposes the dialog, the same as pressing the button, so
        // either path ends the modal wait.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setResizable(false);

		JPanel thePanel = new JPanel();
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		thePanel.setLayout(layout);

		// One constraints object is reused for every child; GridBagLayout stores a copy on
		// setConstraints, so later changes leave earlier children as they were.
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridx = 0;
		constraints.gridy = 0;
		// REMAINDER makes each child fill its row, stacking message, separator and button in one
		// column.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.gridheight = 1;
		constraints.weightx = 1;
		layout.setConstraints(aMsg, constraints);
		thePanel.add(aMsg);

		JSeparator sep = new JSeparator();
		constraints.fill = GridBagConstraints.HORIZONTAL;
		// Leaves 10 pixels above the separator and 5 below it.
		constraints.insets = new Insets(10,0,5,0);
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.gridheight = 1;
		layout.setConstraints(sep, constraints);
		thePanel.add(sep);

		JButton okButton = new JButton(aButtonText);
		constraints.gridy = 2;
		constraints.fill = GridBagConstraints.NONE;
		// Clears the separator's gap so the button does not inherit it.
		constraints.insets = new Insets(0,0,0,0);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		// Marks the button as the last row.
		constraints.gridheight = GridBagConstraints.REMAINDER;
		layout.setConstraints(okButton, constraints);
		okButton.addActionListener(this);
		thePanel.add(okButton);

		GridBagLayout dialogLayout = new GridBagLayout();
		getContentPane().setLayout(dialogLayout);

		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.gridheight = GridBagConstraints.REMAINDER;
		// Gives a 10 pixel margin on the left, right and top, and 5 at the bottom, between the
		// dialog edge and the panel.
		constraints.insets = new Insets(10, 10, 5, 10);
		dialogLayout.setConstraints(thePanel, constraints);

		// The constructor neither packs nor shows the dialog.
		getContentPane().add(thePanel);
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent event)
    {
        // Remove dialog (only the OK button sends events).
        //
        dispose();
    }

}
