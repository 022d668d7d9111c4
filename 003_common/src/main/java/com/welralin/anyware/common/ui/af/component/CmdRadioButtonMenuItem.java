/*
 * Menu item showing an ActionCmd's label and mnemonic; choosing it runs whatever command the cmd
 * field holds at that moment.
 */
package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.common.ui.af.facet.ActionCmd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public
class CmdRadioButtonMenuItem extends JMenuItem {

  private ActionCmd cmd = null;

  public CmdRadioButtonMenuItem(ActionCmd aCmd) {
    super();
    cmd = aCmd;
    init(aCmd);
  }

  public void doCommand() {
    if(cmd != null) {
      cmd.invoke();
    }
  }

  public void init(ActionCmd cmd) {
    // Reads the command's label, so constructing with a null command throws NullPointerException.
    init(cmd.getLabel(), null);
    setMnemonic(cmd.getMnemonic());
    addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent e) {
          doCommand();
        }
    });
  }

  public boolean isEnabled() {
    // Enabled state is read from the command on every call; with no command the item is disabled.
    return (cmd != null ? cmd.isEnabled() : false);
  }

  /**
   * The listener from init runs whatever command is set here, so it is not attached again.
   */
  public synchronized void setCommand(ActionCmd cmd) {
    this.cmd = cmd;
  }

  public void setEnable(boolean isEnabled) {
  }

  public void update() {
  }

}
