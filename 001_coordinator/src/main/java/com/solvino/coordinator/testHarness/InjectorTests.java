/*
 * Test module that builds a CodeInjector through CoordinatedObject.newInstance, resolving the
 * class by name once and caching it, and that records the global directory's current server when
 * it starts up.
 */
package com.solvino.coordinator.testHarness;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.schemaMgr.CodeInjector;
import com.solvino.coordinator.systemMgr.DirectoryServer;
import com.solvino.coordinator.tif.TestModule;

public class InjectorTests extends TestModule {
  // instance variables ..............................................................

  protected transient DirectoryServer server;

  // public instance methods .........................................................

  // cached CodeInjector class, resolved on first use
  static Class codeInjectorClass;
    /**
     * Rethrows a missing class as NoClassDefFoundError, so the cached lookup in injectUT fits in
     * one expression.
     */
    static Class classForName(String className) {
        try {
  
    
    return Class.forName(className);
  } catch (ClassNotFoundException e) {
  
    throw new NoClassDefFoundError(e.getMessage());
  }
}

  public void injectUT() {
   // The first call stores the resolved class in codeInjectorClass, and later calls reuse it
   // without another Class.forName.
   CodeInjector ci = (CodeInjector) CoordinatedObject.newInstance(
      ((codeInjectorClass) != (null)) ? (codeInjectorClass) : (codeInjectorClass = classForName("com.solvino.coordinator.schemaMgr.CodeInjector")));
  }

  /**
   * Remember the global directory's current server.
   */
  public void startup() {
    server = masterNode.getGlobalDirectory().getCurrentServer();
  }

}
