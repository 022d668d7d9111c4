package com.welralin.anyware.logserver.ui;

import com.welralin.anyware.logserver.LogRecordEvent;
import com.welralin.anyware.logserver.LogServerClientConnection;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;
import java.util.Vector;

/**
 * Local cache of event rows fetched from the log server. */
public class EventCache {


    // Cache Size - The local cache should be a maximum of 50 events in size.
    private int CACHE_SIZE = 50;


    /**
     * Instance Variables  */

    private Vector cache = null;            // Local cache to hold the event descriptions
    private long numberOfEvents = 0;        // Total number of events to ever be seen
    /**
     * Row 0 of the table is event numberOfEvents. Cache element i holds event seekPosition - i, so
     * the cache covers seekPosition - size < event <= seekPosition.
     */
    private long seekPosition = 0;          // The event position in the local cache
    private int columnCount = 0;

    private boolean seekFromBOF = false;


    private Print print = new Print();              // Useful for printing

    private LogServerClientConnection lsConn = null;

    /**
     * Class Methods  */


    /** Constructor */
    public EventCache(LogServerClientConnection lsConn, int colCount) {
        this.lsConn = lsConn;


        // If we have already there is a valid connection and our column counts
        // is set properly, then let's fill the cache.
        if( lsConn != null && colCount > 0 ) {


            // Determine how many events are out there, based on what the cache
            // has or if we have a filter applied.
            if( lsConn.getFilter() == null ) {
                numberOfEvents = lsConn.getNumberOfStoredEvents();
            }
            else {
                numberOfEvents = lsConn.getNumberOfEventsFiltered();
            }
            print( "Number of Events: " + numberOfEvents );


            // Hard code the capacity of the cache to be CACHE_SIZE many
            // elements.
            cache = new Vector( CACHE_SIZE );
            columnCount = colCount;


            // Since we want to fill the cache from the end of the file (most
            // recent events) set the seekPosition to be then end.
            seekPosition = numberOfEvents;
            // false makes fillCache insert at the front in fetch order, and seekPosition then
            // stays at numberOfEvents.
            boolean scrollUp = false;


            // Determine what the initial seek position is going to be,
            // remembering that when making the call to fillCache(), the second
            // argument is how many events we will be fetching.
            int count;
            // count is capped at CACHE_SIZE: 12 stored events fetch 12, 300 fetch 50, and 0 makes
            // fillCache do nothing.
            if( numberOfEvents < CACHE_SIZE ) {
                count = (int)numberOfEvents;
            } else {
                count = CACHE_SIZE;
            }


            fillCache( seekPosition, count, scrollUp );
        }
    }


    /** emptyCache()
     *
     * This method allows us to empty the event cache so that when
     * reinitializing it works correctly. */
    public void emptyCache() {

        // Every method locks this, and nested calls from getRow re-enter the same monitor.
        // numberOfEvents is not reset here.
        synchronized( this ) {


            // Removed all of the elements in the vector
            if( cache != null ) {
                cache.removeAllElements();
            }


            // Return all of the member variables back to their original
            // state.
            seekPosition = 0;
            columnCount = 0;
            lsConn = null;
        }
    }


    /**  fillCache()
     *
     * This method is responsible for filling the local cache with the
     * appropriate number of events.
     *
     * The cache can be filled in two different ways:
     *     1. By rows being added to the bottom of the cache
     *     2. By rows being added to the top of the cache
     */
    private void fillCache( long start, int size, boolean addToEnd ) {

        synchronized( this ) {


            // Next insertion index, so a block added at the top keeps the order the server
            // returned.
            int curRow = 0;
            // A size of 0 or less skips the server call and leaves the cache and seekPosition
            // unchanged.
            if( size > 0 ) {
                print( "Inside fillCache, with start of " + start + " and size of " + size );


                // Seek to the starting position and get the events from
                // the log server.
                lsConn.seek( start );
                Sequence events = lsConn.getEvents( size );


                // Check to make sure that the sequence is valid - it could
                // be null, in which case there are no events.
                if( events != null ) {


                    // Loop through the results and get to the end of the
                    // records that are returned.
                    Iterator it = events.iterator();
                    while( it.hasNext() ) {


                        // Convert the logRecordEvent into a row that will be
                        // displayed in the event table.
                        LogRecordEvent lre = (LogRecordEvent)it.next();
                        Object[] currentRowData = RowBuilder.buildRow( lre, columnCount );


                        // If addToEnd is true then the event is added to the
                        // end of the local cache, otherwise it's inserted at
                        // the correct row within the cache.
                        if( addToEnd ) {
                            cache.addElement( currentRowData );
                            print( "Adding row to end" );
                        } else {
                            // Successive indices from 0 place the new block ahead of the existing
                            // rows without reversing it.
                            cache.insertElementAt( currentRowData, curRow++ );
                            print( "Inserting element at " + curRow );
                        }
                    }


                    // Set the seekPosition to be the value passed in, since
                    // in theory this is the location in the received
                    // sequence and therefore location in the cache.
                    seekPosition = start;
                }


                // The events sequence is null, which probably means that
                // there are no events to be seen and thus therefore
                // numberOfEvents should be set to 0.
                else {
                    print( "Events is null - no events available" );
                    numberOfEvents = 0;
                }
                print( "numberOfEvents = " + numberOfEvents );
            }
        }
    }


    /** getCache()
     *
     * This method is responsible for retrieving all cache information.  It's
     * goal is to get the desired record into the cache. */
    private void getCache( long row ) {

        synchronized( this ) {


            // The event number of the requested row.
            long eventNum = numberOfEvents - row;
            long delta = 0;


            // Determine if we're filling from the top, because we always need
            // to fill from the bottom unless we're going backwards.
            boolean scrollUp = (eventNum <= seekPosition);
            print( "numberOfEvents = " + numberOfEvents + ", and we want row " + row );
            print( "Set scrollUp to " + scrollUp + " because eventNum = " + eventNum + " and seekPosition = " + seekPosition );


            // If we're preparing the cache moving backward then we have to
            // do some different computation.  This if block will compute
            // delta correctly regardless of scenario.
            if( eventNum <= (seekPosition - cache.size()) ) {
                // Requested event is older than all cached rows. Example: seekPosition 120 with 50
                // cached, row 60 gives eventNum 60 and delta 60.
                delta = seekPosition - eventNum;
            }
            else if( eventNum <= seekPosition ) {
                print( "BUG:  Why are we filling the cache if we don't need to?" );
                return;
            }
            else {
                // Requested event is newer than the cache top; delta is the number of newer events
                // to fetch.
                delta = eventNum - seekPosition;
            }


            // Only remove elements from the cache if delta is at most
            // CACHE_SIZE, otherwise the whole cache is refilled.
            if( delta <= CACHE_SIZE ) {
                // Here delta is at least cache.size(), so this loop empties the cache. The size
                // check stops removeElementAt on an empty Vector.
                if( scrollUp ) {

                    for( int i = 0; i < delta; ++i ) {
                        print( "removing element at 0" );
                        if( (cache.size() > 0) ) {
                            cache.removeElementAt(0);
                        }
                    }
                }
                else {
                    // Drops the oldest rows from the end so that the delta rows inserted at the
                    // front keep the total at or below CACHE_SIZE.
                    while( cache.size() > (CACHE_SIZE-delta) ) {
                        print( "Removing element at " + (cache.size()-1) );
                        cache.removeElementAt( cache.size() - 1 );
                    }
                }
            }
            else {
                print( "removing all cache elements" );
                // A jump beyond the cache size refills it with CACHE_SIZE events starting at
                // eventNum.
                cache.removeAllElements();
                delta = CACHE_SIZE;
            }


            print( "filling cache from "+row+", for "+ delta + ", scrollUp = " + scrollUp);
            // fillCache records eventNum as seekPosition, so the requested row ends up at index 0.
            fillCache( eventNum, (int)delta, scrollUp );
        }
    }


    /**     getRow()
     *
     * This method is responsible for retrieving the single row handed to the
     * caller.    */
    public Object[] getRow( int row ) {

        synchronized( this ) {


            print( "Getting row "+row+" in EventCach's getRow()" );


            // A negative row returns null.
            if( row >=0 ) {


                // This value will hold the actual cache location within the
                // Vector cache.
                long eventNum = numberOfEvents - row;
                int cacheLocation = 0;


                // If row requested isn't in the cache that means we got a
                // row request which was out of range.  Fill the cache with
                // the new rows.
                if( (eventNum <= seekPosition) && (eventNum > (seekPosition - cache.size())) ) {


                    // The event is in the cache and we can quickly fetch the
                    // row and return it.
                    cacheLocation = (int)(seekPosition - eventNum);


                    print( "Event is already in the cache at location " + cacheLocation + " in EventCach's getRow(), and cache contains " + cache.size() + "elements" );
                    // Example: seekPosition 120, row 10 of 120 events gives eventNum 110 and index
                    // 10.
                    return (Object[])cache.elementAt( cacheLocation  );
                }
                else {
                    print( "Event was NOT in the cache, so go fetch more cache, and get from location " + cacheLocation + " in EventCach's getRow()" );


                    // The event was not in the cache, so we need to go and
                    // fetch some more cache.
                    getCache( row );


                    // Once events were fetched, seekPosition equals eventNum here and the index is
                    // 0.
                    cacheLocation = (int)(seekPosition - eventNum);
                    if( cacheLocation < 0 || cacheLocation >= cache.size() ) {
                        return null;
                    }
                    return (Object[])cache.elementAt( cacheLocation );
                }
            }
            else {
                print( "BUG: The row-Value is below 0" );
                return null;
            }
        }
    }


    private void print( String msg ) {
        print.print( "EVENT CACHE", msg );
    }
}
