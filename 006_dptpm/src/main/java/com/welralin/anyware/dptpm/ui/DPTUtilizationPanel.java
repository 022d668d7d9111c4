package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.ui.af.component.AFChannel;
import com.welralin.anyware.common.ui.af.component.AFControlSet;
import com.welralin.anyware.common.ui.af.component.AFControlSetPanel;
import com.welralin.anyware.common.ui.af.component.AFLabel;
import com.welralin.anyware.common.ui.af.component.AFPanel;
import com.welralin.anyware.common.ui.af.component.AFStatusButton;
import com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher;
import com.welralin.anyware.common.ui.af.component.IData2StringConverter;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.anyware.common.ui.af.component.TwoColumnLayout;
import com.welralin.anyware.dptpm.DPTSubsystem;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.MultiLineLabel;
import com.welralin.util.RBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.Icon;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 This class is used to display the utilization (or storage space) data
 for the DPT controller.
 */
public class DPTUtilizationPanel extends AFControlSetPanel {
    RBundle bundle;
    JProgressBar uBar;
    // the facet through which to talk to the controller
    DPTSubsystem subsystem;
    
    // Channels through which of the field for the amount
    // of assigned and unassigned space.
    AFChannel freeSpaceChannel;
    AFChannel consumedSpaceChannel;

    // Icons to identify different utilization levels associated
    // with the progress bar.
    Icon assignIcon;
    Icon freeIcon;
    
    /**
        Create a new UtilizationPanel, and initialize its state based on
        the setting of the DPTSubsystem passed in.  The DPTSubsystem is
        used to calculate how much of the total space is assigned versus
        free and to display these values.
        @param aSubsystem the DPTSubsystem to use as the source of the
        utilization data
    */
    
    public DPTUtilizationPanel (DPTSubsystem aSubsystem) {
        
        super(true);
        
        // Save a reference to the DPTSubsystem which was passed in
        subsystem = aSubsystem;
        
        // Get the property file for translated strings
        bundle =
            new RBundle(DPTUtilizationPanel.class);

        // Create both sub-panels for the DPTUtilizationPanel
        AFPanel subPanel = new AFPanel();
        TwoColumnLayout layout = new TwoColumnLayout();
        layout.setAVInsets(new Insets(5,10,0,10));
        layout.setHgap(18);
        subPanel.setLayout(layout);
        // createBarPanel must run before createTextPanel: it creates freeSpaceChannel and
        // consumedSpaceChannel, which the legend labels in createTextPanel connect to.
        subPanel.add(createBarPanel());
        subPanel.add(createTextPanel());

        // Set a border with a title
        subPanel.setBorder(new CompoundBorder(
                 new TitledBorder(new LineBorder(Color.darkGray), 
                 bundle.getString("utilization.title")),
                 new EmptyBorder(0,0,20,0)));

        // Add a border around the entire DPTUtilizationPanel, then
        // add the subPanel containing all components to the panel
        // passed in.
        setLayout(new BorderLayout());
        setBorder(new EmptyBorder(15,10,15,10));
        add(subPanel,BorderLayout.NORTH);
    }

    /** 
        Load the icons for the DPTUtilizationPanel
    */
    
    private void loadIcons() {
        // Load icons for the utilization panel
        ImageResourceManager im = ImageResourceManager.getInstance();
        // Both icons must be loaded before createTextPanel sets them on the legend labels, so
        // createTextPanel calls this first.
        assignIcon = im.getIcon(DPTUtilizationPanel.class, "assign.gif");
        freeIcon = im.getIcon(DPTUtilizationPanel.class, "free.gif");
    }

    /**
        Create the utilization bar component and total space numbers.
        @return a fully initialize AFPanel containing the utilization data
    */
    
    private AFPanel createBarPanel() {
        
        // Create the panel where the utilization bar and the total space
        // number is displayed
        AFPanel barPanel = new AFPanel();
        OneColumnLayout layout = new OneColumnLayout(false);
        layout.setCompInsets(new Insets(0,0,0,0));
        barPanel.setLayout(layout);

        // Channels through which data flows to the components which
        // display the data
        freeSpaceChannel = new AFChannel(subsystem, "totalFreeSpace", this,
                "freeSpaceChannel");
        consumedSpaceChannel = new AFChannel(subsystem, "totalUsedSpace", this,
                "consumedChannel");

        // Create a progress bar which that will be used to display the
        // utilization values
        UtilizationProgressBar uBar = new UtilizationProgressBar(
                freeSpaceChannel, consumedSpaceChannel, "utilizationBar");

        // Array of channels for use in connecting the channels
        // to subcomponents
        AFChannel [] chnls = {freeSpaceChannel, consumedSpaceChannel};

        // Create the component which displays the word total
        AFLabel totalLabel = new AFLabel(bundle.getString("total.label"), 
                "totalLabel");
        totalLabel.setHorizontalAlignment(SwingConstants.CENTER);

        // Create a status button to work in conjunction with the label
        // which will form the tooltip on the status button
        AFStatusButton btn2 = new AFStatusButton("SpaceStatusBtn");
        
        // Create the component which will display the actual amount of total
        // space, provide it with a converter and align its text
        AFLabel totalCapLabel = new AFLabel("", "TotalCapLabel");
        // The total label, its amount label and btn2 share both channels, so a change in either
        // value refreshes the displayed total.
        AFControlSet.connect(chnls, totalLabel,totalCapLabel,  btn2);
        // TotalConverter reads both channels directly instead of going through the dispatcher,
        // because the total needs both values at once.
        totalCapLabel.setData2StringConverter(new TotalConverter(
                freeSpaceChannel,consumedSpaceChannel));
        totalCapLabel.setHorizontalAlignment(SwingConstants.CENTER);
        totalCapLabel.setBorder(null);

        // Add the total space amount and the associated text to the barPanel
        barPanel.add(totalCapLabel);
        barPanel.add(totalLabel);

        // Add bar component to the barPanel
        barPanel.add(uBar);

        // Set up the progress bar for display using the ControlSet
        AFControlSet.connect(chnls,totalLabel,uBar, btn2);
        return barPanel;
    }

    /**
        Create the text field components for the UtilizationPanel,
        including text fields and associated labels
        @return a fully initialized AFPanel which contains all of these values
    */
    private AFPanel createTextPanel() {
        // Icons are loaded here because the legend labels below need them.
        loadIcons();
        // Create the panel which will be used to display the lables and
        // numbers related to the values in the utilization bar itself
	AFPanel textPanel = new AFPanel();
	OneColumnLayout tLayout = new OneColumnLayout();
	tLayout.setCompInsets(new Insets(0,0,0,0));
	textPanel.setLayout(tLayout);
	
        // Create a panel to hold the utilization hint text
	AFPanel hintPanel = new AFPanel();
	hintPanel.setName("utilHintPanel");
	hintPanel.setLayout(new BorderLayout());
	hintPanel.add(
            new MultiLineLabel(bundle.getString("utilization.hint")),
            BorderLayout.CENTER);

        // Add a line border around the hint text
	hintPanel.setBorder(
            new CompoundBorder(
                 new LineBorder(Color.darkGray), 
                 new EmptyBorder(0,4,0,4)));
        
        // Create a panel which will be used to show the actual values
        // of free and consumed storage space
	AFPanel legendPanel = new AFPanel();
	OneColumnLayout layout = new OneColumnLayout();
	layout.setCompInsets(new Insets(5,0,0,0));
	legendPanel.setLayout(layout);
        
	// Create a free space label, use an appropriate icon for it and
        // hook up a status button
	AFLabel freeLabel = new AFLabel("", "freeLabel", false);
	freeLabel.setIcon(freeIcon);
	freeLabel.setData2StringConverter(new FreeSpaceConverter());
	AFStatusButton hintBtn = new AFStatusButton("HintBtn");
	// The free label follows only the free channel. No caption label is given, so null is passed.
	AFControlSet.connect(freeSpaceChannel,null,freeLabel, hintBtn);

        // Create a consumed space label, use an appropriate icon for it and
        // hook up a status button
	AFLabel consumedLabel = new AFLabel("", "consumedLabel",false );
	consumedLabel.setIcon(assignIcon);
	consumedLabel.setData2StringConverter(new ConsumedConverter());
	AFStatusButton consumeBtn = new AFStatusButton("ConsumeBtn");
	// Only consumeBtn is added to legendPanel below; hintBtn is connected but never added.
	AFControlSet.connect(consumedSpaceChannel,null,consumedLabel, consumeBtn);

        // Add the proper status label components to this panel
	legendPanel.add(freeLabel);
	legendPanel.add(consumedLabel);
	legendPanel.add(consumeBtn);
        
        // Add a border around this panel
	legendPanel.setBorder(new EmptyBorder(10,0,0,0));
        
        // Add the two subpanels which make up the text panel to the
        // textPanel
	textPanel.add(hintPanel);
	textPanel.add(legendPanel);
        textPanel.setBorder(new EmptyBorder(29,0,0,0));
        return textPanel;
	
    }

    /**
     * Builds the total capacity text as free plus used space.
     */
    class TotalConverter implements IData2StringConverter {
        private AFChannel freeChannel;
        private AFChannel usedChannel;

        /**
            Create a new TotalConverter for converting the free and used
            Long values in the channels passed in to a formatted string
            for display in the total capacity label.
            @param aFreeChannel AFChannel containing a value representing the
            amount of free space in the DPT controller
            @param aUsedChannel AFChannel containing a value representing the
            amount of used space in the DPT controller
        */        
        public TotalConverter( AFChannel aFreeChannel, AFChannel aUsedChannel ){
            freeChannel = aFreeChannel;
            usedChannel = aUsedChannel;
        }
    

        /**
            This method sums the values in the free and used channels, and
            converts these values into a formatted string suitable for display
            in the Total Space label.
            @param disp a reference to the class IAFChangeDispatcher which is being
            used for passing data from the source (subsystem) to the destination
            channel (component)
        */
        public String convert2String(  IAFChangeDispatcher disp ){
            // If either channel has no data yet, the total shown is zero rather than a partial
            // sum. For example, free 1000 and used 3000 gives 4000, but free 1000 and used null
            // gives 0.
            long totalSpace = 0;
            Long freeSpace = (Long)freeChannel.getData();
            Long usedSpace = (Long)usedChannel.getData();

            if ( freeSpace != null && usedSpace != null )
                totalSpace = freeSpace.longValue() + usedSpace.longValue();
            // The second argument of 2 is the same one the free and consumed legend labels use, so
            // all three amounts are formatted alike.
            String totalString = new String( 
                StorageSpace.spaceToString( totalSpace, 2 ));
            return( totalString );
        }
    }

    /**
     * Formats the free space amount into the "free.msgFormat" pattern as its {0} argument.
     */
    class FreeSpaceConverter implements IData2StringConverter {
        /**
            This method converts a raw Long value from the actual
            subsystem to a string value representing the free
            storage space value retrieved.
            @param disp a reference to the class IAFChangeDispatcher which is being
            used for passing data from the source (subsystem) to the destination
            channel (component)
        */
        public String convert2String(  IAFChangeDispatcher disp ){
            long space = 0;
            // The key must match the name given to freeSpaceChannel in createBarPanel.
            Long l = (Long)disp.getData(
                "freeSpaceChannel");
            // Missing data is shown as zero space rather than left blank.
            if ( l!= null ) 
                space = l.longValue();
            String dataString = new String( StorageSpace.spaceToString(
                space,2 ));
            Object[] args = {dataString}; 
            return( 
                MessageFormat.format( 
                    bundle.getString( "free.msgFormat" ), 
                    args ) );
        }
    }

    /**
     * Formats the used space amount into the "partitioned.msgFormat" pattern as its {0} argument.
     */
    class ConsumedConverter implements IData2StringConverter {
        /**
            This method converts a raw Long value from the actual
            subsystem to a string value representing the consumed
            storage space value retrieved.
            @param disp a reference to the class IAFChangeDispatcher which is being
            used for passing data from the source (subsystem) to the destination
            channel (component)
        */
        public String convert2String(  IAFChangeDispatcher disp ){
            long space = 0;
            // The key must match the name given to consumedSpaceChannel in createBarPanel.
            Long l = (Long)disp.getData(
                "consumedChannel");
            
            if ( l!= null ) 
                space = l.longValue();
            String dataString = new String( StorageSpace.spaceToString(
                space,2 ));
            Object[] args = {dataString}; 
            return( 
                MessageFormat.format( 
                    bundle.getString( "partitioned.msgFormat" ), 
                    args ));
        }
    }
}
