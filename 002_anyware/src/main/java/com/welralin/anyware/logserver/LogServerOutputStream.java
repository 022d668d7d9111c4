package com.welralin.anyware.logserver;

import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.TraceSwitch;

public class LogServerOutputStream extends TransportOutputStream {

	private static TraceSwitch lsTraceSwitch = LogServer.getTraceSwitch();
	
	public LogServerOutputStream() {
		super();
	}
	/**
	 * @return byte []
	 */
	public byte[] getEncoding() {		
		// Get the current count.
		int messageSize = count;

		// Write out the count as a trailing short.
		encodeShort(messageSize - 3);

		// Reset the count to 0 to write over the Short.
		count = 0;

		// Write out the count as a leading short .
		encodeShort(messageSize - 3);
		
		// messageSize counts the 3 lead bytes plus the object, so both shorts hold the object
		// length. A 20-byte object gives messageSize 23, a stored length of 20 and a 26-byte
		// encoding.
		byte encoding[] = new byte[messageSize + 3];
		System.arraycopy(buf, 0, encoding, 0, messageSize + 3);
        trace(lsTraceSwitch,"LogServerOutputStream:: getEncoding messageSize {0}.",messageSize);
        
		// The copy is taken first, so the returned array does not depend on the stream after
		// prepare().
		prepare();

		return encoding;
	}
}
