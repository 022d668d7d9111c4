package com.welralin.anyware.administrator.ui;

import com.welralin.anyware.common.ui.UIToolkit;
import com.welralin.anyware.common.ui.af.facet.AbstractViewFacet;
import com.welralin.anyware.common.ui.af.facet.ActionCmd;
import com.welralin.anyware.common.ui.af.facet.ActionSet;
import com.welralin.anyware.common.ui.af.facet.ISelection;
import com.welralin.anyware.common.ui.af.facet.IViewFacet;
import com.welralin.anyware.common.ui.af.view.Application;
import com.welralin.anyware.common.ui.af.view.IView;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.util.RBundle;
import com.solvino.coordinator.systemMgr.Node;

import javax.swing.JFrame;

public class RemoteConfigViewFacet extends AbstractViewFacet implements IViewFacet {
    /**
     * One dialog per JVM. createView reuses it until setCurrentView(null) clears it.
     */
    static DMConfigDialog currentView = null;
    /**
     * Constant <code>MASTERDIRECTORY_CLASS_KEY="masterDirectory"</code>
     */
    private static final String MASTERDIRECTORY_CLASS_KEY = "masterDirectory";

    /**
     * <p>createFrameView.</p>
     *
     * @return a {@link com.welralin.anyware.common.ui.af.view.IWindowView} object.
     */
    public IWindowView createFrameView() {
	// This facet opens a dialog through createView, so it provides no frame view.
	return null;
    }

    /**
     * Create a new remote server configuration dialog, or bring the open one to the front.
     *
     * @return a {@link com.welralin.anyware.common.ui.af.view.IView} object.
     */
    public IView createView() {
	// A repeat request raises the open dialog instead of building a second one. Windows uses
	// toFront plus setVisible, other systems use show().
	if(currentView != null) {
	    if(Node.local().getSystem().isWindows()) {
		currentView.toFront();
		currentView.setVisible(true);
	    } else
		currentView.show();
	    // The dialog is never handed back to the framework, so both paths return null.
	    return null;
	}
	RBundle rb = new RBundle(RemoteConfigViewFacet.class, getResourceBundleName());

	DMConfigDialog joinDialog = new DMConfigDialog((JFrame) Application.getDesktopWindow(), rb.getString("remoteConfigDialog.title"));
	// Recorded before the dialog is shown, so a request made while it is open finds this instance.
	currentView = joinDialog;
	// Packing first gives the dialog its real size before cascade positions it against the desktop
	// window.
	joinDialog.pack();
        UIToolkit.cascade((JFrame)Application.getDesktopWindow(), joinDialog);
	joinDialog.setVisible(true);
	return null;
    }

    /**
     * <p>getActions.</p>
     *
     * @return a {@link com.welralin.anyware.common.ui.af.facet.ActionSet} object.
     */
    public ActionSet getActions() {
	super.getActions();
	// Relabels the inherited open command. If the set has no "cmdOpenView", it is returned
	// unchanged.
	ActionCmd openViewCmd =  super.actionSet.find("cmdOpenView");
	if (openViewCmd != null) {
	    openViewCmd.setCategory(3);
	    openViewCmd.setCmdResource("cmdOpenRemoteConfig");
	}
	return(super.actionSet);
    }

    /**
     * <p>getHelpKey.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getHelpKey() {
	return "";
    }

    /**
     * <p>getIconName.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getIconName() {
	// The icon is looked up under the facet name, "SystemConnect".
	return getName();
    }

    /**
     * <p>getName.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getName() {
	return "SystemConnect";
    }

    /**
     * <p>getResourceBundleName.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getResourceBundleName() {
	return "AdministratorRB";
    }

    /** {@inheritDoc} */
    public ISelection getSelection() {
	return null;
    }

    /** {@inheritDoc} */
    public void init() {
	super.init();
    }

    /**
     * <p>setCurrentView.</p>
     *
     * @param view a {@link com.welralin.anyware.administrator.ui.DMConfigDialog} object.
     */
    public static void setCurrentView(DMConfigDialog view) {
	currentView = view;
    }

}
