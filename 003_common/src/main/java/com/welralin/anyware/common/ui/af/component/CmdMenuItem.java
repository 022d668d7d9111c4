package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.common.ui.af.facet.ActionCmd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * This class is an extension of the Java MenuItem Swing component.
 * It will be used as the common MenuItem class for the AnyController.
 * Its mission will be to represent an object that can be clicked to
 * perform a command defined in a ActionCmd.
 *
 * To construct the CmdMenuItem, one easy way is to create an
 * ActionCmd; then the command will automatically initializes the menuitem.
 */
public class CmdMenuItem extends JMenuItem
{
    // The Action of the CmdMenuItem
    private ActionCmd cmd = null;

    public CmdMenuItem(ActionCmd aCmd)
    {
        // cmd is set before init, and aCmd must be non-null because init dereferences it.
        cmd = aCmd;
        init(aCmd);
    }

    public void doActionCmd()
    {
        if (cmd != null)
            cmd.invoke();
    } // end of doActionCmd()

    /**
     *	Initializes the label and mnemonic from the Action and invokes it on click. 
     */
    public void init(ActionCmd cmd)
    {
        init(cmd.getLabel(), null);
        setMnemonic(cmd.getMnemonic());

        // The command is read at click time, so setActionCmd changes what a click runs.
        addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                doActionCmd();
            } // end of actionPerformed()
        });
    }
 
    public boolean isEnabled()
    {
        // The enabled state comes from the command, and an item without a command is always
        // disabled. setEnable has no effect.
        return (cmd != null) ? cmd.isEnabled() : false;
    } // end of isEnabled()

    public void setEnable(boolean isEnabled)
    {
    } // end of setEnable()    
    
    public synchronized void setActionCmd(ActionCmd cmd)
    {
        // The listener from init runs whatever command is set here, so it is not attached again.
        this.cmd = cmd;
    } // end of setActionCmd()

    public void update()
    {
    }
} // end of CmdMenuItem
