package com.solvino.coordinator.testHarness;

import com.solvino.coordinator.eventMgr.EventChannel;
import com.solvino.coordinator.eventMgr.IEventListener;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.taskMgr.ProgressIndicationEvent;
import com.solvino.coordinator.tif.TestAgent;

public class EventMeasurement extends TestAgent {
    /**
     * Set by beginListening. endListening needs it to have run first, or channel is null.
     */
    private transient EventChannel channel;
    private transient EventListener listener;
    
    /**
     * Mark the start of event generation.
     */
    public void beginGeneration() {
        Pragma_neverForward();
        trace(traceSwitch, "beginning generation");
    }
    
    /**
     * Listen to the master node's standard event channel.
     */
    public void beginListening() {
        Pragma_neverForward();
        trace(traceSwitch, "beginning listening");
        channel = masterNode.getStandardEventSource();
        listener = new EventListener();
        channel.connect(listener);
    }
    
    
    
    /**
     * Stop listening.
     */
    public void endListening() {
        Pragma_neverForward();
        trace(traceSwitch, "ending listening");
        // Throws NullPointerException if beginListening was never called on this instance.
        channel.disconnect(listener);
    }
    
    
    /**
     * Post ten batches of ten progress events, pausing between batches.
     */
    public void generate() {
        Pragma_neverForward();
        trace(traceSwitch, "generating");
        // 10 batches of 10 events makes 100 events, with a 2000 ms pause after each batch, about
        // 20 seconds in all.
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                new ProgressIndicationEvent(masterNode, j).postAsynchronously();
            }
            // An interrupt restores the flag and ends generation.
            try { Thread.currentThread().sleep( 2000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return; }
        }
    }
    
    // Inner classes.
    
    /**
     * Counts the events it hears.
     */
    
    class EventListener implements IEventListener {
        public int eventsHeard = 0;
        
        public void acceptEvent(SystemEvent event) {
            eventsHeard++;
        }
    }
}
