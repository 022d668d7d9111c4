/*
 * Builds the cache properties view for a DPT NVRAM object. The view is a title-grouped form that
 * shows the physical size, read from the NVRAM's physical facet, then fixed-text rows for virtual
 * size and sync period, then a settings section and a utilization section. The settings section
 * pairs each of three check boxes (host reads, read-ahead, prefetch) with a label and choice box
 * that are enabled only while that check box is selected. The nested panels read their text
 * through the outer panel's bundle, so they can only be built after the constructor has loaded it.
 */
package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.ui.af.component.AFCheckBox;
import com.welralin.anyware.common.ui.af.component.AFComboBox;
import com.welralin.anyware.common.ui.af.component.AFControlSetPanel;
import com.welralin.anyware.common.ui.af.component.AFLabel;
import com.welralin.anyware.common.ui.af.component.AFPanel;
import com.welralin.anyware.common.ui.af.component.AFStatusButton;
import com.welralin.anyware.common.ui.af.component.ControlSetLayout;
import com.welralin.anyware.common.ui.af.component.IFillLine;
import com.welralin.anyware.dptpm.DPTNvram;
import com.welralin.anyware.storage.PhysicalNvram;
import com.welralin.anyware.storage.ui.IntegerSpaceConverter;
import com.welralin.util.RBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

/** user interface for cache object attribute viewing and control.
 */
public class DPTCachePanel extends AFControlSetPanel
{

    /**
     * Builds three rows, one per cache feature, and reads all its text through owner.bundle, so
     * owner must already have its bundle set when this is constructed.
     */
    static protected class CacheSettingsPanel extends AFPanel implements IFillLine
    {
        private final DPTCachePanel owner;

        /**
         * Puts a check box and its status button side by side on one left-aligned row, with 5
         * pixels between them and no vertical gap, so the pair fills a single slot in the parent
         * layout.
         */
        static public class CheckBoxPanel extends AFPanel implements IFillLine
        { 
             private final CacheSettingsPanel settingsPanel;

             public CheckBoxPanel (
                CacheSettingsPanel settingsPanel,
                AFCheckBox checkbox,
                AFStatusButton button,
                String panelName)
             {
                super (panelName);
                this.settingsPanel = settingsPanel;
                setLayout( new FlowLayout(FlowLayout.LEFT, 5,0));
                add( checkbox);
                add( button);
             } // end constructor
        }

        /**
         * Keeps one label and one combo box enabled exactly while the check box that fires this
         * listener is selected.
         */
        public class CheckBoxListener implements ActionListener
        { 
            AFLabel label;
            AFComboBox comboBox;

            public CheckBoxListener (AFLabel label, AFComboBox cb)
            {
                this.label = label;
                this.comboBox = cb;
            } // end constructor

            public void actionPerformed (ActionEvent e)
            {
               // The cast holds only when the listener is attached to an AFCheckBox, which is the
               // only way createCheckAndComboPanel attaches it.
               if (((AFCheckBox) e.getSource()).isSelected())
                {
                    label.setEnabled (true);
                    comboBox.setEnabled (true);
                }
                else
                {
                    label.setEnabled (false);
                    comboBox.setEnabled (false);
                }
            } // end actionPerformed
        } // end actionListener

        public CacheSettingsPanel (DPTCachePanel owner, String panelName)
        {
            super (panelName);
            this.owner = owner;
            ControlSetLayout layout = new ControlSetLayout();
            layout.setFLInsets (new Insets (5, 15, 0, 0));
            layout.setCSInsets (new Insets (0, 50, 0, 0));
            setLayout (layout);

            // "host reads"
            createCheckAndComboPanel ( new AFCheckBox (owner.bundle.getString("cacheReads.cb"),"cacheReadsValue"),
                   new AFStatusButton ("cacheReadsButton"),
                   owner.bundle.getString("writeCaching.label"),
                   new AFComboBox (owner.bundle.getStringArray("writeCacheChoices"), "writeCacheValue"),
                   new AFStatusButton ("writeCacheButton"),
                   "hostReads");

            // readahead
            createCheckAndComboPanel (new AFCheckBox (owner.bundle.getString("readAhead.cb"),"readAheadValue"),
                   new AFStatusButton ("readAheadButton"),
                   owner.bundle.getString("maxSize.label"),
                   new AFComboBox (owner.bundle.getStringArray("readAheadChoices"), "readAheadSizeValue"),
                   new AFStatusButton ("readAheadSizeButton"),
                   "readAhead"); 

            // prefetch
            createCheckAndComboPanel (new AFCheckBox (owner.bundle.getString("prefetch.cb"),"prefetchValue"),
                   new AFStatusButton ("prefetchButton"),
                   owner.bundle.getString("maxSize.label"),
                   new AFComboBox (owner.bundle.getStringArray("prefetchChoices"), "prefetchSizeValue"),
                   new AFStatusButton ("prefetchSizeButton"),
                   "prefetch"); 
       } // end constructor
       
       /**
        * Adds one feature row in a fixed order: the check box with its button, then the label, the
        * combo box and the combo box's status button.
        */
       protected void createCheckAndComboPanel(
             AFCheckBox checkBox,
             AFStatusButton checkBoxStatusButton,
             String comboLabelString,
             AFComboBox comboBox,
             AFStatusButton comboBoxStatusButton,
             String panelNamePrefix)
       {
           // check box
           AFLabel comboLabel = new AFLabel (comboLabelString, panelNamePrefix+"cbLabel");
           AFPanel cbPanel = new CheckBoxPanel (this, checkBox, checkBoxStatusButton, panelNamePrefix+"cbPanel");
           add (cbPanel);
           checkBox.addActionListener(new CheckBoxListener (comboLabel, comboBox));
           // doClick toggles the box and fires the listener added just above, so the label and
           // combo box start in the enabled state that matches the box's new selection; calling it
           // before the listener is attached would leave them out of step.
           checkBox.doClick();
           add (comboLabel);
           add (comboBox);
           add (comboBoxStatusButton);
       } // end create
    }

    /**
     * Shows one black text label centred in a BorderLayout, inset 5 pixels at the top, 30 on the
     * left and 50 on the right.
     */
    static public class CachePageUtilizationPanel extends AFPanel implements IFillLine
    {
        private final DPTCachePanel owner;

        public CachePageUtilizationPanel (DPTCachePanel owner, String panelName)
        {
            super (panelName);
            this.owner = owner;
            setLayout(new BorderLayout());
            JLabel table = new JLabel ("...Coming Soon");
            table.setForeground(Color.black);
            add (table, BorderLayout.CENTER);
            setBorder (new EmptyBorder (5, 30, 0, 50));
        } // end constructor
    }

    /**
     * Starts as null and is set first thing in the constructor, because the titles, labels and
     * nested settings panel all read their strings through it.
     */
    RBundle bundle = null;
    DPTNvram nvram;
    PhysicalNvram physNvram;

    public DPTCachePanel (DPTNvram theNvram)
    {
        super (true);
        bundle = DptpmUIResources.getBundle();
        nvram = theNvram;
        addTitle (bundle.getString("general.title"),"generalTitle");
        ((ControlSetLayout) getLayout()).setFLInsets (new Insets (0, 0, 5, 0));
        // The cast throws ClassCastException unless the NVRAM's physical facet is a PhysicalNvram;
        // the read-only size field below is bound to that object.
        physNvram = (PhysicalNvram) nvram.getPhysicalFacet();
        // Binds a read-only label to the "sizeInBytes" property of the physical NVRAM, and keeps
        // the returned label so a converter can format the value.
        AFLabel sizeControl = addReadOnlyField (
                    bundle.getString("physSize.label"),
                    "physSize", physNvram, "sizeInBytes");
        // Without this converter the label would show the raw integer; IntegerSpaceConverter
        // formats it for display.
        sizeControl.setData2StringConverter (new IntegerSpaceConverter());
        // virtual size
        add (new AFLabel (bundle.getString("virtualSize.label"),"virtualSizeLabel"));
        add (new AFLabel ("...coming soon","addressValue", true, 20));
        add (new AFStatusButton ("virtualButton"));

        // synchronize
        add (new AFLabel (bundle.getString("syncPeriod.label"),"syncPeriodLabel"));
        add (new AFLabel ("xxx seconds", "syncPeriodValue", true, 20));
        add (new AFStatusButton ("syncButton"));
        addTitle (bundle.getString("settings.title"),"settingsTitle");
        add (new CacheSettingsPanel (this, "cacheSettingsPanel"));

        addTitle (bundle.getString("cacheUtilization.title"),"utilizationTitle");
        add (new CachePageUtilizationPanel (this, "cacheUtilizationPanel"));
    } // end constructor
} // end Class
