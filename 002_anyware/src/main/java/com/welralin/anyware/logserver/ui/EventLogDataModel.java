package com.welralin.anyware.logserver.ui;

import com.welralin.anyware.common.CoordinatorPersistence;
import com.welralin.anyware.common.EventPassThrough;
import com.welralin.anyware.common.IEventPassThrough;
import com.welralin.anyware.common.WorldElements;
import com.welralin.anyware.logserver.LogRecordEvent;
import com.welralin.anyware.logserver.LogServerClientConnection;
import com.welralin.anyware.logserver.LogServerDatabase;
import com.welralin.util.RBundle;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.queryMgr.AttributeFilter;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.BasicCollection;
import com.solvino.coordinator.utilities.Sequence;

import java.awt.Container;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Extension of the AbstractTableModel Swing class to display Event Log data. It
 * first sets up the columns present in the table. It then gets events and
 * displays them into the table
 */
public class EventLogDataModel extends AbstractTableModel implements Observer,
		IEventPassThrough {
	private LogServerClientConnection lsConn = null;
	/**
	 * Static and reassigned by every constructor; initColumns reads it, so it must be set before
	 * the columns are built.
	 */
	static RBundle bundle = null;

	/**
	 * Shared by all instances and rebuilt by each constructor; getColumnCount and getColumnName
	 * depend on it.
	 */
	private static String[] columnNames;

	private java.text.DateFormat timeFormat = null;

	private java.text.DateFormat dateFormat = null;

	/**
	 * Number of elements retrieved per request.
	 */
	private int chunkSize = 1000;

	/**
	 * Collection of retrieved elements.
	 */
	private Vector eventDataArray = new Vector(chunkSize);
	/**
	 * Last time of received event.
	 */
	private Calendar lastEventTime = null;

	/**
	 * Event category selection panel.
	 */
	private Container categorySelector = null;

	/**
	 * Time used for constructing dates.
	 */
	private Calendar time = Calendar.getInstance();

	/**
	 * Last time an event was put in the eventDataArray.
	 */
	private Calendar lastEventEntryTime = Calendar.getInstance();

	private int lastXEvents = 0;
	/**
	 * Indicator for getting all events.
	 */
	public final static int GET_ALL_EVENTS = 0;

	/**
	 * Indicator for getting events since last request.
	 */
	public final static int GET_EVENTS_SINCE = 1;

	/**
	 * Indicator for last X events
	 */
	public final static int GET_LASTX_EVENTS = 2;

	/**
	 * Indicator for events with category
	 */
	public final static int GET_EVENTS_OF_CATEGORY = 3;

    /**
     * Indicator for view showing all events in the memory log
     */
    public final static int VIEW_CURRENT_EVENTS = 1;

    public final static int VIEW_LOG_EVENTS = 2;
    
    /**
     * The view flags are bits, so VIEW_ALL is 1 | 2 = 3.
     */
    private static final int VIEW_ALL = VIEW_CURRENT_EVENTS | VIEW_LOG_EVENTS;
    
    /**
     * Currently selected event group.
     */
	private int eventGroup = GET_ALL_EVENTS;

	Vector userObjects = new Vector();

	/**
	 * Drives getRowCount, so it must follow the stored or filtered count that the cache serves.
	 */
	private transient long numberOfEvents = 0;
	
	/**
	 * Reference to the EventPassthrough listener instance. The listener is
	 * stopped when this model is finalized.
	 */
	private transient EventPassThrough eventPT;

	/**
	 * Supplies rows beyond eventDataArray; it stays null when there is no log server connection.
	 */
	private transient EventCache cache;
	private transient Print print = new Print();

	private Vector hostFilterList;

	public EventLogDataModel(int theViewerType) {
		super();
		// The bundle must exist before initColumns runs. The column count must be known before the
		// cache is built.
		bundle = new RBundle(eventLogDataModelClass != null ? eventLogDataModelClass :
				(eventLogDataModelClass = loadClass("com.welralin.anyware.logserver.ui.EventLogDataModel")),
				"EventLogRB");
		initColumns();
		connectToLogServer();		
		if(lsConn != null){
			cache = new EventCache(lsConn,getColumnCount());
		}
		hostFilterList = new Vector();
		fillHostFilterList();
		startListener();

		if (numberOfEvents < 1000){
			for(int i = 1;i <= 1500;i++){
			}
		}
	}

	/**
	 * Adds a new SystemEvent to the Event Log table: its host is put on the
	 * host filter list and the table is refreshed from the log server.
	 */
	private void addEvent(SystemEvent e, boolean top) {
		// Build row from simple event (an Object array)
		Object[] rowInfo = RowBuilder.buildRow(e, getColumnCount());

		// Now put this on the list of host filters
		String hostSystemName = WorldElements.getHostName(e, bundle
				.getString("Unknown_Host"));

		addToHostList(hostSystemName);

		// Refresh the table from the log server
		if (rowInfo != null) {
			// rowInfo is only tested for null here. The table reloads its count and cache from the
			// server instead of inserting the row.
			updateEvents();
		}
	}

	public void addToHostList(String newSystemName) {
		// The contains check keeps host names unique in the list.
		if (!isInHostFilterList(newSystemName) && hostFilterList != null) {
			hostFilterList.add(newSystemName);
		}
	}
    static Class eventLogDataModelClass;
    static Class logServerDatabaseClass;
    static Class logRecordClass;

    /**
     * Turns the checked ClassNotFoundException into an Error, so the lazy class lookups need no
     * try block.
     */
    static Class loadClass(String className) 
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException notFound) {
            throw new NoClassDefFoundError(notFound.getMessage());
        }
    }
    
	/**
	 * If several LogServerDatabase objects are listed, the last one wins. If none is found, lsConn
	 * keeps its previous value.
	 */
	private void connectToLogServer() {
		// find the log database here
		LogServerDatabase db = null;

		Iterator s = CoordinatorPersistence.getObjectsOnLocalDirectory(
				logServerDatabaseClass != null ? logServerDatabaseClass :
				(logServerDatabaseClass = loadClass("com.welralin.anyware.logserver.LogServerDatabase")));

		if (s != null) {
			while (s.hasNext()) {
				Object o = s.next();
				if (o instanceof LogServerDatabase) {
					print("      FOUND");
					db = (LogServerDatabase) o;
					print(" Database instance " + db.getInstance());
					print(" Database instance "
							+ LogServerDatabase.staticGetInstance());
				}
			}
			if (db != null) {
				try {
					lsConn = db.connectToDatabase();
					print("Connection to database is " + lsConn);
					numberOfEvents = lsConn.getNumberOfStoredEvents();
				} catch (Exception e) {
					// A failed connect leaves an empty table: no connection and zero rows.
					lsConn = null;
					numberOfEvents = 0;
                    System.out.println("cannot connect to database: "+e);
				}
				
				print(" Number of events " + numberOfEvents);
			} else {
				print("LOG SERVER DATABSE NOT FOUND: No class in list ");
			}
		} else {
			print("LOG SERVER DATABASE NOT FOUND: ");
		}
	}

	public void fillHostFilterList() {
		LogRecordEvent lre;
		connectToLogServer();
		if (lsConn == null)
			return;
		// Reads every stored record once to collect each host name.
		Sequence recordseq = lsConn
				.getEvents((int) lsConn.getNumberOfStoredEvents());
		if (recordseq == null)
			return;
		for (int i = 0; i < ((BasicCollection) recordseq).size(); ++i) {
			lre = (LogRecordEvent) recordseq.at(i);
			addToHostList(lre.getHostSystemName());
		}
	}

	/**
	 * Stops the event listener started in the constructor.
	 */
	protected void finalize() {
		if (eventPT != null)
			eventPT.stopListener();
		print("disconnected listener from event channel");
	}

	public void getAllEvents() {
		if (lsConn != null) {
			// Clearing the filter changes which rows exist, so the cache is rebuilt.
			connectToLogServer();
			if (lsConn != null) {
				lsConn.setFilter(null);
				cache = new EventCache(lsConn,getColumnCount());
			}
		}
		this.fireTableDataChanged();
	}

	public Class getColumnClass(int column) {
		// The class comes from row 0, so this returns Object on an empty table or a null cell.
		Object o = getValueAt(0, column);
		if (o == null) {
			return Object.class;
		}
		return o.getClass();
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

	public EventPassThrough getEventPassThrough() {
		return eventPT;
	}

	public void getEventsByHost(String system) {
		Filter hostFilter = new AttributeFilter(logRecordClass != null ? logRecordClass :
				(logRecordClass = loadClass("com.welralin.anyware.logserver.LogRecord")), 
				"getHostSystemName", "equals", system);

		if (lsConn != null) {
			
			connectToLogServer();
			lsConn.setFilter(hostFilter);
			// The row count follows the filtered count so it matches the rows the cache serves.
			numberOfEvents = lsConn.getNumberOfEventsFiltered();
			cache = new EventCache(lsConn,getColumnCount());

		}
		this.fireTableDataChanged();
	}

	public void getEventsSince(java.util.Calendar cal) {
		// getCreated is compared against epoch milliseconds, and ">=" includes events at exactly
		// that instant.
		Long mili = new Long(cal.getTime().getTime());
		Filter dateFilter = new AttributeFilter(logRecordClass != null ? logRecordClass :
	    (logRecordClass = loadClass("com.welralin.anyware.logserver.LogRecord")),"getCreated",
	            ">=", mili);

		if (lsConn != null) {
			connectToLogServer();
			lsConn.setFilter(dateFilter);
			numberOfEvents = lsConn.getNumberOfEventsFiltered();
			cache = new EventCache(lsConn,getColumnCount());
		}
		this.fireTableDataChanged();
	}

	public void getEventsWithCategories(Container selector) {
	}

	public void getFatalEvents() {
	}

	public Vector getHostFilterList() {
		return hostFilterList;
	}

	public void getInformationalEvents() {
	}

	public void getLastEvents(int lastXEvents) {
	}

	public int getRowCount() {
		return (int)numberOfEvents;

	}

	public java.lang.Object getUserObject(int row) {
		return null;
	}

	public Object getValueAt(int row, int column) {
		Object[] rowDataArray = null;

		//check in the local rows first, then in the cache
		if(row < eventDataArray.size()){
			rowDataArray = (Object[]) eventDataArray.elementAt(row);
		}else if(cache != null)
		{
			rowDataArray = cache.getRow(row);
		}

		//If it's in the list, just return it
		if (rowDataArray != null) {
			return rowDataArray[column];
		}
		return null;

	}


	public void getWarningEvents() {
	}

	/**
	 * Initializes the columns of the EventLog panel. Column names come from
	 * the resource bundle.
	 */
	private void initColumns() {
		int col = 0;
		columnNames = new String[4];
		// Column 0 holds the icon and has no header text. The array length, 4, is the column count
		// passed to the cache and to RowBuilder.
		columnNames[col++] = ""; //icon
		columnNames[col++] = bundle.getString("timestamp"); //timestamp
		columnNames[col++] = bundle.getString("StorageServer");
		columnNames[col++] = bundle.getString("description");
		
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public boolean isInHostFilterList(String matchstring) {
		boolean found = false;

		if (hostFilterList != null) {
			if (hostFilterList.contains(matchstring)) {
				found = true;
			}

		}
		return found;
	}

	private void print(String msg) {
		print.print("EVT LOG DATA MDL", msg);

	}

	public void processEvent(SystemEvent event) {

		print("System Event Sev: " + event.getSeverity());
		// The only events allowed here are system events (with a manSysElem
		// subject)
		if (event.getSubject() instanceof ManagedSystemElement) {
			addEvent(event, true);

		}

	}

	public void purgeLog() {
		// Requires a connection: lsConn and cache are used without a null check.
		lsConn.flushLogFiles();
		cache.emptyCache();
		numberOfEvents = 0;
		this.fireTableDataChanged();
	}

	public void rejectedEvent(SystemEvent e) {

	}
	/**
	 * Remove all rows
	 */
	public void removeAllRows() {
		int rowcount = eventDataArray.size();
		if (rowcount > 0) {
			// Removes from the end so the indices still to be removed do not shift.
			for (int i =  rowcount -1; i >= 0; i--)
				removeRow(i);
		}
		this.fireTableDataChanged();
	}

	/**
	 * Remove a row
	 * 
	 * @param row
	 *            int >= 0.
	 */
	public void removeRow(int row) {
		if (eventDataArray != null) {
			eventDataArray.removeElementAt(row);
			// Keeps getRowCount in step with the removed row.
			--numberOfEvents;
		}
		this.fireTableRowsDeleted(row, row);
	}

	public void setUserObject(java.lang.Object object) {
		// not used at this point
	}

	/**
	 * Create EventPassthrough listener. It then waits by itself and then the
	 * instance gets called by the processEvent method.
	 */

	private void startListener() {
		// Passes this model as handler, so incoming events arrive through processEvent.
		eventPT = new EventPassThrough((IEventPassThrough) this, Node.local()
				.getStandardEventSource());
	}

	public void update(Observable observable, Object arg) {
	}
    private Node localNode;

    /**
	 * Update the Table with the current number of stored events
	 */
	public void updateEvents() {
		if (lsConn != null) {
			// The filtered count (the stored total when no filter is set), so the row count
			// matches the rows the cache serves.
			numberOfEvents = lsConn.getNumberOfEventsFiltered();
			cache = new EventCache(lsConn,getColumnCount());
		}

		this.fireTableDataChanged();//update ui
	}
}
