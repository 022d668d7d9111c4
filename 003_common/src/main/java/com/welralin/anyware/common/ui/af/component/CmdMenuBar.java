/*
 * Menu bar that hands its single CmdRegistry to every CmdMenu it creates by name, so those menus
 * all resolve commands from the same registry.
 */
package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.common.ui.af.facet.CmdRegistry;
import com.welralin.anyware.common.ui.af.facet.ICmdTarget;

import javax.swing.JMenuBar;

public class CmdMenuBar extends JMenuBar
{
    CmdRegistry cmdRegistry = null;

    public CmdMenuBar()
    {
        // With no registry, add(String) fails, because the CmdMenu constructor it calls looks the
        // name up in the registry.
        init(null);
    }

    public CmdMenuBar(CmdRegistry aCmdRegistry)
    {
        init(aCmdRegistry);
    }

    public CmdMenu add(CmdMenu aCmdMenu)
    {
        super.add(aCmdMenu);
        // Returns the menu typed as CmdMenu so callers can go on adding items to it.
        return aCmdMenu;
    } // end of add()

    public CmdMenu add(String aCmdName)
    {
        CmdMenu menu = new CmdMenu(aCmdName, cmdRegistry);
        return add(menu);
    } // end of add()

    public CmdMenu add(String aCmdName, ICmdTarget aTarget)
    {
        CmdMenu menu = new CmdMenu(aCmdName, aTarget, cmdRegistry);
        return add(menu);
    } // end of add()

    public void init(CmdRegistry aCmdRegistry)
    {
        cmdRegistry = aCmdRegistry;
    } // end of init()
}
