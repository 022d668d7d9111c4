package com.welralin.anyware.common.ui;

import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.JTextField;

/**
 * A field for displaying and editing a double-precision floating point number.
 */
public class DecimalField extends JTextField {

    private NumberFormat format;

    /**
     * Creates a new DecimalField.
     * @param value the default double-precision floating point value
     * @param columns the number of columns to display
     * @param f an instance of <code>NumberFormat</code> used to format and parse the text value
     */
    public DecimalField(double value, int columns, NumberFormat f) {
        super(columns);
        // format must be set before setValue, which uses it to render the initial text. That text
        // then passes through the FormattedDocument.
        setDocument(new FormattedDocument(f));
        this.format = f;
        setValue(value);
    }

    /**
     * Returns the double-precision floating point value of the current text string.
     * @return the value currently displayed
     */
    public double getValue() {
        // Returns 0.0 after a beep and a stderr message when parsing fails; an empty field cannot
        // be parsed, so it also gives 0.0.
        double retVal = 0.0;
        try {
            retVal = format.parse(getText()).doubleValue();
        } catch (ParseException e) {
            // This should never happen because insertString allows
            // only properly formatted data to get in the field.
            Toolkit.getDefaultToolkit().beep();
            System.err.println("getValue: could not parse: " + getText());
        }
        return retVal;
    }

    /**
     * Initialize the field.
     */
    protected void init() {
        // Not called from the constructor, so the text cursor and focus listener apply only after
        // a caller invokes it.
        setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
        addFocusListener(new DecimalFieldFocusListener(this));
    }

    private boolean isSpecialChar(char c) {
        switch (c) {
            case KeyEvent.VK_TAB:
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_BACK_SPACE:
            case KeyEvent.VK_DELETE:
            case KeyEvent.VK_ESCAPE:
            case KeyEvent.VK_PERIOD:
            case KeyEvent.VK_DECIMAL:
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_HOME:
            case KeyEvent.VK_END:
            case KeyEvent.VK_RIGHT:
                return true;

            default:
                return false;
        }
    }

    protected void processKeyEvent(KeyEvent e) {
        // Events with any modifier, such as Shift or Ctrl, are dropped silently without a beep,
        // including shortcuts like Ctrl+V.
        if (e.getModifiers() == 0) {
            char keyChar = e.getKeyChar();
            boolean typed = e.getID() == KeyEvent.KEY_TYPED;

            // Only digits and the listed characters pass, so a minus sign cannot be typed.
            if (Character.isDigit(keyChar) || (typed
                    ? keyChar == '.' || Character.isISOControl(keyChar)
                    : isSpecialChar((char) e.getKeyCode()))) {
                super.processKeyEvent(e);
            } else {
                Toolkit.getDefaultToolkit().beep();
                e.consume();
            }
        }
    }

    /**
     * Sets the value shown in the field
     * @param d the new double-precision floating point value to display
     */
    public void setValue(double d) {
        setText(format.format(d));
    }
}
