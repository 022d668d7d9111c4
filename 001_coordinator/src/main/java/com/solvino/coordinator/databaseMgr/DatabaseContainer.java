package com.solvino.coordinator.databaseMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.utilities.AbstractCollection;
import com.solvino.coordinator.utilities.IdentitySet;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public class DatabaseContainer extends AbstractCollection {
// The interface to a class of coordinated objects stored through a DatabaseConnection. When caching is enabled,
// the container keeps the objects it has read.

public ClassDescriptor classDescriptor;
// The ClassDescriptor which serves to describe the restricted class for this Container.

protected DatabaseConnection connection;
// A pointer to the Connection which created this Container.

public DatabaseOutputStream output;
public DatabaseInputStream input;
// A DatabaseStream which may be used to retrieve and save instances represented by the destination.

public DatabaseTable dbTable;
// The DatabaseTable which implements the store for instances represented by this container.

protected DatabaseColumn[] columns;
// A Array of DatabaseColumns defining the columns from the associated DatabaseTable covered by this class'
// inst vars.

private transient IdentitySet contents;
// A cache of the previously read instances. Null when caching is disabled.

public DatabaseContainer superContainer;
// The DatabaseContainer responsible for the superclass instances.

private HashMap indexedContainers;

public DatabaseContainer() {
    super();
}

/**
 * Needs a connected DatabaseConnection, because containers and database.mapping are used. The
 * container registers itself before asking for its superclass container, so a later
 * getContainerFor returns this instance. Each level does the same until the container for
 * CoordinatedObject, which has no superContainer.
 */
public DatabaseContainer(DatabaseConnection dbc, ClassDescriptor c) {
    // Initialize me as a representation of the specified class.

    connection = dbc;
    classDescriptor = c;
    indexedContainers = new HashMap(2);

    // Retrieve the DatabaseTable that implements this class.

    dbTable = connection.database.mapping.tableFor(c);
    // this is passed before construction is finished. A null result means inserts and updates go
    // to superContainer.
    output = connection.getOutputStream(this);
    Hashtable containers = connection.containers;
    containers.put(classDescriptor, this);

    // Put me into the Connection

    containers.put(classDescriptor.describedClass, this);

    // Unless this is the root class, also register under the coordinated class and link the superclass container.

    if (classDescriptor.describedClass != CoordinatedObject.class) {

        // I am not top-most class, so build super containers

        try {

            // This resolves to my coordinated supertype
            containers.put(c.getCoordinatedClass(), this);
        } catch (ClassNotFoundException E) {
            // No coordinated class; stay registered under the descriptor and described class only.
        }
        superContainer = connection.getContainerFor(classDescriptor.superclass);
    }
}

public synchronized boolean add(Object subject) {
    // Canonical mutator required to satisfy AbstractCollection contract. Not yet implemented.

    notYetImplemented();
    return false;
}

/**
 * Every caching ancestor also records the instance, so a superclass container's cache includes
 * subclass instances.
 */
private void addToContents(CoordinatedObject subject) {
    // Add the passed object to our contents, then repeat that if we have a superContainer.

    if (contents != null) {
        contents.add(subject);
    }

    if (superContainer != null) {
        superContainer.addToContents(subject);
    }
}

public synchronized void clear() {
    // Canonical mutator required to satisfy AbstractCollection contract. Not yet implemented.

    notYetImplemented();
}

/**
 * Decided by the object's storage alone; its class is not checked.
 */
public boolean contains(Object subject) {
    // An object is contained if it is a CoordinatedObject stored through this container's connection.

    if (subject instanceof CoordinatedObject) {
        return ((CoordinatedObject) subject).storage == connection;
    }
    return false;
}

/**
 * contents is shared by reference, so both containers then use one cache. superContainer and
 * indexedContainers are not copied.
 */
public void copyFrom(DatabaseContainer source) {
        classDescriptor = source.classDescriptor;
        connection = source.connection;
        output = source.output;
        input = source.input;
        dbTable = source.dbTable;
        columns = source.columns;
        contents = source.contents;
}

/**
 * Walks the whole superclass chain, so each level with an output stream records its own delete and
 * each cache drops the object.
 */
public synchronized void deleteRecord(CoordinatedObject subject) {
    // Add a delete event to the StatementBatch of the connection..

    if (output != null) {
        output.deleteRecord(subject);
    }

    if (contents != null) {
        contents.remove(subject);
    }

    if (superContainer != null) {
        superContainer.deleteRecord(subject);
    }
}

public DatabaseColumn[] getColumns() {
    // Returns an Array of DatabaseColumns defining the columns from the associated DatabaseTable covered by this class' inst vars.
    // The array is looked up on first use and then kept.

    if (columns == null) {
        columns = dbTable.getColumnsFor(classDescriptor);
    }

    return columns;
}

public DatabaseConnection getConnection() {
    // Returns the DatabaseConnection associated with this container.

    return connection;
}

public Class getElementClass() {
    // Returns the java.lang.Class of the elements in this container. This class is always a superclass of the
    // actual classes of the objects within it, and some Collections may contain a mixture of types.

    return classDescriptor.describedClass;

}

public synchronized IndexedDatabaseContainer getIndexed(FieldDescriptor f) {

    // First see if we already have this IndexedDatabaseContainer.

    IndexedDatabaseContainer c = (IndexedDatabaseContainer) indexedContainers.get(f);

    if(c == null) {

        // Not found, so create it.
        c = new IndexedDatabaseContainer(this, f);
        indexedContainers.put(f, c);
    }
    return c;
}

public IndexedDatabaseContainer getIndexed(String field) {
        // Return the IndexedDatabaseContainer of elements for the supplied field.

        return getIndexed(classDescriptor.getField(field));
    }

public DatabaseInputStream getInputStream() {
    // Returns a DatabaseInputStream connected to this container. This is a specialized class associated with the
    // connection for which we are an agent.

    if (input == null) {
        input = connection.getInputStream(this);
    }

    return input;
}

/**
 * Only the first container up the chain that has an output stream writes the record. The caches at
 * every level, below and above it, receive the object.
 */
public synchronized void insertRecord(CoordinatedObject subject) {
    // Add a write event to the StatementBatch of the connection.

    if (output != null) {
        output.insertRecord(subject);
        addToContents(subject);
    } else if (superContainer != null) {

        if (contents != null) {
            contents.add(subject);
        }

        superContainer.insertRecord(subject);
    }
}

public boolean isCaching() {
    // Returns true if this container is caching its results.

    return contents != null;
}

public synchronized Iterator iterator() {
    // If we have contents, iterate over that collection (which may not contain all possible instances).
    // Otherwise, ask the database.

    if (contents != null) {
        return contents.stableIterator();
    }

    return connection.iterator(classDescriptor.describedClass);
}

/**
 * The cached path uses the filter as given. Otherwise a scope outside this class, such as a
 * superclass, is narrowed with a filter for the described class, while a subclass scope is used
 * unchanged.
 */
public Iterator iterator(Filter filterSpec) {
    // Return an iterator across the elements in the Collection that satisfy the criteria specified by the Filter. If the
    // Filter's scope class is not within the class covered by this container, the filter is narrowed to our class.

    if (contents != null) {
        return filterSpec.iterateOver(contents.stableIterator());
    }

    if (!classDescriptor.describedClass.isAssignableFrom(filterSpec.getScopeClass())) {
        filterSpec = filterSpec.and(new Filter(classDescriptor.describedClass));
    }

    return connection.iterator(filterSpec);
}

public synchronized boolean remove(Object anObject) {
    // Remove an element from the Container. Not yet implemented.

    notYetImplemented();
    return false;
}

/**
 * Enabling when a cache exists keeps it. Enabling otherwise loads every instance of the described
 * class from the connection. Disabling drops the cache, so a later enable reads the database
 * again.
 */
public synchronized void setCaching(boolean newMode) {
    // Enable or disable caching for this collection. Disabling requires nil'ing out the table, enabling requires populating
    // it with the current complete contents.

    if (newMode) {
        if (contents == null) {
            Iterator i = connection.iterator(classDescriptor.describedClass);
            contents = new IdentitySet();
            contents.addAll(i);
        }
    } else {
        contents = null;
    }
}

/**
 * Without a cache, this counts through the input stream, which is created on first use.
 */
public synchronized int size() {
    // Returns the number of elements in the Collection, from the cache if caching, otherwise by querying the database.

    if (contents == null) {
        return getInputStream().getCount();
    } else {
        return contents.size();
    }
}

public synchronized String toString() {
    return new StringBuffer("DatabaseContainer(").append(classDescriptor.getName()).append(")").toString();
}

/**
 * The cache is left as it is. When this class has no output stream, the first ancestor that has
 * one handles the update.
 */
public synchronized void updateRecord(CoordinatedObject subject) {
    // Add a write event to the StatementBatch of the connection.

    if (output != null) {
        output.insertRecord(subject);
    } else if (superContainer != null) {
        superContainer.updateRecord(subject);
    }
}
}
