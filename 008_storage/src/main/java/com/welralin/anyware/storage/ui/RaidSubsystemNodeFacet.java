package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.facet.CmdSet;
import com.welralin.anyware.common.ui.af.facet.EventTraceObject;
import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetEventAdapter;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.Selection;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.Device;
import com.welralin.anyware.core.DeviceInterface;
import com.welralin.anyware.core.Subsystem;
import com.welralin.anyware.core.ui.ILogicalSubsystemFacet;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.HardDiskUnit;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.util.Assert;
import com.welralin.util.RBundle;
import com.welralin.util.Utilities;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;

/**
 * Node facet for a RAID subsystem. It enables, disables or removes commands depending on the
 * selection, and it registers its container and spare associations with the facet registry.
 */
public class RaidSubsystemNodeFacet extends StorageSubsystemNodeFacet implements
		ILogicalSubsystemFacet {

	private List containerFacets = null;

	private List deviceInterfaceFacets = null;

	// Class variables
	static Class raidSubsystemClass;
	/**
	 * Each Class field below starts null and is filled by loadClass on first use. The result is
	 * then reused by every later ternary.
	 */
	static Class raidSubsystemNodeFacetClass;
	static Class containerNodeFacetClass;
	static Class spareAssociationClass;
	static Class systemNodeFacetClass;
	static Class nodeNodeFacetClass;
	static Class subsystemNodeFacetClass;

	static Class diskUnitNodeFacetClass;

	// Static initializer
	static {
		// The following registers this facet class with the subsystem
		FacetRegistry.registerFacetClass(
				(raidSubsystemClass != null) ? raidSubsystemClass
						: (raidSubsystemClass = loadClass("com.welralin.anyware.storage.RaidSubsystem")),
				(raidSubsystemNodeFacetClass != null) ? raidSubsystemNodeFacetClass
						: (raidSubsystemNodeFacetClass = loadClass(
								"com.welralin.anyware.storage.ui.RaidSubsystemNodeFacet")),
				"raidSubsystem");
	}

	/**
	 * 
	 * @see com.welralin.anyware.common.ui.af.facet.AbstractElementFacet#adjustCmdSet(com.welralin.anyware.common.ui.af.facet.CmdSet,
	 *      com.welralin.anyware.common.ui.af.facet.IElementFacet)
	 */
	public void adjustCmdSet(CmdSet aCmdSet, IElementFacet aSelectedFacet) {

		// The subsystem node itself is selected.
		if (aSelectedFacet == this) {
			// When disableAllCmds is set, every command is turned off and the superclass
			// adjustment is skipped.
			if ((super.disableAllCmds)) {
				aCmdSet.setAllEnabled(false);
			} else {
				super.adjustCmdSet(aCmdSet, aSelectedFacet);
				// Only states 1, 2 and 3 block array creation and pool management. Other states
				// keep what the superclass set.
				switch (this.getState()) {
				case 1:
				case 2:
				case 3:
					aCmdSet.setEnabled("cmdCreateArray", false);
					aCmdSet.setEnabled("cmdManagePool", false);
					break;
				}
			}
		} else if (aSelectedFacet instanceof HardDiskUnitNodeFacet) {

			HardDiskUnitNodeFacet diskFacet = (HardDiskUnitNodeFacet) aSelectedFacet;

			switch (diskFacet.getState()) {
			case 1:
			case 2:
			case 3:
				aCmdSet.setEnabled("cmdCreateArray", false);
				break;
			}

			// Legacy disks can never be used to create an array, whatever the disk's state.
			if ((super.disableAllCmds)
					|| ((HardDiskUnit) diskFacet.getElement())
							.isLegacyDisk()) {
				aCmdSet.setEnabled("cmdCreateArray", false);
			}
		} else if (aSelectedFacet instanceof ContainerNodeFacet) {
			ContainerNodeFacet containerFacet = (ContainerNodeFacet) aSelectedFacet;
			Container container = (Container) containerFacet.getElement();
			// A container whose parent is another container cannot be deleted from here, in any
			// state.
			if (container.getSuperelement() instanceof Container) {
				aCmdSet.setEnabled("cmdDelete", false);
			}
			switch (containerFacet.getState()) {
			case 1:
			case 2:
			case 3:
				aCmdSet.setEnabled("cmdDelete", false);
				break;
			}
		}

		// CD-ROM units offer no array creation commands.
		else if (aSelectedFacet instanceof CdRomNodeFacet) {
			// The commands are removed rather than disabled, so they do not appear for CD-ROM
			// units at all.
			aCmdSet.remove("cmdCreateArray");
			aCmdSet.remove("cmdCreateArrayWizard");
		}
	}

	/**
	 * Turns a missing class into NoClassDefFoundError. Callers therefore never handle a checked
	 * exception.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * Opens the Create Array dialog. It lists either all of the controller's disks or only the
	 * selected disks.
	 */
	public void cmdCreateArray() {

		// Retrieve this facet's RAID subsystem.
		RaidSubsystem subsystem = (RaidSubsystem) this.getElement();
		if (subsystem == null) {
			// An error has occured. Invoke the EventTraceObject here.
			EventTraceObject.getInstance().trace(
					"Error getting RAID subsystem from disk node facet");
			return;
		}
		// Compute the title for the Create Array dialog.
		RBundle bundle = StorageUIResources.getBundle();

		// Retrieve the subsystem's node instance.
		ManagedSystemElement node = subsystem.getSuperelement();
		// Retrieve the node's parent system instance.
		ManagedSystemElement system = node.getSuperelement();

		// These fill the message format: {0} is the system name and {1} is the subsystem display
		// string.
		String[] titleParms = { system.getName(), subsystem.getDisplayString() };
		String titleMsgFormat = bundle.getString("createArrayTitle.msgFormat");
		String dialogTitle = MessageFormat.format(titleMsgFormat, titleParms);

		// Find out which hard disk units are selected and if a controller is
		// selected as well.

		// Get the selected nodes;
		List disksOrControllerFacet = new ArrayList(Selection.getInstance());

		// Collect the selected disks; a selected controller opens its own dialog
		Sequence disksToAddSeq = new Sequence();
		
		AdvancedCreateArrayDialog myDialog;

		//loop through selected items
		Iterator iter = disksOrControllerFacet.iterator();
		while (iter.hasNext()) {
			Object obj = iter.next();

			//if object is not an instance of raid subsystem
			if(!(obj instanceof RaidSubsystemNodeFacet))
			{
				//if object is an instance of hard disk unit
				if(obj instanceof HardDiskUnitNodeFacet)
				{
					// Other facet types in the selection are ignored.
					disksToAddSeq.add(((HardDiskUnitNodeFacet)obj).getElement());
				}
			}
			else
			{
				//show the dialog listing all disks of the controller
				myDialog = 
					new AdvancedCreateArrayDialog((JFrame) ViewManager.getActiveWindow(), dialogTitle,
							this, subsystem);
				myDialog.setAvailableList(AdvancedCreateArrayDialog.findDiskDescriptors(subsystem));
				myDialog.pack();
				myDialog.setVisible(true);	
				
				// Stops the scan after the controller dialog. Disks collected before this point
				// are still shown in a second dialog below.
				break;
			}
		}
		
		//execute the dialog if disks were passed in need to be added to array
		if(!disksToAddSeq.isEmpty())
		{			
			myDialog = 
				new AdvancedCreateArrayDialog((JFrame) ViewManager.getActiveWindow(), dialogTitle,
						this, subsystem);
			myDialog.setSelectedList(disksToAddSeq);
			myDialog.setVisible(true);
		}
	}
	

	public void cmdCreateArrayWizard() {
		RaidSubsystem subsystem = (RaidSubsystem) this.getElement();
		CreateArrayWizard wizard = new CreateArrayWizard((JFrame) ViewManager
				.getActiveWindow(), subsystem, this);
		wizard.show();
	}

	public void cmdDelete() {
		RaidSubsystem subsystem = (RaidSubsystem) this.getElement();
		Assert.assert_(subsystem != null);

		// Find out which containers are selected so that each can be deleted.
		List containerFacets = new ArrayList(Selection.getInstance());

		// Only container facets are deleted. Each one is cast to IElementFacet first, so every
		// selected item must be a facet.
		Iterator iter = containerFacets.iterator();
		while (iter.hasNext()) {
			IElementFacet facet = (IElementFacet) iter.next();
			if (facet instanceof ContainerNodeFacet) {
				((ContainerNodeFacet) facet).delete();
			}
		}
	}

	/**
	 * Manage the pool spares for this raid subsystem
	 */
	public void cmdManagePool() {
		RaidSubsystem subsystem = null;

		subsystem = (RaidSubsystem) this.getElement();

		if (subsystem == null) {
			// An error has occured. Invoke the EventTraceObject here.
			EventTraceObject.getInstance().trace("Error getting RAID subsystem");
			return;
		}
		// Compose the pool spares dialog,
		RBundle bundle = StorageUIResources.getBundle();
		String dialogTitle = new String(bundle.getString("manageSparePool.title")
				+ " " + subsystem.getDisplayString());

		ManageSparesDialog msd = new ManageSparesDialog((JFrame) ViewManager
				.getActiveWindow(), dialogTitle);

		// Display the pool spares of the selected RAID subsystem.
		msd.setInstances(subsystem, null);
		// The fixed size is set after pack so it overrides the packed size.
		msd.pack();
		msd.setSize(600, 325);
		msd.setVisible(true);
	}


	public CmdSet getInitialCmdSet() {

		CmdSet cmdSet = super.getInitialCmdSet();

		// Delete is offered for selected containers through getParentCmdList, not on the subsystem
		// node itself.
		cmdSet.remove("cmdDelete");

		return cmdSet;
	}

	/**
	 * @return pairs of command name and the facet class it applies to
	 */
	protected List getParentCmdList() {
		// Each entry pairs a command name with the facet class it applies to when that facet is
		// selected under this subsystem.
		List parentCmdList = new ArrayList();

		// CreateArray and CreateArrayWizard are paired with DiskUnitNodeFacet,
		// Delete with ContainerNodeFacet
		parentCmdList.add(new Object[] {
				"cmdCreateArray",
				(diskUnitNodeFacetClass != null) ? diskUnitNodeFacetClass
						: (diskUnitNodeFacetClass = loadClass(
								"com.welralin.anyware.storage.ui.DiskUnitNodeFacet")) });
		parentCmdList.add(new Object[] {
				"cmdCreateArrayWizard",
				(diskUnitNodeFacetClass != null) ? diskUnitNodeFacetClass
						: (diskUnitNodeFacetClass = loadClass(
								"com.welralin.anyware.storage.ui.DiskUnitNodeFacet")) });
		parentCmdList.add(new Object[] {
				"cmdDelete",
				(containerNodeFacetClass != null) ? containerNodeFacetClass
						: (containerNodeFacetClass = loadClass(
								"com.welralin.anyware.storage.ui.ContainerNodeFacet")) });

		return parentCmdList;
	}

	/**
	 * Given a disk unit, get the RAID subsystem to which it belongs.
	 * 
	 * @param hd the disk unit
	 * @return the RAID subsystem, or null if none is found
	 */
	public RaidSubsystem getRaidSubsystem(HardDiskUnit hd) {

		// The device interface is found among the connections of the disk's bus.
		IdentitySet connections = ((Device) hd).getConnection().getBus()
				.getConnections();

		DeviceInterface deviceInterface = null;
		Device d = null;
		Connection c = null;

		// Find the device and get it's subsystem.
		for (Iterator iterator = connections.iterator(); iterator.hasNext();) {
			c = (Connection) iterator.next();
			d = c.getDevice();
			if (d instanceof DeviceInterface) {
				deviceInterface = (DeviceInterface) d;
				break;
			}
		}

		if (deviceInterface == null) {
			EventTraceObject.getInstance().trace(
					"Could not find device interface for this unit");
			return null;
		}
		Subsystem s = deviceInterface.getSubsystem();

		if (!(s instanceof RaidSubsystem)) {
			return null;
		}

		return (RaidSubsystem) s;
	}

	public List getSubelements(Class anAssocType) {

		RaidSubsystem raidSubsystem = (RaidSubsystem) this.getElement();

		// Compares by identity against the loaded class objects. Unmatched association types fall
		// through to the superclass.
		if (anAssocType == (containerNodeFacetClass != null ? containerNodeFacetClass
				: (containerNodeFacetClass = loadClass("com.welralin.anyware.storage.ui.ContainerNodeFacet")))) {
			return Utilities
					.identitySetToList(raidSubsystem.getContainers());

		} else if (anAssocType == (spareAssociationClass != null ? spareAssociationClass
				: (spareAssociationClass = loadClass("com.welralin.anyware.storage.ui.SpareAssociation")))) {
			return Utilities
					.identitySetToList(raidSubsystem.getPoolSpares());
		} else {
			return super.getSubelements(anAssocType);
		}

	}

	public static void initDescriptor(FacetDescriptor facetDescriptor) {
		facetDescriptor
				.addAssociation(
						(containerNodeFacetClass != null) ? containerNodeFacetClass
								: (containerNodeFacetClass = loadClass("com.welralin.anyware.storage.ui.ContainerNodeFacet")));

		facetDescriptor.addSecondaryAssociation(
				(spareAssociationClass != null ? spareAssociationClass
						: (spareAssociationClass = loadClass("com.welralin.anyware.storage.ui.SpareAssociation"))),
				"spare");

		// The parameter is reused here. From this point, associations are added to the
		// SystemNodeFacet descriptor, not to this facet's descriptor.
		facetDescriptor = FacetRegistry
				.getFacetDescriptor((systemNodeFacetClass != null) ? systemNodeFacetClass
						: (systemNodeFacetClass = loadClass("com.welralin.anyware.core.ui.SystemNodeFacet")));

		// Containers appear under a system node by way of NodeNodeFacet, under the "systemArray"
		// association name.
		facetDescriptor
				.addAssociation(
						(containerNodeFacetClass != null) ? containerNodeFacetClass
								: (containerNodeFacetClass = loadClass("com.welralin.anyware.storage.ui.ContainerNodeFacet")),
						(nodeNodeFacetClass != null) ? nodeNodeFacetClass
								: (nodeNodeFacetClass = loadClass("com.welralin.anyware.core.ui.NodeNodeFacet")),
						"systemArray");

		// Next, the NodeNodeFacet descriptor is updated, reaching containers through
		// SubsystemNodeFacet.
		facetDescriptor = FacetRegistry
				.getFacetDescriptor((nodeNodeFacetClass != null) ? nodeNodeFacetClass
						: (nodeNodeFacetClass = loadClass("com.welralin.anyware.core.ui.NodeNodeFacet")));

		facetDescriptor
				.addAssociation(
						(containerNodeFacetClass != null) ? containerNodeFacetClass
								: (containerNodeFacetClass = loadClass("com.welralin.anyware.storage.ui.ContainerNodeFacet")),
						(subsystemNodeFacetClass != null) ? subsystemNodeFacetClass
								: (subsystemNodeFacetClass = loadClass("com.welralin.anyware.core.ui.SubsystemNodeFacet")));

		// Get the facet event adapter for setting up event handlers.
		FacetEventAdapter eventAdapter = FacetEventAdapter.getInstance();

		// For RAID subsystem association changes.
		eventAdapter.addAssociationChangedHandler(
				(raidSubsystemClass != null) ? raidSubsystemClass
						: (raidSubsystemClass = loadClass("com.welralin.anyware.storage.RaidSubsystem")),
				new RaidSubsystemAssocChangeEventHandler());

	}
}
