package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.utilities.IdentitySet;

public class LogicalElement
	extends ManagedSystemElement
{
public static final int OTHER = 1;
public static final int UNKNOWN = 2;
public static final int RUNNING = 3;
public static final int WARNING = 4;
public static final int INTEST = 5;
public static final int NOT_APPLICABLE = 6;
public static final int POWER_OFF = 7;
public static final int OFFLINE = 8;
public static final int OFFDUTY = 9;
public static final int DEGRADED = 10;
public static final int NOT_INSTALLED = 11;
public static final int INSTALL_ERROR = 12;
public static final int POWER_SAVE_UNKNOWN = 13;
public static final int POWER_SAVE_LOW_POWER = 14;
public static final int POWER_SAVE_STANDBY = 15;
public static final int POWER_CYCLE = 16;
public static final int POWER_SAVE_WARNING = 17;

public int availability;
public boolean inUse;
public IdentitySet tasks;

//--- Local methods -------------------------------------

public int getAvailability()
{
    return availability;
}

public ManagedSystemElement getLogicalFacet()
{
    Pragma_neverForward();
    // The element serves as its own logical facet.
    return this;
}

public synchronized IdentitySet getTasks()
{
    // The method is synchronized, so concurrent first calls create only one set, and every caller
    // then gets that same instance.
    if (tasks == null) {
	tasks = new IdentitySet();
    }
    return tasks;
}

public boolean isInUse()
{
    return this.inUse;
}

public boolean isLogical()
{
    Pragma_neverForward();
    return true;
}

public void postFetchInit()
{
    // Every fetched element starts out not in use, whatever value was stored.
    inUse = false;
}

public void setAvailability(int newAvailability)
{
    this.availability = newAvailability;
}

public void setInUse(boolean newInUse)
{
    this.inUse = newInUse;
}

}
