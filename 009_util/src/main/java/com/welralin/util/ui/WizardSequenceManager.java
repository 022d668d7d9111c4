/*
 * Keeps the order of wizard pages as links between names, stored both ways in the next and prev
 * tables, along with first, current and last markers. Names with no link give "" rather than null.
 */
package com.welralin.util.ui;

import java.util.Hashtable;

public class WizardSequenceManager implements SequenceManager {
	protected String first;

	protected String current;

	protected String last;

	protected Hashtable next = new Hashtable();

	protected Hashtable prev = new Hashtable();

	public String getCurrent() {
		return current;
	}

	public String getFirst() {
		return first;
	}

	public String getLast() {
		return last;
	}

	public String getNext(String name) {
		if(!next.containsKey(name))
			return("");
		return((String)next.get(name));
	}

	public String getPrevious(String name) {
		if(!prev.containsKey(name))
			return("");
		return((String)prev.get(name));
	}

	public void setCurrent(String current) {
		this.current = current;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public void setLast(String last) {
		this.last = last;
	}

	/**
	 * Clears stale reverse links before linking. For example, with A to B set, setNext(A, C)
	 * removes A's entry and B's back-link to A, then stores A to C and C back to A.
	 */
	public void setNext(String name, String link) {
		if(next.containsKey(name)) {
			Object old = next.remove(name);
			if(name.equals(prev.get(old)))
				prev.remove(old);
		}
		if(prev.containsKey(link)) {
			Object old = prev.remove(link);
			if(link.equals(next.get(old)))
				next.remove(old);
		}
		next.put(name,link);
		prev.put(link,name);
	}

	/**
	 * Stores the pair both ways. A null name or link throws, since Hashtable does not accept null
	 * keys.
	 */
	public void setPrevious(String name, String link) {
		if(prev.containsKey(name))
			prev.remove(name);
		if(next.containsKey(link))
			next.remove(link);
		prev.put(name,link);
		next.put(link,name);
	}
}
