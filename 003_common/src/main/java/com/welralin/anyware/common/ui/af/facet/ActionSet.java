package com.welralin.anyware.common.ui.af.facet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A list of ActionCmds that allows callers to:
 * <UL>
 *  <LI>Find a command by its name.</LI>
 *  <LI>Enable/disable all commands in the set.</LI>
 *  <LI>Enable/disable or set the state of a named command.</LI>
 *  <LI>Get a list of all commands in the set that are enabled.</LI>
 * </UL>
 */

public class ActionSet extends ArrayList {


/**
 * Maps a name to the last ActionCmd added with that name, so duplicates overwrite. Elements copied
 * by the CmdSet constructor are indexed too, and remove keeps this map current.
 */
HashMap nameIndex = new HashMap();

/**
 * Constructs an empty ActionSet.
 */
public ActionSet() {
    super();
}

/**
 * Constructs an ActionSet holding the elements of a CmdSet.
 */
public ActionSet(CmdSet aCmdSet) {
    super(aCmdSet);
    for (Iterator iter=iterator(); iter.hasNext(); ) {
        Object o = iter.next();
        if (o instanceof ActionCmd)
            nameIndex.put(((ActionCmd)o).getName(), o);
    }
}

/**
 * Drops a removed command from the name index, falling back to another
 * command in the set with the same name, if any.
 */
private void unindex(ActionCmd aCmd) {
    String name = aCmd.getName();
    if (nameIndex.get(name) != aCmd)
        return;
    nameIndex.remove(name);
    for (Iterator iter=iterator(); iter.hasNext(); ) {
        Object o = iter.next();
        if (o instanceof ActionCmd) {
            String n = ((ActionCmd)o).getName();
            if (name == null ? n == null : name.equals(n))
                nameIndex.put(name, o);
        }
    }
}

/**
 * Adds the specified Object to the set at the
 * position specified.
 */
public void add(int index, Object anAction)
{
    // Anything that is not an ActionCmd is reported on stdout and dropped instead of throwing.
    if (!(anAction instanceof ActionCmd)) {
        System.out.println("CmdSet.add(): only ActionCmd objects may be added to CmdSets");
        return;
    }
    nameIndex.put(((ActionCmd)anAction).getName(), anAction);
    super.add(index, anAction);
}

/**
 * Adds the specified Object to the set.
 */
public boolean add(Object anAction)
{
    if (!(anAction instanceof ActionCmd)) {
        System.out.println("CmdSet.add(): only ActionCmd objects may be added to CmdSets");
        return false;
    }
    nameIndex.put(((ActionCmd)anAction).getName(), anAction);
    return super.add(anAction);
}

/**
 * Returns the ActionCmd that has a given name.
 */
public ActionCmd find(String aCmdName) {
    return (ActionCmd)nameIndex.get(aCmdName);
}

/**
 * Returns a subset of this set containing only enabled commands.
 */
public ActionSet getEnabledCmds() {
    // A new set holding the same ActionCmd instances; null elements are skipped.
    ActionSet enabledCmds = new ActionSet();
    for (Iterator iter=iterator(); iter.hasNext(); ) {
        ActionCmd cmd = (ActionCmd)iter.next();
        if (cmd != null && cmd.isEnabled())
            enabledCmds.add(cmd);
    }
    return enabledCmds;
}

/**
 * Removes a command given either its name or the ActionCmd itself.
 */
public boolean remove(Object aNameOrActionCmd) {
    if (!(aNameOrActionCmd instanceof String)) {
        boolean removed = super.remove(aNameOrActionCmd);
        if (removed && aNameOrActionCmd instanceof ActionCmd)
            unindex((ActionCmd)aNameOrActionCmd);
        return removed;
    }
    for (Iterator iter=iterator(); iter.hasNext(); ) {
        ActionCmd action = (ActionCmd)iter.next();
        // Only the first command with a matching name is removed.
        if (action.getName().equals(aNameOrActionCmd))
        {
            iter.remove();
            unindex(action);
            return true;
        }
    }
    return false;
}

/**
 * Method which enables/disables all commands within the set.
 */
public void setAllEnabled(boolean isEnabled) {
    for (Iterator iter=iterator(); iter.hasNext(); ) {
        ActionCmd action = (ActionCmd)iter.next();
        if (action != null) {
            action.setEnabled(isEnabled);
        }
    }
}

/**
 * Sets the enabled status of a named command.
 */
public void setEnabled(String aCmdName, boolean isEnabled) {
    ActionCmd action = find(aCmdName);
    // Unknown names are ignored.
    if (action != null)
        action.setEnabled(isEnabled);
}

/**
 * Sets the state for a named command -- the state key specifies the
 * state of the command.
 */
public void setStateKey(String aCmdName, String aStateKey) {
    ActionCmd action = find(aCmdName);
    if (action != null)
        action.setStateKey(aStateKey);
}
}
