package com.welralin.anyware.navigator.ui;

import com.welralin.anyware.common.ui.IDisposable;
import com.welralin.anyware.common.ui.UIToolkit;
import com.welralin.anyware.common.ui.af.component.DisposablePanel;
import com.welralin.anyware.common.ui.af.component.IValue;
import com.welralin.anyware.common.ui.af.component.ProportionalLayout;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.anyware.storage.ui.ContainerNodeFacet;
import com.welralin.anyware.storage.ui.DiskRect;
import com.welralin.anyware.storage.ui.PartitionRect;
import com.welralin.anyware.storage.ui.SpaceNodeFacet;
import com.welralin.util.RBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *  A recursive composite UI container for a partitioned container (Mirror, Stripe
 *    or Span).  Contains itself inside if the contained partition is a ContainerSpace,
 *    otherwise a panel with PartitionRect components.
 */
class ContainerPartitionPanel extends JPanel implements IValue, IDisposable {

   public static Color
      CONTAINER_COLOR = new Color(153, 204, 153),
      BORDER_MID_GRAY = new Color(127, 127, 127),
      SECONDARY_CONTAINER_COLOR = new Color(153, 204, 153);

   /**
    *  @label Unavailable
    */
   public static String UNAVAILABLE_STRING = "(unavailable)";

   /** Total value of sized elements within this container */
   protected double value;
  
   /** The IWindowView instance */
   private IWindowView view = null;
   private JPanel header = null;
   private JLabel subjectIcon = null;
   private DiskRect containerRect = null;
   private DisposablePanel partitionPanel;

   /**
    * Entry point for the top-level container. Level 0 is the only level that gets the outer border
    * and the primary color.
    */
   public ContainerPartitionPanel( IWindowView aView, ContainerNodeFacet aContainerFacet ) {
      this(aView, aContainerFacet, 0);
   }

   /**
    * aLevel is the nesting depth. Each nested ContainerNodeFacet is built with aLevel+1, so the
    * panel nests as deep as the facet tree.
    */
   public ContainerPartitionPanel( IWindowView aView, ContainerNodeFacet aContainerFacet, int aLevel ) {

      super( new BorderLayout() ); 
      // Pick up text strings and other pseudo-constants from resource bundle
      RBundle bundle = new RBundle( ContainerPartitionPanel.class, "NavigatorResources" );

      setOpaque(true); // we're drawing a background
      setBackground( Color.white );
      value = 0;
      
      // Add the representation for this container (Mirror, Stripe, Span)
      containerRect = new DiskRect( aView, aContainerFacet );
      // Only the outermost panel draws a border, so nested containers sit inside one frame rather
      // than each drawing its own.
      if (aLevel == 0) {
        // Primary level: add border and set container color
        setBorder( BorderFactory.createLineBorder(BORDER_MID_GRAY) );
        containerRect.setBackground( CONTAINER_COLOR );
      } else {
        // A secondary level (or lower) container gets no border, only the secondary container color.
        containerRect.setBackground( SECONDARY_CONTAINER_COLOR );      
      }
      containerRect.setPreferredSize( bundle.getDimension("containerRectSize") );
      add(containerRect, "North");

      // Add the panel containing PartitionRects/ContainerPartitionPanels
      partitionPanel = new DisposablePanel();
      partitionPanel.setLayout( new ProportionalLayout() );
      List spaceFacets = aContainerFacet.getSubfacets( SpaceNodeFacet.class );
      // A null list leaves the partition panel empty and value at 0.
      if (spaceFacets != null) {
        Iterator iter = spaceFacets.iterator();
        while (iter.hasNext()) {
          SpaceNodeFacet spaceFacet = (SpaceNodeFacet)iter.next();
          if (spaceFacet != null) {
            // Determine if facet represents a container (i.e. contains other spaces)
            Component spaceRect;
            // Containers recurse into another ContainerPartitionPanel; any other space becomes a
            // PartitionRect leaf.
            if (spaceFacet instanceof ContainerNodeFacet) {
              spaceRect = new ContainerPartitionPanel( aView, (ContainerNodeFacet)spaceFacet, aLevel+1 );
            } else {
              spaceRect = new PartitionRect( aView, spaceFacet, false );
            }
            // Both child kinds are cast to IValue below. A nested panel adds its whole subtotal,
            // so children of 10 and (5 + 5) give a value of 20.
            partitionPanel.add(spaceRect);
            // Add the value of the sized rect contained in the panel
            value += ((IValue)spaceRect).getValue();
          }
        }
      }
      add(partitionPanel, "South");
   }

   /**
    *   @postcondition The panel has been disposed.
    */
   public void dispose() {
      // Disposes the direct children, the container rect and the partition panel, before detaching
      // them.
      UIToolkit.disposeAll( getComponents() );
      removeAll();
   }

   public double getValue() {
      return value;
   }

   public void refreshSubject() {
      containerRect.refresh();
   }

   public void requestFocus() {
      // containerRect is null until the constructor assigns it; until then focus goes to the panel
      // itself.
      if (containerRect != null) {
        containerRect.requestFocus();
      } else {
        super.requestFocus();
      }
   }
}
