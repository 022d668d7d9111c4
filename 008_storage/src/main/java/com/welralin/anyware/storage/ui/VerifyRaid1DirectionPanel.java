/*
 * Shows the two disks chosen for a RAID 1 mirror side by side, with a button between them that
 * picks which disk is copied onto the other. The constructor reads display text from each disk's
 * descriptor before building the grid, because the grid components are created from those strings.
 * The copyDisk1ToDisk2 flag is the shared state: the button listener flips it, while setEnabled,
 * the listener and getDiskOrder all read it to put the source disk first. Each check is delegated
 * to the subsystem, and showMessage turns its integer result into a warning dialog.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.component.CommonResourceBase;
import com.welralin.anyware.storage.DiskDescriptor;
import com.welralin.anyware.storage.HardDiskUnit;
import com.welralin.anyware.storage.PhysicalDiskDrive;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PhysicalElement;
import com.solvino.coordinator.utilities.Sequence;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * A panel for displaying the two drives which are selected for a raid 1
 * array. The user may choose the direction of the copy, from the source
 * to target disk.
 *
 */
public class VerifyRaid1DirectionPanel
    extends JPanel
{
    /**
     * Bundle of resources.
     */
    protected RBundle bundle = null;

    protected JTextArea disk1ChannelTextArea = null;

    /**
     * Filled by setDriveText as the disk name in parentheses; for example, a disk named Disk0
     * gives "(Disk0)".
     */
    protected String disk1ChannelText;

    protected JTextArea disk2ChannelTextArea = null;

    protected String disk2ChannelText;

    protected JTextArea disk1MfrTextArea = null;

    /**
     * Manufacturer and model joined with no separator between them, as built in setDriveText.
     */
    protected String disk1MfrText;

    protected JTextArea disk2MfrTextArea = null;

    protected String disk2MfrText;

    /**
     * Toggles the copy direction; its arrow icon points from the source disk to the target.
     */
    protected JButton directionButton = null;

    /**
     * Empty until the first button press, then holds the subsystem's text for the result of the
     * latest check made by the listener.
     */
    protected JTextArea copyInformation = null;

    protected ImageResourceManager images =  ImageResourceManager.getInstance();

    /**
     * Both arrows are loaded once, when the panel is created, so the listener only has to swap
     * between them.
     */
    protected ImageIcon arrowToRightIcon =
        images.getIcon(CommonResourceBase.class, IconSpec.getCmdIconName("right", IconSpec.MEDIUM));

    protected ImageIcon arrowToLeftIcon =
        images.getIcon(CommonResourceBase.class, IconSpec.getCmdIconName("left", IconSpec.MEDIUM));

    /**
     * default is to copy from left to right panel, however, right to left is
     * allowed
     */
    protected boolean copyDisk1ToDisk2 = true;

    /**
     * Runs the RAID 1 component checks and supplies the text that describes each result.
     */
    protected RaidSubsystem subsystemInstance;

    /**
     * Kept so that getDiskOrder and the checks can use the two disks in either order.
     */
    protected DiskDescriptor disk1;

    protected DiskDescriptor disk2;

    /**
     * Creates the panel for the given subsystem and pair of disks.
     *
     * @param subsystem the subsystem used to check the copy direction
     * @param disk1 the left disk
     * @param disk2 the right disk
     *
     */
    public VerifyRaid1DirectionPanel(RaidSubsystem subsystem, DiskDescriptor  disk1,
                                     DiskDescriptor disk2)
    {
        // The bundle must exist before directionPanel runs, because the button text is read from
        // it.
        bundle = new RBundle(VerifyRaid1DirectionPanel.class, "StorageRB");
        setLayout(new BorderLayout(5, 5));

        subsystemInstance = subsystem;
        // Must run before directionPanel, whose components are built from the strings it fills in;
        // it reads its parameters, so it does not depend on the fields assigned just after it.
        setDriveText(disk1, disk2);
        this.disk1 = disk1;
        this.disk2 = disk2;
        //
        // Create the action panel
        //
        JPanel actionPanel = directionPanel();

        add(actionPanel, BorderLayout.CENTER);
    }

    /**
     * Creates a panel that contains the figures on direction
     * of copy and the instruction
     *
     */
    private JPanel directionPanel()
    {
        JPanel panel = new JPanel();
        // Three-column grid: disk 1 in column 0, the button in column 1 spanning rows 0 and 1,
        // disk 2 in column 2, and the copy information across all three columns in row 2.
        GridBagLayout gbl = new GridBagLayout();
        panel.setLayout(gbl);
        // One constraints object is reused for every component, and setConstraints stores a copy
        // of it; each block resets every field it relies on, so no value carries over from the
        // component before it.
        GridBagConstraints gbc = new GridBagConstraints();
        //
        //disk 1 channel
        //
        JLabel disk1ChannelTextArea = new JLabel(disk1ChannelText);
        disk1ChannelTextArea.setFont(new Font("sanserif", Font.PLAIN, 10));
        disk1ChannelTextArea.setForeground(Color.black);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbl.setConstraints(disk1ChannelTextArea, gbc);
        panel.add(disk1ChannelTextArea);
        //
        //disk 1 mfr.
        //
        disk1MfrTextArea = new JTextArea(disk1MfrText);
        // Made read-only and transparent so that the text area looks like a plain label on the
        // panel background.
        disk1MfrTextArea.setEditable(false);
        disk1MfrTextArea.setOpaque(false);
        disk1MfrTextArea.setFont(new Font("sanserif", Font.PLAIN, 10));
        disk1MfrTextArea.setForeground(Color.black);
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbl.setConstraints(disk1MfrTextArea, gbc);
        panel.add(disk1MfrTextArea);
        //
        //disk 2 channel
        //
        disk2ChannelTextArea = new JTextArea(disk2ChannelText);
        disk2ChannelTextArea.setEditable(false);
        disk2ChannelTextArea.setOpaque(false);
        disk2ChannelTextArea.setFont(new Font("sanserif", Font.PLAIN, 10));
        disk2ChannelTextArea.setForeground(Color.black);
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbl.setConstraints(disk2ChannelTextArea, gbc);
        panel.add(disk2ChannelTextArea);
        //
        //disk 2 mfr
        //
        disk2MfrTextArea = new JTextArea(disk2MfrText);
        disk2MfrTextArea.setEditable(false);
        disk2MfrTextArea.setOpaque(false);
        disk2MfrTextArea.setFont(new Font("sanserif", Font.PLAIN, 10));
        disk2MfrTextArea.setForeground(Color.black);
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbl.setConstraints(disk2MfrTextArea, gbc);
        panel.add(disk2MfrTextArea);
        //
        //direction button
        //
        directionButton = new JButton(bundle.getString("copyDirection.button"),
                                      arrowToRightIcon);
        // The text sits to the left of the right-pointing arrow, and the listener moves it to the
        // right when the arrow points left.
        directionButton.setHorizontalTextPosition(SwingConstants.LEFT);
        directionButton.addActionListener(new DirectionButtonListener());
        // Each newly built grid starts with left-to-right copying, which matches the right arrow
        // icon set above.
        copyDisk1ToDisk2 = true;


        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.gridheight = 2;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbl.setConstraints(directionButton, gbc);
        panel.add(directionButton);
        //
        //copyInformation
        //
        copyInformation = new JTextArea("");
        copyInformation.setWrapStyleWord(true);
        copyInformation.setEditable(false);
        copyInformation.setLineWrap(true);
        copyInformation.setOpaque(false);
        copyInformation.setFont(new Font("sanserif", Font.PLAIN, 10));

        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridheight = 1;
        gbc.gridwidth = 3;
        gbc.fill = GridBagConstraints.NONE;
        // Left-aligned beneath the three columns, so the result text starts under disk 1.
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbl.setConstraints(copyInformation, gbc);
        panel.add(copyInformation);

        return panel;
    }

    /**
     * returns the two disks in copy order. If copyDisk1ToDisk2 is true,
     * then left to right, otherwise, right to left.
     */
    public Sequence getDiskOrder()
    {
        // Index 0 is the copy source and index 1 is the target; for example, after one button
        // press the order is disk2 then disk1.
        Sequence diskSeq = new Sequence();
        if (copyDisk1ToDisk2) {
            diskSeq.add(0, disk1);
            diskSeq.add(1, disk2);
        } else {
            diskSeq.add(0, disk2);
            diskSeq.add(1, disk1);

        }
        return diskSeq;
    }

    private void setDriveText(DiskDescriptor drive1, DiskDescriptor drive2)
    {
        // set name, channel , etc.
        HardDiskUnit hdu = drive1.getDisk();
        // The disk unit is cast to the coordinator interfaces to reach its physical facet, its
        // name and its manufacturer; a unit that does not implement them causes a
        // ClassCastException here.
        PhysicalDiskDrive physDisk =
            (PhysicalDiskDrive)((ManagedSystemElement)hdu).getPhysicalFacet();
        disk1ChannelText =
            new String("("+((NamedObject)hdu).getName ()+")");
        // String.valueOf turns a null manufacturer into the text "null", and the model is appended
        // directly, so a manufacturer "Acme" with model "X1" shows as "AcmeX1".
        disk1MfrText = new String(String.valueOf(((PhysicalElement)physDisk).getManufacturer())
                                  +((PhysicalElement)physDisk).getModel());

        hdu = drive2.getDisk();
        physDisk =
            (PhysicalDiskDrive)((ManagedSystemElement)hdu).getPhysicalFacet();
        disk2ChannelText =
            new String("("+((NamedObject)hdu).getName()+")");
        disk2MfrText = new String(String.valueOf(((PhysicalElement)physDisk).getManufacturer())
                                  +((PhysicalElement)physDisk).getModel());

    }

    /**
     * when enabled, checks the copy direction of the two disks and shows
     * any resulting warning
     */
    public void setEnabled(boolean isEnabled)
    {
        // Only enabling does anything here: it runs the check and shows any warning. The check
        // passes the copy source first, as selected by copyDisk1ToDisk2.
        if (isEnabled) {
            int checkDirection = 0;
            // checks raid direction only when enabled
            HardDiskUnit hdu1 = disk1.getDisk();
            HardDiskUnit hdu2 = disk2.getDisk();

            checkDirection = copyDisk1ToDisk2
                ? subsystemInstance.checkRaid1Components(hdu1, hdu2)
                : subsystemInstance.checkRaid1Components(hdu2, hdu1);
            showMessage(checkDirection);
        }
    }

    private void showMessage(int value)
    {
        // Codes 1 to 3 each open a modal dialog with only an OK button and no parent frame; any
        // other value, including 0, shows nothing.
        switch (value)
        {
        case 1:
            //disk Too small
            MessageBoxPlus.showOptionDialog(null,
                                            bundle.getString("raid1DiskTooSmall.text"),
                                            bundle.getString("raid1CopyWarning.title"),
                                            MessageBoxPlus.WARNING_MESSAGE,
                                            MessageBoxPlus.OK_FORMAT);
            break;
        case 2:
            //has partition
            MessageBoxPlus.showOptionDialog(
                                            null,
                                            bundle.getString("raid1DiskHasPartition.text"),
                                            bundle.getString("raid1CopyWarning.title"),
                                            MessageBoxPlus.WARNING_MESSAGE,
                                            MessageBoxPlus.OK_FORMAT);

            break;
        // This case uses the error title, but the dialog still uses the warning message type.
        case 3:
            //engine error
            MessageBoxPlus.showOptionDialog(
                                            null,
                                            bundle.getString("raid1EngineError.text"),
                                            bundle.getString("raid1CopyError.title"),
                                            MessageBoxPlus.WARNING_MESSAGE,
                                            MessageBoxPlus.OK_FORMAT);
            break;
        default:
            break;
        }
    }


    /**
     * Action listener that toggles the copy direction
     *
     */
    class DirectionButtonListener
        implements ActionListener
    {
        /**
         * Each press flips the direction, updates the arrow and the side the text sits on, checks
         * again with the new source disk first, shows any warning, and then writes the result text
         * under the grid.
         */
        public void actionPerformed(ActionEvent e)
        {
            int checkDirection = 0;
            HardDiskUnit hdu1 = disk1.getDisk();
            HardDiskUnit hdu2 = disk2.getDisk();

            if (copyDisk1ToDisk2) {
                copyDisk1ToDisk2 = false;
                directionButton.setIcon(arrowToLeftIcon);
                directionButton.setHorizontalTextPosition(SwingConstants.RIGHT);
                checkDirection = subsystemInstance.checkRaid1Components(hdu2, hdu1);
                showMessage(checkDirection);
            } else {
                copyDisk1ToDisk2 = true;
                directionButton.setIcon(arrowToRightIcon);
                directionButton.setHorizontalTextPosition(SwingConstants.LEFT);
                checkDirection = subsystemInstance.checkRaid1Components(hdu1, hdu2);
                showMessage(checkDirection);
            }
            // Runs for every result, including those that show no dialog, so after each press the
            // text matches the latest check; setEnabled does not update this text.
            copyInformation.setText(subsystemInstance.getRaid1CopyErrorString(checkDirection));
        }
    }
}
