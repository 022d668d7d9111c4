package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.af.component.AFTraceObject;
import com.welralin.anyware.common.ui.af.component.TabPaneDefinition;
import com.welralin.anyware.common.ui.af.facet.CmdSet;
import com.welralin.anyware.common.ui.af.facet.ElementStatus;
import com.welralin.anyware.common.ui.af.facet.EventTraceObject;
import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetEventAdapter;
import com.welralin.anyware.common.ui.af.facet.FacetEventHandler;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.ProblemReport;
import com.welralin.anyware.common.ui.af.facet.Selection;
import com.welralin.anyware.common.ui.af.view.Application;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.anyware.dptpm.DPTBattery;
import com.welralin.anyware.dptpm.DPTHardDiskUnit;
import com.welralin.anyware.dptpm.DPTNvram;
import com.welralin.anyware.dptpm.DPTSubsystem;
import com.welralin.anyware.storage.Battery;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.ui.ContainerNodeFacet;
import com.welralin.anyware.storage.ui.RaidSubsystemNodeFacet;
import com.welralin.anyware.storage.ui.StorageUIResources;
import com.welralin.util.IBundle;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.welralin.util.ui.MessageBoxPlusException;
import com.solvino.coordinator.systemMgr.IManagedSystemElementStatus;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 *  This class provides DPTSubsystemNodeFacet facet
 *
 *@see     DPTSubsystem
 *@see     RaidSubsystemNodeFacet
 */
public class DPTSubsystemNodeFacet extends RaidSubsystemNodeFacet {
    /**
     *  load its class and register it.
     */
    static {
        // Runs once when the class loads and maps DPTSubsystem to this facet under the key
        // "dptSubsystem", so lookups find it only after this class has been loaded.
        FacetRegistry.registerFacetClass(DPTSubsystem.class, DPTSubsystemNodeFacet.class, "dptSubsystem");
    }

    /**
     *  This method accepts an IElementFacet and adjusts the following commands accordingly:
     *  <UL>
     *    <LI> <B>cmdInitialize</B>: disabled when the disk state is 1 or 3
     *    <LI> <B>cmdCreateArray</B>: disabled when the disk is a pool spare
     *    <LI> <B>cmdDelete</B>: enabled when the container is not part of another container
     *    and is not of geometry type 7, removed otherwise
     *    <LI> <B>cmdSaveConfig</B>, <B>cmdRestoreConfig</B>: removed for remote subsystems
     *    <LI> <B>cmdPauseIO</B>: shows "Resume I/O" while paused (all commands disabled), "Pause I/O" otherwise
     *    <LI> <B>cmdSilenceAlarm</B>: just enabled when the alarm is turned on
     *    <LI> <B>cmdSetSubsystemTaskPriority</B>: disabled when there is no array other than geometry type 7
     *  </UL>
     *
     *@param  aCmdSet the cmdSet with which method will operate
     *@param  aSelectedFacet the Facet to be acted upon
     */
    public void adjustCmdSet(CmdSet aCmdSet, IElementFacet aSelectedFacet) {
        // The superclass adjusts the set first, so every change below overrides what it decided.
        super.adjustCmdSet(aCmdSet, aSelectedFacet);
        if (aSelectedFacet instanceof DPTHardDiskUnitNodeFacet) {
            DPTHardDiskUnitNodeFacet dptHdFacet = (DPTHardDiskUnitNodeFacet) aSelectedFacet;
            // Disk states 1 and 3 disable cmdInitialize; every other state leaves it as the
            // superclass set it.
            switch (dptHdFacet.getState()) {
                case 1 :
                case 3 :
                    aCmdSet.setEnabled("cmdInitialize", false);
                    break;
                default :
                    break;		}
            // The disk facet's element must be a DPTHardDiskUnit, or this cast throws.
            DPTHardDiskUnit dptHd = (DPTHardDiskUnit) aSelectedFacet.getElement();
            if (dptHd.isPoolSpare())
                aCmdSet.setEnabled("cmdCreateArray", false);
        } else
            if (aSelectedFacet instanceof ContainerNodeFacet) {
                ContainerNodeFacet containerNodeFacet = (ContainerNodeFacet) aSelectedFacet;
                Container aContainer = (Container) containerNodeFacet.getElement();
                Object superElmt = aContainer.getSuperelement();
                // A container nested inside another container, or one of geometry type 7, loses
                // cmdDelete entirely; any other container gets it enabled explicitly.
                if (superElmt instanceof Container || aContainer.getGeometryType() == 7)
                    aCmdSet.remove("cmdDelete");
                else
                    aCmdSet.setEnabled("cmdDelete", true);
            } else
                if (aSelectedFacet instanceof DPTSubsystemNodeFacet) {
                    // This reads this facet's own element. A null element leaves the set exactly
                    // as the superclass left it.
                    Object obj = getElement();
                    if (obj == null)
                        return;
                    if (obj instanceof DPTSubsystem) {
                        DPTSubsystem dptSubsystem = (DPTSubsystem) obj;
                        // Save and Restore config are for local only.
                        if (!dptSubsystem.masterNode().getSystem().isLocal()) {
                            // Both commands are removed, not just disabled, when the subsystem's
                            // master node is on a remote system.
                            aCmdSet.remove("cmdSaveConfig");
                            aCmdSet.remove("cmdRestoreConfig");
                        }
                        //	Handle Pause I/O case.
                        if (dptSubsystem.isPaused()) {
                            // While the subsystem is paused, everything is disabled first. Later
                            // steps that enable a command, such as cmdSilenceAlarm below, can
                            // still switch it back on.
                            aCmdSet.setAllEnabled(false);
                            aCmdSet.setStateKey("cmdPauseIO", "Resume I/O");
                        } else
                            aCmdSet.setStateKey("cmdPauseIO", "Pause I/O");
                        //	Handle Silence Alarm case.
                        boolean turnedOn = dptSubsystem.isAlarmOn();
                        // This runs after the pause handling, so Silence Alarm is available
                        // whenever the alarm is on, even on a paused subsystem.
                        aCmdSet.setEnabled("cmdSilenceAlarm", turnedOn);
                        //	Handle Set Task Priority case.
                        // disable this command if there are no arrays in the subsystem facet.
                        Collection containers = dptSubsystem.getContainers();
                        // A null or empty container list disables the priority command and ends
                        // the method early.
                        if (containers == null || containers.isEmpty()) {
                            aCmdSet.setEnabled("cmdSetSubsystemTaskPriority", false);
                            return;
                        }
                        boolean real_arrays = false;
                        // The loop stops at the first container whose geometry type is not 7. For
                        // types 7 and 7 the command is disabled; for types 7 and 2 it keeps its
                        // earlier state.
                        for (Iterator ctIt = containers.iterator(); ctIt.hasNext();) {
                            Container container = (Container) ctIt.next();
                            if (container.getGeometryType() != 7) {
                                real_arrays = true;
                                break;
                            }
                        }
                        // This only ever disables the command and never enables it.
                        if (!real_arrays) {
                            aCmdSet.setEnabled("cmdSetSubsystemTaskPriority", false);
                        }
                    }
                }
    }

    /**
     *  This method is executed to restore configuration
     */
    public void cmdRestoreConfig() {
            // The active window must be a JFrame, or this cast throws.
            JFrame mainFrame = (JFrame)ViewManager.getActiveWindow();
            RestoreConfigFileDlg dlg = new RestoreConfigFileDlg(mainFrame, RestoreConfigFileDlg.getTitle(), this);
            int returnVal = dlg.showOpenDialog(mainFrame);
            
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                
                String filename = dlg.getSelectedFile().getPath();
                // The messages come from the ConfigFileChooserDlg bundle, using this facet's
                // resource bundle name.
                RBundle bundle = new RBundle(ConfigFileChooserDlg.class, getResourceBundleName());
                StringBuffer msg = new StringBuffer(bundle.getString("warningLabel.text"));
                String[] argv = {filename};
                // The warning text is followed by the question, with the chosen path substituted
                // for argument {0}.
                msg.append(MessageFormat.format(bundle.getString("warningLabel.question"), argv));
                int choice = MessageBoxPlus.showOptionDialog(mainFrame,
                                                             msg.toString(),

                                                             bundle.getString("warningDlg.title"),
                                                             2,
                                                             0);
                // The configuration is restored only on an explicit Yes; any other answer leaves
                // it unchanged.
                if (choice == JOptionPane.YES_OPTION) {
                    // The current cursor is kept so it can be put back once restoreConfig returns.
                    Cursor c = mainFrame.getCursor();
                    mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    DPTSubsystem element = (DPTSubsystem)this.getElement();
                    // This reads the same path as filename above.
                    element.restoreConfig(dlg.getSelectedFile().getPath());
                    mainFrame.setCursor(c);
                }
            }        
    }

    /**
     *  This method is executed to save configuration
     */
    public void cmdSaveConfig() {
        JFrame mainFrame = (JFrame)ViewManager.getActiveWindow();
        SaveConfigFileDlg dlg = new SaveConfigFileDlg(mainFrame, SaveConfigFileDlg.getTitle(), this);
        int returnVal = dlg.showSaveDialog(mainFrame);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            String filename = dlg.getSelectedFile().getPath();
            // The extension check ignores case. "a.CFG" is kept as is, "a" becomes "a.cfg", and
            // "a.cfg.bak" becomes "a.cfg.bak.cfg".
            String filecheck = filename.toLowerCase();
            if (!filecheck.endsWith(".cfg"))
                filename += ".cfg";
            DPTSubsystem element = (DPTSubsystem)this.getElement();
            element.saveCurrentConfig(filename);
        }
    }

    /**
     *  This method is executed to set subsystem task priority
     */
    public void cmdSetSubsystemTaskPriority() {
        Object obj = getElement();
        if (obj == null)
            return;
        if (obj instanceof DPTSubsystem) {
             // With no active window, the desktop window becomes the parent. Either one must be a
             // Frame for the cast below.
             Window win = ViewManager.getActiveWindow();
                if (win == null) {
                    win = Application.getDesktopWindow();
                }
                DPTSubsystem element = (DPTSubsystem) obj;
                new SetSubsystemPriorityDialog((Frame)win, element);
        }
    }



    /**
     * Silences the alarm. A null element, or one that is not a DPTSubsystem, is ignored.
     */
    public void cmdSilenceAlarm() {
        Object obj = getElement();
        if (obj == null)
            return;
        if (obj instanceof DPTSubsystem) {
            DPTSubsystem element = (DPTSubsystem) obj;
            element.silenceAlarm();
        }
    }

    /**
     * @return the command set that controls the menu items
     */
    public CmdSet getInitialCmdSet() {
        CmdSet aCmdSet = super.getInitialCmdSet();
        if(aCmdSet != null) {
            // cmdPauseIO is taken out of the starting set. A null set from the superclass is
            // returned unchanged.
            aCmdSet.remove("cmdPauseIO");
        }
        return aCmdSet;
    }

    /**
     * Builds the tab panes shown in the subsystem properties window:
     * product, battery alarm or alarm, modules and utilization.
     * @return Vector of TabPaneDefinition objects
     */
    public Vector getPropertyPanels() {
        // initialize variables
        DPTSubsystem subsystem = (DPTSubsystem) this.element;
        // The order of addElement calls is the tab order: product, battery alarm or alarm,
        // modules, then utilization.
        Vector tabPanes = new Vector();
        
        // Product tab is always added
        TabPaneDefinition productTabPane = 
                    new TabPaneDefinition(getResourceBundle().getString("product.tab"),
                                           new DPTProductPanel(subsystem),
                                           "props_cProduct_Tab");
        tabPanes.addElement(productTabPane);
        // get the NVRAM object for this subsystem.
        DPTNvram nvram = (DPTNvram)subsystem.getNvram();
        // if there is NVRAM
        if (nvram != null) {
            // The platform is read only when NVRAM exists, because only the battery panel uses it.
            int platform = subsystem.getPlatformForBattery();
                DPTBattery battery = (DPTBattery)(nvram).getBattery();
                // if a battery is reported as being present
                if (battery != null) {
                    // add panel for Battery Alarms
                    TabPaneDefinition batteryPane = 
                        new TabPaneDefinition(getResourceBundle().getString("batteryAlarm.tab"),
                                               new DPTBatteryAlarmPanel(subsystem, battery, platform),
                                               "Battery_Alarm_Tab");
                    // The battery pane and the alarm pane share the id "Battery_Alarm_Tab"; at
                    // most one of them is ever added.
                    tabPanes.addElement(batteryPane);
                } else {
                    // else there is no battery installed, so add the alarms tab - with a different name
                    TabPaneDefinition alarmPane = 
                        new TabPaneDefinition(getResourceBundle().getString("alarm.title"),
                                               new DPTAlarmPanel(subsystem),
                                               "Battery_Alarm_Tab");
                    tabPanes.addElement(alarmPane);
                }
        }

        // If the module list has any bit set outside mask 0xc00,
        // add the module tab
        int moduleList = subsystem.getModuleList();
        // Bits 0xc00 alone do not earn a modules tab. For example, 0xc00 gives 0 (no tab), 0x401
        // gives 0x001 (tab), and 0 gives no tab.
        if ((moduleList & ~0xc00) != 0) {
            TabPaneDefinition modulePane = 
                 new TabPaneDefinition(getResourceBundle().getString("modules.tab"),
                                        new DPTModulePanel(subsystem),
                                        "props_cModules_Tab");
             tabPanes.addElement(modulePane);
        }

        // Add the utilization tab
        TabPaneDefinition utilizationPane = 
            new TabPaneDefinition(getResourceBundle().getString("utilization.tab"),
                                   new DPTUtilizationPanel(subsystem),
                                   "props_cUtilization_Tab");
        tabPanes.addElement(utilizationPane);
        return tabPanes;
    }

    /**
     * Creates the status of the subsystem, adding the problems of its
     * NVRAM and battery to the status built by the superclass.
     * @return The status object
     * @see com.welralin.anyware.common.ui.af.facet.ElementStatus
     */
    public ElementStatus getStatus() {
        // NVRAM and battery details are added only while the status field is null.
        if (status == null) {
            ElementStatus subsystemStatus = super.getStatus();      
            // Add status for NVRAM and battery
            DPTSubsystem elem = (DPTSubsystem)this.element;
            DPTNvram nvram = (DPTNvram)((DPTSubsystem)element).getNvram();
            if (nvram != null) {
                // Get avail status of nvram
                subsystemStatus.mergeAvailability(nvram.getAvailability());
                // Any problems?
                IManagedSystemElementStatus nvramStatus = nvram.getElementStatus();
                ImageResourceManager im = ImageResourceManager.getInstance();
                // The icon is loaded at most once and shared by the NVRAM and battery reports.
                ImageIcon availIcon = null;
                if (nvramStatus != null) {
                    String iconName = IconSpec.getObjectIconName("Subsystem", IconSpec.SMALL);               
                    availIcon = im.getIcon(DPTSubsystemNodeFacet.class, iconName);
                    ProblemReport rep = new ProblemReport(availIcon,
                                                          elem.getName(),
                                                          getStatusIconFromAvailability(nvram.getAvailability()),
                                                          nvramStatus);
                    // The NVRAM report is added only when the NVRAM reports an element status.
                    subsystemStatus.addSingleElementProblemReport(rep);
                }
                // Does subsystem have a battery?
                Battery battery = nvram.getBattery();
                // The battery is reached only through the NVRAM, so a subsystem without NVRAM
                // never gets battery status.
                if (battery != null) {
                    // Get avail status of battery
                    subsystemStatus.mergeAvailability(battery.getAvailability());
                    // Any problems?
                    nvramStatus = battery.getElementStatus();
                    if (nvramStatus != null) {
                        if (availIcon == null) {
                            String iconName = IconSpec.getObjectIconName("Subsystem", IconSpec.SMALL);              
                            availIcon = im.getIcon(DPTSubsystemNodeFacet.class, iconName);
                        }
                        ProblemReport rep = new ProblemReport(availIcon,
                                                              elem.getName(),
                                                              getStatusIconFromAvailability(battery.getAvailability()),
                                                              nvramStatus);
                        subsystemStatus.addSingleElementProblemReport(rep);
                    }
                }
            }
        }

        // This returns the status field, not subsystemStatus. The merges above reach the caller
        // only when both refer to the same object.
        return status;
    }

    private RBundle getStorageBundle() {
        return StorageUIResources.getBundle();
    }



    /**
     * Initialize the descriptor associated with this facet, including registration 
     * for event notifications.
     */
    public static void initDescriptor(FacetDescriptor descriptor) {
        // One handler serves both event types registered below.
        FacetEventAdapter faEv = FacetEventAdapter.getInstance();
        FacetEventHandler evtHandler = new DPTSubsystemEventHandler();

        // Need to listen to updates on DPTNvram.
        faEv.listenForEvents("objectUpdated", DPTNvram.class, evtHandler);

        // Receive notifications of subsystem events
        faEv.listenForEvents("subsystemNotification", DPTSubsystem.class, evtHandler);
    }    

    /**
     * Called by the DPTSubsystemEventHandler when processing an update of a DPTNvram object
     * @param aFieldName the name of the field being updated
     * @param aNewValue the new value being set 
     * @param aTimestamp the timestamp of the update 
     */
    public boolean processUpdateEvent ( String aFieldName, Object aNewValue, Date aTimestamp) {
        // Only the "batteryNeedsReconditioning" field produces a dialog; other fields are ignored.
        if ((aFieldName != null) && aFieldName.toString().equals("batteryNeedsReconditioning")){
            IBundle aResourceBundle = getResourceBundle();
            String[] aMsg = aResourceBundle.getStringArray("batteryNeedsRecond.msg");
            String aTitle = aResourceBundle.getString("batteryNeedsRecond.title");

            try {
                ViewManager.getInstance();
                MessageBoxPlus.showMessageDialog( ViewManager.getActiveWindow(), aMsg, aTitle, 0);
            }catch (MessageBoxPlusException eMsgDlg) {
                // A dialog failure is traced and the update is still reported as handled.
                AFTraceObject.getInstance().trace("Caught MessageBoxPlusException - could not show readToCommit Failure message");
            }
        }
        // This always reports the event as handled, whatever the field.
        return true;
    }

    /**
     * command listener to initialize a DPT disk
     */
    class DPTInitOperation extends DPTOperation {
        /**
         *  Method to execute the DPTInitialize command
         */
        public boolean execute() {
            // This becomes false when any disk still fails after forcing. A refused force returns
            // false immediately.
            boolean initDone = true;
            IBundle bundle = DPTSubsystemNodeFacet.this.getResourceBundle();
            JFrame mainFrame = (JFrame)ViewManager.getActiveWindow();
            // The finally block resets the cursor to the default, not to the previous one, on
            // every exit including early returns.
            mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            try {
                // The loop walks the global selection. Items that are not DPT disk facets are
                // skipped.
                Iterator iter = Selection.getInstance().iterator();
                while (iter.hasNext()) {
                    Object selectedItem = iter.next();
                    if (selectedItem instanceof DPTHardDiskUnitNodeFacet) {
                        DPTHardDiskUnitNodeFacet diskNodeFacet = (DPTHardDiskUnitNodeFacet) selectedItem;
                        DPTHardDiskUnit disk = (DPTHardDiskUnit) diskNodeFacet.getElement();
                        // The first attempt does not force. Primary status 1 is treated as success
                        // throughout.
                        Status stat = disk.initialize(false);    // don't force
                        // if initialize fails, we ask the user if they want to force the init.
                        if (stat.getPrimaryStatus() != Status.STS_SUCCESS) {
                            DPTSubsystemNodeFacet.this.dispose();
                            StringBuffer homeMessage = new StringBuffer();
                            homeMessage.append(bundle.getString("diskDialogFailed.txt"));
                            homeMessage.append(bundle.getString("diskInUseMessage.txt"));
                            homeMessage.append(bundle.getString("diskDialogContinue.txt"));
                            // Argument {0} is the operation name and {1} is the disk's display
                            // string.
                            String[] argv = {bundle.getString("initOperation.txt"),
                                                    disk.getDisplayString()};
                            int response =
                                        MessageBoxPlus.showConfirmationDialog((JFrame)ViewManager.getActiveWindow(),
                                MessageFormat.format(homeMessage.toString(), argv),
                            bundle.getString("initError.title"));
                            // Declining stops the remaining disks, but disks already initialized
                            // stay initialized.
                            if (response != JOptionPane.YES_OPTION)
                                return false;            // stop the whole operation
                            stat = disk.initialize(true);    // force it
                        }
                        if (stat.getPrimaryStatus() != Status.STS_SUCCESS) {
                            EventTraceObject.getInstance().trace("Disk initialization failed!!");
                            // A failed disk is reported and the loop goes on to the next one.
                            initDone = false;                // show the error for this one, but process any more
                            String errorString = stat.getPluginDisplayString();
                            if (errorString != null) {
                                // The plugin's own text is preferred; the generic bundle message
                                // is used only when it is null.
                                MessageBoxPlus.showMessageDialog((JFrame)null, errorString, DPTSubsystemNodeFacet.this.getResourceBundle().getString("initError.title"), JOptionPane.ERROR_MESSAGE);
                            } else {
                                MessageBoxPlus.showMessageDialog((JFrame)null, DPTSubsystemNodeFacet.this.getResourceBundle().getString("initError.msg"), DPTSubsystemNodeFacet.this.getResourceBundle().getString("initError.title"), JOptionPane.ERROR_MESSAGE);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception ends the loop, is traced, and makes the method return false.
                AFTraceObject.getInstance().trace("Caught " + e);
                initDone = false;
            } finally {
                mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
            return initDone;
        }
    }
}
