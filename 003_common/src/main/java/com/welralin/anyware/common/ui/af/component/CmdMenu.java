/*
 * Builds a Swing menu whose label and mnemonic come from an ActionCmd. The command is passed in,
 * looked up by key in a CmdRegistry, or built from a key and an ICmdTarget's resource bundle;
 * without one, the key itself becomes the label. Items added as Actions go through add(Action),
 * which removes the item's icon and copies an ActionCmd's mnemonic.
 */
package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.common.ui.af.facet.ActionCmd;
import com.welralin.anyware.common.ui.af.facet.CmdRegistry;
import com.welralin.anyware.common.ui.af.facet.ICmdTarget;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class CmdMenu extends JMenu
{
    ActionCmd cmd;
    CmdRegistry cmdRegistry;
    static Class actionCmdClass;

    public CmdMenu(ActionCmd aCmd, CmdRegistry aCmdRegistry)
    {
        init(aCmd, aCmdRegistry);
    }

    public CmdMenu(String aName)
    {
        // A menu without a registry is refused: the message goes to standard output and a
        // RuntimeException is thrown.
        System.out.println("CmdMenu constructor called without command registry parameter");
        throw new RuntimeException();
    }

    public CmdMenu(String aCmdKey, CmdRegistry aCmdRegistry)
    {
        ActionCmd aCmd = aCmdRegistry.findCmd(aCmdKey);
        if (aCmd != null)
        {
            init(aCmd, aCmdRegistry);
        }
        else
        {
            // When no command is registered the key is shown as the label and cmd stays null.
            init(aCmdKey, aCmdRegistry);
        }
    } // end of CmdMenu()

    public CmdMenu(String aCmdKey, ICmdTarget aTarget, CmdRegistry aCmdRegistry)
    {
        if (aTarget != null)
        {
            ActionCmd aCmd = new ActionCmd(aCmdKey, null, aTarget.getResourceBundle(), 0, null, aTarget);
            init(aCmd, aCmdRegistry);
        }
        else
        {
            init(aCmdKey, aCmdRegistry);
        }
    } // end of CmdMenu()

    public JMenuItem add(String aCmdName)
    {
        ActionCmd aCmd = cmdRegistry.findCmd(aCmdName);
        // Unknown names add nothing and return null, and a found command is disabled before it is
        // added; cmdRegistry must not be null here.
        if (aCmd != null)
        {
            aCmd.setEnabled(false);
            return add(aCmd);
        }
        return null;
    } // end of add()

    public JMenuItem add(String aCmdName, ICmdTarget aTarget)
    {
        ActionCmd aCmd = new ActionCmd(aCmdName, null, aTarget.getResourceBundle(), 0, null, aTarget);
        return add(aCmd);
    } // end of add()

    /**
     * Override to suppress the icon
     */
    public JMenuItem add(Action anAction)
    {
        JMenuItem menuItem = super.add(anAction);
        // The ActionCmd class is resolved by name once and cached in the static field, and
        // loadClass turns a lookup failure into NoClassDefFoundError.
        if ((actionCmdClass != null ? actionCmdClass
				: (actionCmdClass = loadClass("com.welralin.anyware.common.ui.af.facet.ActionCmd"))).isInstance(anAction))
        {
            menuItem.setMnemonic(((ActionCmd) anAction).getMnemonic());
        }
        menuItem.setIcon(null);
        return menuItem;
    } // end of add()

    public void addItem(String aCmdKey, boolean aFlag)
    {
        // The key becomes the check box text and aFlag its initial checked state.
        CmdCheckBoxMenuItem item = new CmdCheckBoxMenuItem(aCmdKey, aFlag);
        add(item);
    } // end of addItem()

    /**
     * Loads a class from the current classloader. This method throws a NoClassDefFoundError rather than a ClassNotFoundException.
     * 
     * @param className Fully qualified class name
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public void execute()
    {
    }

    public void init(ActionCmd aCmd, CmdRegistry aCmdRegistry)
    {
        cmdRegistry = aCmdRegistry;
        cmd = aCmd;
        // JMenuItem's init sets the text and leaves the icon empty.
        super.init(cmd.getLabel(), null);
        setMnemonic(cmd.getMnemonic());
    } // end of init()

    protected void init(String aCmdKey, CmdRegistry aCmdRegistry)
    {
        cmdRegistry = aCmdRegistry;
        super.init(aCmdKey, null);
    } // end of init()    
}
