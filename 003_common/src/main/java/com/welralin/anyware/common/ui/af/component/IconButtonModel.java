/*
 * Button model whose press handling changes selection. Releasing an armed press selects the button
 * through setPressed or actionPressed, or flips its selection through togglePressed. Only
 * actionPressed also fires an ActionEvent. setSelected tells the group first, while toggleSelected
 * changes only this model.
 */
package com.welralin.anyware.common.ui.af.component;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.DefaultButtonModel;

public class IconButtonModel extends DefaultButtonModel {

  public void actionPressed(boolean b) {
    // Repeating the current pressed state, or pressing while disabled, changes nothing and fires
    // no events.
    if ((isPressed() == b) || !isEnabled()) {
      return;
    }

    // Selection is set before the pressed bit is cleared, so listeners see the button as selected
    // first.
    if (!b && isArmed()) {
      setSelected(true);
    }

    if (b) {
      stateMask |= PRESSED;
    } else {
      stateMask &= ~PRESSED;
    }

    fireStateChanged();

    if (!isPressed() && isArmed()) {
      fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
          getActionCommand()));
    }
  }

  public void setPressed(boolean b) {
    if ((isPressed() == b) || !isEnabled()) {
      return;
    }

    if (!b && isArmed()) {
      setSelected(true);
    }

    if (b) {
      stateMask |= PRESSED;
    } else {
      stateMask &= ~PRESSED;
    }

    fireStateChanged();
  }

  public void setSelected(boolean b) {
    // The group clears the other buttons before this model's own bit is set.
    if (group != null) {
      group.setSelected(this, b);
    }

    if (b) {
      stateMask |= SELECTED;
    } else {
      stateMask &= ~SELECTED;
    }

    fireStateChanged();

    fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, this,
        isSelected() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
  }

  public void togglePressed(boolean b) {
    if ((isPressed() == b) || !isEnabled()) {
      return;
    }

    if (!b && isArmed()) {
      toggleSelected();
    }

    if (b) {
      stateMask |= PRESSED;
    } else {
      stateMask &= ~PRESSED;
    }

    fireStateChanged();
  }

  /**
   * This never notifies the group, so other buttons keep their state.
   */
  public void toggleSelected() {
    if (isSelected()) {
      stateMask &= ~SELECTED;
    } else {
      stateMask |= SELECTED;
    }

    fireStateChanged();

    fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, this,
        isSelected() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
  }

}
