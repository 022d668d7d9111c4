/*
 * Handles the end of a subsystem rescan: it first calls disableAllCmds(false) on the subsystem
 * facet, then shows an error dialog if the work threw or if its Status result is missing or not a
 * success, and does nothing more on success.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.UIThreadCompletionHandler;
import com.welralin.anyware.common.ui.af.view.IView;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.util.IBundle;
import com.welralin.util.ui.MessageBoxPlus;

import javax.swing.JOptionPane;

public class RescanCompletionHandler extends UIThreadCompletionHandler
{
  StorageSubsystemNodeFacet subsystemFacet;
  IWindowView activeView;
  IBundle bundle;

  public RescanCompletionHandler(StorageSubsystemNodeFacet aSubsystemFacet, IWindowView aWindowView, IBundle aBundle)
  {
    subsystemFacet = aSubsystemFacet;
    activeView = aWindowView;
    bundle = aBundle;
  }

  public void run()
  {
    subsystemFacet.disableAllCmds(false);

    // If there was an exception message it.
    if (super.exception != null)
    {
      // The dialog is parented on the active view's window and shows the exception's localized
      // message.
      MessageBoxPlus.showMessageDialog(((IView) activeView).getWindow(),
                                        super.exception.getLocalizedMessage(),
                                        bundle.getString("error.text"),
                                        JOptionPane.ERROR_MESSAGE);
    }
    // Else see if the command itself failed and if so show the error.
    else
    {
      Status status = (Status) super.result;
      // A null result counts as a failure and is passed to showErrorDialog as it is.
      if (status == null || status.getPrimaryStatus() != Status.STS_SUCCESS)
        subsystemFacet.showErrorDialog("rescanFail.title", status);
    }
  }
}
