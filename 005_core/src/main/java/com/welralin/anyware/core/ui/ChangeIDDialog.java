package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.component.AFTable;
import com.welralin.anyware.common.ui.af.component.ButtonLayout;
import com.welralin.anyware.common.ui.af.component.SubjectIconPanel;
import com.welralin.anyware.common.ui.af.facet.AbstractElementFacet;
import com.welralin.anyware.common.ui.af.facet.ColumnDescriptor;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.anyware.core.DeviceSlot;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

/** The ChangeIDDialog lets the user assign new SCSI IDs to the slots of an
 *  enclosure. An AFTable is built from the enclosure's slots, showing the type
 *  icon, slot ID, current SCSI ID, the desired new SCSI ID and a conflict flag
 *  that is set when two slots are given the same new ID.
 */
public class ChangeIDDialog extends JDialog implements ItemListener {

     protected RBundle bundle = null;

     protected JButton assignButton;
     protected JButton cancelButton;
     protected JButton helpButton;

     public EnclosureNodeFacet enclosureFacet = null;

     public AFTable slotTable = null;

     private ScsiIDCellEditor idEditor = null;

     // Column Numbers in the SLOT Table
     public static final int TYPE_ICON_COLUMN = 0;
     public static final int SLOT_ID_COLUMN = 1;
     public static final int SCSI_ID_COLUMN = 2;
     public static final int NEW_SCSI_ID_COLUMN = 3;
     public static final int ID_CONFLICT_COLUMN = 4;
     public static final int COLUMN_COUNT = 5;


    /**
     * Column configuration for the Slot table.
     */
    private ColumnDescriptor [] slotColDescriptors = {
            new ColumnDescriptor("typeIcon",
                                 null,
                                 // Cached class lookup for ImageIcon
                                 (imageIconClass != null) ?
                                  imageIconClass : (imageIconClass = loadClass("javax.swing.ImageIcon")),
                                 40, 50, 50,
                                 JLabel.LEFT),
            new ColumnDescriptor("Id",
                                 null,
                                 null,
                                 40, 50, 50,
                                 JLabel.LEFT),
            new ColumnDescriptor("scsiID",
                                 null,
                                 null,
                                 40, 50, 50,
                                 JLabel.LEFT),
            new ColumnDescriptor("newScsiID",
                                 null,
                                // Cached class lookup for Integer
                                 (integerClass != null) ?
                                  integerClass : (integerClass = loadClass("java.lang.Integer")),
                                 50, 60, 60,
                                 JLabel.LEFT),
            new ColumnDescriptor("conflict",
                                 null,
                                 // Cached class lookup for Boolean
                                 (booleanClass != null) ?
                                  booleanClass : (booleanClass = loadClass("java.lang.Boolean")),
                                 40, 50, 50,
                                 JLabel.LEFT)
    };

    /**
     * Each of these is filled the first time one of the ternaries in the descriptors or in
     * updateState needs it.
     */
    static Class imageIconClass;
    static Class integerClass;
    static Class booleanClass;
    static Class slotNodeFacetClass;


    /** Instantiates a ChangeIDDialog and builds its slot table and buttons.
     *
     * @param aParentWin A Frame which should be parent of this dialog
     * @param aFacet A facet associated to the enclosure whose slots are listed.
     */
    public ChangeIDDialog(Frame aParentWin, EnclosureNodeFacet aFacet) {

       super(aParentWin, "Change SCSI IDs");

       // Created per instance, before the button labels below read it.
       bundle = new RBundle(this, "CoreRB");

        this.enclosureFacet = aFacet;

        JPanel contentPane = (JPanel)getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        contentPane.setBackground(Color.lightGray);

        SubjectIconPanel iconPanel = new SubjectIconPanel(aFacet, false);
        iconPanel.setBackground(Color.lightGray);
        contentPane.add(iconPanel, BorderLayout.NORTH);

        // This editor's item events drive the conflict recomputation in itemStateChanged.
        idEditor = new ScsiIDCellEditor();
        idEditor.addItemListener(this);

        // Installed on the new-ID column before the table is built from the descriptors.
        slotColDescriptors[NEW_SCSI_ID_COLUMN].setEditor(idEditor); // setup default cell editor

        // Fills the column lists before AFTable is created from them. It dereferences
        // enclosureFacet, so a null facet fails here.
        updateState();

        // Create the slot table
        slotTable = new AFTable(this, slotColDescriptors);
        contentPane.add(slotTable, BorderLayout.CENTER);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout( new ButtonLayout() );

        assignButton = new JButton( bundle.getString("changeIDs.button") );
        buttonPanel.add( assignButton );

        cancelButton = new JButton( bundle.getString("cancel.button") );
        buttonPanel.add(cancelButton);

        helpButton = new JButton( bundle.getString("help.button") );
        buttonPanel.add(helpButton);

        contentPane.add(buttonPanel, BorderLayout.SOUTH);

        // Add the button handlers...
        cancelButton.addActionListener( new CancelButtonListener() );
        assignButton.addActionListener( new AssignButtonListener() );

    } // ChangeIDDialog


    /**
     * Loads the named class for use as a ColumnDescriptor cell type.
     * @param className name of class to load
     * @return the loaded class object
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Simple accessor to get the list of available SCSI ids from the enclosure facet.
     *
     * @param aRow The row passed on to the enclosure facet.
     *
     * @return List The available SCSI Ids, or null if there is no enclosure facet.
     */
    public List getAvailableScsiIDs(int aRow) {
       if ( enclosureFacet != null ) {
          return enclosureFacet.getAvailableScsiIDs(aRow);
       } else {
          return null;
       }
    }

    /**
     * Currently always returns null.
     *
     * @param anIndex Index of the slot desired for information.
     *
     * @return null
     */
    public DeviceSlot getUpdatedSlot(int anIndex) {
        return null;
    }

    /**
     * Currently always returns 0.
     *
     * @param anIndex Index of the slot desired for information.
     *
     * @return 0
     */
    public int getUpdatedSlotID(int anIndex) {
        return 0;
    }


    /** Listens for a new ID selection and recomputes the conflict flags: every row whose
     * new SCSI ID (other than -1) equals that of another row is marked as conflicting.
     *
     * @param e Given ItemEvent signifying a new selection was made.
     */
    public void itemStateChanged(ItemEvent e) {

          // The event's selectable must be a JComboBox and its source the ScsiIDCellEditor;
          // anything else throws ClassCastException.
          JComboBox comboBox = (JComboBox) e.getItemSelectable();
          Object [] selectedItems = comboBox.getSelectedObjects();
          // JComboBox returns an empty array when its selected item is null.
          if ( selectedItems.length == 0 ) {
             return;
          }

          // We are only concerned about one selected item...
          Object valueObject  = selectedItems[0];
          Integer value = null;
          if ( valueObject instanceof String ) {
             value = new Integer( (String) valueObject );
          }
          else if ( valueObject instanceof Integer ) {
             value = (Integer) valueObject;
          }
          else {
             value = new Integer(0);
          }

          int row = ((ScsiIDCellEditor) e.getSource()).getRow();

          TableModel tableModel = slotTable.getTableModel();

          // We now check for any slot cells that now have a conflict with the newly assigned value.
          // First we clear all conflict assignments, which allows us to only assign the one's that have an
          // existing conflict.  If a cell is left without a conflict after removing this id changed, then
          // it will lose it's conflict.
          List newIDs = slotColDescriptors[NEW_SCSI_ID_COLUMN].getData();
          // The editor also fires while it is filled for a row, before the table edits that row;
          // only a choice in the row being edited is stored.
          if ( row == slotTable.getTable().getEditingRow() ) {
             newIDs.set( row, value );
          }
          for ( int i = 0; i < newIDs.size(); i++ ) {
              tableModel.setValueAt( new Boolean(false), i, ID_CONFLICT_COLUMN);
          }

          // Loop through each cell containing an assigned value to check for conflicts
          int conflictRow;
          // Each row is compared only with the rows below it, so the last row needs no outer pass.
          // For example, new IDs [3, -1, 3, -1, 5] mark rows 0 and 2, while rows 1 and 3 stay
          // clear.
          for ( int i = 0; i < newIDs.size() - 1; i++ ) {

             Integer currentScsiID = (Integer)newIDs.get(i);
             // Null entries are skipped here and in the inner loop.
             if ((currentScsiID == null) || !(currentScsiID instanceof Integer))
                continue;

             // check for any conflicts down the rows.  This will also mark the conflict row.
             boolean conflictFound = false;
             conflictRow = i + 1;
             while ( conflictRow < newIDs.size() ) {
                 Integer testScsiID = (Integer)newIDs.get(conflictRow);

                 if ( (testScsiID != null) && (testScsiID instanceof Integer) ) {
                     // -1 is the unassigned value that updateState writes, so any number of
                     // unassigned rows never conflict.
                     if ( currentScsiID.equals( testScsiID ) && (currentScsiID.intValue() != -1) ) {
                        tableModel.setValueAt( new Boolean(true), conflictRow, ID_CONFLICT_COLUMN);
                        conflictFound = true;
                     }
                  }
                  conflictRow++;
              } // while

              // set the current row conflict marker
              if ( conflictFound ) {
                // The lower row of each duplicate pair is marked in the inner loop; the upper row
                // is marked here.
                tableModel.setValueAt( new Boolean(true), i, ID_CONFLICT_COLUMN);
              }
          } // for
    }


    /**
     * Accepts a set of slot facets; they are currently not used by this dialog.
     *
     * @param aSlotFacetSet The slot facets.
     */
    public void setSlots( SlotNodeFacet [] aSlotFacetSet ) {

          SlotNodeFacet [] slotFacets = aSlotFacetSet;

    }

    /**
     * Fills the column data lists with the current slot ID's and their new scsi id selections.
     * An ArrayList is created for each Column if this is the first time here.  Each slot subfacet
     * of the enclosure gets an entry for its row in the table.
     */
    public void updateState() {

       // If this is the first time here, initialize the Lists
       if ( slotColDescriptors[0].getData() == null ) {
          // Lists are created only on the first call. Later calls append without clearing, so
          // calling again repeats every slot.
          for ( int i = 0; i < COLUMN_COUNT; i++ ) {
             slotColDescriptors[i].setData(new ArrayList());
          }
       }

       // Only subfacets of class SlotNodeFacet become rows. enclosureFacet must also be an
       // AbstractElementFacet for this cast to succeed.
       Iterator iter = ((AbstractElementFacet)enclosureFacet).getSubfacets((slotNodeFacetClass != null) ? slotNodeFacetClass :
            (slotNodeFacetClass = loadClass("com.welralin.anyware.core.ui.SlotNodeFacet"))).iterator();
       SlotNodeFacet facet;
       ImageIcon typeIcon = null;
       while (iter.hasNext()) {
          facet = (SlotNodeFacet) iter.next();
          // The type icon is taken from the first slot only and is reused for every row.
          if (typeIcon == null) {
             typeIcon = ((AbstractElementFacet)facet).getTypeIcon();
          }
          slotColDescriptors[TYPE_ICON_COLUMN].getData().add(typeIcon);
          slotColDescriptors[SLOT_ID_COLUMN].getData().add(new Integer(facet.getId()));
          slotColDescriptors[SCSI_ID_COLUMN].getData().add(new Integer(facet.getScsiID()));
          slotColDescriptors[NEW_SCSI_ID_COLUMN].getData().add(new Integer( -1 ));   // -1 is considered unassigned, thus clear.
          slotColDescriptors[ID_CONFLICT_COLUMN].getData().add(new Boolean(false));
       }
    } // updateState


    /**
     * Handles the button pressed when the user wants to commit the ID Assignment changes made on
     * the current dialog.  IO is paused on the controller, the new SCSI ID's are passed to the
     * enclosure facet and the user is told whether the update succeeded.
     */
    class AssignButtonListener implements ActionListener {

          public void actionPerformed(ActionEvent e){

             // disable ios
             SubsystemNodeFacet controllerFacet = enclosureFacet.getControllerFacet();
             // IO is paused before the new IDs are handed to the enclosure facet. A null
             // controller facet throws NullPointerException here.
             controllerFacet.pauseIO();

             // The whole new-ID column is passed to the facet, including -1 for slots left
             // unassigned.
             if ( enclosureFacet.updateSlotIDs(null, slotColDescriptors[NEW_SCSI_ID_COLUMN].getData()) ) {
                MessageBoxPlus.showMessageDialog(
                        ViewManager.getInstance().getActiveWindow(),
                        bundle.getString("slotIDChange.msg"),
                        bundle.getString("message.title"),
                        JOptionPane.INFORMATION_MESSAGE);
             }
             else {
                MessageBoxPlus.showMessageDialog(
                        ViewManager.getInstance().getActiveWindow(),
                        bundle.getString("err.slotIDChanged.msg"),
                        bundle.getString("errorDlgTitle"),
                        JOptionPane.ERROR_MESSAGE);
              }
             // The dialog closes after either message, whether the update succeeded or not.
             dispose();
          }

    } // AssignButtonListener


  /**
   * Performs the cancel service.
   */
   class CancelButtonListener implements ActionListener {

       public void actionPerformed(ActionEvent e) {

          // Exit the dialog.
          dispose();
       }
   } // CancelButtonListener

} // class ChangeIDDialog
