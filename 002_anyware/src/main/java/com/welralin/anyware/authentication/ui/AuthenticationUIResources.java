/*
 * Fetches the authentication UI DefaultRB bundle from ResourcePool on every call, with no caching
 * in this class.
 */
package com.welralin.anyware.authentication.ui;

import com.welralin.util.RBundle;
import com.welralin.util.ResourcePool;

public class AuthenticationUIResources {
    public static RBundle getBundle() {
	return(ResourcePool.getBundle("com.welralin.anyware.authentication.ui.lang.DefaultRB"));
    }
}
