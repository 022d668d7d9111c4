/*
 * Builds a bordered white panel for one disk, with a row of PartitionRects on top and the DiskRect
 * for the disk itself below. ProportionalLayout places the rects in that row. The constructor
 * fills both parts from the disk facet's SpaceNodeFacet subfacets. dispose, refreshSubject and
 * requestFocus then act on the children it added.
 */
package com.welralin.anyware.navigator.ui;

import com.welralin.anyware.common.ui.IDisposable;
import com.welralin.anyware.common.ui.UIToolkit;
import com.welralin.anyware.common.ui.af.component.DisposablePanel;
import com.welralin.anyware.common.ui.af.component.ProportionalLayout;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.anyware.storage.ui.DiskRect;
import com.welralin.anyware.storage.ui.DiskUnitNodeFacet;
import com.welralin.anyware.storage.ui.PartitionRect;
import com.welralin.anyware.storage.ui.SpaceNodeFacet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *  A panel with PartitionRects contained within a DiskRect, may be used
 *    to view the full partitioning layout of a disk.
 */
class DiskPartitionPanel extends JPanel implements IDisposable {

   public static Color
      BORDER_MID_GRAY = new Color(127, 127, 127);

   /** The IWindowView instance */
   private IWindowView view = null;
   private JPanel header = null;
   private JLabel subjectIcon = null;
   private DiskRect diskRect = null;
   private DisposablePanel topPanel = null;

   public DiskPartitionPanel( IWindowView aView, DiskUnitNodeFacet aDiskFacet ) {

      super( new BorderLayout() ); 

      setOpaque(true); // we're drawing a background
      setBackground( Color.white );
      setBorder( BorderFactory.createLineBorder(BORDER_MID_GRAY) );
      
      // Add the panel containing PartitionRects
      DisposablePanel topPanel = new DisposablePanel();
      topPanel.setLayout( new ProportionalLayout() );
      List spaceFacets = aDiskFacet.getSubfacets( SpaceNodeFacet.class );
      // A null subfacet list leaves the top row empty, and null entries in the list are skipped.
      if (spaceFacets != null) {
        Iterator iter = spaceFacets.iterator();
        while (iter.hasNext()) {
          SpaceNodeFacet spaceFacet = (SpaceNodeFacet)iter.next();
          if (spaceFacet != null) {
            PartitionRect spaceRect = new PartitionRect( aView, spaceFacet, true );
            // Partitions whose value is zero or less are left out, so the proportional row only
            // gets rects that take up space.
            if (spaceRect.getValue() > 0) {
              topPanel.add( spaceRect );
            }
          }
        }
      }
      add(topPanel, "North");

      // Add the representation for this disk
      diskRect = new DiskRect( aView, aDiskFacet );
      add(diskRect, "South");
   }

   /**
    *   @postcondition The panel has been disposed.
    */
   public void dispose() {
      // Children go to UIToolkit.disposeAll before removeAll, because once they are removed
      // getComponents would return nothing to dispose.
      UIToolkit.disposeAll( getComponents() );
      removeAll();
   }

   public void refreshSubject() {
      diskRect.refresh();
   }

   public void requestFocus() {
      // diskRect is assigned in the constructor, so focus normally lands on the disk rect; the
      // panel itself takes focus only if that rect is null.
      if (diskRect != null) {
        diskRect.requestFocus();
      } else {
        super.requestFocus();
      }
   }
}
