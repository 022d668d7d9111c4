package com.solvino.coordinator.utilities;

/**
 * Unchecked, like its parent, so callers need not declare it.
 */
public class TimeoutException extends CoordinatorRuntimeException
{

    /**
     * Constructs a TimeoutException with a detailed message.
     * @param s the detail message
     */
    public TimeoutException(String s)
    {
        super(s);
    }

}
