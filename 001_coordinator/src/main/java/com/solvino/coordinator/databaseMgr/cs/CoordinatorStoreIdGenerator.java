package com.solvino.coordinator.databaseMgr.cs;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.databaseMgr.DatabaseInputStream;
import com.solvino.coordinator.databaseMgr.DatabaseOutputStream;
import com.solvino.coordinator.registryMgr.IdGenerator;
import com.solvino.coordinator.transactionMgr.TransactionManager;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.TraceSwitch;

/**
 * This implementation of <code>IdGenerator</code> hands out IDs from blocks of <code>BLOCKSIZE</code> values. When a block is exhausted a new block is requisitioned and the coordinator store header is written. When read back, it restarts at the beginning of the stored block.
 */

public class CoordinatorStoreIdGenerator extends BasicObject implements IdGenerator {
	/**
	 * Only nextBlockNumber is stored. After a restart, the ids left unused in the current block
	 * are skipped.
	 */
	public static final int BLOCKSIZE = 10;
	protected static TraceSwitch traceSwitch=TransactionManager.getTraceSwitch();

	
	public int nextId;
	private int firstIdInNextBlock;
	public int nextBlockNumber;
	public IHeader header;
	public boolean dirty;
public CoordinatorStoreIdGenerator(int start) {
	startFrom(start);
}
public void advanceTo(int wasted) {

	// This only moves forward. A value below nextId is ignored.
	if (nextId <= wasted) startFrom(wasted);
}
public void decode(DatabaseInputStream in) {
	nextBlockNumber = in.readInteger();
	// A stored 5 gives nextId 50 and firstIdInNextBlock 50. The first next() then moves to block 6
	// and writes the header before it returns 50.
	nextId = nextBlockNumber * BLOCKSIZE;
	firstIdInNextBlock = nextId;
	dirty = false;
	trace(traceSwitch,"restarting at nextId={0}",nextId);
}
public void encode(DatabaseOutputStream out) {
	trace(traceSwitch,"writing nextBlockNumber={0}",nextBlockNumber);
	out.writeInteger(nextBlockNumber);
	dirty = false;
}
/**
 * This method returns the next integer in the sequence and writes a new header if it steps across a block boundary.
 */
synchronized public int next() {
		// The header is written before the id is returned, so the stored block is always past
		// every issued id. If the write fails, nextId has already moved on.
		int val= nextId++;
		if (val >= firstIdInNextBlock) {
				dirty = true;
				nextBlockNumber++;
				firstIdInNextBlock = nextBlockNumber * BLOCKSIZE;
            	if (header != null) try {
            		header.write();
			   	} catch (Exception e) {
					throw new CoordinatorRuntimeException(e);
				}
		} 	
		return val;
}
/**
 * Not synchronized, so the value may be stale under concurrent next() calls.
 */
public int peek() {
	return nextId;
}

synchronized public void startFrom(int next) {
	dirty = true;
	nextId = next;
	// Start 23 gives block 3 and a boundary of 30. Ids 23 to 29 need no header write, and 30
	// triggers one.
	nextBlockNumber = (nextId / BLOCKSIZE) + 1;
	firstIdInNextBlock = nextBlockNumber * BLOCKSIZE;
}
}
