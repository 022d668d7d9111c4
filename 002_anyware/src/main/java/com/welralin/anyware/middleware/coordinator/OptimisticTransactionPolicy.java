package com.welralin.anyware.middleware.coordinator;

import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionPolicy;
import com.solvino.coordinator.transactionMgr.UpdateConflictException;

/**
 * The purpose of this policy class is to restart the transaction after a
 * commit or an update conflict, so the transaction stays usable until
 * terminated.
 */
public class OptimisticTransactionPolicy extends TransactionPolicy
{
   /**
    * The policy's transaction field is inherited from TransactionPolicy and used by both
    * callbacks.
    */
   public OptimisticTransactionPolicy()
   {
      super();
   }

   /**
    * commitFailed
    *
    * Restarts transaction and unlocks TransactionCoordinator object after an
    * UpdateConflictException thrown. Otherwise, rollback current transaction.
    */
   public void commitFailed(Exception excp)
   {
      // If exception thrown is an UpdateConflictException
      // Then immediately restart transaction for another
      if (excp instanceof UpdateConflictException)
      {
         ((AbstractTransaction)super.transaction).unlockTransactionCoordinator();

         // The coordinator is unlocked before the restart, and only update conflicts restart here.
         super.transaction.restart();
      }
      else
      {
         // Roll back manually and revert the shadows
         super.transaction.rollback();

         // Other failures roll back and then revert shadows, and they do not restart the
         // transaction.
         super.transaction.revertShadows();
      }
   }

   /**
    * committed
    *
    * The transaction has been committed and immediately restarts transaction
    * after clearing transaction id
    */
   public void committed()
   {
      // The id is reset before the restart, so the restarted transaction begins from a cleared id.
      super.transaction.resetTrid();
      super.transaction.restart();
   }
}
