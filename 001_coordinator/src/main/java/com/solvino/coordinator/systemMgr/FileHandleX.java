/*
 * Wraps FileHandle so that each exported call either runs locally or is sent to another copy
 * through a ClientMessenger, chosen per call from bits of coordinationState. A forwarded call asks
 * for a messenger by a fixed numeric id, encodes its arguments in parameter order, sends the
 * request, decodes any result from the reply and frees the messenger. When localId is nonzero, the
 * local setters for host, path and type run inside the object's transaction. encodeState,
 * decodeState and copyFrom move the persistent fields between copies, and getExportDescriptors
 * lists the forwarded methods in the same order as their ids.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.utilities.DisplayStream;

/**
 * Coordinated form of FileHandle that forwards calls through a ClientMessenger
 * when the object is not local.
 */
public class FileHandleX extends FileHandle {
	
	// Master operations, forwarded when remote or migrating
    public void deleteMaster() {
	    try {
		    // The mask 0xc tests two bits, so these operations forward when bit 4 or bit 8 is set.
		    // The methods further down forward only on bit 4.
		    if ((coordinationState & 0xc) != 0) {
			    // Each method uses its own fixed id: 0 through 5 for these operations and 6
			    // through 17 for the forwarded methods. Renumbering one id without the other end
			    // breaks the call.
			    com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(0);
			    messenger.sendRequest();
			    messenger.free();
		    } else {
			    // With neither bit set, the inherited operation runs on this copy.
			    super.deleteMaster();
		    }
	    } catch (Throwable thr) {
		    // Every failure, checked or not, goes through rethrow. The caller gets the original
		    // throwable rather than a wrapped one.
		    throw rethrow(thr);
	    }
    }
    public void disableResourceCommits() {
	    try {
		    if ((coordinationState & 0xc) != 0) {
			    com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(1);
			    messenger.sendRequest();
			    messenger.free();
		    } else {
			    super.disableResourceCommits();
		    }
	    } catch (Throwable thr) {
		    throw rethrow(thr);
	    }
    }
    public com.solvino.coordinator.utilities.Sequence performQuery(java.lang.String query, com.solvino.coordinator.queryMgr.Filter filter) {
	    try {
		    if ((coordinationState & 0xc) != 0) {
			    com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(2);
			    // Arguments are encoded in parameter order, query then filter. The receiving side
			    // has to decode them in that same order.
			    messenger.encodeString(query);
			    messenger.encodeCoordinatedObject(filter);
			    com.solvino.coordinator.utilities.Sequence retVal;
			    // The reply carries the result as an object, which is cast back to Sequence.
			    retVal = (com.solvino.coordinator.utilities.Sequence) messenger.sendRequest().decodeObject();
			    messenger.free();
			    return retVal;
		    } else {
			    return super.performQuery(query, filter);
		    }
	    } catch (Throwable thr) {
		    throw rethrow(thr);
	    }
    }
    public void purgeMaster() {
	    try {
		    if ((coordinationState & 0xc) != 0) {
			    com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(3);
			    messenger.sendRequest();
			    messenger.free();
		    } else {
			    super.purgeMaster();
		    }
	    } catch (Throwable thr) {
		    throw rethrow(thr);
	    }
    }
    public boolean storeMaster() {
	    try {
		    if ((coordinationState & 0xc) != 0) {
			    com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(4);
			    boolean retVal;
			    // Boolean results come back through decodeBoolean rather than decodeObject.
			    retVal = messenger.sendRequest().decodeBoolean();
			    messenger.free();
			    return retVal;
		    } else {
			    return super.storeMaster();
		    }
	    } catch (Throwable thr) {
		    throw rethrow(thr);
	    }
    }
    public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection connection) {
	    try {
		    if ((coordinationState & 0xc) != 0) {
			    com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(5);
			    messenger.encodeCoordinatedObject(connection);
			    boolean retVal;
			    retVal = messenger.sendRequest().decodeBoolean();
			    messenger.free();
			    return retVal;
		    } else {
			    return super.storeMaster(connection);
		    }
	    } catch (Throwable thr) {
		    throw rethrow(thr);
	    }
    }

    // Forwarded Methods
    public FileStamp getFileStamp() {
	    try {
		    // Unlike the operations above, these methods forward only when bit 4 of
		    // coordinationState is set.
		    if ((coordinationState & 4) != 0) {
			    com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(6);
			    com.solvino.coordinator.systemMgr.FileStamp retVal;
			    retVal = (com.solvino.coordinator.systemMgr.FileStamp) messenger.sendRequest().decodeObject();
			    messenger.free();
			    return retVal;
		    } else {
			    return super.getFileStamp();
		    }
	    } catch (Throwable thr) {
		    throw rethrow(thr);
	    }
    }

    public HostSystem getHost() {
	    try {
		    if ((coordinationState & 4) != 0) {
			    com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(7);
			    HostSystem retVal;
			    retVal = (HostSystem) messenger.sendRequest().decodeObject();
			    messenger.free();
			    return retVal;
		    } else {
			    // Reads the field directly, which gives the same value as the inherited getHost.
			    return host;
		    }
	    } catch (Throwable thr) {
		    throw rethrow(thr);
	    }
    }

    public java.lang.String getPath() {
	    try {
		    if ((coordinationState & 4) != 0) {
			    com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(8);
			    java.lang.String retVal;
			    retVal = (java.lang.String) messenger.sendRequest().decodeObject();
			    messenger.free();
			    return retVal;
		    } else {
			    return path;
		    }
	    } catch (Throwable thr) {
		    throw rethrow(thr);
	    }
    }

    public FileHandle getPeerOn(HostSystem system) {
	    try {
		    if ((coordinationState & 4) != 0) {
			    com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(9);
			    // The destination host is sent as a coordinated object rather than as a copy of
			    // its fields.
			    messenger.encodeCoordinatedObject(system);
			    FileHandle retVal;
			    retVal = (FileHandle) messenger.sendRequest().decodeObject();
			    messenger.free();
			    return retVal;
		    } else {
			    return super.getPeerOn(system);
		    }
	    } catch (Throwable thr) {
		    throw rethrow(thr);
	    }
    }

    public java.lang.String getType() {
	    try {
		    if ((coordinationState & 4) != 0) {
			    com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(10);
			    java.lang.String retVal;
			    retVal = (java.lang.String) messenger.sendRequest().decodeObject();
			    messenger.free();
			    return retVal;
		    } else {
			    return type;
		    }
	    } catch (Throwable thr) {
		    throw rethrow(thr);
	    }
    }

    public boolean isAscii() {
	    try {
		    if ((coordinationState & 4) != 0) {
			    com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(11);
			    boolean retVal;
			    retVal = messenger.sendRequest().decodeBoolean();
			    messenger.free();
			    return retVal;
		    } else {
			    return super.isAscii();
		    }
	    } catch (Throwable thr) {
		    throw rethrow(thr);
	    }
    }

    public boolean printState(DisplayStream stream) {
	    try {
		    if ((coordinationState & 4) != 0) {
			    com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(12);
			    // The stream goes out through encodeReference, so the remote printState writes to
			    // this side's stream instead of to a copy.
			    messenger.encodeReference(stream);
			    boolean retVal;
			    retVal = messenger.sendRequest().decodeBoolean();
			    messenger.free();
			    return retVal;
		    } else {
			    return super.printState(stream);
		    }
	    } catch (Throwable thr) {
		    throw rethrow(thr);
	    }
    }

    public byte[] readContents() {
	    try {
		    if ((coordinationState & 4) != 0) {
			    com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(13);
			    byte[] retVal;
			    retVal = (byte[]) messenger.sendRequest().decodeObject();
			    messenger.free();
			    return retVal;
		    } else {
			    // The inherited readContents declares IOException while this override declares
			    // none. rethrow lets that checked exception pass through unchanged.
			    return super.readContents();
		    }
	    } catch (Throwable thr) {
		    throw rethrow(thr);
	    }
    }

    public void setHost(HostSystem v) {
	    try {
		    if ((coordinationState & 4) != 0) {
			    com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(14);
			    messenger.encodeCoordinatedObject(v);
			    messenger.sendRequest();
			    messenger.free();
		    } else {
			    // A nonzero localId routes the change through the transaction. With zero, the
			    // field is set directly and no transaction is involved.
			    if (localId != 0) {
                    com.solvino.coordinator.transactionMgr.AbstractTransaction txn = getTransaction();
                    // The update is recorded with the new value before the field changes, and
                    // commitStatement closes it after the assignment.
                    txn.update(this, "host", v, "objectUpdated");
                    host = v;
                    txn.commitStatement();
                } else {
                    this.host = v;
                }
		    }
	    } catch (Throwable thr) {
		    throw rethrow(thr);
	    }
    }

    public void setPath(java.lang.String v) {
	    try {
		    if ((coordinationState & 4) != 0) {
			    com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(15);
			    messenger.encodeString(v);
			    messenger.sendRequest();
			    messenger.free();
		    } else {
			    if (localId != 0) {
                    com.solvino.coordinator.transactionMgr.AbstractTransaction txn = getTransaction();
                    txn.update(this, "path", v, "objectUpdated");
                    // super.setPath also resets lastWritten and lastSource to 0. Those resets
                    // happen inside the same transaction statement, but only path is recorded
                    // through update.
                    super.setPath(v);
                    txn.commitStatement();
                } else {
                    super.setPath(v);
                }
		    }
	    } catch (Throwable thr) {
		    throw rethrow(thr);
	    }
    }

    public void setType(java.lang.String v) {
	    try {
		    if ((coordinationState & 4) != 0) {
			    com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(16);
			    messenger.encodeString(v);
			    messenger.sendRequest();
			    messenger.free();
		    } else {
			    if (localId != 0) {
                    com.solvino.coordinator.transactionMgr.AbstractTransaction txn = getTransaction();
                    txn.update(this, "type", v, "objectUpdated");
                    type = v;
                    txn.commitStatement();
                } else {
                    this.type = v;
                }
		    }
	    } catch (Throwable thr) {
		    throw rethrow(thr);
	    }
    }

    public void writeContents() {
	    try {
		    if ((coordinationState & 4) != 0) {
			    com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(17);
			    messenger.sendRequest();
			    messenger.free();
		    } else {
			    // The inherited writeContents creates missing parent directories, writes the
			    // bytes, then refreshes lastModified from the file on disk.
			    super.writeContents();
		    }
	    } catch (Throwable thr) {
		    throw rethrow(thr);
	    }
    }

    /**
     * Writes coordinationState, then each persistent field in a fixed order. The transient file
     * and locallyModified are not sent. Any change here must be mirrored in decodeState.
     */
    public void encodeState(com.solvino.coordinator.transporter.TransportOutputStream outStream) {
        outStream.encodeShort(coordinationState);
        outStream.encodeString(path);
        outStream.encodeCoordinatedObject(host);
        outStream.encodeString(type);
        outStream.encodeLong(lastModified);
        outStream.encodeLong(lastSource);
        outStream.encodeLong(lastWritten);
        outStream.encodeArray(contents);
    }

    /**
     * Reads fields in exactly the order encodeState wrote them, and overwrites coordinationState
     * with the sender's value.
     */
    public void decodeState(com.solvino.coordinator.transporter.TransportInputStream inStream) {
        coordinationState = inStream.decodeShort();
        path = (java.lang.String) inStream.decodeObject();
        host = (HostSystem) inStream.decodeObject();
        type = (java.lang.String) inStream.decodeObject();
        lastModified = inStream.decodeLong();
        lastSource = inStream.decodeLong();
        lastWritten = inStream.decodeLong();
        contents = (byte[]) inStream.decodeObject();
    }

    public boolean isCoordinated() {
        return true;
    }

    /**
     * Copies the same fields that encodeState sends, except coordinationState. contents is
     * assigned, so both objects share one byte array afterwards. The cast throws
     * ClassCastException if obj is not a FileHandleX.
     */
    public void copyFrom(CoordinatedObject obj) {
        path = ((FileHandleX) obj).path;
        host = ((FileHandleX) obj).host;
        type = ((FileHandleX) obj).type;
        lastModified = ((FileHandleX) obj).lastModified;
        lastSource = ((FileHandleX) obj).lastSource;
        lastWritten = ((FileHandleX) obj).lastWritten;
        contents = ((FileHandleX) obj).contents;
    }

    // method names at even slots, each followed by its parameter descriptor if it has one
    public static String[] getExportDescriptors() {
        // Twelve methods need 24 slots. Forwarded id n has its name at slot 2*(n-6): getFileStamp
        // (id 6) is at 0 and writeContents (id 17) is at 22. The ids 0 through 5 used by the
        // operations above have no slots here.
        final String[] result = new String[24];

        result[0] = "getFileStamp";
        result[2] = "getHost";
        result[4] = "getPath";
        result[6] = "getPeerOn";
        // The odd slot after a method with one parameter holds that parameter's JVM type
        // descriptor. Slots after methods with no parameters stay null.
        result[7] = "Lcom/solvino/coordinator/systemMgr/HostSystem;";
        result[8] = "getType";
        result[10] = "isAscii";
        result[12] = "printState";
        result[13] = "Lcom/solvino/coordinator/utilities/DisplayStream;";
        result[14] = "readContents";
        result[16] = "setHost";
        result[17] = "Lcom/solvino/coordinator/systemMgr/HostSystem;";
        result[18] = "setPath";
        result[19] = "Ljava/lang/String;";
        result[20] = "setType";
        result[21] = "Ljava/lang/String;";
        result[22] = "writeContents";

        return result;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, and the cast is erased, so any
        // throwable is thrown as is. Callers write throw rethrow(thr) so the compiler sees the
        // method end on a throw.
        throw (T) thrown;
    }

}
