package com.solvino.coordinator.transactionMgr;

/**
 * A policy class is a helper class for the Transaction class.
 * TransactionPolicy defines default implementations for common
 * behaviours.
 */

public class TransactionPolicy {
  /**
   * Must be set before commitFailed is called.
   */
  protected Transaction transaction;

/**
 * Cancel the transaction after a failed commit.
 */
  public void commitFailed (Exception exc) {
    transaction.cancel();
    }
/**
 * Called when the transaction has committed.
 */
  public void committed () {
    // currently, no default behavior
    }
/**
 * Called when the transaction has been rolled back.
 */
  public void rolledBack () {
    // currently, no default behavior
    }
  }
