/*
 * Abstract DPT-package subtype of TemperatureSensor that adds no members of its own.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.TemperatureSensor;

public abstract class DPTTemperatureSensor extends TemperatureSensor {

}
