/*
 * Builds and shows a non-modal confirmation dialog for deleting a storage container, and runs the
 * deletion when the user agrees. The constructor builds the warning text by filling a bundle
 * message template from the container's kind, its OS partitions' file systems and its subelements,
 * then lays out yes, no and help buttons. The yes listener first tries a plain delete; on failure
 * it asks whether to go on, and retries with the boolean argument set to true.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.UIToolkit;
import com.welralin.anyware.common.ui.af.component.ButtonLayout;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.anyware.dptpm.DPTContainer;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.FileSystem;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.utilities.AbstractCollection;
import com.solvino.coordinator.utilities.IdentitySet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * Dialog gets popup when delete a container
 */
public class ContainerDeleteDialog extends JDialog {

  // resource bundle
  protected static RBundle bundle = null;
  protected JButton okButton;
  protected JButton cancelButton;
  protected JButton helpButton;
  Icon okIcon, cancelIcon, applyIcon;
  /**
   * Set once in the constructor and read later by the yes listener, which runs after the
   * constructor has returned.
   */
  private Container container = null;
  private JTextArea deleteLabel = null;
  private JCheckBox unconditionalCheckBox = null;
  private JPanel buttonPanel = null;

  /**The help context id for delete dialog */
  private static String DELETE_ARRAY_HELP_TOPIC = "deleting_arrays";

  static {
    // Loaded once per class, before any constructor runs, because the super call already reads the
    // title from it.
    bundle = new RBundle(ContainerDeleteDialog.class, "StorageRB");
  }

  /**
   * The dialog is non-modal (false in the super call), so this constructor returns as soon as the
   * dialog is shown at the end; any deletion happens later in a button listener.
   */
  public ContainerDeleteDialog(Frame aParentWin, Container container) {
    // geometry type 7 is a volume
    super(aParentWin, bundle.getString(container.getGeometryType() == 7 ? "deleteDialog.Vtitle" : "deleteDialog.title" ), false);
    setResizable(false);
    setVisible(false);
    // Must run before the buttons are created below, since they take okIcon and cancelIcon.
    loadIcons();
    this.container = container;
    setLocationRelativeTo(aParentWin);
    JPanel contentPane = (JPanel) getContentPane();
    contentPane.setLayout(new BorderLayout());
    contentPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    JPanel labelPanel = new JPanel();

    //initialize all the elements of the message template:
    //{0} reboot message, {1} file system warning, {2} delete message,
    //{3} container display string, {4} container type string

    String rebootMsg = "";
    String deleteMsg = "";
    String hasFileSystemMsg = "";

    String contDisplayString = "";
    String contTypeString = "";

    String contDelMsgTemplate = bundle.getString("contDelMsgTemplate.text");

    // The reboot part is filled only for this container subclass; for any other kind, {0} stays
    // empty.
    if (container instanceof DPTContainer) {
      rebootMsg = bundle.getString("aryDeleteRebootMsg.text");
    }

    // Partitions are cast to FileSystem one by one. If any has a nonzero file system type, the
    // warning is set once and the loop stops, so several file systems still give only one warning.
    IdentitySet partitions = ((StorageSpace) container).getOsPartitions();

    //Check to see if there are any existing file systems on the partitions
    //If any of them has a valid file system , then we display a warning

    int geometryType = container.getGeometryType();

    for (Iterator osPartIt = partitions.iterator(); osPartIt.hasNext();) {
      FileSystem fs = (FileSystem) osPartIt.next();
      if (fs.getFileSystemType() != 0) {
        hasFileSystemMsg = bundle.getString(geometryType == 7 ? "deleteDialog.VfileSys" : "deleteDialog.fileSys");
        break;
      }
    }

    deleteMsg = bundle.getString(geometryType == 7 ? "deleteDialog.Vlabel" : "deleteDialog.label");

    contDisplayString = ((StorageSpace) container).getDisplayString();

    // The type suffix is built only when the geometry type is not 7; otherwise {4} stays empty.
    if (geometryType != 7) {
      // Only the first subelement is checked. If it is itself a Container, the extended geometry
      // type is used for the type string, else the plain geometry type.
      StorageSpace space = (StorageSpace) ((AbstractCollection) ((ManagedSystemElement) (container)).getSubelements()).first();
      int raidLevel;
      if (space instanceof Container) {
        raidLevel = container.getExtendedGeometryType();
      }
      else {
        raidLevel = container.getGeometryType();
      }
      // The result is, for example, " -- " followed by the type string, appended after the display
      // string in the template.
      contTypeString = new StringBuffer(" -- ").append(Container.getTypeString(raidLevel)).toString();
    }

    //Create the strings
    Object[] objArgs = new Object[] {rebootMsg , hasFileSystemMsg, deleteMsg, contDisplayString, contTypeString};
    // Any part left as an empty string simply drops out of the formatted text.
    String warning = MessageFormat.format(contDelMsgTemplate, objArgs);
    deleteLabel = new JTextArea(warning);

    deleteLabel.setEditable(false);
    deleteLabel.setLineWrap(true);
    deleteLabel.setWrapStyleWord(true);
    deleteLabel.setColumns(30);
    // getLineCount counts the text's line breaks, not the wrapped lines, so the extra row only
    // adds some room.
    deleteLabel.setRows(deleteLabel.getLineCount() + 1);
    deleteLabel.setForeground(Color.black);
    deleteLabel.setOpaque(false);
    deleteLabel.setBorder(new EmptyBorder(10, 10, 10, 10));
    deleteLabel.setFont(UIConstants.MESSAGE_BOX_FONT);

    labelPanel.add(deleteLabel);
    contentPane.add(labelPanel, BorderLayout.NORTH);

    //Create buttons
    okButton = new JButton(bundle.getString("yes.button"),okIcon);
    okButton.setMnemonic(bundle.getChar("yes.button.accel"));
    cancelButton = new JButton(bundle.getString("no.button"),cancelIcon);
    cancelButton.setMnemonic(bundle.getChar("no.button.accel"));
    // With "no" as the default button, pressing Enter closes the dialog without deleting.
    getRootPane().setDefaultButton(cancelButton);

    // Help button
    helpButton = new JButton(bundle.getString("help.button"));
    Help help = Help.getInstance();
    // The same help topic is bound to the button and to the root pane's help key.
    help.setHelpLink(helpButton, DELETE_ARRAY_HELP_TOPIC);

    //Set help key for this dialog to context sensitive help
    help.setHelpKeyLink(getRootPane(),DELETE_ARRAY_HELP_TOPIC);

    buttonPanel = new JPanel();
    buttonPanel.setLayout(new ButtonLayout(5));
    buttonPanel.add(okButton, "Right");
    buttonPanel.add(cancelButton, "Right");
    buttonPanel.add(helpButton, "Right");

    contentPane.add(buttonPanel, BorderLayout.SOUTH);

    cancelButton.addActionListener(new CancelButtonListener());
    okButton.addActionListener(new AssignButtonListener());

    pack();

    // Placed after pack so the centering uses the final dialog size.
    UIToolkit.center(aParentWin, this);

    setVisible(true);
  } //End constructor

  private void loadIcons() {
    ImageResourceManager im = ImageResourceManager.getInstance();
    okIcon = im.getIcon(ButtonLayout.class, IconSpec.getCmdIconName("OK", IconSpec.SMALL));
    cancelIcon = im.getIcon(ButtonLayout.class, IconSpec.getCmdIconName("Cancel", IconSpec.SMALL));
  }

  //inner class action listener for assignButton

  class AssignButtonListener implements ActionListener {
    /**
     * A wait cursor is shown during the blocking delete call, and the old cursor is put back on
     * each failure path.
     */
    public void actionPerformed(ActionEvent anEvent) {
      Cursor oldCursor = ContainerDeleteDialog.this.getCursor();
      ContainerDeleteDialog.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      // A first attempt with false; only if it does not succeed is the user asked whether to retry
      // with true.
      Status deleteStatus = container.deleteContainer(false);
      // primary status 1 means success
      if (deleteStatus.getPrimaryStatus() != Status.STS_SUCCESS) {
        // The dialog is closed before the confirmation box appears, so answering no just returns
        // and leaves nothing open.
        ContainerDeleteDialog.this.dispose();
        ContainerDeleteDialog.this.setCursor(oldCursor);

        //display message to abort or continue
        StringBuffer buff = new StringBuffer();
        buff.append(bundle.getString("deleteDialogFailed.txt"));
        buff.append(bundle.getString("arrayInUseMessage.txt"));
        buff.append(bundle.getString("deleteDialogContinue.txt"));

        // Fills {0} in the joined failure, in-use and continue texts with the container's display
        // string.
        String[] tokens = {((StorageSpace)container).getDisplayString()};
 
        int answer = MessageBoxPlus.showConfirmationDialog(
          (JFrame)(ViewManager.getActiveWindow()), MessageFormat.format(buff.toString(), tokens),
          bundle.getString("delArrayError.err"));
        if (answer != MessageBoxPlus.YES_OPTION) {
          return;
        }

        deleteStatus = container.deleteContainer(true);
      }
      // Reached after a failed retry, or after a failed first try with no retry; a success on
      // either attempt skips the error box.
      if (deleteStatus.getPrimaryStatus() != Status.STS_SUCCESS) {
        ContainerDeleteDialog.this.setCursor(oldCursor);
        String errorString = deleteStatus.getPluginDisplayString();
        // If the status has no plugin display string, the failure passes without any message.
        if (errorString != null ) {
          MessageBoxPlus.showMessageDialog((JFrame)(ViewManager.getActiveWindow()), errorString,
                  bundle.getString("delArrayError.err"), MessageBoxPlus.ERROR_MESSAGE);
        }
      }
      // Runs on every path except the early return; on the failure path the dialog has already
      // been disposed.
      ContainerDeleteDialog.this.dispose();
    }
  } //End AssignButtonListener Class

  /**
   * Inner Class for exit - Cancel button
   */
  class CancelButtonListener implements ActionListener {

    public void actionPerformed(ActionEvent e) {
      ContainerDeleteDialog.this.dispose();
    }
  } //End Cancel Button Listener
}
