package com.welralin.anyware.middleware;

/**
 * TransactedData is a class that identifies that the included
 * data is related to a particular transaction.  Therefore a view
 * can be sure about whether it can trust the data or not.
 */
public class TransactedData
{
    Object data;
    /**
     * When the status is nonzero, CoordinatorAttributeAdapter returns null data. Its codes come
     * from IAttributeAdapter, where not-supported is 2 and not-set is 3, unlike this class's own 1
     * and 2.
     */
    int statusCode;
    
    /** All ok. */
    public static final int NO_ERROR = 0;
    
    /** The property is not supported */
    public static final int ERR_PROPERTY_NOT_SUPPORTED = 1;
    
    /** The property has not yet been set */
    public static final int ERR_PROPERTY_PROPERTY_NOT_SET = 2;
    
    
    /** For use only by Transaction mechanisms */
    public TransactedData(Object theData, int theStatusCode)
    {
        data = theData;
        statusCode = theStatusCode;
    }
    
    /** Returns the data associated with this object */
    public Object getData()
    {
        return data;
    }
    
    /** Returns the status code of the read that produced the data */
    public int getStatusCode()
    {
        return statusCode;
    }
    
}
