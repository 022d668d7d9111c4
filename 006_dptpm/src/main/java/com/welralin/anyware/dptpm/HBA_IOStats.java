/*
 * Serializable, cloneable record of per-adapter counters. The package-private constructor sets
 * every counter to zero, which matches Java's default for long fields.
 */
package com.welralin.anyware.dptpm;

import java.io.Serializable;

public class HBA_IOStats implements Serializable, Cloneable {
  long scsiResets;
  long totalCacheBlks;
  long cachedBlks;
  long dirtyBlks;
  long lockedBlks;
  long unalignedXfrs;
  long lookAheadBlks;
  long badBlocks;
  long cmdCount;

  HBA_IOStats() {
    scsiResets = 0;
    totalCacheBlks = 0;
    cachedBlks = 0;
    dirtyBlks = 0;
    lockedBlks = 0;
    unalignedXfrs = 0;
    lookAheadBlks = 0;
    badBlocks = 0;
    cmdCount = 0;
  }

}
