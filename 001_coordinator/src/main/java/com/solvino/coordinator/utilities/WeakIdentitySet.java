package com.solvino.coordinator.utilities;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.transporter.TransportOutputStream;

import java.util.Iterator;

/**
References to coordinated objects may
be stored in this type of set, so that only persistent elements of
the set are actually encoded.
*/
public class WeakIdentitySet extends IdentitySet {
  public WeakIdentitySet() {
    this(defaultCapacity);
  }

  public WeakIdentitySet(int initialCapacity) {
    super(initialCapacity);
  }

  public void encodeState(TransportOutputStream out) {
    // Only persistent coordinated objects are written: the count first, then each reference, so
    // the count must be known before encoding.
    Object[] persistentElements = new Object[count];
    int n = 0;
      Iterator elts = iterator();
    while (elts.hasNext()) {
      Object element = elts.next();
              // Objects that are not CoordinatedObject are never encoded.
              if (element instanceof CoordinatedObject && ((CoordinatedObject)element).isPersistent()) {
          persistentElements[n++] = element;
        }
      }
    out.writeInteger(n);
    for(int i = 0 ; i<n ; i++) {
      out.encodeReference(persistentElements[i]);
    }
  }
}
