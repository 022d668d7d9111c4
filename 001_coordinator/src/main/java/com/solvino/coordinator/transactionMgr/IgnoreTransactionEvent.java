/*
 * When applied, throws IgnoreTransactionException if the local node's GUID string is among
 * skippedNodeIds; otherwise it has no effect.
 */
package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.utilities.Sequence;

public class IgnoreTransactionEvent extends SystemEvent {
  public Sequence skippedNodeIds;
  public IgnoreTransactionEvent() {}
  public IgnoreTransactionEvent(Sequence ids) {
    skippedNodeIds = ids;
    typeName = "ignoreTransaction";
  }
  public void applyIn(AbstractTransaction t) {
    // skippedNodeIds must be set through the Sequence constructor before this runs.
    if (skippedNodeIds.contains(t.localNode.getGuidString())) {
      throw new IgnoreTransactionException();
    }
  }
}
