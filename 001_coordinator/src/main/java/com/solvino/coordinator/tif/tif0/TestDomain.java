package com.solvino.coordinator.tif.tif0;

import java.util.Enumeration;
import java.util.Vector;

/**
 * TestDomain is the set of the <class>TestNodes</class>.
 * 
 */
class TestDomain extends Named
{
    // Test nodes.
    private Vector testNodes;


    /** Constructor. */
    TestDomain() 
    {
        testNodes = new Vector();
    }

    
    /** Adds test domain into the test domain. */
    void add(TestDomain testDomain)
    {
        for (Enumeration e = testDomain.getTestNodes().elements(); 
        	 e.hasMoreElements();)
        {
           add((TestNode) e.nextElement());
        }
    }
    
    /** 
     * Adds the specified <code>TestNode</code> object into the test domain. 
     */
    void add(TestNode testNode)
    {
        if (!testNodes.contains(testNode))
            testNodes.addElement(testNode);
    }

    /** 
     * Returns test nodes.
     */
    Vector getTestNodes()
    {
        return this.testNodes;
    }
}
