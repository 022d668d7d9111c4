/*
 * Turns a SystemEvent into one table row with four columns in order: severity icon, timestamp,
 * host name and display message. For a LogRecordEvent the host comes from the event itself; for
 * any other event it comes from WorldElements, with a fallback string from the LogServer bundle.
 * buildRow stores raw values and uses icons loaded once in the static block. XbuildRow wraps each
 * value in an EventLogTableCell and loads its icons on every call.
 */
package com.welralin.anyware.logserver.ui;

import com.welralin.anyware.common.WorldElements;
import com.welralin.anyware.common.ui.af.component.CommonResourceBase;
import com.welralin.anyware.logserver.LogRecordEvent;
import com.welralin.anyware.logserver.LogServer;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.solvino.coordinator.eventMgr.EventType;
import com.solvino.coordinator.eventMgr.SystemEvent;

import javax.swing.Icon;

public class RowBuilder {
	private Print print = new Print();	  
	// LS resources
	private static RBundle	LogServRes = new RBundle(LogServer.class); 
	// Icons, indexed by severity
	private static Icon[] severityIcons;
	static {
		ImageResourceManager images = ImageResourceManager.getInstance();
		// The order of these names sets the severity index: 0 is the SmallReduced badge and 4 is
		// the Fatal badge.
		String[] iconNames = { "badges/SmallReduced_16.gif", "badges/Warning_16.gif", "badges/Minor_16.gif",
				"badges/Major_16.gif", "badges/Fatal_16.gif" };
		severityIcons = new Icon[iconNames.length];
		for (int i = 0; i < iconNames.length; i++)
			severityIcons[i] = images.getIcon(CommonResourceBase.class, iconNames[i]);
	}
//---------------------------------------------------------------------------------------------------------
// Builds a row of EventLogTableCell objects; the first cell carries the severity icon
//---------------------------------------------------------------------------------------------------------		
	public static EventLogTableCell[] XbuildRow(SystemEvent eventObj, int cc) {
		ImageResourceManager images = ImageResourceManager.getInstance();
		Icon warnIcon = images.getIcon(CommonResourceBase.class, "badges/Warning_16.gif");
		Icon fatalIcon = images.getIcon(CommonResourceBase.class, "badges/Fatal_16.gif");
		Icon goodIcon = images.getIcon(CommonResourceBase.class, "badges/SmallReduced_16.gif");
		Icon majorIcon = images.getIcon(CommonResourceBase.class, "badges/Major_16.gif");
		Icon minorIcon = images.getIcon(CommonResourceBase.class, "badges/Minor_16.gif"); 
		// The array is built in the same order as the static one, so a given severity picks the
		// same badge in both methods.
		Icon[] severityIcons = { goodIcon, warnIcon, minorIcon, majorIcon, fatalIcon };
		// cc sets the row width, and any columns past the fourth stay null.
		EventLogTableCell[] row = new EventLogTableCell[cc]; 
		Icon severityIcon = null;
		String eventSourceName = "---", eventHostName = "---"; EventType eventType = eventObj.getType() ;
		int rowInx = 0;
		if(eventObj instanceof LogRecordEvent) {
			eventSourceName = ((LogRecordEvent)eventObj).getSubjectName();
			eventHostName = ((LogRecordEvent)eventObj).getHostSystemName();
		} else {
			// A non-log event gets its host and subject from WorldElements, with the bundle
			// strings Unknown_Host and Unknown_Subject as fallbacks.
			eventHostName = WorldElements.getHostName(eventObj,LogServRes.getString("Unknown_Host"));
			eventSourceName = WorldElements.getSubjectName(eventObj, LogServRes.getString("Unknown_Subject"));
		}
		// set icon severity column
		Integer severity = new Integer(eventObj.getSeverity());
		String severityStr = new String(severity.toString());
		// Severity is used directly as the array index, so it must lie between 0 and 4. A value of
		// 5 or a negative value throws ArrayIndexOutOfBoundsException.
		severityIcon = severityIcons[severity.intValue()];
	
		// The severity cell has empty text and carries only the icon.
		row[rowInx++] = new EventLogTableCell("", severityIcon);
		// set timestamp
		row[rowInx++] = new EventLogTableCell(eventObj.getTimestamp().toString());
		// set Host column
		row[rowInx++] = new EventLogTableCell(eventHostName);
		// set log message
		try { 
			// This store sits inside the try, so any exception here is swallowed, and the row is
			// still returned. That includes an out-of-range index when cc is 3, in which case the
			// row has no message cell.
			row[rowInx++] = new EventLogTableCell(eventObj.getDisplayString());
		} catch (Exception wf) { }
		
		return row;
	} // XbuildRow				
//---------------------------------------------------------------------------------------------------------		
	public static Object[] buildRow(SystemEvent eventObj, int cc) {
		// cc must be at least 3, because the first three stores are outside the try. A cc of 3
		// gives a row without the message, and 2 or less throws.
		Object[] row = new Object[cc]; 
		Icon severityIcon = null;
		String eventSourceName = "---", eventHostName = "---"; EventType eventType = eventObj.getType() ;
		int rowInx = 0;
		if(eventObj instanceof LogRecordEvent) {
			eventSourceName = ((LogRecordEvent)eventObj).getSubjectName();
			eventHostName = ((LogRecordEvent)eventObj).getHostSystemName();
		} else {
			eventHostName = WorldElements.getHostName(eventObj,LogServRes.getString("Unknown_Host"));
			eventSourceName = WorldElements.getSubjectName(eventObj, LogServRes.getString("Unknown_Subject"));
		}
		// set icon severity column
		Integer severity = new Integer(eventObj.getSeverity());
		String severityStr = new String(severity.toString());
		severityIcon = severityIcons[severity.intValue()];
	
		// Unlike XbuildRow, values go in unwrapped: the Icon, then the timestamp object itself
		// rather than its text, then the host string.
		row[rowInx++] = severityIcon;
		// set timestamp
		row[rowInx++] = eventObj.getTimestamp();
		// set Host column
		row[rowInx++] = eventHostName;
		// set log message
		try { 
			// If getDisplayString fails, the exception is swallowed and the last column stays
			// null.
			row[rowInx++] = eventObj.getDisplayString();
		} catch (Exception wf) { }
		
		return row;
	} // buildRow
//---------------------------------------------------------------------------------------------------------		
	private void print(String aStr) {
		// Messages are tagged ROW BUILDER and go through this instance's own Print, so they reach
		// the trace switch and, when debug is on, the console.
		print.print("ROW BUILDER", aStr);
	}
//---------------------------------------------------------------------------------------------------------		
//---------------------------------------------------------------------------------------------------------		
}
