package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.common.ui.ColorTabbedPane;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.UIToolkit;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.anyware.middleware.ITransactionManager;
import com.welralin.anyware.middleware.TransactionStatus;
import com.welralin.anyware.middleware.coordinator.CoordinatorTransactionManager;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.welralin.util.ui.MessageBoxPlusException;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transporter.ConnectionFailureException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * Tabbed property dialog with OK, Cancel, Apply, Help and Refresh buttons.
 */
public class PropertyDialog extends JDialog
{
  private static final int INSET_EDGE = 10;
  private static final int INSETV     = 10;
  private static final int INSET      = 5;

  private static final String HELP_VIEW_PROPERTIES = new String("viewing_properties");
    // Tag for view properties help

  IWindowView parentView  = null;
  RBundle     bundle      = null; // the AF Component resource bundle
  String      subjectName = null; // the name of the thing being viewed, to tell the user
  Icon        subjectIcon = null; // The icon representing the thing being viewed

  Icon    refreshIcon;
  Icon    refresh1Icon;
  Icon    refresh2Icon;
  Icon    okIcon;
  Icon    cancelIcon;
  Icon    applyIcon;
  Icon    helpIcon;

  JLabel subjectLabel = null;
  ColorTabbedPane tabbedPane = null;
  JPanel  iconPanel   = null;

  JPanel  buttonPanel = null;
  JButton okButton = null;
  JButton cancelButton = null;
  JButton applyButton = null;
  JButton refreshButton = null;
  JButton helpButton =null;

  Frame parentFrame = null;
  Object transaction = null;

  Vector afPanels;
  ITransactionManager tMgr;
  EnableApplySwitch applySwitch;

  static Class propertyDialogClass;

//------------------------------------------------------------------------------
  public PropertyDialog(Window a_parent_win,
                        String a_dialog_name,
                        Vector a_panel_collection)
  {
    this(a_parent_win, a_dialog_name, a_panel_collection, null, null);
  }

//------------------------------------------------------------------------------
  public PropertyDialog(Window a_parent_win,
                        String a_dialog_name,
                        Vector a_panel_collection,
                        final String a_subject_name,
                        final Icon a_subject_icon)
  {
    // The parent window must be a JFrame; any other Window type fails this cast. The same cast is
    // repeated below to read the location.
    super((JFrame)a_parent_win, a_dialog_name, false);

    setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    // Find the IWindowView associated with the parent window. If it is
    // non-null, register as its child and disable its commands.
    parentView = ViewManager.getViewForWindow(a_parent_win);
    // The child count raised here is lowered again by decrementChildCount in dispose.
    if (parentView != null)
    {
      parentView.incrementChildCount();
      parentView.getCmdRegistry().disableAll();
    }

    JPanel s_panel = new JPanel();
    BorderLayout b_layout;
    tMgr = CoordinatorTransactionManager.getInstance();

    subjectName = a_subject_name;
    subjectIcon = a_subject_icon;

    // Only AF panels take part in commit, refresh, error notification and transactions. Other
    // panes are only displayed.
    afPanels = extractAFPanels(a_panel_collection);

    //
    // set the window location
    //
    parentFrame = (JFrame)a_parent_win;
    Point pf_loc = parentFrame.getLocation();
  	// Opens offset by 50 pixels from the parent's top-left corner, e.g. a parent at (100, 80) puts
  	// the dialog at (150, 130).
  	setLocation(new Point(pf_loc.x + 50, pf_loc.y + 50));
    bundle = AFComponentResources.getBundle();
    loadIcons();
    setResizable(false);

    b_layout  = new BorderLayout();
    s_panel.setLayout(b_layout);

    buttonPanel = createButtonPanel();
    TabPaneDefinition tabPaneDef = null;
    JPanel tabPane = null;

    // With no panels there is no tabbed pane, icon panel or refresh button, and no transaction is
    // started. doCommit then returns false at once, so OK simply closes.
    if ( a_panel_collection.size() > 0 )
    {

      tabbedPane = new ColorTabbedPane();

      //
      // Add the component's panels to the TabbedPane
      //
      Enumeration enumeration = a_panel_collection.elements();

      while ( enumeration.hasMoreElements() )
      {
        tabPaneDef = (TabPaneDefinition)enumeration.nextElement();
        tabPane = tabPaneDef.getPane();
        tabbedPane.addTab(tabPaneDef.getTitle(), tabPane);
        if (tabPane instanceof AFPanel)
        {
          AFPanel afpanel = (AFPanel)tabPane;
          // applySwitch is already set, because createButtonPanel ran above.
          afpanel.setApplyStateListener(applySwitch);
          afpanel.setPropertyDialog(this);
        }

      } //end of while

      // Needs afPanels, which is set above, so that every AF panel receives the transaction.
      startNewTransaction();
      // subjectName and subjectIcon must be set before this call, because createIconPanel tests
      // the fields rather than its parameters.
      iconPanel = createIconPanel(a_subject_name, a_subject_icon);
      s_panel.add(iconPanel, BorderLayout.NORTH);
      s_panel.add(tabbedPane, BorderLayout.CENTER);
   } //end of if
  else
  {
    JLabel no_props = new JLabel(bundle.getString("labelNoProperties"));
    s_panel.add(no_props, BorderLayout.CENTER);
  }

  JPanel p_panel = new JPanel();
  s_panel.setBorder(new CompoundBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED), new EmptyBorder(INSETV, INSETV, INSETV, INSETV)));
  p_panel.setBorder(new EmptyBorder(12, 12, 12, 12));
  buttonPanel.setBorder(new EmptyBorder(0, 12, 0, 0));
  p_panel.setLayout(new BorderLayout());
  p_panel.add(s_panel, BorderLayout.CENTER);
  p_panel.add(buttonPanel, BorderLayout.EAST);

  getContentPane().setLayout(new BorderLayout());
  getContentPane().add(p_panel,BorderLayout.CENTER);

  // Hook up listeners to the commit buttons
  ActionListener al = new OKAction();

  okButton.addActionListener(al);
  okButton.setDefaultCapable(true);
  // Enter presses OK from anywhere in the dialog, except on the refresh button, which binds Enter
  // to itself.
  getRootPane().setDefaultButton(okButton);

  al = new CancelAction();
  cancelButton.addActionListener(al);
  // Escape closes without committing; dispose then terminates the open transaction.
  cancelButton.registerKeyboardAction(al,
                              "cancel",
                              KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                              JComponent.WHEN_IN_FOCUSED_WINDOW);
  al = new ApplyAction();
  applyButton.addActionListener(al);

  al = new HelpAction();
  helpButton.addActionListener(al);
  helpButton.registerKeyboardAction(al,
                              "help",
                              KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
                              JComponent.WHEN_IN_FOCUSED_WINDOW);

  // doClick runs RefreshAction at once, but only when the refresh button exists, which means at
  // least one tab was added. It terminates the transaction started above, starts another and
  // leaves Apply disabled.
  refresh();

} // --------------end PropertyDialog constructor ----------------------------

  static Class classForName(String s)
  {
    try
    {
      return Class.forName(s);
    }
    catch(ClassNotFoundException classnotfoundexception)
    {
      // Turns the checked lookup failure into an Error, so the call can sit inside an expression.
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  } // classForName --------------------------------------------------------------


//------------------------------------------------------------------------------
  private void close()
  {
    dispose();
  }

//------------------------------------------------------------------------------
/**
 * Create the button panel
 */
  private JPanel createButtonPanel()
  {
    okButton = UIToolkit.createOKButton();
    cancelButton = UIToolkit.createCancelButton();
    applyButton = UIToolkit.createApplyButton();
    helpButton = UIToolkit.createHelpButton();
    // Created here so it already exists when the constructor hands it to each AFPanel as
    // apply-state listener. It drives the OK and Apply buttons created just above.
    applySwitch = new EnableApplySwitch(okButton, applyButton);

    JPanel button_panel = new JPanel();
    GridBagLayout gb_layout = new GridBagLayout();
    GridBagConstraints gb_cons = new GridBagConstraints();
    button_panel.setLayout(gb_layout);
    JSeparator separator;

    separator = new JSeparator();
    gb_cons.anchor  = GridBagConstraints.NORTH;
    gb_cons.fill    = GridBagConstraints.HORIZONTAL;
    gb_cons.gridx   = 0;
    gb_cons.gridy   = 0;
    gb_cons.gridwidth   = GridBagConstraints.REMAINDER;
    gb_cons.gridheight  = 1;
    gb_cons.insets  = new Insets(0, 0, 0, 0);
    gb_cons.weightx = 1.0;
    gb_cons.weighty = 0;
    gb_layout.setConstraints(okButton, gb_cons);
    button_panel.add(okButton);

    gb_cons.anchor  = GridBagConstraints.NORTH;
    gb_cons.fill    = GridBagConstraints.HORIZONTAL;
    gb_cons.gridx   = 0;
    gb_cons.gridy   = 1;
    gb_cons.gridwidth   = GridBagConstraints.REMAINDER;
    gb_cons.gridheight  = 1;
    gb_cons.insets  = new Insets(6, 0, 0, 0);
    gb_cons.weightx = 1.0;
    gb_cons.weighty = 0;
    gb_layout.setConstraints(cancelButton, gb_cons);
    button_panel.add(cancelButton);

    gb_cons.anchor  = GridBagConstraints.NORTH;
    gb_cons.fill    = GridBagConstraints.HORIZONTAL;
    gb_cons.gridx   = 0;
    gb_cons.gridy   = 2;
    gb_cons.gridwidth   = GridBagConstraints.REMAINDER;
    gb_cons.gridheight  = 1;
    gb_cons.insets  = new Insets(6, 0, 0, 0);
    gb_cons.weightx = 1.0;
    // Only the Apply row takes extra vertical space. Because Apply is anchored NORTH, the gap
    // opens between Apply and Help, which keeps Help at the bottom.
    gb_cons.weighty = 1.0;
    gb_layout.setConstraints(applyButton, gb_cons);
    button_panel.add(applyButton);

    gb_cons.anchor  = GridBagConstraints.NORTH;
    gb_cons.fill    = GridBagConstraints.HORIZONTAL;
    gb_cons.gridx   = 0;
    gb_cons.gridy   = 3;
    gb_cons.gridwidth   = GridBagConstraints.REMAINDER;
    gb_cons.gridheight  = GridBagConstraints.REMAINDER;
    gb_cons.insets  = new Insets(6, 0, 0, 0);
    gb_cons.weightx = 1.0;
    gb_cons.weighty = 0;
    gb_layout.setConstraints(helpButton, gb_cons);
    button_panel.add(helpButton);

    return button_panel;
  }  // end createButtonPanel


//------------------------------------------------------------------------------
/**
 * Create and populate the icon panel , which deals with this
 * boundary's name and icon , as well as the refresh functionality.
 *
 * @param a_subject_name  The subject's name
 * @param a_subject_icon The icon associated with the subject, may be null
 */

  private JPanel createIconPanel(final String a_subject_name,
                                 final Icon a_subject_icon)
  {
    int           component_ind = 0;
    GridBagConstraints  gb_cons = new GridBagConstraints();
    GridBagLayout   gb_layout = new GridBagLayout();
    JPanel        i_panel = new JPanel();

    i_panel.setLayout(gb_layout);

    //
    // create the icon and the name of the boundary to be viewed
    //
    if ( subjectName != null && subjectIcon != null )
    {
      // The label is added only when both name and icon are non-null. It then takes column 0 and
      // the refresh button moves to column 1.
      subjectLabel = new JLabel(a_subject_name);
      subjectLabel.setHorizontalAlignment(JLabel.LEFT);
      subjectLabel.setIcon(a_subject_icon);
      subjectLabel.setBorder(new EmptyBorder(0, 8, 0, INSETV * 3));
      gb_cons.anchor      = GridBagConstraints.WEST;
      gb_cons.fill    = GridBagConstraints.NONE;
      gb_cons.gridx   = component_ind++;
      gb_cons.gridy   = 0;
      gb_cons.gridwidth   = 1;
      gb_cons.gridheight  = GridBagConstraints.REMAINDER;
      gb_cons.insets      = new Insets(0, 0, 0, 0);
      gb_cons.weightx     = 0;
      gb_cons.weighty     = 0;
      gb_layout.setConstraints(subjectLabel, gb_cons);
      i_panel.add(subjectLabel);

    } //end if ( subject_name

    //
    // create the refresh button with its action
    //
    refreshButton = new JButton(bundle.getString("refresh.button"), refreshIcon);
    refreshButton.setToolTipText(bundle.getString("refresh.tooltip"));
    refreshButton.setMnemonic(bundle.getChar("refresh.accel"));
    gb_cons.anchor      = GridBagConstraints.EAST;
    gb_cons.fill        = GridBagConstraints.NONE;
    gb_cons.gridx       = component_ind;
    gb_cons.gridy       = 0;
    gb_cons.gridwidth   = GridBagConstraints.REMAINDER;
    gb_cons.gridheight  = GridBagConstraints.REMAINDER;
    gb_cons.insets      = new Insets(0, 0, 0, 0);
    gb_cons.weightx     = 1.0;
    gb_cons.weighty     = 0;
    gb_layout.setConstraints(refreshButton, gb_cons);
    i_panel.add(refreshButton);

    // hook up listener to the refresh button
    ActionListener al = new RefreshAction();
    refreshButton.addActionListener(al);
    // WHEN_FOCUSED means Enter refreshes only while this button has focus. Elsewhere Enter reaches
    // the default OK button.
    refreshButton.registerKeyboardAction(al,
                                          "refresh",
                                          KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
                                          JComponent.WHEN_FOCUSED);

    i_panel.setBorder(new EmptyBorder(0, 0, 6, 0));
    return i_panel;

  } // createIconPanel ---------------------------

//------------------------------------------------------------------------------
  public void dispose()
  {
    // let the parent view know this child window is gone
    if (parentView != null)
    {
      parentView.decrementChildCount();
    }

    // Terminates the current transaction on every close path, including Cancel and OK after a
    // successful commit.
    if (transaction != null)
    {
      tMgr.terminate(transaction);
    }

    super.dispose();
  }

//------------------------------------------------------------------------------
/**
 * Do the commit of all apply steps in the property dialog. Returns true if
 * the window has to stay open because a validation or write failed.
 */
 private boolean doCommit()
 {
  boolean readyToCommit    = true;
  boolean keepWindowOpen   = false;

  // Returning false lets OK close a dialog that has no tabs.
  if ( tabbedPane == null )
	  return false;

  // The default cursor is restored before returning, unless a call in between throws.
  setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

  //
  // loop through all the panels in the dialog ...
  //
  Enumeration enumeration = afPanels.elements();

  while ( enumeration.hasMoreElements() )
  {
    AFPanel panel = (AFPanel)enumeration.nextElement();
		
	  //
	  // call the pre-validate step
	  //
    readyToCommit = readyToCommit && panel.applyChanges();

  }   // ------  end while ( enumeration.hasMoreElements() )

  // If not ready to commit because one or more of
	// the applyChanges steps return false, display
	// the failure and set keepWindowOpen to true.

	if (!readyToCommit)
  {
	  String[] applyFailMsg   = bundle.getStringArray("applyFailure.msg");
	  String applyDialogTitle = bundle.getString("applyFailure.title");

	  //
		// display the reason commit has failed (to the user)
		//
	  try
	  {
	    MessageBoxPlus.showMessageDialog(this,
		                                 applyFailMsg,
		                                 applyDialogTitle,
			                               0);
	  }
	  catch (MessageBoxPlusException e)
	  {
	    AFTraceObject.getInstance().trace("Caught MessageBoxPlusException " +
                                        "- could not show readToCommit " +
                                        "Failure message");
	  }

	  keepWindowOpen = true;
  }
  else
  {
    //
    // commit the transaction; its status tells success or failure.
	  //
	  TransactionStatus commitStatus = tMgr.commit(transaction);

	  // Status 0 is success. Statuses 1, 2 and 3 select the commit-failure, update-conflict and
	  // connection-failure messages.
	  if ( commitStatus.getStatus() == TransactionStatus.SUCCESS )
	  {
	    // Commit succeeded. Refresh the values and reset the Buttons
      readProperties();
	    // Clears the registered channels and disables Apply, since the committed values have just
	    // been re-read.
	    applySwitch.reset();
    }
	  else
    {
	    // Commit failed. Refresh the properties and notify each panel of the
		  // error state so they can handle any special errors.
		  // Do this before displaying the error message.

		  String failMsg = null;
	      String failTitle = null;
		  switch (commitStatus.getStatus())
			{
		    case TransactionStatus.COMMIT_FAILURE:
		      failMsg   = bundle.getString("commitFailure.msg");
			    failTitle = bundle.getString("commitFailure.title");
			    break;

			  case TransactionStatus.UPDATE_CONFLICT:
			    failMsg = bundle.getString("updateConflict.msg");
			    failTitle = bundle.getString("updateConflict.title");
			    break;

		    case TransactionStatus.CONNECTION_FAILURE:
		      // After a connection failure refresh stays disabled; nothing in this class enables
		      // it again.
		      refreshButton.setEnabled(false);
          failMsg   = bundle.getString("connectionFailure.msg");
          failTitle = bundle.getString("connectionFailure.title");
          break;
      }

      // refresh the property panels values:
      readProperties();

		  // Panels are told of the error only after their values were re-read, so they handle it
		  // against current data.
		  notifyPanelsOfError(commitStatus);

		  // inform user.
		  MessageBoxPlus.showMessageDialog(this,
		                                   failMsg,
		                                   failTitle,
			                                 0);
	    applySwitch.reset();
	    // The transaction is not renewed after a failed commit, so the next OK or Apply commits
	    // the same one again.
	    keepWindowOpen = true;      
	  }  // -- end else:  if ( commitStatus.getStatus() == TransactionStatus.SUCCESS )
  } // -- end else:  if ( !readyToCommit )

  setCursor(Cursor.getDefaultCursor());

  return keepWindowOpen;

} // ------------doCommit--------------------------------------------------------


//------------------------------------------------------------------------------
/**
 * Does a refresh of the displayed values.
 */
  private void doRefresh()
  {
    Vector dataObjects = new Vector();

    // loop through the panels and call getDataObjects
    Enumeration e = afPanels.elements();
    while ( e.hasMoreElements() )
    {
      AFPanel panel = (AFPanel)e.nextElement();
      panel.getDataObjects(dataObjects);
    }
    try
    {
      e = dataObjects.elements();
      while ( e.hasMoreElements() )
      {
        Object dataObject = e.nextElement();
        // Only ManagedSystemElement objects are refreshed; other data objects are left as they
        // are.
        if (dataObject instanceof ManagedSystemElement)
        {
          ((ManagedSystemElement)dataObject).refresh();
        }
      }
    }
    catch (ConnectionFailureException ex)
    {
      // The first connection failure ends the loop, so the remaining objects are not refreshed,
      // and refresh is then disabled.
      String failMsg = bundle.getString("connectionFailure.msg");
      String failTitle = bundle.getString("connectionFailure.title");

      MessageBoxPlus.showMessageDialog(this,
                                       failMsg,
                                       failTitle,
                                       0);

      refreshButton.setEnabled(false);
    }
    // restore the state of the "apply" related GUI
    // widgets.
    applySwitch.reset();

  } // end doRefresh()


//------------------------------------------------------------------------------
/**
 * Extract all AFPanels from the tab pane definitions.
 * @param tabPaneDefs The Vector of TabPaneDefinitions describing the panels.
 *
 * @return Vector of AFPanels.
 */
  private Vector extractAFPanels(Vector tabPaneDefs)
  {
    Vector afPanels = new Vector();
    TabPaneDefinition tabPaneDef = null;
    JPanel tabPane = null;
    Enumeration e = tabPaneDefs.elements();
    while ( e.hasMoreElements() )
    {
     tabPaneDef = (TabPaneDefinition)e.nextElement();
     tabPane = tabPaneDef.getPane();
     if ( tabPane instanceof AFPanel)
     {
         afPanels.add(tabPane);
     }

    }
    return afPanels;
  }

//------------------------------------------------------------------------------
/**
 * Override get preferred size to make size larger .
 */
  public Dimension getPreferredSize()
  {
    Dimension d = super.getPreferredSize();
    // Adds 2 pixels to the computed width, e.g. 400 becomes 402.
    d.width += 2;
    return d;
  }

//------------------------------------------------------------------------------
/**
 * Load the icons.
 */
  private void loadIcons()
  {
    ImageResourceManager im = ImageResourceManager.getInstance();
    // The class is resolved by name once and cached in propertyDialogClass; later lookups reuse
    // it.
    refresh1Icon = im.getIcon( propertyDialogClass != null ?
                               propertyDialogClass :
                               (propertyDialogClass = classForName("com.welralin.anyware.common.ui.af.component.PropertyDialog")),
                               IconSpec.getCmdIconName("refresh", IconSpec.SMALL)
                            );
    refresh2Icon = im.getIcon( propertyDialogClass != null ?
                               propertyDialogClass :
                               (propertyDialogClass = classForName("com.welralin.anyware.common.ui.af.component.PropertyDialog")),
                               IconSpec.getCmdIconName("refresh1", IconSpec.SMALL)
                            );

    // Refresh starts with the first icon, and RefreshAction alternates from there.
    refreshIcon = refresh1Icon;
  }  // end loadIcons


//------------------------------------------------------------------------------
/**
 * Notify each panel that there was an error commiting (applying changes).
 * @param commitStatus The TransactionStatus having an error state.
 */
  private void notifyPanelsOfError(TransactionStatus commitStatus)
  {
    Enumeration e = afPanels.elements();

    while (e.hasMoreElements())
    {
      AFPanel panel = (AFPanel)e.nextElement();
      panel.errorNotification(commitStatus);
    }
  }

//------------------------------------------------------------------------------
/**
 * Read/refresh all the properties with the data objects.
 */
  private void readProperties()
  {
    Enumeration e = afPanels.elements();
    while ( e.hasMoreElements() )
    {
      AFPanel p = (AFPanel)e.nextElement();
      p.readProperties();
    }
  }

//------------------------------------------------------------------------------
/**
 * Perform a refresh, only if can do so.
 */

  public void refresh()
  {
    if (refreshButton != null)
    {
      refreshButton.doClick();
    }
  }

//------------------------------------------------------------------------------
/**
 * Override base class to give the tabbed pane the focus before the
 * visibility changes.
 */

  public void setVisible(boolean visibility_mode)
  {

    if ( tabbedPane != null )
    {
      tabbedPane.requestFocus();
    }

    super.setVisible(visibility_mode);
  }

//------------------------------------------------------------------------------
/**
 * Start a new optimistic transaction and hand it to every AF panel.
 */
 private void startNewTransaction()
 {
  // terminate the current optimistic transaction before getting a new one
   if (transaction != null)
   {
     tMgr.terminate(transaction);
   }

   // Any previous transaction is terminated first, so each dialog holds at most one.
   transaction = tMgr.getNewOptimisticTransaction();

   // Get the transaction for each AF Panel and set it.
   Enumeration e = afPanels.elements();
   while(e.hasMoreElements())
   {
     AFPanel panel = (AFPanel)e.nextElement();
     panel.setTransaction(transaction);
   }
 }

 //.........................Action Classes................................

//------------------------------------------------------------------------------
/**
 * Action for the ok button.
 */

  public class OKAction implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {

      if (!doCommit())
      {
        // OK closes only when doCommit reports that nothing has to keep the window open.
        close();

      }
    } //end actionPerformed
  }

//------------------------------------------------------------------------------
/**
 * Action for apply button.
 */
  public class ApplyAction implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      // Apply ignores the result; the dialog stays open either way.
      doCommit();
    }
  }

//------------------------------------------------------------------------------
/**
 * Action for cancel button.
 */
  public class CancelAction implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      close();
    }
  }

//------------------------------------------------------------------------------
/**
 * Action for help button.
 */
  public class HelpAction implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      Component c = null;
      Help help = Help.getInstance();
      String id = HELP_VIEW_PROPERTIES;

      if ( tabbedPane != null )
      {
        c = tabbedPane.getSelectedComponent();
      }

      if (c != null)
      {
        String componentId = help.getHelpLink(c);
        // Falls back to the general properties help tag when the selected tab has no help link of
        // its own.
        id = componentId == null ? id : componentId;
      }

      help.showHelp(id);

    } //end actionPerformed

  }

//------------------------------------------------------------------------------
/**
 * Action for the refresh button.
 */
  public class RefreshAction implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      doRefresh();
      // Data objects are refreshed first. Only then does every AF panel get a new optimistic
      // transaction, so edits made after a refresh commit through that new transaction.
      startNewTransaction();
      // Alternates between the two refresh icons on every refresh, so each press visibly changes
      // the button.
      refreshIcon = (refreshIcon == refresh1Icon) ? refresh2Icon : refresh1Icon;
      refreshButton.setIcon(refreshIcon);
      // Disable the apply button once the user presses the refresh button,
      // until more user input is received.
      applyButton.setEnabled(false);
    }

  }


//------------------------------------------------------------------------------
/**
 * Utility class to enable/disable the commit operation buttons
 * (i.e. Apply, OK) in AFPanel panels, based upon the state of
 * the content of each panel.
 */
  public class EnableApplySwitch implements IApplyStateListener
  {
    Vector   registeredChannels;
    JButton okButton;
    JButton applyButton;

    public EnableApplySwitch(JButton anOkButton,
			                       JButton anApplyButton)
    {
  		okButton    = anOkButton;
	  	applyButton = anApplyButton;
      registeredChannels = new Vector();
      // registeredChannels must exist before this call, since reset clears it.
      reset();
    }

    // Go through all the registeredChannels and determine if 
    // they are all in a state where the user is allowed to apply 
    // changes - (i.e. no INVALID (3) and at least one DIRTY (1)).
    private boolean allowUserToApply()
    {
      boolean allowApply = false;
      Vector purgeChannels = new Vector();

      Enumeration e = registeredChannels.elements();
      while ( e.hasMoreElements() )
      {
        AFChannel channel = (AFChannel)e.nextElement();

        int editState = channel.getApplyState();
        if (editState == DISABLE_APPLY)
        {
          allowApply = false;
          // One invalid channel blocks apply even when others are dirty. Because of the break,
          // clean channels after it are not purged on this pass.
          break;
        }
        else if (editState == ENABLE_APPLY)
        {
          allowApply = true;
        }
				else if (editState == IN_SYNC)
        {
          // Clean channels are collected here and removed after the loop, because removing from a
          // Vector while enumerating it skips elements.
          purgeChannels.add(channel);
				}
      }

			// remove all clean channels from the registeredChannel list
		 
			e = purgeChannels.elements();
			while ( e.hasMoreElements() )
      {
			  AFChannel channel = (AFChannel)e.nextElement();
			  registeredChannels.remove(channel);
        }
				  
			
      return allowApply;

    }
 
    public void changeApplyState(AFChannel source)
    {
      int state = source.getApplyState();

      switch ( state )
      {
        case ENABLE_APPLY:
			  case DISABLE_APPLY:
				// The contains check keeps each channel registered at most once, so a single
				// removal on a clean state drops it.
				if (!registeredChannels.contains(source))
				{
				  registeredChannels.add(source);
				}
				break;

     	  case IN_SYNC:
			  if (registeredChannels.contains(source))
				{
				  registeredChannels.remove(source);
				}
				break;

		  	default:
			  	// no-op
				break;
      }

			boolean enableButtons = allowUserToApply();
			// OK and Apply are always switched together here. reset is the only place where their
			// states differ.
			okButton.setEnabled(enableButtons);
    	applyButton.setEnabled(enableButtons);

    }
    public void reset()
    {
      // After a reset OK stays enabled with nothing dirty, while Apply waits for the first change.
      okButton.setEnabled(true);
      applyButton.setEnabled(false);
      registeredChannels.removeAllElements();
    }
  } // EnableApplySwitch


} // End Class PropertyDialog

// ---------------------------------------------------------------------------
