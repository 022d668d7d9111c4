/*
 * Acts as the UI node facet for a storage subsystem element. It picks which commands are enabled
 * from the element's state and lets the user pause, resume or rescan I/O on that element. The
 * disableAllCmds flag overrides the state in adjustCmdSet. cmdRescan sets this flag before it
 * starts the rescan on a coordinator thread, and it passes a completion handler built from this
 * facet, the active view and the resource bundle. Pausing needs user confirmation first and shows
 * a wait cursor during the call. Failed pause or resume results go to showErrorDialog.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.af.component.AFCursor;
import com.welralin.anyware.common.ui.af.facet.CmdSet;
import com.welralin.anyware.common.ui.af.facet.EventTraceObject;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.ISelection;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.anyware.core.ui.SubsystemNodeFacet;
import com.welralin.anyware.storage.StorageSubsystem;
import com.welralin.util.IBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.taskMgr.CoordinatorThread;

import java.text.MessageFormat;

import javax.swing.JOptionPane;

public class StorageSubsystemNodeFacet extends SubsystemNodeFacet
{
  /**
   * Pause length passed to the subsystem's pauseIO and substituted as argument {0} into the
   * pauseIOWarning message.
   */
  public static final int PAUSE_IO_TIME = 150;
  /**
   * When true, adjustCmdSet behaves as in state 1 whatever the real state is, so pause, properties
   * and rescan are all disabled.
   */
  protected boolean disableAllCmds = false;

  static
  {
    // Runs once when the class loads, mapping StorageSubsystem elements to this facet class under
    // the key storageSubsystem.
    FacetRegistry.registerFacetClass(
      StorageSubsystem.class,
      StorageSubsystemNodeFacet.class,
      "storageSubsystem");
  }

  public void adjustCmdSet(CmdSet aCmdSet, IElementFacet aSelectedFacet)
  {
    super.adjustCmdSet(aCmdSet, aSelectedFacet);

    // The cases fall through, so each earlier case also applies every later one. State 1 disables
    // pause, properties and rescan. State 2 disables properties and rescan, and also pause while a
    // rescan is in progress. State 3 disables only rescan, and other states change nothing here.
    switch (disableAllCmds ? 1 : getState())
    {
      case 1:
        aCmdSet.setEnabled("cmdPauseIO", false);
          /* FALL THROUGH */

      case 2:
        aCmdSet.setEnabled("cmdProperties", false);
        if (isRescanInProgress())
        {
          aCmdSet.setEnabled("cmdPauseIO", false);
        }
          /* FALL THROUGH */

      case 3:
        aCmdSet.setEnabled("cmdRescan", false);

      default:
        break;
    }
    // Set in every case, including when all commands are disabled; cmdPauseIO pauses when given
    // resumed and resumes otherwise.
    aCmdSet.setStateKey("cmdPauseIO", isPaused() ? "paused" : "resumed");
  }

  /**
   * Toggles I/O on this subsystem: pauses it when the state key is "resumed"
   * and I/O is not yet paused, otherwise resumes it if it is paused.
   * The facet is marked as updated afterwards.
   */
  public void cmdPauseIO(String aStateKey)
  {
    if (aStateKey.equals("resumed"))
    {
      if (!isPaused())
      {
        pauseIO();
      }
    }
    else
    {
      if (isPaused())
      {
        resumeIO();
      }
    }

    // Fired in every branch, even when the element was already in the requested state and no call
    // was made.
    fireFacetUpdated();
  }

  public void cmdRescan()
  {
    // the rescan runs on a separate coordinator thread
    disableAllCmds(true);
    // Commands are disabled before the thread is created, so adjustCmdSet turns off pause,
    // properties and rescan from this point on.
    CoordinatorThread rescanThread =
          new CoordinatorThread(new RescanThread(
          (StorageSubsystem)this.getElement(),
          new RescanCompletionHandler(this, ViewManager.getActiveView(), getResourceBundle())));
    rescanThread.bind();
    rescanThread.start();
  }

  public void disableAllCmds(boolean aFlag)
  {
    disableAllCmds = aFlag;
    // After the flag changes, the facet is marked updated and the active view's selection fires a
    // change with null; a missing view or selection is skipped.
    fireFacetUpdated();
    ViewManager.getInstance();
    IWindowView view = ViewManager.getActiveView();
    if (view != null)
    {
      ISelection selection = view.getSelection();
      if (selection != null)
      {
        selection.fireSelectionChanged(null);
      }
    }
  }

  /**
   * Returns the element's type, or an empty string when no element is set.
   */
  public String getConnection()
  {
    if (element != null)
    {
      return ((StorageSubsystem)element).getType();
    }
    return ("");
  }

  public boolean isPaused()
  {
    return((StorageSubsystem)getElement()).isPaused();
  }

  public boolean isRescanInProgress()
  {
    return((StorageSubsystem)getElement()).isRescanInProgress();
  }

  protected void pauseIO()
  {
    EventTraceObject.getInstance().trace(
      "com.welralin.anyware.storage.ui.StorageSubsystemNodeFacet.cmdPauseIO() called");

    StorageSubsystem ss = (StorageSubsystem)getElement();

    if (ss == null)
    {
      EventTraceObject.getInstance().trace(
        "StorageSubsystemNodeFacet.cmdPauseIO() error - unable to get element");
      return;
    }

    IBundle bundle = getResourceBundle();
    // With PAUSE_IO_TIME 150, each {0} in the pattern is formatted as 150.
    MessageFormat msgFormat = new MessageFormat(bundle.getString("pauseIOWarning"));
    Object argObj[] =
    {
      new Integer(PAUSE_IO_TIME)
    };
    ViewManager.getInstance();
    // Any result other than OK_OPTION returns without pausing.
    if (MessageBoxPlus.showConfirmationDialog(ViewManager.getActiveWindow(),
      msgFormat.format(argObj), bundle.getString("pauseIO.title"))
      != JOptionPane.OK_OPTION)
    {
      return;
    }

    Status iStatus = null;

    AFCursor.waitCursor(ViewManager.getActiveView());
    // The finally block restores the cursor even when pauseIO throws.
    try
    {
      iStatus = ss.pauseIO(PAUSE_IO_TIME);
    }
    finally
    {
      AFCursor.restoreCursor(ViewManager.getActiveView());
    }

    // Every non-success status is traced, but showErrorDialog displays a dialog only for
    // STS_FAILURE.
    if (iStatus.getPrimaryStatus() != Status.STS_SUCCESS)
    {
      EventTraceObject.getInstance().trace(
        "StorageSubsystemNodeFacet.cmdPauseIO() error - unable to pause I/O");
      showErrorDialog("pauseIOFail.title", iStatus);
    }
  }

  public void resumeIO()
  {
    EventTraceObject.getInstance().trace(
      "com.welralin.anyware.storage.ui.StorageSubsystemNodeFacet.cmdResumeIO() called");

    StorageSubsystem ss = (StorageSubsystem)getElement();

    if (ss == null)
    {
      EventTraceObject.getInstance().trace(
        "StorageSubsystemNodeFacet.cmdResumeIO() error - unable to get element");
      return;
    }

    Status iStatus = ss.resumeIO();
    if (iStatus.getPrimaryStatus() != Status.STS_SUCCESS)
    {
      EventTraceObject.getInstance().trace(
        "StorageSubsystemNodeFacet.cmdResumeIO() error - unable to resume I/O");
      showErrorDialog("resumeIOFail.title", iStatus);
    }
  }

  protected void showErrorDialog(String theTitleKey, Status theStatus)
  {
    // Other non-success statuses produce no dialog.
    if (theStatus.getPrimaryStatus() == Status.STS_FAILURE)
    {
      String failText = theStatus.getDisplayString();
      String dialogTitle = getResourceBundle().getString(theTitleKey);
      MessageBoxPlus.showMessageDialog(null, failText,
                    dialogTitle, MessageBoxPlus.ERROR_MESSAGE);
    }
  }

}
