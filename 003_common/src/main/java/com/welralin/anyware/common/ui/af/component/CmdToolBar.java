package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.common.ui.af.facet.ActionCmd;
import com.welralin.anyware.common.ui.af.facet.CmdRegistry;

import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * Implements AnyFolder's rendering of ActionCmds as buttons within a toolbar.
 */
public
class CmdToolBar extends JToolBar {

  /**
   * The maximum number of tool bar items.
   */
  public static final int MAX_ITEM_COUNT = 30;

  CmdRegistry cmdRegistry = null;

  public CmdToolBar(CmdRegistry aCmdRegistry) {
    super();
    cmdRegistry = aCmdRegistry;
    setFloatable(false);
  }

  public CmdButton add(CmdButton aCmdButton) {
    super.add(aCmdButton);
    return aCmdButton;
  }

  /**
   * Add to tool bar
   */
  public ActionCmd add(ActionCmd aCmd) {
    // JToolBar builds the button from the action. The text is blanked so only the icon shows, and
    // the label moves into the tooltip.
    JButton button = super.add(aCmd);
    button.setText("");
    button.setToolTipText(aCmd.getLabel());
    return aCmd;
  }

  public ActionCmd add(String aCmdName) {
    ActionCmd cmd = cmdRegistry.findCmd(aCmdName);
    return add(cmd);
  }

  /**
   * This only reports the limit; none of the add methods here check the item count.
   */
  public int getMaxItemCount() {
    return MAX_ITEM_COUNT;
  }
 
}
