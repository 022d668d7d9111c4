/*
 * Builds a dialog that lists ProblemReport entries in a five-column table, shows the selected
 * problem's status and cause in two text areas, and offers a button that opens that problem's help
 * topic. The constructor lays out the panels and fills each column's data list from the problem
 * list through updateState. It then wires the selection listener and selects row 0, so the
 * listener fills in the text areas before the dialog is shown. Table row indexes are used directly
 * as indexes into problemList, so the two must keep the same order. A resource bundle loaded once
 * per class supplies the labels, titles and table size.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.BasePropertyDialog;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.UIToolkit;
import com.welralin.anyware.common.ui.af.component.AFTable;
import com.welralin.anyware.common.ui.af.facet.ColumnDescriptor;
import com.welralin.anyware.common.ui.af.facet.ProblemReport;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Displays the status and reasons for failures of the given problem list.
 */
public class AnalyzeStatusDialog extends BasePropertyDialog {
    /**
     * Shared by all instances and set by the static block below, which runs when the class loads
     * and so before any column header or constructor reads it.
     */
    protected static RBundle bundle = null;
    private static final String ANALYZE_HELP_ID = "Using_the_Diagnose_Button";
    public static final Color PANEL_COLOR = Color.white;

    protected JButton resolveButton;
    protected JButton cancelButton;
    protected JButton helpButton;
    protected AFTable problemTable = null;
    /**
     * The report for the selected row, or null when no row is selected; TableSelectionListener
     * sets it and ResolveButtonListener reads it.
     */
    protected ProblemReport currentProblem = null;
    /**
     * The caller's list is kept by reference, and row i of the table shows element i of it.
     */
    protected ArrayList problemList = null;
    protected JTextArea causeText = null;
    protected JTextArea statusText = null;
    private JViewport myViewport = null;
    private JScrollPane myProblemScrollPane = null;

    public static final int TYPE_ICON_COLUMN = 0;    // Column Number for Type Icon
    public static final int NAME_COLUMN = 1;         // Colum Number for Subject's Name
    public static final int STATUS_ICON_COLUMN = 2;  // Colum Number for Status Icon
    public static final int STATUS_COLUMN = 3;       // Colum Number for Status Description
    public static final int TIMESTAMP_COLUMN = 4;    // Colum Number for Problem Report Timestamp
    /**
     * updateState creates this many data lists, so it must equal the length of
     * problemColDescriptors.
     */
    public static final int COLUMN_COUNT = 5;        //  the number of columns

    /**
     * Column configuration for the problem table.
     */
    private ColumnDescriptor [] problemColDescriptors = {
            new ColumnDescriptor("getTargetIcon",
                                 bundle.getString("analyze.targetIcon"),
                                 // Cached class lookup for ImageIcon
                                 (imageIconClass != null) ?
                                  imageIconClass : (imageIconClass = loadClass("javax.swing.ImageIcon")),
                                 40, 50, 50,
                                 JLabel.LEFT),
            new ColumnDescriptor("getTargetName",
                                 bundle.getString("analyze.targetName"),
                                 // Cached class lookup for String
                                 (stringClass != null) ?
                                  stringClass : (stringClass = loadClass("java.lang.String")),
                                 100, 120, 120,
                                 JLabel.LEFT),
            new ColumnDescriptor("getStatusIcon",
                                 bundle.getString("analyze.statusIcon"),
                                 // Cached class lookup for ImageIcon
                                 (imageIconClass != null) ?
                                  imageIconClass : (imageIconClass = loadClass("javax.swing.ImageIcon")),
                                 40, 50, 50,
                                 JLabel.LEFT),
            new ColumnDescriptor("getStatusDescription",
                                 bundle.getString("analyze.status"),
                                 // Cached class lookup for String
                                 (stringClass != null) ?
                                  stringClass : (stringClass = loadClass("java.lang.String")),
                                 200, 220, 220,
                                 JLabel.LEFT),
            new ColumnDescriptor("getTimestamp",
                                 bundle.getString("analyze.timestamp"),
                                 // Cached class lookup for String
                                 (stringClass != null) ?
                                  stringClass : (stringClass = loadClass("java.lang.String")),
                                 150, 170, 170,
                                 JLabel.LEFT)
    };

    /**
     * Class objects for the cell types, filled on first use by the conditional expressions in the
     * descriptors and constructor and then reused.
     */
    static Class imageIconClass;
    static Class stringClass;
    static Class analyzeStatusDialogClass;

    static {
        if (bundle == null) {
            // Runs at class load, after the static fields above are initialised and before any
            // instance field initializer reads bundle.
            bundle = new RBundle((analyzeStatusDialogClass != null) ? analyzeStatusDialogClass :
                                    (analyzeStatusDialogClass = loadClass("com.welralin.anyware.core.ui.AnalyzeStatusDialog")),
                                 "CoreRB");
        }
    }

    public AnalyzeStatusDialog(Window aParentWin, ArrayList problems) {
        // The parent must be a Frame; any other Window subclass fails this cast with a
        // ClassCastException.
        super((Frame) aParentWin, bundle.getString("analyze.title"), false, 8);

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addStandardButtons(16);
        cancelButton = getStandardButton(16);
        helpButton   = getStandardButton(8);

        JPanel problemPanel = new JPanel();
        problemPanel.setLayout(new BorderLayout());
        Color background = problemPanel.getBackground();

        JPanel statusPanel = new JPanel();
        statusPanel.setLayout(new BorderLayout());
        statusPanel.setBackground(Color.lightGray);
        // Read-only and transparent; only TableSelectionListener puts text here when the selection
        // changes.
        statusText = new JTextArea("", 3, 40);
        statusText.setEditable(false);
        statusText.setOpaque(false);
        statusPanel.add(statusText, BorderLayout.NORTH);
        TitledBorder tb = new TitledBorder( bundle.getString("analyze.status") );
        tb.setTitlePosition(TitledBorder.TOP);
        tb.setTitleJustification(TitledBorder.LEFT);
        // This one margin instance is reused in every compound border below, giving each section
        // the same 10-pixel inset inside its title.
        EmptyBorder margin = new EmptyBorder(10, 10, 10, 10);
        statusPanel.setBorder(new CompoundBorder(tb, margin));
        // problemPanel layout: the problem table goes NORTH, this status area CENTER and the
        // cause/resolution block SOUTH.
        problemPanel.add(statusPanel, BorderLayout.CENTER);

        JPanel causeResPanel = new JPanel();
        causeResPanel.setLayout(new BorderLayout());
        causeResPanel.setBackground(Color.lightGray);

        JPanel causePanel = new JPanel();
        causePanel.setLayout(new BorderLayout());
        causePanel.setBackground(Color.lightGray);
        causeText = new JTextArea("", 3, 40);
        causeText.setEditable(false);
        causeText.setOpaque(false);
        causePanel.add(causeText, BorderLayout.NORTH);
        tb = new TitledBorder( bundle.getString("analyze.causeTitle") );
        tb.setTitlePosition(TitledBorder.TOP);
        tb.setTitleJustification(TitledBorder.LEFT);
        causePanel.setBorder(new CompoundBorder(tb, margin));
        causeResPanel.add(causePanel, BorderLayout.NORTH);

        JPanel resolutionPanel = new JPanel();
        resolutionPanel.setLayout(new BorderLayout());
        resolutionPanel.setBackground(Color.lightGray);
        JSeparator sep = new JSeparator();
        resolutionPanel.add(sep, BorderLayout.WEST);
        JLabel resText = new JLabel(bundle.getString("analyze.resolution"));
        resolutionPanel.add(resText, BorderLayout.CENTER);
        resolveButton = new JButton(bundle.getString("analyze.resolveButtonLabel"));
        ImageIcon cmdIcon = ImageResourceManager.getInstance()
                .getIcon((analyzeStatusDialogClass != null) ? analyzeStatusDialogClass :
                                    (analyzeStatusDialogClass = loadClass("com.welralin.anyware.core.ui.AnalyzeStatusDialog")),
                         IconSpec.getCmdIconName("Resolve", IconSpec.SMALL));
        // The icon lookup may return null, in which case the button shows only its text label.
        if (cmdIcon != null) {
           resolveButton.setIcon(cmdIcon);
        }
        resolveButton.setToolTipText( bundle.getString("analyze.resolveTooltip") );
        // The keyboard mnemonic comes from the bundle as a single character.
        resolveButton.setMnemonic( bundle.getChar("analyze.resolveAccel") );
        resolutionPanel.add(resolveButton, BorderLayout.EAST);
        tb = new TitledBorder( bundle.getString("analyze.resolutionTitle") );
        tb.setTitlePosition(TitledBorder.TOP);
        tb.setTitleJustification(TitledBorder.LEFT);
        resolutionPanel.setBorder(new CompoundBorder(tb, margin));
        causeResPanel.add(resolutionPanel, BorderLayout.SOUTH);

        problemPanel.add(causeResPanel, BorderLayout.SOUTH);
        EmptyBorder outer = new EmptyBorder(3, 3, 3, 3);
        problemPanel.setBorder(outer);


        // Passes the assembled panel to the base dialog as its main content; the table scroll pane
        // is added to this panel further down.
        setSubject(problemPanel);

        problemList = problems;
        // The table is built from the descriptors first; updateState then creates their data lists
        // on the first call and fills them with one row per problem.
        problemTable = new AFTable(this, problemColDescriptors);
        updateState();
        // This one dimension is used as both the table's minimum size and the scroll pane's
        // preferred size.
        Dimension preferredTableSize = bundle.getDimension("problemTableSize");
        problemTable.getTable().setRowSelectionAllowed(true);
        problemTable.getTable().setColumnSelectionAllowed(false);
        problemTable.getTable().setCellSelectionEnabled(false);
        problemTable.getTable().setMinimumSize(preferredTableSize);
        problemTable.getTable().setBackground(background);
        ListSelectionModel lsm = problemTable.getTable().getSelectionModel();
        // The listener is attached before row 0 is selected below, so that selection fires it and
        // sets the status text, cause text and resolve button state.
        lsm.addListSelectionListener(new TableSelectionListener());
        // Single selection means getSelectedRow always names the one report being shown.
        lsm.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lsm.setAnchorSelectionIndex(0);
        // Needs at least one problem: with an empty list there is no row 0 and JTable throws
        // IllegalArgumentException.
        problemTable.getTable().setRowSelectionInterval(0,0);

        // Horizontal scrolling is turned off, so the columns must fit within the configured table
        // width.
        myProblemScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        myProblemScrollPane.setBorder(new LineBorder(Color.black));
        myViewport = myProblemScrollPane.getViewport();
        myViewport.add( problemTable.getTable() );
        myProblemScrollPane.setPreferredSize( preferredTableSize );

        tb = new TitledBorder( bundle.getString("analyze.problemTitle") );
        tb.setTitlePosition(TitledBorder.TOP);
        tb.setTitleJustification(TitledBorder.LEFT);
        myProblemScrollPane.setBorder(new CompoundBorder(tb, margin));
        problemPanel.add(myProblemScrollPane, BorderLayout.NORTH);

        // Add the button handlers...
        cancelButton.addActionListener( new CancelButtonListener() );
        resolveButton.addActionListener( new ResolveButtonListener() );

        Help help = Help.getInstance();
        help.setHelpKeyLink(getRootPane(),  ANALYZE_HELP_ID);
        // F1 on the root pane and a click on the Help button both open this same help topic.
        help.setHelpLink(helpButton,  ANALYZE_HELP_ID);

        // pack must come first because centering on the parent uses the packed size.
        pack();
        JScrollBar sb =  myProblemScrollPane.getVerticalScrollBar();
        // Scroll steps in pixels: 40 per arrow click and 200 per page.
        sb.setUnitIncrement(40);
        sb.setBlockIncrement(200);
        UIToolkit.center(aParentWin, AnalyzeStatusDialog.this);
        setVisible(true);
    } // constructor

    /**
     * Loads the named class for use as a ColumnDescriptor cell type.
     */
    static Class loadClass(String className) {
        try {
            // Turns the checked ClassNotFoundException into an Error, so callers in field
            // initializers and the static block need no try block.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Fills the column data lists from the problem list.
     */
    public void updateState() {
       // If this is the first time here, initialize the Lists
       if (problemColDescriptors[0].getData() == null) {
          // Only on the first call, detected by column 0 having no list yet, does each column get
          // its own empty list.
          for (int i = 0; i < COLUMN_COUNT; i++) {
             problemColDescriptors[i].setData(new ArrayList());
          }
       }

         // Rows are appended and never cleared, so each call adds one row per problem after any
         // rows already present. Each problem adds exactly one entry to each of the five lists,
         // which keeps the lists the same length and row i aligned with problemList element i. A
         // null problemList throws NullPointerException here.
         Iterator iter = problemList.iterator();
         ProblemReport problem;
         ImageIcon typeIcon = null;
         ImageIcon statusIcon = null;
         while (iter.hasNext()) {
            problem = (ProblemReport) iter.next();
            typeIcon = problem.getTargetIcon();
            // A missing type icon is stored as null so the row still has an entry in this column.
            if(typeIcon != null) {
               problemColDescriptors[TYPE_ICON_COLUMN].getData().add(typeIcon);
            } else {
               problemColDescriptors[TYPE_ICON_COLUMN].getData().add(null);
            }
            problemColDescriptors[NAME_COLUMN].getData().add(problem.getTargetName());
             statusIcon = problem.getStatusIcon();
             // A missing status icon is stored as null, keeping this column the same length as the
             // others.
             if(statusIcon != null) {
               problemColDescriptors[STATUS_ICON_COLUMN].getData().add(statusIcon);
             } else {
               problemColDescriptors[STATUS_ICON_COLUMN].getData().add(null);
             }
            problemColDescriptors[STATUS_COLUMN].getData().add(problem.getStatusDescription());
            problemColDescriptors[TIMESTAMP_COLUMN].getData().add(problem.getTimestamp());
       }
    }


    ////////////////////////////////////////////
    // ACTION LISTENERS AND EVENT HANDLERS
    ////////////////////////////////////////////
    class HelpButtonListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {

            Help.getInstance().showHelp( ANALYZE_HELP_ID );

        }// actionPerformed

    } // class HelpButtonListener

    class CancelButtonListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {

            // Closes and releases the dialog, matching the DISPOSE_ON_CLOSE operation set in the
            // constructor.
            dispose();

        } // actionPerformed

    } // class CancelButtonListener

    class ResolveButtonListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // Does nothing without a selection or when the help ID is null or empty. The selection
            // listener also disables the button in those cases.
            if (currentProblem != null) {
                String id = currentProblem.getHelpID();
                if ((id != null) && (!id.equals(""))) {
                    Help.getInstance().showHelp(id);
                }
            }
        }
    } // class ResolveButtonListener

    class TableSelectionListener implements ListSelectionListener {

        public void valueChanged(ListSelectionEvent e) {
            // The row index is used directly on problemList, which relies on the table showing the
            // rows in list order.
            int selIndex = problemTable.getTable().getSelectedRow();
            // getSelectedRow returns -1 when nothing is selected; that case is handled by the else
            // branch.
            if (selIndex != -1) {
                currentProblem = (ProblemReport)problemList.get(selIndex);
                String id = currentProblem.getHelpID();
                statusText.setText(currentProblem.getStatusDescription());
                causeText.setText(currentProblem.getCauseDescription());
                // Resolve is enabled only for a non-null, non-empty help ID; for example, an ID of
                // "" leaves the button disabled.
                if ((id != null) && (!id.equals(""))) {
                    resolveButton.setEnabled(true);
                }
                else {
                    resolveButton.setEnabled(false);
                }
            }
            else {
                // With no selection, the dialog drops the current report, blanks both text areas
                // and disables Resolve, so nothing stale remains from the last row.
                currentProblem = null;
                statusText.setText("");
                causeText.setText("");
                resolveButton.setEnabled(false);
            }
        } // valueChanged

    } // class TableSelectionListener

}
