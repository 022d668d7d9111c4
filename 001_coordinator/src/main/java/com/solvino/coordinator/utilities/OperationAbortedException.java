/*
 * Runtime exception for an aborted operation, carrying only a message.
 */
package com.solvino.coordinator.utilities;

public class OperationAbortedException extends CoordinatorRuntimeException {
	public OperationAbortedException(String msg) { super(msg); }
}
