package com.welralin.anyware.notification.email;

import com.welralin.anyware.notification.NotificationTraceObject;
import com.welralin.anyware.notification.NotifyPrint;
import com.welralin.util.RBundle;

import java.io.UnsupportedEncodingException;

import javax.mail.MessagingException;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

/**
 * Email address.
 * Handles EMail address. 
 */
public class EmailAddress
{

    // Print class that adds in trace information.
    private static NotifyPrint print = new NotifyPrint();

	static Class notifyPrintClass; 
	/**
	 * The NotifyPrint class object is resolved by name once, cached in notifyPrintClass, and used
	 * to build the bundle for error text.
	 */
	private static RBundle res = new RBundle((notifyPrintClass != null) ? notifyPrintClass :
		(notifyPrintClass = classForName("com.welralin.anyware.notification.NotifyPrint")));
	
	private InternetAddress internetAddr= null;
	private String errString = null;
	
	/**
	 * Constructor.  Email Address
	 * @param addr EMail Address
	 */
	public EmailAddress(String addr)
	{
		// With a null name, setName leaves the personal name unset.
		this(addr,null);
	}
	
	/**
	 * Constructor with Name
	 * @param addr EMail Address
	 * @param name Name
	 */
	public EmailAddress(String addr, String name) {
		newAddress(addr,name);
	}
	
	/**
	 * Turns a missing class into an unchecked error so it can be called from a static initializer.
	 */
	static Class classForName (String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError (cnfe.getMessage());
		}
	}	

	/**
	 * Get Address
	 * @return InternetAddress Internet Address
	 */
	public InternetAddress getAddress() { return internetAddr; }
	
	
	/**
	 * Get ErrorString
	 * @return String Error String
	 */
	public String getErrorString() { return errString; }
	
	/**
	 * get Name
	 * @return String Name
	 */
	public String getName() { 
		if (internetAddr != null) {
			// May be null for a valid address that has no personal name. The empty string is
			// returned only when the address failed to parse.
			return internetAddr.getPersonal();
		}
		return "";
	} 
	
	/**
	 * Test if valid Internet Address
	 * @return boolean Internet Address Validity
	 */
	public boolean isValid() { return internetAddr != null; }
	
	/**
	 * Create a new Address with no name
 	 * @param addr
	 **/
	public void newAddress(String addr) {
		newAddress(addr,"");
	}

	/**
	 * Create a new address with name
	 * @param addr Address
	 * @param name Name
	 */
	public void newAddress(String addr, String name) {
		// Clears any earlier error so that a successful parse leaves getErrorString null.
		errString = null;
    	try {
			internetAddr = new InternetAddress(addr);	
			// setName can itself clear the address and set an error if encoding fails.
			setName(name);						
    	}
    	catch (AddressException e) {
			NotificationTraceObject.getInstance().trace("Exception occurred while creating a new InternetAddress");
			errString = res.getString("Invalid_Address");
			// The error text is the localized prefix, then the address, then " . ", then the
			// parser message.
			errString += addr + " . ";
			errString += ((MessagingException) e).getMessage();
    		// From here on isValid returns false and getName returns the empty string.
    		internetAddr = null;
    	}
    
	}
	
	private void print(String msg) {
		print.print("EMAIL ADDR",msg);
	}

	/**
	 * Set Name
	 * @param name Name
	 */
	public void setName(String name) {
		try {
            if (internetAddr != null) {
                // A null or empty name leaves any existing personal name unchanged.
                if (name != null && name.length() > 0) {
                    internetAddr.setPersonal(name);
                }
            }
		}
		catch (UnsupportedEncodingException e) {
			errString = res.getString("Encode_Exception");
			NotificationTraceObject.getInstance().trace(errString);
			e.printStackTrace();
			internetAddr = null;
			print("Encode Exception: "+errString);
			
		}
	}
	
 }
