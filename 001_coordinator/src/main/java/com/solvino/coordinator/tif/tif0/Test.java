package com.solvino.coordinator.tif.tif0;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Test is the software session which configuration is held in the 
 * <code>TestNodes</code> vector, test definitions vector are held in the
 * <code>UnitTest</code> vector, and continue on failed flag is held in the
 * <code>continueOnFailed</code> flag.
 * 
 */
class Test extends Named
{
    /** 
     * Boolean flag to continue on the problem occuring in the one of the
     * tests sequence. 
     */
    private boolean continueOnFailed;
      
    /** Number of the sequence cycles in the given test. */
    private int cycles;
    
    /** Vector of the <code>TestNode</code> objects. */
    private Vector testNodes;

    /** Test transcript node. */
    private TestNode transcriptNode;

    /** Vector of the <code>UnitTest</code> objects. */
     private Vector unitTests;


    /** Constructor. */
    Test() 
    {
        testNodes = new Vector();
        unitTests = new Vector();
    }


    /** 
     * Returns boolean flag to continue on the problem occuring in the one of 
     * the tests sequence. 
     */
    boolean getContinueOnFailed()
    {
        return this.continueOnFailed;
    }

    /** 
     * Returns number of the sequence cycles in the given test. 
     */
    int getCycles()
    {
        return this.cycles;
    }

    /** Returns vector of the <code>TestNode</code> objects. */
    Vector getTestNodes()
    {
        return this.testNodes;
    }

    /** Returns test transcript node. */
    TestNode getTranscriptNode()
    {
        return this.transcriptNode;
    }

    /** Returns vector of the <code>UnitTest</code> objects. */
    Vector getUnitTests()
    {
        return this.unitTests;
    }
    

    /** 
     * Populates a boolean flag to continue on the problem occuring in the one 
     * of the tests sequence. 
     */
    void setContinueOnFailed(boolean continueOnFailed)
    {
        this.continueOnFailed = continueOnFailed;
    }

    /** Populates the number of the sequence cycles in the given test. */
    void setCycles(int cycles)
    {
        this.cycles = cycles;
    }

    /** Populates the test node. */
    void setTestNodes(TestDomain testDomain)
    {
        Enumeration enumeration = testDomain.getTestNodes().elements();
        while (enumeration.hasMoreElements())
            this.testNodes.addElement(enumeration.nextElement());
    }
    
    /** Populates the test node. */
    void setTestNodes(TestNode testNode)
    {
        this.testNodes.addElement(testNode);
    }

    /** Populates the test transcript node. */
    void setTranscriptNode(TestNode transcriptNode)
    {
        this.transcriptNode = transcriptNode;
    }

    /** Populates the unit test. */
    void setUnitTests(TestModule testModule)
    {
        for (Enumeration e = testModule.getUnitTests().elements(); 
        	 e.hasMoreElements();)
        {
            this.unitTests.addElement(e.nextElement());
        }
    }

    /** Populates the unit test. */
    void setUnitTests(UnitTest unitTest)
    {
        this.unitTests.addElement(unitTest);
    }


    /** Returns human readable string representation of the object. */
    public String toString()
    {
    	return new StringBuffer("Test: ").append(getName()).toString();
    }
}
