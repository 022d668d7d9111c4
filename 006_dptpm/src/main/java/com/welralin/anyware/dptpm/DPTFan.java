/*
 * Abstract DPT fan that shares the plugin trace switch; each subclass must implement refresh.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.Fan;
import com.solvino.coordinator.utilities.TraceSwitch;

public abstract class DPTFan extends Fan
{
	static transient TraceSwitch dptTraceSwitch	= DPTPlugin.getTraceSwitch();

public abstract void refresh();

}
