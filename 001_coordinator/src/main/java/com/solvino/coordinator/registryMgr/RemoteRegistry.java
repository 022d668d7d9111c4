/*
 * Keeps a second chained hash table, keyed by remoteId, with the links stored in each object's
 * remoteBucketChain field. An entry matches only when both its remoteId and its masterNode match.
 * Its methods are package-private and are called by LocalRegistry while it holds its own lock.
 * Growth follows the same 2n + 1 rule as LocalRegistry.
 */
package com.solvino.coordinator.registryMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.Node;

public class RemoteRegistry extends BasicRegistry {
public RemoteRegistry() {
	// 29 slots give a threshold of (int)(29 * 0.75) = 21.
	super(29);
}
void add(CoordinatedObject object) {
	if (count >= threshold)
		rehash();
	CoordinatedObject[] tab = hashTable;
	// The bucket is remoteId modulo the table length; for example, remoteId 40 with 29 slots goes
	// to bucket 11.
	int index = object.remoteId % tab.length;
	object.remoteBucketChain = tab[index];
	tab[index] = object;
	count++;
}
CoordinatedObject at(int id, Node node) {
	CoordinatedObject[] tab = hashTable;
	int index = id % tab.length;
	CoordinatedObject object = tab[index];
	while (object != null) {
		// masterNode is compared by reference, so equal remote ids from different nodes are kept
		// as separate entries.
		if (object.remoteId == id && object.masterNode == node)
			return object;
		object = object.remoteBucketChain;
	}
	return null;
}
/**
 * Rehash the content of the receiver into a bigger table.
 * This method is called automatically when the receiver's size reaches
 * the receiver's
 * threshold.
 */
private void rehash() {
	CoordinatedObject[] oldMap = hashTable;

	int oldCapacity = oldMap.length;
	// 29 slots grow to 59, with a new threshold of 44.
	int newCapacity = oldCapacity * 2 + 1;
	hashTable = new CoordinatedObject[newCapacity];
	threshold = (int)(newCapacity * loadFactor);

	int index;
	CoordinatedObject old, oldNext;
	for (int i = oldCapacity ; --i >= 0;) {
		old = oldMap[i];
		while (old != null) {
			oldNext = old.remoteBucketChain;
			index = old.remoteId % newCapacity;
			old.remoteBucketChain = hashTable[index];
			hashTable[index] = old;
			old = oldNext;
		}
	}
}
/**
 * The first entry identical to the object is unlinked; if none is found, the table and count are
 * left unchanged.
 */
void remove(CoordinatedObject object) {
	CoordinatedObject[] tab = hashTable;
	int index = object.remoteId % tab.length;
	CoordinatedObject e = tab[index];
	for (CoordinatedObject prev = null; e != null; prev = e, e = e.remoteBucketChain)
		if (e == object) {
			if (prev != null)
				prev.remoteBucketChain = e.remoteBucketChain;
			else
				tab[index] = e.remoteBucketChain;
			count--;
			return;
		}
}
}
