/*
 * Declares a DateFormat subclass that carries a public integer attribute, read through
 * getAttribute, and a static revision string; it supplies DateFormat's two abstract methods,
 * format and parse.
 */
package com.welralin.anyware.logserver.ui;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Date;

public class DateFormatWelralin extends DateFormat {
    public int attribute;
    private transient int attribute2;

    static public String fileVersion = "$Revision$";

    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosit) {
    	return null;
    }

    public int getAttribute() {
    	if( attribute == 0 ) {
    		attribute = 0;
    	}
    	return (attribute);
    }

    public Date parse(String text, ParsePosition pos) {
    	return null;
    }

} // DateFormatWelralin
