/*
 * Shows a subsystem's audible alarm state as an icon-and-text label and offers one button that
 * either silences or tests the alarm. Two AFChannel objects bind to the subsystem's "alarmOn" and
 * "alarmEnabled" data. AFControlSet.connect ties the label to both channels and the button to the
 * first one. The label's text and icon come from a converter, and the button's mode comes from
 * stateChanged, both reading the channels' current data. After a click sends its command, the
 * property dialog is refreshed so the bound controls can show the new values.
 */
package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.AFChannel;
import com.welralin.anyware.common.ui.af.component.AFCheckBox;
import com.welralin.anyware.common.ui.af.component.AFControlSet;
import com.welralin.anyware.common.ui.af.component.AFLabel;
import com.welralin.anyware.common.ui.af.component.AFPanel;
import com.welralin.anyware.common.ui.af.component.AFStatusButton;
import com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher;
import com.welralin.anyware.common.ui.af.component.IAFComponentWrapper;
import com.welralin.anyware.common.ui.af.component.IData2StringConverter;
import com.welralin.anyware.common.ui.af.component.LeftRightPanel;
import com.welralin.anyware.core.ui.CoreUIResources;
import com.welralin.anyware.dptpm.DPTSubsystem;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

public class DPTAlarmPanel extends AFPanel {

    /**
     * AlarmButton reads its texts and mnemonics from this bundle, so the bundle must be set before
     * the button is built, as the constructor does.
     */
    RBundle bundle = null;
    Icon speakerOnIcon = null;
    Icon speakerOffIcon = null;
    Icon speakerNoneIcon = null;
    String alarmOnString;
    String alarmOffString;
    String alarmDisabledString;

    /**
     * The silence and sound commands sent by AlarmButton go to this subsystem.
     */
    DPTSubsystem subsystem;
    AlarmButton alarmButton = null;
    AFLabel alarmLabel = null;
    AFCheckBox enableAlarmCB = null;

    /**
     * The label converter reads both channels; only alarmOnChannel decides the button's text and
     * mode.
     */
    AFChannel alarmOnChannel = null;
    AFChannel alarmEnabledChannel = null;

    public DPTAlarmPanel( DPTSubsystem aSubsystem )	{
    	
        bundle =  DptpmUIResources.getBundle() ;
        subsystem = aSubsystem;

        // Icons and strings are loaded before the channels and converter are set up, so they are
        // ready for any converter call.
        loadIcons();
        alarmOnString = bundle.getString( "alarmOn" );
        alarmOffString = bundle.getString( "alarmOff" );
        alarmDisabledString = bundle.getString( "alarmDisabled" );

        alarmOnChannel = new AFChannel( aSubsystem, "alarmOn", this, "alarmChannel" );
        alarmEnabledChannel = new AFChannel( aSubsystem, "alarmEnabled", this, "alarmEnabledChannel" );

        // Starts with the off text until the converter supplies a state-based text and icon.
        alarmLabel = new AFLabel( bundle.getString( "alarmOff" ), "alarmLabel", false );
        alarmLabel.setHorizontalTextPosition( SwingConstants.RIGHT );
        alarmLabel.setFont(UIConstants.PLAIN11);

        AFStatusButton alarmStatusButton = new AFStatusButton( "alarmLabelStatus" );
        AFPanel alarmLabelPanel = new AFPanel( "alarmLabelPanel" );
        alarmLabelPanel.setLayout( new FlowLayout( FlowLayout.LEFT, 3, 0) );
        alarmLabelPanel.add( alarmLabel );
        alarmLabelPanel.add( alarmStatusButton );


        AFChannel[] alarmLabelDependentChannels = { alarmOnChannel, alarmEnabledChannel };
        // The label and its status button are connected to both channels, because the label's text
        // depends on both values.
        AFControlSet.connect( alarmLabelDependentChannels, null, alarmLabel, alarmStatusButton );

        alarmLabel.setData2StringConverter(
            new IData2StringConverter( ) {
                public String convert2String( IAFChangeDispatcher dispatcher ) {
                    Icon icon = null;
                    String labelText = new String();
                    Boolean alarmEnabled = (Boolean)alarmEnabledChannel.getData();
                    Boolean alarmOn = (Boolean)alarmOnChannel.getData();

                    // While either channel has no data, the converter returns an empty string and
                    // leaves the icon unchanged.
                    if (alarmEnabled == null || alarmOn == null) {
                        // channel not available yet
                        return new String();
                    }
                    // A disabled alarm wins over the on/off state. With enabled=false the label
                    // shows the "none" speaker whatever alarmOn holds. With enabled=true and
                    // on=true it shows speaker-on with the alarm-on text, and with enabled=true
                    // and on=false it shows speaker-off.
                    if (!alarmEnabled.booleanValue()) {
                        icon = speakerNoneIcon;
                        labelText = alarmDisabledString;
                    } else {
                        if (alarmOn.booleanValue()) {
                            icon = speakerOnIcon;
                            labelText = alarmOnString;
                        } else {
                            icon = speakerOffIcon;
                            labelText = alarmOffString;
                        }
                    }
                    // The icon is set here as a side effect, because the converter can only return
                    // the text.
                    alarmLabel.setIcon( icon );
                    return( labelText );
                }

        });


        alarmButton = new AlarmButton( this );
        // The button is connected only to alarmOnChannel; its stateChanged switches it between
        // silence and test modes.
        AFControlSet.connect( alarmOnChannel, null, alarmButton,  new AFStatusButton("buttonStatus") );

        LeftRightPanel subPanel = new LeftRightPanel( alarmLabelPanel, alarmButton );
        subPanel.setName( "alarmButtonPanel" );

        AFPanel mainPanel = new AFPanel("mainAlarmPanel");
        mainPanel.setLayout( new BorderLayout() );
        mainPanel.add( subPanel, BorderLayout.NORTH );
        // Titled dark-gray line border with 5/10/5/5 padding inside it (top, left, bottom, right).
        mainPanel.setBorder( new CompoundBorder ( new TitledBorder(
                                    new LineBorder(Color.darkGray), bundle.getString( "alarm.title" ) ),
                                    new EmptyBorder(5,10,5,5) ) );

        setLayout( new BorderLayout() );
        add( mainPanel, BorderLayout.NORTH );
        // Outer margin of 15 on top and 10 on each side, with no bottom margin.
        setBorder( new EmptyBorder( 15,10,0,10 ) );
    }

    /**
     * All three speaker icons are fetched once, in the large size, from the core UI resources, and
     * the converter reuses them on every call.
     */
    protected void loadIcons() {
        ImageResourceManager im = ImageResourceManager.getInstance();
        speakerOnIcon = im.getIcon( CoreUIResources.class,
                                    IconSpec.getObjectIconName( "SpeakerOn",
                                    IconSpec.LARGE ));
        speakerOffIcon = im.getIcon( CoreUIResources.class,
                                    IconSpec.getObjectIconName( "SpeakerOff",
                                    IconSpec.LARGE ));
        speakerNoneIcon = im.getIcon( CoreUIResources.class,
                                    IconSpec.getObjectIconName( "SpeakerNone",
                                    IconSpec.LARGE ));
    }

    /**
     * One button with two modes. While the alarm is on it reads as silence; otherwise it reads as
     * test. inTestState records which command the next click sends.
     */
    protected static class AlarmButton extends JButton
            implements IAFComponentWrapper, ActionListener {
        private final DPTAlarmPanel dptAlarmPanel;
    	/**
    	 * Defaults to false, so a click before the first stateChanged that has data sends
    	 * silenceAlarm.
    	 */
    	boolean inTestState;
        String silenceString;
        char silenceAccel;
        String testString;
        char testAccel;
        AFControlSet controlSet;
    
        public AlarmButton( DPTAlarmPanel  dptAlarmPanel ) {
        	this.dptAlarmPanel = dptAlarmPanel;
            // The button listens to itself, so each click runs actionPerformed below.
            addActionListener( this );
            silenceString = dptAlarmPanel.bundle.getString( "silenceAlarm" );
            silenceAccel = dptAlarmPanel.bundle.getChar( "silenceAlarm.accel" );
            testString = dptAlarmPanel.bundle.getString( "testAlarm" );
            testAccel = dptAlarmPanel.bundle.getChar( "testAlarm.accel" );
        }

        public void actionPerformed( ActionEvent event )
        {
            String errorDialogTitle;
            //
            // Show watch cursor while executing the alarm command
            //
            Cursor saveCursor = getCursor();
            // The command is called directly inside the event handler, so the wait cursor stays up
            // until the subsystem call returns.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            Status results;

            // Test mode sounds the alarm; otherwise the alarm is silenced. Each command has its
            // own title for the failure dialog.
            if (inTestState) {
                results = dptAlarmPanel.subsystem.soundAlarm() ;
                errorDialogTitle = dptAlarmPanel.bundle.getString( "testAlarmFail.title" );
            } else {
                results = dptAlarmPanel.subsystem.silenceAlarm() ;
                errorDialogTitle = dptAlarmPanel.bundle.getString( "silenceAlarmFail.title" );
            }
            // Any primary status other than success shows the status's display string in an error
            // box before the refresh.
            if( results.getPrimaryStatus() != Status.STS_SUCCESS )
            {
            	String failMsg =  results.getDisplayString();
                MessageBoxPlus.showMessageDialog(dptAlarmPanel,
                                                failMsg,
                                                errorDialogTitle,
                                                JOptionPane.ERROR_MESSAGE );
            }
            // Update any fields affected by UI changes
            dptAlarmPanel.getPropertyDialog().refresh();

            // Display normal cursor again
            setCursor( saveCursor );

            // Update any OLS/AFChannel objects and UI components connected
            // to any of the affected fields
            dptAlarmPanel.getPropertyDialog().refresh();
        }

        public void setControlSet( AFControlSet aControlSet )    {
            controlSet = aControlSet;
        }

        /**
         * Reads alarmOnChannel again instead of using the event. While the channel has no data,
         * the call is ignored and the previous text and mode stay.
         */
        public void stateChanged( ChangeEvent e ) {
            Boolean alarmOn = (Boolean)dptAlarmPanel.alarmOnChannel.getData();
            if (alarmOn == null) {
                // channel not available yet
                return;
            }
            // Alarm on: the text and mnemonic switch to silence, and the next click silences the
            // alarm. Alarm off: they switch to test, and the next click sounds it.
            if (alarmOn.booleanValue()) {
                setText(silenceString);
                setMnemonic( silenceAccel );
                inTestState = false;
            } else {
                setText(testString);
                setMnemonic( testAccel );
                inTestState = true;
            }
        }
   }
}
