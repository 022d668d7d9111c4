package com.welralin.util.ui;

import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.solvino.coordinator.transactionMgr.ChildRemovedEvent;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

/**
 *  Usage:
 *  <ul> <li> A ProgressDialog with a title and message.
 *  <li> Manage the progress bar element, a numeric percent display,
 *	     title bar message, and dialog message.
 *  <li> Add an ICancelListener to get notified if the close button has
 *	     been pressed.
 *  </ul>
 *
 *  ProgressDialog ProgBar = new ProgressDialog("Message", "Title Message");
 *  ProgBar.addCancelListener(this);
 *  ProgBar.setPercent(25);
 *
 *  Details:
 *  - Close button issues a cancelPerformed(ActionEvent) to the ICancelListener.
 *  - Abort button sets the isCanceled() switch.
 *  - Percent can range from 0 to 100.
 *  - Display layout:
 *		<ul>
 *		<li>	Dialog Title bar message:
 *  		<li>   Dialog message:
 *  		<li>   [===>       ]		NN%
 *  		</ul>
 *
 *  - Manage the progress bar.
 *  - A message can be displayed in the titlebar or the dialog box.
 *  @version $Revision$
 *
 */
public class ProgressDialog extends JDialog implements ActionListener, WindowListener {
	//********************************************************
	// Properties
	//********************************************************
	/* Layout oriented properties */
	protected final int iWidth = 400;
	/**
	 * Initial size only; the pack() at the end of Initialize resizes the dialog to its children's
	 * preferred size.
	 */
	protected final int iHeight = 200;

	/* Children */
	protected Frame m_Owner = null;
	protected JLabel m_Msg = null;
	protected JLabel m_Numeric = null;
	protected JLabel m_Status = null;
	protected String m_strMsg = null;
	/**
	 * Null unless given to the five-argument constructor. Initialize passes it to processStatus,
	 * so only "running" or "suspended" enable any button at start.
	 */
	protected String m_strStatus = null;
	protected JProgressBar m_ProgressBar = null;
	protected JButton m_btnClose = null;
	protected JButton m_btnAbort = null;
	protected JButton m_btnSuspendResume = null;

	/* General Operations */
	protected boolean m_bCancel = false;
	/**
	 * Capability flags. A button is enabled only when its flag is set and the current status is
	 * "running" or "suspended".
	 */
	protected boolean m_bAbortable = false;
	protected boolean m_bSuspendable = false;
	protected boolean m_bResumeable = false;
	/**
	 * Set only when Abort is pressed while an abort listener is registered, and cleared by a
	 * "running" or "suspended" status. While it is set, any other status calls the cancel listener
	 * with a null event.
	 */
	protected boolean m_bUserAborted = false;
	protected com.welralin.util.ui.ICancelListener m_CancelListener = null;
	protected com.welralin.util.ui.IAbortListener m_AbortListener = null;
	protected com.welralin.util.ui.ISuspendListener m_SuspendListener = null;
	protected com.welralin.util.ui.IResumeListener m_ResumeListener = null;

	/* Icons */
	protected Icon m_AbortIcon = null;
	protected Icon m_SuspendIcon = null;
	protected Icon m_ResumeIcon = null;
	protected Icon m_CloseIcon = null;
	protected Icon m_TargetIcon = null;

	/* Resource Bundle */
	protected com.welralin.util.RBundle bundle = null;

	//********************************************************
	// Constructors
	//********************************************************
	public ProgressDialog() {
		// The bundle must exist before Initialize, which reads every button label from it.
		bundle = new com.welralin.util.RBundle(loadClass("com.welralin.util.ui.ProgressDialog"), "DefaultRB");
		m_strMsg = bundle.getString("msg.wait");
		Initialize();
	}

	/**
	*  Construct an instance of this class setting the dialog owner as a frame.
	*  @param Owner Frame object that represents the owner of this dialog
	*/
	public ProgressDialog(Frame Owner) {
		super(Owner);
		m_Owner = Owner;
		bundle = new com.welralin.util.RBundle(loadClass("com.welralin.util.ui.ProgressDialog"), "DefaultRB");
		m_strMsg = bundle.getString("msg.wait");
		Initialize();
	}

	/**
	*  Construct an instance of this class setting the dialog owner as a frame
	*  and the title bar with the passed String.
	*  @param Owner Frame object that represents the owner of this dialog
	*  @param strTitle String the message to display in the title bar of this window
	*/
	public ProgressDialog(Frame Owner, String strTitle) {
		// To set modal, add boolean argument 3
		super(Owner);
		m_Owner = Owner;
		bundle = new com.welralin.util.RBundle(loadClass("com.welralin.util.ui.ProgressDialog"), "DefaultRB");
		setTitle(strTitle);
		m_strMsg = bundle.getString("msg.wait");
		Initialize();
	}

	/**
	*  Construct an instance of this class setting the dialog owner as a frame
	*  and singularly the main display with the passed String.
	*  @param Owner Frame object that represents the owner of this dialog
	*  @param strMsg String the message to display in the main label of this window
	*  @param strTitle String the message to display in the title bar of this window
	*/
	public ProgressDialog(Frame Owner, String strMsg, String strTitle) {
		// To set modal, add boolean argument 3
		super(Owner);
		m_Owner = Owner;
		setTitle(strTitle);
		m_strMsg = strMsg;
		// Assigned after the message but still before Initialize, which needs it.
		bundle = new com.welralin.util.RBundle(loadClass("com.welralin.util.ui.ProgressDialog"), "DefaultRB");
		Initialize();
	}

	/**
	*  Construct an instance of this class setting the dialog owner as a frame
	*  and singularly the main display with the passed String.
	*  @param Owner Frame object that represents the owner of this dialog
	*  @param strMsg String the message to display in the main label of this window
	*  @param strTitle String the message to display in the title bar of this window
	*  @param strStatus String a state string that represents the state of this window
	*  @param targetIcon an image icon to place on the top corner of the window
	*/
	public ProgressDialog(Frame Owner, String strMsg, String strTitle, String strStatus, Icon targetIcon) {
		// To set modal, add boolean argument 3
		super(Owner);
		m_Owner = Owner;
		setTitle(strTitle);
		m_strMsg = strMsg;
		m_strStatus = strStatus;
		// Read by Initialize, so it has to be assigned before that call.
		m_TargetIcon = targetIcon;
		bundle = new com.welralin.util.RBundle(loadClass("com.welralin.util.ui.ProgressDialog"), "DefaultRB");
		Initialize();
	}

	/**
	*  Construct an instance of this class setting the title bar with the passed String.
	*  @param strTitle String the message to display in the title bar of this window
	*/
	public ProgressDialog(String strTitle) {
		// No owner, so setLocationRelativeTo(null) in Initialize centers the dialog on the screen.
		setTitle(strTitle);
		bundle = new com.welralin.util.RBundle(loadClass("com.welralin.util.ui.ProgressDialog"), "DefaultRB");
		m_strMsg = bundle.getString("msg.wait");
		Initialize();
	}

	/**
	*  Construct an instance of this class setting the title bar and
	*  singularly the main display with the passed Strings.
	*  @param strMsg String the message to display in the main label of this window
	*  @param strTitle String the message to display in the title bar of this window
	*/
	public ProgressDialog(String strMsg, String strTitle) {
		setTitle(strTitle);
		m_strMsg = strMsg;
		bundle = new com.welralin.util.RBundle(loadClass("com.welralin.util.ui.ProgressDialog"), "DefaultRB");
		Initialize();
	}

	//********************************************************
	// Public Methods
	//********************************************************

	/** ActionPerformed method used as handler for button events and
	 *  invoking appropriate Listeners
	 *  @param e an ActionEvent raised on a button press!
	 */
	public void actionPerformed(ActionEvent e) {
		// Buttons are told apart by action command, which is always the bundle label set in
		// Initialize or processStatus. The Suspend/Resume button switches between two commands.
		if (e.getActionCommand() == bundle.getString("label.Close")) {
			/* if the 'close' button was pressed */
			if (m_CancelListener != null) {
				/* and there is a listener, notify that listener */
				m_CancelListener.cancelPerformed(e);
			}
		} else if (e.getActionCommand() == bundle.getString("label.Abort")) {
			/* if the 'abort' button was pressed */
			if (!m_bUserAborted) {
				/* and the user hasn't already tried to abort */
				m_bCancel = true;
				// The cancel flag is set on the first press even with no abort listener. The
				// repeat guard is armed only when a listener is notified.
				if (m_AbortListener != null) {
					/* and there is a listener, notify that listener */
					m_bUserAborted = true;
					m_AbortListener.abortPerformed(e);
				}
			}
		} else if (e.getActionCommand() == bundle.getString("label.Suspend")) {
			/* if the 'suspend' button was pressed */
			if (m_SuspendListener != null) {
				/* and there is a listener, notify that listener */
				m_SuspendListener.suspendPerformed(e);
			}
		} else if (e.getActionCommand() == bundle.getString("label.Resume")) {
			/* if the 'resume' button was pressed */
			if (m_ResumeListener != null) {
				/* and there is a listener, notify that listener */
				m_ResumeListener.resumePerformed(e);
			}
		}
	}

	/** addAbortListener() Adds Abort Listener method used to get
	 *  notification of an abort!
	 *  @param al an IAbortListener object to be registered
	 *
	 */
	public void addAbortListener(IAbortListener al) {
		// One listener per kind; a second add replaces the first, and passing null acts like
		// remove.
		m_AbortListener = al;
	}

	/** addCancelListener() Add Cancel Listener method used to get
	 *  notification of a cancel.
	 *  @param cl an ICancelListener object to be registered
	 *
	 */
	public void addCancelListener(ICancelListener cl) {
		m_CancelListener = cl;
	}

	/** addResumeListener() Adds Resume Listener method used to get
	 *  notification of a Resume!
	 *  @param rl an IResumeListener object to be registered
	 *
	 */
	public void addResumeListener(IResumeListener rl) {
		m_ResumeListener = rl;
	}

	/** addSuspendListener() Adds Suspend Listener method used to get
	 *  notification of a suspend!
	 *  @param sl an ISuspendListener object to be registered
	 *
	 */
	public void addSuspendListener(ISuspendListener sl) {
		m_SuspendListener = sl;
	}

	/** Utility method for loading a class.
	 *  @param className a String representing the classname to be loaded
	 */
	static Class loadClass(String className) {
		try {
			// Supplies the class the bundle is loaded against. A missing class surfaces as
			// NoClassDefFoundError, so the constructors declare no checked exception.
			return Class.forName(className);
		} catch (java.lang.ClassNotFoundException e) {
			// Convert the checked exception to an unchecked error
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	*  If the abort button has been pressed to end the session;
	*  then true is returned, otherwise false is returned.
	*  @return boolean as the indicator of whether a cancel had ocurred.
	*/
	public boolean isCanceled() {
		// Set by the first Abort press. Nothing in this class resets it, so it stays true for the
		// dialog's life.
		return m_bCancel;
	}

	/** Sets the button enabled and disabled states according to
	 *  current status and settings.
	 *  @param status String describing the status of the dialog
	 */
	private void processStatus(String status) {
		// These defaults apply to every status other than "running" and "suspended": both buttons
		// disabled and the button labeled Suspend.
		boolean enableSuspendResume = false;
		boolean enableAbort = false;
		boolean displaySuspend = true;

		if ("running".equals(status)) {
			// A new run or suspension re-arms the Abort button after an earlier abort.
			m_bUserAborted = false;
			if (m_bSuspendable) {
				enableSuspendResume = true;
			}
			if (m_bAbortable) {
				enableAbort = true;
			}
		} else if ("suspended".equals(status)) {
			m_bUserAborted = false;
			if (m_bResumeable) {
				enableSuspendResume = true;
				// Without resumeable, a suspended task keeps a disabled Suspend button rather than
				// a Resume one.
				displaySuspend = false;
			}
			if (m_bAbortable) {
				enableAbort = true;
			}
		} else if ("terminated".equals(status)) {
			// A task that ends after a user abort is reported to the cancel listener with a null
			// event, so listeners must accept null.
			if (m_bUserAborted) {
				if (m_CancelListener != null) {
					m_CancelListener.cancelPerformed(null);
				}
			}
		} else {
			if (m_bUserAborted) {
				if (m_CancelListener != null) {
					m_CancelListener.cancelPerformed(null);
				}
			}
		}

		/* adjust suspend/resume button */
		if (displaySuspend) {
			// A null icon leaves the button's current icon in place.
			if (m_SuspendIcon != null) {
				m_btnSuspendResume.setIcon(m_SuspendIcon);
			}
			m_btnSuspendResume.setText(bundle.getString("label.Suspend"));
			m_btnSuspendResume.setActionCommand(bundle.getString("label.Suspend"));
		} else {
			if (m_ResumeIcon != null) {
				m_btnSuspendResume.setIcon(m_ResumeIcon);
			}
			m_btnSuspendResume.setText(bundle.getString("label.Resume"));
			m_btnSuspendResume.setActionCommand(bundle.getString("label.Resume"));
		}

		/* adjust buttons */
		m_btnSuspendResume.setEnabled(enableSuspendResume);
		m_btnAbort.setEnabled(enableAbort);

		/* adjust display */
		m_strStatus = status;
		// Shown in parentheses; for example "running" becomes "( running )", and a null status
		// shows as "( null )".
		m_Status.setText(new StringBuffer("( ").append(m_strStatus).append(" )").toString());
	}

	/** Process and display a status change.
	 *  Objects of unrecognized types are ignored.
	 *  @param newStatus Object representing the new status of the dialog
	 */
	public void processStatusChange(Object newStatus) {
		// Strings are used as statuses as they stand. A ChildRemovedEvent counts as completion:
		// 100% and "terminated". Any other type except ObjectUpdatedEvent is ignored.
		if (newStatus instanceof java.lang.String) {
			/* The status is a simple string */
			processStatus((String) newStatus);
		} else if ((newStatus instanceof ObjectUpdatedEvent) || (newStatus instanceof ChildRemovedEvent)) {
			// Do we know the current object type?
			if (newStatus instanceof ChildRemovedEvent) {
				// Update the task's status
				setPercent(100);
				// Update the status display
				processStatus("terminated");
			} else {
				// The event value's toString() is taken as the status, so the value must be
				// non-null.
				Object currentTask = ((ObjectUpdatedEvent) newStatus).getValue();
				processStatus(currentTask.toString());
			}
		}
	}

	/** This method is used to remove the abort listener.
	 *
	 */
	public void removeAbortListener() {
		m_AbortListener = null;
	}

	/** This method is used to remove the cancel listener.
	 *
	 */
	public void removeCancelListener() {
		m_CancelListener = null;
	}

	/** This method is used to remove the resume listener.
	 *
	 */
	public void removeResumeListener() {
		m_ResumeListener = null;
	}

	/** This method is used to remove the suspend listener.
	 *
	 */
	public void removeSuspendListener() {
		m_SuspendListener = null;
	}

	/** Set the passed image as the Icon on the abort button
	 *  @param ab Icon representing the new Icon
	 */
	public void setAbortIcon(Icon ab) {
		m_AbortIcon = ab;
		if ((m_AbortIcon != null) && (m_btnAbort != null)) {
			m_btnAbort.setIcon(m_AbortIcon);
		}
	}

	/** Process abort button state effect by the abortable settings.
	 *  @param ab flag indicating if the dialog is abortable
	 */
	public void setAbortable(boolean ab) {
		// Reapplies the current status so the button states change at once rather than on the next
		// status.
		System.out.println(new StringBuffer("Setting abortable: ").append(ab).toString());
		m_bAbortable = ab;
		processStatus(m_strStatus);
	}

	/** Set the passed image as the Icon on the close button
	 *  @param cl Icon representing the new Icon
	 */
	public void setCloseIcon(Icon cl) {
		m_CloseIcon = cl;
		if ((m_CloseIcon != null) && (m_btnClose != null)) {
			m_btnClose.setIcon(m_CloseIcon);
		}
	}

	/** Set the passed string as the message in the ProgressDialog
	 *  @param strMsg String representing the new message
	 */
	public void setMessage(String strMsg) {
		// Hiding, packing and showing again resizes the dialog to the new text. It also makes a
		// hidden dialog visible.
		setVisible(false);
		m_Msg.setText(strMsg);
		pack();
		setVisible(true);
	}

	/** Set the passed value as the percent to be shown in the
	 *  ProgressDialog progress bar;  0 <= iPercent <= 100.
	 *  @param iPercent int representing the value to be shown
	 */
	public void setPercent(int iPercent) {
		// Values outside 0..100 are ignored without error; for example 150 leaves both the bar and
		// the label as they were. The bar's default 0..100 range makes its value equal the
		// percent.
		if (iPercent > -1 && iPercent < 101) {
			m_ProgressBar.setValue(iPercent);
			m_Numeric.setText(new StringBuffer(String.valueOf(iPercent)).append("%").toString());
		}
	}

	/** Set the passed image as the Icon on the resume button
	 *  @param res Icon representing the new Icon
	 */
	public void setResumeIcon(Icon res) {
		m_ResumeIcon = res;
		// Only applied if the button currently reads Resume. Otherwise the icon is kept for when
		// processStatus switches to Resume.
		if (m_btnSuspendResume != null && m_btnSuspendResume.getText().equals(bundle.getString("label.Resume"))) {
			if (m_ResumeIcon != null) {
				m_btnSuspendResume.setIcon(m_ResumeIcon);
			}
		}
	}

	/** Process resume button state effect by the resumable settings.
	 *  @param res flag indicating if the dialog is resumable
	 */
	public void setResumeable(boolean res) {
		System.out.println(new StringBuffer("Setting resumeable: ").append(res).toString());
		m_bResumeable = res;
		processStatus(m_strStatus);
	}

	/** Set the passed image as the Icon on the suspend button
	 *  @param sus Icon representing the new Icon
	 */
	public void setSuspendIcon(Icon sus) {
		m_SuspendIcon = sus;
		// Only applied if the button currently reads Suspend. Otherwise the icon is kept for when
		// processStatus switches back.
		if (m_btnSuspendResume != null && m_btnSuspendResume.getText().equals(bundle.getString("label.Suspend"))) {
			if (m_SuspendIcon != null) {
				m_btnSuspendResume.setIcon(m_SuspendIcon);
			}
		}
	}

	/** Process suspend button state effect by the suspendable settings.
	 *  @param sus flag indicating if the dialog is suspendable
	 */
	public void setSuspendable(boolean sus) {
		System.out.println(new StringBuffer("Setting suspendable: ").append(sus).toString());
		m_bSuspendable = sus;
		processStatus(m_strStatus);
	}

	/** Set the passed string as the value to be shown in the
	 *  titlebar.
	 *  @param strTitle String to be the titlebar message
	 */
	public void setTitleBar(String strTitle) {
		setTitle(strTitle);
	}

	//********************************************************
	// INTERFACE java.awt.event.WindowListener
	//********************************************************
	public void windowActivated(WindowEvent e) {
	}

	public void windowClosed(WindowEvent e) {
	}

	/**
	 * Closing from the title bar disposes the dialog without notifying any listener.
	 */
	public void windowClosing(WindowEvent e) {
		/* hide and remove self */
		setVisible(false);
		dispose();
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowOpened(WindowEvent e) {
	}

	//********************************************************
	// Protected Methods
	//********************************************************
	protected void Initialize() {
		Panel pnl1 = null;
		Panel pnl2 = null;
		Panel pnl3 = null;
		Panel pnl4 = null;
		Font fontBold = null;
		JPanel contentPane = null;
		JLabel target = null;

		// Every constructor ends here, so constructing a ProgressDialog also shows it.
		setVisible(false);
		setSize(iWidth, iHeight);

		ImageResourceManager im = ImageResourceManager.getInstance();
		// These defaults replace any icons held before. The setXxxIcon methods take effect only
		// after construction.
		m_AbortIcon = im.getIcon(this, IconSpec.getCmdIconName("Delete", IconSpec.SMALL));
		m_SuspendIcon = im.getIcon(this, IconSpec.getCmdIconName("Pause", IconSpec.SMALL));
		m_ResumeIcon = im.getIcon(this, IconSpec.getCmdIconName("Resume", IconSpec.SMALL));
		m_CloseIcon = im.getIcon(this, IconSpec.getCmdIconName("Close", IconSpec.SMALL));

		contentPane = (JPanel) getContentPane();
		contentPane.setBorder(new EmptyBorder(10, 10, 10, 10));
		contentPane.setBackground(Color.lightGray);
		contentPane.setLayout(new BorderLayout(10, 10));

		/* Top */
		pnl1 = new Panel();
		pnl1.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));

		if (m_TargetIcon != null) {
			/* add the icon if one was provided */
			target = new JLabel(m_TargetIcon);
			pnl1.add(target);
		}

		m_Msg = new JLabel(m_strMsg);
		fontBold = new Font("Dialog", Font.BOLD, 14);
		m_Msg.setFont(fontBold);
		pnl1.add(m_Msg);

		contentPane.add(pnl1, "North");

		/* Center */
		pnl2 = new Panel();
		pnl2.setLayout(new BorderLayout(10, 10));

		/* Progress bar */
		m_ProgressBar = new JProgressBar();
		pnl2.add(m_ProgressBar, "North");

		/* Percent and status */
		pnl3 = new Panel();
		pnl3.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));

		// Replaced by setPercent on its first in-range call.
		m_Numeric = new JLabel(" 0% ");
		// FlowLayout ignores the "West" and "Center" constraints; the percent and status labels
		// appear in the order added.
		pnl3.add(m_Numeric, "West");

		m_Status = new JLabel(new StringBuffer("( ").append(m_strStatus).append(" )").toString());
		pnl3.add(m_Status, "Center");

		pnl2.add(pnl3, "Center");

		contentPane.add(pnl2, "Center");

		/* Bottom */
		pnl4 = new Panel();
		pnl4.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));

		// The action command equals the label, which is what actionPerformed matches on.
		m_btnAbort = new JButton(bundle.getString("label.Abort"));
		if (m_AbortIcon != null) {
			m_btnAbort.setIcon(m_AbortIcon);
		}
		m_btnAbort.addActionListener(this);
		m_btnAbort.setActionCommand(bundle.getString("label.Abort"));
		pnl4.add(m_btnAbort);

		m_btnSuspendResume = new JButton(bundle.getString("label.Suspend"));
		if (m_SuspendIcon != null) {
			m_btnSuspendResume.setIcon(m_SuspendIcon);
		}
		m_btnSuspendResume.addActionListener(this);
		m_btnSuspendResume.setActionCommand(bundle.getString("label.Suspend"));
		pnl4.add(m_btnSuspendResume);

		m_btnClose = new JButton(bundle.getString("label.Close"));
		if (m_CloseIcon != null) {
			m_btnClose.setIcon(m_CloseIcon);
		}
		m_btnClose.addActionListener(this);
		m_btnClose.setActionCommand(bundle.getString("label.Close"));
		pnl4.add(m_btnClose);

		contentPane.add(pnl4, "South");

		addWindowListener(this);
		setLocationRelativeTo(m_Owner);

		// Needs the buttons and status label built above. It sets the initial enabled states and
		// status text.
		processStatus(m_strStatus);

		pack();
		setVisible(true);
	}
}
