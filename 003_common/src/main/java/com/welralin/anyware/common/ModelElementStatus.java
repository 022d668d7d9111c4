/*
 * Holds the status of a managed element as public fields with matching getters and setters: the
 * status key and description, the cause description, the cause time, and an availability number.
 * None of the accessors validate or convert values.
 */
package com.welralin.anyware.common;

import com.solvino.coordinator.systemMgr.IManagedSystemElementStatus;

/***********************************************************
* <code>ModelElementStatus</code> is an implementation of the
* IManagedSystemElementStatus interface.
*
*<p>
* It holds the status description and key, the cause description
* and timestamp, and the availability.
*</p>
***********************************************************/
public class ModelElementStatus implements IManagedSystemElementStatus {

  public String statusDescription = null;
  public String causeDescription = null;
  public String statusKey = null;
  /**
   * Starts at 0 and accepts any int; no range is enforced here.
   */
  public int availability = 0;
  /**
   * The cause time is kept twice, as text and as a long, and the two are set separately; neither
   * setter updates the other, so callers must keep them consistent.
   */
  public String causeTimestamp = null;
  public long causeTimestampLong = 0;

  public ModelElementStatus() {
    super();
  }

    /*******************************************************************************
        Methods
    *******************************************************************************/
  public int getAvailability() {
    return availability;
  }
  public String getCauseDescription() {
    return causeDescription;
  }
  public String getCauseTimestamp() {
    return causeTimestamp;
  }
  public long getCauseTimestampLong() {
    return causeTimestampLong;
  }
  public String getStatusDescription() {
    return statusDescription;
  }        
  public String getStatusKey() {
    return statusKey;
  }

  public void setAvailability(int value) {
    availability = value;
  }
  public void setCauseDescription(String value) {
    causeDescription = value;
  }
  public void setCauseTimestamp(String value) {
    causeTimestamp = value;
  }
  public void setCauseTimestampLong(long value) {
    causeTimestampLong = value;
  }
  public void setStatusDescription(String value) {
    statusDescription = value;
  }        
  public void setStatusKey(String value) {
    statusKey = value;
  }
}
