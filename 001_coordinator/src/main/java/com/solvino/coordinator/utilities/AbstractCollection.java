package com.solvino.coordinator.utilities;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.queryMgr.Filter;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

/**
 * An AbstractCollection is a generalized hierarchy of classes used to
 * represent a collection of objects. 
 * 
 */
public abstract class AbstractCollection extends BasicObject implements ICollection, Cloneable {

	/**
	 * Character budget for print(), counted from the stream's position when print() starts, not
	 * from the start of the buffer.
	 */
	public static int maxPrintSize = 80;
public AbstractCollection() {
	super();
}
public abstract boolean add(java.lang.Object element);
/**
 * Add the elements of collection c to me.
 *
 * @param	c	the set of elements to add
 * @return	true if the set was modified by the addition
 */
public synchronized boolean addAll(Collection c) {
	// The result compares sizes before and after, so an add that does not grow me is not reported.
	// An empty c returns false.
	int size = size();
	Iterator s = c.iterator();
	
	while (s.hasNext()) {
		add(s.next());	
	}
	return size() > size;
}
/**
 * Add all of the elements from an iterator to me.
 * 
 * @param	e	an iterator
 */
public synchronized void addAll(Iterator e) {
	while (e.hasNext()) add(e.next());
}
/**
 * Add an element that will be stored at most once in a set.
 * 
 * @param	element		an object
 * @return	true if the set was modified by the addition
 */
public boolean addUnique(Object element) {
	// Uniqueness comes only from the subclass's add().
	return add(element);
}
public void basicAdd(Object element) {
	add(element);
}
public void basicRemove(Object element) {
	remove(element);
}
public abstract void clear();
public abstract boolean contains(Object element);
/**
 * Determine whether I contain all of the elements of collection c.
 * 
 * @param	c		a collection
 * @return	true if I contain all of the elements of c
 */
public boolean containsAll(Collection c) {
	Iterator i = c.iterator();
	while (i.hasNext()) {
		if (!contains(i.next())) {
			return false;
		}	
	}
	return true;
}
/**
 * Add the elements of a given array to me.
 * 
 * @param	array		any array
 */
public synchronized void copyFrom(Object[] array) {
	for (int i = 0; i < array.length; i++) add(array[i]);
}
/**
 * Copy the contents of the receiver into a given array.
 * 
 * @param	array		the array
 */
public synchronized void copyInto(Object[] array) {
	// The array needs at least size() slots, or the write past its end throws
	// ArrayIndexOutOfBoundsException.
	Iterator e = iterator();
	for (int i = 0; e.hasNext(); ) {
		array[i++] = e.next();
	}
}
/**
 * Return the first element encountered in an iteration
 * over the elements of the receiver.
 * 
 * @return	any element (or null if the set is empty)
 */
public synchronized Object first() {
	Iterator i = iterator();
	return i.hasNext() ? i.next() : null;
}
public boolean isEmpty() {
	return size() == 0;
}
public abstract Iterator iterator();
/**
 * Iterate over the elements accepted by a filter.
 */
public Iterator iterator(Filter f) {
	return f.iterateOver(iterator());
}
/**
 * Iterate over the elements of a given class.
 */
public Iterator iterator(final Class scopeClass) {
	return iterator(new Filter(scopeClass));
}
/**
 * Signal an operation that is not implemented.
 */
protected void notYetImplemented() {
	throw new CoordinatorRuntimeException("operation not yet implemented");
}
/**
 * Print my elements, stopping once about maxPrintSize characters
 * have been written.
 * 
 * @param	s		the display stream
 */
public void print(DisplayStream s) {
	int 		size = size();
	// For example, if 20 characters are already written, output stops once the buffer holds 100
	// (with maxPrintSize 80).
	int			maxCount = s.getCount() + maxPrintSize;
	Iterator	e = iterator();
	
	s.print('{');
	s.startObject();
	for (int i = 0; i < size; i++) {
		if (i > 0) s.print(", ");
		// The budget is checked after the separator, so truncation reads ", ...". The closing
		// brace is always written.
		if (s.getCount() >= maxCount) {
			s.print("...");
			break;
		}
		s.print(e.next());
	}
	s.print('}');
}
public abstract boolean remove(Object element);
/**
 * Trivial implementation.
 */
public boolean removeAll(Collection c) {
	boolean changed = false;
	// Iterating over a snapshot of c lets removal continue safely when c is this collection.
	for (Iterator i = (c instanceof AbstractCollection) ? ((AbstractCollection) c).stableIterator() : c.iterator(); i.hasNext(); )
		if (remove(i.next())) changed = true;
	return changed;
}
/**
 * Trivial implementation.
 */
public boolean retainAll(Collection c) {
	int startSize  = size();
	// A snapshot is iterated because removing elements would disturb my own iterator.
	for (Iterator i = stableIterator(); i.hasNext(); ) {
		Object element = i.next();
		if (!c.contains(element))
			remove(element);
	}
	return size() < startSize;
}
/**
 * Make a sequence of all elements of the receiver.
 * 
 * @return	a sequence
 */
public Sequence select() {
	return toSequence();
}
/**
 * Make a sequence of the selected elements from the receiver.
 * 
 * @param	filter		a filtering object
 * @return	a sequence
 */
public Sequence select(Filter filter) {
	// The initial capacity of 30 only sizes the buffer; the result is not limited to 30 elements.
	Sequence	result = new Sequence(30);

	result.addAll(iterator(filter));
	// The result carries the filter's replication depth.
	result.setReplicationDepth(filter.getReplicationDepth());
	return result;
}
/**
 * Make a sequence of the objects of a given class from the receiver.
 * 
 * @param	scopeClass		a Java class
 * @return	a sequence
 */
public Sequence select(Class scopeClass) {
	return select(new Filter(scopeClass));
}
public abstract int size();
/**
 * Answer an iterator on a stable image of the receiver's
 * contents.
 * 
 * @return	an iterator
 */
public synchronized Iterator stableIterator() {
	// Later changes to me do not affect this iterator, because it walks a copy.
	return toSequence().iterator();
}
public synchronized Object[] toArray() {
	Object array[] = new Object[size()];
	Iterator e = iterator();
	for (int i = 0; e.hasNext(); ) {
		array[i++] = e.next();
	}	
	return array;
}
public synchronized Object[] toArray(Object[] a) {
	int size = size();
	// Reuses a when it is large enough. Otherwise a new array of a's component type is made, so
	// String[] in gives String[] out.
	Object array[] = (size <= a.length) ? a : (Object[]) (Array.newInstance(a.getClass().getComponentType(), size));
	Iterator e = iterator();
	for (int i = 0; e.hasNext(); ) {
		array[i++] = e.next();
	}	
	return array;
}
/**
 * Coerce the receiver to be an IdentitySet.
 * 
 * @return	a new IdentitySet
 */
public synchronized IdentitySet toIdentitySet() {
	IdentitySet elements = new IdentitySet();
	Iterator e = iterator();
	while (e.hasNext()) elements.add(e.next());
	return elements;
}
/**
 * Create a Sequence with the same contents as the receiver.
 * 
 * @return	a new sequence
 */
public synchronized Sequence toSequence() {
	Sequence elements = new Sequence();
	Iterator e = iterator();
	while (e.hasNext()) elements.add(e.next());
	return elements;
}
}
