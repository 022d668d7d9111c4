/*
 * Reuses the advanced create-array dialog to reconfigure an existing array. The constructor
 * relabels the build button and swaps inherited listeners for inner classes that act on the stored
 * array. setInstances loads that array: a read-only name, the current size, RAID type and stripe
 * size combos, and the assigned and available disk lists, then refreshes. Each refresh goes
 * through adjustUI, which hands the stored arrayInstance to the parent whatever it is given.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.DiskDescriptor;
import com.welralin.anyware.storage.HardDiskUnit;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.StripeSet;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.utilities.AbstractCollection;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

public class AdvancedReconfigureArrayDialog extends AdvancedCreateArrayDialog
{
	/**
	 * Array being reconfigured; null until setInstances runs, and every listener here and adjustUI
	 * read it.
	 */
	protected Container arrayInstance = null;
	protected AdvancedReconfigStickySettings stickySettings = null;

	public static String RECONFIGURE_ARRAY_HELP_TOPIC = "reconfiguring_an_array";

	public AdvancedReconfigureArrayDialog(JFrame        parentWin,
		                                  String        title,
		                                  RaidSubsystemNodeFacet   aSubsystemFacet,
		                                  RaidSubsystem aInstance)
	{
		super(parentWin, title, aSubsystemFacet, aInstance);
		buildButton.setText(bundle.getString("reconfigure.button"));
		// The bundle entry must be a Character or this cast throws.
		buildButton.setMnemonic(((Character)
		    bundle.getObject("reconfigure.button.accel")).charValue());
		buildButton.setToolTipText(bundle.getString("reconfigure.button.tooltip"));
		// The inherited listener is removed first so a press runs only the reconfigure path, which
		// passes arrayInstance to buildButtonPressed.
		buildButton.removeActionListener(buildButtonListener);
		buildButton.addActionListener(new ReconfigureButtonListener());
		// The replacement listener indexes supportedRaidTypes, which setInstances fills to match
		// the combo items.
		arrayTypesCombo.removeItemListener(arrayTypesComboListener);
		arrayTypesCombo.addItemListener(new ReconfigArrayTypesComboListener());
		// The same-size radio and the custom-size field only get refresh listeners when the
		// subsystem supports custom sizes.
		if (aInstance.isCustomSizeCapable()) {
			sameSizeRadio.addItemListener(new SameSizeItemListener());
			((JTextField) customSizeField).removeActionListener(customSizeFieldListener);
			((JTextField) customSizeField).addActionListener(new ReconfigureCustomSizeListener());
		} // if
		setDefaultsButton.setEnabled(false);
		setDefaultsButton.setVisible(false);
		Help help = Help.getInstance();
		help.setHelpLink(helpButton, RECONFIGURE_ARRAY_HELP_TOPIC);
		help.setHelpKeyLink(getRootPane(), RECONFIGURE_ARRAY_HELP_TOPIC);

		stickySettings = AdvancedReconfigStickySettings.getStickySettings();
	}

	/**
	 * The argument is ignored and arrayInstance is passed instead, so callers such as the
	 * type-combo listener may pass null.
	 */
	public void adjustUI(Container ai)
	{
		super.adjustUI(arrayInstance);
	} // void adjustUI(Container ai)

	public void setInstances(final RaidSubsystem ssi, Container ai)
	{
		arrayInstance = ai;
		diskSelectionPanel.setArrayInstance(arrayInstance);
		diskSelectionPanel.setEnableRemoveState(ssi.isReconfigureCapable());
		arrayNameField.setText(((NamedObject) arrayInstance).getName()); // name
		((JTextComponent) arrayNameField).setEnabled(false);
		((JComponent)arrayNameField).setBackground(UIManager.getColor("Label.background"));
		((JTextField)arrayNameField).setFont(UIManager.getFont("Label.font"));
		long arraySizeInBytes = ((StorageSpace) ai).getSize();
		// current size
		currentSizeLabel.setText(StorageSpace.spaceToString(arraySizeInBytes));

		initializeControls();

		// -1 means no extended type, so the plain geometry type is used.
		int currentRaidType = ai.getExtendedGeometryType();
		if (currentRaidType == -1)
			currentRaidType = ai.getGeometryType();

		// Only a reconfigure-capable subsystem offers other types; otherwise the list holds just
		// the current type and the combo is locked.
		if (ssi.isReconfigureCapable())
		{
			supportedRaidTypes = ssi.getSupportedRaidTypes(arrayInstance);
			arrayTypesCombo.setEnabled(true);
		} // if
		else {
			supportedRaidTypes = new int[1];
			supportedRaidTypes[0] = currentRaidType;
			arrayTypesCombo.setEnabled(false);
		} // else

		arrayTypesCombo.removeAllItems();
		int currentIndex = 0;
		// The current type is wrapped in ** and preselected, e.g. supported types 0, 1, 5 with
		// current 1 give items 0, **1**, 5 and index 1; if the current type is absent, index 0 is
		// selected.
		for(int index=0;index<supportedRaidTypes.length;index++)
		{
			String arrayTypeString;
			if (currentRaidType == supportedRaidTypes[index])
			{
				arrayTypeString =
					new StringBuffer("**").
					append(Container.getTypeString(supportedRaidTypes[index])).
					append("**").toString();
				currentIndex = index;
			}
			else
				arrayTypeString =
					Container.getTypeString(supportedRaidTypes[index]);
			arrayTypesCombo.addItem(arrayTypeString);
		}
		arrayTypesCombo.setSelectedIndex(currentIndex);

		if (stripeSizeCombo != null)
			setSupportedStripeSizes();

		// create a list of drive cells ready to feed to dnd
		final IdentitySet assignedDisks = ai.getDisks();
		// Assigned disks fill the assigned list and are dropped from the available descriptors;
		// contains and remove rely on DiskDescriptor equality.
		Sequence availableDiskDescriptors = findDiskDescriptors(ssi);
		Sequence assignedDCIs = new Sequence();
		for(Iterator drive = assignedDisks.iterator(); drive.hasNext();)
		{
			final DiskDescriptor dd =
				new DiskDescriptor((HardDiskUnit) drive.next());
			assignedDCIs.add(new DriveCellInformation(dd, 4));
			if (availableDiskDescriptors.contains(dd))
			{
				// remove the disk from the list of available disks
				availableDiskDescriptors.remove(dd);
			}
		}
		diskSelectionPanel.setAssignedList(assignedDCIs);

		Sequence availableDCIs = new Sequence();
		for(Iterator iter = availableDiskDescriptors.iterator(); iter.hasNext();)
		{
			final DiskDescriptor dd = (DiskDescriptor) iter.next();

			HardDiskUnit disk = dd.getDisk();

			// A remaining disk is offered only if it is available for arrays or uninitialized, and
			// has no tasks.
			if (((disk.isAvailableForArray()) // good disk
				|| (!disk.isInitialized())) // needs init
			  && (((AbstractCollection) ((LogicalElement)disk).getTasks()).isEmpty())) // no disk activity
			{
				DriveCellInformation dci =
					DriveCellInformation.descriptorToDCI(dd);
	            availableDCIs.add(dci);
			} // if
		} // for
		diskSelectionPanel.setAvailableList(availableDCIs);

		adjustUI(ai); //default settings
	}

	private void setSupportedStripeSizes()
	{
		// Stars and selects the array's current stripe size, shows 0 as the default text, and
		// leaves no selection (index -1) when nothing matches.
		int selectedIndex = -1;
		String sizeInKB;
		int[] supportedStripeSizes = subsysInstance.getSupportedStripeSizes();
	    StripeSet stripeSet = arrayInstance.getStripeSet();
	    int currentStripeSize = -1;

		// The cast binds before the division, so the result is truncated: 64000 gives 64, 65536
		// gives 65; with no stripe set it stays -1.
		if (stripeSet != null)
	      currentStripeSize = (int) stripeSet.getStripeSize() / 1000;

		for(int index=0;index<supportedStripeSizes.length;index++)
		{
			// The match test comes before the zero test, so a current size of 0 is starred rather
			// than shown as the default text.
			if (supportedStripeSizes[index] == currentStripeSize)
			{
				sizeInKB = new String(new StringBuffer("*** ").
					append(supportedStripeSizes[index]).append(" ").
					append(bundle.getString("kbytes.text")).append(" ***").toString());
				selectedIndex = index;
			} // if
			else if (supportedStripeSizes[index] == 0)
				sizeInKB = new String(bundle.getString("default.text"));
			else
				sizeInKB = new String(new StringBuffer(
		          String.valueOf(supportedStripeSizes[index])).
		          append(" ").append(bundle.getString("kbytes.text")).toString());
			stripeSizeCombo.addItem(sizeInKB);
		} // for

		stripeSizeCombo.setSelectedIndex(selectedIndex);
	}

    class ReconfigureButtonListener implements ActionListener
    {
		public void actionPerformed(ActionEvent e)
		{
			buildButtonPressed(arrayInstance);
		}
	}

	/**
	 * A JTextField fires its action on Enter, which refreshes the UI for the stored array.
	 */
	class ReconfigureCustomSizeListener implements ActionListener
	{
	    public void actionPerformed(ActionEvent e)
	    {
			adjustUI(arrayInstance);
		}
	}

    /**
     * There is no state check, so both selecting and deselecting the radio refresh.
     */
    class SameSizeItemListener implements ItemListener
    {
		public void itemStateChanged(final ItemEvent e)
		{
	       adjustUI(arrayInstance);
	    }
	}

    class ReconfigArrayTypesComboListener implements ItemListener
    {
		public void itemStateChanged(final ItemEvent e)
		{
			final int index = arrayTypesCombo.getSelectedIndex();

			// -1 means no selection, as when the combo is empty.
			if ( index != -1)
			{
				arrayType = supportedRaidTypes[index];
				diskSelectionPanel.setArrayType(arrayType);
				if (stripeSizeCombo != null)
				{
					// stripe size only applies to these array types
					if ((arrayType == 0)
						|| (arrayType == 4)
						|| (arrayType == 5))
					{
						stripeSizeCombo.setEnabled(true);
					}
					else
						stripeSizeCombo.setEnabled(false);
				}
			} // if

			// Runs even with no selection; the overridden adjustUI swaps the null for
			// arrayInstance.
			adjustUI(null);
		}
	}

}
