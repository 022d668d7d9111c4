/*
 * Source of a change, exposing its data, channel name, state info and status message.
 */
package com.welralin.anyware.common.ui.af.component;

public interface IAFChangeDispatcher {
  public Object getData();

  public Object getData(String type);

  public String getChannelName();

  public AFStateInfo getStateInfo();

  public String getStatusMsg();
}
