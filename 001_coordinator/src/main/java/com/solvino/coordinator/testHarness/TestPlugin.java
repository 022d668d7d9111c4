package com.solvino.coordinator.testHarness;

import com.solvino.coordinator.systemMgr.Plugin;

/**
 * Base class for test plugins.
 */
public abstract class TestPlugin extends Plugin {
    public void initializeType() {
        Pragma_neverForward();
        type.name = getClassDescriptor().getName();
        type.setRevision("#major#", "#minor#", "#dash#", "#build#");
        String className = getBaseClass().getName();
        // Keeps the package part of the name, e.g.
        // "com.solvino.coordinator.testHarness.TaskTests" gives
        // "com.solvino.coordinator.testHarness".
        type.addPackage(className.substring(0, className.lastIndexOf('.')));
    }
}
