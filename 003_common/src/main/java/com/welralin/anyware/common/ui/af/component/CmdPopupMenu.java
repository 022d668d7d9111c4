package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.common.ui.af.facet.ActionCmd;
import com.welralin.anyware.common.ui.af.facet.ActionSet;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * This class is an extension of JPopupMenu, which adds
 * features needed by AnyFolder View class.
 */
public
class CmdPopupMenu extends JPopupMenu {
  public static final int SEPARATOR_HEIGHT = 4;
  public static final int ITEM_HEIGHT = 19;
  private int height = 0;
  static Class actionCmdClass;

  /**
   * Constructor which takes an ActionSet containing the
   * ActionCmds that the menu should display. Menu will
   * display all cmds contained within the set taking into
   * account factoring to set up separators.
   */
  public CmdPopupMenu(ActionSet aCmdSet) {
    super();

    // Sort to get category factoring.
    TreeSet sortedSet = new TreeSet(aCmdSet);
    ActionCmd cmd;
    ActionCmd lastCmd = null;
    Iterator iter = sortedSet.iterator();
    // height builds the estimate used by getHeight. For example, three commands in two categories
    // give 3 * 19 + 4 = 61 pixels.
    height = 0;
    while(iter.hasNext()) {
      cmd = (ActionCmd)iter.next();
      if(cmd != null) {
        if(lastCmd != null){
          // A separator goes only between two adjacent commands whose categories differ, never
          // before the first item.
          if(cmd.getCategory() != lastCmd.getCategory()){
            addSeparator();
            height += SEPARATOR_HEIGHT;   // Add separator + gap at end
          }
        } 
        add(cmd);
        height += ITEM_HEIGHT;   // Add menu item + gap

        lastCmd = cmd;
      }
    }        
  }


  /**
   * Add a menu item which invokes the contained action.
   * @param anAction The action to add.
   */
  public JMenuItem add(javax.swing.Action anAction) {
    JMenuItem menuItem = super.add(anAction);

    // The ActionCmd class is looked up once and cached in the static field. Only ActionCmd actions
    // get a mnemonic.
    if((actionCmdClass != null ? actionCmdClass : (actionCmdClass = classForName("com.welralin.anyware.common.ui.af.facet.ActionCmd"))).isInstance(anAction)) {
      menuItem.setMnemonic(((ActionCmd)anAction).getMnemonic());
    }

    // Icons are always cleared, so menu items show text only.
    menuItem.setIcon(null);

    return menuItem;
  }

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      // A missing class is rethrown as an Error, so callers need not handle a checked exception.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }


  /**
   * Override getHeight because JPopupMenu's getHeight
   * returns 0 before it is displayed.
   * The actual menu item heights are unknown at this time.
   * This method makes a best guess about actual size.
   *
   * One situation in which this method is used is by the
   * menu show() method, which keeps the menu on screen.
   */
  public int getHeight() {
    int h = super.getHeight();
    // Once the menu has been shown, its real height takes priority over the estimate.
    if(h > 0) { return h; }

    return height;
  }


  /**
   * Override getWidth because JPopupMenu's getWidth
   * returns 0 before it is displayed.
   * The actual menu item widths are unknown at this time.
   * This method makes a best guess about actual size.
   */
  public int getWidth() {
    int width = super.getWidth();

    if(width > 0) { return width; }

    // 140 is a fixed guess, used only until the menu has a real width.
    return 140;
  }


  /**
   * Display the menu at the given location relative to aComponent.
   * @param aComponent the component relative to which the menu is displayed.
   * @param xPos X position relative to aComponent.
   * @param yPos Y position relative to aComponent.
   */
  public void show(java.awt.Component aComponent, int xPos, int yPos) {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Point menuOrigin = new Point(xPos, yPos);

    // The origin is moved to screen coordinates to compare it with the screen size, and converted
    // back before showing.
    SwingUtilities.convertPointToScreen(menuOrigin, aComponent);


    //
    // Check bottom of menu
    //
    int yOffset = menuOrigin.y + getHeight() - screenSize.height;

    // If it hangs off bottom, bring it back in
    if(yOffset > 0) {
      // Example: screen height 768, origin y 700 and menu height 100 give an offset of 32, moving
      // the origin up to 668. Only the bottom and right edges are checked.
      menuOrigin.y -= yOffset;
    }

    //
    // Check right side
    //
    int xOffset = menuOrigin.x + getWidth() - screenSize.width;

    // If it hangs off right side, bring it back in
    if(xOffset > 0) {
      menuOrigin.x -= xOffset;
    }

    SwingUtilities.convertPointFromScreen(menuOrigin, aComponent);

    super.show(aComponent, menuOrigin.x, menuOrigin.y);
  }
}
