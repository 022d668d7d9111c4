package com.welralin.anyware.common.ui.af.component;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.Serializable;

/**
 * Proportional Flow Layout Manager.
 *
 * This layout manager will distribute any of its extra width between its
 * components according to their minimum sizes and their proportional value which
 * is obtained by asking the component (by calling <code>getValue()</code>)
 * if it implements the <code>IValue</code> algebraic type.
 */
public class ProportionalLayout implements LayoutManager, Serializable
{
  //------------------------ Static Final --------------------------------------

  public static final   int MAX_COMPONENT_COUNT = 32;

  //------------------------ Private Member Variables --------------------------


  private int hgap;              // the horizontal gap between components

  //------------------------ Constructor ---------------------------------------

  /**
   * Construct a <code>ProportionalLayout</code> with no gap between its components.
   */
	public ProportionalLayout()
	{
    this(0);
	} //end ProportionalLayout constructor

//---------------------------------------------------------------------

  /**
   * Construct a <code>ProportionalLayout</code> with the supplied gap between its components.
   *
   * @param a_hgap The gap between components.
   */
	public ProportionalLayout(int a_hgap)
	{
    // Negative gaps become 0.
    hgap = Math.max(a_hgap, 0);
	} //end ProportionalLayout constructor

//---------------------------------------------------------------------
  /**
   * Adds the specified component to the layout. The application can use
   * setVisible to hide any of its components.
   *
   * <p>Constraints are not supported; the component is only checked to
   * implement IValue.
   *
   * @param a_name The string name to be associated with the component.
   * @param a_component the component to be added.
   * @exception IllegalArgumentException if the component is not an algebraic
   * type of IValue
   */
  public void addLayoutComponent(String a_name, Component a_component)
  {
    if (!(a_component instanceof IValue))
    {
      throw new IllegalArgumentException("Proportional Layout error - " +
                                         "components must implement IValue");
    }
  } // end addLayoutComponent( ...) method

//---------------------------------------------------------------------
  /**
   * Calculates widths of components, based on Value of component.
   *
   * See also getToolkit, setBounds
   *
   * @param a_target The Container that requests the layout.
   * @return The widths for each component in an integer array.
   */
  protected int[] calcWidths(Container a_target)
  {
    int component_count;
    double[] component_values;
    int [] component_widths;
    int [] min_component_widths;
    boolean[] is_at_min_dim;
    int max_width;

    component_count = a_target.getComponentCount();
    component_widths = new int[component_count];

    if (component_count <= 0)
    {
      return component_widths;
    }

    component_values = new double[component_count];
    min_component_widths = new int[component_count];
    is_at_min_dim = new boolean[component_count];
    double total = 0.0d;
    int visible_count = 0;

    // calculate layout area
    Dimension size = a_target.getSize();
    Insets insets = a_target.getInsets();

    max_width = Math.max(size.width - insets.left - insets.right, 0);
    int max_heigth = Math.max(size.height - insets.top - insets.bottom, 0);

    for (int i = 0; i < component_count; i++)
    {
      Component component = a_target.getComponent(i);

      // Hidden components keep value and minimum 0, so the loop below pins them at width 0 without
      // changing the pool.
      if (component.isVisible())
      {
        double value = ((IValue)component).getValue();
        component_values[i] = value;
        min_component_widths[i] = component.getMinimumSize().width;
        is_at_min_dim[i] = false;
        total += value;
        visible_count++;
      }
    }

    max_width = Math.max(max_width - hgap * Math.max(visible_count - 1, 0), 0);
    int variable_width = max_width;

    int i=0;
    while ((i < component_count) && (variable_width > 0))
    {
      if (!is_at_min_dim[i])
      {
        // Each unpinned component gets value/total of the width still free. A component whose
        // share does not exceed its minimum is pinned at that minimum, its width and value leave
        // the pool, and the scan restarts from 0. E.g. width 300, values 1,1,1, minimums
        // 50,50,150: each share is 100, so the third is pinned at 150. The first two then get
        // 150*1/2 = 75 each.
        double temp = component_values[i] * variable_width;
        component_widths[i] = (int) (temp / total);
        if (component_widths[i] <= min_component_widths[i])
        {
          is_at_min_dim[i] = true;
          component_widths[i] = min_component_widths[i];
          variable_width -= component_widths[i];
          total -= component_values[i];
          i = 0;
          continue;
        }
      }
      i++;
    }
    if (variable_width <= 0)
    {
      // When the minimums use up all the width, every component gets its minimum, even if that
      // overflows the container.
      for (i=0; i<component_count; i++)
      {
        component_widths[i] = min_component_widths[i];
      }
    }
    else
    {
      int widthTotal = 0;
      for (i = 0; i<component_count-1; i++)
        widthTotal += component_widths[i];

      // The last component takes whatever the others leave, which absorbs rounding. E.g. width 100
      // with three equal values gives 33, 33 and 34.
      component_widths[component_count-1] = max_width - widthTotal;
    }

    return component_widths;
	} // end calcWidths( ...) method

//---------------------------------------------------------------------
  /**
   * Checks to see if the Container (a_target) using this LayoutManager matches the Container.
   *
   * @param a_target The Container to check for.
   * @exception IllegalArgumentException if layout is wrong or null.
   */
  private void checkContainer(Container a_target)
  {
    // Sizing and layout are refused for any container whose layout is not this very instance.
    if ( a_target.getLayout() != this )
    {
      throw new IllegalArgumentException( "Proportional Layout error - wrong " +
                                          "container: " + a_target);
    }
  } // end checkContainer( ...) method

//---------------------------------------------------------------------
  /**
   * Returns the horizontal gap between components.
   * @return The horizontal gap between components.
   */
  public int getHgap()
  {
    return hgap;
  }

//---------------------------------------------------------------------
  /**
   * Lays out the container in the given target container.
   *
   * The components use their Value in nominal dimensions when
   * laying out the target container.
   *
   * See also getToolkit, getBounds, setBounds
   *
   * @param a_target the container in which to do the layout.
   */
	public void layoutContainer(Container a_target)
	{
    //
    // check for valid container
    //
    checkContainer(a_target);

    //
    // container is not null and is known
    //
    int component_count = a_target.getComponentCount();

    //
    // no components to layout
    //
    if (component_count == 0)
        return;

    int [] component_widths = calcWidths(a_target);
    // Every component gets the preferred height of component 0, whether or not that component is
    // visible.
    Dimension d = a_target.getComponent(0).getPreferredSize();
    int component_height = d.height;

    //
    // decide what all the component values will be for bounds(x,y)
    // in the loop and only recalculate what has to change in order
    // to place the component
    //
    Insets insets = a_target.getInsets();
    int left = insets.left;
    int top = insets.top;

    for (int i = 0; i < component_count; i++)
    {
      Component component = a_target.getComponent(i);

      if (component.isVisible())
      {
        component.setBounds(left, top, component_widths[i], component_height);
        // calcWidths leaves room for one hgap between visible components.
        left += component_widths[i] + hgap;
      } //end if (component.isVisible())

    } //end for (int i = 0; i < component_count; i++)

	} // end layoutContainer( ...) method

//---------------------------------------------------------------------
  /**
   * Calculates the minimum size dimensions for the specified container, given
   * the components it contains.
   *
   * @param a_target the component to be laid out.
   *
   * @see #preferredLayoutSize
   */
	public Dimension minimumLayoutSize(Container a_target)
	{
    // The minimum equals the preferred size, so a parent layout that honours minimums never
    // squeezes the container below it.
    return preferredLayoutSize(a_target);
	} //end minimumLayoutSize( ...) method

//---------------------------------------------------------------------
  /**
   * Returns the preferred dimensions for this layout given the components in
   * the specified target container.
   *
   * @param a_target the component which needs to be laid out
   *
   * @see #minimumLayoutSize
   */
	public Dimension preferredLayoutSize(Container a_target)
	{
    //
    // check for valid container
    //
    checkContainer(a_target);

    //
    // container is OK
    //
    Dimension preferred_size = new Dimension();

    int component_count = a_target.getComponentCount();

    for (int i = 0; i < component_count; i++)
    {
      Component component = a_target.getComponent(i);

      if (component.isVisible())
      {
        Dimension d = component.getPreferredSize();
        // E.g. visible widths 40 and 60, hgap 5, and insets of 2 left and right give 40 + 5 + 60 +
        // 4 = 109.
        preferred_size.width += d.width + (i > 0 ? hgap : 0);
        preferred_size.height = Math.max(preferred_size.height, d.height);
      }
    }

    Insets insets = a_target.getInsets();
    preferred_size.width += insets.left + insets.right;
    preferred_size.height += insets.top + insets.bottom;

    return preferred_size;

	} //end preferredLayoutSize( ...) method

//---------------------------------------------------------------------
  /**
   * Removes the specified component from the layout.
   *
   * <p>This method is a no-op, as the layout keeps no per-component state.
   * @param a_component The component to be removed.
   */
		public void removeLayoutComponent(Component a_component)
		{
      // a no-op, nothing is stored per component
		} // end removeLayoutComponent( ...) method

//---------------------------------------------------------------------
  /**
   * Set the horizontal gap between components.
   * @param hgap The horizontal gap between components.
   */
  public void setHgap(int hgap)
  {
    this.hgap = hgap;
  }

//---------------------------------------------------------------------
  /**
   * Returns the String representation of this layout's values.
   *
   * @return The string representation of this layout's values.
   */
  public String toString()
	{
    return getClass().getName();
	} // end toString( ...) method

}
