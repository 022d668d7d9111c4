/*
 * Subscribes to the local node's standard event source and turns matching system events into
 * queued email or pager messages. The constructor hands itself to EventPassThrough and keeps the
 * returned adapter so that disconnect can detach it later. For each event, processEvent finds the
 * recipients configured for the event's host, keeps those whose severity threshold the event
 * meets, and queues one EmailData per recipient on the shared EmailThread. Message text is built
 * at most once per type, email or pager, for each event and is reused across recipients.
 */
package com.welralin.anyware.notification.email;

import com.welralin.anyware.common.EventPassThrough;
import com.welralin.anyware.common.IEventPassThrough;
import com.welralin.anyware.common.WorldElements;
import com.welralin.anyware.notification.NotificationTraceObject;
import com.welralin.util.RBundle;
import com.solvino.coordinator.eventMgr.EventAdapter;
import com.solvino.coordinator.eventMgr.EventChannel;
import com.solvino.coordinator.eventMgr.EventSource;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.Node;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * EventListener listens to ALL events in the node.
 * When the events arrive, it pick the events which are subscribed to
 * and mails that event. 
 */


public class EventListener implements Observer, IEventPassThrough {
	
    //--- Constants
    private static final int        EMAIL         = 0;
    /**
     * EMAIL and PAGER serve as indexes into the per-event msgs array in processEvent, so they must
     * stay 0 and 1.
     */
    private static final int        PAGER         = 1;
	
    //--- Tranisient fields
    private transient EventChannel  eventChannel;
    private transient EventAdapter  listener;
    private transient Node          node;
    private transient String        nodeName;
	
    private transient EmailThread    emailThread;
    private transient EmailProcess   emailProcess;
    
    private transient RBundle   res        = new RBundle( notifyPrintClass != null? notifyPrintClass : ( notifyPrintClass = classForName("com.welralin.anyware.notification.NotifyPrint")));
    static Class notifyPrintClass;
	
    public EventListener(EmailThread thread) {
        super();        
	 						
        emailThread    = thread;
        emailProcess   = null;
						
        node = Node.local ();
			
        // Without a local node or a standard event source nothing is connected and listener stays
        // null, which disconnect checks for.
        if (node != null) {
            nodeName = node.getName ();        

            NotificationTraceObject.getInstance().trace(new StringBuffer("Creating EventListener for ").append(nodeName).toString());

            eventChannel = node.getStandardEventSource ();
			
            if (eventChannel != null) {
	  
                EventPassThrough ept = new EventPassThrough (this, eventChannel);
                listener = ept.getListener ();
	    		
                emailProcess    = new EmailProcess ();			
            }
        }
    }

    private String buildEventMsg(SystemEvent event, int emailType) {
        String msg = "";
        Integer severity = new Integer (event.getSeverity());
        // severityNames is indexed directly by the event's severity, so the severity must be a
        // valid index into that array.
        String sevString = SystemEvent.severityNames [severity.intValue()];

        String hostName = WorldElements.getHostName(event, res.getString("Unknown_Host"));
        String subjectName = WorldElements.getSubjectName(event, res.getString("Unknown_Subject"));

        msg = getEventParams (event.getTimestamp().toString(), sevString, subjectName, hostName);
           
        // Pager text drops the generated-by and do-not-reply lines and starts at the event line;
        // email text puts those two lines and a blank line first.
        if (emailType == PAGER) {
            msg = new StringBuffer(String.valueOf(res.getString("Event"))).append(" ").append(event.getDisplayString()).append("\n\n").append(msg).toString();
            }
        else {
            msg = new StringBuffer(String.valueOf(res.getString("Generated_By"))).append("\n").append(res.getString("Do_Not_Reply")).append("\n\n").append(res.getString("Event")).append(" ").append(event.getDisplayString()).append("\n\n").append(msg).toString();
            }

        return msg;
	}

    static Class classForName(String className) {
        try {
          return Class.forName(className);
        } catch( ClassNotFoundException notFound) {
          throw new NoClassDefFoundError( notFound.getMessage());
        }
      }
	
    public void disconnect () {
	 		
        if (listener != null)
            ((EventSource) eventChannel).disconnect (listener);
    }
	
    private String getEventParams(String timeStamp, String sevString, String subjectName, String hostName) {
        // The lines always come in this order: severity, subject, host, time stamp.
        String msg = new StringBuffer(String.valueOf(getLine("Severity" , sevString))).append(getLine("Subj_Name" , subjectName)).append(getLine( "Host_Name" , hostName)).append(getLine("TimeStamp" , timeStamp)).toString();

        	
        return msg;
    }
    
    private String getLine(String str, String val) {
        // Example: getLine("Severity", "WARNING") gives a newline, a space, the localized Severity
        // label, two spaces and then WARNING.
        return new StringBuffer("\n ").append(res.getString(str)).append("  ").append(val).toString();
    }
	
    public void processEvent( SystemEvent e) {
        int type = EMAIL;
        int sev = e.getSeverity ();
	
        EmailRecipients emailRecip = EmailRecipients.getInstance();
        EmailData emailData        = null;
	Vector vec = null;
		
        String[] msgs = new String[2];
				
        String hostName = WorldElements.getHostName(e, res.getString("Unknown_Host"));
	
        // -1 means no recipients are configured for the event's host, and the event is ignored.
        int hostIndex = EmailRecipients.findHostNameIndex (hostName);
        		 		
        if ( (emailRecip == null) || (hostIndex == -1) )
            return;

        // Events whose subject is a NotificationPlugin are dropped, so the plugin's own notices
        // are not mailed out again.
        if (e.getSubject() instanceof NotificationPlugin) return;
			
        vec = emailRecip.getEmailAddressForNode(hostIndex);
			
        for (int i = 0; i < vec.size (); i++) {
            emailData = (EmailData) vec.elementAt(i);
	    				
            // Example: an event of severity 3 goes to a recipient with threshold 2 but not to one
            // with threshold 4.
            if(sev >= emailData.getSeverity()) {
                type = emailData.isPager() ? PAGER : EMAIL;
		
                // msgs caches one body per type, so ten email recipients share a single
                // buildEventMsg call.
                if ( msgs[type] == null || msgs[type].length() < 1 ) {
                    msgs[type] = buildEventMsg(e,type);
                }
		
                EmailData ed = new EmailData(emailData,msgs[type]);

                // Pager entries take the event's display string as their subject; email entries
                // keep the subject their EmailData carries, and EmailThread fills in the default
                // when it is empty.
                if (type == PAGER)
                    ed.setSubject(e.getDisplayString());
			 			
                // Queuing only hands the entry to the worker; the send itself happens later in
                // EmailThread's own loop.
                emailThread.addMessage(msgs[type],ed); 
	    		
            }
        }
    }
	

    public void rejectedEvent( SystemEvent postedEvent ) {}   
	
    public void update(Observable observable, Object arg) {
    }
	
	
}
