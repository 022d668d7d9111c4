package com.welralin.anyware.common.ui;

import com.welralin.anyware.common.ui.af.component.TabPaneDefinition;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.MultiLineLabel;
import com.welralin.util.RBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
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
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;

/**
*
* This is a general-purpose property sheet dialog,
* loaded with the panels it contains as tabs.
*
*/

public class GeneralPropertyDialog extends JDialog
{

	private static final int INSET_EDGE = 10;
	private static final int INSETV = 10;
	private static final int INSET = 5;
	private static final String HELP_VIEW_PROPERTIES = new String("viewing_properties");

	public static final String OK_BUTTON = new String("ok button");
	public static final String CANCEL_BUTTON = new String("cancel button");
	public static final String APPLY_BUTTON = new String("apply button");

	RBundle bundle = null;

	String subjectName = null;
	Icon subjectIcon = null;
	Icon okIcon, cancelIcon, applyIcon, helpIcon;

	MultiLineLabel subjectLabel = null;
	ColorTabbedPane tabbedPane = null;
	JPanel iconPanel = null;
	JPanel buttonPanel = null;

	JButton okButton = null;
	JButton cancelButton = null;
	JButton applyButton = null;
	JButton helpButton = null;

	// Parent frame required for popup
	Frame parentFrame = null;

	Vector jPanels;
	ActionListener myListeners;

	/**
	*
	* Most generic contructor of the class.
	*
	* @param aParentWin the parent frame
	* @param aDialogTitle the title of the dialog
	* @param aPanelCollection a collection of tab panes
	* represented by TabPaneDefinition Objects
	*
	*/
	public GeneralPropertyDialog(Window aParentWin,
								 String aDialogTitle,
								 Vector aPanelCollection)
	{
		this(aParentWin,aDialogTitle,aPanelCollection,null,null);
	}

	/**
	*
	* Most generic contructor of the class.
	*
	* @param aParentWin the parent frame
	* @param aDialogTitle the title of the dialog
	* @param aPanelCollection a collection of tab panes
	* represented by TabPaneDefinition Objects
	* @param aSubjectName the main label inside the panel
	* @param aSubjectIcon an associative icon
	*
	*/
	public GeneralPropertyDialog(Window aParentWin,
								 String aDialogTitle,
								 Vector aPanelCollection,
								 String aSubjectName,
								 Icon aSubjectIcon)
	{

		// aParentWin must be a JFrame or a subclass, or this cast throws ClassCastException. A
		// null parent passes the cast but fails when its location is read below.
		super((JFrame)aParentWin, aDialogTitle,false);
        JPanel mainPanel = new JPanel();
        //
        // Set help
        //
        Help.getInstance().setHelpKeyLink(this.getRootPane(),HELP_VIEW_PROPERTIES);
		subjectName = aSubjectName;
		subjectIcon = aSubjectIcon;
		// Only panes that are JPanels are kept, in collection order. Any element that is not a
		// TabPaneDefinition throws ClassCastException here, before any tab is built.
		jPanels = extractjPanels(aPanelCollection);

		parentFrame = (JFrame)aParentWin;

		//
		// Pop up in upper left corner of parent frame
		//
		Point frameLocation = parentFrame.getLocation();
		// The dialog opens offset 50 pixels right and down from the parent's top-left corner. For
		// example, a parent at (100, 200) puts the dialog at (150, 250).
		setLocation(new Point(frameLocation.x + 50, frameLocation.y + 50));
		// This must come before the empty-collection branch, which reads its label text from this
		// bundle.
		bundle = new RBundle(this);
		loadIcons();

		FocusListener defaultButtonListener = new DefaultButtonFocusListener();

		setResizable(true);
		BorderLayout layout = new BorderLayout();
		mainPanel.setLayout(layout);

		// Create the right side, vertical button panel for the property page.
		buttonPanel = createButtonPanel();

		int line=0;

		// aPanelCollection must not be null. When it is empty, tabbedPane stays null and only a
		// text label is shown; setVisible and HelpAction both check for that null.
		if (aPanelCollection.size()>0)
		{
			tabbedPane = new ColorTabbedPane();

			Enumeration enumeration = aPanelCollection.elements();
			TabPaneDefinition paneDef = null;
			JPanel panel = null;

			// With this listener, OK becomes the default button while the tabs have focus.
			tabbedPane.addFocusListener(defaultButtonListener);

			while (enumeration.hasMoreElements())
			{
				paneDef = (TabPaneDefinition)enumeration.nextElement();
				panel = paneDef.getPane();
				tabbedPane.addTab(paneDef.getTitle(), panel);
			}

			// Construct the iconPanel for display above the tabbedPane using aSubjectName and aSubjectIcon.
			iconPanel = createIconPanel(aSubjectName,aSubjectIcon);

			// Add the iconPanel and the tabbedPane to the mainPanel
			mainPanel.add(iconPanel, BorderLayout.NORTH);
			mainPanel.add(tabbedPane, BorderLayout.CENTER);

		}
		else
		{
			JLabel label= new JLabel(bundle.getString("noProperties.label"));
			mainPanel.add(label, BorderLayout.CENTER);
		}

        JPanel propPanel = new JPanel();
		mainPanel.setBorder(
			new CompoundBorder( new SoftBevelBorder(BevelBorder.LOWERED),
								   new EmptyBorder(INSET_EDGE,INSET_EDGE,INSET_EDGE,INSET_EDGE) ) );

		// This gives a 12-pixel outer margin; the button column gets a further 12-pixel gap on its
		// left.
		propPanel.setBorder(new EmptyBorder(12,12,12,12));
        buttonPanel.setBorder(new EmptyBorder(0,12,0,0));
        propPanel.setLayout(new BorderLayout());

		// Added this panel to have consistent size with the wizard and eliminate the abrupt change in size while wizard
		// in transition from common params to specific hop.
		propPanel.add(mainPanel,BorderLayout.CENTER);

		propPanel.add(buttonPanel,BorderLayout.EAST);
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(propPanel,BorderLayout.CENTER);

		// OK, Cancel and Apply get their close actions only as keyboard actions bound to Enter
		// while that button itself has focus. The action commands let listeners added through the
		// getters tell the buttons apart.
		OkAction okAction = new OkAction();
		okButton.setActionCommand(OK_BUTTON);
        okButton.registerKeyboardAction( okAction, "ok", KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0), JComponent.WHEN_FOCUSED);
        // While OK is the default button, Enter anywhere in the root pane clicks it.
        // DefaultButtonFocusListener sets and clears this as focus moves.
        this.getRootPane().setDefaultButton(okButton);

		okButton.addFocusListener(defaultButtonListener);
		
		CancelAction cancelAction = new CancelAction();
		cancelButton.setActionCommand(CANCEL_BUTTON);
        cancelButton.registerKeyboardAction( cancelAction, "cancel", KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0), JComponent.WHEN_FOCUSED);

		ApplyAction applyAction = new ApplyAction();
		applyButton.setActionCommand(APPLY_BUTTON);
        applyButton.registerKeyboardAction( applyAction, "apply", KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0), JComponent.WHEN_FOCUSED);

		ActionListener helpAction = new HelpAction();
		helpButton.addActionListener(helpAction);
        helpButton.registerKeyboardAction( helpAction, "help", KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0), JComponent.WHEN_FOCUSED);

	}

	/**
	 * Actionlistener for OkAction Button
	 */
	public class OkAction implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			GeneralPropertyDialog.this.close();
		}
	}

	/**
	 * Actionlistener for CancelAction Button
	 */
	public class CancelAction implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			GeneralPropertyDialog.this.close();
		}
	}

	/**
	 * Actionlistener for ApplyAction Button
	 */
	public class ApplyAction implements ActionListener
	{
		/**
		 * Apply closes the dialog in the same way as OK and Cancel.
		 */
		public void actionPerformed(ActionEvent e)
		{
			GeneralPropertyDialog.this.close();

		}
	}

	private void close()
	{
		this.dispose();
	}

	/**
	*
	* This method creates the button panel and
	* returns a JPanel containing the OK, Cancel,
	* Apply and Help buttons stacked vertically.
	*
	* @return JPanel containing the buttons
	* in a vertical GridBagLayout.
	*/
	private JPanel createButtonPanel() {

		// The buttons form one column in rows 0 to 3. Each row after the first has a 6-pixel gap
		// above it.
		int x = 0;
		okButton = UIToolkit.createOKButton();
		cancelButton = UIToolkit.createCancelButton();
		applyButton = UIToolkit.createApplyButton();
		helpButton = UIToolkit.createHelpButton();

		JPanel p = new JPanel();


		GridBagLayout grid = new GridBagLayout();
		GridBagConstraints gc = new GridBagConstraints();

		p.setLayout(grid);

		JSeparator separatorLine = new JSeparator();

		gc.anchor =  GridBagConstraints.NORTH ;

		gc.fill = GridBagConstraints.HORIZONTAL;

		gc.gridx = x;
		gc.gridy = 0;
		gc.gridwidth= GridBagConstraints.REMAINDER;
		gc.gridheight= 1;

		gc.insets = new Insets(0,0,0,0);

		gc.weightx = 1.0;
		gc.weighty = 0.0;

		grid.setConstraints(okButton,gc);
		p.add(okButton);

		gc.anchor =  GridBagConstraints.NORTH ;

		gc.fill = GridBagConstraints.HORIZONTAL;

		gc.gridx = x;
		gc.gridy = 1;
		gc.gridwidth= GridBagConstraints.REMAINDER;
		gc.gridheight= 1;

		gc.insets = new Insets(6,0,0,0);

		gc.weightx = 1.0;
		gc.weighty = 0.0;

		grid.setConstraints(cancelButton,gc);
		p.add(cancelButton);

		gc.anchor =  GridBagConstraints.NORTH ;

		gc.fill = GridBagConstraints.HORIZONTAL;

		gc.gridx = x;
		gc.gridy = 2;
		gc.gridwidth= GridBagConstraints.REMAINDER;
		gc.gridheight= 1;

		gc.insets = new Insets(6,0,0,0);

		gc.weightx = 1.0;
		// Only the Apply row has vertical weight, so it takes up any extra height. OK, Cancel and
		// Apply stay together at the top and Help is pushed to the bottom.
		gc.weighty = 1.0;

		grid.setConstraints(applyButton,gc);
		p.add(applyButton);

		gc.anchor =  GridBagConstraints.NORTH ;

		gc.fill = GridBagConstraints.HORIZONTAL;

		gc.gridx = x;
		gc.gridy = 3;
		gc.gridwidth= GridBagConstraints.REMAINDER;
		// REMAINDER makes Help the last cell in the column.
		gc.gridheight= GridBagConstraints.REMAINDER;

		gc.insets = new Insets(6,0,0,0);

		gc.weightx = 1.0;
		gc.weighty = 0.0;

		grid.setConstraints(helpButton,gc);
		p.add(helpButton);

		return p;

	}

	/**
	*
	* This method creates a panel containing the icon and
	* label which in turn is used in the display area of
	* this dialog.
	*
	* @param aSubjectName the subject name
	* @param aSubjectIcon an associative icon
	*
	* @return JPanel a panel containing icon and label
	* for the display area of this dialog
	*
	*/
	private JPanel createIconPanel(String aSubjectName, Icon aSubjectIcon)
	{

		int x = 0;
		GridBagConstraints c = new GridBagConstraints();
		GridBagLayout grid = new GridBagLayout();
		JPanel p = new JPanel();

		p.setLayout(grid);

		// This checks the fields set by the constructor, not the parameters. Both a name and an
		// icon are needed; otherwise the panel is empty and subjectLabel stays null.
		if ( subjectName != null && subjectIcon != null )
		{

			subjectLabel = new MultiLineLabel(subjectName);

			subjectLabel.setIcon(subjectIcon);

			subjectLabel.setBorder(new EmptyBorder(0,8,0,30));

			c.anchor =  GridBagConstraints.WEST ;

			c.fill = GridBagConstraints.NONE;

			c.gridx = x++;
			c.gridy = 0;
			c.gridwidth=1;
			// 0 is GridBagConstraints.REMAINDER, so the label is the last cell in its column.
			c.gridheight = 0;

			c.insets = new Insets(0,0,0,0);

			c.weightx = 0.0;
			c.weighty = 0.0;

			grid.setConstraints(subjectLabel,c);
			p.add(subjectLabel);

		}

		p.setBorder(new EmptyBorder(0,0,6,0));

		return p;

	}

	/**
	 * Loads the OK, Cancel, Apply and Help command icons.
	 */
	private void loadIcons()
	{

		ImageResourceManager im = ImageResourceManager.getInstance();
		// The resource base class is looked up by name on first use and cached in the static
		// field. If the class is missing, NoClassDefFoundError is thrown.
		okIcon =im.getIcon(commonResourceBaseClass !=null ? commonResourceBaseClass : (commonResourceBaseClass=loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")),IconSpec.getCmdIconName("OK",IconSpec.SMALL) );
		cancelIcon =im.getIcon(commonResourceBaseClass !=null ? commonResourceBaseClass : (commonResourceBaseClass=loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")),IconSpec.getCmdIconName("Cancel",IconSpec.SMALL) );
    	applyIcon =im.getIcon(commonResourceBaseClass !=null ? commonResourceBaseClass : (commonResourceBaseClass=loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")) ,IconSpec.getCmdIconName("apply",IconSpec.SMALL) );
    	helpIcon =im.getIcon(commonResourceBaseClass !=null ? commonResourceBaseClass : (commonResourceBaseClass=loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")) ,IconSpec.getCmdIconName("Help",IconSpec.SMALL) );

	}

	/**
	 * Returns an Applybutton
	 *
	 *@return    The applyButton value
	 */
	public JButton getApplyButton()
	{
		return applyButton;
	}

	/**
	 * Returns a Cancel button
	 *
	 *@return    The cancelButton value
	 */
	public JButton getCancelButton()
	{
		return cancelButton;
	}

	/**
	 * Returns a Help button
	 *
	 *@return    The helpButton value
	 */
	public JButton getHelpButton()
	{
		return helpButton;
	}

	/**
	 * Returns a Ok button
	 *
	 *@return    The okButton value
	 */
	public JButton getOkButton()
	{
		return okButton;
	}

	/**
	*
	* This method collects the panels of the specified
	* Vector of TabPaneDefinitions and returns them as a Vector
	*
	* @param tabPaneDefs a Vector of TabPaneDefinition objects
	*
	* @return Vector a vector consisting of all the jpanels
	*
	* @exception ClassCastException
	*
	*/
	private Vector extractjPanels(Vector tabPaneDefs)
	{

		// An empty input gives an empty Vector. Panes that are not JPanels are skipped silently.
		Vector jPanels = new Vector();

		Enumeration e = tabPaneDefs.elements();
		Component c = null;
		JPanel p = null;
		TabPaneDefinition paneDef = null;

		while( e.hasMoreElements() )
		{

			paneDef = (TabPaneDefinition)e.nextElement();
			c = paneDef.getPane();

			if ( c instanceof JPanel)
			{

				p = (JPanel)c;
				jPanels.add(p);

			}

		}

		return jPanels;

	}

	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		// The preferred width is two pixels wider than the layout's. For example, 400 becomes 402.
		d.width+=2;
		return d;
	}


    public void setSubjectLabel(String aSubjectName)
    {
        // This does nothing when the dialog was built without both a subject name and an icon.
        if (subjectLabel != null) subjectLabel.setText(aSubjectName);
    }

	/**
	 * This is attached only to the tabbed pane and the OK button. When either loses focus, the
	 * default button is cleared, so Enter no longer clicks OK while another control has focus.
	 */
	public class DefaultButtonFocusListener implements FocusListener
	{

		public void focusGained(FocusEvent e)
		{
			GeneralPropertyDialog.this.getRootPane().setDefaultButton(okButton);
		}

		public void focusLost(FocusEvent e)
		{
			GeneralPropertyDialog.this.getRootPane().setDefaultButton(null);
		}

	}

	/**
	 * This turns the checked ClassNotFoundException into an Error, so it can be used inside field
	 * initialisers and expressions.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	private static Class commonResourceBaseClass;

    /**
     * @see java.awt.Component#setVisible(boolean)
     */
    public void setVisible(boolean b) {
        // Focus is requested for the tabs both when showing and when hiding the dialog, before the
        // superclass call.
        if(tabbedPane != null)
        {
            tabbedPane.requestFocus();
        }
        super.setVisible(b);
    }

	public class HelpAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Help help = Help.getInstance();
			// The general properties topic is used unless the selected tab has its own help ID.
			String id = GeneralPropertyDialog.HELP_VIEW_PROPERTIES;
			// No tabbed pane exists when the dialog has no property panels
			Component c = tabbedPane != null ? tabbedPane.getSelectedComponent() : null;
			if (c != null) {
				String componentId = help.getHelpLink(c);
				if (componentId != null) {
					id = componentId;
				}
			}
			help.showHelp(id);
		}
	}
}
