/*
 * Builds a read-only property page for one hard disk from its physical drive facet, its storage
 * space and its connection. If either the physical facet or the space is missing, the page holds a
 * single error label and nothing else is built. Otherwise it adds titled groups of fields, each
 * bound to a named property of a model object. Where raw data needs other text, a converter
 * produces it, and the converters read the panel's bundle. The capacity and usage rows each merge
 * two properties through a multi-channel control.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.component.AFControlSetPanel;
import com.welralin.anyware.common.ui.af.component.AFLabel;
import com.welralin.anyware.common.ui.af.component.AFMultiChannelControl;
import com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher;
import com.welralin.anyware.common.ui.af.component.IData2StringConverter;
import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.Device;
import com.welralin.anyware.storage.HardDiskUnit;
import com.welralin.anyware.storage.PhysicalDiskDrive;
import com.welralin.anyware.storage.ScsiConnection;
import com.welralin.anyware.storage.SmartInfo;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.StorageUnit;
import com.welralin.util.RBundle;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;

import java.text.MessageFormat;
import java.text.NumberFormat;

/**
 * DOCBUILDER: Constructs the 'Disk Property' page of the Storage domain.
 */
public class DiskPropertyPanel extends AFControlSetPanel {
	//----------------------------------------------------------------------
	class RateConverter implements IData2StringConverter {
		/**
		 * Appends the localized rpm label to the value's own text, so 7200 becomes "7200 " plus
		 * that label. Null data gives an empty string rather than a bare label.
		 */
		public String convert2String(IAFChangeDispatcher data) {
			String strRate;
			Object oRpm = data.getData();
			if (oRpm != null) {
				strRate = new String(oRpm.toString()+" "+bundle.getString("rpm.label"));
			}
			else {
				strRate = new String();
			}
			return strRate;
		}
	}

	//----------------------------------------------------------------------
	class physCapacityConverter implements IData2StringConverter {
		public String convert2String(IAFChangeDispatcher oCapacity) {
			// The bound capacity property must hold a Long; any other type fails this cast. A null
			// value yields an empty string.
			Long oLongBytes = (Long) oCapacity.getData();
			
			if (oLongBytes == null) {
				return new String();
			}
			
			long longBytes = oLongBytes.longValue();

			String strSpace = new String(StorageSpace.spaceToString(longBytes));
			// Fills capMsgFormat, so 1000000 bytes in a US locale reads as the spaceToString text,
			// then "(1,000,000 " plus the bytes word and ")".
			String[] entries = new String[3];
			entries[0] = strSpace;
			entries[1] = NumberFormat.getInstance().format(longBytes);
			entries[2] = bundle.getString("bytes.text");

			return MessageFormat.format(capMsgFormat, entries);
		}
	}

	//----------------------------------------------------------------------
	private static final String capMsgFormat = new String("{0} ({1} {2})");

	//----------------------------------------------------------------------
	private static final String RESOURCE_FILE = "StorageRB";

	//----------------------------------------------------------------------
	//  I N S T A N C E   V A R I A B L E S
	//----------------------------------------------------------------------
	RBundle bundle = null;

	//----------------------------------------------------------------------
	//  C O N S T R U C T O R   M E T H O D S
	//----------------------------------------------------------------------
	/**
	 * Construct a <code>DiskPropertyPanel</code>.
	 * @param aSubject the <code>HardDiskUnit</code> shown by the panel.
	 */
	public DiskPropertyPanel(HardDiskUnit aSubject) {
		super(true);
		
		// RESOURCES
		bundle = StorageUIResources.getBundle();

		// USE BASE-CONTAINER FACET TO GATHER MODELS
		PhysicalDiskDrive physDisk = (PhysicalDiskDrive)((ManagedSystemElement)aSubject).getPhysicalFacet();
		// Returning here leaves the error label as the page's only content, since every later
		// field needs the physical drive.
		if (physDisk == null) {
			add(new AFLabel(bundle.getString("errorGetPhysicalDiskProperties.label"), "getPhysicalFacetError"));
			return;
		}

		// GET FORMATTED SpaceModel MODEL
		StorageSpace storageSpace = ((StorageUnit)aSubject).getSpace();
		// The space is needed for the usable capacity and bytes-per-sector rows, so without it the
		// page again shows only an error label.
		if (storageSpace == null) {
			add(new AFLabel(bundle.getString("errorGetDiskSpaceProperties.label"), "getSpaceError"));
			return;
		}
	

		//
		// DISK PRODUCT INFORMATION
		//
		addTitle(bundle.getString("productInfo.title"), "productTitle");
		addReadOnlyField(bundle.getString("vendorId.label"), "vendorId", physDisk, "manufacturer");
		addReadOnlyField(bundle.getString("model.label"), "model", physDisk, "model");
		addReadOnlyField(bundle.getString("revision.label"), "revision", physDisk, "version");
		addSeparator("sep1");

		//
		// DISK CAPACITY INFORMATION
		//
		addTitle(bundle.getString("capacityInfo.title"), "capacityTitle");
		// This row takes its value from two storage-space properties, blockSize and
		// numberOfBlocks, and CapacityField turns them into one display string. The calls run in
		// this order: add channels, connect, set the converter, then add the controls.
		AFMultiChannelControl capacityControl = new AFMultiChannelControl("Capacity", this, "usableCapacity.label", bundle);
		capacityControl.addChannel(storageSpace, "blockSize");
		capacityControl.addChannel(storageSpace, "numberOfBlocks");
		capacityControl.connect();
		capacityControl.addData2String(new CapacityField(capacityControl, bundle));
		capacityControl.addControls();

		// The physical capacity comes from the drive rather than the space, and the custom
		// converter replaces the default text for this label.
		AFLabel physCapValue = addReadOnlyField(bundle.getString("physCapacity.label"), "capacity", physDisk, "capacity");
		physCapValue.setData2StringConverter(new physCapacityConverter());
		addReadOnlyField(bundle.getString("bytesPerSector.label"), "bytesPerSector", storageSpace, "blockSize");
		addReadOnlyField(bundle.getString("numCyls.label"), "numberOfCylinders", physDisk, "numberOfCylinders");
		addReadOnlyField(bundle.getString("numHeads.label"), "numberOfHeads", physDisk, "numberOfHeads");
		addSeparator("sep2");

		//
		// DISK MISCELLANEOUS INFORMATION
		//
		addTitle(bundle.getString("miscInfo.title"), "miscTitle");
		addReadOnlyField(bundle.getString("devType.label"), "deviceType", physDisk, "deviceType");
		// Combines the disk's initialized and legacyDisk properties into one usage row through
		// UsageField.
		AFMultiChannelControl usageControl = new AFMultiChannelControl("Usage", this, "deviceUsage.label", bundle);
		usageControl.addChannel(aSubject, "initialized");
		usageControl.addChannel(aSubject, "legacyDisk");
	
		usageControl.connect();
		usageControl.addData2String(new UsageField(usageControl, bundle));
		usageControl.addControls();

		// retrieve the connection underlying this device
		Connection scsiConn = ((Device)aSubject).getConnection();
		
		// set smart value if the connection is a SCSI connection
		if (scsiConn instanceof ScsiConnection) {
			ScsiConnection conn = (ScsiConnection) scsiConn;
		
		// The SMART row exists only for SCSI connections, so other disks have no such field. It
		// binds to the connection's smartInfo property, not to the drive.
		AFLabel smartValue = addReadOnlyField(bundle.getString("smart.label"), "smartCapable", scsiConn, "smartInfo");
		smartValue.setData2StringConverter(new IData2StringConverter() {
			public String convert2String(IAFChangeDispatcher data) {
				// A SmartInfo object of any content shows "yes". Only null shows "no".
				SmartInfo obj = (SmartInfo) data.getData();
				
				if(obj == null) {
					return bundle.getString("no.text");
				}
				else {
					return bundle.getString("yes.text");
				}
			}
		});
		}

		addReadOnlyField(bundle.getString("rotation.label"), "rotationRate", physDisk, "mediumRotationRate");

		// Looks the rotation value label up by the name rotationRateValue instead of keeping the
		// return value of the call above. This expects that field to have added a label under that
		// name.
		AFLabel rateVal = (AFLabel)getNestedComponent("rotationRateValue");
		rateVal.setData2StringConverter(new RateConverter());
	}
}
