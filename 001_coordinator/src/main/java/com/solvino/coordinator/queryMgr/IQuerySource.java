/*
 * Declares selecting objects as a Sequence or as an Iterator: all of them, those a Filter admits,
 * or those of a Class.
 */
package com.solvino.coordinator.queryMgr;

import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

public interface IQuerySource {

public Sequence select();

public Sequence select(Filter filter);

public Sequence select(Class cls);

public Iterator iterator();

public Iterator iterator(Filter filter);

public Iterator iterator(Class cls);

}
