/*
 * Supplies the log server's data source: log-record and event-log file paths under the default
 * data directory, plus factory methods that build sources and connections through ObjectFactory.
 * init sets logFileName to the bare record file name, and flush just reruns init.
 */
package com.welralin.anyware.logserver;

import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.databaseMgr.DataSource;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.systemMgr.SpecElement;

import java.io.File;

public class LogServerSource extends DataSource {

	public static String LogRecordFileName = "LogRecords";
	public static String EventLogTextFileName = "EventLogs.txt";
	public static String DATA_EXT = ".dat";
	
	public String logFileName;

	static Class logServerSourceClass, logServerConnectionClass;
	
	/**
	 * Turns a missing class into NoClassDefFoundError, so callers need not handle the checked
	 * exception.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Create a new LogServerConnection.
	 *
	 * @return DatabaseConnection  the new connection.
	 */
	public DatabaseConnection createConnection() {
		Pragma_neverForward();
		
		// Looks the connection class up once and caches it in the static field for later calls.
		return (DatabaseConnection)ObjectFactory.createObject(
			(logServerConnectionClass != null) ? logServerConnectionClass : 
			(logServerConnectionClass = classForName("com.welralin.anyware.logserver.LogServerConnection")));
	}
	
	public static LogServerSource createLogServerSource() {
		return (LogServerSource)ObjectFactory.createObject(
			(logServerSourceClass != null) ? logServerSourceClass : 
			(logServerSourceClass = classForName("com.welralin.anyware.logserver.LogServerSource")));
	}

	/**
	 * Re-initializing also resets logFileName to its default.
	 */
	public void flush() {
		init();
	}
	
	public static String getEventLogTextFileName() {
		return getFilePath() + EventLogTextFileName;
	}

	public static String getFilePath() {

		return SpecElement.getDefaultDataDirectory() + File.separator;

	}

	public String getLogFileName() {
		return logFileName;
	}
	
	/**
	 * Full path, unlike logFileName, which init sets without the directory.
	 */
	public static String getLogRecordFileName() {
		return getFilePath() + LogRecordFileName + DATA_EXT;
	}
	
	public void init() {
		super.init();
		
		logFileName = LogRecordFileName + DATA_EXT;
	}
}
