/*
 * Extends a visual facet with a view lifecycle: opening and closing a view, creating a plain or
 * frame view, looking up actions by command name, and supplying help and icon keys.
 */
package com.welralin.anyware.common.ui.af.facet;

import com.welralin.anyware.common.ui.af.view.IView;
import com.welralin.anyware.common.ui.af.view.IWindowView;

import javax.swing.Action;

public interface IViewFacet extends IVisualFacet
{
	public void		cmdCloseView();
	public void		cmdOpenView();
	public IWindowView		createFrameView();
	public IView		createView();
	public Action		getAction(String aCmdName);
	public ActionSet	getActions();
	public IWindowView		getFrameView();
	public String		getHelpKey(); 
	public String		getIconName();
	public void			init(IViewFacet anElementFacet, IView aParentView);
    
}
