/*
 * A test plugin that makes sure a sample unit test is stored, then lets the user browse a stored
 * host or print every stored test element. checkUnitExists queries the inherited storage, and if
 * it finds nothing it builds a default host, world, node and unit in one transaction. Class
 * objects are found by name on first use and cached in static fields.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.Database;
import com.solvino.coordinator.testHarness.TestPlugin;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.uif.UifManager;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

public class RepositoryTest extends TestPlugin {

    private static String databaseName = "jdbcTest";
    transient Database database;
    /**
     * Set by checkUnitExists and createDefaultUnit, and reassigned on each check. Marked
     * transient, so Java serialization skips it.
     */
    transient SimpleUnitTest unit;
    transient UifManager uifManager;

    void checkUnitExists() {
        unit = (SimpleUnitTest)storage.select(simpleUnitTestClass != null ? simpleUnitTestClass : (simpleUnitTestClass = loadClass("com.solvino.coordinator.tif.SimpleUnitTest"))).first();
        if (unit == null) {
            // After creation the method calls itself again, so that unit is reassigned to the
            // first result the query returns.
            createDefaultUnit();
            checkUnitExists();
        }
    }

    static Class loadClass(String className) {
        try {
            // The checked ClassNotFoundException becomes an unchecked NoClassDefFoundError, so the
            // lazy lookups inside expressions need no try block.
            return Class.forName(className);
        } catch (java.lang.ClassNotFoundException ex) {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }

    public void createDefaultUnit() {
        try {
            // Every object below is created and linked inside this one transaction, and only unit
            // is stored explicitly. If any step throws, commit is skipped and the exception is
            // rethrown wrapped in CoordinatorRuntimeException.
            Transaction t = new Transaction();
            t.begin();
            TestHost storageHost = (TestHost)CoordinatedObject.newInstance(testHostClass != null ? testHostClass : (testHostClass = loadClass("com.solvino.coordinator.tif.TestHost")));
            storageHost.setName("storageHost");
            storageHost.setDescription("has FSA and SCSI controllers");
            TestWorld w1 = (TestWorld)CoordinatedObject.newInstance(testWorldClass != null ? testWorldClass : (testWorldClass = loadClass("com.solvino.coordinator.tif.TestWorld")));
            w1.setName("w1");
            TestNode node = (TestNode)CoordinatedObject.newInstance(testNodeClass != null ? testNodeClass : (testNodeClass = loadClass("com.solvino.coordinator.tif.TestNode")));
            node.setName("fsa");
            node.setWorld(w1);
            node.setHost(storageHost);
            unit = (SimpleUnitTest)CoordinatedObject.newInstance(simpleUnitTestClass != null ? simpleUnitTestClass : (simpleUnitTestClass = loadClass("com.solvino.coordinator.tif.SimpleUnitTest")));
            unit.setName("flood events");
            unit.setDescription("emit 10000 asynchronous events");
            unit.setAgentClassName("com.solvino.coordinator.testHarness.EventMeasurement");
            unit.setRunSelector("generateEvents");
            unit.setPlace(w1);
            unit.store(storage);
            t.commit();
        } catch (Exception ex) {
            throw new CoordinatorRuntimeException(ex);
        }
    }

    public void edit() {
        // checkUnitExists runs first so that the default objects, including a TestHost, are
        // created if none are stored.
        checkUnitExists();
        TestHost host = (TestHost)storage.select(testHostClass != null ? testHostClass : (testHostClass = loadClass("com.solvino.coordinator.tif.TestHost"))).first();
        uifManager.browse(host, null);
    }

    public void showElements() {
        System.out.println("------- test elements ---------");
        Sequence elements = storage.select(testElementClass != null ? testElementClass : (testElementClass = loadClass("com.solvino.coordinator.tif.TestElement")));
        // Each element is printed through its toString, indented by four spaces.
        for (Iterator elts = elements.iterator(); elts.hasNext();) {
            System.out.println("    " + elts.next());
        }
    }

    // Class objects resolved lazily by name on first use
    static Class testHostClass;
    static Class simpleUnitTestClass;
    static Class testWorldClass;
    static Class testNodeClass;
    static Class testElementClass;
}
