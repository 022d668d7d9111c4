/*
 * Per-user event viewer preferences, holding a filter option and a host, kept in the current
 * account's preferences under a fixed key. retrieveEventViewerDefaultSettings gets the account
 * from AMCApplication and returns the stored object. When none is stored yet, it builds one
 * through ObjectFactory, sets its filter option to 0 and registers it before returning it. The
 * plain accessors read and write the public fields directly, and the coordinated subclass
 * overrides them.
 */
package com.welralin.anyware.logserver.ui;

import com.welralin.anyware.authentication.Account;
import com.welralin.anyware.console.ui.AMCApplication;
import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.CoordinatedObject;

public class EventViewerDefaultSettings extends CoordinatedObject
{
    public static String fileVersion = "$Revision$";
    
    /**
     * Preference key that both the lookup and the registration of a new settings object use.
     */
    public static      String         eventViewerDefaultString = "eventViewerDefaults";
    
    public int  filterOption;
    public String host;
    
    static Class eventViewerDefaultSettingsClass;
    
    static Class loadClass(java.lang.String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The instance comes from ObjectFactory for this class rather than from a constructor call,
     * and the result is cast back to this type.
     */
    protected static EventViewerDefaultSettings createEventViewerDefaultSettings() {
        return (EventViewerDefaultSettings)ObjectFactory.createObject(eventViewerDefaultSettingsClass != null ? eventViewerDefaultSettingsClass : (eventViewerDefaultSettingsClass = loadClass("com.welralin.anyware.logserver.ui.EventViewerDefaultSettings")));
    }
    public int getFilterOption()
    {
        return filterOption;
    }
    
    public String getHost()
    {
        return host;
    }
    
    public static EventViewerDefaultSettings retrieveEventViewerDefaultSettings()
    {
        Account accountMgr = AMCApplication.getUserAccount();
        // With no logged-in account a message is printed and null is returned, so callers must
        // handle a null result.
        if (accountMgr == null)
        {
            System.out.println("No account?????");
            return null;
        }
        
        EventViewerDefaultSettings eventViewerDef = (EventViewerDefaultSettings)accountMgr.getPreferences(eventViewerDefaultString);
        
        if (eventViewerDef == null)
        {
            eventViewerDef = EventViewerDefaultSettings.createEventViewerDefaultSettings();
            
            // A fresh object starts with filter option 0 and a null host.
            eventViewerDef.setFilterOption(0);                
            // Registering the new object under the same key lets later lookups find it instead of
            // creating another.
            accountMgr.addPreferences(eventViewerDefaultString, eventViewerDef);
        }
                
        return eventViewerDef;
    }

    public void setFilterOption(int newFilter)
    {
        filterOption=newFilter;
    }

    public void setHost(String newHost)
    {
        host=newHost;
    }
}
