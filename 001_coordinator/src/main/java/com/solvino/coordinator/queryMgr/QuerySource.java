/*
 * Gives sources that only supply iterators their select and class-scoped iterator methods: the
 * overloads wrap a class, or nothing, in a new Filter, and select(Filter) runs that filter over
 * iterator(), collecting into a Sequence that carries the filter's replication depth.
 */
package com.solvino.coordinator.queryMgr;

import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

public abstract class QuerySource implements IQuerySource {

    public abstract Iterator iterator();

    public abstract Iterator iterator(Filter inFilter);

    public Iterator iterator(Class scopeClass) {
        return this.iterator(new Filter(scopeClass));
    }

    public Sequence select() {
        return this.select(new Filter());
    }

    public Sequence select(Filter inFilter) {

        Sequence results = new Sequence(30);
        results.addAll(inFilter.iterateOver(this.iterator()));
        results.setReplicationDepth(inFilter.getReplicationDepth());
        return results;
    }

    public Sequence select(Class scopeClass) {
        return this.select(new Filter(scopeClass));
    }
};
