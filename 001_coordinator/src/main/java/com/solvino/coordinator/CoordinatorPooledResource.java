/*
 * A resource that lives in a CoordinatorResourcePool: allocate calls prepare to mark it ready, and
 * free or shutdown hand it back through pool.deallocate.
 */
package com.solvino.coordinator;

import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.DisplayStream;

public class CoordinatorPooledResource extends CoordinatorResource {
  /**
   * Set by the pool to the resource's place in creation order, starting at 1.
   */
  public int                     id;
  public CoordinatorResourcePool pool;
  /**
   * Link in the pool's free list, meaningful only while the resource is free.
   */
  public CoordinatorPooledResource      next;
  /**
   * Stops the same resource from being returned twice; free checks and clears it while holding the
   * pool's lock.
   */
  public boolean                 resourceAllocated;

  public CoordinatorPooledResource() {}

  public CoordinatorPooledResource(Node aNode) {
    super(aNode);
  }

  public void shutdown() {
    // If the resource is still allocated, free then overwrites the shut-down state with
    // STATE_FREE.
    super.shutdown();
    free();
  }

  public void free() {
    // Holding the pool's monitor keeps the free list and in-use count consistent and makes the
    // notifyAll in deallocate legal.
    synchronized (pool) {
      if (resourceAllocated) {
        resourceAllocated = false;
        state = STATE_FREE;
        pool.deallocate(this);
      }
    }
  }

  public void prepare() {
    resourceAllocated = true;
    state = STATE_READY;
  }

  public boolean printState(DisplayStream printStream) {
    printStream.startToken();
    printStream.print(id);
    printStream.startToken();
      printStream.print(state);
    return true;
  }
}
