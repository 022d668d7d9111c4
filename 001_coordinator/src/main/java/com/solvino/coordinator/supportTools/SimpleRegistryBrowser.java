package com.solvino.coordinator.supportTools;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.DisplayPrintable;
import com.solvino.coordinator.eventMgr.IEventListener;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.queryMgr.Sorter;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.uif.BasicPanel;
import com.solvino.coordinator.uif.CommandChannel;
import com.solvino.coordinator.uif.GUIUtilities;
import com.solvino.coordinator.uif.ListChannel;
import com.solvino.coordinator.uif.NameCellRenderer;
import com.solvino.coordinator.uif.SelectionChannel;
import com.solvino.coordinator.uif.SubjectChannel;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** A simple registry browser without an inheritance view.
  */
public class SimpleRegistryBrowser extends BasicPanel 
implements IEventListener {

private JMenuBar menus = new JMenuBar();
private JList classList = new JList();
private ListChannel classesChannel;
/**  The currently selected descriptor. May be null.
  */
private SelectionChannel classChannel;
private JList instanceList = new JList();
private ListChannel instancesChannel;
private SelectionChannel instanceChannel;

private JPanel buttons = new JPanel();
private JButton newButton = new JButton("New");
private JButton deleteButton = new JButton("Delete");
private JButton editButton = new JButton("Edit");
// Expanded class set flag
private JCheckBox showAllClasses;
private JMenuItem exitMenuItem;

private ClassDescriptor selectedDescriptor;
private Class selectedClass;
private CoordinatedObject selectedInstance;

private IdentitySet basicClasses = new IdentitySet();

  /**
   * List entries are ordered by their getDisplayString result, compared with "<".
   */
  private Sorter sorter = new Sorter(DisplayPrintable.class, "getDisplayString", "<");

/** Create a new simple registry browser titled after the local node.
  */
public SimpleRegistryBrowser() {
  super();
  setTitle("Browser on "+Node.local().getName()+"'s Registry");
  setJMenuBar(menus);
  JMenu file = (JMenu)GUIUtilities.getButton(JMenu.class, null, "File", null, null, 'F');
  exitMenuItem = (JMenuItem)GUIUtilities.getButton(JMenuItem.class, null, "Exit", null, null, '\0');
  file.add(exitMenuItem);
  menus.add(file);
  ListCellRenderer cellRenderer = new NameCellRenderer();
  classList.setCellRenderer(cellRenderer);
  instanceList.setCellRenderer(cellRenderer);
  GUIUtilities.addFocusLoop(this, new Component[] {classList, instanceList});
  showAllClasses = (JCheckBox) GUIUtilities.getButton(
    JCheckBox.class,
    getLayeredPane(),
    "Show All Classes",
    null,
    "Populate class list from all objects in registry.",
    's');
}

/** Handle an asynchronous event.
  * @param SystemEvent event The received event.
  */
public void acceptEvent(SystemEvent event) {
  CoordinatedObject od = event.getSubject();
  
  // refresh the class Instance list.
  if (od.getBaseClass() == selectedClass) {
    classSelected();
  }
} // acceptEvent()

/** Add linked buttons.
  */
protected void addButton(JButton button) {
  // Buttons start disabled. New is enabled by classSelected, and Edit and Delete by
  // instanceSelected.
  button.setSize(100,25);
  buttons.add(button);
  button.setEnabled(false);
} /* addButton */

/** Compute an appropriate list of instances.
  */
protected void classSelected() {
    // A null descriptor means no class is selected. In that case the instance list becomes empty
    // and New is disabled.
    selectedDescriptor = (ClassDescriptor)classChannel.getSubject();
  Sequence instances = new Sequence();
    if (selectedDescriptor != null) {
        selectedClass = selectedDescriptor.describedClass;
        newButton.setEnabled(true);

        // Instances are sorted by their display string before being shown.
        instances.addAll(manager.getStorage().getContainerFor(selectedDescriptor).iterator());
    sorter.sort(instances);
    } 
    else {
        selectedClass = null;
        newButton.setEnabled(false);
    }

  instancesChannel.setSubject(instances);

} // classSelected()

/** Compute an appropriate list of classes.
  */
protected void computeClasses() {
  // The set drops duplicates only when they are the same descriptor object.
  IdentitySet classSet = new IdentitySet();
  
  for (Iterator i = basicClasses.iterator(); i.hasNext(); ) {
      classSet.add(ClassDescriptor.forClass((Class)i.next()));
  }

  if (showAllClasses.isSelected()) {
    // This scans every object in storage, so the cost grows with the size of the registry.
    for (Iterator i = manager.getStorage().iterator(); i.hasNext(); ) {
        classSet.add(((CoordinatedObject)i.next()).getClassDescriptor());
    }
  }
  Sequence classes = classSet.toSequence();
  sorter.sort(classes);
  classesChannel.setSubject(classes);
} // computeClasses()

/** Create a new instance of the selected class.
  */
public void createInstance() {
    // This relies on New being enabled only while a class is selected. Otherwise selectedClass is
    // null.
    manager.create(selectedClass, this);
} 

/** Delete the selected instance.
  */
public void deleteInstance() {
  // This relies on Delete being enabled only while an instance is selected. Otherwise
  // selectedInstance is null.
  selectedInstance.delete();
}

/** Edit the selected instance.
  */
public void editInstance() {
    manager.browse(selectedInstance, this);
}

/** Initialize the gui layout.
  */
protected void initLayout() {
    super.initLayout();  // cover boiler-plate
    setSize(600, 306);
    setLocation(500, 150);
    mainPane.setLayout(new BorderLayout());
    // List indicator message panel and the two lists.
    JPanel listWrapper = new JPanel(new GridLayout(1,2));
    listWrapper.setBorder(new EmptyBorder(6,5,6,2));
    mainPane.add("Center", listWrapper);
    JPanel wrapper = new JPanel(new BorderLayout());
    wrapper.add("North", new JLabel("Classes:"));
    wrapper.add("Center", new JScrollPane(classList));
    listWrapper.add(wrapper);
    wrapper = new JPanel(new BorderLayout());
    wrapper.add("North", new JLabel("Instances:"));
    wrapper.add("Center", new JScrollPane(instanceList));
    listWrapper.add(wrapper);
    buttons.setLayout(new FlowLayout());
    // All instances check box and the panel of buttons.
    buttons.add(showAllClasses);

    // Buttons
    addButton(newButton);
    addButton(editButton);
    addButton(deleteButton);
    mainPane.add("South", buttons);
} // initLayout()

/**  Set the enabled attribute on the buttons.
  */
protected void instanceSelected() {
  selectedInstance = (CoordinatedObject)instanceChannel.getSubject();
  boolean b = selectedInstance != null;
  editButton.setEnabled(b);
  deleteButton.setEnabled(b);
}

/** Set the selectable class list.
  * These serve as base classes that may be expanded by selecting
  * a specific object in the registry.
  */
public void setBasicClasses(IdentitySet basicClasses) {
  // computeClasses uses classesChannel, so this must be called only after setSubjectChannel.
  this.basicClasses = basicClasses;
  computeClasses();
}

/** Set the showAllClasses flag for this gui.
  * <p>The flag controls the populating of the class
  * list from all objects in the registry.  If true,
  * this setting will augment the class list created by
  * setBasicClasses().</p>
  * @see setBasicClasses
  */ 
public void setShowAllClasses(boolean showAllClasses) {
  // setSelected does not fire an ActionEvent, so the class list changes only at the next
  // computeClasses.
  this.showAllClasses.setSelected(showAllClasses);
}

/**  Set the subject channel for this gui and hook the class and
  * instance lists, the buttons and the registry events to it.
  * Also fills the class list.
  * @param sc The subject channel governing data in this gui.
  */
protected void setSubjectChannel(SubjectChannel sc) {
  super.setSubjectChannel(sc);

  // Now can hook things to the manager channel.

  classList.setName("classes");
  classesChannel = new ListChannel("classes", ClassDescriptor.class);
  classesChannel.connectControl(classList); 
  classesChannel.connectSuperchannel(subjectChannel);

  classesChannel.addSelectionListener( new ListSelectionListener() {
                  public void valueChanged(ListSelectionEvent e) {
                    classSelected();
                  }
                });
  classChannel = 
        new SelectionChannel("class", ClassDescriptor.class);
  // classChannel follows the current selection in classesChannel, and classSelected reads it from
  // there.
  classChannel.setDomainChannel(classesChannel);

        instanceList.setName("instances");
        instancesChannel = 
    new ListChannel("instances", CoordinatedObject.class);
        instancesChannel.connectControl(instanceList);
        instancesChannel.connectSuperchannel(subjectChannel);
        instancesChannel.addSelectionListener( new ListSelectionListener() {
                  public void valueChanged(ListSelectionEvent e) {
                    instanceSelected();
                  }
                });
        instanceChannel = new SelectionChannel("instance", CoordinatedObject.class);
        instanceChannel.setDomainChannel(instancesChannel);
        // Using command channels for buttons.
        new CommandChannel("exit", this, exitMenuItem);
        new CommandChannel("createInstance", this, newButton);
        new CommandChannel("editInstance", this, editButton);
        new CommandChannel("deleteInstance", this, deleteButton);
        // Be sure to compute classes from existing objects in registry.
        computeClasses();  
  showAllClasses.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent e) 
       { computeClasses(); } } ); 
        // Registered last, because acceptEvent calls classSelected, which needs classChannel and
        // instancesChannel to exist already.
        Node.local().getStandardEventSource().connect(this);
} // setSubjectChannel()

} /* SimpleRegistryBrowser */
