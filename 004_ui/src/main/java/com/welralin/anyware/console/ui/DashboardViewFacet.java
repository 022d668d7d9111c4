package com.welralin.anyware.console.ui;

import com.welralin.anyware.common.ui.AboutBoxDialog;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.IconLegendDlg;
import com.welralin.anyware.common.ui.af.facet.AbstractElementFacet;
import com.welralin.anyware.common.ui.af.facet.AbstractViewFacet;
import com.welralin.anyware.common.ui.af.facet.AbstractVisualFacet;
import com.welralin.anyware.common.ui.af.facet.CmdResources;
import com.welralin.anyware.common.ui.af.facet.EventTraceObject;
import com.welralin.anyware.common.ui.af.facet.FacetNotificationEvent;
import com.welralin.anyware.common.ui.af.facet.FacetNotificationSet;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.IFacetListener;
import com.welralin.anyware.common.ui.af.facet.IViewFacet;
import com.welralin.anyware.common.ui.af.view.Application;
import com.welralin.anyware.common.ui.af.view.IView;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.anyware.core.ui.DomainNodeFacet;
import com.welralin.anyware.core.ui.SystemNodeFacet;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.systemMgr.DirectoryServiceInaccessibleException;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.awt.Dialog;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * This class implements the Dashboard view. This view is the main work area for the management console.
 */

public class DashboardViewFacet extends AbstractViewFacet
{
	public final static String      DASHBOARD_ICON_NAME   	  = "Dashboard";
 	/**
 	 * Null until init on some instance assigns the help home ID.
 	 */
 	public static String            DASHBOARD_HELP_TOPIC;
	
	public static final String CREATE_ARRAY_HELP_TOPIC   = "Creating_an_Array__Advanced_Method_";
	public static final String MANAGE_SPARES_HELP_TOPIC   = "Managing_Spares";
	public static final String MANAGE_ENCLOSURES_HELP_TOPIC  = "Managing_Enclosures";

    public static final String      DASHBOARD_RESOURCES   	 = "AmcResources";
    /**
     * Static and replaced on every init; getName fails with a NullPointerException if no instance
     * has been initialised.
     */
    public static RBundle           bundle;

    private boolean                 displayingIconLegend  	= false;

    DomainNodeFacet                 domainNodeFacet;
    IFacetListener                  myFacetListener;

    /**
     * Basic no-argument constructor for the facet.
     */

    public DashboardViewFacet()
    {
    } // DashboardViewFacet


    /**
     * Constructor used to initialize a clone of this view.
     * 
     * @param aParentFacet
     *            -- the parent facet to this one (as the facet currently exist on the dashboard view or some other
     *            view that is one up on the hierarchy from this one).
     * @param aParentView
     *            -- the view associated with this facet. In most cases we want to have view and facets being created
     *            based on the abstract interface.
     */

    public DashboardViewFacet(IViewFacet aParentFacet, IView aParentView)
    {
        init(aParentFacet, aParentView);
    } // DashboardViewFacet


    /**
     * Displays the About box for AMX. Modal.
     */

    public void cmdAboutBox()
    {
        // Builds its own bundle on each call instead of using the shared static one.
        RBundle bundle = new RBundle(DashboardViewFacet.class, getResourceBundleName());
        CmdResources cmdResource = (CmdResources) bundle.getObject("cmdAboutBox");

        // When no frame view exists, the dialog is shown without an owner frame.
        JFrame parentFrame = (super.frameView == null) ? null : (JFrame) ((IView) frameView).getWindow();
        AboutBoxDialog.show(parentFrame, cmdResource.getLabel());

        return;
    } // cmdAboutBox


    /**
     * Connects to the local Directory.
     */

    public void cmdConnectToDirectory()
    {
    }


    /**
     * Exit AMX.
     */

    public void cmdExit()
    {
        ((Application) AMCApplication.getInstance()).cmdExit();

        return;
    } // cmdExit


    /**
     * Displays the help for AMX starting at the home page.
     */

    public void cmdHelp()
    {
        Help help = Help.getInstance();
        help.showHelp(DASHBOARD_HELP_TOPIC);

        return;
    } // cmdHelp


    /**
     * Displays help for AMX concerning array creation.
     */

    public void cmdHelpCreateArray()
    {
        Help help = Help.getInstance();
        help.showHelp(DashboardViewFacet.CREATE_ARRAY_HELP_TOPIC);

        return;
    } // cmdHelpCreateArray


    /**
     * Displays help for AMX concerning enclosure management.
     */

    public void cmdHelpManageEnclosure()
    {
        Help help = Help.getInstance();
        help.showHelp(DashboardViewFacet.MANAGE_ENCLOSURES_HELP_TOPIC);

        return;
    } // cmdHelpManageEnclosure


    /**
     * Displays help for AMX concerning spare management.
     */

    public void cmdHelpManageSpares()
    {
        Help help = Help.getInstance();
        help.showHelp(DashboardViewFacet.MANAGE_SPARES_HELP_TOPIC);

        return;
    } // cmdHelpManageSpares


    /**
     * Displays help for AMX concerning icons.
     */

    public void cmdIconLegend()
    {
        JFrame parentFrame = (super.frameView == null) ? null : (JFrame) ((IView) frameView).getWindow();

        IconLegendDlg iconLegendDlg = IconLegendDlg.getInstance(parentFrame);
        iconLegendDlg.show();

        return;
    } // cmdIconLegend


    /**
     * Invokes the CLI view.
     */

    public void cmdOpenCLIView()
    {
    }


    /**
     * Forward to the correct target depending on what is selected. Currently only System has a properties dialog.
     */

    public void cmdProperties()
    {
        // Properties is a no-op unless the dashboard's selection is a SystemNodeFacet.
        SystemNodeFacet target = getSelectedSystem();
        if (target != null)
            target.cmdProperties();

        return;
    } // cmdProperties

    /**
     * Invoked when the user selects the Refresh icon.
     */

    public void cmdRefresh()
    {
        DomainNodeFacet.refreshViews();
    }
    
    
    /**
     * Creates the frameView view associated with the facet.
     * 
     * @return the frame.
     */

    public IWindowView createFrameView()
    {
        // Cleared first, so a constructor that throws leaves frameView null and the method returns
        // null.
        frameView = null;

        // The outer catch swallows any Throwable raised while handling the inner failures,
        // including errors during dispose.
        try
        {
            // The specific handlers come before the catch-all, so each known failure shows its own
            // message key before shutdown.
            try
            {
                // Get the first frameView
                frameView = new DashboardView(getParentView(), this);
            } // try
            catch (DirectoryServiceInaccessibleException e)
            {
                CoordinatorRuntimeException coordinatorException = new CoordinatorRuntimeException(e);
                coordinatorException.printStackTrace();
                displayError("dirServerInaccessible");

                // Clean up and shut down the application
                if (frameView != null)
                    ((IView) frameView).dispose();
                else
                    cmdExit();
            } // catch (DirectoryServiceInaccessibleException e)
            catch (ConnectionFailureException e)
            {
                CoordinatorRuntimeException coordinatorException = new CoordinatorRuntimeException(e);
                coordinatorException.printStackTrace();
                displayError("connectionFailure");

                // Clean up and shut down the application
                if (frameView != null)
                    ((IView) frameView).dispose();
                else
                    cmdExit();
            } // catch (ConnectionFailureException e)
            catch (CoordinatorRuntimeException e)
            {
                CoordinatorRuntimeException coordinatorException = new CoordinatorRuntimeException(e);
                coordinatorException.printStackTrace();
                displayError("coordinatorRuntime");

                // Clean up and shut down the application
                if (frameView != null)
                    ((IView) frameView).dispose();
                else
                    cmdExit();
            } // catch (CoordinatorRuntimeException e)
            catch (Exception e)
            {
                CoordinatorRuntimeException coordinatorException = new CoordinatorRuntimeException(e);
                coordinatorException.printStackTrace();

                // Unlike the handlers above, an unexpected exception only reports an internal
                // error; it does not dispose or exit.
                MessageBoxPlus.showMessageDialog(Application.getDesktopWindow(), getResourceBundle().getString(
                        "err.intError") + " (" + coordinatorException + ")", getResourceBundle().getString("err.intErrorTitle"),
                        JOptionPane.ERROR_MESSAGE);
            } // catch (Exception e)
        } // try
        catch (Throwable e)
        {
            // Errors during cleanup are ignored
        } // catch (Throwable e)

        // May be null when construction failed.
        return frameView;
    } // createFrameView

    /**
     * Removes the facet listener and disposes of this facet.
     */
    public void dispose()
    {
        // Both are set only by init, so an uninitialised facet skips the removal. The listener is
        // detached before the superclass tears the facet down.
        if (domainNodeFacet != null && myFacetListener != null)
            domainNodeFacet.removeFacetListener(myFacetListener);

        super.dispose();

    } // dispose


    /**
     * Checks to see if a child view of a given class type has been created. This is used primarily to manage the
     * selection state of desktop actions.
     * 
     * @return whether a child view has been created.
     */

    public boolean getChildViewCount(Class viewClass)
    {
        // Despite the name, this returns a boolean and not a count. It is false when no
        // DashboardView has been created.
        boolean result = false;

        if (frameView != null && (frameView instanceof DashboardView))
            result = ((DashboardView) frameView).getViewExists(viewClass);

        return result;

    } // getChildViewCount


    /**
     * Get the help key for this view
     * 
     * @return the help key.
     */

    public String getHelpKey()
    {
        return "";
    } // getHelpKey


    /**
     * Returns the icon for this facet. Override so that we "know" how to get the icon.
     * 
     * @return the name of the icon for the facet.
     */

    public String getIconName()
    {
        return DASHBOARD_ICON_NAME;
    } // getIconName


    /**
     * Get the name of this facet.
     * 
     * @return text representing the name of this facet.
     */

    public String getName()
    {
        return bundle.getString("dashboard.title");
    } // getName


    /**
     * Obtain the name of the resource bundles used as the source of labels for this facet.
     * 
     * @return a String containing the name of the resource bundles used as the source of labels for this facet.
     */

    public String getResourceBundleName()
    {
        return DASHBOARD_RESOURCES;
    } // getResourceBundleName


    /**
     * Obtain the selected system (if any).
     * 
     * @return the selected system or null if none selected.
     */

    public SystemNodeFacet getSelectedSystem()
    {
        if (frameView != null && frameView instanceof DashboardView)
        {
            IElementFacet sys = ((DashboardView) frameView).getSelectedSystem();
            if (sys instanceof SystemNodeFacet)
                return (SystemNodeFacet) sys;
        } // if

        return null;

    } // getSelectedSystem


    /**
     * Initialize the facet with the information regarding its parent.
     * 
     * @param aParentFacet
     *            -- the parent facet to this one (as the facet currently exist on the desktop view or some other view
     *            that is one up on the hierarchy from this one).
     * @param aParentView
     *            the parent view.
     */

    public void init(IViewFacet aParentFacet, IView aParentView)
    {
        AMCApplication.getTraceObject().trace("Calling dashboard view facet superclass init");

        super.init(aParentFacet, aParentView);
        
        // The help topic is resolved at init time; cmdHelp shows whatever value the most recent
        // init stored.
        DASHBOARD_HELP_TOPIC = Help.getInstance().homeID();
                
        bundle = new RBundle(DashboardViewFacet.class, DASHBOARD_RESOURCES);
        domainNodeFacet = DomainNodeFacet.getInstance();
        // Registered on the domain singleton. dispose removes it, so a facet that is never
        // disposed keeps receiving notifications.
        myFacetListener = new MyFacetListener();
        domainNodeFacet.addFacetListener(myFacetListener);

    } // init


    /**
     * Refresh this view.
     */

    public void refreshViews()
    {
        if (frameView != null && frameView instanceof DashboardView)
            ((DashboardView) frameView).refresh();

        return;
    } // refreshViews



	/**
	 * =================================================================================
	 * 
	 * Private Class(s)
	 * 
	 * =================================================================================
	 */
	private class MyFacetListener implements IFacetListener
	{
		/**
		 * Default no-arg constructor
		 */

		MyFacetListener()
		{
		}


		/**
		 * Return the notification policy of this listener.
		 * 
		 * @return the notification policy.
		 */

		public int getNotificationPolicy()
		{
			return 1;
		}


		/**
		 * Handle facet model changes
		 * 
		 * @param aNotificationSet
		 *            the notification set.
		 */

		public void notifyFacetModelChanged(FacetNotificationSet aNotificationSet)
		{
			boolean systemUpdated = false;

			// A null notification set is ignored.
			if (aNotificationSet == null)
				return;

			// Walk through the set and refresh the views unless the change is
			// only a status or progress update.

			Iterator iter = aNotificationSet.iterator();
			while (iter.hasNext())
			{
				FacetNotificationEvent event = (FacetNotificationEvent) iter.next();
				if (event != null)
				{
					IElementFacet subjectFacet = event.getSubjectFacet();
					if (subjectFacet != null)
					{
						// Status and progress updates are only traced, so a set containing nothing
						// else never refreshes the view.
						if (subjectFacet.isStatusField(event.getFieldName())
								|| subjectFacet.isProgressField(event.getFieldName()))
						{
							EventTraceObject.getInstance().trace(
									"DashboardViewFacet model change handler: status update (no refresh)");
						} // if

						else
						{
							// The first change of any other kind refreshes once and stops; the
							// remaining events in the set are not examined.
							refreshViews();
							return;
						} // else
					} // if
				} // if
			} // while
		} // notifyFacetModelChange

	} // MyFacetListener

} // DashboardViewFacet
