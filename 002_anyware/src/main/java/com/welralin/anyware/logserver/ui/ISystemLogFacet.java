package com.welralin.anyware.logserver.ui;

/********************
 *  Marker interface for the system log window.
 **/
public interface  ISystemLogFacet 
{
}
