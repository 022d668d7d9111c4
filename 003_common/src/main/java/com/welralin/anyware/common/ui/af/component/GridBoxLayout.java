package com.welralin.anyware.common.ui.af.component;

import java.awt.AWTError;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.io.Serializable;
import java.util.Hashtable;

import javax.swing.SwingConstants;

/**
 * The GridBoxLayout class is a layout manager that lays out a container's
 * components in a rectangular grid. <p>
 * The container is divided into rectangles, and one component is placed in each
 * rectangle. <p>
 * <br><b>Example source code:</b>
 * <br>
 * <pre>
 * . . .
 * //create a GridBoxLayout container
 * Container gridContainer = new Container();
 * GridBoxLayout gridLayout = new GridBoxLayout(gridContainer);
 * gridContainer.setLayout(gridLayout);
 *
 * //place component at row 0, column 1
 * Component comp = new Button("Test");
 * GridBoxConstraints gridConstraints = new GridBoxConstraints();
 * gridConstraints.row = 0;
 * gridConstraints.column = 1;
 * gridContainer.add(comp, gridConstraints);
 *
 * //place another component on row 0, column 2
 * Component comp2 = new Label("Another");
 * GridBoxConstraints gridConstraints2 = new GridBoxConstraints();
 * gridConstraints2.row = 0;
 * gridConstraints2.column = 2;
 * gridContainer.add(comp2, gridConstraints2);
 * . . .
 * </pre>
 * See the constructor or setter/getter methods for GridBoxLayout or
 * GridBoxConstraints for more information.
 */
public class GridBoxLayout implements LayoutManager2, Serializable {
  /**
   * Initial length of the row-height and column-width arrays, and also the headroom added whenever
   * either array has to grow.
   */
  private static final int CHUNKSIZE = 100;

  private int hgap, vgap;

  private boolean equalHeight = false;

  private boolean equalWidth = false;

  /**
   * nrows, ncolumns and preferredSize are only accumulated by calculateSizes. invalidateLayout
   * zeroes them when it nulls the arrays, so each recalculation starts from zero.
   */
  private transient int nrows = 0;

  private transient int ncolumns = 0;

  private Dimension preferredSize = new Dimension(0, 0);

  /**
   * Null means the cached sizes are stale. Every sizing or layout method recomputes them before
   * using them.
   */
  private transient int[] preferredRowHeight = null, preferredColumnWidth = null;

  /**
   * The one container this layout may serve; checkContainer rejects any other.
   */
  private Container target = null;

  /**
   * Maps each component to its own constraints object. setConstraints fills it, and
   * findConstraints fills it lazily.
   */
  private Hashtable compTable;

  private GridBoxConstraints defaultConstraints;

  /**
   * Creates a GridBoxLayout manager for the specified target Container. The
   * horizontal and vertical padding between components defaults to zero.
   *
   * @param target -
   *            used to find components' visibility
   */
  public GridBoxLayout(Container target) {
    this(target, 0, 0);
  }

  /**
   * Sets the horizontal padding between the columns and the vertical padding
   * between the rows. If either hgap or vgap is negative, it is set to zero.
   *
   * @param target -
   *            used to find components' visibility
   * @param hgap -
   *            horizontal padding between the columns
   * @param vgap -
   *            vertical padding between the rows
   */
  public GridBoxLayout(Container target, int hgap, int vgap) {
    this.target = target;
    this.hgap = Math.max(hgap, 0);
    this.vgap = Math.max(vgap, 0);

    compTable = new Hashtable();
    defaultConstraints = new GridBoxConstraints();
  }

  /**
   * Adds the specified component with the specified constraints to the layout.
   * The constraints specify the component's position and size in the container.
   * The components are arranged in a rectangular grid. No component can span
   * multiple rows or columns.
   *
   * @param component -
   *            the component to be added
   * @param constraints -
   *            the constraints object describing where to place the component
   */
  public void addLayoutComponent(Component component, Object constraints) {
    // Null constraints are accepted and nothing is stored; such a component gets the defaults on
    // first lookup. Any other constraint type throws.
    if (constraints instanceof GridBoxConstraints)
      setConstraints(component, (GridBoxConstraints) constraints);
    else if (constraints != null)
      throw new IllegalArgumentException("Constraint must be a GridBoxConstraint");
  }

  /**
   * Adds the specified component to the layout. Not used by this class.
   *
   * @param name -
   *            the name of the component
   * @param component -
   *            the component to be added
   */
  public void addLayoutComponent(String name, Component component) {
    // not used: constraints have been used instead
  }

  /**
   * Calculate the preferred sizes of rows and columns; the size arrays start
   * with room for 100 rows and columns and grow as needed.
   */
  private void calculateSizes(Container target) {
    // A cell's size is the component's preferred size plus its constraint insets. Invisible
    // components neither occupy nor enlarge a row or column.
    Dimension d = new Dimension();
    int ncomponents = target.getComponentCount();

    preferredRowHeight = new int[CHUNKSIZE];
    preferredColumnWidth = new int[CHUNKSIZE];

    for (int i = 0; i < ncomponents; i++) {
      Component component = target.getComponent(i);
      if (component.isVisible()) {
        GridBoxConstraints constraints = findConstraints(component);
        d.setSize(component.getPreferredSize());
        d.width += constraints.insets.left + constraints.insets.right;
        d.height += constraints.insets.top + constraints.insets.bottom;
        int row = constraints.row;
        int column = constraints.column;

        // see where this component goes
        nrows = Math.max(nrows, row + 1);
        // Counts are the highest index plus one, so rows or columns with nothing in them below
        // that index still count.
        ncolumns = Math.max(ncolumns, column + 1);

        // does it overflow initial row capacity? If so, reallocate
        if (nrows > preferredRowHeight.length) {
          // Example: a component at row 150 makes nrows 151. The array then grows to 251 and the
          // first 100 entries are copied.
          int[] tempSize = new int[nrows + CHUNKSIZE];
          System.arraycopy(preferredRowHeight, 0, tempSize, 0, preferredRowHeight.length);
          preferredRowHeight = tempSize;
        }

        // does it overflow initial column capacity? If so, reallocate
        if (ncolumns > preferredColumnWidth.length) {
          int[] tempSize = new int[ncolumns + CHUNKSIZE];
          System.arraycopy(preferredColumnWidth, 0, tempSize, 0, preferredColumnWidth.length);
          preferredColumnWidth = tempSize;
        }

        // A row is as tall as its tallest component, and a column as wide as its widest.
        preferredRowHeight[row] = Math.max(d.height, preferredRowHeight[row]);
        preferredColumnWidth[column] = Math.max(d.width, preferredColumnWidth[column]);
      }
    }

    // all rows are the same height?
    if (equalHeight) {
      // This runs only after all maxima are known, so every row gets the tallest row's height.
      int maxHeight = 0;

      for (int i = 0; i < nrows; i++)
        maxHeight = Math.max(maxHeight, preferredRowHeight[i]);

      for (int i = 0; i < nrows; i++)
        preferredRowHeight[i] = maxHeight;
    }

    // all columns are the same width?
    if (equalWidth) {
      int maxWidth = 0;

      for (int i = 0; i < ncolumns; i++)
        maxWidth = Math.max(maxWidth, preferredColumnWidth[i]);

      for (int i = 0; i < ncolumns; i++)
        preferredColumnWidth[i] = maxWidth;
    }

    // now calculate preferred grid size
    // add one hgap for each column: ...comp1,hgap,comp2,...
    for (int i = 0; i < ncolumns; i++) {
      // Zero-width columns add no width, but still add their gap unless last. Example: widths 40
      // and 60 with hgap 5 give 40 + 5 + 60 = 105, before the container insets.
      if (preferredColumnWidth[i] > 0) {
        if (i < (ncolumns - 1))
          preferredSize.width += preferredColumnWidth[i] + hgap;
        else
          preferredSize.width += preferredColumnWidth[i];
      } else if (i < (ncolumns - 1)) {
        preferredSize.width += hgap;
      }
    }

    // add one vgap for each row: ...comp1,vgap,comp2,...
    for (int j = 0; j < nrows; j++) {
      if (preferredRowHeight[j] > 0) {
        if (j < (nrows - 1))
          preferredSize.height += preferredRowHeight[j] + vgap;
        else
          preferredSize.height += preferredRowHeight[j];
      } else if (j < (nrows - 1)) {
        preferredSize.height += vgap;
      }
    }
    // now add in the container's insets
    Insets insets = target.getInsets();
    // The container insets are added once, around the whole grid.
    preferredSize.width += insets.left + insets.right;
    preferredSize.height += insets.top + insets.bottom;
  }

  private void checkContainer(Container target) {
    // Compares identity; the layout stays bound to the container given to the constructor.
    if (target != this.target)
      throw new AWTError("Can't share GridBoxLayout");
  }

  private GridBoxConstraints findConstraints(Component component) {
    // A component added without constraints gets a stored copy of the defaults here, so later
    // lookups return that same object.
    GridBoxConstraints constraints = (GridBoxConstraints) compTable.get(component);
    if (constraints == null)
      constraints = setConstraints(component, defaultConstraints);
    return constraints;
  }

  /**
   * Gets the horizontal gap between components.
   *
   * @return the horizontal gap between components.
   */
  public int getHgap() {
    return hgap;
  }

  /**
   * Gets the alignment along the x axis.
   */
  public float getLayoutAlignmentX(Container target) {
    return 0.5f;
  }

  /**
   * Gets the alignment along the y axis.
   */
  public float getLayoutAlignmentY(Container target) {
    return 0.5f;
  }

  /**
   * Gets the preferred size of the grid cell at position row, column in the
   * container of this layout. The rows count from zero; columns start at zero
   * and count from left to right.
   *
   * @return the preferred size of the grid cell at position row, column.
   */
  public Dimension getPreferredCellSize(int row, int column) {
    checkContainer(target);

    if ((preferredRowHeight == null) || (preferredColumnWidth == null))
      calculateSizes(target);

    // With no visible components nrows and ncolumns are zero, so every call throws
    // IllegalArgumentException.
    if ((row >= 0) && (row < nrows)) {
      if ((column >= 0) && (column < ncolumns))
        return new Dimension(preferredColumnWidth[column], preferredRowHeight[row]);
      else
        throw new IllegalArgumentException("GridBoxLayout: column " + column + " out of range");
    } else
      throw new IllegalArgumentException("GridBoxLayout: row " + row + " out of range");
  }

  /**
   * Gets the vertical gap between components.
   *
   * @return the vertical gap between components.
   */
  public int getVgap() {
    return vgap;
  }

  /**
   * Invalidates the layout, indicating that if the layout manager has cached
   * information it should be discarded.
   */
  public void invalidateLayout(Container target) {
    // Containers's layout has been changed ==> recalculate all
    // default size values.
    nrows = 0;
    // Container.invalidate calls this for LayoutManager2 layouts. The gap and equal-size setters
    // only take effect after this has run.
    ncolumns = 0;
    preferredRowHeight = null;
    preferredColumnWidth = null;
    preferredSize.setSize(0, 0);
  }

  /**
   * Does this layout have the same height for all components?
   *
   * @return true if all components have same height; otherwise, false.
   */
  public boolean isEqualHeight() {
    return equalHeight;
  }

  /**
   * Does this layout have the same width for all components?
   *
   * @return true if all components have same width; otherwise, false.
   */
  public boolean isEqualWidth() {
    return equalWidth;
  }

  /**
   * Lays out the specified container using this layout. This method reshapes
   * the components in the specified target container in order to satisfy the
   * constraints of this GridBoxLayout object.
   *
   * @param target
   *            the component which needs to be laid out
   */
  public void layoutContainer(Container target) {
    checkContainer(target);

    if ((preferredRowHeight == null) || (preferredColumnWidth == null))
      calculateSizes(target);

    // no visible components: nothing to place
    if ((ncolumns == 0) || (nrows == 0))
      return;

    // must use parallel arrays because Component classes know nothing of
    // grid size
    int[] xLocation = new int[ncolumns];
    int[] yLocation = new int[nrows];

    // add the overall container's insets
    Insets insets = target.getInsets();
    // The first cell starts at the container's top-left inset. Each later origin is the previous
    // origin plus that cell's size and one gap. Example: insets.left 2, widths 40 and 60, hgap 5
    // give x origins 2 and 47.
    xLocation[0] = insets.left;
    yLocation[0] = insets.top;

    // since row and column start at zero, we can always build next
    for (int i = 0; i < (ncolumns - 1); i++)
      xLocation[i + 1] = xLocation[i] + preferredColumnWidth[i] + hgap;

    for (int j = 0; j < (nrows - 1); j++)
      yLocation[j + 1] = yLocation[j] + preferredRowHeight[j] + vgap;

    // now ready to start placing the components in their cells
    int ncomponents = target.getComponentCount();
    for (int i = 0; i < ncomponents; i++) {
      Component component = target.getComponent(i);
      if (component.isVisible()) {
        // Components keep their preferred size and only their position inside the cell changes.
        // The container's actual size is never consulted.
        Dimension d = component.getPreferredSize();
        GridBoxConstraints constraints = findConstraints(component);

        // all components will have a cell height of theirs plus any space
        // left over from the bigger components on that row.
        int cellHeight = preferredRowHeight[constraints.row];
        int cellWidth = preferredColumnWidth[constraints.column];
        int xOffset, yOffset;

        // see how anchored: 1 = north, then clockwise up to 8 = northwest
        switch (constraints.anchor) {
        // Centered axes ignore the constraint insets, while edge anchors subtract only the inset
        // on their own edge. Example: cell width 80 and component width 50 give xOffset 15.
        case SwingConstants.NORTH:
          xOffset = (cellWidth - d.width) / 2;
          yOffset = constraints.insets.top;
          break;
        case SwingConstants.NORTH_EAST:
          xOffset = cellWidth - d.width - constraints.insets.right;
          yOffset = constraints.insets.top;
          break;
        case SwingConstants.EAST:
          xOffset = cellWidth - d.width - constraints.insets.right;
          yOffset = (cellHeight - d.height) / 2;
          break;
        case SwingConstants.SOUTH_EAST:
          xOffset = cellWidth - d.width - constraints.insets.right;
          yOffset = cellHeight - d.height - constraints.insets.bottom;
          break;
        case SwingConstants.SOUTH:
          xOffset = (cellWidth - d.width) / 2;
          yOffset = cellHeight - d.height - constraints.insets.bottom;
          break;
        case SwingConstants.SOUTH_WEST:
          xOffset = constraints.insets.left;
          yOffset = cellHeight - d.height - constraints.insets.bottom;
          break;
        case SwingConstants.WEST:
          xOffset = constraints.insets.left;
          yOffset = (cellHeight - d.height) / 2;
          break;
        case SwingConstants.NORTH_WEST:
          xOffset = constraints.insets.left;
          yOffset = constraints.insets.top;
          break;
        // Any anchor value other than 1 to 8 centers the component.
        default:
          // default is centered
          xOffset = (cellWidth - d.width) / 2;
          yOffset = (cellHeight - d.height) / 2;
        }

        // offsets are relative to the cell's origin
        component.setBounds(xLocation[constraints.column] + xOffset, yLocation[constraints.row] + yOffset, d.width, d.height);
      }
    }
  }

  /**
   * Returns the maximum dimensions for this layout given the components in the
   * specified target container.
   *
   * @param target -
   *            the container which needs to be laid out
   */
  public Dimension maximumLayoutSize(Container target) {
    // There is no upper limit; the grid never stretches to fill extra space.
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  /**
   * Computes the minimum size dimensions for the specified container in this
   * layout.
   *
   * @param target -
   *            the container which needs to be laid out
   */
  public Dimension minimumLayoutSize(Container target) {
    // Minimum equals preferred, so the layout never reports a smaller size.
    return preferredLayoutSize(target);
  }

  /**
   * Computes the preferred size dimensions for the specified container for this
   * layout.
   *
   * @param target -
   *            the container which needs to be laid out
   */
  public Dimension preferredLayoutSize(Container target) {
    checkContainer(target);

    if ((preferredRowHeight == null) || (preferredColumnWidth == null))
      calculateSizes(target);

    // Returns a new Dimension so callers cannot alter the cached size.
    return new Dimension(preferredSize);
  }

  /**
   * Removes the specified component and its constraints from this layout.
   *
   * @param component -
   *            the component to be removed.
   */
  public void removeLayoutComponent(Component component) {
    // Only the stored constraints are dropped; the cached sizes are cleared by invalidateLayout.
    compTable.remove(component);
  }

  /**
   * Sets the constraints for the specified component in this layout.
   *
   * @param component -
   *            the component to be modified.
   * @param constraints -
   *            the constraints to be applied.
   */
  private GridBoxConstraints setConstraints(Component component, GridBoxConstraints constraints) {
    // Stores the clone rather than the caller's object, so one constraints object can be reused
    // and changed between adds.
    constraints = (GridBoxConstraints) constraints.clone();
    compTable.put(component, constraints);
    return constraints;
  }

  /**
   * Use same height for all components (default is false.)
   *
   * @param equalHeight -
   *            the new boolean value
   */
  public void setEqualHeight(boolean equalHeight) {
    // Applied at the next recalculation, after invalidateLayout.
    this.equalHeight = equalHeight;
  }

  /**
   * Use same width for all components (default is false.)
   *
   * @param equalWidth -
   *            the new boolean value
   */
  public void setEqualWidth(boolean equalWidth) {
    this.equalWidth = equalWidth;
  }

  /**
   * Sets the horizontal gap between components.
   *
   * @param hgap -
   *            the horizontal gap between components.
   */
  public void setHgap(int hgap) {
    this.hgap = hgap;
  }

  /**
   * Sets the vertical gap between components.
   *
   * @param vgap -
   *            the vertical gap between components.
   */
  public void setVgap(int vgap) {
    this.vgap = vgap;
  }

  /**
   * Returns the string representation of this GridBoxLayout's values.
   *
   * @return a string representation of this GridBoxLayout.
   */
  public String toString() {
    return getClass().getName();
  }
} // end class GridBoxLayout
