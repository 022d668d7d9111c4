/*
 * Holds a severity level for one element, with an optional core status that supplies the
 * description, cause and timestamp strings, and a lazily created list of problem reports. Levels
 * rise numerically from NOT_SET through FAILED, so compareTo and mergeAvailability treat a higher
 * number as the worse state. mergeAvailability turns an availability value into a level through
 * setAvailability and keeps whichever level is worse. Getters backed by the core status return an
 * empty string when none has been set.
 */
package com.welralin.anyware.common.ui.af.facet;

import com.solvino.coordinator.systemMgr.IManagedSystemElementStatus;
import com.solvino.coordinator.systemMgr.LogicalElement;

import java.util.ArrayList;
import java.util.Iterator;

public class ElementStatus implements Comparable
{
    /**
     * compareTo orders levels by these numbers, so any new level must get a value that matches its
     * severity.
     */
    public static final int STATUS_NOT_SET = -1;
    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_OK = 1;
    public static final int STATUS_WARNING = 2;
    public static final int STATUS_FAILED = 3;

    protected int status;   // status is higher order than availability

    protected IManagedSystemElementStatus coreStatus = null;
    /**
     * Stays null until getSingleElementProblemList first runs, so read it only through that
     * getter.
     */
    protected ArrayList singleElementProblemList = null;     // list of ProblemReport objects

    public ElementStatus()
    {
        status = STATUS_NOT_SET;
        coreStatus = null;
    }

    public ElementStatus(int aStatus)
    {
        status = aStatus;
        coreStatus = null;
    }

    public ElementStatus(ElementStatus aStatus)
    {
        status = aStatus.getStatus();
        coreStatus = aStatus.getCoreStatus();
        // The level and core status reference are copied, and the same ProblemReport objects go
        // into this instance's own new list, so later additions to one list do not show in the
        // other.
        Iterator iter = aStatus.getSingleElementProblemList().iterator();
        while ( iter.hasNext() )
        {
            ProblemReport pr = (ProblemReport)iter.next();
            getSingleElementProblemList().add(pr);
        }
    }

    public void addSingleElementProblemReport(ProblemReport pr)
    {
        getSingleElementProblemList().add(pr);
    }

    //
    // Comparable
    //
    public int compareTo(Object aStatus)
    {
        // Compares levels only; core status and problem reports are ignored, so equal levels give
        // 0. The argument must be an ElementStatus.
        if ( status < ((ElementStatus)aStatus).status )
            return -1;
        if ( status > ((ElementStatus)aStatus).status )
            return 1;
        return 0;
    }

    public String getCauseDescription()
    {
        if ( coreStatus != null )
            return coreStatus.getCauseDescription();
        else
            return "";
    }

    public IManagedSystemElementStatus getCoreStatus()
    {
        return coreStatus;
    }

    public ArrayList getSingleElementProblemList()
    {
        // Created on first access, so callers never get null and may add to the returned list
        // directly.
        if ( singleElementProblemList == null )
            singleElementProblemList = new ArrayList();
        return singleElementProblemList;
    }

    public int getStatus()
    {
        return status;
    }

    public String getStatusDescription()
    {
        if ( coreStatus != null )
            return coreStatus.getStatusDescription();
        else
            return "";
    }

    public String getTimestamp()
    {
        if ( coreStatus != null )
            return coreStatus.getCauseTimestamp();
        else
            return "";
    }

    public long getTimestampLong()
    {
        return 0;
    }


    // status equality tests
    //
    public boolean isCritical()
    {
        return (status == STATUS_WARNING);
    }

    public boolean isFailed()
    {
        return (status == STATUS_FAILED);
    }

    public boolean isOK()
    {
        return (status == STATUS_OK);
    }

    public boolean isUnknown()
    {
        return (status == STATUS_UNKNOWN);
    }


    /**
     * Keeps the worse of the current level and the level mapped from the availability. For
     * example, OK (1) merged with OFFLINE gives FAILED (3), because 1 < 3, while FAILED merged
     * with DEGRADED stays FAILED. A NOT_SET level always takes the mapped value. Core status and
     * problem reports are left unchanged.
     */
    public ElementStatus mergeAvailability(int avail)
    {
        ElementStatus secondStatus = new ElementStatus();
        secondStatus.setAvailability(avail);

        if ( compareTo(secondStatus) < 0 )
            status = secondStatus.getStatus();

        return this;
    }

    public void setAvailability(int availability)
    {
        // Any availability other than OFFLINE or DEGRADED, including values this switch does not
        // list, maps to OK.
        switch ( availability ) {
        case LogicalElement.OFFLINE:
            setStatus(STATUS_FAILED);
            break;

        case LogicalElement.DEGRADED:
            setStatus(STATUS_WARNING);
            break;

        default:
            setStatus(STATUS_OK);
            break;
        }
    }

    public void setCoreStatus(IManagedSystemElementStatus status)
    {
        coreStatus = status;
    }

    public void setStatus(int aStatusValue)
    {
        status = aStatusValue;
    }

}
