/*
 * Abstract domain event for a storage unit that also records which connection it came through.
 * getConnectionInfo turns the stored connection key into text by looking the key up in the plugin
 * resources of the event type's owner and formatting the resulting pattern against this event, so
 * setConnectionKey has to run before it.
 */
package com.welralin.anyware.core;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.DomainEvent;
import com.solvino.coordinator.eventMgr.EventFormat;
import com.solvino.coordinator.eventMgr.SystemEvent;

import java.text.Format;

/**
 * Unit Event.
 * Holds any event on a unit within the storage subsystem.
 *
 ********************************************************************E*O*S*/

public abstract class UnitEvent extends DomainEvent {

    public static String fileVersion =
        "$Revision$";

    public UnitEvent() {}

    public UnitEvent(CoordinatedObject aSubject, String aType) {
        super(aSubject, aType);
    }

    public String connectionKey;
    public int interfaceNumber;

    /**
     * Get the connection information
     */
    public String getConnectionInfo() {

        // The key selects a pattern whose brace placeholders name getters on this event, such as
        // getInterfaceNumber.
        String pattern = this.type.getOwner().getPluginResources().getString(connectionKey);

        EventFormat format = new EventFormat(pattern);

        String connectionInfo = format.format(this);
        return connectionInfo;
    }

    /**
     * Get the connection key
     */
    public String getConnectionKey() {
        return connectionKey;
    }

    /**
     * Get the interface number, if applicable
     */
    public int getInterfaceNumber() {
        return interfaceNumber;
    }

    public void setConnectionKey(String aKey) {
        connectionKey = aKey;
    }
    public void setInterfaceNumber(int aValue) {
        interfaceNumber = aValue;
    }

}
