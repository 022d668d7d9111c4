package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.BasePropertyDialog;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.UIToolkit;
import com.welralin.anyware.common.ui.af.facet.AbstractElementFacet;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.anyware.core.Fan;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.transactionMgr.CommitFailureException;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

// =======================================================================//
/**
 * <b>SetFanSpeedDialog </b>
 * <p>
 * Sets the speed of one or more fans.
 * </p>
 */
// =======================================================================//
public class SetFanSpeedDialog extends BasePropertyDialog
{

	protected RBundle bundle = null; // resource bundle
	private int fanSpeed;

	private List fanFacets = null;

	private JLabel fanSpeedLabel = null;

	private JRadioButton speedOffButton = null;
	private JRadioButton speed1Button = null;
	private JRadioButton speed2Button = null;
	private JRadioButton speed3Button = null;
	private JRadioButton speedFullButton = null;

	private JPanel buttonPanel = null;
	
	private Frame parentFrame = null;

	/**
	 * A combo index maps to the value at that index, so index 0 to 4 gives 0 to 4.
	 */
	private static int fanSpeedValues[] = { 0, 1, 2, 3, 4 }; // values used to represent speed

	/**
	 * Constructor.
 	 * @param aParentFrame the frame on which this dialog depends
	 * @param aFanFacetList list of selected fan facets to set fan speed for
	 */
	public SetFanSpeedDialog(Frame aParentFrame, List aFanFacetList)
	{
		// call superclass constructor to create dialog with OK, Cancel, and Help buttons
		super(aParentFrame, resources.getString("fanSpeedDlgTitle"), 11);
		parentFrame = aParentFrame;
		fanFacets = aFanFacetList;
		// The default is 4, matching the preselected full-speed button. The radio buttons store 0
		// to 4 in the order off, 25, 50, 75 and full.
		fanSpeed = 4;
		
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setBorder(new EmptyBorder(10, 10, 10, 10));
		
		fanSpeedLabel = new JLabel(resources.getString("fanSpeedLabel"));
		panel.add(fanSpeedLabel);
		panel.add(Box.createVerticalStrut(4));

		ButtonGroup buttonGroup = new ButtonGroup();
		
		speedOffButton = new JRadioButton(resources.getString("fanSpeedOff"));
		speedOffButton.setMnemonic('O');
		panel.add(speedOffButton);
		panel.add(Box.createVerticalStrut(BUTTON_OFFSET));
		buttonGroup.add(speedOffButton);
		speedOffButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fanSpeed = 0;
			}
		});

		speed1Button = new JRadioButton(resources.getString("fanSpeed25"));
		speed1Button.setMnemonic('1');
		panel.add(speed1Button);
		panel.add(Box.createVerticalStrut(BUTTON_OFFSET));
		buttonGroup.add(speed1Button);
		speed1Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fanSpeed = 1;
			}
		});

		speed2Button = new JRadioButton(resources.getString("fanSpeed50"));
		speed2Button.setMnemonic('2');
		panel.add(speed2Button);
		panel.add(Box.createVerticalStrut(BUTTON_OFFSET));
		buttonGroup.add(speed2Button);
		speed2Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fanSpeed = 2;
			}
		});

		speed3Button = new JRadioButton(resources.getString("fanSpeed75"));
		speed3Button.setMnemonic('3');
		panel.add(speed3Button);
		panel.add(Box.createVerticalStrut(BUTTON_OFFSET));
		buttonGroup.add(speed3Button);
		speed3Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fanSpeed = 3;
			}
		});

		speedFullButton = new JRadioButton(resources.getString("fanSpeed100"));
		speedFullButton.setMnemonic('F');
		panel.add(speedFullButton);
		buttonGroup.add(speedFullButton);
		speedFullButton.setSelected(true);
		speedFullButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fanSpeed = 4;
			}
		});

		// All controls and listeners must be in place before the visibility call at the end of the
		// constructor, which shows the dialog.
		setSubject(panel);

		// configure the OK button
		okButton.addActionListener(new AssignButtonListener());
		getRootPane().setDefaultButton(okButton);

		// configure the Cancel button
		cancelButton.addActionListener(new CancelButtonListener());

		// set up the help button
		Help.getInstance().setHelpLink(helpButton, USER_HELP_ID);
		pack();
		// The dialog is centered on the given parent frame.
		UIToolkit.center(parentFrame, this);
		this.setVisible(true);
	}
	
	/**
	 * Returns the preferred fan speed. 
	 * @return the fan speed
	 */
	public int getFanSpeed() {
		return fanSpeed;
	}

	/**
	 * Inner class for reacting to fan speed selections on the combo box.
	 */
	class ComboBoxListener implements ItemListener {

		public void itemStateChanged(ItemEvent evt) {
			// get a reference to the combo box
			JComboBox source = (JComboBox)evt.getItemSelectable();
			// retrieve the selected index
			int index = source.getSelectedIndex();
			// handle valid index values
			if ((index >= 0) && (index < fanSpeedValues.length ))
			{
				// set the fan speed accordingly
				fanSpeed = fanSpeedValues[index];
			}
		}
	}

	/**
	 * Inner class for sending the method invocation to the Fan object.
	 * <p>
	 * This class is responsible for performing the desired assignment.
	 * </p>
	 */
	class AssignButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent anEvent)
		{
			boolean failedCommit = false;
			Iterator iter = fanFacets.iterator();
			// Every list entry must be a FanNodeFacet. A commit failure does not stop the loop, so
			// every fan still gets the new speed.
			while (iter.hasNext()) 
			{
				FanNodeFacet fanFacet = (FanNodeFacet) iter.next();
				Fan fan = (Fan) ((AbstractElementFacet) fanFacet).getElement();
				try 
				{
					// A fan facet without an element is skipped and does not count as a failure.
					if (fan != null)
						fan.setFanSpeed(getFanSpeed());
				}
				catch (CommitFailureException e)
				{
					// set flag indicating there was a problem committing the transaction for
					// at least one fan
					failedCommit = true;
				}
			}
			// notify the user the operation was completed
			if (failedCommit)
			{
				// internal error occurred
				RBundle bundle = 
				    new RBundle(this, "CoreRB");
				// A single failed fan turns the whole result into the error message; it does not
				// say which fans failed.
				MessageBoxPlus.showMessageDialog(
					ViewManager.getInstance().getActiveWindow(),
					bundle.getString("err.commitFail.msg"),
					bundle.getString("errorDlgTitle"),
					MessageBoxPlus.ERROR_MESSAGE);
			}
			else
			{
				// show message indicating that the fan speed was successfully set
				MessageBoxPlus.showMessageDialog(
					ViewManager.getInstance().getActiveWindow(),
					resources.getString("fanSpeedSetMsg"),
					resources.getString("fanSpeedDlgTitle"),
					MessageBoxPlus.INFORMATION_MESSAGE);
			}

			// destroy dialog
			dispose();
		}
	}

	/**
	 *	Inner class for canceling the dialog.
	 */
	class CancelButtonListener implements ActionListener
	{
		/**
		 * Closes the dialog without changing any fan.
		 */
		public void actionPerformed(ActionEvent anEvent)
		{
			// destroy dialog
			dispose();
		}
	}

	/**
	 * Static fields are initialized when the class loads, so this bundle is ready when the
	 * constructor passes the title to the superclass.
	 */
	private static RBundle resources =
		new RBundle(class$("com.welralin.anyware.core.ui.SetFanSpeedDialog"), "CoreRB");
    /**
     * The help id is read once, when the class loads.
     */
    private static final String USER_HELP_ID = Help.getInstance().homeID(); 

	// spacing below the buttons in the form
	private static final int BUTTON_OFFSET = 0;

    static Class class$(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
