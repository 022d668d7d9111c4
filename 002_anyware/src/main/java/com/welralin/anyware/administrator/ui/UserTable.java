/*
 * Builds the user-accounts panel: a JTable that reads a UserTableModel through a TableSorter,
 * inside a scroll pane with a padded border. One UserTableListener receives model changes, mouse
 * clicks, column-model changes and row selection. A popup of user commands is built from
 * CommandFactory, and refresh reloads the model and brings the sorter back in step with it.
 */
package com.welralin.anyware.administrator.ui;

import com.welralin.util.BaseCommand;
import com.welralin.util.PersistedProperties;
import com.welralin.util.ui.TableHeaderButtonRenderer;
import com.welralin.util.ui.TableMouseAdapter;
import com.welralin.util.ui.TableSorter;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class UserTable extends JPanel implements PropertyChangeListener {

  /**
   * Same values as UserTableModel's GLOBAL_DIR_DATA and LOCAL_DIR_DATA; the directory type is
   * passed straight through to the model.
   */
  protected static final int GLOBAL = 1;
  protected static final int LOCAL = 2;

  public UserAccountsView parent;
  public JTable table;
  public UserTableModel tableModel;

  public TableSorter sorter = null;

  private JScrollPane scrollPane;
  private JPopupMenu popup;
  private UserTableListener tableListener;
  private TableMouseAdapter mouseListener;
  private PersistedProperties properties = new PersistedProperties();
  private Print print = new Print();
  private int dirType;


  /**
   * tableListener must exist before createTable registers it, and scrollPane exists only after
   * createTable returns, so this order is required.
   */
  public UserTable(UserAccountsView theParent, CommandFactory cmdFactory, int directoryType) {

    parent = theParent;
    dirType = directoryType;
    setLayout(new BorderLayout());

    tableListener = new UserTableListener(this);

    createTable(directoryType, cmdFactory);

    add(scrollPane, BorderLayout.CENTER);

    setBorder(new EmptyBorder(10,10,10,10));
  }


  /**
   * Each null entry becomes a separator, so the array built below yields the userProperties item,
   * a separator, then the addUser and deleteUsers items.
   */
  private JPopupMenu createMenu(BaseCommand[] cmds) {

    JPopupMenu menu = new JPopupMenu();

    for (int i = 0; i < cmds.length; i++) {
      if (cmds[i] != null) {
        menu.add(cmds[i].newJMenuItem());
      } else {
        menu.addSeparator();
      }
    }
    return menu;
  }


  private void createPopups(CommandFactory cf) {

    BaseCommand[] user = { CommandFactory.userProperties, null,
      CommandFactory.addUser, CommandFactory.deleteUsers };

    popup = createMenu(user);
  }


  /**
   * The model must exist before the sorter and table wrap it. The sorter listens on the header so
   * a column click sorts, and the model is handed the table afterwards.
   */
  public void createTable(int directoryType, CommandFactory cmdFactory) {

    tableModel = new UserTableModel(parent, directoryType);
    tableModel.addTableModelListener(tableListener);

    sorter = new TableSorter(tableModel);
    table = new JTable(sorter);

    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();

    table.addMouseListener(tableListener);

    TableColumnModel tcm = table.getColumnModel();

    // Each column gets its own header renderer instance.
    for (int i = 0; i < table.getColumnCount(); i++) {

      TableColumn tc = tcm.getColumn(i);

      TableHeaderButtonRenderer thbr = new TableHeaderButtonRenderer();
      tc.setHeaderRenderer(thbr);
      table.setDefaultRenderer(tc.getClass(), renderer);
    }

    sorter.addMouseListenerToHeaderInTable(table);
    mouseListener = sorter.getMouseListener();

    tableModel.setTable(table);

    ToolTipManager.sharedInstance().registerComponent(this);

    table.setShowVerticalLines(false);
    table.setShowHorizontalLines(false);
    table.addPropertyChangeListener(this);

    scrollPane = new JScrollPane(table);

    table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    tcm.addColumnModelListener(tableListener);

    ListSelectionModel rowSM = table.getSelectionModel();
    rowSM.addListSelectionListener(tableListener);

    createPopups(cmdFactory);
  }


  public UserTableModel getModel() {
    return tableModel;
  }


  public JPopupMenu getPopup() {
    return popup;
  }


  /**
   * True only when the table was built with GLOBAL.
   */
  public boolean hasGlobalAccounts() {

    return dirType == GLOBAL;
  }


  private void print(String msg) {
    print.print("USER TABLE", msg);
  }


  public void propertyChange(PropertyChangeEvent evt) {}


  /**
   * Repaint is optional; revalidate alone only lays the table out again.
   */
  public void redo(boolean repaint) {

    table.revalidate();

    if (repaint) {
      table.repaint();
    }
  }


  /**
   * The model reloads first, then the sorter rebuilds its index map to match the new row count,
   * and only then is the table revalidated and repainted.
   */
  public void refresh() {

    tableModel.refresh();
    sorter.reallocateIndexes();
    redo(true);
  }
}
