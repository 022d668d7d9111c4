package com.welralin.util.ui;

import com.welralin.util.ImageResourceManager;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**@version $Revision$
*Status Window !
**/
public class SplashStatus extends JDialog {
	// Layout Variables
	private static final int iHeight = 200;
	private static final int iWidth = 400;

	// Reference Count to controll display
	private static int m_iRefCount = 0;

	// Singleton
	private static SplashStatus m_dlgThis = null;

	// Tidbits...
	private JLabel m_Msg = null;

	// Give out graphic
	private static Icon m_Icon = null;

	public static String fileVersion = "$Revision$";

	/**
	 *  @param haveMessage boolean which controls the message display in this dialog
	 *  @param icon which is the Icon to display leftmost in the status window.
	 *  @see ImageResourceManager
	 */
	private SplashStatus(boolean haveMessage, Icon icon) {
		// Construction fidbits...
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		// With DO_NOTHING_ON_CLOSE and the empty windowClosing below, the user cannot close the
		// window; only Close or forceClose remove it.
		setResizable(false);

		// Ignore closing and deactivation of the window.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				/* Closing is ignored. */
			}

			public void windowDeactivated(WindowEvent e) {
				/* Don't bother. */
			}
		});

		// Get an icon to be the default!
		if (icon == null) {
			ImageResourceManager im = ImageResourceManager.getInstance();
			// m_Icon is static, so every new window replaces the icon shared by the class.
			m_Icon = im.getIcon(this, "Yippie.gif");
		} else {
			m_Icon = icon;
		}

		// Create JLabel with Icon
		JLabel Jicon = new JLabel(m_Icon);

		//Perform any first time init...
		m_iRefCount = 0;
		// The constructor runs only from getInstance when no window exists. The count restarts at
		// 0, and getInstance then raises it to 1.
		m_dlgThis = null;

		// Set the reference for the message label
		m_Msg = new JLabel(" ");
		m_Msg.setBorder(new EmptyBorder(10, 10, 10, 10));

		JPanel contentPane = (JPanel) getContentPane();
		if (haveMessage) {
			// Icon on the left, message in the center
			contentPane.add(Jicon, "West");
			contentPane.add(m_Msg, "Center");
			Jicon.setBorder(new EmptyBorder(10, 10, 10, 10));
		} else {
			contentPane.add(Jicon, "Center");
		}

		pack();
		// Center on the screen
		setLocationRelativeTo(null);

	}

	/** Close the window when it's related object has finished its current task.
	 */
	public void Close() {
		synchronized (SplashStatus.class) {
			// Decrement the accounting
			m_iRefCount--;
			// The window is disposed only when the last holder closes; for example, two getInstance
			// calls need two Close calls.
			if (m_iRefCount < 1 && m_dlgThis != null) {
				// At the end!
				m_dlgThis.dispose();
				m_dlgThis = null;
			}
		}
	}

	/** Clean up on a forced close of this window.
	 */
	public synchronized void forceClose() {
		// Reset the accounting
		m_iRefCount = 0;
		// Disposes regardless of outstanding holders. Their later Close calls find no window and
		// only lower the count.
		if (m_dlgThis != null) {
			m_dlgThis.dispose();
			m_dlgThis = null;
		}
	}

	/** Get this instance of the class.
	 *  @param haveMessage a boolean indicator of whether there is to be a message in this window
	 *  @param icon the Icon to display in this window
	 *  @return the shared instance of this window, created if needed
	 */
	public static synchronized SplashStatus getInstance(boolean haveMessage, Icon icon) {
		// Account for another uysage of this window (Simplistic Reference Count...)
		if (m_dlgThis == null) {
			// haveMessage and icon take effect only when a new window is built; later callers get
			// the existing one with its layout.
			m_dlgThis = new SplashStatus(haveMessage, icon);
		}
		m_iRefCount++;
		return m_dlgThis;
	}

	/** Sets up the Message Display (strMsg).
	 *  @param strMsg a String to be displayed in this window
	 */
	public synchronized void setMessage(String strMsg) {
		// The constructor never shows the window; the first setMessage does. Repacking resizes the
		// window to the text.
		setVisible(false);
		m_Msg.setText(strMsg);
		pack();
		setVisible(true);
		toFront();
	}

	/** Sets up the title of this window (strTitle).
	 *  @param strTitle a String to be displayed in this window
	 */
	public synchronized void setTitle(String strTitle) {
		super.setTitle(strTitle);
		toFront();
	}
}
