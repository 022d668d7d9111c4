/*
 * A bounded pool of CoordinatorPooledResource objects of one class. allocate blocks until fewer
 * than the limit are in use, then either reuses the head of a singly linked free list or creates a
 * new instance. Resources come back through their free method, which calls deallocate under the
 * pool's lock. resources keeps every instance ever created and feeds ids, status output and
 * shutdown.
 */
package com.solvino.coordinator;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.IdentitySet;

import java.util.Iterator;

public class CoordinatorResourcePool extends CoordinatorResource {
  /**
   * Head of the free list, linked through each resource's next field.
   */
  CoordinatorPooledResource firstInPool;
  IdentitySet      resources;
  Class              resourceClass;
  int                resourceLimit;
  int                resourcesInUse;

  public CoordinatorResourcePool(Node aNode, Class aClass, int rl) {
    super(aNode);
    resourceClass = aClass;
    resourceLimit = rl;
    resourcesInUse = 0;
    resources = new IdentitySet();
  }

  /**
   * Example: with limit 2 and two in use, the caller waits until a notifyAll from deallocate. The
   * count is raised before creation and lowered again if creation fails, in which case null is
   * returned.
   */
  public synchronized CoordinatorPooledResource allocate() {
    CoordinatorPooledResource r = null;
    while (resourcesInUse == resourceLimit)
      try {wait();} catch (InterruptedException e) {};
    resourcesInUse += 1;
    r = firstInPool;
    if (firstInPool == null) {
      try {
        // Reflection needs a public no-argument constructor on resourceClass.
        r = (CoordinatorPooledResource)resourceClass.newInstance();
      } catch(Exception e) {
        e.printStackTrace();
        resourcesInUse -= 1;
        return null;
      }
      resources.add(r);
      // Ids follow creation order, so the third resource created gets id 3.
      r.id   = resources.size();
      r.pool = this;
      r.setNode(localNode);
    }
    else
      firstInPool = r.next;
    r.prepare();
    return r;
  }

  /**
   * Must be called while holding this pool's monitor, as free does, because notifyAll otherwise
   * throws IllegalMonitorStateException.
   */
  public void deallocate(CoordinatorPooledResource r) {
    r.next = firstInPool;
    firstInPool = r;
    resourcesInUse -= 1;
    notifyAll();
  }

  public void showStatus(DisplayStream s) {
    s.print("pool[");
    s.print(ClassDescriptor.getSimpleName(resourceClass));
    s.println(", in use=" + resourcesInUse +
                        ", max allocated=" + resources.size() + "]");
    // In-use resources are found by removing free-list members from a copy of the set; with 3
    // created and 1 free, 2 are printed.
    IdentitySet unfree = (IdentitySet)resources.clone();
    for (CoordinatorPooledResource r = firstInPool; r != null;)
      { unfree.remove(r); r = r.next; }
    Iterator i = unfree.iterator();
    while (i.hasNext()) {
      CoordinatorPooledResource o = (CoordinatorPooledResource)i.next();
      s.enter();
        o.print(s);
        s.newLine();
      s.leave();
    }
  }

  public void shutdown() {
    // Skips resources already shut down or sitting free, so only those still handed out are shut
    // down.
    Iterator i = resources.stableIterator();
    while (i.hasNext()) {
      CoordinatorPooledResource r = (CoordinatorPooledResource)i.next();
      if (    (r.state != CoordinatorResource.STATE_SHUT_DOWN)
           && (r.state != CoordinatorResource.STATE_FREE))
        r.shutdown();
    }
  }
}
