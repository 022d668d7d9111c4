/*
 * Builds the user accounts window. It holds a bordered property panel with the account tabs, add,
 * delete and properties buttons made from CommandFactory commands, help and close buttons, and a
 * status line naming the node's directory role. Each way of closing it clears
 * UserAdministrationViewFacet's current view and disposes this frame: the close button, this
 * window's close box, or the owner window closing. A listener put on the owner is taken off again
 * once this frame has closed.
 */
package com.welralin.anyware.administrator.ui;

import com.welralin.anyware.common.ui.BasePropertyPanel;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.UIToolkit;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.solvino.coordinator.systemMgr.Node;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

/**
 * <p>UserAccountsView class.</p>
 *
 */
public class UserAccountsView extends JFrame
{
    
    /**
     * Help topic used by both the help button and the root pane's help key.
     */
    private static final String USER_ACCOUNT_HELP_ID = "about_the_configurator";

    BasePropertyPanel mainPanel;
    UserAccountPanel accountPanel = null;
    JButton newUserButton, deleteUserButton, propertiesButton,
    	helpButton, closeButton;
    JPanel directoryStatus;
    ImageIcon newUserIcon, deleteIcon, propIcon;

    RBundle bundle = null;
    JFrame owner;

    /**
     * <p>Constructor for UserAccountsView.</p>
     *
     * @param owner a {@link javax.swing.JFrame} object.
     * @param frameTitle a {@link java.lang.String} object.
     * @param iconname a {@link java.lang.String} object.
     */
    public UserAccountsView(JFrame owner, String frameTitle, String iconname) {
	super(frameTitle);
	bundle = new RBundle(UserAccountsView.class, "AdministratorRB");
	this.owner = owner;
	
	// create top-level container and set layout
	mainPanel = new BasePropertyPanel();
	mainPanel.setBorder(new EmptyBorder(12, 12, 12, 12));
	Container cPane = getContentPane();
	cPane.setLayout(new BorderLayout());
	cPane.add(mainPanel, BorderLayout.CENTER);
	// Built before createButtons, so the panel's CommandFactory exists before the static
	// CommandFactory commands are turned into buttons.
	accountPanel = new UserAccountPanel(this);
	accountPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
	mainPanel.setSubject(accountPanel);

	// create bottom status display
	directoryStatus = createDirectoryStatus();
	cPane.add(directoryStatus, BorderLayout.SOUTH);

	createButtons(accountPanel);
	CommandFactory.enableButtons(true);
	// With a null icon name the frame keeps its default icon.
	if(iconname != null) {
	    ImageResourceManager imagemgr = ImageResourceManager.getInstance();
	    Image image = imagemgr.getIcon(UserAccountsView.class, IconSpec.getCmdIconName(iconname, IconSpec.MEDIUM)).getImage();
	    setIconImage(image);
	}
	// Closes this window along with its owner; it is held in a final local so the windowClosed
	// handler below can remove it.
	final WindowAdapter ownerListener = new WindowAdapter() {
	    public void windowClosing(WindowEvent we) {
		UserAdministrationViewFacet.setCurrentView(null);
		dispose();
	    }
	};
	owner.addWindowListener(ownerListener);
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent we) {
		UserAdministrationViewFacet.setCurrentView(null);
		dispose();
	    }
	    // Removing the owner listener once this frame is closed stops the owner from keeping a
	    // reference to a disposed frame.
	    public void windowClosed(WindowEvent we) {
		UserAccountsView.this.owner.removeWindowListener(ownerListener);
	    }
	});
    }

    /**
     * Create buttons.
     *
     * @param accountPanel a {@link com.welralin.anyware.administrator.ui.UserAccountPanel} object.
     */
    protected void createButtons(UserAccountPanel accountPanel) {

	helpButton=UIToolkit.createHelpButton();
	closeButton=UIToolkit.createCloseButton();
	newUserButton = ((Command) CommandFactory.addUser).newJButton();
	deleteUserButton = ((Command) CommandFactory.deleteUsers).newJButton();
	propertiesButton = ((Command) CommandFactory.userProperties).newJButton();

	mainPanel.addTopButton(newUserButton);
	mainPanel.addTopButton(deleteUserButton);
	mainPanel.addTopButton(propertiesButton);
	mainPanel.addBottomButton(helpButton);
	mainPanel.addBottomButton(closeButton);

	Help.getInstance().setHelpLink(helpButton, USER_ACCOUNT_HELP_ID);
	Help.getInstance().setHelpKeyLink(getRootPane(), USER_ACCOUNT_HELP_ID);
	
	// Same clean-up as closing the window: it clears the facet's current view, so the next open
	// builds a fresh window.
	closeButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		UserAdministrationViewFacet.setCurrentView(null);
		dispose();
	    }
	});
    }

    /**
     * <p>createDirectoryStatus.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    protected JPanel createDirectoryStatus() {

        Node localNode = Node.local();
	String s;

	// Standalone and directory manager nodes get fixed text. Any other node gets the member format
	// filled with the directory manager host's display string.
	if (localNode.isStandalone()) {
	   s = bundle.getString("configStatus.standalone");
	} else if (localNode.isDirectoryManager()) {
	   s = bundle.getString("configStatus.dirMgr");
	} else {
	   String fmt = bundle.getString("configStatus.member.msgFmt");
	   String args[] = new String[1];
	   args[0] = localNode.getDirectoryManagerHostDisplayString();
	   s = MessageFormat.format(fmt, args);
	}

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
	JLabel label = new JLabel(s);
	label.setForeground(Color.black);
	label.setFont(UIConstants.PROPERTY_LABEL_FONT);
	label.setBorder(new EmptyBorder(0, 4, 0, 0));

	JSeparator sep = new JSeparator();
	sep.setForeground(Color.gray);
	// Separator on top and status text below it, along the window's bottom edge.
	panel.add(sep, BorderLayout.NORTH);
	panel.add(label, BorderLayout.SOUTH);

	return panel;
    }

    /**
     * <p>getParentFrame.</p>
     *
     * @return a {@link javax.swing.JFrame} object.
     */
    public JFrame getParentFrame() {
	// The frame passed in as owner, which is also the frame watched for closing.
	return owner;
    }
}
