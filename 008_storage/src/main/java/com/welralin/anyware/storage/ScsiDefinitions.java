/*
 * Constants for SCSI work: LUN limits per target, peripheral device type codes, size limits, and
 * two nested holders of SMART status and control values. Fields of an interface are implicitly
 * public, static and final, so the ones declared without modifiers are constants too.
 */
package com.welralin.anyware.storage;

public interface ScsiDefinitions
{
	// Maximum number of Logical Units supported by a single target.
	final int MAX_LUN_SCSI2 = 0x8;
	/**
	 * SCSI-2 targets allow 8 LUNs (0x8); SCSI-3 targets allow 64 (0x40).
	 */
	final int MAX_LUN_SCSI3 = 0x40;

  // Device types
  public final static int DTYPE_DASD             = 0x00;  	// disks
  public final static int DTYPE_SEQD             = 0x01;  	// tapes
  public final static int DTYPE_PRNT             = 0x02;  	// printers
  public final static int DTYPE_PROC             = 0x03;  	// cpu
  public final static int DTYPE_WORM             = 0x04;  	// worms
  public final static int DTYPE_CDROM            = 0x05;  	// cdroms
  public final static int DTYPE_SCAN             = 0x06;  	// scanners
  public final static int DTYPE_OPTI             = 0x07;  	// optical memory
  public final static int DTYPE_JUKE             = 0x08;  	// medium changer
  public final static int DTYPE_COMM             = 0x09;	  // communication device

	// SCSI-3 device types
	public final static int DTYPE_SAFTE_ENCLOSURE = 0x0a;
	public final static int DTYPE_SES_ENCLOSURE   = 0x0b;

  /**
   * 0x1f lies outside the 0x00 to 0x0b range used above, so it never collides with a listed type.
   */
  public final static int DTYPE_UNKNOWN    	   	 = 0x1f;

	public final static  int IN_PARAM_SIZE = 5;
  public final static  int MAX_LONG_NUM  = 50;
  public final static  int MAX_STRING_NUM = 10;
  public final static  int MAX_STRING_LEN = 30;

	// Disk SMART status values.
	static class ScsiDiskStatus
	{
		/**
		 * A class nested in an interface is implicitly public and static, so these values are read
		 * as ScsiDefinitions.ScsiDiskStatus.STS_SUCCESS.
		 */
		public final static int STS_FAILURE = 0x00;
		public final static int STS_SUCCESS = 0x01;
		public final static int STS_MODEPAGE_FAILURE = 0x03;
	}

	// Disk SMART event definitions.
	static class ScsiSmartDefinitions 
	{
		/**
		 * MRIE values run from 0 to 6. The groups after them are separate 0 or 1 settings, so the
		 * same numbers come back under other prefixes.
		 */
		public static final int MRIE_NOT_REPORT_EXCEPTIONS 	= 0;
		public static final int MRIE_NOT_SUPPORTED 					= 1;
		public static final int MRIE_REPORT_BEFORE_COMMAND 	= 2;
		public static final int MRIE_REPORT_AFTER_COMMAND 	= 3;
		public static final int MRIE_REPORT_RECOVERED_ERROR = 4;
		public static final int MRIE_REPORT_NO_SENSE 				= 5;
		public static final int MRIE_REPORT_WHEN_POLLED 		= 6;
		public static final int PERF_REPORT_MRIE							= 0;
		public static final int PERF_NO_DELAY_REPORTING 			= 1;
		public static final int DEXCPT_REPORT_MRIE 						= 0;
		public static final int DEXCPT_DISABLE_REPORTING 			= 1;
		public static final int TEST_REPORT_MRIE 							= 0;
		public static final int TEST_GENERATER_FAILURE 				= 1;
		public static final int LOGERR_MAY_MAYNOT_LOG 				= 0;
		public static final int LOGERR_MUST_LOG 							= 1;
	}
}
