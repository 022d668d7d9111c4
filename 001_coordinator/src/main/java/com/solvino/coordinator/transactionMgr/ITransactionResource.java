package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.utilities.Sequence;

/**
 * A transactional resource that takes part in preparing, committing and
 * rolling back a transaction.
 */
public interface ITransactionResource {
  /**
   * The returned sequence is the only error report in this interface; commit returns nothing.
   */
  Sequence prepareToCommit(Sequence oldErrors);
  void commit();
  void rollback(Sequence oldErrors);
}
