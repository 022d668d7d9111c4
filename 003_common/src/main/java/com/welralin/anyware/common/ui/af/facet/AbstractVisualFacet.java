package com.welralin.anyware.common.ui.af.facet;

import com.welralin.anyware.common.ui.IDisposable;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.util.Assert;
import com.welralin.util.IBundle;
import com.welralin.util.IResource;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;

import java.awt.Window;
import java.lang.reflect.Method;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * The base functionality for any visual Facet.
 * This implementation provides all the functionality of a IVisualFacet without having abstract methods.
 * 
 * To Use:  Create a subclass that defines the desired properties 
 */
abstract public class AbstractVisualFacet 
	implements IVisualFacet, ICmdTarget, IResource, IDisposable
{
	// Constants
	private static String DEFAULT_RESOURCE_BUNDLE_NAME = "DefaultRB";

	// AF 
	protected String name = null;
	protected CmdSet  cmds = null;
	protected IBundle  resources = null;

	/**
	 * Adjusts the given commands.
	 * This method is called when the command set is being calculated. 
	 * This provides an opportunity to tailor the set by 
	 * adding or removing commands if needed.
	 * This base method performs a default operation.
	 * @param cmdSet The command set for this object. ie: Set of commands which this object supports
	 */
	public void  adjustCmdSet(CmdSet cmdSet) {

		// Subclasses can override this method or just rely on the base behavior.
    	if (Selection.getInstance().size()>1) {
    		// If there are multiple selections then disable all the 
    		// available commands by default. Subclasses can override
    		// this behavior if desired.
    		cmdSet.setAllEnabled(false);
    	}
	}

	/**
	 * Provides the facet with the additional comparison that order objects in a
	 * tree.  Sorting order first by class name, then by object name.
	 */
	public int  compareTo(Object facet) {
		// Orders facets by class name, then by getName(). Both names must be non-null, and facet
		// must be an IVisualFacet or the cast throws.
		int compareValue;
		
		// first compare the facet class names
		compareValue = getClass().getName().compareTo(facet.getClass().getName());
		if (compareValue != 0) {
			return compareValue;		
		}
		
		// then compare the names of the facets
		Assert.assert_(getName() != null);
		Assert.assert_(((IVisualFacet)facet).getName() != null);
		compareValue = getName().compareTo(((IVisualFacet)facet).getName());
		if (compareValue != 0) {
			return compareValue;
		}
		// return 0 iff both the facet objects are exactly the same instance
		if (this == facet) {
			return 0;
		}
		else {
			// keep the order antisymmetric for distinct facets of equal class and name
			return (System.identityHashCode(this) < System.identityHashCode(facet)) ? -1 : 1;
		}
	}
    /** 
     * Display the error message corresponding to the specified tag
     */
    
    public void displayError(String anErrKey) { 
        
            Window activeWin = ViewManager.getActiveWindow();
            // Example: key "diskFull" reads "err.diskFull" from this facet's bundle. The dialog
            // title is always "Error".
            String errKey = new StringBuffer("err.")
                                .append(anErrKey).toString();
            String msg = getResourceBundle().getString(errKey);           
              
            MessageBoxPlus.showMessageDialog(activeWin,
                                      msg,
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);
        }
        
	/**
	 *	@see com.welralin.anyware.common.ui.IDisposable#dispose()
	 */
	synchronized public void  dispose() {

	}

	/**
	 * Get the set of commands which can be executed on this object.
	 * 
	 * @return The command set
	 * @see com.welralin.anyware.common.ui.af.facet.CmdSet
	 */
	public CmdSet  getCmds() {
		// Each call works on a fresh, fully enabled copy, so adjustCmdSet's changes never reach
		// the cached cmds.
		CmdSet cmdSet = getInitialCmdSet();
		if (cmdSet != null) {
			adjustCmdSet(cmdSet);
		}
		return cmdSet;
	}
/**
 * Returns an icon representing this facet.
 *
 * @param isLarge If true, the large icon, otherwise the small icon.
 * @param isSelected If true, the selected icon representing the icon, otherwise the normal icon.
 */
public Icon  getIcon(boolean isLarge, boolean isSelected) {
	
	ImageResourceManager imageMgr = ImageResourceManager.getInstance();
	return imageMgr.getIcon(this, 
		IconSpec.getObjectIconName(getIconName(), 
			isLarge ? IconSpec.LARGE : IconSpec.SMALL, 	// size: 1=small, 3=large
			IconSpec.ONLINE,  				// state: 0=normal
			isSelected ? IconSpec.SELECTED : IconSpec.UNSELECTED // type (1=normal, 2 =selected)
			)
		) ;
}
	/**
	 * Returns the icon name for the facet.
	 * @return The facet's icon name.
	 */
	public String  getIconName() {
		return "system";
	}
	/**
	 * Returns the icon state name for the facet.
	 *
	 * @return The facet's icon state name.
	 */
	public String  getIconStateKey() {
		return "";
	}

	/**
	 * Return a name associated with the facet.
	 * 
	 * @return String, the name for this facet
	 */
	public String  getName() { 
		return name; 
	}
	/**
	 * This method gets the command set which the visual facet supports.
	 * Default implementation looks at each command method using introspection
	 * and adds it to the list if it is registered as a command.
	 * 
	 * @return CmdSet, the initial command set
	 */
	public CmdSet  getInitialCmdSet()
	{
		// The command list is built once per instance by reflection and cached; registry changes
		// made later are not picked up.
		if (cmds == null) {
			// --------------------------------------------------
			//	Build up a list of supported/valid commands.
			//
			//	Get the public methods for the given object via introspection.
			// --------------------------------------------------
			cmds = new CmdSet();
			Class facetClass = this.getClass();
			// getMethods includes inherited public methods, so cmd methods of base classes such as
			// cmdOpenView also qualify.
			Method[] methods = facetClass.getMethods();
			for (int i = 0; i < methods.length; i++) {
				
				// Add the method as a command if it is a valid command
				// method registered in the command registry.
				
				if (CmdRegistry.getInstance().isValidCmdMethod(methods[i])) {
					String cmdName = methods[i].getName();
					ActionCmd action = CmdRegistry.getInstance().findCmd(cmdName);
					if (action != null) {
						// Each facet gets its own Command built from the registered action's
						// command, with its state reset.
						Command cmd = new Command(action.getCommand());
						cmd.resetState();
						cmds.add(cmd);
					}	
					
				}
			}
		}
		
		// --------------------------------------------------
		// Now, create a copy of the commands to work on.
		// Enable all of the commands initially
		// --------------------------------------------------
		CmdSet initialCmds = new CmdSet(cmds); // create the cmd set using the copy constructor
		initialCmds.setAllEnabled(true);	// enable all the commands in the command set
		return initialCmds;
	}
	/**
	 * Return the resource bundle.
	 */
	public IBundle  getResourceBundle() {
		// Created once on first use; a null or empty bundle name falls back to RBundle(this).
		if (resources == null) {
			String name = getResourceBundleName();
			if ((name != null) && !name.equals("")) {
				resources = new RBundle(this, name);
			}
			else {
				resources = new RBundle(this);
			}
		}
		return resources;
	}
	/**
	 * Returns the name of this facet's resource bundle. Defaults to
	 * DefaultRB; subclasses may override it.
	 */
	public String  getResourceBundleName() {
		return DEFAULT_RESOURCE_BUNDLE_NAME;
	}
 

}
