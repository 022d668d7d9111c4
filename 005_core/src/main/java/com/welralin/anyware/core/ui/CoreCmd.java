/*
 * Defines the string identifiers of the core UI commands; CoreAmcPlugin passes most of them,
 * together with this class, to CmdRegistry.addCmd.
 */
package com.welralin.anyware.core.ui;

//------------------------------------------------------------------------------

public class CoreCmd
{
  public static final String RESCAN = "cmdRescan";
  public static final String RENAME = "cmdRename";
  public static final String PAUSE_IO = "cmdPauseIO";
  public static final String IDENTIFY_ON = "cmdIdentifyOn";
  public static final String IDENTIFY_OFF = "cmdIdentifyOff";
  /**
   * The constant name and its value differ here, since PREPARE_SLOTS holds cmdPrepareForRemoval,
   * so code that matches commands must compare the value and not the name.
   */
  public static final String PREPARE_SLOTS = "cmdPrepareForRemoval";
  public static final String ACTIVATE = "cmdActivate";
  //this is for fans only
  public static final String SET_FAN_SPEED = "cmdSetFanSpeed";
  //this is for power supplies only
  public static final String SET_POWER_OFF = "cmdSetPowerOff";
  public static final String SET_POWER_ON = "cmdSetPowerOn";
  public static final String SHOW_EVENTS = "cmdShowEvents";
  public static final String ANALYZE = "cmdAnalyze";
  //this is for tasks only
  public static final String TASK_ABORT = "cmdAbort";
  public static final String TASK_PAUSE = "cmdPause";
  public static final String TASK_RESUME = "cmdResume";
  public static final String TASK_SPEED = "cmdSpeed";
  public static final String TASK_DISMISS = "cmdDismiss";
}

//------------------------------------------------------------------------------
