/*
 * Runs a background thread that takes poll requests from a shared list and hands each one to the
 * DPT engine and the DPTApi layer. The requests refresh task progress, disk devices, arrays,
 * enclosures, controller alarm state and the controller log, or start a rescan. Recurring requests
 * are collected while the queue drains and are put back only once it is empty, followed by a wait
 * of up to five seconds, so each recurring request runs at most once per pass. setApi must be
 * called before the thread starts, and setSleeping pauses work between requests.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.Device;
import com.welralin.anyware.dptpm.enjin.BusInfo;
import com.welralin.anyware.dptpm.enjin.DevInfo;
import com.welralin.anyware.dptpm.enjin.EncInfo;
import com.welralin.anyware.dptpm.enjin.Enjin;
import com.welralin.anyware.dptpm.enjin.TaskInfo;
import com.solvino.coordinator.taskMgr.CoordinatorThread;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

/**
 * DPTPollThread polls the API for the requests put on its queue
 */
public class DPTPollThread extends CoordinatorThread {

    /**
     * Poll wait time five seconds
     */
    public static final int POLL_WAIT_TIME = 5000;  
    
    /**
     * The DPT API
     */
    public transient DPTApi api = null;
    
    /**
     * The queue on which DPTPollEvents are queued
     */
    public transient LinkedList queue = null;
    
    public transient Vector requeue = null;
    
    /**
     * Log offset returned by the last log poll
     */
    public transient long lastOffset = 0;
    /**
     * Passed to readLog as its third argument; it is 0 for the first log read this thread makes
     * and 1 for every read after it.
     */
    public transient int notFirst = 0;
    
    public transient int taskFrequency = 0;
    
    /**
     * Whether or not I am sleeping
     */
    public boolean sleeping = false;
               
    private TraceSwitch dptTraceSwitch = null;
        
	/**
	 * Constructor
	 */
	public DPTPollThread(LinkedList aQueue) {
		super("DPT Poll Thread");
		// The thread locks this same list object for every read and write, and waits on it, so
		// whoever posts requests must use the identical list for the hand-off and any wake-up to
		// work.
		queue = aQueue;
        dptTraceSwitch = DPTPlugin.getTraceSwitch();
	}
    
    /**
     * Getter for sleeping
     */
    public synchronized boolean isSleeping() 
    {
        return sleeping;
    }
        
	/* (non-Javadoc)
	 * @see com.solvino.coordinator.taskMgr.CoordinatorThread#run()
	 */
	public void run() {

        DPTPollEvent ev = null;
        // Reads the engine through api at once, so api must already be set; if the engine is
        // absent the thread ends without touching the queue.
        Enjin e = api.e;
        // Recurring events are held here while one pass runs and go back on the queue only after
        // it drains, so one event cannot run twice in the same pass.
        Vector requeue = new Vector();
        int tag = -1, hbaTag = -1;
        
        DPTSubsystem sub = null;
        // if the Enjin didn't enumerate, do nothing
        if (e == null) {
            return;
        }
        
        // process requests; when finished, take a nap    	
        while (true) {
            boolean empty;
            synchronized (queue) {
                empty = queue.isEmpty();
            }
            if (empty) {
                synchronized (queue) {
                    // Once the queue is empty, every recurring event from the pass that just ended
                    // goes back for the next one, and the holding vector is cleared so nothing is
                    // queued twice.
                    queue.addAll(requeue);
                }
                requeue.removeAllElements();
                try {
                    synchronized (queue) {
                        // wait releases the lock on the queue so new requests can be posted, then
                        // wakes when notified or after 5000 ms, whichever comes first.
                        queue.wait(DPTPollThread.POLL_WAIT_TIME);
                    }
                } catch (InterruptedException e1) {
                    System.out.println("DPTPollThread: InterruptedException");
                } catch(Exception ex) {
                    System.out.println("DPTPollThread: Exception"); 
                    ex.printStackTrace();
                }
            } else {
                synchronized (queue) {
                    ev = (DPTPollEvent) queue.removeFirst();
                }
                // A null event or one without a subsystem is dropped here and never requeued.
                if (ev == null) {
                    continue;
                } 
                sub = ev.sub;
                if (sub == null) { 
                    continue;
                }
                //
                // Take a nap while sleeping is set
                //
                while(isSleeping())
                {
                    // While sleeping is set, the event already taken off the queue is held, and
                    // the flag is checked again every 50 ms.
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e1) {}
                }
                switch (ev.request) {
                    case DPTPollEvent.EV_PROGRESS:    
                        // The key stored for the subsystem in subsystemMap is a Long; its int
                        // value is the engine tag that pollEngine needs.
                        tag = ((Long) api.subsystemMap.getKey(sub)).intValue();
                        // frequency counts passes left to skip: with initFrequency 3 the engine is
                        // polled when the count is 0, the count is reset to 3, and it is then
                        // decremented on the next three passes, so a poll happens every fourth
                        // pass.
                        if (ev.frequency == 0) {    
                            e.pollEngine(tag);
                            ev.frequency = ev.initFrequency;
                            /*
                             * Get the task of every array.
                             */
                            Iterator arrayIt = (sub.getContainerToContainerIdMap()).values().iterator();
                            if (arrayIt == null)
                                break;
                            while (arrayIt.hasNext()) {
                                Integer arrayTag = (Integer) arrayIt.next();
                                // Each value in the container map is an array tag; arrays the
                                // engine reports no task for are skipped.
                                TaskInfo taskInfo = e.getTask(arrayTag);
                                if (taskInfo == null) {
                                    continue;    // This task doesn't exist.
                                }
                                // Reverse lookup from the array tag back to its container, because
                                // the container's own task list decides between creating and
                                // updating a task.
                                DPTContainer container = (DPTContainer) sub.getContainerToContainerIdMap().getKey(arrayTag);
                                if (container == null) {
                                    continue;
                                } 
                                DPTTask task = (DPTTask) container.getTasks().first();
                                if (task == null) {
                                    // No task currently; let the task know its hba
                                    
                                    if (taskInfo.hbaTag == -1)
                                        taskInfo.hbaTag = (int) sub.getHandle();
                                        
                                    api.newTask(container, taskInfo, sub);
                                } else {    
                                    // update the task
                                    if (taskInfo.hbaTag == -1)
                                        taskInfo.hbaTag = (int) sub.getHandle();    
                                    
                                    api.updateTask(task, taskInfo, sub);
                                }
                            }
                        } else {
                            ev.frequency--;
                        }
                        // add the engine poll request to the vector
                        // to be requeued
                        requeue.add(ev);    
                        break;
                        
                    case DPTPollEvent.EV_UPDATE:    
                        // get device and subsystem handles 
                        tag = ((DPTHardDiskUnit) ev.devObj).getTag();
                        hbaTag = ((Long) api.subsystemMap.getKey(sub)).intValue();
                        DevInfo devInfo = e.getDeviceInfo(new Integer(tag));
                        
                        if (devInfo != null) {
                            Iterator busIter = e.busOnHbaIterator(new Integer(hbaTag));
                            if (busIter != null) {
                                BusInfo busInfo = null;
                                while (busIter.hasNext()) {
                                    Integer busTag = (Integer) busIter.next();
                                    if (busTag == null) {
                                        continue;
                                    }
                                    BusInfo bInfo = e.getBusInfo(busTag);
                                    if (bInfo == null) {
                                        continue;
                                    }
                                    // A bus matches when its controller and bus numbers both equal
                                    // the device's address; the first match ends the search.
                                    if (devInfo.addrHbaNum == bInfo.addrHbaNum &&
                                        devInfo.addrBusNum == bInfo.addrBusNum) {
                                        busInfo = bInfo;
                                        break;
                                    }    
                                }
                                // With no matching bus the existing device is updated; with one it
                                // is created under that bus. No update is made if the engine gives
                                // no bus iterator, and this request is never requeued.
                                if (busInfo == null) {
                                    api.updateDevice(devInfo);
                                } else {
                                    api.newDevice(devInfo, busInfo);
                                }
                            }
                        }
                        
                        break;
                    
                    case DPTPollEvent.EV_UPDATE_ARRAY:    
                        // A one-shot request that rebuilds the container for the single array tag
                        // carried in the event.
                        tag = ev.tag;
                        devInfo = e.getDeviceInfo(new Integer(tag));
                        if (devInfo != null  && api != null) {
                            api.newContainer(devInfo); 
                        }
                        break;
                    
                    case DPTPollEvent.EV_UPDATE_ALL_ARRAYS:
                        tag = ((Long) api.subsystemMap.getKey(sub)).intValue();
                        Iterator arrayIt = sub.getContainerToContainerIdMap().values().iterator();
                        if (arrayIt == null)
                            break;
                        // Rebuilds the container for every array tag known to the subsystem;
                        // arrays without engine device info are skipped.
                        while (arrayIt.hasNext()) {
                            Integer arrayTag = (Integer) arrayIt.next();
                            devInfo = e.getDeviceInfo(arrayTag);
                            if (devInfo != null) {
                                api.newContainer(devInfo);
                            }
                        }
                        break;
                    
                    case DPTPollEvent.EV_UPDATE_ENCLOSURE:
                        // Uses the same skip counter as progress polling, so initFrequency sets
                        // how many passes go by between enclosure refreshes.
                        if (ev.frequency == 0) {
                            ev.frequency = ev.initFrequency;
                            DPTEnclosureSubsystem encSub = (DPTEnclosureSubsystem) ev.devObj;
                            if (encSub == null)
                                break; 
                             
                            tag = ((Integer) sub.enclosureToEnclosureIdMap.get(encSub)).intValue();
                            hbaTag = ((Long) api.subsystemMap.getKey(sub)).intValue();
                            
                            // refresh all device information.
                            e.acquirePhysicalTreeInfo(false);        // do NOT scan...
                            // After the tree refresh, only hard disk devices get a status update;
                            // other device types in the map are passed over.
                            Iterator devIt = sub.getDeviceIdMap().keySet().iterator();
                            if (devIt != null) {
                                while (devIt.hasNext()) {
                                    Device dev = (Device) devIt.next();
                                    if (dev instanceof DPTHardDiskUnit) {
                                        DPTHardDiskUnit hd = (DPTHardDiskUnit) dev;
                                        devInfo = e.getDeviceInfo(new Integer(hd.getTag()));
                                        if (devInfo != null) {
                                            api.updateDeviceStatus(sub, hd, devInfo);
                                        }
                                    } 
                                } 
                            }
                            // refresh the enclosures of this sub
                            Iterator encIt = sub.getEnclosureToEnclosureIdMap().keySet().iterator();
                            
                            if (encIt != null) {
                                while (encIt.hasNext()) {
                                    encSub = (DPTEnclosureSubsystem) encIt.next();
                                    
                                    // Each enclosure's tag comes from the subsystem's enclosure
                                    // map; enclosures the engine gives no info for keep their old
                                    // state.
                                    tag = ((Integer) sub.enclosureToEnclosureIdMap.get(encSub)).intValue();
                                    EncInfo encInfo = e.getEnclosureInfo(new Integer(tag));
                                    if (encInfo == null) {
                                        continue;
                                    }
                                    encSub.setEncInfo(encInfo);
                                    encSub.refresh();
                                }
                            }
                        } else {
                            ev.frequency--;
                        }
                        requeue.add(ev);
                        break;
                                                                        
                    case DPTPollEvent.EV_UPDATE_HBA_ALARM:
                        tag = ((Long) api.subsystemMap.getKey(sub)).intValue();
                        boolean alarmEnabled = e.isAlarmEnabled(tag);
                        boolean alarmOn = e.getAlarmStatus(tag);
                        // Resource commits are turned off before the setters run. Only values that
                        // differ from the engine are written, and both changes are committed
                        // together in one transaction.
                        Transaction trans = new Transaction();
                        trans.begin();
                        
                        sub.disableResourceCommits();
                        
                        if (alarmEnabled != sub.isAlarmEnabled())
                            sub.setAlarmEnabled(alarmEnabled);
                        if (alarmOn != sub.isAlarmOn())
                            sub.setAlarmOn(alarmOn);
                        trans.commit();
                        
                        // add the event back onto the vector to requeue
                        requeue.add(ev);
                        break;

                    case DPTPollEvent.EV_READLOG:
                        hbaTag = ((Long) api.subsystemMap.getKey(sub)).intValue();
                        // readLog returns the offset to resume from, which is passed in on the
                        // next call. lastOffset and notFirst are fields of this thread, so they
                        // are shared by every log-read event it runs, whatever their subsystem.
                        lastOffset = e.readLog(hbaTag, lastOffset, notFirst);
                        requeue.add(ev);
                        notFirst = 1;
                        break;
                        
                    case DPTPollEvent.EV_RESCAN:
                        // A rescan is a one-shot request and is not requeued.
                        if (sub != null)
                            sub.rescan();
                        break;

                    // requeue until the task of the unit is complete
                    case DPTPollEvent.EV_FORMAT_PROGRESS: {
                        DPTTask task = null;
                        tag = ((DPTHardDiskUnit) ev.devObj).getTag();
                        DPTHardDiskUnit diskUnit = (DPTHardDiskUnit) ev.devObj;
                        // Format progress is checked only while the disk has a task, and the event
                        // is requeued until progress reaches 100. When there is no task the event
                        // is dropped.
                        task = (DPTTask) diskUnit.getTasks().first();
                        if (task != null) {
                            long rv = diskUnit.getProgress();
                            if (rv != 100) {
                                requeue.add(ev);
                            }
                        }
                        break;
                    }
                } // switch()
            } // else
        }
	}
    
    /**
     * Must be called before the thread starts, because run reads api.e only once, at entry.
     */
    public void setApi(DPTApi newApi) {
        this.api = newApi;
    }
    
    /**
     * Setter for sleeping
     */
    public synchronized void setSleeping(boolean isSleeping) {
        // Synchronized like isSleeping, so a change made on another thread is seen by the 50 ms
        // sleep loop in run.
        this.sleeping = isSleeping;
    }
            
}
