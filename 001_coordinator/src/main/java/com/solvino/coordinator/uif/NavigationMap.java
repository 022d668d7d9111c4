/*
 * Finds related objects for a given object through an AttributeQuerier registered for its class or
 * for the nearest registered superclass, and returns an empty iterator when there is none.
 */
package com.solvino.coordinator.uif;

import com.solvino.coordinator.queryMgr.AttributeQuerier;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Hashtable;
import java.util.Iterator;

public class NavigationMap {

    public transient Hashtable map = new Hashtable();

    public Iterator elementsFor(Object object) {
        ClassDescriptor classDescriptor = ClassDescriptor.forObject(object);
        AttributeQuerier querier = null;
        // Walks up the superclass chain, so a querier registered for a base class serves its
        // subclasses unless one is registered closer.
        while(classDescriptor != null){
           querier = (AttributeQuerier) (map.get(classDescriptor));
           if(querier != null) break;
           classDescriptor = classDescriptor.getSuperclass();
        } 
        if (querier == null) {
            return (new Sequence()).iterator();
        } else {
            return querier.elementsFor(object);
       }
    }

    public void registerQuerier(Class refererClass, String refererField, Filter filter) {
        // Registering the same class again replaces its earlier querier.
        map.put(ClassDescriptor.forClass(refererClass),
            new AttributeQuerier(refererClass, refererField, filter ));           
    }
}
