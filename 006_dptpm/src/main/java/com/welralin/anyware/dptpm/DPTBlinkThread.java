package com.welralin.anyware.dptpm;

import com.solvino.coordinator.taskMgr.CoordinatorThread;

/**
 * Thread that blinks a drive until it is stopped or times out.
 */
public class DPTBlinkThread extends CoordinatorThread
{
	/**
	  * This constant defines the time interval in milliseconds between blink requests.
	  */
    public final static int POLL_WAIT_TIME = 500;
	/**
	  * Maximum blinking time in milliseconds.
	  */
	public final static long TIME_OUT = 120000;	// 2 minutes

	public transient DPTApi						api = null;

	private long							dptTag = -1;
	private DPTHardDiskUnit				unit = null;
    private	volatile boolean							bKeepGoing = true;
	private	long							timeRunning = 0;


	public DPTBlinkThread(DPTHardDiskUnit aUnit)
	{
		super("DPT Blink Thread");
		dptTag	= aUnit.tag;
		unit	= aUnit;
	}

    public void run()
    {
		bKeepGoing	= true;
		timeRunning = 0;

		DPTApi api = DPTPlugin.getDPTApi();
		// Without an API or engine, this returns before the loop and unblink() is not called.
		if (api == null)
			return;
		if (api.e == null)
			return;

        // Blinking ends on stopBlinking() or after TIME_OUT. Only completed sleeps add to
        // timeRunning, so an interrupted sleep does not count. That allows at most 120000 / 500 =
        // 240 blink requests.
        while (bKeepGoing && (timeRunning < TIME_OUT)) {
			api.e.blinkDrive(dptTag);
			try {
				Thread.sleep(POLL_WAIT_TIME);
				timeRunning += POLL_WAIT_TIME;
			} catch (InterruptedException e) {}
		}
		// unblink() runs both on timeout and on stopBlinking().
		unit.unblink();
	}

	public void stopBlinking()
	{
		bKeepGoing = false;	
	}
}
