/*
 * A text field that selects all of its text on gaining focus and drops the selection on losing it,
 * through a listener added by the main constructor.
 */
package com.solvino.coordinator.uif;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

public class HighlightedTextField extends JTextField {
    public HighlightedTextField() {
        this("", 0);    
    }
    public HighlightedTextField(int columns) {
        this("", columns);    
    }
    public HighlightedTextField(String text) {
        this(text, 0);    
    }    
    public HighlightedTextField(String text, int columns) {
        super(text, columns);    
        // All the shorter constructors funnel through here, so the listener is added once per
        // instance.
        setFocusListener();
    }
    private void setFocusListener() {
        this.addFocusListener(
            new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    // The caret is anchored at 0 and then moved to the end, so the whole text
                    // becomes the selection.
                    setCaretPosition(0);
                    moveCaretPosition(getDocument().getLength());
                }
                public void focusLost(FocusEvent e) {
                    // Both ends at 0 give an empty selection.
                    setCaretPosition(0);
                    moveCaretPosition(0);
                }
            }    
       );
    }
}
