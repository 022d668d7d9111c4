package com.welralin.anyware.navigator.ui;

import com.welralin.anyware.common.ui.Cascader;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.af.component.AFCursor;
import com.welralin.anyware.common.ui.af.component.CmdMenu;
import com.welralin.anyware.common.ui.af.component.CmdMenuBar;
import com.welralin.anyware.common.ui.af.facet.ActionCmd;
import com.welralin.anyware.common.ui.af.facet.ActionSet;
import com.welralin.anyware.common.ui.af.facet.CmdRegistry;
import com.welralin.anyware.common.ui.af.facet.CmdResources;
import com.welralin.anyware.common.ui.af.facet.EventTraceObject;
import com.welralin.anyware.common.ui.af.facet.ICmdTarget;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.ISelection;
import com.welralin.anyware.common.ui.af.facet.ISelectionListener;
import com.welralin.anyware.common.ui.af.facet.IViewFacet;
import com.welralin.anyware.common.ui.af.facet.IVisualFacet;
import com.welralin.anyware.common.ui.af.facet.ViewSelection;
import com.welralin.anyware.common.ui.af.view.AbstractView;
import com.welralin.anyware.common.ui.af.view.Application;
import com.welralin.anyware.common.ui.af.view.FrameView;
import com.welralin.anyware.common.ui.af.view.IView;
import com.welralin.anyware.core.ui.DomainNodeFacet;
import com.welralin.anyware.core.ui.SystemNodeFacet;
import com.welralin.util.RBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * NavigatorView is a frame view showing the navigator for one target system.
 */
public class NavigatorView extends FrameView implements FocusListener, ISelectionListener
{

    /**
     * This constructor does no setup; init must run before use, or selection, explorerPanel and
     * targetSystem stay null.
     */
    public NavigatorView()
    {
    }

    /**
     * Initializer
     */
    public NavigatorView(IView aParentView, IViewFacet aViewFacet, IElementFacet aSystemFacet)
    {
        init(aParentView, aViewFacet, aSystemFacet);
    } // ctor

    public void activate()
    {
        super.activate();

        // Commands are refreshed from the selection only while this view has no child windows.
        if (!hasChildWindows())
        {
            getSelection().updateCmds();
        }
    }

    /**
     * Loaded lazily on the first focus event and then shared by all views.
     */
    static Class cmdPanelClass; //= CmdPanel.class

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so focusGained needs no
     * try block.
     */
    static Class loadClass( String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public void close()
    {
        getWindow().setVisible(false);
    }

    public void cmdExit()
    {
        // The frame is hidden first, then the view is disposed.
        close();
        dispose();
    }

    public void cmdRefresh()
    {
        DomainNodeFacet.refreshViews();
    }

    public void deactivate()
    {
        super.deactivate();
    }

    /**
     * Disposes the explorer panel and then this view.
     */
    public synchronized void dispose()
    {
        EventTraceObject.getInstance().trace("Navigator view dispose() called");

        // The explorer panel is disposed before the view, so its tree panels drop their facet
        // listeners while the view still exists.
        if (explorerPanel != null)
            explorerPanel.dispose();

        super.dispose();
    }

    /**
     * Two views are equal only when both systems are SystemNodeFacets whose names are equal; a
     * null or other system type always gives false.
     */
    public boolean equals( Object object) {
        boolean result = false;

        if ((null != object) && (object instanceof NavigatorView)) {
            //we see if the system names match

            NavigatorView nav = (NavigatorView) object;
            IElementFacet thisSystem = this.getSystem();
            IElementFacet objSystem = nav.getSystem();

            if (thisSystem != null && objSystem != null
                && (thisSystem instanceof SystemNodeFacet)
                && (objSystem instanceof SystemNodeFacet)) {
                result = ((SystemNodeFacet) thisSystem).getName().equals(((SystemNodeFacet) objSystem).getName());
                }

        }
        return result;
    }

    /**
     * Matches equals: views whose systems are SystemNodeFacets hash by the system name.
     */
    public int hashCode() {
        IElementFacet system = getSystem();
        if (system instanceof SystemNodeFacet) {
            Object name = ((SystemNodeFacet) system).getName();
            return (name != null) ? name.hashCode() : 0;
        }
        return super.hashCode();
    }

    /**
     * Handle FocusListener.
     */
    public void focusGained( FocusEvent e) {
        Component component = (Component) e.getSource();
        // Verify that the Component causing the focus change is not a ToolBar button.
        Container panel = SwingUtilities.getAncestorOfClass((cmdPanelClass != null ? cmdPanelClass : (cmdPanelClass = loadClass( "com.welralin.anyware.common.ui.af.component.CmdPanel"))), component);
        if (panel == null) {
            // If Component is not related to the Toolbar, change lastFocusComponent.
            lastFocusComponent = e.getSource();
        }

        // lastTreeComponent changes only when a NavigatorTree gains focus, so it keeps the last
        // tree after focus moves elsewhere.
        if (component instanceof NavigatorTree)
            lastTreeComponent = (NavigatorTree) component;
    } // focusGained



    public void focusLost( FocusEvent e) {
    } // focusLost

    public Object getActiveComponent()
    {
        return lastFocusComponent;
    }

    /**
     * This is the TreePanel with the Arrays tree.
     **/
    public NavigatorTreePanel getArrayTreePanel()
    {
        if (explorerPanel != null)
            return explorerPanel.getArrayTreePanel();
        else
            return null;
    }

    /**
     * Returns the NavigatorDetailPanel of the NavigatorExplorerPanel.
     **/
    public NavigatorDetailPanel getDetailPanel() {
        return explorerPanel.getDetailPanel();
    } //getDetailPanel

    /**
     * This is the TreePanel with the Devices (physical) tree.
     **/
    public NavigatorTreePanel getDeviceTreePanel()
    {
        if (explorerPanel != null)
            return explorerPanel.getDeviceTreePanel();
        else
            return null;
    }

    public NavigatorExplorerPanel getExplorerPanel() {
        return explorerPanel;
    }

    public NavigatorTree getLastActiveTree() {
        return lastTreeComponent;
    }

    protected String getResourceBundleName()
    {
        return "com.welralin.anyware.navigator.ui.lang.NavigatorResources";
    }

    /**
     * @inheritDoc
     */
    public ISelection getSelection()
    {
        return selection;
    }

    public IElementFacet getSystem()
    {
        return targetSystem;
    }



    /**
     * Initialize this View and create all components.
     *
     * The NavigatorView's targetSystem is the system facet passed in; its display
     * name is shown in the frame title.
     *
     * This view uses the NavigatorExplorerPanel, which holds the tree panels and
     * the NavigatorDetailPanel.
     */
    public void init(IView aParentView, IViewFacet aViewFacet, IElementFacet aSystemFacet)
    {
        super.init(aParentView, aViewFacet);

        // The wait cursor stays on the desktop view until the end of init, when the frame is fully
        // built and shown.
        AFCursor.waitCursor(Application.getDesktopView());

        targetSystem = aSystemFacet;
        // The view listens to its own selection, so every selection change updates the indicator
        // set.
        selection = new ViewSelection(this);
        selection.addSelectionListener(this);
        // This registry is specific to this view and is built on the shared global registry.
        super.cmdRegistry = new CmdRegistry(CmdRegistry.getInstance(),
                                            this);
        JFrame frame = ((JFrame) getWindow());

        frame.getContentPane().setLayout(new BorderLayout());
        // For a view facet named "Navigator" and a system shown as "Host1", the title is
        // "Navigator - Host1".
        String newTitle = ((IVisualFacet) aViewFacet).getName() + " - " + targetSystem.getDisplayName();
        frame.setTitle(newTitle);

        // Set the menu bar
        CmdMenuBar menuBar = new CmdMenuBar(cmdRegistry);
        frame.setJMenuBar(menuBar);

        CmdMenu menu = menuBar.add("cmdFileMenu", aViewFacet);
        menu.add("cmdExit", this);
        menu = menuBar.add("cmdEditMenu", aViewFacet);
        menu.add("cmdDelete");
        menu.addSeparator();
        menu.add("cmdProperties");
        menu = menuBar.add("cmdViewMenu", aViewFacet);

        CmdResources cmdResources = (CmdResources)(((ICmdTarget) aViewFacet).getResourceBundle().getObject("cmdUseLargeIcons"));
        JCheckBoxMenuItem menuItem = new JCheckBoxMenuItem(cmdResources.getLabel());
        menuItem.setMnemonic(cmdResources.getMnemonic());
        menuItem.addItemListener( new ItemListener() {
                public void itemStateChanged( ItemEvent e) {
                    setLargeIcons( e.getStateChange() == ItemEvent.SELECTED);
                } //itemStateChanged
            });
        menu.add(menuItem);

        cmdResources = (CmdResources)(((ICmdTarget) aViewFacet).getResourceBundle().getObject("cmdShowCmdPanel"));
        menuItem = new JCheckBoxMenuItem(cmdResources.getLabel());
        menuItem.setMnemonic(cmdResources.getMnemonic());
        // The item starts checked; unchecking it calls showCommandPanel(false).
        menuItem.setSelected( true);
        menuItem.addItemListener( new ItemListener() {
                public void itemStateChanged( ItemEvent e) {
                    showCommandPanel( e.getStateChange() == ItemEvent.SELECTED);
                } //itemStateChanged
            });
        menu.add(menuItem);

        menu.addSeparator();
        // The same command object is also bound to F5 below, so the menu and the key run the same
        // refresh.
        ActionCmd refreshCmd = new ActionCmd("cmdRefresh", this);
        menu.add(refreshCmd);

        menu = menuBar.add("cmdHelpMenu", aViewFacet);
        menu.add("cmdHelp", aViewFacet);
        menu.add("cmdHelpCreateArray", aViewFacet);
        menu.add("cmdHelpManageSpares", aViewFacet);
        menu.add("cmdHelpManageEnclosure", aViewFacet);
        menu.add("cmdIconLegend", aViewFacet);
        menu.addSeparator();
        menu.add("cmdAboutBox", aViewFacet);

        Help.getInstance().setHelpKeyLink( frame.getRootPane(), NAVIGATOR_HELP_TOPIC);

        explorerPanel = new NavigatorExplorerPanel(this, aSystemFacet);
        frame.getContentPane().add(explorerPanel, BorderLayout.CENTER);
        // F5 triggers refresh whenever focus is anywhere inside the explorer panel.
        explorerPanel.registerKeyboardAction(refreshCmd, KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        RBundle resources = new RBundle(this, "NavigatorResources");
        Dimension dim = resources.getDimension("navigatorSize");
        setSize(dim);

        // The Cascader positions the new frame in a cascade.
        Cascader.getInstance().locateChild(frame);


        // resetDivider and restore run only after the frame has been sized and made visible.
        frame.setVisible( true);

        explorerPanel.resetDivider();

        explorerPanel.restore();

        AFCursor.restoreCursor(Application.getDesktopView());
    } // init



    public boolean isActiveComponent(Component aComponent)
    {
        // Compares by identity, not equals.
        return aComponent == lastFocusComponent;
    }



    public boolean isHighlighted( IElementFacet aFacet) {
        // Membership uses the facets' equals and hashCode.
        return indicatorFacetSet.contains( aFacet);
    } //isHighlighted



    /**
     * @param aSource a Component in the View that reflects the selection changes.
     * @param aSelection the modified ISelection.
     * @param facetActions the ActionSet of the target selection.
     * Updates the indicator set from the first selected facet.
     */
    public void notifySelectionChanged( Component aSource, ISelection aSelection, ActionSet facetActions)
    {
        // Only the first selected item decides the indicators; aSelection and facetActions are not
        // used.
        IElementFacet selectedFacet = getSelection().getFirstItem();
        updateIndicatorFacetSet( selectedFacet);
    } // notifySelectionChanged

    /**
     * Called when the contents of the selection change without the selection itself changing (i.e. the selection of items remained
     * the same, but the values of some may have changed).
     */
    public void notifySelectionContentsChanged(ISelection aSelection) { } // notifySelectionContentsChanged



    protected void registerNewCommands() {
    } // registerNewCommands



    /**
     * Toggle the icon size for the NavigatorTree instances.
     */
    public void setLargeIcons( boolean largeIcons) {
        if (explorerPanel != null)
            explorerPanel.setLargeIcons( largeIcons);
    } //largeIcons



    public void setLastActiveTree( NavigatorTree aTree) {
        lastTreeComponent = aTree;
    }



    /**
     * Show or hide the command panel of the explorer panel.
     */
    public void showCommandPanel( boolean show) {
        if (explorerPanel != null)
            explorerPanel.showCommandPanel( show);
    } //showCommandPanel

    public void updateIndicatorFacetSet( IElementFacet aSelectedFacet)
    {
        // A repeated selection of the same facet object, including null after null, changes
        // nothing and sends no notification.
        if (aSelectedFacet != lastSelectedFacet) {
            lastSelectedFacet = aSelectedFacet;
            // Keep a set of all indicator facets before our modification
            HashSet notifySet = new HashSet( indicatorFacetSet);

            indicatorFacetSet.clear();

            // A null selection leaves the set empty, and notifySet then holds only the old
            // indicators, which are un-highlighted.
            if ( aSelectedFacet == null) {
                // Do nothing...
            } else {
                IElementFacet facet;
                indicatorFacetSet.add( aSelectedFacet);
                List indicatorAssociations = aSelectedFacet.getIndicatorAssociations();
                if (indicatorAssociations != null) {
                    Iterator assocIter = indicatorAssociations.iterator();
                    while (assocIter.hasNext()) {
                        // Every entry of getIndicatorAssociations must be a Class, or this cast
                        // throws.
                        Class assocType = (Class) assocIter.next();
                        List facets = aSelectedFacet.getSubfacets( assocType);
                        if (facets != null) {
                            Iterator iter = facets.iterator();
                            while (iter.hasNext()) {
                                facet = (IElementFacet) iter.next();
                                if (facet != null) {
                                    indicatorFacetSet.add(facet);
                                }
                            }
                        }
                    }
                }
                // Add the new indicator set to the notifySet. By passing the complete set of indicator facets
                // in both the old and new set, the Trees can refresh the nodes that are newly highlighted as well
                // as the ones that were previously highlighted.
                notifySet.addAll( indicatorFacetSet);
            }
            // explorerPanel must already exist here, which holds only after init has run.
            explorerPanel.indicatorsChanged(notifySet);

        }
    } // updateIndicatorFacetSet



    /**
     * These view filter values are 0, 1 and 2.
     */
    public static final int SHOW_ALL = 0;
    public static final int SHOW_CONTAINERS = 1;
    public static final int SHOW_PHYSICAL_DEVICES = 2;

    public static final String NAVIGATOR_HELP_TOPIC = "about_hte_navigator";

    private NavigatorExplorerPanel explorerPanel = null;
    private Object lastFocusComponent = null;
    private NavigatorTree lastTreeComponent = null;
    private ISelection selection = null;
    private Set indicatorFacetSet = new HashSet();
    private IElementFacet lastSelectedFacet = null;
    private IElementFacet targetSystem = null;
} // NavigatorView
