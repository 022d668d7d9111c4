package com.welralin.anyware.middleware.coordinator;

import com.solvino.coordinator.CoordinatedObject;

/**
 * CoordinatedObjectFactory
 * Provides helper methods to create coordinated objects.
 *
 */
public class CoordinatedObjectFactory
{
    /**
     * Creates a "transient Shadow" object.
     * Such an object is automatically aggregated to the CoordinatorTransaction if they are created while it is active.
     * This should only be use when creating NEW objects!
     * Does the exact same thing as calling createObject.  This is provided for clients where hardware is specific.
     *
     * @param   newClass the type coordinatedObject to create.
     */
    public static CoordinatedObject createHardwareObject(Class newClass)
    {
        // Delegates to createTransientObject, so a change there also changes how hardware objects
        // are created.
        return createTransientObject(newClass);
    }

    /**
     * Creates a "transient Shadow" object.
     * Such an object is automatically aggregated to the CoordinatorTransaction if they are created while it is active.
     * This should only be use when creating NEW objects!
     *
     * @param   newClass the type coordinatedObject to create.
     */
    public static CoordinatedObject createObject(Class newClass)
    {
        // Makes the same call as createTransientObject. The two do not share code, so edit both to
        // keep them identical.
        return CoordinatedObject.newInstance(newClass);
    }

    /**
     * Creates a "transient Shadow" object.
     * Such an object is automatically aggregated to the CoordinatorTransaction if they are created while it is active.
     * This should only be use when creating NEW objects!
     * Does the exact same thing as calling createObject.  This is provided for clients where hardware is specific.
     *
     * @param   newClass the type coordinatedObject to create.
     */
    public static CoordinatedObject createTransientObject(Class newClass)
    {
        // Also reached through createHardwareObject.
        return CoordinatedObject.newInstance(newClass);
    }
}
