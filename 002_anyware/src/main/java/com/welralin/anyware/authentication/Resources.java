/*
 * Builds the authentication TypedResourceBundle from bundleName and iconPath on the first
 * getBundle call and returns that same instance afterwards, so changes to either static after that
 * call have no effect.
 */
package com.welralin.anyware.authentication;

import com.welralin.util.TypedResourceBundle;

public class Resources {

    public static String fileVersion = "$Revision$";
    
    protected static TypedResourceBundle bundle;
    static String iconPath = "../../anyware/configurator/ui/icons/";
    static String bundleName = "com.welralin.anyware.authentication.ui.lang.DefaultRB";

    public static TypedResourceBundle getBundle() {
	if (bundle == null) {
	    bundle	= new TypedResourceBundle(bundleName, iconPath);
	}
	return(bundle);
    }

}
