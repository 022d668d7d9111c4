/*
 * Background worker that drains a first-in, first-out queue of EmailData and sends each entry
 * through a new EmailSend. Producers such as EventListener call addMessage from other threads, and
 * addMessage and getMessage are synchronized on this thread object so only one side changes the
 * queue at a time. run takes at most one message per pass and then sleeps five seconds, so a
 * backlog of n messages takes at least n times five seconds to clear. When a send fails,
 * sendMessage builds readable recipient and sender text and posts an EmailSendFailedEvent.
 */
package com.welralin.anyware.notification.email;

import com.welralin.anyware.authentication.Account;
import com.welralin.anyware.notification.NotificationTraceObject;
import com.welralin.anyware.notification.NotifyPrint;
import com.welralin.util.RBundle;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.Node;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.mail.internet.InternetAddress;

public class EmailThread extends Thread implements Observer {

    private NotifyPrint print = new NotifyPrint();

    private Vector messages = new Vector();
    private Vector updates = new Vector();

    private boolean stopRequested = false;
    private Node node;
    private RBundle res = new RBundle( notifyPrintClass != null? notifyPrintClass : ( notifyPrintClass = classForName("com.welralin.anyware.notification.NotifyPrint")));

    int tries = 0;
    static Class notifyPrintClass;

    /**
     * Constructs an EmailThread
     */
    public EmailThread() {
        // The local node is captured here and bound to the worker thread when run starts.
        node = Node.local();

        NotificationTraceObject.getInstance().trace(new StringBuffer("Creating EmailThread for ").append(node.getName()).toString());
    }
    
    /**
     * Only ed is queued; the text that sendMessage sends is read later from ed.getMessage().
     */
    public synchronized void addMessage(String msg , EmailData ed) {
          messages.addElement(ed);
    }

    static Class classForName(String className) {
        try {
          return Class.forName(className);
        } catch( ClassNotFoundException notFound) {
          throw new NoClassDefFoundError( notFound.getMessage());
        }
    }
    private synchronized EmailData getMessage() {
        EmailData evt = null;

        if (!messages.isEmpty()) {
            evt = (EmailData) messages.elementAt(0);

            // Adding at the end and removing at index 0 keeps first-in, first-out order; an empty
            // queue gives null.
            messages.removeElementAt(0);
        }
        return evt;
    }

    private void print(String msg) {
      print.print("EMAIL THREAD", msg);
    }


    public void run() {
      if (node != null)
        node.bindToCurrentThread();
       
       print(" ********* RUN ******** ");
       print(new StringBuffer("   Thread name     ").append(getName()).toString());
       print(new StringBuffer("   Thread priority ").append(getPriority()).toString());
       print(new StringBuffer("   Active Count    ").append(Thread.activeCount()).toString());

        while (!stopRequested ) {

    	   EmailData evt = getMessage();
          
          if (evt != null) {
              sendMessage(evt);
          }

          // The sleep follows every pass, including one that sent a message, and it is where an
          // interrupt is noticed.
          sleepFor(5000);
      }

      print("\n ********* STOP THREAD ******** \n");
      
    }
    

    public boolean sendMessage(EmailData evt) {
         // A fresh EmailSend for each message re-reads the SMTP host and sender from persisted
         // properties, so configuration changes take effect on the next message.
         EmailSend emailSend = new EmailSend();
         
      // A null or empty subject gets the localized default before sending, and that default is
      // also the subject the failure event reports.
      if ((evt.getSubject() == null) || (evt.getSubject().length() < 1)) {
            evt.setSubject(res.getString("Email_Subject"));
      }

           
      print(new StringBuffer("********** Sending email to ").append(evt.getEmail() != null ? evt.getEmail().getAddress() : null).append("************").toString());

      if (!emailSend.SendMessage(evt.getMessage(), evt.getSubject(), evt.getEmail())) {
          EmailSendFailedEvent esfe = null;
          StringBuffer recipient = new StringBuffer();
          StringBuffer sender = new StringBuffer();
          Account acct = evt.getAccount();

          if (acct != null) {
            String buf;

            buf = acct.getFirstName();
            if ( (buf != null) && (buf.length() > 0))
              recipient.append(new StringBuffer(String.valueOf(buf)).append(", ").toString());

            buf = acct.getEmail();
            if ( (buf != null) && (buf.length() > 0))
              recipient.append(buf);
            }
          else {
            String name = evt.getName();

            if ((name != null) && (name.length() != 0))
              recipient.append(new StringBuffer(String.valueOf(name)).append(", ").toString());

            String addrStr = evt.getEmailAddress();
            if ((addrStr != null) && (addrStr.length() != 0))
              recipient.append(addrStr);
            else {
              EmailAddress eaddr = evt.getEmail();

              if (eaddr != null) {
                InternetAddress iaddr = eaddr.getAddress();

                if (iaddr != null) {
                  addrStr = iaddr.getAddress();
                  if ((addrStr != null) && (addrStr.length() != 0))
                    recipient.append(addrStr);
                  }
                }
              }
            }

          // The sender is the local node's display string, not the From address.
          sender.append(Node.local().getDisplayString());

          esfe = new EmailSendFailedEvent(NotificationPlugin.getNotifyPlugin(), recipient.toString(), sender.toString(), evt.getSubject());
          if (esfe != null) {
            // Warning severity, posted asynchronously so the worker moves on without waiting on event
            // delivery.
            esfe.setSeverity(SystemEvent.WARNING);
            esfe.postAsynchronously();
            }
          return false;
          }

      return true;
      }

    private void sleepFor(int miliSeconds) {
		 try {
			    Thread.sleep(miliSeconds);
		} catch (InterruptedException e) {
		      // An interrupt, as NotificationPlugin.shutdown sends, is logged and ends the loop.
		      stopRequested = true;
		      NotificationTraceObject.getInstance().trace("Exception occurred tying to sleep");
          e.printStackTrace();
          print("Interrupted Exception");
		}
  }

    /**
     * The Observer callback only logs and does not touch the queue.
     */
    public void update(Observable observable, Object arg) {
           print("\n****** UPDATE METHOD ******\n");
    }
}
