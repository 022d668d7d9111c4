package com.solvino.coordinator.supportTools;

import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.uif.CommandChannel;
import com.solvino.coordinator.uif.Transcript;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Provide an information view on a host node.  Keep a transcript of all
  * of the node's processes.
  * The defaultSize value attribute defines the default size for a TestShell.
  * The transcriptLines value determines how many lines of transcript are 
  * maintained at any one time.  If the "transcriptLines" is defined in the 
  * system properties, its value overrides the internal setting (100).
  */
public class TestShell
extends
  Frame
{
/** Default size for a test shell.
  */
  public static final Dimension defaultSize = new Dimension (700, 400);

/**  Maximum number of transcript (scroll-back) lines.  This value
  *  is defined internally, see class header for details on System Properties
  */
private static int transcriptLines = 100;
public Transcript transcript;
/** Menus for this TestShell. */
private MenuBar menuBar = new MenuBar();
/** Shutdown when closed flag. */
private boolean shutdownWhenClosed;
/** Node the TestShell is using. */
private Node node;

static {
  // Read once at class load. A non-numeric value throws while the class initializes, so no
  // TestShell can be created.
  String tl = System.getProperty("transcriptLines");    
  if (tl != null)
    transcriptLines = Integer.valueOf(tl);
}

/**  Instantiate a new TestShell for the given node.
  * @param node  Node to be observed in this test shell.
  * @param shutdownWhenClosed Flag indicates whether the system should quit when this TestShell is closed
  * @see  com.solvino.coordinator.supportTools.TestShell for details
  */
public TestShell (Node node, boolean shutdownWhenClosed) {
  super ("Test Shell [" + node.name + "]");
  this.shutdownWhenClosed = shutdownWhenClosed;
  this.node  = node;
  // The number of transcript lines is fixed when the shell is built.
  transcript = new Transcript (transcriptLines); 
  add (transcript);
  setMenuBar (menuBar);
  addWindowListener (
    new WindowAdapter () {
      public void windowClosing (WindowEvent event) {
        // Closing from the window frame never forces a shutdown. The node quits only if the shell
        // was created with shutdownWhenClosed.
        close (false);
      }
    }
  );
}

/** Add a simple menu item with the given menuName, label, to the windows's MenuBar.
  * If there is no matching menu in the window, one is added.
  * this menu attaches a command to an object and method.
  * Parameters:<br>
  * @param  String menuName the name of the menu<br>
  * @param  String label the label of the menu item<br>
  * @param  Object o the object to whom the command is sent<br>
  * @param  String m the name of the object's method to be invoked<br>
  * @return  void
  */
public void addMenuItem (String menuName, String label, Object o, String m) {
  MenuItem menuItem = new MenuItem (label);
  // m names the method that is run on o when the item is chosen.
  new CommandChannel (m, o).connectControl (menuItem);
  getMenu (menuName).add (menuItem);
}
/** Close this window.  If shutdown is true, or this shell was created
  * to shut down when closed, quit the node.
  * @param shutdown 
  */
public void close (boolean shutdown) {
  // Once set, the flag stays true for this shell.
  if (shutdown)
    shutdownWhenClosed = true;
  setVisible (false);
  dispose ();
  // Cleared so the node no longer refers to the disposed shell.
  node.testShell = null;
  if (shutdownWhenClosed)
    Node.quit ();
}
/**  Delete all menus but the first from this TestShell's menubar,
  *  and remove the items of the first menu.
  */
public void flushMenus () {
  // Removing from the end downward keeps the lower indexes valid. Menu 0 is kept but emptied, so
  // the bar must hold at least one menu.
  for (int i = menuBar.getMenuCount() - 1; i >= 1; i--)
    menuBar.remove (i);
  menuBar.getMenu (0).removeAll();
}
/** Return the menu with matching menuName.  If there was none, add
  * a new one to the window's menuBar.
  * @param  String menuName the name of the menu to return<br>
  * @return  Menu
  */
public Menu getMenu (String menuName) {
  Menu menu = null;
  // The search runs from the last menu. A name that is not found adds a new menu at the end of the
  // bar.
  for (int i = menuBar.getMenuCount() - 1; i >= 0; i--) {
    menu = menuBar.getMenu (i);
    if (menu.getLabel().equals (menuName))
      return menu;
  }
  
  menu = new Menu (menuName);
  menuBar.add (menu);
  return menu;
}
/** Make this TestShell visible and immediately bring it to the front.
  */
public synchronized void open () {
  setVisible (true);
  toFront ();
}

}
