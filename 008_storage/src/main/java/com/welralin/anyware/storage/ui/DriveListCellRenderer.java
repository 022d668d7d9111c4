/*
 * Draws each entry of a disk list as a label showing the disk name, its free space, the
 * "free.text" resource, and the manufacturer and model of its physical drive, plus the icon stored
 * in its DriveCellInformation. Callers set arrayType and arrayInstance beforehand to choose how
 * free space is measured, and allowingSelection decides whether selected rows get the selection
 * icon and colours. A single label is reconfigured and returned for every cell.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.DiskDescriptor;
import com.welralin.anyware.storage.HardDiskUnit;
import com.welralin.anyware.storage.PhysicalDiskDrive;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PhysicalElement;

import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

class DriveListCellRenderer extends JLabel implements ListCellRenderer{

	/**
	 * Compared only against DriveCellInformation.REMOVEDFROMARRAY; any other value selects the
	 * max-free-space query.
	 */
	int arrayType = 0;
	/**
	 * When null, free space is measured across the whole disk; otherwise the array is passed to
	 * the free-space query.
	 */
	Container arrayInstance = null;
	RBundle bundle = null;
	boolean allowingSelection = true;

	DriveListCellRenderer() {
		// Without this the JLabel would not paint its background, so the selection colours would
		// not show.
		setOpaque(true);
        bundle = new RBundle(DriveListCellRenderer.class, "StorageRB");
	}

	public Container getArrayInstance() {
		return arrayInstance;
	}

	public int getArrayType() {
		return arrayType;
	}

	public Component getListCellRendererComponent(JList list,
						Object value,
						int index,
						boolean isSelected,
						boolean cellHasFocus) {

        ImageResourceManager images = ImageResourceManager.getInstance();

        // We'll need the disk info to build the string
        DiskDescriptor diskDesc = ((DriveCellInformation)value).getDiskDescriptor();

        HardDiskUnit hdu = diskDesc.getDisk();
        long diskSpace = 0;
        // For the removed-from-array case the total free space is shown; all other types show the
        // max free space.
        if (arrayType == DriveCellInformation.REMOVEDFROMARRAY) {
            if (arrayInstance == null) {
                diskSpace = hdu.getTotalFreeSpace();
            } else {
                diskSpace = hdu.getTotalFreeSpace(arrayInstance);
            }
        } else {
            if (arrayInstance == null) {
                diskSpace = hdu.getMaxFreeSpace();
            } else {
                diskSpace = hdu.getMaxFreeSpace(arrayInstance);
            }
        }

		// The cast throws if the physical facet is not a PhysicalDiskDrive.
		PhysicalDiskDrive physDisk =
					(PhysicalDiskDrive)((ManagedSystemElement)hdu).getPhysicalFacet();
		// Produces text like "(name)  <space> <free.text> <manufacturer><model>", with two spaces
		// after the closing bracket and no separator between manufacturer and model.
		setText( new StringBuffer("(").append(((NamedObject)hdu).getName()).append(") ")
									  .append(" ")
									  .append(StorageSpace.spaceToString(diskSpace))
									  .append(" ")
									  .append(bundle.getString("free.text"))
                                      .append(" ")
									  .append(((PhysicalElement)physDisk).getManufacturer())
									  .append(((PhysicalElement)physDisk).getModel())
									  .toString());

		setFont(new Font("Dialog", Font.PLAIN, 11));
		// With selection disabled, a selected row is drawn like an unselected one.
		if ( isSelected && allowingSelection) {
			String imageName = ((DriveCellInformation)value).getSelectedIconString();
            ImageIcon icon = images.getIcon(DriveListCellRenderer.class, imageName);
            setIcon(icon);
			setBackground(UIManager.getColor("List.selectionBackground"));
			setForeground(UIManager.getColor("List.selectionForeground"));
        } else {
			String imageName = ((DriveCellInformation)value).getNotSelectedIconString();
            ImageIcon icon = images.getIcon(DriveListCellRenderer.class, imageName);
            setIcon(icon);
			setBackground(UIManager.getColor("List.background"));
			setForeground(UIManager.getColor("List.foreground"));
        }

		// Swing paints this label immediately, so the same instance can be reused for the next
		// cell.
		return this;
	}

	public boolean isAllowingSelection() {
		return allowingSelection;
	}

	public void setAllowingSelection(boolean selection) {
		allowingSelection = selection;
	}

	public void setArrayInstance(Container ai) {
		arrayInstance = ai;
	}

	public void setArrayType(int type) {
		arrayType = type;
	}

}
