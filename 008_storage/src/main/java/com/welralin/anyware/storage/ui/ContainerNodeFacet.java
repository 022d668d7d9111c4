/*
 * Presents a storage container (an array) as a node in the management UI, deciding which task
 * commands it offers and running those tasks against the container model. A static block registers
 * the class as the facet for Container elements, and initDescriptor declares its tree associations
 * and table columns and registers event handlers. adjustCmdSet and getInitialCmdSet narrow the
 * command set by nesting, redundancy type, availability, task progress and subsystem support. Most
 * cmd handlers ask for confirmation, call the container or its redundancy group, and show the
 * returned Status text on failure. getSubelements feeds the tree and secondary associations,
 * setting the multi-level flag as a side effect, and getRaidSubsystemInstance caches the subsystem
 * for later calls.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.af.component.AFTraceObject;
import com.welralin.anyware.common.ui.af.component.TabPaneDefinition;
import com.welralin.anyware.common.ui.af.component.TristateStatus;
import com.welralin.anyware.common.ui.af.facet.CmdSet;
import com.welralin.anyware.common.ui.af.facet.ElementStatus;
import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetEventAdapter;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.FacetTableView;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.IVisualFacet;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.anyware.storage.Cache;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.FileSystem;
import com.welralin.anyware.storage.IMirror;
import com.welralin.anyware.storage.IParityRaid;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.anyware.storage.RedundancyGroup;
import com.welralin.anyware.storage.SnapshotConnection;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.VirtualDiskUnit;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.welralin.util.Utilities;
import com.welralin.util.ui.MessageBoxPlus;
import com.welralin.util.ui.MessageBoxPlusException;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.utilities.AbstractCollection;
import com.solvino.coordinator.utilities.BasicCollection;
import com.solvino.coordinator.utilities.IdentitySet;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

//=========================================// 
// "Container" Task-Based Facet Class 
//=========================================// 
public class ContainerNodeFacet extends SpaceNodeFacet {
    //==========================================================
    //  Fields 
    //==========================================================
    protected static List indicatorAssociations = null;
    /**
     * Base name of the resource bundle that processUpdateEvent loads, together with this facet
     * class, when it builds its event message dialogs.
     */
    private static final String RESOURCE_FILE = "StorageRB";
    /**
     * Set to true by getSubelements as soon as it meets a subelement that is itself a Container;
     * nothing in this class sets it back to false.
     */
    private boolean multiLevelContainer = false;
    private List containerFacets = null;
    /**
     * Subsystem cached by getRaidSubsystemInstance on its first non-null lookup and returned
     * unchanged after that; it is never cleared here, so it keeps the subsystem found at the first
     * lookup.
     */
    private RaidSubsystem subsystem = null;
    /**
     * These Class fields are filled lazily through the "field != null ? field : (field =
     * class$(name))" pattern, so each class name is looked up by reflection only at its first use
     * and the cached object is reused afterwards.
     */
    static Class containerClass;
    static Class containerNodeFacetClass;
    static Class spaceNodeFacetClass;
    static Class spareAssociationClass;
    static Class arrayMemberAssociationClass;
    static Class snapshotAssociationClass;
    static Class snapshotForAssociationClass;
    static Class tristateStatusClass;
    static Class imageIconClass;
    static Class elementStatusClass;
    static Class cacheClass;
    static Class snapshotConnectionClass;
    static Class fileSystemClass;

    //==========================================================
    static {
        // Associate this facet class with the core element class.
        FacetRegistry.registerFacetClass(containerClass != null ? containerClass
                : (containerClass = class$("com.welralin.anyware.storage.Container")), containerNodeFacetClass != null ? containerNodeFacetClass
                : (containerNodeFacetClass = class$("com.welralin.anyware.storage.ui.ContainerNodeFacet")),
                "container");
    }

    /**
     * Runs after the superclass has adjusted the set and only ever disables commands, so the three
     * checks can run in any order. Any aggregate task progress other than -1 counts as a running
     * task. Example: a DEGRADED container with no task running loses verify, split, unmirror and
     * snapshot, while clear and reconfigure keep the state the superclass gave them.
     */
    public void adjustCmdSet(CmdSet aCmdSet, IElementFacet aSelectedFacet) {
        super.adjustCmdSet(aCmdSet, aSelectedFacet);

        // do not allow reconfiguring arrays
        // that are already reconfiguring (eg. prevent multiple
        // simultaneous reconfig requests)
        // do not allow Other tasks while some
        // task is active
        // TODO: weird --- the cmdset may not have any
        // of these task cmds but we still have to do this?
        if (getAggregateTaskProgress() != -1) {
            // While a task is running, a second reconfigure, clear or snapshot request on the same
            // array is blocked.
            aCmdSet.setEnabled("cmdReconfigure", false);
            aCmdSet.setEnabled("cmdClear", false);
            aCmdSet.setEnabled("cmdSnapshot", false);
        }

        // disable tasks in the case of failed status
        Container aContainer = (Container) getElement();
        // Progress is read again here, so a running task alone is enough to disable these four
        // commands, even on a container that is not degraded.
        if (getAggregateTaskProgress() != -1
                || ((LogicalElement) aContainer).getAvailability() == LogicalElement.DEGRADED) {
            aCmdSet.setEnabled("cmdVerify", false);
            aCmdSet.setEnabled("cmdSplit", false);
            aCmdSet.setEnabled("cmdUnMirror", false);
            aCmdSet.setEnabled("cmdSnapshot", false);
        }

        // disable all tasks for availability state 8
        if (((LogicalElement) aContainer).getAvailability() == LogicalElement.OFFLINE) {
            // OFFLINE disables all six task commands, which covers everything the two earlier
            // branches could turn off.
            aCmdSet.setEnabled("cmdVerify", false);
            aCmdSet.setEnabled("cmdClear", false);
            aCmdSet.setEnabled("cmdSplit", false);
            aCmdSet.setEnabled("cmdUnMirror", false);
            aCmdSet.setEnabled("cmdSnapshot", false);
            aCmdSet.setEnabled("cmdReconfigure", false);
        }
    }

    //==========================================================
    // Command Handlers 
    //==========================================================
    static Class class$(String className) {
        // class$ turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError.
        // That lets the lazy lookups sit inside field expressions and the static registration
        // block, and a missing class fails at its first lookup.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Asks the container to blink its drives. There is no confirmation, and no Status is checked.
     */
    public void cmdBlinkLight() {
        ((Container) getElement()).blinkDrives();
    }

    /**
     * Zeroes the container only after the user answers YES. On failure, the dialog shows the
     * plugin's display string when there is one; when that string is null, the failure passes
     * without any message.
     */
    public void cmdClear() {
        Container CurContainer = (Container) getElement();
        if (CurContainer != null) {
            int retval = MessageBoxPlus.showConfirmationDialog((JFrame) ViewManager.getActiveWindow(), getResourceBundle().getString(
                    "certainClearArray.text"), getResourceBundle().getString("clearArray.text"));
            if (retval == MessageBoxPlus.YES_OPTION) {
                // Runs only inside the YES branch, so cancelling the dialog leaves the container
                // untouched.
                Status zeroStatus = CurContainer.zero();
                if (zeroStatus.getPrimaryStatus() != Status.STS_SUCCESS) {
                    String errorString = zeroStatus.getPluginDisplayString();
                    if (errorString != null) {
                        MessageBoxPlus.showMessageDialog((JFrame) ViewManager.getActiveWindow(), errorString, getResourceBundle().getString("clearArrayError.text"),
                                MessageBoxPlus.ERROR_MESSAGE);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Puts the container name into the "extendFileSystem.warning" pattern, asks for confirmation
     * and then calls extendFS. On failure, it shows the plugin string if present and otherwise the
     * generic "extendFileSystemError.msg" text.
     */
    public void cmdExtendFS() {
        Container curContainer = (Container) this.getElement();
        if (curContainer == null)
            return;
        // Single-element argument array, so the container name fills the {0} placeholder in the
        // MessageFormat pattern.
        String[] tokens = { ((NamedObject) curContainer).getName() };
        String warningMsg = java.text.MessageFormat.format(this.getResourceBundle().getString("extendFileSystem.warning"), tokens);
        ViewManager.getInstance();
        if (MessageBoxPlus.showConfirmationDialog(ViewManager.getActiveWindow(), warningMsg, this.getResourceBundle().getString("extendFileSystem.title")) != MessageBoxPlus.YES_OPTION)
            return;

        // Extend File System
        Status status = curContainer.extendFS();
        if (status.getPrimaryStatus() != Status.STS_SUCCESS) {
            String errorString = status.getPluginDisplayString();
            if (errorString != null) {
                // These error dialogs are given a null parent rather than the active window that
                // the confirmation used.
                MessageBoxPlus.showMessageDialog(null, errorString, this.getResourceBundle().getString("extendFileSystemError.title"), MessageBoxPlus.ERROR_MESSAGE);
            } else {
                MessageBoxPlus.showMessageDialog(null, this.getResourceBundle().getString("extendFileSystemError.msg"), this.getResourceBundle().getString(
                        "extendFileSystemError.title"), MessageBoxPlus.ERROR_MESSAGE);
            }
            return;
        }

    }

    /**
     * Opens the spare-management dialog for this array on its subsystem. It returns without a
     * dialog when no subsystem can be resolved.
     */
    public void cmdManageSpares() {
        RaidSubsystem subsystem = getRaidSubsystemInstance();
        Container array = (Container) getElement();
        if (subsystem == null)
            return;
        // The title is built from four parts separated by spaces: the manageSpares.title text, the
        // array name, the onSubsystem.title text and the subsystem display string.
        String title = new String(getResourceBundle().getString("manageSpares.title") + " " + array.getName() + " " + getResourceBundle().getString("onSubsystem.title")
                + " " + subsystem.getDisplayString());
        ManageSparesDialog msd = new ManageSparesDialog((JFrame) ViewManager.getActiveWindow(), title);
        msd.setInstances(subsystem, array);
        msd.pack();
        // Calling setSize after pack replaces the packed preferred size with a fixed 600 by 325
        // window.
        msd.setSize(600, 325);
        msd.setVisible(true);
    }

    /**
     * Builds the same four-part title as cmdManageSpares and opens the reconfigure dialog, seeded
     * with the subsystem and this array.
     */
    public void cmdReconfigure() {
        RaidSubsystem subsystem = getRaidSubsystemInstance();
        if (subsystem == null)
            return;
        Container array = (Container) getElement();
        String title = new String(getResourceBundle().getString("reconfigArray.title") + " " + array.getName() + " " + getResourceBundle().getString("onSubsystem.title")
                + " " + subsystem.getDisplayString());

        // The parent facet is cast to RaidSubsystemNodeFacet, so this command assumes the
        // container sits directly under a subsystem node; any other parent throws
        // ClassCastException.
        AdvancedReconfigureArrayDialog rad = new AdvancedReconfigureArrayDialog((JFrame) (ViewManager.getActiveWindow()), title, (RaidSubsystemNodeFacet) getParent(),
                subsystem);
        rad.setInstances(subsystem, array);
        rad.pack();
        rad.setVisible(true);
    }

    /**
     * Restarts a reconfiguration with no confirmation step. On failure, the plugin display string
     * is passed to the error dialog as the message, whatever its value.
     */
    public void cmdRestartReconfig() {
        Container d = (Container) getElement();
        if (d == null)
            return;
        Status stat = d.restartReconfigure();
        if (stat.getPrimaryStatus() != Status.STS_SUCCESS) {
            String errorString = stat.getPluginDisplayString();
            MessageBoxPlus.showMessageDialog((JFrame) ViewManager.getActiveWindow(), errorString, getResourceBundle().getString("restartReconfigError.text"),
                    MessageBoxPlus.ERROR_MESSAGE);
        }
    }

    /**
     * Restoring a dead partition applies only to parity RAID groups; any other redundancy group,
     * or none at all, returns silently. getInitialCmdSet removes cmdRestore in those same cases.
     */
    public void cmdRestore() {
        Container curContainer = (Container) getElement();
        if (curContainer == null)
            return;

        RedundancyGroup rgObject = curContainer.getRedundancyGroup();
        if (rgObject == null)
            return;

        if (rgObject instanceof IParityRaid) {
            int iResp = MessageBoxPlus.showConfirmationDialog((JFrame) ViewManager.getActiveWindow(), getResourceBundle().getString("certainRestoreDeadPartition.text"),
                    getResourceBundle().getString("restoreDeadPartition.text"));

            if (iResp == MessageBoxPlus.YES_OPTION) {
                Status stat = ((IParityRaid) rgObject).restoreDeadPartition();

                if (stat.getPrimaryStatus() != Status.STS_SUCCESS) {
                    String errorString = stat.getPluginDisplayString();

                    MessageBoxPlus.showMessageDialog((JFrame) ViewManager.getActiveWindow(), errorString, getResourceBundle().getString("restoreDeadPartitionError.text"),
                            MessageBoxPlus.ERROR_MESSAGE);
                }
            }
        }
    }

    /**
     * Toggles the snapshot state of a top-level container. An existing snapshot leads to the
     * removal dialog, and no snapshot leads to the backup-creation dialog. A container that has a
     * superelement gets no dialog at all. Both dialog titles use the inherited bundle field, not
     * getResourceBundle.
     */
    public void cmdSnapshot() {
        // snapshots are only handled for containers without a parent
        Container container = (Container) this.getElement();
        // The snapshot is read before the superelement check, and container is not null-checked,
        // so a facet without an element throws here.
        SnapshotConnection snapshot = container.getSnapshot();

        if (((ManagedSystemElement) container).getSuperelement() == null) {
            if (snapshot != null) {
                removeSnapshot(container);
            } else {
                // The display string is appended straight after the title text, with no separator
                // added in this method.
                StringBuffer title = new StringBuffer(bundle.getString("snapshotDialog.title"));

                title.append(((StorageSpace) container).getDisplayString());
                JDialog dialog = new SnapshotBackupDialog((JFrame) ViewManager.getActiveWindow(), title.toString());
                ((SnapshotBackupDialog) dialog).setInstances(container, getRaidSubsystemInstance());
                dialog.setVisible(true);
            }
        }
    }

    /**
     * Only mirror redundancy groups can be split. Other groups, or a missing group, return without
     * asking the user.
     */
    public void cmdSplit() {
        Container curContainer = (Container) getElement();
        if (curContainer == null)
            return;

        RedundancyGroup rgObject = curContainer.getRedundancyGroup();
        if (rgObject == null)
            return;

        if (rgObject instanceof IMirror) {
            int iResp = MessageBoxPlus.showConfirmationDialog((JFrame) ViewManager.getActiveWindow(), getResourceBundle().getString("certainSplitArray.text"),
                    getResourceBundle().getString("splitArray.text"));

            if (iResp == MessageBoxPlus.YES_OPTION) {
                Status stat = ((IMirror) rgObject).split();

                if (stat.getPrimaryStatus() != Status.STS_SUCCESS) {
                    String errorString = stat.getPluginDisplayString();

                    MessageBoxPlus.showMessageDialog((JFrame) ViewManager.getActiveWindow(), errorString, getResourceBundle().getString("splitArrayError.text"),
                            MessageBoxPlus.ERROR_MESSAGE);
                }
            }
        }
    }

    /**
     * Same flow as cmdSplit, but calls unmirror on the mirror group after confirmation.
     */
    public void cmdUnMirror() {
        Container curContainer = (Container) getElement();
        if (curContainer == null)
            return;

        RedundancyGroup rgObject = curContainer.getRedundancyGroup();
        if (rgObject == null)
            return;

        if (rgObject instanceof IMirror) {
            int iResp = MessageBoxPlus.showConfirmationDialog((JFrame) ViewManager.getActiveWindow(), getResourceBundle().getString("certainUnmirrorArray.text"),
                    getResourceBundle().getString("unmirrorArray.text"));

            if (iResp == MessageBoxPlus.YES_OPTION) {
                Status stat = ((IMirror) rgObject).unmirror();

                if (stat.getPrimaryStatus() != Status.STS_SUCCESS) {
                    String errorString = stat.getPluginDisplayString();

                    MessageBoxPlus.showMessageDialog((JFrame) ViewManager.getActiveWindow(), errorString, getResourceBundle().getString("unmirrorArrayError.text"),
                            MessageBoxPlus.ERROR_MESSAGE);
                }
            }
        }
    }

    /**
     * Works for any redundancy group type, unlike split, unmirror and restore. A container without
     * a group returns before any dialog. As in cmdClear, a failure with a null display string
     * produces no message.
     */
    public void cmdVerify() {
        Container CurContainer = (Container) getElement();
        if (CurContainer == null)
            return;

        RedundancyGroup rgObject = CurContainer.getRedundancyGroup();
        if (rgObject == null)
            return;

        int retval = MessageBoxPlus.showConfirmationDialog((JFrame) ViewManager.getActiveWindow(), getResourceBundle().getString("certainVerifyArray.text"), getResourceBundle()
                .getString("verifyArray.text"));
        if (retval == MessageBoxPlus.YES_OPTION) {
            Status iStatus = rgObject.verify(true);
            if (iStatus.getPrimaryStatus() != Status.STS_SUCCESS) {
                String errorString = iStatus.getPluginDisplayString();
                if (errorString != null) {
                    MessageBoxPlus.showMessageDialog((JFrame) ViewManager.getActiveWindow(), errorString, getResourceBundle().getString("verifyArrayError.text"),
                            MessageBoxPlus.ERROR_MESSAGE);
                }
                return;
            }
        }
    }

    // ==========================================================
    // NamedObject Model
    // ==========================================================
    /**
     * Compare to another facet. Primarly used for ordering definition.
     */
    public int compareTo(Object facet) {
        // The superclass result is the default, and it is the answer whenever the other facet is
        // not a ContainerNodeFacet.
        int compareValue;

        compareValue = super.compareTo(facet);
        if (facet instanceof ContainerNodeFacet) {
            // compare position index
            if (getParent() instanceof ContainerNodeFacet) {
                // Members of a parent array are ordered by their array position index, so siblings
                // follow their position in the parent array rather than their names.
                compareValue = Utilities.compare(this.getArrayPositionIndex(), ((SpaceNodeFacet) facet).getArrayPositionIndex());
            } else {
                Container aThisObject = (Container) getElement();
                Container aThatObject = (Container) ((ContainerNodeFacet) facet).getElement();

                // Top-level containers that represent the same underlying element compare equal
                // even when they are different objects; all other pairs fall back to the
                // superclass ordering.
                if (aThisObject.representsSameThingAs(aThatObject))
                    compareValue = 0;
                else {
                    compareValue = super.compareTo(facet);
                }
            }
        }

        return compareValue;
    }

    // ==========================================================
    // Container Model
    // ==========================================================
    public void delete() {
        // Deletion itself is left to ContainerDeleteDialog. Before it opens, a snapshot backup
        // whose original partner has a file system on its first OS partition triggers a question
        // about updating the snapshot archive bits. A failed update aborts the delete; declining
        // the update, or a successful update, goes on to the delete dialog.
        Container d = (Container) getElement();
        if (d == null)
            return;

        SnapshotConnection snapshot = d.getSnapshot();

        // Identity comparison: only the container that is the backup side of its snapshot
        // connection takes this path.
        if (snapshot != null && snapshot.getBackupPartner() == d) {
            // this is the snapshot backup.
            // check if orginal container has a filesystem
            // with read only bits that we have to reset
            Container orgPartner = snapshot.getOriginalPartner();

            // Only the first OS partition of the original partner is checked, and its file system
            // type must be nonzero.
            if (orgPartner != null && !((StorageSpace) orgPartner).getOsPartitions().isEmpty()
                    && ((FileSystem) ((StorageSpace) orgPartner).getOsPartitions().first()).getFileSystemType() != 0) {
                // inform the user of the archive bit problem and let
                // him decide if he wants to have the archive bits
                // reset. if there are no osPartitions on the snapshot
                // or it is a raw disk we do not have to do anything.
                StringBuffer mll = new StringBuffer(getResourceBundle().getString("updateArchiveBits.text"));

                mll.append(getResourceBundle().getString("updateArchiveBits2.text"));
                mll.append(getResourceBundle().getString("updateArchiveBits3.text"));
                mll.append(getResourceBundle().getString("updateArchiveBits4.text"));
                // The message is four bundle texts joined, then three blank lines, then the
                // closing question.
                mll.append("\n\n\n");
                mll.append(getResourceBundle().getString("updateSnapshotArray.text"));
                int retval = MessageBoxPlus.showConfirmationDialog((JFrame) ViewManager.getActiveWindow(), mll.toString(), getResourceBundle().getString("archiveInfo.title"));
                if (retval == MessageBoxPlus.YES_OPTION) {
                    // Only a failed update returns before the delete dialog; answering NO skips
                    // this call and still reaches the dialog.
                    Status iStatus = d.updateSnashotArchive(true);
                    if (iStatus.getPrimaryStatus() != Status.STS_SUCCESS) {
                        String errorString = iStatus.getPluginDisplayString();
                        if (errorString != null) {
                            MessageBoxPlus.showMessageDialog((JFrame) ViewManager.getActiveWindow(), errorString, getResourceBundle().getString("updateSnapshotArrayError.title"),
                                    MessageBoxPlus.ERROR_MESSAGE);
                        } else {
                            MessageBoxPlus.showMessageDialog((JFrame) ViewManager.getActiveWindow(), getResourceBundle().getString("updateSnapshotArrayError.msg"),
                                    getResourceBundle().getString("updateSnapshotArrayError.title"), MessageBoxPlus.ERROR_MESSAGE);
                        }
                        return;
                    }
                }
            }
        }

        ContainerDeleteDialog dialog = new ContainerDeleteDialog((JFrame) ViewManager.getActiveWindow(), d);
        dialog.pack();
        dialog.setVisible(true);
    }

    /**
     * Returns Collection of subfacets to be used for computing aggregates.
     */
    protected List getAggregateSubfacets() {
        // Aggregates come from subfacets only when the first subelement is itself a Container. For
        // an array built directly from disks it returns null, so no subfacet aggregate is used.
        // Only the first subelement is inspected.
        boolean useSubfacetStatus = false;
        // Container could represent subarray with uniform substructure
        // of arrays or disks
        Container container = (Container) getElement();
        StorageSpace space = (StorageSpace) ((ManagedSystemElement) container).getSubelements().first();

        if (space instanceof Container)
            return super.getAggregateSubfacets();
        else
            return null;
    }

    /**
     * Every container reports itself as available; availability states are handled separately in
     * adjustCmdSet and getStatus.
     */
    public boolean getAvailable() {
        return true;
    }

    /**
     * Returns the comparator for children of the given association type, or null.
     */
    public Comparator getChildComparator(Class anAssociationType) {
        // Only the SpaceNodeFacet association gets a custom ordering, the shared
        // ContainerAsParentComparator; every other association type gets null.
        if (anAssociationType == (spaceNodeFacetClass != null ? spaceNodeFacetClass : (spaceNodeFacetClass = class$("com.welralin.anyware.storage.ui.SpaceNodeFacet")))) {
            return SpaceNodeFacet.ContainerAsParentComparator.getInstance();
        }
        return null;
    }

    /**
     * Example: a container named "Data" produces "Data - ", then the RAID level text, then " ",
     * the formatted capacity and a trailing space. Capacity is block size times block count, for
     * example 512 × 2,097,152 = 1,073,741,824 bytes, before spaceToString formats it.
     */
    public String getDisplayName() {
        StringBuffer displayName = new StringBuffer();
        Container array = (Container) getElement();

        String name = getName();
        // A name that is empty or only whitespace drops the "name - " prefix, and the display name
        // starts with the RAID level.
        if (name.trim().length() > 0) {
            displayName.append(new StringBuffer(String.valueOf(name)).append(" - ").toString());
        }
        displayName.append(getRaidLevel());
        long totalSize = ((StorageSpace) array).getBlockSize() * ((StorageSpace) array).getNumberOfBlocks();
        displayName.append(new StringBuffer(" ").append(StorageSpace.spaceToString(totalSize)).append(" ").toString());
        return displayName.toString();
    }

    public Icon getIcon(boolean isLarge, boolean isSelected) {
        // Unprotected containers use the superclass icon. Protected ones load
        // "objects/<iconName>_Protected<size>.gif", for example "objects/RAID5_Protected_32.gif"
        // for a large RAID5 icon.
        if (!isProtectedBySpare())
            return super.getIcon(isLarge, isSelected);
        ImageResourceManager imageMgr = ImageResourceManager.getInstance();
        String sizeTag = isLarge ? "_32" : "_16";
        String iconName = getIconName();
        iconName = new String((new StringBuffer("objects/")).append(iconName).append("_Protected").append(sizeTag).append(".gif").toString());
        Icon diskIcon = imageMgr.getIcon(this, iconName);
        return diskIcon;
    }

    /**
     * Uses the same type choice as getRaidLevel: the extended geometry type when the first
     * subelement is a Container, otherwise the plain geometry type. That value is then mapped to
     * an icon base name.
     */
    public String getIconName() {
        Container container = (Container) getElement();
        StorageSpace space = (StorageSpace) ((ManagedSystemElement) container).getSubelements().first();

        int Type;
        if (space instanceof Container) {
            Type = container.getExtendedGeometryType();
        } else {
            Type = container.getGeometryType();
        }

        String returnIconName;
        // Example: a container of containers whose extended type is 5 gives "StripeOfMirrors", and
        // a disk-based container with geometry type 4 gives "RAID5".
        switch (Type) {
        case 1:
            returnIconName = "MirrorSet";
            break;
        case 0:
            returnIconName = "StripeSet";
            break;
        case 4:
            returnIconName = "RAID5";
            break;
        case 9:
            returnIconName = "VolumeOfStripes";
            break;
        case 10:
            returnIconName = "VolumeOfRAID5";
            break;
        case 6:
            returnIconName = "StripeOfRAID5";
            break;
        case 5:
            returnIconName = "StripeOfMirrors";
            break;
        case 8:
            returnIconName = "VolumeOfMirrors";
            break;
        case 7:
            returnIconName = "VolumeSet";
            break;
        case 11:
            returnIconName = "VolumeOfVolumes";
            break;
        case 12:
            returnIconName = "StripeOfStripes";
            break;
        case 13:
            returnIconName = "StripeOfVolumes";
            break;
        case 14:
            returnIconName = "LegacyContainer";
            break;
        default:
            // Any type not listed falls back to "VolumeSet", the same name that case 7 uses.
            returnIconName = "VolumeSet";
            break;
        }
        return returnIconName;
    }

    /**
     * The list is static, so every ContainerNodeFacet shares one list, built on the first call and
     * holding only ArrayMemberAssociation. Changes a caller makes to it affect every instance.
     */
    public List getIndicatorAssociations() {
        if (indicatorAssociations == null) {
            indicatorAssociations = new ArrayList();
            indicatorAssociations.add(arrayMemberAssociationClass != null ? arrayMemberAssociationClass
                    : (arrayMemberAssociationClass = class$("com.welralin.anyware.storage.ui.ArrayMemberAssociation")));
        }
        return indicatorAssociations;
    }

    /**
     * Returns a default command set to initialize for this facet. These are enabled except for the exceptions here and in getAvailable(). Subclasses should override and modify set by adding and
     * removing commands.
     */
    public CmdSet getInitialCmdSet() {
        // Starts from the superclass set and only removes commands. Example: a top-level RAID5
        // container with spares, on a non-NetWare system with snapshot support, loses only
        // cmdSplit and cmdUnMirror. A nested container additionally loses clear, split,
        // reconfigure and snapshot.
        CmdSet cmdSet = super.getInitialCmdSet();
        if (cmdSet != null) {
            Container container = (Container) getElement();
            if (container != null) {
                if (((ManagedSystemElement) container).getSuperelement() instanceof Container) {
                    cmdSet.remove("cmdClear");
                    cmdSet.remove("cmdSplit");
                    cmdSet.remove("cmdReconfigure");
                    cmdSet.remove("cmdSnapshot");
                }
                RedundancyGroup rg = container.getRedundancyGroup();
                IdentitySet spares = container.getSpares();

                // Both conditions must hold: a container with spares but no redundancy group keeps
                // cmdVerify and cmdManageSpares.
                if (rg == null && spares.isEmpty()) {
                    cmdSet.remove("cmdVerify");
                    cmdSet.remove("cmdManageSpares");

                }
                // A null redundancy group also fails this instanceof test, so containers without a
                // group lose split and unmirror as well.
                if (!(rg instanceof IMirror)) {
                    cmdSet.remove("cmdSplit");
                    cmdSet.remove("cmdUnMirror");
                }
                // no snapshot on NetWare or without snapshot backup support
                if (container.masterNode().getSystem().isNetWare() || !getRaidSubsystemInstance().isSnapshotBackupSupport()) {
                    // The condition above calls getRaidSubsystemInstance, so building the initial
                    // set also fills the cached subsystem.
                    cmdSet.remove("cmdSnapshot");
                }
                if (!(rg instanceof IParityRaid)) {
                    cmdSet.remove("cmdRestore");
                }
            }
        }
        return cmdSet;
    }

    /**
     * Manufacturer, model and type all show the superclass's "not applicable" string for
     * containers.
     */
    public String getManufacturer() {
        return getNAString();
    }

    public String getModel() {
        return getNAString();
    }

    /**
     * Reads the name from the container element directly, without a null check; getDisplayName and
     * getSubsystemName build on these names.
     */
    public String getName() {
        return ((Container) getElement()).getName();
    }

    /**
     * Tabs are added in this fixed order: container, snapshot, cache, file system. The container
     * tab is always present. The snapshot tab needs a top-level container with a snapshot, the
     * cache tab needs a cache, and the file system tab needs a filesystem-capable subsystem and a
     * top-level container. The inherited element field is used here instead of getElement.
     */
    public Vector getPropertyPanels() {
        Vector propertyPanels = new Vector();
        TabPaneDefinition containerPane = new TabPaneDefinition(getResourceBundle().getString("container.tab"), new ContainerPropertyPanel((Container) element));

        propertyPanels.add(containerPane);
        // add the snapshot tab for a top-level container with a snapshot
        SnapshotConnection snapshot = ((Container) element).getSnapshot();
        if (((Container) element).getSuperelement() == null && snapshot != null) {
            TabPaneDefinition snapshotPane = new TabPaneDefinition(getResourceBundle().getString("snapshot.tab"), new ContainerSnapshotPanel(snapshot),
                    "props_aCache_Tab");

            propertyPanels.add(snapshotPane);
        }
        Cache cache = ((Container) element).getCache();
        if (cache != null) {
            TabPaneDefinition cachePane = new TabPaneDefinition(getResourceBundle().getString("cache.tab"), new ContainerCachePanel(cache));

            propertyPanels.add(cachePane);
        }
        if (getRaidSubsystemInstance().isFilesystemCapable()) {
            JPanel panel;
            Container container = (Container) element;
            if (container.getSuperelement() == null) {
                // More than one OS partition selects MultiFileSystemPanel; zero or one selects
                // ContainerFileSystemPanel. For example, two partitions give the multi panel.
                if (((BasicCollection) ((StorageSpace) container).getOsPartitions()).size() > 1)
                    panel = new MultiFileSystemPanel(container);
                else
                    panel = new ContainerFileSystemPanel(container);
                TabPaneDefinition fileSystemPane = new TabPaneDefinition(getResourceBundle().getString("filesystem.tab"), panel, "props_aFileSystem_Tab");
                propertyPanels.add(fileSystemPane);

            }

        }
        return propertyPanels;
    }

    /**
     * A container whose first subelement is a Container reports its extended geometry type, and
     * any other container reports its plain geometry type. Container.getTypeString turns the
     * number into display text, the same text getDisplayName embeds.
     */
    public String getRaidLevel() {
        StorageSpace space = (StorageSpace) ((AbstractCollection) ((Container) getElement()).getSubelements()).first();
        int raidLevel;
        if (space instanceof Container) {
            raidLevel = ((Container) getElement()).getExtendedGeometryType();
        } else {
            raidLevel = ((Container) getElement()).getGeometryType();
        }
        return Container.getTypeString(raidLevel);
    }

    /**
     * Climbs at most one level: a nested container uses its parent container's unit, and that unit
     * is cast to VirtualDiskUnit. A null subsystem is not kept as a cached value, so the lookup
     * repeats on the next call; a non-null one is kept for the facet's lifetime.
     */
    public RaidSubsystem getRaidSubsystemInstance() {
        if (subsystem != null)
            return subsystem;
        Container array = (Container) getElement();
        // Only one level of superelement is followed, so in deeper nesting the intermediate
        // container's unit is used.
        if (((ManagedSystemElement) array).getSuperelement() instanceof Container) {
            array = (Container) ((ManagedSystemElement) array).getSuperelement();
        }
        VirtualDiskUnit vdu = (VirtualDiskUnit) ((StorageSpace) array).getUnit();
        subsystem = vdu.getSubsystem();

        return subsystem;
    }

    /**
     * Get current read cache state.
     * 
     * @return boolean
     */
    public boolean getReadCacheEnabled() {
        // A container without a cache reports its read cache as disabled, not as unknown.
        Cache containerCache = ((Container) getElement()).getCache();

        if (containerCache != null) {
            return containerCache.isReadCacheEnabled();
        } else {
            return false;
        }
    }

    /**
     * For UNKNOWN or OTHER availability, the superclass status is skipped. Instead, the inherited
     * status field is created if it is missing and set to 0. With a null element, whatever the
     * status field already holds is returned unchanged.
     */
    public ElementStatus getStatus() {
        LogicalElement element = (LogicalElement) getElement();
        if (element != null) {
            if (element.getAvailability() != LogicalElement.UNKNOWN && element.getAvailability() != LogicalElement.OTHER) {
                status = super.getStatus();
            } else {
                if (status == null) {
                    status = new ElementStatus();
                }
                status.setStatus(0);
            }
        }
        return status;
    }

    /**
     * Returns subelements (or subfacets if any) contributed by specified association type. Defaults return empty List.
     */
    public List getSubelements(Class anAssocType) {
        // Dispatches on the association type. Each branch builds the list for one tree or
        // secondary association, and unknown types go to the superclass.
        Container container = (Container) getElement();
        if (container == null)
            return null;

        // The SpaceNodeFacet association gets every non-null subelement, containers and plain
        // spaces alike. The ContainerNodeFacet association gets only the subcontainers. A null or
        // empty subelement set gives an empty list, not null.
        if (anAssocType == (spaceNodeFacetClass != null ? spaceNodeFacetClass : (spaceNodeFacetClass = class$("com.welralin.anyware.storage.ui.SpaceNodeFacet")))
                || anAssocType == (containerNodeFacetClass != null ? containerNodeFacetClass
                        : (containerNodeFacetClass = class$("com.welralin.anyware.storage.ui.ContainerNodeFacet")))) {
            List subelements = new ArrayList();
            StorageSpace space;
            IdentitySet subSpaceIdentitySet = ((ManagedSystemElement) container).getSubelements();
            if (subSpaceIdentitySet == null || subSpaceIdentitySet.isEmpty()) {
                return subelements;
            }

            Iterator iter = subSpaceIdentitySet.stableIterator();
            while (iter.hasNext()) {
                space = (StorageSpace) iter.next();
                if (space != null) {
                    if (space instanceof Container) {
                        // This is the only place the multi-level flag is set, so
                        // isMultiLevelContainer stays false until a container association has been
                        // listed.
                        setMultiLevelContainer(true);
                        subelements.add(space);
                    } else if (anAssocType == (spaceNodeFacetClass != null ? spaceNodeFacetClass
                            : (spaceNodeFacetClass = class$("com.welralin.anyware.storage.ui.SpaceNodeFacet")))) {
                        // It is a disk or volume
                        subelements.add(space);
                    }
                }
            }
            return subelements;
        } else if (anAssocType == (arrayMemberAssociationClass != null ? arrayMemberAssociationClass
                : (arrayMemberAssociationClass = class$("com.welralin.anyware.storage.ui.ArrayMemberAssociation")))) {
            // Reuses the ContainerNodeFacet branch to find the direct subcontainers. With none,
            // the container's own disks are the members. Otherwise the disks of each direct
            // subcontainer are concatenated in iteration order, with duplicates kept.
            List subspaces = getSubelements(containerNodeFacetClass != null ? containerNodeFacetClass
                    : (containerNodeFacetClass = class$("com.welralin.anyware.storage.ui.ContainerNodeFacet")));
            if (subspaces == null || subspaces.size() == 0) {
                return Utilities.identitySetToList(container.getDisks());
            }

            Iterator iter;
            List allDisks = new ArrayList();
            iter = subspaces.iterator();
            while (iter.hasNext()) {
                Container subContainer = (Container) iter.next();
                if (subContainer != null) {
                    List disks = Utilities.identitySetToList(subContainer.getDisks());
                    if (disks != null) {
                        allDisks.addAll(disks);
                    }
                }
            }
            return allDisks;
        } else if (anAssocType == (spareAssociationClass != null ? spareAssociationClass : (spareAssociationClass = class$("com.welralin.anyware.storage.ui.SpareAssociation")))) {
            // Dedicated spares come first and the subsystem's pool spares are appended. For
            // example, one dedicated and two pool spares give a list of three. A null subsystem
            // throws here.
            List spares = Utilities.identitySetToList(container.getSpares());
            RaidSubsystem subsystem = getRaidSubsystemInstance();
            List poolSpares = Utilities.identitySetToList(subsystem.getPoolSpares());

            if (poolSpares != null) {
                if (spares == null) {
                    spares = poolSpares;
                } else {
                    spares.addAll(poolSpares);
                }
            }
            return spares;
        } else if (anAssocType == (snapshotAssociationClass != null ? snapshotAssociationClass : (snapshotAssociationClass = class$("com.welralin.anyware.storage.ui.SnapshotAssociation")))
                || anAssocType == (snapshotForAssociationClass != null ? snapshotForAssociationClass
                        : (snapshotForAssociationClass = class$("com.welralin.anyware.storage.ui.SnapshotForAssociation")))) {
            // return the container on the other side of the snapshot relationship
            SnapshotConnection snapshot = container.getSnapshot();

            // Both snapshot association types return the same one-element partner list;
            // hasAssociation decides which side shows which association.
            if (snapshot == null)
                return null;

            Container orgPartner = snapshot.getOriginalPartner();
            Container backupPartner = snapshot.getBackupPartner();
            Container partner = null;

            // Identity test. When this container is the original, the backup is returned; in every
            // other case, the original partner is returned.
            if (orgPartner == container) {
                partner = backupPartner;
            } else {
                partner = orgPartner;
            }
            if (partner == null)
                return null;

            List partnerList = new ArrayList();
            partnerList.add(partner);
            return partnerList;
        } else {
            return super.getSubelements(anAssocType);
        }
    }

    /**
     * Adds nothing to the superclass lookup; the result is returned as is.
     */
    protected List getSubfacets(Class anAssocType, boolean immediateOnly) {
        List facets = super.getSubfacets(anAssocType, immediateOnly);
        return facets;
    }

    /**
     * The name comes from the subsystem's registered facet, cast to IVisualFacet, so it matches
     * the subsystem node's label. It falls back to the "not applicable" string when no subsystem
     * is found.
     */
    public String getSubsystemName() {
        RaidSubsystem subsystem = getRaidSubsystemInstance();
        if (subsystem != null) {
            IElementFacet subsystemFacet = FacetRegistry.getFacetInstance(subsystem);

            return ((IVisualFacet) subsystemFacet).getName();
        }
        return getNAString();
    }

    public String getType() {
        return getNAString();
    }

    /**
     * Get the enabled state of the write cache.
     * 
     * @return TristateStatus
     */
    public TristateStatus getWriteCacheEnabled() {
        // No cache, or a write-cache setting of 0, gives UNAVAILABLE. Otherwise a status value
        // below 6 gives ENABLED and 6 or more gives DISABLED. For example, setting 1 with status 3
        // is ENABLED, and status 6 is DISABLED.
        TristateStatus status = TristateStatus.UNAVAILABLE;

        Cache containerCache = ((Container) getElement()).getCache();
        if (containerCache != null) {
            if (containerCache.getWriteCacheSetting() == 0) {
                status = TristateStatus.UNAVAILABLE;
            } else {
                if (containerCache.getWriteCacheStatus() < 6) {
                    status = TristateStatus.ENABLED;
                } else {
                    status = TristateStatus.DISABLED;
                }
            }
        }
        return status;
    }

    /**
     * Override to support additional or different secondary associations.
     */
    public boolean hasAssociation(Class anAssocType) {
        // SnapshotAssociation applies only on the original side and SnapshotForAssociation only on
        // the backup side. A snapshot pair therefore shows each direction once, even though
        // getSubelements answers both types alike.
        if (anAssocType == (snapshotAssociationClass != null ? snapshotAssociationClass : (snapshotAssociationClass = class$("com.welralin.anyware.storage.ui.SnapshotAssociation")))) {
            return hasSnapshot();
        } else if (anAssocType == (snapshotForAssociationClass != null ? snapshotForAssociationClass
                : (snapshotForAssociationClass = class$("com.welralin.anyware.storage.ui.SnapshotForAssociation")))) {
            return isSnapshot();
        } else {
            return super.hasAssociation(anAssocType);
        }
    }

    /**
     * True only when this element is, by identity, the original partner of its snapshot
     * connection.
     */
    public boolean hasSnapshot() {
        SnapshotConnection snapshotConnection = ((Container) getElement()).getSnapshot();
        if (snapshotConnection == null) {
            return false;
        } else {
            Container originalContainer = snapshotConnection.getOriginalPartner();
            return ((Container) getElement()) == originalContainer;
        }
    }

    /**
     * Adds nothing to the superclass initialisation; no state of this class is set up here.
     */
    public void init(ManagedSystemElement anElement, IElementFacet aParentFacet) {
        super.init(anElement, aParentFacet);
    }

    // Initialize the view table definition. Override in subclasses.
    public static void initDescriptor(FacetDescriptor facetDescriptor) {
        // Association defs.
        facetDescriptor.addAssociation(containerNodeFacetClass != null ? containerNodeFacetClass : (containerNodeFacetClass = class$("com.welralin.anyware.storage.ui.ContainerNodeFacet")));
        // ContainerNodeFacet and SpaceNodeFacet are the primary tree associations. Spare, array
        // member and the two snapshot associations are secondary, each under its key. All of them
        // are resolved in getSubelements or hasAssociation.
        facetDescriptor.addAssociation(spaceNodeFacetClass != null ? spaceNodeFacetClass : (spaceNodeFacetClass = class$("com.welralin.anyware.storage.ui.SpaceNodeFacet")));
        facetDescriptor.addSecondaryAssociation(spareAssociationClass != null ? spareAssociationClass : (spareAssociationClass = class$("com.welralin.anyware.storage.ui.SpareAssociation")),
                "spare");
        facetDescriptor.addSecondaryAssociation(arrayMemberAssociationClass != null ? arrayMemberAssociationClass
                : (arrayMemberAssociationClass = class$("com.welralin.anyware.storage.ui.ArrayMemberAssociation")), "arrayMember");
        facetDescriptor.addSecondaryAssociation(snapshotAssociationClass != null ? snapshotAssociationClass
                : (snapshotAssociationClass = class$("com.welralin.anyware.storage.ui.SnapshotAssociation")), "snapshot");
        facetDescriptor.addSecondaryAssociation(snapshotForAssociationClass != null ? snapshotForAssociationClass
                : (snapshotForAssociationClass = class$("com.welralin.anyware.storage.ui.SnapshotForAssociation")), "snapshotFor");

        // Global Table View
        FacetTableView view = facetDescriptor.getDefaultTableView();
        // The column names raidLevel, subsystemName and writeCacheEnabled match getRaidLevel,
        // getSubsystemName and getWriteCacheEnabled in this class. Write-cache cells carry the
        // TristateStatus class.
        view.addColumn("raidLevel", null, 120, 120, 200, 2);
        view.addColumn("capacityString", null, 80, 80, 100, 2);
        view.addColumn("writeCacheEnabled", tristateStatusClass != null ? tristateStatusClass
                : (tristateStatusClass = class$("com.welralin.anyware.common.ui.af.component.TristateStatus")), 50, 60, 80, 2);

        //System Global Table View
        view = facetDescriptor.addTableView("systemArray");
        // The "systemArray" view puts type icon, aggregate status, name and subsystem name before
        // the same three columns as the default view.
        view.addColumn("typeIcon", imageIconClass != null ? imageIconClass : (imageIconClass = class$("javax.swing.ImageIcon")), 45, 45, 45, 2);
        view.addColumn("aggregateStatus", elementStatusClass != null ? elementStatusClass
                : (elementStatusClass = class$("com.welralin.anyware.common.ui.af.facet.ElementStatus")), 45, 45, 45, 2);
        view.addColumn("name", null, 80, 80, 200, 2);
        view.addColumn("subsystemName", null, 60, 60, 100, 2);
        view.addColumn("raidLevel", null, 120, 120, 200, 2);
        view.addColumn("capacityString", null, 80, 80, 100, 2);
        view.addColumn("writeCacheEnabled", tristateStatusClass != null ? tristateStatusClass
                : (tristateStatusClass = class$("com.welralin.anyware.common.ui.af.component.TristateStatus")), 50, 60, 80, 2);

        // Register event handlers for this facet
        FacetEventAdapter eventAdapter = FacetEventAdapter.getInstance();

        // Registers handlers for cache updates and for children added to or removed from
        // containers. Three container events share one handler. Snapshot connection updates get a
        // handler, and file system type and drive letter changes each get their own handler
        // instance.
        eventAdapter.listenForEvents("objectUpdated", cacheClass != null ? cacheClass : (cacheClass = class$("com.welralin.anyware.storage.Cache")),
                new CacheUpdateEventHandler());

        // Handles "childAdded" event on container
        eventAdapter.listenForEvents("childAdded", containerClass != null ? containerClass : (containerClass = class$("com.welralin.anyware.storage.Container")),
                new ContainerChildAddedEventHandler());

        // Handles "childRemoved" event on container
        eventAdapter.listenForEvents("childRemoved", containerClass != null ? containerClass : (containerClass = class$("com.welralin.anyware.storage.Container")),
                new ContainerChildRemovedEventHandler());

        // One handler instance serves reconstructNoUsableSpare, reconstructNoSpare and
        // containerFileSystemCreateFailed, the same three names that processUpdateEvent handles
        // directly.
        ContainerEventHandler spareEV = new ContainerEventHandler();
        // Handles "reconstructNoUsableSpare" event on container
        eventAdapter.listenForEvents("reconstructNoUsableSpare", containerClass != null ? containerClass : (containerClass = class$("com.welralin.anyware.storage.Container")),
                spareEV);
        // Handles "reconstructNoSpare" event on container
        eventAdapter.listenForEvents("reconstructNoSpare", containerClass != null ? containerClass : (containerClass = class$("com.welralin.anyware.storage.Container")),
                spareEV);
        // Handle containerFileSystemCreateFailed event on container
        eventAdapter.listenForEvents("containerFileSystemCreateFailed",
                containerClass != null ? containerClass : (containerClass = class$("com.welralin.anyware.storage.Container")), spareEV);

        eventAdapter.listenForEvents("objectUpdated", snapshotConnectionClass != null ? snapshotConnectionClass
                : (snapshotConnectionClass = class$("com.welralin.anyware.storage.SnapshotConnection")), new SnapshotEventHandler());

        eventAdapter.listenForEvents("fileSystemTypeChanged", fileSystemClass != null ? fileSystemClass : (fileSystemClass = class$("com.welralin.anyware.storage.FileSystem")),
                new FileSystemEventHandler());
        eventAdapter.listenForEvents("driveLetterChanged", fileSystemClass != null ? fileSystemClass : (fileSystemClass = class$("com.welralin.anyware.storage.FileSystem")),
                new FileSystemEventHandler());
    }

    /**
     * Containers never report themselves as critical through this method.
     */
    protected boolean isContainerCritical() {
        return false;
    }

    /**
     * @return boolean
     */
    public boolean isMultiLevelContainer() {
        // Reports only what getSubelements has seen so far: it is false until a container
        // association has been listed and a subcontainer found.
        return multiLevelContainer;
    }

    /**
     * @return whether the container is protected by a spare
     */
    public boolean isProtectedBySpare() {
        // Delegates to the container; getIcon uses the answer to choose the "_Protected" icon.
        return ((Container) getElement()).isProtectedBySpare();
    }

    /**
     * True only when this element is, by identity, the backup partner of its snapshot connection;
     * the counterpart of hasSnapshot.
     */
    public boolean isSnapshot() {
        SnapshotConnection snapshotConnection = ((Container) getElement()).getSnapshot();
        if (snapshotConnection == null) {
            return false;
        } else {
            Container backupContainer = snapshotConnection.getBackupPartner();
            return ((Container) getElement()) == backupContainer;
        }
    }

    /**
     * Shows a message for spare and file system creation events, otherwise delegates to the superclass.
     * 
     * @param aFieldName
     *            The field in the event
     * @param aNewValue
     *            The new value of the field.
     * @param aTimestamp
     *            The timestamp of the event
     */
    public boolean processUpdateEvent(String aFieldName, Object aNewValue, Date aTimestamp) {
        // process immediate changes before regularly-batched changes
        if (aFieldName != null) {
            // Both spare-shortage events show the same "noSpare" message. The title is the event
            // value's container name when the value is a Container, else this facet's display
            // name, else the bundle title.
            if (aFieldName.equals("reconstructNoUsableSpare") || aFieldName.equals("reconstructNoSpare")) {
                // A fresh bundle is loaded on each event, keyed by this facet class and
                // RESOURCE_FILE.
                RBundle bundle = new RBundle(containerNodeFacetClass != null ? containerNodeFacetClass
                        : (containerNodeFacetClass = class$("com.welralin.anyware.storage.ui.ContainerNodeFacet")), RESOURCE_FILE);

                String[] aMsg = bundle.getStringArray("noSpare.msg");
                String aTitle = bundle.getString("noSpare.title");
                Container subject = null;
                if (aNewValue instanceof Container) {
                    subject = (Container) aNewValue;
                }
                if (subject != null) {
                    aTitle = ((NamedObject) subject).getName();
                } else if (getElement() != null) {
                    aTitle = getDisplayName();
                }
                try {
                    ViewManager.getInstance();
                    // If the dialog cannot be shown, the exception is traced and swallowed. The
                    // method still returns true, so the event counts as handled either way.
                    MessageBoxPlus.showMessageDialog(ViewManager.getActiveWindow(), aMsg, aTitle, MessageBoxPlus.ERROR_MESSAGE);
                } catch (MessageBoxPlusException e) {
                    AFTraceObject.getInstance().trace("Caught MessageBoxPlusException - could not show readToCommit Failure message");
                }
                return true;
            }
            // Same pattern for a failed file system creation, but the fallback title is the
            // element's plain name, not getDisplayName.
            if (aFieldName.equals("containerFileSystemCreateFailed")) {
                RBundle bundle = new RBundle(containerNodeFacetClass != null ? containerNodeFacetClass
                        : (containerNodeFacetClass = class$("com.welralin.anyware.storage.ui.ContainerNodeFacet")), RESOURCE_FILE);

                String[] aMsg = bundle.getStringArray("fileSystemWarn.msg");
                String aTitle = bundle.getString("fileSystemWarn.title");
                Container subject = null;
                if (aNewValue instanceof Container) {
                    subject = (Container) aNewValue;
                }
                if (subject != null) {
                    aTitle = ((NamedObject) subject).getName();
                } else if (getElement() != null) {
                    aTitle = ((NamedObject) getElement()).getName();
                }
                try {
                    ViewManager.getInstance();
                    MessageBoxPlus.showMessageDialog(ViewManager.getActiveWindow(), aMsg, aTitle, MessageBoxPlus.ERROR_MESSAGE);
                } catch (MessageBoxPlusException e) {
                    AFTraceObject.getInstance().trace("Caught MessageBoxPlusException - could not show readToCommit Failure message");
                }
                return true;
            }
        }
        // A null field name, and every other field name, go to the superclass update handling.
        return super.processUpdateEvent(aFieldName, aNewValue, aTimestamp);
    }

    /**
     * The dialog is made modal, so setVisible blocks until the user closes it, and isSnapshot is
     * read afterwards. The result tests this facet's element, not aContainer. cmdSnapshot passes
     * its own element and ignores the returned value.
     */
    protected boolean removeSnapshot(Container aContainer) {
        StringBuffer title = new StringBuffer(bundle.getString("snapshotRemove.title"));

        title.append(((StorageSpace) aContainer).getDisplayString());
        JDialog dialog = new SnapshotRemoveDialog((JFrame) ViewManager.getActiveWindow(), title.toString());
        ((SnapshotRemoveDialog) dialog).setInstances(aContainer, getRaidSubsystemInstance());
        dialog.setModal(true);
        dialog.setVisible(true);
        return isSnapshot();
    }

    /**
     * Protected setter for the multi-level flag; within this class, only getSubelements calls it,
     * always with true.
     */
    protected void setMultiLevelContainer(boolean aMultiLevel) {
        multiLevelContainer = aMultiLevel;
    }
}
