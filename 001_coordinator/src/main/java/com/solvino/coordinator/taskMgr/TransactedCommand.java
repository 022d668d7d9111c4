/*
 * Runs a command inside a local transaction and begins one when none is current. The operation
 * name and completion type set the begun and completed events that frame the call.
 */
package com.solvino.coordinator.taskMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

/*** *******************************************************************
** This command runs inside a local transaction, beginning a new one
** if none is current.  When a begun event is set, the command is
** wrapped in beginOperation/endOperation on the transaction.  If the
** command raised an exception, the transaction is rolled back and the
** exception rethrown; otherwise a newly begun transaction is committed.
*************************************************************************** */
public class TransactedCommand extends Command 
{

  public OperationBegunEvent begunEvent;
  public OperationCompletedEvent completedEvent;
  public Transaction transaction;

  public TransactedCommand()
  {
  }

  /**
   * target is assigned before the setters run, because both cast it to CoordinatedObject to build
   * their events.
   */
  public TransactedCommand(CoordinatedObject targ,
                     String operationName,
                     OperationCompletedEvent done)
  {
    target = targ;
    setOperationName(operationName);
    setCompletedEvent(done);
  }

  public TransactedCommand(CoordinatedObject targ,
                     String operationName,
                     String completedType)
  {
    target = targ;
    setOperationName(operationName);
    setCompletedEventType(completedType);
  }

  public TransactedCommand(Object targ)
  {
    super(targ);
  }

  public TransactedCommand(Object targ, String sel)
  {
    super(targ, sel);
  }

  public TransactedCommand(Object targ, String sel, Object arg)
  {
    super(targ, sel, arg);
  }

  public TransactedCommand(Object targ, String sel, String sig, Object arg)
  {
    super(targ, sel, sig, arg);
  }

  public TransactedCommand(Object targ, String sel, String sig, Object[] arguments)
  {
    super(targ, sel, sig, arguments);
  }

  public Object invoke()
  {
    AbstractTransaction at = Transaction.current();
    boolean transactionIsNew = at == null;

    // A remote transaction is refused. A local one is joined and is not committed here.
    if (transactionIsNew)
    {
      transaction = new Transaction();
      transaction.begin();
    }
    else if (at instanceof Transaction)
      transaction = (Transaction)at;
    else
      throw new CoordinatorRuntimeException("Attempting to execute command in remote transaction");

    Object result;
    // The constructors that take an operation name set begunEvent and use this path. The plain
    // Object constructors leave it null and use execute.
    if (begunEvent != null)
    {
      transaction.beginOperation(begunEvent);
      result = super.invoke();
      transaction.endOperation(completedEvent);
    }
    else
      result = execute();

    // A rollback follows any recorded exception, even in a joined transaction, before the
    // exception is rethrown.
    if (exception != null)
    {
      transaction.rollback();
      throw exception;
    }


    // Only a transaction begun by this call is committed, so a joined transaction is left for its
    // owner to finish.
    if (transactionIsNew)
    {
      transaction.commit();
    }
    return result;
  }

  public void setCompletedEvent(OperationCompletedEvent event)
  {
    completedEvent =  event;
  }

  public void setCompletedEventType(String completedType)
  {
    completedEvent =  new OperationCompletedEvent((CoordinatedObject)target, completedType);
  }

  public void setOperationName(String operationName)
  {
    begunEvent = new OperationBegunEvent((CoordinatedObject)target, operationName);
  }

}
