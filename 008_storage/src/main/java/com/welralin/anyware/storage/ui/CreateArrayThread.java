/*
 * Runs the create or reconfigure step of the array wizard as a UI worker and returns the resulting
 * Status as its work result. A null container selects creation through the subsystem's container
 * wizard, which first applies any GUI-supplied parameters to the descriptor; a non-null container
 * selects reconfiguration of the descriptor. Only when the outcome is a DPTStatus whose primary
 * status is success, and the application's reboot dialog setting is on, does it show a reboot
 * notice; ticking that notice's check box turns the setting off for later runs.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.UIThreadCompletionHandler;
import com.welralin.anyware.common.ui.UIWorkerThread;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.anyware.console.ui.AMCApplication;
import com.welralin.anyware.dptpm.DPTStatus;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.ContainerDescriptor;
import com.welralin.anyware.storage.ContainerParameters;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.util.RBundle;

import javax.swing.JFrame;

public class CreateArrayThread extends UIWorkerThread
{
  static RBundle bundle = new RBundle(CreateArrayThread.class, "StorageRB");
  Container container;
  ContainerDescriptor cd;
  RaidSubsystem subsystem;
  ContainerParameters arrayParams;

  public CreateArrayThread(Container aContainer, ContainerDescriptor aCd, RaidSubsystem aSubsystem,
                           ContainerParameters anArrayParamSet, UIThreadCompletionHandler aHandler)
  {
    super(aHandler);
    container = aContainer;
    cd = aCd;
    subsystem = aSubsystem;
    arrayParams = anArrayParamSet;         // from gui - may be null
  }

  public Object doWork()
  {
    Status outcome = new Status();
    bundle.getString("createReconfigRebootMsg.text");
    String dialogTitle;
    String statusMessage;

    if (container == null)
    {
      // The descriptor is from the GUI.
      if (arrayParams != null)
        cd.setContainerParameters(arrayParams);

      // Create through container wizard.
      outcome = subsystem.containerWizardCreate(cd);
      dialogTitle = bundle.getString("rebootCreateAry.title");
      statusMessage = bundle.getString("AryCreateMsg.text");
    }
    else
    {
      outcome = subsystem.containerWizardReconfigure(cd);
      dialogTitle = bundle.getString("rebootReconfigAry.title");
      statusMessage = bundle.getString("AryReconfigMsg.text");
    }

    if ((outcome instanceof DPTStatus) && (outcome.getPrimaryStatus() == Status.STS_SUCCESS))
    {
      // Get the reboot preference from the user.
      AMCApplication amcApp = AMCApplication.getInstance();
      if (amcApp.isRebootDialogOn())
      {
        RebootMsgDialog rmd = new RebootMsgDialog(dialogTitle, statusMessage, (JFrame)ViewManager.getActiveWindow());
        // The check box state is read right after the dialog is built on the active window, so the
        // preference changes only when the user ticked the box.
        if (rmd.getCheckBoxState())
          amcApp.setRebootDialog(false);
      }
    }

    return outcome;
  }
}
