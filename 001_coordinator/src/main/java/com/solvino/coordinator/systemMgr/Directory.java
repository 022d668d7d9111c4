/*
 * Finds the named objects held in this collection by type and by a regular-expression name
 * pattern. allAt checks that the type is NamedObject or a subclass, walks this collection's
 * iterator for that type, and puts each object whose name the filter accepts into a new Sequence.
 * The at methods keep only the first match, or null.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.queryMgr.RegularExpressionFilter;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.DynamicCollection;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

public abstract class Directory extends DynamicCollection {
/**
 * Resolved on first use through loadClass, then reused by every later call.
 */
static Class namedObjectClass;
public int getReplicationPolicy ()
{
    return 1;
}

public Sequence allAt (Class typeName, String namePattern)
{
    return allAt(typeName,namePattern,0);
}

public Sequence allAt (Class typeName, String namePattern, int replicationDepth)
{
    // Rejects a type outside the NamedObject hierarchy before any iteration.
    if (!(namedObjectClass != null ? namedObjectClass : (namedObjectClass = loadClass("com.solvino.coordinator.NamedObject"))).isAssignableFrom(typeName))
        throw new CoordinatorRuntimeException(typeName+ "doesn't extend NamedObject");
    RegularExpressionFilter namePatternFilter;
    Sequence sq;
    Object o;
    NamedObject e;
    namePatternFilter = new RegularExpressionFilter(namePattern);
    sq = new Sequence();
    sq.setReplicationDepth(replicationDepth);
    Iterator iter = iterator(typeName);
    for (; iter.hasNext(); )
    {
    o = iter.next();
        e = (NamedObject)o;
        if (namePatternFilter.accepts (e.getName()))
            sq.add(e);
    }
    return sq;
}

public Sequence allAt (String namePattern)
{
    return allAt((namedObjectClass != null ? namedObjectClass : (namedObjectClass = loadClass("com.solvino.coordinator.NamedObject"))),namePattern,0);
}

public NamedObject at (Class typeName, String name)
{
    Sequence sq;
    sq = allAt(typeName,name,0);
    // With several matches, whichever the iterator yielded first wins.
    return sq.isEmpty() ? null : (NamedObject)sq.first();
}

public NamedObject at (String name)
{
    return at((namedObjectClass != null ? namedObjectClass : (namedObjectClass = loadClass("com.solvino.coordinator.NamedObject"))),name);
}

static Class loadClass(String cName)
{
    try {
        return Class.forName(cName);
    } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage());}
}

}
