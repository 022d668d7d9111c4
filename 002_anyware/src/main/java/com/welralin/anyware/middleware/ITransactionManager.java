package com.welralin.anyware.middleware;

/**
 * Manages the transaction.
 * This interface would be implemented by a class that knows
 * about the internals of the Object support model being used.
 */
public interface ITransactionManager
{
  /**
   * Tells the transaction manager to end the transaction.
   * @return Returns a Status result.
   */
  public TransactionStatus commit(Object aTransaction);

  /**
   * Asks the ITransactionManager for an appropriate IAttributeAdapter.
   *
   * @return IAttributeAdapter a new instance compatible with
   *                   ITransactionManager
   */
  public IAttributeAdapter getNewAttributeAdapter();

  /**
   * Retrieves and instantiates a new Optimistic Transaction
   */
  public Object getNewOptimisticTransaction();

  /**
   * Terminates the Transaction allowing it to be garbage collected
   */
  public void terminate(Object aTransaction);
}
