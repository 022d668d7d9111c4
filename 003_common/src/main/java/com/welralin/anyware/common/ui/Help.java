package com.welralin.anyware.common.ui;

import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;

import javax.help.BadIDException;
import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.AbstractButton;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
* This is a singleton class which lazy initializes
* its instance when the getInstance() method is called.
* The constructor essentially loads the helpset file
* whose name is specified in HELPSET_FILENAME.
*/
public class Help {

	// HelpSet file name
	private static final String HELPSET_FILENAME = "Welralin_SMP_Online_Help.hs";

	//... private Instance
	static Help instance = null;

	// Instance attributes
	String    helpSetFilename = null;
	/**
	 * helpBroker is null whenever the helpset could not be loaded. Every public method checks it
	 * before use.
	 */
	HelpBroker helpBroker = null;
	HelpSet    helpSet = null;
	ActionListener errorAction = null;
	boolean helpInitialized = false;

	// Constructeur sigleton prives
	private Help() {
		super();
		helpSetFilename = HELPSET_FILENAME;
		// Create the java.net.URL of the HelpSet to use
		try
		{
			URL helpSetURL = HelpSet.findHelpSet(this.getClass().getClassLoader(), helpSetFilename);
			if ( helpSetURL == null )
			{
				// When the helpset is missing, the error is shown once here. errorAction is then
				// set so that buttons linked later report the same error when pressed.
				displayErrorDialog();
				errorAction = new PopUpErrorDialog();
				return;
			}
			// Create the HelpBroker object and set the display parameters
			helpSet = new HelpSet(this.getClass().getClassLoader(), helpSetURL);
			helpBroker = helpSet.createHelpBroker();

			try{
				// Set the default help window size.
				helpBroker.setSize(new Dimension(750, 500));
			}
			catch (javax.help.UnsupportedOperationException e)
			{
				// Ignored: the presentation does not support resizing.
			}
			// Initialize the help presentation asynchronously.
			Runnable thread = new InitPresentationThread(this, helpBroker);
			// invokeLater calls run() on the event dispatch thread. This Thread object is never
			// started as a thread of its own.
			SwingUtilities.invokeLater( thread );

		}
		catch (HelpSetException hse)
		{
			hse.printStackTrace();
			displayErrorDialog();
			errorAction = new PopUpErrorDialog();
			return;
		}

	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	static Class helpClass;

	private void displayErrorDialog() {
		RBundle bundle = new RBundle(helpClass !=null ? helpClass : (helpClass=loadClass("com.welralin.anyware.common.ui.Help")));
		Object[] msgArgs = {helpSetFilename};
		// The helpset file name fills placeholder {0} of the message format.
		String errorMsg = MessageFormat.format( bundle.getString("cannotOpen.msgFormat"), msgArgs );
		MessageBoxPlus.showMessageDialog(null,errorMsg, bundle.getString("cannotOpen.title"), javax.swing.JOptionPane.ERROR_MESSAGE);

	}

	/**
	 * Method getHelpLink.
	 * @param aComponent
	 * @return String
	 */
	public String getHelpLink(Component aComponent)
	{
		return CSH.getHelpIDString(aComponent);
	}

	//... public get instance
	public static Help getInstance() {
		// The instance is created on first call. A helpset failure at that point still yields an
		// instance, with no broker.
		if ( instance == null ) {
			instance = new Help();
		}
		return instance;
	}

	public String homeID()
	{
		if ( helpSet == null )return null;
		return helpSet.getHomeID().id;
	}

	public void removeHelpLink(Component aComponent)
	{
		CSH.setHelpSet(aComponent,null);
		CSH.setHelpIDString(aComponent,null);
	}

	public void setHelpKeyLink(JRootPane thePane, String theHelpID) {
		// A null ID or missing broker leaves the pane without a help key, and no error is shown.
		if ( helpBroker==null || theHelpID == null ) {
			return;
		}
		helpBroker.enableHelpKey(thePane,theHelpID,helpSet);
	}

	public void setHelpLink(Component theComp, String theHelpId) {
		if ( helpBroker==null || theHelpId == null ) {
			return;
		}
		helpBroker.enableHelp(theComp,theHelpId,helpSet);
	}

	public void setHelpLink(AbstractButton theButton, String theHelpID) {
		if ( theHelpID == null && helpBroker!=null) {
			return;
		}

		// Without a broker, the button is given errorAction instead, even when theHelpID is null.
		if ( helpBroker !=null )
			helpBroker.enableHelpOnButton(theButton,theHelpID,helpSet);
		else theButton.addActionListener(errorAction);
	}

	public void setLocation(Point theLocation) {
		if ( helpBroker !=null )
			helpBroker.setLocation(theLocation);
	}

	/**
	* Method showHelp.
	* @param theID The ID String of the help page to display.
	* This call causes the help display window to be initialized, if
	* necessary, and put on the screen.  The page display corresponding
	* to the specified ID string (id) is brought on top of any other windows.
	*/
	public void showHelp(String theID)
	{
		if ( helpBroker == null )
		{
			displayErrorDialog();
		}
		else
		{
			// Set current ID, validating it in the process
			try
			{
				helpBroker.setCurrentID( theID );
			}
			catch( BadIDException e )
			{
				// The invalid ID and the file name fill placeholders {0} and {1}. The broker then
				// falls back to the helpset's home page.
				RBundle bundle = new RBundle(helpClass !=null ? helpClass : (helpClass=loadClass("com.welralin.anyware.common.ui.Help")));
				String [] args = { theID, helpSetFilename };
				System.out.println( MessageFormat.format(bundle.getString("invalidID.msgFormat"), args ) );
				helpBroker.setCurrentID( homeID() );
			}

			// Set help page to be displayed
			helpBroker.setDisplayed( true );
		}
	}

	public class PopUpErrorDialog implements ActionListener
	{
		public void actionPerformed(ActionEvent e) {
			displayErrorDialog();
		}
	}

	/**
	 * This is used only as a Runnable, passed to SwingUtilities.invokeLater.
	 */
	public static class InitPresentationThread extends Thread
	{
		private final Help help;
		HelpBroker hb;
		public InitPresentationThread(Help help, HelpBroker hb) {
			this.help = help;
			this.hb = hb;
		}
		public void run() {
			hb.initPresentation();
		}
	}
}
