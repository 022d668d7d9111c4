/*
 * An empty subclass of LogicalElement that adds no fields or behavior.
 */
package com.welralin.anyware.core;

import com.solvino.coordinator.systemMgr.LogicalElement;

public class AnyWareLogicalElement extends LogicalElement {
}
