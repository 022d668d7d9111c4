/*
 * Collects the TestReport objects filed by the callers of a test run, together with a success flag
 * that starts as true. Deleting the binder first deletes every report it holds.
 */
package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.utilities.Sequence;

/**
	*
	* @export (sequence=10)add com.solvino.coordinator.testHarness0.TestReport
	* @export (sequence=20)getReports 
	* @export (sequence=30)isSuccessful 
	* @export (sequence=40)setSuccessful boolean
 */
public class ReportBinder extends CoordinatedObject
{
	public Sequence reports = new Sequence();
	public boolean successful = true;

	// Methods

	public synchronized void add (TestReport report)
	{
		Pragma_alwaysForward();
		// Synchronized because several callers may file reports at the same time.
		reports.add (report);
	}

	public void doDeleteAction ()
	{
		Pragma_neverForward();
		// Each stored report is deleted before super.doDeleteAction, so no report outlives its
		// binder.
		for (int i = 0; i < reports.size(); i++)
			((CoordinatedObject)reports.at(i)).delete ();
		super.doDeleteAction ();
	}

	/**
	 *	
	 * @returns Sequence
	 */
	public Sequence getReports ()
	{
		Pragma_alwaysForward();
		return reports;
	}

	/**
	 *	
	 * @returns boolean
	 */
	public boolean isSuccessful ()
	{
		Pragma_alwaysForward();
		return successful;
	}

	public void setSuccessful (boolean successful)
	{
		Pragma_alwaysForward();
		this.successful = successful;
	}

}
