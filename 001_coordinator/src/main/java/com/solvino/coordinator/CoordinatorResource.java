/*
 * Base class for coordinator resources, holding the owning node, a thread field and a state
 * string; run does nothing here.
 */
package com.solvino.coordinator;

import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.taskMgr.CoordinatorThread;

public class CoordinatorResource extends BasicObject implements Runnable, CoordinatorConstants {
  public CoordinatorThread thread;
  public Node    localNode;
  public String    state;

  /**
   * Volatile, so a shutdown made on one thread is seen by a run loop on another.
   */
  protected volatile boolean running;

  public CoordinatorResource(){}

  public CoordinatorResource(Node aNode) {
    setNode(aNode);
  }

  public void run() {}

  public void setNode(Node aNode) {
    localNode = aNode;
  }

  public void shutdown() {
    running = false;
    state = STATE_SHUT_DOWN;
  }
}
