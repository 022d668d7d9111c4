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
* A FourColumnLayout is a layout manager which arranges its components in a four-column
* format.  Pairs are aligned in columns; separator components and titles span columns.  
*/

public class FourColumnLayout implements LayoutManager
{
	/**
	 * Insets are (top, left, bottom, right). Titles and AV rows get 15 pixels on each side;
	 * separators get 5, with 10 above.
	 */
	private static final Insets DEFAULT_TITLE_INSETS = new Insets(5, 15, 0, 15);
	private static final Insets DEFAULT_SEP_INSETS = new Insets(10, 5, 5, 5);
	private static final Insets DEFAULT_AV_INSETS = new Insets(5, 15, 0, 15);
	/**
	 * Same as DEFAULT_AV_INSETS except left 30, which moves column 0 and every later column 15
	 * pixels right.
	 */
	private static final Insets DEFAULT_AV_INDENT_INSETS = new Insets(5, 30, 0, 15);
	private static final int DEFAULT_HGAP = 20; // horizontal gap inside col pairs
	private static final int DEFAULT_CENTER_GAP = 30; // column pair horizontal separation
	
	/**
	 * These start as the shared static Insets objects, whose fields are public and mutable. Change
	 * insets through a setter with a new Insets rather than by editing what a getter returns.
	 */
	Insets titleInsets;
	Insets sepInsets;
	Insets avInsets;
	// hgap - horizontal separation between attribute and value in a pair
	int hgap;
	// cgap - horizontal separation between pairs
	int cgap;
	
	/**
	* Layout constructor sets all the values to the defaults for column mode.
	* 
	* <PRE>
	* post	titleInsets = DEFAULT_TITLE_INSETS (title insets)
	* post	sepInsets = DEFAULT_SEP_INSETS (separator insets)
	* post	avInsets= DEFAULT_AV_INSETS (attribute-value insets)
	* post	hGap = distance between attrbute and value for a pair
	* </PRE>
	* 
	*/
	public FourColumnLayout ()
	{
		this (false);
	}
	
	/**
	* Layout constructor sets all the values to the defaults.
	* 
	* <PRE>
	* post	indentAVPair specifies whether the first column is to be indented for proper vertical alignment
	* </PRE>
	* 
	*/
	public FourColumnLayout (boolean indentAVPair)
	{
		titleInsets = DEFAULT_TITLE_INSETS;
		sepInsets = DEFAULT_SEP_INSETS;
		if (indentAVPair)
		{
			avInsets = DEFAULT_AV_INDENT_INSETS;
		}
		else
		{
			avInsets = DEFAULT_AV_INSETS;
		}
		hgap = DEFAULT_HGAP;
		cgap = DEFAULT_CENTER_GAP;
	}
	
	/**
	* The addLayoutComponent method is not used by this layout; components
	* are placed by their order in the container.
	*
	* @param	s	placement instruction
	* @param	comp	component object to place
	*/
	public void addLayoutComponent (String s, Component comp)
	{
	}
	
	/**
	* The calculateContainerSize method Calculates the overall size
	* of the container in a Layout method.
	*
	* @param	aContainer the container whose size is needed.
	* @returns	Dimension object that is the size needed to lay out the components
	*/
	private Dimension calculateContainerSize (Container aContainer)
	{
		int maxAVWidth;
		int maxTitleWidth;
		int maxSepWidth;
		int numRows;
		int i;
		Dimension d;
		FourColumnDB componentDB;
		Insets containerInsets;

		// Holding the AWT tree lock keeps the component list fixed while FourColumnDB reads it.
		// The table is rebuilt on every call.
		synchronized (aContainer.getTreeLock ())
		{
			d = new Dimension (0, 0);
			componentDB = new FourColumnDB (aContainer);
			// determine the amount of space needed to accomodate the titles, AV pairs and separators.
			maxTitleWidth = titleInsets.left + titleInsets.right + componentDB.maxTitleWidth ();
			maxSepWidth = sepInsets.left + sepInsets.right + componentDB.maxSepWidth ();
			// Summing rule: add indents and gaps, take the max width of every component in each attribute col and value col.
			maxAVWidth = avInsets.left + avInsets.right + componentDB.maxColWidth (0) + hgap + componentDB.maxColWidth (1) +
				cgap + componentDB.maxColWidth (2) + hgap + componentDB.maxColWidth (3);
			
			// The width of the container is the widest of the titles, separators and AV rows.
			d.width = Math.max (maxTitleWidth, maxSepWidth);
			// With default insets and column widths 60, 100, 50, 80, maxAVWidth is
			// 15+15+60+20+100+30+50+20+80 = 390. With no titles or separators the other two terms
			// are 30 and 10, so 390 wins.
			d.width = Math.max (d.width, maxAVWidth);
			
			// The length of the container will be the sum of all the components' height requirements.
			numRows = componentDB.getNumberOfRows ();
			for (i = 0; i < numRows; i++)
			{
				// Row heights already include the title, separator or AV top and bottom insets, so
				// only the container insets are added below.
				d.height += componentDB.getRowHeight (i);
			}
			
			// Add in the container X and Y insets
			containerInsets = aContainer.getInsets ();
			d.width += containerInsets.left + containerInsets.right;
			d.height += containerInsets.top + containerInsets.bottom;
			
			return d;
		}
	}
	
	/**
	* The getAVInsets method returns the pair insets.
	*
	* <PRE>
	* post	the insets that have been set for the whole component pair.
	* </PRE>
	*
	* @returns	an instance of Insets.
	*/
	public Insets getAVInsets ()
	{
		return avInsets;
	}
	
	/**
	* The getCGap method returns the horizontal gap between column pairs.
	* 
	* <PRE>
	* post	int value of the gap in pixels
	* </PRE>
	* 
	* @param	gap	not used.
	*/
	public int getCGap (int gap)
	{
		return cgap;
	}
	
	/**
	* The getSeparatorInsets method returns the separator insets.
	*
	* <PRE>
	* post	the insets that have been set for the separators.
	* </PRE>
	*
	* @returns	an instance of Insets.
	*/
	public Insets getSeparatorInsets ()
	{
		return sepInsets;
	}
	
	/**
	* The getTitleInsets method returns the title insets.
	*
	* <PRE>
	* post	the insets that have been set for the titles.
	* </PRE>
	*
	* @returns	an instance of Insets.
	*/
	public Insets getTitleInsets ()
	{
		return titleInsets;
	}
	
	/**
	* The layoutContainer method Lay out the components
	* inside the parent container.
	*
	* <PRE>
	* post	AV components are placed in their columns, separators span the full width, titles at the left.
	* </PRE>
	*
	* @param    aContainer     the container to lay out.
	*/
	public void layoutContainer (Container aContainer)
	{
		int i, numRows, separatorWidth, extraWidth, x, y, xCol[], compWidth[];
		int xTitle, xSep, yLine, column;
		Component c;
		Dimension containerDimension;
		Dimension cSize;
		FourColumnDB componentDB;
		Insets containerInsets;
		Vector components;
		Enumeration e;
		
		synchronized (aContainer.getTreeLock ())
		{
			x = 0;
			y = 0;
			containerInsets = aContainer.getInsets ();
			containerDimension = aContainer.getSize ();
			componentDB = new FourColumnDB (aContainer);
			
			// determine container overall width available to all columns (global max)
			separatorWidth = containerDimension.width - containerInsets.left - containerInsets.right - sepInsets.left - sepInsets.right;
			
			// Attribute columns (0 and 2) get their max component widths.
			compWidth = new int[4];
			compWidth[0] = componentDB.maxColWidth (0);
			compWidth[2] = componentDB.maxColWidth (2);
			// Determine extra amount if container is larger than its preferred or min size:
			// try to make each column adjust its width equally to avoid clumping them.
			extraWidth = containerDimension.width - containerInsets.left - avInsets.left - compWidth[0] - hgap - cgap - compWidth[2] -
				hgap - avInsets.right - containerInsets.right - (componentDB.maxColWidth (1) + componentDB.maxColWidth (3));
			compWidth[1] = componentDB.maxColWidth (1) + extraWidth / 2;
			
			// Note that the extra width given to the value columns may be negative.
			compWidth[3] = componentDB.maxColWidth (3) + extraWidth / 2;
			
			// Now set the actual left-side X column coordinates using the max width of each column plus the gap widths.
			xCol = new int[4];
			// In that example xCol is 15, 95, 280 and 350. Column 3 ends at 350 + 135 = 485,
			// leaving the 15-pixel right inset.
			xCol[0] = containerInsets.left + avInsets.left;
			xCol[1] = xCol[0] + compWidth[0] + hgap;
			xCol[2] = xCol[1] + compWidth[1] + cgap;
			xCol[3] = xCol[2] + compWidth[2] + hgap;
			
			xTitle = containerInsets.left + titleInsets.left;
			xSep = containerInsets.left + sepInsets.left;
			yLine = containerInsets.top;
			
			// Traverse the row vector in turn and render each row, starting at the left edge.
			numRows = componentDB.getNumberOfRows ();
			for (i = 0; i < numRows; i++)
			{
				components = componentDB.getRow (i);
				e = components.elements ();
				// column counts only AV components and restarts on each row. FourColumnDB puts
				// titles and separators on rows of their own, so column stays within 0..3.
				column = 0;
				// For each component in the list, position it.  Moving across the page from left to right.
				while (e.hasMoreElements ())
				{
					c = (Component)e.nextElement ();
					// Widths and row heights come from preferred sizes read separately in
					// FourColumnDB. Both therefore assume preferred sizes do not change during one
					// layout.
					cSize = c.getPreferredSize ();
					// Reset the y values if we are in different component type than the last one seen.
					if (c instanceof AFTitleLabel)
					{
						// Each y is the row top plus the top inset of the component's type. The
						// row advance below uses the height FourColumnDB stored.
						y = yLine + titleInsets.top;
						x = xTitle;
						// Titles get their preferred size; if too long, they are clipped by the container.
						c.setBounds (x, y, cSize.width, cSize.height);
					}
					else if (c instanceof JSeparator)
					{
						y = yLine + sepInsets.top;
						x = xSep;
						// Set the separator line here...
						c.setBounds (x, y, separatorWidth, cSize.height);
					}
					else
					{
						// Non-title and non-separator items must be in proper columnar positions.
						// Handle the AV pair placements using the already-determined column horizontal coordinates.
						y = yLine + avInsets.top;
						x = xCol[column];
						// If we are in column 0 or column 2, then we are dealing with attribute labels, which are set
						// to their preferred width.
						if ((column == 0) || (column == 2))
						{
							c.setBounds (x, y, cSize.width, cSize.height);
						}
						// Otherwise we are in columns 1 or 3, in which case we need more room because values (user data or
						// labels for same) may need to contain long strings of text.
						else
						{
							// compWidth[column] may be below the preferred width when the
							// container is narrower than its preferred size.
							c.setBounds (x, y, compWidth[column], cSize.height);
						}
						column++;
					}
				}
				// Move to next line now that this line is done.
				yLine = yLine + componentDB.getRowHeight (i);
			}
		}
		
	}//end layoutContainer
	
	/**
	* The minimumLayoutSize method calculates the minimum layout requirements
	* for this layout container in order to place its components.
	*
	* @param	aContainer to determine the size of.
	* @returns		the container's minimum size dimensions.
	*/
	public Dimension minimumLayoutSize (Container aContainer)
	{
		// Same as the preferred size: this layout has no smaller form.
		return calculateContainerSize (aContainer);
	}
	
	/**
	* The preferredLayoutSize method calculates the preferred
	* layout requirements for this layout
	* container in a Layout method.
	*
	* @param	aContainer to determine the size of.
	* @returns		the container's preferred size dimensions.
	*/
	public Dimension preferredLayoutSize (Container aContainer)
	{
		return calculateContainerSize (aContainer);
	}
	
	/**
	* The removeLayoutComponent method is not used by this layout, which
	* keeps no records of its components.
	*
	* @param	comp	The component to be removed.
	*/
	public void removeLayoutComponent (Component comp)
	{
	}
	
	/**
	* The setAVInsets method sets the insets for the attribute-value pair.
	*
	* <PRE>
	* post	the insets for the component pair should be set by the user when this method has been used.
	* </PRE>
	*
	* @param	newInsets	an instance of Insets.
	*/
	public void setAVInsets (Insets newInsets)
	{
		avInsets = newInsets;
	}
	
  /**
   * method setCGap sets or resets the gap between column pairs.
   * 
   * @param   gap   the new value to set.
   *  
   * <PRE>
   * post	set a new gap between column pairs.
   * </PRE>
   */
	public void setCGap (int gap)
	{
		cgap = gap;
	}
	
	/**
	* The setSeparatorInsets method sets the insets for the separator component.
	*
	* <PRE>
	* post	the separator insets for the selected component should be set when this method has been used.
	* </PRE>
	*
	* @param	newInsets	an instance of Insets.
	*/
	public void setSeparatorInsets (Insets newInsets)
	{
		sepInsets = newInsets;
	}
	
	/**
	* The setTitleInsets method sets the insets for the title string.
	*
	* <PRE>
	* post	the title insets for the selected title should be set when this method has been used.
	* </PRE>
	*
	* @param	newInsets	an instance of Insets.
	*/
	public void setTitleInsets (Insets newInsets)
	{
		titleInsets = newInsets;
	}
	
	/**
	* private class FourColumnDB maintains a database (table) of rows and columns so that calculations about how to lay out the rows
	* will be easier to do.
	*/
	private class FourColumnDB
	{
		// State machine constants for views...
		public final int SAME_LINE = 1;
		/**
		 * Tells whether the component just placed continues its row or closes it.
		 */
		public final int END_LINE = 2;
		
		// The title components
		Vector titles;
		// One vector for each of the AV columns
		Vector[] compForCol;
		// The separator components
		Vector separators;
		// One vector per row
		// NO NEED TO CARE ABOUT COLUMNS. ASSUME 0..3 and the order we read is the order they come in each row.
		Vector[] rows;
		
		// The actual number of rows
		int numRows;
		// Row heights, allocated one per component, which is always enough
		int[] rowHeight;
		
		/**
		* The FourColumnDB ctor - makes vectors of components.
		* 
		* <PRE>
		* pre	All components in the container have preferred sizes already set to reflect what they need.
		* </PRE>
		* 
		* @param	aContainer a Container that has been filled with FourColumnLayout components.
		*/
		public FourColumnDB (Container aContainer)
		{
			int column, i, state, line, numComponents;
			Component comp;
			Dimension compDim;
			
			numComponents = aContainer.getComponentCount ();
			titles = new Vector ();
			compForCol = new Vector[4];
			for (column = 0; column < 4; column++)
			{
				compForCol[column] = new Vector ();
			}
			separators = new Vector ();
			
			// Again - assume they are <=4 columns and in proper order (0..3)
			rows = new Vector[numComponents];
			rowHeight = new int[numComponents];
			for (i = 0; i < numComponents; i++)
			{
				rowHeight[i] = 0;
			}
			
			//  4 columns, plus separator, plus title
			line = 0;
			column = 0;
			// Start in the state where a single component field is all we have.
			state = SAME_LINE;
			// Now go through each of the components...
			for (i = 0; i < numComponents; i++)
			{
				comp = aContainer.getComponent (i);
				compDim = comp.getPreferredSize ();
				// Comps come in order in each line; the chunks are titles, separators, then
				// AV pairs in cols 0..3.
				if (comp instanceof AFTitleLabel)
				{
					titles.addElement (comp);
					// This is a whole new category, so start a new row
					if (column != 0)
					{
						line++;
						column = 0;
					}
					// Assigned rather than maxed, because a title always has its row to itself.
					rowHeight[line] = titleInsets.top + titleInsets.bottom + compDim.height;
					state = END_LINE;
				}
				else if (comp instanceof JSeparator)
				{
					separators.addElement (comp);
					// This is a whole new category, so start a new row
					if (column != 0)
					{
						line++;
						column = 0;
					}
					rowHeight[line] = sepInsets.top + sepInsets.bottom + compDim.height;
					state = END_LINE;
				}
				else
				{
					// Otherwise we are in one of the four columns in the simple attr-value algorithm.
					// Add the component into its column so the max widths can be measured later.
					compForCol[column].addElement (comp);
					// Row height is the tallest AV component in the row plus the AV top and bottom
					// insets.
					rowHeight[line] = Math.max (rowHeight[line], avInsets.top + avInsets.bottom + compDim.height);
					if (column == 3)
					{
						// Move onto next row at the end of this one.
						state = END_LINE;
					}
					else
					{
						// Move onto next col at the end of this one.
						state = SAME_LINE;
					}
				}
				// At this point, if we are in a new row, add a row (vector) for this component.
				if (column == 0)
				{
					rows[line] = new Vector ();
				}
				// Now add row by row the component to the vector
				rows[line].addElement (comp);
				
				// Move to the next line if we have ended a line; otherwise just increment the column by one.
				if (state == END_LINE)
				{
					line++;
					column = 0;
				}
				else
				{
					column++;
				}
			}
			// Set the number of lines to be used, counting a partially filled last line.
			numRows = (column != 0) ? line + 1 : line;
		}
		
		/**
		* The getNumberOfRows method returns the number of rows in the container.
		*
		* @returns 	the number of rows in the container calculated from the components.
		*/
		public int getNumberOfRows ()
		{
			return numRows;
		}
		
		/**
		* The getRow method returns the vector objects of components in an indexed row.
		*
		* <PRE>
		* post	ret is vector of components in the desired ordering.
		* </PRE>
		*
		* @param 	rowNumber the row of components to return.
		* @returns 	the vector containing the components in each row.
		*/
		public Vector getRow (int rowNumber)
		{
			return rows[rowNumber];
		}
		
		/**
		* The getRowHeight method returns the max height of components in a single row.
		*
		* <PRE>
		* post	ret is the max height of rows in a vector of components
		* </PRE>
		*
		* @param 	rowNumber	the desired row's number
		* @returns 	the max row height in the desired row provided
		*/
		public int getRowHeight (int rowNumber)
		{
			return rowHeight[rowNumber];
		}
		
		/**
		* The maxColWidth method returns the widest component in a single column.
		* 
		* <PRE>
		* post	ret is the max width of components in a column.
		* </PRE>
		* 
		* @param		columnNumber	the column for which widest component is desired.
		* @returns		the width of the widest component in a column.
		*/
		public int maxColWidth (int columnNumber)
		{
			return maxComponentWidth (compForCol[columnNumber]);
		}
		
		/**
		* The maxComponentWidth method returns the greatest width of a group of components.
		* 
		* <PRE>
		* post	ret = max width of components in the subset of components.
		* </PRE>
		* 
		* @param		components	the vector of components for which maxWidth is desired.
		* @returns		the greatest width among the group of components.
		*/
		private int maxComponentWidth (Vector components)
		{
			Enumeration e;
			int maxLength;
			Component c;
			
			e = components.elements ();
			// An empty group gives 0, so with no separators the separator width is just its
			// insets.
			maxLength = 0;
			while (e.hasMoreElements ())
			{
				c = (Component)e.nextElement ();
				maxLength = Math.max (c.getPreferredSize ().width, maxLength);
			}
			return maxLength;
		}
		
		/**
		* The maxSepWidth method returns the greatest width of all the separator
		*  components.
		*
		* <PRE>
		* post	ret = max width of all separator components in the vector of separators.
		* </PRE>
		*
		* @returns		the greatest width among the group of separators.
		*/
		public int maxSepWidth ()
		{
			return maxComponentWidth (separators);
		}
		
		/**
		* The maxTitleWidth method returns the greatest width of all the title
		*  components.
		*
		* <PRE>
		* post	ret = max width of all title components in the vector of title.
		* </PRE>
		*
		* @returns		the greatest width among the group of titles.
		*/
		public int maxTitleWidth ()
		{
			return maxComponentWidth (titles);
		}
		
	}//end FourColumnDB
	
}//end class FourColumnLayout
