/*
 * Base for the notification UI's commands: set reads each command's name, tool tip and mnemonic
 * from one shared resource bundle by key, newJButton turns the command into a JButton, and print
 * tags log output with the command name. Subclasses override actionPerformed and init, which do
 * nothing here.
 */
package com.welralin.anyware.notification.ui;

import com.welralin.anyware.notification.NotifyPrint;
import com.welralin.util.BaseCommand;
import com.welralin.util.RBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Base command whose name, tool tip and mnemonic come from the notification resource bundle.
 */
public class Command extends BaseCommand
{
    /**
     * notifyPrintClass is declared below, so it is still null while this initializer runs;
     * loadClass then fills it, and the bundle is built from the NotifyPrint class.
     */
    protected static RBundle bundle = new RBundle( 
                                                   Command.notifyPrintClass != null ? Command.notifyPrintClass : 
                                                   (notifyPrintClass = loadClass( "com.welralin.anyware.notification.NotifyPrint" )) );
    static final String TOOL_TIP = "_TT";
    static final String MNEUMONIC = "_MN";
    private NotifyPrint print = new NotifyPrint();
    static Class notifyPrintClass;

    public Command( String aKeyString, ImageIcon aImage )
    {
        set( aKeyString, aImage );
    }
    
    protected void init()
    {
    }

    public JButton newJButton()
    {
        JButton button = new JButton();
        button.setText( getName() );
        button.setIcon( getIcon() );
        button.setEnabled( isEnabled() );
        button.setMnemonic( getMnemonic().charValue() );
        // The tool tip is the display name, which set reads from the key plus _TT, e.g. newUser_TT
        // for the key newUser.
        button.setToolTipText( getDisplayName() );
        addAbstractButton( button );

        return button;
    }

    protected void print( String aMessage )
    {
        print.print( "COMMAND", new String( this.getName() + " - " + aMessage ) );
    }

    /*
     * Reads the name, tool tip and mnemonic for the given resource key.
     */
    protected final void set( String aKeyString, ImageIcon aImage )
    {
        setName( bundle.getString( aKeyString ) );
        setDisplayName( bundle.getString( aKeyString + TOOL_TIP ) );
        setMnemonic( bundle.getCharacter( aKeyString + MNEUMONIC ) );
        setIcon( aImage );
    }

    public void actionPerformed( ActionEvent ae )
    {
    }

    static Class loadClass( String aClassname )
    {
        try
        {
            return Class.forName( aClassname );
        }
        catch ( java.lang.ClassNotFoundException x )
        {
            // Wrapping the checked exception in an unchecked error lets static field initializers
            // call this method.
            throw new java.lang.NoClassDefFoundError( x.getMessage() );
        }
    }
}
