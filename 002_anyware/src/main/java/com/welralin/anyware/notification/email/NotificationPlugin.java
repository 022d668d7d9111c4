/*
 * Keeps the e-mail recipient list in step with the accounts and nodes of the coordinator system,
 * and runs a background e-mail thread. The static initializer runs before any instance exists: it
 * turns the data file name into a full path, loads persisted properties from that file and
 * registers the "emailSendFailed" event type. When the plugin is enabled, doOpenAction calls
 * connect once; connect publishes the instance, builds the thread and recipients, loads them,
 * starts the thread and attaches the listeners. Account and node events reach accountChange,
 * nodeChange or processEvent, and each refreshes EmailRecipients. shutdown detaches the listeners,
 * interrupts the thread and clears the static reference, so a later open connects again.
 */
package com.welralin.anyware.notification.email;

import com.welralin.anyware.authentication.Account;
import com.welralin.anyware.authentication.AuthenticationPlugin;
import com.welralin.anyware.common.IEventPassThrough;
import com.welralin.anyware.notification.NotificationTraceObject;
import com.welralin.anyware.notification.NotifyPrint;
import com.welralin.util.PersistedProperties;
import com.welralin.util.RBundle;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.EventAdapter;
import com.solvino.coordinator.eventMgr.EventChannel;
import com.solvino.coordinator.eventMgr.EventFilterer;
import com.solvino.coordinator.eventMgr.EventType;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.CoordinatorBase;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.systemMgr.SpecElement;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.io.File;
import java.text.DateFormat;

// NotificationPlugin
// descendant of ensemble.plugin
//
public class NotificationPlugin
        extends Plugin
        implements IEventPassThrough{
    /**
     * Set to true at the end of connect; shutdown does not reset it.
     */
    private static boolean started = false;
    /**
     * Holds only the bare name until the static initializer prefixes the default data directory,
     * so getFileName returns the full path.
     */
    private static String fileName = "Notification.dat";
    /**
     * Shared by all instances. It is null before connect and again after shutdown, which is how
     * doOpenAction and isActive tell whether the plugin is running.
     */
    private static EmailThread emailThread = null;
    /**
     * The instance that last ran connect, returned by getNotifyPlugin.
     */
    private static NotificationPlugin notifyPlugin = null;
    private static NotifyPrint print = new NotifyPrint();
    static transient TraceSwitch traceSwitch = new TraceSwitch();
    /**
     * Lookup for localized text keyed on NotifyPrint; initializeType reads plugin.name and
     * plugin.description through it.
     */
    private transient RBundle res = new RBundle(NotifyPrint.class);


    /**
     * Each of the three listener references is null while detached. startEventListener builds only
     * the ones that are null, and stopEventListeners resets all three, so a later start builds
     * fresh listeners.
     */
    private transient EventListener emailListener;
    private transient EventAdapter nodeListener;
    private transient EventAdapter accountListener;
    /**
     * The local node's standard event source, captured by startEventListener and needed again by
     * stopEventListeners to disconnect the node and account listeners.
     */
    private transient EventChannel eventSource;

    static transient DateFormat timestampFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);


    // static initializer
    static {
        // This relies on the field initializer having run first, because fileName is declared
        // above this block; loadProperties then reads the full path.
        fileName = SpecElement.getDefaultDataDirectory() + File.separatorChar + fileName;
        loadProperties();
        registerEventTypes();
    }




    /**
     * Bound by accountListener as the handler for "lifecycleEvent". Only Account subjects are
     * acted on, and type names match without regard to case: "objectStored" adds the account,
     * "objectDeleted" removes it and "objectUpdated" rebuilds the whole list. Any other name is
     * traced and then ignored.
     */
    public void accountChange(SystemEvent e) {
        String typeName = e.getTypeName();
        CoordinatedObject subject = e.getSubject();
        if (subject instanceof Account) {
            Account account = (Account)subject;
            NotificationTraceObject.getInstance().trace("NotificationPlugin.accountChange received " + e);
            if (typeName.equalsIgnoreCase("objectStored")) {
                EmailRecipients.getInstance().addAccount(account);
            } else if (typeName.equalsIgnoreCase("objectDeleted")) {
                EmailRecipients.getInstance().removeAccount(account);
            } else if (typeName.equalsIgnoreCase("objectUpdated")) {
                EmailRecipients.getInstance().update();
            }
        }
    }


    /**
    * Starts the e-mail thread, loads the recipients and starts the event listeners.
    */
    public void connect() {
        NotificationTraceObject.getInstance().trace("Connecting NotificationPlugin");
        // The static reference is published before the thread exists, so getNotifyPlugin is
        // already set while recipients load.
        notifyPlugin = this;
        emailThread = new EmailThread();
        // Built before updateUsers, which returns without loading if EmailRecipients.getInstance()
        // yields null.
        new EmailRecipients();
        // Load email recipients
        updateUsers();
        // Recipients are loaded before the thread starts, and the listeners are attached last.
        emailThread.start();
        startEventListener();
        started = true;
    }


    /**
    * Initializes and connects the plugin when it is opened and enabled.
    */
    public void doOpenAction() {
        // A disabled plugin skips initialization and connection entirely.
        if(super.enabled) {
            init();
            print("Do Open Action");
            // emailThread is null only before the first connect or after shutdown, so a repeated
            // open does not start a second thread.
            if(emailThread == null) connect();
        }
    }

    public static EmailThread getEmailThread() {
        return emailThread;
    }
    public static String getFileName() {
        return fileName;
    }
    public static NotificationPlugin getNotifyPlugin() {
        return notifyPlugin;
    }
    public static TraceSwitch getTraceSwitch() {
        return traceSwitch;
    }


    /**
    * initialize the plugin
    */
    public void initializeType() {
        Pragma_neverForward();
        type.name = res.getString("plugin.name");
        type.description = res.getString("plugin.description");
        type.addPackage("com.welralin.anyware.notification.email");
        type.addPackage("com.welralin.anyware.notification.lang");
        type.addPackage("com.welralin.anyware.notification.ui");
        type.addPackage("com.welralin.anyware.authentication");
        type.addPackage("com.welralin.anyware.authentication.ui");
        type.addPackage("com.welralin.anyware.authentication.ui.lang");
        // The coordinator base and the authentication plugin are declared prerequisites of this
        // plugin.
        type.addPrerequisite(CoordinatorBase.class);
        type.addPrerequisite(AuthenticationPlugin.class);
    }





    /**
    * Called for the IEventPassThrough interface.
    * returns true while the e-mail thread is alive
    */
	public boolean isActive() {
        // Reports false both when connect has not run and when the thread has ended or been
        // dropped by shutdown.
        if(emailThread != null) if (emailThread.isAlive()) return true;
		return false;

	}



    public static void loadProperties() {
        PersistedProperties properties = new PersistedProperties();
        // A fresh PersistedProperties reports whether properties are already loaded; in that case
        // the file is not read again.
        if (properties.isLoaded()) return;
        PersistedProperties.load(fileName);
    }

    private boolean login() {
        boolean logonOK = true;
        print("Logon status - " + logonOK);
        return logonOK;
    }


    /**
    * called for node events.
    */
    public void nodeChange(SystemEvent e) {
        // The event's type is not looked at; every node event routed here rebuilds the whole
        // recipient list.
        EmailRecipients.getInstance().update();
    }



    private void print(String msg) {
        print.print("NOTIF PLUGIN", msg);
    }

    private void printEvent(SystemEvent e, boolean rejected) {
        StringBuffer msg = new StringBuffer();
        msg.append(" SYSTEM EVENT: " +  (rejected ? "REJECTED " : "OK "));
        msg.append(e.getDisplayString());
        msg.append("    Type Name: " + e.getTypeName());
        if(!rejected) {
            msg.append("    Subject    " + e.getSubject());
            // Only reached for accepted events, which read the subject's masterNode and print
            // "Unknown" when it is null.
            if(e.getSubject().masterNode != null) {
                msg.append("    Node Name: " + e.getSubject().masterNode.getName());
            } else {
                msg.append("    Node Name: Unknown");
            }
        }
        NotificationTraceObject.getInstance().trace(msg.toString());
    }

    private static void printStatic(String msg) {
        print.printStatic("NOTIFICATION PLUGIN", msg);
    }

    /**
    * called for account and node events.
    */
    public void processEvent(SystemEvent e) {
        String typeName = e.getTypeName();
        e.getType();
        CoordinatedObject subject = e.getSubject();

        printEvent(e, false);
        NotificationTraceObject.getInstance().trace("NotificationPlugin.processEvent received " + e);
        // An update that carries a field name rebuilds the list only when that field is
        // "modified". For example, an ObjectUpdatedEvent naming "modified" triggers update(),
        // while one naming any other field is only printed. An updated event of any other class
        // always rebuilds.
        if (subject instanceof Account) {
            print("    Account:   ************");
            if (typeName.equalsIgnoreCase("objectStored")) {
                EmailRecipients.getInstance().addAccount((Account)subject);
            } else if (typeName.equalsIgnoreCase("objectDeleted")) {
                EmailRecipients.getInstance().removeAccount((Account)subject);
            } else if (typeName.equalsIgnoreCase("objectUpdated")) {
                if((e instanceof ObjectUpdatedEvent)) {
                    ObjectUpdatedEvent objUpdEv = (ObjectUpdatedEvent)e;
                    String fieldName = objUpdEv.getFieldName();
                    print("    Obj Update " + fieldName);
                    // only update if we get called back on a modified field
                    if(fieldName.equals("modified")) {
                        EmailRecipients.getInstance().update();
                    }
                } else {
                    EmailRecipients.getInstance().update();
                }
            }
            print("Done updating accounts");

        }
        // "nodeJoined" and "nodeLeftSystem" both rebuild the list; other node event types are only
        // printed.
        if (subject instanceof Node) {
            print("    Node:   ************");
            if (typeName.equalsIgnoreCase("nodeJoined")) {
                EmailRecipients.getInstance().update();
            } else if (typeName.equalsIgnoreCase("nodeLeftSystem")) {
                EmailRecipients.getInstance().update();
            }
        }
    }


    /**
    * Registers the event types
    */
    public static void registerEventTypes() {
        Class c = NotificationPlugin.class;
        // Registered under "domainEvent" when the class is initialized, so the type exists before
        // any instance connects.
        new EventType("emailSendFailed", c, "domainEvent");
    }


    /**
    * got a rejected system event
    */
    public void rejectedEvent(SystemEvent e) {
        printEvent(e, true);
    }


    /**
    * stop plugin. never forwarded.
    */
    public String shutdown() {
        Pragma_neverForward();
        print("SHUTDOWN ");
        // The listeners are disconnected and the thread interrupted before the static reference
        // is cleared. From then on isActive reports false and a later doOpenAction calls connect
        // again.
        stopEventListeners();
        // The thread is interrupted rather than joined, so shutdown does not wait for it to
        // finish.
        if (emailThread != null) emailThread.interrupt();
        emailThread = null;
        return super.shutdown();
    }


    /**
    * Starts listening for standard node events.
    */
    public void startEventListener() {
        Node node = Node.local();
        // eventSource is overwritten on every call. With no local node or no source, neither the
        // node listener nor the account listener is attached.
        eventSource = node != null ? node.getStandardEventSource() : null;
        if(node != null && eventSource != null) {
            NotificationTraceObject.getInstance().trace("Starting node and account Listeners");
            if (nodeListener == null) {
                nodeListener = new EventAdapter(this);
                ((EventFilterer) nodeListener).setSubjectFilter(new Filter(Node.class));
                // All three node event types are routed to the method named "nodeChange", and the
                // subject filter passes only Node subjects.
                nodeListener.listenForEvents("nodeJoined", "nodeChange");
                nodeListener.listenForEvents("nodeRemoved", "nodeChange");
                nodeListener.listenForEvents("nodeLeftSystem", "nodeChange");
                eventSource.connect(nodeListener);
            }
            if (accountListener == null) {
                accountListener = new EventAdapter(this);
                ((EventFilterer)accountListener).setSubjectFilter(new Filter(Account.class));
                accountListener.listenForEvents("lifecycleEvent", "accountChange");
                eventSource.connect(accountListener);
            }
        }
        // The e-mail listener is created for any local node, even when no event source was found,
        // and is bound to the current thread.
        if(node != null && emailListener == null) {
            emailListener = new EventListener(emailThread);
        }

    }


    /**
    * disconnect all the listeners.
    */
    private void stopEventListeners() {
        // Uses the eventSource captured by startEventListener; a listener is present only if that
        // method attached it.
        if (nodeListener != null) eventSource.disconnect(nodeListener);
        if (accountListener != null) eventSource.disconnect(accountListener);
        if (emailListener != null) emailListener.disconnect();
        nodeListener = null;
        accountListener = null;
        emailListener = null;
    }



    /**
    * Update the user recipient list.
    */
    public void updateUsers() {
             EmailRecipients er = EmailRecipients.getInstance();
             if(er == null) return;
             // Host names are fetched before update() rebuilds the list.
             er.getHostNames();
             er.update();
    }
}
