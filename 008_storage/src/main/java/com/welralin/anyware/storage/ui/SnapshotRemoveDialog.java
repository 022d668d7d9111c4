/*
 * Asks the user to confirm removing the snapshot of a storage array, and then removes it. The
 * constructor builds an upper panel with the archive-bits explanation and its checkbox. It also
 * builds a lower panel with the removal warning and the Remove, Cancel and Help buttons.
 * setInstances supplies the array that the Remove listener acts on. Remove calls removeSnapshot,
 * offers one retry through a confirmation box if that call does not succeed, reports any final
 * failure and disposes the dialog, while Cancel only disposes it; dispose detaches both button
 * listeners after closing the window.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.ButtonLayout;
import com.welralin.anyware.common.ui.af.component.CommonResourceBase;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.MultiLineLabel;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * SnapshotRemoveDialog.java
 */

public class SnapshotRemoveDialog extends JDialog {


	protected RBundle bundle = null;
	protected ImageResourceManager images = ImageResourceManager.getInstance();
	protected JFrame myParent;
	protected String myTitle;
	/**
	 * Set true in the constructor; the Remove and Cancel handlers set it false after disposing the
	 * dialog, except when the retry prompt is declined.
	 */
	protected boolean dialogActive;
	protected JButton okButton = null;
	protected JButton cancelButton = null;
	protected JButton helpButton = null;
	/**
	 * Kept in fields so dispose can detach the exact listener instances that were added to the
	 * buttons.
	 */
	protected ActionListener okButtonListener = null;
	protected ActionListener cancelButtonListener = null;
	protected MultiLineLabel snapshotInfoLabel = null;
	protected JCheckBox updateArchiveBitsCheck = null;
	protected JCheckBox deleteAnywayCheck = null;
	/**
	 * Target of the removal; it must be set through setInstances before Remove is pressed, because
	 * the Remove listener dereferences it and also casts it to StorageSpace for the prompt text.
	 */
	protected Container arrayInstance = null;
	protected RaidSubsystem subsystemInstance = null;

	/**
	 * Help topic shared by the Help button and the help key link on the dialog's root pane.
	 */
	private static final String SNAPSHOT_HELP_TOPIC  = "Removing_a_Snapshot_Array";	



    /**
     * The Constructor.
	 *  
     * @param parentWin Parent Frame
     * @param title Dialog title
     */

	public SnapshotRemoveDialog(JFrame parentWin, String title) {
		super(parentWin, title);
		myTitle = title;
		myParent = parentWin;
		dialogActive = true;

		// initialize resource bundle
		bundle = new RBundle(SnapshotBackupDialog.class, "StorageRB");

		// layout panel
		JPanel pane = (JPanel) getContentPane();

		// Outer padding of 8 pixels on top and 10 on the other sides, with 3-pixel gaps between
		// the two panels.
		pane.setBorder(new EmptyBorder(8, 10, 10, 10));
		pane.setLayout(new BorderLayout(3, 3));
		// Both panels must be built before the help links are set, because createSouthPanel is
		// what creates helpButton; calling setHelpLink earlier would pass null.
		JPanel northPanel = createNorthPanel();
		pane.add(northPanel, BorderLayout.NORTH);
		pane.add(createSouthPanel(), BorderLayout.SOUTH);

		// Add help link
		Help help = Help.getInstance();
		help.setHelpLink(helpButton, SNAPSHOT_HELP_TOPIC);
		help.setHelpKeyLink(getRootPane(), SNAPSHOT_HELP_TOPIC);

		// pack fixes the dialog's size first, so setLocationRelativeTo can center that final size
		// over the parent.
		pack();
		setLocationRelativeTo(parentWin);
	}

    /**
     * Creates the north panel contents for this dialog
     */

	private JPanel createNorthPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout(3, 3));

		CompoundBorder cp =
			new CompoundBorder(
				new EmptyBorder(0, 0, 0, 0),
				new TitledBorder(bundle.getString("archiveInfo.title")));

		panel.setBorder(new TitledBorder(bundle.getString("archiveInfo.title")));

		// The explanation comes from four consecutive bundle entries joined with no separator, so
		// any spacing or line breaks must be inside the entries themselves.
		StringBuffer labelText =
			new StringBuffer(bundle.getString("updateArchiveBits.text"));

		labelText.append(bundle.getString("updateArchiveBits2.text"));
		labelText.append(bundle.getString("updateArchiveBits3.text"));
		labelText.append(bundle.getString("updateArchiveBits4.text"));

		snapshotInfoLabel = new MultiLineLabel(labelText.toString());

		panel.add(snapshotInfoLabel, BorderLayout.NORTH);

		updateArchiveBitsCheck = new JCheckBox(bundle.getString("archiveBits.checkbox"));
		updateArchiveBitsCheck.setFont(UIConstants.PROPERTY_LABEL_FONT);
		updateArchiveBitsCheck.setForeground(UIConstants.PROPERTY_LABEL_COLOR);
		// Each accel entry must hold a Character object; a String there would throw
		// ClassCastException while the dialog is being built.
		updateArchiveBitsCheck.setMnemonic(((Character) bundle.getObject("archiveBits.checkbox.accel")).charValue());
		updateArchiveBitsCheck.setToolTipText(bundle.getString("archiveBits.checkbox.tooltip"));

		panel.add(updateArchiveBitsCheck, BorderLayout.CENTER);

		return panel;
	}

    /**
     * Creates the south panel contents for this dialog
     */

	private JPanel createSouthPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout(3, 3));

		// The warning is joined from two bundle entries in the same way as the archive text.
		StringBuffer labelText =
			new StringBuffer(bundle.getString("deleteSnapshot.text"));

		labelText.append(bundle.getString("deleteSnapshot2.text"));

		MultiLineLabel label = new MultiLineLabel(labelText.toString());
		panel.add(label, BorderLayout.NORTH);

		JPanel buttonPanel = new JPanel();
		// The buttons are added with the "Right" constraint in Remove, Cancel, Help order.
		buttonPanel.setLayout(new ButtonLayout(5));

		okButton = new JButton(bundle.getString("removeSnapshot.button"));
		okButton.setMnemonic(
			((Character) bundle.getObject("removeSnapshot.button.accel")).charValue());
		okButton.setIcon(
			images.getIcon(
				SnapshotRemoveDialog.class,
				IconSpec.getCmdIconName("Snapshot", IconSpec.MEDIUM)));
		okButton.setToolTipText(bundle.getString("removeSnapshot.button.tooltip"));
        okButtonListener = new OkButtonActionListener();
        okButton.addActionListener(okButtonListener);

        cancelButton = new JButton(bundle.getString("cancel.button"));
		cancelButton.setMnemonic(
			((Character) bundle.getObject("cancel.button.accel")).charValue());

		cancelButton.setIcon(
			images.getIcon(
				CommonResourceBase.class,
				IconSpec.getCmdIconName("Cancel", IconSpec.MEDIUM)));

		cancelButton.setToolTipText(bundle.getString("cancel.button.tooltip"));
        cancelButtonListener = new CancelButtonActionListener();
		cancelButton.addActionListener(cancelButtonListener);

		// No action listener is added here; the constructor hands this button to Help.setHelpLink.
		helpButton = new JButton(bundle.getString("help.button"));
		helpButton.setMnemonic(
		((Character) bundle.getObject("help.button.accel")).charValue());

		helpButton.setIcon(
			images.getIcon(
				CommonResourceBase.class,
				IconSpec.getCmdIconName("Help", IconSpec.MEDIUM)));

		helpButton.setToolTipText(bundle.getString("help.button.tooltip"));

		buttonPanel.add(okButton, "Right");
		buttonPanel.add(cancelButton, "Right");
		buttonPanel.add(helpButton, "Right");

		panel.add(buttonPanel, BorderLayout.SOUTH);
		return panel;
	}
    /**
     * The window is closed through the superclass first, and the listeners are dropped afterwards.
     * The Remove path can reach this twice, once before the retry prompt and once at the end; on
     * the second pass both listener fields are already null.
     */
    public void dispose() {
        super.dispose();
        this.okButton.removeActionListener(okButtonListener);
        this.cancelButton.removeActionListener(cancelButtonListener);
        okButtonListener = null;
        cancelButtonListener = null;
    }

    /**
     * Supplies the array whose snapshot is removed; call it before the Remove button can be
     * pressed.
     */
    public void setInstances(Container aInstance, RaidSubsystem rInstance) {
	        this.arrayInstance = aInstance;
	        this.subsystemInstance = rInstance;
	    }

    /**
     * The removal runs inside the event handler, and the wait cursor is shown only for the
     * duration of each removeSnapshot call.
     */
    private class OkButtonActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            Cursor oldCursor = SnapshotRemoveDialog.this.getCursor();
            SnapshotRemoveDialog.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            // The checkbox is read once and reused for the retry, so both calls use the same
            // archive-bit choice.
            boolean updateArchiveBits = SnapshotRemoveDialog.this.updateArchiveBitsCheck.isSelected();
            // The first attempt passes false as the first argument. Any status other than
            // STS_SUCCESS, whatever its cause, leads to the retry prompt below.
            Status snapshotStatus = SnapshotRemoveDialog.this.arrayInstance.removeSnapshot(false, updateArchiveBits);
            SnapshotRemoveDialog.this.setCursor(oldCursor);
            if (snapshotStatus.getPrimaryStatus() != Status.STS_SUCCESS) {
	
                // if snapshot removal failed because the snapshot is in use, prompt to
                //    continue anyway.
                SnapshotRemoveDialog.this.dispose();
		        StringBuffer buff = new StringBuffer();
		        buff.append(SnapshotRemoveDialog.this.bundle.getString("snapshotDialogFailed.txt"));
		        buff.append(SnapshotRemoveDialog.this.bundle.getString("snapshotInUseMessage.txt"));		        
		        buff.append(SnapshotRemoveDialog.this.bundle.getString("snapshotDialogContinue.txt"));
				// The array's display string fills any {0} placeholder in the combined message
				// through MessageFormat; the cast requires the Container to also be a
				// StorageSpace.
				String[] tokens = {((StorageSpace) SnapshotRemoveDialog.this.arrayInstance).getDisplayString()};
                int answer = MessageBoxPlus.showConfirmationDialog(((JFrame) ViewManager.getActiveWindow()),
                			java.text.MessageFormat.format(buff.toString(), tokens), 
							SnapshotRemoveDialog.this.bundle.getString("delArrayError.err"));
	            // Any answer other than YES_OPTION returns here, with no second attempt and no
	            // error message.
	            if (answer != JOptionPane.YES_OPTION) {
	                return;
	            }                
 
                // otherwise continue on with deleting snapshot despite the error returned
                SnapshotRemoveDialog.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                // The second attempt repeats the call with true as the first argument, and its
                // status replaces the first one for the check below.
                snapshotStatus = SnapshotRemoveDialog.this.arrayInstance.removeSnapshot(true, updateArchiveBits);
                SnapshotRemoveDialog.this.setCursor(oldCursor);
            }
            // Reached after a successful first call or after an accepted retry; only a failing
            // final status is reported.
            if (snapshotStatus.getPrimaryStatus() != Status.STS_SUCCESS) {
                // removal failed for some reason, display why
                String errorString = snapshotStatus.getPluginDisplayString();
                // Falls back to the generic bundle text when the status carries no plugin display
                // string.
                if (errorString == null) {
                    errorString = bundle.getString("snapshotRemoveError.text");
                }
                MessageBoxPlus.showMessageDialog(myParent, errorString,
                    bundle.getString("error.text"), JOptionPane.ERROR_MESSAGE);
            }
            // On the success path this is the only dispose; on the retry path it repeats the
            // earlier one.
            SnapshotRemoveDialog.this.dispose();
            SnapshotRemoveDialog.this.dialogActive = false;
    
        }

	}
    /**
     * Cancel closes the dialog without touching the array.
     */
    class CancelButtonActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            SnapshotRemoveDialog.this.dispose();
            SnapshotRemoveDialog.this.dialogActive = false;
        }
    }    
}
