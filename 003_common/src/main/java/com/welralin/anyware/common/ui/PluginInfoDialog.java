/*
 * Dialog that lists each plugin of the local node with its revision in a two-column, sortable,
 * read-only table, closed by an OK button. The constructor builds PluginVersionModel, which reads
 * the plugins once when it is created. It wraps the model in a TableSorter sorted ascending on the
 * plugin column and shows it through UneditableTable. The model reads its headers and fallback
 * text from the dialog's bundle, so bundle must be set before the model is built. Class objects
 * for resource lookups are loaded on first use by classForName and cached in static fields.
 */
package com.welralin.anyware.common.ui;

import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.welralin.util.ui.TableSorter;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.systemMgr.Revision;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.AbstractTableModel;

public class PluginInfoDialog extends JDialog
   {      
      /**
       * Resolved once when the class is initialised, filling the shared commonResourceBaseClass
       * field as a side effect; a missing class surfaces as NoClassDefFoundError from
       * classForName.
       */
      private final static Class COMMON_RESOURCEBASE = (PluginInfoDialog.commonResourceBaseClass != null) ? PluginInfoDialog.commonResourceBaseClass : (PluginInfoDialog.commonResourceBaseClass = classForName("com.welralin.anyware.common.ui.af.component.CommonResourceBase"));
      /**
       * The table viewport is as wide as the two columns together, 270 + 100 = 370 pixels, and 150
       * pixels high.
       */
      private static final int PLUGIN_COLUMN_WIDTH      = 270;
      private static final int REVISION_COLUMN_WIDTH    = 100;
      private static final int TABLE_HEIGHT             = 150;
      
      RBundle bundle                = null;
      JTable pluginTable            = null;
      JButton okButton              = null;
      JScrollPane scrollPane        = null;
      JPanel panel                  = null;
      
      static Class commonResourceBaseClass;
      static Class pluginInfoDialogClass;
      static Class stringClass;    
      /** 
       *  Constructor
       */
      public PluginInfoDialog()
         {      
            // Loads the class on the first call and stores it; later calls reuse the cached Class.
            bundle   =  new RBundle ((pluginInfoDialogClass != null) ? pluginInfoDialogClass : (pluginInfoDialogClass = classForName("com.welralin.anyware.common.ui.PluginInfoDialog")));
            setTitle(bundle.getString("pluginInfo.title"));
  
            // Must come after bundle is assigned, because the model constructor reads its column
            // headers and the not-available text from pluginDialog.bundle.
            PluginVersionModel model      = new PluginVersionModel(this);            
            TableSorter sorterModel       = new TableSorter(model);
            pluginTable = new UneditableTable(this, sorterModel);      
            // Rows start sorted ascending by plugin name. The sorter sits between the table and
            // the model, so the order on screen can differ from the model's row order.
            sorterModel.sortByColumn(0, true);

            scrollPane = new JScrollPane(pluginTable);
            scrollPane.setBorder(new BevelBorder(BevelBorder.LOWERED));
            pluginTable.setPreferredScrollableViewportSize(new Dimension(
               (PLUGIN_COLUMN_WIDTH + REVISION_COLUMN_WIDTH), TABLE_HEIGHT));   
            // Column model indexes are view positions; set here, before the user can reorder, they
            // match model columns 0 and 1.
            pluginTable.getColumnModel().getColumn(0).setPreferredWidth( PLUGIN_COLUMN_WIDTH);
            pluginTable.getColumnModel().getColumn(1).setPreferredWidth( REVISION_COLUMN_WIDTH);
            pluginTable.setCellEditor(null);
            // Lets the user drag the columns into a different order.
            pluginTable.getTableHeader().setReorderingAllowed(true);
         	      
            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(new FlowLayout());     
            ImageResourceManager images = ImageResourceManager.getInstance();
            Icon okIcon =  images.getIcon(COMMON_RESOURCEBASE, IconSpec.getCmdIconName("OK", IconSpec.SMALL));
            RBundle commonBundle = new RBundle(COMMON_RESOURCEBASE);
            okButton = new JButton(commonBundle.getString("ok.button"), okIcon);
            okButton.addActionListener(
               new ActionListener(){
                  public void actionPerformed(ActionEvent e){
                     dispose();
                  }
               });      
            buttonPanel.add(okButton);
            buttonPanel.setBorder(new EmptyBorder(5,0,0,0));

            panel = new JPanel();
            panel.setLayout(new BorderLayout());
            panel.add(scrollPane, BorderLayout.CENTER);
            panel.add(buttonPanel, BorderLayout.SOUTH);
            panel.setBorder(new EmptyBorder(10,8,4,8));
         
            getContentPane().setLayout(new BorderLayout());
            getContentPane().add(panel, BorderLayout.CENTER);
            // Pressing Enter anywhere in the dialog triggers OK, which disposes the dialog.
            getRootPane().setDefaultButton(okButton);
            }     
      
            /**
             * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with
             * the same message, so it can be used inside field initialisers and expressions.
             */
            static Class classForName(String className) {
              try {
                return Class.forName(className);
              } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
              }
            }      
      
      
         // an uneditable table -- disables editing of cells
         public static class UneditableTable extends JTable {
            private final PluginInfoDialog pluginDialog;
            public UneditableTable(PluginInfoDialog pluginDialog, AbstractTableModel model) {
               super(model);
               this.pluginDialog = pluginDialog;
            }
            /**
             * Always false, so the table never starts an editor, whatever the model reports.
             */
            public boolean isCellEditable(int row, int col)
               {
                  return false;
               }      
         }
   
      public static class PluginVersionModel extends AbstractTableModel 
         {        
            private final PluginInfoDialog pluginDialog;
            String[] columnNames = null;
            String[][] data = null;
            /** 
             *  Constructor
             */
            public PluginVersionModel(PluginInfoDialog pluginDialog)
               {
                  this.pluginDialog = pluginDialog;
         
                  columnNames = new String[] {pluginDialog.bundle.getString("pluginHeader"), 
                                 pluginDialog.bundle.getString("revisionHeader") };
									
                  // Two passes over the plugin iterator: the first only counts, so the array can
                  // be sized before the second pass fills it.
                  int numElements = 0;
                  Node thisNode = Node.local();	   
                  
                  Iterator pluginIterator = thisNode.pluginIterator();                                    
                  while (pluginIterator.hasNext())
                  {
                     pluginIterator.next();
                     numElements++;
                  }        
                  
                  String naString = pluginDialog.bundle.getString("revNotAvailable");
                  data = new String[numElements][2];
                  Plugin plugin = null;	
                  Revision revision = null;		
                  pluginIterator = thisNode.pluginIterator();       
                  for(int i = 0; i < numElements; i++)
                     {	
                        // If the second pass yields fewer plugins than the first counted, the
                        // remaining rows keep null cells.
                        if(pluginIterator.hasNext())
                           {
                              plugin   = (Plugin)pluginIterator.next();		
                              data[i][0] = ((NamedObject)plugin).getDisplayString();    
                              revision = plugin.getType().getRevision();   
                              // A plugin type with no revision shows the revNotAvailable text
                              // instead of a display string.
                              data[i][1] = (revision == null) ? naString : plugin.getType().getRevision().getDisplayString();
                           }
		 			  }
      	    }         
           
            public Class getColumnClass(int c) {
                 // Every column reports String, matching the String cells held in data.
                 return (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"));
            }    
         
            public int getColumnCount() {
                 return 2;
            }         
             
            public String getColumnName(int col) {
               return columnNames[col];
            }
         	
         	
         			//get # of data
            public int getRowCount() { return data.length; }
         	
            public Object getValueAt(int theRow, int theCol)
               {
                  return data[theRow][theCol];	
               }
      	    
            /**
             * True here, but UneditableTable overrides isCellEditable with false, so the table
             * never calls setValueAt through cell editing.
             */
            public boolean isCellEditable(int row, int col)
               {
                  return true;
               }
      	
            public void setValueAt(Object value, int row, int col)
               {
                  // The value is cast to String, so a value of any other type throws
                  // ClassCastException.
                  data[row][col] = (String)value;               
               }
	}
}
