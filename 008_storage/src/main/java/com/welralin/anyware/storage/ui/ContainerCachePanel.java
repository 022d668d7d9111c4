package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.AFChannel;
import com.welralin.anyware.common.ui.af.component.AFControlSet;
import com.welralin.anyware.common.ui.af.component.AFLabel;
import com.welralin.anyware.common.ui.af.component.AFPanel;
import com.welralin.anyware.common.ui.af.component.AFRadioButtonPanel;
import com.welralin.anyware.common.ui.af.component.AFStatusButton;
import com.welralin.anyware.common.ui.af.component.ControlSetLayout;
import com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher;
import com.welralin.anyware.common.ui.af.component.IAFControlEnablerLogic;
import com.welralin.anyware.common.ui.af.component.IData2StringConverter;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.anyware.storage.Cache;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.util.RBundle;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.Iterator;

import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Panel that holds information about a container's read and write cache
 */
public class ContainerCachePanel extends AFPanel
{
    /** a resource bundle */
    private RBundle bundle = null;

    /** the cache object */
    protected Cache     aCache = null;

    /** the panel's channel for the read cache */
    protected AFChannel readChannel;
    
    /** the panel's channel for the write cache */
    protected AFChannel writeChannel;

    /** true if a task is running for this container */   
    protected boolean taskRunning = false;

    /**
     * Builds a read cache section, only when the cache supports it, and a write cache section that
     * is always added. Every cache control is disabled when a task exists on the container or on
     * any of its sub containers at construction time.
     */
    public ContainerCachePanel(Cache aCache)
    {
        this.aCache = aCache;
        bundle = new RBundle(ContainerCachePanel.class, "StorageRB");
              
        // setup the root panel properties
        OneColumnLayout root_ol = new OneColumnLayout(false);
        root_ol.setCompInsets(new Insets(0, 0, 7, 0));
        
        setLayout(root_ol);
        setBorder(new EmptyBorder(11, 11, 11, 11));

        // get the existing tasks for this container
        if(((LogicalElement)aCache.getContainer()).getTasks().isEmpty())
        {
            if (((ManagedSystemElement)aCache.getContainer()).getSubelements() != null)
            {
                Iterator subContainers = ((ManagedSystemElement)aCache.getContainer()).getSubelements().iterator();
                while (subContainers.hasNext())
                {
                    StorageSpace subCtr = (StorageSpace)subContainers.next();
                    if (subCtr instanceof Container)
                    {
                        if(((LogicalElement)subCtr).getTasks().isEmpty())
                        {
                            taskRunning = false;
                        }
                        else
                        {
                            taskRunning = true;
                            break;
                        }
                    }
                }
            }
            else
            {
                taskRunning = false;
            }
        }
        else
        {
            taskRunning = true;
        }

        // cachePanel is given the same layout instance as this panel, including its 7 pixel bottom
        // inset.
        AFPanel cachePanel = new AFPanel();
        cachePanel.setName("cachePanel");
        
        cachePanel.setLayout(root_ol, true);
        
        if (aCache.isReadCacheSupported())
        {
            // build the read cache panel
            cachePanel.add(createReadCachePanel());
        }

        // build the write cache panel
        cachePanel.add(createWriteCachePanel());
 
        add(cachePanel);
    }
	
    /**
     * Creates a new read cache panel and returns it.
     *
     * @return a read cache panel
     */
    protected AFPanel createReadCachePanel()
    {
        // create the read cache panel
        AFPanel rcPanel = new AFPanel();
        rcPanel.setName("readCachePanel");
        rcPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        rcPanel.setBorder(new CompoundBorder(new TitledBorder(bundle.getString("readCache.title")),new EmptyBorder(0, 4, 0, 4)));

        // create the read cache channel and associated control set
        readChannel = new AFChannel(aCache, "readCacheEnabled", this, "readCacheChannel");

        // create the status button
        AFStatusButton readButton = new AFStatusButton("readCacheButton");

        // create the radio button
        AFRadioButtonPanel readCacheButton = new AFRadioButtonPanel("", "readCacheRadioButton", readButton);
        readCacheButton.setBorder(null);
        readCacheButton.setButtonFont(UIConstants.PROPERTY_LABEL_FONT);

        // turn on or off read cache
        readCacheButton.addRadioButton(bundle.getString("readCacheEnable.label"),
                                  ((Character)bundle.getObject("readCacheEnable.label.accel")).charValue(), new Boolean(true));
        readCacheButton.addRadioButton(bundle.getString("readCacheDisable.label"),
                                  ((Character)bundle.getObject("readCacheDisable.label.accel")).charValue(), new Boolean(false));

        // connect the channel to the radio button
        AFControlSet.connect(readChannel, null, readCacheButton, readButton);

        // enable-disable rules for this chanel.
        AFChannel[] rcEnablerChannels = new AFChannel[]{ readChannel };
        // This reads the field at each evaluation, not the channel value. Since the field is only
        // set in the constructor, the buttons stay disabled for the panel's life once it is true.
        IAFControlEnablerLogic rcEnablerLogic = new IAFControlEnablerLogic() {
            public boolean calculateEnableStatus() {
                if (taskRunning)
                    return false;
                return true;
            }
        };
        readCacheButton.getControlSet().setEnablerLogic(rcEnablerChannels, rcEnablerLogic);

        // create the button panel
        FlowLayout readCacheLayout = new FlowLayout(FlowLayout.LEFT, 0, 0);
        AFPanel readBoxPanel = new AFPanel();
        readBoxPanel.setLayout(readCacheLayout);
        readBoxPanel.add(readCacheButton);

        rcPanel.add(readBoxPanel);

        // if this container is not top-level, notify the user
        if ( ((ManagedSystemElement)aCache.getContainer()).getSuperelement() != null)
        {
            // A non-null superelement means the container is nested in another. The read channel
            // gets this notice with code 6 passed as is. This method does not call setEnabled on
            // the read radio buttons.
            readChannel.errorNotification(6,bundle.getString("notTopLevelContainer.msg"));
        }
        
        return rcPanel;
    }

    /**
     * Creates a new write cache panel and returns it.
     *
     * @return a write cache panel
     */
    protected AFPanel createWriteCachePanel()
    {
        // create the write cache panel
        AFPanel wcPanel = new AFPanel();
        OneColumnLayout write_ol = new OneColumnLayout(false);
        write_ol.setCompInsets(new Insets(0, 0, 0, 0));
        wcPanel.setName("writeCachePanel");
        wcPanel.setLayout(write_ol, true);
        wcPanel.setBorder(new CompoundBorder(new TitledBorder(bundle.getString("writeCache.title")),new EmptyBorder(0, 4, 0, 4)));
                
        // Create the status AFLabel form "Status: <status>"
        AFLabel wcStatusLabel = new AFLabel(bundle.getString("writeCacheStatus.label"), "wcStatusLabel");
        // Starts empty. WriteCacheStatusConverter fills in its text and colour each time the
        // status is converted.
        AFLabel wcStatusValue = new AFLabel("", "wcStatusValue", true);
        wcStatusLabel.setForeground(UIConstants.PRIMARY1_COLOR);
        wcStatusLabel.setBorder(new EmptyBorder(2, 0, 0, 0));
        wcStatusValue.setForeground(UIConstants.PRIMARY1_COLOR);
        wcStatusLabel.setFont(UIConstants.COMBOBOX_FONT);
        wcStatusValue.setFont(UIConstants.COMBOBOX_FONT);

        // create the write cache status channel and associated control set
        AFStatusButton wcStatusButton = new AFStatusButton("wcStatusButton");
        // Read-only status display, bound to the "writeCacheStatus" property and grouped with its
        // label and status button by ControlSetLayout.
        AFChannel wcStatusChannel = new AFChannel(aCache, "writeCacheStatus", this, "writeCacheStatusChannel");
        AFControlSet.connect(wcStatusChannel, wcStatusLabel, wcStatusValue, wcStatusButton);

        // set converter
        wcStatusValue.setData2StringConverter(new WriteCacheStatusConverter(wcStatusValue));
            
        // enable-disable rules for this chanel.
        AFChannel[] wcStatusEnablerChannels = new AFChannel[]{ wcStatusChannel };
        IAFControlEnablerLogic wcStatusEnablerLogic = new IAFControlEnablerLogic() {
            public boolean calculateEnableStatus() {
                if (taskRunning)
                    return false;
                return true;
            }
        };
        // Same task rule as the radio buttons: disabled while taskRunning is true.
        wcStatusValue.getControlSet().setEnablerLogic(wcStatusEnablerChannels, wcStatusEnablerLogic);

        // create the status panel
        AFPanel wcStatusBoxPanel = new AFPanel();
        wcStatusBoxPanel.setLayout(new ControlSetLayout());
        wcStatusBoxPanel.add(wcStatusLabel);
        wcStatusBoxPanel.add(wcStatusValue);
        wcStatusBoxPanel.add(wcStatusButton);

        wcPanel.add(wcStatusBoxPanel);
 
        // create the status button
        AFStatusButton writeButton = new AFStatusButton("writeCacheButton");

        // create the radio button
        AFRadioButtonPanel writeCacheButton = new AFRadioButtonPanel("", "writeCacheRadioButton", writeButton);
        writeCacheButton.setBorder(new EmptyBorder(2, 0, 0, 0));
        writeCacheButton.setButtonFont(UIConstants.PROPERTY_LABEL_FONT);

        // create the write cache channel and associated control set
        writeChannel = new AFChannel(aCache, "writeCacheSetting", this, "writeCacheChannel");

        // create the radio buttons
        String  valString = aCache.getWriteCacheSettingsString(1);
        // Accelerators are stored in the bundle as Character objects. A missing key or another
        // type throws.
        char    valChar = ((Character)bundle.getObject("writeCacheEnablePro.label.accel")).charValue();

        // Each button's value is the same number passed to getWriteCacheSettingsString, so the
        // label and the stored setting stay paired. Settings 1 and 2 are always offered; 0 is
        // offered only when disabling is supported.
        writeCacheButton.addRadioButton(valString, valChar, new Integer(1));

        valString = aCache.getWriteCacheSettingsString(2);
        valChar = ((Character)bundle.getObject("writeCacheEnable.label.accel")).charValue();

        writeCacheButton.addRadioButton(valString, valChar, new Integer(2));
            
        if (aCache.isWriteCacheDisableSupported())
        {
            valString = aCache.getWriteCacheSettingsString(0);
            valChar = ((Character)bundle.getObject("writeCacheDisable.label.accel")).charValue();

            writeCacheButton.addRadioButton(valString, valChar, new Integer(0));
        }
    
        // connect the channel to the radio button
        AFControlSet.connect(writeChannel, null, writeCacheButton, writeButton);

        // enable-disable rules for this chanel.
        AFChannel[] wcEnablerChannels = new AFChannel[]{ writeChannel };
        IAFControlEnablerLogic wcEnablerLogic = new IAFControlEnablerLogic() {
            public boolean calculateEnableStatus() {
                if (taskRunning)
                    return false;
                return true;
            }
        };
        writeCacheButton.getControlSet().setEnablerLogic(wcEnablerChannels, wcEnablerLogic);

        // if this container is not top-level, disable the radio button
        if ( ((ManagedSystemElement)aCache.getContainer()).getSuperelement() != null)
        {
            // A nested container cannot change its write cache setting from here.
            writeCacheButton.setEnabled(false);
        }
        
        // create the button panel
        FlowLayout writeCacheLayout = new FlowLayout(FlowLayout.LEFT, 0, 0);
        AFPanel writeBoxPanel = new AFPanel();
        writeBoxPanel.setLayout(writeCacheLayout);
        writeBoxPanel.add(writeCacheButton);
 
        wcPanel.add(writeBoxPanel);

        // if this container is not top-level, notify the state on the channel
        if ( ((ManagedSystemElement)aCache.getContainer()).getSuperelement() != null)
        {
            // Same notice as the read channel, sent after the write radio buttons are disabled.
            writeChannel.errorNotification(6,bundle.getString("notTopLevelContainer.msg"));
        }

        return wcPanel;
    }

    /**
     * The class that converts the write cache status into a string.
     *
     */
    protected class WriteCacheStatusConverter implements IData2StringConverter
    {
        /** the label that we're going to display the status on */
        AFLabel     label;

        /**
         * Constructor
         *
         * @param aLabel    the label 
         */
        public WriteCacheStatusConverter(AFLabel aLabel)
        {
            // The converter writes straight into this label, so one converter serves exactly one
            // label.
            this.label = aLabel;
        }

        /**
         * Gets the write cache status as a string.
         *
         * @param changeDispatcher  the change dispatcher - not used
         */
        public String convert2String(IAFChangeDispatcher changeDispatcher)
        {
            // Sets the label's text and colour as a side effect and also returns the text. For
            // status 7, or any code outside 1 to 11, the cache's string is replaced by the
            // bundle's default label. Status 1 and the default case keep PRIMARY1_COLOR.
            String statusStr = "";
            // default color
            Color textColor = UIConstants.PRIMARY1_COLOR;

  		   statusStr = aCache.getWriteCacheStatusString(aCache.getWriteCacheStatus());
  		   
            // calculate the colour based on the status
            switch(aCache.getWriteCacheStatus())
            {
                case 1:
                    break;
                case 2:
                    textColor = Color.yellow;
                    break;
                case 3:
                    textColor = Color.yellow;
                    break;
                case 4:
                    textColor = Color.red;
                    break;
                case 5:
                    textColor = Color.yellow;
                    break;
                case 6:
                    textColor = Color.red;
                    break;
                case 8:
                    textColor = Color.yellow;
                    break;
                case 9:
                    textColor = Color.yellow;
                    break;
                case 10:
                    textColor = Color.red;
                    break;
                case 11:
                    textColor = Color.red;
                    break;
                default:
                    statusStr = bundle.getString("wcStatusDefault.label");
                    break;
            }
            
            // set the text and the colour
            label.setText(statusStr);
            // Colour is set on every call because the label is reused. Otherwise an earlier yellow
            // or red would persist after the status returns to 1.
            label.setForeground(textColor);

            return statusStr;
        }
    }
}
