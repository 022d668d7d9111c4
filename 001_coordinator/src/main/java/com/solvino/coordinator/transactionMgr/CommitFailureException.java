/*
 * Commit failure that can carry the sequence of errors gathered while committing.
 */
package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.Sequence;

public class CommitFailureException extends CoordinatorRuntimeException {
  /**
   * Stays null unless the message-and-errors constructor is used.
   */
  public Sequence errors;
  public CommitFailureException(java.lang.String message) {
    super(message);
  }
  public CommitFailureException(java.lang.String message, Sequence errs) {
    super(message);
    errors = errs;
  }
  public CommitFailureException(java.lang.Throwable e) {
    super(e);
  }
  public Sequence getErrors() {
    return errors;
  }
}
