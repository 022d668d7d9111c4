package com.solvino.coordinator.utilities;

/**
   A collection based on a hash table that compares its elements
   with <code>equals</code> rather than by identity.
   */
public class Set extends IdentitySet {
  public Set() {
    this(defaultCapacity);
  }

  public Set(int initialCapacity) {
    super(initialCapacity);
  }

  /**
     return the index into which the object may be placed, or into which
     it was found already
     */
  protected int findIndex(Object value) {
    // Linear probing from the masked, non-negative hash slot; value must not be null. Wrapping
    // restarts at index 0, and a second wrap grows the table and searches again.
    Object[] tab = table;
    int length = tab.length;
    int pass = 1;
    int index = (value.hashCode() & 0x7FFFFFFF) % length;
    for(;;) {
      Object probe = tab[index];
      if (probe == null || probe.equals(value)) {
        return index;
      }
      if (++index == length) {
	index = 0;
	pass++;
	if (pass > 2) {
            grow();
	    return findIndex(value);
	}
      }
    }
  }
}
