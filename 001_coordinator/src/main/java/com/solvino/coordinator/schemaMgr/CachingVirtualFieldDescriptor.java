/*
 * Remembers the value each receiver object resolves to in a per-instance Hashtable and consults
 * the inherited get only on a miss; set writes through to the superclass first and then updates
 * the cache.
 */
package com.solvino.coordinator.schemaMgr;

import java.util.Hashtable;

public class CachingVirtualFieldDescriptor extends VirtualFieldDescriptor
{
/**
 * Transient, so the cache is never serialized; it is created on first use when absent.
 */
private transient Hashtable cache;
  
  public CachingVirtualFieldDescriptor()
  {
  }
  
  public CachingVirtualFieldDescriptor(Class aClass, String name)
  {
    super(aClass, name);
    cache = new Hashtable(7);
  }
  
  public Object get(Object anObject)
  {
    if (cache == null)
    {
      cache = new Hashtable(7);
    }
    // Hashtable rejects null keys, so anObject must not be null here or in set.
    Object result = cache.get(anObject);
    
    // Null results are never cached, so a receiver whose value is null goes through super.get
    // again on every call.
    if (result == null)
    {
      result = super.get(anObject);
      
      if (result != null)
      {
        cache.put(anObject, result);
      }
    }
    
    return result;
  }
  
  public void set(Object anObject, Object aCurrentValue)
  {
    super.set(anObject, aCurrentValue);
    if (cache == null)
    {
      cache = new Hashtable(7);
    }
    if (aCurrentValue == null)
    {
      cache.remove(anObject);
    }
    else
    {
      cache.put(anObject, aCurrentValue);
    }
  }

}
