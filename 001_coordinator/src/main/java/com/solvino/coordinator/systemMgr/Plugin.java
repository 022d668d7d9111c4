package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.eventMgr.EventType;
import com.solvino.coordinator.taskMgr.Command;
import com.solvino.coordinator.taskMgr.TransactedCommand;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.IdentitySet;

import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Universal Plugin Interface

Generic plugin functionality--subclasses must override default behaviors as needed.

The generic plugin interface governs plugins opened by the behaviors of generic element
controllers.  Different subclasses specialize these behaviors.
*/
public abstract class Plugin extends LogicalElement{

// ## ATTRIBUTES:
// ## Persistent Relations:
/** the enumerated list of functional classes supported */
public PluginType type;
/** set to true if present or reported operational */
public boolean enabled;

// ## Transient Relations:
/** set to true when the Configuration Specification directs instantiation */
public transient boolean active;
/** the last status reported by the plugin (cached) */
public transient String status = UNPREPARED;
/** if a specific revision is required and it differs from the version,  alert */
public transient boolean revMismatch;


/**
 * Status values in lifecycle order: unprepared or offline, preparing, prepared, starting, started,
 * opening, online. advanceState moves between them, and shutdown returns a plugin to offline.
 */
public static final String UNPREPARED = "unprepared";
public static final String UNAVAILABLE = "unavailable";
public static final String OFFLINE = "offline";
public static final String PREPARING = "preparing";
public static final String PREPARED = "prepared";
public static final String STARTING = "starting";
public static final String STARTED = "started";
public static final String OPENING = "opening";
public static final String ONLINE = "online";


/** allows runtime reconfiguration of only name and enabled */
private static String[] configurableAttributes = {"name", "enabled"};
/** moves the status to toStatus if it currently is fromStatus

@return true if the status was changed
*/
protected synchronized boolean advanceState(String fromStatus, String toStatus) {
    // Compares by identity, so status must hold one of the constants above; an equal string built
    // elsewhere never matches. Because the method is synchronized, only one of two concurrent
    // callers wins a given transition.
    if (status == fromStatus) {
        setStatus(toStatus);
        return true;
    } else { // not the expected status
        return false;
    }
}
/** performs type specific deletion operations

The default behavior is to shut the plugin down and detach it.  Override this method
in a subclass if the plugin needs to take action, calling this implementation
AFTER executing your action.
*/
@Override
public void doDeleteAction() {
        // Shutdown runs before detaching, so doShutdownAction still sees the plugin attached to
        // its node. The superclass deletion comes last.
        Pragma_neverForward();
        shutdown();
        setSuperelement(null);
        enabled = false;
        active = false;
        installed = false;
        super.doDeleteAction();
}
/** performs installation when the plugin is being installed

The default behavior is to do nothing.  This method is called only if the
plugin is being installed on its respective master node.
*/
public void doInstallAction() {
    Pragma_neverForward();
}
/** invoked when a plugin becomes a clustered peer (joins the cluster)

The default behavior is to do nothing.  Override this method in a subclass
if the plugin needs to take action when it becomes a clustered peer.
*/
public void doJoinAction() {
    Pragma_neverForward();
}
/** invoked when a plugin is no longer a clustered peer (withdraws from the cluster)

The default behavior is to do nothing.  Override this method in a subclass
if the plugin needs to take action when it leaves or withdraws from a cluster.
*/
public void doLeaveAction() {
    Pragma_neverForward();
}
/** invoked when a plugin is opened

The default behavior is to do nothing.  Override this method in a subclass
if the plugin needs to take action when it is set online.
*/
public void doOpenAction() {
    Pragma_neverForward();
}
/** invoked when a plugin is prepared for startup

The default behavior is to do nothing.  Override this method in a subclass
if the plugin needs to take action before getting started.
Use the startup action to configure dependencies with other plugins.
*/
public void doPrepareAction() {
    Pragma_neverForward();
}
/** invoked when a plugin is taken offline

The default behavior is to do nothing.  Override this method in a subclass
if the plugin needs to take action when it leaves the system.
*/
public void doShutdownAction() {
    Pragma_neverForward();
}
/** invoked once a plugin is activated and ready to be started

The default behavior is to do nothing.  Override this method in a subclass
if the plugin needs to take action when its was loaded and activated.
*/
public void doStartupAction() {
    Pragma_neverForward();
}
public String[] getConfigurableAttributes() {
    return configurableAttributes;
}
/** returns the plugin's resources */
public ResourceBundle getPluginResources() {
    Pragma_neverForward();
    return type.getPluginResources();
}

public String getStatus() {
    return status;
}

public PluginType getType() {
    return type;
}

public abstract void initializeType();
/** adds a plugin to the specified node

@see com.solvino.coordinator.systemMgr.Plugin#doInstallAction
*/
public synchronized void install(final NodeSpec parent, final PluginType pt) {
    Pragma_neverForward();
    TransactedCommand c = new TransactedCommand() {
        public Object body() {
            type = pt;
            pt.initializeWith(Plugin.this);
            name = type.name;
            description = type.description;
            installed = true;
            setSuperelement(parent);
            status = UNPREPARED;
	    // Only a plugin installed on the master node runs doInstallAction; a null parent skips it.
	    if (parent != null && parent.subject == masterNode) {
		 doInstallAction();
	    }
            store();
            return target;
        }
    };
    c.invoke();
}
public boolean isActive() {
    return active;
}

public boolean isEnabled() {
    return enabled;
}

public boolean isRevMismatch() {
    return revMismatch;
}
/**
The default action is typically sufficient.
*/
public String open() {
    // Runs startup and prepare first. Each step advances only from its expected state, so calling
    // open again on an online plugin changes nothing.
    startup();
    if (active && advanceState(STARTED, OPENING)) {
        doOpenAction();
        advanceState(OPENING, ONLINE);
    }
    return status;
}
/**
 * Prepares this plugin and, first, the plugins supporting it. The revision check is skipped once
 * the plugin is active, or when the system property debugFlag is "true".
 */
public String prepare() {
/* check for debugFlag if multiprogrammed plugins */
    String debugFlag = System.getProperty("debugFlag");

/* Check revision compatibility unless already active or debugging */
    if (!active && (debugFlag == null || !debugFlag.equals("true"))) {
        Revision pluginRev = null;
        try {
	    pluginRev = type.getRevision();
	}
	catch(MissingResourceException excp) {
	    pluginRev = null;
	}
        if (pluginRev == null) {  // require its plugin revision to be defined
            throw new CoordinatorRuntimeException(this + " has no Revision!");
        }
        // A true result means a mismatch. Nothing here clears revMismatch, so every later prepare
        // returns UNAVAILABLE.
        if (type.checkRevisionCompatibility(pluginRev)) 
            setRevMismatch(true);
    }
    if (revMismatch) {
        setStatus(UNAVAILABLE);
        return status;
    }
    // Enabled forces active. A disabled plugin can still be active when a plugin it supports
    // activated it.
    if (enabled) {
        active = true;
    }
    // The status moves to PREPARING before supporting plugins are prepared. A cycle back here,
    // such as an association and its member supporting each other, then finds neither UNPREPARED
    // nor OFFLINE and stops.
    if ((active && 
         (advanceState(UNPREPARED, PREPARING) ||
          advanceState(OFFLINE, PREPARING)))) {
/* Prepare the plugins supporting this one first */
        PluginTypeIterator i = type.getSupportingTypesIterator();
        while (i.hasNext()) {
            i.nextPlugin().propagatePreparation();
        }
        EventType.bindTo(this);
        doPrepareAction();
        advanceState(PREPARING, PREPARED);
    }
    return status;
}
@Override
public boolean printState(DisplayStream s) {
    Pragma_neverForward();
    boolean print = super.printState(s);
    if (print) {
        s.startToken();
        s.print(status);
    }
    return print;
}
/**
This function accounts for a plugin shared in a variety of ways.
*/
private void propagatePreparation() {
    // An enabled plugin is simply prepared. A disabled one is activated by the plugin it supports.
    // The exception is an association whose member plugins are not all active, which is left
    // untouched.
    if (!enabled) {
        if (type.isAssociation()) {
/* A disabled association is only activated when the plugins of all its
member types are active.
*/
            ConfigurationManager cm = masterNode.configurationManager;
            Iterator m = type.members.iterator();
            while (m.hasNext()) {
                if (!cm.getPluginOfType((PluginType)m.next()).isActive()) return;
            }
        }
/* Activate the plugin because a plugin it supports is being prepared */
        active = true;
    }
    prepare();
}
/** allows the plugin to cache elements that are not replicated across lock submissions */
public void registerNonReplicates(IdentitySet nonReplicates) {
    Pragma_neverForward();
    nonReplicates.add(superelement);
}

public void setActive(boolean flag) {
    Pragma_alwaysForward();
    active = flag;
    if (active) {// status = offline if prepared
        // A prepared plugin drops to OFFLINE, from which prepare may run again.
        advanceState(PREPARED, OFFLINE);
    }
}

public void setEnabled(boolean flag) {
    this.enabled = flag;
}

public void setRevMismatch(boolean bool) {
    this.revMismatch = bool;
}

public void setStatus(String s) {
    status = s;
}

public void setType(PluginType t) {
    this.type = t;
}
/* Accept shutdown from any of the intermediate states.
*/
public String shutdown() {
    // Cleared first so that later startup or open calls cannot advance this plugin.
    active = false;
    // Only a plugin that was online runs doShutdownAction. The intermediate states go offline
    // without it; STARTED stays, as its startup action is not undone and would run again.
    if (advanceState(ONLINE, OFFLINE)) {
        doShutdownAction();
    } else {
        advanceState(STARTING, OFFLINE);
        advanceState(PREPARING, OFFLINE);
        advanceState(PREPARED, OFFLINE);
        advanceState(OPENING, OFFLINE);
    }

/* Once there are no in service plugins, shutdown coordinator */
    boolean pluginsInService = false;
    NodeSpec spec = masterNode.spec;
    if (spec != null) {
	Iterator i = spec.pluginIterator();
	while(i.hasNext()) {
	    Plugin p = (Plugin)i.next();
	    if (p.status == Plugin.ONLINE) 
		 pluginsInService = true;
	}
    }
    if (!pluginsInService && isMaster() && masterNode.isOnline()) {
	masterNode.getCommandProcessor().
	    execute(new Command(masterNode, "shutdown"));
    }
    return status;
}
/**
Supporting plugins are started before this one.
*/
public String startup() {
    prepare();
    // STARTING is taken before supporting plugins start, which stops recursion through mutual
    // support. Supporting plugins reach STARTED before doStartupAction runs.
    if (active && advanceState(PREPARED, STARTING)) {
    // start all plugins of classes supporting the type
        PluginTypeIterator i = type.getSupportingTypesIterator();
        while (i.hasNext()) {
            i.nextPlugin().startup();
        }
        doStartupAction();
        advanceState(STARTING, STARTED);
    }
    return status;
}
/** updates this plugin's enabled state from the specified plugin,
starting or shutting it down as needed

@param plugin
*/
public void updateFrom(Plugin plugin) {
    Pragma_neverForward();
    // Acts only when the enabled flag differs. Enabling calls startup, not open, so the plugin
    // stops at STARTED.
    if (this.isEnabled() != plugin.isEnabled()) {
    	if (plugin.isEnabled()) {
    		this.setEnabled(true);
    		this.startup();
    	}
    	else {
    		this.setEnabled(false);
    		this.shutdown();
    	}
    }
}
}
