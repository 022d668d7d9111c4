/*
 * Holds a test world's sites and creates nodes attached to it; instantiateIn passes a controller
 * to each site in turn.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.utilities.IdentitySet;

import java.util.Iterator;

public class TestWorld extends TestPlace
{
    static Class testNodeClass;

public TestNode addNode(String name)
{
    // The TestNode class is loaded once by name and cached in testNodeClass; the new node is named
    // and then linked to this world.
    TestNode node = (TestNode)CoordinatedObject.newInstance(testNodeClass != null ? testNodeClass : (testNodeClass = loadClass("com.solvino.coordinator.tif.TestNode")));
    node.setName(name);
    node.setWorld(this);
    return node;
}

static Class loadClass(String className)
{
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException e) {
        // A missing class becomes an unchecked NoClassDefFoundError.
        throw new NoClassDefFoundError(e.getMessage());
    }
}

public IdentitySet getSites()
{
    // The set is created on first access, so this method never returns null.
    if (sites == null)  {

        sites = new IdentitySet();
    }

    return sites;
}

public void instantiateIn(TestController controller)
{
    for (Iterator iterator = getSites().iterator(); iterator.hasNext(); ) {
        TestSite site = (TestSite)iterator.next();
        site.instantiateIn(controller);
    }
}

public IdentitySet sites;
}
