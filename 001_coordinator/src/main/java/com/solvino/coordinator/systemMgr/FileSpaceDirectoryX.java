/*
 * Routes each FileSpaceDirectory operation either to a remote peer or to the inherited local code,
 * depending on bits of coordinationState. The delete, purge, store, query and commit-disabling
 * calls forward when either bit of 0xc is set, while name and directory attributes forward only on
 * bit 4. A forwarded call takes a ClientMessenger by a fixed index from 0 to 14, encodes arguments
 * in the order the receiver reads them, sends, decodes any reply, and then frees the messenger.
 * Setters on an object with a nonzero localId record the change in the current transaction before
 * assigning and committing.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.FileNameFilter;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Extended class for <code>FileSpaceDirectory</code> 
 * specific to the Java platform.
 * <p>
 * When the coordination state marks the object as remote, calls are
 * forwarded through a <code>ClientMessenger</code> identified by the
 * method's index in this class.
 *
 * @see FileSpaceDirectory
 */
public class FileSpaceDirectoryX extends FileSpaceDirectory {

/**
 * @see FileSpaceDirectory#deleteMaster
 */
public void deleteMaster() {
    // The mask 0xc tests bits 4 and 8 together. For example, a state of 8 forwards here but runs
    // locally in the attribute methods, which test bit 4 alone.
    if ((coordinationState & 0xc) != 0) {
        ClientMessenger cm = getClientMessenger(0);
        cm.sendRequest();
        cm.free();
    }
    else {
        super.deleteMaster();  // implied local
    }
}

/**
 * @see FileSpaceDirectory#disableResourceCommits
 */
public void disableResourceCommits() {
    if ((coordinationState & 0xc) != 0) {
        ClientMessenger cm = getClientMessenger(1);
        cm.sendRequest();
        cm.free();
    }
    else {
        super.disableResourceCommits();
    }
}

/**
 * @see FileSpaceDirectory#performQuery
 */
public Sequence performQuery(String query, Filter f) {
    Sequence result;
    if ((coordinationState & 0xc) != 0) {
        ClientMessenger cm = getClientMessenger(2);
        cm.encodeString(query);
        // The remote side expects arguments in this order: query as a string, then the filter as a
        // coordinated object.
        cm.encodeCoordinatedObject(f);
        // The result is decoded from the reply and cast to Sequence before free is called, so the
        // messenger is still held while the result is read.
        result = (Sequence)cm.sendRequest().decodeObject();
        cm.free();
    }
    else {
        result = super.performQuery(query, f);
    }
    return result;
}

/**
 * @see FileSpaceDirectory#purgeMaster
 */
public void purgeMaster() {
    if ((coordinationState & 0xc) != 0) {
        ClientMessenger cm = getClientMessenger(3);
        cm.sendRequest();
        cm.free();
    }
    else {
        super.purgeMaster();
    }
}

/**
 * @see FileSpaceDirectory#storeMaster()
 */
public boolean storeMaster() {
    boolean b;
    if ((coordinationState & 0xc) != 0) {
        ClientMessenger cm = getClientMessenger(4);
        // The boolean outcome of the remote storeMaster is the single value decoded from the
        // reply.
        b = cm.sendRequest().decodeBoolean();
        cm.free();
    }
    else {
        b = super.storeMaster();
    }
    return b;
}

/**
 * @see FileSpaceDirectory#storeMaster(DatabaseConnection)
 */
public boolean storeMaster(DatabaseConnection dc) {
    boolean b;
    if ((coordinationState & 0xc) != 0) {
        // Index 5 keeps this overload apart from the no-argument storeMaster at index 4. The
        // connection is sent as a coordinated object.
        ClientMessenger cm = getClientMessenger(5);
        cm.encodeCoordinatedObject(dc);
        b = cm.sendRequest().decodeBoolean();
        cm.free();
    }
    else {
        b = super.storeMaster(dc);
    }
    return b;
}

//
// Override methods
//

/**
 * @see Coordinatable#privateGetName
 */
public String privateGetName() {
    String s; 
    // Only bit 4 is tested here, so an object with just bit 8 set reads its name locally.
    if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(6);
        s = (String)cm.sendRequest().decodeObject();
        cm.free();
    }
    else {
        // Locally the name field is returned directly, without going through the superclass.
        s = name;
    }
    return s;
}

/**
 * @see Coordinatable#setName
 */
public void setName(String s) {
    if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(7);
        cm.encodeString(s);
        cm.sendRequest();
        cm.free();
    }
    else if (localId != 0) {
        AbstractTransaction t = getTransaction();
        t.update(this, "name", s, "objectUpdated");
        name = s;
        t.commitStatement();
    }
    else {
        name = s;
    }
}

//
// FileSpaceDirectory attributes
//

/**
 * @see FileSpaceDirectory#addDirectoryPath
 */
public void addDirectoryPath() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(8);
        cm.sendRequest();
        cm.free();
    }
    else {
        // Indexes 8 and 9 keep the two addDirectoryPath overloads apart when they are forwarded.
        super.addDirectoryPath();
    }
}

/**
 * @see FileSpaceDirectory#addDirectoryPath(String)
 */
public void addDirectoryPath(String s) {
    if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(9);
        cm.encodeString(s);
        cm.sendRequest();
        cm.free();
    }
    else {
        super.addDirectoryPath(s);
    }
}

/**
 * @see FileSpaceDirectory#getDirectoryPaths
 */
public String[] getDirectoryPaths() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(10);
        // The array is decoded as an object and cast. Locally, the directoryPaths field is
        // returned as it is instead of going through the superclass.
        String[] x = (String[])cm.sendRequest().decodeObject();
        cm.free();
        return x;
    }
    return directoryPaths;
}

/**
 * @see FileSpaceDirectory#getFilter
 */
public FileNameFilter getFilter() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(11);
        FileNameFilter f = (FileNameFilter)cm.sendRequest().decodeObject();
        cm.free();
        return f;
    }
    // getFilter and getReplicationPolicy fall back to the superclass, while getPattern and
    // getDirectoryPaths read fields directly.
    return super.getFilter();
}

/**
 * @see FileSpaceDirectory#getPattern
 */
public String getPattern() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(12);
        String s = (String)cm.sendRequest().decodeObject();
        cm.free();
        return s;
    }
    return pattern;
}

/**
 * @see FileSpaceDirectory#getReplicationPolicy
 */
public int getReplicationPolicy() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(13);
        // The policy travels as an integer, read with decodeInteger rather than decodeObject.
        int x = cm.sendRequest().decodeInteger();
        cm.free();
        return x;
    }
    return super.getReplicationPolicy();
}

/**
 * @see FileSpaceDirectory#setPattern
 */
public void setPattern(String s) {
    if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(14);
        cm.encodeString(s);
        cm.sendRequest();
        cm.free();
    }
    else if (localId != 0) {
        AbstractTransaction t = getTransaction();
        t.update(this, "pattern", s, "objectUpdated");
        pattern = s;
        t.commitStatement();
    }
    else {
        pattern = s;
    }
}

//
// FileSpaceDirectory streaming.
//

/**
 * @see FileSpaceDirectory#encodeState
 */
public void encodeState(TransportOutputStream outs) {
    //
    // Must write in order prescribed by decodeState().
    //
    outs.encodeShort(coordinationState);
    // The fields follow the state short in the order name, pattern, directoryPaths, and
    // decodeState reads them in this same order. A new field has to take the same position in both
    // methods.
    outs.encodeString(name);
    outs.encodeString(pattern);
    outs.encodeArray(directoryPaths);
}

/**
 * @see FileSpaceDirectory#decodeState
 */
public void decodeState(TransportInputStream ins) {
    //
    // Must read in the order the data was written
    //
    coordinationState = ins.decodeShort();
    // The strings and the array are written with encodeString and encodeArray but read back here
    // with decodeObject and a cast.
    name = (String)ins.decodeObject();
    pattern = (String)ins.decodeObject();
    directoryPaths = (String[])ins.decodeObject();
}

/**
 * @see Coordinatable#isCoordinated
 */
public boolean isCoordinated() {
    //
    // This object participates in distributed coordination.
    //
    return true;
}

/**
 * @see CoordinatedObject#copyFrom
 */
public void copyFrom(CoordinatedObject src) {
    //
    // Copies state from a separate local object.
    //
    FileSpaceDirectoryX obj = (FileSpaceDirectoryX)src;
    // The cast throws ClassCastException unless src is a FileSpaceDirectoryX. coordinationState is
    // not copied, and directoryPaths is assigned by reference, so both objects share one array.
    name = obj.name;
    pattern = obj.pattern;
    directoryPaths = obj.directoryPaths;
}

/**
 * Pairs of exported method name and argument descriptor
 * (null for no arguments).
 */
public static String[] getExportDescriptors () {
    // Entries alternate between name and descriptor, giving fourteen strings for seven methods.
    // "Ljava/lang/String;" is the JVM descriptor for one String parameter. The listed order
    // matches messenger indexes 8 to 14, and privateGetName and setName are not listed.
    return new String[] {
        "addDirectoryPath",        null,
        "addDirectoryPath",        "Ljava/lang/String;",
        "getDirectoryPaths",       null,
        "getFilter",               null,
        "getPattern",              null,
        "getReplicationPolicy",    null,
        "setPattern",              "Ljava/lang/String;"
    };
}

} // end class FileSpaceDirectoryX
