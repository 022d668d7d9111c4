/*
 * Lays out a container's visible children in one row as two groups: those added with LEFT or no
 * constraint are packed from the left inset, and those added with RIGHT end at the right edge.
 * Each child is shown at its preferred size and centred vertically. The side of each child is kept
 * in compTable, which addLayoutComponent fills and removeLayoutComponent clears. Children within a
 * group keep their order in the container.
 */
package com.welralin.anyware.common.ui.af.component;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.io.Serializable;
import java.util.Hashtable;

public class ButtonLayout implements LayoutManager2, Serializable
{
    private int hgap;
    /**
     * Holds the exact LEFT or RIGHT constant for each component, which is why layoutContainer can
     * compare with ==; a component never entered here reads as null and goes left.
     */
    private Hashtable compTable = new Hashtable();

    public static final String LEFT = "Left";
    public static final String RIGHT = "Right";

    public ButtonLayout() // === constructors
    {
        this(10);
    }

    public ButtonLayout(int hgap)
    {
        // Negative gaps are clamped to 0.
        this.hgap = Math.max(hgap, 0);
    }

    public void addLayoutComponent(Component comp, Object constraints) // === LayoutManager2
    {
        if ((constraints != null) && !(constraints instanceof String)) {
            throw new IllegalArgumentException("ButtonLayout constraint must be a string (or null)");
        }
        addLayoutComponent((String) constraints, comp);
    }

    public void addLayoutComponent(String name, Component comp)
    {
        // A null constraint means LEFT, so a component added with plain add(comp) joins the left
        // group.
        if ((name == null) || name.equals(LEFT)) {
            compTable.put(comp, LEFT);
        } else if (name.equals(RIGHT)) {
            compTable.put(comp, RIGHT);
        } else {
            throw new IllegalArgumentException("Unknown ButtonLayout constraint: " + name);
        }
    }

    private void checkContainer(Container target)
    {
        // Sizing and layout both throw IllegalArgumentException for any container whose layout
        // manager is not this very instance.
        if (target.getLayout() != this) {
            throw new IllegalArgumentException("Wrong container for ButtonLayout");
        }
    }

    public int getHgap() { return hgap; }

    public float getLayoutAlignmentX(Container target) { return 0.5f; } // === LayoutManager2

    public float getLayoutAlignmentY(Container target) { return 0.5f; }

    public void invalidateLayout(Container target) {}

    public void layoutContainer(Container target) // === LayoutManager
    {
        checkContainer(target);
        int nright = 0;
        int nleft = 0;
        int rightWidth = 0;
        int leftWidth = 0;
        
        // First pass totals each group's width, adding one hgap between neighbours in the same
        // group but none before the first.
        int ncomponents = target.getComponentCount();
        for (int i = 0; i < ncomponents; i++) {
            Component component = target.getComponent(i);
            if (component.isVisible()) {
                Dimension d = component.getPreferredSize();
                if (compTable.get(component) == RIGHT) {
                    // include hgap for display right to the first one
                    rightWidth += d.width + (nright++ > 0 ? hgap : 0);
                } else {
                    leftWidth += d.width + (nleft++ > 0 ? hgap : 0);
                }
            }
        }

        Dimension size = target.getSize();
        Insets insets = target.getInsets();
        int maxWidth = Math.max(size.width-insets.left-insets.right, 0);
        int maxHeight = Math.max(size.height-insets.top-insets.bottom, 0);

        int topLocation = 0;
        int leftLocation = insets.left;
        // The right group starts flush with the right inset but never left of the left inset. When
        // left components exist it is pushed at least one hgap past them, so a narrow container
        // makes the right group overflow rather than overlap. Example: width 400, no insets, hgap
        // 10, left widths 80 and 60, right widths 70 and 50 give rightLocation = max(270, 160) =
        // 270, so the buttons sit at 0, 90, 270 and 350.
        int rightLocation = Math.max(leftLocation + maxWidth - rightWidth, 
                                     insets.left);                                                  
        if (nleft > 0) {
             rightLocation = Math.max(rightLocation, 
                                      leftLocation + leftWidth + hgap);
        }

        for (int i = 0; i < ncomponents; i++) {
            Component component = target.getComponent(i);
            if (component.isVisible()) {
                Dimension d = component.getPreferredSize();
                // A child taller than the inner height is pinned to the top inset; inner height 30
                // and child height 24 give insets.top + 3.
                topLocation = Math.max((maxHeight - d.height)/2, 0);
                topLocation += insets.top;
                if (compTable.get(component) == RIGHT) {
                    component.setBounds(rightLocation, topLocation, d.width, d.height);
                    rightLocation += d.width + hgap;
                } else {
                    component.setBounds(leftLocation, topLocation, d.width, d.height);
                    leftLocation += d.width + hgap;
                }
            }
        }
    }

    public Dimension maximumLayoutSize(Container target) { return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE); }

    public Dimension minimumLayoutSize(Container target) { return preferredLayoutSize(target); }

    public Dimension preferredLayoutSize(Container target)
    {
        checkContainer(target);
        Dimension preferredSize = new Dimension();
        int nvisible = 0;
        int ncomponents = target.getComponentCount();
        // Visible widths are summed with one hgap between every pair, whatever their side, which
        // matches the tightest layoutContainer result: 80+10+60+10+70+10+50 = 290 plus insets.
        for (int i = 0; i < ncomponents; i++) {
            Component component = target.getComponent(i);
            if (component.isVisible()) {
                Dimension d = component.getPreferredSize();
                // no horizontal gap before the first component
                preferredSize.width += d.width + (nvisible++ > 0 ? hgap : 0);
                preferredSize.height = Math.max(preferredSize.height, d.height);
            }
        }
        Insets insets = target.getInsets();
        preferredSize.width += insets.left + insets.right;
        preferredSize.height += insets.top + insets.bottom;
        return preferredSize;
    }

    public void removeLayoutComponent(Component comp) { compTable.remove(comp); }

    public void setHgap(int hgap) { this.hgap = hgap; }

    public String toString() { return getClass().getName(); }
}
