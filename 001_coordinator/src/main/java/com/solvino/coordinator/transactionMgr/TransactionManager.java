package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.eventMgr.CompoundEvent;
import com.solvino.coordinator.eventMgr.EventReference;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.taskMgr.CoordinatorThread;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * The Transaction manager schedules and applies events received by the local Node.
 */
public class TransactionManager
  extends BasicObject implements TransactionConstants {
  /**
   * Shared with TransactionCoordinator through getTraceSwitch.
   */
  public static TraceSwitch traceSwitch=new TraceSwitch();
  static final int MAX_EVENT_CACHE_AGE=2;
  /**
   * Milliseconds. An applied event is purged on the third pass after it is cached, about 2 to 3
   * minutes later.
   */
  static final int CACHE_PURGING_INTERVAL=60000;
  public CompoundEvent lastAppliedEvent;
  private Node localNode;
  private LinkedList cache;
  private LinkedList schedulerQueue;
  private LinkedList applierQueue;
/**
 * Create a new TransactionManager. The localNode parameter is 
 * the local Node in which the manager will apply events.
 */
  public TransactionManager(Node localNode) {
    CoordinatorThread applier;
    CoordinatorThread scheduler;
    CoordinatorThread purger;

    this.localNode=localNode;
    cache=new LinkedList();
    applierQueue=new LinkedList();
    schedulerQueue=new LinkedList();

    // Events pass from the scheduler queue through scheduleEvent to the applier queue. Both queues
    // are guarded by this manager's monitor, and all three threads loop forever.
    applier=new CoordinatorThread(
      new Runnable() {public void run() {applierLoop();}},
      "event applier"
      );
    applier.setNode(localNode);
    applier.start();

    scheduler=new CoordinatorThread(
      new Runnable() {public void run() {schedulerLoop();}},
      "event scheduler"
      );
    scheduler.setNode(localNode);
    scheduler.start();

    purger=new CoordinatorThread(
      new Runnable() {public void run() {purgerLoop();}},
      "event purger"
      );
    purger.setNode(localNode);
    purger.start();
    }
  private void applierLoop() {
    CompoundEvent event;

    while (true) {
      synchronized(this) {
        while (applierQueue.size()==0) {
          try {wait();}
          catch (InterruptedException e) {}
          }
        event=(CompoundEvent) applierQueue.remove(0);
        }
      trace(traceSwitch,"applying {0}",event);
      try {event.applyIn(localNode);}
      catch (Exception e) {
        System.out.println("got unexpected exception during event application:");
        e.printStackTrace();
        event.markAppliedIn(localNode);
        }
      }
    }
/**
 * Queue the specified event for scheduling.
 */
  public synchronized void applyEvent(CompoundEvent e) {
    schedulerQueue.addLast(e);
    notifyAll();
    }
/**
 * Ask the root Node to broadcast the specified event.  If this is the root Node,
 * the root Node is not yet known or offline or the connection fails, pass the event to the local
 * event distributor instead.
 */

  public void broadcastEvent(CompoundEvent event) {
    Node rootNode=localNode.rootNode;
    // A connection failure falls back to local distribution. With an empty local distributor the
    // event is dropped.
    if (rootNode!=null && localNode!=rootNode && rootNode.isOnline()) {
      try {
        trace(traceSwitch,"asking DM to broadcast {0}",event);
        rootNode.broadcastEvent(event);
        return;
        }
      catch (ConnectionFailureException e) {}
      }
    if (!localNode.eventDistributor.isEmpty()) {
      trace(traceSwitch,"locally broadcasting {0}",event);
      localNode.eventDistributor.applyEvent(event);
      }
    }
/**
 * Note the processing of the specified event by advancing the event indicator.
 */
  public synchronized void eventApplied(CompoundEvent e) {
    lastAppliedEvent=e;
    ((Node) e.subject).lastAppliedEvent=e;
    }
/**
 * Find the cached event matching the specified EventReference instance by searching the cache.
 * The cache has its own lock: a commit holds the manager's lock while it waits on its remote agents,
 * and a request from such an agent's node interns its event here.
 */
  public CompoundEvent getEvent(EventReference ref) {
    synchronized (cache) {
    Node origin=ref.origin;
    CompoundEvent e=null;
    Iterator i=cache.iterator();
    while (i.hasNext()) {
      e=(CompoundEvent) i.next();
      // Matches on the origin node's identity and the event id. Returns null once the event has
      // been purged.
      if (e.subject==origin && e.id==ref.id) return e;
      }
    return null;
    }}
/**
 * Return the switch used for tracing execution of the TransactionManager
 * and related classes.
 */
  public static TraceSwitch getTraceSwitch() {
    return traceSwitch;
    }
/**
 * Return the local instance of the event to be used for synchronization.
 * Search the transaction manager's cache for an event with the same origin
 * and id, returning the cached instance if found.  Otherwise install the
 * event in the transaction manager's cache.
 */
  public CompoundEvent internEvent(CompoundEvent e) {
    synchronized (cache) {
    Node origin=(Node) e.subject;
    Iterator i=cache.iterator();
    CompoundEvent e2;

    // The first cached instance with the same origin and id wins. internedEvent is set on the
    // argument either way, so callers should use that field.
    while (true) {
      if (!i.hasNext()) {
        trace(traceSwitch,"interning new event {0}",e);
        cache.addLast(e);
        e.internedEvent=e;
        return e;
        }
      e2=(CompoundEvent) i.next();
      if (e2.subject==origin && e2.id==e.id) break;
      }
    e.internedEvent=e2;
    trace(traceSwitch,"interning existing event {0}",e);
    return e2;
    }}
/**
 * Add the specified event to the cache and mark it as applied in the local Node.
 */
  public synchronized void logEvent(CompoundEvent e) {
    synchronized (cache) { cache.addLast(e); }
    e.markAppliedIn(localNode);
    }
/**
 * Periodically purge applied events older than MAX_EVENT_CACHE_AGE purging
 * intervals from the cache.  This method will never return!
 */
  public void purgerLoop() {
    int count;
    CompoundEvent e;

    while (true) {
      count=0;
      try {
        Thread.currentThread().sleep(CACHE_PURGING_INTERVAL);
        }
      catch (InterruptedException ex) {}
      synchronized(cache) {
        ListIterator i=cache.listIterator(0);
        while (i.hasNext()) {
          e=(CompoundEvent) i.next();
          // Every pass ages each event, but unapplied events are never removed. Clearing
          // predecessors drops references held through the purged event.
          if (++e.cacheAge>MAX_EVENT_CACHE_AGE && e.isApplied()) {
            e.predecessors=null;
            i.remove();
            count++;
            }
          }
        }
      if (count>0) trace(traceSwitch,"purged {0} events",new Integer(count));
      }
    }
/**
 * Mark the specified event as scheduled, resolve and schedule its predecessors,
 * and queue the event for application.
 */
  public void scheduleEvent(CompoundEvent e) {
    Node origin;
    IdentitySet newPredecessors;
    Iterator pi;
    CompoundEvent predecessor;
    EventReference r;
    Object p;
		boolean shouldSchedule;

    shouldSchedule=false;
		// The state changes under the event's monitor, so only one caller schedules an event. A
		// scheduled or applied event is left alone.
		synchronized(e) {
			switch (e.applicationState) {
				case EVENT_UNPROCESSED:
					e.applicationState=EVENT_SCHEDULED;
					shouldSchedule=true;
					break;
				case EVENT_SCHEDULED:
					break;
				case EVENT_APPLIED:
					return;
				default:
					throw new RuntimeException("bad event state");
				}
			}
		if (shouldSchedule) {
	    origin=e.getOrigin();
	    // Predecessors are resolved only once the origin has applied some event.
	    if (origin.lastAppliedEvent!=null) {
	      if (e.predecessors!=null) {
	        newPredecessors=new IdentitySet();
	        pi=e.predecessors.iterator();
	        while (pi.hasNext()) {
	          p=pi.next();
	          if (p instanceof EventReference) {
	            r=(EventReference) p;
							predecessor=getEvent(r);
							// A reference missing from the cache is fetched from a non-master
							// origin. A reference missing at a master is dropped.
							if (predecessor==null) {
		            if (r.origin.isMaster()) trace(traceSwitch,"event at "+r.id+" not found");
								else {
			            trace(traceSwitch,"requesting event {0}",r);
		              predecessor=r.origin.getEvent(r);
									}
								}
	            }
	          else predecessor=(CompoundEvent) p;
	          if (predecessor!=null) {
	            newPredecessors.add(predecessor);
							// Recursion queues newly scheduled predecessors for application before
							// this event.
							scheduleEvent(predecessor);
	            }
	          }
	        e.predecessors=newPredecessors;
	        }
	      }  
			synchronized(this) {
		  	applierQueue.addLast(e);
		  	notifyAll();
				}
      }
    }
  private void schedulerLoop() {
    CompoundEvent event;

    while (true) {
      synchronized(this) {
        while (schedulerQueue.size()==0) {
          try {wait();}
          catch (InterruptedException e) {}
          }
        event=(CompoundEvent) schedulerQueue.remove(0);
        }
      trace(traceSwitch,"scheduling {0}",event);
      // An event that throws here stays EVENT_SCHEDULED and is never queued for application.
      try {scheduleEvent(event);}
      catch (Exception e) {
        System.out.println("got unexpected exception during event scheduling:");
        e.printStackTrace();
        }
      }
    }
  public void showStatus(DisplayStream s) {
    Iterator i;
    Iterator j;
    CompoundEvent e;

    s.println("---- Transaction Manager cache ----");
    s.print("scheduler queue size=");
    s.println(schedulerQueue.size());
    s.print("applier queue size=");
    s.println(applierQueue.size());
    s.println("\t---- Cache ----");
    synchronized (cache) { i=new LinkedList(cache).iterator(); }
    while (i.hasNext()) {
      e=(CompoundEvent) i.next();
      s.println(e);
      s.enter();
      if (e.predecessors!=null) {
        j=e.predecessors.iterator();
        while (j.hasNext()) {
          s.println(j.next());
          }
        }
      s.leave();
      }
    s.println();
    }
  }
