package com.solvino.coordinator.uif;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/********************************************************************/
/** Set the default focus when the window is opened.
 */
final class FocusOnOpenListener extends WindowAdapter
  {private final Component defaultFocus;


/********************************************************************/
/**	Constructor for a listener when the window is opened, the default focus will be set to the passed component.
 */
  FocusOnOpenListener(Component defaultFocus)
   {this.defaultFocus = defaultFocus;
   }


/********************************************************************/
/**	Set the default focus upon opening the window.
 */
  public void windowOpened(WindowEvent e)
   {defaultFocus.requestFocus();
   }


}
