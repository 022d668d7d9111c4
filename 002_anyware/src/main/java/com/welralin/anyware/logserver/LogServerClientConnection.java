package com.welralin.anyware.logserver;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.Database;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

/**
 * Per-client cursor over the log server database. It holds a read position, a direction flag, an
 * optional filter and the last filtered result, and it reads records through the shared
 * LogServerConnection.
 */
public class LogServerClientConnection extends DatabaseConnection {

	// Direction
	public static final boolean BACKWARD = false;
	public static final boolean FORWARD = true;

	// Initial value of the record position
	public static final long EOF_MARKER = -1;

	public LogServerConnection logServerConnection;
	public String name;
	public Filter filter;

	public long lastRecordPosition;
	public long numberOfEventsRead;
	public boolean direction;

	public Sequence resultSeq; 
	/**
	 */
	public void commit(AbstractTransaction transaction) {
	}
	/**
	 */
	public Database connect(Database database, Node local) throws Exception {
		super.connect(database, local);
		((CoordinatedObject) this).masterNode = local;
		// Every record read and count goes through this connection, so the database's connection
		// must be a LogServerConnection or this cast fails.
		logServerConnection = (LogServerConnection) database.getConnection();

		return database;
	}
	/**
	 * Disconnect this client from its database
	 */
	public void disconnect() {
		
		((LogServerDatabase) super.database).disconnectClient(this);
	}
	/**
	 */
	public void flushLogFiles() {
		logServerConnection.flushLogFiles();
	}
	/**
	 *
	 * @return com.solvino.coordinator.utilities.Sequence
	 * @param numberOfEvents int
	 */
	public Sequence getEvents( int numberOfEvents ) {
		Pragma_alwaysForward();
		 //all this stuff is needed to handle filters
		 Sequence lrs = null ;
		 Sequence seqLre = new Sequence ();
		 // resultSeq is reused by each call and emptied here, so iterator() sees only the latest
		 // filtered result; after an unfiltered read it stays empty.
		 resultSeq.removeAll(resultSeq);
		 boolean breakLoop = false;
		 int recIndex = 0;
		 //getting first the record position...
		  long origseek = getLastRecordPosition(); 
 		 //getting the records that are in the database as current events
 		 long numStoredEvents = getNumberOfStoredEvents() ;
 		 
 		 //no filters needed
 		 Filter f = getFilter();
 		 if (f == null){
			// Without a filter, the records the connection returns for this client become events
			// one for one. A null read returns null.
			lrs = logServerConnection.readRecords (this,  numberOfEvents);
			if (lrs == null) return null;
			seqLre = new Sequence (lrs.size());
			for (int i=0;i<lrs.size();i++) {
				LogRecord lr = (LogRecord) lrs.at(i);
				LogRecordEvent lre = lr.convertLogRecordInEvent();
				seqLre.add (lre);
			}
 		 }
 		 else {
 		 	//filters need to be applied to the records
 		 	seek (numStoredEvents);
		 	// The position is first set to the total stored count, so the read below takes the
		 	// whole database. The filtered count uses LogRecord scope, because it counts stored
		 	// records.
		 	int totFilteredEvents = (int) getNumberOfEventsFiltered();
			lrs = logServerConnection.readRecords (this,  (int) numStoredEvents);
			if (lrs == null) return null;
			seqLre = new Sequence(lrs.size());
			for (int i=0;i<lrs.size();i++) {
				LogRecord lr = (LogRecord) lrs.at(i);
				LogRecordEvent lre = lr.convertLogRecordInEvent();
				seqLre.add (lre);
			}

			Sequence tempSeq = new Sequence();
			// The scope goes back to LogRecordEvent because the filter now runs over converted
			// events, after getNumberOfEventsFiltered set it to LogRecord.
			f.setScopeClass(LogRecordEvent.class);
			// A pass stops once tempSeq holds totFilteredEvents matches. recIndex is then the
			// index in seqLre of the last match, and breakLoop is set.
			if ((tempSeq.size() < totFilteredEvents) && (lrs.size() > 0)) {
				recIndex = 0; //invalid
				Iterator eventsIter = f.iterateOver (seqLre.iterator());
				while (eventsIter.hasNext()) {
					Object o = eventsIter.next();
					tempSeq.add (o);
					if (tempSeq.size() == totFilteredEvents) {
						recIndex = seqLre.indexOf(o);
						breakLoop = true;
						break;
					}
				}

			}
			if (!breakLoop) {
				totFilteredEvents = tempSeq.size();
			}
			// For example, with 10 matches and origseek 4, startpos is 6. A request for 8 is cut
			// to 4, which returns matches 6 to 9. Fewer matches than origseek start at the first.
			int startpos = totFilteredEvents - (int) origseek;
			if (startpos < 0) {
				startpos = 0;
			}
			if (startpos + numberOfEvents > totFilteredEvents) {
				numberOfEvents = totFilteredEvents - startpos;
			}
			//result set will hold the results
			for (int i = startpos ; i < startpos + numberOfEvents; i ++ ) {
				resultSeq.add (tempSeq.at(i));
			}

			// The position moves by the count of events after the last match. It is added when
			// direction is false and subtracted when it is true.
			if (breakLoop) {
				//then we need to fix positioning
				if (!isDirection()) {
 				    lastRecordPosition = lastRecordPosition + (seqLre.size() - recIndex);
				}
 				else {
 				    lastRecordPosition = lastRecordPosition - (seqLre.size() - recIndex);
				}
			}	
			return resultSeq;
 		 }

		// An unfiltered read returns the new seqLre, not resultSeq.
		return seqLre;
	}
	/**
	 * Sets the new filter and reads the next events with it
	 */
	public Sequence getEvents(Filter newFilter, int numberOfEvents) {
		Pragma_alwaysForward();
		setFilter(newFilter);
		// by calling setFilter, lastRecordPosition pointer is not changed,
		// and it will traverse the database from there onwards. 

		// Get the records
		setDirection(false);
		return getNextEvents(numberOfEvents);
	}
		/**
	 * @return com.solvino.coordinator.queryMgr.Filter
	 */
	public Filter getFilter() {
		return filter;
	}
	/**
	 * @return long
	 */
	public long getLastRecordPosition() {
		return lastRecordPosition;
	}
	/**
	 */
	public LogServerConnection getLogServerConnection() {
		return logServerConnection;
	}
	/**
	 *
	 * @return com.solvino.coordinator.utilities.Sequence
	 * @param numberOfEvents int
	 */
	public Sequence getNextEvents( int numberOfEvents ) {
		// The caller wishes to retrieve the next events in the current sequence
		Pragma_alwaysForward();
		setDirection(false);
		// Get the records
		return getEvents(numberOfEvents);
	}
	/**
	 * @return long
	 */
	public long getNumberOfEventsFiltered() {
		// The count is over stored records, hence LogRecord scope. A null filter is passed on
		// unchanged.
		if ( this.filter != null )
			filter.setScopeClass(LogRecord.class);
		return logServerConnection.getNumberOfRecordsInDatabase(filter);
	}
	/**
	 * @return long
	 */
	public long getNumberOfEventsRead() {
		return numberOfEventsRead;
	}
	/**
	 * @return long
	 */
	public long getNumberOfStoredEvents() {
		return logServerConnection.getNumberOfRecordsInDatabase();
	}
	/**
	 */
	public Sequence getPreviousEvents(int numberOfEvents) {
		// The caller wishes to retrieve the previous events in the current sequence
		Pragma_alwaysForward();
		setDirection(true);
		// Get the records
		return getEvents(numberOfEvents);
	}
	/**
	 */
	public void init() {
		super.init();
		direction = false;
		numberOfEventsRead = 0;
		// A new cursor starts at EOF_MARKER with direction false, the value getNextEvents also
		// sets.
		lastRecordPosition = EOF_MARKER;
		resultSeq = new Sequence();
		filter = null;
	}
	/**
	 * @return boolean
	 */
	public boolean isDirection() {
		return direction;
	}
	/**
	 * @return java.util.Iterator
	 */
	public Iterator iterator() {
		return resultSeq.iterator();
	}
	/**
	 * @param f com.solvino.coordinator.queryMgr.Filter
	 */
	public Iterator iterator(Filter f) {
		// f runs only over the last filtered result held in resultSeq.
		return f.iterateOver(this.iterator());
	}
	/**
	 */
	public void rollback(AbstractTransaction transaction) {

	}
	/**
	 * @param recordPos long
	 */
	public void seek(long recordPos) {
		//Note, this is not a seek over the logRecord. It is a seek over the Events
		//than can be the result of a filter
		setLastRecordPosition(recordPos);
	}
	/**
	 * @param newDirection boolean
	 *
	 */
	public void setDirection(boolean newDirection) {
		direction = newDirection;
	}
	/**
	 * @param newFilter com.solvino.coordinator.queryMgr.Filter
	 */
	public void setFilter(Filter newFilter) {
		filter = newFilter;
	}
	/**
	 * @param newRecordPosition long
	 */
	public void setLastRecordPosition(long newRecordPosition) {
		lastRecordPosition = newRecordPosition;
	}
	/**
	 * @param newConnection LogServerConnection
	 */
	public void setLogServerConnection(LogServerConnection newConnection) {
		logServerConnection = newConnection;
	}
	/**
	 * @param newNumberOfEventsRead long
	 */
	public void setNumberOfEventsRead(long newNumberOfEventsRead) {
		numberOfEventsRead = newNumberOfEventsRead;
		}
}
