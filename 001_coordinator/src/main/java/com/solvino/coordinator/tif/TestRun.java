/*
 * Holds one run of a unit test: the test, its start time, cycle counts, result and log file name.
 * Loading the class resolves it once and marks result for update notices, and getDisplayString
 * builds a label from the test name and start time.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.DisplayPrintable;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.utilities.IdentitySet;

import java.util.Date;

public class TestRun extends CoordinatedObject implements DisplayPrintable
{
	public UnitTest test;
	public long startTime;
	public transient int cyclesRun;
	public int cycleLimit;
	public transient TestResult result;
	public String logFilename;
	
		private transient IdentitySet agents;

	static Class testRunClass;

	/**
	 * Runs once at class load. The ternary caches the Class in testRunClass, so the name lookup
	 * happens only while the field is null; the class descriptor is then told to note updates to
	 * result.
	 */
	static
			{
									ClassDescriptor.forClass
													((null != testRunClass)
																	? testRunClass
																	: (testRunClass = classForName("com.solvino.coordinator.tif.TestRun")))
													.noteUpdatesTo("result");
			}


	
public TestRun () { }

	/**
	 * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError with the
	 * same message, so the static initializer can call it.
	 */
	static Class classForName(String className) {
	    try {
	    	return (Class.forName(className));
	    } catch (ClassNotFoundException ex) {
	    	throw new NoClassDefFoundError(ex.getMessage());
	    }
	}

public int getCycleLimit ()
  {
    return (cycleLimit);
  }
public int getCyclesRun ()
  {
    return (cyclesRun);
  }
public String getDisplayString ()
{
  StringBuffer answer;

  answer = new StringBuffer();
 			if (test == null ) 
 				answer.append ("<unbound>");
 			else   
 				answer.append (test.getName());
 			// A start time of zero or less counts as not started, so the label is only the name or
 			// "<unbound>", with no bracket.
 			if (startTime > 0)
 			{
 				answer.append (" [");
 				// The formatter is a shared static, so it is locked while in use.
 				synchronized (BasicObject.timestampFormat) {
 					answer.append (BasicObject.timestampFormat.format (new Date (startTime)));
 				}
 				answer.append ("]");
 			}
  return (answer.toString());
}
public TestResult getResult ()
  {
    return (result);
  }
public long getStartTime ()
  {
    return (startTime);
  }
public void setCycleLimit (int newCycleLimit)
  {
    cycleLimit = newCycleLimit;
  }
public void setCyclesRun (int newCyclesRun)
  {
    cyclesRun = newCyclesRun;
  }
public void setResult (TestResult r)
  {
    result = r;
  }
public void setStartTime (long tick)
  {
    startTime = tick;
  }
public void setTest (UnitTest newTest)
  {
    test = newTest;
  }
}
