package com.solvino.coordinator.uif;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Point;

/********************************************************************/
/** A Layout scheme for creating a form.
 */
public class FormLayout implements LayoutManager
  {int hgap;
   int vgap;
   int inset;


/********************************************************************/
/**	Constructor
 */
  public FormLayout(int hgap, int vgap, int inset)
   {super();
    this.hgap = hgap;
    this.vgap = vgap;
    this.inset  = inset;
   }


/********************************************************************/
/**	Add the named component.
 */
  public void addLayoutComponent(String name, Component c)
   {}


/********************************************************************/
/**	Position and size the components managed by the parent according to the layout manager's strategy specification.
 */
  public void layoutContainer(Container parent)
   {parent.getInsets();
    int componentCount = parent.getComponentCount();
    int rowCount = componentCount/2;
    if (rowCount == 0) return;
    int labelWidth = 0;
    // compute the width of the first column
    for (int row = 0; row < rowCount; row ++)
      {Component aComponent = parent.getComponent(row*2);
       Dimension size = aComponent.getPreferredSize();
       int componentWidth = size.width;
       if (labelWidth < componentWidth) labelWidth = componentWidth;
      }
    // place the field name labels in column 0
    int rowStart = inset;
    int labelInitialX = rowStart;
    // Worked example: inset 5, widest label 120, hgap 10 gives controlInitialX 135. With a parent
    // width of 400, controlWidth is 400-135-5 = 260.
    int controlInitialX = labelInitialX+labelWidth+hgap;
    // Clamped at 0 so a narrow parent never gives a negative width.
    int controlWidth = Math.max(0, parent.getSize().width-controlInitialX-inset);
    int y = inset;
    int componentIndex = 0;
    for (int row = 0; row < rowCount; row ++)
      {Component label = parent.getComponent(componentIndex++);
       Component control = parent.getComponent(componentIndex++);
       // resize/relocate the label and the control
       Dimension sizeLabel = label.getPreferredSize();
       label.setSize(sizeLabel);
       label.setLocation(new Point(labelInitialX, y));
       // select greatest height
       int controlHeight = control.getPreferredSize().height;
       int rowHeight = Math.max(sizeLabel.height, controlHeight);
       // Controls fill the remaining width and take the row height. Labels keep their preferred
       // size.
       control.setBounds(controlInitialX, y, controlWidth, rowHeight);
       y += rowHeight+vgap;
      }
   }


/********************************************************************/
/**	Calculates the minimum size dimensions for the specified container, given the components it contains.
 */
  public Dimension minimumLayoutSize(Container parent)
   {Dimension parentDimension = new Dimension(0,0);
    parent.getInsets();
    // define a 2 column layout grid
    int componentCount = parent.getComponentCount();
    int rowCount = componentCount/2;
    int labelWidth = 0;
    int controlWidth  = 0;
    int componentIndex = 0;
    for (int row = 0; row < rowCount; row ++)
      {Component label = parent.getComponent(componentIndex++);
       Component control = parent.getComponent(componentIndex++);
       Dimension sizeLabel = label.getMinimumSize();
       Dimension sizeControl = control.getMinimumSize();
       labelWidth = Math.max(sizeLabel.width, labelWidth);
       controlWidth = Math.max(sizeControl.width, controlWidth);
       // vgap is added after every row, including the last, so the total height holds one trailing
       // gap.
       parentDimension.height += Math.max(sizeLabel.height, sizeControl.height)+vgap;
      }
    parentDimension.width += labelWidth+hgap+controlWidth;
    parentDimension.width += inset*2;
    parentDimension.height += inset*2;
    return parentDimension;
   }


/********************************************************************/
/**	Calculates the preferred size dimensions for the specified container, given the components managed by the parent.
 */
  public Dimension preferredLayoutSize(Container parent)
   {Dimension parentDimension = new Dimension(0,0);
    parent.getInsets();
    // define a 2 column layout grid
    int componentCount = parent.getComponentCount();
    int rowCount = componentCount/2;
    int labelWidth = 0;
    int controlWidth  = 0;
    int componentIndex = 0;
    for (int row = 0; row < rowCount; row ++)
      {Component label = parent.getComponent(componentIndex++);
       Component control = parent.getComponent(componentIndex++);
       Dimension sizeLabel = label.getPreferredSize();
       Dimension sizeControl = control.getPreferredSize();
       labelWidth = Math.max(sizeLabel.width, labelWidth);
       controlWidth = Math.max(sizeControl.width, controlWidth);
       parentDimension.height += Math.max(sizeLabel.height, sizeControl.height)+vgap;
      }
    // Worked example: labels up to 120, controls up to 200, hgap 10, inset 5 gives 120+10+200+10 =
    // 340.
    parentDimension.width += labelWidth+hgap+controlWidth;
    parentDimension.width += inset*2;
    parentDimension.height += inset*2;
    return parentDimension;
   }


/********************************************************************/
/**	Remove the specified component from the layout.
 */
  public void removeLayoutComponent(Component c)
   {}


}
