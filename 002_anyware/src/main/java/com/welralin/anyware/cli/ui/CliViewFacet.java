/*
 * Provides the CLI facet. createFrameView builds a SwingCliView, or shows a connection error and
 * returns null. getActions moves the inherited cmdOpenView action into category 3. The facet
 * reports AfaCli as both its name and its icon name, and it has no selection.
 */
package com.welralin.anyware.cli.ui;

import com.welralin.anyware.common.ui.af.facet.AbstractViewFacet;
import com.welralin.anyware.common.ui.af.facet.ActionCmd;
import com.welralin.anyware.common.ui.af.facet.ActionSet;
import com.welralin.anyware.common.ui.af.facet.ISelection;
import com.welralin.anyware.common.ui.af.facet.IViewFacet;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;

////////////////////////////////////////////////////////////////////////////////
//
// CliViewFacet implements the ViewFacet for the command line interface
//
////////////////////////////////////////////////////////////////////////////////

public class CliViewFacet extends AbstractViewFacet implements IViewFacet {
    public IWindowView createFrameView() {
	// Clearing frameView first means a failed construction returns null rather than an earlier
	// view.
	frameView = null;
	try {
	    frameView = new SwingCliView(getParentView(), this);
	} catch (Exception e) {
	    RBundle bundle = new RBundle(CliViewFacet.class);
	    MessageBoxPlus.showMessageDialog(null, bundle.getString("dirSrvInaccessible.err"),
					     bundle.getString("connError.title"), MessageBoxPlus.ERROR_MESSAGE);
	}
	return frameView;
    }

    public ActionSet getActions() {
	// The super call fills the inherited actionSet, which is then adjusted; if cmdOpenView is
	// absent, the set is returned unchanged.
	super.getActions();

	ActionCmd actionCmd = actionSet.find("cmdOpenView");
	if (actionCmd != null) {
	    actionCmd.setCategory(3);
        }
	return actionSet;
    }

    public String getIconName() {
	return getName();
    }

    public String getName() {
	// This name is the registry key used in CliAmcPlugin and the bundle key for the facet label,
	// so all three must change together.
	return "AfaCli";
    }

    public ISelection getSelection() {
	return null;
    }
}
