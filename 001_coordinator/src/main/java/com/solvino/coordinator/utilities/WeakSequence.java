package com.solvino.coordinator.utilities;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.transporter.TransportOutputStream;

import java.util.Iterator;

/**
References to coordinated objects may
be stored in this type of sequence, so that only persistent elements of
the sequence are actually encoded.
*/
public class WeakSequence extends Sequence {
  public WeakSequence() {
    this(defaultCapacity);
  }

  public WeakSequence(int initialCapacity) {
    super(initialCapacity);
  }

  public void encodeState(TransportOutputStream out) {
    // Only persistent coordinated objects are written, in sequence order: the count first, then
    // each reference.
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
