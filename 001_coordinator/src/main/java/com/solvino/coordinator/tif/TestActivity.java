package com.solvino.coordinator.tif;

import com.solvino.coordinator.utilities.Sequence;

/**
* TestActivity is the superclass for objects that represent individual steps in
* UnitTests. 
*/
 
public abstract class TestActivity extends TestElement {
  /**
* Restart the node via a power cycle on the node hardware, restart the node
* software, then re-synchronize each object's data from its Master Representative's node.
 *
 */
  public final static String COLD_RESTART = "cold restart";
 /**
 * Restart the node software, then check each object's data against its Master Representative's node
 * for differences, and re-synchronize any objects that are out of date.
 */
  public final static String WARM_RESTART = "warm restart";
 /**
 * Leave the node running during a restart, synchronizing any objects that changed while the node was
 * down.
 */
  public final static String CONTINUE_RUNNING = "continue running";
  /**
   * The three policy names in the order cold, warm, continue; filled once when the class loads.
   */
  public static Sequence nodeLifecyclePolicies = new Sequence();
  static {
    nodeLifecyclePolicies.add(COLD_RESTART);
    nodeLifecyclePolicies.add(WARM_RESTART);
    nodeLifecyclePolicies.add(CONTINUE_RUNNING);
  }
	/**
	 * Every new activity starts as COLD_RESTART until a setter changes it.
	 */
	public String nodeLifecyclePolicy = COLD_RESTART;
	
	public TestActivity() {
	}
	
	 public String getNodeLifecyclePolicy()
	{
		return (this.nodeLifecyclePolicy);
	}

	/**
	 * Stores the string as given; TestActivityX overrides this to forward it or record it in a
	 * transaction.
	 */
	public void setNodeLifecyclePolicy(String nodeLifecyclePolicy)
	{
		this.nodeLifecyclePolicy = nodeLifecyclePolicy;
	}
	
	
}
