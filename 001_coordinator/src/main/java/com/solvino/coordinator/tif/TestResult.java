package com.solvino.coordinator.tif;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.utilities.DisplayStream;

/**
 * Reports the outcome of a test execution, along with timing information.
 */
public class TestResult extends BasicObject
{
    /**
     * Identifer for an aborted test result.
     */
    public static final int ABORTED= 2;

    /**
     * Identifier for a failed test result.
     */
    public static final int FAILED= 1;

    /**
     * Identifier for a passed test result.
     */
    public static final int PASSED= 0;

    /**
     * Test execution duration.
     */
    public long duration;

    /**
     * Additional information about the test result (e.g., a stack trace describing the
     * failure that caused the test to fail).
     */
    public Object info;

    /**
     * Test result status: PASSED, FAILED or ABORTED.
     */
    public int status;


    // Assertion and exception counts.
    public int assertionsPassed, assertionsFailed;
    public int exceptionsThrown;


    /**
     * Initializes a new TestResult object of an unspecified status.
     */
    public TestResult() {}

    /**
     * Initializes a new TestResult object with a status and duration.
     * @param status test result status.
     * @param duration test case execution time.
     */
    TestResult(int status, long duration)
    {
        // The constructor sets its fields through the setters rather than by direct assignment.
        setStatus(status);
        setDuration(duration);
    }

    /**
     * Initializes a new TestResult object with a status, duration, and arbitrary info.
     * @param status test result status.
     * @param duration test case execution time.
     * @param info test execution information.
     */
    TestResult(int status, long duration, Object info)
    {
        this(status, duration);
        setInfo(info);
    }

    /**
     * Merges another result into this one. Duration keeps the maximum instead of adding, so
     * durations of 30 and 50 give 50. Status keeps the numerically highest, which relies on PASSED
     * < FAILED < ABORTED, so PASSED merged with FAILED gives FAILED. The assertion and exception
     * counts are summed.
     */
    public void accumulate(TestResult r)
    {
        if (duration < r.duration)
            duration= r.duration;

        if (status < r.status)
            status= r.status;

        assertionsPassed+= r.assertionsPassed;
        assertionsFailed+= r.assertionsFailed;
        exceptionsThrown+= r.exceptionsThrown;
    }

    /**
     * Returns the test case's execution duration.
     * @return the test case's execution duration.
     */
    public long getDuration()
    {
        return duration;
    }

    /**
     * Returns the test case's execution information.
     * @return the test case's execution information.
     */
    public Object getInfo()
    {
        return info;
    }

    /**
     * Returns the test case's execution status.
     * @return the test case's execution status.
     */
    public int getStatus()
    {
        return status;
    }

    /**
     * Returns the test case's execution status as a string.
     * @return the test case's execution status as a string.
     */
    public String getStatusString()
    {
        // Any status other than PASSED or FAILED reads as "aborted". A result built with the
        // no-argument constructor has status 0, so it reads as "passed" until set.
        return (status == TestResult.PASSED) ? "passed" : ((status == TestResult.FAILED) ? "failed" : "aborted");
    }

    public boolean isFailed()
    {
        // Aborted results count as failed, not only those with status FAILED.
        return (status == TestResult.FAILED) || (status == TestResult.ABORTED);
    }

    /**
     * Prints a representation of the test result.
     * @param s a stream to the user.
     * @return true iff the test result was printed to the user.
     */
    public boolean printState(DisplayStream s)
    {
        Pragma_neverForward();

        if (!super.printState(s))
            return false;

        // Print test result attributes.
        s.printAttribute("status", getStatusString());
        s.printAttribute("duration", this);
        s.printAttribute("info", this);

        return true;
    }

    /**
     * Updates the duration of the test case.
     * @param d the test's new duration.
     */
    public void setDuration(long d)
    {
        duration= d;
    }

    /**
     * Updates the info about the test result.
     * @param i the test's new info.
     */
    public void setInfo(Object i)
    {
        info= i;
    }

    /**
     * Updates a test result's status.
     * @param s the test's new status.
     */
    public void setStatus(int s)
    {
        status= s;
    }
}
