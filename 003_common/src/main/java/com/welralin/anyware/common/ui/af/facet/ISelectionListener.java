/*
 * Callbacks a selection invokes when its membership changes, with source and actions, or its
 * contents change.
 */
package com.welralin.anyware.common.ui.af.facet;

import java.awt.Component;

public interface ISelectionListener {
	
	public void notifySelectionChanged(Component aSource, ISelection aSelection, ActionSet anActionSet);
	
	public void notifySelectionContentsChanged(ISelection aSelection);

}
