/*
 * Replays the removal of a child from a collection-valued field of the subject. Master children
 * are left in place.
 */
package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.utilities.AbstractCollection;

public class ChildRemovedEvent extends CollectionUpdatedEvent {
  public ChildRemovedEvent() {}
  public ChildRemovedEvent(CoordinatedObject subj, java.lang.String fldName, java.lang.Object newValue) {
    super(subj, fldName, newValue);
    typeName = "childRemoved";
  }
  public void applyIn(AbstractTransaction t) {
    if (!applied) {
      applied = true;
      if (!subject.isForwarder()) {
        CoordinatedObject child = (CoordinatedObject)value;
        // Returning here also skips enlisting the storage, and applied stays true, so the event
        // does nothing on later calls.
        if (child.isMaster()) return;
        t.addResourceManager(subject.storage);
        FieldDescriptor field = subject.getField(fieldName);
        AbstractCollection children = (AbstractCollection)field.get(subject);
        // A field with no collection yet is left null rather than created.
        if (children != null) children.remove(child);
      }
    }
  }
}
