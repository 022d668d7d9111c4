package com.solvino.coordinator.uif;

import com.solvino.coordinator.DisplayPrintable;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * The ObjectPrintingFormat formats objects to the displayable
 * string if it is DisplayPrintable. If it is not display printable
 * the objects toString() method is used.
 */
public class ObjectPrintingFormat extends Format {

    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
        // A null obj appends nothing and returns the buffer unchanged. pos is never updated.
        if (obj!= null) {
            if (obj instanceof DisplayPrintable) {
                toAppendTo.append(((DisplayPrintable)obj).getDisplayString());
            } else {
                toAppendTo.append(obj.toString());
            }
        }
        return toAppendTo;
    }

    /**
     * Parsing is unsupported. This always returns null and leaves pos unchanged.
     */
    public Object parseObject(String source, ParsePosition pos) { return null; }
}
