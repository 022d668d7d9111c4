/*
 * Opens the user administration window as a single shared instance. createFrameView reuses
 * currentView if one is open, or builds, packs, cascades and shows a new UserAccountsView.
 * UserAccountsView's close handlers call setCurrentView(null), so the next call builds a fresh
 * window. Directory, connection and coordinator failures are reported through displayError with a
 * message key. Any other exception gets an internal error dialog and stack traces.
 */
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
import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.systemMgr.DirectoryServiceInaccessibleException;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import javax.swing.JFrame;

/**
 * <p>UserAdministrationViewFacet class.</p>
 *
 */
public class UserAdministrationViewFacet extends AbstractViewFacet implements IViewFacet {
    /**
     * Constant <code>USERADMIN_CLASS_KEY="userAdministration"</code>
     */
    private static final String USERADMIN_CLASS_KEY = "userAdministration";
    /**
     * Shared by all facet instances; non-null from the time a window is built until one of its
     * close handlers clears it.
     */
    static UserAccountsView currentView = null;

    /**
     * <p>createFrameView.</p>
     *
     * @return a {@link com.welralin.anyware.common.ui.af.view.IWindowView} object.
     */
    public IWindowView createFrameView() 
    {
	// An open window is shown again instead of a second one being built, and no view is returned.
	if(currentView != null) {
	    currentView.show();
	    return null;
	}
	// The window is tracked through currentView; frameView is cleared here and not set again in
	// this method.
	super.frameView = null;
	try {
	    try { 
		JFrame dashboard = (JFrame)Application.getDesktopWindow();
		UserAccountsView userAccounts = new UserAccountsView(dashboard, this.getResourceBundle().getString("userAdministration.title"), getIconName());
		// Stored as soon as the frame exists, so later calls reuse it.
		currentView = userAccounts;
		userAccounts.pack();
		UIToolkit.cascade(dashboard, (JFrame)userAccounts);
		userAccounts.setVisible(true);
	    } catch(DirectoryServiceInaccessibleException e) {
		displayError("dirServerErrOpeningNav");
		if (super.frameView != null) ((IView) super.frameView).dispose();
	    } catch(ConnectionFailureException e) {
		displayError("connErrOpeningNav");
		if (super.frameView != null) ((IView) super.frameView).dispose();
	    } catch(CoordinatorRuntimeException e) {
		displayError("runtimeErrOpeningNav");
		if (super.frameView != null) ((IView) super.frameView).dispose();
	    } catch(Exception e) {
		String errMsg = this.getResourceBundle().getString("adminInternalError.err");
		String title =  this.getResourceBundle().getString("internalError.title");
		MessageBoxPlus.showMessageDialog(Application.getDesktopWindow(), errMsg+"("+e+")", title,  MessageBoxPlus.ERROR_MESSAGE);
		e.printStackTrace();
		CoordinatorRuntimeException coordinatorException = new CoordinatorRuntimeException( e);
		coordinatorException.printStackTrace();
	    } 
	} catch (Throwable th) {
            
        }
	return super.frameView;
    }

    /**
     * <p>getActions.</p>
     *
     * @return a {@link com.welralin.anyware.common.ui.af.facet.ActionSet} object.
     */
    public ActionSet getActions() {
	// The superclass call fills actionSet. The open-view command, if present, then gets category 3
	// and this facet's own resource key.
	super.getActions();
	ActionCmd openViewCmd =  super.actionSet.find("cmdOpenView");
	if (openViewCmd != null) {
	    openViewCmd.setCategory(3);
	    openViewCmd.setCmdResource("cmdOpenUserAdministration");
	}
	return(super.actionSet);
    }

    /**
     * <p>getIconName.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getIconName() {
	return getName();
    }

    /**
     * <p>getName.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getName() {
	return("User");
    }

    /**
     * <p>getResourceBundleName.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getResourceBundleName() {
	return("AdministratorRB");
    }

    /** {@inheritDoc} */
    public ISelection getSelection() {
	return(null);
    }

   /**
     * <p>setCurrentView.</p>
     *
     * @param view a {@link com.welralin.anyware.administrator.ui.UserAccountsView} object.
     */
    public static void setCurrentView(UserAccountsView view) {
	currentView = view;
    }
}
