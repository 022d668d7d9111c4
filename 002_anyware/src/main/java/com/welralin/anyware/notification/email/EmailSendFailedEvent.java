/*
 * Platform domain event named emailSendFailed that records one failed email send: the recipient,
 * the sender and the subject of the message.
 */
package com.welralin.anyware.notification.email;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.DomainEvent;

//  Platform event that an attempt to send E-mail failed

public class EmailSendFailedEvent extends DomainEvent {

	public String senderName;
	public String recipientName;
	public String refEventSubject;

	public EmailSendFailedEvent() { };
	public EmailSendFailedEvent(CoordinatedObject obj, String recipient, String sender, String subj) {
		super(obj, "emailSendFailed");
		senderName = sender;
		recipientName = recipient;
		refEventSubject = subj;
  }
}
