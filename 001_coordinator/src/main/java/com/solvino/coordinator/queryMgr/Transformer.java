package com.solvino.coordinator.queryMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.utilities.BasicCollection;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

//-------------------------- file --> Transformer.java ------------------------
public abstract class Transformer extends CoordinatedObject implements IAccessor {

    /**
     * Applies get to each element and flattens one level: a BasicCollection result adds its
     * elements, anything else, including null, is added as is.
     */
    public Sequence get(Sequence sequence) {
        Object[] entries = sequence.privateTable();
        Sequence result = new Sequence(sequence.size());
        int ix;
        // Bounded by size(), not by the length of the table.
        for (ix = 0; ix < sequence.size(); ix++) {
            Object entry = get(entries[ix]);
            if (entry instanceof BasicCollection) {
                result.addAll(((BasicCollection) entry).iterator());
            } else {
                result.add(entry);
            }
        }
        return result;
    }

    public abstract void translate(IQueryTranslator translator);

    public abstract Object get(Object object);

    /**
     * Lazy counterpart of get(Sequence): elements are transformed one at a time as next() is
     * called, flattened the same way.
     */
    public Iterator iterateOver(Iterator input) {
        return new TransformingIterator(input);
    }

    class TransformingIterator implements Iterator { // over transformed result of the input iterator.
        Iterator stream;
        Iterator substream;
        Object pending;
        boolean hasPending;

        public TransformingIterator(Iterator source) {
            stream = source;
        }

        /**
         * A pending substream keeps this true after the main stream is exhausted.
         */
        public boolean hasNext() {
            while (substream == null && !hasPending && stream.hasNext()) {
                Object result = Transformer.this.get(stream.next());
                if (result instanceof BasicCollection) {
                    Iterator it = ((BasicCollection) result).iterator();
                    if (it.hasNext()) {
                        substream = it;
                    }
                } else {
                    pending = result;
                    hasPending = true;
                }
            }
            return (substream != null) || hasPending;
        }

        public Object next() {
            hasNext();
            if (hasPending) {
                Object result = pending;
                pending = null;
                hasPending = false;
                return result;
            }
            if (substream != null) {
                Object result = substream.next();
                if (!substream.hasNext()) {
                    substream = null;   // subsequent calls will be directed to the main stream until the next nested collection is encountered
                }
                return result;
            }
            Object result = Transformer.this.get(stream.next());
            if (result instanceof BasicCollection) {
                substream = ((BasicCollection) result).iterator();
                return next();   // call again to get first object from the substream.  The substream will be non-null for the duration of that call.
            } else {
                return result;   // singleton objects are delivered after each incoming value is consumed.
            }                  // This makes the many-objects-return case consistent with the many-objects-incoming case
        }                     // from the above perspective.

        public void remove() {
            throw new CoordinatorRuntimeException("unsupported operation");
        }
    }
}
