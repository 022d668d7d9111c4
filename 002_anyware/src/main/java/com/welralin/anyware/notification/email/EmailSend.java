/*
 * Sends one plain-text message per call through JavaMail to an SMTP host read from persisted
 * properties, or to a host given to the constructor. The constructor resolves the sender address
 * and its display name. SendMessage checks both addresses and the host, reuses a JavaMail session
 * that every instance shares, and sends synchronously. On failure it returns false; for invalid
 * addresses, a missing host and messaging errors it also leaves localized text that getErrorString
 * returns, with checkSendFailException turning exception types into that text.
 */
package com.welralin.anyware.notification.email;

import com.welralin.anyware.notification.NotificationTraceObject;
import com.welralin.anyware.notification.NotifyPrint;
import com.welralin.util.PersistedProperties;
import com.welralin.util.RBundle;

import java.net.UnknownHostException;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

//  EmailSend.java
//
//  Sets up a Java Mail session for the configured SMTP host and sends a message.

public class EmailSend {

  private static NotifyPrint print = new NotifyPrint();
  public static final String SUBJ = "Event Notification Test";
  /**
   * Static, so every EmailSend shares one session, and SendMessage replaces it only when the
   * configured host changes.
   */
  private static Session session = null;
  /**
   * Localized strings come from the bundle tied to the NotifyPrint class, whose Class object is
   * looked up once and cached in notifyPrintClass.
   */
  private RBundle res = new RBundle( notifyPrintClass != null? notifyPrintClass : ( notifyPrintClass = classForName("com.welralin.anyware.notification.NotifyPrint")));
  private String SMTPHost;
  private String fromAddress;
  private String errString;
  private EmailAddress fromEmail;
  static Class notifyPrintClass;


	public EmailSend() {
    NotificationTraceObject.getInstance().trace("Creating EmailSend ");
		PersistedProperties props = new PersistedProperties();
    SMTPHost = (String)props.getProperty ("SMTP_HOST");
		fromAddress = (String)props.getProperty("notifyFrom");

    // An empty notifyFrom leaves fromEmail null, which makes every SendMessage call return false
    // before anything else is checked and without setting errString.
    if (fromAddress.equals("")) {
      fromEmail = null;
    }
    else {
      fromEmail = new EmailAddress(fromAddress);
      // The display name is attached only when the address parsed as valid; an invalid address is
      // kept so SendMessage can report its error string.
      if (fromEmail.isValid())
        fromEmail.setName(res.getString("From_Name"));
      }
    }


	//constructor with an explicit SMTP host
	public EmailSend(String aHost) {
		// this() runs first, so the sender still comes from the properties and only the host read
		// from them is replaced.
		this();
		SMTPHost = aHost;
  }




	//construct and send the message
  public boolean SendMessage(String aMsg, String aSubject, EmailAddress toEmail) {
    if (fromEmail == null)
      return false;

    if (!fromEmail.isValid()) {
      errString = fromEmail.getErrorString();
      return false;
      }

    if (toEmail == null)
      return false;

    if (!toEmail.isValid()) {
      errString = toEmail.getErrorString();
      return false;
      }

    InternetAddress[] toInternetAddress = {toEmail.getAddress()};
    InternetAddress fromInternetAddress = fromEmail.getAddress();
    toEmail.getName();


    NotificationTraceObject.getInstance().trace(new StringBuffer("EmailSend.SendMessage ").append(aSubject).toString());


    // A host shorter than three characters, such as "" or "ab", counts as not configured.
    if (SMTPHost == null || SMTPHost.length() < 3)
    {
      errString = res.getString("No_SMTP_Msg");
      NotificationTraceObject.getInstance().trace("No SMTP server");
      return false;
    }


    Properties props = new Properties();
    props.put("mail.smtp.host", SMTPHost);

    // Session.getDefaultInstance returns the JVM-wide default session, which keeps the properties
    // it was first made with, so a later host change needs a fresh Session.getInstance; the check
    // compares against the host stored in the current session.
    if (session == null)
    {
		  session = Session.getDefaultInstance(props, null);
		  session.setDebug(false);
    }
    else
    {
      String oldHost = session.getProperty("mail.smtp.host");
      if (!SMTPHost.equals(oldHost))
      {
		    session = Session.getInstance(props, null);
		    session.setDebug(false);
      }
    }

    try {
	  	    //create the message
			MimeMessage msg = new MimeMessage(session);
			msg.setFrom(fromInternetAddress);
			msg.setRecipients(Message.RecipientType.TO, toInternetAddress);
			msg.setSubject(aSubject);
      msg.setText(aMsg);

			//send the message
			Transport.send(msg);
			return true;
    }
    catch (MessagingException msgEx) {
      // ex walks the chain of nested exceptions, starting with the one thrown by the send.
      Exception ex = msgEx;
      NotificationTraceObject.getInstance().trace("Exception occurred sending email");
      errString = "";
      // Each pass overwrites errString, so the last exception examined decides the message. A
      // MessagingException continues to its next exception; any other type ends the loop.
      do {

          if (ex instanceof SendFailedException) {
            SendFailedException sfex = (SendFailedException) ex;
            checkSendFailException(1, sfex);
            ex = ((MessagingException) ex).getNextException();
          }
          else {
            if (ex instanceof UnknownHostException) {
              UnknownHostException uhex = (UnknownHostException) ex;
              checkSendFailException(4, uhex);
              ex = null;
            }
            else {
              // The text is the localized general-error prefix, then the exception message, then
              // "; ".
              errString = new StringBuffer(String.valueOf(res.getString("General_Messaging_Error"))).append(ex.getMessage()).append("; ").toString();
              ex = (ex instanceof MessagingException) ? ((MessagingException) ex).getNextException() : null;
              }
            }

      } while (ex != null);
    }

    catch (Exception e) {
      // Other exceptions are only printed with the EMAIL SEND tag, and the method then falls
      // through to return false.
      print(new StringBuffer("GENERAL EXCEPTION: ").append(e.getMessage()).toString());
      }

    return false;
  }


  // builds errString for the failure type: 1 invalid, 2 valid unsent, 3 valid sent, 4 unknown host
  private void checkSendFailException(int theExType, Exception aSFex) {

      // Stays null for types 1 and 4, so no address list is appended for them.
      Address addr[] = null;

      StringBuffer msg = new StringBuffer();

      switch (theExType) {

        case 1:
             msg.append(res.getString("Invalid_Address"));
             break;

        case 2:
             addr = ((SendFailedException) aSFex).getValidUnsentAddresses();
             msg.append(res.getString("Valid_Unsent_Addresses"));
             break;

        case 3:
             addr = ((SendFailedException) aSFex).getValidSentAddresses();
             msg.append(res.getString("Valid_Sent_Addresses"));
             break;

        case 4:
             msg.append(res.getString("Unknown_SMTP_Host"));
             break;

        default:
        msg.append(new StringBuffer(String.valueOf(res.getString("Unknown_Email_Exception_Type"))).append(Integer.toString(theExType)).toString());
        // Returning here skips the assignment at the end, so an unknown type leaves errString as
        // it was.
        return;
      }

    if (addr != null) {
      msg.append(": ");
      for ( int i = 0; i < addr.length; i++ ) {
          if ( i > 0 ) {
            msg.append(", ");
            }

          msg.append(addr[i]);
          }
        }
    errString = msg.toString();
 }

/***************************************************************************
* Util
***************************************************************************/


static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch( ClassNotFoundException notFound) {
      // A missing class is rethrown as an Error, so the initialization of res fails outright
      // instead of raising a checked exception.
      throw new NoClassDefFoundError( notFound.getMessage());
  }
}

    /**
     * Holds the text from the last failed SendMessage that set it; a later successful send does
     * not clear it.
     */
    public String getErrorString() {
      return errString;
}

    private void print(String msg) {
      print.print("EMAIL SEND", msg);
}

    private static void printIt(String msg) {
      print.print("EMAIL SEND", msg);
}
}
