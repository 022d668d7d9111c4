/*
 * Empty marker interface that declares no methods for implementers to supply.
 */
package com.welralin.anyware.core.ui;

public interface ILogicalSubsystemFacet {

}
