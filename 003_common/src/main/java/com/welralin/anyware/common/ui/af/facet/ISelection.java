/*
 * Declares a selection of element facets that is itself a List, accepts facet-model notifications,
 * serves as a command target, and tells selection listeners when membership or contents change.
 */
package com.welralin.anyware.common.ui.af.facet;

import java.awt.Component;
import java.util.List;

public interface ISelection extends List, IFacetListener, ICmdTarget {

	public void addSelectionListener(ISelectionListener aListener);

	public void dispatchCmd(Command aCmd);

	public void doContextMenu(Component aComponent, int xPos, int yPos);

	public void fireSelectionChanged(Component aSource);

	public void fireSelectionContentsChanged();

	public IElementFacet getFirstItem();

	public void removeSelectionListener(ISelectionListener aListener);

	public int size();

	public ActionSet updateCmds();

}
