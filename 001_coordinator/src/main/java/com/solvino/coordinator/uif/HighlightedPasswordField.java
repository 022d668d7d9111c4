/*
 * A password field that selects all of its text when it gains focus and clears the selection when
 * it loses focus, using a listener that the main constructor attaches.
 */
package com.solvino.coordinator.uif;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JPasswordField;

public class HighlightedPasswordField extends JPasswordField {
    public HighlightedPasswordField() {
        this("", 0);    
    }
    public HighlightedPasswordField(int columns) {
        this("", columns);    
    }
    public HighlightedPasswordField(String text) {
        this(text, 0);    
    }    
    public HighlightedPasswordField(String text, int columns) {
        super(text, columns);    
        // Every other constructor delegates here, so each instance gets exactly one focus
        // listener.
        setFocusListener();
    }
    private void setFocusListener() {
        this.addFocusListener(
            new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    // Anchoring the caret at 0 and then moving it to the document length selects
                    // every character, e.g. 0 to 8 for eight characters.
                    setCaretPosition(0);
                    moveCaretPosition(getDocument().getLength());
                }
                public void focusLost(FocusEvent e) {
                    // Setting and then moving to 0 leaves an empty selection at the start.
                    setCaretPosition(0);
                    moveCaretPosition(0);
                }
            }    
       );
    }
}
