package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.UIThreadCompletionHandler;
import com.welralin.anyware.common.ui.UIWorkerThread;
import com.welralin.anyware.storage.StorageSubsystem;

// The RescanThread object wraps a subsystem rescan command in a thread.
// Once the command is finished (or excepts) a UIThreadCompletionHandler instance is run.
public class RescanThread extends UIWorkerThread
{
  StorageSubsystem subsystem;

  public RescanThread(StorageSubsystem aSubsystem, UIThreadCompletionHandler aHandler)
  {
    super(aHandler);
    subsystem = aSubsystem;
  }

  /**
   * The returned Status becomes the completion handler's result. A null return is reported there
   * as a failed rescan.
   */
  public Object doWork()
  {
    Status status = subsystem.rescan();
    return status;
  }
}
