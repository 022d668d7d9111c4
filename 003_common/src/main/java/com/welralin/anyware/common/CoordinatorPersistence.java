package com.welralin.anyware.common;

import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.systemMgr.GlobalDirectory;
import com.solvino.coordinator.systemMgr.LocalDirectory;
import com.solvino.coordinator.transactionMgr.OptimisticTransaction;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.DynamicCollection;

import java.util.Iterator;

/**
  Usage:
  CoordinatorPersistence db = new CoordinatorPersistence(); // create a new instance
  db.startUpdate();  // start the transaction
  db.rollbackUpdate(); // abort the transaction or
  db.commitUpdate(); //commit the transaction
  **/


/*******************************************************************************/

public class CoordinatorPersistence {


/** *************************************************************************
    Simplified Persistence Interface

    storeOnDirectoryServer() - Stores the object and makes it System-wide by
            moving its master node to the root node.
    store() - Stores the object.
    remove()  - Removes the object from persistent store
**************************************************************************/

/*************************************************************************/
public static boolean storeOnDirectoryServer(com.solvino.coordinator.CoordinatedObject obj) {
    // Stores the object and makes its master node the root node, both in one transaction.
    return add(obj,true);
    }
public static boolean store(com.solvino.coordinator.CoordinatedObject obj) {
    return add(obj,false);
    }
/**
 * Returns false only when the commit throws CoordinatorRuntimeException. Runtime exceptions from
 * delete() roll the transaction back and are rethrown.
 */
public static boolean remove(com.solvino.coordinator.CoordinatedObject obj) {
    Transaction trans = beginTransaction(false);
    try {
        obj.delete();
        }
    catch(RuntimeException e) {
        rollbackTransaction(trans);
        throw e;
        }
    return commitTransaction(trans);
    }


/** *************************************************************************
    @param obj
    @param add_to_DO if true, the object becomes System-wide, that is it is added
            to the Directory Server.
 **************************************************************************/
private static boolean add(com.solvino.coordinator.CoordinatedObject obj,boolean add_to_DO) {
    // The store and the master node change are committed together, so a failed commit leaves
    // neither in effect.
    Transaction trans = beginTransaction(false);
    try {
//This will either persist the object to the localdirectory or to the directory server
    obj.store();
    if(add_to_DO) {
        // The root node of the object's current master node becomes its master node.
        obj.setMasterNode(obj.masterNode().getRootNode());
        }
        }
    catch(RuntimeException e) {
        rollbackTransaction(trans);
        throw e;
        }
    return commitTransaction(trans);
    }

/*******************************************************************
    Object Creator Factory
*******************************************************************/
public static com.solvino.coordinator.CoordinatedObject create(Class clazz) {
  // The result is cast, so the class must produce a CoordinatedObject or a ClassCastException
  // follows.
  return (com.solvino.coordinator.CoordinatedObject) ObjectFactory.createObject(clazz);
  }
/*******************************************************************/
/** Retrieves all objects of the given type which have been stored on the
Directory Server */

public static Iterator getObjectsOnDirectoryServer(Class objType) {
    // Returns null, never an empty iterator, when the directory is missing, inaccessible or has no
    // objects of this type. Callers must check for null.
    GlobalDirectory dir = WorldElements.getGlobalDirectory();
    Iterator itr = null;

    if(dir != null) {
        try {
            itr = dir.iterator(objType);
            }
        catch(com.solvino.coordinator.systemMgr.DirectoryServiceInaccessibleException dsie) {
            print("Directory Service not accessable ");
            return null;
            }
      }
        /*
         * return the iterator only if there are objects in it.
         */
    if(itr != null) {
        // hasNext() is used only as a test; no element is consumed, so the caller still sees the
        // first object.
        if(itr.hasNext())
            return itr;
         else
             print("No objects found in iterator ");
      }
     else
         print("Iterator from Global Directory was NULL ");

    return null;
  }





/**
 * Same contract as getObjectsOnDirectoryServer, but for the local directory: null on a missing
 * directory, an access failure or no objects.
 */
public static Iterator getObjectsOnLocalDirectory(Class objType) {
    LocalDirectory dir = WorldElements.getLocalDirectory();
    Iterator itr = null;


    if(dir != null) {
        try {
            itr = ((DynamicCollection) dir).iterator(objType);
            }
        catch(com.solvino.coordinator.systemMgr.DirectoryServiceInaccessibleException dsie) {
            print("Directory Service not accessable ");
            return null;
            }
      }
        /*
         * return the iterator only if there are objects in it.
         */
    if(itr != null) {
        if(itr.hasNext())
            return itr;
         else
             print("No objects found in iterator ");
      }
     else
         print("Iterator from Local Directory was NULL ");

    return null;
  }


/*******************************************************************/
private static void print(String s) {
  }


/*******************************************************************
    Transaction Control
*******************************************************************/
/* Creates an optimistic or a plain Transaction and begins it */
protected final static Transaction beginTransaction(boolean optimistic) {

    // All callers shown here pass false and get a plain Transaction.
    Transaction trans = optimistic ? new OptimisticTransaction() : new Transaction();

    trans.begin();
    return trans;
}

/*******************************************************************
    Commits the transaction; returns false if the commit throws a
    CoordinatorRuntimeException.
*******************************************************************/

protected final static boolean commitTransaction(Transaction trans) {
    // Only CoordinatorRuntimeException becomes a false result; any other exception propagates.
    try {
        trans.commit();
        }
    catch(com.solvino.coordinator.utilities.CoordinatorRuntimeException cre) {
        print("Transaction error trying to commit ");
        return false;
        }
    return true;
    }

/**
 * Rollback failures are swallowed, so callers cannot tell whether the rollback took place.
 */
protected final static void rollbackTransaction(Transaction trans) {
    try {
        trans.rollback();
        }
    catch(com.solvino.coordinator.utilities.CoordinatorRuntimeException cre) {
        print("Transaction error trying to rollback ");
        }
    }


/*****************************************************************************/
Transaction transaction;

/**
 * The transaction field is never reset to null. One instance therefore holds at most one
 * transaction for its whole life.
 */
public CoordinatorPersistence() {
    transaction = null;
    }

/**
 * Returns false if this instance has already begun a transaction, even one that has since been
 * committed or rolled back.
 */
public boolean startUpdate() {
    if(transaction == null) {
        transaction = beginTransaction(false);
        return true;
        }
    return false;
    }

/**
 * Returns false when startUpdate was never called; otherwise it returns the commit result.
 */
public boolean commitUpdate() {
    if(transaction != null)
        return commitTransaction(transaction);
    return false;
    }

/**
 * Returns true whenever a transaction exists, whether or not the rollback itself succeeded.
 */
public boolean rollbackUpdate() {
    if(transaction != null) {
        rollbackTransaction(transaction);
        return true;
        }
    return false;
    }
}
