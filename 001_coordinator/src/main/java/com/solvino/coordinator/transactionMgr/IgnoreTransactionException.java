/*
 * Unchecked marker exception, with no state, thrown by IgnoreTransactionEvent.
 */
package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

public class IgnoreTransactionException extends CoordinatorRuntimeException {
}
