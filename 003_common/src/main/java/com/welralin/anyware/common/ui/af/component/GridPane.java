/*
 * Scroll pane whose view is a JPanel laid out by a GridBoxLayout with equal column widths and row
 * heights. Components added through add fill the grid row by row, and each add resizes the
 * viewport to fit the column count and either the fixed visible row count or the rows used so far.
 */
package com.welralin.anyware.common.ui.af.component;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

public class GridPane extends JScrollPane {
  private JPanel gridPane;
  private GridBoxLayout gridBoxLayout;
  private int columnCount = DEFAULT_COLUMN_COUNT;
  private int visibleRowCount = 0;

  private static final int DEFAULT_COLUMN_COUNT = 3;

  public GridPane() {
    this(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
  }

  public GridPane(int vsbPolicy, int hsbPolicy) {
    super(vsbPolicy, hsbPolicy); 
    gridPane = new JPanel();
    getViewport().add(gridPane);
    gridBoxLayout = new GridBoxLayout(gridPane);
    gridBoxLayout.setEqualWidth(true);
    gridBoxLayout.setEqualHeight(true);
    gridPane.setLayout(gridBoxLayout);
    Color background = gridPane.getBackground();
    if ((background == null) || (background instanceof UIResource))
      gridPane.setBackground(UIManager.getColor("Window.background"));
  }

  public Component add(Component component) {
    int ncomponents = gridPane.getComponentCount();
    GridBoxConstraints constraints = new GridBoxConstraints();
    // Placement is row-major from the current count: with columnCount 3, the fourth component
    // (count 3) goes to row 1, column 0. Changing columnCount affects only later adds.
    constraints.row = ncomponents / columnCount;
    constraints.column = ncomponents % columnCount;
    // anchored to the top center of the cell
    constraints.anchor = SwingConstants.NORTH;
    gridPane.add(component, constraints);

    // Because all cells are equal, cell (0,0) stands for every cell, so count times cell size
    // gives the viewport extent.
    Dimension cellSize = gridBoxLayout.getPreferredCellSize(0, 0);
    Dimension extentSize = new Dimension();
    extentSize.width = columnCount * cellSize.width;
    // With zero visible rows, the height grows to show every row filled so far.
    if (visibleRowCount > 0)
      extentSize.height = visibleRowCount * cellSize.height;
    else
      extentSize.height = (constraints.row + 1) * cellSize.height;
    getViewport().setPreferredSize(extentSize);

    return component;
  }

  public int getColumnCount() {
    return columnCount;
  }

  public int getVisibleRowCount() {
    return visibleRowCount;
  }

  public void setColumnCount(int columnCount) {
    this.columnCount = columnCount;
  }

  public void setVisibleRowCount(int visibleRowCount) {
    this.visibleRowCount = visibleRowCount;
  }
}
