/*
 * Extends NodeSpec with a link to a TestNode and a shared checkbox channel whose subject starts as
 * true.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.systemMgr.NodeSpec;
import com.solvino.coordinator.uif.CheckboxChannel;

/** A NodeSpec that adds execution specific information */

public class ExecutionNode extends NodeSpec {
	public TestNode spec;
    public static CheckboxChannel launchInConsoleChannel = new CheckboxChannel("launchNodesInConsole", Boolean.TYPE);
	
    static {
        launchInConsoleChannel.setSubject(new Boolean(true));
    }
        
	/**
	 * spec must be non-null, since its name is copied at once.
	 */
	public void setSpec(TestNode newSpec)
	{
		spec = newSpec;
		name = spec.getName();
		databaseFlushedOnStart = true;
	}
	
}
