package com.welralin.anyware.navigator.ui;

import com.welralin.anyware.common.ui.af.facet.ActionSet;
import com.welralin.anyware.common.ui.af.facet.ViewSelection;
import com.welralin.anyware.common.ui.af.view.IWindowView;

/**
 * A ViewSelection that never offers actions for the items selected in a tree.
 */
public class NavigatorTreeSelection extends ViewSelection {


    public NavigatorTreeSelection( IWindowView aView) {
        super( aView);
    }

    /**
     * By overriding this method, no Actions are supplied for this selection.
     */
    public ActionSet updateCmds() {
        // Callers must accept null here instead of an ActionSet.
        return null;
    }

} // NavigatorTreeSelection class
