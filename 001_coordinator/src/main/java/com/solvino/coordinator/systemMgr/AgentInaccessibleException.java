/*
 * Signals an I/O failure reaching an agent and keeps the host name involved for callers to read
 * back.
 */
package com.solvino.coordinator.systemMgr;

import java.io.IOException;

public class AgentInaccessibleException
  extends IOException
{
  // Members
  private String hostname;

  // Constructors
  public AgentInaccessibleException (String hostname)
  {
    super ("Agent inaccessible");
    this.hostname = hostname;
  }

  // Methods
  public String getHostname ()
  {
    return (hostname);
  }

}
