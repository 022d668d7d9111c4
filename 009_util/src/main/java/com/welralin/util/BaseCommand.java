/*
 * Base for Swing actions that keep every registered button or menu item enabled in step with the
 * action itself. The constructor calls the subclass's init, which is expected to use set to store
 * the name, the display name under Action.NAME, and the mnemonic; subclass field initializers have
 * not run yet at that point. addAbstractButton and newJMenuItem attach this action as listener,
 * copy its current enabled flag and record the button, so later setEnabled calls reach it.
 */
package com.welralin.util;

import java.awt.Component;
import java.awt.Cursor;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

public abstract class BaseCommand extends AbstractAction {

  public static String fileVersion = "$Revision: 1$";

  /**
   * Registered buttons in order; adding the same button twice lists it twice, and removal drops
   * only the first match, compared by identity.
   */
  protected Vector buttons = new Vector();
  private Character mnemonic;
  private String name;
  private String tooltip;
  private Icon icon;
  private static Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
  private static Cursor defaultCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
  // -----------------------------------------------------------------------
  //
  //  Constructors
  //
  // -----------------------------------------------------------------------

  public BaseCommand () {

    init();
  }

  // -----------------------------------------------------------------------
  //
  //  Public/Protected Methods
  //
  // -----------------------------------------------------------------------

  public void addAbstractButton (AbstractButton btn) {
    btn.addActionListener(this);
    // set it enable or disabled at the command level 
    btn.setEnabled(isEnabled());
    buttons.addElement(btn);
  }

  private void enableButtons (boolean b) {
    if (buttons == null) return;
    for (int i = 0; i < buttons.size(); i++) {
      AbstractButton btn = (AbstractButton) buttons.elementAt(i);
      btn.setEnabled(b);
    }
  }

  public String getDisplayName () {
    return (String) getValue(Action.NAME);
  }

  public Icon getIcon () {
    return icon;
  }

  public Character getMnemonic () {
    return mnemonic;
  }

  public String getName () {
    return name;
  }

  public String getTooltip () {
    return tooltip;
  }

  protected abstract void init ();

  public JMenuItem newJMenuItem () {
    return newJMenuItem(true);
  }

  public JMenuItem newJMenuItem (boolean addToButtonList) {
    // The label comes from getName, not from the display name held under Action.NAME.
    JMenuItem menuItem = new JMenuItem(getName());
        menuItem.setEnabled(isEnabled());
    if (addToButtonList) {
      addAbstractButton(menuItem);
    } else {
      // Unlisted items still fire this action but ignore later setEnabled calls.
      menuItem.addActionListener(this);
    }
    return menuItem;
  }

  public void removeAbstractButton (AbstractButton btn) {
    for (int i = 0; i < buttons.size(); i++) {
      AbstractButton b = (AbstractButton) buttons.elementAt(i);
      if (b == btn) {
        // Only the list entry goes; the action listener added at registration stays attached.
        buttons.removeElementAt(i);
        break;
      }
    }
  }

  protected final void set (String name, String displayName, Character mnemonic) {
    setName(name);
    setDisplayName(displayName);
    setMnemonic(mnemonic);
  }

  protected final void setDefaultCursor (Component component) {
    component.setCursor(defaultCursor);
  }

  protected final void setDisplayName (String displayName) {
    putValue(Action.NAME, displayName);
  }

  public void setEnabled (boolean b) {
    // The superclass updates the action's own flag and notifies its property listeners before the
    // registered buttons are set.
    super.setEnabled(b);

    // enable/disable all the Buttons
    enableButtons(b);
  }

  public void setIcon (Icon icon) {
    this.icon = icon;
  }

  protected final void setMnemonic (Character mnemonic) {
    this.mnemonic = mnemonic;
  }

  protected final void setName (String name) {
    this.name = name;
  }

  public void setTooltip (String tooltip) {
    this.tooltip = tooltip;
  }

  protected final void setWaitCursor (Component component) {
    component.setCursor(waitCursor);
  }

  public void stateChanged () {
    // Any state change simply enables the command, whatever its previous state.
    setEnabled(true);
  }
}
