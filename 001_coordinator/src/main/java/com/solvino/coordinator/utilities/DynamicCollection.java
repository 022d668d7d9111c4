package com.solvino.coordinator.utilities;

import com.solvino.coordinator.eventMgr.EventSource;
import com.solvino.coordinator.eventMgr.IEventListener;
import com.solvino.coordinator.queryMgr.Filter;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

/**
 * <code>DynamicCollection</code> provides a base implementation for a
 * dynamic collection, that is a collection that is concurrently
 * modifiable. <code>DynamicCollection</code> does not include
 * <code>CoordinatedObject</code> as an inherited class, so that its
 * subclasses may choose to inherit <code>CoordinatedObject</code> or
 * not. Its sublcasses are subject to the following constraints,
 * however:
 *
 * <b>1.</b> A <code>DynamicCollection</code> must implement
 * <code>Collection</code> just as though it were an ordinary
 * collection.
 *
 * <b>2.</b> The order in which iterations over elements should
 * correspond to the insertion order of those elements. This may or
 * may not be the order in which they are returned by an actual
 * iterator, depending upon the collection type. (For example, an
 * identity hash set would almost certainly not iterate over elements
 * in insertion order.)
 *
 * <b>3.</b> Similarly, returned arrays should also be sorted in
 * insertion order. This precludes the use of any collection type that
 * sorts its elements.
 *
 * <b>4.</b> A <code>DynamicCollection</code>'s <code>iterator</code>
 * method should return an iterator that has a <code>remove</code>
 * method to remove elements in the current context.
 *
 * @see com.solvino.coordinator.utilities.IdentitySet
 * @see com.solvino.coordinator.utilities.Sequence
 */

public abstract class DynamicCollection extends EventSource
  implements ICollection, IEventListener {

  /**
   * Add the specified element to the <code>DynamicCollection</code>.
   */

  public abstract boolean add (Object obj);

  /**
   * Add all the elements of the specified collection; return true if
   * the collection grew as a result.
   */

  public synchronized boolean addAll (Collection c) {
    // Growth is judged by comparing size before and after, not by add's return values. Elements
    // that add ignores, such as ones already present, leave the result false.
    int initialSize = size ();
    Iterator iter = c.iterator ();
    while (iter.hasNext ()) {
      add (iter.next ());
    }
    return size () > initialSize;
  }

  /**
   * <code>addAll</code> takes an <code>iterator</code> as a paramater
   * and adds every element it returns.
   */

  public synchronized void addAll (Iterator iter) {
    // The iterator is consumed to its end. Unlike the Collection overload, nothing tells the
    // caller whether the collection grew.
    while (iter.hasNext ()) {
      add (iter.next ());
    }
  }

  /**
   * <code>basicAdd</code> is the same as <code>add</code> except
   * that it is not intended to be overridden, with the result that
   * calling this method may expose the internals of a particular
   * implementation.
   */

  public void basicAdd (Object element) {
    // This only forwards to add, so an overriding add still runs here.
    add (element);
  }

  /**
   * <code>basicremove</code> is to <code>remove</code> what
   * <code>basicAdd</code> is to add.
   */

  public void basicRemove (Object element) {
    remove (element);
  }

  /**
   * Remove all elements from a <code>DynamicCollection</code>.
   */

  public abstract void clear ();

  /**
   * Returns true if the specified element is in the
   * <code>DynamicCollection</code>.
   */

  public abstract boolean contains (Object obj);

  /**
   * Return true if every element of the specified collection is in
   * the <code>DynamicCollection</code>.
   */

  public boolean containsAll (Collection c) {
    Iterator iter = c.iterator ();
    while (iter.hasNext ()) {
      // This stops at the first element not found. An empty argument collection yields true.
      if (! contains (iter.next ())) {
	return false;
      }
    }
    return true;
  }

  /**
   * Return the first element in the collection.
   */
  
  public synchronized Object first () {
    // Null is returned when the collection is empty, so a null first element cannot be told apart
    // from emptiness.
    Iterator iter = iterator ();
    return
      iter.hasNext ()
      ? iter.next ()
      : null;
  }

  /**
   * Return true if the <code>DynamicCollection</code>'s size is 0.
   */

  public boolean isEmpty () {
    return size () == 0;
  }

  /**
   * Return an <code>Iterator</code> over the elements of the
   * collection.
   */

  public abstract Iterator iterator ();

  /**
   * Returns an iterator that returns elements in the collection that
   * match the specified filter.
   */

  public Iterator iterator (Filter filter)  {
    return filter.iterateOver (iterator ());
  }


  /**
   * Return an <code>Iterator</code> over the elements of the
   * collection that are members of the type or subclasses of the
   * specified class.
   */

  public Iterator iterator (Class cl) {
    return iterator (new Filter (cl));
  }

  /**
   * Remove the specified element from the collection; return true if
   * the element was actually in the collection before this method
   * was called.
   */

  public abstract boolean remove (Object obj);

  /**
   * Remove all the elements in the specified collection.
   */

  public boolean removeAll (Collection c) {
    boolean removedAny = false;
    Iterator iter = c.iterator ();
    while (iter.hasNext ()) {
      // The result is true if any single remove found its element. Elements of c that are absent
      // are simply skipped.
      if (remove (iter.next ())) {
	removedAny = true;
      }
    }
    return removedAny;
  }

  /**
   * Remove the all the elements in the 
   * <code>DynamicCollection</code> that are not in the specified
   * collection.
   */

  public boolean retainAll (Collection c) {
    int initialSize = size ();
    // The loop removes elements while walking them, so it iterates a separate copy rather than the
    // live iterator. The result is true only if the size actually dropped.
    Iterator iter = stableIterator ();
    while (iter.hasNext ()) {
      Object obj = iter.next ();
      if (! c.contains (obj)) {
	remove (obj);
      }
    }
    return size () < initialSize;
  }

  /**
   * Return a <code>Sequence</code> containing all the elements of a
   * <code<DynamicCollection</code>.
   */

  public Sequence select () {
    return toSequence ();
  }

  /**
   * Return a <code>Sequence</code> containing all the elements in the
   * <code<DynamicCollection</code> that satisfy the predicate (that
   * is, return true when the filter's <code>evaluate</code> method is
   * called on them).
   */

  public Sequence select (Filter filter) {
    Sequence result = new Sequence (30);
    result.addAll (filter.iterateOver (iterator ()));
    // The returned Sequence carries the filter's replication depth as well as the matching
    // elements.
    result.setReplicationDepth (filter.getReplicationDepth ());
    return result;
  }
  
  /**
   * Return a <code>Sequence</code> containing all the elements in the
   * <code<DynamicCollection</code> that are instances of the
   * specified class (including subclasses of that class).
   */

  public Sequence select (Class cl) {
    return select (new Filter (cl));
  }

  /**
   * Return the collection's size.
   */
  
  public abstract int size ();

  /**
   * Returns an <code>Iterator</code> over a copy of the collection.
   * This <code>Iterator</code>'s <code>remove</code> method is
   * guaranteed not to cause a concurrent modification exception when
   * a context exists in which elements may be removed as the result
   * of a method called from within the <code>DynamicCollection</code>'s
   * <code>remove</code> method.
   */

  public synchronized Iterator stableIterator () {
    // This iterates a fresh Sequence built by toSequence. Removals from this collection during the
    // walk do not disturb it, and its remove changes only that copy.
    return toSequence ().iterator ();
  }

  /**
   * Return an array containing all the elements in the collection.
   */

  public synchronized Object[] toArray ()  {
    // The array is sized before iterating. This relies on the element count not changing while it
    // is filled, since a larger count would run past the end.
    Object[] result = new Object [size ()];
    Iterator iter = iterator ();
    int i = 0;
    while (iter.hasNext ()) {
      result [i++] = iter.next ();
    }
    return result;
  }

  /**
   * Return an array containing all the elements in the collection.
   */

  public synchronized Object[] toArray (Object[] collection)  {
    Object[] result;
    int size = size ();
    // A large enough argument array is filled in place. Nothing is written after the last element:
    // for 3 elements into a length-5 array, slots 3 and 4 keep their old values.
    if (size <= collection.length) {
      result = collection;
    }
    else {
      // Otherwise a new array of the argument's component type is made, so a String[] argument
      // yields a String[]. Elements must be assignable to that type.
      result = (Object[]) Array.newInstance (collection.getClass ().getComponentType (), size);
    }
    
    Iterator iter = iterator ();
    int i = 0;
    while (iter.hasNext ()) {
      result [i++] = iter.next ();
    }
    return result;
  }

  /**
   * Return a <code>IdentitySet</code> containing all the elements in
   * the collection.
   */

  public synchronized IdentitySet toIdentitySet ()  {
    IdentitySet result = new IdentitySet ();
    Iterator iter = iterator ();
    while (iter.hasNext ()) {
      result.add (iter.next ());
    }
    return result;
  }

  /**
   * Return a <code>Sequence</code> containing all the elements in the
   * DynamicCollection.
   */

  public synchronized Sequence toSequence ()  {
    // select() and stableIterator() both rely on this being a new Sequence rather than a view of
    // the collection.
    Sequence result = new Sequence ();
    Iterator iter = iterator ();
    while (iter.hasNext ()) {
      result.add (iter.next ());
    }
    return result;
  }

}
