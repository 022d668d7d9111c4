/*
 * Exercises the master node's global directory as a test plugin: on startup it stores three users
 * with given first names, prints every user the directory iterates, deletes each of them, then
 * prints again, reporting "no users found" when the iteration is empty. The User and Node classes
 * are resolved by name on first use and cached in static fields.
 */
package com.solvino.coordinator.testHarness;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.User;

import java.util.Iterator;

public class DirectoryServerTests
  extends TestPlugin
{
  // Lazily resolved class references
  static Class userClass = null;
  /**
   * Defaults to null like userClass, so testLookup loads the class on its first call.
   */
  static Class nodeClass;
  
  public void deleteUsers()
  {
    // The ternary loads the class only while the cached field is null and reuses it afterwards.
    Iterator iterator = this.masterNode.getGlobalDirectory().iterator(userClass != null ? userClass : (userClass = loadClass("com.solvino.coordinator.systemMgr.User")));
    while (iterator.hasNext())
    {
      CoordinatedObject coordinatedObject = (CoordinatedObject)iterator.next();
      coordinatedObject.delete();
    }
  }
  
  public void doStartupAction()
  {
    storeUsers();
    retrieveUsers();
    deleteUsers();
    retrieveUsers();
  }
  
  public void retrieveUsers()
  {
    Iterator iterator = this.masterNode.getGlobalDirectory().iterator(userClass != null ? userClass : (userClass = loadClass("com.solvino.coordinator.systemMgr.User")));
    if (iterator.hasNext())
    {
      while (iterator.hasNext())
      {
        Object user = iterator.next();
        System.out.println(new StringBuffer().append("retrieved ").append(user).toString());
      }
    }
    else {
      System.out.println("no users found");
    }
  }
  
  public void storeUser(String userName)
  {
    User user = (User)CoordinatedObject.newInstance(userClass != null ? userClass : (userClass = loadClass("com.solvino.coordinator.systemMgr.User")));
    user.setFirstName(userName);
    user.store();
  }
  
  public void storeUsers()
  {
    storeUser("Fred");
    storeUser("Sally");
    storeUser("Fido");
  }
  
  public void testLookup()
  {
    Pragma_neverForward();
    this.masterNode.getGlobalDirectory().at(nodeClass != null ? nodeClass : (nodeClass = loadClass("com.solvino.coordinator.systemMgr.Node")), "directoryServer");
  }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class becomes an unchecked NoClassDefFoundError carrying the original
            // message, so callers need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }

    }
}
