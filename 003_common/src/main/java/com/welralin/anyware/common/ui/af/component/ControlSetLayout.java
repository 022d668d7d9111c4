package com.welralin.anyware.common.ui.af.component;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JSeparator;

/**
 * <p>Positions each group of components in a "Control Set"
 * vertically, with:
 * <ul>
 *   <li>The "label" component left-justified in the first column;</li>
 *   <li>The "value" component filling the remaining horizonal 
 *       space in the second column;</li>
 *   <li>The optional "button" component right-justified in the
 *       third column.</li>
 * </ul>
 *
 * <p>A JSeparator child always appears by itself on a row and is
 * stretched across the container's width.</p>
 *
 * <p>An AFTitleLabel child always appears by itself on a row;
 * thus, you cannot place both a label and title component on the
 * same row. An IFillLine child likewise appears by itself on a row
 * and is stretched across the container's width.</p>
 *
 * <p>Thereafter, every component is assumed to be followed by another
 * component, until there are no more children of the component.</p>
 *
 * <p>For each group of components, the following rules apply:</p>
 * <ol type="a">
 *   <li>The "label" component is the first component;</li>
 *   <li>The optional "value" component is the second component;</li>
 *   <li>The optional "button" component is the third component;</li>
 *   <li>If a third component is specified, the second component is
 *       mandatory; similarly, if a second component is specified,
 *       the first component is mandatory.</li>
 * </ol>
 *
 */
public
class ControlSetLayout implements LayoutManager {

  /**
   * Insets are in top, left, bottom, right order; the indented variants only raise the left inset
   * from 10 to 20.
   */
  private static final Insets DEFAULT_TITLE_INSETS = new Insets(5, 10, 0, 15);
  private static final Insets DEFAULT_SEP_INSETS = new Insets(10, 5, 5, 5);
  private static final Insets DEFAULT_CS_INSETS = new Insets(5, 10, 0, 0);
  private static final Insets DEFAULT_CS_INDENT_INSETS = new Insets(5, 20, 0, 0);
  private static final Insets DEFAULT_FL_INSETS = new Insets(5, 10, 0, 15);
  private static final Insets DEFAULT_FL_INDENT_INSETS = new Insets(5, 20, 0, 15);
  private static final int DEFAULT_HGAP = 5;
  private static final int DEFAULT_BGAP = 0;

  Insets titleInsets = DEFAULT_TITLE_INSETS;
  Insets sepInsets = DEFAULT_SEP_INSETS;
  Insets csInsets;
  Insets flInsets;
  int hgap;    // Horizontal gap between label and value
  int bgap;    // Horizontal gap between value and button

  public ControlSetLayout() {
    this(false, false);
  }

  public ControlSetLayout(boolean indent) {
    this(indent, indent);
  }

  /**
   * indentCS and indentFL choose indented insets for control-set rows and fill-line rows
   * separately. Titles and separators are never indented.
   */
  public ControlSetLayout(boolean indentCS, boolean indentFL) {
    csInsets = indentCS? DEFAULT_CS_INDENT_INSETS : DEFAULT_CS_INSETS;
    flInsets = indentFL? DEFAULT_FL_INDENT_INSETS : DEFAULT_FL_INSETS;
    hgap = DEFAULT_HGAP;
    bgap = DEFAULT_BGAP;
  }

  /**
   * Adds the specified component with the specified name to the
   * layout. Overrides parent class method; no-op.
   *
   * @param name the component name
   * @param comp the component
   */
  public void addLayoutComponent(
    String name,
    Component comp)
  {
  }

  /**
   * Calculates preferred and minimum container sizes.
   *
   * @param aContainer container to be layed out
   *
   * @return container's preferred/minimum size
   */
  private Dimension calculateContainerSize(Container aContainer) {
    Dimension containerDim;
    Insets containerInsets;
    int i;

    // The tree lock keeps the child list stable while it is measured.
    synchronized(aContainer.getTreeLock()) {
      containerDim = new Dimension(0, 0);
      ControlSetDim csd = new ControlSetDim(aContainer);

      int titleWidth =
        titleInsets.left +
        titleInsets.right +
        csd.getMaxTitleWidth();
      int sepWidth =
        sepInsets.left +
        sepInsets.right +
        csd.getMaxSepWidth();
      // Example with default insets and gaps (left 10, right 0, hgap 5, bgap 0), widest label 60,
      // value 100 and no button: 10 + 5 + 60 + 100 = 175.
      int csWidth = 
        csInsets.left +
        csInsets.right +
        hgap +
        bgap +
        csd.getMaxLabelWidth() +
        csd.getMaxValueWidth() +
        csd.getMaxButtonWidth();
      int flWidth = 
        flInsets.left +
        flInsets.right +
        csd.getMaxFLWidth();

      // The container must be as wide as its widest row kind, and each kind is measured with its
      // own insets.
      containerDim.width = Math.max(
        Math.max(titleWidth, sepWidth),
        Math.max(csWidth, flWidth)
      );

      // Row heights already include each row's top and bottom insets.
      int numRows = csd.getNumRows();
      for(i = 0; i < numRows; i++) {
        containerDim.height += csd.getRowHeight(i);
      }

      // Account for size of container's insets.
      containerInsets = aContainer.getInsets();
      containerDim.width += containerInsets.left + containerInsets.right;
      containerDim.height += containerInsets.top + containerInsets.bottom;
    }

    return containerDim;
  }

  /**
   * Returns the horizontal gap between the value and button
   * components.
   *
   * @return the horizontal gap between the value and button
   *   components
   */
  public int getBgap() {
    return bgap;
  }

  /**
   * Returns the insets used to draw control sets.
   *
   * @return control set insets
   */
  public Insets getCSInsets() {
    return csInsets;
  }

  /**
   * Returns the insets used to draw a fill line.
   *
   * @return fill line insets
   */
  public Insets getFLInsets() {
    return flInsets;
  }

  /**
   * Returns the horizontal gap between the label and
   * value components.
   *
   * @return the horizontal gap between the label and value components
   */
  public int getHgap() {
    return hgap;
  }

  /**
   * Returns the insets used to draw separators.
   *
   * @return separator insets
   */
  public Insets getSeparatorInsets() {
    return sepInsets;
  }

  /**
   * Returns the insets used to draw titles.
   *
   * @return title insets
   */
  public Insets getTitleInsets() {
    return titleInsets;
  }

  /**
   * Lays out the container.
   *
   * @param aContainer container whose components are to be layed out
   */
  public void layoutContainer(Container aContainer) {
    Component comp;
    Dimension compDim;
    Dimension containerSize;
    Insets containerInsets;
    int i, line, y;
    int xTitle;
    int xSep;
    int xFillLine;
    int xLabel;
    int xValue;
    int xButton;
    int yLine;
    int sepWidth;
    int flWidth;
    int labelWidth;
    int valueWidth;
    int numComponents;

    synchronized(aContainer.getTreeLock()) {
      containerInsets = aContainer.getInsets();
      containerSize = aContainer.getSize();
      // Measured again here so the column widths and row heights match the current children.
      ControlSetDim csd = new ControlSetDim(aContainer);

      // Compute top, left and bottom coordinates common to all
      // components in the same column.
      xTitle = containerInsets.left + titleInsets.left;
      xSep = containerInsets.left + sepInsets.left;
      xFillLine = containerInsets.left + flInsets.left;
      xLabel = containerInsets.left + csInsets.left;
      // Every value starts after the widest label, so all values line up in one column.
      xValue = xLabel + hgap + csd.getMaxLabelWidth();
      // Buttons are right-aligned against the widest button, so a narrower button leaves a gap on
      // its right.
      xButton =
        containerSize.width -
        containerInsets.right -
        csInsets.right -
        csd.getMaxButtonWidth();

      // Compute remaining coordinates.
      yLine = containerInsets.top;
      sepWidth =
        containerSize.width -
        containerInsets.left -
        containerInsets.right -
        sepInsets.left -
        sepInsets.right;
      flWidth =
        containerSize.width -
        containerInsets.left -
        containerInsets.right -
        flInsets.left -
        flInsets.right;
      labelWidth = csd.getMaxLabelWidth();
      // The value fills what is left. Example: a container 300 wide with no insets of its own,
      // default insets, a label of 60 and no buttons gives 300 - 10 - 5 - 60 = 225.
      valueWidth =
        containerSize.width -
        containerInsets.left -
        containerInsets.right -
        csInsets.left -
        csInsets.right -
        hgap -
        bgap -
        labelWidth -
        csd.getMaxButtonWidth();

      // Layout the components in the container.
      numComponents = aContainer.getComponentCount();
      line = 0;
      i = 0;
      // This walk must consume children exactly as ControlSetDim does, so that line indexes the
      // matching row height.
      for( ; i < numComponents; i++, line++) {
        comp = aContainer.getComponent(i);
        compDim = comp.getPreferredSize();
        // Titles keep their preferred width; separators and fill lines are stretched across the
        // row.
        if(comp instanceof AFTitleLabel) {
          y = yLine + titleInsets.top;
          comp.setBounds(xTitle, y, compDim.width, compDim.height);
        } else if(comp instanceof JSeparator) {
          y = yLine + sepInsets.top;
          comp.setBounds(xSep, y, sepWidth, compDim.height);
        } else if(comp instanceof IFillLine) {
          y = yLine + flInsets.top;
          comp.setBounds(xFillLine, y, flWidth, compDim.height);
        } else {
          y = yLine + csInsets.top;
          // Every label gets the widest label's width.
          comp.setBounds(xLabel, y, labelWidth, compDim.height);

          // The next two children are taken as value and button whatever their type, even a title
          // or a separator.
          i++;
          if(i < numComponents) {
            comp = aContainer.getComponent(i);
            compDim = comp.getPreferredSize();
            comp.setBounds(xValue, y, valueWidth, compDim.height);

            i++;
            if(i < numComponents) {
              comp = aContainer.getComponent(i);
              compDim = comp.getPreferredSize();
              comp.setBounds(xButton, y, compDim.width, compDim.height);
            }
          }
        }
        // Rows are stacked using the measured heights, not the heights of the components just
        // placed.
        yLine += csd.getRowHeight(line);
      }
    }
  }

  /**
   * Calculates the minimum container size.
   *
   * @param aContainer container to be layed out
   *
   * @return minimum container size
   */
  public Dimension minimumLayoutSize(Container aContainer) {
    // Minimum and preferred sizes are the same, so this layout never asks for less than its
    // preferred size.
    return calculateContainerSize(aContainer);
  }

  /**
   * Calculates the preferred container size.
   *
   * @param aContainer container to be layed out
   *
   * @return preferred container size
   */
  public Dimension preferredLayoutSize(Container aContainer) {
    return calculateContainerSize(aContainer);
  }

  /**
   * Removes the specified component from the layout. Overrides
   * parent class method; no-op.
   *
   * @param comp the component
   */
  public void removeLayoutComponent(Component comp) { }

  /**
   * Sets the horizontal gap between the value and button
   * components. The default gap is 0.
   *
   * @param aGap the horizontal gap between the value and button
   *   components
   */
  public void setBgap(int aGap) {
    bgap = aGap;
  }

  /**
   * Sets the insets used to draw control sets. Default is
   * top = 5, left = 10, bottom = 0, right = 0.
   *
   * @param newInsets control set insets
   */
  public void setCSInsets(Insets newInsets) {
    csInsets = newInsets;
  }

  /**
   * Sets the insets used to draw a fill line. Default is
   * top = 5, left = 10, bottom = 0, right = 15.
   *
   * @param newInsets fill line insets
   */
  public void setFLInsets(Insets newInsets) {
    flInsets = newInsets;
  }

  /**
   * Sets the horizontal gap between the label and
   * value components. The default gap is 5.
   *
   * @param aGap horizontal gap between the label and value
   *   components
   */
  public void setHgap(int aGap) {
    hgap = aGap;
  }

  /**
   * Sets the insets used to draw separators. Default is
   * top = 10, left = 5, bottom = 5, right = 5.
   *
   * @param newInsets separator insets
   */
  public void setSeparatorInsets(Insets newInsets) {
    sepInsets = newInsets;
  }

  /**
   * Sets the insets used to draw titles. Default is
   * top = 5, left = 10, bottom = 0, right = 15.
   *
   * @param newInsets title insets
   */
  public void setTitleInsets(Insets newInsets) {
    titleInsets = newInsets;
  }

  /**
   * Measures all children in one pass. Its grouping must match layoutContainer's grouping.
   */
  private class ControlSetDim {
    int numRows = 0;
    int[] rowHeight;
    int maxTitleWidth = 0;
    int maxLabelWidth = 0;
    int maxValueWidth = 0;
    int maxButtonWidth = 0;
    int maxSepWidth = 0;
    int maxFLWidth = 0;

    public ControlSetDim(Container aContainer) {
      int numComponents = aContainer.getComponentCount();
      // There is at most one row per component, so this array is always large enough.
      rowHeight = new int[numComponents];

      int i = 0;
      int line = 0;
      for( ; i < numComponents; line++) {
        Component comp = aContainer.getComponent(i);
        Dimension compDim = comp.getPreferredSize();

        if(comp instanceof AFTitleLabel) {
          rowHeight[line] =
            titleInsets.top +
            titleInsets.bottom +
            compDim.height;
          maxTitleWidth = Math.max(maxTitleWidth, compDim.width);
        } else if(comp instanceof JSeparator) {
          rowHeight[line] =
            sepInsets.top +
            sepInsets.bottom +
            compDim.height;
          maxSepWidth = Math.max(maxSepWidth, compDim.width);
        } else if(comp instanceof IFillLine) {
          rowHeight[line] =
            flInsets.top +
            flInsets.bottom +
            compDim.height;
          maxFLWidth = Math.max(maxFLWidth, compDim.width);
        } else {
          Dimension valueDim = new Dimension(0, 0);
          Dimension buttonDim = new Dimension(0, 0);
          maxLabelWidth = Math.max(maxLabelWidth, compDim.width);

          i++;
          if(i < numComponents) {
            Component value = aContainer.getComponent(i);
            valueDim = value.getPreferredSize();
            maxValueWidth = Math.max(maxValueWidth, valueDim.width);

            i++;
            if(i < numComponents) {
              Component button = aContainer.getComponent(i);
              buttonDim = button.getPreferredSize();
              maxButtonWidth = Math.max(maxButtonWidth, buttonDim.width);
            }
          }
          // A control-set row is as tall as its tallest member plus the control-set insets.
          int maxH = Math.max(compDim.height, valueDim.height);
          maxH = Math.max(maxH, buttonDim.height);

          rowHeight[line] = csInsets.top + csInsets.bottom + maxH;
        }
        // Moves past the last component used by this row. In the control-set branch, i has already
        // advanced past the value and button.
        i++;
      }
      // The row count is below the component count whenever a row holds a value or a button.
      numRows = line;
    }

    public int getMaxButtonWidth() {
      return maxButtonWidth;
    }

    public int getMaxFLWidth() {
      return maxFLWidth;
    }

    public int getMaxLabelWidth() {
      return maxLabelWidth;
    }

    public int getMaxSepWidth() {
      return maxSepWidth;
    }

    public int getMaxTitleWidth() {
      return maxTitleWidth;
    }

    public int getMaxValueWidth() {
      return maxValueWidth;
    }

    public int getNumRows() {
      return numRows;
    }

    public int getRowHeight(int rowNumber) {
      return rowHeight[rowNumber];
    }
  }
}
