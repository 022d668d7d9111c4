/*
 * Plugin hooks that move accounts between nodes and create a first account. On join, a non-root
 * node gives each global account it masters to the root node and adds it to the root's directory
 * server; on leave, the root node removes each global account it masters from its directory
 * server, deletes it and unregisters it. doPrepareAction adds Account and two storage classes to
 * the snapshot and, when the database status reports a failed restore, creates a local
 * administrator account. initializeType sets the type's name and description from the resource
 * bundle and lists its packages.
 */
package com.welralin.anyware.authentication;

import com.welralin.anyware.storage.ui.ArrayDefaultsSettings;
import com.welralin.anyware.storage.ui.CreateArrayFileSystemDefaults;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.databaseMgr.cs.CoordinatorStoreConnection;
import com.solvino.coordinator.systemMgr.DirectoryServer;
import com.solvino.coordinator.systemMgr.LocalDirectory;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.text.DateFormat;
import java.util.Iterator;

/**
 * Authentication plugin
 */
public class AuthenticationPlugin extends Plugin {
    static transient DateFormat timestampFormat = DateFormat.getDateTimeInstance(
                                        DateFormat.SHORT, DateFormat.MEDIUM );

    /**
     * One switch shared by the whole class, returned by getTraceSwitch.
     */
    static transient TraceSwitch traceSwitch = new TraceSwitch();

    /**
     * Do join action when node instance which plugin installed joins
     */
    public void doJoinAction() {
        Pragma_neverForward();
        // Only non-root nodes hand accounts to the root.
        if ( masterNode.isRootNode() ) {
            return;
        }

        Node root = masterNode.rootNode;
        DirectoryServer directory = root.getDirectoryServer();

        for ( Iterator i = masterNode.objectRegistry.iterator( Account.class );
                            i.hasNext();
            ) {
            Account account = (Account) i.next();
            // Only accounts that are both global and mastered here move; local accounts stay with
            // this node.
            if ( account.global == true
                    && account.isMaster() ) {
                // The master node is switched to the root before the account is added to the
                // root's directory server.
                account.setMasterNode( root );
                ((LocalDirectory) directory).add( account );
            }
        }
    }

    /**
     * Do leave action when node instance which plugin installed leaves
     */
    public void doLeaveAction() {
        Pragma_neverForward();
        // Only the root node cleans up; on other nodes this does nothing.
        if ( masterNode.isRootNode() ) {
            DirectoryServer directory = masterNode.getDirectoryServer();

            for ( Iterator i = masterNode.objectRegistry.iterator( Account.class );
                                i.hasNext();
                ) {
                Account account = (Account) i.next();
                if ( account.global == true
                        && account.isMaster() ) {
                    ((LocalDirectory) directory).remove( account );
                    // The account is taken out of the directory first, then deleted and
                    // unregistered at once.
                    account.delete();
                    account.unregisterNow();
                }
            }
        }
    }

    /**
     * Do prepare action
     *
     */
    public void doPrepareAction() {
        // include the classes needed by the Authenication plugin in the snapshot
        CoordinatorStoreConnection connection = masterNode.getHomeBaseConnection();
        connection.addClassToSnapshot( Account.class );
        connection.addClassToSnapshot( ArrayDefaultsSettings.class );
        connection.addClassToSnapshot( CreateArrayFileSystemDefaults.class );

        boolean needsAdministratorAccount = false;
        // Only this status string triggers the administrator account.
        if ( ((DatabaseConnection) connection).database.getStatus() == "restore failed" ) {
            // restore failed, so create administrator account and save with special access
            needsAdministratorAccount = true;
        }

        if ( needsAdministratorAccount ) {
            Account acct = Account.createAccount();
            // set runs first because it calls createID and stores the digest; the administrator
            // bit (mask 1) is added next, and store(false) puts the account in the local
            // directory.
            acct.set( "administrator", "changeme", "" );
            acct.setPrivilege( Account.PRIVILEGE_ADMINISTRATOR, true );
            acct.store( false );
        }
    }

    /**
     * Get trace switch
     *
     */
    public static TraceSwitch getTraceSwitch( ) {
        return traceSwitch;
    }

    /**
     * Initialize Type
     */
    public void initializeType() {
        Pragma_neverForward();
        // Both texts come from the plugin's resource bundle.
        type.name = Resources.getBundle().getString( "plugin.name" );
        type.description = Resources.getBundle().getString( "plugin.description" );

        type.addPackage( "com.welralin.anyware.authentication" );
        type.addPackage( "com.welralin.anyware.authentication.ui" );
        type.addPackage( "com.welralin.anyware.authentication.ui.lang" );

        // required to ensure standard coordinator instance variables are installed on each node
        type.addPrerequisite( com.solvino.coordinator.systemMgr.CoordinatorBase.class );
    }
}
