/*
 * Holds one user's profile, notification settings, privilege bits and an 8-byte password digest
 * made by running Cipher, keyed by the password, over a fixed block. An account gets its id,
 * timestamps and digest block from createID, is filled in by set or copyParams, and is placed in
 * the local or global directory by store; remove takes it out of that directory and out of
 * persistence. Authenticator computes a digest from the entered password the same way as
 * setPassword and compares the two, so the two methods must stay in step. Most setters also stamp
 * modified with the current time.
 */
package com.welralin.anyware.authentication;

import com.welralin.anyware.common.CoordinatorPersistence;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.Directory;
import com.solvino.coordinator.systemMgr.DirectoryServiceInaccessibleException;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.taskMgr.TransactedCommand;
import com.solvino.coordinator.utilities.DynamicCollection;

import java.util.Hashtable;
import java.util.Random;

/**
 * User Account
 */
public class Account extends ManagedSystemElement {
    /**
     * These are bit positions, not masks: hasPrivilege and setPrivilege shift 1 by them, so
     * ADMINISTRATOR is mask 1 and NOTIFICATION is mask 2.
     */
    public static final int PRIVILEGE_ADMINISTRATOR = 0;
    /**
     * Authenticator skips accounts with this bit, both in name lookups and in login.
     */
    public static final int PRIVILEGE_NOTIFICATION = 1;

    public String userName;
    /**
     * Replaced with a fresh block by each createID call; Authenticator.login compares it byte by
     * byte, through Block.equals, with the digest of the entered password.
     */
    public Block passwordDigest;
    public String email;
    public String pagerEmail;
    public String firstName;
    public String middleName;
    public String lastName;
    public String nickname;
    public String phone;
    public String company;
    public boolean notifyViaEmail;
    public boolean notifyViaPager;
    /**
     * Both severities start at -1 in the constructor and in createAccount.
     */
    public int emailMinSeverity;
    public int pagerMinSeverity;

    /**
     * Servers keyed by node, with their corresponding data.
     */
    public Hashtable servers;

    public static String fileVersion = "$Revision$";
    public static String BLOCK_TXT = "NewBlock";

    /**
     * Seeded once, with the time the class loads; supplies the upper 48 bits of every id made by
     * createID.
     */
    static transient Random random = new Random( System.currentTimeMillis() );

    /**
     * Milliseconds since the epoch; createID sets created and modified to the same instant.
     */
    public long created = 0;
    public long modified = 0;
    public long id = 0;
    public int privileges = 0;
    /**
     * Set by store and read by remove to choose the directory, so it must match where the account
     * was actually stored.
     */
    public boolean global = false;
    /**
     * Stays null until the first addPreferences call; getPreferences returns null until then.
     */
    public Hashtable preferences = null;

    /**
     * Sets the same defaults as createAccount: a new id, fresh timestamps, a fresh digest block
     * and both severities at -1.
     */
    public Account ( ) {
        this.createID();
        this.emailMinSeverity = -1;
        this.pagerMinSeverity = -1;
    }

    /**
     * Add Preferences
     */
    public void addPreferences( String key, Object newPreferences ) {
        if ( this.preferences == null ) {
            this.preferences = new Hashtable();
        }

        // A repeated key replaces the earlier value.
        this.preferences.put( key, newPreferences );

        // After each put the whole table, not just the new entry, goes to updateField.
        this.updateField( "preferences", this.preferences );
    }

    /**
     * Add Server
     */
    public void addServer( String node, Object eventData ) {
        // Created on first use; unlike addPreferences, this neither calls updateField nor touches
        // modified.
        if ( this.servers == null ) {
            this.servers = new Hashtable();
        }
        this.servers.put( node, eventData );
    }

    /**
     * Copy old account parameters
     */
    public void copyParams( Account origAcct ) {
        // id and created are copied, so the copy equals origAcct under equals; nickname, phone,
        // company, servers, preferences and global are not copied.
        this.userName = origAcct.userName;
        this.passwordDigest = origAcct.passwordDigest;
        this.created = origAcct.created;
        this.modified = origAcct.modified;
        this.id = origAcct.id;
        this.firstName = origAcct.firstName;
        this.middleName = origAcct.middleName;
        this.lastName = origAcct.lastName;
        this.privileges = origAcct.privileges;
        // The inherited name follows the copied userName, the same pairing that set keeps.
        this.name = this.userName;
        this.emailMinSeverity = origAcct.emailMinSeverity;
        this.pagerMinSeverity = origAcct.pagerMinSeverity;
        this.notifyViaPager = origAcct.isNotifyViaPager();
        this.notifyViaEmail = origAcct.isNotifyViaEmail();
        // The address is copied only when its notify flag is on and it is non-null; otherwise this
        // account keeps its own value, which is null on a fresh account.
        if ( origAcct.isNotifyViaEmail() == true
            && origAcct.getEmail() != null ) {
            this.email = origAcct.getEmail();
        }

        if ( origAcct.isNotifyViaPager() == true
            && origAcct.getPagerEmail() != null ) {
            this.pagerEmail = origAcct.getPagerEmail();
        }
    }

	/**
     * Create new account
     */
    public static Account createAccount() {
        // The instance comes from the framework factory, not from new; the defaults below match
        // the constructor's.
        Account acct = (Account)CoordinatedObject.newInstance( Account.class );
        // set defaults
        acct.createID();
        acct.emailMinSeverity = -1;
        acct.pagerMinSeverity = -1;
        return acct;
    }

    /**
     * Create and store new account.
     **/
    public static Account createAccount( Account origAcct, boolean isGlobal )
    {
        // The id and created values that createID gave the new account are overwritten by
        // copyParams, so the stored account shares its identity with origAcct.
        Account newAcct = createAccount();
        newAcct.copyParams( origAcct );
        newAcct.store( isGlobal );
        return newAcct;
    }

    /**
     * Create account ID
     */
    public void createID() {
        // Example: if created is 0x12345678, its low 16 bits are 0x5678, and the id is the random
        // long shifted left 16 places (its top 16 bits drop off) ORed with 0x5678.
        this.created = System.currentTimeMillis();

        // The low 16 bits are the timer.
        // The upper 48 bits are just random bits.
        this.modified = this.created;
        this.id = ( random.nextLong() << 16 )
                    | ( this.created & 0xFFFF );
        // Any earlier digest is discarded here, so a password has to be set after createID, as set
        // does.
        this.passwordDigest = new Block( BLOCK_TXT );
    }

    /**
     * Equals
     */
    public boolean equals( Object object ) {
        // Two distinct Account objects are equal when id and created both match; userName plays no
        // part.
        if ( object != null && object instanceof Account ) {
            if ( object == this ) {
                return true;
            }

            Account account = (Account) object;
            return ( this.id == account.id && this.created == account.created );
        } else {
            return false;
        }
    }

    /**
     * Account accessor methods, get
     */
    public String getCompany() {
        return this.company;
    }

    public long getCreated() {
        return this.created;
    }

    public String getEmail() {
        return this.email;
    }

    public int getEmailMinSeverity() {
        return this.emailMinSeverity;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getFullName() {
        // Example: "Ann", null, "Lee" gives "Ann Lee", and a middle name of "B" gives "Ann B Lee";
        // a null first or last name appears as the text "null".
        return this.firstName + " " + ( middleName == null ? "" : middleName + " " ) + lastName;
    }

    public long getId() {
        return this.id;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getMiddleName() {
        return this.middleName;
    }

    public long getModified() {
        return this.modified;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getPagerEmail() {
        return this.pagerEmail;
    }

    public int getPagerMinSeverity() {
        return this.pagerMinSeverity;
    }

    public Block getPasswordDigest() {
        return this.passwordDigest;
    }

    public String getPasswordText() {
        // The digest is never returned here: the result is null when there is no user name,
        // otherwise a fixed mask.
        if ( this.userName == null || this.userName.length() < 1 ) {
            return null;
        } else {
            return "****************";
        }
    }

    public String getPhone() {
        return this.phone;
    }

    public Object getPreferences( String key ) {
        if ( this.preferences == null ) {
            return null;
        }

        // Returns null both when no preferences exist and when the key is missing.
        return this.preferences.get( key );
    }

    public Hashtable getServers() {
        return this.servers;
    }

    public String getUserName() {
        return this.userName;
    }

    /**
     * Has access right
     */
    public boolean hasPrivilege( int privilegeBit ) {
        // Example: privileges 3 has both bit 0 and bit 1 set, so both constants test true.
        return ( this.privileges & ( 1 << privilegeBit ) ) != 0;
    }

    /**
     * Is global
     */
    public boolean isGlobal() {
        return this.global;
    }

    /**
     * is notify via Email
     */
    public boolean isNotifyViaEmail() {
        this.Pragma_neverForward();
        return this.notifyViaEmail;
    }

    /**
     * Is Notify via pager
     */
    public boolean isNotifyViaPager() {
        this.Pragma_neverForward();
        return this.notifyViaPager;
    }

    /**
     * Remove account
     */
    public static boolean remove( Account acct ) {
        // Remove from the account's directory
        Directory directory = null;
        // The directory is chosen by the global flag, so that flag must still match where store
        // put the account.
        if ( acct.isGlobal() ) {
            DynamicCollection globalDirectory;
            try {
                globalDirectory = Node.local().getGlobalDirectory();
            } catch ( DirectoryServiceInaccessibleException ignore ) {
                // If the global directory cannot be reached, that step is skipped, but the account
                // is still removed from persistence below.
                globalDirectory = null;
            }

            if ( globalDirectory != null ) {
                globalDirectory.remove( acct );
            }
        } else {
            ( (DynamicCollection) Node.local().getLocalDirectory() ).remove( acct );
        }

        // The method's result is the outcome of this persistence removal alone.
        return CoordinatorPersistence.remove( acct );
    }

    /**
     * Remove Server
     */
    public void removeServer( String node ) {
        // Does nothing when no server has been added.
        if ( this.servers == null ) {
            return;
        }
        this.servers.remove( node );
    }

    /**
     * Account accessor methods, set
     */
    public void set( String userName,
                     String password,
                     String email
                    ) {
        this.userName = userName;
        this.email = email;
        // The order matters: createID makes a new id and a fresh digest block before setPassword
        // writes the digest.
        this.createID();
        this.setPassword( password );
        // Keeps the inherited name equal to userName.
        this.setName( userName );
    }

    public synchronized void setCompany( String company ) {
        this.company = company;
        this.modified = System.currentTimeMillis();
    }

    public void setCreated( long created ) {
        this.created = created;
    }

    public synchronized void setEmail( String email ) {
        this.email = email;
        this.modified = System.currentTimeMillis();
    }

    /**
     * The severity, id, created, global, privilege and digest setters leave modified untouched.
     */
    public void setEmailMinSeverity( int min ) {
        this.emailMinSeverity = min;
    }

    public void setFirstName( String firstName ) {
        this.firstName = firstName;
        this.modified = System.currentTimeMillis();
    }

    public void setGlobal( boolean isGlobal ) {
        this.global = isGlobal;
    }

    public void setId( long id ) {
        this.id = id;
    }

    public synchronized void setLastName( String lastName ) {
        this.lastName = lastName;
        this.modified = System.currentTimeMillis();
    }

    public synchronized void setMiddleName( String middleName ) {
        this.middleName = middleName;
        this.modified = System.currentTimeMillis();
    }

    public void setModified( long modified ) {
        this.modified = modified;
    }

    public synchronized void setNickname( String nickname ) {
        this.nickname = nickname;
        this.modified = System.currentTimeMillis();
    }

    public void setNotifyViaEmail( boolean notifyViaEmail ) {
        this.notifyViaEmail = notifyViaEmail;
        this.modified = System.currentTimeMillis();
    }

    public synchronized void setNotifyViaPager( boolean notifyViaPager ) {
        this.notifyViaPager = notifyViaPager;
        this.modified = System.currentTimeMillis();
    }

    public synchronized void setPagerEmail( String pagerEmail ) {
        this.pagerEmail = pagerEmail;
        this.modified = System.currentTimeMillis();
    }

    public void setPagerMinSeverity( int min ) {
        this.pagerMinSeverity = min;
    }

    public synchronized void setPassword( String password ) {
        // The digest is the fixed block encrypted under a key made from the password, and the
        // current passwordDigest block is passed as the third argument; login builds its digest
        // the same way.
        new Cipher().encrypt( new Key( password ),
                      new Block( BLOCK_TXT ),
                      this.passwordDigest );
        this.modified = System.currentTimeMillis();
    }

    public synchronized void setPasswordDigest( Block passwordDigest ) {
        this.passwordDigest = passwordDigest;
    }

    public void setPhone( String phone ) {
        this.phone = phone;
        this.modified = System.currentTimeMillis();
    }

    /**
     * Set Privilege
     */
    public void setPrivilege( int privilegeBit, boolean state ) {
        // Example: with privileges 1, setPrivilege(1, true) gives 3, and setPrivilege(0, false) on
        // that gives 2.
        int tempPriv = this.privileges;
        if ( state == true ){
            tempPriv |= (1 << privilegeBit);
        } else {
            tempPriv &= ~(1 << privilegeBit);
        }
        this.setPrivileges( tempPriv );
    }

    public void setPrivileges( int privileges ) {
        this.privileges = privileges;
    }

    public void setServers( Hashtable servers ) {
        this.servers = servers;
        this.modified = System.currentTimeMillis();
    }

    public synchronized void setUserName( String userName ) {
        this.userName = userName;
        this.modified = System.currentTimeMillis();
    }

    public void store( final boolean isGlobal ) {
        // The root node is looked up before the command is built and is captured by the anonymous
        // class, which needs it final.
        final Node rootNode = masterNode().getRootNode();

        TransactedCommand c = new TransactedCommand() {
            public Object body()  {
                Account.this.setGlobal( isGlobal );

                if(Account.this.global) {
                    // A global account is mastered by the root node before it goes into the global
                    // directory; a local one keeps its master node.
                    Account.this.setMasterNode(rootNode);

                    // Add to global directory  
                    Node.local().getGlobalDirectory().add(Account.this);
                } else {
                    // Add to local directory
                    Node.local().getLocalDirectory().add(Account.this);
                }
                return null;
            } 
        }; 
        // Both setting the global flag and adding to a directory run in the command body, not in
        // this thread directly.
        c.invoke();
    }
}
