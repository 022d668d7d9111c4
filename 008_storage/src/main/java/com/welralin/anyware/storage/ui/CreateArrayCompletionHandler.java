/*
 * Handles the end of an array-creation operation by restoring the UI and reporting failures. run
 * first closes the given dialog, calls disableAllCmds(false) on the subsystem facet and restores
 * the view's cursor, and only then looks at the outcome. An exception inherited from the base
 * class takes priority and shows its localized message; otherwise the result is cast to Status,
 * and a missing or non-success status shows an error box. Success shows nothing.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.UIThreadCompletionHandler;
import com.welralin.anyware.common.ui.af.component.AFCursor;
import com.welralin.anyware.common.ui.af.view.IView;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;

import java.awt.Component;
import java.awt.Cursor;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * A completion handler for array creation.
 */

public class CreateArrayCompletionHandler
    extends UIThreadCompletionHandler
{
    /**
     * Held as a RaidSubsystemNodeFacet but cast to StorageSubsystemNodeFacet in run to reach
     * disableAllCmds.
     */
    RaidSubsystemNodeFacet   controllerFacet;
    IWindowView              activeView;
    JDialog                  dialog;
    RBundle                  bundle;

    public CreateArrayCompletionHandler(RaidSubsystemNodeFacet aSubsystemFacet,
                                        IWindowView            aWindowView,
                                        JDialog                aDialog,
                                        RBundle                aBundle)
    {
        controllerFacet = aSubsystemFacet;
        activeView = aWindowView;
        dialog = aDialog;
        bundle = aBundle;
    }

    public void run()
    {
        // The dialog is optional; when one is given, its cursor is reset before it is disposed.
        if (dialog != null)
        {
            dialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            dialog.dispose();
        }
        ((StorageSubsystemNodeFacet)controllerFacet).disableAllCmds(false);
        AFCursor.restoreCursor(activeView);
        // When there is an exception, the result is never examined.
        if (super.exception != null)
        {
            Component window = null;
            if (activeView != null)
                window = ((IView) activeView).getWindow();
            MessageBoxPlus.showMessageDialog (window,
                                          super.exception.getLocalizedMessage(),
                                          bundle.getString("error.text"),
                                          JOptionPane.ERROR_MESSAGE);
        }
        else
        {
            // A non-null result that is not a Status makes this cast throw ClassCastException.
            Status createStatus = (Status) super.result;
            // A primary status of 1 means the creation succeeded.
            if ( createStatus == null || createStatus.getPrimaryStatus() != Status.STS_SUCCESS)
            {
                String errorString = null;
                if (createStatus != null)
                    errorString = createStatus.getPluginDisplayString();
                // Fallback example: a null status has no plug-in string, so the bundle's
                // "arrayCreationError.text" is shown.
                if (errorString == null)
                    errorString = bundle.getString("arrayCreationError.text");
                // With no active view, window stays null.
                Component window = null;
                if (activeView != null)
                    window = ((IView) activeView).getWindow();
                MessageBoxPlus.showMessageDialog(window,
                                                 errorString,
                                                 bundle.getString("error.text"),
                                                 JOptionPane.ERROR_MESSAGE);
            }
        }
    } // run()
}
