/*
 * Runs a named test method of a named class on the local node and reports the outcome as a
 * UnitTestResult. executeUnitTest loads the class reflectively and builds one target per class
 * name, caching it in targetTable. It then calls the method through a Command and times the call.
 * Subclasses of CoordinatedObject are built through CoordinatedObject.newInstance and started if
 * they are a TestModule; other classes use their no-argument constructor. The method is
 * synchronized, so concurrent calls on one plugin run one at a time over the shared table.
 */
package com.solvino.coordinator.tif.tif0;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.taskMgr.Command;
import com.solvino.coordinator.testHarness.TestPlugin;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.util.Hashtable;

public
class TestExecutionPlugin
    extends TestPlugin
{
    /**
     * Keyed by class name; a target is made on the first test of its class and reused by later
     * tests, so field state carries over between test methods of that class.
     */
    private transient Hashtable targetTable;

    public TestExecutionPlugin()
    {
        targetTable = new Hashtable();
        setName(getClass().getName() + " on node: " + 
                Node.local().getName());
    }

    /** Opens the test execution panel on the node whose spec holds this plugin. */
    public void doOpenAction()
    {
        Pragma_neverForward();
        new TestExecutionPanel().setVisible(true);
    }

    public synchronized UnitTestResult executeUnitTest(
            UnitTest unitTest, Node controllerNode)
    {
        Pragma_alwaysForward();

        long time;
        UnitTestResult utResult;
        Class klass;

        TestUtilities.setTranscriptNode(controllerNode);
        Object target = targetTable.get(unitTest.getClassName());
        if (target == null)
        {
            try
            {
                klass = Class.forName(unitTest.getClassName());
            }
            catch (ClassNotFoundException e)
            {
                // Nothing is cached on a failed load, so a later call for the same class name
                // tries the lookup again.
                utResult = new UnitTestResult(
                    UnitTestResult.ABORTED, 0, e);
                return(utResult);
            }

            // Coordinated objects must be created through CoordinatedObject
            boolean coordinated = false;
            // The walk starts at the superclass, so CoordinatedObject itself is not matched; it
            // ends after Object, whose superclass is null.
            Class sKlass = klass.getSuperclass();
            while (sKlass != null)
            {
                if (sKlass == CoordinatedObject.class)
                {
                    coordinated = true;
                    break;
                }
                
                sKlass = sKlass.getSuperclass();
            }

            if (coordinated)
            {
                try
                {
                    target = CoordinatedObject.newInstance(klass);
                }
                catch (CoordinatorRuntimeException e)
                {
                    utResult = new UnitTestResult(
                        UnitTestResult.ABORTED, 0, e);
                    return(utResult);
                }

                // startup runs once per cached target, because later calls find the target in the
                // table and skip this block.
                if (target instanceof com.solvino.coordinator.tif.TestModule)
                {
                    ((com.solvino.coordinator.tif.TestModule) target).startup();
                }
            }
            else
            {
                try
                {
                    target = klass.newInstance();
                }
                catch (InstantiationException e)
                {
                    utResult = new UnitTestResult(
                        UnitTestResult.ABORTED, 0, e);
                    return(utResult);
                }
                catch (IllegalAccessException e)
                {
                    utResult = new UnitTestResult(
                        UnitTestResult.ABORTED, 0, e);
                    return(utResult);
                }
            }

            // Only a successfully created target reaches this line, so a failed creation leaves no
            // entry behind.
            targetTable.put(unitTest.getClassName(), target);
        }

        try
        {
            Command testMethod = new Command(target, unitTest.getMethodName());

            // Only the invoke call is timed, in milliseconds, so class loading and target creation
            // are left out.
            time = System.currentTimeMillis();
            Object retValue = testMethod.invoke();
            time = System.currentTimeMillis() - time;

            // A Boolean false gives FAILED; any other return value, including null, counts as PASSED.
            if (retValue instanceof Boolean)
            {
                utResult = new UnitTestResult(
                    ((Boolean) retValue).booleanValue() ? 
                        UnitTestResult.PASSED :
                        UnitTestResult.FAILED,
                    time);
            }
            else
            {
                utResult = new UnitTestResult(
                    UnitTestResult.PASSED, time);
            }

            return(utResult);
        }
        catch (CoordinatorRuntimeException e)
        {
            // Errors report ABORTED with a time of 0.
            utResult = new UnitTestResult(
                UnitTestResult.ABORTED, 0, e);
            return(utResult);
        }
    }
}
