package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.AFChannel;
import com.welralin.anyware.common.ui.af.component.AFControlSet;
import com.welralin.anyware.common.ui.af.component.AFPanel;
import com.welralin.anyware.common.ui.af.component.AFStatusButton;
import com.welralin.anyware.common.ui.af.component.AFTitleLabel;
import com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher;
import com.welralin.anyware.common.ui.af.component.IAFComponentWrapper;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.FileSystem;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.solvino.coordinator.utilities.IdentitySet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * This class creates a GUI component to display information about the file systems on a 
 * container. Information is provided on each file system's offset, capacity, letter,
 * file system type, whether it is a boot partition or a system partition. 
 * The inner classes are an extension of JTable which connects to the data model
 * and control set, the table model, and a table header renderer which allows the table
 * headers to be multi-line.
 */

public class MultiFileSystemPanel extends AFPanel {
  
  FileSystemTable table;
  JScrollPane scrollPane;
  Container container;
  AFChannel partitionsChannel;
  FileSystemTableModel fsModel;
  RBundle bundle;
  String[] columnNames;
  Class[] columnClasses;
  static Class panelClass;
  static Class stringClass;
  static Class imageIconClass;
  
  /**
   * Class constructor. Passes the data model, renderer, etc., to the table. 
   * The GUI is laid out with a title on top and a table below.
   * @param aContainer the container whose file systems are shown
   */
  public MultiFileSystemPanel(Container aContainer) {

    container = aContainer;
    // The Class object is looked up once and cached in a static field, which later constructors
    // reuse.
    bundle = new RBundle((panelClass != null) ? panelClass : (panelClass = classForName("com.welralin.anyware.storage.ui.MultiFileSystemPanel")), "StorageRB");
    
    // Columns are listed in the same order as the cases in FileSystemTableModel.getValueAt:
    // offset, size, letter, type, boot, system.
    columnNames = new String[]
    {bundle.getString("offset.hdr"), bundle.getString("size.hdr"), bundle.getString("letter.hdr"),
     bundle.getString("fsType.hdr"), bundle.getString("boot.hdr"), bundle.getString("system.hdr")};
    
    // The last two columns hold ImageIcon values so the table draws the check icon instead of
    // text. The first four columns are strings.
    columnClasses = new Class[]
    {(stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")), 
     (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")),
     (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")), 
     (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")),
     (imageIconClass != null) ? imageIconClass : (imageIconClass = classForName("javax.swing.ImageIcon")), 
     (imageIconClass != null) ? imageIconClass : (imageIconClass = classForName("javax.swing.ImageIcon"))};
    
    // Outer layout. Containg title and table.
    setLayout(new BorderLayout());
    setBorder(new EmptyBorder(12, 12, 12, 12));
    // The model and table must be built before the setHeaderRenderer calls, because those calls
    // read both.
    fsModel = new FileSystemTableModel(this);
    table = new FileSystemTable(this, fsModel);
    
    // Set header renderers to allow multiline column labels.
    setHeaderRenderer(0);
    setHeaderRenderer(1);
    setHeaderRenderer(2);
    setHeaderRenderer(3);
    setHeaderRenderer(4);
    setHeaderRenderer(5); 
    
    // If the bundle gives widths, it must hold at least one width per column. A shorter array
    // throws ArrayIndexOutOfBoundsException.
    int[] colWidth = (int[])bundle.getObject("tableColumnWidths");
    if(colWidth != null){   
      for(int col = 0; col < columnNames.length; col++){
        table.getColumnModel().getColumn(col).setPreferredWidth(colWidth[col]);
      }
    }
    
    table.getTableHeader().setFont(UIConstants.PROPERTY_LABEL_FONT);
    // The default String renderer hands back its own shared label. Centering that label centers
    // the text in every string cell of the table.
    TableCellRenderer rend = table.getDefaultRenderer((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"))); 
    if (rend!= null) {
      Component rendComp = rend.getTableCellRendererComponent(table, null, false, false, 0, 0);
      if(rendComp!=null && rendComp instanceof JLabel)
        ((JLabel) rendComp).setHorizontalAlignment(SwingConstants.CENTER);
    }
    
    scrollPane = new JScrollPane(table);
    // The viewport size comes from the bundle, so sizing is set per locale rather than in code.
    table.setPreferredScrollableViewportSize(bundle.getDimension("tableDimensions"));

    JPanel labelPanel = new JPanel();
    labelPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    AFTitleLabel title = new AFTitleLabel(bundle.getString("tableTitle"), "partitionTitle");
    AFStatusButton statusButton = new AFStatusButton("partitionButton");
    labelPanel.add(title);
    title.setBorder(new EmptyBorder(0, 0, 0, 5));
    labelPanel.add(statusButton);
    labelPanel.setBorder(new EmptyBorder(0, 0, 6, 0));
    add(labelPanel, BorderLayout.NORTH);
    add(scrollPane, BorderLayout.CENTER); 

    partitionsChannel = new AFChannel(container, "osPartitions", this, "partitionsChannel");
    // The title, the table and the status button all listen to the osPartitions channel. The table
    // gets its rows through stateChanged.
    AFControlSet.connect(partitionsChannel, title, table, statusButton);
  }
  
  /**
   * Translates a string corresponding to a full class name to a Class object.
   */
  static Class classForName(String className)
  {
    try
    {
      // Only the checked ClassNotFoundException is turned into an error. This lets the caching
      // expressions above use the method without a try block.
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  /**
   * Sets the multi-line header renderer for the give column.
   * @param col the column which will get the multi-line header renderer
   */
  public void setHeaderRenderer(int col) {
    // One renderer per column, each with its own header panel. Sharing one panel would make every
    // column show the last text set.
    TableColumn column = table.getColumnModel().getColumn(col);
    MultiLineHeaderRenderer renderer = new MultiLineHeaderRenderer(fsModel.getColumnName(col));
    column.setHeaderRenderer(renderer);
  }

 /**
  * This class extends JTable to receive data and include a data model and 
  * a controll set.
  */
  public static class FileSystemTable extends JTable implements IAFComponentWrapper {

    private final MultiFileSystemPanel panel;
    FileSystemTableModel model;
    
    public FileSystemTable(MultiFileSystemPanel panel, FileSystemTableModel model) {

      super(model);
      this.panel = panel;
      this.model = model;
      setFont(UIConstants.PROPERTY_LABEL_FONT);
    }
    /**
     * Returning false here keeps every cell read-only, even though the model's isCellEditable
     * returns true.
     */
    public boolean isCellEditable(int row, int col) {return false;}  
    public void setControlSet(AFControlSet controlSet) {}
    public void stateChanged(ChangeEvent e) {
      // The dispatcher's data must be an IdentitySet of FileSystem objects. Any other type throws
      // ClassCastException.
      IAFChangeDispatcher source = (IAFChangeDispatcher)e.getSource();
      IdentitySet partitions = (IdentitySet)source.getData();
      model.setData(partitions);  
    }
    
 } // end of inner class FileSystemTable
 
 /**
  * Defines the fields for the multi-line table header that fills a 
  * a column.
  */
  public static class MultiLineTableHeader extends JPanel {

    private final MultiFileSystemPanel panel;
    JLabel label1;
    JLabel label2;
    
    /** 
     * Constructs a multiline table header based on the text assigned to it.
     */
    public MultiLineTableHeader(MultiFileSystemPanel panel, String s) {
      this.panel = panel;
      label1 = new JLabel();
      label2 = new JLabel();
      setText(s);
      label1.setFont(UIConstants.PROPERTY_LABEL_BOLD_FONT);
      label1.setForeground(Color.black);
      label1.setHorizontalAlignment(SwingConstants.CENTER);
      label2.setFont(UIConstants.PROPERTY_LABEL_BOLD_FONT);
      label2.setForeground(Color.black);
      label2.setHorizontalAlignment(SwingConstants.CENTER);
      OneColumnLayout layout = new OneColumnLayout(false);
      layout.setCompInsets(new Insets(0, 0, 0, 0));
      setLayout(layout);
      add(label1);
      add(label2);
      setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    }
    
    /**
     * Uses the newline character to split string into two strings displayed 
     * in two labels
     */
    public void setText(String s) {

      // A blank first line keeps single-line headers the same height as two-line ones. For
      // example, "Size" shows as " " over "Size".
      label1.setText(" ");
      label2.setText(s);
      // The string must not be null. If it holds several newlines, the split at the last one wins,
      // because the loop keeps going.
      char[] charArray = s.toCharArray();
      for(int i = 0; i < charArray.length; i++){
        if(charArray[i] == '\n'){
          label1.setText(new String(charArray, 0, i));
          // The count is the length minus the newline and everything before it. For "File\nType"
          // (9 chars, newline at 4), this copies 4 chars, "Type".
          label2.setText(new String(charArray, i+1, charArray.length-1-i));
        }
      }
    }  
  } // end of inner class MultiLineTableHeader
 
  /**
   * A cell header renderer which takes the text of the cell header as its parameter. 
   */
  public class MultiLineHeaderRenderer implements TableCellRenderer {
    MultiLineTableHeader header;
    public MultiLineHeaderRenderer(String headerString) {
      header = new MultiLineTableHeader(MultiFileSystemPanel.this, headerString);
    }
    public int getHeaderWidth() {
      Dimension d = header.getPreferredSize();
      return d.width;
    }
    public Component getTableCellRendererComponent(
                JTable table, Object value, boolean isSelected, boolean hasFocus,
			    int row, int col) {
      // The value is the column's header value, which here is the model's column name. Anything
      // that is not a String throws ClassCastException.
      header.setText((String) value);
      return header;
    }
  }  // end of inner class MultiLineHeaderRenderer

  /**
   * The table model for this component.  Tabulates values for offset, size, etc.
   */
  public static class FileSystemTableModel extends AbstractTableModel {

    private final MultiFileSystemPanel panel;
    ArrayList data; // of FileSystem objects
    ImageIcon checkedIcon;
    
    public FileSystemTableModel(MultiFileSystemPanel panel) {
      this.panel = panel;
      data = new ArrayList();
      checkedIcon = ImageResourceManager.getInstance().getIcon("com/welralin/anyware/common/ui/af/component/images/badges/Check_16.gif");
    }
    public Class getColumnClass(int c) {
      return panel.columnClasses[c];
    }
    public int getColumnCount() {
      return panel.columnNames.length;
    }
    public String getColumnName(int col) {
      return panel.columnNames[col];
    }
    public int getRowCount() {
      return data.size();
    }

    public Object getValueAt(int row, int col) {

      FileSystem fs = (FileSystem)data.get(row);
      Object value;
      char[] chLetter;
      char driveLetter;
      switch(col) {
        case 0:
          // The offset is shown as spaceToString text. Sorting in setData uses the raw byte
          // offset, not this text.
          value = StorageSpace.spaceToString(fs.getOffsetInBytes(), 1);
          break;
        case 1:
          value = StorageSpace.spaceToString(fs.getTotalSpaceInBytes(), 1);
          break;
        case 2:
          driveLetter = fs.getDriveLetter();
          // A blank drive letter shows as a single space, not " :". A letter E shows as "E:".
          if(driveLetter == ' '){
            value = new String(" ");
            break;
          }
          chLetter = new char[] {driveLetter};
          value = new String(new String(chLetter) + ":");
          break;
        case 3:
          value = FileSystem.getTypeString(fs.getFileSystemType());
          break;
        case 4:
          // A null value leaves the cell empty, so only boot partitions show the check icon.
          value = (fs.isBootPartition()) ? checkedIcon : null;
          break;
        case 5:
          value = (fs.isSystemPartition()) ? checkedIcon : null;
          break;
        default:
          // Column indexes past 5 give an empty string rather than throwing.
          value = new String();
      }
      return value;
    }
    public boolean isCellEditable(int r, int c) {
      return true;
    }
    public void setData(IdentitySet partitions) {

      // Partitions must not be null. An empty set clears the table.
      int numElements = partitions.size();
      data = new ArrayList(numElements);
      Iterator iterator = partitions.iterator();

      // install elements into the 'data' list, in order by offset.
      for(int i=0; i < numElements; i++) {
        FileSystem newFS = (FileSystem)iterator.next();
        boolean stored = false;
        // This is an insertion sort by offset. The new element goes before the first stored
        // element with a larger offset. Equal offsets keep the set's iteration order. For offsets
        // 100, 0, 50 the list becomes [100], then [0,100], then [0,50,100].
        for(int j = 0; j < i; j++) {                        // we only get elements with a lower index than i
          FileSystem storedFS = (FileSystem)data.get(j);    // get next existing element and compare offset
          if(newFS.getOffsetInBytes() < storedFS.getOffsetInBytes()) {
            data.add(j, newFS);
            stored = true;
            break;
          }
        }
        // No larger offset was found, so the element is appended. Before this step the list holds
        // exactly i elements.
        if(!stored) data.add(i, newFS);
      }
      // The table is told that every row changed, since the list is rebuilt rather than edited in
      // place.
      fireTableDataChanged();  
    }
    public void setValueAt(Object value, int r, int c) {} 
  } // end of inner class FileSystemTableModel
} // end of class MultiFileSystemPanel
