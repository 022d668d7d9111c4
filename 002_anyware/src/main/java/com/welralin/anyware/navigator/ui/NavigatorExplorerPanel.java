package com.welralin.anyware.navigator.ui;

import com.welralin.anyware.common.ui.af.component.CmdPanel;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.util.RBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 *  Presents a tree of storage entities and a detail panel listing other entities,
 *    attributes and status of a selected entity.
 */
public class NavigatorExplorerPanel extends JPanel {

   /** The anchor for the split between the detail panel and the tree panels */
   private JSplitPane
      detailSplitter = null,
      treeSplitter = null;
   /** Panel with commands */
   private CmdPanel cmdPanel = null;
   private JPanel cmdPanelPanel = null;
   // The panels holding the navigator trees
   private NavigatorTreePanel deviceTreePanel = null, arrayTreePanel = null;
   /** The detail panel for the facets */
   private NavigatorDetailPanel detailPanel = null;
   private IWindowView view = null;
   // Pick up text strings and other pseudo-constants from resource bundle
   private RBundle bundle = null;

   /**
    * aView must be a NavigatorView, because it is cast twice below. The device and array trees
    * share treeSplitter, which sits above the detail panel in detailSplitter. The command column
    * goes to the east.
    */
   public NavigatorExplorerPanel( IWindowView aView, IElementFacet aSystemFacet ) {

      bundle = NavigatorUIResources.getBundle();
      setBackground( Color.white );
      setLayout( new BorderLayout() );
      view = aView;

      // Create the tree containing the facets
      deviceTreePanel = new NavigatorTreePanel( aView, aSystemFacet, true );
      deviceTreePanel.setPreferredSize( bundle.getDimension("devTreePanelSize") );
      // Set initial selection as the last active tree
      ((NavigatorView)aView).setLastActiveTree( deviceTreePanel.getTree() );

      // Create the array tree
      arrayTreePanel = new NavigatorTreePanel( aView, aSystemFacet, false );
      arrayTreePanel.setPreferredSize( bundle.getDimension("arrayTreePanelSize") );

      treeSplitter = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, deviceTreePanel, arrayTreePanel );
      treeSplitter.setBackground( Color.white );
      treeSplitter.setOneTouchExpandable( true );
      treeSplitter.setDividerSize( 8 );

      // Create the detail panel
      detailPanel = new NavigatorDetailPanel( aView );
      // Both trees feed the same detail panel, so it shows the selection of whichever tree changed
      // last.
      deviceTreePanel.getSelection().addSelectionListener( detailPanel );
      arrayTreePanel.getSelection().addSelectionListener( detailPanel );

      // Create the panel containing the command panel and path panel
      cmdPanelPanel = new JPanel();
      cmdPanelPanel.setLayout( new BorderLayout() );

      // Create the path panel at top of command panel
      PathPanel pathPanel = new PathPanel( false, null );
      pathPanel.setBorder( new CompoundBorder(new BevelBorder(BevelBorder.LOWERED),
                                              new EmptyBorder(2, 12, 2, 6)) );
      pathPanel.setPreferredSize( bundle.getDimension("pathPanelSize") );
      cmdPanelPanel.add( pathPanel, BorderLayout.NORTH );
      // The path and command panels follow the view-wide selection, not either tree directly.
      aView.getSelection().addSelectionListener( pathPanel );

      // Create the command panel
      Dimension buttonSize = bundle.getDimension( "cmdPanelButtonSize" );
      Dimension panelSize = bundle.getDimension( "cmdPanelSize" );
      cmdPanel = new CmdPanel( (NavigatorView)aView, null, buttonSize, panelSize );
      aView.getSelection().addSelectionListener( cmdPanel );
      cmdPanelPanel.add( cmdPanel, BorderLayout.CENTER );

      detailSplitter = new JSplitPane( JSplitPane.VERTICAL_SPLIT, treeSplitter, detailPanel );
      detailSplitter.setBackground( Color.white );
      detailSplitter.setOneTouchExpandable( true );
      detailSplitter.setDividerSize( 8 );

      add( detailSplitter, BorderLayout.CENTER );
      add( cmdPanelPanel, BorderLayout.EAST );

      // Start with the default cursor on this panel and its controls
      setCursor( Cursor.getDefaultCursor() );
   }

   /**
    *  Disposes the tree panels
    */
   public void dispose() {
      arrayTreePanel.dispose();
      deviceTreePanel.dispose();
   }

   public void enableCommandPanel( boolean enable ) {
     if (cmdPanel != null)
       cmdPanel.enableCommands( enable );
   }

   public NavigatorTreePanel getArrayTreePanel() {
      return arrayTreePanel;
   }

   public NavigatorDetailPanel getDetailPanel() {
      return detailPanel;
   }

   public NavigatorTreePanel getDeviceTreePanel() {
      return deviceTreePanel;
   }

   /**
    *  Change on indicator(s) which may affect display
    */
   public void indicatorsChanged( java.util.Set aFacetSet ) {
      // Both trees receive the same facet set; each updates only what it displays.
      deviceTreePanel.indicatorsChanged( aFacetSet );
      arrayTreePanel.indicatorsChanged( aFacetSet );
   }

   /**
    * The detail split goes to half the current height, e.g. 600 gives 300. Before the first layout
    * getHeight() is 0, which puts the divider at the top.
    */
   public void resetDivider() {
      // Reset the location of the split for the detailPanel
      detailSplitter.setDividerLocation( detailSplitter.getHeight() / 2);
      // Set left location of the divider
      treeSplitter.setDividerLocation( bundle.getInt("treeSplitter.locationX") );
   }

   public void restore() {
      // Both tree panels are assigned together in the constructor, so one null check covers both.
      if (deviceTreePanel != null) {
        // Select the root of each tree
        deviceTreePanel.setDefaultSelection();
        arrayTreePanel.setDefaultSelection();
      }
   }

   /**
    * The constructor calls this only after every child exists, because all five controls are used
    * here without null checks.
    */
   public void setCursor(Cursor aCursor) {
      super.setCursor( aCursor );
      // Also set individual controls so they are changed also.
      deviceTreePanel.setCursor(aCursor);
      arrayTreePanel.setCursor(aCursor);
      treeSplitter.setCursor(aCursor);
      detailPanel.setCursor(aCursor);
      cmdPanel.setCursor(aCursor);
   }

   public void setLargeIcons( boolean largeIcons ) {
     if (deviceTreePanel != null)
       deviceTreePanel.setLargeIcons( largeIcons );
     if (arrayTreePanel != null)
       arrayTreePanel.setLargeIcons( largeIcons );
     // Revalidate so the layout picks up size changes from the icon switch.
     revalidate();
   }

   public void showCommandPanel( boolean show ) {
     if (cmdPanelPanel != null) {
       // BorderLayout skips invisible components, so hiding the east column lets the splitters
       // take its width after revalidate.
       cmdPanelPanel.setVisible( show );
     }
     revalidate();
   }
}
