/*
 * Supplies English text for resource lookup errors; in the two msgFormat entries, {0} is the
 * resource file and {1} the key.
 */
package com.welralin.util.lang;

import java.util.ListResourceBundle;

public class utilRB extends ListResourceBundle {

	static final Object[][] contents =
	{
		{"noBundle.msgFormat",		"MISSING RESOURCE FILE:  {0}"},
		{"noResourceKey.msgFormat",	"MISSING RESOURCE KEY:\n...Resource File: {0}\n...Resource Key:  {1}"},
		{"resourceError.msg",		"Resource Error"},
		{"unspecifiedResource",		"Not Specified"}
    };
	
    public Object[][] getContents() {
        return contents;
    }
}
