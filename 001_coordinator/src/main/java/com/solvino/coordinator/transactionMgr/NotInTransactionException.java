package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

/**
 * @shortdesc		Thrown when an operation needs a transaction but none is running
 *
 * NotInTransactionException is a <code>RuntimeException</code> that signals
 * that the current thread is not running the context of a transaction.
 */
public class NotInTransactionException extends CoordinatorRuntimeException {
/**
 * Unchecked, so operations that need a transaction can throw it without declaring it.
 */
public NotInTransactionException() {
	super();
	}
public NotInTransactionException(String s) {
	super(s);
	}
}
