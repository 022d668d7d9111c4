/*
 * Builds a read-only panel that shows a SCSI connection's address, bus settings and, for some
 * devices, its capability flags. The constructor loads the resource bundle, then adds titled
 * read-only fields, each bound to a named property of the connection, and attaches converters that
 * turn raw values into display text. The bus-type control joins the connection's speed and width
 * into two channels, and BusTypeConverter reads both to pick a label. Both inner converters use
 * the panel's bundle and notAvailableString, so the constructor sets those before it creates any
 * converter.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.component.AFComponentResources;
import com.welralin.anyware.common.ui.af.component.AFControlSetPanel;
import com.welralin.anyware.common.ui.af.component.AFLabel;
import com.welralin.anyware.common.ui.af.component.AFMultiChannelControl;
import com.welralin.anyware.common.ui.af.component.BooleanConverter;
import com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher;
import com.welralin.anyware.common.ui.af.component.IData2StringConverter;
import com.welralin.anyware.core.DeviceInterface;
import com.welralin.anyware.storage.ScsiConnection;
import com.welralin.util.RBundle;

/** Show Scsi Connection information
 * 
 */
public class ScsiConnectionPanel extends AFControlSetPanel
{
	private static final String RESOURCE_FILE = "StorageRB";
	RBundle bundle = null;
	String notAvailableString;

	/**
	 * Class for this panel, cached in a static field on first construction and reused by later
	 * instances; the check and assignment are not synchronized.
	 */
	static Class classScsiConnectionPanel;

	public ScsiConnectionPanel(ScsiConnection scsiConnection)
	{
		super(true);
		// The lookup goes through classForName, so a failed lookup surfaces as
		// NoClassDefFoundError rather than a checked exception.
		final Class clazz = classScsiConnectionPanel != null ? classScsiConnectionPanel : (classScsiConnectionPanel = classForName("com.welralin.anyware.storage.ui.ScsiConnectionPanel"));
		bundle = new RBundle(clazz,RESOURCE_FILE);
		// Fallback text that both converters return when a value is missing or not in their
		// tables.
		notAvailableString = AFComponentResources.getBundle().getString("notAvailable");

		addTitle(bundle.getString("address.title"),"devAddressTitle");
		addReadOnlyField (bundle.getString("targetId.label"), 
			"targetId",
			scsiConnection, 
			"targetId");

		addReadOnlyField (bundle.getString("lun.label"), 
			"logicalUnitNumber",
			scsiConnection, 
			"targetLun");

		addSeparator ("sep1");
		addTitle(bundle.getString("connection.title"), "connectionTitle");

		// create multi-channel control for showing bus type vs speed/width
		AFMultiChannelControl busTypeControl = new AFMultiChannelControl("busType",this,"busType.label",bundle);
		// add speed channel
		busTypeControl.addChannel(scsiConnection,"speed");
		// add width channel
		busTypeControl.addChannel(scsiConnection,"width");
		// instruct control to connect its channels to its model
		busTypeControl.connect();
		// add a converter for displaying the right text ("fast", ultra2", etc)
		busTypeControl.addData2String(new BusTypeConverter(busTypeControl));
		// add all the conrols
		busTypeControl.addControls();

		// read-only bus speed field
		AFLabel busSpeedControl =
		addReadOnlyField (
			bundle.getString("busSpeed.label"),
			"busSpeed",
			scsiConnection,
			"speed");
		busSpeedControl.setData2StringConverter(new BusSpeedConverter());

		addReadOnlyField (bundle.getString("width.label"), 
			"busWidth",
			scsiConnection,
			"width");

		BooleanConverter booleanConverter = new BooleanConverter(bundle.getString("enabled.label"),bundle.getString("disabled.label"));
		
		// The capability section is built only when the connection's device is not a
		// DeviceInterface; a null device also fails instanceof and so gets the section.
		if (!(scsiConnection.getDevice() instanceof DeviceInterface))
		 { 
		addSeparator ("sep2");
		addTitle(bundle.getString("capabilities.title"), "capabilityTitle");

		addReadOnlyField (bundle.getString("syncMode.label"), 
			"synchronousMode",
			scsiConnection, 
			"syncModeEnabled");
		// The value label is found by the field key plus the suffix "Value", so this key must
		// match the one passed to addReadOnlyField; all three flags share one enabled/disabled
		// converter.
		AFLabel syncControl =  (AFLabel)getNestedComponent("synchronousModeValue");
		syncControl.setData2StringConverter(booleanConverter);

		addReadOnlyField (bundle.getString("scsiLinking.label"), 
			"scsiLinking",
			scsiConnection, 
			"linkedCommandEnabled");
		AFLabel linkControl = (AFLabel) getNestedComponent("scsiLinkingValue");
		linkControl.setData2StringConverter(booleanConverter);

		addReadOnlyField (bundle.getString("tagCmd.label"),
			"commandQueuing",
			scsiConnection,
			"taggedCommandEnabled");
		AFLabel queControl = (AFLabel) getNestedComponent("commandQueuingValue");
		queControl.setData2StringConverter(booleanConverter);
		}
	}

    /**
     * Turns the checked ClassNotFoundException into an Error so the constructor's one-line cache
     * expression needs no try block.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

	class BusTypeConverter implements IData2StringConverter
	{
		AFMultiChannelControl control;

		public BusTypeConverter(AFMultiChannelControl multiChannelControl){
			control = multiChannelControl;
		}
		/**
		 * Derives a bus-type label from the speed and width pair; for example width 16 and speed
		 * 80 give ultra2.value, while width 8 and speed 40 fall to notAvailableString.
		 */
		public String convert2String(IAFChangeDispatcher changeDispatcherModel){
			
			String outString;
			// Model keys are specific to this control, so the property names are mapped to channel
			// names before reading data.
			String channelName = control.getChannelName("speed");
			Integer speed = (Integer) changeDispatcherModel.getData (channelName);

			channelName = control.getChannelName("width");
			Integer width = (Integer) changeDispatcherModel.getData (channelName);

			// if no data available
			if ( speed == null ) outString = notAvailableString;
			// calculate bus type
			else
			{
				// narrow 5,8
				if ( width.intValue() == 8 )
				{
					// Narrow (8-bit) buses only know speeds 5, 10 and 20; any other speed shows as
					// not available.
					switch ( speed.intValue() )
					{
					case 5: // narrow
						outString = bundle.getString("narrow.value");
						break;
				
					case 10: // Fast
						outString = bundle.getString("fast.value");
						break;
					case 20: // "Ultra Narrow"
						outString = bundle.getString("ultranarrow.value");
						break;
					default:
						outString = notAvailableString;
						break;
					}
				}
				else if ( width.intValue() == 16 )
				{
					// Wide (16-bit) buses cover speeds 10 through 320, each doubling the last.
					switch ( speed.intValue() )
					{
					case 10: //wide
						outString = bundle.getString("wide.value");
						break;
					case 20: //fast wide
						outString = bundle.getString("fastwide.value");
						break;
					case 40: // ultra
						outString = bundle.getString("ultra.value");
						break;
					case 80: // ultra2
						outString = bundle.getString("ultra2.value");
						break;
					case 160: // ultra160
						outString = bundle.getString("ultra160.value");
						break;
					case 320: // ultra320
						outString = bundle.getString("ultra320.value");
						break;
					default:
						outString = notAvailableString;
						break;
					}
				}
				else
					outString = notAvailableString;
			}
			return outString;
		}
	}
	class BusSpeedConverter implements IData2StringConverter{
		public String convert2String(IAFChangeDispatcher changeDispatcherModel){
			String outString;
			// Reads the label's single bound value, with no channel name; a speed of 40 shows as
			// "40" followed by a space and the mb.value text.
			Integer speed = (Integer) changeDispatcherModel.getData ();
			if ( speed == null )
				outString = notAvailableString;

			else
				outString = new String(new StringBuffer(String.valueOf(speed))
						.append(" ").append(bundle.getString("mb.value"))
						.toString());

			return outString;
		}
	}
}
