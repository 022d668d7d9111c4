/*
 * Builds processor objects through the shared hardware object factory and prints their state. The
 * factory method passes the looked-up class object to the factory, then stores the storage trace
 * switch in a static field. printState prints the parent's state first, then a dot and the
 * attribute named "index".
 */
package com.welralin.anyware.storage;

public class PhysicalProcessor
        extends com.welralin.anyware.core.PhysicalDevice {

    static transient com.solvino.coordinator.utilities.TraceSwitch storageTraceSwitch;

    public static PhysicalProcessor createPhysicalProcessor() {
        PhysicalProcessor processor = (PhysicalProcessor) com.welralin.anyware.middleware.ObjectFactory.createHardwareObject(physicalProcessorClass = classForName("com.welralin.anyware.storage.PhysicalProcessor"
            ));
        // The field is static, so each call to the factory method replaces the switch that every
        // processor instance shares.
        storageTraceSwitch = StorageBase.getTraceSwitch();
        return processor;
    }

    public boolean printState(
            com.solvino.coordinator.utilities.DisplayStream s) {
        super.printState(s);
        s.print(".");
        s.printAttribute("index", this);
        return true;
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked error, so the lookup can sit
     * inside a field assignment expression.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    static Class physicalProcessorClass;
} // End of com.welralin.anyware.storage.PhysicalProcessor
