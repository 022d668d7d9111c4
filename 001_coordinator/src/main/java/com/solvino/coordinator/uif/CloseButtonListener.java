package com.solvino.coordinator.uif;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;

/********************************************************************/
/** Clicks the given button when the window containing the button is requested to be closed.
 */
final class CloseButtonListener extends WindowAdapter
  {private final AbstractButton closeButton;


/********************************************************************/
/**	Constructor
 */
  CloseButtonListener(AbstractButton closeButton)
   {this.closeButton = closeButton;
   }


/********************************************************************/
/**	Click the close button when the window is requested to be closed.
 */
  public void windowClosing(WindowEvent e)
   {closeButton.doClick();
   }


}
