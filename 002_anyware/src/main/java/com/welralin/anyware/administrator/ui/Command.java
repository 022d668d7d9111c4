package com.welralin.anyware.administrator.ui;

import com.welralin.util.BaseCommand;
import com.welralin.util.RBundle;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * A class that defines a place to store information for a <code>Command</code>.
 */
public class Command extends BaseCommand
{
   /**
    * Resolves this class once, caching it in commandClass, and loads AdministratorRB relative to
    * it.
    */
   protected static RBundle bundle = new RBundle( Command.commandClass != null ? Command.commandClass
         : (Command.commandClass = classForName("com.welralin.anyware.administrator.ui.Command")), "AdministratorRB" );
    
   static final String TOOL_TIP = ".tooltip";
   static final String MNEUMONIC = ".accel";
    
   
   private Print print = new Print ();

	public Command( String name, ImageIcon icon )
	{
   	set( name, icon );
	}

	public void actionPerformed( ActionEvent e )
	{
	}

	/**
	 * @return Class associated with the given name.
	 * @param className
	 *            Name of the class to obtain.
	 */
    static Class commandClass;
	/**
	 * Turns the checked lookup failure into an Error so it can be thrown from a static
	 * initializer.
	 */
	static Class classForName(String className)
	{
		try {
			return Class.forName(className);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Method initializes the command with any properties that have been received
	 * through a constructor.
	 */
	protected void init()
	{
	}
	/**
	 * A factory method used to create a <code>JButton<code> that can notify
	 * this's command of button presses.
	 *
	 * @return A new button associated with this command.
	 */

	public JButton newJButton()
	{
		JButton b = new JButton( super.getName() );
		b.setIcon( super.getIcon() );
		b.setMnemonic( super.getMnemonic().charValue() );
		// The tool tip shows the display name, which set() reads from the ".tooltip" key.
		b.setToolTipText( super.getDisplayName() );

		// Registers the button with the command so it can be notified of presses.
		super.addAbstractButton( b );
		return b;
	}

	/**
	 * For monitoring the code flow
	 *
	 * @param msg
	 */
	protected void print( String msg )
	{
	}

	/**
	 * The name is a bundle key; tooltip and mnemonic come from derived keys, e.g. "delete" reads
	 * "delete", "delete.tooltip" and "delete.accel".
	 */
	protected final void set( String name, ImageIcon icon )
	{
		super.setName( bundle.getString( name ) );
		super.setDisplayName( bundle.getString( name + TOOL_TIP ) );
		super.setMnemonic( bundle.getCharacter( name + MNEUMONIC ) );
		super.setIcon( icon );
	}   
}
