/*
 * Replays an element removal on a subject that is itself an ICollection. The event swaps a decoded
 * DirectoryServer subject for the local node's directory server, and it prints itself as
 * subject.remove(value).
 */
package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.DirectoryServer;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.ICollection;

public class ElementRemovedEvent extends CollectionUpdatedEvent {
  public ElementRemovedEvent() {}
  public ElementRemovedEvent(CoordinatedObject subj, java.lang.String fieldName, java.lang.Object element) {
    super(subj, fieldName, element);
    typeName = "elementRemoved";
    applied = false;
  }
  public void applyIn(AbstractTransaction t) {
    if (!applied) {
      applied = true;
      // Forwarder subjects are skipped, but applied is still set, so the removal is never
      // attempted again.
      if (!subject.isForwarder()) {
        ((ICollection)subject).basicRemove(value);
      }
    }
  }
  public void decodeState(TransportInputStream aStream) {
    super.decodeState(aStream);
    if (subject instanceof DirectoryServer) {
      DirectoryServer localServer = Node.local().getDirectoryServer();
      // With no local directory server, the decoded subject is kept unchanged.
      if (localServer != null) {
        subject = localServer;
      }
    }
  }
  public boolean printState(DisplayStream s) {
    // A null subject prints as GlobalDirectoryServer(), giving for example
    // GlobalDirectoryServer().remove(x).
    if (subject != null) {
      subject.print(s);
    }
    else {
      s.print("GlobalDirectoryServer()");
    }
    s.print(".remove(");
    s.print(value);
    s.print(")");
    return true;
  }
}
