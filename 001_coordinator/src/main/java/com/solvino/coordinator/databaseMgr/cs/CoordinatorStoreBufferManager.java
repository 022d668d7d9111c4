/*
 * Holds per-page buffer state: a page id, a modified flag and a private fix count. It traces
 * through the transaction manager's shared switch.
 */
package com.solvino.coordinator.databaseMgr.cs;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.transactionMgr.TransactionManager;
import com.solvino.coordinator.utilities.TraceSwitch;

public class CoordinatorStoreBufferManager extends BasicObject implements CoordinatorStoreConstants {
    protected static TraceSwitch traceSwitch= TransactionManager.getTraceSwitch();
	
	public boolean modified;
    private int fixCount;
    public int pageId;
}
