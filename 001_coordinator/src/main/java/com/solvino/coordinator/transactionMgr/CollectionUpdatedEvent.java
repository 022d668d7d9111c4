/*
 * Base for events that change a collection field. Such an event is complete only when the
 * inherited check passes and it carries a non-null value.
 */
package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.CoordinatedObject;

public abstract class CollectionUpdatedEvent extends ObjectUpdatedEvent {
  public CollectionUpdatedEvent() {}
  public CollectionUpdatedEvent(CoordinatedObject subj, java.lang.String fldName, Object newValue) {
    super(subj, fldName, newValue);
  }
  public boolean isCollectionUpdate() {
    return true;
  }
  public boolean isComplete() {
    return super.isComplete() && value != null;
  }
}
