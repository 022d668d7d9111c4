/*
 * Shows one child panel at a time through a DeckLayout. Each method passes this panel to the
 * layout, and back and next return the layout's result unchanged.
 */
package com.welralin.util.ui;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class WizardPane extends JPanel {
  protected DeckLayout layout;

  public WizardPane() {
    setLayout(layout= new DeckLayout());
    setBorder(new EmptyBorder(11, 0, 11, 6));

  }

  public int back() { 
    return layout.previous( this );
  }

  public void first() {
    layout.first( this );
  }

  public void last() {
    layout.last( this );
  }

  public int next() {
    return layout.next( this );
  }

  public void setPanel(int index) {
    layout.show(this, index);
  }
  
  public void setPanel(String name) {
    layout.show(this, name);
  }

}
