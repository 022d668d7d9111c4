package com.solvino.coordinator.utilities;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;

import java.util.Iterator;

/**
 * This class represents any grouping of Java objects suitable for
 * coordination. 
 * 
 */
public abstract class BasicCollection extends AbstractCollection implements Cloneable {

	/**
	 * Default initial capacity for new tables.
	 */
	public static int defaultCapacity = 3;

	protected transient int count;
	protected Object table[];
/**
 * Remove all of my elements.
 **/
public synchronized void clear() {
	Object tab[] = table;
	// Every slot is cleared, not just the first count, so no stale references stay in the table.
	for (int index = tab.length; --index >= 0; ) {
		tab[index] = null;
	}
	count = 0;
}
/**
 * Determine whether or not I have any elements that are forwarders.
 * 
 * @return		true if I have any elements that are forwarders, false otherwise
 */
public boolean containsForwarders() {
	for (Iterator i = iterator(); i.hasNext(); ) {
		Object element = i.next();
		if (element instanceof CoordinatedObject &&
			((CoordinatedObject) element).isForwarder()) return true;
	}
	return false;
}
/**
 * Decode my state from a data stream.
 * 
 * @param	in		the input data stream
 */
public void decodeState(TransportInputStream in) {
	// The size is read before the elements, matching encodeState's order.
	int size = in.readInteger();
	// the table grows through add() as elements are actually decoded
	setCapacity(Math.min(size, table.length));
	// fieldIndex is reset before decoding. setCapacity has already zeroed count, so add() rebuilds
	// from empty.
	for (in.fieldIndex = 0; size-- > 0; ) add(in.decodeObject());
}
/**
 * Encode my state into a data stream.
 * 
 * @param	out		the output data stream
 */
public void encodeState(TransportOutputStream out) {
	// Writes the count first; decodeState reads it back before any element.
	out.writeInteger(size());
	for (Iterator elts = iterator(); elts.hasNext(); ) {
		out.encodeReference(elts.next());
	}
}
/**
 * Obtain my internal array.
 * 
 * @return	my internal array
 */
public Object[] privateTable() {
	// Returns the live array, not a copy: writes through it change my contents.
	return table;
}
/**
 * Propagate registration notifications to my strong fields when I am
 * entered into the database.
 * 
 * @param	t					the enclosing transaction.
 * @param	storage				the database connection
 */
public void propagateRegistration(AbstractTransaction t, DatabaseConnection storage) {
	for (Iterator elts = iterator(); elts.hasNext(); ) {
		t.propagateRegistration(elts.next(), storage);
	}
}
/**
 * Make sure my underlying array has at least the desired capacity,
 * and reset my element count.
 * 
 * @param	initialCapacity		the desired capacity
 */
public void setCapacity(int initialCapacity) {
	// Never shrinks. A larger table replaces the old one without copying, so existing elements are
	// dropped.
	if (table.length < initialCapacity) {
		table = new java.lang.Object[initialCapacity];
	}
	// count is reset even when the table is kept.
	count = 0;
}
public int size() {
	return count;
}
}
