package com.welralin.anyware.notification.email;

import com.welralin.anyware.authentication.Account;

import java.util.Vector;

/**
 * Email data class used to store email and pager send data for internal use. <br><br>
 *  generic class for email data and pager data.
 */
public class EmailData {


	private Account account = null;
	
	private String emailAddress;	
	private String message;	
    private String name;    
    private int severity;
    private String subject;
    
    private boolean pager = false;
	
	private EmailAddress eMail = null;	                               
    /**
     * Stays null until addEmail is first called.
     */
    private Vector eMails = null;

	/**
	 * Constructor for EmailData.
	 */
	public EmailData() {}

	/**
	 * Constructor for EmailData for existing email data and message. 
	 * @param ed emailData
	 * @param msg Message
	 */
	public EmailData( EmailData ed, String msg ) {
		// Severity and emailAddress are not copied and keep their defaults. The EmailAddress
		// object is shared with ed, not duplicated.
		this.pager = ed.isPager();
		this.eMail = ed.getEmail();
		this.subject = ed.getSubject();
		this.name = ed.getName();
		this.message = msg;	
		this.account = ed.getAccount();	
	}


    /**
     * Constructor for EmailData for an address, severity and account. 
     */
    public EmailData( String addr, int sev, Account acct ) {
        init(addr, "", sev );
        account = acct;
        // acct must be non-null. Its first name becomes the personal name on the address.
        eMail.setName(account.getFirstName());
    }

    /**
     * Constructor for EmailData for an address and message. 
     */
    public EmailData( String addr, String aMsg ) {
        // Severity is 0, no account is set, and no personal name is added.
        init(addr, aMsg, 0 );
    }

	/**
	 * Constructor for EmailData for an account's email or pager address. 
	 */
	public EmailData( boolean isPager, int sev, Account acct ) {
		String addr = "";
		this.pager = isPager;
		account = acct;
		if( isPager ) {
			addr = acct.getPagerEmail();
		}
		else {
			addr = acct.getEmail();
        }
        // init parses the address even if it is invalid. setName then does nothing on the invalid
        // address.
        init(addr, "", sev );
        eMail.setName(account.getFirstName());
	}


	/**
	 * Add a email address to the list
	 * @param emailAddr EMail Address
	 */
	public void addEmail(EmailAddress emailAddr)
	{
		// The first call seeds the list with the single address, if any, so that eMails holds
		// every address.
		if (eMails == null) 
		{
			eMails = new Vector(3);
			if (eMail != null)
				eMails.addElement(eMail);
		}
		eMails.addElement(emailAddr);
	}

	/**
	 * Get Account
	 * @return Account Account
	 */
	public Account getAccount() { return account; }

	/**
	 * Get EMail Address
	 * @return EMail Address
	 */
	public EmailAddress getEmail()  { return eMail; } 

	/**
	 * Get EMail Address
	 * @return EMail Address
	 */
	public String getEmailAddress() { return emailAddress; }
	
	/**
	 * Get Internet Address
	 * @return EMail Address
	 */
	public EmailAddress getInternetAddr() { return eMail; }  

	/**
	 * Get Message
	 * @return String Message
	 */
	public String getMessage() { return message; }	
    
    
	/**
	 * Get Name
	 * @return String Name
	 */
	public String getName() { return name; } 

	/**
	 * Get Severity
	 * @return int Severity
	 */
	public int getSeverity() { return severity; } 

	/**
	 * Get Subject
	 * @return String Subject
	 */
	public String getSubject() { return subject; }	
	
    
	private void init(String addr, String msg,  int sev)
	{
		severity = sev;
		emailAddress = addr;
		message = msg;
		// An EmailAddress is always created, even for a bad address; callers check isValid.
		eMail = new EmailAddress(addr);
	}	

	/**
	 * Is Pager
	 * @return (boolean) Pager status
	 */
	public boolean isPager() { return pager; }	
	
	/**
	 * Set Internet Address
	 * @param e EMail Address
	 */			
	public void setEmail(EmailAddress e) { eMail = e; }	
	
	/**
	 * Set Message
	 * @param m Message
	 */
	public void setMessage( String m ) { message = m; }	
    
    /**
     * Set Name
     * @param n Name
     */
    public void setName( String n ) { name = n; }    
	    
    /**
     * Set Pager property
     * @param p is Pager
     */
    public void setPager( boolean p ) { pager = p; }
    
    /**
     * Set Subject
     * @param s Subject
     */
    public void setSubject( String s ) { subject = s; } 
    	    
    
}
