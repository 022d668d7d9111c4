package com.welralin.anyware.common.ui.af.facet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * CmdSet maintains a list of Commands in order of insertion.
 *
 * Incoming add() methods fail, print a message and return false
 * if passed an Object other than an instance of Command.
 */
public class CmdSet extends ArrayList
{
	/**
	 * Name to Command; when names repeat it holds the last one added, while the list keeps every
	 * one. Once that one is removed it holds the last one left in the list under the name.
	 */
	HashMap nameIndex;
public CmdSet()
{
	this.nameIndex = new HashMap();
}
/**
 * CmdSet copy constructor.
 */
public CmdSet(CmdSet aCmdSet)
{
    // Both copies are shallow, so the two sets share the same Command objects.
    super(aCmdSet);
    this.nameIndex = new HashMap(aCmdSet.nameIndex);
}
/**
 * Inserts 'aCmd' at 'index'; the name index keeps the last command added under each name
 *
 * @param aCmd java.lang.Object
 */
public void add(int index, Object aCmd)
{
    // Non-Command objects are dropped with a console message and no exception, so every element is
    // a Command.
    if (!(aCmd instanceof Command)) {
        System.out.println("CmdSet.add(): only Command objects may be added to CmdSets");
        return;
    }
	nameIndex.put(((Command)aCmd).getName(), aCmd);
	super.add(index, aCmd);
}
/**
 * Appends 'aCmd'; the name index keeps the last command added under each name.
 *
 * @param aCmd java.lang.Object
 */
public boolean add(Object aCmd)
{
    if (!(aCmd instanceof Command)) {
        System.out.println("CmdSet.add(): only Command objects may be added to CmdSets");
        return false;
    }
	nameIndex.put(((Command)aCmd).getName(), aCmd);
	return super.add(aCmd);
}
/**
 *
 * @return com.welralin.anyware.common.ui.af.facet.Command
 * @param aCmdName java.lang.String
 */
public Command find(String aCmdName)
{
	return (Command)nameIndex.get(aCmdName);
}
/**
 * @return CmdSet
 */
public CmdSet getEnabledCmds()
{
	// The result shares Command objects with this set, so enabling one there changes it here too.
	CmdSet enabledCmds = new CmdSet();
	Iterator iter = iterator();
	while (iter.hasNext()) {
        Command cmd = (Command)iter.next();
		if (cmd != null && cmd.isEnabled())
			enabledCmds.add(cmd);
	}
	return enabledCmds;
}
/**
 * A String removes the first command with that name; any other object
 * is removed as by List.remove().
 */
public boolean remove(Object anObj)
{
    if (!(anObj instanceof String)) {
        boolean removed = super.remove(anObj);
        if (removed && anObj instanceof Command)
            unindex(((Command)anObj).getName());
        return removed;
    }

    // A String matches by name and removes only the first such command.
    Iterator iter = iterator();
    while (iter.hasNext()) {
        Command cmd = (Command)iter.next();
        if (cmd.getName().equals(anObj))
        {
            iter.remove();
            unindex(cmd.getName());
            return true;    // removed
        }
    }
    return false;           // not removed
}
/**
 * @return boolean
 * @param aCmdSet java.util.Collection
 */
public boolean retainAll(Collection aCmdSet)
{
    // A plain Collection is refused: nothing is removed and false is returned.
    if (!(aCmdSet instanceof CmdSet))
        return false;

	boolean modified = false;
	Iterator iter = iterator();
	while (iter.hasNext()) {
		Command cmd = (Command)iter.next();
		// contains uses Command.equals, so a command stays only if the argument holds one with the
		// same name, the same target object and an equal state key. A kept but disabled command
		// disables the same-named one in the argument.
		if (!aCmdSet.contains(cmd)) {
			iter.remove();
			unindex(cmd.getName());
			modified = true;
		} else if (!cmd.isEnabled()) {
			((CmdSet)aCmdSet).setEnabled(cmd.getName(), false);
		}
	}
	return modified;
}
/**
 * After a removal, drops the command indexed under 'aName' if it has left the set, falling back
 * to the last command in the set with that name, if any.
 */
private void unindex(String aName)
{
	Object indexed = nameIndex.get(aName);
	Iterator iter = iterator();
	while (iter.hasNext()) {
		if (iter.next() == indexed)
			return;
	}
	nameIndex.remove(aName);
	iter = iterator();
	while (iter.hasNext()) {
		Command cmd = (Command)iter.next();
		if (cmd.getName().equals(aName))
			nameIndex.put(aName, cmd);
	}
}
public void setAllEnabled(boolean isEnabled)
{
	Iterator iter = iterator();
	while (iter.hasNext()) {
        Command cmd = (Command)iter.next();
		if (cmd != null)
			cmd.setEnabled(isEnabled);
	}
}
public void setEnabled(String aCmdName, boolean isEnabled)
{
	Command cmd = find(aCmdName);
	if (cmd != null)
		cmd.setEnabled(isEnabled);
}
public void setStateKey(String aCmdName, String aStateKey)
{
	Command cmd = find(aCmdName);
	if (cmd != null)
		cmd.setStateKey(aStateKey);
}
}
