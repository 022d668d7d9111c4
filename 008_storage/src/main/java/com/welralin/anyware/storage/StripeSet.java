package com.welralin.anyware.storage;

import com.welralin.anyware.core.AnyWareLogicalElement;
import com.welralin.anyware.middleware.ObjectFactory;

/**
 * This class represents any collection of blocks that are arranged as stripes across containers of
 * type StorageSpace object.
 * 
 * <B>Discussion:</B>
 * <p>
 * The StripeSet class is a collection of stripes with each stripe of size chunkSize bytes.
 * </p>
 *
 */
public class StripeSet extends AnyWareLogicalElement {

    /**
     * This StripeSet's container. 
     */
    public Container container;

    /**
     * This attribute contains the chunk size, in bytes, of the StripeSet
     * instance to which it applies.
     */
    public long stripeSize;

    /**
     * This method provides a mean to create the object StripeSet 
     * @return the created StripeSet
     */
    public static StripeSet createStripeSet() {
	// Neither container nor stripeSize is set here, so callers set both after creation.
	StripeSet strSet = (StripeSet) ObjectFactory.createHardwareObject(StripeSet.class);
	return strSet;
    }
    
    /**
     * This method deletes the StripeSet object, and references to container 
     * in this StripeSet object is set to null.
     */
    public void delete() {
        	// The container reference is dropped before the base class deletes the object, so the
        	// deleted StripeSet no longer points at its container.
        	setContainer(null);
        	super.delete();
    }

    /**
     * This method gets the strip size of the storage space 
     * @return long stripeSize
     */
    public long getStripeSize() {
	return stripeSize;
    }

    /**
     * Sets the container of this StripeSet.
     * @param aContainer the container
     */
    public void setContainer(Container aContainer) {
        container = aContainer;
    }


    /**
     * Following method sets the stripsize of StripeSet object 
     * @param chunkSize 
     */
    public void setStripeSize(long chunkSize) {
	// Stored as given, in bytes; zero and negative values are not rejected.
	this.stripeSize = chunkSize;
    }

}
