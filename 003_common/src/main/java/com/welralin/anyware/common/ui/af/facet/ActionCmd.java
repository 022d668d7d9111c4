package com.welralin.anyware.common.ui.af.facet;

import com.welralin.anyware.common.ui.af.view.IView;
import com.welralin.util.Assert;
import com.welralin.util.IBundle;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

/**
 * Swing Action that wraps a Command. Its label and icon come from CmdResources looked up in the
 * bundle by command name, or by "name.stateKey". Sorting orders by category, then by label.
 */
public class ActionCmd extends AbstractAction
    implements Comparable {

// -- Types

public static final int TYPE_UNKNOWN            =  0;
public static final int TYPE_VIEW_OPEN          =  1;
public static final int TYPE_VIEW_EVENTS        =  2;
public static final int TYPE_VIEW_ADMIN         =  3;
public static final int TYPE_VIEW_DELETE        =  4;
public static final int TYPE_VIEW_DEFAULT       =  9;
public static final int TYPE_PROPERTIES         = 10;
public static final int TYPE_DIAGNOSE           = 11;
public static final int TYPE_INFO               = 12;
public static final int TYPE_VERIFY             = 13;
public static final int TYPE_RECOVER            = 14;
public static final int TYPE_CONFIGURE          = 15;
public static final int TYPE_TASK               = 16;
public static final int TYPE_INITIALIZE         = 17;
public static final int TYPE_DELETE             = 18;

// ------------------------------------------------------------
// Data Members
// ------------------------------------------------------------

/**
 * Reference to the Command that binds this ActionCmd to a target.
 */
protected Command            cmd               = null;

/**
 * Key-value for the current &quot;state&quot; of the command.
 */
protected String             currentStateKey   = null;

/**
 * Class object used as a &quot;base class&quot; for loading
 * icon image files for this command.
 */
protected Class              imageBase         = null;

/**
 * Reference to the ResourceBundle from which this command extracts
 * its CmdResources object.
 */
protected IBundle            resourceBundle    = null;

/**
 * Reference to the CmdResources associated with this command.
 */
protected CmdResources       resources         = null;

/**
 * Category associated with the ActionCmd
 */
protected int                category          = 0;

// ------------------------------------------------------------
// Constructors
// ------------------------------------------------------------

public ActionCmd(ActionCmd anActionCmd) {
    // Builds a new Command from the source's name, state keys and target, so the two actions never
    // share a Command. The source's target must be an ICmdTarget or this cast throws
    // ClassCastException.
    this(anActionCmd.getName(),
         anActionCmd.imageBase,
         anActionCmd.getResourceBundle(),
         anActionCmd.getCategory(),
         anActionCmd.getStateKeyList(),
         (ICmdTarget)anActionCmd.getTarget());
}

/**
 * Constructor
 */
public ActionCmd(String     aCmdName,
                 IVisualFacet aFacet) {
    this(aCmdName, null, aFacet.getResourceBundle(), 0, null, aFacet);
}

/**
 * Constructor
 */
public ActionCmd(String aCmdName,
                 IView   aView) {
    this(aCmdName, null, aView.getResourceBundle(), 0, null, aView);
}

/**
 * Constructor
 */
public ActionCmd(String aCmdName,
                 Class  anImageBaseClass,
                 IView  aView) {
    this(aCmdName,
         anImageBaseClass,
         aView.getResourceBundle(),
         0,
         null,
         aView);
}

/**
 * Constructor
 */
public ActionCmd(String          aCmdName,
                 Class           anImageBaseClass,
                 IBundle         aResourceBundle,
                 int             aCmdCategory,
                 String[]        aStateList,
                 ICmdTarget      aTarget) {
    // These fields must be set before setBinding, which reads resourceBundle to find resources and
    // reads imageBase to build the icon.
    imageBase = anImageBaseClass;
    resourceBundle = aResourceBundle;
    category = aCmdCategory;
    setBinding(new Command(aCmdName, aStateList, aTarget));
}

// ------------------------------------------------------------
// Methods in interface ActionListener
// ------------------------------------------------------------

public void actionPerformed(ActionEvent e) {
    // A disabled action ignores events, so a menu item or button that is still showing has no
    // effect.
    if (isEnabled())
        cmd.invoke();
}

// ------------------------------------------------------------
// Methods
// ------------------------------------------------------------

/**
 * Utility method for loading a class by name.
 */
static Class loadClass(String className) {
    try {
        return Class.forName(className);
    } catch (java.lang.ClassNotFoundException e) {
        // Rethrown as an Error so that callers filling static Class fields need no try/catch.
        throw new NoClassDefFoundError(e.getMessage());
    }
}

/**
 * Compares this ActionCmd with another object for sorting order.
 *
 * @return <0 if the argument follows this ActionCmd in the sort order;
 *         >0 if it precedes it;
 *         =0 if the two are equal
 */
public int compareTo(Object anObj) {
    // A String argument is compared with the command name, so a sorted list can be searched by
    // name.
    if (anObj instanceof String)
        return getName().compareTo((String)anObj);
    else if (!(anObj instanceof ActionCmd))
        return -1;
    else  {
        ActionCmd actionCmd = (ActionCmd)anObj;
        int cmdCategory1 = getCategory();
        int cmdCategory2 = actionCmd.getCategory();
        if (cmdCategory1 > cmdCategory2)
            return 1;
        else if (cmdCategory1 < cmdCategory2)
            return -1;
        int compareValue = getLabel().compareTo(actionCmd.getLabel());
        if (compareValue != 0)
            return compareValue;
        else if (getTarget() == actionCmd.getTarget())
            return 0;
        else
            return System.identityHashCode(getTarget()) < System.identityHashCode(actionCmd.getTarget()) ? -1 : 1;
    }
}

/**
 * Releases resources used by this command; does nothing here.
 */
public synchronized void dispose() {
}

/**
 * Compares this ActionCmd for equality with another object.
 *
 * @return True if the argument is an ActionCmd with the same enabled
 *         state and an equal Command; false otherwise.
 */
public boolean equals(Object anObj) {
    if (!(anObj instanceof ActionCmd))
        return false;
    // Equality includes the enabled state, so calling setEnabled can change the result of equals.
    if (isEnabled() != ((ActionCmd)anObj).isEnabled())
        return false;
    return cmd.equals(((ActionCmd)anObj).getCommand());
}

/**
 * Returns the command category for this ActionCmd
 *
 * @return The command category
 */
public int getCategory() {
    return category;
}

/**
 * Accesses the Command object that binds this action to a target.
 */
public Command getCommand() {
    return cmd;
}

/**
 * Accesses the description text for this command.
 */
public String getDescription() {
    if (resources == null)
        return null;
    return resources.getDescription();
}

/**
 * Accesses the icon that is used to represent this command.
 * <P>
 * Commands that have no CmdResources return a default icon.
 */
public Icon getIcon() {
    if (resources == null) {
        // Without resources the default icon is loaded relative to AbstractElementFacet. That
        // Class is cached in a static field on first use.
        ImageResourceManager imageMgr = ImageResourceManager.getInstance();
        return imageMgr.getIcon(
            abstractElementFacetClass == null ?
                (abstractElementFacetClass = loadClass("com.welralin.anyware.common.ui.af.facet.AbstractElementFacet")) :
                 abstractElementFacetClass,
            IconSpec.getCmdIconName("Default", IconSpec.SMALL));
    }
    else {
        return resources.getIcon(imageBase);
        }
}

/**
 * Accesses the text string that is used as a label for this command.
 */
public String getLabel() {
    // Falls back to the raw command name when no resources were found.
    if (resources == null)
        return cmd.getName();
    return resources.getLabel();
}

/**
 * Accesses the mnemonic character used for menu items bound
 * to this command. Returns zero if the command has no
 * CmdResources.
 */
public int getMnemonic() {
    if (resources == null)
        return 0;
    return resources.getMnemonic();
}

/**
 * Accesses the command's name.
 */
public String getName() {
    return cmd.getName();
}

/**
 * Accesses the ResourceBundle from which this command extracts
 * its CmdResources objects.
 */
public IBundle getResourceBundle() {
    return resourceBundle;
}

/**
 * Accesses the command's state keys.
 */
public String[] getStateKeyList() {
    return cmd.getStateKeys();
}

/**
 * Returns the object at which this command is targeted.
 */
public Object getTarget() {
    return cmd.getTarget();
}

/**
 * Invoke the command.
 */
public void invoke() {
    cmd.invoke();
}

/**
 * Sets the command that binds this action to a target.
 */
public void setBinding(Command aCmd) {
    Assert.assert_(aCmd != null);
    cmd = aCmd;
    // The state key is applied first so that resources are loaded before getLabel and getIcon read
    // them for NAME and SMALL_ICON.
    setStateKey(cmd.getStateKey());
    setEnabled(cmd.isEnabled());
    putValue(Action.NAME, getLabel());
    putValue(Action.SMALL_ICON, getIcon());
}

/**
 * Sets the Action that we should invoke when our action is performed.
 */
public void setBinding(Action anAction) {
    // The Action becomes the target of a Command named "actionPerformed" with no state keys.
    Command cmd = new Command("actionPerformed", null, anAction);
    setBinding(cmd);
}

/**
 * Sets the command category for the ActionCmd
 */
public void setCategory(int aCategory) {
    category = aCategory;
}

/**
 * Sets the CmdResources object assoaciated with the command.
 */
public void setCmdResource(CmdResources aCmdResource) {
    // Does not refresh NAME or SMALL_ICON; only setBinding updates those values.
    resources = aCmdResource;
}

/**
 * Looks up the CmdResources object to be associated with the command.
 */
public void setCmdResource(String aCmdResourceKey) {
    // With no bundle, the current resources are kept.
    if (resourceBundle != null)
        resources = (CmdResources)resourceBundle.getObject(aCmdResourceKey);
}

/**
 * Sets the state key for the command.
 * The state key for the command specifies its current "state".
 */
public void setStateKey(String aStateKey) {
    // A null key looks up the bare name and leaves currentStateKey unchanged. With no bundle,
    // resources stay as they were.
    if (aStateKey == null) {
        if (resourceBundle != null)
            resources = (CmdResources)resourceBundle.getObject(cmd.getName());
    }
    else {
        if (resourceBundle != null)
            resources = (CmdResources)resourceBundle.getObject(cmd.getName() + "." + aStateKey);
        currentStateKey = aStateKey;
    }
}

/**
 * Class objects
 */
static Class abstractElementFacetClass;
}
