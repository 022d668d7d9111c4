package com.solvino.coordinator.tif.tif0;

import com.solvino.coordinator.utilities.CoordinatorException;

/**
 * Parser exception.
 * 
 */
class ParserException extends CoordinatorException 
{
    /** Detailed information is already added to the exception message. */
     private boolean isDetailed;


    /** Constructor. */
    ParserException(String message)
    {
        super(message);

        setDetailed(false);
    }

    /** Constructor. */
    ParserException(Throwable exception)
    {
        super(exception);

        setDetailed(false);
    }
    
    
    /** 
     * Returns value of the <code>detailed information is already added to the 
     * exception message</code> flag. 
     */
    boolean isDetailed()
    {
        return this.isDetailed;
    }
    
    /** 
     * Sets the value of the <code>detailed information is already added to the 
     * exception message</code> flag. 
     */
    void setDetailed(boolean isDetailed)
    {
        this.isDetailed = isDetailed;
    }
}
