package com.solvino.coordinator.utilities;

import com.solvino.coordinator.transporter.TransportOutputStream;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
   A sequential collection based on arrays that grow as needed to accomodate
   new elements.
   <p>
   The type of the element makes no difference to this type of collection -
   it stores references to objects only.
*/
public class Sequence extends BasicCollection implements Cloneable {
    /**
     * Inserts at index and shifts later elements right; index may equal count to append. Unlike
     * add(Object), a null element is stored here.
     */
    public synchronized void add(int index, Object element) {
	if (index > count || index < 0) {
	    throw new IndexOutOfBoundsException("Index: "+index+", Size: "+count);
	}
	growIfFull();
	// Runs after growIfFull so the slot at count exists for the shifted tail.
	System.arraycopy(table, index, table, index + 1, count - index);
	table[index] = element;
	count++;
    }

    /**
     * Null is never stored; it is ignored and reported as false.
     */
    public synchronized boolean add(Object element) {
	if (element == null) {
	    return false;
	}
	growIfFull();
	table[count++] = element;
	return true;
    }

    /**
     * Uses a linear equals scan, so the cost grows with the size; null is rejected.
     */
    public synchronized boolean addUnique(Object element) {
	if (element != null && !contains(element)) {
	    growIfFull();
	    table[count++] = element;
	    return true;
	}
	return false;
    }
  
    public Sequence() {
	this(defaultCapacity);
    }

    /**
     * initialCapacity must not be negative, or the array allocation throws
     * NegativeArraySizeException.
     */
    public Sequence(int initialCapacity) {
	table = new Object[initialCapacity];
	count = 0;
    }

    /**
     * Only the upper bound is checked here; a negative index fails on the array access itself.
     */
    public synchronized Object at(int index) {
	if (index >= count) {
	    throw new ArrayIndexOutOfBoundsException(index + " >= " + count);
	}
	return table[index];
    }  

    /**
       Clones just this sequence, not its elements.
       */
    public synchronized Object clone() {
	try {
	    Sequence s = (Sequence) super.clone();
	    // The clone gets its own array trimmed to count, so writes to one sequence never show in
	    // the other; the elements themselves are shared.
	    s.table = new Object[count];
	    s.count = count;
	    System.arraycopy(table, 0, s.table, 0, count);
	    return s;
	} catch (CloneNotSupportedException e) {
	    // Sequence implements Cloneable, so super.clone does not throw here.
	    return null;
	}
    }

    public synchronized boolean contains(Object object) {
	return indexOf(object, 0) >= 0;
    }
 
    public int replicationDepth;

    /**
     * A positive depth raises the stream's replication bound only while this sequence is encoded
     * and is then subtracted again; zero or negative leaves the bound as it is.
     */
    public void encodeState(TransportOutputStream out) {
	if (replicationDepth > 0) {
	    out.replicationBound += replicationDepth;
	    super.encodeState(out);
	    out.replicationBound -= replicationDepth;
	} else {
	    super.encodeState(out);
	}
    }

    public synchronized Object first() {
	return count == 0 ? null : table[0];
    }

    public int getReplicationDepth() {
	return replicationDepth;
    }

    /**
     * Capacity grows to 2n+1, e.g. 10 becomes 21, and 0 becomes 1, so a sequence created with zero
     * capacity can still grow.
     */
    protected void growIfFull() {
	int capacity = table.length;
	if (count == capacity) {
	    Object[] oldTable = table;
	    int newCapacity = (capacity * 2)+1;
	    table = new Object[newCapacity];
	    System.arraycopy(oldTable, 0, table, 0, count);
	}
    }

    /**
       Searches for an matches the elements of the sequence and returns the index
       of the first location where the element is found.
       @return the index of the element, or -1 if it does not appear in this sequence
       */
    public final synchronized int indexOf(Object elem) {
	return indexOf(elem, 0);
    }

    /**
       Searches for an matches the elements of the sequence and returns the index
       of the first location at or after <code>index</code> where the element is found.
       @return the index of the element, or -1 if it does not appear in this sequence
       */
    public final synchronized int indexOf(Object elem, int index) {
	// elem must not be null because equals is invoked on it.
	for(int i = index ; i < count ; i++) {
	    if (elem.equals(table[i])) {
		return i;
	    }
	}
	return -1;
    }

    /**
     * The iterator shares the current table and fixes count at creation; use stableIterator when
     * the sequence may change during iteration.
     */
    public Iterator iterator() {
	return new SequenceIterator(table, count);
    }

    /**
     * Writes at index and extends count to index + 1 when past the end; skipped slots stay null.
     * Setting count to capacity forces growIfFull to grow, e.g. capacity 10 and put(15) grow to 21
     * and leave count 16.
     */
    public synchronized void put(int index, Object element) {
	if (index >= count) {
	    while (index >= table.length) {
		count = table.length;
		growIfFull();
	    }
	    count = index + 1;
	}
	table[index] = element;
    }

    /**
       Removes an element from the sequence.
       Searches for the first instance of the object and removes it, if it exists.
       @return true if the sequence contained an object that was removed
       */
    public synchronized boolean remove(Object element) {
	if (element == null) {
	    return false;
	}
	int index = indexOf(element, 0);
	if (index >= 0) {
	    removeElementAt(index);
	    return true;
	}
	return false;
    }
    /**
       Removes the element at the specified position in this sequence.
       shifts any subsequent elements to the left (subtracts one from their indices).
       @throws  ArrayIndexOutOfBoundsException  if index was invalid.
       */
    public synchronized void removeElementAt(int index) {
	if (index >= count) {
	    throw new ArrayIndexOutOfBoundsException(index + " >= " + count);
	} else if (index < 0) {
	    throw new ArrayIndexOutOfBoundsException(index);
	}
	// j counts the elements after index, e.g. count 5 and index 1 give 3 to shift left.
	int j = count - index - 1;
	if (j > 0) {
	    System.arraycopy(table, index + 1, table, index, j);
	}
	count--;
	table[count] = null; /* to let gc do its work */
    }

    /**
     * Returns null when empty; the vacated slot is cleared.
     */
    public synchronized Object removeLast() {
	if (count  == 0) {
	    return null;
	}
	Object element = table[--count];
	table[count] = null;
	return element;
    }

    /**
       Sets the replicationDepth property that controls the depth of
       replication of a sequence into remote servers.

       By default, the replicationDepth is zero.  Positive values are added
       to the replication bound of the output stream while this sequence
       is encoded.
     */
    public void setReplicationDepth(int newReplicationDepth) {
	replicationDepth = newReplicationDepth;
    }

/**
   Returns an iterator whos state will not change, even is the elements
   of the sequence are modified while the iteration proceeds.
*/
public synchronized Iterator stableIterator() {
    try {
	// The copied array isolates the iterator from later writes and removals.
	return new SequenceIterator(table.clone(), count);
    } catch (Throwable e) {
      // rethrow lets any Throwable propagate unchanged without wrapping or declaring it.
      throw rethrow(e);
    }
}

public synchronized Sequence toSequence() {
  return this;
}
    /**
     * Walks the given array from index 0 for a fixed count; removal is not supported.
     */
    class SequenceIterator implements Iterator {
	SequenceIterator (Object[] tab, int c) {
	    table = tab;
	    count = c;
	    index = 0;
	}

	int index;
	int count;
	Object[] table;

	public boolean hasNext() {
	    return count > 0;
	}

	public Object next() {
	    if (count == 0) {
		throw new NoSuchElementException("SequenceIterator");
	    }
	    count--;
	    return table[index++];
	}

	public void remove() {
	    throw new CoordinatorRuntimeException("unsupported operation");
	}
    }
    /**
     * The cast to T is erased, so the original throwable is thrown as is; the return type only
     * lets callers write "throw rethrow(e)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T) throwable; // rely on vacuous cast
  }
}
