package com.solvino.coordinator.databaseMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.queryMgr.AttributeAccessor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;

import java.util.Iterator;

/**
 * an IndexedDatabaseContainer is DatabaseContainer which indexes the contents of 
 * another DatabaseContainer on the value of a specified field
 */
public class IndexedDatabaseContainer extends DatabaseContainer {
    protected DatabaseContainer base;
    public FieldDescriptor fieldDescriptor;
    public AttributeAccessor accessor;

    /**
     * Takes on the base container's settings and keeps the base; lookups go through the accessor
     * of the indexed field.
     */
    public IndexedDatabaseContainer(DatabaseContainer base, FieldDescriptor fd) {
        copyFrom(base);
        this.base = base;
        fieldDescriptor = fd;
        accessor = fieldDescriptor.getAccessor();
    }

    /**
     * @return CoordinatedObject in this IndexedDatabaseContainer whose indexed 
     * field has the value key, or null if none exists
     */
    public CoordinatedObject get(Object key) {
        // A null key never matches and returns null without scanning.
        if (key == null) return null;
        // Linear scan over the whole container; if several objects share the key, the first one
        // iterated is returned.
        Iterator i = iterator();
        for (CoordinatedObject obj; i.hasNext(); ) {
            obj = (CoordinatedObject) i.next();
            if (key.equals(accessor.get(obj))) return obj;
        }
        return null;
    }

    /**
     * @return the database input stream used to restore objects from
     * this IndexedDatabaseContainer
     */
    public DatabaseInputStream getInputStream() {
        if (input == null) {
            input = connection.getInputStream(this);
        }
        return input;
    }

    /**
     * @return the CoordinatedObject in this IndexedDatabaseContainer whose indexed 
     * field has the value key, creating and registering one if such does not already 
     * exist, or null if key is null
     */
    public CoordinatedObject getOrCreate(Object key) {
        if (key == null) return null;
        CoordinatedObject obj = get(key);
        if (obj == null) {
            obj = CoordinatedObject.newInstance(classDescriptor);
            // The key is set before registering, so the object carries its indexed value when it
            // is registered and a later get finds it.
            accessor.set(obj, key);
            connection.masterNode.locallyRegister(obj);
        }
        return (obj);
    }
}
