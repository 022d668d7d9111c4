package com.welralin.anyware.dptpm.enjin;

/**
 * Status paired with an array tag. Unlike the other info classes, it is neither Serializable nor
 * Cloneable.
 */
public class EnjinArrayStatus {
    public int status;
    public int arrayTag; // the tag of the array on the controller

    public EnjinArrayStatus(){
        super();
        status = 0;
        arrayTag = 0;
    }
}
