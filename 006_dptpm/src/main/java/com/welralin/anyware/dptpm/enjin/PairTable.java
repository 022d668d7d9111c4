package com.welralin.anyware.dptpm.enjin;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Maps each key to a HashSet of values, so a key-value pair is never stored twice. add creates a
 * set only together with its first value, and remove(k, v) drops a key once its set empties, so no
 * stored set is empty.
 */
public class PairTable implements Serializable, Cloneable {

    private HashMap h = new HashMap(17);

    public void add(Object k, Object v) {
	HashSet set = (HashSet) h.get(k);
	if (set != null) {
	    set.add(v);
	    return;
	}
	set = new HashSet(7);
	set.add(v);
	h.put(k, set);
    }

    /**
     * Returns a table of the pairs in this table that are not in the given table.
     * Pairs found in both are removed from the given table.
     */
    public PairTable difference(PairTable current) {
	PairTable additionsTable = new PairTable();
	Object key;
	Object item;
	HashSet values;
	for (Iterator itr = h.keySet().iterator(); itr.hasNext();) {
	    key = itr.next();
	    values = ((HashSet) h.get(key));
	    if (values != null) {
		for (Iterator itw = values.iterator(); itw.hasNext();) {
		    item = itw.next();
		    // current must not be this table. Removing from it here would change the sets being
		    // iterated.
		    if (!current.exists(key, item)) {
			additionsTable.add(key, item);
		    } else {
			// current ends up holding only pairs absent from this table. Example: this {a:[1,2]}
			// and current {a:[2,3]} return {a:[1]} and leave current as {a:[3]}.
			current.remove(key, item);
		    }
		}
	    }
	}
	return additionsTable;
    }

    public boolean exists(Object k, Object v) {
	HashSet set = (HashSet) h.get(k);
	if (set == null)
	    return false;
	return set.contains(v);
    }

    // Note: this method stinks performance-wise.  It really has to walk
    // the whole table looking for the value.
    // Use sparingly.
    public Iterator getKeyIterator(Object v) {
	return getKeySet(v).iterator();
    }

    public HashSet getKeySet(Object v) {
	// Works on a copy of the keys, so pruning with it.remove() leaves the map unchanged.
	HashSet set = new HashSet(h.keySet());
	HashSet vSet;
	for (Iterator it = set.iterator(); it.hasNext();) {
	    Object key = it.next();
	    vSet = (HashSet) h.get(key);
	    if (vSet == null || !vSet.contains(v)) {
		it.remove();
	    }
	}
	return set;
    }

    public Iterator getValueIterator(Object k) {
	HashSet set = (HashSet) h.get(k);
	// Returns null, not an empty iterator, for an unknown key.
	if (set == null)
	    return null;
	return set.iterator();
    }

    public HashSet getValueSet(Object k) {
	// Returns the stored set itself, so changes through it alter the table. Returns null for an
	// unknown key.
	return (HashSet) h.get(k);
    }


    public void remove(Object k) {
	h.remove(k);
    }

    public void remove(Object k, Object v) {
	HashSet set = (HashSet) h.get(k);
	if (set != null)
	    set.remove(v);
	if (set == null || set.isEmpty())
	    h.remove(k);
    }

    public void removeAll() {
	h.clear();
    }
    
    // TODO: removeAll(Object)-- has similar performance problems to getKeyIterator.

    public void removeAll(Object v) {
	// getKeySet returns a copy, so removing pairs during this loop does not disturb the iteration.
	for (Iterator it = getKeyIterator(v); it.hasNext();) {
	    remove(it.next(), v);
	}
    }
}
