package com.welralin.anyware.logserver;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.Database;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.transporter.TransportStream;
import com.solvino.coordinator.utilities.AbstractCollection;
import com.solvino.coordinator.utilities.BasicCollection;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.SyncFailedException;
import java.util.Iterator;

/**
 * Database connection backed by a circular binary log record file plus an append-only event text
 * file. The binary file starts with a 20-byte header of five big-endian ints: major revision,
 * minor revision, first record offset, last record offset and file end offset.
 */
public class LogServerConnection extends DatabaseConnection {

    /** Length of integer */
    public static final int LENGTH_OF_INT = 4;

    /**
     * Bytes a record carries beyond the length stored in its trailing short. readRecordsFrom adds
     * this to that short to find how far back a record starts.
     */
    public static final int RECORD_HEADER_FOOTER_SIZE = 6;

    /** OFFSET_OF_MAJORREV */
    public static final int OFFSET_OF_MAJORREV = 0;

    /** OFFSET_OF_MINORREV  */
    public static final int OFFSET_OF_MINORREV = OFFSET_OF_MAJORREV + LENGTH_OF_INT;

    /** OFFSET_OF_FIRST_RECORD */
    public static final int OFFSET_OF_FIRST_RECORD = OFFSET_OF_MINORREV + LENGTH_OF_INT;

    /** OFFSET_OF_LAST_RECORD */
    public static final int OFFSET_OF_LAST_RECORD = OFFSET_OF_FIRST_RECORD + LENGTH_OF_INT;

    /** OFFSET_OF_FILE_END */
    public static final int OFFSET_OF_FILE_END = OFFSET_OF_LAST_RECORD + LENGTH_OF_INT;

    /** FILE_HEADER_LENGTH */
    public static final int LOG_FILE_HEADER = OFFSET_OF_FILE_END + LENGTH_OF_INT;

    // 5 MB
    public static final long DEFAULT_RECORD_FILE_SIZE = 5 * 1024 * 1024;

    // 15 MB
    public static final long MAX_RECORD_FILE_SIZE = 3 * DEFAULT_RECORD_FILE_SIZE;

    /** fileAccessor */
    private transient RandomAccessFile fileAccessor;

    /** textFileAccessor */
    private transient RandomAccessFile textFileAccessor;

    /** logFileName */
    private transient String logFileName;

    /** textFileName */
    private transient String textFileName;

    /** plugin */
    private transient Plugin plugin;

    /** recordIndex */
    private transient long[] recordIndex;

    /** lastLogNumber */
    public transient long lastLogNumber = 0;

    /**
     * Number of entries in indexTable, which is the record count plus one.
     */
    public transient int lastIndex = 0;

    /**
     * Offset of the oldest record, or -1 when the log is empty.
     */
    public transient int firstRecordOffset = 0;

    /**
     * Offset where the next record is written, which is the end of the newest record, or -1 when
     * empty. When it is smaller than firstRecordOffset, the log has wrapped.
     */
    public transient int lastRecordOffset = 0;

    /**
     * End of valid data before the wrap point. A fresh file sets it to LOG_FILE_HEADER.
     */
    public transient int fileEndOffset = 0;

    /** Byte position */
    public transient long bytePos = 0;

    /** userSpecifiedFileSize */
    public transient long userSpecifiedFileSize;

    /**
     * Record boundary offsets in file order. Entry i is the start of record i and the end of
     * record i-1. This table is null until a record is written or indexed.
     */
    public transient Sequence indexTable = null;

    /** lsTraceSwitch */
    static transient TraceSwitch lsTraceSwitch = LogServer.getTraceSwitch();

    /**
     * Constructor. Purposefully empty.
     */
    public LogServerConnection() {
    }

    public void closeLogFiles() {
        try {
            if (fileAccessor != null) {
                fileAccessor.close();
            }
            if (textFileAccessor != null) {
                textFileAccessor.close();
            }
        } catch (IOException e) {
            trace(lsTraceSwitch, "Can not close Log record files");
        }
    }

    /**
     * Commits nothing
     */
    public void commit(AbstractTransaction transaction) {
    }

    /**
     * [Override] Make the connection, reading the contents of the Coordinate database. 
     * The local Node is only used for creating a ClusterServer plugin Set the master node.
     */
    public Database connect(Database d, Node local) throws Exception {
        super.connect(d, local);

        int dataSize = 0;
        setPlugin(((LogServerDatabase)d).getPlugin());
        masterNode = local;

        logFileName = LogServerSource.getLogRecordFileName();
        File logFile = new File(logFileName);
        // record index file
        if (logFile.exists()) {
            // Only an existing file is parsed. Otherwise fileAccessor stays unset until
            // startLogFile creates the file.
            setupLogFile(logFile);
        }
        d.setConnection(this);
        // The text file is opened even when no record file exists.
        openTextFile();

        return d;
    }

    /**
     * Create index.
     */
    public void createIndex(LogServerInputStream in) {

        // Rebuilds the boundary table by walking records from the oldest. Each offset read after a
        // record is that record's end.
        lastIndex = 0;
        indexTable = new Sequence(200);
        indexTable.add(new Integer(firstRecordOffset));

        in.seek(firstRecordOffset);

        while (in.readNextLogRecord() != null) {
            int offset = in.getCount();
            indexTable.add(new Integer(offset));
            // Stops at the newest record's end, so trailing bytes past lastRecordOffset in a
            // wrapped file are never read.
            if (offset == lastRecordOffset) {
                break;
            }
            // At the pre-wrap end of data the walk continues from just after the header, following
            // the wrap.
            if (offset == fileEndOffset) {
                in.seek(LogServerConnection.LOG_FILE_HEADER);
            }
        }

        // lastIndex is the number of boundaries, which is one more than the number of records
        // found.
        lastIndex = indexTable.size();
    }

    public void createNewFile(String newLogFileName) {
        trace(lsTraceSwitch, ">>>>Creating new log file.");
        try {
            this.fileAccessor = new RandomAccessFile(newLogFileName, "rw");

            int majorRev = plugin.getType().getRevision().getMajor();
            int minorRev = plugin.getType().getRevision().getMinor();

            fileAccessor.seek(OFFSET_OF_MAJORREV);
            fileAccessor.writeInt(majorRev);
            fileAccessor.writeInt(minorRev);

            // -1 in both offsets marks an empty log. The ints are written in header order because
            // each writeInt advances the file pointer.
            lastRecordOffset = -1;
            firstRecordOffset = -1;

            fileAccessor.writeInt(firstRecordOffset);
            fileAccessor.writeInt(lastRecordOffset);

            // The file end equal to the header length means no record data.
            fileEndOffset = LOG_FILE_HEADER;

            fileAccessor.writeInt(fileEndOffset);
        } catch (Exception e) {
            trace(lsTraceSwitch, "Log record file cannot be opened.");
            shutdown(true);
        }
    }

    public void deleteFile(String fileName) {

        try {
            File f = new File(fileName);
            if (f != null) {
                // A failed delete is only traced and never thrown.
                if (!f.delete()) {
                    trace(lsTraceSwitch, "Could not delete file: {0}", fileName);
                } else {
                    trace(lsTraceSwitch, "Deleted file: {0}", fileName);
                }
            } else {
                trace(lsTraceSwitch, "File was NULL: {0}", fileName);
            }
        } catch (SecurityException e) {
            trace(lsTraceSwitch, "Security Exception deleting file: {0}", fileName);
        } catch (Exception e) {
            trace(lsTraceSwitch, "Exception deleting file: {0}", fileName);
            trace(lsTraceSwitch, "Exception is:", e);
        }

    }

    /**
     * Closes the reference to the database, removing this Node from the list of references for the Database.
     */
    public void disconnect() {
        super.disconnect();
        closeLogFiles();
    }

    /**
     * Close file, delete log record file & event text file, start log file.
     */
    public void flushLogFiles() {

        ((LogServer)plugin).disconnectEventListener();
        closeLogFiles();

        deleteFile(LogServerSource.getEventLogTextFileName());
        deleteFile(LogServerSource.getLogRecordFileName());

        if (indexTable != null) {
            indexTable.clear();
        }
        indexTable = null;
        lastIndex = 0;

        lastLogNumber = 0;
        // Log numbering restarts together with the emptied file.
        LogRecord.logNumberCount = 0;

        // The record file was just deleted, so startLogFile creates it and setupLogFile reopens it
        // with an empty index.
        File logFile = startLogFile();
        setupLogFile(logFile);
        openTextFile();

        ((LogServer)plugin).connectEventListener();

    }

    public long getLastLogNumber() {
        return lastLogNumber;
    }

    /**
     * this is the offset of the last record
     */
    public long getLastRecordOffset() {
        return lastRecordOffset;
    }

    /**
     * Return the number of records in the database
     */
    public long getNumberOfRecordsInDatabase() {
        if (lastIndex == 0) {
            return 0;
        }

        if (lastIndex == 1) {
            return 0;
        }

        // The index holds one more boundary than there are records.
        return lastIndex - 1;

    }

    /**
     * Determine how many Records in the Database are matched by a Filter. The Filter may be null, in which case the number of all
     * records is returned.
     */
    public long getNumberOfRecordsInDatabase(Filter f) {

        if (f == null) {
            // Get ALL records together.
            return getNumberOfRecordsInDatabase();
        }

        Iterator filteredIter = iterator(f);

        // This is sloppy. We'll just iterate over all those objects and count the number
        // there. Not a real good way to go.        
        int count = 0;
        // A null iterator, from a failed read, counts as zero records.
        if (filteredIter != null) {
            while (filteredIter.hasNext()) {
                filteredIter.next();
                count++;
            }
        }
        return count;
    }

    /**
     * get plugin.
     */
    public Plugin getPlugin() {
        return plugin;
    }

    /**
     * From Class: Iterates over all objects within this Database which are not deleted. The iterator is thread-safe in
     * the sense that it will not throw ConcurrentModificationExceptions. If the Database is shrunk while an Iterator is working, the
     * Iterator will throw NoSuchElementExceptions.
     */
    public Iterator iterator() {
        // TODO: There should be a cleaner was to do this, but I could not for the life
        // of me figure out how to do it.  I therefore need to call the readAllRecords
        // the first time to see if we can read anything and then call it again when
        // we actually need it.

        Sequence recs = readAllRecords();

        // readAllRecords is called once only to test for null. A failed read makes the iterator
        // null.
        if (recs != null) {
            return readAllRecords().iterator();
        } else {
            return null;
        }

    }

    /**
     * From Class: Iterates over all objects within this Database which are not deleted. The iterator is thread-safe in
     * the sense that it will not throw ConcurrentModificationExceptions. If the Database is shrunk while an Iterator is working, the
     * Iterator will throw NoSuchElementExceptions.
     */
    public Iterator iterator(Filter f) {

        // Use the Filter's selection predicate to screen the iterated
        // objects.
        Iterator myiterator = iterator();
        if (myiterator != null) {

            return f.iterateOver(this.iterator());

        } else {
            return null;
        }
    }

    /**
     * From Class: Iterates over all objects within this Database which are not deleted.
     * 
     * @param scopeClass will only iterate over objects in this class and its subclass. The iterator is thread-safe in the sense that it
     *     will not throw ConcurrentModificationExceptions. If the Database is shrunk while an Iterator is working, the Iterator will throw
     *     NoSuchElementExceptions.
     */
    public Iterator iterator(Class scopeClass) {
        return iterator(new Filter(scopeClass));
    }

    public void openTextFile() {
        this.textFileName = LogServerSource.getEventLogTextFileName();
        try {
            textFileAccessor = new RandomAccessFile(textFileName, "rw");
            int dataSize = (int)textFileAccessor.length();
            if (dataSize > 0) {
                // Positions at the end so event text is appended rather than overwriting earlier
                // text.
                textFileAccessor.seek(dataSize);
            }

        } catch (Exception e) {
            trace(lsTraceSwitch, "Log record TEXT file cannot be opened.");
            shutdown(true);
        }

    }

    /**
     * readAllRecords
     */
    public synchronized Sequence readAllRecords() {
        RandomAccessFile readRecordFile = null;
        int remainder = 0;
        int numberOfRecords = 0;
        int loopCount = 0;
        long iOffset = 0;
        long iLength = 0;
        int readCount = 5;

        Sequence lrs = new Sequence();

        // Get File Position by reading LAST_OFFSET
        // if firstOffset > lastOffset

        if (firstRecordOffset > lastRecordOffset) {
            int fileEndIndex = 0;
            try {
                readRecordFile = new RandomAccessFile(this.logFileName, "r");
                int length = (int)readRecordFile.length();
                // The two bytes before the pre-wrap end hold the length of the last record there.
                // This locates that record's boundary in the index.
                readRecordFile.seek(fileEndOffset - 2);
                short rlength = readRecordFile.readShort();
                fileEndIndex = indexTable.indexOf(new Integer(fileEndOffset - (rlength - RECORD_HEADER_FOOTER_SIZE)));

            } catch (Exception e) {
                trace(lsTraceSwitch, "readAllRecord: Error while reading log record file.");
                try {
                    if (readRecordFile != null) {
                        readRecordFile.close();
                    }
                } catch (IOException ioe) {
                    trace(lsTraceSwitch, "Cannot close Log record files");
                }

                shutdown(false);
                /* must send an event report of log record file open error */

                return null;
            }

            int fileBeginIndex = fileEndIndex - 1;
            numberOfRecords = lastIndex - fileBeginIndex + 1;

            lrs = readRecordsFrom(numberOfRecords, readCount, lastIndex - 1);
            if (lrs != null) {
                numberOfRecords = fileEndIndex;
                Sequence anotherLrs;
                anotherLrs = this.readRecordsFrom(numberOfRecords, readCount, fileEndIndex);
                int length = anotherLrs.size();
                Object[] intArray = new Object[length];
                anotherLrs.copyInto(intArray);
                lrs.copyFrom(intArray);

            }
        } else {

            numberOfRecords = (int)getNumberOfRecordsInDatabase();
            // Above 50 records, reads in chunks of about a quarter. For example, 203 records give
            // readCount 50, read as 3, 50, 50, 50 and 50.
            if (numberOfRecords > 50) {
                readCount = numberOfRecords / 4;
            }

            lrs = readRecordsFrom(numberOfRecords, readCount, lastIndex - 1);
        }

        try {
            if (readRecordFile != null) {
                readRecordFile.close();
            }
        } catch (IOException e) {
            trace(lsTraceSwitch, "Cannot close Log record files");
        }

        return lrs;
    }

    /**
     * readNextRecordsFrom
     * 
     * @param numberOfRecords
     * @param readCount
     * @param iOffset
     * @return
     */
    public Sequence readNextRecordsFrom(int numberOfRecords, int readCount, int iOffset) {
        int remainder = 0;
        int loopCount = 0;
        int iLength = 0;
        Sequence lrs = new Sequence();

        // Zero records or a zero chunk size yields null, not an empty sequence.
        if ((numberOfRecords == 0) || (readCount == 0)) {
            return null;
        }

        if (numberOfRecords < readCount) {
            remainder = numberOfRecords;
            loopCount = 0;
        } else {
            loopCount = numberOfRecords / readCount;
            remainder = numberOfRecords % readCount;
            if (remainder == 0) {
                remainder = readCount;
                loopCount--;
            }
        }

        // using readCount to loop, but depending on the remainder to figure out
        // the right size of the
        // array to read from the file
        iLength = remainder;
        RandomAccessFile readRecordFile = null;
        int[] intArray;

        do {
            // one more offset than records: the last one marks the end of the last record
            intArray = new int[iLength + 1];
            // populate the array with the offsets from the index table
            int i = 0;
            for (int j = iOffset; i <= iLength; i++, j++) {
                intArray[i] = ((Integer)indexTable.at(j)).intValue();
            }

            try {
                readRecordFile = new RandomAccessFile(this.logFileName, "r");
                int arraySize = intArray.length;

                long length = intArray[arraySize - 1] - intArray[0];
                byte[] data = new byte[(int)length];
                readRecordFile.seek(intArray[0]);
                readRecordFile.readFully(data);
                LogServerInputStream in = new LogServerInputStream();
                in.setNode(this.masterNode);
                in.readFrom(data);

                for (int k = 0; k < arraySize - 1; k++) {
                    LogRecord lrObj = in.readNextLogRecord();

                    if (lrObj instanceof LogRecord) {
                        lrs.add(lrObj);
                    } else {
                        break;
                    }
                }

                readRecordFile.close();
                readRecordFile = null;
            } catch (Exception e) {
                trace(lsTraceSwitch, "readNextRecordFrom: Error while reading log record file.");
                try {
                    if (readRecordFile != null) {
                        readRecordFile.close();
                    }
                } catch (IOException ioe) {
                    trace(lsTraceSwitch, "Cannot close Log record files");
                }

                shutdown(false);
                /* must send an event report of log record file open error */
                return null;
            }

            if (loopCount > 0) {
                iOffset += readCount;
                loopCount--;
                iLength = readCount;
                remainder = readCount;

                intArray = null;
            } else {
                break;
            }
        } while (true);

        try {
            if (readRecordFile != null) {
                readRecordFile.close();
            }
        } catch (IOException e) {
            trace(lsTraceSwitch, "Cannot close Log record files");
        }

        return lrs;
    }

    /**
     * readRecords
     */
    public synchronized Sequence readRecords(LogServerClientConnection cConnection, int readRecordNumber) {

        // Set up error checks (from & to numbers)
        RandomAccessFile readRecordFile = null;
        if (lastIndex == 0) {
            return null;
        }

        Sequence lrs = new Sequence();

        int length = 0;

        // Caps the page at the number of records, which is lastIndex - 1.
        if (readRecordNumber > lastIndex) {
            length = lastIndex - 1;
        } else {
            length = readRecordNumber;
        }

        if (indexTable == null) {
            // TODO: Decide what to do here.
            return null;
        }

        // Decide which order to read the records in.
        int indexPos = (int)cConnection.getLastRecordPosition();
        int offset = indexPos;

        if (!cConnection.isDirection()) {
            // Going Backwards
            if (indexPos == -1) {
                // A first backward page starts at the newest record's end boundary.
                offset = lastIndex - 1;
            }

            // Keeps offset - length at or above 0 so the index lookup stays in range.
            if ((offset - length) < 0) {
                length = offset;
            }

            int firstOffsetPos = ((Integer)indexTable.at(offset - length)).intValue();
            int lastOffsetPos = ((Integer)indexTable.at(offset)).intValue();

            // A lower boundary with a higher file offset means the page spans the wrap point.
            if (firstOffsetPos > lastOffsetPos) {
                // Black Magic to read a record that spans the Log file

                int fileEndIndex = 0;
                try {
                    RandomAccessFile logRecordFile = new RandomAccessFile(this.logFileName, "r");
                    int fLength = (int)logRecordFile.length();
                    // Index entries after fileEndOffset belong to records written after the wrap.
                    fileEndIndex = indexTable.indexOf(new Integer(fileEndOffset));
                    logRecordFile.close();
                } catch (Exception e) {
                    trace(lsTraceSwitch, "readRecords(Backwards): Error while reading log record file.");
                    shutdown(false);
                    return null;
                }

                int fileBeginIndex = fileEndIndex + 1;
                int numberOfRecords = offset - fileBeginIndex + 1;

                lrs = readRecordsFrom(numberOfRecords, numberOfRecords, offset);
                if (lrs != null) {
                    numberOfRecords = length - numberOfRecords;
                    Sequence anotherLrs;
                    anotherLrs = readRecordsFrom(numberOfRecords, numberOfRecords, fileEndIndex);
                    if (anotherLrs != null) {
                        int sqLength = anotherLrs.size();
                        Object[] intArray = new Object[sqLength];
                        anotherLrs.copyInto(intArray);
                        lrs.copyFrom(intArray);
                    }

                    // The next backward page continues below the lowest boundary of this page.
                    cConnection.setLastRecordPosition(indexTable.indexOf(new Integer(firstOffsetPos)));
                }
            } else {
                lrs = readRecordsFrom(length, length, offset);
                cConnection.setLastRecordPosition(indexTable.indexOf(new Integer(firstOffsetPos)));
            }
        } else {
            // Going Forwards
            if (indexPos == -1) {
                // Forward paging needs a position left by an earlier read.
                return null;
            }

            if ((offset + length) > lastIndex - 1) {
                offset = lastIndex - 1 - length;
            }

            int firstOffsetPos = ((Integer)indexTable.at(offset)).intValue();
            int lastOffsetPos = ((Integer)indexTable.at(offset + length)).intValue();

            // The page spans the wrap point.
            if (firstOffsetPos > lastOffsetPos) {

                // Black Magic to read a record that spans the Log file
                int fileEndIndex = 0;
                try {
                    RandomAccessFile logRecordFile = new RandomAccessFile(this.logFileName, "r");
                    int fLength = (int)logRecordFile.length();
                    logRecordFile.seek(fileEndOffset - 2);
                    int rlength = logRecordFile.readShort();
                    fileEndIndex = indexTable.indexOf(new Integer(fileEndOffset - (rlength - RECORD_HEADER_FOOTER_SIZE)));
                    logRecordFile.close();

                } catch (Exception e) {
                    // TODO: are we sure this is the best thing to do here?
                    trace(lsTraceSwitch, "readRecords(Forward):Error while reading log record file.");
                    shutdown(false);
                    return null;
                }

                int numberOfRecords = fileEndIndex - offset;
                lrs = readNextRecordsFrom(numberOfRecords, numberOfRecords, offset);
                if (lrs != null) {
                    int fileBeginIndex = fileEndIndex + 1;
                    numberOfRecords = length - numberOfRecords;
                    Sequence anotherLrs;
                    anotherLrs = readNextRecordsFrom(numberOfRecords, numberOfRecords, fileBeginIndex);
                    int sqLength = anotherLrs.size();
                    Object[] intArray = new Object[sqLength];
                    anotherLrs.copyInto(intArray);
                    lrs.copyFrom(intArray);
                }

            } else {
                lrs = readNextRecordsFrom(length, length, offset);
            }

            // The next forward page starts at the highest boundary read here.
            cConnection.setLastRecordPosition(indexTable.indexOf(new Integer(lastOffsetPos)));

        }

        try {
            if (readRecordFile != null) {
                readRecordFile.close();
            }
        } catch (IOException e) {
            trace(lsTraceSwitch, "Cannot close Log record files");
        }

        return lrs;
    }

    /**
     * @param numberOfRecords
     * @param readCount
     * @param iOffset
     * @return
     */
    public Sequence readRecordsFrom(int numberOfRecords, int readCount, int iOffset) {

        int remainder = 0;
        int loopCount = 0;
        int iLength = 0;
        Sequence lrs = new Sequence();

        if ((numberOfRecords == 0) || (readCount == 0)) {
            return null;
        }

        // Splits the read into chunks. The first chunk holds the remainder and later chunks hold
        // readCount each. For example, 10 records with readCount 4 give chunks of 2, 4 and 4. 8
        // records give 4 and 4, because a zero remainder becomes a full chunk with one less loop.
        if (numberOfRecords < readCount) {
            remainder = numberOfRecords;
            loopCount = 0;
        } else {
            loopCount = numberOfRecords / readCount;
            remainder = numberOfRecords % readCount;
            if (remainder == 0) {
                remainder = readCount;
                loopCount--;
            }
        }

        // using readCount to loop, but depending on the remainder to figure out
        // the right size of the
        // array to read from the file
        iLength = remainder;
        RandomAccessFile readRecordFile = null;
        int[] intArray;

        do {
            intArray = new int[iLength];
            // populate the array with the offsets from the index table
            int i = 0;
            // Collects boundaries going down from iOffset, so intArray[0] is the highest offset
            // and the last element is the lowest.
            for (int j = iOffset; i < iLength; i++, j--) {
                intArray[i] = ((Integer)indexTable.at(j)).intValue();
            }

            try {
                readRecordFile = new RandomAccessFile(this.logFileName, "r");
                int arraySize = intArray.length;

                // The short just before the lowest boundary gives the length of the record ending
                // there. The read window is extended back by that amount so the record is included
                // whole.
                readRecordFile.seek(intArray[arraySize - 1] - 2);
                int rlength = readRecordFile.readShort();
                rlength += RECORD_HEADER_FOOTER_SIZE; // plus the rlength and the
                                                      // puLength
                long length = intArray[0] - intArray[arraySize - 1] + rlength;
                byte[] data = new byte[(int)length];
                readRecordFile.seek(intArray[arraySize - 1] - rlength);
                readRecordFile.readFully(data);
                LogServerInputStream in = new LogServerInputStream();
                in.setNode(this.masterNode);
                in.readFrom(data);

                // Records come out newest first, one for each boundary collected.
                for (int k = 0; k < arraySize; k++) {
                    LogRecord lrObj = in.readPreviousLogRecord();

                    if (lrObj instanceof LogRecord) {
                        lrs.add(lrObj);
                    } else {
                        break;
                    }
                }

                readRecordFile.close();
                readRecordFile = null;
            } catch (Exception e) {
                trace(lsTraceSwitch, "readRecordsFrom: Error while reading log record file.");
                try {
                    if (readRecordFile != null) {
                        readRecordFile.close();
                    }
                } catch (IOException ioe) {
                    trace(lsTraceSwitch, "Cannot close Log record files");
                }
                shutdown(false);
                return null;
            }

            if (loopCount > 0) {
                // Moves below the boundaries just used. Only the first chunk can be shorter than
                // readCount.
                iOffset -= iLength;
                loopCount--;
                iLength = readCount;
                remainder = readCount;
                intArray = null;
            } else {
                break;
            }
        } while (true);

        try {
            if (readRecordFile != null) {
                readRecordFile.close();
            }
        } catch (IOException e) {
            trace(lsTraceSwitch, "Cannot close Log record files");
        }

        return lrs;
    }

    /**
     * Rolls back nothing.
     */
    public void rollback(AbstractTransaction transaction) {
    }

    /**
     * Select all of the objects in this Database.
     */
    public Sequence select() {
        return select(new Filter());
    }

    /**
     * From Class: Selects the objects in this Database that match a particular Filter.
     */
    public Sequence select(Filter filter) {
        Sequence results = new Sequence(30);

        results.addAll(filter.iterateOver(this.iterator()));
        results.setReplicationDepth(filter.getReplicationDepth());

        return results;
    }

    /**
     * From Class: Selects all of the objects in this Database that are members of a particular class, or subclass.
     * 
     * @param scopeClass selects objects of this class and its subclasses.
     */
    public Sequence select(Class scopeClass) {
        return select(new Filter(scopeClass));
    }

    /**
     * setPlugin
     */
    public void setPlugin(Plugin newPlugin) {
        plugin = newPlugin;
    }

    /**
     * setupLogFile
     */
    public void setupLogFile(File logFile) {
        int dataSize = 0;
        if ((!logFile.canRead()) || (!logFile.canWrite())) {
            // Should throw error and halt server
            // data error
            trace(lsTraceSwitch, "Log record file cannot be opened.");
            shutdown(true);
        } else {
            try {
                if (fileAccessor != null) {
                    fileAccessor.close();
                }
                this.fileAccessor = new RandomAccessFile(this.logFileName, "rw");
                dataSize = (int)fileAccessor.length();

                // read file header
                if (dataSize > 0) {
                    // majorRev
                    fileAccessor.readInt();
                    // minorRev
                    fileAccessor.readInt();

                    this.firstRecordOffset = fileAccessor.readInt();
                    this.lastRecordOffset = fileAccessor.readInt();

                    this.fileEndOffset = fileAccessor.readInt();
                    // Index and log number are rebuilt only when the header shows records. An
                    // empty file leaves indexTable to be created by the first write.
                    if ((this.firstRecordOffset != -1) && (this.lastRecordOffset != -1)) {
                        // Reads the whole file into memory, so its length must fit in an int.
                        byte[] data = new byte[dataSize];
                        fileAccessor.seek(0);
                        fileAccessor.readFully(data);
                        LogServerInputStream in = new LogServerInputStream();
                        in.setNode(this.masterNode);
                        in.readFrom(data);

                        createIndex(in);
                        lastLogNumber = in.readLastLSN(this.lastRecordOffset);
                        // Keeps the low 32 bits as an unsigned value. For example, -1 becomes
                        // 4294967295.
                        LogRecord.logNumberCount = lastLogNumber & 0xFFFFFFFFL;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                trace(lsTraceSwitch, "Accessing log record file had errors.");

                shutdown(true);
            }
        }

    }

    public void shutdown(boolean initTime) {
        // An init-time failure reports an open error. Otherwise event delivery is disconnected and
        // a read/write error is reported. Either way the plugin is shut down.
        if (initTime) {
            LogServerDomainEvent le = new LogServerDomainEvent((LogServer)plugin, "LogFileOpenError");
            le.setSeverity(SystemEvent.CRITICAL);
            le.postAsynchronously();
        } else {
            ((LogServer)plugin).disconnectEventListener();
            LogServerDomainEvent le = new LogServerDomainEvent((LogServer)plugin, "LogFileReadWriteError");
            le.setSeverity(SystemEvent.CRITICAL);
            le.postAsynchronously();
        }

        plugin.shutdown();
    }

    /**
     * startLogFile
     */
    public File startLogFile() {
        trace(lsTraceSwitch, ">>>>Starting Log File.");
        int dataSize = 0;

        // userSpecifiedFileSize is assigned here only when the plugin's configured size is zero.
        if (((LogServer)plugin).logRecordFileSize == 0) {
            userSpecifiedFileSize = DEFAULT_RECORD_FILE_SIZE;
        }

        File logFile = new File(logFileName);
        if (logFile.exists()) {
            try {
                // Relies on fileAccessor already being open on this file.
                dataSize = (int)fileAccessor.length();

                if (dataSize > 0) {
                    fileAccessor.seek(0);
                    // read the file's revision
                    int majorRev = fileAccessor.readInt();
                    fileAccessor.readInt();

                    // A file from an older major revision is set aside under a name with that
                    // revision appended. If the rename fails, the file is deleted, and a fresh
                    // file with an empty index is started.
                    if (majorRev < plugin.getType().getRevision().getMajor()) {
                        fileAccessor.close();
                        String revFileName = LogServerSource.getFilePath() + LogServerSource.LogRecordFileName
                            + Integer.toString(majorRev);
                        File revFile = new File(revFileName);
                        if (!logFile.renameTo(revFile)) {
                            deleteFile(logFileName);
                        }
                        if (indexTable != null)
                         {
                            indexTable.clear();
                        }
                        indexTable = null;
                        lastIndex = 0;
                        createNewFile(logFileName);
                        lastLogNumber = 0;
                        LogRecord.logNumberCount = lastLogNumber & 0xFFFFFFFFL;
                    }
                } else {
                    // An existing but empty file gets a fresh header.
                    fileAccessor.close();
                    createNewFile(logFileName);
                }
            } catch (Exception e) {
                trace(lsTraceSwitch, "Accessing log record file had errors.");

                shutdown(true);
            }
        } else {
            createNewFile(logFileName);

        }

        return logFile;
    }

    /**
     * writeEventText - Without using a FileOutputStream or BufferedWriter
     * 
     * @param text
     */
    public synchronized void writeEventText(String text) {
        int dataSize = text.length();

        try {
            byte[] data = new byte[dataSize];
            // Bytes use the platform default charset and are written at the current pointer, which
            // openTextFile placed at the end of the file.
            data = text.getBytes();

            textFileAccessor.write(data);
        } catch (IOException e) {
            trace(lsTraceSwitch, "Error while writing text file, Plugin shutdown.");
            shutdown(false);
        }

        try {
            // Each event is synced to disk. A sync failure is only traced.
            textFileAccessor.getFD().sync();
        } catch (SyncFailedException e) // For some reason, we are unable to synchronize this file...
        {
            // TODO: Decide what to do here.
            trace(lsTraceSwitch, "Exception while accessing fileDescriptor."); // Don't propogate.
        } catch (IOException e) {
        }
    }

    /**
     * writeLogRecord
     * 
     * @param lr
     */
    public synchronized long writeLogRecord(LogRecord lr) {
        long returnPos = 0;
        LogServerOutputStream out = new LogServerOutputStream();
        out.setNode(this.masterNode);
        out.prepare();
        out.seek(3);
        out.encodeObject(lr);
        byte[] data = out.getEncoding();

        try {
            long fLength = fileAccessor.length();
            // -1 in both offsets is the empty-log marker written by createNewFile. The first
            // record then starts right after the 20-byte header.
            if ((firstRecordOffset == -1) && (lastRecordOffset == -1)) {
                firstRecordOffset = lastRecordOffset = LOG_FILE_HEADER;

                fileAccessor.seek(OFFSET_OF_FIRST_RECORD);
                fileAccessor.writeInt(firstRecordOffset);

                // The index is null after a fresh file or a flush, so it is seeded with the first
                // offset. lastIndex becomes 1.
                if (indexTable == null) {
                    indexTable = new Sequence(200);
                    indexTable.add(new Integer(firstRecordOffset));
                    lastIndex = indexTable.size();
                }
            }

            // the log has wrapped around to the start of the file
            if (firstRecordOffset > lastRecordOffset) {
                // The log has wrapped, so free space runs only from lastRecordOffset up to
                // firstRecordOffset. A record that would reach or pass the oldest record triggers
                // trimming.
                if ((lastRecordOffset + data.length) >= firstRecordOffset) {
                    // log record file is full, get rid of a third of the records
                    int beginIndex = (int)(lastIndex * 0.33);
                    firstRecordOffset = ((Integer)indexTable.at(beginIndex)).intValue();
                    // fileEndOffset marks where data stopped before the wrap, not the start of a
                    // record, so the next boundary becomes the first record.
                    if (firstRecordOffset == fileEndOffset) {
                        firstRecordOffset = ((Integer)indexTable.at(++beginIndex)).intValue();
                    }

                    fileAccessor.seek(OFFSET_OF_FIRST_RECORD);
                    fileAccessor.writeInt(firstRecordOffset);

                    int value;
                    int j = 0;
                    // j advances only past the fileEndOffset entry, which is kept while the log
                    // stays wrapped. Every other entry is removed from position j, so later
                    // entries shift down. Because i counts the kept entry too, one fewer entry is
                    // removed when it is met.
                    for (int i = 0; i < beginIndex; i++) {
                        value = ((Integer)indexTable.at(j)).intValue();
                        if ((value == fileEndOffset) && (firstRecordOffset > lastRecordOffset)) {
                            j++;
                        } else {
                            indexTable.removeElementAt(j);
                        }
                    }

                    lastIndex = indexTable.size();
                }

            } else if ((lastRecordOffset + data.length) > userSpecifiedFileSize) {

                // Wrap point: the current end of data becomes the file end, and the next record is
                // written just after the header.
                fileEndOffset = lastRecordOffset;
                lastRecordOffset = LOG_FILE_HEADER;

                // Discards the oldest third so the region after the header has records to
                // overwrite. The new first offset is written to the header before the index
                // entries are removed.
                int beginIndex = (int)(lastIndex * 0.33);
                firstRecordOffset = ((Integer)indexTable.at(beginIndex)).intValue();

                fileAccessor.seek(OFFSET_OF_FIRST_RECORD);
                fileAccessor.writeInt(firstRecordOffset);

                fileAccessor.seek(OFFSET_OF_FILE_END);
                fileAccessor.writeInt(fileEndOffset);

                // j stays 0, so each removal takes the current head of the index. The loop drops
                // exactly beginIndex entries.
                int j = 0;
                for (int i = 0; i < beginIndex; i++) {
                    indexTable.removeElementAt(j);
                }

                lastIndex = indexTable.size();
            }

            // Returned position is the start offset of the record about to be written.
            returnPos = lastRecordOffset;
            fileAccessor.seek(lastRecordOffset);
            fileAccessor.write(data);

            lastRecordOffset += data.length;
            fileAccessor.seek(OFFSET_OF_LAST_RECORD);
            fileAccessor.writeInt(lastRecordOffset);

            // Only while unwrapped does the end of data move with the last record. Once wrapped,
            // fileEndOffset keeps the pre-wrap end until the next wrap.
            if (lastRecordOffset > firstRecordOffset) {
                fileEndOffset = lastRecordOffset;
                fileAccessor.seek(OFFSET_OF_FILE_END);
                fileAccessor.writeInt(fileEndOffset);
            }
            // The end offset of this record is also the start of the next one, so the index always
            // holds one more boundary than there are records.
            indexTable.add(new Integer(lastRecordOffset));
            lastIndex = indexTable.size();
        } catch (IOException e) {
            trace(lsTraceSwitch, "Errors while writing log records, Plugin shutdown.");
            shutdown(false);
        }

        try {
            // Forces the record and the header updates to disk before returning. A sync failure is
            // only traced and does not shut the plugin down.
            fileAccessor.getFD().sync();
        } catch (SyncFailedException e) // For some reason, we are unable to synchronize this file...
        {
            // TODO: Decide what to do here.
            trace(lsTraceSwitch, "Exception while accessing fileDescriptor."); // Don't propogate.
        } catch (IOException e) {
        }

        return returnPos;
    }
}
