/*
 * Holds one mutable flag that tells callers whether tracing is on; it starts off unless the
 * constructor enables it.
 */
package com.solvino.coordinator.utilities;

public class TraceSwitch {

    public boolean tracingIsEnabled;
    
public TraceSwitch() {
}

public TraceSwitch(boolean enabled) {
  tracingIsEnabled = enabled;
}

public boolean isTracingEnabled() {
  return tracingIsEnabled;
}

public void setTracingEnabled (boolean flag) {
    tracingIsEnabled = flag;
}

}
