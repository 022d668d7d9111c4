/*
 * Multicast group that sends a compound event to its members as one-way applyEvent calls. It does
 * nothing when the group is empty or when initMessage leaves no messenger.
 */
package com.solvino.coordinator.transporter;

import com.solvino.coordinator.eventMgr.CompoundEvent;
import com.solvino.coordinator.systemMgr.Node;

public class EventDistributorGroup extends MulticastGroup {
		
	public EventDistributorGroup(Node local) {
	
	super(local);
	}

public synchronized void applyEvent(CompoundEvent e) {

	if (isEmpty()) return;
	initMessage("applyEvent", "Lcom/solvino/coordinator/eventMgr/CompoundEvent;");
	if (messenger != null) {
		messenger.encodeObject(e);
		sendOneWay();
		}
}

}
