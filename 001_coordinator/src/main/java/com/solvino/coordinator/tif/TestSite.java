/*
 * Abstract test place that holds references to a gang, a host and a world, with plain accessors
 * that read and write those fields. When the class loads, it registers with the schema's class
 * descriptor. Of the three fields, only world and gang are declared as associations there, with
 * "sites" and "members" as the third argument.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;

public abstract class TestSite extends TestPlace {
    public TestGang gang;
    public TestHost host;
    public TestWorld world;

    /**
     * Class caches filled on first use through loadClass, so each later lookup reuses the loaded
     * Class.
     */
    static Class testWorldClass;
    static Class testSiteClass;
    static Class testGangClass;

    static {
        ClassDescriptor cd = ClassDescriptor.forClass(testSiteClass != null ? testSiteClass : (testSiteClass = loadClass("com.solvino.coordinator.tif.TestSite")));
        cd.declareAssociation("world", testWorldClass != null ? testWorldClass : (testWorldClass = loadClass("com.solvino.coordinator.tif.TestWorld")), "sites");
        cd.declareAssociation("gang", testGangClass != null ? testGangClass : (testGangClass = loadClass("com.solvino.coordinator.tif.TestGang")), "members");
    }

    TestSite() {}

    /**
     * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, which lets
     * it be called inside static initializer expressions that cannot throw checked exceptions.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public TestGang getGang() {
        return this.gang;
    }

    public void setGang(TestGang gang) {
        this.gang = gang;
    }

    public TestHost getHost() {
        return this.host;
    }

    public void setHost(TestHost host) {
        this.host = host;
    }

    public TestWorld getWorld() {
        return this.world;
    }

    public void setWorld(TestWorld world) {
        this.world = world;
    }
}
