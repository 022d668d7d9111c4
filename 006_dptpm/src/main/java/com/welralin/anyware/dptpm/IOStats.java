/*
 * Serializable, cloneable record of I/O statistics held as package-private longs, so only code in
 * this package reads or fills them. The counters form groups: read and write command counts,
 * host-side and physical read and write size buckets, and a few transfer counters. The constructor
 * starts all of them at zero.
 */
package com.welralin.anyware.dptpm;

import java.io.Serializable;

public class IOStats implements Serializable, Cloneable {
  /**
   * Read-path counters: command totals, uncached reads, look-ahead activity, and blocks hit or
   * missed.
   */
  long  read_cmds;
  long  read_notCached;
  long  read_lookAheadCmds;
  long  read_lookAheadBlks;
  long  read_lookAheadHits;
  long  read_blksMissed;
  long  read_blksHit;
  long  read_seqLAblks;
  long  read_seqLAhits;

  /**
   * Host read sizes are kept as one bucket per size label, from 1k up to 1Mplus.
   */
  long  hostReadSize_num1k;
  long  hostReadSize_num2k;
  long  hostReadSize_num4k;
  long  hostReadSize_num8k;
  long  hostReadSize_num16k;
  long  hostReadSize_num32k;
  long  hostReadSize_num64k;
  long  hostReadSize_num128k;
  long  hostReadSize_num256k;
  long  hostReadSize_num512k;
  long  hostReadSize_num1M;
  long  hostReadSize_num1Mplus;

  /**
   * Write-path counters: uncached, write-through and write-around commands, soft errors, hits and
   * write-back activity.
   */
  long  write_cmds;
  long  write_notCached;
  long  write_writeThru;
  long  write_writeArounds;
  long  write_softErrors;
  long  write_blksHit;
  long  write_idleWrBacks;
  long  write_activeWrBacks;
  long  write_wrBackBlks;
  long  write_wrCleanBlks;

  /**
   * Host write sizes use the same twelve size labels as the host read sizes.
   */
  long  hostWriteSize_num1k;
  long  hostWriteSize_num2k;
  long  hostWriteSize_num4k;
  long  hostWriteSize_num8k;
  long  hostWriteSize_num16k;
  long  hostWriteSize_num32k;
  long  hostWriteSize_num64k;
  long  hostWriteSize_num128k;
  long  hostWriteSize_num256k;
  long  hostWriteSize_num512k;
  long  hostWriteSize_num1M;
  long  hostWriteSize_num1Mplus;

  /**
   * Counters outside the read and write groups: disconnects, pass-through, numSG and numStripeXing
   * counts.
   */
  long  disconnects;
  long  numPassThru;
  long  numSG;
  long  numStripeXing;

  /**
   * Physical read sizes use the same twelve buckets, plus phyReadSize_cmds, a separate command
   * count kept beside them.
   */
  long phyReadSize_num1k;
  long phyReadSize_num2k;
  long phyReadSize_num4k;
  long phyReadSize_num8k;
  long phyReadSize_num16k;
  long phyReadSize_num32k;
  long phyReadSize_num64k;
  long phyReadSize_num128k;
  long phyReadSize_num256k;
  long phyReadSize_num512k;
  long phyReadSize_num1M;
  long phyReadSize_num1Mplus;
  long phyReadSize_cmds;

  /**
   * Physical write sizes mirror the physical read group: twelve buckets plus a command count.
   */
  long phyWriteSize_num1k;
  long phyWriteSize_num2k;
  long phyWriteSize_num4k;
  long phyWriteSize_num8k;
  long phyWriteSize_num16k;
  long phyWriteSize_num32k;
  long phyWriteSize_num64k;
  long phyWriteSize_num128k;
  long phyWriteSize_num256k;
  long phyWriteSize_num512k;
  long phyWriteSize_num1M;
  long phyWriteSize_num1Mplus;
  long phyWriteSize_cmds;



  /**
   * Assigns zero to each counter explicitly. The result equals Java's default for long fields, so
   * a fresh instance reports no activity.
   */
  IOStats() {

	read_cmds = 0;
  	read_notCached = 0;
  	read_lookAheadCmds = 0;
  	read_lookAheadBlks = 0;
  	read_lookAheadHits = 0;
  	read_blksMissed = 0;
  	read_blksHit = 0;
  	read_seqLAblks = 0;
  	read_seqLAhits = 0;
	
  	hostReadSize_num1k = 0;
  	hostReadSize_num2k = 0;
  	hostReadSize_num4k = 0;
  	hostReadSize_num8k = 0;
  	hostReadSize_num16k = 0;
  	hostReadSize_num32k = 0;
  	hostReadSize_num64k = 0;
  	hostReadSize_num128k = 0;
  	hostReadSize_num256k = 0;
  	hostReadSize_num512k = 0;
  	hostReadSize_num1M = 0;
  	hostReadSize_num1Mplus = 0;

  	write_cmds = 0;
  	write_notCached = 0;
  	write_writeThru = 0;
  	write_writeArounds = 0;
  	write_softErrors = 0;
  	write_blksHit = 0;
  	write_idleWrBacks = 0;
  	write_activeWrBacks = 0;
  	write_wrBackBlks = 0;
  	write_wrCleanBlks = 0;
	
  	hostWriteSize_num1k = 0;
  	hostWriteSize_num2k = 0;
  	hostWriteSize_num4k = 0;
  	hostWriteSize_num8k = 0;
  	hostWriteSize_num16k = 0;
  	hostWriteSize_num32k = 0;
  	hostWriteSize_num64k = 0;
  	hostWriteSize_num128k = 0;
  	hostWriteSize_num256k = 0;
  	hostWriteSize_num512k = 0;
  	hostWriteSize_num1M = 0;
  	hostWriteSize_num1Mplus = 0;

  	disconnects = 0;
  	numPassThru = 0;
  	numSG = 0;
  	numStripeXing = 0;

  	phyReadSize_num1k = 0;
  	phyReadSize_num2k = 0;
  	phyReadSize_num4k = 0;
  	phyReadSize_num8k = 0;
  	phyReadSize_num16k = 0;
  	phyReadSize_num32k = 0;
  	phyReadSize_num64k = 0;
  	phyReadSize_num128k = 0;
  	phyReadSize_num256k = 0;
  	phyReadSize_num512k = 0;
  	phyReadSize_num1M = 0;
  	phyReadSize_num1Mplus = 0;
  	phyReadSize_cmds = 0;

  	phyWriteSize_num1k = 0;
  	phyWriteSize_num2k = 0;
  	phyWriteSize_num4k = 0;
  	phyWriteSize_num8k = 0;
  	phyWriteSize_num16k = 0;
  	phyWriteSize_num32k = 0;
  	phyWriteSize_num64k = 0;
  	phyWriteSize_num128k = 0;
  	phyWriteSize_num256k = 0;
  	phyWriteSize_num512k = 0;
  	phyWriteSize_num1M = 0;
  	phyWriteSize_num1Mplus = 0;
  	phyWriteSize_cmds = 0;

  }



}
