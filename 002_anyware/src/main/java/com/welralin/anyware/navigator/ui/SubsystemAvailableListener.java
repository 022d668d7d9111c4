package com.welralin.anyware.navigator.ui;

/**
 * An observer interface to provide subsystem available callbacks
 *
 */
public interface SubsystemAvailableListener {
    /**
     * Called, with no arguments, when the subsystem becomes available.
     */
    void subsystemAvailable();
}
