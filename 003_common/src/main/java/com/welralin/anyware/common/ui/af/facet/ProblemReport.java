/*
 * Display record for a status problem on a managed system element: it pairs a type icon, a status
 * icon and a name with an optional status object, and reads cause text, status key, status text
 * and cause time from that status. With no status, the text getters return an empty string and the
 * raw timestamp is 0. Reports order by cause timestamp, earliest first.
 */
package com.welralin.anyware.common.ui.af.facet;

import com.solvino.coordinator.systemMgr.IManagedSystemElementStatus;

import java.text.DateFormat;
import java.util.Date;

import javax.swing.ImageIcon;

public class ProblemReport
    implements Comparable
{
    protected ImageIcon typeIcon = null;
    protected ImageIcon statusIcon = null;
    protected String displayName = null;
    protected IManagedSystemElementStatus status = null;

    public ProblemReport (ImageIcon targeticon,
			  String name, 
			  ImageIcon statusicon,
			  IManagedSystemElementStatus estatus)
    {
	typeIcon = targeticon;
	statusIcon = statusicon;
	displayName = name;
	status = estatus;
    }
    /**
     * The argument is cast, so a non-ProblemReport throws ClassCastException; reports without a
     * status count as time 0.
     */
    public int compareTo(Object aProblemReport)
    {
  	if (this.getTimestampLong() < ((ProblemReport)aProblemReport).getTimestampLong()){
  		return -1;
  	} else if (this.getTimestampLong() > ((ProblemReport)aProblemReport).getTimestampLong()){ 
  		return 1;
  	} else {
  		return 0;
  	}
    }
    public String getCauseDescription()
    {
	if (status != null) {
	    return status.getCauseDescription();
	}
	else {
	    return "";
	}
    }

    public IManagedSystemElementStatus getCoreStatus()
    {
	return status;
    }

    public String getHelpID()
    {
	if (status != null) {
	    return status.getStatusKey();
	}
	else {
	    return "";
	}
    }

    public String getStatusDescription()
    {
	if (status != null) {
	    return status.getStatusDescription();
	}
	else {
	    return "";
	}
    }

    public ImageIcon getStatusIcon()
    {
	return statusIcon;
    }

    public ImageIcon getTargetIcon()
    {
	return typeIcon;
    }

    public String getTargetName()
    {
	return displayName;
    }

    public String getTimestamp()
    {
	if (status != null) {
	    long ts = status.getCauseTimestampLong();
           		Date date = new Date(ts);
	    // Uses the default locale with a short date style and a medium time style.
	    return DateFormat.getDateTimeInstance(DateFormat.SHORT,
						  DateFormat.MEDIUM).format(date);
	}
	else {
	    return "";
	}
    }

    public long getTimestampLong()
    {
	if (status != null) {
	    return status.getCauseTimestampLong();
	}
	else {
	    return 0;
	}
    }
}
