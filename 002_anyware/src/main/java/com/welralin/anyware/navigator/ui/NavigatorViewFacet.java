package com.welralin.anyware.navigator.ui;

import com.welralin.anyware.authentication.Account;
import com.welralin.anyware.authentication.ui.PermissionDialog;
import com.welralin.anyware.common.ui.AboutBoxDialog;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.IconLegendDlg;
import com.welralin.anyware.common.ui.af.component.AFCursor;
import com.welralin.anyware.common.ui.af.facet.AbstractViewFacet;
import com.welralin.anyware.common.ui.af.facet.ActionCmd;
import com.welralin.anyware.common.ui.af.facet.ActionSet;
import com.welralin.anyware.common.ui.af.facet.CmdResources;
import com.welralin.anyware.common.ui.af.facet.Command;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.view.Application;
import com.welralin.anyware.common.ui.af.view.IView;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.anyware.console.ui.AMCApplication;
import com.welralin.anyware.console.ui.DashboardView;
import com.welralin.anyware.core.ui.NodeNodeFacet;
import com.welralin.anyware.core.ui.SystemNodeFacet;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.systemMgr.DirectoryServiceInaccessibleException;
import com.solvino.coordinator.systemMgr.IInjectionListener;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import javax.swing.JFrame;

/**
 * View facet that opens one NavigatorView per system chosen in the dashboard. It also listens for
 * configuration injections so it can switch the view's cursor.
 */
public class NavigatorViewFacet extends AbstractViewFacet 
                                implements IInjectionListener {

    // CONSTANT FIELDS
    public static final String NAVIGATOR_HELP_TOPIC = "about_hte_navigator";
    public static final String CREATE_ARRAY_HELP_TOPIC = "Creating_an_Array__Advanced_Method_";
    public static final String MANAGE_SPARES_HELP_TOPIC = "Managing_Spares";
    public static final String MANAGE_ENCLOSURES_HELP_TOPIC = "Managing_Enclosures";

    public static final String NAVIGATOR_RESOURCES = "NavigatorResources";


    // STATIC FIELDS
    public static RBundle bundle = null;

    static {
        // Loaded once when the class is initialised and shared by every instance. getName and the
        // error dialogs read it.
        bundle = new RBundle(NavigatorViewFacet.class, NAVIGATOR_RESOURCES);
    }
    // END OF STATIC FIELDS


/**
 * Initializer
 */
public NavigatorViewFacet() {

    super();
}
/**
 * Present the user with the About box
 */
public void cmdAboutBox() {

    // Built from getResourceBundleName() instead of the static bundle, so an override of that
    // method supplies its own About-box label.
    RBundle bundle = new RBundle(NavigatorViewFacet.class, getResourceBundleName());
    CmdResources cr = (CmdResources) bundle.getObject("cmdAboutBox");
    // frameView is null until a navigator has been created; the dialog then opens with no owner
    // frame.
    JFrame pFrame = (frameView == null ? null : (JFrame) ((IView) frameView).getWindow());
    AboutBoxDialog.show(pFrame, cr.getLabel());
}
/**
 * Help->Navigator Help
 */
public void cmdHelp() {

    Help help = Help.getInstance();
    help.showHelp(NAVIGATOR_HELP_TOPIC);
}
/**
 * Wizards->Create Array Help
 */
public void cmdHelpCreateArray() {

    Help help = Help.getInstance();
    help.showHelp(CREATE_ARRAY_HELP_TOPIC);
}
/**
 * Enclosures->Manage Help
 */
public void cmdHelpManageEnclosure() {

    Help help = Help.getInstance();
    help.showHelp(MANAGE_ENCLOSURES_HELP_TOPIC);
}
/**
 * Spares->Manage Help
 */
public void cmdHelpManageSpares() {

    Help help = Help.getInstance();
    help.showHelp(MANAGE_SPARES_HELP_TOPIC);
}
/**
 * Display the icon legend dialog
 */
public void cmdIconLegend() {

    JFrame pFrame = (frameView == null ? null : (JFrame) ((IView) frameView).getWindow());
    IconLegendDlg dlg = IconLegendDlg.getInstance(pFrame);
    dlg.show();
}
/**
 * Create the NavigatorView for the system selected in the dashboard, or raise
 * the one that is already open for that system.
 *
 * @return the navigator view, or null if it could not be created
 */
public IWindowView createFrameView() {

    // Cleared first, so a failure before the view is constructed returns null rather than a view
    // from an earlier call.
    frameView = null;
    
    // The parent view is cast to DashboardView below, so this facet is expected to be opened from
    // the dashboard.
    IView desktopView = getParentView();
    IElementFacet scf = null;
    if(desktopView != null) {
        scf = 
            ((DashboardView)desktopView) .getSelectedSystem();
        if(scf != null) {
            // Only a single NavigatorView is open to a given system at a time
            NavigatorView nv = 
                ((DashboardView)desktopView) .getNavigatorViewForSystem((SystemNodeFacet)scf);

            // An open view for this system is raised and returned as is. No second listener is
            // registered for it.
            if(nv != null) {
                nv.raise();
                frameView = nv;
                return nv;
            }
        }              
    }    

    try {
        try {
            // Reached when there is no parent view or nothing is selected in the dashboard.
            if(scf == null) {
                System.out.println("NavigatorViewFacet: null system facet");
                return null;
            }

            // A global account is required on remote systems
            if(!((SystemNodeFacet)scf).isLocal() && 
                AMCApplication.getGlobalAccount() == null) {
                PermissionDialog pd = new PermissionDialog((JFrame)desktopView.getWindow(), 
                                                           1);
                Account act = pd.login();
                // A cancelled login (null) or a non-global account aborts the open after the error
                // box is shown.
                if(act == null || !act.isGlobal()) {
                    MessageBoxPlus.showMessageDialog(Application.getDesktopWindow(),
                                                 bundle.getString("err.globalAcctReqd"),
                                                 bundle.getString("err.globalAcctReqd.title"),
                                                 MessageBoxPlus.ERROR_MESSAGE);
                    return null;
                }
                // Stored application-wide, so later remote opens skip the login dialog.
                AMCApplication.setGlobalAccount(act);
            }

            // create a top-level NavigatorView for the system
            scf.clearChildren();
            // The children of the system facet are cleared just before the view is built on it.
            frameView = new NavigatorView(getParentView(), this, scf);
            
            // Register self to receive injection events
            Node.local().getConfigurationManager().addInjectionListener(this);
        }
        catch(DirectoryServiceInaccessibleException ee) {
            displayError("dirServerErrOpeningNav");
            ((IView)frameView).dispose();
            frameView = null;
        }
        catch (ConnectionFailureException ce) {
            displayError("connErrOpeningNav");
            // Connection failures are also passed to the shared handler before the view is
            // disposed.
            NodeNodeFacet.handleConnectionFailure(ce);
            ((IView)frameView).dispose();
            frameView = null;
        }
        catch( CoordinatorRuntimeException e )
        {
            displayError("runtimeErrOpeningNav");
            ((IView)frameView).dispose();
            frameView = null;
        }
        catch( Exception e )
        {
            // Any other exception puts its toString() in the message text and prints the stack
            // twice: once raw, once wrapped in a CoordinatorRuntimeException.
            MessageBoxPlus.showMessageDialog(Application.getDesktopWindow(),
                                     bundle.getString("err.intError")+
                                     "("+e+")",
                                     bundle.getString("err.intError.title"),
                                     MessageBoxPlus.ERROR_MESSAGE);
            e.printStackTrace();
            CoordinatorRuntimeException fromCoord = 
                new CoordinatorRuntimeException( e );
            fromCoord.printStackTrace();
        }
    }
    catch( Throwable t )
    {
        // failures raised while handling an error are ignored
    }
    return frameView;
}
/**
 * Dispatch a command by binding it to this facet.
 */
public void dispatchCmd(Command aCmd) {

    aCmd.bind(this);
}
/**
 * @see IElementFacet#getActions
 */
public ActionSet getActions() {

    // The super call fills the inherited actionSet field, which this method then adjusts and
    // returns.
    super.getActions();

    // set the category of the cmdOpenView action
    ActionCmd aCmd =actionSet.find("cmdOpenView");
    if(aCmd != null) {
        aCmd.setCategory(1);
    }
    return actionSet;
}
/**
 * Answers the help topic shown when context-sensitive help is invoked
 * while this view facet is current.
 *
 * @see Help
 */
public String getHelpKey() {

    return NAVIGATOR_HELP_TOPIC;
}
/**
 * @see IElementFacet#getIconName
 */
public String getIconName() {
    return "Navigator";
}
/**
 * Get the name of the NavigatorViewFacet.  Always the ResourceBundle[title].
 *
 * @return  the ResourceBundle[title] of view
 */
public String getName() {

    return bundle.getString("navigator.title");
}
/**
 * Answers the name of the navigator resource bundle.
 */
public String getResourceBundleName() {
    
    return NAVIGATOR_RESOURCES;
}
/**
 * Restore the cursor of the view when an injection has finished.
 */
public void injectionFinished() {

    // Injection events can arrive before any view exists, or after creation failed, so a null view
    // is skipped.
    if(frameView != null) {
        AFCursor.restoreCursor(frameView);
    }
}
/**
 * Show the wait cursor on the view while an injection is running.
 */
public void injectionStarted() {

    if(frameView != null) {
        AFCursor.waitCursor(frameView);
    }
}
}
