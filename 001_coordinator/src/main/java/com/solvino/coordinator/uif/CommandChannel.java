/*
 * Ties a Command to screen controls. The channel acts as both an AWT ActionListener and a Swing
 * Action. Each constructor builds or takes one Command with a selector and target. It also
 * captures the local node's CommandProcessor, and actionPerformed hands that Command to it.
 * connectControl hooks the channel onto AWT Buttons, Swing AbstractButtons and AWT MenuItems as
 * their action listener. Action values and the enabled flag fire PropertyChangeEvents to listeners
 * added through addPropertyChangeListener. subjectHasChanged retargets the Command whenever the
 * channel's subject changes.
 */
package com.solvino.coordinator.uif;

import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.taskMgr.Command;
import com.solvino.coordinator.taskMgr.CommandProcessor;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.awt.Button;
import java.awt.Component;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.Action;

/********************************************************************/
/** The CommandChannel is a ControlChannel that executes a Command in response to control actions.
 */
public class CommandChannel extends ControlChannel implements ActionListener, Action
  {
   /**
    * The single Command run on every action; the Command-taking constructor swaps in the caller's
    * instance after the selector constructor builds a fresh one.
    */
   protected	Command					command;
   protected	boolean					enabled = true;
   /**
    * Backs getValue and putValue; as a Hashtable it throws NullPointerException on a null key or a
    * null value, so putValue(key, null) fails rather than clearing the entry.
    */
   protected	Hashtable				keyTable = new Hashtable(5);
   /**
    * Looked up once at construction from the local node, so actions keep using this processor even
    * if the bound node changes later.
    */
   protected	CommandProcessor			processor;
   /**
    * Stays null until the first addPropertyChangeListener; firePropertyChange does nothing while
    * it is null.
    */
   protected	PropertyChangeSupport	changeListeners;


/********************************************************************/
/**	Constructor
 */
  public CommandChannel(Command packagedCommand)
   {this(packagedCommand.getSelector());
    // Replaces the Command built by the selector constructor, so the caller's target and settings
    // are kept while the processor still comes from the local node.
    command = packagedCommand;
   }


/********************************************************************/
/**	Constructor
 */
  public CommandChannel(String selector)
   {super(selector);
    command = new Command();
    Node localNode = Node.local();
    // Every constructor passes through here, so no channel can be built before a local node is
    // bound.
    if (localNode == null)
      throw new CoordinatorRuntimeException("Local node unbound when creating command channel.  Check that beUiClient has been invoked on a node.");
    processor = localNode.getCommandProcessor();
    // The selector doubles as the channel name passed to the superclass.
    command.setSelector(selector);
   }


/********************************************************************/
/**	Constructor
 */
  public CommandChannel(String selector, Object target)
   {this(selector);
    command.setTarget(target);
   }


/********************************************************************/
/**	Constructor
 */
  public CommandChannel(String selector, Object target, Component control)
   {this(selector);
    // The target is set before the control is connected, so the first click already reaches it.
    command.setTarget(target);
    connectControl(control);
   }


/********************************************************************/
/**	Constructor
 */
  public CommandChannel(String name, Object target, String selector, Component control)
   {this(name);
    command.setTarget(target);
    // Overrides the selector that this(name) gave the command, so the channel name and command
    // selector can differ, e.g. name "saveButton" with selector "save".
    command.setSelector(selector);
    connectControl(control);
   }


/********************************************************************/
/**	Command execution
 */
  public void actionPerformed(ActionEvent e)
   {processor.execute(command);
   }


/********************************************************************/
/**	Add a property change listener.
 */
  public synchronized void addPropertyChangeListener(PropertyChangeListener l)
   {if (changeListeners == null)
      changeListeners = new PropertyChangeSupport(this);
    // The method is synchronized, so two first calls cannot each create their own support object
    // and lose a listener.
    changeListeners.addPropertyChangeListener(l);
   }


/********************************************************************/
/**	Associate the channel with a control.
 */
  public ControlChannel connectControl(Object control)
   {if (control instanceof Button)
      ((Button)control).addActionListener(this);
    else if (control instanceof AbstractButton)
      ((AbstractButton)control).addActionListener(this);
    else if (control instanceof MenuItem)
      ((MenuItem)control).addActionListener(this);
    // Controls of other types are not wired for actions but are still recorded; the first one
    // connected becomes the superclass's primaryControl. The return value allows chaining.
    super.connectControl(control);
    return this;
   }


/********************************************************************/
/**	Fire a property change event.
 */
  protected void firePropertyChange(String propertyName, Object oldValue, Object newValue)
   {if (changeListeners != null)
      changeListeners.firePropertyChange(propertyName, oldValue,newValue);
   }


/********************************************************************/
/**	Returns a value.
 */
  public Object getValue(String key)
   {return keyTable.get(key);
   }


/********************************************************************/
/**	Is the command currently enabled?
 */
  public boolean isEnabled()
   {return enabled;
   }


/********************************************************************/
/**	Store a named value and notify the property change listeners.
 */
  public synchronized void putValue(String key, Object value)
   {Object oldValue = keyTable.get(key);
    // The old value is read before the put so the event can carry both; PropertyChangeSupport
    // sends no event when old and new are equal and non-null.
    keyTable.put(key, value);
    firePropertyChange(key, oldValue, value);
   }


/********************************************************************/
/**	Remove a property change listener.
 */
  public synchronized void removePropertyChangeListener(PropertyChangeListener l)
   {if (changeListeners != null)
      changeListeners.removePropertyChangeListener(l);
   }


/********************************************************************/
/**	Enable or disable the command and notify the property change listeners.
 */
  public synchronized void setEnabled(boolean newValue)
   {boolean oldValue = this.enabled;
    // Because of that same equality rule, calling setEnabled(true) when already enabled notifies
    // no one.
    enabled = newValue;
    firePropertyChange("enabled", new Boolean(oldValue), new Boolean(newValue));
   }


/*	The subject of this node changed.
 */
  protected void subjectHasChanged(Object newSubject, boolean typeHasChanged)
   {command.setTarget(newSubject);
   }


}
