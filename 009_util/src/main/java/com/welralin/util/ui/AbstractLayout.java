package com.welralin.util.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.io.Serializable;

/**
 * AbstractLayout is a class from which other class may inherit to provide basic
 * functionality owned by most class. This class is abstract, must be subclassed
 * to be of any use.
 */
public abstract class AbstractLayout implements LayoutManager2, Serializable{

    /**
     * Horizontal spacing.
     * 
     * @serial
     */
    protected int hgap;

    /**
     * Vertical spacing.
     * 
     * @serial
     */
    protected int vgap;

    /**
     * Creates a layout manager with zero gaps.
     */
    public AbstractLayout() {
        this(0, 0);
    }

    /**
     * Creates a layout manager with the specified horizontal and vertical gaps.
     * 
     * @param hgap
     *            horizontal gap between component
     * @param vgap
     *            vertical gap between components
     */
    public AbstractLayout(int hgap, int vgap) {
        // The gaps go through the setters, so subclass overrides of setHgap or setVgap run during
        // construction, before the subclass fields are initialised.
        setHgap(hgap);
        setVgap(vgap);
    }

    /**
     * Not used by this class.
     * 
     * @param comp
     *            component to be added
     * @param constraints
     *            where/how the component is added to the layout
     */
    public void addLayoutComponent(Component comp, Object constraints) {
    }

    /**
     * Adds the specified component with the specified name to the layout. FOR
     * LayoutManager COMPATIBILITY. NOT REALLY USED.
     * 
     * @param name
     *            the component name
     * @param comp
     *            the component to be added
     */
    public void addLayoutComponent(String name, Component comp) {
        // The name becomes the constraints object. The two-argument version ignores it, so
        // name-based adds do nothing unless a subclass overrides that version.
        addLayoutComponent(comp, name);
    }

    /**
     * Returns the horizontal gap.
     * 
     * @return the horizontal gap.
     */
    public int getHgap() {

        return hgap;
    }

    /**
     * Not used by this class.
     * 
     * @param target
     *            not used
     * @return 0.5 the layout alignment along the x axis.
     */
    public float getLayoutAlignmentX(Container target) {

        // Returns centred alignment whatever the target.
        return 0.5f;
    }

    /**
     * Not used by this class.
     * 
     * @param target
     *            not used
     * @return 0.5 the layout alignment along the y axis.
     */
    public float getLayoutAlignmentY(Container target) {

        return 0.5f;
    }

    /**
     * Returns the vertical gap.
     * 
     * @return the vertical gap.
     */
    public int getVgap() {

        return vgap;
    }

    /**
     * Not used by this class.
     * 
     * @param target
     *            the container for which to get the size
     */
    public void invalidateLayout(Container target) {
    	// empty
    }

    /**
     * Lays out the container. Must be implemented by subclasses.
     * 
     * @param target
     *            the specified component being laid out.
     */
    public abstract void layoutContainer(Container target);

    /**
     * Returns the largest possible dimension.
     * 
     * @param target
     *            the container for which to get the size
     */
    public Dimension maximumLayoutSize(Container target) {

        // The layout imposes no maximum, so the container's maximum size is not limited by it.
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Returns the minimum dimensions needed to lay out the components contained
     * in the specified target container.
     * 
     * @param parent
     *            the specified component being laid out.
     * @return the dimensions or null.
     * @see java.awt.Container
     * @see #layoutContainer
     * @see #preferredLayoutSize
     */
    public abstract Dimension minimumLayoutSize(Container parent);

    /**
     * Returns the preferred dimensions for this layout given the components in
     * the specified target container.
     * 
     * @param parent
     *            the specified component being laid out.
     * @return the dimension or null
     * @see Container
     * @see #layoutContainer
     * @see #minimumLayoutSize
     */ 
    public abstract Dimension preferredLayoutSize(Container parent);

    /**
     * Removes the specified component from the layout. Not used by this class.
     * 
     * @param comp
     *            the component to remove
     */
    public void removeLayoutComponent(Component comp) {
    	// empty
    }

    /**
     * Sets the horizontal gap.
     * 
     * @param gap
     *            the horizontal gap.
     */
    public void setHgap(int gap) {

        // No range check is made: negative gaps are stored as given. The container is not laid out
        // again by this call.
        hgap = gap;
    }

    /**
     * Sets the vertical gap.
     * 
     * @param gap
     *            the vertical gap.
     */
    public void setVgap(int gap) {

        vgap = gap;
    }

    /**
     * Returns the string representation of this <code>AbstractLayout</code>'s
     * values.
     * 
     * @return a string representation of this <code>AbstractLayout</code>.
     */
    public String toString() {

        // Prints the runtime class name with the gaps, e.g. "pkg.MyLayout[hgap=5,vgap=0]".
        return new StringBuffer(String.valueOf(getClass().getName())).append(
                "[hgap=").append(hgap).append(",vgap=").append(vgap)
                .append("]").toString();
    }
}
