package com.welralin.anyware.storage;

import com.welralin.util.RBundle;
import com.welralin.util.ResourcePool;

/**
 * Gives access to the resource bundle of the storage subdomain.
 */

public class StorageResources
{
    /**
     * Returns the storage resource bundle from the resource pool.
     */

    public static RBundle getBundle()
    {
        // Same bundle name as StorageSpace.RESOURCE_FILE.
        return ResourcePool.getBundle( "com.welralin.anyware.storage.lang.DefaultRB" );
    }
}
