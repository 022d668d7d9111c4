/*
 * Base modal login dialog. login() sizes, positions and shows it, blocks until a button handler
 * hides it, then disposes it and returns the Account it captured. The constructor builds the
 * buttons and wires the listeners: the login button stays disabled until both a trimmed name and a
 * password are present, Enter in either field clicks it, and its handler authenticates through
 * Authenticator. The handler uses the directory chosen by getDirectoryPreference, which subclasses
 * may override. A name that logs in successfully is cached per constructing thread in a shared
 * table, and a third failure ends the dialog as a cancel.
 */
package com.welralin.anyware.authentication.ui;

import com.welralin.anyware.authentication.Account;
import com.welralin.anyware.authentication.Authenticator;
import com.welralin.anyware.common.OsUtilsApi;
import com.welralin.anyware.common.ui.PasswordFieldPlus;
import com.welralin.anyware.common.ui.TextFieldPlus;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.welralin.util.ui.ButtonDescriptor;
import com.welralin.util.ui.OptionPane;
import com.solvino.coordinator.systemMgr.HostSystem;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.uif.GUIUtilities;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public abstract class AbstractLoginDialog extends JDialog {

    public static String fileVersion = "$Revision$";
    
    /**
     * The third failed attempt in one login() call shows the last-attempt message and cancels
     * instead of allowing a retry.
     */
    private static final int MAX_ATTEMPTS = 3;

    protected TextFieldPlus loginNameField =
	new TextFieldPlus(15);

    protected PasswordFieldPlus passwordField =
	new PasswordFieldPlus(15);

    protected JButton cancelButton;

    protected JButton loginButton;

    protected Frame owner;

    protected ImageIcon welralinIcon = null;

    protected ImageIcon permissionsIcon = null;

    protected RBundle bundle;

    /**
     * Set only by the Authenticator.login path. It stays null after a verify-only success, after
     * failures and after cancel, so callers should also check isAuthenticated.
     */
    private Account account = null;
    private int attempt; 
    /**
     * Shared by all dialogs; maps a constructing thread to the last name that logged in
     * successfully from it.
     */
    private static Hashtable userNamesHash = new Hashtable();
    /**
     * This is the thread that ran the constructor, not the event thread that later runs the login
     * handler. It is the key used both to read and to store the cached name.
     */
    private Thread callingThread;
    private boolean userCancelled = false;
    private boolean authenticated = false;

    public AbstractLoginDialog(Frame parent) {

        super(parent, true);

	owner = parent;

	// This bundle supplies the button texts built below; a subclass that replaces the field later
	// does not change them.
	bundle = new RBundle(classForName("com.welralin.anyware.authentication.ui.AbstractLoginDialog"));

	loadIcons();

	loginButton = 
	    (JButton)GUIUtilities.getButton(classForName("javax.swing.JButton"), getLayeredPane(), 
				  bundle.getString("loginButton"), null, 
				  bundle.getString("loginButtonToolTip"), 
				  bundle.getChar("loginButtonAccelerator"));
	// Starts disabled because both fields are empty; the document listener below enables it.
	loginButton.setEnabled(false);
	getRootPane().setDefaultButton(loginButton);
	
	cancelButton = 
	    (JButton)GUIUtilities.getButton(classForName("javax.swing.JButton"), getLayeredPane(), 
				  bundle.getString("cancelButton"), null, 
				  bundle.getString("cancelButtonToolTip"), 
				  bundle.getChar("cancelButtonAccelerator"));
	GUIUtilities.setEscapeButton(getLayeredPane(), cancelButton);

	GUIUtilities.addFocusLoop(this, new Component[] { 
	    loginNameField, passwordField, loginButton, cancelButton 
	    });

	callingThread = Thread.currentThread();
	// A name cached for this thread is prefilled and focus goes to the password field; otherwise
	// focus starts on the name field.
	String hashedUserName = (String)userNamesHash.get(callingThread);
	if (hashedUserName == null) {
	    GUIUtilities.setDefaultFocus(this,loginNameField);	
	} else {
	    loginNameField.setText(hashedUserName);
	    GUIUtilities.setDefaultFocus(this,passwordField);
	}
	GUIUtilities.setCloseButton(this, cancelButton);

	// Swing does nothing on window close; closing is left to what GUIUtilities.setCloseButton
	// wires to the cancel button.
	setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

	// Pressing Enter in either text field clicks the login button.
	ActionListener windowClose = new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
		    loginButton.doClick();
		}
	    };
	((JTextField)passwordField).addActionListener(windowClose);
	((JTextField)loginNameField).addActionListener(windowClose);

	// both fields must have user name and password
	DocumentListener docListener = new DocumentListener() {
		public void changedUpdate(DocumentEvent event) {
		}
		
		public void insertUpdate(DocumentEvent event) {
		    testLoginButton();
		}

		public void removeUpdate(DocumentEvent event) {
		    testLoginButton();
		}

		// A name or a password made only of spaces keeps the button disabled, since both are
		// trimmed first.
		private void testLoginButton() {
		    loginButton.setEnabled(loginNameField.getText().trim().length() > 0 &&
					   getPassword().length() > 0);
		}
	    };
	loginNameField.getDocument().addDocumentListener(docListener);
	passwordField.getDocument().addDocumentListener(docListener);

	cancelButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
		    // Cancel clears the account and hides the dialog, which returns control to the blocked
		    // call in login().
		    account = null;
		    userCancelled = true;
		    setVisible(false);
		};
	    });

	loginButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
		    // Disabled while the attempt runs so that repeated clicks or Enter presses cannot
		    // start a second one.
		    loginButton.setEnabled(false);
		    attempt += 1;

		    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		    String loginName = loginNameField.getText().trim();
		    try {
			int dir = getDirectoryPreference(loginName);
			Node loginNode = getLoginNode();
			// directory type 1 is local
			if (dir == Authenticator.DIR_LOCAL 
			    && loginNode != Node.local()) {
			    // For a local-directory name on a remote login node, only a yes/no verification is
			    // made, so account stays null even when authenticated becomes true.
			    authenticated = 
				Authenticator.verifyLogin(loginName, 
							  getPassword(), dir, 
							  loginNode);
			} else {
			    // In every other case the handler logs in and records an Account; a null result
			    // leaves authenticated as it was.
			    account = Authenticator.login(loginName,
						      getPassword(), dir,
						      loginNode);
			    if (account != null) {
				authenticated = true;
			    }
			}
		    } finally {
			// return cursor to default state
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		    }

		    // if login failed
		    if (!authenticated) {
			// display failure message
			if (attempt == MAX_ATTEMPTS) {
			    // Example: failures on attempts 1 and 2 show loginFailedMessage, while the failure
			    // on attempt 3 shows this message and then clicks cancel, which sets
			    // userCancelled.
			    JOptionPane.showMessageDialog(AbstractLoginDialog.this, 
							  bundle.getString("lastAttemptMessage"),
							  bundle.getString("lastAttemptTitle"),
							  JOptionPane.ERROR_MESSAGE);
			    cancelButton.doClick();
			} else {
			    JOptionPane.showMessageDialog(AbstractLoginDialog.this, 
							  bundle.getString("loginFailedMessage"),
							  bundle.getString("loginFailedTitle"),
							  JOptionPane.ERROR_MESSAGE);
			    // reset focus
			    passwordField.requestFocus();
			}
		    }
		    // if login succeeded
		    else {
			// hash user name in case we ever need it again in
			// this thread
			userNamesHash.put(callingThread, 
					  loginNameField.getText().trim());
			// Hiding the modal dialog lets the blocked call in login() continue.
			setVisible(false);
		    }
		    // Re-enabled after every outcome, including the retry path after a failure.
		    loginButton.setEnabled(true);
		}
	    });

	Node.local().beUiClient();

	setResizable(false);
    }

    /**
     * Stacks a separator above a centered row of the login and cancel buttons, spaced 10 pixels
     * apart, for subclasses to place in their own layout.
     */
    protected JPanel createButtonPanel() {

	JPanel buttonPanel	= new JPanel();
	OneColumnLayout	layout	= new OneColumnLayout(false);
	layout.setSeparatorInsets(new Insets(0, 0, 0, 0));
	buttonPanel.setLayout(layout);

	JPanel controlPanel = new JPanel();
	controlPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 0));

	controlPanel.add(loginButton);
	controlPanel.add(cancelButton);

	controlPanel.setBorder(new EmptyBorder(8, 0, 0, 0));
	JSeparator sep = new JSeparator();
	buttonPanel.add(sep);
	buttonPanel.add(controlPanel);
	return(buttonPanel);
    }

    /**
     * Returns 1 for the local directory or 2 for the global one. A name found in both asks the
     * user: option 1 picks global and any other result picks local. A name found only in global
     * gives 2, and a name found only in local or in neither gives 1.
     */
    protected int getDirectoryPreference(String loginName) {
	// This local bundle, not the dialog's field, supplies the choice labels and the message.
	RBundle bundle = AuthenticationUIResources.getBundle();
	// directory types: 1 is local, 2 is global
	boolean inLocal = Authenticator.isNameInDirectory(loginName, 1);
	boolean inGlobal = Authenticator.isNameInDirectory(loginName, 2);
	int dir;
	if (inLocal && inGlobal) {
	    ImageResourceManager.getInstance().getIcon(
							      classForName("com.welralin.anyware.common.ui.af.component.AFComponentResources"), 
							      IconSpec.getBadgeIconName("Question", IconSpec.LARGE));
	    String l = bundle.getString("local");
	    char la = bundle.getChar("local.accel");
	    
	    String g = bundle.getString("global");
	    char ga = bundle.getChar("global.accel");

	    String msg	= bundle.getString("duplicateAccountMsg");

	    ButtonDescriptor selections[] = {
		new ButtonDescriptor(l, la),
		new ButtonDescriptor(g, ga)
	    };

	    OptionPane op1 = new OptionPane(owner,
					    bundle.getString("localOrGlobal.title"),
					    msg, null,
					    4, selections);

	    op1.centerDialogOn(this);
	    int option = op1.showDialog();
	    dir = (option == 1 ? 
		   2 :
		   1);		    
	} else {
	    dir = (inGlobal ? 2 : 1);
	}
	return(dir);
    }

    public Node getLoginNode() {
	return(Node.local());
    }

    /**
     * Leading and trailing spaces are trimmed, so they never reach Authenticator.
     */
    public String getPassword() {
	return(new String(passwordField.getPassword()).trim());
    }

    public boolean isAuthenticated() {
	return(authenticated);
    }

    public boolean isUserCancelled() {
	return(userCancelled);
    }

    private void loadIcons() {
	
	ImageResourceManager im = ImageResourceManager.getInstance();

	welralinIcon = im.getIcon(classForName("com.welralin.anyware.console.ui.AMCPlugin"), "AnyWare_64.gif");
	permissionsIcon	= im.getIcon(classForName("com.welralin.anyware.authentication.ui.AbstractLoginDialog"), "keys.gif");
    }

    /**
     * attempt is reset here, so each call allows three tries.
     */
    public Account login() {
	attempt = 0;
	pack();
	if (owner != null) {
            GUIUtilities.centeredPosition(this, owner.getBounds());
        } else {
            setLocationRelativeTo(new JButton());
        }

        HostSystem hostSystem = Node.local().getSystem();

        // On Windows the dialog is raised explicitly before the modal setVisible blocks until a
        // handler hides it; on Windows 2000 an extra foreground call by title is made first.
        if (hostSystem.isWindows()) {
            if (hostSystem.isWindows2000()) {
                OsUtilsApi.setWindowForeground(this.getTitle());
            }
            this.toFront();
            this.setVisible(true);
        }
        else {
            this.show();
        }
        // Runs only after the modal dialog has been hidden, either by the cancel path or by a
        // successful login.
        dispose();

	GUIUtilities.removeFocusLoop(this);

	return(account);
    }
    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no
     * catch.
     */
    static Class classForName(String s) {
								try {
								return Class.forName(s);
								} catch (ClassNotFoundException cnfe) {
								throw new NoClassDefFoundError(cnfe.getMessage());
								}
								}
}
