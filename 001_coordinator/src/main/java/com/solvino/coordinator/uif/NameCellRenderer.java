/*
 * Renders each list cell with one reused label. The label shows the value's display string when
 * the value is DisplayPrintable and its toString otherwise, and selected cells are drawn white on
 * blue.
 */
package com.solvino.coordinator.uif;

import com.solvino.coordinator.DisplayPrintable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class NameCellRenderer 
extends JLabel implements ListCellRenderer {
    public NameCellRenderer (){
        // Labels are transparent by default, so opacity is needed for the background colour to
        // show.
        setOpaque(true);
    }
    public Component getListCellRendererComponent( 
        JList list, 
        Object value, // value to display
        int index, // cell index
        boolean isSelected, // is the cell selected
        boolean cellHasFocus) // the list and the cell have the focus
       {
            // A null value is replaced by the shared NullObject, so the text lookup never works on
            // null.
            if(value == null) value = NullObject.instance;
            String displayString = (value instanceof DisplayPrintable)?
                ((DisplayPrintable)value).getDisplayString():
                value.toString();
            setText(displayString);
            setBackground(isSelected ? Color.blue : Color.white);
            setForeground(isSelected ? Color.white : Color.blue);
            return this;
       }
}
