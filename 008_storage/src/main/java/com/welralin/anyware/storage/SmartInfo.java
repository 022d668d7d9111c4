/*
 * Holds a SCSI target's SMART settings as plain public fields, pairing most settings with a
 * boolean change flag, plus an error count and a link back to the ScsiConnection. Instances come
 * from createSmartInfo through the object factory. Each accessor only stores or returns its own
 * field, so setting a value never sets its change flag; callers must set both. reset changes
 * nothing and returns a fresh status of 1.
 */
package com.welralin.anyware.storage;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.core.AnyWareLogicalElement;
import com.welralin.anyware.middleware.ObjectFactory;

/**
 * This class holds the SMART settings of a SCSI target: the method of reporting,
 * performance, exception control, test and log error controls, the interval timer,
 * the report count, and a "change" flag for each of them, plus the error count.
 */
public class SmartInfo extends AnyWareLogicalElement
{
	public int methodOfReporting;
	/**
	 * A separate flag: setMethodOfReporting leaves it untouched.
	 */
	public boolean changeMethodOfReporting;
	public boolean performance;
	public boolean changePerformance;
	public boolean exceptionControl;
	public boolean changeExceptionControl;
	public boolean testControl;
	public boolean changeTestControl;
	public boolean logErrorsControl;
	public boolean changeLogErrorsControl;
	public int intervalTimer;
	public boolean changeIntervalTimer;
	public int reportCount;
	public boolean changeReportCount;
	public int errorCount;
	/**
	 * Setting this link does not set the connection's smartInfo field, so the caller has to set
	 * both ends.
	 */
	public ScsiConnection scsiConnection;

	/**
	 * Null until the first createSmartInfo call, which loads the class and caches it here.
	 */
	static Class smartInfoClass;

	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError so the factory method needs no catch.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public static SmartInfo createSmartInfo()
	{
		SmartInfo si = (SmartInfo)ObjectFactory.createHardwareObject(
			(smartInfoClass != null)? smartInfoClass:
				 (smartInfoClass = loadClass("com.welralin.anyware.storage.SmartInfo")));
		return si;
	}

	public int getErrorCount() {
		return errorCount;
	}

	public int getIntervalTimer() {
		return intervalTimer;
	}

	public int getMethodOfReporting() {
		return methodOfReporting;
	}

	public int getReportCount() {
		return reportCount;
	}

	public ScsiConnection getScsiConnection() {
		return scsiConnection;
	}

	public boolean isChangeExceptionControl() {
		return changeExceptionControl;
	}

	public boolean isChangeIntervalTimer() {
		return changeIntervalTimer;
	}

	public boolean isChangeLogErrorsControl() {
		return changeLogErrorsControl;
	}

	public boolean isChangeMethodOfReporting() {
		return changeMethodOfReporting;
	}

	public boolean isChangePerformance() {
		return changePerformance;
	}

	public boolean isChangeReportCount() {
		return changeReportCount;
	}

	public boolean isChangeTestControl() {
		return changeTestControl;
	}

	public boolean isExceptionControl() {
		return exceptionControl;
	}

	public boolean isLogErrorsControl()
	{
		return logErrorsControl;
	}

	public boolean isPerformance()
	{
		return performance;
	}

	public boolean isTestControl() {
		return testControl;
	}

	/**
	 * Reset does nothing for SMART; it always returns a status of 1.
	 */
	public Status reset() {
		// Builds a new Status object on each call; no field is read or reset.
		return new Status(1);
	}

	public void setChangeExceptionControl(boolean change) {
		changeExceptionControl = change;
	}

	public void setChangeIntervalTimer(boolean change) {
		changeIntervalTimer = change;
	}

	public void setChangeLogErrorsControl(boolean change) {
		changeLogErrorsControl = change;
	}

	public void setChangeMethodOfReporting(boolean change) {
		changeMethodOfReporting = change;
	}

	/**
	 * Sets only the change flag, despite the parameter name; setPerformance sets the performance
	 * value itself.
	 */
	public void setChangePerformance(boolean perf) {
		changePerformance = perf;
	}

	public void setChangeReportCount(boolean change) {
		changeReportCount = change;
	}

	public void setChangeTestControl(boolean change) {
		changeTestControl = change;
	}

	public void setErrorCount(int ecount) {
		errorCount = ecount;
	}

	public void setExceptionControl(boolean control) {
		exceptionControl = control;
	}

	public void setIntervalTimer(int timer) {
		intervalTimer = timer;
	}

	public void setLogErrorsControl(boolean logError) {
		logErrorsControl = logError;
	}

	public void setMethodOfReporting(int method) {
		methodOfReporting = method;
	}

	public void setPerformance(boolean perf) {
		performance = perf;
	}

	public void setReportCount(int rcount) {
		reportCount = rcount;
	}

	public void setScsiConnection(ScsiConnection aConnection) {
		scsiConnection = aConnection;
	}

	public void setTestControl(boolean test) {
		testControl = test;
	}
}
