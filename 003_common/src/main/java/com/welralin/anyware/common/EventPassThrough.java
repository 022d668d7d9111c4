/*
 * Subscribes to a coordinator event channel and forwards each system event to an IEventPassThrough
 * owner, marked as either accepted or rejected. By default the channel is the standard event
 * source of the local node's master node. Each incoming event is first sorted by kind and then
 * checked against an optional host filter and date range; after that the owner's processEvent or
 * rejectedEvent is called. The severity filter built by setSeverityFilter is installed only when
 * applyFilters runs, and stopListener ends the subscription.
 */
package com.welralin.anyware.common;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.DomainEvent;
import com.solvino.coordinator.eventMgr.EventAdapter;
import com.solvino.coordinator.eventMgr.EventChannel;
import com.solvino.coordinator.eventMgr.EventFilterer;
import com.solvino.coordinator.eventMgr.EventSource;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.queryMgr.AttributeFilter;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.taskMgr.OperationBegunEvent;
import com.solvino.coordinator.taskMgr.ProgressIndicationEvent;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;
import com.solvino.coordinator.transactionMgr.ValueDependentUpdateEventType;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.text.DateFormat;
import java.util.Date;

public class EventPassThrough {
  private EventChannel eventChannel;
  private EventAdapter listener;
  private IEventPassThrough owner;
  private String[] objUpdTypes = { "containerStateChanged",
                            "containerTypeChanged",
                            "deviceStateChanged",
                            "spaceStateChanged",
                            "fileSystemTypeChanged",
                            "driveLetterChanged",
                            "nodeStatusChanged",
                            "taskStatusChanged",
                            "nodeConnectedChanged" };
   

  private Filter severityFilter, dateFilter;
  private int severity;
  private String systemFilter;
  private Date viewFrom, viewTo;
  /**
   * A time-only medium format shared by all instances, which is why trace locks it while
   * formatting.
   */
  public static DateFormat timestampFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM);;
  static transient TraceSwitch eptTraceSwitch = new TraceSwitch();

  public EventPassThrough(IEventPassThrough parent) {
    this(parent, ((CoordinatedObject)Node.local()).masterNode.getStandardEventSource());
  }

  /**
   * The adapter is connected to the channel before listenForEvents registers interest in
   * "systemEvent"; events keep arriving until stopListener disconnects it.
   */
  public EventPassThrough(IEventPassThrough parent, EventChannel evtChnl) {
    owner = parent;
    eventChannel = evtChnl;
    listener = new EventAdapter(this);
    ((EventSource)eventChannel).connect(listener);
    listener.listenForEvents("systemEvent");
  }

  

  
  /**
   * Installs the same severity filter on both the channel and the listener; when the severity was
   * out of range the field is null, and that null is installed.
   */
  public void applyFilters() {
    ((EventFilterer)eventChannel).setEventFilter(severityFilter);
    ((EventFilterer)listener).setEventFilter(severityFilter);
  }


  /**
   * Both bounds are inclusive, and either may be null to leave that side open. For example, with
   * bounds 1000 and 2000, an event created at 2000 passes and one created at 2500 fails.
   */
  private static boolean checkDateFilter(SystemEvent evt, Date checkTime1, Date checkTime2) {
    boolean ret = true;
    if(checkTime2 != null || checkTime1 != null) {
      long evtTime = evt.getCreated();
      if(checkTime1 != null && evtTime < checkTime1.getTime()) { ret = false; }
      if(checkTime2 != null && evtTime > checkTime2.getTime()) { ret = false; }
    }

    return ret;
  }

  private boolean checkEvent(SystemEvent evt) {
    boolean ok = checkSystemFilter(evt, systemFilter) &
                 checkDateFilter(evt, viewFrom, viewTo);

    return ok;
  }

  private static boolean checkSystemFilter(SystemEvent evt, String check) {
    // A null filter, or one of at most one character, accepts every event. For the filter "hostA",
    // an event from "hostB" is rejected only if its IP address is also known and differs from
    // "hostA"; if the host name matches, or either lookup gives "NotFound", the event is kept.
    if(check == null || check.length() <= 1) {
      return true;
    }

    // reject only when both the host name and the IP address are known and differ
    String host = WorldElements.getHostName(evt, "NotFound");
    if(!host.equals("NotFound") && !host.equals(check)) {
      String hostIP = WorldElements.getHostIpAddress(evt, "NotFound");
      if(!hostIP.equals("NotFound") && !hostIP.equals(check)) {
        return false;
      }
    }
    return true;
  }

  static Class loadClass(String className) {
    try {return Class.forName(className);}
    catch (ClassNotFoundException excep) {throw new NoClassDefFoundError(excep.getMessage());}
  }
  
  public EventChannel getEventChannel() { return eventChannel; }
  public EventAdapter 	getListener() { return listener; }

  public void print(String msg) {
    trace(eptTraceSwitch, "EVENT PASS THRU: "+msg);
  }

  public void setDateFilter(Date v1, Date v2) {
    viewFrom = v1;
    viewTo = v2;
    print("Setting DATE Filters");
    print(" From Date "+v1);
    print(" To   Date "+v2);
    dateFilter = null;
  }

  public void setSeverityFilter(int n) {
    severity = n;
    // Severities 0 to 3 build a filter that keeps events whose getSeverity is at least n, so 2
    // keeps 2 and above; any other value clears the filter. Neither case takes effect until
    // applyFilters.
    if(severity < 0 || severity > 3) {
      severityFilter = null;
    }
    else {
      severityFilter = new AttributeFilter(systemEventClass != null? systemEventClass : (systemEventClass = loadClass("com.solvino.coordinator.eventMgr.SystemEvent")),
                                            "getSeverity", ">=", new Integer(severity));
    }
  }

  public void setSystemFilter(String system) {
    systemFilter = system;
  }

  /**
   * Setting listener to null makes repeated calls do nothing; it is set to null even when
   * disconnect throws.
   */
  public void stopListener() {
    if(listener != null) {
      try {
        ((EventSource)eventChannel).disconnect(listener);
      }
      catch(Exception eptr) {
        print(" Exception disconnecting");
      }
      listener = null;
    }
  }

  /** <code>systemEvent</code> is fired when a low-level system event occurs. */
  public void systemEvent(com.solvino.coordinator.eventMgr.SystemEvent evt) {
    // domain events other than progress and begun events, and value dependent
    // update events, are passed on to the owner if they pass the filters
    boolean passon = false;
    if(evt instanceof DomainEvent) {
      if(evt instanceof ProgressIndicationEvent) {
        passon = false;
      }
      else if(evt instanceof OperationBegunEvent) {
        passon = false;
      }
      else {
        passon = true;
      }
    }
    else if(evt instanceof ObjectUpdatedEvent) {
      String evtType = evt.getTypeName();

      if(evt.getType().getSupertype() != null) {
        if(evt.getType().getSupertype() instanceof ValueDependentUpdateEventType) {
          evtType = evt.getType().getSupertype().getName();
          passon = true;
        }
      }
    }

    if(passon) {
      passon = checkEvent(evt);
    }

    // Every event reaches the owner exactly once. Events of other kinds, progress and begun
    // events, ObjectUpdatedEvents without a value-dependent supertype, and events that fail the
    // filters all go to rejectedEvent.
    if(passon) {
      owner.processEvent(evt);
    }
    else {
      owner.rejectedEvent(evt);
    }
  }

  /**
  * Send trace section information to the console.
  */
  public void trace(com.solvino.coordinator.utilities.TraceSwitch traceSwitch, String str) {
    
    // Nothing is built when the switch is off; otherwise one line of the form "[time] object:
    // message" is printed to standard output.
    if (traceSwitch.tracingIsEnabled) {
      Object args[] = {};
      com.solvino.coordinator.utilities.DisplayStream displayStream = new com.solvino.coordinator.utilities.DisplayStream();
      displayStream.print('[');
      synchronized (timestampFormat) {
        displayStream.print(timestampFormat.format(new java.util.Date()));
      }
      displayStream.print("] ");
      displayStream.print(this);
      displayStream.print(": ");
      displayStream.printFormatted(str, args);
      System.out.println(displayStream.toString());
    }
  }


  static Class systemEventClass;
}
