/*
 * Shows a non-modal yes/no confirmation for a DPTOperation and runs the operation only when Yes is
 * pressed. The constructor reads the operation's target list, so targets must be added before
 * construction. More than one target appears in a disabled scrolling list; otherwise the first
 * target, if any, appears in a label. Button texts come from a storage bundle, while the list size
 * comes from the shared static bundle loaded once at class initialisation. The constructor packs,
 * centres and shows the dialog itself, so callers only construct it.
 */
package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.UIToolkit;
import com.welralin.anyware.common.ui.af.component.ButtonLayout;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

////////////////////////////////////////////////////////////////////////
// Class:   DPTOperationDialog
// Abstract:
//    Defines a UI to ask permission to perform an operation.
////////////////////////////////////////////////////////////////////////

public class DPTOperationDialog extends JDialog
{
		//  static strings
		protected static RBundle bundle = null;

    //  instance data
    protected JButton okButton;
    protected JButton cancelButton;
    protected JButton helpButton;
    /**
     * Set only when there is more than one target; otherwise it stays null and targetLabel is used
     * instead.
     */
    protected JList targetList;
    /**
     * Set only when there are zero or one targets.
     */
    protected JLabel targetLabel;

    //  icons
    Icon okIcon;
    Icon cancelIcon;
    Icon applyIcon;

    //  cached class lookups
	static Class operationDialogClass;
	/**
	 * Cached Class objects for bundle and icon lookups, filled on first use through classForName.
	 */
	static Class storageSubsystemNodeFacetClass;
	static Class buttonLayoutClass;

    /**
     * Runs once when the class is loaded, so every dialog shares one bundle; a missing class
     * surfaces as a NoClassDefFoundError during class initialisation.
     */
    static
    {
        //  get message bundle
        bundle = new RBundle((operationDialogClass != null ? operationDialogClass : (operationDialogClass = classForName("com.welralin.anyware.dptpm.ui.DPTOperationDialog"))), "DefaultRB");
    }

    ////////////////////////////////////////////////////////////////////////////
    // constructor
    ////////////////////////////////////////////////////////////////////////////
    public DPTOperationDialog(Frame aParentWin, DPTOperation op, 
			      String title, String initCB, String initQuestion, String helpid)
    {
        // Passing false makes the dialog non-modal, so the constructor returns right after showing
        // it and the operation runs later from the Yes handler.
        super(aParentWin, title, false);
        setResizable(false);

        //  load the icons
        loadIcons();
        
        //  save the operation
        operation = op;

        //  get content pane and set as Border layout
        JPanel contentPane = (JPanel)getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

        //  create top hint area
        JPanel topHint = new JPanel();
        topHint.setLayout(new BorderLayout());

        initLabel = new JTextArea(initQuestion);
        initLabel.setLineWrap(true);
        initLabel.setWrapStyleWord(true);
        initLabel.setColumns(50);
        // Asks for one row more than the text's line count. getLineCount counts newline-separated
        // lines, so a question with one newline gets 3 rows; lines created by word wrap are not
        // counted.
        initLabel.setRows(initLabel.getLineCount() + 1);
        initLabel.setForeground(Color.black);

        // Non-opaque so the text area blends into the panel like a label.
        initLabel.setOpaque(false);
        topHint.add(initLabel, BorderLayout.NORTH);

        //  create center list/label area, according to the number of targets
        Vector targets = operation.getTargetList();
        // Two or more targets use the list; zero or one use the label branch.
        if (targets.size() > 1)
        {
            //  create list to hold targets
            targetList = new JList(targets);
            targetList.setForeground(Color.black);
            targetList.setOpaque(false);
            // Disabled so the list only displays the targets and no item can be selected.
            targetList.setEnabled(false);

            //  scrollpane with list in center area
            JScrollPane indexScroller = new JScrollPane(targetList);
            // The preferred size comes from the initListSize resource. The vertical scroll bar
            // appears only when the targets overflow that size, and the horizontal one never
            // appears.
            indexScroller.setPreferredSize(bundle.getDimension("initListSize"));
            indexScroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
            indexScroller.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED );
            indexScroller.setBorder(new CompoundBorder(new EmptyBorder(10, 10, 10, 10),
                                                       new LineBorder(Color.darkGray)));
            topHint.add(indexScroller, BorderLayout.CENTER);
        }
        else
        {
            //  create a panel to hold the label for the target
            JPanel labelPanel = new JPanel();
            labelPanel.setLayout(new FlowLayout());
            //  set up the label
            targetLabel = new JLabel();
    
            //  get the first element in the vector
            Iterator iter = targets.iterator();
            // With an empty target list the label keeps no text. The element is cast to String,
            // and addTarget only ever adds Strings.
            if (iter.hasNext())
                targetLabel.setText((String)iter.next());
    
            //  add label to panel
            labelPanel.add(targetLabel);

            //  add label panel to top hint
            topHint.add(labelPanel, BorderLayout.CENTER);
        }

        //  add some space to top hint and add to dialog
        topHint.setBorder(new EmptyBorder(10,10,10,10));
        contentPane.add(topHint, BorderLayout.NORTH);

        //  set up the button stuf
        RBundle STbundle = new RBundle(storageSubsystemNodeFacetClass != null ? storageSubsystemNodeFacetClass : (storageSubsystemNodeFacetClass = classForName("com.welralin.anyware.storage.ui.StorageSubsystemNodeFacet")), "StorageRB");
        // The yes, no and help texts and mnemonics come from the StorageRB bundle, located through
        // the storage subsystem node facet class rather than through this dialog's own bundle.
        okButton = new JButton (STbundle.getString("yes.button"), okIcon);
        okButton.setMnemonic(STbundle.getChar("yes.button.accel"));
        
        cancelButton = new JButton (STbundle.getString("no.button"), cancelIcon);
        cancelButton.setMnemonic(STbundle.getChar("no.button.accel"));
        // Making No the default button means pressing Enter cancels rather than running the
        // operation.
        getRootPane().setDefaultButton(cancelButton);

	    helpButton = new JButton (STbundle.getString("help.button"));
	    Help help = Help.getInstance();
	    // The same help id is wired both to the root pane's help key and to the help button.
	    help.setHelpKeyLink(getRootPane(), helpid);
	    help.setHelpLink(this.helpButton, helpid);

        //  set up the button panel
        buttonPanel = new JPanel();
        ButtonLayout bl = new ButtonLayout(5);
        buttonPanel.setLayout(bl);
        buttonPanel.setPreferredSize(new Dimension(180, 70));

        buttonPanel.add(okButton, "Right");
        buttonPanel.add(cancelButton, "Right");
        buttonPanel.add(helpButton, "Right");
        // The button row goes in the center region, below the question and targets placed in the
        // north region.
        contentPane.add(buttonPanel, BorderLayout.CENTER);
        
        //  set up the action listeners
        cancelButton.addActionListener(new CancelButtonListener());
        okButton.addActionListener(new AssignButtonListener());

        //  update display
        this.pack();  //  make sure it's the proper size
        UIToolkit.center(aParentWin, this);
        this.setVisible(true);  //  lastly, make it actually display
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, so the static initialiser and the
     * inline cached-class expressions need no try block.
     */
    static Class classForName (String name)
    {
    try
    {
        return Class.forName(name);
    }
    catch(ClassNotFoundException cnfe)
    {
        throw new NoClassDefFoundError(cnfe.getMessage());
    }
    }

    private void loadIcons()
    {
	ImageResourceManager im = ImageResourceManager.getInstance();
	// Both icons are the small OK and Cancel command-icon variants, found relative to the
	// ButtonLayout class.
	okIcon  = im.getIcon(buttonLayoutClass != null ? buttonLayoutClass : (buttonLayoutClass = classForName("com.welralin.anyware.common.ui.af.component.ButtonLayout")), IconSpec.getCmdIconName("OK", IconSpec.SMALL));
	cancelIcon  = im.getIcon(buttonLayoutClass != null ? buttonLayoutClass : (buttonLayoutClass = classForName("com.welralin.anyware.common.ui.af.component.ButtonLayout")), IconSpec.getCmdIconName("Cancel", IconSpec.SMALL));
    }
	
    //  instance data
    private DPTOperation operation = null;
    private JTextArea initLabel = null;
    private JPanel buttonPanel = null;
    
    //-----------------------------------------------------------------------
    // OK BUTTON CLASS
    //-----------------------------------------------------------------------

    class AssignButtonListener implements ActionListener
    {
        /**
         * The dialog is disposed before execute is called, so the window is already closed while
         * the operation runs.
         */
        public void actionPerformed (ActionEvent anEvent)
        {
            dispose();  //  close the dialog...
            operation.execute();  //  and now go execute operation

        }
    }
    
    //-----------------------------------------------------------------------
    // CANCEL BUTTON CLASS
    //-----------------------------------------------------------------------

    class CancelButtonListener implements ActionListener
    {
        /**
         * No only disposes the dialog; the operation is not executed.
         */
        public void actionPerformed (ActionEvent e)
        {
            dispose();
        }
    }
}
