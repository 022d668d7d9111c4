/*
 * Common contract for displayable, comparable facets: a name, an icon chosen by expansion and leaf
 * state, commands and disposal.
 */
package com.welralin.anyware.common.ui.af.facet;

import javax.swing.Icon;

public interface IVisualFacet extends ICmdTarget, Comparable {

	public static final String EMPTY_STRING = "";
	
	public void		dispose();
	public CmdSet	getCmds();
	public Icon getIcon(boolean expanded, boolean leaf);
	public String	getIconName();
	public String	getName();

}
