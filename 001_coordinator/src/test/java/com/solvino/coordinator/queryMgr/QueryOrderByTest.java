/*
 * Checks Query.orderBy, first with an attribute name and then with a Sorter set to descending. The
 * String query filters out the Integer in the mixed input.
 */
package com.solvino.coordinator.queryMgr;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/** Query.orderBy: the filtered items come out in the order of the sorter it is given. */
public class QueryOrderByTest {
	/**
	 * Drains the query's iterator into a Vector, which equals a List holding the same elements in
	 * the same order.
	 */
	private static List run(Query query, Object[] items) {
		Vector result = new Vector();
		for (Iterator i = query.iterateOver(Arrays.asList(items).iterator()); i.hasNext();)
			result.add(i.next());
		return result;
	}

	@Test
	public void sortsByAttributeAndInReverseWhenNotAscending() {
		Object[] items = {"ccc", "a", new Integer(7), "bb"};
		// Lengths 3, 1 and 2 sort to a, bb, ccc.
		assertEquals(Arrays.asList("a", "bb", "ccc"), run(new Query(String.class).orderBy("length"), items));

		Sorter descending = new Sorter(String.class, "<");
		// The "<" sorter with ascending off gives the reverse order: ccc, bb, a.
		descending.setAscending(false);
		assertEquals(Arrays.asList("ccc", "bb", "a"), run(new Query(String.class).orderBy(descending), items));
	}
}
