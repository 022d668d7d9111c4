/*
 * Holds six integer ratings for a storage array as a serializable value with public fields:
 * redundancy, utilization, and sequential and random read and write.
 */
package com.welralin.anyware.storage;

import java.io.Serializable;

/**
 * This class contains public class fields to represent various characteristics, that is one
 * pertaining to redundancy, utilization and performance.
 */
public class ArrayCharacteristics implements Serializable {
	
	/**
	 * The only constructor assigns all six fields, so these zero defaults stay only when a caller
	 * passes zero.
	 */
	public int redundancy = 0;
	public int utilization=0;
	public int seqRead = 0;
	public int randomRead = 0;
	public int seqWrite = 0;
	public int randomWrite = 0;
	
	/**
	 * Arguments are matched by position alone, and all six are int, so a call that swaps seqRead
	 * and seqWrite still compiles and stores them swapped.
	 */
	public ArrayCharacteristics	(    int aRedundancy,
                                 	 int aUtilization,
                                     int aSeqRead,
                                     int aRandomRead,
                                     int aSeqWrite,
                                     int aRandomWrite
                                 )
                                 {
                                         this.redundancy = aRedundancy;
                                         this.utilization = aUtilization;
                                         this.seqRead = aSeqRead;
                                         this.randomRead = aRandomRead;
                                         this.seqWrite = aSeqWrite;
                                         this.randomWrite = aRandomWrite;
                                 }
	
}
