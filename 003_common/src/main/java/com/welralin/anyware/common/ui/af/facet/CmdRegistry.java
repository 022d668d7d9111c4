package com.welralin.anyware.common.ui.af.facet;

import com.welralin.anyware.common.ui.af.view.IView;
import com.welralin.util.Assert;
import com.welralin.util.IBundle;
import com.welralin.util.RIBundle;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.text.DefaultEditorKit;

/**
 * Registry of ActionCmds keyed by command name, plus a map from Swing action names to command
 * names. The static addCmd and registerBaseCommands always write into the shared instance, never
 * into a registry built by the copy constructor.
 */
public class CmdRegistry
{
	static CmdRegistry instance = null;

	private HashMap nameIndex = null;
	
	private HashMap actionToCmdNameMap = null;

    private boolean baseCmdsRegistered = false;

    /**
     * Set only by the copy constructor; stays null in the shared instance.
     */
    private IView view = null;

public CmdRegistry()
{
	nameIndex = new HashMap();
	actionToCmdNameMap = new HashMap();
	// Must come after actionToCmdNameMap is created, since registerSwingActions fills that map.
	registerSwingActions();
    baseCmdsRegistered = false;
}
/**
 * CmdRegistry copy constructor.
 *
 * @param aCmdRegistry CmdRegistry
 * @param aView IView
 */

public CmdRegistry(CmdRegistry aCmdRegistry, IView aView)
{
    Assert.assert_(aCmdRegistry != null);
    view = aView;
    nameIndex = new HashMap();
    HashMap srcNameIndex = aCmdRegistry.getNameIndex();
    Iterator iter = srcNameIndex.keySet().iterator();
    while (iter.hasNext()) {
        Object key = iter.next();
        if (key == null)
            continue;
        ActionCmd srcAction = (ActionCmd)srcNameIndex.get(key);
        if (srcAction != null) {
            // Each entry gets its own ActionCmd copy; null keys and null values are skipped.
            nameIndex.put(key, new ActionCmd(srcAction));
        }
    }

	// The Swing name map is shared with the source registry, not copied, so a put on either is
	// seen by both.
	actionToCmdNameMap = aCmdRegistry.getActionToCmdNameMap();
    baseCmdsRegistered = aCmdRegistry.isBaseCmdSetRegistered();
}
/**
 * Adds a new ActionCmd to the registry and returns it.
 * @param aCmdName java.lang.String - String handle for the ActionCmd
 * @param anImageBaseClass java.lang.Class - Java class to use as base for
 *  resolving icons
 * @param aResourceBundle com.welralin.util.IBundle - String resource
 *  bundle to use when resolving string resources
 */
public static ActionCmd addCmd(String aCmdName, Class anImageBaseClass,
        IBundle aResourceBundle)
{
	return addCmd(aCmdName, anImageBaseClass, aResourceBundle, 0, null);
}
/**
 * Adds a new ActionCmd to the registry and returns it.
 * @param aCmdName java.lang.String - String handle for the ActionCmd
 * @param anImageBaseClass java.lang.Class - Java class to use as base for
 *  resolving icons
 * @param aResourceBundle com.welralin.util.IBundle - String resource
 *  bundle to use when resolving string resources
 * @param aCmdCategory int - ActionCmd category
 * @param aStateList String[] - ActionCmd state list
 */
public static ActionCmd addCmd(String aCmdName, Class anImageBaseClass,
        IBundle aResourceBundle, int aCmdCategory, String[] aStateList)
{
	ActionCmd cmd = new ActionCmd(aCmdName, anImageBaseClass, aResourceBundle,
			aCmdCategory, aStateList, Selection.getInstance());
	// A command already registered under the same name is replaced.
	getInstance().nameIndex.put(aCmdName, cmd);
	return cmd;
}
public void clearAll() {
    nameIndex.clear();
}
/**
 * Mark all actions as disabled.
 */
public void disableAll()
{
	Collection cmds = nameIndex.values();
	Iterator iter = cmds.iterator();
    while (iter.hasNext()) {
		ActionCmd action = (ActionCmd)iter.next();
		action.setEnabled(false);
    }
}
/**
 * @return ActionCmd
 * @param aCmd com.welralin.anyware.common.ui.af.facet.Command
 */
public ActionCmd findCmd(Command aCmd)
{
	return findCmd(aCmd.getName());
}
/**
 * @return ActionCmd
 * @param aCmdKey java.lang.String
 */
public ActionCmd findCmd(String aCmdKey)
{
	return (ActionCmd)nameIndex.get(aCmdKey);
}
/**
 * @return ActionCmd
 * @param anAction javax.swing.Action
 */
public ActionCmd findCmd(Action anAction)
{
	if (actionToCmdNameMap == null)
		return null;

	// Two lookups: the action's NAME value picks a command name, which is then resolved in this
	// registry's own index.
	String cmdName = (String)actionToCmdNameMap.get(anAction.getValue(Action.NAME));
	if (cmdName == null)
		return null;
	return findCmd(cmdName);
}
/**
 * @return HashMap
 */
public HashMap getActionToCmdNameMap() {
	return actionToCmdNameMap;
}
/**
 * @return CmdRegistry
 */
public static CmdRegistry getInstance()
{
	// Created on first use; the constructor maps the Swing action names but does not register the
	// base commands.
	if (instance == null) {
		instance = new CmdRegistry();
	}
	return instance;
}
/**
 * @return HashMap
 */
public HashMap getNameIndex() {
    return nameIndex;
}
public boolean isBaseCmdSetRegistered()
{
    return baseCmdsRegistered;
}
/**
 *
 * @return boolean
 * @param aMethod java.lang.reflect.Method
 */
protected static boolean isValidCmdMethod(Method aMethod)
{
	// must start with 'cmd' prefix and must return void
	String methodName = aMethod.getName();
	if (!methodName.startsWith("cmd"))
		return false;

	Class returnType = aMethod.getReturnType();
	if (!returnType.equals(void.class))
		return false;

	// must have no parameters, or accept a String parameter (current state)
	Class[] parameterTypes = aMethod.getParameterTypes();
	// Accepts exactly the two signatures Command.bind looks up: no parameters, or one String that
	// receives the current state key.
	if (parameterTypes == null || parameterTypes.length == 0)
		return true;
	if (parameterTypes.length == 1 && parameterTypes[0].equals(String.class))
		return true;
	
	return false;	// something's wrong
}
public static void registerBaseCommands()
{
	// The flag is set only after all five adds, so an exception part way leaves it false and a
	// later call adds them all again.
	if (getInstance().baseCmdsRegistered)
		return; // already registered

	IBundle resBundle = new RIBundle(FacetResourceBase.getInstance());
	
	addCmd("cmdCutToClipboard", BaseCmd.class, resBundle);
	addCmd("cmdCopyToClipboard", BaseCmd.class, resBundle);
	addCmd("cmdPasteFromClipboard", BaseCmd.class, resBundle);
	// Properties and Delete pass an explicit category; the other three get category 0 and no state
	// list.
	addCmd("cmdProperties", BaseCmd.class, resBundle,
			10, null);
	addCmd("cmdDelete", BaseCmd.class, resBundle,
			18, null);
	getInstance().baseCmdsRegistered = true;
}
/**
 * Maps the Swing text editing action names to command names.
 */
protected void registerSwingActions()
{
	actionToCmdNameMap.put(DefaultEditorKit.cutAction, "cmdCutToClipboard");
	actionToCmdNameMap.put(DefaultEditorKit.copyAction, "cmdCopyToClipboard");
	actionToCmdNameMap.put(DefaultEditorKit.pasteAction, "cmdPasteFromClipboard");
	actionToCmdNameMap.put(DefaultEditorKit.selectAllAction, "cmdSelectAll");
}
/**
 * Disables all actions, then binds the actions for the commands in
 * 'aCmdSet' and returns them in an ActionSet.
 *
 * @param aCmdSet
 */
public ActionSet update(CmdSet aCmdSet)
{
	// Everything is disabled first so commands missing from the new set stay disabled; a null set
	// still disables all and returns null.
	disableAll();
	if (aCmdSet == null)
		return null;

	ActionSet actionSet = new ActionSet();
	Iterator iter = aCmdSet.iterator();
	while (iter.hasNext()) {
		Command cmd = (Command)iter.next();
		if (cmd == null)
			continue;
		ActionCmd action = findCmd(cmd);
		if (action != null) {
			action.setBinding(cmd);
			actionSet.add(action);
		}
    }
	return actionSet;
}
/**
 * Mark actions in the list as enabled, and returns an ActionSet containing
 * all of the enabled actions found.
 *
 * @param anActionList
 * @return  ActionSet
 */
public ActionSet update(List anActionList)
{
	// As in update(CmdSet), all commands are disabled first; null actions and actions with no
	// mapped command are left out of the result.
	disableAll();

	ActionSet actionSet = new ActionSet();
	Iterator iter = anActionList.iterator();
	while (iter.hasNext()) {
		Action action = (Action)iter.next();
		if (action == null)
			continue;

		ActionCmd actionCmd = findCmd(action);
		if (actionCmd != null) {
			actionCmd.setBinding(action);
			actionSet.add(actionCmd);
		}
    }
	return actionSet;
}
/**
 * Mark actions in the array as enabled, and returns an ActionSet containing
 * all of the enabled actions found.
 *
 * @param anActionList
 * @return  ActionSet
 */
public ActionSet update(Action[] anActionList)
{
	// Same rules as the List form: disable all, then skip nulls and unmapped actions.
	disableAll();

	ActionSet actionSet = new ActionSet();
	for (int i = 0; i < anActionList.length; i++) {
		if (anActionList[i] == null)
			continue;

		ActionCmd actionCmd = findCmd(anActionList[i]);
		if (actionCmd != null) {
			actionCmd.setBinding(anActionList[i]);
			actionSet.add(actionCmd);
		}
    }
	return actionSet;
}
}
