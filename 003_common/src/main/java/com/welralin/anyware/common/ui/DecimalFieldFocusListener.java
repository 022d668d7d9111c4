/*
 * When the owning decimal field gains focus, all of its text is selected so that typing replaces
 * the value. When focus is lost, the selection is cleared.
 */
package com.welralin.anyware.common.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class DecimalFieldFocusListener extends FocusAdapter {

    private final DecimalField owner;

    DecimalFieldFocusListener(DecimalField owner) {
        this.owner = owner;
    }

    public void focusGained(FocusEvent e) {
        owner.selectAll();
    }

    public void focusLost(FocusEvent e) {
        // Setting the caret to 0 and then moving it to 0 leaves an empty selection at the start of
        // the text.
        owner.setCaretPosition(0);
        owner.moveCaretPosition(0);
    }
}
