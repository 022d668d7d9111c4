/*
 * Builds the top-level window for notification settings: a BasePropertyPanel in the center holds a
 * NotificationPanel as its subject, with command buttons above it, Help and Close below it, and a
 * directory-status strip along the bottom edge. The command buttons are made from the shared
 * Command objects in CommandFactory. The view can close three ways: the Close button, this
 * window's own close, or the owner window closing. Each of these clears the current view in
 * NotificationViewFacet, and the listener on the owner is removed again once this frame is
 * disposed.
 */
package com.welralin.anyware.notification.ui;

import com.welralin.anyware.administrator.ui.DMConfigDialog;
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
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

/**
 * Main window for viewing notification properties.
 */
public class SwingNotifierView
    extends JFrame
{
	/**
	 * Help topic shared by the Help button and the keyboard help link on the root pane, so both
	 * open the same page.
	 */
	private static final String NOTIFICATION_ACCOUNT_HELP_ID =
		"Setting_Up_Notification";

	// Components

	BasePropertyPanel mainPanel;
	  NotificationPanel notificationPanel = null;
	/**
	 * Window whose closing also disposes this view; getParentFrame returns it.
	 */
	JFrame				owner;
	
	JButton 			newNotificationButton;
	JButton 			deleteNotificationButton;
	JButton 			propertiesButton;
	JButton				testEmailButton;
	
    JButton        		optionsButton;
	JButton 			helpButton;
	JButton 			closeButton;
	
	JPanel 				directoryStatus;
	
	
    ImageIcon newNotificationIcon;  
	ImageIcon deleteIcon;            
	ImageIcon propIcon;      
	

	RBundle bundle = null;

	
	public SwingNotifierView(JFrame owner, String frameTitle, String iconname)
	{
		super(frameTitle);
		
		bundle = new RBundle(SwingNotifierView.class, "SwingNotifierView_RES");
		
		this.owner = owner;

		mainPanel = new BasePropertyPanel();
		mainPanel.setBorder(new EmptyBorder(12, 12, 12, 12));
		
		Container cPane = this.getContentPane();
		cPane.setLayout(new BorderLayout());
		cPane.add(mainPanel, BorderLayout.CENTER);
		
		// The panel is given this frame, then becomes the subject of mainPanel, which frames it
		// between the top and bottom button rows.
		notificationPanel = new NotificationPanel(this);
		notificationPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		mainPanel.setSubject(notificationPanel);
		
		
		directoryStatus = createDirectoryStatus();
		cPane.add(directoryStatus, BorderLayout.SOUTH);	
		
		createButtons(notificationPanel);

		// Runs after createButtons, once every command button has been created from its shared
		// command.
		CommandFactory.enableButtons(true);

		// Kept in a final local so the windowClosed handler below can remove this exact listener
		// from the owner. Without that removal, the owner would keep a reference to a disposed
		// view and dispose it again when the owner closes.
		final WindowAdapter ownerListener = new WindowAdapter()
			{
				public void windowClosing(WindowEvent we)
				{
					NotificationViewFacet.setCurrentView(null);
					
					dispose();
				}
			};
		owner.addWindowListener(ownerListener);
		
		
		this.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent we)
				{
					// Only the current-view reference is cleared here; the owner-listener cleanup
					// waits for windowClosed, which fires once the frame is actually disposed.
					NotificationViewFacet.setCurrentView(null);
				}
				// A disposed view no longer needs the owner to close it.
				public void windowClosed(WindowEvent we)
				{
					SwingNotifierView.this.owner.removeWindowListener(ownerListener);
				}
			});

		
		// With a null icon name the frame keeps its default icon; otherwise the medium-size
		// command icon of that name is loaded and set.
		if (iconname != null)
        {
            ImageResourceManager imagemgr =
                ImageResourceManager.getInstance();
            
            Image image =
                imagemgr.getIcon(SwingNotifierView.class,
                    IconSpec.getCmdIconName(iconname,
                        IconSpec.MEDIUM)).getImage();
            
            this.setIconImage(image);
        }
	}
	
	
	protected void createButtons(NotificationPanel notificationPanel)
	{
		
		helpButton = UIToolkit.createHelpButton();
		closeButton = UIToolkit.createCloseButton();
		
		// Each button is produced by its shared Command from CommandFactory; the order of the
		// addTopButton calls below sets the order in which the buttons appear.
		newNotificationButton =
			((Command) CommandFactory.addUser).newJButton();
		
		deleteNotificationButton =
			((Command) CommandFactory.deleteUsers).newJButton();
		
		propertiesButton =
			((Command) CommandFactory.userProperties).newJButton();
		
		testEmailButton =
			((Command) CommandFactory.testEmail).newJButton();
		
		optionsButton =
			((Command) CommandFactory.options).newJButton();
		
		
		mainPanel.addTopButton(newNotificationButton);
		mainPanel.addTopButton(deleteNotificationButton);
		mainPanel.addTopButton(propertiesButton);
		mainPanel.addTopButton(testEmailButton);
		mainPanel.addTopButton(optionsButton);
		mainPanel.addBottomButton(helpButton);
		mainPanel.addBottomButton(closeButton);
		
		Help.getInstance().setHelpLink(helpButton,
	    	NOTIFICATION_ACCOUNT_HELP_ID);
		Help.getInstance().setHelpKeyLink(this.getRootPane(),
		    	NOTIFICATION_ACCOUNT_HELP_ID);
		
		// Closing through the button follows the same path as the owner closing: clear the current
		// view first, then dispose, which also leads to windowClosed removing the owner listener.
		closeButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				NotificationViewFacet.setCurrentView(null);
			
				dispose();				
			}
		});	
	}
	
	
	protected JPanel createDirectoryStatus()
	{
		JPanel panel;
		JLabel label;
		JSeparator sep;
		String s;
		
		
		// This local bundle shadows the bundle field and reads the administrator resources, where
		// the directory status strings are kept.
		RBundle bundle = new RBundle(DMConfigDialog.class,
		"AdministratorRB");
		s = null;
		// The checks run in order and the first that holds wins, so a master directory node is
		// reported as such before any other state is tested; the unknown string is used when none
		// of the checks apply.
		if (NodeInfo.isMasterDirectory())
		{
		s = bundle.getString("configStatus.dirMgr");
		}
		else if (NodeInfo.connectedToMasterDirectory())
		{
		// The member message gets the directory manager's host display string as its only
		// argument, argument 0.
		String fmt = bundle.getString("configStatus.member.msgFmt");
		String arg[] = { Node.local()
		.getDirectoryManagerHostDisplayString()};
		s = MessageFormat.format(fmt, arg);
		}
		else if (NodeInfo.isStandalone())
		{
		s = bundle.getString("configStatus.standalone");
		}
		else
		{
		s = bundle.getString("configStatus.unknown");
		}
	
		panel = new JPanel();
		panel.setLayout(new BorderLayout());
	
		label = new JLabel(s);
		label.setForeground(Color.black);
		label.setFont(UIConstants.PROPERTY_LABEL_FONT);
		label.setBorder(new EmptyBorder(0, 4, 0, 0));
	
		sep = new JSeparator();
		sep.setForeground(Color.gray);
	
		// The separator goes above the label so the status line is set apart from the main panel.
		panel.add(sep, BorderLayout.NORTH);
		panel.add(label, BorderLayout.SOUTH);
	
		return (panel);
	}

	
	/**
	 * Get the parentFrame.
	 * @return JFrame
	 */
	public JFrame getParentFrame(){return owner;}
	
}
