package com.welralin.anyware.navigator.ui;

import com.welralin.anyware.common.ui.af.component.FacetTreeModel;
import com.welralin.anyware.common.ui.af.facet.AssociationMap;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.ISelection;
import com.welralin.anyware.common.ui.af.facet.TreeAssociationMap;
import com.welralin.anyware.common.ui.af.view.IView;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.util.IBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * <P>The NavigatorTreePanel contains a label and
 * a scrollpane with a NavigatorTree shown as a panel.
 * The label shows either the devices or the arrays caption,
 * depending on which tree the panel holds.
 * The NavigatorTree is provided by a NavigatorTreeModel,
 * which listens to the system facet passed to the constructor;
 * that facet is the element represented by the root.
 * A TreeAssociationMap specifies the traversal rules.
 * The view is the window view this panel belongs to.
 * </P>
 *
 */
public class NavigatorTreePanel extends JPanel {

    private static final Color PANEL_COLOR = new Color(243,243,243);
    private static Font HEADER_FONT = new Font("sanserif", Font.PLAIN, 11);

    private IWindowView view = null;
    private JPanel header;
    private JScrollPane sp;
    private NavigatorTree tree;
    private FacetTreeModel treeModel;
    private TreeAssociationMap assocMap = null;
    IElementFacet systemFacet; //of the target system

    /**
     * These Class fields are filled lazily through loadClass on first use and are shared by all
     * panels, so each facet class is looked up by name at most once per loaded class.
     */
    static Class systemNodeFacetClass; //= SystemNodeFacet.class
    static Class subsystemNodeFacetClass; //= SubsystemNodeFacet.class
    static Class deviceInterfaceNodeFacetClass; //= DeviceInterfaceNodeFacet.class
    static Class deviceNodeFacetClass; //= DeviceNodeFacet.class
    static Class containerNodeFacetClass; //= ContainerNodeFacet.class

    /**
     * @see #defineArrayTreeAssociations()
     * @see #defineDeviceTreeAssociations()
     */
    public NavigatorTreePanel( IWindowView aView, IElementFacet aSystemFacet, boolean isPhysical) {
        // BorderLayout puts the caption label NORTH and the scroll pane in CENTER, so the tree
        // takes all space left under the label.
        super( new BorderLayout());
        setBackground( PANEL_COLOR);
        view = aView;
        systemFacet = aSystemFacet;

        // About the label
        header = new JPanel( new BorderLayout());
        // The view must also be an IView for this cast and a NavigatorView for the focus listener
        // below; otherwise construction ends in a ClassCastException.
        IBundle resources = ((IView)view).getResourceBundle();
        JLabel treeLabel = new JLabel(
             (isPhysical)
             ? resources.getString( "showDevices.label")
             : resources.getString( "showArrays.label"));
        treeLabel.setBorder( new CompoundBorder( new BevelBorder(BevelBorder.LOWERED),
                                                 new EmptyBorder( 1/*top*/, 4/*left*/, 1/*bottom*/, 2/*right*/)));
        treeLabel.setPreferredSize( resources.getDimension( "treeLabelSize"));
        treeLabel.setFont( HEADER_FONT);
        treeLabel.setOpaque( true);
        treeLabel.setForeground( Color.black);
        add( treeLabel, BorderLayout.NORTH);

        // About the model that provides the tree: 0 = devices, 1 = arrays.
        final int perspective = ( isPhysical)
                              ? 0
                              : 1;

        // The map must be filled before the model is built, because NavigatorTreeModel receives it
        // in its constructor.
        assocMap = new TreeAssociationMap();
        if (isPhysical)
            defineDeviceTreeAssociations();
        else
            defineArrayTreeAssociations();

        // The model is given the same perspective value as the tree: 0 for the devices tree, 1 for
        // the arrays tree.
        treeModel = new NavigatorTreeModel( aSystemFacet, assocMap, perspective);
        // The system facet keeps this model as a listener until dispose() removes it, so dispose()
        // must be called when the panel is discarded.
        aSystemFacet.addFacetListener( treeModel);

        tree = new NavigatorTree( treeModel, this, perspective);

        // NavigatorView.focusGained records this tree as the last active tree when it gains focus.
        tree.addFocusListener((NavigatorView) view);


        // About the scrollpane which holds the tree
        sp = new JScrollPane();
        sp.setBackground( PANEL_COLOR);
        // Adding the tree to the viewport makes it the scrolled view of the pane.
        sp.getViewport().add( tree);
        sp.setMinimumSize( resources.getDimension( "scrollPanelMinSize"));
        sp.setPreferredSize( resources.getDimension( "scrollPanelPreferredSize"));
        JScrollBar sb = sp.getVerticalScrollBar();
                    // Both scroll bars step 40 pixels per arrow click and 200 pixels per page.
                    sb.setUnitIncrement(40);
                    sb.setBlockIncrement(200);
                    sb = sp.getHorizontalScrollBar();
                    sb.setUnitIncrement( 40);
                    sb.setBlockIncrement( 200);
        add( sp, BorderLayout.CENTER);
    } //ctor

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the lazy lookups need
     * no try block and a missing facet class fails as an Error.
     */
    static Class loadClass( String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * A Tree shows the arrays/containers.
     * The direction of traversal is downward toward children:
     * SystemNodeFacet -> SubsystemNodeFacet -> ContainerNodeFacet
     * -> ContainerNodeFacet ...
     */
    public void defineArrayTreeAssociations() {
        (( AssociationMap)assocMap).add( systemNodeFacetClass != null ? systemNodeFacetClass : (systemNodeFacetClass = loadClass( "com.welralin.anyware.core.ui.SystemNodeFacet")),
                                         subsystemNodeFacetClass != null ? subsystemNodeFacetClass : (subsystemNodeFacetClass = loadClass( "com.welralin.anyware.core.ui.SubsystemNodeFacet")));
        (( AssociationMap)assocMap).add( subsystemNodeFacetClass != null ? subsystemNodeFacetClass : (subsystemNodeFacetClass = loadClass( "com.welralin.anyware.core.ui.SubsystemNodeFacet")),
                                         containerNodeFacetClass != null ? containerNodeFacetClass : (containerNodeFacetClass = loadClass("com.welralin.anyware.storage.ui.ContainerNodeFacet")));
        (( AssociationMap)assocMap).add( containerNodeFacetClass != null ? containerNodeFacetClass : (containerNodeFacetClass = loadClass("com.welralin.anyware.storage.ui.ContainerNodeFacet")),
                                         containerNodeFacetClass != null ? containerNodeFacetClass : (containerNodeFacetClass = loadClass("com.welralin.anyware.storage.ui.ContainerNodeFacet")));
    } //defineArrayTreeAssociations



    /**
     * A Tree shows the physical devices.
     * The direction of traversal is downward toward devices:
     * SystemNodeFacet -> SubsystemNodeFacet -> DeviceInterfaceNodeFacet
     * -> DeviceNodeFacet
     */
    public void defineDeviceTreeAssociations() {
        (( AssociationMap)assocMap).add( systemNodeFacetClass != null ? systemNodeFacetClass : (systemNodeFacetClass = loadClass( "com.welralin.anyware.core.ui.SystemNodeFacet")),
                                         subsystemNodeFacetClass != null ? subsystemNodeFacetClass : (subsystemNodeFacetClass = loadClass( "com.welralin.anyware.core.ui.SubsystemNodeFacet")));
        (( AssociationMap)assocMap).add( subsystemNodeFacetClass != null ? subsystemNodeFacetClass : (subsystemNodeFacetClass = loadClass( "com.welralin.anyware.core.ui.SubsystemNodeFacet")),
                                         deviceInterfaceNodeFacetClass != null ? deviceInterfaceNodeFacetClass : (deviceInterfaceNodeFacetClass = loadClass("com.welralin.anyware.core.ui.DeviceInterfaceNodeFacet")));
        (( AssociationMap)assocMap).add( deviceInterfaceNodeFacetClass != null ? deviceInterfaceNodeFacetClass : (deviceInterfaceNodeFacetClass = loadClass("com.welralin.anyware.core.ui.DeviceInterfaceNodeFacet")),
                                         deviceNodeFacetClass != null ? deviceNodeFacetClass : (deviceNodeFacetClass = loadClass("com.welralin.anyware.core.ui.DeviceNodeFacet")));
    } //defineDeviceTreeAssociations()



    /**
     * Removes the listener added in the constructor; systemFacet is the same facet the model was
     * registered on.
     */
    public void dispose() {
        systemFacet.removeFacetListener( treeModel);
    }



    public TreeAssociationMap getAssociationMap() {
        return assocMap;
    }



    /**
     * Returns the NavigatorDetailPanel of the view's NavigatorExplorerPanel,
     * or null if there is no explorer panel.
     **/
     protected NavigatorDetailPanel getDetailPanel() {
        // The view is assumed to be a NavigatorView; the explorer panel can be null, for example
        // before NavigatorView.init has created it.
        NavigatorExplorerPanel explorerPanel = ((NavigatorView)view).getExplorerPanel();
        if ( explorerPanel != null) {
            return explorerPanel.getDetailPanel();
        } else {
            return null;
        }
    }



    public ISelection getSelection() {
        if (tree != null)
            return tree.getSelection();
        return null;
    }



    public IElementFacet getSubjectFacet() {
        return tree.getSubjectFacet();
    }



    public NavigatorTree getTree() {
        return tree;
    }



    public IWindowView getView() {
        return view;
    }



    /**
     * @param aFacetSet the set of IElementFacets that have indicators.
     */
    public void indicatorsChanged( Set aFacetSet) {
        // NavigatorView passes both the previously and the newly highlighted facets, so the model
        // can refresh nodes that gained or lost a highlight.
        if (treeModel != null)
            treeModel.indicatorsChanged( aFacetSet);
    } // indicatorsChanged



    /**
     * Tells the NavigatorTree that a subsystem is available so that
     * it can set its default selection.
     */
    public void setDefaultSelection() {
        if (tree != null)
            tree.subsystemAvailable();
    }



    /**
     * @param useLargeIcons Indicates whether the Tree should show large icons or small icons.
     */
    public void setLargeIcons( boolean useLargeIcons) {
        if (tree != null)
            tree.setLargeIcons( useLargeIcons);
    }



    /**
     * Passes through to the tree's updateSelection.
     */
    public void updateSelection() {
        if (tree != null)
            tree.updateSelection();
    } //updateSelection



} //class NavigatorTreePanel
