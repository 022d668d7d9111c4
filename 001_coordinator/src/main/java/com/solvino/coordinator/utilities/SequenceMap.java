/*
 * Keeps a map as two parallel Sequences, where position i of keys pairs with position i of values.
 * Every lookup is a linear equals scan of keys, so each operation takes time proportional to the
 * size. Null keys and values are rejected with NullPointerException before either sequence is
 * touched, so both sequences stay the same length.
 */
package com.solvino.coordinator.utilities;

import java.util.Collection;
import java.util.Map;

/**
   A map table consisting of two parallel sequences.
   */
public class SequenceMap implements Map {
    /**
     * These fields are public and also returned by getKeys and getValues; changing one sequence
     * alone breaks the index pairing the methods rely on.
     */
    public Sequence keys;
    public Sequence values;

    public SequenceMap() {
	keys = new Sequence();
	values = new Sequence();
    }
    
    public void clear() {
	keys.clear();
	values.clear();
    }
    
    /**
       @throws NullPointerException
       */
  public boolean containsKey(Object key) {
    if (key == null) {
      throw new NullPointerException();
    }
    return keys.indexOf(key) != -1;
  }
  
    /**
       @throws NullPointerException
       */
  public boolean containsValue(Object value) {
    if (value == null) {
      throw new NullPointerException();
    }
    return values.indexOf(value) != -1;
  }

public java.util.Set entrySet() {
    throw new RuntimeException("Not implemented.");
}

    /**
       @throws NullPointerException
       */
  public Object get(Object key) {
    if (key == null) {
      throw new NullPointerException();
    }
    int index = keys.indexOf(key);
    // The index found in keys selects the value, e.g. a key at position 2 returns values.at(2).
    return index == -1 ? null : values.at(index);
  }

  public Sequence getKeys() {
    return keys;
  }

  public Sequence getValues() {
    return values;
  }
  
  public boolean isEmpty() {
    return size() == 0;
  }

public java.util.Set keySet() {
    throw new RuntimeException("Not implemented.");
}
  
    /**
       @throws NullPointerException
       */
    public Object put(Object key, Object value) {
	if (key == null || value == null) {
	    throw new NullPointerException();
	}
	// An existing key is overwritten in place at its position, so order of first insertion is
	// kept; a new key and value are appended to both sequences together.
	int index = keys.indexOf(key);
	if (index == -1) {
	    keys.add(key);
	    values.add(value);
	    return null;
	} else {
	    Object previous = values.at(index);
	    keys.put(index, key);
	    values.put(index, value);
	    return previous;
	}
    }

    public void putAll(Map map) {
	throw new RuntimeException("Not implemented.");
    }
    
    /**
       @throws NullPointerException
       */
  public Object remove(Object key) {
    if (key == null) {
      throw new NullPointerException();
    }
    int index = keys.indexOf(key);
    if (index == -1) {
      return null;
    } else {
        Object previous = values.at(index);
      // Both sequences drop the same position and shift left together, keeping every later pair
      // aligned.
      keys.removeElementAt(index);
      values.removeElementAt(index);
      return previous;
    }
  }

    /**
     * Size comes from values; this relies on keys and values always having equal length.
     */
    public int size() {
	return values.size();
    }
    
public Collection values() {
throw new RuntimeException("Not implemented.");
}
}
