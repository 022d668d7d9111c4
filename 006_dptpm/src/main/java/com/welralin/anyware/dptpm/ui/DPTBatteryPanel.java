/*
 * Builds a Swing panel that shows one battery's condition next to a maintenance button and, when a
 * battery reports a nonzero status, a block of read-only battery details. The constructor loads
 * the icons first, then either makes a static no-battery label with a disabled button, or binds a
 * multi-channel control to the battery's "status", "reconditionRequired" and "dptBatteryState"
 * properties. Each update of those channels runs BatteryConverter, which picks the label's icon
 * and text and then calls MaintenanceButton.stateChanged so that the button's enabled state
 * follows the same status value. Pressing the button calls calibrate(1) on the battery, reports a
 * failure in a message box and refreshes the property dialog. DateConverter and MinuteConverter
 * format the maintenance date and the remaining time in the details block.
 */
package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.AFChannel;
import com.welralin.anyware.common.ui.af.component.AFControlSet;
import com.welralin.anyware.common.ui.af.component.AFControlSetPanel;
import com.welralin.anyware.common.ui.af.component.AFLabel;
import com.welralin.anyware.common.ui.af.component.AFMultiChannelControl;
import com.welralin.anyware.common.ui.af.component.AFPanel;
import com.welralin.anyware.common.ui.af.component.AFStatusButton;
import com.welralin.anyware.common.ui.af.component.AFTraceObject;
import com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher;
import com.welralin.anyware.common.ui.af.component.IAFComponentWrapper;
import com.welralin.anyware.common.ui.af.component.IData2StringConverter;
import com.welralin.anyware.common.ui.af.component.LeftRightPanel;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.anyware.dptpm.DPTBattery;
import com.welralin.anyware.dptpm.DPTDefinitions;
import com.welralin.anyware.storage.ui.BatteryPanel;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.MultiLineLabel;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PhysicalElement;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Calendar;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

/**
 This class is the JPanel that displays for a Battery.
 */
public class DPTBatteryPanel extends AFControlSetPanel {

    /**
     * Resource bundle for this panel's strings, read by the constructor, by BatteryConverter and
     * DateConverter, and by MaintenanceButton through its panel reference.
     */
    RBundle bundle = null;

    /**
     * Status icons, filled once by loadIcons at the start of the constructor; BatteryConverter
     * assigns exactly one of them to the label on each update.
     */
    Icon okIcon = null;
    Icon okNeedsReconditioningIcon = null;
    Icon lowIcon = null;
    Icon lowNeedsReconditioningIcon = null;
    Icon chargingIcon = null;
    Icon noBatteryIcon = null;
    Icon batUnknownIcon = null;
    Icon fatalBatteryIcon = null;

    /**
     * Null when the panel was built without a battery; MaintenanceButton.actionPerformed reaches
     * it through panel.battery.
     */
    DPTBattery battery = null;

    /**
     * Consulted only when the status channel reads 0: 4 selects the optional no-battery text, 2
     * the required no-battery text, and any other value the plain no-battery text.
     */
    int batterySupport;

    /**
     * A month here is one twelfth of MinutesPerYear, and MinutesPerYear is 365.25 days of 1440
     * minutes, so 525960 / 12 = 43830.
     */
    private static final float MinutesPerMonth = 43830.0F;
    private static final float MinutesPerYear = 525960.0F;

    /**
     Construct a new battery panel

     @param aBattery A battery object, or null if there is none.
     @param platformForBattery The battery support level of the platform.
     */
    public DPTBatteryPanel(DPTBattery aBattery, int platformForBattery) {
        super(true);

        // Must run before the converter is connected below, because BatteryConverter reads these
        // icon fields whenever it converts.
        loadIcons();

        battery = aBattery;
        bundle = new RBundle(DPTBatteryPanel.class);

        batterySupport = platformForBattery;

        AFLabel batteryLabel = null;
        JButton maintenanceButton;

        // Without a battery nothing is bound to channels, so the label and button stay fixed for
        // the panel's lifetime.
        if (battery == null) {
            // No battery. Make a no-battery label and a disabled maintenance button.
            batteryLabel = new AFLabel(bundle.getString("nobattery.label"), "batteryLabel",
                                   false, bundle.getInt("batteryLabel.width"));
            batteryLabel.setIcon(noBatteryIcon);
            batteryLabel.setFont(UIConstants.PLAIN11);
            maintenanceButton = new JButton(bundle.getString("maintenance.button"));
            maintenanceButton.setName("maintenanceButton");
            maintenanceButton.setEnabled(false);

        } else {
            // Battery exists. Make a column label and a primary maintenance button

            maintenanceButton =
                    new MaintenanceButton(this, bundle.getString("maintenance.button"), this);
            // The accelerator is stored in the bundle as a Character object, so the cast fails if
            // that resource has any other type.
            char mn = ((Character)bundle.getObject("maintenance.button.accel")).charValue();
            maintenanceButton.setName("maintenanceButton");
            maintenanceButton.setMnemonic(mn);

            AFMultiChannelControl control;
            control = new AFMultiChannelControl("Battery", this,
                                                "batteryOK.label", bundle );

            // The status channel is kept because MaintenanceButton.stateChanged reads its value
            // directly to decide whether the button is enabled.
            AFChannel batteryChannel = control.addChannel(battery, "status");

            // These two channels are read only by BatteryConverter, which finds them through
            // control.getChannelName using the same property names.
            control.addChannel(battery, "reconditionRequired");
            control.addChannel(battery, "dptBatteryState");

            ((MaintenanceButton)maintenanceButton).setChannel(batteryChannel);
            // Registering the button as the control's field is what lets BatteryConverter fetch it
            // with control.getField() and cast it to MaintenanceButton.
            control.addField((IAFComponentWrapper)maintenanceButton);
            control.connect();

            batteryLabel = control.getLabel();
            batteryLabel.setFont(UIConstants.PLAIN11);
            batteryLabel.setMinColumns(bundle.getInt("batteryLabel.width"));
            // Replaces the label's default text with BatteryConverter's output, so the label shows
            // the combined result of all three channels rather than a single raw value.
            batteryLabel.setData2StringConverter(new BatteryConverter(bundle, control));
            ((MaintenanceButton)maintenanceButton).setChannel(batteryChannel);
            // Connects the channels to the label and to a status button, so later channel changes
            // drive the converter and, through it, the button's enabled state.
            AFControlSet.connect(control.getChannels(), null, batteryLabel, new AFStatusButton("Battery"));

        }

        // Places the status label on the left and the maintenance button on the right of one row.
        LeftRightPanel subPanel = new LeftRightPanel(batteryLabel, maintenanceButton);
        AFPanel mainBatteryPanel = new AFPanel("mainBatteryPanel");
        OneColumnLayout layout = new OneColumnLayout(false);
        layout.setCompInsets(new Insets(0,0,0,0));
        mainBatteryPanel.setLayout(layout, true);

        AFPanel hintPanel = new AFPanel();
        hintPanel.setLayout(new java.awt.BorderLayout());
        hintPanel.add(new MultiLineLabel(bundle.getString("maintenance.hint")), "Center");
        hintPanel.setBorder(new CompoundBorder(new EtchedBorder(), new EmptyBorder(5,5,5,5)));

        mainBatteryPanel.add(subPanel);

        // Status 0 is the value BatteryConverter shows as no battery, so the details block is
        // built only for a present battery with some other status.
        if (battery != null && battery.getStatus() != 0) {
            addSeparator("hardwareSep");
            addTitle(bundle.getString("batteryInfo.title"), "batteryInfoTitle");

            AFControlSetPanel infoPanel = createInfoPanel(battery);

            mainBatteryPanel.add(infoPanel);
        }
        // A titled dark-gray line framing the whole battery group, with extra left padding inside.
        mainBatteryPanel.setBorder(new CompoundBorder(new TitledBorder(new LineBorder(Color.darkGray),
                                                                    bundle.getString("battery.title")),
                                                   new EmptyBorder(5,10,5,5)));

        // In BorderLayout the NORTH component keeps its preferred height, so the battery group
        // stays at the top instead of stretching to fill the panel.
        setLayout(new java.awt.BorderLayout());
        setBorder(new EmptyBorder(15, 10, 0, 10) );

        add(mainBatteryPanel, java.awt.BorderLayout.NORTH);
    }

    /**
     * Builds the panel of read-only battery details.
     *
     * @param battery A battery object.
     */
    AFControlSetPanel createInfoPanel(DPTBattery battery) {
        // Vendor and model come from the battery's physical facet, while chemistry, maintenance
        // date and remaining time come from the battery object itself.
        PhysicalElement physBattery = (PhysicalElement)
                battery.getPhysicalFacet();
        AFControlSetPanel infoPanel = new AFControlSetPanel(true);

        infoPanel.addReadOnlyField(bundle.getString("batteryType.label"), "deviceChemistry",
                                   battery, "deviceChemistry");
        infoPanel.addReadOnlyField(bundle.getString("batteryVendor.label"), "manufacturer",
                                   physBattery, "manufacturer");
        infoPanel.addReadOnlyField(bundle.getString("batteryModel.label"), "model",
                                   physBattery, "model");

        AFLabel dateControl =
                infoPanel.addReadOnlyField(bundle.getString("maintenanceDate.label"),
                                           16,
                                           "maintenanceDate",
                                           battery, "maintenanceDate");
        // Replaces the raw Calendar value with the formatting rules in DateConverter.
        dateControl.setData2StringConverter(new DateConverter());

        AFLabel typeControl =
                infoPanel.addReadOnlyField(bundle.getString("backupTime.label"),
                                           "backupLabel",
                                           battery, "remainingTime");
        // The remainingTime property is shown as minutes broken into larger units by
        // MinuteConverter.
        typeControl.setData2StringConverter(new MinuteConverter());

        return infoPanel;
    }

    /**
     * Every icon is looked up against BatteryPanel's resources at the large size, so the icon
     * files are shared with that panel rather than stored with this class.
     */
    private void loadIcons() {
        ImageResourceManager imageManager = ImageResourceManager.getInstance();
        okIcon =
                imageManager.getIcon(BatteryPanel.class,
                                     IconSpec.getObjectIconName("batok", IconSpec.LARGE));
        lowIcon =
                imageManager.getIcon(BatteryPanel.class,
                                     IconSpec.getObjectIconName("bat_low", IconSpec.LARGE));
        chargingIcon =
                imageManager.getIcon(BatteryPanel.class,
                                     IconSpec.getObjectIconName("batcharg", IconSpec.LARGE));
        okNeedsReconditioningIcon =
                imageManager.getIcon(BatteryPanel.class,
                                     IconSpec.getObjectIconName("batok_needsrecon", IconSpec.LARGE));
        lowNeedsReconditioningIcon =
                imageManager.getIcon(BatteryPanel.class,
                                     IconSpec.getObjectIconName("batlow_needsrecon", IconSpec.LARGE));
        noBatteryIcon =
                imageManager.getIcon(BatteryPanel.class,
                                     IconSpec.getObjectIconName("batnone", IconSpec.LARGE));
        batUnknownIcon =
                imageManager.getIcon(BatteryPanel.class,
                                     IconSpec.getObjectIconName("batunknown", IconSpec.LARGE));
        fatalBatteryIcon =
                imageManager.getIcon(BatteryPanel.class,
                                     IconSpec.getObjectIconName("batfatal", IconSpec.LARGE));

    }

	/**
	 * Formats a Calendar as a long date in the default locale; a year of 1980 or earlier shows the
	 * "never" text, and null data shows a single space.
	 */
	private class DateConverter implements IData2StringConverter {

		/* (non-Javadoc)
		 * @see com.welralin.anyware.common.ui.af.component.IData2StringConverter#convert2String(com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher)
		 */
		public String convert2String(IAFChangeDispatcher dispatcher) {
			// A new formatter is made on each call, so the default locale is read every time a
			// value is converted.
			DateFormat formatter = DateFormat.getDateInstance(DateFormat.LONG);
			String dateString;
			Object data = dispatcher.getData();
			if (data != null) {
				// A non-Calendar value fails this cast; for example, a Calendar in 1980 yields the
				// "never" text, while one in 1981 is formatted normally.
				Calendar cal = (Calendar) data;
				if (cal.get(Calendar.YEAR) <= 1980)
					dateString = bundle.getString("never.text");
				else
					dateString = formatter.format(cal.getTime());
			} else
				dateString = " ";

			return dateString;
		}
	}

    /**
     * Turns a minute count into text made of total hours plus a coarse breakdown, using unit
     * labels from a separate core bundle that hides the panel's bundle inside this class.
     */
    class MinuteConverter implements IData2StringConverter {
        private RBundle bundle = new RBundle("com.welralin.anyware.core.ui.lang.CoreRB");

        public String convert2String(IAFChangeDispatcher dispatcher) {
            // A null value is treated as 0 minutes, which produces "0" followed by the minutes
            // label.
            Long minutes = (Long)dispatcher.getData();
            int onTime = 0;
            if (minutes != null)
                onTime = minutes.intValue();
            String onTimeString = null;
            DecimalFormat hourFormat = new DecimalFormat(".00");

            // Total hours are taken before the breakdown consumes onTime, so every branch except
            // minutes-only shows the full total.
            float powerOnHours = onTime / 60.0f;
            // Each step removes the whole units already counted. For example, 100000 minutes gives
            // 0 years, 2 months (87660), 8 days (11520), 13 hours and 40 minutes left over.
            int Years = (int) (onTime / ((MinutesPerMonth) * 12.0f));
            onTime = onTime - (int)(Years * (MinutesPerMonth * 12.0f));

            int Months = (int) (onTime / MinutesPerMonth);
            onTime = onTime - (int) (Months * MinutesPerMonth);

            int Days = onTime / (24 * 60);
            onTime = onTime - (Days * 24 * 60);

            int Hours = onTime / (60);
            onTime = onTime - (Hours * 60);

            // Only the two largest nonzero units are shown. For example, 150 minutes reaches the
            // hours-only branch as "2.50" plus the hours label, and 100000 minutes gives "1666.67"
            // hours plus " ( 2 months, 8 days )".
            if (Years == 0 && Months == 0 && Days == 0 && Hours == 0)
                onTimeString = new String(onTime + bundle.getString("minutes.label"));
            else if (Years == 0 && Months == 0 && Days == 0)
                onTimeString = new String(hourFormat.format(powerOnHours)
                + bundle.getString("hours.label"));
            else if (Years == 0 && Months == 0)
                onTimeString = new String(hourFormat.format(powerOnHours)
                + bundle.getString("hours.label")
                +  " ( " + Days + bundle.getString("days.label") + ", "
                + Hours + bundle.getString("hours.label") + " )");
            else if (Years == 0)
                onTimeString = new String(hourFormat.format(powerOnHours)
                + bundle.getString("hours.label")
                +  " ( " + Months + bundle.getString("months.label") + ", "
                + Days + bundle.getString("days.label") + " )");
            else
                onTimeString = new String(hourFormat.format(powerOnHours)
                + bundle.getString("hours.label")
                +  " ( " + Years + bundle.getString("years.label") + ", "
                + Months + bundle.getString("months.label") + " )");
            return onTimeString;
        }
    }


    /**
     * Maps the three battery channels to one icon and one text, writes both to the control's
     * label, and then makes the maintenance button re-check its enabled state.
     */
    private class BatteryConverter implements IData2StringConverter {
        RBundle bundle;  // Resource bundle for the panels's strings.
        AFMultiChannelControl control;  // Associated multi-channel control.

        public BatteryConverter(RBundle bundle, AFMultiChannelControl control) {
            this.bundle = bundle;
            this.control = control;
        }

        public String convert2String(IAFChangeDispatcher disp) {
            String text = null;

            // Get all the data objects to be used by this method.
            Object statusObject = disp.getData(control.getChannelName("status"));
            Object dptStateObject = disp.getData(control.getChannelName("dptBatteryState"));
            Object needsReconObject = disp.getData(control.getChannelName("reconditionRequired"));

            // Only status and reconditionRequired are checked for null; if either is null, the
            // label is left unchanged and an empty string is returned.
            if (statusObject != null && needsReconObject != null) {
                boolean needsReconditioning = ((Boolean) needsReconObject).booleanValue();
                int status = ((Integer)statusObject).intValue();
                int dptState = ((Integer)dptStateObject).intValue();

                Icon icon = null;

                // Status 1 shows the charging icon with a text refined by the charge sub-state, 0
                // shows a no-battery text, 2 shows low, 3 shows OK, and any other value shows
                // unknown.
                switch (status) {

                    case 1:
                        icon = chargingIcon;
                        switch (dptState) {

                            case DPTDefinitions.BatteryState.BATTERY_INIT_CHARGE:
                                text = bundle.getString("batteryInitCharge.label");
                                break;
                            case DPTDefinitions.BatteryState.BATTERY_MAINTENANCE_CHARGE:
                                text = bundle.getString("batteryMaintCharge.label");
                                break;
                            case DPTDefinitions.BatteryState.BATTERY_INIT_RECHARGE:
                                text = bundle.getString("batteryInitRecharge.label");
                                break;
                            default:
                                text = bundle.getString("batteryCharging.label");
                        }
                        break;

                    case 0:
                        // The platform's support level decides whether a missing battery is shown
                        // with the neutral no-battery icon or the fatal one.
                        if (batterySupport == 4) {
                            icon = noBatteryIcon;
                            text = bundle.getString("noBatteryOptional.label");
                        } else if (batterySupport == 2) {
                            icon = fatalBatteryIcon;
                            text = bundle.getString("noBatteryRequired.label");
                        } else {
                            // If no battery support is reported, just indicate no battery present.
                            icon = fatalBatteryIcon;
                            text = bundle.getString("noBattery.label");
                        }
                        break;

                    case 2:
                        // Both the low and OK states have a reconditioning variant, chosen by the
                        // reconditionRequired channel.
                        if (needsReconditioning) {
                            icon = lowNeedsReconditioningIcon;
                            text = bundle.getString("batteryLowNeedsRecon.label");
                        } else {
                            icon = lowIcon;
                            text = bundle.getString("batteryLowPower.label");
                        }
                        break;

                    case 3:
                        if (needsReconditioning) {
                            icon = okNeedsReconditioningIcon;
                            text = bundle.getString("batteryOKNeedsRecon.label");
                        } else {
                            icon = okIcon;
                            text = bundle.getString("batteryOK.label");
                        }
                        break;

                    default:
                        icon = batUnknownIcon;
                        text = bundle.getString("batteryUnknown.label");
                        break;
                }

                // The label is updated here directly as well as through the returned text, so the
                // icon changes together with the text.
                control.getLabel().setIcon(icon);
                control.getLabel().setText(text);

                // Set button state
                MaintenanceButton btn = (MaintenanceButton)control.getField();
                // The button re-reads the status channel on the same update, which keeps its
                // enabled state consistent with the label just shown.
                btn.stateChanged(new ChangeEvent(this));

                return text;
            }
            return new String();
        }
    }

    /**
     * A JButton that acts as a field of the multi-channel control and as its own action listener;
     * it starts a maintenance run and enables itself only for certain status values.
     */
    static class MaintenanceButton
            extends JButton
            implements IAFComponentWrapper, ActionListener {

        /** The panel encompassing the battery, for easy reference. */
        private final DPTBatteryPanel panel;

        /** The bus channel associated this button. */
        private AFChannel channel;

        /**
         * Used only to reach the property dialog for a refresh after a maintenance run; in this
         * file it is the same panel passed as the first argument.
         */
        private DPTBatteryPanel ownerPanel;

        /**
         Construct a new Maintenance button
         * @param panel
         * @param buttonText The button text string.
         */
        public MaintenanceButton(DPTBatteryPanel panel, String buttonText, DPTBatteryPanel ownerPanel) {
            super(buttonText);
            this.panel = panel;
            channel = null;
            this.ownerPanel = null;

            this.ownerPanel = ownerPanel;

            // The button listens to itself, so each click goes to actionPerformed.
            addActionListener(this);

        }

        /**
         * Runs on the event-dispatch thread, so the UI does not continue until calibrate returns.
         */
        public void actionPerformed(ActionEvent event) {
            // Execute the maintenance test.
            Status results = panel.battery.calibrate(1);

            // Only a non-success primary status shows a dialog, with the status's display string
            // as its text; the refresh below runs in both cases.
            if(results.getPrimaryStatus() != Status.STS_SUCCESS) {
                String maintenanceFailText = results.getDisplayString();
                String maintenanceDialogTitle = panel.bundle.getString("maintenanceFail.title");

                MessageBoxPlus.showMessageDialog(panel, maintenanceFailText, maintenanceDialogTitle, 0);
            }
            // Force a manual refresh of the status fields.
            ownerPanel.getPropertyDialog().refresh();

        }

        /**
         Set the bus channel associated with this battery control.

         @param aChannel The bus channel associated with this button.
         */
        public void setChannel(AFChannel aChannel) {
            // Must be called before stateChanged, which dereferences this channel to read the
            // battery status.
            channel = aChannel;
        }

        /**
         This I shall never use -

         @param aChannel This I shall never use -
         */
        public void setControlSet(AFControlSet aChannel) {
            // Do Nothing.
        }

        /**
         Enables the button according to the battery status read from the channel.
         */
        public void stateChanged(ChangeEvent e) {
            // Enable the button according to the state of the controller.
            Object dataValue = channel.getData();
            // The channel value is expected to be an Integer status, the same value
            // BatteryConverter receives from the status channel.
            int status;

            // Read the channel to see if we can do the request.
            if (dataValue == null) {
                // A null status is traced and the button is disabled, so no maintenance run can
                // start without a known state.
                AFTraceObject.getInstance().trace("BatteryPanel - Battery returning a null status");
                setEnabled(false);
            } else {
                status = ((Integer)dataValue).intValue();

                // Only the low and OK states allow maintenance; anything else disables the button.
                switch (status) {
                    // Statuses 2 and 3 are the ones BatteryConverter shows as low and OK;
                    // charging, no-battery and unknown states leave the button disabled.
                    case 2:
                    case 3:
                        setEnabled(true);
                        break;

                    default:
                        setEnabled(false);
                        break;
                }
            }
        }
    }
}
