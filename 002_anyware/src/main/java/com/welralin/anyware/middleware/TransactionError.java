package com.welralin.anyware.middleware;

/**
 * Represents an error in a failed transaction.
 * The error is described, as well as what attribute
 * in what object failed.
 */
public class TransactionError
{
   Object subject;
   String fieldName;
   String detailedMsg;

   /**
    * From CoordinatorTransactionManager, update conflicts give an empty detailedMsg, while commit
    * failures give the status display string.
    */
   public TransactionError(Object aSubject, String aFieldName, String aDetailedMsg)
   {
      subject = aSubject;
      fieldName = aFieldName;
      detailedMsg = aDetailedMsg;
   }

   public String getDetailedMsg()
   {
      return detailedMsg;
   }

   public String getFieldName()
   {
      return fieldName;
   }

   public Object getSubject()
   {
      return subject;
   }
}
