/*
 * Concrete login dialog that lays out the icon and the name and password fields above the
 * inherited button panel. Its constructor runs after the base constructor, which has already built
 * the fields, buttons, listeners and icon this layout uses. It also short-circuits the directory
 * choice on a standalone node, and the base login handler calls that override.
 */
package com.welralin.anyware.authentication.ui;

import com.welralin.anyware.common.ui.af.component.TwoColumnLayout;
import com.welralin.util.RBundle;
import com.solvino.coordinator.systemMgr.Node;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class LoginDialog extends AbstractLoginDialog {

    public LoginDialog(Frame parent) {
	super(parent);
	
	// Replaces the base bundle, so the title and field labels come from this class's resources
	// while the buttons keep the base texts already set.
	bundle = new RBundle(classForName("com.welralin.anyware.authentication.ui.LoginDialog"));
	setTitle(bundle.getString("loginDialog.title"));

	JPanel mainPanel = new JPanel();
	mainPanel.setLayout(new BorderLayout());

	// createTopPanel reads welralinIcon, which the base constructor has already loaded through
	// loadIcons.
	mainPanel.add(createTopPanel(), BorderLayout.CENTER);
	mainPanel.add(createButtonPanel(), BorderLayout.SOUTH);

        mainPanel.setBorder(new EmptyBorder(12, 12, 12, 12));
	getContentPane().add(mainPanel);
    }

    private JPanel createInputPanel() {
	JPanel inputPanel = new JPanel();
	
	TwoColumnLayout layout = new TwoColumnLayout(false);
	layout.setAVInsets(new Insets(9, 0, 0, 0));
	layout.setHgap(10);
	inputPanel.setLayout(layout);

	inputPanel.add(new JLabel(bundle.getString("userNameLabel")));
	inputPanel.add(loginNameField);
	
	inputPanel.add(new JLabel(bundle.getString("passwordLabel")));
	inputPanel.add(passwordField);

	inputPanel.setBorder(new EmptyBorder(0, 12, 0, 0));
	return(inputPanel);
    }

    private JPanel createTopPanel() {
	JPanel topPanel = new JPanel();
	topPanel.setLayout(new BorderLayout());

	// icon on the left, labels & fields on the right
	JLabel iconLabel = new JLabel(welralinIcon);
	iconLabel.setBorder(new LineBorder(Color.gray));
	topPanel.add(iconLabel, BorderLayout.WEST);
	topPanel.add(createInputPanel(), BorderLayout.CENTER);

	topPanel.setBorder(new EmptyBorder(0, 0, 14, 0));
	return(topPanel);
    }

    /**
     * A standalone node always uses the local directory without looking the name up, so the
     * both-directories prompt never appears there; on other nodes the base lookup decides.
     */
    protected int getDirectoryPreference(String loginName) {
	// default is the local directory (type 1) on standalone node
	return(Node.local().isStandalone() ? 1 :
	       super.getDirectoryPreference(loginName));
    }
    static Class classForName(String s) {
	try {
	    return Class.forName(s);
	} catch (ClassNotFoundException cnfe) {
	    throw new NoClassDefFoundError(cnfe.getMessage());
	}
    }
}
