/*
 * Lets the user pick one of three speeds for an external task and applies the choice to the task.
 * The constructor calls init, which builds three grouped radio buttons, preselects one from the
 * task's current priority and shows the dialog. Each button's listener stores its value in
 * currentSpeed. OK calls changePriority only when that value differs from the starting one and
 * shows any failure in an error box. OK and Cancel both dispose the dialog, and callers read
 * userHitOK and getUserSpeed for the outcome.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.BasePropertyDialog;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.UIToolkit;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.anyware.core.ExternalTask;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class SetTaskSpeedDialog extends BasePropertyDialog {
   /**
    * Holds the TaskFacet class once it is first resolved; the resource bundle below is tied to
    * that class rather than to this dialog.
    */
   static Class taskFacetClass;

   /**
    * Set up during class initialization, so the lookup of TaskFacet through loadClass happens
    * before any dialog is built.
    */
   private static RBundle res = new RBundle((taskFacetClass != null) ? taskFacetClass : (taskFacetClass = loadClass("com.welralin.anyware.core.ui.TaskFacet")), "CoreRB");

   private final static String TASK_SPEED_HELP_TOPIC = "Changing_the_Speed_of_a_Task";

   private Frame parentFrame;
   private boolean hitOK;
   private int originalSpeed;
   private int currentSpeed;
   private JPanel rbPanel = null;
   private JRadioButton low;
   private JRadioButton medium;
   private JRadioButton high;
   private ExternalTask task;

	/**
	 * @param frame parent Frame
	 */
	public SetTaskSpeedDialog(Frame frame, ExternalTask t) {
		super(frame, res.getString("task.dlgTitle"), 11);
		init(frame, t);
	}

	/* Class loading support */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException notFound) {
			// Turns the checked exception into an Error so this can be called from a field
			// initializer.
			throw new NoClassDefFoundError(notFound.getMessage());
		}
	}

	/**
	*
	* Returns user's choice
	*/
	public int getUserSpeed() {
		// Stays equal to the task's starting priority unless a radio button was clicked, and keeps
		// a clicked value even after Cancel.
		return currentSpeed;
	}

	/**
	 *
	 * Inits this dialog box.
	 */
	protected void init(Frame frame, ExternalTask t) {
		hitOK = false;
		task = t;
		// Both start out equal, so pressing OK without a click makes no changePriority call.
		originalSpeed = currentSpeed = t.getPriority();
	   parentFrame = frame;
		// Pressing Enter triggers OK.
		getRootPane().setDefaultButton(okButton);

		/* Create Radio buttons */
		rbPanel = new JPanel();
		ButtonGroup group = new ButtonGroup();
		TitledBorder bdr = new TitledBorder(t.getDisplayString());
		rbPanel.setBorder(bdr);
		rbPanel.setLayout(new BorderLayout());

		low = new JRadioButton(res.getString("task.priorityLow"));
		low.setMnemonic('L');
		medium = new JRadioButton(res.getString("task.priorityMedium"));
		medium.setMnemonic('M');
		high = new JRadioButton(res.getString("task.priorityHigh"));
		high.setMnemonic('H');

		// Init selection
		switch (originalSpeed) {
			case 10 :
				low.setSelected(true);
				break;
			case 5 :
				medium.setSelected(true);
				break;
			default :
				high.setSelected(true);
				break;
		}

		rbPanel.add(low, BorderLayout.NORTH);
		rbPanel.add(medium, BorderLayout.CENTER);
		rbPanel.add(high, BorderLayout.SOUTH);

		// The group keeps exactly one of the three buttons selected.
		group.add(low);
		group.add(medium);
		group.add(high);

		low.addActionListener(new LowListener());
		medium.addActionListener(new MediumListener());
		high.addActionListener(new HighListener());

		// Init OK/Cancel
		super.okButton.addActionListener(new OKAction());
		super.cancelButton.addActionListener(new CancelAction());

		// Init Help
		Help hdl = Help.getInstance();
		hdl.setHelpLink(super.helpButton, TASK_SPEED_HELP_TOPIC);
		hdl.setHelpKeyLink(getRootPane(), TASK_SPEED_HELP_TOPIC);

		setSubject(rbPanel);

		// Show dialog
		pack();
		UIToolkit.cascade(parentFrame, this);
		setVisible(true);
	}

	public boolean userHitOK() {
		return hitOK;
	}

	// Radio button listeners
	public class LowListener implements ActionListener {
		public void actionPerformed(ActionEvent evt) {
			// Matches the value that the switch in init maps to low.
			currentSpeed = 10;
		}
	}

	public class MediumListener implements ActionListener {
		public void actionPerformed(ActionEvent evt) {
			currentSpeed = 5;
		}
	}

	public class HighListener implements ActionListener {
		public void actionPerformed(ActionEvent evt) {
			// Any starting priority other than 10 or 5 also shows as high, but clicking high
			// always stores 0.
			currentSpeed = 0;
		}
	}

	public class OKAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Status stat;
			// Set before the change is attempted, so it is true even when changePriority fails.
			hitOK = true;

			// For example, with a start of 5 and low clicked, currentSpeed is 10 and
			// changePriority(10) is called.
			if ( originalSpeed != currentSpeed) {
					stat = task.changePriority(currentSpeed);
					if (stat.getPrimaryStatus() != Status.STS_SUCCESS) {
						RBundle res = new RBundle(this, "CoreRB");
						String dspl = stat.getPluginDisplayString();
						// Uses the plugin's message when it is non-null and non-empty, and
						// otherwise the general status text.
						String text = (dspl  != null && dspl.length() != 0) ? 
							dspl : stat.getDisplayString();
						MessageBoxPlus.showMessageDialog(ViewManager.getInstance().getActiveWindow(),
							text,
							res.getString("errorDlgTitle"),
							MessageBoxPlus.ERROR_MESSAGE);
					}
		   }
			// Disposes whether or not the change succeeded.
			dispose();
		} // end of actionPerformed
	} // end of OKAction.

	public class CancelAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			// Leaves hitOK false.
			dispose();
		} // end of actionPerformed.
	} // end of CancelAction
}
