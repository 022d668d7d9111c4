package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.common.ui.af.facet.ActionCmd;

import java.awt.Color;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * This class is a an extension of the JButton Swing component. It
 * will be the common button class for the AnyController. It will
 * be a button that executes a command, 
 * (see com.welralin.anyware.common.ui.af.facet.ActionCmd).
 * The button will be set/have :
 * - an Icon
 * - a text (indented with two spaces) by the ActionCmd
 * - a mnemonic by the ActionCmd
 * - an associated command (ActionCmd) that will be executed on click
 *
 * To construct the CmdButton, one easy way is to create an
 * ActionCmd; then the command will automatically initializes the button.
 *
 */
public class CmdButton extends JButton 
{
	// The constant color to be set for the button
    private static final Color BACKGROUND_COLOR = new Color(215, 213, 206);
	private static final String TEXT_INDENT = "  ";
	/**
	 * Shared by all buttons and filled lazily. It maps each button to its listener and each
	 * listener to its command, which lets unregisterButtonForAction find both.
	 */
	static private Hashtable listenerRegistry = null;
	/**
	 * Keeps the label, tooltip, mnemonic, icon and enabled state in step with the command's
	 * property changes.
	 */
	private class ActionChangedListener implements PropertyChangeListener
	{
		public ActionChangedListener()
		{
			super();
		}
		public void propertyChange(PropertyChangeEvent e)
		{
			String propertyName = e.getPropertyName();
			if (e.getPropertyName().equals(AbstractAction.NAME))
			{
				String text = (String) e.getNewValue();

				// The label is read from cmd rather than from the event and always gets
				// TEXT_INDENT.
				setText(TEXT_INDENT+cmd.getLabel());
				if (cmd.getDescription()!=null)
				setToolTipText(cmd.getDescription());
				if (cmd.getMnemonic()!=0)
					setMnemonic(cmd.getMnemonic());

			}
			else if (e.getPropertyName().equals(AbstractAction.SMALL_ICON))
			{
				Icon icon = (Icon) e.getNewValue();
				setIcon(icon);				
				// Invalidating lets the layout account for the new icon size.
				invalidate();
				repaint();
			}
			else if (propertyName.equals("enabled"))
			{
				Boolean enabledState = (Boolean) e.getNewValue();
				setEnabled(enabledState.booleanValue());
			}
		} // end of propertyChange()
	} // end of ActionChangedListener class

	private void clearListenerRegistry()
	{

	}
	boolean activated = true;
	ActionCmd cmd = null;

	ImageIcon backgroundImage = null;
	public CmdButton(ImageIcon aBackgroundImage)
	{
		this(null, aBackgroundImage);
	}
	public CmdButton(ActionCmd anActionCmd, ImageIcon aBackgroundImage)
	{
		// With no image, the fixed color is used. With an image, the button is non-opaque so the
		// image painted in paintComponent shows through.
		if (aBackgroundImage==null)
		{
			setBackground(BACKGROUND_COLOR);
		}
		else
		{
			setOpaque(false);
			backgroundImage = aBackgroundImage;
		}

		if (anActionCmd!=null)
		{
			setCommand(anActionCmd);
		}
	}
	/**
	 * Only records the flag, and only once a command is set.
	 */
	public void enableButtonAction(boolean enable)
	{
		if (cmd != null)
			activated = enable;
	}
	public void paintComponent(Graphics g)
 	{ 
		//Paint background before component!	
		if (backgroundImage != null)
		{		
			// Drawn at offset 1,1 before the superclass paints, so text and icon appear on top.
			backgroundImage.paintIcon(this,g,1,1);	
		}
		super.paintComponent(g); 
	} // end of paintComponent()
	public void addNotify()
	{
		super.addNotify();
		// Bind to the command again when the button is shown after a removal.
		if (cmd != null && (listenerRegistry == null || !listenerRegistry.containsKey(this)))
			setCommand(cmd);
	}
	public void removeNotify()
	{
		super.removeNotify();
		// Stop following the command while out of a window, keeping the click binding.
		if (cmd != null)
		{
			unregisterButtonForAction();
			addActionListener(cmd);
		}
	}
	public void registerButtonForAction(ActionCmd c)
	{
		PropertyChangeListener actionPropertyChangeListener =	new ActionChangedListener();
		
		if ( listenerRegistry == null)
			listenerRegistry = new Hashtable();

		// Each button adds two entries: one keyed by the button and one by its listener.
		listenerRegistry.put(this,actionPropertyChangeListener);
		listenerRegistry.put( actionPropertyChangeListener, c);
		c.addPropertyChangeListener (actionPropertyChangeListener);
	} // end of registerButtonForAction()
	/**
	 * Sets the command executed by the button and takes over its
	 * label, icon, description, mnemonic and enabled state.
	 */
	public synchronized void setCommand(ActionCmd anActionCmd)
	{
		// Detach the previous command first, so it no longer gets clicks from this button or
		// updates it.
		if (cmd!=null)
		{
			removeActionListener(cmd);
			unregisterButtonForAction();
		}
		cmd = anActionCmd;
		addActionListener(cmd);
		registerButtonForAction(cmd);
		// anActionCmd must be non-null. An empty or null description leaves any earlier tooltip in
		// place, and mnemonic 0 leaves the mnemonic unchanged.
		setText(TEXT_INDENT+anActionCmd.getLabel());
		setIcon(anActionCmd.getIcon());
		String toolTip = anActionCmd.getDescription();
		if(toolTip != null && !toolTip.equals(""))
		{
			this.setToolTipText(toolTip);
		}
		int letter = anActionCmd.getMnemonic();
		if (letter != 0)
			setMnemonic(letter);
		this.setEnabled(anActionCmd.isEnabled());
	} // end of setCommand()
	public void unregisterButtonForAction()
	{
		
		if (listenerRegistry != null)
		{		
			// Get the property change listener
			ActionChangedListener p = (ActionChangedListener) listenerRegistry.remove(this);
			if (p != null)
			{
				// Get the action command from the listener reg
				ActionCmd c = (ActionCmd) listenerRegistry.remove(p);
				if (c != null)
				{
					removeActionListener(c);
					c.removePropertyChangeListener(p);
				}
			}
		}
	} // end of unregisterButtonForAction()
} // end of CmdButton
