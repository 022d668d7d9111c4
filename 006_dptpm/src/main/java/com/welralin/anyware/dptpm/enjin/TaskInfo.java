/*
 * Serializable, cloneable record of one engine task's tags, type and progress. The block counts
 * start at -1, but percentComplete starts at 0.
 */
package com.welralin.anyware.dptpm.enjin;

import java.io.Serializable;

public class TaskInfo implements Serializable, Cloneable {

	public int tag;
	public short type;
	public int hbaTag;
 	public int managerTag;
 	public int taskType;
 	public long blocksDone;
 	public long totalBlocks;
 	public long percentComplete;

	public TaskInfo() {
		super();
		tag = 0;
		type = 0;
		hbaTag = -1;
 		managerTag = -1;
 		taskType = -1;
 		blocksDone = -1;
 		totalBlocks = -1;
 		percentComplete = 0;
	}

}
