package com.welralin.util;

import java.util.Hashtable;

public class ResourcePool {

  static Hashtable pool = new Hashtable();

  /**
   * Return the resourceBundle for the given filename
   * 
   * @param resourceFile resourcebundle filename
   * 
   * @return resourcebundle for the given filename
   */
  public static RBundle getBundle( String resourceFile ) {
    RBundle bundle;

    // A bundle that failed to open is cached too, because RBundle keeps a null bundle instead of
    // throwing. removeResourceFromPool lets the next call retry.
    if ( pool.containsKey(resourceFile) ) {
        bundle = (RBundle)pool.get( resourceFile );
    } else  {
        bundle = new RBundle( resourceFile ) ;
        pool.put( resourceFile, bundle );
    }

    return bundle;
  }
  
  /**
   * Removes resourcebundle for the given filename
   * 
   * @param resourceFile resourcebundle filename
   */
  public static void removeResourceFromPool( String resourceFile ) {
    pool.remove( resourceFile );
  }
  
}
