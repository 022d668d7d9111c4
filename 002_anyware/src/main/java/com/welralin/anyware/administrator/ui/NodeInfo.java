package com.welralin.anyware.administrator.ui;

import com.welralin.anyware.authentication.Account;
import com.welralin.anyware.console.ui.AMCApplication;
import com.solvino.coordinator.systemMgr.Node;

/**
 * Utility class containing tasks common to multiple UI components & logic.
 */

public class NodeInfo {
    /**
     * Any value other than these two makes canUserEditAccount return false.
     */
    public static final int LOCAL  = 1;
    public static final int GLOBAL = 2;
    
    // Node is used to retrieve connection status 
    private static Node localNode = Node.local();

    /**
     * Can the currently logged in user edit an account of the specified type?
     * If the currently logged in user does NOT have administrator's privileges, 
     * then cannot edit any account. If the currently logged in user DOES have 
     * administrator's privileges then:
     *   -LOCAL accounts can be edited if the logged in account is local
     *   -GLOBAL accounts can be edited if the logged in account is global
     *     or the local system is the Master Directory
     * @param accountType NodeInfo.GLOBAL or NodeInfo.LOCAL
     * @return true if the accounts of the specified type can be edited, 
     *         false otherwise.
     */
    public static boolean canUserEditAccount( int accountType )
    {
        // Without admin privilege nothing is editable, whatever the account type.
        if(!isLoginAdministrator())
            return false;
            
        boolean canEdit = false;
        
        switch(accountType)
        {
        case LOCAL:
            if( ! isLoginAccountGlobal() )
                canEdit = true;
            break;
            
        case GLOBAL:
            // A global admin can edit global accounts anywhere; a local admin can do so only when
            // this system is the Master Directory.
            if( isLoginAccountGlobal() )
                canEdit = true;
            else if(isMasterDirectory())
                canEdit = true;
            break;
        }
        return canEdit;
    }

    /**
     * Determine whether or not the local system is connected to a master directory.
     * @return true if the local coordinator node is intended to be a non-root node.
     */
    public static boolean connectedToMasterDirectory()
    {
        // localNode was read from Node.local() once when this class loaded, and every call keeps
        // using that node.
        return localNode.isIntendedToBeNonRootNode();
    }
    
    /**
     * determine if the user is logged in as a global account
     * @return true if the logged in account is global
     */
    public static boolean isLoginAccountGlobal()
    {
        Account loginAccount = AMCApplication.userAccount;
        // No logged-in account counts as neither global nor admin, rather than throwing.
        if(loginAccount == null)
            return false;
            
        return loginAccount.isGlobal();
    }

    /**
     * determine if the user is logged in with admin. privileges
     * @return true if the logged in account has admin. privileges
     */
    public static boolean isLoginAdministrator()
    {
        Account loginAccount = AMCApplication.userAccount;
        if(loginAccount == null)
            return false;

        // Privilege 0 is the administrator privilege, the same one the admin checkbox in NamePanel
        // sets.
        return loginAccount.hasPrivilege(Account.PRIVILEGE_ADMINISTRATOR);
    }

    /**
     * Is the local coordinator node the root coordinator node?
     * @return true if the local coordinator node is the directory manager.
     */
    public static boolean isMasterDirectory() {
        return localNode.isDirectoryManager(); 
    }

    /**
     * Is the local coordinator node an isolated system, that is not intended to be
     * a member of a domain?
     * @return true if the local coordinator node is an isolated system, not intended
     * to be a member of a domain.
     */
    public static boolean isStandalone() {
        return localNode.isStandalone(); 
    }
}
