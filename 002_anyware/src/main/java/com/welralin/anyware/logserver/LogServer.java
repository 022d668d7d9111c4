/*
 * Plugin that keeps coordinator events in a log database. doPrepareAction reuses the database
 * named by databaseName among the node's subelements, or creates one, then opens a
 * LogServerConnection; doStartupAction starts the log file and attaches an EventPassThrough to the
 * node's standard event source, which hands events to processEvent. processEvent writes a packed
 * LogRecord and a display line, and getAllEvents reads records back as LogRecordEvents. If
 * preparation fails, connection stays null and startup skips listening.
 */
package com.welralin.anyware.logserver;

import com.welralin.anyware.common.EventPassThrough;
import com.welralin.anyware.common.IEventPassThrough;
import com.welralin.anyware.core.CoreBase;
import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.eventMgr.EventType;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.CoordinatorBase;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.AbstractCollection;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Iterator;

public class LogServer extends Plugin implements IEventPassThrough {

	public transient EventPassThrough eventPT;

	// Name of the database.
	public static String databaseName = "IdiomEventLogs";

	// This is the pointer to the LogServerDatabase.
	public LogServerDatabase database;

	public transient LogServerConnection connection;

	public long logRecordFileSize;

	/**
	 * Shared by every instance; processEvent locks on it because DateFormat is not thread-safe.
	 */
	static transient DateFormat timestampFormat = DateFormat
			.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);

	static transient NumberFormat number = NumberFormat.getInstance();

	static transient TraceSwitch lsTraceSwitch = new TraceSwitch();

	static Class coreBaseClass;

	static Class logServerClass;

	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError, an Error, so the catch (Exception) in
	 * the static block below does not intercept it.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	static {
		// Event types are registered once when the class loads; an Exception is only printed, so
		// the class still loads.
		try {
			// Register this plugin's event types.
			registerEventTypes();
		} catch (Exception e) {
			System.out.println("Log server class initialization failed!");
			e.printStackTrace();
		}
	}

	public LogServer() {
		super();
	}

	public void connectEventListener() {
		// Create a Listener to receive events from the Coordinator
		eventPT = new EventPassThrough(this, this.masterNode
				.getStandardEventSource());
	}

	public LogServerClientConnection connectToDatabase() {
		LogServerClientConnection cConnection = database
				.createClient();
		return cConnection;
	}

	private void createDatabase() {
		// Creating, storing and listing the database share one transaction: any exception rolls it
		// all back and reaches doPrepareAction as a CoordinatorRuntimeException.
		Transaction t = new Transaction();
		this.trace(lsTraceSwitch, "LogServer: CreateDatabase Entered");
		try {
			LogServerSource source = (LogServerSource) ObjectFactory
					.createObject(classForName("com.welralin.anyware.logserver.LogServerSource"));
			this.database = (LogServerDatabase) ObjectFactory
					.createObject(classForName("com.welralin.anyware.logserver.LogServerDatabase"));
			this.database.setSource(source);
			this.database.setName(databaseName);
			// The database refers to itself as instance; doShutdownAction clears this with
			// setInstance(null).
			this.database.setInstance(this.database);
			this.database.setPlugin(this);
			this.database.store();
			this.masterNode.getLocalDirectory().add(this.database);
			t.commit();
		} catch (Exception e) {
			this.trace(lsTraceSwitch, "LogServer: CreateDatabase Failed");
			t.rollback();
			throw new CoordinatorRuntimeException(e);
		}
	}

	public void disconnectEventListener() {
		if (this.eventPT != null)
			this.eventPT.stopListener();
	}

	/**
	 * Dispatch on the PrepareAction, this should do the initialization for
	 * the LogServer
	 */
	public void doPrepareAction() {
		// A disabled plugin does nothing here, leaving database and connection null.
		if (this.enabled) {
			// Read directory to see if a database exists...
			Iterator s = ((AbstractCollection) this.masterNode.getSubelements())
					.iterator(LogServerDatabase.class);
			while (s.hasNext()) {
				LogServerDatabase d = (LogServerDatabase) s.next();
				// The first database whose name equals databaseName is reused and rebound to this
				// plugin; only when none matches is a new one created.
				if (d.name.equals(LogServer.databaseName)) {
					this.database = d;
					d.setPlugin(this);
					break;
				}
			}
			if (this.database == null)
				this.createDatabase();
			try {
				this.connection = (LogServerConnection) database
						.getConnection();
				// A null connection or an exception is only traced; connection then stays null, so
				// doStartupAction opens no log file and no listener.
				if (this.connection != null) {
					this.connection.setPlugin(this);
				} else {
					this.trace(lsTraceSwitch,
							"Database connection came back null.");
					return;
				}
			} catch (Exception e) {
				this.trace(lsTraceSwitch, "Cannot get database connection");
				return;
			}
		}
	}

	public void doShutdownAction() {
		this.trace(lsTraceSwitch, "Do Shutdown Action");
		// The client set is read before setInstance(null) detaches the database; with no database,
		// both the clients and the server connection are skipped.
		IdentitySet cConnections = this.database != null ? this.database
				.getClientConnections() : null;
		// Make it inoperational now.
		if (this.database != null)
			this.database.setInstance(null);
		if (cConnections != null) {
			Iterator cConnsIter = cConnections.iterator();
			while (cConnsIter.hasNext()) {
				LogServerClientConnection cConnct = (LogServerClientConnection) cConnsIter
						.next();
				cConnct.disconnect();
			}
			if (this.connection != null) {
				this.connection.disconnect();
			}
		} else {
			this.trace(lsTraceSwitch, "Shutdown: Connections were NULL!");
		}
		// The listener is stopped in every case, even when no connections were found.
		this.disconnectEventListener();
	}

	public void doStartupAction() {
		this.trace(lsTraceSwitch, "doStartupAction(): entered");
		// Only with a prepared connection does startup open the log file and subscribe to events.
		if (this.connection != null) {
			this.connection.startLogFile();
			this.eventPT = new EventPassThrough(this, this.masterNode
					.getStandardEventSource());
		} else {
			this.trace(lsTraceSwitch,
					"doStartupAction(): failed - null database connection");
		}
	}

	/**
	 * Returns all stored log records, converted to events.
	 */
	public Sequence getAllEvents() {
		this.Pragma_alwaysForward();
		// Each record goes through convertLogRecordInEvent, which keeps only the low 32 bits (the
		// record number) of its sequence number.
		Sequence lrs = connection.readAllRecords();
		Sequence seqLre = new Sequence(lrs.size());
		for (int i = 0; i < lrs.size(); i++) {
			LogRecordEvent lre = ((LogRecord) lrs.at(i)).convertLogRecordInEvent();
			seqLre.add(lre);
		}
		return seqLre;
	}

	/**
	 * Returns the debugging trace switch to be used by this class internally.
	 */
	public static TraceSwitch getTraceSwitch() {
		return lsTraceSwitch;
	}

	public void initializeType() {
		this.Pragma_neverForward();
		super.type.addPackage("com.welralin.anyware.logserver");
		super.type.addPackage("com.welralin.anyware.logserver.lang");
		super.type.addPrerequisite(CoordinatorBase.class);
		super.type.addPrerequisite(CoreBase.class);
	}

	/**
	 * Writes the received event as a log record and as display text.
	 */
	public void processEvent(SystemEvent e) {
		this.Pragma_alwaysForward();
		this.trace(lsTraceSwitch, "Got a system event: ");
		if (!Node.local().isOnline()) {
			this.trace(lsTraceSwitch,
					"This node is not online, and the Log Server received an event");
		}
		LogRecord lr = new LogRecord();
		// The static counter, starting at -1, is incremented and packed with the last record
		// offset: counter 5 and offset 0x200 give (0x200 << 32) | 5 = 0x0000020000000005.
		lr.generateNextLogRecordNumber(this.connection.getLastRecordOffset());
		lr.convertEventInLogRecord(e);
		// This will Dispatch and write this record.
		this.connection.writeLogRecord(lr);
		String text = e.getDisplayString();
		String timeStr;
		synchronized (timestampFormat) {
			timeStr = timestampFormat.format(e.getTimestamp());
		}
		// The printed number is the shared static counter, formatted in the default locale, so it
		// may carry grouping separators such as 1,234; a line reads like "5). [time] text" ending
		// in CRLF.
		String numberStr = LogServer.number.format(LogRecord.logNumberCount);
		// This will now write the user friendly displayString.
		this.connection.writeEventText(numberStr + "). " + "[" + timeStr
				+ "] " + text + "\r\n");
	}

	public void rejectedEvent(SystemEvent e) {
	}

	public static void registerEventTypes() {
		// Class objects are looked up once and cached in static fields; both new event types are
		// created with LogServer's class and the string failure.
		Class cb = (coreBaseClass != null ? coreBaseClass
				: (coreBaseClass = classForName("com.welralin.anyware.core.CoreBase")));
		Class ls = (logServerClass != null ? logServerClass
				: (logServerClass = classForName("com.welralin.anyware.logserver.LogServer")));
		new EventType("LogFileOpenError", ls, "failure");
		new EventType("LogFileReadWriteError", ls, "failure");
	}

	// TODO: Not yet implemented.
	public Sequence sortLogRecords(String fieldName) {
		return null;
	}

	// TODO: Not yet implemented.
	public Sequence sortOnTypeOfEvent(String typeOfEvent) {
		return null;
	}
}
