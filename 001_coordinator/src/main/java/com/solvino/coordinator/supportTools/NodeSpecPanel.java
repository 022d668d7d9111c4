/*
 * Edits one NodeSpec in a dialog whose controls are each bound by name to one of the node's
 * attributes through channel objects. setSubjectChannel must run before setSubject: it fills the
 * plugin and trace check lists, creates the channels and takes the galaxy manager that setSubject
 * then uses. setSubject fills the join and sibling choices for the given node and, for a new node,
 * writes default values before handing it to the superclass. validateSubject checks the port and
 * the name, may assign a default port and sets test-shell bounds. subjectStored asks the node to
 * recompute its plugins when it is committed.
 */
package com.solvino.coordinator.supportTools;

import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.queryMgr.Sorter;
import com.solvino.coordinator.systemMgr.HostSystem;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.NodeSpec;
import com.solvino.coordinator.systemMgr.PluginType;
import com.solvino.coordinator.systemMgr.TraceControllerSpec;
import com.solvino.coordinator.uif.CheckBoxList;
import com.solvino.coordinator.uif.CheckBoxListChannel;
import com.solvino.coordinator.uif.CheckboxChannel;
import com.solvino.coordinator.uif.ComboBoxChannel;
import com.solvino.coordinator.uif.GUIUtilities;
import com.solvino.coordinator.uif.HighlightedTextField;
import com.solvino.coordinator.uif.NameCellRenderer;
import com.solvino.coordinator.uif.PropertyPanel;
import com.solvino.coordinator.uif.SubjectChannel;
import com.solvino.coordinator.uif.TextChannel;
import com.solvino.coordinator.utilities.OperationAbortedException;
import com.solvino.coordinator.utilities.Sequence;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** 
 * Node editor.
 * @see  NodeSpec
 */

public class NodeSpecPanel  extends PropertyPanel {

   /**
    * Spec of the local node, read once when the class loads. It is removed from the join and
    * sibling choices, and a subject identical to it cannot edit join or sibling.
    */
   private static NodeSpec gcSpec= Node.local().getSpec();
   /**
    * Copied from the subject channel in setSubject. It decides whether defaults are written,
    * whether an unassigned port is prompted for, and whether the name must be unique.
    */
   private boolean creating;

   private ComboBoxChannel joinPeerChannel;
   private ComboBoxChannel siblingChannel;
   private TextChannel nameChannel;
   private JTextField nameTextField= new HighlightedTextField();
   private TextChannel portChannel;
   private JTextField portTextField= new HighlightedTextField();
   private JComboBox joinPeerComboBox= new JComboBox();
   private JComboBox siblingComboBox= new JComboBox();

   private ComboBoxChannel hostChannel;
   private JComboBox hostComboBox= new JComboBox();

   private CheckBoxList pluginTypesList= new CheckBoxList();
   private CheckBoxList tracesList= new CheckBoxList();
   private JCheckBox flushDatabaseCheckBox;
   private JCheckBox openTestShellCheckBox;
   private JCheckBox enableEventMonitorCheckBox;
   private JCheckBox productPartCheckBox;
   private JCheckBox useNewDbCheckBox;
   private JComboBox  executionModeComboBox= new JComboBox();
   private ComboBoxChannel  executionModeChannel;
   private JComboBox  optimizationComboBox= new JComboBox();
   private ComboBoxChannel  optimizationChannel;
   
   
   /**
    * Current subject, set in setSubject. validateSubject and subjectStored dereference it, so they
    * need setSubject to have run first.
    */
   private NodeSpec node;
   
   /**
    * The inherited manager cast to GalaxyManager in setSubjectChannel. Until then it is null, and
    * setSubject would fail on it.
    */
   private GalaxyManager  galaxyMgr;
   

/**
 * node deployment panel constructor
 */
public NodeSpecPanel() {

   // The check boxes are built here rather than at their declarations because each call needs this
   // panel's layered pane.
   flushDatabaseCheckBox= (JCheckBox)GUIUtilities.getButton(JCheckBox.class,getLayeredPane(),"Flush Database"
                                                           ,null,"Flush database before bootstrap.",'f');
   openTestShellCheckBox= (JCheckBox)GUIUtilities.getButton(JCheckBox.class,getLayeredPane(),"Open Test Shell"
                                                           ,null,"Open test shell after bootstrap.",'t');
   enableEventMonitorCheckBox= (JCheckBox)GUIUtilities.getButton(JCheckBox.class,getLayeredPane(),"Monitor events"
                                                           ,null,"Log all events.",'m');
   productPartCheckBox= (JCheckBox)GUIUtilities.getButton(JCheckBox.class,getLayeredPane(),"Is product part"
                                                           ,null,"Is this a product part?.",'p');
   useNewDbCheckBox= (JCheckBox)GUIUtilities.getButton(JCheckBox.class,getLayeredPane(),"Use new db engine"
                                                           ,null,"Use new database engine.",'n');
                                                                                                                      
   GUIUtilities.setEscapeButton(getLayeredPane(),cancelButton);
   
   //  Normalize the focus cycle order
   GUIUtilities.addFocusLoop(this
                            ,new Component[] {nameTextField
                            ,hostComboBox
                            ,portTextField
                            ,flushDatabaseCheckBox
                            ,openTestShellCheckBox
                            ,enableEventMonitorCheckBox
                            ,productPartCheckBox
                            ,useNewDbCheckBox
                            ,executionModeComboBox
                            ,optimizationComboBox
                            ,joinPeerComboBox
                            ,siblingComboBox
                            ,okButton
                            ,applyButton
                            ,cancelButton
                            });
   // Swing does nothing on close, so closing the window goes through the cancel button set up by
   // setCloseButton below.
   this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
   GUIUtilities.setDefaultFocus(this,nameTextField);
   GUIUtilities.setCloseButton(this,cancelButton);
   
   //  LISTENER:  Document : OK button enablement
   DocumentListener  documentListener= new DocumentListener()  {
         // Text edits arrive only through insertUpdate and removeUpdate; changedUpdate reports
         // attribute changes, so it is left empty.
         public void   changedUpdate(DocumentEvent event)  {
         }
         public void   insertUpdate(DocumentEvent event)  {
            testOkButton();
         }
         public void   removeUpdate(DocumentEvent event)  {
            testOkButton();
         }
   };
   // One listener is shared by both text fields, so an edit to either field runs the same
   // OK-button check.
   nameTextField.getDocument().addDocumentListener(documentListener);
   portTextField.getDocument().addDocumentListener(documentListener);
   
}//constructor


/** 
 * does the layout and sets the dialog size.
 */
protected  void  initLayout()  {
  super.initLayout();
   // Called after super.initLayout, so this size is the one in effect whatever the superclass set.
   setSize(425, 517);
   
   addComponent(new JLabel("Name:"),15,10,100,12);
   addComponent(nameTextField,15,24,180,24);
   addComponent(new JLabel("Host:"),210,10,100,12);
   addComponent(hostComboBox,225,24,180,24);
   
   addComponent(new JLabel("Port:"),340,63,50,12);
   addComponent(portTextField,340,76,50,24);
   addComponent(flushDatabaseCheckBox,15,66,150,24);
   addComponent(openTestShellCheckBox,15,90,150,24);
   addComponent(new JLabel("Optimization:"),15,138,150,24);
   addComponent(optimizationComboBox,15,162,195,24);
   addComponent(new JLabel("Execution mode:"),225,138,135,24);
   addComponent(executionModeComboBox,225,162,180,24);

   addComponent(enableEventMonitorCheckBox,225,66,110,24);
   addComponent(productPartCheckBox,225,90,110,24);
   addComponent(useNewDbCheckBox,225,114,150,24);
   
   addComponent(new JLabel("Join:"),15,198,100,12);
   addComponent(joinPeerComboBox,15,212,180,24);
   addComponent(new JLabel("Sibling:"),225,198,100,12);
   addComponent(siblingComboBox,225,212,180,24);

   addComponent(new JLabel("Plugins:"),15,250,100,12);
   // Both check lists are wrapped in scroll panes so that long plugin or trace lists stay inside
   // their fixed area.
   addComponent(new JScrollPane(pluginTypesList),15,264,180,160);
   addComponent(new JLabel("Traces:"),225,250,100,12);
   addComponent(new JScrollPane(tracesList),225,264,180,160);
   
   addComponent(okButton,15,459,100,25);
   addComponent(applyButton,130,459,100,25);
   addComponent(cancelButton,245,459,100,25);
   
}//initLayout


/** 
 * sets the displayed subject, inited in super class.
 * @override
 */
public  void  setSubject(Object newSubject)  {

   // A subject that is not a NodeSpec fails here with a ClassCastException.
   node= (NodeSpec)newSubject;
   
   // Join choices come from the galaxy manager for this node, minus the local node's spec.
   Sequence  joinableNodes= galaxyMgr.getJoinNodesFor(node);
   joinableNodes.remove(gcSpec);
   joinPeerChannel.setDomain(joinableNodes);
   // The local spec and the node itself are both removed, so a node can never be offered as its
   // own sibling.
   Sequence  siblingNodes= galaxyMgr.getNodes().select();
   siblingNodes.remove(gcSpec);
   siblingNodes.remove(node);
   siblingChannel.setDomain(siblingNodes);
   // Read before super.setSubject, because the defaults below must be written only for a new node
   // and before the controls are filled.
   creating= subjectChannel.isCreating();
   if (creating)  {
      //  select the local host by default, for new nodes.
      HostSystem defaultHost= Node.local().getSystem();
      // A new node gets a name from getUniqueName with the prefix "n", which the user can then
      // edit.
      node.name= galaxyMgr.getUniqueName("n");
      //  show test shell for new nodes by default, can cancel
      node.testShellOpened= true;
      node.eventMonitorEnabled= true;
         
      //  set URL from the host name with an unassigned port
      node.setUrlFrom(defaultHost.name,0);
      hostChannel.setSubject(defaultHost);
   }
   // Runs after the defaults are written, so the bound controls show the defaulted name, flags and
   // host.
   super.setSubject(node);
   
   // This is an identity comparison. Only the very spec object of the local node disables the join
   // and sibling boxes.
   boolean  isInUserPool= node!=gcSpec;
   joinPeerComboBox.setEnabled(isInUserPool);
   siblingComboBox.setEnabled(isInUserPool);
   
}//setSubject


/** 
 * sets the channel and connects the form controls as attribute channels of it.
 * @override
 */
protected  void  setSubjectChannel(SubjectChannel channel)  {
   super.setSubjectChannel(channel);

   galaxyMgr= (GalaxyManager)manager;
   
   //  plugin and trace lists, sorted by name
   Sorter  sorter= new Sorter(NamedObject.class,"name","<");
   Iterator  pluginIterator= sorter.sort(galaxyMgr.getPluginTypes().iterator());
   while (pluginIterator.hasNext())   {
      PluginType  pt= (PluginType)pluginIterator.next();
      // Only configurable plugin types are offered; the rest never appear in the list.
      if (pt.isConfigurable())
         pluginTypesList.addEnumerationElement(pt.getName(),pt);
   }
   
   Iterator  traceIterator= sorter.sort(galaxyMgr.getTraceSpecs().iterator());
   while (traceIterator.hasNext())
   {
      TraceControllerSpec tcs= (TraceControllerSpec) traceIterator.next();
      // Only root trace specs start a walk, and each walk adds the root and what lies under it
      // with its depth. Non-root specs met in the outer loop are skipped, so each tree is added
      // once, in sorted order of its root.
      if (tcs.getParent() == null)
      {
         Iterator walker= tcs.depthFirstWalk().iterator();
         while (walker.hasNext())
         {
            TraceControllerSpec childSpec= (TraceControllerSpec)walker.next();
            tracesList.addEnumerationElement(childSpec.getName(), childSpec, childSpec.getDepth());
         }
      }
   }
      
   // One renderer instance is shared by all four combo boxes.
   ListCellRenderer  cellRenderer= new NameCellRenderer();

   //  text-fields and text-areas
   nameChannel= new TextChannel("name");
   // The string names the NodeSpec attribute the control edits, so it has to match that
   // attribute's name.
   nameChannel.connectAsAttributeChannelOf(subjectChannel).connectControl(nameTextField);
   portChannel= new TextChannel("port");
   portChannel.connectAsAttributeChannelOf(subjectChannel).connectControl(portTextField);

   //  boolean or check-boxes
   new CheckboxChannel("databaseFlushedOnStart").connectAsAttributeChannelOf(subjectChannel)
                                                          .connectControl(flushDatabaseCheckBox);
   new CheckboxChannel("testShellOpened").connectAsAttributeChannelOf(subjectChannel)
                                                          .connectControl(openTestShellCheckBox);
   new CheckboxChannel("eventMonitorEnabled").connectAsAttributeChannelOf(subjectChannel)
                                                          .connectControl(enableEventMonitorCheckBox);
   new CheckboxChannel("productPart").connectAsAttributeChannelOf(subjectChannel)
                                                          .connectControl(productPartCheckBox);
   executionModeComboBox.setRenderer(cellRenderer);
   executionModeChannel= new ComboBoxChannel("executionMode");
   executionModeChannel.setDomain(NodeSpec.executionModes)
      .connectAsAttributeChannelOf(subjectChannel).connectControl(executionModeComboBox);
   new CheckboxChannel("useNewDb").connectAsAttributeChannelOf(subjectChannel).connectControl(useNewDbCheckBox);
   Sequence  optimizationModes= new Sequence();
   // The optimization modes array is copied into a Sequence because channel domains here are
   // Sequences.
   for (int i=0;i<com.solvino.coordinator.schemaMgr.ClassDescriptor.getOptimizationModes().length; i++)
      optimizationModes.add(com.solvino.coordinator.schemaMgr.ClassDescriptor.getOptimizationModes()[i]);
   optimizationComboBox.setRenderer(cellRenderer);
   optimizationChannel= new ComboBoxChannel("optimization");
   optimizationChannel.setDomain(optimizationModes)
      .connectAsAttributeChannelOf(subjectChannel).connectControl(optimizationComboBox);
   new CheckBoxListChannel("activeTraceControllers").connectAsAttributeChannelOf(subjectChannel).connectControl(tracesList); 

   //  object or uid lists
   hostComboBox.setRenderer(cellRenderer);
   // The host channel is the only one given an element class; its domain is all hosts known to the
   // galaxy manager.
   hostChannel= new ComboBoxChannel("hostSystem",HostSystem.class);
   hostChannel.setDomain(galaxyMgr.getHosts())
      .connectAsAttributeChannelOf(subjectChannel).connectControl(hostComboBox);
   joinPeerComboBox.setRenderer(cellRenderer);
   // The join and sibling channels get no domain here, because their choices depend on the node
   // and are set in setSubject.
   joinPeerChannel= new ComboBoxChannel("joinPeer");
   joinPeerChannel.connectAsAttributeChannelOf(subjectChannel).connectControl(joinPeerComboBox);
   siblingComboBox.setRenderer(cellRenderer);
   siblingChannel= new ComboBoxChannel("sibling");
   siblingChannel.connectAsAttributeChannelOf(subjectChannel).connectControl(siblingComboBox);

   new CheckBoxListChannel("configuredPluginTypes").connectAsAttributeChannelOf(subjectChannel).connectControl(pluginTypesList); 
   
}//setSubjectChannel


/**
 * requests plugin recomputation when the node is committed.
 * @override PropertyPanel#subjectStored
 */
protected  void  subjectStored()  {
   //  touch plugin configurations to ensure correct reconfiguration if applied
   node.computeOnCommit("computePlugins");
}
/** 
 * OK button enablement hook, currently does nothing.
 */
private  void  testOkButton()  {
   return; 
}


/** 
 * validates form fields.
 * @override
 */
public  void  validateSubject() throws OperationAbortedException  {

   int  port= node.getPort();
   // Values of 65536 and above are rejected, since 65535 is the highest TCP port.
   if (port>=65536)  {
      portTextField.requestFocus();
      complain("Port value must be less than 65536.");
   }
   // The prompt appears only for a new node with port 0 and no join peer URL. In Swing OK_OPTION
   // equals YES_OPTION, so Yes assigns the default port. Closing the dialog returns CLOSED_OPTION,
   // which matches no case, so the port stays 0 just as with No.
   if (port==0 && creating && node.joinPeerUrl==null)  {
      String  message= "The port is unassigned. Do you want to assign the default port?";
      int  selection= JOptionPane.showConfirmDialog(this,message);
      switch (selection) {
         case JOptionPane.OK_OPTION :
            node.setPort(galaxyMgr.getDefaultPort());
            break;
         case JOptionPane.CANCEL_OPTION :
            // Cancel aborts the whole validation, so the node is not stored.
            throw new OperationAbortedException("user cancelled");
         case JOptionPane.NO_OPTION :
            //  port remains unassigned
      }
   }
   String name= node.name;
   // The name is checked through the channel that holds the text field's content.
   if (!nameChannel.isAlphaNumeric()) {
      nameTextField.requestFocus();
      complain("Invalid node name: "+name+"\nNode name can contain either letters or digits");
   }
   // Uniqueness is checked only for new nodes, so an existing node keeps its current name without
   // conflicting with itself.
   if (creating && !galaxyMgr.isNameUnique(name)) { 
      nameTextField.requestFocus();
      complain("An object with name: "+name+" already exists.");
   }

   // If the node's host cannot be resolved, the local host is used, so test-shell bounds are
   // assigned in either case.
   HostSystem h= node.getResolvedHostSystem();
   if (h==null)
      h= HostSystem.getLocalHost();
   h.getTestShellBoundsManager().assignBoundsTo(node);
}//validateSubject

}//class NodeSpecPanel
