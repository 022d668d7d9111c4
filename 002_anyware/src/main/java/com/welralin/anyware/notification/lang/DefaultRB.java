/*
 * An English resource bundle that maps keys to plugin metadata, window titles, menu labels, dialog
 * prompts, e-mail wording and error messages. Tooltip and mnemonic keys are built by adding a
 * suffix constant to a base key, so "newUser"+TT becomes "newUser_TT". Most values are Strings,
 * but the mnemonic entries hold Character objects and "addrBookSize" holds a Dimension, so callers
 * must fetch and cast each key by its type. getContents hands this table to ListResourceBundle,
 * which builds its lookup from it.
 */
package com.welralin.anyware.notification.lang;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
*  The english default resource bundle.
**/
public class DefaultRB extends ListResourceBundle {
    /**
     * TT is a short alias with the same value as TOOL_TIP, used inside the table to keep rows
     * short.
     */
    final static public   String TOOL_TIP = "_TT";
    final static public   String TT = TOOL_TIP;
    /**
     * MN is the matching short alias for the mnemonic suffix "_MN"; "properties"+MN, for example,
     * gives "properties_MN".
     */
    final static public   String MNEUMONIC = "_MN";
    final static public   String MN = MNEUMONIC;

    /**
     * Each row is a {key, value} pair. ResourceBundle.getString casts its result to String, so
     * keys ending in "_MN" and "addrBookSize" must be read with getObject, or the cast fails with
     * ClassCastException. The keys "plugin.name" and "plugin.description" match those read in
     * NotificationPlugin.initializeType, and "emailSendFailed" matches the event type it
     * registers. The braces in that message are returned as literal text, because the bundle does
     * no substitution. "To" appears twice; ListResourceBundle keeps one value per key, and both
     * rows give "To:".
     */
    final static Object contents[][] =
    // Key name                      English value
    {
        //Name, Description and Version
        {"plugin.major",               "1"},
        {"plugin.minor",               "0"},
        {"plugin.dash",                "0"},
        {"plugin.build",               "1668"},
        {"plugin.name",                "Notification Plugin"},
        {"plugin.description",         "Allows user to send e-mails for events"},
        {"UIplugin.name",              "Notification UI Plugin"},
        {"UIplugin.description",       "Allows user to configure Event Notification"},

// Frame Titles
        {"ADBOOK_FRAME_TITLE",         "Welralin Storage Manager Pro Notification"},
        // the menubar buttons
        {"newUser",                    "New"},
        {"newUser"+TT,                 "Add a new recipient"},
        {"newUser"+MN,                 new Character('N')},

        {"properties",                 "Properties"},
        {"properties"+TT,              "Change or view recipient properties"},
        {"properties"+MN,              new Character('P')},

        {"delete",                     "Delete"},
        {"delete"+TT,                  "Delete a recipient"},
        {"delete"+MN,                  new Character('D')},

        {"Test_Email",                 "Test E-mail"},
        {"Test_Email"+TT,              "Send a test e-mail to selected recipient"},
        {"Test_Email"+MN,              new Character('T')},

	    {"Test_Email_Frame",		   "Send A Test E-mail" },

        {"Options",                    "E-mail Settings"},
        {"Options"+TT,                 "Edit or view e-mail settings"},
        {"Options"+MN,                 new Character('S')},

        {"Send"+TT,                    "Send a test message"},
        {"File",                       "File"},
        {"Edit",                       "Edit"},
        {"Notifier",                   "Notifier"},

        {"About_Adapted_Address",      "About Welralin Address Book"},
        {"Contents_and_Index",         "Contents and Index"},

        {"Host_Select_Title",          ""},

        {"Organization",               "Organization"},
        {"First_Name",                 "First Name"},
        {"Middle_Name",                "Middle Name"},
        {"Last_Name",                  "Last Name"},
        {"Nickname",                   "Nickname"},
        {"Email_Address",              "E-mail Address"},
        {"Phone",                      "Phone"},

        {"Name_prompt",             "Enter the user information below"},

        {"Required_Field",          " is a required field."},
        {"Required_Field_Title",    "Error entering data"},

        {"Invalid_Email",           " address is not valid"},
        {"Invalid_Email_Title",     "Error entering an e-mail address"},

        {"Name_Tab",                "Name"},
        {"Email_Tab",               "E-mail"},
        {"Pager_Tab",               "E-mail Pager"},
        {"Test_Message",            "This is a test message from the Welralin Storage Manager Pro Event Notifier"},
        {"Test_Subject",            "Welralin Storage Manager Pro Event Notifier Test Message"},
        {"No_SMTP_Msg",             "No SMTP was found" },

        // Email messaging strings
        {"To",                      "To:"},
        {"From",                    "From:"},
        {"Subject",                 "Subject:"},
        {"Text",                    "Text:"},
        {"ChoiceTitle",             "Send To:"},
        {"Email_Addr",              "E-mail Address"},
        {"Pager_Email_Addr",        "Pager E-mail Address"},
        {"Send_Btn",                "Send"},
        {"Msg_Not_Sent",            "Test e-mail could not be sent."},
        {"Msg_Sent",                "Test e-mail was sent."},

        {"Invalid_Address",            "Invalid e-mail address: "},
        {"Valid_Unsent_Addresses",     "Valid unsent e-mail addresses: "},
        {"Valid_Sent_Addresses",       "Valid sent e-mail addresses: "},
        {"Unknown_Email_Exception_Type", "Unknown e-mail exception type: "},
        {"Unknown_SMTP_Host",            "Unknown SMTP host. "},
        {"Email_Exception_Title",        "E-mail Failure"},
        {"Invalid_Char_Pos",             "Invalid character position: "},
        {"Encode_Exception",            "Unsupported Encoding Exception for e-mail address."},
        {"General_Messaging_Error",      "General Messaging Error. "},
        {"SMTP_Not_Found",               "The SMTP server has not been set. Before E-mail can be sent, you must define an SMTP server. This can be set in the Options dialog. Would you like to do this now?"},
        {"SMTP_Not_Found_Title",         "SMTP Server not found"},
        {"Email_Subject",                "Welralin Notification"},
        {"From_Name",                    "Welralin Storage Manager Pro"},
        {"emailSendFailed",            "Failed attempt to send E-mail to \"{recipientName}\" on receipt of an event from \"{senderName}\" regarding \"{refEventSubject}\"."},
        {"Generated_By",               "This message was generated by the Welralin Storage Manager Pro Event Notifier."},
        {"Do_Not_Reply",               "Please do not reply to this."},

        {"Num_Of_Events",                "Number of events received: "},
        {"To",                          "To:"},
        {"Event",                       "Event:"},
        {"TimeStamp",                   "Time stamp:"},
        {"Severity",                     "Severity:"},
        {"Type_Code",                   "Type Code:"},
        {"Subj_Name",                   "Subject Name:"},
        {"Type_Name",                   "Type Name:"},
        {"Node_Name",                  "Node Name:"},
        {"Host_Name",                  "Host Name:"},
        {"Unknown_Host",               "Unknown"},
        {"Unknown_Subject",            "Unknown"},
        {"",                 ""},
        {"addrBookSize",               new Dimension(640,480) },
        {"dirSrvInaccessible",         "Directory server not accessible"},
        {"errorTitle.title",           "Error"},
        {"labelUpdateOptions",         "Update these settings as required"},
        {"options.TITLE",              "E-mail Settings"},
        {"options.SMTP_HOST",          "SMTP Server:"},
        {"options.directory",          "Import Directory:"},
        {"options.notifyFrom",         "E-mail Notify From:"},
        {"options.replyTo",            "E-mail Reply To:"}
    };


    /**
     * Returns the static array itself, so every caller and the bundle's own lookup share the same
     * rows.
     */
    public Object [][] getContents() {
         return contents;
    }
}
