/*
 * Test methods that log the local node's name and then call TestUtilities.yield with a duration
 * that grows by 100 from one test to the next. The second and fourth return true, and the fourth
 * and fifth write no log line.
 */
package com.solvino.coordinator.testHarness;

import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.tif.tif0.TestUtilities;

public class DebugTest2 {
public void actualTest1() {
  TestUtilities.writeLog("Execution of test 1 on node: " + Node.local().getName());
	TestUtilities.yield(100);
	}
public boolean actualTest2() {
  TestUtilities.writeLog("Execution of test 2 on node: " + Node.local().getName());
	TestUtilities.yield(200);
	return true;
	}
public void actualTest3() {
  TestUtilities.writeLog("Execution of test 3 on node: " + Node.local().getName());
	TestUtilities.yield(300);
	}
public boolean actualTest4() {
	TestUtilities.yield(400);
	return true;
	}
public void actualTest5() {
	TestUtilities.yield(500);
	}
}
