package com.solvino.coordinator.eventMgr;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.taskMgr.CoordinatorThread;
import com.solvino.coordinator.transactionMgr.TransactionManager;
import com.solvino.coordinator.utilities.Sequence;

// The pacemaker takes in system events, organizes them into bundles,
// and distributes the result.  Events accumulate in a bundle until
// it contains as many events as specified by the maximum bundle size,
// or until a certain period of time has elapsed, whichever comes first.
// When the latter condition is met, the bundle being built is closed.
// Idempotent events are consolidated, meaning only the most recent
// occurrence of an event is actually kept.

public class EventBundler extends BasicObject implements IEventListener, Runnable {
// By default, bundle up to 100 events at a time
// (unless delivery period occurs first)
public static int maximumBundleSize = 100;
/**
 * Milliseconds. Static, so the system property read by any constructor, or setDeliveryPeriod,
 * changes the period for every bundler.
 */
private static int deliveryPeriod = 2000;
private static final int bundlerPriority = 7;
private volatile boolean running;

private Node localNode;
private TransactionManager transactionManager;
private EventBundle bundle;

public EventBundler(Node node) {
localNode = node;
transactionManager = localNode.transactionManager;
// Bundle delivery can also be based on a count of the number of
// events in the bundle (see acceptEvent below), or can be triggered
// manually (by calling deliverBundle).
String period = System.getProperty("eventDeliveryPeriod");
if (period != null)
deliveryPeriod = Integer.valueOf(period).intValue();
}

// An event is added to the current bundle
public void acceptEvent(SystemEvent event) {
boolean deliver = false;
synchronized (this) {
// Initialize the bundle if necessary
if (bundle == null) {
bundle = new EventBundle(localNode);
// Each new bundle is chained after the last event the transaction manager applied.
bundle.addPredecessor(transactionManager.lastAppliedEvent);
}
Sequence events = bundle.events;
// If the event is idempotent and its bundle already contains an
// equivalent event, we discard the earlier event so that we only
// propagate the most recent version of the event
if (event.isIdempotent()) {
int count = events.size();
// At most one equivalent event can be present, because each addition removes the earlier one, so
// stopping at the first match suffices.
for (int index = 0; index < count; index++) {
SystemEvent occurrence = (SystemEvent)events.at(index);
if (event.isEquivalentTo(occurrence)) {
events.remove(occurrence);
break;
}
}
}
// Add the event to the bundle
events.add(event);
// Uses >=, so with the default of 100 the 100th event triggers delivery.
deliver = (bundle.events.size() >= maximumBundleSize);
}
// When the bundle is filled up we deliver it regardless of
// whether a bundle delivery period has been configured
if (deliver)
deliverBundle();
}

public void deliverBundle() {
EventBundle bundle = null;
synchronized (this) {
// Taking and clearing the bundle under the lock ensures only one caller delivers a given bundle;
// delivering with nothing pending does nothing.
if (this.bundle != null) {
bundle = this.bundle;
this.bundle = null;
}
}
if (bundle != null) {
// The id is assigned before the bundle is logged and then broadcast.
bundle.assignId();
transactionManager.logEvent(bundle);
transactionManager.broadcastEvent(bundle);
}
}

// Main pacemaker loop.  This loop wakes up periodically and
// closes the bundle currently being built.
public void run() {
while (true) {
try {
Thread.currentThread().sleep(deliveryPeriod);
} catch (InterruptedException ex) {}
// Shutdown takes effect within one period, and a bundle still pending at that point is not
// delivered by this thread.
if (!running) return;
deliverBundle();
}
}

public void setDeliveryPeriod(int period) {
deliveryPeriod = period;
}

public void shutdown() {
running = false;
}

// Start delivery thread
public void startup() {
// Must be set before the thread starts, or run returns after its first sleep.
running = true;
CoordinatorThread thread = new CoordinatorThread(this, "Event bundler");
thread.bind();
thread.setPriority(bundlerPriority);
thread.start();
}
}
