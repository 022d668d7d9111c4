/*
 * Widens Collection and IQuerySource with iterator-driven bulk adding, basicAdd and basicRemove,
 * first(), stableIterator(), and conversions to IdentitySet and Sequence, all serializable.
 */
package com.solvino.coordinator.utilities;

import com.solvino.coordinator.queryMgr.IQuerySource;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public interface ICollection extends Collection, IQuerySource, Serializable {
	public void addAll(Iterator enumeration);
	public void basicAdd(Object value);
	public void basicRemove(Object value);
	public Object first();
	public Iterator stableIterator();
	public IdentitySet toIdentitySet();
	public Sequence toSequence();
}
