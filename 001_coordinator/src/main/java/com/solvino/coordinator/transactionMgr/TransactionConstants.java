/*
 * Integer codes for a coordinator's pending storage action and an event's progress: unprocessed,
 * scheduled, applied.
 */
package com.solvino.coordinator.transactionMgr;

public interface TransactionConstants {
  int NO_ACTION=0;
  int REGISTER_ACTION=1;
  int STORE_ACTION=2;
  int UPDATE_ACTION=3;
  int DELETE_ACTION=4;
  int EVENT_UNPROCESSED=1;
  int EVENT_SCHEDULED=2;
  int EVENT_APPLIED=3;
  }
