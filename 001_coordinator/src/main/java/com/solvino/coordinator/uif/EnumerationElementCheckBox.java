package com.solvino.coordinator.uif;

import java.awt.Color;

import javax.swing.JCheckBox;

/********************************************************************/
/** A special-purpose CheckBox component associated with an enumeration defined for a field node.
 */
public class EnumerationElementCheckBox extends JCheckBox
  {public Object value;

/********************************************************************/
/**	Constructor
 */
  public EnumerationElementCheckBox(String option, Object value)
   {super(option);
    this.value = value;
    this.setBackground(Color.white);
   }


/********************************************************************/
/**	Return the value associated with the checkbox.
 */
  public Object getValue()
   {return value;
   }


/********************************************************************/
/**	Set the value associated with the checkbox.
 */
  public void setValue(Object newValue)
   {value = newValue;
   }


}
