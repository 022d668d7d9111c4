/*
 * Arranges visible components in one row at their preferred sizes: left-constrained ones are
 * packed from the left inset, and right-constrained ones as a group against the right inset, each
 * centred vertically in the inner height. Constraints are recorded in a map when components are
 * added and read on every layout pass. The preferred size is one row of all visible components
 * with hgap between neighbours, and it is also the minimum.
 */
package com.solvino.coordinator.uif;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;

public class HorizontalLayout implements LayoutManager2 {

    public static final String LEFT = "Left";
    public static final String RIGHT = "Right";

    private int hgap;
    /**
     * Holds the LEFT or RIGHT constant object itself, which is why layout compares with ==; a
     * component with no entry is laid out as left.
     */
    private HashMap constraintMap;
    
    public HorizontalLayout() {
        this(2);
    }

    public HorizontalLayout(int hgap) {
        this.hgap = hgap;
        constraintMap = new HashMap();       
    }

    /**
     * Only null or String constraints are accepted; any other type throws
     * IllegalArgumentException.
     */
    public void addLayoutComponent(Component component, Object constraints) {
        if(constraints == null || constraints instanceof String) {
            addLayoutComponent((String)constraints, component);
        } else {
            throw 
            new IllegalArgumentException(
                "HorizontalLayout constraint must be a string (or null)");
        }
    }

    public void addLayoutComponent(String name, Component component) {
        // A null name means LEFT; names are compared with equals, and an unknown name throws.
        if(name == null || name.equals(LEFT)) {
            constraintMap.put(component, LEFT);
        } else if( name.equals(RIGHT)) {
            constraintMap.put(component, RIGHT);
        } else {
            throw new IllegalArgumentException(
                "Unknown HorizontalLayout constraint: " + name);
        }
    }

    /**
     * Sizing and layout both reject a container whose layout manager is not this instance.
     */
    private void checkContainer(Container target) {
    if(target.getLayout() != this)
        throw new IllegalArgumentException("Wrong container for HorizontalLayout");
    }

    public int getHgap() {
        return hgap;
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }
 
    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }
 
    public void invalidateLayout(Container target)
    {
    }

    public void layoutContainer(Container target) {

        checkContainer(target);
        int nright = 0, nleft = 0;
        int rightWidth = 0;
        int leftWidth = 0;
        int ncomponents = target.getComponentCount();

        // Calculate the total width required by all the 
        // left and right justified components.
        //
        for (int i = 0; i < ncomponents; i++) {
            Component component = target.getComponent(i);
            if (component.isVisible()) {
                Dimension d = component.getPreferredSize();
                if(constraintMap.get(component) == RIGHT){
                    // A gap is added before every component except the first in its group, e.g.
                    // widths 30 and 40 with hgap 2 give leftWidth 72.
                    rightWidth += d.width + (nright++ > 0 ? hgap : 0);
                } else {
                    leftWidth += d.width + (nleft++ > 0 ? hgap : 0);
                }
            }
        }
        
        // determine the Insets, and Dimensions 
        // of the target
        //
        Dimension size = target.getSize();
        Insets insets = target.getInsets();
        int maxWidth  = Math.max( size.width - insets.left - insets.right, 0);
        int maxHeight = Math.max( size.height - insets.top - insets.bottom, 0);

        // The height of the left & right justified components
        // are centered in the target
        //
        int topLocation = 0;
        int leftLocation = insets.left;
        // The right group starts so that it ends at the right inset, but never left of the left
        // inset; an inner width of 200 and a rightWidth of 50 give 150.
        int rightLocation = 
        Math.max((leftLocation + maxWidth) - rightWidth, insets.left);
        
        // If there are any left justified components then
        // the right aligned components should not
        // be allowed to be layed-out on top of the left components
        //
        if (nleft > 0) {
            // When left components are present, the right group also starts at least one gap past
            // them, 74 for a leftWidth of 72, so a narrow container pushes right components past
            // its edge instead of overlapping.
            rightLocation = Math.max(rightLocation, 
                leftLocation +
                leftWidth + hgap);
        }
            
        // Layout all the left and right justified components 
        //
        for (int i = 0; i < ncomponents; i++) {
            Component component = target.getComponent(i);
            if (component.isVisible()) {
                Dimension d = component.getPreferredSize();
                // A component taller than the inner height is clamped to the top inset instead of
                // getting a negative offset.
                topLocation = Math.max((maxHeight - d.height) / 2, 0);
                topLocation += insets.top;
                if(constraintMap.get(component) == RIGHT){
                    component.setBounds(rightLocation, topLocation,
                        d.width, d.height );
                    rightLocation += d.width + hgap;
                } else {
                    component.setBounds(leftLocation, topLocation,
                        d.width, d.height );
                    leftLocation += d.width + hgap;
                }
            }
        }

    }

    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public Dimension minimumLayoutSize(Container target) {
        // Components are never shrunk below their preferred size.
        return preferredLayoutSize(target);
    }

    public Dimension preferredLayoutSize(Container target) {
    checkContainer(target);
    Dimension preferredSize = new Dimension();
    int nvisible = 0;

    int ncomponents = target.getComponentCount();
    
    for (int i = 0; i < ncomponents; i++) {
        Component component = target.getComponent(i);
        if (component.isVisible()) {
        Dimension d = component.getPreferredSize();
        // Gaps are counted between all visible neighbours on either side, e.g. 30, 40 and 50 with
        // hgap 2 give 124, the same as 72 + 2 + 50 in layoutContainer.
        preferredSize.width += d.width + (nvisible++ > 0 ? hgap : 0);
        preferredSize.height = 
            Math.max(preferredSize.height, d.height);
        }
    }
    Insets insets = target.getInsets();
    preferredSize.width += insets.left + insets.right;
    preferredSize.height += insets.top + insets.bottom;

    return preferredSize;
    }

    public void removeLayoutComponent(Component component) {
        constraintMap.remove(component);
    }

    public void setHgap(int hgap) {
        this.hgap = hgap;
    }

    public String toString() {
        return getClass().getName();
    }
}
