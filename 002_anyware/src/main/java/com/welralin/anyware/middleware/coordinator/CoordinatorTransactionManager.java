/*
 * Adapts the Coordinator library's transactions to the ITransactionManager interface through one
 * shared instance. Callers get a transaction from getNewOptimisticTransaction and bind adapters
 * from getNewAttributeAdapter to it. They commit it to receive a TransactionStatus instead of a
 * library exception, and terminate it when they are done.
 */
package com.welralin.anyware.middleware.coordinator;

import com.welralin.anyware.common.CommitFailureError;
import com.welralin.anyware.middleware.IAttributeAdapter;
import com.welralin.anyware.middleware.ITransactionManager;
import com.welralin.anyware.middleware.TransactionError;
import com.welralin.anyware.middleware.TransactionStatus;
import com.solvino.coordinator.transactionMgr.CommitFailureException;
import com.solvino.coordinator.transactionMgr.OptimisticTransaction;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.transactionMgr.TransactionCommitError;
import com.solvino.coordinator.transactionMgr.UpdateConflictException;
import com.solvino.coordinator.transporter.ConnectionFailureException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class CoordinatorTransactionManager implements ITransactionManager
{
   /**
    * Protected, so classes outside this package that are not subclasses must go through
    * getInstance.
    */
   protected CoordinatorTransactionManager() {}

	static private CoordinatorTransactionManager instance = null;

   /**
    *
    * commit
    *
    * The commit method for Coordinator based transactionManager
    * takes an OptimisticTransaction and commits it
    */

   public TransactionStatus commit(Object aTransaction)
   {
      // After the try block this holds either SUCCESS or CONNECTION_FAILURE, both with null
      // errors; the conflict and commit-failure branches return on their own. Any other exception
      // from commit, or a ClassCastException when the argument is not a Transaction, propagates to
      // the caller.
      TransactionStatus status;

      try
      {
         ((Transaction) aTransaction).commit();

         status = new TransactionStatus(TransactionStatus.SUCCESS, null);
      }
      catch (UpdateConflictException e)
      {
         // Each conflicting object becomes a TransactionError that carries its subject and field
         // name but no detail text. An element that is not a TransactionCommitError throws a
         // ClassCastException.
         Collection cErrors = e.getConflictingObjects();
         Iterator iterator = cErrors.iterator();
         Collection tErrors = new ArrayList(cErrors.size());

         while (iterator.hasNext())
         {
            TransactionError tError;
            TransactionCommitError cError = (TransactionCommitError) iterator.next();

            tError = new TransactionError(cError.getSubject(), cError.getFieldName(),"");
            tErrors.add(tError);
         }
         status = new TransactionStatus(TransactionStatus.UPDATE_CONFLICT, tErrors);
         return (status);
      }
      catch (CommitFailureException e)
      {
         Collection cErrors = e.getErrors();
         Iterator iterator = cErrors.iterator();
         Collection tErrors = new ArrayList(cErrors.size());

         while (iterator.hasNext())
         {
            TransactionError tError;
            CommitFailureError cError = (CommitFailureError) iterator.next();

            // Commit-failure errors keep their status display string as the detail message, so
            // callers can report the failure for each attribute.
            tError = new TransactionError(cError.getSubject(), cError.getFieldName(),cError.getStatus().getDisplayString());
            tErrors.add(tError);
         }
         status = new TransactionStatus(TransactionStatus.COMMIT_FAILURE, tErrors);
         return (status);

      }
      catch (ConnectionFailureException e)
      {
         status = new TransactionStatus(TransactionStatus.CONNECTION_FAILURE,null);
      }
      return status;

   }


   /**
 	* Returns an instance of CoordinatorTransactionManager.
	*/
	static public CoordinatorTransactionManager getInstance()
	{
		// Created on the first call and reused on every later call.
		if (instance == null)
			instance = new CoordinatorTransactionManager();
		return instance;
	}



    /**
     * Asks the ITransactionManager for an appropriate IAttributeAdapter.
     *
     * @return IAttributeAdapter a new instance compatible with
     *                   ITransactionManager
     */
    public IAttributeAdapter getNewAttributeAdapter()
    {
        return new CoordinatorAttributeAdapter();
    }



    /**
     * Retrieves and instantiates a new Optimistic Transaction
     */
    public Object getNewOptimisticTransaction()
    {
        // Each transaction gets its own policy. That policy restarts the transaction after a
        // commit or an update conflict and rolls it back after other failures, so the returned
        // object stays usable across commits until terminate is called.
        OptimisticTransactionPolicy optimisticPolicy = new OptimisticTransactionPolicy();

        return OptimisticTransaction.start(optimisticPolicy);
    }

    /**
     * Terminates the Transaction allowing it to be garbage collected
     */
    public void terminate(Object aTransaction)
    {
	((OptimisticTransaction)aTransaction).terminate();
    }

}
