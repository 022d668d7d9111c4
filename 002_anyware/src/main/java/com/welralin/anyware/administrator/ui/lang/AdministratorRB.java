/*
 * Supplies the English text and user interface resources for the administrator tools: command
 * definitions for opening the administrator view, remote configuration and user administration,
 * plus labels, button captions, keyboard accelerators, dialog titles and the messages shown while
 * registering systems with a directory manager or editing user accounts. All data sits in one
 * static key/value table, which the standard ListResourceBundle machinery reads through
 * getContents and serves to callers by key. Values are not all strings: the table also holds
 * Character accelerators, String arrays for multi-line messages, a Dimension for a panel size and
 * CmdResources objects. Callers must therefore fetch each entry with an accessor that matches its
 * type. The suffix constants let callers derive tooltip and accelerator keys from one base key.
 */
package com.welralin.anyware.administrator.ui.lang;

import com.welralin.anyware.common.ui.af.facet.CmdResources;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by its fully qualified name as the base bundle, and a
 * locale variant would be a class with a locale suffix such as AdministratorRB_fr that falls back
 * to this one for any key it lacks. Lookups go through ListResourceBundle, which builds its map
 * from getContents and answers getObject. getString casts the value to String, so calling it on an
 * accel key (a Character) or on a String[] message such as leaveSystem.prompt throws
 * ClassCastException; the arrays need getStringArray. A key absent here and in any parent bundle
 * raises MissingResourceException.
 */
public class AdministratorRB extends ListResourceBundle
{
    /**
     * Suffix appended to a base key to reach its tooltip text. For example "newUser" + TOOL_TIP
     * gives "newUser.tooltip", which maps to "Add a new user", and "password" + TOOL_TIP maps to
     * "The user's login password". Not every base key has a tooltip: "ok" has only "ok.button" and
     * "ok.accel", so a tooltip key built from it is absent from the table and the lookup throws
     * MissingResourceException instead of returning an empty string.
     */
    public static final String TOOL_TIP = ".tooltip";
    /**
     * Holds the same value as TOOL_TIP, so either constant builds the same key. For example
     * "delete" + TT gives "delete.tooltip", which maps to "Delete a user".
     */
    public static final String TT = ".tooltip";
    /**
     * Suffix for accelerator keys. Every ".accel" entry in the table holds a Character, not a
     * String. For example "password" + MNEUMONIC gives "password.accel", whose value is the
     * Character 'P'; it must be read with getObject and cast to Character, because getString would
     * fail on it.
     */
    public static final String MNEUMONIC = ".accel";
    /**
     * Holds the same value as MNEUMONIC. Accelerators are whatever Character the table stores, not
     * letters taken from the label: "loginName" + MN gives "loginName.accel", which yields 'U'
     * while the label reads "Login Name:".
     */
    public static final String MN = ".accel";

    /*---------------------------------------------------------------------------*
     * contents
     *---------------------------------------------------------------------------*/
    static final Object[][] contents =
    {
	{ "cmdOpenView", new CmdResources("Administrator",
	                                  "Administrator",
					  KeyEvent.VK_A,
					  0,
					  false,
					  "User Accounts and Directory Manager Services")
	},
	{ "cmdOpenRemoteConfig", new CmdResources("SystemConnect",
	                                          "Remote Configuration",
						  KeyEvent.VK_R,
						  "Setup Remote Management")
	},
	{
	    "cmdOpenUserAdministration", new CmdResources("User",
		                                          "User Administration",
							  KeyEvent.VK_U,
							  "Manage User Accounts")
	},
	{ "Administrator", "Administrator" },
	{ "imanageAdmin.title", "A\u00b2RTist Administrator" },

	// User Admininistration shared strings
	{ "userAdministration.title", "User Administration" },

	// Remote Configuration Dialog Strings
	{ "systemJoin.button", "Connect to Directory Server" },
	{ "ok.button", "OK" },
	{ "ok.accel", new Character('O') },
	{ "cancel.button", "Cancel" },
	{ "cancel.accel", new Character('C') },
	{ "help.button", "Help" },
	{ "help.accel", new Character('H') },
	{ "remoteConfigDialog.title", "Remote Configuration" },

	{ "configStatus.member.msgFmt", "This system is registered with " +
	    "the directory manager on {0}" },

        { "configStatus.standalone", "Local management only - This system " +
	    "is not registered with a directory manager" },

	{ "configStatus.dirMgr", "This system is the directory manager of " +
	    "a set" },
	{ "configStatus.unknown", "Configuration Unknown" },

	{ "taskPrompt.dirMgr", "Directory Manager System Name (or " +
	    "IP Address):" },
	{ "taskPrompt.systemToRegister", "Name (or IP Address) of System to " +
	    "Register:" },
	{ "taskPrompt.systemToRemove", "Name (or IP Address) of System to " +
	    "Remove:" },
	{ "taskPrompt.newDirMgr", "New Directory Manager System Name (or " +
	    "IP Address):" },

	{ "taskListPrompt", "Configuration Task:" },

	// joinSet synopsis and description
	{ "taskJoin.syn", "Register this System" },
	{ "taskJoin.def", new String(
		"Configure this system for remote management by\n" +
		"registering it with a directory manager whose\n" +
		"system name or IP address is indicated below." )
	},

	// mergeSet synopsis and description
	{ "taskMakeMgr.syn", "Make this System a Directory Manager" },
	{ "taskMakeMgr.def", new String(
		"Configure this system as the directory manager\n" +
		"of a new remote management set. The system\n" +
		"specified below will become the first member\n" +
		"of this new set." ) },

	// addSystem synopsis and description
	{ "taskAddToSet.syn", "Add a System to this Set" },
	{ "taskAddToSet.def", new String(
		"Register the system specified below with this\n" +
		"directory manager to make the system a member\n" +
		"of this set and available for remote management." ) },

	// removeSystem synopsis and description
	{ "taskRemoveSys.syn", "Remove a System from this Set" },
	{ "taskRemoveSys.def", new String(
		"Remove the system specified below from this\n" +
		"set. The system will be able to perform local\n" +
		"management tasks only. It will no longer be able\n" +
		"to manage or be managed by other systems in the\n" +
		"set." ) },

	// moveDirMgr synopsis and description
	{ "taskMoveDirMgr.syn", "Move the Directory Manager" },
	{ "taskMoveDirMgr.def", new String(
		"Move the directory manager to the system\n" +
		"specified below. The specified system cannot be a\n" +
		"current member of any set and will become the\n" +
		"new directory manager for this system as well as\n" +
		"all of the systems in this set." ) },

	// changeSet synopsis and description
	{ "taskChangeSet.syn", "Register with another Directory Manager" },
	{ "taskChangeSet.def", new String(
		"Change the set that this system belongs to by\n" +
		"registering it with another directory manager \n" +
		"whose system name or IP address is specified\n" +
		"below." ) },

	// leaveThisSet synopsis and description
	{ "taskDelThisSys.syn", "Remove this System from the Set" },
	{ "taskDelThisSys.def", new String(
		"Remove this system from the set. The system\n" +
		"will be able to perform local management tasks\n" +
		"only. It will no longer be able to manage or be\n" +
		"managed by other systems in the set." ) },

	// remote configuration error dialog strings
	{ "remoteConfigError.title", "Remote Configuration Error" },
	{ "urlError.msgFmt", "Error forming URL for system:  {0}\n" },
	{ "unknownHost.msgFmt", "Error locating system:  {0}\n\n" +
	    "Please verify that you have correctly entered the\n" +
	    "name or IP address of the system. If you have entered\n" +
	    "a system name, you may want to try the IP Address, as\n" +
	    "this problem may be a result of an unsuccessful attempt\n" +
	    "by your network's DNS server to resolve the host name." },
	{ "invalidIPAddress.msgFmt", "An invalid address was entered for " +
	    "system: {0}\nPlease enter a valid name or IP address for the " +
	    "system." },
	{ "connectFail.msgFmt", "Failed to establish connection with" +
	    " the server at {0}\nYou may want to verify that the system" +
	    " is connected\nto the network and running Welralin Storage" +
	    " Manager Pro before attempting\nto configure again." },
	{ "connectFail.msg", "Failed to establish connection with" +
	    " one of the servers\ninvolved with the configuration." +
	    "  You may want to verify\nthat the directory manager and " +
	    "server are connected to\nto the network and running " +
	    "Welralin Storage Manager Pro before " +
	    "attempting\nto configure again." },
	{ "failedDisconnect.msg", "The attempt to disconnect with the " +
	    "current directory\nManager failed." },
	{ "failedDisconnect.msgFmt", "The attempt to remove system [{0}] from" +
	    " the set failed\nbecause a connection could not be established with" +
	    " either\nthe system or the directory manager.  You may want to" +
	    " verify\nthat at least one of the systems is connected to the" +
	    " network\nand running Welralin Storage Manager Pro before attempting to" +
	    " disconnect again." },
	{ "failedForcedDisconnect.msgFmt", "The attempt to remove system [{0}]" +
	    " without notifying the\ndirectory manager failed." },
	{ "disconnectFailToConnect.msg", new String [] {
	    "The attempt to remove a system from the set failed",
	    "because a connection could not be established with",
	    "the directory manager." } },

	// remote configuration message strings
	{ "configSuccess.title", "Remote Configuration Successful" },
	{ "removeSuccess","System was successfully removed from the set." },
	{ "registerSuccess", "System was successfully registered with the " +
	    "directory manager." },
	{ "leaveSystem.prompt", new String [] {
	    "It is recommended that you attempt to disconnect at",
	    "a later time when the directory manager is running",
	    "Welralin Storage Manager Pro and a connection can be",
	    "successfully established.  You can also choose to have",
	    "the system leave the set now without connecting to the",
	    "directory manager, however, correct set configuration",
	    "cannot be guaranteed.  Would you like to remove the",
	    "system later when a connection can be established with",
	    "the directory manager, or would you like to remove the",
	    "system now?" } },
	{ "tryLater.button", "Try Again Later" },
	{ "leaveNow.button", "Remove Now" },

	// name validation strings
	{ "needName", "Please enter the name or IP address for the " +
	    "system." },
	{ "needName.title", "Remote Configuration User Input Error" },

	// remote configuration confirmation strings
	{ "configConfirm.title", "Remote Configuration Confirmation" },
	{ "disconnectQuestion", "Are you sure you want to unregister the " +
	    "system\nfrom the directory manager such that it can\nmanage " +
	    "local resources only?" },
	{ "addQuestion", "The specified system is already registered with " +
	    "another set.\nIn order to register with this set, the system " +
	    "must unregister\nitself from its current set. The system " +
	    "will no longer be able to\nmanage or be managed by other " +
	    "systems in its current set if you\ndecide to register it " +
	    "with this one. Would you like to continue\nwith the " +
	    "registration to this set?" },
	{ "changeMDirQuestion", "In order to register with the specified " +
	    "directory manager\nServer, this system will unregister " +
	    "itself from the current\ndirectory manager Server. In doing " +
	    "this, you will no longer be\nable to manage systems that are " +
	    "part of the current management\nset. Are you sure you want to " +
	    "unregister with the current\ndirectory manager server and " +
	    "register with the one specified?" },

	// error strings
	{ "moveDMError.msgFmt", "The directory manager cannot be moved to " +
	    "the specified\nsystem because that system is currently {0}.\n" +
	    "The directory manager can only be moved to a system\nthat is " +
	    "not a directory manager or a member of a set." },
	{ "remoteRemoveError", "The specified system is a member of " +
	    "another set.  You must\nfirst remove the system from the set it " +
	    "currently belongs to\nbefore adding it to this set.  Removing a " +
	    "system from a\nset can be done from any system in that set." },
	{ "moveDMError.dirMgr.arg", "a directory manager" },
	{ "moveDMError.member.arg", "a member of a set" },
	{ "addDMError", "The specified system is a directory manager and " +
	    "cannot\nbe added to a set. Only standalone systems or members" +
	    "\nof a set that are not directory managers can be added." },
	{ "configAborted.title", "Configuration Task Aborted" },
	{ "alreadyRegistered", "The system is already registered with the " +
	    "Directory\nManager of this set.  It is not necessary to register" +
	    "\nagain." },
	{ "cantRegWithSelf", "Cannot register a system to itself." },
	{ "regWithDM.msgFmt", "The system you specified is not a directory " +
	    "manager, but\na member of a set whose directory manager can be " +
	    "found\non system {0}.  Would you like to register\nwith the" +
	    " same directory manager to become a member of\n" +
	    "the same set as the specified system?" },
	{ "revisionMismatch", "The attempt to add a system to the set " +
	    "failed because the\nversion of the system to be added is " +
	    "different from that of\nthe directory manager.  All systems in " +
	    "the set must be running\nthe same version of Welralin Storage Manager Pro." },
	{ "globalAdmin.title", "Enter Global Administrator Login" },
	{ "globalAdmin.msg", "Remote configuration has been aborted " +
	    "because this task\nrequires authentication with a global " +
	    "administrator login." },
	{ "localAuthFail.msg", "Remote configuration has been aborted " +
	    "because this task\nrequires authentication with a local " +
	    "login account on\nthe system which will be added to the set." },

	// User Administration Strings
	{ "firstName.table", "First Name" },
	{ "lastName.table", "Last Name" },
	{ "loginName.table", "Login Name" },
	{ "newUser", "New User" },
	{ "newUser.tooltip", "Add a new user" },
	{ "newUser.accel", new Character('N') },
	{ "properties", "Properties" },
	{ "properties.tooltip", "View User Properties" },
	{ "properties.accel", new Character('P') },
	{ "delete", "Delete User" },
	{ "delete.tooltip", "Delete a user" },
	{ "delete.accel", new Character('D') },
	{ "Help", "Help" },
	{ "Help.tooltip",  "Help" },
	{ "Help.accel", new Character('H') },
	{ "Exit", "Exit" },
	{ "Exit.tooltip", "Exit Notification" },
	{ "Exit.accel", new Character('E') },
	{ "User", "User" },
	{ "User.tooltip", "User Functions" },
	{ "User.accel", new Character('U') },
	{ "Refresh", "Refresh" },
	{ "Refresh.tooltip", "Refresh User List" },
	{ "Refresh.accel", new Character('R') },

	{ "isMasterDir.label", "This is a directory manager server" },
	{ "masterDir.fmt", "Directory manager server:  {0}" },
	{ "noMasterDir.label", "Local Management Only - Not Registered with " +
	    "a directory manager" },

	{ "firstName", "First Name:" },
	{ "firstName.tooltip", "First name of user" },
	{ "firstName.accel", new Character('F') },
	{ "lastName", "Last Name:" },
	{ "lastName.tooltip", "Last name of user" },
	{ "lastName.accel", new Character('L') },
	{ "loginName", "Login Name:" },
	{ "loginName.tooltip", "The user's login name" },
	{ "loginName.accel", new Character('U') },
	{ "password", "Password:" },
	{ "password.tooltip", "The user's login password" },
	{ "password.accel", new Character('P') },
	{ "verifyPassword", "Verify Password:" },
	{ "verifyPassword.tooltip", "Re-enter the login password for " +
	    "verification" },
	{ "verifyPassword.accel", new Character('V') },
	{ "globalAccount.label", "Global Account" },
	{ "adminPriv.label", "Administrator" },
	{ "adminPriv.accel", new Character('d') },
	{ "global.label", "Global" },
	{ "local.label", "Local" },

	{ "newUser.msgFormat", new String("New {0} User") },
	{ "properties.msgFormat", new String("{0} User Properties:  {1}") },

	{ "Name_prompt", "User Account Information" },
	{ "requiredField.msgFmt","{0} is required for this account." },
	{ "loginName.arg", "A Login Name" },
	{ "password.arg", "A password" },
	{ "Required_Field_Title", "User Data Input Error" },
	{ "Password_Mismatch", "The passwords entered do NOT match" },
	{ "duplicateName.title", "Duplicate Login Name Not Allowed" },
	{ "duplicateName.msg", new String [] {
			"You cannot use this login name because it",
			"is already being used by another account.",
			"Remember that login names are case insensitive." } },
	{ "lastAdmin.title", "Last Local Administrator Account" },
	{ "lastAdmin.msg", "The administrator privilege on this account "+
	    "allows you\nto edit and create new local accounts.  Removal " +
	    "of\nadministrator privileges on this account is not allowed\n" +
	    "because this is the last local account that has this\nprivilege.\n" },
	{ "userAccountPanel.size", new Dimension(400,300) },
	{ "global.tab", "Global" },
	{ "local.tab", "Local" },

	{ "dirServerInaccessible.msg", "Failed to load global accounts." },
	{ "dirServerInaccessible.title", "Directory Server Inaccessible" },
	{ "cannotDeleteLogin.msg", "You are not allowed to delete the account that\nyou are logged in under." },
	{ "cannotDeleteLogin.title", "Cannot Delete Login Account" },

	{ "adminInternalError.err", "An internal error was encountered when opening User Administration.\nPlease contact your technical support department for assistance.\n" },
	{ "internalError.title", "Internal Error" },

	{ "File", "File" },
	{ "Edit", "Edit" },

	{ "",  "" }
    };

    /*---------------------------------------------------------------------------*
     * getContents
     *---------------------------------------------------------------------------*/
    public Object[][] getContents()
	{
	// Returns the static array itself, not a copy, so every instance shares the same value
	// objects. The Dimension stored under userAccountPanel.size is one mutable instance, and a
	// caller that resizes it changes what later callers receive. Keys ending in msgFmt or
	// msgFormat hold patterns with numbered placeholders that the caller fills. For example,
	// requiredField.msgFmt filled with the loginName.arg value reads "A Login Name is required for
	// this account.", and moveDMError.msgFmt filled with moveDMError.dirMgr.arg ends "is currently
	// a directory manager." properties.msgFormat takes two arguments, {0} and {1}.
	return contents;
	}

}
