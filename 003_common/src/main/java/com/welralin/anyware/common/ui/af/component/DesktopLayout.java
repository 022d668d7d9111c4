package com.welralin.anyware.common.ui.af.component;

import java.awt.AWTError;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * A layout manager with two functions:
 *   -take over the layout for the Desktop View
 *   -extend the GridBagConstraints to allow for the (optional) padding of icon rows
 *       in order to create the illusion of center alignment between the icon and the
 *       label.
 *
 * Anchor values: 0 = TOP, 1 = SYSTEM, 2 = BOTTOM, 3 = TRASH.
 */
public class DesktopLayout implements LayoutManager2, Serializable
{
    private static final int DEFAULT_VGAP =       10;
    private static final int DEFAULT_CELL_WIDTH = 95;
    private static final int DEFAULT_CELL_HEIGHT= 84;
    private static final int DEFAULT_GRID_WIDTH = 5;
    private static final int DEFAULT_GRID_HEIGHT= 3;

    /**
     * ntop counts both TOP and SYSTEM components and nbottom counts both BOTTOM and TRASH, so the
     * row-width arithmetic in preferredLayoutSize already includes the SYSTEM and TRASH cells.
     * nsystem and ntrash are only ever 0 or 1.
     */
    private int ntop = 0, nbottom = 0, nsystem = 0, ntrash = 0;
    private int topRowHeight = 0, bottomRowHeight = 0;
    private int topRowIconHeight = 0, bottomRowIconHeight = 0;

    private int vgap       = DEFAULT_VGAP;
    private int cellWidth  = DEFAULT_CELL_WIDTH;
    private int cellHeight = DEFAULT_CELL_HEIGHT;
    private int gridWidth  = DEFAULT_GRID_WIDTH;
    private int gridHeight = DEFAULT_GRID_HEIGHT;
    private Dimension systemSize = new Dimension();
    private Container target = null;
    /**
     * Maps each component to its own clone of a DesktopConstraints, so callers and the shared
     * defaults never alias a stored entry.
     */
    private Hashtable compTable;
    private DesktopConstraints defaultConstraints;   // for newly added components

    /**
     * Add the specified component to the layout, using the constraints object.
     * @param component the component to be added
     * @param constraints  an object containing information on how to place the component
     */
    public void addLayoutComponent( Component component, Object constraints )
    {
        // A null constraints object is accepted silently and nothing is counted. Such a component
        // gets a clone of the default constraints later, when findConstraints first sees it.
        if ( constraints instanceof DesktopConstraints )
        {
            // The stored object is a clone, so the anchor tested below is the anchor that
            // layoutContainer will see.
            DesktopConstraints nconstraints =
                setConstraints(component, (DesktopConstraints)constraints);

            if      (nconstraints.anchor == 0)       // TOP
            {
                ntop++;
            }
            else if (nconstraints.anchor == 1)       // SYSTEM
            {
                // A second SYSTEM component is rejected with AWTError. The first one must be
                // removed before another can be added.
                if (nsystem != 0)
                {
                    compTable.remove(component);
                    throw new AWTError("DesktopLayout allows only one " +
                                       "SYSTEM component");
                }
                ntop++;
                nsystem = 1;
                // Captured once at add time. Later changes to the SYSTEM component's preferred
                // size do not widen its cell until it is removed and added again.
                systemSize.setSize( component.getPreferredSize() );
            }
            else if (nconstraints.anchor == 2)       // BOTTOM
                nbottom++;
            else if (nconstraints.anchor == 3)       // TRASH
            {
                if (ntrash != 0)
                {
                    compTable.remove(component);
                    throw new AWTError("DesktopLayout allows only one " +
                                       "TRASH component");
                }
                nbottom++;
                ntrash = 1;
            }
        }
        else
        if (constraints != null)
        {
            throw new IllegalArgumentException("Constraint must be a " +
                                               "DesktopConstraint");
        }
    }

    /**
     * Adds the specified component with the specified name to the layout.
     * @param name the component name
     * @param component the component to be added
     */
    public void addLayoutComponent( String name, Component component )
    {
    }

    /**
     * Calculates the maximum height of both the top row and the bottom row of
     * of components, by finding the maximum height of all components on those
     * rows.  "Top" and "Bottom" rows of components are defined by the corresponding
     * anchor constraint.
     *
     * This allows the placement of desktop components to accommodate possible
     * label padding caused by variant personal text sizes.
     *
     * @param target   the container to be laid out
     */
    private void calculateRowHeights(Container target)
    {
        // Reset first so the maxima below reflect only the current visible components.
        topRowHeight = 0;
        bottomRowHeight = 0;
        topRowIconHeight =0;
        bottomRowIconHeight = 0;

        int ncomponents = target.getComponentCount();

        for (int i = 0; i < ncomponents; ++i)
        {
            Component component = target.getComponent(i);
            DesktopConstraints constraints;

            // Invisible components do not count toward row height. findConstraints also registers
            // default constraints for any component that has none yet.
            if ( component.isVisible() &&
                ( constraints = findConstraints(component) ) != null )
            {
                if ( constraints.anchor == 0 ||      // TOP
                     constraints.anchor == 1)        // SYSTEM
                {
                    Dimension d = component.getPreferredSize() ;

                    topRowHeight = Math.max(topRowHeight, d.height);
                    topRowIconHeight = Math.max(topRowIconHeight, constraints.iconHeight);
                }
                else
                if ( constraints.anchor == 2 ||      // BOTTOM
                     constraints.anchor == 3  )      // TRASH
                {
                    Dimension d = component.getPreferredSize();

                    bottomRowHeight = Math.max(bottomRowHeight, d.height);
                    bottomRowIconHeight = Math.max(bottomRowIconHeight, constraints.iconHeight);
                }
            }
        }

    }

    /**
     * Verifies that each component being laid out is associated with the given
     * container.  That is, DesktopLayout objects cannot be laid out relative
     * to multiple containers, and the container to which reference is made here
     * but NOT in the constructor (that builds the current DesktopLayout man-
     * ager) is the cause of the AWTError be thrown in this method.
     *
     * @param   target  the container to compare with the constructor argument.
     */
    private void checkContainer(Container target)
    {
        // Identity comparison: only the container passed to the constructor is accepted.
        if (target != this.target)
            throw new AWTError("Can't share DesktopLayout");
    }


    /**
     * Looks up the constraints of the specified component.
     * @param comp   the component to be queried
     * @return the contraints for the specified component in <code>compTable</code>;
     *         if the component has none yet, a copy of the default constraints
     *         is associated with it and returned.
     */
    private DesktopConstraints findConstraints(Component comp)
    {
        DesktopConstraints constraints =
        (DesktopConstraints) compTable.get(comp);

        // The first lookup of an unregistered component stores a clone of the defaults, so later
        // lookups return that same object.
        if (constraints == null)
            constraints = setConstraints(comp, defaultConstraints);

        return constraints;
    }


    /**
     * Gets the height of desktop cells.
     * @return   the height of the desktop cells
     */
    public int getCellHeight()
    {
        return cellHeight;
    }

    /**
     * Gets the width of desktop cells.
     * @return   the width of the desktop cells
     */
    public int getCellWidth()
    {
        return cellWidth;
    }

    /**
     * Gets the height of the desktop.
     * @return   the height of the desktop
     */
    public int getGridHeight()
    {
        return gridHeight;
    }

    /**
     * Gets the width of the desktop.
     * @return   the width of the desktop
     */
    public int getGridWidth()
    {
        return gridWidth;
    }

    /**
     * Returns the alignment along the x axis.
     * @param target   the Container to layout
     * @return the X-axis alignment for the given target (which is always 0.5f)
     */
    public float getLayoutAlignmentX(Container target)
    {
        return 0.5f;
    }

    /**
     * Returns the alignment along the y axis.
     * @param target   the Container to layout
     * @return the Y-axis alignment for the given target (always 0.5f)
     */
    public float getLayoutAlignmentY(Container target)
    {
        return 0.5f;
    }

    /**
     * Gets the vertical gap between components.
     * @return   the vertical gap between components
     */
    public int getVgap()
    {
        return vgap;
    }

    /**
     * Invalidates the layout, indicating that if the layout manager has cached
     * information it should be discarded.
     * @param target   the container to be laid out
     */
    public void invalidateLayout(Container target)
    {
        // Zero marks the cache as stale. layoutContainer and preferredLayoutSize recompute the row
        // heights when either value is 0.
        topRowHeight    = 0;
        bottomRowHeight = 0;
        topRowIconHeight = 0;
        bottomRowIconHeight = 0;
    }

    /**
     * Lays out the container. This method lays out the container's components
     * based on what "anchor" (top-left or bottom-left) they have.
     * @param target   the container to be laid out
     */
    public void layoutContainer(Container target)
    {
        checkContainer(target);

        // If one row has no visible components its height stays 0, so this recomputation runs on
        // every call.
        if (topRowHeight == 0 || bottomRowHeight == 0)
            calculateRowHeights(target);

        Dimension size = target.getSize();
        Insets insets = target.getInsets();
        Point location = new Point();

        int xTool = insets.left;              // for TOP components
        int yTool = insets.top;
        // The SYSTEM cell is never narrower than a normal cell. For example, systemSize.width 120
        // with cellWidth 95 gives 120.
        int systemWidth = Math.max( systemSize.width, cellWidth );
        // The SYSTEM cell is right-aligned with a 1-pixel margin. For example, a width of 600,
        // zero insets and systemWidth 95 give 600 - 95 - 1 = 504.
        int xSystem = size.width -
                           insets.right -
                           systemWidth- 1;    // for 1 SYSTEM component

        // In a container narrower than the cell, the result is clamped to 0 rather than going
        // negative.
        xSystem = Math.max(xSystem, 0);       // to clip for small container size

        int ySystem = yTool;

        int xContainer = insets.left;         // for BOTTOM components
        // The bottom row sits against the bottom inset, using the tallest BOTTOM/TRASH preferred
        // height. With height 400 and bottomRowHeight 84 this gives 315.
        int yContainer = size.height -
                             insets.bottom -
                             bottomRowHeight - 1;
        yContainer = Math.max(yContainer, 0);

        int xTrash = size.width -
                         insets.right -
                         cellWidth - 1;        // for 1 TRASH component

        xTrash = Math.max(xTrash, 0);

        int yTrash = yContainer;
        int ncomponents = target.getComponentCount();

        for (int i = 0; i < ncomponents; ++i)
        {
            Component component = target.getComponent(i);

            if ( component.isVisible() )
            {
                Dimension d = component.getPreferredSize();
                DesktopConstraints constraints;

                if ( ( constraints = findConstraints(component) ) != null )
                {
                    if ( constraints.anchor == 0)        // TOP
                    {
                        // Center the component in this grid cell
                        int xOffset = (cellWidth - d.width) / 2;

                        // This pushes components with shorter icons down so the icon bottoms, and
                        // therefore the labels, line up. For example, topRowIconHeight 48 with
                        // iconHeight 32 gives a 16-pixel drop.
                        int yOffset = topRowIconHeight - constraints.iconHeight;

                        location.x = xTool + xOffset;
                        location.y = yTool + yOffset;

                        // For next TOP component
                        xTool = xTool + cellWidth;
                    }
                    else
                    if ( constraints.anchor == 1)        // SYSTEM
                    {
                        // Centered within the possibly widened SYSTEM cell rather than within
                        // cellWidth.
                        int xOffset = (systemWidth - d.width) / 2;

                        int yOffset = topRowIconHeight - constraints.iconHeight;

                        location.x = xSystem + xOffset;
                        location.y = ySystem + yOffset;
                    }
                    else
                    if ( constraints.anchor == 2 )       // BOTTOM
                    {
                        // Center the component in this grid cell
                        int xOffset = (cellWidth - d.width) / 2;

                        int yOffset = bottomRowIconHeight - constraints.iconHeight;

                        location.x = xContainer + xOffset;
                        location.y = yContainer + yOffset;

                        // For next BOTTOM component
                        xContainer = xContainer + cellWidth;
                    }
                    else
                    if ( constraints.anchor == 3 )       // TRASH
                    {
                        // Center the component in this grid cell
                        int xOffset = (cellWidth - d.width) / 2;

                        int yOffset = bottomRowIconHeight - constraints.iconHeight;

                        location.x = xTrash + xOffset;
                        location.y = yTrash + yOffset;

                        // For next TRASH component - No code here. There is only
                        // one such component.
                    }
                    else
                    {
                        // Keep the component's current location.
                        location.setLocation( component.getLocation() );
                    }

                    // Every placed component is sized to its preferred size; the cell size only
                    // positions it.
                    component.setBounds(location.x, location.y, d.width, d.height);
                }
            }
        }
    }

    /**
     * Calculates the maximum size dimensions for the specified container,
     * given the components it contains.
     * @param  target the container to be laid out
     * @return a Dimension object containing the layout's maximum size.
     */
    public Dimension maximumLayoutSize(Container target)
    {
        // No upper bound is imposed.
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Calculates the minimum size for the specified container, given the com-
     * ponents therein.
     * @param   target   the container to be laid out
     * @return a Dimension object containing the layout's minimum size.
     */
    public Dimension minimumLayoutSize(Container target)
    {
        // The minimum size equals the preferred size, so the grid floor below also applies as the
        // minimum.
        return preferredLayoutSize(target);
    }

    /**
     * Calculates the preferred size dimensions for the specified container,
     * given the components it contains.  Specifically, the computed value of
     * the preferred size has a width that is defined by the most populated ROW
     * of components; the height is defined by a combination of the maximum
     * height of all TOP components and the maximum height of all BOTTOM comp-
     * onents.
     * @param   target  the container to be laid out
     * @return  a Dimension object containing the layout's preferred size.
     */
    public Dimension preferredLayoutSize(Container target)
    {
        checkContainer(target);

        if (topRowHeight == 0 || bottomRowHeight == 0)
            calculateRowHeights(target);

        Dimension preferredSize = new Dimension();

        // A SYSTEM component wider than a cell adds only its excess width. For example, ntop 4,
        // cellWidth 95 and system width 120 give 380 + 25 = 405.
        int topRowWidth    = (ntop*cellWidth +
                              Math.max(systemSize.width-cellWidth,0) );
        int bottomRowWidth = (nbottom*cellWidth);

        preferredSize.width = Math.max(topRowWidth, bottomRowWidth);
        // The width is never below gridWidth cells; the defaults give 5 * 95 = 475.
        preferredSize.width = Math.max(preferredSize.width,  gridWidth*cellWidth);
        preferredSize.height = topRowHeight + bottomRowHeight;

        // The gap is added only when both rows have content.
        if (topRowHeight > 0  &&  bottomRowHeight > 0)
            preferredSize.height += vgap;

        // The height is never below gridHeight cells separated by gaps; the defaults give (84 +
        // 10) * 2 + 84 = 272. gridHeight is at least 1, so the factor is never negative.
        preferredSize.height =
            Math.max(preferredSize.height, (cellHeight + vgap)*(gridHeight-1) + cellHeight);

        Insets insets = target.getInsets();

        preferredSize.width  += insets.left + insets.right;
        preferredSize.height += insets.top + insets.bottom;

        return preferredSize;
    }

    /**
     * Remove the specified component from the layout.
     * @param component the component to be removed
     */
    public void removeLayoutComponent(Component component)
    {
        DesktopConstraints constraint;

        // Counters change only for components that have an entry in compTable.
        if((constraint = (DesktopConstraints)compTable.remove(component)) != null)
        {
            if (constraint.anchor == 0)          // TOP
            {
                ntop--;
            }
            else
            if (constraint.anchor == 1)          // SYSTEM
            {
                ntop--;
                nsystem=0;
                // Zeroing lets a later SYSTEM component set its own width.
                systemSize.setSize(0,0);
            }
            else
            if (constraint.anchor == 2)          // BOTTOM
            {
                nbottom--;
            }
            else
            if (constraint.anchor == 3)          // TRASH
            {
                nbottom--;
                ntrash=0;
            }
        }
    }

    /**
     * Specifies the height of each desktop cell.
     * @param height  the height of the desktop cells (in pixels)
     */
    public void setCellHeight(int height)
    {
        // Negative values are clamped to 0.
        cellHeight = Math.max(height, 0);
    }

    /**
     * Specifies the width of each desktop cell.
     * @param width  the width of the desktop cells (in pixels)
     */
    public void setCellWidth(int width)
    {
        cellWidth = Math.max(width, 0);
    }

    /**
     * Associates the specified contraints with the specified component
     * @param component the component to associate with the constraints
     * @param constraints the constraints to apply to that component
     */
    private DesktopConstraints setConstraints(Component component,
                                              DesktopConstraints constraints)
    {

        // Cloning keeps the caller's object, and defaultConstraints, from being shared with or
        // changed through the table.
        constraints = (DesktopConstraints)constraints.clone();

        compTable.put(component, constraints);

        return constraints;
    }

    /**
     * Specifies the height of the desktop.
     * @param height the height of the desktop
     */
    public void setGridHeight(int height)
    {
        // Clamped to at least 1 so the gap arithmetic in preferredLayoutSize stays non-negative.
        gridHeight = Math.max(height, 1);
    }

    /**
     * Specifies the width of the desktop.
     * @param width the width of the desktop
     */
    public void setGridWidth(int width)
    {
        gridWidth = Math.max(width, 1);
    }

    /**
     * Specifies the vertical gap between icons.
     * @param vgap the vertical gap between icons
     */
    public void setVgap(int vgap)
    {
        this.vgap = Math.max(vgap, 0);
    }

    public DesktopLayout( Container target )
    {
        // The layout is bound to this one container; checkContainer rejects any other.
        this.target = target;

        compTable          = new Hashtable();
        defaultConstraints = new DesktopConstraints();
    }

    public String toString()
    {
        return getClass().getName();
    }
}
