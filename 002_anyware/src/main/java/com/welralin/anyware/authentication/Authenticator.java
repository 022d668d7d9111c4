/*
 * Static name lookup and login against the accounts in a node's local or global directory, chosen
 * by DIR_LOCAL or DIR_GLOBAL. Both checks skip deleted accounts and accounts with the NOTIFICATION
 * privilege, and both compare user names without regard to case. login digests the entered
 * password the same way Account.setPassword does, compares Block contents, and then pads its
 * running time to at least two seconds. verifyLogin wraps login for the UI and, when the login
 * node is a forwarder, afterwards drops forwarded Account objects from the local registry.
 */
package com.welralin.anyware.authentication;

import com.welralin.util.TypedResourceBundle;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.Directory;
import com.solvino.coordinator.systemMgr.LocalDirectory;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.DynamicCollection;
import com.solvino.coordinator.utilities.IdentitySet;

import java.util.Iterator;

/**
 * User authentication class
 */
public class Authenticator {
    public static String fileVersion = "$Revision: $";

    /**
     * Any other value makes isNameInDirectory return false and login return null.
     */
    public static final int DIR_LOCAL = 1;
    public static final int DIR_GLOBAL = 2;

    private static TypedResourceBundle bundle = Resources.getBundle();

    /**
     * Login will always take at least this long.
     */
    private static final long MINIMUM_VALIDATION_DURATION = 2*1000;

    /**
     * Check whether a login name exists in the given directory.
     */
    public static boolean isNameInDirectory( String loginName, int dirType )
    {
        return isNameInDirectory( loginName, dirType, Node.local() );
    }

    /**
     * Check whether a login name exists in the given directory of the node.
     */
    public static boolean isNameInDirectory( String loginName,
                                             int dirType,
                                             Node loginNode )
    {
        Iterator accounts = null;

        // Only the global lookup is guarded; if it throws, the name counts as not found.
        switch( dirType ) {
            case DIR_LOCAL:
                accounts = ( (DynamicCollection) loginNode.getLocalDirectory() ).iterator( Account.class );
                break;

            case DIR_GLOBAL:
                try {
                    accounts = ( (DynamicCollection) loginNode.getGlobalDirectory() ).iterator( Account.class );
                } catch ( Exception ignore ) {
                    return false;
                }
                break;

            default:
                return false;
        }

        if ( accounts == null ) {
            return false;
        }

        // loginName must be non-null; both sides are lower-cased, so "Admin" matches "admin".
        String name = loginName.toLowerCase();

        Account account;
        while ( accounts.hasNext() ) {
            account = (Account) accounts.next();
            // Accounts holding the notification privilege never count as existing login names.
            if ( ! account.isDeleted() &&
                    account.hasPrivilege( Account.PRIVILEGE_NOTIFICATION ) == false ) {
                if ( name.equals( account.getUserName().toLowerCase()) ) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Login via local node
     */
    public static Account login( String userName, String password, int dirType ) {
        return login( userName, password, dirType, Node.local() );
    }

    /**
     * Login
     */
    public static Account login( String userName,
                                 String password,
                                 int dirType,
                                 Node loginNode
                               )
    {
        Iterator accounts = null;
        Directory directory = null;
        // Taken before the digest is computed, so the padding below covers all the work.
        long startTime = System.currentTimeMillis();

        // Same construction as Account.setPassword: a key from the password over the fixed block
        // text, so equal passwords give equal digests.
        Block passwordDigest = new Cipher().encrypt(
                    new Key( password ),
                    new Block( Account.BLOCK_TXT ),
                    new Block( Account.BLOCK_TXT ) );
        Account account = null;
        boolean result = false;

        switch( dirType ) {

            case DIR_LOCAL:
                LocalDirectory localDirectory = null;
                try {
                    localDirectory = loginNode.getLocalDirectory();
                    IdentitySet directoryContents = localDirectory.getContents();

                    IdentitySet accountSet = new IdentitySet();

                    for ( Iterator i = directoryContents.iterator(); i.hasNext(); ) {
                        CoordinatedObject a = (CoordinatedObject) i.next();
                        // Other objects in the directory are ignored; only Account instances go
                        // into the set that is searched.
                        if ( a instanceof Account ) {
                            accountSet.add(a);
                            Account act = (Account) a;
                            act.userName = act.getUserName();
                            act.passwordDigest = act.getPasswordDigest();
                        }
                    }

                    accounts = accountSet.iterator();
                } catch ( Exception ex ) {
                    ex.printStackTrace();
                    // This return, like the others before the loop, happens before the timing pad,
                    // so it comes back without the minimum delay.
                    return null;
                }
                break;

            case DIR_GLOBAL:
                try {
                    accounts = ( (DynamicCollection) loginNode.getGlobalDirectory() ).iterator( Account.class );
                } catch ( Exception ex ) {
                    ex.printStackTrace();
                    return null;
                }
                break;

            default:
                return null;
        }

        if ( accounts == null ) {
            return null;
        }

        // The first account whose name and digest both match ends the search; a name match with a
        // wrong digest does not stop the loop.
        while ( accounts.hasNext() ) {
            account = (Account) accounts.next();
            if ( account.isDeleted() == false
                    && account.hasPrivilege( Account.PRIVILEGE_NOTIFICATION ) == false ) {
                if ( userName.toLowerCase().equals( account.getUserName().toLowerCase() ) ) {
                    if ( passwordDigest.equals( account.getPasswordDigest() ) ) {
                        result = true;
                        break;
                    }
                }
            }
        }

        // Does the elapsed time between the beginning and the end of this
        // method call reach MINIMUM_VALIDATION_DURATION?
        long duration = System.currentTimeMillis() - startTime;
        // Example: if the work took 300 ms, the thread sleeps 1700 ms; at 2000 ms or more it does
        // not sleep. An interrupt ends the sleep early and is ignored.
        if ( duration < MINIMUM_VALIDATION_DURATION ) {
            // No.
            // Add a short pause so that a login attempt does not return
            // in an immeasurably short time.
            try {
                Thread.sleep( MINIMUM_VALIDATION_DURATION - duration );
            } catch (InterruptedException ex) {
            }
        }

        // account holds the last one examined even when nothing matched, so result decides what is
        // returned.
        if ( result == true ) {
            return account;
        } else {
            return null;
        }
    }
    /*
     * Login and return whether login is valid or not,
     * Method specifically designed for the ui.
     */
    public static boolean verifyLogin( String userName,
                                        String password,
                                        int dirType,
                                        Node loginNode
                                    ) {
        Account account = null;
        boolean accountExist = false;

        // Goes through login, so the UI check gets the same matching rules and the same minimum
        // delay.
        account = login( userName, password, dirType, loginNode);   
        // check account for validity
        if(account != null ) {
            accountExist = true;
        }

        // If loginNode is a forwarder, remove forwarded accounts
        // from the local object registry.
        Account act;
        // The clean-up runs whether or not the login succeeded.
        if (loginNode.isForwarder()) {
            for(Iterator i = Node.local().objectRegistry.iterator( Account.class );
                 i.hasNext();) {
                act = (Account)i.next();
                if(((CoordinatedObject)act).isForwarder()) {
                    Node.local().objectRegistry.remove(act);
                }
            }
        } 
        return accountExist;
    }
}
