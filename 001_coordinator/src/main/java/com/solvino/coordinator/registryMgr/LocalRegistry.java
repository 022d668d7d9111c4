/*
 * Registers CoordinatedObjects in a chained hash table keyed by localId, with the chain links
 * stored in each object's localBucketChain field. Objects that have a non-zero remoteId are also
 * entered in a private RemoteRegistry. All table and RemoteRegistry access happens while holding
 * this instance's lock. The first LocalRegistry constructed becomes primary and draws ids from
 * 1000 upward, and later ones start at firstNonWellKnownId. A non-primary registry hands lookups
 * of negative ids to primary. Enumeration works on a snapshot list, so callers can iterate without
 * holding the lock.
 */
package com.solvino.coordinator.registryMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.CoordinatorConstants;
import com.solvino.coordinator.databaseMgr.cs.CoordinatorStoreIdGenerator;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.AbstractCollection;
import com.solvino.coordinator.utilities.IdentitySet;

import java.util.ArrayList;
import java.util.Iterator;

public class LocalRegistry extends BasicRegistry implements  CoordinatorConstants {
	public static LocalRegistry primary;
	public static int firstNonWellKnownId;
	private RemoteRegistry remoteRegistry;
	public CoordinatorStoreIdGenerator idGenerator;
	static Class nodeClass;
	static Class coordinatedObjectClass;

public LocalRegistry() {
	// Starting with 239 slots gives a threshold of (int)(239 * 0.75) = 179 before the first
	// rehash.
	super(239);
	remoteRegistry = new com.solvino.coordinator.registryMgr.RemoteRegistry();
	if (LocalRegistry.primary == null) {
		idGenerator = new CoordinatorStoreIdGenerator(1000);
		LocalRegistry.primary = this;
	} else
		idGenerator = new CoordinatorStoreIdGenerator(LocalRegistry.firstNonWellKnownId);
}
public void add(com.solvino.coordinator.CoordinatedObject object) {
	// A localId of 0 means unassigned, so a fresh id is drawn. It is drawn before the registry lock is
	// taken: stepping to a new block writes the store header under the connection lock, and a commit
	// holding that lock reads this registry.
	int freshId = !object.isRegistered() && object.localId == 0 ? nextId() : 0;
	synchronized (this) {
		// The flag is checked again under the lock, because another thread may have registered the
		// object after freshId was drawn; in that case the drawn id goes unused.
		if (!object.isRegistered()) {
			object.setIsRegistered(true);
			if (object.localId == 0)
				object.localId = freshId;
			// The rehash comes before the bucket is computed, so the index is taken against the
			// final table length.
			if (count >= threshold)
				rehash();
			CoordinatedObject[] tab = hashTable;
			int index = object.localId % tab.length;
// Java's % keeps the sign of the dividend, so with 239 slots a localId of -5 gives -5, which is
// then flipped to bucket 5.
if (index < 0) index = -index;
			// The object is pushed onto the head of its bucket's chain; the isRegistered check
			// above stops it from being linked twice.
			object.localBucketChain = tab[index];
			tab[index] = object;
			count++;
			if (object.remoteId != 0)
				remoteRegistry.add(object);
		}
	}
}
public synchronized void addRemote(CoordinatedObject object) {
	remoteRegistry.add(object);
}
public synchronized CoordinatedObject at(int id) {
	// A non-primary registry sends negative ids to primary, which takes primary's lock while this
	// one is still held.
	if (id < 0 && this != primary)
		return primary.at(id);
	CoordinatedObject[] tab = hashTable;
	int index = id % tab.length;
if (index < 0) index = -index;
	CoordinatedObject object = tab[index];
	while (object != null) {
		if (object.localId == id)
			return object;
		object = object.localBucketChain;
	}
	return null;
}
/**
 * Remote lookups need both the remote id and the master node, because ids from different nodes can
 * be the same.
 */
public synchronized CoordinatedObject at(int id, Node node) {
	return remoteRegistry.at(id,node);
}
/**
 * Answer the class for the specified name.
 */
static Class classForName(String name) {
	try {
		return Class.forName(name);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}
//Answer a list of the registered objects of a given class, optionally
//excluding those that are not persistent.
private synchronized ArrayList getContents(Class targetClass, boolean localToo) {
	CoordinatedObject[] tab = hashTable;
	CoordinatedObject prev, object;
	// The snapshot list is built under the lock, so later adds or removes do not affect iterators
	// already handed out.
	ArrayList answer = new ArrayList(count);
	for (int i = tab.length; --i >= 0;) {
		object = tab[i];
		while (object != null) {
			prev = object;
			object = object.localBucketChain;
			// When localToo is false, only objects whose isPersistent is true are kept.
			if (targetClass.isInstance(prev) && (localToo || prev.isPersistent()))
				answer.add(prev);
		}
	}
	return answer;
}
public Iterator iterator() {
	// The Class is loaded once and cached in the static field, so later calls skip Class.forName.
	return getContents(
		coordinatedObjectClass != null ?
			coordinatedObjectClass :
			(coordinatedObjectClass = classForName("com.solvino.coordinator.CoordinatedObject")),
		true).iterator();
}
public Iterator iterator(Class targetClass) {
	return getContents(targetClass, true).iterator();
}
public int nextId() {
	return idGenerator.next();
}
public Iterator nodes() {
	return getContents(
		nodeClass != null ?
			nodeClass :
			(nodeClass = classForName("com.solvino.coordinator.systemMgr.Node")),
		true).iterator();
}
/**
 * Answer an iterator over the set of persistent objects registered in the receiver.
 */
public Iterator persistentIterator() {
	return getContents(
		coordinatedObjectClass != null ?
			coordinatedObjectClass :
			(coordinatedObjectClass = classForName("com.solvino.coordinator.CoordinatedObject")),
		false).iterator();
}
/**
 * Works in two passes: it first unregisters every purgee, then scans the rest of the registry for
 * coordinated fields that still point at one. The method is not synchronized itself; each remove
 * and the snapshot take the lock one at a time.
 */
public void purge(IdentitySet purgees) {
// Remove them from the local registry.
	for (Iterator i = purgees.iterator(); i.hasNext();)
		remove((CoordinatedObject)i.next());

// Remove them from coordinated fields referencing them.
	for (Iterator i = iterator(); i.hasNext();) {
		CoordinatedObject purger = (CoordinatedObject)i.next();
		// ClassDescriptor objects are skipped, so their fields are never cleared here.
		if (purger instanceof ClassDescriptor)
			continue;
		FieldDescriptor[] fields = purger.getCoordinatedFields();
		for (int j = 0; j < fields.length; j++) {
			FieldDescriptor field = fields[j];
			Object value = field.get(purger);
			if (value != null)
				if (value instanceof AbstractCollection) {
					AbstractCollection collection = (AbstractCollection)value;
					// A collection is written back through the field only when removeAll reports
					// that it changed.
					if (collection.removeAll(purgees))
						field.set(purger,collection);
				} else if (purgees.contains(value))
					field.set(purger,null);
		}
	}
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
	// The table grows to 2n + 1 slots, so 239 becomes 479, with a new threshold of 359.
	int newCapacity = oldCapacity * 2 + 1;
	hashTable = new CoordinatedObject[newCapacity];
	threshold = (int)(newCapacity * loadFactor);

	int index;
	CoordinatedObject old, oldNext;
	for (int i = oldCapacity ; --i >= 0;) {
		old = oldMap[i];
		while (old != null) {
			oldNext = old.localBucketChain;
			// Each entry is rehashed by localId and pushed onto its new chain head, which reverses
			// the order within each chain.
			index = old.localId % newCapacity;
if (index < 0) index = -index;
			old.localBucketChain = hashTable[index];
			hashTable[index] = old;
			old = oldNext;
		}
	}
}
/**
 * The object is unlinked by identity. Its registered flag is cleared and it is removed from the
 * remote table even if it was not found in the local chain.
 */
public synchronized void remove(com.solvino.coordinator.CoordinatedObject object) {
	CoordinatedObject[] tab = hashTable;
	int index = object.localId % tab.length;
if (index < 0) index = -index;
	CoordinatedObject e = tab[index];
	for (CoordinatedObject prev = null; e != null; prev = e, e = e.localBucketChain) {
		if (e == object) {
			if (prev != null)
				prev.localBucketChain = e.localBucketChain;
			else
				tab[index] = e.localBucketChain;
			count--;
			break;
		}
	}
	object.setIsRegistered(false);
	if (object.remoteId != 0)
		remoteRegistry.remove(object);
	return;
}
}
