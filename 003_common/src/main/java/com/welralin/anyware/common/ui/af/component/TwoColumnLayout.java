package com.welralin.anyware.common.ui.af.component;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JSeparator;

/**
 * Class that can be used to lay out a panel consisting of label/value pairs (which 
 * span two columns), titles, and separators (which span the entire width of the panel). 
 *
 * To use this class, call setLayout() on the container to be managed with a 
 * TwoColumnLayout object.
 */
public class
    TwoColumnLayout
    implements LayoutManager
{
    /**
     * Constructs a TwoColumnLayout
     */
    public 
        TwoColumnLayout()
    {
        // By default, label/value pairs are not indented.
        this(false); // label/value pairs are not indented
    }

    /**
     * Constructs a TwoColumnLayout
     * @param doAvOffset if true, the label/value pairs are indented.
     */
    public 
        TwoColumnLayout(
               boolean doAvOffset)
    {
        // Indenting only changes the left inset of label/value rows, from 15 to 30 pixels.
        if(doAvOffset)
            avInsets = DEFAULT_AV_INDENT_INSETS;
        else	
            avInsets = DEFAULT_AV_INSETS;

        hgap = DEFAULT_HGAP;
    }	

    /**
     * Called when a Component is added to the container.  Not used in
     * this layout manager.
     *
     * @param name String
     * @param comp Component
     */
    public void 
        addLayoutComponent(
            String name, 
            java.awt.Component comp)
    {

    }

    /**
     * Determine the space requirements for the container.
     *
     * @param parent Container
     * @return Dimension
     */
    private Dimension 
        calculateContainerSize(
            Container parent)
    {
        // The tree lock keeps the child list and sizes fixed while they are measured.
        synchronized(parent.getTreeLock()) {
        
            Dimension containerDim = new Dimension(0,0);

            // Rows are rebuilt from the current children on every call. This is why adding and
            // removing components needs no bookkeeping here.
            TwoColumnDB componentDB = new TwoColumnDB (parent);

            int titleWidth  =  titleInsets.left +  titleInsets.right + componentDB.maxTitleWidth();
            int sepWidth    =    sepInsets.left +    sepInsets.right + componentDB.maxSepWidth();
            // Example: insets 15 and 15, hgap 5, widest label 60 and widest value 100 give
            // 15+15+5+60+100 = 195.
            int avWidth     =     avInsets.left +     avInsets.right + hgap + componentDB.maxCol1Width() + componentDB.maxCol2Width();

            // The width is the widest of the title, separator and label/value requirements.
            containerDim.width = Math.max(titleWidth, sepWidth);
            containerDim.width = Math.max(containerDim.width, avWidth);

            int numRows = componentDB.getNumberOfRows();

            for(int i=0;i<numRows;i++)
            {
                // The height is the sum of row heights, each already including its own insets.
                containerDim.height += componentDB.getRowHeight(i);
            }

            Insets containerInsets = parent.getInsets();
            containerDim.width  += (containerInsets.left + containerInsets.right);
            containerDim.height += (containerInsets.top + containerInsets.bottom);
        
            return containerDim;
        }
    }

    /**
     * Returns the insets for the label/value pairs.
     * @return the insets for the label/value pairs.
     */
    public Insets
        getAVInsets() {
        // This returns the stored object. By default it is a static instance shared by every
        // layout, so changing it in place affects all of them.
        return avInsets;
    }

    /**
     * Returns the hgap (i.e. the width of the open space between a label/value pair) used for
     * this layout manager.
     * @return the horizontal gap used for the layout (i.e. the width of the open space between a label/value pair).
     */
    public int
        getHgap() {
        return hgap;
    }

    /**
     * Returns the insets for the separators contained in the panel being laid out.
     * @return the insets for the separators
     */
    public Insets
        getSeparatorInsets() {
        return sepInsets;
    }

    /**
     * Returns the insets for the title labels (i.e. AFTitleLabel components).
     * @return the insets for the title labels
     */
    public Insets
        getTitleInsets() {
        return titleInsets;
    }

    /**
     * Lays out the container.     
     *
     * @param parent Container
     */
    public void
        layoutContainer(
            Container parent)
    {

        synchronized(parent.getTreeLock()) {
      
            int x=0, y=0;
            Insets containerInsets = parent.getInsets();

            Dimension containerDim = parent.getSize();

            TwoColumnDB componentDB = new TwoColumnDB (parent);

            // Example: container left inset 0, avInsets.left 15, widest label 60 and hgap 5 give
            // xCol1 15 and xCol2 80.
            int xCol1    = containerInsets.left + avInsets.left;
            int xCol2    = xCol1 + componentDB.maxCol1Width() + hgap;
            int xTitle   = containerInsets.left + titleInsets.left;
            int xSep     = containerInsets.left + sepInsets.left;

            int yLine = containerInsets.top;
      
            // Separators stretch across the actual inner width, not their preferred width.
            int sepWidth    = containerDim.width - containerInsets.left - containerInsets.right - sepInsets.left - sepInsets.right;
	
            int c1CompWidth = componentDB.maxCol1Width();
            // The value column gets the remaining width. For example, width 300, container insets
            // 0, av insets 15/15, label 60 and hgap 5 give 300-15-60-5-15 = 205.
            int c2CompWidth = containerDim.width - containerInsets.left - avInsets.left - c1CompWidth - hgap - avInsets.right - containerInsets.right;

            int numRows = componentDB.getNumberOfRows();

            for(int i=0;i<numRows;i++)
            {
                Vector components = componentDB.getRow(i);

                Enumeration e = components.elements();
                while(e.hasMoreElements())
                {
                    Component c = (Component)e.nextElement();

                    Dimension cSize = c.getPreferredSize();
			
                    // This classification must match TwoColumnDB's, because the row heights were
                    // computed there.
                    if(c instanceof AFTitleLabel)
                    {
                        y = yLine   + titleInsets.top;
                        x = xTitle;
                        c.setBounds(x, y, cSize.width, cSize.height);
                    }
                    else if(c instanceof JSeparator)
                    {
                        y = yLine   + sepInsets.top;
                        x = xSep;
                        c.setBounds(x, y, sepWidth, cSize.height);
                    }				
                    else
                    {
                        y = yLine   + avInsets.top;
                        x = xCol1; 
                        c.setBounds(x, y, cSize.width, cSize.height);
	  
                        // The next child is the value of this label and shares its y. A trailing
                        // label with no partner is placed alone.
                        if(e.hasMoreElements())
                        {
                            c = (Component)e.nextElement();
                            cSize = c.getPreferredSize();	
                            x = xCol2;       
                            // A value component fills the remaining width but never shrinks below
                            // its preferred width, so it can extend past the right edge.
                            c.setBounds(x, y, Math.max(cSize.width, c2CompWidth), cSize.height);
                        }
                    }        
                }

                // Advance by the stored row height, which already includes that row's top and
                // bottom insets.
                yLine += componentDB.getRowHeight(i);
            }
        }
    }

    /**
     * Returns the minimum size needed to layout the container.     
     *
     * @param parent Container
     * @return Dimension
     */
    public Dimension
        minimumLayoutSize(
            Container parent)
    {
        // Minimum and preferred sizes are the same computation.
        return calculateContainerSize(parent);
    }

    /**
     * Returns the preferred size needed to layout the container.     
     *
     * @param parent Container
     * @return Dimension
     */
    public Dimension
        preferredLayoutSize(
            Container parent)
    {
        return calculateContainerSize(parent);
    }

    /**
     * Called when a Component is removed from the container.  Not used in
     * this layout manager.
     * @param comp Component
     */
    public void 
        removeLayoutComponent(
            Component comp)
    {

    }

    /**
     * Sets the insets for the label/value pairs.     
     * @param newInsets The insets to use for all the label/value pairs in the container being laid out.
     */
    public void
        setAVInsets(
            Insets newInsets) {
        avInsets = newInsets;
    }

    /**
     * Used to set the open space width that is used between any label/value pair for this layout.
     * @param aGap the width to be used as the gap for the panel being laid out.
     */
    public void
        setHgap(
            int aGap) {
        hgap = aGap;
    }

    /**
     * Sets the insets for the separator. The default value can be
     * modified if needed.
     * @param newInsets the insets to be used on the separators.
     */
    public void
        setSeparatorInsets(
            Insets newInsets) {
        sepInsets = newInsets;
    }

    /**
     * Sets the insets for the title. The default value can be
     * modified if needed.
     * @param newInsets the insets to be used on the title labels.
     */
    public void
        setTitleInsets(
            Insets newInsets) {
        titleInsets = newInsets;
    }


  /**
   *  The class <code>TwoColumnDB</code> constructs a data base consisting of the child
   *  components for a given container.
   *
   */
   private class
    TwoColumnDB
  {

      /**
       * Constructs a two column data base that is used by the layout manager.
       *
       * @param aContainer Container
       */
      public
          TwoColumnDB(
               Container aContainer)
      {

          Component comp;
          Dimension compDim;
          int numComponents = aContainer.getComponentCount();

          titles = new Vector();
          c1Components = new Vector();
          c2Components = new Vector();
          separators = new Vector();

          // Each row uses at least one child, so the component count bounds the number of rows.
          // numRows records how many are used.
          rows = new Vector[numComponents];
          rowHeight = new int[numComponents];

          int line = 0;
	
          // The body may advance i a second time, so a label/value row consumes two children.
          for(int i=0;i<numComponents;line++,i++)
          {
              comp = aContainer.getComponent(i);

              compDim = comp.getPreferredSize();

              rows[line] = new Vector();
              rows[line].addElement(comp);

              if(comp instanceof AFTitleLabel)
              {
                  titles.addElement(comp);
                  // Example: a title with preferred height 16 and default insets 3 and 0 gives a
                  // row of 19.
                  rowHeight[line] = titleInsets.top + titleInsets.bottom + compDim.height;
              }
              else if(comp instanceof JSeparator)
              {
                  separators.addElement(comp);
                  rowHeight[line] = sepInsets.top + sepInsets.bottom + compDim.height;

              }            
              else
              {
                  // The child after a label is taken as its value whatever its type. Labels and
                  // values must therefore be added in adjacent pairs.
                  c1Components.add(comp);
                  Dimension comp2Dim;

                  if(++i < numComponents)
                  {
                      Component comp2 = aContainer.getComponent(i);
                      comp2Dim = comp2.getPreferredSize();
                      c2Components.add(comp2);

                      rows[line].addElement(comp2);
                  }
                  else
                  {
                      // A trailing label with no partner gets a zero size, so the row height comes
                      // from the label alone.
                      comp2Dim = new Dimension (0,0);
                  }

                  // Example: label height 16 and value height 22 with default insets 5 and 0 give
                  // 5+0+22 = 27.
                  rowHeight[line] = avInsets.top + avInsets.bottom + Math.max(compDim.height, comp2Dim.height);

              }
          }

          numRows = line;

      }

      /**
       * Returns the total number of rows in this layout.
       *
       * @return The total number of rows in this layout.
       */
      public int
          getNumberOfRows()
      {
          return numRows;
      }

      /**
       * Returns a Vector of the components in a given row
       *
       * @param rowNum the row number to get components from
       * @return Vector
       */
      public Vector
          getRow(
              int rowNum)
      {
          return rows[rowNum];
      }


      /**
       * Returns the height associated with a given row.
       *
       *
       * @param rowNum the row number we want to get the height from.
       * @return the row height for the row referred to by the rowNum parameter.
       */

      public int
          getRowHeight(
              int rowNum)
      {
          return rowHeight[rowNum];
      }

      /**
       * Compute the maximum preferred width of the given components.
       *
       * @return The maximum preferred width of the given components.
       */
      private int
          maxComponentWidth(
              Vector components)
      {
          Enumeration e = components.elements();

          // An empty list gives 0, so a missing kind of row adds only its insets to the width.
          int maxLength = 0;
          while(e.hasMoreElements())
          {
              Component c = (Component)e.nextElement();
              maxLength = Math.max(c.getPreferredSize().width, maxLength);
          }

          return maxLength;
      }
      /**
       * Computes the maximum width of the first column in the table.
       * @return the maximum width of all the components in the first column.
       */
      public int
          maxCol1Width()
      {
          return maxComponentWidth(c1Components);
      }

      /**
       * Computes the maximum width of the second column in the table.
       * @return the maximum width of all the components in the second column.
       */
      public int
          maxCol2Width()
      {
          return maxComponentWidth(c2Components);
      }

      /**
       * Computes the maximum width of all the separators in the table.
       * @return the maximum width of any separator in the table.
       */
      public int
          maxSepWidth()
      {
          return maxComponentWidth(separators);
      }

      /**
       * Computes the maximum width of any title label.
       * @return the max width of any title label in the two column data base
       */
      public int
          maxTitleWidth()
      {
          return maxComponentWidth(titles);
      }

      Vector titles;
      Vector c1Components;
      Vector c2Components;
      Vector separators;
      Vector[] rows;
      int numRows;
      int rowHeight[];
  }

    /**
     * Insets are given in the order top, left, bottom, right.
     */
    private static final Insets DEFAULT_TITLE_INSETS     = new Insets( 3, 15, 0, 15);
    private static final Insets DEFAULT_SEP_INSETS       = new Insets(10,  5, 5,  5);
    private static final Insets DEFAULT_AV_INSETS        = new Insets( 5, 15, 0, 15);
    private static final Insets DEFAULT_AV_INDENT_INSETS = new Insets( 5, 30, 0, 15);
    private static final int DEFAULT_HGAP = 5;

    /**
     * Setters take effect at the next layout or size request, since rows are measured again each
     * time.
     */
    Insets titleInsets = DEFAULT_TITLE_INSETS;
    Insets sepInsets   = DEFAULT_SEP_INSETS;
    Insets avInsets;

    int hgap;

}
