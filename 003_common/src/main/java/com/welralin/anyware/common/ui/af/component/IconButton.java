package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.common.ui.af.facet.IElementFacet;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;

public class IconButton extends JButton {
  /**
   * Shared by all instances and created by the first constructor call; calling setFont on one
   * button does not replace it.
   */
  private static Font font = null;
  private IElementFacet targetComponent = null;

  /**
   * Creates a button with no text and no icon.
   */
  public IconButton() {
    this(null, null);
  }

  /**
   * Creates a button with text.
   * 
   * @param text
   *          the text of the button
   */
  public IconButton(String text) {
    this(text, null);
  }

  /**
   * Creates a button with initial text and an icon.
   * 
   * @param text
   *          the text of the button
   * @param icon
   *          the Icon image to display on the button
   */
  public IconButton(String text, Icon icon) {
    // The IconButtonModel is what IconButtonGroup works with; init sets up the content before the
    // styling below.
    setModel(new IconButtonModel());
    init(text, icon);
    if (font==null)
      font = new Font("SansSerif", Font.PLAIN, 11);
    this.setFont(font);
    // With border, focus and background painting off, only the icon and text show. setSelected
    // uses opacity as the highlight.
    setBorderPainted(false);
    setFocusPainted(false);
    setOpaque(false);
    setVerticalTextPosition(JLabel.BOTTOM);
    setHorizontalTextPosition(JLabel.CENTER);
    setAlignmentX(CENTER_ALIGNMENT);
    setAlignmentY(CENTER_ALIGNMENT);
  }

  /**
   * Creates a button with an icon.
   * 
   * @param icon
   *          the Icon image to display on the button
   */
  public IconButton(Icon icon) {
    this(null, icon);
  }

  /**
   * Gets the target for this button.
   * 
   * @return an <code>IElementFacet</code> object.
   */
  public IElementFacet getTarget() {
    return targetComponent;
  }

  /**
   * Sets the selected state of this button and change its
   * highlight in the GUI
   * 
   * @param selected true if the button should be selected
   */
  public void setSelected(boolean selected) {
    // Only switches background painting on or off; the model's selected state is not touched here.
    if (selected) {
      setOpaque(true);
    }
    else {
      setOpaque(false);
    }
    repaint();
  }

  /**
   * Sets a target for this button.
   * 
   * @param target
   *          an <code>IElementFacet</code> object.
   */
  public void setTarget(IElementFacet target) {
    targetComponent = target;
  }

  /**
   * Overrides JComponent.toString to return a more meaningful message.
   * 
   * @return the name of this IconButton's target, if it has one.
   */
  public String toString() {
    // Falls back to JButton's own text when there is no target.
    if (targetComponent != null) {
      return targetComponent.getName();
    } else {
      return super.toString();
    }
  }

}
