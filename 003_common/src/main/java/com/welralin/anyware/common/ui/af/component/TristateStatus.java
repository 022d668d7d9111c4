package com.welralin.anyware.common.ui.af.component;

/**
 * This class is used to represent states for anything that is enabled/disabled/not supported.
 * This can be a property of an attribute, an action, or whatever the developer thinks
 * can be one of these three states.
 */
public class TristateStatus {
    /**
     * A value that can be equated to a value constant indicating that something
     * is supported but not currently enabled.
     */
    public static TristateStatus DISABLED = new TristateStatus();

    /**
     * A value that can be equated to a value constant indicating that something
     * is supported and enabled.
     */
    public static TristateStatus ENABLED = new TristateStatus();

    /**
     * A value that can be equated to a value indicating that something
     * is not supported.   
     */
    public static TristateStatus UNAVAILABLE = new TristateStatus();
}
