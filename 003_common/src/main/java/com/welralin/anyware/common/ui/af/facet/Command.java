/*
 * Represents a named action on a target object, with an enabled flag, a guard against re-entry and
 * an optional list of state keys with a current position. invoke() hands the command to an
 * ISelection target or otherwise calls bind(), which looks for a public method of the target named
 * like the command, trying a String state-key parameter before none. Failures other than a missing
 * method are shown in an error dialog.
 */
package com.welralin.anyware.common.ui.af.facet;

import com.welralin.anyware.common.ui.IDisposable;
import com.welralin.anyware.common.ui.af.component.AFCursor;
import com.welralin.anyware.common.ui.af.view.Application;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.anyware.core.ui.NodeNodeFacet;
import com.welralin.util.Assert;
import com.welralin.util.IBundle;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.lang.reflect.Method;
import java.text.MessageFormat;

/**
 * A named command that is invoked on its target, by reflection or through
 * an ISelection target.
 */
public class Command implements IDisposable
{
	protected String methodName = null;
	protected Object target = null;
	protected boolean enabled = true;
	protected boolean running = false;
	protected int currentStateIndex = 0;
	protected String[] stateKeyList = null;
public Command()
{
}
/**
 * Command copy constructor.
 *
 * @param  cmd
 */
public Command(Command cmd)
{
    this(cmd.methodName, cmd.stateKeyList, cmd.target);
}
/**
 * Command constructor.
 *
 * @param  aCmdName
 * @param  aStateList
 * @param  aTarget
 */
public Command(String aCmdName, String[] aStateList, Object aTarget)
{
	// The name must be non-empty and the target non-null.
	Assert.assert_(aCmdName != null && !aCmdName.equals(""));
	Assert.assert_(aTarget != null);
	methodName = aCmdName;
	stateKeyList = aStateList;
	target = aTarget;
	// Starts enabled, not running, at the first state key.
	resetState();
}
public boolean bind(Object target)
{
	if (target == null) {
		InjectionTraceObject.getInstance().trace("Command.bind(): null target");
		return false;	// Command cannot be bound
	}
    // The wait cursor is shown during both lookup attempts and restored before returning.
    AFCursor.waitCursor(ViewManager.getActiveView());

    boolean success = false;
    Class c = target.getClass();
    Method myMethod = null;
    String methodName = getName();
    try {
        Class[] paramTypes = {String.class};
        Object[] params = {getStateKey()};
        // getMethod sees only public methods. The current state key is passed, which is null when
        // there is no state list.
        myMethod = c.getMethod(methodName, paramTypes);
        myMethod.invoke(target, params);
        success = true;
    } catch (NoSuchMethodException e) {
    } catch (Exception e) {
        displayCmdErrMsg(e);
    }
	// Runs when the one-argument method is missing and also when it exists but failed, so in that
	// case a no-argument method of the same name is still tried.
	if (!success) {
		try {
			Class[] paramTypes = new Class[]{};
			Object[] params = new Object[]{};
			myMethod = c.getMethod(methodName, paramTypes);
			myMethod.invoke(target, params);
			success = true;
		} catch (NoSuchMethodException e) {
		} catch (Exception e) {
			displayCmdErrMsg(e);
		}
	}
    AFCursor.restoreCursor(ViewManager.getActiveView());
	return success;
}
/**
 * @param   e
 */
public void displayCmdErrMsg(Exception e)
{
    // Exceptions thrown inside the target method arrive wrapped by reflection; the wrapper's text
    // fills the {0} slot of the "intCmdErr" message.
    CoordinatorRuntimeException coordinatorException = new CoordinatorRuntimeException(e);
    coordinatorException.printStackTrace();

    IBundle resources = new RBundle(this, "FacetResources");
    String cmdErrMsg = resources.getString("intCmdErr");
    MessageBoxPlus.showMessageDialog(
        Application.getDesktopWindow(),
        MessageFormat.format(cmdErrMsg, new String[] {coordinatorException.toString()}),
        resources.getString("intErrTitle"), MessageBoxPlus.ERROR_MESSAGE);
}
/**
 * IDisposable interface -- dispose the Object.
 */
public synchronized void dispose()
{
}
/**
 *
 * @return boolean
 * @param anObj java.lang.Object
 */
public boolean equals(Object anObj)
{
	// A String compares by name alone; a Command must also have the very same target object and an
	// equal state key, or both null.
	if (anObj instanceof String)
		return getName().equals((String)anObj);
    else if (!(anObj instanceof Command))
        return false;

    Command cmd = (Command)anObj;
    boolean areEqual = getName().equals(cmd.getName());

    if (areEqual)
        areEqual = getTarget() == cmd.getTarget();

    if (areEqual) {
        String s1 = getStateKey(), s2 = cmd.getStateKey();
        areEqual = (s1 == s2);
        if (!areEqual && s1 != null && s2 != null)
            areEqual = s1.equals(s2);
    }

	return areEqual;
}
public String getName()
{
	return methodName;
}
public String getStateKey()
{
	if (stateKeyList == null)
		return null;
	// The index is not checked here; setStateIndex must keep it within the list.
	return stateKeyList[currentStateIndex];
}
public String[] getStateKeys()
{
	return stateKeyList;
}
public Object getTarget()
{
	return target;
}
/**
 * This method binds the Command and target and invokes the Command.
 */
public final void invoke()
{
	// Makes an invoke that arrives while the command is already running a no-op; the flag is
	// cleared in the finally block even when the call fails.
	if (running)
		return;

	running = true;
	try {
		if (target != null) {
			if (target instanceof ISelection)
				((ISelection)target).dispatchCmd(this);
			else
				bind(target);
		}
	} catch (ConnectionFailureException e) {
		// Connection failures are traced and passed to NodeNodeFacet.handleConnectionFailure
		// rather than shown through displayCmdErrMsg.
		EventTraceObject.getInstance().trace(new StringBuffer(
                "Connection failure exception caught in Command.invoke() - ").
                append(e).toString());
		NodeNodeFacet.handleConnectionFailure(e);
	} finally {
		running = false;
	}
}
public boolean isEnabled()
{
	return enabled;
}
public void resetState()
{
	enabled = true;
	running = false;
	currentStateIndex = 0;
}
public boolean setEnabled(boolean isEnabled)
{
	// Returns the previous value so callers can restore it.
	boolean oldEnabled = enabled;
	enabled = isEnabled;
	return oldEnabled;
}
public void setStateIndex(int aStateIndex)
{
	currentStateIndex = aStateIndex;
}
public void setStateKey(String aStateKey)
{
	if (stateKeyList == null)
		return;
	for (int i = 0; i < stateKeyList.length; i++) {
		// The first matching key wins; an unknown key leaves the current index unchanged.
		if (stateKeyList[i].equals(aStateKey)) {
			currentStateIndex = i;
			return;
		}
	}
}
void setTarget(Object aTarget)
{
	target = aTarget;
}
}
