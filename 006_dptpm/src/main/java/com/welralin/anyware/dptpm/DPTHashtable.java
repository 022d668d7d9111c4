package com.welralin.anyware.dptpm;

import java.util.HashMap;
import java.util.Iterator;

/*
* DPTHashtable is a hashtable with a method that 
* will get the key based on the value of the mapping.
*/


public class DPTHashtable extends HashMap {
	/**
	 * Linear search over all entries. Returns the first key whose value equals the argument, or
	 * null when none matches.
	 */
	public Object getKey(Object value) {

		Iterator keylist = this.keySet().iterator();

		while (keylist.hasNext()) {
			Object key = keylist.next();
			Object newValue = this.get(key);

			if (newValue.equals(value)) {
				return key;
			}
		}

		return null;

	}

}
