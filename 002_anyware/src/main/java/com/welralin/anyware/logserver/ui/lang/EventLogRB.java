/*
 * English resource bundle for the event browser and the event log server view. It maps keys to
 * labels, menu command descriptors, accelerator characters, component dimensions and column
 * widths. The Java ResourceBundle machinery calls getContents, builds a lookup table from the
 * key/value pairs, and answers getString or getObject requests from that table. Callers must cast
 * each value to the type stored under its key, so calling getString on a key that holds a
 * Dimension, Integer, Character or CmdResources fails with a ClassCastException.
 */
package com.welralin.anyware.logserver.ui.lang;

import com.welralin.anyware.common.ui.af.facet.CmdResources;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be supplied. The bundle is located by
 * its fully qualified class name, so renaming or moving the class changes the base name that
 * callers must pass to ResourceBundle.getBundle.
 */
public class EventLogRB extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this when it first needs its lookup table. It returns the shared
	 * static array itself, not a copy.
	 */
	public Object[][] getContents ()
	{
		return contents;
	}
	
	/**
	 * Each row is a {key, value} pair, and a null key or value makes building the lookup table
	 * throw a NullPointerException. Keys ending in ".accel" hold Character mnemonics. Size keys
	 * hold Dimension values given as width by height, for example filterComboSize is 150 by 20.
	 * Column sizes and the initial browser width and height are Integers, and cmd keys hold
	 * CmdResources. The key errorDialogErrorCodeLabel appears twice; the later row wins when the
	 * table is built, so a lookup returns "Error Code:". Month names are keyed month1 through
	 * month12.
	 */
	private static final Object[][] contents =
	{
		{ "LogBrowser", "Event Browser" },
		{ "cmdOpenView",new CmdResources("LogBrowser","Event Log",'E',"Open current events view") },
		{ "cmdOpenLogView",new CmdResources("LogBrowser","Event Browser",'N',"Open event log server view") },
		{ "active","Active Filter:" },
		{ "filterCombo.size",new Dimension(50,20) },
		{ "none","None" },
		{ "showLastXEvents","Show last x events..." },
		{ "showEventsSince","Show events since..." },
		{ "showEventsOfSeverity","Show events of Severity..." },
		{ "hostSystemFilter","System" },
		{ "severityFilter","Severity" },
		{ "timestampFilter","Time and Date" },
		{ "guidanceInfo","Help" },
		{ "guidanceInfo.accel",new Character('H') },
		{ "apply","Apply" },
		{ "clearView","Clear View" },
		{ "clearView.accel",new Character('C') },
		{ "flushLog","Flush Log" },
		{ "flushLog.accel", new Character('F') },
		{ "Refresh","Refresh" },
		{ "Refresh.accel",new Character('R') },
		{ "acknowledgeEvent","Acknowledge event" },
		{ "showDetails","Show details" },
		{ "date","Date" },
		{ "time","Time" },
		{ "event","Event" },
		{ "component","Component" },
		{ "recentEventsFilter","Recent events filter" },
		{ "lastXEventsFilter","Show last x events filter" },
		{ "eventCategory","Event category filter" },
		{ "showFollowingEventsLabel","Show the following events:" },
		{ "showEventsSinceLabel","Show events since:" },
		{ "fatalEventsLabel","Fatal events" },
		{ "criticalEventsLabel","Critical events" },
		{ "informationalEventsLabel","Informational events" },
		{ "showlastLabel","Show last" },
		{ "eventsLabel","events" },
		{ "boxSize",new Dimension(3,3) },
		{ "filterLabelSize",new Dimension(100,20) },
		{ "filterComboSize",new Dimension(150,20) },
		{ "filterTextSize",new Dimension(80,20) },
		{ "severityColumnSize",new Integer(25) },
		{ "timestampColumnSize",new Integer(200) },
		{ "systemColumnSize",new Integer(130) },
		{ "descriptionMinColumnSize",new Integer(700) },
		{ "initEventBrowserWidth",new Integer(700) },
		{ "initEventBrowserHeight",new Integer(450) },
		{ "errorDialogErrorCodeLabel","Error Code" },
		{ "errorDialogComponentLocationLabel","Component Location:" },
		{ "DiskDrive","Drive:" },
		{ "StorageSubsystem","Subsystem:" },
		{ "StorageArray","Array:" },
		{ "StorageServer","Host" },
		{ "LogicalController","Controller:" },
		{ "fan","Fan:" },
		{ "errorDialogEventDetails","Event Details" },
		{ "errorDialogEventInformationLabel","Event Information:" },
		{ "errorDialogErrorDescriptionCodeLabel","Error code" },
		{ "errorDialogErrorCodeLabel","Error Code:" },	
		{ "errorDialogSemicolon",":" },
		{ "errorDialogDateOfEventLabel","Date of Event:" },
		{ "errorDialogTimeOfEventLabel","Time of Event:" },
		{ "errorDialogShowPropertiesLabel","Show Properties" },
		{ "errorDialogOK","OK" },
		{ "timestamp","Time and Date" },
 		{ "type","Event Type" },
		{ "code","Event Code" },
		{ "description","Description" },
		{ "eventSubject","Event Subject" },
		{ "noDisplayString","No display string available" },
		{ "Filter_Title","Filter:" },
		{ "Filter_Title.accel",new Character('F') },
		{ "First_Event","First Event" },
		{ "Last_Event","Last Event" },
		{ "Events_On","Events On" },
		{ "View_From","View From" },
		{ "View_Through","View Through" },
		{ "None","None" },
		{ "Systems","Systems" },
		{ "Info","Informational" },
		{ "Warn","Warning" },
		{ "Crit","Critical" },
		{ "Severity","Severity Level" },
		{ "","" },
 		{ "hostSystem.label","System Name:" },
 		{ "serverAddress.accel", new Character('N') },
		{ "Unknown_Host","<Unknown Host>" },
		{ "hostFilterDlg.title","System Filter" },
		{ "timestampFilterDlg.title","Time and Date Filter" },
		{ "timestampFilterDlg.labelSize",new Dimension(70,20) },
		{ "startLabel","Start From:" },
		{ "monthLabel","Month:" },
		{ "dayLabel","Day:" },
		{ "timeLabel","Time:" },
		{ "yearLabel","Year:" },
		{ "today","Today" },
		{ "yesterday","Yesterday" },
		{ "other","Other" },
		{ "month1","January" },
		{ "month2","February" },
		{ "month3","March" },
		{ "month4","April" },
		{ "month5","May" },
		{ "month6","June" },
		{ "month7","July" },
		{ "month8","August" },
		{ "month9","September" },
		{ "month10","October" },
		{ "month11","November" },
		{ "month12","December" },
		{ "startingYear","1999" },
		{ "zeroTime","00" },
		{ "timeSeparator",":" },
		{ "0","0" },
		{ "futureMessage.text","You must choose a date and time that has passed.  \nFiltering into the future is not allowed." },
		{ "FilterError.title","Invalid Filter" },
		{ "cmdFileMenu",new CmdResources( null,"File",'F',null)},
		{ "cmdExit",new CmdResources("Exit","Exit",'x',"Exit")},
		{ "cmdViewMenu",new CmdResources(null,"View",'V',null)}, 
		{ "cmdRefresh",new CmdResources("Refresh","Refresh",'R',"Refresh")},
		{ "cmdHelpMenu",new CmdResources(null,"Help",'H',null)}, 
		{ "cmdHelp",new CmdResources("Help","Topics",'T',null)},
		{ "cmdHelpLogBrowser",new CmdResources(null,"Event Browser",'B',null)}, 
		{ "cmdAboutBox",new CmdResources("AboutBox","About Welralin Storage Manager Pro",'A',null)} 
	};
}
