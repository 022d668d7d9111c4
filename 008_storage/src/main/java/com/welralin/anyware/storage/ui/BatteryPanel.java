/*
 * Shows a titled battery box: a status label with a recondition button on one row, and a
 * reconditioning hint below. With no battery, the label shows a fixed no-battery message and the
 * button is a plain disabled JButton. Otherwise an AFMultiChannelControl binds the battery's
 * "status" and "reconditionRequired" values. On each change BatteryConverter picks the label's
 * icon and text and makes ReconditionButton recheck whether it is enabled. Pressing the button
 * calls recondition on the battery, reports any failure in a dialog and refreshes the property
 * dialog.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.AFChannel;
import com.welralin.anyware.common.ui.af.component.AFControlSet;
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
import com.welralin.anyware.storage.Battery;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.MultiLineLabel;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

/**
 * A panel showing the battery status with a recondition button
 */
public class BatteryPanel extends AFPanel {

	// Instance variables
	RBundle bundle = null;
	/**
	 * The constructor fills these through loadIcons before anything else. BatteryConverter then
	 * chooses among them on each status change.
	 */
	Icon okIcon = null;
	Icon okNeedsReconditioningIcon = null;
	Icon lowIcon = null;
	Icon lowNeedsReconditioningIcon = null;
	Icon reconditionIcon = null;
	Icon noBatteryIcon = null;
	Icon batUnknownIcon = null;
	Icon fatalBatteryIcon = null;
	/**
	 * When this is null the constructor takes the no-battery branch. ReconditionButton reaches it
	 * through ownerPanel to call recondition.
	 */
	Battery battery = null;
	/**
	 * Read only by BatteryConverter when the status is 0. The value 4 selects the optional
	 * no-battery text, 2 selects the required text with the fatal icon, and any other value
	 * selects the generic no-battery text.
	 */
	int batterySupport;  // Required, Optional, None

	/**
	 * Constructor
	 */
	public BatteryPanel(Battery aBattery, int platformForBattery) {
		super();

		// Load images
		loadIcons();

		// Save battery
		battery = aBattery;

		// Load string bundle
		bundle = new RBundle(BatteryPanel.class, "StorageRB");

		// save whether platform wants battery
		batterySupport = platformForBattery;

		AFLabel batteryLabel = null;
		JButton reconditionButton;
		
		// Without a battery there are no channels to bind, so the label and button are built once
		// and never updated.
		if (battery == null) {
			// Create label
			batteryLabel = new AFLabel(bundle.getString("nobattery.label"),
										"batteryLabel", false,
										bundle.getInt("batteryLabel.width"));
			batteryLabel.setIcon(noBatteryIcon);
			batteryLabel.setFont(UIConstants.LARGE_LABEL_FONT);
			batteryLabel.setBorder( new EmptyBorder(0, 12, 0, 0) );
			
			// Create recondition button
			reconditionButton = new JButton(bundle.getString("recondition.button"));
			reconditionButton.setName("reconditionButton");
			// Stays disabled because this plain button has no action listener and no channel to
			// re-enable it.
			reconditionButton.setEnabled( false );
		} else {
			// Create recondition button
			reconditionButton = new ReconditionButton(bundle.getString("recondition.button"), this);
			// The bundle must hold a Character under this key; any other type throws
			// ClassCastException here.
			char mn = ((Character) bundle.getObject("recondition.button.accel")).charValue();
			reconditionButton.setName("reconditionButton");
			reconditionButton.setMnemonic(mn);

			// Create multi-channel control
			AFMultiChannelControl control = new AFMultiChannelControl("Battery", this, "batteryOK.label", bundle);
	
			// Add channels
			AFChannel batteryChannel = control.addChannel(battery, "status");
			// BatteryConverter reads both channels and returns an empty string until each has
			// data, so this second channel is required.
			control.addChannel(battery, "reconditionRequired");
	
			// Add reconditionButton
			((ReconditionButton) reconditionButton).setChannel( batteryChannel );
	
			// Registering the button as the control's field lets BatteryConverter reach it through
			// control.getField() and call stateChanged.
			control.addField((IAFComponentWrapper)reconditionButton);
	
			// Connect channels to control
			control.connect();
			
			// Get the label
			batteryLabel = control.getLabel();
			batteryLabel.setMinColumns(bundle.getInt("batteryLabel.width"));
			// Replaces the default text conversion, so the label shows status-specific icons and
			// text.
			batteryLabel.setData2StringConverter(new BatteryConverter(bundle, control));

			// Update the reconditionButton
			((ReconditionButton)reconditionButton).setChannel( batteryChannel );
			
			// Hook the battery status button up to update when channel status changes
			AFControlSet.connect(control.getChannels(), null, batteryLabel, new AFStatusButton("Battery"));
		}

		// Runs after either branch and replaces any border set earlier, so both labels end with a
		// 15-pixel left inset.
		batteryLabel.setBorder( new EmptyBorder(0, 15, 0, 0) );

		// Add the first row
		LeftRightPanel subPanel = new LeftRightPanel(batteryLabel, reconditionButton);

		// Add the sub panel to the top of the panel and use a OneColumnLayout
		OneColumnLayout layout = new OneColumnLayout(false);
		layout.setCompInsets(new Insets(0, 0, 0, 0));
		// The layout is installed before any children are added, so subPanel and hintPanel are
		// stacked in one column.
		this.setLayout( layout, true );
		
		// Add a hint
		AFPanel hintPanel = new AFPanel();
		hintPanel.setLayout( (new BorderLayout()) );
		hintPanel.add( (new MultiLineLabel(bundle.getString("recondition.hint"))),
							BorderLayout.CENTER );
		hintPanel.setBorder( (new CompoundBorder(
				(new EtchedBorder()), (new EmptyBorder(5, 5, 5, 5)))) );

		// Add the panel
		this.add( subPanel );
		// Added after subPanel, so the hint sits below the label-and-button row.
		this.add( hintPanel );
		
		// Define the border
		this.setBorder( (new CompoundBorder(
				(new TitledBorder(
					(new LineBorder( Color.darkGray )),
					bundle.getString("battery.title"))),
				(new EmptyBorder(5, 5, 5, 5)))) );
	}

	/**
	 * Load the battery status icons
	 */
	private void loadIcons() {
		// Get the image manager
		ImageResourceManager im = ImageResourceManager.getInstance();
		okIcon = im.getIcon(BatteryPanel.class, IconSpec.getObjectIconName("batok", IconSpec.LARGE));
		lowIcon = im.getIcon(BatteryPanel.class, IconSpec.getObjectIconName("bat_low", IconSpec.LARGE));
		reconditionIcon = im.getIcon(BatteryPanel.class, IconSpec.getObjectIconName("batcharg", IconSpec.LARGE));
		okNeedsReconditioningIcon = im.getIcon(BatteryPanel.class, IconSpec.getObjectIconName("batok_needsrecon", IconSpec.LARGE));
		lowNeedsReconditioningIcon = im.getIcon(BatteryPanel.class, IconSpec.getObjectIconName("batlow_needsrecon", IconSpec.LARGE));
		noBatteryIcon = im.getIcon(BatteryPanel.class, IconSpec.getObjectIconName("batnone", IconSpec.LARGE));
		batUnknownIcon = im.getIcon(BatteryPanel.class, IconSpec.getObjectIconName("batunknown", IconSpec.LARGE));
		fatalBatteryIcon = im.getIcon(BatteryPanel.class, IconSpec.getObjectIconName("batfatal", IconSpec.LARGE));
	}

	/**
	 * Converter that sets the battery label's icon and text from the status
	 */
	private class BatteryConverter implements IData2StringConverter {

		RBundle bundle;
		AFMultiChannelControl control;
		
		public BatteryConverter(RBundle bundle, AFMultiChannelControl control) {
			super();
			
			this.bundle = bundle;
			this.control = control;
		}
		
		/* (non-Javadoc)
		 * @see com.welralin.anyware.common.ui.af.component.IData2StringConverter#convert2String(com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher)
		 */
		public String convert2String(IAFChangeDispatcher disp) {
			// The channel names come from the control, which assigned them in addChannel, so the
			// raw getter names can't be used as keys.
			Object statusObject = disp.getData(control.getChannelName("status"));
			Object needsReconObject  = disp.getData(control.getChannelName("reconditionRequired"));
			String text = null;

			// Both values are needed. Until each channel has data, the label and button are left
			// unchanged.
			if (statusObject != null  &&  needsReconObject != null) {
				boolean needsReconditioning = ((Boolean) needsReconObject).booleanValue();
				int status = ((Integer) statusObject).intValue();
				Icon icon = null;
				
				// For example, status 2 with reconditionRequired true selects the
				// low-needs-reconditioning icon and "batteryLowNeedsRecon.label". Status 1 always
				// selects the recondition icon, whatever the flag is.
				switch (status) {
					case 3:
						// Warning icon if the battery needs reconditioning
						if (needsReconditioning) {
							icon = okNeedsReconditioningIcon;
							text = bundle.getString("batteryOKNeedsRecon.label");
						} else {
							icon = okIcon;
							text = bundle.getString("batteryOK.label");
						}
						break;
					case 2:
						// Warning icon if the battery needs reconditioning
						if (needsReconditioning) {
							icon = lowNeedsReconditioningIcon;
							text = bundle.getString("batteryLowNeedsRecon.label");
						} else {
							icon = lowIcon;
							text = bundle.getString("batteryLowPower.label");
						}
						break;
					case 1:
						icon = reconditionIcon;
						text = bundle.getString("batteryRecondition.label");
						break;
					case 0:
						// With batterySupport 4 the missing battery is shown with the plain
						// no-battery icon. With 2, or any other value, it is shown with the fatal
						// icon.
						if (batterySupport == 4) {
							icon = noBatteryIcon;
							text = bundle.getString("noBatteryOptional.label");
						} else if (batterySupport == 2) {
							icon = fatalBatteryIcon;
							text = bundle.getString("noBatteryRequired.label");
						} else {
							icon = fatalBatteryIcon;
							text = bundle.getString("noBattery.label");
						}
						break;
					// Any status outside 0 to 3 is shown as unknown.
					default:
						icon = batUnknownIcon;
						text = bundle.getString("batteryUnknown.label");
						break;
				}
				((JLabel) control.getLabel()).setIcon( icon );
				((JLabel) control.getLabel()).setText( text );
				((ReconditionButton) control.getField()).stateChanged( new ChangeEvent(this) );
				// Icon and text were already set on the label directly, and the button
				// re-evaluated, so the returned string only repeats the label text.
				return( text );
			} else {
				// An empty string is returned while either channel still lacks data.
				return( new String() );
			}
		}
	}

	/**
	 * Button that starts reconditioning the battery
	 *
	 */
	static class ReconditionButton extends JButton
						implements IAFComponentWrapper, ActionListener {
		/**
		 * Set by setChannel during construction; stateChanged reads the current status from it.
		 */
		private AFChannel channel = null;
		private BatteryPanel ownerPanel = null;
		
			/**
	 * Constructor
	 */
	public ReconditionButton(String buttonText, BatteryPanel ownerPanel) {
			super(buttonText);

			this.ownerPanel = ownerPanel;
			
			// Set as action listener
			this.addActionListener(this);
		}

	/**
	 * Starts reconditioning the battery, reports a failure and refreshes
	 * the property dialog.
	 */
	public void actionPerformed(ActionEvent anEvent) {
		Status results;

		// Any primary status other than STS_SUCCESS shows its display string in a dialog. After
		// that the property dialog is refreshed whether or not reconditioning worked, so the new
		// state flows back through the channels.
		results = ownerPanel.battery.recondition();
		if (results.getPrimaryStatus() != Status.STS_SUCCESS) {
			String reconditionFailText = results.getDisplayString();
			String reconditionDialogTitle = ownerPanel.bundle.getString("reconditionFail.title");
			MessageBoxPlus.showMessageDialog( (ownerPanel), reconditionFailText,
											reconditionDialogTitle, JOptionPane.OK_OPTION );
		}

		// Refresh the panel's data
		((AFPanel) ownerPanel).getPropertyDialog().refresh();
	}

	/* (non-Javadoc)
	 * @see com.welralin.anyware.common.ui.af.component.IAFComponentWrapper#setChannel(com.welralin.anyware.common.ui.af.component.AFChannel)
	 */
	public void setChannel(AFChannel aChannel) {
		channel = aChannel;
	}

	/* (non-Javadoc)
	 * @see com.welralin.anyware.common.ui.af.component.IAFComponentWrapper#setControlSet(com.welralin.anyware.common.ui.af.component.AFControlSet)
	 */
	public void setControlSet(AFControlSet aChannel) {
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
	public void stateChanged(ChangeEvent e) {
		int status;
		// The channel must be set before the first change event arrives; the constructor sets it
		// before connect.
		Object dataValue = channel.getData();
		if (dataValue == null) {
			AFTraceObject.getInstance().trace( "BatteryPanel - Battery returning a null status" );
			this.setEnabled( false );
		} else {
			status = ( (Integer) dataValue ).intValue();
			// Only statuses 2 and 3 enable the button; these are the low and OK states in
			// BatteryConverter. Statuses 1 and 0, and any other value, disable it, as does a null
			// status.
			switch (status) {
				// the battery is ready to do reconditioning
				case 2:
				case 3:
					this.setEnabled( true );
					break;

				// other states don't allow
				default:
					this.setEnabled( false );
					break;
			}
		}
	}
	}
}
