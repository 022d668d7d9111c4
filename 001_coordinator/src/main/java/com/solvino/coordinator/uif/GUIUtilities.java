package com.solvino.coordinator.uif;

import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.FocusManager;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

/********************************************************************/
/** Utility methods for the user interface.
 */
public class GUIUtilities
  {

/* Previous focus manager.  This is set when a new focus manager is installed and restored
 * when the last loop referencing the focus manager is removed.
 */
private static FocusManager previousFocusManager;


/********************************************************************/
/**	Add a component to a container at a position and with a size.  Labels and buttons get the "Label.font" font of the user interface settings.
 */
public static void addComponent(Container container, JComponent component, int x, int y, int width, int height)
  {if ((component instanceof JLabel) || (component instanceof AbstractButton))
     component.setFont(UIManager.getFont("Label.font"));
   component.setBounds(x, y, width, height);
   container.add(component);
  }


/********************************************************************/
/**	Add a focus loop for the given key.
 */
public static void addFocusLoop(Object key, Component[] loop)
  {FocusManager focusManager = FocusManager.getCurrentManager();
   // The old manager is saved only when a loop manager is not already installed, so extra loops
   // never overwrite it.
   if (!(focusManager instanceof LoopFocusManager))
     {previousFocusManager = focusManager;
      LoopFocusManager loopFocusManager = new LoopFocusManager();
      FocusManager.setCurrentManager(loopFocusManager);
     }
   ((LoopFocusManager)FocusManager.getCurrentManager()).addLoop(key, loop);
  }


/********************************************************************/
/**	Position a container (not necessarily a GUI window) so that it will be centered in the specified rectangle.
 *	This is usually used to center the container relative to the bounds of the window that opened the container.
 *	The location is never negative.
 */
public static void centeredPosition(Container container, Rectangle parentBounds)
  {Point p = new Point(
    Math.max(0, parentBounds.x+(parentBounds.width-container.getSize().width)/2),
    Math.max(0, parentBounds.y+(parentBounds.height-container.getSize().height)/2));
   container.setLocation(p);
  }


/********************************************************************/
/**	Return a configured swing button of the given class.
 *	If a container is specified, Alt plus the mnemonic is registered on it to click the button.
 */
public static AbstractButton getButton(Class buttonClass, JComponent container, String label,
                                       Icon icon, String toolTip, char keyboardMnemonic)
  {AbstractButton button;
   try {
        // The class must be an AbstractButton with an accessible no-argument constructor. Failures
        // come back as CoordinatorRuntimeException.
        button = (AbstractButton)buttonClass.newInstance();
       }
   catch (InstantiationException e) 
     {throw new CoordinatorRuntimeException(e);
     } 
   catch (IllegalAccessException e)
     {throw new CoordinatorRuntimeException(e);
     }
   button.setText(label);
   button.setIcon(icon);
   button.setMnemonic(keyboardMnemonic);
   if (toolTip != null)
     button.setToolTipText(toolTip);
   if (container != null) 
     container.registerKeyboardAction(new ActionListener()
       {public void actionPerformed(ActionEvent e)
          {button.doClick();
          }
       },
       KeyStroke.getKeyStroke(KeyEvent.getExtendedKeyCodeForChar(keyboardMnemonic), ActionEvent.ALT_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW); 
   return button;
  }


/********************************************************************/
/**	Remove a focus loop for the given key.
 */
public static void removeFocusLoop(Object key)
  {LoopFocusManager focusManager = (LoopFocusManager)FocusManager.getCurrentManager();
   focusManager.removeLoop(key);
   // The saved manager is restored only when the last loop is removed.
   if (focusManager.getLoopCount() == 0)
     FocusManager.setCurrentManager(previousFocusManager);
  }


/********************************************************************/
/**	Set the given button as the button that is clicked when the window containing the button is requested to be closed.
 */
public static void setCloseButton(Window window, AbstractButton closeButton)
  {window.addWindowListener(new CloseButtonListener(closeButton));
  }


/********************************************************************/
/**	Set the default focus when the window is opened.
 */
public static void setDefaultFocus(Window window, Component defaultFocus)
  {window.addWindowListener(new FocusOnOpenListener(defaultFocus));
  }


/********************************************************************/
/**	Set the escape button for the given component so that it will be activated when the escape key is pressed.
 */
public static void setEscapeButton(JComponent container, AbstractButton escapeButton)
  {container.registerKeyboardAction(new ActionListener()
    {public void actionPerformed(ActionEvent e)
       {escapeButton.doClick();
       }
    },
    KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW); 
  } 


}
