/*
 * Registers with the schema's class descriptor a "contents" association from a package to
 * PhysicalElement objects, with inverse name "containingPackage", when the class initializes, and
 * creates the contents set lazily.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.utilities.IdentitySet;

public class PhysicalPackage extends PhysicalElement {
    public IdentitySet contents;
    static Class physicalPackageClass;
    static Class physicalElementClass;

    static {
        // Both Class fields are still null here, so each ternary loads its class by name and
        // caches it.
        ClassDescriptor classDescriptor = ClassDescriptor.forClass(physicalPackageClass != null ? physicalPackageClass
                : (physicalPackageClass = loadClass("com.solvino.coordinator.systemMgr.PhysicalPackage")));
        classDescriptor.declareAssociation("contents",
                physicalElementClass != null ? physicalElementClass
                        : (physicalElementClass = loadClass("com.solvino.coordinator.systemMgr.PhysicalElement")),
                "containingPackage");
    }

    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classNotFoundException) {
            // Static initialization cannot throw checked exceptions, so a missing class becomes an
            // Error.
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }

    /**
     * The method is synchronized so that concurrent first calls share one set.
     */
    public synchronized IdentitySet getContents() {
        if (contents == null) {
            contents = new IdentitySet();
        }
        return contents;
    }
}
