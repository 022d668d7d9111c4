/*
 * Mouse listener whose click handler reads each click's point and click count and changes no
 * state.
 */
package com.welralin.anyware.logserver.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EventLogMouseAdapter extends MouseAdapter {

    public void mouseClicked(MouseEvent e) {
        java.awt.Point p = e.getPoint();
        int clickCount = e.getClickCount();
    }
}
