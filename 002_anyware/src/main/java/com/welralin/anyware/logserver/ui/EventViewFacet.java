/*
 * Abstract facet for the event log window that supplies its command handlers: an about box, two
 * help topics, and a refresh that asks the frame view's data model to reload every event. The
 * about box and refresh both read the inherited frameView, so they depend on a frame view having
 * been created, as the concrete subclass does.
 */
package com.welralin.anyware.logserver.ui;

import com.welralin.anyware.common.ui.AboutBoxDialog;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.af.facet.AbstractViewFacet;
import com.welralin.anyware.common.ui.af.facet.CmdResources;
import com.welralin.anyware.common.ui.af.view.IView;
import com.welralin.util.RBundle;

import javax.swing.JFrame;

public abstract class EventViewFacet extends AbstractViewFacet
{
    /**
     * Cached class object for the about-box bundle, resolved on the first cmdAboutBox call and
     * reused afterwards.
     */
    static Class eventLogPanelClass;

    /**
     * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so callers
     * need no try block.
     */
    static Class loadClass(java.lang.String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public EventViewFacet()
    {
    }

    public String getIconName()
    {
        return getName();
    }
    public String getResourceBundleName()
    {
        return "EventLogRB";
    }
    public void cmdAboutBox()
    {
        RBundle rBundle = new RBundle(eventLogPanelClass != null ? eventLogPanelClass : (eventLogPanelClass = loadClass("com.welralin.anyware.logserver.ui.EventLogPanel")), "EventLogRB");
        CmdResources cmdInfo = (CmdResources)rBundle.getObject("cmdAboutBox");
        // With no frame view the dialog gets a null owner frame.
        JFrame parentFrame = frameView == null ? null : (JFrame)((IView)frameView).getWindow();
        AboutBoxDialog.show(parentFrame, cmdInfo.getLabel());
    }
    public void cmdHelp()
    {
        Help help = Help.getInstance();
        help.showHelp(EventLogPanel.GEN_HELP_TOPIC);
    }
    public void cmdHelpLogBrowser()
    {
        Help help = Help.getInstance();
        help.showHelp(EventLogPanel.LOG_BROWSER_HELP_TOPIC);
    }
    public void cmdRefresh()
    {
        // frameView is cast to SwingEventView to reach its model; when that model is null the
        // refresh does nothing.
        EventLogDataModel model = ((SwingEventView)frameView).getModel();
        if (model != null)
            model.getAllEvents();
    }
}
