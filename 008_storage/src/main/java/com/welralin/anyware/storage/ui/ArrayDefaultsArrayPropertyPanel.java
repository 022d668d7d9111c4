/*
 * Shows two combo boxes for a RAID subsystem's default stripe size and RAID 5 creation method, and
 * maps the user's choice back to the subsystem's values. The subsystem is stored only by
 * setPanelDefaults, which then fills both combos. setDefaults and both getters dereference it, so
 * setPanelDefaults must be called first. A combo index is used directly as an index into the
 * subsystem's arrays, so those arrays must be in the same order when read as when the combo was
 * filled.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.anyware.common.ui.af.component.TwoColumnLayout;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.util.RBundle;

import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

//////////////// Public Class ArrayDefaultsArrayPropertyPanel ////////////////
//
public class ArrayDefaultsArrayPropertyPanel extends JPanel
{

    private static final String RESOURCE_FILE =    "StorageRB";

    /**
     * Stays null until setPanelDefaults is called.
     */
    RaidSubsystem subsystem = null;

    RBundle bundle = null;

    JComboBox  stripeSizeCombo = null;

    JComboBox raid5CreateCombo = null;

    public ArrayDefaultsArrayPropertyPanel()
    {
        // Resources are loaded from StorageRB relative to this class, which is resolved once and
        // cached in the static field.
        bundle = new RBundle(arrayDefaultsArrayPropertyPanelClass != null ? arrayDefaultsArrayPropertyPanelClass : (arrayDefaultsArrayPropertyPanelClass = loadClass("com.welralin.anyware.storage.ui.ArrayDefaultsArrayPropertyPanel" )), RESOURCE_FILE);
        OneColumnLayout oneColumnLayout = new OneColumnLayout (false);
        oneColumnLayout.setCompInsets (new Insets (0, 0, 0, 0));
        setLayout (oneColumnLayout);
        setBorder (new EmptyBorder (10, 10, 10, 10));

        JPanel arrayPropertyPanel        = createArrayPropertyPanel();

        // Add the panels
        add (arrayPropertyPanel);
    }

    private JPanel createArrayPropertyPanel()
    {
        JPanel containerPanel        = new JPanel();
        TwoColumnLayout twoColumnLayout = new TwoColumnLayout (false);
        twoColumnLayout.setAVInsets (new Insets (0, 3, 3, 0));
        containerPanel.setLayout (twoColumnLayout);
        containerPanel.setFont (UIConstants.PROPERTY_LABEL_FONT);
        containerPanel.setBorder (new CompoundBorder (new TitledBorder (new EmptyBorder(10, 10, 10, 10), bundle.getString ("containerInfo.title")), new EmptyBorder (10, 10, 10, 10)));

        // Stripe Size
        JLabel stripeSizeLabel        = new JLabel (bundle.getString("stripeSize.label"));
        stripeSizeLabel.setFont (UIConstants.PROPERTY_LABEL_FONT);
        stripeSizeLabel.setForeground (UIConstants.PROPERTY_LABEL_COLOR);
        stripeSizeLabel.setDisplayedMnemonic (((Character) bundle.getObject ("stripeSize.label.accel")).charValue());
        containerPanel.add (stripeSizeLabel);
        stripeSizeCombo = new JComboBox();
        stripeSizeCombo.setFont (UIConstants.COMBOBOX_FONT);
        stripeSizeLabel.setLabelFor (stripeSizeCombo);

        containerPanel.add(stripeSizeCombo);

        // RaidCreate
        JLabel createLabel = new JLabel(bundle.getString("raid5CreationBy.label"));
        createLabel.setFont (UIConstants.PROPERTY_LABEL_FONT);
        createLabel.setForeground (UIConstants.PROPERTY_LABEL_COLOR);
        createLabel.setDisplayedMnemonic (((Character) bundle.getObject ("raid5CreationBy.label.accel")).charValue());
        containerPanel.add(createLabel);
        raid5CreateCombo = new JComboBox();
        raid5CreateCombo.setFont (UIConstants.COMBOBOX_FONT);
        createLabel.setLabelFor (raid5CreateCombo);

        containerPanel.add(raid5CreateCombo);

        return containerPanel;
    } // private JPanel createArrayPropertyPanel ()

    /**
     * Each row of getSupportedRAID5CreationMethods holds an Integer code at index 0 and a display
     * String at index 1; the selected combo index picks the row and its code is returned, or -1 if
     * nothing is selected.
     */
    public int getRaid5CreationType() {

        Object[][] rc = subsystem.getSupportedRAID5CreationMethods();
        int index = raid5CreateCombo.getSelectedIndex();
        if( index != -1) {
            Integer item = ((Integer)rc[index][0]);
            return item.intValue();
        } else
            return -1;
    }

    /**
     * Example: with supported sizes {0, 64} and the second entry selected, this returns 64; with
     * no selection it returns -1.
     */
    public int getStripeSize() {

        int index = stripeSizeCombo.getSelectedIndex();
        if( index != -1) {
            int[] stitems = subsystem.getSupportedStripeSizes();
            return stitems[index];
        } 

        return -1;
    }

    /**
     * If no row's code equals defaultValue, pos stays -1 and the combo is left with no selection;
     * if several rows match, the last one is selected.
     */
    private void populateRaid5CreateCombo(int defaultValue) {

        int pos = -1;

        // Any entries the combo already holds are replaced.
        raid5CreateCombo.removeAllItems();
        Object[][] rc = subsystem.getSupportedRAID5CreationMethods();

        for(int i = 0; i < rc.length; i++) {
            Integer item = ((Integer)rc[i][0]);
            if(item.intValue() == defaultValue) {
                // Set this position
                pos = i;
            }
            raid5CreateCombo.addItem((String)rc[i][1]);
        }
        raid5CreateCombo.setSelectedIndex(pos);

    }

    private void populateStripeSizeCombo(int defaultValue) {

        int pos = -1;
        int[] stitems = subsystem.getSupportedStripeSizes();
        stripeSizeCombo.removeAllItems();

        for(int i = 0; i < stitems.length; i++) {
            String stripeSizeString;
            // Zero is shown as the bundle's default.text, and any other size n as n, a space and
            // kbytes.text; for example 64 becomes "64 " followed by that text.
            if( stitems[i] == 0) {
                // Default is displayed differently. Use a "default.text" resource
                stripeSizeString = new String (bundle.getString("default.text"));
            } else
                stripeSizeString = new String ( new StringBuffer (String.valueOf(stitems[i])).append(" ").append(bundle.getString("kbytes.text")).toString());

            stripeSizeCombo.addItem(stripeSizeString);
            // As in the RAID 5 combo, a default that is not in the list leaves no selection, and a
            // repeated value selects its last occurrence.
            if( defaultValue == stitems[i]) {
                pos = i;
            }
        }
        stripeSizeCombo.setSelectedIndex(pos);
    }

    /**
     * Refills both combos using the subsystem already stored by setPanelDefaults.
     */
    public void setDefaults(int stripeSizeDefault, int raid5CreateTypeDefault){


        populateStripeSizeCombo(stripeSizeDefault);
        populateRaid5CreateCombo(raid5CreateTypeDefault);

    }

    public void setPanelDefaults(RaidSubsystem subsystem, int stripeSizeDefault, int raid5CreateTypeDefault) {

        this.subsystem = subsystem;

        populateStripeSizeCombo(stripeSizeDefault);
        populateRaid5CreateCombo(raid5CreateTypeDefault);

    }

    static Class arrayDefaultsArrayPropertyPanelClass;

    /**
     * Loads a class by name, rethrowing a missing class as NoClassDefFoundError so the constructor
     * needs no checked-exception handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
} // public class ArrayDefaultsArrayPropertyPanel extends JPanel
