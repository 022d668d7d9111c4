/*
 * Builds the central panel of the event and log window: a filter row at the top with a label, a
 * combo box and a text field showing the active filter, a table of events inside a scroll pane
 * with a clamping viewport, and a bottom row of buttons. The constructor loads the resource bundle
 * and column widths first, then installs the menu bar and the panels, because every later step
 * reads from those values and from the frame. Rows come from the parent view's EventLogDataModel.
 * Choosing an entry in the filter combo opens a host or timestamp dialog whose OK listener clears
 * the model's rows and asks for a filtered set, while "None" and the purge button reload
 * everything. The last accepted combo index is shared state, so Cancel can restore it without
 * running the combo listener again.
 */
package com.welralin.anyware.logserver.ui;

import com.welralin.anyware.authentication.Account;
import com.welralin.anyware.common.EventPassThrough;
import com.welralin.anyware.common.ui.BasePropertyDialog;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.af.component.AFBorderFactory;
import com.welralin.anyware.common.ui.af.component.ButtonLayout;
import com.welralin.anyware.common.ui.af.component.CmdMenu;
import com.welralin.anyware.common.ui.af.component.CmdMenuBar;
import com.welralin.anyware.common.ui.af.view.AbstractView;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.anyware.console.ui.AMCApplication;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.welralin.util.ui.TableHeaderButtonRenderer;
import com.welralin.util.ui.TableSorter;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.text.DateFormat;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.text.JTextComponent;

/**
 * The panel that appears in the center of the Event Viewer or Log Browser
 * window.  This panel contains both the filter information at the top of the
 * window and the log table in the center.
 * 
 * 
 * @see SwingEventLogView
 * @see SwingEventView
 */
class EventLogPanel extends JPanel implements AdjustmentListener,
                                                    ActionListener,
                                                                ComponentListener
{
    /**
     * Help topic identifiers kept as public statics. The constructor binds F1 to
     * LOG_BROWSER_HELP_TOPIC, and the guidance button opens the same topic.
     */
    public static String EVENT_VIEWER_HELP_TOPIC = "Using_the_Event_Viewer";
    public static String LOG_BROWSER_HELP_TOPIC = "Using_the_Log_Browser";
    /**
     * Evaluated once, during class initialization, from the Help singleton's home id.
     */
    public static String GEN_HELP_TOPIC =
            com.welralin.anyware.common.ui.Help.getInstance().homeID();
    
    /**
     * Supplies every label, column identifier, size and message text. It is assigned first in the
     * constructor because all later setup reads from it.
     */
    private RBundle bundle = null;
    
    private JScrollBar vertScrollBar = null;
    private TableSorter sorter = null;
    
    /**
     * Debug output helper. See print(String), which tags each message with this panel's name.
     */
    private Print print = new Print();
    
    /**
     * Created on the first actionPerformed call and reused afterwards, so the dialog keeps its
     * state between showings.
     */
    private FilterDialog filterDlg = null;
    
    private JFrame frame = null;
    /**
     * Model taken from the parent view. It is wrapped by sorter, and every clear, fetch and purge
     * request in this panel goes to it.
     */
    private EventLogDataModel tableModel = null;
    private JTable table = null;
    private JScrollPane tableScrollPane = null;
    private JPanel centerPanel = null;
    /**
     * Refers to the same scroll pane as tableScrollPane: createTable stores it here and returns
     * it, and createPanels stores the returned reference in tableScrollPane.
     */
    private JScrollPane scrollpane = null;
    
    /**
     * Widths are loaded from the bundle in the constructor. The three static widths are shared by
     * every instance and are overwritten each time a panel is constructed.
     */
    private int severityColumnWidth = 0;
    private static int timestampColumnWidth = 0;
    private static int systemColumnWidth = 0;
    private static int descripColumnWidth = 0;
    
    protected ImageResourceManager images = ImageResourceManager.getInstance();
    /**
     * Field initializers run before the constructor body, so both icons load as soon as an
     * instance is created. The first initializer resolves the common resource class and caches it
     * in the static field, and the second reuses the cached class.
     */
    protected ImageIcon helpIcon = images.getIcon(
            commonResourceBaseClass != null ? commonResourceBaseClass
                                            : (commonResourceBaseClass = classForName(
                                                "com.welralin.anyware.common.ui.af.component.CommonResourceBase")),
                                            IconSpec.getCmdIconName("Help",
                                                                    IconSpec.MEDIUM));
    protected ImageIcon clearIcon = images.getIcon(
            commonResourceBaseClass != null ? commonResourceBaseClass
                                            : (commonResourceBaseClass = classForName(
                                                "com.welralin.anyware.common.ui.af.component.CommonResourceBase")),
                                            IconSpec.getCmdIconName("Eraser",
                                                                    IconSpec.MEDIUM));
    
    /**
     * Owning view. The constructor casts it to AbstractView to reach its window, so it must be an
     * AbstractView whose window is a JFrame.
     */
    protected SwingEventView parentView = null;
    
    /**
     * Item order sets the indices used by FilterComboActionListener: 0 is none, 1 is host and 2 is
     * timestamp.
     */
    private JComboBox filterCombo = null;
    /**
     * This starts at 0 (None) and changes when None is chosen or a filter dialog's OK is pressed.
     */
    private int lastFilterComboSel = 0;  // For keeping track of filter drop-
                                         // down changes
    private JLabel filterText = null;
    /**
     * Rebuilt each time its combo entry is chosen. The field holds the latest dialog so that its
     * OK listener can read the user's choices.
     */
    private HostFilterDlg hostFilterDlg = null;
    private TimestampFilterDlg timestampFilterDlg = null;
    
    /**
     * Kept in a field so FilterDlgCancelListener can detach and reattach this exact instance.
     */
    protected FilterComboActionListener filterComboListener = new FilterComboActionListener();
    
    /**
     * Shared formatter (long date, medium time) that renders the active timestamp filter in
     * filterText.
     */
    public static DateFormat dateTimestampFormat = DateFormat.getDateTimeInstance(DateFormat.LONG,
                                                                                  DateFormat.MEDIUM);
    
    // Lazily resolved class references used for resource lookups
    static Class commonResourceBaseClass;
    /**
     * Cached like commonResourceBaseClass: resolved on the first construction and reused for every
     * later bundle.
     */
    static Class eventLogPanelClass;
    
    
    public EventLogPanel(SwingEventView parentV, EventViewFacet aFacet)
    {
        // The bundle must exist before the widths, the help link, the menu bar and the panels,
        // because each of them reads strings or sizes from it.
        bundle = new RBundle(
                eventLogPanelClass != null ? eventLogPanelClass
                                           : (eventLogPanelClass = classForName(
                                                "com.welralin.anyware.logserver.ui.EventLogPanel")),
                "EventLogRB");
        
        // Column widths come from the resource bundle.
        severityColumnWidth = bundle.getInteger("severityColumnSize");
        timestampColumnWidth = bundle.getInteger("timestampColumnSize");
        systemColumnWidth = bundle.getInteger("systemColumnSize");
        descripColumnWidth = bundle.getInteger("descriptionMinColumnSize");
        
        parentView = parentV;
        // Throws ClassCastException unless the view is an AbstractView whose window is a JFrame.
        // The frame is needed for the F1 binding, the menu bar and the filter dialog's parent.
        frame = (JFrame) ((AbstractView) parentView).getWindow();
        
        this.setLayout( new BorderLayout() );
        this.setBorder( AFBorderFactory.defaultWindowBorder );
        
        // Attach the help to the F1 key.
        com.welralin.anyware.common.ui.Help.getInstance()
              .setHelpKeyLink( frame.getRootPane(), EventLogPanel.LOG_BROWSER_HELP_TOPIC );
        
        // Add the component listener for the resize events
        
        this.addComponentListener(this);
        
        // Call create menu bar before create panels
        
        frame.setJMenuBar( createMenuBar(aFacet) );
        
        // Runs last because createTable needs the column widths loaded above and createTopPanel
        // needs the bundle.
        createPanels(parentView, aFacet);
        
    }
    
    
    /**
     *  actionPerformed: shows the filter dialog and, when OK is pressed,
     *     applies its filters to the event pass-through.
     */
    
    public void actionPerformed(ActionEvent e)
    {
        if ( filterDlg == null )
        {
            filterDlg = new FilterDialog(frame);
        }
        
        ((Dialog) filterDlg).show();
        
        // The result is read as soon as show() returns. If OK was not pressed, the current filters
        // stay as they were.
        if ( filterDlg.okPressed() )
        {
            print("OK pressed");
            
            // The pass-through can be null. In that case the dialog's settings are not applied
            // anywhere.
            EventPassThrough ept = tableModel.getEventPassThrough();
            if ( ept != null )
            {
                filterDlg.apply(ept);
                ept.applyFilters();
            }
        }
        
    }
    
    
    /**
     * Gives every column a button-style header and every column after the first the shared default
     * renderer, then lets the sorter listen for header clicks. sorter is only set by createTable,
     * so this must follow it.
     */
    private void addSorting(JTable table)
    {
        TableColumnModel tcm = table.getColumnModel();
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        
        for (int i = 0; i < table.getColumnCount(); i++)
        {
            TableColumn tc = tcm.getColumn(i);
            TableHeaderButtonRenderer thbr = new TableHeaderButtonRenderer();
            tc.setHeaderRenderer(thbr);
            
            if ( i > 0 )
                table.setDefaultRenderer(tc.getClass(), renderer);
        }
        
        sorter.addMouseListenerToHeaderInTable(table);
    }
    
    
    public void adjustmentValueChanged(AdjustmentEvent e)
    {
        // Do nothing
    }
    
    
    /**
     * Wraps the checked ClassNotFoundException in NoClassDefFoundError, an unchecked Error, so
     * field initializers and conditional expressions can call this without a try block.
     */
    static Class classForName(String className)
    {
        try 
        { return Class.forName(className); }
        catch (ClassNotFoundException e)
        { throw new NoClassDefFoundError(e.getMessage()); }
    }
    
    
    public void componentHidden(ComponentEvent e)
    {
        // Do nothing
    }


    public void componentMoved(ComponentEvent e)
    {
        // Do nothing
    }


    public void componentResized(ComponentEvent e)
    {
        // Only resizes of this panel itself are handled.
        if (e.getComponent() == this)
        {
            // If the sum of the column widths are less than the panel width,
            // pad out the description column to fill the void.
            
            int tablewidth = table.getWidth();
            // Because auto-resize is off, the table's width is the sum of its column widths and
            // can be narrower than the scroll pane.
            int panelwidth = tableScrollPane.getWidth();
            int vscrollwidth;
            // The width of a visible vertical scroll bar is subtracted so that the padded table
            // does not need horizontal scrolling.
            if ( tableScrollPane.getVerticalScrollBar().isVisible() )
            {
                vscrollwidth = tableScrollPane.getVerticalScrollBar().getWidth();
            } else
            {
                vscrollwidth = 0;
            }
            
            
            // Example: scroll pane 800, table 600, visible scroll bar 16 and description 300 give
            // 300 + (800 - 600 - 16) = 484. When the pane is not wider than the table, nothing
            // changes.
            if ( panelwidth > tablewidth )
            {
                int currDescWidth = table.getColumn(bundle.getString("description")).getWidth();
                
                int newDescWidth = currDescWidth +
                                   (panelwidth - tablewidth - vscrollwidth);
                
                // The new width also becomes the column's minimum, so the description column keeps
                // this width if the panel later narrows.
                table.getColumn(bundle.getString("description")).setMinWidth(newDescWidth);
                table.getColumn(bundle.getString("description")).setPreferredWidth(newDescWidth);
                table.getColumn(bundle.getString("description")).setWidth(newDescWidth);
                
                // The table is revalidated and repainted first, then the center panel, so the
                // layout picks up the new column width.
                table.revalidate();
                table.repaint();
                centerPanel.setMaximumSize( new Dimension( 3000,
                                                           table.getWidth() ) );
                centerPanel.revalidate();
                centerPanel.repaint();
            }
        }
    }


    public void componentShown(ComponentEvent e)
    {
        // Do nothing.
    }


    /**
     * Construct the menubar for the log viewer and event viewer.
     */
    public CmdMenuBar createMenuBar(EventViewFacet aFacet)
    {
        // Builds a File menu and a Help menu; the constructor installs the returned bar on the
        // frame before the panels are created.
        CmdMenuBar menuBar = new CmdMenuBar();
        
        JComponent mb = (JComponent) menuBar;
        mb.setBorder( BorderFactory.createEtchedBorder() );
        
        // File menu
        
        CmdMenu menu = menuBar.add("cmdFileMenu", aFacet);
        
        // Exit is routed to parentView, while every other entry is routed to the facet.
        menu.add("cmdExit", parentView);
        
        // Help menu
        
        menu = menuBar.add("cmdHelpMenu", aFacet);
        
        menu.add("cmdHelp", aFacet);
        menu.add("cmdHelpLogBrowser", aFacet);
        menu.add("cmdAboutBox", aFacet);
        
        return menuBar;
    }
    
    
    /**
     * Main panel creation method.
     */
    public void createPanels(SwingEventView parentView,
                             EventViewFacet aFacet)
    {
        // BorderLayout arrangement: filter row in NORTH, table in CENTER, buttons in SOUTH.
        JPanel topPanel = createTopPanel(parentView);
        this.add(topPanel, BorderLayout.NORTH);
        
        // Create the Center panel with the Table in it
        
        centerPanel = new JPanel( new BorderLayout() );
        
        tableScrollPane = createTable(parentView, aFacet);
        centerPanel.add(tableScrollPane, BorderLayout.CENTER);
        centerPanel.setBorder( AFBorderFactory.defaultCenterPanelBorder );
        
        this.add(centerPanel, BorderLayout.CENTER);
        
        JPanel topcorner = new JPanel();
        JPanel bottomcorner = new JPanel();
        // Empty panels fill the scroll pane's right-hand corners, where the header row and the
        // horizontal scroll bar meet the vertical bar, so those areas show a panel background.
        tableScrollPane.setCorner(JScrollPane.UPPER_RIGHT_CORNER, topcorner);
        tableScrollPane.setCorner(JScrollPane.LOWER_RIGHT_CORNER, bottomcorner);
        
        JPanel bottomPanel = new JPanel( new ButtonLayout() );
        
        final JButton guidanceInfoButton = new JButton(
                bundle.getString("guidanceInfo") );
        guidanceInfoButton.setMnemonic( bundle.getChar("guidanceInfo.accel") );
        guidanceInfoButton.setIcon(helpIcon);
        bottomPanel.add(guidanceInfoButton, "Left");
        
        Help help = Help.getInstance();
        help.setHelpLink(guidanceInfoButton, LOG_BROWSER_HELP_TOPIC);
        
        // If this operator has the required privilege, add the "Flush Log"
        // button.
        Account loginAccount = AMCApplication.userAccount;
        
        // When no account is recorded, or the account lacks administrator privilege, no flush
        // button is added.
        if ( (loginAccount != null)
             && loginAccount.hasPrivilege(Account.PRIVILEGE_ADMINISTRATOR) )
        {
            final JButton flushLogButton = new JButton(
                    bundle.getString("flushLog"));
            flushLogButton.setMnemonic( bundle.getChar("flushLog.accel") );
            flushLogButton.setIcon(clearIcon);
            bottomPanel.add(flushLogButton, "Right");
            
            // Each click goes to EventLogPurgeCommand, which purges and then reloads the table.
            flushLogButton.addActionListener(new EventLogPurgeCommand());
        }
        
        this.add(bottomPanel, BorderLayout.SOUTH);
        
    }
    
    
    /**
     * Create the table with the JTable implementation.
     */
    public JScrollPane createTable(SwingEventView parentView,
                                   EventViewFacet aFacet)
    {
        // The table displays the sorter and the sorter wraps the model, so every row shown passes
        // through the sorter's view of the model.
        tableModel = parentView.getModel();
        sorter = new TableSorter(tableModel);
        table = new JTable(sorter, null, null);
        table.getTableHeader().setReorderingAllowed(false);
        parentView.setEventTable(table);
        
        EventLogTableCellRenderer blankrenderer = new EventLogTableCellRenderer();
        
        // table.getColumn looks a column up by identifier and throws IllegalArgumentException when
        // none matches, so these bundle strings must equal the model's column names. The empty
        // identifier is the severity column.
        setButtonHeaders( table.getColumn(bundle.getString("timestamp")),
                          SwingConstants.LEFT );
        setButtonHeaders( table.getColumn(bundle.getString("StorageServer")),
                          SwingConstants.LEFT );
        setButtonHeaders( table.getColumn(bundle.getString("description")),
                          SwingConstants.LEFT );
        
        // The blank renderer is set on the severity column here. setColumnAlignment reuses an
        // existing renderer only when one is already set, casting it to EventLogTableCellRenderer.
        table.getColumn("").setCellRenderer(blankrenderer);
        
        setColumnAlignment( table.getColumn(bundle.getString("timestamp")),
                            SwingConstants.LEFT );
        setColumnAlignment( table.getColumn(bundle.getString("StorageServer")),
                            SwingConstants.LEFT );
        setColumnAlignment( table.getColumn(bundle.getString("description")),
                            SwingConstants.LEFT );
        
        // The severity column's width, minimum and maximum all equal severityColumnWidth, which
        // fixes its size. The other columns get only a minimum, so they can grow.
        table.getColumn("").setWidth(severityColumnWidth);
        table.getColumn(bundle.getString("timestamp")).setWidth(timestampColumnWidth);
        table.getColumn(bundle.getString("StorageServer")).setWidth(systemColumnWidth);
        table.getColumn(bundle.getString("description")).setWidth(descripColumnWidth);
        
        table.getColumn("").setMinWidth(severityColumnWidth);
        table.getColumn(bundle.getString("timestamp")).setMinWidth(timestampColumnWidth);
        table.getColumn(bundle.getString("StorageServer")).setMinWidth(systemColumnWidth);
        table.getColumn(bundle.getString("description")).setMinWidth(descripColumnWidth);
        
        table.getColumn("").setMaxWidth(severityColumnWidth);
        
        table.setShowHorizontalLines(true);
        table.setShowVerticalLines(false);
        table.setColumnSelectionAllowed(false);
        table.setRowSelectionAllowed(true);
        table.setCellSelectionEnabled(false);
        table.setRowHeight(24);
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // With auto-resize off, columns keep their set widths. The table can then be wider than
        // the viewport, which gives horizontal scrolling; the narrower case is handled by
        // componentResized.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        
        table.setAutoscrolls(true);
        
        table.getColumn(bundle.getString("description")).setPreferredWidth(
                descripColumnWidth);
        
        scrollpane = new JScrollPane(
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
        
        // Associate a specialized Viewport with the JScrollPane that keeps
        // the table from scrolling horizontally past its right edge.
        EventLogViewport viewport = new EventLogViewport();
        // The table becomes the custom viewport's view before the viewport is attached, so
        // setViewPosition clamping applies from the first scroll.
        viewport.setView(table);
        scrollpane.setViewport(viewport);
        scrollpane.setBackground( UIManager.getColor("Table.background") );
        
        return scrollpane;
    }
    
    
    /**
     * Create the panel for the top of the log window.
     */
    public JPanel createTopPanel(SwingEventView parentView)
    {
        JPanel topPanel = new JPanel();
        
        GridBagLayout layout = new GridBagLayout();
        // One constraints object is reused for all three components. GridBagLayout.setConstraints
        // keeps a copy for each component, so later edits do not affect earlier ones.
        GridBagConstraints c = new GridBagConstraints();
        topPanel.setLayout(layout);
        
        // Create what's in the panel.
        // Create the active filter JComboBox
        
        JLabel filterLabel = new JLabel( bundle.getString("active") );
        filterLabel.setPreferredSize( bundle.getDimension("filterLabelSize") );
        
        c.gridx = 0;
        c.gridy = 0;
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.WEST;
        layout.setConstraints(filterLabel, c);
        topPanel.add(filterLabel);
        
        filterCombo = new JComboBox();
        filterCombo.addItem( bundle.getString("none") );
        filterCombo.addItem( bundle.getString("hostSystemFilter") );
        filterCombo.addItem( bundle.getString("timestampFilter") );
        filterCombo.setPreferredSize( bundle.getDimension("filterComboSize") );
        filterCombo.addActionListener(filterComboListener);
        
        c.gridx = 1;
        c.gridy = 0;
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.WEST;
        layout.setConstraints(filterCombo, c);
        topPanel.add(filterCombo);
        
        // Create our JLabel
        
        filterText = new JLabel( bundle.getString("") );
        filterText.setBorder( new EtchedBorder() );
        filterText.setMinimumSize( bundle.getDimension("filterTextSize") );
        
        c.gridx = 2;
        c.gridy = 0;
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.WEST;
        // Only the filter text gets horizontal weight and the remaining grid columns, so it
        // absorbs extra width while the label and combo keep their preferred sizes.
        c.weightx = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints(filterText, c);
        topPanel.add(filterText);
        
        return topPanel;
    }
    
    
    /**
     * Sends msg through the shared Print helper under this panel's tag.
     */
    private void print(String msg)
    { print.print("EVT LOG PANEL", msg); }
    
    
    /**
     * setButtonHeaders: EventLogPanel method to set the column
     *     headers of the JTable to look like buttons
     */
    public void setButtonHeaders(TableColumn col, int alignment)
    {
        // A new renderer is made for each column so one column's alignment never changes
        // another's.
        TableHeaderButtonRenderer headerrender = new TableHeaderButtonRenderer();
        headerrender.setHorizontalAlignment(alignment);
        col.setHeaderRenderer(headerrender);
    }
    
    
    /**
     *  setColumnAlignment: EventLogPanel method to set the alignment
     *      of the text within a JTable cell
     */
    public void setColumnAlignment(TableColumn col, int alignment)
    {
        EventLogTableCellRenderer cellrenderer = new EventLogTableCellRenderer();
        // An existing renderer is reused so that settings made earlier on it stay. The cast throws
        // ClassCastException if a column already has a renderer of another type.
        if ( col.getCellRenderer() != null )
            cellrenderer = (EventLogTableCellRenderer) col.getCellRenderer();
        cellrenderer.setHorizontalAlignment(alignment);
        col.setCellRenderer(cellrenderer);
    }
    
    
    /**
     * This action listener class determines which filter dialog box to open
     *     depending on the selection in the filterCombo box
     */
    class FilterComboActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            int selectedIndex = filterCombo.getSelectedIndex();
            switch ( selectedIndex )
            {
                case 0: // "None"
                    // Choosing none is accepted at once, so it becomes the index that a later
                    // Cancel restores.
                    lastFilterComboSel = selectedIndex;
                    filterText.setText( bundle.getString("") );   // Change the filter display accordingly
                    EventPassThrough ept =
                        tableModel.getEventPassThrough();
                    if ( ept != null )
                    {
                        // When a pass-through exists, its system filter is set to an empty string
                        // and filters are reapplied before the table is emptied and refilled with
                        // every event.
                        ept.setSystemFilter("");
                        ept.applyFilters();
                    }
                    
                    tableModel.removeAllRows();  // Removes all rows from the table
                    tableModel.getAllEvents();   // Fetch all events
                    break;
                case 1: // "Filter by System"
                    // A new dialog is built each time this is chosen. Its standard OK button is
                    // wired to the OK listener and its Cancel button to cancel.
                    hostFilterDlg = new HostFilterDlg(
                            (JFrame) ViewManager.getActiveWindow(),
                            bundle.getString("hostFilterDlg.title"),
                            tableModel);  
                    ((BasePropertyDialog) hostFilterDlg).getStandardButton(
                            BasePropertyDialog.OK).addActionListener(
                                    new HostDlgOkListener());
                    ((BasePropertyDialog) hostFilterDlg).getStandardButton(
                            BasePropertyDialog.CANCEL).addActionListener(
                                    new FilterDlgCancelListener());
                    // While the dialog is open, the combo already shows the new entry;
                    // lastFilterComboSel changes only in the OK listener.
                    hostFilterDlg.setVisible(true);
                    break;
                case 2: // "Filter by Timestamp"
                    // Same wiring as the host case: a new dialog each time, with OK and Cancel
                    // listeners attached before it is shown.
                    timestampFilterDlg = new TimestampFilterDlg(
                            (JFrame) ViewManager.getActiveWindow(),
                            bundle.getString("timestampFilterDlg.title"));
                    ((BasePropertyDialog) timestampFilterDlg).getStandardButton(
                            BasePropertyDialog.OK).addActionListener(
                                    new TimestampDlgOkListener());
                    ((BasePropertyDialog) timestampFilterDlg).getStandardButton(
                            BasePropertyDialog.CANCEL).addActionListener(
                                    new FilterDlgCancelListener());
                    timestampFilterDlg.setVisible(true);
                    break;
                // getSelectedIndex returns -1 when nothing is selected. That case lands here and
                // does nothing.
                default:
                    break;
            }
        }
    }
    
    
    class EventLogPurgeCommand implements ActionListener
    {
        /**
         * Purges, then clears the rows before refetching, so the table shows only what the model
         * returns after the purge.
         */
        public void actionPerformed(ActionEvent e)
        {
            tableModel.purgeLog();     // Request the purge
            tableModel.removeAllRows();  // Removes all rows from the table
            tableModel.getAllEvents();   // Fetch all events
        }
    }
    
    
    /**
     * This action listener handles the Filter By System Ok button
     */
    class HostDlgOkListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Recorded before the name check, so even when no host name is available this combo
            // choice becomes the one Cancel restores.
            lastFilterComboSel = filterCombo.getSelectedIndex();
            // When the dialog is gone or has no name, the filter label, table and pass-through are
            // left unchanged.
            if ( (hostFilterDlg != null) && (hostFilterDlg.getName() != null) )
            {
                filterText.setText( hostFilterDlg.getName() );
                
                // Rows are cleared before the host query so fetched events are not added to the
                // old rows.
                tableModel.removeAllRows();
                
                EventPassThrough ept =
                    tableModel.getEventPassThrough();
                if ( ept != null )
                {
                    // The displayed host text is used both as the pass-through's system filter and
                    // as the model's host query, so the two always use the same string.
                    ept.setSystemFilter( filterText.getText() );
                    ept.applyFilters();
                }
                
                tableModel.getEventsByHost( filterText.getText() );
            }
        }
    }
    
    
    /**
     * This action listener handles the Filter By Timestamp Ok buttons
     */
    class TimestampDlgOkListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Recorded even if parsing below fails and the method returns early.
            lastFilterComboSel = filterCombo.getSelectedIndex();
            
            // The year is the combo index plus a fixed base year. The month stays zero-based to
            // match Calendar's month numbering, and the day adds one because days start at 1.
            int year = timestampFilterDlg.yearCombo.getSelectedIndex() + 1999;
            int month = timestampFilterDlg.monthCombo.getSelectedIndex();  // January = 0
            int date = timestampFilterDlg.dayCombo.getSelectedIndex() + 1; // First day = 1
            
            // The hour, minute and second fields are parsed as decimal integers. Empty or
            // non-numeric text applies no filter, and the dialog's own OK still closes it.
            int hrs, min, sec;
            try
            {
            // new Integer(String) accepts only decimal digits with an optional leading sign. Empty
            // text, spaces or letters throw NumberFormatException.
            Integer integerHours = new Integer(((JTextComponent) timestampFilterDlg.hourEditField).getText());
            hrs = integerHours.intValue();
            
            Integer integerMin = new Integer(((JTextComponent) timestampFilterDlg.minEditField).getText());
            min = integerMin.intValue();
            
            Integer integerSec = new Integer(((JTextComponent) timestampFilterDlg.secEditField).getText());
            sec = integerSec.intValue();
            }
            catch (NumberFormatException nfe)
            {
                // Returns before the table, the pass-through or the filter label are touched.
                return;
            }
            
            print( (new StringBuffer("\nFiltering by timestamp - "))
                                  .append(month)
                .append("/").append(date)
                .append(" ").append(year)
                .append(", ").append(hrs)
                .append(":").append(min)
                .append(":").append(sec).toString() );
            
            // A new GregorianCalendar starts at the current time. set(...) overwrites fields from
            // year down to seconds and leaves the current milliseconds. The calendar is lenient by
            // default, so an hour of 25 rolls into the next day rather than failing.
            GregorianCalendar cal = new GregorianCalendar();
            cal.set(year, month, date, hrs, min, sec);
            
            GregorianCalendar currentCal = new GregorianCalendar();
            // Compares epoch milliseconds. A start time later than now shows the error and leaves
            // the table and label as they were.
            if  ( cal.getTime().getTime() > currentCal.getTime().getTime() )
            {
                String text = new String( bundle.getString("futureMessage.text") );
                
                MessageBoxPlus.showMessageDialog( frame,
                                                  text,
                                                  bundle.getString("FilterError.title"),
                                                  JOptionPane.ERROR_MESSAGE );
            } else
            {
                // Clears before fetching so only events since the chosen time remain. Unlike the
                // host filter, this branch does not change the pass-through.
                tableModel.removeAllRows();  // Removes all rows from the table
                tableModel.getEventsSince(cal);
                
                filterText.setText( dateTimestampFormat.format( cal.getTime() ) );
            }
        }
    }
    
    
    /**
     * This action listener handles the Filter By System and Filter By
     * Timestamp Cancel buttons
     */
    class FilterDlgCancelListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Clicking the Cancel button on the Filter By dialogs resets the
            // filter combo back to the previous selected setting.
            filterCombo.removeActionListener(filterComboListener);
            // The listener must be detached first: setSelectedIndex fires an action event, which
            // would otherwise run the switch again, reopening a dialog or, for index 0, reloading
            // all events.
            filterCombo.setSelectedIndex(lastFilterComboSel);
            filterCombo.addActionListener(filterComboListener);
        }
    }
    
}
