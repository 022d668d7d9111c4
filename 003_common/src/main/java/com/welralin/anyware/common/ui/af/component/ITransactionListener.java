package com.welralin.anyware.common.ui.af.component;

/**
 * Listener notified of events of interest in a transaction.
 *
 */
public interface ITransactionListener {
  /**
   * Called when a transactional broadcast starts, to notify the client that it may need to
   * prepare its input panel to accept user inputs.
   *
   * @param inOriginPanel the AFPanel that started the transaction.
   */
  public void transactionStarted(AFPanel inOriginPanel);
}
