/*
 * Reads length-framed log records from a byte buffer, either forward using count or backward using
 * bytePos. Each record is a 3-byte length short, the encoded LogRecord, then a second 3-byte short
 * with the same length, so records can be walked from either end. readFrom loads a buffer and puts
 * bytePos at its end. readPreviousLogRecord then steps bytePos back one record per call, and
 * readLogRecord reads the record ending at a given offset; both restore count afterwards, while
 * readNextLogRecord advances it.
 */
package com.welralin.anyware.logserver;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.TraceSwitch;

public class LogServerInputStream extends TransportInputStream {
   /**
    * Bytes taken by one encoded short: a leading byte that decodeShort skips, plus two value
    * bytes.
    */
   private static final int SHORT_OFFSET = 3;

   private static TraceSwitch lsTraceSwitch = LogServer.getTraceSwitch();
   /**
    * End offset of the record readPreviousLogRecord will read next; unread records lie before it.
    */
   public int bytePos = 0;

public LogServerInputStream() {
}

public char decodeChar() {
    count++;
    int ch1 = buf[count++];
    int ch2 = buf[count++] & 0xff;
    return (char)((ch1 << 8) + ch2);
}

/**
 * Skips the leading byte, then joins a high and low byte big-endian; the cast keeps only the low
 * 16 bits.
 */
public short decodeShort() {
    count++;
    int ch1 = buf[count++];
    int ch2 = buf[count++] & 0xff;
    return (short)((ch1 << 8) + ch2);
}

public int getBytePos() {	
	return bytePos;
}

public int getCount() {
	return count;
}

public void placeBytePosAtEnd() {
	bytePos = buf.length;
}

protected Object readCoordinatedObject() {
	throw new CoordinatorRuntimeException("readCoordinatedObject getting called out of context.");
}

/**
 * Read from the given encoding, positioning bytePos at its end.
 */
public void readFrom (byte[] _encoding) {
    buf = _encoding;
    count = 0;
    bytePos = buf.length;
}

public long readLastLSN(int recordOffset) {
	LogRecord logEntry = readLogRecord(recordOffset); 
	if ( logEntry != null ) {
		return logEntry.logSequenceNumber;
	}
	
	// Returned when no record can be decoded at the offset.
	return -1;
}

public LogRecord readLogRecord(int recordOffset) {
	int origCount = count;
	// recordOffset marks a record's end, so its trailing length short starts 3 bytes earlier.
	count = recordOffset - SHORT_OFFSET;
	
	short recordByteLength = decodeShort();
	// The object starts that many bytes before the trailing short, e.g. offset 50 with length 20
	// gives 27.
	count = recordOffset - SHORT_OFFSET - recordByteLength;

	try {
		LogRecord logEntry = (LogRecord)decodeObject();
		count = origCount;
		
		return logEntry;

	} catch (CoordinatorRuntimeException e) {
			System.out.print(">>>>Log file record corrupted at location: ");
			System.out.println(recordOffset);
			System.out.print(">>>>Log file recordLength = ");
			System.out.println(recordByteLength);
			System.out.print(">>>>Log file messageSize = ");
			System.out.println(origCount);

	} catch (IllegalArgumentException e) {
			System.out.println("Illegal arguement passed somewhere below.");
	}
	
	// On a decode failure count is left unchanged and null is returned.
	count = origCount;
	return null;
}

public LogRecord readNextLogRecord() {
	// At the buffer's end there is no record; otherwise it reads the leading length, the object
	// and the trailing length, leaving count at the next record.
	if ( count == buf.length ) {
		return null;
	}
		
	short recordByteLength = decodeShort();// Length

	LogRecord logEntry = (LogRecord)decodeObject();
		
	recordByteLength = decodeShort();// Length

	return logEntry;
}

protected Node readNode() {
    throw new CoordinatorRuntimeException("readNode getting called out of context.");
}


protected Node readNodeRecord() {
	throw new CoordinatorRuntimeException("readNodeRecord getting called out of context.");
}


protected Node readNodeReference() {
	throw new CoordinatorRuntimeException("readNodeReference getting called out of context.");
}

public LogRecord readPreviousLogRecord() {
	int origCount = count;
	// Too few bytes for a trailing short means there is no earlier record.
	if ( bytePos < SHORT_OFFSET ) {
		return null;
	}
	count = bytePos - SHORT_OFFSET;
	
	short recordByteLength = decodeShort();
	
	count = bytePos - SHORT_OFFSET - recordByteLength;
	
	if ( count < 0 ) {
		count = origCount;
		return null;
	}

	LogRecord logEntry = (LogRecord)decodeObject();
	
	// Steps past the leading short to the previous record's end, e.g. bytePos 50 with length 20
	// gives 24.
	bytePos = bytePos - SHORT_OFFSET - recordByteLength - SHORT_OFFSET;
	count = origCount;
	
	return logEntry; 	
}

protected CoordinatedObject readReference( ClassDescriptor _classDescriptor ) {
	throw new CoordinatorRuntimeException("readRemoteReference getting called out of context.");
}


public void setBytePos(int bytePosition) {
	bytePos = bytePosition;
}

}
