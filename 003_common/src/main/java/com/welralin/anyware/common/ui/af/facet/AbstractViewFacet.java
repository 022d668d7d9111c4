package com.welralin.anyware.common.ui.af.facet;

import com.welralin.anyware.common.ui.af.view.IView;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * A base implementation for ViewFacet's.
 */
public abstract class AbstractViewFacet 
	extends AbstractVisualFacet 
	implements IViewFacet
{
	
// Constants
protected final String UNKNOWN_ICON_NAME = "Unknown";

// AF
protected IViewFacet parentFacet = null;
protected IView parentView = null;

/**
 * Not assigned in this class; cmdCloseView does nothing while it is null.
 */
protected IWindowView  frameView = null;

protected ActionSet  actionSet = null; 
/**
 * A default constructor.
 */
public AbstractViewFacet() 
{
}

/**
 * Constructor that takes an IViewFacet and an IView.
 *
 * @param aParentFacet the object that created this one
 * @param aParentView the view that this view should be contained in.
 */
public AbstractViewFacet(IViewFacet aParentFacet, IView aParentView)
{
	init(aParentFacet, aParentView);
}

/**
 * Tries to close the view.
 */
public void  cmdCloseView()
{
    if (frameView != null) {
        frameView.close();
    }     
}

/**
 * Closes the view.
 */
public void  cmdExit() {
	cmdCloseView();
}

/**
 * Shows the view that's contained in this facet.
 */
public void  cmdOpenView()
{
	createView();
}

/**
 * Creates the frame view.
 * 
 * @return IWindowView - the newly created view
 */
public abstract IWindowView  createFrameView();

/**
 * Creates the view
 * @return IView		the view
 */
public IView  createView() {
	// Each call creates a new frame view and does not store it in frameView.
	return createFrameView();
}	
/**
 * Gets the action of the facet associated with the given command name
 * @return	Action, the action
 */
public Action  getAction(String actionName) {
    // The set is null until getActions has run, so lookups before then find nothing.
    if (actionSet == null) {
        return null;
    }
    return actionSet.find(actionName);
}

/**
 * Get the actions available on the facet.
 * @return the set of actions available on the object
 */
public ActionSet  getActions()
{
	// Built once, on first call; the default action runs cmdOpenView on this facet.
	if (actionSet == null) { 
		actionSet = new ActionSet();	
		// default action is opening the visual object
		actionSet.add(new ActionCmd("cmdOpenView", 
			getClass(), getResourceBundle(), 
			9, null, this));
	}
	return actionSet;
}

/**
 * Get the frame view associated with object  
 * @return the frame view
 */
public IWindowView  getFrameView() {
	return frameView;
}

/**
 * Gets the help key.
 * @return The help key
 */
public String  getHelpKey()
{
	return "";
}

/**
 * Get the icon associated with the facet
 * @param 	isLarge true for the large icon
 * @return	Icon
 */
public Icon  getIcon(boolean isLarge) {
	
	ImageResourceManager imageMgr = ImageResourceManager.getInstance();
	Icon icon = imageMgr.getIcon(this, IconSpec.getObjectIconName(
		getIconName(), 
		isLarge ? IconSpec.LARGE : IconSpec.SMALL, // size = 1[small] or 3[large] 
		IconSpec.ONLINE,	// state = normal[0]
		IconSpec.UNSELECTED	// type = normal[1]
		)
		);
	
	return icon;
}

/**
 * Returns the icon name for the facet.
 * @return The icon name.
 */
public String  getIconName() {
	return UNKNOWN_ICON_NAME;
}

/**
 * Gets the parent view containing this view.
 *
 * @return The parent view.
 */
public IView  getParentView() {
	return parentView;
}

/**
 * Initialize the object
 */
public void  init()  {
	// Clears both the parent facet and the parent view.
	init(null, null);
}

/**
 * Initialize the object using a specified parent view
 */
public void  init(IViewFacet aParentFacet, IView aParentView) {
	
	parentFacet = aParentFacet;	
	parentView = aParentView;
}
}
