/*
 * Shows a modeless dialog in which the user edits the spare drives of either a RAID subsystem's
 * pool or one array (Container). After construction the caller must call setInstances, which fills
 * a DiskSelectionPanel with the current spares and with the other drives that may serve as spares.
 * Selection events from the panel switch the OK button on or off. OK sends the newly chosen drives
 * to an assign call and the dropped ones to a remove call, showing an error box and leaving the
 * dialog open if either fails. A static flag shared by all instances, read through isDialogActive,
 * records whether such a dialog is open.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.af.component.CommonResourceBase;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.anyware.core.DeviceInterface;
import com.welralin.anyware.core.Subsystem;
import com.welralin.anyware.core.Unit;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.DiskDescriptor;
import com.welralin.anyware.storage.HardDiskUnit;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Class ManageSparesDialog configures a Dialog Box and associated panels that display graphically disk drives that are
 * described by DriveCellInformation
 */

public class ManageSparesDialog extends JDialog 
{
  // Constants
  /** resource bundle file name */
 private static final String      RESOURCE_FILE = "StorageRB";
  /**
   * Help topic bound both to the Help button and to the help key on the dialog's root pane.
   */
  private static String            MANAGE_SPARES_HELP_TOPIC = "about_managing_spares";

  // Related references
  protected RBundle                bundle          = null;

  /**
   * Holds both drive lists; its selection events drive the OK button state and its new and removed
   * sets feed the OK action.
   */
  protected DiskSelectionPanel diskSelectionPanel;
  protected ActionListener diskSelectionPanelListener;
  protected JButton assignButton;  
  protected JButton cancelButton;
  protected JButton helpButton;  
  
  /**
   * Shared by all instances. Set by the constructor and cleared by the Cancel and OK paths, and by
   * dispose and finalize of the most recently created dialog.
   */
  private static boolean dialogActive = false;
  
  /** Number of the most recently created dialog. */
  private static int latestDialogGeneration = 0;
  
  /** Number of this dialog, compared with latestDialogGeneration. */
  private final int dialogGeneration;
  
  // Associated Storage instances
  /** RAID subsystem instance information */
  public RaidSubsystem             subsysInstance  = null;
  /** Array instance information */
  public Container                 arrayInstance   = null;
    
  /**
   * Current spares wrapped as DriveCellInformation; rebuilt on every setSubsystemInstance call and
   * used to keep those drives out of the available list.
   */
  public Sequence assignedList;
    
  /**
   * Replaced by setSubsystemInstance with the pool's or the array's spares; its size decides
   * whether OK can be enabled with no changes made.
   */
  protected IdentitySet       sparesList              = new IdentitySet();
  /**
   * Points at this dialog and serves as the parent of the error boxes shown by the OK handler.
   */
  protected ManageSparesDialog     LocalFrame;
 
  /** Associated parent view reference */
  protected IWindowView parentView = null;
  
  /** Associated image manager */
  protected ImageResourceManager images           = ImageResourceManager.getInstance();    

  
  /**
   * Constructor
   * 
   * @param parentWin - Parent JFrame
   * @param title     - String title
   */
  public ManageSparesDialog(JFrame parentWin, String title)
  {
    // Initialize UI
    super(parentWin, title, false);
    
    // Each new dialog gets the next generation number, so only the newest one can clear the shared
    // flag in dispose or finalize. Example: dialog A takes 1 and dialog B takes 2; disposing A
    // compares 1 with 2 and leaves the flag set for B.
    dialogActive = true;    
    dialogGeneration = ++latestDialogGeneration;
    LocalFrame = this;
    
    // Closing from the window frame therefore runs the overridden dispose, which releases the
    // parent view.
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    
    // Get reference to parent view and increment child count
    parentView = ViewManager.getViewForWindow(parentWin);
    // The window may have no registered view; then the child count and command registry are left
    // alone.
    if (parentView != null)
    {
      parentView.incrementChildCount();
      // Disable parent toolbar and menu bar
      parentView.getCmdRegistry().disableAll();
    }      

    // Initialize text resources
    bundle = new RBundle(ManageSparesDialog.class, RESOURCE_FILE);
	    
    JPanel pane = (JPanel) getContentPane();
    pane.setBorder(new EmptyBorder(10, 10, 10, 10));
    pane.setLayout(new BorderLayout());
      
    diskSelectionPanel = new DiskSelectionPanel(false); // don't show legend panel
    pane.add(diskSelectionPanel, BorderLayout.CENTER);
    
    JPanel buttonPanel     = new JPanel();
      
    buttonPanel.setBorder(new EmptyBorder(7, 5, 0, 0)); 
    buttonPanel.setLayout(new GridLayout(0, 1, 10, 10));
          
    assignButton = new JButton(bundle.getString("ok.button"));
    // The bundle entry must hold a Character object, otherwise this cast throws
    // ClassCastException; the same holds for the Cancel and Help mnemonics.
    assignButton.setMnemonic(((Character)bundle.getObject("ok.button.accel")).charValue());

    assignButton.setIcon(images.getIcon(CommonResourceBase.class,  IconSpec.getCmdIconName("OK", IconSpec.MEDIUM)));

    // OK stays disabled until the disk panel first reports a selection change.
    assignButton.setEnabled(false);
    
    cancelButton = new JButton(bundle.getString("cancel.button"));
    cancelButton.setMnemonic(((Character)bundle.getObject("cancel.button.accel")).charValue());
    cancelButton.setIcon(images.getIcon(CommonResourceBase.class,  IconSpec.getCmdIconName("Cancel", IconSpec.MEDIUM)));

    helpButton = new JButton(bundle.getString("help.button"));
    helpButton.setMnemonic(((Character)bundle.getObject("help.button.accel")).charValue());
    helpButton.setIcon(images.getIcon(CommonResourceBase.class,  IconSpec.getCmdIconName("Help", IconSpec.MEDIUM)));
    // Add Help link
    Help help = Help.getInstance();
    help.setHelpLink(helpButton, ManageSparesDialog.MANAGE_SPARES_HELP_TOPIC);

    // Note: JDialog's uses their root panel to register for key stokes.
    help.setHelpKeyLink(getRootPane(), ManageSparesDialog.MANAGE_SPARES_HELP_TOPIC);
    
    
    buttonPanel.add(assignButton);
    buttonPanel.add(cancelButton);
    buttonPanel.add(helpButton);
      
    JPanel tempPanel = new JPanel();
    tempPanel.setLayout(new BorderLayout());
    // Placing the single-column button grid at NORTH of a BorderLayout keeps the buttons at their
    // preferred height at the top of the east side instead of stretching them down the dialog.
    tempPanel.add(buttonPanel, BorderLayout.NORTH);
    pane.add(tempPanel, BorderLayout.EAST);

    cancelButton.addActionListener(new CancelButtonListener());    
    assignButton.addActionListener(new AssignButtonListener()); 
    
    // event handlers
    diskSelectionPanelListener = new DiskSelectionPanelListener();
    diskSelectionPanel.addActionListener(diskSelectionPanelListener);
    // pack sizes the dialog from the components added above, so it has to follow them, and
    // setLocationRelativeTo then centres that final size over the parent.
    pack();
    
    setLocationRelativeTo(parentWin);
  }

  /**
   * dispose the object, carefully....
   */
  public void dispose(){
      // Setting parentView to null makes a second dispose skip the decrement, so the parent's
      // child count drops only once per dialog.
      if (parentView != null){
      parentView.decrementChildCount();
      parentView = null;
    }
      if (dialogGeneration == latestDialogGeneration)
        dialogActive = false;
      super.dispose();
  }
  
  
  /**
   * the finalize method tyically will be the last call. set the dialog 
   * active flag here to allow it to be active again
   */
  protected void finalize() 
  {
        
    // Uses the same generation test as dispose, so an older dialog being collected cannot clear
    // the flag while a newer one is open.
    if (dialogGeneration == latestDialogGeneration)
      dialogActive = false;
  }  
  /**
   * returns whether a manage spares dialog is currently active
   */
  static
  public boolean isDialogActive() 
  {
        
        // Reads the static flag, so the answer covers every instance, not one dialog.
        return dialogActive;
  }  
  
  /**
   * set storage subsystem and array object instances
   * 
   * @param ssi RaidSubsystem instance
   * @param ai Container instance
   */
  public void setInstances(RaidSubsystem ssi, Container ai) 
  {    
    // arrayInstance has to be set before setSubsystemInstance runs, because that method reads it
    // to choose between pool spares and array spares and to test each drive's availability.
    arrayInstance   = ai;

    // set subsystem instance
    setSubsystemInstance(ssi);
    
    diskSelectionPanel.setArrayInstance(ai);
  }

  /**
   * set storage subsystem instance
   * 
   * @param  instance - RaidSubsystem instance
   */
  protected void setSubsystemInstance(RaidSubsystem instance)
  {
    DiskDescriptor  thisDescriptor;
    HardDiskUnit    hdu;
    
    subsysInstance = instance;

    ManagedSystemElement me = ((ManagedSystemElement)subsysInstance).getSuperelement();
    me.getSuperelement();

    // A null array means the dialog edits the subsystem's pool spares; otherwise it edits the
    // spares of that one array.
    if (arrayInstance == null)
            sparesList = subsysInstance.getPoolSpares();
    else
            sparesList = arrayInstance.getSpares();

    assignedList = new Sequence();

    // With no current spares the panel's assigned list is not set at all by this call.
    if (sparesList.size() != 0)
    {        
      
      Iterator iter = sparesList.iterator();
      while (iter.hasNext()) 
      {
        Object element = iter.next();
                
        if (element instanceof HardDiskUnit)
        {
          thisDescriptor = new DiskDescriptor((HardDiskUnit)element);                        		
          // Current spares are tagged 3, drives already assigned as spares elsewhere 1, and all
          // other available drives 0; the panel receives these tags.
          assignedList.add (new DriveCellInformation(thisDescriptor, 3));
        }
      }
      
      //if array has drives assigned to it
      diskSelectionPanel.setAssignedList(assignedList);
    }

    // Get available drives and add to hardDiskUnitsAvailable
    Sequence hardDiskUnitsAvailable = new Sequence();

    // Walks every device on every device interface of the subsystem, keeping only HardDiskUnit
    // entries.
    IdentitySet daInstances = ((Subsystem)subsysInstance).getDeviceInterfaces();
    Iterator  daInstancesIter = daInstances.iterator();
    DeviceInterface enclInstance;
    // each device interface
    while (daInstancesIter.hasNext())
    {
        enclInstance = (DeviceInterface) daInstancesIter.next();
        IdentitySet devicesInEnclosure = enclInstance.getDeviceSet();
        // each device
        Iterator iter = devicesInEnclosure.iterator();
        while(iter.hasNext())
        {
                    
          Object element = iter.next();

          if (element instanceof HardDiskUnit)
          {
            hdu = (HardDiskUnit)element;
            thisDescriptor = new DiskDescriptor(hdu);
            
            // skip drives already in the assigned list
            if (assignedList.size() != 0) 
            {
            // Linear scan of the assigned list using representsSameThingAs rather than reference
            // equality, so a drive already shown as a spare is not listed a second time as
            // available.
            boolean driveNotAssigned = true;
            Iterator iter2 = assignedList.iterator();
            while(iter2.hasNext())
            {
            DriveCellInformation dci = (DriveCellInformation)iter2.next();
               DiskDescriptor dd = dci.getDiskDescriptor();
               HardDiskUnit hdu2 = dd.getDisk();
                if (((Unit)hdu2).representsSameThingAs(hdu))
                {
                  driveNotAssigned = false;
                  break;
                }
              }
              if (!driveNotAssigned)
            continue;
            
                    // Availability is checked against the array chosen for this dialog, which is
                    // null for pool editing.
                    boolean isAvail = hdu.isAvailableAsSpare(this.arrayInstance);
                if (isAvail)
                {
                  boolean isASpare = hdu.isAssignedSpare();
                  if (isASpare)
                  {
                        hardDiskUnitsAvailable.add(new DriveCellInformation(thisDescriptor, 1));
                  }
                  else
                  {
                        hardDiskUnitsAvailable.add(new DriveCellInformation(thisDescriptor, 0));
                  }
                }
              }
              else 
              {
                // Same classification as above, taken when there are no current spares and no
                // duplicate check is needed.
                boolean isAvail = hdu.isAvailableAsSpare(this.arrayInstance);
                if (isAvail)
                {
                  boolean isASpare = hdu.isAssignedSpare();
                  if (isASpare)
                  {
                        hardDiskUnitsAvailable.add(new DriveCellInformation(thisDescriptor, 1));
                  }
                  else
                  {
                        hardDiskUnitsAvailable.add(new DriveCellInformation(thisDescriptor, 0));
                  }
                }  
              }
        }
      }
    }
      
    // Always set, even when empty, so the panel shows the drives found for the current instances.
    diskSelectionPanel.setAvailableList(hardDiskUnitsAvailable);
  }

  // button listener
  class CancelButtonListener implements ActionListener 
  {
    public void actionPerformed(ActionEvent e) 
    {
       dispose();
       // Cleared without the generation test used in dispose, so cancelling any dialog marks none
       // as active.
       dialogActive = false;
    }
  }

  class AssignButtonListener implements ActionListener 
  {
    public void actionPerformed(ActionEvent e) 
    {
        IdentitySet sparesHardDiskUnits = new IdentitySet();

        // Drives the user added and drives the user removed are read from the panel at click time.
        sparesHardDiskUnits = diskSelectionPanel.getNewSparesSet();
        IdentitySet removedSparesHDUs = new IdentitySet();
        removedSparesHDUs = diskSelectionPanel.getRemovedSparesSet();

        Status sts;
        String errorString;

        if (arrayInstance == null)
        {
            // Assignment runs before removal; if assignment fails, removal is never tried and the
            // dialog stays open for another attempt.
            sts = subsysInstance.assignPoolSpare(sparesHardDiskUnits);
            if (sts.getPrimaryStatus() != Status.STS_SUCCESS)
            {
                // A message from the plugin takes priority; the bundle text is the fallback when
                // the status carries none.
                errorString = sts.getPluginDisplayString();
                if (errorString == null)
                    errorString = bundle.getString("assignSpareToPoolFailed.text");
                MessageBoxPlus.showMessageDialog(LocalFrame, errorString, bundle.getString("error.text"), MessageBoxPlus.ERROR_MESSAGE);
                return;
            }
            // If this removal fails, the assign call above has already gone through, and the
            // dialog stays open showing the error.
            sts = subsysInstance.removePoolSpare(removedSparesHDUs);
            if (sts.getPrimaryStatus() != Status.STS_SUCCESS)
            {
                errorString = sts.getPluginDisplayString();
                if (errorString == null)
                    errorString = bundle.getString("removeSpareFromPoolFailed.text");
                MessageBoxPlus.showMessageDialog(LocalFrame, errorString, bundle.getString("error.text"), MessageBoxPlus.ERROR_MESSAGE);
                return;
            }
        }
        else
        {
            // Same assign-then-remove order and error handling as the pool branch, but applied to
            // the selected array.
            sts = arrayInstance.assignSpare(sparesHardDiskUnits);
            if (sts.getPrimaryStatus() != Status.STS_SUCCESS)
            {
                errorString = sts.getPluginDisplayString();
                if (errorString == null)
                    errorString = bundle.getString("assignSpareFailed.text");
                MessageBoxPlus.showMessageDialog(LocalFrame, errorString, bundle.getString("error.text"), MessageBoxPlus.ERROR_MESSAGE);
                return;
            }
            sts = arrayInstance.removeSpare(removedSparesHDUs);
            if (sts.getPrimaryStatus() != Status.STS_SUCCESS)
            {
                errorString = sts.getPluginDisplayString();
                if (errorString == null)
                    errorString = bundle.getString("removeSpareFailed.text");
                MessageBoxPlus.showMessageDialog(LocalFrame, errorString, bundle.getString("error.text"), MessageBoxPlus.ERROR_MESSAGE);
                return;
            }
        }

        // Reached only when both calls report STS_SUCCESS.
        dispose();
        dialogActive = false;
    }
  }

  class DiskSelectionPanelListener implements ActionListener 
  {
    public void actionPerformed(ActionEvent e) 
    {
      // handle Enabling of the OK button
      if((diskSelectionPanel.getNumberNewSpares() == 0) && (sparesList.size() != 0) && diskSelectionPanel.getNumberRemovedSpares() == 0)
      {
          assignButton.setEnabled(false);
      }
      else
      {
          assignButton.setEnabled(true);
      }
    }
  }

}
