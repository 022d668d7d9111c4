package com.welralin.anyware.logserver.ui;

import java.awt.Point;

import javax.swing.JViewport;

/**
 * Viewport that keeps the view from being scrolled horizontally past the
 * right edge of the table.
 * 
 * 
 * @see EventLogPanel
 * 
 */

class EventLogViewport extends JViewport
{
    public void setViewPosition(Point p)
    {
        // Ensure that the table cannot be scrolled horizontally off the
        // edge.
        if ( p.x + getExtentSize().width > getViewSize().width )
        {
            // Example: a view 1000 wide, an extent 300 wide and a request for x 800 gives x 700.
            p.x = Math.max(0, getViewSize().width - getExtentSize().width);
        }
        
        super.setViewPosition(p);
    }
}
