/*
 * Builds a Swing property panel for one enclosure subsystem: read-only identity and power-on
 * details on the west, and door lock and speaker status on the east. The constructor resolves the
 * facet's element and its physical facet. When the physical facet is null, only an error label is
 * shown. Otherwise icons are loaded first, because the label converters pick icons from those
 * fields. Fields bind to model properties through AFChannel objects. The temperature threshold is
 * always stored in Fahrenheit, and the units combo box, its listener and the field's two
 * converters share tempUnits to decide whether the text shows Fahrenheit or Celsius.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.CommitFailureError;
import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.AFChannel;
import com.welralin.anyware.common.ui.af.component.AFControlSet;
import com.welralin.anyware.common.ui.af.component.AFControlSetPanel;
import com.welralin.anyware.common.ui.af.component.AFLabel;
import com.welralin.anyware.common.ui.af.component.AFPanel;
import com.welralin.anyware.common.ui.af.component.AFStatusButton;
import com.welralin.anyware.common.ui.af.component.AFTextField;
import com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher;
import com.welralin.anyware.common.ui.af.component.IData2StringConverter;
import com.welralin.anyware.common.ui.af.component.IString2DataConverter;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.anyware.common.ui.af.component.UserInputException;
import com.welralin.anyware.common.ui.af.facet.AbstractElementFacet;
import com.welralin.anyware.core.AudibleAlarm;
import com.welralin.anyware.core.DoorLock;
import com.welralin.anyware.core.EnclosureSubsystem;
import com.welralin.anyware.core.PhysicalEnclosure;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.CommitFailureException;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class EnclosureInfoPropertyPanel extends AFPanel
{

    /**
     * Base name of the bundle that, paired with this class, supplies every label, message and unit
     * string used here.
     */
    private static final String RESOURCE_FILE = "CoreRB";

    /**
     * DateConverter subtracts whole years before whole months, so one of these months is one
     * twelfth of MinutesPerYear.
     */
    protected static final float MinutesPerMonth = 43830.0f; // (60 * 24 * 365.25) / 12
    protected static final float MinutesPerYear  = 525960.0f; // (60 * 24 * 365.25)

    /**
     * These are the indexes of the choices in the units combo box, in the order the choices array
     * lists them, and also the only values tempUnits holds.
     */
    public static final int CELSIUS    = 0;
    public static final int FAHRENHEIT = 1;

    /**
     * Assigned first in the constructor. The nested label classes reach it through their outer
     * reference, and DateConverter reaches it as an inner class.
     */
    RBundle bundle = null;

    /**
     * Set only by loadIcons, so they stay null when no physical facet exists. DoorLockLabel and
     * SpeakerLabel choose among them each time they convert.
     */
    Icon doorLockOnIcon      = null;
    Icon doorLockOffIcon     = null;
    Icon doorLockNoneIcon    = null;
    Icon doorLockUnknownIcon = null;
    Icon speakerOnIcon       = null;
    Icon speakerOffIcon      = null;
    Icon speakerNoneIcon     = null;

    /**
     * enclosure is the facet's element and supplies most bound properties; physEnc, its physical
     * facet, supplies model and manufacturer.
     */
    EnclosureSubsystem enclosure = null;
    PhysicalEnclosure  physEnc   = null;
    /**
     * First AudibleAlarm found among the enclosure devices by createDevicePanel.
     * createSpeakerPanel and the silence button act on it, so createSpeakerPanel is called only
     * after it is found non-null.
     */
    AudibleAlarm alarm;

    /**
     * The threshold channel holds the Fahrenheit value, while tempUnits records which unit the
     * field text is currently written in. It starts as FAHRENHEIT in createInfoPanel.
     */
    AFTextField tempThresholdField;
    AFChannel   tempThresholdChannel;
    AFChannel   pollingChannel;
    JComboBox   tempUnitsCB;
    int tempUnits;

  /**
   * Filled lazily by loadClass on first use through the repeated null-check ternaries, then
   * reused.
   */
  static Class enclosurePanelClass;
  static Class audibleAlarmClass;
  static Class doorLockClass;

    /**
     * Throws ClassCastException if the facet is not an AbstractElementFacet or its element is not
     * an EnclosureSubsystem.
     */
    public EnclosureInfoPropertyPanel( EnclosureNodeFacet anEnclosureFacet )
    {
        super();
        
        setLayout(new BorderLayout());

        // The bundle is built before the branch below because both branches need strings from it.
        bundle = new RBundle( enclosurePanelClass != null ? enclosurePanelClass : ( enclosurePanelClass = loadClass("com.welralin.anyware.core.ui.EnclosureInfoPropertyPanel")), RESOURCE_FILE);

        enclosure = (EnclosureSubsystem)(((AbstractElementFacet)anEnclosureFacet).getElement());
        physEnc = (PhysicalEnclosure) (((ManagedSystemElement)enclosure).getPhysicalFacet());
        // Without a physical facet, no icons, channels or fields are created, and those members
        // stay null.
        if( physEnc == null )
        {
            add( new AFLabel( bundle.getString( "physicalEncPropertiesError.label" ), "getPhysicalFacetError" ));
        }
        else
        {
            // Must run before both panels are built, because their label converters set icons from
            // these fields.
            loadIcons();

            AFPanel infoPanel = createInfoPanel();
            infoPanel.setName("infoPanel");
            add(infoPanel, BorderLayout.WEST);

            AFPanel attrPanel = createDevicePanel();
            attrPanel.setName("attrPanel");
            add(attrPanel, BorderLayout.EAST);
        }
    }

    /**
     * Adds a label, a subpanel holding the text field and its units component, and a status button
     * to aPanel, in that order. Every component name is derived from aCompNamePrefix. The channel
     * is named prefix plus "Channel", which is the name createInfoPanel passes to getChannel to
     * retrieve it. Returns the text field so the caller can install converters.
     */
    private AFTextField addEditableFieldWithUnits( AFPanel aPanel, String labelString, char mnemonic, int aSize,
       String aCompNamePrefix, Object aDataObject, String fieldName, JComponent unitsComponent ) 
    {
        String valueName   = new String(aCompNamePrefix + "Value");
        String labelName   = new String(aCompNamePrefix + "Label");
        String channelName = new String(aCompNamePrefix + "Channel");
        String buttonName  = new String(aCompNamePrefix + "Button");
        String subPanelName= new String(aCompNamePrefix + "Subpanel");

        // create the components
        AFTextField valueControl = new AFTextField( aSize, valueName );
        AFLabel    label   = new AFLabel( labelString, labelName );
        label.setDisplayedMnemonic( mnemonic );
        label.setLabelFor( valueControl );

        AFStatusButton button = new AFStatusButton( buttonName );

        // hold the text field and the units component in a subpanel so they appear in one cell
        AFPanel subPanel = new AFPanel(subPanelName);

        // The channel binds property fieldName of aDataObject. connect then ties it to the label,
        // the text field and the status button as one control set.
        AFChannel channel = new AFChannel( aDataObject, fieldName, aPanel, channelName);
        AFControlSet.connect( channel, label, valueControl, button);

        // The 5-pixel horizontal gap separates the field from the units component. The field takes
        // the centre's spare width, and the units component keeps its preferred width on the east.
        subPanel.setLayout( new BorderLayout( 5, 0  ) );
        subPanel.add( valueControl, BorderLayout.CENTER );
        subPanel.add( unitsComponent, BorderLayout.EAST );

        aPanel.add( label ); 
        aPanel.add( subPanel );
        aPanel.add( button ); 
		
		return valueControl;
    }

  /**
   * Turns a checked ClassNotFoundException into the unchecked NoClassDefFoundError, so it can be
   * called inside the ternary expressions without a try block.
   */
  static Class loadClass(String className)
  {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

    /**
     * 0.5555556 is 5/9. The result is rounded to the nearest degree: 100 F gives 37.78, shown
     * as 38, and 0 F gives -17.78, shown as -18.
     */
    private int convertToC( int tempF )
    {
        float floatF = (float)tempF;
        float floatC = 0.5555556f * (floatF - 32f);
        // Math.round rounds halves upward, so 33 F (0.56 C) becomes 1.
        int tempC = Math.round( floatC );
        return tempC;
    }

    /**
     * The result is truncated toward zero: 37 C gives 98.6, stored as 98, which convertToC
     * shows as 37 again.
     */
    private int convertToF( int tempC )
    {
        float floatC = (float)tempC;
        float floatF = (1.8f * floatC) + 32f;
        // For negative results, truncation moves the value up: -41 C gives -41.8, stored as -41,
        // which convertToC shows as -41 again.
        int tempF = (new Float( floatF )).intValue();
        return tempF;
    }

    /**
     * Lays out one column with 10-pixel top, left and right insets. It holds the door lock label
     * and, when the enclosure has an audible alarm, a speaker panel below it. This method also
     * sets the alarm field that createSpeakerPanel needs.
     */
    public AFPanel createDevicePanel()
    {
        AFPanel panel = new AFPanel();

        OneColumnLayout layout = new OneColumnLayout();
        layout.setCompInsets(new Insets( 10,10,0,10));
        panel.setLayout( layout, true);

        AFChannel doorLockChannel = new AFChannel(enclosure, "doorLockInstalled", this, "doorLockChannel");

        AFLabel doorLockLabel = new DoorLockLabel(this, "doorLockLabel", doorLockChannel);
        // The label is its own converter. It ignores the dispatcher's value and queries the
        // enclosure directly for the lock, setting its icon as a side effect.
        doorLockLabel.setData2StringConverter((DoorLockLabel)doorLockLabel);
        AFStatusButton btn = new AFStatusButton("DoorLockBtn");
        JPanel doorLockAndSpeakerPanel = new AFPanel();
        doorLockAndSpeakerPanel.setLayout( new BorderLayout() );
        doorLockAndSpeakerPanel.setName("doorAndSpeakerPanel");

        doorLockAndSpeakerPanel.add(doorLockLabel, BorderLayout.NORTH);

        IdentitySet devices = enclosure.getEnclosureDevices();
        if( devices != null )
        {
           // first() on the selected sequence is treated as null when no AudibleAlarm exists,
           // which the check below relies on.
           Sequence alarms = devices.select( audibleAlarmClass != null ? audibleAlarmClass : (audibleAlarmClass = loadClass("com.welralin.anyware.core.AudibleAlarm")) );
           alarm = (AudibleAlarm)(alarms.first());
           // With no alarm there is no speaker panel, and alarm stays null.
           if( alarm != null )
           {
               doorLockAndSpeakerPanel.add(createSpeakerPanel(devices), BorderLayout.SOUTH );
           }
        }
        panel.add(doorLockAndSpeakerPanel);

        // No separate label is passed; the door lock label itself acts as the value control for
        // the channel.
        AFControlSet.connect(doorLockChannel, null, doorLockLabel, btn);

        return panel;
    }

    /**
     * Holds four read-only identity fields, a separator, power-on time and cycle count, another
     * separator, then the editable polling interval and temperature threshold rows. Converters are
     * installed right after each row is added.
     */
    public AFPanel createInfoPanel()
    {
        AFControlSetPanel panel = new AFControlSetPanel(true);
        
        panel.addReadOnlyField( bundle.getString( "encType.label" ), "type", enclosure, "type" );
        panel.addReadOnlyField( bundle.getString( "encModel.label" ), "model", physEnc, "model" );
        panel.addReadOnlyField( bundle.getString( "encManufacturer.label" ), "vendor", physEnc, "manufacturer" );
        panel.addReadOnlyField( bundle.getString( "encVersion.label" ), "version", enclosure, "version" );

        panel.addSeparator("sep1");

        AFLabel typeControl = panel.addReadOnlyField( bundle.getString( "encPowerOn.label" ), "powerOnLabel", enclosure, "powerOnTime");
        // DateConverter reads powerOnTime as a count of minutes and renders it in larger units.
        typeControl.setData2StringConverter(new DateConverter());

        panel.addReadOnlyField( bundle.getString("encPowerOnCycles.label" ), "powerOnCycles", enclosure, "powerCycles");

        panel.addSeparator("sep3");

        AFLabel pollUnitsLabel  = new AFLabel( bundle.getString( "encPollingUnits.label" ), "pollingUnits");
        AFTextField pollingIntervalLabel = addEditableFieldWithUnits( panel, bundle.getString( "encPollingInterval.label" ), 'P',
            5, "pollingInterval", enclosure, "pollingIntervalValue", pollUnitsLabel );
        // The name comes from the prefix "pollingInterval" passed just above, plus "Channel".
        pollingChannel = panel.getChannel("pollingIntervalChannel");
        pollingIntervalLabel.setString2DataConverter( new IString2DataConverter() 
        {
            public Object convert2Data( String string ) throws UserInputException
            {
                // Any parse failure, including empty text or a value beyond the int range, becomes
                // a UserInputException with a localized message. Negative numbers are accepted.
                try {  new Integer( string ); }
                catch (Exception e)
                {
                    throw new UserInputException( bundle.getString("encPollingInteger.msg" ));
                }
                return new Integer( string );
            }
        });

        // The order must match CELSIUS = 0 and FAHRENHEIT = 1, because the listener switches on
        // the selected index.
        String[] tempUnitsChoices = { bundle.getString("encCelsius"), bundle.getString("encFahrenheit") };
        tempUnitsCB = new JComboBox(tempUnitsChoices);
        // Set before the listener is added, so this initial selection triggers no conversion.
        tempUnits = FAHRENHEIT;
        tempUnitsCB.setFont( UIConstants.PROPERTY_LABEL_FONT );
        tempUnitsCB.setSelectedIndex(1);
        // The listener refers to tempThresholdField and tempThresholdChannel, which are assigned
        // later in this method. Both exist by the time the user can change the selection.
        tempUnitsCB.addItemListener(new ItemListener() 
        {
            public void itemStateChanged( ItemEvent e ) 
            {
                // A selection change fires DESELECTED for the old item and SELECTED for the new
                // one. Only the latter is handled, so each switch converts once.
                if( e.getStateChange() == ItemEvent.SELECTED)
                {
                    JComboBox cb = (JComboBox) e.getSource();
                    switch( cb.getSelectedIndex() )
                    {
                        case CELSIUS :
                        if( tempUnits == FAHRENHEIT ){
                            // Reads the stored Fahrenheit value from the channel rather than the
                            // field text. For example, a stored 212 makes the field show 100 after
                            // switching to Celsius.
                            Integer tempF = (Integer)tempThresholdChannel.getData();
                            if (tempF != null)
                            {
                                // convert the value in the field
                                int tempC = convertToC( tempF.intValue());
                                Integer tempCObject = new Integer(tempC);
                                tempThresholdField.setText( tempCObject.toString());
                            }
                            else {
                                // When no value is stored, the field is cleared instead of showing
                                // a converted number.
                                tempThresholdField.setText(new String());
                            }

                        }
                        // Updated after the text is rewritten, because both converters read this
                        // field to decide the unit.
                        tempUnits = CELSIUS;
                        break;

                        case FAHRENHEIT :
                        if( tempUnits == CELSIUS ){
                            // The channel always holds Fahrenheit, so switching back shows the
                            // stored number without conversion.
                            Integer tempF = (Integer)tempThresholdChannel.getData();
                            if (tempF != null)
                            {
                            // show the stored Fahrenheit value in the field
                                Integer tempFObject = new Integer( tempF.intValue());
                                tempThresholdField.setText( tempFObject.toString());
                            }
                            else {
                                tempThresholdField.setText(new String());
                            }

                        }
                        tempUnits = FAHRENHEIT;
                        break;
                    }
                }
            }
        });

        // Bound to fahrenheitThreshold. The units combo box sits beside the field in the same
        // cell.
        tempThresholdField = addEditableFieldWithUnits( panel, bundle.getString( "encTemperatureLimit.label" ), 'T',
            5, "tempThreshold", enclosure, "fahrenheitThreshold", tempUnitsCB );
        tempThresholdChannel = panel.getChannel("tempThresholdChannel");

        // Invalid text disables the units combo box so the unit cannot switch while the text
        // cannot be converted. Valid text re-enables it. Celsius input is stored as Fahrenheit: 38
        // gives 100.4, stored as 100.
        tempThresholdField.setString2DataConverter( new IString2DataConverter()
        {
            public Object convert2Data( String string ) throws UserInputException
            {
                Integer temp;
                try {  
                    temp = new Integer( string );
                    tempUnitsCB.setEnabled(true);
                }
                catch (Exception e)
                {
                    tempUnitsCB.setEnabled(false);
                    throw new UserInputException( bundle.getString("encTempInteger.msg" ));
                }

                if( tempUnits == FAHRENHEIT )
                    return temp;
                else
                {
                    int tempC = temp.intValue();
                    int tempF = convertToF( tempC );
                    return new Integer( tempF );
                }
            }
        });

        // Re-enables the combo box so a display refresh undoes a disable left by earlier invalid
        // input. A null value shows as empty text. Otherwise the text is written in the current
        // unit: a stored 100 shows as 38 in Celsius.
        tempThresholdField.setData2StringConverter( new IData2StringConverter()
        {
            public String convert2String( IAFChangeDispatcher dispatcher )
            {
                Integer tempFObject = (Integer) dispatcher.getData();
                tempUnitsCB.setEnabled(true);
                if( tempFObject == null ){
                    return new String();
                }
                
                if( tempUnits == FAHRENHEIT )
                    return tempFObject.toString();
                else
                {
                    int tempF = tempFObject.intValue();
                    int tempC = convertToC( tempF );
                    return (new Integer(tempC).toString());
                }
            }
        });

        return panel;
    }

    /**
     * Requires alarm to be non-null. Builds two channels, one on the enclosure's
     * audibleAlarmInstalled and one on the alarm's alarmState, and a silence button that
     * SpeakerLabel enables or disables.
     */
    public AFPanel createSpeakerPanel(IdentitySet devices)
    {
        AFChannel speakerPresentChannel = new AFChannel( enclosure, "audibleAlarmInstalled", this, "speakerChannel");
        AFChannel speakerSilenceChannel = new AFChannel( alarm, "alarmState", this,"speakerSilenceChannel");

        JButton silenceButton = new JButton( bundle.getString( "encSpeakerSilence.button") );
        silenceButton.setName( "silenceButton");
        // The bundle entry for the mnemonic must be a Character, or the cast throws.
        silenceButton.setMnemonic( ((Character) bundle.getObject( "encSpeakerSilence.button.accel")).charValue());

        AFLabel speakerLabel = new SpeakerLabel(this, "speakerLabel", speakerPresentChannel, speakerSilenceChannel, alarm, silenceButton);
        // On CommitFailureException, only the first error is examined, and a dialog is shown only
        // when its primary status is STS_FAILURE. Other statuses produce no message.
        silenceButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event) 
            {
                try {
                    // SpeakerLabel shows state 0 with the off icon and a disabled button. refresh
                    // runs only after the set succeeds.
                    alarm.setAlarmState(0);
                    ((ManagedSystemElement)alarm).refresh(); 
                }
                catch (CommitFailureException e)
                {
                    CommitFailureError cError = (CommitFailureError) e.getErrors().first() ;
                    Status results = cError.getStatus();
                    if (results.getPrimaryStatus() == Status.STS_FAILURE)
                    {
                        String alarmSilenceFailText = results.getDisplayString();
                        String alarmSilenceDialogTitle = bundle.getString("encAlarmSilenceFail.title");
                        MessageBoxPlus.showMessageDialog(EnclosureInfoPropertyPanel.this, alarmSilenceFailText, 
                                alarmSilenceDialogTitle, MessageBoxPlus.ERROR_MESSAGE);
                    }
                }
            }
        });

        // Places the speaker label on the left and the silence button on the right.
        LeftRightPanel panel = new LeftRightPanel(this, speakerLabel, silenceButton);
        panel.setName( "speakerPanel");

        // Both channels feed one control set with the silence button as its control. The label's
        // converter reads both channels itself whichever one triggers it.
        AFChannel[] chnls = {speakerPresentChannel, speakerSilenceChannel };
        AFStatusButton statBtn = new AFStatusButton( "Speaker" );
        AFControlSet.connect( chnls, silenceButton, speakerLabel, statBtn );
        
        speakerLabel.setData2StringConverter( (IData2StringConverter) speakerLabel );

        return panel;
    }

    /**
     * Each icon is looked up relative to this class under its object icon name at LARGE size, and
     * the class object is cached on first lookup.
     */
    private void loadIcons()
    {
        ImageResourceManager im = ImageResourceManager.getInstance();
        doorLockOnIcon      = im.getIcon( enclosurePanelClass != null ? enclosurePanelClass : ( enclosurePanelClass = loadClass("com.welralin.anyware.core.ui.EnclosureInfoPropertyPanel")), IconSpec.getObjectIconName("DoorLockOn"     , IconSpec.LARGE));
        doorLockOffIcon     = im.getIcon( enclosurePanelClass != null ? enclosurePanelClass : ( enclosurePanelClass = loadClass("com.welralin.anyware.core.ui.EnclosureInfoPropertyPanel")), IconSpec.getObjectIconName("DoorLockOff"    , IconSpec.LARGE));
        doorLockNoneIcon    = im.getIcon( enclosurePanelClass != null ? enclosurePanelClass : ( enclosurePanelClass = loadClass("com.welralin.anyware.core.ui.EnclosureInfoPropertyPanel")), IconSpec.getObjectIconName("DoorLockNone"   , IconSpec.LARGE));
        doorLockUnknownIcon = im.getIcon( enclosurePanelClass != null ? enclosurePanelClass : ( enclosurePanelClass = loadClass("com.welralin.anyware.core.ui.EnclosureInfoPropertyPanel")), IconSpec.getObjectIconName("DoorLockUnknown", IconSpec.LARGE));
        speakerOnIcon       = im.getIcon( enclosurePanelClass != null ? enclosurePanelClass : ( enclosurePanelClass = loadClass("com.welralin.anyware.core.ui.EnclosureInfoPropertyPanel")), IconSpec.getObjectIconName("SpeakerOn"      , IconSpec.LARGE));
        speakerOffIcon      = im.getIcon( enclosurePanelClass != null ? enclosurePanelClass : ( enclosurePanelClass = loadClass("com.welralin.anyware.core.ui.EnclosureInfoPropertyPanel")), IconSpec.getObjectIconName("SpeakerOff"     , IconSpec.LARGE));
        speakerNoneIcon     = im.getIcon( enclosurePanelClass != null ? enclosurePanelClass : ( enclosurePanelClass = loadClass("com.welralin.anyware.core.ui.EnclosureInfoPropertyPanel")), IconSpec.getObjectIconName("SpeakerNone"    , IconSpec.LARGE));
    }

    /**
     * A static nested class with an explicit reference to the panel, so it can read the bundle,
     * the enclosure and the icons.
     */
    private static class DoorLockLabel extends AFLabel implements IData2StringConverter
    {
        private final EnclosureInfoPropertyPanel outer;
        AFChannel doorChannel;

        public DoorLockLabel(EnclosureInfoPropertyPanel outer, String fieldName, AFChannel doorLockChannel)
        {
            super("", fieldName);

            this.outer = outer;
            // The 12 and 15 pixel side padding matches SpeakerLabel's, and LEFT places the text
            // before the icon.
            setBorder( new EmptyBorder(0, 12, 0, 15));
            setHorizontalTextPosition(SwingConstants.LEFT);
            doorChannel = doorLockChannel;
        }

        public String convert2String( IAFChangeDispatcher dispatcher )
        {
            String text = null;

            text = outer.bundle.getString("encDoorLock.label");
            setText( text );

            // If installed, lock state 1 gives the on icon and state 2 the off icon. Any other
            // state, or no DoorLock device, gives the unknown icon. If not installed, the none
            // icon is used. The text is the same in every case.
            if( outer.enclosure.isDoorLockInstalled() )
            {
                IdentitySet devices = outer.enclosure.getEnclosureDevices();
                Sequence doorLocks = devices.select(doorLockClass != null ? doorLockClass : (doorLockClass = loadClass("com.welralin.anyware.core.DoorLock")));
                DoorLock doorLock = (DoorLock) doorLocks.first();
                if( doorLock != null && doorLock.getDoorLockState() == 1 )
                {
                    setIcon( outer.doorLockOnIcon );
                }
                else
                    if( doorLock != null && doorLock.getDoorLockState() == 2 )
                    {
                        setIcon( outer.doorLockOffIcon );
                    }
                    else setIcon( outer.doorLockUnknownIcon );
            } 
            else setIcon( outer.doorLockNoneIcon );

            return text;
        }
    }

    /**
     * Renders speaker status from the installed flag and the alarm state. It also drives the
     * silence button's enabled state, so the button is enabled only when this converter last saw
     * state 1.
     */
    private static class SpeakerLabel extends AFLabel implements IData2StringConverter
    {
        private final EnclosureInfoPropertyPanel outer;

        AudibleAlarm alarm;
        AFChannel speakerChannel;
        AFChannel silenceChannel;
        JButton silenceButton;

        public SpeakerLabel( EnclosureInfoPropertyPanel outer, String fieldName, AFChannel aSpeakerChannel, AFChannel aSpeakerSilenceChannel, AudibleAlarm aAlarm, JButton aSilenceButton )
        {
            super("", fieldName);

            this.outer = outer;
            alarm = null;
            speakerChannel = null;
            silenceChannel = null;

            alarm = aAlarm;
            setHorizontalTextPosition(SwingConstants.LEFT);
            setBorder(new EmptyBorder(0, 12, 0, 15));
            speakerChannel = aSpeakerChannel;
            silenceChannel = aSpeakerSilenceChannel;
            silenceButton = aSilenceButton;
        }

        public String convert2String( IAFChangeDispatcher dispatcher )
        {
            String text = null;

            Object speakerObject = speakerChannel.getData();
            Object silenceObject = silenceChannel.getData();

            // When either channel has no data, it shows the none icon, disables the button and
            // returns empty text.
            if( speakerObject == null || silenceObject == null ){ 

                setIcon( outer.speakerNoneIcon );
                silenceButton.setEnabled(false);
                return "";
            }

            boolean speakerPresent = ((Boolean) speakerObject).booleanValue();

            text = outer.bundle.getString("encSpeaker.label");
            setText( text );

            // If installed, state 1 gives the on icon with the button enabled, and state 0 gives
            // the off icon with the button disabled. Any other state, or a speaker that is not
            // installed, gives the none icon with the button disabled.
            if( speakerPresent )
            {
                int silenceStatus = ((Integer)silenceObject).intValue();
                if( silenceStatus == 1 )
                {
                    setIcon( outer.speakerOnIcon );
                    silenceButton.setEnabled(true);
                } 
                else if( silenceStatus == 0 )
                {
                    setIcon( outer.speakerOffIcon );
                    silenceButton.setEnabled(false);
                }
                else 
                {
                    setIcon( outer.speakerNoneIcon );
                    silenceButton.setEnabled(false);
                }
            } 
            else
            {
                setIcon( outer.speakerNoneIcon );
                silenceButton.setEnabled(false);
            }
            return text;
        }
    }
    
    /**
     * An inner class so it can use the bundle and the minute constants. A null value is treated as
     * 0 minutes. The total is split into whole years, months, days, hours and minutes by repeated
     * subtraction. The largest nonzero unit picks the format. For example, 45 gives minutes only,
     * and 90 gives 1.50 hours.
     */
    class DateConverter implements IData2StringConverter
    {
        public String convert2String ( IAFChangeDispatcher dispatcher) {
            Integer i = (Integer)dispatcher.getData();
            int onTime = 0;
            if( i != null )
              onTime = i.intValue();

            DecimalFormat hourFormat = new DecimalFormat(".00");
            // Total hours are taken before onTime is reduced, so every format above minutes shows
            // the full count with two decimals.
            float powerOnHours = onTime / 60f;
            
            int years   = (int)(onTime / MinutesPerYear);
            // The remainder is always under one year, so the months below are at most 11. For
            // example, 600000 minutes is 1 year with 74040 left, then 1 month with 30210 left.
            onTime -= (int)(years * MinutesPerYear);
            
            int months  = (int)(onTime / MinutesPerMonth);
            onTime -= (int)(months * MinutesPerMonth );
            
            // Continuing that example, 30210 gives 20 days, then 23 hours, then 30 minutes.
            int days    = onTime / (60 * 24);
            onTime -= (days * 24 * 60);
            
            int hours   = onTime / 60;
            onTime -= (hours * 60);
            
            int minutes   = onTime;
            
            String onTimeString;
            if ((years == 0) && (months == 0) && (days == 0) && (hours == 0)){
                onTimeString = new String( minutes + bundle.getString( "minutes.label" ));
            }
            else if ((years == 0) && (months == 0) && (days == 0)){
                onTimeString = new String( hourFormat.format(powerOnHours) + bundle.getString( "hours.label" ));
            }
            else if ((years == 0) && (months == 0)){
                // For example, 3000 minutes gives 2 days and 2 hours, shown as 50.00 hours
                // followed by those two units in parentheses.
                onTimeString = new String( hourFormat.format(powerOnHours) + bundle.getString( "hours.label" ) + " ( " +
                days + bundle.getString( "days.label" ) + ", " + hours + bundle.getString( "hours.label" ) + " )");
            }
            else if (years == 0){
                onTimeString = new String( hourFormat.format(powerOnHours) + bundle.getString( "hours.label" ) + " ( " +
                months +  bundle.getString( "months.label" ) + ", " + days + bundle.getString( "days.label" ) + " )");
            }
            else {
                // For example, 600000 minutes shows as 10000.00 hours followed by 1 year and 1
                // month in parentheses. Days, hours and minutes are dropped at this scale.
                onTimeString = new String( hourFormat.format(powerOnHours) + bundle.getString( "hours.label" ) + " ( " +
                years +  bundle.getString( "years.label" ) + ", " + months + bundle.getString( "months.label" ) + " )");
            }
            return onTimeString;
        }
    }

    /**
     * A one-row GridBag layout. The left component keeps its preferred size anchored west, and the
     * right component takes all spare width, anchored northwest.
     */
    private static class LeftRightPanel extends AFPanel
    {
        private final EnclosureInfoPropertyPanel outer;

        public LeftRightPanel( EnclosureInfoPropertyPanel outer, JComponent leftComp, JComponent rightComp)
        {
            this.outer = outer;

            GridBagLayout layout = new GridBagLayout();
            GridBagConstraints  c = new GridBagConstraints();
            setLayout( layout );

            c.anchor = GridBagConstraints.WEST;
            c.fill = GridBagConstraints.NONE;
            c.gridx = 0;
            c.gridy = 0;
            c.gridwidth = 1;
            // REMAINDER makes each component span every row, so both share the single row.
            c.gridheight = GridBagConstraints.REMAINDER;
            c.insets = new Insets(0,0,0,0);
            c.weightx = 0;
            c.weighty = 1;
            layout.setConstraints( leftComp, c );
            add( leftComp );

            c.anchor = GridBagConstraints.NORTHWEST;
            c.fill = GridBagConstraints.NONE;
            c.gridx = 1;
            c.gridy = 0;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.gridheight = GridBagConstraints.REMAINDER;
            c.insets = new Insets(0,0,0,0);
            // Only the right cell has horizontal weight, so widening the panel moves no space to
            // the left component.
            c.weightx = 1;
            c.weighty = 1;
            layout.setConstraints( rightComp, c );

            add(rightComp );      
            // Leaves a 10-pixel gap below the speaker row.
            setBorder( new EmptyBorder( 0, 0, 10, 0 ));
        }
    }
}
