/*
 * A request record for the DPT poll queue: a request code plus a target given either as a numeric
 * tag or as a model object, with its subsystem.
 */
package com.welralin.anyware.dptpm;

import com.solvino.coordinator.CoordinatedObject;

//------------------------------------------------------------------------------
public class DPTPollEvent {

	//Request types
	public static final int EV_PROGRESS				          = 0x1;
	public static final int EV_UPDATE				          = 0x2;
	public static final int EV_UPDATE_ARRAY 		          = 0x3;
	public static final int EV_UPDATE_ALL_ARRAYS 	          = 0x4;
	public static final int EV_UPDATE_ENCLOSURE               = 0x5;
	public static final int EV_UPDATE_HBA_ALARM               = 0x6;
	public static final int EV_READLOG                        = 0x7;
	public static final int EV_RESCAN                         = 0x8;
	public static final int EV_FORMAT_PROGRESS                = 0x9;



    /**
     * Holds one of the EV_ codes above.
     */
    public int request = 0;
    public int tag = 0;
    public CoordinatedObject devObj = null;
    public DPTSubsystem sub = null;

	/**
	 * The constructors never set these, so they start at 0 unless set afterwards.
	 */
	public int frequency;
	public int initFrequency;

	public DPTPollEvent(int aRequest, int aTag, DPTSubsystem aSub) {
		request = aRequest;
		tag = aTag;
		devObj = null;
		sub = aSub;
	}

	/**
	 * This form names the target by object, so tag is 0 and devObj is set. The form above names it
	 * by tag and leaves devObj null.
	 */
	public DPTPollEvent(int aRequest, CoordinatedObject aDevObj, DPTSubsystem aSub) {
		request = aRequest;
		tag = 0;
		devObj = aDevObj;
		sub = aSub;
	}
}
