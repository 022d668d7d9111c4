/*
 * Abstract DPT device slot that shares the plugin's trace switch and leaves refresh for each
 * subclass to implement.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.DeviceSlot;
import com.solvino.coordinator.utilities.TraceSwitch;

public abstract  class DPTDeviceSlot extends DeviceSlot
{
	
	static transient TraceSwitch dptTraceSwitch = DPTPlugin.getTraceSwitch();
	
	
  //refresh from CPM or physical device.									
public  abstract void refresh();
  
}
