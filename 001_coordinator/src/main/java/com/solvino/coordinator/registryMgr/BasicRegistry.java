package com.solvino.coordinator.registryMgr;

import com.solvino.coordinator.CoordinatedObject;

/**
 * Base of the chained hash tables. Subclasses rehash once count reaches threshold.
 */
public class BasicRegistry {
	protected transient int count;
	protected int threshold;
	protected float loadFactor = 0.75f;
	protected CoordinatedObject[] hashTable;
public BasicRegistry(int initialCapacity) {
	hashTable = new CoordinatedObject[initialCapacity];
	// For example, 239 slots give a threshold of 179, and 29 slots give 21.
	this.threshold = (int)(initialCapacity * this.loadFactor);
}
/**
 * Answer the receiver's hash table itself, not a copy. It must not be
 * altered by callers.
 */
public CoordinatedObject[] getHashTable() {
	return hashTable;
}
/**
 * Answer the number of objects held by the receiver.
 */
public int size() {
	return count;
}
}
