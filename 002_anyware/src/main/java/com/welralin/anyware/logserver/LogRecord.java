package com.welralin.anyware.logserver;

import com.welralin.anyware.common.WorldElements;
import com.welralin.util.RBundle;
import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.eventMgr.EventFormat;
import com.solvino.coordinator.eventMgr.EventType;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.utilities.Sequence;

import java.io.Serializable;
import java.util.Date;

/**
 * Storable copy of a SystemEvent. convertLogRecordInEvent turns it back into a LogRecordEvent.
 */
public class LogRecord extends BasicObject implements Serializable {
	// Logfile Record Information.
	public long created; // This is Java Time - long data type.

	public String eventClassName;

	public String eventTypeName;

	public String nodeName;

	public String hostSystemName;

	public long nodeGUID;

	public long subjectGUID;

	public String subjectClassName;

	public String subjectName;

	public int severity;

	public Sequence stringTokens;

	public Sequence tokenValues;

	// Date time generated field. (from event)
	public Date timeStamp;

	// Low 32 bits: record number, high 32 bits: byte offset.
	public long logSequenceNumber;

	/**
	 * Mask for the low 32 bits, which hold the record number. BYTE_OFFSET_SHIFT masks the high 32
	 * bits, which hold the offset.
	 */
	public static final long LOG_NUMBER_SHIFT = 0xffffffffL; // this is the
																// mask

	public static final long BYTE_OFFSET_SHIFT = 0xffffffff00000000L;

	/**
	 * Name of the resource file containing instance-specific locale
	 * definitions.
	 */
	private static RBundle bundle = new RBundle(classForName("com.welralin.anyware.logserver.LogRecord"),
			"DefaultRB");

	/**
	 * Shared by all records. It starts at -1, so the first generateNextLogRecordNumber call yields
	 * record number 0.
	 */
	public static long logNumberCount = -1;

	/**
	 * Holds the raw current count, with no offset in the high bits, until
	 * generateNextLogRecordNumber runs.
	 */
	public LogRecord() {
		this.logSequenceNumber = logNumberCount;
	}

	/**
	 * A missing class is rethrown as NoClassDefFoundError, so a failed lookup for the static
	 * bundle stops LogRecord from initializing.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	// These methods get the protected fields of the log record from the Event.
	public void convertEventInLogRecord(SystemEvent event) {
		// Timestamp of the event.
		this.timeStamp = event.getTimestamp();
		// The subject must have a master node, since the node name and node id are read from it.
		this.eventTypeName = event.getTypeName();
		this.severity = event.getSeverity();
		this.created = event.created; // This is Java Time.
		// Format Info
		EventType eventType = event.getType();
		this.eventClassName = eventType.getClass().getName();
		EventFormat format = eventType.getFormat();
		// Tokens and values are kept as parallel sequences. LogRecordEvent matches them by index,
		// so their order must stay aligned.
		this.stringTokens = format.getTokens();
		this.tokenValues = format.getTokenValues(event);
		// Must free an instance fetched by a call to getFormat().
		format.free();
		// Subject Information
		CoordinatedObject subject = event.getSubject();
		this.subjectClassName = ((NamedObject) subject.getClassDescriptor())
				.getName();
		this.subjectName = subject.getDisplayString();
		this.subjectGUID = subject.localId;
		// Node Information
		this.nodeName = subject.masterNode().getName();
		this.nodeGUID = subject.masterNode().localId;
		// Host System Information
		this.hostSystemName = WorldElements.getHostName(event,
				bundle.getString("Unknown_Host"));
	}

	// These methods get the private fields of the event from the Log Record.
	public LogRecordEvent convertLogRecordInEvent() {
		// Only the low 32 bits of logSequenceNumber, the record number, reach the event, and the
		// byte offset is dropped. eventClassName, subjectClassName and timeStamp are not copied.
		LogRecordEvent logRecordEvent = new LogRecordEvent();
		logRecordEvent.created = this.created;
		logRecordEvent.setTypeName(this.eventTypeName);
		logRecordEvent.setSeverity(this.severity);
		logRecordEvent.getType();
		logRecordEvent.setLogSequenceNumber(this.logSequenceNumber
				& LOG_NUMBER_SHIFT);
		logRecordEvent.setStringTokens(this.stringTokens);
		logRecordEvent.setTokenValues(this.tokenValues);
		logRecordEvent.setNodeName(this.nodeName);
		logRecordEvent.setHostSystemName(this.hostSystemName);
		logRecordEvent.setNodeGUID(this.nodeGUID);
		logRecordEvent.setSubjectGUID(this.subjectGUID);
		logRecordEvent.setSubjectName(this.subjectName);
		return logRecordEvent;
	}

	/**
	 * Advances the shared counter and packs it with the offset. For example, counter 5 and
	 * byteOffset 0x1200 give 0x0000120000000005. Offset bits above bit 31 are lost in the shift.
	 */
	public void generateNextLogRecordNumber(long byteOffset) {
		LogRecord.logNumberCount++; // Use the static count.
		long newLogNumberCount = LogRecord.logNumberCount;
		newLogNumberCount = (newLogNumberCount & LOG_NUMBER_SHIFT);
		byteOffset = byteOffset << 32; // shift left 32 bits.
		byteOffset = (byteOffset & BYTE_OFFSET_SHIFT);
		newLogNumberCount = newLogNumberCount | byteOffset;
		this.logSequenceNumber = newLogNumberCount;
	}

	/**
	 * @return Returns the created.
	 */
	public long getCreated() {
		return created;
	}

	/**
	 * @return Returns the eventClassName.
	 */
	public String getEventClassName() {
		return eventClassName;
	}

	/**
	 * @return Returns the eventTypeName.
	 */
	public String getEventTypeName() {
		return eventTypeName;
	}

	/**
	 * @return Returns the hostSystemName.
	 */
	public String getHostSystemName() {
		return hostSystemName;
	}

	/**
	 * @return Returns the logSequenceNumber.
	 */
	public long getLogSequenceNumber() {
		return logSequenceNumber;
	}

	/**
	 * @return Returns the nodeGUID.
	 */
	public long getNodeGUID() {
		return nodeGUID;
	}

	/**
	 * @return Returns the nodeName.
	 */
	public String getNodeName() {
		return nodeName;
	}

	/**
	 * @return Returns the severity.
	 */
	public int getSeverity() {
		return severity;
	}

	/**
	 * @return Returns the stringTokens.
	 */
	public Sequence getStringTokens() {
		return stringTokens;
	}

	/**
	 * @return Returns the subjectClassName.
	 */
	public String getSubjectClassName() {
		return subjectClassName;
	}

	/**
	 * @return Returns the subjectGUID.
	 */
	public long getSubjectGUID() {
		return subjectGUID;
	}

	/**
	 * @return Returns the subjectName.
	 */
	public String getSubjectName() {
		return subjectName;
	}

	/**
	 * @return Returns the timeStamp.
	 */
	public Date getTimeStamp() {
		return timeStamp;
	}

	/**
	 * @return Returns the tokenValues.
	 */
	public Sequence getTokenValues() {
		return tokenValues;
	}

	/**
	 * @param eventClassName
	 *                  The eventClassName to set.
	 */
	public void setEventClassName(String eventClassName) {
		this.eventClassName = eventClassName;
	}

	/**
	 * @param eventTypeName
	 *                  The eventTypeName to set.
	 */
	public void setEventTypeName(String eventTypeName) {
		this.eventTypeName = eventTypeName;
	}

	/**
	 * @param hostSystemName
	 *                  The hostSystemName to set.
	 */
	public void setHostSystemName(String hostSystemName) {
		this.hostSystemName = hostSystemName;
	}

	/**
	 * @param nodeGUID
	 *                  The nodeGUID to set.
	 */
	public void setNodeGUID(long nodeGUID) {
		this.nodeGUID = nodeGUID;
	}

	/**
	 * @param nodeName
	 *                  The nodeName to set.
	 */
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	/**
	 * @param severity
	 *                  The severity to set.
	 */
	public void setSeverity(int severity) {
		this.severity = severity;
	}

	/**
	 * @param stringTokens
	 *                  The stringTokens to set.
	 */
	public void setStringTokens(Sequence stringTokens) {
		this.stringTokens = stringTokens;
	}

	/**
	 * @param subjectClassName
	 *                  The subjectClassName to set.
	 */
	public void setSubjectClassName(String subjectClassName) {
		this.subjectClassName = subjectClassName;
	}

	/**
	 * @param subjectGUID
	 *                  The subjectGUID to set.
	 */
	public void setSubjectGUID(long subjectGUID) {
		this.subjectGUID = subjectGUID;
	}

	/**
	 * @param subjectName
	 *                  The subjectName to set.
	 */
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	/**
	 * @param date
	 *                  The timeStamp to set.
	 */
	public void setTimeStamp(Date date) {
		this.timeStamp = date;
	}

	/**
	 * @param tokenValues
	 *                  The tokenValues to set.
	 */
	public void setTokenValues(Sequence tokenValues) {
		this.tokenValues = tokenValues;
	}
}
