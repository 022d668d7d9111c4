/*
 * Shows an NVRAM status and size box with a clear-write-cache button and a hint, optionally
 * followed by a battery panel. The constructor sets the bundle and nvram fields first, because
 * createNvramPanel and createNvramTextPanel read them; createNvramTextPanel in turn fills
 * physNvram, clearCacheButton and statusChannel. The status and size values are bound to the nvram
 * "state" property and the physical facet's "sizeInBytes" property, and are rendered by the
 * StateConverter and SizeConverter inner classes. The button enables itself only when the bound
 * status reads 2; pressing it calls nvram.clear() and shows a dialog on failure.
 */
package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.AFChannel;
import com.welralin.anyware.common.ui.af.component.AFControlSet;
import com.welralin.anyware.common.ui.af.component.AFControlSetPanel;
import com.welralin.anyware.common.ui.af.component.AFLabel;
import com.welralin.anyware.common.ui.af.component.AFPanel;
import com.welralin.anyware.common.ui.af.component.AFStateInSync;
import com.welralin.anyware.common.ui.af.component.AFStateInfo;
import com.welralin.anyware.common.ui.af.component.AFStatusButton;
import com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher;
import com.welralin.anyware.common.ui.af.component.IAFComponentWrapper;
import com.welralin.anyware.common.ui.af.component.IData2StringConverter;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.anyware.dptpm.DPTNvram;
import com.welralin.anyware.storage.Battery;
import com.welralin.anyware.storage.Nvram;
import com.welralin.anyware.storage.PhysicalNvram;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.ui.BatteryPanel;
import com.welralin.util.MultiLineLabel;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

////////////////////////////////////////////////////////////////////////
// Class:   DPTNvramPanel
// Abstract:
//    Displays the DPT Nvram panel.
////////////////////////////////////////////////////////////////////////

public class DPTNvramPanel extends AFPanel
{
    ////////////////////////////////////////////////////////////////////////
    // constructor
    ////////////////////////////////////////////////////////////////////////
    public DPTNvramPanel(DPTNvram theNvram, int platformForBattery)
    {
        //  get message bundle
        bundle = new RBundle(nvramPanelClass != null ? nvramPanelClass : (nvramPanelClass = classForName("com.welralin.anyware.dptpm.ui.DPTNvramPanel")));

        //  save the nvram object
        nvram = theNvram;

        //  set up the main panel layout
        OneColumnLayout layout = new OneColumnLayout();
        // Each stacked child gets ten pixels of space above, left and right, and none below.
        layout.setCompInsets(new Insets(10,10,0,10));
        setLayout(layout, true);

        //  create the panel for the nvram
        AFPanel nvramPanel = createNvramPanel();
        nvramPanel.setName("nvramPanel");
        add(nvramPanel);

        //  create the battery panel, unless the platform is 5
        if (platformForBattery != 5)
        {
            // When platformForBattery is 5, no battery panel is built and the battery field stays
            // null, so any code reading that field must allow for null.
            battery = nvram.getBattery();
            BatteryPanel batteryPanel = new BatteryPanel(battery, platformForBattery);
            batteryPanel.setName("batteryPanel");
            add(batteryPanel);
        }
    }

    ////////////////////////////////////////////////////////////////////////
    // method:  classForName
    ////////////////////////////////////////////////////////////////////////
    static Class classForName (String name)
    {
    try
    {
        // Converts a missing class into NoClassDefFoundError, so the cached-class expressions can
        // be written inline without a try block.
        return Class.forName(name);
    }
    catch(ClassNotFoundException cnfe)
    {
        throw new NoClassDefFoundError(cnfe.getMessage());
    }
    }

    ////////////////////////////////////////////////////////////////////////
    // method:  createNvramPanel
    ////////////////////////////////////////////////////////////////////////
    private AFPanel createNvramPanel()
    {
        AFPanel newPanel = new AFPanel();

        //  set up the main panel layout
        OneColumnLayout layout = new OneColumnLayout(false);
        // Zero insets keep the text row and the hint box flush inside the titled border added
        // below.
        layout.setCompInsets(new Insets(0,0,0,0));
        newPanel.setLayout(layout, true);
        
        //  create the component panels
        AFPanel nvramTextPanel = createNvramTextPanel();
        nvramTextPanel.setName("nvramTextPanel");
        AFPanel clearHintPanel = new AFPanel();
        clearHintPanel.setName("clearHintPanel");
        clearHintPanel.setLayout(new BorderLayout());
        MultiLineLabel clearHintLabel = new MultiLineLabel(bundle.getString("clearWriteCache.hint"));
        clearHintPanel.add(clearHintLabel, BorderLayout.CENTER);
        // An etched outline with 4 pixels of inner padding on the left and right frames the hint
        // text apart from the status fields.
        clearHintPanel.setBorder(new CompoundBorder(new EtchedBorder(), new EmptyBorder(0,4,0,4)));

        //  add the panels to this panel
        newPanel.add(nvramTextPanel);
        newPanel.add(clearHintPanel);

        //  set up titled border
        newPanel.setBorder(new CompoundBorder(new TitledBorder(new LineBorder(Color.darkGray), 
						       bundle.getString("nvram.title")), 
                                          new EmptyBorder(5,5,5,5)));

        return newPanel;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Method:  createNvramTextPanel
    ////////////////////////////////////////////////////////////////////////////
    private AFPanel createNvramTextPanel()
    {
        //  save the physical nvram object
        physNvram = (PhysicalNvram)nvram.getPhysicalFacet();

        //  create the control for the ux text
        AFControlSetPanel dataPanel = new AFControlSetPanel(false);
        // Right padding of 20 keeps the status fields apart from the button placed to their right.
        dataPanel.setBorder(new EmptyBorder(0,4,0,20));
        dataPanel.setName("nvramDataPanel");

        // The read-only field binds to the nvram property named state. Its nested parts are then
        // found by the field name plus a Label, Value or Channel suffix, as the lookups below
        // show.
        AFLabel nvramStatusControl =
            dataPanel.addReadOnlyField(bundle.getString("nvramStatus.label"),
                                       "nvramStatus",
                                       nvram,
                                       "state");
        // Removing the border and setting this converter makes the raw integer state show as
        // bundle text, such as the nvramEnabled string, rather than as a number.
        nvramStatusControl.setBorder(null);
        nvramStatusControl.setData2StringConverter(new StateConverter());
        nvramStatusControl.setFont(UIConstants.LARGE_LABEL_FONT);
        dataPanel.getNestedComponent("nvramStatusLabel").setFont(UIConstants.LARGE_LABEL_FONT);

        dataPanel.addReadOnlyField(bundle.getString("nvramSize.label"),
                                   "nvramSize",
                                   physNvram,
                                   "sizeInBytes");
        // The size control is fetched by its nested name rather than taken from the call's return
        // value, and must be an AFLabel for this cast to succeed.
        AFLabel nvramSizeControl =
            (AFLabel)dataPanel.getNestedComponent("nvramSizeValue");
        nvramSizeControl.setBorder(null);
        // SizeConverter turns the integer size into a storage-space string; null data shows as an
        // empty string.
        nvramSizeControl.setData2StringConverter(new SizeConverter());
        nvramSizeControl.setFont(UIConstants.LARGE_LABEL_FONT);
        dataPanel.getNestedComponent("nvramSizeLabel").setFont(UIConstants.LARGE_LABEL_FONT);

        //  create the selective clear write cache button, and responding shenanigans
        clearCacheButton = 
            new ClearCacheButton(this,
                                 bundle.getString("clearWriteCache.button"),
                                 "clearCacheButton",
                                 ((Character)bundle.getObject("clearWriteCache.button.accel")).charValue());
        // The accelerator read just above must be stored as a Character resource, or the cast
        // throws ClassCastException. The channel fetched here belongs to the nvramStatus field.
        statusChannel = dataPanel.getChannel("nvramStatusChannel");
        AFStatusButton btn = new AFStatusButton("ClearBtn");
        // Links the status channel with the button wrapper. ClearCacheButton.stateChanged reads
        // the state and integer data from its event source and enables the button only for status
        // 2.
        AFControlSet.connect(statusChannel, null, clearCacheButton, btn);
        ActionListener clearCacheButtonPressListener =
            new ActionListener()
            {
                // Shows a wait cursor on the button, calls nvram.clear() synchronously, and
                // restores the cursor. Only a primary status of STS_FAILURE is reported, in a
                // dialog titled from clearCacheFail.title; any other status gives no feedback.
                public void actionPerformed(ActionEvent event)
                {
                    //  get current cursor and set to hourglass while info is retrieved
                    Cursor saveCursor = getCursor();
                    // getCursor here is the enclosing panel's cursor, so it is that cursor, not
                    // the button's own previous one, that is put back on the button afterwards.
                    clearCacheButton.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                    //  clear the cache
                    Status nvramStatus = nvram.clear();

                    //   display any problems
                    clearCacheButton.setCursor(saveCursor);
                    if (nvramStatus.getPrimaryStatus() == Status.STS_FAILURE)
                    {
                        String clearFailText = nvramStatus.getDisplayString();
                        String clearDialogTitle = bundle.getString("clearCacheFail.title");
                        MessageBoxPlus.showMessageDialog(DPTNvramPanel.this, clearFailText,
                                                         clearDialogTitle, 0);
                    }
                }
            };
        clearCacheButton.addActionListener(clearCacheButtonPressListener);

        //  get a one-row, two-column panel with clear write cache button in top right corner
        LeftRightPanel topHint = new LeftRightPanel(this, dataPanel, clearCacheButton);
        
        // The returned panel holds the data fields on the left and the clear button in its
        // top-right corner.
        return topHint;
    }

    ////////////////////////////////////////////////////////////////////////
    //  class:  LeftRightPanel
    ////////////////////////////////////////////////////////////////////////
    private static class LeftRightPanel extends AFPanel
    {
        /**
         * A two-cell GridBag row. The left cell keeps its preferred width through weightx 0, while
         * weightx 1 gives the right cell all extra width, and its NORTHEAST anchor pushes that
         * component into the top-right corner.
         */
        public LeftRightPanel(DPTNvramPanel owner, JComponent leftComp, JComponent rightComp)
        {
            this.owner = owner;

            //  set up the layout stuff
            GridBagLayout layout = new GridBagLayout();
            GridBagConstraints c = new GridBagConstraints();
            this.setLayout(layout);

            //  do the left hand component
            c.anchor = GridBagConstraints.WEST;
            c.fill = GridBagConstraints.NONE;
            c.gridx = 0;
            c.gridy = 0;
            c.gridwidth = 1;
            // With gridheight REMAINDER on both cells, each component spans the single row;
            // weighty 1 lets the row grow vertically, so the anchors decide where each component
            // sits.
            c.gridheight = GridBagConstraints.REMAINDER;
            c.insets = new Insets(0,0,0,0);
            c.weightx = 0;
            c.weighty = 1;
            layout.setConstraints(leftComp, c);
            this.add(leftComp);

            //  do the right hand component
            c.anchor = GridBagConstraints.NORTHEAST;
            c.fill = GridBagConstraints.NONE;
            c.gridx = 1;
            c.gridy = 0;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.gridheight = GridBagConstraints.REMAINDER;
            c.insets = new Insets(0,0,0,0);
            c.weightx = 1;
            c.weighty = 1;
            layout.setConstraints(rightComp, c);
            this.add(rightComp);

            //  set the bottom margin of this panel
            this.setBorder(new EmptyBorder(0,0,10,0));
        }

        //  instance data
        private final DPTNvramPanel owner;
    }

    ////////////////////////////////////////////////////////////////////////
    //  class:  ClearCacheButton
    ////////////////////////////////////////////////////////////////////////
    private static class ClearCacheButton extends JButton implements IAFComponentWrapper
    {
        /**
         * A plain JButton whose text, name and mnemonic come from the caller; controlSet starts
         * null until setControlSet is called.
         */
        public ClearCacheButton(DPTNvramPanel owner, String buttonText, String fieldName, char mnemonic)
        {
            super(buttonText);
            this.owner = owner;
            controlSet = null;
            setName(fieldName);
            setMnemonic(mnemonic);
        }

        public void setControlSet(AFControlSet theControlSet)
        {
            controlSet = theControlSet;
        }

        /**
         * Recomputes enablement on each change. The button starts disabled and is enabled only
         * when the source state is AFStateInSync and its data equals 2, the value StateConverter
         * shows as nvramError; any other state disables it.
         */
        public void stateChanged(ChangeEvent e)
        {
            //  assume the worst (disabled button)
            boolean enableButton = false;

            //  extract the current state
            IAFChangeDispatcher source = (IAFChangeDispatcher)e.getSource();
            AFStateInfo stateInfo = source.getStateInfo();
            if (stateInfo.getState() instanceof AFStateInSync)
            {
                //  make sure write cache is in error (state 2)
                int nvramStatus = ((Integer)source.getData()).intValue();
                // In the in-sync state the data must be a non-null Integer; null throws
                // NullPointerException and any other type throws ClassCastException.
                if (nvramStatus == 2)
                    enableButton = true;
            }
            


            ///  change the button state
            setEnabled(enableButton);
        }

        private final DPTNvramPanel owner;

        AFControlSet controlSet;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Class:   SizeConverter
    // Abstract:
    //   Used to convert a data value to a string to describe the size of the
    //   physical NVRAM object.
    ////////////////////////////////////////////////////////////////////////////
    class SizeConverter implements IData2StringConverter
    {
        /**
         * Missing size data yields an empty string rather than "0", so the zero default of
         * nvramSize is never formatted.
         */
        public String convert2String(IAFChangeDispatcher dispatcher)
        {
            //  return 0 in case no data is returned for NVRAM
            long nvramSize = 0;

            //  extract the data from the dispatcher
            Integer sizeObj = (Integer)dispatcher.getData();
            if (sizeObj != null)
            {
                nvramSize = sizeObj.longValue();

                //  generate the return string using the storage space conversion helper
                return StorageSpace.spaceToString(nvramSize);
            }
            else
            {
                return new String();
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // Class:   StateConverter
    // Abstract:
    //   Converts the state into a data string
    ////////////////////////////////////////////////////////////////////////////
    class StateConverter implements IData2StringConverter
    {
        /**
         * Maps state 0 to the nvramDisabled key, 1 to nvramEnabled, 2 to nvramError and 3 to
         * nvramNotProtected. Any other value, such as 4 or -1, gives nvramUnknown, and null data
         * gives an empty string.
         */
        public String convert2String(IAFChangeDispatcher dispatcher)
        {
            //  holds the return string
            String returnString;

            //  get the current nvram state
            Integer oStatus = (Integer)dispatcher.getData();
            if (oStatus != null)
            {
                int nvramStatus = oStatus.intValue();

                //  generate the return string based on the nvram state
                switch(nvramStatus)
                {
                case 1:
                    {
                        returnString = bundle.getString("nvramEnabled");
                    }
                    break;
                case 0:
                    {
                        returnString = bundle.getString("nvramDisabled");
                    }
                    break;
                case 2:
                    {
                        returnString = bundle.getString("nvramError");
                    }
                    break;
                case 3:
                    {
                        returnString = bundle.getString("nvramNotProtected");
                    }
                    break;
                default:
                    {
                        returnString = bundle.getString("nvramUnknown");
                    }
                    break;
                }
            }
            else
            {
                returnString = new String();
            }

            //  return the string
            return returnString;
        }
    }

    //  instance data
    RBundle bundle = null;
    /**
     * Set in the constructor before any child panel is built; clear(), getBattery() and
     * getPhysicalFacet() are called on it.
     */
    DPTNvram nvram = null;
    /**
     * Filled by createNvramTextPanel from the nvram's physical facet; the cast requires that facet
     * to be a PhysicalNvram.
     */
    PhysicalNvram physNvram = null;
    /**
     * Stays null when the panel is built for platform 5.
     */
    Battery battery = null;
    ClearCacheButton clearCacheButton = null;
    /**
     * The channel of the nvramStatus field, fetched from the data panel in createNvramTextPanel.
     */
    AFChannel statusChannel = null;
	/**
	 * A lazily cached Class object for this panel, used to locate its resource bundle.
	 */
	static Class nvramPanelClass;
}
