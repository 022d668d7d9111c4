package com.solvino.coordinator.tif.tif0;

/**
 * The instances of this class describe test execution results.
 */
public class UnitTestResult
{

	/**
	 * The test passed.
	 */
	public static final int PASSED = 0;
	/**
	 * The test failed.
	 */
	public static final int FAILED = 1;
	/**
	 * The test aborted abnormally.
	 */
	public static final int ABORTED = 2;
	/**
	 * The test result status - either PASSED, FAILED or ABORTED.
	 */
	public int status;
	/**
	 * The test execution duration in milliseconds.
	 */
	public long duration;
	/**
	 * The reason why the test failed. This is set to null if the test passed.
	 */
	public Object reason;
/**
 * Create an instance.
 */
public UnitTestResult()
{
}
/**
 * Create an instance passing it the test result status and its duration.
 * 
 * @param status the test result status which is either PASSED, FAILED or ABORTED.
 * @param duration the test duration.
 */
UnitTestResult(int status, long duration)
{
	// No check is made, so any int is stored as the status.
	setStatus(status);
	setDuration(duration);
}
/**
 * Create an instance passing it test result status, its duration
 * and a reason if the test failed.
 * 
 * @param status the test result status which is either PASSED, FAILED or ABORTED.
 * @param duration the test duration.
 * @param reason the reason for failure.
 */
UnitTestResult(int status, long duration, Object reason)
{
	this(status, duration);
	setReason(reason);
}
/**
 * Return the duration.
 */
long getDuration()
{
	return duration;
}
/**
 * Return the reason.
 */
Object getReason()
{
	return reason;
}
/**
 * Return the status.
 */
int getStatus()
{
	// A result built with the no-argument constructor reports PASSED, because status starts at 0.
	return status;
}
/**
 * Return the status string.
 */
private String getStatusString()
{
	// Any status other than PASSED or FAILED prints as "aborted", including values outside the
	// three constants.
	return (status == PASSED) ? "passed" : (status == FAILED) ? "failed" : "aborted";
}
/**
 * Check if the test failed.
 * 
 * @return
 * <TABLE>
 * <TR>
 *   	<TD><B>Returns:</B></TD>
 * 		<TD>true if the test failed or aborted, false otherwise.</TD>
 * </TR>
 * </TABLE>
 */
boolean isFailed()
{
	// Aborted counts as failed, so the executor stops the test on either.
	return status == FAILED || status == ABORTED;
}
/**
 * Set the duration.
 * 
 * @param duration the test duration.
 */
void setDuration(long duration)
{
	this.duration = duration;
}
/**
 * Set the reason.
 * 
 * @param reason the failure reason.
 */
void setReason(Object reason)
{
	this.reason = reason;
}
/**
 * Set the status.
 * 
 * @param status the test result status which is either PASSED, FAILED or ABORTED.
 */
void setStatus(int status)
{
	this.status = status;
}
public String toString()
{
	// The reason is appended only when non-null, e.g. "Unit test result status: failed duration:
	// 12 ms reason: timeout".
	return "Unit test result status: " + getStatusString() + " duration: " + duration + " ms" + (reason != null ? " reason: " + reason : "");
}
}
