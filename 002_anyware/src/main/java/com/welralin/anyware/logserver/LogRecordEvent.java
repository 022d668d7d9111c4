package com.welralin.anyware.logserver;

import com.solvino.coordinator.eventMgr.DomainEvent;
import com.solvino.coordinator.eventMgr.EventFormat;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Event built back from a stored LogRecord.
 *  
 */
public class LogRecordEvent extends DomainEvent {

	/**
	 * Holds only the record number part of a LogRecord sequence number. It is 0 until set.
	 */
	public long logSequenceNumber = 0;

	// Identification of the node where the subject was created.
	public long subjectGUID;

	public String subjectName;

	public String nodeName;

	public String hostSystemName;

	public long nodeGUID;

	// Format Info
	public Sequence stringTokens;

	public Sequence tokenValues;

	/**
	 * Starts empty. LogRecord.convertLogRecordInEvent fills the fields through the setters after
	 * setting the type name.
	 */
	public LogRecordEvent() {
	}

	/**
	 * @return Returns the hostSystemName.
	 */
	public String getHostSystemName() {
		return this.hostSystemName;
	}

	/**
	 * @return Returns the logSequenceNumber.
	 */
	public long getLogSequenceNumber() {
		return this.logSequenceNumber;
	}

	/**
	 * @return Returns the nodeGUID.
	 */
	public long getNodeGUID() {
		return this.nodeGUID;
	}

	/**
	 * @return Returns the nodeName.
	 */
	public String getNodeName() {
		return this.nodeName;
	}

	/**
	 * @return Returns the stringTokens.
	 */
	public Sequence getStringTokens() {
		return this.stringTokens;
	}

	/**
	 * @return Returns the subjectGUID.
	 */
	public long getSubjectGUID() {
		return this.subjectGUID;
	}

	/**
	 * @return Returns the subjectName.
	 */
	public String getSubjectName() {
		return this.subjectName;
	}

	/**
	 * @return Returns the tokenValues.
	 */
	public Sequence getTokenValues() {
		return this.tokenValues;
	}

	/**
	 * This is where the Event is formatted, using the stored token values.
	 * 
	 * @see com.solvino.coordinator.eventMgr.DomainEvent#printDisplayBody(DisplayStream)
	 */
	public void printDisplayBody(DisplayStream s) {
		// The format comes from getType(), so the type name must be set before printing. The
		// format is freed after use, as getFormat requires.
		EventFormat eFormat = this.rearrangeTokenValues();
		s.print(eFormat.format(this, this.tokenValues));
		eFormat.free();
	}

	// Matches the stored tokens against the tokens of the event type's
	// format. The caller must free the returned format.
	public EventFormat rearrangeTokenValues() {
		Sequence newValues = new Sequence();
		Sequence newTokens = new Sequence();
		EventFormat eFormat = this.getType().getFormat();
		Sequence tokenSeq = eFormat.getTokens();
		// Set the Values in the order of Tokens found in the format.
		for (int j = 0; j < tokenSeq.size(); j++) {
			String token = (String) tokenSeq.at(j);
			// stringTokens and tokenValues must both be set, because position i in one picks the
			// value at position i in the other.
			for (int i = 0; i < this.stringTokens.size(); i++) {
				String stringToken = (String) this.stringTokens.at(i);
				if ((stringToken.compareTo(token)) == 0) {
					// Token is found in sequence of tokens saved.
					Object value = this.tokenValues.at(i);
					newValues.put(j, value);
					newTokens.put(j, token);
					break;
				}
			}
		}
		this.stringTokens = newTokens;
		this.tokenValues = newValues;
		return eFormat;
	}

	/**
	 * @param hostSystemName
	 *                  The hostSystemName to set.
	 */
	public void setHostSystemName(String hostSystemName) {
		this.hostSystemName = hostSystemName;
	}

	/**
	 * @param newLSN
	 *                  The newLSN to set.
	 */
	public void setLogSequenceNumber(long newLSN) {
		this.logSequenceNumber = newLSN;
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
	 * @param stringTokens
	 *                  The stringTokens to set.
	 */
	public void setStringTokens(Sequence stringTokens) {
		this.stringTokens = stringTokens;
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
	 * @param tokenValues
	 *                  The tokenValues to set.
	 */
	public void setTokenValues(Sequence tokenValues) {
		this.tokenValues = tokenValues;
	}
}
