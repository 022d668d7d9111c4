/*
 * Chains an optional filter, transformer and sorter into one pipeline: iterateOver filters first,
 * using the inherited Filter behaviour when no filter is set, then maps through the transformer,
 * then sorts. Setters return this so calls can chain, and the string overloads wrap an attribute
 * name in SorterByAttribute or AttributeAccessor.
 */
package com.solvino.coordinator.queryMgr;

import java.util.Iterator;

public class Query extends Filter {
    public Filter filter;
    public Transformer transformer;
    public AbstractSorter sorter;

    public Query() {}

    public Query(Class scopeClass) {
        super(scopeClass);
    }

    public boolean accepts(Object being) {
        return (this.filter == null) ? super.accepts(being) : this.filter.accepts(being);
    }

    /**
     * Returns the query itself when no filter is set, so callers get a Filter object either way.
     */
    public Filter getEffectiveFilter() {
        return (this.filter == null) ? this : this.filter;
    }

    public Filter getFilter() {
        return this.filter;
    }

    public AbstractSorter getSorter() {
        return this.sorter;
    }

    public Transformer getTransformer() {
        return this.transformer;
    }

    public Iterator iterateOver(Iterator itemsIter) {
        Iterator workItems = (this.filter == null) ? super.iterateOver(itemsIter)
                : this.filter.iterateOver(itemsIter);

        if (this.transformer != null) {
            workItems = this.transformer.iterateOver(workItems);
        }

        // Sorting runs last, on transformed items, so a sorter sees the transformer's output
        // rather than the original objects.
        if (this.sorter != null) {
            workItems = this.sorter.sort(workItems);
        }

        return workItems;
    }

    public Query orderBy(AbstractSorter theSorter) {
        this.sorter = theSorter;
        return this;
    }

    public Query orderBy(String attribute) {
        this.orderBy(new SorterByAttribute(attribute));
        return this;
    }

    public Query selectFrom(String attribute) {
        this.setTransformer(new AttributeAccessor(attribute));
        return this;
    }

    public Query setFilter(Filter inFilter) {

        this.filter = inFilter;
        return this;
    }

    public Query setTransformer(Transformer inTransformer) {

        this.transformer = inTransformer;
        return this;
    }
};
