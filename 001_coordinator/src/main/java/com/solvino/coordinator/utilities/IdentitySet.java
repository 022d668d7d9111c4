package com.solvino.coordinator.utilities;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Self-growing table of object references,
 * compared by identity.
 */
public class IdentitySet extends BasicCollection implements Cloneable {

	/**
	 * Initialize IdentitySet to default
	 * capacity (#defaultCapacity).
	 */
	public IdentitySet()
	{
		this(BasicCollection.defaultCapacity);
	}

	/**
	 * Initialized IdentitySet to get at least
	 * n objects.
	 *
	 * @param size minimal capacity
	 */
	public IdentitySet(int size)
	{
		super();
		/* always >0 capacity */
		if (size == 0) size = 1;
		// Size 0 was raised to 1 above, so findIndex never takes a modulo by zero.
		table = new Object[size];
		count = 0;
	}

	/**
	 * Add item into set.
	 * {@link #findIndex} is used to add new items to table.
	 * Note that <i>null</i> is never added to set.
	 *
	 * @param obj object to add
	 * @return true if object added (not yet in set)
	 */
	public synchronized boolean add(Object obj)
	{
		if (obj == null)
			return false;
		// The result is either the slot already holding obj or an empty slot where it belongs; an
		// empty slot means obj is absent.
		int index = findIndex(obj);
		if ( table[index] == null )
		{
			table[index] = obj;
			count++;
			/* may enlarge if crowded */
			growIfFull();
			return true;
		}
		return false;
	}

	/**
	 * Clone this set.
	 *
	 * @return shallow copy of this set
	 */
	public synchronized Object clone() {
		try {
			// Only the table array is copied, so adds and removes on the copy leave this set
			// alone; the elements themselves are shared.
			IdentitySet copy = (IdentitySet)super.clone();
			copy.table = new Object[table.length];
			copy.count = count;
			System.arraycopy(table, 0, copy.table, 0, table.length);
			return copy;
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	/**
	 * Answer true if set contains probe.
	 * {@link #findIndex} is used to search elements
	 * in table.
	 *
	 * @param probe to find
	 * @return true if set contains probe, false otherwise
	 */
	public synchronized boolean contains(Object probe)
	{
		if (probe == null)
			return false;
		int index = findIndex(probe);
		return table[index] != null;
	}

	/**
	 * Return element matching probe by identity.
	 * Note that if element is not found,
	 * <i>null</i> is returned.
	 *
	 * @param probe object to search
	 * @return object found in set by identity equality
	 */
	public synchronized Object elementMatching(Object probe)
	{
		// The probe must not be null, since findIndex calls probe.hashCode().
		int index = findIndex(probe);
		return table[index];
	}

	/**
	 * Find place in table to put or search probe.
	 * The table is probed linearly from the hash position,
	 * wrapping around once. If no place is found,
	 * the table grows and is searched again.
	 *
	 * @param probe object to search or insert
	 * @return index of probe in table
	 * @see #grow()
	 */
	protected int findIndex(Object probe)
	{
		Object[] t = table;
		int length = t.length;
		int pass = 1;
		// Masking the sign bit keeps the start index non-negative; hashCode 10 with length 7
		// starts at slot 3.
		int index = (probe.hashCode() & 0x7FFFFFFF) % length;
		for (;;)
		{
			Object tableEntry = t[index];
			// Matching is by reference only, never equals(); an empty slot ends the search for an
			// absent probe.
			if (tableEntry == null || tableEntry == probe)
				return index;
			if (++index == length)
			{
				index = 0;
				pass++;
				// Once the second wrap is reached without a match or an empty slot, the table
				// grows and the search restarts on the larger table.
				if (pass > 2)
				{
					grow();
					return findIndex(probe);
				}
			}
		}
	}

	/**
	 * Try to fix collisions in table.
	 * After we removed a table entry,
	 * we need to check the elements following it,
	 * since they may have to move into the hole.
	 *
	 * @param index position of deleted object
	 */
	protected void fixCollisions(int index)
	{
		Object[] t = table;
		int length = t.length;
		int i = index;
		while (true)
		{
			if (++i == length)
				i = 0;
			Object element = t[i];
			/* an empty slot ends the collision chain */
			if (element == null)
				break;
			// findIndex stops at the first empty slot or at the element itself, so a different
			// index means a hole now lies earlier in its probe run and the element moves into it.
			int rightPlace = findIndex(element);
			if (i != rightPlace)
			{
				t[rightPlace] = element;
				t[i] = null;
			}
		}
	}

	/*
	 * Grow set table to twice its size plus one.
	 */
	protected void grow()
	{
		Object[] oldTable = table;
		// Doubling plus one keeps the length odd once it is odd and lets a length of 1 grow to 3.
		int newCapacity = oldTable.length * 2 + 1;
		table = new Object[newCapacity];
		// Every entry is placed again because its slot depends on the new length.
		for (int i = oldTable.length; i-- > 0;)
		{
			Object known = oldTable[i];
			if ( known != null )
				table[findIndex(known)] = known;
		}
	}

	/*
	 * Grow when less than a quarter of the table is free.
	 */
	protected void growIfFull()
	{
		int length = table.length;
		/* default size not grown */
		if (length == defaultCapacity && count < length) return;
		/* check 1/4 free left */
		int next = count + 1;
		// With length 20 and count 15, next is 16 and 20 - 16 = 4 is less than 5, so the table
		// grows.
		if ( next >= length || (length - next) < (length >> 2) )
			grow();
	}

	/**
	 * Answer iterator to go through all elements.
	 */
	public Iterator iterator()
	{
		// The iterator walks the array captured here, from the last slot down; after a later grow
		// it still walks the old array.
		return new IdentitySetIterator(table);
	}

	/**
	 * Remove probe from set.
	 *
	 * @param probe object to remove
	 * @return true if entry was removed, false otherwise
	 */
	public synchronized boolean remove(Object probe)
	{
		if ( count == 0 || probe == null )
			return false;
		int index = findIndex(probe);
		if ( table[index] == null )
			return false;
		table[index] = null;
		count--;
		// This must follow clearing the slot, otherwise later entries of the same probe run would
		// be unreachable because lookups stop at the hole.
		fixCollisions(index);
		return true;
	}

	/**
	 * Answer set as {@link IdentitySet}
	 * @return this set, always
	 */
	public synchronized IdentitySet toIdentitySet()
	{
		return this;
	}

	/**
	 * Iterator for {@link IdentitySet}.
	 */
	class IdentitySetIterator implements Iterator {

		Object[] table;
		int index;

		IdentitySetIterator(Object[] table) {
			this.table = table;
			index = table.length - 1;
		}

		public boolean hasNext() {
			// Empty slots are skipped without consuming anything; only next() returns and steps
			// past an element.
			while ( index >= 0 ) {
				if ( table[index] != null )
					return true;
				index--;
			}
			return false;
		}

		public Object next()	{
			while (true) {
				if (index < 0) throw new NoSuchElementException("IdentitySetIterator");
				Object next = table[index];
				index--;
				if (next != null) return next;
			}
		}

		public void remove()	{
			throw new CoordinatorRuntimeException("unsupported operation");
		}
	}

}
