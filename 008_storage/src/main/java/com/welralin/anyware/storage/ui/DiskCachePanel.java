package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.component.AFChannel;
import com.welralin.anyware.common.ui.af.component.AFCheckBox;
import com.welralin.anyware.common.ui.af.component.AFControlSet;
import com.welralin.anyware.common.ui.af.component.AFPanel;
import com.welralin.anyware.common.ui.af.component.AFStatusButton;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.anyware.common.ui.af.component.TwoColumnLayout;
import com.welralin.anyware.storage.DiskUnit;
import com.welralin.anyware.storage.HardDiskUnit;
import com.welralin.anyware.storage.PhysicalDiskDrive;
import com.welralin.util.RBundle;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;

import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class DiskCachePanel extends AFPanel {
	//----------------------------------------------------------------------
	private static final String RESOURCE_FILE = "com.welralin.anyware.storage.ui.lang.StorageRB";

	//----------------------------------------------------------------------
	RBundle bundle = null;

	//----------------------------------------------------------------------
	PhysicalDiskDrive physDisk = null;
	HardDiskUnit diskUnit = null;

	//----------------------------------------------------------------------
	//  C O N S T R U C T O R   M E T H O D S
	//----------------------------------------------------------------------
	/**
	 * Construct a <code>DiskCachePanel</code>.
	 * @param aSubject the <code>HardDiskUnit</code> shown by the panel.
	 */
	public DiskCachePanel(HardDiskUnit aSubject) {
		bundle = new RBundle(DiskCachePanel.class, "StorageRB");

		diskUnit = aSubject;
		// The cache settings are read from and written to the physical facet, so without it the
		// panel shows only an error label.
		physDisk = (PhysicalDiskDrive) ((ManagedSystemElement) diskUnit).getPhysicalFacet();
		if (physDisk == null) {
			// Returning here skips the layout and border setup, so the label sits in the panel's
			// default layout and no cache controls exist.
			add(new JLabel(bundle.getString("physicalPropertiesError")));
			return;
		}

		setLayout(new OneColumnLayout());
		setBorder(new EmptyBorder(10, 0, 10, 0));

		AFPanel cachePanel = createCachePanel();
		cachePanel.setName("cachePanel");

		add(cachePanel);
	}

	//----------------------------------------------------------------------
	//  P R I V A T E   H E L P E R   M E T H O D S
	//----------------------------------------------------------------------
	/**
	 * Creates a <code>JPanel</code> to be used as the disk cache panel.
	 * @return a <code>JPanel</code> to be used as the disk cache panel.
	 */
	private AFPanel createCachePanel() {
		AFPanel cachePanel = new AFPanel();

		TwoColumnLayout tcl = new TwoColumnLayout();
		// The large right inset keeps each checkbox and its status button close together instead
		// of spread across the full width.
		tcl.setAVInsets(new Insets(5, 15, 0, 175));
		cachePanel.setLayout(tcl);

		AFCheckBox readCacheBox = new AFCheckBox(bundle.getString("readCache.checkbox"),"readCacheBox");
		AFCheckBox writeCacheBox = new AFCheckBox(bundle.getString("writeCache.checkbox"), "writeCacheBox");
		AFStatusButton readButton = new AFStatusButton("readBtn");
		AFStatusButton writeButton = new AFStatusButton("writeBtn");

		cachePanel.setBorder(new TitledBorder(bundle.getString("cacheFeatures.title")));

		// Add order sets each component's position in the two-column layout; keep each checkbox
		// directly before its status button.
		cachePanel.add(readCacheBox);
		cachePanel.add(readButton);

		cachePanel.add(writeCacheBox);
		cachePanel.add(writeButton);

		AFChannel readChannel,writeChannel = null;
		// Each channel binds one boolean property of the physical disk, so the checkbox and button
		// follow the drive's own cache state.
		readChannel = new AFChannel(physDisk, "readCacheEnabled", cachePanel, "readCacheChannel");
		writeChannel = new AFChannel(physDisk, "writeCacheEnabled", cachePanel, "writeCacheChannel");

		// For removable media the checkboxes are disabled, so the cache state is still shown
		// through the channels but cannot be toggled here.
		if (((DiskUnit)diskUnit).isRemovableMedia()) {
			readCacheBox.setEnabled(false);
			writeCacheBox.setEnabled(false);
		}

		// Each channel drives the checkbox and the status button for the same setting.
		AFControlSet.connect(readChannel, null, readCacheBox, readButton);
		AFControlSet.connect(writeChannel, null, writeCacheBox, writeButton);

		return cachePanel;
	}
}
