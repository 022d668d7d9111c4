package com.welralin.anyware.common.ui.af.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

/**
 * This class is a menu item that can change
 * state from checked to unchecked.
 * 
 * Subclasses override execute() to react on selection.
 */
public class CmdCheckBoxMenuItem extends JCheckBoxMenuItem
{
    /**
     * constructor
     */
    CmdCheckBoxMenuItem(String aCmdKey, boolean aFlag)
    {
        // The key becomes the displayed text, and aFlag is the initial checked state.
        super(aCmdKey, aFlag);
        init(aCmdKey);
    }
    
    /**
     * when the menu has been selected, this method is executed
     */
    public void execute()
    {
    }
    
    public void init(String aCmdKey)
    {
        // Every call adds another listener, so calling init again makes execute run more than once
        // per click.
        addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                execute();
            } // end of actionPerformed()
        });
    } // end of init()
}
