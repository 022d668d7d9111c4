package com.solvino.coordinator.uif;

import com.solvino.coordinator.eventMgr.EventAdapter;
import com.solvino.coordinator.eventMgr.SystemEvent;

import javax.swing.SwingUtilities;

/**
 * Moves event delivery onto the Swing event thread, so consumers can touch components directly.
 */
public class SwingEventAdapter extends EventAdapter
{
/**
 * Creates a new SwingEventAdapter (without binding to a specific consumer).
 */
	public SwingEventAdapter() {
	}

/**
 * Creates a new SwingEventAdapter (with binding to specific consumer).
 */
	public SwingEventAdapter(Object c) {
		this.consumer = c;
	}

/**
 * Deliver the event on the Swing event thread to the consumer
 * bound to the event's type
 */
	public void distributeEvent(final SystemEvent e) {
		SwingUtilities.invokeLater( new Runnable() {
			public void run() {
/* Only delivered if a consumer is bound to the event's type */
				EventAdapter.EventConsumerBinding b = getBinding(e.getType());
				if (b != null) b.deliver(e);
			}
		} );
	}
}
