/*
 * Replays an element addition on a subject that is itself a collection. After decoding, a
 * DirectoryServer subject is replaced by the local node's directory server when one exists, so the
 * add lands on the local copy. Propagation enlists a persistent subject's storage and registers
 * the element with it.
 */
package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.DirectoryServer;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.ICollection;

public class ElementAddedEvent extends CollectionUpdatedEvent {
  public ElementAddedEvent() {}
  public ElementAddedEvent(CoordinatedObject subj, java.lang.String fieldName, java.lang.Object element) {
    super(subj, fieldName, element);
    typeName = "elementAdded";
    applied = false;
  }
  public void applyIn(AbstractTransaction t) {
    if (!applied) {
      applied = true;
      // The subject itself is cast to ICollection; no field lookup is involved.
      if (!subject.isForwarder()) {
        ((ICollection)subject).basicAdd(value);
      }
    }
  }
  public void decodeState(TransportInputStream aStream) {
    super.decodeState(aStream);
    if (subject instanceof DirectoryServer) {
      DirectoryServer localServer = Node.local().getDirectoryServer();
      // If the local node has no directory server, the decoded subject is kept.
      if (localServer != null) {
        subject = localServer;
      }
    }
  }
  public boolean printState(DisplayStream s) {
    // A null subject prints as GlobalDirectoryServer(), giving for example
    // GlobalDirectoryServer().add(x).
    if (subject != null) {
      subject.print(s);
    }
    else {
      s.print("GlobalDirectoryServer()");
    }
    s.print(".add(");
    s.print(value);
    s.print(")");
    return true;
  }
  public void propagateEffect(AbstractTransaction t) {
    if (!propagated) {
      propagated = true;
      // Non-persistent or forwarder subjects get neither storage enlistment nor registration.
      if (!subject.isForwarder() && subject.isPersistent()) {
        t.addResourceManager(subject.storage);
        t.propagateRegistration(value, subject.storage);
      }
    }
  }
}
