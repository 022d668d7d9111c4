package com.welralin.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.Serializable;

/**
 * Title:        Line Layout Manager<br>
 * Description:  Place components in a row or column based on their "preferred" size.<br>
 * @see java.awt.LayoutManager
 *
 */
public class LineLayout implements LayoutManager, Serializable
{
    /** Alignment of components within the layout for the
     *  non fix primary direction. Does nothing by default.
     */
    public static final int LEFT = 0,
    /** Align components in the center of the Layout. */
                            CENTER = 1,
    /** Align components on the right of the Layout. */
                            RIGHT = 2,
    /** Align components on the top of the Layout. */
                            TOP = 3,
    /** Align components on the bottom of the Layout. */
                            BOTTOM = 4,
    /** Layout the components horizontally. */
                            HORIZONTAL = 0,
    /** Layout the components vertically.   */
                            VERTICAL = 1;

    /**
     * HORZ and VERT index the int[2] arrays that hold width and height, or x and y. PRE and POST
     * pick the left/top or right/bottom inset. FP (along a line) and NFP (across lines) each hold
     * HORZ or VERT, so one piece of code serves both orientations.
     */
    private static final int HORZ = 0, VERT = 1, PRE = 0, POST = 1;
    
    /**                
     * Index for the fixed primary direction.
     */
    int FP = VERT;
    /**
     * Index for the NON fixed primary direction.
     */
    int NFP = HORZ;
    /**
     * Alignment of the components.
     */
    int align;
    /**
     * Horizontal and Vertcal gap between the components.
     */
    int gap[] = new int[2];
    /**
     * Wrap the components around to another line if they extend too
     * far in the FP direction.
     */
    boolean wrap = true;
    /**
     * Fix the size of the components in the horizontal or vertical direction.
     */
    boolean fix[] = new boolean[2];
    /**
     * Fixed dimensions for the components, indexed by NFP and FP.
     */
    int fixedSize[] = new int[2];
    /**
     * Layout the components horizontally or vertically.
     */
    int orientation = VERT;

    public boolean DEBUG = false;

    /**
     * creates a new LineLayout manager with the components in
     * the vertical direction.
     */
    public LineLayout()
    {
        this(VERTICAL,5,5);
    }
    /**
     * creates a new LineLayout manager with the components in
     * the vertical direction.
     * @param anAlign the alignment for the layout
     */
    public LineLayout(int anAlign)
    {
        this(anAlign, 5, 5);
    }
    /**
     * creates a new LineLayout manager with components in the vertical direction.
     * @param anAlign   the alignment for the layout
     * @param aHorizGap the horizontal gap between the components
     * @param aVertGap  the vertical gap between the components
     */
    public LineLayout(int anAlign,int aHorizGap, int aVertGap)
    {
        this(VERTICAL, anAlign,aHorizGap,aVertGap);
    }
    /**
     * creates a new LineLayout manager.
     * @param orientation {@link #HORIZONTAL} or {@link #VERTICAL}
     * @param anAlign   the alignment for the layout
     * @param aHorizGap the horizontal gap between the components
     * @param aVertGap  the vertical gap between the components
     */
    public LineLayout(int orientation, int anAlign,int aHorizGap, int aVertGap)
    {
        setOrientation(orientation);
        align = anAlign;
        gap[HORZ] = aHorizGap;
        gap[VERT] = aVertGap;

    }
    /**
     * Adds a component to the layout.  Since LineLayout uses the size
     * of the components to do the layout we ignore the string.
     * @param name the name of the component (ignored)
     * @param comp the component
     */
    public void addLayoutComponent(String name,Component comp) {
    }
    /**
     * Create a layout dimension by filling the NFP (non fixed primary) and
     * FP (fixed primary) values into the dimension according to the
     * orientation.  If the orientation is horizontal, then the width is
     * the FP and the height is the NFP.<br>
     * If the orientation is vertical, the height is the FP and
     * the width is the NFP.
     * @param nfp the value in the non fixed primary direction
     * @param fp  the value in the fixed primary direction
     */
    private int[] createDimension(int nfp, int fp)
    {
        // For example, with FP = HORZ, createDimension(20, 100) gives width 100 and height 20.
        int dim[] = new int[2];
        dim[NFP] = nfp;
        dim[FP] = fp;
        return dim;
    }
    /**
     * gets the alignment of the layout
     * @returns the layout alignment
     */
    public int getAlignment()
    {
        return align;
    }
    /**
     * Convert a java.awt.Dimension into an int array.
     * @param dim the component dimension (w x h).
     * @return an int version of the dimension
     */
    private int[] getDimension(Dimension dim)
    {
        int newDim[] = new int[2];
        newDim[HORZ] = dim.width;
        newDim[VERT] = dim.height;
        return newDim;
    }
    /**
     * gets the horizontal fixed state of the layout
     * @returns true if the component widths are fixed.
     */
    public boolean getFixHorizontal()
    {
        return fix[HORZ];
    }
    /**
     * gets the vertical fixed state of the layout
     * @returns true if the component heights are fixed.
     */
    public boolean getFixVertical()
    {
        return fix[VERT];
    }
    /**
     * gets the horizontal gap between components.
     * @return the horizontal gap as an int value.
     */
    public int getHgap()
    {
        return gap[HORZ];
    }
    /**
     * Convert a java.awt.Insets into an int array.
     * @param insets the insets for the container
     * @return the insets as an int[][]
     */
    private int[][] getInsets(Insets insets)
    {
        int newInsets[][] = new int[2][2];
        newInsets[HORZ][PRE] = insets.left;
        newInsets[HORZ][POST] = insets.right;
        newInsets[VERT][PRE] = insets.top;
        newInsets[VERT][POST] = insets.bottom;
        return newInsets;
    }
    /**
     * Gets the dimension of the line layout for the container.
     * The result is dependent of whether we are looking for the minimum
     * or preferred dimensions (Horizontal or Vertical).
     *
     * @param container
     * @param preferredSize if true then get the preferred size, otherwise
     *              get the minimum size of the container.
     */
    private Dimension getLayoutSize(Container container, boolean preferredSize)
    {
        // This also writes fixedSize, which resizeComponent reads later. Example, vertical with
        // widths 40, 60, 50, heights 20, 30, 10, both gaps 5 and no insets: height = 60 + 5 * 4 =
        // 80 and width = 60 + 10 = 70.
        synchronized (container.getTreeLock()) {
            int size[] = new int[2];
            int visCount = 0;
            int insets[][] = getInsets(container.getInsets());

            print("GET LAYOUT SIZE " + container);
            for (int i = 0; i < container.getComponentCount(); i++) {
                Component comp = container.getComponent(i);
                print("   Component " + comp);
                if (comp.isVisible()) {
                    int dim[];
                    if (preferredSize)
                        dim = getDimension(comp.getPreferredSize());
                    else
                        dim = getDimension(comp.getMinimumSize());
                    print("  Comp Dim "+ dim,dim);
                    visCount++;
                    if (size[NFP] < dim[NFP])
                        size[NFP] = dim[NFP];
                    // Within this class fixedSize[FP] is only ever raised, so it keeps the largest
                    // extent seen by any pass.
                    if (fixedSize[FP] < dim[FP]) {
                        fixedSize[FP] = dim[FP];
                    }
                    size[FP] += dim[FP];
                }
            }
            // now adjust with the insets & gap
            fixedSize[NFP] = size[NFP];
            // With fix[FP] every component takes the largest extent, so the sum becomes largest
            // times count, e.g. 30 * 3 = 90 in the example above.
            if (fix[FP])
                size[FP] = fixedSize[FP] * visCount;
            // There is one gap between each pair and one at each end, so n components need n + 1
            // gaps. Even with no visible component, one gap is counted.
            size[FP] += gap[FP] * (1+ visCount);

            size[FP] += insets[FP][PRE] + insets[FP][POST];
            // Across lines a gap is added on both sides, matching layoutContainer, which starts
            // the first line at inset plus gap.
            size[NFP] += 2 * gap[NFP] + insets[NFP][PRE] + insets[NFP][POST];

            return new Dimension(size[HORZ],size[VERT]);
        }
    }
    /**
     * Returns the (V)ertical (G)ap between components in int pixels.
     * @returns the vertical gap as an int value.
     */
    public int getVgap()
    {
        return gap[VERT];
    }
    /**
     * whether this layout is wraping the the components
     * @returns true if the layout is to wrap the components,
     * else it returns false.
     */
    public boolean getWrap()
    {
        return wrap;
    }
    /**
     * Lays out the components given the layout manager.
     * @param container the container that holds the components being layed out.
     */
    public void layoutContainer(Container container)
    {
        // loc[FP] is the length used in the current line and loc[NFP] the offset of that line.
        // max[FP] is the usable line length and max[NFP] the thickest component seen so far in the
        // line.
        synchronized (container.getTreeLock()) {
            int insets[][] = getInsets(container.getInsets());
            int size[] = getDimension(container.getSize());
            int loc[] = createDimension(insets[NFP][PRE] + gap[NFP],0);
            int max[] = createDimension(0,
                        (size[FP] - (insets[FP][PRE] + insets[FP][POST] + gap[FP] * 2)));
            int contCount = container.getComponentCount();
            int start = 0, end = contCount;
            print(" LayoutContainer ");

            for (int i = 0; i < contCount; i++) {
                Component comp = container.getComponent(i);

                if (comp.isVisible()) {
                    // resizeComponent sizes the component before the wrap test reads its extent.
                    // The wrap test below only fires when loc[FP] is non-zero, so the first
                    // component of a line is always placed there, even if it is longer than
                    // max[FP]. The test leaves out the gap that would come before the component.
                    int dim[] = resizeComponent(comp);
                    // if change to next line, center the last bunch of components.
                    if (loc[FP] != 0 && (loc[FP] + (dim[FP])) > max[FP]) {
                        // Without wrap an overflowing component stays in the current line. The
                        // closing moveComponents call then places every remaining component,
                        // overflowing ones included, in the current line.
                        if (!wrap) {
                            end = contCount;
                            loc[FP] += gap[FP] + dim[FP];
                            if (dim[NFP] > max[NFP])
                                max[NFP] = dim[NFP];
                            continue;
                        }
                        // The unused length of the closed line, max[FP] - loc[FP], is passed as
                        // sizeFP so that CENTER can shift the line by half of it.
                        moveComponents(container, loc[NFP], insets[FP][PRE] + gap[FP], max[NFP],
                                        (max[FP]) - loc[FP], start, i);
                        // The overflowing component opens the new line, so the used length starts
                        // at its own extent with no leading gap.
                        loc[FP] = dim[FP];
                        // The next line is offset by the thickest component of the closed line
                        // plus one gap.
                        loc[NFP] += gap[NFP] + max[NFP];
                        max[NFP] = dim[NFP];
                        // Components in [start, i) were just placed; i now opens the next range.
                        start = i;
                    } else {
                        if (loc[FP] > 0)
                            loc[FP] += gap[FP];
                        loc[FP] += dim[FP];
                        if (dim[NFP] > max[NFP])
                            max[NFP] = dim[NFP];
                    }
                }
            }
            // Places the last open line. With no visible components the range is empty and nothing
            // moves.
            moveComponents(container, loc[NFP], insets[FP][PRE] + gap[FP], max[NFP],
                        max[FP] - loc[FP],
                        start,end);
        }
    }
    /**
     * returns the minimum layout size of the container
     * @param container the container that holds the components being layed out.
     * @return the minimum size for the container
     */
    public Dimension minimumLayoutSize(Container container)
    {
        return getLayoutSize(container, false);
    }
    /**
     * This method sets the components new location in the given space.
     * @param target the container to layout
     * @param locNFP  location in the non-forced-primary direction
     * @param locFP location in the forced-primary direction
     * @param sizeNFP  maximum size in the non-forced-primary direction
     * @param sizeFP maximum size in the forced-primary direction
     * @param start  the index of the component that starts the range
     * @param end  the index of the component that finishes the range
     */
    private void moveComponents(Container target, int locNFP, int locFP, int sizeNFP, int sizeFP,
                                    int start, int end)
    {
        int loc[] = createDimension(locNFP,locFP);
        int size[] = createDimension(sizeNFP,sizeFP);

        print("  MOVE: "+start  + " - "+ end);
        print("    Location ",loc);
        print("    Size     ",size);
        synchronized (target.getTreeLock()) {
            // RIGHT always shifts along x and BOTTOM always along y, whichever of the two is FP.
            // LEFT and TOP leave the line at its start.
            switch (align) {
                case LEFT :
                    break;
                case CENTER :
                    loc[FP] += (size[FP]/2);
                    break;
                case RIGHT :
                    loc[HORZ] += (size[HORZ]);
                    break;
                case TOP :
                    break;
                case BOTTOM :
                    loc[ VERT] += (size[VERT]);
                    break;
            }
            for (int i = start; i < end; i++) {
                Component comp = target.getComponent(i);

                if (comp.isVisible()) {
                    int compSize[] = getDimension(comp.getSize());
                    int newLoc[] = new int[2];

                    // Each component is centred across the line, e.g. line 60 wide and component
                    // 40 wide gives an offset of 10.
                    newLoc[NFP] = loc[NFP] + (size[NFP] - compSize[NFP]) / 2;
                    newLoc[FP] = loc[FP];
                    comp.setLocation(newLoc[HORZ], newLoc[VERT]);
                    // The advance reads the size that resizeComponent just set, so spacing matches
                    // the extents the line was measured with.
                    loc[FP] += gap[FP] + compSize[FP];
                }
            }
        }
    }
    /**
     * returns the preferred layout size of the container
     * @param container the container that holds the components being layed out.
     * @return the preferred size for the container
     */
    public Dimension preferredLayoutSize(Container container)
    {
        return getLayoutSize(container, true);
    }
    /**
     * Print method
     */
    private void print(String msg)
    {
        if (DEBUG)
            System.out.println(" LINE LAYOUT: " + msg);
    }
    /**
     * Print method with int array
     */
    private void print(String msg, int d[])
    {
        // d must hold at least two elements.
        print(msg + "  ("
            + d[0] + ", " + d[1] + ")");
    }
    /**
     * Removes a component from the layout.  Ignored
     * @param comp the component that is to be removed
     */
    public void removeLayoutComponent(Component comp) {}
    /**
     * This method will resize the given component to its preferred size.
     * If the attribute "fix" is true for either horiz or vertical direction,
     * the component will have width and/or height set to the maximum of the
     * current size or previous size of the components.
     * @param comp the component to be resized
     * @return an array containing the dimension of the resized component.
     */
    private int[] resizeComponent(Component comp)
    {
        // Lets the component arrange its own children before its preferred size is read.
        comp.doLayout();

        int dim[] = getDimension(comp.getPreferredSize());
        print(" resizeComp: old ", dim);
        // A component smaller than the largest seen is grown to it, and a larger one raises the
        // largest. Components sized earlier in the same pass keep their smaller size until the
        // next layout.
        if (fix[NFP]) {
            if (dim[NFP] > this.fixedSize[NFP]) {
                fixedSize[NFP] = dim[NFP];
            } else {
                dim[NFP] = fixedSize[NFP];
            }
        }
        if (fix[FP]) {
            if (dim[FP] > this.fixedSize[FP]) {
                fixedSize[FP] = dim[FP];
            } else {
                dim[FP] = fixedSize[FP];
            }
        }
        // Only the size is set here; moveComponents sets the location later.
        comp.setSize(dim[HORZ],dim[VERT]);
        print(" resizeComp: new ", dim);
        return dim;
    }
    /**
     * sets the alignment of the layout
     * @param the alignment for the layout. can be one of
     *    {@link #LEFT},{@link #RIGHT},{@link #CENTER}
     *    for the (H)orizontal direction   or
     *    {@link #TOP},{@link #BOTTOM}, or
     *    {@link #CENTER} for the (V)ertical direction.
     */
    public void setAlignment(int align)
    {
        this.align = align;
    }
    /**
     * sets the horizontal fixed state of the layout
     * @param true fixes horizontal component length to the maximum
     * preferred length, else uses their own preferred size.
     */
    public void setFixHorizontal(boolean fixHorz)
    {
        fix[HORZ] = fixHorz;
    }
    /**
     * sets the vertical fixed state of the layout
     * @param true fixes vertical component length the maximum
     * preferred length, else uses their own preferred size.
     */
    public void setFixVertical(boolean fixVert)
    {
        fix[VERT] = fixVert;
    }
    /**
     * sets the horizontal gap between components
     * @param the horizontal gap in pixels
     */
    public void setHgap(int hgap)
    {
        gap[HORZ] = hgap;
    }
    /**
     * sets the orientation of the components
     */
    private void setOrientation(int orientation)
    {
        this.orientation = orientation;
        // Any value other than HORIZONTAL selects the vertical FP/NFP mapping.
        if (orientation == HORIZONTAL) {
            this.FP = HORZ;
            this.NFP = VERT;
        } else {
            this.FP = VERT;
            this.NFP = HORZ;
            orientation = VERTICAL;
        }
    }
    /**
     * sets the vertical gap between components
     * @param the vertical gap in pixels
     */
    public void setVgap(int vgap)
    {
        gap[VERT] = vgap;
    }
    /**
     * sets the wrap attribute.
     */
    public void setWrap(boolean wrapIt)
    {
        wrap = wrapIt;
    }
}
