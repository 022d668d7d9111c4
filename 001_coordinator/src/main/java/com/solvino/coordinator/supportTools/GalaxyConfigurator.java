/*
 * Shows the hosts, nodes and node groups held by the galaxy manager as a tree in a window, and
 * lets the user create, edit, delete, launch, stop and flush them. setSubjectChannel must run
 * first: it assigns galaxyMgr, fills the tree model and uses CommandChannel to bind each button
 * and menu item to the public method named by its string. Each command acts on the element that
 * getSelectedElement returns from the single tree selection. Selection changes and "running"
 * update events from the local node's event source queue enableButtons on the Swing event thread.
 * enableButtons first disables every control, then re-enables controls according to the selected
 * element's type.
 */
package com.solvino.coordinator.supportTools;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.EventAdapter;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.AgentInaccessibleException;
import com.solvino.coordinator.systemMgr.HostSystem;
import com.solvino.coordinator.systemMgr.LaunchableSpec;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.NodeGroup;
import com.solvino.coordinator.systemMgr.NodeSpec;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.systemMgr.SpecElement;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.uif.BasicTree;
import com.solvino.coordinator.uif.BasicTreeCellRenderer;
import com.solvino.coordinator.uif.ButtonPanel;
import com.solvino.coordinator.uif.CommandChannel;
import com.solvino.coordinator.uif.ControlChannel;
import com.solvino.coordinator.uif.GUIUtilities;
import com.solvino.coordinator.uif.PropertyPanel;
import com.solvino.coordinator.uif.SelectionChannel;
import com.solvino.coordinator.uif.SubjectChannel;
import com.solvino.coordinator.uif.TreeChannel;
import com.solvino.coordinator.uif.WarningDialog;
import com.solvino.coordinator.utilities.FileViewer;
import com.solvino.coordinator.utilities.Sequence;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreeSelectionModel;

public class GalaxyConfigurator extends PropertyPanel {
    /**
     * Mutable and static, so all instances share it; setSubjectChannel moves the window here.
     */
    public static Point screenPosition = new Point(0, 150);
    /**
     * Window size applied in initLayout.
     */
    public static Dimension extent = new Dimension(495, 499);

    /**
     * The inherited manager, cast to GalaxyManager in setSubjectChannel; null until then, yet
     * close, delete, the join menu and the file synchronizer all read it.
     */
    protected GalaxyManager galaxyMgr;
    protected GalaxyTreeModel treeModel;
    protected BasicTree tree;
    protected TreeChannel treeChannel;
    /**
     * Created in the constructor, registered statically with NodeSpec, shown by viewTranscript and
     * closed in close.
     */
    protected transient ProcessTranscript transcript;
    /**
     * Created on first use by getFileSynchronizer and reused afterwards.
     */
    protected FileSynchronizer synchronizer;

    protected JButton addNodeGroupButton;
    protected JButton addNodeButton;
    protected JButton addHostButton;
    protected JButton deleteButton;
    protected JButton launchButton;
    protected JButton stopButton;
    protected JButton editButton;
    protected JButton flushDatabaseButton;
    protected JButton flushSnapshotButton;
    protected JButton viewLogButton;
    JButton fileSynchButton;
    protected JButton debugButton;

    protected JPopupMenu popupMenu = new JPopupMenu();
    protected JMenuBar menus = new JMenuBar();
    protected JMenu toolsMenu;

    /**
     * Emptied and refilled with candidate join nodes each time enableButtons runs with a NodeGroup
     * selected.
     */
    protected JMenu joinMenu;   /* In the popup menu */

    protected JMenuItem launchMenuItem;
    protected JMenuItem stopMenuItem;
    protected JMenuItem deleteMenuItem;
    protected JMenuItem editMenuItem;
    protected JMenuItem toggleFlushDatabaseMenuItem;
    protected JMenuItem flushDatabaseMenuItem;
    protected JMenuItem flushSnapshotMenuItem;
    protected JMenuItem siblingMenuItem;
    protected JMenuItem viewLogMenuItem;
    protected JMenuItem updateNodeMenuItem;
    protected JMenuItem viewSpecMenuItem;
    protected JMenuItem readSpecMenuItem;
    protected JMenuItem writeSpecMenuItem;
    protected JMenuItem viewShellMenuItem;
    protected JMenuItem viewTranscriptMenuItem;
    protected JMenuItem exitMenuItem;
    protected JMenuItem newNodeMenuItem;
    protected JMenuItem newDomainMenuItem;
    protected JMenuItem newHostMenuItem;
    protected JMenuItem expandMenuItem;
    protected JMenuItem collapseMenuItem;
    protected JMenuItem checkAgentConnectionMenuItem;

public GalaxyConfigurator() {
    super();
    setTitle("Galaxy Configurator");
    // The model subscribes to events before the tree is built on it, so the tree sees updates from
    // the start.
    treeModel = new GalaxyTreeModel();
    treeModel.listenForEvents();
    tree = new BasicTree(treeModel);
    tree.putClientProperty("JTree.lineStyle", "Angled");
    // Single selection keeps getSelectedElement and getSelectionRows()[0] referring to the same
    // one element.
    tree.getSelectionModel().setSelectionMode(
      TreeSelectionModel.SINGLE_TREE_SELECTION);
    tree.setRowHeight(28);
    ((BasicTreeUI)tree.getUI()).setRightChildIndent(20);
    // The root stays hidden, but root handles are shown, so the hosts and specs inserted under it
    // appear as expandable top-level rows.
    tree.setRootVisible(false);
    tree.setShowsRootHandles(true);
    tree.setCellRenderer(new BasicTreeCellRenderer());
    // Selection changes do not update the controls directly; they queue enableButtons through
    // invokeEnableButtons.
    tree.addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged (TreeSelectionEvent event) {
        invokeEnableButtons();
      };
    });
    // Subscribes this window to store and update events for spec elements (see listenForEvents).
    listenForEvents();
    transcript = new ProcessTranscript();
    transcript.setLocation(500, 100);
    // NodeSpec keeps this transcript statically, so every node spec writes to the one window this
    // configurator owns.
    NodeSpec.setTranscript(transcript);

    // Buttons are only created here; what they do is bound by name in setSubjectChannel.
    addHostButton = (JButton)GUIUtilities.getButton(JButton.class, getLayeredPane(),
      "New Host", null, "Create new host system.", 'h');
    addNodeButton = (JButton)GUIUtilities.getButton(JButton.class, getLayeredPane(),
      "New Node", null, "Create new node.", 'n');
    addNodeGroupButton = (JButton)GUIUtilities.getButton(JButton.class,
      getLayeredPane(), "New Node Group", null, "Create new node group.", 'w');
    deleteButton = (JButton)GUIUtilities.getButton(JButton.class, getLayeredPane(),
      "Delete", null, "Delete element.", 'd');
    launchButton = (JButton)GUIUtilities.getButton(JButton.class, getLayeredPane(),
      "Launch", null, "Launch or re-launch node or group.", 'l');
    stopButton = (JButton)GUIUtilities.getButton(JButton.class, getLayeredPane(),
      "Stop", null, "Stop node or group.", 's');
    editButton = (JButton)GUIUtilities.getButton(JButton.class, getLayeredPane(),
      "Edit", null, "Open property dialog.", 'p');
    flushDatabaseButton = (JButton)GUIUtilities.getButton(JButton.class,
      getLayeredPane(), "Flush Database", null, "Flush database for node or group.",
      'f');
    flushSnapshotButton = (JButton)GUIUtilities.getButton(JButton.class,
      getLayeredPane(), "Flush Snapshot", null, "Flush snapshot for node.", 'x');
    viewLogButton = (JButton)GUIUtilities.getButton(JButton.class, getLayeredPane(),
      "View Log", null,  "View log file.", '\0');
    fileSynchButton = (JButton) GUIUtilities.getButton(JButton.class,
      getLayeredPane(), "Synch Files", null,
      "Synchronizes filespaces.", '\0');
    debugButton = (JButton) GUIUtilities.getButton(JButton.class, getLayeredPane(),
      "Debug", null, "Debug node.", '\0');

    launchMenuItem = (JMenuItem)GUIUtilities.getButton(JMenuItem.class,
      popupMenu, "Launch", null, "Launch or re-launch node or group.", '\0');
    stopMenuItem = (JMenuItem)GUIUtilities.getButton(JMenuItem.class, popupMenu,
      "Stop", null,  "Stop node or group.", '\0');
    deleteMenuItem = (JMenuItem)GUIUtilities.getButton(JMenuItem.class,
      popupMenu, "Delete", null,   "Delete node or group.", '0');
    toggleFlushDatabaseMenuItem = (JMenuItem)GUIUtilities.getButton(
      JMenuItem.class, popupMenu, "Toggle flush Database", null,
      "Toggle database flushing mode." , '\0');
    flushDatabaseMenuItem = (JMenuItem)GUIUtilities.getButton(JMenuItem.class,
      popupMenu, "Flush Database", null,   "Flush database file for node or "
      + "group.", '\0');
    flushSnapshotMenuItem = (JMenuItem)GUIUtilities.getButton(JMenuItem.class,
      popupMenu, "Flush Snapshot", null,   "Flush snapshot file for node or "
      + "group.", '\0');
    editMenuItem = (JMenuItem)GUIUtilities.getButton(JMenuItem.class, popupMenu,
      "Edit", null,  "Open property dialog.", '\0');
    siblingMenuItem = (JMenuItem)GUIUtilities.getButton(JMenuItem.class,
      popupMenu, "Sibling", null,   "Make nodes siblings.", '\0');
    viewLogMenuItem = (JMenuItem)GUIUtilities.getButton(JMenuItem.class,
      popupMenu, "View Log", null,  "View log file.", '\0');
    viewSpecMenuItem = (JMenuItem)GUIUtilities.getButton(JMenuItem.class,
      popupMenu, "View Spec File", null,  "View spec file.", '\0');
    writeSpecMenuItem = (JMenuItem)GUIUtilities.getButton(JMenuItem.class,
      popupMenu, "Write Spec File", null,  "Write node spec file.", '\0');
    viewShellMenuItem = (JMenuItem)GUIUtilities.getButton(JMenuItem.class,
      popupMenu, "View Test Shell", null,  "Open test shell window.", '\0');
    // Items created with no parent are placed into the menu bar menus below.
    updateNodeMenuItem = (JMenuItem)GUIUtilities.getButton(JMenuItem.class,
      null, "Update Node", null,  null, '\0');
    exitMenuItem = (JMenuItem)GUIUtilities.getButton(JMenuItem.class, null,
      "Exit", null,  null, '\0');
    expandMenuItem = (JMenuItem)GUIUtilities.getButton(JMenuItem.class, null,
      "Expand All", null,  null, '\0');
    collapseMenuItem = (JMenuItem)GUIUtilities.getButton(JMenuItem.class, null,
      "Collpase All", null,  null, '\0');
    viewTranscriptMenuItem = (JMenuItem)GUIUtilities.getButton(JMenuItem.class,
      null, "View Transcript", null,  null, '\0');
    readSpecMenuItem = (JMenuItem) GUIUtilities.getButton(JMenuItem.class, null,
      "Read Spec Files", null, null, '\0');
    checkAgentConnectionMenuItem = (JMenuItem)GUIUtilities.getButton(
      JMenuItem.class, null,
      "Check host agent connection", null, null, '\0');


    // Starts empty; enableButtons rebuilds its entries whenever a node group is selected.
    joinMenu = (JMenu) GUIUtilities.getButton(JMenu.class, popupMenu,
      "Join to", null, "Make nodes join node...", '\0');


    JMenu fileMenu = (JMenu)GUIUtilities.getButton(JMenu.class, null,  "File",
      null,  null, 'F');
    JMenu viewMenu = (JMenu)GUIUtilities.getButton(JMenu.class, null,  "View",
      null,  null, 'V');
    toolsMenu = (JMenu)GUIUtilities.getButton(JMenu.class, null,  "Tools", null,
      null, 'T');

    fileMenu.add(viewSpecMenuItem);
    fileMenu.add(readSpecMenuItem);
    fileMenu.add(writeSpecMenuItem);
    fileMenu.add(exitMenuItem);
    viewMenu.add(expandMenuItem);
    viewMenu.add(collapseMenuItem);
    viewMenu.add(viewTranscriptMenuItem);
    viewMenu.add(viewShellMenuItem);
    toolsMenu.add(updateNodeMenuItem);
    menus.add(fileMenu);
    menus.add(viewMenu);
    menus.add(toolsMenu);
    setJMenuBar(menus);

    // This popup is shown by the right-click handler below; which of its items are enabled is
    // decided by enableButtons.
    popupMenu.add(launchMenuItem);
    popupMenu.add(stopMenuItem);
    popupMenu.add(toggleFlushDatabaseMenuItem);
    popupMenu.add(flushDatabaseMenuItem);
    popupMenu.add(flushSnapshotMenuItem);
    popupMenu.add(viewLogMenuItem);
    popupMenu.addSeparator();
    popupMenu.add(siblingMenuItem);
    popupMenu.add(viewLogMenuItem);
    popupMenu.add(checkAgentConnectionMenuItem);
    popupMenu.add(joinMenu);

    // Tab order runs from the tree through the buttons and back, and the tree gets focus by
    // default.
    GUIUtilities.addFocusLoop(this, new Component[] { tree, addNodeGroupButton,
      addNodeButton, addHostButton, deleteButton, launchButton, stopButton,
      editButton, viewLogButton,flushDatabaseButton,flushSnapshotButton,
      fileSynchButton, debugButton });
    GUIUtilities.setDefaultFocus(this, tree);

    // A double left-click goes through editButton.doClick, so it runs the same bound command as
    // pressing Edit. A single right-click opens the popup at the pointer without changing the
    // selection.
    tree.addMouseListener(new MouseAdapter() {
      public void mouseClicked (MouseEvent event) {
        if ((event.getModifiers() & InputEvent.BUTTON1_MASK) ==
          InputEvent.BUTTON1_MASK && event.getClickCount() == 2) {
            event.consume();
            editButton.doClick();
        }
        else if ((event.getModifiers() & InputEvent.BUTTON3_MASK) ==
          InputEvent.BUTTON3_MASK && event.getClickCount() == 1) {
            event.consume();
            popupMenu.show(tree, event.getX(), event.getY());
        }
      };
    });
}

public void addHost () {
    // The manager creates a new element of the given class, with this window as the parent for any
    // dialog.
    manager.create(HostSystem.class, this);
}

public void addNode () {
    manager.create(NodeSpec.class, this);
}

public void addNodeGroup () {
    manager.create(NodeGroup.class, this);
}

/**
 * Only reachable through the popup item that enableButtons enables for HostSystem selections. The
 * agent round trip via getScreenSize is a live probe, and any failure is only printed.
 */
public void checkAgentConnection () {
    try{
      HostSystem h = (HostSystem)getSelectedElement();
      System.out.println(h + ".isConnected = " + h.agentConnected);
      h.getAgent().getScreenSize();
    }catch(Exception e){
      e.printStackTrace();
    }
}

/**
 * Sends stop to every node spec except the one whose subject is this process's own node. A
 * ConnectionFailureException is ignored, so one unreachable node does not halt the loop. The
 * window and transcript then close, and the local node shuts down last, after all stops have been
 * sent.
 */
public void close () {
    Node localNode = Node.local();

    for (Iterator i = galaxyMgr.getNodes().iterator(); i.hasNext();) {
        NodeSpec ns = (NodeSpec)i.next();
        try {
            if (ns.subject != localNode) {
                ns.stop();
            }
        } catch (ConnectionFailureException e) {}
    }
    super.close();
    transcript.close();
    localNode.shutdown();
}

public void collapseAll () {
    tree.collapseAll();
}

/**
 * delete this selected node.
 */
public void delete () {
    // A NodeSpec offers a choice of whether to also remove its files; any other element gets a
    // plain OK/Cancel confirmation.
    LogicalElement element = getSelectedElement();
    NodeSpec ns = null;

    if (element instanceof NodeSpec) {
        ns = (NodeSpec)element;
        Object[] options = {"Drop from database only","Drop and remove files"};
        Object choice = JOptionPane.showInputDialog(null,
            "Please choose deletion option:", "Choice",
            JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
        System.out.println(choice);
        // A null choice means the dialog was closed, so nothing is deleted.
        if (choice == null) {
            return;
        }
        // showInputDialog returns one of the option objects, so an identity check against
        // options[1] tells which was chosen. ns stays non-null only for "Drop and remove files".
        if (choice != options[1]) ns = null;
    } else {
        Object[] options = {"OK", "CANCEL"};
        int choice = JOptionPane.showOptionDialog(null,
            "Click OK to drop from database", "Confirm",
            JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null,
            options, options[0]);
        System.out.println(choice);
        // Index 1 is CANCEL; closing the dialog also aborts.
        if (choice == 1 ||
            choice == JOptionPane.CLOSED_OPTION) {
            return;
        }
    }
    // Removes the node from every group that lists it before deleting it, so no group keeps a
    // reference to a deleted node.
    if (element instanceof NodeSpec) {
        for (Iterator groups = galaxyMgr.getNodeGroups().iterator();
            groups.hasNext();) {
            NodeGroup group = (NodeGroup)groups.next();
            if (group.nodeSpecs.contains(element)) {
                group.nodeSpecs.remove(element);
            }
        }
    }
    element.delete();
    // Files are flushed only after the database delete, and only when removal was chosen.
    if (ns != null) {
        ns.flushAllFiles();
    }
}

/**
 * Edit the selected node.
 */
public void edit () {
    manager.browse(getSelectedElement(), this);
}

/**
 * Enable buttons depending on state of selected node.
 */
protected void enableButtons () {
    // Every control starts disabled, so each selection is judged afresh with no state left from
    // the previous one.
    final LogicalElement element = getSelectedElement();

    launchButton.setEnabled(false);
    launchMenuItem.setEnabled(false);
    stopButton.setEnabled(false);
    stopMenuItem.setEnabled(false);
    deleteButton.setEnabled(false);
    deleteMenuItem.setEnabled(false);
    editButton.setEnabled(false);
    editMenuItem.setEnabled(false);
    flushDatabaseButton.setEnabled(false);
    flushDatabaseMenuItem.setEnabled(false);
    flushSnapshotButton.setEnabled(false);
    flushSnapshotMenuItem.setEnabled(false);
    viewLogButton.setEnabled(false);
    debugButton.setEnabled(false);
    viewLogMenuItem.setEnabled(false);
    toggleFlushDatabaseMenuItem.setEnabled(false);
    siblingMenuItem.setEnabled(false);
    viewSpecMenuItem.setEnabled(false);
    writeSpecMenuItem.setEnabled(false);
    checkAgentConnectionMenuItem.setEnabled(false);


    // With nothing selected everything stays disabled; any selected element can at least be
    // edited.
    if (element == null) return;
      editButton.setEnabled(true);
      editMenuItem.setEnabled(true);
    // Controls are enabled in layers by type: any SpecElement may be deleted, a NodeSpec adds log
    // and debug, and a LaunchableSpec adds the flush and launch controls.
    if (element instanceof SpecElement) {
        deleteButton.setEnabled(true);
        if (element instanceof NodeSpec) {
            viewLogButton.setEnabled(true);
            debugButton.setEnabled(true);
        }
        if (element instanceof LaunchableSpec) {
            flushDatabaseButton.setEnabled(true);
            flushDatabaseMenuItem.setEnabled(true);
            flushSnapshotButton.setEnabled(true);
            flushSnapshotMenuItem.setEnabled(true);
            toggleFlushDatabaseMenuItem.setEnabled(true);
            // The launch label is reset on every call because the same control toggles between
            // "Relaunch" and "Launch". For a running spec, launch and stop are both enabled; for a
            // stopped one, only launch is enabled.
            if (((LaunchableSpec)element).isRunning()) {
                launchButton.setText("Relaunch");
                launchMenuItem.setText("Relaunch");
                launchButton.setEnabled(true);
                launchMenuItem.setEnabled(true);
                stopButton.setEnabled(true);
                stopMenuItem.setEnabled(true);
            } else {
                launchButton.setText("Launch");
                launchMenuItem.setText("Launch");
                launchButton.setEnabled(true);
                launchMenuItem.setEnabled(true);
                stopButton.setEnabled(false);
                stopMenuItem.setEnabled(false);
            }
        } else {
            launchButton.setText("Launch");
            launchMenuItem.setText("Launch");
            launchButton.setEnabled(false);
            launchMenuItem.setEnabled(false);
            stopButton.setEnabled(false);
            stopMenuItem.setEnabled(false);
            flushDatabaseButton.setEnabled(false);
            flushSnapshotButton.setEnabled(false);
        }
        if (element instanceof NodeGroup) {
            siblingMenuItem.setEnabled(true);
            viewLogMenuItem.setEnabled(false);
            viewSpecMenuItem.setEnabled(false);
            writeSpecMenuItem.setEnabled(false);


            // Old entries are dropped first; otherwise entries from earlier selections would pile
            // up.
            joinMenu.removeAll();


            // Offers every node that galaxyMgr returns for a null argument as a join target.
            // Choosing one calls setJoinFor on this group.
            for(Iterator nodes = galaxyMgr.getJoinNodesFor(null).iterator();
                nodes.hasNext(); ) {

                final NodeSpec node = (NodeSpec)nodes.next();
                JMenuItem menuItem = new JMenuItem(node.getName());
                menuItem.addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent event){
                      setJoinFor((NodeGroup)element, node);
                    }
                });


                joinMenu.add(menuItem);
            }

            // An empty candidate list leaves the submenu disabled instead of showing it empty.
            joinMenu.setEnabled(joinMenu.getItemCount() > 0);



        } else {
            siblingMenuItem.setEnabled(false);
            viewLogMenuItem.setEnabled(true);
            viewSpecMenuItem.setEnabled(true);
            writeSpecMenuItem.setEnabled(true);

              joinMenu.setEnabled(false);

        }
      }
      // Independent of the SpecElement branch, a host selection also enables the agent connection
      // check.
      if(element instanceof HostSystem){
        checkAgentConnectionMenuItem.setEnabled(true);
      }
}

public void expandAll () {
    tree.expandAll();
}

/**
 * flush database based on the selected node.
 */
public void flushDatabase () {
    ((LaunchableSpec)getSelectedElement()).flushDatabase();
}

/**
 * flush snapshot based on the selected node.
 */
public void flushSnapshot () {
    ((LaunchableSpec)getSelectedElement()).flushSnapshot();
}

/**
 * Built the first time with the manager's host collection and returned on every later call.
 */
private FileSynchronizer getFileSynchronizer () {
    if (synchronizer == null)
      synchronizer = new FileSynchronizer(this, galaxyMgr.hosts);

    return synchronizer;
}

LogicalElement getSelectedElement () {
    // The cast assumes the tree model stores DefaultMutableTreeNode rows. The method returns null
    // when nothing is selected or when the row's user object is not a LogicalElement.
    DefaultMutableTreeNode n = (DefaultMutableTreeNode)
        tree.getLastSelectedPathComponent();
    Object spec;

    if (n == null) return null;
    spec = n.getUserObject();
    return (spec instanceof LogicalElement) ? (LogicalElement)spec : null;
}

/**
 * layout the GUI.
 */
protected void initLayout () {
    // The tree sits in a bordered scroll pane in the center, and the button column sits to its
    // east.
    super.initLayout();
    setSize(extent);
    getContentPane().setLayout(new BorderLayout());

    JPanel wrapper = new JPanel(new BorderLayout());
    wrapper.setBorder(new EmptyBorder(6, 5, 6, 2));
    JScrollPane scrollPane = new JScrollPane(tree);
    scrollPane.setBorder(new LineBorder(Color.gray, 1));
    wrapper.add(scrollPane, BorderLayout.CENTER);

    ButtonPanel buttonPanel = new ButtonPanel();
    buttonPanel.addButton(addHostButton);
    buttonPanel.addButton(addNodeButton);
    buttonPanel.addButton(addNodeGroupButton);
    buttonPanel.addButton(editButton);
    buttonPanel.addButton(deleteButton);
    buttonPanel.addSeparator();
    buttonPanel.addButton(launchButton);
    buttonPanel.addButton(stopButton);
    buttonPanel.addButton(viewLogButton);
    buttonPanel.addButton(flushDatabaseButton);
    buttonPanel.addButton(flushSnapshotButton);
    buttonPanel.addButton(debugButton);
    buttonPanel.addSeparator();
    buttonPanel.addButton(fileSynchButton);

    JPanel buttonWrapper = new JPanel();
    buttonWrapper.setBorder(new EmptyBorder(0, 5, 0, 0));
    buttonWrapper.add(buttonPanel);
    wrapper.add(buttonWrapper, BorderLayout.EAST);

    getContentPane().add(wrapper, BorderLayout.CENTER);
}

/**
 * Queues the refresh on the Swing event thread, because event callbacks such as objectUpdated may
 * arrive on other threads.
 */
protected void invokeEnableButtons () {
    SwingUtilities.invokeLater(new Runnable() {
      public void run () {
        enableButtons();
      }
    });
}

public void launch () {
    // The casts and the [0] index rely on launch being enabled only while a LaunchableSpec row is
    // selected.
    LaunchableSpec spec = (LaunchableSpec)getSelectedElement();
    // The row is saved before launching so the selection can be restored afterwards. That restores
    // the same row even if the tree changes while the spec starts.
    int selectedRow = tree.getSelectionRows()[0];

    try {
        // A running spec is stopped first and given a 500 ms pause before it is launched again.
        if (spec.isRunning()) {         /* terminate previously running node */
            spec.stop();
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {}
        }
        spec.launch();
    } catch (AgentInaccessibleException e) {
        WarningDialog.warn(this, "Cannot launch node","Agent on " +
            e.getHostname() + " is not running or is inaccessible");
    } catch (IOException e) {
        WarningDialog.warn(this, "Cannot launch node", e.getMessage() );
    }
    tree.setSelectionRow(selectedRow);
}

/**
 * launch debugger.
 */
public void launchDebugger () {
    NodeSpec spec = (NodeSpec)getSelectedElement();
    spec.launchDebugger();
}

protected void listenForEvents () {
    // Only events whose subject is a SpecElement get through the filter. The two subscribed event
    // names match the objectStored and objectUpdated methods below.
    EventAdapter subscriber = new EventAdapter(this);
    subscriber.setSubjectFilter(new Filter(SpecElement.class));
    subscriber.listenForEvents("objectStored");
    subscriber.listenForEvents("objectUpdated");
    Node.local().getStandardEventSource().connect(subscriber);
}

public void objectStored (SystemEvent e) {
    // A newly stored LaunchableSpec becomes this window's subject, set on the Swing event thread.
    final Object subject = e.getSubject();
    if (subject instanceof LaunchableSpec) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run () {
                setSubject(subject);
            }
        });
    }
}

public void objectUpdated (SystemEvent se) {
    ObjectUpdatedEvent e = (ObjectUpdatedEvent)se;
    CoordinatedObject s = e.subject;
    NodeSpec n;

    // Only changes to the "running" field refresh the controls, since that field decides the
    // launch label and whether stop is enabled.
    if (e.fieldName.equals("running")) invokeEnableButtons();
    // When a plugin changes, the spec file of the NodeSpec that owns it is rewritten; a plugin
    // with no owner is skipped.
    if (s instanceof Plugin) {
        n = (NodeSpec)((Plugin)s).superelement;
        if (n != null) n.writeSpecFile();
    }
}

public void open () {
    super.open();
    // Called directly, not queued, so the controls are correct as soon as the window opens.
    enableButtons();
}

public void readSpec () {
    JFileChooser chooser = new JFileChooser(SpecElement.getDefaultDataDirectory());
    FileFilter filter = new XosFileFilter(this);
    chooser.setFileFilter(filter);
    if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
    File f = chooser.getSelectedFile();
    String[] files;
    File d;
    File g;
    int i;

    // A single chosen file is read with a warning if its node already exists. With no file chosen,
    // every .xos file in the current directory is read, and existing nodes are skipped silently.
    if (f != null) {
        readSpec(f, true);
    } else if ((d = chooser.getCurrentDirectory()) != null) {
        files = d.list();
        for (i = 0; i < files.length; i++) {
            g = new File(d, files[i]);
            // The filter accepts directories so the chooser can navigate, so directories must be
            // excluded separately here.
            if (filter.accept(g) && !g.isDirectory()) {
                readSpec(g, false);
            }
        }
    }
}

public void readSpec (File f, boolean warnIfExists) {
    String fileName = f.getName();
    // The node name is the file name up to its first dot: "alpha.xos" gives "alpha", and
    // "alpha.v2.xos" also gives "alpha". Only that name reaches NodeSpec.load, not the file's
    // path.
    String nodeName = fileName.substring(0, fileName.indexOf('.'));

    // An existing node is never reloaded. The console message is printed either way, and only the
    // dialog depends on warnIfExists.
    if (NodeSpec.lookup(nodeName) != null) {
        if (warnIfExists)
            WarningDialog.warn(this, "Spec File Reading Warning",
                "Node " + nodeName+ " already exists, skipping file read.");
        System.out.println("skipping read of " + fileName);
    } else {
        // Any load failure is shown in a warning dialog instead of being thrown.
        try {
            NodeSpec.load(nodeName);
        } catch (Exception e) {
            WarningDialog.warn(e);
        }

    }
}

/**
 * set join for nodes in a nodegroup given a join node.
 * @param group node group.
 */
synchronized void setJoinFor (final NodeGroup group, final NodeSpec
    directoryServer) {

    // Every node in the group except the chosen join node gets that node as its join peer, so the
    // join node is never pointed at itself.
    for (Iterator i = group.getNodeSpecs().iterator(); i.hasNext();) {
        NodeSpec node = (NodeSpec)i.next();
        if (node != directoryServer) {
            node.setJoinPeer(directoryServer);
        }
    }
}

/**
 * set siblings for nodes in the selected group.
 */
synchronized void setSiblingsFor () {
    // Chains the group's nodes in order, each one pointing to the next. With three nodes,
    // lastSibling is 1: node 0 gets sibling 1, and node 1 gets sibling 2. A group with zero or one
    // node gives a negative lastSibling, so nothing is set.
    final NodeGroup group = (NodeGroup)getSelectedElement();
    Sequence nodes = group.getNodeSpecs();
    final int lastSibling = nodes.size() - 2;
    NodeSpec node;

    for (int i = 0; i <= lastSibling; ++i) {
        node = (NodeSpec)nodes.at(i);
        node.setSibling((NodeSpec)nodes.at(i + 1));
    }
}

protected void setSubjectChannel (SubjectChannel channel) {
    // The given channel is replaced by a SelectionChannel limited to SpecElement subjects. The new
    // channel is attached to the same transaction superchannel, and the old one is detached.
    ControlChannel transactionChannel = channel.getSuperchannel();
    SelectionChannel newChannel =
      new SelectionChannel("subject", SpecElement.class);
    newChannel.connectSuperchannel(transactionChannel);
    channel.disconnectSuperchannel();
    channel = newChannel;
    super.setSubjectChannel(channel);
    // galaxyMgr becomes usable only from here on, so all commands that read it depend on this
    // method having run.
    galaxyMgr = (GalaxyManager)manager;
    setLocation(screenPosition);
    // The tree channel connects the tree to the transaction channel and serves as the domain for
    // subject selection.
    treeChannel = new TreeChannel("specs");
    treeChannel.connectSuperchannel(transactionChannel);
    treeChannel.connectControl(tree);
    newChannel.setDomainChannel(treeChannel);

    // Only launchable specs and hosts become top-level rows. A single structure-changed notice
    // from the root then redraws the tree once after all inserts.
    for (Iterator i = galaxyMgr.getSpecElements().iterator(); i.hasNext();) {
        Object e = i.next();
        if (e instanceof LaunchableSpec || e instanceof HostSystem) {
            treeModel.insertNodeFor(e, null);
        }
    }

    treeModel.nodeStructureChanged((TreeNode)treeModel.getRoot());
    // Each CommandChannel binds a control to the method of this class with the given name. Buttons
    // and popup items that share a name run the same method.
    new CommandChannel("close", this, exitMenuItem);
    new CommandChannel("addNodeGroup", this, addNodeGroupButton);
    new CommandChannel("addNode", this, addNodeButton);
    new CommandChannel("addHost", this, addHostButton);
    new CommandChannel("delete", this, deleteButton);
    new CommandChannel("launch", this, launchButton);
    new CommandChannel("stop", this, stopButton);
    new CommandChannel("edit", this, editButton);
    new CommandChannel("flushDatabase", this, flushDatabaseButton);
    new CommandChannel("flushSnapshot", this,flushSnapshotButton);
    new CommandChannel("viewLog", this, viewLogButton);
    new CommandChannel("updateNode", this, updateNodeMenuItem);
    new CommandChannel("synchFileSpaces", this, fileSynchButton);
    new CommandChannel("launchDebugger", this, debugButton);
    new CommandChannel("expandAll", this, expandMenuItem);
    new CommandChannel("collapseAll", this, collapseMenuItem);
    new CommandChannel("viewTranscript", this, viewTranscriptMenuItem);
    new CommandChannel("viewTestShell", this, viewShellMenuItem);
    new CommandChannel("launch", this, launchMenuItem);
    new CommandChannel("stop", this, stopMenuItem);
    new CommandChannel("delete", this, deleteMenuItem);
    new CommandChannel("edit", this, editMenuItem);
    new CommandChannel("toggleFlushDatabase", this, toggleFlushDatabaseMenuItem);
    new CommandChannel("flushDatabase", this, flushDatabaseMenuItem);
    new CommandChannel("flushSnapshot", this, flushSnapshotMenuItem);
    new CommandChannel("setSiblingsFor", this, siblingMenuItem);
    new CommandChannel("viewLog", this, viewLogMenuItem);
    new CommandChannel("viewSpec", this, viewSpecMenuItem);
    new CommandChannel("writeSpec", this, writeSpecMenuItem);
    new CommandChannel("readSpec", this, readSpecMenuItem);
    new CommandChannel("checkAgentConnection", this, checkAgentConnectionMenuItem);
}

public void stop() {
    // Saves and restores the selected row around the stop, as launch does. The [0] index relies on
    // stop being enabled only while a running LaunchableSpec is selected.
    int selectedRow = tree.getSelectionRows()[0];
    ((LaunchableSpec)getSelectedElement()).stop();
    tree.setSelectionRow(selectedRow);
}

public void synchFileSpaces () {
    getFileSynchronizer().startSynchronizing();
}

/**
 * toggle flush database state based on the selected node or group.
 */
public void toggleFlushDatabase () {
    // A single node's flag is inverted. For a group, the first NodeSpec's inverted flag is applied
    // to all of them, so the group ends up uniform. For example, flags true, false, true all
    // become false. Entries that are not NodeSpec are skipped, and a null sequence changes
    // nothing.
    LogicalElement elt = getSelectedElement();

    if (elt instanceof NodeSpec) {
        NodeSpec ns = (NodeSpec)elt;
        ns.setDatabaseFlushedOnStart(! ns.isDatabaseFlushedOnStart());
    } else if (elt instanceof NodeGroup) {
        NodeGroup ng = (NodeGroup)elt;
        Sequence nodeSpecs = ng.nodeSpecs;

        if (nodeSpecs != null) {
            NodeSpec ns;
            boolean isFirst = true;
            boolean flush = false;

            for (Iterator i = nodeSpecs.iterator(); i.hasNext();) {
                Object spec = i.next();
                if (!(spec instanceof NodeSpec)) continue;
                ns = (NodeSpec)spec;
                if (isFirst) {
                    isFirst = false;
                    flush = ! ns.isDatabaseFlushedOnStart();
                }
                ns.setDatabaseFlushedOnStart(flush);
            }
        }
    }
}

/**
 * ask the selected node's configuration manager to synchronize its
 * configuration.
 */
public void updateNode () {
    // Asks the selected node's configuration manager to synchronize. An I/O error and an
    // unreachable node each get their own warning text.
    NodeSpec spec = (NodeSpec)getSelectedElement();
    Node targetNode = spec.getSubject();

    try {
        targetNode.getConfigurationManager().synchronizeConfiguration();
    } catch (IOException e1) {
        WarningDialog.warn(this, "Configurator Error", "Cannot synchronize "
            + "node " + spec.getName() + ": " + e1.getMessage());
    } catch (ConnectionFailureException e) {
        WarningDialog.warn(this, "Configurator Error", "Cannot synchronize "
            + "offline node " + spec.getName());
    }
}

/**
 * view the log file based on the selected node.
 */
public void viewLog () {
    NodeSpec node = (NodeSpec)getSelectedElement();
    // The log file name is turned into a local file name through the node's host before viewing.
    // Any failure is printed and shown in a dialog.
    HostSystem host = node.getHostSystem();
    try {
        String filename = host.getLocalFileFor(node.getLogFileName());
        FileViewer.view(filename);
    } catch (Exception e) {
      e.printStackTrace();
      WarningDialog.warn(this, "View Log Error", "Cannot view log file for " +
        node.getName() + '\n' + e);
    }
}

public void viewSpec () {
    // The spec file is opened by the name the node reports.
    NodeSpec n = (NodeSpec)getSelectedElement();
    FileViewer.view(n.getSpecFileName());
}

public void viewTestShell () {
    Node.local().openTestShell(false);
}

public void viewTranscript () {
    // Shows the transcript and raises it above other windows, even if it is already visible.
    transcript.setVisible(true);
    transcript.toFront();
}

public void writeSpec () {
    NodeSpec n = (NodeSpec)getSelectedElement();
    n.writeSpecFile();
}

/**
 * Filters the spec-file chooser used by readSpec.
 */
static class XosFileFilter extends FileFilter {
    private final GalaxyConfigurator configurator;

    XosFileFilter (GalaxyConfigurator configurator) {
        super();
        this.configurator = configurator;
    }

    public boolean accept (File f) {
        // Directories are accepted so the chooser can browse into them.
        if (f.isDirectory()) return true;
        // The path is lower-cased first, so "NODE.XOS" matches as well as "node.xos".
        String path = f.getPath().toLowerCase();
        return path.endsWith(".xos");
    }

    public String getDescription () {
        return "Spec file (*.xos)";
    }
}
}
