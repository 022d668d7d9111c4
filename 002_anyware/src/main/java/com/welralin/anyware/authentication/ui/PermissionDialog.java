/*
 * Builds a login dialog for remote access or remote configuration, where the permission type given
 * to the constructor picks the title, the prompt text, the account directory and the node to log
 * in on. The constructor stores the type and node first, then assembles the content.
 * createTopPanel stacks the prompt above a row holding the icon and the name and password fields
 * from createInputPanel, and the inherited button panel goes at the bottom. getDirectoryPreference
 * and getLoginNode turn the type back into a directory choice and a node.
 */
package com.welralin.anyware.authentication.ui;

import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.anyware.common.ui.af.component.TwoColumnLayout;
import com.welralin.util.MultiLineLabel;
import com.welralin.util.RBundle;
import com.solvino.coordinator.systemMgr.Node;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/** 
 * Dialog displayed when a user wants to perform 
 * remote acess from one node to another.
 *
 */
public class PermissionDialog extends AbstractLoginDialog {		     

    /** Remote access permission, asks for a global account */
    public final static int REMOTE_ACCESS = 1;

    /** Remote configuration permission, asks for a global administrator account */
    public final static int REMOTE_CONFIG = 2;

    /** Remote configuration permission, asks for a local account on the login node */
    public final static int REMOTE_CONFIG_LOCAL_ACCOUNT = 3;

    /**
     * Node given to the constructor; getLoginNode returns it only for REMOTE_CONFIG_LOCAL_ACCOUNT
     * and otherwise ignores it in favour of Node.local().
     */
    Node loginNode=null;

    /**
     * Dialog style specified in the constructor.
     */
    private int permissionType;

    /**
     * Defaults the login node to Node.local(), so REMOTE_CONFIG_LOCAL_ACCOUNT then authenticates
     * on the local node.
     */
    public PermissionDialog(Frame f, int pType) { 
	this(f,pType,Node.local());
    }

    public PermissionDialog(Frame f, int pType, Node loginNode) {
	super(f);
	// Strings are looked up through an RBundle keyed on LoginDialog, not on this class.
	bundle = new RBundle(LoginDialog.class);
	// permissionType must be set before createTopPanel runs further down, because that method
	// reads it to choose the prompt message.
	permissionType = pType;
	this.loginNode = loginNode;
	String title;
	
        // The two configuration types share one title; any value other than the three constants
        // yields an empty title.
        switch(permissionType) {        
        case REMOTE_ACCESS:
            title = bundle.getString("remoteAccessPerm.title");
            break;
        case REMOTE_CONFIG:
        case REMOTE_CONFIG_LOCAL_ACCOUNT:
            title = bundle.getString("remoteConfigPerm.title");
            break;
        default:
            title = new String();
        }

        setTitle(title);

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(createTopPanel(),"Center");
        mainPanel.add(createButtonPanel(),"South");
        mainPanel.setBorder(new EmptyBorder(12, 12, 12, 12));

        getContentPane().add(mainPanel);
    }

    private JPanel createInputPanel() {
        JPanel fPanel = new JPanel();
        TwoColumnLayout layout = new TwoColumnLayout(false);
        layout.setAVInsets(new Insets(9, 0, 0, 0));
        layout.setHgap(10);
        fPanel.setLayout(layout);

        fPanel.add(new JLabel(bundle.getString("userAccountLabel")));
        // loginNameField and passwordField are inherited and must already exist here, since the
        // constructor reaches this method through createTopPanel.
        fPanel.add(loginNameField);

        fPanel.add(new JLabel(bundle.getString("passwordLabel")));
        fPanel.add(passwordField);

        fPanel.setBorder(new EmptyBorder(0, 14, 0, 0));
        
        return fPanel;
    }

    private JPanel createTopPanel() {
        JPanel iPanel = new JPanel();
        iPanel.setLayout(new BorderLayout());
        JLabel l = new JLabel(permissionsIcon);
        l.setBorder(new EmptyBorder(2, 0, 0, 0));
        iPanel.add(l,"West");
        iPanel.add(createInputPanel(),"Center");
        iPanel.setBorder(new EmptyBorder(0, 8, 14, 0));

        JPanel panel = new JPanel();
        OneColumnLayout col = new OneColumnLayout(false);
        col.setCompInsets(new Insets(0,0,0,0));
        panel.setLayout(col);
                    
        String msg;
        // Each type has its own prompt, e.g. REMOTE_CONFIG shows the global administrator message;
        // an unknown type gives an empty label.
        switch(permissionType) {
        case REMOTE_ACCESS:
            msg = bundle.getString("permission.msg");
            break;
        case REMOTE_CONFIG:
            msg = bundle.getString("permissionAdmin.msg");
            break;
        case REMOTE_CONFIG_LOCAL_ACCOUNT:
            msg = bundle.getString("permissionLocal.msg");
            break;
        default:
            msg = new String();
        }

        MultiLineLabel ml = new MultiLineLabel(msg);
        ((JComponent)ml).setFont(UIConstants.LARGE_LABEL_FONT);
        panel.add(ml);
        panel.add(iPanel);
        return panel;
    }

    // 1 selects the local directory, 2 the global directory
    public int getDirectoryPreference(String loginName) {
	// loginName is not consulted: REMOTE_ACCESS, REMOTE_CONFIG and any unknown type all return 2,
	// and only REMOTE_CONFIG_LOCAL_ACCOUNT returns 1.
	if (permissionType == REMOTE_CONFIG_LOCAL_ACCOUNT) 
	    return 1;
	else
	    return 2;
    }

    public Node getLoginNode() {
	// Pairs with getDirectoryPreference: a local account is checked on the node the user chose,
	// while global accounts are always checked through the local node.
	if (permissionType == REMOTE_CONFIG_LOCAL_ACCOUNT) 
	    return loginNode;
	else
	    return Node.local();
    }
}
