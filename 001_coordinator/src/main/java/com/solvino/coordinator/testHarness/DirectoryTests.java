/*
 * Checks that looking up "directoryServer" under the Node class in the master node's global
 * directory gives back a non-null Node, resolving that class by name only once.
 */
package com.solvino.coordinator.testHarness;

import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.tif.TestAgent;

public class DirectoryTests extends TestAgent {
 // cached Node class, resolved on first use
static Class nodeClass;

    static Class classForName(String className) {
        try {
  
    
    return Class.forName(className);
  } catch (ClassNotFoundException e) {
  
    // Turns the checked ClassNotFoundException into an error, so the class lookup at the call site
    // can be written as one expression with no try block.
    throw new NoClassDefFoundError(e.getMessage());
  }
}
/**
 * Test Directory.at().
 */

public void testLookup() {
      Pragma_neverForward();
      Object result = (masterNode.getGlobalDirectory()).at(
              ((nodeClass) != (null)) ? (nodeClass) : (nodeClass = classForName("com.solvino.coordinator.systemMgr.Node")),
              "directoryServer");
      assert_(result != null, "lookup result non-null");
      assert_(result instanceof Node, "lookup result is right type");
}

}
