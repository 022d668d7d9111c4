package com.welralin.anyware.notification.email;

import com.welralin.anyware.authentication.Account;
import com.welralin.anyware.common.WorldElements;
import com.welralin.anyware.notification.NotificationTraceObject;
import com.welralin.anyware.notification.NotifyPrint;
import com.welralin.anyware.notification.ui.HostType;
import com.welralin.anyware.notification.ui.NodeInfo;
import com.solvino.coordinator.systemMgr.DirectoryServiceInaccessibleException;
import com.solvino.coordinator.systemMgr.HostSystem;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.DynamicCollection;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;
import java.util.Vector;

/**
 * EmailRecipients class
 * provides a list of people to email.
 */
class EmailRecipients
{
    // Print class that adds in trace information.
    private NotifyPrint print = new NotifyPrint();

    // vector of notification accounts (type Account)
    private Vector notificationAccounts;

    // vector of nodes we notify for.
    private Vector nodes;

    // vector of short names of the nodes we notify for.
    private Vector hostNames;

    // Vector of Email Data - Notify list
    private Vector[] emails = new Vector[1];

    //Vector of hosts and associated nodes
    public static Vector hostList;

    // Index value returned when nothing is found
    public static int NOT_FOUND = -1;

    // This class is Singleton. This is its instance
    private static EmailRecipients instance = null;

    /**
     * Registers itself as the singleton before building its lists, so a getInstance call made
     * during update returns this object instead of constructing another. Because the constructor
     * is public, a later new replaces the singleton.
     */
    public EmailRecipients()
    {
    	NotificationTraceObject.getInstance().trace("Creating EmailRecipients ");

        instance = this;
        nodes = new Vector();
        hostNames = new Vector();
        // nodes and hostNames must exist first, because update clears and refills them.
        update();
        print("Constructor is done");
    }

    /**
     * The add account method adds a new user to the notify accounts and sets up
     * the email data for that user.
     *
     * @param newAccount The account to be added to the email data structures
     */
    public void addAccount(Account newAccount)
    {

        int indx;

        // Duplicates are rejected. emails must already be sized by organizeByNode, since
        // processAccount indexes it by host.
        indx = findAccount(newAccount);
        if( indx == NOT_FOUND ) {
            // We don't have this one, so add it
            notificationAccounts.addElement (newAccount);

            // Add this account to the email data list
            processAccount(newAccount);
        }
        else {
            print("BUG! Add account found an existing account");
        }

    }

    public void addNode(Node n)
    {
        nodes.addElement(n);
    }

    /**
     * Check if anyone wants to be notified by Email or Pager.
     *
     * @param nodeNum The node index for which we want to know if there are any emails.
     * @return <code>true</code> if anyone wants to be notified, <code>false</code> if there are no accounts or no one wants to be notified.
     */
    public boolean anyEmails (int nodeNum) {

        synchronized( this ) {
            // nodeNum indexes both hostNames and emails, which organizeByNode keeps the same
            // length. nodeNum must not be negative.
            if( notificationAccounts.size() > 0 && nodeNum < hostNames.size() ) {
                if( emails[nodeNum].size() > 0 ) return true;
            }
            return false;
        }
    }

    static Class classForName (String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError (cnfe.getMessage());
		}
	}

    /**
     * Find account
     * @param    targetAcct				Target Account to find
     * @return   index					Account index if found or NOT_FOUND if not one
     */
    private int
    findAccount( Account targetAcct )
    {
	Account acct;
	for( int i=0; i < notificationAccounts.size(); i++ ) {
	    acct = (Account)notificationAccounts.elementAt(i);

	    // Matching uses Account.equals, so the account object itself is not needed, only an equal
	    // one.
	    if( acct.equals(targetAcct) ) {
	        return i;
	    }
	}
	return NOT_FOUND;
    }

    /**
     * Find host name
     * @param    n        Node to find
     * @return   index    index if found or NOT_FOUND if not one
     */
    public int findHostName(Node n) {
        String oldHostName = null;
        String newHostName = null;
        int i;

        // The index returned is the host's slot in hostNames and in emails. The host name
        // comparison ignores case.
        newHostName = WorldElements.getHostName(n);

        if (newHostName != null) {
            for (i = 0; i < hostNames.size(); i++) {
                oldHostName = ( String ) hostNames.elementAt(i);
                if( oldHostName != null ) {
                    if( oldHostName.equalsIgnoreCase(newHostName) ) {
                        return i;
                    }
                }
            }
        }
        else {
            return -1;
        }
        return -1;
    }

    /**
     * Find host  index given its name
     * @param    String        host name
     * @return   index    index if found or -1 if not found.
     */
    public static int findHostNameIndex(String newHostName) {
        String oldHostName = null;
        HostType hostType;
        int i;

        if (newHostName != null) {
            // Searches the static hostList from the latest getHosts call, so getHosts must have
            // run first.
            for (i = 0; i < hostList.size(); i++) {
                hostType = ( HostType ) hostList.elementAt(i);
                oldHostName = hostType.getText();
                if( oldHostName != null ) {
                    if( oldHostName.equalsIgnoreCase(newHostName) ) {
                        return i;
                    }
                }
            }
        }
        else {
            return -1;
        }
        return -1;
    }


    /**
     * From a list of hosts, find the nodes to use.
     */
    private void findNodesFromHosts()
    {
    	NotificationTraceObject.getInstance().trace("EmailRecipients.findNodesFromHosts() ");
        Vector hostVec, nodeVec;
        HostType h;
        int i,j;
        Node n;

        // getHosts rebuilds the shared static hostList, so hostList and hostNames end up in the
        // same host order.
        hostVec = getHosts();

        // Erase the master node list
        nodes.removeAllElements();
        hostNames.removeAllElements();

        for( i=0; i < hostVec.size(); i++ ) {
            h = (HostType)hostVec.elementAt(i);
            print("Host is " + h.getText());
            nodeVec = h.getNodes();
            // Every host gets a hostNames entry, even one with no nodes, which keeps host indexes
            // aligned with getHosts.
            hostNames.addElement(h.getText());
            for( j=0; j < nodeVec.size(); j++ ) {
                n = (Node)nodeVec.elementAt(j);
                print(" - -  "+ n.getName());
                addNode(n);
            }
        }
    }

    /**
     * Get the email data for a node.
     *
     * @param    nodeNum          The node index for which we want to get the email address.
     * @return   The vector containing the email data is returned.
     **/
    public Vector getEmailAddressForNode (int nodeNum) {

        synchronized( this ) {
            if( notificationAccounts.size() > 0 &&
                nodeNum < hostNames.size() ) {
                Vector s = null;
                // Returns the live vector, not a copy, so callers see later additions and
                // removals.
                s = emails[nodeNum];

                return s;

            }
            else {
                if( notificationAccounts.size() <= 0 ) {
                    print("No Notification Accounts to notify for node: "+
                          (nodeNum < hostNames.size() ? hostNames.elementAt(nodeNum) : (Object) new Integer(nodeNum)));
                }
                else {
                    print("The NODE number is too high");
                }
            }
        }
        // When nothing qualifies, the result is an empty vector, never null.
        return new Vector();
    }

    /**
     * Get the host list
     * @returns The host list
     */
    public Vector getHostNames() 
    {
        // The live list is returned, and findNodesFromHosts clears and refills it.
        return hostNames;
    }

    /**
     * Method returns Vector of Hosttype objects.
     *@param    none
     *@returns  Vector (HostType)
     */
    public static Vector getHosts() 
    {
   	  Iterator hostList_it;
      HostType h;
      Object obj;
      HostSystem host;
   
      // The static list is reused and cleared in place, so any references callers already hold
      // change with it.
      if (hostList == null) 
      {
          hostList = new Vector();
      }
      else 
      {
          hostList.removeAllElements();
      }
   
      hostList_it = WorldElements.getHosts();
      if (hostList_it != null) {
          while (hostList_it.hasNext()) 
          {
              obj = hostList_it.next();
              // Entries that are not HostSystem objects are skipped.
              if (obj instanceof HostSystem) 
              {
                  host = (HostSystem)obj;
                  h = new HostType(host);
                  hostList.addElement(h);
              }
          }
      }
   	
      return hostList;    

	}

    /**
     * The getter method returns a pointer to this class's instance
     * <code>EmailRecipients</code>
     *
     * @return The Email Recipients Object
     */
    public static EmailRecipients getInstance()
    {
        // The first call builds hosts, accounts and the per-host lists.
        if (instance == null)
            instance = new EmailRecipients();
        return instance;
    }

    /**
     * The load notification accounts method retrieves the list of accounts that
     * are notification accounts from the local directory and, when this node holds
     * the master directory, from the global directory.
     * It then places the list in the notification accounts vector member variable.
     */
    private void loadNotificationAccounts()
    {
    	NotificationTraceObject.getInstance().trace("EmailRecipients.loadNotificationAccounts() ");

        // Each call starts a fresh list, so accounts added earlier through addAccount are dropped.
        notificationAccounts = new Vector();
        Account acct;
        Sequence localAccounts = null;
        Sequence globalAccounts;
        Iterator accounts;

        try {
            localAccounts = ((DynamicCollection) Node.local().getLocalDirectory()).select (accountClass != null ? accountClass :
		    (accountClass = classForName ("com.welralin.anyware.authentication.Account")));
            accounts = localAccounts.iterator();
            Object obj;
            while (accounts.hasNext()) 
            {
                obj = accounts.next();
                if (obj instanceof Account) 
                {
                    acct = (Account)obj;
                    // Only accounts with the notification privilege are collected, in both the
                    // local and the global pass.
                    if (acct.hasPrivilege(Account.PRIVILEGE_NOTIFICATION)) 
                    {
                        notificationAccounts.addElement (acct);
                    }
                }
            }
        }
        catch (DirectoryServiceInaccessibleException e) {
        	// A local directory failure still lets the global pass run.
        	NotificationTraceObject.getInstance().trace("Exception occurred: Local Directory Service Inaccessible");
        	((CoordinatorRuntimeException) e).printStackTrace();
            print("Local Directory Service Inaccessible");
        }

        // Global accounts are read only on the master directory node. An account found in both
        // directories is not de-duplicated here.
        if (NodeInfo.isMasterDirectory()) {
            try {
                globalAccounts = ((DynamicCollection) Node.local().getGlobalDirectory()).select (accountClass != null ? accountClass :
		    (accountClass =
		    classForName ("com.welralin.anyware.authentication.Account")));
                accounts = globalAccounts.iterator();
                while (accounts.hasNext()) {
                	Object obj;
                    obj = accounts.next();
                    if (obj instanceof Account) 
                    {
                        acct = (Account)obj;
                        if (acct.hasPrivilege(Account.PRIVILEGE_NOTIFICATION) )
                        {
                            notificationAccounts.addElement (acct);
                        }
                    }
                }

            }
            catch (DirectoryServiceInaccessibleException e) {
            	NotificationTraceObject.getInstance().trace("Exception occurred: Global Directory Service Inaccessible");
                ((CoordinatorRuntimeException) e).printStackTrace();
                print("Global Directory Service Inaccessible");
            }
        }

        print (" Got Notifications. Total is "+notificationAccounts.size());
    }

    /**
     * Rebuilds the per-host email array from the accounts in the notification
     * account list.
     */
    private void organizeByNode()
    {
    	NotificationTraceObject.getInstance().trace("EmailRecipients.rebuildEmailData() ");
        Account acct;

        // lock out readers just in case an email is trying to access the array.
        synchronized( this ) {
            // The array is sized to hostNames so every host index has its own vector. It is
            // replaced outright, and the lock on this object is held while the new one is
            // built.
            emails = new Vector[hostNames.size()];
            for( int i=0; i < hostNames.size(); i++ ) {
                emails[i] = new Vector();
            }

            for(int i=0; i < notificationAccounts.size(); i++) {
                acct = (Account) notificationAccounts.elementAt (i);
                processAccount(acct);
            }
        }
    }

    private void print(String msg) {
        print.print("EMAIL RECIP",msg);
    }

    private void processAccount(Account acct)
    {
        int n;
        print ("Process Account "+acct.getFirstName());
        String name;
        // -1 means the channel is off. An entry is made only when the account's minimum severity
        // is 0 or more.
        int sevEmail = -1;
        int sevPager = -1;
        EmailData ed;

        if (acct.isNotifyViaEmail()) {
            sevEmail = acct.getEmailMinSeverity();
        }
        if (acct.isNotifyViaPager()) {
            sevPager = acct.getPagerMinSeverity();
        }

        // Global accounts get entries for every host. Other accounts get entries only for the
        // local node's host, and none if that host is not in hostNames.
        if (acct.isGlobal()) {
            for( n = 0; n < hostNames.size(); n++ ) {
                name = (String)hostNames.elementAt(n);
                if( sevEmail >= 0 ) {
                    // Email and pager each get their own EmailData with their own minimum
                    // severity.
                    ed = new EmailData(false, sevEmail, acct );
                    emails[n].addElement(ed);
                }
                if( sevPager >= 0 ) {
                    ed = new EmailData( true, sevPager, acct );
                    emails[n].addElement(ed);
                }
            }
        }
        else {
            n = findHostName(Node.local());
            if( n == -1 ) return;
            if( sevEmail >= 0 ) {
                ed = new EmailData(false, sevEmail, acct );
                emails[n].addElement(ed);
            }
            if( sevPager >= 0 ) {
                ed = new EmailData( true, sevPager, acct );
                emails[n].addElement(ed);
            }
        }
    }


    /**
     * removeAccount method
     * Remove an account from our list.
     * Search the account list for this account.  If we find it remove it from the
     * list and remove its email data.
     *
     * @param    account				The account to delete
     */
    public void removeAccount(Account account)
    {
        int i;
        int n;
        int indx = NOT_FOUND;

        indx = findAccount(account);

        // Removes every entry for the account across all hosts, for both email and pager.
        if( indx != NOT_FOUND ) {

            // remove the element from the list
            notificationAccounts.removeElementAt (indx);
    
            // Go through the email vectors and delete the email data for this user
            for( n = 0; n < hostNames.size(); n++ ) {
                // Walks backwards so that removing an element does not shift entries not yet
                // visited.
                for( i= emails[n].size()-1; i >= 0; i-- ) {
                    EmailData emailData = (EmailData)emails[n].elementAt(i);
                    if( account.equals(emailData.getAccount()) ) {
                        print("Removing Email Data "+ n + " - " + i );
                        emails[n].removeElementAt(i);
                    }
                }
            }
        }
        else {
            print("Could not find Account");
        }
    }

    /**
     * Order matters. Hosts come first because organizeByNode sizes the array from hostNames, and
     * accounts must be loaded before they are grouped.
     */
    public void update()
    {
    	NotificationTraceObject.getInstance().trace("EmailRecipients.update() ");
        findNodesFromHosts();
        loadNotificationAccounts();
        organizeByNode();
    }

    /**
     * Class-Level AccountClass
     */
    static Class accountClass;

}
