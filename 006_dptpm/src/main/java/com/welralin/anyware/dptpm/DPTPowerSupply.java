package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.PowerSupply;
import com.solvino.coordinator.utilities.TraceSwitch;

/**
 * Base class for all DPT power supply resources
 */
public abstract class DPTPowerSupply extends PowerSupply {

    static transient TraceSwitch dptTraceSwitch = DPTPlugin.getTraceSwitch();
}
