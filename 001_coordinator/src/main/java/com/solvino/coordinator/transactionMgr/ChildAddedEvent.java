/*
 * Replays the addition of a child object to a collection-valued field of the subject inside a
 * transaction. It registers the child with the subject's storage and enlists that storage as a
 * resource manager. The applied and propagated flags make each step run at most once per event.
 */
package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.utilities.AbstractCollection;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

public class ChildAddedEvent extends CollectionUpdatedEvent {
  public ChildAddedEvent() {}
  public ChildAddedEvent(CoordinatedObject subj, java.lang.String fldName, java.lang.Object newValue) {
    super(subj, fldName, newValue);
    typeName = "childAdded";
  }
  public void applyIn(AbstractTransaction t) {
    if (!applied) {
      applied = true;
      // Forwarder subjects are skipped entirely, but applied is still set, so a later call does
      // nothing either.
      if (!subject.isForwarder()) {
        CoordinatedObject child = (CoordinatedObject)value;
        if (subject.isPersistent()) {
          t.propagateRegistration(child, subject.storage);
        }
        t.addResourceManager(subject.storage);
        FieldDescriptor field = subject.getField(fieldName);
        // The null check, the lazy creation and the add all happen under the subject's lock.
        // Threads that lock the same subject therefore see a single collection.
        synchronized(subject) {
          AbstractCollection children = (AbstractCollection)field.get(subject);
          if (children == null) {
            try {
              // The field's declared type needs an accessible no-argument constructor. Any failure
              // is wrapped in CoordinatorRuntimeException.
              children = (AbstractCollection)field.getType().newInstance();
              field.set(subject, children, t);
            }
            catch (java.lang.Exception e) {
              throw new CoordinatorRuntimeException(e);
            }
          }
          children.add(child);
        }
      }
    }
  }
  public void propagateEffect(AbstractTransaction t) {
    if (!propagated) {
      propagated = true;
      if (!subject.isForwarder()) {
        // Unlike applyIn, this step does not check isPersistent before registering the value.
        t.propagateRegistration(value, subject.storage);
      }
    }
  }
}
