/*
 * Supplies the English text and accelerator characters for the authentication dialogs as a
 * ListResourceBundle, whose lookups are built from the table that getContents returns. Keys such
 * as remoteAccessPerm.title, permission.msg, permissionLocal.msg, userAccountLabel and
 * passwordLabel match those PermissionDialog looks up. Other entries cover the login and cancel
 * buttons, failed-login messages, and the choice between local and global accounts when a name
 * exists in both directories.
 */
package com.welralin.anyware.authentication.ui.lang;

import java.util.ListResourceBundle;

/*
 * Default data bundle for the plugin package.  This data file is created to help
 * to handle internationalization of strings.
 *
 */

public class DefaultRB extends ListResourceBundle
{
    /**
     * Source revision keyword.
     */
    static public String fileVersion = "$Revision$";

    /**
     * Tool Tip used in building resources keys
     */
    public static final String TOOL_TIP = "_TT";
    
    /**
     * Tool Tip abreviation used in building resources keys
     */
    public static final String TT = "_TT";
    
    /**
     * Mnemonic used in building resources keys
     */
    public static final String MNEUMONIC = "_MN";
     
    /**
     * Mnemonic abreviation used in building resources keys
     */
    public static final String MN = "_MN";

    /**
     * Private tag instance.
     */
    private static Object tag = new Object();

    // private tag class
    private static class Tag 
    {
    	Tag() {} 
    }

    /**
     * Each row pairs a key with a value. Labels, titles and messages are Strings, but the
     * Accelerator and .accel entries are Character objects, so those must be read with getObject
     * and cast, because getString would throw a ClassCastException on them. Multi-line messages
     * embed \n between their sentences. The plugin rows keep version parts as strings, e.g. major
     * "1", minor "0", build "1668".
     */
    private static final Object[][] contents = {
        {"plugin.major",            "1"},
        {"plugin.minor",            "0"},
        {"plugin.dash",             "0"},
        {"plugin.build",            "1668"},
        {"plugin.name",             "Authentication Plugin"},
        {"plugin.description",      "Provides security and access for users"},

        {"loginButton",           "Login"},  
        {"loginButtonAccelerator",        new Character('L')},
        {"loginButtonToolTip",        "Login with given login name and password"},
         
        {"cancelButton",          "Cancel"},  
        {"cancelButtonAccelerator",       new Character('C')},
        {"cancelButtonToolTip",       "Close dialog"},
         
        {"userAccountLabel",          "Account Name:"},  
	{"userNameLabel",          "Login Name:"},
        {"passwordLabel",           "Password:"},  
         
        {"local",                   "Local"},
        {"local.accel",                new Character('L')},
        {"global",                  "Global"},           
        {"global.accel",               new Character('G')},

        {"permission.msg",          "Enter a global account and password to gain access\n" +
				    "to remote systems."},
        {"permissionAdmin.msg",     "Enter a global administrator account and password\n" +
	                            "to continue with remote configuration."},

	{"permissionLocal.msg",     "Enter a local account on the system you have\n" +
                                    "specified to continue with remote configuration."},

         
        {"loginFailedMessage",  "Login failed.\n" +
         			    "Check your user name, password and try again.\n" +
         			    "Remember that passwords are case sensitive."},
	{"lastAttemptMessage",         "Login failed.\nTry again later."},
	
        {"duplicateAccountMsg",     "The login name that you have specified exists in\n" +
                                    "accounts in both the local and global directories.\n" +
                                    "Please choose the directory that you would like to\n" +
                                    "authenticate with."},
         
        {"loginDialog.title",       "Welralin Storage Manager Pro Login"},
        {"remoteAccessPerm.title",  "Remote Access Permission"},
        {"remoteConfigPerm.title",  "Remote Configuration Permission"},
        {"loginFailedTitle",        "Login Failed"},
	{"lastAttemptTitle",        "Login Failed"},
        {"localOrGlobal.title",     "Local or Global Account"},

	{"defaultInformation",         "Default account"},
	{"",""},
	{"",""},
	{"",""},
	{"",""},
	{"",""},
	{"",""},
	{"",""},
	{"",""},
	{"",""}
         
    };
     
    /**
     * ListResourceBundle calls this when it builds its lookup table. It hands out the same static
     * array on every call rather than a copy, so callers must not change its rows.
     */
    public Object[][] getContents()
    {
        return contents;
    }
}
