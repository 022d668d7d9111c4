package com.solvino.coordinator.uif;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders list and combo box entries that are classes by their
 * unqualified class name.
 */
public class ClassListRenderer
extends DefaultListCellRenderer {
    public Component getListCellRendererComponent(
        JList list,
        Object value, // value to display
        int index, // cell index
        boolean isSelected, // is the cell selected
        boolean cellHasFocus) // the list and the cell have the focus
       {
            if (value instanceof Class) {
                String className = ((Class)value).getName();
                value = className.substring(className.lastIndexOf('.') + 1);
            }
            return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
       }
}
