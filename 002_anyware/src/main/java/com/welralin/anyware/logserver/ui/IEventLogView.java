package com.welralin.anyware.logserver.ui;

import com.welralin.anyware.common.ui.af.view.IView;

import javax.swing.JTable;

/**
 * Event Log View
 */
public interface IEventLogView extends IView 
{
    /**
     * Returns the table of events displayed in the view.
     *
     * @return The event table.
     */
    JTable getEventTable();
    
    /**
     * Sets the table of events displayed in the view.
     *
     * @param table The event table.
     */
    void setEventTable( JTable table );
    
    
}
