package com.welralin.anyware.common.ui.af.component;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JSeparator;

/*
 * Custom Layout manager for layout of components with a one-column format.
 */
public class OneColumnLayout
implements LayoutManager
{
    /**
     * These Insets objects are shared by every instance that keeps the defaults, and the getters
     * return them as they are. Editing a returned object in place therefore changes all such
     * layouts. The setters replace the reference instead.
     */
    private static final Insets DEFAULT_TITLE_INSETS = new Insets(5, 15, 0, 15);
    private static final Insets DEFAULT_SEP_INSETS = new Insets(10, 5, 5, 5);
    private static final Insets DEFAULT_COMP_INSETS = new Insets(5, 15, 0, 15);
    private static final Insets DEFAULT_COMP_INDENT_INSETS = new Insets(5, 30, 0, 15);


    Insets titleInsets = DEFAULT_TITLE_INSETS;
    Insets sepInsets = DEFAULT_SEP_INSETS;
    Insets compInsets;

    /**
     * Constructor.
     */
    public OneColumnLayout()
    {
    	this(false);
    }


    /**
     * Construct a onecolumn layout manager.
     *
     * @param indentComponents If true, components have the larger indent.
     */
    public OneColumnLayout(boolean indentComponents)
    {
    	// An indented layout moves plain components to 30 pixels from the left instead of 15.
    	// Titles and separators are not moved.
    	compInsets = indentComponents? DEFAULT_COMP_INDENT_INSETS: DEFAULT_COMP_INSETS;
    }

    /* (non-Javadoc)
     * @see java.awt.LayoutManager#addLayoutComponent(java.lang.String, java.awt.Component)
     */
    public void addLayoutComponent(String name, Component comp)
    {
        // No work here.
        //
    }

    /*
     * Determine the dimension of the specified container.
     */
    private Dimension calculateContainerSize(Container aContainer)
    {
        // Holding the tree lock keeps the child list and sizes steady while they are measured.
        synchronized (aContainer.getTreeLock())
        {
            Dimension d = new Dimension(0,0);

            // Set aside some storage for our calculations.
            //
            OneColumnDB componentDB = new OneColumnDB(aContainer);

            // Figure out the minimum width from the widest title, separator and component.
            //
            int titleWidth = titleInsets.left + titleInsets.right + componentDB.maxTitleWidth();
            int sepWidth = sepInsets.left + sepInsets.right + componentDB.maxSepWidth();
            int compWidth = compInsets.left + compInsets.right + componentDB.maxCompWidth();
            // The width is the widest row plus its own insets. With a 200 title, a 100 separator
            // and a 180 component, this is max(230, 110, 210) = 230. A category with no members
            // adds only its insets.
            d.width = Math.max(titleWidth, sepWidth);
            d.width = Math.max(d.width, compWidth);

            // Add in the width of the insets of the specified container.
            //
            Insets containerInsets = aContainer.getInsets();
            d.width += containerInsets.left + containerInsets.right;

            // Figure out the minimum height by summing the heights of all row components.
            //
            d.height =
                containerInsets.top
                + componentDB.getHeightForAllRows()
                + containerInsets.bottom;

            return d;
        }
    }

    /**
     * @return Component insets.
     */
    public Insets getCompInsets()
    {
        return compInsets;
    }

    /**
     * @return Field separator insets.
     */
    public Insets getSeparatorInsets()
    {
        return sepInsets;
    }

    /**
     * @return Title insets.
     */
    public Insets getTitleInsets()
    {
        return titleInsets;
    }

    /* (non-Javadoc)
     * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
     */
    public void layoutContainer(Container aContainer)
    {
        synchronized (aContainer.getTreeLock())
        {
            int x=0, y=0;

            // Initialize variables for computing layout info.
            //
            Insets containerInsets = aContainer.getInsets();
            Dimension containerSize = aContainer.getSize();
            OneColumnDB componentDB = new OneColumnDB(aContainer);

            // Each kind of row has its own left edge, so titles, separators and components can be
            // indented differently.
            int xComp = containerInsets.left + compInsets.left;
            int xTitle = containerInsets.left + titleInsets.left;
            int xSep = containerInsets.left + sepInsets.left;
            int yLine = containerInsets.top;

            // Set default widths for separator and component.
            //
            int sepWidth = containerSize.width
            - containerInsets.left
            - containerInsets.right
            - sepInsets.left
            - sepInsets.right;

            // Plain components fill the container width less the insets. They never get narrower
            // than the widest plain component, so in a narrow container they run past the right
            // edge.
            int compWidth = containerSize.width
            - containerInsets.left
            - compInsets.left
            - compInsets.right
            - containerInsets.right;

            // Component width must be ultimately the max needed.
            //
            compWidth = Math.max(compWidth, componentDB.maxCompWidth());

            int numComponents = aContainer.getComponentCount();

            // Place each of the components in its proper location.
            //
            for (int i=0; i < numComponents; i++)
            {
                Component c = aContainer.getComponent(i);
                Dimension cSize = c.getPreferredSize();

                // Set up bounds depending on whether this component
                // is a title, field separator, or other component.
                //
                if (c instanceof AFTitleLabel)
                {
                    y = yLine + titleInsets.top;
                    x = xTitle;
                    // Titles keep their preferred width, while separators and components stretch
                    // to the computed widths.
                    c.setBounds(x, y, cSize.width, cSize.height);
                }
                else if (c instanceof JSeparator)
                {
                    y = yLine + sepInsets.top;
                    x = xSep;
                    c.setBounds(x, y, sepWidth, cSize.height);
                }
                else
                {
                    y = yLine + compInsets.top;
                    x = xComp;
                    c.setBounds(x, y, compWidth, cSize.height);
                }
                // The row height includes the bottom inset. The gap between rows is therefore this
                // row's bottom plus the next row's top. Index i lines up with the DB because both
                // loops walk the children in the same order under the same lock.
                yLine += componentDB.getRowHeight(i);

            }
        }
    }

    /* (non-Javadoc)
     * @see java.awt.LayoutManager#minimumLayoutSize(java.awt.Container)
     */
    public Dimension minimumLayoutSize(Container aContainer)
    {
        // Minimum and preferred size are the same. The container never asks for less than the full
        // stack of rows.
        return calculateContainerSize(aContainer);
    }

    /* (non-Javadoc)
     * @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
     */
    public Dimension preferredLayoutSize(Container aContainer)
    {
        return calculateContainerSize(aContainer);
    }

    /* (non-Javadoc)
     * @see java.awt.LayoutManager#removeLayoutComponent(java.awt.Component)
     */
    public void removeLayoutComponent(Component comp)
    {
        // No work here
        //
    }

    /**
     * @param newInsets New component insets.
     */
    public void setCompInsets(Insets newInsets)
    {
        compInsets = newInsets;
    }

    /**
     * @param newInsets New field separator insets.
     */
    public void setSeparatorInsets(Insets newInsets)
    {
        sepInsets = newInsets;
    }

    /**
     * @param newInsets New title insets.
     */
    public void setTitleInsets(Insets newInsets)
    {
        titleInsets = newInsets;
    }


    // This class is where to store several bookkeeping structures used to
    // calculate the layout of the container.
    //
    private class OneColumnDB
    {

        // Place to store references to the various kinds of components
        // for layout processing.
        //
        Vector titles;
        Vector separators;
        Vector components;
        int[] rowHeight;

        /**
         * Constructor.
         *
         * @param aContainer The container whose components are sorted and measured.
         */
        public OneColumnDB(Container aContainer)
        {
            int numComponents = aContainer.getComponentCount();
            titles = new Vector();
            separators = new Vector();
            components = new Vector();
            // Heights are kept per child position across all kinds of rows, not per kind, so
            // layoutContainer can look them up by index.
            rowHeight = new int[numComponents];

            for (int i=0; i< numComponents; i++)
            {
                Component comp = aContainer.getComponent(i);
                Dimension compDim = comp.getPreferredSize();
                if (comp instanceof AFTitleLabel)
                {
                    titles.addElement(comp);
                    rowHeight[i] =
                        titleInsets.top
                        + titleInsets.bottom
                        + compDim.height;
                }
                else if (comp instanceof JSeparator)
                {
                    separators.addElement(comp);
                    rowHeight[i] =
                        sepInsets.top
                        + sepInsets.bottom
                        + compDim.height;
                }
                else
                {
                    components.add(comp);
                    rowHeight[i] = compInsets.top
                    + compInsets.bottom
                    + compDim.height;
                }
            }

        }

        /**
         * An empty container gives 0, leaving only the container insets as its height.
         */
        public int getHeightForAllRows()
        {
            // Sum up the stored heights of all rows.
            //
            int sum = 0;
            for (int i=0; i< rowHeight.length; i++)
                sum += rowHeight[i];
            return sum;
        }

        /**
         * @param i row number
         * @return The row height.
         */
        private int getRowHeight(int i)
        {
            return rowHeight[i];
        }

        /**
         * @return Max width of all plain components.
         */
        public int maxCompWidth()
        {
            return maxComponentWidth(components);
        }

        /**
         * @param components Components to measure.
         * @return The largest preferred width, or 0 if there are none.
         */
        private int maxComponentWidth(Vector components)
        {
            Enumeration e = components.elements();
            int maxLength = 0;
            while (e.hasMoreElements())
            {
                Component c = (Component) e.nextElement();
                maxLength = Math.max(c.getPreferredSize().width, maxLength);
            }
            return maxLength;
        }

        /**
         * @return Max width of all separators.
         */
        public int maxSepWidth()
        {
            return maxComponentWidth(separators);
        }

        /**
         * @return Max width of all titles.
         */
        public int maxTitleWidth()
        {
            return maxComponentWidth(titles);
        }
    }

}
