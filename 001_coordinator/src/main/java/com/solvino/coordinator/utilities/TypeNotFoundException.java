package com.solvino.coordinator.utilities;

/**
 * Thrown when a type is not found in the local address space
 *
 */

public class TypeNotFoundException extends CoordinatorRuntimeException
{

    /**
     * Constructs a TypeNotFoundException with a detailed message.
     * @param s the detail message (the name of the missing type)
     */
    public TypeNotFoundException(String s)
    {
        // The message is passed on unchanged; per the doc it names the missing type.
        super(s);
    }

}
