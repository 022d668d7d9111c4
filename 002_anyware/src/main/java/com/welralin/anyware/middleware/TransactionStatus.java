package com.welralin.anyware.middleware;

import java.util.Collection;

/**
 * Status is in a predefined list.
 * It can contain further details of errors encountered
 * in the transaction, at outcomes other than simple success.
 */

   public class TransactionStatus
{
   public static final int SUCCESS = 0;
   public static final int COMMIT_FAILURE = 1;
   public static final int UPDATE_CONFLICT = 2;
   public static final int CONNECTION_FAILURE = 3;
   


   int status;
   /**
    * Null for SUCCESS and CONNECTION_FAILURE. For UPDATE_CONFLICT and COMMIT_FAILURE it is a
    * Collection of TransactionError.
    */
   Collection errors;

   /**
    * Errors should be a Collection of TransactionErrors, so errors can pertain to a subject and attribute.
    */
   public TransactionStatus(int theStatus, Collection theErrors)
   {
      errors = theErrors;
      status = theStatus;
   }

   public Collection getErrors()
   {
      return errors;
   }

   public int getStatus()
   {
      return status;
   }

}
