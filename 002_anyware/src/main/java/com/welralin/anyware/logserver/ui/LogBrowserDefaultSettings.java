/*
 * Holds a user's log browser defaults, a filter option, a host and a date and time split into
 * fields, as a CoordinatedObject kept in the user account's preferences under
 * logBrowserDefaultString. retrieveLogBrowserDefaultSettings is the entry point: it returns the
 * stored object or, when none exists, builds one through createLogBrowserDefaultSettings and adds
 * it to the preferences so later calls find it. The getters and setters only read and write the
 * public fields, except that getGenericDayCombo rewrites -1 as 0.
 */
package com.welralin.anyware.logserver.ui;

import com.welralin.anyware.authentication.Account;
import com.welralin.anyware.console.ui.AMCApplication;
import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.CoordinatedObject;

public class LogBrowserDefaultSettings extends CoordinatedObject
{
    public static String fileVersion = "$Revision$";

	public int filterOption; // selected combination of filter settings
	public String host; // name of the host machine
	public int		genericDayCombo;
	public int month;
	public int day;
	public int year;
	public int hour;
	public int minute;
	public int second;
	
	public static String logBrowserDefaultString = "logBrowserDefaults";
	
	/**
	 * Built through ObjectFactory from the class object rather than with new, then given a day
	 * selection of 0.
	 */
	protected static LogBrowserDefaultSettings createLogBrowserDefaultSettings()
	{
		LogBrowserDefaultSettings lds;
		lds = (LogBrowserDefaultSettings)ObjectFactory.createObject(class$("com.welralin.anyware.logserver.ui.LogBrowserDefaultSettings"));	
		lds.genericDayCombo = 0;
		return(lds);
	}
	
	public LogBrowserDefaultSettings()
	{
	}
	public int getDay()
	{
		return day;
	}
	public int getFilterOption()
	{
		return filterOption;
	}
	public int getGenericDayCombo()
	{
		// Reading changes state: a stored -1 is replaced by 0 in the field itself, while any other
		// value, including other negatives, is returned unchanged.
		if (genericDayCombo == -1)
		{
			genericDayCombo = 0;
		}
		return genericDayCombo;
	}
	public String getHost()
	{
		return host;
	}
	public int getHour()
	{
		return hour;
	}
	public int getMinute()
	{
		return minute;
	}
	public int getMonth()
	{
		return month;
	}
	public int getSecond()
	{
		return second;
	}
	public int getYear()
	{
		return year;
	}
	/**
	 * retrieve default settings from the user account's preferences or create
	 * and store new defaults
	 */
	public static LogBrowserDefaultSettings retrieveLogBrowserDefaultSettings()
    {
		LogBrowserDefaultSettings lds;
		Account userAccount = AMCApplication.getUserAccount();
		// Without a user account nothing can be read or stored, so callers get null and must check
		// for it.
		if (userAccount == null)
		{
			System.out.println("No account?????");
			return(null);
		}
		lds = (LogBrowserDefaultSettings)userAccount.getPreferences(logBrowserDefaultString);	
		// First use for this account: the new settings start with filter option 0 and are stored
		// before being returned.
		if (lds == null)
		{
			lds = createLogBrowserDefaultSettings();
   	 		lds.setFilterOption(0);
	 		userAccount.addPreferences(logBrowserDefaultString, lds);
		}
		return(lds);
    }
	public void setDay(int newDay)
	{
		day = newDay;
	}
	public void setFilterOption(int newFilter)
	{
		filterOption = newFilter;
	}
	public void setGenericDayCombo(int newSelection)
	{
		genericDayCombo = newSelection;
	}
	public void setHost(String newHost)
	{
		host = newHost;
	}

	public void setHour(int newHour)
	{
		hour = newHour;
	}

	public void setMinute(int newMinute)
	{
		minute = newMinute;
	}

	public void setMonth(int newMonth)
	{
		month = newMonth;
	}

	public void setSecond(int newSecond)
	{
		second = newSecond;
	}

	public void setYear(int newYear)
	{
		year = newYear;
	}
	/**
	 * Same helper as in IconLoader; a class name that cannot be found surfaces as
	 * NoClassDefFoundError.
	 */
	static Class class$(String className)
	  {
	    try
	      {
		return java.lang.Class.forName(className);
	      }
	    catch (ClassNotFoundException e)
	      {
		throw new NoClassDefFoundError(e.getMessage());
	      }
	  }
}
