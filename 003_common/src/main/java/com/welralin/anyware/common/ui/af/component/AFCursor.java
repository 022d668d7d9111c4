package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.common.ui.af.view.IWindowView;

import java.awt.Cursor;
import java.util.HashMap;

/**
 * The AFCursor class is a helper class that manages busy cursors per window.
 */
public class AFCursor {
	
    /**
     * One busy counter per window view, created on that window's first waitCursor call.
     */
    private static HashMap windowTable = new HashMap(8);

/**
 * Cursor Utility Function
 * Resets the busy Cursor to default
 * This resets the busyCount to zero!
 */
public static Cursor resetCursor( IWindowView aWindowView ) {
    // Null window: nothing changes and null is returned. Every method here returns the cursor
    // shown before the call.
    if ( aWindowView==null ) { return null; }
    Cursor oldCursor = aWindowView.getCursor();
    
    // reset busy count to zero and set the cursor to the default value
    CursorInfo cursorInfo = (CursorInfo) windowTable.get( aWindowView );
    // A window never made busy keeps its cursor.
    if ( cursorInfo != null ) {
        cursorInfo.resetUseCount();
        aWindowView.setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
    }
    
    return oldCursor;
}
/**
 * Cursor Utility Function
 * decrements the busyCount
 */
public static Cursor restoreCursor( IWindowView aWindowView ) {
    if ( aWindowView==null ) { return null; }
    Cursor oldCursor = aWindowView.getCursor();
    
    // decrement busyCount and set back to default once no longer busy
    CursorInfo cursorInfo = (CursorInfo) windowTable.get( aWindowView );
    if ( cursorInfo != null ) {
        cursorInfo.getUseCount();
        cursorInfo.decrementUseCount();
        // The default cursor comes back only when CursorInfo reports the window no longer busy.
        // Two waitCursor calls therefore need two restoreCursor calls.
        if ( !cursorInfo.isBusy() ) {
            aWindowView.setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
        }
    }
    
    return oldCursor;
}
/**
 * Cursor Utility Function
 * increments the busyCount
 */
public static Cursor waitCursor( IWindowView aWindowView ) {
    if ( aWindowView==null ) { return null; }
    Cursor oldCursor = aWindowView.getCursor();
    
    // set the cursor to the wait cursor and increment busyCount
    aWindowView.setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
    CursorInfo cursorInfo = (CursorInfo) windowTable.get( aWindowView );
    if ( cursorInfo==null ) {
        cursorInfo = new CursorInfo();
        windowTable.put( aWindowView, cursorInfo );
    }
    cursorInfo.getUseCount();
    cursorInfo.incrementUseCount();
    
    return oldCursor;
}}
