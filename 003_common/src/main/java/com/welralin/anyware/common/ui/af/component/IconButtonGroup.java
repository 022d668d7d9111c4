/*
 * Button group that accepts only IconButtons. When one model becomes selected, every other
 * selected model in the group is toggled off.
 */
package com.welralin.anyware.common.ui.af.component;

import com.welralin.util.Assert;

import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;

public class IconButtonGroup extends ButtonGroup {

  public void add(AbstractButton b) {
    Assert.assert_(b instanceof IconButton);
    super.add(b);
  }

  public void setSelected(ButtonModel selectedModel, boolean selected) {
    // A deselection request does nothing, so the group can end up with no selected button.
    if (selected) {
      Enumeration e = buttons.elements();
      while (e.hasMoreElements()) {
        AbstractButton button = (AbstractButton) e.nextElement();
        if (button.getModel() != selectedModel) {
          IconButtonModel model = (IconButtonModel) button.getModel();
          if (model.isSelected()) {
            // toggleSelected is used because it does not call back into the group.
            model.toggleSelected();
          }
        }
      }
    }
  }
}
