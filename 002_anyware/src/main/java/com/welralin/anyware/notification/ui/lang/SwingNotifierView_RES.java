/*
 * Supplies the English text, sizes, mnemonic characters and command resources for the event
 * notification screens, looked up by string key through the standard ResourceBundle mechanism. The
 * user table model reads its column headings, severity labels, the "Disabled" text and the
 * directory-failure dialog text from here. Values are of mixed types, so each key must be read
 * with the accessor that matches its stored object.
 */
package com.welralin.anyware.notification.ui.lang;

import com.welralin.anyware.common.ui.af.facet.CmdResources;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.ListResourceBundle;

/**
 * Its name has no locale suffix, so ResourceBundle treats it as the root bundle and falls back to
 * it when no locale-specific variant is found.
 */
public class SwingNotifierView_RES extends ListResourceBundle {

    /**
     * Suffix appended to a base key to reach its tooltip text; for example "delete" + TOOL_TIP
     * gives "delete.tooltip", which maps to "Delete a recipient".
     */
    public static final String TOOL_TIP = ".tooltip";
    public static final String TT = ".tooltip";
    /**
     * Suffix for mnemonic keys; "delete" + MNEUMONIC gives "delete.accel", whose value is a
     * Character ('D'), not a String, so it must be read with getObject, since getString would
     * throw ClassCastException.
     */
    public static final String MNEUMONIC = ".accel";
    public static final String MN = ".accel";

    /**
     * Each row is a key followed by its value. Besides strings, it holds a Dimension for the panel
     * size, a String array for the duplicate-name message, which suits getStringArray, and a
     * CmdResources object. Entries such as "masterDir.fmt" and the ".msgFormat" keys carry
     * numbered placeholders like {0} and {1}, to be filled in before display.
     */
    static final Object[][] contents =					
    {
    	// --- EventNotificationPanel ---
     	{ "Notification.title",				"Event Notification" },
     	{ "NotificationPanel.size",			new Dimension(400, 300) },
     	{ "global.tab",						"Global" },
     	{ "local.tab",						"Local" },
     	{ "dirServerInaccessible.msg",		"Failed to load global notifications." },
     	{ "dirServerInaccessible.title",	"Directory Server Inaccessible" },
     	{ "firstName.table",					"Recipient" },
     	{ "minSevEmail.table",				"E-mail" },
     	{ "minSevPager.table",				"E-mail Pager" },
     	{ "disabled.table",					"Disabled" },

     	// --- EventNotificationButtons ---
     	{ "newUser",						"New" },
     	{ "newUser.tooltip",					"Add a new notification" },
     	{ "newUser.accel",					new Character('N') },
     	{ "properties",						"Properties" },
     	{ "properties.tooltip",				"View or edit recipient properties" },
     	{ "properties.accel",				new Character('P') },
     	{ "delete",							"Delete" },
     	{ "delete.tooltip",					"Delete a recipient" },
     	{ "delete.accel",					new Character('D') },
     	{ "testemail",						"Test E-mail" },
     	{ "testemail.tooltip",				"Send a test e-mail" },
     	{ "testemail.accel",					new Character('T') },
     	{ "options",						"E-mail Settings" },
     	{ "options.tooltip",					"Set values for SMTP, etc" },
     	{ "options.accel",				new Character('S') },
     	{ "isMasterDir.label",			"This is a Master Directory Server" },
        { "masterDir.fmt",				"Master Directory Server:  {0}" },
     	{ "noMasterDir.label",			"Local Management Only - Not Registered with a Master Directory"  },

     	// --- NotificationPropertiesPanel ---
     	{ "Recipient_Name",					"Recipient Name:" },
     	{ "Recipient_Name.tooltip",			"Name of recipient" },
     	{ "Recipient_Name.accel",			new Character('R') },
     	{ "emailEnabler",					"E-mail" },
     	{ "emailAddress",					"E-mail Address: " },
     	{ "emailAddress.tooltip",			"Recipient's e-mail address" },
     	{ "emailAddress.accel",				new Character('E') },
     	{ "emailSeverity",					"Minimum Event Severity: " },
     	{ "emailSeverity.tooltip",			"Minimum severity generating e-mail" },
     	{ "emailSeverity.accel",			new Character('M') },
     	{ "pagerEnabler",					"E-mail Pager" },
     	{ "pagerAddress",					"E-mail Pager Address: " },
     	{ "pagerAddress.tooltip",			"Recipient's e-mail pager address" },
     	{ "pagerAddress.accel",				new Character('P') },
     	{ "pagerSeverity",					"Minimum Event Severity: " },
     	{ "pagerSeverity.tooltip",			"Minimum severity generating pager e-mail" },
     	{ "pagerSeverity.accel",			new Character('e') },
     	{ "global.label",					"Global" },
     	{ "local.label",					"Local" },
     	{ "newUser.msgFormat",				new String("New {0} Recipient") },
     	{ "properties.msgFormat",			new String("{0} Recipient Properties:  {1}") },

     	// --- NotificationPropertiesPanel ---
        { "loginName.msg",				"A Recipient Name is required for this recipient." },
     	{ "emailAddress.msg",			"When the E-mail checkbox is selected, an e-mail address is required for this recipient." },
     	{ "pagerAddress.msg",			"When the E-mail Pager checkbox is selected, an e-mail pager address is required for this recipient." },
     	{ "Required_Field_Title",		"Missing" },
     	{ "duplicateName.title",		"Duplicate Name" },
     	{ "duplicateName.msg",			new String []{"You cannot use this recipient name because it", "is already being used." } },
        { "SMTPServer.msg",				"A valid \"SMTP server name\" is required." },
        { "FromEmailAddress.msg",		"A valid \"E-mail Notify From\" address is required." },
        { "ToEmailAddress.msg",			"A valid \"E-mail Reply To\" address is required." },

     	// --- Severity names ---
     	{ "sevInformational",				"Informational" },
     	{ "sevWarning",						"Warning" },
     	{ "sevCritical",					"Critical" },

     	// --- SwingNotifier ---
     	{ "cmdOpenView",					new CmdResources("EventNotifier", "Event Notification", KeyEvent.VK_N, "Open Notification view") },
    	{ "FRAME_TITLE",					"Event Notifier" },
        { "BLANK",							"blank" },

     	{ "selectSevLevel.label",			"Select a severity level" }
    };

    /**
     * ListResourceBundle calls this to build its key lookup table. Lookups then go through that
     * table and do not scan the array each time.
     */
    public Object[][] getContents() { return contents; }
}
