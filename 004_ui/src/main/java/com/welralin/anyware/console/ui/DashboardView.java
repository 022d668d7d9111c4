package com.welralin.anyware.console.ui;

import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.af.component.AFCursor;
import com.welralin.anyware.common.ui.af.component.CmdMenu;
import com.welralin.anyware.common.ui.af.component.CmdMenuBar;
import com.welralin.anyware.common.ui.af.facet.AbstractElementFacet;
import com.welralin.anyware.common.ui.af.facet.ActionCmd;
import com.welralin.anyware.common.ui.af.facet.ActionSet;
import com.welralin.anyware.common.ui.af.facet.CmdRegistry;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.ICmdTarget;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.ISelection;
import com.welralin.anyware.common.ui.af.facet.IViewFacet;
import com.welralin.anyware.common.ui.af.facet.IVisualFacet;
import com.welralin.anyware.common.ui.af.facet.ViewSelection;
import com.welralin.anyware.common.ui.af.view.AbstractView;
import com.welralin.anyware.common.ui.af.view.FrameView;
import com.welralin.anyware.common.ui.af.view.IView;
import com.welralin.anyware.core.ui.DomainNodeFacet;
import com.welralin.anyware.core.ui.SystemNodeFacet;
import com.welralin.anyware.navigator.ui.NavigatorView;
import com.welralin.anyware.navigator.ui.NavigatorViewFacet;
import com.welralin.util.IBundle;
import com.welralin.util.ImageResourceManager;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class implements the Desktop view showing a window with tasks and
 * and a view of the local system(s).
 * 
 * 
 */

public class DashboardView extends FrameView
{
	/**
	 * Browser filter (client properties menu) -- Show all entities.
	 */

	public static final int SHOW_ALL = 0;

	/**
	 * Browser filter (client properties menu) -- Show only containers in the
	 * browser system tree.
	 */

	public static final int SHOW_CONTAINERS = 1;

	/**
	 * Browser filter (client properties menu) -- Show only physical devices in
	 * the browser system tree.
	 */

	public static final int SHOW_PHYSICAL_DEVICES = 2;

	/**
	 * Color of panel
	 */
	public static final Color PANEL_COLOR = Color.white;

	/**
	 * Shared by every instance, since it is static. It holds one of SHOW_ALL, SHOW_CONTAINERS or
	 * SHOW_PHYSICAL_DEVICES and starts at SHOW_ALL.
	 */
	public static int browserFilter = SHOW_ALL;


	/**
	 * Null until init has created it, so refresh checks it before use.
	 */
	private SystemDashboardPanel systemPanel = null;

	/**
	 * A singleton selection associated with this view. All selections made in
	 * this view are assigned here.
	 */

	private ISelection selectedSystemList = null;


	/**
	 * The CmdRegistry in which all commands availble for this view are
	 * registered. This includes view-specific commands and all singleton
	 * commands available to the whole application. Each view has it own copy of
	 * the actual view-specific commands supported by its view facet.
	 */

	private CmdRegistry cmdRegistry = null;


	/**
	 * The most recently selected system.
	 */

	private IElementFacet lastSelectedSystem = null;


	/**
	 * My NavigatorViewFacet.
	 */

	private IViewFacet myNavigatorViewFacet = null;

	private JViewport myViewport = null;

	private JScrollPane mySystemScrollPane = null;

	private Container contentPane = null;

	/**
	 * Last known viewport width. init seeds it with 270, and the viewport listener then keeps it
	 * in step with the real width.
	 */
	private int viewportWidth;

	/**
	 * System menu.
	 */

	private CmdMenu systemMenu = null;

	/**
	 * ResourceBundle values for this class.
	 */

	private IBundle resources = null;

	/**
	 * The instance of the dashboard view. Dashboard view is a singleton, and
	 * this variable exists so that other classes can get access to it without
	 * walking the view tree.
	 */

	private static DashboardView instance = null;






	/**
	 * Default constructor -- we need one for the facet.
	 */

	public DashboardView()
	{
	} // DashboardView


	/**
	 * Constructor that is used by the view facet.
	 * 
	 * @param aParentView
	 *            -- view that serves as the parent to the DashboardView frame.
	 * @param aFacet
	 *            -- the facet for this frame.
	 */

	public DashboardView(IView aParentView, IViewFacet aFacet)
	{
		// All construction work happens in init, so this constructor leaves instance set even when
		// init throws.
		init(aParentView, aFacet);
	} // DashboardView


	/**
	 * Enable tracing.
	 */

	public void cmdEnableTracing()
	{
		com.solvino.coordinator.transactionMgr.TransactionManager.getTraceSwitch()
				.setTracingEnabled(true);
		com.solvino.coordinator.transporter.TransportManager.getTraceSwitch()
				.setTracingEnabled(true);
	} // cmdEnableTracing


	/**
	 * Open test shell.
	 */

	public void cmdOpenTestShell()
	{
		com.solvino.coordinator.systemMgr.Node.local().openTestShell(false);
	} // cmdOpenTestShell


	/**
	 * Refresh this view and those below it in the hierarchy.
	 */

	public void cmdRefresh()
	{
		DomainNodeFacet.refreshViews();
	} // cmdRefresh


	/**
	 * Create the menubar to be used by this view.
	 * 
	 * @param aFacet
	 *            -- the facet being used to create the view.
	 * @return the menubar.
	 */

	public CmdMenuBar createMenuBar(IViewFacet aFacet)
	{
		// Relies on cmdRegistry already existing, which is why init creates the registry before it
		// builds the menubar.
		CmdMenuBar menuBar = new CmdMenuBar(cmdRegistry);
		((JComponent) menuBar).setBorder(BorderFactory.createEmptyBorder());

		// File menu
		CmdMenu menu = menuBar.add("cmdFileMenu", aFacet);
		menu.add("cmdExit", aFacet);

		// Edit menu

		systemMenu = menuBar.add("cmdEditMenu", aFacet);
		JMenuItem prop = systemMenu.add("cmdProperties", aFacet);
		prop.setEnabled(true);

		// View menu

		menu = menuBar.add("cmdViewMenu", aFacet);
		// This targets this view rather than the facet, so View > Refresh runs this class's
		// cmdRefresh.
		ActionCmd refreshCmd = new ActionCmd("cmdRefresh", this);
		menu.add(refreshCmd);

		// Help menu

		menu = menuBar.add("cmdHelpMenu", aFacet);
		menu.add("cmdHelp", aFacet);
		menu.add("cmdHelpCreateArray", aFacet);
		menu.add("cmdHelpManageSpares", aFacet);
		menu.add("cmdHelpManageEnclosure", aFacet);
		menu.add("cmdIconLegend", aFacet);
		((JMenu) menu).addSeparator();
		menu.add("cmdAboutBox", aFacet);

		return menuBar;
	} // createMenuBar


	/**
	 * Disposes of this view (called when the user closes the window) and and
	 * exits the application.
	 */

	public synchronized void dispose()
	{
		AMCApplication.getTraceObject().trace("DashboardView::dispose()");

		// Closing the dashboard ends the whole application: once the view is disposed, the process
		// exits with status 0.
		super.dispose();

		// Explicitly exit
		AMCApplication.getInstance().exit(0);
	} // dispose


	/**
	 * Obtain the singleton instance of the dashboard view.
	 * 
	 * @return the instance of the dashboard view.
	 */

	public static DashboardView getInstance()
	{
		return instance;
	} // getInstance


	/**
	 * Obtain the local system node facet.
	 * 
	 * @return the local system node facet.
	 */

	public IElementFacet getLocalSystem()
	{
		// Returns null when there are no systems or none of them is local. sys is cleared after
		// each non-local entry, so a finished loop never returns a remote system.
		SystemNodeFacet sys = null;
		List systems = ((AbstractElementFacet) DomainNodeFacet.getInstance()).getSubfacets(
				SystemNodeFacet.class);
		if (systems != null && systems.size() > 0)
		{
			Iterator iter = systems.iterator();
			while (iter.hasNext())
			{
				sys = (SystemNodeFacet) iter.next();
				if (sys.isLocal())
					break;
				else
					sys = null;
			}
		}

		return sys;

	} // getLocalSystem


	/**
	 * Obtain the navigator view (if any) associated with a given system.
	 * 
	 * @param system
	 *            -- system whose navigator is being searched for.
	 * @return the NavigatorView associated with the system or null if none
	 *         exists.
	 */

	public NavigatorView getNavigatorViewForSystem(SystemNodeFacet system)
	{
		// Systems are matched by name, not identity. A null system or an empty child list yields
		// null.
		ArrayList views = getChildViews();
		if (views != null)
		{
			Iterator iter = views.iterator();

			if (system == null)
				return null;

			while (iter.hasNext())
			{
				IView view = (IView) iter.next();
				if (view != null && (view instanceof NavigatorView))
				{
					NavigatorView nav = (NavigatorView) view;
					SystemNodeFacet sys = (SystemNodeFacet) nav.getSystem();
					if (sys != null && sys.getName().equals(system.getName()))
						return nav;
				}
			}
		}

		return null;

	} // getNavigatorViewForSystem


	/**
	 * Return this view's resource bundle.
	 * 
	 * @return this view's resource bundle.
	 */

	public IBundle getResourceBundle()
	{
		return resources;
	} // getResourceBundle


	/**
	 * Obtain the selected system node facet.
	 * 
	 * @return the selected system node facet.
	 */

	public IElementFacet getSelectedSystem()
	{
		// Assumes init has run, since selectedSystemList is null before that. It also relies on
		// the selection being a List; the first element counts as the selected system.
		if (selectedSystemList.size() == 0)
			return null;
		else
			return (IElementFacet) ((List) selectedSystemList).get(0);
	} // getSelectedSystem


	/**
	 * Obtain the ISelection for this view.
	 * 
	 * @return the ISelection associated with this view.
	 */

	public ISelection getSelection()
	{
		return selectedSystemList;

	} // getSelection


	/**
	 * Construct and return the view actions enabled by the dashboard view
	 * facet. These are view commands that are used in the Desktop task area.
	 * 
	 * @return an action set containing all view commands for the dashboard
	 *         view.
	 */

	public ActionSet getViewActions()
	{
		ActionSet viewActions = new ActionSet();
		// Every call instantiates and initialises a fresh facet for each registered view facet
		// class. Only facets that offer a cmdOpenView command contribute an action.
		Collection viewFacetList = FacetRegistry.getViewFacetClasses();
		Iterator iter = viewFacetList.iterator();
		while (iter.hasNext())
		{
			Class viewFacetClass = (Class) iter.next();
			IViewFacet viewFacet = FacetRegistry.newViewFacet(viewFacetClass);
			if (viewFacet != null)
			{
				viewFacet.init(getFacet(), this);
				ActionSet viewCmds = viewFacet.getActions();
				ActionCmd openViewCmd = viewCmds.find("cmdOpenView");
				if (openViewCmd != null)
					viewActions.add(openViewCmd);

				// Side effect: the navigator facet used by the open*SystemBrowser methods is
				// captured here. An exact class match is used, so subclasses are not picked up.
				if (viewFacet.getClass() == NavigatorViewFacet.class)
					myNavigatorViewFacet = viewFacet;
			} // if
		} // while

		return viewActions;

	} // getViewActions


	/**
	 * Determine whether a view facet of a given type has a corresponding view
	 * instantiated as a child view under the dashboard view.
	 * 
	 * @return boolean indicating whether a view facet has been instantiated as
	 *         a child view.
	 */

	public boolean getViewExists(Class viewClass)
	{
		ArrayList views = getChildViews();
		if (views != null)
		{
			Iterator iter = views.iterator();
			while (iter.hasNext())
			{
				IView view = (IView) iter.next();
				// Exact class comparison; a subclass of viewClass does not count.
				if (view != null && view.getClass() == viewClass)
					return true;

			} // while
		}

		return false;

	} // getViewExists


	public JViewport getViewport()
	{
		return myViewport;
	}

	public int getViewportWidth()
	{
		// Before the viewport exists, the cached width is returned instead.
		if (myViewport!=null)
			return myViewport.getWidth();
		
		return viewportWidth;
	}




	/**
	 * Initializes the dashboard view: create and decorate the frame and add a
	 * single system viewer.
	 * 
	 * @param aParentView
	 *            -- Parent of this view in the view hierarchy.
	 * 
	 * @param aFacet
	 *            -- the facet for this view.
	 */

	public void init(IView aParentView, IViewFacet aFacet)
	{
		// Must run first, because getWindow below depends on the frame that the superclass sets
		// up.
		super.init(aParentView, aFacet);

		resources = ((ICmdTarget) aFacet).getResourceBundle();

		JFrame frame = (JFrame) getWindow();
		frame.getContentPane().setLayout(new BorderLayout());

		// Startup operations are about to begin, show busy cursor.

		AFCursor.waitCursor(this);

		// The selection and the command registry below are created before the menubar, because
		// createMenuBar reads cmdRegistry.
		selectedSystemList = (ISelection) new ViewSelection(this);

		// **************************************************************
		// Create a CmdRegistry and register on it all singleton commands
		// plus the commands that are unique to this view.
		// **************************************************************

		cmdRegistry = new CmdRegistry(CmdRegistry.getInstance(), (IView) this);

		// Any failure is rethrown as a CoordinatorRuntimeException. The finally block still
		// restores the cursor and publishes the instance.
		try
		{
			// Set up frame title.
			frame.setTitle(((IVisualFacet) aFacet).getName());

			// Set up help

			Help help = Help.getInstance();
			help.setLocation(new Point(150, 150));
			help.setHelpKeyLink(frame.getRootPane(), help.homeID());
			help.setHelpKeyLink(frame.getRootPane(), getFacet().getHelpKey());

			// Menubar

			frame.setJMenuBar(createMenuBar(aFacet));

			// Create and add SystemDashBoardPanel to the view
			systemPanel = new SystemDashboardPanel(this, aFacet);
			// The horizontal scrollbar is off, so the panel has to fit the viewport width. The
			// width listener below exists to reflow it.
			mySystemScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			mySystemScrollPane.setBackground(PANEL_COLOR);
			myViewport = mySystemScrollPane.getViewport();
			myViewport.add(systemPanel);

			mySystemScrollPane.setMinimumSize(resources.getDimension("sysScrollPaneSize"));

			// Initial width in pixels, used until the first viewport change event reports the real
			// width.
			viewportWidth = 270;

			JScrollBar sb = mySystemScrollPane.getVerticalScrollBar();
			// The wheel or arrows scroll 40 pixels per step, and paging scrolls 200.
			sb.setUnitIncrement(40);
			sb.setBlockIncrement(200);

			// Add the scroll pane to the frame (hopefully centered)
			contentPane = frame.getContentPane();
			contentPane.add(mySystemScrollPane, BorderLayout.CENTER);
			// Registered only after the panel is in the viewport, because the listener calls
			// systemPanel.refreshPanel.
			myViewport.addChangeListener(new MyViewportChangeListener());

			// This also sets myNavigatorViewFacet, which both open*SystemBrowser methods depend
			// on.
			ActionSet taskActions = getViewActions();

			// Buttons will be aluminum backed.
			ImageIcon buttonImage = ImageResourceManager.getInstance().getIcon(this,
					"BrushedAluminumButton.jpg");

			contentPane.add(new TaskButtonPanel(null, buttonImage, taskActions),
					BorderLayout.EAST);

			// Set the inital size and all the same.
			frame.setSize(resources.getDimension("desktopSize"));
			frame.validate();

			align(8);
			frame.toFront();

		} // try
		catch (Exception e)
		{
			// Pass up
			throw new CoordinatorRuntimeException("Exception initializing dashboard view: " + e);
		} // catch
		finally
		{
			AFCursor.restoreCursor(this);
			// This is set even when initialisation failed, so getInstance can return a partly
			// built view.
			instance = this;
		} // finally
	} // init


	/**
	 * Opens a title with the local system configuration.
	 * 
	 * @return the new view.
	 */

	public IView openLocalSystemBrowser()
	{
		SystemNodeFacet local = (SystemNodeFacet) getLocalSystem();
		// Raises an existing navigator for the system rather than opening a second one.
		NavigatorView nv = getNavigatorViewForSystem(local);
		if (nv == null)
		{
			return myNavigatorViewFacet.createFrameView(); // creates
			// the
			// view
		} // if
		else
		{
			((FrameView) nv).raise();
			return (IView) nv;
		}
	} // openLocalSystemBrowser


	/**
	 * Opens a title with the configuration of the currently selected system.
	 * 
	 * @return the new view.
	 */

	public IView openSelectedSystemBrowser()
	{
		// The cast accepts null, so when nothing is selected the navigator lookup returns null and
		// a new frame view is created.
		SystemNodeFacet selected = (SystemNodeFacet) getSelectedSystem();
		NavigatorView nv = getNavigatorViewForSystem(selected);
		if (nv == null)
		{
			return myNavigatorViewFacet.createFrameView(); // creates
			// the
			// view
		} // if
		else
		{
			((FrameView) nv).raise();
			return (IView) nv;
		}
	} // openSelectedSystemBrowser



	public void refresh()
	{
		if (systemPanel!=null)
			systemPanel.refreshPanel();
	}
	
	/** =================================================================================
	 *
	 * Inner Class(es)
	 *
	 * =================================================================================*/
    
	 public class MyViewportChangeListener implements ChangeListener {
        public void stateChanged(ChangeEvent e) {
            Object src = e.getSource();
            if (src instanceof JViewport) {
                JViewport vp = (JViewport) e.getSource();
                Dimension d = new Dimension();
                vp.getSize(d);
                // Only width changes trigger a refresh; height-only resizes are ignored.
                if (viewportWidth!=d.width) {
                		viewportWidth = d.width;
			            systemPanel.refreshPanel();
                }
            }
        }
    }
}
